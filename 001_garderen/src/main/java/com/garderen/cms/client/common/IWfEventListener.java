package com.garderen.cms.client.common;

/** Interface for listening to workflow events. */
public interface IWfEventListener
{
	/**
	 * Callback to receive the workflow event.
	 * @param wfEventAuditBundle The workflow event that occurred.
	 */
	public void receiveEvent(WfEventAuditBundle wfEventAuditBundle);
}
