/*
 * Adds taxonomy categories picked in the hierarchy browser to the associations sheet of a property
 * page, without duplicating any category already there. setup copies the property page name from
 * the request parameter into the session, and performAfterHierarchyBrowser reads it back to find
 * the page and its sheet, so setup must run first. The merge keys existing and newly selected
 * categories by path in one sorted map and writes the sheet only when something new was added.
 * cleanup removes the session attribute again.
 */
package com.garderen.as.ui.serviceprovider.taxonomy.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.serviceprovider.taxonomy.ServiceProviderTaxonomyMsg;
import com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyCategoryAsset;
import com.garderen.as.ui.serviceprovider.taxonomy.TaxonomyServiceProvider;
import com.garderen.as.ui.serviceprovider.taxonomy.struts.form.AssociationsSheet;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.util.Locale;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * An action that adds the taxonomy categories picked in the hierarchy browser to the associations sheet of a property page.
 */
public class AddAssociationsAction extends SPFHierarchyBrowserDrivenAction {
	private static final Category log = Category.getInstance(AddAssociationsAction.class.getName());
	
	/**
	 * Requires an existing session; the page name is stored even when the parameter is absent, in
	 * which case the session holds null.
	 */
	public boolean setup( HttpServletRequest request, String id, boolean debug, ActionErrors errors ) throws SPFException {
		boolean result = super.setup( request, id, debug, errors );
		String beanName = request.getParameter( "propertyPageName" );
		VgnSession session = VgnSessionMgr.getSession(request, false);
		// Session lookup here does not create one, so a request without a session ends in a fatal
		// error that wraps an invalid-session validation error.
		if (session == null) {
			MsgObject mo = UiCommonMsg.getMsgObject("43");
			throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, mo, ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo));
		}
		session.setAttribute( "propertyPageName", beanName );		
		return result;
	}
	
	/**
	 * A missing session is tolerated; the parent cleanup always runs afterwards.
	 */
	public void cleanup( HttpServletRequest request, String id ) {
		VgnSession session = VgnSessionMgr.getSession(request, false);
		if (session != null)
			session.removeAttribute( "propertyPageName" );
		super.cleanup( request, id  );
	}

	protected String getServiceProviderID( HttpServletRequest request, String id ) throws SPFException {
		return TaxonomyServiceProvider.class.getName();
	}

	protected String getTitle( Locale locale ) throws SPFException {
    	return ServiceProviderTaxonomyMsg.getMsgObject( "59" ).localize( locale );
	}

	protected String getRootPath( HttpServletRequest request, String id ) throws SPFException {
        return ServiceProviderCommonMsg.getMsgObject( "21" ).localize( request.getLocale() ) + "/" + (new TaxonomyCategoryAsset( null )).getId();
	}
	
	/**
	 * Several categories can be chosen at once; performAfterHierarchyBrowser loops over every
	 * selected id.
	 */
	protected boolean getMultiselect() throws SPFException {
		return true;
	}	
	
		
	protected ActionForward performAfterHierarchyBrowser(ActionMapping mapping,
					ActionForm form,
					javax.servlet.http.HttpServletRequest request,
					HttpServletResponse response,
					String id,
					ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException {

		if( log.isDebugEnabled() )
			log.debug( "performAfterHB" );

		// Computed up front and returned on the normal path, whether or not anything was added.
		ActionForward af = getIndirectActionForward(request);
		
		// Unlike setup, this lookup creates a session if none exists.
		VgnSession session = VgnSessionMgr.getSession(request, true);
		String beanName = (String)session.getAttribute( "propertyPageName" );
		PropertyPage page = com.garderen.as.ui.common.property.PropertyUtils.getPropertyPage( request, beanName );
		
			
		AssociationsSheet sheet = (AssociationsSheet)page.getSheet(AssociationsSheet.class);	

		boolean bAddedAtLeastOne = false;
		try {
			// Categories keyed and ordered by path
			TreeMap map = new TreeMap();

			TaxonomyCategory[] categories = sheet.getCategories();
			if( categories != null ) {
				for( int i=0 ; i<categories.length ; i++ ) {
					// Existing categories with the same path collapse into one entry, the later
					// one winning.
					map.put( categories[i].getPath().toString(), categories[i] );
				}
			}
			if( log.isDebugEnabled() ) {
				String msg = null;
				if( categories == null )
					msg = "sheet returned 'null' for categories property";
				else
					msg = "sheet returned "+categories.length+" categories";
				log.debug( msg );
			}

			// A null or empty selection leaves the flag false, so the sheet is not rewritten.
			String[] selected = URLAction.getSelectedIdsFromRequest(request);
			if( selected != null && selected.length > 0 ) {
				TaxonomyOpsLogic ops = TaxonomyOpsLogic.getInstance();
				for( int i=0 ; i<selected.length ; i++ ) {
					TaxonomyCategory cat = ops.getTaxonomyCategory(new ObjectId( selected[i] ));
					String path = cat.getPath();
					// Only paths not yet in the map count as new. Example: existing paths /A/B and
					// /A/C with selections /A/B and /A/D add only /A/D, and the sheet becomes
					// /A/B, /A/C, /A/D in path order.
					if( !map.containsKey(path) ) {
						bAddedAtLeastOne = true;
						map.put( path, cat );
					}
				}
			}
			// When nothing was added, categories still holds the sheet's original array, possibly
			// null, which is what the following debug message reports.
			if( bAddedAtLeastOne ) {
				categories = (TaxonomyCategory[])map.values().toArray(new TaxonomyCategory[0]);
				sheet.setCategories( categories );
			}
			if( log.isDebugEnabled() ) {
				String msg = null;
				if( categories == null )
					msg = "set 'null' for categories property";
				else
					msg = "set "+categories.length+" categories, "+(bAddedAtLeastOne?"did ":"did not ")+"add at least one";
				log.debug( msg );
			}
		}
		catch( AuthorizationException e ) {
			// setCategories comes after the loop, so if this exception is thrown while a selection
			// is still being loaded, the sheet keeps its old list and the console failure forward
			// replaces af.
			request.setAttribute("javax.servlet.jsp.jspException", e);
			return getConsoleActionFailure();
		}

		if( bAddedAtLeastOne ) {			
			// The properties window is asked to refresh only when the sheet actually changed.
			WindowControlBean.createPropertiesBean( request, true, "refresh" );
		}

		return af;
	}
	
	/**
	 * Overload that takes the request and uses a different message key from getTitle(Locale).
	 */
	protected String getTitle( HttpServletRequest request, Locale locale ) throws SPFException {
		return ServiceProviderTaxonomyMsg.getMsgObject("75").localize(locale);
	}
}
