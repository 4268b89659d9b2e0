package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.translate.ITranslatableJavaBean;

/**
 * Database query for Site objects.
 */
public class SiteDBQuery extends ExtensibleObjectDBQuery implements ITranslatableJavaBean, IQueryOrderBy {

    /**
     * Ties the query to the Site object type; this must agree with getQueryType and with the where
     * clause class below.
     */
    public SiteDBQuery()
    {
        super(Site.getTypeObjectTypeRef());
    }

    /**
     * Must stay consistent with the Site type reference passed in the constructor.
     */
    public Query.QueryType getQueryType() {
    	return Query.QueryType.Site;
    }
        
    /**
     * Must name the same class that createWhereClause returns.
     */
    public Class getWhereClauseClass() {
        return SiteWhereClause.class;
    }
    
    public SiteWhereClause createWhereClause() {
        return new SiteWhereClause();
    }

    /**
     * Only defers to the base class, which does any checking of the clause.
     */
    public void setWhereClause(WhereClause clause) throws ApplicationException {
        super.setWhereClause(clause);
    }

    /**
     * Only defers to the base class.
     */
    @Override
    public void addWhereClause(WhereClause whereClause) throws ApplicationException {
        super.addWhereClause(whereClause);
    }

    
    /** sets the orderBy to use the Name property in an ascending manner. 
     *
     */
    public void addOrderByName() {
        // Each addOrderBy call adds one entry, so calling several of these methods sorts by more
        // than one property.
        this.addOrderBy(SiteProp.NAME);
    }

    
    /** Adds the Name property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByName(boolean ascending) {
        // Passing false sorts this property in descending order.
        this.addOrderBy(SiteProp.NAME, ascending);
    }

    
    /** sets the orderBy to use the Description property in an ascending manner. 
     *
     */
    public void addOrderByDescription() {
        this.addOrderBy(SiteProp.DESCRIPTION);
    }

    
    /** Adds the Description property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByDescription(boolean ascending) {
        this.addOrderBy(SiteProp.DESCRIPTION, ascending);
    }

    
    /** sets the orderBy to use the HomeChannelId property in an ascending manner. 
     *
     */
    public void addOrderByHomeChannelId() {
        this.addOrderBy(SiteProp.HOME_CHANNEL_ID);
    }

    
    /** Adds the HomeChannelId property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByHomeChannelId(boolean ascending) {
        this.addOrderBy(SiteProp.HOME_CHANNEL_ID, ascending);
    }

    
    /** sets the orderBy to use the UnassignedContentChannelId property in an ascending manner. 
     *
     */
    public void addOrderByUnassignedContentChannelId() {
        this.addOrderBy(SiteProp.UNASSIGNED_CONTENT_CHANNEL_ID);
    }

    
    /** Adds the UnassignedContentChannelId property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByUnassignedContentChannelId(boolean ascending) {
        this.addOrderBy(SiteProp.UNASSIGNED_CONTENT_CHANNEL_ID, ascending);
    }

    
    /** sets the orderBy to use the ArchivedContentChannelId property in an ascending manner. 
     *
     */
    public void addOrderByArchivedContentChannelId() {
        this.addOrderBy(SiteProp.ARCHIVED_CONTENT_CHANNEL_ID);
    }

    
    /** Adds the ArchivedContentChannelId property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByArchivedContentChannelId(boolean ascending) {
        this.addOrderBy(SiteProp.ARCHIVED_CONTENT_CHANNEL_ID, ascending);
    }

    
    /** sets the orderBy to use the ApplicationAssetsChannelId property in an ascending manner. 
     *
     */
    public void addOrderByApplicationAssetsChannelId() {
        this.addOrderBy(SiteProp.APPLICATION_ASSETS_CHANNEL_ID);
    }

    
    /** Adds the ApplicationAssetsChannelId property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByApplicationAssetsChannelId(boolean ascending) {
        this.addOrderBy(SiteProp.APPLICATION_ASSETS_CHANNEL_ID, ascending);
    }

    
    /** sets the orderBy to use the DeploymentWorkflowId property in an ascending manner. 
     *
     */
    public void addOrderByDeploymentWorkflowId() {
        this.addOrderBy(SiteProp.DEPLOYMENT_WORKFLOW_ID);
    }

    
    /** Adds the DeploymentWorkflowId property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByDeploymentWorkflowId(boolean ascending) {
        this.addOrderBy(SiteProp.DEPLOYMENT_WORKFLOW_ID, ascending);
    }

    
    /** sets the orderBy to use the SiteUrl property in an ascending manner. 
     *
     */
    public void addOrderBySiteUrl() {
        this.addOrderBy(SiteProp.SITE_URL);
    }

    
    /** Adds the SiteUrl property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderBySiteUrl(boolean ascending) {
        this.addOrderBy(SiteProp.SITE_URL, ascending);
    }

    
    /** sets the orderBy to use the Template property in an ascending manner. 
     *
     */
    public void addOrderByTemplate() {
        this.addOrderBy(SiteProp.TEMPLATE);
    }

    
    /** Adds the Template property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByTemplate(boolean ascending) {
        this.addOrderBy(SiteProp.TEMPLATE, ascending);
    }

    
    /** sets the orderBy to use the PublishPolicy property in an ascending manner. 
     *
     */
    public void addOrderByPublishPolicy() {
        this.addOrderBy(SiteProp.PUBLISH_POLICY);
    }

    
    /** Adds the PublishPolicy property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByPublishPolicy(boolean ascending) {
        this.addOrderBy(SiteProp.PUBLISH_POLICY, ascending);
    }

    
    /** sets the orderBy to use the AppInstanceName property in an ascending manner. 
     *
     */
    public void addOrderByAppInstanceName() {
        this.addOrderBy(SiteProp.APP_INSTANCE_NAME);
    }

    
    /** Adds the AppInstanceName property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByAppInstanceName(boolean ascending) {
        this.addOrderBy(SiteProp.APP_INSTANCE_NAME, ascending);
    }

    
    /** sets the orderBy to use the TTL property in an ascending manner. 
     *
     */
    public void addOrderByTTL() {
        // TTL is sorted like any other property; no unit conversion happens here.
        this.addOrderBy(SiteProp.TTL);
    }

    
    /** Adds the TTL property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByTTL(boolean ascending) {
        this.addOrderBy(SiteProp.TTL, ascending);
    }

    
    /** sets the orderBy to use the StalePagePolicy property in an ascending manner. 
     *
     */
    public void addOrderByStalePagePolicy() {
        this.addOrderBy(SiteProp.STALE_PAGE_POLICY);
    }

    
    /** Adds the StalePagePolicy property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByStalePagePolicy(boolean ascending) {
        this.addOrderBy(SiteProp.STALE_PAGE_POLICY, ascending);
    }

    
    /** sets the orderBy to use the UnderConstruction property in an ascending manner. 
     *
     */
    public void addOrderByUnderConstruction() {
        // The one-argument form below lets callers choose between ascending and descending order.
        this.addOrderBy(SiteProp.UNDER_CONSTRUCTION);
    }

    
    /** Adds the UnderConstruction property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByUnderConstruction(boolean ascending) {
        this.addOrderBy(SiteProp.UNDER_CONSTRUCTION, ascending);
    }

    
    /** sets the orderBy to use the TemplateSpec property in an ascending manner. 
     *
     */
    public void addOrderByTemplateSpec() {
        this.addOrderBy(SiteProp.TEMPLATE_SPEC);
    }

    
    /** Adds the TemplateSpec property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByTemplateSpec(boolean ascending) {
        this.addOrderBy(SiteProp.TEMPLATE_SPEC, ascending);
    }

    
    /** sets the orderBy to use the DefaultTemplate property in an ascending manner. 
     *
     */
    public void addOrderByDefaultTemplate() {
        this.addOrderBy(SiteProp.DEFAULT_TEMPLATE);
    }

    
    /** Adds the DefaultTemplate property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByDefaultTemplate(boolean ascending) {
        this.addOrderBy(SiteProp.DEFAULT_TEMPLATE, ascending);
    }

    
    /** sets the orderBy to use the DefaultTheme property in an ascending manner. 
     *
     */
    public void addOrderByDefaultTheme() {
        this.addOrderBy(SiteProp.DEFAULT_THEME);
    }

    
    /** Adds the DefaultTheme property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByDefaultTheme(boolean ascending) {
        this.addOrderBy(SiteProp.DEFAULT_THEME, ascending);
    }

    
    /** sets the orderBy to use the DefaultLayout property in an ascending manner. 
     *
     */
    public void addOrderByDefaultLayout() {
        this.addOrderBy(SiteProp.DEFAULT_LAYOUT);
    }

    
    /** Adds the DefaultLayout property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByDefaultLayout(boolean ascending) {
        this.addOrderBy(SiteProp.DEFAULT_LAYOUT, ascending);
    }

    
    /** sets the orderBy to use the Thumbnail property in an ascending manner. 
     *
     */
    public void addOrderByThumbnail() {
        this.addOrderBy(SiteProp.THUMBNAIL);
    }

    
    /** Adds the Thumbnail property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByThumbnail(boolean ascending) {
        this.addOrderBy(SiteProp.THUMBNAIL, ascending);
    }

    
    /** sets the orderBy to use the WrapperSpec property in an ascending manner. 
     *
     */
    public void addOrderByWrapperSpec() {
        this.addOrderBy(SiteProp.WRAPPER_SPEC);
    }

    
    /** Adds the WrapperSpec property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByWrapperSpec(boolean ascending) {
        this.addOrderBy(SiteProp.WRAPPER_SPEC, ascending);
    }

    
    /** sets the orderBy to use the MgmtUrlScheme property in an ascending manner. 
     *
     */
    public void addOrderByMgmtUrlScheme() {
        this.addOrderBy(SiteProp.MGMT_URLSCHEME);
    }

    
    /** Adds the MgmtUrlScheme property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByMgmtUrlScheme(boolean ascending) {
        this.addOrderBy(SiteProp.MGMT_URLSCHEME, ascending);
    }

    
    /** sets the orderBy to use the DeliveryUrlScheme property in an ascending manner. 
     *
     */
    public void addOrderByDeliveryUrlScheme() {
        this.addOrderBy(SiteProp.DELIVERY_URLSCHEME);
    }

    
    /** Adds the DeliveryUrlScheme property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByDeliveryUrlScheme(boolean ascending) {
        this.addOrderBy(SiteProp.DELIVERY_URLSCHEME, ascending);
    }

    
    /** sets the orderBy to use the ResponsiveOptions property in an ascending manner. 
     *
     */
    public void addOrderByResponsiveOptions() {
        this.addOrderBy(SiteProp.RESPONSIVE_OPTIONS);
    }

    
    /** Adds the ResponsiveOptions property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByResponsiveOptions(boolean ascending) {
        this.addOrderBy(SiteProp.RESPONSIVE_OPTIONS, ascending);
    }

    
    /** sets the orderBy to use the RegionResponsiveOptions property in an ascending manner. 
     *
     */
    public void addOrderByRegionResponsiveOptions() {
        this.addOrderBy(SiteProp.REGION_RESPONSIVE_OPTIONS);
    }

    
    /** Adds the RegionResponsiveOptions property to the list of order by properties 
     * @param ascending 
     */
    public void addOrderByRegionResponsiveOptions(boolean ascending) {
        // Like the other one-argument methods, this adds to earlier order-by entries and does not
        // replace them.
        this.addOrderBy(SiteProp.REGION_RESPONSIVE_OPTIONS, ascending);
    }
}
