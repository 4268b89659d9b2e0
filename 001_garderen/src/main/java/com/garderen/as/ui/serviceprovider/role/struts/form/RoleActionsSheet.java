/*
 * Edits the HTML text of a role's actions within the role property pages. doInit copies the text
 * from the page's RoleState bean into actionsHTML, the form setter takes the submitted value, and
 * doPopulate copies it back onto the bean. doLoad reads editor settings from configuration and,
 * when an editor context is set, registers a submit handler.
 */
package com.garderen.as.ui.serviceprovider.role.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.config.component.VMCComponent;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.types.EventHandlerType;
import com.garderen.as.ui.serviceprovider.role.struts.logic.RoleBean;
import com.garderen.config.client.common.ConfigException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class RoleActionsSheet extends RoleSheetBase
{
	private String actionsHTML = null;
	private String webEditorContext = null;
	private String webEditorConfig = null;
	/**
	 * Hex form of the creation time in milliseconds, e.g. 1000000 gives "f4240"; it stays fixed
	 * for the life of this sheet.
	 */
	private String uniqueId = Long.toHexString(System.currentTimeMillis());

	public String getActionsHTML()
	{
	  return actionsHTML;
	}

	public String getWebEditorContext() {
		return this.webEditorContext;
	}

	public String getWebEditorConfig() {
		return this.webEditorConfig;
	}

	public String getUniqueId() {
		return this.uniqueId;
	}

	public void setActionsHTML(String actionsHTML)
	{
		this.actionsHTML = actionsHTML;
	}

	public void setWebEditorContext(String webEditorContext) {
		this.webEditorContext = webEditorContext;
	}

	public void setWebEditorConfig(String webEditorConfig) {
		this.webEditorConfig = webEditorConfig;
	}


	public void doLoad(ActionMapping actionMapping, PropertyPage page, HttpServletRequest request, ActionErrors errors) throws ApplicationException, AuthorizationException, ValidationException { super.doLoad(actionMapping, page, request, errors);
		// A ConfigException from any call in this block is ignored: fields already assigned stay
		// set, and the handler is skipped if not yet reached.
		try {
			VMCComponent vmc = ConfigUtil.getVMCComponent();
			this.webEditorContext = vmc.getEditLiveJavaContext();
			this.webEditorConfig = vmc.getEditLiveJavaConfigLocation();

			// A null or empty context leaves no onsubmit handler, so saveData is only wired up
			// when a context is configured.
			if (this.webEditorContext != null && this.webEditorContext.length() > 0)
			{
				addEventHandler(EventHandlerType.ONSUBMIT, "saveData");
			}
		}
		catch(ConfigException ce) {}
	}

	public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
			throws AuthorizationException, ValidationException, ApplicationException
	{
		super.doPopulate(page, request, errors);

		// put values from sheet in role bean
		RoleBean roleState = (RoleBean)page.getAttribute("RoleState");
		// Without a RoleState bean the submitted text is dropped.
		if (roleState != null)
		{
			roleState.setActionsHTML(actionsHTML);
		}
	}

	public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
			throws ApplicationException, AuthorizationException, ValidationException
	{
		super.doInit(mapping, page, request, errors);

		// get values from bean to put in sheet
		RoleBean roleState = (RoleBean)page.getAttribute("RoleState");
		// Unlike doPopulate this does not check for null, so the RoleState bean must already be on
		// the page.
		actionsHTML = roleState.getActionsHTML();
	}

}
