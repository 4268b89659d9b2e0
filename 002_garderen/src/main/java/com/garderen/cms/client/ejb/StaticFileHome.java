package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Home interface for the StaticFile class
 */
public interface StaticFileHome extends EJBHome
{
    /**
     * Create a new StaticFile object with the given StaticFileBundle data
     * 
     * @param sfb
     *            The bundle used to create the StaticFile record.
     * @return A reference to the new StaticFile record object
     * @exception CreateException
     *                with a reason code of CREATE if the underlying database access fails
     * @exception CreateException
     *                with a reason code of NO_PERMISSION if the current user can not create in that
     *                channel
     * @exception CMSException
     *                with a reason code of ILLEGAL_ARGUMENT if sfb is null
     * @exception CMSException
     *                with a reason code of BAD_DATA_INITIALIZATION if sfb is invalid
     * @exception CMSException
     *                with a reason code of NAME_CONFLICT if name is already used
     * @ejb.interface-method
     */
    public StaticFile create(StaticFileBundle sfb) throws CreateException, CMSException, RemoteException;

    /**
     * Create a new StaticFile object with the given StaticFileBundle data.
     * 
     * @param sfb
     *            The bundle used to create the StaticFile record.
     * @param update
     *            Indicates whether conflicts during creation are to be resolved in favor of the
     *            supplied creation parameters (true), or by throwing an exception (false). Use with
     *            caution.
     * @return A new StaticFile record.
     * @exception CreateException
     *                with a reason code of CREATE if the underlying database access fails
     * @exception CreateException
     *                with a reason code of NO_PERMISSION if the current user can not create in that
     *                channel
     * @exception CMSException
     *                with a reason code of ILLEGAL_ARGUMENT if sfb is null
     * @exception CMSException
     *                with a reason code of BAD_DATA_INITIALIZATION if sfb is invalid
     * @exception CMSException
     *                with a reason code of NAME_CONFLICT if the name is already used
     * @exception CMSException
     *                with a reason code of UPDATE_EXCEPTION if updating the file item projection
     *                fails if an attempt is made to directly replace a file item projection using
     *                this method (false). Use with caution.
     * @ejb.interface-method
     */
    public StaticFile create(StaticFileBundle sfb, boolean update)
        throws CreateException,
        CMSException,
        RemoteException;

    /**
     * EJB finder.
     * <p>
     * 
     * @param id
     *            The ObjectId of the static-file to be found.
     * @return The static-file with the given ObjectId.
     * @exception FinderException
     *                if there was a problem with the input parameter.
     * @exception CMSException
     *                if a communication error occurred.
     * @ejb.interface-method
     */
    public StaticFile findByPrimaryKey(ObjectId id) throws FinderException, CMSException, RemoteException;

    /**
     * Finds a static-file given its path.
     * <p>
     * 
     * @param path
     *            The fully qualified name of the static-file to be found.
     * @return The static-file with the input path.
     * @exception FinderException
     *                if there was a problem with the input parameter.
     * @exception CMSException
     *                if a communication error occurred.
     * @ejb.interface-method
     */
    public StaticFile findByProjectPath(String path) throws FinderException, CMSException, RemoteException;

    /**
     * Finds a static-file given a URL path.
     * <p>
     * 
     * @param placementPath
     *            The placement-path name of the static-file to be found.
     * @return The static file with the input placement path.
     * @exception FinderException
     *                if there was a problem with the input parameter.
     * @exception CMSException
     *                if a communication error occurred.
     * @ejb.interface-method
     */
    public StaticFile findByPlacementPath(String placementPath) throws FinderException, CMSException,
            RemoteException;
}

// END OF FILE
