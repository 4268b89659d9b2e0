package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * RecordSource Home interface
 */
public interface RecordSourceHome extends  EJBHome {
    /**
     * Create a RecordSource from an existing file
     * @param bundle   record source info bundle
     * @return a clone of the RecordSource object created
     * @exception CMSException if failure occurs
     */
    public RecordSource create(RecordSourceBundle bundle)
        throws CMSException, CreateException, RemoteException;

    /**
     * Create a RecordSource object
     * @param bundle         RecordSourceBundle bundle
     * @param suppressWf     Sent as the suppress-workflow flag of the new object's create notice
     * @return a clone of the RecordSource object created
     * @exception CMSException if failure occurs
     */
    public RecordSource create(RecordSourceBundle bundle, boolean suppressWf)
        throws CMSException, CreateException, RemoteException;

    /**
     * Find a RecordSource object
     * @param sourceId   RecordSource object id
     * @return a clone of the RecordSource object created
     * @exception CMSException if failure occurs
     */
    public RecordSource findByPrimaryKey(ObjectId sourceId)
        throws CMSException, FinderException, RemoteException;

    /**
     * Find a RecordSource by name
     * @param sourceName RecordSource name to find
     * @return a handle for the associated object entry
     * @exception CMSException if failure occurs
     */
    public RecordSource findByName(String sourceName)
        throws CMSException, FinderException, RemoteException;
}
