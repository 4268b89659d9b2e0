package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

/**
 * The Remote Interface for the PWS Helper session Bean.
 * <p>
 */
public interface IWfPWSHelper
{
    /**
     * Name the PWS helper bean is bound under.
     */
    public static final String MAPPED_NAME = "WfPWSHelper";

    /**
     * Same as the next overload but takes no datasource id.
     */
    ObjectId createAndImportProgram(String programName,
                                    String packageName,
                                    String description,
                                    ObjectId[] srcRecords)
        throws CMSException;

    /**
     * Adds a datasource id; srcRecords lists the source records to import.
     */
    ObjectId createAndImportProgram(String programName,
                                    String packageName,
                                    String description,
                                    ObjectId datasource,
                                    ObjectId[] srcRecords)
        throws CMSException;

    /**
     * The only method here that declares no CMSException, so callers need not catch one.
     */
    String getPWSRecordSrcName();

    /**
     * Create the program object when in design.
     * 
     * @param name
     * @param description
     * @param parentRecordIds - record ids of the parent workflow
     * @return the id of the created program object
     */
    public ObjectId createProgramObject(String name, String description, ObjectId[] parentRecordIds) throws CMSException;

    /**
     * Import the program. To be called when in container.
     * 
     * @param id
     * @throws CMSException
     */
    public ObjectId importProgram(ObjectId id, String oracleRecordSource) throws CMSException ;
}

// END OF FILE
