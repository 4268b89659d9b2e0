package com.garderen.cms.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * AutoJobStatusMsg maps the constants to messages.
 * See the class EnumObject.
 *     
 */
public final class AutoJobStatusMsg extends MsgCat
{
  //-----------------------------------------------------------------------//
  //                                Data                                   //
  //-----------------------------------------------------------------------//

  // The bundle name (class AutoJobStatusMsg in this case)
  private static final String BUNDLE = "com.garderen.cms.client.common.AutoJobStatusMsg";
  /**
   * BUNDLE must stay equal to this class's fully qualified name. Moving or renaming the class
   * needs this string changed too.
   */
  private static final int PACKAGE_ID = 36; 

  //-----------------------------------------------------------------------//
  //                             Constants                                 //
  //-----------------------------------------------------------------------//
  // Values for constant types

  public static final String READY = "1";  
  /**
   * READY, RUNNING and REMOTE are the AutoJobStatus values written as strings. This matches the
   * keys that AutoJobStatus.toMsgObject builds, for example "2" for RUNNING.
   */
  public static final String RUNNING = "2";  
  public static final String REMOTE = "3";  
  /**
   * LOCAL_STATE and REMOTE_STATE have no matching AutoJobStatus value. They are only reachable by
   * passing these keys directly.
   */
  public static final String LOCAL_STATE = "4"; 
  public static final String REMOTE_STATE = "5";

  // Instance created for messages
  private static AutoJobStatusMsg mInst = 
  new AutoJobStatusMsg(  7,
                         BUNDLE,
                         PACKAGE_ID );

  //-----------------------------------------------------------------------//
  //                             Constructor                               //
  //-----------------------------------------------------------------------//

  // with the product, bundle and package parameters
  private AutoJobStatusMsg(int pProdId, String pBundle, int pPackageId)
  {
    super(pProdId, pBundle, pPackageId);
  }

  //-----------------------------------------------------------------------//
  //                           Getting Methods                             //
  //-----------------------------------------------------------------------//
  //-----------------------------------------------------------------------//
  //                     
  //                          getMsgObject
  //
  //
  // Each of these methods is passed a message key and optional
  // arguments, and returns a MsgObject.
  // 
  //-----------------------------------------------------------------------//

  /**
   * Given a key and a variable set of arguments, returns a message object
   * representing this data.
   * 
   * @param pKey the key representing the desired message in the BUNDLE(above)
   * @param pArgs the arguments (or variables) inside the messages.
   *
   * @return a new MessageObject
   */
  public static MsgObject getMsgObject(String pKey, Object[] pArgs)
  {
    // Loads the bundle with the class loader that loaded this class, so the bundle is found next
    // to the class. The overloads taking a ClassLoader let the caller choose another loader.
    return mInst.getMO(mInst.getClass().getClassLoader(), pKey, pArgs);
  }

  /**
   * Given a key, returns a message object
   * representing this data.
   * 
   * @param pKey the key representing the desired message in the BUNDLE(above)
   *
   * @return a new MessageObject
   */
  public static MsgObject getMsgObject(String pKey)
  {
    // Passes a null argument array, unlike getMsgObject(pKey, (Object) null), which passes a
    // one-element array holding null.
    return mInst.getMO(mInst.getClass().getClassLoader(), pKey, null);
  }

  /**
   * Given a key and  an argument, returns a message object
   * representing this data.
   * 
   * @param pKey the key representing the desired message in the BUNDLE(above)
   * @param pArg the argument (or variable) inside the message.
   *
   * @return a new MessageObject
   */
  public static MsgObject getMsgObject(String pKey, Object pArg)
  {
    // The single argument is wrapped in an array. An Object[] passed as an argument binds to the
    // array overload instead, so cast it to Object to pass the array as one argument.
    Object[] lVar = {pArg};
    return mInst.getMO(mInst.getClass().getClassLoader(), pKey, lVar);
  }

  /**
   * Given a key and  2 arguments, returns a message object
   * representing this data.
   * 
   * @param pKey the key representing the desired message in the BUNDLE(above)
   * @param pArg1 the first argument inside the message
   * @param pArg2 the second argument inside the message
   *
   * @return a new MessageObject
   */
  public static MsgObject getMsgObject(String pKey, Object pArg1, Object pArg2)
  {
    Object[] lVar = {pArg1, pArg2};
    return mInst.getMO(mInst.getClass().getClassLoader(), pKey, lVar);
  }

  /**
   * Given a key and  3 arguments, returns a message object
   * representing this data.
   * 
   * @param pKey the key representing the desired message in the BUNDLE(above)
   * @param pArg1 the first argument inside the message
   * @param pArg2 the second argument inside the message
   * @param pArg3 the third argument inside the message
   *
   * @return a new MessageObject
   */
  public static MsgObject getMsgObject(String pKey, Object pArg1, Object pArg2, Object pArg3)
  {
    Object[] lVar = {pArg1, pArg2, pArg3};
    return mInst.getMO(mInst.getClass().getClassLoader(), pKey, lVar);
  }

  /**
   * Given a loader, a key and a variable set of arguments, returns a message object
   * representing this data.
   * 
   * @param pLoader Classloader to use. 
   * @param pKey the key representing the desired message in the BUNDLE(above)
   * @param pArgs the arguments (or variables) inside the messages.
   *
   * @return a new MessageObject
   */
  public static MsgObject getMsgObject(ClassLoader pLoader, String pKey, Object[] pArgs)
  {
    // pLoader is passed on as given. The other overloads supply this class's own loader.
    return mInst.getMO(pLoader, pKey, pArgs);
  }

  /**
   * Given a loader and a key, returns a message object
   * representing this data.
   * 
   * @param pLoader Classloader to use. 
   * @param pKey the key representing the desired message in the BUNDLE(above)
   *
   * @return a new MessageObject
   */
  public static MsgObject getMsgObject(ClassLoader pLoader, String pKey)
  {
    return mInst.getMO( pLoader, pKey, null );
  }

  /**
   * Given a loader, a key and  an argument, returns a message object
   * representing this data.
   * 
   * @param pLoader Classloader to use. 
   * @param pKey the key representing the desired message in the BUNDLE(above)
   * @param pArg the argument (or variable) inside the message.
   *
   * @return a new MessageObject
   */
  public static MsgObject getMsgObject(ClassLoader pLoader, String pKey, Object pArg)
  {
    Object[] lVar = {pArg};
    return mInst.getMO( pLoader, pKey, lVar );
  }

  /**
   * Given a loader, a key and  2 arguments, returns a message object
   * representing this data.
   * 
   * @param pLoader Classloader to use. 
   * @param pKey the key representing the desired message in the BUNDLE(above)
   * @param pArg1 the first argument inside the message
   * @param pArg2 the second argument inside the message
   *
   * @return a new MessageObject
   */
  public static MsgObject getMsgObject(ClassLoader pLoader, String pKey, Object pArg1, Object pArg2)
  {
    Object[] lVar = {pArg1, pArg2};
    return mInst.getMO(pLoader, pKey, lVar);
  }

  /**
   * Given a loader, a key and  3 arguments, returns a message object
   * representing this data.
   * 
   * @param pLoader Classloader to use. 
   * @param pKey the key representing the desired message in the BUNDLE(above)
   * @param pArg1 the first argument inside the message
   * @param pArg2 the second argument inside the message
   * @param pArg3 the third argument inside the message
   *
   * @return a new MessageObject
   */
  public static MsgObject getMsgObject(ClassLoader pLoader, String pKey, Object pArg1, Object pArg2, Object pArg3)
  {
    Object[] lVar = {pArg1, pArg2, pArg3};
    return mInst.getMO(pLoader, pKey, lVar);
  }
  
}
