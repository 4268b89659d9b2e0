package com.garderen.cms.client.common;

import com.garderen.authz.client.AccessControlList;
import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.Bundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;
import java.util.Date;

/**
 * The properties common to every CMS object. Each property is present when its CMSObjectProp flag
 * is set, whatever its value (a stored null is present); the getter of an absent property throws
 * VgnIllegalStateException. Subclass bundles add their own properties after CMSObjectProp.MAX_VAL.
 */
public class CMSObjectBundle extends Bundle implements Serializable, ITranslatableBundle {

  private Date creationTime;
  private String creator;
  private String lastModComment;
  private CMSObjectHistoryEntry[] historyList;
  private String lastModifier;
  private Date lastModTime;
  private int lockCount;
  private String lockOwner;
  private Date lockTime;
  private int modCount;
  private int pubModCount1;
  private int pubModCount2;
  private long pubModTime;
  private String name;
  private CMSObjectNote[] noteList;
  private ObjectId id;
  private CMSObjectType objectType;
  private String deploymentType;
  private Snapshot[] snapshotList;
  private String[] deploymentGroupList;
  private AccessControlList acl;
  private Association[] associationList;
  private boolean autoChangeHistoryTracking;
  private CMSReferenceBundle[] hiddenComputedReferenceList;
  private CMSReferenceBundle[] computedReferenceList;
  private CMSReferenceBundle[] adhocReferenceList;
  private ObjectId localeId;
  private ObjectId translationGroupId;

  public CMSObjectBundle() {
    super (new CMSObjectBundleFlags());
  }

  public CMSObjectBundle(CMSObjectBundleFlags flags) {
    super (flags);
  }

  public Object get (IObjectProp prop) {
    switch (((EnumObject)prop).getValue()) {
      case CMSObjectProp.CREATION_TIME_VAL: return getCreationTime();
      case CMSObjectProp.CREATOR_VAL: return getCreator();
      case CMSObjectProp.LAST_MOD_COMMENT_VAL: return getLastModComment();
      case CMSObjectProp.HISTORY_LIST_VAL: return getHistoryList();
      case CMSObjectProp.LAST_MODIFIER_VAL: return getLastModifier();
      case CMSObjectProp.LAST_MOD_TIME_VAL: return getLastModTime();
      case CMSObjectProp.LOCK_COUNT_VAL: return Integer.valueOf (getLockCount());
      case CMSObjectProp.LOCK_OWNER_VAL: return getLockOwner();
      case CMSObjectProp.LOCK_TIME_VAL: return getLockTime();
      case CMSObjectProp.MOD_COUNT_VAL: return Integer.valueOf (getModCount());
      case CMSObjectProp.PUB_MOD_COUNT1_VAL: return Integer.valueOf (getPubModCount1());
      case CMSObjectProp.PUB_MOD_COUNT2_VAL: return Integer.valueOf (getPubModCount2());
      case CMSObjectProp.PUB_MOD_TIME_VAL: return Long.valueOf (getPubModTime());
      case CMSObjectProp.NAME_VAL: return getName();
      case CMSObjectProp.NOTE_LIST_VAL: return getNoteList();
      case CMSObjectProp.ID_VAL: return getId();
      case CMSObjectProp.OBJECT_TYPE_VAL: return getObjectType();
      case CMSObjectProp.DEPLOYMENT_TYPE_VAL: return getDeploymentType();
      case CMSObjectProp.SNAPSHOT_LIST_VAL: return getSnapshotList();
      case CMSObjectProp.DEPLOYMENT_GROUP_LIST_VAL: return getDeploymentGroupList();
      case CMSObjectProp.ACL_VAL: return getAcl();
      case CMSObjectProp.ASSOCIATION_LIST_VAL: return getAssociationList();
      case CMSObjectProp.AUTO_CHANGE_HISTORY_TRACKING_VAL: return Boolean.valueOf (getAutoChangeHistoryTracking());
      case CMSObjectProp.HIDDEN_COMPUTED_REFERENCE_LIST_VAL: return getHiddenComputedReferenceList();
      case CMSObjectProp.COMPUTED_REFERENCE_LIST_VAL: return getComputedReferenceList();
      case CMSObjectProp.ADHOC_REFERENCE_LIST_VAL: return getAdhocReferenceList();
      case CMSObjectProp.LOCALE_ID_VAL: return getLocaleId();
      case CMSObjectProp.TRANSLATION_GROUP_ID_VAL: return getTranslationGroupId();
      default: return super.get (prop);
    }
  }

  public void set (IObjectProp prop, Object val) {
    switch (((EnumObject)prop).getValue()) {
      case CMSObjectProp.CREATION_TIME_VAL: setCreationTime ((Date)val); break;
      case CMSObjectProp.CREATOR_VAL: setCreator ((String)val); break;
      case CMSObjectProp.LAST_MOD_COMMENT_VAL: setLastModComment ((String)val); break;
      case CMSObjectProp.HISTORY_LIST_VAL: setHistoryList ((CMSObjectHistoryEntry[])val); break;
      case CMSObjectProp.LAST_MODIFIER_VAL: setLastModifier ((String)val); break;
      case CMSObjectProp.LAST_MOD_TIME_VAL: setLastModTime ((Date)val); break;
      case CMSObjectProp.LOCK_COUNT_VAL: setLockCount (((Integer)val).intValue()); break;
      case CMSObjectProp.LOCK_OWNER_VAL: setLockOwner ((String)val); break;
      case CMSObjectProp.LOCK_TIME_VAL: setLockTime ((Date)val); break;
      case CMSObjectProp.MOD_COUNT_VAL: setModCount (((Integer)val).intValue()); break;
      case CMSObjectProp.PUB_MOD_COUNT1_VAL: setPubModCount1 (((Integer)val).intValue()); break;
      case CMSObjectProp.PUB_MOD_COUNT2_VAL: setPubModCount2 (((Integer)val).intValue()); break;
      case CMSObjectProp.PUB_MOD_TIME_VAL: setPubModTime (((Long)val).longValue()); break;
      case CMSObjectProp.NAME_VAL: setName ((String)val); break;
      case CMSObjectProp.NOTE_LIST_VAL: setNoteList ((CMSObjectNote[])val); break;
      case CMSObjectProp.ID_VAL: setId ((ObjectId)val); break;
      case CMSObjectProp.OBJECT_TYPE_VAL: setObjectType ((CMSObjectType)val); break;
      case CMSObjectProp.DEPLOYMENT_TYPE_VAL: setDeploymentType ((String)val); break;
      case CMSObjectProp.SNAPSHOT_LIST_VAL: setSnapshotList ((Snapshot[])val); break;
      case CMSObjectProp.DEPLOYMENT_GROUP_LIST_VAL: setDeploymentGroupList ((String[])val); break;
      case CMSObjectProp.ACL_VAL: setAcl ((AccessControlList)val); break;
      case CMSObjectProp.ASSOCIATION_LIST_VAL: setAssociationList ((Association[])val); break;
      case CMSObjectProp.AUTO_CHANGE_HISTORY_TRACKING_VAL: setAutoChangeHistoryTracking (((Boolean)val).booleanValue()); break;
      case CMSObjectProp.HIDDEN_COMPUTED_REFERENCE_LIST_VAL: setHiddenComputedReferenceList ((CMSReferenceBundle[])val); break;
      case CMSObjectProp.COMPUTED_REFERENCE_LIST_VAL: setComputedReferenceList ((CMSReferenceBundle[])val); break;
      case CMSObjectProp.ADHOC_REFERENCE_LIST_VAL: setAdhocReferenceList ((CMSReferenceBundle[])val); break;
      case CMSObjectProp.LOCALE_ID_VAL: setLocaleId ((ObjectId)val); break;
      case CMSObjectProp.TRANSLATION_GROUP_ID_VAL: setTranslationGroupId ((ObjectId)val); break;
      default: super.set (prop, val); break;
    }
  }

  public void remove (IObjectProp prop) {
    switch (((EnumObject)prop).getValue()) {
      case CMSObjectProp.CREATION_TIME_VAL: removeCreationTime(); break;
      case CMSObjectProp.CREATOR_VAL: removeCreator(); break;
      case CMSObjectProp.LAST_MOD_COMMENT_VAL: removeLastModComment(); break;
      case CMSObjectProp.HISTORY_LIST_VAL: removeHistoryList(); break;
      case CMSObjectProp.LAST_MODIFIER_VAL: removeLastModifier(); break;
      case CMSObjectProp.LAST_MOD_TIME_VAL: removeLastModTime(); break;
      case CMSObjectProp.LOCK_COUNT_VAL: removeLockCount(); break;
      case CMSObjectProp.LOCK_OWNER_VAL: removeLockOwner(); break;
      case CMSObjectProp.LOCK_TIME_VAL: removeLockTime(); break;
      case CMSObjectProp.MOD_COUNT_VAL: removeModCount(); break;
      case CMSObjectProp.PUB_MOD_COUNT1_VAL: removePubModCount1(); break;
      case CMSObjectProp.PUB_MOD_COUNT2_VAL: removePubModCount2(); break;
      case CMSObjectProp.PUB_MOD_TIME_VAL: removePubModTime(); break;
      case CMSObjectProp.NAME_VAL: removeName(); break;
      case CMSObjectProp.NOTE_LIST_VAL: removeNoteList(); break;
      case CMSObjectProp.ID_VAL: removeId(); break;
      case CMSObjectProp.OBJECT_TYPE_VAL: removeObjectType(); break;
      case CMSObjectProp.DEPLOYMENT_TYPE_VAL: removeDeploymentType(); break;
      case CMSObjectProp.SNAPSHOT_LIST_VAL: removeSnapshotList(); break;
      case CMSObjectProp.DEPLOYMENT_GROUP_LIST_VAL: removeDeploymentGroupList(); break;
      case CMSObjectProp.ACL_VAL: removeAcl(); break;
      case CMSObjectProp.ASSOCIATION_LIST_VAL: removeAssociationList(); break;
      case CMSObjectProp.AUTO_CHANGE_HISTORY_TRACKING_VAL: removeAutoChangeHistoryTracking(); break;
      case CMSObjectProp.HIDDEN_COMPUTED_REFERENCE_LIST_VAL: removeHiddenComputedReferenceList(); break;
      case CMSObjectProp.COMPUTED_REFERENCE_LIST_VAL: removeComputedReferenceList(); break;
      case CMSObjectProp.ADHOC_REFERENCE_LIST_VAL: removeAdhocReferenceList(); break;
      case CMSObjectProp.LOCALE_ID_VAL: removeLocaleId(); break;
      case CMSObjectProp.TRANSLATION_GROUP_ID_VAL: removeTranslationGroupId(); break;
      default: super.remove (prop); break;
    }
  }

  /**
   * Sets here every property present in the other bundle, with its value there.
   */
  public void mergeValuesFrom (CMSObjectBundle other) {
    IObjectProp[] props = other.getProperties();
    for (int i = 0; i < props.length; i++) {
      set (props[i], other.get (props[i]));
    }
  }

  protected IObjectProp getPropInstance (int val) {
    return CMSObjectProp.getInstance (val);
  }

  public boolean hasCreationTime() {
    return has (CMSObjectProp.CREATION_TIME);
  }

  public Date getCreationTime() {
    if (! hasCreationTime()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.CREATION_TIME_STR);
      throw new VgnIllegalStateException(mo);
    }
    return creationTime;
  }

  public void setCreationTime(Date val) {
    creationTime = val;
    _flags.set (CMSObjectProp.CREATION_TIME);
  }

  public void removeCreationTime() {
    creationTime = null;
    _flags.clear (CMSObjectProp.CREATION_TIME);
  }

  public boolean hasCreator() {
    return has (CMSObjectProp.CREATOR);
  }

  public String getCreator() {
    if (! hasCreator()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.CREATOR_STR);
      throw new VgnIllegalStateException(mo);
    }
    return creator;
  }

  public void setCreator(String val) {
    creator = val;
    _flags.set (CMSObjectProp.CREATOR);
  }

  public void removeCreator() {
    creator = null;
    _flags.clear (CMSObjectProp.CREATOR);
  }

  public boolean hasLastModComment() {
    return has (CMSObjectProp.LAST_MOD_COMMENT);
  }

  public String getLastModComment() {
    if (! hasLastModComment()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.LAST_MOD_COMMENT_STR);
      throw new VgnIllegalStateException(mo);
    }
    return lastModComment;
  }

  public void setLastModComment(String val) {
    lastModComment = val;
    _flags.set (CMSObjectProp.LAST_MOD_COMMENT);
  }

  public void removeLastModComment() {
    lastModComment = null;
    _flags.clear (CMSObjectProp.LAST_MOD_COMMENT);
  }

  public boolean hasHistoryList() {
    return has (CMSObjectProp.HISTORY_LIST);
  }

  public CMSObjectHistoryEntry[] getHistoryList() {
    if (! hasHistoryList()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.HISTORY_LIST_STR);
      throw new VgnIllegalStateException(mo);
    }
    return historyList;
  }

  public void setHistoryList(CMSObjectHistoryEntry[] val) {
    historyList = val;
    _flags.set (CMSObjectProp.HISTORY_LIST);
  }

  public void removeHistoryList() {
    historyList = null;
    _flags.clear (CMSObjectProp.HISTORY_LIST);
  }

  public boolean hasLastModifier() {
    return has (CMSObjectProp.LAST_MODIFIER);
  }

  public String getLastModifier() {
    if (! hasLastModifier()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.LAST_MODIFIER_STR);
      throw new VgnIllegalStateException(mo);
    }
    return lastModifier;
  }

  public void setLastModifier(String val) {
    lastModifier = val;
    _flags.set (CMSObjectProp.LAST_MODIFIER);
  }

  public void removeLastModifier() {
    lastModifier = null;
    _flags.clear (CMSObjectProp.LAST_MODIFIER);
  }

  public boolean hasLastModTime() {
    return has (CMSObjectProp.LAST_MOD_TIME);
  }

  public Date getLastModTime() {
    if (! hasLastModTime()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.LAST_MOD_TIME_STR);
      throw new VgnIllegalStateException(mo);
    }
    return lastModTime;
  }

  public void setLastModTime(Date val) {
    lastModTime = val;
    _flags.set (CMSObjectProp.LAST_MOD_TIME);
  }

  public void removeLastModTime() {
    lastModTime = null;
    _flags.clear (CMSObjectProp.LAST_MOD_TIME);
  }

  public boolean hasLockCount() {
    return has (CMSObjectProp.LOCK_COUNT);
  }

  public int getLockCount() {
    if (! hasLockCount()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.LOCK_COUNT_STR);
      throw new VgnIllegalStateException(mo);
    }
    return lockCount;
  }

  public void setLockCount(int val) {
    lockCount = val;
    _flags.set (CMSObjectProp.LOCK_COUNT);
  }

  public void removeLockCount() {
    lockCount = 0;
    _flags.clear (CMSObjectProp.LOCK_COUNT);
  }

  public boolean hasLockOwner() {
    return has (CMSObjectProp.LOCK_OWNER);
  }

  public String getLockOwner() {
    if (! hasLockOwner()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.LOCK_OWNER_STR);
      throw new VgnIllegalStateException(mo);
    }
    return lockOwner;
  }

  public void setLockOwner(String val) {
    lockOwner = val;
    _flags.set (CMSObjectProp.LOCK_OWNER);
  }

  public void removeLockOwner() {
    lockOwner = null;
    _flags.clear (CMSObjectProp.LOCK_OWNER);
  }

  public boolean hasLockTime() {
    return has (CMSObjectProp.LOCK_TIME);
  }

  public Date getLockTime() {
    if (! hasLockTime()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.LOCK_TIME_STR);
      throw new VgnIllegalStateException(mo);
    }
    return lockTime;
  }

  public void setLockTime(Date val) {
    lockTime = val;
    _flags.set (CMSObjectProp.LOCK_TIME);
  }

  public void removeLockTime() {
    lockTime = null;
    _flags.clear (CMSObjectProp.LOCK_TIME);
  }

  public boolean hasModCount() {
    return has (CMSObjectProp.MOD_COUNT);
  }

  public int getModCount() {
    if (! hasModCount()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.MOD_COUNT_STR);
      throw new VgnIllegalStateException(mo);
    }
    return modCount;
  }

  public void setModCount(int val) {
    modCount = val;
    _flags.set (CMSObjectProp.MOD_COUNT);
  }

  public void removeModCount() {
    modCount = 0;
    _flags.clear (CMSObjectProp.MOD_COUNT);
  }

  public boolean hasPubModCount1() {
    return has (CMSObjectProp.PUB_MOD_COUNT1);
  }

  public int getPubModCount1() {
    if (! hasPubModCount1()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.PUB_MOD_COUNT1_STR);
      throw new VgnIllegalStateException(mo);
    }
    return pubModCount1;
  }

  public void setPubModCount1(int val) {
    pubModCount1 = val;
    _flags.set (CMSObjectProp.PUB_MOD_COUNT1);
  }

  public void removePubModCount1() {
    pubModCount1 = 0;
    _flags.clear (CMSObjectProp.PUB_MOD_COUNT1);
  }

  public boolean hasPubModCount2() {
    return has (CMSObjectProp.PUB_MOD_COUNT2);
  }

  public int getPubModCount2() {
    if (! hasPubModCount2()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.PUB_MOD_COUNT2_STR);
      throw new VgnIllegalStateException(mo);
    }
    return pubModCount2;
  }

  public void setPubModCount2(int val) {
    pubModCount2 = val;
    _flags.set (CMSObjectProp.PUB_MOD_COUNT2);
  }

  public void removePubModCount2() {
    pubModCount2 = 0;
    _flags.clear (CMSObjectProp.PUB_MOD_COUNT2);
  }

  public boolean hasPubModTime() {
    return has (CMSObjectProp.PUB_MOD_TIME);
  }

  public long getPubModTime() {
    if (! hasPubModTime()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.PUB_MOD_TIME_STR);
      throw new VgnIllegalStateException(mo);
    }
    return pubModTime;
  }

  public void setPubModTime(long val) {
    pubModTime = val;
    _flags.set (CMSObjectProp.PUB_MOD_TIME);
  }

  public void removePubModTime() {
    pubModTime = 0L;
    _flags.clear (CMSObjectProp.PUB_MOD_TIME);
  }

  public boolean hasName() {
    return has (CMSObjectProp.NAME);
  }

  public String getName() {
    if (! hasName()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.NAME_STR);
      throw new VgnIllegalStateException(mo);
    }
    return name;
  }

  public void setName(String val) {
    name = val;
    _flags.set (CMSObjectProp.NAME);
  }

  public void removeName() {
    name = null;
    _flags.clear (CMSObjectProp.NAME);
  }

  public boolean hasNoteList() {
    return has (CMSObjectProp.NOTE_LIST);
  }

  public CMSObjectNote[] getNoteList() {
    if (! hasNoteList()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.NOTE_LIST_STR);
      throw new VgnIllegalStateException(mo);
    }
    return noteList;
  }

  public void setNoteList(CMSObjectNote[] val) {
    noteList = val;
    _flags.set (CMSObjectProp.NOTE_LIST);
  }

  public void removeNoteList() {
    noteList = null;
    _flags.clear (CMSObjectProp.NOTE_LIST);
  }

  public boolean hasId() {
    return has (CMSObjectProp.ID);
  }

  public ObjectId getId() {
    if (! hasId()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.ID_STR);
      throw new VgnIllegalStateException(mo);
    }
    return id;
  }

  public void setId(ObjectId val) {
    id = val;
    _flags.set (CMSObjectProp.ID);
  }

  public void removeId() {
    id = null;
    _flags.clear (CMSObjectProp.ID);
  }

  public boolean hasObjectType() {
    return has (CMSObjectProp.OBJECT_TYPE);
  }

  public CMSObjectType getObjectType() {
    if (! hasObjectType()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.OBJECT_TYPE_STR);
      throw new VgnIllegalStateException(mo);
    }
    return objectType;
  }

  public void setObjectType(CMSObjectType val) {
    objectType = val;
    _flags.set (CMSObjectProp.OBJECT_TYPE);
  }

  public void removeObjectType() {
    objectType = null;
    _flags.clear (CMSObjectProp.OBJECT_TYPE);
  }

  public boolean hasDeploymentType() {
    return has (CMSObjectProp.DEPLOYMENT_TYPE);
  }

  public String getDeploymentType() {
    if (! hasDeploymentType()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.DEPLOYMENT_TYPE_STR);
      throw new VgnIllegalStateException(mo);
    }
    return deploymentType;
  }

  public void setDeploymentType(String val) {
    deploymentType = val;
    _flags.set (CMSObjectProp.DEPLOYMENT_TYPE);
  }

  public void removeDeploymentType() {
    deploymentType = null;
    _flags.clear (CMSObjectProp.DEPLOYMENT_TYPE);
  }

  public boolean hasSnapshotList() {
    return has (CMSObjectProp.SNAPSHOT_LIST);
  }

  public Snapshot[] getSnapshotList() {
    if (! hasSnapshotList()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.SNAPSHOT_LIST_STR);
      throw new VgnIllegalStateException(mo);
    }
    return snapshotList;
  }

  public void setSnapshotList(Snapshot[] val) {
    snapshotList = val;
    _flags.set (CMSObjectProp.SNAPSHOT_LIST);
  }

  public void removeSnapshotList() {
    snapshotList = null;
    _flags.clear (CMSObjectProp.SNAPSHOT_LIST);
  }

  public boolean hasDeploymentGroupList() {
    return has (CMSObjectProp.DEPLOYMENT_GROUP_LIST);
  }

  public String[] getDeploymentGroupList() {
    if (! hasDeploymentGroupList()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.DEPLOYMENT_GROUP_LIST_STR);
      throw new VgnIllegalStateException(mo);
    }
    return deploymentGroupList;
  }

  public void setDeploymentGroupList(String[] val) {
    deploymentGroupList = val;
    _flags.set (CMSObjectProp.DEPLOYMENT_GROUP_LIST);
  }

  public void removeDeploymentGroupList() {
    deploymentGroupList = null;
    _flags.clear (CMSObjectProp.DEPLOYMENT_GROUP_LIST);
  }

  public boolean hasAcl() {
    return has (CMSObjectProp.ACL);
  }

  public AccessControlList getAcl() {
    if (! hasAcl()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.ACL_STR);
      throw new VgnIllegalStateException(mo);
    }
    return acl;
  }

  public void setAcl(AccessControlList val) {
    acl = val;
    _flags.set (CMSObjectProp.ACL);
  }

  public void removeAcl() {
    acl = null;
    _flags.clear (CMSObjectProp.ACL);
  }

  public boolean hasAssociationList() {
    return has (CMSObjectProp.ASSOCIATION_LIST);
  }

  public Association[] getAssociationList() {
    if (! hasAssociationList()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.ASSOCIATION_LIST_STR);
      throw new VgnIllegalStateException(mo);
    }
    return associationList;
  }

  public void setAssociationList(Association[] val) {
    associationList = val;
    _flags.set (CMSObjectProp.ASSOCIATION_LIST);
  }

  public void removeAssociationList() {
    associationList = null;
    _flags.clear (CMSObjectProp.ASSOCIATION_LIST);
  }

  public boolean hasAutoChangeHistoryTracking() {
    return has (CMSObjectProp.AUTO_CHANGE_HISTORY_TRACKING);
  }

  public boolean getAutoChangeHistoryTracking() {
    if (! hasAutoChangeHistoryTracking()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.AUTO_CHANGE_HISTORY_TRACKING_STR);
      throw new VgnIllegalStateException(mo);
    }
    return autoChangeHistoryTracking;
  }

  public void setAutoChangeHistoryTracking(boolean val) {
    autoChangeHistoryTracking = val;
    _flags.set (CMSObjectProp.AUTO_CHANGE_HISTORY_TRACKING);
  }

  public void removeAutoChangeHistoryTracking() {
    autoChangeHistoryTracking = false;
    _flags.clear (CMSObjectProp.AUTO_CHANGE_HISTORY_TRACKING);
  }

  public boolean hasHiddenComputedReferenceList() {
    return has (CMSObjectProp.HIDDEN_COMPUTED_REFERENCE_LIST);
  }

  public CMSReferenceBundle[] getHiddenComputedReferenceList() {
    if (! hasHiddenComputedReferenceList()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.HIDDEN_COMPUTED_REFERENCE_LIST_STR);
      throw new VgnIllegalStateException(mo);
    }
    return hiddenComputedReferenceList;
  }

  public void setHiddenComputedReferenceList(CMSReferenceBundle[] val) {
    hiddenComputedReferenceList = val;
    _flags.set (CMSObjectProp.HIDDEN_COMPUTED_REFERENCE_LIST);
  }

  public void removeHiddenComputedReferenceList() {
    hiddenComputedReferenceList = null;
    _flags.clear (CMSObjectProp.HIDDEN_COMPUTED_REFERENCE_LIST);
  }

  public boolean hasComputedReferenceList() {
    return has (CMSObjectProp.COMPUTED_REFERENCE_LIST);
  }

  public CMSReferenceBundle[] getComputedReferenceList() {
    if (! hasComputedReferenceList()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.COMPUTED_REFERENCE_LIST_STR);
      throw new VgnIllegalStateException(mo);
    }
    return computedReferenceList;
  }

  public void setComputedReferenceList(CMSReferenceBundle[] val) {
    computedReferenceList = val;
    _flags.set (CMSObjectProp.COMPUTED_REFERENCE_LIST);
  }

  public void removeComputedReferenceList() {
    computedReferenceList = null;
    _flags.clear (CMSObjectProp.COMPUTED_REFERENCE_LIST);
  }

  public boolean hasAdhocReferenceList() {
    return has (CMSObjectProp.ADHOC_REFERENCE_LIST);
  }

  public CMSReferenceBundle[] getAdhocReferenceList() {
    if (! hasAdhocReferenceList()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.ADHOC_REFERENCE_LIST_STR);
      throw new VgnIllegalStateException(mo);
    }
    return adhocReferenceList;
  }

  public void setAdhocReferenceList(CMSReferenceBundle[] val) {
    adhocReferenceList = val;
    _flags.set (CMSObjectProp.ADHOC_REFERENCE_LIST);
  }

  public void removeAdhocReferenceList() {
    adhocReferenceList = null;
    _flags.clear (CMSObjectProp.ADHOC_REFERENCE_LIST);
  }

  public boolean hasLocaleId() {
    return has (CMSObjectProp.LOCALE_ID);
  }

  public ObjectId getLocaleId() {
    if (! hasLocaleId()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.LOCALE_ID_STR);
      throw new VgnIllegalStateException(mo);
    }
    return localeId;
  }

  public void setLocaleId(ObjectId val) {
    localeId = val;
    _flags.set (CMSObjectProp.LOCALE_ID);
  }

  public void removeLocaleId() {
    localeId = null;
    _flags.clear (CMSObjectProp.LOCALE_ID);
  }

  public boolean hasTranslationGroupId() {
    return has (CMSObjectProp.TRANSLATION_GROUP_ID);
  }

  public ObjectId getTranslationGroupId() {
    if (! hasTranslationGroupId()) {
      MsgObject mo = VgnUtilMsg.getMsgObject("41", CMSObjectProp.TRANSLATION_GROUP_ID_STR);
      throw new VgnIllegalStateException(mo);
    }
    return translationGroupId;
  }

  public void setTranslationGroupId(ObjectId val) {
    translationGroupId = val;
    _flags.set (CMSObjectProp.TRANSLATION_GROUP_ID);
  }

  public void removeTranslationGroupId() {
    translationGroupId = null;
    _flags.clear (CMSObjectProp.TRANSLATION_GROUP_ID);
  }

} /* End public class CMSObjectBundle */
