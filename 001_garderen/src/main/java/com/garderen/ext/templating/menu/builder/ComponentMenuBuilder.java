/*
 * Region menu builder that, once initialized, also loads the content component named by the region
 * asset id. Its own build yields a menu holding the session key and the region name, with no
 * items. Its static addComponentMenuTitle is called by other builders, such as
 * LanaiComponentMenuBuilder, after their items are assembled.
 */
package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuElement;
import com.garderen.ext.templating.menu.MenuTitle;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;

public class ComponentMenuBuilder extends RegionMenuBuilder
{

	private ContentComponent contentComponent = null;

	public ContentComponent getContentComponent()
	{
		return contentComponent;
	}

	public void setContentComponent(ContentComponent cc)
	{
		this.contentComponent = cc;
	}

	@Override
	public void initialize(RequestContext requestSession, String scope, String name, String types,
			String componentId) throws ApplicationException, ValidationException, AuthorizationException
	{
		super.initialize(requestSession, scope, name, types, componentId);
		// content component from region tag
		if (getRegionAssetId() != null)
		{
			// Runs only when the region carries an asset id; the loaded object is cast, so an
			// object of any other type fails with a ClassCastException.
			ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(getRegionAssetId());
			this.setContentComponent((ContentComponent) ContentUtil.getManagedObject(vcmRef));
		}
	}

	@Override
	public Menu build(String sessionKey) throws ApplicationException, ValidationException, AuthorizationException
	{
		return new Menu(sessionKey, this.getRegionName());
	}

	public static void addComponentMenuTitle(Menu iceMenu, String sessionKey)
	{
		// Prepends a title only to a non-empty menu whose first element is set, is not already a
		// MenuTitle, and whose title is non-null, so a second call adds nothing. The list is
		// replaced by a new one holding the title followed by the old elements; for example,
		// session key k1 gives title id menuTitlek1.
		if (iceMenu.getMenuElements() != null && iceMenu.getMenuElements().size() > 0)
		{
			MenuElement firstElement = (MenuElement) iceMenu.getMenuElements().get(0);
			if (firstElement != null && !(firstElement instanceof MenuTitle))
			{
				if (iceMenu.getMenuTitle() != null)
				{
					// add title
					MenuTitle menuTitle = new MenuTitle("menuTitle" + sessionKey, iceMenu.getMenuTitle());
					ArrayList menuElements = new ArrayList();
					menuElements.add(menuTitle);
					menuElements.addAll(iceMenu.getMenuElements());
					iceMenu.setMenuElements(menuElements);
				}
			}
		}
	}
}
