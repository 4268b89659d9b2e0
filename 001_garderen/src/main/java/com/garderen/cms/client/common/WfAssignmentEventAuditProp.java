/*
 * Defines a closed set of sixteen property constants, numbered 0 to 15, for assignment event audit
 * records. Each constant has an int value, a string name and one shared instance. getInstance maps
 * an int back to its shared instance, and toString maps an instance's value to its name, so an
 * int, a name and an object can each be turned into the others. The constructor is private, so the
 * public static instances are the only ones created, and readResolve maps deserialized copies back
 * onto them. MIN_VAL, MAX_VAL and PROP_COUNT describe the contiguous range that both switches
 * cover.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final
class WfAssignmentEventAuditProp
  extends EnumObject
  implements ITranslatableConst,
             IObjectProp
{
  /**
   * Each property is declared as a trio: the int value the switches test, the name toString
   * returns, and the shared instance built from that value. Adding a property means adding all
   * three, a case in both switches, and moving MAX_VAL if the new value becomes the highest.
   */
  public static final int TIMESTAMP_VAL = 0;
  public static final String TIMESTAMP_STR = "timestamp";
  public static final WfAssignmentEventAuditProp TIMESTAMP =
    new WfAssignmentEventAuditProp(TIMESTAMP_VAL);

  public static final int EVENT_TYPE_VAL = 1;
  public static final String EVENT_TYPE_STR = "eventType";
  public static final WfAssignmentEventAuditProp EVENT_TYPE =
    new WfAssignmentEventAuditProp(EVENT_TYPE_VAL);

  public static final int ACTIVITY_ID_VAL = 2;
  public static final String ACTIVITY_ID_STR = "activityId";
  public static final WfAssignmentEventAuditProp ACTIVITY_ID =
    new WfAssignmentEventAuditProp(ACTIVITY_ID_VAL);

  public static final int ACTIVITY_NAME_VAL = 3;
  public static final String ACTIVITY_NAME_STR = "activityName";
  public static final WfAssignmentEventAuditProp ACTIVITY_NAME =
    new WfAssignmentEventAuditProp(ACTIVITY_NAME_VAL);

  public static final int ACTIVITY_CATEGORY_VAL = 4;
  public static final String ACTIVITY_CATEGORY_STR = "activityCategory";
  public static final WfAssignmentEventAuditProp ACTIVITY_CATEGORY =
    new WfAssignmentEventAuditProp(ACTIVITY_CATEGORY_VAL);

  public static final int PROCESS_ID_VAL = 5;
  public static final String PROCESS_ID_STR = "processId";
  public static final WfAssignmentEventAuditProp PROCESS_ID =
    new WfAssignmentEventAuditProp(PROCESS_ID_VAL);

  public static final int PROCESS_NAME_VAL = 6;
  public static final String PROCESS_NAME_STR = "processName";
  public static final WfAssignmentEventAuditProp PROCESS_NAME =
    new WfAssignmentEventAuditProp(PROCESS_NAME_VAL);

  public static final int PROCESS_MGR_ID_VAL = 7;
  public static final String PROCESS_MGR_ID_STR = "processMgrId";
  public static final WfAssignmentEventAuditProp PROCESS_MGR_ID =
    new WfAssignmentEventAuditProp(PROCESS_MGR_ID_VAL);

  public static final int PROCESS_MGR_NAME_VAL = 8;
  public static final String PROCESS_MGR_NAME_STR = "processMgrName";
  public static final WfAssignmentEventAuditProp PROCESS_MGR_NAME =
    new WfAssignmentEventAuditProp(PROCESS_MGR_NAME_VAL);

  public static final int PROCESS_MGR_VERSION_VAL = 9;
  public static final String PROCESS_MGR_VERSION_STR = "processMgrVersion";
  public static final WfAssignmentEventAuditProp PROCESS_MGR_VERSION =
    new WfAssignmentEventAuditProp(PROCESS_MGR_VERSION_VAL);

  public static final int REQUESTER_NAME_VAL = 10;
  public static final String REQUESTER_NAME_STR = "requesterName";
  public static final WfAssignmentEventAuditProp REQUESTER_NAME =
    new WfAssignmentEventAuditProp(REQUESTER_NAME_VAL);

  public static final int TIMEOUT_TIME_VAL = 11;
  public static final String TIMEOUT_TIME_STR = "timeoutTime";
  public static final WfAssignmentEventAuditProp TIMEOUT_TIME =
    new WfAssignmentEventAuditProp(TIMEOUT_TIME_VAL);

  public static final int OLD_RESOURCE_ID_VAL = 12;
  public static final String OLD_RESOURCE_ID_STR = "oldResourceId";
  public static final WfAssignmentEventAuditProp OLD_RESOURCE_ID =
    new WfAssignmentEventAuditProp(OLD_RESOURCE_ID_VAL);

  public static final int OLD_RESOURCE_NAME_VAL = 13;
  public static final String OLD_RESOURCE_NAME_STR = "oldResourceName";
  public static final WfAssignmentEventAuditProp OLD_RESOURCE_NAME =
    new WfAssignmentEventAuditProp(OLD_RESOURCE_NAME_VAL);

  public static final int NEW_RESOURCE_ID_VAL = 14;
  public static final String NEW_RESOURCE_ID_STR = "newResourceId";
  public static final WfAssignmentEventAuditProp NEW_RESOURCE_ID =
    new WfAssignmentEventAuditProp(NEW_RESOURCE_ID_VAL);

  public static final int NEW_RESOURCE_NAME_VAL = 15;
  public static final String NEW_RESOURCE_NAME_STR = "newResourceName";
  public static final WfAssignmentEventAuditProp NEW_RESOURCE_NAME =
    new WfAssignmentEventAuditProp(NEW_RESOURCE_NAME_VAL);

  /**
   * The bounds assume the values run without gaps from TIMESTAMP_VAL to NEW_RESOURCE_NAME_VAL. A
   * new property must keep that order, or the bounds and the count below stop matching the
   * constants.
   */
  public static final int MIN_VAL = TIMESTAMP_VAL;
  public static final int MAX_VAL = NEW_RESOURCE_NAME_VAL;

  /**
   * Worked number: (15 - 0) + 1 = 16, one for each declared property.
   */
  protected static final int PROP_COUNT = (MAX_VAL - MIN_VAL) + 1;

  public static int getPropCount()
  {
    return PROP_COUNT;
  }

  /**
   * Private so that no instances beyond the declared constants can be created from outside. That
   * is what lets getInstance hand back the shared objects and lets callers compare them by
   * reference.
   */
  private
  WfAssignmentEventAuditProp(int val)
  {
    super(val);
  }

  /**
   * Standard Java serialization hook: the object read from a stream is replaced by the shared
   * constant with the same value, so it is the same reference as the local constant. An unknown
   * value makes getInstance throw here instead.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    return WfAssignmentEventAuditProp.getInstance(getValue());
  }

  /**
   * Looks up the shared instance for an int value; for example, 7 returns PROCESS_MGR_ID. Any
   * value outside 0..15, such as -1 or 16, reaches the default branch and throws.
   */
  public static WfAssignmentEventAuditProp getInstance(int val)
    throws com.garderen.util.VgnIllegalArgumentException
  {
    switch (val)
    {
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
      case OLD_RESOURCE_ID_VAL:
        return OLD_RESOURCE_ID;
      case OLD_RESOURCE_NAME_VAL:
        return OLD_RESOURCE_NAME;
      case NEW_RESOURCE_ID_VAL:
        return NEW_RESOURCE_ID;
      case NEW_RESOURCE_NAME_VAL:
        return NEW_RESOURCE_NAME;
      default:
        // The rejected value is turned into text and passed with message key "42" into the message
        // object that the thrown exception carries.
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }
  }

  /**
   * Returns the name paired with this instance's value; for example, value 12 gives
   * "oldResourceId". These are the same strings the _STR constants expose.
   */
  public String toString()
  {
    switch (getValue())
    {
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
      case OLD_RESOURCE_ID_VAL:
        return OLD_RESOURCE_ID_STR;
      case OLD_RESOURCE_NAME_VAL:
        return OLD_RESOURCE_NAME_STR;
      case NEW_RESOURCE_ID_VAL:
        return NEW_RESOURCE_ID_STR;
      case NEW_RESOURCE_NAME_VAL:
        return NEW_RESOURCE_NAME_STR;
      default:
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
  }

}
