/*
 * Holds seventeen numbered string ids and one shared instance of this MsgCat subclass, which is
 * tied to a bundle named after the class. The static getMsgObject overloads forward to mInst.getMO
 * with a ClassLoader, the id, and an argument array. The no-loader forms take the loader from this
 * class, while the other forms accept the caller's loader. The fixed-arity forms build arrays of
 * one to three elements, the id-only forms pass null, and the array forms pass the caller's array
 * through. mInst is created once at class initialization and not reassigned here.
 */
package com.garderen.upgrade.features.core.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class UpgradertsvcsMsg extends MsgCat
{
  /**
   * Matches this class's fully qualified name, so renaming the class also means updating this
   * string.
   */
  private static final String BUNDLE
    = "com.garderen.upgrade.features.core.wizard.UpgradertsvcsMsg";
  /**
   * Forwarded as the constructor's parent argument; no other code here uses it.
   */
  private static final int PACKAGE_ID = 128;
  /**
   * Ids run without gaps from "1" to "17". A duplicate value would make two names fetch the same
   * entry.
   */
  public static final String WIZARD_TITLE = "1";
  public static final String CONFIRM_PANEL = "2";
  public static final String CONFIRM_LABEL = "3";
  public static final String NM_LISTEN_ADDR_PANEL = "4";
  public static final String NM_LISTEN_ADDR_PROMPT = "5";
  public static final String NM_LISTEN_ADDRESS = "6";
  public static final String USER_ACCOUNT = "7";
  public static final String USER_ACCOUNT_DETAILS_PANEL = "8";
  public static final String USER_ACCOUNT_PROMPT = "9";
  public static final String USER_ACCOUNT_PASSWORD = "10";
  public static final String USER_ACCOUNT_DETAILS_PROMPT = "11";
  public static final String USER_ACCOUNT_PASSWORD_PROMPT = "12";
  /**
   * The port ids take "13" to "15", after the user-account ids, so the numbers follow declaration
   * order rather than grouping by topic.
   */
  public static final String NM_LISTEN_PORT = "13";
  public static final String NM_LISTEN_PORT_PROMPT = "14";
  public static final String NM_LISTEN_PORT_PANEL = "15";
  public static final String WINDOWS_SERVICE_NOT_FOUND = "16";
  public static final String WINDOWS_SERVICE_NOT_FOUND_PROMPT = "17";

  /**
   * Built once with the fixed id 8 at class initialization; all lookups share it.
   */
  private static UpgradertsvcsMsg mInst
    = new UpgradertsvcsMsg (8, BUNDLE, PACKAGE_ID);

  /**
   * Private, so the single instance above is the only one.
   */
  private UpgradertsvcsMsg (int id, String bundle, int parent)
  {
    super (id, bundle, parent);
  }

  public static MsgObject getMsgObject (String id, Object[] args)
  {
    // mInst.getClass() is this final class, so its loader is the one used; the args array,
    // possibly null, goes to getMO unchanged.
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, args);
  }

  public static MsgObject getMsgObject (String id)
  {
    // Forwards a null array. The one-argument overload with null instead forwards a one-element
    // array containing null.
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, null);
  }

  public static MsgObject getMsgObject (String id, java.lang.Object arg1)
  {
    // Puts the lone value into a one-element array so getMO sees the same shape as in the
    // multi-argument forms.
    Object[] args = new Object[1];
    args[0] = arg1;
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, args);
  }

  public static MsgObject getMsgObject (String id,
                                        java.lang.Object arg1,
                                        java.lang.Object arg2)
  {
    // Two values, in call order: (id, "host", 5556) sends {"host", 5556}.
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
    // Indices 0, 1 and 2 take arg1, arg2 and arg3; longer lists need the Object[] overload.
    Object[] args = new Object[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, args);
  }

  /**
   * Same as the array form above, but with the ClassLoader supplied by the caller instead of taken
   * from this class.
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
    // Caller's loader with a null argument array.
    return mInst.getMO (aClass, id, null);
  }

  public static MsgObject getMsgObject (ClassLoader aClass,
                                        String id,
                                        java.lang.Object arg1)
  {
    // Wraps one value, possibly null, into a one-element array for the caller-loader lookup.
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
    // Three values packed in order, then looked up through the caller's loader.
    Object[] args = new Object[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    return mInst.getMO (aClass, id, args);
  }

}
