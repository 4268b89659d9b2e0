/*
 * Extends the floatee menu renderer so that menu items holding their own menu are drawn as
 * cascading menus. renderMenuHeader adds the cascading script ahead of the inherited header.
 * renderMenuItem intercepts each enabled item that has a nested menu: it renders the nested menu
 * through a FloateeSubMenuRenderer and emits it inline, then adds the parent row. Every other item
 * is passed to the inherited renderMenuItem.
 */
package com.garderen.ext.templating.menu.renderer;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;

/**
 * This menu renderer supports the rendering of nested menus. Nested menus are
 * rendered as cascading menus.
 */
public class NestedFloateeMenuRenderer extends FloateeMenuRenderer {
	
	
	/**
	 * The following method, renderMenuHeader, is overided to add an additional
	 * cascading menu JS file
	 */
	public String renderMenuHeader() throws ApplicationException {
		StringBuffer sb = new StringBuffer();
		// The script tag is added each time the header renders, with no request-attribute check
		// like the ones in MenuRenderer, and it comes before the inherited header output.
		sb.append("\n<script src=\"/vgn-ext-templating/scripts/common/cascadingMenu.js\"></script>");
		sb.append(super.renderMenuHeader());
		return sb.toString();
	}

	/**
	 * currCounter is the item's index in the parent menu's element list. It is used both for the
	 * height offset and in the mouse handlers.
	 */
	protected String renderMenuItem(MenuItem menuItem, int currCounter) throws ApplicationException {
		StringBuffer sb = new StringBuffer();
		if(menuItem != null) {
			if(menuItem.isEnabled() && menuItem.hasMenu()) {
				String menuId = getMenu().getId();
				String id = menuItem.getId();
				String label = menuItem.getLabel();
				Menu nestedMenu = menuItem.getMenu();
				// FloateeSubMenuRenderer renders the nested menu
				FloateeSubMenuRenderer floateeSubMenuRenderer = new FloateeSubMenuRenderer(getMenuType(), currCounter, id, 
					computeMenuHeight(0), computeMenuHeight(currCounter)); // *starting* computed height and *current* computed height
				                    
				// The sub renderer is built here without a RequestContext, so the browser and
				// portal flags that initialize would derive are copied from this renderer.
				floateeSubMenuRenderer.setIeBrowser(isIeBrowser());
				floateeSubMenuRenderer.setPortalRequest(isPortalRequest());
				sb.append("\n<!-- Nested menu: ").append(nestedMenu.getId()).append("-->\n");
				sb.append(floateeSubMenuRenderer.renderMenu(nestedMenu));
				sb.append("\n<!-- End of nested menu: ").append(nestedMenu.getId()).append("-->\n");
				// Only null is tested here, so an empty jsCall still takes this branch, while
				// computeMenuHeight counts such an item as a label.
				if(menuItem.getJsCall()!=null) {
					/* Enabled and w/ jsCall */
					sb.append("<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"").append(id).append("\"");
					sb.append(" onmouseover=\"");
					sb.append(" MM_changeProp('").append(id).append("','','className','vgn-ext-ice-floatee-menu-row-selected');");
					// The nested menu's id and this item's index are passed to the cascading
					// handlers so the matching submenu opens beside this row.
					sb.append(" whenMouseOver('").append(nestedMenu.getId()).append("',").append(currCounter).append(");");
					sb.append("\"");
					sb.append(" onmouseout=\"");
					sb.append(" MM_changeProp('").append(id).append("','','className','vgn-ext-ice-floatee-menu-row');");
					sb.append(" whenMouseOut('").append(nestedMenu.getId()).append("',").append(currCounter).append(");");
					sb.append("\">\n");
					sb.append("<td nowrap>\n");
					// A click hides both the nested menu and the parent menu before the item's
					// jsCall runs.
					sb.append("<a href=\"#\" onclick=\"MM_changeProp('").append(nestedMenu.getId()).append("','','style.visibility','hidden');");
					sb.append(" MM_changeProp('").append(menuId).append("','','style.visibility','hidden');").append(menuItem.getJsCall()).append("\" class=\"vgn-ext-ice-floatee-menu-link\">");
					if(menuItem.getImage()!=null) {
						sb.append("<img src=\"").append(menuItem.getImage()).append("\" alt=\"").append(menuItem.getAltText());
						sb.append("\" title=\"").append(menuItem.getAltText()).append("\" style=\"margin-right:4px;\" border=\"0\"/>");
					}
					sb.append("<span class=\"vgn-ext-ice-menu-link-text\">").append(label).append("</span>");
					sb.append("</a><br />\n");
					sb.append("</td></tr>\n");
				}
				else {
					/* Enabled and w/o jsCall */
					sb.append("<tr class=\"vgn-ext-ice-floatee-menu-row\"><td nowrap>\n");
					sb.append("<span class=vgn-ext-ice-floatee-menu-label>").append(label).append("</span><br />");
					sb.append("</td></tr>\n");
				}
			}
			else {
				/* Disabled, or enabled but w/o menu */
				sb.append(super.renderMenuItem(menuItem, currCounter));
			}
		}
		return sb.toString();
	}

}
