/*
 * Keeps authorization capabilities in step with content types. On a create event it asks a new
 * AuthorizationManager to create capabilities for the event's content type, and on a remove event
 * it asks one to delete them. Other events are ignored. Create failures are rethrown as
 * ApplicationException with message key "6", while remove failures are discarded. The content type
 * is resolved through getContentType, which wraps a RemoteException with message key "5".
 */
package com.garderen.as.server.event;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.server.common.auth.AuthorizationManager;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

public class AsContentTypeCapabilitiesEventListener
  implements IEventListener
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(AsContentTypeCapabilitiesEventListener.class);

  public void consume(AsEvent event)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (event instanceof AsContentTypeEvent) {
      if (logger.isTraceEnabled()) {
        logger.trace("consume " + event.getType());
      }

      // The type strings are compared literally and match the AsContentTypeEvent constants.
      if (event.getType().equals("ContentType.Create")) {
        consumeCreateEvent((AsContentTypeEvent)event);
      }
      else if (event.getType().equals("ContentType.Remove"))
        consumeRemoveEvent((AsContentTypeEvent)event);
    }
  }

  public int getPriority()
  {
    return 1000;
  }

  private void consumeCreateEvent(AsContentTypeEvent event)
    throws ApplicationException
  {
    
	  // Any failure here is rewrapped with message key "6". That includes the key-"5"
	  // ApplicationException from getContentType, since it is thrown inside this try.
	  try {
	        AuthorizationManager ops = new AuthorizationManager();
	        ops.createCapabilities(getContentType(event));
	    }
	    catch (Exception e) {
	      MsgObject mo = ServerEventMsg.getMsgObject("6");
	      throw ApplicationException.getOne(getClass(), mo, e);
    } finally {
    }
  }

  private void consumeRemoveEvent(AsContentTypeEvent event){
	  // Every exception from lookup or deletion is dropped, so a remove event never fails in this
	  // listener.
	  try {
		  try {
			  AuthorizationManager ops = new AuthorizationManager();
		      ops.deleteCapabilities(getContentType(event));
		  }
		  catch (Exception e){}
	    }
	    finally {
	    }
  }

  private static ContentType getContentType(AsContentTypeEvent event)
    throws ApplicationException
  {
    try
    {
      // The reference is used without a null check. Only RemoteException is translated here; other
      // exceptions pass through unchanged.
      ContentTypeRef ctRef = event.getContentTypeRef();
      return ctRef.getContentType();
    } catch (RemoteException e) {
      MsgObject mo = ServerEventMsg.getMsgObject("5");
      throw ApplicationException.getOne(AsContentTypeCapabilitiesEventListener.class, mo, e);
    }
  }

  /**
   * initialize and cleanup hold no state and do nothing.
   */
  public void initialize()
    throws ApplicationException, AuthorizationException, ValidationException
  {
  }

  public void cleanup()
    throws ApplicationException, AuthorizationException, ValidationException
  {
  }
}
