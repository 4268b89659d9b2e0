/*
 * Supplies localized message objects for workflow server messages, keyed by the numeric string
 * constants declared here. A single instance created when the class initializes carries product id
 * 7, the bundle name and package id 14 into MsgCat. Every static getMsgObject overload funnels
 * into that instance's getMO. The overloads differ only in how their arguments are packed into an
 * Object array, and in which class loader getMO receives: the one that loaded this class by
 * default, or one the caller passes in.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Final, with only a private constructor, so the instance held in mInst is the only one.
 */
public final class SWfPWSMsg extends MsgCat
{
  private static final String BUNDLE = "com.garderen.cms.server.wf.pws.SWfPWSMsg";
  private static final int PACKAGE_ID = 14;

  /**
   * Each key is a decimal string passed unchanged as the key argument to getMO; the values run
   * from "1" to "79", each used exactly once.
   */
  public static final String ERR_EJB_LOAD = "1";
  public static final String ERR_NO_PHYSICAL_REMOVE = "2";
  public static final String ERR_UNSUPPORTED_DATA_TYPE = "3";
  public static final String ERR_UNDEFINED_PARAMETER_NAME = "4";
  public static final String ERR_UNSUPPORTED_CLASS = "5";
  public static final String ERR_INVALID_PARAMETER = "6";
  public static final String ERR_MULTI_STEP_TASK = "7";
  public static final String ERR_NO_METHOD = "8";
  public static final String ERR_NO_ACTIVITY_CATEGORY = "9";
  public static final String ERR_NO_ASSIGNMENT = "10";
  public static final String ERR_READONLY_OUTPUT = "11";
  public static final String ERR_NOT_SUPPORTED = "12";
  public static final String ERR_DATABASE = "13";
  public static final String ERR_MULTI_MANAGERS = "14";
  public static final String ERR_NOT_FOUND = "15";
  public static final String ERR_UNKNOWN_RECORD_SOURCE = "16";
  public static final String ERR_INVALID_RECORD_KEY = "17";
  public static final String ERR_RECORD_DOES_NOT_EXIST = "18";
  public static final String ERR_PROG_NOT_REGISTERED = "19";
  public static final String ERR_XPDL_DEFINITION_VALIDATION_TRANSLATION_FAILED = "20";
  public static final String ERR_PWS_DEFINITION_IMPORT_FAILED = "21";
  public static final String ERR_ENGINE_DELEGATE_NOT_FOUND = "22";
  public static final String ERR_XPDL_HOST_OR_PORT_NOT_SET = "23";
  public static final String ERR_XPDL_PERFORMER_SUBTYPE_MISSING_ACTIVITY = "24";
  public static final String ERR_XPDL_PERFORMER_SUBTYPE_MISSING_PROCESS = "25";
  public static final String ERR_XPDL_PARAM_NAME_MISSING_ACTIVITY = "26";
  public static final String ERR_XPDL_PARAM_NAME_MISSING_PROCESS = "27";
  public static final String ERR_XPDL_NO_RESOURCE_MAPPING_FOR_ACTIVITTY_INPUT = "28";
  public static final String ERR_XPDL_MISSING_PROCESS_NAME = "29";
  public static final String WARN_EMAIL_ADDRESS_NOT_FOUND = "30";
  public static final String MAIL_HOST_NOT_FOUND = "31";
  public static final String ERROR_SENDING_EMAIL = "32";
  public static final String ERROR_RETRIEVING_PWS_INFO = "33";
  public static final String INFO_BEFORE_JNDI_LOOKUP = "34";
  public static final String INFO_AFTER_JNDI_LOOKUP = "35";
  public static final String REIMPORTING_PROGRAM_DEFINITION = "36";
  public static final String ERROR_TYPE_MISMATCH = "37";
  public static final String ERROR_NULL_PARAMETER = "38";
  public static final String ERROR_REFERENCE_DOES_NOT_EXIST = "39";
  public static final String ERROR_NUMERIC_VALUE_FORMAT = "40";
  public static final String ERROR_XPDL_NO_ACTIVITIES_FOUND = "41";
  public static final String ERROR_XPDL_UNRECOGNIZED_ACTIVITY = "42";
  public static final String ERROR_XPDL_LOOP_ACTIVITY_NOT_SUPPORTED = "43";
  public static final String ERROR_ENGINE_STARTUP_FAILED = "44";
  public static final String ERROR_ACTIVITY_INELIGIBLE = "45";
  public static final String ERROR_PROPERTY_NOT_FOUND = "46";
  public static final String ERROR_TASK_ALREADY_ACTIVATED = "47";
  public static final String ERROR_ACTIVITY_NOT_MANUAL = "48";
  /**
   * Occupies number 49 so the sequence from 1 to 79 has no gap; it carries no descriptive name.
   */
  public static final String RESERVED_49 = "49";
  public static final String INFO_PROCESS_DEFINITION_IMPORT = "50";
  public static final String INFO_PROCESS_DEFINITION_UNIMPORT = "51";
  public static final String INFO_PROGRAM_DEFINITION_IMPORT = "52";
  public static final String INFO_PROGRAM_DEFINITION_UNIMPORT = "53";
  public static final String INFO_PROCESS_INSTANCE_CREATED = "54";
  public static final String INFO_PROCESS_INSTANCE_STARTED = "55";
  public static final String INFO_PROCESS_INSTANCE_TERMINATED = "56";
  public static final String INFO_PROCESS_INSTANCE_SUSPENDED = "57";
  public static final String INFO_PROCESS_INSTANCE_RESUMED = "58";
  public static final String INFO_PROCESS_INSTANCE_PROCEEDED = "59";
  public static final String INFO_PROCESS_INSTANCE_REMOVED = "60";
  public static final String INFO_ASSIGNMENT_OFFERED = "61";
  public static final String INFO_ASSIGNMENT_ACCEPTED = "62";
  public static final String INFO_ASSIGNMENT_ALREADY_ACCEPTED = "63";
  public static final String INFO_ASSIGNMENT_DECLINED = "64";
  public static final String INFO_ASSIGNMENT_REASSIGNED = "65";
  public static final String INFO_TASK_ACTIVATED = "66";
  public static final String INFO_TASK_REACTIVATED = "67";
  public static final String INFO_TASK_PROCEEDED = "68";
  public static final String INFO_TASK_SUSPENDED = "69";
  public static final String INFO_TASK_RESUMED = "70";
  public static final String INFO_TASK_TERMINATED = "71";
  public static final String INFO_TASK_COMPLETED = "72";
  public static final String INFO_PROCESS_MANAGER_REMOVED = "73";
  public static final String ERR_INVALID_TYPE = "74";
  public static final String ERR_XPDL_TRANSLATION = "75";
  public static final String ERR_XPDL_TRANSLATION_NOT_FOUND = "76";
  public static final String ERR_XPDL_TRANSLATION_NOT_SUPPORTED = "77";
  public static final String MAIL_FROM_NOT_FOUND = "78";
  public static final String INFO_EMAIL_SENT = "79";

  /**
   * Created eagerly when the class initializes, so every static accessor below has an instance to
   * delegate to from its first call.
   */
  private static SWfPWSMsg mInst = new SWfPWSMsg(7, "com.garderen.cms.server.wf.pws.SWfPWSMsg", 14);

  /**
   * Private, so no code outside this class can create a second catalog with other ids.
   */
  private SWfPWSMsg(int productId, String bundleName, int packageId)
  {
    super(productId, bundleName, packageId);
  }

  /**
   * getMO receives the loader that loaded SWfPWSMsg, and args is passed as given, including null.
   */
  public static MsgObject getMsgObject(String key, Object[] args)
  {
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key)
  {
    // Passes null as the argument array, for messages that take no arguments.
    return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
  }

  public static MsgObject getMsgObject(String key, Object arg)
  {
    // Wraps the single value in a one-element array; for example getMsgObject(ERR_NOT_FOUND, name)
    // hands getMO the key "15" and the array {name}. A null arg still yields a one-element array
    // holding null, not a null array.
    Object[] args = { arg };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2)
  {
    // Array order follows parameter order, so arg1 fills index 0 and arg2 index 1.
    Object[] args = { arg1, arg2 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
  }

  /**
   * These loader overloads mirror the ones above, but the caller chooses which class loader getMO
   * receives instead of the one that loaded this class.
   */
  public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
  {
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key)
  {
    // Same as the no-argument form above, with a caller-chosen loader; args is null.
    return mInst.getMO(loader, key, null);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
  {
    Object[] args = { arg };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
  {
    Object[] args = { arg1, arg2 };
    return mInst.getMO(loader, key, args);
  }

  public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
  {
    Object[] args = { arg1, arg2, arg3 };
    return mInst.getMO(loader, key, args);
  }
}
