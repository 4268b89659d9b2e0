package com.garderen.as.ui.serviceprovider.site.struts.form;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.authz.client.Capability;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Serializable;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Property sheet form that holds the content management id of the site shown on the page.
 */
public class SiteContentTypesForm extends BasePropertySheet implements Serializable 
{
	private static ContextLogger log = LoggingManager.getContextLogger(SiteContentTypesForm.class.getName());
	
  private String m_vcmId;

  /**
   * Default constructor
   */
  public SiteContentTypesForm() 
  {
    super();
    // Starts empty rather than null so getVcmId returns "" until doInit or setVcmId supplies a
    // value.
    m_vcmId = "";
  } 

  /**
   * Invoked when the form is initialized.
   * 
   * @param p_mapping The ActionMapping associated with the Action.
   * @param p_page The PropertyPage associated with the form.
   * @param p_request The servlet request we are processing.
   * @param p_errors Errors resulting from validation and binding in this request.
   * @exception ApplicationException A non-specific exception.
   * @exception AuthorizationException Occurs when the user is not authorized to perform some action.
   * @exception ValidationException When a user entered invalid data on the JSP page.
   */
  public void doInit(ActionMapping p_mapping,
                     PropertyPage p_page,
                     HttpServletRequest p_request,
                     ActionErrors p_errors) throws ApplicationException, AuthorizationException, ValidationException 
  {
    super.doInit(p_mapping, p_page, p_request, p_errors);

    Site site = (Site)p_page.getAttribute("VgnSite");
    // A missing site, or one whose data has no id yet, leaves m_vcmId unchanged, which is "" on a
    // fresh form.
    if (site != null && site.getData().getId() != null)
    {
      ManagedObjectVCMRef moVcmRef = site.getContentManagementId();
      // With no content management reference the earlier value is kept.
      if (moVcmRef != null) 
      {
        m_vcmId = moVcmRef.getId();
      }
    }
  }

  /**
   * @return String Returns the vcmId.
   */
  public String getVcmId() 
  {
    return m_vcmId;
  }

  /**
   * @param p_vcmId The vcmId to set.
   */
  public void setVcmId(String p_vcmId) 
  {
    m_vcmId = p_vcmId;
  }
  
  /**
   * @return Capability[] Returns the capabilities required to perform the requested Action
   */
  public Capability[] getRequiredCapabilities() 
  {
    // The result depends on whether the page is creating a new object.
    return CapabilityLogic.buildObjectCapabilities(2, _page.isNewObject());
  }
}
