/*
 * Template removal that replaces CARemoveTemplate's per-template DELETE capability with the
 * inherited no-argument getRequiredCapabilities result. If that result is null or empty,
 * CARemoveTemplate.execute removes the template without any authorization check.
 */
package com.garderen.as.client.common.be.siteremover;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.authz.client.Capability;
import com.garderen.ext.templating.client.javabean.Template;

public class CAForceRemoveTemplate extends CARemoveTemplate {

	public CAForceRemoveTemplate(String templateId) {
		super(templateId);
	}
	
	/**
	 * @see com.garderen.as.client.common.be.siteremover.CARemoveTemplate#getRequiredCapabilities(com.garderen.ext.templating.client.javabean.Template)
	 */
	@Override
	protected Capability[] getRequiredCapabilities(Template template)
		throws ApplicationException {
		// The template argument is unused here.
		return getRequiredCapabilities();
	}

}
