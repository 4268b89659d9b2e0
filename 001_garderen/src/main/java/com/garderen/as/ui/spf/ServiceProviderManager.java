/*
 * Keeps one shared manager per ServiceProviderAuthn in a static map and routes asset and path
 * lookups across the service providers its configuration returns. create either reuses the cached
 * manager, updating its locale and each provider's locale, or builds a new one whose constructor
 * hands authn and locale to every provider. Lookups without a provider id try each provider in
 * configuration order and stop at the first hit, delegating to the id-specific overloads.
 * clearServiceProviderManagers empties the cache, so later create calls build fresh managers.
 */
package com.garderen.as.ui.spf;

import com.garderen.as.ui.console.ListViewBean;

import java.util.HashMap;
import java.util.Locale;

public class ServiceProviderManager {
    private AssetBrowser assetBrowser = null;
    /**
     * Keyed by the authn object through its equals and hashCode; every read and write in this
     * class synchronizes on the map itself.
     */
    private static HashMap serviceProviderManagers = new HashMap();
    private ServiceProviderConfiguration spConfig;
    private ServiceProviderAuthn authn;
    private Locale locale;

    public static void clearServiceProviderManagers() {
        synchronized (serviceProviderManagers) {
            serviceProviderManagers.clear();
        }
    }

    /**
     * Order matters: authn and locale must be set before initialize, which passes them to each
     * provider, and spConfig must exist before initialize asks it for providers. A null locale
     * becomes Locale.US only on this path.
     */
    private ServiceProviderManager(ServiceProviderAuthn authn, Locale locale)
            throws SPFException {
        if (locale == null) {
            locale = Locale.US;
        }

        setServiceProviderAuthn(authn);
        setLocale(locale);
        this.assetBrowser = new AssetBrowser(this);
        this.spConfig = ServiceProviderConfiguration.create();
        initialize();
    }

    private void setServiceProviderAuthn(ServiceProviderAuthn authn) {
        if (authn == null) {
            throw new IllegalArgumentException(SpfMsg.getMsgObject("53")
                    .localize());
        }
        this.authn = authn;
    }

    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    private void initialize() {
        IServiceProvider[] serviceProviders = getServiceProviders();
        for (int i = 0; i < serviceProviders.length; i++) {
            IServiceProvider serviceProvider = serviceProviders[i];
            serviceProvider.initialize(authn, locale);
        }
    }

    protected void loadConfig() throws SPFException {
        this.spConfig.load();
    }

    public static ServiceProviderManager create(ServiceProviderAuthn authn, Locale locale)
            throws SPFException {
        // Checked before the map lookup as well as in the constructor, so a null authn fails with
        // the localized key 53 message (ERR_SERVICE_PROVIDER_AUTHN_NOT_SPECIFIED) instead of being
        // used as a HashMap key.
        if (authn == null) {
            throw new IllegalArgumentException(SpfMsg.getMsgObject("53")
                    .localize());
        }
        ServiceProviderManager spm = null;
        synchronized (serviceProviderManagers) {
            if (serviceProviderManagers.containsKey(authn)) {
                spm = (ServiceProviderManager) serviceProviderManagers.get(authn);
                // On reuse the given locale is stored as is, without the Locale.US default the
                // constructor applies, and copied to each provider; the cast requires every
                // provider to be a ServiceProviderBase, otherwise ClassCastException is thrown
                // inside the lock.
                spm.setLocale(locale);
                IServiceProvider[] serviceProviders = spm.getServiceProviders();
                for (int i = 0; i < serviceProviders.length; i++) {
                    ServiceProviderBase serviceProvider = (ServiceProviderBase) serviceProviders[i];
                    serviceProvider.setLocale(locale);
                }
            } else {
                spm = new ServiceProviderManager(authn, locale);
                serviceProviderManagers.put(authn, spm);
            }
        }
        return spm;
    }

    public static IConfigNode getServiceProviderConfigSpace(String serviceProviderName)
            throws SPFException {
        return ServiceProviderConfiguration.getServiceProviderConfigSpace(serviceProviderName);
    }

    public IServiceProvider[] getServiceProviders() {
        return this.spConfig.getServiceProviders();
    }

    public IServiceProvider[] getVisibleServiceProviders() {
        return this.spConfig.getVisibleServiceProviders();
    }

    public IServiceProvider getServiceProviderById(String serviceProviderID, Object contextObject) {
        return this.spConfig.getServiceProviderById(serviceProviderID, contextObject);
    }

    public IServiceProvider getServiceProviderById(String serviceProviderName) {
        return getServiceProviderById(serviceProviderName, null);
    }

    public AssetBrowser getAssetBrowser() {
        return this.assetBrowser;
    }

    public void setAssetBrowser(AssetBrowser assetBrowser) {
        this.assetBrowser = assetBrowser;
    }

    /**
     * Returns the first non-null asset in provider order, or null when no provider has it or there
     * are no providers. Example: providers A and B, A returns null and B the asset, so B's asset
     * comes back and any later providers are not asked.
     */
    public IServiceProviderAsset findById(String assetID,
            RequestParameters requestParameters)
            throws SPFException {
        IServiceProviderAsset asset = null;
        IServiceProvider[] serviceProviders = getServiceProviders();
        for (int i = 0; i < serviceProviders.length; i++) {
            IServiceProvider sp = serviceProviders[i];
            asset = findById(sp.getId(), assetID, requestParameters);
            if (asset != null) {
                return asset;
            }
        }
        return asset;
    }

    public IServiceProviderAsset findById(String serviceProviderID,
            String assetID, RequestParameters requestParameters)
            throws SPFException {
        // Looks the provider up with a null context object; the id must resolve, because a null
        // provider makes the next call throw NullPointerException.
        IServiceProvider sp = getServiceProviderById(serviceProviderID);
        IServiceProviderAsset asset = sp.getDescendantById(assetID, requestParameters);
        return asset;
    }

    /**
     * Builds the bean with the request's locale, fills in the logical id path and the provider id
     * from the first provider that returns a path, and returns null when none does.
     */
    public ListViewBean getIdPathFromLabelPath(String assetLabelPath,
            RequestParameters requestParameters)
            throws SPFException {
        String idPath = null;
        ListViewBean listViewBean = new ListViewBean(requestParameters.getLocale());
        IServiceProvider[] serviceProviders = getServiceProviders();
        for (int i = 0; i < serviceProviders.length; i++) {
            IServiceProvider sp = serviceProviders[i];
            idPath = getIdPathFromLabelPath(sp.getId(), assetLabelPath, requestParameters);
            if (idPath != null) {
                listViewBean.setLogicalPath(idPath);
                listViewBean.setServiceProviderId(sp.getId());
                return listViewBean;
            }
        }
        return null;
    }

    public String getIdPathFromLabelPath(String serviceProviderID,
            String assetLabelPath, RequestParameters requestParameters)
            throws SPFException {
        IServiceProvider sp = getServiceProviderById(serviceProviderID);
        String idPath = sp.getDescendantIdPathFromLabelPath(assetLabelPath, requestParameters);
        return idPath;
    }
}
