/*
 * Parses an XML schema definition into four name-keyed registries (tables, triggers, indexes and
 * targets) and runs named targets against a JDBC connection. Each init method ends in
 * initFromInputStream. That method loads the document's includes first, by calling back into the
 * same instance, then registers its own tables, triggers, indexes and targets. Names must be
 * unique across a document, its includes and every earlier init call on the instance, or loading
 * stops with an error. Lookups only see what init has registered, so an instance must be
 * initialized before targets are run.
 */
package com.garderen.rms.common.util.db.schematool;

import com.garderen.exolab.castor.xml.MarshalException;
import com.garderen.exolab.castor.xml.ValidationException;
import com.garderen.logging.context.ContextLogger;
import com.garderen.rms.common.util.db.schematool.actions.SchemaTarget;
import com.garderen.rms.common.util.db.schematool.parser.INCLUDE;
import com.garderen.rms.common.util.db.schematool.parser.INDEX;
import com.garderen.rms.common.util.db.schematool.parser.ROOT;
import com.garderen.rms.common.util.db.schematool.parser.SCHEMA;
import com.garderen.rms.common.util.db.schematool.parser.TABLE;
import com.garderen.rms.common.util.db.schematool.parser.TARGET;
import com.garderen.rms.common.util.db.schematool.parser.TRIGGER;
import com.garderen.util.IOUtil;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.util.HashMap;

public class DBSchema {

    /**
     * These raw HashMaps map a target name to its SchemaTarget and index, table and trigger names
     * to their parser objects. Every init call only adds to them, and nothing here removes
     * entries.
     */
    private HashMap m_targetHash = new HashMap();
    private HashMap m_indexHash = new HashMap();
    private HashMap m_tableHash = new HashMap();
    private HashMap m_triggerHash = new HashMap();

    /**
     * Every debug call is guarded by isDebugEnabled, so the message strings are built only when
     * debug output is on.
     */
    private static final ContextLogger m_cat = 
        ContextLogger.getLogger(DBSchema.class);

    public DBSchema() {
    }

    /**
     * Resolves the resource through DBSchema's own class loader; a missing resource gives error 50
     * before any parsing.
     */
    public void initFromClasspath(String schemaPath) 
    throws VgnException {
        ClassLoader loader = null;
        InputStream schemaStream = null;

        // Open the associated schema as a resource stream from our classpath.
        if (m_cat.isDebugEnabled()) {
            m_cat.debug("Initializing from resource '" + schemaPath + "'.");
        }
        loader = DBSchema.class.getClassLoader();
        schemaStream = loader.getResourceAsStream(schemaPath);
        if (schemaStream == null) {
            MsgObject userMsg =
                DBSchemaToolMsg.getMsgObject("50", schemaPath);
            throw new VgnException(userMsg);
        }

        // The stream is closed whether parsing succeeds or throws, because initFromInputStream
        // never closes it.
        try {
            initFromInputStream(schemaStream);
        }
        finally {
            IOUtil.closeQuietly(schemaStream);
        }

        if (m_cat.isDebugEnabled()) {
            m_cat.debug("Successfully initialized.");
        }
    }

    /**
     * Same flow as initFromClasspath but for a file-system path; a file that cannot be opened
     * becomes error 51, with the IOException kept as cause.
     */
    public void initFromFile(String schemaFName) 
    throws VgnException {
        FileInputStream fis = null;

        if (m_cat.isDebugEnabled()) {
            m_cat.debug("Initializing from file '" + schemaFName + "'.");
        }

        try {
            fis = new FileInputStream(schemaFName);
        }
        catch (IOException ioe) {
            MsgObject userMsg =
                DBSchemaToolMsg.getMsgObject("51", schemaFName);
            throw new VgnException(userMsg, ioe);
        }
        try {
            initFromInputStream(fis);
        }
        finally {
            IOUtil.closeQuietly(fis);
        }
    }

    /**
     * The caller owns and closes the stream. If a later step fails, entries already registered
     * stay in the maps.
     */
    public void initFromInputStream(InputStream is) 
    throws VgnException {
        ROOT root = null;

        // All three parse failures give the same error 52; every Java platform supports UTF-8, so
        // the encoding catch only satisfies the checked exception.
        try {
            // The schema is read as UTF-8.
            root = ROOT.unmarshalROOT(new InputStreamReader(is, "UTF-8"));
        }
        catch (ValidationException e) {
            throw new VgnException(DBSchemaToolMsg.getMsgObject("52"), e);
        }
        catch (MarshalException e) {
            throw new VgnException(DBSchemaToolMsg.getMsgObject("52"), e);
        }
        catch (UnsupportedEncodingException e) {
            throw new VgnException(DBSchemaToolMsg.getMsgObject("52"), e);
        }

        // Includes come first, so their definitions are registered before this document's own, and
        // a name defined in both fails as a duplicate. Targets come last; each is built with this
        // instance after the tables, triggers and indexes are already in the maps.
        readIncludes(root);
        readTableDefinitions(root);
        readTriggerDefinitions(root);
        readIndexDefinitions(root);
        readTargets(root);
    }

    /**
     * Names come back in HashMap order, which is unspecified; with no targets loaded the array is
     * empty.
     */
    public String[] getAllTargets() {
        return((String[])m_targetHash.keySet().toArray(new String[0]));
    }

    /**
     * Unlike getTarget, an unknown name throws error 53 instead of returning null. DBTools is
     * obtained from the connection on every call and passed to the target along with it.
     */
    public void execTarget(Connection conn, String targetName)
    throws VgnException {
        SchemaTarget target = null;
        DBTools dbTools = null;

        target = (SchemaTarget)m_targetHash.get(targetName);
        if (target == null) {
            throw new VgnException(DBSchemaToolMsg.getMsgObject("53", targetName));
        }

        dbTools = DBToolsFactory.getDBTools(conn);

        target.exec(conn, dbTools);
    }

    /**
     * This and the lookups below return null for an unknown name rather than throwing.
     */
    public SchemaTarget getTarget(String name)
    throws VgnException {
        SchemaTarget target = null;

        target = (SchemaTarget)m_targetHash.get(name);
        return(target);
    }

    public TABLE getTableMetaData(String name) 
    throws VgnException {
        TABLE dbtmd = null;

        dbtmd = (TABLE)m_tableHash.get(name);
        return(dbtmd);
    }

    public TRIGGER getTriggerMetaData(String name)
    throws VgnException {
        TRIGGER dbtmd = null;

        dbtmd = (TRIGGER)m_triggerHash.get(name);
        return(dbtmd);
    }

    public INDEX getIndexDefinition(String name) 
    throws VgnException {
        INDEX index = null;

        index = (INDEX)m_indexHash.get(name);
        return(index);
    }

    /**
     * Each include is loaded recursively into this instance, with from choosing classpath or file
     * and path naming the resource or file. Any other from value gives error 54, and includes
     * loaded before it stay registered.
     */
    private void readIncludes(ROOT root)
    throws VgnException {
        INCLUDE[] includes = null;
        INCLUDE include = null;
        String fromType = null;
        String fromPath = null;
        int nIncs = 0;

        if (m_cat.isDebugEnabled()) {
            m_cat.debug("Processing INCLUDEs -- BEGIN");
        }

        includes = root.getINCLUDE();
        nIncs = includes.length;
        for (int iInc = 0; iInc < nIncs; iInc++) {
            include = includes[iInc];
            fromType = include.getFrom();
            fromPath = include.getPath();

            if (fromType.equals(DBMDConst.INCLUDE_TYPE_CLASSPATH)) {
                initFromClasspath(fromPath);
            }
            else if (fromType.equals(DBMDConst.INCLUDE_TYPE_FILE)) {
                initFromFile(fromPath);
            }
            else {
                MsgObject userMsg =
                    DBSchemaToolMsg.getMsgObject("54", fromType);
                throw new VgnException(userMsg);
            }
        }

        if (m_cat.isDebugEnabled()) {
            m_cat.debug("Processing INCLUDEs -- END");
        }
    }

    /**
     * Tables are keyed by their exact name; a name already present from this document, an include
     * or an earlier init call gives error 55.
     */
    private void readTableDefinitions(ROOT root) 
    throws VgnException {
        SCHEMA schema = root.getSCHEMA();
        TABLE[] tables = schema.getTABLE();
        String name = null;

        if (m_cat.isDebugEnabled()) {
            m_cat.debug("Processing TABLEs -- BEGIN");
        }

        for (int i = 0; i < tables.length; i++) {
            name = tables[i].getName();
            if (m_tableHash.containsKey(name)) {
                MsgObject userMsg =
                    DBSchemaToolMsg.getMsgObject("55", name);
                throw new VgnException(userMsg);
            }
            m_tableHash.put(name, tables[i]);
        }

        if (m_cat.isDebugEnabled()) {
            m_cat.debug("Processing TABLEs -- END");
        }
    }

    /**
     * Triggers follow the same uniqueness rule, giving error 56 on a repeated name.
     */
    private void readTriggerDefinitions(ROOT root)
    throws VgnException {
        SCHEMA schema = root.getSCHEMA();
        TRIGGER[] triggers = schema.getTRIGGER();
        String name = null;

        if (m_cat.isDebugEnabled()) {
            m_cat.debug("Processing TRIGGERs -- BEGIN");
        }

        for (int i = 0; i < triggers.length; i++) {
            name = triggers[i].getName();
            if (m_triggerHash.containsKey(name)) {
                MsgObject userMsg =
                    DBSchemaToolMsg.getMsgObject("56", name);
                throw new VgnException(userMsg);
            }
            if (m_cat.isDebugEnabled()) {
                m_cat.debug("Defining trigger for '" + name + "'.");
            }
            m_triggerHash.put(name, triggers[i]);
        }

        if (m_cat.isDebugEnabled()) {
            m_cat.debug("Processing TRIGGERs -- END");
        }
    }

    /**
     * Indexes follow the same rule, giving error 57 on a repeated name.
     */
    private void readIndexDefinitions(ROOT root)
    throws VgnException {
        SCHEMA schema = root.getSCHEMA();
        INDEX[] indexes = schema.getINDEX();
        String name = null;

        if (m_cat.isDebugEnabled()) {
            m_cat.debug("Processing INDEXs -- BEGIN");
        }

        for (int i = 0; i < indexes.length; i++) {
            name = indexes[i].getName();
            if (m_indexHash.containsKey(name)) {
                MsgObject userMsg =
                    DBSchemaToolMsg.getMsgObject("57", name);
                throw new VgnException(userMsg);
            }
            if (m_cat.isDebugEnabled()) {
                m_cat.debug("Defining index '" + name + "'.");
            }
            m_indexHash.put(name, indexes[i]);
        }

        if (m_cat.isDebugEnabled()) {
            m_cat.debug("Processing INDEXs -- END");
        }
    }

    /**
     * The name is read from the SchemaTarget after it is built, so a repeated name still
     * constructs a new wrapper before error 58 is raised.
     */
    private void readTargets(ROOT root)
    throws VgnException {
        TARGET[] targets = root.getTARGET();
        SchemaTarget target = null;
        String name = null;

        if (m_cat.isDebugEnabled()) {
            m_cat.debug("Processing TARGETs -- BEGIN");
        }

        for (int i = 0; i < targets.length; i++) {
            target = new SchemaTarget(this, targets[i]);
            name = target.getName();
            if (m_targetHash.containsKey(name)) {
                MsgObject userMsg =
                    DBSchemaToolMsg.getMsgObject("58", name);
                throw new VgnException(userMsg);
            }
            if (m_cat.isDebugEnabled()) {
                m_cat.debug("Defining target '" + name + "'.");
            }
            m_targetHash.put(name, target);
        }

        if (m_cat.isDebugEnabled()) {
            m_cat.debug("Processing TARGETs -- END");
        }
    }
}
