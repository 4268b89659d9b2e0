package com.garderen.as.ui.cm.ctm.struts.logic;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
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
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnRuntimeException;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Per-page logic for mapping database columns to attribute definitions of a content type. All
 * working state lives in request attributes under pageKey, so each request builds a new instance
 * over the same stored objects.
 */
public class AddDBColumnLogic {

	private static Category log = Category.getInstance(AddDBColumnLogic.class.getName());
	
	private DBHelper dbHelper;
	private ColumnMetadata columnMetadata;
	private ContentType ct;
	private ContentTypeData ctd;
	
	/**
	 * On a ConfigException the error is recorded and dbHelper stays null; only getDBName checks
	 * for that.
	 */
	public AddDBColumnLogic(ActionErrors errors, HttpServletRequest request, String pageKey) {
		SerString serJndiName = (SerString) PropertyUtils.getAttribute(request, pageKey, "JndiResource");
		String jndiName = null;
		if (serJndiName != null) {
			jndiName = serJndiName.toString();
		}
		try {
			dbHelper = DBHelper.getDBHelper(jndiName);
		}
		catch (ConfigException ce) {
			errors.add(ApplicationException.class.getName(), new VgnActionError(ce));
		}
		// getColumnList fills this shared metadata, and the check and handleOK methods read it, so
		// it has to persist between requests of the same page.
		columnMetadata = (ColumnMetadata) PropertyUtils.getAttribute(request, pageKey, "columnMetadata");
		if (columnMetadata == null) {
			columnMetadata = new ColumnMetadata();
			PropertyUtils.setAttribute(request, pageKey, "columnMetadata", columnMetadata);
		}
		
		// Get the Content Type stored for this page, creating and storing a new one if none exists.
		ct = (ContentType) PropertyUtils.getAttribute(request, pageKey, "vgnASContentType");
		if (ct == null) {
			ct = new ContentType();
			PropertyUtils.setAttribute(request, pageKey, "vgnASContentType", ct);
		}
		// Every relation and attribute change below goes through ctd.
		ctd = ct.getData();
	}
	
	/**
	 * Returns the default schema name of the database.
	 */
	public String getDefaultSchemaName(ActionErrors errors) {
		try {
			return dbHelper.getDBSchema().getName();
		}
		catch (ApplicationException e) {
			addApplicationError(errors, e);
		}
		return null;
	}

	/**
	 * Returns the name of the database.
	 */
	public String getDBName(ActionErrors errors) {
		
		if (dbHelper == null) {
			MsgObject mo = CtmLogicMsg.getMsgObject("4");
			errors.add(ApplicationException.class.getName(), new VgnActionError(mo));
			return null;
		}
		
		try {
			return dbHelper.getDBName();
		}
		catch (ApplicationException e) {
			addApplicationError(errors, e);
		}
		return null;
	}
	
	/**
	 * Given a tablename, returns the RelationData from this contenttype which
	 * corresponds to that table.
	 */
	public RelationData getRelationData(String tableName) {
		Enumeration e = ctd.enumerateRelation();
		while (e.hasMoreElements()) {
			RelationData tempRelationData = (RelationData) e.nextElement();
			// The first relation whose table name matches wins; null means no relation uses that
			// table.
			if (tempRelationData.getTable().equals(tableName)) {
				return tempRelationData;
			}
		}
		return null;
	}

	/**
	 * Adds a new RelationData object with the given name to this content type. If the name is
	 * invalid (used already, etc) an error will be put on the error collection and null will
	 * be returned.
	 */
	public RelationData addRelation(ActionErrors errors, String relationName, DBSchema dbSchema) {
		RelationData relationData = null;
		// The relation is created only when the name passes checkRelationName; otherwise null
		// comes back and the error is already on the collection.
		if (ctd != null && checkRelationName(errors, relationName)) {
			relationData = new RelationData();
			relationData.setName(relationName);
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
	 * Returns a map of the listed columns for a database, with the key being the
	 * name of the column. If a relation is passed in, then any attribute definitions
	 * in that relation will be listed in the returned map.
	 * If there are any errors, an error will be put on the collection and an empty 
	 * map will be returned.
	 */
	public HashMap setDBMetadata(ActionErrors errors, RelationData relationData, DBTable dbTable, String[] selectedColumns, ArrayList PKArray, ArrayList requiredArray) {
		// Keys are column source names. Mapped attributes go in first, so their ids and names
		// survive, and plain database columns fill in only the names not already present.
		HashMap columnHash = new HashMap();
		
		if (relationData != null) {
			AttributeType[] attrType = {AttributeType.USER};
			AttributeDefinitionData[] addArray = relationData.getAttributeDefinition(attrType);
			for (int i=0; i < addArray.length; i++) {
				String columnSource = addArray[i].getColumnSource();
				addToColumnHash(columnHash, columnSource, addArray[i]);
			}
		}
		
		
		try {
			// Loop through columns, creating a new column mapper for each 
			// column that is not in the mapped attributees definitions list
			ArrayList columnList = dbHelper.getDBColumn(dbTable);
			Iterator it = columnList.iterator();
			while (it.hasNext()) {
				DBColumn dbColumn = (DBColumn) it.next();
				String columnName = dbColumn.getDisplayName();
				if (!columnHash.containsKey(columnName)) {
					addToColumnHash(columnHash, columnName, new ColumnMapper(columnName));
				}
			}
		}
		catch (ApplicationException e) {
			addApplicationError(errors, e);
		}

		// This counts every error on the collection, including ones added before this call, such
		// as a failed DBHelper lookup in the constructor.
		if (errors.size() > 0) {
			return new HashMap();
		}
		
		// Go through the columns selected by the user and update their values from the
		// database. Set their selected value to true.
		if (selectedColumns != null) {
			for (int i=0; i<selectedColumns.length; i++) {
				String columnName = selectedColumns[i];
				ColumnMapper columnMapper = (ColumnMapper) columnHash.get(columnName);
				if (columnMapper != null) {
					columnMapper.setSelected(true);
					DBColumn dbColumn = columnMetadata.getDBColumn(columnName);
					setDBColumnInfo(PKArray, requiredArray, dbColumn, columnName);
				}
				else {
					// An unknown selected name is reported, but the loop continues and the map is
					// still returned.
					addApplicationError(errors, "19", columnName);
				}
			}
		}
		
		return columnHash;
	}

	

	/*
	 * Synchronizes this relation data with the schema. This method will adjust this object 
	 * so that it exactly matches the columns that are selected. So, removed columns will be removed 
	 * from this object, and new columns will be added. This will create attribute definition wrappers
	 * for all new columns.
	 */
	public void handleOK(ActionErrors errors, String[] selectedColumns, RelationData relationData, HashMap columnHash) {
		if (selectedColumns != null) {
			// New definitions are numbered after every USER and EXTENSIBLE definition. For
			// example, existing orderings 1, 3 and 7 give new columns 8, 9 and so on.
			int maxOrder = getMaxOrder();

			for (int i=0; i<selectedColumns.length; i++) {
				String columnName = selectedColumns[i];
				if (log.isDebugEnabled()) {
					log.debug("adding selectedColumn " + i + " " + columnName);
				}

				ColumnMapper columnMapper = (ColumnMapper) columnHash.get(columnName);
				DBColumn dbColumn = columnMetadata.getDBColumn(columnName);
				// A mapper with neither id nor attribute name comes from a bare database column in
				// setDBMetadata, so the column is not mapped yet.
				if (columnMapper.getId() == null && columnMapper.getAttrName() == null) {
					// New attribute definition that needs to be added.
					String tempXMLName = makeXMLSafeName(columnName);

					AttributeDefinitionData add = new AttributeDefinitionData();
					add.setName(tempXMLName);
					// The display name comes from the column's name, while the column source stays
					// the map key.
					add.setDisplayName(dbColumn.getName());
					add.setColumnSource(columnName);
					// Passing true here also picks a widget from the mapped type.
					setAttrDefInfo(dbColumn, add, true);
					maxOrder++;
					add.setOrdering(maxOrder);
					relationData.addAttributeDefinition(add);
					
					// If the type is BLOB, CLOB, or BOOLEAN, hide the attribute.
					DataType dataType = add.getDataType();
					if (dataType.isBLOB() || dataType.isCLOB() || dataType.isBoolean()) {
						add.setSummary(false);
						add.setVisible(false);
						add.setDefaultLabel(false);
					}
					
					// Assign a newly generated id.
					try {
						add.setId(AppObjectId.generateNew());
					}
					catch (VgnRuntimeException ae) {
						errors.add(ApplicationException.class.getName(), new VgnActionError(ae));
					}
				}
				else {
					// Existing attribute definition that needs to be updated.
					AttributeDefinitionData add = ctd.getAttributeDefinition(columnMapper.getId());
					setAttrDefInfo(dbColumn, add, false);
				}
			}
		}
		
		// Loop through all the attribute definitions, and if any aren't in the selectedColumns list,
		// delete them.
		Iterator it = columnHash.values().iterator();
		while (it.hasNext()) {
			ColumnMapper columnMapper = (ColumnMapper) it.next();
			if (!columnMapper.isSelected()) {
				AttributeDefinitionData add = relationData.getAttributeDefinition(columnMapper.getAttrName());
				if (add != null) {
					relationData.removeAttributeDefinition(add);
				}
			}
		}
			
		// If there are no attributes defined, remove the relation.
		if (relationData.getAttributeDefinition().length == 0) {
			removeRelation(relationData);
		}
	}

	/**
	 * A null selection passes unchecked. Otherwise one or two key columns are allowed, counting
	 * both database keys and keys the user marked.
	 */
	public boolean checkPrimaryKeys(ActionErrors errors, String[] selectedColumns) {
		// Check to make sure Primary Keys are selected
		int PKCount = 0;
		if (selectedColumns != null) {
			for (int i=0; i<selectedColumns.length; i++) {
				String columnName = selectedColumns[i];
				// Each selected name must be in columnMetadata; checkValidTypes reports the names
				// that are not.
				DBColumn dbColumn = columnMetadata.getDBColumn(columnName);
				if (dbColumn.isPrimaryKey() || dbColumn.isUserPrimaryKey()) {
					PKCount++;
				}
			}

			if (PKCount == 0) {
				addError(errors, "7");
				return false;
			}
			else if (PKCount > 2) {
				addError(errors, "5");
				return false;
			}
		}
			
		return true;
	}
	
	/**
	 * Stops at the first missing column or unmappable SQL type, so at most one error is added.
	 */
	public boolean checkValidTypes(ActionErrors errors, String[] selectedColumns) {
		if (selectedColumns != null) {
			for (int i=0; i<selectedColumns.length; i++) {
				String columnName = selectedColumns[i];
				DBColumn dbColumn = columnMetadata.getDBColumn(columnName);
				if (dbColumn == null) {
					addError(errors, "16", columnName);
					return false;
				}
				
				if (dbColumn.getMappedType() == null) {
					addError(errors, "14", dbColumn.getSqlTypeString());
					return false;
				}
			}
		}
		return true;
	}
	
	/** 
	 * Checks to make sure that all required (not null) columns are selected. 
	 */
	public boolean checkAllRequired(ActionErrors errors, HashMap columnHash) {
		// Check to make sure that all the required fields are selected
		Iterator it = columnHash.values().iterator();
		// The first unselected NOT NULL column fails the check, which protects inserts into that
		// column.
		while (it.hasNext()){
			ColumnMapper columnMapper = (ColumnMapper) it.next();
			DBColumn dbColumn = columnMetadata.getDBColumn(columnMapper.getColumnSource());
			if (dbColumn == null) {
				addError(errors, "16", columnMapper.getColumnSource());
				return false;
			}
			else if (!columnMapper.isSelected() && !dbColumn.isNullable()) {

				addError(errors, "6");
				return false;
			}
		}
			
		return true;
	}	
	
	/**
	 * Returns true if any columns are currently selected on the wizard.
	 */
	public boolean isSchemaSelected() {
		AttributeType[] attrType = {AttributeType.USER};
		// Counts USER definitions across all relations of the content type, not just one table.
		AttributeDefinitionData[] addArray = getAllAttributeDefinitions(attrType);
		if (addArray.length > 0) { 
			return true;
		}
		else {
			return false;
		}
	}
	
	/** 
	 * Returns the name of the autoselected schema, or null if there are none.
	 */
	public String getSchemaName() {
		AttributeType[] attrType = {AttributeType.USER};
		AttributeDefinitionData[] addArray = getAllAttributeDefinitions(attrType);
		if (addArray.length > 0) { 
			// The schema is taken from the parent relation of the first USER definition found.
			RelationData relationData = (RelationData) addArray[0].getParentData();
			if (relationData != null) {
				return relationData.getSchema();
			}
		}
		return null;
	}
	
	/**
	 * Returns a list of tables associated with a database.
	 */
	public ArrayList getTableList(ActionErrors errors, DBSchema dbSchema) {
		try {
			return dbHelper.getDBTable(dbSchema);
		}
		catch (ApplicationException e) {
			addApplicationError(errors, e);
		}
		return new ArrayList();
	}
	
	
	/**
	 * Checks a Relation name to make sure it is valid.
	 * 		1. Not used already in this contenttype.
	 * 		2. Not the same name as the ContentTypeData
	 */
	public boolean checkRelationName(ActionErrors errors, String relationName) {
		
		if (ctd == null) {
			return true;
		}
		// A null or empty name skips this comparison but still goes through nameInUse.
		if (relationName != null && relationName.length() != 0 && relationName.equals(ctd.getName())) {
			addError(errors, "8", relationName);
			return false;
		}
		if (ctd.nameInUse(relationName)) {
			MsgObject mo = ClientCommonMsg.getMsgObject("5", relationName);
			VgnActionError err = new VgnActionError(mo);
			errors.add(ValidationException.class.getName(), err);
			return false;
		}
		
		return true;
	}
	
	/**
	 * Returns an appropriate relation name based off the SchemaName and the TableName.
	 */
	public String makeRelationName(String schemaName, String tableName) {
		// For example, schema "app" and table "my_table" give "app-my-table".
		return makeXMLSafeName(schemaName + "-" + tableName);
	}
	
	/**
	 * Returns the list of columns (as DBColumn objects), along with information about each 
	 * column for the specified table. This method also populates the Column Metadata
	 * object with information about the columns. 
	 */
	public ArrayList getColumnList(ActionErrors errors, DBTable dbTable, String pageKey) {
		ArrayList columnList = new ArrayList();
		try {
			// Every column fetched is added to columnMetadata, which later lookups by name depend
			// on. On failure an empty list is returned, and columns added before the failure stay
			// in the metadata.
			columnList = dbHelper.getDBColumn(dbTable);
			Iterator i = columnList.iterator();
			while (i.hasNext()) {
				DBColumn dbColumn = (DBColumn) i.next();
				columnMetadata.addDBColumn(dbColumn);
			}
		}
		catch (ApplicationException e) {
			addApplicationError(errors, e);
			return new ArrayList();
		}
		
		return columnList;
	}

	/**
	 * Compares the AttributeDefinitionData for a relation to a list of DBColumns
	 * to make the appropriate columns selected.
	 */
	public ArrayList getColumnList(ActionErrors errors, RelationData relationData, DBTable dbTable, String pageKey) {
		ArrayList columnList = getColumnList(errors, dbTable, pageKey);
		
		if (relationData != null) {
			// Select the columns corresponding to the mapped attributes
			AttributeType[] attrType = {AttributeType.USER};
			AttributeDefinitionData[] addArray = relationData.getAttributeDefinition(attrType);
			for (int i=0; i < addArray.length; i++) {
				String columnSource = addArray[i].getColumnSource();
				DBColumn dbColumn = columnMetadata.getDBColumn(columnSource);
				if (dbColumn != null) {
					// indexOf relies on DBColumn equality. The match is replaced with the metadata
					// instance that carries the flags set here.
					int index = columnList.indexOf(dbColumn);
					// Flags are only turned on here, never cleared. A database primary key is not
					// also marked as a user key.
					if(addArray[i].getWorkFlowRequired()) {
						dbColumn.setUserRequired(true);
					}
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

	/**
	 * A utility method to add an Application Error to the current error collection.
	 * 
	 * @param errors The error collection.
	 * @param e The exception.
	 */
	private void addApplicationError(ActionErrors errors, ApplicationException e) {
        // Filed under the ApplicationException class name, which is kept separate from validation
        // errors.
        errors.add(ApplicationException.class.getName(), new VgnActionError(e));
	}

	/**
	 * A utility method to add an Application Error to the current error collection.
	 * 
	 * @param errors The error collection.
	 * @param msgKey The message key which we are going to add as an error
	 * @param msgParam The message parameter.
	 */
	private void addApplicationError(ActionErrors errors, String msgKey, String msgParam) {
		MsgObject mo = CtmLogicMsg.getMsgObject(msgKey, msgParam);
		VgnActionError err = new VgnActionError(mo);
		
        errors.add(ApplicationException.class.getName(), err);
	}
	
	/**
	 * A utility method to add a Validation error to the current error collection.
	 * 
	 * @param errors The error collection.
	 * @param msgKey The message key which we are going to add as an error
	 */
	private void addError(ActionErrors errors, String msgKey) {
		MsgObject mo = CtmLogicMsg.getMsgObject(msgKey);
		VgnActionError err = new VgnActionError(mo);
		
        errors.add(ValidationException.class.getName(), err);
	}

	/**
	 * A utility method to add a Validation error to the current error collection.
	 * 
	 * @param errors The error collection.
	 * @param msgKey The message key which we are going to add as an error
	 */
	private void addError(ActionErrors errors, String msgKey, String msgParam) {
		MsgObject mo = CtmLogicMsg.getMsgObject(msgKey, msgParam);
		VgnActionError err = new VgnActionError(mo);
		
        errors.add(ValidationException.class.getName(), err);
	}		


	/**
	 * Returns an array of all the AttributeDefinitions for a ContentType
	 * for the type specified.
	 */
	private AttributeDefinitionData[] getAllAttributeDefinitions(AttributeType[] attrType) {
		if (ctd == null) {
			return new AttributeDefinitionData[0];
		}
	
		return ctd.getAllAttributeDefinitions(attrType);
	}

	/**
	 * Compares a DBColumn to the lists of primaryKeys, and requiredKeys.
	 * Sets these as the user defined requried and primaryKeys.
	 */
	private void setDBColumnInfo(ArrayList PKArray, ArrayList requiredArray, DBColumn dbColumn, String columnName) {
		// A column missing from the metadata is skipped without an error.
		if (dbColumn != null) {
			checkRequired(requiredArray, dbColumn, columnName);
			checkPK(PKArray, dbColumn, columnName);
			dbColumn.setSelected(true);
		}
	}
	
	private void checkRequired(ArrayList requiredArray, DBColumn dbColumn, String columnName) {
		// Both flags are overwritten either way, so an unchecked box clears an earlier choice.
		// Names are compared with String.equals.
		if (requiredArray.contains(columnName)) {
			dbColumn.setUserRequired(true);
		}
		else {
			dbColumn.setUserRequired(false);
		}
	}
	
	private void checkPK(ArrayList PKArray, DBColumn dbColumn, String columnName) {
		if (PKArray.contains(columnName)) {
			dbColumn.setUserPrimaryKey(true);
		}
		else {
			dbColumn.setUserPrimaryKey(false);
		}		
	}	
	
	/**
	 * Compares a DBColumn and AttributeDefinitionData
	 * and sets the AttributeDefinitionData appropriately.
	 */
	private void setAttrDefInfo(DBColumn dbColumn, AttributeDefinitionData add, boolean newAttrDef) {
		// A missing column or definition leaves everything unchanged.
		if (dbColumn == null || add == null) {
			return;
		}
		// Key covers both database and user-marked keys. Required follows nullability, while
		// workflow-required follows the user's choice.
		add.setKey(dbColumn.isPrimaryKey() || dbColumn.isUserPrimaryKey());
		add.setWorkFlowRequired(dbColumn.isUserRequired());
		add.setRequired(!dbColumn.isNullable());
		add.setSearchable(dbColumn.isSearchable());
		DataType dt = dbColumn.getMappedType();
		if (dt != null) {
			add.setDataType(dt);
			// The widget is set only on new definitions, so a widget chosen earlier is kept.
			if (newAttrDef) {
				add.setWidgetName(IRUtils.getPreferredWidgetType(dt));
			}
		}
	}
	
	
	
	/**
	 * Creates a ColumnMapper, and adds it to the current columnHash, using the
	 * AttributeDefinitionData passed in to populate the ColumnMapper.
	 */
	private void addToColumnHash(HashMap columnHash, String columnSource, AttributeDefinitionData add) {
		AppObjectId columnId = add.getId();
		String attrName = add.getName();
		ColumnMapper columnMapper = new ColumnMapper(columnId, columnSource, attrName);
		addToColumnHash(columnHash, columnSource, columnMapper);
	}
	
	/**
	 * Adds the ColumnMapper to the current columnHash with the appropriate key.
	 */
	private void addToColumnHash(HashMap columnHash, String columnSource, ColumnMapper columnMapper) {
		// An existing entry with the same source is replaced.
		columnHash.put(columnSource, columnMapper);
	}

	/**	
	 * Returns the largest ordering index among USER and EXTENSIBLE
	 * attribute definitions.
	 */
	private int getMaxOrder() {
		// Starts at 0, so the first new definition gets ordering 1 when none exist. Negative
		// orderings never raise the maximum.
		int maxOrder = 0;
		AttributeType[] attrTypeBoth = {AttributeType.USER, AttributeType.EXTENSIBLE};
		AttributeDefinitionData[] addArray = ctd.getAllAttributeDefinitions(attrTypeBoth);
		for (int i=0; i < addArray.length; i++) {
			if (addArray[i].getOrdering() > maxOrder) {
				maxOrder = addArray[i].getOrdering();
			}
		}
		return maxOrder;
	}

	/**
	 * Converts name to be an XML-safe name. It does this by trimming blank space,
	 * and replacing any ".", "<", ">", "_", "&", and "<space>" with a hyphen.
	 */
	private String makeXMLSafeName(String currentName) {
		// Only outer whitespace is trimmed, and other characters pass through. For example, "
		// my_table.x y" becomes "my-table-x-y". Names that differ only in the listed characters
		// map to the same result.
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
