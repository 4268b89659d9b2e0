package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.role.struts.form.FindGroupForm;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Turns the group search form into a filter. The filter is handed to the findGroupForm page as the
 * reqParams request attribute.
 */
public class FindGroupAction extends SPFAction
{
	///////////////////////////////////////////////////////////////
	// Action callbacks
	///////////////////////////////////////////////////////////////

	/**
	 *  Builds the group search filter from the form input.
	 */
	public void doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors)
		throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{
		FindGroupForm findForm = (FindGroupForm)form;
		String groupName = findForm.getGroupName();

		// Build up the search criteria based on user input.
		RequestParameters reqParams = new RequestParameters();
		Filter filter = new Filter();
		String[] filterValues = new String[0];
		// A null or empty group name adds no criterion, so the filter then holds no criteria at
		// all.
		if( (groupName != null) && (groupName.length() > 0) )
		{
			filterValues = new String[]{groupName};
			filter.addFilterCriterion(new FilterCriterion("GroupName",filterValues));
		}
		// The filter is set even when it is empty, so reqParams is always present after this
		// action.
		reqParams.setFilter(filter);

		// Set the request parameters for the search results.
		request.setAttribute("reqParams", reqParams);
	}//doPerform()

	/**
	 *  After everything has been taken care of, return to the landing JSP
	 *  for this action. 
	 */
	public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		// Always returns to findGroupForm, whether or not a name was entered.
		return (mapping.findForward("findGroupForm"));
	}//getActionForward()

}//FindGroupAction
