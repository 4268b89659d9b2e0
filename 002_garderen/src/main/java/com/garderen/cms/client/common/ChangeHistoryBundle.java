/*
 * Holds one change-history record on top of the common content-object bundle: six optional fields,
 * each paired with a presence bit in the inherited flag set. Typed accessors read and write a
 * field together with its bit. The generic get, set and remove route a property by its numeric
 * enum value, handle values 26 to 31 here and pass every other value to the superclass. A field
 * counts as present only while its bit is set, so a getter on an absent field throws instead of
 * returning a default.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;
import java.util.Date;

public class ChangeHistoryBundle extends CMSObjectBundle
  implements Serializable, ITranslatableBundle
{
  private ObjectId objectId;
  private ObjectId snapshotId;
  private String userId;
  private String operation;
  private Date modTime;
  private String modComment;

  /**
   * The default flag set starts with no bits set, so every field is absent until a setter runs.
   */
  public ChangeHistoryBundle()
  {
    super(new ChangeHistoryBundleFlags());
  }

  public ChangeHistoryBundle(ChangeHistoryBundleFlags flags)
  {
    super(flags);
  }

  /**
   * The property must be an EnumObject, and any other IObjectProp implementation fails on the cast
   * with ClassCastException.
   */
  public Object get(IObjectProp prop)
  {
    switch (((EnumObject)prop).getValue()) {
    case 26:
      return getObjectId();

    case 27:
      return getSnapshotId();

    case 28:
      return getUserId();

    case 29:
      return getOperation();

    case 30:
      return getModTime();

    case 31:
      return getModComment();
    }

    return super.get(prop);
  }

  /**
   * Each value is cast to the field's type, so passing, for example, a String for the date
   * property throws ClassCastException before anything is stored or flagged.
   */
  public void set(IObjectProp prop, Object val)
  {
    switch (((EnumObject)prop).getValue())
    {
    case 26:
      setObjectId((ObjectId)val);
      break;

    case 27:
      setSnapshotId((ObjectId)val);
      break;

    case 28:
      setUserId((String)val);
      break;

    case 29:
      setOperation((String)val);
      break;

    case 30:
      setModTime((Date)val);
      break;

    case 31:
      setModComment((String)val);
      break;

    default:
      super.set(prop, val);
    }
  }

  /**
   * Clears both the field and its bit, leaving the property absent rather than merely null.
   */
  public void remove(IObjectProp prop)
  {
    switch (((EnumObject)prop).getValue())
    {
    case 26:
      removeObjectId();
      break;

    case 27:
      removeSnapshotId();
      break;

    case 28:
      removeUserId();
      break;

    case 29:
      removeOperation();
      break;

    case 30:
      removeModTime();
      break;

    case 31:
      removeModComment();
      break;

    default:
      super.remove(prop);
    }
  }

  /**
   * Lets the superclass turn a numeric property value back into a ChangeHistoryProp instance.
   */
  protected IObjectProp getPropInstance(int val)
  {
    return ChangeHistoryProp.getInstance(val);
  }

  public boolean hasObjectId() {
    return has(ChangeHistoryProp.OBJECT_ID);
  }
  /**
   * Presence is decided by the flag, not by the field. After setObjectId(null) this returns null,
   * and after removeObjectId it throws VgnIllegalStateException naming objectId. The other getters
   * below follow the same rule.
   */
  public ObjectId getObjectId() {
    if (!hasObjectId()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "objectId");
      throw new VgnIllegalStateException(mo);
    }
    return this.objectId; } 
  /**
   * The flag is set even when val is null, which keeps an explicit null distinct from an absent
   * field.
   */
  public void setObjectId(ObjectId val) {
    this.objectId = val;
    this._flags.set(ChangeHistoryProp.OBJECT_ID);
  }

  public void removeObjectId() {
    this.objectId = null;
    this._flags.clear(ChangeHistoryProp.OBJECT_ID);
  }

  public boolean hasSnapshotId() {
    return has(ChangeHistoryProp.SNAPSHOT_ID);
  }
  public ObjectId getSnapshotId() {
    if (!hasSnapshotId()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "snapshotId");
      throw new VgnIllegalStateException(mo);
    }
    return this.snapshotId; } 
  public void setSnapshotId(ObjectId val) {
    this.snapshotId = val;
    this._flags.set(ChangeHistoryProp.SNAPSHOT_ID);
  }

  public void removeSnapshotId() {
    this.snapshotId = null;
    this._flags.clear(ChangeHistoryProp.SNAPSHOT_ID);
  }

  public boolean hasUserId() {
    return has(ChangeHistoryProp.USER_ID);
  }
  public String getUserId() {
    if (!hasUserId()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "userId");
      throw new VgnIllegalStateException(mo);
    }
    return this.userId; } 
  public void setUserId(String val) {
    this.userId = val;
    this._flags.set(ChangeHistoryProp.USER_ID);
  }

  public void removeUserId() {
    this.userId = null;
    this._flags.clear(ChangeHistoryProp.USER_ID);
  }

  public boolean hasOperation() {
    return has(ChangeHistoryProp.OPERATION);
  }
  public String getOperation() {
    if (!hasOperation()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "operation");
      throw new VgnIllegalStateException(mo);
    }
    return this.operation; } 
  public void setOperation(String val) {
    this.operation = val;
    this._flags.set(ChangeHistoryProp.OPERATION);
  }

  public void removeOperation() {
    this.operation = null;
    this._flags.clear(ChangeHistoryProp.OPERATION);
  }

  public boolean hasModTime() {
    return has(ChangeHistoryProp.MOD_TIME);
  }
  public Date getModTime() {
    if (!hasModTime()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "modTime");
      throw new VgnIllegalStateException(mo);
    }
    return this.modTime; } 
  /**
   * The Date is stored as given, so later changes the caller makes to that same Date object show
   * through getModTime.
   */
  public void setModTime(Date val) {
    this.modTime = val;
    this._flags.set(ChangeHistoryProp.MOD_TIME);
  }

  public void removeModTime() {
    this.modTime = null;
    this._flags.clear(ChangeHistoryProp.MOD_TIME);
  }

  public boolean hasModComment() {
    return has(ChangeHistoryProp.MOD_COMMENT);
  }
  public String getModComment() {
    if (!hasModComment()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", "modComment");
      throw new VgnIllegalStateException(mo);
    }
    return this.modComment; } 
  public void setModComment(String val) {
    this.modComment = val;
    this._flags.set(ChangeHistoryProp.MOD_COMMENT);
  }

  public void removeModComment() {
    this.modComment = null;
    this._flags.clear(ChangeHistoryProp.MOD_COMMENT);
  }
}
