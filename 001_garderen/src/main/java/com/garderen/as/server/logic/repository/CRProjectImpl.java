/*
 * Works on a project directly through CMS queries, with no Project bean behind it. delete works
 * depth first: each subproject is wrapped in a CRProject, whose delete builds a new CRProjectImpl
 * and so comes back here. After the subprojects, the project's records and static files are
 * removed, and only then the project itself. The listing methods build lazy paging lists from
 * queries on the parent project id and join them with SpanningPagingList where more than one kind
 * of object is wanted.
 */
package com.garderen.as.server.logic.repository;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.common.util.SpanningPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.cms.ProjectQueryPagingList;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.client.common.ProjectWhereClause;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * ContentRepository RecordServer representation of a Project, queried directly through the CMS.
 */
public class CRProjectImpl extends CRProjectBase
{
  /**
   * A narrower field set than CRProject's: the project item fields plus the project path only.
   */
  @SuppressWarnings("deprecation") public static final ProjectBundleFlags BUNDLE_FLAGS;
  static
  {
    BUNDLE_FLAGS = new ProjectBundleFlags();
    BUNDLE_FLAGS.setFlagBits(CRProjectItem.BUNDLE_FLAGS.getFlagBits());
    BUNDLE_FLAGS.setProjectPath();
  }

  public CRProjectImpl(ProjectBundle projectBundle)
  {
    super(projectBundle);
  }

  public void delete() throws ApplicationException, AuthorizationException, ValidationException
  {

    // asList reads every direct subproject at once; as the cast shows, the items are Project
    // beans, and each one is deleted through CRProject before anything else in this project.
    Iterator subprojects = getSubprojects().asList().iterator();
    while (subprojects.hasNext())
    {
      CRProject subproject = new CRProject((Project) subprojects.next());
      subproject.delete();
    }

    // One set of request parameters is shared by the record and static file listings below.
    RequestParameters reqParams = new RequestParameters(false);

    Iterator managedObjects = getManagedObjects(reqParams).asList().iterator();
    while (managedObjects.hasNext())
    {
      CRManagedObject managedObject = (CRManagedObject) managedObjects.next();
      // Each record is removed through its ManagedObject, not as a bare record.
      managedObject.delete();
    }

    Iterator staticFiles = getStaticFiles(reqParams).asList().iterator();
    while (staticFiles.hasNext())
    {
      CRStaticFile staticFile = (CRStaticFile) staticFiles.next();
      staticFile.delete();
    }

    // The parent class's own deletion of the project runs last, after everything under it.
    super.delete();
  }

  /**
   * All the subprojects and leaf CMSObjects directly under this project.
   */
  public IPagingList getAllCMSObjects() throws ApplicationException
  {
    return getAllCMSObjects(ContentRepository.DEFAULT_SORT_CRITERION, true);
  }

  public IPagingList getAllCMSObjects(String sortCriterion, boolean sortAscending) throws ApplicationException
  {
    // Subprojects come first in the array and leaf objects second, both with the same sort.
    return new SpanningPagingList(new IPagingList[] { getSubprojects(sortCriterion, sortAscending),
        getAllLeafCMSObjects(sortCriterion, sortAscending)});
  }

  /**
   * All the leaf CMSObjects (static files and workflow definitions) directly under this project.
   */
  public IPagingList getAllLeafCMSObjects() throws ApplicationException
  {
    return getAllLeafCMSObjects(ContentRepository.DEFAULT_SORT_CRITERION, true);
  }

  public IPagingList getAllLeafCMSObjects(String sortCriterion, boolean sortAscending) throws ApplicationException
  {

    // Static files are fetched with no extension filter; workflow definitions are only those
    // directly in this project.
    return new SpanningPagingList(new IPagingList[] {
        getCMSObjectStaticFiles(sortCriterion, sortAscending, null), getWfDefinitions(sortCriterion, sortAscending)});
  }

  /**
   * The direct subprojects of this project.
   */
  public CMSObjectQueryPagingList getSubprojects() throws ApplicationException
  {
    return getSubprojects(ContentRepository.DEFAULT_SORT_CRITERION, true);
  }

  public CMSObjectQueryPagingList getSubprojects(String sortCriterion, boolean sortAscending)
      throws ApplicationException
  {
    try
    {
      ProjectWhereClause whereClause = new ProjectWhereClause();
      whereClause.checkParentProjectId(ObjectQueryOp.EQUAL, getProjectBundle().getId());

      ProjectQuery query = new ProjectQuery();
      // Subproject results use CRProject's wider field set, so each one also carries its parent
      // id, last comment and capability mask.
      query.setReturns(CRProject.BUNDLE_FLAGS);
      query.setWhereClause(whereClause);
      ContentRepository.setOrderBy(query, sortCriterion, sortAscending);
      // A ProjectQueryPagingList is returned; delete casts its items to Project.
      return new ProjectQueryPagingList(query);
    }
    catch (CMSException e)
    {
      throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
    }
  }

  /**
   * Returns the project with the given id, or null if there is none.
   */
  public Project getSubprojectById(ObjectId objectId) throws ApplicationException
  {
    try
    {
      // build the Project directly from the bundle fetched from the CMS
      ProjectBundle projBundle = (ProjectBundle) ConfigUtil.getCMS().getBundle(objectId, CRProject.BUNDLE_FLAGS);
      // A missing bundle gives null rather than an exception.
      if (projBundle == null) return null;

      Project proj = new Project();
      // The bean is filled from the fetched bundle, as CRProject's bundle constructor does.
      proj.setProjectData(new ProjectData(projBundle));
      return proj;
    }
    catch (CMSException e)
    {
      throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, e);
    }
    catch (RemoteException e)
    {
      MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("11");
      throw ApplicationException.getOne(CRProject.class, mo, e);
    }
    catch (ConfigException e)
    {
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, e);
    }
  }

}
