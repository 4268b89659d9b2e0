/*
 * Runs after a URL is resolved and, when dynamic dependency management is on, records what the
 * response depends on for HPD registration. It copies the response dependencies and a
 * vary-by-header list into an HPDRegistrationInfo and stores that on the request under a fixed
 * attribute name. The response is returned unchanged in both branches.
 */
package com.garderen.ext.furl.interceptor;

import com.garderen.ext.furl.context.URLContext;
import com.garderen.ext.furl.response.URLResponse;
import com.garderen.ext.templating.hpd.HPDRegistrationInfo;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

public class HPDURLResponseInterceptor implements URLResponseInterceptor {

	private static final ContextLogger logger = LoggingManager.getContextLogger(HPDURLResponseInterceptor.class);

	public URLResponse intercept(URLContext urlContext, URLResponse urlResponse, HttpServletRequest request) {
		if(logger.isDebugEnabled()){
			logger.debug("Start of intercept() ");
		}
		
		// If dynamic dependency management is enabled, copy the response dependencies and the
		// header-based variation info into an HPD registration info stored as a request attribute.
		if(SysUtil.isDynamicDepMgmt()){
						
			HPDRegistrationInfo registrationInfo = new HPDRegistrationInfo();
			registrationInfo.setDependencies(urlResponse.getDependencies());
			Map<HPDRegistrationInfo.variationType, List<String> > variationInfo = new HashMap<HPDRegistrationInfo.variationType, List<String> >();
			// One header name is added for each context part resolved from a request header; a
			// format and locale from headers with a site from elsewhere gives two entries. The
			// list can also be empty.
			List<String> varyByHeaderAttributes = new ArrayList<String>();
			if (urlContext.isFormatNameResolvedByHeader()) {
				varyByHeaderAttributes.add("x-vgn-wem-format");
			}
			if (urlContext.isLocaleNameResolvedByHeader()) {
				varyByHeaderAttributes.add("x-vgn-wem-locale");
			} 
			if(urlContext.isSiteNameResolvedByHeader()){
				varyByHeaderAttributes.add("x-vgn-wem-site");
			}
			variationInfo.put(HPDRegistrationInfo.variationType.varyByHeader, varyByHeaderAttributes);
			registrationInfo.setVariationInfo(variationInfo);
			// Later code on the same request reads the info under this key, and setting it again
			// replaces any earlier value.
			request.setAttribute("com.garderen.ext.furl.hpd.info", registrationInfo);
		}
		else {
			if(logger.isDebugEnabled()){
				logger.debug("HPD is not configured, nothing to be added to response ");
			}
		}
		
		if(logger.isDebugEnabled()){
			logger.debug("Existing from intercept() ");
		}
		return urlResponse;
	}

}
