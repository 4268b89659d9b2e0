package com.garderen.cms.client.ejb;

/**
 * EJB local interface for the Record record object
 */
public interface RecordLocal extends RecordItemLocal
{
    /** The JNDI path for this EJB */
    public static final String JNDI_NAME = "vignette.ejb.cms.RecordLocal";

    /** The Object type code for this EJB */
    public static final String TYPE_CODE = "RCRD";
}

// END OF FILE
