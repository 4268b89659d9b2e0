/*
 * Adds only a lookup name and the PKGF type code to FileItem.
 */
package com.garderen.cms.client.ejb;

public interface PackageFile extends FileItem
{
    public static final String JNDI_NAME =
        "vignette.ejb.cms.PackageFile";

    public static final String TYPE_CODE = "PKGF";
}

// END OF FILE
