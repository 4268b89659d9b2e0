/*
 * Defines the operations for administering an archive back end. These cover checking the user,
 * creating, deleting and validating an instance, three separate readiness checks for admin,
 * indexing and querying, listing instance names and returning a diagnostic. Every method declares
 * the same three checked exceptions, so callers handle authorization, validation and application
 * failures in the same way for each call.
 */
package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IDiagnostic;

import java.util.List;

public abstract interface IArchiveAdmin
{
  public abstract void validateUser()
    throws AuthorizationException, ValidationException, ApplicationException;

  public abstract void createInstance()
    throws AuthorizationException, ApplicationException, ValidationException;

  public abstract void deleteInstance()
    throws AuthorizationException, ApplicationException, ValidationException;

  public abstract void validateInstance()
    throws AuthorizationException, ValidationException, ApplicationException;

  /**
   * Each readiness area is reported by its own boolean method, so one area can be ready while
   * another is not.
   */
  public abstract boolean isAdminReady()
    throws AuthorizationException, ApplicationException, ValidationException;

  public abstract boolean isIndexReady()
    throws AuthorizationException, ApplicationException, ValidationException;

  public abstract boolean isQueryReady()
    throws AuthorizationException, ApplicationException, ValidationException;

  public abstract List<String> getInstanceNames()
    throws AuthorizationException, ApplicationException, ValidationException;

  public abstract IDiagnostic getDiagnostic()
    throws AuthorizationException, ApplicationException, ValidationException;
}
