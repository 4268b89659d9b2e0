package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;

/**
 * WfExecutionObject is the logical parent of WfProcess and WfActivity.
 * This object should not be directly exposed to the user in the
 * javabean client object model.
 * Instead, use WfProcess, WfActivity, etc.
 */
public abstract class WfExecutionObject extends WfEntity implements Serializable{
   /**
    * JNDI name under which the execution-object bean is bound; subclasses declare their own.
    */
   static final public String JNDI_NAME = "vignette.ejb.cms.WfExecutionObject";
   /** The maximum length of the name of a workflow execution object. */
   static public final int MAX_NAME_LENGTH = 80;
   /** The maximum length of the description of a workflow execution object. */
   static public final int MAX_DESCRIPTION_LENGTH = 255;


  /** Changes the state of this object from <code>SUSPENDED</code>
   *  to the state this object would have been in, had no suspension
   *  occurred.
   *  @exception CMSException An exception occurred in the CMS.
   *  @exception RemoteException An EJB or RMI exception occurred.
   */
   abstract public  void resume()
      throws CMSException, RemoteException;



   /**
    * Counterpart of resume(), which returns the object from SUSPENDED to the state it would
    * otherwise have had.
    */
   abstract public  void suspend()
      throws CMSException, RemoteException;



  /** Changes the state of this object (activity or process) to <code>TERMINATED</code>.
   *  If a process is terminated, all of its outstanding activities are also terminated.
   *  If an activity is terminated and it is the last activity in a process,
   *  the process is also terminated. Following termination, no work can be
   *  accomplished in the process or activity.
   *  @exception CMSException An exception occurred in the CMS.
   *  @exception RemoteException An EJB or RMI exception occurred.
   */
   abstract public  void terminate()
      throws CMSException, RemoteException;

   /**
    * Declared like the other state changes, with the same CMS and RMI failure modes.
    */
   abstract public  void proceed()
      throws CMSException, RemoteException;

   /**
    * Returns an array of states; it may hold several.
    */
   abstract public WfState[] getValidStates()
      throws CMSException, RemoteException;

   /**
    * Input and output data are exposed as separate IProcessData objects, each with its own getter,
    * setter and read-only test.
    */
   abstract public IProcessData getInputProcessData()
      throws CMSException, RemoteException;

   abstract public IProcessData getOutputProcessData()
      throws CMSException, RemoteException;

   /**
    * The flag asks for all dependents to be included in the returned info.
    */
   abstract public IProcessDataInfo getInputProcessDataInfo(boolean bIncludeAllDependents)
      throws CMSException, RemoteException;

   abstract public IProcessDataInfo getOutputProcessDataInfo(boolean bIncludeAllDependents)
      throws CMSException, RemoteException;

   abstract public boolean isInputReadOnly()
      throws CMSException, RemoteException;

   abstract public void setInputProcessData(IProcessData pData)
      throws CMSException, RemoteException;

   abstract public boolean isOutputReadOnly()
      throws CMSException, RemoteException;

   abstract public void setOutputProcessData(IProcessData pData)
      throws CMSException, RemoteException;

   abstract public void setPriority(WfPriority priority)
      throws CMSException, RemoteException;

   abstract public void setTimeout(Date timeout)
      throws CMSException, RemoteException;

   /**
    * getHistory returns the entries as an array of event audit bundles.
    */
   abstract public int getHistoryCount()
      throws CMSException, RemoteException;

   abstract public WfEventAuditBundle[] getHistory()
   throws CMSException, RemoteException;

}
