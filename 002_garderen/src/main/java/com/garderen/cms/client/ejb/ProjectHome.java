package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Home interface for the Project class
 */
public interface ProjectHome extends EJBHome
{
    /**
     * Create a new Project object with the given ProjectBundle data
     * 
     * @param pb
     *            The bundle used to create the record
     * @return A reference to the new Project record object
     * @exception CMSException
     *                with a reason code of ILLEGAL_ARGUMENT if pb is null
     * @exception CMSException
     *                with a reason code of BAD_DATA_INITIALIZATION if pb is invalid
     * @exception CMSException
     *                with a reason code of CREATE if the underlying database access fails
     * @exception CMSException
     *                with a reason code of NO_PERMISSION if the current user can not create in that
     *                project
     * @exception CMSException
     *                with a reason code of NAME_CONFLICT if the name is already used
     * @ejb.interface-method
     */
    public Project create(ProjectBundle pb) throws CreateException, CMSException, RemoteException;

    /**
     * Create a new Project object with the given ProjectBundle data
     * 
     * @param pb
     *            The bundle used to create the record
     * @param update
     *            For system use only
     * @return A reference to the new Project record object
     * @exception CMSException
     *                with a reason code of ILLEGAL_ARGUMENT if pb is null
     * @exception CMSException
     *                with a reason code of BAD_DATA_INITIALIZATION if pb is invalid
     * @exception CMSException
     *                with a reason code of CREATE if the underlying database access fails
     * @exception CMSException
     *                with a reason code of NO_PERMISSION if the current user can not create in that
     *                project
     * @exception CMSException
     *                with a reason code of UPDATE_EXCEPTION if the current user can not create in
     *                that project
     * @exception CMSException
     *                with a reason code of NAME_CONFLICT if the name is already used
     * @ejb.interface-method
     */
    public Project create(ProjectBundle pb, boolean update)
        throws CreateException,
        CMSException,
        RemoteException;

    /**
     * EJB finder
     * 
     * @param id
     *            The ObjectId of the project to be found
     * @return A reference to the desired project
     * @ejb.interface-method
     */
    public Project findByPrimaryKey(ObjectId id) throws FinderException, CMSException, RemoteException;

    /**
     * EJB finder
     * 
     * @param path
     *            The project path of the project to be found
     * @return A reference to the desired project
     * @ejb.interface-method
     */
    public Project findByProjectPath(String path) throws FinderException, CMSException, RemoteException;
}

// END OF FILE
