/*
 * Defines how to decide which segments apply to a request: both methods return a map keyed by
 * Boolean, with matching segment references under true and non-matching ones under false.
 */
package com.garderen.as.server.logic.segment;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.util.RequestContext;

import java.util.Map;
import java.util.Set;

public abstract interface ISegmentEvaluator
{
  /**
   * init returns the initial split without any candidates, while evaluate sorts a caller-supplied
   * set of references into the two keys.
   */
  public abstract Map<Boolean, Set<ManagedObjectVCMRef>> init(RequestContext context)
    throws AuthorizationException, ValidationException, ApplicationException;

  public abstract Map<Boolean, Set<ManagedObjectVCMRef>> evaluate(RequestContext context, Set<ManagedObjectVCMRef> segments)
    throws AuthorizationException, ValidationException, ApplicationException;
}
