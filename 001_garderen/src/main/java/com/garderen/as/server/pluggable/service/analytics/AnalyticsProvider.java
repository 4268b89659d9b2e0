/*
 * Serves analytics menus and an authentication ticket using the settings in AnalyticsProperties.
 * init refreshes OTDSClient for those properties and enlists the provider in a static ticketCache
 * shared by all instances. The cache's loader authenticates with the configured username and
 * password. getTicket reads the cache by the properties' Code, and reset invalidates this
 * provider's entries. The two menu methods take the menu for the current request from the
 * dashboard or content item configuration, and localize it when a resource bundle is found.
 */
package com.garderen.as.server.pluggable.service.analytics;

import com.opentext.cem.otds.datamodel.AuthenticationResponse;
import com.garderen.as.server.pluggable.service.AbstractSessionOrientedProvider;
import com.garderen.as.server.pluggable.service.Analytics;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.Provider;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.TTLCache;
import com.garderen.as.server.pluggable.service.otds.OTDSClient;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Analytics service provider.
 */
public class AnalyticsProvider
    extends AbstractSessionOrientedProvider<AnalyticsProperties, Service.Context<AnalyticsProvider>>
    implements Analytics
{
    private static final ContextLogger log = LoggingManager.getContextLogger(AnalyticsProvider.class);

    @Override
    public AbstractSessionOrientedProvider.Properties newProperties()
    {
        return new AnalyticsProperties();
    }

    @Override
    public void init(AnalyticsProperties properties)
    {
        super.init(properties);
        OTDSClient.refresh(properties);
        // The timeout passed here is already in milliseconds, since getCacheTimeout multiplies the
        // stored seconds by 1000.
        ticketCache.enlist(this, properties.getCacheTimeout());
    }


    /**
     * Test the configuration.
     */
    @Override
    public boolean testConnection()
    {
        try
        {
            OTDSClient client = OTDSClient.getInstance(getProperties());
            client.authenticateAsUser(getProperties().getUsername(), getProperties().getPassword());
            // Success means authentication returned without throwing; any exception is logged and
            // reported as false rather than rethrown.
            return true;
        }
        catch (Exception e)
        {
            log.error("testConnection exception", e);
            return false;
        }
    }


    /**
     * Gets the localization bundle for the analytics menus.
     *
     * @return ResourceBundle, or null if not available
     */
    private ResourceBundle getBundle()
    {
        try
        {
            // Any failure, such as no bundle existing under that name, logs a warning and yields
            // null; the exception itself is logged only at debug level.
            return PropertyResourceBundle.getBundle(getProperties().getLocalizationBundle(), getContext().getLocale());
        }
        catch (Exception e)
        {
            log.warn(getProperties().getName() + " localization bundle not available.");

            if (log.isDebugEnabled())
            {
                log.debug(e);
            }
        }
        return null;
    }
    
    @Override
    public Analytics.Menu getMenu()
    {

        Service.Menu menu = getProperties().getDashboardConfig().getMenu(getContext().getRequestContext());
        ResourceBundle bundle = getBundle();
        // A null menu is returned unchanged, and without a bundle the menu is returned
        // unlocalized.
        if (menu != null && bundle != null)
        {
            menu = menu.localize(bundle);
        }
        return menu;
    }

    @Override
    public Analytics.Menu getContentItemMenu()
    {
        Service.Menu menu =
            getProperties().getContentItemConfig().getMenu(getContext().getRequestContext());
        ResourceBundle bundle = getBundle();
        if (menu != null && bundle != null)
        {
            menu = menu.localize(bundle);
        }
        return menu;
    }

    @Override
    public boolean reset()
    {
        boolean result = super.reset();
        // Invalidates this provider's ticket cache entries after the base reset, and returns the
        // base result unchanged.
        ticketCache.invalidate(this);
        return result;
    }

    public String getTicket()
    {
        return ticketCache.get(this, getProperties().getCode());
    }

    /**
     * Static, so one cache serves every AnalyticsProvider. init is the loader: it returns a map
     * with a single entry, from the provider's Code to the ticket that authenticateAsUser returns.
     */
    private static final TTLCache<Code, String> ticketCache =
        new TTLCache<Code, String>()
        {
            @Override
            protected Map<Code, String> init(Provider<?> provider)
            {
                if (log.isDebugEnabled())
                {
                    log.debug("ticketCache init");
                }
                // The cast relies on enlisted providers being AnalyticsProviders, which holds for
                // the enlisting done in init above.
                AnalyticsProperties properties =
                    AnalyticsProvider.class.cast(provider).getProperties();
                // authenticate as user
                AuthenticationResponse response =
                    OTDSClient.getInstance(properties).authenticateAsUser(
                        properties.getUsername(), properties.getPassword());
                Map<Code, String> refresh = new HashMap<Code, String>();
                refresh.put(properties.getCode(), response.getTicket());
                return refresh;
            }
        };

}
