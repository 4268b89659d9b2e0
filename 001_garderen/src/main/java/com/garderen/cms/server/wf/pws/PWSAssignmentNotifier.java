/*
 * Builds an audit event saying a task was offered to a user, and issues it. notify looks up the
 * activity instance by task ID, then its root process instance, then that instance's process
 * definition. It fills an ACTIVITY_ASSIGNMENT_OFFERED bundle from all three and passes it to
 * WfEvent.issue. Lookups go through ops objects created from the CMS server home factory and
 * through the inherited PWS() accessor.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.cms.client.common.WfActivityCategory;
import com.garderen.cms.client.common.WfAssignmentEventAuditBundle;
import com.garderen.cms.client.common.WfEventType;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.common.WfEvent;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.processengine.ActivityInstPK;
import com.garderen.pws.client.processengine.IActivityInstOps;
import com.garderen.pws.client.processengine.IProcessDef;
import com.garderen.pws.client.processengine.IProcessInstOps;
import com.garderen.pws.client.processengine.ProcessInstPK;
import com.garderen.pws.client.workflow.ITaskNotifier;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;

import java.util.Date;

public class PWSAssignmentNotifier extends PWS implements ITaskNotifier {

	/**
	 * Class-wide logger, used for the optional info message and for failures.
	 */
	private static final ContextLogger log = LoggingManager.getContextLogger( PWSAssignmentNotifier.class );
	
	public void notify(String taskID, String userName) 
	{
		
		// Any exception, from a lookup or from issuing the event, is logged and ends the method with
		// no event.
		try 
		{
			IHomeFactory factory = CMSServerHomeFactory.getInstance();
			IActivityInstOps activityInstOps = (IActivityInstOps)OpsFactory.create( IActivityInstOps.class, factory );
			IProcessInstOps processInstOps = (IProcessInstOps)OpsFactory.create( IProcessInstOps.class, factory );
			// The lookups must run in this order: the activity key yields the root process ID, and
			// the process key yields the definition.
			ActivityInstPK activityInstPK = PWS().getActivityInstanceByID( taskID );

			ProcessInstPK processInstPK = PWS().getProcessInstanceByID( activityInstOps.getRootProcessID(activityInstPK) );		
			IProcessDef definition = PWS().getProcessDefinitionByID( processInstOps.getDefinition(processInstPK).getID() );	
			
			WfAssignmentEventAuditBundle event = new WfAssignmentEventAuditBundle();
			event.setEventType(WfEventType.ACTIVITY_ASSIGNMENT_OFFERED);
			event.setTimestamp(new Date());
			
			// Only the requester property is asked for, and the same key is then read back from
			// the returned properties.
			event.setRequesterName(processInstOps.getProperties(processInstPK, new String[]{"com.garderen.cms.wf.requester"}).getProperty("com.garderen.cms.wf.requester"));
			
			event.setProcessId(new WfId(processInstPK.toString()));
			event.setProcessName(processInstOps.getInstanceName(processInstPK));
			event.setProcessMgrId(new WfId(definition.getID()));
			event.setProcessMgrName(definition.getName());
			// The definition ID is used both as the process manager's ID and as its version.
			event.setProcessMgrVersion(definition.getID());
			event.setTimeoutTime(activityInstOps.getEffectiveTimeoutTime(activityInstPK));
			event.setActivityCategory(WfActivityCategory.MANUAL);
			event.setActivityId(new WfId(taskID));
			event.setActivityName(activityInstOps.getName(activityInstPK));
			// The user name serves as both the new resource's ID and its display name.
			event.setNewResourceId(new WfId(userName));
			event.setNewResourceName(userName);
			
			WfEvent.issue(event);
        	
			// The message object is built only when info logging is on, so that work is skipped
			// otherwise.
			if(log.isInfoEnabled()) {
				MsgObject mo = SWfPWSMsg.getMsgObject("61", 
													  event.getActivityName(), 
													  event.getActivityId(), 
													  event.getNewResourceName());
				log.info(mo);
			}
        	
        	

		} catch (Exception e) {
			// The task ID goes into the error text so that a failed notification can be matched to
			// its task.
			log.error("Failed to issue assignment event for task " + taskID, e);
		}
		

	}

}
