package com.garderen.as.ui.common.property.commands;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Contract for a property page button command. Implementations report problems by adding to the
 * errors argument; a non-empty collection means the form is redisplayed. getAction returns null
 * until setAction is called, which CommandUtils.createCommand does.
 */
public interface Command {

  /**
   * Returns the parent action for which this command was created
   * @return Action or null if unset
   */
  public Action getAction();
  
  /**
   * Sets the parent action for which this command was created
   * @param action the parent action
   */
  public void setAction(Action action);
  
	/**
	 * Handles the command specified in the request. The method returns set up
	 * action forwards for the request handler to handle. <br>
	 * 
	 * @param command
	 *          the command string returned from the http request
	 * @param mapping
	 *          the mapping used to select this instance
	 * @param form
	 *          the optional form bean for this request
	 * @param request
	 *          the http servlet request that is processed
	 * @param response
	 *          the servlet response to create
	 * @param errors
	 *          the errors found during validation or execution of the
	 *          handleTransaction method, if this object is not empty, the form
	 *          is redisplayed.
	 * @return the action forward to service
	 * @throws AuthorizationException
	 * 					failure due to insufficient privilege
	 * @throws ValidationException
	 * 					form field validation failure
	 * @throws ApplicationException
	 * 					Vignette application service exception
	 * @see com.garderen.as.ui.common.property.commands.RefreshCommand
	 */
  public ActionForward handle(String command, ActionMapping mapping,
      ActionForm form, HttpServletRequest request, HttpServletResponse response,
      ActionErrors errors) throws AuthorizationException, ValidationException,
      ApplicationException;

}
