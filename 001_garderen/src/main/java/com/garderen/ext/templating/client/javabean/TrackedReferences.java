package com.garderen.ext.templating.client.javabean;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import java.util.Set;

/**
 * An object whose cached rendering also depends on other objects it refers to for a request;
 * the object cache records them with the rendering.
 */
public interface TrackedReferences
{
  Set<ManagedObjectVCMRef> getTrackedReferences(RequestContext rc) throws ApplicationException;
}
