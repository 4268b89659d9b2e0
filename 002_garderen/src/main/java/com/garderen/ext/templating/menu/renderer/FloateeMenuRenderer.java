/*
 * Renders a floating box with an options menu that opens on mouseover, and a link that switches
 * in-page editing on or off. initialize reads the vgnextnoice request parameter to decide the
 * enabled state. It then builds the toggle link from the current link spec, with that attribute
 * set or removed, and sets the options label and background image from the menu type. Those values
 * must exist before renderMenuHeader, because renderFloateeBox writes them into the markup.
 * renderMenuHeader opens a div that renderMenuFooter closes, and renderMenuListHeader opens a div
 * and table that renderMenuListFooter closes.
 */
package com.garderen.ext.templating.menu.renderer;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.menu.IMenuElement;
import com.garderen.ext.templating.menu.MenuItem;
import com.garderen.ext.templating.menu.MenuSeparator;
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Extended the MenuRenderer to add the floatee support. The order of the floatee needs to follow the order in the following order:
 * 1. setOptionsLabel(RequestContext)
 * 2. setBackgroundImage()
 * initialize(RequestContext, String) automatically does 1 and 2
 */
public class FloateeMenuRenderer extends MenuRenderer {
    /**
     * setBackgroundImage picks one of these image names by menu type, and renderFloateeBox writes
     * it into url(/vgn-ext-templating/...) for the gumball.
     */
    protected final static String CONTENT_BACKGROUND_IMAGE = "Edit_green.PNG";
    protected final static String PAGE_BACKGROUND_IMAGE    = "Edit_blue.PNG";
    protected final static String TEMPLATE_BACKGROUND_IMAGE = "Edit_red.PNG";

    /**
     * This override only delegates to the superclass.
     */
    protected void setIncludeJSString(RequestContext requestContext) throws ApplicationException {
        super.setIncludeJSString(requestContext);
    }
    
    /**
     * This stays empty when the menu type is none of content, page or template, and the gumball
     * url then ends at the folder.
     */
    protected String backgroundImage = "";
    
    private static final String PAGE_MENU_HEADER_CLASS = "vgn-ext-ice-floatee-page-menu-header";
    private static final String TEMPLATE_MENU_HEADER_CLASS = "vgn-ext-ice-floatee-template-menu-header";
    private static final String CONTENT_MENU_HEADER_CLASS = "vgn-ext-ice-floatee-content-menu-header";

    // Message keys for the options label of each menu type
    
    protected final static String PAGE_OPTIONS_KEY = "176";
    /**
     * setOptionsLabel(RequestContext) passes the key that matches the menu type to rc.getMessage.
     */
    protected final static String CONTENT_OPTIONS_KEY = "178";
    protected final static String TEMPLATE_OPTIONS_KEY = "177";
    
    /**
     * Held per instance, so each renderer returns the label set by its own initialize.
     */
    protected String optionsLabel;
    
    public String getBackgroundImage() {
        return backgroundImage;
    }

    /**
     * For any other menu type, the current value is left unchanged.
     */
    public void setBackgroundImage() {
        
        if (getMenuType().equals("content"))
            setBackgroundImage(CONTENT_BACKGROUND_IMAGE);
        else if (getMenuType().equals("page"))
            setBackgroundImage(PAGE_BACKGROUND_IMAGE);
        else if (getMenuType().equals("template"))
            setBackgroundImage(TEMPLATE_BACKGROUND_IMAGE);
    }

    public void setBackgroundImage(String bgImg) {
        this.backgroundImage = bgImg;
    }
  
    /**
     * This returns null for any other menu type, and renderMenuTitle would then write
     * class="null".
     */
    protected String getMenuHeaderClass() {
        String ret = null;
        if (getMenuType().equals("content"))
            ret = CONTENT_MENU_HEADER_CLASS;
        else if (getMenuType().equals("page"))
            ret = PAGE_MENU_HEADER_CLASS;
        else if (getMenuType().equals("template"))
            ret =  TEMPLATE_MENU_HEADER_CLASS;

        return ret;
    }
   
    /**
     * For any other menu type, optionsLabel keeps its earlier value. If that value is null,
     * renderFloateeBox appends the text "null".
     */
    public void setOptionsLabel(RequestContext rc) {
        if (getMenuType().equals("content")) {
            setOptionsLabel(rc.getMessage(CONTENT_OPTIONS_KEY));
        } else if (getMenuType().equals("page")) {
            setOptionsLabel(rc.getMessage(PAGE_OPTIONS_KEY));
        } else if (getMenuType().equals("template")) {
            setOptionsLabel(rc.getMessage(TEMPLATE_OPTIONS_KEY));
        }
    }

    public void setOptionsLabel(String szIn) {
        optionsLabel = szIn;
    }

    public String getOptionsLabel() {
        return optionsLabel;
    }

    /**
     * The state is set by initialize from the request, and it selects which floatee box layout is
     * drawn.
     */
    protected boolean enabled = false;
    protected String editingLabel = "";
    protected String floateeLink;

    public void initialize(RequestContext rc, String menuType) throws ApplicationException {
        super.initialize(rc, menuType);
        LinkSpec currentLinkSpec = rc.getCurrentLinkSpec();
        // The renderer is enabled exactly when the request has no vgnextnoice parameter, whatever
        // that parameter's value.
        setEnabled(rc.getParameter("vgnextnoice") == null);

	    // The link always points to the opposite state. When enabled, the link carries
	    // vgnextnoice=1, so following it turns editing off. When disabled, the attribute is
	    // removed, so following it turns editing back on.
	    if(isEnabled()) {
            currentLinkSpec.setAttribute("vgnextnoice", "1");
            editingLabel = rc.getMessage("179");
        } else {
            currentLinkSpec.removeAttribute("vgnextnoice");
            editingLabel = rc.getMessage("180");
        }
        // The link is built after the attribute change, so it reflects the toggled state rather
        // than the current one.
        floateeLink = LinkBuilder.buildLink(currentLinkSpec, rc, false, true);
        // Determine label and background
        setOptionsLabel(rc);
        setBackgroundImage();
    }

    /**
     * The header writes the JS include, opens the vgn-div-float-bottom-left div (closed by
     * renderMenuFooter), and appends the floatee box.
     */
    public String renderMenuHeader() throws ApplicationException {
        StringBuffer sb = new StringBuffer();
        sb.append("\n").append(getIncludeJSString());
        sb.append("\n\n<!-- Floatee Menu -->");
		sb.append("\n\n<div id=\"vgn-div-float-bottom-left\">");
        sb.append(renderFloateeBox());
        return sb.toString();
    }

    public String renderMenuListHeader() {
        StringBuffer sb = new StringBuffer();
	    sb.append("\n");

        String menuId = getMenuId();
        sb.append("<div id=\"").append(menuId).append("\" nowrap=\"true\" class=\"vgn-ext-ice-floatee-menu-outer-div\"");
        // The negative top, taken from the menu height, places the list above its anchor.
        // display:none keeps it hidden until the floatee span's mouseover clears display.
        sb.append(" style=\"display:none; top: -" + getMenuHeight() + "px\" "); // hide the menu initially
        // Hovering over the list itself keeps it visible, and leaving it hides it again.
        sb.append(" onmouseover=\"MM_changeProp('").append(menuId).append("','','style.visibility', 'visible');\" ");
        sb.append("onmouseout=\"MM_changeProp('").append(menuId).append("','','style.visibility', 'hidden');\">\n");
        sb.append("<table id=\"floateetable\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"").append(getMenuWidth()).append("\" class=\"").append(getMenuOuterTableClass()).append("\" >");
        sb.append("<tbody><tr><td nowrap=\"true\" width=\"100%\">");

        return sb.toString();
    }

    public String renderMenuTitle() {
        String title = getMenuTitle();
        StringBuffer sb = new StringBuffer();
        // A null title produces an empty string, so no header tab is drawn.
        if (title != null) {
			sb.append("\n<div id=\"floateeheadertab\" class=\"" +  getMenuHeaderClass()  + "\" >");
            sb.append(getMenuTitle());
	        sb.append("\n</div>");
        }
        return sb.toString();
    }

    public String renderMenuElements() throws ApplicationException {
        StringBuffer sb = new StringBuffer();
        ArrayList menuElements = getMenu().getMenuElements();

	    // A null or empty element list produces nothing, not even an empty table.
	    if((menuElements != null) && (menuElements.size() > 0)) {
            // Begin the table
            sb.append("\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\">");

            Iterator iter = menuElements.iterator();
            // The counter is 1-based: the first element is passed as 1.
            int currCounter = 0;
            while (iter.hasNext()) {
                IMenuElement menuElement = (IMenuElement) iter.next();
                currCounter++;

                // Rendering depends on the kind of element
                sb.append(renderMenuElement(menuElement, currCounter));
            }
            // End the table
            sb.append("\n</table>");
        }
        return sb.toString();
    }
    
    /**
     * The stored height is the computed height plus the negative offset. For example, a computed
     * 200 on a portal request gives 200 - 29 = 171.
     */
    public void setMenuHeight() {
    	int ret = computeMenuHeight(0);
    	setMenuHeight(ret + computeMenuOffset());
    }
    

    /**
     * The banner always subtracts 20, and portal requests subtract 9 more, giving -20 or -29.
     */
    protected int computeMenuOffset() {
    	int ret = 0;
	    if (isPortalRequest())
	    	ret -= 9;
	    ret -= 20;	//Height of the FloaTee banner
    	return ret;
    }
    
    /**
     * Render a MenuElement as a separator or an item, depending on its type.
     *
     * @param menuElement
     * @param currCounter
     * @return the rendered markup, empty for other element types
     * @throws ApplicationException
     */
    protected String renderMenuElement(IMenuElement menuElement, int currCounter) throws ApplicationException {
        // A null element, or one that is neither a separator nor an item (for example a title),
        // produces an empty string.
        String ret = "";
        if (menuElement != null) {
            if (menuElement instanceof MenuSeparator) {
                ret = renderMenuSeparator();
            } else if (menuElement instanceof MenuItem) {
                ret = renderMenuItem((MenuItem)menuElement, currCounter);
            }
        }
        return ret;
    }

    protected String renderMenuSeparator() {
        StringBuffer sb = new StringBuffer();

        sb.append("\n<tr class=\"vgn-ext-ice-floatee-hr-row\"><td nowrap>");
        sb.append("\n<span class=\"vgn-ext-ice-floatee-menu-hr-span\"><img name=\"floateemenuseparator\" src=\"/vgn-ext-templating/spacer.gif\" class=\"vgn-ext-ice-floatee-menu-hr\" align=\"middle\"></span><br>");
        sb.append("\n</td></tr>");

        return sb.toString();
    }

    /**
     *
     * @param menuItem
     * @param currCounter
     * @return the rendered table row
     * @throws ApplicationException
     */
    protected String renderMenuItem(MenuItem menuItem, int currCounter) throws ApplicationException {
        StringBuffer sb = new StringBuffer();
        if (menuItem != null) {
            String id = menuItem.getId();
            String menuId = getMenu().getId();
            String label = menuItem.getLabel();

            // There are three layouts. An enabled item with a jsCall gets a clickable row with a
            // hover highlight. An enabled item without one gets a plain label. A disabled item
            // gets a disabled-style span, with its image if it has one.
            if(menuItem.isEnabled()) {
                if (menuItem.getJsCall() != null) {
                    // has a javascript call
                    sb.append("\n<tr class=\"vgn-ext-ice-floatee-menu-row\" id=\"").append(id).append("\" onmouseover=\"MM_changeProp('").append(id).append("','','className','vgn-ext-ice-floatee-menu-row-selected')\" onmouseout=\"MM_changeProp('").append(id).append("','','className','vgn-ext-ice-floatee-menu-row')\"><td nowrap>");
                    // The click first hides the whole menu list by its id and then runs the item's
                    // script. href="#" keeps the click from loading another page.
                    sb.append("\n<a href=\"#\" onclick=\"MM_changeProp('").append(menuId).append("','','style.visibility','hidden'); ").append(menuItem.getJsCall()).append("\" class=\"vgn-ext-ice-floatee-menu-link\">");
                    if(menuItem.getImage() != null) {
                        sb.append("\n<img src=\"").append(menuItem.getImage()).append("\" ");
                        // Add popups
                        sb.append("alt=\"" + menuItem.getAltText() + "\" title=\"" + menuItem.getAltText() + "\" ");
                        sb.append("style=\"margin-right:4px;\" border=\"0\"/>");
                    }
                    sb.append("\n<span class=\"vgn-ext-ice-menu-link-text\">").append(label).append("</span>");
                    sb.append("\n</a><br>");
                    sb.append("\n</td></tr>");

                } else {
                    sb.append("\n<tr class=\"vgn-ext-ice-floatee-menu-row\"><td nowrap>");
                    sb.append("\n<span class=\"vgn-ext-ice-floatee-menu-label\">").append(label).append("</span><br>");
                    sb.append("\n</td></tr>");
                }
            } else {
                sb.append("\n<tr class=\"vgn-ext-ice-floatee-menu-row\"><td nowrap>");
                sb.append("\n<span class=\"vgn-ext-ice-floatee-menu-disabled-link\">");
                if(menuItem.getImage() != null) {
                    sb.append("\n<img src=\"").append(menuItem.getImage()).append("\" ");
                    // Add popups
                    sb.append("alt=\"" + menuItem.getAltText() + "\" title=\"" + menuItem.getAltText() + "\" ");
                    sb.append("style=\"margin-right:4px;\" border=\"0\"/>");
                }
                sb.append(label);
                sb.append("</span><br>");
                sb.append("\n</td></tr>");
            }
        }
        return sb.toString();
    }

    /**
     * This closes the td, tr, tbody, table and div opened by renderMenuListHeader, in reverse
     * order.
     */
    public String renderMenuListFooter() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n</td></tr></tbody></table></div>");
        return sb.toString();
    }

    /**
     * This closes the vgn-div-float-bottom-left div opened by renderMenuHeader.
     */
    public String renderMenuFooter() {
        StringBuffer sb = new StringBuffer();
        sb.append("\n</div>");
        sb.append("\n<!-- End of Floatee Menu -->\n");
        return sb.toString();
    }

    /**
     * When enabled, the options span gets handlers that show and size the menu on mouseover and
     * hide it on mouseout, and the icon is check.gif. When disabled, the span uses the text-off
     * class with no handlers, and the icon is editing_off.gif. Both layouts end with the toggle
     * link and the editing label.
     */
    protected String renderFloateeBox() {
        StringBuffer sbFloatee = new StringBuffer();
        if (isEnabled()) {
            String menuId = getMenu().getId();
            // The width is one pixel narrower for Internet Explorer: 140 there, 141 elsewhere. The
            // disabled layout always uses 140.
            int floateeWidth = isIeBrowser() ? 140 : 141;            
            
            sbFloatee.append("\n<div id=\"floatblock\" style=\" BORDER-RIGHT: gray 2px solid; BACKGROUND-IMAGE: url(/vgn-ext-templating/cps_floatie.PNG); MARGIN: 3px; WIDTH: ").append(floateeWidth).append("px; BORDER-BOTTOM: gray 2px solid\">");
            sbFloatee.append("\n<div id=\"vgn-ext-ice-gumball\" style=\"MARGIN-TOP: -5px; FLOAT: left; BACKGROUND-IMAGE: url(/vgn-ext-templating/").append(getBackgroundImage()).append("); MARGIN-LEFT: -5px; WIDTH: 34px; POSITION: relative; HEIGHT: 34px\"></div>");
            sbFloatee.append("\n<div id=\"floatline1\" style=\"PADDING-BOTTOM: 1px; MARGIN-LEFT: 30px\">");
            // The span clears display before setting visibility, because the list starts with
            // display:none. cancelEvent is called in both handlers.
            sbFloatee.append("\n<span onmouseover=\"").append("document.getElementById('").append(menuId).append("').style.display=''; resetFloateeMenuSize(); MM_changeProp('").append(menuId).append("','','style.visibility', 'visible'); cancelEvent();\" onmouseout=\"MM_changeProp('").append(menuId).append("','','style.visibility', 'hidden'); cancelEvent();\" class=\"vgn-ext-ice-floatee-text\">").append(getOptionsLabel());
            sbFloatee.append("<img style=\"MARGIN-TOP: -5px;\" height=\"18\" alt=\"\" src=\"/vgn-ext-templating/toolbar_menu_indicator.gif\" width=\"7\">\n</span></div>");
            sbFloatee.append("<DIV class=\"vgn-ext-ice-floatee-line\" id=\"floatline2\" style=\"PADDING-BOTTOM: 2px; MARGIN-LEFT: 30px; PADDING-TOP: 2px\"><IMG height=9 src=\"/vgn-ext-templating/check.gif\" width=\"8\">");
            sbFloatee.append("<A href=\"").append(floateeLink).append("\"><span class=\"vgn-ext-ice-floatee-text\">").append(editingLabel);

        } else {
            sbFloatee.append("\n<DIV id=\"floatblock\" style=\"BORDER-RIGHT: gray 2px solid; BACKGROUND-IMAGE: url(/vgn-ext-templating/cps_floatie.PNG); MARGIN: 3px; WIDTH: 140px; BORDER-BOTTOM: gray 2px solid\">");

            sbFloatee.append("<DIV id=\"vgn-ext-ice-gumball\" style=\"MARGIN-TOP: -5px; FLOAT: left; BACKGROUND-IMAGE: url(/vgn-ext-templating/").append(getBackgroundImage()).append("); MARGIN-LEFT: -5px; WIDTH: 34px; POSITION: relative; HEIGHT: 34px\"></DIV>");
            sbFloatee.append("<DIV id=\"floatline1\" style=\"PADDING-BOTTOM: 1px; MARGIN-LEFT: 30px\">");
            sbFloatee.append("<span class=\"vgn-ext-ice-floatee-text-off\">").append(getOptionsLabel());
            sbFloatee.append("<IMG style=\"MARGIN-TOP: -5px;\" height=18 alt=\"\" src=\"/vgn-ext-templating/toolbar_menu_indicator.gif\" width=\"7\"></SPAN></DIV>");
            sbFloatee.append("<DIV class=\"vgn-ext-ice-floatee-line\" id=\"floatline2\" style=\"PADDING-BOTTOM: 2px; MARGIN-LEFT: 30px; PADDING-TOP: 2px\"><IMG height=\"9\" src=\"/vgn-ext-templating/editing_off.gif\" width=\"8\">");
            sbFloatee.append("<A href=\"").append(floateeLink).append("\"><span class=\"vgn-ext-ice-floatee-text\">").append(editingLabel);
        }

        // This closes the span and anchor opened by whichever branch ran, then the floatline2 and
        // floatblock divs.
        sbFloatee.append("</span></A></DIV></DIV>\n");
        
        // Render fix for IE versions before 7
        sbFloatee.append("<!--[if lt IE 7]>\n");
        // The conditional comment means only older Internet Explorer runs this script. It replaces
        // the gumball's background with an AlphaImageLoader filter on the same image. Any error
        // from the BackgroundImageCache call is caught and ignored.
        sbFloatee.append("<script defer type=\"text/javascript\">\n");
        sbFloatee.append("var pencilIcon=document.getElementById(\"vgn-ext-ice-gumball\");\n");
       	sbFloatee.append("if(pencilIcon) {\n");
       	sbFloatee.append("pencilIcon.style.background=\"none\";\n");
       	sbFloatee.append("pencilIcon.style.filter=\"progid:DXImageTransform.Microsoft.AlphaImageLoader(src='/vgn-ext-templating/").append(getBackgroundImage()).append("', sizingMethod='scale')\";");
       	sbFloatee.append("}\n");
       	sbFloatee.append("try {\n");
        sbFloatee.append("document.execCommand(\"BackgroundImageCache\", false, true);\n");
       	sbFloatee.append("} catch(err) { }\n");
        sbFloatee.append("</script>\n");
        sbFloatee.append("<![endif]-->\n");
        sbFloatee.append("\n");

        //Build floatee map tag
        if (isEnabled()) {
			// The area is written only when enabled. Hovering over its rectangle shows the menu,
			// and leaving it hides the menu, using the id from getMenuId().
			sbFloatee.append("<area shape=\"rect\" ");
        	sbFloatee.append(" coords=\"-1,-6,120,22\" ");
			sbFloatee.append("href=\"#\" onmouseover=\"MM_changeProp('").append(getMenuId()).append("','','style.visibility','visible')\" onmouseout=\"MM_changeProp('").append(getMenuId()).append("','','style.visibility','hidden')\"/>\n");
        }

        return sbFloatee.toString();
    }

    /**
     * The value is set by initialize and read by renderFloateeBox to choose between the two
     * layouts.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
