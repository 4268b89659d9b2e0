/*
 * Supplies a new-object asset backed by a named type specification. The type name comes from the
 * spfOT request parameter when it is present and not "NULL" in any letter case. Otherwise it is
 * taken from the last servlet path segment between the "create" prefix and the extension,
 * URL-decoded as UTF-8. The name is wrapped in a PropertyPageAccessAsset; with no name,
 * createAsset returns null.
 */
package com.garderen.as.ui.serviceprovider.common.struts.action;

import com.garderen.as.ui.spf.IServiceProviderAsset;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import javax.servlet.http.HttpServletRequest;

public class NewSPATSBackedObjectAction extends NewObjectAction {
    /**
     * This attribute is set only when the name came from the spfOT parameter, not when it was
     * taken from the servlet path.
     */
    public static final String TYPE_SPEC_PARAMETER_NAME = "NSPSBOA_typeSpecName";

    private static final String NEW_ACTION_PREFIX = "create";
    private static ContextLogger logger = LoggingManager.getContextLogger(NewSPATSBackedObjectAction.class);

    @Override
    protected IServiceProviderAsset createAsset(HttpServletRequest request) throws SPFException {
        String typeSpec = getTypeSpecFromRequest(request);
        if (typeSpec == null) {
            return null;
        }
        IServiceProviderAsset asset = new PropertyPageAccessAsset(typeSpec);
        return asset;
    }

    private String getTypeSpecFromRequest(HttpServletRequest request) {

        // First check for the object type parameter. If it is present, there's no need to look at the URL
        String objectType = request.getParameter("spfOT");
        String decodedStr = null;
        // Both "null" and "NULL" count as absent and fall through to the servlet path.
        if (objectType != null && !objectType.equalsIgnoreCase("NULL")) {
            request.setAttribute(TYPE_SPEC_PARAMETER_NAME, objectType);
            return objectType;
        }

        // Otherwise pull the type spec name out of the servlet path, after the "create" prefix
        String servletPath = request.getServletPath();
        int lastSlash = servletPath.lastIndexOf("/");
        int lastDot = servletPath.lastIndexOf(".");
        // The prefix is skipped by length, not matched: for "/x/createMy%20Type.do", lastSlash is
        // 2, the substring starts 7 characters later and ends at the dot, giving "My%20Type",
        // which decodes to "My Type". A dot before the last slash, or no slash or dot at all,
        // yields null.
        if (lastSlash != -1 && lastDot != -1 && lastSlash <= lastDot) {
            String typeSpecRaw = servletPath.substring(lastSlash + 1 + NEW_ACTION_PREFIX.length(), lastDot);
            try {
                decodedStr = URLDecoder.decode(typeSpecRaw, "UTF-8");
            }
            catch (UnsupportedEncodingException e) {
                // On a decoding failure decodedStr stays null, so createAsset returns null.
                if (logger.isDebugEnabled()) {
                    logger.debug("Couldn't decode data" + e.getMessage());
                }
            }

            return decodedStr;
        }
        return null;
    }
}
