package com.garderen.ext.templating.ui;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

/**
 * An object that can take action on a request from the user interface.  
 */
public interface UIAction 
{
    /**
	 * The object performs an action for the UI.  From this entry point, the object can perform
	 * some action on a persistent object or some service against a persistent object.  The parameter
	 * values that can be used in determining the work to be done are retrieved from the request context.
	 * Within the _invoke_ method itself, there is a lot of flexibility.  The method can either respond directly
	 * to the UI by writing directly to the HttpServletResponse, or it can forward to another page.
	 * If the return is not null, the controller forwards the request to that uri.  
	 * <br>
	 * This page for the controller will be the controller.jsp script located in the /secure/common folder.
	 * It dispatches actions by passing the actionclass query string parameter to the UIUtils.processRequest
	 * method.
     * 
     * @param  requestContext encapsulates webapp requestParameters and session values.
     * 
     * @throws ApplicationException
     * 
     * @return   null - indicates the controller has directly forwarded or sent back a response
     *         or  a URI path.
	 */
    String invoke(RequestContext requestContext) throws ApplicationException;
}
