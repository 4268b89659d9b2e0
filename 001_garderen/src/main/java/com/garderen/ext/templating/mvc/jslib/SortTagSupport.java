/*
 * Instance wrapper that forwards the request context, raw item list, property names and order to
 * the static commonlib sort and returns its list.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

import java.util.List;

public class SortTagSupport {

	public List sort(RequestContext rc, List items, String properties, String order) throws ApplicationException {
		return com.garderen.ext.templating.commonlib.SortTagSupport.sort(rc, items, properties, order);
	}

}
