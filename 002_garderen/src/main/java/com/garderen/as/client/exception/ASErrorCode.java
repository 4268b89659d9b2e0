/*
 * Defines a fixed set of error codes as shared instances, each paired with an int value and a
 * short name, and maps thrown exceptions onto them. A static block fills two maps keyed by the int
 * value. One maps value to instance and is read by getInstance(int) and readResolve; the other
 * maps value to name and is read by toString through getStringValue. getInstance(Throwable) walks
 * an ordered chain of instanceof tests and returns the first matching code, falling back to
 * UNKNOWN. A code missing from either map makes its lookup throw IllegalArgumentException.
 */
package com.garderen.as.client.exception;

import com.garderen.cms.client.common.CMSException;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IVgnErrorCode;

import java.io.IOException;
import java.io.ObjectStreamException;
import java.lang.reflect.InvocationTargetException;
import java.rmi.RemoteException;
import java.util.HashMap;

import javax.ejb.EJBException;
import javax.ejb.FinderException;
import javax.naming.NamingException;

/**
 * The constructor is private, so new codes can only be declared inside this class. Each code is
 * spelled as three members: an int _VAL, a String _STR name and the instance itself.
 */
public final class ASErrorCode extends EnumObject implements ITranslatableConst, IVgnErrorCode {
  /**
   * Value 0 is also what getInstance(Throwable) returns for null or unmatched exceptions, and
   * toString renders it as "Error 0 (Unknown)".
   */
  public static final int UNKNOWN_VAL = 0;
  
  /**
   * The _STR fields are not read by this class; toString takes names from valStrMap, whose
   * literals repeat these values and must be kept in step with them.
   */
  public static final String UNKNOWN_STR = "Unknown";
  
  /**
   * The instance is built from the literal 0, not from UNKNOWN_VAL. The same holds for every
   * constant below, so changing a _VAL field alone changes neither the instance nor the map keys
   * in the static block.
   */
  public static final ASErrorCode UNKNOWN = new ASErrorCode(0);
  
  public static final int ILLEGAL_ACCESS_ERROR_VAL = 1;
  
  public static final String ILLEGAL_ACCESS_ERROR_STR = "IllegalAccess";
  
  public static final ASErrorCode ILLEGAL_ACCESS_ERROR = new ASErrorCode(1);
  
  public static final int NOSUCH_FIELD_ERROR_VAL = 2;
  
  public static final String NOSUCH_FIELD_ERROR_STR = "NoSuchField";
  
  public static final ASErrorCode NOSUCH_FIELD_ERROR = new ASErrorCode(2);
  
  public static final int NAMING_ERROR_VAL = 3;
  
  public static final String NAMING_ERROR_STR = "NamingError";
  
  public static final ASErrorCode NAMING_ERROR = new ASErrorCode(3);
  
  public static final int NOSUCH_METHOD_ERROR_VAL = 4;
  
  public static final String NOSUCH_METHOD_ERROR_STR = "NoSuchMethod";
  
  public static final ASErrorCode NOSUCH_METHOD_ERROR = new ASErrorCode(4);
  
  /**
   * Values are not declared in ascending order, since 3000 sits between 4 and 5. Declaration order
   * has no effect, because every lookup goes through the maps keyed by value.
   */
  public static final int NOT_IMPLEMENTED_VAL = 3000;
  
  public static final String NOT_IMPLEMENTED_STR = "NotImplemented";
  
  public static final ASErrorCode NOT_IMPLEMENTED = new ASErrorCode(3000);
  
  public static final int CLASS_NOT_FOUND_ERROR_VAL = 5;
  
  public static final String CLASS_NOT_FOUND_ERROR_STR = "ClassNotFound";
  
  public static final ASErrorCode CLASS_NOT_FOUND_ERROR = new ASErrorCode(5);
  
  public static final int IO_ERROR_VAL = 6;
  
  public static final String IO_ERROR_STR = "IOError";
  
  public static final ASErrorCode IO_ERROR = new ASErrorCode(6);
  
  public static final int INVOCATION_TARGET_ERROR_VAL = 7;
  
  public static final String INVOCATION_TARGET_ERROR_STR = "InvocationTargetError";
  
  public static final ASErrorCode INVOCATION_TARGET_ERROR = new ASErrorCode(7);
  
  public static final int DB_UPDATE_ERROR_VAL = 8;
  
  public static final String DB_UPDATE_ERROR_STR = "DBUpdateError";
  
  public static final ASErrorCode DB_UPDATE_ERROR = new ASErrorCode(8);
  
  /**
   * getInstance(Throwable) tests for RemoteException before IOException, so a RemoteException
   * yields this code rather than IO_ERROR.
   */
  public static final int REMOTE_ERROR_VAL = 9;
  
  public static final String REMOTE_ERROR_STR = "RemoteError";
  
  public static final ASErrorCode REMOTE_ERROR = new ASErrorCode(9);
  
  public static final int EJB_ERROR_VAL = 10;
  
  public static final String EJB_ERROR_STR = "EJBError";
  
  public static final ASErrorCode EJB_ERROR = new ASErrorCode(10);
  
  public static final int FINDER_ERROR_VAL = 11;
  
  public static final String FINDER_ERROR_STR = "FinderError";
  
  public static final ASErrorCode FINDER_ERROR = new ASErrorCode(11);
  
  public static final int CMS_ERROR_VAL = 12;
  
  public static final String CMS_ERROR_STR = "CMSException";
  
  public static final ASErrorCode CMS_ERROR = new ASErrorCode(12);
  
  public static final int MGD_OBJ_COMMIT_ERROR_VAL = 13;
  
  public static final String MGD_OBJ_COMMIT_ERROR_STR = "MOCommitError";
  
  public static final ASErrorCode MGD_OBJ_COMMIT_ERROR = new ASErrorCode(13);
  
  public static final int MGD_OBJ_REMOVE_ERROR_VAL = 14;
  
  public static final String MGD_OBJ_REMOVE_ERROR_STR = "MORemoveError";
  
  public static final ASErrorCode MGD_OBJ_REMOVE_ERROR = new ASErrorCode(14);
  
  public static final int MGD_OBJ_XML_ERROR_VAL = 15;
  
  public static final String MGD_OBJ_XML_ERROR_STR = "MOXMLError";
  
  public static final ASErrorCode MGD_OBJ_XML_ERROR = new ASErrorCode(15);
  
  public static final int AUTONOMY_ERROR_VAL = 16;
  
  public static final String AUTONOMY_ERROR_STR = "AutonomyError";
  
  public static final ASErrorCode AUTONOMY_ERROR = new ASErrorCode(16);
  
  public static final int INSTANTIATION_ERROR_VAL = 17;
  
  public static final String INSTANTIATION_ERROR_STR = "InstantiationError";
  
  public static final ASErrorCode INSTANTIATION_ERROR = new ASErrorCode(17);
  
  public static final int AUTHORIZATION_ERROR_VAL = 18;
  
  public static final String AUTHORIZATION_ERROR_STR = "AuthorizationError";
  
  public static final ASErrorCode AUTHORIZATION_ERROR = new ASErrorCode(18);
  
  public static final int CONFIG_ERROR_VAL = 19;
  
  public static final String CONFIG_ERROR_STR = "ConfigError";
  
  /**
   * Shared by two exception types: both ConfigException and ConfigRuntimeException map here in
   * getInstance(Throwable).
   */
  public static final ASErrorCode CONFIG_ERROR = new ASErrorCode(19);
  
  public static final int OBJECT_NOT_FOUND_ERROR_VAL = 20;
  
  public static final String OBJECT_NOT_FOUND_ERROR_STR = "NotFound";
  
  public static final ASErrorCode OBJECT_NOT_FOUND_ERROR = new ASErrorCode(20);
  
  public static final int MGD_OBJ_SNAPSHOT_ERROR_VAL = 21;
  
  public static final String MGD_OBJ_SNAPSHOT_ERROR_STR = "MOSnapshotError";
  
  public static final ASErrorCode MGD_OBJ_SNAPSHOT_ERROR = new ASErrorCode(21);
  
  public static final int MGD_OBJ_TOUCH_ERROR_VAL = 22;
  
  public static final String MGD_OBJ_TOUCH_ERROR_STR = "MOTouchError";
  
  public static final ASErrorCode MGD_OBJ_TOUCH_ERROR = new ASErrorCode(22);
  
  public static final int OBJECT_SNAPSHOT_OUTDATED_ERROR_VAL = 23;
  
  public static final String OBJECT_SNAPSHOT_OUTDATED_ERROR_STR = "SnapshotOutdated";
  
  public static final ASErrorCode OBJECT_SNAPSHOT_OUTDATED_ERROR = new ASErrorCode(23);
  
  public static final int REMOVE_ERROR_VAL = 24;
  
  public static final String REMOVE_ERROR_STR = "RemoveError";
  
  public static final ASErrorCode REMOVE_ERROR = new ASErrorCode(24);
  
  public static final int DB_ERROR_VAL = 25;
  
  public static final String DB_ERROR_STR = "DBError";
  
  public static final ASErrorCode DB_ERROR = new ASErrorCode(25);
  
  /**
   * Values fall in ranges such as 0 to 25, 500 to 503, 600 to 602, 800 to 801, 900 to 903 and 1000
   * to 1011. A new code needs a value not already used, because HashMap.put with a repeated key in
   * the static block would overwrite the earlier entry.
   */
  public static final int AS_SPF_ERROR_VAL = 15000;
  
  public static final String AS_SPF_ERROR_STR = "SPFError";
  
  public static final ASErrorCode AS_SPF_ERROR = new ASErrorCode(15000);
  
  public static final int MGD_OBJ_VAL_ERROR_VAL = 500;
  
  public static final String MGD_OBJ_VAL_ERROR_STR = "MOValidationError";
  
  public static final ASErrorCode MGD_OBJ_VAL_ERROR = new ASErrorCode(500);
  
  public static final int INVALID_PARAMETER_VAL = 501;
  
  public static final String INVALID_PARAMETER_STR = "InvalidParameter";
  
  public static final ASErrorCode INVALID_PARAMETER = new ASErrorCode(501);
  
  public static final int INVALID_SESSION_VAL = 502;
  
  public static final String INVALID_SESSION_STR = "InvalidSession";
  
  public static final ASErrorCode INVALID_SESSION = new ASErrorCode(502);
  
  public static final int INVALID_STATE_VAL = 503;
  
  public static final String INVALID_STATE_STR = "InvalidState";
  
  public static final ASErrorCode INVALID_STATE = new ASErrorCode(503);
  
  public static final int MGD_OBJ_PRE_DELETE_ERROR_VAL = 600;
  
  public static final String MGD_OBJ_PRE_DELETE_ERROR_STR = "MOPreDeleteError";
  
  public static final ASErrorCode MGD_OBJ_PRE_DELETE_ERROR = new ASErrorCode(600);
  
  public static final int MGD_OBJ_PRE_CREATE_ERROR_VAL = 601;
  
  public static final String MGD_OBJ_PRE_CREATE_ERROR_STR = "MOPreCreateError";
  
  public static final ASErrorCode MGD_OBJ_PRE_CREATE_ERROR = new ASErrorCode(601);
  
  public static final int MGD_OBJ_PRE_UPDATE_ERROR_VAL = 602;
  
  public static final String MGD_OBJ_PRE_UPDATE_ERROR_STR = "MOPreUpdateError";
  
  public static final ASErrorCode MGD_OBJ_PRE_UPDATE_ERROR = new ASErrorCode(602);
  
  public static final int AS_PERSISTOR_ERROR_VAL = 700;
  
  /**
   * The name includes a trailing period, which toString copies as is, giving "Error 700
   * (PersistorError.)".
   */
  public static final String AS_PERSISTOR_ERROR_STR = "PersistorError.";
  
  public static final ASErrorCode AS_PERSISTOR_ERROR = new ASErrorCode(700);
  
  public static final int TASK_UPDATE_VALIDATION_VAL = 800;
  
  public static final String TASK_UPDATE_VALIDATION_STR = "TaskUpdateValidation";
  
  public static final ASErrorCode TASK_UPDATE_VALIDATION = new ASErrorCode(800);
  
  public static final int TASK_INVALID_STATE_VAL = 801;
  
  public static final String TASK_INVALID_STATE_STR = "TaskInvalidStateException";
  
  public static final ASErrorCode TASK_INVALID_STATE = new ASErrorCode(801);
  
  public static final int WF_TASK_ERROR_VAL = 900;
  
  public static final String WF_TASK_ERROR_STR = "WFTaskError.";
  
  public static final ASErrorCode WF_TASK_ERROR = new ASErrorCode(900);
  
  public static final int WF_USER_ERROR_VAL = 901;
  
  public static final String WF_USER_ERROR_STR = "WFUserError.";
  
  public static final ASErrorCode WF_USER_ERROR = new ASErrorCode(901);
  
  public static final int WF_DEF_ERROR_VAL = 902;
  
  public static final String WF_DEF_ERROR_STR = "WFDefError.";
  
  public static final ASErrorCode WF_DEF_ERROR = new ASErrorCode(902);
  
  public static final int WF_PROCESS_ERROR_VAL = 903;
  
  public static final String WF_PROCESS_ERROR_STR = "WFProcessError.";
  
  public static final ASErrorCode WF_PROCESS_ERROR = new ASErrorCode(903);
  
  public static final int DAPI_UNAPPROVED_CONTENT_ERROR_VAL = 1000;
  
  public static final String DAPI_UNAPPROVED_CONTENT_ERROR_STR = "UnapprovedContentError.";
  
  public static final ASErrorCode DAPI_UNAPPROVED_CONTENT_ERROR = new ASErrorCode(1000);
  
  public static final int DAPI_JOB_SITE_ASSOC_NOT_FOUND_ERROR_VAL = 1001;
  
  public static final String DAPI_JOB_SITE_ASSOC_NOT_FOUND_ERROR_STR = "JobSiteAssocNotFoundError.";
  
  public static final ASErrorCode DAPI_JOB_SITE_ASSOC_NOT_FOUND_ERROR = new ASErrorCode(1001);
  
  public static final int DAPI_INVALID_JOB_STATE_ERROR_VAL = 1002;
  
  public static final String DAPI_INVALID_JOB_STATE_ERROR_STR = "InvalidJobStateError.";
  
  public static final ASErrorCode DAPI_INVALID_JOB_STATE_ERROR = new ASErrorCode(1002);
  
  public static final int DAPI_JOBMANAGER_NOT_FOUND_ERROR_VAL = 1003;
  
  public static final String DAPI_JOBMANAGER_NOT_FOUND_ERROR_STR = "JobManagerNotFoundError.";
  
  public static final ASErrorCode DAPI_JOBMANAGER_NOT_FOUND_ERROR = new ASErrorCode(1003);
  
  public static final int DAPI_UNDO_JOB_ORDER_ERROR_VAL = 1004;
  
  public static final String DAPI_UNDO_JOB_ORDER_ERROR_STR = "UndoJobOrderError.";
  
  public static final ASErrorCode DAPI_UNDO_JOB_ORDER_ERROR = new ASErrorCode(1004);
  
  public static final int DAPI_FAILED_APPROVAL_POLICY_ERROR_VAL = 1005;
  
  public static final String DAPI_FAILED_APPROVAL_POLICY_ERROR_STR = "FailedApprovalPolicyError.";
  
  public static final ASErrorCode DAPI_FAILED_APPROVAL_POLICY_ERROR = new ASErrorCode(1005);
  
  public static final int DAPI_JOB_NOT_FOUND_ERROR_VAL = 1006;
  
  public static final String DAPI_JOB_NOT_FOUND_ERROR_STR = "JobNotFound.";
  
  public static final ASErrorCode DAPI_JOB_NOT_FOUND_ERROR = new ASErrorCode(1006);
  
  public static final int DAPI_JOB_VALIDATION_ERROR_VAL = 1007;
  
  public static final String DAPI_JOB_VALIDATION_ERROR_STR = "JobValidation";
  
  public static final ASErrorCode DAPI_JOB_VALIDATION_ERROR = new ASErrorCode(1007);
  
  public static final int DAPI_DB_ERROR_VAL = 1008;
  
  public static final String DAPI_DB_ERROR_STR = "JobValidation";
  
  public static final ASErrorCode DAPI_DB_ERROR = new ASErrorCode(1008);
  
  public static final int DAPI_PUBLISH_POLICY_VIOLATION_VAL = 1009;
  
  public static final String DAPI_PUBLISH_POLICY_VIOLATION_STR = "PublishPolicyViolation";
  
  public static final ASErrorCode DAPI_PUBLISH_POLICY_VIOLATION = new ASErrorCode(1009);
  
  public static final int DAPI_JOB_INTERNAL_ERROR_VAL = 1010;
  
  public static final String DAPI_JOB_INTERNAL_ERROR_STR = "JobInternalError";
  
  public static final ASErrorCode DAPI_JOB_INTERNAL_ERROR = new ASErrorCode(1010);
  
  public static final int DAPI_JOB_CREATION_SAFE_VIOLATION_VAL = 1011;
  
  public static final String DAPI_JOB_CREATION_SAFE_VIOLATION_STR = "JobCreationSafeViolation";
  
  public static final ASErrorCode DAPI_JOB_CREATION_SAFE_VIOLATION = new ASErrorCode(1011);
  
  public static final int XSD_VALIDATION_VAL = 1100;
  
  public static final String XSD_VALIDATION_STR = "XSDValidation";
  
  public static final ASErrorCode XSD_VALIDATION = new ASErrorCode(1100);
  
  public static final int NO_STRUCTURAL_CHANGES_VAL = 1200;
  
  public static final String NO_STRUCTURAL_CHANGES_STR = "NoStructuralChanges";
  
  public static final ASErrorCode NO_STRUCTURAL_CHANGES = new ASErrorCode(1200);
  
  public static final int NO_STRUCTURAL_CHANGES_WHILE_SYNCHING_VAL = 1201;
  
  public static final String NO_STRUCTURAL_CHANGES_WHILE_SYNCHING_STR = "NoStructuralChangesWhileSynching";
  
  public static final ASErrorCode NO_STRUCTURAL_CHANGES_WHILE_SYNCHING = new ASErrorCode(1201);
  
  public static final int NO_STRUCTURAL_CHANGES_IMPACT_UNKNOWN_VAL = 1202;
  
  public static final String NO_STRUCTURAL_CHANGES_IMPACT_UNKNOWN_STR = "NoStructuralChangesImpactUnknown";
  
  public static final ASErrorCode NO_STRUCTURAL_CHANGES_IMPACT_UNKNOWN = new ASErrorCode(1202);
  
  public static final int SEARCH_VAL = 1300;
  
  public static final String SEARCH_STR = "Search";
  
  public static final ASErrorCode SEARCH = new ASErrorCode(1300);
  
  public static final int ARCHIVE_VAL = 1400;
  
  public static final String ARCHIVE_STR = "Archive";
  
  /**
   * SEARCH and ARCHIVE are the last declared and are also the last entries in both put lists of
   * the static block, which is where a newly added code needs its two registrations.
   */
  public static final ASErrorCode ARCHIVE = new ASErrorCode(1400);
  
  /**
   * Maps a numeric value back to its shared instance through valObjMap; the freshly boxed key
   * matches because Integer equality compares values, not identity. For example, getInstance(1009)
   * returns DAPI_PUBLISH_POLICY_VIOLATION, while getInstance(26) finds no entry and throws with
   * the message "Invalid value: 26".
   */
  public static ASErrorCode getInstance(int val) throws IllegalArgumentException {
    ASErrorCode returnVal = (ASErrorCode)valObjMap.get(new Integer(val));
    // A null result means the value was never registered in the static block; no default code such
    // as UNKNOWN is substituted.
    if (returnVal == null)
      throw new IllegalArgumentException("Invalid value: " + val); 
    return returnVal;
  }
  
  /**
   * Classifies a throwable by its own runtime class only; the cause chain is never examined. A
   * RuntimeException wrapping an IOException yields UNKNOWN, while an InvocationTargetException
   * yields INVOCATION_TARGET_ERROR whatever it wraps.
   */
  public static ASErrorCode getInstance(Throwable ex) {
    // A null argument is not treated as an error; it returns UNKNOWN instead of throwing.
    if (ex == null)
      return UNKNOWN; 
    // Tests run top to bottom and the first match wins, so where one exception type extends
    // another, the more specific test has to come first.
    if (ex instanceof InvocationTargetException)
      return INVOCATION_TARGET_ERROR; 
    if (ex instanceof ClassNotFoundException)
      return CLASS_NOT_FOUND_ERROR; 
    if (ex instanceof NoSuchFieldException)
      return NOSUCH_FIELD_ERROR; 
    if (ex instanceof NoSuchMethodException)
      return NOSUCH_METHOD_ERROR; 
    // RemoteException is a subclass of IOException, so this check must stay above the IOException
    // test; placed below it, remote failures would be reported as IO_ERROR.
    if (ex instanceof RemoteException)
      return REMOTE_ERROR; 
    if (ex instanceof IllegalAccessException)
      return ILLEGAL_ACCESS_ERROR; 
    if (ex instanceof NamingException)
      return NAMING_ERROR; 
    // Matches every remaining IOException subtype that was not caught by the RemoteException test
    // above.
    if (ex instanceof IOException)
      return IO_ERROR; 
    // EJBException is unchecked, so it can reach this method from calls that declare no
    // exceptions.
    if (ex instanceof EJBException)
      return EJB_ERROR; 
    if (ex instanceof FinderException)
      return FINDER_ERROR; 
    if (ex instanceof CMSException)
      return CMS_ERROR; 
    if (ex instanceof InstantiationException)
      return INSTANTIATION_ERROR; 
    if (ex instanceof AuthorizationException)
      return AUTHORIZATION_ERROR; 
    // The checked and the unchecked config exceptions both collapse to the single CONFIG_ERROR
    // code.
    if (ex instanceof ConfigException)
      return CONFIG_ERROR; 
    if (ex instanceof ConfigRuntimeException)
      return CONFIG_ERROR; 
    // Any other throwable falls through to UNKNOWN. Codes such as DB_ERROR or INVALID_PARAMETER
    // are never produced here and must be picked explicitly by the caller, for example through
    // getInstance(int).
    return UNKNOWN;
  }
  
  /**
   * Used only as the initial capacity of the two maps. A HashMap grows as entries are added, so
   * this value does not limit how many codes can be registered.
   */
  protected static final int PROP_COUNT = 55;
  
  /**
   * Value-to-instance lookup. Static fields initialize in textual order, so this map is created
   * after every constant above already exists. The static block at the end then fills it, and
   * nothing else in the class writes to it.
   */
  private static HashMap valObjMap = new HashMap(55);
  
  /**
   * Value-to-name lookup used only by getStringValue; it is filled in the same static block as
   * valObjMap and uses the same keys.
   */
  private static HashMap valStrMap = new HashMap(55);
  
  /**
   * Instances are created only by the constant declarations above. The constructor does not
   * register anything in the maps, which matters because the maps are created after the constants
   * that call it; touching them here would meet a null field.
   */
  private ASErrorCode(int val) {
    super(val);
  }
  
  // Keeps the shared constant instances unique after deserialization.
  public Object readResolve() throws ObjectStreamException {
    // The value is resolved through valObjMap. A stream carrying a value with no registered code
    // therefore throws IllegalArgumentException from getInstance instead of yielding a new,
    // unshared instance.
    return getInstance(this._val);
  }
  
  /**
   * Produces "Error <value> (<name>)", for example "Error 20 (NotFound)" for
   * OBJECT_NOT_FOUND_ERROR. Because it calls getStringValue, a code with no valStrMap entry makes
   * toString itself throw, which can surface in logging or string concatenation.
   */
  public String toString() {
    StringBuffer buf = new StringBuffer();
    buf.append("Error ");
    // Prints the numeric value read back from the superclass field, so two codes sharing a name
    // still differ here by number.
    buf.append(this._val);
    buf.append(" (");
    buf.append(getStringValue());
    buf.append(")");
    return buf.toString();
  }
  
  /**
   * Looks up the name by value rather than reading a _STR field, since an instance holds no name
   * of its own. Throws IllegalArgumentException when the value was never put into valStrMap.
   */
  private String getStringValue() {
    String returnVal = (String)valStrMap.get(new Integer(this._val));
    if (returnVal == null)
      throw new IllegalArgumentException("Invalid value: " + this._val); 
    return returnVal;
  }
  
  static {
    // Runs after every constant and both maps exist, because static initializers execute in
    // textual order. Each code needs one entry here and one in the name list below, under the same
    // literal value; leaving one out makes getInstance(int) or toString throw for that code.
    valObjMap.put(new Integer(700), AS_PERSISTOR_ERROR);
    valObjMap.put(new Integer(15000), AS_SPF_ERROR);
    valObjMap.put(new Integer(18), AUTHORIZATION_ERROR);
    valObjMap.put(new Integer(16), AUTONOMY_ERROR);
    valObjMap.put(new Integer(5), CLASS_NOT_FOUND_ERROR);
    valObjMap.put(new Integer(12), CMS_ERROR);
    valObjMap.put(new Integer(19), CONFIG_ERROR);
    valObjMap.put(new Integer(1008), DAPI_DB_ERROR);
    valObjMap.put(new Integer(1005), DAPI_FAILED_APPROVAL_POLICY_ERROR);
    valObjMap.put(new Integer(1002), DAPI_INVALID_JOB_STATE_ERROR);
    valObjMap.put(new Integer(1006), DAPI_JOB_NOT_FOUND_ERROR);
    valObjMap.put(new Integer(1001), DAPI_JOB_SITE_ASSOC_NOT_FOUND_ERROR);
    valObjMap.put(new Integer(1007), DAPI_JOB_VALIDATION_ERROR);
    valObjMap.put(new Integer(1003), DAPI_JOBMANAGER_NOT_FOUND_ERROR);
    valObjMap.put(new Integer(1000), DAPI_UNAPPROVED_CONTENT_ERROR);
    valObjMap.put(new Integer(1004), DAPI_UNDO_JOB_ORDER_ERROR);
    valObjMap.put(new Integer(1009), DAPI_PUBLISH_POLICY_VIOLATION);
    valObjMap.put(new Integer(1010), DAPI_JOB_INTERNAL_ERROR);
    valObjMap.put(new Integer(1011), DAPI_JOB_CREATION_SAFE_VIOLATION);
    valObjMap.put(new Integer(25), DB_ERROR);
    valObjMap.put(new Integer(8), DB_UPDATE_ERROR);
    valObjMap.put(new Integer(10), EJB_ERROR);
    valObjMap.put(new Integer(11), FINDER_ERROR);
    valObjMap.put(new Integer(1), ILLEGAL_ACCESS_ERROR);
    valObjMap.put(new Integer(17), INSTANTIATION_ERROR);
    valObjMap.put(new Integer(501), INVALID_PARAMETER);
    valObjMap.put(new Integer(502), INVALID_SESSION);
    valObjMap.put(new Integer(503), INVALID_STATE);
    valObjMap.put(new Integer(7), INVOCATION_TARGET_ERROR);
    valObjMap.put(new Integer(6), IO_ERROR);
    valObjMap.put(new Integer(13), MGD_OBJ_COMMIT_ERROR);
    valObjMap.put(new Integer(601), MGD_OBJ_PRE_CREATE_ERROR);
    valObjMap.put(new Integer(600), MGD_OBJ_PRE_DELETE_ERROR);
    valObjMap.put(new Integer(602), MGD_OBJ_PRE_UPDATE_ERROR);
    valObjMap.put(new Integer(14), MGD_OBJ_REMOVE_ERROR);
    valObjMap.put(new Integer(21), MGD_OBJ_SNAPSHOT_ERROR);
    valObjMap.put(new Integer(22), MGD_OBJ_TOUCH_ERROR);
    valObjMap.put(new Integer(500), MGD_OBJ_VAL_ERROR);
    valObjMap.put(new Integer(15), MGD_OBJ_XML_ERROR);
    valObjMap.put(new Integer(3), NAMING_ERROR);
    valObjMap.put(new Integer(2), NOSUCH_FIELD_ERROR);
    valObjMap.put(new Integer(4), NOSUCH_METHOD_ERROR);
    valObjMap.put(new Integer(3000), NOT_IMPLEMENTED);
    valObjMap.put(new Integer(20), OBJECT_NOT_FOUND_ERROR);
    valObjMap.put(new Integer(23), OBJECT_SNAPSHOT_OUTDATED_ERROR);
    valObjMap.put(new Integer(9), REMOTE_ERROR);
    valObjMap.put(new Integer(24), REMOVE_ERROR);
    valObjMap.put(new Integer(801), TASK_INVALID_STATE);
    valObjMap.put(new Integer(800), TASK_UPDATE_VALIDATION);
    // Registering 0 lets getInstance(0), and readResolve of a deserialized UNKNOWN, return the
    // shared UNKNOWN instance.
    valObjMap.put(new Integer(0), UNKNOWN);
    valObjMap.put(new Integer(902), WF_DEF_ERROR);
    valObjMap.put(new Integer(903), WF_PROCESS_ERROR);
    valObjMap.put(new Integer(900), WF_TASK_ERROR);
    valObjMap.put(new Integer(901), WF_USER_ERROR);
    valObjMap.put(new Integer(1100), XSD_VALIDATION);
    valObjMap.put(new Integer(1200), NO_STRUCTURAL_CHANGES);
    valObjMap.put(new Integer(1201), NO_STRUCTURAL_CHANGES_WHILE_SYNCHING);
    valObjMap.put(new Integer(1202), NO_STRUCTURAL_CHANGES_IMPACT_UNKNOWN);
    valObjMap.put(new Integer(1300), SEARCH);
    valObjMap.put(new Integer(1400), ARCHIVE);
    // Names for toString. Each key here must match a key in valObjMap above, or codes will resolve
    // as instances but fail when printed.
    valStrMap.put(new Integer(700), "PersistorError.");
    valStrMap.put(new Integer(15000), "SPFError");
    valStrMap.put(new Integer(18), "AuthorizationError");
    valStrMap.put(new Integer(16), "AutonomyError");
    valStrMap.put(new Integer(5), "ClassNotFound");
    valStrMap.put(new Integer(12), "CMSException");
    valStrMap.put(new Integer(19), "ConfigError");
    valStrMap.put(new Integer(1008), "JobValidation");
    valStrMap.put(new Integer(1005), "FailedApprovalPolicyError.");
    valStrMap.put(new Integer(1002), "InvalidJobStateError.");
    valStrMap.put(new Integer(1006), "JobNotFound.");
    valStrMap.put(new Integer(1001), "JobSiteAssocNotFoundError.");
    valStrMap.put(new Integer(1007), "JobValidation");
    valStrMap.put(new Integer(1003), "JobManagerNotFoundError.");
    valStrMap.put(new Integer(1000), "UnapprovedContentError.");
    valStrMap.put(new Integer(1004), "UndoJobOrderError.");
    valStrMap.put(new Integer(1009), "PublishPolicyViolation");
    valStrMap.put(new Integer(1010), "JobInternalError");
    valStrMap.put(new Integer(1011), "JobCreationSafeViolation");
    valStrMap.put(new Integer(25), "DBError");
    valStrMap.put(new Integer(8), "DBUpdateError");
    valStrMap.put(new Integer(10), "EJBError");
    valStrMap.put(new Integer(11), "FinderError");
    valStrMap.put(new Integer(1), "IllegalAccess");
    valStrMap.put(new Integer(17), "InstantiationError");
    valStrMap.put(new Integer(501), "InvalidParameter");
    valStrMap.put(new Integer(502), "InvalidSession");
    valStrMap.put(new Integer(503), "InvalidState");
    valStrMap.put(new Integer(7), "InvocationTargetError");
    valStrMap.put(new Integer(6), "IOError");
    valStrMap.put(new Integer(13), "MOCommitError");
    valStrMap.put(new Integer(601), "MOPreCreateError");
    valStrMap.put(new Integer(600), "MOPreDeleteError");
    valStrMap.put(new Integer(602), "MOPreUpdateError");
    valStrMap.put(new Integer(14), "MORemoveError");
    valStrMap.put(new Integer(21), "MOSnapshotError");
    valStrMap.put(new Integer(22), "MOTouchError");
    valStrMap.put(new Integer(500), "MOValidationError");
    valStrMap.put(new Integer(15), "MOXMLError");
    valStrMap.put(new Integer(3), "NamingError");
    valStrMap.put(new Integer(2), "NoSuchField");
    valStrMap.put(new Integer(4), "NoSuchMethod");
    valStrMap.put(new Integer(3000), "NotImplemented");
    valStrMap.put(new Integer(20), "NotFound");
    valStrMap.put(new Integer(23), "SnapshotOutdated");
    valStrMap.put(new Integer(9), "RemoteError");
    valStrMap.put(new Integer(24), "RemoveError");
    valStrMap.put(new Integer(801), "TaskInvalidStateException");
    valStrMap.put(new Integer(800), "TaskUpdateValidation");
    valStrMap.put(new Integer(0), "Unknown");
    valStrMap.put(new Integer(902), "WFDefError.");
    valStrMap.put(new Integer(903), "WFProcessError.");
    valStrMap.put(new Integer(900), "WFTaskError.");
    valStrMap.put(new Integer(901), "WFUserError.");
    valStrMap.put(new Integer(1100), "XSDValidation");
    valStrMap.put(new Integer(1200), "NoStructuralChanges");
    valStrMap.put(new Integer(1201), "NoStructuralChangesWhileSynching");
    valStrMap.put(new Integer(1202), "NoStructuralChangesImpactUnknown");
    valStrMap.put(new Integer(1300), "Search");
    // Last registration. Once this block finishes, both maps hold their full contents and are only
    // read from then on.
    valStrMap.put(new Integer(1400), "Archive");
  }
}
