/*
 * Renders a nested menu as a hidden, absolutely positioned div holding a table of item rows. The
 * parent item's hover handlers in IceMenuRenderer make it visible. It reuses the inherited id
 * helpers and computeMenuHeight but replaces the rendering methods. The header opens the layer and
 * div at a top offset derived from the constructor's parentItemHeight, and renderMenuFooter closes
 * them. The outer footer, list header, list footer and title return empty strings. A null or empty
 * menu produces no output.
 */
package com.garderen.ext.templating.menu.renderer;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuElement;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;

public class IceSubMenuRenderer extends IceMenuRenderer implements
		IRegionMenuRenderer {	


	/**
	 * Height of the parent menu's rows above the owning item plus 9 px; this serves as the centre
	 * line for the submenu.
	 */
	private int parentItemHeight;

	public IceSubMenuRenderer(int parentItemHeight) {		
		this.parentItemHeight = parentItemHeight;		
	}
	
	public void initialize(RequestContext rc, String menuType, String menuId)
			throws ApplicationException {
		super.initialize(rc, menuType, menuId);
	};	

	/**
	 * Unlike the parent, returns an empty string for a null or empty menu; otherwise
	 * IceMenuRenderer.renderMenu adds the include-script string first.
	 */
	public String renderMenu(Menu menu) throws ApplicationException {
		String ret = "";		
		if (menu != null && menu.getMenuElements()!= null && menu.getMenuElements().size()>0) {
			ret = super.renderMenu(menu);
		}
		return ret;
	}

	public String renderMenuHeader() throws ApplicationException {
		int currentMenuHeight = computeMenuHeight(0);
		// Centres the submenu on the parent item. Example: parentItemHeight 65 and a submenu of
		// two enabled items with no title (height 39) give TOP 65-19=46px, because integer
		// division drops the half pixel.
		int menuPosition = parentItemHeight-currentMenuHeight/2;
		StringBuffer subMenu = new StringBuffer();
		subMenu.append("<layer id=\"").append(getBannerMenuId()).append("\"> ");
		subMenu.append("<div id=\"").append(getTopMenuId()).append("\" nowrap=\"nowrap\" ");
		subMenu.append("style=\"Z-INDEX: 2; WIDTH: 130px;VISIBILITY: hidden;POSITION: absolute; TOP: ").append(menuPosition).append("px;LEFT: 80px;\"");
		// These handlers keep the submenu visible while the pointer moves from the parent row into
		// it.
		subMenu.append("onmouseover=\"MM_changeProp('").append(getTopMenuId()).append("','','style.visibility','visible')\" ");
		subMenu.append("onmouseout=\"MM_changeProp('").append(getTopMenuId()).append("','','style.visibility','hidden')\"> ");
		return subMenu.toString();
	}

	public String renderMenuFooter() throws ApplicationException {
		StringBuffer subMenu = new StringBuffer();
		subMenu.append("</div>");
		subMenu.append("</layer>");	
		return subMenu.toString();
	}

	/**
	 * Empty because this renderer opens no outer div; the layer and div are closed in
	 * renderMenuFooter.
	 */
	public String renderFooter() {
		return "";
	}
	
	public String renderMenuListHeader() throws ApplicationException {
		return "";
	}

	public String renderMenuListFooter() throws ApplicationException {
		StringBuffer s = new StringBuffer();
		return s.toString();
	}

	public String renderMenuTitle() throws ApplicationException {
		return "";
	}
	
	/**
	 * Writes only MenuItems, whether or not they are enabled; titles and separators are skipped.
	 * The table tags are written even when the element list is null.
	 */
	public String renderMenuElements() throws ApplicationException {		
		StringBuffer subMenu = new StringBuffer();		
		Menu nestedMenu = getMenu();
		ArrayList menuElements = nestedMenu.getMenuElements();		
		subMenu.append("<table class=\"").append(getMenuOuterTableClass()).append("\" cellpadding=\"0\" cellspacing=\"0\">");
		if (menuElements!=null) {
			for (int i=0;i<menuElements.size();i++) {
				MenuElement menuElement = (MenuElement)menuElements.get(i);			
				if (menuElement instanceof MenuItem) {
					MenuItem menuItem = (MenuItem)menuElement;
					// Row ids join the submenu's top id, the item id and the index, e.g.
					// topMenu_m2_edit0 for item edit at index 0, which separates items that share
					// an id.
					String subMenuRowId = getTopMenuId()+"_"+menuItem.getId()+
						Integer.toString(i);
					subMenu.append("<tr id=\"").append(subMenuRowId).append("\" class=\"vgn-ext-ice-floatee-menu-row\" onmouseover=\"MM_changeProp('")
						.append(subMenuRowId).append("','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('")
						.append(subMenuRowId).append("','','className','vgn-ext-ice-floatee-menu-row')\">");
					subMenu.append("<td style=\"white-space: nowrap\">");			
					subMenu.append("<a class=vgn-ext-ice-edit-menu-link href=\"javascript:;\" ");
					subMenu.append("alt=\"").append(menuItem.getAltText()).append("\" title=\"").append(menuItem.getAltText()).append("\" ");
					subMenu.append("onmouseover=\"\" ");					
					subMenu.append("onclick=\"").append(menuItem.getJsCall()).append("\"> ");
					// There is no default icon here: an item without an image shows only its
					// label.
					if (menuItem.getImage()!=null) {
						subMenu.append("<img src=\"").append(menuItem.getImage()).append("\" ");						
						subMenu.append("alt=\"").append(menuItem.getAltText()).append("\" title=\"").append(menuItem.getAltText()).append("\" ");
						subMenu.append("style=\"margin-left:10px;margin-right:-5px;white-space:nowrap;\" ");
						subMenu.append("border=\"0\"/>");
					}
					subMenu.append("<font class=\"vgn-ext-ice-menu-link-text\">");
					subMenu.append(menuItem.getLabel());
					subMenu.append("</font>");
					subMenu.append("</a>");
					subMenu.append("<br>");
					subMenu.append("</td>");
					subMenu.append("</tr>");
					
				} 				
			}
		}
		subMenu.append("</table>");
		return subMenu.toString();
	}

}
