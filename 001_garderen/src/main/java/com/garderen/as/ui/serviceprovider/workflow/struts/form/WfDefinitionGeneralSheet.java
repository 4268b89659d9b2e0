package com.garderen.as.ui.serviceprovider.workflow.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemBean;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ProjectItemGeneralSheet;
import com.garderen.as.ui.spf.RequestParameters;

public class WfDefinitionGeneralSheet extends ProjectItemGeneralSheet
{

	/**
	 * @return WfDefinitionBean
	 */
	protected WfDefinitionBean getWfDefinitionBean()
	{
		// Throws ClassCastException if the held project item bean is not a WfDefinitionBean;
		// returns null when no bean is held yet.
		return (WfDefinitionBean) this.getProjectItemBean();
	}

	/**
	 * Creating a new WfDefinition is not supported; always returns null.
	 * @param page 
	 * @return ProjectItemBean always null
	 */
	protected ProjectItemBean getNewProjectItemBean(PropertyPage page) throws ApplicationException {

		//not yet implmented
		return null;
	}
	
	/**
	 * get an existing wfdefinition bean
	 * @param page 
	 * @return ProjectItemBean bean
	 */
	protected ProjectItemBean getExistingProjectItemBean(PropertyPage page) throws ApplicationException {
		
		
		// Usually the bean already held by the sheet; the branch below only runs when none is
		// held.
		ProjectItemBean wfDefBean = this.getWfDefinitionBean();
		
		//Probably can assume at this jet that the manageObjectBean instance of WfDefinitionBean will always exist
		//but made a little more bullet proof here just incase.
		if (wfDefBean == null)
		{			
			// Builds a fresh bean for the item selected on the page, using this sheet's locale, so
			// callers never get null back.
			String selectedID = this.getSelectedIDFromPage(page);

			RequestParameters requestParameters = new RequestParameters();
			requestParameters.setLocale(super.getLocale());
			wfDefBean = new WfDefinitionBean( selectedID, requestParameters);			
		}
		
		return wfDefBean;		
	}

	
	/**
	 * get wf definition escalation handler project path
	 */
	public String getEscalationHandlerProjectPath()
		throws ApplicationException, AuthorizationException, ValidationException
	{
		// The escalation handler accessors below need a bean to be held already; with none held
		// they throw NullPointerException.
		return this.getWfDefinitionBean().getEscalationHandlerProjectPath();
	}

	/**
	 * get wf definition escalation handler project item Id
	 */
	public String getEscalationHandlerId()
		throws ApplicationException, AuthorizationException, ValidationException
	{
		return this.getWfDefinitionBean().getEscalationHandlerId();
	}

	/**
	 * set wf definition escalation handler project item Id
	 */
	public void setEscalationHandlerId(String handlerId, RequestParameters requestParameters)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		this.getWfDefinitionBean().setEscalationHandlerId(handlerId, requestParameters);
	}

}
