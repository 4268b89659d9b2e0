/*
 * Builds and runs the SQL query for site business objects and turns its result rows into either
 * SiteBusiness beans or property maps. Columns, joins, filters and ordering come from the site
 * business table and its association table, each added only as far as the data return mode or the
 * query terms need it. setReturns stores the three multi-valued association column aliases, and
 * setInstanceFromResults later reads them to find association arrays in the results, so in FULL
 * mode setReturns must run before any row is converted. Properties this class does not handle go
 * to ExtensibleObjectSqlQuery.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteBusinessAssocData;
import com.garderen.as.client.common.SiteBusinessData;
import com.garderen.as.client.common.SiteBusinessProp;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.util.IObjectProp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SiteBusinessSqlQuery extends ExtensibleObjectSqlQuery {
    /**
     * Qualified table names, null until their getters first run and cached after that.
     */
    private String mSiteBusinessTable;
    private String mSiteBusinessAssocTable;

    /**
     * Prefix of the result keys that hold association column arrays; getMultiValuedQueryCount
     * registers the same name, and setInstanceFromResults joins it with the aliases below.
     */
    private static final String mSiteBusinessAssocRsName = "SiteBusinessAssoc";

    /**
     * Set only by setReturns in FULL mode and null otherwise; setInstanceFromResults reads them
     * only in FULL mode.
     */
    private String mSiteBusinessAssocsIdColumnAlias;
    private String mSiteBusinessAssocsSiteBusinessIdColumnAlias;
    private String mSiteBusinessAssocsBusinessIdColumnAlias;

    /**
     * The three association properties, added once by the static block and handed to callers of
     * getNonTopLevelProps.
     */
    private static Set mNonTopLevelProps = new HashSet();

    static 
    {
    	mNonTopLevelProps.add(SiteBusinessProp.BUS_ASSOC_ID);
    	mNonTopLevelProps.add(SiteBusinessProp.BUS_ASSOC_SITE_BUSINESS_ID);
    	mNonTopLevelProps.add(SiteBusinessProp.BUS_ASSOC_BUSINESS_OBJECT_ID);
    }
    
    /**
     * Sets the site business object type before calling initialize, then returns the initialized
     * query.
     */
    protected static SiteBusinessSqlQuery newInstance(
        Query query,
        AsObjectRequestParameters params)
        throws ApplicationException, ValidationException {

        SiteBusinessSqlQuery q = new SiteBusinessSqlQuery(query, params);

        q.setObjectType(SiteBusiness.getTypeObjectTypeRef());

        q.initialize(query, params);
        return q;
    }

    protected SiteBusinessSqlQuery(Query query, AsObjectRequestParameters params) {
        super(query, params);
    }

    /**
     * Qualifies the table name with the system schema on first use and returns the cached string
     * on later calls.
     */
    protected String getSiteBusinessTable() {
        if (mSiteBusinessTable == null) {
        	mSiteBusinessTable =
                getQualifiedTable(
                		"vgnAsSiteBusiness",
                    getSystemSchema());
        }
        return mSiteBusinessTable;
    }

    /**
     * Same lazy caching as getSiteBusinessTable, for the association table.
     */
    protected String getSiteBusinessAssociationTable() {
        if (mSiteBusinessAssocTable == null) {
        	mSiteBusinessAssocTable =
              getQualifiedTable(
            		  "vgnAsSiteBusinessAssoc",
              getSystemSchema());
        }
        return mSiteBusinessAssocTable;
      }
      
    protected boolean isHomogeneousQuery() {
        return true;
    }
    
    protected boolean canSupportTranslationGroups()
    {
    	return false;
    }

    /**
     * Column set grows with the system data return mode: IDENTITY selects only id, other modes add
     * siteId and businessObjectTypeId, and FULL also adds three multi-valued association columns;
     * the base class columns come last.
     */
    protected void setReturns() throws SQLException, ApplicationException, ValidationException {

        String siteBusinessTable = getSiteBusinessTable();
        addColumn("id", siteBusinessTable);
        if (!(getSystemDataReturnMode()).equals(RequestParameters.DataReturnMode.IDENTITY)) {
            addColumn("siteId", siteBusinessTable);
            addColumn("businessObjectTypeId", siteBusinessTable);
            if ((getSystemDataReturnMode()).equals(RequestParameters.DataReturnMode.FULL)) {
                String siteBusinessAssocTable = 
                	getSiteBusinessAssociationTable();
                // The alias is saved before the column is added so that setInstanceFromResults can
                // build the key of this column's value array.
                mSiteBusinessAssocsIdColumnAlias =
                    getMultiValuedColumnAlias("id",
                        siteBusinessAssocTable);
                addMultiValuedColumn("id", siteBusinessAssocTable);
                mSiteBusinessAssocsSiteBusinessIdColumnAlias =
                    getMultiValuedColumnAlias("siteBusinessId", siteBusinessAssocTable);
                addMultiValuedColumn("siteBusinessId", siteBusinessAssocTable);
                mSiteBusinessAssocsBusinessIdColumnAlias =
                    getMultiValuedColumnAlias("businessObjectId", siteBusinessAssocTable);
                addMultiValuedColumn("businessObjectId", siteBusinessAssocTable);
            }
        }
        super.setReturns();
    }

    /**
     * Properties of other types go to the base class; of the SiteBusinessProp values only id,
     * siteId and businessObjectTypeId add an ORDER BY column, and any other value adds no
     * ordering.
     */
    protected void setOrderBy(IObjectProp p) throws ValidationException {
        if (!(p instanceof SiteBusinessProp)) {
            super.setOrderBy(p);
            return;
        }

        SiteBusinessProp prop = (SiteBusinessProp) p;

        switch (prop.getValue()) {
            case SiteBusinessProp.ID_VAL :
                addOrderByColumn("id", getSiteBusinessTable());
                break;

            case SiteBusinessProp.SITE_ID_VAL :
                addOrderByColumn("siteId", getSiteBusinessTable());
                break;

            case SiteBusinessProp.BUSINESS_OBJECT_TYPE_ID_VAL :
                addOrderByColumn("businessObjectTypeId", getSiteBusinessTable());
        }
    }
    
    /**
     * Scalar properties filter the main table; association properties filter the association table
     * and turn on DISTINCT, because joining a site business to several matching associations would
     * otherwise return it once per matching row.
     */
    protected void setWhereTerm(WhereTerm term) throws ValidationException {
        IObjectProp p = term.getProp();
        if (p instanceof SiteBusinessProp) {
            SiteBusinessProp prop = (SiteBusinessProp) p;
            switch (prop.getValue()) {
                case SiteBusinessProp.ID_VAL :
                    addWhereTerm("id", getSiteBusinessTable(), term);
                    break;

                case SiteBusinessProp.SITE_ID_VAL :
                    addWhereTerm("siteId", getSiteBusinessTable(), term);
                    break;

                case SiteBusinessProp.BUSINESS_OBJECT_TYPE_ID_VAL :
                    addWhereTerm("businessObjectTypeId", getSiteBusinessTable(), term);
                    break;
                    
                case SiteBusinessProp.BUS_ASSOC_ID_VAL :
                	addWhereTerm("id", getSiteBusinessAssociationTable(), term);
                    setDistinct();
                    break;
                case SiteBusinessProp.BUS_ASSOC_SITE_BUSINESS_ID_VAL :
                	addWhereTerm("siteBusinessId", getSiteBusinessAssociationTable(), term);
                    setDistinct();
                    break;
                case SiteBusinessProp.BUS_ASSOC_BUSINESS_OBJECT_ID_VAL :
                	addWhereTerm("businessObjectId", getSiteBusinessAssociationTable(), term);
                    setDistinct();
                    break;
                
            }
        }
        else
        {
        	super.setWhereTerm(term);
        }
    }

    /**
     * Counts one-to-many result sets: FULL adds one for associations and registers its name when
     * addRsNames is true. For example, FULL mode with a base count of 0 returns 1.
     */
    protected int getMultiValuedQueryCount(boolean addRsNames) {
        int numOneToMany = 0;

        if ((getSystemDataReturnMode()).equals(RequestParameters.DataReturnMode.FULL)) {
            numOneToMany++;
            if (addRsNames) {
                addMultiValuedRsName(mSiteBusinessAssocRsName);
            }
        }
        return numOneToMany + super.getMultiValuedQueryCount(addRsNames);
    }

    /**
     * On the first call (initialized false) the managed object map table's keyString1 is joined to
     * the site business id; super is always called with true.
     */
    protected void setJoins(HashSet allAttrs, boolean scalarJoin, boolean initialized)
        throws ApplicationException, ValidationException
    {
        if (!initialized)
            addJoin("keyString1", getMoMapTable(), "id", getSiteBusinessTable());

        // A scalar join adds the association join only for filtering. Otherwise the multi-valued
        // association join is added in FULL mode or whenever any association property is among the
        // requested attributes.
        if(scalarJoin) {
            setWhereTermJoins(mWhereTerms);
        } else {
            if ((getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
               	|| allAttrs.contains(SiteBusinessProp.BUS_ASSOC_ID) 
            	|| allAttrs.contains(SiteBusinessProp.BUS_ASSOC_SITE_BUSINESS_ID) 
            	|| allAttrs.contains(SiteBusinessProp.BUS_ASSOC_BUSINESS_OBJECT_ID)) {
        		addMultiValuedJoin("id",
        						getSiteBusinessTable(), "siteBusinessId", getSiteBusinessAssociationTable());
        	}
        }
        super.setJoins(allAttrs, scalarJoin, true);
    }
    
    /**
     * Scans all where terms and adds at most one association join, however many association terms
     * there are, with DISTINCT to collapse the rows the join duplicates.
     */
    private void setWhereTermJoins(List whereTerms) throws ValidationException {
        boolean joinSiteBusinessAssoc = false;
        
        for (Object whereTerm : whereTerms) {
            IObjectProp p = ((WhereTerm) whereTerm).getProp();
            if (!(p instanceof SiteBusinessProp))
                continue;

            switch ((((SiteBusinessProp) p)).getValue()) {
                case SiteBusinessProp.BUS_ASSOC_ID_VAL :
                case SiteBusinessProp.BUS_ASSOC_SITE_BUSINESS_ID_VAL :
                case SiteBusinessProp.BUS_ASSOC_BUSINESS_OBJECT_ID_VAL :
                	joinSiteBusinessAssoc = true;
            }
        }

        if (joinSiteBusinessAssoc) {
            addJoin("id",
            		getSiteBusinessTable(), "siteBusinessId",
            		getSiteBusinessAssociationTable());
        	setDistinct();
        }
    }
    
    /**
     * Counts as fully loaded only when both the system and the user data return modes are FULL.
     */
    protected boolean isResultObjectFullyLoaded(ManagedObject mo)
    {
    	return ((getSystemDataReturnMode()).equals(RequestParameters.DataReturnMode.FULL)) &&
				((getUserDataReturnMode()).equals(RequestParameters.DataReturnMode.FULL));
	}
 
    /**
     * Fills a new SiteBusinessData from one result row; the id is always read, but the data is
     * attached to the bean only when the mode is not IDENTITY.
     */
    protected void setInstanceFromResults(
        SiteBusiness siteBusiness,
        HashMap results) throws ApplicationException, ValidationException {

        String siteBusinessTable = getSiteBusinessTable();

        SiteBusinessData siteBusinessData =
            new SiteBusinessData();

        String resultCol = getColumnAlias("id", siteBusinessTable);
        siteBusinessData.setId(new AppObjectId((String) results.get(resultCol)));

        if (!(getSystemDataReturnMode()).equals(RequestParameters.DataReturnMode.IDENTITY)) {
            resultCol = getColumnAlias("siteId", siteBusinessTable);
            String siteId = (String) results.get(resultCol);
            // A null or empty siteId gives a null SiteRef rather than a reference to an empty id.
            SiteRef siteRef =
                (siteId == null || siteId.length() == 0) ? null : new SiteRef(siteId);
            siteBusinessData.setSiteId(siteRef);

            resultCol = getColumnAlias("businessObjectTypeId", siteBusinessTable);
            String otId = (String) results.get(resultCol);
            ObjectTypeRef otRef =
                (otId == null || otId.length() == 0) ? null : AsObjectType.asObjectTypeRef(otId);
            siteBusinessData.setBusinessObjectTypeId(otRef);
            
            // The data object is attached before the associations are read; later changes to
            // siteBusinessData still reach the bean because the same instance is changed.
            siteBusiness.setData(siteBusinessData);
            
            if ((getSystemDataReturnMode()).equals(RequestParameters.DataReturnMode.FULL)) {
                // The key is the result set name followed by the alias that setReturns stored, so
                // this lookup depends on setReturns having run in FULL mode.
                resultCol = mSiteBusinessAssocRsName + mSiteBusinessAssocsIdColumnAlias;
                Object[] objResults = (Object[]) results.get(resultCol);

                // A missing or empty array leaves the associations unset, so a site business with
                // no associations gets none.
                if ((objResults != null) && (objResults.length > 0)) {
                    // The association arrays are parallel: element i of the business object id
                    // array belongs to association i, and the count comes from the id array.
                    int siteBusinessAssocCount = objResults.length;
                    SiteBusinessAssocData[] siteBusinessAssocData = 
	                    new SiteBusinessAssocData[siteBusinessAssocCount];
                    for (int index = 0; index < objResults.length; index++) {
	                    siteBusinessAssocData[index] = new SiteBusinessAssocData();
	                	String sid = (String) objResults[index];
	                    siteBusinessAssocData[index].setId(new AppObjectId(sid));
	                }
                	
                    resultCol = mSiteBusinessAssocRsName + mSiteBusinessAssocsBusinessIdColumnAlias;
                    objResults = (Object[]) results.get(resultCol);
                    // Reads the business object id array by the same index; a null or empty id
                    // gives a null reference.
                    for (int index = 0; index < siteBusinessAssocCount; index++) {
	                	String boId = (String) objResults[index];
	                	ManagedObjectVCMRef boRef =
	                		(boId == null || boId.length() == 0) ? null : new ManagedObjectVCMRef(boId);
                    		siteBusinessAssocData[index].setBusinessObjectId(boRef);
	                }
                    siteBusinessData.setBusinessAssocs(siteBusinessAssocData);
                }
            }
        }

        // The base class fills its own fields after the site business data.
        super.setInstanceFromResults(siteBusiness, results);
    }
    
    /**
     * Map form of the same conversion: the base properties are filled first, then the keys below
     * are written, and a list of association maps replaces the association array.
     */
    protected void setInstanceFromResults(Map<String, Object> map,
                                          HashMap results)
            throws ApplicationException, ValidationException {
        super.setInstanceFromResults(map, results);
        String siteBusinessTable = getSiteBusinessTable();

        String resultCol = getColumnAlias("id",
                siteBusinessTable);

        // Id property
        map.put("appsvcsId",
                new AppObjectId((String) results.get(resultCol)));

        // In IDENTITY mode only appsvcsId is added here; site, type and associations follow only
        // in the richer modes.
        if (!(getSystemDataReturnMode()).equals(RequestParameters.DataReturnMode.IDENTITY)) {
            // Site Business-specific system data
            // Site ref property
            resultCol = getColumnAlias(
                    "siteId",
                    siteBusinessTable);

            String siteId = (String) results.get(resultCol);
            SiteRef siteRef = (siteId == null || siteId.length() == 0)
                    ? null
                    : new SiteRef(siteId);

            map.put("siteId", siteRef);

            // Business object type ref property
            resultCol = getColumnAlias("businessObjectTypeId",
                    siteBusinessTable);

            String otId = (String) results.get(resultCol);
            ObjectTypeRef otRef = (otId == null || otId.length() == 0)
                    ? null
                    : AsObjectType.asObjectTypeRef(otId);

            map.put("businessObjectTypeId", otRef);

            if ((getSystemDataReturnMode()).equals(RequestParameters.DataReturnMode.FULL)) {
                // Site Business Associations
                resultCol = mSiteBusinessAssocRsName
                        + mSiteBusinessAssocsIdColumnAlias;

                Object[] mvResults = (Object[]) results.get(resultCol);

                // If the id array is missing or empty, no siteBusinessAssociations key is written.
                if ((mvResults != null) && (mvResults.length > 0)) {
                    int siteBusinessAssocCount = mvResults.length;

                    ArrayList<Map<String, Object>> siteBusinessAssocData =
                            new ArrayList<Map<String, Object>>(
                                    siteBusinessAssocCount);

                    for (int index = 0; index < mvResults.length; index++) {
                        // Each association starts from the empty property map for the system
                        // relation siteBusinessAssociations, and then gets its id.
                        Map<String, Object> assoc = AsObjectMappingConstants.getEmptyPropertyMap(
                        		getObjectType(), "siteBusinessAssociations",
                        		AsObjectMappingConstants.RelationType.SYSTEM);
                        
                        assoc.put("siteBusinessAssociationId", new AppObjectId((String) mvResults[index]));
                        siteBusinessAssocData.add(assoc);
                    }

                    // Associated Business Object ID
                    resultCol =
                            mSiteBusinessAssocRsName +
                            mSiteBusinessAssocsBusinessIdColumnAlias;

                    mvResults = (Object[]) results.get(resultCol);
                    // Index i in the business object array maps to the i-th association map in the
                    // list built above.
                    for (int index = 0;
                            index < siteBusinessAssocCount;
                    index++) {
                        String boId = (String) mvResults[index];

                        ManagedObjectVCMRef boRef = (boId == null ||
                                                     boId.length() == 0)
                                                    ? null
                                                    : new ManagedObjectVCMRef(
                                                        boId);

                        siteBusinessAssocData.get(index).put(
                                "associatedBusinessObjectId",
                                boRef);
                    }

                    map.put("siteBusinessAssociations",
                            siteBusinessAssocData);
                }
            }
        }
    }

    /**
     * Mapped data return mode yields a property map; otherwise a new SiteBusiness is created from
     * the object type, filled, and then init is called, so init sees the loaded data.
     */
    protected Object getInstanceFromResults(HashMap results)
        throws ApplicationException, ValidationException {
        Object returnVal = null;
        
        if (isMappedDataReturnMode()) {
            Map<String, Object> moProperties =
                    AsObjectMappingConstants.getEmptyPropertyMap(getObjectType());
            setInstanceFromResults(moProperties, results);
            returnVal = moProperties;
        } else {
            ObjectType objectType = getObjectType();
            SiteBusiness siteBusiness = (SiteBusiness)objectType.newInstance();
            ObjectOpener.setObjectType(siteBusiness, objectType);
            setInstanceFromResults(siteBusiness, results);
            siteBusiness.init();
            returnVal = siteBusiness;
        }
        return returnVal;
    }
    
    /**
     * Adds the three association properties to the caller's set, then lets the base class add its
     * own.
     */
    protected void getNonTopLevelProps(Set set)
    {
    	set.addAll(mNonTopLevelProps);
    	super.getNonTopLevelProps(set);
    }
    
}
