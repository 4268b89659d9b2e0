/*
 * Manages the per-site record listing which content types a site may use. It is exposed as a
 * stateless session bean through local and remote interfaces. Lookups find a site's single record
 * with an OQL query and turn its association entries into content type refs. When not running in
 * the management CDS, content types that cannot be found are skipped. Commit and delete first run
 * validate, then defer to the base class, which persists through the persistor class and XML
 * serializer/handler returned at the end; any failure marks the container transaction for
 * rollback. The lookup, commit and delete methods push a logging context on entry and pop it in a
 * finally block.
 */
package com.garderen.as.server.logic.site;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteContentTypeOps;
import com.garderen.as.client.ejb.ISiteContentTypeOpsLocal;
import com.garderen.as.client.ejb.ISiteContentTypeOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.ExtensibleApplicationObjectOpsLogic;
import com.garderen.as.server.persist.SiteContentTypePersistor;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.as.server.persist.xml.SiteContentTypeHandler;
import com.garderen.as.server.persist.xml.SiteContentTypeSerializer;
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
import com.garderen.config.client.common.ConfigException;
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

/**
 * The class runs in SUPPORTS transaction mode by default, so lookups join a caller's transaction
 * if one exists; commit and delete override this with REQUIRED. Only the VignetteUser role may
 * call it, and the listed EJB homes and JDBC/JMS resources are bound into its naming environment
 * for the base class and helpers to use.
 */
@Stateless(name = "SiteContentTypeOps", description = "The SiteContentTypeOps bean", mappedName = "SiteContentTypeOps")
@Remote(ISiteContentTypeOpsRemote.class)
@Local(ISiteContentTypeOpsLocal.class)

@EJBs(value = { 
    @EJB(mappedName = "vignette.ejb.cms.CMSObjectGroup", name = "ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class),
    @EJB(mappedName = "vignette.ejb.cms.FileSource", name = "ejb/vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class),
    @EJB(mappedName = "vignette.ejb.cms.ProgramInfo", name = "ejb/vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class),
    @EJB(mappedName = "vignette.ejb.cms.Project", name = "ejb/vignette.ejb.cms.Project", beanInterface = ProjectHome.class),
    @EJB(mappedName = "vignette.ejb.cms.Record", name = "ejb/vignette.ejb.cms.Record", beanInterface = RecordHome.class),
    @EJB(mappedName = "vignette.ejb.cms.RecordSource", name = "ejb/vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class),
    @EJB(mappedName = "vignette.ejb.cms.StaticFile", name = "ejb/vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class),
    @EJB(mappedName = "vignette.ejb.cms.Taxonomy", name = "ejb/vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class),
    @EJB(mappedName = "vignette.ejb.cms.WfActivity", name = "ejb/vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class),
    @EJB(mappedName = "vignette.ejb.cms.WfAssignment", name = "ejb/vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class),
    @EJB(mappedName = "vignette.ejb.cms.WfDefinition", name = "ejb/vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class),
    @EJB(mappedName = "vignette.ejb.cms.WfGroup", name = "ejb/vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class),
    @EJB(mappedName = "vignette.ejb.cms.WfPayload", name = "ejb/vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class),
    @EJB(mappedName = "vignette.ejb.cms.WfProcess", name = "ejb/vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class),
    @EJB(mappedName = "vignette.ejb.cms.WfProcessMgr", name = "ejb/vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class),
    @EJB(mappedName = "vignette.ejb.cms.WfRequester", name = "ejb/vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class),
    @EJB(mappedName = "vignette.ejb.cms.WfRole", name = "ejb/vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class),
    @EJB(mappedName = "vignette.ejb.cms.WfUser", name = "ejb/vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class)})

@Resources(value = { 
    @Resource(mappedName = "vignette.jdbc.VgnTxDataSource", name = "jdbc/VgnTxDataSource", type = DataSource.class),
    @Resource(mappedName = "vignette.jms.VgnXATopicConnectionFactory", name = "jms/VgnXATopicConnectionFactory", type = TopicConnectionFactory.class),
    @Resource(mappedName = "vignette.jms.topic.common.VgnGlobalCache", name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = Topic.class)})
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed(value = "VignetteUser")
@CallByReference
public class SiteContentTypeOpsLogic extends ExtensibleApplicationObjectOpsLogic
  implements ISiteContentTypeOps,ISiteContentTypeOpsLocal, ISiteContentTypeOpsRemote
{
    private static final ContextLogger log = LoggingManager.getContextLogger(SiteContentTypeOpsLogic.class);

    // Action codes for validate; commit passes the literals 0 and 1 instead of these names, so
    // their values must stay 0 and 1.
    private static final int CREATE = 0;

    private static final int UPDATE = 1;

    private static final int DELETE = 2;

    // Must match the alias used in the OQL select in findBySite ("select sctd ... sctd"), because
    // it is passed to the query helper together with that string.
    private static final String OQL_ALIAS = "sctd";

    // Every operation pushes this context before logging and pops it in its finally block, so log
    // lines from nested calls are tagged with it.
    protected String getLoggingContext()
    {
        return "vcm.appsvcs.site";
    }

    // Returned by getAllCapabilities as this same static array, so every caller shares one
    // instance.
    private static final Capability[] allCapabilities =
      { AuthorizationHelper.VCM_DELETE, 
      AuthorizationHelper.VCM_DEPLOY_AND_UNDEPLOY, 
      AuthorizationHelper.VCM_MODIFY, 
      AuthorizationHelper.VCM_MODIFY_ACL, 
      AuthorizationHelper.VCM_MODIFY_TAX_ASSOCS, 
      AuthorizationHelper.VCM_PROMOTE_AND_DEMOTE, 
      AuthorizationHelper.VCM_SECURITY_READ, 
      AuthorizationHelper.VCM_SECURITY_WRITE, 
      AuthorizationHelper.VCM_WORKFLOW_DEF_READ };

    // A zero-length array, so getNewCapabilities reports no capabilities beyond the ones in the
    // list above.
    private static final Capability[] allNewCapabilities = new Capability[0];

    public Capability[] getAllCapabilities()
    {
        return allCapabilities;
    }

    public Capability[] getNewCapabilities()
    {
        return allNewCapabilities;
    }
    
    // Returns the site's one record, or null when there is none. With two or more matches it
    // throws FINDER_ERROR, because each site must have at most one record. A null siteRef gives
    // INVALID_PARAMETER through doNullCheck, and a RemoteException from the query is wrapped as an
    // ApplicationException.
    public SiteContentType findBySite(SiteRef siteRef) throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if(log.isDebugEnabled())
        {
            log.debug("findBySite(SiteRef siteRef)");
            DebugUtil.logParam(log, "findBySite", "siteRef", siteRef);
        }
        try
        {
        	// Runs inside the try so the pushed logging context is still popped when the check
        	// fails.
        	doNullCheck(siteRef, "siteRef");	
			String nameQuery = "select sctd from com.garderen.as.client.common.SiteContentTypeData sctd where siteId.id=$1";
			// The single argument binds to $1, so the query matches records whose siteId.id equals
			// the ref's id.
			String[] queryArgs ={siteRef.getId()};
			IPagingList siteContentTypeList =  findManagedObjectsByQuery(
          	  	SiteContentType.getTypeObjectTypeRef(),	
              	nameQuery,
              	OQL_ALIAS,
              	queryArgs, null);
        	// Chooses the result by match count; for example, 0 matches returns null, 1 returns
        	// that element and 3 falls to the default error.
        	switch (siteContentTypeList.size()) {
				case 0:
		            return null;
				case 1:
					try {
		        		return  (SiteContentType)siteContentTypeList.get(0);
					} catch (Exception ex) {
						// If the single element cannot be read, the lookup fails with
						// FINDER_ERROR rather than reporting no match.
						throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, null, null, ex);
					}
				default:
					{
						// The error message shows the site's name, which is read by resolving
						// siteRef into its Site object first.
						MsgObject msg = ServerLogicSiteMsg.getMsgObject("15", siteRef.getSite().getData().getName() );
						throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR,
							null,
							msg,
							null);
					}    
        	}
		}
        catch (RemoteException remoteException)
        {
            throw ApplicationException.getOne(SiteContentTypeOpsLogic.class, remoteException);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

	/**
	 * @see com.garderen.as.client.ejb.ISiteContentTypeOps#getContentTypes(com.garderen.as.client.common.ref.SiteRef)
     */
    public Collection getContentTypes(SiteRef siteRef) 
			throws ApplicationException, ValidationException {
    	// Looks up the site's record and reuses the collection overload below. When the site has
    	// no record, findBySite returns null and the result is an empty collection rather than an
    	// error.
    	ContextLogger.pushContext(getLoggingContext());
        if(log.isDebugEnabled())
        {
            log.debug("getContentTypes(SiteRef siteRef)");
            DebugUtil.logParam(log, "getContentTypes", "siteRef", siteRef);
        }
        try {
        	SiteContentType siteContentType = findBySite(siteRef);
        	return getContentTypes(siteContentType);
		} 
        finally {
	         ContextLogger.popContext();
		}
	}
    
	/* (non-Javadoc)
	 * @see com.garderen.as.client.ejb.ISiteContentTypeOps#getContentTypes(com.garderen.as.client.javabean.SiteContentType)
	 */
	public Collection getContentTypes(SiteContentType siteContentType)
			throws ApplicationException, ValidationException {
    	// Returns a new list of content type refs built from the record's association entries, in
    	// iteration order. For a null record it returns an empty list.
    	ContextLogger.pushContext(getLoggingContext());
        if(log.isDebugEnabled())
        {
            log.debug("getContentTypes(SiteContentType siteContentType)");
            DebugUtil.logParam(log, "getContentTypes", "siteContentType", siteContentType);
        }
        try {
			Collection <ContentTypeRef>returnCollection = 
			 new ArrayList <ContentTypeRef> (); 	
        	if(siteContentType!=null)
		    {
		
		    	SiteContentTypeData siteContentTypeData = siteContentType.getData();
		    	Collection associationCollection = siteContentTypeData.getContentTypeAssocsCollection(); 
		    	Iterator i = associationCollection.iterator();
		    	SiteContentTypeAssocData siteContentTypeAssocData= null;
		    	ContentTypeRef ctRef = null;
		    	while(i.hasNext())
		    	{
		    		siteContentTypeAssocData = (SiteContentTypeAssocData)i.next();
					try 
					{
						ctRef = siteContentTypeAssocData.getContentTypeId();
						// The returned value is discarded, so this call only lets a ref that
						// cannot be resolved fail with an ApplicationException before the ref is
						// added.
						ctRef.getObjectType();
						returnCollection.add(ctRef);
					}
					catch (ApplicationException ae) 
					{
				            // Only a FINDER_ERROR outside the management CDS is skipped. The same
				            // error inside the management CDS, or any other error code, is
				            // rethrown. For example, an unpublished content type on a delivery
				            // server is dropped from the list, while on the management server it
				            // fails the whole call.
				            if (ae.getErrorCode() == ASErrorCode.FINDER_ERROR)
				            {
				                try
				                {
				                    // A ConfigException from this check is swallowed, so control
				                    // falls through to the rethrow below.
				                    if (!ConfigUtil.inMgmtCDS())
				                    {
				                        if (log.isDebugEnabled())
				                        {
				                            log.debug("ContentType " + ctRef.getId() + " was not found. Make sure that it has been published.");
				                            MsgObject msg = ServerLogicSiteMsg.getMsgObject("18");
				                            log.debug(msg, ae);
				                        }
				
				                        // Moves on to the next association, leaving the missing
				                        // content type out of the returned list.
				                        continue;
				                    }
				                }
				                catch (ConfigException ce)
				                {
				                }
				            }
				
				            throw ae;
				        }
				    }
				}

				return returnCollection;
				}
        finally
        {
            ContextLogger.popContext();
        }
	}

	// Runs in a new or existing transaction so that the persist step and the site touch commit or
	// roll back together.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
    public ManagedObject commit(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if(log.isDebugEnabled())
        {
            log.debug("commit(ManagedObject object)");
            DebugUtil.logParam(log, "commit", "object", object);
        }
        SiteContentType siteContentType = (SiteContentType)object;


        SiteContentTypeData siteContentTypeData = null;

        try
        {
            // A new object is validated as CREATE (0) and an existing one as UPDATE (1). Only
            // CREATE checks that the site has no record yet.
            int validationAction = siteContentType.isNew() == true ? 0 : 1;
            validate(siteContentType, validationAction);

            // Kept for the error message in the ApplicationException handler; validate throws only
            // ValidationException, so this is set before any ApplicationException can occur.
            siteContentTypeData = siteContentType.getData();

            // The status is set before the base commit so that the record is stored already
            // approved.
            siteContentType.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
            super.commit(siteContentType);

            // After persisting, the owning site is loaded and touched. If it no longer exists,
            // FINDER_ERROR is raised, which the handler below turns into a commit error and a
            // rollback.
            Site findSite = Site.findById(siteContentType.getData().getSiteId());
            if(findSite == null)
	            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, null, null, null);
        	findSite.touch(false);

        	return siteContentType;
        }
        catch (ApplicationException ae)
        {
            // mCtx is the bean's session context from the base class; the null check lets the
            // logic run without one.
            if(mCtx != null)
                mCtx.setRollbackOnly();
            // The commit error carries the site id and wraps the original exception as its cause,
            // so callers see MGD_OBJ_COMMIT_ERROR whatever went wrong underneath.
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("13", new String[] { siteContentTypeData.getSiteId().getId() });
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, siteContentType, msg, ae);
        }
        catch (AuthorizationException ae)
        {
            if(mCtx != null)
                mCtx.setRollbackOnly();
            // Authorization and validation failures are rethrown unchanged after marking rollback,
            // so only ApplicationException is rewrapped.
            throw ae;
        }
        catch (ValidationException ve)
        {
            if(mCtx != null)
                mCtx.setRollbackOnly();
            throw ve;
        }
        finally
        {
            ContextLogger.popContext();
        }
    }	
	
	// Runs in a transaction; any failure marks it for rollback, and application failures are
	// rewrapped as MGD_OBJ_REMOVE_ERROR.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void delete(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if(log.isDebugEnabled())
        {
            log.debug("delete(ManagedObject object)");
            DebugUtil.logParam(log, "delete", "object", object);
        }
        SiteContentType siteContentType = (SiteContentType)object;
        SiteContentTypeData siteContentTypeData = null;

        try
        {
            // DELETE validation only rejects a null object, so the data and site id are not
            // checked before removal.
            validate(siteContentType, DELETE);
            siteContentTypeData = siteContentType.getData();
            super.delete(siteContentType);
        }
        catch (ApplicationException ae)
        {
            if(mCtx != null)
                mCtx.setRollbackOnly();
            // Reads the site id saved after validation. An ApplicationException can only come from
            // the base delete, which runs after that assignment.
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("14", new String[] { siteContentTypeData.getSiteId().getId() });
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_REMOVE_ERROR, siteContentType, msg, ae);
        }
        catch (AuthorizationException ae)
        {
            if(mCtx != null)
                mCtx.setRollbackOnly();
            throw ae;
        }
        catch (ValidationException ve)
        {
            if(mCtx != null)
                mCtx.setRollbackOnly();
            throw ve;
        }
        finally
        {
            ContextLogger.popContext();
        }
    }
    
    // Checks run in order from cheapest to costliest: null checks, then site lookup, then
    // duplicate ids, then content type existence. The first failure throws a ValidationException.
    // An action value that matches no case does nothing.
    private void validate(SiteContentType siteContentType, int action) throws ValidationException
    {
        switch(action)
        {
            case CREATE:
                doNullCheck(siteContentType, "SiteContentType");
                doNullCheck(siteContentType.getData(), "SiteContentTypeData");
                doNullCheck(siteContentType.getData().getSiteId(), "SiteContentTypeData.SiteId");

                try
                {
                    // A missing site is turned into an ApplicationException so the catch below
                    // reports it as an invalid SiteContentTypeData.SiteId.
                    Site findSite = Site.findById(siteContentType.getData().getSiteId());
                    if(findSite == null)
                        throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, null, null, null);

                    // Enforces one record per site on create. The ValidationException thrown here
                    // is not an ApplicationException, so it passes the catch below unchanged.
                    SiteContentType existingSiteContentType = SiteContentType.findBySite(siteContentType.getData().getSiteId());
                    if(existingSiteContentType != null)
                    {
                        MsgObject msg = ServerLogicSiteMsg.getMsgObject("30");
                        throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, SiteContentTypeOpsLogic.class, msg);
                    }
                }
                catch (ApplicationException ae)
                {
                    MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", "SiteContentTypeData.SiteId");
                    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, null, msg, ae);
                }

                // The duplicate check runs before the existence check, so a list with a repeated
                // id fails with message "30" even if the id also does not exist.
                validateNoDuplicateContentTypes(siteContentType);
                validateContentTypes(siteContentType);

                break;

            case UPDATE:
                doNullCheck(siteContentType, "SiteContentType");
                doNullCheck(siteContentType.getData(), "SiteContentTypeData");
                doNullCheck(siteContentType.getData().getSiteId(), "SiteContentTypeData.SiteId");

                try
                {
                    // Update only requires that the site still exists; it does not look for a
                    // second record for the same site.
                    Site findSite = Site.findById(siteContentType.getData().getSiteId());
                    if(findSite == null)
                        throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, null, null, null);
                }
                catch (ApplicationException ae)
                {
                    MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", "SiteContentTypeData.SiteId");
                    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, null, msg, ae);
                }

                validateNoDuplicateContentTypes(siteContentType);
                validateContentTypes(siteContentType);

                break;

            case DELETE:
                doNullCheck(siteContentType, "SiteContentType");
                break;
        }
    }

    // Throws INVALID_PARAMETER with the given name in the message when object is null; any
    // non-null value passes.
    private static final void doNullCheck(Object object, String paramName) throws ValidationException
    {
        if(object == null)
        {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", new String[] { paramName });
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null, msg, null);
        }
    }

    // Compares every pair of association entries by content type id, so the cost grows with the
    // square of the count. For example, ids [A, B, A] fail at i=0, j=2. Zero or one entries always
    // pass.
    private void validateNoDuplicateContentTypes(SiteContentType siteContentType) throws ValidationException
    {
        SiteContentTypeData siteContentTypeData = siteContentType.getData();
        SiteContentTypeAssocData[] siteContentTypeAssocs = siteContentTypeData.getContentTypeAssocs();

        for (int i = 0; i < siteContentTypeAssocs.length; i ++)
            for (int j = i + 1; j < siteContentTypeAssocs.length; j++)
                if(siteContentTypeAssocs[i].getContentTypeId().getId().equals(siteContentTypeAssocs[j].getContentTypeId().getId()) == true)
                {
                    MsgObject msg = ServerLogicSiteMsg.getMsgObject("30");
                    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, SiteContentTypeOpsLogic.class, msg);
                }
    }

    // Each associated content type must resolve to an existing object. A missing one, or any
    // lookup failure, becomes INVALID_PARAMETER, and the underlying ApplicationException is not
    // attached as the cause.
    private static final void validateContentTypes(SiteContentType siteContentType) throws ValidationException
    {
        try
        {
            SiteContentTypeAssocData[] contentTypes = siteContentType.getData().getContentTypeAssocs();
            int arrayLength = contentTypes.length;
            ManagedObject mo;
            for (int i = 0; i < arrayLength; i ++)
            {
                // Stops at the first id that does not resolve, so later entries are not checked.
                mo = ContentType.findById(contentTypes[i].getContentTypeId(), null);
                if(mo == null)
                    throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, null, null, null);
            }
        }
        catch (ApplicationException ae)
        {
            MsgObject msg = ServerLogicSiteMsg.getMsgObject("10", new String[] { "SiteBusiness.BusinessObjectTypeId" });
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, null, msg, null);
        }
    }

    // Called by the base class to choose the persistor class used when records are stored and
    // removed.
    protected Class getPersistClass()
    {
        return SiteContentTypePersistor.class;
    }


    // A new serializer is created on each call, so no serializer state is shared between exports.
    protected ManagedObjectSerializer getManagedObjectSerializer()
    {
        return new SiteContentTypeSerializer();
    }

    // Builds a new handler for each import, bound to the object type and import control the base
    // class passes in.
    protected ManagedObjectHandler getManagedObjectHandler(ObjectTypeRef objectTypeRef, IImportXMLControl importControl) throws ApplicationException, AuthorizationException, ValidationException
    {
        return new SiteContentTypeHandler(objectTypeRef, importControl);
    }
}
