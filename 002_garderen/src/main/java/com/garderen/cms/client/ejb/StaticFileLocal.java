/*
 * Local counterpart of StaticFile, with its own local lookup name and the same STFL code.
 */
package com.garderen.cms.client.ejb;

public interface StaticFileLocal extends FileItemLocal
{
    public static final String JNDI_NAME =
        "vignette.ejb.cms.StaticFileLocal";

    public static final String TYPE_CODE = "STFL";
}

// END OF FILE
