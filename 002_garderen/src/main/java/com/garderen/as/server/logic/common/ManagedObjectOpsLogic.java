/*
 * Mediates between callers and the persistence layer for managed objects, adding events,
 * transaction rollback marking and scoped logging around each call. Commit, delete and touch fire
 * pre- and post-persistence events through AsEventManager around calls to an IPersistor. That
 * persistor is shared per instance and created lazily by getPersistor from getPersistClass.
 * Finders either return one object or wrap the persistor in a paging list. XML import and export
 * go through handler and serializer hooks that return null here, so subclasses must override them
 * to do any work. Each public method pushes a logging context on entry and pops it in a finally
 * block, and checked failures mark the container transaction rollback-only via mCtx before
 * rethrowing.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ManagedObjectTrackedProp;
import com.garderen.as.client.common.ManagedObjectWorkflowMode;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IManagedObjectOps;
import com.garderen.as.client.ejb.IManagedObjectOpsLocal;
import com.garderen.as.client.ejb.IManagedObjectOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.client.sdo.ExtensibleObjectAttributesData;
import com.garderen.as.common.util.CommonUtilMsg;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.event.AsEventManager;
import com.garderen.as.server.event.AsPostPersistenceEvent;
import com.garderen.as.server.event.AsPrePersistenceEvent;
import com.garderen.as.server.logic.cms.StreamOpsLogic;
import com.garderen.as.server.persist.FindByManagedObjectRefsPagingList;
import com.garderen.as.server.persist.FindByManagedObjectVCMRefsPagingList;
import com.garderen.as.server.persist.IPersistor;
import com.garderen.as.server.persist.JDOQueryPagingList;
import com.garderen.as.server.persist.ManagedObjectPersistor;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;
import com.garderen.util.VgnException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.rmi.RemoteException;

import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;

/**
 * SUPPORTS makes unannotated methods run inside the caller's transaction when one exists and
 * without one otherwise. Methods annotated REQUIRED join the caller's transaction or start a new
 * one.
 */
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class ManagedObjectOpsLogic extends OpsLogic implements IManagedObjectOps
	,IManagedObjectOpsLocal, IManagedObjectOpsRemote {

	/**
	 * One static logger serves all instances. Every debug dump of parameters sits behind
	 * isDebugEnabled, so the DebugUtil formatting costs nothing when debug logging is off.
	 */
	private static final ContextLogger log =
	LoggingManager.getContextLogger(ManagedObjectOpsLogic.class);

	/**
	 * This name is pushed onto the ContextLogger stack at the start of each public method and
	 * popped in that method's finally block. The stack therefore stays balanced even when an
	 * exception escapes. Subclasses can override it to log under another context.
	 */
	protected String getLoggingContext() { 
		return "vcm.appsvcs.core"; 
	}

	/**
	 * Separator handed to Path when updateLogicalPath splits origPath into names.
	 */
	public static final String DELIM = "/";
	/**
	 * Stays null until the first getPersistor call, then is reused for the rest of this instance's
	 * life. The persistor type comes from getPersistClass.
	 */
	private IPersistor persistor = null;

	/**
	 * getAllCapabilities returns this same static array on every call, so every instance and
	 * caller shares one array.
	 */
	private static final Capability[] allCapabilities = {
		AuthorizationHelper.VCM_DELETE,
		AuthorizationHelper.VCM_DEPLOY_AND_UNDEPLOY,
		AuthorizationHelper.VCM_MODIFY,
		AuthorizationHelper.VCM_MODIFY_ACL,
		AuthorizationHelper.VCM_MODIFY_TAX_ASSOCS,
		AuthorizationHelper.VCM_PROMOTE_AND_DEMOTE,
		AuthorizationHelper.VCM_SECURITY_READ,
		AuthorizationHelper.VCM_SECURITY_WRITE,
		AuthorizationHelper.VCM_WORKFLOW_DEF_READ};

	public Capability[] getAllCapabilities() { return allCapabilities; }


	/**
	 * Empty rather than null, so callers can loop over getNewCapabilities without a null check.
	 */
	private static final Capability[] allNewCapabilities = new Capability[] {};

	public Capability[] getNewCapabilities() { return allNewCapabilities; }


/************** Business Methods **************/
    @TransactionAttribute(value=TransactionAttributeType.REQUIRED)
    public ManagedObject commit(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException
     {    
		// Commit first asks the persistor whether the object is new and picks Create or Update
		// events from that answer. It then fires the pre event, lets the object manage its status,
		// persists it, fires the post event and resets transient state. The cast to
		// ManagedObjectPersistor requires getPersistClass to yield that class or a subclass.
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("commit(ManagedObject object)");
			DebugUtil.logParam(log,"commit","object",object);
		}
        try {
            IPersistor p = getPersistor();
            AsPrePersistenceEvent preEvent = null;
            AsPostPersistenceEvent postEvent = null;
            // The new flag is set on the object before the pre event, so listeners and
            // manageStatus see whether this is a create or an update.
            if(((ManagedObjectPersistor)p).isNew(object)) {
                object.setNew(true);
                preEvent = new AsPrePersistenceEvent("PrePersistence.Create");
                postEvent = new AsPostPersistenceEvent("PostPersistence.Create");
            } else {
                object.setNew(false);
                preEvent = new AsPrePersistenceEvent("PrePersistence.Update");
                postEvent = new AsPostPersistenceEvent("PostPersistence.Update");
            }
            // The pre event fires before manageStatus and the persistor commit. Listeners can
            // therefore still change the object, and an exception from a listener stops the commit
            // and reaches the rollback handlers below.
            preEvent.setManagedObject(object);
            AsEventManager.fireEvent(preEvent);
            
            object.manageStatus();
            
            // The persistor returns the committed object, and that returned instance, not the
            // argument, is the one passed to the post event and returned to the caller.
            ManagedObject mo = p.commit(object);
            postEvent.setManagedObject(mo);
            AsEventManager.fireEvent(postEvent);
            // These resets run after the post event so that listeners still see the ACL, groups
            // and tracked changes. The caller then gets an object with no pending changes, marked
            // not new.
            mo.setAcl(null);
            mo.clearAuthorizedGroups();
            mo.setNew(false);
            mo.clearChanges();
            return mo;
            
		} catch(AuthorizationException e) {
			if(mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} catch(ApplicationException e) {
			if(mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} catch(ValidationException e) {
			if(mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			ContextLogger.popContext();
		}
    }



    @TransactionAttribute(value=TransactionAttributeType.REQUIRED)
    public void expireFromCache(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, AuthorizationException
     {    
		// Evicts cached ExtensibleObjectAttributesData entries for a batch of VCM refs in one
		// persistor call.
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
			DebugUtil.logParam(log,"expireFromCache","vcmRefs",vcmRefs);
		}
        try {
            // A null array and an empty array are both rejected with INVALID_PARAMETER, each with
            // its own message key.
            if(vcmRefs == null) {
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
                this, CommonUtilMsg.getMsgObject("3", "vcmRefs"));

            }

            if(vcmRefs.length == 0) {
                throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,
                this, CommonUtilMsg.getMsgObject("4", "vcmRefs"));
            }

            if(vcmRefs == null || vcmRefs.length == 0) return;

            IPersistor persistor = getPersistor();
            if(persistor == null) {
                throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this,
                ServerLogicCommonMsg.getMsgObject("2") );
            }

            ManagedObjectRef moRef = null;
            try {
                // The object type is taken from the first ref only and applied to the whole batch,
                // so all refs are expected to share one object type.
                moRef = vcmRefs[0].asManagedObjectRef();
            } catch(RemoteException e) {
                // The RemoteException is wrapped as an ApplicationException so that the catch
                // below marks the transaction rollback-only.
                throw ApplicationException.getOne(ManagedObjectOpsLogic.class, e);
            }
            ObjectTypeRef otRef = moRef.getObjectTypeRef();

            // The two arrays are parallel: entry i pairs one class with one id. For example, three
            // refs give three pairs, each with ExtensibleObjectAttributesData.class and the id of
            // vcmRefs[i].
            Class[] classes = new Class[vcmRefs.length];
            Object[] identifiers = new Object[vcmRefs.length];
            for(int i=0; i<vcmRefs.length; i++) {
                classes[i] = ExtensibleObjectAttributesData.class;
                identifiers[i] = vcmRefs[i].getId();
            }

            persistor.expireFromCache(otRef, classes, identifiers);

        } catch(ApplicationException e) {
		 	if(mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			ContextLogger.popContext();
		}
    }


    @TransactionAttribute(value=TransactionAttributeType.REQUIRED)
    public void delete(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException
     {    
		// Deletes a stored object, with a Delete pre event before removal and a Delete post event
		// after it, both carrying the same argument object.
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("delete(ManagedObject managedObject)");
			DebugUtil.logParam(log,"delete","managedObject",managedObject);
		}
        try {
            // An object that was never stored cannot be removed, so it is rejected before any
            // event fires. No listener ever sees a delete of a new object.
            if ( managedObject.isNew()) {
                MsgObject mo = ServerLogicCommonMsg.getMsgObject("4");
                throw ValidationException.getOne( ASErrorCode.MGD_OBJ_REMOVE_ERROR, this, mo );
            }
            AsPrePersistenceEvent preEvent = new AsPrePersistenceEvent("PrePersistence.Delete");
            preEvent.setManagedObject(managedObject);
            AsEventManager.fireEvent(preEvent);
            // The removal goes through an overridable hook, so subclasses can delete extra data
            // while keeping the event order.
            deleteManagedObjectData(managedObject);
            AsPostPersistenceEvent postEvent = new AsPostPersistenceEvent("PostPersistence.Delete");
            postEvent.setManagedObject(managedObject);
            AsEventManager.fireEvent(postEvent);
        } catch(AuthorizationException e) {
			if(mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} catch(ApplicationException e) {
			if(mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} catch(ValidationException e) {
			if(mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} finally {
			ContextLogger.popContext();
		}
    }


    /**
     * The default removal hands the object straight to the persistor's remove. Overrides run
     * between the pre and post Delete events.
     */
    protected void deleteManagedObjectData(ManagedObject mo)
    throws  ApplicationException, ValidationException, AuthorizationException
     {    
       IPersistor p = getPersistor();
       p.remove(mo);
    }




/************** Finder Methods **************/
    public ManagedObject findById(ManagedObjectRef id)
    throws ApplicationException, ValidationException {    
		// This overload delegates with null parameters. The inner call pushes its own context, so
		// the stack briefly holds two entries, popped in reverse order.
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("findById(ManagedObjectRef id)");
			DebugUtil.logParam(log,"findById","id",id);
		}
         try
        {
        
            return findById(id, null);
        }

		finally {
			ContextLogger.popContext();
		}
    }




    public ManagedObject findById(ManagedObjectRef id, RequestParameters parms)
    throws ApplicationException, ValidationException {    
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("findById(ManagedObjectRef id,RequestParameters parms)");
			DebugUtil.logParam(log,"findById","id",id);
			DebugUtil.logParam(log,"findById","parms",parms);
		}
        try {        
            IPersistor p = getPersistor();
            // The single ref is wrapped in an array for the batch finder. One result is returned
            // and zero gives null. For example, two results for one ref raise FINDER_ERROR instead
            // of silently choosing one.
            ManagedObject[] managedObjects = p.findByIds(new ManagedObjectRef[]{id},parms);
            if(managedObjects.length == 1) {
                return managedObjects[0];
            } else {
                if (managedObjects.length != 0) {
                    MsgObject mo = ServerLogicCommonMsg.getMsgObject("1");
                    throw ApplicationException.getOne( ASErrorCode.FINDER_ERROR, this, mo );
                } else {
                    return null;
                }
            }
        }

		finally {
			ContextLogger.popContext();
		}
    }



    public IPagingList findByIds(ManagedObjectRef[] ids)
    throws ApplicationException, ValidationException {    
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("findByIds(ManagedObjectRef[] ids)");
			DebugUtil.logParam(log,"findByIds","ids",ids);
		}
         try
        {
            // Delegates with null request parameters. The inner overload builds the paging list.
            return findByIds(ids, null);
        
        }

		finally {
			ContextLogger.popContext();
		}
    }

    public IPagingList findByIds(ManagedObjectRef[] ids, RequestParameters parms)
    throws ApplicationException, ValidationException {    
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
			DebugUtil.logParam(log,"findByIds","ids",ids);
			DebugUtil.logParam(log,"findByIds","parms",parms);
		}
         try
        {
            // The refs, the persistor and the parameters are handed to
            // FindByManagedObjectRefsPagingList, which does the lookup. Nothing is fetched in this
            // method itself.
            return new FindByManagedObjectRefsPagingList(ids,getPersistor(), parms);
        }

		finally {
			ContextLogger.popContext();
		}
    }


    public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid)
    throws ApplicationException, ValidationException {    
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("findByContentManagementId(ManagedObjectVCMRef cmid)");
			DebugUtil.logParam(log,"findByContentManagementId","cmid",cmid);
		}
         try
        {
            // Delegates with null request parameters.
            return findByContentManagementId(cmid, null);
        }

		finally {
			ContextLogger.popContext();
		}
    }



    public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters parms)
    throws ApplicationException, ValidationException {    
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
			DebugUtil.logParam(log,"findByContentManagementId","cmid",cmid);
			DebugUtil.logParam(log,"findByContentManagementId","parms",parms);
		}
        try {        
            IPersistor p = getPersistor();
            // Same single-result rule as findById: one match is returned, none gives null, and
            // more than one raises FINDER_ERROR. The lookup uses the VCM-ref overload of
            // findByIds.
            ManagedObject[] managedObjects = p.findByIds(new ManagedObjectVCMRef[]{cmid},parms);
            if(managedObjects.length == 1) {
                return managedObjects[0];
            } else {
                if (managedObjects.length != 0) {
                    MsgObject mo = ServerLogicCommonMsg.getMsgObject("1");
                    throw ApplicationException.getOne( ASErrorCode.FINDER_ERROR, this, mo );
                } else {
                    return null;
                }
            }
        }

		finally {
			ContextLogger.popContext();
		}
    }



    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids)
    throws ApplicationException, ValidationException {    
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("findByContentManagementIds(ManagedObjectVCMRef[] ids)");
			DebugUtil.logParam(log,"findByContentManagementIds","ids",ids);
		}
         try
        {
            // Delegates with null request parameters.
            return findByContentManagementIds(ids, null);
        
        }

		finally {
			ContextLogger.popContext();
		}
    }

    public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids, RequestParameters parms)
    throws ApplicationException, ValidationException {    
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
			DebugUtil.logParam(log,"findByContentManagementIds","ids",ids);
			DebugUtil.logParam(log,"findByContentManagementIds","parms",parms);
		}
         try
        {
            // The lookup is delegated to a paging list built over the VCM refs and the shared
            // persistor.
            return new FindByManagedObjectVCMRefsPagingList(ids,getPersistor(), parms);
        }

		finally {
			ContextLogger.popContext();
		}
    }

        public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)
            throws ApplicationException {    
				ContextLogger.pushContext(getLoggingContext());
				if(log.isDebugEnabled()) {
					log.debug("findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
					DebugUtil.logParam(log,"findManagedObjectsByQuery","objectTypeRef",objectTypeRef);
					DebugUtil.logParam(log,"findManagedObjectsByQuery","query",query);
					DebugUtil.logParam(log,"findManagedObjectsByQuery","tableExtras",tableExtras);
					DebugUtil.logParam(log,"findManagedObjectsByQuery","queryArgs",queryArgs);
				}
                 try
                {
                    // Delegates with null request parameters, keeping query, tableExtras and
                    // queryArgs unchanged.
                    return findManagedObjectsByQuery(objectTypeRef, query, tableExtras, queryArgs, null);
                }

				finally {
					ContextLogger.popContext();
				}
            }



        public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,
            String query, String tableExtras, Object[] queryArgs, RequestParameters parms)
            throws ApplicationException {    
				ContextLogger.pushContext(getLoggingContext());
				if(log.isDebugEnabled()) {
					log.debug("findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
					DebugUtil.logParam(log,"findManagedObjectsByQuery","objectTypeRef",objectTypeRef);
					DebugUtil.logParam(log,"findManagedObjectsByQuery","query",query);
					DebugUtil.logParam(log,"findManagedObjectsByQuery","tableExtras",tableExtras);
					DebugUtil.logParam(log,"findManagedObjectsByQuery","queryArgs",queryArgs);
					DebugUtil.logParam(log,"findManagedObjectsByQuery","parms",parms);
				}
                 try
                {
                    // The query text, extra tables and arguments pass through unchanged to
                    // JDOQueryPagingList, which runs them against the persistor.
                    return new JDOQueryPagingList(objectTypeRef,query,tableExtras,queryArgs,getPersistor(), parms);
                }

				finally {
					ContextLogger.popContext();
				}
        }


/************** Other Methods **************/

	

    protected IPersistor getPersistor() throws ApplicationException {
        // The persistor is created by reflection on the first call. Any failure, including a class
        // without an accessible no-argument constructor or one that is not an IPersistor, is
        // wrapped as a REMOTE_ERROR ApplicationException that keeps the cause.
        if(persistor == null) {
           try {
               persistor = (IPersistor)getPersistClass().newInstance();
           } catch(Exception e) {
               MsgObject mo = ServerLogicCommonMsg.getMsgObject("2");
               throw ApplicationException.getOne( ASErrorCode.REMOTE_ERROR, this, mo, e );
           }
        }
        return persistor;
    }

    /**
     * Subclasses override this to supply their own persistor. commit and filterRefsForCurrentStage
     * cast the result to ManagedObjectPersistor, so an override should return that class or a
     * subclass.
     */
    protected Class getPersistClass() {
        return ManagedObjectPersistor.class;
    }

	public String toXML(ManagedObject managedObject)
	throws ApplicationException {
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("toXML(ManagedObject managedObject)");
			DebugUtil.logParam(log,"toXML","managedObject",managedObject);
		}
        try {        

            IPersistor p = getPersistor();
            // Serialization to a string is done entirely by the persistor.
            return p.toXML(managedObject);
        }

		finally {
			ContextLogger.popContext();
		}

	}


	public void exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
			DebugUtil.logParam(log,"exportXMLLocal","managedObject",managedObject);
			DebugUtil.logParam(log,"exportXMLLocal","writer",writer);
			DebugUtil.logParam(log,"exportXMLLocal","exportControl",exportControl);
		}
        try {        
            // With the default serializer hook returning null, the method returns without writing
            // anything. The writer is not closed here, so the caller keeps ownership of it.
            ManagedObjectSerializer mos = getManagedObjectSerializer();
            if (mos == null) return;
            mos.exportXML(managedObject, writer, exportControl);
        }

		finally {
			ContextLogger.popContext();
		}

	}


	public StreamOps exportXML(ManagedObject managedObject,IExportXMLControl exportControl)
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
			DebugUtil.logParam(log,"exportXML","managedObject",managedObject);
			DebugUtil.logParam(log,"exportXML","exportControl",exportControl);
		}
        try {        
            // The StreamOps key names the server-side stream. If GUID generation fails, the
            // current time in milliseconds, as a decimal string, is used as the key instead.
            StreamOps streamOps = new StreamOps();
            try {
                streamOps.setKey(GUID.generateString());
            } catch (VgnException ex) {
    			streamOps.setKey( Long.toString(System.currentTimeMillis()));
            }

    	    // The export writes through a buffer into the local stream for that key. The finally
    	    // block closes it so the buffer is flushed even when the export throws, and an
    	    // IOException on close is ignored.
    	    Writer writer = new BufferedWriter(StreamOpsLogic.getLocalWriter(streamOps));
            try {
                exportXMLLocal(managedObject, writer, exportControl);
            } finally {
                try { writer.close();  } catch (IOException e) {}
            }
            // The caller gets the handle, not the data, and reads the XML through the stream it
            // names. If the serializer hook returned null, that stream is empty.
            return streamOps;
        }

		finally {
			ContextLogger.popContext();
		}

	}


    /**
     * The base class has no serializer, so exports write nothing until a subclass overrides this.
     */
    protected ManagedObjectSerializer getManagedObjectSerializer() {
        return null;
    }

    @TransactionAttribute(value=TransactionAttributeType.REQUIRED)
	public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)
	throws ApplicationException, AuthorizationException, ValidationException {
		// A handler is chosen for the object type and import control. A null handler returns null
		// without reading the input, and otherwise the handler parses the reader into a
		// ManagedObject.
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
			DebugUtil.logParam(log,"importXMLLocal","objectTypeRef",objectTypeRef);
			DebugUtil.logParam(log,"importXMLLocal","xml",xml);
			DebugUtil.logParam(log,"importXMLLocal","importControl",importControl);
		}
	try {
		ManagedObjectHandler handler =
			getManagedObjectHandler(objectTypeRef,importControl);
		if(handler == null) return null;

		return (ManagedObject)handler.importObject(xml);

	} catch (IOException ex) {
		if(mCtx != null) {
			mCtx.setRollbackOnly();
		}
		MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
		throw ApplicationException.getOne(ASErrorCode.IO_ERROR, this, mo,ex);
	} catch(AuthorizationException e) {
		if(mCtx != null) {
			mCtx.setRollbackOnly();
		}
		throw e;
	} catch(ApplicationException e) {
		if(mCtx != null) {
			mCtx.setRollbackOnly();
		}
		throw e;
	} catch(ValidationException e) {
		if(mCtx != null) {
			mCtx.setRollbackOnly();
		}
		throw e;
	} catch (VgnException ex) {
		if(mCtx != null) {
			mCtx.setRollbackOnly();
		}
		MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
		throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo,ex);
	}


		finally {
			ContextLogger.popContext();
		}

	}


	@TransactionAttribute(value=TransactionAttributeType.REQUIRED)
	public ManagedObject importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
			DebugUtil.logParam(log,"importXML","objectTypeRef",objectTypeRef);
			DebugUtil.logParam(log,"importXML","xmlStreamOps",xmlStreamOps);
			DebugUtil.logParam(log,"importXML","importControl",importControl);
		}
        // The reader is declared outside the try so the finally block can close it. It stays null
        // if getLocalReader throws before assignment.
        BufferedReader reader = null;
		try {
			reader = new BufferedReader(
			StreamOpsLogic.getLocalReader(xmlStreamOps));
			// The nested call also marks rollback on failure, and marking it again here changes
			// nothing.
			return importXMLLocal(objectTypeRef,reader,importControl);
		} catch(AuthorizationException e) {
			if(mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} catch(ApplicationException e) {
			if(mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} catch(ValidationException e) {
			if(mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		} catch (VgnException ex) {
			if(mCtx != null) {
				mCtx.setRollbackOnly();
			}
			MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
			throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, this, mo,ex);

		} finally {
			ContextLogger.popContext();
			// The close runs after the context pop, and any exception from closing is discarded so
			// it cannot hide the result or the original failure.
			try { 
                if (reader != null) reader.close(); 
            } catch (Exception ex) {
            }

		}

	}


	protected ManagedObjectHandler getManagedObjectHandler(ObjectTypeRef objectTypeRef,IImportXMLControl importControl)
	throws ApplicationException, AuthorizationException, ValidationException {
		//override this method to return the appropriate ManagedObjectHandler
		//null is valid, indicating that no work needs to be done
		return null;
	}

    @TransactionAttribute(value=TransactionAttributeType.REQUIRED)
    public ManagedObject importXML(ObjectTypeRef objectTypeRef,String xmlString, boolean commit)
    throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
			DebugUtil.logParam(log,"importXML","objectTypeRef",objectTypeRef);
			DebugUtil.logParam(log,"importXML","xmlString",xmlString);
			DebugUtil.logParam(log,"importXML","commit",commit);
		}
		try
		{
			try
			{
				// The persistor parses the XML string into an object. When commit is false, that
				// object is returned without being persisted.
				IPersistor p = getPersistor();
				ManagedObject managedObject = p.importXML(objectTypeRef,xmlString);
				if(commit)  
				{
					// The commit goes through the object's own commit method, not directly through
					// this class's persistor.
					managedObject.commit();
				}
				return managedObject;
			}
			catch(AuthorizationException e) {
				if(mCtx != null) {
					mCtx.setRollbackOnly();
				}
				throw e;
			} catch(ApplicationException e) {
				if(mCtx != null) {
					mCtx.setRollbackOnly();
				}
				throw e;
			} catch(ValidationException e) {
				if(mCtx != null) {
					mCtx.setRollbackOnly();
				}
				throw e;
			}
		}

		finally {
			ContextLogger.popContext();
		}

	}
	
	@TransactionAttribute(value=TransactionAttributeType.REQUIRED)
	public void touch(ManagedObject object, TouchRequestParameters params) 
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("touch(ManagedObject object, TouchRequestParameters params)");
			DebugUtil.logParam(log,"touch","object",object);
			DebugUtil.logParam(log,"touch","params",params);
		}
		// Touch marks a stored object as changed without editing it. The level then decides the
		// effect: a CMS synchronize, a post-update event only, or a full commit.
		try
		{
			//Ensures the touch only happens on the management stage
			if( !ConfigUtil.isMgmtStage() ) {
				// Outside the management stage the call returns silently and does nothing at all.
				return;
			}
			if( object.isNew() ) {
				MsgObject mo = ServerLogicCommonMsg.getMsgObject("10");
				throw ValidationException.getOne( ASErrorCode.MGD_OBJ_TOUCH_ERROR, this, mo );
			}
			
			//If no params are set, use the default parameters
			if( params == null ) {
				params = new TouchRequestParameters();
			}

			//Register a change for the external data prop
			object.trackChange(ManagedObjectTrackedProp.EXTERNAL_DATA);

			//Determine which agency to use based on the touch level
			switch( params.getTouchLevel() ) {
				case LITE: {
					touchLite(object, params);
					break;
				}
				case MODERATE: {
					touchModerate(object, params);
					break;
				}
				case HEAVY: {
					touchHeavy(object, params);
					break;
				}
			}
			// clear the changes in the object.
			object.clearChanges();
		}
		catch( ApplicationException e ) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		catch( ValidationException e ) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw e;
		}
		finally {
			ContextLogger.popContext();
		}
	}

	private void touchLite( ManagedObject object, TouchRequestParameters params ) 
	throws ApplicationException {
		try {
			CMS cms = ConfigUtil.getCMS();
			// The content-management object id is synchronized in CMS, with the parameters saying
			// whether to recalculate references and whether to mark the deployment dirty. No event
			// fires and nothing is committed.
			cms.synchronize( object.getContentManagementId().getObjectId(), params.isRecalculateReferences(),params.isMakeDeploymentDirty());
		} catch( RemoteException e ) {
			throw ApplicationException.getOne(ManagedObjectOpsLogic.class, e);
		} catch( ConfigException e ) {
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, e);
		} catch( CMSException e ) {
			throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
		}
	}

	private void touchModerate(ManagedObject object, TouchRequestParameters params) 
	throws ApplicationException, AuthorizationException, ValidationException {
		// Only the post-update event is fired, so listeners react as if an update happened, but
		// nothing is written through the persistor.
		AsPostPersistenceEvent postEvent = new AsPostPersistenceEvent("PostPersistence.Update");
		ManagedObjectWorkflowMode workflowMode = object.getUpdateWorkflowMode();
		
		// The workflow mode is FORCED when params ask to start workflow and SUPPRESSED otherwise,
		// so listeners see the touch's choice instead of the object's own setting.
		object.setUpdateWorkflowMode(params.isStartWorkflow() ? 
			ManagedObjectWorkflowMode.FORCED :
			ManagedObjectWorkflowMode.SUPPRESSED);
		postEvent.setManagedObject(object);
		try {
			AsEventManager.fireEvent(postEvent);
		}
		finally {
			// The saved mode is restored in finally, so the object's mode is unchanged after the
			// call even if a listener throws.
			object.setUpdateWorkflowMode(workflowMode);
		}
	}

	private void touchHeavy(ManagedObject object, TouchRequestParameters params) 
	throws ApplicationException, AuthorizationException, ValidationException {
		// The reset flag is the inverse of maintainApprovalStatus: maintaining approval (true)
		// sets reset false. Unlike the workflow mode, this flag is not restored afterwards.
		object.setResetStatusAfterCommit(!params.isMaintainApprovalStatus());
		ManagedObjectWorkflowMode workflowMode = object.getUpdateWorkflowMode();
		object.setUpdateWorkflowMode(params.isStartWorkflow() ? 
			ManagedObjectWorkflowMode.FORCED :
			ManagedObjectWorkflowMode.SUPPRESSED);
		try {
			// A full commit through the object, with the workflow mode switched the same way as in
			// touchModerate and restored in finally.
			object.commit();
		}
		finally {
			object.setUpdateWorkflowMode(workflowMode);
		}
	}
    
    public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] inArray) 
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
			DebugUtil.logParam(log,"filterRefsForCurrentStage","inArray",inArray);
		}
		try
		{
			IPersistor p = getPersistor();
			// Filtering is done by the persistor, and the cast needs a ManagedObjectPersistor.
			return ((ManagedObjectPersistor)p).filterRefsForCurrentStage(inArray);
		}
		finally {
			ContextLogger.popContext();
		}
    }


	protected int updateLogicalPath(String origPath, String newPath, String objTypeId)
	throws ApplicationException, AuthorizationException, ValidationException {
		// Changes the logical path for objects of one type and returns how many were updated.
		int count = 0;
		// Check number of names in the path before rename
		if (origPath == null) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, 
				CommonUtilMsg.getMsgObject("3", "origPath"));
		}
		if (newPath == null || newPath.length() == 0) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, 
				CommonUtilMsg.getMsgObject("3", "newName"));
		}
		Path path = new Path(origPath, DELIM);
		if (path.length() < 1) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, 
				CommonUtilMsg.getMsgObject("4", "origPath"));
		}
		if (objTypeId == null) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, 
				CommonUtilMsg.getMsgObject("3", "objTypeId"));
		}
		// Rename
		IPersistor p = getPersistor();
		// The count stays 0 when the persistor is not a ManagedObjectPersistor, since only that
		// class offers the update.
		if (p instanceof ManagedObjectPersistor) {
			ManagedObjectPersistor moP = (ManagedObjectPersistor) p;
			count = moP.updateLogicalPath(origPath, newPath, objTypeId);
		}
		return count;
	}
	
	public boolean isReferenced(ManagedObjectVCMRef vcmReferent) 
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("isReferenced(ManagedObjectVCMRef vcmReferent)");
			DebugUtil.logParam(log,"isReferenced","vcmReferent",vcmReferent);
		}
		try
		{
			// A null ref raises a ValidationException reported against ManagedObjectUtil, before
			// any lookup. The answer itself comes from ManagedObjectUtil.
			if( vcmReferent == null ) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "vcmReferent");
				throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, ManagedObjectUtil.class, msg );
			}
			return ManagedObjectUtil.isReferenced(vcmReferent);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	public boolean hasReferences(ManagedObjectVCMRef vcmReferrer) 
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("hasReferences(ManagedObjectVCMRef vcmReferrer)");
			DebugUtil.logParam(log,"hasReferences","vcmReferrer",vcmReferrer);
		}
		try
		{
			// Same null check as isReferenced, applied to the referring object's ref.
			if( vcmReferrer == null ) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "vcmReferrer");
				throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, ManagedObjectUtil.class, msg );
			}
			return ManagedObjectUtil.hasReferences(vcmReferrer);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	public ManagedObjectVCMRef[] getReferredManagedObjects(ManagedObjectVCMRef vcmReferrer) 
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("getReferredManagedObjects(ManagedObjectVCMRef vcmReferrer)");
			DebugUtil.logParam(log,"getReferredManagedObjects","vcmReferrer",vcmReferrer);
		}
		try
		{
			// The null check comes first. The ManagedObjectUtil lookup lists the refs that this
			// referrer points to.
			if( vcmReferrer == null ) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "vcmReferrer");
				throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, ManagedObjectUtil.class, msg );
			}
			return ManagedObjectUtil.getReferredManagedObjects(vcmReferrer);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	public ManagedObjectVCMRef[] getReferringManagedObjects(ManagedObjectVCMRef vcmReferent) 
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("getReferringManagedObjects(ManagedObjectVCMRef vcmReferent)");
			DebugUtil.logParam(log,"getReferringManagedObjects","vcmReferent",vcmReferent);
		}
		try
		{
			// The null check comes first. The ManagedObjectUtil lookup lists the refs that point
			// to this referent.
			if( vcmReferent == null ) {
				MsgObject msg = ServerLogicCommonMsg.getMsgObject("26", "vcmReferent");
				throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, ManagedObjectUtil.class, msg );
			}
			return ManagedObjectUtil.getReferringManagedObjects(vcmReferent);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	public ManagedObjectRef asManagedObjectRef(ManagedObjectVCMRef movRef) 
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("asManagedObjectRef(ManagedObjectVCMRef movRef)");
			DebugUtil.logParam(log,"asManagedObjectRef","movRef",movRef);
		}
		try
		{
			// Converts between the two ref forms through ManagedObjectUtil, with no null check in
			// this method.
			return ManagedObjectUtil.asManagedObjectRef(movRef);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	public ManagedObjectVCMRef asManagedObjectVCMRef(ManagedObjectRef moRef) 
	throws ApplicationException, AuthorizationException, ValidationException {
		ContextLogger.pushContext(getLoggingContext());
		if(log.isDebugEnabled()) {
			log.debug("asManagedObjectVCMRef(ManagedObjectRef moRef)");
			DebugUtil.logParam(log,"asManagedObjectVCMRef","moRef",moRef);
		}
		try
		{
			// The reverse conversion, also delegated without a null check.
			return ManagedObjectUtil.asManagedObjectVCMRef(moRef);
		}
		finally {
			ContextLogger.popContext();
		}
	}

	
	public ManagedObject loadReferenceData(ManagedObject mo) 
	throws ApplicationException, AuthorizationException, ValidationException {
		// Unlike the public methods above, this pushes no logging context and marks no rollback.
		// It passes the object straight to the persistor and returns its result.
		IPersistor p = getPersistor();
		return p.loadReferenceData(mo);
	}

}
