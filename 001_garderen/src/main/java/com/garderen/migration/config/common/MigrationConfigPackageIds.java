/*
 * Holds integer product and package ids; the migration message catalog registers its bundle under
 * PRODUCT and MIGRATION_CONFIG_MGR.
 */
package com.garderen.migration.config.common;

public class MigrationConfigPackageIds 
{
     // product and package ids
     public static final int PRODUCT = 8;
     public static final int TEST = 0;
     public static final int CONFIG_NEW_FILE_HANDLER = 601;
     public static final int MIGRATION_CONFIG_MGR = 602;
 }
