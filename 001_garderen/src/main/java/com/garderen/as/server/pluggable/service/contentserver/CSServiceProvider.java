package com.garderen.as.server.pluggable.service.contentserver;

import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.common.ProviderSearchOptions;
import com.garderen.as.server.pluggable.service.content.AbstractContentProvider;
import com.garderen.as.server.pluggable.service.content.Content;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.IEcmProvider;
import com.garderen.as.server.pluggable.service.content.IImportedItem;
import com.garderen.as.server.pluggable.service.content.Importable;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.content.Search;
import com.garderen.as.server.pluggable.service.content.Searchable;
import com.garderen.as.server.pluggable.service.content.importc.ImportedItem;
import com.garderen.as.server.pluggable.service.contentserver.model.CSFolder;
import com.garderen.as.server.pluggable.service.contentserver.util.CSImportUtility;
import com.garderen.ext.ecm.api.common.ds.EcmContext;
import com.garderen.ext.ecm.api.common.query.QueryContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Wraps a Content Server connection which acts as a ContentProvider for
 * the Vignette Portal
 *         <P/>
 */
public class CSServiceProvider extends AbstractContentProvider<CSProperties>
        implements Importable, IEcmProvider {

    private static final ContextLogger log = LoggingManager.getContextLogger(CSServiceProvider.class);

    /**
     * Maps a client configuration to deployment code
     */
    private static final Map<Code, CSClient> clients = new ConcurrentHashMap<Code, CSClient>();

    /**
     * Returns the clients map.
     *
     * @return the clients map
     */
    private static Map<Code, CSClient> getClients() {
        return clients;
    }

    /**
     * Returns the client associated with this properties configuration.
     *
     * @return the client
     */
    public CSClient getCSClient() {

        if (log.isTraceEnabled()) {
            log.trace("Entered CSServiceProvider#getCSClient() method");
        }

        // Double-checked creation. The unlocked check keeps the common path free of locking, and
        // the recheck under the lock stops two threads from each initialising a client for the
        // same code. One client per code is shared by every provider instance that has that code.
        CSClient client = getClients().get(getProperties().getCode());
        if (client == null) {
            synchronized (clients) {
                client = getClients().get(getProperties().getCode());
                if (client == null) {
                    // create a new client for this configuration 
                    client = new CSClientImpl();
                    client.init(getProperties());
                    getClients().put(getProperties().getCode(), client);
                }
            }
        }

        if (log.isTraceEnabled()) {
            log.trace("Exited CSServiceProvider#getCSClient() method");
        }
        // The client found or created above is returned from a local, so a later change to the
        // map does not affect what this call returns.
        return client;

    }

    /**
     * Maps a context/connection configuration to deployment code
     */
    private static final Map<Code, CSContext> contexts = new ConcurrentHashMap<Code, CSContext>();

    /**
     * Returns the contexts map.
     *
     * @return the contexts map
     */
    private static Map<Code, CSContext> getContexts() {
        return contexts;
    }

    /**
     * Returns the context associated with the configuration.
     *
     * @return the contexts
     */
    public CSContext getContext() {

        // This uses the same double-checked pattern as for clients. One context per code is shared
        // across provider instances.
        if (!getContexts().containsKey(getProperties().getCode())) {
            synchronized (contexts) {
                if (!getContexts().containsKey(getProperties().getCode())) {
                    // create the separate context for this configuration 
                    CSContext context = new CSContext(this);
                    getContexts().put(getProperties().getCode(), context);
                }
            }
        }
        // The shared context is repointed at this provider on every call, so it holds whichever
        // instance asked last.
        CSContext context = getContexts().get(getProperties().getCode());
        context.setProvider(this);
        return context;

    }

    @Override
    public void init(CSProperties properties) {
        super.init(properties);

        // A cached client whose properties do not equal the new ones is dropped, so the next
        // getCSClient call builds a fresh client from this configuration. A cached context for the
        // code is left in place.
        CSClient existingClient = CSServiceProvider.clients.get(properties.getCode());
        if (existingClient != null && !existingClient.getProperties().equals(properties)) {
            CSServiceProvider.clients.remove(properties.getCode());
        }
    }

    /**
     * Returns the names of the Content Server types
     *
     * @return list of type names
     */
    @Override
    public List<String> getTypes() {
        return CSTypes.getTypeNames();
    }

    /**
     * Preparer method to get the root folder collection in the content server connection
     *
     * @return list of root folders
     */

    private List<ContentProvider.Node> getRootFolders() {

        if (log.isTraceEnabled()) {
            log.trace("Entered CSServiceProvider#getRootFolders() method");
        }

        CSClient client = getCSClient();
        List<ContentProvider.Node> nodes = new ArrayList<ContentProvider.Node>();
        CSContext context = getContext();
        context.setProvider(this);
        Collection<CSFolder> csFolders = client.getRootFolders(context);
        Iterator<CSFolder> iterator = csFolders.iterator();

        while (iterator.hasNext()) {
            CSFolder csFolder = iterator.next();
            nodes.add(csFolder);
        }

        if (log.isTraceEnabled()) {
            log.trace("Exited CSServiceProvider#getRootFolders() method");
        }

        return nodes;
    }

    /**
     * Main method to get sub folders tree
     *
     * @param options Pagination options
     * @return Results of all the root level Sub Folders
     */
    @Override
    public ContentProvider.Results<ContentProvider.Node> getRootNodes(ContentProvider.Options options) {

        List<ContentProvider.Node> rootNodes = null;
        if (log.isTraceEnabled()) {
            log.trace("Entered CSServiceProvider#getRootNodes() method");
        }

        rootNodes = new ArrayList<ContentProvider.Node>();
        rootNodes.addAll(getRootFolders());

        // The total passed on is the size of the full root list before paging, not the length of
        // the returned page.
        List<ContentProvider.Node> paginate = Content.paginate(rootNodes, options);

        if (log.isTraceEnabled()) {
            log.trace("Exited CSServiceProvider#getRootNodes() method");
        }

        return new Content.Results<ContentProvider.Node>(paginate, rootNodes.size());
    }

    /**
     * Method to get Item Details
     *
     * @param itemId The Item ID
     * @return The item
     */
    @Override
    public ContentProvider.Item getItem(ItemId itemId) {

        if (log.isTraceEnabled()) {
            log.trace("Entered CSServiceProvider#getItem() with Options method");
        }

        ContentProvider.Item assetDetails = null;
        CSClient client = getCSClient();
        assetDetails = client.getItem(getContext(), itemId);

        if (log.isTraceEnabled()) {
            log.trace("Exited CSServiceProvider#getItem() with Options method");
        }

        return assetDetails;
    }

    /**
     * Returns an empty list.
     */
    @Override
    public List<Locale> getSupportedLocales() {
        return Collections.emptyList();
    }

    /**
     * Method to test connectivity to the Content Server
     *
     * @return true if there is successful connection and false otherwise
     */
    @Override
    public boolean testConnection() {

        if (log.isTraceEnabled()) {
            log.trace("Entered CSServiceProvider#testConnection() method");
        }

        boolean success = getCSClient().testConnection();
        if (log.isTraceEnabled()) {
            log.trace("Exited CSServiceProvider#testConnection() method");
        }

        return success;
    }

    /**
     * Closes the connection
     */
    public void logout() {

        if (log.isTraceEnabled()) {
            log.trace("Entered CSServiceProvider#logout() method");
        }

        getCSClient().logout(getContext());
        if (log.isTraceEnabled()) {
            log.trace("Exited CSServiceProvider#logout() method");
        }

    }

    /**
     * Factory method to create a new config
     */
    @Override
    protected CSProperties newProperties() {
        return new CSProperties();
    }

    /**
     * Builds a config from the given properties
     */
    @Override
    public CSProperties getProperties(java.util.Properties properties) {
        // create a new config and set its properties
        CSProperties newProps = newProperties();
        // This goes through newProperties(), so an override of that factory also controls the
        // config type built here.
        newProps.setProperties(properties);
        return newProps;
    }

    /**
     * Searches a CS content provider.
     *
     * @param options The search options
     * @return The results of searchable items
     */
    @Override
    public Search.Results<ContentProvider.Item> search(Searchable.Options options) {

        if (log.isTraceEnabled()) {
            log.trace("Entered CSServiceProvider#search() method");
        }

        Search.Results<ContentProvider.Item> searchResults = getCSClient().search(getContext(), options);

        if (log.isTraceEnabled()) {
            log.trace("Exited CSServiceProvider#search() method");
        }

        return searchResults;
    }

    @Override
    public List<? extends Searchable.Facet> getFacets(Searchable.Options options) {
        // No facets are offered, and callers receive null rather than an empty list.
        return null;
    }

    @Override
    public ImportedItem importManagedObject(ItemId itemId, Importable.Options options) {
        // A single import runs through the bulk path with a one-entry map. It returns the first
        // result, or null when the list is null or empty.
        Map<ItemId, Importable.Options> optionsMap = new HashMap<ItemId, Importable.Options>();
        optionsMap.put(itemId, options);

        List<ImportedItem> importedItemList = importManagedObjects(optionsMap);

        if ((null != importedItemList) && (!importedItemList.isEmpty())) {
            return importedItemList.get(0);
        } else {
            return null;
        }
    }

    @Override
    public List<ImportedItem> importManagedObjects(Map<ItemId, Importable.Options> itemAndOptions) {

        if (log.isTraceEnabled()) {
            log.trace("Entered CSServiceProvider#importManagedObjects() method");
        }

        List<ImportedItem> importedItemList = getCSClient().importManagedObjects(getContext(), itemAndOptions);

        if (log.isTraceEnabled()) {
            log.trace("Exited CSServiceProvider#importManagedObjects() method, returning " + importedItemList);
        }

        return importedItemList;

    }

    public String getUserID(final CSContext context, final String csUserName) {
        return getCSClient().getUserId(context, csUserName);
    }

    /**
     * Provides the inputstream for the downloaded URL request
     *
     * @param assetType the type of asset for which stream is requested
     * @param assetId   the CS contentID which needs to be parsed from the CS URl
     * @return the content stream
     */
    public InputStream getInputStream(CSClient.AssetType assetType, String assetId) {
        return getCSClient().getInputStream(getContext(), assetType, assetId);
    }

    @Override
    public Searchable.Options getOptions() {
        return new ProviderSearchOptions();
    }

    public String getAssetDownloadURL(String assetId) {
        return getCSClient().getAssetDownloadURL(getContext(), assetId);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map<String, Map<String, String>> importSelectedItemsWithStatus(
            EcmContext requestContext, Importable importable) {

        // The request context must be a QueryContext; any other EcmContext type raises a
        // ClassCastException here.
        Map<ItemId, Importable.Options> itemAndOptions = CSImportUtility.convertToOptions((QueryContext) requestContext);
        // The import runs on the given importable, not on this provider. The unchecked cast
        // assumes its list holds IImportedItem elements.
        List<IImportedItem> importManagedObjects = (List<IImportedItem>) importable.importManagedObjects(itemAndOptions);
        return CSImportUtility.getImportContentStatus(importManagedObjects, requestContext.getRequestLocale());
    }

    //Object mapper creation for Jackson FAIL_ON_UNKNOWN_PROPERTIES
    private static ObjectMapper objectMapper;

    /**
     * One mapper is built lazily and shared; the method is synchronized so only one instance is
     * ever created. Unknown JSON properties are ignored rather than failing deserialization, so
     * extra fields in server responses do not break parsing.
     */
    public static synchronized ObjectMapper getObjectMapper() {
        if (objectMapper == null) {
            objectMapper = new ObjectMapper();
            objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        }
        return objectMapper;
    }
}
