/*
 * A text-link action that adds general and role-based capability arrays, settable only through the
 * setters since no constructor takes them. Its clone returns the inherited copy, or null.
 */
package com.garderen.as.ui.serviceprovider.common.registry;

import com.garderen.as.ui.spf.TextLinkURLAction;

public class AuthzTextLinkURLAction extends TextLinkURLAction implements IAuthorizable,
                                                                         Cloneable {

    private String[] requiredCapabilities;
    private String[] requiredRoleBasedCapabilities;

    public String[] getRequiredCapabilities() {
        return requiredCapabilities;
    }
    public void setRequiredCapabilities(final String[] requiredCapabilities) {
        this.requiredCapabilities = requiredCapabilities;
    }

    public String[] getRequiredRoleBasedCapabilities() {
        return requiredRoleBasedCapabilities;
    }

    public void setRequiredRoleBasedCapabilities(final String[] requiredRoleBasedCapabilities) {
        this.requiredRoleBasedCapabilities = requiredRoleBasedCapabilities;
    }

    /**
     * A CloneNotSupportedException from the superclass is swallowed, and null comes back instead
     * of a copy.
     */
    public Object clone() {
        Object newLink = null;

        try {
            newLink = super.clone();
        }
        catch (CloneNotSupportedException e) {

        }

        return newLink;
    }

}
