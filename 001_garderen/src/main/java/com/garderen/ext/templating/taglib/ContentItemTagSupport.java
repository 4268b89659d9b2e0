package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

/**
 * The ContentItemTagSupport serves as the base tag class for content retrieving
 * implementation
 *
 *
 */
public class ContentItemTagSupport extends InitComponentTagSupport {
    // Constants specific to this tag
    /**
     * Name of the tag attribute for result
     */
    public static final String RESULT = "result";

    /**
     * Passed unchanged to the content lookup. It is not reset in doEndTag, so it keeps its value
     * when the handler is reused.
     */
    private String error = null;
    private static final ContextLogger logger = LoggingManager.getContextLogger(ContentItemTagSupport.class);
    private String result = "result";

    /**
     * @param resultName the resultName to set
     * @throws JspException if resultName is null or empty string
     */
    public void setResult(String resultName) throws JspException {
        if ((resultName != null) && !("".equals(resultName))) {
            this.result = resultName;
        } else {
            throw new JspException("The value specified for the result attribute is invalid");
        }
    }

    /**
     * @return the error
     */
    public String getError() {
        return error;
    }

    /**
     * @param error the error to set
     */
    public void setError(String error) {
        this.error = error;
    }

    /**
     * Obtains the referenced content item and stores the returned scope variables
     * in the configured scope; variables with a null value are removed.
     *
     * @return SKIP_BODY
     * @throws JspException if the content item cannot be obtained
     */
    @Override
    public int doStartTag() throws JspException {
        try {
            // The returned map decides which scope variables are written. Each key becomes an
            // attribute name in varScope.
            Map<String, Object> scopeVariables = com.garderen.ext.templating.commonlib.ContentItemTagSupport.contentItem(requestContext, varName, params, xml, result, error);
            // Writes go through the request context's page context rather than the inherited
            // pageContext field.
            PageContext pageContext = requestContext.getPageContext();
            for (Map.Entry<String, Object> entry: scopeVariables.entrySet()) {
                // A null value removes the variable from varScope, so a value left from an earlier
                // tag does not survive.
                if (entry.getValue() == null) {
                    pageContext.removeAttribute(entry.getKey(), this.varScope);
                } else {
                    pageContext.setAttribute(entry.getKey(), entry.getValue(), this.varScope);
                }
            }
            return SKIP_BODY;
        } catch (Throwable e) {
            // The cause is logged here only. The thrown JspException carries just the localized
            // message for key "826".
            logger.error("Error occured while obtaining the referenced content item", e);
            throw new JspException(SysUtil.getMessage(requestContext.getLocale(), "826"));
        }
    }

    /**
     * The doEndTag
     *
     * This method resets the result attribute to its default value.
     *
     * @return int value indicating whether the remainder of this page should be evaluated or not: EVAL_PAGE
     */
    @Override
    public int doEndTag() throws JspException {
        resetTagAttributes();
        return EVAL_PAGE;
    }

    private void resetTagAttributes() {
        // Only result returns to its default; error and the inherited attributes keep their
        // values.
        result = "result";
    }
}
