package com.garderen.as.ui.cm.ctm.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.database.DBConnection;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.cm.ctm.shared.util.SerString;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidgetMgr;
import com.garderen.as.ui.cm.ctm.struts.form.ConnectForm;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnLocale;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 *  Description: This is a generic Action class used in conjunction with
 *               the ConnectForm class for setting up the Connect window.
 * </p>
 *
 * <p>
 *  Description: Stores the selected JNDI resource name for the page
 *              and can test the connection to it.
 * </p>
 */

public final class ConnectAction extends VgnAction {

    private static ContextLogger log = LoggingManager.getContextLogger(ConnectAction.class.getName());

    private static final String CONNECT_FORWARD = "ConnectActionForward";

    /**
     * Load the Connect window, or process its OK, Cancel and test submissions.
     * 
     * @param mapping - The ActionMapping used to select this instance
     * @param form - The form bound information
     * @param request - The incoming HttpServletRequest
     * @param response - The incoming HttpServletReponse
     * @param errors   - An ActionErrors object created to hold validation errors
     * @exception IOException - if an input/output error occurs
     * @exception ServletException - if a servlet exception occurs
     * @exception ApplicationException - if an application exception occurs
     * @exception AuthorizationException - if an authorization exception occurs
     * 
     * @see com.garderen.as.client.exception.ApplicationException
     * @see com.garderen.as.client.exception.AuthorizationException
     * @see com.garderen.as.client.exception.ValidationException
     */
    public void doPerform(ActionMapping mapping,
                          ActionForm form,
                          HttpServletRequest request, 
                          HttpServletResponse response, 
                          ActionErrors errors)
      throws ApplicationException, ValidationException, AuthorizationException,
          IOException, ServletException {

        String pageKey = request.getParameter("pageKey");

        // Set up the widget manager
        if (null == PropertyUtils.getAttribute(request, pageKey, "WidgetManager")) {
            PropertyUtils.setAttribute(request, pageKey, "WidgetManager", VCMWidgetMgr.getInstance());
        }
        
        // Status stays empty unless a test ran.
        String status = "";
        String forwardTo = "open";
        ConnectForm connectForm = (ConnectForm) form;
        /*
         * subCmd "load" initializes the window; without it the request
         * is a form submission
         */
        String subCmd = request.getParameter("subCmd");
        // Load fills the name list and sets an empty status without processing any buttons.
        if (subCmd != null && subCmd.equalsIgnoreCase("load")) {
            if (log.isDebugEnabled()) {
                log.debug("connectAction load");
            }
            populateNames(connectForm);
            request.setAttribute("status", status);
            request.setAttribute(CONNECT_FORWARD, mapping.findForward(forwardTo));
            return;
        }

        Enumeration propertyNames = (Enumeration) request.getParameterNames();

        // Buttons are recognised by parameter name, ignoring case. If several appear, the last one
        // seen sets forwardTo, and parameter order is not fixed.
        while (propertyNames.hasMoreElements()) {
            String name = (String) propertyNames.nextElement();
            if (log.isDebugEnabled()) {
                log.debug("connect action property name is : " + name);
            }

            if (name.equalsIgnoreCase("OK")) {
                forwardTo = "windowClose";
                // Stored under this page key. AddDBColumnAction reads this resource when it loads.
                PropertyUtils.setAttribute(request, pageKey, "JndiResource", new SerString(connectForm.getJNDIName()));
                WindowControlBean.createPropertiesBean(request, true, "refresh");
            } else if (name.equalsIgnoreCase("Cancel")) {
                forwardTo = "windowClose";
            } else if (name.equalsIgnoreCase("test")) {
                MsgObject mo = CtmActionMsg.getMsgObject("6");
                DBConnection dbConnection = new DBConnection();
                dbConnection.setResourceName(connectForm.getJNDIName());
                // A failed test shows message "6" as the status and a successful one shows "5".
                // The connection is closed in both cases and serves only as a test.
                try {
                    dbConnection.establishConnection();
                } catch (ConfigException ce) {
                    if (log.isDebugEnabled()) {
                        log.debug("ConnectAction: test connection failed\n" + ce.getMessage());
                    }
                    status = mo.localize(VgnLocale.getLocale(request));
                    // Skips the success message. The finally block still closes the connection.
                    continue;
                } finally {
                    dbConnection.closeConnection();
                }
                mo = CtmActionMsg.getMsgObject("5");
                status = mo.localize(VgnLocale.getLocale(request));
            }
        }
        // The names and status are needed only when the window stays open.
        if (forwardTo.equalsIgnoreCase("open")) {
            populateNames(connectForm);
            request.setAttribute("status", status);
        }
        
        request.setAttribute(CONNECT_FORWARD, mapping.findForward(forwardTo));
    }

    /**
     * Method for getting the appropriate action forward processing made
     * in the ConnectAction class.
     *  
     * @param mapping - The ActionMapping used to select this instance
     * @param form - The form bound information
     * @param request - The incoming HttpServletRequest
     * @param response - The incoming HttpServletReponse
     * 
     * @see ConnectForm
     */
    public ActionForward getActionForward(ActionMapping mapping,
                                          ActionForm form, 
                                          HttpServletRequest request, 
                                          HttpServletResponse response) {
                                          
        // Cleared after reading so the forward is used only once.
        ActionForward forward = (ActionForward) request.getAttribute(CONNECT_FORWARD);
        request.removeAttribute(CONNECT_FORWARD);
        return forward;
    }
    
    private void populateNames(ConnectForm form) {
        ArrayList names = new ArrayList();
        // "-" is always the first entry, as a no-selection placeholder.
        names.add("-");
        String[] components = null;
        try {
            components = ConfigUtil.getDataSourceNames();
        } catch (ConfigException ce) {
            if (log.isDebugEnabled()) {
                log.debug("ConnectAction: populateNames failed\n" + ce.getMessage());
            }
        }
        // If reading the names failed, components is null and the list holds only "-".
        if (components != null) {
            for (int i = 0; i < components.length; i++) {
                names.add(components[i]);
            }
        }
        form.setJNDINames(names);
    }
}
