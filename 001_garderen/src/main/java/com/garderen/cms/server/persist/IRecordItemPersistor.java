package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

/**
 * The persistent interface for all CMS objects that are associated with database records.
 *
 */
public interface IRecordItemPersistor extends IProjectItemPersistor
{
    /**
     * Detaches this record item from the CMS.
     *
     * @exception CMSException if the record item could not be detached for any reason
     */
    public abstract void detach () throws CMSException;

    /**
     * Returns the key values of this record item.
     *
     * @return an <B>Object</B>[] instance that contains the key values of this record item
     *
     * @exception CMSException if an error occurs retrieving the object
     */
    public abstract Object[] getKey () throws CMSException;

    /**
     * Notifies this record item that the named reference has been updated.
     *
     * @param name the name of the updated reference
     *
     * @exception CMSException if the notification cannot be handled for any reason
     */
    public abstract void referenceUpdated (String name) throws CMSException;

    /**
     * Notifies this record item that the named reference has changed from one object to another.
     *
     * @param name the name of the updated reference
     *
     * @param oldId the id the reference pointed to before the update
     *
     * @param newId the id the reference points to after the update
     *
     * @exception CMSException if the notification cannot be handled for any reason
     */
    public abstract void referenceUpdated (String name, ObjectId oldId, ObjectId newId) throws CMSException;


}
