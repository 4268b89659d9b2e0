/*
 * Implements the archive query plugin on top of the OpenText search and library web services. A
 * search starts in executeSearch: it finds the search target whose data collection matches the
 * configured application instance, asks for the field metadata that maps each archive-item
 * attribute to a search region, and stores that mapping in searchRegionsMap. createELQuery,
 * translateQuery and the specifier builders then read that map to turn a SearchQuery into a
 * query-string expression. The batch-search reply is turned into ArchiveItem objects column by
 * column, and renditions are opened as HTTP streams from the transfer endpoint. getVariant loads a
 * single item and its matching renditions directly by id, and one lazily created OpenTextClient
 * serves every remote call.
 */
package com.garderen.as.server.pluggable.archive.opentext;

import com.opentext.ecm.services.elib.Blob;
import com.opentext.ecm.services.elib.Element;
import com.opentext.ecm.services.elib.Property;
import com.opentext.ecm.services.elib.Variant;
import com.opentext.ecm.services.elib.VariantKey;
import com.opentext.ecm.services.search.DataBagType;
import com.opentext.ecm.services.search.FieldInfo;
import com.opentext.ecm.services.search.Graph;
import com.opentext.ecm.services.search.ListDescription;
import com.opentext.ecm.services.search.NameValue;
import com.opentext.ecm.services.search.Node;
import com.opentext.ecm.services.search.ResultPage;
import com.opentext.ecm.services.search.SearchIn;
import com.opentext.ecm.services.search.SearchOut;
import com.opentext.ecm.services.search.SearchTargetOut;
import com.opentext.ecm.services.search.SearchTargetSpec;
import com.opentext.ecm.services.search.TargetInfo;
import com.opentext.ecm.services.search.TargetedFieldHint;
import com.opentext.ecm.services.search.TargetedFieldInfo;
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Keeps two pieces of per-instance state across calls: the lazily created client and the
 * attribute-to-region map, which executeSearch adds to without clearing it first.
 */
public class OpenTextQuery extends AbstractArchiveQuery<OpenTextProperties> implements IArchiveQuery
{

    /** The logger. */
    private static ContextLogger log = LoggingManager.getContextLogger(OpenTextQuery.class);

    @Override
    public boolean isCacheable()
    {
        return true;
    }

    /**
     * Instantiates a new '{@linkplain com.garderen.as.server.pluggable.archive.IArchiveQuery}
     * managed object.
     * 
     * @param properties Information crucial to the object's initialization
     * @throws AuthorizationException If we failed to authorize the client
     * @throws ValidationException If the properties cannot be validated
     * @throws ApplicationException If the client cannot be initialized
     */
    public OpenTextQuery( OpenTextProperties properties ) throws AuthorizationException, ValidationException, ApplicationException
    {
        // The properties must be stored by the superclass first, because getClient builds the
        // client from getProperties(). The client is then initialised before the application
        // authenticates, so any failure in either step stops construction with the declared
        // exceptions.
        super(properties);
        getClient().init();
        getClient().authenticateApplication();
    }

    // open the connection only when it is requested.
    private OpenTextClient client = null;

    // prefix of the field hints for archive item attributes
    private static final String fieldNamePrefix = "com.opentext.wem.ArchiveItem.v:";

    /**
     * Gets the Client object, creating it lazily on first use.
     * 
     * @return the client
     * @throws AuthorizationException If we failed to authorize the client
     * @throws ValidationException If the properties cannot be validated
     * @throws ApplicationException If the client cannot be created
     */
    protected OpenTextClient getClient() throws AuthorizationException, ValidationException, ApplicationException
    {

        // The first call creates the client from the current properties, and later calls reuse
        // that same instance. Every remote call in this class goes through here, including the two
        // made by the constructor.
        if( null == client ) {
            client = new OpenTextClient(getProperties());
        }
        return client;
    }

    private String getApplicationInstanceName()
    {
        return getProperties().getApplicationInstanceName();
    }

    /**
     * Get the Host from the properties
     * 
     * @return the host
     */
    private String getHost()
    {
        return getProperties().getHost();
    }

    /**
     * Get the Port from the properties
     * 
     * @return the port
     */
    private String getPort()
    {
        return getProperties().getPort();
    }

    /**
     * @see com.garderen.as.server.pluggable.archive.IArchiveQuery#findAll(com.garderen.as.client.common.ref.ManagedObjectVCMRef,
     *      boolean)
     */
    @Override
    public List<IArchiveItem> findAll( ManagedObjectVCMRef id, boolean topRelationOnly ) throws AuthorizationException, ApplicationException,
            ValidationException
    {
        return findAllVariants(id.getId(), topRelationOnly);
    }

    /**
     * @see com.garderen.as.server.pluggable.archive.IArchiveQuery#getArchiveVersion(java.lang.String,
     *      java.util.List)
     */
    @Override
    public IArchiveItem getArchiveVersion( String archiveItemId, List<String> renditionNames ) throws AuthorizationException, ApplicationException,
            ValidationException
    {

        return getVariant(archiveItemId, renditionNames);
    }

    /**
     * Runs the search query against the Livelink server.
     * 
     * @see com.garderen.as.server.pluggable.archive.IArchiveQuery#execute(com.garderen.as.client.javabean.SearchQuery,
     *      com.garderen.as.client.common.RequestParameters)
     */
    @Override
    public ArchiveResults execute( SearchQuery query, RequestParameters params ) throws AuthorizationException, ApplicationException, ValidationException
    {

        ArchiveResults archResults;

        archResults = executeSearch(query, params);

        return archResults;
    }

    /**
     * @see com.garderen.as.server.pluggable.archive.IArchiveQuery#getVersionDates(com.garderen.as.client.common.ref.ManagedObjectVCMRef)
     */
    @Override
    public List<Date> getVersionDates( ManagedObjectVCMRef id ) throws AuthorizationException, ApplicationException, ValidationException
    {
        return null;
    }

    private List<IArchiveItem> findAllVariants( String itemId, boolean topRelationOnly ) throws ValidationException
    {
        List<IArchiveItem> archiveItemsList = new ArrayList<>();
        return archiveItemsList;
    }

    /**
     * Loads one item by its library id and returns it with its attributes and the renditions named
     * in renditionNames. It returns null when the lookup yields no elements. Any failure,
     * including the checked exceptions the signature declares, is logged and rethrown as
     * VgnRuntimeException.
     */
    private IArchiveItem getVariant( String itemId, List<String> renditionNames ) throws ValidationException, AuthorizationException,
            ApplicationException
    {
        ArchiveItem archiveItem = null;
        Variant variant = null;

        try {
            List<String> itemsList = new ArrayList<>();
            itemsList.add(itemId);
            // getObjects takes a list of ids, so the single id is wrapped in a one-element list.
            // The first returned element is cast to Variant.
            List<Element> allVariants = getClient().getObjects(itemsList, getSelector());

            if( null != allVariants && allVariants.size() > 0 ) {
                variant = (Variant) allVariants.get(0);
                // create archiveItem
                archiveItem = new ArchiveItem();
                // set attributes
                ArchiveItem.Attributes archAttrs = archiveItem.getAttributes();
                // set item id
                archAttrs.setELItemId(variant.getId());
                // The version label uses only the major and minor parts of the key. For example,
                // major 3 and minor 1 give "3.1", and any micro version is left out of the label.
                archAttrs.setELVersionNumber(variant.getKey().getMajorVersion() + "." + variant.getKey().getMinorVersion());
                List<Property> allProperties = variant.getProperties();
                // Each property is matched by name against the attribute enum, and only its first
                // value is read and cast to String. Properties with other names are ignored, and a
                // property that appears more than once overwrites the earlier value.
                for( Property prop : allProperties ) {
                    if( prop.getName().equals(IArchiveItem.IAttributes.Property.ID.toString()) ) {
                        archAttrs.setId((String) prop.getValues().get(0));
                    }
                    if( prop.getName().equals(IArchiveItem.IAttributes.Property.NAME.toString()) ) {
                        archAttrs.setName((String) prop.getValues().get(0));
                    }
                    if( prop.getName().equals(IArchiveItem.IAttributes.Property.TYPE_DISPLAY_NAME.toString()) ) {
                        archAttrs.setTypeDisplayName((String) prop.getValues().get(0));
                    }
                    if( prop.getName().equals(IArchiveItem.IAttributes.Property.TYPE_XML_NAME.toString()) ) {
                        archAttrs.setTypeXmlName((String) prop.getValues().get(0));
                    }
                    if( prop.getName().equals(IArchiveItem.IAttributes.Property.JOB_NAME.toString()) ) {
                        archAttrs.setJobName((String) prop.getValues().get(0));
                    }
                    if( prop.getName().equals(IArchiveItem.IAttributes.Property.JOB_REQUESTOR.toString()) ) {
                        archAttrs.setJobRequestor((String) prop.getValues().get(0));
                    }
                    if( prop.getName().equals(IArchiveItem.IAttributes.Property.JOB_DATE.toString()) ) {
                        // The stored job date is a string, and decodeDate turns it back into a
                        // Date. The type is resolved through IArchiveItem.JobType.get.
                        archAttrs.setJobDate(decodeDate((String) prop.getValues().get(0)));
                    }
                    if( prop.getName().equals(IArchiveItem.IAttributes.Property.JOB_TYPE.toString()) ) {
                        archAttrs.setJobType(IArchiveItem.JobType.get((String) prop.getValues().get(0)));
                    }
                }
                // All variant keys of the parent object are fetched, and only those equal to this
                // variant's major, minor and micro versions are kept. The renditions therefore
                // come from every variant that shares this exact version.
                List<VariantKey> list = getClient().getVariantKeys(variant.getParentId());
                List<VariantKey> variantKeys = new ArrayList<>();
                for( VariantKey varKey : list ) {
                    if( (variant.getKey().getMajorVersion() == varKey.getMajorVersion()) && (variant.getKey().getMinorVersion() == varKey.getMinorVersion())
                            && (variant.getKey().getMicroVersion() == varKey.getMicroVersion()) ) {
                        variantKeys.add(varKey);
                    }
                }
                // Each blob of each matching variant is one rendition candidate. Only blobs whose
                // name is in renditionNames get a rendition object, and that object holds an open
                // content stream from getBlob.
                List<Variant> variants = getClient().getVariants(variant.getParentId(), variantKeys);
                for( Variant csrendition : variants ) {
                    List<Blob> allBlobs = csrendition.getBlobs();
                    ArchiveItem.Renditions archRenditions = archiveItem.getRenditions();
                    for( Iterator<Blob> blobIter = allBlobs.iterator(); blobIter.hasNext(); ) {
                        ArchiveItem.Rendition wemrendition = null;
                        Blob blob = blobIter.next();
                        if( renditionNames.contains(blob.getName()) ) {
                            // create the rendition and
                            // set its fields one by one
                            wemrendition = new ArchiveItem.Rendition();
                            // The rendition id is left null, and the rendition is keyed by the
                            // blob name in the map below.
                            wemrendition.setId(null);
                            wemrendition.setName(blob.getName());
                            wemrendition.setMimeType(blob.getMimeType());
                            // content stream is
                            // streamed
                            wemrendition.setInputStream(getBlob(csrendition.getContentHandle(), blob.getName()));
                        }
                        // Blobs whose name was not requested are still added, with a null value.
                        // As a result the renditions map has one key for every blob name seen, and
                        // only the requested ones hold streams.
                        archRenditions.put(blob.getName(), wemrendition);// because
                        // put
                        // can
                        // accept
                        // a
                        // null
                        // value
                    }
                }
            }

            return archiveItem;
        } catch (Exception e) {
            // getCauseMessage builds the log text. The original exception is kept as the cause of
            // the runtime exception.
            log.error(getCauseMessage(e));

            throw new VgnRuntimeException(e);
        }
    }

    // search query building methods
    private Map<String, String> searchRegionsMap = new HashMap<>();

    private static final String QLREGION = "QLREGION ";

    /**
     * STRT_QLREGION and END_QLREGION enclose a region name. For a region R they give "[QLREGION R]
     * ", which restricts the term that follows to that region.
     */
    private static final String STRT_QLREGION = "[QLREGION ";

    private static final String END_QLREGION = "] ";

    private static final String DOUBLE_QUOTES = "\"";

    private static final String BR_ST = "(";

    private static final String BR_END = ")";

    private static final String NBSP = " ";

    /**
     * These three column names are always added to the requested result columns by
     * setResultTransformationSpecParams. Result rows read them back by these literal names, not
     * through searchRegionsMap.
     */
    private static final String EL_ITEM_ID = "OTELID";

    private static final String EL_MAJOR_VERSION = "OTELMajor";

    private static final String EL_MINOR_VERSION = "OTELMinor";

    // a method for internal calls ...
    private ArchiveResults executeSearch( SearchQuery query, RequestParameters params ) throws AuthorizationException, ValidationException,
            ApplicationException
    {

        // get the ER datasource
        SearchTargetSpec enterpriseLibrarySTSpec;
        // Steps run in a fixed order. First the target and field hints are resolved and
        // searchRegionsMap is filled, then the query is built from that map, then the search runs
        // and the reply is mapped to items.
        enterpriseLibrarySTSpec = getEnterpriseLibrarySTSpec();

        // compute search regions string
        TargetedFieldHint tfh = getELTargetedFileHint();
        List<TargetedFieldHint> tfhList = new ArrayList<>();
        tfhList.add(tfh);
        // The field-info request uses a single targeted hint for the matching data collection.
        // That hint lists fieldNamePrefix followed by each attribute name.
        List<TargetedFieldInfo> tfiList = getClient().getFieldInfo(tfhList);
        for( TargetedFieldInfo tfi : tfiList ) {
            List<FieldInfo> fieldInfoList = tfi.getFields();
            for( FieldInfo fieldInfo : fieldInfoList ) {
                List<NameValue> nameValue = fieldInfo.getExtraData();
                // Only the first extra-data entry of each field is inspected. A field is mapped
                // when that entry's value equals fieldNamePrefix followed by an attribute name.
                if( null != nameValue.get(0).getV() ) {
                    for( IArchiveItem.IAttributes.Property key : IArchiveItem.IAttributes.Property.values() ) {
                        String attrName = key.toString();
                        if( nameValue.get(0).getV().equals(fieldNamePrefix + attrName) ) {
                            // The attribute name becomes the key and the server's field name
                            // becomes the value. Later code uses this value as the region name in
                            // queries and sort text, and as the result column name.
                            searchRegionsMap.put(attrName, fieldInfo.getName());
                        }
                    }
                }
            }
        }

        // createELQuery must run after the map is filled. It reads the sort region, the filter
        // regions and the result columns from searchRegionsMap.
        SearchIn searchIn = createELQuery(enterpriseLibrarySTSpec, query, params);
        List<SearchIn> searchInList = new ArrayList<>();
        searchInList.add(searchIn);

        List<SearchOut> allOut = null;
        try {
            // A failed batch search does not throw. It logs a warning with the failure message and
            // returns an empty ArchiveResults, so callers see no hits instead of an error.
            allOut = getClient().batchSearch(searchInList);
        } catch (Exception e) {
            MsgObject mo = ServerPluggableMsg.getMsgObject("88", new String[]{e.getMessage()});
            log.warn(mo);
            return new ArchiveResults();
        }

        // Only one SearchIn was sent, so only the first SearchOut and its first target response
        // are read.
        List<SearchTargetOut> targetResponses = allOut.get(0).getTargetResponses();

        ResultPage page = targetResponses.get(0).getResults();

        log.debug("Search result actual count : " + page.getPageDesc().getActualCount());
        log.debug("Search result include count: " + page.getPageDesc().getIncludeCount());
        log.debug("Search result list head    : " + page.getPageDesc().getListHead());

        ArchiveResults archiveResults;

        // create the results
        List<IArchiveItem> results;
        archiveResults = new ArchiveResults();

        results = new ArrayList<>();

        ListDescription ld = page.getPageDesc();

        // The actual count is the total number of hits on the server and is passed on to
        // ArchiveResults for paging. The include count is the number of rows in this page and
        // decides whether any rows are mapped.
        int _totalNumResults = ld.getActualCount();
        int _numResultsInThisPage = ld.getIncludeCount();

        ld.getListHead();

        if( _numResultsInThisPage > 0 ) {
            List<Graph> resultGraphs = page.getPage();
            if( resultGraphs.isEmpty() ) {
                // we were unsuccessful in finding anything
                return archiveResults;
            }
            // The first data-bag type lists the column names of the result rows. getIndex uses it
            // to find each attribute's position in a row, and falls back to position 0 when no
            // type was returned.
            List<DataBagType> dataBagTypeList = page.getTypes();
            DataBagType dataBagType = null;
            if( !dataBagTypeList.isEmpty() ) {
                dataBagType = dataBagTypeList.get(0);
            }

            // streams opened for renditions during this search
            List<InputStream> openedStreams = new ArrayList<>();
            for( Graph resultGraph : resultGraphs ) {

                List<Node> listNodes = resultGraph.getN();
                // A graph with no nodes contributes no items.
                if( listNodes.isEmpty() ) {
                    continue;
                }

                int index = 0;
                for( Node node : listNodes ) {
                    // create archiveItem
                    ArchiveItem archiveItem = new ArchiveItem();
                    // Each node's strings are one result row, laid out in the column order of the
                    // data-bag type. A row is kept only if the list is non-empty and its ID column
                    // holds a non-empty string; otherwise the row is skipped and not counted in
                    // results.
                    List<String> stringList = node.getStrings();

                    // check for null and empty
                    if( !isNullOrEmpty(stringList) ) {
                        // add attributes

                        // set attributes
                        index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.ID.toString()));
                        // check for null
                        if( !isNullOrEmpty(stringList.get(index)) ) {
                            // proceed
                            ArchiveItem.Attributes archAttrs = archiveItem.getAttributes();
                            // set id
                            archAttrs.setId(stringList.get(index));
                            // Each attribute below is read by looking up its region name in
                            // searchRegionsMap and then that name's column position. The same
                            // index variable is reused for every lookup.
                            index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.NAME.toString()));
                            // set name
                            archAttrs.setName(stringList.get(index));
                            index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.TYPE_DISPLAY_NAME.toString()));
                            // set type display name
                            archAttrs.setTypeDisplayName(stringList.get(index));
                            index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.TYPE_XML_NAME.toString()));
                            // set type xml name
                            archAttrs.setTypeXmlName(stringList.get(index));
                            index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.JOB_NAME.toString()));
                            // set job name
                            archAttrs.setJobName(stringList.get(index));
                            index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.JOB_REQUESTOR.toString()));
                            // set job requestor
                            archAttrs.setJobRequestor(stringList.get(index));
                            index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.JOB_DATE.toString()));
                            // set job date
                            archAttrs.setJobDate(decodeDate(stringList.get(index)));
                            index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.JOB_TYPE.toString()));
                            // set job type
                            archAttrs.setJobType(IArchiveItem.JobType.get(stringList.get(index)));
                            index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.SYSTEM_NAME.toString()));
                            // set system name
                            archAttrs.setSystemName(stringList.get(index));
                            index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.STAGE_NAME.toString()));
                            // set stage name
                            archAttrs.setStageName(stringList.get(index));
                            index = getIndex(dataBagType, searchRegionsMap.get(IArchiveItem.IAttributes.Property.CDS_NAME.toString()));
                            // set cds name
                            archAttrs.setCdsName(stringList.get(index));
                            // The item id and version columns are found by their fixed names,
                            // because they are requested explicitly rather than through the
                            // attribute map.
                            index = getIndex(dataBagType, EL_ITEM_ID);
                            String itemId = stringList.get(index);
                            // set item id
                            archAttrs.setELItemId(itemId);
                            index = getIndex(dataBagType, EL_MAJOR_VERSION);
                            String version = stringList.get(index);
                            index = getIndex(dataBagType, EL_MINOR_VERSION);
                            // The version label is built from the two columns. For example, major
                            // column "2" and minor column "0" give "2.0", which matches the format
                            // used by getVariant.
                            version = version + "." + stringList.get(index);

                            archAttrs.setELVersionNumber(version);

                            // is top relation only
                            if( !params.getTopRelationOnly() ) {
                                // build the renditions list
                                try {
                                    // Renditions are fetched only when the request does not ask
                                    // for top relation only. In that case every blob of every
                                    // returned variant becomes a rendition with an open stream.
                                    List<String> itemsList = new ArrayList<>();
                                    itemsList.add(itemId);
                                    List<Element> allVariants = getClient().getObjects(itemsList, getSelector());

                                    for( Element element : allVariants ) {
                                        Variant variant = (Variant) element;
                                        // is top relation only
                                        if( !params.getTopRelationOnly() ) {
                                            List<Blob> allBlobs = variant.getBlobs();
                                            ArchiveItem.Renditions archRenditions = archiveItem.getRenditions();
                                            for( Iterator<Blob> blobIter = allBlobs.iterator(); blobIter.hasNext(); ) {
                                                Blob blob = blobIter.next();
                                                // create the rendition and set its fields one by one
                                                ArchiveItem.Rendition rendition = new ArchiveItem.Rendition();
                                                rendition.setId(null);
                                                rendition.setName(blob.getName());
                                                rendition.setMimeType(blob.getMimeType());
                                                InputStream blobStream = getBlob(variant.getContentHandle(), blob.getName());
                                                // Each stream opened during this search is recorded
                                                // in openedStreams. The list spans all rows, so a
                                                // failure on a later item can also close streams
                                                // that were already attached to earlier items.
                                                openedStreams.add(blobStream);
                                                rendition.setInputStream(blobStream);
                                                archRenditions.put(rendition.getName(), rendition);
                                            }
                                        }
                                    }

                                } catch (Exception e) {
                                    log.error(getCauseMessage(e));
                                    // On any failure while building renditions, every stream
                                    // opened so far in this search is closed quietly. The error is
                                    // then logged and rethrown as VgnRuntimeException, and no
                                    // partial result is returned.
                                    for( InputStream stream : openedStreams ) {
                                        IOUtil.closeQuietly(stream);
                                    }

                                    throw new VgnRuntimeException(e);
                                }

                            }

                            // add the item to the results
                            results.add(archiveItem);
                        }
                    }
                }
            }

        }
        // This line is also reached when the page has no rows, and then it yields an empty list
        // with the server's total count and the request parameters.
        archiveResults = new ArchiveResults(results, _totalNumResults, params);

        return archiveResults;
    }

    /**
     * Find an enterprise library search target by application instance and return it or throw an appropriate exception.
     * 
     * @return SearchTargetSpec containing a ER Datasource.
     * @throws ApplicationException when the archive cannot be found
     * @throws ValidationException
     * @throws AuthorizationException
     * 
     */
    private SearchTargetSpec getEnterpriseLibrarySTSpec() throws ApplicationException, ValidationException, AuthorizationException
    {
        // Fetches all search targets and looks for a data collection named after the configured
        // application instance. The comparison ignores case, and a missing target ends in an
        // ApplicationException.
        List<TargetInfo> ti = getClient().getSearchTargets(null);

        SearchTargetSpec retVal = null;
        String instanceName = getApplicationInstanceName().toLowerCase();

        // find the search target with the matching data collection(s).
        for( TargetInfo tInfo : ti ) {
            String targetId = tInfo.getId();

            List<String> collectionList = tInfo.getDataCollections();
            // The expected collection prefix is the first space-separated word of the target's
            // first collection, plus a space. For example, a first collection "Archive foo [All
            // Variants]" gives the prefix "Archive ".
            String[] splitString = collectionList.get(0).split(" ");
            String collectionPrefix = splitString[0] + " ";

            for( String collection : collectionList ) {
                String c = collection.toLowerCase();
                // The match is exact after lowercasing both sides. With the prefix "Archive " and
                // the instance "Foo", only a collection whose lowercase form is "archive foo [all
                // variants]" matches.
                if( c.equals(collectionPrefix.toLowerCase() + instanceName + " [all variants]") ) {
                    retVal = new SearchTargetSpec();
                    retVal.setSearchTargetId(targetId);
                    try {
                        // The spec is the collection name in double quotes, with the configured
                        // instance name URL-encoded inside it. For example, "My App" becomes
                        // "My+App". The replace is case-sensitive, so if the collection uses
                        // different casing the name stays as it is.
                        retVal.setDataCollectionSpec("\"" + collection.replace(getApplicationInstanceName(), URLEncoder.encode(getApplicationInstanceName(), "UTF-8"))
                                + "\"");
                    } catch (UnsupportedEncodingException e) {
                        log.error("Unable to encode archive application instance", e);
                        retVal.setDataCollectionSpec("\"" + collection + "\"");
                    }
                    // The break leaves only the inner loop over collections. The scan goes on with
                    // later targets, so when several targets match, the last one scanned is
                    // returned.
                    break;
                }
            }
        }

        // No matching target was found, so both log lines name the lowercased instance and the
        // method fails with an archive error code.
        if( retVal == null ) {
            log.error("There is no search target with an " + instanceName + " data collection.");
            log.error("Make sure that your Livelink installation has an Enterprise Library Datasource with running search processes.");
            MsgObject msg = ArchiveMsg.getMsgObject("3", instanceName);
            throw ApplicationException.getOne(ASErrorCode.ARCHIVE, this, msg);
        }

        return retVal;
    }

    /**
     * Find the field hint for an enterprise library search target
     * 
     * @return TargetedFieldHint for the archive item attributes.
     * @throws ApplicationException when the archive cannot be found
     * @throws ValidationException
     * @throws AuthorizationException
     */
    private TargetedFieldHint getELTargetedFileHint() throws ApplicationException, ValidationException, AuthorizationException
    {

        // Uses the same target and collection matching as getEnterpriseLibrarySTSpec, with a
        // separate getSearchTargets call. The result is a field hint instead of a search target
        // spec.
        List<TargetInfo> ti = getClient().getSearchTargets(null);

        TargetedFieldHint tfh = null;
        String instanceName = getApplicationInstanceName().toLowerCase();

        // find the search target with the matching data collection(s).
        for( TargetInfo tInfo : ti ) {
            String targetId = tInfo.getId();

            List<String> collectionList = tInfo.getDataCollections();
            String[] splitString = collectionList.get(0).split(" ");
            String collectionPrefix = splitString[0] + " ";
            for( String collection : collectionList ) {
                String c = collection.toLowerCase();
                if( c.equals(collectionPrefix.toLowerCase() + instanceName + " [all variants]") ) {
                    tfh = new TargetedFieldHint();
                    tfh.setSearchTarget(targetId);
                    // One hint is added for each attribute enum constant, in the form
                    // fieldNamePrefix plus the attribute name. These hints are what executeSearch
                    // matches against the returned extra data.
                    for( IArchiveItem.IAttributes.Property key : IArchiveItem.IAttributes.Property.values() ) {
                        tfh.getHints().add(fieldNamePrefix + key.toString());
                    }
                    // Unlike the search target spec, the collection name here is quoted without
                    // URL-encoding the instance name.
                    tfh.setDataCollection("\"" + collection + "\"");
                    break;
                }
            }
        }

        if( tfh == null ) {
            log.error("There is no search target with an " + instanceName + " data collection.");
            log.error("Make sure that your Livelink installation has an Enterprise Library Datasource with running search processes.");
            MsgObject msg = ArchiveMsg.getMsgObject("3", instanceName);
            throw ApplicationException.getOne(ASErrorCode.ARCHIVE, this, msg);
        }

        return tfh;
    }

    /**
     * Builds the search request for the enterprise library search target.
     * 
     * @return SearchIn containing the ER Datasource and other params.
     * @throws ValidationException if the query is invalid
     * @throws ApplicationException
     */
    private SearchIn createELQuery( SearchTargetSpec st, SearchQuery query, RequestParameters params ) throws ValidationException, ApplicationException
    {

        SearchIn searchIn = new SearchIn();
        int beginIndex = params.getBeginListIndex();
        int endIndex = params.getEndListIndex();
        // The request's list indices start at 0, while the service's first result starts at 1. For
        // example, begin 0 and end 9 give start 1, maxResults 10 and gofor 10. An end of
        // Integer.MAX_VALUE is kept as is instead of being incremented, which avoids integer
        // overflow.
        int start = ( beginIndex == Integer.MAX_VALUE ) ? beginIndex : beginIndex + 1;
        int maxResults = ( endIndex == Integer.MAX_VALUE ) ? endIndex : endIndex + 1;
        int gofor = maxResults - start + 1;

        searchIn.setFirstResultToRetrieve(start);
        searchIn.setNumResultsToRetrieve(gofor);

        // The sort text, the result columns and the query string below all use region names from
        // searchRegionsMap, so this method depends on executeSearch having filled the map.
        searchIn.setQueryLanguage("Livelink Search API V1");
        searchIn.getSearchTargetSpec().add(st);

        SearchQueryData queryData = query.getData();
        // Only the first sort order is used. Its attribute is turned into a region name, and when
        // the attribute has no mapped region, getSortText falls back to the job-date region.
        SortOrder sortOrder = queryData.getSortOrder(0);
        String attrName = sortOrder.getAttr();
        searchIn.setResultOrderSpec(getSortText(sortOrder.getDescending(), searchRegionsMap.get(attrName)));
        setResultTransformationSpecParams(searchIn);
        // translateQuery always adds a system-name field specifier, so assembleQuery gets at least
        // one field specifier from here and does not return null on this path.
        searchIn.setResultSetSpec(translateQuery(queryData).toString());

        return searchIn;

    }

    /**
     * Gets the sort order text to send to the Livelink engine.
     * 
     * @param descending whether to sort descending
     * @param sortField the region to sort by; the job date region if null
     * 
     * @return the sort text
     */
    private String getSortText( boolean descending, String sortField )
    {
        String sortType = ( descending ) ? "descending" : "ascending";

        // For example, a descending sort on region R gives
        // "&sortByRegion=R&sortDirection=descending". The job-date fallback is taken from the map
        // and not passed through escapeString.
        return "&sortByRegion=" + ( ( sortField != null ) ? escapeString(sortField) : searchRegionsMap.get(IArchiveItem.IAttributes.Property.JOB_DATE.toString()) ) + "&sortDirection="
                + sortType;
    }

    /**
     * Returns the position of the named column in the data-bag type's string names. It returns 0
     * both when there is no data-bag type and when the name is absent, so such lookups read the
     * first column.
     */
    private int getIndex( DataBagType dataBagType, String indexOf )
    {
        if( null == dataBagType ) {
            return 0;
        }
        List strList = dataBagType.getStringNames();
        for( int i = 0; i < strList.size(); i++ ) {
            if( indexOf.equals(strList.get(i)) ) {
                return i;
            }
        }
        return 0;
    }

    private void setResultTransformationSpecParams( SearchIn searchRequest )
    {
        // The mapped region names are added in the map's iteration order, followed by the three
        // fixed columns. Result rows are read by name through getIndex, so this order does not
        // need to match any attribute order.
        Collection<String> paramsList = searchRegionsMap.values();
        List<String> resultSetParams = searchRequest.getResultTransformationSpec();
        int index = 0;

        for( String param : paramsList ) {
            resultSetParams.add(index++, param);
        }
        resultSetParams.add(index++, EL_ITEM_ID);
        resultSetParams.add(index++, EL_MAJOR_VERSION);
        resultSetParams.add(index++, EL_MINOR_VERSION);
    }

    private Object translateQuery( SearchQueryData query ) throws ValidationException, ApplicationException
    {
        ArrayList queryTextList = new ArrayList();
        ArrayList fieldTextList = new ArrayList();
        String queryText = "*";

        // query text
        queryText = query.getQueryText();
        // Text that is null or only whitespace produces no text specifier. Otherwise the text is
        // tokenized into one specifier, and a validation error there is rethrown as an
        // invalid-parameter error with message 22.
        if( ( queryText != null ) && ( queryText.trim().length() > 0 ) ) {
            try {
                queryTextList.add(getTextSpecifier(queryText, false));
            } catch (ValidationException vde) {
                MsgObject mo = ServerPluggableMsg.getMsgObject("22");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo, vde);
            }
        }

        //
        // filter specifiers
        //
        SearchFilter[] filters = query.getFilter();
        // Every filter must name an attribute that has a region in searchRegionsMap. A null, blank
        // or unmapped attribute fails the whole query with message 25.
        for( int i = 0; i < filters.length; i++ ) {
            String attrName = filters[i].getAttr();
            if( ( attrName == null ) || ( attrName.trim().length() == 0 ) || ( searchRegionsMap.get(attrName) == null ) ) {
                MsgObject mo = ServerPluggableMsg.getMsgObject("25");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
            }

            DataType dataType;
            // Only the job-date attribute is treated as a date. Every other filter attribute is
            // matched as a stemmed string.
            if( attrName.equals(IArchiveItem.IAttributes.Property.JOB_DATE.toString()) ) {
                dataType = DataType.DATE;
            } else {
                dataType = DataType.STRING;
            }

            fieldTextList.add(getFieldSpecifier(searchRegionsMap.get(attrName), dataType, filters[i].getValue1(), filters[i].getValue2()));
        }

        // System Name is required to filter search by EL instance
        fieldTextList.add(getFieldSpecifier(searchRegionsMap.get(IArchiveItem.IAttributes.Property.SYSTEM_NAME.toString()), DataType.STRING, getProperties().getSystemName(), null));

        // If a multi-version search is enabled then filter the result by stage and cds name.
        if( getProperties().hasStageName() && getProperties().hasCdsName() ) {
            // The stage-name and CDS-name filters are added only when both values are configured.
            // If either one is missing, neither filter is added.
            fieldTextList.add(getFieldSpecifier(searchRegionsMap.get(IArchiveItem.IAttributes.Property.STAGE_NAME.toString()), DataType.STRING, getProperties().getStageName(), null));
            fieldTextList.add(getFieldSpecifier(searchRegionsMap.get(IArchiveItem.IAttributes.Property.CDS_NAME.toString()), DataType.STRING, getProperties().getCdsName(), null));
        }

        String[] defaultFieldTextList = null;
        // When the text join is OR and the text is neither null nor "*", the same text is also
        // searched in the name, type, job and metadata regions. assembleQuery joins those terms to
        // the main text clause with OR.
        if( queryText != null && !queryText.equals("*") && query.getTextJoin() == SearchQueryData.TextJoin.OR ) {

            // list of regions the query text is also searched in.
            List<String> searchByDefaultRegions = new ArrayList<>();
            searchByDefaultRegions.add(IArchiveItem.IAttributes.Property.NAME.toString());
            searchByDefaultRegions.add(IArchiveItem.IAttributes.Property.TYPE_DISPLAY_NAME.toString());
            searchByDefaultRegions.add(IArchiveItem.IAttributes.Property.TYPE_XML_NAME.toString());
            searchByDefaultRegions.add(IArchiveItem.IAttributes.Property.JOB_NAME.toString());
            searchByDefaultRegions.add(IArchiveItem.IAttributes.Property.JOB_REQUESTOR.toString());
            searchByDefaultRegions.add(IArchiveItem.IAttributes.Property.METADATA.toString());

            defaultFieldTextList = getDefaultTextFieldSpecifier(queryText, searchByDefaultRegions);
        }

        // The raw lists are cast to String[][] because each element is a String[] from a specifier
        // builder. Each inner array is one specifier group that createSpecifierLogicalExpr
        // combines.
        Object q = assembleQuery((String[][]) queryTextList.toArray(new String[queryTextList.size()][]),
                (String[][]) fieldTextList.toArray(new String[fieldTextList.size()][]), defaultFieldTextList);
        log.debug("Going to search the terms " + q.toString());
        return q;
    }

    private StringBuilder assembleQuery( String[][] textSpecifiers, String[][] fieldSpecifiers, String[] defaultFieldSpecifiers ) throws ApplicationException,
            ValidationException
    {

        StringBuilder query = new StringBuilder();

        // With no text specifiers and no field specifiers there is nothing to search, and null is
        // returned.
        if( ( textSpecifiers.length == 0 ) && ( fieldSpecifiers.length == 0 ) ) {
            log.debug("No search criteria has been specified.");
            return null;
        }
        String queryText = "*";
        int lookForCount = 1;

        // Numbered clauses are appended as lookforN/whereN pairs, and lookForCount tracks the next
        // free number. The text clause, when present, is number 1.
        if( textSpecifiers.length > 0 ) {
            queryText = createSpecifierLogicalExpr(textSpecifiers);
            // Text that reduces to "*" is skipped when field criteria exist, so the search is
            // driven by the field clause alone. Because queryText stays "*" in that case, the
            // field clause is then appended without a boolean join.
            if( ( queryText.equals("*") ) && ( fieldSpecifiers.length > 0 ) ) {
                // allow fall-through to next query
            } else {

                queryText = getValidTerm(queryText);

                // The modifier "relatedto" is added only for plain terms, that is, text with no
                // wildcard that does not start with a quote. Wildcard or quoted phrases are sent
                // with only the anywords mode.
                query.append("&lookfor1=anywords").append("&where1=").append(queryText);
                if( queryText.indexOf("*") == -1 && !queryText.startsWith("\"") ) {
                    query.append("&modifier1=relatedto");
                }

                lookForCount++;

                // The default-region terms are ORed with the text clause as clause 2. They are
                // appended only inside this text branch, so they have no effect when no text
                // specifier exists.
                if( null != defaultFieldSpecifiers ) {
                    String fieldText = createDefaultMetaDataTermsLogicalExpr(defaultFieldSpecifiers);
                    query.append("&boolean").append(lookForCount).append("=or").append("&lookfor").append(lookForCount).append("=complexquery").append("&where")
                            .append(lookForCount).append("=").append(fieldText);
                    lookForCount++;
                }
            }
        }

        String fieldText = "";
        // The field clause ANDs all field specifiers and then adds a condition that excludes
        // objects whose OTObject region is Rendition. The ampersands are first replaced with dots,
        // because "&" would be read as a parameter separator in the request string.
        if( fieldSpecifiers.length > 0 ) {
            fieldText = createSpecifierLogicalExpr(fieldSpecifiers); // creates an AND or OR correctly
            if( isValid(fieldText) ) {

                // & would be taken as an operator in the complex query expr,
                // so we replace it.
                fieldText = fieldText.replaceAll("&", ".");

                // Ignore attachments while searching for renditions.
                fieldText = fieldText + getANDOperator() + BR_ST + STRT_QLREGION + "OTObject" + END_QLREGION + "NOT Rendition" + BR_END;

                // When no text clause was added, the field clause is sent without a boolean join.
                // Otherwise it is joined with "and" under the next clause number, for example
                // "&boolean2=and&lookfor2=complexquery&where2=...".
                if( queryText.equals("*") ) {
                    query.append("&lookfor").append(lookForCount).append("=complexquery").append("&where").append(lookForCount).append("=").append(fieldText);
                    // no need of the boolean join .. as "queryText" is empty.
                } else {
                    query.append("&boolean").append(lookForCount).append("=and").append("&lookfor").append(lookForCount).append("=complexquery").append("&where")
                            .append(lookForCount).append("=").append(fieldText);
                }
            }
        }

        return query;
    }

    private String getValidTerm( String term )
    {

        // Ampersands become dots for the same reason as in the field clause. The infix " NOT " is
        // rewritten to " AND-NOT ", but only when the term does not start with "NOT ". For
        // example, "a NOT b" becomes "a AND-NOT b", while "NOT a NOT b" is left unchanged.
        String keyword = escapeString(term.trim().replaceAll("&", "."));

        // Replace the NOT term with the NOT-AND search term.
        if( !keyword.startsWith("NOT ") ) {
            keyword = keyword.replaceAll(" NOT ", " AND-NOT ");
        }

        int start = keyword.indexOf("\"");
        if( start != -1 ) {
            int last = keyword.lastIndexOf("\"");
            int len = keyword.length();

            // for the case where terms enclosed in quotes. Search for the last quote and substitute.
            // to remove quotes in the middle of the search string.
            if( ( start == 0 ) && ( last == ( len - 1 ) ) && ( start != last ) ) {
                // A term wrapped in quotes keeps its outer quotes, and any inner quotes become
                // spaces. For example, "a "b" c" keeps its outer quotes with b no longer quoted.
                // In any other case every quote is replaced by a space, so an unbalanced quote
                // cannot reach the query.
                keyword = keyword.substring(0, 1) + keyword.substring(1, len - 1).replaceAll("\"", " ") + keyword.substring(len - 1, len);
            } else {
                keyword = keyword.replaceAll("\"", " ");
            }
        }
        return keyword;
    }

    private boolean isValid( String param )
    {
        // Returns true only for text that is non-null, not blank and not exactly "*".
        return !( ( null == param ) || ( param.trim().length() == 0 ) || ( param.equals("*") ) );
    }

    private String createSpecifierLogicalExpr( String[][] specifiers ) throws ValidationException
    {

        // sanity check
        if( specifiers.length == 0 ) {
            // An empty group list, or an empty single group, is rejected with message 30 instead
            // of producing an empty expression.
            MsgObject mo = ServerPluggableMsg.getMsgObject("30");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }

        // A single group is combined with the list separator, a space, instead of AND or OR. This
        // is how the tokens of the free-text query become one space-separated term.
        if( specifiers.length == 1 ) {
            if( specifiers[0].length == 0 ) {
                MsgObject mo = ServerPluggableMsg.getMsgObject("30");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
            } else {
                return escapeString(StringUtil.stringTokens(specifiers[0], getListSeparator()));
            }
        }

        // With several groups, the tokens inside each group are ORed, and a group with more than
        // one token is wrapped in parentheses. The groups are then ANDed. For example, groups {a}
        // and {b, c} give an expression of the form a AND (b OR c).
        String[] exprTokens = new String[specifiers.length];
        for( int i = 0; i < specifiers.length; i++ ) {
            if( specifiers[i].length == 0 ) {
                MsgObject mo = ServerPluggableMsg.getMsgObject("30");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
            }
            String exprToken = escapeString(StringUtil.stringTokens(specifiers[i], getOROperator()));

            if( specifiers[i].length > 1 ) {
                // embrace in parentheses
                exprTokens[i] = BR_ST + exprToken + BR_END;
            } else {
                exprTokens[i] = exprToken;
            }
        }

        String finalExpr = escapeString(StringUtil.stringTokens(exprTokens, getANDOperator()));

        return finalExpr;

    }

    protected String createDefaultMetaDataTermsLogicalExpr( String[] specifiers ) throws ValidationException
    {

        // Every default-region term is ORed into one expression, which becomes the complex-query
        // clause joined to the text clause.
        return escapeString(StringUtil.stringTokens(specifiers, getOROperator()));
    }

    private String getListSeparator()
    {
        return NBSP;
    }

    private String getOROperator()
    {
        return " OR ";
    }

    private String getANDOperator()
    {
        return " AND ";
    }

    private String[] getTextSpecifier( String text, boolean contentOnly ) throws ValidationException
    {
        String[] tokens;

        if( null == text ) {
            MsgObject mo = ServerPluggableMsg.getMsgObject("20");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }

        // Null text fails with message 20. Text that tokenizes to nothing, such as only
        // separators, fails with message 21.
        tokens = StringUtil.tokenize(text);
        if( tokens.length == 0 ) {
            MsgObject mo = ServerPluggableMsg.getMsgObject("21");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        } else {
            return convertTextSpecifier(tokens, contentOnly);
        }
    }

    private String[] convertTextSpecifier( String[] tokens, boolean contentOnly )
    {
        for( int i = 0; i < tokens.length; i++ ) {
            tokens[i] = escapeString(tokens[i]);

            if( contentOnly ) {
                // When contentOnly is set, each token is quoted and limited to the OTData region.
                // translateQuery passes false, so on that path tokens are only escaped.
                tokens[i] = STRT_QLREGION + NBSP + "OTData" + END_QLREGION + DOUBLE_QUOTES + tokens[i] + DOUBLE_QUOTES;
            }
        }

        return tokens;
    }

    private String[] getFieldSpecifier( String field, DataType dataType, Object value1, Object value2 ) throws ValidationException
    {

        // Every field specifier needs a first value, and a null value fails with message 17. The
        // second value is optional; when present, it turns the specifier into a range.
        if( value1 == null ) {
            MsgObject mo = ServerPluggableMsg.getMsgObject("17");
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }

        if( dataType.isDate() ) {
            Date date1 = convertDate(value1);
            Date date2 = null;
            if( value2 != null ) {
                date2 = convertDate(value2);
            }

            return getDateFieldSpecifier(field, date1, date2);
        } else {
            // stemming is applied to string fields
            return getStringFieldSpecifier(field, value1.toString(), ( value2 == null ) ? null : value2.toString(), true);
        }
    }

    private Date convertDate( Object value ) throws ValidationException
    {
        Date date = null;
        // A Date is used as is. A String is parsed with the default-locale date-time format, and
        // anything else, or an unparsable string, fails with message 19, with the parse error kept
        // as the cause.
        if( value instanceof Date ) {
            date = (Date) value;
        } else if( value instanceof String ) {
            DateFormat dateFormat = DateFormat.getDateTimeInstance();
            try {
                date = dateFormat.parse((String) value);
            } catch (ParseException pse) {
                MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[]{value.toString(), "java.lang.Date"});
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo, pse);
            }
        } else {
            MsgObject mo = ServerPluggableMsg.getMsgObject("19", new String[]{value.toString(), "java.lang.Date"});
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
        }

        return date;
    }

    private String[] getDateFieldSpecifier( String field, Date date1, Date date2 ) throws ValidationException
    {

        StringBuilder query = new StringBuilder(128);

        if( date2 == null ) {
            // A single date gives an exact match on the encoded date, in the form ([QLREGION
            // field] "date"). The result is returned as a one-element array, so it counts as one
            // specifier group.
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
            // Two dates give a QLRANGE match written as "start~end" inside quotes, with both ends
            // produced by encodeDate.
            query.append("QLRANGE ");
            query.append(DOUBLE_QUOTES);
            query.append(encodeDate(date1));
            query.append("~");
            query.append(encodeDate(date2));
            query.append(DOUBLE_QUOTES);
            query.append(BR_END);

        }

        return new String[]{query.toString()};
    }

    private String[] getStringFieldSpecifier( String field, String str1, String str2, boolean applyStemming ) throws ValidationException
    {

        String[] tokens;
        StringBuilder query = new StringBuilder();
        String[] specifiers;

        if( str2 == null ) {
            // Each token of a single value becomes its own region term, and the terms are ORed. A
            // value with no tokens fails with message 18.
            tokens = StringUtil.tokenize(str1);
            if( tokens.length == 0 ) {
                MsgObject mo = ServerPluggableMsg.getMsgObject("18");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
            } else {
                int termsCount = tokens.length;
                for( int i = 0; i < termsCount; i++ ) {
                    String value = escapeString(tokens[i]);
                    // Escaping the region name is
                    // important if it has space
                    // character ..
                    field = escapeString(field);
                    // Tokens without a wildcard are matched through QLSTEM in quotes. For example,
                    // field F and value "daily load" give ([QLREGION F] QLSTEM "daily") OR
                    // ([QLREGION F] QLSTEM "load"). Tokens that contain "*" are sent bare so the
                    // wildcard still applies.
                    if( applyStemming && ( value.indexOf("*") == -1 ) ) {
                        query.append(BR_ST).append(STRT_QLREGION).append(field).append(END_QLREGION).append("QLSTEM ").append("\"").append(value).append("\"")
                                .append(BR_END);
                    } else {
                        query.append(BR_ST).append(STRT_QLREGION).append(field).append(END_QLREGION).append(value).append(BR_END);
                    }
                    if( i != termsCount - 1 ) {
                        query.append(getOROperator());
                    }
                }
                // Several terms are wrapped in an extra pair of parentheses, so the OR chain stays
                // grouped when other specifiers are ANDed with it.
                if( termsCount > 1 ) {
                    specifiers = new String[]{BR_ST + query.toString() + BR_END};
                } else {
                    specifiers = new String[]{query.toString()};
                }

            }

        } else {
            // A range needs two non-blank bounds. Either one being blank fails with message 18,
            // and otherwise the bounds are written as QLRANGE "str1~str2" on the region.
            if( str1.trim().length() == 0 ) {
                MsgObject mo = ServerPluggableMsg.getMsgObject("18");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
            }
            if( str2.trim().length() == 0 ) {
                MsgObject mo = ServerPluggableMsg.getMsgObject("18");
                throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, mo);
            }

            query.append(BR_ST);
            query.append(STRT_QLREGION);
            query.append(escapeString(field));
            query.append(END_QLREGION);
            query.append("QLRANGE ");
            query.append(DOUBLE_QUOTES);
            query.append(escapeString(str1));
            query.append("~");
            query.append(escapeString(str2));
            query.append(DOUBLE_QUOTES);
            query.append(BR_END);

            specifiers = new String[]{query.toString()};

        }
        return specifiers;
    }

    protected String[] getDefaultTextFieldSpecifier( String str1, List<String> searchByDefaultRegions ) throws ValidationException
    {
        List<String> specifiers = new ArrayList<>();

        // Builds one term per default region, in the form ([QLREGION region] text), with the same
        // text in each. Ampersands in the text become dots, and each region name is taken from
        // searchRegionsMap.
        for( String regionName : searchByDefaultRegions ) {
            StringBuilder query = new StringBuilder();

            str1 = escapeString(str1.replaceAll("&", "."));
            regionName = escapeString(searchRegionsMap.get(regionName));

            query.append(BR_ST).append(STRT_QLREGION).append(regionName).append(END_QLREGION).append(str1).append(BR_END);
            specifiers.add(query.toString());
        }
        return specifiers.toArray(new String[specifiers.size()]);
    }

    private String escapeString( String s )
    {
        try {
            // Encodes the string to UTF-8 bytes and decodes those bytes back to a String. If the
            // charset is reported as unsupported, it logs message 90 and returns the input
            // unchanged.
            return new String(s.getBytes("UTF-8"), "UTF-8");
        } catch (UnsupportedEncodingException ue) {
            MsgObject msg = ServerPluggableMsg.getMsgObject("90");
            log.error(msg, ue);
            return s;
        }
    }

    /**
     * Evaluates whether a Collection is null or empty
     * 
     * @param c The Collection
     * @return true if null or empty; false if not null or not empty
     */
    public static boolean isNullOrEmpty( Collection c )
    {
        // Returns true for a null or empty collection, and false otherwise.
        return c == null || c.isEmpty();
    }

    /**
     * Evaluates whether a String is null or empty
     * 
     * @param s The String
     * @return true if null or empty; false if not null or not empty
     */
    public static boolean isNullOrEmpty( String s )
    {
        // Only null and the empty string count as empty here, so a string of spaces is not empty.
        return s == null || s.equals("");
    }

    private String readBlob( String handle, String blobName ) throws IOException
    {
        URL url = null;
        HttpURLConnection urlCon = null;
        String xml = null;

        if( blobName != null ) {
            blobName = URLEncoder.encode(blobName, "UTF-8");
            handle += "?blobName=" + blobName;
        }
        url = new URL("http://" + getHost() + ":" + getPort() + "/ot-transfer/read/" + handle);
        urlCon = (HttpURLConnection) url.openConnection();
        urlCon.setRequestMethod("GET");
        InputStream is = null;
        try {
            is = urlCon.getInputStream();
            xml = convertStreamToString(is);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if( is != null ) {
                    is.close();
                }
            } catch (IOException ioe) {

            }
        }

        return xml;
    }

    // Method to convert input stream to string
    private String convertStreamToString( InputStream is ) throws Exception
    {

        // The reader uses the platform default charset and appends "\n" after every line. Line
        // endings are therefore normalised, and a last line without a newline gains one.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line = null;
        while( ( line = reader.readLine() ) != null ) {
            sb.append(line + "\n");
        }

        return sb.toString();
    }

    // Method to get blob from a handle
    private InputStream getBlob( String handle, String blobName ) throws IOException
    {
        URL url = null;
        HttpURLConnection urlCon = null;
        String xml = null;

        // Builds the transfer URL from the content handle, adding a URL-encoded blobName query
        // parameter when a name is given. For example, blob "page 1.pdf" is sent as
        // blobName=page+1.pdf.
        if( blobName != null ) {
            blobName = URLEncoder.encode(blobName, "UTF-8");
            handle += "?blobName=" + blobName;
        }
        // The host and port come from the properties, and the request is a plain HTTP GET to the
        // transfer read path.
        url = new URL("http://" + getHost() + ":" + getPort() + "/ot-transfer/read/" + handle);
        urlCon = (HttpURLConnection) url.openConnection();
        urlCon.setRequestMethod("GET");
        InputStream is = null;
        try {
            is = urlCon.getInputStream();

            // The stream is returned open, so the caller owns it and must close it. The callers
            // here store it in a rendition, and executeSearch also records it for cleanup on
            // failure. A failure to open it is wrapped in VgnRuntimeException.
            return is;

        } catch (Exception e) {
            throw new VgnRuntimeException(e);
        }

    }
}
