/*
 * Defines a closed set of twelve singleton constants, each with an int value from 0 to 11 and a
 * matching string name. The constructor is private, so the static fields are the only instances
 * and callers may compare them with ==. readResolve keeps that true after deserialization by
 * swapping in the canonical instance. getInstance turns an int back into its constant and toString
 * turns a constant into its name, and both reject values outside 0 to 11 with
 * VgnIllegalArgumentException.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class WfEventAuditProp extends EnumObject
  implements ITranslatableConst, IObjectProp
{
  /**
   * Each property comes as a triple: the int value, the name string and the singleton built from
   * that value. The _STR literal is repeated in toString, so a rename must change both places.
   */
  public static final int TIMESTAMP_VAL = 0;
  public static final String TIMESTAMP_STR = "timestamp";
  public static final WfEventAuditProp TIMESTAMP = new WfEventAuditProp(0);

  public static final int EVENT_TYPE_VAL = 1;
  public static final String EVENT_TYPE_STR = "eventType";
  public static final WfEventAuditProp EVENT_TYPE = new WfEventAuditProp(1);

  public static final int ACTIVITY_ID_VAL = 2;
  public static final String ACTIVITY_ID_STR = "activityId";
  public static final WfEventAuditProp ACTIVITY_ID = new WfEventAuditProp(2);

  public static final int ACTIVITY_NAME_VAL = 3;
  public static final String ACTIVITY_NAME_STR = "activityName";
  public static final WfEventAuditProp ACTIVITY_NAME = new WfEventAuditProp(3);

  public static final int ACTIVITY_CATEGORY_VAL = 4;
  public static final String ACTIVITY_CATEGORY_STR = "activityCategory";
  public static final WfEventAuditProp ACTIVITY_CATEGORY = new WfEventAuditProp(4);

  public static final int PROCESS_ID_VAL = 5;
  public static final String PROCESS_ID_STR = "processId";
  public static final WfEventAuditProp PROCESS_ID = new WfEventAuditProp(5);

  public static final int PROCESS_NAME_VAL = 6;
  public static final String PROCESS_NAME_STR = "processName";
  public static final WfEventAuditProp PROCESS_NAME = new WfEventAuditProp(6);

  public static final int PROCESS_MGR_ID_VAL = 7;
  public static final String PROCESS_MGR_ID_STR = "processMgrId";
  public static final WfEventAuditProp PROCESS_MGR_ID = new WfEventAuditProp(7);

  public static final int PROCESS_MGR_NAME_VAL = 8;
  public static final String PROCESS_MGR_NAME_STR = "processMgrName";
  public static final WfEventAuditProp PROCESS_MGR_NAME = new WfEventAuditProp(8);

  public static final int PROCESS_MGR_VERSION_VAL = 9;
  public static final String PROCESS_MGR_VERSION_STR = "processMgrVersion";
  public static final WfEventAuditProp PROCESS_MGR_VERSION = new WfEventAuditProp(9);

  public static final int REQUESTER_NAME_VAL = 10;
  public static final String REQUESTER_NAME_STR = "requesterName";
  public static final WfEventAuditProp REQUESTER_NAME = new WfEventAuditProp(10);

  public static final int TIMEOUT_TIME_VAL = 11;
  public static final String TIMEOUT_TIME_STR = "timeoutTime";
  public static final WfEventAuditProp TIMEOUT_TIME = new WfEventAuditProp(11);

  /**
   * MIN_VAL and MAX_VAL bound the values that getInstance accepts, and
   * WfEventAuditBundleFlags.toNames loops up to MAX_VAL.
   */
  public static final int MIN_VAL = 0;
  public static final int MAX_VAL = 11;

  protected static final int PROP_COUNT = 12;

  /**
   * Returns the literal 12 rather than PROP_COUNT, so the two have to be kept equal by hand.
   */
  public static int getPropCount()
  {
    return 12;
  }

  private WfEventAuditProp(int val)
  {
    super(val);
  }

  /**
   * Java serialization calls this after reading an instance. Returning getInstance(getValue())
   * discards the freshly read copy, so only the static singletons stay in use and == comparisons
   * still hold.
   */
  public Object readResolve()
    throws ObjectStreamException
  {
    return getInstance(getValue());
  }

  /**
   * A switch maps 0 to 11 onto the fields in declaration order; for example, getInstance(5)
   * returns PROCESS_ID.
   */
  public static WfEventAuditProp getInstance(int val)
    throws VgnIllegalArgumentException
  {
    switch (val)
    {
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
    }

    // Any other value, such as -1 or 12, falls through to here and is reported with a message
    // object built from "42" and the value's decimal text.
    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
    throw new VgnIllegalArgumentException(mo);
  }

  /**
   * Inverse of getInstance(int): getInstance(5).toString() gives processId. An out-of-range value
   * throws in the same way as in getInstance.
   */
  public String toString()
  {
    switch (getValue())
    {
    case 0:
      return "timestamp";
    case 1:
      return "eventType";
    case 2:
      return "activityId";
    case 3:
      return "activityName";
    case 4:
      return "activityCategory";
    case 5:
      return "processId";
    case 6:
      return "processName";
    case 7:
      return "processMgrId";
    case 8:
      return "processMgrName";
    case 9:
      return "processMgrVersion";
    case 10:
      return "requesterName";
    case 11:
      return "timeoutTime";
    }

    MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
    throw new VgnIllegalArgumentException(mo);
  }
}
