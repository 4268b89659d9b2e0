/*
 * Exposes static-file operations as a stateless session bean, adding authorization checks, a
 * logging context and rollback handling on top of the generic managed-object logic it extends.
 * Each public operation here pushes the context from getLoggingContext before its work and pops it
 * in a finally block, so the context stack stays balanced even when an exception escapes. The
 * write paths (commit, delete and the two imports) run in a required transaction and mark it
 * rollback-only on any failure they catch before rethrowing. The other methods take the class-wide
 * SUPPORTS attribute. The base class is tied to static files through getPersistClass,
 * getManagedObjectSerializer and getManagedObjectHandler, while importXML opens buffered streams
 * and passes them to importXMLLocal, which drives the handler.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IStaticFileOps;
import com.garderen.as.client.ejb.IStaticFileOpsLocal;
import com.garderen.as.client.ejb.IStaticFileOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.server.logic.cms.StreamOpsLogic;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.persist.StaticFilePersistor;
import com.garderen.as.server.persist.xml.ManagedObjectHandler;
import com.garderen.as.server.persist.xml.ManagedObjectSerializer;
import com.garderen.as.server.persist.xml.StaticFileHandler;
import com.garderen.as.server.persist.xml.StaticFileSerializer;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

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

import weblogic.javaee.CallByReference;

/**
 * The StaticFileOps bean : Provides various operations for the StaticFile.
 */

@Stateless(description = "The StaticFileOps bean", name = "StaticFileOps", mappedName = "StaticFileOps")
@Remote( { IStaticFileOpsRemote.class })
@Local( { IStaticFileOpsLocal.class })
@EJBs( {
		// Environment references to the content-management home interfaces, each under an ejb/
		// name mapped to a deployed home, so code running in this bean can look them up from its
		// component environment.
		@EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", mappedName = "vignette.ejb.cms.CMSObjectGroup", beanInterface = com.garderen.cms.client.ejb.CMSObjectGroupHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.FileSource", mappedName = "vignette.ejb.cms.FileSource", beanInterface = com.garderen.cms.client.ejb.FileSourceHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", mappedName = "vignette.ejb.cms.ProgramInfo", beanInterface = com.garderen.cms.client.ejb.ProgramInfoHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.Project", mappedName = "vignette.ejb.cms.Project", beanInterface = com.garderen.cms.client.ejb.ProjectHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.Record", mappedName = "vignette.ejb.cms.Record", beanInterface = com.garderen.cms.client.ejb.RecordHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.RecordSource", mappedName = "vignette.ejb.cms.RecordSource", beanInterface = com.garderen.cms.client.ejb.RecordSourceHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.StaticFile", mappedName = "vignette.ejb.cms.StaticFile", beanInterface = com.garderen.cms.client.ejb.StaticFileHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.Taxonomy", mappedName = "vignette.ejb.cms.Taxonomy", beanInterface = com.garderen.cms.client.ejb.TaxonomyHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfActivity", mappedName = "vignette.ejb.cms.WfActivity", beanInterface = com.garderen.cms.client.ejb.WfActivityHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfAssignment", mappedName = "vignette.ejb.cms.WfAssignment", beanInterface = com.garderen.cms.client.ejb.WfAssignmentHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfDefinition", mappedName = "vignette.ejb.cms.WfDefinition", beanInterface = com.garderen.cms.client.ejb.WfDefinitionHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfGroup", mappedName = "vignette.ejb.cms.WfGroup", beanInterface = com.garderen.cms.client.ejb.WfGroupHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfPayload", mappedName = "vignette.ejb.cms.WfPayload", beanInterface = com.garderen.cms.client.ejb.WfPayloadHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfProcess", mappedName = "vignette.ejb.cms.WfProcess", beanInterface = com.garderen.cms.client.ejb.WfProcessHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", mappedName = "vignette.ejb.cms.WfProcessMgr", beanInterface = com.garderen.cms.client.ejb.WfProcessMgrHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfRequester", mappedName = "vignette.ejb.cms.WfRequester", beanInterface = com.garderen.cms.client.ejb.WfRequesterHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfRole", mappedName = "vignette.ejb.cms.WfRole", beanInterface = com.garderen.cms.client.ejb.WfRoleHome.class),
		@EJB(name = "ejb/vignette.ejb.cms.WfUser", mappedName = "vignette.ejb.cms.WfUser", beanInterface = com.garderen.cms.client.ejb.WfUserHome.class) })
@Resources( {
		// Data source and JMS topic resources made available in this bean's environment under the
		// jdbc/ and jms/ names.
		@Resource(name = "jdbc/VgnTxDataSource", type = javax.sql.DataSource.class, mappedName = "vignette.jdbc.VgnTxDataSource"),
		@Resource(name = "jms/VgnXATopicConnectionFactory", type = javax.jms.TopicConnectionFactory.class, mappedName = "vignette.jms.VgnXATopicConnectionFactory"),
		@Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = javax.jms.Topic.class, mappedName = "vignette.jms.topic.common.VgnGlobalCache") })
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed("VignetteUser")
@CallByReference
public class StaticFileOpsLogic extends ManagedObjectOpsLogic implements
		IStaticFileOps, IStaticFileOpsLocal, IStaticFileOpsRemote {
	// Shared by all instances; each method checks isDebugEnabled first, so parameter logging costs
	// nothing when debug is off.
	private static final ContextLogger log = LoggingManager
			.getContextLogger(StaticFileOpsLogic.class.getName());

	// Full capability set reported by getAllCapabilities; the same array instance is returned to
	// every caller.
	private static final Capability[] allCapabilities = {
			AuthorizationHelper.VCM_CREATE_STATIC_FILE,
			AuthorizationHelper.VCM_DELETE,
			AuthorizationHelper.VCM_DEPLOY_AND_UNDEPLOY,
			AuthorizationHelper.VCM_MODIFY,
			AuthorizationHelper.VCM_MODIFY_ACL,
			AuthorizationHelper.VCM_MODIFY_CHANNEL_ASSOC,
			AuthorizationHelper.VCM_MODIFY_TAX_ASSOCS,
			AuthorizationHelper.VCM_PROMOTE_AND_DEMOTE,
			AuthorizationHelper.VCM_SECURITY_READ,
			AuthorizationHelper.VCM_SECURITY_WRITE,
			AuthorizationHelper.VCM_STATIC_FILE_DELETE,
			AuthorizationHelper.VCM_STATIC_FILE_WRITE,
			AuthorizationHelper.VCM_WORKFLOW_DEF_READ };

	// Empty rather than null, so getNewCapabilities callers can iterate it without a null check.
	private static final Capability[] allNewCapabilities = {};

    /* (non-Javadoc)
     * @see com.garderen.as.server.logic.common.ManagedObjectOpsLogic#getLoggingContext()
     */
    @Override
    protected String getLoggingContext() {
        // Pushed onto the ContextLogger stack at the start of every public operation below, so
        // their log lines carry this content context.
        return "vcm.appsvcs.content";
    }
    
	/* (non-Javadoc)
	 * @see com.garderen.as.client.common.ManagedObjectOps#getAllCapabilities()
	 */
	@Override
	public Capability[] getAllCapabilities() {
		return allCapabilities;
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.client.common.ManagedObjectOps#getNewCapabilities()
	 */
	@Override
	public Capability[] getNewCapabilities() {
		return allNewCapabilities;
	}

	// Required transaction: joins the caller's transaction or starts one. Authorization is checked
	// before super.commit, so a caller who fails the check never reaches the base commit.
	@Override
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public ManagedObject commit(ManagedObject object)
			throws ApplicationException, AuthorizationException,
			ValidationException {
	    // Push the content management context for all calls
        ContextLogger.pushContext(getLoggingContext());
        
        // Log the params
	    if (log.isDebugEnabled()) {
	        log.debug("commit(ManagedObject object)");
	        // Logging happens before the try block, so it runs ahead of the null check below.
	        DebugUtil.logParam(log, "commit", "object", object);
	    }
	    
		try {
			// Inside the try so that, if the check throws one of the caught exception types, the
			// transaction is marked for rollback as well.
			ArgumentValidator.checkNotNull(object, "object");
			
			// Check whether user is authorized to commit an object 
			if(object.isNew()) {
				// A new object is checked by capability alone, with no object argument, requesting
				// both create-static-file and static-file-write.
				Capability[] capabilities = {
						AuthorizationHelper.VCM_CREATE_STATIC_FILE,
						AuthorizationHelper.VCM_STATIC_FILE_WRITE
				};
				AuthorizationHelper.verifyAuthorization(capabilities);
			} else {
				// An existing object is checked against the object itself and needs only
				// static-file-write.
				AuthorizationHelper.verifyAuthorization(object,
						AuthorizationHelper.VCM_STATIC_FILE_WRITE);
			}
			
			// Reached only after authorization succeeded; the base class performs the write.
			return super.commit(object);

		} catch (AuthorizationException ex) {
			// Each catch marks the transaction rollback-only when mCtx is present and rethrows the
			// same exception object, so callers see its original type and error code.
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw ex;
		} catch (ApplicationException ex) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw ex;
		} catch (ValidationException ex) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw ex;
		} finally {
		    // Pop the content management logging context for all calls
		    ContextLogger.popContext();
		}
	}

	// Required transaction, like commit; the static-file-delete capability is verified against the
	// given object before the base delete runs.
	@Override
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void delete(ManagedObject managedObject) throws ApplicationException,
			AuthorizationException, ValidationException {
	    // Push the content management context for all calls
        ContextLogger.pushContext(getLoggingContext());
        
        // Log the params
	    if (log.isDebugEnabled()) {
            log.debug("delete(ManagedObject managedObject)");
            DebugUtil.logParam(log, "delete", "managedObject", managedObject);
        }
        
		try {
			ArgumentValidator.checkNotNull(managedObject, "managedObject");
			// Check whether user is authorized to delete an object
			AuthorizationHelper.verifyAuthorization(managedObject,
					AuthorizationHelper.VCM_STATIC_FILE_DELETE);
			// Only reached once the null check and authorization have passed.
			super.delete(managedObject);
		} catch (AuthorizationException ex) {
			// Same rollback-then-rethrow pattern as commit, for all three declared exception
			// types.
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw ex;
		} catch (ApplicationException ex) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw ex;
		} catch (ValidationException ex) {
			if (mCtx != null) {
				mCtx.setRollbackOnly();
			}
			throw ex;
		} finally {
		    // Pop the content management logging context for all calls
            ContextLogger.popContext();

	    }
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.garderen.as.server.logic.common.ManagedObjectOpsLogic#getPersistClass
	 * ()
	 */
	@Override
	protected Class getPersistClass() {
		// Tells the base class which persistor class handles static files; findByPlacementPath
		// below instantiates this same class directly.
		return StaticFilePersistor.class;
	}
	
    // Imports one static file from an XML reader plus a separate body stream, and is also the
    // target of importXML. The streams belong to the caller: this method reads them through the
    // handler but does not close them itself.
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public StaticFile importXMLLocal(ObjectTypeRef objectTypeRef, Reader xml, InputStream body,
                        IImportXMLControl importControl) throws ApplicationException,
                     AuthorizationException, ValidationException {
        // Push the content management context for all calls
        ContextLogger.pushContext(getLoggingContext());

        // Log the params
        if (log.isDebugEnabled()) {
            log.debug("importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,InputStream body,IImportXMLControl importControl)");
            DebugUtil.logParam(log, "importXMLLocal", "objectTypeRef", objectTypeRef);
            DebugUtil.logParam(log, "importXMLLocal", "xml", xml);
            DebugUtil.logParam(log, "importXMLLocal", "body", body);
            DebugUtil.logParam(log, "importXMLLocal", "importControl", importControl);
        }

        // A new handler is built on every call from the type ref and import control, so no import
        // state carries over between calls; the result is cast to StaticFile.
        try {
            // Create the ManagedObjectHandler
            ManagedObjectHandler handler = getManagedObjectHandler(objectTypeRef, importControl);

            // Return
            return (StaticFile) handler.importObject(xml, body);

        } catch (IOException ex) {
            // A read failure on either stream is wrapped as an ApplicationException with the
            // IO_ERROR code, keeping the IOException as its cause.
            if (mCtx != null) {
                mCtx.setRollbackOnly();
            }
            // The same catalog message is used for both the I/O case and the XML-processing case
            // below; only the error code differs.
            MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, StaticFileOpsLogic.class, mo, ex);
        } catch (ApplicationException ex) {
            // Application, authorization and validation exceptions are rethrown unchanged after
            // the rollback mark; only other VgnExceptions reach the last catch and get wrapped.
            if (mCtx != null) {
                mCtx.setRollbackOnly();
            }
            throw ex;
        } catch (AuthorizationException ex) {
            if (mCtx != null) {
                mCtx.setRollbackOnly();
            }
            throw ex;
        } catch (ValidationException ex) {
            if (mCtx != null) {
                mCtx.setRollbackOnly();
            }
            throw ex;
        } catch (VgnException ex) {
            // Any remaining VgnException from parsing or import becomes an ApplicationException
            // with MGD_OBJ_XML_ERROR and the original as cause.
            if (mCtx != null) {
                mCtx.setRollbackOnly();
            }
            MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, StaticFileOpsLogic.class, mo, ex);
        } finally {
            // Pop the content management logging context for all calls
            ContextLogger.popContext();
        }
    }
    
    // Resolves the two StreamOps into a local reader and input stream, buffers them and delegates
    // to importXMLLocal. The call is made directly on this instance, so it runs inside the
    // transaction already in effect here. It also nests a second push and pop of the logging
    // context, which importXMLLocal balances itself.
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public StaticFile importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStreamOps, StreamOps bodyStreamOps,
                IImportXMLControl importControl) throws ApplicationException,
                AuthorizationException, ValidationException {
        // Push the content management context for all calls
        ContextLogger.pushContext(getLoggingContext());

        // Log the params
        if (log.isDebugEnabled()) {
            log.debug("importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,StreamOps bodyStreamOps,IImportXMLControl importControl)");
            DebugUtil.logParam(log, "importXML", "objectTypeRef", objectTypeRef);
            DebugUtil.logParam(log, "importXML", "xmlStreamOps", xmlStreamOps);
            DebugUtil.logParam(log, "importXML", "bodyStreamOps", bodyStreamOps);
            DebugUtil.logParam(log, "importXML", "importControl", importControl);
        }

        // Declared outside the try so the finally block can close whichever stream was opened;
        // each stays null if its lookup threw.
        BufferedReader reader = null;
        BufferedInputStream inputStream = null;
        
        try {
            // Get the Input streams
            reader = new BufferedReader(StreamOpsLogic.getLocalReader(xmlStreamOps));
            // Opened after the reader; if this lookup fails, the already-open reader is still
            // closed in finally.
            inputStream = new BufferedInputStream(StreamOpsLogic.getLocalInputStream(bodyStreamOps));
            
            // Delegate to the local import
            return importXMLLocal(objectTypeRef, reader, inputStream, importControl);
            
        } catch (ApplicationException ex) {
            // Failures inside importXMLLocal are already marked for rollback there; marking here
            // also covers failures raised by the stream lookups before delegation.
            if (mCtx != null) {
                mCtx.setRollbackOnly();
            }
            throw ex;
        } catch (AuthorizationException ex) {
            if (mCtx != null) {
                mCtx.setRollbackOnly();
            }
            throw ex;
        } catch (ValidationException ex) {
            if (mCtx != null) {
                mCtx.setRollbackOnly();
            }
            throw ex;
        } catch (VgnException ex) {
            if (mCtx != null) {
                mCtx.setRollbackOnly();
            }
            // importXMLLocal converts its own VgnExceptions, so one caught here comes from
            // resolving the StreamOps; it is wrapped with MGD_OBJ_XML_ERROR.
            MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR, StaticFileOpsLogic.class, mo, ex);
        } finally {
            // Pop the content management logging context for all calls
            ContextLogger.popContext();
            
            
            // Close the streams
            try { if(reader != null) reader.close(); } catch(Exception e){}
            // The context is popped before the streams are closed. Each close sits in its own try,
            // so a failure closing the reader does not stop the body stream being closed, and
            // close errors never replace the method's result or exception.
            try { if(inputStream != null) inputStream.close(); } catch(Exception e){}
        }
    }
    
    /** 
     * Get the ManagedObjectSerializer
     * @see com.garderen.as.server.logic.common.ManagedObjectOpsLogic#getManagedObjectSerializer()
     */
    @Override
    protected ManagedObjectSerializer getManagedObjectSerializer() {
        // Returns a new serializer on each call, so no serializer instance is shared between
        // requests.
        return new StaticFileSerializer();
    }
    
    /** 
     * Get the ManagedObjectHandler 
     * @see com.garderen.as.server.logic.common.ManagedObjectOpsLogic#getManagedObjectHandler(com.garderen.as.client.common.ref.ObjectTypeRef, com.garderen.as.client.javabean.IImportXMLControl)
     */
    @Override
    protected ManagedObjectHandler getManagedObjectHandler(ObjectTypeRef objectTypeRef, IImportXMLControl importControl) throws ApplicationException, AuthorizationException, ValidationException {
        // Builds the import handler that importXMLLocal uses, bound to the requested object type
        // and import control; a new one is created per call.
        return new StaticFileHandler(objectTypeRef, importControl);
    }

    /**
     * Find by placement path
     */
    public IPagingList findByPlacementPath(String[] placementPath,
            RequestParameters params) throws ApplicationException {
        // Push the content management context for all calls
        ContextLogger.pushContext(getLoggingContext());
        
        // Log the params
        if (log.isDebugEnabled()) {
            log.debug("findByPlacementPath(String[] placementPath,RequestParameters params)");
            DebugUtil.logParam(log, "findByPlacementPath", "placementPath", placementPath);
            DebugUtil.logParam(log, "findByPlacementPath", "params", params);
        }

        try {
            // Queries a new persistor directly and wraps the returned array in a paging list. This
            // method has no transaction attribute of its own, so it takes the class-wide SUPPORTS,
            // and unlike the write paths it marks no rollback.
            return new ArrayPagingList(new StaticFilePersistor().findByPlacementPath(placementPath, params));
        } catch (AuthorizationException e) {
            // Authorization and validation failures are both reported as FINDER_ERROR application
            // exceptions, the only checked type this method declares, with the original kept as
            // cause.
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, StaticFileOpsLogic.class, e);
        } catch (ValidationException e) {
            throw ApplicationException.getOne(ASErrorCode.FINDER_ERROR, StaticFileOpsLogic.class, e);
        } finally {
            // Pop the content management logging context for all calls
            ContextLogger.popContext();
        }
        
    }

}
