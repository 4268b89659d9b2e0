package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.PolicyType;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ContentTypeRef;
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
import java.util.Enumeration;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * Turns one ObjectTypeData into a RecordSource plus a DirGraph of its tables, then emits the
 * record source as XML. All build state lives in the instance fields declared below.
 */
public class RecordSourceBuilder {
   // System table names and GUID columns
   public static final String CHANNEL_CONTENT_ASSOCIATION_TABLE_NAME = "vgnAsChannelFileAssociation";
   public static final String CHANNEL_CONTENT_ASSOCIATION_GUID_COLUMN_NAME = "vcmObjectId";
   public static final String AD_HOC_TABLE_NAME = "vgnAsExtObjAttribs";
   public static final String AD_HOC_INTERNAL_KEY_COLUMN_NAME = "internalKey";
   public static final String AD_HOC_GUID_COLUMN_NAME = "recordId";
   public static final String MAP_DATA_TABLE_NAME = "vgnAsMoMap";
   public static final String MAP_DATA_TABLE_GUID_COLUMN_NAME = "recordId";
   public static final String META_DATA_TABLE_NAME = "vgnAsMoMetaData";
   public static final String META_DATA_TABLE_GUID_COLUMN_NAME = "contentMgmtId";
   public static final String META_DATA_TABLE_OBJECT_TYPE_COLUMN_NAME = "objectTypeId";
   public static final String AD_HOC_BLOB_TABLE_NAME = "vgnAsBlobData";
   public static final String AD_HOC_BLOB_GUID_COLUMN_NAME = "extObjId";
   private final static ContextLogger logCat =
      LoggingManager.getContextLogger(RecordSourceBuilder.class);

   public String getXML(ObjectTypeData otd) throws ApplicationException {
      // Any exception from the build is rewrapped under ERR_GETXML with the original as cause,
      // including an ApplicationException raised inside it. XML is generated only after the model
      // has passed verification.
      try {
         buildInternalModel(otd);
      } catch (Exception e) {
         MsgObject mo = ServerLogicCmMsg.getMsgObject(ServerLogicCmMsg.ERR_GETXML);
         throw ApplicationException.getOne(otd, mo, e);
      }
      return recordSource.generateXML();
   }

   private RecordSource recordSource = new RecordSource();
   private ObjectTypeData objectType = null;
   private DirGraph graph = null;
   /**
    * Only ever incremented, so alias graph node names stay distinct across every relation this
    * builder processes.
    */
   private int aliasNumber = 0;

   /**
    * Append the System Tables that are known in advance.
    */
   private void processSystemTables() throws ApplicationException {
      //Get the MetaData table.
      //All meta data attributes live on this table.
      Table tableMetaData = recordSource.getExtTable(META_DATA_TABLE_NAME, META_DATA_TABLE_GUID_COLUMN_NAME);
      // objectTypeId is a record reference into the ContentType record source, keyed on that same
      // column, with deletion none and promotion strong.
      Reference ref = tableMetaData.getReference(META_DATA_TABLE_OBJECT_TYPE_COLUMN_NAME);
      ref.setTypeRecord();
      ref.setRecordSource("ContentType");
      ref.addKey(META_DATA_TABLE_OBJECT_TYPE_COLUMN_NAME);
      ref.addPolicy("deletion", "none");
      ref.addPolicy("promotion", "strong");
      //Append the channel/content association table
      recordSource.getExtTable(CHANNEL_CONTENT_ASSOCIATION_TABLE_NAME, CHANNEL_CONTENT_ASSOCIATION_GUID_COLUMN_NAME);
      //Append the Map Data table
      recordSource.getExtTable(MAP_DATA_TABLE_NAME, MAP_DATA_TABLE_GUID_COLUMN_NAME);
      //Append the Adhoc table, as extension or as primary table when there is no User table
      try {
         // With a user table, the ad hoc table hangs off it by recordId. Without one, it becomes
         // the primary table, keyed on internalKey. Either way it exists before any attribute is
         // processed, which the extensible-attribute lookup in processAttributeDefinition relies
         // on.
         if (objectType.hasUserTable()) {
            recordSource.getExtTable(AD_HOC_TABLE_NAME, AD_HOC_GUID_COLUMN_NAME);
         } else {
            Table tableAdHoc = recordSource.getPrimaryTable(AD_HOC_TABLE_NAME);
            tableAdHoc.addKey(AD_HOC_INTERNAL_KEY_COLUMN_NAME);
         }
      } catch (Exception e) {
         MsgObject mo = ServerLogicCmMsg.getMsgObject(ServerLogicCmMsg.ERR_EXT_TABLE_FAILED);
         throw ApplicationException.getOne(objectType, mo, e);
      }
      recordSource.getExtTable(AD_HOC_BLOB_TABLE_NAME, AD_HOC_BLOB_GUID_COLUMN_NAME);
   }

   /**
    * Determine whether an AttributeDefinition is an item of the primary table
    * of an Object Type. This occurs in both user and adhoc Object Type cases. 
    */
   private boolean isPrimaryTable(AttributeDefinitionData ad) throws ApplicationException {
      try {
         // Extensible attributes count as primary only when there is no user table, that is, when
         // the ad hoc table is primary. A null table name on ad fails here and is reported as
         // ERR_ISPRIMARYTABLE.
         return ((ad.getTable().compareTo(recordSource.getPrimaryTableName()) == 0)
            || (ad.isExtensible() && !objectType.hasUserTable()));
      } catch (Exception e) {
         MsgObject mo = ServerLogicCmMsg.getMsgObject(ServerLogicCmMsg.ERR_ISPRIMARYTABLE);
         throw ApplicationException.getOne(objectType, mo, e);
      }
   }

   /**
    * Adds a Relation between the tables of two attribute definitions.
    */
   private void addRelation(AttributeDefinitionData toAd, AttributeDefinitionData fromAd, TreeMap mapAlias) {
      //Create the relation between the fromTable and toTable.
      RelationData rd = (RelationData) toAd.getParentData();
      Relation relation = null;
      Table toTable = recordSource.getTable(toAd.getTable());
      Table fromTable = recordSource.getTable(fromAd.getTable());
      // If both AD's point to the same table, then we need to construct a self-referencing
      // alias table.
      if (toTable == fromTable) {
         toTable = addAliasRelation(mapAlias, toAd, fromAd, rd);
         // Otherwise process the tables as normal
      } else {
         // Put relationData on the toTable (toAd is first to descend the tree) & ensure toTable is a descendant
         if (toTable.hasAncestorTable(fromAd.getTable())) {
            // Keep current order
            graph.addArc(fromAd.getTable(), toAd.getTable(), rd.getName());
         } else if (fromTable.hasAncestorTable(toAd.getTable())) {
            // Switch order
            Table tempTable = toTable;
            toTable = fromTable;
            fromTable = tempTable;
            AttributeDefinitionData tempAd = toAd;
            toAd = fromAd;
            fromAd = tempAd;
            graph.addArc(fromAd.getTable(), toAd.getTable(), rd.getName());
         } else {
            // We have two siblings. We need to add and attach an alias.
            toTable = addAliasRelation(mapAlias, toAd, fromAd, rd);
         }
      }
      // toTable may be an alias here. The key pairs fromAd's column with toAd's column, in that
      // order.
      relation = toTable.getRelation(fromAd.getTable(), rd.getName());
      relation.addKey(fromAd.getColumn(), toAd.getColumn());
   }

   /**
    * Adds an Alias Relation. 
    */
   private Table addAliasRelation(TreeMap mapAlias, AttributeDefinitionData toAd, AttributeDefinitionData fromAd, RelationData rd) {
      Table toTable;
      // One alias table is reused per toTable name.
      toTable = (Table) mapAlias.get(toAd.getTable());
      if (toTable == null) {
         toTable = this.recordSource.getAliasTable(toAd.getTable());
         mapAlias.put(toAd.getTable(), toTable);
      }
      graph.addArc(fromAd.getTable(), toAd.getTable() + "_alias_" + (++aliasNumber), rd.getName());
      return toTable;
   }

   /**
    * Converts a single <code>AttributeDefinitionData</code> into a single Table.
    * 
    * @param ad The attribute definition to be converted
    * @param mapAlias The alias tables of the current relation, by table name
    * @param parentTableName The table name of the parent Relation
    * @param processArcOnly Whether only the arcs and relations are to be added
    */
   private void processAttributeDefinition(AttributeDefinitionData ad, TreeMap mapAlias, String parentTableName, boolean processArcOnly) throws ApplicationException {
      // The first pass creates tables and keys. The second adds arcs and relations, which need
      // every table and parent-table link from the first pass already in place.
      if (!processArcOnly) {
         // We have put extensibles into adhoc table.
         if (!ad.isExtensible()) {
            graph.addNode(ad.getTable());
         }
         // Extensible attributes never get their own graph node, because they are stored in the ad
         // hoc table.
         Table table;
         if (isPrimaryTable(ad)) {
            if (ad.isExtensible()) {
               table = recordSource.getTable(AD_HOC_TABLE_NAME);
            } else {
               table = recordSource.getPrimaryTable(ad.getTable());
            }
         } else {
            if (ad.isExtensible()) {
               table = recordSource.getExtTable(AD_HOC_TABLE_NAME, AD_HOC_GUID_COLUMN_NAME);
            } else {
               table = recordSource.getTable(ad.getTable());
               try {
                  // parentTableName is the key table of the enclosing relation, or null under the
                  // top relation. Failures are reported as ERR_PROC_ATTR_DEF.
                  table.setParentTable(parentTableName);
               } catch (Exception e) {
                  MsgObject mo = ServerLogicCmMsg.getMsgObject(ServerLogicCmMsg.ERR_PROC_ATTR_DEF);
                  throw ApplicationException.getOne(objectType, mo, e);
               }
            }
         }
         if (ad.getKey()) {
            table.addKey(ad.getColumn());
         }
      } else {
         //Handle the ReferencedAttributeDefinition for this AD
         AttributeDefinitionData refedAd = getAttributeDefinitionDataFromId(ad.getReferencedAttributeDefinition());
         // null means no referenced attribute definition is defined
         if (refedAd != null) {
            graph.addNode(refedAd.getTable());
            // refedAd is the target side and ad the source; addRelation may swap them to keep the
            // arc pointing down the tree.
            addRelation(refedAd, ad, mapAlias);
         }
      }
   }

   /**
    * Processes a <code>ReferenceData</code> into a <code>Reference</code>
    * 
    * @param rd The reference to be converted
    */
   private void processReference(ReferenceData rd) throws ApplicationException {
      // The first key's attribute picks the table and names the reference, so ksd needs at least
      // one entry. An empty array fails before any reference is created.
      KeyData[] ksd = rd.getKey();
      AttributeDefinitionData ad = getAttributeDefinitionDataFromId(ksd[0].getAttributeDefinitionName());
      Table table = recordSource.getTable(ad.getTable());
      Reference ref;
      if (rd.isContentTypeKeys()) {
         String recordSourceName = "";
         ref = table.getReference(ad.getName());
         ref.setTypeRecord();
         //Get the record source schema name from the reference object
         try {
            // The ApplicationException thrown below for a null ref is itself caught by this block
            // and reported under ERR_PROC_REFERENCE, with it as cause.
            ContentTypeRef ctRef = rd.getReferencedContentType();
            if (ctRef == null) {
               MsgObject mo = ServerLogicCmMsg.getMsgObject(ServerLogicCmMsg.ERR_NULL_CTREF_IN_REFDATA);
               throw ApplicationException.getOne(null, this, mo);
            }
            recordSourceName = ctRef.getContentType().getData().getRecordSourceName();

         } catch (Exception e) {
            MsgObject mo = ServerLogicCmMsg.getMsgObject(ServerLogicCmMsg.ERR_PROC_REFERENCE);
            throw ApplicationException.getOne(rd, mo, e);
         }
         ref.setRecordSource(recordSourceName);
      } else {
         ref = table.getReference(ad.getName());
         // Non-content-type references are GUID references when isVCMGUID holds, otherwise file
         // references.
         if (rd.isVCMGUID()) {
            ref.setTypeGuid();
         } else {
            ref.setTypeFile();
         }
      }
      // Every key column is added in order, including the first one used above.
      for (int i = 0; i < ksd.length; i++) {
         ad = getAttributeDefinitionDataFromId(ksd[i].getAttributeDefinitionName());
         ref.addKey(ad.getColumn());
      }
      // A policy is written only for the values tested. A null policy, or any other value, leaves
      // that policy unset on the reference.
      PolicyType policy = rd.getDeletionPolicy();
      if (policy != null) {
         if (policy.isNever()) {
            ref.addPolicy("deletion", "never");
         } else
            if (policy.isAlways()) {
               ref.addPolicy("deletion", "always");
            }
      }
      policy = rd.getExportPolicy();
      if (policy != null) {
         if (policy.isNever()) {
            ref.addPolicy("export", "never");
         } else
            if (policy.isAlways()) {
               ref.addPolicy("export", "always");
            }
      }
      policy = rd.getSnapshotPolicy();
      if (policy != null) {
         if (policy.isNever()) {
            ref.addPolicy("snapshot", "never");
         } else
            if (policy.isAlways()) {
               ref.addPolicy("snapshot", "always");
            }
      }
      policy = rd.getDemotionPolicy();
      if (policy != null) {
         if (policy.isNever()) {
            ref.addPolicy("demotion", "never");
         } else
            if (policy.isAlways()) {
               ref.addPolicy("demotion", "always");
            }
      }
      // Unlike the others, promotion accepts strong, weak or none.
      policy = rd.getPromotionPolicy();
      if (policy != null) {
         if (policy.isStrong()) {
            ref.addPolicy("promotion", "strong");
         } else
            if (policy.isWeak()) {
               ref.addPolicy("promotion", "weak");
            } else
               if (policy.isNone()) {
                  ref.addPolicy("promotion", "none");
               }
      }
   }


   /**
    * Processes the <code>RelationData</code> tree.
    * 
    * @param relationData The root of the tree to be processed.
    */
   private void processRelation(RelationData relationData, String parentTableName, boolean processArcOnly) throws ApplicationException {
      if (relationData == null) {
         return;
      }

      //A Map to hold the aliases 
      TreeMap mapAlias = new TreeMap();

      // Table of this relation's key attribute; it becomes the
      // parent table of the child relations.
      String tableName = null;

      // Walk through all the attribute
      // definitions creating tables as we go
      Enumeration attributeDefs = relationData.enumerateAttributeDefinition(AttributeType.PUBLIC);
      // Only PUBLIC attribute definitions are walked. If several are keys, the last one's table
      // wins. If none is, the children get a null parent table.
      while (attributeDefs.hasMoreElements()) {
         AttributeDefinitionData ad = (AttributeDefinitionData) attributeDefs.nextElement();
         processAttributeDefinition(ad, mapAlias, parentTableName, processArcOnly);
         if (ad.getKey()) {
            // If the attribute is a key, then save its
            // table name.
            tableName = ad.getTable();
         }
      }
      // References are added only in the table-building pass.
      if (!processArcOnly) {
         // Add all the references
         Collection references = relationData.getReferenceCollection();
         Iterator iterReferences = references.iterator();
         while (iterReferences.hasNext()) {
            ReferenceData rd = (ReferenceData) iterReferences.next();
            processReference(rd);
         }
      }
      // Now add all of the child relations.

      RelationData[] relations = relationData.getChildren();
      // Children recurse in the same pass, with this relation's key table as their parent.
      for (int i = 0; i < relations.length; i++) {
         RelationData relationChild = relations[i];
         processRelation(relationChild, tableName, processArcOnly);
      }
   }

   // Verify the model. Throws an ApplicationException upon failure.
   private void verifyModel(ObjectTypeData otd) throws ApplicationException {
      if (graph == null) {
         throw ApplicationException.getOne(otd, null);
      }
      try {
         // This is read again from otd rather than using the defaulted name, so a null primary
         // table fails inside this try and surfaces as a validation failure.
         String primaryTable = otd.getPrimaryTable();
         ArrayList al = new ArrayList();
         al.add(primaryTable);
         // Extensible attributes never add an ad hoc node, so it is added here when the ad hoc
         // table is primary. That way the primary table named in the list exists in the graph.
         if (primaryTable.equals(AD_HOC_TABLE_NAME)) {
            graph.addNode(AD_HOC_TABLE_NAME);
         }

         graph.verifyStructure(al);
      } catch (Exception e) {
         String graphString = "failed to validate recordsource";
         MsgObject moError = new StringMsgObject(graphString);
         // The cause is logged only at debug level; the exception is thrown either way.
         if (logCat.isDebugEnabled()) {
            logCat.debug(moError, e);
         }
         throw ApplicationException.getOne(null, otd, moError, e);
      }
   }

   /**
    * Builds a <code>RecordSource</code> from an <code>ObjectTypeData</code>
    */
   private void buildInternalModel(ObjectTypeData otd) throws ApplicationException {
      // The order matters. System tables come first so the ad hoc table exists. Then come the
      // table pass and the arc pass, which depends on the tables and parent links set before it.
      // Verification runs last.
      objectType = otd;
      //We need the primary table
      String primaryTable = otd.getPrimaryTable();
      graph = new DirGraph();
      // A null name becomes an empty string so that compareTo in isPrimaryTable always gets a
      // non-null argument.
      if (primaryTable == null) {
         primaryTable = "";
      }
      recordSource.setPrimaryTableName(primaryTable);
      //Append the core other tables to the primary table
      processSystemTables();
      //Process the tree of <code>RelationData</code>
      processRelation(otd.getTopRelation(), null, false);
      // Now walk the tree again adding arcs and relations
      // between nodes
      processRelation(otd.getTopRelation(), null, true);
      verifyModel(otd);
   }

   /**
    * A helper function to get an attribute definition from its name.
    */
   private AttributeDefinitionData getAttributeDefinitionDataFromId(String attrDefName) {
      return objectType.getAttributeDefinition(attrDefName);
   }
}
