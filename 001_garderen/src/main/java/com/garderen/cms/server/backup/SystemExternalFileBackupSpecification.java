package com.garderen.cms.server.backup;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

/**
 * Class representing System External File Backup Specification.  Allows
 * users to easily retrieve default external file backup group names and specification.
 * Delivery and Management Backup API default data retrieval is located in this class
 * separated into two distinct group names and a single default specification xml file.
 */
public class SystemExternalFileBackupSpecification
{
  /** Name of the default specification xml file. */
  public static final String SYSTEM_EXTERNAL_FILE_BACKUP_SPECIFICATION_XML = 
    "SystemExternalFileBackupSpecification.xml";

  /** Default Management Stage File Backup Group Name: mgmt_common. */
  public static final String MGMT_COMMON_FILE_GROUP = "mgmt_common";
  /** Default Delivery Stage File Backup Group Name: delivery_common. */
  public static final String DELIVERY_COMMON_FILE_GROUP = "delivery_common";
  
  /**
   * Gets system sanctioned management stage file backup group names.
   * 
   * @return Default Management File Backup Group Names.
   */
  public static Set<String> getManagementStageFileBackupGroupNames() {
    // A new mutable set is built on each call, so callers may modify the result without affecting
    // other callers.
    Set<String> groups = new HashSet<String>(1);
    groups.add(MGMT_COMMON_FILE_GROUP);
    return groups;
  }

  /**
   * Gets system sanctioned delivery stage file backup group names.
   * 
   * @return Default Delivery File Backup Group Names.
   */
  public static Set<String> getDeliveryStageFileBackupGroupNames() {
    Set<String> groups = new HashSet<String>(1);
    groups.add(DELIVERY_COMMON_FILE_GROUP);
    return groups;
  }

  /**
   * Gets system specification xml.
   * 
   * @return InputStream of system specification xml file.
   *         Returns null if resource cannot be found.
   */
  public static InputStream getSpecificationXml() {
    // The name has no leading slash, and ClassLoader resolves it from the class-path root, not
    // from this package. The caller owns the returned stream and must close it.
    return SystemExternalFileBackupSpecification.class.getClassLoader().getResourceAsStream(
       SYSTEM_EXTERNAL_FILE_BACKUP_SPECIFICATION_XML);
  }
 
}
