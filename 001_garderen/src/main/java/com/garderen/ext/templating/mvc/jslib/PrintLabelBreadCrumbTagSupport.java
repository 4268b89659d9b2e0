/*
 * Instance wrapper that forwards the request context, object id, label ids and both separators to
 * the static commonlib method and returns its string.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.ext.templating.util.RequestContext;

public class PrintLabelBreadCrumbTagSupport {

	public String printLabelBreadCrumb(RequestContext rc, String managedObjectId, String labelIds, String labelNameSeparator, String breadCrumbSeparator) throws Exception {
		return com.garderen.ext.templating.commonlib.PrintLabelBreadCrumbTagSupport.printLabelBreadCrumb(rc, managedObjectId, labelIds, labelNameSeparator, breadCrumbSeparator);
	}

}
