/*
 * Archive-instance operations that each take an ArchiveProperties and may throw authorization,
 * validation or application exceptions. RemoteAgentContext wraps this interface in an AgentProxy
 * with AGENT_CLASS as the target, so each call is sent to the agent by method name.
 */
package com.garderen.config.client.agent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.config.server.agent.ArchiveOps;

import java.util.List;

public interface IArchiveOps
{
  /**
   * Taken from the imported server class, so it follows any rename of that class but ties this
   * interface to it at compile time.
   */
  public final String AGENT_CLASS = ArchiveOps.class.getName();

  public void createInstance( ArchiveProperties archiveProperties ) throws AuthorizationException, ValidationException, ApplicationException;

  public void deleteInstance( ArchiveProperties archiveProperties ) throws AuthorizationException, ValidationException, ApplicationException;

  public void validateUser( ArchiveProperties archiveProperties ) throws AuthorizationException, ValidationException, ApplicationException;

  public void validateInstance( ArchiveProperties archiveProperties ) throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Through AgentProxy, a primitive boolean result needs a non-null Boolean from the agent; a null
   * makes the proxy throw NullPointerException.
   */
  public boolean isAdminReady( ArchiveProperties archiveProperties ) throws AuthorizationException, ValidationException, ApplicationException;

  public boolean isIndexReady( ArchiveProperties archiveProperties ) throws AuthorizationException, ValidationException, ApplicationException;

  public boolean isQueryReady( ArchiveProperties archiveProperties ) throws AuthorizationException, ValidationException, ApplicationException;

  public List<String> getInstanceNames( ArchiveProperties archiveProperties ) throws AuthorizationException, ValidationException, ApplicationException;

  public IDiagnostic getDiagnostic( ArchiveProperties archiveProperties ) throws AuthorizationException, ValidationException, ApplicationException;
}
