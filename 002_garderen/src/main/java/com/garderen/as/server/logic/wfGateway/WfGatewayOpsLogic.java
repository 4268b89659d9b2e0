/*
 * Stateless session bean that workflow steps call to act on a workflow payload's content. It sets
 * managed-object state with timed retries, drives deployment jobs through WfDeploymentClient,
 * enlists payloads, and evaluates XPath against an XML view of the process. Most public methods
 * push a logging context, delegate, and pop it in a finally block; on failure they mark the
 * container transaction rollback-only. Deployment operations report failure by returning the
 * exception text, while state changes and enlistment rethrow as ApplicationException. Payload
 * content-map keys serve as content management ids throughout, and each XPath query builds a fresh
 * DOM through the nested XPathTask before evaluating the expression.
 */
package com.garderen.as.server.logic.wfGateway;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IManagedObjectOps;
import com.garderen.as.client.ejb.IManagedObjectOpsLocal;
import com.garderen.as.client.ejb.IWfGatewayOps;
import com.garderen.as.client.ejb.IWfGatewayOpsLocal;
import com.garderen.as.client.ejb.IWfGatewayOpsRemote;
import com.garderen.as.client.ejb.IWorkflowMgmtOps;
import com.garderen.as.client.ejb.IWorkflowMgmtOpsLocal;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ManagedObjectSystemMetadata;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.WorkflowComponent;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.logic.job.ServerLogicJobMsg;
import com.garderen.as.server.logic.job.WfDeploymentClient;
import com.garderen.as.server.persist.dao.JobStageAssocDao;
import com.garderen.as.server.persist.dao.SiteStageAssocDao;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;
import com.garderen.cms.client.ejb.FileSourceHome;
import com.garderen.cms.client.ejb.IProcessData;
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
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfPayload;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.OutputFormat;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.org.apache.xpath.internal.xpath.XObject;
import com.garderen.org.apache.xpath.internal.xpath.XPathAPI;
import com.garderen.util.MsgObject;

import java.io.StringWriter;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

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
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import weblogic.javaee.CallByReference;

@Stateless(name = "WfGatewayOps", description = "The WfGatewayOps bean", mappedName = "WfGatewayOps")
@Remote(IWfGatewayOpsRemote.class)
@Local(IWfGatewayOpsLocal.class)
@EJBs({@EJB(name = "ejb/vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class, mappedName="vignette.ejb.cms.CMSObjectGroup"), @EJB(name = "ejb/vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class, mappedName="vignette.ejb.cms.FileSource"), @EJB(name = "ejb/vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class, mappedName="vignette.ejb.cms.ProgramInfo"), @EJB(name = "ejb/vignette.ejb.cms.Project", beanInterface = ProjectHome.class, mappedName="vignette.ejb.cms.Project"), @EJB(name = "ejb/vignette.ejb.cms.Record", beanInterface = RecordHome.class, mappedName="vignette.ejb.cms.Record"), @EJB(name = "ejb/vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class, mappedName="vignette.ejb.cms.RecordSource"), @EJB(name = "ejb/vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class, mappedName="vignette.ejb.cms.StaticFile"), @EJB(name = "ejb/vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class, mappedName="vignette.ejb.cms.Taxonomy"), @EJB(name = "ejb/vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class, mappedName="vignette.ejb.cms.WfActivity"), @EJB(name = "ejb/vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class, mappedName="vignette.ejb.cms.WfAssignment"), @EJB(name = "ejb/vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class, mappedName="vignette.ejb.cms.WfDefinition"), @EJB(name = "ejb/vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class, mappedName="vignette.ejb.cms.WfGroup"), @EJB(name = "ejb/vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class, mappedName="vignette.ejb.cms.WfPayload"), @EJB(name = "ejb/vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class, mappedName="vignette.ejb.cms.WfProcess"), @EJB(name = "ejb/vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class, mappedName="vignette.ejb.cms.WfProcessMgr"), @EJB(name = "ejb/vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class, mappedName="vignette.ejb.cms.WfRequester"), @EJB(name = "ejb/vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class, mappedName="vignette.ejb.cms.WfRole"), @EJB(name = "ejb/vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class, mappedName="vignette.ejb.cms.WfUser") })
@Resources({@Resource(name = "jdbc/VgnTxDataSource", type = DataSource.class, mappedName="vignette.jdbc.VgnTxDataSource"), @Resource(name = "jms/VgnXATopicConnectionFactory", type = TopicConnectionFactory.class, mappedName="vignette.jms.VgnXATopicConnectionFactory"), @Resource(name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = Topic.class, mappedName="vignette.jms.topic.common.VgnGlobalCache")})
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed({"VignetteUser"})
@CallByReference
public class WfGatewayOpsLogic extends OpsLogic implements IWfGatewayOps,
        IWfGatewayOpsLocal, IWfGatewayOpsRemote {

    private static final String CMS_PACKAGE_BUNDLE_COMMENT = "Created for Job ";
    private static final String PAR_FILENAME = "ExportPackage.par";
    // The deployment methods below start with an empty result string and return it unchanged when
    // the client call succeeds, so callers can compare a result against SUCCESS; any other text is
    // the toString of the failure that occurred.
    public static final String SUCCESS = "";
    public static final String EMPTY_STRING = "";
    private static final String DEPLOYMENT_EXCEPTION = "DEPLOYMENT EXCEPTION: ";
    private static final String DEPLOYMENT_INFO = "DEPLOYMENT INFO: ";
    // The one logger is shared by all instances and by the nested XPathTask, which checks its
    // debug level before dumping the XML view it has built.
    private static final ContextLogger log = LoggingManager.getContextLogger(WfGatewayOpsLogic.class);

    // Local views of sibling beans are injected by the container. setStateForPayloadContents falls
    // back to OpsFactory whenever either one is null, so that method still works on an instance
    // the container did not inject.
    @EJB
    private IWorkflowMgmtOpsLocal workflowMgmtOpsLocal;
    @EJB
    private IManagedObjectOpsLocal managedObjectOpsLocal;

    public WfGatewayOpsLogic() {
    }
	
	// This name is pushed onto ContextLogger when each public method starts and popped in its
	// finally block, so log lines written in between carry this context and the stack stays
	// balanced even when an exception escapes.
	@Override
	protected String getLoggingContext(){
		return "vcm.workflow";
	}
	
	// Calls setStateForPayloadContents directly on this instance, so the container does not
	// intercept the inner call: it runs inside this method's transaction and pushes its own
	// logging context inside this one. The catch blocks mark rollback again and rethrow the same
	// exception unchanged; configuration, content and remote failures arrive here already wrapped
	// as ApplicationException.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void setStateApprovedForPayloadContents(String payloadId)
		throws AuthorizationException, ValidationException, ApplicationException{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("setStateApprovedForPayloadContents(String payloadId)");
			DebugUtil.logParam(log, "setStateApprovedForPayloadContents", "payloadId", payloadId);
		}
		try {
			setStateForPayloadContents(payloadId, ManagedObjectStatus.APPROVED.toString());
		}catch (AuthorizationException e) {
			if (mCtx != null)mCtx.setRollbackOnly();
			throw e;
		} catch (ApplicationException e) {
			if (mCtx != null)mCtx.setRollbackOnly();
			throw e;
		} catch (ValidationException e) {
			if (mCtx != null)mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}
	
	// Sets each content item of the payload to the given state, retrying items whose managed
	// object cannot yet be found. With retries R and wait W read from the workflow configuration,
	// at most R passes run with W between them, and at least one pass runs when the payload has
	// content. Items still missing after the last pass are left unchanged and no error is raised.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void setStateForPayloadContents(String payloadId,
											String state) 
					throws AuthorizationException, ValidationException, ApplicationException{	
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("setStateForPayloadContents(String payloadId,String state)");
			DebugUtil.logParam(log, "setStateForPayloadContents", "payloadId", payloadId);
			DebugUtil.logParam(log, "setStateForPayloadContents", "state", state);
		}
		try{
			CMS cms = ConfigUtil.getCMS();
			Object o = cms.findObjectById(new ObjectId(payloadId));
			// The id must name a workflow payload; an object of any other type fails this cast
			// with a ClassCastException, which passes through the catch blocks below since none of
			// them handle it.
			WfPayload p = (WfPayload)o;
			// Only the keys of the content map are used, each taken as a content management id;
			// the map values are ignored.
			Map map = p.getContent("/");
			Set set = map.keySet();
			IWorkflowMgmtOps wf = (workflowMgmtOpsLocal != null) ? (IWorkflowMgmtOps)workflowMgmtOpsLocal
								: (IWorkflowMgmtOps)OpsFactory.create(IWorkflowMgmtOps.class);
			IManagedObjectOps moOps = (managedObjectOpsLocal != null) ? (IManagedObjectOps)managedObjectOpsLocal 
								: (IManagedObjectOps)OpsFactory.create(IManagedObjectOps.class);
			WorkflowComponent wc = ConfigUtil.getASComponent().getWorkflowComponent();
			// The wait is handed straight to Thread.sleep, so the configured value is in
			// milliseconds.
			int wait = wc.getAutoApproveWaitTime();
			int retries = wc.getAutoApproveRetries();
			// Example with retries 3 and five ids, two without a managed object: pass 1 sets three
			// and keeps two, retries drops to 2 and the thread sleeps; pass 2 tries those two,
			// retries drops to 1, sleep; pass 3 drops retries to 0 and the loop ends with whatever
			// remains, so at most two sleeps occur.
			while (set.size() > 0) {
				// A new set is built on each pass, so the set being iterated is never modified
				// while its iterator is in use.
				Set<String> waitLonger = new HashSet<String>(set.size());
				Iterator iter = set.iterator();
				while(iter.hasNext()){
					String managementId = iter.next().toString();
					ManagedObject mo = moOps.findByContentManagementId(new ManagedObjectVCMRef(managementId));
					if (mo != null) {
						// The state change goes through the workflow management bean by content
						// management id, not through the ManagedObject just fetched; the lookup
						// only decides whether the item is set now or kept for the next pass.
						wf.setState(managementId,state);
					} else {
						waitLonger.add(managementId);
					}
				}
				set = waitLonger; 	// ManagedObjects that couldn't be approved needs
									// to be retried
				if (--retries<1 || set.size() == 0)
					break;
				// An interrupt during the pause is swallowed and the next pass starts at once.
				try {
					Thread.sleep(wait);
				} catch (Exception ignore) { }
			}
		}catch(AuthorizationException e){
			if (mCtx != null)mCtx.setRollbackOnly();
			throw e;
		}catch(ApplicationException e){
			if (mCtx != null)mCtx.setRollbackOnly();
			throw e;
		}catch(ValidationException e){
			if (mCtx != null)mCtx.setRollbackOnly();
			throw e;
		} catch (ConfigException e) {
			if (mCtx != null)mCtx.setRollbackOnly();
			throw ApplicationException.getOne(WfGatewayOpsLogic.class,e);
		} catch (CMSException e) {
			if (mCtx != null)mCtx.setRollbackOnly();
			throw ApplicationException.getOne(WfGatewayOpsLogic.class,e);
		} catch (RemoteException e) {
			if (mCtx != null)mCtx.setRollbackOnly();
			throw ApplicationException.getOne(WfGatewayOpsLogic.class,e);
		} finally {
			ContextLogger.popContext();
		}
	}
	
	// Runs the deployment job for the given stage and returns the client's result string. Failures
	// are not thrown: the transaction is marked rollback-only, and the exception's toString is
	// logged at info level and then returned. A caller must inspect the returned text to tell
	// success from failure.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String executeDeploymentJob(String payloadId,
						String jobId,
						String stageName)
						throws ApplicationException{
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("executeDeploymentJob(String payloadId,String jobId,String stageName)");
			DebugUtil.logParam(log, "executeDeploymentJob", "payloadId", payloadId);
			DebugUtil.logParam(log, "executeDeploymentJob", "jobId", jobId);
			DebugUtil.logParam(log, "executeDeploymentJob", "stageName", stageName);
		}
		
		String results = null;
		try{
			usePayload(payloadId);
			results = WfDeploymentClient.executeJob(jobId, stageName);
		} catch(Exception ex){			
			// Rollback is requested even though the method then returns normally, because a normal
			// return would otherwise let the container commit the transaction.
			if (mCtx != null)mCtx.setRollbackOnly();
			results = ex.toString();
			MsgObject msg = ServerLogicJobMsg.getMsgObject("9",results);
			if (log.isInfoEnabled())
				log.info(msg);
			// Returning from inside the catch still runs the finally block, so the logging context
			// is popped on this path as well.
			return results;
		} finally {
			ContextLogger.popContext();
		}	
		return results;
	}
	
	// Follows the same error contract as executeDeploymentJob. The client call returns nothing
	// here, so success returns the empty string held in results, and any non-empty return is the
	// text of a failure.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String cancelDeploymentJob(String payloadId,
						String jobId)
						throws ApplicationException{
		
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("cancelDeploymentJob(String payloadId,String jobId)");
			DebugUtil.logParam(log, "cancelDeploymentJob", "payloadId", payloadId);
			DebugUtil.logParam(log, "cancelDeploymentJob", "jobId", jobId);
		}
		String results = EMPTY_STRING;
		try{
			usePayload(payloadId);
			WfDeploymentClient.cancelJob(jobId);
			
		} catch(Exception ex){			
			if (mCtx != null)mCtx.setRollbackOnly();
			results = ex.toString();
			MsgObject msg = ServerLogicJobMsg.getMsgObject("9",results);
			if (log.isInfoEnabled())
				log.info(msg);
			return results;
		} finally {
			ContextLogger.popContext();
		}	
		return results;
	}
	
	// Completes the job through the client, using the same contract: an empty string on success,
	// or the exception text after the transaction is marked rollback-only.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String completeDeploymentJob(String payloadId,
						String jobId)
						throws ApplicationException{
		
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("completeDeploymentJob(String payloadId,String jobId)");
			DebugUtil.logParam(log, "completeDeploymentJob", "payloadId", payloadId);
			DebugUtil.logParam(log, "completeDeploymentJob", "jobId", jobId);
		}
		String results = EMPTY_STRING;
		try{
			usePayload(payloadId);
			WfDeploymentClient.completeJob(jobId);
			
		} catch(Exception ex){			
			if (mCtx != null)mCtx.setRollbackOnly();
			results = ex.toString();
			MsgObject msg = ServerLogicJobMsg.getMsgObject("9",results);
			if (log.isInfoEnabled())
				log.info(msg);
			return results;
		} finally {
			ContextLogger.popContext();
		}	
		return results;
	}

	// Undoes the job for the named stage through the client, using the same contract: an empty
	// string on success, or the exception text after rollback is marked.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String undoDeploymentJob(String payloadId,
						String jobId,
						String stageName)
						throws ApplicationException{
		
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("undoDeploymentJob(String payloadId,String jobId,String stageName)");
			DebugUtil.logParam(log, "undoDeploymentJob", "payloadId", payloadId);
			DebugUtil.logParam(log, "undoDeploymentJob", "jobId", jobId);
			DebugUtil.logParam(log, "undoDeploymentJob", "stageName", stageName);
		}
		String results = EMPTY_STRING;
		try{
			usePayload(payloadId);			
			WfDeploymentClient.undoJob(jobId, stageName);
			
		} catch(Exception ex){			
			if (mCtx != null)mCtx.setRollbackOnly();
			results = ex.toString();
			MsgObject msg = ServerLogicJobMsg.getMsgObject("9",results);
			if (log.isInfoEnabled())
				log.info(msg);
			return results;
		} finally {
			ContextLogger.popContext();
		}	
		return results;

	}
	
	// Releases the job through the client, using the same contract: an empty string on success, or
	// the exception text after rollback is marked.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String releaseDeploymentJob(String payloadId,
						String jobId)
						throws ApplicationException{
		
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("releaseDeploymentJob(String payloadId,String jobId)");
			DebugUtil.logParam(log, "releaseDeploymentJob", "payloadId", payloadId);
			DebugUtil.logParam(log, "releaseDeploymentJob", "jobId", jobId);
		}
		String results = EMPTY_STRING;
		try{
			usePayload(payloadId);	
			WfDeploymentClient.releaseJob(jobId);
	
		} catch(Exception ex){			
			if (mCtx != null)mCtx.setRollbackOnly();
			results = ex.toString();
			MsgObject msg = ServerLogicJobMsg.getMsgObject("9",results);
			if (log.isInfoEnabled())
				log.info(msg);
			return results;
		} finally {
			ContextLogger.popContext();
		}			
		return results;
	}
	
	// Acts on a site rather than a payload. The site id and age threshold go straight to the
	// client, which selects the jobs to release; this method neither checks nor converts either
	// value. It returns an empty string on success, or the exception text after marking
	// rollback-only.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String releaseSiteDeploymentJobs(String siteId,
						int ageInMinutes)
						throws ApplicationException{
		
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("releaseSiteDeploymentJobs(String siteId,int ageInMinutes)");
			DebugUtil.logParam(log, "releaseSiteDeploymentJobs", "siteId", siteId);
			DebugUtil.logParam(log, "releaseSiteDeploymentJobs", "ageInMinutes", ageInMinutes);
		}
		String results = EMPTY_STRING;
		try{
			WfDeploymentClient.releaseSiteJobs(siteId, ageInMinutes);
	
		} catch(Exception ex){			
			if (mCtx != null) mCtx.setRollbackOnly();
			results = ex.toString();
			MsgObject msg = ServerLogicJobMsg.getMsgObject("9",results);
			if (log.isInfoEnabled())
				log.info(msg);
			return results;
		} finally {
			ContextLogger.popContext();
		}			
		return results;
	}

	// Collects the payload's content ids and hands them, with the decoded inputs, to the client's
	// automatic job for the named site and action. Two early returns skip the client: a payload
	// that is not found returns a failure message, and an empty payload returns the empty string.
	// Neither early return marks the transaction rollback-only, and other failures follow the
	// return-the-exception-text contract.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String autoDeploymentJob(String payloadId,
									String siteName, 
									String action,
									String inputs,
									String listDelimiter,
									String pairDelimiter)
					throws ApplicationException{
		
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("autoDeploymentJob(String payloadId,String siteName,String action,String inputs,String listDelimiter,String pairDelimiter)");
			DebugUtil.logParam(log, "autoDeploymentJob", "payloadId", payloadId);
			DebugUtil.logParam(log, "autoDeploymentJob", "siteName", siteName);
			DebugUtil.logParam(log, "autoDeploymentJob", "action", action);
			DebugUtil.logParam(log, "autoDeploymentJob", "inputs", inputs);
			DebugUtil.logParam(log, "autoDeploymentJob", "listDelimiter", listDelimiter);
			DebugUtil.logParam(log, "autoDeploymentJob", "pairDelimiter", pairDelimiter);
		}
	
		String results = EMPTY_STRING;
		try{
		
			WfPayload payload = getPayload(payloadId);
			
			if(payload == null) {
				results = "autoDeploymentJob failed, payload not found for Id: " + payloadId;
				if (log.isDebugEnabled()) {
					log.debug(results);
				}
				return results;
			}
			
			Map map = payload.getContent("/");
			Set set = map.keySet();
		
			// An empty payload is reported just like a success: the empty results string is
			// returned, and only a debug line records that nothing was sent.
			if(set.size() == 0) {
				if (log.isDebugEnabled()) {
					log.debug("autoDeploymentJob aborted. There were no content items in payload.");
				}
				return results;
			}
			
			// Each content key becomes an ObjectId, and the list keeps the content map's key
			// iteration order.
			ArrayList<ObjectId> contentList = new ArrayList<ObjectId>(set.size());
			Iterator it = set.iterator();
			while(it.hasNext()){
				String managementId = it.next().toString();
				contentList.add(new ObjectId(managementId));
			}
			
			// Decoding uses the two delimiters supplied by the caller. It happens only after the
			// payload checks, so a missing or empty payload never reaches it.
			Map inputsMap = WfProcessData.decode(inputs, 
												listDelimiter, 
												pairDelimiter);
			
			WfDeploymentClient.autoJob(siteName,
										action,
										contentList,
										inputsMap);
	
		} catch(Exception ex){			
			if (mCtx != null)mCtx.setRollbackOnly();
			results = ex.toString();
			MsgObject msg = ServerLogicJobMsg.getMsgObject("9",results);
			if (log.isInfoEnabled())
				log.info(msg);
			return results;
		} finally {
			ContextLogger.popContext();
		}			
		return results;
	}
	
	// Convenience overload with no inputs: it passes null for the inputs and both delimiters.
	// Because this is a plain call on this instance, the inner method shares this transaction and
	// nests its own logging context inside this one, and its failure strings come back as this
	// method's return value.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String autoDeploymentJob(String payloadId,
			String siteName, 
			String action)
			throws ApplicationException{
			
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("autoDeploymentJob(String payloadId,String siteName,String action)");
			DebugUtil.logParam(log, "autoDeploymentJob", "payloadId", payloadId);
			DebugUtil.logParam(log, "autoDeploymentJob", "siteName", siteName);
			DebugUtil.logParam(log, "autoDeploymentJob", "action", action);
		}
		
		try { 
			return autoDeploymentJob(payloadId, siteName, action, null, null, null);
		} catch(ApplicationException e){
			if (mCtx != null)mCtx.setRollbackOnly();
			throw e;
		} finally {
			ContextLogger.popContext();
		}
	}

	// Delegates to WfGatewayUtil and wraps any exception, checked or not, in ApplicationException.
	// It has no transaction attribute, so the class default SUPPORTS applies, and it does not mark
	// rollback on failure.
	public String encodeInputs(String payloadId, 
							   String inputs,
							   String listDelimiter,
							   String pairDelimiter)
						throws ApplicationException{
	
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("encodeInputs(String payloadId,String inputs,String listDelimiter,String pairDelimiter)");
			DebugUtil.logParam(log, "encodeInputs", "payloadId", payloadId);
			DebugUtil.logParam(log, "encodeInputs", "inputs", inputs);
			DebugUtil.logParam(log, "encodeInputs", "listDelimiter", listDelimiter);
			DebugUtil.logParam(log, "encodeInputs", "pairDelimiter", pairDelimiter);
		}
	
		try {
			return WfGatewayUtil.encodeInputs(payloadId, 
												  inputs,
												  listDelimiter,
												  pairDelimiter);
		} catch (Exception e) {
			throw ApplicationException.getOne(WfGatewayOpsLogic.class,e);
		} finally {
			ContextLogger.popContext();
		}
	}

	// Delegates the lookup to WfGatewayUtil and wraps any failure in ApplicationException. Like
	// encodeInputs, it runs under the class default SUPPORTS and does not request rollback.
	public String getUniqueSiteAssociation(String payloadId)
					throws ApplicationException{

		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getUniqueSiteAssociation(String payloadId)");
			DebugUtil.logParam(log, "getUniqueSiteAssociation", "payloadId", payloadId);
		}

		try{
			return WfGatewayUtil.getUniqueSiteAssociation(payloadId);
		} catch (Exception e){
			throw ApplicationException.getOne(WfGatewayOpsLogic.class,e);
		} finally {
			ContextLogger.popContext();
		}
	}

	// Passes all six arguments unchanged to WfGatewayUtil.enlist. Unlike the deployment methods,
	// it throws on failure: any exception marks the transaction rollback-only and is wrapped in
	// ApplicationException.
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void enlist(String payloadId, 
					String site,
					String stage,
					Date time,
					String jobType,
					String enlister)
					throws ApplicationException{
	
		
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("enlist(String payloadId,String site,String stage,Date time,String jobType,String enlister)");
			DebugUtil.logParam(log, "enlist", "payloadId", payloadId);
			DebugUtil.logParam(log, "enlist", "site", site);
			DebugUtil.logParam(log, "enlist", "stage", stage);
			DebugUtil.logParam(log, "enlist", "time", time);
			DebugUtil.logParam(log, "enlist", "jobType", jobType);
			DebugUtil.logParam(log, "enlist", "enlister", enlister);
		}
	
		try{
			WfGatewayUtil.enlist(payloadId, site, stage, time, jobType, enlister);
	   	} catch (Exception e) {
			if (mCtx != null)mCtx.setRollbackOnly();
			throw ApplicationException.getOne(WfGatewayOpsLogic.class,e);
	    }finally {
			ContextLogger.popContext();
		}
	}

	// Evaluates an XPath expression against an XML view of the payload's workflow process and
	// returns the result as a string. The view is rebuilt on every call, so each query re-reads
	// the process and its managed objects. Any failure in lookup, DOM building or evaluation is
	// logged only at debug level and yields null, so no exception reaches the caller. For example,
	// "/process/properties/name" returns the process name.
	public String getXPath(String payloadId, 
						String xpath, 
						boolean topRelationOnly)
						throws ApplicationException{
		
		ContextLogger.pushContext(getLoggingContext());
		if (log.isDebugEnabled()) {
			log.debug("getXPath(String payloadId,String xpath,boolean topRelationOnly)");
			DebugUtil.logParam(log, "getXPath", "payloadId", payloadId);
			DebugUtil.logParam(log, "getXPath", "xpath", xpath);
			DebugUtil.logParam(log, "getXPath", "topRelationOnly", topRelationOnly);
		}
		
		String result = null;
		
		try{
			XPathTask xpathTask = new XPathTask(payloadId, topRelationOnly);
		
			result = xpathTask.evalXPathExpr(xpath);
			
		} catch (Exception e) {
			if (log.isDebugEnabled())
				log.debug("getXPath exception",e);
		} finally {
			ContextLogger.popContext();
		}
		
		if (log.isDebugEnabled()) {
			log.debug("getXPath(payloadId=" + payloadId + 
							", xpath=" + xpath + 
							", topRelationOnly=" + topRelationOnly + 
							") returns " + result);
		}
		
		return result;
	}	
		
	/*
	 * Builds an XML document describing the workflow process and its payload
	 * and evaluates XPath expressions against it.
	 */
	private static class XPathTask {
		
		/**
		 * Root of the view, shaped as process with properties, inputs and payload children; the
		 * constructor fills it and evalXPathExpr only reads it.
		 */
		private Document document = null;
		/**
		 * The factory and builder are kept as fields so parseString can reuse the configured
		 * parser, both for the fixed skeleton and for each managed object's XML. parseString
		 * therefore works only after the constructor has set parser.
		 */
		DocumentBuilderFactory dbf = null;
		DocumentBuilder parser = null;
		
		/**
		 * Parses the whole string as one XML document through the shared builder; malformed XML
		 * raises an exception that aborts the constructor.
		 */
		public Document parseString (String string) throws Exception {

			Document d  = null;
		
			java.io.StringReader stringReader = new java.io.StringReader(string);
			d = parser.parse (new InputSource(stringReader));

			return d;
		}

		/**
		 * Builds the whole view up front. It finds the payload, follows the payload bundle to the
		 * owning process, then fills the properties, inputs and payload sections in that order.
		 * Any exception leaves the task unbuilt and propagates to getXPath. In the finally block,
		 * remove is called on the process input data whatever the outcome, and any failure from
		 * that call is ignored.
		 */
		public XPathTask(String payloadId, boolean topRelationOnly) throws Exception{
			
			WfProcess process = null;
			IProcessData inputs = null;
			WfPayload payload = null;
			
			try { 
				
				CMS cmsOps = ConfigUtil.getCMS();
				WfOps wfOps = ConfigUtil.getWfOps();
				
				payload = (WfPayload)cmsOps.findObjectById(new ObjectId(payloadId));
				
				// Only the process id flag is set, so the payload bundle is asked for just that
				// field.
				WfPayloadBundleFlags bundleFlags = new WfPayloadBundleFlags();
				bundleFlags.setProcessId();
				WfPayloadBundle bundle = (WfPayloadBundle)payload.getBundle(bundleFlags);
				WfId wfId = bundle.getProcessId();
				process = wfOps.getProcess(wfId);
				inputs = process.getInputProcessData();
				
								
				// Create the DOM document
				dbf = DocumentBuilderFactory.newInstance();
				// Turning off external general and parameter entities stops the parser from
				// resolving external entity references in any XML it reads, including each managed
				// object's toXML output.
				dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
				dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				parser = dbf.newDocumentBuilder();
				document = parseString("<process>"
									   +"<properties/>"
									   +"<inputs/>"
									   +"<payload/>"
									   +"</process>");

				// Obtain the properties information
				WfId processId = null;
				String processName = null;
				String requesterName = null;
				java.util.Date startTime = null;
				java.util.Date timeoutTime = null;
				WfPriority priority = null;
				
				// The flags choose which process fields the bundle loads. Each has-check below
				// reads a field only if the bundle returned it, and otherwise leaves the local
				// variable null.
				WfProcessBundleFlags processFlags = new WfProcessBundleFlags();
				processFlags.setId();
				processFlags.setName();
				processFlags.setStartTime();
				processFlags.setTimeoutTime();
				processFlags.setPriority();
				
				WfProcessBundle processBundle = (WfProcessBundle)process.getBundle(processFlags);
				
				if ( processBundle.hasId() ) {
					processId = processBundle.getId();
				}
								
				if ( processBundle.hasName() ) {
					processName = processBundle.getName();
				} 
				
				if ( processBundle.hasStartTime() ) {
					startTime = processBundle.getStartTime();
				} 
				
				if ( processBundle.hasTimeoutTime() ) {
					timeoutTime = processBundle.getTimeoutTime();
				} 
				
				if ( processBundle.hasPriority() ) {
					priority = processBundle.getPriority();
				} 
				
				// The requester is not among the bundle flags, so its name is read from the
				// process directly.
				requesterName = process.getRequester().getName();
				
				// The skeleton has exactly one properties element, so item(0) is that element; the
				// same holds for the inputs and payload lookups below.
				Node propertiesElement = document.getElementsByTagName("properties").item(0);
								
				// Add id
				Element propertyId = document.createElement("id");
				Node propertyIdText = document.createTextNode(processId.getId());
				propertyId.appendChild(propertyIdText);
				propertiesElement.appendChild(propertyId);
				
				// Add name
				Element propertyName = document.createElement("name");
				Node propertyNameText = document.createTextNode(processName);
				propertyName.appendChild(propertyNameText);
				propertiesElement.appendChild(propertyName);
				
				// Add startTime
				Element propertyStartTime = document.createElement("startTime");
				Node propertyStartTimeText = document.createTextNode(startTime.toString());
				propertyStartTime.appendChild(propertyStartTimeText);
				propertiesElement.appendChild(propertyStartTime);
				
				// Add timeoutTime
				Element propertyTimeoutTime = document.createElement("timeoutTime");
				Node propertyTimeoutTimeText = document.createTextNode(timeoutTime != null ? timeoutTime.toString() : null);
				propertyTimeoutTime.appendChild(propertyTimeoutTimeText);
				propertiesElement.appendChild(propertyTimeoutTime);
				
				// Add priority
				Element propertyPriority = document.createElement("priority");
				Node propertyPriorityText = document.createTextNode(priority != null ? priority.toString() : null);
				propertyPriority.appendChild(propertyPriorityText);
				propertiesElement.appendChild(propertyPriority);
				
				// Add requester
				Element propertyRequester = document.createElement("requester");
				Node propertyRequesterText = document.createTextNode(requesterName);
				propertyRequester.appendChild(propertyRequesterText);
				propertiesElement.appendChild(propertyRequester);
				
				// Adding Inputs
				Node inputsElement = document.getElementsByTagName("inputs").item(0);
			
				// Each process input becomes an element named after the input, with the value's
				// toString as its text; for example, an input named region with value north
				// becomes a region element containing north. An input name that is not a legal XML
				// element name makes createElement throw, which fails the whole view and makes
				// getXPath return null.
				String[] names = inputs.getNames();

				for ( int i=0;i<names.length;i++ ) {
					String name = names[i];
					Object value = inputs.get(name);

					Element input = document.createElement(name);
					Node inputText = document.createTextNode(value.toString());
					
					input.appendChild(inputText);		
					inputsElement.appendChild(input);
				}
				
				// Adding Payload
				Node payloadElement = document.getElementsByTagName("payload").item(0);
			
				// The payload's content keys are turned into managed-object references so that all
				// the objects are fetched in one lookup.
				Map map = payload.getContent("/");
				Set set = map.keySet();
				Iterator iter = set.iterator();
				List<ManagedObjectVCMRef> idList = new ArrayList<ManagedObjectVCMRef>();
				
				while(iter.hasNext()){
					String managementId = iter.next().toString();
					ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(managementId);
					idList.add(vcmRef);
				}

				RequestParameters requestParameters = new RequestParameters();
				requestParameters.setTopRelationOnly(topRelationOnly);
				// The zero-length array only fixes the element type of the array that toArray
				// returns.
				ManagedObjectVCMRef[] dummy = new ManagedObjectVCMRef[0];
				// topRelationOnly reaches the lookup through the request parameters, and one item
				// element is built for each managed object the lookup returns.
				IPagingList iPagingList = ManagedObject.findByContentManagementIds(idList.toArray(dummy), requestParameters);
				List list = iPagingList.asList();
				iter = list.iterator();

				while (iter.hasNext()){
					ManagedObject mo = (ManagedObject)iter.next();

					String xml = mo.toXML();

					// The object's own XML is parsed into a separate document, and its root is
					// imported into the view further down.
					Document itemXML = parseString(xml);
										
					// Each item is tagged with its content management id, so an expression such as
					// /process/payload/item[@id='X']/VignCreator selects data for one object.
					Element item = document.createElement("item");
					item.setAttribute("id", mo.getContentManagementId().toString());
					
					// System metadata is fetched with one extra call per object. The nine Vign
					// elements built below are appended before the object's own XML, so they are
					// the item's first children.
					ManagedObjectSystemMetadata moSMD = ContentManagementOps.getManagedObjectSystemMetadata(mo.getContentManagementId());
					
					// Add the first system metadata property: VignCreationTime
					Element vgnCreationTime = document.createElement("VignCreationTime");
					java.util.Date creationTime = moSMD.getCreationTime();
					Node textVal = document.createTextNode(creationTime != null ? creationTime.toString() : null);
					vgnCreationTime.appendChild( textVal );
					// Add this Node to the Parent Node
					item.appendChild(vgnCreationTime );
					
					// Add the second system metadata property: VignCreator
					Element vgnCreator = document.createElement("VignCreator");
					textVal = document.createTextNode(moSMD.getCreator());
					vgnCreator.appendChild( textVal );
					// Add this Node to the Parent Node
					item.appendChild(vgnCreator );
					
					// Add the third system metadata property: VignStatus
					Element vgnStatus = document.createElement("VignStatus");
					textVal = document.createTextNode(mo.getManagedObjectStatus().toString());
					vgnStatus.appendChild( textVal );
					item.appendChild(vgnStatus );

					// Add the fourth system metadata property: VignLastModComment
					Element vgnLastModComment = document.createElement("VignLastModComment");
					textVal = document.createTextNode(moSMD.getLastModComment());
					vgnLastModComment.appendChild( textVal );
					item.appendChild(vgnLastModComment );
					
					// Add the fifth system metadata property: VignLastModifier
					Element vgnLastModifier = document.createElement("VignLastModifier");
					textVal = document.createTextNode(moSMD.getLastModifier());
					vgnLastModifier.appendChild( textVal );
					item.appendChild(vgnLastModifier );
					
					// Add the sixth system metadata property: VignLastModTime
					Element vgnLastModTime = document.createElement("VignLastModTime");
					java.util.Date lastModTime = moSMD.getLastModTime();
					textVal = document.createTextNode(lastModTime != null ? lastModTime.toString() : null);
					vgnLastModTime.appendChild( textVal );
					item.appendChild(vgnLastModTime );
					
					// Add the seventh system metadata property: VignLockCount
					Element vgnLockCount = document.createElement("VignLockCount");
					// The int lock count is boxed only to obtain its decimal text; for example, 2
					// becomes "2".
					textVal = document.createTextNode((new Integer(moSMD.getLockCount())).toString());
					vgnLockCount.appendChild( textVal );
					item.appendChild(vgnLockCount );
					
					// Add the eighth system metadata property: VignLockOwner
					Element vgnLockOwner = document.createElement("VignLockOwner");
					textVal = document.createTextNode(moSMD.getLockOwner());
					vgnLockOwner.appendChild( textVal );
					item.appendChild(vgnLockOwner );
					
					// Add the ninth system metadata property: VignLockTime
					Element vgnLockTime = document.createElement("VignLockTime");
					java.util.Date lockTime = moSMD.getLockTime();
					textVal = document.createTextNode(lockTime != null ? lockTime.toString() : null);
					vgnLockTime.appendChild( textVal );
					item.appendChild(vgnLockTime );
					
					// importNode with deep set to true copies the parsed root and all its
					// descendants into this document. Appending a node owned by the other document
					// directly would fail with a DOM wrong-document error.
					Node newItemNode = document.importNode(itemXML.getDocumentElement(), true);
					item.appendChild(newItemNode);
					payloadElement.appendChild(item);					
				}				
				
				// The finished view is serialized and logged only when debug logging is enabled,
				// so the serialization cost is paid only in that case.
				if (WfGatewayOpsLogic.log.isDebugEnabled()) {
					OutputFormat formatDebug = new OutputFormat( document, null, true);
					StringWriter dbgWrtr = new StringWriter();
					XMLSerializer dbg = new XMLSerializer( dbgWrtr, formatDebug );
					dbg.serialize(document.getDocumentElement());
					dbgWrtr.flush();
					WfGatewayOpsLogic.log.debug("XPATH XML: " + dbgWrtr.toString());
				}
			} finally {
				try{
					inputs.remove();
				}catch(Exception ignore){}
			}
		}
		
		/**
		 * Evaluates the expression with the document as the context node and converts the result
		 * through XObject.toString; a null result object gives null. The document is not changed,
		 * so this can be called repeatedly on one task.
		 */
		public String evalXPathExpr(String expr) throws Exception{
			
			String result = null;		
			XObject xobj = XPathAPI.eval(document, expr);

			if (xobj != null) result = xobj.toString();
		
			return result;
		}
		
		public String toXML() throws Exception{
	
			OutputFormat formatDebug = new OutputFormat( document, null, true);
			
			StringWriter dbgWrtr = new StringWriter();
			XMLSerializer dbg = new XMLSerializer( dbgWrtr, formatDebug );
			
			if (document.getDocumentElement() != null){
				dbg.serialize(document.getDocumentElement());
				dbgWrtr.flush();
			}
			
			return dbgWrtr.toString();
		}	
	}
	
	/*
	 * Currently does nothing.
	 */
	private void usePayload(String payloadId){
	}
        
	// Looks the id up in the content store and casts the result to a payload. A RemoteException
	// from the lookup is rethrown as CMSException, which callers wrap further. The method is
	// static and uses no bean state.
	private final static WfPayload getPayload(String payloadId) 
		throws CMSException, ConfigException{
		
		try{
			CMS cms = ConfigUtil.getCMS();
			Object o = cms.findObjectById(new ObjectId(payloadId));
			return (WfPayload)o;
		} catch(RemoteException e){
			throw CMSException.getOne(WfGatewayOpsLogic.class,e);
		}
	}

	private String getNextSiteStage(String siteIdStr, String lastJobStageName) 
					throws ApplicationException, 
							AuthorizationException,
							ValidationException{
		
		ArrayList ssadList = dbGetSiteStageNames(siteIdStr);
		int numStages = ssadList.size();

		if (numStages > 0) {
			if (lastJobStageName == null)
				return (String)ssadList.get(0);		// get first stage!
		}
		else {
			MsgObject mo = ClientCommonMsg.getMsgObject("3");
      		throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,WfGatewayOpsLogic.class,mo);
		}

		// Is lastJobStageName valid for this site?
		for (int i=0; i<numStages; i++) {
			// Find the lastJobStageName in the site list
			String stageName = (String)ssadList.get(i);
			if (lastJobStageName.equals(stageName)){
				// Found lastJobStageName in site list!
				// Return next stage if available
				if (i+1 < numStages) {
					return (String)ssadList.get(i+1);	// Found next stage!
				}else {
					return null;	// lastJobStage was at end of list!
				}
			}
		}		
		MsgObject mo = ClientCommonMsg.getMsgObject("1");
      	throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,WfGatewayOpsLogic.class,mo);
	}	

	private void checkSiteStage(String siteId,
			String stageName) 
			throws ApplicationException{
	
		ArrayList ssadList = dbGetSiteStageNames(siteId);
		int numStages = ssadList.size();

		if (numStages == 0) {
			MsgObject mo = ClientCommonMsg.getMsgObject("3");
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,WfGatewayOpsLogic.class,mo);

		}


		// Is stageName valid for this site?
		for (int i=0; i<numStages; i++) {
			// Find the stageName in the site list
			if (stageName.equals((String)ssadList.get(i))){
				// Found stageName in site list!
				return;
			}
		}		
		MsgObject mo = ClientCommonMsg.getMsgObject("1");
		throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER,WfGatewayOpsLogic.class,mo);
	}	


	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public void exportPackage(String jobId)
			throws ApplicationException, ValidationException {
		if (log.isDebugEnabled()) {
			log.debug("exportPackage(String jobId)");
			DebugUtil.logParam(log, "exportPackage", "jobId", jobId);
		}
		MsgObject msg = ServerLogicCommonMsg.getMsgObject("3");
		throw ValidationException.getOne(ASErrorCode.NOT_IMPLEMENTED, null,
				msg, null);
	}

  	private ArrayList dbGetSiteStageNames(String siteIdStr) 
			throws ApplicationException {
		return new ArrayList(Arrays.asList(
				SiteStageAssocDao.getStagesBySite(new SiteRef(siteIdStr))));
	}

  	private String dbGetLastStageName(String jobIdStr) 
	throws ApplicationException{
  		try{
			return JobStageAssocDao.getLastStageName(jobIdStr);
		} catch(java.sql.SQLException ex){
			MsgObject mo = ServerLogicWfGatewayMsg.getMsgObject("5",jobIdStr);
			throw ApplicationException.getOne(WfGatewayOpsLogic.class,mo,ex);
		}
  	}

  	private boolean dbJobStageExists(String jobIdStr, String stageName) 
	throws ApplicationException{
		try{
  			return JobStageAssocDao.bExistsByName(jobIdStr, stageName);
  		} catch(java.sql.SQLException ex){
			MsgObject mo = ServerLogicWfGatewayMsg.getMsgObject("6",jobIdStr, stageName);
			throw ApplicationException.getOne(WfGatewayOpsLogic.class,mo,ex);
		}
  	}
}
