package com.garderen.as.ui.common.action;

import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.logging.Category;

import java.io.IOException;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionServlet;

public class VgnActionServlet extends ActionServlet {
    private static final Category log = Category.getInstance(
        VgnActionServlet.class.getName());
    /**
     * Session attribute key. Its value is the context path that should display the errors stored
     * under Action.ERROR_KEY.
     */
    public static final String ERRORS_CONTEXT = 
        VgnActionServlet.class.getName() + ".ErrorsContext";

    
    /**
     * ActionErrors are stored at the session scope together with the context
     * they are meant for (ERRORS_CONTEXT). When a request from another context
     * is populated, the ActionErrors and their context are removed from the
     * session; they are kept only while requests come from the context that
     * should display them.
     */ 
    protected void processPopulate(ActionForm formInstance, ActionMapping mapping,
        HttpServletRequest request)
        throws ServletException 
    {
        // The form is populated before stale errors are checked, so the removal below never
        // affects this population.
        super.processPopulate(formInstance, mapping, request);
        // Struts' populate of a multipart request takes the mapping off the request; the input
        // page that shows a failed validation reads it there, as on a plain post.
        request.setAttribute(org.apache.struts.action.Action.MAPPING_KEY, mapping);

        ContextUtils.getTransferables(request, true);
        VgnSession activeSession = VgnSessionMgr.getSession( request, false );
        if (null != activeSession)
        {
            // Compared with the context recorded in the session by VgnAction.perform.
            String context = ContextUtils.getContextPathForIncluded(request);
            
            ActionErrors errors = 
                (ActionErrors) activeSession.getAttribute( org.apache.struts.action.Action.ERROR_KEY );
            String errorsContext = 
                (String) activeSession.getAttribute(ERRORS_CONTEXT);
                
            if ( log.isDebugEnabled() )
            {
                log.debug( "Active Session was found. Key: " + activeSession.getSessionKey() );                
                log.debug( "Checking for ActionErrors." );
                
                String errorsString = "none";
                if ( errors != null ) errorsString = Integer.toString( errors.size() );
                log.debug( "Errors: " + errorsString + " Errors Context: " + 
                           errorsContext + " Our Context: " + context );
            }

            // Errors are kept only for requests from the recorded context. Errors stored without a
            // recorded context are removed on the next populated request, because equals(null) is
            // false.
            if ( errors!=null && !context.equals(errorsContext) )
            {
                activeSession.removeAttribute(
                    org.apache.struts.action.Action.ERROR_KEY );
                activeSession.removeAttribute(ERRORS_CONTEXT);
                
                if ( log.isDebugEnabled() )
                    log.debug( "ActionErrors were removed from session." );
            }
        }
    }
    
    
    /**
     * Marks the request for multi-context dispatch. VgnActionForwards other
     * than NOOP are dispatched through ContextUtils; other forwards use the
     * default handling.
     */
    protected void processActionForward(ActionForward forward, 
        ActionMapping mapping, ActionForm formInstance, 
        javax.servlet.http.HttpServletRequest request, 
        javax.servlet.http.HttpServletResponse response) 
        throws IOException, ServletException 
    {
        boolean doDefault = true;
        ServletContext servletCtx = getServletContext();
        
        // Set for every forward, including those passed on to the default handling.
        request.setAttribute( "doMultiDispatch", 
            Boolean.TRUE.toString());
        
        if (forward != null && forward instanceof VgnActionForward)
        {
            // NOOP is matched by identity. It dispatches nothing, yet it still bypasses the
            // default handling, so nothing is forwarded for it.
            if (forward != VgnActionForward.NOOP)
            {
                VgnActionForward vForward = (VgnActionForward) forward;
                String context = vForward.getContext();
                String path = vForward.getPath();
                boolean redirect = vForward.getRedirect();
            
                // Both context and path come from the forward, and the forward's own redirect flag
                // is passed through.
                ContextUtils.dispatch(
                    context, path, servletCtx, request, response, true, redirect);
            }
            
            doDefault = false;
        } 
        
        if (doDefault) {
            super.processActionForward(forward, mapping, formInstance, request, 
                response);
        }
    }
}
