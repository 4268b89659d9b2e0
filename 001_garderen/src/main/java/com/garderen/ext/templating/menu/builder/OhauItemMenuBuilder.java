/*
 * Builds the menu for a single region with two entries: an edit popup for the region's asset and a
 * clear-cache action that is enabled only when that asset is published. initialize records the
 * published state and requires a current site, whose id the clear-cache script embeds. build adds
 * edit and then clear cache, so initialize must run first.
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

public class OhauItemMenuBuilder extends RegionMenuBuilder
{

    /**
     * Stays false when no region asset id is given, which leaves clear cache disabled.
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

 		public void initialize(RequestContext requestContext, String scope, String name, String types, String regionAssetId)
			throws ApplicationException, ValidationException, AuthorizationException
		{
			super.initialize(requestContext, scope, name, types, regionAssetId);
			if (this.getRegionAssetId() != null)
			{
			setItemPublished(DeploymentUtil.isPublished(new ObjectId(this.getRegionAssetId())));
			}
			// Checked here because getClearCacheJSString reads the current site's id.
			assertNotNull(this.getCurrentSite());
		}
		
		public Menu build(String id) throws ApplicationException, ValidationException, AuthorizationException
		{
			Menu iceMenu = new Menu(id, this.getRegionName());
			iceMenu.addMenuElement(getEditMenuItem(id));
			iceMenu.addMenuElement(getClearCacheMenuItem(id));
			return iceMenu;
		}
		
	protected MenuItem getEditMenuItem(String id) throws ApplicationException
	{
		// The row id embeds the menu id: id r1 gives topMenu_r1_TR_Edit.
		String editItemId = "topMenu_"+id + "_TR" + "_Edit";
		String editImgPath = SysUtil.getViewerContext() + "/legacy/images/menu_item.gif";
		MenuItem editMenuItem = new MenuItem("edit",editItemId, getRequestContext().getMessage("23"));
		editMenuItem.setJsCall(getEditJSString());
		editMenuItem.setEnabled(true);
		editMenuItem.setImage(editImgPath);
		return editMenuItem;
	}

	protected String getEditJSString()
	{
	    StringBuffer s = new StringBuffer();
	    // Without a region asset id the call is empty; propertiesClose=true is added only when a
	    // session key exists.
	    if (this.getRegionAssetId() != null)
	    {
			s.append("SimplePopwin('");
			s.append("/AppConsole/secure/cmaViewer.do?spfAId=");
			s.append(this.getRegionAssetId());
			if (this.getSessionKey() != null)
			{
				s.append("&propertiesClose=true");
			}
			s.append("', '");
			s.append(this.getRegionAssetId());
			s.append("', '', '800', '600'); return false;");
	    }
	    return s.toString();
	}

	protected MenuItem getClearCacheMenuItem(String id) throws ApplicationException
	{
		String refreshItemId = "topMenu_"+id + "_TR" + "_ClearCache";       
        String refreshString = SysUtil.getMessage(getRequestContext().getLocale(), "119");          
        String confirmMsg = SysUtil.getMessage(getRequestContext().getLocale(), "119");
        MenuItem refreshMenuItem = new MenuItem("clearcache",refreshItemId, refreshString);
        refreshMenuItem.setJsCall(getClearCacheJSString(confirmMsg));
		// Enabled only for a published region asset, as recorded in initialize.
		if (this.isItemPublished()){
			refreshMenuItem.setEnabled(true);
		} 
		else {
			refreshMenuItem.setEnabled(false);
		}		
		return refreshMenuItem;
    }
 	    
	//When the user clears the cache, they will see a confirm box.
	//If they select OK, the parameters in the URL will clear the cache.
	protected String getClearCacheJSString(String confirmMsg) throws ApplicationException
	{
	    StringBuffer s =new StringBuffer();
	    // Example: asset A1 on site S1 gives
	    // /vgn-ext-templating-cma/secure/cache/clearCache.jsp?vgnContentInstanceId=A1&vgnSiteId=S1,
	    // which is passed with the message to confirmClearCache.
	    String jspAddress = "/vgn-ext-templating-cma/secure/cache/clearCache.jsp";
		s.append(jspAddress+"?");
        s.append("vgnContentInstanceId");
        s.append("=");
        s.append(this.getRegionAssetId());
        s.append("&");
        s.append("vgnSiteId");
        s.append("=");
        s.append(this.getCurrentSite().getId().getId());
        return  "confirmClearCache('" + confirmMsg + "','" + s.toString() + "');";
	}
}
