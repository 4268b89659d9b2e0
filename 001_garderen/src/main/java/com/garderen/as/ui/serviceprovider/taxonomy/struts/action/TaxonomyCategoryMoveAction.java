/*
 * Moves one taxonomy category under another one chosen in the hierarchy browser. The category to
 * move is the saved selection, read back through getSavedSelectedID, and the target is the single
 * id selected when the browser returns. performAfterHierarchyBrowser hands both ids to
 * TaxonomyCategoryMoveLogic, marks the request for reload and returns the indirect forward. setup
 * only adds debug logging on top of the parent setup.
 */
package com.garderen.as.ui.serviceprovider.taxonomy.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.taxonomy.ServiceProviderTaxonomyMsg;
import com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyCategoryAsset;
import com.garderen.as.ui.serviceprovider.taxonomy.struts.logic.TaxonomyCategoryMoveLogic;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.logging.Category;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Strut action to handle the Move panel
 */
public class TaxonomyCategoryMoveAction extends SPFHierarchyBrowserDrivenAction {
	private static final Category log = Category.getInstance(TaxonomyCategoryMoveAction.class.getName());
	

	/**
	 * The source id is read only for debug logging.
	 */
	public boolean setup( HttpServletRequest request, String id, boolean debug, ActionErrors errors ) throws SPFException {
		boolean result = super.setup( request, id, debug, errors );
		if (log.isDebugEnabled()) {
			String fromCategoryId = getSavedSelectedID(request, id);
			log.debug("setup: Source CatID="+fromCategoryId);
		}
		return result;
	}

	protected String getServiceProviderID( HttpServletRequest request, String id ) throws SPFException {
		// The literal must equal the fully qualified name of TaxonomyServiceProvider, which
		// AddAssociationsAction obtains through Class.getName instead.
		return "com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyServiceProvider";
	}

	protected String getTitle( Locale locale ) throws SPFException {
		return ServiceProviderTaxonomyMsg.getMsgObject("11").localize( locale );
	}

	/**
	 * The logical path is "/" followed by the id of a TaxonomyCategoryAsset built with null.
	 */
	protected String getLogicalPath() throws SPFException {
		return "/" + (new TaxonomyCategoryAsset(null)).getId();
	}

	protected String getRootPath( HttpServletRequest request, String id ) throws SPFException {		
		// Unlike AddAssociationsAction, the asset id is not appended here, because getLogicalPath
		// supplies it.
		return ServiceProviderCommonMsg.getMsgObject( "21" ).localize( request.getLocale() );
	}

	protected ActionForward performAfterHierarchyBrowser( ActionMapping mapping, ActionForm form,
														  HttpServletRequest request, HttpServletResponse response,
														  String id, ActionErrors errors)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		//
		//  The saved selection is the category to move; the current selection is the category to move
		//  it to.
		//
		String fromCategoryId = getSavedSelectedID(request, id);
		// Reads a single selected id, the move target.
		String toCategoryId = URLAction.getSelectedIdFromRequest(request);
		TaxonomyCategoryMoveLogic moveLogic = new TaxonomyCategoryMoveLogic();
		if (log.isDebugEnabled()) {
			log.debug("performAfterHB: Source CatID="+fromCategoryId+", Target CatID="+toCategoryId);
		}		
		// If the move throws, the exception propagates and setReload and the forward below are
		// skipped.
		moveLogic.moveCategory(fromCategoryId, toCategoryId);
		// Set only after a move that returned normally.
		setReload(request, true);
		return getIndirectActionForward( request );
	}

	protected String getTitle( HttpServletRequest request, Locale locale ) throws SPFException {
		return ServiceProviderTaxonomyMsg.getMsgObject("75").localize(locale);
	}
}
