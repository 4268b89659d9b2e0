/*
 * Gives the authorization configuration package one static entry point for localized messages. A
 * single instance, built when the class loads, carries the bundle name and ids. Each overload
 * packs its loose arguments into an array and hands it, with a class loader, to the inherited
 * getMO.
 */
package com.garderen.authz.config;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class AuthzConfigMsg extends MsgCat {

  private static final String BUNDLE = "com.garderen.authz.config.AuthzConfigMsg";
  private static final int PACKAGE_ID = 135;

  /**
   * Keys that callers pass as aKey to the getMsgObject overloads.
   */
  public static final String SYSTEM_USER_DESCRIPTION = "1";
  public static final String SYSTEM_PASS_DESCRIPTION = "2";
  
  /**
   * Created eagerly during class initialization, so every static overload shares this one
   * instance; 8 goes in as the product id and PACKAGE_ID as the package id.
   */
  private static AuthzConfigMsg mInst = new AuthzConfigMsg(8, BUNDLE, PACKAGE_ID);

  private AuthzConfigMsg(int aProductID, String aBundleName, int aPackageID) {
    super(aProductID, aBundleName, aPackageID);
  }

  public static MsgObject getMsgObject(String aKey, Object[] aSubstitutionArgs)
  {
    // With no loader given, the loader that loaded this class is forwarded to getMO.
    return mInst.getMO(mInst.getClass().getClassLoader(), aKey, aSubstitutionArgs);
  }

  public static MsgObject getMsgObject(String aKey)
  {
    // With no arguments, null is passed rather than an empty array.
    return mInst.getMO(mInst.getClass().getClassLoader(), aKey, null);
  }

  public static MsgObject getMsgObject(String aKey, Object aArg)
  {
    Object[] args = { aArg };
    return mInst.getMO(mInst.getClass().getClassLoader(), aKey, args);
  }

  public static MsgObject getMsgObject(String aKey, Object aArg1, Object aArg2)
  {
    Object[] args = { aArg1, aArg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), aKey, args);
  }

  public static MsgObject getMsgObject(String aKey, Object aArg1, Object aArg2, Object aArg3)
  {
    Object[] args = { aArg1, aArg2, aArg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), aKey, args);
  }

  public static MsgObject getMsgObject(ClassLoader classLoader, String aKey, Object[] aSubstitutionArgs)
  {
    // The loader-taking overloads mirror the ones above but forward the caller's loader unchanged
    // instead of this class's own.
    return mInst.getMO(classLoader, aKey, aSubstitutionArgs);
  }

  public static MsgObject getMsgObject(ClassLoader classLoader, String aKey)
  {
    return mInst.getMO(classLoader, aKey, null);
  }

  public static MsgObject getMsgObject(ClassLoader classLoader, String aKey, Object aArg)
  {
    Object[] args = { aArg };
    return mInst.getMO(classLoader, aKey, args);
  }

  public static MsgObject getMsgObject(ClassLoader classLoader, String aKey, Object aArg1, Object aArg2)
  {
    Object[] args = { aArg1, aArg2 };
    return mInst.getMO(classLoader, aKey, args);
  }

  public static MsgObject getMsgObject(ClassLoader classLoader, String aKey, Object aArg1, Object aArg2,
      Object aArg3)
  {
    Object[] args = { aArg1, aArg2, aArg3 };
    return mInst.getMO(classLoader, aKey, args);
  }

}
