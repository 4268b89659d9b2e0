/*
 * Search-index operations that each take a SearchProperties and may throw authorization,
 * validation or application exceptions; RemoteAgentContext proxies this interface through
 * AgentProxy with AGENT_CLASS as the target.
 */
package com.garderen.config.client.agent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.config.server.agent.SearchOps;

import java.util.List;

public interface ISearchOps
{
  /**
   * Derived from the imported server class rather than written as a string, as IFileOps does.
   */
  public final String AGENT_CLASS = SearchOps.class.getName();

  public void initialize( SearchProperties searchProps ) throws AuthorizationException, ValidationException, ApplicationException;

  public void reset( SearchProperties searchProps ) throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * As in the archive interface, these primitive boolean results need a non-null Boolean in the
   * agent's response, or the proxy throws NullPointerException.
   */
  public boolean isAdminReady( SearchProperties searchProps ) throws AuthorizationException, ValidationException, ApplicationException;

  public boolean isIndexReady( SearchProperties searchProps ) throws AuthorizationException, ValidationException, ApplicationException;

  public boolean isQueryReady( SearchProperties searchProps ) throws AuthorizationException, ValidationException, ApplicationException;

  public List<String> getIndexNames( SearchProperties searchProps ) throws AuthorizationException, ValidationException, ApplicationException;

  public IDiagnostic getDiagnostic( SearchProperties searchProps ) throws AuthorizationException, ValidationException, ApplicationException;

  public String getIncomingDirectory( SearchProperties searchProps ) throws AuthorizationException, ValidationException, ApplicationException;
}
