/*
 * Remote interface, extending EJBObject directly, for the party that requests workflow processes.
 * It has a name, lists the WfProcess instances tied to it, and accepts events as
 * WfEventAuditBundle objects.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEventAuditBundle;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface WfRequester extends EJBObject {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfRequester";
    public static final int MAX_NAME_LENGTH = 80;

    public String getName() throws CMSException, RemoteException;
    public WfProcess[] getProcesses() throws CMSException, RemoteException;
    public void receiveEvent(WfEventAuditBundle event) throws CMSException, RemoteException;
}
