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
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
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
 * <code>ConnectAction</code> handles the Connect Wizard Request.
 *
 */
public final class ConnectAction
extends VgnAction
{
    private static Category log = Category.getInstance(ConnectAction.class.getName() );

    /*
     * request attribute holding the forward chosen by doPerform
     */
    private static final String CONNECT_FORWARD = "ConnectActionForward";


    /**
     * Handles the datasource selector wizard: lists the available data
     * sources, tests a connection, and stores the chosen JNDI name on OK.
     */

    public void doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request,
            HttpServletResponse response,
            ActionErrors errors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {



	String pageKey = request.getParameter("pageKey");

	// The widget manager instance is registered once per pageKey and left in place after that.
	if(null == com.garderen.as.ui.common.property.PropertyUtils.getAttribute(request, pageKey, "WidgetManager")) {
		com.garderen.as.ui.common.property.PropertyUtils.setAttribute(request, pageKey, "WidgetManager", VCMWidgetMgr.getInstance() );
	}

	/**
	 * status is a message reporting the status of the connection attempt
	 */

        String status = "";

        /**
	 * By default that we will leave the forward to be the same
	 */
	String forwardTo = "open";

        ConnectForm connectForm = (ConnectForm)form;

        /**
         * if we first have to open up the connectWizard and make initial
         * selections
	 */
        String subCmd = request.getParameter("subCmd");

        // The load path only fills the data source list and shows an empty status; no buttons are
        // examined.
        if(null != subCmd && subCmd.equalsIgnoreCase("load") ) {

            if(log.isDebugEnabled()) {
                log.debug("connectAction load");
            }

            /**
	     * on initial load we want to get a list of available DS names,
             * this is where that list actually gets set
	     */
            populateNames(connectForm);
            request.setAttribute( "status", status);
            request.setAttribute( CONNECT_FORWARD, mapping.findForward(forwardTo));
            return;
	}


        Enumeration propertyNames = request.getParameterNames();
        // Pressed buttons arrive as parameter names and are matched case-insensitively; any of
        // them may change forwardTo or status.
        while( propertyNames.hasMoreElements() ) {
            String name = (String)propertyNames.nextElement();

            if(log.isDebugEnabled()) {
                log.debug("connect action property name is : " + name);
	    }

            /**
	     * the pressed button shows up as a parameter name
	     */
            if( name.equalsIgnoreCase("OK") ) {
                /**
		 * close the window
	 	 */
                forwardTo = "windowClose";

		/**
		 * write the JNDI name to some key that the client of this
		 * Wizard can just look up
		 */
                com.garderen.as.ui.common.property.PropertyUtils.setAttribute(request, pageKey, "JndiResource", new SerString(connectForm.getJNDIName()) );

                // The JNDI name stored just above under "JndiResource" is what AddDBColumnAction
                // checks when its wizard loads.
                WindowControlBean.createPropertiesBean(request, true, "refresh");

		continue;
	    }


            if( name.equalsIgnoreCase("Cancel") ) {
                forwardTo = "windowClose";
		continue;
	    }


            if( name.equalsIgnoreCase("test") ) {

                // The failure message is prepared first and replaced by message "5" only when the
                // connection succeeds.
                MsgObject mo = CtmActionMsg.getMsgObject("6");

		/**
		 * use test connection
		 */
                DBConnection dbConnection = new DBConnection();
                // The test uses the JNDI name currently on the form; nothing is stored until OK.
                dbConnection.setResourceName(connectForm.getJNDIName());

                try {
                    dbConnection.establishConnection();

		    /**
		     * all is well, clean up
		     */
                    dbConnection.closeConnection();
		  }
                  catch(ConfigException ce) {


		    if(log.isDebugEnabled()) {
		    	log.debug("ConnectAction: test connection failed\n"
							+ ce.getMessage());
		    }


		    /**
		     * report the failed connection
		     */
                     status = mo.localize(VgnLocale.getLocale(request));
		     // continue skips the success message, so the failure text stays as the status.
		     continue;
                   }

		 mo = CtmActionMsg.getMsgObject("5");
                 status = mo.localize(VgnLocale.getLocale(request));

		 }


            }

		/**
		 * changes to forwardTo may have been made so the status
	 	 * can be displayed on the form
		 */
            if( forwardTo.equalsIgnoreCase("open") ) {

		/**
		 * refill the list of data source names on the form
		 */
                populateNames(connectForm);

                /**
                 * add in the status to the form
		 */
                 request.setAttribute( "status", status);
            }
              	// A forward is always stored here; with "open", the names and status were
              	// refreshed just above.
              	request.setAttribute( CONNECT_FORWARD, mapping.findForward( forwardTo ) );

    }



    public ActionForward getActionForward( ActionMapping mapping,
            ActionForm form, HttpServletRequest request,
            HttpServletResponse response) {

        // The forward is removed once read, so it is consumed by the request that set it.
        ActionForward forward = (ActionForward)request.getAttribute(CONNECT_FORWARD);
        request.removeAttribute(CONNECT_FORWARD);

        return forward;
    }



    /**
     * fills up the jndi names so user can choose one
     */
    private void populateNames(ConnectForm connectForm) {

        ArrayList names = new ArrayList();
        // "-" is always the first entry as the no-selection choice; it is the only entry when the
        // lookup fails or returns null.
        names.add("-");


	String[] components = null;


	try {
		components = ConfigUtil.getDataSourceNames();
	}catch(ConfigException ce) {
		// A lookup failure is only logged at debug level and leaves the list with just "-".
		if(log.isDebugEnabled()) {
			log.debug("ConnectAction: populateNames failed\n"
							+ ce.getMessage());
		}
	}


	/**
	 * list now contains JNDI Data Source names
	 */
       if(null != components) {
               for(int i = 0; i < components.length; i++) {
                       names.add(components[i]);
	       }
       }

       connectForm.setJNDINames(names);

    }


}
