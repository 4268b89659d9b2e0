package com.garderen.cms.client.ejb;

/**
 * EJB Remote Interface for the StaticFileRec EJB.
 */
public interface StaticFileRec extends FileRecItem
{
    /** The JNDI path for this EJB */
    public static final String JNDI_NAME =
        "vignette.ejb.cms.StaticFileRec";

    /** The Object type code for this EJB */
    public static final String TYPE_CODE = "SFRC";
}

// END OF FILE
