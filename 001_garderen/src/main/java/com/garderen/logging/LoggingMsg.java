package com.garderen.logging;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Centralized facility for obtaining VGN-specific
 * message catalogs for this Product.
 *
 */
public final class LoggingMsg extends MsgCat {

  /**
   * Name of message catalog resource bundle.
   */
  private static final String BUNDLE = "com.garderen.logging.LoggingMsg";
  
  /**
   * Unique code identifying this package.
   */
  private static final int PACKAGE_ID = 1;
  
  /**
   * Key of TranslatableConst that defines the (Locale based) message text
   * of exceptions when logged.
   */
  public static final String LOGGED_EXCEPTION_MSG_FORMAT = "1";
  
  /**
   * Key of TranslatableConst that defines the localized
   * message text (un-formatted) of VgnLoggedException's when formatted
   * for output to the console.
   */
  public static final String SIMPLE_MSG_FORMAT = "2";
  
  
  /**
   * This is the only instance, created when the class loads. It reads the bundle named by BUNDLE
   * under product id LoggingPackageIds.PRODUCT and package id 1. Every static getMsgObject
   * delegates to it.
   */
  private static LoggingMsg mInst =
      new LoggingMsg(LoggingPackageIds.PRODUCT, BUNDLE, PACKAGE_ID);
  
  // do not allow any instances other than LoggingMsg.mInst
  private LoggingMsg(int productId, String bundle, int packageId) {
    // The constructor is private so that mInst stays the single catalog for this package.
    super(productId, bundle, packageId);
  }
  
  /**
   * Gets a MsgObject for the given key and format arguments.
   * @param key		      The key of the message
   * @param msgArgsArr  The format arguments, specified as an array.
   * @return 					The appropriate MsgObject, not null.
   */
  public static MsgObject getMsgObject(String key, Object[] msgArgsArr) {
    // The bundle is resolved through the loader that loaded LoggingMsg. Use the ClassLoader
    // overloads when resources must come from another loader.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, msgArgsArr);
  }

  /**
   * Gets a MsgObject for the given key and format arguments.
   * @param key		The key of the message
   * @return 			The appropriate MsgObject, not null.
   */
  public static MsgObject getMsgObject(String key) {
    // With no arguments, null is passed, not an empty array.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  /**
   * Gets a MsgObject for the given key and format arguments.
   * @param key		The key of the message
   * @param msgArg The format argument that has the substitute message text.
   * @return 			The appropriate MsgObject, not null.
   */
  public static MsgObject getMsgObject(String key, Object msgArg) {
	// A null msgArg still produces a one-element array holding null, which is different from the
	// no-argument form.
	Object[] msgArgs = new Object[1];
    msgArgs[0] = msgArg;
    return mInst.getMO(mInst.getClass().getClassLoader(), key, msgArgs);
  }

  /**
   * Gets a MsgObject for the given key and format arguments.
   * @param key		The key of the message
   * @param msgArg1 first message argument
   * @param msgArg2 second message argument
   * @return 			The appropriate MsgObject, not null.
   */
  public static MsgObject getMsgObject(String key, Object msgArg1, Object msgArg2) {
	// Arguments keep their parameter order: msgArg1 is at index 0 and msgArg2 at index 1.
	Object[] msgArgs = new Object[2];
    msgArgs[0] = msgArg1;
    msgArgs[1] = msgArg2;
    return mInst.getMO(mInst.getClass().getClassLoader(), key, msgArgs);
  }

  /**
   * Gets a MsgObject for the given key and format arguments.
   * @param key		The key of the message
   * @param msgArg1 first message argument
   * @param msgArg2 second message argument
   * @param msgArg3 third message argument
   * @return 			The appropriate MsgObject, not null.
   */
  public static MsgObject getMsgObject(String key, Object msgArg1, Object msgArg2
      , Object msgArg3) {
	// msgArg1, msgArg2 and msgArg3 go to indexes 0, 1 and 2, in that order.
	Object[] msgArgs = new Object[3];
    msgArgs[0] = msgArg1;
    msgArgs[1] = msgArg2;
    msgArgs[2] = msgArg3;
    return mInst.getMO(mInst.getClass().getClassLoader(), key, msgArgs);
  }

  /**
   * Gets a MsgObject for the given key and format arguments.
   * @param loader      The ClassLoader from where resources/classes are retrieved.
   * @param key		      The key of the message
   * @param msgArgsArr  The format arguments, specified as an array.
   * @return 					The appropriate MsgObject, not null.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] msgArgsArr) {
	// The caller's loader replaces LoggingMsg's own for resolving resources. The argument array is
	// passed through as given.
	return mInst.getMO(loader, key, msgArgsArr);
  }

  /**
   * Gets a MsgObject for the given key and format arguments.
   * @param loader  The ClassLoader from where resources/classes are retrieved.
   * @param key		  The key of the message
   * @return 			  The appropriate MsgObject, not null.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }

  /**
   * Gets a MsgObject for the given key and format arguments.
   * @param loader  The ClassLoader from where resources/classes are retrieved.
   * @param key		  The key of the message
   * @param msgArg The format argument that has the substitute message text.
   * @return The appropriate MsgObject, not null.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object msgArg) {
    // This packs the argument the same way as the one-argument form without a loader, but resolves
    // it through the given loader.
    Object[] msgArgs = new Object[1];
	msgArgs[0] = msgArg;
	return mInst.getMO(loader, key, msgArgs);
  }

  /**
   * Gets a MsgObject for the given key and format arguments.
   * @param loader  The ClassLoader from where resources/classes are retrieved.
   * @param key		  The key of the message
   * @param msgArg1 first message argument
   * @param msgArg2 second message argument
   * @return 			The appropriate MsgObject, not null.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object msgArg1, Object msgArg2) {
    // Same index order as the two-argument form without a loader.
    Object[] msgArgs = new Object[2];
    msgArgs[0] = msgArg1;
    msgArgs[1] = msgArg2;
    return mInst.getMO(loader, key, msgArgs);
  }

  /**
   * Gets a MsgObject for the given key and format arguments.
   * @param loader  The ClassLoader from where resources/classes are retrieved.
   * @param key		  The key of the message
   * @param msgArg1 first message argument
   * @param msgArg2 second message argument
   * @param msgArg3 third message argument
   * @return 			The appropriate MsgObject, not null.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object msgArg1, Object msgArg2
      , Object msgArg3) {
    // Same index order as the three-argument form without a loader.
    Object[] msgArgs = new Object[3];
    msgArgs[0] = msgArg1;
    msgArgs[1] = msgArg2;
    msgArgs[2] = msgArg3;
    return mInst.getMO(loader, key, msgArgs);
  }

} //LoggingMsg
