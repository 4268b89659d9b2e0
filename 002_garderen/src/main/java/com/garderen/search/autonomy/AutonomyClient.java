/*
 * Talks to an IDOL server and its file-system fetch service over HTTP, building request URIs from
 * host and port properties. getStatus fetches the GetStatus XML from the ACI port, and the
 * readiness checks, index listing and version readers all read that document. Index changes go to
 * the index port through IndexMethod, whose response is parsed for a numeric id and rejected when
 * that id falls in the error range. createIndex and deleteIndex then confirm the change by reading
 * the index list again. The per-port URI prefixes are cached in two maps that each instance owns.
 */
package com.garderen.search.autonomy;

import com.garderen.http.client.VgnPostMethod;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.search.AbstractSearchClient;
import com.garderen.search.SearchMsg;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;
import com.garderen.util.XmlString;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.http.HttpVersion;
import org.apache.http.entity.StringEntity;
import org.w3c.dom.Element;

public class AutonomyClient extends AbstractSearchClient
{

    public AutonomyClient(Properties properties)
    {
        super(properties);
    }

    public String getIdolHost()
    {
        // The hosts default to localhost, but the ports have no default and go through notNull
        // with the property name.
        return getProperties().getProperty("IDOL_HOST", "localhost");
    }

    public String getAciPort()
    {
        return (String)notNull(getProperties().getProperty("ACI_PORT"), "ACI_PORT");
    }

    public String getIndexPort()
    {
        return (String)notNull(getProperties().getProperty("INDEX_PORT"), "INDEX_PORT");
    }

    public String getFileSystemFetchHost()
    {
        return getProperties().getProperty("FILESYSTEMFETCH_HOST", "localhost");
    }

    public String getFileSystemFetchPort()
    {
        return (String)notNull(getProperties().getProperty("FILESYSTEMFETCH_PORT"), "FILESYSTEMFETCH_PORT");
    }

    public String getIdolUriPrefix(String port)
    {
        if(!idolUriPrefix.containsKey(port))
            idolUriPrefix.put(port, (new StringBuilder()).append(getProtocol()).append("://").append(getIdolHost()).append(":").append(port).append("/").toString());
        return idolUriPrefix.get(port);
    }

    public String getFileSystemFetchUriPrefix(String port)
    {
        // Kept in a separate map from the IDOL prefixes because the host comes from a different
        // property.
        if(!fsfUriPrefix.containsKey(port))
            fsfUriPrefix.put(port, (new StringBuilder()).append(getProtocol()).append("://").append(getFileSystemFetchHost()).append(":").append(port).append("/").toString());
        return fsfUriPrefix.get(port);
    }

    public XmlString getStatus()
    {
        // Each call makes a new request. The XML it returns feeds the readiness checks,
        // getIndexNames and the version readers.
        String uri = (new StringBuilder()).append(getIdolUriPrefix(getAciPort())).append("action=GetStatus").toString();
        VgnPostMethod method = new VgnPostMethod(uri);
        XmlString result = method.execute();
        return result;
    }

    public boolean isIdolReady()
    {
        // Any exception, from the network or from validation, counts as not ready, and the cause
        // is logged only at debug level.
        try
        {
            return isIdolReady(getStatus());
        }
        catch(Exception e)
        {
            log.debug("isIdolReady exception", e);
            return false;
        }
    }

    public boolean isIdolReady(XmlString status)
    {
        // Returns true whenever both validate calls return normally, so a failed check has to
        // surface as an exception, which the no-argument form turns into false.
        status.validate("//response", "SUCCESS");
        status.validate("//status", "RUNNING");
        return true;
    }

    public boolean isFileSystemFetchReady()
    {
        try
        {
            // The fetch service counts as ready when the GETVERSION request completes without an
            // exception. The response content is not read.
            String uri = (new StringBuilder()).append(getFileSystemFetchUriPrefix(getFileSystemFetchPort())).append("ACTION=GETVERSION").toString();
            VgnPostMethod method = new VgnPostMethod(uri);
            method.execute();
            return true;
        }
        catch(Exception e)
        {
            log.debug("isFileSystemFetchReady exception", e);
            return false;
        }
    }

    public boolean isIndexReady()
    {
        try
        {
            return isIndexReady(getStatus());
        }
        catch(Exception e)
        {
            log.debug("isIndexReady exception", e);
            return false;
        }
    }

    public boolean isIndexReady(XmlString status)
    {
        // The && short-circuits, so the fetch service is contacted only when the configured index
        // is already listed.
        return getIndexNames(status).contains(getIndex()) && isFileSystemFetchReady();
    }

    public boolean isQueryReady()
    {
        try
        {
            return isQueryReady(getStatus());
        }
        catch(Exception e)
        {
            log.debug("isQueryReady exception", e);
            return false;
        }
    }

    public boolean isQueryReady(XmlString status)
    {
        // Unlike isIndexReady, this does not contact the fetch service, so queries can be ready
        // while indexing is not.
        return getIndexNames(status).contains(getIndex());
    }

    public List<String> getIndexNames()
    {
        // Makes a new status request on every call. The validators in createIndex and deleteIndex
        // rely on this to see the current state.
        return getIndexNames(getStatus());
    }

    public List<String> getIndexNames(XmlString status)
    {
        List<Element> databases = status.getElements("database");
        List<String> names = new ArrayList<>(databases.size());
        for(Element database : databases)
        {
            Element nameElement = status.getElement(database, "name");
            String name = nameElement.getTextContent();
            // Entries named _DELETED_ are left out, so they never count as existing indexes.
            if("_DELETED_".equals(name))
                continue;
            names.add(name);
        }

        return names;
    }

    public void createIndex(final String name)
    {
        // Uses a two-step check. First, validate() rejects an error id in the immediate response.
        // Then the Validator re-reads the list to confirm the name appears, reporting any failure
        // with the label createDataSource and the method text.
        String uri = (new StringBuilder()).append(getIdolUriPrefix(getIndexPort())).append("DRECREATEDBASE?DREdbname=").append(name).toString();
        IndexMethod method = new IndexMethod(uri);
        method.execute().validate();
        AbstractSearchClient.Validator v = new AbstractSearchClient.Validator() {

            @Override
            public boolean test()
            {
                return getIndexNames().contains(name);
            }
        };
        v.validate(SearchMsg.getMsgObject("4", "createDataSource", method.toString()));
    }

    public void deleteIndex(final String name)
    {
        // The purge runs first. If its response holds an error id, validate throws and the remove
        // request is never sent.
        purgeIndex(name);
        String uri = (new StringBuilder()).append(getIdolUriPrefix(getIndexPort())).append("DREREMOVEDBASE?DREdbname=").append(name).toString();
        IndexMethod method = new IndexMethod(uri);
        method.execute().validate();
        AbstractSearchClient.Validator v = new AbstractSearchClient.Validator() {

            @Override
            public boolean test()
            {
                // Here success means the name no longer appears in a new status read.
                return !getIndexNames().contains(name);
            }
        };
        v.validate(SearchMsg.getMsgObject("4", "deleteDataSource", method.toString()));
    }

    public void purgeIndex(String name)
    {
        // Only the immediate response id is checked, with no follow-up status read.
        String uri = (new StringBuilder()).append(getIdolUriPrefix(getIndexPort())).append("DREDELDBASE?DREdbname=").append(name).toString();
        IndexMethod method = new IndexMethod(uri);
        method.execute().validate();
    }

    public void replaceItems(String indexData)
    {
        // The documents go in the request body as form data. The target database is always the
        // configured index, not a parameter.
        String uri = (new StringBuilder()).append(getIdolUriPrefix(getIndexPort())).append("DREREPLACE?DATABASEMATCH=").append(getIndex()).toString();
        IndexMethod method = new IndexMethod(uri, indexData);
        method.execute().validate();
    }

    public void deleteItems(String refs)
    {
        // The refs string is sent as the docs parameter exactly as given, scoped to the configured
        // index.
        String uri = (new StringBuilder()).append(getIdolUriPrefix(getIndexPort())).append("DREDELETEREF?").append("docs=").append(refs).append("&DREdbname=").append(getIndex()).toString();
        IndexMethod method = new IndexMethod(uri);
        method.execute().validate();
    }

    public String search(String query)
    {
        try
        {
            // Only a VgnRuntimeException triggers the retry, and a second failure propagates to
            // the caller.
            return _search(query);
        }
        catch(VgnRuntimeException retry)
        {
            // one retry after a failed query
            return _search(query);
        }
    }

    private String _search(String query)
    {
        String uri = (new StringBuilder()).append(getIdolUriPrefix(getAciPort())).append("action=query").toString();
        VgnPostMethod method = new VgnPostMethod(uri);
        // The caller's query string becomes the request parameters, and the raw response XML is
        // returned as text.
        method.addParameters(query);
        XmlString result = method.execute();
        return result.getXml();
    }

    public String getProduct(XmlString status)
    {
        // These readers take a status document that has already been fetched, so several fields
        // can come from one request.
        return status.getXPath("//product");
    }

    public String getVersion(XmlString status)
    {
        return status.getXPath("//version");
    }

    public String getBuild(XmlString status)
    {
        return status.getXPath("//build");
    }

    public int getDocumentSections(XmlString status)
    {
        // Integer.valueOf throws NumberFormatException when the element is missing or not numeric.
        // The same holds for getCommittedDocuments.
        return Integer.valueOf(status.getXPath("//document_sections")).intValue();
    }

    public int getCommittedDocuments(XmlString status)
    {
        return Integer.valueOf(status.getXPath("//committed_documents")).intValue();
    }

    /**
     * Sends index-port requests over HTTP/1.0. execute wraps the response text in an IndexResult
     * so callers can chain validate().
     */
    public class IndexMethod extends VgnPostMethod
    {

        public IndexMethod(String uri)
        {
            super(uri, HttpVersion.HTTP_1_0);
        }

        public IndexMethod(String uri, String entity)
        {
            super(uri, HttpVersion.HTTP_1_0);
            try
            {
                // The body is sent as UTF-8 form-urlencoded data. An encoding failure is rethrown
                // through exception().
                setEntity(new StringEntity(entity, "application/x-www-form-urlencoded", "UTF-8"));
            }
            catch(UnsupportedEncodingException e)
            {
                throw exception(e);
            }
        }

        @Override
        public IndexResult execute()
        {
            // Logs the request at debug level before sending it.
            log.debug((new StringBuilder()).append("execute: ").append(this).toString());
            return new IndexResult(super.execute().toString());
        }

        public class IndexResult extends VgnPostMethod.Result
        {

            public IndexResult(String s)
            {
                super(s);
            }

            public void validate()
            {
                // A response with no numeric token gives -1, which lies inside the error range, so
                // it is rejected too.
                int indexId = getIndexIdFromResponse(toString());
                if(representsDREError(indexId))
                {
                    MsgObject msg = AutonomyMsg.getMsgObject("2", Integer.valueOf(indexId));
                    throw exception(msg);
                }
            }
        }

        // the first numeric token of the response is the index id
        public int getIndexIdFromResponse(String aciResponse)
        {
            // For example, "INDEXID=57\n" splits on '=' and newline into "INDEXID" and "57". The
            // first token fails to parse, so 57 is returned. A null response or one with no
            // numeric token returns -1.
            int indexId = -1;
            if(aciResponse != null)
            {
                StringTokenizer tokenizer = new StringTokenizer(aciResponse, "=\n");
                while(tokenizer.hasMoreTokens())
                {
                    String token = tokenizer.nextToken();
                    try
                    {
                        indexId = Integer.parseInt(token);
                        return indexId;
                    }
                    catch(NumberFormatException nfe) { }
                }
                return indexId;
            }
            return indexId;
        }

        // ids from INDEX_STATUS_MIN_VAL up to INDEX_STATUS_CONNECTION_FAILED are error codes
        public boolean representsDREError(int indexId)
        {
            // These literals equal INDEX_STATUS_MIN_VAL and INDEX_STATUS_CONNECTION_FAILED. The
            // range is inclusive, so -12 and 0 are errors while 1 and -13 are not.
            return indexId >= -12 && indexId <= 0;
        }
    }

    private static ContextLogger log = LoggingManager.getContextLogger(com.garderen.search.autonomy.AutonomyClient.class);
    public static final String IDOL_HOST = "IDOL_HOST";
    public static final String IDOL_HOST_DEFAULT = "localhost";
    public static final String ACI_PORT = "ACI_PORT";
    public static final String INDEX_PORT = "INDEX_PORT";
    public static final String FILESYSTEMFETCH_HOST = "FILESYSTEMFETCH_HOST";
    public static final String FILESYSTEMFETCH_HOST_DEFAULT = "localhost";
    public static final String FILESYSTEMFETCH_PORT = "FILESYSTEMFETCH_PORT";
    private static final String DELETED = "_DELETED_";
    public static final int INDEX_STATUS_MIN_VAL = -12;
    public static final int INDEX_STATUS_CONNECTION_FAILED = 0;
    /**
     * Per-instance caches of URI prefixes, keyed by port string.
     */
    private Map<String, String> idolUriPrefix = new HashMap<>();
    private Map<String, String> fsfUriPrefix = new HashMap<>();

}
