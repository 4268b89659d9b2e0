/*
 * Instance wrapper that forwards the request context to the static commonlib page-include method
 * and returns its list of strings.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.ext.templating.util.RequestContext;

import java.util.List;

public class OptimizationPageIncludeTagSupport {

	public List<String> includeOptimizationPageInclude(RequestContext rc) throws Exception{
		return com.garderen.ext.templating.commonlib.OptimizationPageIncludeTagSupport.includeOptimizationPageInclude(rc);		
	}
}
