package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentMultiSelectComponent;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;

/**
 * <code>MustangComponentMenuBuilder</code>
 * extends Lanai's ComponentMenuBuilder to add functionality to select
 * MultiSlot assets.
 */
public class MustangComponentMenuBuilder
		extends LanaiComponentMenuBuilder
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
		// Keeps the parent's items and appends the multi-select item after them, under the same
		// conditions as MultiSelectExtendedComponentMenuBuilder.
		Menu iceMenu = super.build(id);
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
						MenuItem menuItem = MultiSelectExtendedComponentMenuBuilder.getMultiSelectMenuElement(
								getRequestContext(),
								topMenuId,
								getCurrentChannelVCMRefString(),
								cc.getContentManagementId().getId());
						iceMenu.addMenuElement(menuItem);
						
					}
				}
			}
		}
		
		// Add the component title to the menu
		addComponentMenuTitle(iceMenu, id);
		
		// The component title is added only after all items, including the multi-select one, are
		// in place.
		return iceMenu;
	}

}
