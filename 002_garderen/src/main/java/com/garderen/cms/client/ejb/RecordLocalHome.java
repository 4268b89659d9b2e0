package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.cms.client.common.RecordBundleFlags;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Home interface for the Record class
 */
public interface RecordLocalHome extends EJBLocalHome
{
    /**
     * Create a new RecordLocal object with the given RecordBundle data
     * 
     * @param rb
     *            The bundle used to create the record
     * @return A reference to the new Record record object
     * @exception CMSException
     *                with a reason code of ILLEGAL_ARGUMENT if rb is null
     * @exception CMSException
     *                with a reason code of BAD_DATA_INITIALIZATION if rb is invalid
     * @exception CMSException
     *                with a reason code of CREATE if the underlying database access fails
     * @exception CMSException
     *                with a reason code of NO_PERMISSION if the current user can not create in that
     *                project
     * @exception CMSException
     *                with a reason code of NAME_CONFLICT if the name is already used
     * @ejb.interface-method
     */
    public RecordLocal create(RecordBundle rb)
        throws CreateException,
        CMSException;

    /**
     * Create a new Record object with the given RecordBundle data
     * 
     * @param rb
     *            The bundle used to create the record
     * @param suppressWf
     *            Sent as the suppress-workflow flag of the new object's create notice
     * @return A reference to the new Record record object
     * @exception CMSException
     *                with a reason code of ILLEGAL_ARGUMENT if rb is null
     * @exception CMSException
     *                with a reason code of BAD_DATA_INITIALIZATION if rb is invalid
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
    public RecordLocal create(RecordBundle rb, boolean suppressWf)
        throws CreateException,
        CMSException;

    /**
     * Create a new Record object with the given RecordBundle data
     * 
     * @param rb
     *            The bundle used to create the record
     * @param flags
     *            Flags for record creation
     * @param suppressWf
     *            Sent as the suppress-workflow flag of the new object's create notice
     * @return A reference to the new Record record object
     * @exception CMSException
     *                with a reason code of ILLEGAL_ARGUMENT if rb is null
     * @exception CMSException
     *                with a reason code of BAD_DATA_INITIALIZATION if rb is invalid
     * @exception CMSException
     *                with a reason code of CREATE if the underlying database access fails
     * @exception CMSException
     *                with a reason code of NO_PERMISSION if the current user can not create in that
     *                project
     * @exception CMSException
     *                with a reason code of NAME_CONFLICT if the name is already used
     * @exception CMSException
     *                with a reason code of UPDATE_EXCEPTION if the current user can not create in
     *                that project
     * @ejb.interface-method
     */
    public RecordLocal create(RecordBundle rb, RecordBundleFlags flags, boolean suppressWf)
        throws CreateException,
        CMSException;

    /**
     * EJB finder
     * 
     * @param id
     *            The ObjectId of the record to be found
     * @return A reference to the desired record
     * @ejb.interface-method
     */
    public RecordLocal findByPrimaryKey(ObjectId id)
        throws FinderException, CMSException;

    /**
     * EJB finder
     * 
     * @param projectPath
     *            The project path of the record to be found
     * @return A reference to the desired record
     * @ejb.interface-method
     */
    public RecordLocal findByProjectPath(String projectPath)
        throws FinderException, CMSException;
}

// END OF FILE
