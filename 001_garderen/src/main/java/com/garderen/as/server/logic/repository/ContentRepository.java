package com.garderen.as.server.logic.repository;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

/**
 * Utility to get content stored in the repository.
 */
public class ContentRepository
  implements ContentRepositoryConstants
{
  /**
   * Created lazily. getInstance is synchronized, so threads that call it at the same time still
   * get one instance.
   */
  private static ContentRepository contentRepository = null;

  /**
   * Private no-arg constructor to prevent external instantiation.
   */
  private ContentRepository()
  {
  }

  /**
   * Method getInstance.
   *
   * @return the content repository
   */
  public static synchronized ContentRepository getInstance()
  {
    if (contentRepository == null)
    {
      contentRepository = new ContentRepository();
    }

    return contentRepository;
  }

  /**
   * Helper to set the orderBy on a query to correspond to the given
   * sortCriterion and sortAscending flag.
   */
  public static void setOrderBy(
      CMSObjectQuery query,
      String sortCriterion,
      boolean sortAscending)
  {
    // Only null is replaced by the default. An empty or unknown criterion falls through to the
    // name ordering below.
    if (sortCriterion == null)
    {
      sortCriterion = DEFAULT_SORT_CRITERION;
    }

    // The criteria are localized message strings, so callers must pass these constants. Literal
    // names that do not match exactly get name ordering.
    if (sortCriterion.equals(SORT_CRITERION_CREATED))
    {
      query.addOrderByCreationTime(sortAscending);
    }
    else if (sortCriterion.equals(SORT_CRITERION_CREATOR))
    {
      query.addOrderByCreator(sortAscending);
    }
    else if (sortCriterion.equals(SORT_CRITERION_MODIFIED))
    {
      query.addOrderByLastModTime(sortAscending);
    }
    else if (sortCriterion.equals(SORT_CRITERION_MODIFIER))
    {
      query.addOrderByLastModifier(sortAscending);
    }
    else
    {
      // default covers SORT_CRITERION_NAME
      query.addOrderByName(sortAscending);
    }
  }

  /**
   * Gets the root (toplevel) projects in the repository.
   *
   * <p>Calls {@link #getRootProjects(String, boolean)} with the
   * default sort criteria.
   *
   * @see #getRootProjects(String, boolean)
   */
  public IPagingList getRootProjects()
    throws ApplicationException, ValidationException
  {
    return getRootProjects(DEFAULT_SORT_CRITERION,
        DEFAULT_SORT_DIRECTION);
  }

  /**
   * Gets the root (toplevel) projects in the repository.
   *
   * @param sortCriterion what to sort the list by.  One of the
   *   constants defined in {@link ContentRepositoryConstants}
   *   defaults to {@link #DEFAULT_SORT_CRITERION}
   *
   * @param sortAscending whether to sort ascending
   *   defaults to true.
   */
  public IPagingList getRootProjects(
      String sortCriterion,
      boolean sortAscending)
    throws ApplicationException, ValidationException
  {
    // sortCriterion is passed on unchanged. Null is not replaced with the default here, unlike in
    // setOrderBy.
    IPagingList rootProjs = Project.getRootProjects(
        sortCriterion, (sortAscending ? Boolean.TRUE : Boolean.FALSE));
    return rootProjs;
  }

  /**
   * Gets the root (toplevel) projects in the repository.
   *
   * @param sortCriterion what to sort the list by.  One of the
   *   constants defined in {@link ContentRepositoryConstants}
   *   defaults to {@link #DEFAULT_SORT_CRITERION}
   *
   * @param sortAscending whether to sort ascending
   *   defaults to true.
   * @param getSystemProject set to true to return the system project.
   *
   * @return {@link IPagingList} of the root projects
   */
  public IPagingList getRootProjects(
      String sortCriterion,
      boolean sortAscending,
      boolean getSystemProject)
    throws ApplicationException, ValidationException
  {
    IPagingList rootProjs = Project.getRootProjects(
        sortCriterion,
        (sortAscending ? Boolean.TRUE : Boolean.FALSE),
        getSystemProject);
    return rootProjs;
  }

  /**
   * Gets the project identified by the given objectId.
   */
  public CRProject getRootProjectById(ObjectId objectId)
    throws ApplicationException
  {
    // A null id is rejected as MGD_OBJ_VAL_ERROR before the lookup.
    if (objectId == null)
    {
      MsgObject mo = ServerLogicRepositoryMsg.getMsgObject("21");
      throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, this, mo);
    }

    Project proj = Project.findById(objectId);
    // Each call wraps the lookup result in a new CRProject.
    return (new CRProject(proj));
  }
}
