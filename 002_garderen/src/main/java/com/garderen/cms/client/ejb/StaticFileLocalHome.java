package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Home interface for the StaticFile class
 */
public interface StaticFileLocalHome extends EJBLocalHome
{
    /**
     * Create a new StaticFileLocal object with the given StaticFileBundle data
     * 
     * @param sfb
     *            The bundle used to create the StaticFile record.
     * @return A reference to the new StaticFile record object
     * @exception CMSException
     *                with a reason code of ILLEGAL_ARGUMENT if sfb is null
     * @exception CMSException
     *                with a reason code of BAD_DATA_INITIALIZATION if sfb is invalid
     * @exception CMSException
     *                with a reason code of CREATE if the underlying database access fails
     * @exception CMSException
     *                with a reason code of NO_PERMISSION if the current user can not create in that
     *                channel
     * @exception CMSException
     *                with a reason code of NAME_CONFLICT if name is already used
     * @ejb.interface-method
     */
    public StaticFileLocal create(StaticFileBundle sfb)
        throws CreateException,
        CMSException;

    /**
     * Create a new StaticFileLocal object with the given StaticFileBundle data.
     * 
     * @param sfb
     *            The bundle used to create the StaticFileLocal record.
     * @param suppressWf
     *            Sent as the suppress-workflow flag of the new object's create notice
     * @return A new StaticFile record.
     * @exception CreateException
     *                with a reason code of UPDATE_EXCEPTION if updating the file item projection
     *                fails if an attempt is made to directly replace a file item projection using
     *                this method (false). Use with caution.
     * @ejb.interface-method
     */
    public StaticFileLocal create(StaticFileBundle sfb, boolean suppressWf)
        throws CreateException,
        CMSException;

    /**
     * EJB finder.
     * <p>
     * 
     * @param id
     *            The ObjectId of the static-file to be found.
     * @return The static-file with the given ObjectId.
     * @exception FinderException
     *                if a communication error occurred.
     * @exception CMSException
     *                with a reason code of BAD_DATA_INITIALIZATION if the input parameter was not of
     *                the correct type.
     * @ejb.interface-method
     */
    public StaticFileLocal findByPrimaryKey(ObjectId id)
        throws FinderException,
        CMSException;

    /**
     * Finds a static-file given its path.
     * <p>
     * 
     * @param path
     *            The fully qualified name of the static-file to be found.
     * @return The static-file with the input path.
     * @exception FinderException
     *                if a communication error occurred.
     * @exception CMSException
     *                with a reason code of BAD_DATA_INITIALIZATION if the input parameter was not of
     *                the correct type.
     * @ejb.interface-method
     */
    public StaticFileLocal findByProjectPath(String path)
        throws FinderException,
        CMSException;

    /**
     * Finds a static-file given a URL path.
     * <p>
     * 
     * @param path
     *            The placement-path name of the static-file to be found.
     * @return The static file with the input placement path.
     * @exception FinderException
     *                if a communication error occurred.
     * @exception CMSException
     *                with a reason code of BAD_DATA_INITIALIZATION if the input parameter was not of
     *                the correct type.
     * @ejb.interface-method
     */
    public StaticFileLocal findByPlacementPath(String path)
        throws FinderException,
        CMSException;
}

// END OF FILE
