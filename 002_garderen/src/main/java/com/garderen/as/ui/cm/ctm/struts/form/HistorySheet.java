/*
 * Property sheet that, before initialisation, loads the content type being shown into the page
 * through FormUtils, taking it from the request or from an id parameter.
 */
package com.garderen.as.ui.cm.ctm.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class HistorySheet extends BasePropertySheet
{
     private static ContextLogger log = LoggingManager.getContextLogger(HistorySheet.class.getName());
    
     public Capability[] getRequiredCapabilities()
     {
          return null;
     }
     
     /**
      * Adds nothing to the base class population.
      */
     public void doPopulate(PropertyPage page, HttpServletRequest request,
               ActionErrors errors) throws AuthorizationException,
               ValidationException, ApplicationException
     {
          super.doPopulate(page, request, errors);

     }
     
     /**
      * Runs the base pre-init first. It then prefers a content type placed on the request under
      * "vgnTargetContentType", and only without one falls back to the trimmed "spfAId" parameter.
      * When neither is present, or the id is blank, no setup happens and no error is added; an id
      * that is non-blank but not 40 characters after trimming still yields FormUtils' generic
      * error.
      */
     public void doPreInit(ActionMapping mapping, PropertyPage page,
               HttpServletRequest request, ActionErrors errors)
               throws ValidationException, ApplicationException,
               AuthorizationException
     {
          super.doPreInit(mapping, page, request, errors);
          
          String vcmId = request.getParameter("spfAId");
		  ContentType ct = (ContentType)request.getAttribute("vgnTargetContentType");

          if (ct != null)
          {
              FormUtils.setupBackingData(ct, mapping, page, request, errors);
          }
		  else if (vcmId != null && vcmId.trim().length() > 0)
		  {
			  FormUtils.setupBackingData(vcmId.trim(), mapping, page, request, errors);
		  }
       }
}
