package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.ejb.IProcessDataInfo;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The ProcessDataInfo EJB represents a process data definition.
 * <p>You can use this EJB to encapsulate lists of process data.
 * <p>You can specify the following attributes for each process data item
 * within a ProcessDataInfo object:
 * <p>
 *  <li>Name
 *  <li>Data type
 *  <li>Default value
 *  <li>Required flag
 *  <li>Description
 *  <p>
 *Each method is part of the Java API wrapper for the methods of the CMS EJB.
 **/
public class ProcessDataInfo
extends ObjectWrapper 
implements Serializable {

	/**
	 * Returns <code>IProcessDataInfo</code> cast from <code>getWrappedObject()</code>
	 * @throws java.rmi.RemoteException
	 * @return com.garderen.cms.client.ejb.IProcessDataInfo
	 **/
	public IProcessDataInfo getWrappedProcessDataInfo() throws RemoteException {
		// The cast is repeated on every call and never cached. A wrapped object that is not an
		// IProcessDataInfo fails here with ClassCastException.
		return (IProcessDataInfo) getWrappedObject();
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessDataInfo</code>
	 **/
	void init(Object obj) throws CMSException, RemoteException {
		// With no access modifier, init can be called only from this package. The argument is
		// forwarded as a plain Object with no type check.
		getWrappedProcessDataInfo().init(obj);
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessDataInfo</code>
	 **/
	public void remove() throws CMSException, RemoteException {
		// This removes through the wrapped object itself and takes no item name, unlike the
		// per-name lookups below.
		getWrappedProcessDataInfo().remove();
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessDataInfo</code>
	 **/
	public String[] getNames() throws CMSException, RemoteException {
		return getWrappedProcessDataInfo().getNames();
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessDataInfo</code>
	 **/
	public boolean exists(String name) throws CMSException, RemoteException {
		return getWrappedProcessDataInfo().exists(name);
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessDataInfo</code>
	 **/
	public String getDescription(String name) throws CMSException, RemoteException {
		// Per-name lookups pass name unchanged and do not check exists() first, so unknown or null
		// names are handled by the wrapped object.
		return getWrappedProcessDataInfo().getDescription(name);
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessDataInfo</code>
	 **/
	public WfDataType getType(String name) throws CMSException, RemoteException {
		return getWrappedProcessDataInfo().getType(name);
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessDataInfo</code>
	 **/
	public Object getDefault(String name) throws CMSException, RemoteException {
		return getWrappedProcessDataInfo().getDefault(name);
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessDataInfo</code>
	 **/
	public boolean isRequired(String name) throws CMSException, RemoteException {
		return getWrappedProcessDataInfo().isRequired(name);
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessDataInfo</code>
	 **/
	public int size() throws CMSException, RemoteException {
		// The count comes from the wrapped object and is not derived here from getNames().
		return getWrappedProcessDataInfo().size();
	}

} // end class ProcessDataInfo
