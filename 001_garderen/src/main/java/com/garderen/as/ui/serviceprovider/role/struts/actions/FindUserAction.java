/*
 * Turns the last name, first name and user name from a find-user form into a search filter.
 * doPerform places the filter in the reqParams request attribute, and getActionForward then sends
 * the request on to the fixed findUserForm forward.
 */
package com.garderen.as.ui.serviceprovider.role.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.role.struts.form.FindUserForm;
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

public class FindUserAction extends SPFAction
{
	///////////////////////////////////////////////////////////////
	// Action callbacks
	///////////////////////////////////////////////////////////////

	/**
	 *  Builds the user search filter from the form input.
	 */
	public void doPerform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors)
		throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{
		FindUserForm findForm = (FindUserForm)form;
		String lastName = findForm.getLastName();
		String firstName = findForm.getFirstName();
		String userName = findForm.getUserName();

		// Build up the search criteria based on user input.
		RequestParameters reqParams = new RequestParameters();
		Filter filter = new Filter();
		// Each non-empty field adds its own criterion, so filling only last name and user name
		// yields two criteria, LastName and UserName, each with a one-element array; null or empty
		// fields add nothing.
		String[] filterValues = new String[0];
		if( (lastName != null) && (lastName.length() > 0) )
		{
			// A fresh one-element array is made for each criterion, so assigning filterValues
			// again later does not alter criteria already added.
			filterValues = new String[]{lastName};
			filter.addFilterCriterion(new FilterCriterion("LastName",filterValues));
		}
		if( (firstName != null) && (firstName.length() > 0) )
		{
			filterValues = new String[]{firstName};
			filter.addFilterCriterion(new FilterCriterion("FirstName",filterValues));
		}
		if( (userName != null) && (userName.length() > 0) )
		{
			filterValues = new String[]{userName};
			filter.addFilterCriterion(new FilterCriterion("UserName",filterValues));
		}
		// With all three fields empty the filter has no criteria and is still attached.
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
		// The forward name is fixed; the filter travels only as a request attribute, so it is
		// available to the target of this forward within the same request.
		return (mapping.findForward("findUserForm"));
	}//getActionForward()

}//FindUserAction
