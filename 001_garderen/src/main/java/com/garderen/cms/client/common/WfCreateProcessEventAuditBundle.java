/*
 * Holds the parent fields of a process-creation event audit record, on top of those
 * WfEventAuditBundle holds, and tracks in a flag set which fields have been given a value. Each
 * field has a has/get/set/remove group: set stores the value and marks its flag, remove nulls the
 * field and clears the flag, and get throws VgnIllegalStateException while has reports the field
 * absent. The generic get, set and remove take a property object and dispatch on its int value to
 * those typed methods. Any other value is passed to the superclass.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

public
class WfCreateProcessEventAuditBundle
  extends WfEventAuditBundle
  implements Serializable,
             ITranslatableBundle
{
  private WfId parentActivityId;
  private WfId parentProcessId;
  private WfId parentProcessMgrId;
  private String parentProcessMgrName;
  private String parentProcessMgrVersion;

  public
  WfCreateProcessEventAuditBundle()
  {
    // Starts from a WfCreateProcessEventAuditBundleFlags made by its no-argument constructor,
    // which passes 17 bits and an initial value of 0.
    super(new WfCreateProcessEventAuditBundleFlags());
  }

  public
  WfCreateProcessEventAuditBundle(WfCreateProcessEventAuditBundleFlags f)
  {
    super(f);
  }

  // Values 12..16 are the properties added here; lower ones belong to WfEventAuditBundle.
  public Object get(IObjectProp prop)
  {
    // The prop must be an EnumObject, or the cast throws ClassCastException. Only its int value
    // picks the branch, so a prop from another enumeration whose value is in 12..16 is treated as
    // one of these fields.
    switch (((EnumObject)prop).getValue())
    {
      case 12:
        return getParentActivityId();
      case 13:
        return getParentProcessId();
      case 14:
        return getParentProcessMgrId();
      case 15:
        return getParentProcessMgrName();
      case 16:
        return getParentProcessMgrVersion();
      default:
        return super.get(prop);
    }
  }

  public void set(IObjectProp prop, Object val)
  {
    // Each branch casts val to the field's type: WfId for 12..14 and String for 15 and 16. A value
    // of the wrong type throws ClassCastException before anything is stored, while null passes the
    // cast and is stored with its flag marked.
    switch (((EnumObject)prop).getValue())
    {
      case 12:
        setParentActivityId((WfId)val);
        break;
      case 13:
        setParentProcessId((WfId)val);
        break;
      case 14:
        setParentProcessMgrId((WfId)val);
        break;
      case 15:
        setParentProcessMgrName((String)val);
        break;
      case 16:
        setParentProcessMgrVersion((String)val);
        break;
      default:
        super.set(prop, val);
        break;
    }
  }

  public void remove(IObjectProp prop)
  {
    // Mirrors set: values 12..16 null their field and clear its flag, and every other value goes
    // to the superclass.
    switch (((EnumObject)prop).getValue())
    {
      case 12:
        removeParentActivityId();
        break;
      case 13:
        removeParentProcessId();
        break;
      case 14:
        removeParentProcessMgrId();
        break;
      case 15:
        removeParentProcessMgrName();
        break;
      case 16:
        removeParentProcessMgrVersion();
        break;
      default:
        super.remove(prop);
        break;
    }
  }

  /**
   * Turns an int into this bundle's property object through WfCreateProcessEventAuditProp, so code
   * that works by value can also reach the parent properties.
   */
  protected IObjectProp getPropInstance(int val)
  {
    return WfCreateProcessEventAuditProp.getInstance(val);
  }

  public boolean hasParentActivityId()
  {
    return has(WfCreateProcessEventAuditProp.PARENT_ACTIVITY_ID);
  }

  /**
   * Throws, with message key "41" and the field name, whenever hasParentActivityId is false. A
   * null stored through setParentActivityId(null) is returned as null, because the setter marks
   * the flag whatever the value.
   */
  public WfId getParentActivityId()
  {
    if (!hasParentActivityId())
    {
      MsgObject mo =
        VgnUtilMsg.getMsgObject("41", "parentActivityId");
      throw new VgnIllegalStateException(mo);
    }
    return parentActivityId;
  }

  /**
   * The field is written and its flag is marked in the same call; changing one without the other
   * would leave the flag and the stored value out of step.
   */
  public void setParentActivityId(WfId val)
  {
    this.parentActivityId = val;
    _flags.set(WfCreateProcessEventAuditProp.PARENT_ACTIVITY_ID);
  }

  public void removeParentActivityId()
  {
    // Nulls the field as well as clearing the flag, so the bundle no longer keeps a reference to
    // the removed value.
    this.parentActivityId = null;
    _flags.clear(WfCreateProcessEventAuditProp.PARENT_ACTIVITY_ID);
  }

  public boolean hasParentProcessId()
  {
    return has(WfCreateProcessEventAuditProp.PARENT_PROCESS_ID);
  }

  public WfId getParentProcessId()
  {
    if (!hasParentProcessId())
    {
      MsgObject mo =
        VgnUtilMsg.getMsgObject("41", "parentProcessId");
      throw new VgnIllegalStateException(mo);
    }
    return parentProcessId;
  }

  public void setParentProcessId(WfId val)
  {
    this.parentProcessId = val;
    _flags.set(WfCreateProcessEventAuditProp.PARENT_PROCESS_ID);
  }

  public void removeParentProcessId()
  {
    this.parentProcessId = null;
    _flags.clear(WfCreateProcessEventAuditProp.PARENT_PROCESS_ID);
  }

  public boolean hasParentProcessMgrId()
  {
    return has(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_ID);
  }

  public WfId getParentProcessMgrId()
  {
    if (!hasParentProcessMgrId())
    {
      MsgObject mo =
        VgnUtilMsg.getMsgObject("41", "parentProcessMgrId");
      throw new VgnIllegalStateException(mo);
    }
    return parentProcessMgrId;
  }

  public void setParentProcessMgrId(WfId val)
  {
    this.parentProcessMgrId = val;
    _flags.set(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_ID);
  }

  public void removeParentProcessMgrId()
  {
    this.parentProcessMgrId = null;
    _flags.clear(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_ID);
  }

  public boolean hasParentProcessMgrName()
  {
    return has(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_NAME);
  }

  public String getParentProcessMgrName()
  {
    if (!hasParentProcessMgrName())
    {
      MsgObject mo =
        VgnUtilMsg.getMsgObject("41", "parentProcessMgrName");
      throw new VgnIllegalStateException(mo);
    }
    return parentProcessMgrName;
  }

  public void setParentProcessMgrName(String val)
  {
    this.parentProcessMgrName = val;
    _flags.set(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_NAME);
  }

  public void removeParentProcessMgrName()
  {
    this.parentProcessMgrName = null;
    _flags.clear(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_NAME);
  }

  public boolean hasParentProcessMgrVersion()
  {
    return has(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_VERSION);
  }

  /**
   * Same presence rule as the other getters; here the exception message is built from key "41" and
   * the name "parentProcessMgrVersion".
   */
  public String getParentProcessMgrVersion()
  {
    if (!hasParentProcessMgrVersion())
    {
      MsgObject mo =
        VgnUtilMsg.getMsgObject("41", "parentProcessMgrVersion");
      throw new VgnIllegalStateException(mo);
    }
    return parentProcessMgrVersion;
  }

  public void setParentProcessMgrVersion(String val)
  {
    this.parentProcessMgrVersion = val;
    _flags.set(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_VERSION);
  }

  public void removeParentProcessMgrVersion()
  {
    this.parentProcessMgrVersion = null;
    _flags.clear(WfCreateProcessEventAuditProp.PARENT_PROCESS_MGR_VERSION);
  }

}
