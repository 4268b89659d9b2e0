/*
 * Builds the SQL query for locale objects against a locale table in the system schema and turns
 * each result row into either a locale object or a property map. Locale properties are mapped to
 * columns of that table in setReturns, setOrderBy and setWhereTerm, and any other property is
 * handed to the superclass. setJoins links the map table's keyString1 column to localeId.
 * getInstanceFromResults chooses the output form from the data return mode, and both
 * setInstanceFromResults overloads read the same column aliases that setReturns registers.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsLocaleData;
import com.garderen.as.client.common.AsLocaleProp;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.util.IObjectProp;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AsLocaleSqlQuery extends ExtensibleObjectSqlQuery {

	private String mLocaleTable;
	
	/**
	 * Shared by all instances and left empty by the static block, so getNonTopLevelProps adds
	 * nothing of its own and the result comes only from the superclass.
	 */
	private static Set mNonTopLevelProps;
	
	static {
		mNonTopLevelProps = new HashSet();
		
		
	}

	protected static AsLocaleSqlQuery newInstance(Query query,
			AsObjectRequestParameters params) throws ApplicationException,
			ValidationException {
		// The object type is set before initialize runs, so it is already the locale type during
		// initialization.
		AsLocaleSqlQuery instance = new AsLocaleSqlQuery(query, params);
		instance.setObjectType(AsLocale.getTypeObjectTypeRef());
		instance.initialize(query, params);
		return instance;
	}

	protected AsLocaleSqlQuery(Query query, AsObjectRequestParameters params) {
		super(query, params);
	}

	
	protected void getNonTopLevelProps(Set nonTopLevelProps) {
		nonTopLevelProps.addAll(mNonTopLevelProps);
		super.getNonTopLevelProps(nonTopLevelProps);
	}

	protected String getLocaleTable() {
		// The qualified name is resolved on the first call and cached in mLocaleTable, so later
		// calls reuse the same string.
		if (mLocaleTable == null) {
			mLocaleTable = getQualifiedTable("vgnAsLocale",
					getSystemSchema());
		}
		return mLocaleTable;
	}

	/**
	 * Checks whether the query selects data for a single type
	 * 
	 * @return True if data for only one type is selected, false otherwise.
	 */
	protected boolean isHomogeneousQuery() {
		// Always true, so the base class never takes the heterogeneous path for locale queries.
		return true;
	}
	
	protected boolean canSupportTranslationGroups() {
		return false;
	}

	protected void setReturns() throws SQLException, ApplicationException,
			ValidationException {
		String table = getLocaleTable();
		addColumn("localeId", table);		
		// In IDENTITY mode only localeId is selected; in every other mode the six descriptive
		// columns are added as well.
		if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
            addColumn("language", table);
            addColumn("country", table);
            addColumn("variant", table);
            addColumn("flagPathTiny", table);
            addColumn("flagPathSmall", table);
			addColumn("active", table);
		}
		super.setReturns();
	}

	protected void setOrderBy(IObjectProp prop) throws ValidationException {
		// Properties of other types, such as shared managed-object properties, are ordered by the
		// superclass.
		if (!(prop instanceof AsLocaleProp)) {
			super.setOrderBy(prop);
			return;
		}
		AsLocaleProp localeProp = (AsLocaleProp) prop;
		// An AsLocaleProp value that matches no case adds no order-by column and raises no error.
		switch (localeProp.getValue()) {
		case AsLocaleProp.LOCALE_ID_VAL:
			addOrderByColumn("localeId", getLocaleTable());
			break;
		case AsLocaleProp.LANGUAGE_VAL:
            addOrderByColumn("language", getLocaleTable());
	        break;
		case AsLocaleProp.COUNTRY_VAL:
            addOrderByColumn("country", getLocaleTable());
            break;
		case AsLocaleProp.VARIANT_VAL:
			addOrderByColumn("variant", getLocaleTable());
			break;
		case AsLocaleProp.FLAG_PATH_TINY_VAL:
            addOrderByColumn("flagPathTiny", getLocaleTable());
            break;
		case AsLocaleProp.FLAG_PATH_SMALL_VAL:
            addOrderByColumn("flagPathSmall", getLocaleTable());
            break;
		case AsLocaleProp.ACTIVE_VAL:
			addOrderByColumn("active", getLocaleTable());
			break;
		
		}
	}

	protected void setWhereTerm(WhereTerm term) throws ValidationException {
		IObjectProp prop = term.getProp();
		// Terms on properties that are not locale properties are added by the superclass.
		if (!(prop instanceof AsLocaleProp)) {
			super.setWhereTerm(term);
			return;
		}
		AsLocaleProp localeProp = (AsLocaleProp) prop;
		// As in setOrderBy, an unmatched AsLocaleProp value silently adds no where term.
		switch (localeProp.getValue()) {
		case AsLocaleProp.LOCALE_ID_VAL:
			addWhereTerm("localeId", getLocaleTable(), term);
			break;
		case AsLocaleProp.LANGUAGE_VAL:
            addWhereTerm("language", getLocaleTable(), term);
            break;
		case AsLocaleProp.COUNTRY_VAL:
            addWhereTerm("country", getLocaleTable(), term);
            break;
		case AsLocaleProp.VARIANT_VAL:
            addWhereTerm("variant", getLocaleTable(), term);
            break;
		case AsLocaleProp.FLAG_PATH_TINY_VAL:
            addWhereTerm("flagPathTiny", getLocaleTable(), term);
            break;
		case AsLocaleProp.FLAG_PATH_SMALL_VAL:
            addWhereTerm("flagPathSmall", getLocaleTable(), term);
            break;
		case AsLocaleProp.ACTIVE_VAL:
			addWhereTerm("active", getLocaleTable(), term);
			break;
		
		}
	}

	protected int getMultiValuedQueryCount(boolean fullyQualified) {
		// Locales add no one-to-many queries, so the count equals whatever the superclass reports.
		int numOneToManyQueries =0;
				
		return numOneToManyQueries
			+ super.getMultiValuedQueryCount(fullyQualified);
	}

	protected void setPrimaryKey() {
		super.setPrimaryKey();
	}

	protected void setJoins(HashSet attrsVisited, boolean extension,
			boolean newConn) throws ApplicationException, ValidationException {
		// The map-table join on keyString1 = localeId is added only when newConn is false; the
		// superclass is then always called with newConn set to true, whatever value was passed in.
		if(!newConn) {
			addJoin("keyString1", getMoMapTable(), "localeId", getLocaleTable());		
		}
		super.setJoins(attrsVisited, extension, true);
	}

    protected boolean isResultObjectFullyLoaded(ManagedObject mo) {
		// Both the system and the user return modes must be FULL; for example, system FULL with
		// user IDENTITY gives false.
		return getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)
	            && getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL);
    }
	
	protected void setInstanceFromResults(AsLocale locale, HashMap results)
			throws ApplicationException, ValidationException {
		AsLocaleData data = locale.getData();
		String colname = getColumnAlias("localeId", getLocaleTable());
		// localeId is written through reflection on the declared field rather than through a
		// setter, and the value is stored exactly as it came from the result map.
		ReflectionUtil.setDeclaredField(AsLocaleData.class, "localeId",
				data, results.get(colname));
		colname = getColumnAlias("language", getLocaleTable());
		data.setLanguage((String) results.get(colname));
		colname = getColumnAlias("country", getLocaleTable());
		data.setCountry((String) results.get(colname));
		colname = getColumnAlias("variant", getLocaleTable());
		data.setVariant((String) results.get(colname));
		colname = getColumnAlias("flagPathTiny", getLocaleTable());
		data.setFlagPathTiny((String) results.get(colname));
		colname = getColumnAlias("flagPathSmall", getLocaleTable());
		data.setFlagPathSmall((String) results.get(colname));
		colname = getColumnAlias("active", this.getLocaleTable());
		String activeFlag = (String) results.get(colname);
		// Only the exact string "T" sets active to true; null, "F" or "t" all give false.
		data.setActive("T".equals(activeFlag));
		// The superclass fills its own fields only after every locale field has been set.
		super.setInstanceFromResults(locale, results);
	}

	protected void setInstanceFromResults(Map<String,Object> propsMap, HashMap results)
			throws ApplicationException, ValidationException {
		// Here the superclass runs first, so any locale key with the same name as one it wrote
		// replaces that entry.
		super.setInstanceFromResults(propsMap, results);
		String colname = getColumnAlias("localeId", getLocaleTable());
		propsMap.put("localeId", results.get(colname));
		colname = getColumnAlias("language", getLocaleTable());
		propsMap.put("language", results.get(colname));
		colname = getColumnAlias("country", getLocaleTable());
		propsMap.put("country", results.get(colname));
		colname = getColumnAlias("variant", getLocaleTable());
		propsMap.put("variant", results.get(colname));
		colname = getColumnAlias("flagPathTiny", getLocaleTable());
		propsMap.put("flagPathTiny", results.get(colname));
		colname = getColumnAlias("flagPathSmall", getLocaleTable());
		propsMap.put("flagPathSmall", results.get(colname));
		colname = getColumnAlias("active", getLocaleTable());
		String active  = (String) results.get(colname);
		// As in the object overload, active is stored as a Boolean that is true only for "T".
		propsMap.put("active", "T".equals(active));
	}
	
	protected Object getInstanceFromResults(HashMap results)
			throws ApplicationException, ValidationException {
		Object returnVal = null;
		if (isMappedDataReturnMode()) {
			// In mapped mode the result is an empty property map for the locale type, filled in
			// place from the row.
			Map<String, Object> moProperties = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType());
			setInstanceFromResults(moProperties, results);
			returnVal = moProperties;
		} else {
			ObjectType objectType = getObjectType();
			AsLocale locale = (AsLocale) objectType.newInstance();
			// The object type is attached before the fields are filled, and init runs only after
			// every value, including the superclass ones, has been set.
			ObjectOpener.setObjectType(locale, objectType);
			setInstanceFromResults(locale, results);
			locale.init();
			returnVal = locale;
		}
		return returnVal;
	}
}
