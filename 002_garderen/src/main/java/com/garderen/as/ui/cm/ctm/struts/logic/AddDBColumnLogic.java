/*
 * Holds the logic behind a page that maps database table columns onto user attributes of a content
 * type. The constructor pulls a DB helper, a column-metadata cache and the content type from the
 * page properties of the request. It creates and stores the latter two when they are absent, so
 * later requests on the same page key share them. In the usual flow, getTableList and
 * getColumnList fetch tables and columns and cache each DBColumn. Then setDBMetadata builds a map
 * of ColumnMapper keyed by column name and marks the user's selections, the check methods validate
 * them, and handleOK adds, keeps or removes attribute definitions on a RelationData. Checked
 * failures are added to the Struts ActionErrors rather than thrown, so callers test errors or the
 * null or empty values returned.
 */
package com.garderen.as.ui.cm.ctm.struts.logic;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.common.util.database.ColumnMetadata;
import com.garderen.as.common.util.database.DBColumn;
import com.garderen.as.common.util.database.DBHelper;
import com.garderen.as.common.util.database.DBSchema;
import com.garderen.as.common.util.database.DBTable;
import com.garderen.as.ui.cm.ctm.shared.common.IRUtils;
import com.garderen.as.ui.cm.ctm.shared.util.SerString;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

public class AddDBColumnLogic {
   
   /**
    * Class-wide logger; only handleOK writes to it, at debug level.
    */
   private static ContextLogger log = LoggingManager.getContextLogger(AddDBColumnLogic.class.getName());
   
   /**
    * Left null when the helper lookup fails in the constructor; getDBName reports that case as
    * message "4".
    */
   private DBHelper dbHelper;
   /**
    * Cache of DBColumn objects looked up by column name, shared through the page properties;
    * getColumnList fills it and setDBMetadata, handleOK and the check methods read it.
    */
   private ColumnMetadata columnMetadata;
   /**
    * Content type bean kept in the page properties; ctd is its data, on which relations and
    * attribute definitions are added and removed.
    */
   private ContentType ct;
   private ContentTypeData ctd;
   
   /**
    * Constructor
    */
   public AddDBColumnLogic(ActionErrors errors, 
                           HttpServletRequest request, 
                           String pageKey) {
      // Get the JNDI resource string in Unicode format and convert to regular string
      SerString serJndiName = (SerString)PropertyUtils.getAttribute(
            request, pageKey, "JndiResource");
      // The JndiResource attribute is stored as a SerString; when it is absent, jndiName stays
      // null and is passed to getDBHelper as is.
      String jndiName = null;
      if (serJndiName != null) {
         jndiName = serJndiName.toString();
      }
      try {
         dbHelper = DBHelper.getDBHelper(jndiName);   
      } catch (ConfigException ce) {
         // A ConfigException becomes an action error instead of propagating, so construction still
         // completes with dbHelper left null.
         errors.add(ApplicationException.class.getName(),
                    new VgnActionError(ce));
      }
      
      // Reusing the stored ColumnMetadata keeps the columns fetched on earlier requests; a new one
      // is stored back so the next request finds this same instance.
      columnMetadata = (ColumnMetadata)PropertyUtils.getAttribute(
                                          request, pageKey, "columnMetadata");
      if (columnMetadata == null) {
         columnMetadata = new ColumnMetadata();
         PropertyUtils.setAttribute(request, pageKey, "columnMetadata", columnMetadata);                                     
      }
      
      ct = (ContentType)PropertyUtils.getAttribute(request, pageKey, "vgnASContentType");
      if (ct == null) {
         ct = new ContentType();
         PropertyUtils.setAttribute(request, pageKey, "vgnASContentType", ct);                                     
      }
      
      // Read once here; every later relation or attribute change goes through this reference.
      ctd = (ContentTypeData)ct.getData();
   }
   
   public String getDefaultSchemaName(ActionErrors errors) {
      try {
         // Returns the name of the helper's own schema, or null with an application error added
         // when the lookup fails.
         return dbHelper.getDBSchema().getName();
      } catch (ApplicationException e) {
         addApplicationError(errors, e);
      }
      return null;
   }
   
   public String getDBName(ActionErrors errors) {
      if (dbHelper == null) {
         MsgObject mo = CtmLogicMsg.getMsgObject("4");
         errors.add(ApplicationException.class.getName(),
                new VgnActionError(mo));
         return null;
      }
      
      try {
         return dbHelper.getDBName();
      } catch (ApplicationException e) {
         addApplicationError(errors, e);
      }
      return null;
   }
   
   /**
    * If the RelationData already exists for the selected schema/table,
    * return it
    * @param tableName
    * @return RelationData RelationData whose table is tableName if it exists,
    * null otherwise
    */
   public RelationData getRelationData(String tableName) {
      // Linear scan over the relations; the first one whose table equals tableName is returned.
      Enumeration e = ctd.enumerateRelation();
      while (e.hasMoreElements()) {
         RelationData tempRelationData = (RelationData) e.nextElement();
         if (tempRelationData.getTable().equals(tableName)) {
            return tempRelationData;
         }
      }
      
      return null;
   }
   
   /**
    * Creates a new RelationData for the selected schema/table
    * @param relationName
    * @return RelationData The newly created RelationData, null if creation failed
    */
   public RelationData addRelation(ActionErrors errors, 
                                   String relationName, 
                                   DBSchema dbSchema) {
      RelationData relationData = null;
      //checkRelationName will add errors where appropriate
      if ((ctd != null) && checkRelationName(errors, relationName)) {
         relationData = new RelationData();
         relationData.setName(relationName);
         // Only the name and schema are set here; the relation is attached to ctd immediately.
         relationData.setSchema(dbSchema.getName());
         ctd.addRelation(relationData);
      }
      
      return relationData;
   }
   
   public void removeRelation(RelationData relationData) {
      if (ctd != null) {
         ctd.removeRelation(relationData);
      }
   }
   
   /**
    * Retrieves DBColumns from the database 
    * and adds to the ColumnMetadata
    */
   public HashMap setDBMetadata(ActionErrors errors, 
                                RelationData relationData, 
                                DBTable dbTable, 
                                String[] selectedColumns,
                                ArrayList PKArray, 
                                ArrayList requiredArray) {
      /*  Hash of ColumnMappers indexed by columnSource
       *  representing all columns in the selected table
       *  and the corresponding mappings of column -> content class attr
       */ 
      HashMap columnHash = new HashMap();
      
      /* Add mapped ColumnMappers */
      if (relationData != null) {
         // Only USER attributes count; each one becomes a ColumnMapper carrying its id, name and
         // column source, marking the column as already mapped.
         AttributeType[] attrType = {AttributeType.USER};
         AttributeDefinitionData[] addArray = relationData.getAttributeDefinition(attrType);
         for (int i=0; i<addArray.length; i++) {
            String columnSource = addArray[i].getColumnSource();
            addToColumnHash(columnHash, columnSource, addArray[i]);
         }
      }
      
      /* Add the table's unmapped ColumnMappers */
      try {
         ArrayList columnList = dbHelper.getDBColumn(dbTable);
         Iterator it = columnList.iterator();
         while (it.hasNext()) {
            DBColumn dbColumn = (DBColumn)it.next();
            String columnName = dbColumn.getDisplayName();
            // A mapped column is recognised only when its column source equals the DBColumn
            // display name; other columns get a mapper built from the name alone.
            if (!columnHash.containsKey(columnName)) {
               addToColumnHash(columnHash, columnName, new ColumnMapper(columnName));
            }
         }
      } catch (ApplicationException e) {
         addApplicationError(errors, e);
      }
      
      /* If any of the above steps generated errors, return an Empty Hash */
      if (errors.size()>0) {
         return new HashMap();
      }
      
      /* Set the user selected columns' DBColumn values */
      if (selectedColumns != null) {
         for (int i=0; i<selectedColumns.length; i++) {
            String columnName = selectedColumns[i];
            // A selected name with no mapper adds message "19" but the loop continues and the map
            // is still returned.
            ColumnMapper columnMapper = (ColumnMapper)columnHash.get(columnName);
            if (columnMapper != null) {
               /* Column exists in columnHash. Set selected to true */
               columnMapper.setSelected(true);
               // setDBColumnInfo skips a column missing from columnMetadata, so the mapper is
               // still marked selected.
               DBColumn dbColumn = columnMetadata.getDBColumn(columnName);
               setDBColumnInfo(PKArray, requiredArray, dbColumn, columnName);
            } else {
               addApplicationError(errors, "19", columnName);
            }
         }
      }
      
      return columnHash;
   }
   
   public void handleOK(ActionErrors errors, 
                        String[] selectedColumns, 
                        RelationData relationData, 
                        HashMap columnHash) {
      if (selectedColumns != null) {
         // New definitions are numbered after the highest existing ordering; with orderings 3 and
         // 7 present, two new columns get 8 and 9.
         int maxOrder = getMaxOrder();
         for (int i=0; i<selectedColumns.length; i++) {
            String columnName = selectedColumns[i];
            if (log.isDebugEnabled()) {
               log.debug("adding selectedColumn " + i + " " + columnName);
            }
            // The mapper comes from the map built by setDBMetadata, whose selected marks also
            // drive the removal loop below.
            ColumnMapper columnMapper = (ColumnMapper)columnHash.get(columnName);
            DBColumn dbColumn = columnMetadata.getDBColumn(columnName);
            /* Create new AttributeDefinitionData */
            if ((columnMapper.getId() == null) && (columnMapper.getAttrName() == null)) {
               // For example "ORDER_DATE" becomes "ORDER-DATE", from which the bean property name
               // is derived.
               String tempXMLName = makeXMLSafeName(columnName);
               AttributeDefinitionData add = new AttributeDefinitionData();
               add.setName(tempXMLName);
               add.setBeanPropertyName(ObjectTypeData.convertXmlNameToJavaName(tempXMLName));
               add.setDisplayName(dbColumn.getName());
               add.setColumnSource(columnName);
               setAttrDefInfo(dbColumn, add, true);
               maxOrder++;
               add.setOrdering(maxOrder);
               relationData.addAttributeDefinition(add);
               
               //Blob, Clob, and Boolean attr's are never Summary, Visible, or DefaultLabel
               DataType dataType = add.getDataType();
               if (dataType.isBLOB() || dataType.isCLOB() || dataType.isBoolean()) {
                  add.setSummary(false);
                  add.setVisible(false);
                  add.setDefaultLabel(false);
               }
               
               try {
                  // The definition is already on the relation when its id is set; a failed id
                  // generation only adds an error.
                  add.setId(AppObjectId.generateNew());
               } catch (ApplicationException ae) {
                  errors.add(ApplicationException.class.getName(), new VgnActionError(ae));
               }
           
            /* Update existing AttributeDefinitionData */
            } else {
               // Existing definitions are fetched by id; passing false leaves their key, required,
               // searchable and type settings unchanged.
               AttributeDefinitionData add = ctd.getAttributeDefinition(columnMapper.getId());
               setAttrDefInfo(dbColumn, add, false);
            }
         }
      }
      // Mappers not marked selected by setDBMetadata lose their definition, looked up by attribute
      // name; only a definition actually found is removed.
      Iterator it = columnHash.values().iterator();
      while(it.hasNext()) {
         ColumnMapper columnMapper = (ColumnMapper)it.next();
         if (!columnMapper.isSelected()) {
            AttributeDefinitionData add = relationData.getAttributeDefinition(columnMapper.getAttrName());
            if (add != null) {
               relationData.removeAttributeDefinition(add);
            }
         }
      }

      //remove the relation if they haven't selected any columns
      if (relationData.getAttributeDefinition().length == 0) {
         removeRelation(relationData);
      }
      
   }
   
   public boolean checkPrimaryKeys(ActionErrors errors, 
                                   String[] selectedColumns) {
      
      // Counts selected columns that are database or user primary keys; a count of 1 or 2 passes,
      // 0 adds "7" and 3 or more add "5".
      int PKCount = 0;
      if (selectedColumns != null) {
         for (int i=0; i<selectedColumns.length; i++) {
            String columnName = selectedColumns[i];
            DBColumn dbColumn = columnMetadata.getDBColumn(columnName);
            // Expects every selected name to be in columnMetadata; checkValidTypes is the method
            // that reports names that are not.
            if (dbColumn.isPrimaryKey() || dbColumn.isUserPrimaryKey()) {
               PKCount++;
            }
         }
         // A null selection skips both limits and passes.
         if (PKCount == 0) {
            addError(errors, "7");
            return false;
         } else if (PKCount > 2) {
            addError(errors, "5");
            return false;
         }
      }
      
      return true;
   }
   
   public boolean checkValidTypes(ActionErrors errors, 
                                   String[] selectedColumns) {
      
      // Stops at the first failure: "16" for a name missing from columnMetadata, "14" with the SQL
      // type string when the column has no mapped DataType.
      if (selectedColumns != null) {
         for (int i=0; i<selectedColumns.length; i++) {
            String columnName = selectedColumns[i];
            DBColumn dbColumn = columnMetadata.getDBColumn(columnName);
            if (dbColumn == null) {
               addError(errors, "16", columnName);
               return false;
            } else if (dbColumn.getMappedType() == null) {
               addError(errors, "14", dbColumn.getSqlTypeString());
               return false;
            }
         }
      }
      
      return true;
   }
   
   public boolean checkAllRequired(ActionErrors errors, HashMap columnHash) {
      // Map iteration order is unspecified, so with several faults which one is reported can vary.
      Iterator it = columnHash.values().iterator();
      while(it.hasNext()) {
         ColumnMapper columnMapper = (ColumnMapper)it.next();
         DBColumn dbColumn = columnMetadata.getDBColumn(columnMapper.getColumnSource());
         if (dbColumn == null)
         {
            addError(errors, "16", columnMapper.getColumnSource());
            return false;
         } else if (!columnMapper.isSelected() && !dbColumn.isNullable()) {
            addError(errors, "6");
            return false;
         }
      }
      return true;
   }
   
   /**
    * Returns true if at least 1 AttributeDefinitionData
    * has already been selected
    */
   public boolean isSchemaSelected() {
      // Looks at USER definitions across the whole content type, not one relation.
      AttributeType[] attrType = {AttributeType.USER};
      AttributeDefinitionData[] addArray = getAllAttributeDefinitions(attrType);
      if (addArray.length > 0) {
         return true;
      }
      return false;
   }
   
   /**
    * Returns the schema name of the first
    * RelationData that exists, null otherwise
    * Assumption: Only one schema can be used
    */
   public String getSchemaName() {
      AttributeType[] attrType = {AttributeType.USER};
      AttributeDefinitionData[] addArray = getAllAttributeDefinitions(attrType);
      if (addArray.length > 0) {
         // The schema is taken from the parent relation of the first definition found.
         RelationData relationData = (RelationData)addArray[0].getParentData();
         if (relationData != null) {
            return relationData.getSchema();
         }
      }
      return null;
   }
   
   /**
    * Returns all DBTables located in the given schema
    * @param errors - holds all error messages
    * @param dbSchema - current user's DBSchema
    */
   public ArrayList getTableList(ActionErrors errors, 
                                 DBSchema dbSchema) {
      try {
         return dbHelper.getDBTable(dbSchema);
      } catch (ApplicationException e) {
         addApplicationError(errors, e);
      }
      
      // Failure yields an empty list with the error added.
      return new ArrayList();
   }
   
   public boolean checkRelationName(ActionErrors errors, String relationName) {
      // With no content type data nothing can clash, so the name passes.
      if (ctd == null) {
         return true;
      }
         
      // A non-empty name equal to the content type's own name adds "8"; null or empty names skip
      // this test but still reach nameInUse.
      if ((relationName != null) 
            && (relationName.length() != 0)
            && relationName.equals(ctd.getName())) {
         addError(errors, "8", relationName);
         return false;
      }

      if (ctd.nameInUse(relationName)) {
         MsgObject mo = ClientCommonMsg.getMsgObject("5", relationName); 
         VgnActionError err = new VgnActionError(mo);
         errors.add(com.garderen.as.client.exception.ValidationException.class.getName(), err);
         return false;
      }
      
      return true;
   }
   
   /**
    * For example schema "SALES" and table "ORDER_ITEMS" give "SALES-ORDER-ITEMS".
    */
   public String makeRelationName(String schemaName, String tableName) {         
      return makeXMLSafeName(schemaName + "-" + tableName);
   }
   
   /**
    * Returns the columns for the selected table
    * @param errors - used for display
    * @param dbTable - the table to be added if it checks out okay
    * @return ArrayList - List of DBColumns
    */  
   public ArrayList getColumnList(ActionErrors errors, 
                                  DBTable dbTable, 
                                  String pageKey) {
      ArrayList columnList = new ArrayList();

      try {
         columnList = dbHelper.getDBColumn(dbTable);
         Iterator i = columnList.iterator();
         while (i.hasNext()) {
            DBColumn dbColumn = (DBColumn)i.next();
            // Every fetched column is cached so later steps can find it by name.
            columnMetadata.addDBColumn(dbColumn);
         }
      } catch (ApplicationException e) {
         addApplicationError(errors, e);
         // On failure a fresh empty list is returned instead of a partly built one.
         return new ArrayList();
      }

      return columnList;
   }
   
   /**
    * Returns the columns for the selected table
    * And also sets the selected and mapped values
    * of each column
    * @param errors - used for display
    * @param dbTable - the table to be added if it checks out okay
    * @param relationData - existing RelationData, if any
    * @return ArrayList - List of DBColumns
    */  
   public ArrayList getColumnList(ActionErrors errors, 
                                  RelationData relationData, 
                                  DBTable dbTable, 
                                  String pageKey) {
      ArrayList columnList = getColumnList(errors, dbTable, pageKey);
      
      if (relationData != null) {
         AttributeType[] attrType = {AttributeType.USER};
         AttributeDefinitionData[] addArray = relationData.getAttributeDefinition(attrType);
         for (int i=0; i<addArray.length; i++) {
            String columnSource = addArray[i].getColumnSource();
            // The cached column object gets the flags, so they persist in columnMetadata for later
            // requests.
            DBColumn dbColumn = columnMetadata.getDBColumn(columnSource);
            
            if (dbColumn != null) {
               // indexOf relies on DBColumn equality; when found, the cached object replaces the
               // list entry so the page shows its flags.
               int index = columnList.indexOf(dbColumn);
               
               if (addArray[i].getWorkFlowRequired()) {
                  dbColumn.setUserRequired(true);
               }

               // A user primary key flag is set only for columns that are not already database
               // primary keys.
               if (addArray[i].getKey() && !dbColumn.isPrimaryKey()) {
                  dbColumn.setUserPrimaryKey(true);
               }
               
               dbColumn.setSelected(true);
               
               if (index != -1) {
                  columnList.set(index, dbColumn);
               }
            }
         }
      }
      
      return columnList;
   }
   
   private void addApplicationError(ActionErrors errors, 
                                    ApplicationException e) {
      // Application failures are filed under the ApplicationException class name, validation
      // failures under ValidationException.
      errors.add(ApplicationException.class.getName(),
            new VgnActionError(e));
   }
   
   private void addApplicationError(ActionErrors errors,
                                    String msgKey,
                                    String msgParam) {
      MsgObject mo = CtmLogicMsg.getMsgObject(msgKey, msgParam);
      VgnActionError err = new VgnActionError(mo);
      errors.add(ApplicationException.class.getName(), err);
   }
   
   private void addError(ActionErrors errors,
                         String msgKey) {
      MsgObject mo = CtmLogicMsg.getMsgObject(msgKey);
      VgnActionError err = new VgnActionError(mo);
      errors.add(com.garderen.as.client.exception.ValidationException.class.getName(), err);
   }
   
   private void addError(ActionErrors errors,
                         String msgKey,
                         String msgParam) {
      MsgObject mo = CtmLogicMsg.getMsgObject(msgKey, msgParam);
      VgnActionError err = new VgnActionError(mo);
      errors.add(com.garderen.as.client.exception.ValidationException.class.getName(), err);
   }
   
   /**
    * @see ContentTypeData#getAllAttributeDefinitions(AttributeType[])
    * Returns an empty array if ctd == null
    */    
   private AttributeDefinitionData[] getAllAttributeDefinitions(AttributeType[] attrType) {
      if (ctd != null) {
         return ctd.getAllAttributeDefinitions(attrType);
      } else {
         return new AttributeDefinitionData[0];
      }
   }
   
   private void setDBColumnInfo(ArrayList PKArray, 
                                ArrayList requiredArray,
                                DBColumn dbColumn,
                                String columnName) {
      // Flags are reset from the user's lists on every call, so a column no longer listed loses
      // its user required or key flag.
      if (dbColumn != null) {
         /* Set 'Required' */
         checkRequired(requiredArray, dbColumn, columnName);
      
         /* Set 'UserPrimaryKey' */
         checkPK(PKArray, dbColumn, columnName);

         dbColumn.setSelected(true);
      }
   }
   
   /**
    * Compares columnName with the current list of
    * current required columns and sets the userRequired
    * property
    * @param columnName
    */
   private void checkRequired(ArrayList requiredArray, DBColumn dbColumn, String columnName) {
      /* Set 'Required' */
      //requiredArray will be the list of user changed required columns
      if (requiredArray.contains(columnName)) {
         // Matching uses equals on column names, so case must agree.
         dbColumn.setUserRequired(true);
      } else {
         dbColumn.setUserRequired(false);
      }
   }
   
   /**
    * Compares columnName with the current list of
    * current primary keys and sets the userPrimaryKey
    * property
    * @param columnName
    */
   private void checkPK(ArrayList PKArray, DBColumn dbColumn, String columnName) {
      /* Set 'UserPrimaryKey' */
      //PKArray will be the list of user changed PK columns
      if (PKArray.contains(columnName)) {
         dbColumn.setUserPrimaryKey(true);
      } else {
         dbColumn.setUserPrimaryKey(false);
      }
   }
   
   /**
    * Sets the more advanced properties
    * pertaining to the AttributeDefinitionData
    * that are a function of the DBColumn values;
    * only applied to newly created definitions
    * @param dbColumn
    * @param add
    */
   private void setAttrDefInfo(DBColumn dbColumn, 
                               AttributeDefinitionData add,
                               boolean newAttrDef) {
      /* Ensure keys are set properly */
      if ((dbColumn != null) && (add != null) && newAttrDef) {
         // Key holds for either a database or a user primary key; required follows column
         // nullability, while workflow required follows the user flag.
         add.setKey(dbColumn.isPrimaryKey() || dbColumn.isUserPrimaryKey());
         
         /* Set 'Required' */
         add.setWorkFlowRequired(dbColumn.isUserRequired());
         add.setRequired(!dbColumn.isNullable());
            
         /* Set 'Searchable' */
         add.setSearchable(dbColumn.isSearchable());
         
         
         /* Set 'DataType' */
         DataType dt = dbColumn.getMappedType();
         // Without a mapped type, the data type and widget stay as they were.
         if (dt != null) {
            add.setDataType(dt);
            add.setWidgetName(IRUtils.getPreferredWidgetType(dt));
         }
      }
   }

   private void addToColumnHash(HashMap columnHash, 
                                       String columnSource, 
                                       AttributeDefinitionData add) {
      // Wraps an existing definition's id and name together with its column source.
      AppObjectId columnId = add.getId();
      String attrName = add.getName();
      ColumnMapper columnMapper = new ColumnMapper(columnId, columnSource, attrName);
      addToColumnHash(columnHash, columnSource, columnMapper);
   }
   
   private void addToColumnHash(HashMap columnHash, 
                                        String columnSource, 
                                        ColumnMapper columnMapper) {
      // put replaces any mapper already stored for the same column source, so the later one wins.
      columnHash.put(columnSource, columnMapper);
   }
   
   private int getMaxOrder() {
      // Starting at 0 means the first new definition in an empty content type gets ordering 1.
      int maxOrder = 0;
      AttributeType[] attrTypeBoth = {AttributeType.USER, AttributeType.EXTENSIBLE};
      AttributeDefinitionData[] addArray = ctd.getAllAttributeDefinitions(attrTypeBoth);
      for (int i=0; i<addArray.length; i++) {
         if (addArray[i].getOrdering() > maxOrder) {
            maxOrder = addArray[i].getOrdering();
         }
      }
      return maxOrder;
   }
   
   /**
    * Replaces XML illegal characters with an '-'
    * @param currentName
    */
   private String makeXMLSafeName(String currentName) {
      // Trims first, then maps each listed character to '-'; " A.B C " becomes "A-B-C", while all
      // other characters are kept.
      String returnString = currentName.trim();
      returnString = returnString.replace('.', '-');
      returnString = returnString.replace('<', '-');
      returnString = returnString.replace('>', '-');
      returnString = returnString.replace('_', '-');
      returnString = returnString.replace('&', '-');
      returnString = returnString.replace(' ', '-');
      return returnString;
   }
}
