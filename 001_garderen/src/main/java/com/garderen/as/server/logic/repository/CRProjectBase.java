/*
 * Builds the CMS queries that list what a project holds: records, static files and workflow
 * definitions, each filtered on this project's id as parent. Each query method returns a
 * CMSObjectQueryPagingList that holds the query and runs it only when a page or the size is asked
 * for, so building a list costs no CMS round trip. Records are wrapped further in a
 * CRManagedObjectPagingList and static files in a CRStaticFilePagingList, both given the caller's
 * request parameters. Overloads without sort arguments use the default sort criterion, ascending.
 * A CMSException while building a query becomes an ApplicationException with the CMS error code.
 */
package com.garderen.as.server.logic.repository;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.RecordQuery;
import com.garderen.cms.client.common.RecordWhereClause;
import com.garderen.cms.client.common.StaticFileQuery;
import com.garderen.cms.client.common.StaticFileWhereClause;
import com.garderen.cms.client.common.WfDefinitionQuery;
import com.garderen.cms.client.common.WfDefinitionWhereClause;
import com.garderen.cms.client.common.WfId;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

/**
 * Common base of ContentRepository RecordServer representations of a Project.
 */
public abstract class CRProjectBase extends CRProjectItem
{
  /**
   * Passed as the extension list when the caller gives none, which leaves file names unfiltered.
   */
  private static final String[] EMPTY_STRING_ARRAY = new String[0];

  public CRProjectBase(ProjectBundle projectBundle)
  {
    super(projectBundle);
  }

  public ProjectBundle getProjectBundle()
  {
    // The bundle given to the constructor, read as a ProjectBundle.
    return (ProjectBundle) getProjectItemBundle();
  }

  /**
   * Get the records associated with this project. No hidden "autoCreate" field handling, no propagation logic of
   * any kind.
   */
  public CRManagedObjectPagingList getManagedObjects(RequestParameters reqParams) throws ApplicationException
  {
    // default order is ascending
    return getManagedObjects(reqParams, ContentRepositoryConstants.DEFAULT_SORT_CRITERION, true);
  }

  /**
   * Get the ManagedObjects associated with this project. No hidden "autoCreate" field handling, no propagation
   * logic of any kind.
   */
  public CRManagedObjectPagingList getManagedObjects(RequestParameters reqParams, String sortCriterion,
      boolean sortAscending) throws ApplicationException
  {
    // A null record source selects records of every type in the project.
    return new CRManagedObjectPagingList(reqParams, getRecords(null, sortCriterion, sortAscending));
  }

  /**
   * Get the ManagedObjects of the given type associated with this project.
   */
  public CRManagedObjectPagingList getManagedObjectsByType(RequestParameters reqParams, String typeName)
      throws ApplicationException
  {
    return getManagedObjectsByType(reqParams, typeName, ContentRepositoryConstants.DEFAULT_SORT_CRITERION, true);
  }

  /**
   * Get the ManagedObjects of the given type associated with this project, looking the type up by name.
   */
  public CRManagedObjectPagingList getManagedObjectsByType(RequestParameters reqParams, String typeName,
      String sortCriterion, boolean sortAscending) throws ApplicationException
  {
    ObjectId objId = null;
    try
    {
      // The type name is resolved to the ObjectId of its record source; any failure is reported
      // with message 15 together with the name.
      objId = ConfigUtil.getCMS().findObjectIdByName(typeName, CMSConstantsBase.RecordSource.TYPE);
    }
    catch (Exception e)
    {
      MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("15", typeName);
      throw ApplicationException.getOne(this, mo, e);
    }
    // If the lookup returns null, getRecords adds no type filter and the list holds every record
    // in the project.
    return new CRManagedObjectPagingList(reqParams, getRecords(objId, sortCriterion, sortAscending));
  }

  /**
   * Get the StaticFiles associated with this project.
   */
  public CRStaticFilePagingList getStaticFiles(RequestParameters reqParams) throws ApplicationException
  {
    return getStaticFiles(reqParams, ContentRepositoryConstants.DEFAULT_SORT_CRITERION, true);
  }

  public CRStaticFilePagingList getStaticFiles(RequestParameters reqParams, String sortCriterion,
      boolean sortAscending) throws ApplicationException
  {
    return getStaticFiles(reqParams, sortCriterion, sortAscending, EMPTY_STRING_ARRAY);
  }

  public CRStaticFilePagingList getStaticFiles(RequestParameters reqParams, String sortCriterion,
      boolean sortAscending, String[] extensions) throws ApplicationException
  {
    CMSObjectQueryPagingList cmsObjectQueryPagingList = getCMSObjectStaticFiles(sortCriterion, sortAscending, extensions);
    return new CRStaticFilePagingList(reqParams, cmsObjectQueryPagingList);
  }

  /**
   * Get the WfDefinitions directly associated with this project. We do not propagate to sub-projects.
   */
  public CMSObjectQueryPagingList getWfDefinitions() throws ApplicationException
  {
    return getWfDefinitions(ContentRepositoryConstants.DEFAULT_SORT_CRITERION, true);
  }

  public CMSObjectQueryPagingList getWfDefinitions(String sortCriterion, boolean sortAscending)
      throws ApplicationException
  {
    try
    {
      WfDefinitionWhereClause whereClause = new WfDefinitionWhereClause();
      // Only definitions whose parent is this project match; subprojects are not searched.
      whereClause.checkParentProjectId(ObjectQueryOp.EQUAL, getProjectBundle().getId());
      // Definitions whose process manager id equals a freshly constructed WfId are excluded.
      whereClause.checkProcessMgrId(ObjectQueryOp.NOT_EQUAL, new WfId());
      // Set to false, unlike the extension clause for static files, which sets it true to accept
      // any one of its checks.
      whereClause.setMatchAny(false);
      WfDefinitionQuery query = new WfDefinitionQuery();
      // Results carry the fields chosen by CRWfDefinition's flags.
      query.setReturns(CRWfDefinition.BUNDLE_FLAGS);

      query.setWhereClause(whereClause);
      ContentRepository.setOrderBy(query, sortCriterion, sortAscending);
      return new CMSObjectQueryPagingList(query);
    }
    catch (CMSException e)
    {
      throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
    }
  }

  protected CMSObjectQueryPagingList getRecords(ObjectId recordSourceId, String sortCriterion, boolean sortAscending)
      throws ApplicationException
  {
    try
    {
      RecordQuery query = new RecordQuery();
      // The query creates its own where clause, which is cast to the record kind.
      RecordWhereClause whereClause = (RecordWhereClause) query.createWhereClause();
      query.setReturns(CRRecord.BUNDLE_FLAGS);
      whereClause.checkParentProjectId(ObjectQueryOp.EQUAL, getProjectBundle().getId());
      // With a record source given, records must also come from that source.
      if (recordSourceId != null)
      {
        whereClause.checkRecordSourceId(ObjectQueryOp.EQUAL, recordSourceId);
      }
      else
      {
        // Without a type filter, the primary key is skipped both when counting and when
        // retrieving; the static file query skips it only when counting.
        query.setSkipAddPrimaryKeyWhenCounting(true);
        query.setSkipAddPrimaryKeyWhenRetrieving(true);
      }

      whereClause.setMatchAny(false);
      query.setWhereClause(whereClause);
      ContentRepository.setOrderBy(query, sortCriterion, sortAscending);
      return new CMSObjectQueryPagingList(query);
    }
    catch (CMSException e)
    {
      throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
    }
  }

  protected CMSObjectQueryPagingList getCMSObjectStaticFiles(String sortCriterion, boolean sortAscending,
      String[] extensions) throws ApplicationException
  {
    try
    {
      StaticFileWhereClause whereClause = new StaticFileWhereClause();
      whereClause.checkParentProjectId(ObjectQueryOp.EQUAL, getProjectBundle().getId());
      // A null or empty extension array adds no name filter.
      if (extensions != null && extensions.length > 0)
      {
        // match files ending with any of the given extensions
        StaticFileWhereClause extWhereClause = new StaticFileWhereClause();
        for (int i = 0; i < extensions.length; i++)
        {
          // With {".xml", ".xsl"} the nested clause gets two ends-with checks, and a name ending
          // in either one passes.
          extWhereClause.checkName(StringQueryOp.ENDS_WITH, extensions[i]);
        }
        extWhereClause.setMatchAny(true);
        // The extension checks are nested as one clause inside the parent project filter rather
        // than added next to it.
        whereClause.addWhereClause(extWhereClause);
      }
      StaticFileQuery query = new StaticFileQuery();
      // The primary key is skipped only for counting here, whatever the extension filter.
      query.setSkipAddPrimaryKeyWhenCounting(true);
      query.setReturns(CRStaticFile.BUNDLE_FLAGS);
      query.setWhereClause(whereClause);
      ContentRepository.setOrderBy(query, sortCriterion, sortAscending);
      return new CMSObjectQueryPagingList(query);
    }
    catch (CMSException e)
    {
      throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
    }
  }

}
