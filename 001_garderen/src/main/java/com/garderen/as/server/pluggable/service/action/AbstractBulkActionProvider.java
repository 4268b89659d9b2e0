/*
 * Completes the provider chain for bulk actions. Its properties add nothing beyond the
 * asynchronous ones, options are created as AbstractBulkAction.Options, and hasTestConnection
 * reports false.
 */
package com.garderen.as.server.pluggable.service.action;

import com.garderen.as.server.pluggable.service.ServiceProvider;

/**
 * Generic implementation for a BulkActionProvider
 * @param <T> the properties type
 */
public abstract class AbstractBulkActionProvider<T extends BulkActionProvider.Properties> extends AbstractAsynchronousActionProvider<T> implements BulkActionProvider<T> {
    public static class Properties extends AbstractAsynchronousActionProvider.Properties implements BulkActionProvider.Properties {
        // No additional properties
    }

    @Override
    protected Properties newProperties() {
        return new Properties();
    }

    @Override
    protected <T extends ServiceProvider.Service.Options> T newOptions(ServiceProvider.Service.Type type) {
        return (T)new AbstractBulkAction.Options();
    }

	@Override
	public boolean hasTestConnection() {
		// Returns false unconditionally, so a bulk provider never offers a connection test.
		return false;
	}

}
