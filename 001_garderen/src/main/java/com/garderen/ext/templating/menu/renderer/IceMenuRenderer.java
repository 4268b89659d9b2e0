/*
 * Builds the HTML and inline script for an in-context editing menu: a small edit image that, on
 * hover, calls showEditMenu to reveal a hidden, absolutely positioned table of menu rows.
 * initialize prepares the localized image text and, for portal requests, z-index scripts tied to a
 * top id. renderMenu always emits the include-script string and defers to the parent renderer only
 * when the menu has elements. The header, list and element methods each return one HTML fragment,
 * and renderFooter closes the outer div only after renderMenuHeader has run. An item with a nested
 * menu gets an IceSubMenuRenderer, placed using heights from computeMenuHeight.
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

public class IceMenuRenderer extends
		MenuRenderer implements IRegionMenuRenderer {

	/**
	 * DOM id prefixes: each get...Id helper prepends one of these to a menu id, so menu id m1
	 * gives topId_m1, topMenu_m1, bannerMenu_m1 and regionBug_m1 in every fragment.
	 */
	private static String TOP_ID_PREFIX="topId_";
	private static String BANNER_MENU_ID_PREFIX="bannerMenu_";
	private static String TOP_MENU_ID_PREFIX="topMenu_";
	private static String REGION_BUG_ID_PREFIX="regionBug_";

	/**
	 * Edit-handle image for the header, with its path taken from the viewer context when the
	 * renderer is constructed.
	 */
	protected String regionBugImgPath = SysUtil.getViewerContext()
			+ "/legacy/images/regionbug.gif";
	/**
	 * Set by initialize; the two script strings stay empty for non-portal requests, which leaves
	 * the outer div's mouse handlers empty.
	 */
	protected String editString = "";
	protected String portletZIndexChangeScriptString = "";
	protected String portletZIndexResetScriptString = "";

	private static final String PAGE_MENU_HEADER_CLASS = "vgn-ext-ice-page-menu-header";
	private static final String TEMPLATE_MENU_HEADER_CLASS = "vgn-ext-ice-template-menu-header";
	private static final String CONTENT_MENU_HEADER_CLASS = "vgn-ext-ice-content-menu-header";

	/**
	 * Returns null for any menu type other than content, page or template.
	 */
	protected String getMenuHeaderClass() {
		String ret = null;
		if (getMenuType().equals("content")) {
			ret = CONTENT_MENU_HEADER_CLASS;
		} else if (getMenuType().equals("page")) {
			ret = PAGE_MENU_HEADER_CLASS;
		} else if (getMenuType().equals("template")) {
			ret = TEMPLATE_MENU_HEADER_CLASS;
		}
		return ret;
	};

	/**
	 * Call before rendering. The portal scripts name getTopId(menuId), while the outer div takes
	 * its id from the rendered menu's id, so the z-index calls only find the div when the two ids
	 * are equal.
	 */
	public void initialize(RequestContext rc, String menuType, String menuId)
			throws ApplicationException {
		super.initialize(rc, menuType);
		Locale locale = rc.getLocale();
		editString = SysUtil.getMessage(locale, "23");
		if (isPortalRequest()) {
			portletZIndexChangeScriptString = "changeZIndex('"
					+ getTopId(menuId) + "');cancelEvent();";
			portletZIndexResetScriptString = "resetZIndex('"
					+ getTopId(menuId) + "');cancelEvent();";
		}
	};

	public String renderMenu(Menu menu) throws ApplicationException {
		// The include-script string is emitted even for a null or empty menu; the parent renderer
		// runs only when there is at least one element.
		String ret = "\n" + getIncludeJSString();
		if (menu != null && menu.getMenuElements() != null
				&& menu.getMenuElements().size() > 0) {
			ret += super.renderMenu(menu);
		}
		return ret;
	}

	public String renderMenuHeader() throws ApplicationException {
		// Set first so that renderFooter knows the outer div was opened and must close it.
		headerRendered = true;
		StringBuffer s = new StringBuffer();
		s.append("\n\n<!-- rendering ice menu ").append(getMenu().getMenuTitle())
				.append(" -->");
		// Every rendered header re-declares the page-global origZIndex and resets it to 0.
		s.append("\n\n<SCRIPT> var origZIndex = 0; </SCRIPT> ");
		s.append("\n<div id=\""+getTopId()+"\" style=\"border:solid white 0px; LEFT: 5px; TOP: 5px; POSITION: relative;\" onmouseover=\""
				+ portletZIndexChangeScriptString + "\" " + "onmouseout=\""
				+ portletZIndexResetScriptString + "\"> ");
		s.append("\n<a id=\"" + getRegionBugId()+ "\" ");
		// Hovering the edit image passes the hidden list div id, the image anchor id and the outer
		// div id to showEditMenu.
		s
				.append("onmouseover=\"showEditMenu('" + getTopMenuId()
						+ "','" + getRegionBugId()+ "','"+ getTopId()+"');\" ");
		// Leaving the image resets the outer div border to white before it hides the list.
		s
				.append("onmouseout=\"MM_changeProp('"+ getTopId()+"','','style.borderColor','white');hideEditMenu('" + getTopMenuId()
						+ "','" + getRegionBugId() + "','"+ getTopId()+"');\">");
		s
				.append("<img src=\"" + regionBugImgPath + "\" alt=\""
						+ editString + "\"  title=\"" + editString + "\" ");
		s
				.append("width=\"17\" height=\"14\" hspace=\"1\" border=\"0\" align=\"absmiddle\" /> ");
		s.append("</a>");
		return s.toString();
	}

	/**
	 * Returns nothing; the outer div opened by renderMenuHeader is closed in renderFooter instead.
	 */
	public String renderMenuFooter() throws ApplicationException {
		StringBuffer s = new StringBuffer();
		return s.toString();
	}
	
	/**
	 * False until renderMenuHeader runs on this instance; nothing here resets it.
	 */
	private boolean headerRendered = false;
	public String renderFooter() {
		StringBuffer s = new StringBuffer();
		if (headerRendered) {
			s.append("\n</div>");
			s.append("\n\n<!-- end of rendering ice menu ").append(getMenu().getMenuTitle())
				.append(" -->\n\n");
		}
		return s.toString();
	}


	/**
	 * Opens the hidden, 120px-wide list container whose id showEditMenu receives. Its own hover
	 * handlers keep the list shown while the pointer is over it. renderMenuListFooter closes both
	 * tags.
	 */
	public String renderMenuListHeader() throws ApplicationException {
		StringBuffer s = new StringBuffer();
		s.append("\n<layer id=\"" + getBannerMenuId() + "\"> ");
		s
				.append("\n<div id=\""
						+ getTopMenuId()
						+ "\" nowrap=\"nowrap\" "
						+ "style=\"Z-INDEX: 2; WIDTH: 120px;VISIBILITY: hidden;POSITION: absolute; TOP: 10px;LEFT: 10px;\" "
						+ "onmouseover=\"showEditMenu('" + getTopMenuId()
						+ "','" + getRegionBugId() + "','"+ getTopId()+"');\" "
						+ "onmouseout=\"hideEditMenu('" + getTopMenuId() + "','"
						+ getRegionBugId() + "','"+ getTopId()+"');\">" + " ");
		return s.toString();
	}

	public String renderMenuListFooter() throws ApplicationException {
		StringBuffer s = new StringBuffer();
		s.append("\n</div>").append("</layer>").append("<br/>"); 
		return s.toString();
	}

	public String renderMenuTitle() throws ApplicationException {
		return "";
	}

	public String renderMenuElements() throws ApplicationException {
		StringBuffer s = new StringBuffer();
		ArrayList menuElements = getMenu().getMenuElements();
		if (menuElements != null && menuElements.size() > 0) {
			s
					.append("\n<table class=\"")
					.append(getMenuOuterTableClass())
					.append(
							"\" cellpadding=\"0\" cellspacing=\"0\">");
			// Elements are numbered from 0 in list order. renderMenuElement uses that index to
			// offset a nested menu by the height of the rows above it.
			int counter = 0;
			for (Iterator iter = menuElements.iterator(); iter.hasNext();) {
				IMenuElement menuElement = (IMenuElement) iter.next();
				s
						.append(renderMenuElement(menuElement, counter++));
			}
			s.append("\n</table>");
		}
		return s.toString();
	}

	/**
	 * Enabled items, disabled items and titles each produce one row; any other element type,
	 * including MenuSeparator, adds nothing.
	 */
	protected String renderMenuElement(IMenuElement menuElement,int currCounter)
			throws ApplicationException {
		StringBuffer s = new StringBuffer();
		if (menuElement instanceof MenuItem) {
			MenuItem menuItem = (MenuItem)menuElement;
			String subMenuRowId = menuItem.getId();
			String altText = menuItem.getAltText();
			String jsCall = menuItem.getJsCall();
			String imgPath = menuItem.getImage();
			// An item without an image falls back to the reset icon, so every rendered row has an
			// image.
			if (imgPath==null) {
				imgPath=SysUtil.getViewerContext()
				+ "/legacy/images/icon_reset.gif";
			}
			String itemLabel = menuItem.getLabel();
			if (menuItem.isEnabled()) {
				s
						.append("\n<tr id=\"" + subMenuRowId + "\" class=\"vgn-ext-ice-floatee-menu-row\" "
								+ "onmouseover=\"MM_changeProp('"
								+ subMenuRowId + 
								"','','className','vgn-ext-ice-floatee-menu-row-selected')\" "
								+ "onmouseout=\"MM_changeProp('"
								+ subMenuRowId + "','','className','vgn-ext-ice-floatee-menu-row')\">"); 
				s.append("<td style=\"white-space: nowrap\">");
				s.append("\n<a class=vgn-ext-ice-edit-menu-link href=\"javascript:;\" ");
				if (altText != null && altText.length() > 0) {
					s.append("alt=\"" + altText + "\" title=\"" + altText
							+ "\" ");
				}
				// For an item with a nested menu, hovering the link shows or hides that submenu's
				// div by its topMenu_ id; otherwise hovering only resets the outer border to
				// white.
				if (menuItem.hasMenu()) {
					String subMenuTopId = getTopMenuId(menuItem.getMenu().getId());
					s
					    .append("onmouseover=\"")
						.append(
							"MM_changeProp('"+subMenuTopId+"','','style.visibility','visible')")
						.append("\" ");
					s
						.append("onmouseout=\"")
						.append(
							"MM_changeProp('"+subMenuTopId+"','','style.visibility','hidden')")
						.append("\" ");
				} else {
					s
					    .append("onmouseover=\"MM_changeProp('"+ getTopId()+"','','style.borderColor','white')\" ");					
				}
				// jsCall is inserted verbatim into the onclick attribute.
				s.append("onclick=\"" + jsCall + "\"> ");
				s.append("<img src=\"").append(imgPath).append("\" ");
				if (altText != null && altText.length() > 0) {				
					s.append("alt=\"" + altText + "\" title=\"" + altText
							+ "\" ");
				}
				s.append("style=\"margin-left:10px; margin-right:-5px\" ");
				s.append("border=\"0\"/>");
				s.append("<font class=\"vgn-ext-ice-menu-link-text\">");
				s.append(itemLabel);
				s.append("</font>");
				s.append("</a>");
				
				if (menuItem.hasMenu()) {
					Menu nestedMenu = menuItem.getMenu();
					// The offset is the height of the rows above this one plus 9, because the 3px
					// base cancels. Example: a non-empty menu title and three enabled items; for
					// index 2, height 77 (3+20+54) minus 21 (3+18) gives 56, so 65 is passed.
					IceSubMenuRenderer subMenuRenderer = new IceSubMenuRenderer(computeMenuHeight(0)-computeMenuHeight(currCounter)+9);			
					// The submenu is configured through setters instead of initialize; its own
					// header does not use the strings that initialize builds.
					subMenuRenderer.setMenuType(getMenuType());
					subMenuRenderer.setPortalRequest(isPortalRequest());
					subMenuRenderer.setIeBrowser(isIeBrowser());
					s.append(subMenuRenderer.renderMenu(nestedMenu));
				}
				
				s.append("<br/>");
				s.append("\n</td>");
				s.append("</tr>");				
			} else {
				// A disabled item gets a plain row with its label and image but no hover or click
				// handlers.
				s.append("\n<tr id=\"" + subMenuRowId + "\">");
				s.append("<td style=\"white-space: nowrap\">");
				s.append("\n<span class=vgn-ext-ice-floatee-menu-disabled-link>");
				s.append("<img style=\"margin-right: 4px\" src=\"").append(imgPath).append("\"/>");
				s.append(itemLabel);
				s.append("</span>");
				s.append("\n</td>");
				s.append("</tr>");
			}
		} else if (menuElement instanceof MenuTitle) {
			// The title row's background is the default for page and any other type, and is
			// overridden only for content and template.
			String bgColor = "#aecaf6";
			if (getMenuType().equals("content")) {
				bgColor = "#CAF6AE";
			} else if (getMenuType().equals("template")) {
				bgColor = "#F6AECA";
			}
			s.append("\n<tr height=\"20px\" style=\"background-color:")
				.append(bgColor).append("\">");
			s.append("<td style=\"white-space:nowrap\">");
			s.append("\n<span class=\"")
				.append(getMenuHeaderClass())
				.append("\">");

			String menuTitle = getMenuTitle();
			int titleWidth = computeItemWidth(menuTitle, 20, "arial",Font.BOLD,11);
			int spaceWidth = computeItemWidth(" ", 0, "arial",Font.BOLD, 11);
			// Titles narrower than 90 px are centred by wrapping them in &nbsp; pairs, one pair
			// per loop. Example: titleWidth 60, spaceWidth 3 gives numSpaces 10 and 5 &nbsp; on
			// each side. spaceWidth must be non-zero here or the division throws.
			if (titleWidth<90) {
				int numSpaces = (90-titleWidth)/spaceWidth;			
				int trailingSpaces = numSpaces/2;
				// Each pass adds one &nbsp; on each side of the title.
				for (int i=0;i<trailingSpaces;i++) {
					menuTitle = "&nbsp;"+menuTitle+"&nbsp;";
				}
			} else {
				// spaces at the end of the label
				for (int i=0;i<5;i++) {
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
	
	public static String getTopId(String id) {
		return TOP_ID_PREFIX+id;
	}
	
	public static String getTopMenuId(String id) {
		return TOP_MENU_ID_PREFIX+id;
	}
	
	protected String getTopId() {
		return getTopId(getMenu().getId());
	}
	
	protected String getTopMenuId() {
		return getTopMenuId(getMenu().getId());
	}
	
	public static String getBannerMenuId(String id) {
		return BANNER_MENU_ID_PREFIX+id;
	}
	
	protected String getBannerMenuId() {
		return getBannerMenuId(getMenu().getId());
	}
	
	public static String getRegionBugId(String id) {
		return REGION_BUG_ID_PREFIX+id;
	}

	protected String getRegionBugId() {
		return getRegionBugId(getMenu().getId());
	}

	// estimated pixel height of the menu, counting elements from startElement on
	protected int computeMenuHeight(int startElement) {
		// Counts from index startElement onward: separators, disabled items, enabled items with a
		// non-empty jsCall, and enabled items without one (labels). A title element only sets
		// hasTitle.
		int numEnabled = 0;
		int numSeparators = 0;
		int numDisabled = 0;
		int numLabels = 0;
		int currCounter = 0;
		boolean hasTitle = false;
		ArrayList menuElements = getMenu().getMenuElements();
		if (menuElements!=null) {
			Iterator iter = menuElements.iterator();
			while (iter.hasNext()) {
				IMenuElement menuElement = (IMenuElement)iter.next();
				if (currCounter>=startElement) {
					if (menuElement instanceof MenuSeparator) {
						numSeparators++;
					} else if (menuElement instanceof MenuItem) {
						MenuItem menuItem = (MenuItem)menuElement;
						if (!menuItem.isEnabled()) {
							numDisabled++;
						} else if (menuItem.getJsCall()!=null && menuItem.getJsCall().length()>0) {
							numEnabled++;
						} else {
							numLabels++;
						}
					} else if (menuElement instanceof MenuTitle) {
						hasTitle = true;
					}
				}
				currCounter++;
			}			
		}
		// Starts from a 3px base. It adds 20 for a title only when startElement is 0, then 14, 16,
		// 18 and 18 per separator, disabled, enabled and label row. Example: from 0, a title
		// element, one separator and two enabled items give 3+20+14+36=73.
		int ret = 3;
		if (startElement==0 && (hasTitle || (getMenuTitle()!=null && getMenuTitle().length()>0))) {
			ret+=20;
		}
		
		ret+=14*numSeparators;
		ret+=16*numDisabled;
		ret+=18*numEnabled;
		ret+=18*numLabels;
		
		return ret;
	}
}
