/*
 * Local counterpart of PackageManifest over ProjectItemLocal, sharing its lookup name and PKGM
 * code.
 */
package com.garderen.cms.client.ejb;

public interface PackageManifestLocal extends ProjectItemLocal
{
    public static final String JNDI_NAME =
        "vignette.ejb.cms.PackageManifest";

    public static final String TYPE_CODE = "PKGM";
}

// END OF FILE
