/*
 * Handles job suspend events by logging a localized message and emailing the suspended job's
 * workflow requester. consume passes only AsJobDeploymentEvent instances whose type is
 * "Deployment.JobSuspend" to consumeSuspendEvent. That method asks sendEmail to mail the requester
 * and logs the message at debug if the send succeeded, or at warn if it did not. sendEmail gets
 * the recipient from getWfUser, which looks up the workflow payload holding the job id and reads
 * the requester of its process, and falls back to the CMS system user. Lookup and send failures
 * are logged at debug and turned into null or false, never thrown.
 */
package com.garderen.as.server.event;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;
import com.garderen.cms.client.common.WfPayloadBundleFlags;
import com.garderen.cms.client.common.WfPayloadQuery;
import com.garderen.cms.client.common.WfPayloadWhereClause;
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
 * Consumer for job deployment events
 */
public class AsJobDeploymentEventListener implements IEventListener
{
    /** ContextLogger for this class */
   private static final ContextLogger logger =
          LoggingManager.getContextLogger(AsJobDeploymentEventListener.class);
   
   /**
    * Consume th e event published from the publisher object
    * @param event Event object that is published
    */
   public void consume(AsEvent event)
      throws ApplicationException, AuthorizationException, ValidationException {

      // Events of any other class pass through with no effect.
      if (event instanceof AsJobDeploymentEvent)
      {
         logger.debug("LOG_BEGIN -- consume");
         // The type is matched by exact string equality, and getType must not return null here or
         // a NullPointerException follows; other job event types are ignored.
         if (event.getType().equals("Deployment.JobSuspend"))
         {
             consumeSuspendEvent((AsJobDeploymentEvent) event);
         }

         logger.debug("LOG_END -- consume");
      }
   }
   
   public int getPriority()
   {
       // A fixed priority of 1000, compared with 500 for the no-op job listener.
       return 1000;
   }
   private void consumeSuspendEvent(AsJobDeploymentEvent event) 
       throws ApplicationException, AuthorizationException, ValidationException
   {
      try
      {
          logger.debug("LOG_BEGIN -- consumeSuspendEvent");
          // The five values fill message "10" in this order; toString is called on the job and
          // endpoint ids, so both must be non-null.
          String[] args = { event.getJobName(), event.getJobId().toString(), event.getEpName(), 
                  event.getEpId().toString(), event.getReason() };
          MsgObject mo = ServerEventMsg.getMsgObject("10", args);
          
          /*
           * If we are able to send a suspend email to 
           * the owner of the job then log the message as
           * debug otherwise log as warn.
           */
          if (sendEmail(event.getJobId(), event.getEpId(), event.getJobName(), event.getEpName(), event.getReason()))
          {
              // The same message is logged either way, and only its level shows whether the owner
              // was emailed.
              logger.debug(mo);
          }
          else
          {
              logger.warn(mo);
          }
          
      }
      finally
      {
          // The finally block logs the end marker even when building the message throws.
          logger.debug("LOG_END -- consumeSuspendEvent");
      }
   }
   
   /**
    * These key names are package-visible and not final, so other code in the package can read them
    * and could reassign them.
    */
   static String PROP_JOBID = "jobId";
   static String PROP_EPID = "epId";
   static String PROP_JOBNAME = "jobName";
   static String PROP_EPNAME = "epName";
   static String PROP_REASON = "reason";

   
   private boolean sendEmail(ObjectId jobId, ObjectId epId, String jobName, String epName, String reason)
   {
       // sent becomes true only after the notifier returns normally, so any exception leaves the
       // result false.
       boolean sent = false;
       try 
       {
           String user = null;
           // getWfUser returns null both when no payload matches and when the lookup fails.
           user = getWfUser(jobId);
           
           // if the job's workflow requester can not be found,
           // fall back to the system user.
           if (user == null)
           {
               user = CMSLocalData.getCMSComp().getSystemUser();
           }
           
           if (user == null)
           {
               // With neither a requester nor a system user there is no recipient, so nothing is
               // sent.
               return false;
           }
           String[] args = { jobName };
           MsgObject subject = ServerEventMsg.getMsgObject("11", args);
           Properties props = new Properties();
           props.setProperty("subject", subject.localize());
           // The notifier gets the localized subject under "subject", the JSP path of the suspend
           // email under "type", and the event fields under the PROP_ keys.
           props.setProperty("type", "/wfemail/jobSuspendEmail.jsp");
           props.setProperty(PROP_JOBID, jobId.toString());
           props.setProperty(PROP_EPID, epId.toString());
           props.setProperty(PROP_JOBNAME, jobName);
           props.setProperty(PROP_EPNAME, epName);
           // Properties.setProperty throws NullPointerException on a null value, so a null job
           // name, endpoint name or reason lands in the catch and the method returns false.
           props.setProperty(PROP_REASON, reason);
           URISourcedEmailNotifier mail = new URISourcedEmailNotifier();
           mail.sendEmail(user, props);
           sent = true;
       }
       catch (Exception e) 
       {
           // The failure is logged only at debug; the caller then logs the suspend message at
           // warn.
           logger.debug(this, e);
       }
       return sent;
   }
   
    /**
     * Gets the workflow requester from Workflow's WFPayload object.
     * @param jobId job id to be used to find the workflow requester
     * @return the requester's name, or null if none was found.
     */
    private String getWfUser(ObjectId jobId) 
    {
        QueryOps queryOps = null;
        WfOps wfOps = null;
        try 
        {
            queryOps = ConfigUtil.getCMS().getQueryOps();
            wfOps = ConfigUtil.getCMS().getWfOps();
            
            
            // We need to use the WfOps to try and get the appropriate
            // WfProcess object for the job.
            WfPayloadWhereClause clause = new WfPayloadWhereClause();
            // The clause matches payloads whose content equals the job id, and the flags request
            // only the process id in the returned bundles.
            clause.checkContent(ObjectQueryOp.EQUAL, jobId);
            WfPayloadBundleFlags flags = new WfPayloadBundleFlags();
            flags.setProcessId();
            WfPayloadQuery query = new WfPayloadQuery();
            query.setReturns(flags);
            query.setWhereClause(clause);
            int count = queryOps.getObjectCount(query);
            // The query is counted first, and count plus one is passed as the second argument; for
            // example, 2 matching payloads give a call with 3.
            CMSObjectBundle[] cmsBundle = queryOps.runObjectQuery(query, count + 1);
                    
            // No payload means no workflow for this job, and null makes the caller fall back to
            // the system user.
            if(cmsBundle.length <= 0)
            {
                return null;
            }
            // When several payloads match, only the first is used, and the cast assumes a payload
            // query returns WfPayloadBundle entries.
            WfId processId = ((WfPayloadBundle)cmsBundle[0]).getProcessId();
            WfProcess process = wfOps.getProcess(processId);
            // A null process or requester throws here; the catch turns that into a null user.
            WfRequester requester = process.getRequester();
            String user = requester.getName();
            return user;
        } 
        catch (Exception e) 
        {
            logger.debug(this, e);
            return null;
        }
        finally
        {
            try
            {
                // queryOps is still null if getting the CMS or its query ops failed; an error
                // while removing it is logged and does not change the returned user.
                if (queryOps != null)
                {
                   queryOps.remove();
                }
                
            }
            catch (Exception e) 
            {
                logger.debug(this, e);
            }
        }
    }
    
   /**
    * clean up
    */
   public void cleanup()
      throws ApplicationException, AuthorizationException, ValidationException {
   }
   /**
    * initialize 
    */
   public void initialize()
      throws ApplicationException, AuthorizationException, ValidationException {
   }

}
