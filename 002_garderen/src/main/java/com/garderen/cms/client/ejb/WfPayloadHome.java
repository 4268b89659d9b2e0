/*
 * Remote home for payloads. It creates one from a WfPayloadBundle, or finds one either by its
 * ObjectId primary key or by the WfId of a process.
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

public interface WfPayloadHome extends EJBHome {
    public WfPayload create(WfPayloadBundle bundle)
        throws CreateException, CMSException, RemoteException;
    /**
     * Adds a needOwnerId flag whose meaning lies in the bean, while the one-argument create takes
     * no such flag.
     */
    public WfPayload create(WfPayloadBundle bundle, boolean needOwnerId)
        throws CreateException, CMSException, RemoteException;
    public WfPayload findByPrimaryKey(ObjectId id)
        throws FinderException, CMSException, RemoteException;
    /**
     * Custom finder keyed by a process WfId rather than by the payload's own ObjectId.
     */
    public WfPayload findByProcessId(WfId id)
        throws FinderException, CMSException, RemoteException;
}
