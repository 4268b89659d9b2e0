package com.garderen.as.client.sdo;

import com.garderen.as.client.common.ApplicationObjectData;
import com.garderen.as.client.common.ManagedObjectTrackedProp;
import com.garderen.as.client.common.TranslationStatus;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.ejb.IContentManagementOps;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.Association;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * The system metadata of a managed object: its content management id, object type, name, status,
 * paths, dates, lock, access control and translation data. Setters record a change of the
 * matching ManagedObjectTrackedProp where there is one. The dates held as long values may be
 * absent (has/clear methods).
 */
public class ManagedObjectMetaData extends ApplicationObjectData implements Serializable {

    private static final long serialVersionUID = 1L;

    private ManagedObjectVCMRef contentManagementId;
    private ObjectTypeRef objectTypeId;
    private String name;
    private String status;
    private String publishStatus;
    private String logicalPath;
    private String projectPath;
    private ManagedObjectVCMRef parentProjectId;
    private int modCount;
    private String creator;
    private Date creationTime;
    private String lastModifier;
    private Date lastModTime;
    private String lastModComment;
    private int lockCount;
    private String lockOwner;
    private Date lockTime;
    private String[] authorizedGroups;
    private Association[] associationList;
    private long publishDate;
    private boolean hasPublishDate;
    private long unpublishDate;
    private boolean hasUnpublishDate;
    private long lastPublishDate;
    private boolean hasLastPublishDate;
    private long lastUnpublishDate;
    private boolean hasLastUnpublishDate;
    private InheritanceLevelType inheritanceLevel;
    private AsLocaleRef locale;
    private TranslationGroupRef translationGroupId;
    private TranslationStatus translationStatus;
    private boolean sharableTranslation;
    private String assetExternalIdentifier;
    private long assetExternalModDate;
    private boolean hasAssetExternalModDate;
    private String furlName;
    private ManagedObjectVCMRef targetingRuleId;
    private AccessControlList acl;
    private Map<Object, Object> outOfBoxValues = new HashMap<Object, Object>();

    public ManagedObjectVCMRef getContentManagementId() {
        return contentManagementId;
    }

    public void setContentManagementId(ManagedObjectVCMRef contentManagementId) {
        this.contentManagementId = contentManagementId;
        trackChange(ManagedObjectTrackedProp.VCM_ID);
    }

    public ObjectTypeRef getObjectTypeId() {
        return objectTypeId;
    }

    public void setObjectTypeId(ObjectTypeRef objectTypeId) {
        this.objectTypeId = objectTypeId;
        trackChange(ManagedObjectTrackedProp.OBJECT_TYPE);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        trackChange(ManagedObjectTrackedProp.NAME);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        trackChange(ManagedObjectTrackedProp.APPROVAL_STATUS);
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getLogicalPath() {
        return logicalPath;
    }

    public void setLogicalPath(String logicalPath) {
        this.logicalPath = logicalPath;
        trackChange(ManagedObjectTrackedProp.LOGICAL_PATH);
    }

    public String getProjectPath() {
        return projectPath;
    }

    public void setProjectPath(String projectPath) {
        this.projectPath = projectPath;
        trackChange(ManagedObjectTrackedProp.PROJECT_PATH);
    }

    public ManagedObjectVCMRef getParentProjectId() {
        return parentProjectId;
    }

    public void setParentProjectId(ManagedObjectVCMRef parentProjectId) {
        this.parentProjectId = parentProjectId;
    }

    public int getModCount() {
        return modCount;
    }

    public void setModCount(int modCount) {
        this.modCount = modCount;
        trackChange(ManagedObjectTrackedProp.APPSVCS_MOD_COUNT);
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
        trackChange(ManagedObjectTrackedProp.CREATOR);
    }

    public Date getCreationTime() {
        return creationTime;
    }

    public void setCreationTime(Date creationTime) {
        this.creationTime = creationTime;
        trackChange(ManagedObjectTrackedProp.CREATION_TIME);
    }

    public String getLastModifier() {
        return lastModifier;
    }

    public void setLastModifier(String lastModifier) {
        this.lastModifier = lastModifier;
        trackChange(ManagedObjectTrackedProp.LAST_MODIFIER);
    }

    public Date getLastModTime() {
        return lastModTime;
    }

    public void setLastModTime(Date lastModTime) {
        this.lastModTime = lastModTime;
        trackChange(ManagedObjectTrackedProp.LAST_MOD_TIME);
    }

    public String getLastModComment() {
        return lastModComment;
    }

    public void setLastModComment(String lastModComment) {
        this.lastModComment = lastModComment;
    }

    public int getLockCount() {
        return lockCount;
    }

    public void setLockCount(int lockCount) {
        this.lockCount = lockCount;
        trackChange(ManagedObjectTrackedProp.LOCK_COUNT);
    }

    public String getLockOwner() {
        return lockOwner;
    }

    public void setLockOwner(String lockOwner) {
        this.lockOwner = lockOwner;
        trackChange(ManagedObjectTrackedProp.LOCK_OWNER);
    }

    public Date getLockTime() {
        return lockTime;
    }

    public void setLockTime(Date lockTime) {
        this.lockTime = lockTime;
        trackChange(ManagedObjectTrackedProp.LOCK_TIME);
    }

    public String[] getAuthorizedGroups() {
        return authorizedGroups;
    }

    public void setAuthorizedGroups(String[] authorizedGroups) {
        this.authorizedGroups = authorizedGroups;
        trackChange(ManagedObjectTrackedProp.AUTHORIZED_GROUPS);
    }

    public Association[] getAssociationList() {
        return associationList;
    }

    public void setAssociationList(Association[] associationList) {
        this.associationList = associationList;
    }

    public long getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(long publishDate) {
        this.publishDate = publishDate;
        this.hasPublishDate = true;
        trackChange(ManagedObjectTrackedProp.PUBLISH_DATE);
    }

    public boolean hasPublishDate() {
        return hasPublishDate;
    }

    public void clearPublishDate() {
        this.publishDate = 0L;
        this.hasPublishDate = false;
        trackChange(ManagedObjectTrackedProp.PUBLISH_DATE);
    }

    public long getUnpublishDate() {
        return unpublishDate;
    }

    public void setUnpublishDate(long unpublishDate) {
        this.unpublishDate = unpublishDate;
        this.hasUnpublishDate = true;
        trackChange(ManagedObjectTrackedProp.UNPUBLISH_DATE);
    }

    public boolean hasUnpublishDate() {
        return hasUnpublishDate;
    }

    public void clearUnpublishDate() {
        this.unpublishDate = 0L;
        this.hasUnpublishDate = false;
        trackChange(ManagedObjectTrackedProp.UNPUBLISH_DATE);
    }

    public long getLastPublishDate() {
        return lastPublishDate;
    }

    public void setLastPublishDate(long lastPublishDate) {
        this.lastPublishDate = lastPublishDate;
        this.hasLastPublishDate = true;
        trackChange(ManagedObjectTrackedProp.LAST_PUBLISH_DATE);
    }

    public boolean hasLastPublishDate() {
        return hasLastPublishDate;
    }

    public void clearLastPublishDate() {
        this.lastPublishDate = 0L;
        this.hasLastPublishDate = false;
        trackChange(ManagedObjectTrackedProp.LAST_PUBLISH_DATE);
    }

    public long getLastUnpublishDate() {
        return lastUnpublishDate;
    }

    public void setLastUnpublishDate(long lastUnpublishDate) {
        this.lastUnpublishDate = lastUnpublishDate;
        this.hasLastUnpublishDate = true;
        trackChange(ManagedObjectTrackedProp.LAST_UNPUBLISH_DATE);
    }

    public boolean hasLastUnpublishDate() {
        return hasLastUnpublishDate;
    }

    public void clearLastUnpublishDate() {
        this.lastUnpublishDate = 0L;
        this.hasLastUnpublishDate = false;
        trackChange(ManagedObjectTrackedProp.LAST_UNPUBLISH_DATE);
    }

    public InheritanceLevelType getInheritanceLevel() {
        return inheritanceLevel;
    }

    public void setInheritanceLevel(InheritanceLevelType inheritanceLevel) {
        this.inheritanceLevel = inheritanceLevel;
        trackChange(ManagedObjectTrackedProp.INHERITANCE_LEVEL);
    }

    public AsLocaleRef getLocale() {
        return locale;
    }

    public void setLocale(AsLocaleRef locale) {
        this.locale = locale;
        trackChange(ManagedObjectTrackedProp.LOCALE);
    }

    public TranslationGroupRef getTranslationGroupId() {
        return translationGroupId;
    }

    public void setTranslationGroupId(TranslationGroupRef translationGroupId) {
        this.translationGroupId = translationGroupId;
        trackChange(ManagedObjectTrackedProp.TRANSLATION_GROUP_ID);
    }

    public TranslationStatus getTranslationStatus() {
        return translationStatus;
    }

    public void setTranslationStatus(TranslationStatus translationStatus) {
        this.translationStatus = translationStatus;
    }

    public boolean getSharableTranslation() {
        return sharableTranslation;
    }

    public void setSharableTranslation(boolean sharableTranslation) {
        this.sharableTranslation = sharableTranslation;
        trackChange(ManagedObjectTrackedProp.SHARABLE_TRANSLATION);
    }

    public String getAssetExternalIdentifier() {
        return assetExternalIdentifier;
    }

    public void setAssetExternalIdentifier(String assetExternalIdentifier) {
        this.assetExternalIdentifier = assetExternalIdentifier;
        trackChange(ManagedObjectTrackedProp.ASSET_EXTERNAL_IDENTIFIER);
    }

    public long getAssetExternalModDate() {
        return assetExternalModDate;
    }

    public void setAssetExternalModDate(long assetExternalModDate) {
        this.assetExternalModDate = assetExternalModDate;
        this.hasAssetExternalModDate = true;
        trackChange(ManagedObjectTrackedProp.ASSET_EXTERNAL_MOD_DATE);
    }

    public boolean hasAssetExternalModDate() {
        return hasAssetExternalModDate;
    }

    public void clearAssetExternalModDate() {
        this.assetExternalModDate = 0L;
        this.hasAssetExternalModDate = false;
        trackChange(ManagedObjectTrackedProp.ASSET_EXTERNAL_MOD_DATE);
    }

    public String getFurlName() {
        return furlName;
    }

    public void setFurlName(String furlName) {
        this.furlName = furlName;
        trackChange(ManagedObjectTrackedProp.FURL_NAME);
    }

    public ManagedObjectVCMRef getTargetingRuleId() {
        return targetingRuleId;
    }

    public void setTargetingRuleId(ManagedObjectVCMRef targetingRuleId) {
        this.targetingRuleId = targetingRuleId;
        trackChange(ManagedObjectTrackedProp.TARGETING_RULE_ID);
    }

    /**
     * The access control list; when none has been set it is loaded from the server by the
     * content management id.
     */
    public AccessControlList getAcl() throws ApplicationException, AuthorizationException {
        return getAcl(true);
    }

    /**
     * @param lazyLoad whether a missing access control list is loaded from the server.
     */
    public AccessControlList getAcl(boolean lazyLoad) throws ApplicationException, AuthorizationException {
        if (acl == null && lazyLoad && contentManagementId != null && contentManagementId.isValid()) {
            IContentManagementOps ops = (IContentManagementOps) OpsFactory.create(IContentManagementOps.class);
            acl = ops.getAcl(contentManagementId);
        }
        return acl;
    }

    /**
     * The authorized groups; when none have been set they are loaded from the server by the
     * content management id.
     */
    public String[] getAuthorizedGroups(boolean lazyLoad) throws ApplicationException, AuthorizationException {
        if (authorizedGroups == null && lazyLoad && contentManagementId != null && contentManagementId.isValid()) {
            IContentManagementOps ops = (IContentManagementOps) OpsFactory.create(IContentManagementOps.class);
            authorizedGroups = ops.getAuthorizedGroups(contentManagementId);
        }
        return authorizedGroups;
    }

    public void setAcl(AccessControlList acl) {
        this.acl = acl;
        trackChange(ManagedObjectTrackedProp.ACL);
    }

    public Object getOutOfBoxValue(Object key) {
        return outOfBoxValues.get(key);
    }

    /**
     * Sets a value kept with the metadata under a key; a null value removes the key.
     */
    public void setOutOfBoxValue(Object key, Object value) {
        if (value == null) {
            outOfBoxValues.remove(key);
        }
        else {
            outOfBoxValues.put(key, value);
        }
        trackChange(ManagedObjectTrackedProp.OUT_OF_BOX_VALUE);
    }
}
