package com.garderen.as.ui.serviceprovider.search.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.search.struts.form.SimpleSearchForm;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class performs a keyword search, either for the search browser or
 * with the results placed in the request.
 * 
 * 
 * @see SPFAction
 */
public class SimpleSearchAction extends SPFAction
{

   private static final String SIMPLE_SEARCH_FORWARD = "SimpleSearchActionForward";

   /**
    * With no query, the filter stored in the session under "searchFilter" is reused, and it may be
    * null. With a query, a new keyword filter replaces it but is not written back to the session.
    */
   public void doPerform(
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response,
      ActionErrors errors) throws ApplicationException, ValidationException,
      AuthorizationException, IOException, ServletException
   {
      
      RequestParameters reqParams = new RequestParameters();
      Filter filter = (Filter)request.getSession().getAttribute("searchFilter");

      SimpleSearchForm searchForm = (SimpleSearchForm)form;
      String query = searchForm.getQuery();
      String searchBrowser = request.getParameter("searchBrowser");
      // Boolean.valueOf is true only for "true", ignoring case. A missing or other value means a
      // normal search.
      boolean fromSearchBrowser = (Boolean.valueOf(searchBrowser)).booleanValue();

      if (query != null)
      {
         // a query was submitted
         filter = new Filter();
         FilterCriterion fc = new FilterCriterion("keyword", new String[]
         {query});
         filter.addFilterCriterion(fc);
         
         if (fromSearchBrowser)
         {
            // get content type param
            String ctName = request.getParameter("contentType");                  
            // A content type criterion is added only for search browser requests, using the name
            // exactly as sent.
            if (null != ctName && ctName.length() != 0)
            {
               FilterCriterion fcContentType = new FilterCriterion("contentType", new String[]
               {ctName});
               filter.addFilterCriterion(fcContentType);
            }

         }

      }

      //now set the filter created in the request parameters
   
      reqParams.setFilter(filter);
      
      if (fromSearchBrowser)
      {
         // place the request parameters in the HB session
		 VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
		 if (vgnSession == null)
		 {
			vgnSession = VgnSessionMgr.createSession(request, true);
		 }
         // The caller may choose the session attribute name. A null or empty name falls back to
         // "requestParameters".
         String reqParamKey = request.getParameter("hb_requestParamName");
         reqParamKey = (reqParamKey == null || reqParamKey.length() == 0) ? "requestParameters" : reqParamKey;
         vgnSession.setAttribute(reqParamKey, reqParams);                     
      }
      else
      {
         // otherwise the request parameters go in the request
         request.setAttribute("requestParameters", reqParams);         
      }
      
      //set the forward appropriately - keeping in mind where we are coming from
      if(fromSearchBrowser)
      {
         VgnActionForward af = new VgnActionForward();
         af.setPath("/secure/common/searchBrowser.jsp");
         af.setContext(ContextUtils.getContextPath(request));
         
         //now set it on the request so we know what we need in the getActionForward method
         request.setAttribute(SIMPLE_SEARCH_FORWARD, af);         
      }
      else
         request.setAttribute(SIMPLE_SEARCH_FORWARD, mapping.findForward("success"));
   }

   /**
    * call the forward
    *
    * @return ActionForward
    */
   public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
                                            HttpServletRequest request, HttpServletResponse response)
   {
      // Reads the forward chosen in doPerform and removes it. If doPerform did not set one, null
      // is returned.
      ActionForward forward = (ActionForward)request.getAttribute(SIMPLE_SEARCH_FORWARD);
      //remove the attribute from the request once it has been read
      request.removeAttribute(SIMPLE_SEARCH_FORWARD);
      return forward; 
   }
}
