/*
 * Implements the archive query plugin on top of an Open Text client and its search service: it
 * fetches one archived item with its renditions, runs paged searches, and builds the search
 * request text. A search first picks the search target for the configured application instance. It
 * then fills searchRegionsMap, which maps each archive attribute to a search region name taken
 * from the returned field info. The request builders and the result reader both read that map
 * afterwards, so it must be filled before a request is built. translateQuery turns the query text
 * and filters into clause arrays, and assembleQuery joins them into the request's parameter
 * string. Result rows are read back by looking up each region's position in the page's data bag,
 * and rendition contents are fetched over HTTP from the transfer service and handed out as open
 * streams.
 */
package com.garderen.as.server.pluggable.archive.opentext;

import com.opentext.ecm.services.elib.Blob;
import com.opentext.ecm.services.elib.Element;
import com.opentext.ecm.services.elib.Property;
import com.opentext.ecm.services.elib.Variant;
import com.opentext.ecm.services.elib.VariantKey;
import com.opentext.livelink.service.searchservices.DataBagType;
import com.opentext.livelink.service.searchservices.FieldInfo;
import com.opentext.livelink.service.searchservices.ListDescription;
import com.opentext.livelink.service.searchservices.NV;
import com.opentext.livelink.service.searchservices.SGraph;
import com.opentext.livelink.service.searchservices.SNode;
import com.opentext.livelink.service.searchservices.SResultPage;
import com.opentext.livelink.service.searchservices.SingleSearchRequest;
import com.opentext.livelink.service.searchservices.SingleSearchResponse;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchFilter;
import com.garderen.as.client.common.SearchQueryData;
import com.garderen.as.client.common.SortOrder;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.as.server.pluggable.archive.AbstractArchiveQuery;
import com.garderen.as.server.pluggable.archive.ArchiveItem;
import com.garderen.as.server.pluggable.archive.ArchiveMsg;
import com.garderen.as.server.pluggable.archive.ArchiveResults;
import com.garderen.as.server.pluggable.archive.IArchiveQuery;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Concrete implementation of the <code>IArchiveQuery</code>
 * interface for Open Text.
 */
public class OpenTextQuery extends AbstractArchiveQuery<OpenTextProperties> implements IArchiveQuery
{
	/**
	 * Logger.
	 */
    private static ContextLogger log = LoggingManager.getContextLogger(OpenTextQuery.class);

    /**
	 * Constructor
	 * @param properties the properties object that represents the<code>externalarchive-query</code>
	 * 			section in the<code> ASClient-config.xml</code>.
	 * @throws ApplicationException 
	 * @throws ValidationException 
	 * @throws AuthorizationException 
	 */
	public OpenTextQuery(OpenTextProperties properties) throws AuthorizationException, ValidationException, ApplicationException
	{
		// The superclass keeps the properties, which getClient reads when it builds the client
		// below.
		super(properties);
		//initialize the client before using it. Always call authenticateApplication
		//as the first method on the client.
		getClient().init();
		getClient().authenticateApplication();
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.server.pluggable.archive.IArchiveQuery#isCacheable()
	 */
	@Override
	public boolean isCacheable()
	{
		// Results of this query type may be cached by callers.
		return true;
	}

	
	/**
	 * Created lazily by getClient and reused by every later call on this instance.
	 */
	private OpenTextClient client = null;
	/**
	 * Prefix of the field hints sent to getFieldInfo and of the XD values matched in
	 * executeSearch; an attribute's field name is this prefix followed by the attribute's
	 * toString().
	 */
	private static final String fieldNamePrefix = "com.opentext.wem.ArchiveItem.v:";
	
	/**
	 * The first call builds the client from getProperties(); later calls return the same instance
	 * without calling init again.
	 */
	protected OpenTextClient getClient() throws AuthorizationException, ValidationException, ApplicationException {
		if ( client == null) {
			client = new OpenTextClient(getProperties());
		}
		return client;
	}

	private String getApplicationInstanceName() {
		return getProperties().getApplicationInstanceName();
	}
	
	private String getHost() {
		return getProperties().getHost();
	}
	
	private String getPort() {
		return getProperties().getPort();
	}
	
	@Override
	public List<IArchiveItem> findAll(ManagedObjectVCMRef id, boolean topRelationOnly)
			throws AuthorizationException, ApplicationException,
			ValidationException {
		// Delegates to findAllVariants, which returns an empty list whatever id and flag are
		// passed.
		return findAllVariants(id.getId(), topRelationOnly);
	}

	@Override
	public IArchiveItem getArchiveVersion(String archiveItemId,
			List<String> renditionNames) throws AuthorizationException,
			ApplicationException,
			ValidationException {
		// Returns null when the archive holds no object for the id; failures come back as
		// VgnRuntimeException rather than the declared checked exceptions.
		return getVariant(archiveItemId, renditionNames);
	}

	@Override
	public ArchiveResults execute(SearchQuery query, RequestParameters params)
			throws AuthorizationException, ApplicationException,
			ValidationException {
		// A failed batch search yields an empty ArchiveResults instead of an exception.
		return executeSearch(query, params);
	}

	@Override
	public List<Date> getVersionDates(ManagedObjectVCMRef id)
			throws AuthorizationException, ApplicationException,
			ValidationException {
		// Version dates are not provided here; callers receive null, not an empty list.
		return null;
	}

	/**
	 * Not supported for Open Text; always returns an empty list.
	 * @param itemId				the item ID
	 * @param topRelationOnly		whether only the top relation is requested
	 * @return an empty <code>List</code> of <code>IArchiveItem</code> objects
	 */
	private List<IArchiveItem> findAllVariants(String itemId, boolean topRelationOnly) throws ValidationException {

		// A new, modifiable list is returned on each call.
		List<IArchiveItem> archiveItemsList = new ArrayList<IArchiveItem>();
		return archiveItemsList;
		
	}
	/**
	 * Return an IArchiveItem for the given archive item id, with the requested renditions.
	 * @param itemId			the item ID
	 * @return <code>IArchiveItem</code> object
	 * @throws ApplicationException 
	 * @throws AuthorizationException 
	 */
	private IArchiveItem getVariant(String itemId, List<String> renditionNames) throws ValidationException, AuthorizationException, ApplicationException {
		// Stays null unless getObjects returns at least one element, and in that case null is
		// returned.
		ArchiveItem archiveItem = null;
		Variant variant = null;
		try {
			List<String> itemsList = new ArrayList<String>();
			// Object ids are addressed as partition id, slash, item id, with the partition id
			// taken from the properties.
			itemsList.add(getProperties().getElPartitionId() + "/" + itemId);
	        List<Element> allVariants = getClient().getObjects(itemsList, getSelector());
	        if (allVariants != null  && allVariants.size() > 0) {
	        	// Only the first returned element is used, and it is cast to Variant, so a
	        	// non-Variant element ends in the catch below.
	        	variant = (Variant)allVariants.get(0);
	        	archiveItem = new ArchiveItem();
	        	ArchiveItem.Attributes archAttrs = archiveItem.getAttributes();
	        	archAttrs.setELItemId(variant.getId());
	        	// Only the major part of the variant key is stored as the version number; minor
	        	// and micro are dropped.
	        	archAttrs.setELVersionNumber(String.valueOf(variant.getKey().getMajorVersion()));
				List<Property> allProperties = variant.getProperties();
				for(Property prop: allProperties){
					 // Each listed property copies only its first value, and get(0) needs a
					 // non-empty value list; an empty one throws and is wrapped by the catch
					 // below. Properties not listed here, such as system, stage or CDS name, are
					 // not copied.
					 if (prop.getName().equals(IArchiveItem.IAttributes.Property.ID.toString())) {archAttrs.setId(prop.getValues().get(0));}
					 if (prop.getName().equals(IArchiveItem.IAttributes.Property.NAME.toString())) {archAttrs.setName(prop.getValues().get(0));}
					 if (prop.getName().equals(IArchiveItem.IAttributes.Property.TYPE_DISPLAY_NAME.toString())) {archAttrs.setTypeDisplayName(prop.getValues().get(0));}
					 if (prop.getName().equals(IArchiveItem.IAttributes.Property.TYPE_XML_NAME.toString())) {archAttrs.setTypeXmlName(prop.getValues().get(0));}
					 if (prop.getName().equals(IArchiveItem.IAttributes.Property.JOB_NAME.toString())) {archAttrs.setJobName(prop.getValues().get(0));}
					 if (prop.getName().equals(IArchiveItem.IAttributes.Property.JOB_REQUESTOR.toString())) {archAttrs.setJobRequestor(prop.getValues().get(0));}
					 // The job date is stored as text in the archive and turned back into a Date
					 // by decodeDate.
					 if (prop.getName().equals(IArchiveItem.IAttributes.Property.JOB_DATE.toString())) {archAttrs.setJobDate(decodeDate(prop.getValues().get(0)));}
					 if (prop.getName().equals(IArchiveItem.IAttributes.Property.JOB_TYPE.toString())) {archAttrs.setJobType(IArchiveItem.JobType.get(prop.getValues().get(0)));}
					 if (prop.getName().equals(IArchiveItem.IAttributes.Property.LOCALE.toString())) {archAttrs.setLocale(prop.getValues().get(0));}
					 if (prop.getName().equals(IArchiveItem.IAttributes.Property.TRANSLATION_GROUP_ID.toString())) {archAttrs.setTranslationGroup(prop.getValues().get(0));}
				}

            	// Renditions are found through the parent of the fetched variant, so every variant
            	// key of that parent is listed first.
            	List<VariantKey> list = getClient().getVariantKeys(variant.getParentId());
            	List<VariantKey> variantKeys = new ArrayList<VariantKey>();
            	for (VariantKey varKey : list ) {
            	// Keeps only the keys whose major, minor and micro versions all equal the fetched
            	// variant's; for a fetched key 2.1.0 it keeps every 2.1.0 key and drops 2.0.0 and
            	// 3.1.0.
            	if(variant.getKey().getMajorVersion() == varKey.getMajorVersion() && variant.getKey().getMinorVersion() == varKey.getMinorVersion() && variant.getKey().getMicroVersion() == varKey.getMicroVersion() ) {
            		variantKeys.add(varKey);
            	}
                }
                // Fetches the full variants for the kept keys, which carry the blobs and content
                // handles read below.
                List<Variant> variants = getClient().getVariants(variant.getParentId(), variantKeys);
                Map<String, InputStream> openedStreams = new HashMap<String, InputStream>();
                for (Variant csrendition : variants){
                	List<Blob> allBlobs = csrendition.getBlobs();
                	ArchiveItem.Renditions archRenditions =  archiveItem.getRenditions();
                	/* Copy only what is getting requested. */
                	for (Blob blob : allBlobs) {
                		ArchiveItem.Rendition wemrendition = null;
                		// renditionNames must not be null, since contains is called on it; names
                		// are compared exactly as given.
                		if (renditionNames.contains(blob.getName())) {
                			wemrendition = new ArchiveItem.Rendition();
                			wemrendition.setId(null);
                			wemrendition.setName(blob.getName());
                			wemrendition.setMimeType(blob.getMimeType());
                			// The HTTP stream is left open here; whoever reads the rendition owns
                			// closing it. The stream of an earlier blob of the same name, which this
                			// one replaces, is closed.
                			InputStream blobStream = getBlob(csrendition.getContentHandle(), blob.getName());
                			wemrendition.setInputStream(blobStream);
                			InputStream previous = openedStreams.put(blob.getName(), blobStream);
                			IOUtil.closeQuietly(previous);
                			
                		}
                		// Every blob name gets an entry in the renditions map; a blob that was not
                		// requested is stored with a null rendition.
                		archRenditions.put(blob.getName(), wemrendition);
                		
               		
                	}
        		}
	        }
		} catch (final Exception e) {
			// Any failure is logged with its cause message and rethrown unchecked, so the checked
			// exceptions of the signature are not raised from this block.
			log.error(getCauseMessage(e));
			throw new VgnRuntimeException(e);
		}
		return archiveItem;
	}

	
	/**
	 * Map of archive item attribute names to their search region names.
	 */
	private Map<String,String> searchRegionsMap = new HashMap<String,String>();
	
	/**
	 * Region clauses take the form "[QLREGION name] " followed by the term, as built by the
	 * specifier methods; NBSP holds an ordinary space and serves as list separator and as the
	 * replacement for stray quotes.
	 */
	private static final String QLREGION = "QLREGION "; 
	private static final String STRT_QLREGION = "[" + QLREGION;
	private static final String END_QLREGION = "] ";
	private static final String DOUBLE_QUOTES = "\"";
	private static final String BR_ST = "(";
	private static final String BR_END = ")";
	private static final String NBSP = " ";

	/**
	 * Region names read by name from each result row and always requested by
	 * setResultTransformationSpecParams; EL_MINOR_VERSION is not read in this class.
	 */
	private static final String EL_ITEM_ID = "OTELID";
	private static final String EL_MAJOR_VERSION = "OTELMajor";
	private static final String EL_MINOR_VERSION = "OTELMinor";
	
	/**
	 * Maps the attributes to regions, builds and runs one paged search, and turns each result node
	 * into an ArchiveItem, fetching renditions unless only the top relation is requested.
	 */
	private ArchiveResults executeSearch(SearchQuery query, RequestParameters params) throws AuthorizationException, ValidationException, ApplicationException {
		String dataCollectionSpec = getEnterpriseLibrarySTSpec();
		List<FieldInfo> tfiList = getClient().getFieldInfo(dataCollectionSpec, getELTargetedFileHint());
		// getFieldInfo is asked only for the field hints built by getELTargetedFileHint, one per
		// archive attribute.
		for (FieldInfo fieldInfo : tfiList) {
			List<NV> nameValue = fieldInfo.getXD();
			// Only the first name/value pair of each field's XD list is looked at, so that list
			// must not be empty.
			if (nameValue.get(0).getV() != null) {
				for(IArchiveItem.IAttributes.Property attribute : IArchiveItem.IAttributes.Property.values() ) {
					String attrName = attribute.toString();
					if (nameValue.get(0).getV().equals(fieldNamePrefix + attrName)) {
						// The map lives on the instance: a later search overwrites keys it finds
						// again but keeps any key it does not see.
						searchRegionsMap.put(attrName, fieldInfo.getName());
					}
				}
			}
		}
		// searchRegionsMap must be filled before this call, since createELQuery and translateQuery
		// look regions up in it.
		SingleSearchRequest singleSearchRequest = createELQuery(dataCollectionSpec, query, params);
		SingleSearchResponse  singleSearchResponse = null;
		try {
			// Any exception from the search is logged as a warning with message 88, and an empty
			// ArchiveResults is returned.
			singleSearchResponse = getClient().batchSearch(singleSearchRequest);
		} catch (Exception e) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("88", new String[] { e.getMessage()});
			log.warn(mo);
			return new ArchiveResults();
		}
  		// The page carries the rows (items), the data bag types that name the row columns, and the
  		// list description with the counts.
  		SResultPage page = singleSearchResponse.getResults();
		ListDescription ld = page.getListDescription();
		// The actual count is the total over all pages and becomes the result total; the include
		// count is the number of rows on this page; the list head is only logged.
		int _totalNumResults = ld.getActualCount();
		int _numResultsInThisPage = ld.getIncludeCount();
		int _indexOfFirstResultInThisPageInTheTotalResultList = ld.getListHead();
		log.debug("Search result actual count : " + _totalNumResults);
		log.debug("Search result include count: " + _numResultsInThisPage);
		log.debug("Search result list head    : " + _indexOfFirstResultInThisPageInTheTotalResultList);
		ArchiveResults ar = new ArchiveResults();
		List<IArchiveItem> results = new ArrayList<IArchiveItem>();

		// Both a zero include count and an empty item list leave the results empty.
		if (_numResultsInThisPage > 0) {
			List<SGraph> resultGraphs = page.getItem();
			if(resultGraphs.isEmpty()) {
			    return ar;
			}
			// Only the first data bag type is used; when there is none it stays null, getIndex
			// then returns -1 for every region, and no node becomes an item.
			List<DataBagType> dataBagTypeList = page.getType();
			DataBagType dataBagType = null;
			if(!dataBagTypeList.isEmpty()) {
			   dataBagType = dataBagTypeList.get(0);
			}
			// streams opened for renditions during this search
			List<InputStream> openedStreams = new ArrayList<InputStream>();
			for (SGraph resultGraph : resultGraphs) {
			    // Every node of a graph with a non-empty ID becomes its own item.
				List<SNode> listNodes = resultGraph.getN();
				if (listNodes.isEmpty()) continue;

				// Each node's string list is positional and parallel to the data bag's string
				// list, so a region's position in the bag gives the column of its value in the
				// row.
				int index = 0;
				for (SNode node : listNodes) {
					List<String> stringList = node.getS();
					if (!isNullOrEmpty(stringList)) {
						// The ID column decides whether a node is kept, so it is looked up first
						// for each node.
						index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.ID.toString()));
						// A node is skipped when the ID attribute has no mapped region, the region
						// is absent from the bag, or the value is null or empty.
						if (!isNullOrEmpty(valueAt(stringList, index))) {
							
							ArchiveItem archiveItem = new ArchiveItem();
							ArchiveItem.Attributes archAttrs = archiveItem.getAttributes();
							archAttrs.setId(stringList.get(index));
						
							index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.NAME.toString()));
							archAttrs.setName(valueAt(stringList, index));
							
							index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.TYPE_DISPLAY_NAME.toString()));
							archAttrs.setTypeDisplayName(valueAt(stringList, index));

							index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.TYPE_XML_NAME.toString()));							
							archAttrs.setTypeXmlName(valueAt(stringList, index));

							index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.JOB_NAME.toString()));							
							archAttrs.setJobName(valueAt(stringList, index));

							index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.JOB_REQUESTOR.toString()));							
							archAttrs.setJobRequestor(valueAt(stringList, index));

							index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.JOB_DATE.toString()));							
							// Unlike the fields above, which take null through valueAt, the job
							// date and job type are set only when their region is present, since
							// decodeDate and JobType.get receive the raw value.
							if (index >= 0) archAttrs.setJobDate(decodeDate(stringList.get(index)));

							index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.JOB_TYPE.toString()));							
							if (index >= 0) archAttrs.setJobType(IArchiveItem.JobType.get(stringList.get(index)));

							index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.SYSTEM_NAME.toString()));							
							archAttrs.setSystemName(valueAt(stringList, index));

							index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.STAGE_NAME.toString()));							
							archAttrs.setStageName(valueAt(stringList, index));

							index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.CDS_NAME.toString()));							
							archAttrs.setCdsName(valueAt(stringList, index));

							index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.LOCALE.toString()));							
							archAttrs.setLocale(valueAt(stringList, index));

							index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.TRANSLATION_GROUP_ID.toString()));							
							archAttrs.setTranslationGroup(valueAt(stringList, index));

							/* Enterprise Library regions */
							index = getIndex(dataBagType, EL_ITEM_ID);
							// OTELID and OTELMajor are requested by name in the transformation
							// spec, so they are looked up directly instead of through
							// searchRegionsMap.
							String itemId = valueAt(stringList, index);
							archAttrs.setELItemId(itemId);

							index = getIndex(dataBagType, EL_MAJOR_VERSION);
							String version = valueAt(stringList, index);
							archAttrs.setELVersionNumber(version);
							
							// With renditions wanted, the item's objects are fetched by the OTELID
							// value as it stands, without the partition prefix that getVariant
							// adds.
							if(!params.getTopRelationOnly()) {
								  try {
									  List<String> itemsList = new ArrayList<String>();
									  itemsList.add(itemId);
									  // getSelector comes from the superclass and decides which
									  // data the fetched objects carry.
									  List<Element> allVariants = getClient().getObjects(itemsList, getSelector());
									  for (Element element : allVariants) {
										  Variant variant =  (Variant) element;
										  if(!params.getTopRelationOnly()) {
											  List<Blob> allBlobs = variant.getBlobs();
									          ArchiveItem.Renditions archRenditions =  archiveItem.getRenditions();
										      // Every blob of every fetched variant becomes a
										      // rendition, with no filtering by name, and its
										      // stream is opened at once and recorded for cleanup.
										      for (Blob blob : allBlobs) {
										      	ArchiveItem.Rendition rendition = new ArchiveItem.Rendition();
										      	rendition.setId(null);
										      	rendition.setName(blob.getName());
										      	rendition.setMimeType(blob.getMimeType());
										      	// The stream stays open in the returned rendition;
										      	// whoever reads the rendition owns closing it.
										      	InputStream blobStream = getBlob(variant.getContentHandle(), blob.getName());
										      	openedStreams.add(blobStream);
										      	rendition.setInputStream(blobStream);
										      	archRenditions.put(rendition.getName(), rendition);
									          }
										  }
										
									  }
								  } catch (Exception e) {
									  // A failure while fetching renditions aborts the whole
									  // search rather than just this item.
									  log.error(getCauseMessage(e));
									  // Closes the streams opened for every item of this search so
									  // far, including items already added to the results, before
									  // rethrowing.
									  for (InputStream stream : openedStreams) {
										  IOUtil.closeQuietly(stream);
									  }
									  throw new VgnRuntimeException(e);
								  }
							}
							
							results.add(archiveItem);
						}	
					
					}
				}
			}
		}
		// The total is the search's actual count, so it can exceed the size of results when rows
		// lie on other pages or nodes were skipped.
		ar  = new ArchiveResults(results, _totalNumResults, params);
		return ar;
	}
		
	/**
	 * Finds the search target named after the application instance and returns it quoted, as the
	 * data collection spec for field info and the search request.
	 */
	private String getEnterpriseLibrarySTSpec() throws ApplicationException, ValidationException, AuthorizationException {
		String dataCollectionSpec = null;
		// Matching is case-insensitive, so the instance name and every target are lowercased
		// before comparison.
		String instanceName = getApplicationInstanceName().toLowerCase();

		List<String> collectionList = getClient().getSearchTargets();
		// The first word of the first search target, plus a space, is taken as the prefix of every
		// target name. An empty target list matches no target.
		String[] splitString = collectionList.isEmpty() ? new String[] {""} : collectionList.get(0).split(" ");
		String collectionPrefix =  splitString[0] + " " ;
		// The first target that matches wins; later ones are not examined.
		for(String collection : collectionList) {
			String c = collection.toLowerCase();
			// A target matches when it equals prefix, instance name and " [all variants]"; for a
			// first target "X Alpha [All Variants]" the prefix is "X ", and instance "alpha"
			// matches it.
			if(c.equals(collectionPrefix.toLowerCase() + instanceName + " [all variants]")) {
				try {
					// The instance name inside the target is URL-encoded, so "My App" becomes
					// "My+App"; replace matches the configured name's exact case, so a target
					// spelled in another case keeps its text unchanged.
					dataCollectionSpec = "\"" + collection.replace(getApplicationInstanceName(),  URLEncoder.encode(getApplicationInstanceName(), "UTF-8")) + "\"";
				} catch (UnsupportedEncodingException e) {
					log.error("Unable to encode archive application instance", e);
					dataCollectionSpec = "\"" + collection + "\"";
				}
				break;
			}
		}
		// No matching target, including an empty target list, is an ApplicationException with
		// archive message 3 after two error log lines.
		if(dataCollectionSpec == null) {
			log.error("There is no search target with an " + instanceName + " data collection.");
			log.error("Make sure that your Livelink installation has an Enterprise Library Datasource with running search processes.");
			
			
    		MsgObject msg = ArchiveMsg.getMsgObject("3", instanceName);
    		throw ApplicationException.getOne(ASErrorCode.ARCHIVE, this, msg);
		}
		
		return dataCollectionSpec;
	}
	
	/**
	 * Builds one hint per attribute in enum order, each the prefix followed by the attribute's
	 * toString().
	 */
	private List<String> getELTargetedFileHint() throws ApplicationException, ValidationException, AuthorizationException {
		List<String> fieldHints = new ArrayList<String>();
		for(IArchiveItem.IAttributes.Property attribute : IArchiveItem.IAttributes.Property.values()) {
			fieldHints.add(fieldNamePrefix + attribute.toString());
		}
		return fieldHints;
	}

	/**
	 * Builds the search request: result window, query language, data collection, sort order,
	 * requested regions and the translated query text.
	 */
	private SingleSearchRequest createELQuery(String dataCollectionSpec, SearchQuery query, RequestParameters params) throws ValidationException, ApplicationException {
		SingleSearchRequest singleSearchRequest = new SingleSearchRequest();
		
		// The request parameters give zero-based inclusive list indexes, while the request counts
		// results from one.
		int beginIndex = params.getBeginListIndex();
		int endIndex = params.getEndListIndex();
		// Adds one to each index unless it is Integer.MAX_VALUE, which would overflow; begin 0 and
		// end 9 give start 1, maxResults 10 and gofor 10, and begin 20, end 29 give 21, 30 and 10.
		int start = beginIndex == Integer.MAX_VALUE ? beginIndex : (beginIndex + 1);
		int maxResults = endIndex == Integer.MAX_VALUE ? endIndex : (endIndex + 1);
		int gofor = (maxResults-start)+1;

		singleSearchRequest.setFirstResultToRetrieve(start);
		singleSearchRequest.setNumResultsToRetrieve(gofor);		
		// Names the query syntax that translateQuery and assembleQuery produce.
		singleSearchRequest.setQueryLanguage("Livelink Search API V1");
		singleSearchRequest.setDataCollectionSpec(dataCollectionSpec);

		SearchQueryData queryData = query.getData();
		
		/** Set the sort order **/
		SortOrder sortOrder = queryData.getSortOrder(0);
        String attrName = sortOrder.getAttr();
		// Only the first sort order is used; an attribute with no mapped region makes getSortText
		// fall back to the job date region.
		singleSearchRequest.setResultOrderSpec(getSortText(sortOrder.getDescending(), searchRegionsMap.get(attrName)));
		
		/** Set the result transformation spec - clubbing all regions **/
		setResultTransformationSpecParams(singleSearchRequest);
		
		/** Translate the query and set the resultset spec **/
		singleSearchRequest.setResultSetSpec(translateQuery(queryData).toString());
		
		// The result-set spec is the text from assembleQuery via toString, as translateQuery
		// passes it.
		return singleSearchRequest;
		
	}

	/**
	 * Builds the sort parameters appended to the request; descending true with region R yields
	 * "&sortByRegion=R&sortDirection=descending".
	 */
	private String getSortText(boolean descending, String sortField) {
        String sortType = descending ? "descending" : "ascending";
        // A null sortField is replaced by the job date region without passing it through
        // escapeString, which would fail on null.
        return "&sortByRegion=" + 
        (sortField != null ? escapeString(sortField) : searchRegionsMap.get(IArchiveItem.IAttributes.Property.JOB_DATE.toString())) + 
        "&sortDirection=" + sortType;
	}
	
	
	/**
	 * Returns the position of a region name in the data bag's string list. It returns -1 when the
	 * bag or the name is null, or the name is absent.
	 */
	private int getIndex(DataBagType dataBagType, String indexOf) {
		// Linear search over the bag's strings; with duplicate names the first position is
		// returned.
		if(dataBagType != null && indexOf != null) {
			List strList = dataBagType.getStrings();
			for(int i=0;i<strList.size();i++) {
				if(indexOf.equals(strList.get(i)))
					return i;
			}
			return -1;
		}
		return -1;
	}

	/**
	 * Maps a missing region (index -1) to a null value; a non-negative index must be inside the
	 * row, or get throws.
	 */
	private static String valueAt(List<String> stringList, int index) {
		return index < 0 ? null : stringList.get(index);
	}

	/**
	 * Puts the mapped region names first in the transformation spec, followed by OTELID and
	 * OTELMajor, ahead of anything already in the list.
	 */
	private void setResultTransformationSpecParams(SingleSearchRequest searchRequest) {
		// The values come from a HashMap, so the order of the region names is unspecified; the
		// rows are read by name through getIndex, so that order does not matter there.
		Collection<String> paramsList = searchRegionsMap.values();
		List<String> resultSetParams = searchRequest.getResultTransformationSpec();
		int index = 0;
		for (String param : paramsList){
			// Inserting at a running index keeps the names in iteration order at the front of the
			// list.
			resultSetParams.add(index++, param);
		}
		resultSetParams.add(index++, EL_ITEM_ID);
		resultSetParams.add(index++, EL_MAJOR_VERSION);
	}
	
	/**
     * Translate the query stored within this <code>SearchQueryData</code>
     * to the corresponding Livelink Search query syntax. The text query and the
     * attribute filters are joined with the AND connective.
     * @param query The specified Livelink search query parameters.
     * @return The Livelink Search query syntax.
     * @throws ApplicationException
     * @throws ValidationException
     */
	private Object translateQuery(SearchQueryData query) throws ValidationException, ApplicationException {
		// Each list holds String[] clauses: the tokens of the text query, and one array per field
		// filter.
		ArrayList queryTextList = new ArrayList();
		ArrayList fieldTextList = new ArrayList();
		SearchFilter[] filters;
		String attrName;
		DataType dataType;
		
		// Overwritten at once by the query's text, so queryText can be null here; the later checks
		// test for null before use.
		String queryText = "*";

		queryText = query.getQueryText();
		// Blank or missing text adds no text clause; a tokenizing failure is rethrown as a
		// validation error with message 22 that wraps the original.
		if(queryText != null && queryText.trim().length() > 0) {
			try {
				queryTextList.add(getTextSpecifier(queryText, false));
			}
	        catch(ValidationException vde) {
	            MsgObject mo = ServerPluggableMsg.getMsgObject("22");
	            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo, vde);
	        }
		}

		// Each filter becomes one field clause; its value1 must not be null, as getFieldSpecifier
		// checks.
		filters = query.getFilter();
		for (int i=0; i<filters.length; i++) {
			attrName = filters[i].getAttr();
			// A blank attribute name and an attribute without a mapped region both fail with
			// message 25.
			if (attrName == null || attrName.trim().length() == 0) {
	            MsgObject mo = ServerPluggableMsg.getMsgObject("25");
	            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
			}
			//Check if its a date specifier
			if (attrName.equals(IArchiveItem.IAttributes.Property.JOB_DATE.toString()))
				dataType = DataType.DATE;
			else
				dataType = DataType.STRING;
			
			// Only attributes whose region appeared in field info, in this or an earlier search,
			// can be filtered on.
			if (searchRegionsMap.get(attrName) == null) {
	            MsgObject mo = ServerPluggableMsg.getMsgObject("25");
	            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
			}
			// The job date filter is built as a date clause and every other attribute as a stemmed
			// string clause.
			fieldTextList.add(getFieldSpecifier(searchRegionsMap.get(attrName), dataType, filters[i].getValue1(), filters[i].getValue2()));
		}
		
		/* System Name */
		fieldTextList.add(getFieldSpecifier(searchRegionsMap.get(IArchiveItem.IAttributes.Property.SYSTEM_NAME.toString()), DataType.STRING, getProperties().getSystemName(), null));
		
		/* Stage and CDS name if configured */
		if(getProperties().hasStageName() && getProperties().hasCdsName()) {
			// Stage and CDS clauses are added only when both names are configured; one alone adds
			// neither.
			fieldTextList.add(getFieldSpecifier(searchRegionsMap.get(IArchiveItem.IAttributes.Property.STAGE_NAME.toString()), DataType.STRING, getProperties().getStageName(), null));
			fieldTextList.add(getFieldSpecifier(searchRegionsMap.get(IArchiveItem.IAttributes.Property.CDS_NAME.toString()), DataType.STRING, getProperties().getCdsName(), null));
		}
		// The system name clause above is always added, so fieldTextList is never empty when
		// assembleQuery runs.
		String[] defaultFieldTextList = null;
		// Text joined with OR is also matched in the default regions listed below; queryText "*"
		// or null skips this, and the "*" test is on the untrimmed text.
		if(queryText != null && !queryText.equals("*") && query.getTextJoin() == SearchQueryData.TextJoin.OR) {
			List<String> searchByDefaultRegions = new ArrayList<String>();
			searchByDefaultRegions.add(IArchiveItem.IAttributes.Property.NAME.toString());
			searchByDefaultRegions.add(IArchiveItem.IAttributes.Property.TYPE_DISPLAY_NAME.toString());
			searchByDefaultRegions.add(IArchiveItem.IAttributes.Property.TYPE_XML_NAME.toString());
			searchByDefaultRegions.add(IArchiveItem.IAttributes.Property.JOB_NAME.toString());
			searchByDefaultRegions.add(IArchiveItem.IAttributes.Property.JOB_REQUESTOR.toString());
			searchByDefaultRegions.add(IArchiveItem.IAttributes.Property.METADATA.toString());
			// Every listed attribute, METADATA included, must already be mapped, or
			// getDefaultTextFieldSpecifier fails on a null region name.
			defaultFieldTextList = getDefaultTextFieldSpecifier(queryText, searchByDefaultRegions);
		}
		// The toArray calls get typed String[n][] arrays, which makes the casts to String[][]
		// valid.
		Object q = assembleQuery((String[][]) queryTextList.toArray(new String[queryTextList.size()][]), (String[][]) fieldTextList.toArray(new String[fieldTextList.size()][]),defaultFieldTextList);
		log.debug("Going to search the terms " + q.toString());
		return q;

	}
	
	/**
	 * Builds the numbered lookfor parameters: the text clause, an optional OR clause over the
	 * default regions, and the field clauses joined with AND, each step taking the next number.
	 */
	private StringBuilder assembleQuery(String[][] textSpecifiers, String[][] fieldSpecifiers, String[] defaultFieldSpecifiers) throws ApplicationException, ValidationException {
		StringBuilder query = new StringBuilder();
		// translateQuery always passes at least the system name clause, so this null return is not
		// reached from there.
		if(textSpecifiers.length == 0 && fieldSpecifiers.length == 0) {
		      log.debug("No search criteria has been specified.");
			return null;
		}		
		
		// Stays "*" when no text clause is given; the field branch below then starts without a
		// boolean parameter.
		String queryText = "*";
		int lookForCount = 1;
		// Example: text "annual report" gives "&lookfor1=anywords&where1=annual
		// report&modifier1=relatedto", and the field clauses then follow as
		// "&boolean2=and&lookfor2=complexquery&where2=...".
		if (textSpecifiers.length > 0) {
			queryText = createSpecifierLogicalExpr(textSpecifiers);
			// A bare "*" text with field clauses present is dropped, and the field clauses carry
			// the whole query.
			if(!queryText.equals("*") || fieldSpecifiers.length <= 0) {
				// getValidTerm also returns a new value for queryText, so the "*" and quote tests
				// below see the cleaned term.
				queryText = getValidTerm(queryText);
				query.append("&lookfor1=anywords&where1=").append(queryText);
				// relatedto is added only for terms that have no wildcard and do not begin with a
				// quote.
				if (queryText.indexOf("*") == -1 && !queryText.startsWith(DOUBLE_QUOTES)) {
						query.append("&modifier1=relatedto");
				}
				lookForCount++;
				// With OR default regions, number 2 becomes
				// "&boolean2=or&lookfor2=complexquery&where2=" followed by the region clauses
				// joined with OR.
				if (defaultFieldSpecifiers != null) {
					String fieldText = createDefaultMetaDataTermsLogicalExpr(defaultFieldSpecifiers);
					query.append("&boolean").append(lookForCount).append("=or&lookfor").append(lookForCount)
							.append("=complexquery&where").append(lookForCount).append("=")
							.append(fieldText);
					lookForCount++;		
				}
			}	
		}
		
		// Stays empty when there are no field clauses, and then nothing more is appended.
		String fieldText = "";
		if (fieldSpecifiers.length > 0) {
			fieldText = createSpecifierLogicalExpr(fieldSpecifiers);
			// A blank or "*" field expression adds no field parameter.
			if(isValid(fieldText)) {
				// Parameters are separated by '&', so a literal '&' inside a value would split it;
				// it is turned into '.'.
				fieldText = fieldText.replaceAll("&", ".");
				// Every field expression is ANDed with the fixed "[QLREGION OTObject] NOT
				// Rendition" clause.
				fieldText = fieldText + getANDOperator() + BR_ST + STRT_QLREGION +  "OTObject" + END_QLREGION + "NOT Rendition" + BR_END;
				// With no text clause the field clause opens the query without a boolean;
				// otherwise it is joined with "and" under the current number.
				if(queryText.equals("*")) {
					query.append("&lookfor").append(lookForCount).append("=complexquery&where").append(lookForCount)
						.append("=").append(fieldText);
				} else {
					query.append("&boolean").append(lookForCount).append("=and&lookfor").append(lookForCount)
						.append("=complexquery&where").append(lookForCount).append("=").append(fieldText);
				}
			}	
		}
		// The builder's text is used as the result-set spec; the caller reads it through toString.
		return query;
    }
	
	/**
	 * Cleans the free text: trims it, turns '&' into '.', rewrites inner NOT, and removes quotes
	 * that do not wrap the whole term.
	 */
	private String getValidTerm(String term) {
		String keyword = escapeString(term.trim().replaceAll("&", "."));
		// "cats NOT dogs" becomes "cats AND-NOT dogs"; a term that begins with "NOT " keeps every
		// NOT as written.
		if(!keyword.startsWith("NOT ")) {
			keyword = keyword.replaceAll(" NOT ", " AND-NOT ");
		}
		int start = keyword.indexOf(DOUBLE_QUOTES);
		if(start != -1) {
			int last = keyword.lastIndexOf(DOUBLE_QUOTES);
			int len = keyword.length();
			// A term wrapped in quotes keeps its outer pair and turns inner quotes into spaces: "a
			// "b" c" in quotes keeps its outer quotes and becomes a  b  c inside.
			if(start == 0 && last == len-1 && start != last) {
				keyword = keyword.substring(0,1) + keyword.substring(1,len-1).replaceAll(DOUBLE_QUOTES, NBSP) + keyword.substring(len-1, len); 

			} else {
				// Any other quotes become spaces, so ab"c turns into ab c; a single leading quote
				// with nothing closing it also goes.
				keyword = keyword.replaceAll(DOUBLE_QUOTES, NBSP);
			}
		}
		return keyword;
	}
	
	/**
	 * Null, blank or a bare "*" all count as invalid.
	 */
	private boolean isValid(String param) {
		return !(param == null || param.trim().length() == 0 || param.equals("*"));
	}

	/**
	 * Combines clause arrays into one expression; an empty outer array or an empty clause fails
	 * with message 30.
	 */
	private String createSpecifierLogicalExpr(String[][] specifiers) throws ValidationException {
        if (specifiers.length == 0) {
            MsgObject mo = ServerPluggableMsg.getMsgObject("30");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }
        // A single clause has its tokens combined by StringUtil.stringTokens with the list
        // separator, a space.
        if (specifiers.length == 1) {
            if (specifiers[0].length == 0) {
                MsgObject mo = ServerPluggableMsg.getMsgObject("30");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
            } 
            // Escaping is applied to the combined text as well as to the parts it was built from.
            return escapeString(StringUtil.stringTokens(specifiers[0], getListSeparator()));
        }
        else {
            // With several clauses, each clause's tokens are combined with " OR ", clauses of more
            // than one token are wrapped in parentheses, and the clauses are combined with " AND
            // ".
            String[] exprTokens = new String[specifiers.length];
            for (int i = 0; i < specifiers.length; i++) {
                if (specifiers[i].length == 0) {
	                MsgObject mo = ServerPluggableMsg.getMsgObject("30");
	                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
	            }
	            String exprToken = escapeString(StringUtil.stringTokens(specifiers[i], getOROperator()));
	            // Parenthesising multi-token clauses keeps their OR together when the clauses are
	            // joined with AND.
	            if(specifiers[i].length > 1) {
	            	exprTokens[i] = BR_ST + exprToken + BR_END;
	            } else {
	            	exprTokens[i] = exprToken;
	            }
            }
            String finalExpr = escapeString(StringUtil.stringTokens(exprTokens, getANDOperator()));
            return finalExpr;
        }
    }
	
	/**
	 * Combines the default-region clauses with " OR ", giving the where value of the optional OR
	 * parameter in assembleQuery.
	 */
	protected String createDefaultMetaDataTermsLogicalExpr(String[] specifiers) throws ValidationException {
		return escapeString(StringUtil.stringTokens(specifiers, getOROperator()));
	}
	
	/**
	 * Used between the tokens of a single clause in createSpecifierLogicalExpr.
	 */
	private String getListSeparator() {
        return NBSP;
    }
	private String getOROperator() {
        return " OR ";
    }
	private String getANDOperator() {
        return " AND ";
    }
	
	/**
	 * Splits text into escaped tokens; null text fails with message 20 and text that yields no
	 * tokens with message 21.
	 */
	private String[] getTextSpecifier(String text, boolean contentOnly) throws ValidationException
    {
        if (text == null) {
            MsgObject mo = ServerPluggableMsg.getMsgObject("20");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }
        // Tokenizing is done by StringUtil.tokenize, whose rules decide what one term is.
        String[] tokens = StringUtil.tokenize(text);
        if (tokens.length == 0) {
            MsgObject mo = ServerPluggableMsg.getMsgObject("21");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }
        return convertTextSpecifier(tokens, contentOnly);
    }

	
    
	private String[] convertTextSpecifier(String[] tokens, boolean contentOnly)
    {
        // Tokens are rewritten in place, so the array returned is the one passed in.
        for (int i = 0; i < tokens.length; i++) {
        tokens[i] = escapeString(tokens[i]);
        // translateQuery passes false, so there only the escaping applies; with true each token
        // would be limited to the OTData region in quotes.
        if (contentOnly) {
        	tokens[i] = STRT_QLREGION +  " OTData" + END_QLREGION + DOUBLE_QUOTES + tokens[i] + DOUBLE_QUOTES;
        }
        }
        return tokens;
    }
	
	/**
	 * Chooses the date or string clause form; a null value1 fails with message 17, and a null
	 * value2 means a single value rather than a range.
	 */
	private String[] getFieldSpecifier(String field, DataType dataType, Object value1, Object value2) throws ValidationException
    {
		if (value1 == null) {
			MsgObject mo = ServerPluggableMsg.getMsgObject("17");
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		}
        // Both date values go through convertDate, so a Date or a parseable date/time string is
        // accepted.
        if (dataType.isDate()) {
        	Date date1 = convertDate(value1);
        	Date date2 = null;
        	
        	if (value2 != null) {
        		date2 = convertDate(value2);
        	}
            return getDateFieldSpecifier(field, date1, date2);
        }
        else {
            // String clauses are always built with stemming on.
            return getStringFieldSpecifier(field, value1.toString(), value2 == null ? null : value2.toString(), true);
        }
    }
	
	/**
	 * Accepts a Date as is or parses a String with the default locale's date/time format; any
	 * other type, or text that does not parse, fails with message 19.
	 */
	private Date convertDate(Object value) throws ValidationException
    {
        Date date = null;
        if (value instanceof Date) {
            date = (Date)value;
        }
        else if (value instanceof String) {
            // DateFormat.getDateTimeInstance uses the default locale and its default style, so the
            // accepted text depends on the server locale.
            DateFormat dateFormat = DateFormat.getDateTimeInstance();
            try {
                date = dateFormat.parse((String)value);
            }
            catch (ParseException pse) {
                MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] {value.toString(), "java.lang.Date"});
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo, pse);
            }
        } 
        else {
            MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[] {value.toString(), "java.lang.Date"});
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }
        return date;
    }
	
	/**
	 * Builds one clause for the region: a quoted encoded date, or with date2 a QLRANGE of the two
	 * encoded dates separated by '~'.
	 */
	private String[] getDateFieldSpecifier(String field, Date date1, Date date2) throws ValidationException
    {
        StringBuilder query = new StringBuilder(128);
        // Example: region R and one date gives ([QLREGION R] "<encoded date>"); the encoding comes
        // from encodeDate.
        if (date2 == null) {
            query.append(BR_ST);
            query.append(STRT_QLREGION);
            query.append(escapeString(field));
            query.append(END_QLREGION);
            query.append(DOUBLE_QUOTES);
            query.append(encodeDate(date1));
            query.append(DOUBLE_QUOTES);
            query.append(BR_END);
        } else {
            query.append(BR_ST);
            query.append(STRT_QLREGION);
            query.append(escapeString(field));
            query.append(END_QLREGION);
            // The range form is ([QLREGION R] QLRANGE "<date1>~<date2>").
            query.append("QLRANGE ");
            query.append(DOUBLE_QUOTES);
            query.append(encodeDate(date1));
            query.append('~');
            query.append(encodeDate(date2));
            query.append(DOUBLE_QUOTES);
            query.append(BR_END);
        } 
        
        return new String[] { query.toString() };
    }
	
	/**
	 * Builds a clause for a region from one value split into terms, or from a value range.
	 */
	private String[] getStringFieldSpecifier(String field, String value1, String value2, boolean applyStemming) throws ValidationException 
    {
	   StringBuilder query = new StringBuilder();
	   String[] specifiers;
	   
	   // Without value2 every token becomes its own region clause, joined with OR.
	   if (value2 == null) {
	      // Value text that yields no tokens fails with message 18.
	      String[] tokens = StringUtil.tokenize(value1);
	      
	      if (tokens.length == 0) {
	          MsgObject mo = ServerPluggableMsg.getMsgObject("18");
	          throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
	      }
	      	
	      int termsCount = tokens.length;
	      for (int i = 0 ; i < termsCount ; i++) {
	         String value = escapeString(tokens[i]);
	         field = escapeString(field);
	         // Tokens without '*' are stemmed: region R and "news" give ([QLREGION R] QLSTEM
	         // "news"); "draft*" gives ([QLREGION R] draft*) unstemmed and unquoted.
	         if (applyStemming && value.indexOf('*') == -1) {
	            query.append(BR_ST);
	            query.append(STRT_QLREGION);
	            query.append(field);
	            query.append(END_QLREGION);
	            query.append("QLSTEM ");
	            query.append(DOUBLE_QUOTES);
	            query.append(value);
	            query.append(DOUBLE_QUOTES);
	            query.append(BR_END);
	         } 
	         else {
	            query.append(BR_ST);
	            query.append(STRT_QLREGION);
	            query.append(field);
	            query.append(END_QLREGION);
	            query.append(value);
	            query.append(BR_END);
	         }
	
	         if (i != termsCount - 1) {
	            query.append(" OR ");
	         }
	      }
	
	      // Several terms are wrapped in one more pair of parentheses, so "a b" yields ((…a…) OR
	      // (…b…)) as a single specifier.
	      if (termsCount > 1) {
	    	  specifiers = new String[] {BR_ST + query.toString() + BR_END};
	      }
	      else {
	    	  specifiers = new String[] {query.toString()};
	      }
	   }
	   else {
		   // In range form either bound being blank fails with message 18.
		   if (value1.trim().length() == 0) {
		      MsgObject mo = ServerPluggableMsg.getMsgObject("18");
		      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		   }
		   if (value2.trim().length() == 0) {
		      MsgObject mo = ServerPluggableMsg.getMsgObject("18");
		      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
		   }
		   
		   // The range form is ([QLREGION R] QLRANGE "value1~value2"), with no tokenizing or
		   // stemming.
		   query.append(BR_ST);
		   query.append(STRT_QLREGION);
		   query.append(escapeString(field));
		   query.append(END_QLREGION);
		   query.append("QLRANGE ");
		   query.append(DOUBLE_QUOTES);
		   query.append(escapeString(value1)); 
		   query.append('~');
		   query.append(escapeString(value2));
		   query.append(DOUBLE_QUOTES);
		   query.append(BR_END);
		   
		   specifiers = new String[] {query.toString()};
	   }
	      
	   return specifiers;
    }
	
	/**
	 * One unstemmed clause per region, with '&' in the text turned into '.'. Each region name must
	 * already be mapped in searchRegionsMap.
	 */
	protected String[] getDefaultTextFieldSpecifier(String queryText,  List<String> searchByDefaultRegions) throws ValidationException {
		// One clause per region, in the order of the list passed in.
		List<String> specifiers = new ArrayList<String>();
		for (String regionName : searchByDefaultRegions) {
			StringBuilder query = new StringBuilder();
			// The text is cleaned again on every pass; after the first pass it no longer holds
			// '&', so the later passes leave it the same.
			queryText = escapeString(queryText).replaceAll("&", ".");
			// A region name missing from searchRegionsMap yields null here, which escapeString
			// cannot take.
			regionName = escapeString(searchRegionsMap.get(regionName));
			query.append(BR_ST);
			query.append(STRT_QLREGION);
			query.append(regionName);
			query.append(END_QLREGION);
			query.append(queryText);
			query.append(BR_END);
			specifiers.add(query.toString());
		}
        return specifiers.toArray(new String[specifiers.size()]);
    }
	
	/**
	 * Encodes the text to UTF-8 bytes and decodes them back; a null argument throws
	 * NullPointerException from getBytes.
	 */
	private String escapeString(String s)
    {
		try {
			return new String (s.getBytes("UTF-8"), "UTF-8");
		} catch (UnsupportedEncodingException ue) {
			MsgObject msg = ServerPluggableMsg.getMsgObject("90");
			log.error(msg, ue);
		}
		// Reached only when UTF-8 is reported unsupported, after the error is logged; the input is
		// then returned unchanged.
		return s;
    }
	
	/**
	 * A null collection counts as empty; used on the result rows' string lists.
	 */
	public static boolean isNullOrEmpty(Collection c) {
	// Null pointer check.
		if (c == null)
			return true;
			return c.isEmpty();
	}
	
	/**
	 * Only null and the exact empty string count as empty; whitespace does not.
	 */
	public static boolean isNullOrEmpty(String s) {
		// Null pointer check.
		if (s == null)
			return true;
			return s.equals("");
	}
	
	private String readBlob(String handle, String blobName) throws IOException {
		
		URL url = null;
		HttpURLConnection urlCon = null;
		String xml = null;
		
		if(blobName != null) {
			blobName = URLEncoder.encode(blobName, "UTF-8");
			handle = handle + "?blobName=" + blobName;
		}
		url = new URL( "http://" + getHost() + ":" + getPort() + "/ot-transfer/read/" + handle);
		urlCon = (HttpURLConnection) url.openConnection();
		urlCon.setRequestMethod("GET");
		InputStream is = null;

		try {
			is = urlCon.getInputStream();
			xml = convertStreamToString(is);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ioe) {
					// ignore
				}
			}
		}
		return xml;
	}
	
	private String convertStreamToString(InputStream is) throws Exception {
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			sb.append(line + "\n");
		}
		return sb.toString();
	}
	
	/**
	 * Opens a GET request for a blob and returns its response stream unread; the handle is
	 * appended to the transfer read path on the configured host and port.
	 */
	private InputStream getBlob(String handle, String blobName) throws IOException {
		
		URL url = null;
		HttpURLConnection urlCon = null;
		String xml = null;
		
		// The blob name is URL-encoded into a blobName query parameter, so "Main File" is sent as
		// "Main+File"; a null name sends the bare handle.
		if(blobName != null) {
			blobName = URLEncoder.encode(blobName, "UTF-8");
			handle = handle + "?blobName=" + blobName;
		}
		// Host and port come from the properties as text and are joined into the URL unchanged.
		url = new URL( "http://" + getHost() + ":" + getPort() + "/ot-transfer/read/" + handle);
		urlCon = (HttpURLConnection) url.openConnection();
		urlCon.setRequestMethod("GET");
		InputStream is = null;

		try {
			is = urlCon.getInputStream();
			// The stream is returned open and the connection stays open until the caller closes
			// the stream; a failure to get it, such as an error status, is rethrown as
			// VgnRuntimeException.
			return is;

		} catch (Exception e) {
			throw new VgnRuntimeException(e);
		} 
	}
	
}
