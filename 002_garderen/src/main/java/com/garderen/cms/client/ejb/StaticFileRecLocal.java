/*
 * Local view of a static file record, adding lookup name and type code.
 */
package com.garderen.cms.client.ejb;

public interface StaticFileRecLocal extends FileRecItemLocal
{
    public static final String JNDI_NAME = "vignette.ejb.cms.StaticFileRecLocal";

    public static final String TYPE_CODE = "SFRC";
}
