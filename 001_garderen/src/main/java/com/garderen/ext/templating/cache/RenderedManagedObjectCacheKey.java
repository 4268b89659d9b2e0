package com.garderen.ext.templating.cache;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.RequestContext;

/**
 * The key of one rendering of a managed object: the object, the request it is rendered for and
 * what it is rendered with (a view URI or display view id). Its string, the object's id and the
 * render string joined by "-", is the base of the object's cache keys; a cacheable object extends
 * it with what else its output depends on.
 */
public class RenderedManagedObjectCacheKey
{
  private final ManagedObject managedObject;
  private final RequestContext requestContext;
  private final String renderString;

  public RenderedManagedObjectCacheKey(ManagedObject managedObject, RequestContext requestContext, String renderString)
  {
    this.managedObject = managedObject;
    this.requestContext = requestContext;
    this.renderString = renderString;
  }

  public ManagedObject getManagedObject()
  {
    return managedObject;
  }

  public RequestContext getRequestContext()
  {
    return requestContext;
  }

  public ManagedObjectVCMRef getVCMRef()
  {
    return managedObject.getContentManagementId();
  }

  public String getCacheKeyString()
  {
    return getVCMRef().getId() + "-" + renderString;
  }

  public String toString()
  {
    return getCacheKeyString();
  }
}
