/*
 * Holds one object's snapshot: status, object type id, extensible attributes, a list of table
 * beans and a list of channel ids. It moves to and from XML through Castor, using a mapping loaded
 * once from a classpath resource and shared by every instance. Reading from a reader, string or
 * file goes through fromXML, which wraps Castor, mapping and I/O failures in ApplicationException
 * with MGD_OBJ_SNAPSHOT_ERROR. Writing with toXML passes those same exception types straight
 * through.
 */
package com.garderen.as.server.persist.snapshot;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.sdo.ExtensibleObjectAttributesData;
import com.garderen.config.util.StringMsgObject;
import com.garderen.exolab.castor.mapping.Mapping;
import com.garderen.exolab.castor.mapping.MappingException;
import com.garderen.exolab.castor.xml.CastorException;
import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.Marshaller;
import com.garderen.exolab.castor.xml.Unmarshaller;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * contains a snapshot of the tables leading up to a particular object
 *
 */
public class SnapshotBean {
    private static final String MAPPING_FILE = "/object-def/transform/SnapshotBean.xml";
    private static Mapping mapping = null;
    
    private String status;
    private String objectTypeId;
    private ExtensibleObjectAttributesData extAttrs;
    private ArrayList tables;
    private ArrayList channelIds;

    /**
     * Loads the mapping on first use while holding the class lock, and publishes it only after
     * loadMapping succeeds, so a failed load leaves it null and the next call tries again.
     */
    private static Mapping getMapping() throws IOException, MappingException {
        synchronized(SnapshotBean.class) {
            if (mapping == null) {
                Mapping newMapping = new Mapping();
                URL mappingURL = SnapshotBean.class.getResource(MAPPING_FILE);
                newMapping.loadMapping(mappingURL);
                mapping = newMapping;
            }
        }
        return mapping;
    }
    
    /**
     * Starts with empty attributes and empty lists, so the getters return non-null values until a
     * setter or the unmarshaller replaces them.
     */
    public SnapshotBean() {
        extAttrs = new ExtensibleObjectAttributesData();
        tables = new ArrayList();
        channelIds = new ArrayList();
    }
    
    /**
     * Creates a new Unmarshaller on each call and uses the shared mapping; every failure carries
     * the exception's localized message and the exception itself as its cause.
     */
    public static SnapshotBean fromXML(Reader reader) throws ApplicationException {
        Unmarshaller unmarshaller = new Unmarshaller(SnapshotBean.class);        
        try {
            unmarshaller.setMapping(getMapping());
            SnapshotBean snapshot = (SnapshotBean)unmarshaller.unmarshal(reader);
            return snapshot;
        }
        catch (CastorException e) {
            MsgObject mo = new StringMsgObject(e.getLocalizedMessage());
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR, unmarshaller, mo, e);
        }
        catch (MappingException e) {
            MsgObject mo = new StringMsgObject(e.getLocalizedMessage());
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR, unmarshaller, mo, e);
        }
        catch (IOException e) {
            MsgObject mo = new StringMsgObject(e.getLocalizedMessage());
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR, unmarshaller, mo, e);
        }
    }
    
    /**
     * Parses XML held in memory; a null string reaches StringReader and throws
     * NullPointerException.
     */
    public static SnapshotBean fromXMLString(String xmlSpecification) throws ApplicationException {
        return SnapshotBean.fromXML(new StringReader(xmlSpecification));
    }

    /**
     * Unlike the readers, this lets IOException, MappingException, MarshalException and
     * ValidationException reach the caller unwrapped.
     */
    public String toXML() throws IOException, MappingException, MarshalException, ValidationException {
        StringWriter writer = new StringWriter();
        Marshaller marshaller = new Marshaller(writer);
        marshaller.setMapping(getMapping());
        marshaller.marshal(this);
        return writer.toString();
    }
    

    /**
     * Any failure, including an ApplicationException from fromXML or a missing file, is wrapped
     * again with message MARSHALLING_FAILED; the reader is closed in the finally block on every
     * path.
     */
    public static SnapshotBean fromXMLFile(String xmlFile) throws ApplicationException
    {
        SnapshotBean snapshot = null;
        FileReader reader = null;
        try
        {
            reader = new FileReader(xmlFile);
            snapshot = SnapshotBean.fromXML(reader);
        }
        catch( Exception e)
        {
            MsgObject mo = ServerPersistSnapshotMsg.getMsgObject(ServerPersistSnapshotMsg.MARSHALLING_FAILED);
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR, SnapshotBean.class, mo, e);
        }
        finally
        {
            IOUtil.closeQuietly(reader);
        }

        return snapshot;
    }
    
    
    public String getStatus() {
        return status;
    }
    
    public void setStatus(String status) {
        this.status = status;
    }
    
    /**
     * The property is named objectType, but the value is stored in objectTypeId.
     */
    public String getObjectType() {
        return this.objectTypeId;
    }
    
    public void setObjectType(String objectTypeId) {
        this.objectTypeId = objectTypeId;
    }

    public ExtensibleObjectAttributesData getExtAttrs(){
        return extAttrs;
    }

    public void setExtAttrs(ExtensibleObjectAttributesData extAttrs){
        this.extAttrs = extAttrs;
    }
    
    public ArrayList getTables() {
        return tables;
    }

    public void setTables(ArrayList tables) {
        this.tables = tables;
    }
    
    /**
     * Builds a new table on each call, keyed by the lower-cased table name; each table must have a
     * non-null name, and when names differ only in case the later table wins.
     */
    public Hashtable getTableHash() {
        Hashtable tableHash = new Hashtable();
        Iterator tableIter = tables.iterator();
        TableBean tableBean;
        while (tableIter.hasNext()) {
            tableBean = (TableBean)tableIter.next();
            tableHash.put(tableBean.getName().toLowerCase(), tableBean);
        }
        
        return tableHash;
    }
    
    public ArrayList getChannelIds() {
        return channelIds;
    }

    public void setChannelIds(ArrayList channelIds) {
        this.channelIds = channelIds;
    }
}
