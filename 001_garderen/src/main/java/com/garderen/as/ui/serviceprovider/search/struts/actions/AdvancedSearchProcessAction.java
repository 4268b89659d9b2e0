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

/**
 * This class prepares the advanced search form for the advanced search
 * screen, taking the required content type and location from the form kept
 * in the session, and stores the form back in the session.
 * This class is a Struts action.
 * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction
 * @see org.apache.struts.action.Action
 * @see org.apache.struts.action.ActionMapping
 * @see org.apache.struts.action.ActionForm
 * @see org.apache.struts.action.ActionForward
 * @see com.garderen.as.ui.serviceprovider.search.struts.form.AdvancedSearchForm 
 */
public class AdvancedSearchProcessAction extends SPFAction
{
 
   /**
    * Copies the required content type, and the required location only together with it, from the
    * session form into this screen's form. It then saves the form and the browseFor parameter in
    * the session.
    */
   public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                            HttpServletResponse response, ActionErrors errors)
      throws ApplicationException, ValidationException, AuthorizationException, IOException,
      ServletException
   {
      // get the session object and the form stored in it
      VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
      
      // Without a session there is no stored form. Nothing is carried over, and nothing is saved
      // at the end.
      AdvancedSearchForm advSearchFormSession = vgnSession != null
         ? (AdvancedSearchForm)vgnSession.getAttribute("advancedSearchForm") : null;
      
      
      //if there is no form in the request, create one from the values of the session form
      if(form == null)
      {
         // set the values in template form
         form = new AdvancedSearchForm();
         AdvancedSearchForm advSearchForm = (AdvancedSearchForm)form;
         if(advSearchFormSession != null )
         {
            // A project requirement on its own is ignored. The location is copied only when the
            // content type is also required.
            if(advSearchFormSession.isContentTypeRequired())
            {
               advSearchForm.setContentTypeRequired(true);
               advSearchForm.setContentType(advSearchFormSession.getContentType());
            
               if(advSearchFormSession.isProjectRequired())
               {
                  advSearchForm.setProjectRequired(true);
                  advSearchForm.setLocation(advSearchFormSession.getLocation());
               }
            }
         }
          
      }
     
      else
      {
         AdvancedSearchForm searchForm = (AdvancedSearchForm)form;
         if (advSearchFormSession != null && advSearchFormSession.isContentTypeRequired())
         {
            searchForm.setContentTypeRequired(true);
            searchForm.setContentType(advSearchFormSession.getContentType());
            
            if(advSearchFormSession.isProjectRequired())
            {
               searchForm.setProjectRequired(true);
               searchForm.setLocation(advSearchFormSession.getLocation());
            }
         }
         else 
         {
            //since the content type is empty make sure resetting attribute fields
            if(searchForm.getContentType() == null || "".equals(searchForm.getContentType())|| "staticfile".equals(searchForm.getContentType()))
            {
               // An empty or "staticfile" content type has no attribute rows, so rows left from an
               // earlier type are cleared. Other content types keep their rows.
               searchForm.setCtKeyParam(null);
               searchForm.setCtValueParam1(null);
               searchForm.setCtValueParam2(null);
               searchForm.setCtKeyDataType(null);
            }
         }
      }
      
      // This replaces the session copy with the possibly new form. hbSelectFlag is overwritten
      // with null when browseFor is absent.
      if (vgnSession != null)
      {
         // copy the form to session
         vgnSession.setAttribute("advancedSearchForm", form);
         String browseForString = request.getParameter("browseFor");
         vgnSession.setAttribute("hbSelectFlag", browseForString);
      }
   }

   /**
    * call the forward
    *
    * @return ActionForward
    */
   public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
                                            HttpServletRequest request, HttpServletResponse response)
   {
      return mapping.findForward("success");
   }

}
