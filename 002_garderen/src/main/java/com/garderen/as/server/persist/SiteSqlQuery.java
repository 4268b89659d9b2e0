/*
 * Builds the SQL for querying sites and turns each result row back into a site. The setReturns,
 * setOrderBy, setWhereTerm and setJoins hooks map site properties onto columns of a site table and
 * a stage association table. getMultiValuedQueryCount and getNonTopLevelProps tell the parent
 * query about the one-to-many stage association data. The three table names are resolved lazily
 * from the system schema and cached on the instance. When the rows come back,
 * getInstanceFromResults converts each row either into a Site object or into a property map,
 * depending on the mapped return mode.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteProp;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Query for site objects. It extends the parent query by adding the site table's scalar columns
 * and the site-to-stage association rows; every hook defers to the parent for anything it does not
 * handle itself.
 */
public class SiteSqlQuery extends ExtensibleObjectSqlQuery {

    private static final ContextLogger logger = LoggingManager.getContextLogger(SiteSqlQuery.class.getName());
    private String mSiteTable;
    private String mStageAssocTable;
    private String mSiteContentTypeTable;
    private String mSiteContentTypeAssocTable;
    /**
     * Result-set name for the stage association sub-query. Multi-valued result keys are this name
     * followed by the column alias, so the literal "SiteStageAssoc" used when reading results must
     * stay equal to this value.
     */
    private static final String mStageAssocRsName = "SiteStageAssoc";
    /**
     * Stage association properties that live in the one-to-many table, not on the site row.
     * setJoins treats the same three properties as the trigger for joining the association table.
     */
    private static java.util.Set mNonTopLevelProps;

    static {
        mNonTopLevelProps = new java.util.HashSet();
        mNonTopLevelProps.add(SiteProp.SITE_STAGE_ASSOC_ID);
        mNonTopLevelProps.add(SiteProp.STAGE_NAME);
        mNonTopLevelProps.add(SiteProp.STAGE_ORDERING);
    }

    protected SiteSqlQuery(Query query, AsObjectRequestParameters params) {
        super(query, params);
    }

    /**
     * Resolves the qualified site table name on first call and reuses it afterwards. The other
     * three table getters follow the same pattern, so each name is computed at most once per query
     * instance.
     */
    protected String getSiteTable() {
        if (mSiteTable == null)
            mSiteTable = getQualifiedTable("vgnAsSite", getSystemSchema());
        return mSiteTable;
    }

    protected String getStageAssociationTable() {
        if (mStageAssocTable == null)
            mStageAssocTable = getQualifiedTable("vgnAsSiteStageAssoc",
                                                 getSystemSchema());
        return mStageAssocTable;
    }

    protected String getSiteContentTypeTable() {
        if (mSiteContentTypeTable == null)
            mSiteContentTypeTable = getQualifiedTable("vgnAsSiteContentType",
                                                      getSystemSchema());
        return mSiteContentTypeTable;
    }

    protected String getSiteContentTypeAssocTable() {
        if (mSiteContentTypeAssocTable == null)
            mSiteContentTypeAssocTable = getQualifiedTable("vgnAsSiteContentTypeAssoc",
                                                           getSystemSchema());
        return mSiteContentTypeAssocTable;
    }

    /**
     * Registers the columns to select. In IDENTITY mode no site columns are added and only the
     * parent's columns are selected. In any other mode the 19 scalar site columns are added, and
     * FULL mode also adds the four stage association columns.
     */
    protected void setReturns() throws java.sql.SQLException,
            ApplicationException, ValidationException {
        if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
            String siteTable = getSiteTable();
            String stageAssocTable = getStageAssociationTable();
            addColumn("name", siteTable);
            addColumn("description", siteTable);
            addColumn("homeChannelId", siteTable);
            addColumn("unassignedContentChannelId", siteTable);
            addColumn("archivedContentChannelId", siteTable);
            addColumn("applicationAssetsChannelId", siteTable);
            addColumn("wfDeployId", siteTable);
            addColumn("siteUrl", siteTable);
            addColumn("isTemplate", siteTable);
            addColumn("appInstanceName", siteTable);
            addColumn("publishPolicy", siteTable);
            addColumn("ttl", siteTable);
            addColumn("stalePagePolicy", siteTable);
            addColumn("underConstruction", siteTable);
            addColumn("templateSpec", siteTable);
            addColumn("defaultTemplate", siteTable);
            addColumn("defaultTheme", siteTable);
            addColumn("defaultLayout", siteTable);
            addColumn("thumbnail", siteTable);
            // Only FULL mode loads the stage associations, and they come through a separate
            // multi-valued query. This matches getMultiValuedQueryCount, which counts that query
            // only in FULL mode.
            if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) {
                addMultiValuedColumn("id", stageAssocTable);
                addMultiValuedColumn("siteId", stageAssocTable);
                addMultiValuedColumn("stageName", stageAssocTable);
                addMultiValuedColumn("ordering", stageAssocTable);
            }
        }
        // Runs after the site columns are registered, so the parent's columns are added after this
        // subclass's own columns.
        super.setReturns();
    }

    /**
     * Adds an ORDER BY column for a site property. Properties that are not SiteProp instances go
     * to the parent.
     */
    protected void setOrderBy(IObjectProp p) throws ValidationException {
        if (!(p instanceof SiteProp)) {
            super.setOrderBy(p);
            return;
        }
        SiteProp prop = (SiteProp) p;
        // Each case maps one SiteProp value to a column of the site table. A SiteProp value with
        // no case adds no ordering and is not passed to the parent either; this includes the stage
        // association properties.
        switch (prop.getValue()) {
        case 2:
            addOrderByColumn("name", getSiteTable());
            break;

        case 3:
            addOrderByColumn("description", getSiteTable());
            break;

        case 4:
            addOrderByColumn("homeChannelId", getSiteTable());
            break;

        case 5:
            addOrderByColumn("unassignedContentChannelId", getSiteTable());
            break;

        case 6:
            addOrderByColumn("archivedContentChannelId", getSiteTable());
            break;

        case 7:
            addOrderByColumn("applicationAssetsChannelId", getSiteTable());
            break;

        case 8:
            addOrderByColumn("wfDeployId", getSiteTable());
            break;

        case 9:
            addOrderByColumn("siteUrl", getSiteTable());
            break;

        case 10:
            addOrderByColumn("isTemplate", getSiteTable());
            break;
        case 14:
            addOrderByColumn("appInstanceName", getSiteTable());
            break;
        case 16:
            addOrderByColumn("publishPolicy", getSiteTable());
            break;
        case 17:
            addOrderByColumn("stalePagePolicy", getSiteTable());
            break;
        case 18:
            addOrderByColumn("ttl", getSiteTable());
            break;
        case 19:
            addOrderByColumn("underConstruction", getSiteTable());
            break;
        case 20:
            addOrderByColumn("templateSpec", getSiteTable());
            break;
        case 21:
            addOrderByColumn("defaultTemplate", getSiteTable());
            break;
        case 22:
            addOrderByColumn("defaultTheme", getSiteTable());
            break;
        case 23:
            addOrderByColumn("defaultLayout", getSiteTable());
            break;
        case 24:
            addOrderByColumn("thumbnail", getSiteTable());
            break;
        }
    }

    /**
     * Adds a WHERE condition on a site table column. It uses the same property-to-column mapping
     * as setOrderBy. A SiteProp value with no case adds no condition and does not fall through to
     * the parent.
     */
    protected void setWhereTerm(WhereTerm term) throws ValidationException {
        IObjectProp p = term.getProp();
        if (p instanceof SiteProp) {
            SiteProp prop = (SiteProp) p;
            switch (prop.getValue()) {
            case 2:
                addWhereTerm("name", getSiteTable(), term);
                break;

            case 3:
                addWhereTerm("description", getSiteTable(), term);
                break;

            case 4:
                addWhereTerm("homeChannelId", getSiteTable(), term);
                break;

            case 5:
                addWhereTerm("unassignedContentChannelId", getSiteTable(), term);
                break;

            case 6:
                addWhereTerm("archivedContentChannelId", getSiteTable(), term);
                break;

            case 7:
                addWhereTerm("applicationAssetsChannelId", getSiteTable(), term);
                break;

            case 8:
                addWhereTerm("wfDeployId", getSiteTable(), term);
                break;

            case 9:
                addWhereTerm("siteUrl", getSiteTable(), term);
                break;

            case 10:
                addWhereTerm("isTemplate", getSiteTable(), term);
                break;
            case 14:
                addWhereTerm("appInstanceName", getSiteTable(), term);
                break;
            case 16:
                addWhereTerm("publishPolicy", getSiteTable(), term);
                break;
            case 17:
                addWhereTerm("stalePagePolicy", getSiteTable(), term);
                break;
            case 18:
                addWhereTerm("ttl", getSiteTable(), term);
                break;
            case 19:
                addWhereTerm("underConstruction", getSiteTable(), term);
                break;
            case 20:
                addWhereTerm("templateSpec", getSiteTable(), term);
                break;
            case 21:
                addWhereTerm("defaultTemplate", getSiteTable(), term);
                break;
            case 22:
                addWhereTerm("defaultTheme", getSiteTable(), term);
                break;
            case 23:
                addWhereTerm("defaultLayout", getSiteTable(), term);
                break;
            case 24:
                addWhereTerm("thumbnail", getSiteTable(), term);
                break;
            }
        } else {
            super.setWhereTerm(term);
        }
    }

    /**
     * Returns how many one-to-many queries are needed. This class contributes one, for the stage
     * associations, and only in FULL mode. For example, if the parent returns 2, FULL mode gives 3
     * and any other mode gives 2.
     */
    protected int getMultiValuedQueryCount(boolean addRsNames) {
        int numOneToMany = 0;
        if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) {
            numOneToMany++;
            // The result-set name is registered only when the caller asks for it. The count goes
            // up whether or not the name is registered.
            if (addRsNames)
                addMultiValuedRsName(mStageAssocRsName);
        }
        return numOneToMany + super.getMultiValuedQueryCount(addRsNames);
    }

    protected void setPrimaryKey() {
        super.setPrimaryKey();
    }

    /**
     * Adds the joins this query needs. The scalar pass links the managed-object map's keyString1
     * to the site id. Any other pass joins the stage association table on site id when FULL mode
     * is on or when any of the three stage properties is among the requested attributes.
     */
    protected void setJoins(java.util.HashSet allAttrs, boolean scalarJoin,
            boolean initialized) throws ApplicationException {
        if (scalarJoin)
            addJoin("keyString1", getMoMapTable(), "id", getSiteTable());
        else if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)
                 || allAttrs.contains(SiteProp.SITE_STAGE_ASSOC_ID)
                 || allAttrs.contains(SiteProp.STAGE_NAME)
                 || allAttrs.contains(SiteProp.STAGE_ORDERING))
            addMultiValuedJoin("id", getSiteTable(), "siteId", getStageAssociationTable());
        // Always passes true for initialized to the parent, whatever value this method received.
        super.setJoins(allAttrs, scalarJoin, true);
    }

    /**
     * A result counts as fully loaded only when both the system and the user data return modes are
     * FULL. The object passed in is not examined.
     */
    protected boolean isResultObjectFullyLoaded(ManagedObject mo) {
        return getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)
               && getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL);
    }

    /**
     * Fills a Site from one result row, keyed by column alias. The id is read from the map table's
     * keyString1 in every mode. The other fields are read only when the mode is not IDENTITY, and
     * the stage associations only in FULL mode. The parent fills its own part last.
     */
    protected void setInstanceFromResults(Site site, HashMap results)
            throws ApplicationException, ValidationException {
        SiteData siteData = new SiteData();
        // The id column comes from the managed-object map table, not from the site table, because
        // the scalar join links that table's keyString1 to the site id.
        String resultCol = getColumnAlias("keyString1",
                                          getMoMapTable());
        siteData.setId(new AppObjectId((String) results.get(resultCol)));
        if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
            String siteTable = getSiteTable();
            String stageAssocTable = getStageAssociationTable();
            resultCol = getColumnAlias("name", siteTable);
            siteData.setName((String) results.get(resultCol));
            resultCol = getColumnAlias("description", siteTable);
            siteData.setDescription((String) results.get(resultCol));
            resultCol = getColumnAlias("homeChannelId", siteTable);
            String chval = (String) results.get(resultCol);
            ChannelRef chRef = null;
            // A null or empty string becomes a null reference rather than a ChannelRef built from
            // "". The same rule holds for the other channel ids, the wfDeployId, the
            // publishPolicy, and the template, theme, layout and thumbnail references.
            if (chval != null && chval.length() != 0)
                chRef = new ChannelRef(chval);
            siteData.setHomeChannelId(chRef);
            resultCol = getColumnAlias("unassignedContentChannelId", siteTable);
            chval = (String) results.get(resultCol);
            chRef = null;
            if (chval != null && chval.length() != 0)
                chRef = new ChannelRef(chval);
            siteData.setUnassignedContentChannelId(chRef);
            resultCol = getColumnAlias("archivedContentChannelId", siteTable);
            chval = (String) results.get(resultCol);
            chRef = null;
            if (chval != null && chval.length() != 0)
                chRef = new ChannelRef(chval);
            siteData.setArchivedContentChannelId(chRef);
            resultCol = getColumnAlias("applicationAssetsChannelId", siteTable);
            chval = (String) results.get(resultCol);
            chRef = null;
            if (chval != null && chval.length() != 0)
                chRef = new ChannelRef(chval);
            siteData.setApplicationAssetsChannelId(chRef);
            resultCol = getColumnAlias("wfDeployId", siteTable);
            String wfid = (String) results.get(resultCol);
            VCMGUID wfRef = null;
            if (wfid != null && wfid.length() != 0)
                wfRef = new VCMGUID(wfid);
            siteData.setWfDeployId(wfRef);
            resultCol = getColumnAlias("siteUrl", siteTable);
            siteData.setSiteUrl((String) results.get(resultCol));
            resultCol = getColumnAlias("isTemplate", siteTable);
            Integer isTemplate = null;
            Object isTemplateObject = results.get(resultCol);
            // The flag column may come back as a Number or as a Boolean. For example, 2 becomes 2
            // and so true, 0 becomes false, Boolean.TRUE becomes 1 and so true. Null or any other
            // type leaves the value null, which is stored as false.
            if (isTemplateObject != null) {
                if (isTemplateObject instanceof Number)
                    isTemplate = Integer.valueOf(((Number) isTemplateObject).intValue());
                else if (isTemplateObject instanceof Boolean)
                    isTemplate = Integer.valueOf(((Boolean) isTemplateObject).booleanValue() ? 1
                                                                                            : 0);
            }
            siteData.setTemplate(isTemplate == null ? false : 0 != isTemplate.intValue());
            resultCol = getColumnAlias("appInstanceName", siteTable);
            siteData.setAppInstanceName((String) results.get(resultCol));
            resultCol = getColumnAlias("publishPolicy", siteTable);
            String ppval = (String) results.get(resultCol);
            PublishPolicy pp = null;
            // The stored string is converted with PublishPolicy.getInstance only when it is
            // non-empty; otherwise the policy stays null.
            if (ppval != null && ppval.length() != 0)
                pp = PublishPolicy.getInstance(ppval);
            siteData.setPublishPolicy(pp);
            resultCol = getColumnAlias("ttl", siteTable);
            siteData.setTtl((String) results.get(resultCol));
            resultCol = getColumnAlias("stalePagePolicy", siteTable);
            siteData.setStalePagePolicy((String) results.get(resultCol));
            resultCol = getColumnAlias("defaultTemplate", siteTable);
            String iid = (String) results.get(resultCol);
            ManagedObjectVCMRef itemRef = null;
            if (iid != null && iid.length() != 0)
                itemRef = new ManagedObjectVCMRef(iid);
            siteData.setDefaultTemplate(itemRef);
            resultCol = getColumnAlias("defaultTheme", siteTable);
            iid = (String) results.get(resultCol);
            itemRef = null;
            if (iid != null && iid.length() != 0)
                itemRef = new ManagedObjectVCMRef(iid);
            siteData.setDefaultTheme(itemRef);
            resultCol = getColumnAlias("defaultLayout", siteTable);
            iid = (String) results.get(resultCol);
            itemRef = null;
            if (iid != null && iid.length() != 0)
                itemRef = new ManagedObjectVCMRef(iid);
            siteData.setDefaultLayout(itemRef);
            resultCol = getColumnAlias("thumbnail", siteTable);
            iid = (String) results.get(resultCol);
            itemRef = null;
            if (iid != null && iid.length() != 0)
                itemRef = new ManagedObjectVCMRef(iid);
            siteData.setThumbnail(itemRef);
            resultCol = getColumnAlias("underConstruction", siteTable);
            Integer underConstruction = null;
            Object underConstructionObject = results.get(resultCol);
            if (underConstructionObject != null) {
                if (underConstructionObject instanceof Number)
                    underConstruction = Integer.valueOf(((Number) underConstructionObject).intValue());
                else if (underConstructionObject instanceof Boolean)
                    underConstruction = Integer.valueOf(((Boolean) underConstructionObject).booleanValue() ? 1
                                                                                                          : 0);
            }
            siteData.setUnderConstruction(underConstruction == null ? false
                                                                    : 0 != underConstruction.intValue());
            resultCol = getColumnAlias("templateSpec", siteTable);
            siteData.setTemplateSpec((String) results.get(resultCol));
            site.setData(siteData);
            // Stage association columns come back as arrays, one element per association row.
            // Element i of the id, stageName and ordering arrays all describe the same
            // association.
            if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) {
                resultCol = getColumnAlias("id", stageAssocTable);
                // Multi-valued result keys carry the result-set name as a prefix, for example
                // "SiteStageAssoc" followed by the id column's alias.
                resultCol = "SiteStageAssoc" + resultCol;
                Object objResults[] = (Object[]) (Object[]) results.get(resultCol);
                // With a null or empty id array, setStageAssocs is never called, so the site keeps
                // whatever stage associations SiteData starts with.
                if (objResults != null && objResults.length > 0) {
                    int stageAssocCount = objResults.length;
                    SiteStageAssocData stageAssocData[] = new SiteStageAssocData[stageAssocCount];
                    for (int index = 0; index < objResults.length; index++) {
                        stageAssocData[index] = new SiteStageAssocData();
                        String sid = (String) objResults[index];
                        stageAssocData[index].setId(new AppObjectId(sid));
                    }

                    // The loop runs up to the length of the id array. It assumes the stageName
                    // array, and the ordering array below, are at least that long.
                    resultCol = getColumnAlias("stageName", stageAssocTable);
                    resultCol = "SiteStageAssoc" + resultCol;
                    objResults = (Object[]) (Object[]) results.get(resultCol);
                    for (int index = 0; index < stageAssocCount; index++)
                        stageAssocData[index].setStageName((String) objResults[index]);

                    resultCol = getColumnAlias("ordering", stageAssocTable);
                    resultCol = "SiteStageAssoc" + resultCol;
                    objResults = (Object[]) (Object[]) results.get(resultCol);
                    for (int index = 0; index < stageAssocCount; index++) {
                        // Each ordering must be a non-null Number, because it is unboxed with
                        // intValue.
                        Number ordering = (Number) objResults[index];
                        stageAssocData[index].setOrdering(ordering.intValue());
                    }

                    siteData.setStageAssocs(stageAssocData);
                }
            }
        }
        // The parent fills its fields after this class's site data has already been set on the
        // object.
        super.setInstanceFromResults(site, results);
    }

    /**
     * Fills a property map from one result row, for the mapped return mode. Some keys differ from
     * the column names: homeChannelId goes under "homeChannel", wfDeployId under
     * "deploymentWorkflowDefinition", siteUrl under "siteURL" and ttl under "TTL".
     */
    protected void setInstanceFromResults(java.util.Map<String, Object> map,
            java.util.HashMap results) throws ApplicationException,
            ValidationException {
        // The parent writes first. Any key this method puts afterwards replaces an entry of the
        // same name that the parent put.
        super.setInstanceFromResults(map, results);
        String resultCol = getColumnAlias("keyString1",
                                          getMoMapTable());
        // The site id is stored under "appsvcsId" in every mode, including IDENTITY.
        map.put("appsvcsId", new AppObjectId((String) results.get(resultCol)));
        if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
            String siteTable = getSiteTable();
            String stageAssocTable = getStageAssociationTable();
            resultCol = getColumnAlias("name", siteTable);
            map.put("name", results.get(resultCol));
            resultCol = getColumnAlias("description", siteTable);
            map.put("description", results.get(resultCol));
            resultCol = getColumnAlias("homeChannelId", siteTable);
            String chval = (String) results.get(resultCol);
            ChannelRef chRef = null;
            if (chval != null && chval.length() != 0)
                chRef = new ChannelRef(chval);
            map.put("homeChannel", chRef);
            resultCol = getColumnAlias("unassignedContentChannelId", siteTable);
            chval = (String) results.get(resultCol);
            chRef = null;
            if (chval != null && chval.length() != 0)
                chRef = new ChannelRef(chval);
            map.put("unassignedContentChannel", chRef);
            resultCol = getColumnAlias("archivedContentChannelId", siteTable);
            chval = (String) results.get(resultCol);
            chRef = null;
            if (chval != null && chval.length() != 0)
                chRef = new ChannelRef(chval);
            map.put("archivedContentChannel", chRef);
            resultCol = getColumnAlias("applicationAssetsChannelId", siteTable);
            chval = (String) results.get(resultCol);
            chRef = null;
            if (chval != null && chval.length() != 0)
                chRef = new ChannelRef(chval);
            map.put("applicationAssetsChannel", chRef);
            resultCol = getColumnAlias("wfDeployId", siteTable);
            String wfid = (String) results.get(resultCol);
            VCMGUID wfRef = null;
            if (wfid != null && wfid.length() != 0)
                wfRef = new VCMGUID(wfid);
            map.put("deploymentWorkflowDefinition", wfRef);
            resultCol = getColumnAlias("siteUrl", siteTable);
            map.put("siteURL", (String) results.get(resultCol));
            resultCol = getColumnAlias("isTemplate", siteTable);
            Integer isTemplate = null;
            Object isTemplateObject = results.get(resultCol);
            if (isTemplateObject != null) {
                if (isTemplateObject instanceof Number)
                    isTemplate = ((Number) isTemplateObject).intValue();
                else if (isTemplateObject instanceof Boolean)
                    isTemplate = Integer.valueOf(((Boolean) isTemplateObject).booleanValue() ? 1
                                                                                            : 0);
            }
            // Uses the same Number-or-Boolean rule as the object path. A null or unrecognised
            // value is stored as Boolean false, never as null.
            map.put("template",
                    isTemplate == null ? false : 0 != isTemplate.intValue());
            resultCol = getColumnAlias("appInstanceName", siteTable);
            map.put("appInstanceName", (String) results.get(resultCol));
            resultCol = getColumnAlias("publishPolicy", siteTable);
            String ppStr = (String) results.get(resultCol);
            PublishPolicy pp = null;
            if (ppStr != null && ppStr.length() != 0)
                pp = PublishPolicy.getInstance(ppStr);
            map.put("publishPolicy", pp);
            resultCol = getColumnAlias("ttl", siteTable);
            map.put("TTL", results.get(resultCol));
            resultCol = getColumnAlias("stalePagePolicy", siteTable);
            map.put("stalePagePolicy", results.get(resultCol));
            resultCol = getColumnAlias("underConstruction", siteTable);
            Integer underConstruction = null;
            Object underConstructionObject = results.get(resultCol);
            if (underConstructionObject != null) {
                if (underConstructionObject instanceof Number)
                    underConstruction = Integer.valueOf(((Number) underConstructionObject).intValue());
                else if (underConstructionObject instanceof Boolean)
                    underConstruction = Integer.valueOf(((Boolean) underConstructionObject).booleanValue() ? 1
                                                                                                          : 0);
            }
            map.put("underConstruction",
                    underConstruction == null ? false
                                              : 0 != underConstruction.intValue());
            resultCol = getColumnAlias("templateSpec", siteTable);
            map.put("templateSpec", results.get(resultCol));
            resultCol = getColumnAlias("defaultTemplate", siteTable);
            String iid = (String) results.get(resultCol);
            ManagedObjectVCMRef itemRef = null;
            if (iid != null && iid.length() != 0)
                itemRef = new ManagedObjectVCMRef(iid);
            map.put("defaultTemplate", itemRef);
            resultCol = getColumnAlias("defaultTheme", siteTable);
            iid = (String) results.get(resultCol);
            itemRef = null;
            if (iid != null && iid.length() != 0)
                itemRef = new ManagedObjectVCMRef(iid);
            map.put("defaultTheme", itemRef);
            resultCol = getColumnAlias("defaultLayout", siteTable);
            iid = (String) results.get(resultCol);
            itemRef = null;
            if (iid != null && iid.length() != 0)
                itemRef = new ManagedObjectVCMRef(iid);
            map.put("defaultLayout", itemRef);
            resultCol = getColumnAlias("thumbnail", siteTable);
            iid = (String) results.get(resultCol);
            itemRef = null;
            if (iid != null && iid.length() != 0)
                itemRef = new ManagedObjectVCMRef(iid);
            map.put("thumbnail", itemRef);
            // In FULL mode the stage associations are stored as a list of maps under
            // "stageAssociations". If the id array is null or empty, that key is not written by
            // this method.
            if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) {
                resultCol = getColumnAlias("id", stageAssocTable);
                resultCol = (new StringBuilder()).append("SiteStageAssoc").append(resultCol).toString();
                Object mvResults[] = (Object[]) (Object[]) results.get(resultCol);
                if (mvResults != null && mvResults.length > 0) {
                    int stageAssocCount = mvResults.length;
                    ArrayList stageAssocData = new ArrayList(stageAssocCount);
                    for (int index = 0; index < mvResults.length; index++) {
                        // Each association starts from the empty system-relation property map for
                        // "stageAssociations", and then receives its stageAssociationId, stageName
                        // and stageOrdering.
                        Map assoc = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType(),
                                                                                 "stageAssociations",
                                                                                 com.garderen.as.client.common.AsObjectMappingConstants.RelationType.SYSTEM);
                        assoc.put("stageAssociationId",
                                  new AppObjectId((String) mvResults[index]));
                        stageAssocData.add(assoc);
                    }

                    resultCol = getColumnAlias("stageName", stageAssocTable);
                    resultCol = (new StringBuilder()).append("SiteStageAssoc").append(resultCol).toString();
                    mvResults = (Object[]) (Object[]) results.get(resultCol);
                    for (int index = 0; index < stageAssocCount; index++)
                        ((Map) stageAssocData.get(index)).put("stageName",
                                                              mvResults[index]);

                    resultCol = getColumnAlias("ordering", stageAssocTable);
                    resultCol = (new StringBuilder()).append("SiteStageAssoc").append(resultCol).toString();
                    mvResults = (Object[]) (Object[]) results.get(resultCol);
                    // The ordering elements are stored as they come back, without the intValue
                    // conversion that the Site path applies.
                    for (int index = 0; index < stageAssocCount; index++)
                        ((Map) stageAssocData.get(index)).put("stageOrdering",
                                                              mvResults[index]);

                    map.put("stageAssociations", stageAssocData);
                }
            }
        }
    }

    /**
     * Chooses the result shape. In mapped mode the row becomes an empty property map for the
     * object type, filled by the map overload. Otherwise it becomes a new Site instance, tagged
     * with its object type and filled by the Site overload.
     */
    protected Object getInstanceFromResults(HashMap results)
            throws ApplicationException, ValidationException {
        Object returnVal = null;
        if (isMappedDataReturnMode()) {
            Map moProperties = AsObjectMappingConstants.getEmptyPropertyMap(getObjectType());
            setInstanceFromResults(moProperties, results);
            returnVal = moProperties;
        } else {
            ObjectType objectType = getObjectType();
            // The cast assumes that this query's object type creates Site instances.
            Site site = (Site) objectType.newInstance();
            ObjectOpener.setObjectType(site, objectType);
            setInstanceFromResults(site, results);
            returnVal = site;
        }
        return returnVal;
    }

    /**
     * Adds the three stage association properties to the caller's set, then lets the parent add
     * its own. The set is filled in place and nothing is returned.
     */
    protected void getNonTopLevelProps(java.util.Set set) {
        set.addAll(mNonTopLevelProps);
        super.getNonTopLevelProps(set);
    }

}
