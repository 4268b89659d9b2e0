/*
 * Form bean for the clone options editor that adds the current tab and three on/off settings to
 * the descriptor attribute editing of its superclass. doPopulate copies these four request
 * parameters into fields before the superclass populates the rest.
 */
package com.garderen.as.ui.serviceprovider.managedobject.be.sitecloner.options;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.cm.descriptor.DescriptorAttributeObjectEditor;
import com.garderen.as.ui.common.property.PropertyPage;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class SiteCloneOptionsForm extends DescriptorAttributeObjectEditor {
	
	/**
	 * The initial values hold only until doPopulate runs.
	 */
	private String currentTab = "operationSettings";
	
	private String associationSettings = "On";
	
	private String cpsSettings = "Off";
	
	private String aclSettings = "Off";

	public String getCurrentTab() {
		return currentTab;
	}

	public void setCurrentTab(String currentTab) {
		this.currentTab = currentTab;
	}

	public String getAssociationSettings() {
		return associationSettings;
	}

	public void setAssociationSettings(String associationSettings) {
		this.associationSettings = associationSettings;
	}

	public String getCpsSettings() {
		return cpsSettings;
	}

	public void setCpsSettings(String cpsSettings) {
		this.cpsSettings = cpsSettings;
	}

	public String getAclSettings() {
		return aclSettings;
	}

	public void setAclSettings(String aclSettings) {
		this.aclSettings = aclSettings;
	}
	
	@Override
	public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors) throws AuthorizationException, ValidationException, ApplicationException {
		// A missing request parameter sets the field to null and replaces its initial value. The
		// fields are set before super.doPopulate, so they already hold the request values during
		// its population step.
		setCurrentTab(request.getParameter("currentTab"));
		setAssociationSettings(request.getParameter("associationSettings"));
		setCpsSettings(request.getParameter("cpsSettings"));
		setAclSettings(request.getParameter("aclSettings"));
		super.doPopulate(page, request, errors);
	}

}
