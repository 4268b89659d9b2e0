package com.garderen.as.ui.serviceprovider.taxonomy.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.taxonomy.ServiceProviderTaxonomyMsg;
import com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyServiceProvider;
import com.garderen.as.ui.serviceprovider.taxonomy.struts.form.AssociationsSheet;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Hierarchy-browser action that merges the taxonomy categories the user picks into the
 * AssociationsSheet of a property page. The page is named by the "propertyPageName" request
 * parameter, which is kept in the session between setup and the browser's return.
 */
public class AddAssociationsAction extends SPFHierarchyBrowserDrivenAction
{
	private static ContextLogger log = LoggingManager.getContextLogger(AddAssociationsAction.class.getName()); 
	
	  /**
	   * Saves the property page name in the session, because performAfterHierarchyBrowser runs on
	   * a later request that no longer carries the parameter.
	   */
	  public boolean setup(HttpServletRequest request, String actionName, boolean isTransactional, ActionErrors errors) throws SPFException {
       boolean result = super.setup(request, actionName, isTransactional, errors);                                                                                                                                                                                              
	   String beanName = request.getParameter("propertyPageName");
	   VgnSession session = VgnSessionMgr.getSession(request, false);
	   // A session must already exist here; without one the page name could not be kept, so setup
	   // fails as fatal instead of creating a session.
	   if (null == session) {
			MsgObject mo = UiCommonMsg.getMsgObject("43");                                                                                                                                                                   
			throw(SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, mo, ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo)));	
	   }
	   session.setAttribute("propertyPageName", beanName);
 	   return result;                                                                                                                                                          
   }
	
	/**
	 * Clean up request.
	 *
	 * @param request
	 * @param actionName
	 */
	public void cleanup(HttpServletRequest request, String actionName)
	{
	  // Relies on the session that setup insisted on, and drops the page name so it does not leak
	  // into a later browse.
	  VgnSession session = VgnSessionMgr.getSession(request, false);                                                                      
	  session.removeAttribute("propertyPageName");
	  super.cleanup(request, actionName);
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
		return TaxonomyServiceProvider.class.getName();
	}

	/////////////////////////////////////////////////////////////////////////////////////////
	// Methods for SPF browser action

	/**
	 * Returns the title of the browser (used in the breadcrumb)
	 *
	 * @param locale - the locale
	 * @return the title of the browser
	 */
	protected String
	getTitle(Locale locale)
	throws SPFException
	{
		return ServiceProviderTaxonomyMsg.getMsgObject("59").localize(locale);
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
		// Root node is the localized label followed by "/" and the id of the category asset.
		return ServiceProviderCommonMsg.getMsgObject("21").localize(request.getLocale()) + "/" +
			(new com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyCategoryAsset(null)).getId();
	}

	/**
	 * Return whether multi select is desired in the hierarchy browser
	 *
	 * @return true if multi select is desired in the hierarchy browser
	 */
	protected boolean getMultiselect() throws SPFException
	{
		// Several categories can be added in one pass.
		return true;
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
		if (log.isDebugEnabled())
			log.debug("performAfterHB");
		
		ActionForward af = getIndirectActionForward(request);
		VgnSession session = VgnSessionMgr.getSession(request, true);	  
		String beanName = (String) session.getAttribute("propertyPageName");
		PropertyPage page = PropertyUtils.getPropertyPage(request, beanName);
		AssociationsSheet sheet = (AssociationsSheet) page.getSheet(AssociationsSheet.class);
		boolean bAddedAtLeastOne = false;
		
		try
		{
		  // Keyed by path, so a category already on the sheet is never added twice, and the
		  // rebuilt array comes out sorted by path string.
		  java.util.TreeMap map  = new java.util.TreeMap();
		  TaxonomyCategory[] categories = (TaxonomyCategory[]) sheet.getCategories();
		
		  if (categories != null)
			  for (int i=0;i<categories.length;++i)
				  map.put(categories[i].getPath().toString(), categories[i]);
		  
		  if (log.isDebugEnabled())
		  {
		      String msg;
		      if (categories == null)
		      {
		          msg = "sheet returned 'null' for categories property";
		      }
		      else
		      {
		          msg = "sheet returned " + categories.length + " categories";
		      }
		      log.debug(msg);
		  }
		  //add new selected categories
		  String[] selected = com.garderen.as.ui.spf.URLAction.getSelectedIdsFromRequest(request);
		
		  // A null or empty selection leaves the sheet untouched.
		  if (null != selected && selected.length > 0)
		  {
			  TaxonomyOpsLogic ops = TaxonomyOpsLogic.getInstance();
			  for (int i=0;i<selected.length;++i)
			  {
				  TaxonomyCategory cat = ops.getTaxonomyCategory(new ObjectId(selected[i]));
				  String path = cat.getPath();
			      // Example: sheet has "/A/B" and the user selects "/A/B" and "/A/C"; only "/A/C"
			      // is added and the flag turns true.
			      if (!map.containsKey(path))
			      {
			          bAddedAtLeastOne = true;
				      map.put(path, cat);
			      }
			  }
		  }
		
		  // now, set only if we actually added something.
		  if (bAddedAtLeastOne)
		  {
		      // The sheet is replaced only when something new was added; otherwise it keeps its
		      // original array and order.
		      categories = (TaxonomyCategory[]) map.values().toArray(new TaxonomyCategory[0]);
			  sheet.setCategories(categories);
		  }
		
		  // When nothing was added, categories still refers to the sheet's original array, so the
		  // counts logged are the unchanged ones.
		  if (log.isDebugEnabled())
		  {
		      String msg;
		      if (categories == null)
		      {
		          msg = "set 'null' for categories property";
		      }
		      else
		      {
		          msg = "set " + categories.length + " categories, " +
		          					( bAddedAtLeastOne ? "did " : "did not ") + "add at least one";
		      }
		      log.debug(msg);
		  }
		}
		catch(com.garderen.as.client.exception.AuthorizationException ae)
		{
			// Raised during lookup, before setCategories, so the sheet keeps its prior categories;
			// the exception is exposed to the error page through the JSP exception attribute.
			request.setAttribute("javax.servlet.jsp.jspException", ae);
			return getConsoleActionFailure();
		}
		
		// Requests a refresh of the properties window only when the sheet actually changed.
		if (bAddedAtLeastOne)
		{
		    // first mark that the tab in question was changed
		    WindowControlBean.createPropertiesBean(request, true, "refresh");
		}
		
		return af;
	}

	/////////////////////////////////////////////////////////////////////////////////////////

	// Localized breadcrumb title
	protected String getTitle(HttpServletRequest request, Locale locale) throws SPFException
	{
		// Breadcrumb title is a fixed localized message, independent of the selection label.
		return ServiceProviderTaxonomyMsg.getMsgObject("75").localize(locale);
	}

			}
