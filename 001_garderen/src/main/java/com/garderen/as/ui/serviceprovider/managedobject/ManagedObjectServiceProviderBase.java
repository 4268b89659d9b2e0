/*
 * Base for the managed object service provider; initialize passes the authentication and locale on
 * to ServiceProviderBase and adds no setup of its own.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderBase;

import java.util.Locale;

public class ManagedObjectServiceProviderBase extends ServiceProviderBase {

    // ------------------------------------------------------------------------
    // Initialization
    // ------------------------------------------------------------------------
	@Override
    public void initialize(ServiceProviderAuthn authn, Locale locale) {
        super.initialize(authn, locale);
	}
}
