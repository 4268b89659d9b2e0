package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class PageLocalizeReferencesTagSupport extends TagUtil {

    /*
     * A reference to a context logger object
     */
    private static final ContextLogger logger = LoggingManager
	    .getContextLogger(PageLocalizeReferencesTagSupport.class);

    /**
     * Called when the tag is initiated. Localizes the references of the
     * current request.
     * 
     * @return <b>SKIP_BODY</b>
     */
    @Override
    public int doStartTag() {

	// The debug message is looked up only when debug logging is on.
	if (logger.isDebugEnabled()) {
	    logger.debug(SysUtil.getMessage(requestContext.getLocale(), "845"));
	}

	// The tag has no attributes. All work uses the current request context, and any body is
	// skipped.
	com.garderen.ext.templating.commonlib.PageLocalizeReferencesTagSupport
		.localizeReferences(requestContext);

	return SKIP_BODY;
    }
}
