/*
 * Tag handler that buffers its body and, at the end tag, passes the body text, feature name,
 * includeResources flag and resourceNames to the commonlib pageFeature builder, then prints the
 * markup it returns. doStartTag must return EVAL_BODY_BUFFERED so that the body is captured for
 * doEndTag.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.common.util.StringUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class PageFeatureTagSupport extends BodyTagUtil {
    private String featureName;

    /**
     * Defaults to false when the tag does not set the attribute.
     */
    private Boolean includeResources = false;

    private String resourceNames;

    public String getFeatureName() {
        return featureName;
    }

    public void setFeatureName(String featureName) {
        this.featureName = featureName;
    }

    public Boolean getIncludeResources() {
        return includeResources;
    }

    public void setIncludeResources(Boolean includeResources) {
        this.includeResources = includeResources;
    }

    public String getResourceNames() {
        return resourceNames;
    }

    public void setResourceNames(String resourceNamesString) {
        this.resourceNames = resourceNamesString;
    }

    /**
     * Begins the page feature tag.
     * 
     * @return Buffer the tag body
     */
    @Override
    public int doStartTag() throws JspException {
        return EVAL_BODY_BUFFERED;
    }

    /**
     * Ends the tag and writes the page feature markup built from the body.
     * 
     * @return Continue evaluating the page
     */
    @Override
    public int doEndTag() throws JspException {
        try {
            // An empty or absent body ends the tag here, so the builder is never called and
            // nothing is written.
            if (StringUtil.isEmpty(bodyContent)) {
                return EVAL_PAGE;
            }
            String content = bodyContent.getString();
            String pageFeatureTag = com.garderen.ext.templating.commonlib.PageFeatureTagSupport
                    .pageFeature(requestContext,
                            content, featureName, includeResources,
                            resourceNames);

            JspWriter out = pageContext.getOut();
            out.print(pageFeatureTag);

            return EVAL_PAGE;
        } catch (Exception ex) {
            // Any failure from the builder or the writer is wrapped with the original exception
            // kept as the cause.
            throw new JspException(ex);
        }
    }
}
