/*
 * Publishes request attributes that describe one tab of a property page so the surrounding JSP can
 * draw it: its name, flags for its position relative to the first, last and selected tabs, and an
 * onclick script calling switchTo(index, selected). The page is found through the request
 * attribute named by formBeanName. The tab position is carried between successive uses of the tag
 * in the tabIndex request attribute, so within one request the tags must run in tab order.
 */
package com.garderen.as.ui.common.property.taglib;

import com.garderen.as.ui.common.property.PropertyMsg;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheet;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/*
 * Tag handler that publishes request attributes describing the next Property Tab.
 *
 * The tag's "name" attribute is the page-context attribute under which the
 * corresponding Property Tab object is found.
 */

public class NextSheetTag extends TagSupport
{
    private static final ContextLogger log = LoggingManager.getContextLogger(NextSheetTag.class.getName());

    public String getName()
    {
        return _name;
    }

    public void setName(String name)
    {
        _name = name;
    }

    /**
     * A missing form bean name, page or sheet aborts rendering with a JspException carrying a
     * localized PropertyMsg message; otherwise the tag always returns EVAL_PAGE.
     */
    public int doEndTag() throws JspException
    {
        MsgObject err = null;

        int ret = EVAL_PAGE;
        HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
        String formBeanName = null;
        PropertyPage propsPage = null;
        PropertySheet tab = null;
        int tabCount = 0;
        int index = 0;
        int sel = 0;
        String name = null;
        StringBuffer onClick = null;

        // Get our PropertyPage from the request using the form bean name
        formBeanName = (String) request.getAttribute("formBeanName");
        if (formBeanName == null)
        {
            err = PropertyMsg.getMsgObject("4");
            throw new JspException(err.localize());
        }

        propsPage = 
            (PropertyPage)request.getAttribute(formBeanName);
        if (propsPage == null)
        {
            err = PropertyMsg.getMsgObject("3", "PropertyPage", "session");
            throw new JspException(err.localize());
        }

        // Get the Property Tab object from the page context
        tab = (PropertySheet)pageContext.getAttribute(getName());
        if (tab == null)
        {
            err = PropertyMsg.getMsgObject("3", "PropertySheet", "request");
            throw new JspException(err.localize());
        }

        tabCount = propsPage.getSheetCount();
        sel = propsPage.getSelected();
        index = 0;
        // The first use in a request finds no tabIndex and gets 0, and each later use adds one to
        // the stored value. The attribute must therefore be absent before the first tab, because a
        // leftover value shifts every index.
        if(request.getAttribute("tabIndex") != null)
        {        
            index = ((Integer)request.getAttribute("tabIndex")).intValue();
            index++;
        }

        name = tab.getSheetName();

        // build the onclick JavaScript
        onClick = new StringBuffer(32);
        // Example: the third tab (index 2) with tab 1 selected gives "return switchTo(2,1);".
        onClick.append("return switchTo(").append(index).append(',').append(sel).append(");");

        request.setAttribute("tabOnclick", onClick);
        request.setAttribute("tabName", name);
        // Stored back so that the next use of the tag sees this index.
        request.setAttribute("tabIndex",new Integer(index));
        request.setAttribute("isOnlySheet", (index == 0) && (tabCount == 1) ? Boolean.TRUE : 
                                                      Boolean.FALSE);
        // Example with tabCount 3 and sel 1: index 0 is first and before-selected, index 1 is
        // middle and selected, and index 2 is last and after-selected. With a single tab, index 0
        // is first, last and only, and isMiddle is false.
        request.setAttribute("isFirst", index == 0 ? Boolean.TRUE : Boolean.FALSE);
        request.setAttribute("isLast", index == tabCount - 1 ? Boolean.TRUE : Boolean.FALSE);
        request.setAttribute("isMiddle", (index != 0) && (index != tabCount - 1) ? Boolean.TRUE : 
                                                       Boolean.FALSE);
        request.setAttribute("isBeforeSelected", 
                             index == sel - 1 ? Boolean.TRUE : Boolean.FALSE);
        request.setAttribute("isAfterSelected", 
                             index == sel + 1 ? Boolean.TRUE : Boolean.FALSE);
        request.setAttribute("isSelected", 
                             (index == sel) ? Boolean.TRUE : Boolean.FALSE);

        return ret;
    }

    private String _name;
}
