package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * Properties of a process creation event.
 */
public final class WfCreateProcessEventAuditProp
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
  public static final WfCreateProcessEventAuditProp
                                              TIMESTAMP           = new WfCreateProcessEventAuditProp(TIMESTAMP_VAL);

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
  public static final WfCreateProcessEventAuditProp
                                              EVENT_TYPE          = new WfCreateProcessEventAuditProp(EVENT_TYPE_VAL);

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
  public static final WfCreateProcessEventAuditProp
                                              ACTIVITY_ID         = new WfCreateProcessEventAuditProp(ACTIVITY_ID_VAL);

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
  public static final WfCreateProcessEventAuditProp
                                              ACTIVITY_NAME       = new WfCreateProcessEventAuditProp(ACTIVITY_NAME_VAL);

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
  public static final WfCreateProcessEventAuditProp
                                              ACTIVITY_CATEGORY     = new WfCreateProcessEventAuditProp(ACTIVITY_CATEGORY_VAL);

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
  public static final WfCreateProcessEventAuditProp
                                              PROCESS_ID          = new WfCreateProcessEventAuditProp(PROCESS_ID_VAL);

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
  public static final WfCreateProcessEventAuditProp
                                              PROCESS_NAME        = new WfCreateProcessEventAuditProp(PROCESS_NAME_VAL);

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
  public static final WfCreateProcessEventAuditProp
                                              PROCESS_MGR_ID      = new WfCreateProcessEventAuditProp(PROCESS_MGR_ID_VAL);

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
  public static final WfCreateProcessEventAuditProp
                                              PROCESS_MGR_NAME    = new WfCreateProcessEventAuditProp(PROCESS_MGR_NAME_VAL);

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
  public static final WfCreateProcessEventAuditProp
                                              PROCESS_MGR_VERSION = new WfCreateProcessEventAuditProp(PROCESS_MGR_VERSION_VAL);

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
  public static final WfCreateProcessEventAuditProp
                                              REQUESTER_NAME      = new WfCreateProcessEventAuditProp(REQUESTER_NAME_VAL);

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
  public static final WfCreateProcessEventAuditProp
                                              TIMEOUT_TIME        = new WfCreateProcessEventAuditProp(TIMEOUT_TIME_VAL);

  /**
   * Identifier of parent activity.
   */
  public static final int                     PARENT_ACTIVITY_ID_VAL = 12;

  /**
   * Identifier of parent activity.
   */
  public static final String                  PARENT_ACTIVITY_ID_STR = "parentActivityId";

  /**
   * Identifier of parent activity.
   */
  public static final WfCreateProcessEventAuditProp
                                              PARENT_ACTIVITY_ID  = new WfCreateProcessEventAuditProp(PARENT_ACTIVITY_ID_VAL);

  /**
   * Identifier of parent process.
   */
  public static final int                     PARENT_PROCESS_ID_VAL = 13;

  /**
   * Identifier of parent process.
   */
  public static final String                  PARENT_PROCESS_ID_STR = "parentProcessId";

  /**
   * Identifier of parent process.
   */
  public static final WfCreateProcessEventAuditProp
                                              PARENT_PROCESS_ID   = new WfCreateProcessEventAuditProp(PARENT_PROCESS_ID_VAL);

  /**
   * Id of parent's process manager.
   */
  public static final int                     PARENT_PROCESS_MGR_ID_VAL = 14;

  /**
   * Id of parent's process manager.
   */
  public static final String                  PARENT_PROCESS_MGR_ID_STR = "parentProcessMgrId";

  /**
   * Id of parent's process manager.
   */
  public static final WfCreateProcessEventAuditProp
                                              PARENT_PROCESS_MGR_ID = new WfCreateProcessEventAuditProp(PARENT_PROCESS_MGR_ID_VAL);

  /**
   * Name of parent's process manager.
   */
  public static final int                     PARENT_PROCESS_MGR_NAME_VAL = 15;

  /**
   * Name of parent's process manager.
   */
  public static final String                  PARENT_PROCESS_MGR_NAME_STR = "parentProcessMgrName";

  /**
   * Name of parent's process manager.
   */
  public static final WfCreateProcessEventAuditProp
                                              PARENT_PROCESS_MGR_NAME = new WfCreateProcessEventAuditProp(PARENT_PROCESS_MGR_NAME_VAL);

  /**
   * Version of parent's process manager.
   */
  public static final int                     PARENT_PROCESS_MGR_VERSION_VAL = 16;

  /**
   * Version of parent's process manager.
   */
  public static final String                  PARENT_PROCESS_MGR_VERSION_STR = "parentProcessMgrVersion";

  /**
   * Version of parent's process manager.
   */
  public static final WfCreateProcessEventAuditProp
                                              PARENT_PROCESS_MGR_VERSION = new WfCreateProcessEventAuditProp(PARENT_PROCESS_MGR_VERSION_VAL);

  /**
   * Minimum value of enumeration.
   */
  public static final int MIN_VAL = 0;

  /**
   * Maximum value of enumeration.
   */
  public static final int MAX_VAL = 16;

  /**
   * The number of properties.
   */
  protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;

  /**
   * Returns 17, the count of values from MIN_VAL 0 through MAX_VAL 16. This holds only while the
   * values run without gaps, so a new property must take 17 and raise MAX_VAL.
   */
  public static int getPropCount () {
    return PROP_COUNT;
  }

  /**
   * Private so the seventeen constants above are the only instances. Callers can then compare them
   * with ==, and getInstance and toString can cover every value with a switch.
   */
  private
  WfCreateProcessEventAuditProp (final int val) {
    super (val);
  }

  /**
   * Deserialization builds a fresh object, and this replaces it with the matching constant so
   * identity comparison still works after a round trip. A stream carrying a value outside 0 to 16
   * makes getInstance throw here.
   */
  @Override
  public Object readResolve ()
      throws ObjectStreamException {
    return getInstance (getValue ());
  }

  /**
   * Maps an int from 0 to 16 to its shared constant. Values 0 to 11 have the same meaning and
   * names as in WfDataEventAuditProp. Values 12 to 16 here are the parent properties, while 12 to
   * 14 there are names, oldValues and newValues, so an int must be resolved through the class it
   * came from.
   */
  public static WfCreateProcessEventAuditProp getInstance (final int val) throws VgnIllegalArgumentException {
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

      case PARENT_ACTIVITY_ID_VAL:
        return PARENT_ACTIVITY_ID;

      case PARENT_PROCESS_ID_VAL:
        return PARENT_PROCESS_ID;

      case PARENT_PROCESS_MGR_ID_VAL:
        return PARENT_PROCESS_MGR_ID;

      case PARENT_PROCESS_MGR_NAME_VAL:
        return PARENT_PROCESS_MGR_NAME;

      case PARENT_PROCESS_MGR_VERSION_VAL:
        return PARENT_PROCESS_MGR_VERSION;

      // Any value outside 0 to 16, negatives included, is reported with message "42" and the value
      // as text, for example "17".
      default:
        final MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf (val));
        throw new VgnIllegalArgumentException (mo);
    }
  }


  @Override
  public String toString () {
    // Each case returns the matching _STR name; PARENT_PROCESS_MGR_VERSION gives
    // "parentProcessMgrVersion". A new property needs a case here and in getInstance, or it throws
    // from both.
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

      case PARENT_ACTIVITY_ID_VAL:
        return PARENT_ACTIVITY_ID_STR;

      case PARENT_PROCESS_ID_VAL:
        return PARENT_PROCESS_ID_STR;

      case PARENT_PROCESS_MGR_ID_VAL:
        return PARENT_PROCESS_MGR_ID_STR;

      case PARENT_PROCESS_MGR_NAME_VAL:
        return PARENT_PROCESS_MGR_NAME_STR;

      case PARENT_PROCESS_MGR_VERSION_VAL:
        return PARENT_PROCESS_MGR_VERSION_STR;

      // Reached only if an instance held a value with no case above. The constants, the only
      // callers of the private constructor, never do.
      default:
        final MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf (getValue ()));
        throw new VgnIllegalArgumentException (mo);
    }
  }

}
