/*
 * Base for advanced access-control property sheets. It holds the edited object's id, a new-object
 * flag and a list of capability rows. addCapabilitiesToList turns a capability array into
 * CapabilityForm rows with both grant and deny cleared. Both getDefaultCapabilities overloads
 * ignore their argument and return every capability from ACLogic.
 */
package com.garderen.as.ui.accesscontrol.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.accesscontrol.struts.logic.ACLogic;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.authz.client.Capability;

import java.util.ArrayList;

/**
 * Base property sheet for advanced access control settings.
 */

public abstract class BaseAdvancedAccessControlSheet extends BasePropertySheet
{
    /**
     * Prefix that, joined with an object id, forms the session key under which the
     * users-and-groups bean is stored; the remove-users and remove-groups commands use the same
     * prefix.
     */
    public static final String ACL_USERS_GROUPS = "ACLUsersGroups";

    public static final String ACL_USERS_GRANT = "grt";
    public static final String ACL_USERS_DENY = "dny";

    public static final String OBJ_ID = "objectId";
    public static final String ACL_OBJECT_ID = "ACLObjectId";

    public static final String REQ_PARAMS = "reqParams";

    /**
     * Raw list holding CapabilityForm rows; setCapabilities replaces the list itself rather than
     * its contents.
     */
    protected ArrayList capabilities = new ArrayList();
    protected boolean isNewObject = false;
    private String objectId = null;

    public ArrayList getCapabilities()
    {
        return capabilities;
    }

    public void setCapabilities(ArrayList cap)
    {
        this.capabilities = cap;
    }

    public boolean isNewObject()
    {
        return isNewObject;
    }

    /*
     * needed to determine if this page can be accessed.
     */
    public Capability[] getRequiredCapabilities()
    {
        // Both the security read and write capabilities are listed.
        Capability[] requiredCapabilities = {
                CapabilityLogic.VCM_SECURITY_READ_CAPABILITY,
                CapabilityLogic.VCM_SECURITY_WRITE_CAPABILITY
        };
        return requiredCapabilities;
    }

    /**
     * The id is not used; the result is the same as the Object overload.
     */
    protected Capability[] getDefaultCapabilities(String id) throws ApplicationException
    {
        return ACLogic.getAllCapabilities();
    }

    protected Capability[] getDefaultCapabilities(Object object) throws ApplicationException
    {
        return ACLogic.getAllCapabilities();
    }

    /**
     * The list is cleared first, so repeated calls replace the rows instead of adding to them. For
     * example, three capabilities yield exactly three rows, each neither granted nor denied. A
     * null array throws after the list has already been emptied.
     */
    public void addCapabilitiesToList(Capability[] possibleCapabilities)
    {
        //first clear existing rows
        capabilities.clear();

        for (int i = 0; i < possibleCapabilities.length; i++)
        {
            CapabilityForm capabilityForm = new CapabilityForm();

            capabilityForm.setCapabilityName(possibleCapabilities[i].getName());
            capabilityForm.setApplicationName(possibleCapabilities[i].getApplicationName());
            capabilityForm.setCapability(possibleCapabilities[i]);
            capabilityForm.setDeny(false);
            capabilityForm.setGrant(false);
            capabilities.add(capabilityForm);
        }
    }

    public String getObjectId()
    {
        return objectId;
    }

    public void setObjectId(String objectId)
    {
        this.objectId = objectId;
    }
}
