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
 * MenuRenderers are responsible for converting a Menu object into html text.
 * This is <code>ExtMenuRenderer</code> class is an implementation responsible
 * for rendering Ext menus.
 * 
 */
public class ExtMenuRenderer extends MenuRenderer implements
		IRegionMenuRenderer {

	/**
	 * Prefix of the generated JavaScript variable. For region name "main" the script assigns
	 * menu_main.
	 */
	private final static String MENU = "menu";
	private String menuId;
	private boolean headerRendered;
	private RequestContext rc;

	public void initialize(RequestContext rc, String menuType, String menuId)
			throws ApplicationException

	{
		super.initialize(rc, menuType);
		this.menuId = menuId;
		this.rc = rc;
	}

	/**
	 * Render this menu's elements. Return the rendered value as a String.
	 * 
	 * @return String representation of the rendered menu
	 */
	public String renderMenuElements() throws ApplicationException {
		Menu menu = getMenu();
		StringBuilder strbuf = new StringBuilder();
		JSONArray menuItems = new JSONArray();

		List menuElements = menu.getMenuElements();
		for (int i = 0; i < menuElements.size(); i++) {
			MenuElement menuElement = (MenuElement) menuElements.get(i);
			// Every element yields one JSON object. An element of any other type yields {}, so the
			// array length always equals the element count.
			Map map = getMenuElement(menuElement);
			menuItems.put(new JSONObject(map));
		}

		/* render the menu definition */
		strbuf.append("<script>");
		// The region name forms part of the variable name, so two menus for the same region name
		// assign the same variable.
		strbuf.append(MENU + "_" + rc.getRegionName());
		strbuf.append("=");
		strbuf.append(menuItems.toString());
		strbuf.append(";");
		strbuf.append("</script>");

		return strbuf.toString();
	}

	/**
	 * Render this menu's header. Return the rendered value as a String.
	 * 
	 * @return String representation of the rendered menu
	 */
	public String renderMenuHeader() throws ApplicationException {
		// renderFooter closes the div opened here only once this flag is set, so the header must
		// be rendered before the footer.
		headerRendered = true;
		StringBuilder s = new StringBuilder();
		s.append("\n\n<!-- rendering ice menu ").append(
				getMenu().getMenuTitle()).append(" -->\n");
		s.append("<div id=\"");
		s.append(rc.getRegionName());
		s.append("\" ");
		s.append("class=\"cps-region\">");
		return s.toString();
	}

	/**
	 * Render this menu's footer. Return the rendered value as a String.
	 * 
	 * @return String representation of the rendered menu
	 */
	public String renderMenuFooter() throws ApplicationException {
		// The closing div comes from renderFooter instead, keyed on headerRendered.
		return "";
	}

	public String renderFooter() {
		if (headerRendered) {
			return "</div>";
		} else {
			return "";
		}
	}

	private Map getMenuElement(MenuElement menuElement) {
		Map map = new HashMap();
		if (menuElement instanceof MenuItem) {
			MenuItem item = (MenuItem) menuElement;
			map.put("type", "item");
			map.put("label", item.getLabel());

			// Optional keys are added only when they apply. Enabled items carry no "disabled" key
			// rather than false.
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
			MenuTitle item = (MenuTitle) menuElement;
			map.put("type", "title");
			map.put("label", item.getLabel());
		}

		return map;

	}

}
