/*
 * Deletes the program task definitions selected on the page. It reads the selected ids from the
 * request and passes them in a single call to the program-task management operations created
 * through OpsFactory.
 */
package com.garderen.as.ui.serviceprovider.programtask.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IProgramTaskMgmtOps;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFImmediateAction;
import com.garderen.as.ui.spf.URLAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class ProgramTaskDefinitionDeleteAction extends SPFImmediateAction {
    public void doPerform(ActionMapping actionMapping, ActionForm form,
                             HttpServletRequest request, HttpServletResponse response,
                             ActionErrors errors)
            throws ApplicationException, ValidationException, AuthorizationException, 
                   IOException, ServletException {
       // The ids come from the request's selection, so every selected row is deleted in one batch.
       String[] ids = URLAction.getSelectedIdsFromRequest( request );
       IProgramTaskMgmtOps t = (IProgramTaskMgmtOps) OpsFactory.create( IProgramTaskMgmtOps.class );
       // Any exception from the delete propagates to the caller, because this method adds nothing
       // to errors.
       t.deleteProgramTaskDefinitions( ids );
    }
}
