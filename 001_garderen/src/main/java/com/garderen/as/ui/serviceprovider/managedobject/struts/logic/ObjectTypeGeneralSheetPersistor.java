/*
 * Saves the Java class name from the object-type general sheet onto a stored object type, and does
 * this only for the OK and Apply commands. The page's object id is turned into a managed object,
 * and that object is used to find its ObjectType. The sheet's class name is then set on the type's
 * data, the type is committed, and the type's content-management id is written into the result.
 * New objects are refused with an application error. Remote failures become error entries rather
 * than exceptions, so callers must check the errors and not only the returned result.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.logic;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.serviceprovider.managedobject.struts.form.ObjectTypeGeneralSheet;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class ObjectTypeGeneralSheetPersistor implements PropertySheetPersistor {

    /**
     * Shared across all instances; used here only to trace entry into doCommit at debug level.
     */
    private static Category log = Category.getInstance(ObjectTypeGeneralSheetPersistor.class.getName());

    public PersistorResult doCommit(PropertyPage propertyPage,
                                    ActionErrors errors,
                                    HttpServletRequest request,
                                    PersistorResult result)
        throws AuthorizationException, ApplicationException, ValidationException {
        // The guard skips the debug call entirely when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("Entering ObjectTypeGeneralSheetPersistor commit()");
        }
        try {
            // Any other command skips all model work, and the result comes back exactly as passed
            // in.
            if (propertyPage.getCmd().equals("doOK") || propertyPage.getCmd().equals("doApply")) {
                // The cast assumes the page registered an ObjectTypeGeneralSheet; it holds the
                // values the user edited.
                ObjectTypeGeneralSheet sheet =
                    (ObjectTypeGeneralSheet)propertyPage.getSheet(ObjectTypeGeneralSheet.class);
                propertyPage.getParameter("spfAId");
                ObjectType type;
                ObjectTypeData dataObject;
                // This persistor only edits existing types. A new-object page gets an application
                // error and returns before anything is looked up or written.
                if (propertyPage.isNewObject()) {
                    MsgObject msg =
                        ServiceProviderManagedObjectMsg.getMsgObject("49");
                    errors.add(ApplicationException.class.getName(), new VgnActionError(msg));
                    return result;
                } 
                else {
                    //Retrieve the model based on the form ID.
                    String formId = propertyPage.getObjectId();
                    // The page's object id is resolved to its managed object and then to that
                    // object's type, and the class name is written to that stored type.
                    ManagedObject newMO = 
                    new ManagedObjectVCMRef(formId).retrieveManagedObject();
                    //Get a reference to the ManagedObject Type.
                    ObjectTypeRef objectTypeRef = new ObjectTypeRef(newMO);
                    //Get the ObjectType based on our ref.
                    ObjectType type2 = (ObjectType) ObjectType.findById(objectTypeRef, 
                                                        new RequestParameters());
                    type = type2;
                    // The class name below is set on this data object, which was taken from the
                    // type that is committed next.
                    dataObject = type.getData();
                }
                dataObject.setJavaClassName(sheet.getJavaClassName());
                // The name is set before commit() is called, so the commit follows the edit.
                type.commit();
                ManagedObjectVCMRef refid = type.getContentManagementId();
                // The result carries the type's own content-management id, which comes from the
                // committed type and not from the page's form id.
                result.setObjectId(refid.getId());
            }
        } catch (RemoteException e) {
            // A RemoteException from the lookup, the commit or the id fetch is reported as an
            // application error. If it happens before the id is set, the result keeps whatever
            // object id it already had.
            MsgObject msg = ServiceProviderCommonMsg.getMsgObject("62");
            errors.add(ApplicationException.class.getName(),new VgnActionError(msg));  
        }                                
        return result;
    }
}
