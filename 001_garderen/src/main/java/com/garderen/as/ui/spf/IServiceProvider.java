/*
 * Declares a service provider: a hierarchical object that is also a container and answers
 * authorization checks. It adds setup, cleanup, initialize and terminate calls, plus its
 * authentication, version and visibility.
 */
package com.garderen.as.ui.spf;

import java.util.Locale;

public interface IServiceProvider extends IHierarchicalObject,
        IControllableServiceProvider, IContainer, IAuthorized {
    public void setup() throws SPFException;

    public void cleanup() throws SPFException;

    public void initialize(ServiceProviderAuthn authn, Locale locale);

    public void terminate();

    public ServiceProviderAuthn getAuthn();

    public String getVersion();

    public boolean isVisible();
}
