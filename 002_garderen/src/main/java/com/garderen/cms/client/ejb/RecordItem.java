package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;

/**
 * EJB Remote Interface for the RecordItem record object. Abstract.
 */
public interface RecordItem extends ProjectItem
{
    /** The JNDI path for this EJB */
    public static final String JNDI_NAME = "vignette.ejb.cms.RecordItem";

    /** The Object type code for this EJB */
    public static final String TYPE_CODE = "RCIT";

    /**
     * @return This object's key object, if any, null if none of this type of object has one.
     * @exception CMSException
     *                with a reason code of EJB if the underlying database access fails
     * @ejb.interface-method
     */
    public Object[] getKey() throws CMSException, RemoteException;

    /**
     * Callback method to allow record objects to detect when record source references have
     * changed. Called by that record source to notify such changes.
     * <p>
     * 
     * @see RecordSource.refresh()
     * @param eventId
     *            The event id
     * @exception CMSException
     *                with a reason code of PREFERENCE_CHECK_FAILED if an unknown event id is
     *                received or if this call is otherwise rejected.
     * @exception CMSException
     *                with a reason code of EJB if a communication error occurs.
     * @ejb.interface-method
     */
    public void referenceUpdated(String eventId) throws CMSException, RemoteException;

    /**
     * Callback method to allow record objects to detect when record source references have
     * changed. Called by that record source to notify such changes.
     * <p>
     * 
     * @see RecordSource.refresh()
     * @param eventId
     *            The event id is one of the following: EVENT_RECORD_ITEM_NEW_KEY,
     *            EVENT_RECORD_ITEM_INVALID_KEY, EVENT_RECORD_ITEM_MOVED
     * @param info
     *            A vector of Objects with length 2. The object at index 0 is a record source path
     *            (String). The object at index 1 is a record source ObjectId.
     * @param projectItem
     *            This might be the id of another project item, depending upon the value of
     *            eventId.
     * @exception CMSException
     *                with a reason code of PREFERENCE_CHECK_FAILED if an unknown event id is
     *                received or if this call is otherwise rejected.
     * @exception CMSException
     *                with a reason code of EJB if a communication error occurs.
     * @ejb.interface-method
     */
    public void referenceUpdated(String eventId, ObjectId info, ObjectId projectItem)
        throws CMSException,
        RemoteException;

    /**
     * Detach this object from the project it belongs to. Detaching a project item a. publishing
     * events, b. does not propagate to children.
     * 
     * @exception CMSException
     *                with a reason code of ILLEGAL_METHOD detaching a path project.
     * @ejb.interface-method
     */
    public void detach() throws CMSException, RemoteException;
}

// END OF FILE
