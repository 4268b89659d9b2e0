/*
 * Removes a template, identified by the source object id, after checking the user's capabilities
 * against the template's ACL. execute adds the template's object type display name and its name as
 * message arguments, in that order. It then asks getRequiredCapabilities(template) and calls
 * checkAuthorization before template.remove(). Subclasses such as CAForceRemoveTemplate change
 * only that capability lookup.
 */
package com.garderen.as.client.common.be.siteremover;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteAction;
import com.garderen.as.client.common.be.ConcreteRemoveAction;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.authz.client.Capability;
import com.garderen.ext.templating.client.javabean.Template;
import com.garderen.util.MsgObject;

import java.util.Map;

public class CARemoveTemplate extends ConcreteRemoveAction {

	public CARemoveTemplate(String templateId) {
		super(templateId);
	}

	public void defineParamTypes() {
	}

	protected boolean execute(String user, Map<String, Object> outputParams)
		throws ApplicationException, ValidationException,
		AuthorizationException {
		boolean ret = false;
		String templateId = getSourceObjectId();
		Template template = Template.findById(templateId);
		if (template != null) {
			addToMsgArgs(
				template.getObjectType().getData().getDisplayName());
			addToMsgArgs(template.getName());
			try {
				Capability[] caps = getRequiredCapabilities(template);
				// A null or empty capability array skips the authorization check entirely, and the
				// removal still runs.
				if (caps != null && caps.length > 0) {
					checkAuthorization(
						user,
						ContentManagementOps.getAcl(
							template.getContentManagementId()),
						caps,
							template.getName());
				}
					template.remove();
				ret = true;
				
			} catch (ValidationException e) {
			}
		}
		return ret;
	}

	public MsgObject getMsgObject() {
		return BEMsg.getMsgObject("2");
	}

	/**
	 * By default the action requires one capability, the content item DELETE capability derived
	 * from this template.
	 */
	protected Capability[] getRequiredCapabilities(Template template) throws ApplicationException {
		return new Capability[] { ConcreteAction
				.getContentItemCapability(
				template,
				"DELETE")};
	}

	public MsgObject getDisplayName() {
		return BEMsg.getMsgObject("28");
	}

}
