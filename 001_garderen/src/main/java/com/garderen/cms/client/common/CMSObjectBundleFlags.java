package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.PropFlags;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * Flags for CMSObjectBundle: bit n stands for the CMSObjectProp of value n. Subclasses pass a larger
 * count for the properties they add after CMSObjectProp.MAX_VAL.
 */
public class CMSObjectBundleFlags extends PropFlags implements ITranslatableJavaBean {

  public CMSObjectBundleFlags () {
    super (CMSObjectProp.PROP_COUNT, 0);
  }

  public CMSObjectBundleFlags (int bits) throws VgnIllegalArgumentException {
    super (CMSObjectProp.PROP_COUNT, bits);
  }

  public CMSObjectBundleFlags (int[] bits) throws VgnIllegalArgumentException {
    super (CMSObjectProp.PROP_COUNT, bits);
  }

  protected CMSObjectBundleFlags (int count, int bits) throws VgnIllegalArgumentException {
    super (count, bits);
  }

  protected CMSObjectBundleFlags (int count, int[] bits) throws VgnIllegalArgumentException {
    super (count, bits);
  }

  public boolean hasCreationTime() {
    return isSet (CMSObjectProp.CREATION_TIME);
  }

  public void setCreationTime() {
    set (CMSObjectProp.CREATION_TIME);
  }

  public void clearCreationTime() {
    clear (CMSObjectProp.CREATION_TIME);
  }

  public boolean hasCreator() {
    return isSet (CMSObjectProp.CREATOR);
  }

  public void setCreator() {
    set (CMSObjectProp.CREATOR);
  }

  public void clearCreator() {
    clear (CMSObjectProp.CREATOR);
  }

  public boolean hasLastModComment() {
    return isSet (CMSObjectProp.LAST_MOD_COMMENT);
  }

  public void setLastModComment() {
    set (CMSObjectProp.LAST_MOD_COMMENT);
  }

  public void clearLastModComment() {
    clear (CMSObjectProp.LAST_MOD_COMMENT);
  }

  public boolean hasHistoryList() {
    return isSet (CMSObjectProp.HISTORY_LIST);
  }

  public void setHistoryList() {
    set (CMSObjectProp.HISTORY_LIST);
  }

  public void clearHistoryList() {
    clear (CMSObjectProp.HISTORY_LIST);
  }

  public boolean hasLastModifier() {
    return isSet (CMSObjectProp.LAST_MODIFIER);
  }

  public void setLastModifier() {
    set (CMSObjectProp.LAST_MODIFIER);
  }

  public void clearLastModifier() {
    clear (CMSObjectProp.LAST_MODIFIER);
  }

  public boolean hasLastModTime() {
    return isSet (CMSObjectProp.LAST_MOD_TIME);
  }

  public void setLastModTime() {
    set (CMSObjectProp.LAST_MOD_TIME);
  }

  public void clearLastModTime() {
    clear (CMSObjectProp.LAST_MOD_TIME);
  }

  public boolean hasLockCount() {
    return isSet (CMSObjectProp.LOCK_COUNT);
  }

  public void setLockCount() {
    set (CMSObjectProp.LOCK_COUNT);
  }

  public void clearLockCount() {
    clear (CMSObjectProp.LOCK_COUNT);
  }

  public boolean hasLockOwner() {
    return isSet (CMSObjectProp.LOCK_OWNER);
  }

  public void setLockOwner() {
    set (CMSObjectProp.LOCK_OWNER);
  }

  public void clearLockOwner() {
    clear (CMSObjectProp.LOCK_OWNER);
  }

  public boolean hasLockTime() {
    return isSet (CMSObjectProp.LOCK_TIME);
  }

  public void setLockTime() {
    set (CMSObjectProp.LOCK_TIME);
  }

  public void clearLockTime() {
    clear (CMSObjectProp.LOCK_TIME);
  }

  public boolean hasModCount() {
    return isSet (CMSObjectProp.MOD_COUNT);
  }

  public void setModCount() {
    set (CMSObjectProp.MOD_COUNT);
  }

  public void clearModCount() {
    clear (CMSObjectProp.MOD_COUNT);
  }

  public boolean hasPubModCount1() {
    return isSet (CMSObjectProp.PUB_MOD_COUNT1);
  }

  public void setPubModCount1() {
    set (CMSObjectProp.PUB_MOD_COUNT1);
  }

  public void clearPubModCount1() {
    clear (CMSObjectProp.PUB_MOD_COUNT1);
  }

  public boolean hasPubModCount2() {
    return isSet (CMSObjectProp.PUB_MOD_COUNT2);
  }

  public void setPubModCount2() {
    set (CMSObjectProp.PUB_MOD_COUNT2);
  }

  public void clearPubModCount2() {
    clear (CMSObjectProp.PUB_MOD_COUNT2);
  }

  public boolean hasPubModTime() {
    return isSet (CMSObjectProp.PUB_MOD_TIME);
  }

  public void setPubModTime() {
    set (CMSObjectProp.PUB_MOD_TIME);
  }

  public void clearPubModTime() {
    clear (CMSObjectProp.PUB_MOD_TIME);
  }

  public boolean hasName() {
    return isSet (CMSObjectProp.NAME);
  }

  public void setName() {
    set (CMSObjectProp.NAME);
  }

  public void clearName() {
    clear (CMSObjectProp.NAME);
  }

  public boolean hasNoteList() {
    return isSet (CMSObjectProp.NOTE_LIST);
  }

  public void setNoteList() {
    set (CMSObjectProp.NOTE_LIST);
  }

  public void clearNoteList() {
    clear (CMSObjectProp.NOTE_LIST);
  }

  public boolean hasId() {
    return isSet (CMSObjectProp.ID);
  }

  public void setId() {
    set (CMSObjectProp.ID);
  }

  public void clearId() {
    clear (CMSObjectProp.ID);
  }

  public boolean hasObjectType() {
    return isSet (CMSObjectProp.OBJECT_TYPE);
  }

  public void setObjectType() {
    set (CMSObjectProp.OBJECT_TYPE);
  }

  public void clearObjectType() {
    clear (CMSObjectProp.OBJECT_TYPE);
  }

  public boolean hasDeploymentType() {
    return isSet (CMSObjectProp.DEPLOYMENT_TYPE);
  }

  public void setDeploymentType() {
    set (CMSObjectProp.DEPLOYMENT_TYPE);
  }

  public void clearDeploymentType() {
    clear (CMSObjectProp.DEPLOYMENT_TYPE);
  }

  public boolean hasSnapshotList() {
    return isSet (CMSObjectProp.SNAPSHOT_LIST);
  }

  public void setSnapshotList() {
    set (CMSObjectProp.SNAPSHOT_LIST);
  }

  public void clearSnapshotList() {
    clear (CMSObjectProp.SNAPSHOT_LIST);
  }

  public boolean hasDeploymentGroupList() {
    return isSet (CMSObjectProp.DEPLOYMENT_GROUP_LIST);
  }

  public void setDeploymentGroupList() {
    set (CMSObjectProp.DEPLOYMENT_GROUP_LIST);
  }

  public void clearDeploymentGroupList() {
    clear (CMSObjectProp.DEPLOYMENT_GROUP_LIST);
  }

  public boolean hasAcl() {
    return isSet (CMSObjectProp.ACL);
  }

  public void setAcl() {
    set (CMSObjectProp.ACL);
  }

  public void clearAcl() {
    clear (CMSObjectProp.ACL);
  }

  public boolean hasAssociationList() {
    return isSet (CMSObjectProp.ASSOCIATION_LIST);
  }

  public void setAssociationList() {
    set (CMSObjectProp.ASSOCIATION_LIST);
  }

  public void clearAssociationList() {
    clear (CMSObjectProp.ASSOCIATION_LIST);
  }

  public boolean hasAutoChangeHistoryTracking() {
    return isSet (CMSObjectProp.AUTO_CHANGE_HISTORY_TRACKING);
  }

  public void setAutoChangeHistoryTracking() {
    set (CMSObjectProp.AUTO_CHANGE_HISTORY_TRACKING);
  }

  public void clearAutoChangeHistoryTracking() {
    clear (CMSObjectProp.AUTO_CHANGE_HISTORY_TRACKING);
  }

  public boolean hasHiddenComputedReferenceList() {
    return isSet (CMSObjectProp.HIDDEN_COMPUTED_REFERENCE_LIST);
  }

  public void setHiddenComputedReferenceList() {
    set (CMSObjectProp.HIDDEN_COMPUTED_REFERENCE_LIST);
  }

  public void clearHiddenComputedReferenceList() {
    clear (CMSObjectProp.HIDDEN_COMPUTED_REFERENCE_LIST);
  }

  public boolean hasComputedReferenceList() {
    return isSet (CMSObjectProp.COMPUTED_REFERENCE_LIST);
  }

  public void setComputedReferenceList() {
    set (CMSObjectProp.COMPUTED_REFERENCE_LIST);
  }

  public void clearComputedReferenceList() {
    clear (CMSObjectProp.COMPUTED_REFERENCE_LIST);
  }

  public boolean hasAdhocReferenceList() {
    return isSet (CMSObjectProp.ADHOC_REFERENCE_LIST);
  }

  public void setAdhocReferenceList() {
    set (CMSObjectProp.ADHOC_REFERENCE_LIST);
  }

  public void clearAdhocReferenceList() {
    clear (CMSObjectProp.ADHOC_REFERENCE_LIST);
  }

  public boolean hasLocaleId() {
    return isSet (CMSObjectProp.LOCALE_ID);
  }

  public void setLocaleId() {
    set (CMSObjectProp.LOCALE_ID);
  }

  public void clearLocaleId() {
    clear (CMSObjectProp.LOCALE_ID);
  }

  public boolean hasTranslationGroupId() {
    return isSet (CMSObjectProp.TRANSLATION_GROUP_ID);
  }

  public void setTranslationGroupId() {
    set (CMSObjectProp.TRANSLATION_GROUP_ID);
  }

  public void clearTranslationGroupId() {
    clear (CMSObjectProp.TRANSLATION_GROUP_ID);
  }

  /** Whether any flag is set. */
  public boolean hasSetFlags() {
    return getSetFlagCount() > 0;
  }

  public String toNames() {
    StringBuilder buf = new StringBuilder (256);
    for (int i = 0; i <= CMSObjectProp.MAX_VAL; i++) {
      if (getFlagBit (i)) {
        if (buf.length() > 0) buf.append (',');
        buf.append (CMSObjectProp.getInstance (i).toString());
      }
    }
    return buf.toString();
  }

} /* End public class CMSObjectBundleFlags */
