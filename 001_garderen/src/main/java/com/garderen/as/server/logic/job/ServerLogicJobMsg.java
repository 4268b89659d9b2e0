/*
 * Builds localized message objects for job-management errors and notices by handing a message key,
 * optional arguments and a class loader to the inherited getMO of one shared catalog instance.
 * Every static getMsgObject overload ends in that call. The plain forms resolve through the loader
 * that loaded this class, while the forms taking a ClassLoader use the one the caller gives.
 * Overloads for one to three arguments pack them into an array in parameter order, so callers such
 * as JobManagerFactory can pass ERR_JOB_MANAGER_NOT_FOUND with a single class name without
 * building the array themselves.
 */
package com.garderen.as.server.logic.job;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/*
 * Message catalog for the job management package.
 */
final public class ServerLogicJobMsg extends MsgCat
{
  /**
   * Fully qualified resource bundle name; it is the same text the shared instance passes to the
   * MsgCat constructor.
   */
  private static final String BUNDLE = "com.garderen.as.server.logic.job.ServerLogicJobMsg";
  /**
   * Package identifier handed to MsgCat alongside the bundle name when the shared instance is
   * created.
   */
  private static final int PACKAGE_ID = 366;


  /* Message keys.  PLEASE PUT NEW ONES AT THE BOTTOM */
  public static final String
    ERR_INVALID_JOBDEF                            = "1",
    INFO_NO_CONTENT_JOB                           = "2",
    ERR_UNAPPROVED_CONTENT_JOB                    = "3",
    ERR_JOB_SITE_ASSOC_NOT_FOUND                  = "4",
    ERR_INVALID_JOB_STATE                         = "5",
    ERR_JOB_MANAGER_NOT_FOUND                     = "6",
    ERR_JOB_NOT_FOUND                             = "7",
    ERR_OBTAINING_TARGET_STAGE                    = "8",
    ERR_DEPLOYMENT_PROGRAM_TASK_FAILED            = "9",
    INFO_JOB_REAPED                               = "10",
    ERR_JOB_REMOVE_DB_ERROR                       = "11",
    ERR_EJB_REMOTE_EXCEPTION                      = "12",
    ERR_UPDATE_DB_ERROR                           = "13",
    ERR_INSERT_STAGE_DB_ERROR                     = "14",
    ERR_DGNAMES_DB_ERROR                          = "15",
    ERR_UPDATE_STATE_DB_ERROR                     = "16",
    ERR_INSERT_DB_ERROR                           = "17",
    ERR_ASSOC_INSERT_DB_ERROR                     = "18",
    ERR_GETSITE_DB_ERROR                          = "19",
    ERR_GETSITEWF_DB_ERROR                        = "20",
    ERR_GETNOTAPPROVED                            = "21",
    ERR_JOB_DELETE                                = "22",
    ERR_JOB_LAUNCH                                = "23",
    ERR_JOB_FIND                                  = "24",
    ERR_JOB_ID                                    = "25",
    ERR_STAGEASSOC_REMOVE_DB_ERROR                = "26",
    ERR_STAGEASSOC_NOT_FOUND_ERROR                = "27",
    ERR_INVALID_UNDO_POSITION_ERROR               = "28",
    ERR_FIND_JOBS                                 = "29",
    ERR_FILTER_UNAPPROVED                         = "30",
    ERR_STAGE_EXISTS                              = "31",
    ERR_GET_LAST_STAGE_VISITED                    = "32",
    ERR_GET_SITE_STAGE_NAMES                      = "33",
    STAGE_NAME_INVALID                            = "34",
    NO_STAGES_FOUND                               = "35",
    ERR_SITE_FIND                                 = "36",
    ERR_GET_JOBIDS                                = "37",
    ERR_GET_PUBLISHED_STATUS                      = "38",
    ERR_GET_JOB_STATUS                            = "39",
    ERR_GET_STAGE_INFO                            = "40",
    ERR_GEN_INVALID_JOB                           = "41",
    ERR_WRONG_JOB_SITE_ID                         = "42",
    ERR_JOB_SITE_NOT_FOUND                        = "43",
    ERR_DB_JOB_VALIDATION                         = "44",
    ERR_JOB_CHAN_NOT_FOUND                        = "45",
    ERR_JOB_INVALID_TAXID                         = "46",
    ERR_JOB_ANC_APPROVAL                          = "47",
    ERR_DB_JOB_APPROVAL                           = "48",
    ERR_INTERNAL_BAD_STATUS                       = "49",
    ERR_JOB_NOT_OPEN                              = "50",
    ERR_CH_UNAPPROVED_ANC                         = "51",
    ERR_CI_UNAPPROVED_ANC                         = "52",
    ERR_IS_PUBLISHED                              = "53",
    ERR_SITE_UNAPPROVED                           = "54",
    ERR_INTERNAL_UNKNOWN_STATUS                   = "55",
    ERR_OBJECT_UNAPPROVED                         = "56",
    ERR_CSI_ANCESTOR_NULL                         = "57",
    ERR_GET_JOB_ITEMS                             = "58",
    ERR_REF_APPROVAL                              = "59",
    ERR_NO_APPROVED_PRIMARIES                     = "60",
    INFO_JOB_EXCLUSION                            = "61",
    ERR_GETTING_JOB_RESOURCE_INFO                 = "62",
    ERR_PRUNING_OBSOLETE_VERSIONS                 = "63",
    ERR_GET_JOB_SUMMARY                           = "64",
    ERR_QUERYING_SITE_WORKFLOW_DEF                = "65",
    ERR_INVALID_JOB                               = "66",
    TXT_SITE_EXCLUSION_RELATION                   = "67",
    TXT_ANCESTOR_CHANNEL_EXCLUSION_RELATION       = "68",
    ERR_INVALID_JOB_STATE_NOT_LAUNCHED            = "69",
    ERR_INVALID_JOB_STATE_NOT_RELEASED            = "70",
    ERR_INVALID_JOB_STATE_NOT_REAPED              = "71",
    ERR_INVALID_JOB_STATE_NOT_CANCELLED           = "72",
    ERR_INVALID_JOB_STATE_NOT_ABORTED             = "73",
    ERR_INVALID_JOB_STATE_NOT_KILLED              = "74",
    ERR_INVALID_JOB_STATE_NOT_INVALIDATED         = "75",
    ERR_INVALID_JOB_STATE_NOT_EXECUTED            = "76",
    ERR_INVALID_JOB_CONFLICTING_SITE              = "77",
    ERR_INTERNAL_BAD_EDGE                         = "78",
    ERR_INTERNAL_BATCH_FAILED                     = "79",
    ERR_JOB_INVALID_TYPE                          = "80",
    TXT_CI_SEED_EXCLUSION                         = "81",
    TXT_CHANNEL_CONTENT_EXCLUSION                 = "82",
    TXT_SUBCHANNEL_EXCLUSION                      = "83",
    TXT_SEED_CHANNEL_EXCLUSION                    = "84",
    TXT_TOP_CHANNEL_EXCLUSION                     = "85",
    ERR_JOB_ITEM_PRIMARY_REFERRER                 = "86",
    ERR_AMBIGUOUS_TIME_ELIGIBILITY_POLICY         = "87",
    ERR_STAGEINFO                                 = "88",
    ERR_JOB_STAGE_SPECIFIC_MISMATCH               = "89",
    ERR_STAGE_MANIFEST_UNPUBLISHDATE_RESET        = "90",
    ERR_STAGES_ITEM_PUBLISHED_TO                  = "91",
    ERR_STAGES_CHANNELS_ASSOCIATED_WITH           = "92",
    WARN_JOB_CREATION_DISABLED                    = "93",
    ERR_DB_ERROR                                  = "94",
    WARN_EXPIRED_PUBLISHED_ITEMS                  = "95",
    TXT_TRANSLATION_EXCLUSION                     = "96",
    ESCALATE_JOB_INELIGIBLE_OVERWRITES_ENABLED    = "97",
    ESCALATE_JOB_INELIGIBLE_NOT_WFCOMPLETED       = "98";
  /* end message keys */


  // by default, messages are looked up through this class's own class loader
  private static ServerLogicJobMsg mInst = new ServerLogicJobMsg(
                                                  26,
                                                  "com.garderen.as.server.logic.job.ServerLogicJobMsg",
                                                  PACKAGE_ID
                                                  );


  /**
   * Private, so the static field holding the shared catalog is the only place an instance is made;
   * all three values go straight to MsgCat.
   */
  private ServerLogicJobMsg(int productId, String bundleName, int packageId) {
    super(productId, bundleName, packageId);
  }
  /**
   * Use when the arguments are already in an array. Java picks the most specific overload, so an
   * argument whose static type is Object[] lands here rather than in the one-argument form, and
   * its elements are spread out instead of being wrapped as one value.
   */
  public static MsgObject getMsgObject(String key, Object[] args) {
    // The class is final, so getClass() on the shared instance is always ServerLogicJobMsg itself,
    // and this is the loader that loaded this catalog class.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  /**
   * For messages with no placeholders: passes a null argument array rather than an empty one.
   */
  public static MsgObject getMsgObject(String key) {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }
  /**
   * Wraps one value in a one-element array; a null arg still gives {null}, which differs from the
   * no-argument form's null array. JobManagerFactory uses this form with the package-qualified
   * manager class name.
   */
  public static MsgObject getMsgObject(String key, Object arg) {
    Object[] args = {arg};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  /**
   * Two values become {arg1, arg2}, kept in parameter order.
   */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
    Object[] args = {arg1, arg2};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }
  /**
   * Three values become {arg1, arg2, arg3}; messages needing more values must use the array form.
   */
  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * The loader-taking variants mirror the ones above but look the bundle up through the given
   * loader instead of this class's own.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
    return mInst.getMO(loader, key, args);
  }
  /**
   * No-argument form with a caller loader; like its twin it passes a null argument array.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    return mInst.getMO(loader, key, null);
  }
  /**
   * A single value is wrapped as {arg} and looked up through the given loader.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
    Object[] args = {arg};
    return mInst.getMO(loader, key, args);
  }
  /**
   * Packs {arg1, arg2} in order for lookup through the given loader.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
    Object[] args = {arg1, arg2};
    return mInst.getMO(loader, key, args);
  }
  /**
   * Packs {arg1, arg2, arg3} in order for lookup through the given loader.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = {arg1, arg2, arg3};
    return mInst.getMO(loader, key, args);
  }
}
