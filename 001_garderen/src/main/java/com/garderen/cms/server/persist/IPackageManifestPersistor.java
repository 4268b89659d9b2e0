package com.garderen.cms.server.persist;

/**
 * The persistor interface for <b>PackageManifest</b> objects.
 *
 */
public interface IPackageManifestPersistor extends IProjectItemPersistor
{
}
