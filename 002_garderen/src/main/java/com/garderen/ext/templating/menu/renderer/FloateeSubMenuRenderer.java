/*
 * Builds the HTML for a floating sub-menu that opens beside a row of a parent floatee menu. The
 * constructor records the menu type, the parent row's id, the parent's counter and the parent
 * heights, then picks one of three inline style strings by menu type. renderMenuListHeader opens a
 * div whose top is worked out from the parent heights and whose mouse handlers keep the parent row
 * highlighted. renderMenuElements emits each element through renderMenuElement, and
 * renderMenuListFooter closes the div. The header, title and footer parts render as empty strings.
 */
package com.garderen.ext.templating.menu.renderer;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.menu.IMenuElement;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Renders a menu as a floatee sub-menu.
 * <p>
 * A floater menu has a on-demand drop-down menu.  Showing and hiding the menu 
 * is controlled by onMouseOver and onMouseOut client-side events, which in 
 * turn set the menu's Visibility property.
 */
public class FloateeSubMenuRenderer extends FloateeMenuRenderer
{
	/**
	 * Inline CSS for the three known menu types. The three strings differ only in border colour,
	 * background image and background colour.
	 */
	protected static final String CONTENT_MENU_STYLE = "BORDER-RIGHT: #319542 2px solid; PADDING-RIGHT: 0px; BACKGROUND-POSITION: 50% bottom; BORDER-TOP: #319542 1px solid; PADDING-LEFT: 0px; FONT-SIZE: 11px; BACKGROUND-IMAGE: url(../../floatie_content_menu_bg.PNG); PADDING-BOTTOM: 0px; BORDER-LEFT: #319542 1px solid; PADDING-TOP: 0px; BORDER-BOTTOM: #319542 2px solid; FONT-FAMILY: arial; BACKGROUND-COLOR: #e7fbdc";
	protected static final String PAGE_MENU_STYLE = "BORDER-RIGHT: #6391d5 2px solid; PADDING-RIGHT: 0px; BACKGROUND-POSITION: 50% bottom; BORDER-TOP: #6391d5 1px solid; PADDING-LEFT: 0px; FONT-SIZE: 11px; BACKGROUND-IMAGE: url(../../floatie_page_menu_bg.PNG); PADDING-BOTTOM: 0px; BORDER-LEFT: #6391d5 1px solid; PADDING-TOP: 0px; BORDER-BOTTOM: #6391d5 2px solid; FONT-FAMILY: arial; BACKGROUND-COLOR: #dce7fb";
	protected static final String TEMPLATE_MENU_STYLE = "BORDER-RIGHT: #c61143 2px solid; PADDING-RIGHT: 0px; BACKGROUND-POSITION: 50% bottom; BORDER-TOP: #c61143 1px solid; PADDING-LEFT: 0px; FONT-SIZE: 11px; BACKGROUND-IMAGE: url(../../floatie_template_menu_bg.PNG); PADDING-BOTTOM: 0px; BORDER-LEFT: #c61143 1px solid; PADDING-TOP: 0px; BORDER-BOTTOM: #c61143 2px solid; FONT-FAMILY: arial; BACKGROUND-COLOR: #fbdce7";
	/**
	 * Stays empty when the menu type is not content, page or template, so the div gets no extra
	 * inline style.
	 */
	protected String menuStyle = "";

	public String getMenuStyle() 
	{
		return menuStyle;
	}

	/**
	 * Picks the style by exact, case-sensitive match on the menu type. equals is called on
	 * getMenuType(), so a null type throws here.
	 */
	public void setMenuStyle() 
	{
		if (getMenuType().equals("content"))
			setMenuStyle(CONTENT_MENU_STYLE) ;
		else if (getMenuType().equals("page"))
			setMenuStyle(PAGE_MENU_STYLE) ;
		else if (getMenuType().equals("template"))
			setMenuStyle(TEMPLATE_MENU_STYLE) ;
	}

	public void setMenuStyle(String style) 
	{
		menuStyle = style;
	}

	/**
	 * Values supplied by the parent menu. The counter and parent id go into the div's mouse
	 * handlers, and the two heights place the div vertically.
	 */
	private int currCounter;
	private int parentItemHeight;
	private int parentMenuHeight;
	private String parentId;

	public FloateeSubMenuRenderer(String menuType, int currCounter, String parentId, int parentMenuHeight, int parentItemHeight)
	{
		setMenuType(menuType);
		this.currCounter = currCounter;
		this.parentItemHeight = parentItemHeight;
		this.parentMenuHeight = parentMenuHeight;
		this.parentId = parentId;
		// Must run after setMenuType, because setMenuStyle() reads the menu type to choose the
		// style.
		setMenuStyle();
	}

	public String renderMenuHeader()
	{
		return "";
	}
    
	 public String renderMenuListHeader()
	 {
	    StringBuffer sb = new StringBuffer();
		String menuId = getMenuId();
			
		int currentMenuHeight = computeMenuHeight(0);
		// Integer arithmetic, so the half height is truncated. Example: parent menu 100, parent
		// item 40, this menu 61 (halved to 30) and offset 0 give 100 - 40 - 30 - 0 + 10 = 40px.
		int menuPosition = parentMenuHeight - parentItemHeight - currentMenuHeight/2 - computeMenuOffset() + 10;
		sb.append("<div id=\"").append(menuId).append("\" nowrap=\"true\" class=\"vgn-ext-ice-floatee-menu-outer-div\"");
		if (isIeBrowser()) 
		{
			sb.append(" style=\"width:").append(getMenuWidth()).append("; ");
		} else {
			sb.append(" style=\"width:").append(getMenuWidth()).append("; "); 
		}
		// Only the top varies with the parent; the left edge is fixed at 125px.
		sb.append("top: ").append(menuPosition).append("px; left:125px; ");
		sb.append(getMenuStyle());
		sb.append("\"");
		sb.append(" onmouseover=\"");
		// While the pointer is inside the sub-menu, the parent row keeps its selected class, and
		// leaving restores the plain row class. Both handlers then pass this menu's id and the
		// parent's counter to whenMouseOver or whenMouseOut.
		sb.append(" MM_changeProp('").append(parentId).append("','','className','vgn-ext-ice-floatee-menu-row-selected');");
		sb.append(" whenMouseOver('").append(menuId).append("',").append(currCounter).append(");");
		sb.append("\"");
		sb.append(" onmouseout=\"");
		sb.append(" MM_changeProp('").append(parentId).append("','','className','vgn-ext-ice-floatee-menu-row');");
		sb.append(" whenMouseOut('").append(menuId).append("',").append(currCounter).append(");");
		sb.append("\"");
		sb.append(">\n");
		return sb.toString();
	}

	 public String renderMenuTitle()
	 {
	   return "";
	 }

	 public String renderMenuElements() throws ApplicationException
	 {
		StringBuffer sb = new StringBuffer();
		ArrayList menuElements = getMenu().getMenuElements();
		if (menuElements != null && menuElements.size() > 0) 
		{
			Iterator iter = menuElements.iterator();
			IMenuElement menuElement;
			// This local hides the field of the same name. The first element is rendered with 1,
			// the second with 2, and so on.
			int currCounter = 0;
			while (iter.hasNext()) {
				menuElement = (IMenuElement) iter.next();
				currCounter++; //update curr counter before calling render menu 
				sb.append(renderMenuElement(menuElement,currCounter));
			}
		}
	   
		return sb.toString();
	 }

	protected String renderMenuItem(MenuItem menuItem, int currCounter) throws ApplicationException
	{
		StringBuffer sb = new StringBuffer();
		String jsCall;
		String id;
		String menuId;
		String label;
		// A null item renders as an empty string.
		if (menuItem != null) 
		{
			id = menuItem.getId();
			menuId = getMenu().getId(); 
			label = menuItem.getLabel();
			// There are three outputs: an enabled item with a script becomes a link, an enabled
			// item without one becomes a plain label, and a disabled item becomes a greyed span.
			if (menuItem.isEnabled())
			{
				jsCall = menuItem.getJsCall();
				if (jsCall != null) 
				{
					sb.append("<a href=\"#\" id=\"").append(id).append("\" "); 
					// A click first hides this sub-menu, found by the menu's id, and only then
					// runs the item's own script.
					sb.append("onclick=\"MM_changeProp('").append(menuId).append("','','style.visibility','hidden'); "); 
					sb.append(jsCall).append("\"");
					sb.append(" class=\"vgn-ext-ice-floatee-menu-row\"");
					sb.append(" onmouseover=\"");
					// Hovering highlights both the parent row and this item, so the path from the
					// parent menu stays visible.
					sb.append(" MM_changeProp('").append(parentId).append("','','className','vgn-ext-ice-floatee-menu-row-selected');");
					sb.append(" MM_changeProp('").append(id).append("','','className','vgn-ext-ice-floatee-menu-row-selected');");
					sb.append("\"");
					sb.append(" onmouseout=\"");
					sb.append(" MM_changeProp('").append(parentId).append("','','className','vgn-ext-ice-floatee-menu-row');");
					sb.append(" MM_changeProp('").append(id).append("','','className','vgn-ext-ice-floatee-menu-row');");
					sb.append("\"");
					sb.append(">\n");

					if (menuItem.getImage() != null) 
					{
						sb.append("<img src=\"").append(menuItem.getImage()).append("\" alt=\"").append(menuItem.getAltText()).append("\" title=\"").append(menuItem.getAltText()).append("\" style=\"margin-right:4px;\" border=\"0\"/>");
					}
					
					sb.append("<span class=\"vgn-ext-ice-menu-link-text\">").append(label).append("</span>");
					sb.append("</a><br>\n");
				}
				else 
				{
					// Gets no link, image or hover handlers; only the label text is shown.
					sb.append("<span class=vgn-ext-ice-floatee-menu-label>").append(label).append("</span><br>");
				}
			}
			else 
			{
				// A disabled item still shows its image, when it has one, but has no click or
				// hover behaviour.
				sb.append("<span class=\"vgn-ext-ice-floatee-menu-disabled-link\">");
				if (menuItem.getImage() != null) 
				{
					sb.append("<img src=\"").append(menuItem.getImage()).append("\" alt=\"" + menuItem.getAltText() + "\" title=\"" + menuItem.getAltText() + "\" style=\"margin-right:4px;\" border=\"0\"/>");
				}
					
				sb.append(label);
				sb.append("</span><br>");
			}
		}
		
		return sb.toString();
	}

	public String renderMenuListFooter()
	{
	    return "</div>\n";
	}

	public String renderMenuFooter()
	{
		return "";
	}

	public void setMenuHeight() 
	{
		super.setMenuHeight();
	}
    
	public void setMenuWidth() 
	{
		Menu menu = getMenu();
		setMenuWidth(140);
		IMenuElement menuElement;
		MenuItem menuItem;
		if (menu != null) 
		{
			ArrayList menuElements = getMenu().getMenuElements();
			if (menuElements != null && menuElements.size() > 0) 
			{
				// Only MenuItem elements count toward the width, and the widest label wins.
				int currWidth, width = 0;
				Iterator i = menuElements.iterator();
				while (i.hasNext()) 
				{
					menuElement = (IMenuElement) i.next();
					if (menuElement instanceof MenuItem) 
					{
						menuItem = (MenuItem)menuElement;
						currWidth = computeItemWidth(menuItem.getLabel());
						// The 14px image allowance is added to the item's own width before the max
						// is taken. Example: labels 80 and 100, both with images: 80 + 14 = 94,
						// 100 + 14 = 114, then max(94, 114) = 114.
						if (menuItem.getImage() != null)
							currWidth += 14;
						width = (currWidth > width) ? currWidth : width;
					}
				} //while
				// If the elements hold no MenuItem, the width set here is 0.
				setMenuWidth(width);
			} //if
		} //if
	}
}
