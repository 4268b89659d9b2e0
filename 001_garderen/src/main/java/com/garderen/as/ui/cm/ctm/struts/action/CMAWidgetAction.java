package com.garderen.as.ui.cm.ctm.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetException;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetMgr;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *
 * CMAWidgetAction is the Struts Action class for the basic CM Widget.
 * It hands the request to the session scoped WidgetCommandStateMgr,
 * which updates the widget state and chooses the forward.
 * 
 */

public class CMAWidgetAction extends VgnAction
{    
    static Category log = Category.getInstance(CMAWidgetAction.class.getName());

    /*
     * request attribute holding the forward chosen by doPerform
     */
    private static final String CMA_WIDGET_FORWARD = "CMAWidgetActionForward";


    /**
     * The WidgetCommandStateMgr used for this page is looked up from
     * the session, or created there if missing.
     */

    public void doPerform(ActionMapping mapping, ActionForm form,
              HttpServletRequest request,
              HttpServletResponse response,
              ActionErrors errors)
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {

	/**
	 * request parameter names, logged below when debugging
	 */
	Enumeration propertyNames = request.getParameterNames();

	/**
	 * get unique key for this instance
	 */
	String pageKey = request.getParameter("pageKey");


	// The widget manager instance is registered once per pageKey and left in place after that.
	if(null == com.garderen.as.ui.common.property.PropertyUtils.getAttribute(request, pageKey, "WidgetManager")) {


		com.garderen.as.ui.common.property.PropertyUtils.setAttribute(request, pageKey, "WidgetManager", VCMWidgetMgr.getInstance() );
	}

	String widgetStateMgrKey = null;
	try {		
               	// The catch below treats a NullPointerException from this lookup as the page's
               	// attributes having expired; the window is then closed instead of failing.
               	widgetStateMgrKey = com.garderen.as.ui.common.property.PropertyUtils.getUniqueSessionKey(
			request, 
			pageKey, "WidgetStateManager" );
	}catch(NullPointerException npe) {
	/**
	 * the page's attributes are no longer available, so just
	 * close the window
	 */
		log.warn(CtmActionMsg.getMsgObject("8"));

        	request.setAttribute( CMA_WIDGET_FORWARD, mapping.findForward( "windowClose" ) );
        	return;
	}


	/**
	 * if stateMgr doesn't exist, create it
	 */
        VgnSession session = VgnSessionMgr.getSession( request, false );
        // The session is looked up without being created, so an expired session is reported as a
        // validation error.
        if( session == null )
        {
            MsgObject mo = UiCommonMsg.getMsgObject( "43" );
            throw ValidationException.getOne( ASErrorCode.INVALID_SESSION, this, mo );
        }

        WidgetCommandStateMgr _stateMgr =
	(WidgetCommandStateMgr)session.getAttribute( widgetStateMgrKey );

        // The state manager is created on the first request and kept in the session under the
        // page's unique key, so later requests for the same page reuse its state.
        if( null == _stateMgr )
        {
            _stateMgr = new WidgetCommandStateMgr();
            session.setAttribute( widgetStateMgrKey, _stateMgr );
        }


        if(log.isDebugEnabled()) {

        // The parameter names read at the top are only used here, for debug logging.
        while( propertyNames.hasMoreElements() ) {
		String name = (String)propertyNames.nextElement();
		String[] values = request.getParameterValues(name);

		log.debug("name = " + name );

		for (int i = 0; i < values.length; i++) {
			log.debug("value[" + i + "] = " + values[i]);
		}
	}
	}


      	try {

        	if(log.isDebugEnabled()) {
			log.debug("Widget mapping: " + mapping.toString());
		}

    		// The state manager picks the forward; a VCMWidgetException from it is rethrown as an
    		// ApplicationException.
    		request.setAttribute(CMA_WIDGET_FORWARD, _stateMgr.updateState( request, response, mapping, pageKey ));
		return;
        } catch( VCMWidgetException we )
        {
            throw ApplicationException.getOne( this, we );
        }
    }

    public ActionForward getActionForward( ActionMapping mapping,
                                                 ActionForm form, HttpServletRequest request,
                                                 HttpServletResponse response) {

        ActionForward forward = (ActionForward)request.getAttribute(CMA_WIDGET_FORWARD);
        request.removeAttribute(CMA_WIDGET_FORWARD);

        return forward;
    }



}
