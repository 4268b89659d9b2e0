/*
 * Reconciles the submitted advanced search form with the one saved in the session and saves the
 * result back. When the saved form marks the content type as required, its content type, and also
 * its location when the project is required, override the submitted values. Otherwise an empty or
 * static-file content type clears the content-type attribute arrays. Without a submitted form a
 * new one is created and only the override is applied. The form and the "browseFor" parameter are
 * then stored in the session, where AdvancedSearchAction reads the required flags back.
 */
package com.garderen.as.ui.serviceprovider.search.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.search.struts.form.AdvancedSearchForm;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AdvancedSearchProcessAction extends SPFAction{
	public AdvancedSearchProcessAction(){
	}
	
	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
	    VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
	    AdvancedSearchForm advSearchFormSession = vgnSession != null ? (AdvancedSearchForm)vgnSession.getAttribute("advancedSearchForm") : null;

	    
	    // A missing form is replaced with a fresh one, so whenever a session exists it receives a
	    // form object.
	    if(form == null){
	        form = new AdvancedSearchForm();
	        AdvancedSearchForm advSearchForm = (AdvancedSearchForm)form; 
			if(advSearchFormSession != null && advSearchFormSession.isContentTypeRequired()){
			    advSearchForm.setContentTypeRequired(true);
			    advSearchForm.setContentType(advSearchFormSession.getContentType());
			    if(advSearchFormSession.isProjectRequired()){
				    advSearchForm.setProjectRequired(true);
			    	advSearchForm.setLocation(advSearchFormSession.getLocation());
			    }			    
			}
	    }else{
	        AdvancedSearchForm searchForm = (AdvancedSearchForm)form;
    			if(advSearchFormSession != null && advSearchFormSession.isContentTypeRequired()){
	    		    searchForm.setContentTypeRequired(true);
	                searchForm.setContentType(advSearchFormSession.getContentType());
	    		    if(advSearchFormSession.isProjectRequired()){
		    		    searchForm.setProjectRequired(true);
		    		    searchForm.setLocation(advSearchFormSession.getLocation());
		    		}			    
	    		}else if(searchForm.getContentType() == null || "".equals(searchForm.getContentType())  || "staticfile".equals(searchForm.getContentType())){
	    			    searchForm.setCtKeyParam(null);
	    			    searchForm.setCtValueParam1(null);
	    			    searchForm.setCtValueParam2(null);
	    			    searchForm.setCtKeyDataType(null);			    
	    		}
	    }	    

        if(vgnSession != null)
	    {
	        vgnSession.setAttribute("advancedSearchForm", form);
	        String browseForString = request.getParameter("browseFor");
	        // The parameter is stored as given, including when it is absent from the request.
	        vgnSession.setAttribute("hbSelectFlag", browseForString);
	    }
	    
	}	
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
        return mapping.findForward("success");
    }
}
