/*
 * Instance wrapper that passes all three arguments unchanged to the static commonlib method of the
 * same name and returns its string.
 */
package com.garderen.ext.templating.mvc.jslib;

public class AdaptiveMediaResponsiveImageTagSupport {

	public String getResponsiveImageTag(String deliveryURL, String widthParamName, String dprValue) {
		return com.garderen.ext.templating.commonlib.AdaptiveMediaResponsiveImageTagSupport.getResponsiveImageTag(deliveryURL, widthParamName, dprValue);
	}

}
