/*
 * Widens the base catalog's system non-templating test: a content type also counts when its
 * logical path starts with "/VgnExt" but not with "/VgnExtTemplating".
 */
package com.garderen.as.ui.common.util.managedobject;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.common.util.ContentTypeCatalog;

public class VgnExtAwareContentTypeCatalog extends ContentTypeCatalog {

	@Override
	public boolean isSystemNonTemplatingContentType(ContentType ct) throws ApplicationException {
		String logicalPath = ct.getLogicalPath();
		// For example "/VgnExtFoo" qualifies, while "/VgnExtTemplating/x" or a null path leaves
		// only the base result.
		return super.isSystemNonTemplatingContentType(ct)
				|| (logicalPath != null && logicalPath.startsWith("/VgnExt") && !logicalPath
						.startsWith("/VgnExtTemplating"));
	}

}
