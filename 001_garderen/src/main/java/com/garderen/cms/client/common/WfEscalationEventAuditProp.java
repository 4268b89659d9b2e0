/*
 * Defines eighteen property constants for escalation event audits, with values 0 to 17, each
 * carrying an int value, a name string and one shared instance. getInstance and toString translate
 * between value, instance and name through matching switches, and both reject anything outside 0
 * to 17 with VgnIllegalArgumentException. The names at 0 to 11 are the same as the twelve
 * properties WfEventAuditBundle handles, and 12 to 17 add parent-process fields and
 * exceptionDescription. WfEscalationEventAuditBundleFlags uses these values as bit positions.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class WfEscalationEventAuditProp extends EnumObject
  implements ITranslatableConst, IObjectProp
{
  /**
   * Each property is a triple: the int value used as its flag bit and switch key, the name that
   * toString returns, and the single instance that getInstance returns for that value.
   */
  public static final int TIMESTAMP_VAL = 0;
  public static final String TIMESTAMP_STR = "timestamp";
  public static final WfEscalationEventAuditProp TIMESTAMP = new WfEscalationEventAuditProp(0);

  public static final int EVENT_TYPE_VAL = 1;
  public static final String EVENT_TYPE_STR = "eventType";
  public static final WfEscalationEventAuditProp EVENT_TYPE = new WfEscalationEventAuditProp(1);

  public static final int ACTIVITY_ID_VAL = 2;
  public static final String ACTIVITY_ID_STR = "activityId";
  public static final WfEscalationEventAuditProp ACTIVITY_ID = new WfEscalationEventAuditProp(2);

  public static final int ACTIVITY_NAME_VAL = 3;
  public static final String ACTIVITY_NAME_STR = "activityName";
  public static final WfEscalationEventAuditProp ACTIVITY_NAME = new WfEscalationEventAuditProp(3);

  public static final int ACTIVITY_CATEGORY_VAL = 4;
  public static final String ACTIVITY_CATEGORY_STR = "activityCategory";
  public static final WfEscalationEventAuditProp ACTIVITY_CATEGORY = new WfEscalationEventAuditProp(4);

  public static final int PROCESS_ID_VAL = 5;
  public static final String PROCESS_ID_STR = "processId";
  public static final WfEscalationEventAuditProp PROCESS_ID = new WfEscalationEventAuditProp(5);

  public static final int PROCESS_NAME_VAL = 6;
  public static final String PROCESS_NAME_STR = "processName";
  public static final WfEscalationEventAuditProp PROCESS_NAME = new WfEscalationEventAuditProp(6);

  public static final int PROCESS_MGR_ID_VAL = 7;
  public static final String PROCESS_MGR_ID_STR = "processMgrId";
  public static final WfEscalationEventAuditProp PROCESS_MGR_ID = new WfEscalationEventAuditProp(7);

  public static final int PROCESS_MGR_NAME_VAL = 8;
  public static final String PROCESS_MGR_NAME_STR = "processMgrName";
  public static final WfEscalationEventAuditProp PROCESS_MGR_NAME = new WfEscalationEventAuditProp(8);

  public static final int PROCESS_MGR_VERSION_VAL = 9;
  public static final String PROCESS_MGR_VERSION_STR = "processMgrVersion";
  public static final WfEscalationEventAuditProp PROCESS_MGR_VERSION = new WfEscalationEventAuditProp(9);

  public static final int REQUESTER_NAME_VAL = 10;
  public static final String REQUESTER_NAME_STR = "requesterName";
  public static final WfEscalationEventAuditProp REQUESTER_NAME = new WfEscalationEventAuditProp(10);

  public static final int TIMEOUT_TIME_VAL = 11;
  public static final String TIMEOUT_TIME_STR = "timeoutTime";
  public static final WfEscalationEventAuditProp TIMEOUT_TIME = new WfEscalationEventAuditProp(11);

  public static final int PARENT_ACTIVITY_ID_VAL = 12;
  public static final String PARENT_ACTIVITY_ID_STR = "parentActivityId";
  public static final WfEscalationEventAuditProp PARENT_ACTIVITY_ID = new WfEscalationEventAuditProp(12);

  public static final int PARENT_PROCESS_ID_VAL = 13;
  public static final String PARENT_PROCESS_ID_STR = "parentProcessId";
  public static final WfEscalationEventAuditProp PARENT_PROCESS_ID = new WfEscalationEventAuditProp(13);

  public static final int PARENT_PROCESS_MGR_ID_VAL = 14;
  public static final String PARENT_PROCESS_MGR_ID_STR = "parentProcessMgrId";
  public static final WfEscalationEventAuditProp PARENT_PROCESS_MGR_ID = new WfEscalationEventAuditProp(14);

  public static final int PARENT_PROCESS_MGR_NAME_VAL = 15;
  public static final String PARENT_PROCESS_MGR_NAME_STR = "parentProcessMgrName";
  public static final WfEscalationEventAuditProp PARENT_PROCESS_MGR_NAME = new WfEscalationEventAuditProp(15);

  public static final int PARENT_PROCESS_MGR_VERSION_VAL = 16;
  public static final String PARENT_PROCESS_MGR_VERSION_STR = "parentProcessMgrVersion";
  public static final WfEscalationEventAuditProp PARENT_PROCESS_MGR_VERSION = new WfEscalationEventAuditProp(16);

  /**
   * This is the highest value. MAX_VAL, PROP_COUNT, getPropCount and the loop bound in
   * WfEscalationEventAuditBundleFlags.toNames all assume it is 17, so adding a property means
   * raising all of them together.
   */
  public static final int EXCEPTION_DESCRIPTION_VAL = 17;
  public static final String EXCEPTION_DESCRIPTION_STR = "exceptionDescription";
  public static final WfEscalationEventAuditProp EXCEPTION_DESCRIPTION = new WfEscalationEventAuditProp(17);

  /**
   * Values form the contiguous range MIN_VAL..MAX_VAL, so PROP_COUNT is 17 - 0 + 1 = 18.
   */
  public static final int MIN_VAL = 0;
  public static final int MAX_VAL = 17;
  protected static final int PROP_COUNT = 18;

  /**
   * Returns the literal 18 rather than PROP_COUNT, so the two have to be kept equal by hand.
   */
  public static int getPropCount()
  {
    return 18;
  }

  /**
   * The constructor is private, so the eighteen static fields are the instances created by this
   * class.
   */
  private WfEscalationEventAuditProp(int val)
  {
    super(val);
  }

  /**
   * Deserialization produces a fresh object, and returning the shared instance for its value keeps
   * == comparisons consistent. A stored value outside 0 to 17 makes getInstance's exception
   * propagate out of the read.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    return getInstance(getValue());
  }

  /**
   * Maps a value to its shared instance, so 11 returns TIMEOUT_TIME.
   * WfEscalationEventAuditBundleFlags.toNames calls this for each set bit.
   */
  public static WfEscalationEventAuditProp getInstance(int val)
    throws VgnIllegalArgumentException
  {
    switch (val) {
    case 0:
      return TIMESTAMP;
    case 1:
      return EVENT_TYPE;
    case 2:
      return ACTIVITY_ID;
    case 3:
      return ACTIVITY_NAME;
    case 4:
      return ACTIVITY_CATEGORY;
    case 5:
      return PROCESS_ID;
    case 6:
      return PROCESS_NAME;
    case 7:
      return PROCESS_MGR_ID;
    case 8:
      return PROCESS_MGR_NAME;
    case 9:
      return PROCESS_MGR_VERSION;
    case 10:
      return REQUESTER_NAME;
    case 11:
      return TIMEOUT_TIME;
    case 12:
      return PARENT_ACTIVITY_ID;
    case 13:
      return PARENT_PROCESS_ID;
    case 14:
      return PARENT_PROCESS_MGR_ID;
    case 15:
      return PARENT_PROCESS_MGR_NAME;
    case 16:
      return PARENT_PROCESS_MGR_VERSION;
    case 17:
      return EXCEPTION_DESCRIPTION;
    }

    // Reached for any value outside 0 to 17, such as -1 or 18. The message is built from key "42"
    // with the rejected value as text.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
    throw new VgnIllegalArgumentException(mo);
  }

  /**
   * Returns the name constant for this instance's value, so EXCEPTION_DESCRIPTION gives
   * "exceptionDescription". These are the names that toNames joins with commas.
   */
  public String toString()
  {
    switch (getValue()) {
    case 0:
      return TIMESTAMP_STR;
    case 1:
      return EVENT_TYPE_STR;
    case 2:
      return ACTIVITY_ID_STR;
    case 3:
      return ACTIVITY_NAME_STR;
    case 4:
      return ACTIVITY_CATEGORY_STR;
    case 5:
      return PROCESS_ID_STR;
    case 6:
      return PROCESS_NAME_STR;
    case 7:
      return PROCESS_MGR_ID_STR;
    case 8:
      return PROCESS_MGR_NAME_STR;
    case 9:
      return PROCESS_MGR_VERSION_STR;
    case 10:
      return REQUESTER_NAME_STR;
    case 11:
      return TIMEOUT_TIME_STR;
    case 12:
      return PARENT_ACTIVITY_ID_STR;
    case 13:
      return PARENT_PROCESS_ID_STR;
    case 14:
      return PARENT_PROCESS_MGR_ID_STR;
    case 15:
      return PARENT_PROCESS_MGR_NAME_STR;
    case 16:
      return PARENT_PROCESS_MGR_VERSION_STR;
    case 17:
      return EXCEPTION_DESCRIPTION_STR;
    }

    // Same rejection as in getInstance, applied to this object's own value.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
    throw new VgnIllegalArgumentException(mo);
  }
}
