/*
 * Remote interface shared by workflow activities and processes, both of which extend it. It covers
 * state control through resume, suspend, terminate and proceed, and the set of states the object
 * may move to. It also covers input and output process data with read-only checks, priority, a
 * timeout date, and an audit history with its count.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;

import java.rmi.RemoteException;
import java.util.Date;

public abstract interface WfExecutionObject extends WfEntity {
   /**
    * Interface constants are implicitly static and final. WfActivity and WfProcess each declare
    * their own JNDI_NAME, which hides this one, but they inherit both length limits unchanged: 80
    * for names and 255 for descriptions.
    */
   public static final String JNDI_NAME = "vignette.ejb.cms.WfExecutionObject";
   public static final int MAX_NAME_LENGTH = 80;
   public static final int MAX_DESCRIPTION_LENGTH = 255;

   public abstract void resume() throws CMSException, RemoteException;

   public abstract void suspend() throws CMSException, RemoteException;

   public abstract void terminate() throws CMSException, RemoteException;

   public abstract void proceed() throws CMSException, RemoteException;

   public abstract WfState[] getValidStates() throws CMSException, RemoteException;

   public abstract ProcessData getInputProcessData() throws CMSException, RemoteException;

   public abstract ProcessData getOutputProcessData() throws CMSException, RemoteException;

   /**
    * Unlike getInputProcessData, this returns a ProcessDataInfo and takes a checkOut flag that is
    * passed to the bean; the output-side method mirrors it.
    */
   public abstract ProcessDataInfo getInputProcessDataInfo(boolean checkOut) throws CMSException, RemoteException;

   public abstract ProcessDataInfo getOutputProcessDataInfo(boolean checkOut) throws CMSException, RemoteException;

   public abstract boolean isInputReadOnly() throws CMSException, RemoteException;

   public abstract void setInputProcessData(ProcessData data) throws CMSException, RemoteException;

   public abstract boolean isOutputReadOnly() throws CMSException, RemoteException;

   public abstract void setOutputProcessData(ProcessData data) throws CMSException, RemoteException;

   public abstract void setPriority(WfPriority priority) throws CMSException, RemoteException;

   public abstract void setTimeout(Date timeout) throws CMSException, RemoteException;

   public abstract int getHistoryCount() throws CMSException, RemoteException;

   public abstract WfEventAuditBundle[] getHistory() throws CMSException, RemoteException;
}
