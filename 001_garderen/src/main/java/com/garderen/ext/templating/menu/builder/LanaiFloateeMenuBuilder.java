package com.garderen.ext.templating.menu.builder;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuElement;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.menu.MenuSeparator;
import com.garderen.ext.templating.util.ContentUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * <code>LanaiFloateeMenuBuilder</code> builds a floatee menu that allows a user
 * to copy a Page The desired output is as follows:
 * 
 * <pre>
 *       Item  / TargetObject       
 *        Page -&gt;  Copy
 * </pre>
 *  
 */
public class LanaiFloateeMenuBuilder extends OhauFloateeMenuBuilder
{
	/**
	 * Constructs a Floatee menu for the a targetObject
	 * @param id The unique identifer for the component
	 * @return The floatee Menu set
	 */
	@Override
	public Menu build(String id) throws ApplicationException,
			ValidationException, AuthorizationException
	{
		// using ohau's implementation
		Menu ohauMenu = super.build(id);
		// Builds a new menu with the parent's id and title and copies the parent's elements across
		// in order, so that only the "edit" entry is expanded and every other entry keeps its
		// place.
		Menu lanaiMenu = new Menu(id, ohauMenu.getMenuTitle());
		ArrayList ohauMenuElements = ohauMenu.getMenuElements();
		Iterator iter = ohauMenuElements.iterator();
		while (iter.hasNext())
		{
			MenuElement menuElement = (MenuElement) iter.next();
			String menuKey = menuElement.getMenuElementKey();
			// Only the element keyed "edit" is reworked. Every other element, separators included,
			// is copied through unchanged.
			if ("edit".equals(menuKey))
			{
				// The element keyed "edit" must be a MenuItem, or this cast throws
				// ClassCastException.
				MenuItem editMenuItem = (MenuItem) menuElement;
				// A Channel target gets Copy and Paste right after Edit, then a separator. A
				// Template target gets only Edit, and any other managed object gets Edit plus
				// Create Content.
				if (getTargetObject() instanceof Channel)
				{
					String copyMenuItemId = "floatee_menu_TR_copypage";
					String copyMenuItemLabel = getRequestContext().getMessage(
							"VGN_EXT_PICETS_COPY_PAGE");
					// Menu item running JS function to initiate copy request
					// and write the cookie
					String copyJS = ("copyManagedObject('" + getTargetVcmRefString() + "');return false;");
					// The copy item reuses the "edit" key, while the paste item below gets its own
					// "paste" key.
					MenuItem copyMenuItem = new MenuItem(menuKey, copyMenuItemId, copyMenuItemLabel);
					copyMenuItem.setJsCall(copyJS);
					// Paste 
					String pasteMenuItemId = "floatee_menu_TR_pastepage";
					String pasteMenuItemLabel = getRequestContext().getMessage(
							"VGN_EXT_PICETS_PASTE_PAGE");
					// Menu item running JS function open a modal window
					// that runs channelPagePasteOptions.do
					String pasteJS = "SimplePopwin('/vgn-ext-templating-cma/secure/channelPagePasteOptions.do?" +
							"currentChannelId=" + getTargetVcmRefString() + "','Paste','','800','600');return false;";
					MenuItem pasteMenuItem = new MenuItem("paste", pasteMenuItemId, pasteMenuItemLabel);
					pasteMenuItem.setJsCall(pasteJS);
					// Order: Edit, Copy, Paste, Other Actions				
					lanaiMenu.addMenuElement(editMenuItem);
					lanaiMenu.addMenuElement(copyMenuItem);
					lanaiMenu.addMenuElement(pasteMenuItem);
					// The separator keeps the added items apart from the parent's remaining
					// elements, which follow in their original order.
					lanaiMenu.addMenuElement(new MenuSeparator());
				}
				else if (getTargetObject() instanceof Template)
				{
					lanaiMenu.addMenuElement(menuElement);
				}
				// For Managed Object
				else
				{
					lanaiMenu.addMenuElement(menuElement);
					String createcontentMenuItemId = "floatee_menu_TR_createcontent";
					String createcontentMenuItemLabel = getRequestContext()
							.getMessage("VGN_EXT_PICETS_CREATE_CONTENT");
					String spfJSName = "refreshWithNewUrl";
					String spfMask = "00000";
					String contentTypeName = null;
					String contentTypeXMLName = null;
					ObjectType objectType = null;
					// Looks up the object type by the target's own type name. The result supplies
					// both the XML name for the URL and the display name for the alt text, so a
					// failed lookup stops the build here.
					objectType = ContentUtil
							.getObjectTypeByName(getTargetObject().getObjectType()
									.getData().getName());
					contentTypeName = objectType.getName();
					contentTypeXMLName = objectType.getData().getName();
					// The popup window name is the target's VCM id. With no requested channel,
					// spfChannelId is left out.
					String channelId = getCurrentChannelVCMRefString();
					String createcontentJS = "SimplePopwin('"
							+ "/vgn-ext-templating-cma"
							+ "/secure/iceContentCreate.do"
							+ "?spfOT=" + contentTypeXMLName + "&spfJSName="
							+ spfJSName
							+ (channelId != null ? "&spfChannelId=" + channelId : "") + "&spfMask="
							+ spfMask
							+ "', '" + getTargetVcmRefString()
							+ "', '', '800', '600'); return false;";
					// Alt text is message "159", a space, then the type name, e.g. "<msg 159>
					// Article".
					String createcontentAltText = getRequestContext().getMessage("159")
							+ " " + contentTypeName;
					MenuItem createcontentMenuItem = new MenuItem("createcontent",
							createcontentMenuItemId, createcontentMenuItemLabel);
					createcontentMenuItem.setJsCall(createcontentJS);
					createcontentMenuItem.setAltText(createcontentAltText);
					lanaiMenu.addMenuElement(createcontentMenuItem);
					lanaiMenu.addMenuElement(new MenuSeparator());
				}
			}
			else
			{
				lanaiMenu.addMenuElement(menuElement);
			}
		}
		return lanaiMenu;
	}
}
