package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributePersistenceType;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.PolicyType;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.server.logic.cm.recordSource.RecordSource;
import com.garderen.as.server.logic.cm.recordSource.Reference;
import com.garderen.as.server.logic.cm.recordSource.Relation;
import com.garderen.as.server.logic.cm.recordSource.Table;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Used to generate a record source for a specified content type. The record
 * source describes where the types and tables are located in their use and
 * definition. Instances of this class are used once and discarded.
 */
public class RecordSourceBuilder {

    // NAMES FOR STATIC TABLES

    // Relation table name
    public static final String CHANNEL_CONTENT_ASSOCIATION_TABLE_NAME = "vgnAsChannelFileAssociation";

    // Type column name
    public static final String CHANNEL_CONTENT_ASSOCIATION_GUID_COLUMN_NAME = "vcmObjectId";

    // Ad hoc table name
    public static final String AD_HOC_TABLE_NAME = "vgnAsExtObjAttribs";

    // Another ad hoc table column name
    public static final String AD_HOC_INTERNAL_KEY_COLUMN_NAME = "internalKey";

    // Guid ad hoc table column id
    public static final String AD_HOC_GUID_COLUMN_NAME = "recordId";

    // Map data table name
    public static final String MAP_DATA_TABLE_NAME = "vgnAsMoMap";

    // Map data table column id
    public static final String MAP_DATA_TABLE_GUID_COLUMN_NAME = "recordId";

    // Meta data table name
    public static final String META_DATA_TABLE_NAME = "vgnAsMoMetaData";

    // Meta data table column id
    public static final String META_DATA_TABLE_GUID_COLUMN_NAME = "contentMgmtId";

    // Meta data table column content type id
    public static final String META_DATA_TABLE_OBJECT_TYPE_COLUMN_NAME = "objectTypeId";

    // Targeting rule column id
    public static final String META_DATA_TABLE_TARGETING_RULE_COLUMN_NAME = "targetingRuleId";

    // Blob table name
    public static final String AD_HOC_BLOB_TABLE_NAME = "vgnAsBlobData";

    // Blob table column id
    public static final String AD_HOC_BLOB_GUID_COLUMN_NAME = "extObjId";

    // Log category
    private static final ContextLogger logCat = LoggingManager
            .getContextLogger(RecordSourceBuilder.class);

    // Stores the data used during generation of the record source xml
    private RecordSource recordSource = new RecordSource();

    // our object type
    private ObjectTypeData objectType = null;

    // used for cycle detection during recordsource creation.
    private DirGraph graph = null;

    // unique number used for alias tables
    private int aliasNumber = 0;

    /**
     * Use when looking at an object type or content type and the definition,
     * use of tables and types is required to be described
     * 
     * @param otd
     * @throws ApplicationException
     */
    public String getXML(ObjectTypeData otd) throws ApplicationException {
        // Any failure while building, including an ApplicationException from verifyModel, is
        // wrapped in ERR_GETXML with the object type and the original cause. The builder keeps its
        // RecordSource across calls, so a second call on the same instance adds to what the first
        // built.
        try {
            buildInternalModel(otd);
        } catch (Exception e) {
            MsgObject mo = ServerLogicCmMsg
                    .getMsgObject(ServerLogicCmMsg.ERR_GETXML);
            throw ApplicationException.getOne(otd, mo, e);
        }
        // XML is generated only after the model has been built and verified without an exception.
        return recordSource.generateXML();
    }

    /**
     * For each type of persistence they require certain tables, this method
     * adds these tables and presents a record source in which all system tables
     * and types have been declared
     */
    private void processSystemTables() throws ApplicationException {
        // attach some of our system tables to the primaryTable

        Table tableMetaData = recordSource.getExtTable(META_DATA_TABLE_NAME,
                META_DATA_TABLE_GUID_COLUMN_NAME);
        // The object type column of the metadata table is a record reference into the
        // "ContentType" record source, keyed on that same column.
        Reference ref = tableMetaData
                .getReference(META_DATA_TABLE_OBJECT_TYPE_COLUMN_NAME);
        ref.setTypeRecord();
        ref.setRecordSource("ContentType");
        ref.addKey(META_DATA_TABLE_OBJECT_TYPE_COLUMN_NAME);

        ref.addPolicy("deletion", "none");
        ref.addPolicy("promotion", "strong");

        // The targeting rule reference is declared only for targetable types and is typed as a
        // GUID, not a record.
        if (objectType.getTargetable() == true) {
            ref = tableMetaData
                    .getReference(META_DATA_TABLE_TARGETING_RULE_COLUMN_NAME);
            ref.setTypeGuid();
            ref.addKey(META_DATA_TABLE_TARGETING_RULE_COLUMN_NAME);

            ref.addPolicy("deletion", "none");
            ref.addPolicy("promotion", "strong");
        }

        // Only the side effect is wanted: declaring the table. The returned Table is not used.
        recordSource
                .getExtTable(CHANNEL_CONTENT_ASSOCIATION_TABLE_NAME,
                        CHANNEL_CONTENT_ASSOCIATION_GUID_COLUMN_NAME);
        recordSource.getExtTable(MAP_DATA_TABLE_NAME,
                MAP_DATA_TABLE_GUID_COLUMN_NAME);
        // Only the ad hoc table setup is wrapped as ERR_EXT_TABLE_FAILED; failures in the other
        // system table calls propagate unwrapped.
        try {
            // With a user table, the ad hoc table is an extension keyed by recordId. Without one,
            // it becomes the primary table keyed by internalKey, which isPrimaryTable relies on
            // for extensible attributes.
            if (objectType.hasUserTable() == true) {
                recordSource.getExtTable(AD_HOC_TABLE_NAME,
                        AD_HOC_GUID_COLUMN_NAME);
            } else {
                Table tableAdHoc = recordSource
                        .getPrimaryTable(AD_HOC_TABLE_NAME);
                tableAdHoc.addKey(AD_HOC_INTERNAL_KEY_COLUMN_NAME);

            }
        } catch (Exception e) {
            MsgObject mo = ServerLogicCmMsg
                    .getMsgObject(ServerLogicCmMsg.ERR_EXT_TABLE_FAILED);
            throw ApplicationException.getOne(objectType, mo, e);
        }
        recordSource.getExtTable(AD_HOC_BLOB_TABLE_NAME,
                AD_HOC_BLOB_GUID_COLUMN_NAME);

    }

    /**
     * A convenience method in building the record source, primarily used when
     * you have an attribute definition and need to know to which table it
     * belongs.
     * 
     * @param ad
     * @throws ApplicationException
     */
    private boolean isPrimaryTable(AttributeDefinitionData ad)
            throws ApplicationException {
        try {
            // An attribute counts as primary if its table name exactly matches the primary table
            // name (case-sensitive compareTo). It also counts if it is extensible while the type
            // has no user table, because the ad hoc table is then the primary table. A null table
            // name fails here and is reported as ERR_ISPRIMARYTABLE.
            if (ad.getTable().compareTo(recordSource.getPrimaryTableName()) == 0
                    || (ad.isExtensible() == true && objectType
                            .hasUserTable() == false)) {
                return true;
            }
        } catch (Exception e) {
            MsgObject mo = ServerLogicCmMsg
                    .getMsgObject(ServerLogicCmMsg.ERR_ISPRIMARYTABLE);
            throw ApplicationException.getOne(objectType, mo, e);
        }

        return false;
    }

    /**
     * Records a relation so the graph arc always runs from the ancestor table to the descendant,
     * and the Relation is attached to the descendant or to an alias table.
     */
    private void addRelation(AttributeDefinitionData toAd,
            AttributeDefinitionData fromAd, TreeMap mapAlias) {
        RelationData rd = (RelationData) toAd.getParentData();

        // figure out which table is the ancestor
        Table toTable = recordSource.getTable(toAd.getTable());
        Table fromTable = recordSource.getTable(fromAd.getTable());

        // A relation from a table to itself cannot be an ancestor arc, so it goes through an alias
        // table.
        if (toTable == fromTable) {
            toTable = addAliasRelation(mapAlias, toAd, fromAd, rd);
        } else if (toTable.hasAncestorTable(fromAd.getTable())) {
            graph.addArc(fromAd.getTable(), toAd.getTable(), rd.getName());
        } else if (fromTable.hasAncestorTable(toAd.getTable())) {
            // The ancestor was on the "to" side, so tables and definitions are swapped to keep
            // arcs ancestor-to-descendant.
            Table tempTable = toTable;
            toTable = fromTable;
            fromTable = tempTable;

            AttributeDefinitionData tempAd = toAd;
            toAd = fromAd;
            fromAd = tempAd;

            graph.addArc(fromAd.getTable(), toAd.getTable(), rd.getName());
        } else {
            // Tables with no ancestor link between them are joined through an alias rather than
            // through the real table.
            toTable = addAliasRelation(mapAlias, toAd, fromAd, rd);
        }

        // The relation is registered on the receiving table under the source table name and
        // relation name. Each call adds one column pair to it.
        Relation relation = toTable.getRelation(fromAd.getTable(), rd.getName());

        relation.addKey(fromAd.getColumn(), toAd.getColumn());

    }

    /**
     * Returns the alias table for the target table, creating it on first use,
     * and adds an arc to a uniquely numbered alias node in the graph.
     */
    private Table addAliasRelation(TreeMap mapAlias,
            AttributeDefinitionData toAd, AttributeDefinitionData fromAd,
            RelationData rd) {
        Table toTable;
        // One alias Table is reused per target table name within the given map. Callers create a
        // fresh map per relation, so aliases are not shared across relations.
        toTable = (Table) mapAlias.get(toAd.getTable());
        if (toTable == null) {
            toTable = recordSource.getAliasTable(toAd.getTable());
            mapAlias.put(toAd.getTable(), toTable);
        }
        // The graph node name gets a new number on every call, even when the alias Table is
        // reused. For a table "t", the first two aliases become nodes "t_alias_1" and "t_alias_2",
        // so alias nodes never coincide. The counter runs across the whole build.
        graph.addArc(fromAd.getTable(), toAd.getTable() + "_alias_"
                + (++aliasNumber), rd.getName());
        return toTable;
    }

    /**
     * The first pass (processArcOnly false) registers graph nodes, tables, parent tables and key
     * columns. The second pass only adds relation arcs for attributes that refer to another
     * attribute definition.
     */
    private void processAttributeDefinition(AttributeDefinitionData ad,
            TreeMap mapAlias, String parentTableName, boolean processArcOnly)
            throws ApplicationException {

        // we're only concerned with persistent types
        if (ad.getPersistenceType().isTransient()) {
            return;
        }
        if (processArcOnly == false) {
            // Extensible attributes add no graph node, since they live in the ad hoc table.
            // verifyModel adds that node itself when the ad hoc table is primary.
            if (ad.isExtensible() == false) {
                graph.addNode(ad.getTable());
            }

            Table table;
            if (isPrimaryTable(ad)) {
                if (ad.isExtensible()) {
                    // The ad hoc table was already declared by processSystemTables, so a plain
                    // lookup is enough here.
                    table = recordSource.getTable(AD_HOC_TABLE_NAME);
                } else {
                    table = recordSource.getPrimaryTable(ad.getTable());
                }
            } else {
                if (ad.isExtensible()) {
                    table = recordSource.getExtTable(AD_HOC_TABLE_NAME,
                            AD_HOC_GUID_COLUMN_NAME);
                } else {
                    table = recordSource.getTable(ad.getTable());

                    try {
                        // parentTableName is the key table of the enclosing relation, or null at
                        // the top level.
                        table.setParentTable(parentTableName);
                    } catch (Exception e) {
                        MsgObject mo = ServerLogicCmMsg
                                .getMsgObject(ServerLogicCmMsg.ERR_PROC_ATTR_DEF);
                        throw ApplicationException.getOne(objectType, mo, e);
                    }
                }
            }

            if (ad.getKey()) {
                table.addKey(ad.getColumn());
            }
        } else {
            // If the referenced definition does not resolve, the attribute adds no arc.
            AttributeDefinitionData refedAd = getAttributeDefinitionDataFromId(ad
                    .getReferencedAttributeDefinition());
            if (refedAd != null) {
                graph.addNode(refedAd.getTable());
                addRelation(refedAd, ad, mapAlias);
            }
        }
    }

    /**
     * Turns one ReferenceData into a Reference on the table of its first key attribute, with all
     * key columns and the mapped policies.
     */
    private void processReference(ReferenceData rd)
            throws ApplicationException {
        KeyData[] ksd = rd.getKey();

        // use our first key, they should all be the same
        AttributeDefinitionData ad = getAttributeDefinitionDataFromId(ksd[0]
                .getAttributeDefinitionName());

        if (ad.getPersistenceType().isTransient()) {
            return;
        }

        Table table = recordSource.getTable(ad.getTable());
        Reference ref;

        if (rd.isContentTypeKeys()) {
            String recordSourceName = "";
            ref = table.getReference(ad.getName());
            ref.setTypeRecord();
            try {
                ContentTypeRef ctRef = rd.getReferencedContentType();
                if (ctRef != null) {
                    recordSourceName = ctRef.getContentType().getData()
                            .getRecordSourceName();
                } else {
                    MsgObject mo = ServerLogicCmMsg
                            .getMsgObject(ServerLogicCmMsg.ERR_NULL_CTREF_IN_REFDATA);
                    // This exception is thrown inside the try, so it reaches the caller re-wrapped
                    // as ERR_PROC_REFERENCE.
                    throw ApplicationException.getOne(null, this, mo);
                }

            } catch (Exception e) {
                MsgObject mo = ServerLogicCmMsg
                        .getMsgObject(ServerLogicCmMsg.ERR_PROC_REFERENCE);
                throw ApplicationException.getOne(rd, mo, e);
            }
            ref.setRecordSource(recordSourceName);
        } else {
            ref = table.getReference(ad.getName());
            if (rd.isVCMGUID()) {
                ref.setTypeGuid();
            } else {
                ref.setTypeFile();
            }
        }

        // Every key column is added in key order, including the first one used above.
        for (int i = 0; i < ksd.length; i++) {
            ad = getAttributeDefinitionDataFromId(ksd[i]
                    .getAttributeDefinitionName());
            ref.addKey(ad.getColumn());
        }

        // For deletion, export, snapshot and demotion, only "never" and "always" are written. A
        // null policy or any other value adds no entry.
        PolicyType policy = rd
                .getDeletionPolicy();
        if (policy != null) {
            if (policy.isNever()) {
                ref.addPolicy("deletion", "never");
            } else if (policy.isAlways()) {
                ref.addPolicy("deletion", "always");
            }
        }

        policy = rd.getExportPolicy();
        if (policy != null) {
            if (policy.isNever()) {
                ref.addPolicy("export", "never");
            } else if (policy.isAlways()) {
                ref.addPolicy("export", "always");
            }
        }

        policy = rd.getSnapshotPolicy();
        if (policy != null) {
            if (policy.isNever()) {
                ref.addPolicy("snapshot", "never");
            } else if (policy.isAlways()) {
                ref.addPolicy("snapshot", "always");
            }
        }

        policy = rd.getDemotionPolicy();
        if (policy != null) {
            if (policy.isNever()) {
                ref.addPolicy("demotion", "never");
            } else if (policy.isAlways()) {
                ref.addPolicy("demotion", "always");
            }
        }

        // Promotion maps strong, weak and none. Any other value adds nothing.
        policy = rd.getPromotionPolicy();
        if (policy != null) {
            if (policy.isStrong()) {
                ref.addPolicy("promotion", "strong");
            } else if (policy.isWeak()) {
                ref.addPolicy("promotion", "weak");
            } else if (policy.isNone()) {
                ref.addPolicy("promotion", "none");
            }
        }
    }

    private void processRelation(RelationData relationData,
            String parentTableName, boolean processArcOnly)
            throws ApplicationException {
        // A null relation, for example a type with no top relation, is a no-op.
        if (relationData == null) {
            return;
        }

        TreeMap mapAlias = new TreeMap();
        String tableName = null;
        RelationData relationChild;
        // process all the attribute definitions in our relation

        AttributeDefinitionData[] attributeDefs = relationData
                .getAttributeDefinition(AttributeType.PUBLIC,
                        new AttributePersistenceType[] { AttributePersistenceType.DEFAULT });

        for (AttributeDefinitionData ad : attributeDefs) {
            processAttributeDefinition(ad, mapAlias, parentTableName,
                    processArcOnly);
            // The table of the last key attribute becomes the parent table passed to child
            // relations. It stays null if the relation has no key attribute.
            if (ad.getKey() == true) {
                tableName = ad.getTable();
            }
        }

        // References are declared only on the first pass.
        if (processArcOnly == false) {
            Collection references = relationData.getReferenceCollection();
            Iterator iterReferences = references.iterator();

            while (iterReferences.hasNext()) {
                ReferenceData rd = (ReferenceData) iterReferences.next();
                processReference(rd);
            }
        }

        // Children are processed after this relation's attributes and receive its key table as
        // their parent, with the same pass flag.
        RelationData[] relations = relationData.getChildren();
        for (int i = 0; i < relations.length; i++) {
            relationChild = relations[i];
            processRelation(relationChild, tableName, processArcOnly);
        }
    }

    /**
     * There are certain entry requirements that need to be double checked. This
     * should be run before any record source is added to the database.
     * 
     * @param otd
     * @exception ApplicationException
     *                the model is missing something
     */
    private void verifyModel(ObjectTypeData otd) throws ApplicationException {
        // graph is set by buildInternalModel, so this fires only if verification runs before a
        // build.
        if (graph == null) {
            MsgObject msg = ClientCommonMsg.getMsgObject("87", "graph");
            throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, msg);
        }


        try {
            // The primary table name is read again from otd, not the empty-string substitute, so a
            // null name ends in the catch below.
            String primaryTable = otd.getPrimaryTable();
            ArrayList al = new ArrayList();
            al.add(primaryTable);
            // Ad hoc attributes add no graph node, so a primary ad hoc table must be added here
            // before the structure check looks it up as the root.
            if ( primaryTable.equals(AD_HOC_TABLE_NAME) )  {
                graph.addNode(AD_HOC_TABLE_NAME);
            }
            // The primary table is the only root passed to the check.
            graph.verifyStructure(al);
        } catch ( Exception e ) {
            String graphString = "failed to validate recordsource";
            MsgObject moError = new StringMsgObject(graphString);
            // The cause is logged only at debug level. The exception is always rethrown.
            if ( logCat.isDebugEnabled() ) {
                logCat.debug(moError, e);
            }
            throw ApplicationException.getOne(null, otd, moError, e);
        }
    }


    /**
     * Building record source
     * 
     * @param otd
     * @throws ApplicationException
     */
    private void buildInternalModel(ObjectTypeData otd)
            throws ApplicationException {
        // Order matters. System tables come first so the ad hoc table exists before attributes
        // look it up. The first pass then registers every table and parent before the second pass
        // asks hasAncestorTable about them.
        this.objectType = otd;
        String primaryTable = otd.getPrimaryTable();

        this.graph = new DirGraph();
        // A missing primary table name is stored as "" in the record source.
        if (primaryTable == null) {
            primaryTable = "";
        }
        this.recordSource.setPrimaryTableName(primaryTable);

        // Add known Extensible table
        processSystemTables();

        // Process all nodes, putting their table/column info into the graph
        processRelation(otd.getTopRelation(), null, false);

        //now process same graph again, for relations that
        //were not added in the first pass.
        processRelation(otd.getTopRelation(), null, true);

        // The primary table's delete attribute is the default of the other tables (XMLTableSet),
        // so a record's delete removes its rows.
        recordSource.getPrimaryTable(primaryTable).deleteTable(true);

        verifyModel(otd);
    }

    /**
     * processAttributeDefinition treats a null result as "no referenced definition";
     * processReference uses the result without a check.
     */
    private AttributeDefinitionData getAttributeDefinitionDataFromId(String attrDefName) {
        return this.objectType.getAttributeDefinition(attrDefName);
    }

}
