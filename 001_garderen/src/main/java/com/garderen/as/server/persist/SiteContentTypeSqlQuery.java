/*
 * Turns a query on site content type objects into SQL over one main table and two child
 * association tables, then converts each result row into either a typed SiteContentType bean or a
 * property map. newInstance does the setup. setReturns then picks columns by the system data
 * return mode, setWhereTerm and setOrderBy map properties onto columns, and setJoins links the
 * child tables. setReturns stores the child-table column aliases in fields, and both conversion
 * paths read them back, so conversion in FULL mode depends on setReturns having run on the same
 * instance. Multi-valued child columns arrive as parallel Object arrays, keyed by a result set
 * name plus a column alias, and are read index by index. Properties not handled here are passed to
 * the superclass at each step.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteContentTypeAssocData;
import com.garderen.as.client.common.SiteContentTypeData;
import com.garderen.as.client.common.SiteContentTypeProp;
import com.garderen.as.client.common.SiteDisplayViewAssocData;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.util.IObjectProp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each step adds this type's own tables, columns and joins and then defers to
 * ExtensibleObjectSqlQuery. Table names and column aliases are cached on the instance, so
 * conversion must run on the instance that built the columns.
 */
public class SiteContentTypeSqlQuery extends ExtensibleObjectSqlQuery {
    /**
     * Each of these three table names starts null and is filled the first time its getter runs,
     * qualified with the system schema. Other code should go through the getters rather than read
     * the fields directly.
     */
    private String mSiteContentTypeTable;

    private String mSiteContentTypeAssocTable;
    
    private String mSiteDisplayViewAssocTable;
    
    /**
     * Names of the two multi-valued result sets. getMultiValuedQueryCount registers them, and each
     * is prepended to a column alias to form the key of that column's value array in a result row,
     * for example "SiteContentTypeAssoc" followed by the alias of the association id column.
     */
    private static final String mSiteContentTypeAssocRsName = "SiteContentTypeAssoc";
    private static final String mSiteDisplayViewAssocRsName = "SiteDisplayViewAssoc";
    
    /**
     * These aliases are assigned only by setReturns and only in FULL mode, so in every other mode
     * they stay null. The conversion methods read them only under the same FULL check.
     */
    private String mSiteContentTypeAssocsIdColumnAlias;
    private String mSiteContentTypeAssocsSiteContentTypeIdColumnAlias;
    private String mSiteContentTypeAssocsContentTypeIdColumnAlias;
    private String mSiteContentTypeAssocsPageIdColumnAlias;
    private String mSiteDisplayViewAssocsIdColumnAlias;
    private String mSiteDisplayViewAssocsSiteContentTypeIdColumnAlias;
    private String mSiteDisplayViewAssocsProviderNameColumnAlias;
    private String mSiteDisplayViewAssocsProviderContentTypeColumnAlias;
    private String mSiteDisplayViewAssocsMultiItemColumnAlias;
    private String mSiteDisplayViewAssocsSingleItemDisplayViewIdColumnAlias;
    private String mSiteDisplayViewAssocsMultiItemDisplayViewIdColumnAlias;
    
    /**
     * Properties stored in the two association tables rather than the main table. The set is
     * filled once when the class loads, is shared by all instances, and reaches callers only as
     * copies added through getNonTopLevelProps.
     */
    private static Set mNonTopLevelProps = new HashSet();
    static {
        mNonTopLevelProps.add(SiteContentTypeProp.CT_ASSOC_ID);
        mNonTopLevelProps.add(SiteContentTypeProp.CT_ASSOC_SITE_CONTENT_TYPE_ID);
        mNonTopLevelProps.add(SiteContentTypeProp.CT_ASSOC_CONTENT_TYPE_ID);
        mNonTopLevelProps.add(SiteContentTypeProp.CT_ASSOC_PAGE_ID);
        mNonTopLevelProps.add(SiteContentTypeProp.DV_ASSOC_ID);
        mNonTopLevelProps.add(SiteContentTypeProp.DV_ASSOC_SITE_CONTENT_TYPE_ID);
        mNonTopLevelProps.add(SiteContentTypeProp.DV_ASSOC_PROVIDER_NAME);
        mNonTopLevelProps.add(SiteContentTypeProp.DV_ASSOC_PROVIDER_CONTENT_TYPE);
        mNonTopLevelProps.add(SiteContentTypeProp.DV_ASSOC_MULTIITEM);
        mNonTopLevelProps.add(SiteContentTypeProp.DV_ASSOC_SINGLEITEM_DISPLAYVIEW_ID);
        mNonTopLevelProps.add(SiteContentTypeProp.DV_ASSOC_MULTIITEMITEM_DISPLAYVIEW_ID);
    }

    /**
     * Steps run in a fixed order: construct, set the object type to the site content type type,
     * then initialize with the query and parameters. The object type is therefore already in place
     * while initialization runs.
     */
    protected static SiteContentTypeSqlQuery newInstance(Query query, AsObjectRequestParameters params) throws ApplicationException, ValidationException {
        SiteContentTypeSqlQuery q = new SiteContentTypeSqlQuery(query, params);
        q.setObjectType(SiteContentType.getTypeObjectTypeRef());
        q.initialize(query, params);
        return q;
    }

    protected SiteContentTypeSqlQuery(Query query, AsObjectRequestParameters params) {
        super(query, params);
    }
    
    /**
     * Qualifies the main table name with the system schema on the first call and returns the
     * cached string afterwards.
     */
    protected String getSiteContentTypeTable() {
        if (mSiteContentTypeTable == null) {
            mSiteContentTypeTable = getQualifiedTable("vgnAsSiteContentType",  getSystemSchema());
        }
        return mSiteContentTypeTable;
    }
    
    /**
     * Same lazy caching for the content type association table, whose rows link back to the main
     * table through siteContentTypeId, as the joins below show.
     */
    protected String getSiteContentTypeAssociationTable() {
        if (mSiteContentTypeAssocTable == null) {
            mSiteContentTypeAssocTable = getQualifiedTable("vgnAsSiteContentTypeAssoc",  getSystemSchema());
        }
        return mSiteContentTypeAssocTable;
    }
    
    protected boolean isHomogeneousQuery() {
        return true;
    }
    
    protected boolean canSupportTranslationGroups() {
        return false;
    }

    /**
     * Picks result columns by the system data return mode. IDENTITY adds only the id. Any other
     * mode adds the five reference columns of the main table. FULL also adds every column of both
     * association tables as multi-valued columns. The superclass adds its own columns last.
     */
    protected void setReturns() throws SQLException, ApplicationException, ValidationException {
        String siteContentTypeTable = getSiteContentTypeTable();
        addColumn("id", siteContentTypeTable);
        // Everything past the id depends on this check, and setInstanceFromResults repeats the
        // same check, so the columns read there always match those added here.
        if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
            addColumn("siteId", siteContentTypeTable);
            addColumn("siteDescriptorId", siteContentTypeTable);
            addColumn("siteLocaleDescriptorId", siteContentTypeTable);
            addColumn("channelDescriptorId", siteContentTypeTable);
            addColumn("channelLocaleDescriptorId", siteContentTypeTable);         
            // Only FULL fetches association data; in any other mode the alias fields stay null and
            // no multi-valued result sets are counted.
            if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) {
                String siteContentTypeAssocTable = getSiteContentTypeAssociationTable();
                // Each alias is stored before its column is added. Conversion later joins the
                // alias to the result set name to find that column's value array in a row.
                mSiteContentTypeAssocsIdColumnAlias = getMultiValuedColumnAlias("id", siteContentTypeAssocTable);
                addMultiValuedColumn("id", siteContentTypeAssocTable);
                mSiteContentTypeAssocsSiteContentTypeIdColumnAlias = getMultiValuedColumnAlias("siteContentTypeId", siteContentTypeAssocTable);
                addMultiValuedColumn("siteContentTypeId", siteContentTypeAssocTable);
                mSiteContentTypeAssocsContentTypeIdColumnAlias = getMultiValuedColumnAlias("contentTypeId", siteContentTypeAssocTable);
                addMultiValuedColumn("contentTypeId", siteContentTypeAssocTable);
                mSiteContentTypeAssocsPageIdColumnAlias = getMultiValuedColumnAlias("pageId", siteContentTypeAssocTable);
                addMultiValuedColumn("pageId", siteContentTypeAssocTable);
                String siteDisplayViewAssocTable = getSiteDisplayViewAssociationTable();
                mSiteDisplayViewAssocsIdColumnAlias = getMultiValuedColumnAlias("id", siteDisplayViewAssocTable);
                addMultiValuedColumn("id", siteDisplayViewAssocTable);
                mSiteDisplayViewAssocsSiteContentTypeIdColumnAlias = getMultiValuedColumnAlias("siteContentTypeId", siteDisplayViewAssocTable);
                addMultiValuedColumn("siteContentTypeId", siteDisplayViewAssocTable);
                mSiteDisplayViewAssocsProviderNameColumnAlias = getMultiValuedColumnAlias("providerName", siteDisplayViewAssocTable);
                addMultiValuedColumn("providerName", siteDisplayViewAssocTable);
                mSiteDisplayViewAssocsProviderContentTypeColumnAlias = getMultiValuedColumnAlias("providerContentType", siteDisplayViewAssocTable);
                addMultiValuedColumn("providerContentType", siteDisplayViewAssocTable);
                mSiteDisplayViewAssocsMultiItemColumnAlias = getMultiValuedColumnAlias("multiItem", siteDisplayViewAssocTable);
                addMultiValuedColumn("multiItem", siteDisplayViewAssocTable);
                mSiteDisplayViewAssocsSingleItemDisplayViewIdColumnAlias = getMultiValuedColumnAlias("singleItemDisplayViewId", siteDisplayViewAssocTable);
                addMultiValuedColumn("singleItemDisplayViewId", siteDisplayViewAssocTable);
                mSiteDisplayViewAssocsMultiItemDisplayViewIdColumnAlias = getMultiValuedColumnAlias("multiItemDisplayViewId", siteDisplayViewAssocTable);
                addMultiValuedColumn("multiItemDisplayViewId", siteDisplayViewAssocTable);
            }
        }
        super.setReturns();
    }

    /**
     * Maps a sort property onto a main-table column. Properties of other classes go to the
     * superclass. Association properties, and any other value of this class, match no case and add
     * no sort column.
     */
    protected void setOrderBy(IObjectProp p) throws ValidationException {
        if (!(p instanceof SiteContentTypeProp)) {
            super.setOrderBy(p);
            return;
        }

        // Each case sorts on the main table only, so every sort column here is single-valued.
        SiteContentTypeProp prop = (SiteContentTypeProp) p;
        switch (prop.getValue()) {

        case SiteContentTypeProp.ID_VAL:
            addOrderByColumn("id", getSiteContentTypeTable());
            break;
        case SiteContentTypeProp.SITE_ID_VAL:
            addOrderByColumn("siteId", getSiteContentTypeTable());
            break;
        case SiteContentTypeProp.SITE_DESCRIPTOR_ID_VAL:
            addOrderByColumn("siteDescriptorId", getSiteContentTypeTable());
            break;
        case SiteContentTypeProp.SITE_LOCALE_DESCRIPTOR_ID_VAL:
            addOrderByColumn("siteLocaleDescriptorId", getSiteContentTypeTable());
            break;
        case SiteContentTypeProp.CHANNEL_DESCRIPTOR_ID_VAL:
            addOrderByColumn("channelDescriptorId", getSiteContentTypeTable());
            break;
        case SiteContentTypeProp.CHANNEL_LOCALE_DESCRIPTOR_ID_VAL:
            addOrderByColumn("channelLocaleDescriptorId", getSiteContentTypeTable());
            break;                            
        default:
            break;
        }
    }

    /**
     * Maps a filter property onto the table that holds it. The six scalar properties filter on the
     * main table. Association properties filter on an association table and also turn on distinct,
     * because one main row joined to several association rows would otherwise come back once per
     * match. For example, a filter on CT_ASSOC_CONTENT_TYPE_ID that matches two association rows
     * of the same site content type still returns it once.
     */
    protected void setWhereTerm(WhereTerm term) throws ValidationException {
        IObjectProp p = term.getProp();
        if (p instanceof SiteContentTypeProp) {
            SiteContentTypeProp prop = (SiteContentTypeProp) p;
            switch (prop.getValue()) {
            case SiteContentTypeProp.ID_VAL:
                addWhereTerm("id", getSiteContentTypeTable(), term);
                break;
            case SiteContentTypeProp.SITE_ID_VAL:
                addWhereTerm("siteId", getSiteContentTypeTable(), term);
                break;
            case SiteContentTypeProp.SITE_DESCRIPTOR_ID_VAL:
                addWhereTerm("siteDescriptorId", getSiteContentTypeTable(), term);
                break;
            case SiteContentTypeProp.SITE_LOCALE_DESCRIPTOR_ID_VAL:
                addWhereTerm("siteLocaleDescriptorId", getSiteContentTypeTable(), term);
                break;
            case SiteContentTypeProp.CHANNEL_DESCRIPTOR_ID_VAL:
                addWhereTerm("channelDescriptorId", getSiteContentTypeTable(), term);
                break;
            case SiteContentTypeProp.CHANNEL_LOCALE_DESCRIPTOR_ID_VAL:
                addWhereTerm("channelLocaleDescriptorId", getSiteContentTypeTable(), term);
                break;                
            // From here down, every case targets an association table, and setDistinct follows
            // each addWhereTerm call.
            case SiteContentTypeProp.CT_ASSOC_ID_VAL:
                addWhereTerm("id", getSiteContentTypeAssociationTable(), term);
                setDistinct();
                break;
            case SiteContentTypeProp.CT_ASSOC_SITE_CONTENT_TYPE_ID_VAL:
                addWhereTerm("siteContentTypeId", getSiteContentTypeAssociationTable(), term);
                setDistinct();
                break;
            case SiteContentTypeProp.CT_ASSOC_CONTENT_TYPE_ID_VAL:
                addWhereTerm("contentTypeId", getSiteContentTypeAssociationTable(), term);
                setDistinct();
                break;
            case SiteContentTypeProp.CT_ASSOC_PAGE_ID_VAL:
                addWhereTerm("pageId", getSiteContentTypeAssociationTable(), term);
                setDistinct();
                break;                
            case SiteContentTypeProp.DV_ASSOC_ID_VAL:
                addWhereTerm("id", getSiteDisplayViewAssociationTable(), term);
                setDistinct();
                break;
            case SiteContentTypeProp.DV_ASSOC_SITE_CONTENT_TYPE_ID_VAL:
                addWhereTerm("siteContentTypeId", getSiteDisplayViewAssociationTable(), term);
                setDistinct();
                break;
            case SiteContentTypeProp.DV_ASSOC_PROVIDER_NAME_VAL:
                addWhereTerm("providerName", getSiteDisplayViewAssociationTable(), term);
                setDistinct();
                break;
            case SiteContentTypeProp.DV_ASSOC_PROVIDER_CONTENT_TYPE_VAL:
                addWhereTerm("providerContentType", getSiteDisplayViewAssociationTable(), term);
                setDistinct();
                break;
            case SiteContentTypeProp.DV_ASSOC_MULTIITEM_VAL:
                addWhereTerm("multiItem", getSiteDisplayViewAssociationTable(), term);
                setDistinct();
                break;
            case SiteContentTypeProp.DV_ASSOC_SINGLEITEM_DISPLAYVIEW_ID_VAL:
                addWhereTerm("singleItemDisplayViewId", getSiteDisplayViewAssociationTable(), term);
                setDistinct();
                break;
            case SiteContentTypeProp.DV_ASSOC_MULTIITEM_DISPLAYVIEW_ID_VAL:
                addWhereTerm("multiItemDisplayViewId", getSiteDisplayViewAssociationTable(), term);
                setDistinct();
                break;
                
            // A property of this class with no case here adds no where term and is not passed to
            // the superclass.
            default:
                break;
            }
        } else {
            // Where terms on any other property class are handled entirely by the superclass.
            super.setWhereTerm(term);
        }
    }
    
    /**
     * Counts this query's multi-valued result sets and, when addRsNames is true, registers their
     * names in the same order they are counted. FULL adds two, one per association table, so with
     * a superclass count of 1 the result is 3. Any other mode adds nothing here.
     */
    protected int getMultiValuedQueryCount(boolean addRsNames) {
        int numOneToMany = 0;
        if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) {
            numOneToMany++;
            if (addRsNames) {
                addMultiValuedRsName(mSiteContentTypeAssocRsName);
            }          
            numOneToMany++;
            if (addRsNames) {
                addMultiValuedRsName(mSiteDisplayViewAssocRsName);
            }          
        }
        // The superclass is called with the same flag, so it counts and registers its own sets
        // after these two.
        return numOneToMany + super.getMultiValuedQueryCount(addRsNames);
    }

    /**
     * Adds joins in one of two modes. With scalarJoin, the association tables are joined only
     * where the stored where terms need them. Otherwise, each association table gets a
     * multi-valued join when FULL is on or when allAttrs names any of that table's properties.
     */
    protected void setJoins(HashSet allAttrs, boolean scalarJoin, boolean initialized)
            throws ApplicationException, ValidationException {
        // The join from the object map table's keyString1 column to the main table id is added
        // only when the caller has not yet set up the base joins.
        if (!initialized) {
            addJoin("keyString1", getMoMapTable(), "id", getSiteContentTypeTable());
        }
        if (scalarJoin) {
            setWhereTermJoins(mWhereTerms);
        } else {
            // The content type association table is joined when its data is fetched in FULL mode
            // or when any of its four properties is used.
            if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) ||  
                    allAttrs.contains(SiteContentTypeProp.CT_ASSOC_ID) ||
                    allAttrs.contains(SiteContentTypeProp.CT_ASSOC_SITE_CONTENT_TYPE_ID) ||
                    allAttrs.contains(SiteContentTypeProp.CT_ASSOC_CONTENT_TYPE_ID) ||
                    allAttrs.contains(SiteContentTypeProp.CT_ASSOC_PAGE_ID)) {
                addMultiValuedJoin("id", getSiteContentTypeTable(), "siteContentTypeId",
                        getSiteContentTypeAssociationTable());
            }
            // The same rule applies to the display view association table and its seven
            // properties; each table is decided on its own.
            if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) ||
                    allAttrs.contains(SiteContentTypeProp.DV_ASSOC_ID) ||
                    allAttrs.contains(SiteContentTypeProp.DV_ASSOC_SITE_CONTENT_TYPE_ID) ||
                    allAttrs.contains(SiteContentTypeProp.DV_ASSOC_PROVIDER_NAME) ||
                    allAttrs.contains(SiteContentTypeProp.DV_ASSOC_PROVIDER_CONTENT_TYPE) ||
                    allAttrs.contains(SiteContentTypeProp.DV_ASSOC_MULTIITEM) ||
                    allAttrs.contains(SiteContentTypeProp.DV_ASSOC_SINGLEITEM_DISPLAYVIEW_ID) ||
                    allAttrs.contains(SiteContentTypeProp.DV_ASSOC_MULTIITEMITEM_DISPLAYVIEW_ID)) {
                addMultiValuedJoin("id", getSiteContentTypeTable(), "siteContentTypeId",
                        getSiteDisplayViewAssociationTable());
            }          
        }
        // Passes initialized as true upward because the base join has already been added at this
        // level.
        super.setJoins(allAttrs, scalarJoin, true);          
    }

    /**
     * Scans the where terms and joins each association table at most once, however many of its
     * properties appear. It then turns on distinct for each table it joined, so the one-to-many
     * join does not repeat main rows. Terms whose property belongs to another class are skipped
     * here.
     */
    private void setWhereTermJoins(List whereTerms) throws ValidationException {
        boolean joinSiteContentTypeAssoc = false;
        boolean joinSiteDisplayViewAssoc = false;
        // The list is raw, so each element is cast to WhereTerm; an element of any other type
        // would fail the cast.
        for (Object whereTerm : whereTerms) {
            IObjectProp p = ((WhereTerm)whereTerm).getProp();
            if (p instanceof SiteContentTypeProp) {
                switch (((SiteContentTypeProp) p).getValue()) {
                case SiteContentTypeProp.CT_ASSOC_ID_VAL:
                case SiteContentTypeProp.CT_ASSOC_SITE_CONTENT_TYPE_ID_VAL:
                case SiteContentTypeProp.CT_ASSOC_CONTENT_TYPE_ID_VAL:
                case SiteContentTypeProp.CT_ASSOC_PAGE_ID_VAL:
                    joinSiteContentTypeAssoc = true;
                    break;
                case SiteContentTypeProp.DV_ASSOC_ID_VAL:
                case SiteContentTypeProp.DV_ASSOC_SITE_CONTENT_TYPE_ID_VAL:
                case SiteContentTypeProp.DV_ASSOC_PROVIDER_NAME_VAL:
                case SiteContentTypeProp.DV_ASSOC_PROVIDER_CONTENT_TYPE_VAL:
                case SiteContentTypeProp.DV_ASSOC_MULTIITEM_VAL:
                case SiteContentTypeProp.DV_ASSOC_SINGLEITEM_DISPLAYVIEW_ID_VAL:
                case SiteContentTypeProp.DV_ASSOC_MULTIITEM_DISPLAYVIEW_ID_VAL:
                    joinSiteDisplayViewAssoc = true;
                    break;
                }
            }
        }
        // Unlike the multi-valued joins in setJoins, this is a plain join used only for filtering,
        // so its columns are not returned as arrays.
        if (joinSiteContentTypeAssoc) {
            addJoin("id", getSiteContentTypeTable(), "siteContentTypeId",
                    getSiteContentTypeAssociationTable());
            setDistinct();
        }
        if (joinSiteDisplayViewAssoc) {
            addJoin("id", getSiteContentTypeTable(), "siteContentTypeId",
                    getSiteDisplayViewAssociationTable());
            setDistinct();
        }
    }
    
    /**
     * The object counts as fully loaded only when both the system and the user data return modes
     * are FULL. The passed object itself is not inspected.
     */
    protected boolean isResultObjectFullyLoaded(ManagedObject mo) {
        return (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) &&
                getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL));
    }

    /**
     * Fills a SiteContentType bean from one result row. The id is always read. The reference
     * columns are read in every mode except IDENTITY, and FULL also rebuilds the two association
     * arrays from the parallel multi-valued columns. The superclass fills its own fields last.
     */
    protected void setInstanceFromResults(SiteContentType siteContentType, HashMap results) throws ApplicationException, ValidationException {
        String siteContentTypeTable = getSiteContentTypeTable();
        SiteContentTypeData siteContentTypeData = new SiteContentTypeData();
        String resultCol = getColumnAlias("id", siteContentTypeTable);
        // The id column is present in every return mode, because setReturns adds it
        // unconditionally.
        siteContentTypeData.setId(new AppObjectId((String)results.get(resultCol)));
        if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
            resultCol = getColumnAlias("siteId", siteContentTypeTable);
            String siteId = (String)results.get(resultCol);
            // An empty string is handled like null, so a blank column gives no reference rather
            // than one built from an empty id. The four content type references below follow the
            // same rule.
            SiteRef siteRef =  (siteId == null || siteId.length() == 0 ? null : new SiteRef(siteId));
            siteContentTypeData.setSiteId(siteRef);
            resultCol = getColumnAlias("siteDescriptorId", siteContentTypeTable);
            String ctId = (String)results.get(resultCol);
            ContentTypeRef ctRef =  (ctId == null || ctId.length() == 0 ? null : new ContentTypeRef(ctId));
            siteContentTypeData.setSiteDescriptorId(ctRef);
            resultCol = getColumnAlias("siteLocaleDescriptorId", siteContentTypeTable);            
            ctId = (String)results.get(resultCol);
            ctRef =  (ctId == null || ctId.length() == 0 ? null : new ContentTypeRef(ctId));
            siteContentTypeData.setSiteLocaleDescriptorId(ctRef);
            resultCol = getColumnAlias("channelDescriptorId", siteContentTypeTable);            
            ctId = (String)results.get(resultCol);
            ctRef =  (ctId == null || ctId.length() == 0 ? null : new ContentTypeRef(ctId));
            siteContentTypeData.setChannelDescriptorId(ctRef);
            resultCol = getColumnAlias("channelLocaleDescriptorId", siteContentTypeTable);            
            ctId = (String)results.get(resultCol);
            ctRef =  (ctId == null || ctId.length() == 0 ? null : new ContentTypeRef(ctId));
            siteContentTypeData.setChannelLocaleDescriptorId(ctRef);
                      
            // The data object is attached to the bean only in this branch, after its references
            // are filled. The association arrays set below go into the same object.
            siteContentType.setData(siteContentTypeData);
            // This check matches the one in setReturns, so the alias fields read below have been
            // assigned.
            if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) {
                // The key is the result set name plus the column alias. The length of the id array
                // sets the number of associations, and every other column array of this table is
                // read at the same indexes.
                resultCol = mSiteContentTypeAssocRsName + mSiteContentTypeAssocsIdColumnAlias;           
                Object[] objResults = (Object[]) results.get(resultCol);  
                // With no array, or an empty one, no content type associations are set and the
                // data object keeps its default for them.
                if (objResults != null && objResults.length > 0) {            
                    int siteContentTypeAssocCount = objResults.length;
                    SiteContentTypeAssocData[] siteContentTypeAssocData =
                        new SiteContentTypeAssocData[siteContentTypeAssocCount];
                    for (int index = 0; index < siteContentTypeAssocCount; index++) {
                        siteContentTypeAssocData[index] = new SiteContentTypeAssocData();
                        String sid = (String) objResults[index];
                        siteContentTypeAssocData[index].setId(new AppObjectId(sid));
                    }
                    // This array must hold at least as many entries as the id array, since it is
                    // indexed with the same count.
                    resultCol = mSiteContentTypeAssocRsName + mSiteContentTypeAssocsContentTypeIdColumnAlias;           
                    objResults = (Object[]) results.get(resultCol); 
                    for (int index = 0; index < siteContentTypeAssocCount; index++) {
                        ctId = (String) objResults[index];
                        ctRef = (ctId == null || ctId.length() == 0 ? null :
                                new ContentTypeRef(ctId));
                        siteContentTypeAssocData[index].setContentTypeId(ctRef);
                    }
                    // Page ids are trimmed, and a value that is blank after trimming becomes null:
                    // "  " gives null and " P1 " gives "P1".
                    resultCol = mSiteContentTypeAssocRsName + mSiteContentTypeAssocsPageIdColumnAlias;           
                    objResults = (Object[]) results.get(resultCol); 
                    for (int index = 0; index < siteContentTypeAssocCount; index++) {
                        String pageRef = (String) objResults[index];
                        if (pageRef != null) {
                            pageRef = pageRef.trim();
                            if (pageRef.length() == 0) {
                                pageRef = null;
                            }
                        }                        
                        siteContentTypeAssocData[index].setPageId(pageRef);
                    }
                    siteContentTypeData.setContentTypeAssocs(siteContentTypeAssocData);
                }
                // Display view associations are read the same way, whether or not any content type
                // associations were found.
                resultCol = mSiteDisplayViewAssocRsName + mSiteDisplayViewAssocsIdColumnAlias;           
                objResults = (Object[]) results.get(resultCol);  
                // An absent or empty id array leaves the display view associations unset, just as
                // with the content type associations.
                if (objResults != null && objResults.length > 0) {            
                    int siteDisplayViewAssocCount = objResults.length;
                    SiteDisplayViewAssocData[] siteDisplayViewAssocData =
                        new SiteDisplayViewAssocData[siteDisplayViewAssocCount];
                    for (int index = 0; index < siteDisplayViewAssocCount; index++) {
                        siteDisplayViewAssocData[index] = new SiteDisplayViewAssocData();
                        String sid = (String) objResults[index];
                        siteDisplayViewAssocData[index].setId(new AppObjectId(sid));
                    }
                    // Provider name and provider content type are copied as raw strings, without
                    // the blank-to-null rule.
                    resultCol = mSiteDisplayViewAssocRsName + mSiteDisplayViewAssocsProviderNameColumnAlias;           
                    objResults = (Object[]) results.get(resultCol);  
                    for (int index = 0; index < siteDisplayViewAssocCount; index++) {
                        String providerName = (String) objResults[index];
                        siteDisplayViewAssocData[index].setProviderName(providerName);
                    }
                    resultCol = mSiteDisplayViewAssocRsName + mSiteDisplayViewAssocsProviderContentTypeColumnAlias;           
                    objResults = (Object[]) results.get(resultCol);  
                    for (int index = 0; index < siteDisplayViewAssocCount; index++) {
                        String providerContentType = (String) objResults[index];
                        siteDisplayViewAssocData[index].setProviderContentType(providerContentType);
                    }     
                    resultCol = mSiteDisplayViewAssocRsName + mSiteDisplayViewAssocsMultiItemColumnAlias;           
                    objResults = (Object[]) results.get(resultCol);  
                    for (int index = 0; index < siteDisplayViewAssocCount; index++) {
                        // The value may be a Number or a Boolean, depending on the database.
                        Object multiItemObject = objResults[index];
                        // Turns the flag into an Integer first: Number 2 gives 2, Boolean true
                        // gives 1, and Boolean false gives 0. Null, or a value of any other type,
                        // leaves it null.
                        Integer multiItem = null;                                            
                        if (multiItemObject != null) {
                            if (multiItemObject instanceof Number){
                                multiItem = ((Number) multiItemObject).intValue();
                            } else if (multiItemObject instanceof Boolean){
                                 multiItem = ((Boolean)multiItemObject).booleanValue() ? 1 : 0 ;
                            }
                        } 
                        // Only a non-null, non-zero value counts as true, so null, 0 and values of
                        // other types all become false.
                        siteDisplayViewAssocData[index].setMultiItem(multiItem != null && multiItem.intValue() != 0);
                    }         
                    resultCol = mSiteDisplayViewAssocRsName + mSiteDisplayViewAssocsSingleItemDisplayViewIdColumnAlias;           
                    objResults = (Object[]) results.get(resultCol);  
                    for (int index = 0; index < siteDisplayViewAssocCount; index++) {
                        String singleItemDisplayViewId = (String) objResults[index];
                        // A null or empty display view id gives a null reference; any other value
                        // is wrapped in ManagedObjectVCMRef.
                        if(singleItemDisplayViewId != null && singleItemDisplayViewId.length() > 0){
                        	siteDisplayViewAssocData[index].setSingleItemDisplayViewId(new ManagedObjectVCMRef(singleItemDisplayViewId));
                        }else{
                        	siteDisplayViewAssocData[index].setSingleItemDisplayViewId(null);	
                        }
                    }
                    resultCol = mSiteDisplayViewAssocRsName + mSiteDisplayViewAssocsMultiItemDisplayViewIdColumnAlias;           
                    objResults = (Object[]) results.get(resultCol);  
                    for (int index = 0; index < siteDisplayViewAssocCount; index++) {
                        String multiItemDisplayViewId = (String) objResults[index];
                        if(multiItemDisplayViewId != null && multiItemDisplayViewId.length() > 0){
                        	siteDisplayViewAssocData[index].setMultiItemDisplayViewId(new ManagedObjectVCMRef(multiItemDisplayViewId));
                        	}else{
                        	siteDisplayViewAssocData[index].setMultiItemDisplayViewId(null);	
                        }                        
                    }            	
                    siteContentTypeData.setDisplayViewAssocs(siteDisplayViewAssocData);
                }                  
            }
        }
        // The superclass runs after this class's data, including the associations, has been set.
        super.setInstanceFromResults(siteContentType, results);
    }
    /**
     * Fills a property map from one result row under the same return-mode rules as the bean
     * version, with map keys in place of setters. The superclass fills the map first, so where a
     * key here matches one it set, the value written here replaces it.
     */
    @Override
    protected void setInstanceFromResults(Map<String, Object> map, HashMap results)
    throws ApplicationException, ValidationException {
    	super.setInstanceFromResults(map, results);
    	String siteContentTypeTable = getSiteContentTypeTable();
    	String resultCol = getColumnAlias("id", siteContentTypeTable);
    	// The id is stored under "appsvcsId", wrapped in an AppObjectId, just as on the bean path.
    	map.put("appsvcsId", new AppObjectId((String)results.get(resultCol)));
    	if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
    		resultCol = getColumnAlias("siteId", siteContentTypeTable);
    		String siteId = (String)results.get(resultCol);
    		SiteRef siteRef =  (siteId == null || siteId.length() == 0 ? null : new SiteRef(siteId));
    		map.put("siteId", siteRef);
    		resultCol = getColumnAlias("siteDescriptorId", siteContentTypeTable);
    		String ctId = (String)results.get(resultCol);
    		ContentTypeRef ctRef =  (ctId == null || ctId.length() == 0 ? null : new ContentTypeRef(ctId));
    		map.put("siteDescriptorId", ctRef);
    		resultCol = getColumnAlias("siteLocaleDescriptorId", siteContentTypeTable);            
    		ctId = (String)results.get(resultCol);
    		ctRef =  (ctId == null || ctId.length() == 0 ? null : new ContentTypeRef(ctId));
    		map.put("siteLocaleDescriptorId", ctRef);
    		resultCol = getColumnAlias("channelDescriptorId", siteContentTypeTable);            
    		ctId = (String)results.get(resultCol);
    		ctRef =  (ctId == null || ctId.length() == 0 ? null : new ContentTypeRef(ctId));
    		map.put("channelDescriptorId", ctRef);
    		resultCol = getColumnAlias("channelLocaleDescriptorId", siteContentTypeTable);            
    		ctId = (String)results.get(resultCol);
    		ctRef =  (ctId == null || ctId.length() == 0 ? null : new ContentTypeRef(ctId));
    		map.put("channelLocaleDescriptorId", ctRef);
    		// In FULL mode, each association becomes its own map. The map starts as the empty
    		// property map for its relation and is filled column by column at the same index. The
    		// list is stored only when the id array is non-empty.
    		if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) {
    			resultCol = mSiteContentTypeAssocRsName + mSiteContentTypeAssocsIdColumnAlias;           
    			// The values come from the same result set name and alias keys as on the bean
    			// path, so both paths need setReturns to have assigned the aliases.
    			Object[] mvResults = (Object[])results.get(resultCol);
    			if (mvResults != null && mvResults.length > 0) {            
    				int siteContentTypeAssocCount = mvResults.length;
    				ArrayList<Map<String, Object>> siteContentTypeAssocData =
    					new ArrayList<Map<String, Object>>(siteContentTypeAssocCount);
    				// One map is built per id and added in id order, so a map's list position
    				// matches the index used for the other column arrays.
    				for (Object mvResult : mvResults) {
    					Map<String, Object> assoc = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(), "siteContentTypeAssociations",
                        AsObjectMappingConstants.RelationType.SYSTEM);
    					assoc.put("siteContentTypeAssociationId", new AppObjectId((String)mvResult));
    					siteContentTypeAssocData.add(assoc);
    				}
    				// As on the bean path, each column array is indexed up to the id count, so it
    				// must be at least that long.
    				resultCol = mSiteContentTypeAssocRsName + mSiteContentTypeAssocsContentTypeIdColumnAlias;           
    				mvResults = (Object[])results.get(resultCol);
    				for (int index = 0; index < siteContentTypeAssocCount; index++) {
    					ctId = (String)mvResults[index];
    					ctRef = (ctId == null || ctId.length() == 0 ? null :
    						new ContentTypeRef(ctId));
    					siteContentTypeAssocData.get(index).put("associatedContentTypeId", ctRef);
    				}
    				resultCol = mSiteContentTypeAssocRsName + mSiteContentTypeAssocsPageIdColumnAlias;           
    				mvResults = (Object[])results.get(resultCol);
    				for (int index = 0; index < siteContentTypeAssocCount; index++) {
    					String pageRef = (String)mvResults[index];
    					if (pageRef != null) {
    						pageRef = pageRef.trim();
    						if (pageRef.length() == 0) {
    							pageRef = null;
    						}
    					}
    					// Page ids follow the same trimming rule as the bean path: anything blank
    					// after trimming is stored as null.
    					siteContentTypeAssocData.get(index).put("contentTypePageId", pageRef);
    				}
    				map.put("siteContentTypeAssociations", siteContentTypeAssocData);
    			}
    			// The display view associations are built the same way, as maps for the
    			// "siteDisplayViewAssocs" relation.
    			resultCol = mSiteDisplayViewAssocRsName + mSiteDisplayViewAssocsIdColumnAlias;           
    			mvResults = (Object[])results.get(resultCol);
    			if (mvResults != null && mvResults.length > 0) {            
    				int siteDisplayViewAssocCount = mvResults.length;
    				ArrayList<Map<String, Object>> siteDisplayViewAssocData =
    					new ArrayList<Map<String, Object>>(siteDisplayViewAssocCount);
    				for (Object mvResult : mvResults) {
    					Map<String, Object> assoc = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(), "siteDisplayViewAssocs",
                        AsObjectMappingConstants.RelationType.SYSTEM);
    					assoc.put("siteDisplayViewAssocId", new AppObjectId((String)mvResult));
    					siteDisplayViewAssocData.add(assoc);
    				}
    				resultCol = mSiteDisplayViewAssocRsName + mSiteDisplayViewAssocsProviderNameColumnAlias;           
    				mvResults = (Object[])results.get(resultCol);
    				// Provider name and provider content type are stored as the raw array values,
    				// with no cast or blank check.
    				for (int index = 0; index < siteDisplayViewAssocCount; index++) {
    					siteDisplayViewAssocData.get(index).put(
        						"siteDisplayViewAssocProviderName", mvResults[index]);
    				}
    				resultCol = mSiteDisplayViewAssocRsName + mSiteDisplayViewAssocsProviderContentTypeColumnAlias;           
    				mvResults = (Object[])results.get(resultCol);
    				for (int index = 0; index < siteDisplayViewAssocCount; index++) {
    					siteDisplayViewAssocData.get(index).put(
    						"siteDisplayViewAssocProviderContentType", mvResults[index]);
    				}     
    				resultCol = mSiteDisplayViewAssocRsName + mSiteDisplayViewAssocsMultiItemColumnAlias;           
    				mvResults = (Object[])results.get(resultCol);
    				for (int index = 0; index < siteDisplayViewAssocCount; index++) {
    					// The value may be a Number or a Boolean, depending on the database.
    					Object multiItemObject = mvResults[index];
    					Integer multiItem = null;                                            
    					if (multiItemObject != null) {
    						if (multiItemObject instanceof Number){
    							multiItem = ((Number) multiItemObject).intValue();
    						} else if (multiItemObject instanceof Boolean){
    							multiItem = ((Boolean)multiItemObject).booleanValue() ? 1 : 0 ;
    						}
    					} 
    					// The flag follows the bean-path rule: Boolean true is stored only for a
    					// non-zero Number or for Boolean true, and every other value, including
    					// null, gives false.
    					siteDisplayViewAssocData.get(index).put(
    							"siteDisplayViewAssocMultiItem",
    							(multiItem != null && multiItem.intValue() != 0));
    				}         
    				resultCol = mSiteDisplayViewAssocRsName + mSiteDisplayViewAssocsSingleItemDisplayViewIdColumnAlias;           
    				mvResults = (Object[])results.get(resultCol);
    				// Display view ids follow the blank-to-null rule; any other value is wrapped
    				// in ManagedObjectVCMRef.
    				for (int index = 0; index < siteDisplayViewAssocCount; index++) {
    					String id = (String)mvResults[index];
    					siteDisplayViewAssocData.get(index).put(
    							"siteDisplayViewAssocSingleItemDisplayViewId",
    							(id == null || id.length() == 0 ? null : new ManagedObjectVCMRef(id)));
    				}
        			resultCol = mSiteDisplayViewAssocRsName + mSiteDisplayViewAssocsMultiItemDisplayViewIdColumnAlias;           
    				mvResults = (Object[])results.get(resultCol);
    				for (int index = 0; index < siteDisplayViewAssocCount; index++) {
    					String id = (String)mvResults[index];
    					siteDisplayViewAssocData.get(index).put(
    							"siteDisplayViewAssocMultiItemDisplayViewId",
    							(id == null || id.length() == 0 ? null : new ManagedObjectVCMRef(id)));
    				}
    				map.put("siteDisplayViewAssocs", siteDisplayViewAssocData);
    			}                  
    		}
    	}
    }   
    

    /**
     * Builds the result for one row. In mapped mode it returns a property map seeded with the
     * empty map for this object type. Otherwise it returns a new bean of the query's object type.
     */
    protected Object getInstanceFromResults(HashMap results) throws ApplicationException,
            ValidationException {
        Object returnVal = null;
        // Which path is taken depends only on the mapped return mode, and each path calls its own
        // overload of setInstanceFromResults.
        if (isMappedDataReturnMode()) {
        	Map<String, Object> moProperties = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType());
        	setInstanceFromResults(moProperties, results);
        	returnVal = moProperties;
        }
        else {  
        	// The cast assumes the query's object type creates SiteContentType instances, which
        	// newInstance arranges by setting that type.
        	ObjectType objectType = getObjectType();
        	SiteContentType siteContentType = (SiteContentType) objectType.newInstance();
        	ObjectOpener.setObjectType(siteContentType, objectType);
        	setInstanceFromResults(siteContentType, results);
        	// init runs only after every field, including the superclass's, has been filled.
        	siteContentType.init();
        	returnVal = siteContentType;
        }
        return returnVal;
    }
    
    /**
     * Adds this class's association properties to the caller's set and then lets the superclass
     * add its own; the shared static set is not handed out itself.
     */
    protected void getNonTopLevelProps(Set set) {
        set.addAll(mNonTopLevelProps);
        super.getNonTopLevelProps(set);
    }

    /**
     * Qualifies the display view association table name with the system schema on the first call
     * and caches it, like the other two table getters.
     */
    protected String getSiteDisplayViewAssociationTable() {
        if (mSiteDisplayViewAssocTable == null) {
            mSiteDisplayViewAssocTable = getQualifiedTable("vgnSiteDisplayViewAssoc", getSystemSchema());
        }
        return mSiteDisplayViewAssocTable;
    }    
    
}
