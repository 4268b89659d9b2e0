/*
 * Abstract JSP tag that prints a localized label for the attribute definition of a widget held in
 * page scope, or lets its body show when no label is found. doStartTag builds a resource key,
 * looks it up for the request locale and writes prefix, text and postfix as one line. Subclasses
 * supply those pieces, and the prefix may differ for required attributes.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Locale;
import java.util.MissingResourceException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public abstract class BaseCTStringTagSupport extends TagSupport {

    private static final ContextLogger logger = LoggingManager.getContextLogger(BaseCTStringTagSupport.class);
    private String ctName;
    /**
     * Default page attribute name for the widget; setBeanName can point the tag at another one.
     */
    private static final String BEAN_NAME = "widget";
    private String beanName = BEAN_NAME;

    /**
     * Any write failure becomes a JspException that carries only the original message.
     */
    void doWrite(String s) throws JspException {
        try {
            javax.servlet.jsp.JspWriter out = pageContext.getOut();
            out.println(s);
        } catch (Exception ex) {
            throw new JspException(ex.getMessage());
        }
    }

    public int doStartTag() throws JspException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        Locale locale = request.getLocale();

        String localizedText = null;
        boolean addRequired = false;

        // The one-argument getAttribute looks in page scope only, so a widget stored in request or
        // session scope is not found.
        TransformingWidget widget = (TransformingWidget) pageContext.getAttribute(beanName);
        if (widget != null) {
            AttributeDefinitionData add = widget.getAttributeDefinitionData();
            String addName = null;
            if (add != null) {
                addName = add.getName();
                addRequired = add.getRequired();
            }

            if (addName != null) {
                // For example ctName "Article", definition name "title" and string type "label"
                // give "Article_title_label"; an unset ctName gives a key that starts with
                // "null_".
                String localizedStringKey = ctName + "_" + addName + "_" + getStringType();

                try {
                    localizedText = SysUtil.getMessage(locale, localizedStringKey);
                } catch (MissingResourceException mre) {
                    if (logger.isDebugEnabled()) {
                        logger.debug("unable to load localized resource based on key: " + localizedStringKey);
                    }
                }
            }
        }

        if (null != localizedText) {
            StringBuffer s = new StringBuffer();
            s.append(getPrefixString(addRequired));
            s.append(localizedText);
            s.append(getPostfixString());
            doWrite(s.toString());
            return SKIP_BODY;
        }
        return EVAL_BODY_INCLUDE;
    }

    public String getCtName() {
        return ctName;
    }

    public void setCtName(String ctName) {
        this.ctName = ctName;
    }

    public String getBeanName() {
        return beanName;
    }

    public void setBeanName(String beanName) {
        this.beanName = beanName;
    }

    // Child classes implement the text written before the localized string
    abstract String getPrefixString(boolean required);

    // Child classes implement the text written after the localized string
    abstract String getPostfixString();

    // Child classes supply the string type used as the last part of the resource key
    abstract String getStringType();
}
