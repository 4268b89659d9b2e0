/*
 * Keeps authorization capabilities in step with content types. On a content-type create event it
 * asks a new AuthorizationManager to create capabilities for the resolved content type, and on a
 * remove event it asks one to delete them. Other event classes and other content-type event types
 * are ignored. Create failures surface as an ApplicationException, while remove failures are
 * swallowed so that removal never fails the dispatch.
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
	implements IEventListener{

    private final static ContextLogger logger = 
        LoggingManager.getContextLogger( AsContentTypeCapabilitiesEventListener.class );

	public AsContentTypeCapabilitiesEventListener() {
	}

	public void consume(AsEvent event) throws ApplicationException, AuthorizationException, ValidationException {

        // Non-content-type events are filtered out before the begin log line, so unrelated events
        // produce no log output here.
        if (event instanceof AsContentTypeEvent == false) {
            return;
        }
    	
		logger.debug("LOG_BEGIN -- consume");	

        if (event.getType().equals(AsContentTypeEvent.CONTENT_TYPE_CREATE) ) {
        	this.consumeCreateEvent((AsContentTypeEvent) event);
        } else if (event.getType().equals(AsContentTypeEvent.CONTENT_TYPE_REMOVE) ) {
        	this.consumeRemoveEvent((AsContentTypeEvent) event);
        }
        
		logger.debug("LOG_END -- consume");	
	}

	public void initialize() throws ApplicationException, AuthorizationException, ValidationException {
	}

	public void cleanup() throws ApplicationException, AuthorizationException, ValidationException {
	}

	public int getPriority() {
		return 1000;
	}

	private void consumeCreateEvent(AsContentTypeEvent event) throws ApplicationException {
        try {
	    	logger.debug("LOG_BEGIN -- consumeCreateEvent");	
        	AuthorizationManager ops = new AuthorizationManager();
            ops.createCapabilities(AsContentTypeCapabilitiesEventListener.getContentType(event));
    		logger.debug("LOG_END -- consumeCreateEvent");	
			return;	
        }
        catch (Exception e) {
			// Every failure is rewrapped with server event message 6 and the original as cause.
			// This includes the ApplicationException from getContentType and a
			// NullPointerException for a missing reference.
			MsgObject mo = ServerEventMsg.getMsgObject("6");    	
			throw ApplicationException.getOne(this.getClass(), mo, e);
        }
	}

	private void consumeRemoveEvent(AsContentTypeEvent event) {
		try {
	    	logger.debug("LOG_BEGIN -- consumeRemoveEvent");	
			AuthorizationManager ops = new AuthorizationManager();
			ops.deleteCapabilities(AsContentTypeCapabilitiesEventListener.getContentType(event));
		}
		
		catch (Exception e) {
			// failures while removing capabilities are ignored
		}
		finally {
			logger.debug("LOG_END -- consumeRemoveEvent");	
		}
		
	}
	
    /**
     * Resolves the content type through the event's reference. Only a RemoteException is
     * translated, into an ApplicationException with server event message 5. A null reference
     * raises a NullPointerException, which the callers' catch blocks handle.
     */
    private static ContentType getContentType( AsContentTypeEvent event )
        throws ApplicationException {

        try {
            ContentTypeRef ctRef = event.getContentTypeRef();
            ContentType ct = ctRef.getContentType();
            return ct;
        } catch ( RemoteException e ) {
        	MsgObject mo = ServerEventMsg.getMsgObject("5");
            throw ApplicationException.getOne( AsContentTypeCapabilitiesEventListener.class, mo, e );
        }
    }	

}
