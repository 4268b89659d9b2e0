package com.garderen.as.client.javabean;

import com.garderen.as.client.common.SiteBusinessData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.logic.common.IDALogic;
import com.garderen.as.server.logic.site.SiteBusinessDALogic;

/**
 * Base class for the SiteBusiness managed object.
 *
 * @see Site
 */
public abstract class SiteBusinessBase
        extends com.garderen.as.client.javabean.ExtensibleApplicationObject
        implements java.io.Serializable{

   /**
     * Creates a new instance of <code>{@link com.garderen.as.client.javabean.SiteBusiness}</code>.
     *
     * @return A new instance of <code>{@link com.garderen.as.client.javabean.SiteBusiness}</code>.
     */
    public static SiteBusiness newInstance()
            throws ApplicationException {
        // The cast holds only if the type registered under the name "SiteBusiness" creates a
        // SiteBusiness.
        return (SiteBusiness) ManagedObject.newInstance("SiteBusiness");
    }

    /**
     * The <code>SiteBusinessBase</code> constructor
     */
    public SiteBusinessBase() {
        // SiteBusiness.getData casts to SiteBusinessData, and that cast holds only because this
        // constructor supplies one.
        super(new SiteBusinessData());
    }

    /**
     * Returns the <code>DALogic</code> object for this SiteBusiness.
     *
     * @return appropriate <code>DALogic</code> for this SiteBusiness
     */
    @Override
    IDALogic getDALogic() {
        // A new SiteBusinessDALogic is created on every call. The cast assumes every concrete
        // subclass is a SiteBusiness.
        return new SiteBusinessDALogic((SiteBusiness) this);
    }

    public com.garderen.as.client.common.ref.ManagedObjectRef getManagedObjectRef()
            throws com.garderen.as.client.exception.ApplicationException {
        // An object that has no id yet has no reference, so callers must handle null.
        if (id == null) {
            return null;
        }
        return new com.garderen.as.client.common.ref.SiteBusinessRef(id);
    }

}
