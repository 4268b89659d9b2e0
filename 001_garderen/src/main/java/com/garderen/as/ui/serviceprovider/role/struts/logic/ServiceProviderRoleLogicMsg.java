package com.garderen.as.ui.serviceprovider.role.struts.logic;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceProviderRoleLogicMsg extends MsgCat{

  /**
   * Base bundle name handed to MsgCat together with PACKAGE_ID.
   */
  private static final String BUNDLE =
        "com.garderen.as.ui.serviceprovider.role.struts.logic.ServiceProviderRoleLogicMsg";
  
  /* This is the ID that identifies this package in the common error messaging
   * scheme
   */
  
  private static final int PACKAGE_ID = 283;

  /**
   * Keys are strings, not numbers. RoleLogic passes the literals "4", "10" to "13" and "16"
   * directly, so changing a value here does not change those calls.
   */
  public static final String ERR_INITIALIZATION_NAMING = "1";
  public static final String ERR_INITIALIZATION_CREATE = "2";
  public static final String ERR_INITIALIZATION_REMOTE_SERVER = "3";
  
  public static final String ERR_ROLES_RETRIEVAL_FROM_SERVER_FAILED_DUE_TO_AUTH = "4";
  public static final String ERR_ROLES_RETRIEVAL_FROM_SERVER_FAILED_DUE_TO_REMOTE = "5";
  
  public static final String ERR_ROLES_DELETE_FROM_SERVER_FAILED_DUE_TO_AUTH = "6";
  public static final String ERR_ROLES_DELETE_FROM_SERVER_FAILED_DUE_TO_REMOTE = "7";

  public static final String ERR_GROUP_UPDATE_ROLE_ASSIGNMENTS = "8";
  public static final String ERR_USER_UPDATE_ROLE_ASSIGNMENTS = "9";
  
  public static final String ERR_CREATE_ROLE = "10";
  public static final String ERR_UPDATE_ROLE = "11";
  public static final String ERR_DELETE_ROLE = "12";
  public static final String ERR_DELETE_ROLES = "13"; 
  
  public static final String ERR_GROUP_BEAN_GET = "14";
  public static final String ERR_USER_BEAN_GET = "15";
  public static final String ERR_ROLE_BEAN_GET= "16";
  public static final String ERR_EJB_REMOTE_EXCEPTION= "17";
  
  /**
   * The single shared instance is built when the class loads. The constructor is private, so every
   * lookup goes through the static methods.
   */
  private static ServiceProviderRoleLogicMsg mInst = new ServiceProviderRoleLogicMsg(26,ServiceProviderRoleLogicMsg.BUNDLE,ServiceProviderRoleLogicMsg.PACKAGE_ID);
  
  private ServiceProviderRoleLogicMsg(int productId,
                                        String bundle,
                                        int packageId) {
    super(productId, bundle, packageId);
  }
  
  /**
   * Return a MessageObject with parameters for localization
   * @param msgKey
   * @param params Arguments to be added in the message
   */
  public static MsgObject getMsgObject(String msgKey, Object[] params)
  {
    // Messages are looked up through this class's own class loader. The overloads that take a
    // ClassLoader use the caller's loader instead.
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, params);
  }
  
  
  /**
   * Return a MessageObject without parameters for localization
   * @param msgKey
   */
  public static MsgObject getMsgObject(String msgKey)
  {
    // A null params array means the message has no arguments to insert.
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
  }
  
  /**
   * Return a MessageObject with parameters for localization
   * @param msgKey
   * @param param Argument to be added in the message
   */
  public static MsgObject getMsgObject(String msgKey, Object param)
  {
    // Wraps a single argument into an array. A value whose static type is Object[] resolves to the
    // array overload instead, and is used as the full argument list.
    Object[] params = {param};
    return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, params);
  }
  
  /**
   * Return a MessageObject with parameters for localization
   * @param msgKey
   * @param param1 Argument number 1 to be added in the message
   * @param param2 Argument number 2 to be added in the message
   */
  public static MsgObject getMsgObject(String msgKey, Object param1, Object param2)
  {
    Object[] params = {param1, param2};
    return mInst.getMO(mInst.getClass().getClassLoader(),msgKey, params);
  }
  
  /**
   * Return a MessageObject with parameters for localization
   * @param msgKey
   * @param param1 Argument number 1 to be added in the message
   * @param param2 Argument number 2 to be added in the message
   * @param param3 Argument number 3 to be added in the message
   */
  public static MsgObject getMsgObject(String msgKey, Object param1,
                                       Object param2, Object param3)
  {
    Object[] params = {param1, param2, param3};
    return mInst.getMO(mInst.getClass().getClassLoader(),msgKey, params);
  }

  
  public static MsgObject getMsgObject(ClassLoader classloader, String msgKey, Object[] params)
  {
    return mInst.getMO(classloader, msgKey, params);
  }

  
  /**
   * Return a MessageObject without parameters for localization
   * @param msgKey
   */
  public static MsgObject getMsgObject(ClassLoader classloader, String msgKey)
  {
    return mInst.getMO(classloader, msgKey, null);
  }
  

  
  /**
   * Return a MessageObject with parameters for localization
   * @param msgKey
   * @param param Argument to be added in the message
   */
  public static MsgObject getMsgObject(ClassLoader classloader, String msgKey, Object param)
  {
    Object[] params = {param};
    return mInst.getMO(classloader, msgKey, params);
  }
  
  
  /**
   * Return a MessageObject with parameters for localization
   * @param msgKey
   * @param param1 Argument number 1 to be added in the message
   * @param param2 Argument number 2 to be added in the message
   */
  public static MsgObject getMsgObject(ClassLoader classloader, String msgKey, Object param1, Object param2)
  {
    Object[] params = {param1, param2};
    return mInst.getMO(classloader, msgKey, params);
  }


  /**
   * Return a MessageObject with parameters for localization
   * @param msgKey
   * @param param1 Argument number 1 to be added in the message
   * @param param2 Argument number 2 to be added in the message
   * @param param3 Argument number 3 to be added in the message
   */
  public static MsgObject getMsgObject(ClassLoader classloader, String msgKey, Object param1,
                                       Object param2, Object param3)
  {
    Object[] params = {param1, param2, param3};
    return mInst.getMO(classloader, msgKey, params);
  }


}
