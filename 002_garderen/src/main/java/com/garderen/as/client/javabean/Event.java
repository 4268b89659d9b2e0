/*
 * Static facade over the event-logging operations: every public method obtains an IEventOps
 * through getLocalOps and forwards its arguments unchanged, returning whatever the ops object
 * returns. getLocalOps builds a fresh EventOpsBeanHelper on each call, so no ops reference is
 * cached between calls. The helper returns its injected local bean when that field is set and
 * otherwise asks OpsFactory for an IEventOps. A lookup failure arrives as an ApplicationException
 * and is rethrown wrapped with this class's message.
 */
package com.garderen.as.client.javabean;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.ejb.IEventOps;
import com.garderen.as.client.ejb.IEventOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.util.MsgObject;

import javax.ejb.EJB;

public class Event extends EventBase {
	
	public static String flush() throws com.garderen.as.client.exception.ApplicationException {
		return getLocalOps().flush();
	}

	public static boolean isEnabled() throws com.garderen.as.client.exception.ApplicationException {
		return getLocalOps().isEnabled();
	}
	
	public static void loginEvent(ClientInfo Info, String DeliveryChannel, String LoginId, boolean Succeeded) throws com.garderen.as.client.exception.ApplicationException {
		getLocalOps().loginEvent(Info,DeliveryChannel,LoginId,Succeeded);
	}
	
	public static void manageEventLogger(Boolean loggingEnabled) throws com.garderen.as.client.exception.ApplicationException{
		getLocalOps().manageEventLogger(loggingEnabled);
	}
	
	public static String rollover() throws com.garderen.as.client.exception.ApplicationException {
		return getLocalOps().rollover();
	}

    public static void sawContentObject(ClientInfo Info, String DeliveryChannel, String ContentId) throws com.garderen.as.client.exception.ApplicationException
	{
	    getLocalOps().sawContentObject(Info,DeliveryChannel,ContentId);
	}
	
	public static void sawExternalContent(ClientInfo Info, String DeliveryChannel, String ExternalContent) throws com.garderen.as.client.exception.ApplicationException
	{
	    getLocalOps().sawExternalContent(Info,DeliveryChannel,ExternalContent);
	}

	public static void searchTermEvent(ClientInfo Info, String DeliveryChannel, String SearchTerm) throws com.garderen.as.client.exception.ApplicationException
	{
	    getLocalOps().searchTermEvent(Info,DeliveryChannel,SearchTerm);
	}
	
	/**
	 * Single key/value form; the overload below takes parallel Keys and Values arrays and passes
	 * them on without checking that their lengths match.
	 */
	public static void userEvent(ClientInfo Info, String Event1, String DeliveryChannel, String Key, String Value) throws com.garderen.as.client.exception.ApplicationException
	{
	    getLocalOps().userEvent(Info,Event1,DeliveryChannel,Key,Value);
	}

	public static void userEvent(ClientInfo Info, String Event1, String DeliveryChannel, String[] Keys, String[] Values) throws com.garderen.as.client.exception.ApplicationException
	{
	    getLocalOps().userEvent(Info,Event1,DeliveryChannel,Keys,Values);
	}
	
	/**
	 * Protected hook naming IEventOps as the logic interface for this bean type.
	 */
	protected java.lang.Class getLogicInterface() 
	{
		return IEventOps.class;
	}
	
	/**
	 * Each call creates a new helper, so the ops object is resolved per call. Any
	 * ApplicationException from resolution is replaced by one built from client message "10" with
	 * Event as the source class and the original as cause.
	 */
	private static final IEventOps getLocalOps() throws ApplicationException {
		try {
			return (new EventOpsBeanHelper()).getBean();
		} catch (ApplicationException e) {
			MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
			throw ApplicationException.getOne(Event.class, mo, e);
		}
	}

	
	private static class EventOpsBeanHelper {

		// Injected local bean; falls back to the ops factory when not injected
		@EJB
		private IEventOpsLocal _opsLocal;
		
		public IEventOps getBean() throws ApplicationException {
			// The injected field is used only when non-null; on a helper built with new it is set
			// only if something injects into that instance, otherwise OpsFactory creates the ops
			// object.
			return (_opsLocal != null) ? _opsLocal : (IEventOps) OpsFactory.create(IEventOps.class);
		}
	}
	
}
