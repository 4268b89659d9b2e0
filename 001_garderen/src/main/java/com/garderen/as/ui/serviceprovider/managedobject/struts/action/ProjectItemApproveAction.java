/*
 * Approves the selected repository items. ProjectItemAction walks the selection depth-first
 * through ProjectRecursor and calls back into these process methods. Each static file and managed
 * object reached is set to status approved and committed.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.logic.repository.CRManagedObject;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.server.logic.repository.CRStaticFile;

/**
*  Approves the selected Content Repository objects.
*/
public class ProjectItemApproveAction extends ProjectItemAction
{
    /**
     * Left empty, so projects keep their own status while the items beneath them are approved.
     */
    public void processProject(CRProject project, Object data) throws ApplicationException, ValidationException, AuthorizationException
    {

    }

    public void processStaticFile(CRStaticFile staticFile, Object data) throws ApplicationException, ValidationException, AuthorizationException
    {
        StaticFile sf = staticFile.getStaticFile();
        sf.setStatus("approved");
        // Committed right after the status is set, so each item's change is saved as the recursion
        // visits it, not in one batch at the end.
        sf.commit();
    }

    public void processManagedObject(CRManagedObject managedObject, Object data) throws ApplicationException, ValidationException, AuthorizationException
    {
        ManagedObject mo = managedObject.getManagedObject();
        mo.setStatus("approved");
        mo.commit();
    }
}
