package com.garderen.cms.server.persist;

/**
 * The persistor interface for <B>PackageFile</B> objects.
 *
 */
public interface IPackageFilePersistor extends IFileItemPersistor
{
}
