/*
 * Lets the user pick one or more content types in a hierarchy browser and attaches them to a site
 * property page kept in the session. setup runs the base setup and then stores the property page's
 * bean name, taken from the "sitePropertyBeanName" request parameter, in the session under
 * PROPERTY_PAGE_KEY. performAfterHierarchyBrowser reads that key back to find the page, hands the
 * selected ids to SiteContentTypesLogic, and then builds a properties bean with "refresh". cleanup
 * removes the key before the base cleanup. The page is found only if setup stored its name earlier
 * in the same session.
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
import com.garderen.as.ui.serviceprovider.site.struts.logic.SiteContentTypesLogic;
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

public class AddContentTypeAssociationAction extends SPFHierarchyBrowserDrivenAction
{
	/**
	 * Provider id returned unchanged by getServiceProviderID; it is a static constant, so every
	 * instance reports the same provider.
	 */
	private static final String siteContentTypeServiceProviderID = "com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectServiceProvider";
	/**
	 * Session attribute that holds the property page's bean name, not the page itself. setup
	 * writes it, getSitePropertyPage dereferences it and cleanup removes it.
	 */
	private static final String PROPERTY_PAGE_KEY = "SitePropertyPageKey";
	
	/**
	 * Starts the parameters with the request locale. If a session exists and holds a PropertyPage
	 * under the request's "sitePropertyBeanName", that page's "SiteContentType" attribute becomes
	 * the user object. If there is no session or no page, the user object is left unset.
	 */
	protected RequestParameters getRequestParameters(HttpServletRequest request, String hbId)
	{
    		String sitePropertyBeanName =  request.getParameter("sitePropertyBeanName");
			RequestParameters reqParams = new RequestParameters();
			reqParams.setLocale(request.getLocale());		
			PropertyPage sitePropertyPage = null;
			// Passing false means no session is created here; null comes back when none exists,
			// and that case is handled below.
			VgnSession session = VgnSessionMgr.getSession(request, false);
			if (session != null)
			{
				sitePropertyPage = (PropertyPage) session.getAttribute(sitePropertyBeanName);
				if(sitePropertyPage != null){
					SiteContentType siteContentType = (SiteContentType) sitePropertyPage.getAttribute("SiteContentType");
					reqParams.setUserObject(siteContentType);
				}
			}
			return reqParams;
	}
	
	
	/**
	 * Builds "<localized message>/<id of the ContentType container asset>", so message text M and
	 * container id C give "M/C". Either lookup failure is wrapped in a FATAL_ERROR SPFException
	 * with the same message object, so callers only see SPFException.
	 */
	protected String getRootPath(HttpServletRequest request, String hbId) throws SPFException
	{
		String siteContentTypeRootPath = "";
		try 
		{
			// The type lookup and the container asset share one try block, so a failure in either
			// one goes to the same handlers.
			ObjectType contentTypeObjectType = ObjectType.findByName("ContentType");	
			siteContentTypeRootPath = new StringBuffer().append(ServiceProviderCommonMsg.getMsgObject("21").localize(request.getLocale())).
							append("/").
							append(new ProjectBackedObjectTypeContainerAsset(null, contentTypeObjectType).getId()).toString();
		}
		catch(ApplicationException ae){
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderSiteMsg.getMsgObject("11"), ae);
		}
		catch(ValidationException ve){
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, ServiceProviderSiteMsg.getMsgObject("11"), ve);
		}
		return siteContentTypeRootPath;
	}

	protected String getServiceProviderID(HttpServletRequest request, String hbId) 
		throws SPFException
	{
		return siteContentTypeServiceProviderID;
	}

	/**
	 * Multiple selection is on, so several content types can be chosen and the whole id array
	 * reaches addContentTypeAssociation in one call.
	 */
	protected boolean getMultiselect()
		throws SPFException
	{
		return true;
	}
	
	/**
	 * Returning false tells the browser not to link the chosen assets.
	 */
	protected boolean getLinkAssets()
    	throws SPFException
    {
        return false;
    }

	/**
	 * Reads the chosen ids from the request and resolves the property page through the session
	 * key. The association is added only when the page is found. The "refresh" properties bean and
	 * the indirect forward run in both cases, so a missing page ends the flow without an error and
	 * without adding anything.
	 */
	protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping,
										   ActionForm form, 
										   HttpServletRequest request, 
										   HttpServletResponse response,
										   String hbId, 
										   ActionErrors errors)
		throws ApplicationException,
	 		   AuthorizationException,
			   ValidationException
	{

		String[] selectedIds = URLAction.getSelectedIdsFromRequest(request);

		// Throws ValidationException when there is no session at all; a missing page only yields
		// null.
		PropertyPage sitePropertyPage = getSitePropertyPage(request);
		if( sitePropertyPage != null){
		
	    SiteContentTypesLogic sct = new SiteContentTypesLogic();
	    sct.addContentTypeAssociation(selectedIds, sitePropertyPage);
		}
		WindowControlBean.createPropertiesBean(request, true, "refresh");

		return getIndirectActionForward(request);
	}

 	/**
 	 * Looks the page up in two steps: PROPERTY_PAGE_KEY gives a bean name, and that name gives the
 	 * PropertyPage. A session with no entry under either name returns null. A missing session
 	 * raises INVALID_SESSION with a common UI message.
 	 */
 	private PropertyPage getSitePropertyPage(HttpServletRequest request)
 		throws ValidationException
 	{
		VgnSession session = VgnSessionMgr.getSession(request, false);
  		if(session == null){
      		MsgObject mo = UiCommonMsg.getMsgObject("43");
      		throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
      	}

		
		String beanName = (String)session.getAttribute(PROPERTY_PAGE_KEY);
		PropertyPage sitePropertyPage = (PropertyPage)session.getAttribute(beanName);
		
		return 	sitePropertyPage;
	}
	
	/**
	 * Keeps the base result and returns it unchanged after recording the bean name. The session is
	 * fetched without being created and is used without a null check, so a session must already
	 * exist when this runs.
	 */
	public boolean setup(HttpServletRequest request,
							  String hbId,
							  boolean forceCreate,
							  ActionErrors errors)
		throws SPFException
	{
		boolean result = super.setup(request, hbId , forceCreate, errors );
		String siteBeanName = request.getParameter("sitePropertyBeanName");
		VgnSession session = VgnSessionMgr.getSession(request, false); 
		session.setAttribute(PROPERTY_PAGE_KEY, siteBeanName);
		return result;
	} 

	/**
	 * Removes the stored bean name before the base cleanup runs. Like setup, it dereferences the
	 * session directly, so a session must exist.
	 */
	public void cleanup(HttpServletRequest request,
						 String hbId)
	{
		VgnSession session = VgnSessionMgr.getSession(request, false); 
		session.removeAttribute(PROPERTY_PAGE_KEY);
		super.cleanup(request, hbId);
	}
	
	/**
	 * Locale-only title overload. It uses a different message from the request-and-locale overload
	 * below.
	 */
	protected String getTitle(Locale locale)
		throws SPFException
	{
		return ServiceProviderSiteMsg.getMsgObject("54").localize(locale);
	}
	
	/**
	 * Returning false keeps container assets out of the selection.
	 */
	protected boolean getAllowContainerAssetSelection()
		throws SPFException
	{
		return false;
	}

	protected String getTitle(HttpServletRequest request, Locale locale)
		throws 	SPFException
	{
		return ServiceProviderManagedObjectMsg.getMsgObject("124").localize(locale);
	}
}
