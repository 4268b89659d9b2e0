package com.garderen.as.ui.serviceprovider.managedobject.struts.logic;

import com.garderen.as.client.javabean.Project;
import com.garderen.as.common.util.ObjectIdUtil;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryContainerAsset;
import com.garderen.as.ui.serviceprovider.managedobject.ContentRepositoryServiceProvider;
import com.garderen.as.ui.serviceprovider.managedobject.ManagedObjectServiceProvider;
import com.garderen.as.ui.serviceprovider.workflow.WorkflowServiceProvider;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.VgnIllegalArgumentException;

import java.rmi.RemoteException;
import java.util.Stack;

/**
 * Utilities for handling functionality for Content Repository views.
 * 
 * 
 */
public class ContentRepositoryUtils
{
  /**
   * Return a root path for the ColumnBrowser, depending on the current Service Provider.
   * 
   * 
   * @param serviceProviderID
   *          Service Provider ID
   * @param path
   *          Current path
   * @param requestParameters
   *          Current request handling parameters
   * @return Resulting root path
   * @throws SPFException
   *           When something goes wrong
   * @throws CMSException
   *           When something goes wrong (CMS logic)
   */
  public static String buildRootPath(
    String serviceProviderID,
    String[] path,
    RequestParameters requestParameters)
    throws SPFException,
      CMSException
  {
    // Every branch below assigns rootPath, so the method never returns null for a provider it
    // handles.
    String rootPath = null;
    /* there may be different root paths for different service providers */
    if (serviceProviderID.equals(new ContentRepositoryServiceProvider().getId()))
    {
      rootPath = "/";
    }
    /* if we're in Workflow service provider, we need to display the available projects in the column browser */
    else if (serviceProviderID.equals(WorkflowServiceProvider.class.getName()))
    {
      /* get the available projects' xpath */
      rootPath = new WorkflowServiceProvider().getProjectRootPath(requestParameters);
    }
    else
    {
      /* need to make sure that the first component is a path until we encounter project ID, so that we can correctly
       * construct the project xpath */
      rootPath = "";
      // Collects the components before the first project ID. For example, {"a", "b", <projectId>,
      // "c"} gives "/a/b". An empty path, or one that starts with a project, gives "".
      for (int i = 0; i < path.length; i++)
      {
        if (isProjectPathComponent(path[i]))
        {
          break;
        }
        // Each kept component gets a leading "/", so a non-empty result always starts with "/" and
        // never ends with one.
        rootPath = rootPath + "/" + path[i];
      }
    }
    return rootPath;
  }

  /**
   * Build a request parameters object with the proper filter, etc. for the service provider and the selected ID (
   * especially useful when in Managed Object service provider)
   * 
   * 
   * @param serviceProviderID
   *          Current Service Provider ID
   * @param path
   *          Current path
   * @param selectedID
   *          Currently selected ID
   * @return Request parameters for browsing current service provider
   * @throws ConfigException
   *           When something goes wrong
   * @throws SPFException
   *           When something goes wrong
   * @throws CMSException
   *           When something goes wrong
   * @throws RemoteException
   *           When something goes wrong
   */
  public static RequestParameters buildRequestParameters(
    String serviceProviderID,
    String[] path,
    String selectedID)
    throws SPFException,
      ConfigException,
      CMSException,
      RemoteException
  {
    // Stays null for every provider except Managed Object, which tells callers to apply no filter.
    RequestParameters rp = null;

    if (serviceProviderID.equals(new ManagedObjectServiceProvider().getId()))
    {
      /* we need to build a filter here for the current project */
      String projectID = null;
      // The first project component in the path decides the filter. Later ones are ignored.
      for (int i = 0; i < path.length; i++)
      {
        if (isProjectPathComponent(path[i]))
        {
          projectID = path[i];
          break;
        }
      }
      // If the path holds no project, the selected ID is taken as the project. It must then parse
      // as an ObjectId.
      if (projectID == null)
      {
        projectID = selectedID;
      }
      /* convert the project id into a type name */
      CMSObjectBundleFlags bundleFlags = new CMSObjectBundleFlags();
      // Only the name is requested, since the bundle name is all that is needed here.
      bundleFlags.setName();
      String typeName = ConfigUtil.getCMS().getBundle(new ObjectId(projectID), bundleFlags).getName();

      rp = new RequestParameters();
      Filter filter = new Filter();
      // Limits the listing to objects whose TypeName equals the project's bundle name.
      filter.addFilterCriterion(new FilterCriterion("TypeName", new String[]
      { typeName }));
      rp.setFilter(filter);
    }
    /* in all the other views (content repository, workflow...), the user just gets all the children inside the
       path */
    return rp;
  }

  /**
   * Check wether a component is actually a project.
   * 
   * 
   * @param pathComponent
   *          Path component
   * @return <B>true</B> if component is a project, <B>false</B> otherwise
   * @throws CMSException
   *           When something goes wrong
   */
  public static boolean isProjectPathComponent(String pathComponent)
    throws CMSException
  {
    ObjectId objectId = null;
    try
    {
      // A string that does not parse as an ObjectId just means "not a project", so this never
      // throws on bad input. Only CMSException from the project check propagates.
      objectId = new ObjectId(pathComponent);
    }
    catch (VgnIllegalArgumentException e)
    {
      return false;
    }
    return ObjectIdUtil.isProject(objectId);
  }

  /**
   * The whole method is synchronized on the class, so concurrent calls run one at a time.
   */
  public static synchronized String getAssetIDPathForProjectPath(String projectPath)
    throws SPFException
  {
    Project project = null;
    // Project IDs are pushed leaf first, so popping yields them root first.
    Stack projectIds = new Stack();
    try
    {
      // If no project matches the path, the loop never runs and only the container segment is
      // returned.
      project = Project.findProjectByPath(projectPath);
      /* push in the stack the id of the current project, then get the parent and push it if not null etc. until a
       * parent is not found anymore */
      while (project != null)
      {
        projectIds.push(project.getProjectData().getId());
        ObjectId parentProjId = project.getProjectData().getParentProjectId();
        // Cleared before the lookup so the walk stops once a project has no usable parent.
        project = null;
        // The parent counts as absent both when it is a null reference and when the ObjectId is a
        // null ID.
        if (parentProjId != null && !parentProjId.isNull())
        {
          project = Project.findById(parentProjId);
        }
      }
    }
    catch (Exception e)
    {
      // Any failure during the walk, checked or unchecked, is reported as a fatal SPF error.
      throw SPFException.getOne(
        SPFErrorCode.FATAL_ERROR,
        ContentRepositoryUtils.class,
        ServiceProviderMOStrutsLogicMsg.getMsgObject("1"),
        e);
    }
    /* compute the path */
    StringBuffer path = new StringBuffer("/" + new ContentRepositoryContainerAsset(null).getId());
    // For a root R, child C and leaf L, the result is "/<containerId>/R/C/L".
    while (!projectIds.empty())
    {
      path.append("/" + projectIds.pop().toString());
    }
    return path.toString();
  }

}
