/*
 * Exposes three numbered string ids and static getMsgObject overloads that each forward to getMO
 * on a single shared instance of this MsgCat subclass. The instance is created at class
 * initialization with a bundle named after this class. The overloads either pass this class's own
 * ClassLoader or one from the caller. They pack zero to three loose arguments into an array, or
 * take an array directly.
 */
package com.garderen.upgrade.features.core.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class UpgradecontentmgmtMsg extends MsgCat
{
  /**
   * Must stay equal to this class's fully qualified name, since the string itself is what the
   * constructor receives.
   */
  private static final String BUNDLE
    = "com.garderen.upgrade.features.core.wizard.UpgradecontentmgmtMsg";
  /**
   * The constructor passes this on as its parent argument; nothing else here reads it.
   */
  private static final int PACKAGE_ID = 128;
  /**
   * Three ids, "1" through "3"; a new entry would take the next unused number, "4".
   */
  public static final String WIZARD_TITLE = "1";
  public static final String CONFIRM_PANEL = "2";
  public static final String CONFIRM_LABEL = "3";

  /**
   * Built once with id 8 during class initialization, and shared by every lookup in the class.
   */
  private static UpgradecontentmgmtMsg mInst
    = new UpgradecontentmgmtMsg (8, BUNDLE, PACKAGE_ID);

  private UpgradecontentmgmtMsg (int id, String bundle, int parent)
  {
    super (id, bundle, parent);
  }

  /**
   * Uses the loader of this class, because getClass() on mInst returns this final class. The
   * array, including a null one, goes to getMO unchanged.
   */
  public static MsgObject getMsgObject (String id, Object[] args)
  {
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, args);
  }

  public static MsgObject getMsgObject (String id)
  {
    // The argument array is null here. Passing a null arg1 to the next overload gives {null}
    // instead, which is not the same call.
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, null);
  }

  public static MsgObject getMsgObject (String id, java.lang.Object arg1)
  {
    // Builds a one-slot array so the single value travels in the same shape as the multi-argument
    // forms.
    Object[] args = new Object[1];
    args[0] = arg1;
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, args);
  }

  public static MsgObject getMsgObject (String id,
                                        java.lang.Object arg1,
                                        java.lang.Object arg2)
  {
    // Two values in call order: (id, 5, "x") sends {5, "x"}.
    Object[] args = new Object[2];
    args[0] = arg1;
    args[1] = arg2;
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, args);
  }

  public static MsgObject getMsgObject (String id,
                                        java.lang.Object arg1,
                                        java.lang.Object arg2,
                                        java.lang.Object arg3)
  {
    Object[] args = new Object[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, args);
  }

  /**
   * Matches the array form above but lets the caller name the ClassLoader passed to getMO.
   */
  public static MsgObject getMsgObject (ClassLoader aClass,
                                        String id,
                                        Object[] args)
  {
    return mInst.getMO (aClass, id, args);
  }

  public static MsgObject getMsgObject (ClassLoader aClass,
                                        String id)
  {
    return mInst.getMO (aClass, id, null);
  }

  public static MsgObject getMsgObject (ClassLoader aClass,
                                        String id,
                                        java.lang.Object arg1)
  {
    // Single value wrapped in a one-element array, with the caller's loader.
    Object[] args = new Object[1];
    args[0] = arg1;
    return mInst.getMO (aClass, id, args);
  }

  public static MsgObject getMsgObject (ClassLoader aClass,
                                        String id,
                                        java.lang.Object arg1,
                                        java.lang.Object arg2)
  {
    Object[] args = new Object[2];
    args[0] = arg1;
    args[1] = arg2;
    return mInst.getMO (aClass, id, args);
  }

  public static MsgObject getMsgObject (ClassLoader aClass,
                                        String id,
                                        java.lang.Object arg1,
                                        java.lang.Object arg2,
                                        java.lang.Object arg3)
  {
    // Values fill indices 0 to 2 in call order before the caller-loader lookup.
    Object[] args = new Object[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    return mInst.getMO (aClass, id, args);
  }

}
