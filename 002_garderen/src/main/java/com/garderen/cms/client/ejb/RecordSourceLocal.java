package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;

/**
 * EJB Local Interface for the RecordSource record object.
 */
public interface RecordSourceLocal extends CMSObjectLocal
{
    /** The JNDI path for this EJB */
    public static final String JNDI_NAME = "vignette.ejb.cms.RecordSourceLocal";

    /** The Object type code for this EJB */
    public static final String TYPE_CODE = "RCSR";

    /// Name, etc. length limits

    /**
     * Max name length
     */
    public static final int MAX_DATA_SOURCE_LENGTH = 80;

    /**
     * @return The possible record object key values
     * @exception CMSException
     *                with a reason code of EJB if the underlying database access fails
     * @ejb.interface-method
     */
    public String[] getPrimaryKeys() throws CMSException;

    /**
     * Add a default record type mapping.
     * 
     * @param type
     *            Any type identifier such as CMSObjectType.RECORD.
     * @param deploymentType
     *            Any deployment type such as DEPLOYMENT_TYPE_DEBUG
     * @param objectType
     *            Any CMSObjectType-designated object type such as RECORD.
     * @exception CMSException
     *                with a reason code of ILLEGAL_ARGUMENT if the type or deployment type is
     *                illegal.
     * @exception CMSException
     *                with a reason code of CREATE_DEFAULT if the new assoc could not be written to
     *                the database
     * @ejb.interface-method
     */
    public void addDefaultDeploymentType(CMSObjectType type, String deploymentType, String objectType)
        throws CMSException;

    /**
     * Remove a default record type mapping.
     * 
     * @param type
     *            Any type identifier such as CMSObjectType.RECORD.
     * @param deploymentType
     *            Any deployment type such as DEPLOYMENT_TYPE_DEBUG
     * @exception CMSException
     *                with a reason code of ILLEGAL_ARGUMENT if the type or deployment type is
     *                illegal.
     * @exception CMSException
     *                with a reason code of REMOVE_DEFAULT if, for example, the assoc was written to
     *                the database
     * @ejb.interface-method
     */
    public void removeDefaultDeploymentType(CMSObjectType type, String deploymentType)
        throws CMSException;

    /**
     * Refresh this record source from the disk.
     * 
     * @exception CMSException
     *                with a reason code of EJB
     * @exception CMSException
     *                with a reason code of ILLEGAL_METHOD
     * @exception CMSException
     *                with a reason code of PREFERENCE_ACCESS_FAILED
     * @ejb.interface-method
     */
    public void refresh() throws CMSException;
}

// END OF FILE
