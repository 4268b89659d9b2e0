/*
 * Implements the server-side operations on content types as a stateless session bean: commit,
 * delete, listing, flushing cached types, and walking the reference graph between types in both
 * directions. Commit and delete check capabilities, pass the work to the ObjectTypeOpsLogic
 * superclass, mark the container transaction rollback-only on failure, and fire a
 * ContentType.Create or ContentType.Remove event once the superclass call returns. Queries go
 * through the persistor from getPersistor(). The overridden hooks supply the superclass with
 * content-type validation, capability sets and XML serializer and handler objects. Each data
 * operation pushes its logging context on entry and pops it in a finally block.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ContentTypeTrackedProp;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ITrackedChange;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IContentTypeOps;
import com.garderen.as.client.ejb.IContentTypeOpsLocal;
import com.garderen.as.client.ejb.IContentTypeOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.server.event.AsContentTypeEvent;
import com.garderen.as.server.event.AsEventManager;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.persist.ObjectTypePersistor;
import com.garderen.as.server.persist.xml.ContentTypeHandler;
import com.garderen.as.server.persist.xml.ContentTypeSerializer;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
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
import java.util.Iterator;
import java.util.List;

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
 * Exposed through both the remote and the local interface. The class-level SUPPORTS attribute
 * joins a caller's transaction if there is one; commit, delete and flushAllContentTypes override
 * it with REQUIRED so their writes and rollback marking always run inside a transaction.
 */
@Stateless(description = "The ContentTypeOps bean", name = "ContentTypeOps", mappedName = "ContentTypeOps")
@Remote(IContentTypeOpsRemote.class)
@Local(IContentTypeOpsLocal.class)
@EJBs({
// Binds each listed home interface into this bean's environment under the ejb/ name, resolved
// through the matching mappedName.
@EJB(beanInterface=CMSObjectGroupHome.class, name="ejb/vignette.ejb.cms.CMSObjectGroup", mappedName="vignette.ejb.cms.CMSObjectGroup"),
@EJB(beanInterface=FileSourceHome.class, name="ejb/vignette.ejb.cms.FileSource", mappedName="vignette.ejb.cms.FileSource"),
@EJB(beanInterface=ProgramInfoHome.class, name="ejb/vignette.ejb.cms.ProgramInfo", mappedName="vignette.ejb.cms.ProgramInfo"),
@EJB(beanInterface=ProjectHome.class, name="ejb/vignette.ejb.cms.Project", mappedName="vignette.ejb.cms.Project"),
@EJB(beanInterface=RecordHome.class, name="ejb/vignette.ejb.cms.Record", mappedName="vignette.ejb.cms.Record"),
@EJB(beanInterface=RecordSourceHome.class, name="ejb/vignette.ejb.cms.RecordSource", mappedName="vignette.ejb.cms.RecordSource"),
@EJB(beanInterface=StaticFileHome.class, name="ejb/vignette.ejb.cms.StaticFile", mappedName="vignette.ejb.cms.StaticFile"),
@EJB(beanInterface=TaxonomyHome.class, name="ejb/vignette.ejb.cms.Taxonomy", mappedName="vignette.ejb.cms.Taxonomy"),
@EJB(beanInterface=WfActivityHome.class, name="ejb/vignette.ejb.cms.WfActivity", mappedName="vignette.ejb.cms.WfActivity"),
@EJB(beanInterface=WfAssignmentHome.class, name="ejb/vignette.ejb.cms.WfAssignment", mappedName="vignette.ejb.cms.WfAssignment"),
@EJB(beanInterface=WfDefinitionHome.class, name="ejb/vignette.ejb.cms.WfDefinition", mappedName="vignette.ejb.cms.WfDefinition"),
@EJB(beanInterface=WfGroupHome.class, name="ejb/vignette.ejb.cms.WfGroup", mappedName="vignette.ejb.cms.WfGroup"),
@EJB(beanInterface=WfPayloadHome.class, name="ejb/vignette.ejb.cms.WfPayload", mappedName="vignette.ejb.cms.WfPayload"),
@EJB(beanInterface=WfProcessHome.class, name="ejb/vignette.ejb.cms.WfProcess", mappedName="vignette.ejb.cms.WfProcess"),
@EJB(beanInterface=WfProcessMgrHome.class, name="ejb/vignette.ejb.cms.WfProcessMgr", mappedName="vignette.ejb.cms.WfProcessMgr"),
@EJB(beanInterface=WfRequesterHome.class, name="ejb/vignette.ejb.cms.WfRequester", mappedName="vignette.ejb.cms.WfRequester"),
@EJB(beanInterface=WfRoleHome.class, name="ejb/vignette.ejb.cms.WfRole", mappedName="vignette.ejb.cms.WfRole"),
@EJB(beanInterface=WfUserHome.class, name="ejb/vignette.ejb.cms.WfUser", mappedName="vignette.ejb.cms.WfUser")
})
@Resources({
// Binds the transactional data source, the XA topic connection factory and the cache topic into
// the environment under the jdbc/ and jms/ names.
@Resource(name="jdbc/VgnTxDataSource", type=DataSource.class, mappedName="vignette.jdbc.VgnTxDataSource"), 
@Resource(name="jms/VgnXATopicConnectionFactory", type=TopicConnectionFactory.class, mappedName="vignette.jms.VgnXATopicConnectionFactory"), 
@Resource(name="jms/vignette.jms.topic.common.VgnGlobalCache", type=Topic.class, mappedName="vignette.jms.topic.common.VgnGlobalCache")
})
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed("VignetteUser")
@CallByReference
public class ContentTypeOpsLogic extends ObjectTypeOpsLogic implements
		IContentTypeOps, IContentTypeOpsLocal, IContentTypeOpsRemote {
	
	// Shared by every instance; the context it logs under is set per call by pushing
	// getLoggingContext().
	private static final ContextLogger log = 
		LoggingManager.getContextLogger(ContentTypeOpsLogic.class.getName());

	// Constraint names compared against a failed commit's exception so a duplicate display name or
	// name becomes a ValidationException instead of a generic ApplicationException.
	private static final String UNIQUE_DISPLAY_NAME_CONSTRAINT = "vgnIXObjDispName";
	private static final String UNIQUE_NAME_CONSTRAINT = "vgnIXObjName";
	
	// Passed to findByQuery when a query has no positional parameters.
	private static final String [] EMPTY_STRING_ARRAY = new String[0];
	
	// Bean class names that start with this prefix are protected from change by
	// detectAndValidateChanges.
	private static final String COM_VIGNETTE_PREFIX = "com.garderen.";
	
	// Full capability set returned by getAllCapabilities; the array itself is returned, not a
	// copy, so changing its elements changes it for every caller.
	private static final Capability[] allCapabilities = {
		AuthorizationHelper.AUTH_MANAGE_CAPABILITIES,
		AuthorizationHelper.VCM_CONTENT_TYPE_DELETE,
		AuthorizationHelper.VCM_CONTENT_TYPE_READ,
		AuthorizationHelper.VCM_CONTENT_TYPE_WRITE,
		AuthorizationHelper.VCM_DELETE,
		AuthorizationHelper.VCM_DEPLOY_AND_UNDEPLOY,
		AuthorizationHelper.VCM_MODIFY,
		AuthorizationHelper.VCM_MODIFY_ACL,
		AuthorizationHelper.VCM_MODIFY_TAX_ASSOCS,
		AuthorizationHelper.VCM_PROMOTE_AND_DEMOTE,
		AuthorizationHelper.VCM_SECURITY_READ,
		AuthorizationHelper.VCM_SECURITY_WRITE,
		AuthorizationHelper.VCM_WORKFLOW_DEF_READ};

	// Subset returned by getNewCapabilities, again as the shared array.
	private static final Capability[] allNewCapabilities = {
		AuthorizationHelper.AUTH_MANAGE_CAPABILITIES,
		AuthorizationHelper.VCM_CONTENT_TYPE_DELETE,
		AuthorizationHelper.VCM_CONTENT_TYPE_WRITE};
		
	// Pushed onto ContextLogger at the start of each operation; each push must be matched by the
	// popContext in that method's finally block.
	@Override
	protected String getLoggingContext() {
		return "vcm.appsvcs.content";
	}
	
	@Override
	public Capability[] getAllCapabilities() {
		return allCapabilities;
	}
	
	@Override
	public Capability[] getNewCapabilities() {
		return allNewCapabilities;
	}	

    // Rejects a null object before any authorization check. A non-ContentType object passes the
    // capability checks and then fails at the cast.
    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public ManagedObject commit(ManagedObject object) 
    	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("commit(ManagedObject object)");
			DebugUtil.logParam(log, "commit", "object", object);
		}
		try {
			try {
				ArgumentValidator.checkNotNull(object, "object");
				
				// A new object is checked against capabilities alone, with no object argument; an
				// existing one is checked for write access against the object itself.
				if (object.isNew()) {
					Capability capabilities[] = {
							AuthorizationHelper.AUTH_MANAGE_CAPABILITIES,
							AuthorizationHelper.VCM_CONTENT_TYPE_WRITE
					};
					AuthorizationHelper.verifyAuthorization(capabilities);
				} else {
					AuthorizationHelper.verifyAuthorization(object, AuthorizationHelper.VCM_CONTENT_TYPE_WRITE);
				}
				
				ContentType ct = (ContentType) object;
				// Read before super.commit so the Create event is chosen by whether the object was
				// new when it arrived, whatever the commit does to its state.
				boolean isNew = ct.isNew();
				ManagedObject mo = null;
				try {
					mo = super.commit(object);
				} catch (ApplicationException ae) {
					// The display-name constraint is tested first; a failure matching neither
					// constraint is rethrown unchanged.
					if(getPersistor().isConstraintViolated(ae, UNIQUE_DISPLAY_NAME_CONSTRAINT)) {
        				MsgObject msg = ServerLogicCmMsg.getMsgObject("26", new String[] {ct.getData().getDisplayName()});
        				throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ct, msg, ae);
        			}
					else if(getPersistor().isConstraintViolated(ae, UNIQUE_NAME_CONSTRAINT)) {
            			MsgObject msg = ServerLogicCmMsg.getMsgObject("27", new String[] {ct.getData().getName()});
            			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, ct, msg, ae);
                	}
					else {
						throw ae;
					}
				}
				// Reached only when super.commit returned normally, so a failed commit never fires
				// the Create event.
				if (isNew) {
					final AsContentTypeEvent event =
						new AsContentTypeEvent("ContentType.Create", new ContentTypeRef(mo));
					AsEventManager.fireEvent(event);
				}
				return mo;
			} catch (AuthorizationException e) {
				if (mCtx != null) {
		            mCtx.setRollbackOnly();
		        }
				throw e;
			} catch (ApplicationException e) {
				if (mCtx != null) {
		            mCtx.setRollbackOnly();
		        }
				throw e;
			} catch (ValidationException e) {
				if (mCtx != null) {
		            mCtx.setRollbackOnly();
		        }
				throw e;
			}
		} finally {
			ContextLogger.popContext();
		}
	}
	
	@Override
	public IPagingList findAll() throws ApplicationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("findAll()");
		}
		try {
			// A null RequestParameters is passed through to findByQuery unchanged.
			return findAll(null);
		} finally {
			ContextLogger.popContext();
		}
	}

	@Override
	public IPagingList findAll(RequestParameters parms) throws ApplicationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("findAll(RequestParameters parms)");
			DebugUtil.logParam(log, "findAll", "parms", parms);
		}
		try {
			// The query selects every stored ContentTypeData row with no filter; paging and other
			// options come only from parms.
			String query = "SELECT ct FROM " + ContentTypeData.class.getName() + " ct";
			ManagedObject mos[] = getPersistor().findByQuery(ContentType.getTypeObjectTypeRef(), query, EMPTY_STRING_ARRAY, parms);
			// Wraps the whole result array, so paging happens over results already loaded.
			return new ArrayPagingList(mos);
		} finally {
			ContextLogger.popContext();
		}
	}
	
    @Override
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void delete(ManagedObject object) 
    	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("delete(ManagedObject object)");
			DebugUtil.logParam(log, "delete", "object", object);
		}
		try {
			// Null and non-ContentType arguments are rejected as invalid parameters before
			// authorization, so the cast below cannot fail.
			if (object == null) {
				MsgObject mo = ServerLogicCmMsg.getMsgObject("2");
			    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,mo);
			}
			if (! (object instanceof ContentType)) {
				MsgObject mo = ServerLogicCmMsg.getMsgObject("3");
			    throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this,mo);
			}
			
			Capability capabilities[] = {
				AuthorizationHelper.AUTH_MANAGE_CAPABILITIES,
				AuthorizationHelper.VCM_CONTENT_TYPE_DELETE
			};
			// Unlike commit, both capabilities are checked against the object being deleted.
			AuthorizationHelper.verifyAuthorization(object, capabilities);
			
			super.delete(object);
			
			ContentType ct = (ContentType) object;
	        // Fired only after super.delete returns; the reference is built from the object passed
	        // in, since the stored row is gone by then.
	        final AsContentTypeEvent event =
	        	new AsContentTypeEvent("ContentType.Remove", 
		        	new ContentTypeRef(ct));
	        AsEventManager.fireEvent(event);
		
		} catch (AuthorizationException e) {
			if (mCtx != null) {
	            mCtx.setRollbackOnly();
	        }
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null) {
	            mCtx.setRollbackOnly();
	        }
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null) {
	            mCtx.setRollbackOnly();
	        }
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	// Returns the types reachable from thisType through references, transitively. For example, if
	// A references B and C and B references C, the result for A is [B, C]: C is added while
	// resolving B and skipped when A's own reference to C is reached.
	public ContentType[] findAllReferencedTypes(ContentType thisType) 
		throws ApplicationException, ValidationException
	{
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled()) {
            log.debug("findAllReferencedTypes(ContentType thisType)");
            DebugUtil.logParam(log, "findAllReferencedTypes", "thisType", thisType);
        }
        
        try {
			// Throws ClassCastException if the data is not ContentTypeData, and
			// NullPointerException if thisType is null.
			final ContentTypeData thisData = (ContentTypeData) thisType.getData();  
			
			ArrayList referencedTypes = new ArrayList(128);
	  		ContentType[] dummyArray = new ContentType[0];
			
			// Each directly referenced type is added, followed by everything it references in
			// turn, depth first; a type already reached is not added or resolved again.
			addReferencedTypes(thisData, referencedTypes, new ArrayList());
			return (ContentType[]) referencedTypes.toArray(dummyArray);     	
        } catch (RemoteException e) {
        	throw ApplicationException.getOne(ContentTypeOpsLogic.class, e);
        }finally {
            ContextLogger.popContext();
        }		
	}
	// Adds each type referenced from data whose ref is not yet in seenRefs, followed depth first by
	// everything it references in turn.
	private void addReferencedTypes(ContentTypeData data, ArrayList referencedTypes, ArrayList seenRefs)
		throws ApplicationException, ValidationException, RemoteException {
		// seenRefs starts empty and thisType's own reference is never added to it, so thisType
		// appears in the result if some reached type refers back to it.
		final ContentTypeRef[] refs = data.findReferencedTypes();
		for (int index = 0; index < refs.length; index++) {
			if (!seenRefs.contains(refs[index])) {
				seenRefs.add(refs[index]);
				final ContentType type = refs[index].getContentType();
				referencedTypes.add(type);
				addReferencedTypes((ContentTypeData) type.getData(), referencedTypes, seenRefs);
			}
		}
	}

	// Returns every type that refers to thisType directly or through a chain of referrers. For
	// example, if B references A and C references B, the result for A is [B, C].
	public ContentType[] findAllWhoReferToMe(ContentType thisType) 
		throws ApplicationException, ValidationException {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled()) {
            log.debug("findAllWhoReferToMe(ContentType thisType)");
            DebugUtil.logParam(log, "findAllWhoReferToMe", "thisType", thisType);
        }
        try {
            // The list passed in collects results across all recursion levels, and the same list
            // is returned.
            final ArrayList list = findAllWhoReferToType(thisType, thisType, new ArrayList());
            return (ContentType[]) list.toArray(new ContentType[list.size()]);
        } finally {
            ContextLogger.popContext();
        }
    }
    
    private ArrayList findAllWhoReferToType(ContentType originalType, 
    										ContentType type, 
    										ArrayList referrers) 
		throws ApplicationException, ValidationException {

		final ContentTypeData thisData = (ContentTypeData) type.getData();
		ManagedObject[] results = null;
		String query = null;
		
		final ArrayList contentTypeList = referrers;
		// The query's $1 placeholder is bound to the string id of the type whose referrers are
		// sought.
		final String params[] = { thisData.getId().getId() };
		try {
			query =	"select ct " 
				  + "from " + ContentTypeData.class.getName() + " ct "
				  + "where ct.relation.reference.referencedContentType.id=$1";
			// Run on every recursion level, so the number of queries grows with the number of
			// referrers found.
			results = getPersistor().findByQuery(ContentType.getTypeObjectTypeRef(), query, params, new RequestParameters(false));
		} catch (ApplicationException e) {
			throw e;
		} 

		for (int i = 0; i < results.length; i++) {
			final ContentType result = (ContentType) results[i];
			// Skipping the starting type keeps a reference back to it from recursing into its
			// referrers again.
			if (result.equals(originalType)) {
				log.debug("findAllWhoReferToMe found a circular reference (typeA to typeA)");
				continue;
			}
			else if (referrers.contains(result)) {
				log.debug("findAllWhoReferToMe found a complex circular reference (typeA to typeB ... to typeA)");
				continue;
			}
			contentTypeList.add(result);
			// The recursive call adds into the same list it is given, so later iterations at this
			// level already see those additions.
			final ArrayList parentReferrers = findAllWhoReferToType(originalType, result, contentTypeList);
			for (Iterator iterator = parentReferrers.iterator(); iterator.hasNext();) {
				ContentType ct = (ContentType) iterator.next();
				if (contentTypeList.contains(ct) == false) {
					contentTypeList.add(ct);
				}
			}
		}
		return contentTypeList;
	}

    // Runs the superclass validation first; its exceptions propagate unchanged because they are
    // thrown outside the try.
    @Override
    protected void validate(ObjectType ot) throws ValidationException, ApplicationException
    {
    	super.validate(ot);
    	
    	try{
    		ObjectTypeData otd = ot.getData();
    	
			// Each relation is pointed back at its owning data before getRecordSourceXML runs; a
			// null relation array skips this step.
			RelationData[] rdArray = otd.getRelation();
			if (rdArray != null)
			{
			    for (int i = 0; i<rdArray.length; i++)
			        rdArray[i].setParentData(otd);
			}
			getRecordSourceXML(otd);
    	}catch(Exception e){
    		MsgObject mo = ServerLogicCmMsg.getMsgObject("2");
    		throw ValidationException.getOne(ASErrorCode.UNKNOWN, this, mo, e);
		}
    }
    
    @Override
    protected void detectAndValidateChanges(ObjectType ot) 
    	throws ApplicationException, ValidationException, AuthorizationException {    	
    	// Superclass change checks run first, so their failures are reported before the bean class
    	// name rule is applied.
    	super.detectAndValidateChanges(ot);
    	final ContentType ct = (ContentType)ot;

    	// Rule enforced: a bean class name that started with com.garderen. may not be changed to
    	// another value.
    	if (ct.hasChanges(ContentTypeTrackedProp.BEAN_CLASS_NAME)) {
    		String name = null;  
    		// The changes are walked in the order the list returns them; only their original
    		// values are read, never their new values.
    		final List<ITrackedChange> changes = ct.getChanges(ContentTypeTrackedProp.BEAN_CLASS_NAME);
    		for (ITrackedChange change : changes) {
    			// Each tracked change contributes its value from before that change; the check
    			// inside the loop tests the previous change's value, so any value other than the
    			// last that starts with the prefix fails at once. For example, original values
    			// "com.garderen.A" then "x.B" fail on the second pass.
    			final String newName = (String) change.getOriginalValue();
    			if (name != null && name.startsWith(COM_VIGNETTE_PREFIX)) {
    				final MsgObject mo = ServerLogicCmMsg.getMsgObject("32");
            	    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, this, mo);
    			}
    			name = newName;
    		}
    		// The current bean class name on the data is what the last original value is compared
    		// against.
    		final ContentTypeData ctd = (ContentTypeData) ct.getData();
    		final String finalName = ctd.getBeanClassName();
    		// The last original value fails only if it has the prefix and differs from the current
    		// name, so changing "com.garderen.A" away and back to "com.garderen.A" in one change
    		// passes.
    		if (name != null && name.startsWith(COM_VIGNETTE_PREFIX) && name.equals(finalName) == false) {
				final MsgObject mo = ServerLogicCmMsg.getMsgObject("32");
        	    throw ValidationException.getOne(ASErrorCode.MGD_OBJ_COMMIT_ERROR, this, mo);
    		}
    	}
    }
    
    // Removes cached content types through the persistor; the cast assumes getPersistor() returns
    // an ObjectTypePersistor and throws ClassCastException otherwise.
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void flushAllContentTypes() throws ApplicationException {
        ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("flushAllContentTypes()");
		}
		try {
			final ObjectTypePersistor persistor = (ObjectTypePersistor) getPersistor();
			persistor.flushContentTypesFromCache();
		} catch (ApplicationException e) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			ContextLogger.popContext();
		}
    }

	// Returns a new serializer on every call rather than a shared instance.
	@Override
	protected ManagedObjectSerializer getManagedObjectSerializer() {
		return new ContentTypeSerializer();
	}    

	// Builds a new handler for each call, bound to the given type reference and import control.
	@Override
	protected ManagedObjectHandler getManagedObjectHandler(ObjectTypeRef objectTypeRef, IImportXMLControl importControl) 
			throws ApplicationException, AuthorizationException, ValidationException {
		return new ContentTypeHandler(objectTypeRef, importControl);
	}
}
