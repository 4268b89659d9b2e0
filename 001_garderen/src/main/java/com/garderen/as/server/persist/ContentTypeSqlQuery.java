package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.common.ContentTypeProp;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.StaticFileRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.util.IObjectProp;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * This object is used to execute a query on a set of ContentType objects. It
 * is initialized with query and request parameters that were specified by the
 * application.
 * 
 */
public class ContentTypeSqlQuery extends ObjectTypeSqlQuery {
	private String mContentTypeTable = null;

	/**
	 * Creates a new ContentTypeSqlQuery instance for the content type object
	 * type and initializes it with the query and request parameters that were
	 * passed in.
	 * 
	 * @param query
	 *            The overall query specified by the application.
	 * @param params
	 *            The request parameters specified by the application.
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	static protected ContentTypeSqlQuery newInstance(Query query,
			AsObjectRequestParameters params) throws ApplicationException,
			ValidationException {
		// The object type is set before initialize() runs, so initialization already sees the
		// content type object type.
		ContentTypeSqlQuery q = new ContentTypeSqlQuery(query, params);
		q.setObjectType(ContentType.getTypeObjectTypeRef());
		q.initialize(query, params);
		return q;
	}

	/**
	 * Constructor.
	 */
	protected ContentTypeSqlQuery(Query query, AsObjectRequestParameters params) {
		super(query, params);
	}

	/**
	 * This query always covers a single object type.
	 */
	protected boolean isHomogeneousQuery() {
		return true;
	}

	/**
	 * Convenience method: get the content type table, that is, the
	 * table containing content type data and to which this query object maps.
	 */
	protected String getContentTypeTable() {
		if (mContentTypeTable == null) {
			mContentTypeTable = getQualifiedTable("vgnAsContentType",
					getSystemSchema());
		}
		return mContentTypeTable;
	}

	/**
	 * Sets the SqlQuery return columns, that is, the set of columns to be
	 * returned from execution of the sql. At the end calls the superclass
	 * setReturns() for all columns associated with superclass ObjectType.
	 * 
	 * @throws ValidationException
	 * @throws SQLException
	 * @throws ApplicationException
	 */
	protected void setReturns() throws SQLException, ApplicationException,
			ValidationException {
		// The id column is always returned. The other three are read back in
		// setInstanceFromResults under the same IDENTITY test, so both places must change
		// together.
		String contentTypeTable = getContentTypeTable();
			addColumn("id", contentTypeTable);

			if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
				addColumn("pageId", contentTypeTable);
				addColumn("vcmFileXSDGuid", contentTypeTable);
				addColumn("beanClassName", contentTypeTable);
			}
			super.setReturns();
	}

	/**
	 * Overrides superclass implementation. If the property is not specific to
	 * this object, passes control to the superclass implementation. Sets the
	 * order-by colums associated with the given property for purposes of
	 * ordering query results.
	 * 
	 * @param p
	 *            The property whose order-by columns are to be modified. The
	 *            order-by columns will be set accordingly.
	 * @throws ValidationException
	 */
	protected void setOrderBy(IObjectProp p) throws ValidationException {
		if (!(p instanceof ContentTypeProp)) {
			super.setOrderBy(p);
			return;
		}
		ContentTypeProp prop = (ContentTypeProp) p;
		switch (prop.getValue()) {
			case ContentTypeProp.ID_VAL:
				addOrderByColumn("id", getContentTypeTable());
				break;
			case ContentTypeProp.PAGE_ID_VAL:
				addOrderByColumn("pageId", getContentTypeTable());
				break;
			case ContentTypeProp.VCM_FILE_XSD_GUID_VAL:
				addOrderByColumn("vcmFileXSDGuid", getContentTypeTable());
				break;
			case ContentTypeProp.BEAN_CLASS_NAME_VAL:
				addOrderByColumn("beanClassName", getContentTypeTable());
				break;
		}
	}

	/**
	 * Overrides superclass implementation. If the property associated with this
	 * where term is not specific to this object type, passes control to the
	 * superclass implementation. Otherwise sets the attributes (tables and
	 * columns) associated with the given where term.
	 * 
	 * @param term
	 *            The term whose attributes are to be set
	 * @throws ValidationException
	 */
	protected void setWhereTerm(WhereTerm term) throws ValidationException {
		IObjectProp p = term.getProp();
        if (p instanceof ContentTypeProp) {
            ContentTypeProp prop = (ContentTypeProp)p;
            switch (prop.getValue()) {
            case ContentTypeProp.ID_VAL:
                addWhereTerm("id", getContentTypeTable(), term);
                break;
            case ContentTypeProp.PAGE_ID_VAL:
                addWhereTerm("pageId", getContentTypeTable(), term);
                break;
            case ContentTypeProp.VCM_FILE_XSD_GUID_VAL:
                addWhereTerm("vcmFileXSDGuid", getContentTypeTable(), term);
                break;
            case ContentTypeProp.BEAN_CLASS_NAME_VAL:
                addWhereTerm("beanClassName", getContentTypeTable(), term);
                break;
            }
        } else {
            super.setWhereTerm(term);
        }
	}

	/**
	 * Sets the joins to be done between the tables specified amongst the
	 * attributes whose flags are specified amongst the given flags.
	 * 
	 * @param allAttrs
	 *            The flags for attributes specified as part of the overall
	 *            query
	 * @param scalarJoin
	 *            True if a scalar join is implied; false otherwise
	 * @param initialized
	 *            True if this object has already been initialized by a subclass
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	protected void setJoins(HashSet allAttrs, boolean scalarJoin,
			boolean initialized) throws ApplicationException,
			ValidationException {
		// For a scalar join, join the content type table to the object map
		// table.
		if (scalarJoin) {
			// The object map row's keyString1 holds the content type id.
			addJoin("keyString1", getMoMapTable(), "id",
					getContentTypeTable());
		}

		// Always passes true as initialized, whatever the caller gave, so the superclass treats
		// this query as already set up by a subclass.
		super.setJoins(allAttrs, scalarJoin, true);
	}

	/**
	 * Overrides superclass implementation. Returns true if both the system and
	 * the user data return modes are DataReturnMode.FULL; false otherwise.
	 */
	protected boolean isResultObjectFullyLoaded(ManagedObject mo) {
		return getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)
				&& getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL);
	}

	/**
	 * Sets the attributes in the given ContentType instance based on the given
	 * set of result values, using the specified column names as keys against
	 * which to fetch values from the result map. At the end, invokes superclass
	 * method for all attributes associated with it.
	 * 
	 * @param contentType
	 *            The managed object whose attributes are to be set
	 * @param results
	 *            The set of result values representing a DB row of data for the
	 *            managed object referred to
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	protected void setInstanceFromResults(ContentType contentType, HashMap results)
			throws ApplicationException, ValidationException {
		// Fills the data from the content type table first, then lets the superclass set the
		// inherited attributes. In IDENTITY mode only the id is read, and the data object is not
		// attached to the instance.
		String contentTypeTable = getContentTypeTable();

		ContentTypeData contentTypeData = new ContentTypeData();

		String resultCol = getColumnAlias("id", contentTypeTable);
		contentTypeData.setId(new AppObjectId((String) results.get(resultCol)));

		if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
			resultCol = getColumnAlias("pageId", contentTypeTable);
			String pageRef = (String) results.get(resultCol);

			// A blank page reference is treated as no page reference.
			if (pageRef != null) {
				// Whitespace-only values become null, e.g. "  " gives no page reference.
				pageRef = pageRef.trim();
				if (pageRef.length() == 0) {
					pageRef = null;
				}
			}

			contentTypeData.setPageRef(pageRef);

			resultCol = getColumnAlias("vcmFileXSDGuid", contentTypeTable);
			String fileId = (String) results.get(resultCol);
			// Only null or "" count as no file. A value of spaces is not trimmed and still becomes
			// a StaticFileRef.
			StaticFileRef fileRef = (fileId == null || fileId.length() == 0) ? null
					: new StaticFileRef(fileId);
			contentTypeData.setFileXSDRef(fileRef);

			resultCol = getColumnAlias("beanClassName", contentTypeTable);
			contentTypeData.setBeanClassName((String) results
					.get(resultCol));

			contentType.setData(contentTypeData);
		}

		super.setInstanceFromResults(contentType, results);
	}

	protected void setInstanceFromResults(Map<String, Object> map, HashMap results)
			throws ApplicationException, ValidationException {
		// The superclass fills its keys first, so the puts below win over any key of the same name
		// it may have set.
		super.setInstanceFromResults(map, results);
		String contentTypeTable = getContentTypeTable();

		String resultCol = getColumnAlias("id", contentTypeTable);
		map.put("appsvcsId", new AppObjectId((String) results
				.get(resultCol)));

		if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
			resultCol = getColumnAlias("pageId", contentTypeTable);
			String pageRef = (String) results.get(resultCol);

			// A blank page reference is treated as no page reference.
			if (pageRef != null) {
				pageRef = pageRef.trim();
				if (pageRef.length() == 0) {
					pageRef = null;
				}
			}

			map.put("pageRef", pageRef);

			resultCol = getColumnAlias("vcmFileXSDGuid", contentTypeTable);
			String fileId = (String) results.get(resultCol);
			StaticFileRef fileRef = (fileId == null || fileId.length() == 0) ? null
					: new StaticFileRef(fileId);
			map.put("vcmXSDFile", fileRef);

			resultCol = getColumnAlias("beanClassName",
					contentTypeTable);
			map.put("beanClassName", results.get(resultCol));
		}
	}

	/**
	 * Constructs and returns a ContentType instance, or a property map in
	 * mapped data return mode, from the set of result values passed in. Does
	 * this by calling setInstanceFromResults() to initialize all attributes
	 * properly.
	 * 
	 * @return The new ContentType instance or property map constructed from
	 *         the passed-in results
	 * @throws ValidationException
	 * @throws ApplicationException
	 */
	protected Object getInstanceFromResults(HashMap results)
			throws ApplicationException, ValidationException {
		Object returnVal = null;

		// In mapped data return mode the result is a property map, not a ContentType.
		if (isMappedDataReturnMode()) {
			Map<String, Object> moProperties = AsObjectMappingConstants
					.getEmptyPropertyMap(getObjectType());
			this.setInstanceFromResults(moProperties, results);
			returnVal = moProperties;
		} else {
			ObjectType objectType = getObjectType();
			ContentType contentType = (ContentType) objectType.newInstance();

			// Pre-set the object type on the new instance
			ObjectOpener.setObjectType(contentType, objectType);

			setInstanceFromResults(contentType, results);
			// init() runs only after all attributes are populated.
			contentType.init();
			returnVal = contentType;
		}

		return returnVal;
	}
}
