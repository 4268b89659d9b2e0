/*
 * Remote view with one initialize call. It can fail with an application CMSException or a
 * transport RemoteException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface CMSInitializerHelper_deartq_ICMSInitializerHelperRemoteIntf extends Remote {
   void initialize() throws CMSException, RemoteException;
}
