/*
 * Turns an XML record-source description into a model of tables, aliases and relations that is
 * checked against database connections. It then uses that model to export one record as XML, to
 * apply an exported snapshot back to the database, and to delete a record. validate must run
 * first: it parses mSchema, registers every table under its names, builds the relation and
 * foreign-key graphs, and fills mPathSetList and each table's constraint index, which every later
 * operation reads. updateData reads the snapshot file twice: populateTableMap and buildUpdatePlan
 * tag each row with an action (0 unchanged, 1 insert, 2 update, 3 delete) in one key-sorted map
 * per table, deleteRows and insertOrUpdateRows carry the actions out, and updateLOBData rereads
 * the file to write the large-object columns. Extension tables use the system connection and all
 * others the content connection; most steps skip a table whose connection is null.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.DeployInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.VgnEntityResolver;
import com.garderen.cms.client.common.XMLColumn;
import com.garderen.cms.client.common.XMLPathName;
import com.garderen.cms.client.common.XMLRowSet;
import com.garderen.cms.client.common.XMLRowValues;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.DirGraph;
import com.garderen.util.MsgObject;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.Writer;
import java.math.BigDecimal;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Holds the model that validate builds; getData, updateData, deleteData, validateKeys and the
 * getters read it, so they need validate to have run first.
 */
public class XMLTableSet implements Serializable
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(XMLTableSet.class);
    /**
     * One lock shared by all instances, so at most one schema parse runs at a time, whichever
     * instance starts it.
     */
    private static final Object validateLock = new Object();

    /**
     * Record source id passed to RecordKeyMapDao when getData must look up a record id from its
     * keys.
     */
    private ObjectId mRecordSourceId;
    /**
     * XML text of the record-source description; parse reads it again on every validate call.
     */
    private String mSchema;
    /**
     * Every table, extension table and alias, in the order they were built; the graphs, the path
     * sets, the delete loops and the stats loops all iterate this list.
     */
    private ArrayList<XMLTable> mTables = new ArrayList<XMLTable>();
    /**
     * Lookup by name. Each table is stored under its name, under its full name when that differs,
     * and under renamed names from mTableNameMapping, so several keys can map to one table.
     */
    private HashMap<String, XMLTable> mTableMap = new HashMap<String, XMLTable>();
    /**
     * Relations from both relation and refRelation elements; generatePathSets turns each one into
     * a graph arc from its left table to its right table.
     */
    private ArrayList<XMLRelation> mRelations = new ArrayList<XMLRelation>();
    /**
     * Set by setPrimary from the primaryTable element. It stays null when validate runs with a
     * null content connection, because buildTable then returns before registering the table.
     */
    private XMLTable mPrimary;
    /**
     * Null until generatePathSets runs; getData, populateTableMap, populateDeleteData and
     * getReferenceList iterate it without a null check.
     */
    private ArrayList<XMLPathSet> mPathSetList;
    static final long serialVersionUID = 7059576356406016179L;
    /**
     * Static map shared by all instances and written by each constructor; addTable uses it to
     * register a table under a renamed name as well.
     */
    static Map<String,String> mTableNameMapping = new HashMap<String, String>();

    /**
     * Configured once in the static block; getDocumentBuilder creates builders from it under the
     * class lock.
     */
    private static DocumentBuilderFactory docFactory = null;
    static
    {
        docFactory = DocumentBuilderFactory.newInstance();
        docFactory.setNamespaceAware(true);
        docFactory.setValidating(true);
        // Turns on XML Schema validation where the parser knows this attribute; otherwise the
        // error is swallowed and parsing goes on with the parser's default validation.
        try
        {
            // Not every parser supports schema validation
            docFactory.setAttribute("http://apache.org/xml/features/validation/schema", Boolean.TRUE);
        } catch(Throwable t) {}
        // Turns off external general and parameter entities. A parser that rejects the first
        // feature throws before the second is set, and the exception is swallowed.
        try
        {
            // Do not resolve external entities
            docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch(Throwable t) {}
    }

    /**
     * Only stores the id and the schema text; nothing is parsed or checked until validate.
     */
    public XMLTableSet(ObjectId rsId, String schema)
    {
        // Every construction puts the same pair into the shared static map again.
        mTableNameMapping.put("vgnAsChannelFileAssociation", "vgnAsChannelContentAssociation");
        mRecordSourceId = rsId;
        mSchema = schema;
    }

    /**
     * These getters return the internal collections themselves, so any change a caller makes
     * alters this set's model.
     */
    public ArrayList getMTables() {
        return mTables;
    }

    public ArrayList getMRelations() {
        return mRelations;
    }

    public ArrayList getMPathSetList() {
        return mPathSetList;
    }

    public HashMap getMTableMap() {
        return mTableMap;
    }

    /**
     * The steps run in a fixed order. build needs the parsed document, generatePathSets needs
     * mRelations and mPrimary from build, and setConstraintOrder needs every table registered.
     * With a null content connection only extension tables enter the model.
     */
    public void validate(Connection content, Connection system, String rsName)
            throws CMSException, SQLException
    {
        XMLConnection xcontent = XMLConnection.getInstance(content);
        XMLConnection xsystem = XMLConnection.getInstance(system);
        Document doc = null;

        // Only parsing is serialized by the shared lock; building the model runs outside it, so
        // two instances can build at the same time.
        synchronized (validateLock) {
            doc = parse();
        }

        build(xcontent, xsystem, doc, rsName);
        generatePathSets();
        if (logger.isTraceEnabled()) {
            int pos = 0;
            for (XMLPathSet  aPathSet : mPathSetList) {
                logger.trace("pathSet[" + pos++ + "]: ");
                aPathSet.logDebug(logger);
            }
        }
        setConstraintOrder();
    }


    /**
     * Synchronized on the class because a DocumentBuilderFactory is not required to be
     * thread-safe; each call returns a new builder.
     */
    private static synchronized DocumentBuilder getDocumentBuilder() throws Exception
    {
        return docFactory.newDocumentBuilder();
    }

    private Document parse() throws CMSException
    {
        try
        {
            DocumentBuilder parser = getDocumentBuilder();
            if(logger.isTraceEnabled())
            {
                logger.trace("Parsing using: " + parser.getClass().getName());
            }
            // Warnings, errors and fatal errors are all rethrown, so any validation message, even
            // a warning, stops the parse and lands in the SAXParseException branch below.
            parser.setErrorHandler(new ErrorHandler() {
                public void warning(SAXParseException ex) throws SAXException {
                    throw ex;
                }

                public void error(SAXParseException ex) throws SAXException {
                    throw ex;
                }

                public void fatalError(SAXParseException ex) throws SAXException {
                    throw ex;
                }

            });
            // Hands the parser, this class and the recordSource.xsd name to VgnEntityResolver;
            // this has to happen before parse to affect it.
            VgnEntityResolver.setSchemaResolver(parser, XMLTableSet.class, "recordSource.xsd");
            // Parses mSchema from memory; a null mSchema makes StringReader throw, and the generic
            // branch below turns that into a CMSException.
            return parser.parse(new InputSource(new StringReader(mSchema)));
        }
        catch(SAXParseException ex)
        {
            if(logger.isDebugEnabled())
            {
                logger.debug("schema = >" + mSchema + "<");
            }
            // Parse errors carry the line and column inside mSchema, and both go into the message;
            // the schema text itself is only logged at debug level.
            MsgObject mo = SDaoMsg.getMsgObject("9", ex.getLineNumber(), ex.getColumnNumber());
            throw CMSException.getOne(this, mo, ex);
        }
        catch(Exception ex)
        {
            if(logger.isDebugEnabled())
            {
                logger.debug("schema = >" + mSchema + "<");
            }
            // Any other failure, such as a builder configuration error, gets a message without a
            // position but keeps the cause.
            MsgObject mo = SDaoMsg.getMsgObject("11");
            throw CMSException.getOne(this, mo, ex);
        }
    }

    /**
     * Reads the document into the model. The primary table comes first, then the extension tables,
     * then, only with a content connection, plain tables and aliases. Relations come last because
     * they need every name already in mTableMap.
     */
    private void build(XMLConnection content, XMLConnection system, Document doc, String rsName)
            throws CMSException, SQLException
    {
        Element rsElem = doc.getDocumentElement();
        // The name check runs only when the caller passes rsName and the root has a non-empty name
        // attribute. DOM returns an empty string for an absent attribute, so a nameless document
        // accepts any rsName.
        if(rsName != null)
        {
            // validate name
            String name = rsElem.getAttribute("name");
            if(name != null && name.length() > 0)
            {
                if(!name.equals(rsName))
                {
                    MsgObject mo = SDaoMsg.getMsgObject("34",rsName,name);
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
            }
        }
        // The delete default starts as false. The primary table's delete attribute, if present,
        // becomes the default for every extension table and plain table.
        boolean defaultDelete=false;
        // primary table
        NodeList primaryTables = rsElem.getElementsByTagName("primaryTable");
        // Only the first primaryTable element is read; getElementsByTagName searches all
        // descendants, not just the root's children.
        defaultDelete=buildTable(content, (Element) primaryTables.item(0), true, defaultDelete);

        // ext tables
        NodeList extTables = rsElem.getElementsByTagName("extTable");
        int count = extTables.getLength();
        for(int i = 0; i < count; i++)
        {
            // Extension tables are always built with the system connection, even when the content
            // connection is null.
            buildExtTable(system, (Element) extTables.item(i), defaultDelete);
        }

        // other tables
        if(content != null)
        {
            // Example: with primaryTable delete='true', a table with no delete attribute gets
            // delete enabled. A table with delete='false' disables only itself, because the value
            // returned for plain tables is ignored.
            NodeList tables = rsElem.getElementsByTagName("table");
            count = tables.getLength();
            for(int i = 0; i < count; i++)
            {
                buildTable(content, (Element) tables.item(i), false, defaultDelete);
            }

            // aliases
            NodeList aliases = rsElem.getElementsByTagName("alias");
            // Aliases are built after all plain tables because buildAlias looks up its target
            // table by name.
            count = aliases.getLength();
            for(int i = 0; i < count; i++)
            {
                buildAlias((Element) aliases.item(i));
            }


            // relations
            count = tables.getLength();
            // Relations of plain tables and then of aliases are built last, once every table and
            // alias name is in mTableMap for findTable.
            for(int i = 0; i < count; i++)
            {
                buildRelations((Element) tables.item(i));
            }
            count = aliases.getLength();
            for(int i = 0; i < count; i++)
            {
                buildRelations((Element) aliases.item(i));
            }
        }
    }

    /**
     * Gives each table a constraint index from the foreign-key graph; deleteRows and
     * deleteConstrainedData order tables by it through XMLTable.CONSTRAINST_COMPARATOR.
     */
    private void setConstraintOrder() throws CMSException
    {
        DirGraph graph = new DirGraph();

        // Add all nodes
        for(XMLTable mTable : mTables)
        {
            graph.addNode(mTable);
        }

        // Adds one arc per foreign-key table name, from the referencing table to the referenced
        // one; names not found in mTableMap add no arc.
        for(XMLTable mTable : mTables)
        {
            String[] tables = mTable.getForeignKeyTables();
            for(String table : tables)
            {
                XMLTable t = mTableMap.get(table);
                if(t == null)
                {
                    // tables not defined in the schema are ignored
                    continue;
                }
                graph.addArc(mTable, t);
            }
        }

        try
        {
            // Any exception from verifyStructure or sort, such as one for a structure the graph
            // rejects, is wrapped into a CMSException.
            graph.verifyStructure(mTables);
            Object[] xx = graph.sort();
            XMLTable t;
            for(int ii = 0; ii < xx.length; ii++)
            {
                t = (XMLTable) xx[ii];
                if(logger.isTraceEnabled())
                {
                    logger.trace("setConstraintOrder() sorted[" + ii + "] = " + t.getName());
                }
                // A table's position in the sorted array is its index; for example, the third
                // entry gets index 2.
                t.setConstraintIndex(ii);
            }
        }
        catch(Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     *
     * @return the delete default, taken from the table's delete attribute if present
     */
    private boolean buildTable(XMLConnection conn, Element docTable, boolean primary, boolean defaultDelete)
            throws CMSException, SQLException
    {
        // A present delete attribute overrides the inherited default. Boolean.valueOf yields true
        // only for 'true' in any letter case, so 'yes' or '1' mean false.
        String name = docTable.getAttribute("name");
        if(docTable.hasAttribute("delete"))
        {
           defaultDelete=Boolean.valueOf(docTable.getAttribute("delete"));
        }
        // Without a connection the table is neither created nor registered, but the delete default
        // is still computed so build can pass it on.
        if(conn == null)
        {
            return defaultDelete;
        }

        // addTable checks the table against the connection and registers it under its names;
        // setPrimary then finds it by the same name.
        XMLTable xmlTable = addTable(conn, name, false);
        if(primary)
        {
            setPrimary(name);
        }

        xmlTable.setDeleteEnabled(defaultDelete);
        // Keys
        NodeList keys = docTable.getElementsByTagName("key");
        List<String> keyList = new ArrayList<String>(keys.getLength());
        for(int j = 0, keysLength = keys.getLength(); j < keysLength; j++)
        {
            Element key = (Element) keys.item(j);
            // Only key elements that are direct children count; a key inside a nested element
            // belongs to that element. Example: direct keys a and b give primary keys {a, b}.
            if(key.getParentNode() != docTable)
            {
                // child keys
                continue;
            }
            keyList.add(key.getAttribute("name"));
        }
        String[] keyNames = keyList.toArray(new String[keyList.size()]);
        // An element with no direct key children sets an empty array of primary keys.
        xmlTable.setPrimaryKeys(keyNames);

        // Build references
        if(primary)
        {
            // Only the primary table reads its references here; plain tables get none from this
            // method.
            buildReferences(docTable, xmlTable);
        }
        return defaultDelete;
    }

    private void buildExtTable(XMLConnection conn, Element docTable, boolean deleteDefault)
            throws CMSException, SQLException
    {
        String name = docTable.getAttribute("name");
        // addTable with extension true creates an XMLExtTable, so the cast holds.
        XMLExtTable xmlTable = (XMLExtTable) addTable(conn, name, true);
        // When the guidKey attribute is absent, DOM returns an empty string, and that is what gets
        // stored.
        xmlTable.setGuidKeyName(docTable.getAttribute("guidKey"));

        // As in buildTable, the table's own delete attribute overrides the default; the changed
        // value applies only to this table.
        if(docTable.hasAttribute("delete"))
        {
           deleteDefault=Boolean.valueOf(docTable.getAttribute("delete"));
        }
        xmlTable.setDeleteEnabled(deleteDefault);
        // Build references
        buildReferences(docTable, xmlTable);

    }

    private void buildReferences(Element docTable, XMLTable xmlTable)
    {
        // Keeps only reference elements that are direct children of the table element; references
        // nested in a child element are skipped.
        NodeList refs = docTable.getElementsByTagName("reference");
        int refCount = refs.getLength();
        for(int j=0;j<refCount;j++)
        {
            Element ref = (Element) refs.item(j);
            if(ref.getParentNode() != docTable)
            {
                // grand child reference
                continue;
            }
            xmlTable.addReference(ref);
        }

    }

    private void buildAlias(Element docAlias)
    {
        // The target is found by name. findTable returns null for a name not yet registered, and
        // that null is what XMLAlias receives.
        String tableName = docAlias.getAttribute("table");
        XMLTable table = findTable(tableName);
        String aliasName = docAlias.getAttribute("name");
        XMLAlias xmlAlias = new XMLAlias(aliasName, table);
        mTables.add(xmlAlias);
        mTableMap.put(aliasName, xmlAlias);
        // The alias is registered under its own name and, when it differs, under its full name,
        // the same way addTable registers tables.
        String fullName = xmlAlias.getFullName();
        // only put full name in map it is different than alias name
        if(!fullName.equals(aliasName))
        {
            mTableMap.put(fullName, xmlAlias);
        }
    }

    private void buildRelations(Element docTable)
            throws CMSException
    {
        // relation elements become ordinary relations and refRelation elements become reference
        // relations; both use this element's table as the right side.
        String name = docTable.getAttribute("name");
        XMLTable xmlTable = findTable(name);
        NodeList rels = docTable.getElementsByTagName("relation");
        buildRelations(xmlTable, rels, false);
        rels = docTable.getElementsByTagName("refRelation");
        buildRelations(xmlTable, rels, true);
    }

    private void buildRelations(XMLTable rightTable, NodeList rels, boolean isReference)
            throws CMSException
    {
        Element rel;
        String left;
        XMLTable leftTable;
        Element key;
        // For each relation element, the left table comes from its left attribute and the right
        // table is the element's owning table.
        int relCount = rels.getLength();
        for(int i = 0; i < relCount; i++)
        {
            rel = (Element) rels.item(i);
            left = rel.getAttribute("left");
            leftTable = findTable(left);
            // A relation from a table to itself is rejected with INVALID_PARAMETER.
            if(leftTable == rightTable)
            {
                MsgObject mo = SDaoMsg.getMsgObject("33");
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
            }

            // Key pairs come only from key elements that are direct children of the relation; left
            // names the left table's column and right names the right table's column.
            NodeList keys = rel.getElementsByTagName("key");
            int keyCount = keys.getLength();
            List<String> leftKeyList = new ArrayList<String>(keyCount);
            List<String> rightKeyList = new ArrayList<String>(keyCount);
            for(int j = 0; j < keyCount; j++)
            {
                key = (Element) keys.item(j);
                if(key.getParentNode() != rel)
                {
                    // child keys
                    continue;
                }
                String rleft = key.getAttribute("left");
                String rright = key.getAttribute("right");
                if(logger.isTraceEnabled()){
                   logger.trace("left = >" + rleft + "< ; right = >" + rright + "<");
                } 
                // An empty left or right attribute, which is also what DOM returns for a missing
                // one, aborts validation with INVALID_PARAMETER.
                if(rleft.length()==0 || rright.length()==0){
                   if(logger.isInfoEnabled()){
                      logger.info("left = [" + rleft + "] ; right = [" + rright + ']');
                   }
                   MsgObject mo = SDaoMsg.getMsgObject("40");
                   throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
                }

                leftKeyList.add(rleft);
                rightKeyList.add(rright);
            }
            String[] leftKeyNames = leftKeyList.toArray(new String[leftKeyList.size()]);
            String[] rightKeyNames = rightKeyList.toArray(new String[rightKeyList.size()]);
            // Left and right key arrays stay aligned by position; for example, keys (a,x) and
            // (b,y) give left [a,b] and right [x,y].
            XMLRelation relation = new XMLRelation(leftTable, leftKeyNames, rightTable, rightKeyNames, isReference);

            // Unlike table references, every reference element anywhere under the relation is
            // added, nested ones included.
            NodeList refs = rel.getElementsByTagName("reference");
            int refCount = refs.getLength();
            for(int j=0;j<refCount;j++)
            {
                Element ref = (Element) refs.item(j);
                relation.addReference(ref);
            }
            mRelations.add(relation);
        }
    }

    private XMLTable addTable(XMLConnection conn, String name, boolean extension)
            throws SQLException, CMSException
    {
        XMLTable table = null;
        table = extension ? new XMLExtTable(name) : new XMLTable(name);

        // Names starting with $T_ skip the database check and are registered without it.
        if (!name.startsWith("$T_"))
        {
        	table.validate(conn);
        }
        
        // A later table with the same name replaces this one in the map, but both stay in mTables.
        mTables.add(table);
        mTableMap.put(name, table);
        
       
        // Example: a table named t whose full name is s.t can be found under both t and s.t.
        String fullName = table.getFullName();
        // only put full name in map it is different than table name
        if(!fullName.equals(name))
        {
            mTableMap.put(fullName, table);
        }
        
        /**
         * Table names that have been renamed are also registered under their new name,
         * so that lookups by either name find the table.
         */
        if (mTableNameMapping.containsKey(name)) {
           // retrieve mapping like "vgnAsChannelFileAssociation", "vgnAsChannelContentAssociation" and put the new name up 
           String before = name;
           // Example with the one pair the constructor puts: vgnAsChannelFileAssociation is also
           // found as vgnAsChannelContentAssociation. A full name ending in the old name is found
           // under the same prefix plus the new name.
           String after = mTableNameMapping.get(name);
    	   String subst = null;
           subst = substitute(name, before, after);
           // substitute returns null when the string ends with neither form of the old name, and
           // then nothing extra is registered.
           if (subst != null)
               mTableMap.put(subst, table);
           subst = substitute(fullName, before, after);
           if (subst != null)
               mTableMap.put(subst, table);
          
        }

        return table;
    }
   /**
     * Replaces the trailing name (or its uppercase form) with the substitute name.
     * Returns null if the input ends with neither.
     */
    protected String substitute(String input, String before, String after) {
      	// Example: input s.vgnAsChannelFileAssociation, with that table name as before, gives
      	// s.vgnAsChannelContentAssociation; input S.VGNASCHANNELFILEASSOCIATION gives
      	// S.VGNASCHANNELCONTENTASSOCIATION.
      	String result = null;        
      	if (input.endsWith(before)) {
         	result = input;
         	// The first occurrence of before is used, and everything from it onward is replaced by
         	// after; when before occurs only once, this is exactly the trailing suffix.
         	int index = result.indexOf(before);
         	if (index!=-1) {
            	StringBuilder buffer = new StringBuilder(result.length());
            	buffer.append(result.substring(0, index));         
             	buffer.append(after);
             	result = buffer.toString();
         	}
      	}
      	//check uppercase version too
      	if (input.endsWith(before.toUpperCase())) {
       	 	// This check runs after the first, so when input also ends with the uppercase form,
       	 	// its result replaces the mixed-case one.
       	 	result = input;
      	 	int index = result.indexOf(before.toUpperCase());
         	if (index!=-1) {
            	StringBuilder buffer = new StringBuilder(result.length());
            	buffer.append(result.substring(0, index));         
             	buffer.append(after.toUpperCase());
             	result = buffer.toString();
         	}
      	}
      	return result;
   	}

    /**
     * Exact, case-sensitive lookup in mTableMap; returns null for an unknown name.
     */
    private XMLTable findTable(String name)
    {
        return mTableMap.get(name);
    }

    private XMLTable getTable(String name)
    {
        XMLTable result = findTable(name);
        return result;

    }

    /**
     * Fails with INVALID_PARAMETER when the name is not registered.
     */
    private void setPrimary(String name) throws CMSException
    {
        mPrimary = getTable(name);
        if(mPrimary == null)
        {
            MsgObject mo = SDaoMsg.getMsgObject("4", name);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
    }

    public XMLTable getPrimaryTable(){
        return mPrimary;
    }

    /**
     * Builds the relation graph and the path sets. The nodes are all tables, and each relation
     * adds an arc labeled with that relation from its left table to its right table. The start
     * tables are the primary table, if set, followed by every extension table in mTables order.
     */
    private void generatePathSets() throws CMSException
    {
        DirGraph graph = new DirGraph();

        // Add all nodes
        for(XMLTable mTable : mTables)
        {
            graph.addNode(mTable);
        }

        //Add all arcs
        XMLRelation relation;
        for(XMLRelation mRelation : mRelations)
        {
            relation = mRelation;
            graph.addArc(relation.getLeftTable(), relation.getRightTable(), relation);
        }

        ArrayList<XMLTable> startList = new ArrayList<XMLTable>();
        if(mPrimary != null)
        {
            startList.add(mPrimary);
        }
        for(XMLTable mTable : mTables)
        {
            if(mTable.isExtTable())
            {
                startList.add(mTable);
            }
        }

        try
        {
            // verifyStructure is checked from the start tables; any failure it reports becomes a
            // CMSException carrying the cause.
            graph.verifyStructure(startList);
        }
        catch(Exception ex)
        {
            MsgObject mo = SDaoMsg.getMsgObject("1");
            throw CMSException.getOne(this, mo, ex);
        }

        // mPathSetList is replaced only after verification succeeds, so a failed call leaves the
        // previous list in place.
        mPathSetList = new ArrayList<XMLPathSet>();
        XMLTable startTable;
        XMLPathSet pathSet;
        int startListSize = startList.size();
        // One path set is created per start-list entry. Each takes the table at the same index of
        // mTables as its start table, along with all tables and the graph.
        for(int i = 0; i < startListSize; i++)
        {
            startTable = mTables.get(i);
            pathSet = new XMLPathSet(startTable, mTables, graph);
            mPathSetList.add(pathSet);
        }
    }

    /**
     * Needs a prior validate with a content connection, since it calls through mPrimary.
     */
    public void validateKeys(Connection conn, Object[] keys)
            throws CMSException, SQLException, IOException
    {
        XMLConnection xconn = XMLConnection.getInstance(conn);
        mPrimary.validateKeys(xconn, keys);
    }

    /**
     * Same as the six-argument form with no preloaded rows, so every path reads from the database.
     */
    public void getData(Connection content, Connection system, Writer out, Object[] keys, ObjectId recId)
           throws CMSException, SQLException, IOException
    {
        getData(content, system, out, keys, recId, null);
    }

    /**
     * Writes one record as XML: a root element with the record id, then one table element per
     * exported path. The start and path attributes of those elements are what populateTableMap
     * later uses to find the same path set and path again.
     */
    public void getData(Connection content, Connection system, Writer out, Object[] keys, ObjectId recId, XMLRowSet xmlRowSet)
            throws CMSException, SQLException, IOException
    {
        XMLConnection xcontent = XMLConnection.getInstance(content);
        XMLConnection xsystem = XMLConnection.getInstance(system);
        int pathSetCount = mPathSetList.size();

        // With more than one path set and no id given, the record id is looked up from the keys;
        // with a single path set, a null id is kept.
        if(pathSetCount > 1 && recId == null)
        {
            recId = RecordKeyMapDao.findRecordByKeys(xcontent, mRecordSourceId, keys);
        }

        // String.valueOf writes the text null when recId is still null.
        out.write("<root guid='" + String.valueOf(recId) + "' version='1' >\n");
        XMLPath path;
        for (XMLPathSet  aPathSet : mPathSetList) {
            // sort a copy of the list so the original order is left untouched
            ArrayList pathList = (ArrayList) aPathSet.getAccessPathList().clone();
            // Paths are visited in the comparator's constraint order on a copy, leaving the path
            // set's own list as it was.
            Collections.sort(pathList, XMLPath.CONSTRAINT_COMPARATOR);
            for(int jx = 0, pathCount = pathList.size(); jx < pathCount; jx++)
            {
              path = (XMLPath) pathList.get(jx);
              // Paths ending at the plain channel file association table are left out; the
              // extension table of the same name is still written.
              if ((path.getEndTable().getName().equalsIgnoreCase("vgnaschannelfileassociation"))&
                  (!path.getEndTable().isExtTable())) { 
                  logger.trace("Ignoring obsolete Channel CFAs for getData");
                  continue;
              }
              // Paths over reference relations write nothing.
              XMLRelation rel = path.getRelation();
              if(rel != null && rel.isReference())
              {
                  continue;
              }
              out.write("\t<table name='");
              out.write(path.getEndTable().getFullExportName());
              out.write("' start='" + aPathSet.getStartTable().getExportName() + "' path='" + path.getName() + "'>\n");
              // Extension tables are read through the system connection and all other tables
              // through the content connection.
              XMLConnection conn = (path.getEndTable().isExtTable()) ? xsystem : xcontent;

              XMLPathName xmlPathName = path.getXMLPathName();
              if(logger.isTraceEnabled())
              {
                  logger.trace("path[" + jx + "]=" + xmlPathName);
              }
              ArrayList rowsList = null;
              // Preloaded rows are looked up by the path's XMLPathName. A path with no entry in
              // xmlRowSet falls back to the database query with keys and recId.
              if(xmlRowSet != null)
              {
                  rowsList = xmlRowSet.getRows(xmlPathName);
              }


              if(rowsList != null)
              {
                  path.getData(out, rowsList);

              }
              else
              {
                  path.getData(conn, out, keys, recId);
              }

              out.write("\t</table>\n");
            }
            pathList.clear();
        }
        out.write("</root>");
    }

    /**
     * Applies a snapshot file in four steps: planning from a first read, deletes, inserts and
     * updates, then LOB data from a second read. It returns the DeployInfo from planning, with LOB
     * flags added.
     */
    public DeployInfo updateData(Connection content, Connection system, String sourceFile)
        throws CMSException, SQLException, IOException {

        DeployInfo result = null;
        // For each table, get the primary key values from the source and database.
        HashMap tableMap = new HashMap(mTables.size());
        ArrayList xmlOrderTableList = new ArrayList(mTables.size());
        
      	XMLConnection xcontent = XMLConnection.getInstance(content);
		XMLConnection xsystem = XMLConnection.getInstance(system);

        if (logger.isTraceEnabled()) {
            logger.trace("Open snapshot file for processing: " + sourceFile);
        }

        BufferedReader in = null;
		try {
            in = new BufferedReader(new InputStreamReader(new FileInputStream(sourceFile), "UTF-8"));
            // The file is read as UTF-8 and closed even if planning throws. Planning only runs
            // queries, so a planning failure leaves the database unchanged by this method.
            result = populateTableMap(xcontent, xsystem, in, tableMap, xmlOrderTableList);
        } finally {
            if (in != null) in.close();
        }

		// Deletes run before inserts and updates, and both run before the LOB pass, so
		// updateLOBData writes into rows that already exist.
		deleteRows(xsystem, xcontent, tableMap);
		insertOrUpdateRows(xsystem, xcontent, xmlOrderTableList, tableMap);
		
		updateLOBData(sourceFile, xcontent, xsystem, tableMap, result);

        return result;
    }

    /**
     * Reads the snapshot tables into the table map and plans the insert, update and
     * delete actions against the database.
     *
     * @return the DeployInfo collected while planning
     */
    public DeployInfo populateTableMap(XMLConnection xcontent, XMLConnection xsystem, Reader in,
            HashMap tableMap, ArrayList xmlOrderTableList) throws CMSException, SQLException, IOException {
        // Every table starts with an empty TreeMap keyed by Object[] key arrays and ordered by
        // XMLRowValuesComparator, so file rows and database rows with equal keys meet in one
        // entry.
        DeployInfo deployInfo = new DeployInfo();
        XMLTable table;
        for (XMLTable mTable : mTables) {
            // Use Comparator to sort the keys in each table.
            tableMap.put(mTable, new TreeMap(new XMLRowValues.XMLRowValuesComparator()));
        }
        XMLResultSet xmlset = new XMLResultSet();
        Object[] keys=null;
        XMLResultSet.DataSetInfo dsinfo=xmlset.parseDataSet(in);

        if (logger.isTraceEnabled()) {
            if (dsinfo != null) {
                logger.trace("Processing record " + dsinfo.recId + " version=" + dsinfo.version + " ...");
            }
            else {
                logger.trace("XMLResultSet.DataSetInfo dsinfo is NULL");
            }
        }

        // The primary check applies only with a content connection. Without one, keys stays null
        // and only extension tables, which query by record id, get planned.
        boolean first=(xcontent!=null);
        XMLResultSet.TableInfo tableInfo=xmlset.parseTable();
        while (tableInfo!=null) {
            if (logger.isTraceEnabled()) {
                logger.trace("  table = " + tableInfo.tableName);
            }

            table = getTable(tableInfo.tableName);
            // Rows and LOB sections of an unknown table are read and dropped, so the parser is
            // positioned at the next table.
            if (table==null) {
                // tables unknown to this schema are skipped; ignore the rows for this table 
                while (xmlset.parseRow(dsinfo.version)!=null)
                {
                    if (xmlset.parseLOBs())
                        while (xmlset.parseLOB()!=null) {}
                }
                tableInfo=xmlset.parseTable();
                continue;
            }
            // Rows of the plain channel file association table are parsed and dropped without
            // being planned.
            if (table.getName().equalsIgnoreCase("vgnaschannelfileassociation") & !table.isExtTable()) {
            // skip processing of obsolete channel content file associations 
            	logger.trace("Ignoring obsolete Channel CFAs for updateData");
            	while (xmlset.parseRow(dsinfo.version)!=null) {}
            	tableInfo=xmlset.parseTable();
            	continue;
            }
            // A table whose connection is null is drained the same way, so none of its rows or
            // LOBs are planned.
            XMLConnection conn = (table.isExtTable()) ? xsystem : xcontent;
            if(conn == null)
            {
                // need to burn the data out of the stream
                while(xmlset.parseRow(dsinfo.version) != null)
                {
                    if(xmlset.parseLOBs())
                    {
                        while(xmlset.parseLOB() != null)
                        {
                        }
                    }
                }
                tableInfo = xmlset.parseTable();
                continue;
            }

            // Tables are recorded in file order, and insertOrUpdateRows later writes them in this
            // order.
            xmlOrderTableList.add(table);
            
            for(int i = 0; i < tableInfo.columnName.length; i++)
            {
                table.getColumn(tableInfo.columnName[i]);
            }


            // Reads every row of this table into its TreeMap, each as a new XMLRowValuesState.
            copyXMLRowsToWorkingMap(xmlset, tableInfo, table, dsinfo.version, tableMap);

            // The first table that passes the skips must be the primary table with exactly one
            // row. That row's key values become keys for this and every later non-extension path
            // query. A file whose first such table is another table, or has two primary rows,
            // fails with INVALID_PARAMETER.
            if (first) {
              // first pass in here, we need to validate primary table and keys 
                first=false;            

                TreeMap rows=(TreeMap) tableMap.get(table);        
                if (table!=mPrimary || rows.size()!=1) {
                    MsgObject mo=SDaoMsg.getMsgObject("16",table.getFullName(),String.valueOf(rows.size()));
                    throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
                }              

                // get the key values
                XMLRowValues.XMLRowValuesState rowState = (XMLRowValues.XMLRowValuesState) rows.get(rows.firstKey());
                keys=table.extractKeys(rowState.getXmlRowValues());
                deployInfo.setPrimaryTableName(rowState.getXmlTable().getName());
            }

            // find the path set and path
            XMLPathSet pathSet = null; 
            // The table element's start attribute, which getData writes from the start table's
            // export name, selects the path set; its path attribute then selects the path by name.
            for (XMLPathSet  aPathSet : mPathSetList) {
                if (tableInfo.setIndex.equals(aPathSet.getStartTable().getExportName())) {
                    pathSet = aPathSet;
                    break;
                }
            }
            if (pathSet == null) {
                MsgObject mo=SDaoMsg.getMsgObject("43",tableInfo.setIndex);
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE,this,mo);
            }

            ArrayList pathList=pathSet.getAccessPathList();    
            XMLPath path = null;
            XMLPath aPath=null;          
            for (Object aPath1 : pathList) {
                aPath = (XMLPath) aPath1;
                if (logger.isTraceEnabled()) {
                    logger.trace(("compare " + aPath.getName() + " to " + tableInfo.pathIndex));
                }
                if (tableInfo.pathIndex.equals(aPath.getName())) {
                    path = aPath;
                    break;
                }
            }

            if (path==null) {
                MsgObject mo=SDaoMsg.getMsgObject("42",tableInfo.pathIndex,table.getFullName());
                throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,this,mo);
            }

            // NOTE!  this method gets the database data and also populates the deployInfo here
            TreeMap tableRows = (TreeMap) tableMap.get(table);

            // Queries the database rows for this path and sets each row's action by comparing them
            // with the file rows.
            buildUpdatePlan(conn, keys, dsinfo.recId, table, path, tableRows, deployInfo);
            // Collect stats on the added, removed and updated rows
            if (!table.getName().equalsIgnoreCase("vgnaschannelfileassociation") 
                   && !table.getName().equalsIgnoreCase("vgnasextobjattribs")
                   && !table.getName().equalsIgnoreCase("vgnasmometadata")) {
               // Counts rows by action code 0 to 3; for example, two unchanged rows and one delete
               // give [2,0,0,1]. The three named tables are left out of the stats.
               int[] counts = new int[4];
               for (Object xmlRowStateObj : tableRows.values()) {
                   XMLRowValues.XMLRowValuesState xmlRowState = (XMLRowValues.XMLRowValuesState) xmlRowStateObj;
                   counts[xmlRowState.getAction()]++;
               }
               deployInfo.addTableStats(table.getName(), counts);
            }
            tableInfo=xmlset.parseTable();
        } 
    	return deployInfo;
    }

    /**
     * Delete the collected rows of each table, honoring the constraint order
     */
    private void deleteConstrainedData(XMLConnection conn, XMLConnection system, Map tableRows)
            throws SQLException, CMSException
    {
        // Sorts a copy of mTables so the shared list keeps its build order; deletes then run table
        // by table in constraint-index order.
        ArrayList tables = (ArrayList) mTables.clone();
        Collections.sort(tables, XMLTable.CONSTRAINST_COMPARATOR);
        XMLTable table;
        ArrayList rows;
        PreparedStatement stmt;
        XMLRowValues row;
        XMLConnection c;
        for (Object table1 : tables) {
            table = (XMLTable) table1;

            // tableRows must hold a list for every table in mTables, as populateDeleteData
            // provides; an empty list skips the table.
            rows = (ArrayList) tableRows.get(table);
            if(rows.size() == 0)
            {
                continue;
            }
            // A null connection skips the table, whose list is then dropped only by the final
            // clear.
            c = (table.isExtTable()) ? system : conn;
            if(c == null)
            {
                continue;
            }
            // One statement per table is prepared, reused for every row, and closed even when a
            // delete fails.
            String deleteStatement=table.getDeleteRowStatement(c);
            stmt = c.prepareStatement(deleteStatement);        
            try
            {
                for (Object row1 : rows) {
                    row = (XMLRowValues) row1;
                    table.setDeleteRowParameters(stmt, row);
                    stmt.executeUpdate();
                }
            }
            finally
            {
                if(stmt != null)
                {
                    try
                    {
                        stmt.close();
                    }
                    catch(SQLException ignore)
                    {}
                }
                stmt = null;            
            }
            // The lists and the map are cleared afterwards, so the same tableRows cannot be
            // deleted a second time.
            rows.clear();
        }
        tableRows.clear();
        tables.clear();
    }

    /**
     * Writes one LOB column from the stream at the parser's current position. With action noop, it
     * reads the whole new value into memory and writes only when it differs from dbRow's value;
     * any other action streams the value straight in.
     */
    private void updateLOB(XMLConnection conn, XMLResultSet xmlset, XMLTable table, String column,
                           XMLRowValues dbRow, XMLRowValues row, String action, int version,
                           XMLResultSet.LOBInfo lobInfo)
            throws CMSException, SQLException, IOException {
        // A missing LOB header is an INVALID_STATE error, raised before anything is read.
        if (lobInfo==null) {
            MsgObject mo=SDaoMsg.getMsgObject("13");
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE,this,mo);
        }

        if (lobInfo.type==Types.BLOB) {
            InputStream in=null;
            try {
                in=xmlset.parseBlob();
                // Noop compare example: 3 new bytes against 4 stored bytes update at once because
                // the lengths differ. Equal lengths update on the first differing byte, and a null
                // blob always updates.
                if (action.equals("noop")) {
                    // compare the binary data and only update if it is different
                    boolean update=false;
                    ByteArrayOutputStream nos = new ByteArrayOutputStream();
                    int next=-1;
                    int bufferLength = 32769;
                    byte[] data = new byte[bufferLength];
                    while ((next = in.read(data, 0, bufferLength)) != -1) {
                        nos.write(data, 0, next);
                    }
                    byte[] nbytes=nos.toByteArray();
                    // dbRow's value for this column is cast to java.sql.Blob, so it must be a Blob
                    // or null.
                    Blob blob=(Blob)dbRow.getValue(column);
                    InputStream is=(blob==null)?null:blob.getBinaryStream();
                    if (is!=null) {
                        // we have data, we need to compare into a buffer
                        ByteArrayOutputStream cos = new ByteArrayOutputStream();
                        try {
                            while ((next = is.read(data, 0, bufferLength)) != -1) {
                                cos.write(data, 0, next);
                            }
                        }
                        finally {
                            is.close();
                        }
                        byte[] cbytes=cos.toByteArray();
                        if (nbytes.length==cbytes.length) {
                            for (int ii=0;ii<nbytes.length;ii++) {
                                if (nbytes[ii]!=cbytes[ii]) {
                                    // not the same, fix the bytes
                                    update=true;
                                    break;
                                }
                            }
                        }
                        else {
                            update=true;
                        }
                    }
                    else {
                        update=true;
                    }
                    if (update) {
                        ByteArrayInputStream bis=new ByteArrayInputStream(nbytes);
                        if (logger.isTraceEnabled()) {
                            logger.trace("updateLOB() updating binary blob for column "+column);
                        }
                        // Extension tables write through CFAHelper, which handles the blob data
                        // table by its two-column key; the in-memory bytes are written because the
                        // parser stream is already consumed.
                        if (!table.isExtTable())
                            table.updateBlobColumn(conn,row,column,bis,lobInfo.length);
                        else
                            CFAHelper.updateBlobColumn(conn,row,table,column,bis,lobInfo.length);            
                    }
                }
                else {
                    if (logger.isTraceEnabled()) {
                        logger.trace("updateLOB() updating binary blob for column "+column);
                    }
                    // Here the parser stream itself is passed on, so the write must finish reading
                    // it before the finally block closes it.
                    if (!table.isExtTable())
                        table.updateBlobColumn(conn,row,column,in,lobInfo.length);
                    else
                        CFAHelper.updateBlobColumn(conn,row,table,column,in,lobInfo.length);            
                }
            }
            finally {
                if (in!=null) in.close();
            }
        }
        else if (lobInfo.type==Types.CLOB) {
            Reader in=null;
        	try {
                // Unlike parseBlob, parseClob takes the snapshot version.
                in=xmlset.parseClob(version);
                if (action.equals("noop")) {
                    // compare the character data and only update if it is different
                    boolean update=false;
                    int next=-1;
                    int bufferLength = 8192;
                    char[] data = new char[bufferLength];
                    StringBuilder buffer=new StringBuilder(bufferLength);
                    while ((next = in.read(data, 0, bufferLength)) != -1) {
                       buffer.append(data, 0, next);
                    }
                    String newdata=buffer.toString();
                    // A null clob always updates; an empty clob compares as the empty string, so
                    // an empty new value writes nothing.
                    Clob clob=(Clob)dbRow.getValue(column);
                    // test fringe case of '' here
                    if (clob==null) {
                        update=true;
                    }
                    else {
                        String current="";
                        if (clob.length()>0) {
                            // getSubString counts from 1, as JDBC positions do, and the int cast
                            // limits the compared length to Integer.MAX_VALUE characters.
                            current=clob.getSubString(1,(int)clob.length());
                        }
                        if (!newdata.equals(current)) {
                            // clobs are different
                            update=true;
                        }
                    }
                    if (update) {
                        StringReader rdr=null;
                        try {
                            rdr=new StringReader(newdata);
                            if (logger.isTraceEnabled()) {
                                logger.trace("updateLOB() noop path: updating binary clob for column "+column);
                            }
                            table.updateClobColumn(conn,row,column,rdr,lobInfo.length);
                        }
                        finally {
                            if (rdr!=null) rdr.close();
                        }
                    }
                }
                else {
                    if (logger.isTraceEnabled()) {
                        logger.trace("updateLOB() non-noop path: updating binary clob for column "+column);
                    }
                	table.updateClobColumn(conn,row,column,in,lobInfo.length);
                }
        	}
            finally {
                if (in!=null) in.close();
            }
        }
        else if (lobInfo.type==Types.NULL) {
            // A NULL header sets the column to null; for any other type the method does nothing.
            table.nullColumn(conn,row,column);
        }
    }

    /**
     * Deletes one record: it collects the rows to delete along every path set's delete paths, then
     * deletes them in constraint order.
     */
    public void deleteData(Connection content, Connection system, ObjectId recId, Object[] keys)
            throws CMSException, SQLException
    {
        // get the list of RIDS using the key
        XMLConnection xcontent = XMLConnection.getInstance(content);
        XMLConnection xsystem = XMLConnection.getInstance(system);

        Map tableRows = new HashMap(mTables.size());

        // build plans from multiple path sets, but only execute them
        // all after they are complete.  This eliminates partial deletes
        populateDeleteData(xcontent, xsystem, recId, keys, tableRows);
        deleteConstrainedData(xcontent, xsystem, tableRows);
    }

    /**
     * Collects, per table, the key values of the rows to delete for the record.
     * It does not delete anything itself.
     */
    public void populateDeleteData(XMLConnection xcontent, XMLConnection xsystem, ObjectId recId, Object[] keys, Map tableRows)
           throws CMSException, SQLException {

        // Every table gets its own list, including tables no path reaches, which
        // deleteConstrainedData then skips as empty.
        for (Object mTable1 : mTables) {
            tableRows.put(mTable1, new ArrayList());
        }

        for (XMLPathSet  aPathSet : mPathSetList) {
            ArrayList pathList = aPathSet.getDeletePathList();
            for (Object aPathList : pathList) {
                XMLPath path = (XMLPath) aPathList;
                XMLRelation rel = path.getRelation();
                // A null connection for the end table, or a path over a reference relation,
                // contributes no rows.
                XMLConnection conn = (path.getEndTable().isExtTable()) ? xsystem : xcontent;
                if(conn == null)
                {
                    continue;
                }

                if(rel != null && rel.isReference())
                {
                    continue;
                }
                XMLTable table = path.getEndTable();
                ArrayList rowsList = (ArrayList) tableRows.get(table);

                // A table reached by several paths gets the rows of each path appended to the same
                // list.
                populateDeleteTableData(conn, path, recId, keys, rowsList);
            }
        }
    }

    /**
     * Appends the key values of the rows reachable along one path; a table with delete disabled
     * adds nothing.
     */
    private void populateDeleteTableData(XMLConnection conn, XMLPath path, ObjectId recId, Object[] keys, ArrayList rows)
            throws CMSException, SQLException
    {
        // get the key values of rows that must be deleted
        XMLTable table = path.getEndTable();
        if(!table.isDeleteEnabled())
        {
            return;
        }
        // The path supplies both the SQL and, through setQueryParameters, its binding from recId
        // and keys.
        String sql = path.getPrimaryKeyQuery(conn);

        PreparedStatement stmt = null;
        XMLRowValues row;
        ResultSet rs = null;
        try
        {
            stmt = conn.prepareStatement(sql);
            path.setQueryParameters(stmt, recId, keys);
            rs = stmt.executeQuery();
            while(rs.next())
            {
                // Each result row becomes an XMLRowValues from getKeyValues and is appended in
                // query order.
                row = table.getKeyValues(rs);
                rows.add(row);
            }
        }
        finally
        {
            if(rs != null)
            {
                try
                {
                    rs.close();
                }
                catch(SQLException ignore)
                {}
            }
            if(stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch(SQLException ignore)
                {}
            }
        }
    }

    public ArrayList getPathSetList() {
        return mPathSetList;
    }

    /**
     * Concatenates the reference lists of all path sets, in order, into a new list, skipping sets
     * that return null.
     */
    public ArrayList getReferenceList() {
        ArrayList fullList = new ArrayList();
        for (XMLPathSet pathSet : mPathSetList) {
            ArrayList pathSetRefs = pathSet.getReferenceList();
            if (pathSetRefs != null) {
                fullList.addAll(pathSetRefs);
            }
        }

        return fullList;
    }

    /**
     * Processes the LOB data of the snapshot file after the rows have been inserted or updated.
     */
    private void updateLOBData(String sourceFile, XMLConnection xcontent, XMLConnection xsystem,
                                   HashMap tableMap, DeployInfo result) throws CMSException, IOException, SQLException {

        XMLResultSet.DataSetInfo dsinfo;
        XMLResultSet xmlset;
        Object[] valArray;
        XMLTable table;
        XMLColumn[] tableColumns;
        TreeMap tableRows;

        // the snapshot file is opened again for this second pass
        boolean updatedDeployInfo=false;
        if (logger.isTraceEnabled()) {
            logger.trace("Open snapshot file for LOB processing: " + sourceFile);
        }

		BufferedReader lobIn = null;
		try {
            // Second read of the same file. The parser walks it again from the start, because the
            // first pass dropped the LOB data, and it skips or reads each table the way
            // populateTableMap did.
            lobIn = new BufferedReader(new InputStreamReader(new FileInputStream(sourceFile), "UTF-8"));
            xmlset = new XMLResultSet();

            dsinfo = xmlset.parseDataSet(lobIn);

            if (logger.isTraceEnabled()) {
                if (dsinfo != null) {
                    logger.trace("Processing record " + dsinfo.recId + " version=" + dsinfo.version + " for LOB insert/update...");
                }
                else {
                    logger.trace("XMLResultSet.DataSetInfo dsinfo is NULL");
                }
            }

            XMLResultSet.TableInfo tableInfo;
            tableInfo = xmlset.parseTable();
            while (tableInfo!=null) {
                if (logger.isTraceEnabled()) {
                    logger.trace("  table = " + tableInfo.tableName);
                }

                table = getTable(tableInfo.tableName);
                // Unknown tables, and below, tables without a connection, are drained together
                // with their LOBs, matching the first pass.
                if (table==null) {
                    // tables unknown to this schema are skipped; ignore the rows for this table
                    while ((valArray=xmlset.parseRow(dsinfo.version))!=null)
                    {
                        if (xmlset.parseLOBs()) {
                            while (xmlset.parseLOB()!=null) {}
                        }
                    }
                    tableInfo=xmlset.parseTable();
                    continue;
                }

                if (table.getName().equalsIgnoreCase("vgnaschannelfileassociation") & !table.isExtTable()) {
                    // skip processing of obsolete channel content file associations
                    logger.trace("Ignoring obsolete Channel CFAs for updateLOBData");
                    while (xmlset.parseRow(dsinfo.version)!=null) {}
                    tableInfo=xmlset.parseTable();
                    continue;
                }

                XMLConnection conn = (table.isExtTable()) ? xsystem : xcontent;
                if(conn == null) {
                    // need to burn the data out of the stream
                    while((valArray = xmlset.parseRow(dsinfo.version)) != null)
                    {
                        if(xmlset.parseLOBs()) {
                            while(xmlset.parseLOB() != null) {
                            }
                        }
                    }
                    tableInfo = xmlset.parseTable();
                    continue;
                }

                // Row values are assigned by position to getAllColumns(), so this pass relies on
                // the snapshot listing the columns in that order, whereas copyXMLRowsToWorkingMap
                // maps them by name.
                tableColumns= table.getAllColumns();
                tableRows = (TreeMap) tableMap.get(table);
                while ((valArray=xmlset.parseRow(dsinfo.version))!=null) {
                    // Only rows that carry LOB sections are processed; rows without them need
                    // nothing from this pass.
                    if (xmlset.parseLOBs()) {
                        // build an XMLRowValues so we can get the Key from the tableMap
                        XMLRowValues currentXMLRow = new XMLRowValues(table.getFullName(), table.getAllColumns());
                        for (int i = 0; i < valArray.length; i++) {
                            currentXMLRow.setValue(tableColumns[i].getName(), valArray[i]);
                        }
                        // get key and look up XMLRowValueState in tableMap. If its Delete, ignore the LOB data:
                        Object[] xmlRowsPK = buildXMLRowValuesKey(table, currentXMLRow);
                        // The key is built the same way as in the first pass, so it finds the
                        // planned state; a row the plan does not know is only logged.
                        XMLRowValues.XMLRowValuesState cachedRowState = (XMLRowValues.XMLRowValuesState) tableRows.get(xmlRowsPK);
                        if(cachedRowState == null) {
                            StringBuilder sb = new StringBuilder(512);
                            for (int i=0; i<xmlRowsPK.length;i++) {
                                sb.append(xmlRowsPK[i]);
                                if(i != xmlRowsPK.length-1) {
                                    sb.append(",");
                                }
                            }
                            if (logger.isTraceEnabled()) {
                                logger.trace("Didn't find XMLRowValuesState for key ==>"+sb.toString());
                            }
                        }
                        // The flag is set once, on the first row with LOB data, whatever table
                        // that row belongs to and whatever its action.
                        if (!updatedDeployInfo) {
                            result.setExtObjAttrModified();
                            updatedDeployInfo=true;
                        }

                        // A row with no plan, or one planned for deletion, has its LOB sections
                        // read and dropped in the else branch below.
                        if ((cachedRowState != null) && (cachedRowState.getAction() != 3)) { //delete action

                            String mode;
                            // Action 1 passes insert to updateLOB and every other remaining action
                            // passes update; both take updateLOB's streaming write path.
                            if (cachedRowState.getAction() == 1) {
                                mode="insert";
                            }
                            else {
                                mode="update";
                            }
                            XMLRowValues dbRow = null;
                            XMLResultSet.LOBInfo lobInfo = xmlset.parseLOB();
                            // We expect a LOBInfo for every column of type CLOB or BLOB
                            // in the table row.
                            // Let's verify that expectation
                            int LOBInfoOverParseCounter = 0;
                            int XTSTableRowLOBCounter = 0;
                            List<Integer> DSTableRowLOBIndexes = new ArrayList<Integer>();
                            while (lobInfo != null) {
                                boolean lobInfoUpdated=false;
                                LOBInfoOverParseCounter++;
                                // Each LOB header is matched by name, ignoring case, against the
                                // table's LOB columns; a header with no matching column aborts
                                // with INVALID_STATE.
                                for (int j = 0; j < tableColumns.length; j++) {
                                    if (tableColumns[j].isLOB()) {
                                        // check if this column is the one to update with the LOB data
                                        if (lobInfo.name.equalsIgnoreCase(tableColumns[j].getName())) {
                                            //update this column with the lob data and exit for loop
                                            XTSTableRowLOBCounter++;
                                            if (!DSTableRowLOBIndexes.contains(j)) {DSTableRowLOBIndexes.add(j);}
                                            // The database row is fetched once per row, on the
                                            // first matching header, and reused for that row's
                                            // later LOB columns.
                                            if (dbRow == null) {
                                                if (!table.isExtTable()) {
                                                    dbRow = table.getRow(conn, currentXMLRow);
                                                }
                                                else {
                                                    dbRow = CFAHelper.getRow(conn, currentXMLRow, table);
                                                }
                                            }
                                            updateLOB(conn, xmlset, table, tableColumns[j].getName(), dbRow, currentXMLRow, mode, dsinfo.version, lobInfo);
                                            lobInfoUpdated=true;
                                            break;
                                        }
                                        //otherwise go to top of for loop and try next column
                                    }
                                }
                                if (!lobInfoUpdated) {
                                    if (logger.isDebugEnabled()) {
                                        logger.debug("Expected but did not find LOB column " + lobInfo.name + " in database table " + tableInfo.tableName + ". Cannot process LOB columns for record: "+dsinfo.recId);
                                    }
                                    MsgObject mo=SDaoMsg.getMsgObject("51",tableInfo.tableName, dsinfo.recId);
                                    throw CMSException.getOne(CMSErrorCode.INVALID_STATE,this,mo);
                                }
                                lobInfo = xmlset.parseLOB();
                            }
                            if (logger.isTraceEnabled()) {
                                logger.trace("Expected and found " + XTSTableRowLOBCounter + " LOB column(s) in " + LOBInfoOverParseCounter + " iteration(s)");
                            }
                            // LOB columns without data in the snapshot get their default
                            for (int j = 0; j < tableColumns.length; j++) {
                                // LOB columns that got no header in this row are reset through
                                // defaultColumn. Example: with LOB columns a and b and a row
                                // carrying only a, b gets its default.
                                if (tableColumns[j].isLOB()) {
                                    if (!DSTableRowLOBIndexes.contains(j)) {
                                        table.defaultColumn(conn,currentXMLRow,tableColumns[j].getName());
                                   }
                                }
                            }
                        } // end of "if NOT delete"
                        // else it's a delete so burn the lob data out of the stream
                        else {
                            while ((xmlset.parseLOB())!=null) {}
                            continue;
                        }
                    } // end of "if rowHasLOBs"
                } // end of "while parsing row data"
                tableInfo=xmlset.parseTable();
            } // end of "while parse tables"
		} finally {
            if (lobIn != null) lobIn.close();
		}
	}


    /* utility methods */

    /**
     * Run through the working table map and delete the rows
     * that are marked for deletion, honoring the constraint order
     */
    private void deleteRows(XMLConnection xsystem, XMLConnection xcontent, HashMap tableMap)
            throws SQLException, CMSException {

        // Deletes the rows planned with action 3, table by table in constraint-index order on a
        // sorted copy of mTables; tables with delete disabled or without a connection are skipped.
        ArrayList tables = (ArrayList) mTables.clone();
        Collections.sort(tables, XMLTable.CONSTRAINST_COMPARATOR);
        XMLTable table;
        PreparedStatement stmt;
        for (Object tableObj : tables) {
            table = (XMLTable) tableObj;
            if (!table.isDeleteEnabled()) {
                continue;
            }
            XMLConnection conn = (table.isExtTable()) ? xsystem : xcontent;
            if(conn == null)
            {
                continue;
            }
			stmt=null;

			try {

				// Extension tables use CFAHelper, which adds a second condition for the channel
				// file association and blob data tables.
				boolean notExtTable = (!table.isExtTable()) ? true : false;
				String deleteStatementSQL;
				if(notExtTable) {
					deleteStatementSQL = table.getDeleteRowStatement(conn);
				}
				else {
					deleteStatementSQL = CFAHelper.getDeleteRowStatement(conn, table);
				}

				// The statement is prepared even for a table with no planned deletes, and it is
				// closed in the finally block.
				stmt = conn.prepareStatement(deleteStatementSQL);
				TreeMap tableRows = (TreeMap) tableMap.get(table);
				for (Object aTableRows : tableRows.values()) {
					XMLRowValues.XMLRowValuesState state = (XMLRowValues.XMLRowValuesState) aTableRows;
					if (state.getAction() == 3) {
						if (notExtTable) {
							table.setDeleteRowParameters(stmt, state.getXmlRowValues());
						}
						else {
							CFAHelper.setDeleteRowParameters(stmt, state.getXmlRowValues(), table);
						}
                    	stmt.executeUpdate();
                    	// A row is marked processed only after its delete has executed.
                    	state.setProcessed(true);
            		}
            	}
			}
            finally {
                if(stmt != null) {
                    try {
                        stmt.close();
                    }
                    catch(SQLException ignore) { }
                }
                stmt = null;            
            }
        }
    }

  /**
   * Run through the working table map and insert or update the rows
   * that are marked for insert or update.
   */
    private void insertOrUpdateRows(XMLConnection xsystem, XMLConnection xcontent, ArrayList xmlOrderTableList, HashMap tableMap)
            throws CMSException, SQLException {

        // Writes planned inserts (action 1) and updates (action 2) in snapshot table order.
        // Unchanged and deleted rows are left alone, and tables without a connection are skipped.
        XMLTable table;
        XMLRowValues row;
        for (Object aXmlOrderTableList : xmlOrderTableList) {
            table = (XMLTable) aXmlOrderTableList;
            XMLConnection conn = (table.isExtTable()) ? xsystem : xcontent;
            if (conn == null) {
                continue;
            }

            TreeMap tableRows = (TreeMap) tableMap.get(table);
            for (Object aTableRows : tableRows.values()) {
                XMLRowValues.XMLRowValuesState state = (XMLRowValues.XMLRowValuesState) aTableRows;
                // Within a table, rows go in the TreeMap's key order.
                if (state.getAction() == 1) {
                    row = state.getXmlRowValues();
                    table.insertRow(conn, row);
                    state.setProcessed(true);
                } else if (state.getAction() == 2) {
                    row = state.getXmlRowValues();
                    table.updateRow(conn, row);
                    state.setProcessed(true);
                }
            }
        }
    }

    private void copyXMLRowsToWorkingMap(XMLResultSet xmlSet, XMLResultSet.TableInfo tableInfo,
                                         XMLTable table, int version, Map tableMap)
            throws CMSException, IOException {

        // Column objects follow the snapshot's own column order, so row value i belongs to column
        // i.
        String[] xmlColumnNames = tableInfo.columnName;
        int colLength = xmlColumnNames.length;

        List<XMLColumn> columnList = new ArrayList<XMLColumn>();
        for (String xmlColumnName : xmlColumnNames) {
            columnList.add(table.getColumn(xmlColumnName));
        }

        // If the vgnASMoMetaData rows in the snapshot have neither the publish nor the unpublish
        // date column, add both columns to the rowset with zero values.

        boolean foundMetaDataTable = table.getName().toLowerCase().equals("vgnasmometadata");
        String PUBLISH_DATE = "PUBLISHDATE";
        String UNPUBLISH_DATE = "UNPUBLISHDATE";
        boolean addedSchedPubColumns = false;

        // For vgnASMoMetaData, if the snapshot has neither PUBLISHDATE nor UNPUBLISHDATE in any
        // letter case, both columns are appended; having either one alone adds nothing.
        if (foundMetaDataTable) {
            boolean foundSchedPubCol = false;

            for (String xmlColumnName : xmlColumnNames) {
                if (xmlColumnName.toUpperCase().equals(PUBLISH_DATE)) { foundSchedPubCol = true; break; }
                if (xmlColumnName.toUpperCase().equals(UNPUBLISH_DATE)) { foundSchedPubCol = true; break; }
            }

            // Add the missing columns
            if (!foundSchedPubCol) {
                XMLColumn publishDateCol = table.getColumn(PUBLISH_DATE);
                XMLColumn unpublishDateCol = table.getColumn(UNPUBLISH_DATE);
                columnList.add(publishDateCol);
                columnList.add(unpublishDateCol);
                addedSchedPubColumns = true;
            }
        }

        XMLColumn[] xmlColumns = new XMLColumn[columnList.size()];
        columnList.toArray(xmlColumns);

        Object[] rowValues;
        while ((rowValues = xmlSet.parseRow(version)) != null) {

            // Example: a five-value row becomes seven values, the last two 0, lining up with the
            // two appended columns.
            if (addedSchedPubColumns) {
                // We have to expand rowValues to account for the added Scheduled Publishing columns
                Object[] tempValArray = new Object[rowValues.length+2];
                System.arraycopy(rowValues, 0, tempValArray, 0, rowValues.length);
                tempValArray[tempValArray.length-2] = 0;  // account for PUBLISH_DATE
                tempValArray[tempValArray.length-1] = 0;  // account for UNPUBLISH_DATE
                rowValues = tempValArray;
            }

            // LOB sections are skipped in this pass; updateLOBData reads them in the second pass.
            if(xmlSet.parseLOBs())
            {
                while(xmlSet.parseLOB() != null)
                {
                }
            }
            XMLRowValues row = new XMLRowValues(table.getFullName(), xmlColumns);
            for (int i = 0; i < rowValues.length; i++) {
                String colName = xmlColumns[i].getName();
                if (foundMetaDataTable && colName.toLowerCase().equals("status")) {
                    // vgnASMoMetaData rows are always stored as "approved"
                    row.setValue(colName, "approved");
                }
                else {
                    row.setValue(colName, rowValues[i]);
                }
                if (logger.isTraceEnabled()
                       && table.getName().equalsIgnoreCase("vgnaschannelfileassociation")) {
                    logger.trace(i + ")" + xmlColumns[i].getName() + "=" + rowValues[i]);
                }
            }

            // A row whose key is already present replaces the earlier one, so the last such row in
            // the file wins.
            addXMLRowState(tableMap, table, row);
        }
    }

    private void addXMLRowState(Map tableMap, XMLTable table, XMLRowValues row)
            throws CMSException
    {
        XMLRowValues.XMLRowValuesState state = new XMLRowValues.XMLRowValuesState(table, row);
        
        TreeMap tableRows = (TreeMap) tableMap.get(table);
        // Build up object array of all "column" fields to be used as the 'key'
        Object[] keyValue = buildXMLRowValuesKey(table, row);
        // The map is the table's TreeMap created in populateTableMap.
        tableRows.put(keyValue, state);
    }

    private Object[] buildXMLRowValuesKey(XMLTable table, XMLRowValues row)
                          throws CMSException
    {
        // Build up object array of all "column" fields to be used as the 'key'
        XMLColumn[] keyCols = null;

        // For the channel file association and blob data extension tables, CFAHelper supplies two
        // key columns; for any other table it returns null, and the table's primary key columns
        // are used.
        if (table.isExtTable()) {
          // e.g. vgnAsChannelFileAssociation
          keyCols = CFAHelper.getKeyColumns(table, row);
        }

        if (keyCols == null) {
           keyCols = table.getPrimaryKeyColumns();
        }

        Object[] keyValue = new Object[keyCols.length];
        for (int i = 0; i < keyCols.length; i++) {
            Object val=row.getValue(keyCols[i].getName());
            // Example: a database BigDecimal 42 becomes Integer 42 and so matches the file's 42.
            // intValue drops any fraction, so 4.7 becomes 4, and keeps only the low 32 bits of
            // values outside the int range.
            if (val instanceof BigDecimal) {
            // ensures that BigDecimal data type comparisons equate as equal for TreeMap function
              val=((BigDecimal) val).intValue();
            }
            keyValue[i]=val;
        }
        return keyValue;
    }

    private void buildUpdatePlan(XMLConnection conn, Object[] keys, ObjectId recId, XMLTable table,
            XMLPath path, TreeMap tableRows, DeployInfo deployInfo) throws CMSException, SQLException {

        PreparedStatement stmt = null;

        XMLRowValues.XMLRowValuesState xmlRowState;
        XMLRowValues dbRow;
        ResultSet rs = null;
        // Plans one table along one path by matching each database row with the file rows by key.
        // Unmatched database rows are marked for deletion, differing rows for update, and equal
        // rows as unchanged; file rows with no database match keep the action they were created
        // with.
        try {
            /* Check the relation to see if this is just a list of references */
            XMLRelation rel=path.getRelation();
            boolean isRefRelation=false;
            if (rel!=null&&rel.isReference()) {
                isRefRelation=true;
            }
            stmt = conn.prepareStatement(path.getQuery(conn));
            // Extension-table queries bind only the record id, at parameter 1; other queries bind
            // the primary record's keys at positions 1 to n in order.
            if (table.isExtTable()) {
                ServerObjectId.setParameter(stmt, 1, recId);
            }
            else {
                for (int i=0; i<keys.length; i++ ) {
                    stmt.setObject(i+1, keys[i]);
                }
            }
            rs = stmt.executeQuery();
            
            // for each row in database, make sure it exists in working map
            // compare values if it does.
            
            HashMap deleteMap=new HashMap();
            while (rs.next()) {
                dbRow = table.getRow(rs, conn);

                Object[] xmlRowsPK = buildXMLRowValuesKey(table, dbRow);
                xmlRowState=(XMLRowValues.XMLRowValuesState)tableRows.get(xmlRowsPK);
                // Delete states go into a separate map that is merged after the loop, so a later
                // database row with the same key still finds no file row instead of a delete
                // state.
                if ((xmlRowState == null) && !isRefRelation) {
                    // RowValue not in working map, need to be removed
                    XMLRowValues.XMLRowValuesState deleteState
                           = new XMLRowValues.XMLRowValuesState(table, dbRow, 3);
                    deleteMap.put(xmlRowsPK, deleteState);

                    // IF CFA..
                    if (table.getName().equalsIgnoreCase("vgnaschannelfileassociation")) {
                       // Removed channel associations are reported by their channelId.
                       deployInfo.channelAssocRemoved((String)dbRow.getValue("channelId"));
                    }
                    continue;
                }
                // reference relation rows missing from the snapshot are left as they are
                if (xmlRowState == null) {
                    continue;
                }

                // row exists, compare values
                if (!dbRow.equals(xmlRowState.getXmlRowValues())) {
                    // values different, need to do update
                    xmlRowState.setAction(2);
                    // The primary, vgnasmometadata and vgnasextobjattribs tables record their
                    // changed database row and file row in deployInfo.
                    if(table == mPrimary) {
                        deployInfo.setPrimaryTableName(table.getName());
                        deployInfo.setPrimaryDBRow(dbRow);
                        deployInfo.setPrimaryXMLRow(xmlRowState.getXmlRowValues());
                    }
                    else if (table.getName().equalsIgnoreCase("vgnasmometadata")) {
                        deployInfo.setMoMetaDbRow(dbRow);
                        deployInfo.setMoMetaXmlRow(xmlRowState.getXmlRowValues());
                    }
                    else if (table.getName().equalsIgnoreCase("vgnasextobjattribs")) {
                        deployInfo.setExtObjAttrsDbRow(dbRow);
                        deployInfo.setExtObjAttrsXmlRow(xmlRowState.getXmlRowValues());
                    }
                    // Channel Associations that differ are counted as unchanged
                    if (table.getName().equalsIgnoreCase("vgnaschannelfileassociation")) {
                       xmlRowState.setAction(0);
                    }
                }
                else {
                    xmlRowState.setAction(0);
                }
            }
            tableRows.putAll(deleteMap);

            // count added and unchanged channel associations
            if (table.getName().equalsIgnoreCase("vgnaschannelfileassociation")) {

               // Channel association counts run after the merge: action 1 counts as added and
               // action 0 as unchanged, each reported by channelId.
               for (Object aTableRows : tableRows.values()) {
                   xmlRowState = (XMLRowValues.XMLRowValuesState)aTableRows;
                   int action=xmlRowState.getAction();
                   if (action==1) {
                       deployInfo.channelAssocAdded((String)xmlRowState.getXmlRowValues().getValue("channelId"));
                   }
                   else if (action==0) {
                       deployInfo.channelAssocUnchanged((String)xmlRowState.getXmlRowValues()
                                                   .getValue("channelId"));
                   }
               }
            }
        }
        finally {
            if(rs != null) {
                try {
                    rs.close();
                }
                catch(SQLException ignore) {}
            }
            if(stmt != null) {
                try {
                    stmt.close();
                }
                catch(SQLException ignore) {}
            }
        }
    }

    /**
     * Special handling for the extension tables keyed by two columns: the channel file association
     * table by vcmObjectId and channelId, and the blob data table by extObjId and ordinal.
     * getDeleteRowStatement, setDeleteRowParameters, getRow and updateBlobColumn fall back to
     * XMLTable for other tables.
     */
    static class CFAHelper {

        static final String CHANNEL_FILE_ASSOC_TABLE = "vgnaschannelfileassociation";
        static final String MOMETADATA_TABLE = "vgnasmometadata";
        static final String BLOBDATA_TABLE = "vgnasblobdata";
        static final String EXTOBJATTRS_TABLE = "vgnasextobjattribs";
        static final String VCMID_COL = "vcmObjectId";
        static final String CHANNELID_COL = "channelId";
        static final String EXTOBJID_COL = "extObjId";
        static final String ORDINAL_COL = "ordinal";
        static final String ID_COL = "id";
        static final String BLOB_DATA_COL = "blobData";
        /**
         * Cached query shared by all callers; see buildCFANonOrphanQuery.
         */
        private static StringBuffer nonOrphanQuery = null;

        /**
         * Appends one extra equality condition to the table's own delete statement; a national
         * column gets the connection's national marker instead of a plain ?.
         */
        static String getDeleteRowStatement(XMLConnection conn, XMLTable table) {
           StringBuilder sqlBuffer = new StringBuilder(128);
           sqlBuffer.append(table.getDeleteRowStatement(conn));

           if (table.getName().equalsIgnoreCase(CFAHelper.CHANNEL_FILE_ASSOC_TABLE)) {
              XMLColumn col = table.findColumn(CFAHelper.CHANNELID_COL);
              sqlBuffer.append(" and ").append(col.getNameSQL()).append(" = ");
              sqlBuffer.append((col.isNational())?conn.getNationalMarker():"?");
           }
           else if (table.getName().equalsIgnoreCase(CFAHelper.BLOBDATA_TABLE)) {
              XMLColumn col = table.findColumn(CFAHelper.ORDINAL_COL);
              sqlBuffer.append(" and ").append(col.getNameSQL()).append(" = ");
              sqlBuffer.append((col.isNational())?conn.getNationalMarker():"?");
           }
           return sqlBuffer.toString();
        }

        /**
         * The extra value is bound at parameter 2, which lines up with getDeleteRowStatement only
         * when the table's own delete statement has exactly one parameter.
         */
        static void setDeleteRowParameters(PreparedStatement stmt, XMLRowValues row, XMLTable table)
                                         throws CMSException, SQLException {
            table.setDeleteRowParameters(stmt, row);
            if (table.getName().equalsIgnoreCase(CFAHelper.CHANNEL_FILE_ASSOC_TABLE)) {
               XMLColumn col = table.getColumn(CFAHelper.CHANNELID_COL);
               stmt.setObject(2,row.getValue(col.getName()));
            }
            else if (table.getName().equalsIgnoreCase(CFAHelper.BLOBDATA_TABLE)) {
               XMLColumn col = table.getColumn(CFAHelper.ORDINAL_COL);
               stmt.setObject(2,row.getValue(col.getName()));
            }
        }

        /**
         * For the two special tables it selects by the two key columns taken from row; other
         * tables go to XMLTable.getRow. It returns null when no row matches, and otherwise only
         * the first row.
         */
        static XMLRowValues getRow(XMLConnection conn, XMLRowValues row, XMLTable table)
                                 throws CMSException, SQLException {
            if (!table.getName().equalsIgnoreCase(CFAHelper.CHANNEL_FILE_ASSOC_TABLE)
               && !table.getName().equalsIgnoreCase(CFAHelper.BLOBDATA_TABLE)) {
               return table.getRow(conn, row);
            }
            

     		PreparedStatement stmt=null;
    		ResultSet rs=null;
			try {
			    StringBuilder sqlBuffer = new StringBuilder(512);
	  		    XMLColumn keyCol1 = null;
	  		    XMLColumn keyCol2 = null;
                              
			    // The channel association select lists id, vcmObjectId and channelId; the blob
			    // data select lists id, extObjId, ordinal and blobData.
			    if (table.getName().equalsIgnoreCase(CFAHelper.CHANNEL_FILE_ASSOC_TABLE)) {
	   		        keyCol1 = table.getColumn(CFAHelper.VCMID_COL);
			        keyCol2 = table.getColumn(CFAHelper.CHANNELID_COL);
			        XMLColumn col1 = table.getColumn(CFAHelper.ID_COL);
			        sqlBuffer.append("select ");
			        sqlBuffer.append(col1.getNameSQL()).append(",");
			        sqlBuffer.append(keyCol1.getNameSQL()).append(",");
			        sqlBuffer.append(keyCol2.getNameSQL());
			    }
			    else if (table.getName().equalsIgnoreCase(CFAHelper.BLOBDATA_TABLE)) {
			        keyCol1 = table.getColumn(CFAHelper.EXTOBJID_COL);
			        keyCol2 = table.getColumn(CFAHelper.ORDINAL_COL);
			        XMLColumn col1 = table.getColumn(CFAHelper.ID_COL);
			        XMLColumn col2 = table.getColumn(CFAHelper.BLOB_DATA_COL);
			        sqlBuffer.append("select ");
			        sqlBuffer.append(col1.getNameSQL()).append(",");
			        sqlBuffer.append(keyCol1.getNameSQL()).append(",");
			        sqlBuffer.append(keyCol2.getNameSQL()).append(",");
			        sqlBuffer.append(col2.getNameSQL());
			    }
	        
                 
			    sqlBuffer.append(" from ").append(table.getFullNameSQL()).append(" where ");
			    sqlBuffer.append(keyCol1.getNameSQL()).append(" = ");
			    sqlBuffer.append((keyCol1.isNational())?conn.getNationalMarker():"?");
			    sqlBuffer.append(" and ");
			    sqlBuffer.append(keyCol2.getNameSQL()).append(" = ");
			    sqlBuffer.append((keyCol2.isNational())?conn.getNationalMarker():"?");

		        stmt=conn.prepareStatement(sqlBuffer.toString());            
                // Values are bound in the same order as the two conditions of the where clause.
                Object o = row.getValue(keyCol1.getName());
                stmt.setObject(1, o);
            	o = row.getValue(keyCol2.getName());
                stmt.setObject(2, o);
	            rs=stmt.executeQuery();
 	            if (!rs.next()) {
	                return null;
	            }            

	            XMLRowValues result=table.getRow(rs,conn);
                return result;
			}
       		finally {
            	if(rs != null) {
                	try {
	                    rs.close();
	                }
	                catch(SQLException ignore) { }
	            }
			    if(stmt != null) {
        	        try {
            	        stmt.close();
	                }
    	            catch(SQLException ignore) { }
        	    }
			}
        }

        /**
         * Only the blob data table gets the custom where clause on extObjId and ordinal; every
         * other table, the channel association table included, uses XMLTable.updateBlobColumn.
         */
        static void updateBlobColumn(XMLConnection conn, XMLRowValues row, XMLTable table, String column,
                                            InputStream in, int length)
        throws CMSException, SQLException, IOException {
            if (!table.getName().equalsIgnoreCase(CFAHelper.BLOBDATA_TABLE)) {
               table.updateBlobColumn(conn,row, column, in, length);
               return;
            }   

            XMLColumn col = table.getColumn(column);
            XMLColumn keyCol1 = table.getColumn(CFAHelper.EXTOBJID_COL);
            XMLColumn keyCol2 = table.getColumn(CFAHelper.ORDINAL_COL);

            StringBuilder sqlBuffer = new StringBuilder(128);
            sqlBuffer.append("where ");
            sqlBuffer.append(keyCol1.getNameSQL()).append(" = ");
            sqlBuffer.append((keyCol1.isNational())?conn.getNationalMarker():"?");
            sqlBuffer.append(" and ");
            sqlBuffer.append(keyCol2.getNameSQL()).append(" = ");
            sqlBuffer.append((keyCol2.isNational())?conn.getNationalMarker():"?");
            Object[] param = new Object[2];
            Object o1 = row.getValue(keyCol1.getName());
            param[0]=o1;
            Object o2 = row.getValue(keyCol2.getName());
            param[1]=o2;

            // conn is passed both as receiver and as first argument, together with the where
            // clause and its two values in condition order.
            conn.updateBlobColumn(conn, table.getFullNameSQL(), col.getNameSQL(),
                                  sqlBuffer.toString(), param, in, length);

        }

        /**
         * Builds, once, the query selecting the channel file associations of a channel.
         *
         * @param table   the channel file association table
         * @param conn    valid server conn
         * @return the cached query
         * @throws CMSException
         */
        static StringBuffer buildCFANonOrphanQuery(XMLTable table, XMLConnection conn) throws CMSException {
           // Built on the first call and returned unchanged afterwards, whatever table or
           // connection later calls pass; all callers share this one buffer.
           if (nonOrphanQuery != null) return nonOrphanQuery;
           StringBuffer sql = new StringBuffer(512);
           XMLColumn idCol = table.getColumn(CFAHelper.ID_COL);
           XMLColumn channelIdCol = table.getColumn(CFAHelper.CHANNELID_COL);
           XMLColumn vcmObjectIdCol = table.getColumn(CFAHelper.VCMID_COL);
           sql.append("select ").append(table.getNameSQL()).append(".").append(idCol.getNameSQL()).append(",");
           sql.append(table.getNameSQL()).append(".").append(channelIdCol.getNameSQL()).append(",");
           sql.append(table.getNameSQL()).append(".").append(vcmObjectIdCol.getNameSQL());
           sql.append(" from ").append(table.getNameSQL()).append(" where ");
           sql.append(table.getNameSQL()).append(".").append(channelIdCol.getNameSQL()).append(" = ");
           sql.append((channelIdCol.isNational()) ? conn.getNationalMarker() : "?");

           nonOrphanQuery = sql;
           return nonOrphanQuery;
        }

        /**
         * Returns null for any table other than the two special ones, which buildXMLRowValuesKey
         * takes as the cue to use the primary keys.
         */
        static XMLColumn[] getKeyColumns(XMLTable table, XMLRowValues row) throws CMSException {
           XMLColumn[] keyCols=null;
           if (table.getName().equalsIgnoreCase(CHANNEL_FILE_ASSOC_TABLE)) {
              keyCols = new XMLColumn[2];
              keyCols[0] = table.getColumn(VCMID_COL);
              keyCols[1] = table.getColumn(CHANNELID_COL);
           }
           else if (table.getName().equalsIgnoreCase(BLOBDATA_TABLE)) {
              keyCols = new XMLColumn[2];
              keyCols[0] = table.getColumn(EXTOBJID_COL);
              keyCols[1] = table.getColumn(ORDINAL_COL);
           }
           return keyCols;
        }

    }
}
