package com.garderen.as.client.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * The AlarmMsg class contains string constants that serve as message keys for
 * the messages defined in the AlarmMsg bundle.
 */
public final class AlarmMsg extends MsgCat {

  private static final String BUNDLE = "com.garderen.as.client.common.AlarmMsg";
  private static final int PACKAGE_ID = 400;

  /**
   * Keys 1 to 4 are the same strings as in AlarmLevelMsg. They resolve against a different bundle
   * and package id, so the two sets do not collide.
   */
  public static final String INACTIVE = "1";

  public static final String INFORMATION = "2";

  public static final String WARNING = "3";

  public static final String ERROR = "4";

  /**
   * The numbers are not contiguous. A new key needs a number not used here, because reusing one
   * would make two constants select the same message.
   */
  public static final String EMAIL_CREATE_SUBJECT = "5";

  public static final String EMAIL_UPDATE_SUBJECT = "6";

  public static final String EMAIL_DELETE_SUBJECT = "7";

  public static final String PUBLISH = "11";

  public static final String ENDPOINT = "12";

  public static final String RESOURCE = "13";

  public static final String AUTOPUBLISH = "14";

  public static final String JOB = "15";

  public static final String PUBLISH_ENDPOINT_STATE = "20";

  public static final String PUBLISH_ENDPOINT_STOPPED_LEVEL = "21";

  public static final String PUBLISH_ENDPOINT_STANDBY_LEVEL = "22";

  public static final String PUBLISH_ENDPOINT_SUSPENDED_LEVEL = "23";

  public static final String PUBLISH_ENDPOINT_NOT_RESPONDING_LEVEL = "24";

  public static final String PUBLISH_ENDPOINT_WAITING_LEVEL = "25";

  public static final String PUBLISH_ENDPOINT_DISCONNECTED_LEVEL = "26";

  public static final String PUBLISH_RESOURCE_JOB_GC_THRESHOLD = "30";

  public static final String PUBLISH_RESOURCE_JOB_GC_THRESHOLD_LEVEL = "31";

  public static final String PUBLISH_JOB_CREATION_DISABLED = "32";

  public static final String PUBLISH_JOB_CREATION_DISABLED_LEVEL = "33";

  public static final String PUBLISH_JOB_COMPLETION_EVENT_RESIDUAL_THRESHOLD = "34";

  public static final String AUTOJOB_CREATION_DISABLED = "35";

  public static final String AUTOJOB_CREATION_DISABLED_LEVEL = "36";

  public static final String AUTOPUBLISH_FAILED_ITEMS_THESHOLD = "40";

  public static final String AUTOPUBLISH_FAILED_JOBS_THESHOLD = "41";

  public static final String SYSTEM_STARTED = "42";

  public static final String SYSTEM_STARTED_LEVEL = "43";

  public static final String SYSTEM_STOPPED = "44";

  public static final String SYSTEM_STOPPED_LEVEL = "45";

  public static final String CONTENT_TYPE_EVOLUTION = "46";

  public static final String CONTENT_TYPE_EVOLUTION_LEVEL = "47";

  public static final String SETTING_CHANGED = "48";

  public static final String OMNIBUS_OP_STARTED = "49";

  public static final String OMNIBUS_OP_COMPLETED = "50";

  public static final String OMNIBUS_OP_COMPLETED_WITH_FAILURES = "51";

  public static final String OMNIBUS_OP_ABORTED = "52";

  public static final String OMNIBUS_OP_ABANDONED = "53";

  public static final String OMNIBUS_OP_RESTARTED = "54";

  public static final String OMNIBUS_OP_STOPPED = "55";

  public static final String CT_CHANGEPENDING_OVERRIDE = "56";

  public static final String METRIC = "57";

  public static final String COUNTER_METRIC = "58";

  public static final String DIAGNOSTIC_UNDETERMINED = "59";

  public static final String METRIC_UNDETERMINED = "60";

  public static final String DIAGNOSTIC = "61";

  public static final String SUBSYSTEM_DISABLED = "62";

  public static final String DIAGNOSTIC_WARNING = "63";

  public static final String EVENT_AUDIT_INIT = "64";

  public static final String EVENT_AUDIT_DISPATCH = "65";

  public static final String UPDATE_FAILURE = "66";

  public static final String CONTENT_TYPE_CHANGE_PENDING = "67";
  /**
   * This is the highest key in use. New keys continue after it.
   */
  public static final String CONTENT_TYPE_CHANGE_PENDING_LEVEL = "68";

  /**
   * the single instance.
   */
  private static AlarmMsg mInst = new AlarmMsg(26, BUNDLE, PACKAGE_ID);

  /**
   * The AlarmMsg constructor is private to enforce singleton behavior (single
   * instance).
   * 
   * @param productId
   *          product id
   * @param bundleName
   *          name of the resource bundle containing messages for keys
   * @param packageId
   *          package id
   */
  private AlarmMsg(int productId, String bundleName, int packageId) {
    // Runs only once, when mInst is initialized. The class keeps a single instance.
    super(productId, bundleName, packageId);

  }

  /**
   * Get a message object instance given a message key and arguments.
   * 
   * @param key
   *          message key
   * @param args
   *          message arguments
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument and its message arguments.
   */
  public static MsgObject getMsgObject(String key, Object[] args) {
    // Alarm.getMsgObject reaches this overload, since a String[] is an Object[]. Each element
    // becomes one argument. For example, key "12" with {"a"} builds message "12" with the single
    // argument "a".
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Get a message object instance given a message key without arguments.
   * 
   * @param key
   *          message key
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument.
   */
  public static MsgObject getMsgObject(String key) {
    // Passes a null argument array, which differs from a one-element array holding null.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  /**
   * Get a message object instance given a message key and one argument.
   * 
   * @param key
   *          message key
   * @param arg
   *          single message argument
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument and its message arguments.
   */

  public static MsgObject getMsgObject(String key, Object arg) {
    // A null arg gives one null argument here. An array passed as arg instead selects the array
    // overload, which is more specific.
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Get a message object instance given a message key and two arguments.
   * 
   * @param key
   *          message key
   * @param arg1
   *          first message argument
   * @param arg2
   *          second message argument
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument and its message arguments.
   */

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
    // The arguments keep their order, so arg1 fills the first placeholder and arg2 the second.
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Get a message object instance given a message key and three arguments.
   * 
   * @param key
   *          message key
   * @param arg1
   *          first message argument
   * @param arg2
   *          second message argument
   * @param arg3
   *          third message argument
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument and its message arguments.
   */

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
    // Three is the largest fixed-arity form, the same as Alarm.MAX_ARGUMENTS. Longer lists must go
    // through the array overload.
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * Get a message object instance using the specified classloader for the
   * message lookup.
   * 
   * @param loader
   *          classloader to be used
   * @param key
   *          message key
   * @param args
   *          message arguments
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument and its message arguments.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
    // Uses the given loader for the bundle lookup in place of this class's own.
    return mInst.getMO(loader, key, args);
  }

  /**
   * Get a message object instance using the specified classloader for the
   * message lookup.
   * 
   * @param loader
   *          classloader to be used
   * @param key
   *          message key
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key) {
    // Passes a null argument array with the given loader.
    return mInst.getMO(loader, key, null);
  }

  /**
   * Get a message object instance using the specified classloader for the
   * message lookup.
   * 
   * @param loader
   *          classloader to be used
   * @param key
   *          message key
   * @param arg
   *          single message argument
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument and its message arguments.
   */

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
    // A null arg gives one null argument, just as in the overload without a loader.
    Object[] args = { arg };
    return mInst.getMO(loader, key, args);
  }

  /**
   * Get a message object instance using the specified classloader for the
   * message lookup.
   * 
   * @param loader
   *          classloader to be used
   * @param key
   *          message key
   * @param arg1
   *          first message argument
   * @param arg2
   *          second message argument
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument and its message arguments.
   */

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }

  /**
   * Get a message object instance using the specified classloader for the
   * message lookup.
   * 
   * @param loader
   *          classloader to be used
   * @param key
   *          message key
   * @param arg1
   *          first message argument
   * @param arg2
   *          second message argument
   * @param arg3
   *          third message argument
   * @return MsgObject message object instance composed from the message string
   *         identified by the key argument and its message arguments.
   */

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }

}
