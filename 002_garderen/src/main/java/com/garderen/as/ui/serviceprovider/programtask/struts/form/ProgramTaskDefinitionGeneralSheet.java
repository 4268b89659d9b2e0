package com.garderen.as.ui.serviceprovider.programtask.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemGeneralSheet;
import com.garderen.as.ui.serviceprovider.programtask.ServiceProviderProgramTaskMsg;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * The general tab for a program task definition. This sets up the top name, id,
 * and comment section as well as the middle section for the program task
 * definition itself.
 */
public class ProgramTaskDefinitionGeneralSheet extends ProjectItemGeneralSheet {

	/**
	 * Get the program task definition bean currently in the property sheet.
	 * 
	 * @return The current program task definition bean.
	 */
	protected ProgramTaskDefinitionBean getProgramTaskDefinitionBean() {

		// The cast expects the bean to come from this sheet's factory methods. A null bean is
		// passed through unchanged.
		return (ProgramTaskDefinitionBean) getProjectItemBean();
	}

	/**
	 * Get a new project item bean.
	 * 
	 * @param p_Page	The PropertyPage to get the bean for.
	 * 
	 * @return A new ProgramTaskDefinitionBean.
	 * 
	 * @throws ApplicationException	if there was a problem getting the bean.	
	 */
	protected ProjectItemBean getNewProjectItemBean(final PropertyPage p_Page)
	        throws ApplicationException {

		// The bean is flagged as new and holds no definition until setXmlDefinition is called.
		return new ProgramTaskDefinitionBean();
	}

	/**
	 * Get the existing bean.
	 * 
	 * @param p_Page	The PropertyPage to get the existing bean for
	 * 
	 * @return A new ProgramTaskDefinitionBean.
	 * 
	 * @throws ApplicationException
	 */
	protected ProjectItemBean getExistingProjectItemBean(
	        final PropertyPage p_Page) throws ApplicationException {

		String selectedID = getSelectedIDFromPage(p_Page);

		if (selectedID != null && selectedID.length() == 0) {
		}

		// The constructor reads the definition file right away, so a record without a static file
		// id fails here.
		return new ProgramTaskDefinitionBean(selectedID);
	}

	/**
	 * Get the program task definition for the object.
	 * 
	 * @return A String containing the program task definition.
	 * 
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 */
	public String getXmlDefinition() throws ApplicationException,
	        AuthorizationException, ValidationException {

		ProgramTaskDefinitionBean b = getProgramTaskDefinitionBean();
		// With no bean, an empty string is returned instead of throwing.
		return (b == null ? "" : b.getXmlDefinition());
	}

	/**
	 * Set the XML program task definition for the object.
	 * 
	 * @param xmlDefinition	A String containing the program task definition.
	 * 
	 * @throws ApplicationException
	 * @throws AuthorizationException
	 * @throws ValidationException
	 */
	public void setXmlDefinition(final String xmlDefinition)
	        throws ApplicationException, AuthorizationException,
	        ValidationException {

		ProgramTaskDefinitionBean b = getProgramTaskDefinitionBean();
		// With no bean, the value is silently dropped.
		if (b != null) {
			b.setXmlDefinition(xmlDefinition);
		}
	}

	/**
	 * The method called when the page is being instantiated. This method sets
	 * the localized strings for the page.
	 */
	public void doInit(ActionMapping mapping, PropertyPage page,
	        HttpServletRequest request, ActionErrors errors)
	        throws ApplicationException, AuthorizationException,
	        ValidationException {

		super.doInit(mapping, page, request, errors);
		// This runs after the parent's init, so for new objects the localized default name
		// replaces any name set there.
		if (page.isNewObject()) {

			page.setObjectName(ServiceProviderProgramTaskMsg.getMsgObject("21")
			        .localize(request.getLocale()));
		}
	}
}
