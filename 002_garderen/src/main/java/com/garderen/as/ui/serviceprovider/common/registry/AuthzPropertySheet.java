/*
 * A property sheet that carries general and role-based capability arrays alongside the title,
 * size, URL and display weighting it passes to PropertySheet. Both arrays are kept exactly as
 * passed, including null, and read back unchanged through the IAuthorizable accessors.
 */
package com.garderen.as.ui.serviceprovider.common.registry;

import com.garderen.as.ui.spf.PropertySheet;

public class AuthzPropertySheet extends PropertySheet implements IAuthorizable {

    private String[] requiredCapabilities;
    private String[] requiredRoleBasedCapabilities;

    public AuthzPropertySheet() {
    }

    /**
     * The superclass takes the display fields first, then both capability arrays are set; the
     * no-arg constructor leaves the arrays null.
     */
    public AuthzPropertySheet(final String title,
                              final int width,
                              final int height,
                              final String url,
                              final int displayWeighting,
                              final String[] requiredCapabilities,
                              final String[] requiredRoleBasedCapabilities) {
        super(title,width,height,url,displayWeighting);

        setRequiredCapabilities(requiredCapabilities);
        setRequiredRoleBasedCapabilities(requiredRoleBasedCapabilities);
    }

    public String[] getRequiredCapabilities() {
        return requiredCapabilities;
    }
    /**
     * Assigns the caller's array directly, so later changes the caller makes to that array show
     * through the getter.
     */
    public void setRequiredCapabilities(String[] requiredCapabilities) {
        this.requiredCapabilities = requiredCapabilities;
    }

    public String[] getRequiredRoleBasedCapabilities() {
        return requiredRoleBasedCapabilities;
    }
    public void setRequiredRoleBasedCapabilities(String[] requiredRoleBasedCapabilities) {
        this.requiredRoleBasedCapabilities = requiredRoleBasedCapabilities;
    }
}
