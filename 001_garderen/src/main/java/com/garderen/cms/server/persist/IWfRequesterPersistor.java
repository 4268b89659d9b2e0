package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfProcessId;

/**
 * Persistence contract for a workflow requester. receiveEvent records one audit bundle per call.
 * Like getProcesses, a failure throws CMSException and is documented to leave the requester state
 * unchanged.
 */
public interface IWfRequesterPersistor extends IWfEntityPersistor {

  // Accessor methods for the "name" column
  
  /**
   * Gets the name of the requester.
   *
   * @throws  CMSException
   *            The operation failed and the process model element state is unchanged.
   * @return The name of the requester.
   */
  String getName() throws CMSException;

  /**
   * Gets a set of process IDs.
   *
   * @throws  CMSException
   *            The operation failed and the requester state is unchanged.
   * @return The set of process IDs.
   */
  WfProcessId[] getProcesses() throws CMSException;
  
  /**
   * Records the occurrence of an event described by an audit item.
   *
   * @param auditItem The audit bundle.
   * @throws  CMSException
   *            The operation failed and the requester state is unchanged.
   */
  void receiveEvent(WfEventAuditBundle auditItem)
    throws CMSException;
}
