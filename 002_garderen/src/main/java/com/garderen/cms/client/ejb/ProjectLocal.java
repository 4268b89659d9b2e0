package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ProjectQuery;

/**
 * EJB Local Interface for the Project record object
 */
public interface ProjectLocal extends ProjectItemLocal
{
    /** The JNDI path for this EJB */
    public static final String JNDI_NAME =
        "vignette.ejb.cms.ProjectLocal";

    /** The Object type code for this EJB */
    public static final String TYPE_CODE = "PROJ";

    /**
     * Determine whether this project has a project item of the given type, with the given name.
     * 
     * @param type
     *            A code from the CMSObjectType class representing a type of project item
     * @param name
     *            The name of the object being checked
     * @return true if an item of that type with that name exists in this project, otherwise false
     * @exception CMSException
     *                with a reason code of EJB if the underlying database access fails
     * @ejb.interface-method
     */
    public boolean hasNamedObject(CMSObjectType type, String name)
        throws CMSException;

    /**
     * @return True if this Project is the root of its Project tree.
     * @exception CMSException
     *                with a reason code of EJB if the underlying database access fails
     * @ejb.interface-method
     */
    public boolean isRoot() throws CMSException;

    /**
     * @param query
     *            The filtering query object for this operation (see ProjectQuery)
     * @return The number of children of this project
     * @exception CMSException
     *                with a reason code of ILLEGAL_ARGUMENT if query is not a ProjectQuery
     * @exception CMSException
     *                with a reason code of BAD_QUERY_PARAMETERS if query is rejected by this bean
     * @ejb.interface-method
     */
    public int getChildCount(ProjectQuery query) throws CMSException;
}

// END OF FILE
