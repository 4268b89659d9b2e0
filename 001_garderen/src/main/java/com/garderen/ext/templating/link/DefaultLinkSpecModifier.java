/*
 * Copies request parameters whose names are listed by SysUtil.getPreserveAttributes onto the link,
 * so they carry over into the generated URL.
 */
package com.garderen.ext.templating.link;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

import java.util.StringTokenizer;

/**
 * This component is used by {@link LinkBuilder} to modify {@link LinkSpec}
 * before passing it to {@link ILinkStemBuilder} and {@link LinkPrinter} 
 */
public class DefaultLinkSpecModifier implements LinkSpecModifier {

	/**
	 * Names are split on spaces and commas, so "lang, region" yields lang and region.
	 */
	private static final String DELIM = " ,";
	
	public DefaultLinkSpecModifier() 
	{
	}

	public void populate(LinkSpec link, RequestContext requestContext) throws ApplicationException 
	{
		String preserveAttributes = SysUtil.getPreserveAttributes();
		if ( preserveAttributes != null ) 
		{
			StringTokenizer tok = new StringTokenizer( preserveAttributes, DELIM);
		
			while ( tok.hasMoreTokens() ) 
			{
				String attrName = tok.nextToken();
				String value = requestContext.getParameter(attrName);

				// Empty or absent request values are skipped, and an attribute already on the link
				// wins. A null attribute map counts as having no attributes.
				if ( value != null && ! value.equals("") &&
					 ( link.getAttributesMap() == null || 
					 ! link.getAttributesMap().containsKey(attrName)) ) 
				{
					link.setAttribute(attrName, value);	 
				}
			}
		}

	}

}
