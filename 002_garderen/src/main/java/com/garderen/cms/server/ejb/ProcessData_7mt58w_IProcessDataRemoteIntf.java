/*
 * Declares the nine calls the stub forwards to the remote side; each may throw CMSException or
 * RemoteException, and the interface extends java.rmi.Remote.
 */
package com.garderen.cms.server.ejb;

public interface ProcessData_7mt58w_IProcessDataRemoteIntf extends java.rmi.Remote {

	/**
	 * The overloads of set and remove differ only in their parameters, so callers and the stub's
	 * descriptor order must tell them apart by signature.
	 */
	public void _put(Object value) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;

	public Object _get() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;

	public Object get(String name) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;

	public String[] getNames() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;

	public void remove() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;

	public void remove(String name) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;

	public void set(String name, com.garderen.cms.client.common.WfDataType type, Object value) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;

	public void set(String name, Object value) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;

	public int size() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException;

}
