/*
 * Builds the SQL query for static file references on top of ContentItemSqlQuery, and turns each
 * result row into either a StaticFile bean or a property map. The overrides add static-file
 * columns, joins, multi-valued result sets, sort keys and filters, and most of them then hand on
 * to the superclass. How much is read depends on the system data return mode and on
 * ConfigUtil.isMgmtStage(). IDENTITY reads only the id, FULL adds channel and taxonomy lists, and
 * the management stage adds file item and file source data. setReturns must run before the row
 * readers, because it records the multi-valued column aliases that they use to find the channel
 * and category arrays.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileProp;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.sdo.ManagedObjectMapData;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.config.ConfigUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IObjectProp;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class StaticFileSqlQuery extends ContentItemSqlQuery
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(StaticFileSqlQuery.class.getName());

	/**
	 * Key prefix for the channel id array in a result row; it is joined with mChannelColumnAlias
	 * to form the actual key.
	 */
	private static final String CI_CHANNEL_ASSOC = "ciChannelAssoc";
	/**
	 * Alias of the multi-valued channelId column; it is set by setReturns only in FULL mode, and
	 * stays null otherwise.
	 */
	private String mChannelColumnAlias;

	/**
	 * Key prefix for the taxonomy category path array in a result row; it is joined with
	 * mCategoryColumnAlias.
	 */
	private static final String TAXONOMY_CATEGORY = "taxonomyCategory";
	private String mCategoryColumnAlias;

	/**
	 * Alias given to the file source name subquery column; it is used when selecting, when
	 * ordering, and as the row key when reading back.
	 */
	private static final String FILE_SOURCE_NAME_COL_ALIAS = "fileSourceName";

	protected StaticFileSqlQuery(Query query, AsObjectRequestParameters params)
	{
		super(query, params);
	}


	/**
	 * Resolves the table name qualified by the system schema on the first call, caches it in a
	 * field, and returns the cached string afterwards; the two getters below work the same way.
	 */
	protected String getStaticFileRefTable()
	{
		if(mStaticFileRefTable == null)
		{
			mStaticFileRefTable = getQualifiedTable("vgnAsStaticFileRef"
					, getSystemSchema());
		}
		return mStaticFileRefTable;
	}

	protected String getFileItemTable()
	{
		if(mFileItemTable == null)
		{
			mFileItemTable = getQualifiedTable("vgnFileItem"
					, getSystemSchema());
		}
		return mFileItemTable;
	}

	protected String getFileSourceTable()
	{
		if(mFileSourceTable == null)
		{
			mFileSourceTable = getQualifiedTable("vgnFileSource"
					, getSystemSchema());
		}
		return mFileSourceTable;
	}

	/**
	 * With IDENTITY only the id is selected. Otherwise placement path, deployment type and
	 * modCount are selected. The management stage adds file size, modification time and the source
	 * name subquery, and FULL adds the channel and category columns. The superclass columns are
	 * added last.
	 */
	protected void setReturns()
	throws SQLException
	, ApplicationException
	, ValidationException
	{
		String staticFileRefTable = getStaticFileRefTable();
		addColumn("id", staticFileRefTable);
		if(!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
		{
			addColumn("placementPath"
					, staticFileRefTable);
			addColumn("deploymentType"
					, staticFileRefTable);
			addColumn("modCount"
					, staticFileRefTable);
			if(ConfigUtil.isMgmtStage())
			{
				//------------------------------------------------------------------------------
				//Returning Side effects of data returned from other tables
				String fileItemTable = getFileItemTable();
				addColumn("fileSize", fileItemTable);
				addColumn("fileModTime", fileItemTable);
				addNonTableColumn(getFileSourceNameSubQuery("fileSourceId", getFileItemTable())
						, FILE_SOURCE_NAME_COL_ALIAS);
				//------------------------------------------------------------------------------
			}
			if(getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
			{
				// The alias is captured here so the row readers can later look up the id array
				// under CI_CHANNEL_ASSOC plus this alias.
				mChannelColumnAlias = getMultiValuedColumnAlias(
						"channelId"
						, getChannelAssociationTable());
				addMultiValuedColumn("channelId"
						, getChannelAssociationTable());
				mCategoryColumnAlias = getMultiValuedColumnAlias(
						getTaxonomyCategoryPathColumn()
						, getTaxonomyCategoryTable()
						, getTaxonomyAssociationTable());
				addMultiValuedColumn(getTaxonomyCategoryPathColumn()
						, getTaxonomyCategoryTable()
						, getTaxonomyAssociationTable());
			}
		}
		super.setReturns();
	}

	/**
	 * Returns a parenthesised scalar subquery that takes the name from the CMS object table row
	 * whose id equals the given qualified column. For ("fileSourceId", file item table) it gives
	 * "(select co.name from <cms table> co  where co.id = <qualified fileSourceId>)". The
	 * parentheses let it stand as a select expression or as the left side of a where term.
	 */
	protected String getFileSourceNameSubQuery(String otIdColumn, String otIdTable)
	{
		StringBuilder sb = new StringBuilder(128);
		// append an open paren
		sb.append("(");
		sb.append("select co.").append("name")
		.append(" from ").append(getCMSObjectTable())
		.append(" co ").append(" where co.").append("id")
		.append(" = ").append(getQualifiedColumn(otIdColumn, otIdTable));
		// append a close paren
		sb.append(")");

		return sb.toString();
	}

	/**
	 * Properties that are not StaticFileProp go to the superclass. Values 1, 2, 6, 7 and 9 sort by
	 * a table column and 8 sorts by the subquery alias; any other value adds no ordering.
	 */
	protected void setOrderBy(IObjectProp p)
	throws ValidationException
	{
		if(!(p instanceof StaticFileProp))
		{
			super.setOrderBy(p);
			return;
		}
		StaticFileProp prop = (StaticFileProp)p;
		switch(prop.getValue())
		{
			case 1:
			{
				addOrderByColumn("placementPath"
						, getStaticFileRefTable());
				break;
			}
			case 2:
			{
				addOrderByColumn("deploymentType"
						, getStaticFileRefTable());
				break;
			}
			case 6:
			{
				addOrderByColumn("lastModComment"
						, getCMSObjectTable());
				break;
			}
			case 7:
			{
				addOrderByColumn("fileSize"
						, getFileItemTable());
				break;
			}
			case 8:
			{
				// The alias is in the select list only when setReturns added it, which needs the
				// management stage and a mode other than IDENTITY.
				addOrderByNonTableColumn(FILE_SOURCE_NAME_COL_ALIAS);
				break;
			}
			case 9:
			{
				addOrderByColumn("fileModTime"
						, getFileItemTable());
				break;
			}
			default:
		}
	}

	/**
	 * Uses the same value-to-column mapping as setOrderBy, except that value 8 filters on the full
	 * subquery expression rather than its alias, so it does not depend on the select list.
	 */
	protected void setWhereTerm(WhereTerm term)
	throws ValidationException
	{
		IObjectProp p = term.getProp();
		if(!(p instanceof StaticFileProp))
		{
			super.setWhereTerm(term);
			return;
		}
		StaticFileProp prop = (StaticFileProp)p;
		switch(prop.getValue())
		{
			case 1:
			{
				addWhereTerm("placementPath"
						, getStaticFileRefTable(), term);
				break;
			}
			case 2:
			{
				addWhereTerm("deploymentType"
						, getStaticFileRefTable(), term);
				break;
			}
			case 6:
			{
				addWhereTerm("lastModComment"
						, getCMSObjectTable(), term);
				break;
			}
			case 7:
			{
				addWhereTerm("fileSize"
						, getFileItemTable(), term);
				break;
			}
			case 8:
			{
				addWhereTerm(getFileSourceNameSubQuery("fileSourceId", getFileItemTable()), term);
				break;
			}
			case 9:
			{
				addWhereTerm("fileModTime"
						, getFileItemTable(), term);
				break;
			}
			default:
		}
	}

	/**
	 * Returns 2 plus the superclass count in FULL mode, and only the superclass count otherwise.
	 * When addRsNames is true, the channel result set name is registered before the taxonomy name.
	 */
	protected int getMultiValuedQueryCount(boolean addRsNames)
	{
		int numOneToMany = 0;
		if(getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
		{
			numOneToMany++;
			if(addRsNames)
			{
				addMultiValuedRsName(CI_CHANNEL_ASSOC);
			}
			numOneToMany++;
			if(addRsNames)
			{
				addMultiValuedRsName(TAXONOMY_CATEGORY);
			}
		}
		return numOneToMany + super.getMultiValuedQueryCount(addRsNames);
	}

	/**
	 * On the first, uninitialized call it joins the static file ref table on id, and in the
	 * management stage the CMS object and file item tables. For non-scalar joins it adds the
	 * channel and taxonomy joins when the mode is FULL or when those attributes were asked for. It
	 * passes initialized=true to the superclass.
	 */
	protected void setJoins(HashSet allAttrs, boolean scalarJoin, boolean initialized)
	throws ApplicationException
	{
		if(!initialized)
		{
			addJoin("id", getStaticFileRefTable());
			if(ConfigUtil.isMgmtStage())
			{
				// The flag stops the CMS object table from being joined twice, and setting it
				// tells later layers that the join exists.
				if(!hasCMSObjectTableJoin())
				{
					addJoin("id", getCMSObjectTable());
					setHasCMSObjectTableJoin(true);
				}
				addJoin("id", getFileItemTable());
			}
		}
		if(!scalarJoin)
		{
			if(getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)
					|| allAttrs.contains(StaticFileProp.CHANNEL_ASSOCIATIONS))
			{
				addMultiValuedJoin("vcmObjectId"
						, getChannelAssociationTable());
			}
			if(getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)
					|| allAttrs.contains(StaticFileProp.CATEGORY_ASSOCIATIONS))
			{
				// Links the mo map table through the taxonomy association table to the taxonomy
				// category table, so that category paths can come back as a multi-valued column.
				String[] firstColumns = {
						"recordId"
						, getTaxonomyAssociationCategoryIdColumn()};
				String[] firstTables = {
						getMoMapTable(), getTaxonomyAssociationTable()};
				String[] secondColumns = {
						getTaxonomyAssociationCMSObjectIdColumn()
						, getTaxonomyCategoryIdColumn()};
				String[] secondTables = {
						getTaxonomyAssociationTable(), getTaxonomyCategoryTable()};
				addMultiValuedJoin(firstColumns, firstTables, secondColumns, secondTables);
			}
		}
		super.setJoins(allAttrs, scalarJoin, true);
	}


	/**
	 * True only when both the system and the user return modes are FULL; the object argument is
	 * not consulted.
	 */
	protected boolean isResultObjectFullyLoaded(ManagedObject mo)
	{
		return getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)
			&& getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL);
	}

	/**
	 * The id is always set. Modes other than IDENTITY attach a fresh map with empty metadata and
	 * copy the scalar columns, and FULL adds channel refs and category paths. The superclass fills
	 * its part last.
	 */
	protected void setInstanceFromResults(StaticFile sf, HashMap results)
	throws ApplicationException
	, ValidationException
	{
		String resultCol = null;
		String staticFileRefTable = getStaticFileRefTable();
		resultCol = getColumnAlias("id", staticFileRefTable);
		sf.getStaticFileData().setId((String)results.get(resultCol));
		if(!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
		{
			// Set MoMap.
			ManagedObjectMapData moMap = new ManagedObjectMapData();
			ManagedObjectMetaData moMeta = new ManagedObjectMetaData();
			moMap.setMetaData(moMeta);
			ObjectOpener.setMap(sf, moMap);
			resultCol = getColumnAlias("placementPath"
					, staticFileRefTable);
			sf.setPlacementPath((String)results.get(resultCol));
			resultCol = getColumnAlias("deploymentType"
					, staticFileRefTable);
			sf.setDeploymentType((String)results.get(resultCol));
			resultCol = getColumnAlias("modCount"
					, staticFileRefTable);
			// modCount is read as any Number; if it is null, the bean keeps its existing mod
			// count.
			Number modCount = (Number)results.get(resultCol);
			if(modCount != null)
			{
				sf.getStaticFileData().setModCount(modCount.intValue());
			}
			if(ConfigUtil.isMgmtStage())
			{
				String cmsObjectTable = getCMSObjectTable();
				resultCol = getColumnAlias("lastModComment"
						, cmsObjectTable);
				sf.setDescription((String)results.get(resultCol));
				String fileItemTable = getFileItemTable();
				resultCol = getColumnAlias("fileSize"
						, fileItemTable);
				// Size and modification time arrive as strings and are parsed as longs. For
				// example "2048" gives 2048, and the time is used as epoch milliseconds for the
				// Date.
				sf.setFileSize(Long.parseLong((String)results.get(resultCol)));
				resultCol = getColumnAlias("fileModTime"
						, fileItemTable);
				sf.setFileModificationTime(new Date(Long.parseLong((String)results.get(resultCol))));
				resultCol = FILE_SOURCE_NAME_COL_ALIAS;
				sf.setFileSourceName((String)results.get(resultCol));
			}
			if(getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
			{
				// If the row has no array under this key, no channel associations are added.
				Object[] idResults = (Object[])results.get(CI_CHANNEL_ASSOC + mChannelColumnAlias);
				if(idResults != null)
				{
					for(int i = 0; i < idResults.length; i++)
					{
						try
						{
							sf.addChannelAssociation(new ChannelRef((String)idResults[i]));
						}
						catch(AuthorizationException e)
						{
							// The AuthorizationException is wrapped so that the method throws only
							// its declared exception types.
							throw ApplicationException.getOne(this, e);
						}
					}
				}
				Object[] pathResults = (Object[])results.get(TAXONOMY_CATEGORY + mCategoryColumnAlias);
				if(pathResults != null)
				{
					for(int i = 0; i < pathResults.length; i++)
					{
						sf.addTaxonomyClassification((String)pathResults[i]);
					}
				}
			}
		}
		super.setInstanceFromResults(sf, results);
	}

	/**
	 * The map variant fills the superclass entries first, then adds file entries under map keys
	 * that differ from the column names. Unlike the bean variant, it copies neither modCount nor
	 * lastModComment. Channels and categories become lists of relation property maps, each holding
	 * one channelRef or category entry.
	 */
	protected void setInstanceFromResults(Map<String, Object> map
			, HashMap results)
	throws ApplicationException
	, ValidationException
	{
		super.setInstanceFromResults(map, results);
		if(!getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
		{
			String resultCol = null;
			String staticFileRefTable = getStaticFileRefTable();
			resultCol = getColumnAlias("placementPath"
					, staticFileRefTable);
			map.put("filePlacementPath", results.get(resultCol));
			resultCol = getColumnAlias("deploymentType"
					, staticFileRefTable);
			map.put("fileDeploymentType", results.get(resultCol));
			if(ConfigUtil.isMgmtStage())
			{
				String fileItemTable = getFileItemTable();
				resultCol = getColumnAlias("fileSize"
						, fileItemTable);
				map.put("fileSize", Long.parseLong((String)results.get(resultCol)));
				resultCol = getColumnAlias("fileModTime"
						, fileItemTable);
				map.put("fileModificationTime", new Date(Long.parseLong((String)results.get(resultCol))));
				resultCol = FILE_SOURCE_NAME_COL_ALIAS;
				map.put("fileSourceName", results.get(resultCol));
			}
			if(getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
			{
				Object[] idResults = (Object[])results.get(CI_CHANNEL_ASSOC + mChannelColumnAlias);
				if(idResults != null)
				{
					ArrayList<Map<String, Object>> assocs =
						new ArrayList<Map<String, Object>>(idResults.length);
					for(Object idResult : idResults)
					{
						Map<String, Object> assocMap =
							AsObjectMappingConstants.getEmptyPropertyMap(getObjectType()
									, "channelAssociations"
									, AsObjectMappingConstants.RelationType.SYSTEM);
						assocMap.put(
								"channelRef"
								, new ChannelRef((String)idResult));
						assocs.add(assocMap);
					}
					map.put("channelAssociations", assocs);
				}
				Object[] pathResults = (Object[])results.get(TAXONOMY_CATEGORY + mCategoryColumnAlias);
				if(pathResults != null)
				{
					ArrayList<Map<String, Object>> assocs =
						new ArrayList<Map<String, Object>>(pathResults.length);
					for(Object pathResult : pathResults)
					{
						Map<String, Object> assocMap =
							AsObjectMappingConstants.getEmptyPropertyMap(getObjectType()
									, "taxonomyAssociations"
									, AsObjectMappingConstants.RelationType.SYSTEM);
						assocMap.put(
								"category"
								, (String)pathResult);
						assocs.add(assocMap);
					}
					map.put("taxonomyAssociations", assocs);
				}
			}
		}
	}

	/**
	 * isMappedDataReturnMode chooses between a property map and a StaticFile bean. The bean is
	 * created from the object type and tagged with it before filling. clearChanges then runs so
	 * the loaded values are not left marked as pending edits.
	 */
	protected Object getInstanceFromResults(HashMap results)
	throws ApplicationException
	, ValidationException
	{
		Object returnVal = null;
		if(isMappedDataReturnMode())
		{
			Map<String, Object> moProperties =
				AsObjectMappingConstants.getEmptyPropertyMap(getObjectType());
			setInstanceFromResults(moProperties, results);
			returnVal = moProperties;
		}
		else
		{
			ObjectType objectType = getObjectType();
			StaticFile sf = (StaticFile)objectType.newInstance();
			ObjectOpener.setObjectType(sf, objectType);
			setInstanceFromResults(sf, results);
			sf.clearChanges();
			returnVal = sf;
		}
		return returnVal;
	}

	/**
	 * The association properties are reported as non-top-level; the caller's set receives these,
	 * then the superclass's.
	 */
	private static Set mNonTopLevelProps = new HashSet();
	static
	{
		mNonTopLevelProps.add(StaticFileProp.CHANNEL_ASSOCIATIONS);
		mNonTopLevelProps.add(StaticFileProp.CATEGORY_ASSOCIATIONS);
	}
	protected void getNonTopLevelProps(Set set)
	{
		set.addAll(mNonTopLevelProps);
		super.getNonTopLevelProps(set);
	}

	/**
	 * File source name is listed as a non-table column because its value comes from the subquery,
	 * not a table column.
	 */
	private static Set mNonTableColumnProps;
	static
	{
		mNonTableColumnProps = new HashSet();
		mNonTableColumnProps.add(StaticFileProp.FILE_SOURCE_NAME);
	}
	protected void getNonTableColumnProps(Set set)
	{
		set.addAll(mNonTableColumnProps);
		super.getNonTableColumnProps(set);
	}

	/**
	 * Caches for the lazily qualified table names; each is null until its getter first runs.
	 */
	private String mStaticFileRefTable;
	private String mFileItemTable;
	private String mFileSourceTable;

}
