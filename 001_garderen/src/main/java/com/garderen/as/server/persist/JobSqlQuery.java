/*
 * Builds and runs the read query for job records and turns each result row into a job object.
 * Table names are qualified against the system schema on first use and cached. The select list
 * holds the job table's own columns, two correlated subqueries (site name and item count) and two
 * columns taken from derived tables that setJoins attaches as left outer joins (queue position and
 * offline flag). Sort and filter properties are mapped onto the same columns. Each row becomes
 * either a JobData or a property map, chosen by a flag that initialize reads from the request
 * parameters, so newInstance runs initialize before returning.
 */
package com.garderen.as.server.persist;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.JobConst;
import com.garderen.as.client.common.JobData;
import com.garderen.as.client.common.JobProp;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.WhereTerm;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.cms.client.common.EndpointState;
import com.garderen.cms.client.common.JobParamConst;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.IObjectProp;
import com.garderen.util.IQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class JobSqlQuery
	extends AsObjectSqlQueryBase
{
      private String mJobTable;
      private String mSubJobTable;
      private String mJobItemOrderTable;
      private String mSiteTable;
      private String mMonitorDpEndpoint;
      private static final String SITE_NAME_COL_ALIAS = "siteName";
      private static final String JOB_ITEM_COUNT_COL_ALIAS = "jobItemCount";
      private static final String JOB_POSITION_COL_ALIAS = "jobPosition";
      private static final String JOB_OFFLINE_COL_ALIAS = "jobOffline";
      /**
       * Chooses between map and JobData results; false until initialize runs.
       */
      private boolean _mappedDataReturnMode= false;

      /**
       * Returns an instance whose base setup and return-mode flag are both in place, so callers
       * never see an uninitialized query.
       */
      protected static JobSqlQuery newInstance(Query query, AsObjectRequestParameters params)
        throws ApplicationException, ValidationException
      {
        JobSqlQuery q = new JobSqlQuery(query, params);
        q.initialize(query, params);
        return q;
      }

      protected JobSqlQuery(Query query, AsObjectRequestParameters params) {
        super(query, params);
      }

      @Override
      protected void initialize (Query query, AsObjectRequestParameters params)
              throws ApplicationException, ValidationException {

          super.initialize(query, params);
          // Read after the base setup so the flag reflects the request's construct options; it
          // then drives getResultObjectClass and getInstanceFromResults.
          _mappedDataReturnMode = params.construct().handleDataMaps();
      }
      /**
       *
       * If handleDataMaps() return true
       * then get the instance from the result results into a Map using the mapping table
       * else get the instance from the result and creates a JobData
       */
      protected boolean isMappedDataReturnMode() {
          return _mappedDataReturnMode;
      }


      protected String getJobTable()
      {
        // Each table name is qualified once per instance and then reused, so later calls skip
        // getQualifiedTable.
        if (mJobTable == null) {
          mJobTable = getQualifiedTable("vgnJob", getSystemSchema());
        }
        return mJobTable;
      }

      protected String getSubJobTable() {
        if (mSubJobTable == null) {
          mSubJobTable = getQualifiedTable("vgnSubJob", getSystemSchema());
        }
        return mSubJobTable;
      }

      protected String getJobItemOrderTable() {
        if (mJobItemOrderTable == null) {
          mJobItemOrderTable = getQualifiedTable("vgnJobItemOrder", getSystemSchema());
        }
        return mJobItemOrderTable;
      }

      protected String getSiteTable() {
        if (mSiteTable == null) {
          mSiteTable = getQualifiedTable("vgnAsSite", getSystemSchema());
        }
        return mSiteTable;
      }


      protected String getMonitorDpEndpointTable() {
        if (mMonitorDpEndpoint == null){
          mMonitorDpEndpoint = getQualifiedTable("vgnMonitorDpEndpoint", getSystemSchema());
        }
        return mMonitorDpEndpoint;
      }


      /**
       * Builds a correlated scalar subquery that looks up the site row whose id equals the job's
       * siteId, giving "(select s.name from <site table> s where s.id = <job siteId column>)"; a
       * job with no matching site gets null.
       */
      protected String getJobSiteNameSubQuery()
      {
        String siteTableAlias = "s";
        StringBuilder sb = new StringBuilder();

        sb.append("(");
        sb.append("select ").append(siteTableAlias).append(".").append("name");
        sb.append(" from ").append(getSiteTable()).append(" ").append(siteTableAlias);
        sb.append(" where ").append(siteTableAlias).append(".").append("id");
        sb.append(" = ").append(getQualifiedColumn("siteId", getJobTable()));
        sb.append(")");

        return sb.toString();
      }

      /**
       * Correlated count of item-order rows whose jobId is the job's id; count(*) yields 0, not
       * null, for a job without items, which the intValue call in setInstanceFromResults depends
       * on.
       */
      protected String getJobItemCountSubQuery()
      {
        String jobItemTableAlias = "ji";
        StringBuilder sb = new StringBuilder();

        sb.append("(");
        sb.append("select ").append("count(*)");
        sb.append(" from ").append(getJobItemOrderTable()).append(" ").append(jobItemTableAlias);
        sb.append(" where ").append(jobItemTableAlias).append(".").append("jobId");
        sb.append(" = ").append(getQualifiedColumn("id", getJobTable()));
        sb.append(")");

        return sb.toString();
      }

      @Override
      protected void setReturns()
        throws ValidationException
      {
        // Each job-table column added here must match a getColumnAlias lookup in both
        // setInstanceFromResults methods, which read the row by those aliases.
        String jobTable = getJobTable();

        addColumn("id", jobTable);
        addColumn("type", jobTable);
        addColumn("state", jobTable);
        addColumn("siteId", jobTable);
        addColumn("name", jobTable);
        addColumn("createDate", jobTable);
        addColumn("endDate", jobTable);
        addColumn("requestor", jobTable);
        addColumn("description", jobTable);
        addColumn("parameters", jobTable);
        addColumn("stageId", jobTable);
        addColumn("escalateDate", jobTable);

        // The subqueries become select expressions named by the alias constants, and the result
        // readers fetch them under those names.
        addNonTableColumn(getJobSiteNameSubQuery(), "siteName");
        addNonTableColumn(getJobItemCountSubQuery(), "jobItemCount");
        // Expression and alias are the same word; the expression resolves to the column of the
        // derived table that the join in getPositionOuterJoinSQL names with that same alias.
        addNonTableColumn(JOB_POSITION_COL_ALIAS, JOB_POSITION_COL_ALIAS);
        addNonTableColumn(JOB_OFFLINE_COL_ALIAS, JOB_OFFLINE_COL_ALIAS);
      }

      @Override
      protected int getMultiValuedQueryCount(boolean addRsNames)
      {
        return 0;
      }

      @Override
      protected void setOrderBy(IObjectProp p)
        throws ValidationException
      {
        // Properties of other types, and JobProp values without a case, add no ordering.
        if ((p instanceof JobProp)) {
          JobProp prop = (JobProp)p;
          switch (prop.getValue()) {
          case JobProp.JOB_ID_VAL :
            addOrderByColumn("id", getJobTable());
            break;
          case JobProp.JOB_TYPE_VAL :
            addOrderByColumn("type", getJobTable());
            break;
          case JobProp.JOB_STATE_VAL :
            addOrderByColumn("state", getJobTable());
            break;
          case JobProp.JOB_SITE_ID_VAL :
            addOrderByColumn("siteId", getJobTable());
            break;
          case JobProp.JOB_NAME_VAL :
            addOrderByColumn("name", getJobTable());
            break;
          case JobProp.JOB_CREATE_DATE_VAL :
            addOrderByColumn("createDate", getJobTable());
            break;
          case JobProp.JOB_END_DATE_VAL :
            addOrderByColumn("endDate", getJobTable());
            break;
          case JobProp.JOB_REQUESTOR_VAL :
            addOrderByColumn("requestor", getJobTable());
            break;
          case JobProp.JOB_DESCRIPTION_VAL :
            addOrderByColumn("description", getJobTable());
            break;
          case JobProp.JOB_PARAMETERS_VAL :
            addOrderByColumn("parameters", getJobTable());
            break;
          case JobProp.JOB_STAGE_ID_VAL :
            addOrderByColumn("stageId", getJobTable());
            break;
          case JobProp.JOB_ESCALATE_DATE_VAL :
            addOrderByColumn("escalateDate", getJobTable());
            break;
          case JobProp.JOB_ITEM_COUNT_VAL :
            // Computed columns are sorted by their select alias rather than by repeating the
            // subquery.
            addOrderByNonTableColumn(JOB_ITEM_COUNT_COL_ALIAS);
            break;
          case JobProp.JOB_SITE_NAME_VAL :
            addOrderByNonTableColumn(SITE_NAME_COL_ALIAS);
            break;
          case JobProp.JOB_POSITION_VAL :
             addOrderByNonTableColumn(JOB_POSITION_COL_ALIAS);
            break;
          case JobProp.JOB_OFFLINE_VAL :
             addOrderByNonTableColumn(JOB_OFFLINE_COL_ALIAS);
            break;
          }
        }
      }

      @Override
      protected void setWhereTerm(WhereTerm term)
        throws ValidationException
      {
        IObjectProp p = term.getProp();
        if ((p instanceof JobProp)) {
          JobProp prop = (JobProp)p;
          // Table columns are filtered by name; the computed values must repeat the full
          // expression, because SQL does not let a WHERE clause use a select-list alias.
          switch (prop.getValue()) {
          case JobProp.JOB_ID_VAL :
            addWhereTerm("id", getJobTable(), term);
            break;
          case JobProp.JOB_TYPE_VAL :
            addWhereTerm("type", getJobTable(), term);
            break;
          case JobProp.JOB_STATE_VAL :
            addWhereTerm("state", getJobTable(), term);
            break;
          case JobProp.JOB_SITE_ID_VAL :
            addWhereTerm("siteId", getJobTable(), term);
            break;
          case JobProp.JOB_NAME_VAL :
            addWhereTerm("name", getJobTable(), term);
            break;
          case JobProp.JOB_CREATE_DATE_VAL :
            addWhereTerm("createDate", getJobTable(), term);
            break;
          case JobProp.JOB_END_DATE_VAL :
            addWhereTerm("endDate", getJobTable(), term);
            break;
          case JobProp.JOB_REQUESTOR_VAL :
            addWhereTerm("requestor", getJobTable(), term);
            break;
          case JobProp.JOB_DESCRIPTION_VAL :
            addWhereTerm("description", getJobTable(), term);
            break;
          case JobProp.JOB_PARAMETERS_VAL :
            addWhereTerm("parameters", getJobTable(), term);
            break;
          case JobProp.JOB_STAGE_ID_VAL :
            addWhereTerm("stageId", getJobTable(), term);
            break;
          case JobProp.JOB_ESCALATE_DATE_VAL :
            addWhereTerm("escalateDate", getJobTable(), term);
            break;
          case JobProp.JOB_ITEM_COUNT_VAL :
            addWhereTerm(getJobItemCountSubQuery(), term);
            break;
          case JobProp.JOB_SITE_NAME_VAL :
            addWhereTerm(getJobSiteNameSubQuery(), term);
            break;
          case JobProp.JOB_POSITION_VAL:
              // The derived tables are addressed as alias.column, e.g. jobPosition.jobPosition,
              // which exists only when setJoins has added those joins.
              addWhereTerm(JOB_POSITION_COL_ALIAS+"."+JOB_POSITION_COL_ALIAS, term);
              break;
          case JobProp.JOB_OFFLINE_VAL:
              addWhereTerm(JOB_OFFLINE_COL_ALIAS+"."+JOB_OFFLINE_COL_ALIAS, term);
              break;
          case JobProp.JOB_AUTOJOB_VAL :
						// The term value must be a non-null Boolean; true becomes siteId =
						// AUTODEP_SITE_ID and false becomes siteId <> AUTODEP_SITE_ID, so auto
						// jobs are told apart by their site id.
						IQueryOp op = ((Boolean)term.getValue()).booleanValue() ? StringQueryOp.EQUAL
								: StringQueryOp.NOT_EQUAL;

						addWhereTerm("siteId", getJobTable(), new WhereTerm(
								JobProp.JOB_SITE_ID, op , JobConst.AUTODEP_SITE_ID));
						break;


          }
        }
      }

      @Override
      protected void setPrimaryKey()
      {
        // A job row is identified by the job table's id alone.
        addPrimaryKeyColumn("id", getJobTable());
      }

      @Override
      protected void setJoins(HashSet allFlags, boolean scalarJoin, boolean initialized)
        throws ApplicationException, ValidationException
      {
          // The join ids passed here are the keys getJoinOperationSQL checks to choose the
          // outer-join SQL.
          if (scalarJoin){
                addJoinOperation(getJobTable(), JOB_POSITION_COL_ALIAS);
                addJoinOperation(getJobTable(), JOB_OFFLINE_COL_ALIAS);
          }
      }



    /**
     * Left-joins a derived table that ranks jobs by the smallest ord among their sub-job rows; for
     * example, job A with minimum ord 5 and job B with minimum ord 2 get positions 2 and 1. Jobs
     * with no sub-job rows are absent from the derived table, so their position is null.
     */
    private String getPositionOuterJoinSQL()
    {
        String SQL = new StringBuilder()
                .append("left outer join (")
                .append("select ")
                .append("id").append(", row_number() over (order by min(")
                .append("ord")
                .append(")) as ")
                .append(JOB_POSITION_COL_ALIAS)
                .append(" from ")
                .append(getJobTable()).append(", ")
                .append(getSubJobTable())
                .append(" where ").append("id").append("=").append("jobId")
                .append(" group by ").append("id")
                .append(")")
                .append(" ").append(JOB_POSITION_COL_ALIAS)
                .append(" on ").append(getQualifiedColumn("id", getJobTable()))
                .append("=").append(JOB_POSITION_COL_ALIAS).append(".").append("id").toString();
        return SQL;
    }

    /**
     * Left-joins the ids of jobs with at least one sub-job whose endpoint has proxyState 'Offline'
     * or agentState equal to STOPPED_STR, each paired with the constant 1. Grouping by id keeps
     * one row per job so the join does not multiply job rows; jobs with no such endpoint get null.
     */
    private String getStandByOuterJoinSQL()
    {
        String SQL = new StringBuilder()
                .append("left outer join (")
                .append("select ").append("id").append(", 1")
                .append(" as ").append(JOB_OFFLINE_COL_ALIAS).append(" from ").append(getJobTable()).append(", ")
                .append(getSubJobTable()).append(", ")
                .append(getMonitorDpEndpointTable())
                .append(" where ").append("id").append("=").append("jobId")
                .append(" and ").append(getSubJobTable()).append(".").append("epId")
                .append("=").append(getMonitorDpEndpointTable()).append(".").append("epId")
                .append(" and ").append("(")
                .append(getMonitorDpEndpointTable()).append(".").append("proxyState")
                .append("=").append("'").append("Offline").append("'")
                .append(" or ")
                .append(getMonitorDpEndpointTable()).append(".").append("agentState")
                .append("=").append("'").append(EndpointState.STOPPED_STR).append("'")
                .append(")")
                .append(" group by ").append("id")
                .append(")")
                .append(" ").append(JOB_OFFLINE_COL_ALIAS)
                .append(" on ").append(getQualifiedColumn("id", getJobTable()))
                .append("=").append(JOB_OFFLINE_COL_ALIAS).append(".").append("id").toString();
        return SQL;
    }

   @Override
    protected String getJoinOperationSQL(String table, String joinId)
    {
        // Only these two join ids get custom SQL; any other id falls through to the base
        // behaviour.
        if (JOB_POSITION_COL_ALIAS.equals(joinId)) {
            return getPositionOuterJoinSQL();
        } else if (JOB_OFFLINE_COL_ALIAS.equals(joinId)) {
            return getStandByOuterJoinSQL();
        }
      return super.getJoinOperationSQL(table, joinId);
    }

    // This is for JobData retrieval from DB
    protected void setInstanceFromResults(JobData item, HashMap results)
      throws ApplicationException
    {
      // Table columns are read through getColumnAlias, while the computed columns are read by
      // their fixed alias constants.
      String jobTable = getJobTable();
      String resultCol = getColumnAlias("id", jobTable);

      String jid = (String)results.get(resultCol);

      // A null or empty id string leaves the id null instead of building an ObjectId from it.
      if ((jid == null) || (jid.length() == 0))
      {
        item.setId(null);
      }
      else
      {
        item.setId(new ObjectId(jid));
      }

      resultCol = getColumnAlias("type", jobTable);
      item.setType((String)results.get(resultCol));

      resultCol = getColumnAlias("state", jobTable);
      item.setState((String)results.get(resultCol));

      resultCol = getColumnAlias("siteId", jobTable);
      item.setSiteId((String)results.get(resultCol));

      resultCol = getColumnAlias("name", jobTable);
      item.setName((String)results.get(resultCol));

      resultCol = getColumnAlias("createDate", jobTable);
      item.setCreateDate((Date)results.get(resultCol));

      resultCol = getColumnAlias("endDate", jobTable);
      item.setEndDate((Date)results.get(resultCol));

      resultCol = getColumnAlias("requestor", jobTable);
      item.setRequestor((String)results.get(resultCol));

      resultCol = getColumnAlias("description", jobTable);
      item.setDescription((String)results.get(resultCol));

      resultCol = getColumnAlias("parameters", jobTable);
      item.setParameters((String)results.get(resultCol));

      resultCol = getColumnAlias("stageId", jobTable);
      String sid = (String)results.get(resultCol);

      // Stage id gets the same rule: a null or empty string becomes null.
      if ((sid == null) || (sid.length() == 0))
      {
        item.setStageId(null);
      }
      else
      {
        item.setStageId(new ObjectId(sid));
      }

      resultCol = getColumnAlias("escalateDate", jobTable);
      item.setEscalateDate((Date)results.get(resultCol));

      resultCol = SITE_NAME_COL_ALIAS;

      item.setSiteName((String)results.get(resultCol));

      resultCol = JOB_ITEM_COUNT_COL_ALIAS;

      // Unboxed without a null check; the count subquery always yields a number.
      item.setItemCount(((Number)results.get(resultCol)).intValue());

      resultCol = JOB_POSITION_COL_ALIAS;
      Number position = (Number)results.get(resultCol);
      // Null means the job had no sub-job rows in the position join and maps to -1; positions that
      // are present start at 1.
      item.setPosition((position == null) ? -1 : position.intValue());

      resultCol = JOB_OFFLINE_COL_ALIAS;
      Number offline = (Number)results.get(resultCol);
      // Any non-null value means the offline join matched, so the flag is true; null means false.
      item.setOffline(offline != null);
    }

    protected void setInstanceFromResults(Map<String, Object> map, HashMap results)
      throws ApplicationException, ValidationException
    {
      // Fills the same values as the JobData variant, but under "job"-prefixed map keys, with site
      // id as a SiteRef and stage id as an ObjectId.
      String jobTable = getJobTable();
      String resultCol = getColumnAlias("id", jobTable);

      String id = (String)results.get(resultCol);

      if ((id == null) || (id.length() == 0))
      {
            map.put("jobId", null);
      } else {
            map.put("jobId", new ObjectId(id));
      }

      resultCol = getColumnAlias("type", jobTable);
      map.put("jobType", results.get(resultCol));

      resultCol = getColumnAlias("state", jobTable);
      map.put("jobState", results.get(resultCol));

      resultCol = getColumnAlias("siteId", jobTable);
      id = (String)results.get(resultCol);
      map.put("jobSiteId", (id == null || id.length() == 0) ? null : new SiteRef(id));

      resultCol = getColumnAlias("name", jobTable);
      map.put("jobName", results.get(resultCol));

      resultCol = getColumnAlias("createDate", jobTable);
      map.put("jobCreateDate", results.get(resultCol));

      resultCol = getColumnAlias("endDate", jobTable);
      map.put("jobEndDate", results.get(resultCol));

      resultCol = getColumnAlias("requestor", jobTable);
      map.put("jobRequestor", results.get(resultCol));

      resultCol = getColumnAlias("description", jobTable);
      map.put("jobDescription", results.get(resultCol));

      resultCol = getColumnAlias("parameters", jobTable);
      String parameters = (String)results.get(resultCol);

      // The raw parameters string is not stored; it is decoded into these four boolean flags
      // through JobParamConst.
      map.put("jobAutoPrune", JobParamConst.bAutoPrune(parameters));
      map.put("jobForceDeploy", JobParamConst.bForceDeploy(parameters));
      map.put("jobExpedite", JobParamConst.bExpedite(parameters));
      map.put("jobAllowOverwrites", JobParamConst.bAllowOverwrites(
              parameters));

      resultCol = getColumnAlias("stageId", jobTable);
      id = (String)results.get(resultCol);
      map.put("jobStageId", (id == null || id.length() == 0) ? null : new ObjectId(id));

      resultCol = getColumnAlias("escalateDate", jobTable);
      map.put("jobEscalateDate", results.get(resultCol));

      resultCol = SITE_NAME_COL_ALIAS;
      map.put("jobSiteName", results.get(resultCol));

      resultCol = JOB_ITEM_COUNT_COL_ALIAS;
      // Relies, as the JobData variant does, on the count subquery never returning null.
      map.put("jobItemCount", ((Number)results.get(resultCol)).intValue());

      resultCol = JOB_POSITION_COL_ALIAS;
      Number position = (Number)results.get(resultCol);
      // Uses the same rule as the JobData variant: -1 when the job has no position.
      map.put("jobPosition", (position == null) ? -1 : position.intValue());

      resultCol = JOB_OFFLINE_COL_ALIAS;
      Number offline = (Number)results.get(resultCol);
      map.put("jobOffline", offline != null);
    }


      protected Class getResultObjectClass()
      {
          // Must agree with the object type getInstanceFromResults builds in each mode.
          if (isMappedDataReturnMode()) {
             return HashMap.class;
          } else {
            return JobData.class;
          }
      }

      protected Object getInstanceFromResults(HashMap results)
              throws ApplicationException, ValidationException
      {

          Object returnVal =null;
          if (isMappedDataReturnMode()){
              // Starts from the empty property map for the JOB type, then overwrites the keys that
              // setInstanceFromResults fills.
              Map<String, Object> moProperties = AsObjectMappingConstants.getEmptyPropertyMap(AsObjectType.JOB);
              setInstanceFromResults(moProperties, results);
              returnVal=moProperties;
          } else {
              // In the default mode each row produces a new JobData filled by the typed overload.
              JobData item = new JobData();
              setInstanceFromResults(item, results);
              returnVal = item;
          }

          return returnVal;
      }
}
