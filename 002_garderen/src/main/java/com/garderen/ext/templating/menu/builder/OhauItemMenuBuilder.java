/*
 * Builds a two-item menu for one region asset: an edit popup and a cache-clear action that asks
 * for confirmation. initialize runs the region setup, records whether the asset is published and
 * checks that a current site exists; build then uses that state. The clear-cache item is enabled
 * only when the asset was found published, and its script carries the asset id and the current
 * site's id.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

/**
 *
 * Region menu builder offering edit and clear-cache items for a region asset
 */
public class OhauItemMenuBuilder extends RegionMenuBuilder
{

    /**
     * Set only by initialize and only when an asset id is present; it otherwise stays false, which
     * keeps the clear-cache item disabled.
     */
    private boolean itemPublished = false;

    public boolean isItemPublished()
    {
        return itemPublished;
    }

    public void setItemPublished(boolean itemPublished)
    {
        this.itemPublished = itemPublished;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.garderen.ext.templating.menu.builder.IRegionMenuBuilder#initialize(com
     * .vignette.ext.templating.util.RequestContext, java.lang.String,
     * java.lang.String, java.lang.String, java.lang.String)
     */
    @Override
    public void initialize(RequestContext requestContext, String scope, String name, String types, String regionAssetId)
            throws ApplicationException, ValidationException, AuthorizationException
    {
        super.initialize(requestContext, scope, name, types, regionAssetId);

        if (getRegionAssetId() != null)
        {
            setItemPublished(DeploymentUtil.isPublished(new ObjectId(getRegionAssetId())));
        }

        // The site is checked here because getClearCacheJSString later reads
        // getCurrentSite().getId() with no check of its own.
        assertNotNull(getCurrentSite());

    }

    /*
     * (non-Javadoc)
     * @see com.garderen.ext.templating.menu.builder.IIceMenuBuilder#build(java
     * .lang.String)
     */
    public Menu build(String id) throws ApplicationException, ValidationException, AuthorizationException
    {
        Menu iceMenu = new Menu(id, getRegionName());

        iceMenu.addMenuElement(getEditMenuItem(id));

        iceMenu.addMenuElement(getClearCacheMenuItem(id));

        return iceMenu;
    }

    protected MenuItem getEditMenuItem(String id) throws ApplicationException
    {
        // e.g. id "r1" gives "topMenu_r1_TR_Edit"; the clear-cache item follows the same pattern
        // with "_ClearCache".
        String editItemId = "topMenu_" + id + "_TR" + "_Edit";
        String editImgPath = "/vgn-ext-templating/menu_item.gif";

        MenuItem editMenuItem = new MenuItem("edit", editItemId, getRequestContext().getMessage("23"));
        editMenuItem.setJsCall(getEditJSString());
        editMenuItem.setEnabled(true);
        editMenuItem.setImage(editImgPath);
        return editMenuItem;
    }

    protected String getEditJSString()
    {
        StringBuffer s = new StringBuffer();
        // With no asset id the script is an empty string, though the edit item is still added
        // enabled.
        if (getRegionAssetId() != null)
        {
            s.append("SimplePopwin('");
            s.append("/AppConsole/secure/cmaViewer.do?spfAId=");
            s.append(getRegionAssetId());
            // The propertiesClose parameter is added only when a session key exists. Example with
            // asset "A1" and a key:
            // SimplePopwin('/AppConsole/secure/cmaViewer.do?spfAId=A1&propertiesClose=true', 'A1',
            // '', '800', '600'); return false;
            if (getSessionKey() != null)
            {
                s.append("&propertiesClose=true");
            }
            s.append("', '");
            s.append(getRegionAssetId());
            s.append("', '', '800', '600'); return false;");
        }

        return s.toString();
    }

    protected MenuItem getClearCacheMenuItem(String id) throws ApplicationException
    {

        String refreshItemId = "topMenu_" + id + "_TR" + "_ClearCache";
        // Label and confirmation text both come from message key 119, looked up through SysUtil
        // for the request's locale.
        String refreshString = SysUtil.getMessage(getRequestContext().getLocale(), "119");
        String confirmMsg = SysUtil.getMessage(getRequestContext().getLocale(), "119");

        MenuItem refreshMenuItem = new MenuItem("clearcache", refreshItemId, refreshString);
        refreshMenuItem.setJsCall(getClearCacheJSString(confirmMsg));

        if (isItemPublished())
        {
            refreshMenuItem.setEnabled(true);
        } else
        {
            refreshMenuItem.setEnabled(false);
        }
        return refreshMenuItem;
    }

    protected String getClearCacheJSString(String confirmMsg) throws ApplicationException
    {
        StringBuffer s = new StringBuffer();
        String jspAddress = "/vgn-ext-templating-cma/secure/cache/clearCache.jsp";
        s.append(jspAddress + "?");
        s.append("vgnContentInstanceId");
        s.append("=");
        s.append(getRegionAssetId());

        s.append("&");
        s.append("vgnSiteId");
        s.append("=");
        s.append(getCurrentSite().getId().getId());

        // Example with asset "A1" and site "S1":
        // confirmClearCache('<msg>','/vgn-ext-templating-cma/secure/cache/clearCache.jsp?vgnContentInstanceId=A1&vgnSiteId=S1');
        return "confirmClearCache(" + "'" + confirmMsg + "'" + "," + "'" + s.toString() + "'" + ");";
    }
}
