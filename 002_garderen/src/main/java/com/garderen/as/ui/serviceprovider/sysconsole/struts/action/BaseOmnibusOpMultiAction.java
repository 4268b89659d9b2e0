/*
 * Base for console actions that apply one step to every selected operation. doPerform reads the
 * selected ids from the request, looks each up with VcmSystem.getOmnibusOpInfo and hands each
 * operation found to the subclass hook doPerformAction.
 */
package com.garderen.as.ui.serviceprovider.sysconsole.struts.action;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public abstract class BaseOmnibusOpMultiAction extends SPFImmediateAction
{
  public void doPerform(ActionMapping actionMapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response, ActionErrors actionErrors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    String[] idArray = URLAction.getSelectedIdsFromRequest(request);
    // With no selection nothing happens, and ids that match no operation are skipped without
    // error. An exception from the hook ends the loop, so later ids are not processed.
    if (idArray != null)
    {
      for (int i = 0; i < idArray.length; i++) {
        ObjectId opId = new ObjectId(idArray[i]);
        VcmSystem.OmnibusOp omnibusOp = VcmSystem.getOmnibusOpInfo(opId);
        if (omnibusOp != null)
        {
          doPerformAction(omnibusOp);
        }
      }
    }
  }

  /**
   * Called once for each operation found, never with null.
   */
  protected abstract void doPerformAction(VcmSystem.OmnibusOp op)
    throws ApplicationException, ValidationException, AuthorizationException;
}
