package com.garderen.ext.templating.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

import java.util.StringTokenizer;

/** 
 * Sets the appropriate attributes to the LinkSpec
 * based on the RequestContext.
 * */
public class DefaultLinkSpecModifier implements LinkSpecModifier {
	
	/**
	 * Both space and comma separate names, so "a, b c" yields a, b and c.
	 */
	private static final String DELIM = " ,";

	/**
	 * Looks up the preserve parameters so that they get
	 * correctly added to the generated links.
	 */
	public void populate(LinkSpec link, RequestContext requestContext) throws ApplicationException {
		String preserveAttributes = SysUtil.getPreserveAttributes();
		if (preserveAttributes != null) {
			StringTokenizer tok = new StringTokenizer(preserveAttributes, DELIM);
			while (tok.hasMoreTokens()) {
				String attrName = tok.nextToken();
				// requestContext must be non-null whenever preserve attributes are configured.
				String value = requestContext.getParameter(attrName);
				// Empty or missing request values are skipped. An attribute already on the link
				// takes precedence over the request value.
				if (value != null && !value.equals("") &&
						(link.getAttributes() == null ||
						 !link.getAttributes().containsKey(attrName))) {
					link.setAttribute(attrName, value);
				}				
			}
		}
	}
}
