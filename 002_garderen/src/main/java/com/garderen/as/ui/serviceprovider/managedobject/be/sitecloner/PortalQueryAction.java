/*
 * Answers a query from the site cloner page by printing a JSON-like string. It finds the
 * SiteCloneExecutor named by vgnExecutorId and picks an app instance bean from the executor's
 * CPSBean, preferring the executor's own instance when the name matches. Then, by the type
 * parameter, it returns either that instance's portal site names or the navigation item mappings
 * for one portal site. Any missing executor, bean or unknown type leaves the default empty result.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.managedobject.be.BEUtils;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PortalQueryAction extends SPFAction {

    @Override
    public void doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException,
            ServletException {

    	String executorId = request.getParameter("vgnExecutorId");
    	SiteCloneExecutor executor = (SiteCloneExecutor) BEUtils.getExecutor(executorId, request);
    	PrintWriter out = response.getWriter();
        response.setContentType("text/html");
        // The default is printed whenever no other case below applies.
        String jsonString = "{'numResults':0, 'results':[{}]}";

    	if(executor != null) {

    		CPSBean cpsBean = executor.getCpsBean();
    		String type = request.getParameter("type");
    		String appInstanceName = request.getParameter("appInstanceName");
    		String siteName = request.getParameter("siteName");
    		AppInstanceBean appInstanceBean = null;
    		// The executor's own app instance is checked by name first; only when it is absent or
    		// named differently is the CPSBean asked by name.
    		AppInstanceBean thisAppInstanceBean = cpsBean.getThisAppInstanceBean();
    		if(thisAppInstanceBean!=null && 
            		thisAppInstanceBean.getName().equals(appInstanceName)) {
    			appInstanceBean = thisAppInstanceBean;
    		} else {
    			appInstanceBean = cpsBean.getAppInstanceBean(appInstanceName);
    		}
    		PortalSiteBean portalSiteBean = null;

    		if(siteName != null && appInstanceBean != null) {
    			portalSiteBean = appInstanceBean.getPortalSiteBean(siteName);
    		}

    		if("portalSiteNames".equals(type) && appInstanceBean != null) {
            	// Get the portal site names of the specified appInstance
    			jsonString = appInstanceBean.getJSONPortalSiteNames();
    		
        	}  else if( "mappingNavigationItems".equals(type) && portalSiteBean != null	) {
        		jsonString = cpsBean.getJSONMappingNavigationItems(appInstanceName,siteName);
        	} 
    	}

    	out.println(jsonString);
    }
    
    @Override
	public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		// No forward is returned; the reply is the text doPerform prints.
		return null;
	}
}
