/*
 * Remote business interface for named process-data entries: existence, default value, description,
 * type, required flag, the list of names and their count, plus init and remove.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfDataType;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Each method declares RemoteException, as java.rmi.Remote requires of remote interface methods,
 * next to the application's CMSException.
 */
public interface ProcessDataInfo_wxzcvk_IProcessDataInfoRemoteIntf extends Remote {
    boolean exists(final String p0) throws CMSException, RemoteException;

    Object getDefault(final String p0) throws CMSException, RemoteException;

    String getDescription(final String p0) throws CMSException, RemoteException;

    String[] getNames() throws CMSException, RemoteException;

    WfDataType getType(final String p0) throws CMSException, RemoteException;

    void init(final Object p0) throws CMSException, RemoteException;

    boolean isRequired(final String p0) throws CMSException, RemoteException;

    void remove() throws CMSException, RemoteException;

    int size() throws CMSException, RemoteException;
}
