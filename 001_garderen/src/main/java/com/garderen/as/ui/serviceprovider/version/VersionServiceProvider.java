package com.garderen.as.ui.serviceprovider.version;

import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.ServiceProviderAuthn;
import com.garderen.as.ui.spf.ServiceProviderBase;

import java.util.Locale;

/**
 * Version service provider's starting node.
 *
 */
public class VersionServiceProvider extends ServiceProviderBase
{
    /**
     * Creates the service provider under the given parent.
     */
    public VersionServiceProvider(final IHierarchicalObject parent)
    {
        // The parent may be null when built through the default constructor.
        super(parent);
    }

    /**
     * Initilizes the service provider.
     * @param authn the object to perform authentication
     * @param locale the locale to use
     */
    public void initialize(final ServiceProviderAuthn authn, final Locale locale)
    {
        super.initialize(authn, locale);
    }

    /**
     * Default constructor.
     */
    public VersionServiceProvider()
    {
        // A null parent places the provider at the top of the hierarchy.
        this(null);
    }

    /**
     * This service provider asset type is not visible.
     *
     * @return Flag indicating whether this object is visible to the user.
     */
    public boolean isVisible()
    {
        // Hidden from users; it is reached only through its container.
        return false;
    }

    /**
     * Gets all container views found directly under this service provider asset type.
     *
     * @param requestParameters Parameters of the request.
     * @return the list of containers under the service provider
     *
     * @throws SPFException If there are errors getting the children.
     */
    public IPagingList getContainerChildren(final RequestParameters requestParameters) throws SPFException
    {
        // Each call builds a fresh container. Its cached buttons and managed object are not shared
        // between calls.
        VersionContainer versionContainer = new VersionContainer(this);
        VersionContainer[] rootContainers = new VersionContainer[1];
        rootContainers[0] = versionContainer;
        return new ArrayPagingList(rootContainers);
    }
}
