package com.garderen.as.ui.cm.ctm.shared.util.classloaders;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the classloaders package. It wraps one static instance, and every lookup
 * goes through that instance's getMO.
 */
public final class CtmClassloadersMsg extends MsgCat
{

  /*--------------------------------------------------------------------------
  * Constants
  -------------------------------------------------------------------------*/
  private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.shared.util.classloaders.CtmClassloadersMsg";
  /**
   * Each catalog here has its own package id: 370 here, 371 for decorators and 372 for properties
   * dictionary.
   */
  private static final int PACKAGE_ID = 370; 
  /**
   * Keys are string ids passed to getMO. VCMPluginInstantiator passes ERR_NO_CLASS_AVAILABLE two
   * parameters: the candidate class list and the collected error text.
   */
  public static final String ERR_CANNOT_ADD_PATH_TO_LOADER = "1"; 
  public static final String ERR_NO_CLASS_LOADER_AVAILABLE = "2"; 
  public static final String ERR_NO_CLASS_AVAILABLE = "3"; 

  /*--------------------------------------------------------------------------
  * Static Attribute
  -------------------------------------------------------------------------*/
  // The static singleton instance of this message catalog.
  private static CtmClassloadersMsg mInst = new CtmClassloadersMsg(26,BUNDLE,PACKAGE_ID); 


  /*--------------------------------------------------------------------------
  * Constructors
  -------------------------------------------------------------------------*/
  /**
   * Required as this is subclass of MsgCat
   *
   * @param productId
   * @param resourceName
   * @param packageId
   */
  private CtmClassloadersMsg (int productId, String resourceName, int packageId)
  {
    super(productId, resourceName, packageId);
  }

  /*--------------------------------------------------------------------------
  * Public methods
  -------------------------------------------------------------------------*/
  /**
   * Return a message object for the specified key using the specified substitution parameters.
   * @param key Key of the message to return.
   * @param params an array of objects to be substituted into the message text.
   * @return A message object for the specified key using the specified substitution parameters .
   */
  public static MsgObject getMsgObject(String key, Object[] params)
  {
    // With no loader given, the loader that loaded this catalog class is handed to getMO.
    return(mInst.getMO(mInst.getClass().getClassLoader(), key, params));
  }

  /**
   * Return a message object for the specified key.
   * @param key Key of the message to return.
   * @return A message object for the specified key.
   */
  public static MsgObject getMsgObject(String key)
  {
    // The cast picks the Object[] overload of getMO, so null is passed as the whole parameter
    // array rather than as one parameter.
    return(mInst.getMO(mInst.getClass().getClassLoader(), key, (Object[]) null));
  }

  /**
   * Return a message object for the specified key using the specified substitution parameters.
   * @param key Key of the message to return.
   * @param param Substitution parameter.
   * @return A message object for the specified key using the specified substitution parameters.
   */
  public static MsgObject getMsgObject(String key, Object param)
  {
    // A single parameter is wrapped in a one-element array, so a null param becomes {null}, unlike
    // the no-parameter form.
    Object[] params = new Object[1];
    params[0] = param;
    return(mInst.getMO(mInst.getClass().getClassLoader(), key, params));
  }

  /**
   * Return a message object for the specified key using the specified substitution parameters.
   * @param key Key of the message to return.
   * @param param1 First substitution parameter.
   * @param param2 Second substitution parameter.
   * @return A message object for the specified key using the specified substitution parameters.
   */
  public static MsgObject getMsgObject(String key, Object param1, Object param2)
  {
    Object[] params = new Object[2];
    params[0] = param1;
    params[1] = param2;
    return(mInst.getMO(mInst.getClass().getClassLoader(), key, params));
  }

  /**
   * Return a message object for the specified key using the specified substitution parameters.
   * @param key Key of the message to return.
   * @param param1 First substitution parameter.
   * @param param2 Second substitution parameter.
   * @param param3 Third substitution parameter.
   * @return A message object for the specified key using the specified substitution parameters.
   */
  public static MsgObject getMsgObject(String key, Object param1, Object param2, Object param3)
  {
    Object[] params = new Object[3];
    params[0] = param1;
    params[1] = param2;
    params[2] = param3;
    return(mInst.getMO(mInst.getClass().getClassLoader(), key, params));
  }

  /**
   * These overloads pass the caller's loader to getMO instead of this class's loader. Parameters
   * are wrapped the same way as in the forms above.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] params)
  {
    return(mInst.getMO(loader, key, params));
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    return(mInst.getMO(loader, key, (Object[]) null));
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object param)
  {
    Object[] params = new Object[1];
    params[0] = param;
    return(mInst.getMO(loader, key, params));
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object param1, Object param2)
  {
    Object[] params = new Object[2];
    params[0] = param1;
    params[1] = param2;
    return(mInst.getMO(loader, key, params));
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object param1, Object param2, Object param3)
  {
    Object[] params = new Object[3];
    params[0] = param1;
    params[1] = param2;
    params[2] = param3;
    return(mInst.getMO(loader, key, params));
  }

}
