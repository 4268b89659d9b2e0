/*
 * Writes a ManagedObject into the content store as a record and keeps its access control,
 * publishing, thumbnail and workflow state in step. The static entry points build an instance for
 * one action and save it. The create and update sequences fill the inherited _bundle and
 * _bundleFlags with id, name, parent project, ACL, record source, key, authorized groups and adhoc
 * references, commit through the CMS, run the follow-up steps, and copy server metadata back onto
 * the object. Updates reduce the object's tracked changes to a property set, and two static tables
 * decide whether that set alters the generated XML or the referents.
 */
package com.garderen.as.server.pluggable;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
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
import com.garderen.as.client.common.ObjectTypeTrackedProp;
import com.garderen.as.client.common.SiteTrackedProp;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.VCMObjectReferenceInstance;
import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.VCMObjectRef;
import com.garderen.as.client.ejb.IWorkflowMgmtOps;
import com.garderen.as.client.ejb.IWorkflowMgmtOpsLocal;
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
import com.garderen.as.server.logic.common.ManagementRegistrarUtil;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSConstants;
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
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadQuery;
import com.garderen.cms.client.common.WfPayloadWhereClause;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.QueryOps;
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
import com.garderen.util.StringUtil;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.ejb.EJB;

/**
 * Maps one ManagedObject and one action onto a CMS record. Instances are short-lived. They hold
 * the object, a cached record source id and one flag for the duration of a single save or delete.
 */
public class ManagedObjectMR extends AsObjectMR
{
    protected static final ContextLogger  logger                        = LoggingManager.getContextLogger( ManagedObjectMR.class );
    /**
     * Limit for the sanitized display-name part of the record name. A longer name is cut to its
     * first 39 characters, so a 50-character name keeps characters 0 to 38.
     */
    protected static final int            MAX_RECORD_NAME_COMPONENT_LENGTH = 40;
    /**
     * Limit checked after the content-management GUID has been appended to the name part.
     */
    protected static final int            MAX_RECORD_NAME_TOTAL_LENGTH    = 80;

    /**
     * The object being saved. Name, ACL, path, keys, references and workflow settings are all read
     * from it, and refreshCMSObjectData writes metadata back into it.
     */
    protected ManagedObject               _mo                             = null;                           // mgd obj
    /**
     * Filled lazily by getRecordSourceId. A null value means it has not been resolved yet, so the
     * next call looks it up again.
     */
    protected ObjectId                    _rsId                           = null;                           // rs id
    /**
     * Set to true once the ACL has been reconciled with the object's authorized groups.
     * setAuthorizedGroups then skips both its ACL rewrite and its propagation.
     */
    private boolean                       _bAuthorizedGroupsManaged       = false;                          // if true, then setAuthorizedGroups is a noop

    /**
     * Builds an instance with action code 0 through getInstance and returns whatever id
     * saveCMSObject produces for it.
     */
    public static ObjectId createCMSObject( ManagedObject mo ) throws ApplicationException, AuthorizationException, ValidationException
    {
        return getInstance( mo, 0 ).saveCMSObject();
    }

    /**
     * Same as the create entry point, but with action code 1.
     */
    public static ObjectId updateCMSObject( ManagedObject mo ) throws ApplicationException, AuthorizationException, ValidationException
    {
        return getInstance( mo, 1 ).saveCMSObject();
    }

    /**
     * Uses action code 2 and calls the instance deleteCMSObject, which enlists, touches the cache
     * and then commits.
     */
    public static void deleteCMSObject( ManagedObject mo ) throws ApplicationException, AuthorizationException, ValidationException
    {
        getInstance( mo, 2 ).deleteCMSObject();
    }

    /**
     * The action is kept by the base class, and isCreate, isUpdate and isDelete answer from it.
     */
    protected ManagedObjectMR( ManagedObject mo, int action )
    {
        super( action );
        _mo = mo;
    }

    /**
     * Records are stored as RecordBundle. setRecordKey, setRecordSourceId and setProjectPath cast
     * _bundle to record and project-item bundle types, so an override must return a compatible
     * bundle.
     */
    protected CMSObjectBundle getNewBundle()
    {
        return new RecordBundle();
    }

    /**
     * Paired with getNewBundle. setRecordSourceId casts _bundleFlags to RecordBundleFlags, and
     * setProjectPath casts it to ProjectItemBundleFlags.
     */
    protected CMSObjectBundleFlags getNewBundleFlags()
    {
        return new RecordBundleFlags();
    }

    /**
     * Reads the id from the object's content-management reference, so the object must already
     * carry one.
     */
    protected ObjectId getCMSObjectId()
    {
        return _mo.getContentManagementId().getObjectId();
    }

    /**
     * Only gates setExtendedData. Returning false skips the record source and key steps on create.
     */
    protected boolean isRecord()
    {
        return true;
    }

    /**
     * Called with true by setProjectPath and setAuthorizedGroups after they have put a reconciled
     * ACL into _bundle.
     */
    protected void setAuthorizedGroupsManaged( boolean managed )
    {
        _bAuthorizedGroupsManaged = managed;
    }

    protected boolean isAuthorizedGroupsManaged()
    {
        return _bAuthorizedGroupsManaged;
    }

    /**
     * Supplies the default ACL on create and performs authorized-group inheritance and propagation
     * for this object.
     */
    protected IDALogic getDALogic() throws ApplicationException
    {
        return ObjectOpener.getDALogic( _mo );
    }

    /**
     * Fills the bundle step by step, then commits. The id is set first so the bundle identifies
     * the new object. setProjectPath runs before setACL because on create it does not read the
     * ACL. setAuthorizedGroups here only propagates, because getAclForCMSObject has already folded
     * the groups into the ACL. Enlistment, workflow and refresh run after the commit so that they
     * work on the stored object.
     */
    protected ObjectId createCMSObject() throws ApplicationException, AuthorizationException, ValidationException
    {
        ObjectId id = setCMSObjectId();

        if( logger.isTraceEnabled() ) logger.trace( "MR create: begin setCMSObjectName" );
        setCMSObjectName();
        if( logger.isTraceEnabled() ) logger.trace( "MR create: end setCMSObjectName" );

        if( logger.isTraceEnabled() ) logger.trace( "MR create: begin setProjectPath" );
        setProjectPath();
        if( logger.isTraceEnabled() ) logger.trace( "MR create: end setProjectPath" );

        if( logger.isTraceEnabled() ) logger.trace( "MR create: begin setACL" );
        setACL(); // must precede commitCMSObject()
        if( logger.isTraceEnabled() ) logger.trace( "MR create: end setACL" );

        if( logger.isTraceEnabled() ) logger.trace( "MR create: begin setExtendedData" );
        setExtendedData();           // must precede commitCMSOBject(), may access MO's content
        if( logger.isTraceEnabled() ) logger.trace( "MR create: end setExtendedData" );

        // setAuthorizedGroups sets ACL so it must precede commitCMSObject()
        if( logger.isTraceEnabled() ) logger.trace( "MR create: begin setAuthorizedGroups" );
        setAuthorizedGroups();
        if( logger.isTraceEnabled() ) logger.trace( "MR create: end setAuthorizedGroups" );

        if( logger.isTraceEnabled() ) logger.trace( "MR create: begin setAdhocReferences" );
        setAdhocReferences(); // must precede commitCMSObject()
        if( logger.isTraceEnabled() ) logger.trace( "MR create: end setAdhocReferences" );

        if( logger.isTraceEnabled() ) logger.trace( "MR create: begin setTaxonomyAssociations" );
        setTaxonomyAssociations();
        if( logger.isTraceEnabled() ) logger.trace( "MR create: end setTaxonomyAssociations" );

        if( logger.isTraceEnabled() ) logger.trace( "MR create: begin commitCMSObject" );
        commitCMSObject();
        if( logger.isTraceEnabled() ) logger.trace( "MR create: end commitCMSObject" );

        if( logger.isTraceEnabled() ) logger.trace( "MR create:  begin manageAutoPublisherEnlistment" );
        manageAutoPublisherEnlistment();
        if( logger.isTraceEnabled() ) logger.trace( "MR create: end manageAutoPublisherEnlistment" );

        if( logger.isTraceEnabled() ) logger.trace( "MR create: begin manageWorkflow" );
        manageWorkflow();
        if( logger.isTraceEnabled() ) logger.trace( "MR create: end manageWorkflow" );

        if( logger.isTraceEnabled() ) logger.trace( "MR create: begin refreshCMSObjectData" );
        refreshCMSObjectData();
        if( logger.isTraceEnabled() ) logger.trace( "MR create: end refreshCMSObjectData" );

        return id;
    }

    /**
     * Unlike create, setACL runs before setProjectPath. setProjectPath checks _bundle.hasAcl() to
     * decide whether to fetch the stored ACL. It may also reconcile the groups and mark them
     * managed, which makes the following setAuthorizedGroups a no-op. setCMSObjectName compares
     * against the name stored on _cmsObject.
     */
    protected ObjectId updateCMSObject() throws ApplicationException, AuthorizationException, ValidationException
    {
        ObjectId id = findCMSObject();

        if( logger.isTraceEnabled() ) logger.trace( "MR update: begin setACL" );
        setACL(); // must precede commitCMSObject()
        if( logger.isTraceEnabled() ) logger.trace( "MR update: end setACL" );

        if( logger.isTraceEnabled() ) logger.trace( "MR update: begin setProjectPath" );
        setProjectPath();
        if( logger.isTraceEnabled() ) logger.trace( "MR update: end setProjectPath" );

        if( logger.isTraceEnabled() ) logger.trace( "MR update: begin setAuthorizedGroups" );
        setAuthorizedGroups(); // must precede commitCMSObject()
        if( logger.isTraceEnabled() ) logger.trace( "MR update: end setAuthorizedGroups" );

        if( logger.isTraceEnabled() ) logger.trace( "MR update: begin setCMSObjectName" );
        setCMSObjectName();
        if( logger.isTraceEnabled() ) logger.trace( "MR update: end setCMSObjectName" );

        if( logger.isTraceEnabled() ) logger.trace( "MR update: begin setExtendedData" );
        setExtendedData(); // must precede commitCMSObject()
        if( logger.isTraceEnabled() ) logger.trace( "MR update: end setExtendedData" );

        if( logger.isTraceEnabled() ) logger.trace( "MR update: begin setAdhocReferences" );
        setAdhocReferences(); // must precede commitCMSObject()
        if( logger.isTraceEnabled() ) logger.trace( "MR update: end setAdhocReferences" );

        if( logger.isTraceEnabled() ) logger.trace( "MR update: begin setTaxonomyAssociations" );
        setTaxonomyAssociations();
        if( logger.isTraceEnabled() ) logger.trace( "MR update: end setTaxonomyAssociations" );

        if( logger.isTraceEnabled() ) logger.trace( "MR update: begin commitCMSOBject" );
        commitCMSObject();
        if( logger.isTraceEnabled() ) logger.trace( "MR update: end commitCMSObject" );

        if( logger.isTraceEnabled() ) logger.trace( "MR update: begin manageAutoPublisherEnlistment" );
        manageAutoPublisherEnlistment();
        if( logger.isTraceEnabled() ) logger.trace( "MR update: end manageAutoPublisherEnlistment" );

        if( logger.isTraceEnabled() ) logger.trace( "MR update: begin manageThumbnailCache" );
        // Only updates and deletes touch the thumbnail cache. Create never calls this step.
        manageThumbnailCache();
        if( logger.isTraceEnabled() ) logger.trace( "MR update: end manageThumbnailCache" );

        if( logger.isTraceEnabled() ) logger.trace( "MR update: begin manageWorkflow" );
        manageWorkflow();
        if( logger.isTraceEnabled() ) logger.trace( "MR update: end manageWorkflow" );

        if( logger.isTraceEnabled() ) logger.trace( "MR create: begin refreshCMSObjectData" );
        refreshCMSObjectData();
        if( logger.isTraceEnabled() ) logger.trace( "MR create: end refreshCMSObjectData" );

        return id;
    }

    /**
     * Enlistment and cache invalidation run before the commit, while the object still exists in
     * the store. No bundle-filling steps run for a delete.
     */
    protected void deleteCMSObject() throws ApplicationException, AuthorizationException, ValidationException
    {
        manageAutoPublisherEnlistment();
        manageThumbnailCache();

        commitCMSObject();
    }

    /**
     * Dispatches on the action. Create writes the prepared bundle and keeps the returned object in
     * _cmsObject. Update goes through objectUpdated, which builds a change descriptor. Delete
     * removes the object by the id taken from _mo. Store and remote failures are converted by the
     * inherited throw helpers.
     */
    protected void commitCMSObject() throws ApplicationException, AuthorizationException, ValidationException
    {
        try
        {
            if( isCreate() )
            {
                _cmsObject = getCMS().createObject( _bundle, _bundleFlags, false );
            }
            else if( isUpdate() )
            {
                objectUpdated();
            }
            else if( isDelete() )
            {
                getCMS().deleteObject( _mo.getContentManagementId().getObjectId() );
            }
        }
        catch( CMSException e )
        {
            throwCMSException( e, this );
        }
        catch( RemoteException e )
        {
            throwRemoteException( e, this );
        }
    }


    /**
     * When the object has no reference or the reference has no id, the bundle gets no id, neither
     * flag is set, and null is returned to the caller.
     */
    protected ObjectId setCMSObjectId()
    {
        ManagedObjectVCMRef movr = _mo.getContentManagementId();
        ObjectId vcmId = (movr == null) ? null : movr.getObjectId();
        if( vcmId != null )
        {
            _bundle.setId( vcmId );
            _bundleFlags.setId();
        }
        return vcmId;
    }


    /**
     * The key comes from the object's primary-key attribute values in the order given by
     * getPrimaryKeys. _bundle must be a RecordItemBundle, or the cast throws ClassCastException.
     */
    protected Object[] setRecordKey() throws ApplicationException
    {
        Object[] recKey = ManagedObjectMR.buildRecordKey( _mo );

        RecordItemBundle riBundle = (RecordItemBundle)_bundle;
        riBundle.setKey( recKey );
        return recKey;
    }

    protected void setCMSObjectName() throws ApplicationException, AuthorizationException, ValidationException
    {
        // Builds the record name from the display name. The slash, space, backspace, tab, newline,
        // carriage return and form feed characters each become an underscore, so "Q3 report/draft"
        // becomes "Q3_report_draft". The GUID is then appended.
        String moName = _mo.getName();

        moName = StringUtil.replace( moName, "/", "_" ); // xform / to _
        moName = StringUtil.replace( moName, ' ', '_' ); // xform space to _
        moName = StringUtil.replace( moName, '\b', '_' ); // xform ^H to _
        moName = StringUtil.replace( moName, '\t', '_' ); // xform ^I to _
        moName = StringUtil.replace( moName, '\n', '_' ); // xform ^J to _
        moName = StringUtil.replace( moName, '\r', '_' ); // xform ^M to _
        moName = StringUtil.replace( moName, '\f', '_' ); // xform ^L to _

        // must not exceed 40 chars
        if( moName.length() > MAX_RECORD_NAME_COMPONENT_LENGTH )
        {
            moName = moName.substring( 0, MAX_RECORD_NAME_COMPONENT_LENGTH - 1 );
        }

        // append guid to record name
        String moGuid = _mo.getContentManagementId().getId();
        String recordName = moName + moGuid;

        // must not exceed 80 chars
        if( recordName.length() > MAX_RECORD_NAME_TOTAL_LENGTH )
        {
            recordName = moName.substring( 0, MAX_RECORD_NAME_TOTAL_LENGTH - 1 );
        }

        // suppress setting recordName if no change required
        String storedRecordName = null;
        // On update the stored name is fetched and compared. An unchanged name is left out of
        // _bundle, so the commit does not rewrite it. On create storedRecordName stays null, so
        // the name is always set.
        if( isUpdate() )
        {
            try
            {
                CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
                flags.setName();
                CMSObjectBundle bundle = _cmsObject.getBundle( flags );
                storedRecordName = bundle.getName();
            }
            catch( CMSException e )
            {
                throwCMSException( e, this );
            }
            catch( RemoteException e )
            {
                throwRemoteException( e, this );
            }
        }
        if( !recordName.equals( storedRecordName ) )
        {
            _bundle.setName( recordName );
        }
    } // setCMSObjectName

    /**
     * Resolves the record source through getRecordSourceId and fails with MGD_OBJ_COMMIT_ERROR
     * when none is found. Otherwise it writes the id and its flag into the record bundle.
     */
    protected ObjectId setRecordSourceId() throws ApplicationException, AuthorizationException, ValidationException
    {
        ObjectId rsId = getRecordSourceId();
        if( rsId == null )
        {
            MsgObject msgObject = ServerPluggableMsg.getMsgObject( "69" );
            throw ApplicationException.getOne( ASErrorCode.MGD_OBJ_COMMIT_ERROR, this, msgObject );
        }

        RecordBundle rBundle = (RecordBundle)_bundle;
        rBundle.setRecordSourceId( rsId );
        RecordBundleFlags rFlags = (RecordBundleFlags)_bundleFlags;
        rFlags.setRecordSourceId();
        return rsId;
    } // setRecordSourceId

    /**
     * On create the full ACL is computed and both the ACL and its flag are set. On update the ACL
     * is replaced only when the object reports a modified ACL and ObjectOpener returns one. When
     * neither applies, the method returns null and _bundle has no ACL, which later steps test with
     * hasAcl().
     */
    protected AccessControlList setACL() throws ApplicationException, AuthorizationException, ValidationException
    {
        AccessControlList moAcl = null;
        if( isCreate() )
        {
            moAcl = getAclForCMSObject();
            _bundle.setAcl( moAcl );
            _bundleFlags.setAcl();
        }
        else if( _mo.isAclModified() )
        {
            moAcl = ObjectOpener.getAcl( _mo );
            if( moAcl != null )
                _bundle.setAcl( moAcl );
        }
        return moAcl;
    } // setACL

    /**
     * Starts from the default ACL supplied by the DA logic. When the object's ACL was modified, it
     * appends every entry of a cloned copy of that ACL, read without lazy loading. When the
     * authorized groups were modified, it applies them to the combined list, so the new record is
     * stored with groups already reflected.
     */
    protected AccessControlList getAclForCMSObject() throws ApplicationException, AuthorizationException, ValidationException
    {
        AccessControlList aclForRecord = getDALogic().getDefaultAcl();
        if( _mo.isAclModified() )
        {
            AccessControlList workingAcl = DelegateToRoleUtil.cloneACL( ObjectOpener.getAclNoLazyLoad( _mo ) );
            AccessControlEntry[] workingAces = workingAcl.getEntries();
            for( int i = 0; i < workingAces.length; ++i )
                aclForRecord.addEntry( workingAces[i] );
        }
        if( _mo.isAuthorizedGroupsModified() )
            DelegateToRoleUtil.setAuthorizedGroups( aclForRecord, ObjectOpener.getAuthorizedGroupsNoLazyLoad( _mo ) );
        return aclForRecord;
    } // getAclForCMSObject



    /**
     * On create it resolves or creates the project for the object's full logical path, records it
     * as parent and sets both flags. On update it acts only when the logical path changed. It
     * loads the stored parent, and also the stored ACL when _bundle carries none, so that a
     * reconciled ACL can be built from it below.
     */
    protected void setProjectPath() throws ApplicationException, AuthorizationException, ValidationException
    {
        if( isCreate() )
        {
            ProjectItemBundle piBundle = (ProjectItemBundle)_bundle;
            Project parentProject = ManagedObjectMR.createProjectPath( ManagementRegistrarUtil.buildFullPath( _mo ) );
            piBundle.setParentProjectId( parentProject.getProjectData().getId() );
            ProjectItemBundleFlags piFlags = (ProjectItemBundleFlags)_bundleFlags;
            piFlags.setParentProjectId();
            piFlags.setProjectPath();
        }
        else if( _mo.isLogicalPathModified() )
        {
            try
            {
                ProjectItemBundleFlags piBundleFlags = new ProjectItemBundleFlags();
                if( !_bundle.hasAcl() )
                    piBundleFlags.setAcl();

                piBundleFlags.setParentProjectId();
                ProjectItemBundle piBundle = (ProjectItemBundle)_cmsObject.getBundle( piBundleFlags );
                ObjectId oldParentProjectId = piBundle.getParentProjectId();

                ObjectId newParentProjectId = ManagedObjectMR.getParentProjectId( _mo );
                // The parent is changed only when the resolved project id differs. A path edit
                // that lands in the same project leaves the bundle untouched.
                if( !oldParentProjectId.equals( newParentProjectId ) )
                {
                    ((ProjectItemBundle)_bundle).setParentProjectId( newParentProjectId );
                    // When the object's groups were not set explicitly, it inherits them from the
                    // new parent and rewrites the ACL to match. It prefers an ACL already placed
                    // by setACL, otherwise the stored one. Marking the groups managed stops
                    // setAuthorizedGroups from repeating this.
                    if( !_mo.isAuthorizedGroupsModified() )
                    {
                        getDALogic().inheritParentAuthorizedGroups();
                        // reconcile ACL with effective AuthorizedGroups.
                        AccessControlList acl = _bundle.hasAcl() ? _bundle.getAcl() : piBundle.getAcl();
                        DelegateToRoleUtil.setAuthorizedGroups( acl, ObjectOpener.getAuthorizedGroups( _mo ) );
                        _bundle.setAcl( acl );
                        setAuthorizedGroupsManaged( true );
                    }
                }
            }
            catch( CMSException e )
            {
                throwCMSException( e, this );
            }
            catch( RemoteException e )
            {
                throwRemoteException( e, this );
            }
        }
    } // setProjectPath

    /**
     * Record source and key are written only when a record is created. Updates never change them.
     */
    protected void setExtendedData() throws ApplicationException, AuthorizationException, ValidationException
    {
        if( isCreate() && isRecord() )
        {
            setRecordSourceId();
            setRecordKey();
        }
    }

    /**
     * Runs only when the object's groups were modified and no earlier step has already managed
     * them. On update it applies the groups to the ACL already in _bundle, or else to the stored
     * ACL. On create that ACL work was done by getAclForCMSObject. In both cases the groups are
     * then propagated at the object's inheritance level.
     */
    protected void setAuthorizedGroups() throws ApplicationException, AuthorizationException, ValidationException
    {
        if( _mo.isAuthorizedGroupsModified() && !isAuthorizedGroupsManaged() )
        {
            if( !isCreate() )
            {
                try
                {
                    AccessControlList acl;
                    if( _bundle.hasAcl() )
                        acl = _bundle.getAcl();
                    else
                    {
                        CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
                        flags.setAcl();
                        acl = _cmsObject.getBundle( flags ).getAcl();
                    }
                    DelegateToRoleUtil.setAuthorizedGroups( acl, ObjectOpener.getAuthorizedGroups( _mo ) );
                    _bundle.setAcl( acl );
                    setAuthorizedGroupsManaged( true );
                }
                catch( CMSException e )
                {
                    throwCMSException( e, this );
                }
                catch( RemoteException e )
                {
                    throwRemoteException( e, this );
                }
            }

            getDALogic().propagateAuthorizedGroups( ObjectOpener.getInheritanceLevel( _mo ) );
        }
    }

    /**
     * Rebuilds the full adhoc reference list from every set in the object's map, but only when the
     * references were modified. Each entry is typed "A", has a weak publish policy and no
     * unpublish policy, and carries this object's record source. A null referent or referrer is
     * left unset. An empty map still sets an empty array.
     */
    protected void setAdhocReferences() throws ApplicationException, AuthorizationException, ValidationException
    {
        if( !_mo.isAdhocReferencesModified() )
        {
            return; // update existing references only if they have been modified
        }

        ArrayList<CMSReferenceBundle> referenceList = new ArrayList<CMSReferenceBundle>();

        Map<String, Set<AdhocMoReferenceInstance>> adhocReferences = _mo.getAdhocReferenceInstances();

        Collection<Set<AdhocMoReferenceInstance>> referenceSets = adhocReferences.values();
        for( Set<AdhocMoReferenceInstance> referenceSet : referenceSets )
        {
            for( AdhocMoReferenceInstance reference : referenceSet )
            {
                CMSReferenceBundle refBundle = new CMSReferenceBundle();
                refBundle.setMetadata( reference.getMetadata() );
                refBundle.setPublishPolicy( "weak" );
                refBundle.setRecordSourceId( getRecordSourceId() );
                refBundle.setReferenceName( reference.getReferenceName() );
                if( reference.getReferentId() != null )
                {
                    refBundle.setReferentId( reference.getReferentId().getObjectId() );
                }
                if( reference.getReferrerId() != null )
                {
                    refBundle.setReferrerId( reference.getReferrerId().getObjectId() );
                }
                refBundle.setType( "A" );
                refBundle.setUnpublishPolicy( "none" );
                referenceList.add( refBundle );
            }
        }

        _bundle.setAdhocReferenceList( referenceList.toArray( new CMSReferenceBundle[referenceList.size()] ) );
    }

    protected void setTaxonomyAssociations() throws ApplicationException, AuthorizationException, ValidationException
    {
        // no-op here; subclasses may override
    }

    /**
     * Create enlists and update relists. Every other action, in practice delete, delists.
     */
    protected void manageAutoPublisherEnlistment() throws ApplicationException, AuthorizationException, ValidationException
    {
        if( isCreate() )
            AutoPublishItemUtil.enlist( _mo );
        else if( isUpdate() )
            AutoPublishItemUtil.relist( _mo );
        else
            AutoPublishItemUtil.delist( _mo );
    } // manageAutoPublisherEnlistment

    /**
     * On create a workflow starts only when the object asks for a create workflow. Any other
     * action that reaches here starts the update path when an update workflow is required. The
     * delete sequence never calls this method.
     */
    protected void manageWorkflow() throws ApplicationException, AuthorizationException, ValidationException
    {
        if( isCreate() )
        {
            if( _mo.isCreateWorkflowRequired() )
            {
                startCreateWorkflow();
            }
        }
        else if( _mo.isUpdateWorkflowRequired() )
        {
            startUpdateWorkflow();
        }
    }

    /**
     * Update invalidates indirectly and delete invalidates directly. Any exception is logged at
     * debug level and swallowed, so a cache failure never fails the save.
     */
    protected void manageThumbnailCache() throws ApplicationException, AuthorizationException, ValidationException
    {
        try
        {
            if( isUpdate() )
            {
                ThumbnailCache.invalidateIndirect( _mo.getContentManagementId().getObjectId() );
            }
            else if( isDelete() )
            {
                ThumbnailCache.invalidateDirect( _mo.getContentManagementId().getObjectId() );
            }
        }
        catch( Exception e )
        {
            logger.debug( "manageThumbnailCache exception", e );
        }
    }

    // static support functions

    protected static Object[] buildRecordKey( ManagedObject mo ) throws ApplicationException
    {
        AttributeData[] recKey = mo.getPrimaryKeys();
        String[] ss = new String[recKey.length];
        for( int i = 0; i < recKey.length; i++ ) // convert AttributeData to String
            ss[i] = recKey[i].getValue().toString();
        return ss;
    }

    /**
     * Resolves the project for the object's full logical path, using the same path builder as the
     * create branch of setProjectPath.
     */
    protected static ObjectId getParentProjectId( ManagedObject mo ) throws ApplicationException, AuthorizationException, ValidationException
    {
        String fullPath = ManagementRegistrarUtil.buildFullPath( mo );
        return ManagedObjectMR.getProjectIdForPath( fullPath );
    }

    /**
     * Built-in object types map by name to a fixed record source id. Content instances look up the
     * record source whose name equals their object type's name. The result is cached, so the
     * per-reference calls in setAdhocReferences reach the store at most once.
     */
    protected ObjectId getRecordSourceId() throws ApplicationException, AuthorizationException, ValidationException
    {
        if( _rsId == null ) // use cached id if we have one
        {
            AsObjectType aot = AsObjectType.getInstance( _mo );
            if( !aot.isContentInstance() ) // built-in object type maps to a fixed record source
            {
                _rsId = new ObjectId( AsObjectType.mapBuiltinOTNameToRSId( aot.getName() ) );
            }
            else
            {
                // standard content record
                try
                {
                    String rsName = _mo.getObjectType().getData().getName();
                    _rsId = getCMS().findObjectIdByName( rsName, CMSConstants.RecordSource.TYPE );
                }
                catch( CMSException e )
                {
                    throwCMSException( e, ManagedObjectMR.class );
                }
                catch( RemoteException e )
                {
                    throwRemoteException( e, ManagedObjectMR.class );
                }
            }
        }
        return _rsId;
    } // getRecordSourceId

    protected static IWorkflowMgmtOps getWfMgmtOps() throws ApplicationException
    {
        return (new WorkflowMgmtOpsBeanHelper()).getBean();
    }

    private static class WorkflowMgmtOpsBeanHelper
    {
        @EJB
        private IWorkflowMgmtOpsLocal _opsLocal;

        public IWorkflowMgmtOps getBean() throws ApplicationException
        {
            return null != _opsLocal ? _opsLocal : (IWorkflowMgmtOps)OpsFactory.create( IWorkflowMgmtOps.class );
        }
    }

    /**
     * An open process that owns the object's task takes priority. Only when there is none is a new
     * process started from the type's create definition. With no such definition nothing starts,
     * and this is only logged.
     */
    protected void startCreateWorkflow() throws ApplicationException, AuthorizationException, ValidationException
    {
        if( logger.isDebugEnabled() )
        {
            logger.debug( "LOG_BEGIN -- startCreateWorkflow()" );
        }

        ObjectId createDefId = getDefaultWorkflowId( _mo, true );

        if( putMoInExistingProcess( _mo ) )
        {
            if( logger.isDebugEnabled() )
            {
                logger.debug( "  startCreateWorkflow: enlisted mo in pre-existing instance" );
            }
        }
        else if( createDefId == null )
        {
            if( logger.isDebugEnabled() )
            {
                logger.debug( "  startCreateWorkflow: no default definition specified" );
            }
        }
        else
        {
            startProcess( createDefId );
        }
        if( logger.isDebugEnabled() )
        {
            logger.debug( "LOG_END -- startCreateWorkflow(ManagedObject mo)" );
        }
    }

    /**
     * Starts the update definition unless a process of either the create or the update definition
     * is still recorded for this object. For example, a pending create-workflow instance
     * suppresses the update workflow even though an update definition exists.
     */
    protected void startUpdateWorkflow() throws ApplicationException, AuthorizationException, ValidationException
    {
        if( logger.isDebugEnabled() )
        {
            logger.debug( "LOG_BEGIN -- startUpdateWorkflow()" );
        }

        ObjectId objId = _mo.getContentManagementId().getObjectId();
        ObjectId createDefId = getDefaultWorkflowId( _mo, true );
        ObjectId updateDefId = getDefaultWorkflowId( _mo, false );

        if( updateDefId == null )
        {
            if( logger.isDebugEnabled() )
            {
                logger.debug( "  startUpdateWorkflow: no default definition specified" );
            }
        }
        else if( isRunningInWorkflow( objId, createDefId ) )
        {
            if( logger.isDebugEnabled() )
            {
                logger.debug( "  startUpdateWorkflow: default create pending, instantiation suppressed" );
            }
        }
        else if( isRunningInWorkflow( objId, updateDefId ) )
        {
            if( logger.isDebugEnabled() )
            {
                logger.debug( "  startUpdateWorkflow: default update pending, instantiation suppressed" );
            }
        }
        else
        {
            startProcess( updateDefId );
        }
        if( logger.isDebugEnabled() )
        {
            logger.debug( "LOG_END -- startUpdateWorkflow(ManagedObject mo)" );
        }
    }

    /**
     * Falls back to the object type named "ObjectType" when the object has none. It returns null
     * when the type configures no workflow GUID for the requested case.
     */
    protected static ObjectId getDefaultWorkflowId( ManagedObject mo, boolean forCreate ) throws ApplicationException, ValidationException
    {
        ObjectType ot = mo.getObjectType();
        if( ot == null )
        {
            ot = ObjectType.findByName( "ObjectType" );
        }

        VCMGUID wfId = forCreate ? ot.getData().getWorkflowCreate() : ot.getData().getWorkflowEdit();

        return (wfId == null) ? null : new ObjectId( wfId.getId() );
    }

    /**
     * Counts payloads that match all three conditions, because matchAny is false: the same
     * definition, this content, and a final state equal to WfState.UNDEFINED. A null id on either
     * side gives false without a query.
     */
    protected static boolean isRunningInWorkflow( ObjectId vcmId, ObjectId defId ) throws ApplicationException, AuthorizationException, ValidationException
    {
        boolean result = false;
        try
        {
            if( logger.isDebugEnabled() )
            {
                logger.debug( "LOG_BEGIN -- isRunningInWorkflow(ObjectId vcmId, ObjectId defId)" );
                DebugUtil.logParam( logger, "isRunningInWorkflow", "vcmId", vcmId );
                DebugUtil.logParam( logger, "isRunningInWorkflow", "defId", defId );
            }
            if( (vcmId != null) && (defId != null) )
            {
                CMS cms = getCMS();
                QueryOps queryOps = cms.getQueryOps();
                WfPayloadQuery wfQuery = new WfPayloadQuery();
                WfPayloadWhereClause wfClause = new WfPayloadWhereClause();
                wfClause.checkDefinitionId( ObjectQueryOp.EQUAL, defId );
                wfClause.checkContent( ObjectQueryOp.EQUAL, vcmId );
                wfClause.checkFinalState( ObjectQueryOp.EQUAL, WfState.UNDEFINED );
                wfClause.setMatchAny( false );
                wfQuery.setWhereClause( wfClause );
                int count = queryOps.getObjectCount( wfQuery );
                if( count > 0 )
                {
                    result = true;
                }
            }
            if( logger.isDebugEnabled() )
            {
                logger.debug( "  isRunningInWorkflow returns: " + result );
                logger.debug( "LOG_END -- isRunningInWorkflow(ObjectId vcmId, String defId)" );
            }
        }
        catch( CMSException e )
        {
            throwCMSException( e, ManagedObjectMR.class );
        }
        catch( RemoteException e )
        {
            throwRemoteException( e, ManagedObjectMR.class );
        }
        return result;
    }

    /**
     * Returns false when the task id is null or empty, when no activity is found for it, or when
     * its process is not open and running. Otherwise it adds the object's content id to that
     * task's payload and returns true.
     */
    protected static boolean putMoInExistingProcess( ManagedObject mo ) throws ApplicationException, AuthorizationException, ValidationException
    {
        if( logger.isDebugEnabled() )
        {
            logger.debug( "LOG_BEGIN -- putMoInExistingProcess(ManagedObject mo)" );
            DebugUtil.logParam( logger, "putMoInExistingProcess", "mo", mo );
        }

        // adds the mo to the payload of the process that owns the mo's task, if any

        String taskId = mo.getTaskId();
        if( (taskId == null) || (taskId.length() == 0) )
        {
            if( logger.isDebugEnabled() )
            {
                logger.debug( "LOG_END -- putMoInExistingProcess(ManagedObject mo)" );
            }
            return false;
        }
        try
        {
            CMS cms = getCMS();
            WfOps wfOps = cms.getWfOps();
            WfId wfId = new WfId( taskId );
            WfActivity task = wfOps.getActivity( wfId );
            if( task == null )
            {
                if( logger.isDebugEnabled() )
                {
                    logger.debug( "LOG_END -- putMoInExistingProcess(ManagedObject mo)" );
                }
                return false;
            }

            // check that the process is still running
            WfProcess process = task.getProcess();
            WfProcessBundleFlags flags = new WfProcessBundleFlags();
            flags.setState();
            WfProcessBundle pb = (WfProcessBundle)process.getBundle( flags );
            WfState state = pb.getState();
            if( !state.isOpenRunning() )
            {
                if( logger.isDebugEnabled() )
                {
                    logger.debug( "LOG_END -- putMoInExistingProcess(ManagedObject mo)" );
                }
                return false;
            }

            // looks like everything checks out, let's add the payload
            WfPayload payload = task.getPayload();
            ObjectId vcmId = mo.getContentManagementId().getObjectId();
            payload.addContent( vcmId );
            if( logger.isDebugEnabled() )
            {
                logger.debug( "LOG_END -- putMoInExistingProcess(ManagedObject mo)" );
            }
        }
        catch( CMSException e )
        {
            throwCMSException( e, ManagedObjectMR.class );
        }
        catch( RemoteException e )
        {
            throwRemoteException( e, ManagedObjectMR.class );
        }
        return true;
    }

    /**
     * Fails with WF_DEF_ERROR when the definition is missing or has no process manager. The
     * payload is the object's content-management id as a string. The process is named after the
     * object, carries its authorized groups, and is instantiated through the workflow management
     * ops.
     */
    protected void startProcess( ObjectId defId ) throws ApplicationException, AuthorizationException, ValidationException
    {
        if( logger.isDebugEnabled() )
        {
            logger.debug( "LOG_BEGIN -- startProcess(ObjectId defId)" );
            DebugUtil.logParam( logger, "startProcess", "defId", defId );
        }
        try
        {
            WfDefinition def = (WfDefinition)getCMS().findObjectById( defId );
            if( def == null )
            {
                if( logger.isDebugEnabled() )
                {
                    logger.debug( "startProcess(defId=" + defId + ") definition not found." );
                }
                MsgObject msgObj = ServerPluggableMsg.getMsgObject( "37", defId );
                throw ApplicationException.getOne( ASErrorCode.WF_DEF_ERROR, ManagedObjectMR.class, msgObj );
            }
            WfProcessMgr wpm = def.getProcessMgr();
            if( wpm == null )
            {
                if( logger.isDebugEnabled() )
                {
                    logger.debug( "startProcess(defId=" + defId + ") definition not imported." );
                }
                MsgObject msgObj = ServerPluggableMsg.getMsgObject( "38", defId );
                throw ApplicationException.getOne( ASErrorCode.WF_DEF_ERROR, ManagedObjectMR.class, msgObj );
            }
            WfProcessData processData = new WfProcessData( true );
            processData.setDefinitionId( defId.getId() );

            ArrayList list = new ArrayList();
            list.add( (_mo.getContentManagementId()).toString() );
            processData.setPayload( list );

            // Assigns the first (sorted) authorized group of the mo to the
            // first input of group type, if any
            IProcessDataInfo pdi = null;

            // Only the first input whose type is a group type is filled. The info object is
            // removed in the finally block even when reading it fails, and errors from that
            // removal are ignored.
            try
            {
                pdi = wpm.getInputProcessDataInfo();
                String[] names = pdi.getNames();
                String key = null;
                for( int i = 0; i < names.length; i++ )
                {
                    WfDataType wdt = pdi.getType( names[i] );
                    if( wdt.isGroupType() )
                    {
                        key = names[i];
                        break;
                    }
                }

                if( key != null )
                {
                    String[] groupNames = ObjectOpener.getAuthorizedGroups( _mo );
                    if( groupNames != null && groupNames.length > 0 )
                    {
                        // TreeSet sorts by natural String order, which is case-sensitive, so for
                        // groups {"editors", "Authors", "admins"} the first is "Authors" because
                        // uppercase letters sort before lowercase ones.
                        TreeSet ts = new TreeSet( Arrays.asList( groupNames ) );
                        String group = (String)ts.first();

                        Map map = new HashMap();
                        map.put( key, group );
                        processData.setInputs( map );
                    }
                }
            }
            finally
            {
                if( pdi != null )
                {
                    try
                    {
                        pdi.remove();
                    }
                    catch( Exception ex )
                    {
                    }
                }
            }

            processData.setProcessName( _mo.getName() );
            processData.setAuthorizedGroups( ObjectOpener.getAuthorizedGroups( _mo ) );

            IWorkflowMgmtOps ops = getWfMgmtOps();
            ops.instantiateProcess( processData );
        }
        catch( CMSException e )
        {
            throwCMSException( e, ManagedObjectMR.class );
        }
        catch( RemoteException e )
        {
            throwRemoteException( e, ManagedObjectMR.class );
        }

        if( logger.isDebugEnabled() )
        {
            logger.debug( "LOG_END -- startProcess(ManagedObject mo, ObjectId defId)" );
        }
    }

    // hooks /////////////////////////////////////////////////////////////////////////////////

    // Temp hook for ObjectUpdate() call to include AS-generated xml file.
    protected ObjectId generateXmlFile() throws ApplicationException, ValidationException, AuthorizationException
    {
        // The base class produces no file, so objectUpdated passes a null XML file id unless a
        // subclass overrides this.
        return null;
    }

    // Hook to determine whether an update event qualifies as "substantive" (generates XML)
    protected boolean computeXmlStatus( HashSet changedPropSet ) throws ApplicationException, ValidationException, AuthorizationException
    {
        int numChangeProps = 0;

        // No tracked changes at all
        if( changedPropSet == null )
        {
            if( _mo.isChangeTracking() )
            {
                if( logger.isDebugEnabled() )
                {
                    logger.debug( "No tracked changes" );
                }
                return false; // change tracking with NOOP
            }
            else
            {
                if( logger.isDebugEnabled() )
                {
                    logger.debug( "xml dirty (non-change-tracked object)" );
                }
                return true; // non change tracked object is dirty
            }
        }

        numChangeProps = changedPropSet.size();

        // A lone mod-count change is not dirty. A lone external-data change is dirty. Any other
        // single property is judged by the table.
        if( numChangeProps == 1 )
        {
            if( changedPropSet.contains( ManagedObjectTrackedProp.APPSVCS_MOD_COUNT ) )
            {
                if( logger.isDebugEnabled() )
                {
                    logger.debug( "xml not dirty (only modCount)" );
                }
                return false;
            }
            else if( changedPropSet.contains( ManagedObjectTrackedProp.EXTERNAL_DATA ) )
            {
                return true;
            }
        }
        else if( numChangeProps == 2 )
        {
            // only modCount plus an authorization change
            if( changedPropSet.contains( ManagedObjectTrackedProp.APPSVCS_MOD_COUNT ) && (changedPropSet.contains( ManagedObjectTrackedProp.AUTHORIZED_GROUPS ) || changedPropSet.contains( ManagedObjectTrackedProp.ACL )) )
            {
                if( logger.isDebugEnabled() )
                {
                    logger.debug( "xml not dirty (auth change)" );
                }
                return false;
            }
        }
        return isXmlDirty( changedPropSet );
    }

    /**
     * Returns true as soon as any changed property is a key in the XML table. A set holding only
     * properties absent from the table gives false.
     */
    protected boolean isXmlDirty( HashSet changedPropSet )
    {
        if( logger.isDebugEnabled() )
        {
            logger.debug( "isXmlDirty" );
        }

        // the raw HashSet requires the explicit ITrackedProp cast when doing a toArray(arg)
        ITrackedProp[] prop = (ITrackedProp[])changedPropSet.toArray( new ITrackedProp[changedPropSet.size()] );

        for( int i = 0; i < prop.length; ++i )
        {
            if( mXmlEffectivePropMap.containsKey( prop[i] ) )
            {
                if( logger.isDebugEnabled() )
                {
                    logger.debug( "isXMLDirty returns true for " + prop[i] );
                }
                return true;
            }
        }

        if( logger.isDebugEnabled() )
        {
            logger.debug( "xml not dirty" );
        }
        return false;
    } // isXmlDirty

    /**
     * Used as a set: only the keys matter and every value is null. Keys put twice collapse into a
     * single entry.
     */
    private static HashMap mXmlEffectivePropMap = new HashMap();

    static
    {
        mXmlEffectivePropMap.put( ManagedObjectTrackedProp.PUBLISH_DATE, null );
        mXmlEffectivePropMap.put( ManagedObjectTrackedProp.UNPUBLISH_DATE, null );
        mXmlEffectivePropMap.put( ManagedObjectTrackedProp.LOGICAL_PATH, null );
        mXmlEffectivePropMap.put( ManagedObjectTrackedProp.KEY_INT_1, null );
        mXmlEffectivePropMap.put( ManagedObjectTrackedProp.KEY_INT_2, null );
        mXmlEffectivePropMap.put( ManagedObjectTrackedProp.KEY_STRING_1, null );
        mXmlEffectivePropMap.put( ManagedObjectTrackedProp.KEY_STRING_2, null );
        mXmlEffectivePropMap.put( ManagedObjectTrackedProp.ATTRIBUTE_DEFINITION_1, null );
        mXmlEffectivePropMap.put( ManagedObjectTrackedProp.ATTRIBUTE_DEFINITION_2, null );
        mXmlEffectivePropMap.put( ManagedObjectTrackedProp.NAME, null );
        mXmlEffectivePropMap.put( ManagedObjectTrackedProp.ATTRIBUTE, null );
        mXmlEffectivePropMap.put( ManagedObjectTrackedProp.META_DATA, null );
        mXmlEffectivePropMap.put( ManagedObjectTrackedProp.EXTERNAL_DATA, null );
        mXmlEffectivePropMap.put( ManagedObjectTrackedProp.LAST_PUBLISH_DATE, null );
        mXmlEffectivePropMap.put( ManagedObjectTrackedProp.LAST_UNPUBLISH_DATE, null );
        mXmlEffectivePropMap.put( ManagedObjectTrackedProp.LOGICAL_PATH, null );

        mXmlEffectivePropMap.put( ExtensibleObjectTrackedProp.EXTENSIBLE_STRING, null );
        mXmlEffectivePropMap.put( ExtensibleObjectTrackedProp.EXTENSIBLE_GUID, null );
        mXmlEffectivePropMap.put( ExtensibleObjectTrackedProp.EXTENSIBLE_DATE, null );
        mXmlEffectivePropMap.put( ExtensibleObjectTrackedProp.EXTENSIBLE_DOUBLE, null );
        mXmlEffectivePropMap.put( ExtensibleObjectTrackedProp.EXTENSIBLE_ATTRIBUTE, null );

        mXmlEffectivePropMap.put( ChannelTrackedProp.NAME, null );
        mXmlEffectivePropMap.put( ChannelTrackedProp.DESCRIPTION, null );
        mXmlEffectivePropMap.put( ChannelTrackedProp.ACTIVE, null );
        mXmlEffectivePropMap.put( ChannelTrackedProp.PARENT_CHANNEL, null );
        mXmlEffectivePropMap.put( ChannelTrackedProp.ORDER_AS_SIBLING, null );
        mXmlEffectivePropMap.put( ChannelTrackedProp.PAGE_REF, null );
        mXmlEffectivePropMap.put( ChannelTrackedProp.SITE_REF, null );
        // include Channel wrapperSpec
        mXmlEffectivePropMap.put( ChannelTrackedProp.WRAPPER_SPEC, null );

        mXmlEffectivePropMap.put( SiteTrackedProp.NAME, null );
        mXmlEffectivePropMap.put( SiteTrackedProp.DESCRIPTION, null );
        mXmlEffectivePropMap.put( SiteTrackedProp.SITE_URL, null );
        mXmlEffectivePropMap.put( SiteTrackedProp.PUBLISH_POLICY, null );
        mXmlEffectivePropMap.put( SiteTrackedProp.DEPLOYMENT_WORKFLOW, null );
        mXmlEffectivePropMap.put( SiteTrackedProp.TEMPLATE, null );
        mXmlEffectivePropMap.put( SiteTrackedProp.APP_INSTANCE_NAME, null );
        mXmlEffectivePropMap.put( SiteTrackedProp.TTL, null );
        mXmlEffectivePropMap.put( SiteTrackedProp.STALE_PAGE_POLICY, null );
        mXmlEffectivePropMap.put( SiteTrackedProp.UNDER_CONSTRUCTION, null );
        mXmlEffectivePropMap.put( SiteTrackedProp.TEMPLATE_SPEC, null );

        mXmlEffectivePropMap.put( SiteTrackedProp.DEFAULT_TEMPLATE, null );
        mXmlEffectivePropMap.put( SiteTrackedProp.DEFAULT_THEME, null );
        mXmlEffectivePropMap.put( SiteTrackedProp.DEFAULT_LAYOUT, null );
        mXmlEffectivePropMap.put( SiteTrackedProp.THUMBNAIL, null );
        mXmlEffectivePropMap.put( SiteTrackedProp.UNDER_CONSTRUCTION, null );
        // include Site wrapperSpec
        mXmlEffectivePropMap.put( SiteTrackedProp.TEMPLATE_SPEC, null );
        mXmlEffectivePropMap.put( SiteTrackedProp.WRAPPER_SPEC, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.XML_NAME, null );

        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.DISPLAY_NAME, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.DESCRIPTION, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.DATA_SOURCE, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.CREATE_WORKFLOW, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.UPDATE_WORKFLOW, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ICON_PATH, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.DEFAULT_LOGICAL_PATH, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.USER_APPLICATION_URL, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.JAVA_CLASS_NAME, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ELIGIBILITIES_CLASS_NAME, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.SITE_AFFINITY, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.RELATIONS, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.RELATION_ATTRIBUTES, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.RELATION_REFERENCES, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.RELATION_PARENT_RELATION, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.RELATION_XML_NAME, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.RELATION_DISPLAY_NAME, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.RELATION_DB_SCHEMA, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.RELATION_MINIMUM_ROWS, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.RELATION_MAXIMUM_ROWS, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_REFERENCED_ATTRIBUTE, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_XML_NAME, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_DISPLAY_NAME, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_COLUMN_SOURCE, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_WIDGET_DATA, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_HELP_TEXT, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_COMMENT, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_LANGUAGE, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_ORDERING, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_EXTENSIBLE_ORDINAL, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_REQUIRED, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_AUTO_GEN, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_WORKFLOW_REQUIRED, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_DATA_TYPE, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_WIDGET_NAME, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_KEY, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_SEARCHABLE, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_SUMMARY, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_VISIBLE, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_DEFAULT_LABEL, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_ORDER_BY, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_ATTRIBUTE_TYPE, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.REFERENCE_KEYS, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.REFERENCE_REFERENCED_CONTENT_TYPE, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.REFERENCE_REFERENCE_TYPE, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.REFERENCE_SNAPSHOT_POLICY, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.REFERENCE_DEMOTION_POLICY, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.REFERENCE_PROMOTION_POLICY, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.REFERENCE_DELETION_POLICY, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.REFERENCE_EXPORT_POLICY, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.KEY_ATTRIBUTE_NAME, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.KEY_SEQUENCE, null );

        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_BEAN_PROPERTY_NAME, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_SUPPRESS_BEAN_PROPERTY, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.SMALL_ICON_PATH, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.LARGE_ICON_PATH, null );

        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_GROUP_SPLIT, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_GROUP_NAME, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_TOOL_TIP, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.ATTRIBUTE_FILTERABLE, null );

        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.WRAPPER_SPEC, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.DEFAULT_THUMBNAIL_PATH, null );
        mXmlEffectivePropMap.put( ContentTypeTrackedProp.FILE_XSD, null );
        mXmlEffectivePropMap.put( ContentTypeTrackedProp.PAGE_REF, null );
        mXmlEffectivePropMap.put( ContentTypeTrackedProp.BEAN_CLASS_NAME, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.EDITOR_STYLE, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.RELATION_BEAN_PROPERTY_NAME, null );
        mXmlEffectivePropMap.put( ObjectTypeTrackedProp.RELATION_SUPPRESS_BEAN_PROPERTY, null );
    } // static

    // Referent/referrer recalculation ///////////////////////////////////////////////

    // Hook to determine whether a change event results in at least one tracked property
    // of the managed object whose value may result in a referent/referrer side effect.
    // We prefer not to recalibrate an object's referents/referrers unless we have to.

    protected boolean bRecalcReferents( HashSet changedPropSet )
    {
        if( changedPropSet == null )
            return false;

        // the raw HashSet requires the explicit ITrackedProp cast
        ITrackedProp[] prop = (ITrackedProp[])changedPropSet.toArray( new ITrackedProp[changedPropSet.size()] );

        for( int i = 0; i < prop.length; ++i )
        {
            if( mReferentRecalcEffectivePropMap.containsKey( prop[i] ) )
                return true;
        }
        return false;
    }

    /**
     * Referrers are never recalculated here, so the change descriptor carries false unless a
     * subclass overrides this.
     */
    protected boolean bRecalcReferrers( HashSet changedPropSet )
    {
        return false;
    }

    protected boolean bAutodeployRequired( HashSet changedPropSet )
    {
        // A null set holds no tracked change.
        return changedPropSet != null && changedPropSet.contains( ManagedObjectTrackedProp.APPROVAL_STATUS );
    }

    /**
     * Used as a set of the properties whose change can alter what the object refers to. Only the
     * keys are read.
     */
    private static HashMap mReferentRecalcEffectivePropMap = new HashMap();

    static
    {
        mReferentRecalcEffectivePropMap.put( ManagedObjectTrackedProp.EXTERNAL_DATA, null );
        mReferentRecalcEffectivePropMap.put( ManagedObjectTrackedProp.ATTRIBUTE_DEFINITION_1, null );
        mReferentRecalcEffectivePropMap.put( ManagedObjectTrackedProp.ATTRIBUTE_DEFINITION_2, null );
        mReferentRecalcEffectivePropMap.put( ManagedObjectTrackedProp.ATTRIBUTE, null );
        mReferentRecalcEffectivePropMap.put( ExtensibleObjectTrackedProp.EXTENSIBLE_GUID, null );
        mReferentRecalcEffectivePropMap.put( ExtensibleObjectTrackedProp.EXTENSIBLE_STRING, null );
        mReferentRecalcEffectivePropMap.put( ExtensibleObjectTrackedProp.EXTENSIBLE_ATTRIBUTE, null );
        mReferentRecalcEffectivePropMap.put( ContentInstanceTrackedProp.DATA_SOURCE_ATTRIBUTE, null );
        mReferentRecalcEffectivePropMap.put( ContentInstanceTrackedProp.SUB_RELATION, null );
        mReferentRecalcEffectivePropMap.put( ContentInstanceTrackedProp.RELATION_NAME, null );
        mReferentRecalcEffectivePropMap.put( ChannelTrackedProp.PAGE_REF, null );
        mReferentRecalcEffectivePropMap.put( SiteTrackedProp.DEFAULT_TEMPLATE, null );
        mReferentRecalcEffectivePropMap.put( SiteTrackedProp.DEFAULT_THEME, null );
        mReferentRecalcEffectivePropMap.put( SiteTrackedProp.DEFAULT_LAYOUT, null );
        mReferentRecalcEffectivePropMap.put( SiteTrackedProp.THUMBNAIL, null );
        mReferentRecalcEffectivePropMap.put( ObjectTypeTrackedProp.ICON_PATH, null );
        mReferentRecalcEffectivePropMap.put( ObjectTypeTrackedProp.LARGE_ICON_PATH, null );
        mReferentRecalcEffectivePropMap.put( ObjectTypeTrackedProp.SMALL_ICON_PATH, null );
        mReferentRecalcEffectivePropMap.put( ObjectTypeTrackedProp.DEFAULT_THUMBNAIL_PATH, null );
    }

    // End Recalibrate section//////////////////////////////////////////////////////////////////////////////////

    // Hook to get content file path prior to update event
    // Provides context for ObjectUpdate() update parameter filePath

    protected String getFileContentPath() throws ApplicationException, ValidationException, AuthorizationException
    {
        // Returns null here, which counts as "no file content" in the NOOP test of objectUpdated.
        return null;
    } // getFileContentPath

    // End hooks/////////////////////////////////////////////////////////////////////

    private HashSet getDistinctChangeSet()
    {
        // Returns null, not an empty set, when the object records no changes. computeXmlStatus
        // relies on that null. Repeated changes to one property collapse, so changes NAME, NAME,
        // ACL give {NAME, ACL}.
        HashSet changedPropSet = null;
        List changeList = _mo.getChanges();
        if( changeList.size() > 0 )
        {
            changedPropSet = new HashSet();
            for( int i = 0; i < changeList.size(); ++ i )
            {
                ITrackedChange tc = (ITrackedChange)changeList.get( i );
                if( logger.isDebugEnabled() )
                {
                    logger.debug( i + ")" + tc.toString() );
                }
                changedPropSet.add( tc.getProperty() );
            }

        }
        return changedPropSet;
    } // getDistinctChangeSet


    /**
     * Commits an update as a change descriptor, not as a plain bundle write. The call is skipped
     * as a NOOP when the XML is clean, no update bundle exists, no file path is given and no
     * autodeploy is needed. An XML file is generated only on a dirty update, so it always reaches
     * the descriptor call.
     */
    protected void objectUpdated() throws ApplicationException, ValidationException, AuthorizationException
    {
        if( logger.isDebugEnabled() )
        {
            logger.debug( getBundleSettings( _bundle ) );
        }

        ObjectId tmpXmlFileId = null;
        try
        {
            HashSet changedPropSet = getDistinctChangeSet(); // get set of mod tracked props

            boolean bXmlDirty = computeXmlStatus( changedPropSet );

            boolean bRecalcReferents = false;
            boolean bRecalcReferrers = false;

            if( bXmlDirty )
            {
                tmpXmlFileId = generateXmlFile();
                bRecalcReferents = bRecalcReferents( changedPropSet );
                bRecalcReferrers = bRecalcReferrers( changedPropSet );
            }

            CMSObjectBundle updateBundle = getUpdateBundle();

            String fileContentPath = getFileContentPath();

            // If the bundle's parameter set is empty OR we may result in a NOOP
            if( !bXmlDirty && updateBundle == null && fileContentPath == null && !bAutodeployRequired( changedPropSet ) )
            {
                if( logger.isDebugEnabled() )
                {
                    logger.debug( "NOOP objectUpdated() call" );
                }
            }
            else
            {
                ObjectChangeDescriptor ocd = new ObjectChangeDescriptor( updateBundle, bRecalcReferents, bRecalcReferrers, tmpXmlFileId, bXmlDirty,
                        fileContentPath );
                _cmsObject.objectUpdated( ocd );
                // Clearing the id marks the file as handed over. The finally block therefore
                // deletes the temporary file only when objectUpdated or an earlier step threw
                // after it was generated.
                tmpXmlFileId = null;
            }
        }
        catch( CMSException e )
        {
            throwCMSException( e, this );
        }
        catch( RemoteException e )
        {
            throwRemoteException( e, this );
        }
        finally
        {
            // If for any reason the temporary file was not transfered to the temp store
            // directory, we need to remove it now.
            if( tmpXmlFileId != null )
            {
                FileSourceDb.removeTempFileFromDefaultFileSource( tmpXmlFileId );
            }
        }
    }

    /**
     * Re-reads the stored object by the id on _mo with the flags from getBundleFlags and copies
     * the result back onto the object. Both create and update end with this step.
     */
    protected void refreshCMSObjectData() throws ApplicationException, AuthorizationException, ValidationException
    {
        CMSObjectBundleFlags flags = getBundleFlags();
        CMSObjectBundle bundle = null;

        try
        {
            bundle = getCMS().getBundle( _mo.getContentManagementId().getObjectId(), flags );
        }
        catch( CMSException e )
        {
            throwCMSException( e, this );
        }
        catch( RemoteException e )
        {
            throwRemoteException( e, this );
        }

        populateManagedObjectFromBundle( bundle );
    }

    protected CMSObjectBundleFlags getBundleFlags()
    {
        CMSObjectBundleFlags flags = getNewBundleFlags();
        setBundleFlags( flags );
        return flags;
    }

    /**
     * Requests the creator, the modifier, both timestamps and the lock fields. Computed references
     * are requested only when the object already had reference data loaded, so a refresh never
     * loads them for the first time.
     */
    protected void setBundleFlags( CMSObjectBundleFlags flags )
    {
        flags.setCreator();
        flags.setCreationTime();
        flags.setLastModifier();
        flags.setLastModTime();
        flags.setLockCount();
        flags.setLockOwner();
        flags.setLockTime();
        if( _mo.isReferenceDataLoaded() )
        {
            flags.setComputedReferenceList();
        }
    }

    /**
     * Writes the fetched creator, times and lock data into the object's metadata. It replaces the
     * computed references only when the bundle actually carries a list.
     */
    protected void populateManagedObjectFromBundle( CMSObjectBundle bundle ) throws ApplicationException, AuthorizationException, ValidationException
    {
        ManagedObjectMapData moMap = ObjectOpener.getMap( _mo );
        ManagedObjectMetaData moMeta = moMap.getMetaData();
        moMeta.setCreator( bundle.getCreator() );
        moMeta.setCreationTime( bundle.getCreationTime() );
        moMeta.setLastModifier( bundle.getLastModifier() );
        moMeta.setLastModTime( bundle.getLastModTime() );
        moMeta.setLockCount( bundle.getLockCount() );
        moMeta.setLockOwner( bundle.getLockOwner() );
        moMeta.setLockTime( bundle.getLockTime() );
        if( bundle.hasComputedReferenceList() )
        {
            CMSReferenceBundle[] computedReferences = bundle.getComputedReferenceList();
            populateComputedReferences( computedReferences );
        }
    }

    /**
     * Groups the computed references by reference name into a map sized to the bundle count, then
     * installs it on the object and marks reference data as loaded. Null or empty input still
     * installs an empty map.
     */
    @SuppressWarnings("boxing")
    private void populateComputedReferences( CMSReferenceBundle[] referenceBundles ) throws ApplicationException, ValidationException
    {
        Map<String, Set<ComputedMoReferenceInstance>> computedReferences = new HashMap<String, Set<ComputedMoReferenceInstance>>( (referenceBundles == null) ? 0 : referenceBundles.length );
        if( referenceBundles != null && referenceBundles.length > 0 )
        {
            for( CMSReferenceBundle referenceBundle : referenceBundles )
            {
                ComputedMoReferenceInstance reference = new ComputedMoReferenceInstance();
                ReflectionUtil.setDeclaredField( VCMObjectReferenceInstance.class, "referrerId", reference, new ManagedObjectVCMRef( referenceBundle.getReferrerId() ) );
                ObjectId referentId = referenceBundle.getReferentId();
                // A referent id recognised as a managed-object id gets a ManagedObjectVCMRef. Any
                // other id gets a plain VCMObjectRef.
                VCMObjectRef vcmRef = VCMObjectRef.isManagedObjectId( referentId ) ? new ManagedObjectVCMRef( referentId ) : new VCMObjectRef( referentId );
                ReflectionUtil.setDeclaredField( VCMObjectReferenceInstance.class, "referentId", reference, vcmRef );
                ReflectionUtil.setDeclaredField( VCMObjectReferenceInstance.class, "referenceName", reference, referenceBundle.getReferenceName() );
                ReflectionUtil.setDeclaredField( ManagedObjectReferenceInstance.class, "referrer", reference, _mo );
                // The first reference with a given name creates that name's set. Later ones are
                // added to it, so two "related" references end up in one set.
                Set<ComputedMoReferenceInstance> refSet = computedReferences.get( reference.getReferenceName() );
                if( refSet == null )
                {
                    refSet = new HashSet<ComputedMoReferenceInstance>();
                    computedReferences.put( reference.getReferenceName(), refSet );
                }
                refSet.add( reference );
            }
        }

        ReflectionUtil.setDeclaredField( ManagedObject.class, "computedReferences", _mo, computedReferences );
        ReflectionUtil.setDeclaredField( ManagedObject.class, "referenceDataLoaded", _mo, Boolean.TRUE );
    }
}
