package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Home interface for the RecordSource class
 */
public interface RecordSourceHome extends EJBHome
{
    /**
     * Create a new RecordSource object with the given RecordSourceBundle data
     * 
     * @param rsb
     *            The bundle used to create the RecordSource record
     * @return A reference to the new RecordSource record object
     * @exception CMSException
     *                with a reason code of ILLEGAL_ARGUMENT if rsb is null
     * @exception CMSException
     *                with a reason code of BAD_DATA_INITIALIZATION if rsb is invalid
     * @exception CMSException
     *                with a reason code of CREATE if the underlying database access fails
     * @exception CMSException
     *                with a reason code of NO_PERMISSION if the current user can not create in source
     *                <p>
     * @exception CMSException
     *                with a reason code of NAME_CONFLICT if the name is already used
     * @ejb.interface-method
     */
    public RecordSource create(RecordSourceBundle rsb)
        throws CreateException,
        CMSException,
        RemoteException;

    /**
     * Create a new RecordSource object with the given RecordSourceBundle data
     * 
     * @param rsb
     *            The bundle used to create the RecordSource record
     * @param update
     *            For system use only
     * @return A reference to the new RecordSource record object
     * @exception CMSException
     *                with a reason code of ILLEGAL_ARGUMENT if rsb is null
     * @exception CMSException
     *                with a reason code of BAD_DATA_INITIALIZATION if rsb is invalid
     * @exception CMSException
     *                with a reason code of CREATE if the underlying database access fails
     * @exception CMSException
     *                with a reason code of NO_PERMISSION if the current user can not create in source
     * @exception CMSException
     *                with a reason code of UPDATE_EXCEPTION if the current user can not create in
     *                that source
     * @exception CMSException
     *                with a reason code of NAME_CONFLICT if the name is already used
     * @ejb.interface-method
     */
    public RecordSource create(RecordSourceBundle rsb, boolean update)
        throws CreateException,
        CMSException,
        RemoteException;

    /**
     * EJB finder
     * 
     * @param id
     *            The ObjectId of the RecordSource to be found
     * @return A reference to the desired RecordSource
     * @ejb.interface-method
     */
    public RecordSource findByPrimaryKey(ObjectId id)
        throws FinderException,
        CMSException,
        RemoteException;

    /**
     * EJB finder
     * 
     * @param name
     *            The name of the RecordSource to be found
     * @return A reference to the desired RecordSource
     * @ejb.interface-method
     */
    public RecordSource findByName(String name)
        throws FinderException,
        CMSException,
        RemoteException;
}

// END OF FILE
