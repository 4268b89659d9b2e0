package com.garderen.cms.server.dao;

/**
 * Represents file paths which have been registered as additional backup
 * targets, grouped by backup domain.
 *
 * This class is a concrete subclass of the DAO
 * <code>FileBackupPathRegistryBase</code> which provides basic database
 * manipulation methods on the <samp>vgnFileBackupPathRegistry</samp> table.
 */
public class FileBackupPathRegistryDao extends FileBackupPathRegistryBase
{
}
