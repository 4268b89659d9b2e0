package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Record Home EJB interface
 */
public interface RecordHome extends  EJBHome {

    /**
     * Create the Record Object and return a remote handle
     * @param bundle Initial field values for Record
     * @return a clone of the Record object created
     * @exception CMSException if failure occurs
     */
    public Record create(RecordBundle bundle)
        throws CMSException, CreateException, RemoteException;

    /**
     * Create the Record from a RecordBundle
     * @param bundle         Initial field values for Record
     * @param suppressWf     Sent as the suppress-workflow flag of the new object's create notice
     * @return a clone of the Record object created
     * @exception CMSException if failure occurs
     */
    public Record create(RecordBundle bundle, boolean suppressWf)
        throws CMSException, CreateException, RemoteException;

    /**
     * Create the Record from a RecordBundle with extra features
     * @param bundle Initial field values for Record
     * @param flags Specifies overrided policies
     * @param suppressWf Sent as the suppress-workflow flag of the new object's create notice
     * @return a clone of the Record object created
     * @exception CMSException if failure occurs
     */
    public Record create(RecordBundle bundle, RecordBundleFlags flags, boolean suppressWf)
        throws CMSException, CreateException, RemoteException;

    /**
     * Find a Record by its key
     * @param key key to find
     * @return a handle for the associated object entry
     * @exception CMSException if failure occurs
     */
    public Record findByPrimaryKey(ObjectId key)
        throws CMSException, FinderException, RemoteException;

    /**
     * Find a Record or Directory by its path
     * @param projectPath project path to find
     * @return a handle for the associated object entry
     * @exception CMSException if failure occurs
     */
    public Record findByProjectPath(String projectPath)
        throws CMSException, FinderException, RemoteException;
}
