/*
 * Adds only a lookup name and the PKGM type code to ProjectItem.
 */
package com.garderen.cms.client.ejb;

public interface PackageManifest extends ProjectItem
{
    public static final String JNDI_NAME =
        "vignette.ejb.cms.PackageManifest";

    public static final String TYPE_CODE = "PKGM";
}

// END OF FILE
