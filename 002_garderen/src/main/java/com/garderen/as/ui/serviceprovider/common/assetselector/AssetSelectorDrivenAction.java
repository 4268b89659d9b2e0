package com.garderen.as.ui.serviceprovider.common.assetselector;

import com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Convenience class that derives from {@link SPFHierarchyBrowserDrivenAction}
 * to provide some default behavior for various options.
 */
public abstract class AssetSelectorDrivenAction extends SPFHierarchyBrowserDrivenAction {

	//--------------------------------------------------------------------------
    /**
     * Called by the Struts action to retrieve the service provider to handle
     * requests for this action.
     * @param request the request
     * @param hbId the Struts action id
     * @return returns the class name of AssetSelectorServiceProvider as the service provider ID.
     * @throws SPFException
     */
    protected String getServiceProviderID(HttpServletRequest request, String hbId) throws SPFException {
        // Every subclass is routed to the same provider. Its ID is the class name, so renaming or
        // moving AssetSelectorServiceProvider changes the ID.
        return AssetSelectorServiceProvider.class.getName();
    }

	//--------------------------------------------------------------------------
    /**
     * Called by the Struts action to retrieve the user object. This is how
     * you can retrieve data that was passed to the dialog when the dialog
     * was loaded.
     * @param request the request
     * @param hbId the Struts action id
     * @return returns the asset user object
     */
	protected abstract AssetSelectorUserObject getAssetSelectorUserObject(HttpServletRequest request, String hbId);

	//--------------------------------------------------------------------------
    /**
     * Called by the Struts action to determine if memory should be used
     * for this action.
     * @param request the request
     * @param hdId the Struts action id
     * @return returns whether or not the Struts action should use memory.
     * false is returned by default.
     */
	protected final boolean isUseMemory(HttpServletRequest request, String hdId) {
		// Declared final, so no asset selector can turn memory on.
		return false;
	}

	//--------------------------------------------------------------------------
    /**
     * Called by the Struts action to find the root of this hierarchy browser,
     * which simply becomes the id of the asset selector user object itself.
     * @param request the request
     * @param hbId the Struts action id
     * @return returns root path for the hierarchy browser
     * @throws SPFException
     */
    protected String getRootPath(HttpServletRequest request, String hbId) throws SPFException {
        // Reads the AsuoKey attribute that getRequestParameters sets earlier in the same request.
        // For id "abc" this gives "/abc". If the attribute was never set, string concatenation
        // yields "/null".
        return "/" + (String)request.getAttribute("AsuoKey");
    }

	//--------------------------------------------------------------------------
    /**
     * Called by the Struts action to determine if the top-level assets
     * should be handled as links.
     * @return returns whether the top-level of this hierarchy browser
     * should be handled as links as opposed to assets. false is returned
     * by default.
     */
    protected final boolean getLinkAssets() throws SPFException {
        // Final, like the two methods below, so subclasses cannot change these top-level display
        // options.
        return false;
    }

	//--------------------------------------------------------------------------
    /**
     * Called by the Struts action to determine if the top-level assets
     * should be displayed.
     * @return returns <code>true</code> by default.
     */
    protected final boolean getDisplayAssets() throws SPFException {
        return true;
    }

	//--------------------------------------------------------------------------
    /**
     * Called by the Struts action to determine if the top-level containers
     * should be allowed to be selected.
     * @return returns <code>false</code> by default.
     */
    protected final boolean getAllowContainerAssetSelection() throws SPFException {
        return false;
    }

	//--------------------------------------------------------------------------
    /**
     * Called by the Struts action to build the request parameters. The asset selector
     * user object that was retrieved as a result of a call to
     * {@link #getAssetSelectorUserObject(HttpServletRequest,String)} is used
     * as a user object and added to the request parameters passed along
     * by this action class.
     * @param request the request
     * @param hbId the Struts action id
     * @return returns all request parameters to be used by this Struts action.
     */
    protected RequestParameters getRequestParameters(HttpServletRequest request, String hbId) {
        // Start from the base parameters and only add the user object to them.
        RequestParameters reqParams = super.getRequestParameters(request, hbId);

        // copy user object
        AssetSelectorUserObject asuo = getAssetSelectorUserObject(request, hbId);
        // This is set even when asuo is null. The request attributes below are set only when it is
        // not null.
        reqParams.setUserObject(asuo);
        if (asuo != null) {
            // copy title, name and id
		    request.setAttribute("AsuoTitle", asuo.getTitle().localize(request.getLocale()));
		    request.setAttribute("AsuoName", asuo.getName());
		    // getRootPath reads this key, so this method must run before the root path is needed.
		    request.setAttribute("AsuoKey", asuo.getId());
        }
        return reqParams;
    }

	//--------------------------------------------------------------------------
    /**
     * <p>Overridden to indicate whether the path/breadcrumb should be displayed.
     * <code>false</code> is returned by default.</p>
     * <p>Subclasses that override this method to include a path/breadcrumb may
     * also have to override <code>getRootPath()</code> to specify the path's root.
     * That method derives the root from the asset selector user object's id.</p>
     * @return returns whether or not to display the hierarchy bread crumb above
     * the table of results.
     * @throws SPFException
     */
    protected boolean getDisplayPath() throws SPFException {
        // If this is overridden to return true, check getRootPath as well. It builds the root from
        // the AsuoKey attribute, which is missing when there is no user object.
        return false;
    }

	//--------------------------------------------------------------------------
    /**
     * <p>Overrides <code>getListTitle</code>. The list title simply becomes
     * the name of the asset selector user object.</p>
     * @param request the request
     * @param hbId the Struts action id
     * @return returns string name suitable for list titles.
     * @throws SPFException
     */
    protected String getListTitle(HttpServletRequest request, String hbId) throws SPFException  {
        // Returns null when no user object was found for the request.
        return (String) request.getAttribute("AsuoName");
    }

	//--------------------------------------------------------------------------
    /**
     * <p>Overrides <code>getTitle</code>. The title simply becomes
     * the title of the asset selector user object.</p>
     * @param request the request
     * @param locale the request locale
     * @return returns string name suitable for dialog titles.
     * @throws SPFException
     * @see com.garderen.as.ui.serviceprovider.common.struts.action.SPFHierarchyBrowserDrivenAction#getTitle(HttpServletRequest, Locale)
     */
    protected String getTitle(HttpServletRequest request, Locale locale) throws SPFException {
        // The locale parameter is ignored. The attribute already holds text localized with
        // request.getLocale().
        return (String) request.getAttribute("AsuoTitle");
    }

	//--------------------------------------------------------------------------
}
