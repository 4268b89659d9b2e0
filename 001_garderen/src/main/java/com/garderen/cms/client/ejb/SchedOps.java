/*
 * Remote business interface for scheduled operations. Callers list their ids, create one that is
 * bound to a message destination and a repeating schedule, read back its settings, parameters and
 * activity log, and remove it. Every call crosses the EJB boundary, so each can fail with
 * RemoteException as well as CMSException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;

import java.rmi.RemoteException;
import java.util.Date;

import javax.ejb.EJBObject;

public abstract interface SchedOps extends EJBObject {
   public static final String JNDI_NAME = "vignette.ejb.cms.SchedOps";

   public abstract ObjectId[] getSchedOpIds() throws CMSException, RemoteException;

   /**
    * Returns the new operation's id, which the get and remove methods take. No setter is declared,
    * so the schedule, destination and parameters cannot be changed through this interface after
    * this call.
    */
   public abstract ObjectId createSchedOp(ObjectId objectId, String name, String jmsDestination, boolean isTopic, Date startDate, Date endDate, int interval, int intervalType, SchedOpParamBundle[] params) throws CMSException, RemoteException;

   public abstract void removeSchedOp(ObjectId schedOpId) throws CMSException, RemoteException;

   public abstract SchedOpBundle getSchedOpBundle(ObjectId schedOpId) throws CMSException, RemoteException;

   public abstract SchedOpParamBundle[] getSchedOpParams(ObjectId schedOpId) throws CMSException, RemoteException;

   /**
    * Takes a start position and a count instead of returning the whole log, so a caller pages
    * through activity with repeated calls.
    */
   public abstract SchedOpActivityBundle[] getSchedOpActivity(ObjectId schedOpId, int start, int count) throws CMSException, RemoteException;

   public abstract void forceSchedOpInit() throws CMSException, RemoteException;
}
