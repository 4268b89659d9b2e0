/*
 * Declares the administrative side of a pluggable search backend: initialize and reset, separate
 * readiness checks for the admin, index and query parts, the list of index names, a diagnostic
 * object and the incoming directory path as a string. Every method declares authorization,
 * application and validation exceptions, so callers must handle all three even for the simple
 * readiness queries.
 */
package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IDiagnostic;

import java.util.List;

public abstract interface ISearchAdmin
{
  public abstract void initialize()
    throws AuthorizationException, ApplicationException, ValidationException;

  public abstract void reset()
    throws AuthorizationException, ApplicationException, ValidationException;

  public abstract boolean isAdminReady()
    throws AuthorizationException, ApplicationException, ValidationException;

  public abstract boolean isIndexReady()
    throws AuthorizationException, ApplicationException, ValidationException;

  public abstract boolean isQueryReady()
    throws AuthorizationException, ApplicationException, ValidationException;

  public abstract List<String> getIndexNames()
    throws AuthorizationException, ApplicationException, ValidationException;

  public abstract IDiagnostic getDiagnostic()
    throws AuthorizationException, ApplicationException, ValidationException;

  public abstract String getIncomingDirectory()
    throws AuthorizationException, ApplicationException, ValidationException;
}
