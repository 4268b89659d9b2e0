package com.garderen.as.client.javabean;

import com.garderen.as.client.common.SiteBusinessData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.ISiteBusinessOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Represents the business object for a Site managed object. For more information,
 * refer to the base class,
 * <code>{@link com.garderen.as.client.javabean.SiteBusinessBase}</code>.
 *
 * @see com.garderen.as.client.javabean.SiteBusinessBase
 */
public class SiteBusiness
        extends com.garderen.as.client.javabean.SiteBusinessBase
        implements java.io.Serializable{

    private static final ContextLogger log = LoggingManager.getContextLogger(SiteBusiness.class);

    /**
     * Finds SiteBusiness objects associated with the managed object identified
     * by the specified <code>{@link ManagedObjectVCMRef ManagedObjectVCMRef}</code>.
     *
     * @param vcmRef The <code>{@link ManagedObjectVCMRef ManagedObjectVCMRef}</code> of the managed object
     * @return {@link IPagingList Elements} of all SiteBusiness objects
     * @throws ApplicationException when an operation was unsuccessful
     * @throws ValidationException when parameter validation failed
     */
    public static com.garderen.as.client.javabean.IPagingList
            findByAssociatedManagedObjectVCMRef(
                    com.garderen.as.client.common.ref.ManagedObjectVCMRef vcmRef)
            throws ApplicationException,
            ValidationException {
        // Each finder looks up the ops interface again on every call. A failure to create it
        // reaches the caller as an ApplicationException.
        return getLocalOps().findByAssociatedManagedObjectVCMRef(vcmRef);
    }

    /**
     * Finds SiteBusiness objects for a site.
     *
     * @param siteRef The <code>{@link SiteRef SiteRef}</code> of the site
     * @return The SiteBusiness managed objects for the specified site
     * @throws ApplicationException when the operation is unsuccessful
     * @throws ValidationException when parameter validation failed
     */
    public static com.garderen.as.client.javabean.IPagingList findBySite(SiteRef siteRef)
            throws ApplicationException,
            ValidationException {
        return getLocalOps().findBySite(siteRef);
    }

    /**
     * Finds one SiteBusiness object for a site and a business object type reference.
     *
     * @param siteRef The <code>{@link SiteRef SiteRef}</code> of the site
     * @param objectTypeRef The <code>{@link com.garderen.as.client.common.ref.ObjectTypeRef}</code> of the business
     *                      object type
     * @return The SiteBusiness managed object for the specified site and business object type
     * @throws ApplicationException when the operation is unsuccessful
     * @throws ValidationException when parameter validation failed
     */
    public static com.garderen.as.client.javabean.SiteBusiness findBySiteAndObjectType(
            SiteRef siteRef, com.garderen.as.client.common.ref.ObjectTypeRef objectTypeRef)
            throws ApplicationException,
            ValidationException {
        return getLocalOps().findBySiteAndObjectType(siteRef, objectTypeRef);
    }

   /**
     * Returns a Collection of the business object references
     * that are contained in this SiteBusiness object.
     *
     * @return All business object references of this SiteBusiness object
     * @throws ApplicationException when the operation was unsuccessful
     * @throws ValidationException when parameter validation failed
     */
    public java.util.Collection getBusinessObjectRefs()
            throws ApplicationException,
            ValidationException {
        // Passes this object to the ops call, so the result reflects the business object refs of
        // this SiteBusiness object.
        return getLocalOps().getBusinessObjectRefs(this);
    }

    /**
     * Returns a Collection of the business object references contained in the SiteBusiness objects
     * of a specified site.
     *
     * @param siteRef The <code>{@link SiteRef SiteRef}</code> of the site
     * @return All business object references for the specified site
     * @throws ApplicationException when the operation was unsuccessful
     * @throws ValidationException when parameter validation failed
     */
    public static java.util.Collection getBusinessObjectRefsBySite(SiteRef siteRef)
            throws ApplicationException,
            ValidationException {
        return getLocalOps().getBusinessObjectRefsBySite(siteRef);
    }

    public static SiteBusiness newInstance()
            throws ApplicationException {
        // Gives the same result as the base class method: the object is created through the type
        // name "SiteBusiness".
        return SiteBusinessBase.newInstance();
    }

    /**
     * Returns the data object associated with this managed object.
     *
     * @return The data object associated with this managed object
     */
    public SiteBusinessData getData() {
        return (SiteBusinessData) getBaseData();
    }

    public com.garderen.as.client.common.ref.ObjectTypeRef getObjectTypeRef()
            throws com.garderen.as.client.exception.ApplicationException {
        // The instance type reference always equals the static one, whatever the state of this
        // object.
        return getTypeObjectTypeRef();
    }

    public static com.garderen.as.client.common.ref.ObjectTypeRef getTypeObjectTypeRef() {
        // A new ObjectTypeRef is built from a fixed id string on every call, so two calls never
        // return the same instance.
        return new com.garderen.as.client.common.ref.ObjectTypeRef(
                "SITEBUSINESS000000000000000000000000TYPE");
    }

    /**
     * Tells the base class which ops interface serves this object type.
     */
    protected java.lang.Class getLogicInterface() {
        return ISiteBusinessOps.class;
    }

    /**
     * Tells the base class which data class to use; it must match the SiteBusinessData created in
     * the constructor.
     */
    protected java.lang.Class getDataObjectClass() {
        return SiteBusinessData.class;
    }

/**
 * This is a separate private lookup from the one in SiteBase. Failures are reported with message
 * "10", with SiteBusiness as the source class.
 */
private static com.garderen.as.client.ejb.ISiteBusinessOps getLocalOps()
            throws com.garderen.as.client.exception.ApplicationException {
        try {
            return (ISiteBusinessOps) com.garderen.as.client.javabean.OpsFactory.create(ISiteBusinessOps.class);
        } catch (ApplicationException e) {
            com.garderen.util.MsgObject mo = ClientJavaBeanMsg.getMsgObject("10");
            throw ApplicationException.getOne(SiteBusiness.class, mo, e);
        }
    }
}
