/*
 * Feeds a search index by writing one XML instruction file for each add, attribute-replace or
 * delete request, which a background timer later prompts the search client to process. Each
 * request builds an XML body holding the item id, an operation name, metadata fields (some Base64
 * encoded) and server-side paths to copies of static files and LOB values. The body is first
 * written into the references directory under a timestamped name, and only the finished file is
 * renamed into the XML output directory. The scheduler is static state shared by every instance:
 * the first constructor starts it, it polls the count of pending output files and calls the
 * client, and any error it hits is stored until the next searchStart call hands it to handleError.
 */
package com.garderen.as.server.pluggable.search.opentext;

import com.garderen.as.client.common.AutonomyAttrDefMapData;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.SearchMgmtAttr;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.pluggable.AutonomyContentTypeMap;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.pluggable.ServerPluggableMsg;
import com.garderen.as.server.pluggable.search.AbstractSearchIndex;
import com.garderen.as.server.pluggable.search.SearchIndexItem;
import com.garderen.config.client.common.AbstractConfigurable;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigRuntimeException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FileIOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.codec.binary.Base64;
import org.apache.log4j.Level;

/**
 * Implements the index hooks of AbstractSearchIndex: item adds, attribute replacements, removals,
 * deletions and region registration each turn into XML files or client calls.
 */
public class OpenTextIndex 
extends AbstractSearchIndex<OpenTextProperties>
{
    private static final ContextLogger logger =
        LoggingManager.getContextLogger(OpenTextIndex.class);
    
    /**
     * Operation names written into the Operation element. Only OP_ADD_REPLACE also gets an empty
     * Content element.
     */
    private static final String OP_ADD_REPLACE = "AddOrReplace";
    private static final String OP_ADD_MODIFY = "AddOrModify";
    private static final String OP_DELETE = "Delete";
    /**
     * Shared by all instances and filled by whichever constructor first finds it null. Keys listed
     * here, plus any key starting with "vcmUsr-", have their string-like values Base64 encoded by
     * formatValue.
     */
    private static List<String> encodeList = null;
    /**
     * Element name that formatField adds next to a single-valued "vcmSys-title", carrying the same
     * formatted value.
     */
    private static final String OT_NAME_STR = "OTName";
    
    /**
     * Cached by getDADocroot after its first lookup.
     */
    private String docrootPath;

    /**
     * super must run first so getProperties works. The encoder is set before any indexing, and
     * both directories are checked before the scheduler starts, so a misconfigured index fails
     * here with a ConfigRuntimeException instead of on its first write.
     */
    public OpenTextIndex(OpenTextProperties properties)
    {
        super(properties);
        
        setAttributeEncoder(new OpenTextEncoder());
        
        if (encodeList == null)
        {
            encodeList = new ArrayList<String>();
            encodeList.add("vcmSys-title");
            encodeList.add("vcmSys-typeName");
            encodeList.add("vcmSys-modificationComment");
            encodeList.add("vcmSys-creator");
            encodeList.add("vcmSys-lockOwner");
            encodeList.add("vcmSys-modifier");
            encodeList.add("vcmSys-placementPath");
            encodeList.add("vcmSys-status");
        }

        File xmlOutputDirectory = new File( getProperties ().getXMLOutputDirectory ()
                                            + File.separator + "." );
        // Failing either to build the tree or to get write permission stops construction with
        // message 134, which names the property and its configured value.
        if ( !FileIOUtil.buildDirectoryTree ( xmlOutputDirectory ) ||
             !xmlOutputDirectory.canWrite () )
        {
            String[] args = { OpenTextProperties.XML_OUTPUT_DIRECTORY.getName(),
                              getProperties().getXMLOutputDirectory()
                            };
            MsgObject msg = ClientCommonMsg.getMsgObject ( "134", args );
            throw ConfigRuntimeException.getOne ( msg );
        }

        // The references directory holds the temporary XML bodies as well as the copied static
        // files and LOB files. Message 79 reports its absolute path.
        File referencesDirectory = new File( getProperties().getReferencesDirectory()
                                            + File.separator + "." );
        if ( !FileIOUtil.buildDirectoryTree ( referencesDirectory ) ||
             !referencesDirectory.canWrite () )
        {
            String[] args = { referencesDirectory.getAbsolutePath() };
            MsgObject msg = ServerPluggableMsg.getMsgObject ( "79", args );
            throw ConfigRuntimeException.getOne ( msg );
        }

        // Only the first call starts the timer. Later instances' properties do not change the
        // scheduler's client, admin or interval.
        XmlActivatorScheduler.start ( properties );
    }

    /**
     * Per-instance client, created on first use. It is separate from the static client the
     * scheduler builds.
     */
    private OpenTextClient client = null;
    protected OpenTextClient getClient ()
    {
        if (client == null)
        {
            client = new OpenTextClient( getProperties () );
        }
        return client;
    }
    
    @Override
    protected void indexItem ( SearchIndexItem searchIndexItem )
        throws ApplicationException, ConfigException,
               ValidationException
    {
        
        // A missing "vcmSys-identifier" makes toString fail with a NullPointerException, so the
        // attributes must contain it. Unlike replaceItems, the identifier also stays in the
        // metadata written below.
        HashMap attributes = searchIndexItem.getMgmtPlusUserAttributes();
        String guid = attributes.get ( "vcmSys-identifier" ).toString();

        // create a list of content reference files     
        List<String> contentReferences = new ArrayList<String>();
        // Static file references
        HashMap staticFileRefs = searchIndexItem.getStaticFileRefs();
        // Maps a static file's guid to its local path. Each entry is copied into the references
        // directory, and the copy's server-side path is listed in the XML.
        if (staticFileRefs != null && staticFileRefs.size() > 0)
        {
            Set keySet = staticFileRefs.keySet();
            Iterator iter = keySet.iterator();
            while (iter.hasNext())
            {
                String sfGUID = (String)iter.next();
                String sfFilePath = (String)staticFileRefs.get(sfGUID);
                // Make the filename unique by adding the parent guid and timestamp
                String currTimestamp = Long.toString(System.currentTimeMillis());
                // If the parent guid does not match the AS guid (ie not a self reference)
                // then add it to the filename.
                sfGUID = (sfGUID.equals(guid)) ? sfGUID : (sfGUID + "_" + guid);
                // For example, file guid "A" under parent "B" at time 123456 gives the id
                // "A_B_123456", and createTempFile adds the source file's extension.
                String contentReferenceFile = 
                    createTempFile(sfFilePath, sfGUID + "_" + currTimestamp);
                // A null result means the source was missing or the copy failed. That error was
                // already handled under the moderate policy, so the item is still indexed without
                // this reference.
                if (contentReferenceFile != null)
                {
                    contentReferences.add(contentReferenceFile);
                }
            }
        }
        
        // BLOB/CLOB references
        HashMap lobAttributes = searchIndexItem.getLobAttributes();
        // Each LOB attribute may expand to several files when its value is an array.
        if (lobAttributes != null && lobAttributes.size() > 0)
        {
            Set keySet = lobAttributes.keySet();
            Iterator iter = keySet.iterator();
            while (iter.hasNext())
            {
                String key = (String)iter.next();
                Object value = lobAttributes.get(key);
                List<String> contentReferenceLobs = createTempLobs(value, key);
                if (contentReferenceLobs != null)
                {
                    contentReferences.addAll(contentReferenceLobs);
                }
            }
        }
        
        // indexItem sends every reference in a single AddOrReplace body, static files first and
        // then LOBs.
        writeXML(guid, OP_ADD_REPLACE, contentReferences, attributes);
        
        // searchStart does not launch indexing; it only reports an error the scheduler stored
        // earlier. The timer picks up the new file on its own schedule.
        searchStart();
    }

    @Override
    public void replaceItems ( List itemsToBeReplaced )
        throws ApplicationException, ConfigException,
        ValidationException
    {
        // Each element must be a HashMap of attributes. The caller's map loses its identifier, so
        // the id appears only in OTURN, and no content references are sent for AddOrModify.
        for (int i = 0; i < itemsToBeReplaced.size(); i++)
        {
            HashMap attributes = (HashMap)itemsToBeReplaced.get(i);
            String guid = (String)attributes.get( "vcmSys-identifier" );
            // Do not include identifier in the attributes.
            attributes.remove( "vcmSys-identifier" );
            writeXML(guid, OP_ADD_MODIFY, null, attributes);
        }

        searchStart();
    }

    @Override
    public boolean removeItems ( List<String> guidList )
        throws ApplicationException, ConfigException,
               ValidationException
    {
        for (String id : guidList)
        {
            // Only non-null ids of exactly 40 characters are written. Others are skipped silently,
            // and the method still returns true.
            if (!(id == null || id.length() != 40))
            {
                writeXML(id, OP_DELETE, null, null);
            }
        }
        // Called once after the loop, so a stored scheduler error is reported at most once per
        // batch.
        searchStart();
        return true;
    }

    @Override
    protected void deleteItem(ManagedObjectVCMRef vcmRef)
              throws ApplicationException,
                    ConfigException,
                    AuthorizationException, 
                    ValidationException 
   {
        if ( logger.isDebugEnabled () )
        {
            logger.debug ( "Delete item " + vcmRef.getId () );
        }
        // Unlike removeItems, no length check is applied to the id before the Delete body is
        // written.
        writeXML(vcmRef.getId (), OP_DELETE, null, null );
        searchStart();
   }

    @Override
    protected void addRegions(AutonomyContentTypeMap atMyCTMap)
        throws ApplicationException, ValidationException
    {
        List<String> fieldNamesList = new ArrayList<String>();

        // Only fields marked searchable that also have a name are collected.
        Enumeration attrDefMaps = atMyCTMap.getData().enumerateAttrDefMap();
        while (attrDefMaps.hasMoreElements())
        {
            AutonomyAttrDefMapData attrDefMapData =
                (AutonomyAttrDefMapData)attrDefMaps.nextElement();
            if (attrDefMapData.getSearchableField() &&
                    attrDefMapData.getFieldName() != null)
            {
                fieldNamesList.add(attrDefMapData.getFieldName());
            }
        }
        
        // With no such fields, the client is never called.
        if (fieldNamesList.size() > 0)
        {
            addRegionReload(fieldNamesList,  SearchMgmtAttr.getDefaultSearchableList());
        }
    }

    private void writeXML(String guid, String operation, 
                          List<String> sfLobRefs, HashMap attributes)
        throws ApplicationException, ValidationException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("Performing " + operation + " of " 
                         + "content item with GUID : " + guid);
        }
        
        // For a Delete of id X, the finished body is the XML declaration, then Body holding OTURN
        // X and Operation Delete, with no Metadata, references or Content.
        StringBuffer stub = new StringBuffer(256);
        stub.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Body>\n");
        stub.append("<OTURN>").append(guid).append("</OTURN>\n");
        stub.append("<Operation>").append(operation).append("</Operation>\n");
        
        // Metadata.
        if (attributes != null && attributes.size() > 0)
        {
            stub.append("<Metadata>\n");
            Set keySet = attributes.keySet();
            Iterator iter = keySet.iterator();
            
            while (iter.hasNext())
            {
                String key = (String)iter.next();
                Object value = attributes.get(key);
                stub.append(formatField(key, value));
            }
            stub.append("</Metadata>\n");
        }
        
        // Add static file and LOB references.
        if (sfLobRefs != null && sfLobRefs.size() > 0)
        {
            for (String value : sfLobRefs)
            {
                stub.append("<ContentReferenceTemp>")
                    .append(value)
                    .append("</ContentReferenceTemp>\n");
            }
        }
                    
        // Content.
        if (operation.equals(OpenTextIndex.OP_ADD_REPLACE))
        {
            stub.append("<Content>")
                .append(" ")
                .append("</Content>\n");
        }
        
        // End Body
        stub.append("</Body>");
        
        // Write out xml document temporarily
        BufferedWriter outStream = null;
        // Id G written at time 123456 gives "G_idx_123456.xml".
        String currTimestamp = Long.toString(System.currentTimeMillis());
        String tempIndexFilePath =
            getProperties().getReferencesDirectory() + File.separator + guid + "_" +
            "idx" + "_" + currTimestamp + ".xml";
        File tempIndexFile = new File(tempIndexFilePath);
        try
        {   
            // UTF-8 matches the encoding named in the XML declaration. Any IOException while
            // opening, writing or closing becomes message 81 naming the temporary path.
            outStream = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(tempIndexFile), "UTF-8"));
            outStream.write(stub.toString());
            outStream.close();
        }
        catch (IOException e)
        {
            MsgObject msg = ServerPluggableMsg.getMsgObject( "81", tempIndexFilePath );
            throw ApplicationException.getOne(ASErrorCode.SEARCH, this, msg, e);
        }
        finally
        {
            // The stream may already be closed by the try block. Errors from this second close are
            // ignored.
            if (outStream != null)
            {
                try
                {
                    outStream.close();
                }
                catch (IOException ioe)
                {
                    // ignore
                }
            }
        }

        // Once the temporary XML file is written out, move it to the
        // XML output directory.
        File indexFile = 
                new File(getProperties().getXMLOutputDirectory() + File.separator + 
                                                        tempIndexFile.getName());
        try
        {
            // renameTo returns false instead of throwing on failure. That false result is reported
            // with message 82, naming the source and target paths.
            boolean renamed = tempIndexFile.renameTo(indexFile);
            if (!renamed)
            {
                MsgObject msg = 
                     ServerPluggableMsg.getMsgObject( "82", tempIndexFilePath, indexFile.getAbsolutePath() );
                throw ApplicationException.getOne(ASErrorCode.SEARCH, this, msg);
            }
        }
        catch (Exception ioe)
        {
            MsgObject msg = ServerPluggableMsg.getMsgObject( "82", tempIndexFilePath, indexFile.getAbsolutePath() );
            throw ApplicationException.getOne(ASErrorCode.SEARCH, this, msg, ioe);
        }        
    }
    
    /**
     * Returns zero or more elements named after the key. For an array such as {"a", "", "b"}, the
     * empty string is skipped and two elements are produced. A single value equal to "" yields an
     * empty string. The value and array elements must be non-null, since equals is called on them.
     */
    private String formatField(String key, Object value)
        throws ValidationException, ApplicationException
    {
        StringBuffer fieldBuf = new StringBuffer(64);
        StringBuffer result;
        
        if (value instanceof Object[])
        {
            Object[] objectArray = (Object[])value;
            // Reserves 64 characters per entry, so a 3-element array gets room for 192.
            fieldBuf.ensureCapacity(objectArray.length << 6);
            for (int i=0; i < objectArray.length; i++)
            {
                if (!objectArray[i].equals(""))
                {
                    result = new StringBuffer();
                    // formatValue fills result and reports whether it is Base64, which decides
                    // whether the Encoding attribute is written.
                    if (formatValue(key, objectArray[i], result))
                    {
                        fieldBuf.append("<").append(key)
                            .append(" Encoding=\"Base64\">");
                    }
                    else
                    {
                        fieldBuf.append("<").append(key).append(">");
                    }
                    fieldBuf.append(result);
                    fieldBuf.append("</").append(key).append(">").append("\n");
                }
            }
        }
        else if (!value.equals(""))
        {
            result = new StringBuffer();
            if (formatValue(key, value, result))
            {
                fieldBuf.append("<").append(key)
                        .append(" Encoding=\"Base64\">");
            }
            else
            {
                fieldBuf.append("<").append(key).append(">");
            }
            fieldBuf.append(result);
            fieldBuf.append("</").append(key).append(">").append("\n");

            // Add OTName field for "vcmSys-title" field
            if (key.equals("vcmSys-title"))
            {
                fieldBuf.append("<").append(OT_NAME_STR)
                    .append(" Encoding=\"Base64\">");
                fieldBuf.append(result);
                fieldBuf.append("</").append(OT_NAME_STR).append(">").append("\n");
            }
        }
        return fieldBuf.toString();
    }

    /**
     * Copies the source into the references directory under a new name and returns the path the
     * search server will use for it. The new name is id plus the source's extension taken from its
     * last dot, so "report.v2.pdf" with id "A_123" becomes "A_123.pdf". Failures are handled under
     * the moderate policy and give null.
     */
    private String createTempFile(String actualFilePath, String id)
    {
        StringBuilder tempFileName = new StringBuilder(id);
        File actualFile = new File(actualFilePath);
        String actualFileName = actualFile.getName();
        // A dot at index 0 also counts, so ".profile" keeps ".profile" as its extension.
        if (actualFileName.lastIndexOf('.') != -1)
        {
            tempFileName.append(actualFileName.substring(actualFileName.lastIndexOf('.')));
        }
        
        // The client path is where this JVM writes the copy. The server path is the same file as
        // named on the search server.
        String clientReferencePath = getClientReferencePath(tempFileName.toString());
        String serverReferencePath = getServerReferencePath(tempFileName.toString());
        
        try
        {
            if (actualFile.exists())
            {
                File tempFile = new File(clientReferencePath);
                
                if ( logger.isDebugEnabled () )
                {
                    logger.debug("Copying " + actualFilePath + " to " + clientReferencePath);
                }
                copyFile(actualFile, tempFile);
                
                // Log the appropriate message for the debug level.
                if ( logger.isDebugEnabled() )
                {
                    if (serverReferencePath.equals(clientReferencePath) )
                    {
                        logger.debug("Indexing the temporary file " + clientReferencePath
                                      + " in place of " + actualFilePath);
                    }
                    else
                    {
                        logger.debug("Indexing the temporary file " + clientReferencePath
                                      + " (" + serverReferencePath + ")"
                                      + " in place of " + actualFilePath);
                    }
                }
                return serverReferencePath.toString();
            }
            else
            {
                // The static file doesn't exist; report it with a moderate error policy.
                
                MsgObject msg = ServerPluggableMsg.getMsgObject( "83", actualFilePath);
                // A missing source is reported with message 83, and null tells indexItem to skip
                // this reference.
                handleError( AbstractConfigurable.ErrorPolicy.MODERATE,
                             new VgnRuntimeException( ASErrorCode.SEARCH, msg ) );
                return null;
            }
        }
        catch (Exception e)
        {
            // Any failure while copying is reported with message 84 naming the target path.
            MsgObject msg = ServerPluggableMsg.getMsgObject( "84", clientReferencePath );
            handleError( AbstractConfigurable.ErrorPolicy.MODERATE,
                         new VgnRuntimeException( ASErrorCode.SEARCH, msg, e) );
            return null;
        }
    }

    /**
     * Last value handed out by nextLobTimestamp. It is shared by all instances and guarded by that
     * static synchronized method.
     */
    private static long lastLobTimestamp = 0;

    /**
     * Returns strictly increasing values. For example, two calls within millisecond 500 give 500
     * then 501, and if the clock then reads 499 the next call gives 502.
     */
    private static synchronized long nextLobTimestamp()
    {
        long now = System.currentTimeMillis();
        if (now <= lastLobTimestamp)
        {
            now = lastLobTimestamp + 1;
        }
        lastLobTimestamp = now;
        return now;
    }

    /**
     * Writes the LOB value(s) to temporary reference files and returns
     * their paths as seen by the search server.
     */
    protected List<String> createTempLobs(Object attrVal, String lobName)
    {
        List<String> serverReferences = new ArrayList<String>();

        // Arrays recurse with the element index added to the name, so element 1 of "body" becomes
        // "body_1" and a nested array gives "body_1_0". A failed element returns null, is skipped
        // here, and the other elements are still listed.
        if (attrVal instanceof Object[])
        {
            Object[] objs = (Object[]) attrVal;

            for (int i = 0; i < objs.length; i++)
            {
                List<String> lobReferences = createTempLobs(objs[i], lobName + "_" + i);
                if (lobReferences != null)
                {
                    serverReferences.addAll(lobReferences);
                }
            }
        }
        else
        {
            StringBuilder tempFileName = new StringBuilder(lobName);
            // A time in ms, kept distinct for each file within this JVM, is appended without a
            // separator, so "body_0" at 123456 gives "body_0123456.CLOB".
            tempFileName.append(nextLobTimestamp());
            
            // Stays null if the failure happens before a path is chosen, and message 84 then names
            // null.
            String clientReferencePath = null;
            try
            {
                // If the attribute value is of type byte[] then BLOB.
                // If the attribute value is of type InputStream , then LOB.
                // Else, CLOB.
                if (attrVal instanceof byte[])
                {
                    tempFileName.append(".BLOB");
                    clientReferencePath = getClientReferencePath(tempFileName.toString());
                    write((byte[]) attrVal, clientReferencePath);
                }
                else if (attrVal instanceof InputStream)
                {
                    tempFileName.append(".LOB");
                    clientReferencePath = getClientReferencePath(tempFileName.toString());
                    write((InputStream)attrVal, clientReferencePath);
                }
                else
                {
                    tempFileName.append(".CLOB");
                    clientReferencePath = getClientReferencePath(tempFileName.toString());
                    write(attrVal, clientReferencePath);
                }
    
                // Use the path as seen by the search server.
                serverReferences.add(getServerReferencePath(tempFileName.toString()));
            }
            catch (Exception e) 
            {
                MsgObject msg = ServerPluggableMsg.getMsgObject( "84", clientReferencePath );
                handleError( AbstractConfigurable.ErrorPolicy.MODERATE,
                             new VgnRuntimeException( ASErrorCode.SEARCH, msg, e) );
                // A failed single value gives null rather than an empty list, and indexItem skips
                // it.
                return null;
            }    
        }

        return serverReferences;
    }
    
    /**
     * Copies the whole file with one transferTo from position 0, creating or overwriting out. The
     * destination is closed first and its close errors propagate; errors closing the source are
     * ignored.
     */
    private void copyFile(File in, File out) 
       throws Exception 
    {
        FileChannel sourceChannel = new FileInputStream(in).getChannel();
        try
        {
            FileChannel destinationChannel = new FileOutputStream(out).getChannel();
            try
            {
                sourceChannel.transferTo(0, sourceChannel.size(), destinationChannel);
            }
            finally
            {
                destinationChannel.close();
            }
        }
        finally
        {
            try
            {
                sourceChannel.close();
            }
            catch (IOException ignore)
            {
            }
        }
    }
                                   
    /**
     * Returns true when result holds Base64 text. That needs both a listed or "vcmUsr-" key and an
     * original value that is a byte[], char[], InputStream or String. For example, key
     * "vcmUsr-color" with a String is Base64 encoded, while with an Integer it is written as
     * encoded plain text.
     */
    private boolean formatValue(String key, Object o, StringBuffer result)
        throws ValidationException, ApplicationException
    {
        String encodedValue = encode(o);
        try
        {
            if (encodeList.contains(key) || key.startsWith("vcmUsr-"))
            {
                if ((o instanceof byte[]) ||
                    (o instanceof char[])  ||
                    (o instanceof InputStream) ||
                    (o instanceof String))
                {
                    // The Base64 is applied to the UTF-8 bytes of the already encoded string, not
                    // to the raw value.
                    result.append(new String(Base64.encodeBase64
                            (encodedValue.getBytes("UTF-8")), "UTF-8") );
                    return true;
                }
                else
                {
                    result.append(encodedValue);
                    return false;
                }
                
            }   
            else
            {
                result.append(encodedValue);
                return false;
            }
        }
        catch (UnsupportedEncodingException ue)
        {
            MsgObject msg = ServerPluggableMsg.getMsgObject("78");
            throw ApplicationException.getOne(
                ASErrorCode.SEARCH, this, msg, ue);
        }
        
    }
    /**
     * Get the document root path, using the static file placement path of
     * the configured AS component.
     *
     * @return Docroot path.
     */ 
    @Override
    protected String getDADocroot() 
              throws ConfigException
    {
        // The cache is filled on the first call, by either the configuration value or the
        // fallback. The configuration is therefore read at most once, even when that read failed.
        if (docrootPath == null)
        {
            // Initialize using the static file placement path from the configuration.
            try
            {
                docrootPath = ConfigUtil.getASComponent().getStaticFilePlacementPath();
            }
            catch (ConfigException e)
            {
                // As a backup, if the static file placement path cannot be
                // determined, use the current working directory.
                // However log an error stating the error information.
                if (logger.isEnabledFor(Level.ERROR))
                {
                    MsgObject mo = ServerPluggableMsg.getMsgObject("87", e.getMessage());
                    logger.error(mo, e);
                }
                // The error is logged with message 87 before the fallback is used, and no
                // exception reaches the caller.
                docrootPath = System.getProperty("user.dir");
            }
        }
        return docrootPath;
    }
    
    /**
     * Path as seen by this JVM: the configured references directory, then the local separator,
     * then the name.
     */
    protected String getClientReferencePath(String fileName)
    {
        StringBuilder path = new StringBuilder();
        path.append(getProperties().getReferencesDirectory());
        path.append(File.separator); 
        path.append(fileName);
        return path.toString();
    }
    
    /**
     * Path as seen by the search server. It uses the server's incoming directory and separator and
     * the references property's default value, not the configured value. With incoming "/in",
     * separator "/", default "R" and name "x.CLOB", it gives "/in/R/x.CLOB".
     */
    protected String getServerReferencePath(String fileName)
    {
        StringBuilder path = new StringBuilder();
        path.append(getClient().getServerIncomingDirectory());
        path.append(getClient().getServerFileSeparator());
        path.append(OpenTextProperties.REFERENCES_DIRECTORY.getDefaultValue());
        path.append(getClient().getServerFileSeparator());
        path.append(fileName);
        return path.toString();
    }

    /**
     * If an exception is thrown as a result of {@code searchStart()}, it
     * will be asynchronously re-thrown by the next invocation of
     * {@code searchStart()}.
     */
    private static class XmlActivatorScheduler
    {
        /**
         * Built once in start from the first instance's properties and used only by the timer
         * thread.
         */
        private static OpenTextClient client;
        private static OpenTextAdmin admin;
        
        public static void start ( OpenTextProperties properties )
        {
            if ( timer == null )
            {
                // A daemon timer does not keep the JVM alive. The first run is immediate, and
                // later runs follow the configured interval, in seconds, converted to
                // milliseconds.
                timer = new Timer ( true );
                client = new OpenTextClient ( properties );
                admin = new OpenTextAdmin ( properties );
                timer.schedule ( timerTask, 0,
                                 properties.getXmlActivatorInterval() * 1000 );
            }
        }

        /**
         * Pending-file count seen by the previous run.
         */
        private static int lastCount = 0;
        /**
         * Most recent error from the timer, waiting to be reported. A newer error overwrites one
         * not yet reported.
         */
        private static VgnRuntimeException exception;
        /**
         * Takes and clears the stored error under the class lock, the same lock run uses to store
         * it, so each error is thrown to at most one caller.
         */
        public static synchronized void checkException ()
        {
            if ( exception != null )
            {
                VgnRuntimeException e = exception;
                exception = null;
                throw e;
            }
        }

        private static Timer timer = null;
        private static TimerTask timerTask = new TimerTask()
        {
            @Override
            public void run ()
            {
                try
                {
                    // The client starts only when files are pending and the count has not dropped
                    // since the last run. For example, counts 5 and 5 start it both times, 5 then
                    // 3 skips, and 3 again starts it.
                    int count = admin.countXMLOutputFiles ();
                    boolean isDecreasing = count < lastCount;
                    lastCount = count;
                    if ( count > 0 && !isDecreasing )
                    {
                        logger.debug ( "XmlActivatorScheduler starting search, " +
                                       "number of entries = " + count );
                        client.searchStart ();
                    }
                } catch ( Throwable e )
                {
                    // Anything caught, including Errors, is wrapped as a VgnRuntimeException when
                    // needed. It is stored for checkException and logged as a warning, and the
                    // timer keeps running.
                    Throwable cause = e;
                    if ( ! ( cause instanceof VgnRuntimeException ) )
                    {
                        cause = new VgnRuntimeException ( cause );
                    }
                    synchronized ( XmlActivatorScheduler.class )
                    {
                        exception = (VgnRuntimeException) cause;
                    }
                    logger.warn ( ( (VgnRuntimeException) cause ).getMsgObject () );
                }
            }
        };
    }

    /**
     * Reports a stored scheduler error under the moderate policy. With no stored error it does
     * nothing.
     */
    protected void searchStart ()
    {
        try
        {
            XmlActivatorScheduler.checkException ();
        } catch ( VgnRuntimeException e )
        {
            handleError ( AbstractConfigurable.ErrorPolicy.MODERATE, e );
        }
    }

    /**
     * Uses the per-instance client, and failures are handled under the strict policy, unlike the
     * moderate handling used for file errors.
     */
    protected void addRegionReload(List<String> fieldNames,
                                   List<String> defaultSearchableList)
    {
        try
        {
            getClient().addRegionReload (fieldNames, defaultSearchableList);
        } catch ( VgnRuntimeException e )
        {
            handleError ( AbstractConfigurable.ErrorPolicy.STRICT, e );
        }
    }

    private static final String newLine = "\n";
}
