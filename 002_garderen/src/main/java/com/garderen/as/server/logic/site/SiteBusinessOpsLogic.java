/*
 * Stateless session bean that finds, commits and deletes site business records, each linking a
 * site to a business object type and holding a list of associations to business objects. Finders
 * build an object query over the site business data with positional arguments and hand it to the
 * inherited paging query method. Commit and delete run in a required transaction and first call
 * validate with a create, update or delete action code. For updates and deletes, validate refuses
 * to drop associations whose business objects are still published to the site. Each public method
 * pushes a logging context on entry and pops it in a finally block.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.PublishedStatus;
import com.garderen.as.client.common.SiteBusinessAssocData;
import com.garderen.as.client.common.SiteBusinessData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteBusinessOps;
import com.garderen.as.client.ejb.ISiteBusinessOpsLocal;
import com.garderen.as.client.ejb.ISiteBusinessOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.ExtensibleApplicationObjectOpsLogic;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;
import com.garderen.cms.client.ejb.FileSourceHome;
import com.garderen.cms.client.ejb.ProgramInfoHome;
import com.garderen.cms.client.ejb.ProjectHome;
import com.garderen.cms.client.ejb.RecordHome;
import com.garderen.cms.client.ejb.RecordSourceHome;
import com.garderen.cms.client.ejb.StaticFileHome;
import com.garderen.cms.client.ejb.TaxonomyHome;
import com.garderen.cms.client.ejb.WfActivityHome;
import com.garderen.cms.client.ejb.WfAssignmentHome;
import com.garderen.cms.client.ejb.WfDefinitionHome;
import com.garderen.cms.client.ejb.WfGroupHome;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.client.ejb.WfProcessMgrHome;
import com.garderen.cms.client.ejb.WfRequesterHome;
import com.garderen.cms.client.ejb.WfRoleHome;
import com.garderen.cms.client.ejb.WfUserHome;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

@Stateless(name = "SiteBusinessOps", description = "The SiteBusinessOps bean", mappedName = "SiteBusinessOps" )
@Remote(ISiteBusinessOpsRemote.class)
@Local(ISiteBusinessOpsLocal.class)
@EJBs
({
	// Each entry binds a component environment name to a home interface and its global mapped
	// name. A lookup by the name on the left resolves to the bean registered under the mapped
	// name.
	@EJB( name="ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface=CMSObjectGroupHome.class, mappedName="vignette.ejb.cms.CMSObjectGroup"),
	@EJB( name="ejb/vignette.ejb.cms.FileSource", beanInterface=FileSourceHome.class, mappedName="vignette.ejb.cms.FileSource"),
	@EJB( name="ejb/vignette.ejb.cms.ProgramInfo", beanInterface=ProgramInfoHome.class, mappedName="vignette.ejb.cms.ProgramInfo"),
	@EJB( name="ejb/vignette.ejb.cms.Project", beanInterface=ProjectHome.class, mappedName="vignette.ejb.cms.Project"),
	@EJB( name="ejb/vignette.ejb.cms.Record", beanInterface=RecordHome.class, mappedName="vignette.ejb.cms.Record"),
	@EJB( name="ejb/vignette.ejb.cms.RecordSource", beanInterface=RecordSourceHome.class, mappedName="vignette.ejb.cms.RecordSource"),
	@EJB( name="ejb/vignette.ejb.cms.StaticFile", beanInterface=StaticFileHome.class, mappedName="vignette.ejb.cms.StaticFile"),
	@EJB( name="ejb/vignette.ejb.cms.Taxonomy", beanInterface=TaxonomyHome.class, mappedName="vignette.ejb.cms.Taxonomy"),
	@EJB( name="ejb/vignette.ejb.cms.WfActivity", beanInterface=WfActivityHome.class, mappedName="vignette.ejb.cms.WfActivity"),
	@EJB( name="ejb/vignette.ejb.cms.WfAssignment", beanInterface=WfAssignmentHome.class, mappedName="vignette.ejb.cms.WfAssignment"),
	@EJB( name="ejb/vignette.ejb.cms.WfDefinition", beanInterface=WfDefinitionHome.class, mappedName="vignette.ejb.cms.WfDefinition"),
	@EJB( name="ejb/vignette.ejb.cms.WfGroup", beanInterface=WfGroupHome.class, mappedName="vignette.ejb.cms.WfGroup"),
	@EJB( name="ejb/vignette.ejb.cms.WfPayload", beanInterface=WfPayloadHome.class, mappedName="vignette.ejb.cms.WfPayload"),
	@EJB( name="ejb/vignette.ejb.cms.WfProcess", beanInterface=WfProcessHome.class, mappedName="vignette.ejb.cms.WfProcess"),
	@EJB( name="ejb/vignette.ejb.cms.WfProcessMgr", beanInterface=WfProcessMgrHome.class, mappedName="vignette.ejb.cms.WfProcessMgr"),
	@EJB( name="ejb/vignette.ejb.cms.WfRequester", beanInterface=WfRequesterHome.class, mappedName="vignette.ejb.cms.WfRequester"),
	@EJB( name="ejb/vignette.ejb.cms.WfRole", beanInterface=WfRoleHome.class, mappedName="vignette.ejb.cms.WfRole"),
	@EJB( name="ejb/vignette.ejb.cms.WfUser", beanInterface=WfUserHome.class, mappedName="vignette.ejb.cms.WfUser")
})
@Resources
({
	// Three resources are declared here: the data source, an XA topic connection factory and a
	// topic. They join the bean's naming context in the same way as the EJB references above.
	@Resource( name="jdbc/VgnTxDataSource", type=DataSource.class, mappedName="vignette.jdbc.VgnTxDataSource"),
	@Resource( name="jms/VgnXATopicConnectionFactory", type=TopicConnectionFactory.class, mappedName="vignette.jms.VgnXATopicConnectionFactory"),
	@Resource( name="jms/vignette.jms.topic.common.VgnGlobalCache", type=Topic.class, mappedName="vignette.jms.topic.common.VgnGlobalCache")
})

@TransactionAttribute( value=TransactionAttributeType.SUPPORTS)
@RolesAllowed("VignetteUser")
@CallByReference
public class SiteBusinessOpsLogic extends ExtensibleApplicationObjectOpsLogic 
implements ISiteBusinessOps, ISiteBusinessOpsLocal, ISiteBusinessOpsRemote
{

    // A single static logger is shared by every instance. Its output is tagged with the context
    // that getLoggingContext supplies and each public method pushes.
    private static final ContextLogger log = LoggingManager.getContextLogger(SiteBusinessOpsLogic.class);

    // Action codes for validate. Commit picks CREATE or UPDATE from isNew, and delete always
    // passes DELETE. Any other value matches no case in validate's switch, so no checks run.
    private static final int CREATE = 0;
    private static final int UPDATE = 1;
    private static final int DELETE = 2;
    // This alias is used in each query's select and from clauses and is passed to
    // findManagedObjectsByQuery. The association query also spells "sbd." literally in its where
    // clause, so changing this constant means editing that string too.
    private static final String OQL_ALIAS = "sbd";

    // These are the capabilities that apply to site business objects, returned as-is by
    // getAllCapabilities. Callers receive this same array instance.
    private static final Capability[] allCapabilities = 
    	{ 
    		AuthorizationHelper.VCM_DELETE, 
    		AuthorizationHelper.VCM_DEPLOY_AND_UNDEPLOY,
    		AuthorizationHelper.VCM_MODIFY,
    		AuthorizationHelper.VCM_MODIFY_ACL,
    		AuthorizationHelper.VCM_MODIFY_TAX_ASSOCS,
    		AuthorizationHelper.VCM_PROMOTE_AND_DEMOTE,
    		AuthorizationHelper.VCM_SECURITY_READ,
    		AuthorizationHelper.VCM_SECURITY_WRITE,
    		AuthorizationHelper.VCM_WORKFLOW_DEF_READ
    	};    

    // The array is empty, so getNewCapabilities reports no capabilities beyond those in
    // allCapabilities.
    private static final Capability[] allNewCapabilities = new Capability[0];

    // Each public method pushes this name before doing any work and pops it in finally. Log lines
    // written during the call are therefore grouped under it.
    protected String getLoggingContext()
    {
        return "vcm.appsvcs.site";
    }

    public Capability[] getAllCapabilities()
    {
    	return allCapabilities;
    }
    
    public Capability[] getNewCapabilities()
    {
    	return allNewCapabilities;
    }
    
    // Returns null when no record matches the site and object type pair. It returns the single
    // match when there is exactly one. More than one match is treated as a finder error rather
    // than picking one.
    public SiteBusiness findBySiteAndObjectType(SiteRef siteRef, ObjectTypeRef objectTypeRef)
    throws ApplicationException, ValidationException
    {
        // The push comes before the try, and the matching pop is in finally. The context stack
        // stays balanced even when the null check or the query throws.
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug(
            "findBySiteAndObjectType(SiteRef siteRef,ObjectTypeRef objectTypeRef)");
            DebugUtil.logParam(log, "findBySiteAndObjectType", "siteRef", siteRef);
            DebugUtil.logParam(log, "findBySiteAndObjectType", "objectTypeRef", objectTypeRef);
        }

        try
        {
            // A null reference fails here with an INVALID_PARAMETER validation error before any
            // query is built.
            doNullCheck( siteRef, "siteRef");
            doNullCheck( objectTypeRef, "objectTypeRef");
            
            // $1 and $2 are positional placeholders, filled in order from queryArgs. For a site id
            // S1 and type id T1 the query matches rows whose siteId.id is S1 and
            // businessObjectTypeId.id is T1.
            String nameQuery = "select " + OQL_ALIAS +
                " from " + "com.garderen.as.client.common.SiteBusinessData"
                + " " + OQL_ALIAS +
                " where siteId.id=$1 and businessObjectTypeId.id=$2";
            
            String[] queryArgs = {siteRef.getId(), objectTypeRef.getId() };
            // The trailing null is passed for the last argument of the inherited query method. The
            // returned list pages its results through get and asList.
            IPagingList siteBusinessList = this.findManagedObjectsByQuery(
                SiteBusiness.getTypeObjectTypeRef(),
                nameQuery,
                OQL_ALIAS,
                queryArgs,
                null);
            // The list size decides the outcome. At 0 the method returns null, at 1 it returns the
            // element, and at 2 or more it throws message 12.
            switch(siteBusinessList.size())
            {
            case 0:
                return null;
            case 1:
                try
                {
                    return (SiteBusiness) siteBusinessList.get(0);
                }
                catch (Exception e)
                {
                    // If the single match cannot be fetched, a finder error is thrown, so it is
                    // not mistaken for the case where nothing matched.
                    throw ApplicationException.getOne(
                        ASErrorCode.FINDER_ERROR, null, null, e);
                }
            // Two or more records for the same site and type mean the expected one-per-pair rule
            // was broken. The method throws FINDER_ERROR with no cause attached.
            default:
                MsgObject msg = ServerLogicSiteMsg.getMsgObject(
                    "12", null);
                throw ApplicationException.getOne(
                    ASErrorCode.FINDER_ERROR, null, msg, null);
            }
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    // Returns every site business record for the site as a paging list, possibly empty.
    // getBusinessObjectRefsBySite builds on this finder.
    public IPagingList findBySite(SiteRef siteRef)
    throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("findBySite(SiteRef siteRef)");
            DebugUtil.logParam(log, "findBySite", "siteRef", siteRef);
        }

        try
        {
            doNullCheck( siteRef, "siteRef");

            // Only the site id is bound here, so records for every business object type of the
            // site are returned.
            String nameQuery = "select " + OQL_ALIAS +
                " from " + "com.garderen.as.client.common.SiteBusinessData"
                + " " + OQL_ALIAS +
                " where siteId.id=$1";
            
            String[] queryArgs = { siteRef.getId() };
            IPagingList siteBusinessList = this.findManagedObjectsByQuery(
                SiteBusiness.getTypeObjectTypeRef(),
                nameQuery,
                OQL_ALIAS,
                queryArgs,
                null);
            return siteBusinessList;
        }
        finally
        {
            ContextLogger.popContext();
        }
    }
    
   
    
	// Finds the site business records that contain an association to the given business object,
	// through a path into the businessAssocs collection. A record appears once per match as the
	// query engine returns it.
	public IPagingList findByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef vcmRef)
	throws ApplicationException, ValidationException
	{
	    ContextLogger.pushContext(getLoggingContext());
	    if (log.isDebugEnabled())
	    {
	        log.debug(
	        "findByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef vcmRef)");
	        DebugUtil.logParam(log, "findByAssociatedManagedObjectVCMRef", "vcmRef", vcmRef);
	    }
	
	    try
	    {
			doNullCheck(vcmRef, "vcmRef");
			
	        // The where clause names the alias "sbd" directly instead of using OQL_ALIAS. It
	        // navigates sbd.businessAssocs to each association's businessObjectId.id.
	        String businessObjectQuery = "select " + OQL_ALIAS +
	            " from " + "com.garderen.as.client.common.SiteBusinessData" + " " + OQL_ALIAS +
	            " where sbd.businessAssocs.businessObjectId.id=$1";
	        
	        String[] queryArgs = { vcmRef.getId() };
	        IPagingList siteBusinessList = this.findManagedObjectsByQuery(
	            SiteBusiness.getTypeObjectTypeRef(),
	            businessObjectQuery, OQL_ALIAS, queryArgs, null);
			return siteBusinessList;
	    }
	    finally
	    {
	        ContextLogger.popContext();
	    }
	}

	// Copies the business object reference from each association, in iteration order. Duplicates
	// are kept, and a record with no associations gives an empty list. The result is a new
	// ArrayList, so changing it does not touch the record's data.
	public Collection<ManagedObjectVCMRef> getBusinessObjectRefs(SiteBusiness siteBusiness)
    throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getBusinessObjectRefs(SiteBusiness siteBusiness)");
            DebugUtil.logParam(log, "getBusinessObjectRefs", "siteBusiness", siteBusiness);
        }

        try
        {
        	doNullCheck(siteBusiness, "siteBusiness");
            Collection <ManagedObjectVCMRef> returnCollection = new ArrayList<ManagedObjectVCMRef>();

            SiteBusinessData siteBusinessData = siteBusiness.getData();
            // The raw collection holds SiteBusinessAssocData elements, which is why each element
            // is cast inside the loop.
            Collection associationCollection = siteBusinessData.getBusinessAssocsCollection();
            Iterator i = associationCollection.iterator();
            SiteBusinessAssocData siteBusinessAssocData = null;
            while(i.hasNext())
            {
            	siteBusinessAssocData = (SiteBusinessAssocData)i.next();
            	returnCollection.add( siteBusinessAssocData.getBusinessObjectId() );
            }

            return returnCollection;
        }
        finally
        {
            ContextLogger.popContext();
        }
    }
	
	// Gathers business object references across all site business records of a site. For example,
	// records with references [A, B] and [B] give [A, B, B]. The calls to findBySite and
	// getBusinessObjectRefs push and pop their own logging contexts, nested inside this one.
	public Collection getBusinessObjectRefsBySite(SiteRef siteRef)
	throws ApplicationException, ValidationException
	{
	    ContextLogger.pushContext(getLoggingContext());
	    if (log.isDebugEnabled())
	    {
	        log.debug("getBusinessObjectRefsBySite(SiteRef siteRef)");
	        DebugUtil.logParam(log, "getBusinessObjectRefsBySite", "siteRef", siteRef);
	    }
	
	    try
	    {
	        doNullCheck(siteRef, "siteRef");
	        Collection <ManagedObjectVCMRef> returnCollection = new ArrayList<ManagedObjectVCMRef>();
	
	        // A null site reference has already been rejected above, so findBySite will not fail
	        // its own null check here.
	        IPagingList siteBusinessArray = findBySite(siteRef);
	
	        SiteBusiness siteBusiness = null;
	
	        if (siteBusinessArray != null)
	        {	
	            // asList gives the whole result, so every record is visited, not only the first
	            // page.
	            Iterator siteBusinessObjectsIterator = siteBusinessArray.asList().iterator();
	            while(siteBusinessObjectsIterator.hasNext())
	            {
	                siteBusiness = (SiteBusiness)siteBusinessObjectsIterator.next();
	                Collection<ManagedObjectVCMRef> businessObjectsArray = getBusinessObjectRefs(siteBusiness);
	                // Might want to remove duplicates here!
	                returnCollection.addAll(businessObjectsArray);
	            }
	        }
	        return returnCollection;
	    }
	    finally
	    {
	        ContextLogger.popContext();
	    }
	}
	
	// REQUIRED starts a transaction when the caller has none. The setRollbackOnly calls in the
	// handlers then undo the ACL, status and save work together.
	@TransactionAttribute( value=TransactionAttributeType.REQUIRED)
    public ManagedObject commit(ManagedObject object)
	throws ApplicationException, AuthorizationException, ValidationException
    {
		ContextLogger.pushContext(getLoggingContext());

        if (log.isDebugEnabled())
        {
            log.debug("commit(ManagedObject object)");
            DebugUtil.logParam(log, "commit", "object", object);
        }
        
        MsgObject msg = null;
        // The cast throws ClassCastException for any ManagedObject that is not a SiteBusiness.
        // That exception is not among those caught below.
        SiteBusiness siteBusiness = (SiteBusiness)object;
        SiteBusinessData siteBusinessData = null;
        try
        {
			// isNew picks the action. A new object gets the create checks and parent settings,
			// while an existing one also gets the association removal check.
			int validationAction = siteBusiness.isNew()?CREATE:UPDATE;
			validate( siteBusiness, validationAction );
            // This is read only after validate, which for both actions has already rejected a null
            // data object or site id.
            siteBusinessData = siteBusiness.getData();
            
			if (validationAction == CREATE)
			{
				// On create the record takes the site's ACL and inheritance level before its first
				// save, so access to it follows the owning site. Updates keep whatever ACL and
				// inheritance level the record already has.
				SiteRef siteRef = siteBusinessData.getSiteId();
				
				// set ACL to parent's ACL
				AccessControlList siteAcl = ObjectOpener.getAcl(siteRef.getSite());
				siteBusiness.setAcl(siteAcl);
				
				// set inheritance level
                InheritanceLevelType inhLevel = ObjectOpener.getInheritanceLevel(siteRef.getSite());                
                ObjectOpener.setInheritanceLevel(siteBusiness, inhLevel);
			}
			
			// Every commit sets the status to APPROVED, on create and on update alike, before the
			// inherited commit saves it.
			siteBusiness.setManagedObjectStatus( ManagedObjectStatus.APPROVED );
			
			// The inherited commit does the save. It may throw authorization, application or
			// remote exceptions, and each is handled below.
			super.commit( siteBusiness );
			
            return siteBusiness;
            
        }
        catch(AuthorizationException se)
        {
            // The context may be absent, as the null check shows. When it is present, the
            // transaction is marked for rollback before a commit error carrying message 16 and the
            // site id is thrown.
            if(mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
			msg = ServerLogicSiteMsg.getMsgObject( "16", 
				new String[] { siteBusinessData.getSiteId().getId()} );
            throw ApplicationException.getOne(
                ASErrorCode.MGD_OBJ_COMMIT_ERROR, siteBusiness, msg, se );
        }
        catch(ApplicationException ae)
        {
            if(mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
			msg = ServerLogicSiteMsg.getMsgObject( "16", 
				new String[] { siteBusinessData.getSiteId().getId()} );
            throw ApplicationException.getOne(
                ASErrorCode.MGD_OBJ_COMMIT_ERROR, siteBusiness, msg, ae );
        }
        catch(ValidationException e)
        {
            if(mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            // Validation errors are rethrown unchanged after the rollback mark, so the caller sees
            // the original message, such as a missing site or a still-published object.
            throw e;
        }
        catch(RemoteException e)
        {
            if(mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            // A remote failure becomes an application exception tied to this class, without the
            // site-specific message.
            throw ApplicationException.getOne(
                    SiteBusinessOpsLogic.class, e);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }
	
	// Delete runs under REQUIRED like commit. It first checks that none of the record's associated
	// business objects is still published to its site, then removes the record through the
	// inherited delete.
	@TransactionAttribute( value=TransactionAttributeType.REQUIRED)
    public void delete(ManagedObject object)
	throws ApplicationException, AuthorizationException, ValidationException
    {
		ContextLogger.pushContext(getLoggingContext());

        if (log.isDebugEnabled())
        {
            log.debug("delete(ManagedObject object)");
            DebugUtil.logParam(log, "delete", "object", object);
        }
        
        int validationAction = DELETE;
        MsgObject msg = null;
        SiteBusiness siteBusiness = (SiteBusiness)object;
        SiteBusinessData siteBusinessData = null;
        try
        {
        	// Only the record itself must be non-null for DELETE. The site lookup and published
        	// check happen inside validate.
        	validate( siteBusiness, validationAction );
            
            siteBusinessData = siteBusiness.getData();
            
            super.delete( siteBusiness );
        }
        catch(AuthorizationException se)
        {
            if(mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
			// Authorization failures during delete are reported with the commit error code and
			// message 16. Other application failures below use the remove error code and message
			// 17.
			msg = ServerLogicSiteMsg.getMsgObject( "16", 
				new String[] { siteBusinessData.getSiteId().getId()} );
            throw ApplicationException.getOne(
                ASErrorCode.MGD_OBJ_COMMIT_ERROR, siteBusiness, msg, se );
        }
        catch(ApplicationException ae)
        {
            if(mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
			msg = ServerLogicSiteMsg.getMsgObject( "17", 
				new String[] { siteBusinessData.getSiteId().getId()} );
				throw ApplicationException.getOne(
                ASErrorCode.MGD_OBJ_REMOVE_ERROR, siteBusiness, msg, ae );
        }
        catch(ValidationException e)
        {
            if(mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            throw e;
        }
        finally
        {
            ContextLogger.popContext();
        }
	}
    
	// Dispatches on the action code. CREATE checks that the object, its data and its site id are
	// non-null, that the site exists and that the object type exists. UPDATE adds the
	// removed-association published check. DELETE checks that the site exists and that no
	// associated object is published.
	private static final void validate(SiteBusiness siteBusiness, int action)
	    throws ValidationException
	{   
		MsgObject msg = null;
		Site findSite = null;
		 
		switch (action)
		{
		    case CREATE:
		        {
                    doNullCheck( siteBusiness, "SiteBusiness");
                    doNullCheck( siteBusiness.getData(), "SiteBusinessData");
                    doNullCheck( siteBusiness.getData().getSiteId(), "SiteBusinessData.SiteId");
		        
		            try
		            {
		                // A null result from the lookup is turned into a ValidationException
		                // inside this try. It is then caught below along with lookup failures, so
		                // both surface as one FINDER_ERROR with message 10 naming
		                // SiteBusinessData.SiteId.
		                findSite = returnSite( siteBusiness );
		                if (findSite == null)
		                {
		                	throw ValidationException.getOne(
		                		ASErrorCode.FINDER_ERROR, null, null, null);
		                }
		            }
		            catch (ValidationException ve)
		            {
		                msg = ServerLogicSiteMsg.getMsgObject(
		                    "10", "SiteBusinessData.SiteId");
		                throw ValidationException.getOne( 
		                	ASErrorCode.FINDER_ERROR, null, msg, ve); 
		            }
		            validateBusinessObjects( siteBusiness );
		            break;
		        }
		            
	        case UPDATE:
		        {
                    doNullCheck( siteBusiness, "SiteBusiness");
                    doNullCheck( siteBusiness.getData(), "SiteBusinessData");
                    doNullCheck( siteBusiness.getData().getSiteId(), "SiteBusinessData.SiteId");
		        
		            try
		            {
		                findSite = returnSite( siteBusiness );
		                if (findSite == null)
		                {
		                	throw ValidationException.getOne(
		                		ASErrorCode.FINDER_ERROR, null, null, null);
		                }
		            }
		            catch (ValidationException ve)
		            {
		                msg = ServerLogicSiteMsg.getMsgObject(
		                    "10", "SiteBusinessData.SiteId");
		                throw ValidationException.getOne(
		                	ASErrorCode.FINDER_ERROR, null, msg, ve); 
		            }
		            validateBusinessObjects( siteBusiness );
		            // This runs after the object type check. It compares the stored record's
		            // associations with the incoming ones and checks only the removed associations
		            // for published status.
		            checkForAssociationRemovals( siteBusiness );
		            break;
		        }
	        case DELETE:
	            // refuse if any associated business object is still published to the site
	            {
	                Site deleteSite = null;
                    doNullCheck( siteBusiness, "SiteBusiness");
	                try
	                {
		                // A lookup failure from returnSite arrives as a ValidationException and
		                // propagates as is. Only a null site is raised as an ApplicationException,
		                // then converted by the catch below into a ValidationException with
		                // message 10.
		                deleteSite = returnSite( siteBusiness );
		                if (deleteSite == null)
		                {
		                	throw ApplicationException.getOne(
		                		ASErrorCode.FINDER_ERROR, null, null, null);
		                }
	                }
		            catch (ApplicationException ae)
		            {
		                msg = ServerLogicSiteMsg.getMsgObject(
		                    "10", "SiteBusinessData.SiteId");
		                throw ValidationException.getOne( 
		                	ASErrorCode.FINDER_ERROR, null, msg, ae); 
		            }
					
		            // All of the record's associations are checked, because deleting the record
		            // removes every one of them. An empty collection passes.
		            checkForPublishedInstances(deleteSite, siteBusiness.getData().getBusinessAssocsCollection());
	                
	                break;
	            }
	   }
	}
	
	// Shared guard for arguments and required fields. A null value throws INVALID_PARAMETER with
	// message 10 naming paramName, and any other value returns without effect.
	private static final void doNullCheck(Object object, String paramName)
	throws ValidationException
	{
		MsgObject msg = null;
		
		if (object == null)
		{
            msg = ServerLogicSiteMsg.getMsgObject(
                    "10", new String[] { paramName });
            throw ValidationException.getOne( 
            	ASErrorCode.INVALID_PARAMETER, null, msg, null); 
		}		
	}
	
    // Confirms that the record's business object type id resolves to an existing object type. Both
    // a lookup failure and a null result are reported as INVALID_PARAMETER naming
    // SiteBusiness.BusinessObjectTypeId.
    private static final void validateBusinessObjects(SiteBusiness siteBusiness)
        throws ValidationException
    {   
        MsgObject msg = null;
        try
        {
            ManagedObject mo = ObjectType.findById(
                siteBusiness.getData().getBusinessObjectTypeId(), null);
            if (mo == null)
            {
				throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, null, null, null);
            }
        }
        catch (ApplicationException ae)
        {
			msg = ServerLogicSiteMsg.getMsgObject( "10",
				new String[] { "SiteBusiness.BusinessObjectTypeId" } );
            throw ValidationException.getOne( 
            	ASErrorCode.INVALID_PARAMETER, null, msg, null); 
        }
    }
	
	// The removed associations come from the stored copy, so this needs the record to have been
	// saved before. The site is looked up again here, in addition to validate's earlier lookup.
	private static final void checkForAssociationRemovals(SiteBusiness siteBusiness)
		throws ValidationException
	{
	    Collection<SiteBusinessAssocData> removed = getRemovedAssociations(siteBusiness);
		Site site = returnSite( siteBusiness );
		checkForPublishedInstances(site, removed);	
	}
	
	// Stops at the first association whose business object is not unpublished for this site. It
	// then throws MGD_OBJ_REMOVE_ERROR with message 22, naming the site and that object's id. A
	// null collection fails the null check; an empty one passes.
	private static final void checkForPublishedInstances(
	        Site site, Collection<SiteBusinessAssocData> businessAssocDatas)
		throws ValidationException
	{
	    PublishedStatus ps = null;
	    SiteBusinessAssocData sbad = null;
	    boolean fail = false;
	    
        doNullCheck( site, "Site");
        doNullCheck( businessAssocDatas, "businessAssocDatas");

        MsgObject msg = null;
        Iterator businessAssocsIterator = businessAssocDatas.iterator();

	    
        try
        {
			while (businessAssocsIterator.hasNext())
			{
				sbad = (SiteBusinessAssocData) businessAssocsIterator.next();
				// The deployment status is read per business object from the site. A failure
				// reading it becomes a FINDER_ERROR validation error, and the remaining
				// associations are not checked.
				ps = site.getDeploymentStatus(sbad.getBusinessObjectId());
				if (!ps.isUnPublished())
				{
					fail = true;
					// The loop breaks so that sbad still points at the offending association when
					// the message is built below.
					break;   
				}
			}
        }
        catch(ApplicationException ae)
        {
           throw ValidationException.getOne( 
           	ASErrorCode.FINDER_ERROR, null, null, ae);      
        }
	    
	    if (fail)
	    {
			msg = ServerLogicSiteMsg.getMsgObject
				( "22",
				  new String[]
				  {
				    site.getData().getName(),
					sbad.getBusinessObjectId().getId()
				  });
			throw ValidationException.getOne(
				ASErrorCode.MGD_OBJ_REMOVE_ERROR, site, msg);
	    }
	}
	
	/**
	 * Returns the associations of the stored site business that are missing
	 * from the given one.
	 */
    private static final Collection<SiteBusinessAssocData> getRemovedAssociations(
        SiteBusiness siteBusiness)
    {
	    // Returns a fresh list of the stored associations whose ids are missing from the incoming
	    // record. Associations present only in the incoming record are ignored. If the stored copy
	    // is not found, the empty list is returned and no published check follows.
	    Collection <SiteBusinessAssocData> removals = new ArrayList<SiteBusinessAssocData>();	
	    SiteBusiness origSiteBusiness = null;
	    
	    try
	    {
			origSiteBusiness = 
				(SiteBusiness) SiteBusiness.findById(siteBusiness.getManagedObjectRef());
	    }
	    catch (Exception ae)
	    {
			// A failed lookup of the stored copy yields null, which the published check rejects,
			// so the update fails instead of skipping the check.
			return null;
	    }
	    
	    if (origSiteBusiness != null)
	    {
	        // The stored and incoming association arrays are compared by id string, pair by pair.
	        // This takes stored count times incoming count comparisons.
	        SiteBusinessAssocData[] origBusinessAssocDatas = origSiteBusiness.getData().getBusinessAssocs();
	        int origCount = origBusinessAssocDatas.length;
	            
	        SiteBusinessAssocData[] newBusinessAssocDatas = siteBusiness.getData().getBusinessAssocs();
	        int newCount = newBusinessAssocDatas.length;
	        
	        boolean foundInNew = false;
	        int i;
	        int j;
	        
	        // For example, stored ids [a1, a2, a3] and incoming ids [a1, a3] give a removal list
	        // of [a2]. a1 and a3 are found in the inner loop and break early.
	        for (i = 0; i < origCount; i ++)
	        {
	        	foundInNew = false;
		        for (j = 0; j < newCount; j ++)
		        {
		        	// Only the association id is compared, not the business object it points to.
		        	// An association kept with the same id but retargeted is not reported as
		        	// removed.
		        	if (origBusinessAssocDatas[i].getId().getId().equals(newBusinessAssocDatas[j].getId().getId()))
		        	{
		        		foundInNew = true;
		        		break;
		        	}
		        }
		        if (foundInNew == false)
		        {
		        	removals.add(origBusinessAssocDatas[i]);
		        }
	        }
	    }
	    	    
	    return removals;
    }
    	
	/**
	 * Looks up the site associated with the site business.
	 */
	private static final Site returnSite(SiteBusiness siteBusiness)
	throws ValidationException
	{
	    // Any ApplicationException from the site lookup is rewrapped as a FINDER_ERROR
	    // ValidationException. A null result is passed back to the caller, and each caller decides
	    // how to report it.
	    try
	    {
			return Site.findById(siteBusiness.getData().getSiteId());
	    }
	    catch (ApplicationException ae)
	    {
			throw ValidationException.getOne(
				ASErrorCode.FINDER_ERROR, null, null, ae);
	    }	
	}
	
}
