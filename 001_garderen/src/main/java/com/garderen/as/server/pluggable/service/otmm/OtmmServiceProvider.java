package com.garderen.as.server.pluggable.service.otmm;

import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.ServicePropertiesMsg;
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
import com.garderen.as.server.pluggable.service.content.importc.deserilizer.JsonDateDeserializer;
import com.garderen.as.server.pluggable.service.content.importc.deserilizer.JsonDateSerializer;
import com.garderen.as.server.pluggable.service.otmm.model.OtmmFolder;
import com.garderen.as.server.pluggable.service.otmm.model.bean.LookupDomainBean;
import com.garderen.as.server.pluggable.service.otmm.util.OtmmImportUtility;
import com.garderen.ext.ecm.api.common.ds.EcmContext;
import com.garderen.ext.ecm.api.common.query.QueryContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.codehaus.jackson.Version;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.SerializationConfig;
import org.codehaus.jackson.map.module.SimpleModule;

/**
 * One provider object may exist per call, but clients and contexts are static and keyed by the
 * connector code, so every provider with the same code shares one client and one context.
 */
public class OtmmServiceProvider extends AbstractContentProvider<OtmmProperties> implements Importable, IEcmProvider  {

	private static final ContextLogger log = LoggingManager.getContextLogger(OtmmServiceProvider.class);

	/**
	 * Holds at most one client per connector code; init drops an entry when the properties change,
	 * and getOtmmClient rebuilds it on the next call.
	 */
	private static final Map<Code, OtmmClient> clients = new ConcurrentHashMap<Code, OtmmClient>();

	/**
	 * Contexts are never removed here, so a connector code keeps its context for the life of the
	 * class.
	 */
	private static final Map<Code, OtmmContext> contexts = new ConcurrentHashMap<Code, OtmmContext>();

	/**
	 * Built lazily and only inside the synchronized getObjectMapper, so every caller gets the same
	 * configured instance.
	 */
	private static ObjectMapper objectMapper;

	/**
	 * It returns the map of OtmmContexts registered with the code of the
	 * Connectors.
	 *
	 * @return the map of {@link OtmmContext} instances
	 */
	private static Map<Code, OtmmContext> getContexts() {
		return contexts;
	}

	private static Map<Code, OtmmClient> getClients() {
		return clients;
	}

	/**
	 * Initializes the provider with the Connector properties and removes
	 * the old/modified client from the Client Map.
	 * <p>
	 *
	 * Note: When this method is called if the modified client parameters is different from the client parameters in cache then it removes the earlier one so that a new one is created
	 * @param properties
	 *            The properties included in the Connector.
	 */
	public void init(OtmmProperties properties) {

		super.init(properties);
		// A cached client is dropped only when its properties differ from the new ones. Equal
		// properties keep the existing client.
		OtmmClient otmmClient = getClients().get(properties.getCode());
		if (otmmClient != null && !otmmClient.getProperties().equals(properties)) {
			getClients().remove(properties.getCode());
		}
	}

	/**
	 * If client for otmm is not yet initialized, then api creates it. After
	 * successfully creating OTMMClient the code is put in the clients map.
	 * <p>
	 *
	 * If the Code is already registered with the clients map, then it simply
	 * returns from the map.
	 *
	 * @return OtmmClient
	 */
	public OtmmClient getOtmmClient() {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmServiceProvider#getOtmmClient() method");
		}
		// The unlocked check reads a ConcurrentHashMap, so it never sees a half-built map. The
		// second check under the lock stops two threads from each creating a client for the same
		// code.
		OtmmClient client = getClients().get(getProperties().getCode());
		if (client == null) {
			synchronized (getClients()) {
				client = getClients().get(getProperties().getCode());
				if (client == null) {
					client = new OtmmClientImpl();
					// The client is initialised before it is put into the map, so other threads
					// never receive an uninitialised client. If init throws, nothing is cached and
					// the next call tries again.
					client.init(getProperties());
					getClients().put(getProperties().getCode(), client);
				}
			}
		}
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmServiceProvider#getOtmmClient() method");
		}
		return client;
	}

	/**
	 * Returns the context instance created for the code of the Connector.
	 * <p>
	 *
	 * If the value is not available for the given key in the contexts
	 * collection, this method will create a new {@link OtmmContext} instance
	 * and put it with the given key.
	 *
	 * @return {@link OtmmContext} instance.
	 */
	public OtmmContext getContext() {
		// This is the same double-checked pattern as getOtmmClient, so only one context is created
		// per connector code.
		if (!getContexts().containsKey(getProperties().getCode())) {
			synchronized (getContexts()) {
				if (!getContexts().containsKey(getProperties().getCode())) {
					OtmmContext context = new OtmmContext(this);
					getContexts().put(getProperties().getCode(), context);
				}
			}
		}
		OtmmContext context = getContexts().get(getProperties().getCode());
		// The context is shared by every provider with this code, so it is pointed back at the
		// calling provider on each call. The last caller wins.
		context.setProvider(this);
		return context;
	}

	@Override
	public Code.Codec<String> getTypeCodec() {
		// Codecs are cached by connector name, not by code. The map sends each type name to its
		// code, for example "folder" to 0 and "asset" to 1.
		if (!getTypeCodecs().containsKey(getProperties().getName())) {
			Map<String, Code> map = new HashMap();
			for (OtmmTypes otmmTypes : OtmmTypes.values()) {
				map.put(otmmTypes.getName(), otmmTypes.getCode());
			}
			Code.MappedCodec<String> mappedCodec = new Code.MappedCodec(map);
			getTypeCodecs().put(getProperties().getName(), mappedCodec);
		}
		return getTypeCodecs().get(getProperties().getName());
	}

	@Override
	public List<String> getTypes() {
		return OtmmTypes.getTypeNames();
	}

	/**
	 * This method communicates with OTMM server to fetch the Root folders
	 * <p>
	 *
	 * @return the root folders as nodes
	 */
	private List<ContentProvider.Node> getRootFolders() {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmServiceProvider#getRootFolders() method");
		}
		OtmmClient client = getOtmmClient();
		List<ContentProvider.Node> nodes = new ArrayList<ContentProvider.Node>();
		OtmmContext context = getContext();
		Collection<OtmmFolder> otmmFolders = client.getRootFolders(context);

		//Changing from OttmFolders collection to List<ContentProvider.Node>
		for (OtmmFolder ottmFolder : otmmFolders) {
			nodes.add(ottmFolder);
		}
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmServiceProvider#getRootFolders() method");
		}
		return nodes;
	}

	/**
	 * returns the result of rootfolders to the calling program
	 */
	public ContentProvider.Results<ContentProvider.Node> getRootNodes(ContentProvider.Options options) {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmServiceProvider#getRootNodes() method");
		}
		List<ContentProvider.Node> rootNodes = new ArrayList<ContentProvider.Node>();
		rootNodes.addAll(getRootFolders());
		// Pagination is applied to the full list, while the total below is the count before
		// paging. For example, 25 root folders with a page size of 10 return 10 nodes and a total
		// of 25.
		List<ContentProvider.Node> paginate = Content.paginate(rootNodes, options);
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmServiceProvider#getRootNodes() method");
		}
		return new Content.Results<ContentProvider.Node>(paginate, rootNodes.size());
	}

	/**
	 * returns the OTMM Asset details for the Asset Id provided.
	 */
	public ContentProvider.Item getItem(ItemId itemId) {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmServiceProvider#getItem() method");
		}
		// Passing null options delegates to the two-argument overload, which forwards them to the
		// client as they are.
		ContentProvider.Item assetDetails = getItem(itemId, null);
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmServiceProvider#getItem() method");
		}
		return assetDetails;
	}

	/**
	 * Returns the OtmmAsset which contains the details of the particular asset
	 */
	public ContentProvider.Item getItem(ItemId itemId, ContentProvider.Options options) {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmServiceProvider#getItem() with Options method");
		}
		OtmmClient client = getOtmmClient();
		ContentProvider.Item assetDetails = client.getItem(getContext(), itemId, options);
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmServiceProvider#getItem() with Options method");
		}
		return assetDetails;
	}

	/**
	 * returns the list of supported locales.
	 */
	public List<Locale> getSupportedLocales() {
		// No locales are reported, so callers receive an empty list rather than null.
		return Collections.emptyList();
	}

	/**
	 * Testing the connection with OTMM server.
	 */
	public boolean testConnection() {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmServiceProvider#testConnection() method");
		}
		boolean success = getOtmmClient().testConnection();
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmServiceProvider#testConnection() method");
		}
		return success;
	}

	/**
	 * Logs out the current context from the OTMM server.
	 */
	public void logout() {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmServiceProvider#logout() method");
		}
		getOtmmClient().logout(getContext());
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmServiceProvider#logout() method");
		}
	}

	protected OtmmProperties newProperties() {
		return new OtmmProperties();
	}

	public OtmmProperties getProperties(java.util.Properties properties) {
		OtmmProperties otmmProperties = newProperties();
		otmmProperties.setProperties(properties);
		return otmmProperties;
	}

	public Search.Results<ContentProvider.Item> search(Searchable.Options options) {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmServiceProvider#search() method");
		}
		Search.Results<ContentProvider.Item> searchResults = getOtmmClient().search(getContext(), options);
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmServiceProvider#search() method");
		}
		return searchResults;
	}


	public List<? extends Searchable.Facet> getFacets(Searchable.Options options) {
		// Each call runs a full search through the client, and only its facets are kept.
		return search(options).getFacets();
	}

	/**
	 * Object Mapper used while parsing the responses from the OTMM Asset Integration
	 * internally force the synchronization for getting the object
	 */
	public static synchronized ObjectMapper getObjectMapper() {
		if (objectMapper == null) {
			objectMapper = new ObjectMapper();
			// Root wrapping must be on for both serialisation and deserialisation, so the JSON
			// written and read has the object inside a single root-named field.
			objectMapper.configure(SerializationConfig.Feature.WRAP_ROOT_VALUE, true);
			objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false); /* disabling FAIL_ON_UNKNOWN_PROPERTIES lets deserialization ignore fields that are not mapped with any attribute in the POJO class */
			objectMapper.configure(DeserializationConfig.Feature.UNWRAP_ROOT_VALUE, true);
			SimpleModule module = new SimpleModule("custom",  new Version(1, 0, 0,""));
			// Dates in both directions go through the custom serializer and deserializer rather
			// than the mapper's default date handling.
			module.addSerializer(new JsonDateSerializer());
			module.addDeserializer(Date.class, new JsonDateDeserializer());
			objectMapper.registerModule(module);
		}
		return objectMapper;
	}

	/**
	 * Imports an item based on the specified item and options
	 */
	public ImportedItem importManagedObject(ItemId id, Importable.Options options) {
		// A one-entry map reuses the bulk import, so single and bulk imports follow the same path.
		Map<ItemId, Importable.Options> optionsMap = new HashMap();
		optionsMap.put(id, options);
		List<ImportedItem> importedItemList = importManagedObjects(optionsMap);
		// Only the first imported item is returned. A null or empty result gives null.
		if (!isEmpty(importedItemList)) {
			return importedItemList.get(0);
		}
		return null;
	}

	/**
	 * Imports list of items based on the specified item and options
	 */
	public List<ImportedItem> importManagedObjects(Map<ItemId, Importable.Options> itemAndOptions) {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmServiceProvider#importManagedObjects() method");
		}
		// A null or empty map is rejected with an OtmmServiceException before any import work
		// starts.
		if (itemAndOptions == null || itemAndOptions.isEmpty()) {
			MsgObject msgObj = ServicePropertiesMsg.getMsgObject("57");
			if (log.isErrorEnabled()) {
				log.error(msgObj);
			}
			throw new OtmmServiceException(msgObj.localize());
		}
		// The connector code, as a string, is the repository id attached to the imported items.
		String repoId= getProperties().getCode().toString();
		List<ImportedItem> importedItemList = OtmmImportUtility.getListOfImportedItems(repoId, itemAndOptions);
		if (log.isTraceEnabled()) {
			log.trace("Exited OtmmServiceProvider#importManagedObjects() method, returning " + importedItemList);
		}
		return importedItemList;
	}

	/**
	 * Returns the current OTMM user's ID.
	 *
	 * @param context
	 *            The request context assigned to the user.
	 *
	 * @param otmmUserName
	 *            The name identifier of OTMMUser logged into the system.
	 *
	 * @return the current user's ID.
	 */
	public String getUserID(OtmmContext context, String otmmUserName) {
		return getOtmmClient().getUserId(context, otmmUserName);
	}

	/**
	 * Download Otmm content for the given asset id and asset type.
	 *
	 * @param requestedAssetType
	 *            The type of the asset whose content has to be loaded.
	 * @param assetItemId
	 *            The id that represents the Otmm asset.
	 *
	 * @return {@link InputStream}
	 */

	public InputStream getInputStream(OtmmClient.AssetType requestedAssetType, String assetItemId) {
		return getOtmmClient().getInputStream(getContext(), requestedAssetType, assetItemId);
	}

	/**
	 * A null collection counts as empty.
	 */
	private boolean isEmpty(Collection<?> destIdList) {
		return (destIdList == null || destIdList.size() == 0);
	}

	@Override
	public Searchable.Options getOptions() {
		return new ProviderSearchOptions();
	}

	/**
	 * Returns the content types from the Otmm server.
	 *
	 * @return the {@link LookupDomainBean} holding the content types
	 */
	public LookupDomainBean getContentTypes() {
		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmServiceProvider#getContentTypes() method");
		}
		OtmmClient otmmClient = getOtmmClient();
		LookupDomainBean lookupDomain = otmmClient.getContentTypes(getContext());
		if (log.isTraceEnabled()) {
			log.trace("Exited from OtmmServiceProvider#getContentTypes() method");
		}
		return lookupDomain;
	}

	/**
	 * It imports the assets and folders selected from query and tile UI's
	 *
	 * @param context - request context
	 * @param importable - OTMM content provider
	 * @return map of otmm node's name and its import status
	 */
	@Override
	public Map<String, Map<String, String>> importSelectedItemsWithStatus(EcmContext context, Importable importable) {
		// This cast goes through Object, so the compiler accepts it. A context that is not a
		// QueryContext fails with a ClassCastException at runtime.
		Map<ItemId, Importable.Options> itemAndOptions = OtmmImportUtility.convertToOptions((QueryContext) (Object) context);
		// This unchecked cast through List<?> does not check the elements. An element that is not
		// an IImportedItem fails only when it is read.
		List<IImportedItem> importManagedObjects = (List<IImportedItem>) (List<?>) importable.importManagedObjects(itemAndOptions);
		return OtmmImportUtility.getImportContentStatus(importManagedObjects, context.getRequestLocale());
	}
}
