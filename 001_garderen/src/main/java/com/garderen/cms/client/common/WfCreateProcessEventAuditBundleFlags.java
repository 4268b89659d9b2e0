/*
 * Tracks, as a 17-bit flag set, which properties of a process-creation event audit bundle are
 * present. It adds named has/set/clear methods for the five parent properties on top of those
 * inherited from WfEventAuditBundleFlags. The public constructors fix the width at 17, while the
 * protected ones let a subclass pass its own width. toNames turns the set bits into a
 * comma-separated list of property names.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public
class WfCreateProcessEventAuditBundleFlags
  extends WfEventAuditBundleFlags
  implements ITranslatableJavaBean
{
  public
  WfCreateProcessEventAuditBundleFlags()
  {
    // 17 bits cover property values 0 through 16, the highest value the bundle's switches handle.
    // This width must match the loop bound in toNames.
    super(17, 0);
  }

  public
  WfCreateProcessEventAuditBundleFlags(int f) throws VgnIllegalArgumentException
  {
    super(17, f);
  }

  public 
  WfCreateProcessEventAuditBundleFlags(int[] flags) throws VgnIllegalArgumentException
  {
    super(17, flags);
  }

  protected
  WfCreateProcessEventAuditBundleFlags(int nbits, int val) throws VgnIllegalArgumentException
  {
    super(nbits, val);
  }

  protected
  WfCreateProcessEventAuditBundleFlags(int nbits, int[] flags) throws VgnIllegalArgumentException
  {
    super(nbits, flags);
  }

  public boolean hasParentActivityId()
  {
    return 
      isSet(WfCreateProcessEventAuditProp.PARENT_ACTIVITY_ID);
  }

  public void setParentActivityId()
  {
    set(WfCreateProcessEventAuditProp.PARENT_ACTIVITY_ID);
  }

  public void clearParentActivityId()
  {
    clear(WfCreateProcessEventAuditProp.PARENT_ACTIVITY_ID);
  }

  public boolean hasParentProcessId()
  {
    return 
      isSet(WfCreateProcessEventAuditProp.PARENT_PROCESS_ID);
  }

  public void setParentProcessId()
  {
    set(WfCreateProcessEventAuditProp.PARENT_PROCESS_ID);
  }

  public void clearParentProcessId()
  {
    clear(WfCreateProcessEventAuditProp.PARENT_PROCESS_ID);
  }

  public boolean hasParentProcessMgrId()
  {
    return 
      isSet(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_ID);
  }

  public void setParentProcessMgrId()
  {
    set(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_ID);
  }

  public void clearParentProcessMgrId()
  {
    clear(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_ID);
  }

  public boolean hasParentProcessMgrName()
  {
    return 
      isSet(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_NAME);
  }

  public void setParentProcessMgrName()
  {
    set(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_NAME);
  }

  public void clearParentProcessMgrName()
  {
    clear(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_NAME);
  }

  public boolean hasParentProcessMgrVersion()
  {
    return 
      isSet(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_VERSION);
  }

  public void setParentProcessMgrVersion()
  {
    set(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_VERSION);
  }

  public void clearParentProcessMgrVersion()
  {
    clear(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_VERSION);
  }

  public String toNames()
  {
    StringBuilder buf = new StringBuilder(256);

    // The bound 16 is the highest property value, and each set bit i is looked up through
    // WfCreateProcessEventAuditProp.getInstance, so every bit up to 16 needs a matching property.
    // With bits 2 and 13 set, the result is the name for 2, a comma, then the name for 13. With no
    // bits set, the result is an empty string.
    for (int i = 0;
         i <= 16; i++)
    {
      if (getFlagBit(i))
      {
        if (buf.length() > 0)
          buf.append(',');
        buf.append(WfCreateProcessEventAuditProp.getInstance(i).toString());
      }
    }

    return buf.toString();
  }

}
