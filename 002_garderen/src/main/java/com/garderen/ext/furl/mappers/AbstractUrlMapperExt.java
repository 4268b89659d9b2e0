package com.garderen.ext.furl.mappers;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.furl.javabean.UrlMapping;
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
 * Abstract class that can be used for extending IURLMapper implementations.
 * This class implements the method specified in the IURLMapperExt API.
 * 
 * The main method that a developer must override are generateLink and
 * resolveRequest.
 */
public abstract class AbstractUrlMapperExt implements IURLMapperExt {
	private static ContextLogger logger = LoggingManager
			.getContextLogger(AbstractUrlMapperExt.class);
	/**
	 * The name of the mapper.
	 */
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
	 * Returns the mapping for the given url. By default, returns null.
	 * 
	 * @param url
	 *            The url represented as the absolute path of the page pointed to.
	 * @return the mapping, or null.
	 * 
	 */
	public UrlMapping getMapping(String url) {
		// Returning null means this mapper has no mapping for the URL. Subclasses override this to
		// resolve one.
		return null;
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
        // Gives the same result as AbstractUrlMapper.printDefaultLink. The stem comes first, then
        // the four vgnext parameters in fixed order, then the rest in Hashtable order. Only values
        // are encoded.
        String stem = LinkBuilder.getLinkStem(linkSpec, requestContext, generateFull);
        StringBuffer fullURL = new StringBuffer(stem);

        Hashtable requestParams = LinkBuilder.getLinkAttributes(linkSpec);

        // The '&' or '?' choice depends on this flag. A '?' at index 0 of the stem does not count
        // as an existing query, so the first parameter then still gets '?'.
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
