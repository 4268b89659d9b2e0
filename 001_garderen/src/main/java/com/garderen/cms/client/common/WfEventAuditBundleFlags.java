/*
 * Holds a set of twelve on/off flags, one for each WfEventAuditProp constant, on top of PropFlags.
 * Each property has a has/set/clear trio that hands the matching WfEventAuditProp constant to the
 * inherited isSet, set and clear methods, so an instance is mutable and is changed in place.
 * toNames walks the integer indices 0 to 11 through getFlagBit. It turns each set index back into
 * a property name with WfEventAuditProp.getInstance, which gives a comma-separated list.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.PropFlags;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * The count 12 passed up by the public constructors equals WfEventAuditProp.getPropCount(), and
 * the loop bound 11 in toNames is tied to the same count.
 */
public class WfEventAuditBundleFlags extends PropFlags implements ITranslatableJavaBean
{
  /**
   * Passes 12 and 0 to PropFlags, the same pair that the protected constructors name numFlags and
   * flagBits.
   */
  public WfEventAuditBundleFlags()
  {
    super(12, 0);
  }

  /**
   * Keeps the count at 12 and forwards the caller's int unchanged. This body does nothing that
   * throws, so any VgnIllegalArgumentException comes from the PropFlags constructor.
   */
  public WfEventAuditBundleFlags(int flagBits)
    throws VgnIllegalArgumentException
  {
    super(12, flagBits);
  }

  public WfEventAuditBundleFlags(int[] flagBits)
    throws VgnIllegalArgumentException
  {
    super(12, flagBits);
  }

  /**
   * Lets a subclass pick its own flag count instead of 12.
   */
  protected WfEventAuditBundleFlags(int numFlags, int flagBits)
    throws VgnIllegalArgumentException
  {
    super(numFlags, flagBits);
  }

  protected WfEventAuditBundleFlags(int numFlags, int[] flagBits)
    throws VgnIllegalArgumentException
  {
    super(numFlags, flagBits);
  }

  /**
   * Every has/set/clear method below follows this pattern and differs only in which
   * WfEventAuditProp constant it passes.
   */
  public boolean hasTimestamp()
  {
    return isSet(WfEventAuditProp.TIMESTAMP);
  }

  public void setTimestamp()
  {
    set(WfEventAuditProp.TIMESTAMP);
  }

  public void clearTimestamp()
  {
    clear(WfEventAuditProp.TIMESTAMP);
  }

  public boolean hasEventType()
  {
    return isSet(WfEventAuditProp.EVENT_TYPE);
  }

  public void setEventType()
  {
    set(WfEventAuditProp.EVENT_TYPE);
  }

  public void clearEventType()
  {
    clear(WfEventAuditProp.EVENT_TYPE);
  }

  public boolean hasActivityId()
  {
    return isSet(WfEventAuditProp.ACTIVITY_ID);
  }

  public void setActivityId()
  {
    set(WfEventAuditProp.ACTIVITY_ID);
  }

  public void clearActivityId()
  {
    clear(WfEventAuditProp.ACTIVITY_ID);
  }

  public boolean hasActivityName()
  {
    return isSet(WfEventAuditProp.ACTIVITY_NAME);
  }

  public void setActivityName()
  {
    set(WfEventAuditProp.ACTIVITY_NAME);
  }

  public void clearActivityName()
  {
    clear(WfEventAuditProp.ACTIVITY_NAME);
  }

  public boolean hasActivityCategory()
  {
    return isSet(WfEventAuditProp.ACTIVITY_CATEGORY);
  }

  public void setActivityCategory()
  {
    set(WfEventAuditProp.ACTIVITY_CATEGORY);
  }

  public void clearActivityCategory()
  {
    clear(WfEventAuditProp.ACTIVITY_CATEGORY);
  }

  public boolean hasProcessId()
  {
    return isSet(WfEventAuditProp.PROCESS_ID);
  }

  public void setProcessId()
  {
    set(WfEventAuditProp.PROCESS_ID);
  }

  public void clearProcessId()
  {
    clear(WfEventAuditProp.PROCESS_ID);
  }

  public boolean hasProcessName()
  {
    return isSet(WfEventAuditProp.PROCESS_NAME);
  }

  public void setProcessName()
  {
    set(WfEventAuditProp.PROCESS_NAME);
  }

  public void clearProcessName()
  {
    clear(WfEventAuditProp.PROCESS_NAME);
  }

  public boolean hasProcessMgrId()
  {
    return isSet(WfEventAuditProp.PROCESS_MGR_ID);
  }

  public void setProcessMgrId()
  {
    set(WfEventAuditProp.PROCESS_MGR_ID);
  }

  public void clearProcessMgrId()
  {
    clear(WfEventAuditProp.PROCESS_MGR_ID);
  }

  public boolean hasProcessMgrName()
  {
    return isSet(WfEventAuditProp.PROCESS_MGR_NAME);
  }

  public void setProcessMgrName()
  {
    set(WfEventAuditProp.PROCESS_MGR_NAME);
  }

  public void clearProcessMgrName()
  {
    clear(WfEventAuditProp.PROCESS_MGR_NAME);
  }

  public boolean hasProcessMgrVersion()
  {
    return isSet(WfEventAuditProp.PROCESS_MGR_VERSION);
  }

  public void setProcessMgrVersion()
  {
    set(WfEventAuditProp.PROCESS_MGR_VERSION);
  }

  public void clearProcessMgrVersion()
  {
    clear(WfEventAuditProp.PROCESS_MGR_VERSION);
  }

  public boolean hasRequesterName()
  {
    return isSet(WfEventAuditProp.REQUESTER_NAME);
  }

  public void setRequesterName()
  {
    set(WfEventAuditProp.REQUESTER_NAME);
  }

  public void clearRequesterName()
  {
    clear(WfEventAuditProp.REQUESTER_NAME);
  }

  public boolean hasTimeoutTime()
  {
    return isSet(WfEventAuditProp.TIMEOUT_TIME);
  }

  public void setTimeoutTime()
  {
    set(WfEventAuditProp.TIMEOUT_TIME);
  }

  public void clearTimeoutTime()
  {
    clear(WfEventAuditProp.TIMEOUT_TIME);
  }

  /**
   * Returns an empty string when no bit from 0 to 11 is set. For example, with bits 0 and 5 set
   * the result is timestamp,processId.
   */
  public String toNames()
  {
    StringBuilder buf = new StringBuilder(256);

    // The bound 11 equals WfEventAuditProp.MAX_VAL, so every index that reaches getInstance has a
    // matching constant and the call does not throw here.
    for (int i = 0; i <= 11; ++i)
      if (getFlagBit(i)) {
        // A comma goes before every name except the first, so the list has no leading or trailing
        // separator.
        if (buf.length() > 0) {
          buf.append(',');
        }
        buf.append(WfEventAuditProp.getInstance(i).toString());
      }

    return buf.toString();
  }
}
