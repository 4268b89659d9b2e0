/*
 * Instance wrapper whose includeOptimizationGlobalScript delegates to the commonlib method
 * includeOptimizationGlobalInclude and returns its list.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.ext.templating.util.RequestContext;

import java.util.List;

public class OptimizationGlobalIncludeTagSupport {

	public List<String> includeOptimizationGlobalScript(RequestContext rc) throws Exception{
		return com.garderen.ext.templating.commonlib.OptimizationGlobalIncludeTagSupport.includeOptimizationGlobalInclude(rc);		
	}
}
