package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.multicoe.MultiCOEConstants;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentMultiSelectComponent;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

/**
 * <code>MultiSelectExtendedComponentMenuBuilder</code> 
 * Builds a component menu with the ability to
 * launch MultiCOE's multislot 
 */
public class MultiSelectExtendedComponentMenuBuilder
		extends ComponentMenuBuilder
{

	/**
	 * Constructs a powerMenu for the component.
	 *
	 * @param id The unique identifer for the component
	 * @return The powerMenu Menu set
	 */
	@Override
	public Menu build(String id)
		throws ApplicationException, ValidationException, AuthorizationException
	{
		// Starts with an empty title. The menu stays empty unless the region is template-scoped,
		// the page is in preview, and the component is multi-select.
		Menu iceMenu = new Menu(id, "");
		String topMenuId = "topMenu_" + id;
		if (isTemplateScopedRegion())
		{
			// Extending ObjectTypeScoped regions only for preview mode
			if (isPagePreview())
			{
				// Render an extended menu
				ContentComponent cc = getContentComponent();
				if (cc != null)
				{
					if (cc instanceof ContentMultiSelectComponent)
					{
						MenuItem menuItem = getMultiSelectMenuElement(
								getRequestContext(),
								topMenuId,
								getCurrentChannelVCMRefString(),
								cc.getContentManagementId().getId());
						iceMenu.addMenuElement(menuItem);
						
					}
				}
			}
		}
		return iceMenu;
	}

	/**
	 * MULTISELECT_LABEL is a message key resolved in the request locale. MULTISELECT_PARENT_ATTR
	 * is sent to the popup as the relation attribute name.
	 */
	private static String MULTISELECT_LABEL = "265";
	private static String MULTISELECT_PARENT_ATTR = "linkedAssetsParentId";

	/**
	 * This method creates the menu element to perform a multiSelect operation
	 *
	 * @param rc
	 * @param topMenuId
	 * @param channelId
	 * @param componentId
	 * @return MenuItem
	 * @throws ApplicationException
	 */
	public static MenuItem getMultiSelectMenuElement(
			RequestContext rc,
			String topMenuId,
			String channelId,
			String componentId)
				throws ApplicationException
	{
		// Get the Alt text for the button
		String label =
				SysUtil.getMessage(rc.getLocale(), MULTISELECT_LABEL);

		// The item id for topMenuId "topMenu_c7" is "topMenu_c7_TR_MSC". The label is left empty
		// here and set just below.
		MenuItem menuItem =
				new MenuItem("linkeditems", topMenuId + "_TR" + "_MSC", "");
		menuItem.setLabel(label);
		menuItem.setImage(
				SysUtil.getViewerContext()
						+ "/legacy/images/icon_reset.gif");

		// Unlike the other popup calls in these builders, this JS does not end with "return
		// false;".
		StringBuffer s = new StringBuffer();
		s.append("SimplePopwin('");
		s.append(MultiCOEConstants.MULTICOE_CONTEXT)
				.append("/secure/dispatchMultiCOERelation.do");
		s.append("?spfMultiCOERelationAttrName=")
				.append(MULTISELECT_PARENT_ATTR);
		s.append("&spfCustom=").append(channelId);
		s.append("&spfAId=").append(componentId);
		s.append("', 'Create', '', '640', '500'); ");
		menuItem.setJsCall(s.toString());

		// This method is static and needs no builder state, so MustangComponentMenuBuilder reuses
		// it.
		return menuItem;
	}

}
