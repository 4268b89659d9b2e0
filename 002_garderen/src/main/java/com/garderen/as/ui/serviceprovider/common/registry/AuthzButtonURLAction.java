/*
 * Adds two capability-name arrays, one general and one role-based, to a button URL action through
 * the IAuthorizable getters and setters. The full constructor passes the image, label, action and
 * target window to ButtonURLAction, then stores both arrays. Clone hands back whatever the
 * inherited clone produces.
 */
package com.garderen.as.ui.serviceprovider.common.registry;

import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.as.ui.spf.TargetWindow;

public class AuthzButtonURLAction extends ButtonURLAction implements IAuthorizable,
                                                                     Cloneable {

    private String[] requiredCapabilities;
    private String[] requiredRoleBasedCapabilities;

    public AuthzButtonURLAction() {
    }

    public AuthzButtonURLAction(final String imageURL,
                                final String textLabel,
                                final String action,
                                final TargetWindow targetWindow,
                                final String[] requiredCapabilities,
                                final String[] requiredRoleBasedCapabilities) throws IllegalArgumentException {
        super(imageURL,textLabel,action,targetWindow);

        // Both arrays are stored as given, not copied, and null is accepted; the no-arg
        // constructor leaves them null until the setters are called.
        setRequiredCapabilities(requiredCapabilities);
        setRequiredRoleBasedCapabilities(requiredRoleBasedCapabilities);
    }

    public String[] getRequiredCapabilities() {
        return requiredCapabilities;
    }
    public void setRequiredCapabilities(String[] requiredCapabilities) {
        this.requiredCapabilities = requiredCapabilities;
    }

    public String[] getRequiredRoleBasedCapabilities() {
        return requiredRoleBasedCapabilities;
    }

    public void setRequiredRoleBasedCapabilities(String[] requiredRoleBasedCapabilities) {
        this.requiredRoleBasedCapabilities = requiredRoleBasedCapabilities;
    }

    /**
     * Delegates to the superclass clone; if it throws CloneNotSupportedException the exception is
     * dropped and null is returned, so a caller must be ready for null instead of a copy.
     */
    public Object clone() {
        Object newButton = null;

        try {
            newButton = super.clone();
        }
        catch (CloneNotSupportedException e) {

        }

        return newButton;
    }
}
