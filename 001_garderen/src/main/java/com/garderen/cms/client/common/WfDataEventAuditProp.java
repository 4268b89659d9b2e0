package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * Properties of a process data event.
 */
public final class WfDataEventAuditProp
   extends    EnumObject
   implements ITranslatableConst, IObjectProp {

  /**
   * Date and time when event occurred.
   */
  public static final int                     TIMESTAMP_VAL       =  0;

  /**
   * Date and time when event occurred.
   */
  public static final String                  TIMESTAMP_STR       = "timestamp";

  /**
   * Date and time when event occurred.
   */
  public static final WfDataEventAuditProp
                                              TIMESTAMP           = new WfDataEventAuditProp(TIMESTAMP_VAL);

  /**
   * Type of event.
   */
  public static final int                     EVENT_TYPE_VAL      =  1;

  /**
   * Type of event.
   */
  public static final String                  EVENT_TYPE_STR      = "eventType";

  /**
   * Type of event.
   */
  public static final WfDataEventAuditProp
                                              EVENT_TYPE          = new WfDataEventAuditProp(EVENT_TYPE_VAL);

  /**
   * Identifier of activity.
   */
  public static final int                     ACTIVITY_ID_VAL     =  2;

  /**
   * Identifier of activity.
   */
  public static final String                  ACTIVITY_ID_STR     = "activityId";

  /**
   * Identifier of activity.
   */
  public static final WfDataEventAuditProp
                                              ACTIVITY_ID         = new WfDataEventAuditProp(ACTIVITY_ID_VAL);

  /**
   * Name of activity.
   */
  public static final int                     ACTIVITY_NAME_VAL   =  3;

  /**
   * Name of activity.
   */
  public static final String                  ACTIVITY_NAME_STR   = "activityName";

  /**
   * Name of activity.
   */
  public static final WfDataEventAuditProp
                                              ACTIVITY_NAME       = new WfDataEventAuditProp(ACTIVITY_NAME_VAL);

  /**
   * Category of activity.
   */
  public static final int                     ACTIVITY_CATEGORY_VAL = 4;

  /**
   * Category of activity.
   */
  public static final String                  ACTIVITY_CATEGORY_STR = "activityCategory";

  /**
   * Category of activity.
   */
  public static final WfDataEventAuditProp
                                              ACTIVITY_CATEGORY     = new WfDataEventAuditProp(ACTIVITY_CATEGORY_VAL);

  /**
   * Identifier of process instance.
   */
  public static final int                     PROCESS_ID_VAL      =  5;

  /**
   * Identifier of process instance.
   */
  public static final String                  PROCESS_ID_STR      = "processId";

  /**
   * Identifier of process instance.
   */
  public static final WfDataEventAuditProp
                                              PROCESS_ID          = new WfDataEventAuditProp(PROCESS_ID_VAL);

  /**
   * Name of process instance.
   */
  public static final int                     PROCESS_NAME_VAL    =  6;

  /**
   * Name of process instance.
   */
  public static final String                  PROCESS_NAME_STR    = "processName";

  /**
   * Name of process instance.
   */
  public static final WfDataEventAuditProp
                                              PROCESS_NAME        = new WfDataEventAuditProp(PROCESS_NAME_VAL);

  /**
   * Id of responsible process manager.
   */
  public static final int                     PROCESS_MGR_ID_VAL  =  7;

  /**
   * Id of responsible process manager.
   */
  public static final String                  PROCESS_MGR_ID_STR  = "processMgrId";

  /**
   * Id of responsible process manager.
   */
  public static final WfDataEventAuditProp
                                              PROCESS_MGR_ID      = new WfDataEventAuditProp(PROCESS_MGR_ID_VAL);

  /**
   * Name of the responsible process manager.
   */
  public static final int                     PROCESS_MGR_NAME_VAL = 8;

  /**
   * Name of the responsible process manager.
   */
  public static final String                  PROCESS_MGR_NAME_STR = "processMgrName";

  /**
   * Name of the responsible process manager.
   */
  public static final WfDataEventAuditProp
                                              PROCESS_MGR_NAME    = new WfDataEventAuditProp(PROCESS_MGR_NAME_VAL);

  /**
   * Version of the responsible process manager.
   */
  public static final int                     PROCESS_MGR_VERSION_VAL =  9;

  /**
   * Version of the responsible process manager.
   */
  public static final String                  PROCESS_MGR_VERSION_STR = "processMgrVersion";

  /**
   * Version of the responsible process manager.
   */
  public static final WfDataEventAuditProp
                                              PROCESS_MGR_VERSION = new WfDataEventAuditProp(PROCESS_MGR_VERSION_VAL);

  /**
   * Name of user or application that requested creation of the process instance.
   */
  public static final int                     REQUESTER_NAME_VAL  = 10;

  /**
   * Name of user or application that requested creation of the process instance.
   */
  public static final String                  REQUESTER_NAME_STR  = "requesterName";

  /**
   * Name of user or application that requested creation of the process instance.
   */
  public static final WfDataEventAuditProp
                                              REQUESTER_NAME      = new WfDataEventAuditProp(REQUESTER_NAME_VAL);

  /**
   * Date and time on which a timeout event for the process instance will occur.
   */
  public static final int                     TIMEOUT_TIME_VAL    = 11;

  /**
   * Date and time on which a timeout event for the process instance will occur.
   */
  public static final String                  TIMEOUT_TIME_STR    = "timeoutTime";

  /**
   * Date and time on which a timeout event for the process instance will occur.
   */
  public static final WfDataEventAuditProp
                                              TIMEOUT_TIME        = new WfDataEventAuditProp(TIMEOUT_TIME_VAL);

  /**
   * Names of variables being set.
   */
  public static final int                     NAMES_VAL           = 12;

  /**
   * Names of variables being set.
   */
  public static final String                  NAMES_STR           = "names";

  /**
   * Names of variables being set.
   */
  public static final WfDataEventAuditProp
                                              NAMES               = new WfDataEventAuditProp(NAMES_VAL);

  /**
   * Prior values of variables being set.
   */
  public static final int                     OLD_VALUES_VAL      = 13;

  /**
   * Prior values of variables being set.
   */
  public static final String                  OLD_VALUES_STR      = "oldValues";

  /**
   * Prior values of variables being set.
   */
  public static final WfDataEventAuditProp
                                              OLD_VALUES          = new WfDataEventAuditProp(OLD_VALUES_VAL);

  /**
   * New values of variables being set.
   */
  public static final int                     NEW_VALUES_VAL      = 14;

  /**
   * New values of variables being set.
   */
  public static final String                  NEW_VALUES_STR      = "newValues";

  /**
   * New values of variables being set.
   */
  public static final WfDataEventAuditProp
                                              NEW_VALUES          = new WfDataEventAuditProp(NEW_VALUES_VAL);

  /**
   * Minimum value of enumeration.
   */
  public static final int MIN_VAL = 0;

  /**
   * Maximum value of enumeration.
   */
  public static final int MAX_VAL = 14;

  /**
   * The number of properties.
   */
  protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;

  /**
   * Returns 15, the count of values from MIN_VAL 0 through MAX_VAL 14. WfDataEventAuditBundleFlags
   * sizes its flags from PROP_COUNT, so a new property must take 15 and raise MAX_VAL for the
   * flags to cover it.
   */
  public static int getPropCount () {
    return PROP_COUNT;
  }

  /**
   * Private so the fifteen constants above are the only instances. Callers can then compare them
   * with ==, and getInstance and toString can cover every value with a switch.
   */
  private
  WfDataEventAuditProp (final int val) {
    super (val);
  }

  /**
   * Deserialization builds a fresh object, and this replaces it with the matching constant so
   * identity comparison still works after a round trip. A stream carrying a value outside 0 to 14
   * makes getInstance throw here.
   */
  @Override
  public Object readResolve ()
      throws ObjectStreamException {
    return getInstance (getValue ());
  }

  /**
   * Maps an int from 0 to 14 to its shared constant. Values 0 to 11 match
   * WfCreateProcessEventAuditProp in meaning and name, but 12 to 14 here are names, oldValues and
   * newValues, while 12 there is parentActivityId.
   */
  public static WfDataEventAuditProp getInstance (final int val) throws VgnIllegalArgumentException {
    switch (val) {
      case TIMESTAMP_VAL:
        return TIMESTAMP;

      case EVENT_TYPE_VAL:
        return EVENT_TYPE;

      case ACTIVITY_ID_VAL:
        return ACTIVITY_ID;

      case ACTIVITY_NAME_VAL:
        return ACTIVITY_NAME;

      case ACTIVITY_CATEGORY_VAL:
        return ACTIVITY_CATEGORY;

      case PROCESS_ID_VAL:
        return PROCESS_ID;

      case PROCESS_NAME_VAL:
        return PROCESS_NAME;

      case PROCESS_MGR_ID_VAL:
        return PROCESS_MGR_ID;

      case PROCESS_MGR_NAME_VAL:
        return PROCESS_MGR_NAME;

      case PROCESS_MGR_VERSION_VAL:
        return PROCESS_MGR_VERSION;

      case REQUESTER_NAME_VAL:
        return REQUESTER_NAME;

      case TIMEOUT_TIME_VAL:
        return TIMEOUT_TIME;

      case NAMES_VAL:
        return NAMES;

      case OLD_VALUES_VAL:
        return OLD_VALUES;

      case NEW_VALUES_VAL:
        return NEW_VALUES;

      // Any value outside 0 to 14, negatives included, is reported with message "42" and the value
      // as text, for example "15".
      default:
        final MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf (val));
        throw new VgnIllegalArgumentException (mo);
    }
  }


  @Override
  public String toString () {
    // Each case returns the matching _STR name; OLD_VALUES gives "oldValues".
    // WfDataEventAuditBundleFlags.toNames builds its list from these strings, so changing one
    // changes that output. A new property needs a case here and in getInstance.
    switch (getValue ()) {
      case TIMESTAMP_VAL:
        return TIMESTAMP_STR;

      case EVENT_TYPE_VAL:
        return EVENT_TYPE_STR;

      case ACTIVITY_ID_VAL:
        return ACTIVITY_ID_STR;

      case ACTIVITY_NAME_VAL:
        return ACTIVITY_NAME_STR;

      case ACTIVITY_CATEGORY_VAL:
        return ACTIVITY_CATEGORY_STR;

      case PROCESS_ID_VAL:
        return PROCESS_ID_STR;

      case PROCESS_NAME_VAL:
        return PROCESS_NAME_STR;

      case PROCESS_MGR_ID_VAL:
        return PROCESS_MGR_ID_STR;

      case PROCESS_MGR_NAME_VAL:
        return PROCESS_MGR_NAME_STR;

      case PROCESS_MGR_VERSION_VAL:
        return PROCESS_MGR_VERSION_STR;

      case REQUESTER_NAME_VAL:
        return REQUESTER_NAME_STR;

      case TIMEOUT_TIME_VAL:
        return TIMEOUT_TIME_STR;

      case NAMES_VAL:
        return NAMES_STR;

      case OLD_VALUES_VAL:
        return OLD_VALUES_STR;

      case NEW_VALUES_VAL:
        return NEW_VALUES_STR;

      // Reached only if an instance held a value with no case above. The constants, the only
      // callers of the private constructor, never do.
      default:
        final MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf (getValue ()));
        throw new VgnIllegalArgumentException (mo);
    }
  }

}
