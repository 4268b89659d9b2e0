package com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the properties dictionary package. A single static instance serves every
 * lookup.
 */
public final class CtmPropertiesDictionaryMsg extends MsgCat
{

  /*--------------------------------------------------------------------------
  * Constants
  -------------------------------------------------------------------------*/
  private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.shared.util.propertiesdictionary.CtmPropertiesDictionaryMsg";
  /**
   * Package id 372, distinct from 370 (classloaders) and 371 (decorators).
   */
  private static final int PACKAGE_ID = 372;
  /**
   * Used by every PropertiesDictionary set operation when its array argument is null. The message
   * is localized into an IllegalArgumentException.
   */
  public static final String ERR_PROPERTY_DICTIONARY_CANNOT_BE_NULL = "1";

  /*--------------------------------------------------------------------------
  * Static Attribute
  -------------------------------------------------------------------------*/
  // The static singleton instance of this message catalog.
  private static CtmPropertiesDictionaryMsg mInst = new CtmPropertiesDictionaryMsg(26,BUNDLE,PACKAGE_ID);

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
  private CtmPropertiesDictionaryMsg (int productId, String resourceName, int packageId)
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
    // Uses this catalog class's own loader when the caller gives none.
    return(mInst.getMO(mInst.getClass().getClassLoader(), key, params));
  }

  /**
   * Return a message object for the specified key.
   * @param key Key of the message to return.
   * @return A message object for the specified key.
   */
  public static MsgObject getMsgObject(String key)
  {
    // The Object[] cast makes the parameter array itself null rather than an array holding null.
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
    // Wraps the single parameter in a one-element array; a null param still gives {null}.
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
   * These forms hand the caller's loader to getMO; parameters are wrapped as in the forms above.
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
