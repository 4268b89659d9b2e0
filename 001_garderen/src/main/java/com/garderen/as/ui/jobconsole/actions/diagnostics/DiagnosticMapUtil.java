/*
 * Flattens arrays of diagnostic info objects into string tables for display. Each method has the
 * same shape: a null array gives null; otherwise the result has a header row at index 0 and then
 * one row per input element, so element k lands in row k+1. Object fields such as ids and dates
 * become null cells when absent. Numeric and boolean fields are rendered with String.valueOf.
 */
package com.garderen.as.ui.jobconsole.actions.diagnostics;

import com.garderen.cms.client.common.CDSSyncDetailInfo;
import com.garderen.cms.client.common.EpStandardInfo;
import com.garderen.cms.client.common.JobInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SubJobDetailInfo;
import com.garderen.cms.client.common.SubJobHistoryInfo;
import com.garderen.cms.client.common.SubJobInfo;
import com.garderen.cms.client.common.SubJobProgressIndividualInfo;
import com.garderen.cms.client.common.SubJobProgressInfo;
import com.garderen.cms.client.common.SubJobSyncInfo;

import java.util.Date;

public class DiagnosticMapUtil
{
  /**
   * Builds a three-column table of endpoint name, state and offline-pending flag. For example, two
   * endpoints give a 3 by 3 array whose last column holds "true" or "false".
   */
  public static String[][] getEpDetailMap(EpStandardInfo[] epStandardInfo)
  {
    String[][] attrMap = (String[][])null;

    if (epStandardInfo != null)
    {
      attrMap = new String[epStandardInfo.length + 1][3];
      attrMap[0][0] = "Endpoint Name";
      attrMap[0][1] = "Endpoint State";
      attrMap[0][2] = "Offline Pending?";

      // The index runs from 1 to length inclusive because row 0 is the header, so each read uses i
      // - 1 to reach the matching input element.
      for (int i = 1; i <= epStandardInfo.length; i++)
      {
        attrMap[i][0] = epStandardInfo[(i - 1)].getQName();
        attrMap[i][1] = epStandardInfo[(i - 1)].getEpState();
        attrMap[i][2] = String.valueOf(epStandardInfo[(i - 1)].isEpOfflinePending());
      }
    }

    return attrMap;
  }

  /**
   * Five columns per subjob detail. The job id is converted with toString only when present. The
   * order number is always rendered, so an order of 0 shows as "0" rather than an empty cell.
   */
  public static String[][] getSubjobDetailMap(SubJobDetailInfo[] subjobDetail)
  {
    String[][] attrMap = (String[][])null;

    if (subjobDetail != null)
    {
      attrMap = new String[subjobDetail.length + 1][5];
      attrMap[0][0] = "Endpoint Name";
      attrMap[0][1] = "Job Id";
      attrMap[0][2] = "Subjob State";
      attrMap[0][3] = "Subjob Order";
      attrMap[0][4] = "Drop Pending?";

      for (int i = 1; i <= subjobDetail.length; i++)
      {
        attrMap[i][0] = subjobDetail[(i - 1)].getEpName();
        ObjectId jobId = subjobDetail[(i - 1)].getJobId();
        attrMap[i][1] = (jobId != null ? jobId.toString() : null);
        attrMap[i][2] = subjobDetail[(i - 1)].getState();
        attrMap[i][3] = String.valueOf(subjobDetail[(i - 1)].getOrd());
        attrMap[i][4] = subjobDetail[(i - 1)].getDropPending();
      }
    }

    return attrMap;
  }

  /**
   * Summarises history per endpoint and state, with a count and the oldest start and end dates.
   * Each date is rendered by Date.toString, and a missing date leaves its cell null.
   */
  public static String[][] getSubjobHistorySummaryMap(SubJobHistoryInfo[] subjobDetail)
  {
    String[][] attrMap = (String[][])null;

    if (subjobDetail != null)
    {
      attrMap = new String[subjobDetail.length + 1][5];
      attrMap[0][0] = "Endpoint Name";
      attrMap[0][1] = "History State";
      attrMap[0][2] = "Count";
      attrMap[0][3] = "Oldest Start Date";
      attrMap[0][4] = "Oldest End Date";

      for (int i = 1; i <= subjobDetail.length; i++)
      {
        attrMap[i][0] = subjobDetail[(i - 1)].getEpName();
        attrMap[i][1] = subjobDetail[(i - 1)].getState();
        attrMap[i][2] = String.valueOf(subjobDetail[(i - 1)].getHistoryCount());
        Date date = subjobDetail[(i - 1)].getOldestStartDate();
        attrMap[i][3] = (date != null ? date.toString() : null);
        date = subjobDetail[(i - 1)].getOldestEndDate();
        attrMap[i][4] = (date != null ? date.toString() : null);
      }
    }

    return attrMap;
  }

  /**
   * Takes the same input type as the summary map but lists one job id per row. The Start Date and
   * End Date columns are filled from the same oldest-date getters the summary uses.
   */
  public static String[][] getSubjobHistoryDetailMap(SubJobHistoryInfo[] subjobDetail)
  {
    String[][] attrMap = (String[][])null;

    if (subjobDetail != null)
    {
      attrMap = new String[subjobDetail.length + 1][5];
      attrMap[0][0] = "Endpoint Name";
      attrMap[0][1] = "History State";
      attrMap[0][2] = "Job Id";
      attrMap[0][3] = "Start Date";
      attrMap[0][4] = "End Date";

      for (int i = 1; i <= subjobDetail.length; i++)
      {
        attrMap[i][0] = subjobDetail[(i - 1)].getEpName();
        attrMap[i][1] = subjobDetail[(i - 1)].getState();
        ObjectId jobId = subjobDetail[(i - 1)].getJobId();
        attrMap[i][2] = (jobId != null ? jobId.toString() : null);
        Date date = subjobDetail[(i - 1)].getOldestStartDate();
        attrMap[i][3] = (date != null ? date.toString() : null);
        date = subjobDetail[(i - 1)].getOldestEndDate();
        attrMap[i][4] = (date != null ? date.toString() : null);
      }
    }

    return attrMap;
  }

  /**
   * Two-column table pairing each endpoint with its progress count. An empty input array yields
   * only the header row, so the result has length 1 rather than 0.
   */
  public static String[][] getSubjobProgressSummaryMap(SubJobProgressInfo[] subjobProgress)
  {
    String[][] attrMap = (String[][])null;

    if (subjobProgress != null)
    {
      attrMap = new String[subjobProgress.length + 1][2];
      attrMap[0][0] = "Endpoint Name";
      attrMap[0][1] = "Count";

      for (int i = 1; i <= subjobProgress.length; i++)
      {
        attrMap[i][0] = subjobProgress[(i - 1)].getEpName();
        attrMap[i][1] = String.valueOf(subjobProgress[(i - 1)].getCount());
      }
    }

    return attrMap;
  }

  /**
   * Lists individual progress entries. The item pointer goes through String.valueOf, so its text
   * is whatever string form that value has.
   */
  public static String[][] getSubjobProgressDetailMap(SubJobProgressIndividualInfo[] subjobDetail)
  {
    String[][] attrMap = (String[][])null;

    if (subjobDetail != null)
    {
      attrMap = new String[subjobDetail.length + 1][3];
      attrMap[0][0] = "Endpoint Name";
      attrMap[0][1] = "Job Id";
      attrMap[0][2] = "Item Pointer";

      for (int i = 1; i <= subjobDetail.length; i++)
      {
        attrMap[i][0] = subjobDetail[(i - 1)].getEpName();
        ObjectId jobId = subjobDetail[(i - 1)].getJobId();
        attrMap[i][1] = (jobId != null ? jobId.toString() : null);
        attrMap[i][2] = String.valueOf(subjobDetail[(i - 1)].getItemPointer());
      }
    }

    return attrMap;
  }

  /**
   * Gives, per endpoint and state, the number of subjobs and the smallest subjob order. The name
   * column is filled from getName rather than an endpoint-specific getter.
   */
  public static String[][] getSubjobSummaryMap(SubJobInfo[] subjobInfo)
  {
    String[][] attrMap = (String[][])null;

    if (subjobInfo != null)
    {
      attrMap = new String[subjobInfo.length + 1][4];
      attrMap[0][0] = "Endpoint Name";
      attrMap[0][1] = "Subjob State";
      attrMap[0][2] = "Count";
      attrMap[0][3] = "Minimum Subjob Order";

      for (int i = 1; i <= subjobInfo.length; i++)
      {
        attrMap[i][0] = subjobInfo[(i - 1)].getName();
        attrMap[i][1] = subjobInfo[(i - 1)].getState();
        attrMap[i][2] = String.valueOf(subjobInfo[(i - 1)].getCount());
        attrMap[i][3] = String.valueOf(subjobInfo[(i - 1)].getMinOrd());
      }
    }

    return attrMap;
  }

  /**
   * Groups jobs by state, parameters and requestor, with a count. Unlike the suspicious-job table
   * it carries no job id column.
   */
  public static String[][] getJobSummaryMap(JobInfo[] jobInfo)
  {
    String[][] attrMap = (String[][])null;

    if (jobInfo != null)
    {
      attrMap = new String[jobInfo.length + 1][4];
      attrMap[0][0] = "State";
      attrMap[0][1] = "Parameters";
      attrMap[0][2] = "Requestor";
      attrMap[0][3] = "Count";

      for (int i = 1; i <= jobInfo.length; i++)
      {
        attrMap[i][0] = jobInfo[(i - 1)].getState();
        attrMap[i][1] = jobInfo[(i - 1)].getParameters();
        attrMap[i][2] = jobInfo[(i - 1)].getRequestor();
        attrMap[i][3] = String.valueOf(jobInfo[(i - 1)].getCount());
      }
    }

    return attrMap;
  }

  /**
   * Six-column listing of individual jobs. The id and creation date are turned into text only when
   * non-null, and the site name is copied as returned.
   */
  public static String[][] getSuspiciousJobInfoMap(JobInfo[] jobInfo)
  {
    String[][] attrMap = (String[][])null;

    if (jobInfo != null)
    {
      attrMap = new String[jobInfo.length + 1][6];
      attrMap[0][0] = "Job Id";
      attrMap[0][1] = "State";
      attrMap[0][2] = "Name";
      attrMap[0][3] = "Requestor";
      attrMap[0][4] = "Create Date";
      attrMap[0][5] = "Site Name";

      for (int i = 1; i <= jobInfo.length; i++)
      {
        ObjectId id = jobInfo[(i - 1)].getId();
        attrMap[i][0] = (id != null ? id.toString() : null);
        attrMap[i][1] = jobInfo[(i - 1)].getState();
        attrMap[i][2] = jobInfo[(i - 1)].getName();
        attrMap[i][3] = jobInfo[(i - 1)].getRequestor();
        Date date = jobInfo[(i - 1)].getCreateDate();
        attrMap[i][4] = (date != null ? date.toString() : null);
        attrMap[i][5] = jobInfo[(i - 1)].getSiteName();
      }
    }

    return attrMap;
  }

  /**
   * Pairs each endpoint with the job id of its sync subjob. A null id leaves the second column
   * null.
   */
  public static String[][] getSubjobSyncMap(SubJobSyncInfo[] subjobInfo)
  {
    String[][] attrMap = (String[][])null;

    if (subjobInfo != null)
    {
      attrMap = new String[subjobInfo.length + 1][2];
      attrMap[0][0] = "Endpoint Name";
      attrMap[0][1] = "Job Id";

      for (int i = 1; i <= subjobInfo.length; i++)
      {
        attrMap[i][0] = subjobInfo[(i - 1)].getEpName();
        ObjectId jobId = subjobInfo[(i - 1)].getJobId();
        attrMap[i][1] = (jobId != null ? jobId.toString() : null);
      }
    }

    return attrMap;
  }

  /**
   * Four columns per CDS entry. Set size and sync count go through String.valueOf, so a set size
   * of 12 appears as "12".
   */
  public static String[][] getCDSSyncMap(CDSSyncDetailInfo[] cdsInfo)
  {
    String[][] attrMap = (String[][])null;

    if (cdsInfo != null)
    {
      attrMap = new String[cdsInfo.length + 1][4];
      attrMap[0][0] = "CDS Name";
      attrMap[0][1] = "Job Id";
      attrMap[0][2] = "Set Size";
      attrMap[0][3] = "Sync Count";

      for (int i = 1; i <= cdsInfo.length; i++)
      {
        attrMap[i][0] = cdsInfo[(i - 1)].getCDSName();
        ObjectId jobId = cdsInfo[(i - 1)].getJobId();
        attrMap[i][1] = (jobId != null ? jobId.toString() : null);
        attrMap[i][2] = String.valueOf(cdsInfo[(i - 1)].getSetSize());
        attrMap[i][3] = String.valueOf(cdsInfo[(i - 1)].getSyncCount());
      }
    }

    return attrMap;
  }
}
