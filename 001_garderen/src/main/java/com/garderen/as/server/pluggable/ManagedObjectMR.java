package com.garderen.as.server.pluggable;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.AsLocaleTrackedProp;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ChannelTrackedProp;
import com.garderen.as.client.common.ComputedMoReferenceInstance;
import com.garderen.as.client.common.ContentInstanceTrackedProp;
import com.garderen.as.client.common.ContentTypeTrackedProp;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ExtensibleObjectTrackedProp;
import com.garderen.as.client.common.ITrackedChange;
import com.garderen.as.client.common.ITrackedProp;
import com.garderen.as.client.common.ManagedObjectReferenceInstance;
import com.garderen.as.client.common.ManagedObjectTrackedProp;
import com.garderen.as.client.common.ObjectLabelTrackedProp;
import com.garderen.as.client.common.ObjectTypeTrackedProp;
import com.garderen.as.client.common.SiteTrackedProp;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.VCMObjectReferenceInstance;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.common.ref.VCMObjectRef;
import com.garderen.as.client.ejb.IWorkflowMgmtOps;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.as.server.logic.autopublish.AutoPublishItemUtil;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.server.logic.common.IDALogic;
import com.garderen.as.server.logic.common.ManagedObjectUtil;
import com.garderen.as.server.logic.common.ManagementRegistrarUtil;
import com.garderen.as.server.logic.workflow.WorkflowMgmtUtil;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectItemBundleFlags;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;
import com.garderen.cms.client.common.RecordItemBundle;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadQuery;
import com.garderen.cms.client.common.WfPayloadWhereClause;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.cms.client.javabean.Record;
import com.garderen.cms.client.javabean.WfActivity;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.cms.client.javabean.WfProcessMgr;
import com.garderen.cms.server.objdata.FileSourceDb;
import com.garderen.cms.server.thumbnail.ThumbnailCache;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ManagedObjectMR extends AsObjectMR {
    /**
     * Static so the static workflow helpers below can trace through the same logger as the
     * instance steps.
     */
    protected static final ContextLogger logger = LoggingManager.getContextLogger(ManagedObjectMR.class);

    /**
     * The object being written; every step reads its modified flags and data from here, and
     * populateManagedObjectFromBundle writes audit and lock metadata back into it.
     */
    protected ManagedObject _mo = null;

    /**
     * Record source id cache filled lazily by getRecordSourceId; if the lookup yields null it
     * stays null, so the next call repeats the lookup.
     */
    protected ObjectId _rsId = null;

    /**
     * Becomes true once authorized groups have been written into the bundle's ACL during an
     * update, either by setProjectPath or by setAuthorizedGroups; while true, setAuthorizedGroups
     * does nothing, propagation included, and no code here sets it back to false.
     */
    private boolean _bAuthorizedGroupsManaged = false;

    /**
     * Id of the temporary xml file that generateXmlFile may return during objectUpdated; cleanup
     * deletes that file while the id is non-null, and createCMSObject and updateCMSObject null it
     * right after a successful commit.
     */
    private ObjectId _tempXmlFileId = null;

    /**
     * Static entry point: gets an instance for action code 0 from getInstance and returns whatever
     * that instance's saveCMSObject returns.
     */
    public static com.garderen.cms.client.common.ObjectId createCMSObject(ManagedObject mo)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        return getInstance(mo, 0).saveCMSObject();
    }

    /**
     * Same pattern as the create entry point, with action code 1.
     */
    public static com.garderen.cms.client.common.ObjectId updateCMSObject(ManagedObject mo)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        return getInstance(mo, 1).saveCMSObject();
    }

    /**
     * Action code 2; returns nothing and calls the instance's deleteCMSObject directly instead of
     * saveCMSObject.
     */
    public static void deleteCMSObject(ManagedObject mo)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        getInstance(mo, 2).deleteCMSObject();
    }

    /**
     * Hands the action code to the base constructor and keeps the managed object in _mo; nothing
     * is read from either until a step runs.
     */
    protected ManagedObjectMR(ManagedObject mo, int action) {
        super(action);
        _mo = mo;
    }

    @Override
    protected CMSObjectBundle getNewBundle() {
        // The casts to RecordBundle, RecordItemBundle and ProjectItemBundle in the steps below
        // rely on the bundle created here.
        return new RecordBundle();
    }

    @Override
    protected CMSObjectBundleFlags getNewBundleFlags() {
        // Counterpart flags object; setRecordSourceId casts it to RecordBundleFlags and
        // setProjectPath casts it to ProjectItemBundleFlags.
        return new RecordBundleFlags();
    }

    @Override
    protected ObjectId getCMSObjectId() {
        // Reads the id straight from the managed object with no null check, unlike setCMSObjectId,
        // which tolerates a missing reference.
        return _mo.getContentManagementId().getObjectId();
    }

    protected boolean isRecord() {
        // Always true here; it gates the record source and key steps in setExtendedData and the
        // key lookup in getRecordKey, so an override returning false skips both.
        return true;
    }

    protected void setAuthorizedGroupsManaged(boolean authorizedGroupsManaged) {
        // Written only with true in this class, from setProjectPath and setAuthorizedGroups.
        _bAuthorizedGroupsManaged = authorizedGroupsManaged;

    }

    protected boolean isAuthorizedGroupsManaged() {
        return _bAuthorizedGroupsManaged;
    }

    protected IDALogic getDALogic() throws com.garderen.as.client.exception.ApplicationException {
        // Asks ObjectOpener on every call; this class keeps no reference to the returned logic,
        // which supplies the default ACL and does authorized group inheritance and propagation.
        return ObjectOpener.getDALogic(_mo);
    }

    //
    // AsObjectMR impls

    @Override
    protected ObjectId createCMSObject()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // Copies any existing content management id into the bundle; the value returned here is
        // also what this method returns, so it is null when the managed object carries no such id.
        ObjectId id = setCMSObjectId();

        if (logger.isTraceEnabled())
            logger.trace("MR create: begin setCMSObjectName");

        // On create the stored name is not read, so the formatted name always goes into the
        // bundle.
        setCMSObjectName();

        if (logger.isTraceEnabled())
            logger.trace("MR create: end setCMSObjectName");

        if (logger.isTraceEnabled())
            logger.trace("MR create: begin setProjectPath");

        setProjectPath();

        if (logger.isTraceEnabled())
            logger.trace("MR create: end setProjectPath");

        if (logger.isTraceEnabled())
            logger.trace("MR create: begin setACL");

        // On create setACL builds the ACL from the default plus the object's own ACL changes and
        // authorized groups, so setAuthorizedGroups below skips its ACL branch and only
        // propagates.
        setACL();

        if (logger.isTraceEnabled())
            logger.trace("MR create: end setACL");

        if (logger.isTraceEnabled())
            logger.trace("MR create: begin setExtendedData");

        // Record source id and key must be in the bundle before commitCMSObject, since on create
        // the whole bundle goes to createObject.
        setExtendedData();

        if (logger.isTraceEnabled())
            logger.trace("MR create: end setExtendedData");

        if (logger.isTraceEnabled())
            logger.trace("MR create: begin setAuthorizedGroups");

        setAuthorizedGroups();

        if (logger.isTraceEnabled())
            logger.trace("MR create: end setAuthorizedGroups");
        
        if (logger.isTraceEnabled())
            logger.trace("MR create: begin setAdhocReferences");

        setAdhocReferences();

        if (logger.isTraceEnabled())
            logger.trace("MR create: end setAdhocReferences");
        
        if (logger.isTraceEnabled())
            logger.trace("MR create: begin setTaxonomyAssociations");

        // No-op in this class; the call gives subclasses a slot before the commit.
        setTaxonomyAssociations();

        if (logger.isTraceEnabled())
            logger.trace("MR create: end setTaxonomyAssociations");

        if (logger.isTraceEnabled())
            logger.trace("MR create: begin setLocaleId");

        setLocaleId();

        if (logger.isTraceEnabled())
            logger.trace("MR create: end setLocaleId");

        if (logger.isTraceEnabled())
            logger.trace("MR create: begin setTranslationGroupId");

        setTranslationGroupId();

        if (logger.isTraceEnabled())
            logger.trace("MR create: end setTranslationGroupId");

        if (logger.isTraceEnabled())
            logger.trace("MR create: begin commitCMSObject");

        // On create this calls createObject with the bundle and flags filled above and keeps the
        // result in _cmsObject.
        commitCMSObject();
        // objectUpdated is not reached on the create path, so the id is normally already null;
        // clearing it anyway means cleanup deletes nothing after a successful commit.
        setTempXmlFileId(null);

        if (logger.isTraceEnabled())
            logger.trace("MR create: end commitCMSObject");

        if (logger.isTraceEnabled())
            logger.trace("MR create:  begin manageAutoPublisherEnlistment");

        // Enlisting and workflow start run only after the commit returns, so a failure in any
        // earlier step leaves auto-publishing and workflow untouched.
        manageAutoPublisherEnlistment();

        if (logger.isTraceEnabled())
            logger.trace("MR create: end manageAutoPublisherEnlistment");

        if (logger.isTraceEnabled())
            logger.trace("MR create: begin manageWorkflow");

        manageWorkflow();

        if (logger.isTraceEnabled())
            logger.trace("MR create: end manageWorkflow");

        if (logger.isTraceEnabled()) {
            logger.trace("MR create: begin refreshCMSObjectData");
        }

        // Runs last and reads the stored object by the managed object's content management id, so
        // that id must be present by now; it copies creator, times and lock data back into the
        // object.
        refreshCMSObjectData();

        if (logger.isTraceEnabled()) {
            logger.trace("MR create: end refreshCMSObjectData");
        }


        return id;
    }

    @Override
    protected ObjectId updateCMSObject()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // findCMSObject supplies the returned id; later steps such as setCMSObjectName,
        // setProjectPath and setAuthorizedGroups read _cmsObject, so it must be non-null before
        // they run.
        ObjectId id = findCMSObject();

        if (logger.isTraceEnabled())
            logger.trace("MR update: begin setACL");

        // setACL runs before setProjectPath and setAuthorizedGroups because both check
        // _bundle.hasAcl() and build on the bundle's ACL when present, so authorized groups land
        // in the modified ACL instead of the stored one.
        setACL();

        if (logger.isTraceEnabled())
            logger.trace("MR update: end setACL");

        if (logger.isTraceEnabled())
            logger.trace("MR update: begin setProjectPath");

        // When the logical path moved the record to another parent and the groups were not changed
        // explicitly, this step inherits the new parent's groups and sets the managed flag.
        setProjectPath();

        if (logger.isTraceEnabled())
            logger.trace("MR update: end setProjectPath");

        if (logger.isTraceEnabled())
            logger.trace("MR update: begin setAuthorizedGroups");

        // Writes explicitly changed groups into the ACL and propagates them, unless setProjectPath
        // already set the managed flag.
        setAuthorizedGroups();

        if (logger.isTraceEnabled())
            logger.trace("MR update: end setAuthorizedGroups");

        if (logger.isTraceEnabled())
            logger.trace("MR update: begin setCMSObjectName");

        // Compares the formatted name with the stored name and puts it into the bundle only when
        // they differ.
        setCMSObjectName();

        if (logger.isTraceEnabled())
            logger.trace("MR update: end setCMSObjectName");

        if (logger.isTraceEnabled())
            logger.trace("MR update: begin setExtendedData");

        // Does nothing on update, because setExtendedData acts only for creates.
        setExtendedData();

        if (logger.isTraceEnabled())
            logger.trace("MR update: end setExtendedData");
                
        if (logger.isTraceEnabled())
            logger.trace("MR update: begin setAdhocReferences");

        setAdhocReferences();

        if (logger.isTraceEnabled())
            logger.trace("MR update: end setAdhocReferences");
                
        if (logger.isTraceEnabled())
            logger.trace("MR update: begin setTaxonomyAssociations");

        setTaxonomyAssociations();

        if (logger.isTraceEnabled())
            logger.trace("MR update: end setTaxonomyAssociations");

        if (logger.isTraceEnabled())
            logger.trace("MR update: begin setLocaleId");

        setLocaleId();

        if (logger.isTraceEnabled())
            logger.trace("MR update: end setLocaleId");

        if (logger.isTraceEnabled())
            logger.trace("MR update: begin setTranslationGroupId");

        setTranslationGroupId();

        if (logger.isTraceEnabled())
            logger.trace("MR update: end setTranslationGroupId");

        if (logger.isTraceEnabled())
            logger.trace("MR update: begin commitCMSOBject");

        // On update the commit goes through objectUpdated, which may call generateXmlFile and
        // store its id in _tempXmlFileId.
        commitCMSObject();
        // The file id was passed to the server in the change descriptor; clearing it only after a
        // successful commit keeps cleanup from deleting the file the update refers to.
        setTempXmlFileId(null);

        if (logger.isTraceEnabled())
            logger.trace("MR update: end commitCMSObject");

        if (logger.isTraceEnabled())
            logger.trace("MR update: begin manageAutoPublisherEnlistment");

        manageAutoPublisherEnlistment();

        if (logger.isTraceEnabled())
            logger.trace("MR update: end manageAutoPublisherEnlistment");

        if (logger.isTraceEnabled())
            logger.trace("MR update: begin manageThumbnailCache");

        // Indirect thumbnail invalidation for this object id; any failure is logged and does not
        // stop the update.
        manageThumbnailCache();

        if (logger.isTraceEnabled())
            logger.trace("MR update: end manageThumbnailCache");

        if (logger.isTraceEnabled())
            logger.trace("MR update: begin manageWorkflow");

        // Starts the update workflow only when the object needs one and no default create or
        // update process is already pending for it.
        manageWorkflow();

        if (logger.isTraceEnabled())
            logger.trace("MR update: end manageWorkflow");

        if (logger.isTraceEnabled()) {
            logger.trace("MR create: begin refreshCMSObjectData");
        }

        refreshCMSObjectData();

        if (logger.isTraceEnabled()) {
            logger.trace("MR create: end refreshCMSObjectData");
        }

        return id;
    }

    @Override
    protected void deleteCMSObject()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // Delisting and thumbnail invalidation run before the delete, while the content management
        // id still names a stored object; commitCMSObject then deletes by that same id.
        manageAutoPublisherEnlistment();
        manageThumbnailCache();
        commitCMSObject();
    }

    @Override
    protected void cleanup()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // The id is non-null only when generateXmlFile returned one and the clearing step after
        // commit was not reached.
        if (getTempXmlFileId() != null) {
            FileSourceDb.removeTempFileFromDefaultFileSource(getTempXmlFileId());
        }
    }

    @Override
    protected void commitCMSObject()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        try {
            // Exactly one branch runs, chosen by the action code; none matching means nothing is
            // sent.
            if (isCreate()) {
                // The third argument is passed as false; the created object becomes _cmsObject for
                // later reads.
                _cmsObject = getCMS().createObject(_bundle, _bundleFlags, false);
            } else if (isUpdate()) {
                // Updates do not send _bundle as is: objectUpdated builds a change descriptor from
                // tracked changes and may skip the call.
                objectUpdated();
            } else if (isDelete()) {
                getCMS().deleteObject(_mo.getContentManagementId().getObjectId());
            }
        } catch (CMSException e) {
            // CMS and remote failures are converted by the inherited helpers, with this instance
            // passed as the source.
            throwCMSException(e, this);
        } catch (RemoteException e) {
            throwRemoteException(e, this);
        }
    }

    //
    // helpers

    protected ObjectId setCMSObjectId() {
        ManagedObjectVCMRef movr = _mo.getContentManagementId();
        // A missing reference gives a null id instead of failing, which is the normal case for
        // objects not yet stored.
        ObjectId vcmId = movr == null ? null : movr.getObjectId();
        if (vcmId != null) {
            // Id value and id flag are set together; with no id, neither is set and the bundle
            // goes to createObject without one.
            _bundle.setId(vcmId);
            _bundleFlags.setId();
        }
        return vcmId;
    }

    protected Object[] setRecordKey()
            throws com.garderen.as.client.exception.ApplicationException {
        // Values come in primary-key order; see buildRecordKey.
        Object[] recKey = buildRecordKey(_mo);
        // Assumes the bundle is a RecordItemBundle; any other bundle type throws
        // ClassCastException here.
        RecordItemBundle riBundle = (RecordItemBundle) _bundle;
        riBundle.setKey(recKey);
        return recKey;
    }

    protected Object[] getRecordKey()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            com.garderen.as.client.exception.AuthorizationException {
        try {
            // Non-record objects have no key.
            if (!isRecord())
                return null;

            // After a commit the stored record's key wins; before it, whatever setRecordKey placed
            // in the bundle; with neither, null.
            if (_cmsObject != null)
                return ((Record) _cmsObject).getKey();
            if (_bundle != null)
                return ((RecordItemBundle) _bundle).getKey();
            return null;
        } catch (CMSException e) {
            throwCMSException(e, this);
        } catch (RemoteException e) {
            throwRemoteException(e, this);
        }
        // Reached only if an exception helper returns normally.
        return null;
    }

    protected void setCMSObjectName()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // The formatted name must be non-null, because equals is called on it below.
        String recordName = ManagedObjectUtil.formatCMSObjectNameForManagedObject(_mo);
        String storedRecordName = null;

        if (isUpdate()) {
            try {
                // Fresh flags that request only the name, so just the stored name is fetched from
                // _cmsObject.
                CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
                flags.setName();
                CMSObjectBundle bundle = _cmsObject.getBundle(flags);
                storedRecordName = bundle.getName();
            } catch (CMSException e) {
                throwCMSException(e, this);
            } catch (RemoteException e) {
                throwRemoteException(e, this);
            }
        }
        // On create storedRecordName is still null, so the name is always set; on update, a stored
        // name equal to the formatted one leaves the bundle's name unset, so no rename is sent.
        if (!recordName.equals(storedRecordName)) {
            _bundle.setName(recordName);
        }
    }

    protected ObjectId setRecordSourceId()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // Uses the cached lookup, so adhoc references built later reuse the same id without
        // another query.
        ObjectId rsId = getRecordSourceId();
        // Without a record source the commit cannot proceed; it fails with MGD_OBJ_COMMIT_ERROR
        // and message key "69" before anything reaches the CMS.
        if (rsId == null) {
            MsgObject msgObject = ServerPluggableMsg.getMsgObject("69");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, this, msgObject);
        }
        RecordBundle rBundle = (RecordBundle) _bundle;
        // Value and flag are both set so the create bundle carries the record source.
        rBundle.setRecordSourceId(rsId);
        RecordBundleFlags rFlags = (RecordBundleFlags) _bundleFlags;
        rFlags.setRecordSourceId();
        return rsId;
    }

    protected AccessControlList setACL()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        AccessControlList moAcl = null;
        // Creates always get an ACL and its flag, even when the object's ACL was never touched,
        // because the ACL is built from the data-access default.
        if (isCreate()) {
            moAcl = getAclForCMSObject();
            _bundle.setAcl(moAcl);
            _bundleFlags.setAcl();
        } else if (_mo.isAclModified()) {
            moAcl = ObjectOpener.getAcl(_mo);
            if (moAcl != null)
                _bundle.setAcl(moAcl);
        }

        // Null on an update whose ACL was not modified.
        return moAcl;
    }

    protected AccessControlList getAclForCMSObject()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // Starting point for the create ACL; entries and group permissions are added to this
        // object in place.
        AccessControlList aclForRecord = getDALogic().getDefaultAcl();
        if (_mo.isAclModified()) {
            // Add the entries of the changed ACL to the default ACL
            AccessControlList workingAcl = DelegateToRoleUtil.cloneACL(ObjectOpener.getAclNoLazyLoad(_mo));
            AccessControlEntry[] workingAces = workingAcl.getEntries();
            // Each entry of the object's changed ACL is appended to the default ACL in array
            // order.
            for (int i = 0; i < workingAces.length; i++) {
                aclForRecord.addEntry(workingAces[i]);
            }
        }
        // now put authorization group permissions into the acl
        if (_mo.isAuthorizedGroupsModified()) {
            // Applied after the merge, so group permissions act on the combined list rather than
            // on the default alone.
            DelegateToRoleUtil.setAuthorizedGroups(aclForRecord, ObjectOpener.getAuthorizedGroupsNoLazyLoad(_mo));
        }
        return aclForRecord;
    }

    // Determine and set the parent project ID for a CMS record, given the
    // managed object's logical path. Creates the project path if needed.
    protected void setProjectPath()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        if (isCreate()) {
            // Builds the full path from the object and obtains the parent project through
            // createProjectPath, which the existing comment above says creates it when needed.
            Project parentProject = createProjectPath(ManagementRegistrarUtil.buildFullPath(_mo));
            ProjectItemBundle piBundle = (ProjectItemBundle) _bundle;
            // Sets the parent id value and raises both the parent id and project path flags on the
            // bundle flags.
            piBundle.setParentProjectId(parentProject.getProjectData().getId());
            ProjectItemBundleFlags piFlags = (ProjectItemBundleFlags) _bundleFlags;
            piFlags.setParentProjectId();
            piFlags.setProjectPath();

        } else if (_mo.isLogicalPathModified()) {
            // The target project is obtained before the comparison, so it exists even when the
            // object stays under the same parent.
            Project parentProject = createProjectPath(ManagementRegistrarUtil.buildFullPath(_mo));
            try {
                ProjectItemBundleFlags piBundleFlags = new ProjectItemBundleFlags();
                // Asks for the stored ACL only when the bundle has none, since only then is it
                // read below.
                if (!_bundle.hasAcl())
                    piBundleFlags.setAcl();
                piBundleFlags.setParentProjectId();
                ProjectItemBundle piBundle = (ProjectItemBundle) _cmsObject.getBundle(piBundleFlags);
                ObjectId oldParentProjectId = piBundle.getParentProjectId();
                ObjectId newParentProjectId = parentProject.getProjectData().getId();
                // A logical path change that resolves to the same parent project writes nothing
                // here; only a real move sets the new parent id.
                if (!oldParentProjectId.equals(newParentProjectId)) {
                    ((ProjectItemBundle) _bundle).setParentProjectId(newParentProjectId);

                    // Inheritance applies only when the object's groups were not explicitly
                    // changed; explicit changes are left to setAuthorizedGroups.
                    if (!_mo.isAuthorizedGroupsModified()) {
                        // inherit authorized groups from the new parent
                        getDALogic().inheritParentAuthorizedGroups();

                        // Prefers the ACL that setACL placed in the bundle; otherwise uses the
                        // stored ACL fetched above, which was requested because the bundle had
                        // none.
                        AccessControlList acl = (_bundle.hasAcl()) ? _bundle.getAcl() : piBundle.getAcl();
                        DelegateToRoleUtil.setAuthorizedGroups(acl, ObjectOpener.getAuthorizedGroups(_mo));
                        _bundle.setAcl(acl);
                        // Marks the groups as written, so setAuthorizedGroups skips them for the
                        // rest of this operation.
                        setAuthorizedGroupsManaged(true);
                    }
                }
            } catch (CMSException e) {
                throwCMSException(e, this);
            } catch (RemoteException e) {
                throwRemoteException(e, this);
            }

        }
    }

    protected void setExtendedData()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // extended data only has to be done for create
        if (isCreate() && isRecord()) {
            // Both values go into the record bundle; a missing record source throws before the key
            // is built.
            setRecordSourceId();
            setRecordKey();
        }
    }

    protected void setAuthorizedGroups()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // Acts only when the groups were changed and no earlier step has already written them
        // during this operation.
        if (_mo.isAuthorizedGroupsModified() && !isAuthorizedGroupsManaged()) {
            // On create the ACL built in getAclForCMSObject already holds the groups, so only
            // propagation runs below.
            if (!isCreate()) {
                try {
                    AccessControlList acl;
                    // Builds on an ACL already placed in the bundle by setACL or setProjectPath;
                    // otherwise fetches the stored ACL with flags that request only the ACL.
                    if (_bundle.hasAcl()) {
                        acl = _bundle.getAcl();
                    } else {
                        CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
                        flags.setAcl();
                        acl = _cmsObject.getBundle(flags).getAcl();
                    }
                    DelegateToRoleUtil.setAuthorizedGroups(acl, ObjectOpener.getAuthorizedGroups(_mo));
                    _bundle.setAcl(acl);
                    // Prevents any further rewrite of the ACL during this operation.
                    setAuthorizedGroupsManaged(true);
                } catch (CMSException e) {
                    throwCMSException(e, this);
                } catch (RemoteException e) {
                    throwRemoteException(e, this);
                }
            }
            // now propagate them to all the others:
            getDALogic().propagateAuthorizedGroups(ObjectOpener.getInheritanceLevel(_mo));
        }
    }
    
    /**
     * Sets adhoc references.
     * @throws com.garderen.as.client.exception.ApplicationException
     * @throws com.garderen.as.client.exception.AuthorizationException
     * @throws com.garderen.as.client.exception.ValidationException
     */
    protected void setAdhocReferences()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        
        // With unchanged adhoc references the bundle's list is not touched at all.
        if (!_mo.isAdhocReferencesModified())
            return;
        ArrayList<CMSReferenceBundle> referenceList = new ArrayList<CMSReferenceBundle>();
        Map<String, Set<AdhocMoReferenceInstance>> adhocReferences = _mo.getAdhocReferenceInstances();
        // Map keys are ignored and the sets are flattened; for example {"a": {r1, r2}, "b": {r3}}
        // yields three bundles in the map's iteration order.
        Collection<Set<AdhocMoReferenceInstance>> referenceSets = adhocReferences.values();
        for (Set<AdhocMoReferenceInstance> referenceSet : referenceSets) {
            for (AdhocMoReferenceInstance reference : referenceSet) {
                CMSReferenceBundle refBundle = new CMSReferenceBundle();
                refBundle.setMetadata(reference.getMetadata());
                // Every adhoc reference gets the same fixed policies: publish "weak" and unpublish
                // "none".
                refBundle.setPublishPolicy("weak");
                // getRecordSourceId caches its result, so at most the first reference can trigger
                // a CMS lookup.
                refBundle.setRecordSourceId(getRecordSourceId());
                refBundle.setReferenceName(reference.getReferenceName());
                // Referent and referrer ids are copied only when present, so a reference with a
                // null end leaves that id unset in its bundle.
                if (reference.getReferentId() != null) {
                    refBundle.setReferentId(reference.getReferentId().getObjectId());
                }
                if (reference.getReferrerId() != null) {
                    refBundle.setReferrerId(reference.getReferrerId().getObjectId());
                }
                refBundle.setType("A"); // setting TYPE_ADHOC.
                refBundle.setUnpublishPolicy("none");
                referenceList.add(refBundle);
            }
        }
        // The list is built from every set and stored in one call; a modified but empty map
        // produces an empty array rather than skipping.
        _bundle.setAdhocReferenceList(referenceList.toArray(new CMSReferenceBundle[referenceList.size()]));
    }


    /**
     * Intentionally empty here; both create and update call it before the locale step.
     */
    protected void setTaxonomyAssociations()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
    }

    protected void setLocaleId()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // set locale only if modified
        if (_mo.isLocaleModified()) {
            AsLocaleRef localeRef = _mo.getLocale();
            // A null locale reference becomes a null id, so clearing the locale reaches the bundle
            // as null instead of being skipped.
            ObjectId localeId = localeRef != null ? new ObjectId(localeRef.getId()) : null;
            _bundle.setLocaleId(localeId);
        }
    }

    protected void setTranslationGroupId()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // set translation group id only if modified
        if (_mo.isTranslationGroupIdModified()) {
            TranslationGroupRef translationGroupRef = _mo.getTranslationGroupId();
            // Same null handling as the locale: a cleared translation group is sent as a null id.
            ObjectId translationGroupId = translationGroupRef != null ? new ObjectId(translationGroupRef.getId()) : null;
            _bundle.setTranslationGroupId(translationGroupId);
        }
    }

    protected void manageAutoPublisherEnlistment()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // Create enlists and update relists; every other action, including delete, delists.
        if (isCreate()) {
            AutoPublishItemUtil.enlist(_mo);
        } else if (isUpdate()) {
            AutoPublishItemUtil.relist(_mo);
        } else {
            AutoPublishItemUtil.delist(_mo);
        }
    }

    protected void manageWorkflow()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // Create checks only the create-workflow requirement and every other action checks the
        // update one; this method is called only from the create and update paths.
        if (isCreate()) {
            if (_mo.isCreateWorkflowRequired()) {
                startCreateWorkflow();
            }
        } else {
            if (_mo.isUpdateWorkflowRequired()) {
                startUpdateWorkflow();
            }
        }
    }

    protected void manageThumbnailCache()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        try {
            // Update invalidates indirectly and delete directly; create leaves the cache alone.
            if (isUpdate())
                ThumbnailCache.invalidateIndirect(_mo.getContentManagementId().getObjectId());
            else if (isDelete())
                ThumbnailCache.invalidateDirect(_mo.getContentManagementId().getObjectId());
        } catch (Exception e) {
            // Any exception, including one from a null content management id, is logged at debug
            // level and swallowed, so cache problems never fail the save.
            logger.debug("manageThumbnailCache exception", e);
        }
    }

    protected static Object[] buildRecordKey(ManagedObject mo)
            throws com.garderen.as.client.exception.ApplicationException {
        // Example: primary keys with values 42 and "abc" give the array [42, "abc"]; no primary
        // keys give a zero-length array.
        AttributeData[] recKey = mo.getPrimaryKeys();
        Object[] keyValues = new Object[recKey.length];
        for (int i = 0; i < recKey.length; i++) {
            keyValues[i] = recKey[i].getValue();
        }
        return keyValues;
    }

    protected static com.garderen.cms.client.common.ObjectId getParentProjectId(ManagedObject mo)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // Looks the project up through getProjectIdForPath, whereas setProjectPath goes through
        // createProjectPath.
        String fullPath = ManagementRegistrarUtil.buildFullPath(mo);

        return getProjectIdForPath(fullPath);
    }

    protected ObjectId getRecordSourceId()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // The first call resolves the id and later calls return the cached value.
        if (_rsId == null) {
            AsObjectType aot = AsObjectType.getInstance(_mo);
            // Built-in object types map their type name to a fixed record source id; content
            // instances look up a record source named after their object type.
            if (!aot.isContentInstance()) {
                _rsId = new ObjectId(AsObjectType.mapBuiltinOTNameToRSId(aot.getName()));
            } else {
                try {
                    String rsName = _mo.getObjectType().getData().getName();
                    // A null lookup result is not cached, and setRecordSourceId turns it into a
                    // commit error.
                    _rsId = getCMS().findObjectIdByName(rsName, CMSConstantsBase.RecordSource.TYPE);
                } catch (CMSException e) {
                    // This path reports errors with the class rather than the instance as source.
                    throwCMSException(e, ManagedObjectMR.class);
                } catch (RemoteException e) {
                    throwRemoteException(e, ManagedObjectMR.class);
                }

            }
        }
        return _rsId;
    }

    //
    // workflow stuff

    protected static IWorkflowMgmtOps getWfMgmtOps()
            throws com.garderen.as.client.exception.ApplicationException {

        // Builds a new ops object through OpsFactory on each call.
        return (IWorkflowMgmtOps)OpsFactory.create(IWorkflowMgmtOps.class);
    }

    protected void startCreateWorkflow()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // The default create definition is read first, so the object type's workflow data is
        // consulted even when the task path below succeeds.
        ObjectId createDefId = getDefaultWorkflowId(_mo, true);

        // An existing open task takes precedence; only when there is none and the type names a
        // create definition does a new process start.
        if (putMoInExistingProcess(_mo)) {
            if (logger.isTraceEnabled())
                logger.trace("  startCreateWorkflow: enlisted mo in pre-existing instance");
        } else if (createDefId == null) {
            if (logger.isTraceEnabled())
                logger.trace("  startCreateWorkflow: no default definition specified");
        } else {
            startProcess(createDefId);
        }

    }

    protected void startUpdateWorkflow()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // The content management id must be present, since both pending checks below query by it.
        ObjectId objId = _mo.getContentManagementId().getObjectId();
        ObjectId createDefId = getDefaultWorkflowId(_mo, true);
        ObjectId updateDefId = getDefaultWorkflowId(_mo, false);

        // No update definition means no update workflow at all, whether or not a create process is
        // pending.
        if (updateDefId == null) {
            if (logger.isTraceEnabled())
                logger.trace("  startUpdateWorkflow: no default definition specified");
        } else if (isRunningInWorkflow(objId, createDefId)) {
            if (logger.isTraceEnabled())
                logger.trace("  startUpdateWorkflow: default create pending, instantiation suppressed");
        } else if (isRunningInWorkflow(objId, updateDefId)) {
            if (logger.isTraceEnabled())
                logger.trace("  startUpdateWorkflow: default update pending, instantiation suppressed");
        } else {
            startProcess(updateDefId);
        }
    }

    protected static ObjectId getDefaultWorkflowId(ManagedObject mo, boolean forCreate)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException {
        ObjectType ot = mo.getObjectType();
        // Only an ObjectType with no type of its own reaches this special case.
        if (ot == null && mo instanceof ObjectType) {
            // special case for ObjectType mo
            String moName = ((ObjectType) mo).getData().getName();
            // The ObjectType named "ObjectType" is its own type; any other ObjectType uses the
            // stored "ObjectType" type's data.
            if ("ObjectType".equals(moName)) {
                ot = (ObjectType) mo;
            } else {
                // otherwise load the "ObjectType" type's data
                ot = ObjectType.findByName("ObjectType");
            }
        }
        // ot must be non-null here, so any other managed object needs an object type; forCreate
        // picks the create workflow, otherwise the edit workflow.
        VCMGUID wfId = forCreate ? ot.getData().getWorkflowCreate() : ot.getData().getWorkflowEdit();
        // Null when the type defines no workflow of that kind, which callers read as no default
        // definition.
        return wfId == null ? null : new ObjectId(wfId.getId());
    }

    protected static boolean isRunningInWorkflow(ObjectId vcmId, ObjectId defId)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        boolean result = false;
        try {
            if (logger.isTraceEnabled()) {
                logger.trace("isRunningInWorkflow(ObjectId vcmId, ObjectId defId)");
                DebugUtil.logParam(logger, "isRunningInWorkflow", "vcmId", vcmId);
                DebugUtil.logParam(logger, "isRunningInWorkflow", "defId", defId);
            }
            // A null id or definition returns false without querying.
            if (vcmId != null && defId != null) {
                // build and issue query
                CMS cms = getCMS();
                QueryOps queryOps = cms.getQueryOps();

                WfPayloadQuery wfQuery = new WfPayloadQuery();
                WfPayloadWhereClause wfClause = new WfPayloadWhereClause();
                // All three conditions must hold, since matchAny is false: payloads of this
                // definition that contain this content and whose final state is still UNDEFINED.
                wfClause.checkDefinitionId(ObjectQueryOp.EQUAL, defId);
                wfClause.checkContent(ObjectQueryOp.EQUAL, vcmId);
                wfClause.checkFinalState(ObjectQueryOp.EQUAL, WfState.UNDEFINED);
                wfClause.setMatchAny(false);
                wfQuery.setWhereClause(wfClause);

                int count = queryOps.getObjectCount(wfQuery);
                // Any matching payload counts; the exact count is not used.
                if (count > 0) {
                    result = true;
                }
            }

            if (logger.isTraceEnabled())
                logger.trace("  isRunningInWorkflow returns: " + result);
        } catch (CMSException e) {
            throwCMSException(e, ManagedObjectMR.class);
        } catch (RemoteException e) {
            throwRemoteException(e, ManagedObjectMR.class);
        }
        return result;
    }

    protected static boolean putMoInExistingProcess(ManagedObject mo)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        String taskId = mo.getTaskId();
        // Without a task id the object cannot join an existing process.
        if (taskId == null || taskId.length() == 0)
            return false;

        try {
            // it's a case of a pre-existing workflow instance!
            CMS cms = getCMS();
            WfOps wfOps = cms.getWfOps();
            // The task id string is wrapped as a workflow id and then as an activity id for the
            // lookup.
            WfActivityId wfId = WfActivityId.getOne(new WfId(taskId));
            WfActivity task = wfOps.getActivity(wfId);
            // An unknown task or a process that is not open and running both return false, letting
            // startCreateWorkflow fall back to the default definition.
            if (task == null) {
                return false;
            } else {
                WfProcess process = task.getProcess();
                WfProcessBundleFlags flags = new WfProcessBundleFlags();
                flags.setState();
                WfProcessBundle processBundle = process.getBundle(flags);
                WfState state = processBundle.getState();
                if (!state.isOpenRunning())
                    return false;
            }

            WfPayload payload = task.getPayload();
            ObjectId vcmId = mo.getContentManagementId().getObjectId();
            // Adds the object's content management id to the task's payload, and the method then
            // returns true.
            payload.addContent(vcmId);
        } catch (CMSException e) {
            throwCMSException(e, ManagedObjectMR.class);
        } catch (RemoteException e) {
            throwRemoteException(e, ManagedObjectMR.class);
        }
        return true;
    }

    protected void startProcess(ObjectId defId)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        if (logger.isTraceEnabled()) {
            logger.trace("startProcess(ObjectId defId)");
            DebugUtil.logParam(logger, "startProcess", "defId", defId);
        }
        try {
            // An id that resolves to no definition fails with WF_DEF_ERROR and message key "37".
            WfDefinition def = (WfDefinition) getCMS().findObjectById(defId);
            if (def == null) {
                MsgObject msgObj = ServerPluggableMsg.getMsgObject("37", defId);
                throw ApplicationException.getOne(ASErrorCode.WF_DEF_ERROR, ManagedObjectMR.class,
                        msgObj);
            }
            WfProcessMgr wpm = def.getProcessMgr();
            // A definition without a process manager fails the same way with message key "38".
            if (wpm == null) {
                MsgObject msgObj = ServerPluggableMsg.getMsgObject("38", defId);
                throw ApplicationException.getOne(ASErrorCode.WF_DEF_ERROR, ManagedObjectMR.class,
                        msgObj);
            }

            // The process is started asynchronously, so this returns without waiting for the
            // process.
            WorkflowMgmtUtil.startDefaultProcessAsynchronously(wpm, _mo);
        } catch (CMSException e) {
            throwCMSException(e, ManagedObjectMR.class);
        } catch (RemoteException e) {
            throwRemoteException(e, ManagedObjectMR.class);
        } catch (Exception e) {
            // Any other exception is turned into one through the inherited exception helper and
            // rethrown.
            throw exception(e, ManagedObjectMR.class);
        }
    }

    // base implementation generates no xml file
    protected ObjectId generateXmlFile()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            com.garderen.as.client.exception.AuthorizationException {

        // Produces no file and clears the id, so objectUpdated stores null and cleanup has nothing
        // to delete.
        setTempXmlFileId(null);
        return null;

    }

    // compute file xml dirty content for file sources
    protected boolean computeXmlStatus(HashSet changedPropSet)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            com.garderen.as.client.exception.AuthorizationException {

        // Used only in the non-null branch below.
        int numChangeProps = 0;

        // A null set means getDistinctChangeSet found no recorded changes.
        if (changedPropSet == null) {
            // With change tracking on, no recorded changes means the xml is unchanged.
            if (_mo.isChangeTracking()) {
                if (logger.isTraceEnabled())
                    logger.trace("No tracked changes");
                return false;
            }
            // Without change tracking nothing tells what changed, so the xml is treated as dirty.
            if (logger.isTraceEnabled())
                logger.trace("xml dirty (non-change-tracked object)");
            return true;
        } else {
            // check for single-property cases first...
            numChangeProps = changedPropSet.size();
            // Single change: a lone mod count is not dirty, a lone EXTERNAL_DATA is dirty, and any
            // other single property falls through to isXmlDirty.
            if (numChangeProps == 1) {
                // only the mod count changed
                if (changedPropSet
                        .contains(com.garderen.as.client.common.ManagedObjectTrackedProp.APPSVCS_MOD_COUNT)) {
                    if (logger.isTraceEnabled())
                        logger.trace("xml not dirty (only modCount)");
                    return false;
                }
                // external data changes always dirty the xml
                else if (changedPropSet.contains(ManagedObjectTrackedProp.EXTERNAL_DATA)) {
                    return true;
                }
            }
            // next, check for 2-property cases: mod count plus AUTHORIZED_GROUPS/ACL
            else if (numChangeProps == 2) {
                // Example: {APPSVCS_MOD_COUNT, ACL} or {APPSVCS_MOD_COUNT, AUTHORIZED_GROUPS}
                // gives false here, while {APPSVCS_MOD_COUNT, NAME} falls through and isXmlDirty
                // returns true for NAME.
                if (changedPropSet
                        .contains(com.garderen.as.client.common.ManagedObjectTrackedProp.APPSVCS_MOD_COUNT)) {

                    if ((changedPropSet
                            .contains(com.garderen.as.client.common.ManagedObjectTrackedProp.AUTHORIZED_GROUPS)
                            || changedPropSet
                                    .contains(com.garderen.as.client.common.ManagedObjectTrackedProp.ACL))) {

                        if (logger.isTraceEnabled())
                            logger.trace("xml not dirty (auth change)");
                        return false;
                    }
                }
            }
        }

        // check the changed properties against the xml-effective property set
        return isXmlDirty(changedPropSet);
    }

    protected boolean isXmlDirty(HashSet changedPropSet) {
        // Every element must be an ITrackedProp, or the typed toArray throws ArrayStoreException.
        ITrackedProp[] prop = (ITrackedProp[]) changedPropSet
                .toArray(new ITrackedProp[changedPropSet.size()]);
        // Stops at the first changed property found in the xml map; an empty set returns false.
        for (int i = 0; i < prop.length; i++) {
            if (mXmlEffectivePropMap.containsKey(prop[i])) {
                if (logger.isTraceEnabled())
                    logger.trace("isXMLDirty returns true for " + prop[i]);

                return true;
            }
        }
        return false;
    }

    // Properties whose change makes the xml dirty
    private static HashMap mXmlEffectivePropMap = new HashMap();

    static {
        // ManagedObject:
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.PUBLISH_DATE, null);
        // Every value is null because only key membership matters: isXmlDirty uses containsKey and
        // never reads a value.
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.UNPUBLISH_DATE, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.LOGICAL_PATH, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.KEY_INT_1, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.KEY_INT_2, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.KEY_STRING_1, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.KEY_STRING_2, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.ATTRIBUTE_DEFINITION_1, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.ATTRIBUTE_DEFINITION_2, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.NAME, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.ATTRIBUTE, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.META_DATA, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.EXTERNAL_DATA, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.LAST_PUBLISH_DATE, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.LAST_UNPUBLISH_DATE, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.LOCALE, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.TRANSLATION_GROUP_ID, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.ASSET_EXTERNAL_IDENTIFIER, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.ASSET_EXTERNAL_MOD_DATE, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.SHARABLE_TRANSLATION, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.FURL_NAME, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.TARGETING_RULE_ID, null);
        mXmlEffectivePropMap.put(ManagedObjectTrackedProp.LOGICAL_PATH, null);

        // ExtensibleObject:
        mXmlEffectivePropMap.put(ExtensibleObjectTrackedProp.EXTENSIBLE_STRING, null);
        mXmlEffectivePropMap.put(ExtensibleObjectTrackedProp.EXTENSIBLE_GUID, null);
        mXmlEffectivePropMap.put(ExtensibleObjectTrackedProp.EXTENSIBLE_DATE, null);
        mXmlEffectivePropMap.put(ExtensibleObjectTrackedProp.EXTENSIBLE_DOUBLE, null);
        mXmlEffectivePropMap.put(ExtensibleObjectTrackedProp.EXTENSIBLE_ATTRIBUTE, null);

        // AsLocaleTrackedProp:
        mXmlEffectivePropMap.put(AsLocaleTrackedProp.LANGUAGE, null);
        mXmlEffectivePropMap.put(AsLocaleTrackedProp.COUNTRY, null);
        mXmlEffectivePropMap.put(AsLocaleTrackedProp.VARIANT, null);
        mXmlEffectivePropMap.put(AsLocaleTrackedProp.FLAG_PATH_TINY, null);
        mXmlEffectivePropMap.put(AsLocaleTrackedProp.FLAG_PATH_SMALL, null);
        mXmlEffectivePropMap.put(AsLocaleTrackedProp.ACTIVE, null);

        // ChannelTrackedProp:
        mXmlEffectivePropMap.put(ChannelTrackedProp.NAME, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.DESCRIPTION, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.ACTIVE, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.PARENT_CHANNEL, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.ORDER_AS_SIBLING, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.PAGE_REF, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.SITE_REF, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.WRAPPER_SPEC, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.HIDE_MISSING_LOCALES, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.HIDE_MISSING_FORMATS, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.DESCRIPTOR, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.LOCALIZED_DATA, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.LOCALIZED_DATA_LOCALE, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.LOCALIZED_DATA_ACTIVE, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.LOCALIZED_DATA_NAME, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.LOCALIZED_DATA_FURL_NAME, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.LOCALIZED_DATA_DESCRIPTOR, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.INACTIVE_FORMAT_ASSOC_DATA, null);
        mXmlEffectivePropMap.put(ChannelTrackedProp.INACTIVE_FORMAT_ASSOC_DATA_FORMATID, null);

        // SiteTrackedProp:
        mXmlEffectivePropMap.put(SiteTrackedProp.NAME, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.DESCRIPTION, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.SITE_URL, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.PUBLISH_POLICY, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.DEPLOYMENT_WORKFLOW, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.TEMPLATE, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.APP_INSTANCE_NAME, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.TTL, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.STALE_PAGE_POLICY, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.UNDER_CONSTRUCTION, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.TEMPLATE_SPEC, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.DEFAULT_TEMPLATE, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.DEFAULT_THEME, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.DEFAULT_LAYOUT, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.THUMBNAIL, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.UNDER_CONSTRUCTION, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.TEMPLATE_SPEC, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.WRAPPER_SPEC, null);

        // Both URL schemes are also in the referent map below, so a single scheme change both
        // dirties the xml and asks for referent recalculation.
        mXmlEffectivePropMap.put(SiteTrackedProp.MGMT_URLSCHEME, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.DELIVERY_URLSCHEME, null);

        // SiteTrackedProp:
        // xml-managed collections
        mXmlEffectivePropMap.put(SiteTrackedProp.DESCRIPTOR, null);
        // Collection entries and their sub-properties are listed separately, so a change reported
        // on either level dirties the xml.
        mXmlEffectivePropMap.put(SiteTrackedProp.LOCALIZED_DATA, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.LOCALIZED_DATA_LOCALE, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.LOCALIZED_DATA_REQUIRED, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.LOCALIZED_DATA_ACTIVE, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.LOCALIZED_DATA_DEFAULT, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.LOCALIZED_DATA_NAME, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.LOCALIZED_DATA_FURL_NAME, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.LOCALIZED_DATA_DESCRIPTOR, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.FORMAT_ASSOC_DATA, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.FORMAT_ASSOC_DATA_FORMATID, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.FORMAT_ASSOC_DATA_ACTIVE, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.FORMAT_ASSOC_DATA_DEFAULT, null);

        mXmlEffectivePropMap.put(SiteTrackedProp.RESPONSIVE_OPTIONS, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.REGION_RESPONSIVE_OPTIONS, null);
        
        //
        // SiteTrackedProp:
        // object collections
        mXmlEffectivePropMap.put(SiteTrackedProp.SITE_URL_DATA, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.SITE_URL_DATA_ID, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.SITE_URL_DATA_URL, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.SITE_URL_DATA_DISPLAY_NAME, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.SITE_PROVIDER_DATA, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.SITE_PROVIDER_DATA_ID, null);
        mXmlEffectivePropMap.put(SiteTrackedProp.SITE_PROVIDER_DATA_PROVIDER_NAME, null);

        // ObjectTypeTrackedProp properties:
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.XML_NAME, null);
        // Object type definition properties; a change to any of them dirties the xml like a
        // managed object property does.
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.DISPLAY_NAME, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.DESCRIPTION, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.DATA_SOURCE, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.CREATE_WORKFLOW, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.UPDATE_WORKFLOW, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.TRANSLATE_WORKFLOW, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ICON_PATH, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.DEFAULT_LOGICAL_PATH, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.USER_APPLICATION_URL, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.JAVA_CLASS_NAME, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ELIGIBILITIES_CLASS_NAME, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.SITE_AFFINITY, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.SMALL_ICON_PATH, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.LARGE_ICON_PATH, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.WRAPPER_SPEC, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.DEFAULT_THUMBNAIL_PATH, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.EDITOR_STYLE, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.MULTILINGUAL, null);

        // multilingual & targetability properties:
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ML_INSTANCE_DEFAULT, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ML_CUSTOM_FOLDER, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ML_SET_FOLDER, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ML_SHARE_CATEGORIES, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ML_SHARE_CHANNELS, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ML_SHARE_SCHEDULES, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.TARGETABLE, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.PERSISTENCE_TYPE, null);

        // collection for relations
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.RELATIONS, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.RELATION_PARENT_RELATION, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.RELATION_XML_NAME, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.RELATION_DISPLAY_NAME, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.RELATION_DB_SCHEMA, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.RELATION_MINIMUM_ROWS, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.RELATION_MAXIMUM_ROWS, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.RELATION_BEAN_PROPERTY_NAME, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.RELATION_SUPPRESS_BEAN_PROPERTY, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.RELATION_ATTRIBUTES, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.RELATION_REFERENCES, null);

        // collection for attributes
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_REFERENCED_ATTRIBUTE, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_XML_NAME, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_DISPLAY_NAME, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_COLUMN_SOURCE, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_WIDGET_DATA, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_HELP_TEXT, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_COMMENT, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_LANGUAGE, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_ORDERING, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_EXTENSIBLE_ORDINAL, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_REQUIRED, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_AUTO_GEN, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_WORKFLOW_REQUIRED, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_DATA_TYPE, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_WIDGET_NAME, null);

        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_KEY, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_SEARCHABLE, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_SUMMARY, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_VISIBLE, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_DEFAULT_LABEL, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_ORDER_BY, null);

        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_ATTRIBUTE_TYPE, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_BEAN_PROPERTY_NAME, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_SUPPRESS_BEAN_PROPERTY, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_GROUP_SPLIT, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_GROUP_NAME, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_TOOL_TIP, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_FILTERABLE, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_SHARABLE, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_TRANSLATABLE, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_METAKEY, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.ATTRIBUTE_PERSISTENCE_TYPE, null);

        // references and keys
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.REFERENCE_REFERENCED_CONTENT_TYPE, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.REFERENCE_REFERENCE_TYPE, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.REFERENCE_SNAPSHOT_POLICY, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.REFERENCE_DEMOTION_POLICY, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.REFERENCE_PROMOTION_POLICY, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.REFERENCE_DELETION_POLICY, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.REFERENCE_EXPORT_POLICY, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.REFERENCE_KEYS, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.KEY_ATTRIBUTE_NAME, null);
        mXmlEffectivePropMap.put(ObjectTypeTrackedProp.KEY_SEQUENCE, null);

        // ContentType stuff...
        mXmlEffectivePropMap.put(ContentTypeTrackedProp.FILE_XSD, null);
        mXmlEffectivePropMap.put(ContentTypeTrackedProp.PAGE_REF, null);
        mXmlEffectivePropMap.put(ContentTypeTrackedProp.BEAN_CLASS_NAME, null);

        // ObjectLabels, ObjectLabel, * props:
        mXmlEffectivePropMap.put(ObjectLabelTrackedProp.OBJECT_LABEL_DATA, null);
        mXmlEffectivePropMap.put(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_NAME, null);
        mXmlEffectivePropMap.put(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_PARENT_LABEL, null);
        mXmlEffectivePropMap.put(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_DOMAIN_LABEL, null);
        mXmlEffectivePropMap.put(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_DESCRIPTION, null);
        mXmlEffectivePropMap.put(ObjectLabelTrackedProp.OBJECT_LABEL_DATA_PUBLISHABLE, null);
        mXmlEffectivePropMap.put(ObjectLabelTrackedProp.MEMBER_DATA, null);
        mXmlEffectivePropMap.put(ObjectLabelTrackedProp.MEMBER_DATA_MEMBER_ID, null);

        mXmlEffectivePropMap.put(ObjectLabelTrackedProp.PROPERTY_DATA, null);
        mXmlEffectivePropMap.put(ObjectLabelTrackedProp.PROPERTY_DATA_PROPERTY_NAME, null);
        mXmlEffectivePropMap.put(ObjectLabelTrackedProp.PROPERTY_DATA_PROPERTY_VALUE, null);
        mXmlEffectivePropMap.put(ObjectLabelTrackedProp.LOCALIZED_DATA, null);
        mXmlEffectivePropMap.put(ObjectLabelTrackedProp.LOCALIZED_DATA_LOCALE, null);
        mXmlEffectivePropMap.put(ObjectLabelTrackedProp.LOCALIZED_DATA_NAME, null);
        mXmlEffectivePropMap.put(ObjectLabelTrackedProp.ASPECT_DATA, null);
        mXmlEffectivePropMap.put(ObjectLabelTrackedProp.ASPECT_DATA_ASPECT_NAME, null);
    } // end static block

    // Properties whose change requires recalculating referents
    private static HashMap mReferentRecalcEffectivePropMap = new HashMap();
    static {
        // Read by bRecalcReferents, which objectUpdated calls only after the xml is found dirty;
        // entries missing from the xml map, such as the ContentInstance ones below, count only
        // alongside a change that dirties the xml.
        mReferentRecalcEffectivePropMap.put(ManagedObjectTrackedProp.EXTERNAL_DATA, null);
        mReferentRecalcEffectivePropMap
                .put(ManagedObjectTrackedProp.ATTRIBUTE_DEFINITION_1, null);
        mReferentRecalcEffectivePropMap
                .put(ManagedObjectTrackedProp.ATTRIBUTE_DEFINITION_2, null);
        mReferentRecalcEffectivePropMap.put(ManagedObjectTrackedProp.ATTRIBUTE, null);
        mReferentRecalcEffectivePropMap.put(ManagedObjectTrackedProp.TARGETING_RULE_ID, null);

        mReferentRecalcEffectivePropMap.put(ExtensibleObjectTrackedProp.EXTENSIBLE_GUID, null);
        mReferentRecalcEffectivePropMap.put(ExtensibleObjectTrackedProp.EXTENSIBLE_STRING, null);
        mReferentRecalcEffectivePropMap
                .put(ExtensibleObjectTrackedProp.EXTENSIBLE_ATTRIBUTE, null);

        // locale flag paths
        mReferentRecalcEffectivePropMap.put(AsLocaleTrackedProp.FLAG_PATH_TINY, null);
        mReferentRecalcEffectivePropMap.put(AsLocaleTrackedProp.FLAG_PATH_SMALL, null);

        // ContentInstance:
        mReferentRecalcEffectivePropMap.put(ContentInstanceTrackedProp.DATA_SOURCE_ATTRIBUTE, null);
        // These three ContentInstance properties appear only in this map and not in the xml map.
        mReferentRecalcEffectivePropMap.put(ContentInstanceTrackedProp.SUB_RELATION, null);
        mReferentRecalcEffectivePropMap.put(ContentInstanceTrackedProp.RELATION_NAME, null);

        // Channel stuff...
        mReferentRecalcEffectivePropMap.put(ChannelTrackedProp.PAGE_REF, null);

        mReferentRecalcEffectivePropMap
                .put(ChannelTrackedProp.INACTIVE_FORMAT_ASSOC_DATA_FORMATID, null);

        // Site:
        mReferentRecalcEffectivePropMap.put(SiteTrackedProp.DEFAULT_TEMPLATE, null);
        mReferentRecalcEffectivePropMap.put(SiteTrackedProp.DEFAULT_THEME, null);
        mReferentRecalcEffectivePropMap.put(SiteTrackedProp.DEFAULT_LAYOUT, null);
        mReferentRecalcEffectivePropMap.put(SiteTrackedProp.THUMBNAIL, null);
        mReferentRecalcEffectivePropMap
                .put(SiteTrackedProp.MGMT_URLSCHEME, null);
        mReferentRecalcEffectivePropMap.put(
                SiteTrackedProp.DELIVERY_URLSCHEME, null);
        mReferentRecalcEffectivePropMap.put(
                SiteTrackedProp.FORMAT_ASSOC_DATA_FORMATID, null);
        mReferentRecalcEffectivePropMap.put(SiteTrackedProp.RESPONSIVE_OPTIONS, null);
        mReferentRecalcEffectivePropMap.put(SiteTrackedProp.REGION_RESPONSIVE_OPTIONS, null);
        //
        // ObjectType:
        mReferentRecalcEffectivePropMap.put(ObjectTypeTrackedProp.ICON_PATH, null);
        mReferentRecalcEffectivePropMap.put(ObjectTypeTrackedProp.LARGE_ICON_PATH, null);
        mReferentRecalcEffectivePropMap.put(ObjectTypeTrackedProp.SMALL_ICON_PATH, null);
        mReferentRecalcEffectivePropMap.put(ObjectTypeTrackedProp.DEFAULT_THUMBNAIL_PATH, null);
    }

    // no file content by default
    protected String getFileContentPath()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            com.garderen.as.client.exception.AuthorizationException {
        // Null means no file content; objectUpdated treats a non-null path as a reason to send the
        // update.
        return null;
    }

    protected boolean bRecalcReferents(HashSet changedPropSet) {
        // Without a change set, as with untracked objects, referents are never recalculated.
        if (changedPropSet == null)
            return false;

        ITrackedProp[] prop = (ITrackedProp[]) changedPropSet
                .toArray(new ITrackedProp[changedPropSet.size()]);
        for (int i = 0; i < prop.length; i++) {
            // Any changed property listed in the referent map is enough; for example {NAME,
            // ATTRIBUTE} returns true because of ATTRIBUTE.
            if (mReferentRecalcEffectivePropMap.containsKey(prop[i]))
                return true;
        }
        return false;
    }

    protected boolean bRecalcReferrers(HashSet changedPropSet) {
        // Referrers are never recalculated in this class.
        return false;
    }

    protected boolean bAutodeployRequired(HashSet changedPropSet) {
        // An approval status change forces objectUpdated to send an update even when nothing else
        // would.
        return changedPropSet != null && changedPropSet.contains(ManagedObjectTrackedProp.APPROVAL_STATUS);
    }

    // returns null when there are no tracked changes
    private HashSet getDistinctChangeSet() {
        HashSet changedPropSet = null;
        // getChanges must return a list; an empty list makes this method return null.
        List changeList = _mo.getChanges();

        if (changeList.size() > 0) {
            changedPropSet = new HashSet();
            StringBuilder sb = new StringBuilder();
            // Repeated changes to one property collapse; for example changes NAME, NAME, ACL give
            // the set {NAME, ACL}.
            for (int i = 0; i < changeList.size(); i++) {
                ITrackedChange tc = (ITrackedChange) changeList.get(i);
                if (logger.isTraceEnabled()) {
                    // Entries are numbered from 0, as in "0)...; 1)...; ", and the text is built
                    // only when tracing is on.
                    sb.append(i).append(")").append(tc.toString()).append("; ");
                }
                changedPropSet.add(tc.getProperty());
            }

            if (logger.isTraceEnabled()) {
                logger.trace(sb);
            }
        }
        return changedPropSet;
    }

    //
    // helpers

    protected void objectUpdated()
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            com.garderen.as.client.exception.AuthorizationException {
        // Traces the bundle settings that the preceding steps collected.
        if (logger.isTraceEnabled())
            logger.trace(getBundleSettings(_bundle));
        try {
            // use change-tracking to determine what needs to get published
            HashSet changedPropSet = getDistinctChangeSet();
            // Computed before generating any file, since the xml state decides whether
            // generateXmlFile runs at all.
            boolean bXmlDirty = computeXmlStatus(changedPropSet);
            boolean bRecalcReferents = false;
            boolean bRecalcReferrers = false;

            if (bXmlDirty) {
                // The file id is kept on the instance so the descriptor below can carry it and
                // cleanup can remove it if the commit fails.
                setTempXmlFileId(generateXmlFile());

                // Referent and referrer checks run only for dirty xml; otherwise both stay false.
                bRecalcReferents = bRecalcReferents(changedPropSet);
                bRecalcReferrers = bRecalcReferrers(changedPropSet);
            }

            CMSObjectBundle updateBundle = getUpdateBundle(); // dirty if any settings
            String fileContentPath = getFileContentPath();
            // Skips the server call only when all four are empty: clean xml, no bundle settings,
            // no file content and no approval change, e.g. a change set holding only
            // APPSVCS_MOD_COUNT.
            if (!bXmlDirty && updateBundle == null && fileContentPath == null
                    && !bAutodeployRequired(changedPropSet)) {
                if (logger.isTraceEnabled()) {
                    logger.trace("NOOP objectUpdated() call");
                }
                // noop: no reason for hitting the app server with an update...
            } else {
                // One descriptor carries the bundle settings, both recalculation flags, the
                // temporary xml file id, the xml state and the file content path.
                ObjectChangeDescriptor ocd = new ObjectChangeDescriptor(updateBundle,
                        bRecalcReferents, bRecalcReferrers, getTempXmlFileId(), bXmlDirty,
                        fileContentPath);
                _cmsObject.objectUpdated(ocd);

            }
        } catch (CMSException e) {
            throwCMSException(e, this);
        } catch (RemoteException e) {
            throwRemoteException(e, this);
        }

    }

    protected void refreshCMSObjectData()
            throws ApplicationException, AuthorizationException, ValidationException {
        // Flags request creator, times and lock fields, plus computed references only when the
        // object already has reference data loaded.
        CMSObjectBundleFlags flags = getBundleFlags();
        CMSObjectBundle bundle = null;
        try {
            // Reads by the managed object's id rather than through _cmsObject, so it works the
            // same after create and update.
            bundle = getCMS().getBundle(_mo.getContentManagementId().getObjectId(), flags);
        } catch (CMSException e) {
            throwCMSException(e, this);
        } catch (RemoteException e) {
            throwRemoteException(e, this);
        }
        // Reached only when the fetch succeeded or an exception helper returned normally.
        populateManagedObjectFromBundle(bundle);
    }

    protected CMSObjectBundleFlags getBundleFlags() {
        // Starts from the record-specific flags object, so the same subclass flag type is used for
        // the read.
        CMSObjectBundleFlags flags = getNewBundleFlags();

        setBundleFlags(flags);

        return flags;
    }

    protected void setBundleFlags(CMSObjectBundleFlags flags) {
        flags.setCreator();
        flags.setCreationTime();

        flags.setLastModifier();
        flags.setLastModTime();

        flags.setLockCount();
        flags.setLockOwner();
        flags.setLockTime();
        
        // References are requested only when already loaded, so a refresh does not load references
        // the caller never asked for.
        if (_mo.isReferenceDataLoaded()) {
            flags.setComputedReferenceList();
        }
    }

    protected void populateManagedObjectFromBundle(CMSObjectBundle bundle)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {
        // Values are written into the metadata object returned by the map; whether the object
        // reads them from there depends on ObjectOpener.
        ManagedObjectMapData moMap = ObjectOpener.getMap(_mo);
        ManagedObjectMetaData moMeta = moMap.getMetaData();

        moMeta.setCreator(bundle.getCreator());
        moMeta.setCreationTime(bundle.getCreationTime());

        moMeta.setLastModifier(bundle.getLastModifier());
        moMeta.setLastModTime(bundle.getLastModTime());

        moMeta.setLockCount(bundle.getLockCount());
        moMeta.setLockOwner(bundle.getLockOwner());
        moMeta.setLockTime(bundle.getLockTime());

        // Only when the fetched bundle holds the computed reference list are the object's computed
        // references replaced.
        if (bundle.hasComputedReferenceList()) {
            CMSReferenceBundle[] computedReferences = bundle.getComputedReferenceList();
            populateComputedReferences(computedReferences);
        }
    }

    /**
     * Populates VCM computed references into the managed object.
     * @param referenceBundles reference data coming out of VCM
     * @throws com.garderen.as.client.exception.ApplicationException
     * @throws com.garderen.as.client.exception.ValidationException
     */
    private void populateComputedReferences(CMSReferenceBundle[] referenceBundles)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException {
        // The capacity follows the bundle count, with 0 for a null array.
        Map<String, Set<ComputedMoReferenceInstance>> computedReferences = 
            new HashMap<String, Set<ComputedMoReferenceInstance>>(referenceBundles == null ? 0 : referenceBundles.length);
        if (referenceBundles != null && referenceBundles.length > 0) {
            for (CMSReferenceBundle referenceBundle : referenceBundles) {
                ComputedMoReferenceInstance reference = new ComputedMoReferenceInstance();
                // Fields are set by their declared names through reflection, so renaming any of
                // these fields breaks this only at runtime, not at compile time.
                ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, 
                    "referrerId", reference, new ManagedObjectVCMRef(referenceBundle.getReferrerId()));
                ObjectId referentId = referenceBundle.getReferentId();
                // Managed object ids become ManagedObjectVCMRef and all other ids plain
                // VCMObjectRef.
                VCMObjectRef vcmRef = VCMObjectRef.isManagedObjectId(referentId) ? 
                    new ManagedObjectVCMRef(referentId) :
                    new VCMObjectRef(referentId);
                ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, 
                    "referentId", reference, vcmRef);
                ReflectionUtil.setDeclaredField(VCMObjectReferenceInstance.class, 
                    "referenceName", reference, referenceBundle.getReferenceName());
                ReflectionUtil.setDeclaredField(ManagedObjectReferenceInstance.class, 
                    "referrer", reference, _mo);
                // Groups references by name; for example bundles named "image", "image" and "link"
                // give an "image" set holding up to two references and a "link" set with one.
                Set<ComputedMoReferenceInstance> refSet = computedReferences.get(reference.getReferenceName());
                if (refSet == null) {
                    refSet = new HashSet<ComputedMoReferenceInstance>();
                    computedReferences.put(reference.getReferenceName(), refSet);
                }
                refSet.add(reference);
            }
        }
        // Replaces the object's computed references even when the array was null or empty, which
        // leaves an empty map.
        ReflectionUtil.setDeclaredField(ManagedObject.class, 
            "computedReferences", _mo, computedReferences);
        // Marks reference data as loaded, so later refreshes in setBundleFlags ask for computed
        // references again.
        ReflectionUtil.setDeclaredField(ManagedObject.class, 
            "referenceDataLoaded", _mo, Boolean.TRUE);
    }

    protected ObjectId getTempXmlFileId() {
        return _tempXmlFileId;
    }

    /**
     * Written by objectUpdated with the generated file id, and by the create, update and
     * generateXmlFile paths with null.
     */
    protected void setTempXmlFileId(ObjectId tempXmlFileId) {
        this._tempXmlFileId = tempXmlFileId;
    }

}
