package com.garderen.config.client.agent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.config.server.agent.ArchiveOps;

import java.util.List;

public interface IArchiveOps {
  String AGENT_CLASS = ArchiveOps.class.getName();
 
  /**
   * Validates the user specified by the archiveProperties.
   */
  public void validateUser(ArchiveProperties archiveProperties)
    throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Creates the instance of the archive specified by the archiveProperties
   * specified. 
   */
  public void createInstance(ArchiveProperties archiveProperties)
    throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Deletes the instance of the archive specified by the archiveProperties
   * specified.
   */
  public void deleteInstance(ArchiveProperties archiveProperties)
    throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Validates the archive instance specified by the archiveProperties.
   */
  public void validateInstance(ArchiveProperties archiveProperties)
    throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Returns true if the Admin program is ready.
   */
  public boolean isAdminReady(ArchiveProperties archiveProperties)
    throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Returns true if the Index service is ready.
   */
  public boolean isIndexReady(ArchiveProperties archiveProperties)
    throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Returns true if the Query service is ready.
   */
  public boolean isQueryReady(ArchiveProperties archiveProperties)
    throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Returns the archive names. 
   */
  public List<String> getInstanceNames(ArchiveProperties archiveProperties)
    throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Returns the archive's diagnostic. 
   */
  public IDiagnostic getDiagnostic(ArchiveProperties archiveProperties)
    throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Upgrades the document types.
   */
  public void upgradeDocType(ArchiveProperties archiveProperties)
    throws AuthorizationException, ValidationException, ApplicationException;
}
