package com.garderen.ext.templating.link;

import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

public class StaticFileLinkPrinterUtil {

    private static final ContextLogger logger = LoggingManager
            .getContextLogger(StaticFileLinkPrinterUtil.class);
    private static final String STATIC_FILE_SUFFIX = "STFL";
    private static final String STATIC_FILE_URL_PATH_PREFIX = "static_file";
    private static final String SLASH = "/";

    /**
     * Checks whether a link points to a static file. A link without OID is
     * taken as a static file when its PlacementPath property is set; otherwise
     * the OID has to end with the static file suffix.
     * 
     * @param linkSpec the <code>LinkSpec</code> object
     * @return <code>true</code> if link is a static file
     */
    public static boolean isStaticFileLink(LinkSpec linkSpec) {
        // When an OID is present it decides alone and PlacementPath is not consulted; the link is
        // static only if the OID ends with "STFL".
        if (linkSpec.getOid() == null) {
            return (linkSpec.getPlacementPath() != null);
        }
        return linkSpec.getOid().endsWith(STATIC_FILE_SUFFIX);
    }

    /**
     * Returns link relative to application context root.
     * 
     * @return link relative to application context root
     */
    public static String buildStaticFileLink(String placementPath,
            RequestContext requestContext) {

        String urlContext = null;

        // The configured "static_file" URL path prefix takes precedence. The request's context
        // path is only a fallback, used both when no prefix is configured and when the lookup
        // throws.
        try {
            urlContext = ConfigUtil
                    .getURLPathPrefix(STATIC_FILE_URL_PATH_PREFIX);

            if (urlContext == null && requestContext != null) {
                urlContext = requestContext.getRequest().getContextPath();
            }
        } catch (Exception exception) {
            if (urlContext == null && requestContext != null) {
                urlContext = requestContext.getRequest().getContextPath();
            }
        }

        // When there is neither a prefix nor a request context, the error is logged rather than
        // thrown, and the method still returns.
        if (urlContext == null) {
            MsgObject msg = CustomerMsg.getMsgObject(
                    "com.garderen.ext.templating.TemplatingJavaMsgs", "714");
            logger.error(msg.localize(), new Exception(msg.localize()));
            urlContext = "";
        } else if (urlContext.endsWith(SLASH)) {
            urlContext = urlContext.substring(0, urlContext.length()
                    - SLASH.length());
        }

        if (logger.isDebugEnabled()) {
            logger
                    .debug("StaticFileLinkPrinterUtil.buildStaticFileLink: URL Context used for the static file is: "
                            + urlContext);
        }

        String link = urlContext + placementPath;

        if (logger.isDebugEnabled()) {
            logger
                    .debug("StaticFileLinkPrinterUtil.buildStaticFileLink: Link is: "
                            + link);
        }

        return link;
    }

}
