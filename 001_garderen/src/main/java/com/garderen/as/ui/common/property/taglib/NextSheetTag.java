/*
 * JSP tag evaluated once per sheet tab. It finds the PropertyPage through the form bean name
 * stored in the request and takes the current sheet from the page context under the attribute
 * given by the name property. It then publishes the tab's name, click handler text and position
 * flags as request attributes for the surrounding markup. It keeps a running "tabIndex" in the
 * request, so successive uses in one request number the tabs 0, 1, 2 and so on. A missing bean
 * name, page or sheet throws a JspException with a localized message.
 */
package com.garderen.as.ui.common.property.taglib;

import com.garderen.as.ui.common.property.PropertyMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class NextSheetTag extends TagSupport
{

    /**
     * Tag handlers need a public no-argument constructor so the container can create them.
     */
    public NextSheetTag()
    {
    }

    public String getName()
    {
        return _name;
    }

    /**
     * Set from the tag's name attribute; it names the page-context attribute that holds the
     * current sheet.
     */
    public void setName(String name)
    {
        _name = name;
    }

    public int doEndTag() throws JspException
    {
        MsgObject err = null;
        // 6 is Tag.EVAL_PAGE, so the rest of the JSP page is still evaluated after this tag.
        int ret = 6;

        // check request for formBeanName
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        String formBeanName = (String) request.getAttribute("formBeanName");
        if (formBeanName == null)
        {
            err = PropertyMsg.getMsgObject("4");
            throw new JspException(err.localize());
        }

        // get the page from the request using the form bean name.
        PropertyPage propsPage = (PropertyPage) request.getAttribute(formBeanName);
        if (propsPage == null)
        {
            err = PropertyMsg.getMsgObject("3", "PropertyPage", "session");
            throw new JspException(err.localize());
        }

        // get the current sheet from the page context
        PropertySheet tab = (PropertySheet) pageContext.getAttribute(getName());
        if (tab == null)
        {
            err = PropertyMsg.getMsgObject("3", "PropertySheet", "request");
            throw new JspException(err.localize());
        }

        // extract tab data
        int tabCount = propsPage.getSheetCount();
        int sel = propsPage.getSelected();
        int index = 0;
        // Without a previous index this tab is 0; otherwise it is one past the last tab processed.
        // For example, a stored 1 makes this tab 2.
        if (request.getAttribute("tabIndex") != null)
        {
            index = ((Integer) request.getAttribute("tabIndex")).intValue();
            index++;
        }

        // retrieve tab name
        String name = tab.getSheetName();
        StringBuffer onClick = new StringBuffer(32);
        // With index 2 and selected 1 this builds "return switchTo(2,1);".
        onClick.append("return switchTo(").append(index).append(',').append(
            sel).append(");");

        // store information in request
        request.setAttribute("tabOnclick", onClick);
        request.setAttribute("tabName", name);
        // The new index is stored so that the next tag in this request continues the count.
        request.setAttribute("tabIndex", new Integer(index));
        // True only for a page with a single sheet, where that sheet is at index 0.
        request.setAttribute("isOnlySheet", (index == 0 && tabCount == 1) ? Boolean.TRUE
            : Boolean.FALSE);
        request.setAttribute("isFirst", (index == 0) ? Boolean.TRUE
            : Boolean.FALSE);
        request.setAttribute("isLast",
            (index == (tabCount - 1)) ? Boolean.TRUE : Boolean.FALSE);
        // False for the first and last tabs: with 3 tabs only index 1 is a middle tab, and with 1
        // tab none is.
        request.setAttribute("isMiddle",
            (index == 0 || index == tabCount - 1) ? Boolean.FALSE : Boolean.TRUE);
        // With sheet 2 selected, index 1 is before the selected tab and index 3 is after it; these
        // flags and isSelected can be true only for tabs next to or at the selection.
        request.setAttribute("isBeforeSelected", (index == sel - 1) ? Boolean.TRUE
            : Boolean.FALSE);
        request.setAttribute("isAfterSelected", (index == sel + 1) ? Boolean.TRUE
            : Boolean.FALSE);
        request.setAttribute("isSelected", (index == sel) ? Boolean.TRUE
            : Boolean.FALSE);
        return ret;
    }

    private static final Category log = Category
    .getInstance((NextSheetTag.nextSheetTagClass == null ? (NextSheetTag.nextSheetTagClass = classForName("com.garderen.as.ui.common.property.taglib.NextSheetTag")) : NextSheetTag.nextSheetTagClass).getName());
    /**
     * The page-context attribute name for the current sheet, from the tag's name attribute; a null
     * or unmatched name leads to the PropertySheet error in doEndTag.
     */
    private String _name;

    static Class classForName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    @SuppressWarnings({ "rawtypes" })
    static Class nextSheetTagClass;
}
