package com.garderen.cms.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * @exclude Flush with doc
 */
public final class EndpointStateMsg extends MsgCat
{
  /**
   * Resource bundle name
   */
  private static final String BUNDLE = "com.garderen.cms.client.common.EndpointStateMsg";
  
  /**
   * Package id for these resources
   */
  private static final int PACKAGE_ID = 31;
  
  /**
   * Each key is both a bundle resource ID and, once parsed, an EndpointState integer value, so
   * changing one changes the other.
   */
  public static final String UNDEFINED = "1"; //$NON-NLS-1$
  
  public static final String STOPPED = "2"; //$NON-NLS-1$
  
  public static final String STANDBY = "3"; //$NON-NLS-1$
  
  public static final String RUNNING = "4"; //$NON-NLS-1$
  
  public static final String WAITING = "5"; //$NON-NLS-1$
  
  public static final String SUSPENDED = "6"; //$NON-NLS-1$
  
  public static final String NOT_RESPONDING = "7"; //$NON-NLS-1$
  
  public static final String DISCONNECTED = "8"; //$NON-NLS-1$
  
  public static final String POKED = "9"; //$NON-NLS-1$
 
  /**
   * Singleton instance
   */
  private static EndpointStateMsg mInst;
  
  
  /**
   * Initialize the singleton
   */
  static
  {
    //  Instantiate the singleton
    mInst = new EndpointStateMsg(7, BUNDLE, PACKAGE_ID);
  }

  
  /**
   * Constructor
   */
  private EndpointStateMsg (int iProductId, String sBundleName, int iPackageId)
  {
    // The constructor is private, so the instance made in the static block is the only one, and
    // every static method goes through it.
    super (iProductId, sBundleName, iPackageId);
  }

  
  /**
   * Obtain a MsgObject instance for the specified resource ID with parameters
   */
  public static MsgObject getMsgObject(String sResID, Object [] os)
  {
    // The loader that loaded this class is used, so the bundle is looked up beside this class
    // rather than through the caller's loader.
    return mInst.getMO(mInst.getClass().getClassLoader(), sResID, os);
  }
  
  
  /**
   * Obtain a MsgObject instance for the specified resource ID with no parameters
   */
  public static MsgObject getMsgObject(String sResID)
  {
    // With no parameters, null is passed rather than an empty array; the ClassLoader overload
    // below does the same.
    return mInst.getMO(mInst.getClass().getClassLoader(), sResID, null);
  }
  
  
  /**
   * Obtain a MsgObject instance for the specified resource ID with one parameter
   */
  public static MsgObject getMsgObject(String sResID, Object o0)
  {
    // A null o0 still gives a one-element array holding null, which is unlike the no-parameter
    // overload.
    Object [] os = { o0 };
    return mInst.getMO(mInst.getClass().getClassLoader(), sResID, os);
  }
  
  
  /**
   * Obtain a MsgObject instance for the specified resource ID with two parameters
   */
  public static MsgObject getMsgObject(String sResID, Object o0, Object o1)
  {
    Object [] os = { o0, o1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), sResID, os);
  }
  
  
  /**
   * Obtain a MsgObject instance for the specified resource ID with three parameters
   */
  public static MsgObject getMsgObject(String sResID, Object o0, Object o1, Object o2)
  {
    Object [] os = { o0, o1, o2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), sResID, os);
  }
  
  
  /**
   * Obtain a MsgObject instance for the specified resource ID with a specific classloader and parameters.
   */
  public static MsgObject getMsgObject(ClassLoader cl, String sResID, Object [] os)
  {
    // The caller's loader is used for bundles that this class's own loader cannot see.
    return mInst.getMO(cl, sResID, os);
  }
  
  
  /**
   * Obtain a MsgObject instance for the specified resource ID with a specific classloader and no parameters.
   */
  public static MsgObject getMsgObject(ClassLoader cl, String sResID)
  {
    return mInst.getMO(cl, sResID, null);
  }
  
  
  /**
   * Obtain a MsgObject instance for the specified resource ID with a specific classloader and one parameter.
   */
  public static MsgObject getMsgObject(ClassLoader cl, String sResID, Object o0)
  {
    Object [] os = { o0 };
    return mInst.getMO(cl, sResID, os);
  }
  
  
  /**
   * Obtain a MsgObject instance for the specified resource ID with a specific classloader and two parameters.
   */
  public static MsgObject getMsgObject(ClassLoader cl, String sResID, Object o0, Object o1)
  {
    Object [] os = { o0, o1 };
    return mInst.getMO(cl, sResID, os);
  }
  
  
  /**
   * Obtain a MsgObject instance for the specified resource ID with a specific classloader and three parameters.
   */
  public static MsgObject getMsgObject(ClassLoader cl, String sResID, Object o0, Object o1, Object o2)
  {
    Object [] os = { o0, o1, o2 };
    return mInst.getMO(cl, sResID, os);
  }

}
