package com.garderen.as.ui.spf;

/**
 * Identifies the user a set of service providers is built for; equal users share one
 * ServiceProviderManager and menu bar cache.
 */
public class ServiceProviderAuthn {
    private String user;

    public ServiceProviderAuthn(String user) {
        this.user = user;
    }

    public boolean equals(Object o) {
        if (!(o instanceof ServiceProviderAuthn)) {
            return false;
        }
        String other = ((ServiceProviderAuthn) o).user;
        return user == null ? other == null : user.equals(other);
    }

    public int hashCode() {
        return user == null ? 0 : user.hashCode();
    }
}
