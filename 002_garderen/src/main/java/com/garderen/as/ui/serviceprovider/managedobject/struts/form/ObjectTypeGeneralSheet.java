/*
 * Backs a Struts form sheet that shows the general properties of one object type and can create an
 * instance of that type's Java class. doInit takes the object ID from the "spfAId" request
 * parameter, loads the managed object through ManagedObjectVCMRef and copies four values from its
 * ObjectTypeData into the form fields. A missing object or a RemoteException is reported by adding
 * to the passed ActionErrors, so doInit still returns normally. getObject reads javaClassName by
 * reflection, so that field must already be set, either by doInit or by setJavaClassName.
 */
package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.ObjectBasedSheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.common.ServiceProviderCommonMsg;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.spf.SPFBasePropertySheet;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class ObjectTypeGeneralSheet extends SPFBasePropertySheet implements ObjectBasedSheet {

    /**
     * These four fields are bound to the form through their getters and setters, and doInit
     * overwrites them with the stored values when the object loads.
     */
    private String displayName = null;

    private String description = null;

    /**
     * getObject passes this string to Class.forName, so it must hold a fully qualified class name
     * that the web application's class loader can reach.
     */
    private String javaClassName = null;

    private String eligibilitiesClassName = null;

    private static ContextLogger log = LoggingManager.getContextLogger(ObjectTypeGeneralSheet.class.getName());

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String value) {
        displayName = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    public String getJavaClassName() {
        return javaClassName;
    }

    public void setJavaClassName(String value) {
        javaClassName = value;
    }

    public String getEligibilitiesClassName() {
        return eligibilitiesClassName;
    }

    public void setEligibilitiesClassName(String value) {
        eligibilitiesClassName = value;
    }

    @Override
    public void doInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.AuthorizationException,
            com.garderen.as.client.exception.ValidationException {

        // The base sheet is initialised before any field is loaded from the stored object.
        super.doInit(mapping, page, request, errors);

        try {
            String id = request.getParameter("spfAId");

            // A missing or blank ID, for example "  ", which trims to length 0, skips loading
            // entirely, adds no error and leaves the fields as they were.
            if ((id != null) && (id.trim().length() != 0)) {
                ManagedObjectVCMRef ref = new ManagedObjectVCMRef(id);

                // The cast assumes the referenced managed object is an ObjectType. Any other type
                // raises a ClassCastException, which is not caught here.
                ObjectType ot = (ObjectType) ref.retrieveManagedObject();

                if (ot != null) {
                    ObjectTypeData otd = ot.getData();

                    // If the data is null, the fields stay unchanged and no error is recorded.
                    if (otd != null) {
                        displayName = otd.getDisplayName();
                        description = otd.getDescription();
                        javaClassName = otd.getJavaClassName();
                        eligibilitiesClassName = otd.getEligibilitiesClassName();
                    }
                } else {
                    // When no object is found, message "50" is added under the
                    // ApplicationException class name as the key, instead of being thrown.
                    MsgObject msg = ServiceProviderManagedObjectMsg.getMsgObject("50");
                    errors.add("com.garderen.as.client.exception.ApplicationException",
                            new VgnActionError(msg));
                }
            }
        } catch (RemoteException e) {
            // Remote failures are handled the same way, but with message "62" from the common
            // service-provider messages.
            MsgObject msg = ServiceProviderCommonMsg.getMsgObject("62");
            errors.add("com.garderen.as.client.exception.ApplicationException",
                    new VgnActionError(msg));
        }
    }

    /**
     * Retrieve involved object.
     *
     * @return an <code>Object</code> value
     *
     * @exception ApplicationException if an error occurs
     * @exception ValidationException if an error occurs
     * @exception AuthorizationException if an error occurs
     */
    public Object getObject() throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException,
            com.garderen.as.client.exception.AuthorizationException {
        try {
            // Each call creates a new instance through the class's public no-argument constructor.
            return Class.forName(this.javaClassName).newInstance();
        } catch (ClassNotFoundException e) {
            // All three reflection failures are wrapped with the same message, "101", and keep the
            // original exception as the cause.
            MsgObject mo = null;
            mo = ServiceProviderManagedObjectMsg.getMsgObject("101");
            throw ApplicationException.getOne(ObjectTypeGeneralSheet.class, mo, e);
        } catch (InstantiationException e) {
            MsgObject mo = null;
            mo = ServiceProviderManagedObjectMsg.getMsgObject("101");
            throw ApplicationException.getOne(ObjectTypeGeneralSheet.class, mo, e);
        } catch (IllegalAccessException e) {
            MsgObject mo = null;
            mo = ServiceProviderManagedObjectMsg.getMsgObject("101");
            throw ApplicationException.getOne(ObjectTypeGeneralSheet.class, mo, e);
        }
    }

}
