package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.ejb.IProcessData;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The ProcessData EJB allows you to interact with process data.
 * <p>
 *Each method is part of the Java API wrapper for the methods of the CMS EJB.
 **/
public class ProcessData
extends ObjectWrapper 
implements Serializable {

	/**
	 * Returns <code>IProcessData</code> cast from <code>getWrappedObject()</code>
	 * @throws java.rmi.RemoteException
	 * @return com.garderen.cms.client.ejb.IProcessData
	 **/
	public IProcessData getWrappedProcessData() throws RemoteException {
		// The cast runs on every call and nothing is cached, so each method below reaches whatever
		// object is wrapped at that moment. A wrapped object of another type fails here with
		// ClassCastException.
		return (IProcessData) getWrappedObject();
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessData</code>
	 **/
	public void remove() throws CMSException, RemoteException {
		// This no-argument remove forwards to the wrapped object's own remove, not to remove(name)
		// below, so keep the two overloads separate.
		getWrappedProcessData().remove();
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessData</code>
	 **/
	public String[] getNames() throws CMSException, RemoteException {
		return getWrappedProcessData().getNames();
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessData</code>
	 **/
	public Object get(String name) throws CMSException, RemoteException {
		// name is passed through unchecked, so a null or unknown name is handled only by the
		// wrapped object.
		return getWrappedProcessData().get(name);
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessData</code>
	 **/
	public void set(String name, Object value) throws CMSException, RemoteException {
		// No data type is passed here, while the three-argument overload below forwards dataType
		// as given.
		getWrappedProcessData().set(name, value);
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessData</code>
	 **/
	public void set(String name, WfDataType dataType, Object value) throws CMSException, RemoteException {
		getWrappedProcessData().set(name, dataType, value);
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessData</code>
	 **/
	public void remove(String name) throws CMSException, RemoteException {
		getWrappedProcessData().remove(name);
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessData</code>
	 **/
	public int size() throws CMSException, RemoteException {
		return getWrappedProcessData().size();
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessData</code>
	 **/
	public void _put(Object dataSetValue) throws CMSException, RemoteException {
		getWrappedProcessData()._put(dataSetValue);
	}

	/**
	 * All method calls for the EJB will forward to <code>IProcessData</code>
	 **/
	public Object _get() throws CMSException, RemoteException {
		return getWrappedProcessData()._get();
	}

} // end class ProcessData
