/*
 * Provides static lookups of install-time message objects from a single shared catalog instance.
 * Each public string constant is a key for the bundle named by BUNDLE. Each getMsgObject overload
 * passes its values to the inherited getMO as an array, or null when no values are given, together
 * with the key and a class loader. The shared instance is built once in the static initializer at
 * the end of the class, so callers never construct it; they pass a key constant and its values.
 */
package com.garderen.as.install;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class InstallMsg extends MsgCat
{
   /**
    * Fully qualified bundle name handed to the MsgCat constructor in the static initializer; it
    * matches this class's own package and name.
    */
   private static final String BUNDLE = "com.garderen.as.install.InstallMsg";

   /**
    * Passed to the MsgCat constructor as the package id when the shared instance is created.
    */
   private static final int PACKAGE_ID = 40;

   /**
    * Keys are plain numeric strings running consecutively from "1" to "57" with no duplicates, so
    * the next key added in sequence would be "58".
    */
   public static final String TXT_MSG_PROCESSING = "1";

   public static final String ERR_FAILED_TO_PROCESS = "2";

   public static final String TXT_MSG_LOCATE_OBJ_TYPE = "3";

   public static final String TXT_MSG_OBJ_TYPE_EXISTS = "4";
   
   public static final String TXT_MSG_CREATING_OBJ_TYPE = "5";

   public static final String ERR_AUTHN_FAILED = "6";

   public static final String ERR_VCM_SERVER_CONNECTION_FAILED = "7";
   
   public static final String ERR_INVALID_NUM_ARGS = "8";
   
   public static final String ERR_CANNOT_GET_TYPE_SPEC = "9";

   public static final String TXT_MSG_UNREGISTER_TYPE = "10";
   
   public static final String ERR_CANNOT_UNREGISTER_TYPE = "11";

   public static final String ERR_CANNOT_GET_SERVICE_PROVIDERS = "12";
   
   public static final String TXT_MSG_UNREGISTER_SERVICE_PROVIDER = "13";
   
   public static final String ERR_CANNOT_UNREGISTER_SERVICE_PROVIDER = "14";
   
   public static final String TXT_MSG_REGISTER_SERVICE_PROVIDER = "15";
   
   public static final String ERR_CANNOT_REGISTER_SERVICE_PROVIDER = "16";
   
   public static final String ERR_RESOURCE_NOT_FOUND = "17";
   
   public static final String ERR_CANNOT_LOAD_RESOURCE = "18";
   
   public static final String TXT_MSG_REGISTERING_TYPE = "19";
   
   public static final String ERR_CANNOT_REGISTER_TYPE = "20";
   
   public static final String TXT_MSG_CREATING_RECORD_SOURCE = "21";
   
   public static final String TXT_MSG_DELETE_RECORD_SOURCE = "22";
   
   public static final String ERR_MATCH_DATA_SOURCE = "23";
   
   public static final String TXT_MSG_CREATING_WORKFLOW_DEFINITION = "24";
   
   public static final String TXT_MSG_REGISTER_VIEW_TEMPLATE = "25";
   
   public static final String ERR_CANNOT_REGISTER_VIEW_TEMPLATE = "26";
   
   public static final String ERR_CANNOT_UNREGISTER_VIEW_TEMPLATE = "27";
   
   public static final String TXT_MSG_UNREGISTER_VIEW_TEMPLATE = "28";
   
   public static final String TXT_MSG_CREATE_ROLE = "29";
   
   public static final String TXT_MSG_UPDATE_ROLE = "30";
   
   public static final String TXT_MSG_DELETE_ROLE = "31";
   
   public static final String ERR_CREATE_ROLE = "32";
   
   public static final String ERR_UPDATE_ROLE = "33";
   
   public static final String ERR_DELETE_ROLE = "34";
   
   public static final String ERR_FINDING_ROLE = "35";
   
   public static final String TXT_LBL_APP_ADMIN_ROLE_DESCRIPTION = "36";
   
   public static final String TXT_LBL_DEVELOPER_ROLE_DESCRIPTION = "37";
   
   public static final String TXT_LBL_KNOWLEDGE_MGR_ROLE_DESCRIPTION = "38";
   
   public static final String TXT_LBL_CONTENT_SUPERVISOR_ROLE_DESCRIPTION = "39";
   
   public static final String TXT_LBL_CONTENT_CONTRIB_ROLE_DESCRIPTION = "40";
   
   public static final String TXT_LBL_LOB_MGR_ROLE_DESCRIPTION = "41";
   
   public static final String TXT_MSG_DELETE_RECORD_SOURCE_FAILED = "42";
   
   public static final String TXT_LBL_APP_ADMIN_ROLE_ACTIONS = "43";
   
   public static final String TXT_LBL_DEVELOPER_ROLE_ACTIONS = "44";
   
   public static final String TXT_LBL_KNOWLEDGE_MGR_ROLE_ACTIONS = "45";
   
   public static final String TXT_LBL_CONTENT_SUPERVISOR_ROLE_ACTIONS = "46";
   
   public static final String TXT_LBL_CONTENT_CONTRIB_ROLE_ACTIONS = "47";
   
   public static final String TXT_LBL_LOB_MGR_ROLE_ACTIONS = "48";
   
   public static final String TXT_MSG_TERMINATE_WORKFLOW_PROCESSES_FAILED = "49";
   
   public static final String ERR_INIT_WORKFLOW = "50";
   
   public static final String ERR_NO_PACKAGES_FOUND = "51";
   
   public static final String TXT_LBL_PRESENTATION_MANAGER_ROLE_DESCRIPTION = "52";
   
   public static final String TXT_LBL_PRESENTATION_CONTRIBUTOR_ROLE_DESCRIPTION = "53";
   
   public static final String TXT_LBL_PRESENTATION_MANAGER_ROLE_ACTIONS = "54";

   public static final String TXT_LBL_PRESENTATION_CONTRIBUTOR_ROLE_ACTIONS = "55";
   
   public static final String ERR_INIT_CONTENTTYPE = "56";
   
   public static final String ERR_INIT_THUMBNAILS = "57";
   
   /**
    * Single catalog used by every static lookup; it is assigned only in the static initializer
    * below, so it is set once class initialization has finished.
    */
   private static InstallMsg mInst;

   /**
    * Private so that the static initializer is the only place an instance is created.
    */
   private InstallMsg(int productId, String bundleName, int packageId)
   {
      super(productId, bundleName, packageId);
   }

   /**
    * Uses the class loader that loaded InstallMsg itself; msgData is passed through unchanged.
    */
   public static MsgObject getMsgObject(String msgKey, Object[] msgData)
   {
      return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, msgData);
   }
   
   public static MsgObject getMsgObject(String msgKey)
   {
      // Passes null rather than an empty array when there are no values to insert.
      return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, null);
   }

   public static MsgObject getMsgObject(String msgKey, Object msgValue1)
   {
      // Wraps the single value in a one-element array; for example,
      // getMsgObject(ERR_RESOURCE_NOT_FOUND, name) sends key "17" with data {name}.
      Object[] o = {msgValue1};
      return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, o);
   }

   public static MsgObject getMsgObject(String msgKey, Object msgValue1,
         Object msgValue2)
   {
      Object[] o = {msgValue1, msgValue2};
      return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, o);
   }

   public static MsgObject getMsgObject(String msgKey, Object msgValue1,
         Object msgValue2, Object msgValue3)
   {
      Object[] o = {msgValue1, msgValue2, msgValue3};
      return mInst.getMO(mInst.getClass().getClassLoader(), msgKey, o);
   }

   /**
    * Loader-taking variants let the caller choose which class loader getMO receives and otherwise
    * behave like the matching overloads above.
    */
   public static MsgObject getMsgObject(ClassLoader loader, String msgKey,
         Object[] msgData)
   {
      return mInst.getMO(loader, msgKey, msgData);
   }
   
   public static MsgObject getMsgObject(ClassLoader loader, String msgKey)
   {
      return mInst.getMO(loader, msgKey, null);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String msgKey,
         Object msgValue1)
   {
      Object[] o = {msgValue1};
      return mInst.getMO(loader, msgKey, o);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String msgKey,
         Object msgValue1, Object msgValue2)
   {
      Object[] o = {msgValue1, msgValue2};
      return mInst.getMO(loader, msgKey, o);
   }

   public static MsgObject getMsgObject(ClassLoader loader, String msgKey,
         Object msgValue1, Object msgValue2, Object msgValue3)
   {
      Object[] o = {msgValue1, msgValue2, msgValue3};
      return mInst.getMO(loader, msgKey, o);
   }
   
   static
   {
      // Runs during class initialization and creates the shared instance with product id 26,
      // BUNDLE and PACKAGE_ID 40.
      mInst = new InstallMsg(26, BUNDLE, PACKAGE_ID);
   }
}
