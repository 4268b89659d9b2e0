package com.garderen.as.install.console;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalogue for the install console package. Every lookup goes through one shared instance
 * with product id 26 and package id 41.
 */
public final class InstallConsoleMsg extends MsgCat
{

  private final static String BUNDLE = "com.garderen.as.install.console.InstallConsoleMsg";

  private final static int PACKAGE_ID = 41;

  /**
   * The TXT_ constants are keys into the bundle, not display text. Changing a value points it at a
   * different message.
   */
  public final static String TXT_RESULT_ARG_DESC = "1";

  public final static String TXT_VGNPAYLOADID_ARG_DESC = "2";

  public final static String TXT_JOBID_ARG_DESC = "3";

  public final static String TXT_STAGE_ARG_DESC = "4";

  public final static String TXT_STAGENAME_ARG_DESC = "5";

  public final static String TXT_AGEINMINUTES_ARG_DESC = "6";

  public final static String TXT_SITENAME_ARG_DESC = "7";

  public final static String TXT_ACTION_ARG_DESC = "8";

  public final static String TXT_XPATH_PROGRAM_DESC = "9";

  public final static String TXT_XPATH_ARG_DESC = "10";

  public final static String TXT_TOPRELATIONONLY_ARG_DESC = "11";

  public final static String TXT_XPATH_RESULT_DESC = "12";

  /**
   * Created eagerly at class load. Because the constructor is private, this is the only instance.
   */
  private static InstallConsoleMsg mInst = new InstallConsoleMsg(26, BUNDLE,
      PACKAGE_ID);

  private InstallConsoleMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  /**
   * Returns a message, looked up from a java resource bundle, for the specified
   * msgKey and arguments. If the requested key cannot be found, then a special
   * message will be returned which alerts that they key could not be found.
   *
   * @param msgid
   *          a string indicating the key to be looked up for this message
   *  
   */
  static public MsgObject getMsgObject(String msgid, Object[] args)
  {

    // Overloads without a class loader resolve the bundle through the loader of this class.
    return mInst.getMO(mInst.getClass().getClassLoader(), msgid, args);
  }

  /**
   * Returns a message, looked up from a java resource bundle, for the specified
   * msgKey. If the requested key cannot be found, then a special message will
   * be returned which alerts that they key could not be found.
   *
   * @param msgid
   *          a string indicating the key to be looked up for this message
   *  
   */
  static public MsgObject getMsgObject(String msgid)
  {
    // Passes null for the arguments, unlike the one-argument form. That form always passes an
    // array of length one, even when arg itself is null.
    return mInst.getMO(mInst.getClass().getClassLoader(), msgid, null);
  }

  /**
   * Returns a message, looked up from a java resource bundle, for the specified
   * msgKey and arguments. If the requested key cannot be found, then a special
   * message will be returned which alerts that they key could not be found.
   *
   * @param msgid
   *          a string indicating the key to be looked up for this message
   * @param arg
   *          an object to be used as an arguments to this message
   *  
   */
  static public MsgObject getMsgObject(String msgid, Object arg)
  {
    // Wraps the single argument, so the message receives exactly one positional argument.
    Object[] args = new Object[]
    {
      arg
    };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgid, args);
  }

  /**
   * Returns a message, looked up from a java resource bundle, for the specified
   * msgKey and arguments. If the requested key cannot be found, then a special
   * message will be returned which alerts that they key could not be found.
   *
   * @param msgid
   *          a string indicating the key to be looked up for this message
   * @param arg1
   *          an object to be used as an arguments to this message
   * @param arg2
   *          an object to be used as an arguments to this message
   *  
   */
  static public MsgObject getMsgObject(String msgid, Object arg1, Object arg2)
  {
    // The arguments keep their order. arg1 fills position 0 and arg2 fills position 1.
    Object[] args = new Object[]
    {
        arg1, arg2
    };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgid, args);
  }

  /**
   * Returns a message, looked up from a java resource bundle, for the specified
   * msgKey and arguments. If the requested key cannot be found, then a special
   * message will be returned which alerts that they key could not be found.
   *
   * @param msgid
   *          a string indicating the key to be looked up for this message
   * @param arg1
   *          an object to be used as an arguments to this message
   * @param arg2
   *          an object to be used as an arguments to this message
   * @param arg3
   *          an object to be used as an arguments to this message
   *  
   */
  static public MsgObject getMsgObject(String msgid, Object arg1, Object arg2,
                                       Object arg3)
  {
    // Same as above: arg1, arg2 and arg3 fill positions 0, 1 and 2.
    Object[] args = new Object[]
    {
        arg1, arg2, arg3
    };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgid, args);
  }

  /**
   * Returns a message, looked up from a java resource bundle, for the specified
   * msgKey and arguments. If the requested key cannot be found, then a special
   * message will be returned which alerts that they key could not be found.
   *
   * @param cl
   *          a classloader
   * @param msgid
   *          a string indicating the key to be looked up for this message
   * @param args
   *          an Object array to be used as arguments to this message
   *  
   */
  static public MsgObject getMsgObject(ClassLoader cl, String msgid,
                                       Object[] args)
  {

    // Here the caller chooses the loader that finds the bundle, instead of this class's loader.
    return mInst.getMO(cl, msgid, args);
  }

  /**
   * Returns a message, looked up from a java resource bundle, for the specified
   * msgKey. If the requested key cannot be found, then a special message will
   * be returned which alerts that they key could not be found.
   *
   * @param cl
   *          a classloader
   * @param msgid
   *          a string indicating the key to be looked up for this message
   *  
   */
  static public MsgObject getMsgObject(ClassLoader cl, String msgid)
  {
    // No arguments, so null is passed, as in the loader-free form.
    return mInst.getMO(cl, msgid, null);
  }

  /**
   * Returns a message, looked up from a java resource bundle, for the specified
   * msgKey and arguments. If the requested key cannot be found, then a special
   * message will be returned which alerts that they key could not be found.
   *
   * @param cl
   *          a classloader
   * @param msgid
   *          a string indicating the key to be looked up for this message
   * @param arg
   *          an object to be used as an arguments to this message
   *  
   */
  static public MsgObject getMsgObject(ClassLoader cl, String msgid, Object arg)
  {
    // A one-element array is built even when arg is null.
    Object[] args = new Object[]
    {
      arg
    };
    return mInst.getMO(cl, msgid, args);
  }

  /**
   * Returns a message, looked up from a java resource bundle, for the specified
   * msgKey and arguments. If the requested key cannot be found, then a special
   * message will be returned which alerts that they key could not be found.
   *
   * @param cl
   *          a classloader
   * @param msgid
   *          a string indicating the key to be looked up for this message
   * @param arg1
   *          an object to be used as an arguments to this message
   * @param arg2
   *          an object to be used as an arguments to this message
   *  
   */
  static public MsgObject getMsgObject(ClassLoader cl, String msgid,
                                       Object arg1, Object arg2)
  {
    // Argument order is kept: arg1 comes first.
    Object[] args = new Object[]
    {
        arg1, arg2
    };
    return mInst.getMO(cl, msgid, args);
  }

  /**
   * Returns a message, looked up from a java resource bundle, for the specified
   * msgKey and arguments. If the requested key cannot be found, then a special
   * message will be returned which alerts that they key could not be found.
   *
   * @param cl
   *          a classloader
   * @param msgid
   *          a string indicating the key to be looked up for this message
   * @param arg1
   *          an object to be used as an arguments to this message
   * @param arg2
   *          an object to be used as an arguments to this message
   * @param arg3
   *          an object to be used as an arguments to this message
   *  
   */
  static public MsgObject getMsgObject(ClassLoader cl, String msgid,
                                       Object arg1, Object arg2, Object arg3)
  {
    // Argument order is kept: arg1, arg2, arg3.
    Object[] args = new Object[]
    {
        arg1, arg2, arg3
    };
    return mInst.getMO(cl, msgid, args);
  }
}
