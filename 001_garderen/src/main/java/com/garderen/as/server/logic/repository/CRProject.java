/*
 * Represents a project both as a CMS ProjectBundle and as a Project bean, each built from the
 * other so that both describe the same project. Subproject listings go through the Project bean.
 * Deletion and leaf listings go through a CRProjectImpl built on the same bundle.
 */
package com.garderen.as.server.logic.repository;

import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;

/**
 * ContentRepository RecordServer representation of a Project.
 */
public class CRProject extends CRProjectBase
{
  /**
   * Fields fetched for a project: all project item fields plus path, parent project id, last
   * modification comment and capability mask. Subproject queries in CRProjectImpl also use these
   * flags.
   */
  @SuppressWarnings("deprecation") public static final ProjectBundleFlags BUNDLE_FLAGS;
  static
  {
    BUNDLE_FLAGS = new ProjectBundleFlags();
    BUNDLE_FLAGS.setFlagBits(CRProjectItem.BUNDLE_FLAGS.getFlagBits());
    BUNDLE_FLAGS.setProjectPath();
    BUNDLE_FLAGS.setParentProjectId();
    BUNDLE_FLAGS.setLastModComment();
    BUNDLE_FLAGS.setCapabilityMask();
  }

  /**
   * The bean view of the same project that the bundle describes.
   */
  private Project mProject;

  /**
   * Wraps the bundle in a ProjectData backing a new Project.
   */
  public CRProject(ProjectBundle projectBundle)
  {
    super(projectBundle);
    ProjectData projData = new ProjectData(projectBundle);
    mProject = new Project();
    mProject.setProjectData(projData);
  }

  public CRProject(Project project)
  {
    super(project.getProjectData().getBundle());
    mProject = project;
  }

  public void delete() throws ApplicationException, AuthorizationException, ValidationException
  {
    // CRProjectImpl does the deletion; it removes subprojects, records and static files before the
    // project itself.
    CRProjectImpl projImpl = new CRProjectImpl(getProjectBundle());
    projImpl.delete();
  }

  public IPagingList getSubprojects() throws ApplicationException, AuthorizationException
  {
    return getSubprojects(ContentRepositoryConstants.DEFAULT_SORT_CRITERION, true);
  }

  public IPagingList getSubprojects(String sortCriterion, boolean sortAscending) throws ApplicationException,
      AuthorizationException
  {
    // The Project bean takes the sort direction as a Boolean object.
    return mProject.getSubprojects(sortCriterion, sortAscending ? Boolean.TRUE : Boolean.FALSE);
  }

  public CRProject getSubprojectById(ObjectId objectId) throws ApplicationException
  {
    CRProject crProject = null;
    // The lookup goes by id alone through Project.findById; if nothing is found, the result is
    // null.
    Project proj = Project.findById(objectId);
    if (proj != null) crProject = new CRProject(proj);
    return crProject;
  }

  public IPagingList getAllLeafCMSObjects() throws ApplicationException
  {
    return new CRProjectImpl(getProjectBundle()).getAllLeafCMSObjects(
        ContentRepositoryConstants.DEFAULT_SORT_CRITERION, true);
  }

}
