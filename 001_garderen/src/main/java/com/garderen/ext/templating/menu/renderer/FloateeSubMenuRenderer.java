/*
 * Renders a nested floating submenu as an HTML div fragment, placed beside a parent row, with
 * mouse handlers that keep that parent row highlighted while the pointer is inside. The
 * constructor records the parent row id, a counter and the parent heights, then picks an inline
 * border and background style from the menu type. renderMenuListHeader opens the positioned div,
 * renderMenuElements hands each element to renderMenuElement, renderMenuItem builds one row, and
 * renderMenuListFooter closes the div; the header, title and footer hooks return empty text. Plain
 * text goes through escapeHtml, and values placed inside JavaScript string literals in attributes
 * go through escapeJsAttr.
 */
package com.garderen.ext.templating.menu.renderer;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.menu.IMenuElement;
import com.garderen.ext.templating.menu.Menu;
import com.garderen.ext.templating.menu.MenuItem;

import java.util.ArrayList;
import java.util.Iterator;

public class FloateeSubMenuRenderer extends FloateeMenuRenderer
{
    protected static final String CONTENT_MENU_STYLE = "BORDER-RIGHT: #319542 2px solid; PADDING-RIGHT: 0px; BACKGROUND-POSITION: 50% bottom; BORDER-TOP: #319542 1px solid; PADDING-LEFT: 0px; FONT-SIZE: 11px; BACKGROUND-IMAGE: url(/legacy/images//floatie_content_menu_bg.PNG); PADDING-BOTTOM: 0px; BORDER-LEFT: #319542 1px solid; PADDING-TOP: 0px; BORDER-BOTTOM: #319542 2px solid; FONT-FAMILY: arial; BACKGROUND-COLOR: #e7fbdc";
    protected static final String PAGE_MENU_STYLE = "BORDER-RIGHT: #6391d5 2px solid; PADDING-RIGHT: 0px; BACKGROUND-POSITION: 50% bottom; BORDER-TOP: #6391d5 1px solid; PADDING-LEFT: 0px; FONT-SIZE: 11px; BACKGROUND-IMAGE: url(/legacy/images/floatie_page_menu_bg.PNG); PADDING-BOTTOM: 0px; BORDER-LEFT: #6391d5 1px solid; PADDING-TOP: 0px; BORDER-BOTTOM: #6391d5 2px solid; FONT-FAMILY: arial; BACKGROUND-COLOR: #dce7fb";
    protected static final String TEMPLATE_MENU_STYLE = "BORDER-RIGHT: #c61143 2px solid; PADDING-RIGHT: 0px; BACKGROUND-POSITION: 50% bottom; BORDER-TOP: #c61143 1px solid; PADDING-LEFT: 0px; FONT-SIZE: 11px; BACKGROUND-IMAGE: url(/legacy/images/floatie_template_menu_bg.PNG); PADDING-BOTTOM: 0px; BORDER-LEFT: #c61143 1px solid; PADDING-TOP: 0px; BORDER-BOTTOM: #c61143 2px solid; FONT-FAMILY: arial; BACKGROUND-COLOR: #fbdce7";

    /**
     * Inline CSS appended inside the outer div's style attribute; it stays empty when the menu
     * type matches none of the known types.
     */
    protected String menuStyle;
    /**
     * Passed as the numeric argument to whenMouseOver and whenMouseOut on the outer div.
     */
    private int currCounter;
    private int parentItemHeight;
    private int parentMenuHeight;
    /**
     * Id of the parent menu row whose class name the submenu's mouse handlers switch.
     */
    private String parentId;

    public String getMenuStyle()
    {
        return this.menuStyle;
    }

    /**
     * Compares the menu type against three literals; any other type leaves menuStyle unchanged. If
     * getMenuType() returns null, the equals call throws NullPointerException.
     */
    public void setMenuStyle()
    {
        if (getMenuType().equals("content"))
        {
            setMenuStyle("BORDER-RIGHT: #319542 2px solid; PADDING-RIGHT: 0px; BACKGROUND-POSITION: 50% bottom; BORDER-TOP: #319542 1px solid; PADDING-LEFT: 0px; FONT-SIZE: 11px; BACKGROUND-IMAGE: url(/legacy/images//floatie_content_menu_bg.PNG); PADDING-BOTTOM: 0px; BORDER-LEFT: #319542 1px solid; PADDING-TOP: 0px; BORDER-BOTTOM: #319542 2px solid; FONT-FAMILY: arial; BACKGROUND-COLOR: #e7fbdc");
        }
        else if (getMenuType().equals("page"))
        {
            setMenuStyle("BORDER-RIGHT: #6391d5 2px solid; PADDING-RIGHT: 0px; BACKGROUND-POSITION: 50% bottom; BORDER-TOP: #6391d5 1px solid; PADDING-LEFT: 0px; FONT-SIZE: 11px; BACKGROUND-IMAGE: url(/legacy/images/floatie_page_menu_bg.PNG); PADDING-BOTTOM: 0px; BORDER-LEFT: #6391d5 1px solid; PADDING-TOP: 0px; BORDER-BOTTOM: #6391d5 2px solid; FONT-FAMILY: arial; BACKGROUND-COLOR: #dce7fb");
        }
        else if (getMenuType().equals("template"))
        {
            setMenuStyle("BORDER-RIGHT: #c61143 2px solid; PADDING-RIGHT: 0px; BACKGROUND-POSITION: 50% bottom; BORDER-TOP: #c61143 1px solid; PADDING-LEFT: 0px; FONT-SIZE: 11px; BACKGROUND-IMAGE: url(/legacy/images/floatie_template_menu_bg.PNG); PADDING-BOTTOM: 0px; BORDER-LEFT: #c61143 1px solid; PADDING-TOP: 0px; BORDER-BOTTOM: #c61143 2px solid; FONT-FAMILY: arial; BACKGROUND-COLOR: #fbdce7");
        }
    }
    public void setMenuStyle(String style) {
        this.menuStyle = style;
    }

    public FloateeSubMenuRenderer(String menuType, int currCounter, String parentId, int parentMenuHeight, int parentItemHeight)
    {
        // Starting from empty rather than null matters because StringBuffer.append of a null
        // String writes the text "null" into the style attribute.
        this.menuStyle="";
        // The type must be set before setMenuStyle() at the end, which reads it back through
        // getMenuType().
        setMenuType(menuType);
        this.currCounter = currCounter;
        this.parentItemHeight = parentItemHeight;
        this.parentMenuHeight = parentMenuHeight;
        this.parentId = parentId;
        setMenuStyle();
    }

    public String renderMenuHeader()
    {
        return "";
    }

    public String renderMenuListHeader() {
        StringBuffer sb = new StringBuffer();
        String menuId = getMenuId();
        int currentMenuHeight = computeMenuHeight(0);
        // Vertical offset relative to the parent, with half the submenu's height removed using
        // integer division. Example: parent menu 200, parent item 20, submenu 81 (halved to 40),
        // offset 15 gives 200 - 20 - 40 - 15 + 10 = 135px.
        int menuPosition = this.parentMenuHeight - this.parentItemHeight - currentMenuHeight / 2 - computeMenuOffset() + 10;
        sb.append("<div id=\"").append(escapeHtml(menuId)).append("\" nowrap=\"true\" class=\"vgn-ext-ice-floatee-menu-outer-div\"");

        if (isIeBrowser())
        {
            sb.append(" style=\"width:").append(getMenuWidth()).append("; ");
        }
        else
        {
            sb.append(" style=\"width:").append(getMenuWidth()).append("; ");
        }
        // Only the top offset depends on the heights; the left offset is always 125px.
        sb.append("top: ").append(menuPosition).append("px; left:125px; ");
        sb.append(getMenuStyle());
        sb.append("\"");
        sb.append(" onmouseover=\"");
        // Entering the submenu sets the parent row to the selected class, so the parent stays
        // highlighted while the pointer is over the child.
        sb.append(" MM_changeProp('").append(escapeJsAttr(this.parentId)).append("','','className','vgn-ext-ice-floatee-menu-row-selected');");
        sb.append(" whenMouseOver('").append(escapeJsAttr(menuId)).append("',").append(this.currCounter).append(");");
        sb.append("\"");
        sb.append(" onmouseout=\"");
        // Leaving the submenu sets the parent row back to the plain row class.
        sb.append(" MM_changeProp('").append(escapeJsAttr(this.parentId)).append("','','className','vgn-ext-ice-floatee-menu-row');");
        sb.append(" whenMouseOut('").append(escapeJsAttr(menuId)).append("',").append(this.currCounter).append(");");
        sb.append("\">\n");
        return sb.toString();
    }

    public String renderMenuTitle()
    {
        return "";
    }

    public String renderMenuElements()
            throws ApplicationException
            {
        StringBuffer sb = new StringBuffer();
        ArrayList menuElements = getMenu().getMenuElements();
        if ((menuElements != null) && (menuElements.size() > 0))
        {
            Iterator iter = menuElements.iterator();
            // This local counter hides the field of the same name and restarts at 1 for each call.
            // Every element advances it, including ones that are not MenuItem instances, so the
            // third element gets 3.
            int currCounter = 0;
            while (iter.hasNext())
            {
                IMenuElement menuElement = (IMenuElement)iter.next();
                currCounter++;
                sb.append(renderMenuElement(menuElement, currCounter));
            }
        }

        return sb.toString();
            }

    /**
     * Produces one of three shapes: an enabled item with a JavaScript call becomes a clickable
     * anchor, an enabled item without one becomes a plain label, and a disabled item becomes a
     * greyed span. A null item yields an empty string.
     */
    protected String renderMenuItem(MenuItem menuItem, int currCounter)
            throws ApplicationException
            {
        StringBuffer sb = new StringBuffer();
        if (menuItem != null)
        {
            String id = menuItem.getId();
            String menuId = getMenu().getId();
            String label = menuItem.getLabel();
            if (menuItem.isEnabled())
            {
                if (menuItem.getJsCall() != null)
                {
                    // The click first hides the whole submenu by its menu id and then runs the
                    // item's call. That call is inserted as given, so it must already be valid
                    // inside a double-quoted attribute.
                    sb.append("<a href=\"#\" id=\"").append(escapeHtml(id)).append("\" onclick=\"MM_changeProp('").append(escapeJsAttr(menuId)).append("','','style.visibility','hidden'); ").append(menuItem.getJsCall()).append("\"");

                    sb.append(" class=\"vgn-ext-ice-floatee-menu-row\"");

                    sb.append(" onmouseover=\"");
                    // Hovering an item highlights both the parent row and the item itself. The
                    // onmouseout handler below resets both.
                    sb.append(" MM_changeProp('").append(escapeJsAttr(this.parentId)).append("','','className','vgn-ext-ice-floatee-menu-row-selected');");
                    sb.append(" MM_changeProp('").append(escapeJsAttr(id)).append("','','className','vgn-ext-ice-floatee-menu-row-selected');");
                    sb.append("\"");

                    sb.append(" onmouseout=\"");
                    sb.append(" MM_changeProp('").append(escapeJsAttr(this.parentId)).append("','','className','vgn-ext-ice-floatee-menu-row');");
                    sb.append(" MM_changeProp('").append(escapeJsAttr(id)).append("','','className','vgn-ext-ice-floatee-menu-row');");
                    sb.append("\">\n");

                    // The icon is optional, and its alt text is used for both the alt and the
                    // title attributes.
                    if (menuItem.getImage() != null)
                    {
                        sb.append("<img src=\"").append(escapeHtml(menuItem.getImage())).append("\" alt=\"").append(escapeHtml(menuItem.getAltText())).append("\" title=\"").append(escapeHtml(menuItem.getAltText())).append("\" style=\"margin-right:4px;\" border=\"0\"/>");
                    }

                    sb.append("<span class=\"vgn-ext-ice-menu-link-text\">").append(escapeHtml(label)).append("</span>");
                    sb.append("</a><br>\n");
                }
                else
                {
                    sb.append("<span class=vgn-ext-ice-floatee-menu-label>").append(escapeHtml(label)).append("</span><br>");
                }
            }
            else
            {
                // Disabled items get no link and no mouse handlers, so they cannot be clicked or
                // highlighted.
                sb.append("<span class=\"vgn-ext-ice-floatee-menu-disabled-link\">");
                if (menuItem.getImage() != null)
                {
                    sb.append("<img src=\"").append(escapeHtml(menuItem.getImage())).append("\" alt=\"" + escapeHtml(menuItem.getAltText()) + "\" title=\"" + escapeHtml(menuItem.getAltText()) + "\" style=\"margin-right:4px;\" border=\"0\"/>");
                }
                sb.append(escapeHtml(label));
                sb.append("</span><br>");
            }
        }
        return sb.toString();
            }

    public String renderMenuListFooter()
    {
        return "</div>\n";
    }

    /**
     * Replaces the five characters that are special in HTML text and quoted attributes in one
     * pass. Example: a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null input returns null.
     */
    private static String escapeHtml(String s)
    {
        if (s == null)
        {
            return null;
        }
        StringBuilder out = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * The value sits in a single-quoted JS string inside a double-quoted HTML attribute. JS
     * escaping comes first and HTML escaping last, because the browser decodes entities before
     * running the script. Example: O'Neil becomes O\'Neil, then O\&#39;Neil, and the script sees
     * O\'Neil.
     */
    private static String escapeJsAttr(String s)
    {
        // A null input also returns null here, matching escapeHtml.
        if (s == null)
        {
            return null;
        }
        StringBuilder out = new StringBuilder(s.length());
        // Each character is mapped exactly once, so a backslash added in front of a quote is not
        // escaped a second time.
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '\\': out.append("\\\\"); break;
                case '\'': out.append("\\'"); break;
                // A raw line break would end the JavaScript string literal, so CR and LF become
                // escape sequences.
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                default: out.append(c);
            }
        }
        return escapeHtml(out.toString());
    }

    public String renderMenuFooter()
    {
        return "";
    }

    /**
     * Adds nothing to the inherited height calculation.
     */
    public void setMenuHeight()
    {
        super.setMenuHeight();
    }

    /**
     * Sizes the menu to its widest MenuItem label, adding 14 for an item with an icon; other
     * element kinds are ignored. Example: label widths 90 and 110, where the 110 item has an icon,
     * give max(90, 124) = 124.
     */
    public void setMenuWidth()
    {
        Menu menu = getMenu();
        // The 140 default survives only when there is no menu or its element list is null or
        // empty.
        setMenuWidth(140);
        if (menu != null)
        {
            ArrayList menuElements = getMenu().getMenuElements();
            if ((menuElements != null) && (menuElements.size() > 0))
            {
                int width = 0;
                Iterator i = menuElements.iterator();
                while (i.hasNext())
                {
                    IMenuElement menuElement = (IMenuElement)i.next();
                    if ((menuElement instanceof MenuItem))
                    {
                        MenuItem menuItem = (MenuItem)menuElement;
                        int currWidth = computeItemWidth(menuItem.getLabel());

                        if (menuItem.getImage() != null)
                        {
                            currWidth += 14;
                        }
                        width = currWidth > width ? currWidth : width;
                    }
                }
                // This replaces the default even when the result is smaller. A list with no
                // MenuItem entries sets the width to 0.
                setMenuWidth(width);
            }
        }
    }
}
