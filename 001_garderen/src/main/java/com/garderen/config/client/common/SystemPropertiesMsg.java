/*
 * Gives static access to localized message objects for the system-property texts through one
 * shared instance of the MsgCat message catalog. Every getMsgObject overload forwards to the
 * inherited getMO with a message key and an optional argument array. The overloads differ only in
 * how they package up to three arguments and in whether the caller supplies the class loader or
 * this class's own loader is used.
 */
package com.garderen.config.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class SystemPropertiesMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.config.client.common.SystemPropertiesMsg";
  private static final int PACKAGE_ID = 136;
  /**
   * These key constants mirror the literal keys SystemProperties passes: one display name and one
   * description for each of its three properties.
   */
  public static final String SYSTEM_NAME_DISPLAYNAME = "1";
  public static final String SYSTEM_NAME_DESCRIPTION = "2";
  public static final String INSTALL_DIR_DISPLAYNAME = "3";
  public static final String INSTALL_DIR_DESCRIPTION = "4";
  public static final String WORKING_DIR_DISPLAYNAME = "5";
  public static final String WORKING_DIR_DESCRIPTION = "6";

  /**
   * Created eagerly at class load with component code 8 and the bundle name and package id equal
   * to BUNDLE and PACKAGE_ID; every static method relies on this single instance.
   */
  private static SystemPropertiesMsg mInst = new SystemPropertiesMsg(8, "com.garderen.config.client.common.SystemPropertiesMsg", 136);

  private SystemPropertiesMsg(int p_compCode, String p_bundleName, int p_packageID)
  {
    super(p_compCode, p_bundleName, p_packageID);
  }

  public static MsgObject getMsgObject(String p_mStr, Object[] p_args)
  {
    // Uses the class loader of this catalog's own class, so the bundle is resolved where this
    // class was loaded.
    return mInst.getMO(mInst.getClass().getClassLoader(), p_mStr, p_args);
  }

  public static MsgObject getMsgObject(String p_mStr)
  {
    // With no arguments, null is passed rather than an empty array.
    return mInst.getMO(mInst.getClass().getClassLoader(), p_mStr, null);
  }

  public static MsgObject getMsgObject(String p_mStr, Object p_arg1)
  {
    // The argument overloads wrap their arguments in a fresh array in call order, so p_arg1 always
    // sits at position 0.
    Object[] args = { p_arg1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), p_mStr, args);
  }

  public static MsgObject getMsgObject(String p_mStr, Object p_arg1, Object p_arg2)
  {
    Object[] args = { p_arg1, p_arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), p_mStr, args);
  }

  public static MsgObject getMsgObject(String p_mStr, Object p_arg1, Object p_arg2, Object p_arg3)
  {
    Object[] args = { p_arg1, p_arg2, p_arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), p_mStr, args);
  }

  /**
   * The loader-taking overloads let a caller resolve the bundle through a class loader of its
   * choosing instead of this class's.
   */
  public static MsgObject getMsgObject(ClassLoader p_loader, String p_mStr, Object[] p_args)
  {
    return mInst.getMO(p_loader, p_mStr, p_args);
  }

  public static MsgObject getMsgObject(ClassLoader p_loader, String p_mStr)
  {
    return mInst.getMO(p_loader, p_mStr, null);
  }

  public static MsgObject getMsgObject(ClassLoader p_loader, String p_mStr, Object p_arg1)
  {
    Object[] args = { p_arg1 };
    return mInst.getMO(p_loader, p_mStr, args);
  }

  public static MsgObject getMsgObject(ClassLoader p_loader, String p_mStr, Object p_arg1, Object p_arg2)
  {
    Object[] args = { p_arg1, p_arg2 };
    return mInst.getMO(p_loader, p_mStr, args);
  }

  public static MsgObject getMsgObject(ClassLoader p_loader, String p_mStr, Object p_arg1, Object p_arg2, Object p_arg3)
  {
    Object[] args = { p_arg1, p_arg2, p_arg3 };
    return mInst.getMO(p_loader, p_mStr, args);
  }
}
