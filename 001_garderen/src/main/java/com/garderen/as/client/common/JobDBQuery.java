package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.IObjectProp;

/**
 * Represents an object retrieval from the database, where JobData
 * objects are to be retrieved.
 * <p>
 * This includes the query parameters, the where clause, and the order by
 * clause. The where clause type is JobWhereClause.
 */
public class JobDBQuery extends Query implements
    ITranslatableJavaBean, Cloneable
{
  /**
   * A public no-argument constructor is kept for bean-style creation and translation.
   */
  public JobDBQuery()
  {
  }

  /**
   * Returns the type of the query.
   * 
   * @return The <code>Query.QueryType</code> instance that identifies the
   *         type of query this is.
   */
  @Override
  public QueryType getQueryType()
  {
    // This value ties the query to JobData results.
    return QueryType.Job;
  }

  /**
   * Returns the class that represents the request parameters for this type of
   * query.
   * 
   * @return The <code>Class</code> object.
   */
  @Override
  public Class getRequestParametersClass()
  {
    return AsObjectRequestParameters.class;
  }

  /**
   * Returns the class that represents the where clause for this type of query.
   * 
   * @return The <code>Class</code> object.
   */
  @Override
  public Class getWhereClauseClass()
  {
    return JobWhereClause.class;
  }

  /**
   * Creates an Activation Server object request parameters instance for this
   * query.
   * 
   * @return A new <code>AsObjectRequestParameters</code> instance.
   */
  @Override
  public AsObjectRequestParameters createRequestParameters()
  {
    // Each call returns a new instance, so callers can change it without affecting other queries.
    AsObjectRequestParameters oreq = new AsObjectRequestParameters();
    return oreq;
  }

  /**
   * The covariant return type matches getWhereClauseClass, so the clause that is created and the
   * class that is advertised agree.
   */
  @Override
  public JobWhereClause createWhereClause()
  {
    JobWhereClause whereClause = new JobWhereClause();
    return whereClause;
  }

  /**
   * Sets the where clause for this query to be the where clause specified.
   * 
   * @param whereClause
   *          The new where clause for this query.
   */
  @Override
  public void setWhereClause(WhereClause whereClause)
      throws ApplicationException
  {
    // Delegates to Query unchanged. No job-specific check is made on the clause here.
    super.setWhereClause(whereClause);
  }

  /**
   * Adds the where clause specified to this query.
   * 
   * @param whereClause
   *          The new where clause to add to this query.
   */
  @Override
  public void addWhereClause(WhereClause whereClause)
      throws ApplicationException
  {
    // Delegates to Query unchanged, the same as setWhereClause.
    super.addWhereClause(whereClause);
  }

  /**
   * The cast selects Query's IObjectProp overload. Without it, the call would resolve to this same
   * method and recurse forever.
   */
  public void addOrderBy(JobProp prop)
  {
    addOrderBy((IObjectProp) prop);
  }

  /**
   * The cast is needed for the same reason as in the one-argument form. Without it, the call would
   * resolve back to this method.
   */
  public void addOrderBy(JobProp prop, boolean ascending)
  {
    addOrderBy((IObjectProp) prop, ascending);
  }

  /**
   * The no-flag overloads leave the sort direction to Query's default.
   */
  public void addOrderByJobId()
  {
    addOrderBy(JobProp.JOB_ID);
  }

  public void addOrderByJobId(boolean ascending)
  {
    addOrderBy(JobProp.JOB_ID, ascending);
  }

  public void addOrderByJobName()
  {
    addOrderBy(JobProp.JOB_NAME);
  }

  public void addOrderByJobName(boolean ascending)
  {
    addOrderBy(JobProp.JOB_NAME, ascending);
  }

  public void addOrderByJobType()
  {
    addOrderBy(JobProp.JOB_TYPE);
  }

  public void addOrderByJobType(boolean ascending)
  {
    addOrderBy(JobProp.JOB_TYPE, ascending);
  }

  public void addOrderByJobState()
  {
    addOrderBy(JobProp.JOB_STATE);
  }

  public void addOrderByJobState(boolean ascending)
  {
    addOrderBy(JobProp.JOB_STATE, ascending);
  }

  public void addOrderByJobSiteId()
  {
    addOrderBy(JobProp.JOB_SITE_ID);
  }

  public void addOrderByJobSiteId(boolean ascending)
  {
    addOrderBy(JobProp.JOB_SITE_ID, ascending);
  }
  
  public void addOrderByJobSiteName()
  {
    addOrderBy(JobProp.JOB_SITE_NAME);
  }

  public void addOrderByJobSiteName(boolean ascending)
  {
    addOrderBy(JobProp.JOB_SITE_NAME, ascending);
  }

  public void addOrderByJobCreateDate()
  {
    addOrderBy(JobProp.JOB_CREATE_DATE);
  }

  public void addOrderByJobCreateDate(boolean ascending)
  {
    addOrderBy(JobProp.JOB_CREATE_DATE, ascending);
  }

  public void addOrderByJobEndDate()
  {
    addOrderBy(JobProp.JOB_END_DATE);
  }

  public void addOrderByJobEndDate(boolean ascending)
  {
    addOrderBy(JobProp.JOB_END_DATE, ascending);
  }
  
  public void addOrderByJobEscalateDate()
  {
    addOrderBy(JobProp.JOB_ESCALATE_DATE);
  }

  public void addOrderByJobEscalateDate(boolean ascending)
  {
    addOrderBy(JobProp.JOB_ESCALATE_DATE, ascending);
  }

  public void addOrderByJobRequestor()
  {
    addOrderBy(JobProp.JOB_REQUESTOR);
  }

  public void addOrderByJobRequestor(boolean ascending)
  {
    addOrderBy(JobProp.JOB_REQUESTOR, ascending);
  }

  public void addOrderByJobDescription()
  {
    addOrderBy(JobProp.JOB_DESCRIPTION);
  }

  public void addOrderByJobDescription(boolean ascending)
  {
    addOrderBy(JobProp.JOB_DESCRIPTION, ascending);
  }
  
  public void addOrderByJobStageId()
  {
    addOrderBy(JobProp.JOB_STAGE_ID);
  }

  public void addOrderByJobStageId(boolean ascending)
  {
    addOrderBy(JobProp.JOB_STAGE_ID, ascending);
  }
  
  public void addOrderByJobItemCount()
  {
    addOrderBy(JobProp.JOB_ITEM_COUNT);
  }

  public void addOrderByJobItemCount(boolean ascending)
  {
    addOrderBy(JobProp.JOB_ITEM_COUNT, ascending);
  }
  
  public void addOrderByJobPosition()
  {
    addOrderBy(JobProp.JOB_POSITION);
  }

  public void addOrderByJobPosition(boolean ascending)
  {
    addOrderBy(JobProp.JOB_POSITION, ascending);
  }
}
