/*
 * Holds up to twelve workflow event audit values, each paired with a presence bit in the inherited
 * _flags set, indexed by WfEventAuditProp value 0 to 11. Typed setters store a value and set its
 * bit, removers null the value and clear the bit, and getters throw VgnIllegalStateException when
 * the bit is clear. The generic get, set and remove switch on the property's int value to reach
 * the typed methods and hand any other value to Bundle. getPropInstance maps an int back to a
 * WfEventAuditProp.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.Bundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;
import java.util.Date;

public class WfEventAuditBundle extends Bundle
  implements Serializable, ITranslatableBundle
{
  /**
   * These are the backing fields for values 0 to 11. A field is meaningful only while its bit in
   * _flags is set, because the getters check the bit and not the field.
   */
  private Date timestamp;
  private WfEventType eventType;
  private WfId activityId;
  private String activityName;
  private WfActivityCategory activityCategory;
  private WfId processId;
  private String processName;
  private WfId processMgrId;
  private String processMgrName;
  private String processMgrVersion;
  private String requesterName;
  private Date timeoutTime;

  public WfEventAuditBundle()
  {
    super(new WfEventAuditBundleFlags());
  }

  /**
   * The caller's flags become the presence set as given. Any bit already set there makes the
   * matching has method true, and its getter then returns the field's initial null instead of
   * throwing.
   */
  public WfEventAuditBundle(WfEventAuditBundleFlags flags)
  {
    super(flags);
  }

  /**
   * Casts p to EnumObject to read its value, so a property of any other class throws
   * ClassCastException. A prop with value 3 returns getActivityName(), which itself throws if
   * activityName is absent. Values other than 0 to 11 go to Bundle.get.
   */
  public Object get(IObjectProp p)
  {
    switch (((EnumObject)p).getValue()) {
    case 0:
      return getTimestamp();
    case 1:
      return getEventType();
    case 2:
      return getActivityId();
    case 3:
      return getActivityName();
    case 4:
      return getActivityCategory();
    case 5:
      return getProcessId();
    case 6:
      return getProcessName();
    case 7:
      return getProcessMgrId();
    case 8:
      return getProcessMgrName();
    case 9:
      return getProcessMgrVersion();
    case 10:
      return getRequesterName();
    case 11:
      return getTimeoutTime();
    }
    return super.get(p);
  }

  /**
   * val is cast to the type of the chosen field, so a wrong type throws ClassCastException before
   * anything is stored. set(prop 6, "Review") stores processName and sets bit 6. A null val is
   * accepted and still marks the property present.
   */
  public void set(IObjectProp p, Object val)
  {
    switch (((EnumObject)p).getValue()) {
    case 0:
      setTimestamp((Date)val);
      break;
    case 1:
      setEventType((WfEventType)val);
      break;
    case 2:
      setActivityId((WfId)val);
      break;
    case 3:
      setActivityName((String)val);
      break;
    case 4:
      setActivityCategory((WfActivityCategory)val);
      break;
    case 5:
      setProcessId((WfId)val);
      break;
    case 6:
      setProcessName((String)val);
      break;
    case 7:
      setProcessMgrId((WfId)val);
      break;
    case 8:
      setProcessMgrName((String)val);
      break;
    case 9:
      setProcessMgrVersion((String)val);
      break;
    case 10:
      setRequesterName((String)val);
      break;
    case 11:
      setTimeoutTime((Date)val);
      break;
    default:
      super.set(p, val);
    }
  }

  /**
   * Clears both the field and its bit, so the getter throws again afterwards. Unknown values go to
   * Bundle.remove.
   */
  public void remove(IObjectProp p)
  {
    switch (((EnumObject)p).getValue()) {
    case 0:
      removeTimestamp();
      break;
    case 1:
      removeEventType();
      break;
    case 2:
      removeActivityId();
      break;
    case 3:
      removeActivityName();
      break;
    case 4:
      removeActivityCategory();
      break;
    case 5:
      removeProcessId();
      break;
    case 6:
      removeProcessName();
      break;
    case 7:
      removeProcessMgrId();
      break;
    case 8:
      removeProcessMgrName();
      break;
    case 9:
      removeProcessMgrVersion();
      break;
    case 10:
      removeRequesterName();
      break;
    case 11:
      removeTimeoutTime();
      break;
    default:
      super.remove(p);
    }
  }

  /**
   * Resolves property values against WfEventAuditProp, not WfEscalationEventAuditProp.
   */
  protected IObjectProp getPropInstance(int val)
  {
    return WfEventAuditProp.getInstance(val);
  }

  public boolean hasTimestamp()
  {
    return has(WfEventAuditProp.TIMESTAMP);
  }

  /**
   * Presence is checked through has and not through a null test. A timestamp set to null comes
   * back as null, while one never set throws with message key "41" and the name "timestamp".
   */
  public Date getTimestamp()
  {
    if (!hasTimestamp()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "timestamp");
      throw new VgnIllegalStateException(mo);
    }

    return this.timestamp;
  }

  /**
   * Stores the reference as given and sets bit 0 in _flags. The two writes keep field and flag in
   * step, which the getter's check-then-return depends on.
   */
  public void setTimestamp(Date val)
  {
    this.timestamp = val;
    this._flags.set(WfEventAuditProp.TIMESTAMP);
  }

  /**
   * Drops the stored reference along with the bit.
   */
  public void removeTimestamp() {
    this.timestamp = null;
    this._flags.clear(WfEventAuditProp.TIMESTAMP);
  }
  public boolean hasEventType() {
    return has(WfEventAuditProp.EVENT_TYPE);
  }
  /**
   * Every getter below follows the getTimestamp pattern, passing the property's own name string
   * with key "41".
   */
  public WfEventType getEventType() {
    if (!hasEventType()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "eventType");
      throw new VgnIllegalStateException(mo);
    }
    return this.eventType;
  }
  public void setEventType(WfEventType val) {
    this.eventType = val;
    this._flags.set(WfEventAuditProp.EVENT_TYPE);
  }
  public void removeEventType() {
    this.eventType = null;
    this._flags.clear(WfEventAuditProp.EVENT_TYPE);
  }
  public boolean hasActivityId() {
    return has(WfEventAuditProp.ACTIVITY_ID);
  }
  public WfId getActivityId() {
    if (!hasActivityId()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "activityId");
      throw new VgnIllegalStateException(mo);
    }
    return this.activityId;
  }
  public void setActivityId(WfId val) {
    this.activityId = val;
    this._flags.set(WfEventAuditProp.ACTIVITY_ID);
  }
  public void removeActivityId() {
    this.activityId = null;
    this._flags.clear(WfEventAuditProp.ACTIVITY_ID);
  }
  public boolean hasActivityName() {
    return has(WfEventAuditProp.ACTIVITY_NAME);
  }
  public String getActivityName() {
    if (!hasActivityName()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "activityName");
      throw new VgnIllegalStateException(mo);
    }
    return this.activityName;
  }
  public void setActivityName(String val) {
    this.activityName = val;
    this._flags.set(WfEventAuditProp.ACTIVITY_NAME);
  }
  public void removeActivityName() {
    this.activityName = null;
    this._flags.clear(WfEventAuditProp.ACTIVITY_NAME);
  }
  public boolean hasActivityCategory() {
    return has(WfEventAuditProp.ACTIVITY_CATEGORY);
  }
  public WfActivityCategory getActivityCategory() {
    if (!hasActivityCategory()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "activityCategory");
      throw new VgnIllegalStateException(mo);
    }
    return this.activityCategory;
  }
  public void setActivityCategory(WfActivityCategory val) {
    this.activityCategory = val;
    this._flags.set(WfEventAuditProp.ACTIVITY_CATEGORY);
  }
  public void removeActivityCategory() {
    this.activityCategory = null;
    this._flags.clear(WfEventAuditProp.ACTIVITY_CATEGORY);
  }
  public boolean hasProcessId() {
    return has(WfEventAuditProp.PROCESS_ID);
  }
  public WfId getProcessId() {
    if (!hasProcessId()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "processId");
      throw new VgnIllegalStateException(mo);
    }
    return this.processId;
  }
  public void setProcessId(WfId val) {
    this.processId = val;
    this._flags.set(WfEventAuditProp.PROCESS_ID);
  }
  public void removeProcessId() {
    this.processId = null;
    this._flags.clear(WfEventAuditProp.PROCESS_ID);
  }
  public boolean hasProcessName() {
    return has(WfEventAuditProp.PROCESS_NAME);
  }
  public String getProcessName() {
    if (!hasProcessName()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "processName");
      throw new VgnIllegalStateException(mo);
    }
    return this.processName;
  }
  public void setProcessName(String val) {
    this.processName = val;
    this._flags.set(WfEventAuditProp.PROCESS_NAME);
  }
  public void removeProcessName() {
    this.processName = null;
    this._flags.clear(WfEventAuditProp.PROCESS_NAME);
  }
  public boolean hasProcessMgrId() {
    return has(WfEventAuditProp.PROCESS_MGR_ID);
  }
  public WfId getProcessMgrId() {
    if (!hasProcessMgrId()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "processMgrId");
      throw new VgnIllegalStateException(mo);
    }
    return this.processMgrId;
  }
  /**
   * Ids are held as WfId, so set casts val to WfId for values 2, 5 and 7.
   */
  public void setProcessMgrId(WfId val) {
    this.processMgrId = val;
    this._flags.set(WfEventAuditProp.PROCESS_MGR_ID);
  }
  public void removeProcessMgrId() {
    this.processMgrId = null;
    this._flags.clear(WfEventAuditProp.PROCESS_MGR_ID);
  }
  public boolean hasProcessMgrName() {
    return has(WfEventAuditProp.PROCESS_MGR_NAME);
  }
  public String getProcessMgrName() {
    if (!hasProcessMgrName()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "processMgrName");
      throw new VgnIllegalStateException(mo);
    }
    return this.processMgrName;
  }
  public void setProcessMgrName(String val) {
    this.processMgrName = val;
    this._flags.set(WfEventAuditProp.PROCESS_MGR_NAME);
  }
  public void removeProcessMgrName() {
    this.processMgrName = null;
    this._flags.clear(WfEventAuditProp.PROCESS_MGR_NAME);
  }
  public boolean hasProcessMgrVersion() {
    return has(WfEventAuditProp.PROCESS_MGR_VERSION);
  }
  public String getProcessMgrVersion() {
    if (!hasProcessMgrVersion()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "processMgrVersion");
      throw new VgnIllegalStateException(mo);
    }
    return this.processMgrVersion;
  }
  public void setProcessMgrVersion(String val) {
    this.processMgrVersion = val;
    this._flags.set(WfEventAuditProp.PROCESS_MGR_VERSION);
  }
  public void removeProcessMgrVersion() {
    this.processMgrVersion = null;
    this._flags.clear(WfEventAuditProp.PROCESS_MGR_VERSION);
  }
  public boolean hasRequesterName() {
    return has(WfEventAuditProp.REQUESTER_NAME);
  }
  public String getRequesterName() {
    if (!hasRequesterName()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "requesterName");
      throw new VgnIllegalStateException(mo);
    }
    return this.requesterName;
  }
  public void setRequesterName(String val) {
    this.requesterName = val;
    this._flags.set(WfEventAuditProp.REQUESTER_NAME);
  }
  public void removeRequesterName() {
    this.requesterName = null;
    this._flags.clear(WfEventAuditProp.REQUESTER_NAME);
  }
  public boolean hasTimeoutTime() {
    return has(WfEventAuditProp.TIMEOUT_TIME);
  }
  /**
   * timeoutTime is value 11, the last one handled here. get, set and remove send value 12 and
   * above to Bundle.
   */
  public Date getTimeoutTime() {
    if (!hasTimeoutTime()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "timeoutTime");
      throw new VgnIllegalStateException(mo);
    }
    return this.timeoutTime;
  }
  public void setTimeoutTime(Date val) {
    this.timeoutTime = val;
    // Sets bit 11, matching case 11 in set and the TIMEOUT_TIME_VAL of 11 that
    // WfEscalationEventAuditProp uses for the same name.
    this._flags.set(WfEventAuditProp.TIMEOUT_TIME);
  }
  public void removeTimeoutTime() {
    this.timeoutTime = null;
    this._flags.clear(WfEventAuditProp.TIMEOUT_TIME);
  }
}
