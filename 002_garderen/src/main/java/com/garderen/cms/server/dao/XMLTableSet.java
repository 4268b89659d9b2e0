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
import com.garderen.cms.client.common.XMLRowValues.XMLRowValuesState;
import com.garderen.cms.server.dao.XMLResultSet.DataSetInfo;
import com.garderen.cms.server.dao.XMLResultSet.LOBInfo;
import com.garderen.cms.server.dao.XMLResultSet.TableInfo;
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
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XMLTableSet
   implements Serializable
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(com.garderen.cms.server.dao.XMLTableSet.class);

    private static final Object validateLock = new Object();
    // list of XMLTables added to record source
    private ArrayList           mTables            = new ArrayList();
    // map of XMLTables, also includes XMLAliases
    private HashMap             mTableMap          = new HashMap();
    // list of XMLRelations between XMLTables
    private ArrayList           mRelations         = new ArrayList();
    // primary XMLTable, must be in map
    private XMLTable            mPrimary;
    // list of XMLPathSet, one for each start table
    private ArrayList           mPathSetList;
    // associated record source object id
    private ObjectId            mRecordSourceId;
    // source XML document describing record source
    private String              mSchema;

    /**
     * Serialized instances stay readable only while this value is unchanged.
     */
    static final long           serialVersionUID   = 7059576356406016179L;

    /**
     * Static and shared by all instances. Each constructor re-adds the same pair, which leaves the
     * table unchanged.
     */
    static Hashtable            mTableNameMapping  = new Hashtable();

    private static DocumentBuilderFactory docFactory = null;

    static
    {
        docFactory = DocumentBuilderFactory.newInstance();
        docFactory.setNamespaceAware(true);
        docFactory.setValidating(true);
        try 
        {
            // JAXP throws IllegalArgumentException for an attribute the parser does not know.
            // Catching it lets such parsers still build documents with the other validation
            // settings.
            docFactory.setAttribute(
                "http://apache.org/xml/features/validation/schema",
                Boolean.TRUE);
        }
        catch (Throwable t)
        {
            // ignored if the parser does not support schema validation
        }
    }


    public XMLTableSet(ObjectId rsId, String schema)
    {
       // Lets a table registered under the first name also be found under the second, as done in
       // addTable.
       mTableNameMapping.put("vgnAsChannelFileAssociation",
                             "vgnAsChannelContentAssociation");
       mRecordSourceId = rsId;
       mSchema = schema;
    }

/**
 * Returns the live list; changes made by callers affect this set.
 */
public ArrayList getMTables ()
{
	return mTables;
}

public ArrayList getMRelations ()
{
	return mRelations;
}

public ArrayList getMPathSetList (){
	return mPathSetList;

}


public HashMap getMTableMap(){
	return mTableMap;

}


   /**
    * Validate and build the record source from the XML descriptor, as well as
    * appropriate children.
    */
    public void validate (Connection content, Connection system, String rsName)
       throws CMSException, SQLException
    {
       XMLConnection xcontent = XMLConnection.getInstance(content);
       XMLConnection xsystem = XMLConnection.getInstance(system);

       Document doc = null;

       // Parsing is serialised across all instances through the static lock.
       synchronized (validateLock)
       {
           doc = parse();
       }

       // Order matters: build fills mTables, mRelations and mPrimary. generatePathSets needs all
       // three, and the debug loop needs mPathSetList.
       build(xcontent, xsystem, doc, rsName);
       generatePathSets();
       if (logger.isDebugEnabled())
       {
           int icount = mPathSetList.size();
           for (int ix = 0; ix < icount; ix++)
           {
               XMLPathSet pathSet = (XMLPathSet)mPathSetList.get(ix);
               logger.debug("pathSet[" + ix + "]: ");
               pathSet.logDebug(logger);
           }
       }
       // Constraint indexes are assigned after build. XMLTable.CONSTRAINST_COMPARATOR then relies
       // on them when deleteRows and deleteConstrainedData order their deletes.
       setConstraintOrder();
    }

    /**
     * Static and synchronized, so only one builder is created from the shared factory at a time.
     */
    private static synchronized DocumentBuilder getDocumentBuilder()
        throws Exception
    {
        return docFactory.newDocumentBuilder();
    }

    private Document parse()
        throws CMSException
    {
        try
        {
            DocumentBuilder parser = getDocumentBuilder();
            if (logger.isDebugEnabled())
            {
                logger.debug("Parsing using: " + parser.getClass().getName());
            }
            
            // treat warnings and errors as fatal
            parser.setErrorHandler(new ErrorHandler()
            {
                public void warning(SAXParseException ex) throws SAXException
                {
                    throw ex;
                }

                public void error(SAXParseException ex) throws SAXException
                {
                    throw ex;
                }
                
                public void fatalError(SAXParseException ex) throws SAXException
                {
                    throw ex;                    
                }
            });
            
            VgnEntityResolver.setSchemaResolver(parser, XMLTableSet.class, "recordSource.xsd");
            return parser.parse(new InputSource(new StringReader(mSchema)));
        }
        catch (SAXParseException ex)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("schema = >" + mSchema + "<");
            }
            // Only parse errors carry a position; any other failure, such as builder setup, falls
            // to the generic message below.
            MsgObject mo = SDaoMsg.getMsgObject("9",
                        new Integer(ex.getLineNumber()),
                        new Integer(ex.getColumnNumber()));
            throw CMSException.getOne(this, mo, ex);
        }
        catch (Exception ex)
        {
            if (logger.isDebugEnabled())
            {
                logger.debug("schema = >" + mSchema + "<");
            }
            MsgObject mo = SDaoMsg.getMsgObject("11");
            throw CMSException.getOne(this, mo, ex);
        }
    }

    private void build(XMLConnection content, XMLConnection system,
                       Document doc, String rsName)
        throws CMSException, SQLException
    {
        Element rsElem = doc.getDocumentElement();

        // A descriptor without a name attribute, or with an empty one, accepts any rsName.
        if (rsName != null)
        {
            String name = rsElem.getAttribute("name");
            if (name != null && name.length() > 0 && !name.equals(rsName))
            {
                MsgObject mo = SDaoMsg.getMsgObject("34", rsName, name);
                throw CMSException.getOne(
                   CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
        }


        boolean defaultDelete = false;
        int count;
        NodeList primaryTables =
            rsElem.getElementsByTagName("primaryTable");
        // The primary table's delete attribute becomes the default for every extension and
        // ordinary table that lacks its own.
        defaultDelete = buildTable(
            content, (Element)primaryTables.item(0), true, defaultDelete);

        NodeList extTables =
            rsElem.getElementsByTagName("extTable");
        count = extTables.getLength();
        for (int i=0; i<count; i++)
        {
            // Extension tables are built even without a content connection.
            buildExtTable(system, (Element)extTables.item(i), defaultDelete);
        }
        // Without a content connection, no ordinary tables, aliases or relations exist and
        // mPrimary stays null. Path sets are then built from extension tables only.
        if(content != null){
	        NodeList tables =
	            rsElem.getElementsByTagName("table");
	        count = tables.getLength();

	        for (int i=0; i<count; i++)
	        {
	           buildTable(content, (Element)tables.item(i), false, defaultDelete);
	        }

	        NodeList aliases =
	            rsElem.getElementsByTagName("alias");
	        count = aliases.getLength();

	        for (int i=0; i<count; i++)
	        {
	           // Aliases must come after tables, since each alias looks up its base table by name.
	           buildAlias((Element)aliases.item(i));
	        }

	        count = tables.getLength();

	        for (int i=0; i<count; i++)
	        {
	           // Relations come last, so both ends of every relation can be found among tables and
	           // aliases.
	           buildRelations((Element)tables.item(i));
	        }

	        count = aliases.getLength();


	        for (int i=0; i<count; i++)
	        {
	           buildRelations((Element)aliases.item(i));
	        }
        }
    }

    private void setConstraintOrder()
        throws CMSException
    {
        int tableCount = mTables.size();
        // Each arc runs from a table to a table its foreign keys reference. Names not in the set
        // are ignored.
        DirGraph graph = new DirGraph();
        for (int ii = 0; ii<tableCount; ii++)
        {
            XMLTable end = (XMLTable)mTables.get(ii);
            graph.addNode(end);
        }
        for (int ii = 0; ii<tableCount; ii++)
        {
            XMLTable end = (XMLTable)mTables.get(ii);
            String tables[] = end.getForeignKeyTables();
            for (int jj=0; jj<tables.length; jj++)
            {
                XMLTable t = (XMLTable)mTableMap.get(tables[jj]);
                if (t != null)
                {
                    graph.addArc(end, t);
                }
            }
        }
        try
        {
            graph.verifyStructure(mTables);
            Object xx[] = graph.sort();
            for (int ii=0; ii<xx.length; ii++)
            {
                XMLTable t = (XMLTable)xx[ii];
                if (logger.isDebugEnabled())
                {
                    logger.debug("setConstraintOrder() sorted["+ii+"] = "+
                        t.getName());
                }
                t.setConstraintIndex(ii);
            }
        } catch (Exception e){
            throw CMSException.getOne(this, e);
        }
    }

    private boolean buildTable (
        XMLConnection conn, Element docTable, boolean primary, boolean defaultDelete)
         throws CMSException, SQLException{
        String name = docTable.getAttribute("name");
        // An explicit delete attribute overrides the inherited default for this table. For the
        // primary table, it also becomes the value returned to the caller.
        if (docTable.hasAttribute("delete"))
        {
            defaultDelete = Boolean.valueOf(docTable.getAttribute("delete")).booleanValue();
        }

        // With no connection, the table is not registered, but the delete default is still passed
        // on.
        if(conn == null){
        	return defaultDelete;
        }

        XMLTable xmlTable = addTable(conn, name, false);

        // if primary, make primary and build constraint
        if (primary)
        {
           // Must follow addTable, because setPrimary finds the table by the name just registered.
           setPrimary(name);
        }

        xmlTable.setDeleteEnabled(defaultDelete);

       /* get primary keys of table */

        NodeList keys = docTable.getElementsByTagName("key");


        ArrayList keyList = new ArrayList();

        for (int j=0; j<keys.getLength(); j++)
        {
            Element key = (Element)keys.item(j);
            // getElementsByTagName returns all descendants. Only direct child keys belong to the
            // table, so keys nested inside relations are excluded.
            if (key.getParentNode() == docTable)
            {
                keyList.add(key.getAttribute("name"));
            }
        }
        String[] keyNames;
        keyNames = (String[])(String[])keyList.toArray(new String[keyList.size()]);
        xmlTable.setPrimaryKeys(keyNames);

        // get references for column

        if (primary)
        {
            buildReferences(docTable, xmlTable);
        }
        return defaultDelete;

    }

   /**
    * Build extension table.
    *
    * @param conn connection to the system database
    * @param docTable table descriptor
    * @param deleteDefault default value of delete, if not set by tag
    */

    private void buildExtTable (
        XMLConnection conn, Element docTable, boolean deleteDefault)
         throws CMSException, SQLException
    {
        String name = docTable.getAttribute("name");
        XMLExtTable xmlTable = (XMLExtTable)addTable(conn, name, true);
        xmlTable.setGuidKeyName(docTable.getAttribute("guidKey"));
        if (docTable.hasAttribute("delete"))
        {
            deleteDefault = Boolean.valueOf(docTable.getAttribute("delete")).
                booleanValue();
        }
        xmlTable.setDeleteEnabled(deleteDefault);
        buildReferences(docTable, xmlTable);
        return;
    }


    /**
    * Build references for a table.
    *
    * @param docTable table descriptor
    * @param xmlTable object to receive references
    */

    private void buildReferences (
        Element docTable, XMLTable xmlTable)
    {
        NodeList refs = docTable.getElementsByTagName("reference");
        int count;
        count = refs.getLength();

       /* build reference list */

        for (int j=0; j<count; j++)
        {
           Element ref = (Element)refs.item(j);
           // Only references directly under the table are kept; those nested in relations are
           // added to the relation instead.
           if (ref.getParentNode() == docTable)
           {
               xmlTable.addReference(ref);
           }
        }
        return;
    }


   /**
    * Add an alias to the set.
    *
    * @param docAlias alias descriptor
    */

    private void buildAlias (Element docAlias)
    {
        String tableName = docAlias.getAttribute("table");
        XMLTable table = findTable(tableName);
        String aliasName = docAlias.getAttribute("name");

        XMLAlias xmlAlias = new XMLAlias(aliasName, table);
        mTables.add(xmlAlias);
        mTableMap.put(aliasName, xmlAlias);
        String fullName = xmlAlias.getFullName();
        if (!fullName.equals(aliasName))
        {
            mTableMap.put(fullName, xmlAlias);
        }

    }

   /**
    * Add relations to the set.
    *
    * @param docTable table/alias descriptor
    */

    private void buildRelations (Element docTable)
        throws CMSException
    {
        String name = docTable.getAttribute("name");
        XMLTable xmlTable = findTable(name);

        NodeList rels = docTable.getElementsByTagName("relation");
        buildRelations(xmlTable, rels, false);
        // Tag names match exactly, so "relation" does not also return refRelation elements.
        rels = docTable.getElementsByTagName("refRelation");
        buildRelations(xmlTable, rels, true);
    }

   /**
    * Process relation descriptors for a pair of tables, adding them to the table set.
    *
    * @param rightTable the rightTable (base table)
    * @param rels nodeList of relations from rightTable to leftTables
    */

    private void buildRelations(
        XMLTable rightTable, NodeList rels, boolean isReference)
        throws CMSException
    {
        int relCount;
        int keyCount;
        int refCount;
        relCount = rels.getLength();
       /* process all relations */
        for (int i=0; i<relCount; i++)
        {
            Element rel = (Element)rels.item(i);
            String left = rel.getAttribute("left");
            XMLTable leftTable = findTable(left);
            // A relation must join two different tables.
            if (leftTable == rightTable)
            {
                MsgObject mo = SDaoMsg.getMsgObject("33");
                throw CMSException.getOne(
                   CMSErrorCode.INVALID_PARAMETER, this, mo);
            }

           /* process all relation columns */
            NodeList keys = rel.getElementsByTagName("key");
            ArrayList leftKeyList = new ArrayList();
            ArrayList rightKeyList = new ArrayList();
            keyCount = keys.getLength();


            for (int j=0; j<keyCount; j++)
            {
                 Element key = (Element)keys.item(j);
                 if (key.getParentNode() == rel)
                 {
                     String rleft = key.getAttribute("left");
                     String rright = key.getAttribute("right");
                     if (logger.isDebugEnabled())
                     {
                         logger.debug("left = >"+rleft+"<");
                         logger.debug("right = >"+rright+"<");
                     }
                     // DOM getAttribute returns an empty string for a missing attribute, so an
                     // absent left or right key is rejected here as well.
                     if (rleft.length() == 0 ||
                         rright.length() == 0)
                     {
                         MsgObject mo = SDaoMsg.getMsgObject("40");
                         throw CMSException.getOne(
                            CMSErrorCode.INVALID_PARAMETER, this, mo);
                     }

                     leftKeyList.add(rleft);
                     rightKeyList.add(rright);
                 }
             }
            String[] leftKeyNames;
            leftKeyNames = (String[])(String[])leftKeyList.toArray(
                new String[leftKeyList.size()]);
            String[] rightKeyNames;
            rightKeyNames = (String[])(String[])rightKeyList.toArray(
                new String[rightKeyList.size()]);
            XMLRelation relation = new XMLRelation(
                leftTable, leftKeyNames,
                rightTable, rightKeyNames,
                isReference);


             /* process all references for relation */
             NodeList refs = rel.getElementsByTagName("reference");
             refCount = refs.getLength();
             for (int j=0; j<refCount; j++)
             {
                 Element ref = (Element)refs.item(j);
                 relation.addReference(ref);
             }
             mRelations.add(relation);
        }

        return;
     }

    private XMLTable addTable(XMLConnection conn, String name, boolean extension)
        throws SQLException, CMSException
    {
       XMLTable table = null;

       if (extension)
       {
           table = new XMLExtTable(name);
       }
       else
       {
           table = new XMLTable(name);
       }
       // The table is validated against the database before it is registered anywhere.
       table.validate(conn);
       mTables.add(table);
       mTableMap.put(name, table);
       String fullName = table.getFullName();
       // Tables are found both by their plain name and by their full name, when the two differ.
       if (!fullName.equals(name))
       {
           mTableMap.put(fullName, table);
       }
       // For a mapped name, the table is also registered under the substituted name. For example,
       // "owner.vgnAsChannelFileAssociation" would also be found as
       // "owner.vgnAsChannelContentAssociation".
       if (mTableNameMapping.containsKey(name))
       {
           String before = name;
           String after = (String)mTableNameMapping.get(name);
           // substitute table name in map for lower case
           String subst = substitute(name, before, after);
           if (subst != null)
           {
               mTableMap.put(subst, table);
           }
           //  substitute for full name as well
           subst = substitute(fullName, before, after);
           if (subst != null)
           {
               mTableMap.put(subst, table);
           }
       }
       return table;
    }


   /**
    * Substitute table names
    *
    * @param input name of thing to substitute into
    * @param before original string
    * @param after string to substitute for before string
    * @return copy of input string, with before substituted for after
    */

    protected String substitute(String input, String before, String after)
    {
        String result = null;
        // Matches the suffix as given or fully upper-cased; any other mixing of case returns null.
        // The text from the first occurrence of before to the end is replaced by after.
        if (input.endsWith(before))
        {
            result = new String(input);
            int index = result.indexOf(before);
            if (index != -1)
            {
                StringBuffer buffer = new StringBuffer(result.length());
                buffer.append(result.substring(0, index));
                buffer.append(after);
                result = buffer.toString();
            }
        }
        // When this branch matches, its result replaces the one computed above.
        if (input.endsWith(before.toUpperCase()))
        {
            result = new String(input);
            int index = result.indexOf(before.toUpperCase());
            if (index != -1)
            {
                StringBuffer buffer = new StringBuffer(result.length());
                buffer.append(result.substring(0, index));
                buffer.append(after.toUpperCase());
                result = buffer.toString();
            }
        }
        return result;
    }

   /**
    * Find the xmlTable object in the set.
    *
    * @param name name of table to find
    * @return XMLTable object for name or null
    */

    private XMLTable findTable(String name)
    {

        return (XMLTable)mTableMap.get(name);

    }

   /**
    * Companion function to {@link #findTable}.
    *
    * @param name name of the table
    * @return the XMLTable object found, or null
    */

    private XMLTable getTable(String name)
    {
        XMLTable result = findTable(name);
        return result;

    }

    private void setPrimary(String name)
        throws CMSException
    {
        mPrimary = (XMLTable)getTable(name);
        if (mPrimary == null)
        {
            MsgObject mo = SDaoMsg.getMsgObject("4", name);
            throw CMSException.getOne(
                CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
    }

    public XMLTable getPrimaryTable()
    {
        return mPrimary;
    }

   /**
    *  Perform validation of the table set.
    */

    private void generatePathSets()
       throws CMSException
    {
        // verify that the database structure matches the structure
        // defined by the record source
        DirGraph graph = new DirGraph();

        // build graph of tables and relationships
        for (int i=0; i<mTables.size(); i++)
        {
            XMLTable table = (XMLTable)mTables.get(i);
            graph.addNode(table);
        }

        // add relations to the graph
        for (int i=0; i<mRelations.size(); i++)
        {
           XMLRelation rel = (XMLRelation)mRelations.get(i);
           graph.addArc(rel.getLeftTable(), rel.getRightTable(), rel);
        }

        //
        // make sure that paths from each start table don't form
        // loops. The start table is the root of the graph for
        // retrieving cascaded tables for a record instance.
        // each start table will build its own graph.

        // in addition, append extension tables to list of
        // paths to process.

        ArrayList startList = new ArrayList();

        // first start table

        if (mPrimary != null)
        {
            startList.add(mPrimary);
        }

        // append all extension tables to start list

        for (int i=0; i<mTables.size(); i++)
        {
            XMLTable table = (XMLTable)mTables.get(i);
            if (table.isExtTable())
            {
                startList.add(table);
            }
        }

        try
        {
             // Failure here means the record source's relations do not form a valid structure from
             // the start tables.
             graph.verifyStructure(startList);
        }
        catch (Exception ex)
        {
           MsgObject mo = SDaoMsg.getMsgObject("1");
           throw CMSException.getOne(this, mo, ex);
        }

       /*
        * Loop through start tables, creating graph branches for each.
        * Each separate start table corresponds to a separate graph branch
        * but each connection defines only a single path.
        */

        mPathSetList = new ArrayList();
        for (int i=0; i<startList.size(); i++)
        {
            XMLTable startTable = (XMLTable)mTables.get(i);
            XMLPathSet pathSet = new XMLPathSet(startTable, mTables, graph);
            mPathSetList.add(pathSet);
        }

        return;
    }

   /**
    * Verify the primary key for the record source.
    * 
    * @param conn descriptor for a connection to the database
    * @param keys primary key to be validated
    */
    
    public void validateKeys(Connection conn, Object[] keys)
       throws CMSException, SQLException, IOException
    {
        XMLConnection xconn = XMLConnection.getInstance(conn);
        // Requires a primary table, which exists only if validate ran with a content connection.
        mPrimary.validateKeys(xconn, keys);
    }

    
   /**
    * Get the entire set of record data 
    * 
    * @param content descriptor for a connection to the content database
    * @param system descriptor for a connection to the system database
    * @param out writer for output
    * @param keys primary key of the record
    * @param recId record guid for the record
    */
     
    public void getData(
       Connection content, Connection system, Writer out,
       Object[] keys, ObjectId recId)
       throws CMSException, SQLException, IOException
    {
       getData(content, system, out, keys, recId, null);
    }
    
    public void getData(
       Connection content, Connection system, Writer out,
       Object[] keys, ObjectId recId, XMLRowSet xmlRowSet)
       throws CMSException, SQLException, IOException
    {
        XMLConnection xcontent = XMLConnection.getInstance(content);
        XMLConnection xsystem = XMLConnection.getInstance(system);

        int pathSetCount = mPathSetList.size();

        // if multiple pathsets, need to find record guid
        
        if (pathSetCount > 1 && recId == null)
        {
            recId = RecordKeyMapDao.findRecordByKeys(xcontent, mRecordSourceId, keys);
        }

        out.write("<root" + (recId == null ? "" : " guid='" + recId.toString() + "'") + " version='1' >\n");

       /*
        * For each pathset, iterate the list of tables.  Paths are sorted into a list
        * which provides a consistent logical traversal path for the XML data set.
        */

        for (int ix = 0; ix < pathSetCount; ix++)
        {
            XMLPathSet pathSet = (XMLPathSet)mPathSetList.get(ix);
            // Sorting a clone leaves the path set's own list in its original order.
            ArrayList pathList = (ArrayList)pathSet.getAccessPathList().clone();
            Collections.sort(pathList, XMLPath.CONSTRAINT_COMPARATOR);
            int pathCount = pathList.size();
            for (int jx = 0; jx < pathCount; jx++)
            {
                XMLPath path = (XMLPath)pathList.get(jx);

                if ((path.getEndTable().getName().equalsIgnoreCase("vgnaschannelfileassociation"))&
            		          !path.getEndTable().isExtTable()){
                	logger.debug("Ignoring obsolete Channel CFAs for getData");
                	continue;
                }

                XMLRelation rel = path.getRelation();

                //ignore reference relations at this point

                if (rel != null && rel.isReference()) continue;

                out.write("\t<table name='");
                out.write(path.getEndTable().getFullExportName());
                out.write("' start='" + pathSet.getStartTable().getExportName() + 
                		  "' path='"+path.getName()+
                		  "'>\n");

                XMLConnection conn = path.getEndTable().isExtTable()?xsystem:xcontent;
                XMLPathName xmlPathName = path.getXMLPathName();
                
                if (logger.isDebugEnabled())
                {
                    logger.debug("path["+jx+"]="+xmlPathName);    
                }
                
                ArrayList rowsList = null;

                // Rows supplied by xmlRowSet take precedence; a null result falls back to querying
                // the database.
                if (xmlRowSet != null)
                {
					//the method getRows() needs to return ArrayList of selected or empty elements.
					//in any of the cases, selected is a subset of the all elements already sorted.
                    rowsList = xmlRowSet.getRows(xmlPathName);    
                }
                
                if (rowsList != null)
                {
                    // use application-supplied xmlRowSet to get data                                        
                    path.getData(out, rowsList);
                }
                else
                {
                    // fall back to dynamic traversal of target tables
                    path.getData(conn, out, keys, recId);

                }
                out.write("\t</table>\n");
            }
            pathList.clear();
        }
        out.write("</root>");
        return;

    }

   /**
    * Perform update of all source records.
    *
    * @param content connection to the content database
    * @param system connection to the system database
    * @param sourceFile file for source records
    */

    public DeployInfo updateData(
        Connection content, Connection system, String sourceFile)
       throws CMSException, SQLException, IOException
    {
    	DeployInfo result = null;

        // description of each table and its associated rows
        HashMap tableMap = new HashMap(mTables.size());
        
        // tables in the order they appear in the snapshot
        ArrayList xmlOrderTableList = new ArrayList(mTables.size());
        
        XMLConnection xcontent = XMLConnection.getInstance(content);
        XMLConnection xsystem = XMLConnection.getInstance(system);

        if (logger.isDebugEnabled())
            logger.debug(
                "Open snapshot file for processing: " + sourceFile);
        BufferedReader in = null;
        try
        {
        	in = new BufferedReader(
                new InputStreamReader(
                new FileInputStream(sourceFile), "UTF-8"));
        	result = populateTableMap(xcontent, xsystem, in, tableMap, xmlOrderTableList);
        }
        finally
        {
            // The reader is closed before any database change starts, whether parsing succeeded or
            // not.
            if (in != null)
                in.close();
        }
        /* At this point, all tables are processed in proper order and we need to make the actual DB changes */
        deleteRows(xsystem, xcontent, tableMap);
        insertOrUpdateRows(xsystem, xcontent, xmlOrderTableList, tableMap);
        // The snapshot file is reopened, since the first pass skipped every LOB entry.
        updateLOBData(sourceFile, xcontent, xsystem, tableMap);
        
        return result;
    }

    /**
     * This method takes an XML Snapshot from the provided reader, and populates the provided HashMap with the 
     * data found, as well as a List of tables in Snapshot order, also populated by this method.
     * 
     * @param xcontent	XMLConnection to the content database, can be null if no database connection is wanted
     * @param xsystem	 Connection to the system database
     * @param in		reader pointing to data snapshot
     * @param tableMap	HashMap which will be populated with table data from the data snapshot
     * @param xmlOrderTableList	List of tables populated by this method, in the order of processing
     * @return			DeployInfo object containing information about all the tables processed for this data snapshot,
     * 					including number of installs, updates, etc for each table
     * @throws CMSException
     * @throws SQLException
     * @throws IOException
     */
    public DeployInfo populateTableMap(XMLConnection xcontent,
			XMLConnection xsystem, Reader in, HashMap tableMap,
			ArrayList xmlOrderTableList) throws CMSException, SQLException,
			IOException
	{
    	DeployInfo deployInfo = new DeployInfo();
    	
    	/* Populate table structure with maps, by table, to contain row data */
        for (int i=0; i<mTables.size(); i++)
        {
            // Every table gets an empty map up front, so later tableMap.get(table) calls never
            // return null for a known table. Rows are ordered by their key arrays through
            // XMLRowValuesComparator.
            tableMap.put(mTables.get(i), new TreeMap(new XMLRowValues.XMLRowValuesComparator()));                      
        }

        XMLResultSet xmlset = new XMLResultSet();

        XMLResultSet.DataSetInfo dsinfo = xmlset.parseDataSet(in);
        if (logger.isDebugEnabled())
            logger.debug("Processing record " +
                dsinfo.recId.toString() +
                    " version=" + dsinfo.version + " ...");

        // first table is primary table

        boolean first = (xcontent != null);

        // get first table.  parseTable leaves a marker to the next table..

        XMLResultSet.TableInfo tableInfo = xmlset.parseTable();

    	// process snapshot, one table at a time.  The action of each row is
    	// upgraded based on the contents of the database.
    	
    	//xcontent and xsystem connections may be null in some cases of deployment.   in that case, skip the table.
        
        Object[] keys = null;
               
        while (tableInfo != null)
        {
        	if (logger.isDebugEnabled())
        		logger.debug("  table = " + tableInfo.tableName);

        	//confirm that the table indicated by the snapshot data actually exists in the Dao
        	XMLTable table = getTable(tableInfo.tableName);
        	// Rows and LOB entries of unknown tables must still be consumed, or the next
        	// parseTable would not land on the next table.
        	if(table == null){
    		  //dump this crud.
    		  while(xmlset.parseRow(dsinfo.version) != null){
    			if(xmlset.parseLOBs()){
    			  while(xmlset.parseLOB() != null){
    				// skip LOB entries
    			  }
    		    }
    		  }
    		  tableInfo = xmlset.parseTable();
    		  continue;
        	}

        	// ignore any remaining linkages to vgnAsChannelFileAssociation

        	if((table.getName().equalsIgnoreCase("vgnaschannelfileassociation"))&
        			!table.isExtTable()){
        		logger.debug("Ignoring obsolete Channel CFAs for updateData");
        		//dump this crud.
        		while(xmlset.parseRow(dsinfo.version) != null){
        		  // skip rows
        		}
        		tableInfo = xmlset.parseTable();
        		continue;
        	}

        	// if there is no connection for this table, skip it.

        	XMLConnection conn = table.isExtTable()?xsystem:xcontent;
        	if(conn == null){
        		//dump this crud.
        		while(xmlset.parseRow(dsinfo.version) != null){
        			if(xmlset.parseLOBs()){
        				while(xmlset.parseLOB() != null){
        					// skip LOB entries
        				}
        			}
        		}
        		tableInfo = xmlset.parseTable();
        		continue;
        	}

        	// Only tables that survive the skips above are recorded. This list sets the insert and
        	// update order later.
        	xmlOrderTableList.add(table);                        

        	// pre-allocate columns for the table
        	for (int i = 0; i < tableInfo.columnName.length; i++)
        		table.getColumn(tableInfo.columnName[i]);
        	
        	//Copy all the rows of data into the local data map
        	copyXMLRowsToWorkingMap(xmlset, tableInfo, table, dsinfo.version, tableMap);
                                             
            // special processing for primary table
            if (first)
            {
                first = false;
                TreeMap rows = (TreeMap)tableMap.get(table);
                // The first table parsed must be the primary table, holding exactly one row. That
                // row's keys become the query parameters for every later non-extension table. This
                // check runs only when a content connection exists.
                if (table != mPrimary || rows.size() != 1)
                {
                    MsgObject mo = SDaoMsg.getMsgObject(
                        "16", table.getFullName(),
                        String.valueOf(rows.size()));
                    throw CMSException.getOne(
                       CMSErrorCode.INVALID_PARAMETER, this, mo);
                }
                // With exactly one row, firstKey is that row's key.
                XMLRowValuesState rowState = (XMLRowValuesState)rows.get(rows.firstKey());
               
                // extract keys for the rest of the tables
                keys = table.extractKeys(rowState.getXmlRowValues());
                deployInfo.setPrimaryTableName(rowState.getXmlTable().getName());
            }

        	// get the pathset for the table of the row
        	XMLPathSet pathSet = null;
        	            	
            int icount = mPathSetList.size();
            for (int icur = 0; icur < icount; icur++)
            {
                XMLPathSet ps = (XMLPathSet)mPathSetList.get(icur);
                // The snapshot names its path set by the start table's export name, and its path
                // by the path name. A snapshot that matches neither cannot be placed and is
                // rejected.
                if (tableInfo.setIndex.equals(ps.getStartTable().getExportName()))
                {
                    pathSet = ps;
                    break;
                }
            }
            if (pathSet == null)
            {
                MsgObject mo = SDaoMsg.getMsgObject("43", tableInfo.setIndex);
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
            }            
        	
            // sanity check on the path 
            ArrayList pathList = pathSet.getAccessPathList();
            XMLPath path = null;
            
            for(int i = 0; i < pathList.size(); i++)          
            {            
                XMLPath pp = (XMLPath)pathList.get(i);
                if (logger.isDebugEnabled())
                    logger.debug("compare "+pp.getName()+" to "+tableInfo.pathIndex);
                if (tableInfo.pathIndex.equals(pp.getName()))
                {
                   path = pp;
                   break;
                }
            }
        	if (path == null)
            {
                // can no longer identify destination table
        		MsgObject mo = SDaoMsg.getMsgObject("42", tableInfo.pathIndex, table.getFullName());
                throw CMSException.getOne(
                     CMSErrorCode.INVALID_PARAMETER, this, mo);
            }
                            	                                   
        	TreeMap tableRows = (TreeMap)tableMap.get(table);
        	
           /*
            * Upgrade the action code indicated by the snapshot for the current table
            * based on differences between itself and the actual database
            */
        	buildUpdatePlan(conn, keys, dsinfo.recId, table, path, tableRows, deployInfo);
        	
        	// capture how many rows get added, updated, deleted, etc;
        	// the CFA, extobj attribs and metadata tables are not reported
        	if (!table.getName().equalsIgnoreCase("vgnaschannelfileassociation") &&
        		!table.getName().equalsIgnoreCase("vgnasextobjattribs") &&
        		!table.getName().equalsIgnoreCase("vgnasmometadata"))
        	{
        		// One counter per action code 0 to 3. An action outside that range would overflow
        		// the array.
        		int updates[] = new int[4];
            	
            	Iterator itRows = tableRows.values().iterator();
            	while(itRows.hasNext())
            	{
            		XMLRowValuesState xmlRowState = (XMLRowValuesState)itRows.next();
    	        	int action = xmlRowState.getAction();
    		        updates[action]++;
            	}
            	
            	deployInfo.addTableStats(table.getName(), updates);
        	}

            // move on to next table
            tableInfo = xmlset.parseTable();            
        }
        
        return deployInfo;
	}

    /**
     * This method deletes all rows from the various tables that have the delete action
     * @param xsystem 	connection to system database
     * @param xcontent	connection to content database
     * @param tableMap  rows of data indexed by table
     * @throws SQLException
     * @throws CMSException
     */
    private void deleteRows(XMLConnection xsystem, XMLConnection xcontent, HashMap tableMap) throws SQLException, CMSException
    {
    	// Cloned so that sorting by constraint index leaves mTables in build order.
    	ArrayList tables = (ArrayList)mTables.clone();
        Collections.sort(tables, XMLTable.CONSTRAINST_COMPARATOR);
        
        for (int i = 0; i < tables.size(); i++)
        {
            XMLTable table = (XMLTable)tables.get(i);
            if (!table.isDeleteEnabled())
            {
                continue;
            }
            XMLConnection conn = table.isExtTable()?xsystem:xcontent;
            if (conn == null)
            {
                continue;
            }            
            PreparedStatement stmt = null;
            try
            {                
            	boolean notExtTable = !table.isExtTable();
            	String deleteStatementSQL = null;
            	if (notExtTable)
            	{
            		deleteStatementSQL = table.getDeleteRowStatement(conn);
            	}
            	else
            	{
            		deleteStatementSQL = CFAHelper.getDeleteRowStatement(conn, table);
            	}
            	// One statement is prepared per delete-enabled table and reused for every row with
            	// action 3.
            	stmt = conn.prepareStatement(deleteStatementSQL);
            	TreeMap tableRows = (TreeMap)tableMap.get(table);
            	Iterator rowIterator = tableRows.values().iterator();
            	while (rowIterator.hasNext())
            	{
                    XMLRowValuesState state = (XMLRowValuesState)rowIterator.next();
                    if (state.getAction() == 3)
                    {
                    	if (notExtTable)
                    	{
                    		table.setDeleteRowParameters(stmt, state.getXmlRowValues());
                    	}
                    	else
                    	{
                    		CFAHelper.setDeleteRowParameters(stmt, state.getXmlRowValues(), table);
                    	}
                    	stmt.executeUpdate();
                    	// Rows are marked processed so the state records which rows were applied.
                    	state.setProcessed(true);
                    }
            	}
            }
            finally
            {
            	if (stmt != null)
                {
                	try
                	{
                	    stmt.close();
                	}
                	catch ( SQLException ignore)
                	{
                	}
                    stmt = null;
                }
            }
        }        
    }
    
    
    /**
     * This method inserts or updates all rows from the various tables that have the insert or update action
     * @param xsystem 	connection to system database
     * @param xcontent	connection to content database
     * @param xmlOrderTableList	list of table objects that need to be processed in order
     * @param tableMap  rows of data indexed by table
     * @throws SQLException
     * @throws CMSException
     */
    private void insertOrUpdateRows(XMLConnection xsystem, XMLConnection xcontent, ArrayList xmlOrderTableList, HashMap tableMap) throws CMSException, SQLException
    {
    	    	    	
    	// write state of tables back to DB for all but LOB blobs... rows in the correct order.  
    	
    	for (int i=0; i<xmlOrderTableList.size(); i++)
        {                        
            XMLTable table = (XMLTable)xmlOrderTableList.get(i);
            XMLConnection conn = table.isExtTable()?xsystem:xcontent;
            if (conn == null)
            {
            	continue;
            }
            
            TreeMap tableRows = (TreeMap)tableMap.get(table);
            
        	Iterator rowIterator = tableRows.values().iterator();
        	while (rowIterator.hasNext())
        	{
                XMLRowValuesState state = (XMLRowValuesState)rowIterator.next();
                XMLRowValues row = null;
                // Action 1 rows are inserted and action 2 rows updated. Unchanged (0) and delete
                // (3) rows are left alone here.
                if (state.getAction() == 1)
                {                	
                	row = state.getXmlRowValues();
                	table.insertRow(conn, row);   
                	state.setProcessed(true);
                }
                else if (state.getAction() == 2)
                {                	
                	row = state.getXmlRowValues();
                	table.updateRow(conn, row);
                	state.setProcessed(true);
                }
        	}
        }
    }

    
    
    /**
     * This method populates the tableMap by processing the xmlSet data
     * 
     * @param xmlSet	the input data obtained by parsing the snapshot XML doc
     * @param tableInfo	TableInfo object for the current table being processed
     * @param table		Table object for the current table being processed
     * @param version	version of snapshot being processed
     * @param tableMap	HashMap for tables with list of data rows, to be populated by this method
     * @throws CMSException
     * @throws IOException
     */    
    private void copyXMLRowsToWorkingMap(XMLResultSet xmlSet, TableInfo tableInfo, XMLTable table, int version, Map tableMap) throws CMSException, IOException
    {
    	
    	String xmlColumnNames[] = tableInfo.columnName;
    	int colLength = xmlColumnNames.length;
    	ArrayList columnList = new ArrayList();
    	
        for (int i = 0; i < colLength; i++)
        	columnList.add(table.getColumn(xmlColumnNames[i]));
        
        // The vgnAsMoMetaData table has scheduled publishing columns that older
        // snapshots of the data may not contain.
        // 
        // Add the columns PUBLISHDATE, UNPUBLISHDATE as ints with value of 0, 
        // if they are not found in the list of xml columns.
        // 
       boolean foundMetaDataTable;
        // A lower-cased comparison, so the metadata table is recognised whatever case its name
        // has.
        foundMetaDataTable = table.getName().toLowerCase().equals("vgnasmometadata");
        
        boolean addedSchedPubColumns = false;
        
        if (foundMetaDataTable)
        {
        	// because the column names in the mTableMap are upper-case, and the xml column names list could be 
        	// upper, lower or mixed case, we have to do this check individually.
	    	String PUBLISH_DATE = "PUBLISHDATE"; //constant for readability
	    	String UNPUBLISH_DATE = "UNPUBLISHDATE";
	    	
	    	//do any of the xml column names match the mTableMap column names? translated to upper case
	    	boolean foundSchedPubCol = false;
	    	for (int i = 0; i < xmlColumnNames.length; i++)
	    	{
	    		if (xmlColumnNames[i].toUpperCase().equals(PUBLISH_DATE))
	    		{
	    			foundSchedPubCol = true;
	    			break;
	    		}
	    		else if (xmlColumnNames[i].toUpperCase().equals(UNPUBLISH_DATE))
	    		{
	    			foundSchedPubCol = true;
	    			break;
	    		}
	    	}
	    	
	    	//if the publishDate and unpublishDate columns were not found, add them.
	    	if(!foundSchedPubCol)
	    	{
	    		XMLColumn publishDateCol = table.getColumn(PUBLISH_DATE);
                XMLColumn unpublishDateCol = table.getColumn(UNPUBLISH_DATE);                    		
                columnList.add(publishDateCol);
                columnList.add (unpublishDateCol);
    			addedSchedPubColumns = true;
    		}
        }                    
        XMLColumn[] xmlColumns = new XMLColumn[columnList.size()];
        columnList.toArray(xmlColumns); // now we have all the columns we need

    	while (true)
    	{
    		Object[] rowValues = xmlSet.parseRow(version);
            if (rowValues == null)
                break;
            
            if(addedSchedPubColumns)
            {
            	// The two zeros line up with the two columns appended to columnList. For example,
            	// a 10-value row becomes 12 values, with indexes 10 and 11 set to 0.
            	Object[] tempValArray = new Object[rowValues.length+2]; //add 2 for the new extra cols
            	System.arraycopy(rowValues, 0, tempValArray, 0, rowValues.length);
            	tempValArray[tempValArray.length - 2] = new Integer(0); //reminder array index starts at zero.
            	tempValArray[tempValArray.length - 1] = new Integer(0);
            	rowValues = tempValArray;
            }
            
            // LOB entries are skipped in this pass and applied later by updateLOBData.
            if (xmlSet.parseLOBs())
            {    		
        		while (xmlSet.parseLOB() != null)
        		{        		    
        		    // skip LOB entries
        		}
            }
            XMLRowValues row = new XMLRowValues(table.getFullName(), xmlColumns);
            // Values are matched to columns by position, so a row must not carry more values than
            // xmlColumns has.
            for (int i = 0; i < rowValues.length; i++)
            {
            	String colName = xmlColumns[i].getName();
            	
            	// metadata rows are always imported with status approved
            	if(foundMetaDataTable && colName.toLowerCase().equals("status"))
            		row.setValue(colName, "approved");
            	else            		
            		row.setValue(colName, rowValues[i]);
		        		
                if (logger.isDebugEnabled() && table.getName().
                    equalsIgnoreCase("vgnaschannelfileassociation"))
                {
                    logger.debug(i + ")" + xmlColumns[i].getName() + "=" + 
                        rowValues[i]);
                }
            }
            addXMLRowState(tableMap, table, row);
        } // go parse next row
    	
    	return;
    }
    
    /**
     * Adds a state for the row, taken from the data snapshot, to the map of rows for its table.
     * This map will later be iterated over to determine whether or not they should be applied to the current database
     * @param tableMap
     * @param table
     * @param row
     */
    private void addXMLRowState(Map tableMap, XMLTable table, XMLRowValues row) throws CMSException
    {
    	XMLRowValuesState state = new XMLRowValuesState(table, row);
        TreeMap tableRows = (TreeMap)tableMap.get(table);
        Object[] keyValue = buildXMLRowValuesKey(table, row);

        // A later snapshot row with an equal key replaces the earlier one, so only one state per
        // key survives.
        tableRows.put(keyValue, state);
    }
    
    
    /**
     * Loads a  a key:value object from the provided table and row.  This key is made up the primary
     * key or unique key column value(s) from the table.
     * This is sometimes referred to as the "PK", but it may not always exactly match true primary key data.
     * @param table
     * @param row
     * @return
     */
    private Object[] buildXMLRowValuesKey(XMLTable table, XMLRowValues row) throws CMSException
    {
    	XMLColumn[] keyCols = null;
        
        // The channel association and blob data tables are keyed by two columns, not by their
        // primary key. For every other table, getKeyColumns returns null and the primary key
        // columns are used.
        if (table.isExtTable()) 
        	keyCols = CFAHelper.getKeyColumns(table, row);
        
        if (keyCols == null)
        	keyCols = table.getPrimaryKeyColumns();
    	
    	Object[] keyValue = new Object[keyCols.length];
    	for (int i = 0; i < keyCols.length; i++)
        {
                Object val = row.getValue(keyCols[i].getName());
                // Keys are normalised so database and snapshot values share one type in the
                // comparator. For example, BigDecimal 42 becomes Integer 42. intValue drops any
                // fraction, so 42.7 would also become 42.
                if (val instanceof BigDecimal)
                    val = new Integer(((BigDecimal)val).intValue());
                keyValue[i] = val;
        }
        return keyValue;
    }
    
    /**
     * Compares the existing database rows of the table passed in with the rows received
     * in the data snapshot, and sets the action of each row accordingly.
     * Database rows missing from the snapshot are added as delete rows.
     * @param conn
     * @param keys
     * @param recId
     * @param table
     * @param path
     * @param tableRows
     * @param deployInfo
     * @throws CMSException
     * @throws SQLException
     */
    private void buildUpdatePlan(
        XMLConnection conn, Object[] keys, ObjectId recId, XMLTable table,
        XMLPath path, TreeMap tableRows, DeployInfo deployInfo)
        throws CMSException, SQLException
    {
        PreparedStatement stmt = null;
        ResultSet rs = null;
        
        try
        {
            XMLRelation rel = path.getRelation();
            boolean isRefRelation = false;

            // rows of reference relations are never deleted

            if (rel != null && rel.isReference()) isRefRelation = true;

            stmt = conn.prepareStatement(path.getQuery(conn));

            // set query parameters according to type of argument passed...
            // if processing extension tables, get the guid
            // for the object and use that as primary key.

            if (table.isExtTable())
            {
               ServerObjectId.setParameter(stmt, 1, recId);
            }
            else
            {
               for (int i=0; i<keys.length; i++)
               {
                   stmt.setObject(i+1, keys[i]);
               }
            }

            rs = stmt.executeQuery();

            // find rows in database table and compare to rows in input record.  
            HashMap deleteMap = new HashMap();
            
            while (rs.next())
            {
            	// get the database row
                XMLRowValues dbRow = table.getRow(rs);
                // build a key from the database row
            	Object[] xmlRowsPK = buildXMLRowValuesKey(table, dbRow);
            	//get the state of a matching row from the update file contents map          
                XMLRowValuesState xmlRowState = (XMLRowValuesState)tableRows.get(xmlRowsPK);
                // if  the database row is not in the input update file set, apply the delete.
                if(xmlRowState == null && !isRefRelation)
                {
                	XMLRowValuesState deleteState = 
                		new XMLRowValuesState(table, dbRow, 3);                	
                	deleteMap.put(xmlRowsPK, deleteState);
                    
                    if (table.getName().equalsIgnoreCase("vgnaschannelfileassociation"))
                    {
                    	deployInfo.channelAssocRemoved((String)dbRow.getValue("channelId"));	
                    }                    
                    continue;
                }
                // reference relation rows missing from the snapshot are left as they are
                if (xmlRowState == null)
                {
                    continue;
                }
                // otherwise, if  the database row is not equal to the corresponding input row update file,
                // mark as UPDATE
                if (!dbRow.equals(xmlRowState.getXmlRowValues()))
                {
                	// The snapshot row replaces the database row. The before and after rows of the
                	// primary, metadata and ext object attribute tables are handed to deployInfo.
                	xmlRowState.setAction(2);

                	if (table == mPrimary){  
                		deployInfo.setPrimaryTableName(table.getName());
                    	deployInfo.setPrimaryDBRow(dbRow);
                    	deployInfo.setPrimaryXMLRow(xmlRowState.getXmlRowValues());
                	} else if (table.getName().equalsIgnoreCase("vgnasmometadata")){
                		deployInfo.setMoMetaDbRow(dbRow);
                		deployInfo.setMoMetaXmlRow(xmlRowState.getXmlRowValues());
                	} else if (table.getName().equalsIgnoreCase("vgnasextobjattribs")){
                		deployInfo.setExtObjAttrsDbRow(dbRow);
                		deployInfo.setExtObjAttrsXmlRow(xmlRowState.getXmlRowValues());
                	}
                    
                	// Channel associations are set to update first and then reset to unchanged, so
                	// a changed association is never rewritten by insertOrUpdateRows.
                	if (table.getName().equalsIgnoreCase("vgnaschannelfileassociation"))
                	{
                		// changed channel associations are flagged as UNCHANGED
                		xmlRowState.setAction(0);                		
                	}
                }
                else
                {                	
                    xmlRowState.setAction(0);                    
                }
            }
            
            // Rows to delete are merged only after the result set is drained. Their keys were
            // absent from tableRows, so no snapshot row is overwritten. Snapshot rows that never
            // matched a database row keep the action they were created with.
            tableRows.putAll(deleteMap);
            
            if (table.getName().equalsIgnoreCase("vgnaschannelfileassociation"))
            {
                Iterator itXMLRows = tableRows.values().iterator();
            	while (itXMLRows.hasNext())
            	{
            		XMLRowValuesState xmlRowState = (XMLRowValuesState)itXMLRows.next();
	            	int action = xmlRowState.getAction();
	            	if (action == 1)
	            	{
	            		deployInfo.channelAssocAdded((String)xmlRowState.getXmlRowValues().getValue("channelId"));
	            	}
	            	else if (action == 0)
	            	{
	            		deployInfo.channelAssocUnchanged((String)xmlRowState.getXmlRowValues().getValue("channelId"));	
	            	}
                }
            }
        }
        finally
        {
            if (rs != null)
            {
                try
                {
                    rs.close();
                }
                catch ( SQLException ignore) {}
            }
            if (stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch ( SQLException ignore) {}
            }
        }
    }


    /**
        * Delete the entire record from the database.
        *
        * @param conn the content database connection
        * @param system the system database connection
        * @param tableRows rows to delete, by table
        * @throws CMSException
       * @throws SQLException
       */

    private void deleteConstrainedData(XMLConnection conn, XMLConnection system, Hashtable tableRows)
            throws SQLException, CMSException
    {
             ArrayList tables = (ArrayList)mTables.clone();
             Collections.sort(tables, XMLTable.CONSTRAINST_COMPARATOR);
             for (int ii=0; ii<tables.size(); ii++)
             {
                     XMLTable table = (XMLTable)tables.get(ii);
                     ArrayList rows = (ArrayList)tableRows.get(table);
                     // Tables with no collected rows need no statement.
                     if (rows.size() == 0)
                     {
                         continue;
                     }
                     Connection c = (table.isExtTable())?system:conn;
                     if (c == null)
                     {
                         continue;
                     }
                     PreparedStatement stmt = c.prepareStatement(table.getDeleteRowStatement(conn));
                     try
                     {
                             for (int ix=0; ix<rows.size(); ix++)
                             {
                                     XMLRowValues row = (XMLRowValues)rows.get(ix);
                                     table.setDeleteRowParameters(stmt, row);
                                     stmt.executeUpdate();
                             }
                     }
                     finally
                     {
                         if (stmt != null)
                         {
                             try { stmt.close(); } catch ( SQLException ignore) {}
                             stmt = null;
                         }
                     }
                     // The row lists and the map are emptied after use, so the same Hashtable
                     // cannot be reused to delete again.
                     rows.clear();
             }
             tableRows.clear();
             tables.clear();
     }

   /**
    * Update a blob column.
    *
    * @param conn database connection
    * @param xmlset result set for generating blob
    * @param table table for blob
    * @param column column for blob
    * @param dbRow existing row for blob
    * @param row new row for blob
    * @param action action for blob (new, noop, etc...)
    * @param version version of table metadata
    * @param lobInfo for active lob results
    * @throws CMSException
    * @throws IOException
    * @throws SQLException
    */
    private void updateLOB(
            XMLConnection conn, XMLResultSet xmlset,
            XMLTable table, String column,
            XMLRowValues dbRow, XMLRowValues row, String action, int version, LOBInfo lobInfo)
            throws CMSException, SQLException, IOException
    {
        if (lobInfo == null)
        {
            // lob tag received without corresponding header
            MsgObject mo = SDaoMsg.getMsgObject("13");
            throw CMSException.getOne(
                        CMSErrorCode.INVALID_STATE, this, mo);
        }

        // LOB type 0 means the snapshot carries no value, and the column is set to null.
        if (lobInfo.type == Types.BLOB)
        {
            InputStream in = null;
            try
            {
                in = xmlset.parseBlob();
                // For "noop" the incoming data is buffered fully and compared with the stored
                // value, and written only if it differs. The comparison checks length first, then
                // byte by byte.
                if (action.equals("noop"))
                {

                    boolean update = false;
                    ByteArrayOutputStream nos =
                            new ByteArrayOutputStream();
                    int next = -1;
                    int bufferLength = 32769;
                    byte data[] = new byte[bufferLength];
                    while ((next = in.read(data, 0, bufferLength)) != -1)
                    {
                        nos.write(data, 0, next);
                    }
                    byte nbytes[] = nos.toByteArray();
                    Blob blob = (Blob)dbRow.getValue(column);
                    InputStream is =
                            (blob==null) ? null : blob.getBinaryStream();
                    if (is != null)
                    {
                        ByteArrayOutputStream cos =
                                new ByteArrayOutputStream();
                        while ((next = is.read(data, 0, bufferLength)) != -1)
                        {
                            cos.write(data, 0, next);
                        }
                        byte cbytes[] = cos.toByteArray();
                        if (nbytes.length == cbytes.length)
                        {
                            for (int ii = 0; ii < nbytes.length; ii++)
                            {
                                if (nbytes[ii] != cbytes[ii])
                                {
                                    update = true;
                                    break;
                                }
                            }
                        }
                        else
                        {
                            update = true;
                        }
                    }
                    else
                    {
                        update = true;
                    }

                    if (update)
                    {
                        ByteArrayInputStream bis =
                                new ByteArrayInputStream(nbytes);
                        if (logger.isDebugEnabled())
                            logger.debug("updateLOB() updating binary blob for column " +
                                        column);
                        if (!table.isExtTable())
                        {
                            table.updateBlobColumn(conn, row, column, bis,
                                    lobInfo.length);
                        }
                        else
                        {
                            CFAHelper.updateBlobColumn(conn, row, table, column, bis, lobInfo.length);
                        }
                    }
                }
                else
                {
                    if (logger.isDebugEnabled())
                        logger.debug("updateLOB() updating binary blob for column " +
                                    column);
                    if (!table.isExtTable())
                    {
                        table.updateBlobColumn(conn, row, column, in,
                                lobInfo.length);
                    }
                    else
                    {
                       CFAHelper.updateBlobColumn(conn, row, table, column, in, lobInfo.length);
                    }
                }
            }
            finally
            {
                if (in != null)
                {
                    in.close();
                }
            }
        }
        else if (lobInfo.type == Types.CLOB)
        {
            Reader in = null;
            try
            {
                in = xmlset.parseClob(version);
                if (action.equals("noop"))
                {
                    boolean update = false;
                    StringBuffer buffer = new StringBuffer();
                    int next = -1;
                    int bufferLength = 8192;
                    char data[] = new char[bufferLength];
                    while ((next = in.read(data, 0, bufferLength)) != -1)
                    {
                        // The whole incoming clob is held in memory before the comparison.
                        buffer.append(data, 0, next);
                    }
                    String newdata = buffer.toString();
                    Clob clob = (Clob)dbRow.getValue(column);
                    if (clob == null)
                    {
                        update = true;
                    }
                    else
                    {
                        String current = "";
                        if (clob.length() > 0)
                        {
                              // Clob positions start at 1. The int cast limits a stored clob to
                              // 2,147,483,647 characters.
                              current = clob.getSubString(1, (int)clob.length());
                        }
                        if (!newdata.equals(current))
                        {
                            update = true;
                        }
                    }

                    if (update)
                    {
                        StringReader rdr = null;
                        try
                        {
                            rdr = new StringReader(newdata);
                            if (logger.isDebugEnabled())
                            {
                                logger.debug("updateLOB() noop path: updating binary clob for column " + column);
                            }
                            // CLOB writes always go through table.updateClobColumn, for extension
                            // tables too; only BLOB writes are routed through CFAHelper.
                            table.updateClobColumn(conn, row, column, rdr, lobInfo.length);
                        }
                        finally
                        {
                            if (rdr != null)
                            {
                                rdr.close();
                            }
                        }
                    }
                }
                else
                {
                    // updated clob column
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("updateLOB() non-noop path: updating binary clob for column " + column);
                    }
                    table.updateClobColumn(conn, row, column, in, lobInfo.length);
                }
            }
            finally
            {
                if (in != null)
                {
                    in.close();
                }
            }
        }
        else if (lobInfo.type == 0)
        {
            table.nullColumn(conn, row, column);
        }  
    }


   /**  
    * Delete records for the validated list of records.
    * 
    * @param content the content database connection
    * @param system the extension database connection
    * @param recId the record to delete
    * @param keys record type keys
    */
    
    public void deleteData
       (Connection content, Connection system, ObjectId recId, Object[] keys)
       throws CMSException, SQLException
    {
        XMLConnection xcontent = XMLConnection.getInstance(content);
        XMLConnection xsystem = XMLConnection.getInstance(system);

        Hashtable tableRows = new Hashtable(mTables.size());
        
        // All rows to delete are collected before any delete runs. Deletes then follow constraint
        // order, not path order.
        populateDeleteData(xcontent, xsystem, recId, keys, tableRows);

        deleteConstrainedData(xcontent, xsystem, tableRows);
                
        return;
    }
    
    /**  
     * Populate table data for a data deletion  
     * @param xcontent the content database connection
     * @param xsystem the extension database connection
     * @param recId the record to delete
     * @param keys record type keys
     * @throws CMSException
     * @throws SQLException
     */
     
     public void populateDeleteData(
         XMLConnection xcontent, XMLConnection xsystem,
         ObjectId recId, Object[] keys, Hashtable tableRows)
         throws CMSException, SQLException
     {
     	//prepare a list per table where we collect the records.
         
         for (int ii = 0; ii<mTables.size(); ii++)
         {
             // Every table gets a list up front, so deleteConstrainedData always finds one,
             // possibly empty.
             tableRows.put(mTables.get(ii), new ArrayList());
         }
     	//prepare for looping through data in order.
         for (int ix = 0; ix < mPathSetList.size(); ix++)
         {
             XMLPathSet pathSet = (XMLPathSet)mPathSetList.get(ix);
             ArrayList pathList = pathSet.getDeletePathList();
             for (int jx = 0; jx < pathList.size(); jx++)
             {
                 XMLPath path = (XMLPath)pathList.get(jx);
                 XMLRelation rel = path.getRelation();
                 XMLConnection conn = path.getEndTable().isExtTable()?xsystem:xcontent;
                 if(conn == null){
                	 continue;
                 }
                 //ignore reference relations at this point

                 if (rel != null && rel.isReference()) continue;
                 XMLTable table = path.getEndTable();
                 ArrayList rowsList = (ArrayList)tableRows.get(table);
                 populateDeleteTableData(conn, path, recId,
                     keys, rowsList);
             }
         }
         return;
     }
     
     
    /* Populate data for a specific table.
     * 
     * @param conn the database connection
     * @param path the pathname for query
     * @param recId record guid for start table
     * @param keys record type keys
     * @param rows used for collecting rows for one table.  
     */
     private void populateDeleteTableData(XMLConnection conn, XMLPath path,
         ObjectId recId, Object[] keys, ArrayList rows)
         throws CMSException, SQLException
     {
    	 // skip tables that are not delete enabled
    	 XMLTable table = path.getEndTable();
         // Only the key values of delete-enabled tables are read. Other tables keep an empty list.
         if (!table.isDeleteEnabled()){
             return;
         }
         String sql = path.getPrimaryKeyQuery(conn);
         PreparedStatement stmt = null;
         ResultSet rs = null;
         try
         {
             stmt = conn.prepareStatement(sql);
             path.setQueryParameters(stmt, recId, keys);
             rs = stmt.executeQuery();
             while (rs.next())
             {
                 XMLRowValues row = table.getKeyValues(rs);
                 rows.add(row);
             }
         }
         finally
         {
             if (rs != null)
             {
                 try
                 {
                     rs.close();
                 }
                 catch ( SQLException ignore) {}
             }
             if (stmt != null)
             {
                 try
                 {
                     stmt.close();
                 }
                 catch ( SQLException ignore) {}
             }
         }
         return;
     }


     /**
      * Get PathSet List
      *
      * @return ArrayList
      */

     public ArrayList getPathSetList()
     {
         return mPathSetList;
     }
     
    /**
     * Get the Reference List for all the path sets
     * 
     * @return List of XMLRelations
     */
     public ArrayList getReferenceList()
     {
         ArrayList fullList = new ArrayList();  
         Iterator iter = mPathSetList.iterator();
         while (iter.hasNext())
         {
            XMLPathSet pathSet = (XMLPathSet)iter.next();
            ArrayList pathSetRefs = pathSet.getReferenceList();
            // A path set without references adds nothing. References appearing in more than one
            // path set are kept once per path set.
            if (pathSetRefs != null)
            {
               fullList.addAll(pathSetRefs);
            }
         }                
         return fullList;
     }
     
     /**
      * This method is used to process LOB data (blobs/clobs) with a separate 
      * parser instance.
      * 
      * @param sourceFile the source file name
      * @param xcontent
      * @param xsystem
      * @param tableMap
      * @throws CMSException
      * @throws IOException
      * @throws SQLException
      */
     private void updateLOBData(String sourceFile, XMLConnection xcontent,
			XMLConnection xsystem, HashMap tableMap) throws CMSException, IOException, SQLException
	 {    	 
    	if (logger.isDebugEnabled())
    	{
    	    logger.debug("Open snapshot file for LOB processing: " + sourceFile);
    	}
        
    	BufferedReader lobIn = null;
    	try
    	{
    		lobIn = new BufferedReader(new InputStreamReader(
        		new FileInputStream(sourceFile), "UTF-8"));
    		XMLResultSet xmlset = new XMLResultSet();

    		DataSetInfo dsinfo = xmlset.parseDataSet(lobIn);
    		if (logger.isDebugEnabled())
    		  logger.debug("Processing record " + dsinfo.recId.toString()
    		    + " version=" + dsinfo.version + " for LOB insert/update...");

    		// get first table. parseTable leaves a marker to the next table..
    		TableInfo tableInfo = xmlset.parseTable();
    		
    		// Skip rules mirror populateTableMap, so both passes consume the same entries and stay
    		// aligned with the file.
    		while (tableInfo != null)
    		{
    			if (logger.isDebugEnabled())
    				logger.debug("  table = " + tableInfo.tableName);
    			
    			//confirm that the table indicated by the snapshot data actually exists in the Dao
    			XMLTable table = getTable(tableInfo.tableName);
    			if(table == null)
    			{
    				//dump this crud.
    				while(xmlset.parseRow(dsinfo.version) != null)
    				{
    					if(xmlset.parseLOBs()) 
    					{
    						while(xmlset.parseLOB() != null)
    						{
    							// skip LOB entries
    						}
    					}
    				}    		  
    				tableInfo = xmlset.parseTable();
    				continue;
    			}			    
			
    			// ignore any remaining linkages to vgnAsChannelFileAssociation
			
    			if ((table.getName().equalsIgnoreCase("vgnaschannelfileassociation"))& 
    					!table.isExtTable())
    			{
    				logger.debug("Ignoring obsolete Channel CFAs for updateLOBData");
    				//dump this crud.
    				while(xmlset.parseRow(dsinfo.version) != null)
    				{
    					// skip rows
    				}
    				tableInfo = xmlset.parseTable();
    				continue;
    			}
			
    			// if there is no connection for this table, skip it.
    			XMLConnection conn = table.isExtTable()?xsystem:xcontent;
    			if(conn == null)
    			{
    				//dump this crud.
    				while(xmlset.parseRow(dsinfo.version) != null)
    				{
    					if(xmlset.parseLOBs()) 
    					{
    						while(xmlset.parseLOB() != null)
    						{
    							// skip LOB entries
    						}
    					}
    				}    		  
    				tableInfo = xmlset.parseTable();
    				continue;
    				
				}			
							
				XMLColumn[] tableColumns = table.getAllColumns();
				TreeMap tableRows = (TreeMap)tableMap.get(table);
			
				while (true)
				{
					Object[] valArray = xmlset.parseRow(dsinfo.version);
					if (valArray == null)
					  break;
				
					if (xmlset.parseLOBs()) 
					{
						// Values are mapped by position onto getAllColumns, not by the snapshot's
						// column names as in the first pass. The snapshot row is therefore
						// expected to list the table's full column set in that order.
						XMLRowValues currentXMLRow = new XMLRowValues(table.getFullName(), table.getAllColumns());
						for (int i = 0; i < valArray.length; i++)                
							currentXMLRow.setValue(tableColumns[i].getName(), valArray[i]);								  
													
						Object[] xmlRowsPK = buildXMLRowValuesKey(table, currentXMLRow);
						XMLRowValuesState cachedRowState = (XMLRowValuesState)tableRows.get(xmlRowsPK);
						
						if(cachedRowState == null){
							StringBuffer sb = new StringBuffer();
							for (int i = 0; i < xmlRowsPK.length; i++)
							{
								sb.append(xmlRowsPK[i]);
								if( i != xmlRowsPK.length -1)
								sb.append(",");
							}
							logger.debug("Didn't find XMLRowValuesState for key ==>"+sb.toString());					
						}
						// Rows planned for delete, and rows with no planned state, still have
						// their LOB entries consumed in the else branch. This keeps the parser
						// positioned on the next row.
						if (cachedRowState != null
							&& cachedRowState.getAction() != 3
						)  // if delete do not process
						{
							// Only "insert" or "update" is ever passed from here, so updateLOB
							// always takes its streaming branch on this path. Rows planned as
							// unchanged (action 0) are still written as "update".
							String mode = "";
							if (cachedRowState.getAction() == 1)
							  mode = "insert";
							else
							  mode = "update";
						
							XMLRowValues dbRow = null;
							XMLResultSet.LOBInfo lobInfo = xmlset.parseLOB();
							int LOBInfoOverParseCounter = 0;
							int XTSTableRowLOBCounter = 0;
							Vector DSTableRowLOBIndexes = new Vector();
							while (lobInfo != null )
							{
								LOBInfoOverParseCounter++;									
								// Each LOB column of the table, in getAllColumns order, consumes
								// one LOB entry from the snapshot. If the entries run out before
								// the columns do, updateLOB receives a null lobInfo and throws.
								for (int j = 0; j < tableColumns.length; j++) 
								{
									if (tableColumns[j].isLOB())
									{
										XTSTableRowLOBCounter++;
										Integer jj = new Integer(j);
										if(!DSTableRowLOBIndexes.contains(jj))
										{
											DSTableRowLOBIndexes.add(jj);
										}
										// The existing database row is read only once per snapshot
										// row, however many LOB columns it has.
										if (dbRow == null)
										{
											if(!table.isExtTable())
												dbRow = table.getRow(conn, currentXMLRow);
											else
												dbRow = CFAHelper.getRow(conn, currentXMLRow, table);												
										}
										
										updateLOB(
											conn, xmlset, table, tableColumns[j]
											.getName(), dbRow, currentXMLRow, mode,
											dsinfo.version, lobInfo); 
										lobInfo = xmlset.parseLOB();
									}
								}
								// A table with no LOB columns consumes no LOB entries, so the
								// outer loop could never advance; the row is rejected here
								// instead.
								if(DSTableRowLOBIndexes.isEmpty())
								{
									if (logger.isDebugEnabled())
									{
										logger.debug("Expected but did not find at least one LOB column in database table "
											+ tableInfo.tableName);
										logger.debug("Cannot process LOB columns for record: " + dsinfo.recId);
									}
									MsgObject mo =
									  SDaoMsg.getMsgObject("51", tableInfo.tableName, dsinfo.recId);
									throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
								}
							}
							// LOB column visits are counted over every pass of the loop above, but
							// distinct LOB columns are counted once each. The two counts agree
							// only when the row's LOB entries ran out on the first pass. For
							// example, a table with 2 LOB columns and 4 LOB entries gives 4 visits
							// against 2 distinct columns, and the record is rejected.
							if (XTSTableRowLOBCounter != DSTableRowLOBIndexes.size())
							{
								if (logger.isDebugEnabled())
								{
									 logger.debug("Expected " + XTSTableRowLOBCounter
												  + " but found " + DSTableRowLOBIndexes.size() 
												  + " LOB column(s) in database table "
												  + tableInfo.tableName);
								}
								MsgObject mo = SDaoMsg.getMsgObject("52",
								  tableInfo.tableName, dsinfo.recId);
								throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
							}
							else
							{
								if (logger.isDebugEnabled())
								{
									logger.debug("Expected and found "
										 + XTSTableRowLOBCounter + " LOB column(s) in " + LOBInfoOverParseCounter
										 + " iteration(s)" );
								}
							}
						}
						else 
						{
							//dump this crud.
							while(xmlset.parseLOB() != null)
							{
								// skip LOB entries
							}
						}//end of if
					}// end of if						
				}	
				tableInfo = xmlset.parseTable();
			} //end while				
    	}
    	finally
    	{
    		// The second reader is closed even when a LOB update fails.
    		if (lobIn != null)
    			lobIn.close();
    	}			
	 }
     
     static class CFAHelper
     {
         final static String CHANNEL_FILE_ASSOC_TABLE = "vgnaschannelfileassociation";
         final static String MOMETADATA_TABLE = "vgnasmometadata";
         final static String BLOBDATA_TABLE = "vgnasblobdata";         
         final static String EXTOBJATTRS_TABLE = "vgnasextobjattribs";
         
         final static String VCMID_COL = "vcmObjectId";
         final static String CHANNELID_COL = "channelId";
         final static String EXTOBJID_COL = "extObjId";
         final static String ORDINAL_COL = "ordinal";
         final static String ID_COL = "id";
         final static String BLOB_DATA_COL = "blobData";
         
         private static StringBuffer nonOrphanQuery = null;
         
         /**
          * Build extension table delete statement
          *
          * @param conn database connection for query.  Used for national strings
          * @return the delete statement for the table
          */

         static String getDeleteRowStatement(XMLConnection conn, XMLTable table)
         {
             StringBuffer sqlBuffer = new StringBuffer();
             sqlBuffer.append(table.getDeleteRowStatement(conn));   
             
             // The channel association and blob data tables are narrowed by a second key column,
             // matching the two-column keys used by getKeyColumns.
             if (table.getName().equalsIgnoreCase(CHANNEL_FILE_ASSOC_TABLE))
             {
                 XMLColumn col = table.findColumn(CHANNELID_COL);
                 sqlBuffer.append(" and " + col.getNameSQL() + " = ");
                 // National string columns bind through the connection's national marker instead
                 // of a plain "?".
                 sqlBuffer.append(col.isNational() ? conn.getNationalMarker() : "?");                 
             }
             else if (table.getName().equalsIgnoreCase(BLOBDATA_TABLE))
             {
                 XMLColumn col = table.findColumn(ORDINAL_COL);
                 sqlBuffer.append(" and " + col.getNameSQL() + " = ");
                 sqlBuffer.append(col.isNational() ? conn.getNationalMarker() : "?");
             }
             
             return sqlBuffer.toString();
         }


         /**
          * Set parameters for delete row statement
          *
          * @param stmt statement to set parameters
          * @param row XMLRowValues values for row to delete
          * @param table the table to delete from
          */

         static void setDeleteRowParameters(PreparedStatement stmt,
                 XMLRowValues row, XMLTable table)
             throws CMSException, SQLException
         {
             table.setDeleteRowParameters(stmt, row);
             if (table.getName().equalsIgnoreCase(CHANNEL_FILE_ASSOC_TABLE))
             {
                 XMLColumn col = table.getColumn(CHANNELID_COL);
                 // Index 2 holds only while the base delete statement binds a single parameter.
                 // The extra condition appended in getDeleteRowStatement is that second parameter.
                 stmt.setObject(2, row.getValue(col.getName()));
             }
             else if (table.getName().equalsIgnoreCase(BLOBDATA_TABLE))
             {
                 XMLColumn col = table.getColumn(ORDINAL_COL);
                 stmt.setObject(2, row.getValue(col.getName()));
             }
         }
         
         /*
          * Get a CFA row from the database based upon key values
          * 
          * @param conn database connection
          * @param row the desired XMLRowValues
          * @param table the base table
          * @return the matching XMLRowValues
          * @throws CMSException
          * @throws SQLException
          */
         
         static XMLRowValues getRow(XMLConnection conn, XMLRowValues row, XMLTable table)
             throws CMSException, SQLException
         {
             // Only the two tables with two-column keys need a custom lookup; all others use the
             // table's own row query.
             if (!table.getName().equalsIgnoreCase(CHANNEL_FILE_ASSOC_TABLE) &&
                 !table.getName().equalsIgnoreCase(BLOBDATA_TABLE))
             {
                 return table.getRow(conn, row);
             }
             
             PreparedStatement stmt = null;
             try
             {
                 StringBuffer sqlBuffer = new StringBuffer();
                 XMLColumn keyCol1 = null;
                 XMLColumn keyCol2 = null;
                 if (table.getName().equalsIgnoreCase(CHANNEL_FILE_ASSOC_TABLE))
                 {
                    keyCol1 = table.getColumn(VCMID_COL);
                    keyCol2 = table.getColumn(CHANNELID_COL);             
                    XMLColumn col1 = table.getColumn(ID_COL);
                    sqlBuffer.append("select ");
                    sqlBuffer.append(col1.getNameSQL());
                    sqlBuffer.append(",");
                    sqlBuffer.append(keyCol1.getNameSQL());
                    sqlBuffer.append(",");
                    sqlBuffer.append(keyCol2.getNameSQL());
                 }
                 else if (table.getName().equalsIgnoreCase(BLOBDATA_TABLE))
                 {
                    keyCol1 = table.getColumn(EXTOBJID_COL);
                    keyCol2 = table.getColumn(ORDINAL_COL);
                    XMLColumn col1 = table.getColumn(ID_COL);
                    XMLColumn col2 = table.getColumn(BLOB_DATA_COL);                    
                    sqlBuffer.append("select ");
                    sqlBuffer.append(col1.getNameSQL());
                    sqlBuffer.append(",");
                    sqlBuffer.append(keyCol1.getNameSQL());
                    sqlBuffer.append(",");
                    sqlBuffer.append(keyCol2.getNameSQL());
                    sqlBuffer.append(",");
                    sqlBuffer.append(col2.getNameSQL());
                 }
                 
                 sqlBuffer.append(" from " + table.getFullNameSQL() + " where ");
                 sqlBuffer.append(keyCol1.getNameSQL() + " = ");
                 sqlBuffer.append(keyCol1.isNational()
                         ?conn.getNationalMarker(): "?");
                 
                 sqlBuffer.append(" and ");
                 sqlBuffer.append(keyCol2.getNameSQL() + " = ");
                 sqlBuffer.append(keyCol2.isNational()
                             ?conn.getNationalMarker(): "?");
                 stmt = conn.prepareStatement(sqlBuffer.toString());
                 Object o = row.getValue(keyCol1.getName());
                 stmt.setObject(1, o);
                 o = row.getValue(keyCol2.getName());
                 stmt.setObject(2, o);
                 ResultSet rs = stmt.executeQuery();
                 // No matching row yields null; only the first match is read.
                 if (!rs.next())
                 {
                     return null;
                 }
                 XMLRowValues result = table.getRow(rs);
                 if (rs != null)
                 {
                     try
                     {
                         rs.close();
                         rs = null;
                     }
                     catch ( SQLException ignore) {}
                 }
                 return result;
             }
             finally
             {
                 if (stmt != null)
                 {
                     try { stmt.close(); } catch ( SQLException ignore) {}
                 }            
             }
         }
         
       /**
        * Update a blob column.
        *
        * @param conn connection to use for sql
        * @param row update row
        * @param table blob table
        * @param column column to update
        * @param in inputstream for data
        * @param length length of data
        * @throws CMSException
        * @throws IOException
        * @throws SQLException
        */

         static void updateBlobColumn(XMLConnection conn, XMLRowValues row, XMLTable table,
                                      String column, InputStream in, int length) 
             throws CMSException, SQLException, IOException
        {
             // The blob data table is addressed by extObjId and ordinal. param[0] and param[1]
             // follow the order of the two placeholders in the where clause.
             if (!table.getName().equalsIgnoreCase(BLOBDATA_TABLE))
             {
                 table.updateBlobColumn(conn, row, column, in, length);
                 return;
             }
             
            XMLColumn col = table.getColumn(column);
            XMLColumn keyCol1 = table.getColumn(EXTOBJID_COL);
            XMLColumn keyCol2 = table.getColumn(ORDINAL_COL);            
            StringBuffer sqlBuffer = new StringBuffer();
            sqlBuffer.append("where ");
            sqlBuffer.append(keyCol1.getNameSQL() + " = ");
            sqlBuffer.append(keyCol1.isNational()
                             ?conn.getNationalMarker(): "?");
            sqlBuffer.append(" and ");
            sqlBuffer.append(keyCol2.getNameSQL() + " = ");
            sqlBuffer.append(keyCol2.isNational()
                             ?conn.getNationalMarker(): "?");
            Object param[] = new Object[2];
            Object o1 = row.getValue(keyCol1.getName());
            param[0] = o1;
            Object o2 = row.getValue(keyCol2.getName());
            param[1] = o2;
            conn.updateBlobColumn(
                            conn, table.getFullNameSQL(), col.getNameSQL(),
                            sqlBuffer.toString(), param, in, length);
         }

         static StringBuffer buildCFANonOrphanQuery(XMLTable table, XMLConnection conn)
             throws CMSException
         {
             // The first call's table and connection fix the query text for every later call on
             // any instance. Callers must not append to the returned buffer, since it is the
             // shared cached one.
             if (nonOrphanQuery != null)
             {
                 return nonOrphanQuery;
             }
             StringBuffer sql = new StringBuffer();
             XMLColumn idCol = table.getColumn(ID_COL);
             XMLColumn channelIdCol = table.getColumn(CHANNELID_COL);
             XMLColumn vcmObjectIdCol = table.getColumn(VCMID_COL);
             sql.append("select " + table.getNameSQL()+ "." + idCol.getNameSQL()
                     + "," + table.getNameSQL()+ "." + channelIdCol.getNameSQL()
                     + "," + table.getNameSQL()+ "." + vcmObjectIdCol.getNameSQL());  
             sql.append(" from " + table.getNameSQL() + " where "
                     + table.getNameSQL() + "." + channelIdCol.getNameSQL()+ " = ");
             if (channelIdCol.isNational())
             {
                 sql.append(conn.getNationalMarker());
             }
             else
             {
                 sql.append("?");
             }
             nonOrphanQuery = sql;
             return nonOrphanQuery;
         }
         
         /**
          * Returns null for any other table, which makes the caller fall back to the primary key
          * columns.
          */
         static XMLColumn[] getKeyColumns(XMLTable table, XMLRowValues row)
             throws CMSException
         {
             XMLColumn[] keyCols = null;
             if(table.getName().equalsIgnoreCase(CHANNEL_FILE_ASSOC_TABLE))
             {                   
                 keyCols = new XMLColumn[2];
                 keyCols[0] = table.getColumn(VCMID_COL);
                 keyCols[1] = table.getColumn(CHANNELID_COL);             
                 
             }
             else if(table.getName().equalsIgnoreCase(BLOBDATA_TABLE))
             {                   
                 keyCols = new XMLColumn[2];
                 keyCols[0] = table.getColumn(EXTOBJID_COL);
                 keyCols[1] = table.getColumn(ORDINAL_COL);                 
             }
             return keyCols;
         }
     } //end of CFA Helper
     
}
