package com.garderen.ext.furl.mappers;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * Gives mappers a name and an accept that is always true. Subclasses still supply generateLink.
 */
public abstract class AbstractUrlMapper implements IURLMapper {
    private static ContextLogger logger = LoggingManager.getContextLogger(AbstractUrlMapper.class);
    protected String name;

    /**
     * Set the name of this mapper.
     * 
     * @param name
     *            Name of the mapper.
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the IURLMapper name.
     * 
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * Should this mapper handle this request? Return true unless overriden.
     * 
     * @param request
     *            The current request.
     * @return true if the mapper should handle this request.
     */
    public boolean accept(HttpServletRequest request) {
        return true;
    }

    /**
     * Helper method to generate a query based link to an object.
     * 
     * @param linkSpec
     *            LinkSpec of the link.
     * @param requestContext
     *            RequestContext.
     * @param generateFull
     *            full-qualified url.
     * 
     * @return String (full url without friendly URL mapped)
     * @throws ApplicationException
     */
    protected static String printDefaultLink(LinkSpec linkSpec, RequestContext requestContext, boolean generateFull)
            throws ApplicationException {
        // Builds a plain query link: the stem, then vgnextoid, vgnextpath, vgnextchannel and
        // vgnextfmt in that fixed order, then the other attributes in Hashtable order, which is
        // not defined. Values are encoded with SysUtil.encodeData, but names are not.
        String stem = LinkBuilder.getLinkStem(linkSpec, requestContext, generateFull);
        StringBuffer fullURL = new StringBuffer(stem);

        Hashtable requestParams = LinkBuilder.getLinkAttributes(linkSpec);

        // A stem that already has a query after position 0 makes the first parameter start with
        // '&'. For example, "/p?a=1" becomes "/p?a=1&vgnextoid=...".
        boolean sawRequestParameter = stem.indexOf("?") > 0;
        String value;

        // Append the vgnextoid first
        if (requestParams.containsKey("vgnextoid")) {
            value = (String) requestParams.get("vgnextoid");
            fullURL.append(sawRequestParameter ? "&" : "?");
            fullURL.append("vgnextoid");
            fullURL.append("=");
            fullURL.append(SysUtil.encodeData(value, logger));
            sawRequestParameter = true;
        }

        if (requestParams.containsKey("vgnextpath")) {
            value = (String) requestParams.get("vgnextpath");
            fullURL.append(sawRequestParameter ? "&" : "?");
            fullURL.append("vgnextpath");
            fullURL.append("=");
            fullURL.append(SysUtil.encodeData(value, logger));
            sawRequestParameter = true;
        }

        if (requestParams.containsKey("vgnextchannel")) {
            value = (String) requestParams.get("vgnextchannel");
            fullURL.append(sawRequestParameter ? "&" : "?");
            fullURL.append("vgnextchannel");
            fullURL.append("=");
            fullURL.append(SysUtil.encodeData(value, logger));
            sawRequestParameter = true;
        }

        if (requestParams.containsKey("vgnextfmt")) {
            value = (String) requestParams.get("vgnextfmt");
            fullURL.append(sawRequestParameter ? "&" : "?");
            fullURL.append("vgnextfmt");
            fullURL.append("=");
            fullURL.append(SysUtil.encodeData(value, logger));
            sawRequestParameter = true;
        }

        // Loop through additional parameters.
        Enumeration keys = requestParams.keys();
        while (keys.hasMoreElements()) {
            String attrName = (String) keys.nextElement();

            // Check the parameter name. For special parameters, it is handled above
            if (!LinkBuilder.isSpecialParameter(attrName)) {
                value = (String) requestParams.get(attrName);
                fullURL.append(sawRequestParameter ? "&" : "?");
                fullURL.append(attrName);
                fullURL.append("=");
                fullURL.append(SysUtil.encodeData(value, logger));
                sawRequestParameter = true;
            }

        }

        return fullURL.toString();
    }
}
