package com.garderen.as.ui.common.property.events;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.ArrayList;

/***
 * 
 * ISubmitEventNotifier should be implemented by anyone who wants to notify custom
 * jsp(s) who requested to be notified when a particular property page is being submitted.
 * 
 *
 */
public interface ISubmitEventNotifier {
   /**
    * args is a raw list, so its element types are not checked here. newObject separates creating
    * an object from editing an existing one.
    */
   public String getJSCall(Object baseObject, String virtualSiteId, 
       	    		String requestContext, boolean newObject, String propertyObj, 
			ArrayList args) throws ApplicationException;
   public SubmitEvent getSubmitEvent(Object baseObject, String virtualSiteId, 
       	    		String requestContext, boolean newObject); 
   public String getJSName();
   public String getJSArgs();
   public String getMask();
   public String getSpfCustom();
   /**
    * Declares the same exceptions as ISubmitEventListener.doPerform, so listener failures can pass
    * straight through.
    */
   public void dispatchSubmitEvent(SubmitEvent submitEvent) throws ApplicationException, ValidationException, AuthorizationException;
}
