package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

/**
 * EJB local Interface for the ProjectItem record object. Abstract.
 */
public interface ProjectItemLocal extends CMSObjectLocal
{
    /** The JNDI path for this EJB */
    public static final String JNDI_NAME =
        "vignette.ejb.cms.ProjectItem";

    /** The Object type code for this EJB */
    public static final String TYPE_CODE = "PRIT";

    /// Name, etc. length limits

    /**
     * Max path length (not a CMS object)
     */
    public static final int MAX_PROJECT_PATH_LENGTH = 336;

    /**
     * @param id
     *            The ObjectId the designated ancestor. If null, just check for an ancestor.
     * @return True if this object is the descendant of the designated object or if no object is
     *         designated when not a root item.
     * @exception CMSException
     *                with a reason code of EJB if the underlying database access fails
     * @ejb.interface-method
     */
    public boolean hasAncestor(ObjectId id) throws CMSException;
}

// END OF FILE
