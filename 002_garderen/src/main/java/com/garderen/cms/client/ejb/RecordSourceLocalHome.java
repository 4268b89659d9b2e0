package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceBundle;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Home interface for the RecordSourceLocal
 */
public interface RecordSourceLocalHome extends EJBLocalHome
{
    /**
     * Create a new RecordSourceLocal object with the given RecordSourceBundle data
     * 
     * @param rsb
     *            The bundle used to create the RecordSourceLocal record
     * @return A reference to the new RecordSourceLocal record object
     * @exception CMSException
     *                with a reason code of ILLEGAL_ARGUMENT if rsb is null
     * @exception CMSException
     *                with a reason code of BAD_DATA_INITIALIZATION if rsb is invalid
     * @exception CMSException
     *                with a reason code of CREATE if the underlying database access fails
     * @exception CMSException
     *                with a reason code of NO_PERMISSION if the current user can not create in
     *                source
     * @exception CMSException
     *                with a reason code of NAME_CONFLICT if the name is already used
     * @ejb.interface-method
     */
    public RecordSourceLocal create(RecordSourceBundle rsb)
        throws CreateException,
        CMSException;

    /**
     * Create a new RecordSourceLocal object with the given RecordSourceBundle data
     * 
     * @param rsb
     *            The bundle used to create the RecordSourceLocal record
     * @param suppressWf
     *            Sent as the suppress-workflow flag of the new object's create notice
     * @return A reference to the new RecordSourceLocal record object
     * @exception CMSException
     *                with a reason code of ILLEGAL_ARGUMENT if rsb is null
     * @exception CMSException
     *                with a reason code of BAD_DATA_INITIALIZATION if rsb is invalid
     * @exception CMSException
     *                with a reason code of CREATE if the underlying database access fails
     * @exception CMSException
     *                with a reason code of NO_PERMISSION if the current user can not create in
     *                source
     * @exception CMSException
     *                with a reason code of UPDATE_EXCEPTION if the current user can not create in
     *                that source
     * @exception CMSException
     *                with a reason code of NAME_CONFLICT if the name is already used
     * @ejb.interface-method
     */
    public RecordSourceLocal create(RecordSourceBundle rsb, boolean suppressWf)
        throws CreateException,
        CMSException;

    /**
     * EJB finder
     * 
     * @param id
     *            The ObjectId of the RecordSourceLocal to be found
     * @return A reference to the desired RecordSourceLocal
     * @ejb.interface-method
     */
    public RecordSourceLocal findByPrimaryKey(ObjectId id)
        throws FinderException,
        CMSException;

    /**
     * EJB finder
     * 
     * @param name
     *            The name of the RecordSourceLocal to be found
     * @return A reference to the desired RecordSourceLocal
     * @ejb.interface-method
     */
    public RecordSourceLocal findByName(String name)
        throws FinderException,
        CMSException;
}

// END OF FILE
