package com.garderen.ext.templating.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.link.LinkBuilder;
import com.garderen.ext.templating.link.LinkSpec;
import com.garderen.ext.templating.util.PageUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.log4j.Logger;

/**
 * Tag for building a URL.
 */
public class LinkTagSupport extends TagUtil {
	
	private static final Logger LOG = Logger.getLogger(LinkTagSupport.class);
	
	private String  oid = null;
	private String path;
	private String channelId;
	private String format;
	private String placementPath;
	private boolean trackLink = true;
	private String varName = null;
	
	private boolean defaultFileSourceOnly = true;
	private boolean defaultFileSourceOnlySet = false;

	protected int varScope = PageContext.PAGE_SCOPE;

	/**
	 * @return Returns the OID to the element for which the URL should be built.
	 */
	public String getOid() {
		return oid;
	}

	/**
	 * @param oid The element id to build the OID.
	 */
	public void setOid(String oid) {
		this.oid = oid;
	}

	/**
	 * @return Returns the path to the object for which to build a URL.
	 */
	public String getPath() {
		return path;
	}

	/**
	 * @param path The path (typically a path to a file) to use to build the URL.
	 * 
	 */
	public void setPath(String path) {
		this.path = path;
	}

	/**
	 * @return Returns the channelId of the channel with which the URL should be
	 *         created.
	 */
	public String getChannelId() {
		return channelId;
	}

	/**
	 * @param channelId The channel to associate to the new URL.
	 * 
	 */
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	/**
	 * @return Returns the format to use to build the URL.
	 */
	public String getFormat() {
		return format;
	}

	/**
	 * @param format The format to use to build the URL.
	 */
	public void setFormat(String format) {
		this.format = format;
	}


	/**
	 * @return Returns the placementPath to use to build the URL.
	 */
	public String getPlacementPath() {
		return placementPath;
	}

	/**
	 * @param placementPath The placementPath to use to build the URL.
	 */
	public void setPlacementPath(String placementPath) {
		this.placementPath = placementPath;
	}
	
	/**
	 * @return Returns the defaultFileSourceOnly to use to build the URL.
	 */
	public boolean isDefaultFileSourceOnly() {
		return defaultFileSourceOnly;
	}


	/**
	 * @param defaultFileSourceOnly The defaultFileSourceOnly to use to build the URL.
	 */
	public void setDefaultFileSourceOnly(boolean defaultFileSourceOnly) {
		this.defaultFileSourceOnly = defaultFileSourceOnly;
		// Records that the attribute was given, so the LinkSpec default is replaced only when the
		// page sets it, even when it is set to true.
		this.defaultFileSourceOnlySet = true;
	}
	

	/**
	 * @return Returns the flag to specify link tracking.
	 */
	public boolean isTrackLink() {
		return trackLink;
	}

	/**
	 * @param trackLink Tracking flag as a boolean value.
	 */
	public void setTrackLink(boolean trackLink) {
		this.trackLink = trackLink;
	}

	
	public String getVar() {
		return this.varName;
	}

	/**
	 * Null and empty names are rejected. Without a var, the link is written straight to the
	 * output.
	 */
	public void setVar(String name) throws JspException {
		if (name == null || "".equals(name))
			throw new JspException("The value specified for the var attribute is invalid");
		this.varName = name;
	}

	/**
	 * Scope names are matched case-insensitively, and any other value throws. A null scope throws
	 * NullPointerException.
	 */
	public void setScope(String scope) throws JspException {
		if (scope.equalsIgnoreCase("page"))
			this.varScope = PageContext.PAGE_SCOPE;
		else if (scope.equalsIgnoreCase("request"))
			this.varScope = PageContext.REQUEST_SCOPE;
		else if (scope.equalsIgnoreCase("session"))
			this.varScope = PageContext.SESSION_SCOPE;
		else if (scope.equalsIgnoreCase("application"))
			this.varScope = PageContext.APPLICATION_SCOPE;
		else
			throw new JspException("Invalid scope: " + scope);
	}
	
	@Override
	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
		this.requestContext = PageUtil.getCurrentRequestContext(pageContext);
	}
	
	
	/**
	 * prepares request context and builds the link.
	 */
	@Override
	public int doStartTag() throws JspException {
		// The tag's page context is in effect while the link is built, and the previous one is put
		// back afterwards.
		PageContext pc = requestContext.setPageContext(pageContext);
		try {
			// A non-empty oid or a placementPath is required. An empty oid is still passed to the
			// LinkSpec when placementPath is set.
			if ((oid == null || StringUtil.isEmpty(oid)) && placementPath == null) {
				String errorMsg = requestContext.getMessage("211");
				if (LOG.isDebugEnabled()) {
					LOG.debug("LinkTagSupport.doStartTag():" + errorMsg);
				}
				throw new JspException(errorMsg);
			}
			
			LinkSpec linkSpec = new LinkSpec();
			
			/*
			 * By doing this set operations only being when values
			 * are set, the default values act appropriately.
			 */			
			if (oid != null) {
				linkSpec.setOid(oid);
			}
			if (path != null) {
				linkSpec.setPath(path);
			}
			if (format != null) {
				linkSpec.setFormat(format);
			}
			if (channelId != null) {
				linkSpec.setChannelId(channelId);
			}
			if (placementPath != null) {
				linkSpec.setPlacementPath(placementPath);
			}
			if (defaultFileSourceOnlySet) {
				linkSpec.setDefaultFileSourceOnly(defaultFileSourceOnly);
			}
			String link = LinkBuilder.buildLink(linkSpec, requestContext, trackLink, false);	
			
			if (varName==null) {
				printString(link);
			} else {
				pageContext.setAttribute(varName, link, varScope);
			}
		} catch (ApplicationException ae) {
			throw new JspException(requestContext.getMessage("21"), ae);
		} finally {
			requestContext.setPageContext(pc);
		}
		return SKIP_BODY;
	}
	
}
