/*
 * Message catalog for the plug-in's property labels: one instance, built with its bundle name and
 * package id, turns keys into MsgObject values through MsgCat.getMO. The string constants name the
 * keys AutonomyProperties uses for each setting's display name and description. The getMsgObject
 * overloads only pack up to three arguments into an array and use this class's own class loader
 * unless one is passed.
 */
package com.garderen.as.server.pluggable.search.autonomy;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AutonomyPropertiesMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.as.server.pluggable.search.autonomy.AutonomyPropertiesMsg";
  private static final int PACKAGE_ID = 166;
  public static final String ENGINE_NAME = "1";
  public static final String IDOL_HOST_DISPLAYNAME = "2";
  public static final String IDOL_HOST_DESCRIPTION = "3";
  public static final String INDEX_PORT_DISPLAYNAME = "4";
  public static final String INDEX_PORT_DESCRIPTION = "5";
  public static final String ACI_PORT_DISPLAYNAME = "6";
  public static final String ACI_PORT_DESCRIPTION = "7";
  public static final String FILESYSTEMFETCH_HOST_DISPLAYNAME = "8";
  public static final String FILESYSTEMFETCH_HOST_DESCRIPTION = "9";
  public static final String FILESYSTEMFETCH_PORT_DISPLAYNAME = "10";
  public static final String FILESYSTEMFETCH_PORT_DESCRIPTION = "11";
  public static final String FILESYSTEMFETCH_POLL_DIRECTORY_DISPLAYNAME = "12";
  public static final String FILESYSTEMFETCH_POLL_DIRECTORY_DESCRIPTION = "13";
  public static final String REFERENCES_DIRECTORY_DISPLAYNAME = "14";
  public static final String REFERENCES_DIRECTORY_DESCRIPTION = "15";
  /**
   * Created once when the class loads; every static overload delegates to it, and the private
   * constructor keeps other classes from making another.
   */
  private static AutonomyPropertiesMsg mInst = new AutonomyPropertiesMsg(26, "com.garderen.as.server.pluggable.search.autonomy.AutonomyPropertiesMsg", 166);

  private AutonomyPropertiesMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  public static MsgObject getMsgObject(String key, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key) {
    // Passes null rather than an empty array when there are no arguments.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg) {
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * These variants let callers resolve the bundle through a class loader other than this class's
   * own.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
    Object[] args = { arg };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }
}
