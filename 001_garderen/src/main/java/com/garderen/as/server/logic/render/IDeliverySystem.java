/*
 * Contract the rendering code uses to ask a delivery system whether sites and objects may be
 * rendered and which formats, locales and channel contexts apply. It also resolves object
 * references, reports the viewer's host, port and protocol, and dispatches render events. Every
 * method declares the same three checked exceptions, so callers must handle all of them even where
 * an implementation throws fewer. RenderEventManager obtains an implementation through
 * RenderingHandler.getDeliverySystem and sends its events through fireEvent.
 */
package com.garderen.as.server.logic.render;

import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.event.AsRenderEvent;

import java.util.List;

public abstract interface IDeliverySystem
{
  /**
   * Two overloads let callers test a site either by object or by name.
   */
  public abstract boolean isSiteRenditionable(Site site)
    throws ApplicationException, ValidationException, AuthorizationException;

  public abstract boolean isSiteRenditionable(String siteName)
    throws ApplicationException, ValidationException, AuthorizationException;

  /**
   * siteRef gives the site context for object types whose formats depend on the site.
   */
  public abstract List getFormats(ManagedObject managedObject, SiteRef siteRef)
    throws ApplicationException, ValidationException, AuthorizationException;

  public abstract List getLocales(ManagedObject managedObject)
    throws ApplicationException, ValidationException, AuthorizationException;

  public abstract List getChannelContexts(ManagedObject managedObject)
    throws ApplicationException, ValidationException, AuthorizationException;

  /**
   * Two overloads resolve either kind of reference to the full managed object.
   */
  public abstract ManagedObject getManagedObject(ManagedObjectRef managedObjectRef)
    throws ApplicationException, ValidationException, AuthorizationException;

  public abstract ManagedObject getManagedObject(ManagedObjectVCMRef managedObjectVCMRef)
    throws ApplicationException, ValidationException, AuthorizationException;

  public abstract boolean isObjectRenditionable(ManagedObject managedObject)
    throws ApplicationException, ValidationException, AuthorizationException;

  public abstract String getDeliverySystemHost()
    throws ApplicationException, ValidationException, AuthorizationException;

  public abstract int getDeliverySystemPort()
    throws ApplicationException, ValidationException, AuthorizationException;

  public abstract String getDeliverySystemProtocol()
    throws ApplicationException, ValidationException, AuthorizationException;

  /**
   * Receives every render event that RenderEventManager sends, including rendering-end events that
   * already carry their created and deleted rendition-file lists.
   */
  public abstract void fireEvent(AsRenderEvent event)
    throws ApplicationException, ValidationException, AuthorizationException;
}
