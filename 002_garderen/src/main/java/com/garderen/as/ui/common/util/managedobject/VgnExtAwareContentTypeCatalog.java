package com.garderen.as.ui.common.util.managedobject;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;

/**
 * Content type catalog in which the system non-templating content types are
 * those of the base catalog plus the (VgnExt* && !VgnExtTemplating*) content types.
 */

public class VgnExtAwareContentTypeCatalog extends ContentTypeCatalog
{
	public VgnExtAwareContentTypeCatalog()
	{
		super();
	}

	/**
	 * VgnExt* && !VgnExtTemplating* content types are considered
	 * Non Templating Content Types.
	 * @param ct the content type we are interested in
	 * @return is the content type a non-templating one
	 * @see ContentTypeCatalog#isSystemNonTemplatingContentType(ContentType)
	 */
	public boolean isSystemNonTemplatingContentType( ContentType ct )  throws ApplicationException
	{
		String logicalPath = ct.getLogicalPath();
		// This widens the base rule and never narrows it. For example, "/VgnExtFoo" counts and
		// "/VgnExtTemplatingFoo" does not. A null logical path falls back to the base result
		// alone.
		return
			super.isSystemNonTemplatingContentType( ct ) || ( logicalPath!=null && logicalPath.startsWith( "/VgnExt" ) && ! logicalPath.startsWith("/VgnExtTemplating") );
	}
}
