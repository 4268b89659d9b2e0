/*
 * Adds only a lookup name and the STFL type code to FileItem.
 */
package com.garderen.cms.client.ejb;

public interface StaticFile extends FileItem
{
    public static final String JNDI_NAME =
        "vignette.ejb.cms.StaticFile";

    public static final String TYPE_CODE = "STFL";
}

// END OF FILE
