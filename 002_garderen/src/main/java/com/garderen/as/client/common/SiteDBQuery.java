package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.translate.ITranslatableJavaBean;

/**
 * Query implementation for Sites.
 */
public class SiteDBQuery extends ExtensibleObjectDBQuery implements ITranslatableJavaBean, IQueryOrderBy {

	/**
	 * Creates a query over the Site object type.
	 */
	public SiteDBQuery() {
		// Binds this query to the Site object type. getQueryType and the where clause class below
		// must describe the same type.
		super(Site.getTypeObjectTypeRef());
	}

	@Override
	public Query.QueryType getQueryType() {
		return Query.QueryType.Site;
	}

	/**
	 * Must name the class that createWhereClause instantiates. Change both together.
	 */
	@Override
	public Class getWhereClauseClass() {
		return SiteWhereClause.class;
	}

	@Override
	public SiteWhereClause createWhereClause() {
		return new SiteWhereClause();
	}

	/**
	 * Sets the {@link com.garderen.as.client.common.WhereClause}.
	 * 
	 * @param whereClause
	 * @throws ApplicationException
	 */
	public void setWhereClause(WhereClause whereClause) throws ApplicationException {
		// Adds no check of its own. Any WhereClause is passed to the superclass, and any rejection
		// comes from there as ApplicationException.
		super.setWhereClause(whereClause);
	}

	/**
	 * Add a {@link com.garderen.as.client.common.WhereClause}.
	 * 
	 * @param whereClause
	 * @throws ApplicationException
	 */
	public void addWhereClause(WhereClause whereClause) throws ApplicationException {
		super.addWhereClause(whereClause);
	}

	/**
	 * @see com.garderen.as.client.common.IQueryOrderBy#addOrderByName()
	 */
	public void addOrderByName() {
		// Each property has two forms. The one without an argument leaves the sort direction to
		// the superclass's one-argument addOrderBy. The boolean form passes the flag through
		// unchanged.
		addOrderBy(SiteProp.NAME);
	}

	/**
	 * @see com.garderen.as.client.common.IQueryOrderBy#addOrderByName(boolean)
	 */
	public void addOrderByName(boolean ascending) {
		addOrderBy(SiteProp.NAME, ascending);
	}

	/**
	 * Add the Description property to the order by clause.
	 */
	public void addOrderByDescription() {
		addOrderBy(SiteProp.DESCRIPTION);
	}

	/**
	 * Add the Description property to the order by clause.
	 */
	public void addOrderByDescription(boolean ascending) {
		addOrderBy(SiteProp.DESCRIPTION, ascending);
	}

	/**
	 * Add the HomeChannelId property to the order by clause.
	 */
	public void addOrderByHomeChannelId() {
		addOrderBy(SiteProp.HOME_CHANNEL_ID);
	}

	/**
	 * Add the HomeChannelId property to the order by clause.
	 */
	public void addOrderByHomeChannelId(boolean ascending) {
		addOrderBy(SiteProp.HOME_CHANNEL_ID, ascending);
	}

	/**
	 * Add the UnassignedContentChannelId property to the order by clause.
	 */
	public void addOrderByUnassignedContentChannelId() {
		addOrderBy(SiteProp.UNASSIGNED_CONTENT_CHANNEL_ID);
	}

	/**
	 * Add the UnassignedContentChannelId property to the order by clause.
	 */
	public void addOrderByUnassignedContentChannelId(boolean ascending) {
		addOrderBy(SiteProp.UNASSIGNED_CONTENT_CHANNEL_ID, ascending);
	}

	/**
	 * Add the ArchivedContentChannelId property to the order by clause.
	 */
	public void addOrderByArchivedContentChannelId() {
		addOrderBy(SiteProp.ARCHIVED_CONTENT_CHANNEL_ID);
	}

	/**
	 * Add the ArchivedContentChannelId property to the order by clause.
	 */
	public void addOrderByArchivedContentChannelId(boolean ascending) {
		addOrderBy(SiteProp.ARCHIVED_CONTENT_CHANNEL_ID, ascending);
	}

	/**
	 * Add the ApplicationAssetsChannelId property to the order by clause.
	 */
	public void addOrderByApplicationAssetsChannelId() {
		addOrderBy(SiteProp.APPLICATION_ASSETS_CHANNEL_ID);
	}

	/**
	 * Add the ApplicationAssetsChannelId property to the order by clause.
	 */
	public void addOrderByApplicationAssetsChannelId(boolean ascending) {
		addOrderBy(SiteProp.APPLICATION_ASSETS_CHANNEL_ID, ascending);
	}

	/**
	 * Add the DeploymentWorkflowId property to the order by clause.
	 */
	public void addOrderByDeploymentWorkflowId() {
		// This property is written on the data object through SiteData.setWfDeployId.
		addOrderBy(SiteProp.DEPLOYMENT_WORKFLOW_ID);
	}

	/**
	 * Add the DeploymentWorkflowId property to the order by clause.
	 */
	public void addOrderByDeploymentWorkflowId(boolean ascending) {
		addOrderBy(SiteProp.DEPLOYMENT_WORKFLOW_ID, ascending);
	}

	/**
	 * Add the SiteUrl property to the order by clause.
	 */
	public void addOrderBySiteUrl() {
		addOrderBy(SiteProp.SITE_URL);
	}

	/**
	 * Add the SiteUrl property to the order by clause.
	 */
	public void addOrderBySiteUrl(boolean ascending) {
		addOrderBy(SiteProp.SITE_URL, ascending);
	}

	/**
	 * Add the Template property to the order by clause.
	 */
	public void addOrderByTemplate() {
		addOrderBy(SiteProp.TEMPLATE);
	}

	/**
	 * Add the Template property to the order by clause.
	 */
	public void addOrderByTemplate(boolean ascending) {
		addOrderBy(SiteProp.TEMPLATE, ascending);
	}

	/**
	 * Add the PublishPolicy property to the order by clause.
	 */
	public void addOrderByPublishPolicy() {
		addOrderBy(SiteProp.PUBLISH_POLICY);
	}

	/**
	 * Add the PublishPolicy property to the order by clause.
	 */
	public void addOrderByPublishPolicy(boolean ascending) {
		addOrderBy(SiteProp.PUBLISH_POLICY, ascending);
	}

	/**
	 * Add the AppInstanceName property to the order by clause.
	 */
	public void addOrderByAppInstanceName() {
		addOrderBy(SiteProp.APP_INSTANCE_NAME);
	}

	/**
	 * Add the AppInstanceName property to the order by clause.
	 */
	public void addOrderByAppInstanceName(boolean ascending) {
		addOrderBy(SiteProp.APP_INSTANCE_NAME, ascending);
	}

	/**
	 * Add the TTL property to the order by clause.
	 */
	public void addOrderByTTL() {
		addOrderBy(SiteProp.TTL);
	}

	/**
	 * Add the TTL property to the order by clause.
	 */
	public void addOrderByTTL(boolean ascending) {
		addOrderBy(SiteProp.TTL, ascending);
	}

	/**
	 * Add the StalePagePolicy property to the order by clause.
	 */
	public void addOrderByStalePagePolicy() {
		// SiteData.setStalePagePolicy reduces every non-null value to "1" or "0", so values
		// written through it are only "1", "0" or null.
		addOrderBy(SiteProp.STALE_PAGE_POLICY);
	}

	/**
	 * Add the StalePagePolicy property to the order by clause.
	 */
	public void addOrderByStalePagePolicy(boolean ascending) {
		addOrderBy(SiteProp.STALE_PAGE_POLICY, ascending);
	}

	/**
	 * Add the UnderConstruction property to the order by clause.
	 */
	public void addOrderByUnderConstruction() {
		// New SiteData objects start with underConstruction set to false, so sites created through
		// that class have a value to sort on.
		addOrderBy(SiteProp.UNDER_CONSTRUCTION);
	}

	/**
	 * Add the UnderConstruction property to the order by clause.
	 */
	public void addOrderByUnderConstruction(boolean ascending) {
		addOrderBy(SiteProp.UNDER_CONSTRUCTION, ascending);
	}

	/**
	 * Add the TemplateSpec property to the order by clause.
	 */
	public void addOrderByTemplateSpec() {
		addOrderBy(SiteProp.TEMPLATE_SPEC);
	}

	/**
	 * Add the TemplateSpec property to the order by clause.
	 */
	public void addOrderByTemplateSpec(boolean ascending) {
		addOrderBy(SiteProp.TEMPLATE_SPEC, ascending);
	}

	/**
	 * Add the DefaultTemplate property to the order by clause.
	 */
	public void addOrderByDefaultTemplate() {
		addOrderBy(SiteProp.DEFAULT_TEMPLATE);
	}

	/**
	 * Add the DefaultTemplate property to the order by clause.
	 */
	public void addOrderByDefaultTemplate(boolean ascending) {
		addOrderBy(SiteProp.DEFAULT_TEMPLATE, ascending);
	}

	/**
	 * Add the DefaultTheme property to the order by clause.
	 */
	public void addOrderByDefaultTheme() {
		addOrderBy(SiteProp.DEFAULT_THEME);
	}

	/**
	 * Add the DefaultTheme property to the order by clause.
	 */
	public void addOrderByDefaultTheme(boolean ascending) {
		addOrderBy(SiteProp.DEFAULT_THEME, ascending);
	}

	/**
	 * Add the DefaultLayout property to the order by clause.
	 */
	public void addOrderByDefaultLayout() {
		addOrderBy(SiteProp.DEFAULT_LAYOUT);
	}

	/**
	 * Add the DefaultLayout property to the order by clause.
	 */
	public void addOrderByDefaultLayout(boolean ascending) {
		addOrderBy(SiteProp.DEFAULT_LAYOUT, ascending);
	}

	/**
	 * Add the Thumbnail property to the order by clause.
	 */
	public void addOrderByThumbnail() {
		addOrderBy(SiteProp.THUMBNAIL);
	}

	/**
	 * Add the Thumbnail property to the order by clause.
	 */
	public void addOrderByThumbnail(boolean ascending) {
		addOrderBy(SiteProp.THUMBNAIL, ascending);
	}
}
