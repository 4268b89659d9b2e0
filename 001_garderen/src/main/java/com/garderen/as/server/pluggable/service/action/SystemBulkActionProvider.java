package com.garderen.as.server.pluggable.service.action;

import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.ServiceProvider;
import com.garderen.as.server.pluggable.service.Validate;

/**
 * A bulk asynchronous action provider that defines a few basic operations.
 *
 */
public class SystemBulkActionProvider
    extends AbstractBulkActionProvider<SystemBulkActionProvider.Properties>
{
    /**
     * The service provider code.
     */
    public static final Code CODE = new Code(16);
    /**
     * The provider properties.
     * 
     * @see #newProperties()
     */
    public static class Properties
        extends AbstractBulkActionProvider.Properties
    {
    }
    /**
     * Creates a new provider offering the approve and set publish date action types.
     */
    public SystemBulkActionProvider()
    {
        // Registers the two action types this provider offers; newService and newOptions match on
        // these same TYPE instances.
        setType(ApproveBulkAction.TYPE);
        setType(SetPublishDateBulkAction.TYPE);
    }
    /**
     * Creates a new properties class represented by this provider.
     */
    protected Properties newProperties()
    {
        return new Properties();
    }
    /**
     * Creates a new bulk action options instance representing the action options
     * library content class.
     */
    protected <T extends ServiceProvider.Service.Options> T newOptions(ServiceProvider.Service.Type type)
    {
        // Only the set-publish-date action has custom options. Every other type falls back to the
        // superclass options.
        if (type.equals(SetPublishDateBulkAction.TYPE))
        {
            return (T) new SetPublishDateBulkAction.Options();
        }
        
        return super.newOptions(type);
    }
    /**
     * {@inheritDoc}
     */
    public <T extends ServiceProvider.Service> T newService(ServiceProvider.Service.Type type)
    {
        Validate.notNull("type", type);
        
        if (type.equals(ApproveBulkAction.TYPE))
        {
            return (T) new ApproveBulkAction();
        }
        else if (type.equals(SetPublishDateBulkAction.TYPE))
        {
            return (T) new SetPublishDateBulkAction();
        }
        
        // An unrecognised type yields null rather than an exception.
        return null;
    }
}
