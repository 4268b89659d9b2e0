/*
 * Renders an editing menu for a page region as a small "region bug" icon inside a wrapper div,
 * with a hidden drop-down table that script handlers show while the pointer is over the icon or
 * the menu. Every DOM id (wrapper, menu div, layer, icon link) is built from the menu id plus a
 * fixed prefix, so handlers in separate tags can refer to one another. initialize must run first,
 * since it fills the tooltip text and, for portal requests, the z-index scripts used by the
 * header. The headerRendered flag links renderMenuHeader, which leaves the wrapper div open, to
 * renderFooter, which closes it. An enabled item that has its own menu renders that menu inline
 * through an IceSubMenuRenderer placed using computeMenuHeight.
 */
package com.garderen.ext.templating.menu.renderer;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.menu.IMenuElement;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.menu.MenuSeparator;
import com.garderen.ext.templating.menu.MenuTitle;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

/**
 * Renders a menu for the Ice extension.
 */
public class IceMenuRenderer extends MenuRenderer implements IRegionMenuRenderer
{
	/**
	 * Prefixes that turn one menu id into distinct DOM ids for the wrapper div, the layer, the
	 * drop-down div and the icon link.
	 */
	private static String TOP_ID_PREFIX = "topId_";
	private static String BANNER_MENU_ID_PREFIX = "bannerMenu_";
	private static String TOP_MENU_ID_PREFIX = "topMenu_";
	private static String REGION_BUG_ID_PREFIX = "regionBug_";

	/**
	 * Image shown as the clickable region bug in renderMenuHeader.
	 */
	protected String regionBugImgPath = "/vgn-ext-templating/regionbug.gif";
	protected String editString = "";
	/**
	 * Stay empty unless initialize sees a portal request, in which case the wrapper's hover
	 * handlers call nothing.
	 */
	protected String portletZIndexChangeScriptString = "";
	protected String portletZIndexResetScriptString = "";

	// CSS Stylesheet Constants
	private static final String PAGE_MENU_HEADER_CLASS = "vgn-ext-ice-page-menu-header";
	private static final String TEMPLATE_MENU_HEADER_CLASS = "vgn-ext-ice-template-menu-header";
	private static final String CONTENT_MENU_HEADER_CLASS = "vgn-ext-ice-content-menu-header";

	/**
	 * Set by renderMenuHeader and checked by renderFooter, so the closing div and end marker are
	 * written only when the opening div was.
	 */
	private boolean headerRendered;
	
	/**
	 * Returns null for a menu type other than content, page or template.
	 */
	protected String getMenuHeaderClass() {
		String ret=null;
		if (getMenuType().equals("content")) 
		{
			ret = CONTENT_MENU_HEADER_CLASS;			
		}
		else if (getMenuType().equals("page")) 
		{
			ret = PAGE_MENU_HEADER_CLASS;			
		}
		else if (getMenuType().equals("template")) 
		{
			ret = TEMPLATE_MENU_HEADER_CLASS;
		}
		return ret;
	}
	
    /**
     * Loads the localized tooltip for the region bug. For portal requests, it builds z-index
     * scripts that target the wrapper id derived from the given menuId.
     */
    public void initialize(RequestContext rc, String menuType, String menuId) throws ApplicationException
    {
        super.initialize(rc, menuType);
		Locale locale = rc.getLocale();
		editString = SysUtil.getMessage(locale, "23");
		if (isPortalRequest()) 
		{
			portletZIndexChangeScriptString = "changeZIndex('" + getTopId(menuId) + "');cancelEvent();";
			portletZIndexResetScriptString = "resetZIndex('" + getTopId(menuId) + "');cancelEvent();";
        }
    }

    /**
     * The include script string is always emitted, even for a null or empty menu. The parent
     * rendering runs only when there is at least one element.
     */
    public String renderMenu(Menu menu) throws ApplicationException
    {
    	String ret="\n"+getIncludeJSString();
		if (menu != null) 
		{
			if (menu.getMenuElements() != null && menu.getMenuElements().size()> 0) 
			{
                ret+=super.renderMenu(menu);
			}
		}
		return ret;
    }

    /**
     * Opens the wrapper div without closing it; renderFooter closes it. Hovering the icon shows
     * the drop-down, and leaving resets the wrapper border to white and hides it.
     */
    public String renderMenuHeader() throws ApplicationException
    {
        headerRendered = true;
        StringBuffer s = new StringBuffer();
        s.append("\n\n<!-- rendering ice menu ").append(getMenu().getMenuTitle()).append(" -->");
        s.append("\n\n<SCRIPT> var origZIndex = 0; </SCRIPT> ");
        s.append("\n<div id=\"" + getTopId() + "\" style=\"border:solid white 0px; LEFT: 5px; TOP: 5px; POSITION: relative;\" onmouseover=\""+portletZIndexChangeScriptString+"\" onmouseout=\""+portletZIndexResetScriptString+"\"> ");
        s.append("\n<a id=\"" + getRegionBugId() + "\" ");
        s.append("onmouseover=\"showEditMenu('" + getTopMenuId() + "','" + getRegionBugId() +"','" + getTopId() + "');\" ");
        s.append("onmouseout=\"MM_changeProp('" + getTopId() + "','','style.borderColor','white');hideEditMenu('" + getTopMenuId() + "','" + getRegionBugId() + "','" + getTopId() + "');\">");
		s.append("<img src=\""+regionBugImgPath+"\" alt=\"" + editString + "\"  title=\"" + editString + "\" ");
        s.append("width=\"17\" height=\"14\" hspace=\"1\" border=\"0\" align=\"absmiddle\" /> ");
        s.append("</a>");
        return s.toString();
    }

    public String renderMenuFooter() throws ApplicationException
    {
        StringBuffer s = new StringBuffer();
        return s.toString();
    }

    public String renderFooter()
    {
        StringBuffer s = new StringBuffer();
        if (headerRendered) 
        {
        	s.append("\n</div>");
			s.append("\n\n<!-- end of rendering ice menu ").append(getMenu().getMenuTitle()).append(" -->\n\n");
		}
        return s.toString();
    }
    
    /**
     * The drop-down starts hidden and absolutely positioned. Its handlers call showEditMenu and
     * hideEditMenu with the same three ids as the icon, so the menu stays open while the pointer
     * moves from the icon into it.
     */
    public String renderMenuListHeader() throws ApplicationException
    {
        StringBuffer s = new StringBuffer();
        s.append("\n<layer id=\"" + getBannerMenuId() + "\"> ");
        s.append("\n<div id=\"" + getTopMenuId() + "\" nowrap=\"nowrap\" ");
        s.append("style=\"Z-INDEX: 2; WIDTH: 120px;VISIBILITY: hidden;POSITION: absolute; TOP: 10px;LEFT: 10px;\" "); 
        s.append("onmouseover=\"showEditMenu('" + getTopMenuId() + "','" + getRegionBugId() + "','" + getTopId() + "');\" ");
        s.append("onmouseout=\"hideEditMenu('" + getTopMenuId() + "','" + getRegionBugId() + "','" + getTopId() + "');\"> ");
        return s.toString();
    }

    public String renderMenuListFooter() throws ApplicationException
    {
        StringBuffer s = new StringBuffer();
        s.append("\n</div>").append("</layer>").append("<br/>");
        return s.toString();
    }

    public String renderMenuTitle() throws ApplicationException
    {
        return "";
    }

    /**
     * The counter starts at 0 and rises after each element. That index is what
     * computeMenuHeight(currCounter) uses to skip the elements before the current row.
     */
    public String renderMenuElements() throws ApplicationException
    {
		StringBuffer s = new StringBuffer();
		ArrayList menuElements = getMenu().getMenuElements();
		if (menuElements != null && menuElements.size() > 0)
		{
			s.append("\n<table class=\"").append(getMenuOuterTableClass()).append("\" cellpadding=\"0\" cellspacing=\"0\">");
			Iterator iter = menuElements.iterator();
			int counter = 0;
			IMenuElement menuElement;
			while (iter.hasNext()) 
			{
				menuElement = (IMenuElement) iter.next();
				s.append(renderMenuElement(menuElement,counter++));
			}
			s.append("\n</table>");
		}
		return s.toString();
    }
    
    protected String renderMenuElement(IMenuElement menuElement, int currCounter) throws ApplicationException
    {
		StringBuffer s = new StringBuffer();
	    if (menuElement instanceof MenuItem) 
	    {
		    MenuItem menuItem = (MenuItem)menuElement;
			String subMenuRowId = menuItem.getId();
			String altText = menuItem.getAltText();
			String jsCall = menuItem.getJsCall();
			String imgPath = menuItem.getImage();
            // Items without an image get the reset icon, so every enabled row keeps the same image
            // slot and indent.
            if (imgPath == null)
                imgPath = "/vgn-ext-templating/icon_reset.gif";
			String itemLabel = menuItem.getLabel();
	
			if (menuItem.isEnabled()) 
			{
				s.append("\n<tr id=\"" + subMenuRowId + "\" " +
									"class=\"vgn-ext-ice-floatee-menu-row\" " +
									"onmouseover=\"MM_changeProp('" + subMenuRowId + "','','className','vgn-ext-ice-floatee-menu-row-selected')\" " +
									"onmouseout=\"MM_changeProp('" + subMenuRowId + "','','className','vgn-ext-ice-floatee-menu-row')\">");
				s.append("<td style=\"white-space: nowrap\">");
				s.append("\n<a class=vgn-ext-ice-edit-menu-link href=\"javascript:;\" ");

				if (altText != null && altText.length() > 0) 
				{
					s.append("alt=\""+ altText +"\" title=\""+ altText +"\" "); 
				}
				
				// With a nested menu, hovering the link shows or hides that menu's drop-down div,
				// whose id comes from the nested menu's own id. Without one, hovering only resets
				// the region border.
				if (menuItem.hasMenu()) 
				{
					//if sub-menu, show corresponding table 
					String subMenuTopId =getTopMenuId(menuItem.getMenu().getId());
					s.append("onmouseover=\"").append("MM_changeProp('" + subMenuTopId + "','','style.visibility','visible')").append("\" "); 
					s.append("onmouseout=\"").append("MM_changeProp('" + subMenuTopId + "','','style.visibility','hidden')").append("\" "); 
				} 
				else 
				{
					//if no sub-menu, hide region border
					s.append("onmouseover=\"MM_changeProp('" + getTopId() + "','','style.borderColor','white')\" ");
				}
				
				s.append("onclick=\"" + jsCall + "\"> ");
                s.append("<img src=\"").append(imgPath).append("\" ");
				if (altText != null && altText.length() > 0) 
				{
					s.append("alt=\""+ altText +"\" title=\""+ altText +"\" "); 
				}
                s.append("style=\"margin-left:10px; margin-right:-5px\" ");
                s.append("border=\"0\"/>");
				s.append("<font class=\"vgn-ext-ice-menu-link-text\">");
				s.append(itemLabel);
				s.append("</font>");
				s.append("</a>");
				if (menuItem.hasMenu()) 
				{
					Menu nestedMenu = menuItem.getMenu();
					// The value passed is the full menu height minus the height from this row
					// onward, plus 9. Example: title, A, B, C with all three items enabled and
					// scripted: computeMenuHeight(0) = 3 + 20 + 54 = 77. For B at index 2,
					// computeMenuHeight(2) = 3 + 36 = 39, so 77 - 39 + 9 = 47.
					IceSubMenuRenderer subMenuRenderer = new IceSubMenuRenderer(computeMenuHeight(0) - computeMenuHeight(currCounter)+9);
					// The nested renderer takes this renderer's menu type, portal flag and IE
					// flag, so its colours and scripts match.
					subMenuRenderer.setMenuType(getMenuType());
					subMenuRenderer.setPortalRequest(isPortalRequest());
					subMenuRenderer.setIeBrowser(isIeBrowser());
					s.append(subMenuRenderer.renderMenu(nestedMenu));
				}
				s.append("<br/>");
				s.append("\n</td>");
				s.append("</tr>");
			} 
			else 
			{
				// A disabled row has no hover, click or tooltip; only the image and label are
				// shown.
				s.append("\n<tr id=\"" + subMenuRowId + "\">");
				s.append("<td style=\"white-space: nowrap\">");
                s.append("\n<span class=vgn-ext-ice-floatee-menu-disabled-link>");
                s.append("<img style=\"margin-right: 4px\" src=\"").append(imgPath).append("\"/>");
                s.append(itemLabel);
				s.append("</span>");
				s.append("\n</td>");
				s.append("</tr>");
			}
        } 
	    else if (menuElement instanceof MenuTitle) 
	    {
	    	// The blue default covers the page type and any other type that is neither content nor
	    	// template.
	    	String bgColor = "#aecaf6";
			if (getMenuType().equals("content"))
				bgColor = "#CAF6AE";
			else if  (getMenuType().equals("template"))
				bgColor = "#F6AECA";
		
			s.append("\n<tr height=\"20px\" style=\"background-color:").append(bgColor).append("\">");
		s.append("<td style=\"white-space:nowrap\">");
		s.append("\n<span class=\"").append(getMenuHeaderClass()).append("\">");
		String menuTitle = getMenuTitle();
		// Both widths are measured in bold 11-point Arial, matching the header text.
		int titleWidth = computeItemWidth(menuTitle,20,"arial",Font.BOLD,11);
		int spaceWidth = computeItemWidth(" ",0,"arial",Font.BOLD,11);
		if(titleWidth<90){
			// Example: titleWidth 60, spaceWidth 3 gives 10 spaces, so 5 iterations, each adding
			// one &nbsp; on both sides.
			int numSpaces = (90 - titleWidth)/spaceWidth;
			int i=0;
			// Each loop pass adds one &nbsp; on each side, so the count is half the spaces that
			// fit.
			int trailingSpaces = numSpaces/2;
			while ( i < trailingSpaces) { 
				menuTitle = "&nbsp;"+menuTitle+"&nbsp;";
				i++;
			}
		}
		else{
			// Titles 90 or wider are not centred; they just get five trailing &nbsp;.
			for(int j=0;j<5;j++){
				menuTitle = menuTitle+"&nbsp;";
			}
		}
		s.append(menuTitle);

		s.append("</span><br>"); 
		s.append("\n</td>");
		s.append("</tr>");
	    }
			
		return s.toString();
    }

    /**
     * These instance forms apply the prefixes to the id of the menu being rendered.
     */
    protected String getTopId()
    {
    	return getTopId(getMenu().getId());
    }

    protected String getTopMenuId()
    {
    	return getTopMenuId(getMenu().getId());
    }

    protected String getBannerMenuId()
    {
    	return getBannerMenuId(getMenu().getId());
    }

    protected String getRegionBugId()
    {
    	return getRegionBugId(getMenu().getId());
    }

    /**
     * Static, so an id can be built from any menu id, as renderMenuElement does for a nested
     * menu's drop-down div.
     */
    public static String getTopId(String id)
    {
    	return TOP_ID_PREFIX + id;
    }

    public static String getTopMenuId(String id)
    {
    	return TOP_MENU_ID_PREFIX + id;
    }

    public static String getBannerMenuId(String id)
    {
    	return BANNER_MENU_ID_PREFIX + id;
    }

    public static String getRegionBugId(String id)
    {
    	return REGION_BUG_ID_PREFIX + id;
    }

    /*
     * Sums fixed pixel heights for separators, disabled items, enabled items
     * and labels from startElement on, plus the title height when starting at 0.
     */
	protected int computeMenuHeight(int startElement) 
    {
		// Elements before startElement are skipped by position. An enabled item with an empty or
		// null script counts as a label, at the same 18px as an enabled item.
		int numEnabled = 0;
		int numSeparators = 0;
		int numDisabled = 0;
		int numLabels = 0;
		int currCounter = 0;
		boolean hasTitle = false;
	
		ArrayList menuElements = getMenu().getMenuElements();
		if (menuElements != null) 
		{
			Iterator iter = menuElements.iterator();
			IMenuElement menuElement;
			while (iter.hasNext()) 
			{
				menuElement = (IMenuElement) iter.next();
				if (currCounter >= startElement) 
				{
					if (menuElement instanceof MenuSeparator) 
						numSeparators++;
                    else if (menuElement instanceof MenuItem) 
                    {
                    	MenuItem menuItem = (MenuItem)menuElement;
                    	if (!menuItem.isEnabled()) 
                    		numDisabled++;
                    	else if  (menuItem.getJsCall() !=null && menuItem.getJsCall().length() > 0)
                    		numEnabled++;
                    	else 
                    		numLabels++;
					} 
					else if (menuElement instanceof MenuTitle) 
					{
						hasTitle = true;
					}
				}
				currCounter++;
			}
		}
        // Example from index 0 with no title: one separator, one enabled item and one disabled
        // item give 3 + 14 + 18 + 16 = 51.
        int ret=3;
        // The 20px title allowance applies only when counting from the start. It is added for a
        // MenuTitle element or for a non-empty menu title.
        if (startElement == 0 && (hasTitle || (getMenuTitle() != null && getMenuTitle().length() > 0)))
            ret += 20;
        ret += 14 * numSeparators;
        ret += 16 * numDisabled;
        ret += 18 * numEnabled;
        ret += 18 * numLabels;
        return ret;
    }
}
