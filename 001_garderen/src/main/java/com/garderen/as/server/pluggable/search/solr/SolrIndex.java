/*
 * Builds Solr index requests for content items and static files, routes them to a Solr core picked
 * per item, and sends them through a SolrClient that is created once and reused. indexItem gathers
 * an item's static-file paths and LOB attributes. It writes LOBs to temporary files and zips the
 * references whenever there are several or any LOB, so processIndex receives at most one file
 * reference with the attributes. processIndex picks the core, then deletes by id, posts the
 * metadata to /update, or posts the file to /update/extract with attributes as literal parameters,
 * and afterwards removes temporary files. formatKey and formatField shape every field name and
 * value, and handleExcetion decides whether a failed send falls back to a metadata-only update.
 * encodeList, the LOB timestamp counter and the mount-path cache are static and shared by all
 * instances.
 */
package com.garderen.as.server.pluggable.search.solr;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SearchMgmtAttr;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.pluggable.AutonomyContent;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.as.server.pluggable.search.AbstractSearchIndex;
import com.garderen.as.server.pluggable.search.SearchIndexItem;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.FileSourceDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.common.AbstractConfigurable;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.search.solr.SolrClient;
import com.garderen.util.FileIOUtil;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.StringUtil;
import com.garderen.util.VgnRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.nio.channels.FileChannel;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.log4j.Level;
import org.apache.solr.client.solrj.SolrServerException;
import org.apache.solr.client.solrj.request.UpdateRequest;
import org.apache.solr.client.solrj.response.UpdateResponse;
import org.apache.solr.common.SolrException;
import org.apache.solr.common.SolrInputDocument;
import org.apache.solr.common.params.ModifiableSolrParams;

public class SolrIndex extends AbstractSearchIndex<SolrProperties> {

    /**
     * The static encodeList is filled only by the first instance built, and later instances reuse
     * it. serverRefPath comes from the property named after the default file source plus
     * FILE_SOURCE_PATH_SUFFIX. It stays null when that property is absent, and zipFiles then
     * returns local paths.
     */
    public SolrIndex(SolrProperties properties) {
        super(properties);
        if (encodeList == null) {
            encodeList = new ArrayList<String>();
            encodeList.add("vcmSys-title");
            encodeList.add("vcmSys-modificationComment");
            encodeList.add("vcmSys-creator");
            encodeList.add("vcmSys-lockOwner");
            encodeList.add("vcmSys-modifier");
            encodeList.add("vcmSys-placementPath");
            encodeList.add("vcmSys-status");
        }

        serverRefPath = getProperties().getProperty(
                "VCM Default File Source" + SolrProperties.FILE_SOURCE_PATH_SUFFIX);
    }

    // logger
    private static final ContextLogger logger = LoggingManager.getContextLogger(SolrIndex.class);

    /**
     * Names of system attributes that formatValue still passes through its UTF-8 step even though
     * they start with "vcmSys-". Any other "vcmSys-" key, and the unique key, gets the encoded
     * value back unchanged.
     */
    private static List<String> encodeList;
    /**
     * Full local path or document root for static files
     */
    private String docrootPath;

    /**
     * Stays null until _vgnSearchDirPath() has found and created the temporary directory, then
     * caches its absolute path. processIndex and zipFiles use this path as the prefix that marks a
     * reference as a temporary file to delete.
     */
    private String _vgnSearchDirPath;

    /**
     * Subdirectory for temporary LOB and zip files. It is appended both to the local working path
     * and to serverRefPath, so both views point at the same folder.
     */
    private String _vgnSearchDir = "_vgnSearch";

    /**
     * Only OP_DELETE is tested, case-insensitively, in processIndex; any other operation string
     * takes the add path.
     */
    private static final String OP_ADD = "Add";
    private static final String OP_DELETE = "Delete";

    /**
     * The unique key field
     */
    private static final String UNIQUE_ID = "wem_id";

    /**
     * Attribute key under which processIndex stores the chosen core name, so the core name is
     * indexed as a field of the document itself.
     */
    private static final String CORE_SCHEMA_ID = "vcmSys-coreName";

    /**
     * Base path of the shared file source as the Solr server sees it; getServerReferencePath
     * builds server-side file names from it.
     */
    private String serverRefPath;

    /**
     * Returns true if the index server can be obtained, false otherwise
     */
    public boolean isCacheable() {
        // Building the client or asking it for the index server may fail for any reason, for
        // example missing configuration; every exception is turned into false.
        try {
            getClient().getSolrServer(SolrClient.RequestType.INDEX);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Built from the properties on the first getClient call and kept for every later request made
     * through this instance.
     */
    private SolrClient client = null;

    protected SolrClient getClient() {
        if (client == null) {
            client = new SolrClient(getProperties());
        }
        return client;
    }

    protected void indexItem(SearchIndexItem searchIndexItem) throws ApplicationException, ConfigException,
            ValidationException {

        // This map is changed in place: the unique key is added here, and processIndex later adds
        // the core name and, when missing, a "NONE" locale.
        HashMap attributes = searchIndexItem.getMgmtPlusUserAttributes();

        // The item must carry a vcmSys-identifier attribute; without it toString is called on null
        // and a NullPointerException ends the indexing.
        String guid = attributes.get("vcmSys-identifier").toString();

        // Copying the identifier into the unique key field is what lets deleteById in processIndex
        // find and replace this document later.
        attributes.put(UNIQUE_ID, guid);

        List<String> contentReferences = new ArrayList<String>();

        HashMap staticFileRefs = searchIndexItem.getStaticFileRefs();
        HashMap lobAttributes = searchIndexItem.getLobAttributes();

        // With exactly one static file and no LOBs, the path goes to Solr as is, with no existence
        // check and no zip. For example, a single attached PDF gives a list holding just its path.
        boolean streamDirectlyFromFS = (staticFileRefs.size() == 1 && lobAttributes.size() == 0);

        // if there is only one static file, we use the file to stream directly to the solr server
        if (streamDirectlyFromFS) {
            // The map's keys identify static files and its values are their file paths; only the
            // path is kept.
            String sfVCMRef = (String) staticFileRefs.keySet().iterator().next();
            contentReferences.add((String) staticFileRefs.get(sfVCMRef));
        } else {
            // If there are static files links found
            if (staticFileRefs != null && staticFileRefs.size() > 0) {
                Set keySet = staticFileRefs.keySet();
                Iterator iter = keySet.iterator();
                while (iter.hasNext()) {
                    String sfGUID = (String) iter.next();
                    String sfFilePath = (String) staticFileRefs.get(sfGUID);
                    // A missing static file is reported through handleError with the MODERATE
                    // policy and left out of the list. The remaining files and LOBs are still
                    // processed.
                    if (new File(sfFilePath).exists()) {
                        contentReferences.add(sfFilePath);
                    } else {
                        MsgObject msg = ServerPluggableMsg.getMsgObject("83", sfFilePath);
                        handleError(AbstractConfigurable.ErrorPolicy.MODERATE,
                                new VgnRuntimeException(ASErrorCode.SEARCH, msg));
                    }
                }
            }

            boolean lobContentReferences = false;
            // If any LOBs are found
            if (lobAttributes != null && lobAttributes.size() > 0) {
                Set keySet = lobAttributes.keySet();
                Iterator iter = keySet.iterator();
                // LOB temp files are always zipped below, and the zip reads them from their local
                // paths, so createTempLobs returns the local paths here.
                boolean returnServerRefPath = false;
                while (iter.hasNext()) {
                    String key = (String) iter.next();
                    Object value = lobAttributes.get(key);
                    // An array-valued LOB expands into several temporary files, one per element. A
                    // failed write adds no path, but lobContentReferences is still set, so the zip
                    // step below runs anyway.
                    List<String> contentReferenceLobs = createTempLobs(value, key, returnServerRefPath);
                    contentReferences.addAll(contentReferenceLobs);
                    lobContentReferences = true;
                }
            }

            // Two static files and no LOBs give two references and one zip. One LOB alone also
            // gives a zip, because lobContentReferences is true. With no static files and no LOBs
            // the list stays empty, and processIndex indexes metadata only. After clear, the list
            // holds just the zip path, which is the server path whenever serverRefPath is set.
            if (lobContentReferences || contentReferences.size() > 1) {
                // if a lob found or more then one sf found create one zipped file
                String zipFilePath = zipFiles(contentReferences, guid);
                contentReferences.clear();
                contentReferences.add(zipFilePath);
            }
        }

        processIndex(guid, OP_ADD, contentReferences, attributes);

    }

    public void replaceItems(List itemsToBeReplaced) throws ApplicationException, ConfigException, ValidationException {
        // not used
    }

    /**
     * The guid list is not consulted. Each core configured for indexing is purged in turn and true
     * is returned. An exception from purgeIndex stops the loop and propagates to the caller.
     */
    public boolean removeItems(List<String> guidList) throws ApplicationException, ConfigException, ValidationException {
        // Purge every core
        SolrCore core = getProperties().getSolrCore(SolrClient.RequestType.INDEX); 
        for (SolrCore.Core sCore : core.getCores()) {
            getClient().purgeIndex(sCore.getName());
        }
        return true;
    }

    /**
     * sfLobRefs is null for deletes. The core is chosen from the same type and locale attributes
     * used for adds, so a locale different from the one used when indexing sends the delete to
     * another core.
     */
    protected void deleteItem(ManagedObjectVCMRef vcmRef, HashMap attributes) {
        if (logger.isDebugEnabled()) {
            logger.debug("Delete item " + vcmRef.getId());
        }
        processIndex(vcmRef.getId(), OP_DELETE, null, attributes);
    }

    /**
     * A non-null objectId is read as a locale reference, and its Java locale string, such as
     * "en_US", becomes vcmSys-locale. With a null objectId the attributes stay empty and the
     * delete goes to the default core.
     */
    public void deleteItemFromEngine(ManagedObjectVCMRef vcmRef, ObjectId objectId) {
        HashMap attributes = new HashMap();
        if (objectId != null) {
            attributes.put("vcmSys-locale", new AsLocaleRef(objectId.getId()).getJavaLocale()
                    .toString());
        }
        deleteItem(vcmRef, attributes);
    }

    /**
     * Runs a delete-by-query on every index core, not just the locale's own core. For locale
     * "en_US" the query is "(vcmSys-locale:en_US)". A failure on one core is logged and the
     * remaining cores are still processed.
     */
    public void deleteItemFromAllIndexes(String locale) {
        SolrCore core = getProperties().getSolrCore(SolrClient.RequestType.INDEX);
        for (SolrCore.Core sCore : core.getCores()) {
            if (logger.isDebugEnabled()) {
                logger.debug("Delete items of the locale: " + locale + " from core: " + sCore.getName());
            }
            try {
                getClient().deleteByQuery(sCore.getName(), "(" + "vcmSys-locale" + ":" + locale + ")");
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    protected void addRegions(AutonomyContentTypeMap atMyCTMap) throws ApplicationException, ValidationException {
        // not relevant for now
    }

    /**
     * sfLobRefs holds at most one usable reference for adds; only its first entry is streamed.
     * Example routing: attributes with vcmSys-locale "de_DE" go to the core configured for that
     * locale, an unconfigured locale falls back to the default core, and type ObjectLabel always
     * goes to the suggest core whatever the locale.
     */
    private void processIndex(String guid, String operation, List<String> sfLobRefs, HashMap attributes) {

        if (logger.isDebugEnabled()) {
            logger.debug("Performing " + operation + " of content item with GUID : " + guid);
        }

        try {

            SolrCore core = getProperties().getSolrCore(SolrClient.RequestType.INDEX);
            String indexCoreName = null;
            // ObjectLabel only exist in the suggest core
            if ("ObjectLabel".equals(attributes.get("vcmSys-typeName"))) {
                indexCoreName = core.getSuggestCoreName();
            } else {
                indexCoreName = core.getDefaultCoreName();
                if (attributes.get("vcmSys-locale") != null) {
                    String lang = (String) attributes.get("vcmSys-locale");
                    if (core.getCore(lang) != null) {
                        indexCoreName = core.getCore(lang).getName();
                        if (logger.isDebugEnabled()) {
                            logger.debug("Found solr core:" + indexCoreName + " defined for the locale: " + lang);
                        }
                    } else {
                        if (logger.isDebugEnabled()) {
                            logger.debug("Could not find a solr core defined for the locale: " + lang
                                    + ". Hence redirecting to the default core.");
                        }
                    }
                }
            }

            // Written before the operation runs, so both the metadata path and the extract path
            // index the core name. This also changes the caller's map.
            attributes.put(CORE_SCHEMA_ID, indexCoreName);

            try {
                // The delete returns at once. The finally block below still runs, but with the
                // null reference list of deleteItem it removes nothing.
                if (operation.equalsIgnoreCase(OP_DELETE)) {
                    getClient().deleteById(indexCoreName, guid);
                    return;
                }
                // Every added document carries a locale value, so items without one are stored
                // under "NONE" rather than lacking the field.
                if (!attributes.containsKey("vcmSys-locale")) {
                    attributes.put("vcmSys-locale", "NONE");
                }

                // An empty list means there is no file to extract, so only the attributes are
                // sent. For adds the list must not be null.
                if (sfLobRefs.size() == 0) {
                    indexMetadata(attributes, indexCoreName);
                } else {
                    // To store the binary document as well into the index
                    UpdateRequest updateRequest = new UpdateRequest("/update/extract");
                    ModifiableSolrParams params = new ModifiableSolrParams();
                    params.add("stream.file", new String[] { sfLobRefs.get(0) });

                    Set keySet = attributes.keySet();
                    Iterator iter = keySet.iterator();

                    while (iter.hasNext()) {
                        String key = (String) iter.next();
                        Object value = attributes.get(key);
                        // The key is replaced by its possibly type-prefixed form before
                        // formatField. That prefixed name is used for every field below, and keys
                        // whose values all format to empty are skipped.
                        key = formatKey(key, value);
                        String[] values = formatField(key, value);
                        if (values.length != 0) {

                            if (logger.isDebugEnabled()) {
                                for (String attrValue : values) {
                                    logger.debug(" key : " + key + " - value : " + attrValue);
                                }
                            }

                            // Typed keys get an extra sort_ copy of the first value only. For
                            // example, a user attribute "price" holding Double 9.5 becomes
                            // double_price plus sort_double_price.
                            if (key.startsWith("int") || key.startsWith("long") || key.startsWith("double")) {
                                params.add("literal." + "sort_" + key, new String[] { values[0] });
                            }
                            // normally we want all attributes searchable except some system attributes like preview, live etc
                            else if (SearchMgmtAttr.getDefaultSearchableList().contains(key)
                                    || !key.startsWith("vcmSys-")) {
                                // we dont need to make the UNIQUE_ID ns_searchable
                                if (!key.equals(UNIQUE_ID)) {
                                    // All values go to the ns_ field. The sort_ and sort_ci_
                                    // copies carry just the first value, so a multi-valued
                                    // attribute sorts by its first element.
                                    params.add("literal." + "ns_" + key, values);
                                    params.add("literal." + "sort_" + key,
                                            new String[] { values[0] });
                                    params.add("literal." + "sort_ci_" + key,
                                            new String[] { values[0] });
                                }
                            }

                            // Every key that has values is always sent under its own name as well,
                            // whichever branch above ran.
                            params.add("literal." + key, values);
                        }

                    }

                    updateRequest.setParams(params);

                    // send to server
                    getClient().processUpdateRequest(indexCoreName, updateRequest);

                }

            } catch (VgnRuntimeException ex) {
                // The wrapper is unwrapped so that handleExcetion can classify the underlying
                // IOException or Solr exception rather than the VgnRuntimeException around it.
                Throwable causedBy = ex.getCausedByException();
                handleExcetion(causedBy == null ? ex : causedBy, attributes, indexCoreName, guid, sfLobRefs);

            } catch (Exception ex) {

                handleExcetion(ex, attributes, indexCoreName, guid, sfLobRefs);

            } finally {
                // clean up tmp contents
                if (sfLobRefs != null && sfLobRefs.size() > 0) {
                    // Only references that start with the local temporary directory are deleted,
                    // so static-file paths outside it stay in place. This runs after any metadata
                    // fallback in handleExcetion, and a failed delete is only logged at debug
                    // level.
                    for (String value : sfLobRefs) {
                        if (value.startsWith(_vgnSearchDirPath())) {
                            File tmpContentFile = new File(value);
                            if (tmpContentFile.exists()) {
                                boolean success = tmpContentFile.delete();
                                if (!success && logger.isDebugEnabled()) {
                                    logger.debug("Temporary contents file [" + tmpContentFile.getAbsolutePath()
                                            + "] could not be deleted.");
                                }
                            }
                        }
                    }
                }

            }

        } catch (Exception e) {
            // Exceptions from choosing the core, and those rethrown by handleExcetion, end here.
            // Each is logged and wrapped again, so callers of processIndex receive a
            // VgnRuntimeException for any failure.
            logger.error(e.getMessage(), e);
            throw new VgnRuntimeException(e);
        }

    }

    /**
     * Declared with String values, but it receives the raw attribute map holding dates, numbers,
     * arrays and so on; every value goes through formatField. It builds the same field set as the
     * extract branch of processIndex, as one SolrInputDocument. It serves items without files and
     * the fallback path in handleExcetion.
     */
    private void indexMetadata(Map<String, String> attributes, String indexCoreName) throws Exception {
        // We still need to index the metatdata of the Object
        String oid = attributes.get(UNIQUE_ID);

        logger.debug("Attempting to index the metadata for object with GUID : " + oid);

        UpdateRequest metaDataUpdateRequest = new UpdateRequest("/update");
        SolrInputDocument document = new SolrInputDocument();

        Set keySet = attributes.keySet();
        Iterator iter = keySet.iterator();

        while (iter.hasNext()) {
            String key = (String) iter.next();
            Object value = attributes.get(key);
            key = formatKey(key, value);
            String[] values = formatField(key, value);

            if (values.length != 0) {

                if (logger.isDebugEnabled()) {
                    for (String attrValue : values) {
                        logger.debug(" key : " + key + " - value : " + attrValue);
                    }
                }

                if (key.startsWith("int") || key.startsWith("long") || key.startsWith("double")) {
                    document.addField("sort_" + key, values[0]);
                }
                // normally we want all attributes searchable except some system attributes like preview, live etc
                else if (SearchMgmtAttr.getDefaultSearchableList().contains(key)
                        || !key.startsWith("vcmSys-")) {
                    // we dont need to make the UNIQUE_ID ns_searchable
                    if (!key.equals(UNIQUE_ID)) {
                        document.addField("ns_" + key, values);
                        document.addField("sort_" + key, values[0]);
                        document.addField("sort_ci_" + key, values[0]);
                    }
                }
                document.addField(key, values);
            }

        }

        metaDataUpdateRequest.add(document);
        UpdateResponse response = getClient().processUpdateRequest(indexCoreName, metaDataUpdateRequest);
        if (response != null) {
            logger.debug("The metadata for the object with GUID " + oid + " is successfully indexed");
        }
    }

    /**
     * An array is formatted element by element, skipping empty strings: {"a","","b"} gives
     * ["a","b"]. A null element fails in equals. A scalar that formats to an empty string gives a
     * zero-length array, which callers take as "skip this key".
     */
    @SuppressWarnings("unchecked")
    private String[] formatField(String key, Object value) throws ValidationException, ApplicationException {
        if (value instanceof Object[]) {
            Object[] objectArray = (Object[]) value;
            List<String> values = new ArrayList<String>();
            for (int i = 0; i < objectArray.length; i++) {
                Object element = objectArray[i];
                if (!element.equals("")) {
                    values.add(formatValue(key, objectArray[i]));
                }
            }
            return values.toArray(new String[values.size()]);

        } else {
            String val = formatValue(key, value);
            if (!StringUtil.isEmpty(val)) {
                return new String[] { val };
            } else {
                return new String[0];
            }
        }
    }

    /**
     * An array takes the prefix of its first element: Integer[]{3,4} under "count" becomes
     * "int_count". An empty array, a null value, any "vcmSys-" key, the unique key and types such
     * as String keep the key unchanged. Float maps to double_, Byte to int_, and Date to long_.
     */
    @SuppressWarnings("unchecked")
    private String formatKey(String key, Object value) {
        if (value instanceof Object[]) {
            Object[] objectArray = (Object[]) value;
            if (objectArray.length > 0) {
                key = formatKey(key, objectArray[0]);
            }
        } else if ((value != null) && !key.startsWith("vcmSys-") && !key.equals(UNIQUE_ID)) {
            // prefix with the proper data type
            if (value instanceof Date) {
                key = "long_" + key;
            } else if (value instanceof Integer) {
                key = "int_" + key;
            } else if (value instanceof Double) {
                key = "double_" + key;
            } else if (value instanceof Float) {
                key = "double_" + key;
            } else if (value instanceof Long) {
                key = "long_" + key;
            } else if (value instanceof Byte) {
                key = "int_" + key;
            }
        }
        return key;
    }

    /**
     * Static, so the last issued value is shared by every instance; it is only read and written
     * inside the synchronized nextLobTimestamp.
     */
    private static long lastLobTimestamp = 0;

    /**
     * Returns strictly increasing values even within one millisecond. If the last value was 1000
     * and the clock reads 1000, or has stepped back to 999, the result is 1001, which keeps
     * temporary LOB file names distinct.
     */
    private static synchronized long nextLobTimestamp() {
        long now = System.currentTimeMillis();
        if (now <= lastLobTimestamp) {
            now = lastLobTimestamp + 1;
        }
        lastLobTimestamp = now;
        return now;
    }

    /**
     * Array values recurse with an index suffix, for example "body" becomes "body_0" and "body_1".
     * Each file is named lobName, then a unique millis, then _BLOB.txt for byte[], _LOB.txt for
     * a stream and _CLOB.txt otherwise. The file is always written to the local path, and the
     * server path is only what gets returned. On failure this returns an empty list after a MODERATE
     * error.
     */
    protected List<String> createTempLobs(Object attrVal, String lobName, boolean returnServerRefPath) {
        List<String> serverReferences = new ArrayList<String>();
        if (attrVal instanceof Object[]) {
            Object[] objs = (Object[]) attrVal;
            for (int i = 0; i < objs.length; i++) {
                // Nested arrays recurse again and add another suffix, so the second element of the
                // first inner array of "body" is written as "body_0_1".
                serverReferences.addAll(createTempLobs(objs[i], lobName + "_" + i, returnServerRefPath));
            }
        } else {
            String clientReferencePath = null;
            try {
                StringBuilder tempFileName = new StringBuilder(lobName);
                // The timestamp follows the name with no separator. "body_0" with timestamp 1001
                // and a String value gives "body_01001_CLOB.txt".
                tempFileName.append(nextLobTimestamp());

                if (attrVal instanceof byte[]) {
                    tempFileName.append("_BLOB.txt");
                    clientReferencePath = getClientReferencePath(tempFileName.toString());
                    write((byte[]) attrVal, clientReferencePath);
                } else if (attrVal instanceof InputStream) {
                    tempFileName.append("_LOB.txt");
                    clientReferencePath = getClientReferencePath(tempFileName.toString());
                    write((InputStream) attrVal, clientReferencePath);
                } else {
                    tempFileName.append("_CLOB.txt");
                    clientReferencePath = getClientReferencePath(tempFileName.toString());
                    write(attrVal, clientReferencePath);
                }

                // just return the server path
                if (returnServerRefPath && (serverRefPath != null)) {
                    serverReferences.add(getServerReferencePath(tempFileName.toString()));
                } else {
                    serverReferences.add(clientReferencePath);
                }

            } catch (Exception e) {
                MsgObject msg = ServerPluggableMsg.getMsgObject("84", clientReferencePath);
                handleError(AbstractConfigurable.ErrorPolicy.MODERATE,
                        new VgnRuntimeException(ASErrorCode.SEARCH, msg, e));
            }
        }
        return serverReferences;

    }

    /**
     * With serverRefPath "/mnt/fs" and file "x" on a system whose separator is "/", the result is
     * "/mnt/fs/_vgnSearch/x". The local File.separator is used even though the path is meant for
     * the server.
     */
    protected String getServerReferencePath(String fileName) {
        StringBuilder path = new StringBuilder();
        path.append(serverRefPath).append(File.separator).append(_vgnSearchDir).append(File.separator).append(fileName);
        return path.toString();
    }

    @SuppressWarnings("unused")
    private void copyFile(File in, File out) throws Exception {
        FileChannel sourceChannel = new FileInputStream(in).getChannel();
        FileChannel destinationChannel = new FileOutputStream(out).getChannel();
        sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
        try {
            sourceChannel.close();
        } catch (IOException ignore) {
        }
        destinationChannel.close();
    }

    /**
     * encode runs first for every value. Which keys and value types then get the extra UTF-8 step
     * depends on encodeList and the unique key.
     */
    private String formatValue(String key, Object value) throws ValidationException, ApplicationException {
        String encodedValue = encode(value);

        try {
            if ((!encodeList.contains(key) && key.startsWith("vcmSys-")) || key.equals(UNIQUE_ID)) {
                return encodedValue;
            }
            if (value instanceof byte[] || value instanceof char[] || value instanceof InputStream
                    || value instanceof String) {
                // The encoded string is turned into UTF-8 bytes and decoded back. An
                // UnsupportedEncodingException becomes an ApplicationException with a search error
                // code.
                return new String(encodedValue.getBytes("UTF-8"), "UTF-8");
            }
        } catch (UnsupportedEncodingException ue) {
            MsgObject msg = ServerPluggableMsg.getMsgObject("78");
            throw ApplicationException.getOne(ASErrorCode.SEARCH, this, msg, ue);
        }

        return encodedValue;
    }

    /**
     * Mount paths keyed by file source name, shared by all instances. Only non-null results are
     * stored, so a source with no mount path is looked up again on the next call.
     */
    private static Map<String, String> fileSourceMountPaths = new HashMap<String, String>();

    /**
     * When returnServerRefPath is true and a server path property exists for this file's source,
     * that property wins and the database is not queried. Otherwise the mount path is taken from
     * the cache or from FileSourceDao, and the connection is closed in finally. The result may be
     * null.
     */
    private String getFileSourceMountPath(StaticFile file, boolean returnServerRefPath) throws SQLException {

        String fsName = file.getFileSourceName();

        String serverRefPath = getProperties().getProperty(fsName + SolrProperties.FILE_SOURCE_PATH_SUFFIX);

        if (returnServerRefPath && serverRefPath != null) {
            if (logger.isDebugEnabled()) {
                logger.debug("Indexing the file from the following path: " + serverRefPath);
            }
            return serverRefPath;
        }

        if (!fileSourceMountPaths.containsKey(fsName)) {
            Environ env = null;
            try {
                env = Environ.getASInstance();

                String mountPath = FileSourceDao.findMountPathByName(env, fsName);
                if (mountPath != null) {
                    fileSourceMountPaths.put(fsName, mountPath);
                    if (logger.isDebugEnabled()) {
                        logger.debug("Indexing the file from the following path: " + mountPath);
                    }
                }
            } finally {
                try {
                    env.closeConnection();
                } catch (Exception ignore) {
                }
            }
        }

        return fileSourceMountPaths.get(fsName);
    }

    /**
     * On the management stage, docrootPath is recomputed on every call from the file's own source,
     * with backslashes turned into forward slashes. A lookup failure, including a null mount path,
     * falls back to the user.dir system property. On other stages the static-file placement path
     * is read once and then reused.
     */
    protected String getDADocroot(StaticFile file, boolean returnServerRefPath) throws ConfigException {
        if (ConfigUtil.isMgmtStage()) {
            try {
                String mountPath = getFileSourceMountPath(file, returnServerRefPath);
                // ensure paths are sent with forward slashes
                mountPath = mountPath.replace("\\", "/");
                docrootPath = mountPath;
            } catch (Exception e) {
                if (logger.isDebugEnabled()) {
                    MsgObject msg = ServerPluggableMsg.getMsgObject("96", file);
                    logger.error(msg, e);
                }
                docrootPath = System.getProperty("user.dir");
            }

        } else if (docrootPath == null) {
            try {
                docrootPath = ConfigUtil.getASComponent().getStaticFilePlacementPath();
            } catch (ConfigException e) {
                if (logger.isEnabledFor(Level.ERROR)) {
                    MsgObject msg = ServerPluggableMsg.getMsgObject("87", e.getMessage());
                    logger.error(msg, e);
                }
                docrootPath = System.getProperty("user.dir");
            }
        }

        return docrootPath;
    }

    /**
     * Returns null on the management stage and the given path unchanged everywhere else.
     */
    protected String getFilePath(String filePath) throws ConfigException {
        if (ConfigUtil.isMgmtStage()) {
            return null;
        }
        return filePath;
    }

    /**
     * The base is the component's working directory, or on the management stage the mount path of
     * the default file source. Any failure is wrapped in a VgnRuntimeException and leaves the
     * cache null, so the next call tries again.
     */
    private String _vgnSearchDirPath() {
        if (_vgnSearchDirPath == null) {
            try {
                String path = ConfigUtil.getASComponent().getWorkingDirectory();
                if (ConfigUtil.isMgmtStage()) {

                    Environ env = null;
                    try {
                        env = Environ.getASInstance();
                        path = FileSourceDao.findMountPathByName(env, "VCM Default File Source");
                    } finally {
                        try {
                            env.closeConnection();
                        } catch (Exception ignore) {
                        }
                    }

                }
                // getAbsolutePath keeps the trailing "." segment, so references look like
                // "/work/_vgnSearch/./name". The startsWith checks in processIndex and zipFiles
                // compare against that same form.
                File referencesDir = new File(path + File.separator + _vgnSearchDir + File.separator + ".");
                if (FileIOUtil.buildDirectoryTree(referencesDir) && referencesDir.canWrite()) {
                    _vgnSearchDirPath = referencesDir.getAbsolutePath();
                } else {
                    MsgObject msg = ServerPluggableMsg.getMsgObject("79", referencesDir.getAbsolutePath());
                    throw new VgnRuntimeException(ASErrorCode.SEARCH, msg);
                }

            } catch (Exception e) {
                throw new VgnRuntimeException(e);

            }
        }
        return _vgnSearchDirPath;
    }

    protected String getClientReferencePath(String fileName) {
        StringBuilder path = new StringBuilder();
        path.append(_vgnSearchDirPath()).append(File.separator).append(fileName);
        return path.toString();
    }

    /**
     * The archive is named guid followed by the current millis, with no extension, for example
     * "abc1234" for guid "abc". Each entry is named with the full reference path as given. Inputs
     * under the temporary directory are deleted in finally, even when zipping fails. The return is
     * the server path when serverRefPath is set, otherwise the local archive path.
     */
    public String zipFiles(List<String> sfLobRefs, String guid) {

        StringBuilder tempFileName = new StringBuilder(guid);
        tempFileName.append(System.currentTimeMillis());
        String tmpFilePath = getClientReferencePath(tempFileName.toString());
        ZipOutputStream zOut = null;
        try {

            zOut = new ZipOutputStream(new FileOutputStream(tmpFilePath));
            // Each reference is opened again as its parent directory joined with its last path
            // segment, found by filterString after backslashes become slashes.
            zOut.setMethod(ZipOutputStream.DEFLATED);
            for (String filePath : sfLobRefs) {
                File baseDir = new File(filePath);
                String baseDirName = filterString(baseDir.getPath().replace('\\', '/'));
                String filePathToStore = baseDir.getParent();
                File entryFile = null;
                if (filePathToStore != null) {
                    entryFile = new File(filePathToStore, baseDirName);
                } else {
                    entryFile = baseDir;
                }
                zipFile(entryFile, zOut, filePath);
            }

            // Closing here writes the end of the archive, so failures surface as the
            // RuntimeException below. closeQuietly in finally then only matters on the error path.
            zOut.close();

        } catch (Exception e) {
            throw new RuntimeException(e);

        } finally {
            IOUtil.closeQuietly(zOut);
            // clean up tmp contents
            if (sfLobRefs != null && sfLobRefs.size() > 0) {
                for (String value : sfLobRefs) {
                    if (value.startsWith(_vgnSearchDirPath())) {
                        File tmpContentFile = new File(value);
                        if (tmpContentFile.exists()) {
                            boolean success = tmpContentFile.delete();
                            if (!success) {
                                logger.debug("Temporary contents file [" + tmpContentFile.getAbsolutePath()
                                        + "] could not be deleted.");
                            }
                        }
                    }
                }
            }
        }

        if (serverRefPath != null) {
            // just return the server path
            return getServerReferencePath(tempFileName.toString());
        } else {
            return tmpFilePath;
        }

    }

    /**
     * Copies in 8192-byte chunks; the first write has count 0 and writes nothing. The loop stops
     * when read returns -1. The entry is left open, and the next putNextEntry or close of the
     * stream ends it. The input stream is closed by the caller.
     */
    private void zipFile(InputStream in, ZipOutputStream zOut, String vPath) throws IOException {

        ZipEntry ze = new ZipEntry(vPath);
        zOut.putNextEntry(ze);
        byte[] buffer = new byte[8192];
        int count = 0;
        do {
            zOut.write(buffer, 0, count);
            count = in.read(buffer, 0, buffer.length);
        } while (count != -1);

    }

    /**
     * A missing file is logged at debug level and skipped before any entry is created, so the
     * archive simply lacks it. The input stream is closed in finally in every case.
     */
    private void zipFile(File file, ZipOutputStream zOut, String vPath) throws IOException {
        FileInputStream fIn = null;
        try {
            fIn = new FileInputStream(file);
            zipFile(fIn, zOut, vPath);
        } catch (FileNotFoundException fne) {
            logger.debug("ERROR : Could not find the file: " + fne);
            return;
        } finally {
            if (fIn != null) {
                fIn.close();
            }
        }

    }

    /**
     * Returns the last "/"-separated segment: "a/b/c.txt" gives "c.txt". "a/b/" gives "b", because
     * split drops trailing empty strings, and "" gives "".
     */
    public static String filterString(String text) {

        String[] parts = text.split("/");
        String resString = "";
        resString = parts[parts.length - 1];
        return resString;

    }

    /**
     * Each instance is loaded again by its content management id, so the passed objects only
     * supply ids. The reloaded instance and its content data are then indexed one by one.
     */
    protected void reindexContentInstances(ContentInstance[] contentInstances, Channel addChannel)
            throws ApplicationException, ValidationException, ConfigException, AuthorizationException, RemoteException {

        if (contentInstances.length == 0) {
            return;
        }

        for (int i = 0; i < contentInstances.length; i++) {
            ContentInstance contentInstance = ContentInstance.findByContentManagementId(
                    contentInstances[i].getContentManagementId(), new RequestParameters(false));

            AutonomyContent autnContent = getAutonomyContent(contentInstance.getContentManagementId());
            indexContentInstance(contentInstance, autnContent);
        }
    }

    /**
     * Each file is loaded again by its reference. Its path on disk comes from the fetched content
     * data, not from the StaticFile object.
     */
    protected void reindexFiles(StaticFileRef[] fileRefs, Channel addChannel) throws ApplicationException,
            ValidationException, ConfigException, AuthorizationException {
        if (fileRefs.length == 0) {
            return;
        }

        for (int i = 0; i < fileRefs.length; i++) {
            StaticFile staticFile = (StaticFile) StaticFile.findById(fileRefs[i], new RequestParameters(false));

            AutonomyContent autnContent = getAutonomyContent(staticFile.getContentManagementId());
            indexFile(staticFile, autnContent.getData().getFilePath(), autnContent);
        }
    }

    /**
     * An IOException, or a SolrException with code 500, is reported as a MODERATE error and
     * followed by a metadata-only update on the same core. A SolrServerException caused by a
     * refused connection throws a connection message. Any other SolrServerException, SolrException
     * code such as 400, or exception type is logged and rethrown wrapped. Everything thrown here,
     * including failures of the fallback indexMetadata, reaches the outer catch of processIndex.
     */
    private void handleExcetion(Throwable ex, HashMap attributes, String indexCoreName,
            String guid, List<String> sfLobRefs) throws Exception {
        if (ex instanceof IOException) {
            // Putting the exception in the log and then eating this
            MsgObject msg = ServerPluggableMsg.getMsgObject("97", new String[] { guid,
                    (sfLobRefs == null || sfLobRefs.isEmpty()) ? "" : sfLobRefs.get(0) });
            handleError(AbstractConfigurable.ErrorPolicy.MODERATE, new VgnRuntimeException(msg));
            // just index the metadata
            indexMetadata(attributes, indexCoreName);

        } else if (ex instanceof SolrServerException) {
            SolrServerException solrServerException = (SolrServerException) ex;
            Throwable rootCause = solrServerException.getRootCause();
            if (rootCause != null && rootCause instanceof ConnectException) {
                MsgObject msg = ServerPluggableMsg.getMsgObject("89");
                throw new VgnRuntimeException(msg);

            } else {
                logger.error(solrServerException.getMessage(), solrServerException);
                throw new VgnRuntimeException(solrServerException);
            }

        } else if (ex instanceof SolrException) {
            SolrException solrException = (SolrException) ex;
            if (solrException.code() == 500) {
                handleError(AbstractConfigurable.ErrorPolicy.MODERATE, new VgnRuntimeException(solrException));
                // just index the metadata
                indexMetadata(attributes, indexCoreName);
            } else {
                logger.error(solrException.getMessage(), solrException);
                throw new VgnRuntimeException(solrException);
            }
        } else {
            logger.error(ex.getMessage(), ex);
            throw new VgnRuntimeException(ex);
        }
    }

}
