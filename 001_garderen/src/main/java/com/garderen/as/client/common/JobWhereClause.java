package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.DateQueryOp;
import com.garderen.util.InQueryOp;
import com.garderen.util.NumberQueryOp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringNoCaseQueryOp;
import com.garderen.util.StringQueryOp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * This class specifies the WHERE clause in a JobDAQueryData
 */
public class JobWhereClause extends WhereClause 
implements ITranslatableJavaBean, Cloneable
{

  /**
   * Adds a WhereClause to this WhereClause to perform AND or OR
   * operations within WhereClauses
   * @param  clause   clause to be added to
   * @exception ApplicationException if WhereClause has already been added
   */
  @Override
  public void addWhereClause(WhereClause clause)
    throws ApplicationException
  {
    super.addWhereClause(clause);
  }

  /**
   * Add a clause specifying the value of the job's object ID
   * @param operator comparison operator
   * @param value    object ID value
   */
  public void checkJobId(ObjectQueryOp operator, ObjectId value)
  {
    // Only the raw id from the ObjectId is stored in the term. A null value is passed through as
    // null rather than raising an error.
    termList.add(new WhereTerm(JobProp.JOB_ID,
                               operator,
                               value != null ? value.getId() : null));
  }


  /**
   * Adds a clause specifying the value of the job's name
   * @param operator comparison operator
   * @param value    name value
   */
  public void checkJobName(StringQueryOp operator, String value)
  {
    termList.add(new WhereTerm(JobProp.JOB_NAME, operator, value));
  }

  /**
   * Add a clause specifying the value of the job's name
   * @param operator comparison operator
   * @param value    name value
   * @param caseSensitive true if should be case sensitive comparison,
   *                       false otherwise
   */
  public void checkJobName(StringQueryOp operator,
                           String value,
                           boolean caseSensitive)
  {
    if( caseSensitive )
    {
      checkJobName(operator, value);
    }
    else
    {
      // The case-insensitive operator is looked up by the numeric value of the given one. Each
      // StringQueryOp used here therefore needs a StringNoCaseQueryOp with the same value. Only on
      // this path must the operator be non-null.
      StringNoCaseQueryOp op =
        StringNoCaseQueryOp.getInstance(operator.getValue());
      termList.add(new WhereTerm(JobProp.JOB_NAME, op, value));
    }
  }

  /**
   * Adds a clause specifying the value of the job's type
   * @param operator comparison operator
   * @param value    job type value
   */
  public void checkJobType(ObjectQueryOp operator, JobType value)
  {
    // The job type is matched by its string form, and null passes through as null.
    termList.add(new WhereTerm(JobProp.JOB_TYPE, operator, value != null ? value.toString() : null));
  }

  /**
   * Adds a clause specifying the value of the job's object
   * state.
   * @param operator comparison operator
   * @param value    job state value
   */
  public void checkJobState(ObjectQueryOp operator, JobState value)
  {
    // The job state is matched by its string form, and null passes through as null.
    termList.add(new WhereTerm(JobProp.JOB_STATE, operator, value != null ? value.toString() : null));
  }

  /**
   * Adds a clause specifying a list of job states.
   * Nothing is added if the set is null or empty.
   * @param operator comparison operator
   * @param values   list of job states
   */
  public void checkJobStates(InQueryOp operator, Set<JobState> values)
  {
    // A null or empty set adds no term at all, so the query is not restricted by state rather than
    // matching nothing.
    if( values == null || values.isEmpty() )
    {
      return;
    }

    List<String> states = new ArrayList<String>(values.size());
    // Every element must be non-null, since toString() is called on each. The array order follows
    // the set's iteration order.
    for( JobState value : values )
    {
      states.add(value.toString());
    }

    termList.add(new WhereTerm(JobProp.JOB_STATE,
        operator,
        states.toArray(new String[states.size()])));
  }

  /**
   * Adds a clause specifying the value of the job's Site ID
   * @param operator comparison operator
   * @param value    Site ID value
   */
  public void checkJobSiteId(ObjectQueryOp operator, SiteRef value)
  {
    // Unlike checkJobId, the SiteRef itself is stored, not an extracted id.
    termList.add(new WhereTerm(JobProp.JOB_SITE_ID, operator, value));
  }

  /**
   * Adds a clause specifying the value of the job's Site name
   * @param operator comparison operator
   * @param value    Site name value
   */
  public void checkJobSiteName(StringQueryOp operator, String value)
  {
    termList.add(new WhereTerm(JobProp.JOB_SITE_NAME, operator, value));
  }

  /**
   * Adds a clause specifying the value of the job's Site name
   * @param operator comparison operator
   * @param value    Site name value
   * @param caseSensitive true if should be case sensitive operator,
   *        false otherwise
   */
  public void checkJobSiteName(StringQueryOp operator,
                               String value,
                               boolean caseSensitive)
  {
    if( caseSensitive )
    {
      checkJobSiteName(operator, value);
    }
    else
    {
      // This uses the same value-based operator lookup as checkJobName, and the operator must be
      // non-null here.
      StringNoCaseQueryOp op =
        StringNoCaseQueryOp.getInstance(operator.getValue());
      termList.add(new WhereTerm(JobProp.JOB_SITE_NAME, op, value));
    }
  }

  /**
   * Adds a clause specifying the value of the job's creation date/time
   * @param operator comparison operator
   * @param value    date value
   */
  public void checkJobCreateDate(DateQueryOp operator, Date value)
  {
    termList.add(new WhereTerm(JobProp.JOB_CREATE_DATE, operator, value));
  }

  /**
   * Adds a clause specifying the value of the job's end date/time
   * @param operator comparison operator
   * @param value    date value
   */
  public void checkJobEndDate(DateQueryOp operator, Date value)
  {
    termList.add(new WhereTerm(JobProp.JOB_END_DATE, operator, value));
  }

  /**
   * Adds a clause specifying the value of the job's escalate date/time
   * @param operator comparison operator
   * @param value    date value
   */
  public void checkJobEscalateDate(DateQueryOp operator, Date value)
  {
    termList.add(new WhereTerm(JobProp.JOB_ESCALATE_DATE, operator, value));
  }

  /**
   * Adds a clause specifying the value of the job Requestor
   * @param operator comparison operator
   * @param value    job Requestor value
   */
  public void checkJobRequestor(StringQueryOp operator, String value)
  {
    termList.add(new WhereTerm(JobProp.JOB_REQUESTOR, operator, value));
  }

  /**
   * Adds a clause specifying the value of the job Requestor
   * @param operator comparison operator
   * @param value    job Requestor value
   * @param caseSensitive true if should be case sensitive operator,
   *        false otherwise
   */
  public void checkJobRequestor(StringQueryOp operator,
                                String value,
                                boolean caseSensitive)
  {
    if( caseSensitive )
    {
      checkJobRequestor(operator, value);
    }
    else
    {
      // This uses the same value-based operator lookup as checkJobName, and the operator must be
      // non-null here.
      StringNoCaseQueryOp op =
        StringNoCaseQueryOp.getInstance(operator.getValue());
      termList.add(new WhereTerm(JobProp.JOB_REQUESTOR, op, value));
    }
  }

  /**
   * Adds a clause specifying the value in the job's description
   * @param operator comparison operator
   * @param value    description value
   */
  public void checkJobDescription(StringQueryOp operator, String value)
  {
    termList.add(new WhereTerm(JobProp.JOB_DESCRIPTION, operator, value));
  }

  /**
   * Adds a clause specifying the value in the job's description
   * @param operator comparison operator
   * @param value    description value
   * @param caseSensitive true if should be case sensitive operator,
   *        false otherwise
   */
  public void checkJobDescription(StringQueryOp operator,
                                  String value,
                                  boolean caseSensitive)
  {
    if( caseSensitive )
    {
      checkJobDescription(operator, value);
    }
    else
    {
      // This uses the same value-based operator lookup as checkJobName, and the operator must be
      // non-null here.
      StringNoCaseQueryOp op =
        StringNoCaseQueryOp.getInstance(operator.getValue());
      termList.add(new WhereTerm(JobProp.JOB_DESCRIPTION, op, value));
    }
  }

  /**
   * Adds a clause specifying the job's parameters;
   * used for miscellaneous parameter settings like expedite, force,
   * auto-prune and allow-overwrites.
   *
   * @param operator comparison operator
   * @param value    job parameter value
   */
  public void checkJobParameters(StringQueryOp operator, String value)
  {
    termList.add(new WhereTerm(JobProp.JOB_PARAMETERS, operator, value));
  }

  /**
   * Adds a clause specifying the value of the job's stage ID
   * @param operator comparison operator
   * @param value    stage ID value
   */
  public void checkJobStageId(ObjectQueryOp operator, ObjectId value)
  {
    termList.add(new WhereTerm(JobProp.JOB_STAGE_ID, operator, value != null ? value.getId() : null));
  }

  /**
   * Adds a clause specifying the min/max value of the job's item count
   * @param operator comparison operator
   * @param value    item count value
   */
  public void checkJobItemCount(NumberQueryOp operator, int value)
  {
    // The int is boxed because terms hold objects. Any int, including zero or a negative, is
    // passed through unchecked.
    termList.add(new WhereTerm(JobProp.JOB_ITEM_COUNT, operator,
                               Integer.valueOf(value)));
  }

  /**
   * Adds a clause specifying whether or not to request information
   * about jobs that are marked as forced
   * @param value flag to indicate if forced feature is required
   */
  public void checkJobForced(boolean value)
  {
    // The flag is matched as a substring of the job parameters. True keeps jobs whose parameters
    // contain the marker, and false keeps those that do not.
    checkJobParameters(value ? StringQueryOp.CONTAINS : StringQueryOp.DOES_NOT_CONTAIN, "_FT");
  }

  /**
   * Adds a clause specifying whether or not to request information
   * about jobs that have auto-prune marked
   * @param value flag to indicate if auto-prune is required
   */
  public void checkJobAutoPrune(boolean value)
  {
    // This follows the same substring rule as checkJobForced.
    checkJobParameters(value ? StringQueryOp.CONTAINS : StringQueryOp.DOES_NOT_CONTAIN, "_AT");
  }

  /**
   * Adds a clause specifying whether or not to request information
   * about jobs that have expedite marked
   * @param value flag to indicate if expedite is required
   */
  public void checkJobExpedite(boolean value)
  {
    // This follows the same substring rule as checkJobForced.
    checkJobParameters(value ? StringQueryOp.CONTAINS : StringQueryOp.DOES_NOT_CONTAIN, "_ET");
  }


  /**
   * Adds a clause specifying whether or not to request information
   * about jobs that have allow-overwrites feature marked
   * @param value flag to indicate if allow-overwrites is required
   */
  public void checkJobAllowOverwrites(boolean value)
  {
    // The sense here is the reverse of the other parameter flags. True selects jobs whose
    // parameters do not contain the marker, and false selects those that do.
    checkJobParameters(value ?
                       StringQueryOp.DOES_NOT_CONTAIN :
                       StringQueryOp.CONTAINS,
                       "_OF");
  }

  /**
   * Adds a clause specifying the value of the job's position
   * @param operator comparison operator
   * @param value    position value
   */
  public void checkJobPosition(NumberQueryOp operator, int value)
  {
    termList.add(new WhereTerm(JobProp.JOB_POSITION, operator,
                               Integer.valueOf(value)));
  }

  /**
   * Adds a clause specifying whether or not to request information
   * about jobs that are off-line
   * @param value flag to indicate if off-line jobs are required
   */
  public void checkJobOffline(boolean value)
  {
    // No value is compared. True selects jobs whose off-line property is not null, and false
    // selects those where it is null.
    ObjectQueryOp operator =
        value ? ObjectQueryOp.NOT_EQUAL : ObjectQueryOp.EQUAL;
    termList.add(new WhereTerm(JobProp.JOB_OFFLINE, operator, null));
  }

  /**
   * Adds a clause specifying whether or not the job is an auto job
   * @param value flag to indicate if auto jobs are required
   */
  public void checkAutoJob(boolean value)
  {
    // This compares the auto-job property for equality with a Boolean rather than searching the
    // parameters string.
    termList.add(new WhereTerm(JobProp.JOB_AUTOJOB, ObjectQueryOp.EQUAL,
                               Boolean.valueOf(value)));
  }
}
