/*
 * Renders a menu as a div named after the request's region, plus a script that assigns the menu's
 * elements, as a JSON array, to a global variable for that region. initialize must run before any
 * render method, because it stores the request context that supplies the region name.
 * renderMenuHeader sets a flag that renderFooter reads, so the closing div is written only when
 * the header opened one.
 */
package com.garderen.ext.templating.menu.renderer;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuElement;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.menu.MenuSeparator;
import com.garderen.ext.templating.menu.MenuTitle;
import com.garderen.ext.templating.util.RequestContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Each call to initialize replaces menuId and rc, so one instance describes one region at a time.
 */
public class ExtMenuRenderer extends MenuRenderer implements IRegionMenuRenderer {
	private static final String MENU = "menu";
	private String menuId;

	private boolean headerRendered;
	private RequestContext rc;

	public ExtMenuRenderer() {
		super();
	}

	public void initialize(RequestContext rc, String menuType, String menuId) throws ApplicationException {
		super.initialize(rc, menuType);	
		this.menuId = menuId;
		this.rc = rc;
	}

	public String renderMenuElements() throws ApplicationException {
        Menu menu = getMenu();
		StringBuilder strbuf = new StringBuilder();
		JSONArray menuItems = new JSONArray();
		List menuElements = menu.getMenuElements();
		// The JSON array keeps the menu's element order, one object per element.
		for (int i = 0; i < menuElements.size(); i++) {
			MenuElement menuElement = (MenuElement) menuElements.get(i);
			// An element of a type getMenuElement doesn't handle becomes an empty object {} rather
			// than being skipped.
			Map map = getMenuElement(menuElement);
			menuItems.put(new JSONObject(map));
        }

		strbuf.append("<script>");
		// The variable name is built from the region name; for example, region "left" produces
		// <script>menu_left=[...];</script>.
		strbuf.append("menu_" + rc.getRegionName());
		strbuf.append("=");
		strbuf.append(menuItems.toString());
		strbuf.append(";");		
		strbuf.append("</script>");

		return strbuf.toString();
	}
	
	public String renderMenuHeader() throws ApplicationException {
		// Without this flag, renderFooter would return an empty string and leave the region div
		// open.
		headerRendered = true;
		StringBuilder s = new StringBuilder();
		s.append("\n\n<!-- rendering ice menu ").append(getMenu().getMenuTitle()).append(" -->\n");
		s.append("<div id=\"").append(rc.getRegionName()).append("\" ").append("class=\"cps-region\">");		
		return s.toString();
	}

	public String renderMenuFooter() throws ApplicationException {
		return "";
	}

    public String renderFooter() {
	    if (headerRendered) {
	        return "</div>";
	    } else {
	        return "";
	    }
	}

	/**
	 * Only MenuItem, MenuSeparator and MenuTitle add keys. "jsCall" and "image" are added only
	 * when present. "disabled" is added only as true, so an enabled item has no such key.
	 */
	private Map getMenuElement(MenuElement menuElement) {
		Map map = new HashMap();
		if (menuElement instanceof MenuItem) {
			MenuItem item = (MenuItem)menuElement;
			map.put("type","item");
			map.put("label", item.getLabel());	
			if (item.hasJsCall()) {
				map.put("jsCall", item.getJsCall());	
			}
			if (item.hasImage()) {
				map.put("image", item.getImage());	
			}
			if (!item.isEnabled()) {
				map.put("disabled", true);
			}
		} else if (menuElement instanceof MenuSeparator) {
		    map.put("type", "separator");
		} else if (menuElement instanceof MenuTitle) {
		    MenuTitle item = (MenuTitle)menuElement;
			map.put("type", "title");
			map.put("label", item.getLabel());
		}	
		return map;
	}


}
