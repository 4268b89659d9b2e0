/*
 * Loads object-type definitions through SQL: the object-type row, optional record-source change
 * data, and in FULL mode the relation, attribute-definition, reference and reference-key rows
 * below it. The overrides pick columns by data return mode (setReturns), add joins (setJoins), map
 * ObjectTypeProp filters and sorts to columns, and turn each result row into an ObjectType bean or
 * a property map. Most of them also call the ExtensibleObjectSqlQuery version. setReturns stores
 * the multi-valued column aliases in fields that setInstanceFromResults reads later.
 * setModesForPropertySet sets the record-source join flag that setJoins reads.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.AttributePersistenceType;
import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.MLCOptions;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.ObjectTypePersistenceType;
import com.garderen.as.client.common.ObjectTypeProp;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ReferenceType;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.util.IObjectProp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds per-query state across the query lifecycle: lazily qualified table names, the
 * record-source join flag, and the multi-valued column aliases captured while columns are
 * registered. The alias fields stay null unless setReturns ran in FULL mode. Each FULL-mode branch
 * of setInstanceFromResults reads them only under that same mode check.
 */
public class ObjectTypeSqlQuery extends ExtensibleObjectSqlQuery {

	/**
	 * Qualified name of the record-source table, null until getRecordSourceTable first builds it,
	 * then reused for the life of this query object.
	 */
	private String mRecordSourceTable;

	/**
	 * Cached qualified relation table name, filled on first call to its getter; the three
	 * definition-table fields below follow the same lazy pattern against the system schema.
	 */
	private String mRelationDefinitionTable;

	private String mAttributeDefinitionTable;

	private String mReferenceDefinitionTable;

	private String mReferenceKeyDefinitionTable;

	/**
	 * Set by setModesForPropertySet when a change-date or change-pending property is requested;
	 * setJoins reads it to add the record-source join even in IDENTITY mode, where no
	 * record-source columns are selected.
	 */
	private boolean mRecordSourceJoinRequired = false;

	/**
	 * Join id for the record-source derived table; it must match the prefix in the literal column
	 * references "recsrc.changeDate" and "recsrc.changePending" used in setReturns and
	 * setWhereTerm, and getJoinOperationSQL recognises it by equality.
	 */
	private static final String mRecordSourceJoinAlias = "recsrc";

	/**
	 * Column names exposed by the record-source subquery; the change-date and change-pending names
	 * are also the keys under which setInstanceFromResults reads those values from the results
	 * map.
	 */
	private static final String mRecordSourceNameAlias = "name";

	private static final String mRecordSourceChangeDateAlias = "changeDate";

	private static final String mRecordSourceChangePendingAlias = "changePending";

	/**
	 * Result-set names for the four one-to-many child queries; each multi-valued value is read
	 * from the results map under this name followed directly by a column alias, with no separator
	 * between them.
	 */
	private static final String mRelationDefinitionRsName = "RelationDefinition";

	private static final String mAttributeDefinitionRsName = "AttributeDefinition";

	private static final String mReferenceDefinitionRsName = "ReferenceDefinition";

	private static final String mReferenceKeyDefinitionRsName = "ReferenceKeyDefinition";

	/**
	 * Relation-definition column aliases, captured from getMultiValuedColumnAlias in setReturns
	 * just before each column is registered, then joined with the RelationDefinition name to look
	 * up per-row value arrays.
	 */
	private String mRelationDefinitionIdColumnAlias;

	private String mRelationDefinitionParentObjectTypeIdColumnAlias;

	private String mRelationDefinitionParentRelationIdColumnAlias;

	private String mRelationDefinitionNameColumnAlias;

	private String mRelationDefinitionDisplayNameColumnAlias;

	private String mRelationDefinitionDbSchemaColumnAlias;

	private String mRelationDefinitionMinimumColumnAlias;

	private String mRelationDefinitionMaximumColumnAlias;

	private String mRelationDefinitionBeanPropertyNameColumnAlias;

	private String mRelationDefinitionSuppressBeanPropertyColumnAlias;

	/**
	 * Attribute-definition column aliases, filled in setReturns under FULL mode and read in both
	 * setInstanceFromResults overloads under the AttributeDefinition result-set name.
	 */
	private String mAttributeDefinitionIdColumnAlias;

	private String mAttributeDefinitionParentRelationIdColumnAlias;

	private String mAttributeDefinitionRefAttrDefColumnAlias;

	private String mAttributeDefinitionNameColumnAlias;

	private String mAttributeDefinitionDisplayNameColumnAlias;

	private String mAttributeDefinitionRequiredColumnAlias;

	private String mAttributeDefinitionAutoGenColumnAlias;

	private String mAttributeDefinitionWfRequiredColumnAlias;

	private String mAttributeDefinitionColumnSourceColumnAlias;

	private String mAttributeDefinitionWidgetNameColumnAlias;

	private String mAttributeDefinitionWidgetDataColumnAlias;

	private String mAttributeDefinitionHelpTextColumnAlias;

	private String mAttributeDefinitionUserCommentColumnAlias;

	private String mAttributeDefinitionLanguageColumnAlias;

	private String mAttributeDefinitionOrderingColumnAlias;

	private String mAttributeDefinitionDataTypeColumnAlias;

	private String mAttributeDefinitionExtensibleOrdinalColumnAlias;

	private String mAttributeDefinitionKeyFieldColumnAlias;

	private String mAttributeDefinitionSearchableColumnAlias;

	private String mAttributeDefinitionSummaryColumnAlias;

	private String mAttributeDefinitionVisibleColumnAlias;

	private String mAttributeDefinitionDefaultLabelColumnAlias;

	private String mAttributeDefinitionOrderByColumnAlias;

	private String mAttributeDefinitionAttributeTypeColumnAlias;

	private String mAttributeDefinitionBeanPropertyNameColumnAlias;

	private String mAttributeDefinitionSuppressBeanPropertyColumnAlias;

	private String mAttributeDefinitionGroupSplitColumnAlias;

	private String mAttributeDefinitionGroupNameColumnAlias;

	private String mAttributeDefinitionToolTipColumnAlias;

	private String mAttributeDefinitionFilterableColumnAlias;

	private String mAttributeDefinitionSharableColumnAlias;

	private String mAttributeDefinitionTranslatableColumnAlias;

	private String mAttributeDefinitionMetaKeyColumnAlias;

	private String mAttributeDefinitionPersistenceTypeColumnAlias;

	/**
	 * Reference-definition column aliases; same capture-then-read pattern as the relation and
	 * attribute aliases, keyed under the ReferenceDefinition result-set name.
	 */
	private String mReferenceDefinitionIdColumnAlias;

	private String mReferenceDefinitionParentRelationIdColumnAlias;

	private String mReferenceDefinitionManagedObjectRefIdColumnAlias;

	private String mReferenceDefinitionReferenceTypeColumnAlias;

	private String mReferenceDefinitionSnapshotPolicyColumnAlias;

	private String mReferenceDefinitionDemotionPolicyColumnAlias;

	private String mReferenceDefinitionPromotionPolicyColumnAlias;

	private String mReferenceDefinitionDeletionPolicyColumnAlias;

	private String mReferenceDefinitionExportPolicyColumnAlias;

	/**
	 * Reference-key column aliases, read under the ReferenceKeyDefinition result-set name when
	 * building the keys nested inside each reference.
	 */
	private String mReferenceKeyDefinitionIdColumnAlias;

	private String mReferenceKeyDefinitionParentReferenceIdColumnAlias;

	private String mReferenceKeyDefinitionAttrDefNameColumnAlias;

	private String mReferenceKeyDefinitionSequenceColumnAlias;

	/**
	 * Static set of every ObjectTypeProp that addresses a child row (relation, attribute
	 * definition, reference or key) rather than a column of the object-type table; filled once by
	 * the static initializer.
	 */
	private static Set mNonTopLevelProps;

	/**
	 * Factory for object-type queries: fixes the queried type to the constant object-type id
	 * before initialization, so callers get a ready query from one call.
	 */
	protected static ObjectTypeSqlQuery newInstance(Query query,
			AsObjectRequestParameters params) throws ApplicationException,
			ValidationException {
		ObjectTypeSqlQuery q = new ObjectTypeSqlQuery(query, params);
		// Sets the object type first, so it is already in place when initialize runs with the same
		// query and parameters.
		q.setObjectType(new ObjectTypeRef("OBJECTTYPE00000000000000000000000000TYPE"));
		q.initialize(query, params);
		return q;
	}

	/**
	 * Only passes through; building an instance this way skips the setObjectType and initialize
	 * steps that newInstance performs.
	 */
	protected ObjectTypeSqlQuery(Query query, AsObjectRequestParameters params) {
		super(query, params);
	}

	/**
	 * Runs the superclass handling first, then scans the requested properties for change date or
	 * change pending, which live in the record-source table rather than the object-type table and
	 * so need the extra join.
	 */
	protected void setModesForPropertySet(Set properties) {
		super.setModesForPropertySet(properties);
		// A null property set is accepted: the superclass still sees it, and no join flag is
		// changed.
		if (properties == null) {
			return;
		}
		Iterator iterator = properties.iterator();
		while (iterator.hasNext()) {
			IObjectProp p = (IObjectProp) iterator.next();
			// Properties that are not ObjectTypeProp are ignored here; only the superclass handled
			// them.
			if (p instanceof ObjectTypeProp) {
				ObjectTypeProp prop = (ObjectTypeProp) p;
				switch (prop.getValue()) {
				// Either of these two values turns the join flag on; the flag is never turned back
				// off inside this loop, so one match is enough for the whole set.
				case ObjectTypeProp.CHANGE_DATE_VAL:
				case ObjectTypeProp.CHANGE_PENDING_VAL:
					setRecordSourceJoinRequired(true);
					continue;
				default:
					continue;
				}
			}
		}
	}

	/**
	 * Plain setter for the join flag read by setJoins; it takes effect only if called before joins
	 * are built.
	 */
	protected void setRecordSourceJoinRequired(boolean recordSourceJoinRequired) {
		mRecordSourceJoinRequired = recordSourceJoinRequired;
	}

	protected boolean getRecordSourceJoinRequired() {
		return mRecordSourceJoinRequired;
	}

	/**
	 * Answers false for every object-type query, whatever the query or parameters.
	 */
	protected boolean supportsLobStreaming() {
		return false;
	}

	/**
	 * Builds the qualified relation table name once from the system schema, then returns the
	 * cached string; a schema change after the first call is not picked up.
	 */
	protected String getRelationDefinitionTable() {
		if (mRelationDefinitionTable == null) {
			mRelationDefinitionTable = getQualifiedTable("vgnAsRelation",
					getSystemSchema());
		}
		return mRelationDefinitionTable;
	}

	protected String getAttributeDefinitionTable() {
		if (mAttributeDefinitionTable == null) {
			mAttributeDefinitionTable = getQualifiedTable("vgnAsAttrDef",
					getSystemSchema());
		}
		return mAttributeDefinitionTable;
	}

	protected String getReferenceDefinitionTable() {
		if (mReferenceDefinitionTable == null) {
			mReferenceDefinitionTable = getQualifiedTable("vgnAsReference",
					getSystemSchema());
		}
		return mReferenceDefinitionTable;
	}

	protected String getReferenceKeyDefinitionTable() {
		if (mReferenceKeyDefinitionTable == null) {
			mReferenceKeyDefinitionTable = getQualifiedTable("vgnAsKey",
					getSystemSchema());
		}
		return mReferenceKeyDefinitionTable;
	}

	/**
	 * Lazily qualifies the record-source table, used only inside the derived-table SQL built by
	 * getRecordSourceJoinSQL.
	 */
	protected String getRecordSourceTable() {
		if (mRecordSourceTable == null) {
			mRecordSourceTable = getQualifiedTable("vgnRecordSource",
					getSystemSchema());
		}
		return mRecordSourceTable;
	}

	/**
	 * Answers false for every object-type query, whatever its parameters.
	 */
	protected boolean canSupportTranslationGroups() {
		return false;
	}

	/**
	 * Registers the select list by data return mode: IDENTITY selects only the id, any other mode
	 * adds the object-type columns, and FULL also adds the four child tables as multi-valued
	 * columns. It records each child column alias in a field for reading results later.
	 */
	protected void setReturns() throws SQLException, ApplicationException,
			ValidationException {
		String objectTypeTable = getObjectTypeTable();

		// The id is selected in every mode because setInstanceFromResults always reads it, even
		// for IDENTITY.
		addColumn("id", objectTypeTable);

		// Every mode other than IDENTITY gets the full object-type row; the column names here must
		// match those read back in both setInstanceFromResults overloads.
		if (!getSystemDataReturnMode().equals(
				RequestParameters.DataReturnMode.IDENTITY)) {
			addColumn("name", objectTypeTable);
			addColumn("displayName", objectTypeTable);
			addColumn("description", objectTypeTable);
			addColumn("dataSourceLabel", objectTypeTable);
			addColumn("workflowCreateId", objectTypeTable);
			addColumn("workflowEditId", objectTypeTable);
			addColumn("iconPath", objectTypeTable);
			addColumn("defLogicalPath", objectTypeTable);
			addColumn("userApplUrl", objectTypeTable);
			addColumn("javaClassName", objectTypeTable);
			addColumn("siteAffinity", objectTypeTable);
			addColumn("eligibilitiesClassName", objectTypeTable);
			addColumn("version", objectTypeTable);
			addColumn("editorStyle", objectTypeTable);
			addColumn("smallIconPath", objectTypeTable);
			addColumn("largeIconPath", objectTypeTable);
			addColumn("defaultThumbnailPath", objectTypeTable);
			addColumn("wrapperSpec", objectTypeTable);
			addColumn("workflowTranslateId", objectTypeTable);
			addColumn("mlcOptions", objectTypeTable);
			addColumn("mlSetFolder", objectTypeTable);
			addColumn("mlCustFldrClsName", objectTypeTable);
			addColumn("mlShareChannels", objectTypeTable);
			addColumn("mlShareCategories", objectTypeTable);
			addColumn("mlShareSchedules", objectTypeTable);
			addColumn("targetable", objectTypeTable);
			addColumn("persistenceType", objectTypeTable);

			// Change data is selected only on a management stage, through columns of the recsrc
			// derived table rather than a real table; setJoins adds that join under the same stage
			// check.
			if (ConfigUtil.isMgmtStage()) {
				addNonTableColumn("recsrc.changeDate", "changeDate");
				addNonTableColumn("recsrc.changePending", "changePending");
			}

			// Child definitions are loaded only in FULL mode; each alias is fetched before its
			// column is registered so the field holds the exact alias the results map will use.
			if (getSystemDataReturnMode().equals(
					RequestParameters.DataReturnMode.FULL)) {
				// Relation columns: id and parentObjectTypeId link relations to the type and to
				// child rows; the rest are copied into RelationData or relation maps.
				String relationDefinitionTable = getRelationDefinitionTable();
				mRelationDefinitionIdColumnAlias = getMultiValuedColumnAlias(
						"id", relationDefinitionTable);
				addMultiValuedColumn("id", relationDefinitionTable);
				mRelationDefinitionParentObjectTypeIdColumnAlias = getMultiValuedColumnAlias(
						"parentObjectTypeId", relationDefinitionTable);
				addMultiValuedColumn("parentObjectTypeId",
						relationDefinitionTable);
				mRelationDefinitionParentRelationIdColumnAlias = getMultiValuedColumnAlias(
						"parentRelationId", relationDefinitionTable);
				addMultiValuedColumn("parentRelationId", relationDefinitionTable);
				mRelationDefinitionNameColumnAlias = getMultiValuedColumnAlias(
						"name", relationDefinitionTable);
				addMultiValuedColumn("name", relationDefinitionTable);
				mRelationDefinitionDisplayNameColumnAlias = getMultiValuedColumnAlias(
						"displayName", relationDefinitionTable);
				addMultiValuedColumn("displayName", relationDefinitionTable);
				mRelationDefinitionDbSchemaColumnAlias = getMultiValuedColumnAlias(
						"dbSchema", relationDefinitionTable);
				addMultiValuedColumn("dbSchema", relationDefinitionTable);
				mRelationDefinitionMinimumColumnAlias = getMultiValuedColumnAlias(
						"minimum", relationDefinitionTable);
				addMultiValuedColumn("minimum", relationDefinitionTable);
				mRelationDefinitionMaximumColumnAlias = getMultiValuedColumnAlias(
						"maximum", relationDefinitionTable);
				addMultiValuedColumn("maximum", relationDefinitionTable);
				mRelationDefinitionBeanPropertyNameColumnAlias = getMultiValuedColumnAlias(
						"beanPropertyName", relationDefinitionTable);
				addMultiValuedColumn("beanPropertyName",
						relationDefinitionTable);
				mRelationDefinitionSuppressBeanPropertyColumnAlias = getMultiValuedColumnAlias(
						"suppressBeanProperty", relationDefinitionTable);
				addMultiValuedColumn("suppressBeanProperty",
						relationDefinitionTable);

				// Attribute-definition columns; parentRelationId is what later groups each
				// attribute under its relation.
				String attributeDefinitionTable = getAttributeDefinitionTable();
				mAttributeDefinitionIdColumnAlias = getMultiValuedColumnAlias(
						"id", attributeDefinitionTable);
				addMultiValuedColumn("id", attributeDefinitionTable);
				mAttributeDefinitionParentRelationIdColumnAlias = getMultiValuedColumnAlias(
						"parentRelationId", attributeDefinitionTable);
				addMultiValuedColumn("parentRelationId",
						attributeDefinitionTable);
				mAttributeDefinitionRefAttrDefColumnAlias = getMultiValuedColumnAlias(
						"refAttrDef", attributeDefinitionTable);
				addMultiValuedColumn("refAttrDef", attributeDefinitionTable);
				mAttributeDefinitionNameColumnAlias = getMultiValuedColumnAlias(
						"name", attributeDefinitionTable);
				addMultiValuedColumn("name", attributeDefinitionTable);
				mAttributeDefinitionDisplayNameColumnAlias = getMultiValuedColumnAlias(
						"displayName", attributeDefinitionTable);
				addMultiValuedColumn("displayName", attributeDefinitionTable);
				mAttributeDefinitionRequiredColumnAlias = getMultiValuedColumnAlias(
						"required", attributeDefinitionTable);
				addMultiValuedColumn("required", attributeDefinitionTable);
				mAttributeDefinitionAutoGenColumnAlias = getMultiValuedColumnAlias(
						"autoGen", attributeDefinitionTable);
				addMultiValuedColumn("autoGen", attributeDefinitionTable);
				mAttributeDefinitionWfRequiredColumnAlias = getMultiValuedColumnAlias(
						"wfRequired", attributeDefinitionTable);
				addMultiValuedColumn("wfRequired", attributeDefinitionTable);
				mAttributeDefinitionColumnSourceColumnAlias = getMultiValuedColumnAlias(
						"columnSource", attributeDefinitionTable);
				addMultiValuedColumn("columnSource", attributeDefinitionTable);
				mAttributeDefinitionWidgetNameColumnAlias = getMultiValuedColumnAlias(
						"widgetName", attributeDefinitionTable);
				addMultiValuedColumn("widgetName", attributeDefinitionTable);
				mAttributeDefinitionWidgetDataColumnAlias = getMultiValuedColumnAlias(
						"widgetData", attributeDefinitionTable);
				addMultiValuedColumn("widgetData", attributeDefinitionTable);
				mAttributeDefinitionHelpTextColumnAlias = getMultiValuedColumnAlias(
						"helpText", attributeDefinitionTable);
				addMultiValuedColumn("helpText", attributeDefinitionTable);
				mAttributeDefinitionUserCommentColumnAlias = getMultiValuedColumnAlias(
						"userComment", attributeDefinitionTable);
				addMultiValuedColumn("userComment", attributeDefinitionTable);
				mAttributeDefinitionLanguageColumnAlias = getMultiValuedColumnAlias(
						"language", attributeDefinitionTable);
				addMultiValuedColumn("language", attributeDefinitionTable);
				mAttributeDefinitionOrderingColumnAlias = getMultiValuedColumnAlias(
						"ordering", attributeDefinitionTable);
				addMultiValuedColumn("ordering", attributeDefinitionTable);
				mAttributeDefinitionDataTypeColumnAlias = getMultiValuedColumnAlias(
						"dataType", attributeDefinitionTable);
				addMultiValuedColumn("dataType", attributeDefinitionTable);
				mAttributeDefinitionExtensibleOrdinalColumnAlias = getMultiValuedColumnAlias(
						"extensibleOrdinal", attributeDefinitionTable);
				addMultiValuedColumn("extensibleOrdinal",
						attributeDefinitionTable);
				mAttributeDefinitionKeyFieldColumnAlias = getMultiValuedColumnAlias(
						"keyField", attributeDefinitionTable);
				addMultiValuedColumn("keyField", attributeDefinitionTable);
				mAttributeDefinitionSearchableColumnAlias = getMultiValuedColumnAlias(
						"searchable", attributeDefinitionTable);
				addMultiValuedColumn("searchable", attributeDefinitionTable);
				mAttributeDefinitionSummaryColumnAlias = getMultiValuedColumnAlias(
						"summary", attributeDefinitionTable);
				addMultiValuedColumn("summary", attributeDefinitionTable);
				mAttributeDefinitionVisibleColumnAlias = getMultiValuedColumnAlias(
						"visible", attributeDefinitionTable);
				addMultiValuedColumn("visible", attributeDefinitionTable);
				mAttributeDefinitionDefaultLabelColumnAlias = getMultiValuedColumnAlias(
						"defaultLabel", attributeDefinitionTable);
				addMultiValuedColumn("defaultLabel", attributeDefinitionTable);
				mAttributeDefinitionOrderByColumnAlias = getMultiValuedColumnAlias(
						"orderBy", attributeDefinitionTable);
				addMultiValuedColumn("orderBy", attributeDefinitionTable);
				mAttributeDefinitionAttributeTypeColumnAlias = getMultiValuedColumnAlias(
						"attributeType", attributeDefinitionTable);
				addMultiValuedColumn("attributeType", attributeDefinitionTable);
				mAttributeDefinitionBeanPropertyNameColumnAlias = getMultiValuedColumnAlias(
						"beanPropertyName", attributeDefinitionTable);
				addMultiValuedColumn("beanPropertyName", attributeDefinitionTable);
				mAttributeDefinitionSuppressBeanPropertyColumnAlias = getMultiValuedColumnAlias(
						"suppressBeanProperty", attributeDefinitionTable);
				addMultiValuedColumn("suppressBeanProperty",
						attributeDefinitionTable);
				mAttributeDefinitionGroupSplitColumnAlias = getMultiValuedColumnAlias(
						"groupSplit", attributeDefinitionTable);
				addMultiValuedColumn("groupSplit", attributeDefinitionTable);
				mAttributeDefinitionGroupNameColumnAlias = getMultiValuedColumnAlias(
						"groupName", attributeDefinitionTable);
				addMultiValuedColumn("groupName", attributeDefinitionTable);
				mAttributeDefinitionToolTipColumnAlias = getMultiValuedColumnAlias(
						"toolTip", attributeDefinitionTable);
				addMultiValuedColumn("toolTip", attributeDefinitionTable);
				mAttributeDefinitionFilterableColumnAlias = getMultiValuedColumnAlias(
						"filterable", attributeDefinitionTable);
				addMultiValuedColumn("filterable", attributeDefinitionTable);
				mAttributeDefinitionSharableColumnAlias = getMultiValuedColumnAlias(
						"sharable", attributeDefinitionTable);
				addMultiValuedColumn("sharable", attributeDefinitionTable);
				mAttributeDefinitionTranslatableColumnAlias = getMultiValuedColumnAlias(
						"translatable", attributeDefinitionTable);
				addMultiValuedColumn("translatable", attributeDefinitionTable);
				mAttributeDefinitionMetaKeyColumnAlias = getMultiValuedColumnAlias(
						"metaKey", attributeDefinitionTable);
				addMultiValuedColumn("metaKey", attributeDefinitionTable);
				mAttributeDefinitionPersistenceTypeColumnAlias = getMultiValuedColumnAlias(
						"persistenceType", attributeDefinitionTable);
				addMultiValuedColumn("persistenceType", attributeDefinitionTable);

				// Reference-definition columns; parentRelationId groups references under
				// relations, and id is matched against key rows' parentReferenceId.
				String referenceDefinitionTable = getReferenceDefinitionTable();
				mReferenceDefinitionIdColumnAlias = getMultiValuedColumnAlias(
						"id", referenceDefinitionTable);
				addMultiValuedColumn("id", referenceDefinitionTable);
				mReferenceDefinitionParentRelationIdColumnAlias = getMultiValuedColumnAlias(
						"parentRelationId", referenceDefinitionTable);
				addMultiValuedColumn("parentRelationId",
						referenceDefinitionTable);
				mReferenceDefinitionManagedObjectRefIdColumnAlias = getMultiValuedColumnAlias(
						"managedObjectRefId", referenceDefinitionTable);
				addMultiValuedColumn("managedObjectRefId",
						referenceDefinitionTable);
				mReferenceDefinitionReferenceTypeColumnAlias = getMultiValuedColumnAlias(
						"referenceType", referenceDefinitionTable);
				addMultiValuedColumn("referenceType", referenceDefinitionTable);
				mReferenceDefinitionSnapshotPolicyColumnAlias = getMultiValuedColumnAlias(
						"snapshotPolicy", referenceDefinitionTable);
				addMultiValuedColumn("snapshotPolicy", referenceDefinitionTable);
				mReferenceDefinitionDemotionPolicyColumnAlias = getMultiValuedColumnAlias(
						"demotionPolicy", referenceDefinitionTable);
				addMultiValuedColumn("demotionPolicy", referenceDefinitionTable);
				mReferenceDefinitionPromotionPolicyColumnAlias = getMultiValuedColumnAlias(
						"promotionPolicy", referenceDefinitionTable);
				addMultiValuedColumn("promotionPolicy", referenceDefinitionTable);
				mReferenceDefinitionDeletionPolicyColumnAlias = getMultiValuedColumnAlias(
						"deletionPolicy", referenceDefinitionTable);
				addMultiValuedColumn("deletionPolicy", referenceDefinitionTable);
				mReferenceDefinitionExportPolicyColumnAlias = getMultiValuedColumnAlias(
						"exportPolicy", referenceDefinitionTable);
				addMultiValuedColumn("exportPolicy", referenceDefinitionTable);

				// Reference-key columns; parentReferenceId groups each key under its reference.
				String referenceKeyDefinitionTable = getReferenceKeyDefinitionTable();
				mReferenceKeyDefinitionIdColumnAlias = getMultiValuedColumnAlias(
						"id", referenceKeyDefinitionTable);
				addMultiValuedColumn("id", referenceKeyDefinitionTable);
				mReferenceKeyDefinitionParentReferenceIdColumnAlias = getMultiValuedColumnAlias(
						"parentReferenceId", referenceKeyDefinitionTable);
				addMultiValuedColumn("parentReferenceId",
						referenceKeyDefinitionTable);
				mReferenceKeyDefinitionAttrDefNameColumnAlias = getMultiValuedColumnAlias(
						"attrDefName", referenceKeyDefinitionTable);
				addMultiValuedColumn("attrDefName", referenceKeyDefinitionTable);
				mReferenceKeyDefinitionSequenceColumnAlias = getMultiValuedColumnAlias(
						"sequence", referenceKeyDefinitionTable);
				addMultiValuedColumn("sequence", referenceKeyDefinitionTable);
			}
		}

		// The superclass adds its own columns after the object-type columns, whatever the mode.
		super.setReturns();
	}

	/**
	 * Maps each ObjectTypeProp to an ORDER BY column on the object-type table; other property
	 * kinds go to the superclass.
	 */
	protected void setOrderBy(IObjectProp p) throws ValidationException {
		if (!(p instanceof ObjectTypeProp)) {
			super.setOrderBy(p);
			return;
		}
		ObjectTypeProp prop = (ObjectTypeProp) p;
		switch (prop.getValue()) {
		case ObjectTypeProp.ID_VAL:
			// Each case returns at once, so one property adds exactly one sort column; an
			// ObjectTypeProp value not listed adds no ordering.
			addOrderByColumn("id", getObjectTypeTable());
			return;
		case ObjectTypeProp.NAME_VAL:
			addOrderByColumn("name", getObjectTypeTable());
			return;
		case ObjectTypeProp.DISPLAY_NAME_VAL:
			addOrderByColumn("displayName", getObjectTypeTable());
			return;
		case ObjectTypeProp.DESCRIPTION_VAL:
			addOrderByColumn("description", getObjectTypeTable());
			return;
		case ObjectTypeProp.DATA_SOURCE_LABEL_VAL:
			addOrderByColumn("dataSourceLabel", getObjectTypeTable());
			return;
		case ObjectTypeProp.WORKFLOW_CREATE_ID_VAL:
			addOrderByColumn("workflowCreateId", getObjectTypeTable());
			return;
		case ObjectTypeProp.WORKFLOW_EDIT_ID_VAL:
			addOrderByColumn("workflowEditId", getObjectTypeTable());
			return;
		case ObjectTypeProp.ICON_PATH_VAL:
			addOrderByColumn("iconPath", getObjectTypeTable());
			return;
		case ObjectTypeProp.DEF_LOGICAL_PATH_VAL:
			addOrderByColumn("defLogicalPath", getObjectTypeTable());
			return;
		case ObjectTypeProp.USER_APPL_URL_VAL:
			addOrderByColumn("userApplUrl", getObjectTypeTable());
			return;
		case ObjectTypeProp.JAVA_CLASS_NAME_VAL:
			addOrderByColumn("javaClassName", getObjectTypeTable());
			return;
		case ObjectTypeProp.SITE_AFFINITY_VAL:
			addOrderByColumn("siteAffinity", getObjectTypeTable());
			return;
		case ObjectTypeProp.ELIGIBILITIES_CLASS_NAME_VAL:
			addOrderByColumn("eligibilitiesClassName", getObjectTypeTable());
			return;
		case ObjectTypeProp.VERSION_VAL:
			addOrderByColumn("version", getObjectTypeTable());
			return;
		case ObjectTypeProp.EDITOR_STYLE_VAL:
			addOrderByColumn("editorStyle", getObjectTypeTable());
			return;
		case ObjectTypeProp.SMALL_ICON_PATH_VAL:
			addOrderByColumn("smallIconPath", getObjectTypeTable());
			return;
		case ObjectTypeProp.LARGE_ICON_PATH_VAL:
			addOrderByColumn("largeIconPath", getObjectTypeTable());
			return;
		case ObjectTypeProp.DEFAULT_THUMBNAIL_PATH_VAL:
			addOrderByColumn("defaultThumbnailPath", getObjectTypeTable());
			return;
		case ObjectTypeProp.WRAPPER_SPEC_VAL:
			addOrderByColumn("wrapperSpec", getObjectTypeTable());
			return;
		case ObjectTypeProp.WORKFLOW_TRANSLATE_ID_VAL:
			addOrderByColumn("workflowTranslateId", getObjectTypeTable());
			return;
		case ObjectTypeProp.MLC_OPTIONS_VAL:
			addOrderByColumn("mlcOptions", getObjectTypeTable());
			return;
		case ObjectTypeProp.ML_SET_FOLDER_VAL:
			addOrderByColumn("mlSetFolder", getObjectTypeTable());
			return;
		case ObjectTypeProp.ML_CUST_FLDR_CLS_NAME_VAL:
			addOrderByColumn("mlCustFldrClsName", getObjectTypeTable());
			return;
		case ObjectTypeProp.ML_SHARE_CHANNELS_VAL:
			addOrderByColumn("mlShareChannels", getObjectTypeTable());
			return;
		case ObjectTypeProp.ML_SHARE_CATEGORIES_VAL:
			addOrderByColumn("mlShareCategories", getObjectTypeTable());
			return;
		case ObjectTypeProp.ML_SHARE_SCHEDULES_VAL:
			addOrderByColumn("mlShareSchedules", getObjectTypeTable());
			return;
		case ObjectTypeProp.TARGETABLE_VAL:
			addOrderByColumn("targetable", getObjectTypeTable());
			return;
		case ObjectTypeProp.PERSISTENCE_TYPE_VAL:
			addOrderByColumn("persistenceType", getObjectTypeTable());
			return;
		// Sorting by change date or change pending works only on a management stage, where
		// setReturns exposed those aliases; elsewhere the request adds no ordering.
		case ObjectTypeProp.CHANGE_DATE_VAL:
			if (ConfigUtil.isMgmtStage()) {
				addOrderByNonTableColumn("changeDate");
			}
			return;
		case ObjectTypeProp.CHANGE_PENDING_VAL:
			if (ConfigUtil.isMgmtStage()) {
				addOrderByNonTableColumn("changePending");
			}
			return;
		}
	}

	/**
	 * Maps a where term on an ObjectTypeProp to a column condition; other property kinds go to the
	 * superclass. An ObjectTypeProp value not listed adds no condition and is not passed on.
	 */
	protected void setWhereTerm(WhereTerm term) throws ValidationException {
		IObjectProp p = term.getProp();
		if (p instanceof ObjectTypeProp) {
			ObjectTypeProp prop = (ObjectTypeProp) p;
			switch (prop.getValue()) {
			case ObjectTypeProp.ID_VAL:
				addWhereTerm("id", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.NAME_VAL:
				addWhereTerm("name", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.DISPLAY_NAME_VAL:
				addWhereTerm("displayName", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.DESCRIPTION_VAL:
				addWhereTerm("description", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.DATA_SOURCE_LABEL_VAL:
				addWhereTerm("dataSourceLabel", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.WORKFLOW_CREATE_ID_VAL:
				addWhereTerm("workflowCreateId", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.WORKFLOW_EDIT_ID_VAL:
				addWhereTerm("workflowEditId", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.ICON_PATH_VAL:
				addWhereTerm("iconPath", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.DEF_LOGICAL_PATH_VAL:
				addWhereTerm("defLogicalPath", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.USER_APPL_URL_VAL:
				addWhereTerm("userApplUrl", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.JAVA_CLASS_NAME_VAL:
				addWhereTerm("javaClassName", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.SITE_AFFINITY_VAL:
				addWhereTerm("siteAffinity", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.ELIGIBILITIES_CLASS_NAME_VAL:
				addWhereTerm("eligibilitiesClassName", getObjectTypeTable(),
						term);
				return;
			case ObjectTypeProp.VERSION_VAL:
				addWhereTerm("version", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.EDITOR_STYLE_VAL:
				addWhereTerm("editorStyle", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.SMALL_ICON_PATH_VAL:
				addWhereTerm("smallIconPath", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.LARGE_ICON_PATH_VAL:
				addWhereTerm("largeIconPath", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.DEFAULT_THUMBNAIL_PATH_VAL:
				addWhereTerm("defaultThumbnailPath", getObjectTypeTable(),
						term);
				return;
			case ObjectTypeProp.WRAPPER_SPEC_VAL:
				addWhereTerm("wrapperSpec", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.WORKFLOW_TRANSLATE_ID_VAL:
				addWhereTerm("workflowTranslateId", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.MLC_OPTIONS_VAL:
				addWhereTerm("mlcOptions", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.ML_SET_FOLDER_VAL:
				addWhereTerm("mlSetFolder", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.ML_CUST_FLDR_CLS_NAME_VAL:
				addWhereTerm("mlCustFldrClsName", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.ML_SHARE_CHANNELS_VAL:
				addWhereTerm("mlShareChannels", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.ML_SHARE_CATEGORIES_VAL:
				addWhereTerm("mlShareCategories", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.ML_SHARE_SCHEDULES_VAL:
				addWhereTerm("mlShareSchedules", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.TARGETABLE_VAL:
				addWhereTerm("targetable", getObjectTypeTable(), term);
				return;
			case ObjectTypeProp.PERSISTENCE_TYPE_VAL:
				addWhereTerm("persistenceType", getObjectTypeTable(), term);
				return;
			// Filters on the recsrc derived-table column, so they apply only on a management
			// stage; elsewhere the term adds no condition.
			case ObjectTypeProp.CHANGE_DATE_VAL:
				if (ConfigUtil.isMgmtStage()) {
					addWhereTerm("recsrc.changeDate", term);
				}
				return;
			case ObjectTypeProp.CHANGE_PENDING_VAL:
				if (ConfigUtil.isMgmtStage()) {
					addWhereTerm("recsrc.changePending", term);
				}
				return;
			// Filtering by a reference's managed object ref id hits the reference table, which
			// sits two joins below the type; setWhereTermJoins adds those joins, and DISTINCT
			// collapses the repeated type rows a type with several matching references would
			// produce.
			case ObjectTypeProp.REFERENCE_MANAGED_OBJECT_REF_ID_VAL:
				addWhereTerm("managedObjectRefId",
						getReferenceDefinitionTable(), term);
				setDistinct();
				return;
			}
		} else {
			super.setWhereTerm(term);
		}
	}

	/**
	 * Counts the one-to-many child queries and, when addRsNames is true, registers their
	 * result-set names in the order relation, attribute, reference, key. That is the same order
	 * setJoins adds the multi-valued joins.
	 */
	protected int getMultiValuedQueryCount(boolean addRsNames) {
		int numOneToMany = 0;
		if (getSystemDataReturnMode().equals(
				RequestParameters.DataReturnMode.FULL)) {
			numOneToMany++;
			if (addRsNames) {
				addMultiValuedRsName(mRelationDefinitionRsName);
			}

			numOneToMany++;
			if (addRsNames) {
				addMultiValuedRsName(mAttributeDefinitionRsName);
			}

			numOneToMany++;
			if (addRsNames) {
				addMultiValuedRsName(mReferenceDefinitionRsName);
			}

			numOneToMany++;
			if (addRsNames) {
				addMultiValuedRsName(mReferenceKeyDefinitionRsName);
			}
		}
		// Example: in FULL mode with a superclass count of 2 this returns 6; in any other mode it
		// returns just the superclass count and registers no names here.
		return numOneToMany + super.getMultiValuedQueryCount(addRsNames);
	}

	/**
	 * Adds the joins for one of two passes. The scalar pass links the type to the mo map table,
	 * the record source and filter tables. The multi-valued pass, in FULL mode only, chains each
	 * child table back to the object type.
	 */
	protected void setJoins(HashSet allAttrs, boolean scalarJoin,
			boolean initialized) throws ApplicationException,
			ValidationException {
		if (scalarJoin) {
			// Joins the mo map table's keyString1 to the object-type id.
			addJoin("keyString1", getMoMapTable(), "id", getObjectTypeTable());

			if (ConfigUtil.isMgmtStage()) {
				// The record-source join is needed when change columns are selected (any
				// non-IDENTITY mode) or when a change property was requested. In IDENTITY mode
				// with a change-date filter, only the flag adds it.
				if ((getRecordSourceJoinRequired())
						|| (!getSystemDataReturnMode()
								.equals(
										RequestParameters.DataReturnMode.IDENTITY))) {
					addJoinOperation(getObjectTypeTable(),
							mRecordSourceJoinAlias);
				}
			}
			// mWhereTerms comes from the superclass; the scan adds joins only for filters whose
			// column lies outside the object-type table.
			setWhereTermJoins(mWhereTerms);
		} else if (getSystemDataReturnMode().equals(
				RequestParameters.DataReturnMode.FULL)) {
			// Relation rows join straight to the type: relation.parentObjectTypeId =
			// objectType.id.
			addMultiValuedJoin("id", getObjectTypeTable(),
					"parentObjectTypeId", getRelationDefinitionTable());

			// Parallel arrays pair firstColumns[i] on firstTables[i] with secondColumns[i] on
			// secondTables[i], giving attribute.parentRelationId = relation.id and
			// relation.parentObjectTypeId = objectType.id.
			String[] firstColumns = { "id", "id" };

			String[] firstTables = {
					getRelationDefinitionTable(),
					getObjectTypeTable() };

			String[] secondColumns = { "parentRelationId",
					"parentObjectTypeId" };
			String[] secondTables = {
					getAttributeDefinitionTable(),
					getRelationDefinitionTable() };

			addMultiValuedJoin(firstColumns, firstTables, secondColumns,
					secondTables);

			// Reference rows reach the type through their relation: reference.parentRelationId =
			// relation.id, then relation.parentObjectTypeId = objectType.id.
			firstColumns = new String[] { "id", "id" };

			firstTables = new String[] { getRelationDefinitionTable(),
					getObjectTypeTable() };

			secondColumns = new String[] { "parentRelationId",
					"parentObjectTypeId" };
			secondTables = new String[] { getReferenceDefinitionTable(),
					getRelationDefinitionTable() };

			addMultiValuedJoin(firstColumns, firstTables, secondColumns,
					secondTables);

			// Keys need three links: key.parentReferenceId = reference.id,
			// reference.parentRelationId = relation.id, relation.parentObjectTypeId =
			// objectType.id.
			firstColumns = new String[] { "id", "id", "id" };

			firstTables = new String[] { getReferenceDefinitionTable(),
					getRelationDefinitionTable(), getObjectTypeTable() };

			secondColumns = new String[] { "parentReferenceId",
					"parentRelationId", "parentObjectTypeId" };
			secondTables = new String[] { getReferenceKeyDefinitionTable(),
					getReferenceDefinitionTable(),
					getRelationDefinitionTable() };

			addMultiValuedJoin(firstColumns, firstTables, secondColumns,
					secondTables);
		}

		// Passes true for initialized whatever the caller gave.
		super.setJoins(allAttrs, scalarJoin, true);
	}

	/**
	 * Scans the filters for a reference managed-object-ref-id term and, if one is present, joins
	 * object type to relation to reference so that filter's column is reachable in the scalar
	 * query.
	 */
	private void setWhereTermJoins(List whereTerms)
			throws ValidationException {
		boolean joinReferenceDefinition = false;
		Iterator iterator = whereTerms.iterator();
		while (iterator.hasNext()) {
			IObjectProp p = ((WhereTerm) iterator.next()).getProp();
			if (p instanceof ObjectTypeProp) {
				// Only the reference managed-object-ref-id value sets the flag; the joins are
				// added once after the loop, even when several such terms exist.
				switch (((ObjectTypeProp) p).getValue()) {
				case ObjectTypeProp.REFERENCE_MANAGED_OBJECT_REF_ID_VAL:
					joinReferenceDefinition = true;
				}
			}

		}

		// The inner joins drop any type without a relation and reference, which matches the
		// filter's intent; DISTINCT removes the duplicates the one-to-many joins create.
		if (joinReferenceDefinition) {
			addJoin("id", getObjectTypeTable(), "parentObjectTypeId",
					getRelationDefinitionTable());

			addJoin("id", getRelationDefinitionTable(), "parentRelationId",
					getReferenceDefinitionTable());

			setDistinct();
		}
	}

	/**
	 * Supplies custom SQL for the recsrc join id registered by setJoins; any other join id falls
	 * back to the superclass.
	 */
	protected String getJoinOperationSQL(String table, String joinId) {
		if (mRecordSourceJoinAlias.equals(joinId)) {
			return getRecordSourceJoinSQL();
		}
		return super.getJoinOperationSQL(table, joinId);
	}

	// Outer join to the record source change info, matched on the object type name.
	private String getRecordSourceJoinSQL() {
		// For example it yields "left outer join ( select co.name as name, rs.changeDate as
		// changeDate, rs.changePending as changePending from CMS co, RS rs where co.id = rs.id )
		// recsrc on OT.name = recsrc.name". Types with no match keep null change values.
		String SQL = "left outer join ( select co.name as " + mRecordSourceNameAlias
				+ ", rs.changeDate as " + mRecordSourceChangeDateAlias
				+ ", rs.changePending as " + mRecordSourceChangePendingAlias
				+ " from " + getCMSObjectTable() + " co, "
				+ getRecordSourceTable() + " rs " + "where co." + "id"
				+ " = rs." + "id" + " ) "
				+ mRecordSourceJoinAlias + " on "
				+ getQualifiedColumn("name", getObjectTypeTable()) + " = "
				+ mRecordSourceJoinAlias + "." + mRecordSourceNameAlias;

		return SQL;
	}

	/**
	 * True only when the row's metadata type is absent or the fixed object-type id and both system
	 * and user return modes are FULL. For example, any other type id gives false even in FULL
	 * mode.
	 */
	protected boolean isResultObjectFullyLoaded(ManagedObject mo) {
		ObjectTypeRef otr = ObjectOpener.getMap(mo).getMetaData()
				.getObjectTypeId();
		return ((otr == null)
				|| ("OBJECTTYPE00000000000000000000000000TYPE".equals(otr
						.getId())))
				&& (getSystemDataReturnMode()
						.equals(RequestParameters.DataReturnMode.FULL))
				&& (getUserDataReturnMode()
						.equals(RequestParameters.DataReturnMode.FULL));
	}

	/**
	 * Copies one result row into the ObjectType bean's data. It sets scalar fields in non-IDENTITY
	 * modes and, in FULL mode, rebuilds the relation, attribute, reference and key tree from
	 * parallel per-column arrays. Then it lets the superclass add its part.
	 */
	protected void setInstanceFromResults(ObjectType objectType,
			HashMap results) throws ApplicationException, ValidationException {
		String objectTypeTable = getObjectTypeTable();
		ObjectTypeData objectTypeData = objectType.getData();

		String resultCol = getColumnAlias("id", objectTypeTable);
		// The id is read in every mode; setReturns selected it unconditionally.
		objectTypeData.setId(new AppObjectId((String) results.get(resultCol)));

		if (!getSystemDataReturnMode().equals(
				RequestParameters.DataReturnMode.IDENTITY)) {
			resultCol = getColumnAlias("name", objectTypeTable);
			objectTypeData.setName((String) results.get(resultCol));

			resultCol = getColumnAlias("displayName", objectTypeTable);
			objectTypeData.setDisplayName((String) results.get(resultCol));

			resultCol = getColumnAlias("description", objectTypeTable);
			objectTypeData.setDescription((String) results.get(resultCol));

			resultCol = getColumnAlias("dataSourceLabel", objectTypeTable);
			objectTypeData.setDataSourceLabel((String) results.get(resultCol));

			// An empty or null workflow id becomes a null VCMGUID rather than an object built from
			// an empty string.
			resultCol = getColumnAlias("workflowCreateId", objectTypeTable);
			String wfCreateId = (String) results.get(resultCol);
			VCMGUID wfCreateRef = ((wfCreateId != null) && (wfCreateId
					.length() != 0)) ? new VCMGUID(wfCreateId) : null;
			objectTypeData.setWorkflowCreate(wfCreateRef);

			resultCol = getColumnAlias("workflowEditId", objectTypeTable);
			String wfEditId = (String) results.get(resultCol);
			VCMGUID wfEditRef = ((wfEditId != null) && (wfEditId.length() != 0)) ? new VCMGUID(
					wfEditId) : null;
			objectTypeData.setWorkflowEdit(wfEditRef);

			resultCol = getColumnAlias("iconPath", objectTypeTable);
			objectTypeData.setIconPath((String) results.get(resultCol));

			resultCol = getColumnAlias("defLogicalPath", objectTypeTable);
			objectTypeData.setDefaultLogicalPath((String) results.get(resultCol));

			resultCol = getColumnAlias("userApplUrl", objectTypeTable);
			objectTypeData.setUserApplURL((String) results.get(resultCol));

			resultCol = getColumnAlias("javaClassName", objectTypeTable);
			objectTypeData.setJavaClassName((String) results.get(resultCol));

			resultCol = getColumnAlias("siteAffinity", objectTypeTable);
			// Flag columns hold "T" for true; anything else, including null or lowercase "t",
			// reads as false.
			objectTypeData.setSiteAffinity("T".equals(results.get(resultCol)));

			resultCol = getColumnAlias("eligibilitiesClassName", objectTypeTable);
			objectTypeData.setEligibilitiesClassName((String) results.get(resultCol));

			// A null version reads as 0.
			resultCol = getColumnAlias("version", objectTypeTable);
			Number version = (Number) results.get(resultCol);
			objectTypeData.setVersion(version == null ? 0L : version
					.longValue());

			resultCol = getColumnAlias("editorStyle", objectTypeTable);
			objectTypeData.setEditorStyle((String) results.get(resultCol));

			resultCol = getColumnAlias("smallIconPath", objectTypeTable);
			objectTypeData.setSmallIconPath((String) results.get(resultCol));

			resultCol = getColumnAlias("largeIconPath", objectTypeTable);
			objectTypeData.setLargeIconPath((String) results.get(resultCol));

			resultCol = getColumnAlias("defaultThumbnailPath", objectTypeTable);
			objectTypeData.setDefaultThumbnailPath((String) results.get(resultCol));

			resultCol = getColumnAlias("wrapperSpec", objectTypeTable);
			objectTypeData.setWrapperSpec((String) results.get(resultCol));

			resultCol = getColumnAlias("workflowTranslateId", objectTypeTable);
			String wfTranslateId = (String) results.get(resultCol);
			VCMGUID wfTranslateRef = ((wfTranslateId != null)
					&& (wfTranslateId.length() != 0)) ? new VCMGUID(
					wfTranslateId) : null;
			objectTypeData.setWorkflowTranslate(wfTranslateRef);

			// A null mlcOptions value is stored as 0.
			resultCol = getColumnAlias("mlcOptions", objectTypeTable);
			Number mlcOptions = (Number) results.get(resultCol);
			objectTypeData.setMlcOptions(mlcOptions == null ? 0 : mlcOptions
					.intValue());

			resultCol = getColumnAlias("mlSetFolder", objectTypeTable);
			objectTypeData.setMlSetFolder((String) results.get(resultCol));

			resultCol = getColumnAlias("mlCustFldrClsName", objectTypeTable);
			objectTypeData.setMlCustomFolderClassName((String) results
					.get(resultCol));

			// The flag column may arrive as a Number or a Boolean depending on the driver; both
			// are normalised to 1 or 0. Examples: BigDecimal 1 gives true, Boolean.FALSE gives
			// false, and any other type or null gives false.
			resultCol = getColumnAlias("mlShareChannels", objectTypeTable);
			Integer shareChannels = null;
			Object shareChannelsObject = results.get(resultCol);
			if (shareChannelsObject != null) {
				if (shareChannelsObject instanceof Number) {
					shareChannels = Integer
							.valueOf(((Number) shareChannelsObject)
									.intValue());
				} else if (shareChannelsObject instanceof Boolean) {
					shareChannels = Integer
							.valueOf(((Boolean) shareChannelsObject)
									.booleanValue() ? 1 : 0);
				}
			}
			objectTypeData
					.setMlShareChannels(((shareChannels == null) ? false
							: shareChannels.intValue() != 0));

			resultCol = getColumnAlias("mlShareCategories", objectTypeTable);
			Integer shareCategories = null;
			Object shareCategoriesObject = results.get(resultCol);
			if (shareCategoriesObject != null) {
				if (shareCategoriesObject instanceof Number) {
					shareCategories = Integer
							.valueOf(((Number) shareCategoriesObject)
									.intValue());
				} else if (shareCategoriesObject instanceof Boolean) {
					shareCategories = Integer
							.valueOf(((Boolean) shareCategoriesObject)
									.booleanValue() ? 1 : 0);
				}
			}
			objectTypeData
					.setMlShareCategories(((shareCategories == null) ? false
							: shareCategories.intValue() != 0));

			resultCol = getColumnAlias("mlShareSchedules", objectTypeTable);
			Integer shareSchedules = null;
			Object shareSchedulesObject = results.get(resultCol);
			if (shareSchedulesObject != null) {
				if (shareSchedulesObject instanceof Number) {
					shareSchedules = Integer
							.valueOf(((Number) shareSchedulesObject)
									.intValue());
				} else if (shareSchedulesObject instanceof Boolean) {
					shareSchedules = Integer
							.valueOf(((Boolean) shareSchedulesObject)
									.booleanValue() ? 1 : 0);
				}
			}
			objectTypeData
					.setMlShareSchedules(((shareSchedules == null) ? false
							: shareSchedules.intValue() != 0));

			resultCol = getColumnAlias("targetable", objectTypeTable);
			Integer targetable = null;
			Object targetableObject = results.get(resultCol);
			if (targetableObject != null) {
				if (targetableObject instanceof Number) {
					targetable = Integer
							.valueOf(((Number) targetableObject).intValue());
				} else if (targetableObject instanceof Boolean) {
					targetable = Integer.valueOf(((Boolean) targetableObject)
							.booleanValue() ? 1 : 0);
				}
			}
			objectTypeData.setTargetable(((targetable == null) ? false
					: targetable.intValue() != 0));

			// Unlike the other numeric columns, a null persistence type is not defaulted; the
			// setter is skipped and the data keeps its own value.
			resultCol = getColumnAlias("persistenceType", objectTypeTable);
			Number persistenceType = (Number) results.get(resultCol);
			if (persistenceType != null) {
				objectTypeData
						.setPersistenceTypeValue(persistenceType.intValue());
			}

			// Change values are read under the plain aliases of the recsrc subquery, not through
			// getColumnAlias, since addNonTableColumn registered them under those names.
			if (ConfigUtil.isMgmtStage()) {
				objectTypeData.setChangeDate((Date) results
						.get(mRecordSourceChangeDateAlias));
				objectTypeData.setChangePending(RecordSourceChange
						.getInstance((String) results
								.get(mRecordSourceChangePendingAlias)));
			}

			if (getSystemDataReturnMode().equals(
					RequestParameters.DataReturnMode.FULL)) {
				// Each child value array is looked up as result-set name plus column alias, e.g.
				// "RelationDefinition" followed directly by the stored id alias.
				resultCol = mRelationDefinitionRsName
						+ mRelationDefinitionIdColumnAlias;
				Object[] objResults = (Object[]) results
						.get(resultCol);
				// With no relation rows nothing below is read, so attributes, references and keys
				// are all skipped even if their arrays exist.
				if ((objResults != null) && (objResults.length > 0)) {
					int relationCount = objResults.length;
					RelationData[] relationData = new RelationData[relationCount];

					for (int index = 0; index < relationCount; index++) {
						relationData[index] = new RelationData();
						relationData[index]
								.setId(new AppObjectId((String) objResults[index]));
					}

					// These loops index each column array by relationCount, relying on every
					// RelationDefinition array having the same length and row order as the id
					// array.
					resultCol = mRelationDefinitionRsName
							+ mRelationDefinitionParentRelationIdColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					for (int index = 0; index < relationCount; index++) {
						relationData[index]
								.setParentRelation((String) objResults[index]);
					}

					resultCol = mRelationDefinitionRsName
							+ mRelationDefinitionNameColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					for (int index = 0; index < relationCount; index++) {
						relationData[index].setName((String) objResults[index]);
					}

					resultCol = mRelationDefinitionRsName
							+ mRelationDefinitionDisplayNameColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					for (int index = 0; index < relationCount; index++) {
						relationData[index]
								.setDisplayName((String) objResults[index]);
					}

					resultCol = mRelationDefinitionRsName
							+ mRelationDefinitionDbSchemaColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					for (int index = 0; index < relationCount; index++) {
						relationData[index]
								.setSchema((String) objResults[index]);
					}

					resultCol = mRelationDefinitionRsName
							+ mRelationDefinitionMinimumColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					// A null minimum or maximum leaves the RelationData default untouched.
					for (int index = 0; index < relationCount; index++) {
						Number minimum = (Number) objResults[index];
						if (minimum != null) {
							relationData[index]
									.setMinimum(minimum.intValue());
						}
					}

					resultCol = mRelationDefinitionRsName
							+ mRelationDefinitionMaximumColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					for (int index = 0; index < relationCount; index++) {
						Number maximum = (Number) objResults[index];
						if (maximum != null) {
							relationData[index]
									.setMaximum(maximum.intValue());
						}
					}

					resultCol = mRelationDefinitionRsName
							+ mRelationDefinitionBeanPropertyNameColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					for (int index = 0; index < relationCount; index++) {
						relationData[index]
								.setBeanPropertyName((String) objResults[index]);
					}

					resultCol = mRelationDefinitionRsName
							+ mRelationDefinitionSuppressBeanPropertyColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					for (int index = 0; index < relationCount; index++) {
						relationData[index]
								.setSuppressBeanProperty("T"
										.equals(objResults[index]));
					}

					// Relations are set on the type before attributes and references are attached;
					// later edits reach the same RelationData objects.
					objectTypeData.setRelation(relationData);

					// Attribute definitions are read only inside the relation branch, because each
					// must be attached to one of the relations just built.
					resultCol = mAttributeDefinitionRsName
							+ mAttributeDefinitionIdColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					if ((objResults != null) && (objResults.length > 0)) {
						int attributeCount = objResults.length;
						AttributeDefinitionData[] attributeData = new AttributeDefinitionData[attributeCount];
						// Groups attributes by parent relation id, looked up later with each
						// relation's id, so grouping works through AppObjectId equality between
						// ids built from the same strings.
						Map<AppObjectId, List<AttributeDefinitionData>> relationAttributeMap = new HashMap<AppObjectId, List<AttributeDefinitionData>>(
								relationCount);

						for (int index = 0; index < attributeCount; index++) {
							attributeData[index] = new AttributeDefinitionData();
							attributeData[index]
									.setId(new AppObjectId((String) objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionParentRelationIdColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						// Example: attributes A1, A2, A3 with parents R1, R2, R1 produce
						// {R1:[A1,A3], R2:[A2]}; row order is kept within each list.
						for (int index = 0; index < attributeCount; index++) {
							AppObjectId parentRelationId = new AppObjectId(
									(String) objResults[index]);
							List<AttributeDefinitionData> relationAttributes = relationAttributeMap
									.get(parentRelationId);
							if (relationAttributes == null) {
								relationAttributes = new ArrayList<AttributeDefinitionData>(
										attributeCount);
								relationAttributeMap.put(parentRelationId,
										relationAttributes);
							}
							relationAttributes.add(attributeData[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionRefAttrDefColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setReferencedAttributeDefinitionName((String) objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionNameColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setName((String) objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionDisplayNameColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setDisplayName((String) objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionRequiredColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						// Each boolean attribute flag follows the "T" rule: only the exact string
						// "T" is true.
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setRequired("T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionAutoGenColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setAutoGen("T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionWfRequiredColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setWorkFlowRequired("T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionColumnSourceColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setColumnSource((String) objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionWidgetNameColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setWidgetName((String) objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionWidgetDataColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setWidgetData((String) objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionHelpTextColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setHelpText((String) objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionUserCommentColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setComment((String) objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionLanguageColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setLanguage((String) objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionOrderingColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							Number ordering = (Number) objResults[index];
							// Null numeric attribute columns (ordering, data type, extensible
							// ordinal, attribute type) skip the setter instead of storing 0.
							if (ordering != null) {
								attributeData[index]
										.setOrdering(ordering.intValue());
							}
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionDataTypeColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							Number dataType = (Number) objResults[index];
							if (dataType != null) {
								attributeData[index].setDataType(dataType
										.intValue());
							}
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionExtensibleOrdinalColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							Number extOrdinal = (Number) objResults[index];
							if (extOrdinal != null) {
								attributeData[index]
										.setExtensibleOrdinal(extOrdinal
												.intValue());
							}
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionKeyFieldColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setKey("T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionSearchableColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setSearchable("T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionSummaryColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setSummary("T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionVisibleColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setVisible("T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionDefaultLabelColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setDefaultLabel("T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionOrderByColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setOrderBy("T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionAttributeTypeColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							Number attrType = (Number) objResults[index];
							if (attrType != null) {
								attributeData[index]
										.setAttributeType(attrType.intValue());
							}
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionBeanPropertyNameColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setBeanPropertyName((String) objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionSuppressBeanPropertyColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setSuppressBeanProperty("T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionGroupSplitColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setGroupSplit("T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionGroupNameColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setGroupName((String) objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionToolTipColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setToolTip((String) objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionFilterableColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setFilterable("T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionSharableColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setSharable("T".equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionTranslatableColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setTranslatable("T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionMetaKeyColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							attributeData[index]
									.setMetaKey((String) objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionPersistenceTypeColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							Number attrType = (Number) objResults[index];
							if (attrType != null) {
								attributeData[index]
										.setPersistenceTypeValue(attrType
												.intValue());
							}
						}

						// A relation with no grouped attributes keeps whatever attribute array it
						// already had, since the setter is skipped.
						for (RelationData relation : relationData) {
							List<AttributeDefinitionData> attributes = relationAttributeMap
									.get(relation.getId());
							if (attributes != null) {
								AttributeDefinitionData[] attrs = 
										attributes.toArray(new AttributeDefinitionData[attributes.size()]);
								relation.setAttributeDefinition(attrs);
							}
						}
					}

					// References need at least one relation (enclosing branch) and are grouped by
					// parent relation id exactly like attributes.
					resultCol = mReferenceDefinitionRsName
							+ mReferenceDefinitionIdColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					if ((objResults != null) && (objResults.length > 0)) {
						int referenceCount = objResults.length;
						ReferenceData[] referenceData = new ReferenceData[referenceCount];
						Map<AppObjectId, List<ReferenceData>> relationReferenceMap = 
								new HashMap<AppObjectId, List<ReferenceData>>(relationCount);

						for (int index = 0; index < referenceCount; index++) {
							referenceData[index] = new ReferenceData();
							referenceData[index]
									.setId(new AppObjectId((String) objResults[index]));
						}

						resultCol = mReferenceDefinitionRsName
								+ mReferenceDefinitionParentRelationIdColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < referenceCount; index++) {
							AppObjectId parentRelationId = new AppObjectId(
									(String) objResults[index]);
							List<ReferenceData> relationReferences = relationReferenceMap
									.get(parentRelationId);
							if (relationReferences == null) {
								relationReferences = new ArrayList<ReferenceData>(
										referenceCount);
								relationReferenceMap.put(parentRelationId,
										relationReferences);
							}
							relationReferences.add(referenceData[index]);
						}

						resultCol = mReferenceDefinitionRsName
								+ mReferenceDefinitionManagedObjectRefIdColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						// Empty or null referenced content-type ids become a null ContentTypeRef.
						for (int index = 0; index < referenceCount; index++) {
							String refCTId = (String) objResults[index];
							ContentTypeRef refCTRef = ((refCTId != null) && (refCTId
									.length() != 0)) ? new ContentTypeRef(
									refCTId) : null;
							referenceData[index]
									.setReferencedContentType(refCTRef);
						}

						resultCol = mReferenceDefinitionRsName
								+ mReferenceDefinitionReferenceTypeColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < referenceCount; index++) {
							Number referenceType = (Number) objResults[index];
							// Reference type and the four policy columns store integer codes; a
							// null code leaves the setter uncalled.
							if (referenceType != null) {
								referenceData[index]
										.setReferenceTypeValue(referenceType
												.intValue());
							}
						}

						resultCol = mReferenceDefinitionRsName
								+ mReferenceDefinitionSnapshotPolicyColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < referenceCount; index++) {
							Number snapshotPolicy = (Number) objResults[index];
							if (snapshotPolicy != null) {
								referenceData[index]
										.setSnapshotPolicyValue(snapshotPolicy
												.intValue());
							}
						}

						resultCol = mReferenceDefinitionRsName
								+ mReferenceDefinitionDemotionPolicyColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < referenceCount; index++) {
							Number demotionPolicy = (Number) objResults[index];
							if (demotionPolicy != null) {
								referenceData[index]
										.setDemotionPolicyValue(demotionPolicy
												.intValue());
							}
						}

						resultCol = mReferenceDefinitionRsName
								+ mReferenceDefinitionPromotionPolicyColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < referenceCount; index++) {
							Number promotionPolicy = (Number) objResults[index];
							if (promotionPolicy != null) {
								referenceData[index]
										.setPromotionPolicyValue(promotionPolicy
												.intValue());
							}
						}

						resultCol = mReferenceDefinitionRsName
								+ mReferenceDefinitionDeletionPolicyColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < referenceCount; index++) {
							Number deletionPolicy = (Number) objResults[index];
							if (deletionPolicy != null) {
								referenceData[index]
										.setDeletionPolicyValue(deletionPolicy
												.intValue());
							}
						}

						resultCol = mReferenceDefinitionRsName
								+ mReferenceDefinitionExportPolicyColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < referenceCount; index++) {
							Number exportPolicy = (Number) objResults[index];
							if (exportPolicy != null) {
								referenceData[index]
										.setExportPolicyValue(exportPolicy
												.intValue());
							}
						}

						// Keys are read only when references exist, since each key attaches to a
						// reference through its parentReferenceId.
						resultCol = mReferenceKeyDefinitionRsName
								+ mReferenceKeyDefinitionIdColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						if ((objResults != null) && (objResults.length > 0)) {
							int referenceKeyCount = objResults.length;
							KeyData[] referenceKeyData = new KeyData[referenceKeyCount];
							Map<AppObjectId, List<KeyData>> referenceKeyMap = 
									new HashMap<AppObjectId, List<KeyData>>(
									referenceCount);

							for (int index = 0; index < referenceKeyCount; index++) {
								referenceKeyData[index] = new KeyData();
								referenceKeyData[index]
										.setId(new AppObjectId(
												(String) objResults[index]));
							}

							resultCol = mReferenceKeyDefinitionRsName
									+ mReferenceKeyDefinitionParentReferenceIdColumnAlias;
							objResults = (Object[]) results
									.get(resultCol);
							// Example: keys K1, K2 with parents F1, F1 give {F1:[K1,K2]}, which
							// becomes F1's key array below.
							for (int index = 0; index < referenceKeyCount; index++) {
								AppObjectId parentReferenceId = new AppObjectId(
										(String) objResults[index]);
								List<KeyData> referenceKeys = referenceKeyMap
										.get(parentReferenceId);
								if (referenceKeys == null) {
									referenceKeys = new ArrayList<KeyData>(
											referenceKeyCount);
									referenceKeyMap.put(parentReferenceId,
											referenceKeys);
								}
								referenceKeys.add(referenceKeyData[index]);
							}

							resultCol = mReferenceKeyDefinitionRsName
									+ mReferenceKeyDefinitionAttrDefNameColumnAlias;
							objResults = (Object[]) results
									.get(resultCol);
							for (int index = 0; index < referenceKeyCount; index++) {
								referenceKeyData[index]
										.setAttributeDefinitionName((String) objResults[index]);
							}

							resultCol = mReferenceKeyDefinitionRsName
									+ mReferenceKeyDefinitionSequenceColumnAlias;
							objResults = (Object[]) results
									.get(resultCol);
							for (int index = 0; index < referenceKeyCount; index++) {
								Number sequence = (Number) objResults[index];
								if (sequence != null) {
									referenceKeyData[index]
											.setSequence(sequence.intValue());
								}
							}

							// References with no matching keys are left without a setKey call.
							for (ReferenceData reference : referenceData) {
								List<KeyData> keys = referenceKeyMap
										.get(reference.getId());
								if (keys != null) {
									KeyData[] refKeys = keys.toArray(new KeyData[keys.size()]);
									reference.setKey(refKeys);
								}
							}
						}

						// Attaches the grouped references to each relation; a relation without
						// references is skipped.
						for (RelationData relation : relationData) {
							List<ReferenceData> references = relationReferenceMap
									.get(relation.getId());
							if (references != null) {
								ReferenceData[] relRefs = references.toArray(new ReferenceData[references.size()]);
								relation.setReference(relRefs);
							}
						}
					}
				}
			}
		}
		// The superclass runs after every object-type field is set.
		super.setInstanceFromResults(objectType, results);
	}

	/**
	 * Builds the map form of one result row under the mapping property names (appsvcsId, xmlName,
	 * relations and so on). It applies the same mode rules as the bean overload, but with explicit
	 * defaults for missing numbers.
	 */
	protected void setInstanceFromResults(Map<String, Object> map,
			HashMap results) throws ApplicationException, ValidationException {
		// The superclass fills the map first, so any key written below replaces a value it put
		// under the same name.
		super.setInstanceFromResults(map, results);

		String objectTypeTable = getObjectTypeTable();

		String resultCol = getColumnAlias("id", objectTypeTable);
		// The id goes under "appsvcsId" in every mode, mirroring the bean overload.
		map.put("appsvcsId", new AppObjectId((String) results.get(resultCol)));

		if (!getSystemDataReturnMode().equals(
				RequestParameters.DataReturnMode.IDENTITY)) {

			resultCol = getColumnAlias("name", objectTypeTable);
			String otXmlName = (String) results.get(resultCol);
			// The type name is kept in a local because it also feeds the root project path below.
			map.put("xmlName", otXmlName);

			resultCol = getColumnAlias("displayName", objectTypeTable);
			map.put("displayName", results.get(resultCol));

			resultCol = getColumnAlias("description", objectTypeTable);
			map.put("description", results.get(resultCol));

			resultCol = getColumnAlias("dataSourceLabel", objectTypeTable);
			map.put("dataSourceLabel", results.get(resultCol));

			resultCol = getColumnAlias("workflowCreateId", objectTypeTable);
			String wfCreateId = (String) results.get(resultCol);
			VCMGUID wfCreateRef = ((wfCreateId != null) && (wfCreateId
					.length() != 0)) ? new VCMGUID(wfCreateId) : null;
			map.put("workflowCreateId", wfCreateRef);

			resultCol = getColumnAlias("workflowEditId", objectTypeTable);
			String wfEditId = (String) results.get(resultCol);
			VCMGUID wfEditRef = ((wfEditId != null) && (wfEditId.length() != 0)) ? new VCMGUID(
					wfEditId) : null;
			map.put("workflowEditId", wfEditRef);

			resultCol = getColumnAlias("iconPath", objectTypeTable);
			map.put("iconPath", results.get(resultCol));

			// Derived paths: rootPath from the type name, and defaultFullPath from rootPath
			// combined with the stored default logical path through ObjectTypeData.buildFullPath.
			String otRootPath = AsObjectType.getRootProjectPath(otXmlName);
			map.put("rootPath", otRootPath);
			resultCol = getColumnAlias("defLogicalPath", objectTypeTable);
			String otDefaultLogicalPath = (String) results.get(resultCol);
			map.put("defaultLogicalPath", otDefaultLogicalPath);
			String otDefaultFullPath = ObjectTypeData.buildFullPath(otRootPath,
					otDefaultLogicalPath);
			map.put("defaultFullPath", otDefaultFullPath);

			resultCol = getColumnAlias("userApplUrl", objectTypeTable);
			map.put("userApplUrl", results.get(resultCol));

			resultCol = getColumnAlias("javaClassName", objectTypeTable);
			map.put("javaClassName", results.get(resultCol));

			resultCol = getColumnAlias("siteAffinity", objectTypeTable);
			// The comparison autoboxes to a Boolean, so the map holds Boolean.TRUE only for the
			// exact string "T".
			map.put("siteAffinity", ("T".equals(results.get(resultCol))));

			resultCol = getColumnAlias("eligibilitiesClassName", objectTypeTable);
			map.put("eligibilitiesClassName", results.get(resultCol));

			resultCol = getColumnAlias("version", objectTypeTable);
			Number version = (Number) results.get(resultCol);
			// Stored as a Long, 0 when the column is null.
			map.put("version", Long.valueOf(version == null ? 0L : version
					.longValue()));

			resultCol = getColumnAlias("editorStyle", objectTypeTable);
			map.put("editorStyle", results.get(resultCol));

			resultCol = getColumnAlias("smallIconPath", objectTypeTable);
			map.put("smallIconPath", results.get(resultCol));

			resultCol = getColumnAlias("largeIconPath", objectTypeTable);
			map.put("largeIconPath", results.get(resultCol));

			resultCol = getColumnAlias("defaultThumbnailPath", objectTypeTable);
			map.put("defaultThumbnailPath", results.get(resultCol));

			resultCol = getColumnAlias("wrapperSpec", objectTypeTable);
			map.put("wrapperSpec", results.get(resultCol));

			resultCol = getColumnAlias("workflowTranslateId", objectTypeTable);
			String wfTranslateId = (String) results.get(resultCol);
			VCMGUID wfTranslateRef = ((wfTranslateId != null)
					&& (wfTranslateId.length() != 0)) ? new VCMGUID(
					wfTranslateId) : null;
			map.put("workflowTranslateId", wfTranslateRef);

			// setMultilingual reads mlcOptions itself and writes "multilingual", so both derived
			// flags come from the same column.
			setMultilingual(map, results);

			resultCol = getColumnAlias("mlcOptions", objectTypeTable);
			Number mlcOptionsValue = (Number) results.get(resultCol);
			// Only the instance-default flag is taken from the options here; a null column becomes
			// options value 0.
			MLCOptions mlcOptions = new MLCOptions(
					mlcOptionsValue == null ? 0 : mlcOptionsValue.intValue());
			map.put("mlInstanceDefault", Boolean.valueOf(mlcOptions
					.getMlInstanceDefault()));

			resultCol = getColumnAlias("mlSetFolder", objectTypeTable);
			map.put("mlSetFolderType", results.get(resultCol));

			resultCol = getColumnAlias("mlCustFldrClsName", objectTypeTable);
			map.put("mlCustomFolderClassName", results.get(resultCol));

			// Same Number-or-Boolean normalisation as the bean overload, stored as a Boolean;
			// unknown types and null become FALSE.
			resultCol = getColumnAlias("mlShareChannels", objectTypeTable);
			Integer shareChannels = null;
			Object shareChannelsObject = results.get(resultCol);
			if (shareChannelsObject != null) {
				if (shareChannelsObject instanceof Number) {
					shareChannels = Integer
							.valueOf(((Number) shareChannelsObject)
									.intValue());
				} else if (shareChannelsObject instanceof Boolean) {
					shareChannels = Integer
							.valueOf(((Boolean) shareChannelsObject)
									.booleanValue() ? 1 : 0);
				}
			}
			map.put("mlShareChannels", Boolean
					.valueOf((shareChannels == null) ? false
							: shareChannels.intValue() != 0));

			resultCol = getColumnAlias("mlShareCategories", objectTypeTable);
			Integer shareCategories = null;
			Object shareCategoriesObject = results.get(resultCol);
			if (shareCategoriesObject != null) {
				if (shareCategoriesObject instanceof Number) {
					shareCategories = Integer
							.valueOf(((Number) shareCategoriesObject)
									.intValue());
				} else if (shareCategoriesObject instanceof Boolean) {
					shareCategories = Integer
							.valueOf(((Boolean) shareCategoriesObject)
									.booleanValue() ? 1 : 0);
				}
			}
			map.put("mlShareCategories", Boolean
					.valueOf((shareCategories == null) ? false
							: shareCategories.intValue() != 0));

			resultCol = getColumnAlias("mlShareSchedules", objectTypeTable);
			Integer shareSchedules = null;
			Object shareSchedulesObject = results.get(resultCol);
			if (shareSchedulesObject != null) {
				if (shareSchedulesObject instanceof Number) {
					shareSchedules = Integer
							.valueOf(((Number) shareSchedulesObject)
									.intValue());
				} else if (shareSchedulesObject instanceof Boolean) {
					shareSchedules = Integer
							.valueOf(((Boolean) shareSchedulesObject)
									.booleanValue() ? 1 : 0);
				}
			}
			map.put("mlShareSchedules", Boolean
					.valueOf((shareSchedules == null) ? false
							: shareSchedules.intValue() != 0));

			resultCol = getColumnAlias("targetable", objectTypeTable);
			Integer targetable = null;
			Object targetableObject = results.get(resultCol);
			if (targetableObject != null) {
				if (targetableObject instanceof Number) {
					targetable = Integer
							.valueOf(((Number) targetableObject).intValue());
				} else if (targetableObject instanceof Boolean) {
					targetable = Integer.valueOf(((Boolean) targetableObject)
							.booleanValue() ? 1 : 0);
				}
			}
			map.put("targetable", Boolean
					.valueOf((targetable == null) ? false
							: targetable.intValue() != 0));

			resultCol = getColumnAlias("persistenceType", objectTypeTable);
			Number persistenceType = (Number) results.get(resultCol);
			// Unlike the bean overload, a null persistence type is mapped through getInstance(0)
			// instead of being left out.
			map.put("persistenceType", ObjectTypePersistenceType
					.getInstance(persistenceType == null ? 0 : persistenceType
							.intValue()));

			// The change date is stored as read from the row, without a cast.
			if (ConfigUtil.isMgmtStage()) {
				map.put("changeDate", results
						.get(mRecordSourceChangeDateAlias));
				map.put("changePending", RecordSourceChange
						.getInstance((String) results
								.get(mRecordSourceChangePendingAlias)));
			}

			if (getSystemDataReturnMode().equals(
					RequestParameters.DataReturnMode.FULL)) {
				resultCol = mRelationDefinitionRsName
						+ mRelationDefinitionIdColumnAlias;
				Object[] objResults = (Object[]) results
						.get(resultCol);
				// Each relation becomes a property map seeded from the "relations" system template
				// and tagged by relationId, which later links attributes and references to it.
				if ((objResults != null) && (objResults.length > 0)) {
					int relationCount = objResults.length;
					List<Map<String, Object>> relationData = new ArrayList<Map<String, Object>>(
							relationCount);

					for (int index = 0; index < relationCount; index++) {
						Map<String, Object> relation = AsObjectMappingConstants
								.getEmptyPropertyMap(getObjectType(),
										"relations",
										AsObjectMappingConstants.RelationType.SYSTEM);
						relation.put("relationId", new AppObjectId(
								(String) objResults[index]));
						relationData.add(relation);
					}

					resultCol = mRelationDefinitionRsName
							+ mRelationDefinitionParentRelationIdColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					for (int index = 0; index < relationCount; index++) {
						relationData.get(index).put(
								"parentRelation", objResults[index]);
					}

					resultCol = mRelationDefinitionRsName
							+ mRelationDefinitionNameColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					for (int index = 0; index < relationCount; index++) {
						relationData.get(index).put(
								"xmlName", objResults[index]);
					}

					resultCol = mRelationDefinitionRsName
							+ mRelationDefinitionDisplayNameColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					for (int index = 0; index < relationCount; index++) {
						relationData.get(index).put(
								"displayName", objResults[index]);
					}

					resultCol = mRelationDefinitionRsName
							+ mRelationDefinitionDbSchemaColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					for (int index = 0; index < relationCount; index++) {
						relationData.get(index).put(
								"schema", objResults[index]);
					}

					resultCol = mRelationDefinitionRsName
							+ mRelationDefinitionMinimumColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					for (int index = 0; index < relationCount; index++) {
						Number minimum = (Number) objResults[index];
						// Missing minimum or maximum becomes -1 here, whereas the bean overload
						// leaves the value unset.
						relationData.get(index).put(
								"minimum",
								Integer.valueOf(minimum == null ? -1
										: minimum.intValue()));
					}

					resultCol = mRelationDefinitionRsName
							+ mRelationDefinitionMaximumColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					for (int index = 0; index < relationCount; index++) {
						Number maximum = (Number) objResults[index];
						relationData.get(index).put(
								"maximum",
								Integer.valueOf(maximum == null ? -1
										: maximum.intValue()));
					}

					resultCol = mRelationDefinitionRsName
							+ mRelationDefinitionBeanPropertyNameColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					for (int index = 0; index < relationCount; index++) {
						relationData.get(index).put(
								"beanPropertyName", objResults[index]);
					}

					resultCol = mRelationDefinitionRsName
							+ mRelationDefinitionSuppressBeanPropertyColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					for (int index = 0; index < relationCount; index++) {
						relationData.get(index).put(
								"suppressBeanProperty",
								Boolean.valueOf("T".equals(objResults[index])));
					}

					// The list is stored before children are attached, but later puts modify these
					// same map objects, so the children still appear under "relations".
					map.put("relations", relationData);

					resultCol = mAttributeDefinitionRsName
							+ mAttributeDefinitionIdColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					if ((objResults != null) && (objResults.length > 0)) {
						int attributeCount = objResults.length;
						List<Map<String, Object>> attributeData = new ArrayList<Map<String, Object>>(
								attributeCount);
						Map<AppObjectId, List<Map<String, Object>>> relationAttributeMap = 
								new HashMap<AppObjectId, List<Map<String, Object>>>(
								relationCount);

						for (int index = 0; index < attributeCount; index++) {
							// Attribute maps are seeded from the "attributeDefinitions" template
							// and keep row order in attributeData, so index i still matches every
							// column array.
							Map<String, Object> attribute = 
									AsObjectMappingConstants.getEmptyPropertyMap(
									getObjectType(), "attributeDefinitions",
									AsObjectMappingConstants.RelationType.SYSTEM);

							attribute
									.put("attributeId",
											new AppObjectId(
													(String) objResults[index]));
							attributeData.add(attribute);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionParentRelationIdColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						// Groups attribute maps by parent relation id with the same
						// AppObjectId-keyed lookup as the bean overload.
						for (int index = 0; index < attributeCount; index++) {
							AppObjectId parentRelationId = new AppObjectId(
									(String) objResults[index]);
							List<Map<String, Object>> relationAttributes = 
									relationAttributeMap
									.get(parentRelationId);
							if (relationAttributes == null) {
								relationAttributes = new ArrayList<Map<String, Object>>(
										attributeCount);
								relationAttributeMap.put(parentRelationId,
										relationAttributes);
							}
							relationAttributes
									.add(attributeData
											.get(index));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionRefAttrDefColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("referencedAttributeDefinition",
											objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionNameColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("xmlName", objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionDisplayNameColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("displayName", objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionRequiredColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("required", "T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionAutoGenColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("autoGen", "T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionWfRequiredColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("workflowRequired", "T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionColumnSourceColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							// Besides the raw column source, the derived table name from
							// AttributeDefinitionData.getTable is stored under "table".
							String columnSource = (String) objResults[index];
							(attributeData.get(index))
									.put("columnSource", columnSource);
							(attributeData.get(index))
									.put("table",
											AttributeDefinitionData
													.getTable(columnSource));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionWidgetNameColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("widgetName", objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionWidgetDataColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("widgetData", objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionHelpTextColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("helpText", objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionUserCommentColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("comment", objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionLanguageColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("language", objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionOrderingColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							// Null ordering and extensible ordinal become 0 rather than being left
							// out.
							Number ordering = (Number) objResults[index];
							(attributeData.get(index))
									.put("ordering",
											Integer.valueOf(ordering == null ? 0
													: ordering.intValue()));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionDataTypeColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							// A null data type maps through DataType.getInstance(0); attribute
							// type and persistence type below follow the same rule with their own
							// enums.
							Number dataType = (Number) objResults[index];
							(attributeData.get(index))
									.put("dataType",
											DataType.getInstance(dataType == null ? 0
													: dataType.intValue()));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionExtensibleOrdinalColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							Number extOrdinal = (Number) objResults[index];
							(attributeData.get(index))
									.put("extensibleOrdinal",
											Integer.valueOf(extOrdinal == null ? 0
													: extOrdinal.intValue()));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionKeyFieldColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("key", "T".equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionSearchableColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("searchable", "T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionSummaryColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("summary",
											"T".equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionVisibleColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("visible",
											"T".equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionDefaultLabelColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("defaultLabel", "T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionOrderByColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("orderBy", "T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionAttributeTypeColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							Number attrType = (Number) objResults[index];
							(attributeData.get(index))
									.put("attributeType",
											AttributeType
													.getInstance(attrType == null ? 0
															: attrType
																	.intValue()));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionBeanPropertyNameColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("beanPropertyName", objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionSuppressBeanPropertyColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("suppressBeanProperty",
											("T".equals(objResults[index])));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionGroupSplitColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("groupSplit",
											"T".equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionGroupNameColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("groupName", objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionToolTipColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("toolTip", objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionFilterableColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("filterable", "T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionSharableColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("sharable",
											"T".equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionTranslatableColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("translatable", "T"
											.equals(objResults[index]));
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionMetaKeyColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							(attributeData.get(index))
									.put("metaKey", objResults[index]);
						}

						resultCol = mAttributeDefinitionRsName
								+ mAttributeDefinitionPersistenceTypeColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < attributeCount; index++) {
							persistenceType = (Number) objResults[index];
							(attributeData.get(index))
									.put("persistenceType",
											AttributePersistenceType
													.getInstance(persistenceType == null ? 0
															: persistenceType
																	.intValue()));
						}

						// Every relation gets an "attributeDefinitions" entry; one with no
						// attributes receives null from the map lookup.
						for (Map<String, Object> relation : relationData) {
							AppObjectId relationId = (AppObjectId) 
									relation.get("relationId");

							relation.put(
									"attributeDefinitions", 
									relationAttributeMap.get(relationId));
						}
					}

					resultCol = mReferenceDefinitionRsName
							+ mReferenceDefinitionIdColumnAlias;
					objResults = (Object[]) results.get(resultCol);
					// Reference maps come from the "references" template and are grouped per
					// relation like attributes; only the content-type ref and reference type are
					// copied onto them here.
					if ((objResults != null) && (objResults.length > 0)) {
						int referenceCount = objResults.length;
						List<Map<String, Object>> referenceData = new ArrayList<Map<String, Object>>(
								referenceCount);
						Map<AppObjectId, List<Map<String, Object>>> relationReferenceMap = 
								new HashMap<AppObjectId, List<Map<String, Object>>>(
								relationCount);

						for (int index = 0; index < referenceCount; index++) {
							Map<String, Object> reference = 
									AsObjectMappingConstants.getEmptyPropertyMap(
									getObjectType(), "references",
									AsObjectMappingConstants.RelationType.SYSTEM);

							reference
									.put("referenceId",
											new AppObjectId(
													(String) objResults[index]));
							referenceData.add(reference);
						}

						resultCol = mReferenceDefinitionRsName
								+ mReferenceDefinitionParentRelationIdColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < referenceCount; index++) {
							AppObjectId parentRelationId = new AppObjectId(
									(String) objResults[index]);
							List<Map<String, Object>> relationReferences = 
									relationReferenceMap
									.get(parentRelationId);
							if (relationReferences == null) {
								relationReferences = new ArrayList(
										referenceCount);
								relationReferenceMap.put(parentRelationId,
										relationReferences);
							}
							relationReferences
									.add(referenceData
											.get(index));
						}

						resultCol = mReferenceDefinitionRsName
								+ mReferenceDefinitionManagedObjectRefIdColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < referenceCount; index++) {
							String refCTId = (String) objResults[index];
							// Empty or null ids give a null ContentTypeRef, as in the bean
							// overload.
							ContentTypeRef refCTRef = ((refCTId != null) && (refCTId
									.length() != 0)) ? new ContentTypeRef(
									refCTId) : null;
							(referenceData.get(index))
									.put("referencedContentType", refCTRef);
						}

						resultCol = mReferenceDefinitionRsName
								+ mReferenceDefinitionReferenceTypeColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						for (int index = 0; index < referenceCount; index++) {
							// A null reference type maps to ReferenceType.getInstance(0).
							Number referenceType = (Number) objResults[index];
							(referenceData.get(index))
									.put("referenceType",
											ReferenceType
													.getInstance(referenceType == null ? 0
															: referenceType
																	.intValue()));
						}

						resultCol = mReferenceKeyDefinitionRsName
								+ mReferenceKeyDefinitionIdColumnAlias;
						objResults = (Object[]) results
								.get(resultCol);
						// Key maps from the "keys" template are built only when references exist,
						// grouped by parentReferenceId; a null sequence becomes 0.
						if ((objResults != null) && (objResults.length > 0)) {
							int referenceKeyCount = objResults.length;
							List<Map<String, Object>> referenceKeyData = 
									new ArrayList<Map<String, Object>>(
									referenceKeyCount);
							Map<AppObjectId, List<Map<String, Object>>> referenceKeyMap = 
									new HashMap<AppObjectId, List<Map<String, Object>>>(
									referenceCount);

							for (int index = 0; index < referenceKeyCount; index++) {
								Map<String, Object> referenceKey = 
										AsObjectMappingConstants.getEmptyPropertyMap(
										getObjectType(), "keys",
										AsObjectMappingConstants.RelationType.SYSTEM);

								referenceKey.put("keyId", new AppObjectId(
										(String) objResults[index]));
								referenceKeyData.add(referenceKey);
							}

							resultCol = mReferenceKeyDefinitionRsName
									+ mReferenceKeyDefinitionParentReferenceIdColumnAlias;
							objResults = (Object[]) results
									.get(resultCol);
							for (int index = 0; index < referenceKeyCount; index++) {
								AppObjectId parentReferenceId = 
										new AppObjectId((String) objResults[index]);
								List<Map<String, Object>> referenceKeys = 
										referenceKeyMap
										.get(parentReferenceId);
								if (referenceKeys == null) {
									referenceKeys = 
											new ArrayList<Map<String, Object>>(
											referenceKeyCount);
									referenceKeyMap.put(parentReferenceId,
											referenceKeys);
								}
								referenceKeys
										.add(referenceKeyData
												.get(index));
							}

							resultCol = mReferenceKeyDefinitionRsName
									+ mReferenceKeyDefinitionAttrDefNameColumnAlias;
							objResults = (Object[]) results
									.get(resultCol);
							for (int index = 0; index < referenceKeyCount; index++) {
								(referenceKeyData.get(index))
										.put("attributeDefinitionName",
												objResults[index]);
							}

							resultCol = mReferenceKeyDefinitionRsName
									+ mReferenceKeyDefinitionSequenceColumnAlias;
							objResults = (Object[]) results
									.get(resultCol);
							for (int index = 0; index < referenceKeyCount; index++) {
								Number sequence = (Number) objResults[index];
								(referenceKeyData.get(index))
										.put("sequence",
												Integer.valueOf(sequence == null ? 0
														: sequence.intValue()));
							}

							// Each reference gets a "keys" entry, null when no key row names it as
							// parent.
							for (Map<String, Object> reference : referenceData) {
								AppObjectId referenceId = (AppObjectId) 
										reference.get("referenceId");

								reference.put(
										"keys", 
										referenceKeyMap.get(referenceId));
							}
						}

						// Each relation gets a "references" entry, null when it has no references.
						for (Map<String, Object> relation : relationData) {
							AppObjectId relationId = (AppObjectId) 
									relation.get("relationId");

							relation.put(
									"references", 
									relationReferenceMap.get(relationId));
						}
					}
				}
			}
		}
	}

	/**
	 * Creates the returned object for one row: the type is switched to the row's own object type
	 * unless it is the fixed object-type id. Then it fills either a property map (mapped mode) or
	 * an ObjectType bean.
	 */
	protected Object getInstanceFromResults(HashMap results)
			throws ApplicationException, ValidationException {
		Object returnVal = null;
		ObjectType ot = getObjectType();
		if (ot != null) {
			ObjectTypeRef otr = getObjectTypeRefFromResults(results);
			// The row's type ref is consulted only when a current type exists; with no current
			// type the bean path falls back to a plain ObjectType.
			if (!("OBJECTTYPE00000000000000000000000000TYPE".equals(otr
					.getId()))) {
				ot = getObjectType(otr);
			}
		}
		// Mapped mode returns the filled map itself, seeded from the chosen type's empty property
		// map.
		if (isMappedDataReturnMode()) {
			Map<String, Object> moProperties = AsObjectMappingConstants
					.getEmptyPropertyMap(ot);

			setInstanceFromResults(moProperties, results);
			returnVal = moProperties;
		} else {
			// The bean comes from the type's newInstance, cast to ObjectType, or a plain
			// ObjectType when no type is known.
			ObjectType instance = (ot == null) ? new ObjectType() : 
				(ObjectType) ot.newInstance();

			setInstanceFromResults(instance, results);
			// init runs only after every field and child definition has been filled in.
			instance.init();
			returnVal = instance;
		}
		return returnVal;
	}

	/**
	 * Writes "multilingual" as a Boolean derived from the mlcOptions column of the current row.
	 */
	protected void setMultilingual(Map<String, Object> map, HashMap results)
			throws ApplicationException, ValidationException {
		map.put("multilingual", Boolean
				.valueOf(getMultilingual(results)));
	}

	/**
	 * A null mlcOptions value is treated as 0 before MLCOptions decides the multilingual flag.
	 */
	private boolean getMultilingual(HashMap results) {
		String resultCol = getColumnAlias("mlcOptions", getObjectTypeTable());
		Number mlcOptionsValue = (Number) results.get(resultCol);
		MLCOptions mlcOptions = new MLCOptions(
				mlcOptionsValue == null ? 0 : mlcOptionsValue.intValue());
		return mlcOptions.getMultilingual();
	}

	static {
		// Filled once at class load with every relation, attribute-definition, reference and key
		// property, grouped in that order; the order carries no meaning, since the container is a
		// HashSet.
		mNonTopLevelProps = new HashSet();

		mNonTopLevelProps.add(ObjectTypeProp.RELATION_ID);
		mNonTopLevelProps.add(ObjectTypeProp.RELATION_PARENT_OBJECT_TYPE_ID);
		mNonTopLevelProps.add(ObjectTypeProp.RELATION_PARENT_RELATION_ID);
		mNonTopLevelProps.add(ObjectTypeProp.RELATION_NAME);
		mNonTopLevelProps.add(ObjectTypeProp.RELATION_DISPLAY_NAME);
		mNonTopLevelProps.add(ObjectTypeProp.RELATION_DB_SCHEMA);
		mNonTopLevelProps.add(ObjectTypeProp.RELATION_MINIMUM);
		mNonTopLevelProps.add(ObjectTypeProp.RELATION_MAXIMUM);
		mNonTopLevelProps.add(ObjectTypeProp.RELATION_BEAN_PROPERTY_NAME);
		mNonTopLevelProps.add(ObjectTypeProp.RELATION_SUPPRESS_BEAN_PROPERTY);

		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_ID);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_PARENT_RELATION_ID);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_REF_ATTR_DEF);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_NAME);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_DISPLAY_NAME);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_REQUIRED);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_AUTO_GEN);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_WF_REQUIRED);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_COLUMN_SOURCE);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_WIDGET_NAME);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_WIDGET_DATA);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_HELP_TEXT);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_USER_COMMENT);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_LANGUAGE);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_ORDERING);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_DATA_TYPE);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_EXTENSIBLE_ORDINAL);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_KEY_FIELD);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_SEARCHABLE);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_SUMMARY);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_VISIBLE);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_DEFAULT_LABEL);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_ORDER_BY);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_ATTRIBUTE_TYPE);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_BEAN_PROPERTY_NAME);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_SUPPRESS_BEAN_PROPERTY);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_GROUP_SPLIT);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_GROUP_NAME);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_TOOLTIP);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_FILTERABLE);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_SHARABLE);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_TRANSLATABLE);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_METAKEY);
		mNonTopLevelProps.add(ObjectTypeProp.ATTR_DEF_PERSISTENCE_TYPE);

		mNonTopLevelProps.add(ObjectTypeProp.REFERENCE_ID);
		mNonTopLevelProps.add(ObjectTypeProp.REFERENCE_PARENT_RELATION_ID);
		mNonTopLevelProps.add(ObjectTypeProp.REFERENCE_MANAGED_OBJECT_REF_ID);
		mNonTopLevelProps.add(ObjectTypeProp.REFERENCE_REFERENCE_TYPE);
		mNonTopLevelProps.add(ObjectTypeProp.REFERENCE_SNAPSHOT_POLICY);
		mNonTopLevelProps.add(ObjectTypeProp.REFERENCE_DEMOTION_POLICY);
		mNonTopLevelProps.add(ObjectTypeProp.REFERENCE_PROMOTION_POLICY);
		mNonTopLevelProps.add(ObjectTypeProp.REFERENCE_DELETION_POLICY);
		mNonTopLevelProps.add(ObjectTypeProp.REFERENCE_EXPORT_POLICY);

		mNonTopLevelProps.add(ObjectTypeProp.KEY_ID);
		mNonTopLevelProps.add(ObjectTypeProp.KEY_PARENT_REFERENCE_ID);
		mNonTopLevelProps.add(ObjectTypeProp.KEY_ATTR_DEF_NAME);
		mNonTopLevelProps.add(ObjectTypeProp.KEY_SEQUENCE);
	}
}
