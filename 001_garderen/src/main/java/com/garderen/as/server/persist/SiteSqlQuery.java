/*
 * Builds site queries and turns their rows back into sites. Site properties used in where terms
 * and ordering are mapped onto columns of the site table or of six child tables, and each data
 * return mode gets its own set of columns and joins. The usual flow is setReturns and setJoins to
 * shape the SQL, then getInstanceFromResults for each row map, which builds either a Site or a
 * property map. Values are read back through column aliases stored during setReturns. In FULL mode
 * each child relation arrives as parallel per-column arrays that are joined up by index into child
 * records.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.PublishPolicy;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.SiteData;
import com.garderen.as.client.common.SiteFormatAssocData;
import com.garderen.as.client.common.SiteLocalizedData;
import com.garderen.as.client.common.SiteProp;
import com.garderen.as.client.common.SiteProviderData;
import com.garderen.as.client.common.SiteSegmentProfileAssocData;
import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.common.SiteUrlData;
import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.as.common.util.StringUtil;
import com.garderen.cms.server.dao.AsSiteContentTypeRow;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A query class that performs a query on the site table as well as all of the other tables that contain 
 * additional site information and constructs site objects from the results.
 */
public class SiteSqlQuery extends ExtensibleObjectSqlQuery
{	
	private final static ContextLogger logger = LoggingManager.getContextLogger(SiteSqlQuery.class.getName() );

	/**
	 * Qualified table names. Each is built by its getter on first use with the system schema and
	 * then reused for the rest of this query object's life, so a null field only means the name
	 * has not been asked for yet.
	 */
	private String mSiteTable;
	private String mStageAssocTable;
	private String mSiteContentTypeTable;
	private String mSiteContentTypeAssocTable;
	private String mSiteLocalizedDataTable;
	private String mSiteFormatAssocDataTable;
	private String mSiteSegmentProfileAssocDataTable;
	private String mSiteUrlDataTable;
	private String mSiteProviderDataTable;

	/**
	 * Relation names for the six multi-valued result sets. In the results map each child column is
	 * keyed by relation name plus column alias; for example, the stage name array sits under
	 * mStageAssocRsName joined to the value of mStageAssocsStageNameColumnAlias.
	 */
	private static final String mStageAssocRsName = "SiteStageAssoc";
	/**
	 * Aliases captured in setReturns, and only in FULL mode, so that the result builders can
	 * rebuild the same keys later. In every other mode they stay null, and the builders read them
	 * only under FULL.
	 */
	private String mStageAssocsIdColumnAlias;
	private String mStageAssocsSiteIdColumnAlias;
	private String mStageAssocsStageNameColumnAlias;
	private String mStageAssocsOrderingColumnAlias;

	private static final String mLocalizedDataRsName = "SiteLocalizedData";
	/**
	 * The localized siteId alias does two jobs: its array length gives the number of localized
	 * rows, and getMultilingual treats a non-empty array as proof that the site has localized
	 * data.
	 */
	private String mLocalizedDataSiteIdColumnAlias;
	private String mLocalizedDataLocaleColumnAlias;
	private String mLocalizedDataActiveColumnAlias;
	private String mLocalizedDataRequiredColumnAlias;
	private String mLocalizedDataDefaultColumnAlias;
	private String mLocalizedDataNameColumnAlias;
	private String mLocalizedDataFurlNameColumnAlias;
	private String mLocalizedDataDescriptorColumnAlias;

	private static final String mFormatDataRsName = "SiteFormatAssocData";
	private String mFormatDataSiteIdColumnAlias;
	private String mFormatDataFormatIdColumnAlias;
	private String mFormatDataActiveColumnAlias;
	private String mFormatDataDefaultColumnAlias;

	private static final String mSegmentProfileDataRsName = "SiteSegmentProfileAssocData";
	private String mSegmentProfileDataSiteIdColumnAlias;
	private String mSegmentProfileDataSegmentProfileIdColumnAlias;

	private static final String mUrlDataRsName = "SiteUrlData";
	/**
	 * URL and provider rows carry their own id column next to siteId, and that id is copied into
	 * each child record.
	 */
	private String mUrlDataIdColumnAlias;
	private String mUrlDataSiteIdColumnAlias;
	private String mUrlDataUrlColumnAlias;
	private String mUrlDataDisplayNameColumnAlias;

	private static final String mProviderDataRsName = "SiteProviderData";
	private String mProviderDataIdColumnAlias;
	private String mProviderDataSiteIdColumnAlias;
	private String mProviderDataProviderNameColumnAlias;

	/**
	 * Properties that live in child tables rather than on the site row. The static block fills the
	 * set once, every instance shares it, and it is only read afterwards, through
	 * getNonTopLevelProps.
	 */
	private static Set mNonTopLevelProps;

	static
	{
		// The set holds seventeen entries: the three stage association fields, the seven localized
		// data fields, the three format fields, the segment profile id, the two URL fields and the
		// provider name.
		mNonTopLevelProps = new HashSet();
		mNonTopLevelProps.add(SiteProp.SITE_STAGE_ASSOC_ID);
		mNonTopLevelProps.add(SiteProp.STAGE_NAME);
		mNonTopLevelProps.add(SiteProp.STAGE_ORDERING);
		mNonTopLevelProps.add(SiteProp.LOCALIZED_DATA_LOCALE);
		mNonTopLevelProps.add(SiteProp.LOCALIZED_DATA_ACTIVE);
		mNonTopLevelProps.add(SiteProp.LOCALIZED_DATA_REQUIRED);
		mNonTopLevelProps.add(SiteProp.LOCALIZED_DATA_DEFAULT);
		mNonTopLevelProps.add(SiteProp.LOCALIZED_DATA_NAME);
		mNonTopLevelProps.add(SiteProp.LOCALIZED_DATA_FURL_NAME);
		mNonTopLevelProps.add(SiteProp.LOCALIZED_DATA_DESCRIPTOR);
		mNonTopLevelProps.add(SiteProp.FORMAT_DATA_FORMATID);
		mNonTopLevelProps.add(SiteProp.FORMAT_DATA_ACTIVE);
		mNonTopLevelProps.add(SiteProp.FORMAT_DATA_DEFAULT);
		mNonTopLevelProps.add(SiteProp.SEGMENTPROFILE_DATA_SEGMENTPROFILEID);
		mNonTopLevelProps.add(SiteProp.SITE_URL_DATA_URL);
		mNonTopLevelProps.add(SiteProp.SITE_URL_DATA_DISPLAY_NAME);
		mNonTopLevelProps.add(SiteProp.SITE_PROVIDER_DATA_PROVIDER_NAME);
	}

	/**
	 * Gives callers a ready query. The constructor only passes the query and parameters to the
	 * superclass, so this factory sets the site object type first and only then runs initialize
	 * with the same query and parameters.
	 */
	protected static SiteSqlQuery newInstance(Query query, AsObjectRequestParameters params) throws ApplicationException, ValidationException
	{
		SiteSqlQuery q = new SiteSqlQuery(query, params);
		q.setObjectType( Site.getTypeObjectTypeRef() );
		q.initialize(query, params);
		return q;
	}

	protected SiteSqlQuery(Query query, AsObjectRequestParameters params)
	{
		super(query, params);
	}


	/**
	 * Returns the name of the vgnAsSite table to query.
	 * 
	 * @return the name of the vgnAsSite table
	 */
	protected String getSiteTable()
	{
		// The name is built once per query object. Later calls, including the many from
		// setOrderBy, setWhereTerm, setJoins and the result builders, get the cached string back.
		if (mSiteTable == null)
		{
			mSiteTable = getQualifiedTable("vgnAsSite",getSystemSchema());
		}
		return mSiteTable;
	}
	
	
	/**
	 * Returns the name of the vgnAsSiteStageAssoc table to query.
	 * 
	 * @return the name of the vgnAsSiteStageAssoc table
	 */
	protected String getStageAssociationTable()
	{
		if (mStageAssocTable == null )
		{
			mStageAssocTable = getQualifiedTable("vgnAsSiteStageAssoc", getSystemSchema());
		}
		return mStageAssocTable;
	}
	
	
	/**
	 * Returns the name of the vgnAsSiteContentType table to query.
	 * 
	 * @return the name of the vgnAsSiteContentType table
	 */
	protected String getSiteContentTypeTable()
	{
		if (mSiteContentTypeTable == null)
		{
			mSiteContentTypeTable = getQualifiedTable("vgnAsSiteContentType",getSystemSchema());
		}
		return mSiteContentTypeTable;
	}
	
	protected String getSiteContentTypeAssocTable()
	{
		if (mSiteContentTypeAssocTable == null)
		{
			mSiteContentTypeAssocTable = getQualifiedTable("vgnAsSiteContentTypeAssoc",getSystemSchema());
		}
		return mSiteContentTypeAssocTable;
	}
	
	/**
	 * The localization info table is joined on its siteId column to the site id. This happens as a
	 * multi-valued join when localized data is returned, and as an inner join when a localized
	 * property is filtered on.
	 */
	protected String getSiteLocalizationInfoTable()
	{
		if(mSiteLocalizedDataTable == null)
		{
			mSiteLocalizedDataTable = getQualifiedTable("vgnSiteLocalizationInfo", getSystemSchema());
		}
		return mSiteLocalizedDataTable;
	}
	
	/**
	 * The format association table is joined by siteId, and its formatId, active and defaultFormat
	 * columns become SiteFormatAssocData entries.
	 */
	protected String getSiteFormatAssocDataTable()
	{
		if(mSiteFormatAssocDataTable == null)
		{
			mSiteFormatAssocDataTable = getQualifiedTable("vgnSiteFormatAssoc", getSystemSchema());
		}
		return mSiteFormatAssocDataTable;
	}

	/**
	 * The segment profile association table is joined by siteId; apart from siteId, only its
	 * segmentProfileId column is read.
	 */
	protected String getSiteSegmentProfileAssocDataTable()
	{
		if(mSiteSegmentProfileAssocDataTable == null)
		{
			mSiteSegmentProfileAssocDataTable = getQualifiedTable("vgnSiteSegmentProfileAssoc", getSystemSchema());
		}
		return mSiteSegmentProfileAssocDataTable;
	}

	/**
	 * The URL table is joined by siteId, and each of its rows yields an id, a url and a display
	 * name.
	 */
	protected String getSiteUrlDataTable()
	{
		if(mSiteUrlDataTable == null)
		{
			mSiteUrlDataTable = getQualifiedTable("vgnSiteUrl", getSystemSchema());
		}
		return mSiteUrlDataTable;
	}

	/**
	 * The provider table is joined by siteId, and each of its rows yields an id and a provider
	 * name.
	 */
	protected String getSiteProviderDataTable()
	{
		if(mSiteProviderDataTable == null)
		{
			mSiteProviderDataTable = getQualifiedTable("vgnSiteProvider", getSystemSchema());
		}
		return mSiteProviderDataTable;
	}

	/**
	 * Returns a boolean indicating whether the query is homogeneous.
	 * Site queries always are.
	 * 
	 * @return always true
	 */
	protected boolean isHomogeneousQuery()
	{
		return true;
	}

	/**
	 * Returns a boolean indicating whether or not the query can support
	 * translation groups. Site queries never do.
	 * 
	 * @return always false
	 */
	protected boolean canSupportTranslationGroups()
	{
		return false;
	}


	/**
	 * Registers the columns the SELECT must return. IDENTITY mode adds none here, any other mode
	 * adds the 25 single-valued site columns, and FULL mode adds the child table columns as well.
	 * super.setReturns runs last in every mode.
	 */
	protected void setReturns() throws SQLException, ApplicationException, ValidationException
	{
		// In IDENTITY mode the builders later read only the keyString1 alias of the managed object
		// map table, so no site column is needed.
		if ( !getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY) )
		{
			String siteTable = getSiteTable(); 
			String stageAssocTable = getStageAssociationTable(); 
			String siteLocalizedDataTable = getSiteLocalizationInfoTable();
			String siteFormatDataTable = getSiteFormatAssocDataTable();
			String siteSegmentProfileDataTable = getSiteSegmentProfileAssocDataTable();
			String siteUrlDataTable = getSiteUrlDataTable();
			String siteProviderDataTable = getSiteProviderDataTable();

			// Each column name here is read back with getColumnAlias in both
			// setInstanceFromResults methods. Adding or renaming a column here without the
			// matching read there, or the reverse, leaves the two sides out of step.
			addColumn("name", siteTable);
			addColumn("description", siteTable);
			addColumn("homeChannelId", siteTable);
			addColumn("unassignedContentChannelId", siteTable);
			addColumn("archivedContentChannelId", siteTable);
			addColumn("applicationAssetsChannelId", siteTable);
			addColumn("wfDeployId", siteTable);
			addColumn("publishPolicy", siteTable);
			addColumn("siteUrl", siteTable);
			addColumn("appInstanceName", siteTable);
			addColumn("isTemplate", siteTable);
			addColumn("ttl", siteTable);
			addColumn("stalePagePolicy", siteTable);
			addColumn("underConstruction", siteTable);
			addColumn("templateSpec", siteTable);
			addColumn("defaultTemplate", siteTable);
			addColumn("defaultTheme", siteTable);
			addColumn("defaultLayout", siteTable);
			addColumn("thumbnail", siteTable);
			addColumn("wrapperSpec", siteTable);
			addColumn("mgmtUrlScheme", siteTable);
			addColumn("deliveryUrlScheme", siteTable);
			addColumn("descriptor", siteTable);
			addColumn("responsiveOptions", siteTable);
			addColumn("regionResponsiveOptions", siteTable);

			// For each child column the alias is stored before the column is added. Both builders
			// then look up the array under relation name plus that alias. The first array read for
			// each relation sets its row count: id for stage associations, siteId for the other
			// five.
			if(getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
			{
				// Add stage assocations table returns to the query.
				mStageAssocsIdColumnAlias = getMultiValuedColumnAlias("id", stageAssocTable);
				addMultiValuedColumn("id", stageAssocTable);
				mStageAssocsSiteIdColumnAlias = getMultiValuedColumnAlias("siteId", stageAssocTable);
				addMultiValuedColumn("siteId", stageAssocTable);
				mStageAssocsStageNameColumnAlias = getMultiValuedColumnAlias("stageName", stageAssocTable);
				addMultiValuedColumn("stageName", stageAssocTable);
				mStageAssocsOrderingColumnAlias = getMultiValuedColumnAlias("ordering", stageAssocTable);
				addMultiValuedColumn("ordering", stageAssocTable);

				// Add multi-value localized data table returns to the query.
				mLocalizedDataSiteIdColumnAlias = getMultiValuedColumnAlias("siteId", siteLocalizedDataTable);
				addMultiValuedColumn("siteId", siteLocalizedDataTable);
				mLocalizedDataLocaleColumnAlias = getMultiValuedColumnAlias("locale", siteLocalizedDataTable);
				addMultiValuedColumn("locale", siteLocalizedDataTable);
				mLocalizedDataActiveColumnAlias = getMultiValuedColumnAlias("active", siteLocalizedDataTable);
				addMultiValuedColumn("active", siteLocalizedDataTable);
				mLocalizedDataRequiredColumnAlias = getMultiValuedColumnAlias("required", siteLocalizedDataTable);
				addMultiValuedColumn("required", siteLocalizedDataTable);
				mLocalizedDataDefaultColumnAlias = getMultiValuedColumnAlias("defaultLocale", siteLocalizedDataTable);
				addMultiValuedColumn("defaultLocale", siteLocalizedDataTable);
				mLocalizedDataNameColumnAlias = getMultiValuedColumnAlias("name", siteLocalizedDataTable);
				addMultiValuedColumn("name", siteLocalizedDataTable);
				mLocalizedDataFurlNameColumnAlias = getMultiValuedColumnAlias("furlName", siteLocalizedDataTable);
				addMultiValuedColumn("furlName", siteLocalizedDataTable);
				mLocalizedDataDescriptorColumnAlias = getMultiValuedColumnAlias("descriptor", siteLocalizedDataTable);
				addMultiValuedColumn("descriptor", siteLocalizedDataTable);	

				// Add multi-value site format data table returns to the query.
				mFormatDataSiteIdColumnAlias = getMultiValuedColumnAlias("siteId", siteFormatDataTable);
				addMultiValuedColumn("siteId", siteFormatDataTable);
				mFormatDataFormatIdColumnAlias = getMultiValuedColumnAlias("formatId", siteFormatDataTable);
				addMultiValuedColumn("formatId", siteFormatDataTable);
				mFormatDataActiveColumnAlias = getMultiValuedColumnAlias("active", siteFormatDataTable);
				addMultiValuedColumn("active", siteFormatDataTable);
				mFormatDataDefaultColumnAlias = getMultiValuedColumnAlias("defaultFormat", siteFormatDataTable);
				addMultiValuedColumn("defaultFormat", siteFormatDataTable);

				// Add multi-value site segment profile data table returns to the query.
				mSegmentProfileDataSiteIdColumnAlias = getMultiValuedColumnAlias("siteId", siteSegmentProfileDataTable);
				addMultiValuedColumn("siteId", siteSegmentProfileDataTable);
				mSegmentProfileDataSegmentProfileIdColumnAlias = getMultiValuedColumnAlias("segmentProfileId", siteSegmentProfileDataTable);
				addMultiValuedColumn("segmentProfileId", siteSegmentProfileDataTable);

				// Add multi-value site url data table returns to the query
				mUrlDataIdColumnAlias = getMultiValuedColumnAlias("id", siteUrlDataTable);
				addMultiValuedColumn("id", siteUrlDataTable);
				mUrlDataSiteIdColumnAlias = getMultiValuedColumnAlias("siteId", siteUrlDataTable);
				addMultiValuedColumn("siteId", siteUrlDataTable);
				mUrlDataUrlColumnAlias = getMultiValuedColumnAlias("url", siteUrlDataTable);
				addMultiValuedColumn("url", siteUrlDataTable);
				mUrlDataDisplayNameColumnAlias = getMultiValuedColumnAlias("displayName", siteUrlDataTable);
				addMultiValuedColumn("displayName", siteUrlDataTable);

				// Add multi-value site provider data table returns to the query
				mProviderDataIdColumnAlias = getMultiValuedColumnAlias("id", siteProviderDataTable);
				addMultiValuedColumn("id", siteProviderDataTable);
				mProviderDataSiteIdColumnAlias = getMultiValuedColumnAlias("siteId", siteProviderDataTable);
				addMultiValuedColumn("siteId", siteProviderDataTable);
				mProviderDataProviderNameColumnAlias = getMultiValuedColumnAlias("providerName", siteProviderDataTable);
				addMultiValuedColumn("providerName", siteProviderDataTable);
			}
		}
		super.setReturns();
	}

	
	/**
	 * Adds order by columns if one of the order by property values matches
	 * an appapi prop value.
	 *
	 * @param p the property whose value will be translated to 
	 * determine if the query should be ordered by its value
	 * @throws ValidationException
	 */
	protected void setOrderBy(IObjectProp p) throws ValidationException
	{
		// Props that are not SiteProps, such as ones the superclass handles, are passed up
		// unchanged.
		if (!(p instanceof SiteProp))
		{
			super.setOrderBy(p);
		}
		else
		{
			SiteProp prop = (SiteProp) p;
			// Only columns of the site table can be ordered by. A SiteProp with no case here, such
			// as any localized, format, stage, URL or provider field, adds no ORDER BY column and
			// raises nothing.
			switch (prop.getValue())
			{
				case SiteProp.NAME_VAL:
					addOrderByColumn("name", getSiteTable());
				break;
				
				case SiteProp.DESCRIPTION_VAL:
					addOrderByColumn("description", getSiteTable());
				break;
					
				case SiteProp.HOME_CHANNEL_ID_VAL:
					addOrderByColumn("homeChannelId", getSiteTable());
				break;
					
				case SiteProp.UNASSIGNED_CONTENT_CHANNEL_ID_VAL:
					addOrderByColumn("unassignedContentChannelId", getSiteTable());
				break;
					
				case SiteProp.ARCHIVED_CONTENT_CHANNEL_ID_VAL:
					addOrderByColumn("archivedContentChannelId", getSiteTable());
				break;
					
				case SiteProp.APPLICATION_ASSETS_CHANNEL_ID_VAL:				
					addOrderByColumn("applicationAssetsChannelId", getSiteTable());
				break;
					
				case SiteProp.DEPLOYMENT_WORKFLOW_ID_VAL:				
					addOrderByColumn("wfDeployId", getSiteTable());
				break;

				case SiteProp.SITE_URL_VAL:
					addOrderByColumn("siteUrl", getSiteTable());
					break;

				case SiteProp.TEMPLATE_VAL:
					addOrderByColumn("isTemplate", getSiteTable());
					break;

				case SiteProp.APP_INSTANCE_NAME_VAL:
					addOrderByColumn("appInstanceName", getSiteTable());
					break;

				case SiteProp.PUBLISH_POLICY_VAL:
					addOrderByColumn("publishPolicy", getSiteTable());
					break;

				case SiteProp.STALE_PAGE_POLICY_VAL:
					addOrderByColumn("stalePagePolicy", getSiteTable());
					break;

				case SiteProp.TTL_VAL:
					addOrderByColumn("ttl", getSiteTable());
					break;

				case SiteProp.UNDER_CONSTRUCTION_VAL:
					addOrderByColumn("underConstruction", getSiteTable());
					break;

				case SiteProp.TEMPLATE_SPEC_VAL:
					addOrderByColumn("templateSpec", getSiteTable());
					break;

				case SiteProp.DEFAULT_TEMPLATE_VAL:
					addOrderByColumn("defaultTemplate", getSiteTable());
					break;

				case SiteProp.DEFAULT_THEME_VAL:
					addOrderByColumn("defaultTheme", getSiteTable());
					break;

				case SiteProp.DEFAULT_LAYOUT_VAL:
					addOrderByColumn("defaultLayout", getSiteTable());
					break;

				case SiteProp.THUMBNAIL_VAL:
					addOrderByColumn("thumbnail", getSiteTable());
					break;

				case SiteProp.WRAPPER_SPEC_VAL:
					addOrderByColumn("wrapperSpec", getSiteTable());
					break;
				case SiteProp.MGMT_URLSCHEME_VAL:
					addOrderByColumn("mgmtUrlScheme", getSiteTable());
					break;
				case SiteProp.DELIVERY_URLSCHEME_VAL:
					addOrderByColumn("deliveryUrlScheme", getSiteTable());
					break;
				case SiteProp.RESPONSIVE_OPTIONS_VAL:
					addOrderByColumn("responsiveOptions", getSiteTable());
					break;
				case SiteProp.REGION_RESPONSIVE_OPTIONS_VAL:
					addOrderByColumn("regionResponsiveOptions", getSiteTable());
					break;
			}
		}
	}


	/**
	 * Adds where terms if one of the where term property values
	 * matches one of the appapi prop values.
	 * 
	 * @param term the where clause term that will be translated to 
	 * determine if the query should contain a equals, like, etc... clause
	 * @throws ValidationException
	 */
	protected void setWhereTerm(WhereTerm term) throws ValidationException
	{
		// Site props are mapped to their columns here; all others go to the superclass.
		IObjectProp p = term.getProp();
		if (p instanceof SiteProp)
		{
			SiteProp prop = (SiteProp)p;

			// Each case names the column and its table. The join that makes a child table
			// reachable in the scalar pass is added separately by setWhereTermJoins, from the same
			// list of where terms. A SiteProp with no case, for example STAGE_ORDERING or
			// SITE_STAGE_ASSOC_ID, adds no condition.
			switch (prop.getValue())
			{
				case SiteProp.NAME_VAL:
					addWhereTerm("name", getSiteTable(), term);
					break;
					
				case SiteProp.DESCRIPTION_VAL:
					addWhereTerm("description", getSiteTable(), term);
					break;
					
				case SiteProp.HOME_CHANNEL_ID_VAL:
					addWhereTerm("homeChannelId", getSiteTable(), term);
					break;
					
				case SiteProp.UNASSIGNED_CONTENT_CHANNEL_ID_VAL:
					addWhereTerm("unassignedContentChannelId", getSiteTable(), term);
					break;
					
				case SiteProp.ARCHIVED_CONTENT_CHANNEL_ID_VAL:
					addWhereTerm("archivedContentChannelId", getSiteTable(), term);
					break;
					
				case SiteProp.APPLICATION_ASSETS_CHANNEL_ID_VAL:				
					addWhereTerm("applicationAssetsChannelId", getSiteTable(), term);
					break;
					
				case SiteProp.DEPLOYMENT_WORKFLOW_ID_VAL:				
					addWhereTerm("wfDeployId", getSiteTable(), term);
					break;
					
				case SiteProp.SITE_URL_VAL:
					addWhereTerm("siteUrl", getSiteTable(), term);
					break;
					
				case SiteProp.TEMPLATE_VAL:
					addWhereTerm("isTemplate", getSiteTable(), term);
					break;
					
				case SiteProp.APP_INSTANCE_NAME_VAL:
					addWhereTerm("appInstanceName", getSiteTable(), term);
					break;
					
				case SiteProp.PUBLISH_POLICY_VAL:
					addWhereTerm("publishPolicy", getSiteTable(), term);
					break;
					
				case SiteProp.STALE_PAGE_POLICY_VAL:
					addWhereTerm("stalePagePolicy", getSiteTable(), term);
					break;
					
				case SiteProp.TTL_VAL:
					addWhereTerm("ttl", getSiteTable(), term);
					break;
					
				case SiteProp.UNDER_CONSTRUCTION_VAL:
					addWhereTerm("underConstruction", getSiteTable(), term);
					break;
					
				case SiteProp.TEMPLATE_SPEC_VAL:
					addWhereTerm("templateSpec", getSiteTable(), term);
					break;
					
				case SiteProp.DEFAULT_TEMPLATE_VAL:
					addWhereTerm("defaultTemplate", getSiteTable(), term);
					break;
					
				case SiteProp.DEFAULT_THEME_VAL:
					addWhereTerm("defaultTheme", getSiteTable(), term);
					break;
					
				case SiteProp.DEFAULT_LAYOUT_VAL:
					addWhereTerm("defaultLayout", getSiteTable(), term);
					break;
					
				case SiteProp.THUMBNAIL_VAL:
					addWhereTerm("thumbnail", getSiteTable(), term);
					break;
					
				case SiteProp.WRAPPER_SPEC_VAL:
					addWhereTerm("wrapperSpec", getSiteTable(), term);
					break;
					
				// Child table terms also switch the query to DISTINCT, because a join to a
				// one-to-many table repeats the site row once for each matching child row. Without
				// it, a site with three active localized rows would come back three times when
				// filtering on active.
				case SiteProp.LOCALIZED_DATA_LOCALE_VAL:
					addWhereTerm("locale", getSiteLocalizationInfoTable(), term);
					setDistinct();
					break;
				case SiteProp.LOCALIZED_DATA_ACTIVE_VAL:
					addWhereTerm("active", getSiteLocalizationInfoTable(), term);
					setDistinct();
					break;
				case SiteProp.LOCALIZED_DATA_REQUIRED_VAL:
					addWhereTerm("required", getSiteLocalizationInfoTable(), term);
					setDistinct();
					break;
				case SiteProp.LOCALIZED_DATA_DEFAULT_VAL:
					addWhereTerm("defaultLocale", getSiteLocalizationInfoTable(), term);
					setDistinct();
					break;
				case SiteProp.LOCALIZED_DATA_NAME_VAL:
					addWhereTerm("name", getSiteLocalizationInfoTable(), term);
					setDistinct();
					break;
				case SiteProp.LOCALIZED_DATA_FURL_NAME_VAL:
					addWhereTerm("furlName", getSiteLocalizationInfoTable(), term);
					setDistinct();
					break;
				case SiteProp.LOCALIZED_DATA_DESCRIPTOR_VAL:
					addWhereTerm("descriptor", getSiteLocalizationInfoTable(), term);
					setDistinct();
					break;
					
				case SiteProp.FORMAT_DATA_FORMATID_VAL:
					addWhereTerm("formatId", getSiteFormatAssocDataTable(), term);
					setDistinct();
					break;
				case SiteProp.FORMAT_DATA_ACTIVE_VAL:
					addWhereTerm("active", getSiteFormatAssocDataTable(), term);
					setDistinct();
					break;
				case SiteProp.FORMAT_DATA_DEFAULT_VAL:
					addWhereTerm("defaultFormat", getSiteFormatAssocDataTable(), term);
					setDistinct();
					break;
				case SiteProp.SEGMENTPROFILE_DATA_SEGMENTPROFILEID_VAL:
					addWhereTerm("segmentProfileId", getSiteSegmentProfileAssocDataTable(), term);
					setDistinct();
					break;
				// Stage name is the only stage field that can be filtered on, and
				// setWhereTermJoins has the matching stage association case.
				case SiteProp.STAGE_NAME_VAL:
					addWhereTerm("stageName", getStageAssociationTable(), term);
					setDistinct();
					break;
				case SiteProp.MGMT_URLSCHEME_VAL:
					addWhereTerm("mgmtUrlScheme", getSiteTable(), term);
					break;
				case SiteProp.DELIVERY_URLSCHEME_VAL:
					addWhereTerm("deliveryUrlScheme", getSiteTable(), term);
					break;
				case SiteProp.RESPONSIVE_OPTIONS_VAL:
					addWhereTerm("responsiveOptions", getSiteTable(), term);
					break;
				case SiteProp.REGION_RESPONSIVE_OPTIONS_VAL:
					addWhereTerm("regionResponsiveOptions", getSiteTable(), term);
					break;
				// URL and provider terms follow the same rule as the other child tables: a column
				// of the child table plus DISTINCT.
				case SiteProp.SITE_URL_DATA_URL_VAL:
					addWhereTerm("url", getSiteUrlDataTable(), term);
					setDistinct();
					break;
				case SiteProp.SITE_URL_DATA_DISPLAY_NAME_VAL:
					addWhereTerm("displayName", getSiteUrlDataTable(), term);
					setDistinct();
					break;
				case SiteProp.SITE_PROVIDER_DATA_PROVIDER_NAME_VAL:
					addWhereTerm("providerName", getSiteProviderDataTable(), term);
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
	 * Counts the one-to-many result sets this query produces and, when addRsNames is true,
	 * registers their names too. FULL mode adds six, in the same order as the child columns in
	 * setReturns and the multi-valued joins in setJoins: stage, localized, format, segment
	 * profile, URL, provider. If the superclass reported 2, FULL would give 8 and any other mode
	 * 2.
	 */
	protected int getMultiValuedQueryCount(boolean addRsNames)
	{
		int numOneToMany = 0;

		if(getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
		{
			++numOneToMany;
			if(addRsNames)
			{
				addMultiValuedRsName(mStageAssocRsName);
			}

			++numOneToMany;
			if(addRsNames)
			{
				addMultiValuedRsName(mLocalizedDataRsName);
			}

			++numOneToMany;
			if(addRsNames)
			{
				addMultiValuedRsName(mFormatDataRsName);
			}

			++numOneToMany;
			if(addRsNames)
			{
				addMultiValuedRsName(mSegmentProfileDataRsName);
			}

			++numOneToMany;
			if(addRsNames)
			{
				addMultiValuedRsName(mUrlDataRsName);
			}

			++numOneToMany;
			if(addRsNames)
			{
				addMultiValuedRsName(mProviderDataRsName);
			}
		}

		return numOneToMany + super.getMultiValuedQueryCount(addRsNames);
	}


	protected void setPrimaryKey()
	{
		super.setPrimaryKey();

	}


	/**
	 * Adds joins based on attributes passed in.  Allows to 
	 * control which tables are not joined in order to optimize queries that
	 * aren't looking for 'full' as the data return mode.
	 * Adds a where term join for attributes performed on and adds inner joins between
	 * the site table and site type tables.
	 *
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	protected void setJoins(HashSet allAttrs, boolean scalarJoin, boolean initialized) throws ApplicationException, ValidationException
	{
		// The scalar pass joins the managed object map table's keyString1 to the site table's id.
		// Child tables are then joined only when a where term filters on them, which keeps one row
		// per site apart from the DISTINCT cases.
		if(scalarJoin)
		{
			addJoin("keyString1", getMoMapTable(), "id", getSiteTable() );

			// Set inner join terms for any query terms so that the properties used to query will be
			// available.
			setWhereTermJoins(mWhereTerms);
		}
		else
		{
			// For full data mode objects, we need to always query the stage assocations.
			if(getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) ||
				allAttrs.contains(SiteProp.SITE_STAGE_ASSOC_ID) ||
				allAttrs.contains(SiteProp.STAGE_NAME) ||
				allAttrs.contains(SiteProp.STAGE_ORDERING))
			{
				// Every multi-valued join below pairs the site id with the child table's siteId. A
				// child table is joined when FULL mode needs all child data, or when any of its
				// properties is in allAttrs. For example, outside FULL mode with only
				// LOCALIZED_DATA_NAME requested, only the localization table is joined.
				addMultiValuedJoin("id", getSiteTable(),
					"siteId", getStageAssociationTable());
			}

			// For full data mode objects, we need to always query the localized data.
			if(getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) ||
				allAttrs.contains(SiteProp.LOCALIZED_DATA_LOCALE) ||
				allAttrs.contains(SiteProp.LOCALIZED_DATA_ACTIVE) ||
				allAttrs.contains(SiteProp.LOCALIZED_DATA_REQUIRED) ||
				allAttrs.contains(SiteProp.LOCALIZED_DATA_DEFAULT) ||
				allAttrs.contains(SiteProp.LOCALIZED_DATA_NAME) ||
				allAttrs.contains(SiteProp.LOCALIZED_DATA_FURL_NAME) ||
				allAttrs.contains(SiteProp.LOCALIZED_DATA_DESCRIPTOR))
			{
				addMultiValuedJoin("id", getSiteTable(),
					"siteId", getSiteLocalizationInfoTable());
			}

			// For full data mode objects, we need to always query the format data.
			if(getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) ||
				allAttrs.contains(SiteProp.FORMAT_DATA_FORMATID) ||
				allAttrs.contains(SiteProp.FORMAT_DATA_ACTIVE) ||
				allAttrs.contains(SiteProp.FORMAT_DATA_DEFAULT))
			{
				addMultiValuedJoin("id", getSiteTable(),
					"siteId", getSiteFormatAssocDataTable());
			}

			// For full data mode objects, we need to always query the segment profile data.
			if(getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) ||
				allAttrs.contains(SiteProp.SEGMENTPROFILE_DATA_SEGMENTPROFILEID))
			{
				// The segment profile table has one property that can trigger its join, and the
				// provider table further down likewise has one.
				addMultiValuedJoin("id", getSiteTable(),
					"siteId", getSiteSegmentProfileAssocDataTable());
			}

			// For full data mode objects, we need to always query the site url data.
			if(getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) ||
				allAttrs.contains(SiteProp.SITE_URL_DATA_URL) ||
				allAttrs.contains(SiteProp.SITE_URL_DATA_DISPLAY_NAME))
			{
				addMultiValuedJoin("id", getSiteTable(),
					"siteId", getSiteUrlDataTable());
			}

			// For full data mode objects, we need to always query the site provider data.
			if(getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) ||
				allAttrs.contains(SiteProp.SITE_PROVIDER_DATA_PROVIDER_NAME))
			{
				addMultiValuedJoin("id", getSiteTable(),
					"siteId", getSiteProviderDataTable());
			}
		}

		// The superclass adds its joins after the site joins in both passes, and is passed true
		// for initialized.
		super.setJoins(allAttrs, scalarJoin, true);
	}


	/**
	 * Takes a list of where terms and adds a join between the site table and tables
	 * for each where term prop based on the where term prop value.
	 *
	 * @throws ValidationException
	 */
	private void setWhereTermJoins(List whereTerms) throws ValidationException
	{
		// One flag per child table means each table is joined at most once, however many terms
		// touch it. Terms on LOCALIZED_DATA_NAME and LOCALIZED_DATA_LOCALE together still give a
		// single localization join.
		boolean joinSiteLocalizationInfo = false;
		boolean joinSiteFormatData = false;
		boolean joinSiteSegmentProfileData = false;
		boolean joinSiteStageAssocData = false;
		boolean joinSiteUrlData = false;
		boolean joinSiteProviderData = false;

		Iterator it = whereTerms.iterator();
		while(it.hasNext())
		{
			// Only SiteProps can name site child tables. Other props and site-table SiteProps set
			// no flag, and continue inside the switch simply moves on to the next term.
			IObjectProp p = ((WhereTerm)it.next()).getProp();
			if (p instanceof SiteProp) 
			{
				switch (((SiteProp)p).getValue())
				{
					case SiteProp.LOCALIZED_DATA_LOCALE_VAL:
						joinSiteLocalizationInfo = true;
						continue;
					case SiteProp.LOCALIZED_DATA_ACTIVE_VAL:
						joinSiteLocalizationInfo = true;
						continue;
					case SiteProp.LOCALIZED_DATA_REQUIRED_VAL:
						joinSiteLocalizationInfo = true;
						continue;
					case SiteProp.LOCALIZED_DATA_DEFAULT_VAL:
						joinSiteLocalizationInfo = true;
						continue;
					case SiteProp.LOCALIZED_DATA_NAME_VAL:
						joinSiteLocalizationInfo = true;
						continue;
					case SiteProp.LOCALIZED_DATA_FURL_NAME_VAL:
						joinSiteLocalizationInfo = true;
						continue;
					case SiteProp.LOCALIZED_DATA_DESCRIPTOR_VAL:
						joinSiteLocalizationInfo = true;
						continue;
					case SiteProp.FORMAT_DATA_FORMATID_VAL:
						joinSiteFormatData = true;
						continue;
					case SiteProp.FORMAT_DATA_ACTIVE_VAL:
						joinSiteFormatData = true;
						continue;
					case SiteProp.FORMAT_DATA_DEFAULT_VAL:
						joinSiteFormatData = true;
						continue;
					case SiteProp.SEGMENTPROFILE_DATA_SEGMENTPROFILEID_VAL:
						joinSiteSegmentProfileData = true;
						continue;
					case SiteProp.STAGE_NAME_VAL:
						joinSiteStageAssocData = true;
						continue;
					case SiteProp.SITE_URL_DATA_URL_VAL:
						joinSiteUrlData = true;
						continue;
					case SiteProp.SITE_URL_DATA_DISPLAY_NAME_VAL:
						joinSiteUrlData = true;
						continue;
					case SiteProp.SITE_PROVIDER_DATA_PROVIDER_NAME_VAL:
						joinSiteProviderData = true;
						continue;
				}
			}
		}

		// The joins are added only after every term has been scanned. Each join turns on DISTINCT
		// for the same reason as in setWhereTerm: a site row repeats once for each matching child
		// row.
		if(joinSiteLocalizationInfo)
		{
			addJoin("id", getSiteTable(),
				"siteId", getSiteLocalizationInfoTable());
			setDistinct();
		}

		if(joinSiteFormatData)
		{
			addJoin("id", getSiteTable(),
				"siteId", getSiteFormatAssocDataTable());
			setDistinct();
		}

		if(joinSiteSegmentProfileData)
		{
			addJoin("id", getSiteTable(),
				"siteId", getSiteSegmentProfileAssocDataTable());
			setDistinct();
		}

		if(joinSiteStageAssocData)
		{
			addJoin("id", getSiteTable(),
				"siteId", getStageAssociationTable());
			setDistinct();
		}

		if(joinSiteUrlData)
		{
			addJoin("id", getSiteTable(),
				"siteId", getSiteUrlDataTable());
			setDistinct();
		}

		if(joinSiteProviderData)
		{
			addJoin("id", getSiteTable(),
				"siteId", getSiteProviderDataTable());
			setDistinct();
		}
	}


	/**
	 * The mo argument is not read. The result depends only on the system and user return modes, so
	 * every object from one query gets the same answer.
	 */
	protected boolean isResultObjectFullyLoaded( ManagedObject mo)
	{
		// The result object is fully loaded only if both system and user data return modes are full.
		return( getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL) &&
			getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL));
	}


	/**
	 * Uses the set of attribute results to create a site's
	 * object data, set it on the site object.
	 *
	 * @throws ApplicationException
	 * @throws ValidationException
	 */
	protected void setInstanceFromResults( Site site, HashMap results) throws ApplicationException, ValidationException
	{
		// Fills a fresh SiteData from one row map. The id comes first, from the managed object
		// map's keyString1 alias, and is read in every mode; the superclass fill runs at the end.
		SiteData siteData = new SiteData();
		
		// set the system data
		String resultCol = getColumnAlias("keyString1", getMoMapTable());
		siteData.setId(new AppObjectId((String)results.get(resultCol)));
		
		// siteRef is used here only to look up the site content type row, which supplies the
		// descriptor content types.
		SiteRef siteRef = new SiteRef(siteData.getId());

		// IDENTITY mode skips everything below, so only the id is read before the superclass call.
		if ( !getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY) )
		{	
			String siteTable = getSiteTable();
			
			// set the non-multivalued metadata from the results.
	        resultCol = getColumnAlias("name", siteTable);
			siteData.setName((String)results.get(resultCol));
			resultCol = getColumnAlias("description", siteTable);
			siteData.setDescription((String)results.get(resultCol));
			resultCol = getColumnAlias("homeChannelId", siteTable);
			String chval = (String)results.get(resultCol);
			// Null and empty strings both become a null reference. A site row with an empty home
			// channel column therefore gives setHomeChannelId null, never a ChannelRef built from
			// an empty id. The three other channel columns and the deploy workflow id follow the
			// same rule.
			ChannelRef chRef = (chval != null && chval.length() != 0) ? new ChannelRef(chval) : null;
			siteData.setHomeChannelId(chRef);
			resultCol = getColumnAlias("unassignedContentChannelId", siteTable);
			chval = (String)results.get(resultCol);
			chRef = (chval != null && chval.length() != 0) ? new ChannelRef(chval) : null;
			siteData.setUnassignedContentChannelId(chRef);
			resultCol = getColumnAlias("archivedContentChannelId", siteTable);
			chval = (String)results.get(resultCol);
			chRef = (chval != null && chval.length() != 0) ? new ChannelRef(chval) : null;
			siteData.setArchivedContentChannelId(chRef);
			resultCol = getColumnAlias("applicationAssetsChannelId", siteTable);
			chval = (String)results.get(resultCol);
			chRef = (chval != null && chval.length() != 0) ? new ChannelRef(chval) : null;
			siteData.setApplicationAssetsChannelId(chRef);
			resultCol = getColumnAlias("wfDeployId", siteTable);
			String wfid = (String)results.get(resultCol);
			VCMGUID wfRef = (wfid != null && wfid.length() != 0) ? new VCMGUID(wfid) : null;
			siteData.setWfDeployId(wfRef);
			resultCol = getColumnAlias("siteUrl", siteTable);
			siteData.setSiteUrl((String)results.get(resultCol));
			resultCol = getColumnAlias("isTemplate", siteTable);
			// The flag is accepted as either a Number or a Boolean. Boolean true maps to 1 and any
			// nonzero number counts as true, so Integer 2 gives true and Boolean false gives 0 and
			// then false. Null or any other type, such as a String, ends as false.
			Integer isTemplate = null;
			Object isTemplateObject = results.get(resultCol);
			if(isTemplateObject != null)
			{
				if(isTemplateObject instanceof Number)
				{
					isTemplate = ((Number)isTemplateObject).intValue();
				}
				else if(isTemplateObject instanceof Boolean)
				{
					isTemplate = ((Boolean)isTemplateObject).booleanValue() ? Integer.valueOf(1) : Integer.valueOf(0);
				}
			}
			siteData.setTemplate((isTemplate != null && isTemplate.intValue() != 0) ? true : false);
			resultCol = getColumnAlias("appInstanceName", siteTable);
			siteData.setAppInstanceName((String)results.get(resultCol));
			resultCol = getColumnAlias("publishPolicy", siteTable);
			String ppval = (String)results.get(resultCol);
			// PublishPolicy.getInstance is called only for a non-empty string; null or empty
			// leaves the site with no policy.
			PublishPolicy pp = (ppval != null && ppval.length() != 0) ? PublishPolicy.getInstance(ppval) : null;
			siteData.setPublishPolicy(pp);
			resultCol = getColumnAlias("ttl", siteTable);
			siteData.setTtl((String)results.get(resultCol));
			resultCol = getColumnAlias("stalePagePolicy", siteTable);
			siteData.setStalePagePolicy((String)results.get(resultCol));
			resultCol = getColumnAlias("defaultTemplate", siteTable);
			String iid = (String)results.get(resultCol);
			// The default template, theme and layout, the thumbnail, both URL schemes and both
			// responsive option columns all follow one rule: a non-empty id becomes a
			// ManagedObjectVCMRef, and anything else becomes null.
			ManagedObjectVCMRef itemRef = (iid != null && iid.length() != 0) ? new ManagedObjectVCMRef(iid) : null;
			siteData.setDefaultTemplate(itemRef);
			resultCol = getColumnAlias("defaultTheme", siteTable);
			iid = (String)results.get(resultCol);
			itemRef = (iid != null && iid.length() != 0) ? new ManagedObjectVCMRef(iid) : null;
			siteData.setDefaultTheme(itemRef);
			resultCol = getColumnAlias("defaultLayout", siteTable);
			iid = (String)results.get(resultCol);
			itemRef = (iid != null && iid.length() != 0) ? new ManagedObjectVCMRef(iid) : null;
			siteData.setDefaultLayout(itemRef);
			resultCol = getColumnAlias("thumbnail", siteTable);
			iid = (String)results.get(resultCol);
			itemRef = (iid != null && iid.length() != 0) ? new ManagedObjectVCMRef(iid) : null;
			siteData.setThumbnail(itemRef);
			resultCol = getColumnAlias("wrapperSpec", siteTable);
			siteData.setWrapperSpec((String)results.get(resultCol));
			resultCol = getColumnAlias("underConstruction", siteTable);
			// This uses the same Number-or-Boolean conversion as isTemplate, and null or an
			// unknown type means not under construction.
			Integer underConstruction = null;
			Object underConstructionObject = results.get(resultCol);
			if(underConstructionObject != null)
			{
				if(underConstructionObject instanceof Number)
				{
					underConstruction = ((Number)underConstructionObject).intValue();
				}
				else if(underConstructionObject instanceof Boolean)
				{
					underConstruction = ((Boolean)underConstructionObject).booleanValue() ? Integer.valueOf(1) : Integer.valueOf(0);
				}
			}
			siteData.setUnderConstruction((underConstruction != null && underConstruction.intValue() != 0) ? true : false);
			resultCol = getColumnAlias("templateSpec", siteTable);
			siteData.setTemplateSpec((String)results.get(resultCol));
			resultCol = getColumnAlias("mgmtUrlScheme", siteTable);
			iid = (String)results.get(resultCol);
			ManagedObjectVCMRef mgmtUrlScheme = (iid != null && iid.length() != 0) ? new ManagedObjectVCMRef(iid) : null;
			siteData.setMgmtUrlScheme(mgmtUrlScheme);
			resultCol = getColumnAlias("deliveryUrlScheme", siteTable);
			iid = (String)results.get(resultCol);
			ManagedObjectVCMRef deliveryUrlScheme = (iid != null && iid.length() != 0) ? new ManagedObjectVCMRef(iid) : null;
			siteData.setDeliveryUrlScheme(deliveryUrlScheme);
			resultCol = getColumnAlias("descriptor", siteTable);
			// The descriptor XML is copied as it is. Its content type is not in the row and is
			// taken next from the site content type row.
			siteData.setDescriptorXml((String)results.get(resultCol));
			// The descriptorCtRef has to be set manually on the SiteData object.
			AsSiteContentTypeRow siteCtRow = this.getSiteContentTypeRow(siteRef);
			// descriptorCtRef is written only when that row exists and has a descriptor id.
			// Otherwise SiteData keeps whatever value that field starts with.
			if(siteCtRow != null && siteCtRow.getSiteDescriptorId() != null)
			{
				// Set the content type ref on the descriptor site
				ReflectionUtil.setDeclaredField(SiteData.class, "descriptorCtRef", 
					siteData, new ContentTypeRef(siteCtRow.getSiteDescriptorId().getId()) );
			}
			resultCol = getColumnAlias("responsiveOptions", siteTable);
			iid = (String)results.get(resultCol);
			ManagedObjectVCMRef responsiveOptions = (iid != null && iid.length() != 0) ? new ManagedObjectVCMRef(iid) : null;
			siteData.setResponsiveOptions(responsiveOptions);
			resultCol = getColumnAlias("regionResponsiveOptions", siteTable);
			iid = (String)results.get(resultCol);
			ManagedObjectVCMRef regionResponsiveOptions = (iid != null && iid.length() != 0) ? new ManagedObjectVCMRef(iid) : null;
			siteData.setRegionResponsiveOptions(regionResponsiveOptions);

			// setData is called before any child data is added. The FULL-mode steps below keep
			// adding to this same siteData object.
			site.setData(siteData);

			if(getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
			{
				// In FULL mode each child relation comes back as one Object[] per column. The
				// first array fixes the count, and the other arrays of that relation are indexed
				// with it, so they are taken as parallel: entry 2 of the stage name array belongs
				// with entry 2 of the id array. A missing or empty first array skips the whole
				// relation.
				Object[] objResults = null;

                // Set the multi-valued stage associations metadata from the results.
				resultCol = mStageAssocRsName + mStageAssocsIdColumnAlias;
				objResults = (Object[])results.get(resultCol);
				if((objResults != null) && (objResults.length > 0))
				{	
					int stageAssocCount = objResults.length;
					SiteStageAssocData[] stageAssocData = new SiteStageAssocData[stageAssocCount];

					for(int index = 0; index < objResults.length; ++index)
					{
						stageAssocData[index] = new SiteStageAssocData();
						String sid = (String)objResults[index];					
						// Stage associations are the only relation counted by their own id column
						// rather than by siteId.
						stageAssocData[index].setId(new AppObjectId(sid));
					}

					resultCol = mStageAssocRsName + mStageAssocsStageNameColumnAlias;
					objResults = (Object[])results.get(resultCol);	
					
					for(int index = 0; index < stageAssocCount; ++index)
					{
						stageAssocData[index].setStageName((String)objResults[index]);
					}
					resultCol = mStageAssocRsName + mStageAssocsOrderingColumnAlias;
					objResults = (Object[])results.get(resultCol);	
					
					for(int index = 0; index < stageAssocCount; ++index)
					{
						// Ordering is cast to Number, so any numeric result type is accepted, and
						// it is narrowed with intValue.
						Number ordering = (Number)objResults[index];
						stageAssocData[index].setOrdering(ordering.intValue());
					}

					// Stage associations are set as one whole array, while the other five
					// relations are added one entry at a time.
					siteData.setStageAssocs(stageAssocData);
				}

				// Set the multi-valued localized data metadata from the results.
				resultCol = mLocalizedDataRsName + mLocalizedDataSiteIdColumnAlias;
				objResults = (Object[])results.get(resultCol);
				if((objResults != null) && (objResults.length > 0))
				{	
					int localizedDataCount = objResults.length;
					SiteLocalizedData[] localizedData = new SiteLocalizedData[localizedDataCount];

					for(int index = 0; index < objResults.length; ++index)
					{
						localizedData[index] = new SiteLocalizedData();	
						String sid = (String)objResults[index];					
						localizedData[index].setSiteRef(new SiteRef(sid));
					}

					resultCol = mLocalizedDataRsName + mLocalizedDataLocaleColumnAlias;
					objResults = (Object[])results.get(resultCol);	
					
					for(int index = 0; index < localizedDataCount; ++index)
					{
						// Each locale string is wrapped in an AsLocaleRef directly, without the
						// empty check used for the single-valued references.
						localizedData[index].setLocale(new AsLocaleRef((String)objResults[index]));
					}
					resultCol = mLocalizedDataRsName + mLocalizedDataActiveColumnAlias;
					objResults = (Object[])results.get(resultCol);	
					
					for(int index = 0; index < localizedDataCount; ++index)
					{
						String active = (String)objResults[index];
						// Child table flags are stored as strings, and only the exact value "T"
						// means true. Null and any other string give false; the required and
						// default flags below use the same test.
						localizedData[index].setActive("T".equals(active) ? true : false);
					}
					resultCol = mLocalizedDataRsName + mLocalizedDataRequiredColumnAlias;
					objResults = (Object[])results.get(resultCol);	
					
					for(int index = 0; index < localizedDataCount; ++index)
					{
						String required = (String)objResults[index];
						localizedData[index].setRequired("T".equals(required) ? true : false);
					}
					resultCol = mLocalizedDataRsName + mLocalizedDataDefaultColumnAlias;
					objResults = (Object[])results.get(resultCol);	
					
					for(int index = 0; index < localizedDataCount; ++index)
					{
						String defaultValue = (String)objResults[index];
						localizedData[index].setDefault("T".equals(defaultValue) ? true : false);
					}
					resultCol = mLocalizedDataRsName + mLocalizedDataNameColumnAlias;
					objResults = (Object[])results.get(resultCol);	
					
					for(int index = 0; index < localizedDataCount; ++index)
					{
						localizedData[index].setName((String)objResults[index]);	
					}
					resultCol = mLocalizedDataRsName + mLocalizedDataFurlNameColumnAlias;
					objResults = (Object[])results.get(resultCol);	
					
					for(int index = 0; index < localizedDataCount; ++index)
					{
						localizedData[index].setFurlName((String)objResults[index]);	
					}
					resultCol = mLocalizedDataRsName + mLocalizedDataDescriptorColumnAlias;
					objResults = (Object[])results.get(resultCol);
					
					// The site content type row is looked up again to find the locale descriptor
					// content type. When there is one, it is written through reflection onto every
					// localized entry; when there is not, the entries get only their XML.
					siteCtRow = this.getSiteContentTypeRow(siteRef);
					ContentTypeRef siteLocaleDescriptorRef = 
						(siteCtRow != null && siteCtRow.getSiteLocaleDescriptorId() != null) ? 
						new ContentTypeRef(siteCtRow.getSiteLocaleDescriptorId().getId()) : null;
					
					for(int index = 0; index < localizedDataCount; ++index)
					{
						localizedData[index].setDescriptorXml((String)objResults[index]);
						if( siteLocaleDescriptorRef != null )
							ReflectionUtil.setDeclaredField(SiteLocalizedData.class, "descriptorCtRef",
								localizedData[index], siteLocaleDescriptorRef);
					}
					// Entries go to addLocalizedData in result order, and only after all their
					// fields are filled.
					for (SiteLocalizedData data : localizedData)
					{
						siteData.addLocalizedData(data);
					}
				}
	
				// Set the multi-valued site format data metadata from the results.
				resultCol = mFormatDataRsName + mFormatDataSiteIdColumnAlias;
				objResults = (Object[])results.get(resultCol);
				if((objResults != null) && (objResults.length > 0))
				{	
					int formatDataCount = objResults.length;
					SiteFormatAssocData[] formatData = new SiteFormatAssocData[formatDataCount];

					for(int index = 0; index < objResults.length; ++index)
					{
						formatData[index] = new SiteFormatAssocData();	
						String sid = (String)objResults[index];					
						formatData[index].setSiteRef(new SiteRef(sid));
					}

					resultCol = mFormatDataRsName + mFormatDataFormatIdColumnAlias;
					objResults = (Object[])results.get(resultCol);	
					
					for(int index = 0; index < formatDataCount; ++index)
					{
						// Format ids are wrapped in ManagedObjectVCMRef without an empty check,
						// and the active and default flags use the same "T" test as the localized
						// flags.
						formatData[index].setFormatId(new ManagedObjectVCMRef((String)objResults[index]));
					}
					resultCol = mFormatDataRsName + mFormatDataActiveColumnAlias;
					objResults = (Object[])results.get(resultCol);	
					
					for(int index = 0; index < formatDataCount; ++index)
					{
						String active = (String)objResults[index];
						formatData[index].setActive("T".equals(active) ? true : false);
					}
					resultCol = mFormatDataRsName + mFormatDataDefaultColumnAlias;
					objResults = (Object[])results.get(resultCol);	
					
					for(int index = 0; index < formatDataCount; ++index)
					{
						String defaultValue = (String)objResults[index];
						formatData[index].setDefault("T".equals(defaultValue) ? true : false);
					}

					for (SiteFormatAssocData data : formatData)
					{
						siteData.addFormatData(data);
					}
				}

				// Set the multi-valued segment profile data metadata from the results.
				resultCol = mSegmentProfileDataRsName + mSegmentProfileDataSiteIdColumnAlias;
				objResults = (Object[])results.get(resultCol);
				if((objResults != null) && (objResults.length > 0))
				{
					int segmentProfileDataCount = objResults.length;
					SiteSegmentProfileAssocData[] segmentProfileData = new SiteSegmentProfileAssocData[segmentProfileDataCount];

					for(int index = 0; index < segmentProfileDataCount; ++index)
					{
						segmentProfileData[index] = new SiteSegmentProfileAssocData();
						String sid = (String)objResults[index];
						segmentProfileData[index].setSiteRef(new SiteRef(sid));
					}

					resultCol = mSegmentProfileDataRsName + mSegmentProfileDataSegmentProfileIdColumnAlias;
					objResults = (Object[])results.get(resultCol);

					for(int index = 0; index < segmentProfileDataCount; ++index)
					{
						// Segment profile ids are wrapped the same way as format ids, one per
						// siteId entry.
						segmentProfileData[index].setSegmentProfileId(new ManagedObjectVCMRef((String)objResults[index]));
					}

					for (SiteSegmentProfileAssocData data : segmentProfileData)
					{
						siteData.addSegmentProfileData(data);
					}
				}

				// Set the multi-valued site url metadata from the results.
				resultCol = mUrlDataRsName + mUrlDataSiteIdColumnAlias;
				objResults = (Object[])results.get(resultCol);
				if((objResults != null) && (objResults.length > 0))
				{
					int siteUrlDataCount = objResults.length;
					SiteUrlData[] siteUrlDatas = new SiteUrlData[siteUrlDataCount];

					for(int index = 0; index < siteUrlDataCount; ++index)
					{
						siteUrlDatas[index] = new SiteUrlData();
						String sid = (String)objResults[index];
						siteUrlDatas[index].setSiteRef(new SiteRef(sid));
					}

					// URL rows have their own id, read from a separate array into each
					// SiteUrlData. The siteId array above only sets the owning site and the count.
					resultCol = mUrlDataRsName + mUrlDataIdColumnAlias;
					objResults = (Object[])results.get(resultCol);

					for(int index = 0; index < siteUrlDataCount; ++index)
					{
						String sid = (String)objResults[index];
						siteUrlDatas[index].setId(new AppObjectId(sid));
					}

					resultCol = mUrlDataRsName + mUrlDataUrlColumnAlias;
					objResults = (Object[])results.get(resultCol);

					for(int index = 0; index < siteUrlDataCount; ++index)
					{
						String url = (String)objResults[index];
						siteUrlDatas[index].setUrl(url);
					}

					resultCol = mUrlDataRsName + mUrlDataDisplayNameColumnAlias;
					objResults = (Object[])results.get(resultCol);

					for(int index = 0; index < siteUrlDataCount; ++index)
					{
						String displayName = (String)objResults[index];
						siteUrlDatas[index].setDisplayName(displayName);
					}

					for (SiteUrlData data : siteUrlDatas)
					{
						siteData.addSiteUrl(data);
					}
				}

				// Set the multi-valued site provider metadata from the results.
				resultCol = mProviderDataRsName + mProviderDataSiteIdColumnAlias;
				objResults = (Object[])results.get(resultCol);
				if((objResults != null) && (objResults.length > 0))
				{
					int siteProviderDataCount = objResults.length;
					SiteProviderData[] siteProviderDatas = new SiteProviderData[siteProviderDataCount];

					for(int index = 0; index < siteProviderDataCount; ++index)
					{
						siteProviderDatas[index] = new SiteProviderData();
						String sid = (String)objResults[index];
						siteProviderDatas[index].setSiteRef(new SiteRef(sid));
					}

					// As with URLs, provider ids come from their own array and become AppObjectIds
					// on each SiteProviderData.
					resultCol = mProviderDataRsName + mProviderDataIdColumnAlias;
					objResults = (Object[])results.get(resultCol);

					for(int index = 0; index < siteProviderDataCount; ++index)
					{
						String sid = (String)objResults[index];
						siteProviderDatas[index].setId(new AppObjectId(sid));
					}

					resultCol = mProviderDataRsName + mProviderDataProviderNameColumnAlias;
					objResults = (Object[])results.get(resultCol);

					for(int index = 0; index < siteProviderDataCount; ++index)
					{
						String provider = (String)objResults[index];
						siteProviderDatas[index].setProviderName(provider);
					}

					for (SiteProviderData data : siteProviderDatas)
					{
						siteData.addProvider(data);
					}
				}
			}
		}

		// Here the superclass fill runs last, after all site data is set; the map version below
		// calls it first.
		super.setInstanceFromResults(site, results);
	}

	/**
	 * Puts the site's values into a property map for the mapped data return mode.
	 *
	 * @param moProperties the property map to fill
	 * @param results the query results
	 * @throws ApplicationException 
	 * @throws ValidationException 
	 */
	protected void setInstanceFromResults(Map<String, Object> moProperties, HashMap results) throws ApplicationException, ValidationException
	{
		// Builds the map form of the row for mapped return mode. The superclass entries go in
		// first and the site keys after them, so a site key with the same name as a superclass key
		// replaces that entry.
		super.setInstanceFromResults(moProperties, results);

		// set the system data
		String resultCol = getColumnAlias("keyString1", getMoMapTable());
		AppObjectId siteAppId = new AppObjectId((String)results.get(resultCol));
		// The site id is stored under appsvcsId as an AppObjectId. In IDENTITY mode this is the
		// only site key added.
		moProperties.put("appsvcsId", siteAppId);

		SiteRef siteRef = new SiteRef(siteAppId);

		if (!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY)) {
			String siteTable = getSiteTable();

			// set the non-multivalued metadata from the results.
			resultCol = getColumnAlias("name", siteTable);
			// Map keys differ from column names in places: homeChannelId becomes homeChannel,
			// wfDeployId becomes deploymentWorkflowDefinition, siteUrl becomes siteURL and ttl
			// becomes TTL. Changing a key here changes what every mapped result carries.
			moProperties.put("name", results.get(resultCol));

			resultCol = getColumnAlias("description", siteTable);
			moProperties.put("description", results.get(resultCol));

			resultCol = getColumnAlias("homeChannelId", siteTable);
			String chval = (String) results.get(resultCol);
			ChannelRef chRef = (chval != null && chval.length() != 0) ? new ChannelRef(chval) : null;
			moProperties.put("homeChannel", chRef);

			resultCol = getColumnAlias("unassignedContentChannelId", siteTable);
			chval = (String) results.get(resultCol);
			chRef = (chval != null && chval.length() != 0) ? new ChannelRef(chval) : null;
			moProperties.put("unassignedContentChannel", chRef);

			resultCol = getColumnAlias("archivedContentChannelId", siteTable);
			chval = (String) results.get(resultCol);
			chRef = (chval != null && chval.length() != 0) ? new ChannelRef(chval) : null;
			moProperties.put("archivedContentChannel", chRef);

			resultCol = getColumnAlias("applicationAssetsChannelId", siteTable);
			chval = (String) results.get(resultCol);
			chRef = (chval != null && chval.length() != 0) ? new ChannelRef(chval) : null;
			moProperties.put("applicationAssetsChannel", chRef);

			resultCol = getColumnAlias("wfDeployId", siteTable);
			String wfid = (String) results.get(resultCol);
			VCMGUID wfRef = (wfid != null && wfid.length() != 0) ? new VCMGUID(wfid) : null;
			moProperties.put("deploymentWorkflowDefinition", wfRef);

			resultCol = getColumnAlias("siteUrl", siteTable);
			moProperties.put("siteURL", results.get(resultCol));

			resultCol = getColumnAlias("isTemplate", siteTable);
			Integer isTemplate = null;
			Object isTemplateObject = results.get(resultCol);
			if (isTemplateObject != null) {
				if (isTemplateObject instanceof Number) {
					isTemplate = ((Number) isTemplateObject).intValue();
				} else if (isTemplateObject instanceof Boolean) {
					isTemplate = ((Boolean) isTemplateObject).booleanValue() ? Integer.valueOf(1) : Integer.valueOf(0);
				}
			}
			// This is the same Number-or-Boolean conversion as the Site path, but here the map
			// receives a Boolean, which is false for null.
			moProperties.put("template", (isTemplate != null && isTemplate.intValue() != 0) ? true : false);

			resultCol = getColumnAlias("appInstanceName", siteTable);
			moProperties.put("appInstanceName", results.get(resultCol));

			resultCol = getColumnAlias("publishPolicy", siteTable);
			String ppStr = (String) results.get(resultCol);
			PublishPolicy pp = (ppStr != null && ppStr.length() != 0) ? PublishPolicy.getInstance(ppStr) : null;
			moProperties.put("publishPolicy", pp);

			resultCol = getColumnAlias("ttl", siteTable);
			moProperties.put("TTL", results.get(resultCol));

			resultCol = getColumnAlias("stalePagePolicy", siteTable);
			moProperties.put("stalePagePolicy", results.get(resultCol));

			resultCol = getColumnAlias("underConstruction", siteTable);
			Integer underConstruction = null;
			Object underConstructionObject = results.get(resultCol);
			if (underConstructionObject != null) {
				if (underConstructionObject instanceof Number) {
					underConstruction = ((Number) underConstructionObject).intValue();
				} else if (underConstructionObject instanceof Boolean) {
					underConstruction = ((Boolean) underConstructionObject).booleanValue() ? Integer.valueOf(1) : Integer.valueOf(0);
				}
			}
			moProperties.put("underConstruction", (underConstruction != null && underConstruction.intValue() != 0) ? true : false);

			resultCol = getColumnAlias("templateSpec", siteTable);
			moProperties.put("templateSpec", results.get(resultCol));

			resultCol = getColumnAlias("defaultTemplate", siteTable);
			String iid = (String) results.get(resultCol);
			ManagedObjectVCMRef itemRef = (iid != null && iid.length() != 0) ? new ManagedObjectVCMRef(iid) : null;
			moProperties.put("defaultTemplate", itemRef);

			resultCol = getColumnAlias("defaultTheme", siteTable);
			iid = (String) results.get(resultCol);
			itemRef = (iid != null && iid.length() != 0) ? new ManagedObjectVCMRef(iid) : null;
			moProperties.put("defaultTheme", itemRef);

			resultCol = getColumnAlias("defaultLayout", siteTable);
			iid = (String) results.get(resultCol);
			itemRef = (iid != null && iid.length() != 0) ? new ManagedObjectVCMRef(iid) : null;
			moProperties.put("defaultLayout", itemRef);

			resultCol = getColumnAlias("thumbnail", siteTable);
			iid = (String) results.get(resultCol);
			itemRef = (iid != null && iid.length() != 0) ? new ManagedObjectVCMRef(iid) : null;
			moProperties.put("thumbnail", itemRef);

			resultCol = getColumnAlias("wrapperSpec", siteTable);
			moProperties.put("wrapperSpec", results.get(resultCol));

			// Set the multilingual key
			setMultilingual(moProperties, results);

			resultCol = getColumnAlias("mgmtUrlScheme", siteTable);
			iid = (String) results.get(resultCol);
			itemRef = (iid != null && iid.length() != 0) ? new ManagedObjectVCMRef(iid) : null;
			moProperties.put("mgmtUrlScheme", itemRef);

			resultCol = getColumnAlias("deliveryUrlScheme", siteTable);
			iid = (String) results.get(resultCol);
			itemRef = (iid != null && iid.length() != 0) ? new ManagedObjectVCMRef(iid) : null;
			moProperties.put("deliveryUrlScheme", itemRef);

			resultCol = getColumnAlias("descriptor", siteTable);
			String descriptorXml = (String) results.get(resultCol);
			moProperties.put("descriptorXml", descriptorXml);
			// Unlike the Site path, which stores only the XML and its content type, this path also
			// imports the XML as a ContentInstance and stores its property map under descriptor.
			// Empty XML, a missing content type row or descriptor id, or an ASException from the
			// import leaves descriptor unset, while descriptorXml is still present.
			if (!StringUtil.isEmpty(descriptorXml)) {
				// Import the descriptor XML with the site descriptor content type and map its properties.
				AsSiteContentTypeRow siteCtRow = this.getSiteContentTypeRow(siteRef);
				if (siteCtRow != null && siteCtRow.getSiteDescriptorId() != null) {
					try {
						ContentInstance descriptor = (ContentInstance) ManagedObject.importXML(new ContentTypeRef(siteCtRow.getSiteDescriptorId().getId()), descriptorXml, false);
						moProperties.put("descriptor", AsObjectMappingConstants.convertToPropertyMap(descriptor));
					} catch (ASException e) {
						//If import fails, we're unable to properly map the descriptor property
					}
				}
			}
			
			resultCol = getColumnAlias("responsiveOptions", siteTable);
			iid = (String) results.get(resultCol);
			itemRef = (iid != null && iid.length() != 0) ? new ManagedObjectVCMRef(iid) : null;
			moProperties.put("responsiveOptions", itemRef);

			resultCol = getColumnAlias("regionResponsiveOptions", siteTable);
			iid = (String) results.get(resultCol);
			itemRef = (iid != null && iid.length() != 0) ? new ManagedObjectVCMRef(iid) : null;
			moProperties.put("regionResponsiveOptions", itemRef);

			// In FULL mode each child relation becomes a list of property maps. Each map starts
			// from the empty map the mapping constants give for that relation name and is then
			// filled index by index from the parallel arrays, as in the Site path.
			if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)) {
				Object[] mvResults = null;

				// Set the multi-valued stage associations metadata from the results.
				resultCol = mStageAssocRsName + mStageAssocsIdColumnAlias;
				mvResults = (Object[]) results.get(resultCol);
				if ((mvResults != null) && (mvResults.length > 0)) {
					int stageAssocCount = mvResults.length;
					ArrayList<Map<String, Object>> stageAssocData = new ArrayList<>(stageAssocCount);

					for (int index = 0; index < mvResults.length; ++index) {
						Map<String, Object> assoc = AsObjectMappingConstants.getEmptyPropertyMap(this.getObjectType(),
								"stageAssociations", AsObjectMappingConstants.RelationType.SYSTEM);
						assoc.put("stageAssociationId", new AppObjectId((String) mvResults[index]));
						stageAssocData.add(assoc);
					}

					resultCol = mStageAssocRsName + mStageAssocsStageNameColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < stageAssocCount; ++index) {
						// Stage name and ordering go into the map as the raw result values,
						// without the cast and intValue the Site path applies.
						stageAssocData.get(index).put("stageName", mvResults[index]);
					}
					resultCol = mStageAssocRsName + mStageAssocsOrderingColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < stageAssocCount; ++index) {
						stageAssocData.get(index).put("stageOrdering", mvResults[index]);
					}
					moProperties.put("stageAssociations", stageAssocData);
				}

				// Set the multi-valued localized data metadata from the results.
				resultCol = mLocalizedDataRsName + mLocalizedDataSiteIdColumnAlias;
				mvResults = (Object[]) results.get(resultCol);
				if ((mvResults != null) && (mvResults.length > 0)) {
					int localizedDataCount = mvResults.length;
					ArrayList<Map<String, Object>> localizedData = new ArrayList<>(localizedDataCount);

					for (int index = 0; index < mvResults.length; ++index) {
						Map<String, Object> assoc = AsObjectMappingConstants.getEmptyPropertyMap(this.getObjectType(),
								"localizedData", AsObjectMappingConstants.RelationType.SYSTEM);
						assoc.put("siteId", new SiteRef((String) mvResults[index]));
						localizedData.add(assoc);
					}

					resultCol = mLocalizedDataRsName + mLocalizedDataLocaleColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < localizedDataCount; ++index) {
						localizedData.get(index).put("locale", new AsLocaleRef((String) mvResults[index]));
					}
					resultCol = mLocalizedDataRsName + mLocalizedDataActiveColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < localizedDataCount; ++index) {
						// The "T" test gives a Boolean that goes into the map directly; the
						// required and default flags below use the same test.
						localizedData.get(index).put("active", "T".equals(mvResults[index]));
					}
					resultCol = mLocalizedDataRsName + mLocalizedDataRequiredColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < localizedDataCount; ++index) {
						localizedData.get(index).put("required", "T".equals(mvResults[index]));
					}
					resultCol = mLocalizedDataRsName + mLocalizedDataDefaultColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < localizedDataCount; ++index) {
						localizedData.get(index).put("default", "T".equals(mvResults[index]));
					}
					resultCol = mLocalizedDataRsName + mLocalizedDataNameColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < localizedDataCount; ++index) {
						localizedData.get(index).put("name", mvResults[index]);
					}
					resultCol = mLocalizedDataRsName + mLocalizedDataFurlNameColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < localizedDataCount; ++index) {
						localizedData.get(index).put("furlName", mvResults[index]);
					}
					resultCol = mLocalizedDataRsName + mLocalizedDataDescriptorColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					// The locale descriptor content type is looked up lazily, on the first
					// non-empty descriptor, and then reused. If the lookup finds nothing the
					// reference stays null, so the lookup is repeated for each later non-empty
					// descriptor and no import is attempted.
					ContentTypeRef siteLocaleDescriptorRef = null;
					for (int index = 0; index < localizedDataCount; ++index) {
						String localeDescriptorXml = (String) mvResults[index];
						localizedData.get(index).put("descriptorXml", localeDescriptorXml);
						if (!StringUtil.isEmpty(localeDescriptorXml)) {
							if (siteLocaleDescriptorRef == null) {
								AsSiteContentTypeRow siteCtRow = this.getSiteContentTypeRow(siteRef);
								siteLocaleDescriptorRef = (siteCtRow != null && siteCtRow.getSiteLocaleDescriptorId() != null) ?
										new ContentTypeRef(siteCtRow.getSiteLocaleDescriptorId().getId()) : null;
							}

							if (siteLocaleDescriptorRef != null) {
								try {
									// A failed import leaves only descriptorXml on that entry, and
									// the loop carries on with the next one.
									ContentInstance descriptor = (ContentInstance) ManagedObject.importXML(siteLocaleDescriptorRef, localeDescriptorXml, false);
									localizedData.get(index).put("descriptor", AsObjectMappingConstants.convertToPropertyMap(descriptor));
								} catch (ASException e) {
									// If import fails, we're unable to properly map the descriptor property
								}
							}
						}
					}

					moProperties.put("localizedData", localizedData);
				}

				// Set the multi-valued site format data metadata from the results.
				resultCol = mFormatDataRsName + mFormatDataSiteIdColumnAlias;
				mvResults = (Object[]) results.get(resultCol);
				if ((mvResults != null) && (mvResults.length > 0)) {
					int formatDataCount = mvResults.length;
					ArrayList<Map<String, Object>> formatData = new ArrayList<>(formatDataCount);

					for (int index = 0; index < mvResults.length; ++index) {
						Map<String, Object> assoc = AsObjectMappingConstants.getEmptyPropertyMap(this.getObjectType(),
								"formatData", AsObjectMappingConstants.RelationType.SYSTEM);
						assoc.put("siteId", new SiteRef((String) mvResults[index]));
						formatData.add(assoc);
					}

					resultCol = mFormatDataRsName + mFormatDataFormatIdColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < formatDataCount; ++index) {
						// The format id goes into the map as the raw result value rather than a
						// ManagedObjectVCMRef as in the Site path, and the segment profile id
						// below does the same.
						formatData.get(index).put("formatId", mvResults[index]);
					}
					resultCol = mFormatDataRsName + mFormatDataActiveColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < formatDataCount; ++index) {
						formatData.get(index).put("active", "T".equals(mvResults[index]));
					}
					resultCol = mFormatDataRsName + mFormatDataDefaultColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < formatDataCount; ++index) {
						formatData.get(index).put("default", "T".equals(mvResults[index]));
					}

					moProperties.put("formatData", formatData);
				}

				// Set the multi-valued segment profile data metadata from the results.
				resultCol = mSegmentProfileDataRsName + mSegmentProfileDataSiteIdColumnAlias;
				mvResults = (Object[]) results.get(resultCol);
				if ((mvResults != null) && (mvResults.length > 0)) {
					int segmentProfileDataCount = mvResults.length;
					ArrayList<Map<String, Object>> segmentProfileData = new ArrayList<>(segmentProfileDataCount);

					for (int index = 0; index < segmentProfileDataCount; ++index) {
						Map<String, Object> assoc = AsObjectMappingConstants.getEmptyPropertyMap(this.getObjectType(),
								"segmentProfileData", AsObjectMappingConstants.RelationType.SYSTEM);
						assoc.put("siteId", new SiteRef((String) mvResults[index]));
						segmentProfileData.add(assoc);
					}

					resultCol = mSegmentProfileDataRsName + mSegmentProfileDataSegmentProfileIdColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < segmentProfileDataCount; ++index) {
						segmentProfileData.get(index).put("segmentProfileId", mvResults[index]);
					}

					moProperties.put("segmentProfileData", segmentProfileData);
				}

				// Set the multi-valued site url metadata from the results.
				resultCol = mUrlDataRsName + mUrlDataSiteIdColumnAlias;
				mvResults = (Object[]) results.get(resultCol);
				if ((mvResults != null) && (mvResults.length > 0)) {
					int siteUrlDataCount = mvResults.length;
					ArrayList<Map<String, Object>> siteUrlDataList = new ArrayList<>(siteUrlDataCount);

					for (int index = 0; index < siteUrlDataCount; ++index) {
						Map<String, Object> assoc = AsObjectMappingConstants.getEmptyPropertyMap(this.getObjectType(),
								"siteUrlData", AsObjectMappingConstants.RelationType.SYSTEM);
						assoc.put("siteId", new SiteRef((String) mvResults[index]));
						siteUrlDataList.add(assoc);
					}

					resultCol = mUrlDataRsName + mUrlDataIdColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < siteUrlDataCount; ++index) {
						String sid = (String) mvResults[index];

						// URL and provider entries get their own AppObjectId under the key id,
						// next to the siteId reference.
						siteUrlDataList.get(index).put("id", new AppObjectId(sid));
					}

					resultCol = mUrlDataRsName + mUrlDataUrlColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < siteUrlDataCount; ++index) {
						String url = (String) mvResults[index];
						siteUrlDataList.get(index).put("url", url);
					}

					resultCol = mUrlDataRsName + mUrlDataDisplayNameColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < siteUrlDataCount; ++index) {
						String displayName = (String) mvResults[index];
						siteUrlDataList.get(index).put("displayName", displayName);
					}

					moProperties.put("siteUrlData", siteUrlDataList);
				}

				// Set the multi-valued site provider metadata from the results.
				resultCol = mProviderDataRsName + mProviderDataSiteIdColumnAlias;
				mvResults = (Object[]) results.get(resultCol);
				// A relation key is put only when its first array is non-empty, so a site without
				// providers has no siteProviderData key at all rather than an empty list.
				if ((mvResults != null) && (mvResults.length > 0)) {
					int siteProviderDataCount = mvResults.length;
					ArrayList<Map<String, Object>> siteProviderDataList = new ArrayList<>(siteProviderDataCount);

					for (int index = 0; index < siteProviderDataCount; ++index) {
						Map<String, Object> assoc = AsObjectMappingConstants.getEmptyPropertyMap(this.getObjectType(),
								"siteProviderData", AsObjectMappingConstants.RelationType.SYSTEM);
						assoc.put("siteId", new SiteRef((String) mvResults[index]));
						siteProviderDataList.add(assoc);
					}

					resultCol = mProviderDataRsName + mProviderDataIdColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < siteProviderDataCount; ++index) {
						String sid = (String) mvResults[index];
						siteProviderDataList.get(index).put("id", new AppObjectId(sid));
					}

					resultCol = mProviderDataRsName + mProviderDataProviderNameColumnAlias;
					mvResults = (Object[]) results.get(resultCol);

					for (int index = 0; index < siteProviderDataCount; ++index) {
						String provider = (String) mvResults[index];
						siteProviderDataList.get(index).put("providerName", provider);
					}

					moProperties.put("siteProviderData", siteProviderDataList);
				}
			}
		}
	}

	/**
	 * Returns a new instance, either a site or a map,
	 * based on the data return mode.
	 */
	protected Object getInstanceFromResults(HashMap results) throws ApplicationException, ValidationException
	{
		// Mapped mode starts from the empty property map for the site object type and fills it.
		// Otherwise a new Site is created from the object type, given that type through
		// ObjectOpener and filled, and only then is init called, so init sees the complete data.
		Object returnVal = null;

		if(isMappedDataReturnMode())
		{
			Map<String, Object> moProperties = AsObjectMappingConstants.getEmptyPropertyMap(this.getObjectType());
			setInstanceFromResults(moProperties, results);
			returnVal = moProperties;
		}
		else
		{
			ObjectType objectType = this.getObjectType();
			Site site = (Site)objectType.newInstance();
			ObjectOpener.setObjectType(site, objectType);    
			setInstanceFromResults(site, results);
			site.init();
			returnVal = site;
		}
		return returnVal;
	}

	protected void getNonTopLevelProps(Set set)
	{
		// The caller's set first gets the seventeen child table props from the shared static set,
		// then whatever the superclass adds.
		set.addAll(mNonTopLevelProps);
		super.getNonTopLevelProps(set);
	}

	/**
	 * Sets the multilingual flag in the property map. A site is multilingual
	 * if it has localized data.
	 * 
	 * @param moProperties the map of mapped properties for a mapped site data object
	 * @param results the result set
	 * @throws ApplicationException if a general application exception occurs
	 * @throws ValidationException if a validation exception occurs
	 */
	protected void setMultilingual(Map<String, Object> moProperties, HashMap results) throws ApplicationException, ValidationException
	{
		// The value depends on the localized siteId alias, which setReturns assigns only in FULL
		// mode.
		moProperties.put("multilingual", getMultilingual(results));
	}

	/**
	 * Determines if the site is multilingual by looking for a non-empty result
	 * for the site localization info multivalued table.
	 *
	 * @param results - the HashMap returned from querying the database
	 * @return true if the site is multilingual, otherwise false
	 */
	private boolean getMultilingual(HashMap results)
	{
		// The result is true exactly when a non-empty localized siteId array came back. A site
		// with two localization rows gives true; one whose array is empty or absent gives false.
		String resultCol = mLocalizedDataRsName + mLocalizedDataSiteIdColumnAlias;
		Object[] mvResults = (Object[])results.get(resultCol);
		return ((mvResults != null) && (mvResults.length > 0));
	}
}
