/*
 * Provides five numbered string ids and static getMsgObject overloads, all backed by one MsgCat
 * instance that is created during class initialization with a bundle named after this class. Every
 * overload reduces to one mInst.getMO call. The only differences are the ClassLoader (this class's
 * own, or one from the caller) and the argument array (null, the caller's array, or one built from
 * one to three values).
 */
package com.garderen.upgrade.features.core.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class UpgraderegcsagentsMsg extends MsgCat
{
  /**
   * Equals this class's fully qualified name and is passed unchanged to the superclass
   * constructor.
   */
  private static final String BUNDLE
    = "com.garderen.upgrade.features.core.wizard.UpgraderegcsagentsMsg";
  /**
   * Becomes the constructor's parent argument and is read nowhere else here.
   */
  private static final int PACKAGE_ID = 129;
  /**
   * Ids are "1" to "5"; an added entry would take "6".
   */
  public static final String WIZARD_TITLE = "1";
  public static final String SELECT_AGENT_PANEL = "2";
  public static final String AGENT_ID_LIST = "3";
  public static final String CONFIRM_PANEL = "4";
  public static final String CONFIRM_LABEL = "5";

  /**
   * Set once at class initialization with the fixed id 8; every static method below depends on it.
   */
  private static UpgraderegcsagentsMsg mInst
    = new UpgraderegcsagentsMsg (8, BUNDLE, PACKAGE_ID);

  private UpgraderegcsagentsMsg (int id, String bundle, int parent)
  {
    super (id, bundle, parent);
  }

  public static MsgObject getMsgObject (String id, Object[] args)
  {
    // Uses this class's own loader via mInst.getClass(), and hands the array to getMO as given,
    // null included.
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, args);
  }

  public static MsgObject getMsgObject (String id)
  {
    // Passes a null array. By contrast, getMsgObject(id, null) with one argument passes {null}.
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, null);
  }

  public static MsgObject getMsgObject (String id, java.lang.Object arg1)
  {
    // Wraps the one value in a one-element array before the lookup.
    Object[] args = new Object[1];
    args[0] = arg1;
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, args);
  }

  public static MsgObject getMsgObject (String id,
                                        java.lang.Object arg1,
                                        java.lang.Object arg2)
  {
    // Order is kept: (id, 1, 2) sends {1, 2}.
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
    // Three values land at indices 0 to 2 in call order.
    Object[] args = new Object[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, args);
  }

  /**
   * Works like the array form above, except the caller supplies the ClassLoader.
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
    // One value wrapped in an array and looked up through the caller's loader.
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
    // Packs three values in order and uses the caller's loader.
    Object[] args = new Object[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    return mInst.getMO (aClass, id, args);
  }

}
