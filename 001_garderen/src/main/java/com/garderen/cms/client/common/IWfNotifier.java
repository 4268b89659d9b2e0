package com.garderen.cms.client.common;

import java.util.Properties;

/**
 * A notifier provides a way to send the notification to the Web Site Manager(WSM) about the
 * occurence of the workflow event. 
 */
public interface IWfNotifier
{
	/**
	 * Receive the notification of the assignment event.
	 * @param wfAssignmentEventAuditBundle - Assignment event audit bundle
	 * @param distributorProperties - Properties required by the notifier to send notification.
	 */
	public void assignment(
		WfAssignmentEventAuditBundle wfAssignmentEventAuditBundle,
		Properties distributorProperties);
		
	/**
	 * Receive the notification of the completion event.
	 * @param wfStateEventAuditBundle - Workflow state event audit bundle.
	 * @param distributorProperties - Properties required by the notifier to send notification.
	 */
	public void completion(
		WfStateEventAuditBundle wfStateEventAuditBundle, Properties distributorProperties);
	
	/**
	 * Receive the notification of the escalation event.
	 * @param wfEscalationEventAuditBundle - Workflow escalation event audit bundle.
	 * @param distributorProperties - Properties required by the notifier to send notification.
	 */
	public void escalation(
		WfEscalationEventAuditBundle wfEscalationEventAuditBundle, Properties distributorProperties);
}
