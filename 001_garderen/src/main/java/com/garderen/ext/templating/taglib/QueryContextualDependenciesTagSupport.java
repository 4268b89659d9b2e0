/*
 * Registers rendering dependencies for a saved query with the current request and writes nothing
 * to the page. The container sets the attributes and the page context first, and setPageContext
 * resolves the request context. doStartTag does its work only when a request context exists and
 * the HPD check passes. It then asks SavedQuery for dependency ids built from the rule set,
 * content type, channel and four flags, and adds each id to the request context. doEndTag resets
 * all seven attributes to null.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.query.SavedQuery;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Generates the query-contextual dependencies for a saved query and adds
 * them as part of the rendering dependencies of the current page.
 */
public class QueryContextualDependenciesTagSupport extends TagSupport {

    private static final ContextLogger logger = LoggingManager.getContextLogger(QueryContextualDependenciesTagSupport.class);
    
    private RequestContext requestContext = null;

    private String ruleSetName = null;
    private String contentTypeName = null;
    private String channelId = null;
    /**
     * The four uses flags arrive as strings and are parsed only in doStartTag.
     */
    private String usesName = null;
    private String usesExtensibleAttrs = null;
    private String usesPrimaryAttrs = null;
    private String usesSecondaryAttrs = null;
    
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Setter for whether the query uses 'name'
     */
    public void setUsesName(String usesName) {
        this.usesName = usesName;
    }

    public void setUsesExtensibleAttrs(String usesExtAttrs) {
        this.usesExtensibleAttrs = usesExtAttrs;
    }

    public void setUsesPrimaryAttrs(String usesPrimaryAttrs) {
        this.usesPrimaryAttrs = usesPrimaryAttrs;
    }

    public void setUsesSecondaryAttrs(String usesSecondaryAttrs) {
        this.usesSecondaryAttrs = usesSecondaryAttrs;
    }

    /**
     * @return the ruleSetName
     */
    public String getRuleSetName() {
        return ruleSetName;
    }

    /**
     * @param ruleSetName the ruleSetName to set
     */
    public void setRuleSetName(String ruleSetName) {
        this.ruleSetName = ruleSetName;
    }

    /**
     * @return the contentTypeName
     */
    public String getContentTypeName() {
        return contentTypeName;
    }

    /**
     * @param contentTypeName the contentTypeName to set
     */
    public void setContentTypeName(String contentTypeName) {
        this.contentTypeName = contentTypeName;
    }

    @Override
    public void setPageContext(PageContext pc) {
        pageContext = pc;
        // Resolved here, before doStartTag, and kept for the whole tag invocation.
        this.requestContext = PageUtil.getCurrentRequestContext(pc);
    }

    @Override
    public int doStartTag() {

        // A missing request context skips all work silently, and the method still returns
        // SKIP_BODY.
        if(requestContext!=null) {
            //if HPD not installed, there's nothing to do
            try {
                if(!SysUtil.isHPDInstalled(requestContext)) {
                    if(logger.isDebugEnabled()) {
                        logger.debug("HPD is not configured, so no dependencies were generated.");
                    }
                } else {
                    // Boolean.valueOf yields true only for "true" in any case, so "TRUE" gives
                    // true, while "yes", an empty string or an unset null attribute gives false.
                    boolean hasName = Boolean.valueOf(usesName);
                    boolean hasPrimaryAttrs = Boolean.valueOf(usesPrimaryAttrs);
                    boolean hasExtensibleAttrs = Boolean.valueOf(usesExtensibleAttrs);
                    boolean hasSecondaryAttrs = Boolean.valueOf(usesSecondaryAttrs);
                    // The list is raw, so each element is cast to String below, and an element of
                    // another type would throw ClassCastException.
                    ArrayList depList = SavedQuery.generateQueryContextualDependencies(this.ruleSetName, this.contentTypeName,this.channelId, hasName, hasPrimaryAttrs, hasExtensibleAttrs, hasSecondaryAttrs);
                    //add the dependencies to the current request.
                    Iterator it = depList.iterator();
                    while(it.hasNext()) {
                        String dependencyId = (String)it.next();
                        requestContext.addRenderingDependency( dependencyId );
                    }
                }
            } catch (ApplicationException ae) {
                // doStartTag here declares no checked exceptions, so the ApplicationException is
                // wrapped in an unchecked RuntimeException with it as the cause.
                throw new RuntimeException(ae);
            }
        }
        return SKIP_BODY;
    }

    @Override
    public int doEndTag() {
        this.resetTagAttributes ();
        return EVAL_PAGE;
    }

    /**
     * Null matches the field initializers, and the flags then parse back to false on the next use.
     */
    private void resetTagAttributes () {
        this.ruleSetName = null;
        this.contentTypeName = null;
        this.channelId = null;
        this.usesName = null;
        this.usesExtensibleAttrs = null;
        this.usesPrimaryAttrs = null;
        this.usesSecondaryAttrs = null;
    }
}
