/*
 * Builds the SQL query for static-file objects and turns its result rows back into objects, adding
 * the static file ref, file item and file source tables on top of the content-item query it
 * extends. Each hook (returns, joins, where terms, order-by, mode detection) handles
 * StaticFileProp properties and this type's tables, then hands the rest to the superclass. The
 * system data return mode decides how much is fetched: IDENTITY adds only the id, and FULL also
 * adds channel and taxonomy category one-to-many result sets. In FULL mode, setReturns stores the
 * multi-valued column aliases in instance fields, and the result readers use them as lookup keys,
 * so setReturns must run before rows are read. Each row becomes either a StaticFile bean or a
 * property map, depending on the mapped return mode.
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
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class StaticFileSqlQuery extends ContentItemSqlQuery
{
   private static final ContextLogger logger =
            LoggingManager.getContextLogger(StaticFileSqlQuery.class.getName());

   /*
    * oneToMany relationship rs names
    */
   private static final String CI_CHANNEL_ASSOC = "ciChannelAssoc";
   /**
    * Alias of the channel id column in the channel association result set, assigned by setReturns
    * in FULL mode; the readers prefix it with CI_CHANNEL_ASSOC to find the channel ids in a row.
    */
   private String mChannelColumnAlias;

   private static final String TAXONOMY_CATEGORY = "taxonomyCategory";
   /**
    * Alias of the category path column in the taxonomy result set, assigned by setReturns in FULL
    * mode; the readers prefix it with TAXONOMY_CATEGORY to find the paths in a row.
    */
   private String mCategoryColumnAlias;

   // cached qualified table names
   private String mStaticFileRefTable;
   /**
    * Like mStaticFileRefTable, each of these is filled on first use by its getter and reused
    * afterwards.
    */
   private String mFileItemTable;
   private String mFileSourceTable;

   // non-table columns
   private static final String FILE_SOURCE_NAME_COL_ALIAS = "fileSourceName";

   /**
    * Static set shared by all instances and filled only in the static block; getNonTopLevelProps
    * copies it into caller-supplied sets.
    */
   private static Set mNonTopLevelProps = new HashSet();
   static
   {
      mNonTopLevelProps.add(StaticFileProp.CHANNEL_ASSOCIATIONS);
      mNonTopLevelProps.add(StaticFileProp.CATEGORY_ASSOCIATIONS);
   }

   /**
    * Properties served by a subquery rather than a real column; FILE_SOURCE_NAME is read through
    * getFileSourceNameSubQuery.
    */
   private static Set mNonTableColumnProps;
   static
   {
      mNonTableColumnProps = new HashSet();
      mNonTableColumnProps.add(StaticFileProp.FILE_SOURCE_NAME);
   }

   /**
    * Creates instance of this class
    */
   protected static StaticFileSqlQuery newInstance(Query query, AsObjectRequestParameters params)
            throws ApplicationException, ValidationException
   {
      // Construction is split so that the object type is already set on the instance when
      // initialize runs with the query and parameters.
      StaticFileSqlQuery q = new StaticFileSqlQuery(query, params);
      q.setObjectType(StaticFile.getTypeObjectTypeRef());
      q.initialize(query, params);
      return q;
   }

   /**
    * Constructor
    */
   protected StaticFileSqlQuery(Query query, AsObjectRequestParameters params)
   {
      super(query, params);
   }

   /**
    * Determine modes from property set
    */
   protected void setModesForPropertySet(Set properties)
   {
      // The superclass is consulted first and even for a null set; only then does a null set end
      // the method.
      super.setModesForPropertySet(properties);
      if (properties == null)
      {
         return;
      }

      for (Iterator iter = properties.iterator(); iter.hasNext();)
      {
         IObjectProp p = (IObjectProp) iter.next();
         // Properties of other types were already handled by the superclass call and are skipped
         // here.
         if (!(p instanceof StaticFileProp))
         {
            continue;
         }
         StaticFileProp prop = (StaticFileProp) p;
         switch (prop.getValue())
         {
            case StaticFileProp.DESCRIPTION_VAL:
               // Description is stored in lastModComment of the CMS object table, so asking for it
               // forces that join.
               setCmsObjectJoinRequired(true);
               break;
         }
      }
   }

   /**
    * Every row of this query is a static file, so the query always reports itself as homogeneous.
    */
   protected boolean isHomogeneousQuery()
   {
      return true;
   }

   /**
    * Returns name of static file ref table, with appropriate schema.
    * 
    * @return The fully qualified vgnAsStaticFileRef table
    */
   protected String getStaticFileRefTable()
   {
      // The qualified name is built once with the system schema and cached for all later calls on
      // this instance.
      if (mStaticFileRefTable == null)
      {

         mStaticFileRefTable = getQualifiedTable("vgnAsStaticFileRef",
                  getSystemSchema());
      }
      return mStaticFileRefTable;
   }

   protected String getFileItemTable()
   {
      if (mFileItemTable == null)
      {
         mFileItemTable = getQualifiedTable("vgnFileItem", getSystemSchema());
      }
      return mFileItemTable;
   }

   protected String getFileSourceTable()
   {
      if (mFileSourceTable == null)
      {
         mFileSourceTable = getQualifiedTable("vgnFileSource", getSystemSchema());
      }
      return mFileSourceTable;
   }

   protected void setReturns() throws SQLException, com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException
   {
      String staticFileRefTable = getStaticFileRefTable();
      // The id is added before the mode check because setInstanceFromResults reads it in every
      // mode, including IDENTITY.
      addColumn("id", staticFileRefTable);

      // IDENTITY mode returns the id plus whatever the superclass adds, and none of the
      // static-file columns below.
      if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
      {
         super.setReturns();
         return;
      }

      addColumn("placementPath", staticFileRefTable);
      addColumn("deploymentType", staticFileRefTable);
      addColumn("modCount", staticFileRefTable);

      String fileItemTable = getFileItemTable();

      addColumn("fileSizeInt", fileItemTable);
      addColumn("fileModTime", fileItemTable);

      // The file source name is only returned on the management stage
      if (ConfigUtil.isMgmtStage())
      {
         // The subquery is added under the alias FILE_SOURCE_NAME_COL_ALIAS, and both readers
         // check the same isMgmtStage condition before reading it.
         addNonTableColumn(getFileSourceNameSubQuery("fileSourceId",
                  getFileItemTable()), FILE_SOURCE_NAME_COL_ALIAS);
      }


      // In FULL mode the channel and category one-to-many columns are added; fewer modes leave the
      // association fields empty.
      if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
      {
         // Channel associations
         mChannelColumnAlias = getMultiValuedColumnAlias("channelId", getChannelAssociationTable());
         // The alias is computed from the same column and table that are then added, so the stored
         // alias matches the key under which values come back.
         addMultiValuedColumn("channelId", getChannelAssociationTable());

         // Category associations
         mCategoryColumnAlias = getMultiValuedColumnAlias(getTaxonomyCategoryPathColumn(),
                  getTaxonomyCategoryTable(), getTaxonomyAssociationTable());
         // Category paths come from the taxonomy category table, reached through the taxonomy
         // association table.
         addMultiValuedColumn(getTaxonomyCategoryPathColumn(), getTaxonomyCategoryTable(),
                  getTaxonomyAssociationTable());
      }
      // In the non-identity path the superclass columns are appended after this type's columns.
      super.setReturns();
   }

   /**
    * Constructs a sub query to be used where we want to search on, or return on the name of the
    * file source for the file source id associated with the object id.
    * 
    * @param otIdColumn Column holding the file source id
    * @param otIdTable Table or table alias of that column
    * @return String The sub query
    */
   protected String getFileSourceNameSubQuery(String otIdColumn, String otIdTable)
   {
      // Correlated subquery: for column fileSourceId in the file item table it selects the name of
      // the CMS object whose id equals that file item's fileSourceId.
      return "(select co.name " + "from " + getCMSObjectTable() + " co " + " where co."
               + "id" + " = " + getQualifiedColumn(otIdColumn, otIdTable) + ")";
   }

   /**
    * Properties of other types go to the superclass; StaticFileProp values not listed in the
    * switch add no ordering.
    */
   protected void setOrderBy(IObjectProp p) throws ValidationException
   {
      if (!(p instanceof StaticFileProp))
      {
         super.setOrderBy(p);
         return;
      }
      StaticFileProp prop = (StaticFileProp) p;
      switch (prop.getValue())
      {
         case StaticFileProp.PLACEMENT_PATH_VAL:
            addOrderByColumn("placementPath", getStaticFileRefTable());
            break;
         case StaticFileProp.DEPLOYMENT_TYPE_VAL:
            addOrderByColumn("deploymentType", getStaticFileRefTable());
            break;
         case StaticFileProp.DESCRIPTION_VAL:
            // Description sorts on lastModComment, the same column used for its where term.
            addOrderByColumn("lastModComment", getCMSObjectTable());
            break;
         case StaticFileProp.FILE_SIZE_VAL:
            addOrderByColumn("fileSizeInt", getFileItemTable());
            break;
         case StaticFileProp.FILE_SOURCE_NAME_VAL:
            // File source name has no real column, so ordering refers to the subquery alias added
            // in setReturns.
            addOrderByNonTableColumn(FILE_SOURCE_NAME_COL_ALIAS);
            break;
         case StaticFileProp.FILE_MODIFICATION_TIME_VAL:
            addOrderByColumn("fileModTime", getFileItemTable());
            break;
      }
   }

   /**
    * Set where clause
    */
   protected void setWhereTerm(WhereTerm term) throws ValidationException
   {
      // Routing mirrors setOrderBy, mapping each StaticFileProp to its table column or, for file
      // source name, the subquery.
      IObjectProp p = term.getProp();

      if (!(p instanceof StaticFileProp))
      {
         super.setWhereTerm(term);
         return;
      }

      StaticFileProp prop = (StaticFileProp) p;
      switch (prop.getValue())
      {
         case StaticFileProp.PLACEMENT_PATH_VAL:
            addWhereTerm("placementPath", getStaticFileRefTable(), term);
            break;
         case StaticFileProp.DEPLOYMENT_TYPE_VAL:
            addWhereTerm("deploymentType", getStaticFileRefTable(), term);
            break;
         case StaticFileProp.DESCRIPTION_VAL:
            addWhereTerm("lastModComment", getCMSObjectTable(), term);
            break;
         case StaticFileProp.FILE_SIZE_VAL:
            addWhereTerm("fileSizeInt", getFileItemTable(), term);
            break;
         case StaticFileProp.FILE_SOURCE_NAME_VAL:
            // The subquery itself is the left side of the condition, so filtering by file source
            // name works whether or not the name is returned.
            addWhereTerm(getFileSourceNameSubQuery("fileSourceId", getFileItemTable()), term);
            break;
         case StaticFileProp.FILE_MODIFICATION_TIME_VAL:
            addWhereTerm("fileModTime", getFileItemTable(), term);
            break;            
         default:
            break;
      }
   }

   /**
    * Counts the one-to-many result sets this query needs. In FULL mode it adds two (channel, then
    * category), so a FULL query counts superclass sets plus 2. With addRsNames true it also
    * registers the result set names that the readers later use as key prefixes. With addRsNames
    * false it only counts.
    */
   protected int getMultiValuedQueryCount(boolean addRsNames)
   {
      int numOneToMany = 0;
      if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
      {
         // Channel associations one-to-many query
         numOneToMany += 1;
         if (addRsNames)
         {
            addMultiValuedRsName(CI_CHANNEL_ASSOC);
         }

         // Category associations one-to-many query
         numOneToMany += 1;
         if (addRsNames)
         {
            addMultiValuedRsName(TAXONOMY_CATEGORY);
         }
      }
      return numOneToMany + super.getMultiValuedQueryCount(addRsNames);
   }

   /**
    * When initialized is false, the static file ref and file item tables are joined on id; the
    * superclass always receives true.
    */
   protected void setJoins(HashSet allAttrs, boolean scalarJoin, boolean initialized)
            throws ApplicationException, ValidationException
   {
      if (!initialized)
      {
         addJoin("id", getStaticFileRefTable());
         addJoin("id", getFileItemTable());
      }

      // A scalar join skips every one-to-many join.
      if (!scalarJoin)
      {
         // Channel associations one-to-many query
         if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)
                  || allAttrs.contains(StaticFileProp.CHANNEL_ASSOCIATIONS))
         {
            addMultiValuedJoin("vcmObjectId", getChannelAssociationTable());
         }

         // Category associations one-to-many query
         if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)
                  || allAttrs.contains(StaticFileProp.CATEGORY_ASSOCIATIONS))
         {
            // The arrays line up by index: the mo map recordId pairs with the association's CMS
            // object id, and the association's category id pairs with the category table's id.
            String[] firstColumns =
            {
               "recordId",
               getTaxonomyAssociationCategoryIdColumn()};
            String[] firstTables =
            {
               getMoMapTable(),
               getTaxonomyAssociationTable()};
            String[] secondColumns =
            {
               getTaxonomyAssociationCMSObjectIdColumn(),
               getTaxonomyCategoryIdColumn()};
            String[] secondTables =
            {
               getTaxonomyAssociationTable(),
               getTaxonomyCategoryTable()};
            addMultiValuedJoin(firstColumns, firstTables, secondColumns, secondTables);
         }
      }

      super.setJoins(allAttrs, scalarJoin, true);
   }

   /**
    * Tells whether the result object is fully loaded by this query.
    * 
    * @param mo Managed object for which we want to validate system and user mode.
    * @return <br>
    *         <code>boolean</code> true if system and user modes are fully populated.
    */
   protected boolean isResultObjectFullyLoaded(ManagedObject mo)
   {
      // The object argument is not inspected; the result is true only when both the system and the
      // user modes are FULL.
      return getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL)
               && getUserDataReturnMode().equals(RequestParameters.DataReturnMode.FULL);
   }

   protected void setInstanceFromResults(StaticFile sf, HashMap results)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException
   {

      String resultCol;

      // Static file ref table
      String staticFileRefTable = getStaticFileRefTable();
      resultCol = getColumnAlias("id", staticFileRefTable);
      // The id is set in every mode, before the IDENTITY early return.
      sf.getStaticFileData().setId((String) results.get(resultCol));

      if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
      {
         super.setInstanceFromResults(sf, results);
         return;
      }

      // A fresh map data with empty metadata is attached to the bean before any setters run.
      ManagedObjectMapData moMap = new ManagedObjectMapData();
      ManagedObjectMetaData moMeta = new ManagedObjectMetaData();
      moMap.setMetaData(moMeta);
      ObjectOpener.setMap(sf, moMap);

      resultCol = getColumnAlias("placementPath", staticFileRefTable);
      sf.setPlacementPath((String) results.get(resultCol));

      resultCol = getColumnAlias("deploymentType", staticFileRefTable);
      sf.setDeploymentType((String) results.get(resultCol));

      resultCol = getColumnAlias("modCount", staticFileRefTable);
      Number modCount = (Number) results.get(resultCol);
      // A null modCount leaves the bean's existing value unchanged.
      if (modCount != null)
         sf.getStaticFileData().setModCount(modCount.intValue());

      // CMS Object table
      String cmsObjectTable = getCMSObjectTable();

      resultCol = getColumnAlias("lastModComment", cmsObjectTable);
      sf.setDescription((String) results.get(resultCol));

      // File Item table
      String fileItemTable = getFileItemTable();

      resultCol = getColumnAlias("fileSizeInt", fileItemTable);
      Number size = (Number) results.get(resultCol);
      // A missing size becomes 0 rather than null.
      sf.setFileSize(size == null ? 0L : size.longValue());

      resultCol = getColumnAlias("fileModTime", fileItemTable);
      // fileModTime is expected as a string of epoch milliseconds, so "1000" gives one second past
      // the epoch; a null or non-numeric string makes Long.parseLong throw NumberFormatException.
      sf.setFileModificationTime(new Date(Long.parseLong((String) results.get(resultCol))));

      // The file source name is only returned on the management stage
      if (ConfigUtil.isMgmtStage())
      {
         resultCol = FILE_SOURCE_NAME_COL_ALIAS;
         // This value is looked up by the bare alias used in addNonTableColumn, not through
         // getColumnAlias.
         sf.setFileSourceName((String) results.get(resultCol));
      }


      if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
      {
         // Channel associations
         Object[] idResults =
                  (Object[]) results.get(CI_CHANNEL_ASSOC + mChannelColumnAlias);
         if (idResults != null)
         {
            for (int i = 0; i < idResults.length; i++)
            {
               try
               {
                  sf.addChannelAssociation(new ChannelRef((String) idResults[i]));
               }
               catch (AuthorizationException e)
               {
                  // An authorization failure while building a channel reference is rethrown as an
                  // ApplicationException, so callers see only the declared exceptions.
                  throw ApplicationException.getOne(this, e);
               }
            }
         }

         // Category associations
         Object[] pathResults = (Object[]) results.get(TAXONOMY_CATEGORY
                  + mCategoryColumnAlias);
         // A null array means no category rows, and the bean gets no classifications.
         if (pathResults != null)
         {
            for (int i = 0; i < pathResults.length; i++)
            {
               sf.addTaxonomyClassification((String) pathResults[i]);
            }
         }
      }

      // The bean path calls the superclass last, after the static-file fields are set.
      super.setInstanceFromResults(sf, results);
   }

   protected void setInstanceFromResults(Map<String, Object> map, HashMap results)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException
   {
      // Unlike the bean path, the superclass fills its properties first, and this type's keys are
      // added afterwards.
      super.setInstanceFromResults(map, results);

      if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.IDENTITY))
      {
         return;
      }

      String resultCol;

      // Static file ref table
      String staticFileRefTable = getStaticFileRefTable();

      resultCol = getColumnAlias("placementPath", staticFileRefTable);
      // Map keys differ from column names; placementPath is exposed as filePlacementPath and
      // deploymentType as fileDeploymentType.
      map.put("filePlacementPath", results.get(resultCol));

      resultCol = getColumnAlias("deploymentType", staticFileRefTable);
      map.put("fileDeploymentType", results.get(resultCol));

      // File Item table
      String fileItemTable = getFileItemTable();

      resultCol = getColumnAlias("fileSizeInt", fileItemTable);
      Number size = (Number) results.get(resultCol);
      // A missing size is stored as Long 0, so the map never holds null for fileSize.
      map.put("fileSize", size == null ? 0L : size.longValue());

      resultCol = getColumnAlias("fileModTime", fileItemTable);
      // The same epoch-milliseconds parsing as the bean path applies, with the same exception on
      // null or non-numeric text.
      map.put("fileModificationTime", new Date(Long.parseLong((String) results.get(resultCol))));

      // The file source name is only returned on the management stage
      if (ConfigUtil.isMgmtStage())
      {
         resultCol = FILE_SOURCE_NAME_COL_ALIAS;
         map.put("fileSourceName", results.get(resultCol));
      }

      if (getSystemDataReturnMode().equals(RequestParameters.DataReturnMode.FULL))
      {
         // Channel associations
         Object[] idResults =
                  (Object[]) results.get(CI_CHANNEL_ASSOC + mChannelColumnAlias);
         if (idResults != null)
         {
            ArrayList<Map<String, Object>> assocs = new ArrayList<Map<String, Object>>(
                     idResults.length);
            for (Object idResult : idResults)
            {
               // Each association becomes its own empty property map for the channelAssociations
               // relation, holding one channelRef.
               Map<String, Object> assocMap = com.garderen.as.client.common.AsObjectMappingConstants
                        .getEmptyPropertyMap(this.getObjectType(),
                                 "channelAssociations",
                                 AsObjectMappingConstants.RelationType.SYSTEM);
               assocMap.put("channelRef", new ChannelRef((String) idResult));
               assocs.add(assocMap);
            }
            // The channelAssociations key is only put when the association result set is present.
            map.put("channelAssociations", assocs);
         }

         // Category associations
         Object[] pathResults = (Object[]) results.get(TAXONOMY_CATEGORY
                  + mCategoryColumnAlias);
         if (pathResults != null)
         {
            ArrayList<Map<String, Object>> assocs = new ArrayList<Map<String, Object>>(
                     pathResults.length);
            for (Object pathResult : pathResults)
            {
               Map<String, Object> assocMap = com.garderen.as.client.common.AsObjectMappingConstants
                        .getEmptyPropertyMap(this.getObjectType(),
                                 "taxonomyAssociations",
                                 AsObjectMappingConstants.RelationType.SYSTEM);
               // Each category path is stored under category in its own taxonomyAssociations
               // property map.
               assocMap.put("category", (String) pathResult);
               assocs.add(assocMap);
            }
            map.put("taxonomyAssociations", assocs);
         }
      }
   }

   /**
    * Mapped mode yields a property map filled by the map overload; otherwise a StaticFile bean
    * filled by the bean overload.
    */
   protected Object getInstanceFromResults(HashMap results)
            throws com.garderen.as.client.exception.ApplicationException,
            com.garderen.as.client.exception.ValidationException
   {
      Object returnVal = null;
      if (isMappedDataReturnMode())
      {
         Map<String, Object> moProperties =
            AsObjectMappingConstants.getEmptyPropertyMap(this.getObjectType());
         setInstanceFromResults(moProperties, results);
         returnVal = moProperties;
      }
      else
      {
         ObjectType objectType = getObjectType();
         // The bean is created from the object type and given that type before its fields are
         // filled.
         StaticFile sf = (StaticFile) objectType.newInstance();

         // Set metadata on managed object.
         ObjectOpener.setObjectType(sf, objectType);

         setInstanceFromResults(sf, results);
         
         // init runs only after every field, including the superclass ones, has been set.
         sf.init();
         returnVal = sf;
      }
      return returnVal;
   }

   /**
    * Adds the non-top-level properties to the given set.
    */
   protected void getNonTopLevelProps(Set set)
   {
      // This type's entries are added before the superclass adds its own to the same set.
      set.addAll(mNonTopLevelProps);
      super.getNonTopLevelProps(set);
   }

   /**
    * Adds the non-table-column properties to the given set.
    */
   protected void getNonTableColumnProps(Set set)
   {
      // FILE_SOURCE_NAME is added here, and the superclass then adds its own non-table properties.
      set.addAll(mNonTableColumnProps);
      super.getNonTableColumnProps(set);
   }
}
