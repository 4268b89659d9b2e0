/*
 * Builds the HTML for a floating edit box ("floatee") anchored bottom-left, plus a hidden
 * drop-down menu of the menu's elements, styled by menu type ("content", "page" or "template").
 * initialize must run before any render method, because it fixes the enabled flag, the toggle
 * link, the options label and the background image. The header methods open div and table tags
 * that renderMenuListFooter and renderMenuFooter close, so their outputs only form valid markup
 * when used together in that order. Each render method builds its text in a fresh StringBuffer and
 * returns it.
 */
package com.garderen.ext.templating.menu.renderer;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.menu.IMenuElement;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.menu.MenuSeparator;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class FloateeMenuRenderer extends MenuRenderer

{
	// Note:
	// pages will have a blue image
	// templates will have a red image
	// content will have a green image
	protected void setIncludeJSString(RequestContext requestContext)
			throws ApplicationException

	{
		// Delegates unchanged to the base class.
		super.setIncludeJSString(requestContext);
	}

	/**
	 * Paths are relative; renderFloateeBox prefixes them with SysUtil.getViewerContext() and "/".
	 */
	protected static final String CONTENT_BACKGROUND_IMAGE = "legacy/images/Edit_green.PNG";
	protected static final String PAGE_BACKGROUND_IMAGE = "legacy/images/Edit_blue.PNG";
	protected static final String TEMPLATE_BACKGROUND_IMAGE = "legacy/images/Edit_red.PNG";

	/**
	 * Stays empty if the menu type matches none of the three known types, which leaves the gumball
	 * url pointing at the context root.
	 */
	protected String backgroundImage = "";

	private static final String PAGE_MENU_HEADER_CLASS = "vgn-ext-ice-floatee-page-menu-header";
	private static final String TEMPLATE_MENU_HEADER_CLASS = "vgn-ext-ice-floatee-template-menu-header";
	private static final String CONTENT_MENU_HEADER_CLASS = "vgn-ext-ice-floatee-content-menu-header";

	/**
	 * These are message keys passed to rc.getMessage by setOptionsLabel, not the displayed text.
	 */
	protected static final String PAGE_OPTIONS_KEY = "176"; // Page Options
	protected static final String CONTENT_OPTIONS_KEY = "178"; // Content Options
	protected static final String TEMPLATE_OPTIONS_KEY = "177"; // Template
																// Options

	protected String optionsLabel;

	/**
	 * @return Returns the backgroundImage.
	 */
	public String getBackgroundImage()

	{
		return backgroundImage;
	}

	/**
	 * Requires a non-null menu type. Any other type leaves the current image unchanged.
	 */
	public void setBackgroundImage()

	{
		if (this.getMenuType().equals("content")) {
			this.setBackgroundImage(CONTENT_BACKGROUND_IMAGE);
		} else if (this.getMenuType().equals("page")) {
			this.setBackgroundImage(PAGE_BACKGROUND_IMAGE);
		} else if (this.getMenuType().equals("template")) {
			this.setBackgroundImage(TEMPLATE_BACKGROUND_IMAGE);
		}
	}

	public void setBackgroundImage(String bgImg)

	{
		this.backgroundImage = bgImg;
	}

	/**
	 * Returns null for an unrecognised type; renderMenuTitle concatenates the result directly into
	 * the class attribute.
	 */
	protected String getMenuHeaderClass() {
		String ret = null;
		if (this.getMenuType().equals("content")) {
			ret = CONTENT_MENU_HEADER_CLASS;
		} else if (this.getMenuType().equals("page")) {
			ret = PAGE_MENU_HEADER_CLASS;
		} else if (this.getMenuType().equals("template")) {
			ret = TEMPLATE_MENU_HEADER_CLASS;
		}
		return ret;
	}

	/**
	 * Set the Label Based on the context
	 * 
	 * @param rc
	 */
	public void setOptionsLabel(RequestContext rc)

	{
		// An unrecognised menu type leaves optionsLabel as it was, which is null unless set
		// before.
		if (this.getMenuType().equals("content")) {
			setOptionsLabel(rc.getMessage(CONTENT_OPTIONS_KEY));
		} else if (this.getMenuType().equals("page")) {
			setOptionsLabel(rc.getMessage(PAGE_OPTIONS_KEY));
		} else if (this.getMenuType().equals("template")) {
			setOptionsLabel(rc.getMessage(TEMPLATE_OPTIONS_KEY));
		}
	}

	public void setOptionsLabel(String szIn)

	{
		optionsLabel = szIn;
	}

	/**
	 * @return Returns the optionsLabel.
	 */
	public String getOptionsLabel()

	{
		return optionsLabel;
	}

	/**
	 * True when the request lacks the vgnextnoice parameter. It selects the active or the "off"
	 * variant of the floatee box and whether the hover area is emitted.
	 */
	protected boolean enabled = false;

	protected String editingLabel = "";

	/**
	 * Link to the current page with vgnextnoice toggled to the opposite state; built once in
	 * initialize.
	 */
	protected String floateeLink;

	/**
	 * @see MenuRenderer#initialize(RequestContext, String)
	 */
	public void initialize(RequestContext rc, String menuType)
			throws ApplicationException

	{
		super.initialize(rc, menuType);

		// Floatee
		LinkSpec currentLinkSpec = rc.getCurrentLinkSpec();

		// Editing is on by default and turned off by any value of vgnextnoice, even an empty one.
		this.setEnabled(rc.getParameter("vgnextnoice") == null);
		if (this.isEnabled()) {
			// The link spec is toggled before the link is built. In an enabled request the link
			// adds vgnextnoice=1, so following it turns editing off. In a disabled request the
			// parameter is removed, so following the link turns editing back on.
			currentLinkSpec.setAttribute("vgnextnoice", "1");
			editingLabel = rc.getMessage("179");
		} else {
			currentLinkSpec.removeAttribute("vgnextnoice");
			editingLabel = rc.getMessage("180");
		}

		floateeLink = LinkBuilder.buildLink(currentLinkSpec, rc, false, true);

		// Both calls read getMenuType(), so the menu type must be available once super.initialize
		// has run.
		setOptionsLabel(rc);

		setBackgroundImage();

	}

	/**
	 * Opens the bottom-left container div; it stays open until renderMenuFooter writes the closing
	 * tag.
	 */
	public String renderMenuHeader() throws ApplicationException

	{

		StringBuffer sb = new StringBuffer();

		sb.append("\n").append(getIncludeJSString());
		sb.append("\n\n<!-- Floatee Menu -->");

		sb.append("\n\n<div id=\"vgn-div-float-bottom-left\">");
		sb.append(renderFloateeBox());

		return sb.toString();
	}

	/**
	 * Opens a hidden div and a table cell that renderMenuListFooter closes. The mouse handlers
	 * keep the menu visible while the pointer is over it.
	 */
	public String renderMenuListHeader()

	{
		StringBuffer sb = new StringBuffer();
		sb.append("\n");

		// render floatie menu
		String menuId = this.getMenuId();
		sb.append("<div id=\"")
				.append(menuId)
				.append("\" nowrap=\"true\" class=\"vgn-ext-ice-floatee-menu-outer-div\"");
		// Shifts the menu upward by its height so it opens above the floatee; for example, a
		// height of 130 gives "top: -130px".
		sb.append(" style=\"display:none; top: -" + this.getMenuHeight()
				+ "px\" ");
		sb.append(" onmouseover=\"MM_changeProp('").append(menuId).append(
				"','','style.visibility', 'visible');\" onmouseout=\"MM_changeProp('")
				.append(menuId).append("','','style.visibility', 'hidden');\">");
		sb.append("\n");

		sb
				.append(
						"<table id=\"floateetable\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"")
				.append(this.getMenuWidth()).append("\" class=\"")
				.append(getMenuOuterTableClass()).append("\" >");

		sb.append("<tbody><tr><td nowrap=\"true\" width=\"100%\">");
		return sb.toString();
	}

	/**
	 * @see MenuRenderer#renderMenuTitle()
	 */
	public String renderMenuTitle()

	{
		String title = this.getMenuTitle();
		StringBuffer sb = new StringBuffer();

		// With no title, nothing is emitted rather than an empty header div.
		if (title != null) {
			sb.append("\n<div id=\"floateeheadertab\" class=\""
					+ getMenuHeaderClass() + "\" >");
			sb.append(this.getMenuTitle());
			sb.append("\n</div>");
		}

		return sb.toString();
	}

	/**
	 * Render all menu elements.
	 */
	public String renderMenuElements() throws ApplicationException

	{

		StringBuffer sb = new StringBuffer();

		ArrayList menuElements = this.getMenu().getMenuElements();
		// A null or empty element list yields an empty string and no table.
		if ((menuElements != null) && (menuElements.size() > 0)) {

			sb
					.append("\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");

			Iterator iter = menuElements.iterator();
			// The counter is 1-based: the first element is passed 1.
			int currCounter = 0; // index of the current element
			while (iter.hasNext()) {
				IMenuElement menuElement = (IMenuElement) iter.next();
				currCounter++;
				sb.append(renderMenuElement(menuElement, currCounter));
			}
			sb.append("\n</table>");
		}

		return sb.toString();
	}

	/**
	 * Calculate the menu height based on the contents.
	 */
	public void setMenuHeight()

	{
		// Height = computeMenuHeight(0) + computeMenuOffset(). For example, 150 becomes 130, or
		// 121 on a portal request.
		int ret = computeMenuHeight(0);
		this.setMenuHeight(ret + computeMenuOffset());
	}

	/**
	 * Calculate the offset applied to the menu height.
	 * 
	 * @return an int representing the offset of the menu height
	 */
	protected int computeMenuOffset()

	{
		// Always negative: -20, or -29 on portal requests.
		int ret = 0;

		// remove offset for portal requests
		if (this.isPortalRequest()) {
			ret -= 9;
		}

		ret -= 20; // remove default offset of 20
		return ret;
	}

	/**
	 * Render an actual menu element.
	 * 
	 * @param menuElement
	 *            - the menu element.
	 */
	protected String renderMenuElement(IMenuElement menuElement,
			int currCounter) throws ApplicationException

	{
		String ret = "";

		if (menuElement != null) {
			// Null elements and any type other than MenuSeparator or MenuItem render as an empty
			// string.
			if (menuElement instanceof MenuSeparator) {
				ret = renderMenuSeparator();
			} else if (menuElement instanceof MenuItem) {
				ret = renderMenuItem((MenuItem) menuElement, currCounter);
			}
		}
		return ret;
	}

	/**
	 * Render a menu separator.
	 */
	protected String renderMenuSeparator()

	{
		StringBuffer sb = new StringBuffer();

		sb
				.append("\n<tr class=\"vgn-ext-ice-floatee-hr-row\"><td nowrap>");
		sb
				.append("\n<span class=\"vgn-ext-ice-floatee-menu-hr-span\"><img name=\"floateemenuseparator\" src=\""
						+ SysUtil.getViewerContext()
						+ "//spacer.gif\" class=\"vgn-ext-ice-floatee-menu-hr\" align=\"middle\"></span><br>");
		sb.append("\n</td></tr>");

		return sb.toString();
	}

	/**
	 * Render a menu item.
	 */
	protected String renderMenuItem(MenuItem menuItem, int currCounter)
			throws ApplicationException

	{
		// Produces one of three row shapes. An enabled item with a jsCall becomes a clickable link
		// with a hover class swap. An enabled item without one becomes a plain label. A disabled
		// item becomes a greyed span with no link. Label, image and alt text are inserted as
		// given.
		StringBuffer sb = new StringBuffer();
		if (menuItem != null) {
			// render the menu item
			String id = menuItem.getId();
			String menuId = this.getMenu().getId();

			String label = menuItem.getLabel();
			if (menuItem.isEnabled()) {
				if (menuItem.getJsCall() != null) {
					sb
							.append(
									"\n<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"")
							.append(id)
							.append(
									"\" onmouseover=\"MM_changeProp('")
							.append(id)
							.append(
									"','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('")
							.append(id)
							.append(
									"','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>");
					// The onclick first hides the menu and then runs the item's jsCall text. The
					// jsCall must therefore be a JavaScript statement that fits inside a
					// double-quoted attribute.
					sb.append("\n<a href=\"#\" onclick=\"MM_changeProp('")
							.append(menuId).append(
									"','','style.visibility','hidden'); ")
							.append(menuItem.getJsCall())
							.append(
									"\" class=\"vgn-ext-ice-floatee-menu-link\">");

					// Check to see if there is an image
					if (menuItem.getImage() != null) {
						sb.append(
								"\n<img src=\"")
								.append(menuItem.getImage())
								.append(
										"\" alt=\""
												+ menuItem.getAltText()
												+ "\" title=\""
												+ menuItem.getAltText()
												+ "\" style=\"margin-right:4px;\" border=\"0\"/>");
					}

					sb
							.append("\n<span class=\"vgn-ext-ice-menu-link-text\">")
							.append(label).append("</span>");
					sb.append("\n</a><br>");
					sb.append("\n</td></tr>");
				} else {
					sb
							.append("\n<tr class=\"vgn-ext-ice-floatee-menu-row\"><td nowrap>");
					sb
							.append("\n<span class=\"vgn-ext-ice-floatee-menu-label\">")
							.append(label).append("</span><br>");
					sb.append("\n</td></tr>");
				}
			} else {
				sb.append("\n<tr class=\"vgn-ext-ice-floatee-menu-row\"><td nowrap>");
				sb
						.append("\n<span class=\"vgn-ext-ice-floatee-menu-disabled-link\">");

				// The disabled row shows the same optional image as the enabled link, but inside
				// the disabled span.
				if (menuItem.getImage() != null) {
					sb.append(
							"\n<img src=\"")
							.append(menuItem.getImage())
							.append(
									"\" alt=\"" + menuItem.getAltText()
											+ "\" title=\""
											+ menuItem.getAltText()
											+ "\" style=\"margin-right:4px;\" border=\"0\"/>");
				}

				sb.append(label);
				sb.append("</span>");
				sb.append("<br>");
				sb.append("\n</td></tr>");
			}
		}

		return sb.toString();
	}

	public String renderMenuListFooter()

	{
		StringBuffer sb = new StringBuffer();
		// Closes the cell, table and outer div opened by renderMenuListHeader.
		sb.append("\n</td></tr></tbody></table>");
		sb.append("</div>");
		return sb.toString();
	}

	public String renderMenuFooter()

	{
		StringBuffer sb = new StringBuffer();
		// Closes the container div opened by renderMenuHeader.
		sb.append("\n</div>");
		sb.append("\n<!-- End of Floatee Menu -->\n");
		return sb.toString();
	}

	protected String renderFloateeBox()

	{
		StringBuffer sbFloatee = new StringBuffer();

		// Both branches end with an open DIV, DIV, A and span; the shared closing line after the
		// if/else closes all four. Any change to one branch must keep that nesting.
		if (this.isEnabled()) {
			String menuId = this.getMenu().getId();

			// Adjust the floatee width for FF and Mozilla
			int floateeWidth = this.isIeBrowser() ? 140 : 141;

			sbFloatee
					.append(
							"\n<div id=\"floatblock\" style=\" BORDER-RIGHT: gray 2px solid; BACKGROUND-IMAGE: url("
									+ SysUtil.getViewerContext()
									+ "/legacy/images/cps_floatie.PNG); MARGIN: 3px; WIDTH: ")
							.append(floateeWidth)
							.append("px; BORDER-BOTTOM: gray 2px solid\">");
			sbFloatee
					.append(
							"\n<div id=\"vgn-ext-ice-gumball\" style=\"MARGIN-TOP: -5px; FLOAT: left; BACKGROUND-IMAGE: url("
									+ SysUtil.getViewerContext() + "/")
							.append(
									getBackgroundImage())
							.append(
									"); MARGIN-LEFT: -5px; WIDTH: 34px; POSITION: relative; HEIGHT: 34px\"></div>");

			// Hovering over the options text unhides the menu (display ''), resizes it, and
			// toggles its visibility. cancelEvent stops the event after each change.
			sbFloatee
					.append(
							"\n<div id=\"floatline1\" style=\"PADDING-BOTTOM: 1px; MARGIN-LEFT: 30px\">")
					.append("\n<span onmouseover=\"").append(
							"document.getElementById('").append(menuId)
							.append(
									"').style.display=''; resetFloateeMenuSize(); ")
							.append(
									"MM_changeProp('" + menuId
											+ "','','style.visibility', 'visible'); cancelEvent();\" ")
							.append(
									"onmouseout=\"MM_changeProp('" + menuId
											+ "','','style.visibility', 'hidden'); cancelEvent();\" ")
							.append(
									"class=\"vgn-ext-ice-floatee-text\">")
							.append(getOptionsLabel())
							.append(
									"<img style=\"MARGIN-TOP: -5px;\" height=\"18\" alt=\"\" src=\""
											+ SysUtil.getViewerContext()
											+ "/legacy/images/toolbar_menu_indicator.gif\" width=\"7\">\n</span></div>");
			sbFloatee
					.append(
							"<DIV class=\"vgn-ext-ice-floatee-line\" id=\"floatline2\" style=\"PADDING-BOTTOM: 2px; MARGIN-LEFT: 30px; PADDING-TOP: 2px\"><IMG height=9 src=\"")
							.append(
									SysUtil.getViewerContext() + "/check.gif")
							.append("\" width=\"8\">");
			sbFloatee.append("<A href=\"").append(floateeLink).append(
					"\"><span class=\"vgn-ext-ice-floatee-text\">").append(
					editingLabel);
		} else {
			// The disabled variant has no hover handlers, uses the "-off" text class and shows the
			// editing_off icon instead of the check mark. Its link still toggles editing back on.
			sbFloatee
					.append(
							"\n<DIV id=\"floatblock\" style=\"BORDER-RIGHT: gray 2px solid; BACKGROUND-IMAGE: url("
									+ SysUtil.getViewerContext()
									+ "/legacy/images/cps_floatie.PNG); MARGIN: 3px; WIDTH: 140px; BORDER-BOTTOM: gray 2px solid\">");
			sbFloatee
					.append(
							"<DIV id=\"vgn-ext-ice-gumball\" style=\"MARGIN-TOP: -5px; FLOAT: left; BACKGROUND-IMAGE: url("
									+ SysUtil.getViewerContext() + "/")
							.append(
									getBackgroundImage())
							.append(
									"); MARGIN-LEFT: -5px; WIDTH: 34px; POSITION: relative; HEIGHT: 34px\"></DIV>");
			sbFloatee
					.append("<DIV id=\"floatline1\" style=\"PADDING-BOTTOM: 1px; MARGIN-LEFT: 30px\">");
			sbFloatee.append("<span class=\"vgn-ext-ice-floatee-text-off\">")
					.append(getOptionsLabel());
			sbFloatee
					.append(
							"<IMG style=\"MARGIN-TOP: -5px;\" height=18 alt=\"\" src=\""
									+ SysUtil.getViewerContext()
									+ "/legacy/images/toolbar_menu_indicator.gif\" width=\"7\"></SPAN></DIV>");
			sbFloatee
					.append(
							"<DIV class=\"vgn-ext-ice-floatee-line\" id=\"floatline2\" style=\"PADDING-BOTTOM: 2px; MARGIN-LEFT: 30px; PADDING-TOP: 2px\"><IMG height=\"9\" src=\"")
							.append(
									SysUtil.getViewerContext() + "/legacy/images/editing_off.gif")
							.append("\" width=\"8\">");
			sbFloatee.append("<A href=\"").append(floateeLink).append(
					"\"><span class=\"vgn-ext-ice-floatee-text\">").append(
					editingLabel);
		}
		sbFloatee.append("</span></A></DIV></DIV>\n");

		// add IE only patch css for background image which doesn't support
		// transparent pngs
		sbFloatee.append("<!--[if lt IE 7]>\n");
		sbFloatee
				.append("<script defer type=\"text/javascript\">\n");
		sbFloatee
				.append("var pencilIcon=document.getElementById(\"vgn-ext-ice-gumball\");\n");
		sbFloatee.append("if(pencilIcon) {\n");
		sbFloatee.append("pencilIcon.style.background=\"none\";\n");
		sbFloatee
				.append(
						"pencilIcon.style.filter=\"progid:DXImageTransform.Microsoft.AlphaImageLoader(src='"
								+ SysUtil.getViewerContext() + "/")
				.append(getBackgroundImage()).append(
						"', sizingMethod='scale')\";");

		// misc patches
		sbFloatee.append("}\n");
		// The BackgroundImageCache command is wrapped in try/catch so browsers that reject it do
		// not raise an error.
		sbFloatee.append("try {\n");
		sbFloatee
				.append("document.execCommand(\"BackgroundImageCache\", false, true);\n");
		sbFloatee.append("} catch(err) { }\n");

		sbFloatee.append("</script>\n");

		sbFloatee.append("<![endif]-->\n");
		sbFloatee.append("\n");

		// The hover area is only added when editing is enabled. It uses getMenuId() rather than
		// getMenu().getId(), which the box markup above uses.
		if (this.isEnabled()) {
			sbFloatee.append("<area shape=\"rect\" ");
			sbFloatee.append(" coords=\"-1,-6,120,22\" ");
			sbFloatee.append("href=\"#\" onmouseover=\"MM_changeProp('").append(
					this.getMenuId()).append(
					"','','style.visibility','visible')\" ").append(
					"onmouseout=\"MM_changeProp('").append(this.getMenuId())
					.append("','','style.visibility','hidden')\"/>\n");
		}

		return sbFloatee.toString();
	}

	/**
	 * Set in initialize from the vgnextnoice request parameter.
	 */
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
