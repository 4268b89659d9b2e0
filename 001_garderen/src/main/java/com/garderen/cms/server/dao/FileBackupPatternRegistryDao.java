package com.garderen.cms.server.dao;

/**
 * com/garderen/cms/server/dao/FileBackupPatternRegistryDao.java
 *
 * Table name:  vgnFileBackupPatternRegistry
 * Primary keys:backupDomain startPath pattern
 */

public class FileBackupPatternRegistryDao extends FileBackupPatternRegistryBase
{
}
