package com.garderen.cms.client.ejb;

/**
 * EJB Remote Interface for the Record record object
 */
public interface Record extends RecordItem
{
    /** The JNDI path for this EJB */
    public static final String JNDI_NAME = "vignette.ejb.cms.Record";

    /** The Object type code for this EJB */
    public static final String TYPE_CODE = "RCRD";
}

// END OF FILE
