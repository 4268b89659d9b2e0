/*
 * Home that makes WfPayload beans from a bundle and finds existing ones by their ObjectId key. A
 * second finder locates a payload through its process instead.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPayloadBundle;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public abstract interface WfPayloadHome extends EJBHome {
   public abstract WfPayload create(WfPayloadBundle bundle) throws CMSException, CreateException, RemoteException;

   public abstract WfPayload create(WfPayloadBundle bundle, boolean suppressWf) throws CMSException, CreateException, RemoteException;

   public abstract WfPayload findByPrimaryKey(ObjectId id) throws CMSException, FinderException, RemoteException;

   /**
    * Keys the lookup on the WfId of the owning process rather than on the payload's own ObjectId.
    */
   public abstract WfPayload findByProcessId(WfId processId) throws CMSException, FinderException, RemoteException;
}
