/*
 * Registers the dependency IDs of a saved query with the current request, so that the rendered
 * page is tied to the content the query reads. It acts only when a request context was found and
 * SysUtil reports HPD as installed. SavedQuery builds the ID list from the rule set, content type,
 * channel and four uses* flags, and each ID is added as a rendering dependency. The container must
 * call setPageContext before doStartTag, since that call resolves the request context. With no
 * context, the tag writes nothing and registers nothing.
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

public class QueryContextualDependenciesTagSupport extends TagSupport {
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(QueryContextualDependenciesTagSupport.class);
	/**
	 * Stays null when PageUtil finds no request context for the page, and then doStartTag skips
	 * all work.
	 */
	private RequestContext requestContext = null;
	private String ruleSetName = null;
	private String contentTypeName = null;
	private String channelId = null;
	private String usesName = null;
	private String usesExtensibleAttrs = null;
	private String usesPrimaryAttrs = null;
	private String usesSecondaryAttrs = null;

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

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

	public String getRuleSetName() {
		return (ruleSetName);
	}

	public void setRuleSetName(String ruleSetName) {
		this.ruleSetName = ruleSetName;
	}

	public String getContentTypeName() {
		return (contentTypeName);
	}

	public void setContentTypeName(String contentTypeName) {
		this.contentTypeName = contentTypeName;
	}

	public void setPageContext(PageContext pc) {
		this.pageContext = pc;
		requestContext = PageUtil.getCurrentRequestContext(pc);
	}

	public int doStartTag() {
		if (requestContext != null) {
			try {
				if (SysUtil.isHPDInstalled(requestContext)) {
					// The Boolean(String) constructor gives true only for "true" in any letter
					// case; null or any other text gives false, so an unset attribute means the
					// query does not use that part.
					boolean hasName = (new Boolean(usesName)).booleanValue();
					boolean hasPrimaryAttrs = (new Boolean(usesPrimaryAttrs))
							.booleanValue();
					boolean hasExtensibleAttrs = (new Boolean(
							usesExtensibleAttrs)).booleanValue();
					boolean hasSecondaryAttrs = (new Boolean(
							usesSecondaryAttrs)).booleanValue();

					// Every element must be a String, because each is cast in the loop below.
					ArrayList depList = SavedQuery
							.generateQueryContextualDependencies(ruleSetName,
									contentTypeName, channelId, hasName,
									hasPrimaryAttrs, hasExtensibleAttrs,
									hasSecondaryAttrs);
					Iterator it = depList.iterator();
					while (it.hasNext()) {
						String dependencyId = (String) it.next();
						requestContext.addRenderingDependency(dependencyId);
					}
				} else {
					// The debug guard skips building the log call when debug output is off.
					if (logger.isDebugEnabled()) {
						logger
								.debug("HPD is not configured, so no dependencies were generated.");
					}
				}
			} catch (ApplicationException ae) {
				// doStartTag here declares no checked exception, so the ApplicationException is
				// wrapped in an unchecked RuntimeException to propagate.
				throw new RuntimeException(ae);
			}

		}
		// The tag has no body output; it only records dependencies.
		return SKIP_BODY;
	}
}
