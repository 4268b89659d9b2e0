package com.garderen.authn;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * This class provides static methods that return MsgObject objects for the
 * resource bundle constants defined below.
 * <p>
 * Methods:
 * <ul>
 * <li>getMsgObject(String msgKey)
 * <li>getMsgObject(String msgKey, Object arg)
 * <li>getMsgObject(String msgKey, Object arg0, Object arg1)
 * <li>getMsgObject(String msgKey, Object arg0, Object arg1, Object arg2)
 * <li>getMsgObject(String msgKey, Object[] args)
 * </ul>
 * Each of them also exists with a leading ClassLoader parameter.
 * </p>
 *
 */
public final class AuthnMsg extends MsgCat
{
  /**
   * Resource file package and name
   */
  private static final String BUNDLE =
    "com.garderen.authn.AuthnMsg";

  /**
   * Package identifier of this message catalog.
   */
  private static final int PACKAGE_ID = 3;

  /**
   * Constant for resource bundle message: 1.
   */
  public static final String AUTHN_AUTH_METHOD_NOT_SPECIFIED = "1";

  /**
   * Constant for resource bundle message: 2.
   */
  public static final String AUTHN_AUTH_CLASS_NOT_SPECIFIED = "2";

  /**
   * Constant for resource bundle message: 3.
   */
  public static final String AUTHN_NULL_BUNDLE = "3";

  /**
   * Constant for resource bundle message: 4.
   */
  public static final String AUTHN_SSL_PROT_NOT_SET = "4";

  /**
   * Constant for resource bundle message: 5.
   */
  public static final String AUTHN_SSL_PORT_NOT_SET = "5";

  /**
   * Constant for resource bundle message: 6.
   */
  public static final String AUTHN_NONSSL_PROT_NOT_SET = "6";

  /**
   * Constant for resource bundle message: 7.
   */
  public static final String AUTHN_NONSSL_PORT_NOT_SET = "7";

  /**
   * Constant for resource bundle message: 8.
   */
  public static final String AUTHN_AUTHTYPE_NULL = "8";

  /**
   * Constant for resource bundle message: 9.
   */
  public static final String AUTHN_SECURITY_CLASS_NOT_SET = "9";

  /**
   * Constant for resource bundle message: 10.
   */
  public static final String AUTHN_PROPERTY_NOT_FOUND = "10";

  /**
   * Constant for resource bundle message: 11.
   */
  public static final String AUTHN_USERNAME_NOT_SET = "11";

  /**
   * Constant for resource bundle message: 12.
   */
  public static final String AUTHN_SECURITY_OBJECT_NOT_SET = "12";

  /**
   * Constant for resource bundle message: 13.
   */
  public static final String AUTHN_AUTHENTICATION_EXCEPTION = "13";

  /**
   * Constant for resource bundle message: 14.
   */
  public static final String AUTHN_COMMUNICATION_EXCEPTION = "14";

  /**
   * Constant for resource bundle message: 15.
   */
  public static final String AUTHN_SERVICE_UNAVAILABLE_EXCEPTION = "15";

  /**
   * Constant for resource bundle message: 16.
   */
  public static final String AUTHN_SSL_NOT_SUPPORTED = "16";

  /**
   * Holds the message catalog instance.
   */
  private static AuthnMsg mInst = new AuthnMsg(
    3, BUNDLE, PACKAGE_ID);

  /**
   * Constructor.
   *
   * @param product int product identifier constant value
   * @param bundleName String Name of the resource bundle
   * @param package_identifier int package identifier
   */
  private AuthnMsg(int product, String bundleName, int package_identifier)
  {
    // Private, so mInst is the only instance. Every static getter delegates to it. The message
    // keys are the strings "1".."16" declared above.
    super(product, bundleName, package_identifier);
  }  //AuthnMsg()

  /**
   * Factory method to return MsgObject.
   *
   * @param msgKey String key within the resource bundle
   * @param args Object[] arguments to be inserted into the message
   * @return MsgObject localized, multi-lingual message
   */
  public static MsgObject getMsgObject(String msgKey, Object[] args)
  {
    // The overloads without a loader use the loader that defined AuthnMsg. The bundle
    // com.garderen.authn.AuthnMsg is therefore looked up where this class was loaded from. The
    // ClassLoader overloads let a caller choose another loader.
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
  }  //getMsgObject()

  /**
   * Returns MsgObject associated with the key.
   *
   * @param msgKey String key within the resource bundle
   * @return MsgObject localized, multi-lingual message
   */
  public static MsgObject getMsgObject(String msgKey)
  {
    // With no arguments the args slot is null rather than an empty array.
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
  }  //getMsgObject()

  /**
   * Returns MsgObject associated with the key.
   *
   * @param msgKey String key within the resource bundle
   * @param arg Object to be inserted into the message
   * @return MsgObject localized, multi-lingual message
   */
  public static MsgObject getMsgObject(String msgKey, Object arg)
  {
    // A null arg still yields a one-element array holding null. That is not the same call as the
    // no-argument overload, which passes null for the whole array.
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
  }  //getMsgObject()

  /**
   * Returns MsgObject associated with the key.
   *
   * @param msgKey String key within the resource bundle
   * @param arg0 Object to be inserted into the message
   * @param arg1 Object to be inserted into the message
   * @return MsgObject localized, multi-lingual message
   */
  public static MsgObject getMsgObject(String msgKey, Object arg0, Object arg1)
  {
    // Array order is the order in which the arguments reach getMO, so swapping arg0 and arg1 swaps
    // their places in the message.
    Object[] args = { arg0, arg1 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
  }  //getMsgObject()

  /**
   * Returns MsgObject associated with the key.
   *
   * @param msgKey String key within the resource bundle
   * @param arg0 Object to be inserted into the message
   * @param arg1 Object to be inserted into the message
   * @param arg2 Object to be inserted into the message
   * @return MsgObject localized, multi-lingual message
   */
  public static MsgObject getMsgObject(
    String msgKey, Object arg0, Object arg1, Object arg2)
  {
    // Same as the two-argument form, with a third element.
    Object[] args = { arg0, arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, args);
  }  //getMsgObject()

  /**
   * Factory method to return MsgObject.
   *
   * @param classLoader classLoader to be used to load and get the bundle
   * @param msgKey String key within the resource bundle
   * @param args Object[] arguments to be inserted into the message
   * @return MsgObject localized, multi-lingual message
   */
  public static MsgObject getMsgObject(ClassLoader classLoader,
    String msgKey, Object[] args)
  {
    // The given loader is passed through unchanged. What a null loader does is up to getMO.
    return mInst.getMO(classLoader, msgKey, args);
  }  //getMsgObject()

  /**
   * Returns MsgObject associated with the key.
   *
   * @param classLoader classLoader to be used to load and get the bundle
   * @param msgKey String key within the resource bundle
   * @return MsgObject localized, multi-lingual message
   */
  public static MsgObject getMsgObject(ClassLoader classLoader,
    String msgKey)
  {
    // Like the loader-less form, the args slot is null here.
    return mInst.getMO(classLoader, msgKey, null);
  }  //getMsgObject()

  /**
   * Returns MsgObject associated with the key.
   *
   * @param classLoader classLoader to be used to load and get the bundle
   * @param msgKey String key within the resource bundle
   * @param arg Object to be inserted into the message
   * @return MsgObject localized, multi-lingual message
   */
  public static MsgObject getMsgObject(ClassLoader classLoader,
    String msgKey, Object arg)
  {
    // A null arg gives a one-element array, as in the loader-less version.
    Object[] args = { arg };
    return mInst.getMO(classLoader, msgKey, args);
  }  //getMsgObject()

  /**
   * Returns MsgObject associated with the key.
   *
   * @param classLoader classLoader to be used to load and get the bundle
   * @param msgKey String key within the resource bundle
   * @param arg0 Object to be inserted into the message
   * @param arg1 Object to be inserted into the message
   * @return MsgObject localized, multi-lingual message
   */
  public static MsgObject getMsgObject(ClassLoader classLoader,
    String msgKey, Object arg0, Object arg1)
  {
    // Same ordering rule as the loader-less two-argument form.
    Object[] args = { arg0, arg1 };
    return mInst.getMO(classLoader, msgKey, args);
  }  //getMsgObject()

  /**
   * Returns MsgObject associated with the key.
   *
   * @param classLoader classLoader to be used to load and get the bundle
   * @param msgKey String key within the resource bundle
   * @param arg0 Object to be inserted into the message
   * @param arg1 Object to be inserted into the message
   * @param arg2 Object to be inserted into the message
   * @return MsgObject localized, multi-lingual message
   */
  public static MsgObject getMsgObject(ClassLoader classLoader,
    String msgKey, Object arg0, Object arg1, Object arg2)
  {
    // Same as the two-argument form, with a third element.
    Object[] args = { arg0, arg1, arg2 };
    return mInst.getMO(classLoader, msgKey, args);
  }  //getMsgObject()

}  //class AuthnMsg
