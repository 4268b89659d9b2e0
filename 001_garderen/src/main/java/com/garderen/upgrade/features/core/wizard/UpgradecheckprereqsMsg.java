/*
 * Holds a set of numbered string ids and one shared instance of this MsgCat subclass, which is
 * bound to a bundle named after the class. Static getMsgObject overloads turn an id and up to
 * three arguments into a MsgObject. Every overload ends in a single getMO call on that instance.
 * The overloads differ only in two things: whether the caller passes a ClassLoader or this class's
 * own loader is used, and how the argument array is built. mInst is set once when the class
 * initializes and is not reassigned here.
 */
package com.garderen.upgrade.features.core.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class UpgradecheckprereqsMsg extends MsgCat
{
  /**
   * The bundle name is this class's fully qualified name, so renaming or moving the class without
   * changing this string separates the two.
   */
  private static final String BUNDLE
    = "com.garderen.upgrade.features.core.wizard.UpgradecheckprereqsMsg";
  /**
   * Goes to the constructor's third parameter, which the constructor calls parent; it is not read
   * anywhere else in this class.
   */
  private static final int PACKAGE_ID = 128;
  /**
   * Ids run as decimal strings from "1" to "18" with no gaps. Each name needs its own value,
   * because two names sharing a string would fetch the same entry.
   */
  public static final String WIZARD_TITLE = "1";
  public static final String INTRO_PANEL = "2";
  public static final String INTRO_LABEL = "3";
  public static final String CONFIRM_PANEL = "4";
  public static final String CONFIRM_LABEL = "5";
  public static final String EFM_PANEL = "6";
  public static final String EFM_LABEL = "7";
  public static final String SEARCH_PANEL = "8";
  public static final String SEARCH_LABEL = "9";
  public static final String RENDER_LABEL = "10";
  public static final String RENDER_PANEL = "11";
  public static final String CACHE_LABEL = "12";
  public static final String CACHE_IMPL = "13";
  public static final String KEYSTORE_LABEL = "14";
  public static final String KEYSTORE_PATH = "15";
  public static final String EWEB_PANEL = "16";
  public static final String EWEB_LABEL = "17";
  public static final String CONFIRM_LABEL_FOR_DELIVERY = "18";

  /**
   * Built during class initialization with the fixed id 8, after the constants above. Every static
   * method in the class goes through this one object.
   */
  private static UpgradecheckprereqsMsg mInst
    = new UpgradecheckprereqsMsg (8, BUNDLE, PACKAGE_ID);

  private UpgradecheckprereqsMsg (int id, String bundle, int parent)
  {
    super (id, bundle, parent);
  }

  /**
   * The loader used is the one that loaded this class, since mInst's runtime class is this final
   * class. The caller's array is forwarded as is, so a null array reaches getMO as null.
   */
  public static MsgObject getMsgObject (String id, Object[] args)
  {
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, args);
  }

  public static MsgObject getMsgObject (String id)
  {
    // Sends null as the whole argument array. The one-argument form below instead sends a
    // one-element array that holds null when arg1 is null.
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, null);
  }

  public static MsgObject getMsgObject (String id, java.lang.Object arg1)
  {
    // Wraps the single value so getMO always receives an array, never a bare object.
    Object[] args = new Object[1];
    args[0] = arg1;
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, args);
  }

  public static MsgObject getMsgObject (String id,
                                        java.lang.Object arg1,
                                        java.lang.Object arg2)
  {
    // Arguments keep call order: getMsgObject(id, "a", "b") sends {"a", "b"}.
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
    // arg1, arg2 and arg3 land at indices 0, 1 and 2; three is the most any fixed-arity form
    // packs, and longer lists need the Object[] form.
    Object[] args = new Object[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, args);
  }

  /**
   * Same path as the forms above, except the ClassLoader handed to getMO is the caller's choice
   * rather than this class's own loader.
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
    // Loader chosen by the caller, null argument array, matching the id-only form above.
    return mInst.getMO (aClass, id, null);
  }

  public static MsgObject getMsgObject (ClassLoader aClass,
                                        String id,
                                        java.lang.Object arg1)
  {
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
    // Three values packed in order with the caller's loader; getmsgObject(loader, id, x, y, z)
    // sends {x, y, z}.
    Object[] args = new Object[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    return mInst.getMO (aClass, id, args);
  }

}
