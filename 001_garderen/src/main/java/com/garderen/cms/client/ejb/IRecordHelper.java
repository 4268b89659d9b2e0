package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.XMLRowSet;

import java.util.Collection;

/**
 * Used primarily by the generated record stubs to perform specific
 * operations on the data.
 */
public interface IRecordHelper
{
    /**
     * Parameter order is not uniform across these methods. toXML takes typeName before
     * recordSourceId, while fromXML and toXMLWithData take recordSourceId first, and
     * calculateRefsFrom starts with tableName. getXMLRowSet leaves a connection open on the record
     * source set.
     */
    String MAPPED_NAME                  = "RecordHelper";
    /**
     * Plain class-name string that the compiler does not check.
     */
    String AS_OPS_LOGIC_LOCAL           = "com.garderen.cms.server.ejb.RecordHelperBean";
    
    /**
     * Create the Xml Table Set entry by setting the xml column description
     * to be included in the table set.
     *
     * NOTE: Columns with non char or text data types are not allowed as xml summary.
     *
     * @param recordSourceId Object id of the records source whose table set
     *                       description of its data columns is being sought.
     * @param tableName The name of the table to summarize.
     * @param columnName The name of the summary column.
     * @param columnDesc The column description to use.
     * @return The guid of the xml table set associated with this table.
     */
    Object setupXMLTableSet(ObjectId recordSourceId,
                            String tableName,
                            String columnName,
                            String columnDesc)
    throws CMSException;

    /**
     * Validate whether or not the keys passed in are valid for the type
     * given that active record source.
     *
     * @param recordSourceId Object id of the records source whose table set
     *                       description of its data columns is being sought.
     * @param typeName Name of the table being validated.
     * @param keys The keys to validate
     * @throws CMSException If the keys that are passed in do not match
     * the keys that are expected for a given table.
     */
    void validateKeys(ObjectId recordSourceId,
                      String typeName,
                      Object[] keys)
    throws CMSException;

    /**
     * Delete all of the data from the data store for this record.
     *
     * @param recordSourceId Object id of the records source whose table set
     *                       description of its data columns is being sought.
     * @param tableName Name of the table to delete.
     * @param keys of the table to delete.
     * @throws CMSException If the data can not be deleted.
     */
    void deleteRecordData(ObjectId recordSourceId,
                          ObjectId recordId,
                          String tableName,
                          Object[] keys,
                          boolean force)
    throws CMSException;

    /**
     * Query the revision for its CurrentState.recordInfo, and
     * its ChangeRequest.xmlString to construct it as an xml record
     * in memory.
     *
     * @param recordSourceId Object id of the records source whose table set
     *                       description of its data columns is being sought.
     * @param typeName Name of the table that this record represents.
     * @param xmlString The xml of the record, which contains the
     * columns and their values.
     * @throws CMSException If the xml can not be parsed.
     */
    void fromXML(ObjectId recordSourceId,
                 String typeName,
                 String xmlString)
    throws CMSException;
   
    /**
     * Set the RecordStateInfo.recordInfo and ChangeRequest.xmlString values
     * with this record's data re-serialized for storage at the data
     * level.   This causes the data to be persisted into the Work record cache.
     *
     * @param recordSourceId Object id of the records source whose table set
     *                       description of its data columns is being sought.
     * @param typeName Name of the table that this record represents.
     * @param xmlString The xml of the record, which contains the
     * columns and their values.
     * @param keys The keys for this record to construct a record change
     * @param recordContextId The context under which this data should be used
     *        to re-serialize into the database.  The ContextId's member
     *        dataObject is also updated to contain the new xml.
     * @throws CMSException If the xml can not be parsed.
     */
    void toXML(String typeName,
               ObjectId recordSourceId,
               String xmlString,
               Object[] keys,
               ObjectId recordContextId)
    throws CMSException;
   
    /**
     * Re-serialize the data to the work record cache in the xml format.
     * This is used during an auto-commit when passed in with a null
     * record context since the xml has to be persisted in the record cache.
     * This is called during the autocommit.
     *
     * @param recordSourceId Object id of the records source whose table set
     *                       description of its data columns is being sought.
     * @param typeName Name of the table that this record represents.
     * @param keys The keys for this record to construct a record change
     * @param recordContextId The context under which this data should be used
     *        to re-serialize into the database.  The ContextId's member
     *        dataObject is also updated to contain the new xml.
     * @param xmlRowSet The row set holding the record's data.
     * @throws CMSException If the xml can not be parsed.
     */
     ObjectId toXMLWithData(ObjectId recordSourceId,
                           String typeName,
                           Object[] keys,
                           ObjectId recordContextId,
                           final XMLRowSet xmlRowSet)
     throws CMSException;

    /**
     * Generate a collection of the regular keyed records from which
     * a given record is referenced.
     * @param recordSourceId The id of the record source set.
     * @param keys The keys for this record.
     * @return The list of record stubs for each of the records
     * referenced  by this record.  This is returned as a collection of
     * Object two tuple of [String (type), Object[] (keys)].
     */
    Collection calculateRefsTo(ObjectId recordSourceId,
                               ObjectId recordId,
                               Object[] keys)
    throws CMSException;

     /**
     * Generate a collection of the regular keyed records from which
     * a given record is referenced.
     * @param recordSourceId The id of the record source set.
     * @param keys The keys for this record.
     * @return The list of stubs for each of the records that
     * are referenced by this one.
      */
    Collection calculateRefsFrom(String tableName,
                                 ObjectId recordSourceId,
                                 ObjectId recordId,
                                 Object[] keys)
    throws CMSException;

    /**
     * Get an xml row set for the record specified.    This keeps an open connection
     * on the record source set.
     * @param recordId The id of the record.
     */
    XMLRowSet getXMLRowSet(ObjectId recordId)
    throws CMSException;
}
