package com.garderen.as.ui.cm.ctm.shared.util.decorators;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the decorators package. It wraps one static instance that serves every
 * lookup.
 */
public final class CtmDecoratorsMsg extends MsgCat
{

  /*--------------------------------------------------------------------------
  * Constants
  -------------------------------------------------------------------------*/
  private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.shared.util.decorators.CtmDecoratorsMsg";
  /**
   * Package id 371; the classloaders catalog uses 370 and the properties dictionary catalog uses
   * 372.
   */
  private static final int PACKAGE_ID = 371;
  /**
   * Message key as a string id for getMO.
   */
  public static final String ERR_CANNOT_DECORATE_NULL_STRING = "1"; 

  /*--------------------------------------------------------------------------
  * Static Attribute
  -------------------------------------------------------------------------*/
  // The static singleton instance of this message catalog.
  private static CtmDecoratorsMsg mInst = new CtmDecoratorsMsg(26,BUNDLE,PACKAGE_ID);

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
  private CtmDecoratorsMsg (int productId, String resourceName, int packageId)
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
    // Without an explicit loader, getMO gets the loader of this catalog class.
    return(mInst.getMO(mInst.getClass().getClassLoader(), key, params));
  }

  /**
   * Return a message object for the specified key.
   * @param key Key of the message to return.
   * @return A message object for the specified key.
   */
  public static MsgObject getMsgObject(String key)
  {
    // Casting null to Object[] selects the array overload, so the whole parameter array is null,
    // not one null element.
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
    // One parameter becomes a one-element array, so a null param is passed as {null}.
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
   * Same as the overloads above, except that the caller chooses the loader handed to getMO.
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
