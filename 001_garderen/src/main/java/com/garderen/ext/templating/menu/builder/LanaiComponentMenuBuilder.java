/*
 * Assembles the in-context menu for a component region, along with the JavaScript calls its items
 * run. build picks items from the template-scope and preview flags and from whether the region has
 * an asset id. It then appends the elements of an extension region builder and prepends a title
 * through ComponentMenuBuilder.addComponentMenuTitle. buildCreateContent turns a query content
 * component's content-type list into one create-content call per resolvable type, each produced by
 * createNewOnClickUrl from that type's initial values map. Every step reads region fields and the
 * request context that are filled in before build runs.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.ext.templating.client.javabean.Page;
import com.garderen.ext.templating.client.javabean.QueryContentComponent;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.menu.resource.MenuResource;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LanaiComponentMenuBuilder extends OhauComponentMenuBuilder {
    @Override
    public Menu build (String sessionKey) throws ApplicationException,
            ValidationException, AuthorizationException
    {
        // The menu is keyed by the session key and titled with the region name. Every row id below
        // starts with topMenu_ plus the session key; for example, key k1 gives topMenu_k1_TR_Edit.
        Menu iceMenu = new Menu(sessionKey, getRegionName());

        String topMenuId = "topMenu_" + sessionKey;

        // template-scoped region shown in page preview: only content creation
        if (isTemplateScopedRegion() && isPagePreview())
        {
            // No edit, reset, remove or clear-cache items are built in this case, and even this
            // adds nothing unless the component is a query component.
            buildCreateContent(iceMenu, topMenuId);
        }
        else
        {
            // Region menu - allow content creation
            List eligibleTypes = getEligibleTypes();
            // With an asset id the menu gets edit, create, reset, remove and clear cache in that
            // order; without one it gets only an edit item built from the eligible types.
            if (getRegionAssetId() != null)
            {
                // edit
                String editMenuRowId = topMenuId + "_TR" + "_Edit";
                MenuItem editMenuItem = buildEditOpenMenuItem(editMenuRowId);
                iceMenu.addMenuElement(editMenuItem);

                // create content
                buildCreateContent(iceMenu, topMenuId);

                // reset
                if (eligibleTypes != null && eligibleTypes.size() != 1)
                {
                    // Reset is offered only when the eligible types list is non-null and its size
                    // is not exactly one. Zero types or two or more show it; a single type or a
                    // null list hides it.
                    String resetMenuRowId = topMenuId + "_TR" + "_Reset";
                    MenuItem resetMenuItem = buildResetMenuItem(resetMenuRowId,
                            eligibleTypes);
                    iceMenu.addMenuElement(resetMenuItem);
                }

                String removeMenuRowId = topMenuId + "_TR" + "_Remove";
                // The remove item is always added here, but buildRemoveMenuItem enables it only
                // for legacy regions.
                MenuItem removeMenuItem = buildRemoveMenuItem(removeMenuRowId);
                iceMenu.addMenuElement(removeMenuItem);

                // clear cache
                String clearCacheMenuRowId = topMenuId + "_TR" + "_ClearCache";
                MenuItem clearCacheMenuItem = buildClearCacheMenuItem(clearCacheMenuRowId);
                iceMenu.addMenuElement(clearCacheMenuItem);
            }
            else
            {
                // open 
                String editMenuRowId = topMenuId + "_TR" + "_Edit";
                // Reuses the same row id as the edit item above, since only one of the two
                // branches runs.
                MenuItem editMenuItem = buildEditNewMenuItem(editMenuRowId,
                        eligibleTypes);
                iceMenu.addMenuElement(editMenuItem);
            }
        }

        // Add extension elements into menu element list
        Menu extendedMenu = getExtendedMenu(getRequestContext(), sessionKey);
        // Extension elements are appended flat after the built items, in their own order; the
        // title is added only afterwards, so it still ends up first.
        if (extendedMenu.getMenuElements() != null
                && extendedMenu.getMenuElements().size() > 0)
        {
            // Add all menu elements to the menu
            // No sub-menu in this case yet
            iceMenu.getMenuElements().addAll(extendedMenu.getMenuElements());
        }

        // Runs last, so the title, when added, precedes both the built and the extension elements.
        ComponentMenuBuilder.addComponentMenuTitle(iceMenu, sessionKey);

        return iceMenu;
    }

    /**
     * Builds the extension menu whose elements are appended to the region menu.
     * Override this method to supply custom menu elements.
     * 
     * @throws ApplicationException
     * @throws ValidationException
     */
    protected Menu getExtendedMenu (RequestContext requestContext,
            String sessionKey) throws ApplicationException, ValidationException,
            AuthorizationException
    {
        // EXTENSION to add extra menu options
        IRegionMenuBuilder menuBuilder = MenuResource.getExtendedRegionMenuBuilder();

        // The extension builder gets this builder's region scope, name, types and asset id, so it
        // describes the same region, and it is initialized before its build is called.
        menuBuilder.initialize(requestContext, getRegionScope(), getRegionName(),
                getRegionTypes(), getRegionAssetId());

        return menuBuilder.build(sessionKey);
    }

    /**
     * Build the Create Content menu item. Plug-in can override this method.
     * 
     * @param iceMenu
     * @param topMenuId
     * @throws ApplicationException
     */
    protected void buildCreateContent (Menu iceMenu, String topMenuId)
            throws ApplicationException, ValidationException
    {
        MenuItem menuItem = null;

        // Used only to name the nested submenu of per-type items.
        String id = iceMenu.getId();

        // only query content components offer content creation
        if (getContentComponent() == null
                || !(getContentComponent() instanceof QueryContentComponent))
        {
            return;
        }

        // The content-type list holds XML names, and each name is resolved to an object type to
        // get its display name.
        QueryContentComponent qcc = (QueryContentComponent) getContentComponent();
        List listTypes = qcc.getContentTypeList();

        // 1st level
        String[] createNewOnClickUrls = null;
        String[] ctdNames = null;
        if (listTypes != null && !listTypes.isEmpty())
        {
            // one URL per content type
            int size = listTypes.size();
            // Both arrays are sized for every listed name, but a name with no object type is
            // skipped without advancing i, so the filled slots stay at the front. For example,
            // names a, b and c with b unknown fill slots 0 and 1 with a and c.
            createNewOnClickUrls = new String[size];
            ctdNames = new String[size];
            int i = 0;
            for (Iterator iterator = listTypes.iterator(); iterator.hasNext();)
            {
                String xmlName = (String) iterator.next();

                ObjectType ot = ContentUtil.getObjectTypeByName(xmlName);

                if (ot == null)
                {
                    continue;
                }
                ctdNames[i] = ot.getName();

                // get initial map
                HashMap termsMap = qcc.getInitialValuesMap(xmlName);
                // The initial values map for this type becomes the query string of its popup call.
                createNewOnClickUrls[i] = createNewOnClickUrl(termsMap, xmlName);

                i++;
            }
            // keep only the filled front: no URL at all when no listed type resolved
            createNewOnClickUrls = (i > 0) ? Arrays.copyOf(createNewOnClickUrls, i) : null;
            // Names are trimmed to the same i, so whenever the URL array is non-null in this
            // branch the two arrays have equal length.
            ctdNames = Arrays.copyOf(ctdNames, i);
        }
        else
        {
            // no content type specified: single URL
            createNewOnClickUrls = new String[1];

            // get initial map
            HashMap termsMap = qcc.getInitialValuesMap(null);
            // With no list, the single call carries no content type and ctdNames stays null.
            // ctdLength is then 0, so the plain item below is used, without a submenu.
            createNewOnClickUrls[0] = createNewOnClickUrl(termsMap, null);
        }

        if (createNewOnClickUrls != null)
        {
            int length = createNewOnClickUrls.length;
            int ctdLength = 0;
            if (ctdNames != null)
            {
                ctdLength = ctdNames.length;
            }

            // Single only when exactly one type resolved; three listed types with two unknown
            // still count as single.
            boolean isSingleCTD = (length == 1 && ctdLength == 1);
            // tooltip
            String createcontent = "createcontent";
            String subMenuRowId = topMenuId + "_TR" + "_Create";

            // Tooltip prefix from message key 159, joined with a type name for each per-type item.
            String createContentTooltipString = SysUtil.getMessage(
                    getRequestContext().getLocale(), "159");
            String sessionJg = "";

            // The third constructor argument is an empty string here, whereas buildRemoveMenuItem
            // passes its label text in that place.
            menuItem = new MenuItem(createcontent, subMenuRowId, sessionJg);
            // singular link?
            if (isSingleCTD)
            {
                menuItem.setLabel(SysUtil.getMessage(getRequestContext().getLocale(),
                        "VGN_EXT_PICETS_CREATE_CONTENT"));
                menuItem.setImage(SysUtil.getViewerContext()
                        + "/legacy/images/icon_reset.gif");

                // A click opens the popup for the only resolved type, and the alt text names that
                // type.
                menuItem.setJsCall(createNewOnClickUrls[0]);

                menuItem.setAltText(createContentTooltipString + " "
                        + ctdNames[0]);
            }
            else
            {
                // add nested 2nd level
                menuItem.setLabel(SysUtil.getMessage(getRequestContext().getLocale(),
                        "VGN_EXT_PICETS_CREATE_CONTENT"));
                menuItem.setImage(SysUtil.getViewerContext()
                        + "/legacy/images/icon_reset.gif");
                // The top item still runs the first URL, so with no listed types it opens the
                // untyped creation popup directly.
                menuItem.setJsCall(createNewOnClickUrls[0]);
                menuItem.setAltText(SysUtil.getMessage(
                        getRequestContext().getLocale(), "122"));

                // A submenu is built only for two or more resolved types. ctdLength above 1 can
                // only come from the list branch, where both arrays have ctdLength entries, so
                // index j is valid in both.
                if (ctdLength > 1)
                {
                    // detail
                    String nestedMenuId = createcontent + "_" + id + "_" + "menu";

                    Menu nestedMenu = new Menu(nestedMenuId, "");
                    for (int j = 0; j < ctdLength; j++)
                    {
                        // Types are numbered from 0. For menu id M, the second type gets row id
                        // createcontent_M_menu_TR_CTD1 and item id createcontent1.
                        String subMenuItemRowId = nestedMenuId + "_TR" + "_CTD"
                                + Integer.toString(j);
                        MenuItem nestedMenuItem = new MenuItem(createcontent
                                + Integer.toString(j), subMenuItemRowId, sessionJg);
                        nestedMenuItem.setLabel(ctdNames[j]);

                        nestedMenuItem.setAltText(createContentTooltipString + " "
                                + ctdNames[j]);

                        nestedMenuItem.setImage(SysUtil.getViewerContext()
                                + "/legacy/images/icon_reset.gif");

                        nestedMenuItem.setJsCall(createNewOnClickUrls[j]);

                        nestedMenu.addMenuElement(nestedMenuItem);
                    }
                    // set submenu of the create content item
                    menuItem.setMenu(nestedMenu);
                }
            }

            // Appended at the end of the menu, so its position depends on what the caller added
            // before.
            iceMenu.addMenuElement(menuItem);
        }
    }

    /**
     * Build the Remove from Region menu item.
     * 
     * @param subMenuRowId
     * @throws ApplicationException
     */
    protected MenuItem buildRemoveMenuItem (String subMenuRowId)
			throws ApplicationException
	{
		MenuItem menuItem;
		String resetString = SysUtil.getMessage(getRequestContext()
				.getLocale(), "262");
		String editImgPath = SysUtil.getViewerContext()
				+ "/legacy/images/icon_reset.gif";

		// Label and alt text both come from message key 262, and a click runs the confirmation
		// call from buildRemoveMenuItemJsCall.
		menuItem = new MenuItem("reset", subMenuRowId, resetString);
		menuItem.setImage(editImgPath);
		menuItem.setAltText(resetString);
		menuItem.setJsCall(buildRemoveMenuItemJsCall());
		// Disabled unless the region is flagged legacy, although build adds the item either way.
		menuItem.setEnabled(isLegacyRegion());
		return menuItem;
	}

    /**
     * Produces confirmComponentRemove('message','url',pageScope);return false; with the message
     * taken from key 263. The URL names the region plus one locator: the page key if a session key
     * exists, otherwise the template or page id of the primary requested object, otherwise
     * nothing. For example, region main with session key k1 gives
     * removeComponent.do?vgnRegionName=main&pageKey=k1 and true.
     */
    protected String buildRemoveMenuItemJsCall () throws ApplicationException
	{
		StringBuffer s = new StringBuffer();
		// this is for the Remove action
		s.append("confirmComponentRemove(");

		// text displayed for confirmation message
		s.append("'");
		s.append(SysUtil.getMessage(getRequestContext().getLocale(), "263"));
		s.append("'");

		// URL of the remove action
		s.append(",'");
		String jspAddress = "/vgn-ext-templating-cma/secure/removeComponent.do";
		s.append(jspAddress);
		s.append("?");
		ManagedObject mo = getRequestContext()
				.getPrimaryRequestedObject();
		s.append("vgnRegionName");
		s.append("=");
		s.append(this.getRegionName());
		// A session key takes precedence over the requested object, and the same test later sets
		// the page-scope argument to true.
		if (this.getSessionKey() != null)
		{
			s.append("&");
			s.append("pageKey");
			s.append("=");
			s.append(this.getSessionKey());
		}
		 else if (mo instanceof Template)
		{
			s.append("&");
			s.append("vgnTemplateId");
			s.append("=");
			s.append(((Template) mo).getId());
		}
		 else if (mo instanceof Page)
		{
			s.append("&");
			s.append("vgnPageId");
			s.append("=");
			s.append(((Page) mo).getId());
		}
		// Closes the quoted URL; with no session key and an object that is neither a Template nor
		// a Page, the URL holds only the region name.
		s.append("'");

		// arg to indicate if in pageScopeMode
		if (this.getSessionKey() != null)
		{
			s.append(",true");
		}
		else
		{
			s.append(",false");
		}
		s.append(");");

		// in case someone uses a real anchor with it
		s.append("return false;");

		return s.toString();
	}

    /**
     * Get the creation URL
     * 
     * @param termsMap
     * @param contentTypeXmlName
     * @throws ApplicationException
     * @throws ValidationException
     */
    // this is the popup JS function
    public String createNewOnClickUrl (HashMap termsMap,
            String contentTypeXmlName) throws ApplicationException,
            ValidationException
    {
        // Parameters are appended in a fixed order: spfOT, spfChannelId, spfTaxId, spfProjId,
        // spfAttributes, spfSiteId, spfJSName, spfMask. isFirstParameter makes the first one start
        // with ? and every later one with &.
        StringBuffer option = new StringBuffer();
        boolean isFirstParameter = true;

        boolean isChannelParameterAdded = false;

        // The type name is the first possible parameter, so when present it always starts the
        // query.
        if (contentTypeXmlName != null)
        {
            // add firstOT
            if (isFirstParameter)
            {
                option.append("?");
                isFirstParameter = false;
            }
            else
            {
                option.append("&");
            }

            option.append("spfOT=");
            option.append(contentTypeXmlName);
        }

        if (termsMap != null && !termsMap.isEmpty())
        {
            // Works on a shallow copy, so removing the handled keys leaves the caller's initial
            // values map intact.
            HashMap tempMap = (HashMap) termsMap.clone();

            // handle channel
            if (tempMap.containsKey("Channel"))
            {
                String channelId = (String) tempMap.get("Channel");
                // A Channel key with a null value falls back to the current channel; a non-null id
                // is checked by loading the channel and is dropped when no channel is found.
                if (channelId == null)
                {
                    // fall back to the current channel
                    Channel channel = getCurrentChannel();
                    if (channel != null)
                    {
                        channelId = channel.getContentManagementId().getId();
                    }
                }
                else
                {
                    // resolve the channel from the given id
                    ManagedObject channel = ContentUtil.getManagedObject(new ChannelRef(
                            channelId));
                    if (channel != null)
                    {
                        channelId = channel.getContentManagementId().getId();
                    }
                    else
                    {
                        // An unknown channel id adds no channel parameter, so when no content type
                        // was given the site id below is sent instead.
                        channelId = null;
                    }
                }

                // now don't need to add channel id to attribute map
                if (channelId != null)
                {
                    // add first channel
                    if (isFirstParameter)
                    {
                        option.append("?");
                        isFirstParameter = false;
                    }
                    else
                    {
                        option.append("&");
                    }

                    option.append("spfChannelId=");
                    option.append(channelId);

                    isChannelParameterAdded = true;
                }

                // remove channel from the remaining terms
                tempMap.remove("Channel");
            }

            // handle taxonomy
            String classificationId = (String) tempMap.get("Taxonomy");
            // Taxonomy and ProjectPath values are copied as given, without lookup. A key present
            // with a null value is not removed, so it is written among the attributes with the
            // text null.
            if (classificationId != null)
            {
                if (isFirstParameter)
                {
                    option.append("?");
                    isFirstParameter = false;
                }
                else
                {
                    option.append("&");
                }

                option.append("spfTaxId=");
                option.append(classificationId);

                tempMap.remove("Taxonomy");
            }

            // handle projectPath
            String projectId = (String) tempMap.get("ProjectPath");
            if (projectId != null)
            {
                if (isFirstParameter)
                {
                    option.append("?");
                    isFirstParameter = false;
                }
                else
                {
                    option.append("&");
                }

                option.append("spfProjId=");
                option.append(projectId);

                tempMap.remove("ProjectPath");
            }

            // handle attributes here
            if (!tempMap.isEmpty())
            {
                if (isFirstParameter)
                {
                    option.append("?");
                    isFirstParameter = false;
                }
                else
                {
                    option.append("&");
                }

                // {name}^{valueAsString}^{name}^{valueAsString}
                option.append("spfAttributes=");
                // Every remaining key is written as name^value, with pairs also joined by ^, in
                // HashMap iteration order, which is not defined. For example, {color=red, size=L}
                // may give color^red^size^L or size^L^color^red.
                Iterator iterator = tempMap.keySet().iterator();
                boolean isFirst = true;
                while (iterator.hasNext())
                {
                    String keyName = (String) iterator.next();

                    if (!isFirst)
                    {
                        option.append("^");
                    }

                    option.append(keyName);
                    option.append("^");

                    // Each value must be a String, or this cast throws a ClassCastException.
                    option.append((String) tempMap.get(keyName));

                    isFirst = false;
                }
            }
        }

        // The site id is sent only when neither a channel nor a content type was added, and it
        // uses the site of the current channel; with no current channel there is no site
        // parameter.
        if (!isChannelParameterAdded && contentTypeXmlName == null)
        {
            // add current site id
            Channel channel = getCurrentChannel();
            if (channel != null)
            {
                Site site = ContentUtil.getSiteByChannel(channel.getContentManagementId()
                        .getId());
                String siteId = site.getContentManagementId().getId();
                if (isFirstParameter)
                {
                    option.append("?");
                    isFirstParameter = false;
                }
                else
                {
                    option.append("&");
                }

                option.append("spfSiteId=");
                option.append(siteId);
            }
        }

        // spfJSName is always appended, and when it is the first parameter it starts the query
        // with ?.
        if (isFirstParameter)
        {
            option.append("?");
            isFirstParameter = false;
        }
        else
        {
            option.append("&");
        }

        option.append("spfJSName=");
        option.append("refreshParent");

        // After spfJSName, isFirstParameter is always false, so this branch always appends &.
        if (isFirstParameter)
        {
            option.append("?");
            isFirstParameter = false;
        }
        else
        {
            option.append("&");
        }

        option.append("spfMask=");
        // The mask is a fixed value, the same for every call.
        option.append("00000");

        // Worked example: type article, terms {Channel=null, Taxonomy=t1} and current channel id
        // c1 give ?spfOT=article&spfChannelId=c1&spfTaxId=t1&spfJSName=refreshParent&spfMask=00000
        // inside SimplePopwin(..., 'CreateContent', '', '800', '600'); return false;
        String ret = "SimplePopwin('/vgn-ext-templating-cma/secure/iceContentCreate.do"
                + option.toString() + "'," + "'CreateContent', " + "'', '800', '600'); return false;";
        return ret;
    }
}
