package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

/**
 * Utility method class for working with PWS programs. In general, they are
 *  helper methods to work with PWS where 'records' store program information.
 *
 */


public interface IWfPWSHelper {
	
    /** Name to use when invoking EJB library as a black box */
    public static final String MAPPED_NAME = "WfPWSHelper";

    /** Name to use to get reference to EJB session bean. */
    public static final String AS_OPS_LOGIC_LOCAL =
        "com.garderen.cms.server.ejb.WfPWSHelperBean";


    /**
     * Create and import a new program, returning
     * a handle that can be used to access workflow information for the
     * program.
     *
     * @param  name  The program name.
     * @param  description  The program description.
     * @param  ptype  The program type.
     * @param  inputIds  The ids of the input entities.
     *
     * @return  The id of the program.
     *
     * @throws  CMSException  If the program exists, or some other exception occurs.
     */
    public ObjectId createAndImportProgram(String name, String description, String ptype, ObjectId[] inputIds)
	throws CMSException;

    
    /**
     * Create and import a new program within the PWS hierarchy. 
     *
     * @param  name  The program name.
     * @param  description  The program description
     * @param  ptype  The program type.
     * @param  parent  The ObjectId of the parent to which this program is to be added.
     * @param  inputIds  The ids of the input entities.
     *
     * @return The id of the program.
     *
     * @throws  CMSException  If the program exists, or some other exception occurs.
     */
    public ObjectId createAndImportProgram(String name, String description, String ptype, ObjectId parent, ObjectId[] inputIds)
	throws CMSException;

    /**
     * Get the record source to use for storage of PWS definitions on, eg,
     * {@link #createProgramObject} and other methods.
     *
     * @return The Record source to use.
     */
    public String getPWSRecordSrcName();

    
    /**
     * Create a PWS program instance, finding the corresponding program by name.
     *
     * @param  name  The name of the program definition.
     * @param  ptype  The program type to use when creating a new program.
     * @param  inputIds  The ids of the input entities.
     *
     * @return  The id of the program object.
     *
     * @throws  CMSException  If the program is not found, if it already exists,
     * or if another exception occurs.
     */
    public ObjectId createProgramObject(String name, String ptype, ObjectId[] inputIds)
	throws CMSException;

    /**
     * Import a PWS program instance, finding the corresponding program within a
     * program list by name.
     *
     * @param  groupOrderContainerId  The group order container of the parent
     * of the program to be imported.
     * @param  name  The name of the program definition.
     *
     * @return  The id of the program object.
     *
     * @throws  CMSException  If the program is not found, if it already exists,
     * or if another exception occurs.
     */
    public ObjectId importProgram(ObjectId groupOrderContainerId, String name)
	throws CMSException;

}
