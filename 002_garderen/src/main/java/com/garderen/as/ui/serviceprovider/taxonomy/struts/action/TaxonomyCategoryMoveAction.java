package com.garderen.as.ui.serviceprovider.taxonomy.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.taxonomy.ServiceProviderTaxonomyMsg;
import com.garderen.as.ui.serviceprovider.taxonomy.struts.logic.TaxonomyCategoryMoveLogic;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * An Action that moves taxonomy categories.
 * <br>
 * Once the user has selected the target node and clicked ok, the taxonomy
 * category is moved to the target categroy node.
 *
 * The definition for the Action can be found in the struts configuration file.
 */
public class TaxonomyCategoryMoveAction extends SPFHierarchyBrowserDrivenAction
{
	/**
	 * Class-level logger shared by all instances.
	 */
	private static ContextLogger log = LoggingManager.getContextLogger(TaxonomyCategoryMoveAction.class.getName()); 
	  /**
	   * The source category id was saved before the browser opened; here it is read only for debug
	   * output.
	   */
	  public boolean setup(HttpServletRequest request, String actionName, boolean isTransactional, ActionErrors errors) throws SPFException {
       boolean result = super.setup(request, actionName, isTransactional, errors);                                                                                                                                                                                              
	   if (log.isDebugEnabled())
	   {
		   String fromCategoryId = getSavedSelectedID(request, actionName);                                                                                                          
		   log.debug("setup: Source CatID=" + fromCategoryId);
	   }
 	   return result;                                                                                                                                                          
   }

	/**
	 * Gets the service provider ID
	 * @param request
	 * @param actionName
	 * @return the service provider ID
	 * @throws SPFException
	 */
	protected String getServiceProviderID(HttpServletRequest request, String actionName) throws SPFException
	{
		// Must equal the TaxonomyServiceProvider class name, as AddAssociationsAction obtains
		// through the class itself.
		return "com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyServiceProvider";
	}

	/**
	 * Returns the title of the browser (used in the breadcrumb)
	 */
	protected String
	getTitle(Locale locale)
	throws SPFException
	{
		return ServiceProviderTaxonomyMsg.getMsgObject("11").localize(locale);
	}


	/**
	 * Returns the current logical path of the hierarchy
	 *
	 * @return the current logical path of the hierarchy
	 */
	protected String getLogicalPath() throws SPFException
	{
		// Logical path is "/" followed by the category asset's id.
		return "/"+(new com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyCategoryAsset(null)).getId();
	}

	/**
	 * Returns the first node in the hierarchy browser
	 *
	 * @param request
	 * @param actionName
	 * @return the first node in the hierarchy browser
	 */
	protected String getRootPath(HttpServletRequest request, String actionName) throws SPFException
	{
		// Root node is the localized label alone, without the asset id that AddAssociationsAction
		// appends.
		return ServiceProviderCommonMsg.getMsgObject("21").localize(request.getLocale());
	}


	/**
	 * Perform action after hierarchy browser has finished
	 *
	 * @param mapping - the ActionMapping used to select this instance
	 * @param form - the optional ActionForm bean for this request (or null)
	 * @param request - the HTTP request we are processing
	 * @param response - the HTTP response we are creating
	 * @param actionName - the action name
	 * @param errors - the ActionErrors object used to store errors
	 * @return ActionForward describing where to forward to
	 */
	protected ActionForward performAfterHierarchyBrowser(
	        ActionMapping mapping,
	        ActionForm form,
	        HttpServletRequest request,
	        HttpServletResponse response,
	        String actionName,
	        ActionErrors errors)
	        throws ApplicationException, com.garderen.as.client.exception.AuthorizationException,
	        com.garderen.as.client.exception.ValidationException
	{
		// Get the source and target category IDs.
		String fromCategoryId = getSavedSelectedID(request, actionName);
		// Only one target is read, since a category moves under exactly one node.
		String toCategoryId = com.garderen.as.ui.spf.URLAction.getSelectedIdFromRequest(request);
		TaxonomyCategoryMoveLogic moveLogic = new TaxonomyCategoryMoveLogic();

		if (log.isDebugEnabled())
		{
			log.debug("performAfterHB: Source CatID=" + fromCategoryId + ", Target CatID=" + toCategoryId);
		}
		
		// If the move throws, setReload is not reached, so no reload is requested.
		moveLogic.moveCategory(fromCategoryId, toCategoryId);
		// Reload follows the move so the tree shows the category in its new place.
		setReload(request, true);
		return getIndirectActionForward(request);
	}

	// Localized breadcrumb title
	protected String getTitle(HttpServletRequest request, Locale locale) throws SPFException
	{
		// Breadcrumb title is a fixed localized message, separate from the move label.
		return ServiceProviderTaxonomyMsg.getMsgObject("75").localize(locale);
	}

}
