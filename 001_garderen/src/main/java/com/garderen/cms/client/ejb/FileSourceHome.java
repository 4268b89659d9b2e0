package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileSourceBundle;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * FileSource Home interface
 */
public interface FileSourceHome extends  EJBHome {
    /**
     * Create a file source from an existing file
     * @param bundle   file source info bundle
     * @return a clone of the FileSource object created
     * @exception CMSException if failure occurs
     */
    public FileSource create(FileSourceBundle bundle)
        throws CMSException, CreateException, RemoteException;

    /**
     * Create a FileSource object
     * @param bundle           FileSourceBundle bundle
     * @param suppressWf       Not used; the create notice is always sent with suppress-workflow false
     * @return a clone of the FileSource object created
     * @exception CMSException if failure occurs
     */
    public FileSource create(FileSourceBundle bundle, boolean suppressWf)
        throws CMSException, CreateException, RemoteException;

    /**
     * Find a FileSource object
     * @param sourceId   FileSource object id
     * @return a clone of the FileSource object created
     * @exception CMSException if failure occurs
     */
    public FileSource findByPrimaryKey(ObjectId sourceId)
        throws CMSException, FinderException, RemoteException;

    /**
     * Find a FileSource by name
     * @param sourceName FileSource name to find
     * @return a handle for the associated object entry
     * @exception CMSException if failure occurs
     */
    public FileSource findByName(String sourceName)
        throws CMSException, FinderException, RemoteException;
}
