/*
 * Sends an alert email when a deployment job is suspended. consume ignores every event except an
 * AsJobDeploymentEvent of type JOB_SUSPEND, then consumeSuspendEvent builds message "10" from the
 * job and endpoint fields and calls sendEmail. sendEmail picks the recipient through getWfUser,
 * which finds the workflow process whose payload contains the job id and returns its requester's
 * name; when that lookup gives nothing, it falls back to the CMS system user. The email is sent
 * through URISourcedEmailNotifier with a subject and template path. Failures are logged at debug
 * and reported as false, which raises the log level from trace to warn. The listener has no state,
 * and initialize and cleanup do nothing.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfPayloadQuery;
import com.garderen.cms.client.common.WfPayloadWhereClause;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.cms.client.javabean.WfOps;
import com.garderen.cms.client.javabean.WfProcess;
import com.garderen.cms.client.javabean.WfRequester;
import com.garderen.cms.server.wf.URISourcedEmailNotifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.util.Properties;

/**
 * Class that responds to Deployment Events.
 */
public class AsJobDeploymentEventListener implements IEventListener {

    private static final ContextLogger logger = LoggingManager.getContextLogger(AsJobDeploymentEventListener.class);

    /**
     * Consume implementation, handles the suspend AsJobDeploymentEvent
     */
    @Override
    public void consume(AsEvent event) throws ApplicationException, AuthorizationException,
            ValidationException {
        if (event instanceof AsJobDeploymentEvent) { 

            if (logger.isTraceEnabled()) {
                logger.trace("consume " + event.getType());
            }

            // Check whether the incoming event is that of type
	    // Deployment.JobSuspend, then consume this event to send
			// Email. 
            if (event.getType().equals(AsJobDeploymentEvent.JOB_SUSPEND)) {
                consumeSuspendEvent((AsJobDeploymentEvent) event);
            }
        }
    }

    @Override
    public int getPriority() {
        return 1000;
    }

    /**
     * Consume the deployment Suspend AsJobDeplomentEvent. This will check for the
     * job which is Suspended, if Suspend then Send alert email to the requester of the job.
     */
    private void consumeSuspendEvent(AsJobDeploymentEvent event) throws ApplicationException, AuthorizationException, ValidationException{

	// Requires the job id and endpoint id to be set, because both are turned into strings here.
	String[] args = {event.getJobName(), event.getJobId().toString(),
			event.getEpName(), event.getEpId().toString(),
		        event.getReason()};

	MsgObject mo = ServerEventMsg.getMsgObject("10", args);
	// Message "10" is logged either way: at trace level after a successful send, and as a warning
	// when no email could be sent.
	if (sendEmail(event.getJobId(), event.getEpId(), event.getJobName(), event.getEpName(), event.getReason())) {
		//Log only when the mail is sent successfully
		if (logger.isTraceEnabled()) {
			logger.trace(mo);
		}
	}
	else {
	    logger.warn(mo);
	}
	
    }
    

    /**
     * Property names under which the job and endpoint details are passed to the email template.
     */
    static String PROP_JOBID = "jobId";
    static String PROP_EPID  = "epId";
    static String PROP_JOBNAME = "jobName";
    static String PROP_EPNAME = "epName";    
    static String PROP_REASON = "reason";
    
    private boolean  sendEmail(ObjectId jobId, ObjectId epId, String jobName, String epName, String reason){

    	boolean sent = false;
    	try {

    		String user = null;
			user = getWfUser(jobId);
			// With no workflow requester found, the system user receives the email; if that is
			// also null, nothing is sent and false is returned.
			if (user == null) {
    			user = CMSLocalData.getCMSComp().getSystemUser();
    		}
    		if (user == null) return false;
    		

			String[] args = {jobName};
			// The subject is message "11" filled with the job name and localized below.
			MsgObject subject = ServerEventMsg.getMsgObject("11", args);

    		Properties props = new Properties();
            props.setProperty("subject", subject.localize());
            // "type" gives the template page that renders the email body.
            props.setProperty("type",  "/wfemail/jobSuspendEmail.jsp");
            props.setProperty(PROP_JOBID, jobId.toString());
            props.setProperty(PROP_EPID, epId.toString());            
            // Properties rejects null values, so a missing job name, endpoint name or reason
            // throws; the catch below then turns that into false.
            props.setProperty(PROP_JOBNAME, jobName);            
            props.setProperty(PROP_EPNAME, epName);
            props.setProperty(PROP_REASON, reason);
            
    		
    		URISourcedEmailNotifier mail =
    			new  URISourcedEmailNotifier();

    		mail.sendEmail(user, props);
    		// Set only after sendEmail returns, so any exception before or during sending leaves
    		// the result false.
    		sent = true;

    	}
    	catch (Exception e) {
			logger.debug(this, e);
    	}
    	return sent;
    
    }
    
    private String  getWfUser(ObjectId jobId){
    	
    	QueryOps queryOps = null;
    	WfOps wfOps = null;
    	try {

    		queryOps = ConfigUtil.getCMS().getQueryOps();
    		wfOps = ConfigUtil.getCMS().getWfOps();
    		// where clause so we only have to return the workflow bundles instead of everything
    	    WfPayloadWhereClause clause = new WfPayloadWhereClause();
    	    // Matches workflow payloads whose content is this job, and requests only the process
    	    // id for each match.
    	    clause.checkContent(ObjectQueryOp.EQUAL, jobId);
    	    // return only the processId
    	    WfPayloadBundleFlags flags = new WfPayloadBundleFlags();
    	    flags.setProcessId();
    	    WfPayloadQuery query = new WfPayloadQuery();
    	    query.setReturns(flags);
    	    query.setWhereClause(clause);
    	
    	    int count = queryOps.getObjectCount(query);
    	    // Asks for one more than the counted matches, but only the first returned bundle is
    	    // used.
    	    CMSObjectBundle[] cmsBundle = queryOps.runObjectQuery(query, count + 1);
    		if ( cmsBundle.length > 0) {
    			WfProcessId processId = WfProcessId.getOne(((WfPayloadBundle)cmsBundle[0]).getProcessId());
    			WfProcess process = wfOps.getProcess(processId);
    			WfRequester requester = process.getRequester();
    			String user = requester.getName();
    			return user;
    		}
    	}
    	catch (Exception e) {
    		logger.debug(this, e);
    	}
    	finally {
    	    // queryOps is released whether the lookup succeeded, found nothing or failed; a
    	    // failure while releasing is only logged.
    	    try {
    	        if (queryOps != null) {
                    queryOps.remove();
                }
            } catch (Exception e) {
                logger.debug(this, e);
            }
        }
        // Null is returned when no payload matches or any step throws, which makes sendEmail fall
        // back to the system user.
        return null;

    }
   
    /**
     * Initializes the Listener
     */
    @Override
    public void initialize() throws ApplicationException, AuthorizationException, ValidationException {
    }

    /**
     * This method is called when the system is about to shutdown
     */
    @Override
    public void cleanup() throws ApplicationException,AuthorizationException,ValidationException {
    }

}
