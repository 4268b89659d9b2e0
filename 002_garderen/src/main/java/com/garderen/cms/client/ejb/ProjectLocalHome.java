package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * EJB local Home interface for the ProjectLocal class
 */
public interface ProjectLocalHome extends EJBLocalHome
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
    public ProjectLocal create(ProjectBundle pb)
        throws CreateException,
        CMSException;

    /**
     * Create a new Project object with the given ProjectBundle data
     * 
     * @param pb
     *            The bundle used to create the record
     * @param suppressWf
     *            Not used; the create notice is always sent with suppress-workflow false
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
    public ProjectLocal create(ProjectBundle pb, boolean suppressWf)
        throws CreateException,
        CMSException;

    /**
     * EJB finder
     * 
     * @param id
     *            The ObjectId of the project to be found
     * @return A reference to the desired project
     * @ejb.interface-method
     */
    public ProjectLocal findByPrimaryKey(ObjectId id)
        throws FinderException, CMSException;

    /**
     * EJB finder
     * 
     * @param path
     *            The project path of the project to be found
     * @return A reference to the desired project
     * @ejb.interface-method
     */
    public ProjectLocal findByProjectPath(String path)
        throws FinderException, CMSException;
}

// END OF FILE
