/*
 * Local counterpart of PackageFile, sharing its lookup name and PKGF type code.
 */
package com.garderen.cms.client.ejb;

public interface PackageFileLocal extends FileItemLocal
{
    public static final String JNDI_NAME =
        "vignette.ejb.cms.PackageFile";

    public static final String TYPE_CODE = "PKGF";
}

// END OF FILE
