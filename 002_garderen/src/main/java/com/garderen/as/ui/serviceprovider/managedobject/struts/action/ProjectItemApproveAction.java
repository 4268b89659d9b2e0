package com.garderen.as.ui.serviceprovider.managedobject.struts.action;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.server.logic.repository.CRManagedObject;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.server.logic.repository.CRStaticFile;

/**
 * This gets the project items and approves them. Static files and managed objects are set to the approved
 * status and committed; projects themselves are left unchanged.
 * @see com.garderen.as.client.common.ManagedObjectStatus
 */
public class ProjectItemApproveAction extends ProjectItemAction
{

    /**
     * Projects themselves are left unchanged.
     * @param project dontcare
     * @throws ApplicationException asx
     * @throws ValidationException validation error
     * @throws AuthorizationException acessException
     */
    public void processProject(CRProject project, Object data)
        throws ApplicationException, ValidationException, AuthorizationException
    {
        //don't do anything
    }

    /**
     * Approves the static file and commits it.
     * @param staticFile dontcare
     * @param data dontcare
     * @throws ApplicationException asx
     * @throws ValidationException validation error
     * @throws AuthorizationException acessException
     */
    public void processStaticFile(CRStaticFile staticFile, Object data)
        throws ApplicationException, ValidationException, AuthorizationException
    {
        // Each item is committed as soon as it is visited, so items approved before a failure stay
        // approved.
        StaticFile sf = staticFile.getStaticFile();
        // Only the status is changed before the commit; nothing else on the file is edited.
        sf.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
        sf.commit();
    }

    /**
     * Approves the managed object and commits it.
     * @param managedObject dontcare
     * @param data dontcare
     * @throws ApplicationException asx
     * @throws ValidationException validation error
     * @throws AuthorizationException acessException
     */
    public void processManagedObject(CRManagedObject managedObject, Object data)
        throws ApplicationException, ValidationException, AuthorizationException
    {
        // Same steps as the static-file case, applied to the managed object held by the repository
        // item.
        ManagedObject mo = managedObject.getManagedObject();
        mo.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
        mo.commit();
    }
}
