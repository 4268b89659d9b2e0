package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;

/**
 * <code>LanaiItemMenuBuilder</code> builds a region menu with edit,
 * create content and clear cache items.
 */
public class LanaiItemMenuBuilder extends OhauItemMenuBuilder
{

    /**
     * Constructs a menu for the a targetObject
     * 
     * @param id
     *            The unique identifer for the component
     * @return The powerMenu Menu set
     */
    @Override
    public Menu build(String id) throws ApplicationException, ValidationException, AuthorizationException
    {
        // The menu title is the region name. Items always come in this order: edit, create
        // content, clear cache.
        Menu iceMenu = new Menu(id, getRegionName());

        // Add edit
        iceMenu.addMenuElement(getEditMenuItem(id));

        // Add create content item
        iceMenu.addMenuElement(getCreateContentMenuItem(id));

        // add clear cache menu item
        iceMenu.addMenuElement(getClearCacheMenuItem(id));

        return iceMenu;
    }

    /**
     * This method construct the create content menu item for the
     * targeted region. Its id is built as:
     * 
     *   "topMenu_" + id + "_TR" + "_CreateContent"
     * 
     * @param id the unique identifier for the component
     * @return MenuItem
     * @throws ApplicationException
     * @throws ValidationException
     */
    protected MenuItem getCreateContentMenuItem(String id)
            throws ApplicationException, ValidationException
    {
        // When there is no target object these stay null. String concatenation then puts "null"
        // into the URL (spfOT=null) and at the end of the alt text.
        String contentTypeName = null;
        String contentTypeXMLName = null;
        ObjectType objectType = null;

        // get the ObjectType that the region expects
        // and build the appropriate JS
        if (getTargetObject() != null)
        {
            objectType = ContentUtil.getObjectTypeByName(
                    getTargetObject().getObjectType().getData().getName());
            contentTypeName = objectType.getName();
            contentTypeXMLName = objectType.getData().getName();
        }

        // Get the Alt text for the button
        String createContentAltMessage = SysUtil.getMessage(
                getRequestContext().getLocale(), "159");

        // Build the item id
        String createContentItemId = new StringBuilder().append("topMenu_")
                .append(id)
                .append("_TR").append("_CreateContent").toString();

        // The item id for component "r1" is "topMenu_r1_TR_CreateContent".
        MenuItem createContentMenuItem = new MenuItem("createcontent",
                createContentItemId,
                getRequestContext().getMessage(
                        "VGN_EXT_PICETS_CREATE_CONTENT"));
        // The JS is built before the item is finished, so it reads the current channel at
        // menu-build time.
        createContentMenuItem.setJsCall(getCreateContentJSString(contentTypeXMLName));
        createContentMenuItem.setEnabled(true);
        createContentMenuItem.setAltText(createContentAltMessage + " " + contentTypeName);
        return createContentMenuItem;
    }

    /**
     * This method constructs the code to do the popup when the user 
     * hits the content creation button.
     * 
     * @param contentTypeXMLName
     * @return the JavaScript call that opens the content creation popup
     * @throws ApplicationException
     */
    protected String getCreateContentJSString(String contentTypeXMLName)
        throws ApplicationException
    {
        // Builds the same popup URL as the floatee variant, but the window name is the region
        // asset id rather than the target's VCM id. A null type name is appended as "null"; with no
        // requested channel, spfChannelId is left out.
        StringBuffer sb = new StringBuffer();
        sb.append("SimplePopwin('");
        sb.append("/").append("vgn-ext-templating-cma");
        sb.append("/secure/iceContentCreate.do");
        sb.append("?spfOT=").append(contentTypeXMLName);
        sb.append("&spfJSName=").append("refreshWithNewUrl");
        String channelId = getCurrentChannelVCMRefString();
        if (channelId != null)
        {
            sb.append("&spfChannelId=").append(channelId);
        }
        sb.append("&spfMask=").append("00000");
        sb.append("', '").append(getRegionAssetId()).append("', '', '800', '600'); return false;");
        return sb.toString();
    }
}
