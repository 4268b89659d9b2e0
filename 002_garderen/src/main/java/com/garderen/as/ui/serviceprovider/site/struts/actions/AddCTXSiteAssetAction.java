/*
 * Drives a hierarchy browser in which the user picks content types, then adds each picked id as an
 * association on the CTX site sheet of a site property page held in the session. setup must run
 * first: it stores the property page bean name from the spfIN request parameter in the session
 * under PROPERTY_PAGE_KEY. performAfterHierarchyBrowser reads that name back to find the page, and
 * cleanup removes the key. The browser is rooted at the content type container, allows several
 * selections and accepts only non-container assets.
 */
package com.garderen.as.ui.serviceprovider.site.struts.actions;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.managedobject.ProjectBackedObjectTypeContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.site.ServiceProviderSiteMsg;
import com.garderen.as.ui.serviceprovider.site.struts.form.CTXSiteSheet;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AddCTXSiteAssetAction extends SPFHierarchyBrowserDrivenAction
{

	/**
	 * Id of the service provider that supplies the browsed tree, returned by getServiceProviderID.
	 */
	private static final String siteContentTypeServiceProviderID = "com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectServiceProvider";

	/**
	 * Session key holding the name of the site property page bean.
	 */
	private static final String PROPERTY_PAGE_KEY = "SitePropertyPageKey";

	/**
	 * Get request parameters.
	 * 
	 * @param request HttpServletRequest
	 * @param hbId hb Id
	 * @return request parameter
	 */
	protected RequestParameters getRequestParameters(
			HttpServletRequest request, String hbId)
	{
		   // Reads the bean name from sitePropertyBeanName, not from the spfIN value that setup
		   // stores, so the two can name different pages.
		   String sitePropertyBeanName = request.getParameter("sitePropertyBeanName");
		   
		     
		   RequestParameters reqParams = new RequestParameters();
		   reqParams.setLocale(request.getLocale());
		 	   PropertyPage sitePropertyPage = null;
		 	   VgnSession session = VgnSessionMgr.getSession(request, false);
		   // With no session, or no page under that name, the parameters carry only the locale and
		   // no user object.
		   if(session != null)
		   {
		 	  sitePropertyPage = (PropertyPage) session.getAttribute(sitePropertyBeanName);
		 	  if(sitePropertyPage != null)
		 	  {
		 		 // The site content type stored on the page under SiteContentType becomes the
		 		 // request's user object.
		 		 SiteContentType siteContentType = (SiteContentType) sitePropertyPage.getAttribute("SiteContentType");
		 		 reqParams.setUserObject(siteContentType);
		 	  }
		   }
		   
		   return reqParams;
	   }

	/**
	 * getRootPath.
	 * 
	 * @param request HttpServletRequest
	 * @param hbId hb Id
	 * @throws SPFException SPFException
	 * @return root path
	 */
	protected String getRootPath(HttpServletRequest request, String hbId)
			throws SPFException
	{
		   String siteContentTypeRootPath = "";
		   try
		   {
               ObjectType contentTypeObjectType = ObjectType.findByName( "ContentType" );	
               // Joins the localized common message 21, a slash and the id of the container asset
               // for the ContentType object type into the path where browsing starts.
               siteContentTypeRootPath = ServiceProviderCommonMsg.getMsgObject("21").localize(request.getLocale()) + "/" + 
			        					new ProjectBackedObjectTypeContainerAsset(null, contentTypeObjectType).getId();
			   return siteContentTypeRootPath;
		   }
		   catch(ApplicationException ae)
		   {
			 // Both lookup failures become a fatal SPFException with site message 11, keeping the
			 // original exception as the cause.
			 throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, 
				        ServiceProviderSiteMsg.getMsgObject("11"), ae);
		   }
		   catch(ValidationException ve)
		   {
			   throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, 
				        ServiceProviderSiteMsg.getMsgObject("11"), ve);
		   }
   }

   protected String getServiceProviderID(HttpServletRequest request, String hbId)
			throws SPFException
	{
		return siteContentTypeServiceProviderID;
	}

   protected boolean getMultiselect() throws SPFException
   {
		// Allows several content types to be picked in one pass; each becomes an association.
		return true;
	}

   /**
    * {@inheritDoc}
    */
   protected boolean getLinkAssets() throws SPFException
   {
		return false;
	}

   /**
    * {@inheritDoc}
    */
   @Override
   protected String getTitle(HttpServletRequest request, Locale locale)
		   throws SPFException
   {
	   // This two-argument title uses managed-object message 124; the one-argument getTitle below
	   // uses site message 54.
	   return ServiceProviderManagedObjectMsg.getMsgObject("124").localize(locale);
   }

   /**
   * {@inheritDoc}
   */
	protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response, String hbId, ActionErrors errors)
					throws ApplicationException, AuthorizationException,
					ValidationException
	{
		String[] selectedIds = URLAction.getSelectedIdsFromRequest(request);
	    PropertyPage sitePropertyPage = getSitePropertyPage(request);
	    // Nothing is added when no ids were selected or the page is gone, but the refresh bean and
	    // forward below still run.
	    if(sitePropertyPage != null && selectedIds != null)
	    {
	    	CTXSiteSheet ctxSiteSheet = (CTXSiteSheet) sitePropertyPage.getSheet(CTXSiteSheet.class);
	        // Each selected id is added to the sheet's user object in selection order, and the
	        // sheet is marked dirty once after the loop.
	        for(int i=0; i<selectedIds.length; i++)	{
	        	ctxSiteSheet.getUserObject().addAssociation(selectedIds[i]);
	        }
	        ctxSiteSheet.setDirty(true);
	    }
	    // Creates the window control bean with a refresh instruction before forwarding.
	    WindowControlBean.createPropertiesBean(request, true, "refresh");
	    return getIndirectActionForward(request);
    }
    
    /**
     * getSitePropertyPage
     * 
     * @param request HttpServletRequest
     * @return property page
     * @throws ValidationException ValidationException
     */
    private PropertyPage getSitePropertyPage(HttpServletRequest request) throws ValidationException
    {
    	 VgnSession session = VgnSessionMgr.getSession(request, false);
         // Unlike getRequestParameters, a missing session is an error here: a ValidationException
         // with INVALID_SESSION and common message 43.
         if(session == null)
         {
        	 MsgObject mo = UiCommonMsg.getMsgObject("43");
             throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
         }
         // Two-step lookup: the key gives the bean name saved by setup, and that name gives the
         // page, which is null if absent.
         String beanName = (String) session.getAttribute(PROPERTY_PAGE_KEY);
         PropertyPage sitePropertyPage = (PropertyPage) session.getAttribute(beanName);
         return sitePropertyPage;
    }

    /**
     * {@inheritDoc}
     */
    public boolean setup(HttpServletRequest request, 
    		String hbId, 
			boolean forceCreate, 
			ActionErrors errors) throws SPFException
	{
		// The parent setup runs before the page key is stored, and its result is returned
		// unchanged.
		boolean result = super.setup(request, hbId, forceCreate, errors);
		   String pageKey = request.getParameter("spfIN");
		   VgnSession session = VgnSessionMgr.getSession(request, false);
		 	  session.setAttribute(PROPERTY_PAGE_KEY, pageKey);
		return result;
	}
    /**
     * {@inheritDoc}
     */
    public void cleanup(HttpServletRequest request, String hbId)
	{
    	// Removes the page key saved by setup, then runs the parent cleanup.
    	VgnSession session = VgnSessionMgr.getSession(request, false);
 	  	session.removeAttribute(PROPERTY_PAGE_KEY);
		super.cleanup(request, hbId);
	}
    
    /**
     * Returns the localized title for the given locale.
     */
    protected String getTitle(Locale locale) throws SPFException
    {
        return ServiceProviderSiteMsg.getMsgObject("54").localize(locale);    	
    }
    
	    @Override
	    protected boolean getAllowContainerAssetSelection() throws SPFException
	     {
	          // Container assets cannot be selected, so only non-container nodes come back as
	          // selected ids.
	          return false;
	     }

}
