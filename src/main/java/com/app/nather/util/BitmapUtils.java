/*
 * Encodes a bitmap as PNG into memory and returns the bytes as a readable stream, or null if
 * encoding throws.
 */
package com.app.nather.util;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class BitmapUtils {


    public static InputStream BitmapToIn(Bitmap bitmap){
        InputStream isBm = null;
        try{
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
            isBm = new ByteArrayInputStream(baos.toByteArray());
            baos.close();
        }catch (Exception e){
            e.printStackTrace();
        }
        return isBm;
    }


}
