/*
 * Empty activity class that adds nothing to AppCompatActivity's default behavior.
 */
package com.app.nather;

import android.support.v7.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity {

}
