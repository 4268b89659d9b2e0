/*
 * Provides localized message objects for the job console. The class defines a fixed set of string
 * message ids and builds one shared instance of itself from a bundle name, a package id and a
 * product number. Every public getMsgObject overload forwards to that instance's inherited getMO
 * with a class loader, an id and an optional argument array. The overloads differ only in whether
 * the caller supplies the class loader and in how the message arguments are packed. No call order
 * is required, because class initialization creates the shared instance the first time any member
 * is used.
 */
package com.garderen.as.ui.jobconsole;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * This class is used to retrieve localized message objects from the messages
 * file, JobConsoleMsg.properties. To obtain a MessageObject use one of the
 * static getMsgObject() methods.
 */
public final class JobConsoleMsg extends MsgCat

{
   // the resource bundle name and package ID
   private static final String BUNDLE = "com.garderen.as.ui.jobconsole.JobConsoleMsg";
   /**
    * Handed to the superclass constructor together with BUNDLE when mInst is built. Both are
    * compile-time constants, so their values are in place before the static initializer that
    * creates mInst runs.
    */
   private static final int PACKAGE_ID = 402;
   
   // error messages
   public static final String ERR_INVALID_ENDPOINT_ID  = "1";
   /**
    * Every id is a decimal string passed unchanged as the id argument of getMO. The error group
    * and the label group share one numbering sequence, which runs from 1 here to 217 at the end of
    * the list. A new key should take an unused number such as 218, since two constants with the
    * same value would fetch the same message.
    */
   public static final String ERR_NULL_ENDPOINT_ID  = "2";
   public static final String ERR_NO_OPERATION_SPECIFIED  = "3";
   public static final String ERR_NO_JOB_RESOURCE_INFO  = "4";
   public static final String ERR_NULL_MGMT_STAGE_ID  = "5";
   public static final String ERR_RETRIEVING_ENDPOINT_OVERVIEW  = "6";
   public static final String ERR_NULL_SITE_ID  = "7";
   public static final String ERR_NULL_JOB_ID  = "8";
   public static final String ERR_RETRIEVING_SITE_INFO  = "9";
   public static final String ERR_INSTANTIATING_EP_OPS  = "10";
   public static final String ERR_REMOVING_EP_OPS  = "11";
   public static final String ERR_RETRIEVING_ENDPOINT_BUNDLE  = "12";
   public static final String ERR_RETRIEVING_ENDPOINT_BUNDLE_FOR_ID  = "13";


   // text labels
   public static final String TXT_LBL_JOB_MGMT_CONSOLE  = "14";
   /**
    * Label keys are ordinary ids in the same sequence as the error keys. The TXT_LBL_, BTN_LBL_
    * and other prefixes only group the names; the lookup sees only the string value.
    */
   public static final String TXT_LBL_JOB_CONSOLE_CURRENT_USER  = "15";
   public static final String TXT_LBL_JOB_CONSOLE_COPYRIGHT  = "16";
   public static final String TXT_LBL_COL_OPERATION_NAME  = "17";
   public static final String TXT_LBL_COL_DESC  = "18";
   public static final String TXT_LBL_JOB_CONSOLE_HOME  = "19";
   public static final String TXT_LBL_MANAGE_JOBS_BY_SITE  = "20";
   public static final String TXT_LBL_MANAGE_JOBS_BY_SITE_DESC  = "21";
   public static final String TXT_LBL_VIEW_MGMT_JOB_INFO  = "22";
   public static final String TXT_LBL_VIEW_MGMT_JOB_INFO_DESC  = "23";
   public static final String TXT_LBL_MANAGE_ENDPOINTS  = "24";
   public static final String TXT_LBL_MANAGE_ENDPOINTS_DESC  = "25";
   public static final String TXT_LBL_VIEW_JOB_RESOURCE_INFO  = "26";
   public static final String TXT_LBL_VIEW_JOB_RESOURCE_INFO_DESC  = "27";
   public static final String TXT_LBL_VIEW_DIAGNOSTIC_INFO  = "28";
   public static final String TXT_LBL_VIEW_DIAGNOSTIC_INFO_DESC  = "29";
   public static final String TXT_LBL_VIEW_ALARMS  = "30";
   public static final String TXT_LBL_VIEW_ALARMS_DESC  = "31";
   public static final String TXT_LBL_SITE_LIST  = "32";
   /**
    * Button-label keys sit in the middle of the text labels and continue the same numbering, so
    * the prefix does not mark a separate range of ids.
    */
   public static final String BTN_LBL_REFRESH  = "33";
   public static final String BTN_LBL_CLEAN_UP  = "34";
   public static final String TXT_LBL_COL_SITE_NAME  = "35";
   public static final String TXT_LBL_COL_JOB_COUNT  = "36";
   public static final String TXT_LBL_NO_SITES  = "37";
   public static final String BTN_LBL_GET_JOB_CONTENTS  = "38";
   public static final String TXT_LBL_COL_JOB_NAME  = "39";
   public static final String TXT_LBL_COL_ID  = "40";
   public static final String TXT_LBL_COL_TYPE  = "41";
   public static final String TXT_LBL_COL_STATE  = "42";
   public static final String TXT_LBL_COL_STAGE_NAME  = "43";
   public static final String TXT_LBL_COL_CDS_NAME  = "44";
   public static final String TXT_LBL_COL_ENDPOINT_NAME  = "45";
   public static final String TXT_LBL_COL_ENDPOINT_STATE  = "46";
   public static final String TXT_LBL_COL_SUBJOB_STATE  = "47";
   public static final String TXT_LBL_COL_STARTED  = "48";
   public static final String TXT_LBL_COL_FINISHED  = "49";
   public static final String TXT_LBL_MGMT_JOB_INFO  = "50";
   public static final String TXT_LBL_PERFORM_MGMT_ACTION  = "51";
   public static final String TXT_LBL_REFRESH_LINK  = "52";
   public static final String TXT_LBL_NO_MGMT_JOBS  = "53";
   public static final String TXT_LBL_MGMT_JOBS  = "54";
   public static final String TXT_LBL_COL_MGMT_NUM_JOBS  = "55";
   public static final String TXT_LBL_MGMT_JOBS_DISABLED_MSG  = "56";
   public static final String TXT_LBL_MGMT_JOBS_ABORT  = "57";
   public static final String TXT_LBL_MGMT_JOBS_KILL  = "58";
   public static final String TXT_LBL_COL_AVG_QUEUE_TIME  = "59";
   public static final String TXT_LBL_COL_AVG_PROCESS_TIME  = "60";
   public static final String TXT_LBL_COL_QUEUE_LENGTH  = "61";
   public static final String TXT_LBL_ENDPOINT_LIST  = "62";
   public static final String TXT_LBL_ENDPOINT_NAME  = "63";
   public static final String TXT_LBL_ENDPOINT_STATE  = "64";
   public static final String TXT_LBL_PROXY_STATE  = "65";
   public static final String TXT_LBL_CDS_NAME  = "66";
   public static final String TXT_LBL_CDS_ID  = "67";
   public static final String TXT_LBL_STAGE_NAME  = "68";
   public static final String TXT_LBL_STAGE_ID  = "69";
   public static final String TXT_LBL_STATUS  = "70";
   public static final String TXT_LBL_PERFORM_EP_OP  = "71";
   public static final String TXT_LBL_SELECT_OP  = "72";
   public static final String TXT_LBL_VIEW_SUBSCRIPTIONS  = "73";
   public static final String TXT_LBL_STOP_ENDPOINT  = "74";
   public static final String TXT_LBL_START_ENDPOINT  = "75";
   public static final String TXT_LBL_JOB_RESOURCE_USAGE  = "76";
   public static final String TXT_LBL_NUM_EXISTING_JOBS  = "77";
   public static final String TXT_LBL_NUM_EXISTING_JOB_ITEMS  = "78";
   public static final String TXT_LBL_NUM_EXISTING_MANIFESTS  = "79";
   public static final String TXT_LBL_NUM_EXISTING_SNAPSHOTS  = "80";
   public static final String TXT_LBL_REMOVE_SNAPSHOTS  = "81";
   public static final String TXT_LBL_CURRENT_SYSTEM_ALARMS  = "82";
   public static final String TXT_LBL_COL_SEVERITY  = "83";
   public static final String TXT_LBL_COL_ALARM_MSG  = "84";
   public static final String TXT_LBL_COL_SOURCE  = "85";
   public static final String TXT_LBL_COL_COMPLETED  = "86";
   public static final String TXT_LBL_COL_REQUESTOR  = "87";
   public static final String TXT_LBL_COL_FORCE  = "88";
   public static final String TXT_LBL_COL_PRUNE  = "89";
   public static final String TXT_LBL_JOB_LIST  = "90";
   public static final String TXT_LBL_SUBJOB_LIST  = "91";
   public static final String BTN_LBL_CLOSE  = "92";
   public static final String TXT_LBL_COL_MGMT_JOBS_STATE  = "93";
   public static final String TXT_LBL_WHATS_THIS  = "94";
   public static final String TXT_LBL_COL_TIME_LAST_REISSUED  = "95";
   public static final String TXT_LBL_COL_CREATED  = "96";
   public static final String TXT_LBL_NO_JOBS  = "97";
   public static final String TXT_LBL_NO_SUBJOBS  = "98";
   public static final String TXT_LBL_NOT_APPLICABLE  = "99";
   public static final String TXT_LBL_REMOVED_SNAPSHOTS  = "100";
   public static final String TXT_LBL_NO_ALARMS  = "101";
   public static final String TXT_LBL_PRUNE_LIST  = "102";
   public static final String TXT_LBL_NUMBER_JOBS_BEFORE_CLEANUP  = "103";
   public static final String TXT_LBL_NUMBER_JOBS_CLEANED  = "104";
   public static final String TXT_LBL_NUMBER_JOBS_REMAINING  = "105";
   public static final String TXT_LBL_JOBS_REMAINING_DISCLAIMER  = "106";
   public static final String TXT_LBL_JOB_CONTENTS  = "107";
   public static final String TXT_LBL_GET_JOB_CONTENTS_FOR_STAGE  = "108";
   public static final String TXT_LBL_CONTENTS_ALL_STAGES  = "109";
   public static final String TXT_LBL_JOB_CONTENTS_FOR_JOB  = "110";
   public static final String TXT_LBL_COL_NAME  = "111";
   public static final String TXT_LBL_COL_CONTENTS_ID  = "112";
   public static final String TXT_LBL_COL_NO_CONTENTS  = "113";
   public static final String TXT_LBL_ENDPOINT_INFORMATION  = "114";
   public static final String TXT_LBL_ENDPOINT_SUBSCRIPTION_INFORMATION  = "115";
   public static final String TXT_LBL_COL_DEF_TYPE_ID  = "116";
   public static final String TXT_LBL_COL_DEF_TYPE_NAME  = "117";
   public static final String TXT_LBL_COL_JNDI_NAME  = "118";
   public static final String TXT_LBL_COL_TYPE_CODE  = "119";
   public static final String TXT_LBL_COL_TYPE_ID  = "120";
   public static final String TXT_LBL_ENDPOINT_FAILURE_INFO  = "121";
   public static final String TXT_LBL_ENDPOINT_FAILURE_DATE  = "122";
   public static final String TXT_LBL_ENDPOINT_FAILURE_ID  = "123";
   public static final String TXT_LBL_ENDPOINT_FAILURE_REASON  = "124";
   public static final String TXT_LBL_ENDPOINT_FAILURE_DETAILS  = "125";
   public static final String TXT_LBL_ENDPOINT_NO_FAILURE_INFO  = "126";
   public static final String TXT_LBL_ENDPOINT_DIAGNOSTIC_INFO  = "127";
   public static final String TXT_LBL_ENDPOINT_ID  = "128";
   public static final String TXT_LBL_ENDPOINT_DIAGNOSTIC_NO_EP  = "129";
   public static final String TXT_LBL_ENDPOINT_CURRENT_JOB  = "130";
   public static final String TXT_LBL_DIAG_CURRENT_JOB  = "131";
   public static final String TXT_LBL_DIAG_JOBID  = "132";
   public static final String TXT_LBL_DIAG_STATE  = "133";
   public static final String TXT_LBL_DIAG_NAME  = "134";
   public static final String TXT_LBL_DIAG_REQUESTOR  = "135";
   public static final String TXT_LBL_DIAG_DROP_PENDING  = "136";
   public static final String TXT_LBL_DIAG_QUEUE_DATE  = "137";
   public static final String TXT_LBL_DIAG_PROCESS_DATE  = "138";
   public static final String TXT_LBL_PERFORM_CORRECTIVE_ACTION  = "139";
   public static final String TXT_LBL_VIEW_FAILURE_INFO  = "140";
   public static final String TXT_LBL_RESUME  = "141";
   public static final String TXT_LBL_RETRY  = "142";
   public static final String TXT_LBL_STOP  = "143";
   public static final String TXT_LBL_OPERATION_NOT_COMPLETED  = "144";
   public static final String TXT_LBL_OPERATION_COMPLETED  = "145";
   public static final String TXT_LBL_RESUMING_ENDPOINT  = "146";
   public static final String TXT_LBL_RETRYING_ENDPOINT  = "147";
   public static final String TXT_LBL_STOPPING_ENDPOINT  = "148";
   public static final String TXT_LBL_RELOADS_UNTIL_COMPLETE  = "149";
   public static final String TXT_LBL_STARTING_ENDPOINT  = "150";
   /**
    * These three keys carry no TXT_LBL_ prefix but belong to the same sequence as the labels
    * around them, numbered 151 to 153.
    */
   public static final String MGMT_JOB_KILLED  = "151";
   public static final String MGMT_JOB_ABORTED  = "152";
   public static final String MGMT_JOB_KILL_WARNING  = "153";
   public static final String TXT_LBL_REMOVE_SNAPSHOT_DESC  = "154";
   public static final String TXT_LBL_CONFIRM_EP_OP  = "155";
   public static final String TXT_LBL_NO_ITEM_SELECTED  = "156";
   public static final String TXT_LBL_PRUNE  = "157";
   public static final String TXT_LBL_CANCEL  = "158";
   public static final String TXT_LBL_ABORT  = "159";
   public static final String TXT_LBL_NO_SUB_JOBS  = "160";
   public static final String TXT_LBL_EP_NOT_RESPONDING = "161";
   public static final String TXT_LBL_RESET_STATISTICS  = "162";
   public static final String TXT_LBL_RESETTING_STATISTICS  = "163";
   /**
    * This error key is declared among the text labels rather than in the error group above. Ids
    * follow declaration order, not the name prefix, so the error keys are spread across both
    * groups.
    */
   public static final String ERR_RENDERING_ALARMS  = "164";
   public static final String TXT_LBL_JOB_CONSOLE_ACTIONS  = "165";
   public static final String TXT_LBL_BUTTON_GO  = "166";
   public static final String TXT_LBL_JOB_KILLED  = "167";
   public static final String TXT_LBL_JOB_KILLED_ON_STAGE  = "168";
   public static final String TXT_LBL_JOB_KILL_RESULTS  = "169";
   public static final String TXT_LBL_PRUNE_SITE_NAME  = "170";
   public static final String TXT_LBL_ENDPOINT_FAILURE_ITEMID = "171";
   public static final String TXT_LBL_SKIPRESUME  = "172";
   public static final String TXT_LBL_DIAG_ITEMID = "173";
   public static final String BTN_LBL_GET_EXCLUSION_REPORT =  "174";   
   public static final String BTN_LBL_RESUBMIT =  "175";
   /**
    * Another error-prefixed key inside the label block, numbered after the button label just
    * before it.
    */
   public static final String ERR_SITE_NOT_AUTO_PUBLISH = "176";
   /**
    * This key has the TXT_ prefix without LBL_ but is looked up exactly like the others.
    */
   public static final String TXT_RE_ENLIST = "177";
   public static final String TXT_LBL_RE_ENLIST_TITLE = "178";
   public static final String TXT_LBL_RE_ENLIST_COMPLETED = "179"; 
   public static final String TXT_LBL_RESUBMIT_CONFIRMATION_DETAILS = "180";
   public static final String BTN_LBL_RESUBMIT_SITE_CONTENT =  "181";
   public static final String TXT_LBL_RESUBMIT_CONFIRMATION_NULL_DATE = "182";
   public static final String TXT_LBL_VIEW_PUBLISHING_FAILURES = "183";
   public static final String TXT_LBL_ABORT_CURRENT_JOB_RESUME = "184";
   public static final String TXT_LBL_STANDBY_ENDPOINT_IN_PROCESS = "185";
   public static final String TXT_LBL_STANDBY_ENDPOINT = "186";
   public static final String TXT_LBL_DIAGNOSTIC_DUMP = "187";
   public static final String TXT_LBL_CURRENT_CMD = "188";
   public static final String TXT_LBL_CMD_NAME = "189";
   public static final String TXT_LBL_CMD_PROGRESS = "190";
   public static final String TXT_LBL_CMD_RESULT_STATUS = "191";
   public static final String TXT_LBL_CMD_RESULT_INFO = "192";
   public static final String TXT_LBL_CMD_RESULT_DETAIL = "193";
   public static final String TXT_LBL_CMD_RESULT_DETAIL_AVAILABLE = "194";
   public static final String TXT_LBL_ENDPOINT_CMD_REMOVEORPHANS = "195";
   public static final String TXT_LBL_ENDPOINT_CMD_IN_PROCESS = "196";
   public static final String TXT_LBL_ENDPOINT_CMD_GETPROGRESS = "197";
   public static final String TXT_LBL_ENDPOINT_CMD_GETPROGRESS_IN_PROCESS = "198";
   public static final String TXT_LBL_ENDPOINT_CMD_GETPREVRESULT = "199";
   public static final String TXT_LBL_ENDPOINT_CMD_GETPREVRESULT_IN_PROCESS = "200";
   public static final String TXT_LBL_CMD_RESULT_STARTDATE = "201";
   public static final String TXT_LBL_CMD_RESULT_ENDDATE = "202";
   public static final String TXT_LBL_CMD_RESULT_DETAIL_TITLE = "203";
   public static final String TXT_LBL_ENDPOINT_CMD_ORPHANREPORT = "204";
   public static final String TXT_LBL_ENDPOINT_CMD_ABORT = "205";
   public static final String TXT_LBL_COL_TIME = "206";
   public static final String TXT_LBL_VIEW_QUEUED_CONTENT = "207";
   public static final String TXT_LBL_COL_CT_NAME = "208";
   public static final String TXT_LBL_COL_CI_COUNT = "209";
   public static final String TXT_LBL_NO_QUEUED_CT = "210";
   public static final String TXT_LBL_QUEUED_CT_LIST = "211";
   public static final String TXT_LBL_QUEUED_INSTANCE_LIST = "212";
   public static final String TXT_LBL_NO_QUEUED_INSTANCES = "213";
   public static final String TXT_LBL_COL_INSTANCE_NAME = "214";
   public static final String TXT_LBL_COL_JOB_STATE = "215";
   public static final String TXT_LBL_COL_JOB_TYPE = "216";
   /**
    * The last key in the sequence. mInst is created after this list, but the keys are compile-time
    * constants and do not depend on that order.
    */
   public static final String TXT_LBL_VIEW_QUEUED_INSTANCE_HEADER_DESC = "217";
   
   // Instantiate the MsgCat
   private static JobConsoleMsg mInst = new JobConsoleMsg(26, BUNDLE, PACKAGE_ID);

   /**
    * Private constructor for JobConsoleMsg.
    */
   private JobConsoleMsg(int productId, String bundleName, int packageId)
   {
      // Passes the three values to MsgCat unchanged. The only caller is the mInst initializer,
      // which supplies the number 26 with BUNDLE and PACKAGE_ID. Because the constructor is
      // private and the class is final, mInst is the only instance, so every getMsgObject call
      // goes through it.
      super(productId, bundleName, packageId);
   }

   /**
    * Static method to build a MsgObject.
    * 
    * @param id String
    * @param data Object[]
    * @return MsgObject
    */
   public static MsgObject getMsgObject(String id, Object[] data)
   {
      // The default loader is the one that defined JobConsoleMsg, because mInst.getClass() is
      // always this final class. The caller's array is handed over as given, with no copy made in
      // this method. A call written as getMsgObject(id, null) resolves to this overload, since
      // Object[] is more specific than Object. It therefore passes null data, just like
      // getMsgObject(id).
      return mInst.getMO(mInst.getClass().getClassLoader(), id, data);
   }

   /**
    * Static method to build a MsgObject.
    * 
    * @param id String
    * @return MsgObject
    */
   public static MsgObject getMsgObject(String id)
   {
      // Passes null rather than an empty array as the argument list. This is the form to use for
      // messages that take no inserted values.
      return mInst.getMO(mInst.getClass().getClassLoader(), id, null);
   }

   /**
    * Static method to build a MsgObject.
    * 
    * @param id String
    * @param data1 Object
    * @return MsgObject
    */
   public static MsgObject getMsgObject(String id, Object data1)
   {
      // Wraps the single value in a one-element array so it becomes argument 0. For example,
      // getMsgObject(ERR_NULL_SITE_ID, "x") reaches getMO(loader, "7", {"x"}). A null data1 still
      // yields the array {null}, which differs from the null list sent by getMsgObject(id).
      Object[] data =
      { data1 };
      // Uses the same default loader as the other loader-less overloads, so a message looked up
      // through any of them comes from the same place.
      return mInst.getMO(mInst.getClass().getClassLoader(), id, data);
   }

   /**
    * Static method to build a MsgObject.
    * 
    * @param id String
    * @param data1 Object
    * @param data2 Object
    * @return MsgObject
    */
   public static MsgObject getMsgObject(String id, Object data1, Object data2)
   {
      // Argument order is preserved: data1 lands at index 0 and data2 at index 1. Swapping the
      // parameters swaps their positions in the resulting message.
      Object[] data =
      { data1, data2 };
      // Forwards the freshly built two-element array. The caller never sees this array, so it
      // cannot change it after the call.
      return mInst.getMO(mInst.getClass().getClassLoader(), id, data);
   }

   /**
    * Static method to build a MsgObject.
    * 
    * @param id String
    * @param data1 Object
    * @param data2 Object
    * @param data3 Object
    * @return MsgObject
    */
   public static MsgObject getMsgObject(String id,
         Object data1, Object data2, Object data3)
   {
      // Three values are the most any fixed-arity overload accepts. A message with four or more
      // inserted values needs one of the array forms.
      Object[] data =
      { data1, data2, data3 };
      // Forwards the three-element array, with data1, data2 and data3 at indexes 0, 1 and 2.
      return mInst.getMO(mInst.getClass().getClassLoader(), id, data);
   }

   /**
    * Static method to build a MsgObject.
    * 
    * @param pClassLoader ClassLoader
    * @param pId String
    * @param pData Object[]
    * @return MsgObject
    */
   public static MsgObject getMsgObject(ClassLoader pClassLoader, String pId,
         Object[] pData)
   {
      // The caller chooses the loader that getMO receives instead of the loader of JobConsoleMsg,
      // and passes it through unchanged. The array is passed exactly as received, like the array
      // overload without a loader.
      return mInst.getMO(pClassLoader, pId, pData);
   }

   /**
    * Static method to build a MsgObject.
    * 
    * @param pClassLoader ClassLoader
    * @param pId String
    * @return MsgObject
    */
   public static MsgObject getMsgObject(ClassLoader pClassLoader, String pId)
   {
      // Loader-supplied counterpart of getMsgObject(id); it likewise sends null as the argument
      // list.
      return mInst.getMO(pClassLoader, pId, null);
   }

   /**
    * Static method to build a MsgObject.
    * 
    * @param pClassLoader ClassLoader
    * @param pId String
    * @param pData1 Object
    * @return MsgObject
    */
   public static MsgObject getMsgObject(ClassLoader pClassLoader, String pId,
         Object pData1)
   {
      // Same packing as the one-value overload without a loader: pData1 becomes element 0, and a
      // null value still produces a one-element array.
      Object[] data =
      { pData1 };
      // Only the loader differs from the default form. The id and the packed array reach getMO the
      // same way.
      return mInst.getMO(pClassLoader, pId, data);
   }

   /**
    * Static method to build a MsgObject.
    * 
    * @param pClassLoader ClassLoader
    * @param pId String
    * @param pData1 Object
    * @param pData2 Object
    * @return MsgObject
    */
   public static MsgObject getMsgObject(ClassLoader pClassLoader, String pId,
         Object pData1, Object pData2)
   {
      // Keeps pData1 before pData2, matching the order used by the two-value default-loader
      // overload.
      Object[] data =
      { pData1, pData2 };
      // Forwards the caller's loader with the new two-element array.
      return mInst.getMO(pClassLoader, pId, data);
   }

   /**
    * Static method to build a MsgObject.
    * 
    * @param pClassLoader ClassLoader
    * @param pId String
    * @param pData1 Object
    * @param pData2 Object
    * @param pData3 Object
    * @return MsgObject
    */
   public static MsgObject getMsgObject(ClassLoader pClassLoader, String pId,
         Object pData1, Object pData2, Object pData3)
   {
      // Three-value form with a caller-chosen loader. Its packing is identical to the
      // default-loader version, with pData1, pData2 and pData3 at indexes 0, 1 and 2.
      Object[] data =
      { pData1, pData2, pData3 };
      // Like every overload, this one returns whatever getMO produces for the shared instance,
      // without further processing here.
      return mInst.getMO(pClassLoader, pId, data);
   }

}
