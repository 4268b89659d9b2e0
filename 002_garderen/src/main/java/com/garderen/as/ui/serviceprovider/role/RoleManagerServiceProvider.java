package com.garderen.as.ui.serviceprovider.role;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.WorkbenchContainerAsset;
import com.garderen.as.ui.serviceprovider.role.struts.logic.CapabilityLogic;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderBase;

import java.util.Locale;

/**
 * This service provider represents the role functionality in the administration workbench.
 */
public class RoleManagerServiceProvider extends ServiceProviderBase {
    public RoleManagerServiceProvider(IHierarchicalObject parent) {
        super(parent);
    }

    /**
     * ServiceProvider constructor.
     */
    public RoleManagerServiceProvider() {
        // A provider built this way has a null parent.
        this(null);
    }

    /**
     * Initialize the service provider
     *
     * @param authn authentication
     * @param locale the locale to display
     */
    public void initialize(ServiceProviderAuthn authn, Locale locale) {
        super.initialize(authn, locale);
    }

    /**
     * Returns the version of the service provider.
     *
     * @return java.lang.String
     */
    public String getVersion() {
        // Fixed version string reported for this provider.
        return "7.0";
    }

    /**
     * Determines whether this service provider is visible (i.e., shows up in the tree).
     *
     * @return boolean  - whether this service provider is visible
     */
    public boolean isVisible() {
        return true;
    }

    /**
     * Gets the list of contained child assets for this service provider.
     *
     * @return com.garderen.as.client.javabean.IPagingList - list of child assets
     *
     * @param requestParameters the parameters passed from the client
     *
     * @exception SPFException an SPF error occurred
     */
    public IPagingList getContainerChildren(RequestParameters requestParameters) throws SPFException {
        CapabilityLogic capLogic = new CapabilityLogic();

        boolean hasRoleRead = false;

        try {
            // Read capability is checked before any role container is built. A failure of the
            // check itself is reported as a fatal error.
            hasRoleRead = capLogic.hasCapability(CapabilityLogic.ROLE_READ);
        } catch (ApplicationException ae) {
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR, this, RoleMsg.getMsgObject("49"), ae);
        }

        if (!hasRoleRead) {
            // Users without role-read capability get no child container at all, instead of an
            // error.
            return new ArrayPagingList(null);
        }

        RoleManagerContainerAsset roles = new RoleManagerContainerAsset(this);
        WorkbenchContainerAsset workbenchContainer = new WorkbenchContainerAsset(this);

        // The role container is added through a workbench container, and that container's assets
        // become the children.
        workbenchContainer.addContainerAsset(roles, requestParameters);

        return new ArrayPagingList(workbenchContainer.getAssets());
    }
}
