package com.garderen.as.ui.serviceprovider.programtask.struts.action;

import com.garderen.as.client.ejb.IProgramTaskMgmtOps;
import com.garderen.as.client.ejb.IProgramTaskMgmtOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;

import javax.ejb.EJB;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * The <b>ProgramTaskDefinitionDeleteAction</b> extends the SPFImmediateAction class to
 * do the actual deletion of a program task definition.
 * </p>
 */
public class ProgramTaskDefinitionDeleteAction
  extends SPFImmediateAction
{
  /**
   * Injected by the container when available. It stays null when this action is not
   * container-managed.
   */
  @EJB
  private IProgramTaskMgmtOpsLocal programTaskMgmtOpsLocal;

  /**
   * Perform the actual process of deleting a programTask definition. 
   * 
   * @param mapping
   *          The action mapping for this action
   * @param form
   *          The form data
   * @param request
   *          The servlet request
   * @param response
   *          The servlet response
   * @param errors
   *          The errors returned
   * @throws javax.servlet.ServletException
   *           Any errors performing the servlet tasks
   * @throws java.io.IOException
   *           Any errors performing the IO tasks
   * @throws ApplicationException
   *           If a communication error occurs during validation.
   * @throws ValidationException
   *           If validation fails.
   * @throws AuthorizationException 
   *              If the caller lacks privileges and thus is not authorized to perform
   *          the operation. 
   * 
   */

  @Override
  public void doPerform(
    ActionMapping mapping,
    ActionForm form,
    HttpServletRequest request,
    HttpServletResponse response,
    ActionErrors errors)
    throws ApplicationException,
      ValidationException,
      AuthorizationException,
      IOException,
      ServletException
  {
    // IDs of the program task definitions selected in the list view.
    String selectedIds[] = URLAction.getSelectedIdsFromRequest(request);
    
    // Prefers the injected local interface and falls back to creating the operations object
    // through OpsFactory when no injection happened.
    IProgramTaskMgmtOps ops = (programTaskMgmtOpsLocal != null)
                            ? programTaskMgmtOpsLocal
                            : (IProgramTaskMgmtOps) OpsFactory.create(IProgramTaskMgmtOps.class);
    // All selected definitions are deleted in a single call. Failures propagate as the declared
    // exceptions rather than being added to errors.
    ops.deleteProgramTaskDefinitions(selectedIds);
  }

}
