/*
 * Declares the remote operations shared by workflow execution objects: changing run state (resume,
 * suspend, terminate, proceed), reading and replacing input and output process data, setting
 * priority and timeout, and reading audit history. Every method can throw CMSException or
 * RemoteException, so callers must handle a remote failure on each call. IWfProcess extends this
 * interface and redeclares several of these operations with the same signatures.
 */
package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;

import java.rmi.RemoteException;
import java.util.Date;

public interface IWfExecutionObject extends IWfEntity {
  public static final String JNDI_NAME = "vignette.ejb.cms.WfExecutionObject";

  /**
   * Name and description limits for execution objects. Process managers allow names of up to 255
   * characters, but execution objects allow only 80.
   */
  public static final int MAX_NAME_LENGTH = 80;

  public static final int MAX_DESCRIPTION_LENGTH = 255;

  public void resume() throws CMSException, RemoteException;

  public void suspend() throws CMSException, RemoteException;

  public void terminate() throws CMSException, RemoteException;

  public void proceed() throws CMSException, RemoteException;

  /**
   * getValidStates returns the WfState values the implementation reports as valid for this object.
   */
  public WfState[] getValidStates() throws CMSException, RemoteException;

  public IProcessData getInputProcessData() throws CMSException, RemoteException;

  public IProcessData getOutputProcessData() throws CMSException, RemoteException;

  public IProcessDataInfo getInputProcessDataInfo(boolean p0) throws CMSException,
      RemoteException;

  public IProcessDataInfo getOutputProcessDataInfo(boolean p0) throws CMSException,
      RemoteException;

  /**
   * The read-only checks sit beside the setters for input and output process data. The interface
   * itself does not make a caller check them first.
   */
  public boolean isInputReadOnly() throws CMSException, RemoteException;

  public void setInputProcessData(IProcessData p0) throws CMSException, RemoteException;

  public boolean isOutputReadOnly() throws CMSException, RemoteException;

  public void setOutputProcessData(IProcessData p0) throws CMSException, RemoteException;

  public void setPriority(WfPriority p0) throws CMSException, RemoteException;

  public void setTimeout(Date p0) throws CMSException, RemoteException;

  /**
   * getHistoryCount returns only a number, while getHistory returns the audit bundles themselves.
   */
  public int getHistoryCount() throws CMSException, RemoteException;

  public WfEventAuditBundle[] getHistory() throws CMSException, RemoteException;
}
