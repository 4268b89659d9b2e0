/*
 * Deletes each selected background operation through the per-operation hook of
 * BaseOmnibusOpMultiAction.
 */
package com.garderen.as.ui.serviceprovider.sysconsole.struts.action;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.sysconsole.OmnibusOperationsUserObject;

public class DeleteOmnibusOpAction extends BaseOmnibusOpMultiAction
{
  protected void doPerformAction(VcmSystem.OmnibusOp omnibusOp)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    // Drops this operation's entry from the shared VAS type-name cache first, then removes the
    // operation itself.
    OmnibusOperationsUserObject.getVasTypeNameMap().remove(omnibusOp.getId().getId());
    VcmSystem.removeOmnibusOp(omnibusOp.getId());
  }
}
