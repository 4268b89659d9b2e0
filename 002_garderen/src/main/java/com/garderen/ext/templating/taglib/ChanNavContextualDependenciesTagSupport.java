/*
 * JSP tag whose start method registers channel navigation dependencies with the current request
 * context. setPageContext captures that context, and doStartTag consults SysUtil.isHPDInstalled
 * before asking ChannelNavComponent.generateDependencies for the style and channel id. The tag
 * never evaluates its body.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.client.javabean.ChannelNavComponent;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Iterator;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/* An empty tag which will generate the necessary dependencies based upon
 * the provided style and channel id when HPD is installed. These dependencies
 * are added as rendering dependencies of the current RequestContext.
 */
public class ChanNavContextualDependenciesTagSupport extends TagSupport {

    private static final ContextLogger logger = LoggingManager.getContextLogger(ChanNavContextualDependenciesTagSupport.class);
    
    private RequestContext requestContext = null;
    private String channelId = null;
    private String style = null;

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * The request context is resolved here, once per page, so doStartTag can rely on it being
     * fixed for that page.
     */
    public void setPageContext(PageContext pc) {
        this.pageContext = pc;
        this.requestContext = PageUtil.getCurrentRequestContext(pc);
    }

    public int doStartTag() {
        // With no request context for the page, the tag does nothing.
        if (requestContext != null) {
            try {
                if (SysUtil.isHPDInstalled(requestContext)) {
                    ArrayList depList = ChannelNavComponent.generateDependencies(style, channelId);
                    Iterator it = depList.iterator();
                    while (it.hasNext()) {
                        // The list is raw, so each element is cast; an element that is not a
                        // String throws ClassCastException.
                        String dependencyId = (String)it.next();
                        requestContext.addRenderingDependency(dependencyId);
                    }
                }
                else {
                    if (logger.isDebugEnabled()) {
                        logger.debug("HPD is not configured, so no dependencies were generated.");
                    }
                }
            }
            catch(ApplicationException ae) {
                // doStartTag declares no checked exceptions, so an ApplicationException from the
                // HPD check or dependency generation is rethrown unchecked.
                throw new RuntimeException(ae);
            }
        }
        return SKIP_BODY;
    }
    
}
