/*
 * Defines fifteen numbered string ids and one instance of this MsgCat subclass, which is built at
 * class initialization against a bundle named after the class. The static getMsgObject overloads
 * all converge on mInst.getMO. Each passes a ClassLoader (this class's own or the caller's), an
 * id, and either null or an array built from zero to three arguments. The instance is the only
 * state, and it is not reassigned after initialization.
 */
package com.garderen.upgrade.features.core.wizard;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class UpgradecsagentMsg extends MsgCat
{
  /**
   * Carries this class's fully qualified name, so the class and the bundle name have to move
   * together.
   */
  private static final String BUNDLE
    = "com.garderen.upgrade.features.core.wizard.UpgradecsagentMsg";
  /**
   * Passed as the constructor's third argument, which the constructor names parent; nothing else
   * here reads it.
   */
  private static final int PACKAGE_ID = 129;
  /**
   * Ids run consecutively from "1" to "15". Every name must keep a distinct value, or two names
   * would resolve to the same entry.
   */
  public static final String WIZARD_TITLE = "1";
  public static final String SELECT_AGENT_PANEL = "2";
  public static final String AGENT_ID_LIST = "3";
  public static final String AGENT_DIRECTORY_LABEL = "4";
  public static final String AGENT_DIRECTORY_FILEBROWSE = "5";
  public static final String CONFIRM_PANEL = "6";
  public static final String CONFIRM_LABEL = "7";
  public static final String USER_ACCOUNT = "8";
  public static final String USER_ACCOUNT_DETAILS_PANEL = "9";
  public static final String USER_ACCOUNT_PROMPT = "10";
  public static final String USER_ACCOUNT_PASSWORD = "11";
  public static final String USER_ACCOUNT_DETAILS_PROMPT = "12";
  public static final String USER_ACCOUNT_PASSWORD_PROMPT = "13";
  public static final String WINDOWS_SERVICE_NOT_FOUND = "14";
  public static final String WINDOWS_SERVICE_NOT_FOUND_PROMPT = "15";

  /**
   * Created once with the fixed id 8 when the class initializes; all static overloads route
   * through this object.
   */
  private static UpgradecsagentMsg mInst
    = new UpgradecsagentMsg (8, BUNDLE, PACKAGE_ID);

  /**
   * Private, so mInst is the only instance of the class.
   */
  private UpgradecsagentMsg (int id, String bundle, int parent)
  {
    super (id, bundle, parent);
  }

  /**
   * Looks up with the loader that loaded this class, since mInst's runtime class is this final
   * class. A null args array is forwarded as null.
   */
  public static MsgObject getMsgObject (String id, Object[] args)
  {
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, args);
  }

  public static MsgObject getMsgObject (String id)
  {
    // Sends a null array rather than an empty one. A one-argument call with null produces {null}
    // instead.
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, null);
  }

  public static MsgObject getMsgObject (String id, java.lang.Object arg1)
  {
    // Wraps the single value into a one-element array so getMO always gets an array in this form.
    Object[] args = new Object[1];
    args[0] = arg1;
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, args);
  }

  public static MsgObject getMsgObject (String id,
                                        java.lang.Object arg1,
                                        java.lang.Object arg2)
  {
    // Two values, packed in call order: (id, "u", "v") becomes {"u", "v"}.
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
    // Fills indices 0, 1 and 2 in order; more than three values go through the Object[] form.
    Object[] args = new Object[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    return mInst.getMO (mInst.getClass ().getClassLoader (), id, args);
  }

  /**
   * Same routing as the forms above, with the ClassLoader supplied by the caller instead of this
   * class's own.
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
    // Caller's loader and a null argument array.
    return mInst.getMO (aClass, id, null);
  }

  public static MsgObject getMsgObject (ClassLoader aClass,
                                        String id,
                                        java.lang.Object arg1)
  {
    // Wraps one value in a one-element array; a null arg1 still yields a non-null array.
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
    // Three values in call order, looked up through the caller's loader.
    Object[] args = new Object[3];
    args[0] = arg1;
    args[1] = arg2;
    args[2] = arg3;
    return mInst.getMO (aClass, id, args);
  }

}
