/*
 * Holds one permission name string as a constant for lookup elsewhere.
 */
package com.app.nather;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.shqyzx.nather.permission.JPUSH_MESSAGE";
  }
}
