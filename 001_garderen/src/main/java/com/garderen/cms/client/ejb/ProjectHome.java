package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Project Home interface (i.e. Factory)
 */
public interface ProjectHome extends  EJBHome {
    /**
     * Create a Project from a ProjectBundle.
     * @param bundle    Project value object
     * @return a Project handle
     * @exception CMSException if failure occurs
     */
    public Project create(ProjectBundle bundle)
        throws CMSException, CreateException, RemoteException;

    /**
     * Create a Project from a ProjectBundle w/flags
     * @param bundle         Project value object
     * @param suppressWf     Not used; the create notice is always sent with suppress-workflow false
     * @return a Project handle
     * @exception CMSException if failure occurs
     */
    public Project create(ProjectBundle bundle, boolean suppressWf)
        throws CMSException, CreateException, RemoteException;

    /**
     * Find a Project by its primary key
     * @param primaryKey Primary key to find
     * @return a handle for the associated object entry
     * @exception FinderException if object not found
     * @exception RemoteException if client was a problem
     */
    public Project findByPrimaryKey(ObjectId primaryKey)
        throws CMSException, FinderException, RemoteException;

    /**
     * Find a Project by its project path
     * @param projectPath Project path to find
     * @return a handle for the associated object entry
     * @exception FinderException if object not found
     * @exception RemoteException if client was a problem
     */
    public Project findByProjectPath(String projectPath)
            throws CMSException, FinderException, RemoteException;
}
