/*
 * Runs apply-and-approve on a content type while bypassing its protection. If the property page
 * holds a content type, that type is marked approved and allowed structural changes before the
 * inherited handling runs. If the page holds none, the request goes straight to the parent.
 */
package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.commands.ApplyApproveCommand;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Apply-and-approve for a protected content type: forces it to approved
 * status and allows structural changes before delegating.
 */
public class ForceApplyApproveCommand extends ApplyApproveCommand
{
  /**
   * Passes straight to the parent with no extra steps.
   */
  protected void doSubmit(
        String command,
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response,
        ActionErrors errors)
    throws
        AuthorizationException,
        ValidationException,
        ApplicationException
    {
        super.doSubmit(command, mapping, form, request, response, errors);
    }

    
    public ActionForward handle(
        String command,
        ActionMapping mapping,
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response,
        ActionErrors errors)
    throws
        AuthorizationException,
        ValidationException,
        ApplicationException
    {      
      PropertyPage page = (PropertyPage) form;

      // Reads the same page attribute that the other content-type commands in this package use.
      ObjectType ot = (ObjectType) PropertyUtils.getAttribute(page, "vgnASContentType");
      // With no content type in the page, both flags are skipped and only the parent handling
      // runs.
      if(ot != null)
      { 
         // Force the update even if the ot was in an invalid state previously. See
         // setStructuralChanges attr on the ObjectTypeData level for additional details.
          ot.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
          // Both flags are set on the page's own object before super.handle runs, so the inherited
          // handling works on the changed type.
          ot.setStructuralChangesAllowed(true);
      }
      return super.handle(command, mapping, form, request, response, errors);
    }
}
