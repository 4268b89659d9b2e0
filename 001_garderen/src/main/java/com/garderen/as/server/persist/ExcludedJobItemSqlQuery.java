package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ExcludedJobItem;
import com.garderen.as.client.common.ExcludedJobItemProp;
import com.garderen.as.client.common.JobItemStatus;
import com.garderen.as.client.common.ManagedObjectProp;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.IObjectProp;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

/**
 * This object is used to execute a query on a set of ExcludedJobItem objects.
 * It is initialized with query and request parameters that were specified by
 * the application.
 * 
 */
public class ExcludedJobItemSqlQuery extends AsObjectSqlQueryBase {
	private String mJobItemRejectTable;

	private String mMoMetaTable;

	private String mAsObjectTypeTable;

	private String mCMSObjectTable;

	private static final String REFERRER_NAME_COL_ALIAS = "referrerName";

	private static final String REFERRER_OT_ID_COL_ALIAS = "referrerObjectTypeId";

	private static final String PRIMARY_NAME_COL_ALIAS = "primaryName";

	private static final String PRIMARY_OT_ID_COL_ALIAS = "primaryObjectTypeId";

	private static final String ITEM_OT_DISPLAY_NAME_COL_ALIAS = "itemOtDisplayName";

	private static final String REFERRER_OT_DISPLAY_NAME_COL_ALIAS = "referrerOtDisplayName";

	private static final String PRIMARY_OT_DISPLAY_NAME_COL_ALIAS = "primaryOtDisplayName";

	/**
	 * Creates a new ExcludedJobItemSqlQuery instance and initializes it with
	 * the query and request parameters that were passed in.
	 * 
	 * @param query
	 *            The overall query specified by the application.
	 * @param params
	 *            The request parameters specified by the application.
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	static protected ExcludedJobItemSqlQuery newInstance(Query query,
			AsObjectRequestParameters params) throws ApplicationException,
			ValidationException {
		// No object type is set here, unlike the object type queries. Rows are read into
		// ExcludedJobItem beans.
		ExcludedJobItemSqlQuery q = new ExcludedJobItemSqlQuery(query, params);
		q.initialize(query, params);
		return q;
	}

	/**
	 * Constructor.
	 */
	protected ExcludedJobItemSqlQuery(Query query, AsObjectRequestParameters params) {
		super(query, params);
	}

	/**
	 * Convenience method: get the job item reject table, that is, the table
	 * containing job item reject objects and to which this query object
	 * maps.
	 */
	protected String getJobItemRejectTable() {
		if (mJobItemRejectTable == null) {
			// Each table name is qualified with the system schema on first use and cached for this
			// instance.
			mJobItemRejectTable = getQualifiedTable("vgnJobItemReject", getSystemSchema());
		}
		return mJobItemRejectTable;
	}

	/**
	 * Convenience method for the table storing object metadata.
	 */
	protected String getMoMetaTable() {
		if (mMoMetaTable == null) {
			mMoMetaTable = getQualifiedTable("vgnAsMoMetaData", getSystemSchema());
		}
		return mMoMetaTable;
	}

	/**
	 * Convenience method for the table storing object type metadata.
	 */
	protected String getAsObjectTypeTable() {
		if (mAsObjectTypeTable == null) {
			mAsObjectTypeTable = getQualifiedTable("vgnAsObjectType", getSystemSchema());
		}
		return mAsObjectTypeTable;
	}

	/**
	 * Convenience method for the base cmsobject table.
	 */
	protected String getCMSObjectTable() {
		if (mCMSObjectTable == null) {
			mCMSObjectTable = getQualifiedTable("vgnCMSObject", getSystemSchema());
		}
		return mCMSObjectTable;
	}

	/**
	 * Sets the SqlQuery return columns, that is, the set of columns to be
	 * returned from execution of the sql.
	 * 
	 * @throws ValidationException
	 */
	protected void setReturns() throws ValidationException {
		String jobItemRejectTable = getJobItemRejectTable();
		addColumn("jobId", jobItemRejectTable);
		addColumn("referent", jobItemRejectTable);
		addColumn("referrer", jobItemRejectTable);
		addColumn("primaryReferrer", jobItemRejectTable);
		// "status" is returned from both the reject table and the metadata table. getColumnAlias
		// tells them apart by table, so reads must name the right table.
		addColumn("status", jobItemRejectTable);
		addColumn("fatal", jobItemRejectTable, DataType.BOOLEAN);
		addColumn("relation", jobItemRejectTable);
		addColumn("localeId", jobItemRejectTable);
		addColumn("translationGroupId", jobItemRejectTable);
		String moMetaTable = getMoMetaTable();
		addColumn("name", moMetaTable);
		addColumn("objectTypeId", moMetaTable);
		addColumn("status", moMetaTable);
		addColumn("publishDate", moMetaTable);
		addColumn("unpublishDate", moMetaTable);

		// Subquery columns for the names and object type ids of the referrer
		// and primary referrer, and for the object type display names of the
		// item, the referrer and the primary referrer.
		addNonTableColumn(getObjectNameSubQuery("referrer"),
				REFERRER_NAME_COL_ALIAS);
		addNonTableColumn(getObjectTypeIdSubQuery("referrer"),
				REFERRER_OT_ID_COL_ALIAS);
		addNonTableColumn(getObjectNameSubQuery("primaryReferrer"),
				PRIMARY_NAME_COL_ALIAS);
		addNonTableColumn(getObjectTypeIdSubQuery("primaryReferrer"),
				PRIMARY_OT_ID_COL_ALIAS);
		addNonTableColumn(getObjectTypeDisplayNameSubQuery("referent"),
				ITEM_OT_DISPLAY_NAME_COL_ALIAS);
		addNonTableColumn(getObjectTypeDisplayNameSubQuery("referrer"),
				REFERRER_OT_DISPLAY_NAME_COL_ALIAS);
		addNonTableColumn(getObjectTypeDisplayNameSubQuery("primaryReferrer"),
				PRIMARY_OT_DISPLAY_NAME_COL_ALIAS);
	}

	/**
	 * Convenience method for query of the name of a given object. The returned
	 * name is associated with the id object specified by the 'idColumn'
	 * parameter.
	 * 
	 * @param idColumn
	 */
	protected String getObjectNameSubQuery(String idColumn) {
		// Example: "referrer" gives "(select mmd.name from <meta table> mmd where
		// mmd.contentMgmtId = <qualified reject referrer column>)".
		return new StringBuilder().append("(select mmd.").append("name").append(" from ")
				.append(getMoMetaTable()).append(" mmd").append(" where mmd.")
				.append("contentMgmtId").append(" = ")
				.append(getQualifiedColumn(idColumn, getJobItemRejectTable())).append(")").toString();
	}

	/**
	 * Convenience method for query of the object type id of a given object. The
	 * returned id is associated with the object specified by the 'idColumn'
	 * parameter.
	 * 
	 * @param idColumn
	 */
	protected String getObjectTypeIdSubQuery(String idColumn) {
		return new StringBuilder().append("(select mmd.").append("objectTypeId").append(" from ")
				.append(getMoMetaTable()).append(" mmd").append(" where mmd.")
				.append("contentMgmtId").append(" = ")
				.append(getQualifiedColumn(idColumn, getJobItemRejectTable())).append(")").toString();
	}

	/**
	 * Convenience method for query of a given object's object type's display
	 * name. The display name is associated with the object specified by the
	 * 'idColumn' parameter.
	 * 
	 * @param idColumn
	 */
	protected String getObjectTypeDisplayNameSubQuery(String idColumn) {
		// Joins object type to metadata inside the subquery, so the display name comes back NULL
		// when either row is missing.
		return new StringBuilder().append("(select ot." + "displayName" + " from ")
				.append(getAsObjectTypeTable()).append(" ot, ").append(getMoMetaTable()).append(" mmd").append(
						" where").append(" ot.").append("id").append(" = ").append(
						" mmd.").append("objectTypeId").append(" and ").append(
						" mmd.").append("contentMgmtId").append(" = ").append(
						getQualifiedColumn(idColumn, getJobItemRejectTable())).append(")").toString();
	}

	/**
	 * This query never multi-values the data, so the count is always 0.
	 */
	protected int getMultiValuedQueryCount(boolean addRsNames) {
		return 0;
	}

	/**
	 * Overrides superclass implementation. If this property is not specific to
	 * this object type, nothing is done. Sets the order-by columns associated
	 * with the given property for purposes of ordering query results.
	 * 
	 * @param p
	 *            The property whose order-by columns are to be modified. The
	 *            order-by columns will be set accordingly.
	 * @throws ValidationException
	 */
	protected void setOrderBy(IObjectProp p) throws ValidationException {
		if (!(p instanceof ExcludedJobItemProp)) {
			return;
		}
		ExcludedJobItemProp prop = (ExcludedJobItemProp) p;
		switch (prop.getValue()) {
			case ExcludedJobItemProp.JOB_ID_VAL:
				addOrderByColumn("jobId", getJobItemRejectTable());
				break;
			case ExcludedJobItemProp.ITEM_ID_VAL:
				addOrderByColumn("referent", getJobItemRejectTable());
				break;
			case ExcludedJobItemProp.ITEM_NAME_VAL:
				addOrderByColumn("name", getMoMetaTable());
				break;
			case ExcludedJobItemProp.ITEM_OBJECT_TYPE_ID_VAL:
				addOrderByColumn("objectTypeId", getMoMetaTable());
				break;
			case ExcludedJobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL:
				// Subquery columns are ordered by the alias given to them in setReturns.
				addOrderByNonTableColumn(ITEM_OT_DISPLAY_NAME_COL_ALIAS);
				break;
			case ExcludedJobItemProp.REFERRER_ID_VAL:
				addOrderByColumn("referrer", getJobItemRejectTable());
				break;
			case ExcludedJobItemProp.REFERRER_NAME_VAL:
				addOrderByNonTableColumn(REFERRER_NAME_COL_ALIAS);
				break;
			case ExcludedJobItemProp.REFERRER_OBJECT_TYPE_ID_VAL:
				addOrderByNonTableColumn(REFERRER_OT_ID_COL_ALIAS);
				break;
			case ExcludedJobItemProp.REFERRER_OBJECT_TYPE_DISPLAY_NAME_VAL:
				addOrderByNonTableColumn(REFERRER_OT_DISPLAY_NAME_COL_ALIAS);
				break;
			case ExcludedJobItemProp.PRIMARY_ID_VAL:
				addOrderByColumn("primaryReferrer", getJobItemRejectTable());
				break;
			case ExcludedJobItemProp.PRIMARY_NAME_VAL:
				addOrderByNonTableColumn(PRIMARY_NAME_COL_ALIAS);
				break;
			case ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_ID_VAL:
				addOrderByNonTableColumn(PRIMARY_OT_ID_COL_ALIAS);
				break;
			case ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_DISPLAY_NAME_VAL:
				addOrderByNonTableColumn(PRIMARY_OT_DISPLAY_NAME_COL_ALIAS);
				break;
			case ExcludedJobItemProp.ITEM_APPROVAL_STATUS_VAL:
				addOrderByColumn("status", getMoMetaTable());
				break;
			case ExcludedJobItemProp.ITEM_JOB_STATUS_VAL:
				addOrderByColumn("status", getJobItemRejectTable());
				break;
			case ExcludedJobItemProp.FATAL_VAL:
				addOrderByColumn("fatal", getJobItemRejectTable());
				break;
			case ExcludedJobItemProp.REFERRER_RELATION_VAL:
				addOrderByColumn("relation", getJobItemRejectTable());
				break;
			case ExcludedJobItemProp.ITEM_LOCALE_VAL:
				addOrderByColumn("localeId", getJobItemRejectTable());
				break;
			case ExcludedJobItemProp.ITEM_TRANSLATION_GROUP_ID_VAL:
				addOrderByColumn("translationGroupId", getJobItemRejectTable());
				break;
			case ExcludedJobItemProp.ITEM_PUBLISH_DATE_VAL:
				addOrderByColumn("publishDate", getMoMetaTable());
				break;
			case ExcludedJobItemProp.ITEM_UNPUBLISH_DATE_VAL:
				addOrderByColumn("unpublishDate", getMoMetaTable());
				break;
		}
	}

	/**
	 * Overrides superclass implementation. Sets the attributes (tables and
	 * columns) associated with the given where term for ExcludedJobItemProp
	 * properties and for the last modifier ManagedObjectProp property; other
	 * properties are ignored.
	 * 
	 * @param term
	 *            The term whose attributes are to be set
	 * @throws ValidationException
	 */
	protected void setWhereTerm(WhereTerm term) throws ValidationException {
		IObjectProp p = term.getProp();
		if (p instanceof ExcludedJobItemProp) {
			ExcludedJobItemProp prop = (ExcludedJobItemProp) p;
			switch (prop.getValue()) {
				case ExcludedJobItemProp.JOB_ID_VAL:
					addWhereTerm("jobId", getJobItemRejectTable(), term);
					break;
				case ExcludedJobItemProp.ITEM_ID_VAL:
					addWhereTerm("referent", getJobItemRejectTable(), term);
					break;
				case ExcludedJobItemProp.ITEM_NAME_VAL:
					addWhereTerm("name", getMoMetaTable(), term);
					break;
				case ExcludedJobItemProp.ITEM_OBJECT_TYPE_ID_VAL:
					addWhereTerm("objectTypeId", getMoMetaTable(), term);
					break;
				case ExcludedJobItemProp.ITEM_OBJECT_TYPE_DISPLAY_NAME_VAL:
					addWhereTerm(getObjectTypeDisplayNameSubQuery("referent"), term);
					break;
				case ExcludedJobItemProp.REFERRER_ID_VAL:
					addWhereTerm("referrer", getJobItemRejectTable(), term);
					break;
				case ExcludedJobItemProp.REFERRER_NAME_VAL:
					addWhereTerm(REFERRER_NAME_COL_ALIAS, term);
					break;
				case ExcludedJobItemProp.REFERRER_OBJECT_TYPE_ID_VAL:
					addWhereTerm(REFERRER_OT_ID_COL_ALIAS, term);
					break;
				case ExcludedJobItemProp.REFERRER_OBJECT_TYPE_DISPLAY_NAME_VAL:
					addWhereTerm(getObjectTypeDisplayNameSubQuery("referrer"), term);
					break;
				case ExcludedJobItemProp.PRIMARY_ID_VAL:
					addWhereTerm("primaryReferrer", getJobItemRejectTable(), term);
					break;
				case ExcludedJobItemProp.PRIMARY_NAME_VAL:
					addWhereTerm(PRIMARY_NAME_COL_ALIAS, term);
					break;
				case ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_ID_VAL:
					addWhereTerm(PRIMARY_OT_ID_COL_ALIAS, term);
					break;
				case ExcludedJobItemProp.PRIMARY_OBJECT_TYPE_DISPLAY_NAME_VAL:
					addWhereTerm(getObjectTypeDisplayNameSubQuery("primaryReferrer"), term);
					break;
				case ExcludedJobItemProp.ITEM_APPROVAL_STATUS_VAL:
					addWhereTerm("status", getMoMetaTable(), term);
					break;
				case ExcludedJobItemProp.ITEM_JOB_STATUS_VAL:
					addWhereTerm("status", getJobItemRejectTable(), term);
					break;
				case ExcludedJobItemProp.FATAL_VAL:
					addWhereTerm("fatal", getJobItemRejectTable(), term);
					break;
				case ExcludedJobItemProp.REFERRER_RELATION_VAL:
					addWhereTerm("relation", getJobItemRejectTable(), term);
					break;
				case ExcludedJobItemProp.ITEM_LOCALE_VAL:
					addWhereTerm("localeId", getJobItemRejectTable(), term);
					break;
				case ExcludedJobItemProp.ITEM_TRANSLATION_GROUP_ID_VAL:
					addWhereTerm("translationGroupId", getJobItemRejectTable(), term);
					break;
				case ExcludedJobItemProp.ITEM_PUBLISH_DATE_VAL:
					addWhereTerm("publishDate", getMoMetaTable(), term);
					break;
				case ExcludedJobItemProp.ITEM_UNPUBLISH_DATE_VAL:
					addWhereTerm("unpublishDate", getMoMetaTable(), term);
					break;
			}
		} else if (p instanceof ManagedObjectProp) {
            ManagedObjectProp prop = (ManagedObjectProp)p;
            switch (prop.getValue()) {
            case ManagedObjectProp.LAST_MODIFIER_VAL:
                // This condition needs the CMS object table. setJoins adds that table only when
                // the flags contain ManagedObjectProp.LAST_MODIFIER.
                addWhereTerm("lastModifier", getCMSObjectTable(), term);
                break;
            }
		}
	}

	/**
	 * Sets no primary key for ExcludedJobItem queries.
	 */
	protected void setPrimaryKey() {
	}

	/**
	 * Sets the joins to be done between the tables enumerated as part of this
	 * SqlQuery object
	 * @throws ValidationException
	 */
	protected void setJoins(HashSet allFlags, boolean scalarJoin,
			boolean initialized) throws ApplicationException,
			ValidationException {
		// The superclass is not called, and initialized is ignored. Only these joins are made.
		if (scalarJoin) {
			// Links each reject row to the metadata row of its referent item, which the metadata
			// columns in setReturns depend on.
			addJoin("referent", getJobItemRejectTable(), "contentMgmtId", getMoMetaTable());
		}
		
		// Add optional joins
		if (allFlags.contains(ManagedObjectProp.LAST_MODIFIER)) {
			addJoin("referent", getJobItemRejectTable(), "id", getCMSObjectTable());
		}
	}

	/**
	 * Sets all attributes of the given ExcludedJobItem instance based on data
	 * in the given HashMap.
	 * 
	 * @param item
	 *            the given ExcludedJobItem instance
	 * @param results
	 *            the given HashMap containing data for populating the instance
	 * @throws ApplicationException
	 */
	protected void setInstanceFromResults(ExcludedJobItem item, HashMap results)
			throws ApplicationException {
		String jobItemRejectTable = getJobItemRejectTable();
		String moMetaTable = getMoMetaTable();

		String resultCol = getColumnAlias("jobId", jobItemRejectTable);
		String jid = (String) results.get(resultCol);
		ObjectId jobId = (jid == null || jid.length() == 0) ? null
				: new ObjectId(jid);
		item.setJobId(jobId);

		resultCol = getColumnAlias("referent", jobItemRejectTable);
		String iid = (String) results.get(resultCol);
		ManagedObjectVCMRef itemRef = (iid == null || iid.length() == 0) ? null
				: new ManagedObjectVCMRef(iid);
		item.setItemRef(itemRef);

		resultCol = getColumnAlias("objectTypeId", moMetaTable);
		String otid = (String) results.get(resultCol);
		ObjectTypeRef otr = (otid == null || otid.length() == 0) ? null
				: new ObjectTypeRef(otid);
		item.setItemObjectTypeRef(otr);

		resultCol = getColumnAlias("referrer", jobItemRejectTable);
		String rid = (String) results.get(resultCol);
		ManagedObjectVCMRef referrerRef = (rid == null || rid.length() == 0) ? null
				: new ManagedObjectVCMRef(rid);
		item.setReferrerRef(referrerRef);

		resultCol = getColumnAlias("primaryReferrer", jobItemRejectTable);
		String pid = (String) results.get(resultCol);
		ManagedObjectVCMRef primaryRef = (pid == null || pid.length() == 0) ? null
				: new ManagedObjectVCMRef(pid);
		item.setPrimaryRef(primaryRef);

		resultCol = getColumnAlias("status", jobItemRejectTable);
		JobItemStatus jobStatus = JobItemStatus.getInstance((String) results
				.get(resultCol));
		item.setItemJobStatus(jobStatus);

		resultCol = getColumnAlias("fatal", jobItemRejectTable);
		// The column is returned as DataType.BOOLEAN, so the value is a Boolean. Unboxing needs it
		// to be non-null.
		boolean fatal = (Boolean) results.get(resultCol);
		item.setFatal(fatal);

		resultCol = getColumnAlias("relation", jobItemRejectTable);
		item.setReferrerRelation((String) results.get(resultCol));

		resultCol = getColumnAlias("localeId", jobItemRejectTable);
		String lid = (String) results.get(resultCol);
		AsLocaleRef localeRef = (lid == null || lid.length() == 0) ? null
				: new AsLocaleRef(lid);
		item.setLocale(localeRef);

		resultCol = getColumnAlias("translationGroupId", jobItemRejectTable);
		String gid = (String) results.get(resultCol);
		TranslationGroupRef translationGroupId = (gid == null || gid.length() == 0) ? null
				: new TranslationGroupRef(gid);
		item.setTranslationGroupId(translationGroupId);

		resultCol = getColumnAlias("status", moMetaTable);
		// Approval status comes from the metadata table, while the job status above comes from the
		// reject table.
		item.setItemApprovalStatus((String) results.get(resultCol));

		resultCol = getColumnAlias("name", moMetaTable);
		item.setItemName((String) results.get(resultCol));

		// Subquery columns are looked up by their own alias, not through getColumnAlias, since
		// addNonTableColumn registered them under these names.
		resultCol = REFERRER_NAME_COL_ALIAS;
		item.setReferrerName((String) results.get(resultCol));

		resultCol = REFERRER_OT_ID_COL_ALIAS;
		String rotid = (String) results.get(resultCol);
		ObjectTypeRef rotr = (rotid == null || rotid.length() == 0) ? null
				: new ObjectTypeRef(rotid);
		item.setReferrerObjectTypeRef(rotr);

		resultCol = PRIMARY_NAME_COL_ALIAS;
		item.setPrimaryName((String) results.get(resultCol));

		resultCol = PRIMARY_OT_ID_COL_ALIAS;
		String potid = (String) results.get(resultCol);
		ObjectTypeRef potr = (potid == null || potid.length() == 0) ? null
				: new ObjectTypeRef(potid);
		item.setPrimaryObjectTypeRef(potr);

		/*
		 * Object type display names
		 */
		resultCol = ITEM_OT_DISPLAY_NAME_COL_ALIAS;
		item.setItemObjectTypeDisplayName((String) results.get(resultCol));

		resultCol = REFERRER_OT_DISPLAY_NAME_COL_ALIAS;
		item.setReferrerObjectTypeDisplayName((String) results.get(resultCol));

		resultCol = PRIMARY_OT_DISPLAY_NAME_COL_ALIAS;
		item.setPrimaryObjectTypeDisplayName((String) results.get(resultCol));

		resultCol = getColumnAlias("publishDate", moMetaTable);
		// Dates are read as epoch milliseconds. Null or 0 leaves the date unset, so 0 never
		// becomes the 1970 epoch.
		Number time = (Number) results.get(resultCol);
		if (time != null) {
			long tval = time.longValue();
			if (tval != 0) {
				item.setPublishDate(new Date(tval));
			}
		}

		resultCol = getColumnAlias("unpublishDate", moMetaTable);
		time = (Number) results.get(resultCol);
		if (time != null) {
			long tval = time.longValue();
			if (tval != 0) {
				item.setUnpublishDate(new Date(tval));
			}
		}

	}

	/**
	 * Convenience method: returns the result object class associated with this
	 * ExcludedJobItemSqlQuery object. For a ExcludedJobItemSqlQuery instance,
	 * the result object class is ExcludedJobItem.class.
	 * 
	 */
	protected Class getResultObjectClass() {
		return ExcludedJobItem.class;
	}

	/**
	 * Constructs and returns a ExcludedJobItem instance from the set of result
	 * values passed in. Does this by calling setInstanceFromResults() to
	 * initialize all attributes properly.
	 * 
	 * @return The new ExcludedJobItem instance constructed from the passed-in
	 *         results
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	protected Object getInstanceFromResults(HashMap results)
			throws ApplicationException, ValidationException {
		ExcludedJobItem item = new ExcludedJobItem();
		setInstanceFromResults(item, results);
		return item;
	}

}
