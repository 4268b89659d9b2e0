/*
 * Declares the manager that creates and tracks workflow processes for a single definition. It
 * exposes that definition and its id, the input and output process-data info, nine createProcess
 * overloads, the ids and count of its processes, and an enabled flag. The overloads combine an
 * optional requester, initial data given as IProcessData or as a HashMap, and a String argument.
 * Each call may throw CMSException or RemoteException.
 */
package com.garderen.cms.server.common;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.WfDefinition;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfRequester;

import java.rmi.RemoteException;
import java.util.HashMap;

public interface IWfProcessMgr extends IWfEntity {
  public static final String JNDI_NAME = "vignette.ejb.cms.WfProcessMgr";

  public static final String TYPE_CODE = "WFPM";

  /**
   * Field limits: name and description allow 255 characters each, category and version 32 each.
   */
  public static final int MAX_NAME_LENGTH = 255;

  public static final int MAX_CATEGORY_LENGTH = 32;

  public static final int MAX_DESCRIPTION_LENGTH = 255;

  public static final int MAX_VERSION_LENGTH = 32;

  public WfDefinition getDefinition() throws CMSException, RemoteException;

  public ObjectId getDefinitionId() throws CMSException, RemoteException;

  public IProcessDataInfo getInputProcessDataInfo() throws CMSException, RemoteException;

  /**
   * A second input-info getter, separate from getInputProcessDataInfo.
   */
  public IProcessDataInfo getDefinitionInputProcessDataInfo() throws CMSException,
      RemoteException;

  public IProcessDataInfo getOutputProcessDataInfo() throws CMSException, RemoteException;

  /**
   * The no-argument overload takes neither requester, data nor string.
   */
  public WfProcess createProcess() throws CMSException, RemoteException;

  public WfProcess createProcess(WfRequester p0) throws CMSException, RemoteException;

  public WfProcess createProcess(IProcessData p0) throws CMSException, RemoteException;

  public WfProcess createProcess(String p0) throws CMSException, RemoteException;

  public WfProcess createProcess(WfRequester p0, IProcessData p1) throws CMSException,
      RemoteException;

  public WfProcess createProcess(WfRequester p0, String p1) throws CMSException, RemoteException;

  public WfProcess createProcess(IProcessData p0, String p1) throws CMSException, RemoteException;

  public WfProcess createProcess(WfRequester p0, IProcessData p1, String p2) throws CMSException,
      RemoteException;

  /**
   * The only overload that takes initial data as a raw HashMap instead of IProcessData.
   */
  public WfProcess createProcess(WfRequester p0, HashMap p1, String p2) throws CMSException,
      RemoteException;

  public WfId[] getProcessIds() throws CMSException, RemoteException;

  public int getProcessCount() throws CMSException, RemoteException;

  /**
   * Like getProcessIds, but narrowed to the processes in the given WfState.
   */
  public WfId[] getProcessIdsInState(WfState p0) throws CMSException, RemoteException;

  public boolean isProcessMgr(WfProcess p0) throws CMSException, RemoteException;

  public boolean isEnabled() throws CMSException, RemoteException;

  public void setEnabled(boolean p0) throws CMSException, RemoteException;
}
