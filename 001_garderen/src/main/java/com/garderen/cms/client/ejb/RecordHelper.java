package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLRowSet;

import java.rmi.RemoteException;
import java.util.Collection;

import javax.ejb.EJBObject;

/**
 * RecordHelper EJB Interface
 */
public interface RecordHelper extends EJBObject {
    /** RecordHelper JNDI Name */
    public static final String JNDI_NAME = "vignette.ejb.cms.RecordHelper";

    /**
     * Set up an XML table set for a Record
     * @param recordId The record id of the Record Object
     * @exception CMSException thrown in case of failure
     * @exception RemoteException thrown in case of unexpected error
     */
    public Object setupXMLTableSet(ObjectId recordId, String javaTable, String xmlDataUrl, String xmlSchemaUrl)
        throws CMSException, RemoteException;
    /**
     * Validate the primary keys of a Record table
     */
    public void validateKeys(ObjectId recordId, String javaTable, Object[] primaryKeys)
            throws CMSException, RemoteException;
    /**
     * Delete the data rows of a Record
     */
    public void deleteRecordData(ObjectId recordId, ObjectId viewAttrId, String javaTable, Object[] primaryKeys, boolean keysAreNotHeadObjectIds)
        throws CMSException, RemoteException;
    /**
     * Load Record data from XML
     */
    public void fromXML(ObjectId recordId, String xmlDataUrl, String xmlSchemaUrl)
        throws CMSException, RemoteException;
    /**
     * Write Record data as XML
     */
    public void toXML(String javaTable, ObjectId recordId, String xmlDataUrl, Object[] primaryKeys, ObjectId viewAttrId)
            throws CMSException, RemoteException;
    /**
     * Write Record data as XML from the given row set
     */
    public ObjectId toXMLWithData(ObjectId recordId, String xmlSchemaUrl, Object[] primaryKeys, ObjectId viewAttrId, XMLRowSet rowSet)
        throws CMSException, RemoteException;
    /**
     * Calculate the references to a Record
     */
    public Collection calculateRefsTo(ObjectId recordId, ObjectId viewAttrId, Object[] primaryKeys)
        throws CMSException, RemoteException;
    /**
     * Calculate the references from a Record
     */
    public Collection calculateRefsFrom(String javaTable, ObjectId recordId, ObjectId viewAttrId, Object[] primaryKeys)
        throws CMSException, RemoteException;
    /**
     * Get the XML row set of a Record
     */
    public XMLRowSet getXMLRowSet(ObjectId recordId)
            throws CMSException, RemoteException;
}
