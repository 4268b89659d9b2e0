package com.garderen.as.server.persist.xml;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.BaseXmlHandler;
import com.garderen.util.XMLDecoder;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * SAX handler that reads the snapshot XML and writes a "record" document to a second
 * ContentHandler. Flags and indexes track where the parser is in root, table, columns, row and
 * lobs. Four special tables are folded into single output elements instead of table/row/field
 * output.
 */
public class VCMSnapshotXMLTransformer extends BaseXmlHandler
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(VCMSnapshotXMLTransformer.class.getName());
    
    // Prevent excessive instantiation
    private static final Attributes _emptyAttributes = new AttributesImpl();
    private static final char[] _newlineChars = {'\r', '\n'};

    // Internal tables that are discarded during the transformation
    private static HashSet _internalTableNames = null;

    // cached attributes when writing fields
    private static AttributesImpl _fieldNameAttributes = null;

    // Columns in vgnAsExtObjAttribs that are mapped to well-known names
    private static HashMap _extTableKeyNames = null;

    // Constants for all the element names used in parsing/generating XML
    // Input elements
    public static final String ELEMENT_NAME_ROOT = "root";
    public static final String ATTRIBUTE_NAME_ROOT_VERSION = "version";
    public static final String ELEMENT_NAME_TABLE = "table";
    public static final String ATTRIBUTE_NAME_TABLE_NAME = "name";
    public static final String ELEMENT_NAME_COLUMNS = "columns";
    public static final String ELEMENT_NAME_COLUMN = "column";
    public static final String ATTRIBUTE_NAME_COLUMN_NAME = "name";
    public static final String ELEMENT_NAME_ROW = "row";
    public static final String ELEMENT_NAME_NULL_FIELD = "Null";

    // LOB fields appear inside the lobs element and require special logic.
    public static final String ELEMENT_NAME_LOBS = "lobs";
    public static final String ATTRIBUTE_NAME_LOB_FIELD_NAME = "name";

    public static final String ATTRIBUTE_VALUE_OBJECTTYPEID = "OBJECTTYPEID";
    public static final String ATTRIBUTE_VALUE_EXT_BLOB_ORDINAL = "ORDINAL";

    public static final String ELEMENT_NAME_STRING_FIELD = "String";
    public static final String ELEMENT_NAME_CLOB_FIELD = "Clob";

    // Output elements
    public static final String OUTPUT_ELEMENT_NAME_RECORD = "record";
    public static final String OUTPUT_ELEMENT_NAME_TABLE = "table";
    public static final String OUTPUT_ELEMENT_NAME_ROW = "row";
    public static final String OUTPUT_ELEMENT_NAME_FIELD = "field";
    public static final String OUTPUT_ATTRIBUTE_NAME_FIELD_NAME = "name";
    public static final String OUTPUT_ELEMENT_OBJECT_TYPE_NAME = "objectType";
    public static final String OUTPUT_ELEMENT_NAME_VCM_SNAPSHOT_BLOB = "vcm-snapshot-blob";
    public static final String OUTPUT_ELEMENT_NAME_ORDINAL = "ordinal";
    public static final String OUTPUT_ELEMENT_NAME_BLOB_DATA = "blobData";
    public static final String OUTPUT_ELEMENT_CHANNEL_ASSOCIATION_NAME = "channelId";

    // Metadata about the transformation to help determine information about
    // current state.
    // Output stream
    private ContentHandler _outputHandler;

    // Info about the entire document
    // Root record
    private boolean _inRoot;

    // version for decoding <String> elements
    private int _version;

    // True while inside the object type table
    private boolean _inObjectTypeTable;

    // True while inside the object type id column
    private boolean _inObjectTypeIdColumn;

    // Ext table state
    private boolean _inExtTable;
    private boolean _inExtBlobTable;
    private boolean _inExtBlobOrdinalColumn;
    private boolean _inChannelAssociationTable;
    private boolean _inChannelAssociationChannelIdColumn;
    private Integer _extBlobOrdinal;

    private HashMap _extAttributes;
    private String _table;

    // Info about the collection of columns for this table
    private ArrayList _columnNames;
    private boolean _inColumns;

    // Info about the current row,field
    private boolean _inRow;
    private int _rowIndex;
    private int _fieldIndex;

    // Info about the current field (can be multiple characters() per field)
    private boolean _inLobs;
    private StringWriter _lobsWriter;

    /**
     * Helper methods to identify table/field types
     */
    protected static boolean isObjectTypeTableName(String name)
    {
        return name.equals("vgnAsMoMetaData");
    }

    protected static boolean isExtTableName(String name)
    {
        return name.equals("vgnAsExtObjAttribs");
    }

    protected static boolean isExtBlobTableName(String name)
    {
        return name.equals("vgnAsBlobData");
    }

    protected static boolean isInternalTableName(String name)
    {
        // Needs a constructor to have run first; until then the set is null and this throws
        // NullPointerException.
        return _internalTableNames.contains(name);
    }

    protected static boolean isNullField(String name)
    {
        return name.equals("Null");
    }

    protected static boolean isChannelAssociationTableName(String name)
    {
        return name.equals("vgnAsChannelFileAssociation");
    }

    /**
     * Track a SAXParserFactory to generate XMLReaders
     */
    private static SAXParserFactory mFactory;

    static
    {
        mFactory = SAXParserFactory.newInstance();
        mFactory.setValidating(true);
        // With namespace awareness the parser fills the local-name argument. startElement and
        // endElement compare against that argument, not qName.
        mFactory.setNamespaceAware(true);
        try
        {
            mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        }
        catch (Exception e)
        {
            // Features not supported by this parser; external entities are
            // still not resolved through the entity resolver below.
        }
    }

    // External entities and DTDs resolve to empty content
    private static final EntityResolver _emptyEntityResolver = new EntityResolver()
    {
        public InputSource resolveEntity(String publicId, String systemId)
        {
            return new InputSource(new StringReader(""));
        }
    };

    /**
     * Helper methods to generate XML
     */

    // Output a newline.
    protected void outputNewLine() throws SAXException
    {
        // Newlines go out as ignorable whitespace so they stay outside element text.
        _outputHandler.ignorableWhitespace(_newlineChars, 0, _newlineChars.length);
    }

    // Write the value as character data
    protected void outputToDest(String value) throws SAXException
    {
        _outputHandler.characters(value.toCharArray(), 0, value.length());
    }

    protected void outputToDest(Reader reader) throws SAXException
    {
        try
        {
            // Text is passed on in 8192-char chunks, so the output handler receives one
            // characters() call per chunk.
            int chunk = 8192;
            char[] buffer = new char[chunk];

            int read;
            while(-1 != (read = reader.read(buffer)))
            {
                _outputHandler.characters(buffer, 0, read);
            }
        }
        catch (IOException e)
        {
            throw new SAXException(
                 ApplicationException.getOne(
                    ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR, 
                    this,
                    ServerPersistXmlMsg.getMsgObject("4", e.getMessage())));
        }
    }

    // Emit the starting element
    protected void outputElementStart(boolean appendNewline, String name, Attributes atts)
         throws SAXException
    {
        _outputHandler.startElement("", "", name, (atts == null) ? _emptyAttributes : atts);
        if(appendNewline)
        {
            outputNewLine();
        }
    }

    // Emit the ending element
    protected void outputElementEnd(boolean appendNewline, String name)
         throws SAXException
    {
        _outputHandler.endElement("", "", name);
        if(appendNewline)
        {
            outputNewLine();
        }
    }

    // Output a single element with a string value or attribute
    protected void outputElement(boolean appendNewline, String name, Attributes atts, String val)
         throws SAXException
    {
        outputElementStart(false, name, atts);
        // A null or empty value yields an element with no text.
        if (val != null && val.length() > 0)
        {
            outputToDest(val);
        }
        outputElementEnd(appendNewline, name);
    }

    // Output a single element with a Reader value or attribute
    protected void outputElement(boolean appendNewline, String name, Attributes atts, Reader val)
         throws SAXException
    {
        outputElementStart(false, name, atts);
        if (val != null)
        {
            outputToDest(val);
        }
        outputElementEnd(appendNewline, name);
    }

    // Output separators used by elements
    protected void outputStartRecord()
         throws SAXException
    {
        outputElementStart(true, OUTPUT_ELEMENT_NAME_RECORD, null);
    }

    protected void outputStartTable(Attributes atts)
         throws SAXException
    {
        outputElementStart(true, OUTPUT_ELEMENT_NAME_TABLE, atts);
    }

    protected void outputStartExtTable()
         throws SAXException
    {
        outputElementStart(true, "ExtensibleObjectAttributesData", null);
    }

    protected void outputStartRow()
         throws SAXException
    {
        outputElementStart(true, OUTPUT_ELEMENT_NAME_ROW, null);
    }

    protected void outputStartField(String fieldName)
         throws SAXException
    {
        // The single "name" attribute at index 0 is overwritten for every field. The output
        // handler must not hold on to this Attributes object after startElement returns.
        _fieldNameAttributes.setValue(0, fieldName);
        outputElementStart(true, OUTPUT_ELEMENT_NAME_FIELD, _fieldNameAttributes);
    }

    protected void outputEndField()
         throws SAXException
    {
        outputElementEnd(true, OUTPUT_ELEMENT_NAME_FIELD);
    }

    protected void outputEndRow()
         throws SAXException
    {
        outputElementEnd(true, OUTPUT_ELEMENT_NAME_ROW);
    }

    protected void outputEndExtTable()
         throws SAXException
    {
        outputElementEnd(true, "ExtensibleObjectAttributesData");
    }

    protected void outputEndTable()
         throws SAXException
    {
        outputElementEnd(true, OUTPUT_ELEMENT_NAME_TABLE);
    }

    protected void outputEndRecord()
         throws SAXException
    {
        outputElementEnd(true, OUTPUT_ELEMENT_NAME_RECORD);
    }

    // Output the objectType value
    protected void outputObjectType(String value)
         throws SAXException
    {
        outputElement(true, OUTPUT_ELEMENT_OBJECT_TYPE_NAME, null, value);
    }

    protected void outputExtensibleBlob(Integer intVal, Reader reader)
         throws SAXException
    {
        outputElementStart(true, OUTPUT_ELEMENT_NAME_VCM_SNAPSHOT_BLOB, null);
        // intVal must not be null.
        outputElement(true, OUTPUT_ELEMENT_NAME_ORDINAL, null, intVal.toString());
        outputElement(true, OUTPUT_ELEMENT_NAME_BLOB_DATA, null, reader);
        outputElementEnd(true, OUTPUT_ELEMENT_NAME_VCM_SNAPSHOT_BLOB);
    }

    // Output the channel association value
    protected void outputChannelAssociation(String value)
         throws SAXException
    {
        outputElement(true, OUTPUT_ELEMENT_CHANNEL_ASSOCIATION_NAME, null, value);
    }

    protected static boolean isEncodedField(String name)
    {
        // String and Clob are the only field types passed through XMLDecoder.
        return name.equals(ELEMENT_NAME_STRING_FIELD) || name.equals(ELEMENT_NAME_CLOB_FIELD);
    }

    protected static String decodeValue(String val, int version)
         throws IOException
    {
        StringWriter writer = new StringWriter(val.length());
        decodeValue(new StringReader(val), writer, version);
        return writer.getBuffer().toString();
    }

    protected static void decodeValue(Reader val, Writer writer, int version)
         throws IOException
    {
        XMLDecoder decoder = new XMLDecoder(val, version);
        int next = -1;
        // Characters are copied one at a time until the decoder returns -1.
        while ((next = decoder.getNext()) != -1)
        {
            writer.write(next);
        }
    }

    public VCMSnapshotXMLTransformer()
    {
        // These tables are static, so each new instance rebuilds them for all instances.
        _internalTableNames = new HashSet();
        _internalTableNames.add("vgnAsMoMap");

        _fieldNameAttributes = new AttributesImpl();
        _fieldNameAttributes.addAttribute("", "", OUTPUT_ATTRIBUTE_NAME_FIELD_NAME, "", "");

        // Keys are upper-cased so that column names match without regard to case.
        _extTableKeyNames = new HashMap();
        _extTableKeyNames.put(
            "recordId".toUpperCase(),
            "recordId");
        _extTableKeyNames.put(
            "internalKey".toUpperCase(),
            "internalKey");

        _outputHandler = null;

        _inRoot = false;
        _version = 0;

        _inObjectTypeTable = false;

        _inObjectTypeIdColumn = false;

        _inExtTable = false;
        _inExtBlobTable = false;
        _inExtBlobOrdinalColumn = false;

        _inChannelAssociationTable = false;
        _inChannelAssociationChannelIdColumn = false;

        _extBlobOrdinal = null;
        _extAttributes = null;
        _table = null;

        _columnNames = null;
        _inColumns = false;

        _inRow = false;
        _rowIndex = -1;
        _fieldIndex = -1;

        _inLobs = false;
        _lobsWriter = null;
    }

    // Reset any transient transformation state back to a default value
    protected void reset()
    {
        // _version is not cleared here because the root element always sets it, to 0 when absent.
        _outputHandler = null;
        _inRoot = false;
        _inObjectTypeTable = false;
        _inObjectTypeIdColumn = false;
        _inExtTable = false;
        _inExtBlobTable = false;
        _inExtBlobOrdinalColumn = false;
        _inChannelAssociationTable = false;
        _inChannelAssociationChannelIdColumn = false;
        _extBlobOrdinal = null;
        _extAttributes = null;
        _table = null;
        _columnNames = null;
        _inColumns = false;
        _inRow = false;
        _rowIndex = -1;
        _fieldIndex = -1;
        _inLobs = false;
        _lobsWriter = null;
    }

    /**
     * Transform the source stream into the destination one
     * This interaction is synchronous by design
     * This ensures that only one transformer is active at a time.
     * @param srcReader an input stream in VCM's serialized XML format
     * @param destWriter an output stream in the commons schema format
     */
    public synchronized void transform(Reader srcReader, Writer destWriter)
         throws ApplicationException, ValidationException
    {
        // Reset internal state when you enter this method.
        reset();

        // Argument checking
        ArgumentValidator.checkNotNull(srcReader, "srcReader");
        ArgumentValidator.checkNotNull(destWriter, "destWriter");

        // Establish the outputHandler to generate the XML events for the
        // destination format.
        XMLReader xmlReader = null;

        try
        {
            // The serializer writes straight to destWriter. Each creation failure maps to its own
            // error code.
            XMLSerializer serializer = XmlUtil.createXMLSerializer(destWriter);
            _outputHandler = serializer.asContentHandler();
        }
        catch (ConfigException e)
        {
            // Couldn't create the handler for serialized XML
            throw ApplicationException.getOne(
                ASErrorCode.CONFIG_ERROR,
                e);
        }
        catch (SAXException e)
        {
            // Couldn't create the handler for serialized XML
            throw ApplicationException.getOne(
                ASErrorCode.MGD_OBJ_XML_ERROR, this,
                ServerPersistXmlMsg.getMsgObject("3", e.getMessage()));
        }

        // Establish the XMLReader to parse the source XML
        // This factory will be shared but the XMLReader will not.
        try
        {
            // A new reader is created for every call, while the configured factory is shared.
            xmlReader = mFactory.newSAXParser().getXMLReader();
        }
        catch (SAXException e)
        {
            // Exceptions raised inside handler code arrive wrapped in SAXException. Unwrapping
            // lets callers of transform see the original ApplicationException or
            // ValidationException.
            Exception nestedException = e.getException();
            if(null != nestedException)
            {
                if (nestedException instanceof ApplicationException)
                {
                    throw ((ApplicationException)nestedException);
                }
                else if (nestedException instanceof ValidationException)
                {
                    throw ((ValidationException)nestedException);
                }
            }

            throw ApplicationException.getOne(
                ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR, this,
                ServerPersistXmlMsg.getMsgObject("4", e.getMessage()),
                e);
        }
        catch (ParserConfigurationException e)
        {
            throw ApplicationException.getOne(
                ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR, this,
                ServerPersistXmlMsg.getMsgObject("4", e.getMessage()),
                e);
        }
        xmlReader.setContentHandler(this);
        xmlReader.setEntityResolver(_emptyEntityResolver);

        // Start the output document and parse the source into it
        try
        {
            // The output document is started before parsing. A failure partway leaves the output
            // written so far in destWriter.
            _outputHandler.startDocument();
            xmlReader.parse(new InputSource(srcReader));
            _outputHandler.endDocument();
        }
        catch (IOException e)
        {
            throw ApplicationException.getOne(
                ASErrorCode.IO_ERROR, this,
                ServerPersistXmlMsg.getMsgObject("3", e.getMessage()));
        }
        catch (SAXException e)
        {
            // Same unwrapping as above for errors raised while handling parse events.
            Exception nestedException = e.getException();
            if(null != nestedException)
            {
                if (nestedException instanceof ApplicationException)
                {
                    throw ((ApplicationException)nestedException);
                }
                else if (nestedException instanceof ValidationException)
                {
                    throw ((ValidationException)nestedException);
                }
            }

            throw ApplicationException.getOne(
                ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR, this,
                ServerPersistXmlMsg.getMsgObject("4", e.getMessage()),
                e);
        }
    }

    /**
     * Metadata about the transformation to help determine information about
     * current state. These are kept as separate methods for clarity and
     * maintenance.
     */

    protected boolean getInRoot()
    {
        return _inRoot;
    }

    protected void startRoot()
    {
        _inRoot = true;
    }

    protected void endRoot()
    {
        _inRoot = false;
    }

    // Version of data
    protected int getVersion()
    {
        return _version;
    }

    protected void setVersion(int version)
    {
        _version = version;
    }

    // Current table name
    protected String getTable()
    {
        return _table;
    }

    protected void startTable(String name)
    {
        _table = name;

        // Whenever you start a table you need to reset the current row
        // to the default.
        _rowIndex = -1;
    }

    protected void endTable()
    {
        _table = null;

        // Once we're done with the table our columns is invalidated
        _columnNames = null;
    }

    // True if we're in the table that stores the objectTypeIds
    protected boolean getInObjectTypeTable()
    {
        return _inObjectTypeTable;
    }

    protected void startObjectTypeTable()
    {
        _inObjectTypeTable = true;
        startTable("vgnAsMoMetaData");
    }

    protected void endObjectTypeTable()
    {
        _inObjectTypeTable = false;
    }

    protected boolean getInObjectTypeColumn()
    {
        return _inObjectTypeIdColumn;
    }

    protected void startObjectTypeColumn()
    {
        _inObjectTypeIdColumn = true;
    }

    protected void endObjectTypeColumn()
    {
        _inObjectTypeIdColumn = false;
    }

    protected boolean getInExtTable()
    {
        return _inExtTable;
    }

    protected void startExtTable()
    {
        _inExtTable = true;
        startTable("vgnAsExtObjAttribs");
    }

    protected void endExtTable()
    {
        _inExtTable = false;
    }

    protected boolean getInChannelAssociationTable()
    {
        return _inChannelAssociationTable;
    }

    protected void startChannelAssociationTable()
    {
        _inChannelAssociationTable = true;
        startTable("vgnAsChannelFileAssociation");
    }

    protected void endChannelAssociationTable()
    {
        _inChannelAssociationTable = false;
    }

    protected boolean getInChannelAssociationIdColumn()
    {
        return _inChannelAssociationChannelIdColumn;
    }

    protected void startChannelAssociationIdColumn()
    {
        _inChannelAssociationChannelIdColumn = true;
    }

    protected void endChannelAssociationIdColumn()
    {
        _inChannelAssociationChannelIdColumn = false;
    }

    protected String getExtAttributeKeyName(String name)
    {
        return (String)_extTableKeyNames.get(name);
    }

    protected boolean getInExtBlobTable()
    {
        return _inExtBlobTable;
    }

    protected void startExtBlobTable()
    {
        _inExtBlobTable = true;
        startTable("vgnAsBlobData");
    }

    protected void endExtBlobTable()
    {
        _inExtBlobTable = false;
    }

    protected boolean getInExtBlobOrdinalColumn()
    {
        return _inExtBlobOrdinalColumn;
    }

    protected void startExtBlobOrdinalColumn()
    {
        _inExtBlobOrdinalColumn = true;
    }

    protected void endExtBlobOrdinalColumn()
    {
        _inExtBlobOrdinalColumn = false;
    }

    protected void setExtBlobOrdinal(Integer ordinal)
    {
        _extBlobOrdinal = ordinal;
    }

    protected Integer getExtBlobOrdinal()
    {
        return _extBlobOrdinal;
    }

    protected void addExtAttribute(String name, String value)
    {
        if(_extAttributes == null)
        {
            _extAttributes = new HashMap();
        }

        _extAttributes.put(name, value);
    }

    // Add an ext blob given the ordinal and reader associated with it
    protected void addExtBlob(Integer ordinal, Reader value)
    {
        if(_extAttributes == null)
        {
            _extAttributes = new HashMap();
        }

        _extAttributes.put(ordinal, value);
    }

    protected HashMap getExtAttributes()
    {
        return _extAttributes;
    }

    // The <columns> should be adjacent to the <table><rows>
    // By the time it hits the first column the table can only be in
    // the inColumns state
    protected boolean getInColumns()
    {
        return _inColumns;
    }

    protected void startColumns()
    {
        _inColumns = true;
    }

    protected void endColumns()
    {
        _inColumns = false;

        // An empty columns element still yields an empty list, so the table moves on to rows.
        if(null ==  _columnNames)
        {
            _columnNames = new ArrayList();
        }
    }

    protected boolean getColumnsEstablished()
    {
        // Columns are established only once the columns element has ended
        if(getInColumns())
        {
            return false;
        }

        if(_columnNames == null)
        {
            return false;
        }

        return true;
    }

    // Updates the collection of column names
    // We are guaranteed to see the columns contiguously
    // so we can use an ArrayList
    protected void addColumnName(String name)
    {
        if(_columnNames == null)
        {
            // Create the list on first use
            _columnNames = new ArrayList();
        }

        _columnNames.add(name);
    }

    // Get the column name based on the offset within the current row.
    protected String getColumnName(int index)
    {
        // index must be below the number of columns seen for the current table.
        return (String)_columnNames.get(index);
    }

    // Whether or not the field is in a row.
    // Inside the row the current column provides the name of the current field
    protected boolean getInRow()
    {
        return _inRow;
    }

    // Row index is the number of rows that have been seen before so that you
    // know where you are in a table
    protected int getRowIndex()
    {
        return _rowIndex;
    }

    // The row index starts at -1 and is incremented here,
    // so it is 0 for the first row.
    protected void startRow()
    {
        _inRow = true;
        ++_rowIndex;
    }

    // When you end a row you reset the field index back to a
    // default value.
    protected void endRow()
    {
        _inRow = false;
        _fieldIndex = -1;
    }

    // Field index is the field index in the current row
    // -1 indicates that we haven't seen one yet.
    protected void incrementFieldIndex()
    {
        ++_fieldIndex;
    }

    protected int getFieldIndex()
    {
        return _fieldIndex;
    }

    // True while inside the lobs element
    protected boolean getInLobs()
    {
        return _inLobs;
    }

    protected void startLobs()
    {
        _inLobs = true;
    }

    protected void endLobs()
    {
        _inLobs = false;
    }

    /**
     * Methods that work the ContentHandler
     */

    // The elements we care about are root, table, columns, lobs, and row
    // Root can only occur by itself in a file
    // Table can be followed by columns and any number of rows.
    // When you are in row state you can have 1 or more field elements
    @Override
    public void startElement(String uri, String name, String qName, Attributes atts)
         throws SAXException
    {
        // Do some stuff based on BaseXMLHandler super class
        super.startElement(uri, name, qName, atts);

        // Check if we are ignoring the rest of the stuff at this point
        if(isNoOp())
        {
            return;
        }

        // The branches are tested in a fixed order: root, table, columns, row fields, lobs, then
        // row or lobs starts. Each test relies on the earlier ones having failed, so reordering
        // changes which elements are accepted.
        if(!getInRoot())
        {
            // Only the root element exists before you set in root
            if (!name.equals(ELEMENT_NAME_ROOT))
            {
                throw new SAXException(
                    ValidationException.getOne(
                        ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR, this,
                        ServerPersistXmlMsg.getMsgObject("5", name)));
            }
            // The record start is written as soon as root is seen, before any table is checked.
            outputStartRecord();

            // The version is used when decoding encoded fields
            String version = atts.getValue(ATTRIBUTE_NAME_ROOT_VERSION);

            if(null != version && version.length() != 0)
            {
                // A missing or empty version means 0. A non-numeric one throws
                // NumberFormatException from Integer.valueOf.
                setVersion(Integer.valueOf(version));
            }
            else
            {
                setVersion(0);
            }
            startRoot();
        }
        else if(null == getTable())
        {
            // Inside the root only table elements may start
            if (!name.equals(ELEMENT_NAME_TABLE))
            {
                throw new SAXException(
                    ValidationException.getOne(
                        ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR, this,
                        ServerPersistXmlMsg.getMsgObject("6", name)));
            }
            else
            {
                String tableName = atts.getValue(ATTRIBUTE_NAME_TABLE_NAME);

                // An internal table sets no table state and writes nothing.
                if(isInternalTableName(tableName))
                {
                    // Internal tables are skipped
                    setIgnore();
                }
                else if(isObjectTypeTableName(tableName))
                {
                    // Special tables write no output table element. Their values surface as
                    // objectType, channelId or in the extensible attributes section.
                    startObjectTypeTable();
                }
                else if (isExtTableName(tableName))
                {
                    startExtTable();
                }
                else if (isExtBlobTableName(tableName))
                {
                    startExtBlobTable();
                }
                else if (isChannelAssociationTableName(tableName))
                {
                    startChannelAssociationTable();
                }
                else
                {
                    startTable(name);
                    // The source table attributes, including its name, are passed to the output
                    // table element as they are.
                    outputStartTable(atts);
                }
            }
        }
        else if(!getColumnsEstablished())
        {
            // columns must be the first child of a table. Until it ends, only column elements are
            // accepted.
            if(!getInColumns())
            {
                if (!name.equals(ELEMENT_NAME_COLUMNS))
                {
                    throw new SAXException(
                        ValidationException.getOne(
                            ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR, this,
                            ServerPersistXmlMsg.getMsgObject("7", name)));
                }
                startColumns();
            }
            else
            {
                if (!name.equals(ELEMENT_NAME_COLUMN))
                {
                    throw new SAXException(
                        ValidationException.getOne(
                            ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR, this,
                            ServerPersistXmlMsg.getMsgObject("8", name)));
                }

                String columnName = atts.getValue(ATTRIBUTE_NAME_COLUMN_NAME);
                if (getInExtTable())
                {
                    // Well-known key columns are mapped by their uppercased name,
                    // e.g. "RECORDID" becomes "recordId".
                    String keyName = getExtAttributeKeyName(columnName.toUpperCase());
                    if(null != keyName)
                    {
                        columnName = keyName;
                    }
                    else
                    {
                        // Make the column name lowercased with an uppercase
                        // for every v
                        columnName = columnName.toLowerCase();
                        // e.g. "DATEVAL1" becomes "dateval1" and then "dateVal1". That is the form
                        // the "dateVal" prefix test in endElement matches.
                        columnName = columnName.replace('v', 'V');
                    }
                }
                // The order of addition is the position later used to name each row field.
                addColumnName(columnName);
            }
        }
        else if(getInRow())
        {
            // Advance to the next field
            incrementFieldIndex();

            // Prepare the text buffer if the field isn't Null
            if(!isNullField(name))
            {
                // Each child of a row is one field, paired with a column by position: the third
                // child takes the third column name. Null children have already advanced the index
                // above, so the fields after them keep their columns.
                if(getInObjectTypeTable())
                {
                    // Only the object type id column is kept
                    if(getColumnName(getFieldIndex()).toUpperCase().equals(ATTRIBUTE_VALUE_OBJECTTYPEID))
                    {
                        startObjectTypeColumn();
                        saveElementCharacters();
                    }
                }
                else if (getInExtTable())
                {
                    // Every ext table field is saved; it becomes an attribute when the field ends.
                    saveElementCharacters();
                }
                else if (getInExtBlobTable())
                {
                    // Only the ordinal column is kept
                    if(getColumnName(getFieldIndex()).toUpperCase().equals(ATTRIBUTE_VALUE_EXT_BLOB_ORDINAL))
                    {
                        startExtBlobOrdinalColumn();
                        saveElementCharacters();
                    }
                }
                else if (getInChannelAssociationTable())
                {
                    // channelId is matched without regard to case; other columns are ignored.
                    if(getColumnName(getFieldIndex()).compareToIgnoreCase(OUTPUT_ELEMENT_CHANNEL_ASSOCIATION_NAME) == 0)
                    {
                        startChannelAssociationIdColumn();
                        saveElementCharacters();
                    }
                }
                else
                {
                    // Write out the field for everything else
                    outputStartField(getColumnName(getFieldIndex()));
                    // Only the field start is written now. Its text and end tag follow in
                    // endElement once the text is collected.
                    saveElementCharacters();
                }
            }
        }
        else if(getInLobs())
        {
            // Collect the LOB content; it is decoded and written in endElement()
            if(!getInObjectTypeTable() && !getInExtTable() && !getInChannelAssociationTable() && !isNullField(name))
            {
                // Ext blob data is collected without a field element.
                if(!getInExtBlobTable())
                {
                    // A LOB's field name comes from its own name attribute, not from the column
                    // position.
                    outputStartField(atts.getValue(ATTRIBUTE_NAME_LOB_FIELD_NAME));
                }
                // A fresh buffer per LOB keeps the contents of consecutive LOBs apart.
                _lobsWriter = new StringWriter();
                saveElementCharacters(_lobsWriter);
            }
        }
        else if(name.equals(ELEMENT_NAME_ROW))
        {
            // Only tables that are serialized in row format get row elements
            if(!getInObjectTypeTable() && !getInExtTable() && !getInExtBlobTable() && !getInChannelAssociationTable())
            {
                // Close the previous row
                if(getRowIndex() != -1)
                {
                    // The output row is closed only here or at the table end, never when the
                    // source row ends. The lobs element that follows a row still writes its fields
                    // into that same output row.
                    outputEndRow();
                }

                outputStartRow();
            }
            startRow();
        }
        else if(name.equals(ELEMENT_NAME_LOBS))
        {
            startLobs();
        }
        else
        {
            // Anything else here is invalid
            throw new SAXException(
                ValidationException.getOne(
                    ASErrorCode.MGD_OBJ_SNAPSHOT_ERROR, this,
                    ServerPersistXmlMsg.getMsgObject("9", name)));
        }
    }

    /**
     * Mirrors startElement, testing state in the order lobs, row, columns, table, root.
     */
    @Override
    public void endElement(String uri, String name, String qName)
         throws SAXException
    {
        // super.endElement() is called last so that the noop stack and
        // characters buffer state is popped/reset properly.
        if (isNoOp())
        {
            /* ignore this element */
        }
        else
        {
            if(getInLobs())
            {
                if (name.equals(ELEMENT_NAME_LOBS))
                {
                    endLobs();
                }
                else if(getInObjectTypeTable() || getInExtTable() || getInExtBlobTable() || getInChannelAssociationTable())
                {
                    // Ext blob data is kept for the ext attributes section
                    if(getInExtBlobTable() && null != getExtBlobOrdinal())
                    {
                        Reader reader = new StringReader(_lobsWriter.getBuffer().toString());
                        // Blob readers share the map with the string attributes but are keyed by
                        // the Integer ordinal, and the root end tells them apart by key type. A
                        // repeated ordinal replaces the earlier blob.
                        addExtBlob(getExtBlobOrdinal(), reader);
                    }
                }
                else if(isNullField(name))
                {
                    // Null LOB fields are not written
                }
                else
                {
                    // LOB types other than String and Clob are written exactly as collected,
                    // without decoding.
                    StringReader reader = new StringReader(_lobsWriter.getBuffer().toString());

                    // Decode String/Clob fields before writing
                    if(isEncodedField(name))
                    {
                        // The encoded length is only an initial capacity for the decoded text.
                        StringWriter writer = new StringWriter(_lobsWriter.getBuffer().length());
                        try
                        {
                            decodeValue(reader, writer, getVersion());
                        }
                        catch (IOException e)
                        {
                            throw new SAXException(
                                ApplicationException.getOne(
                                    ASErrorCode.IO_ERROR, this,
                                    ServerPersistXmlMsg.getMsgObject("3", e.getMessage())));
                        }
                        reader = new StringReader(writer.getBuffer().toString());
                    }

                    outputToDest(reader);
                    outputEndField();
                    _lobsWriter = null;
                }
            }
            else if(getInRow())
            {
                if(name.equals(ELEMENT_NAME_ROW))
                {
                    // Only the input row state ends here. The output row stays open for the lobs
                    // that follow, and the next row or the table end closes it.
                    endRow();
                }
                else if(isNullField(name))
                {
                    // Null fields are not written
                }
                else if(getInObjectTypeTable())
                {
                    if(getInObjectTypeColumn())
                    {
                        // getString() returns the text saved for this field by
                        // saveElementCharacters().
                        outputObjectType(getString());
                        endObjectTypeColumn();
                    }
                }
                else if (getInExtTable())
                {
                    // Ext table columns are collected as attributes and written
                    // when the root element ends
                    String columnName = getColumnName(getFieldIndex());
                    String columnValue = getString();

                    // getString() will return null if there is no data
                    if(null != columnValue && columnName.indexOf("dateVal") == 0)
                    {
                        // Convert space to T in the date.
                        columnValue = columnValue.replace(' ', 'T');
                    }

                    // Only String and Clob columns are decoded; a null value stays null.
                    if(null != columnValue && isEncodedField(name))
                    {
                        // Decode String/Clob columns
                        try
                        {
                           columnValue = decodeValue(columnValue, getVersion());
                        }
                        catch (IOException e)
                        {
                            throw new SAXException(
                                ApplicationException.getOne(
                                    ASErrorCode.IO_ERROR, this,
                                    ServerPersistXmlMsg.getMsgObject("3", e.getMessage())));
                        }
                    }

                    // Add the Ext table column as an attribute
                    addExtAttribute(columnName, columnValue);
                }
                else if (getInExtBlobTable())
                {
                    if(getInExtBlobOrdinalColumn())
                    {
                        // A missing or non-numeric ordinal throws NumberFormatException here.
                        setExtBlobOrdinal(Integer.valueOf(getString()));
                        endExtBlobOrdinalColumn();
                    }
                }
                else if (getInChannelAssociationTable())
                {
                    if(getInChannelAssociationIdColumn())
                    {
                        outputChannelAssociation(getString());
                        endChannelAssociationIdColumn();
                    }
                }
                else
                {
                    String columnValue = getString();
                    // A typed field with no text still writes an empty field, unlike a Null
                    // element, which writes nothing.
                    if(null == columnValue)
                    {
                        // Treat nulls as empty values
                        columnValue = "";
                    }

                    // Decode non-empty String/Clob fields
                    if(columnValue.length() > 0 && isEncodedField(name))
                    {
                        try
                        {
                            columnValue = decodeValue(columnValue, getVersion());
                        }
                        catch (IOException e)
                        {
                            throw new SAXException(
                                ApplicationException.getOne(
                                    ASErrorCode.IO_ERROR, this,
                                    ServerPersistXmlMsg.getMsgObject("3", e.getMessage())));
                        }
                    }
                    outputToDest(columnValue);
                    outputEndField();
                }
            }
            else if(getInColumns())
            {
                if(name.equals(ELEMENT_NAME_COLUMNS))
                {
                    endColumns();
                }
            }
            else if(null != getTable())
            {
                if(name.equals(ELEMENT_NAME_TABLE))
                {
                    if(getInObjectTypeTable())
                    {
                        // Special tables opened no output table, so there is nothing to close.
                        endObjectTypeTable();
                    }
                    else if(getInExtTable())
                    {
                        endExtTable();
                    }
                    else if(getInExtBlobTable())
                    {
                        endExtBlobTable();
                    }
                    else if (getInChannelAssociationTable())
                    {
                        endChannelAssociationTable();
                    }
                    else
                    {
                        // Close the current row
                        if(getRowIndex() != -1)
                        {
                            // Closes the last row left open. A table with no rows still has index
                            // -1 and gets no row end tag.
                            outputEndRow();
                        }
                        outputEndTable();
                    }

                    // Clearing the columns means the next table must again begin with a columns
                    // element.
                    endTable();
                }
            }
            else
            {
                if (name.equals(ELEMENT_NAME_ROOT))
                {
                    // The ext section is written once, after every table, when root ends. HashMap
                    // iteration order is unspecified, so the order of attribute and blob elements
                    // in the output is not fixed.
                    if (null != getExtAttributes())
                    {
                       outputStartExtTable();

                       Iterator it = getExtAttributes().keySet().iterator();
                       while(it.hasNext())
                       {
                           Object itVal = it.next();
                           if(itVal instanceof String)
                           {
                               // The column name itself becomes the element name. A null value
                               // yields an empty element.
                               outputElement(true, (String)itVal, null, (String)getExtAttributes().get(itVal));
                           }
                           else if(itVal instanceof Integer)
                           {
                               outputExtensibleBlob((Integer)itVal, (Reader)getExtAttributes().get(itVal));
                           }
                       }

                       // Same element name as outputEndExtTable().
                       outputElementEnd(true, "ExtensibleObjectAttributesData");
                    }

                    // Close off the root
                    outputEndRecord();
                }
            }
        }

        super.endElement(uri, name, qName);
    }
}
