/*
 * Builds path strings and request parameters from an array of path components, where a component
 * that parses as a project ObjectId marks where projects begin. The content repository and
 * workflow service providers each get their own root path. getAssetIDPathForProjectPath turns a
 * project path into a slash-joined chain of ids, starting with the id of a shared root container
 * asset.
 */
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
import java.util.Deque;
import java.util.LinkedList;

public class ContentRepositoryUtils {
  
  // static
    private final static ContentRepositoryContainerAsset rootContentRepositoryContainerAsset = new ContentRepositoryContainerAsset(null);
    
    /**
     * Handles three cases by provider id. The content repository provider gets /, and the workflow
     * provider, matched by its class name, supplies its own root. Any other provider gets the
     * leading components joined up to the first project component: for example x, y, then a
     * project id, then z gives /x/y, and an empty array gives the empty string.
     */
    public static String buildRootPath(String serviceProviderID, String [] path, RequestParameters requestParameters) throws SPFException, CMSException {
        String rootPath = null;
        if (serviceProviderID.equals((new ContentRepositoryServiceProvider()).getId())) {
            rootPath = "/";
        } else if (serviceProviderID.equals(WorkflowServiceProvider.class.getName())) {
            rootPath = (new WorkflowServiceProvider().getProjectRootPath(requestParameters));
        } else {
            rootPath = "";
            for (String aPath : path) {
                if (isProjectPathComponent(aPath)) {
                    return rootPath;
                }
                rootPath += "/" + aPath;
            }
        }
        return rootPath;
    }
    
    /**
     * Only the managed object provider gets parameters; any other provider id returns null. The
     * first project component in the path, or selectedID when there is none, is looked up in the
     * CMS, and its name becomes the value of a TypeName filter.
     */
    public static RequestParameters buildRequestParameters(String serviceProviderID, String [] path, String selectedID) 
    throws SPFException, ConfigException, CMSException, RemoteException {
        RequestParameters rp = null;
        if (serviceProviderID.equals((new ManagedObjectServiceProvider()).getId())) {
            String projectID = null;
            for (String aPath : path) {
                if (ContentRepositoryUtils.isProjectPathComponent(aPath)) {
                    projectID = aPath;
                    break;
                }
            }
            if (projectID == null) {
                projectID = selectedID;
            }
            CMSObjectBundleFlags bundleFlags = new CMSObjectBundleFlags();
            bundleFlags.setName();
            String typeName = ConfigUtil.getCMS().getBundle(new ObjectId(projectID), bundleFlags).getName();
            rp = new RequestParameters();
            Filter filter = new Filter();
            filter.addFilterCriterion(new FilterCriterion("TypeName", new String[] {typeName}));
            rp.setFilter(filter);
            return rp;
        } else {
            return rp;
        }
    }
    
    /**
     * A component that does not parse as an ObjectId returns false instead of throwing; parsed ids
     * are then checked by ObjectIdUtil.isProject.
     */
    public static boolean isProjectPathComponent(String pathComponent) throws CMSException {
        ObjectId objectId = null;
        try {
            objectId = new ObjectId(pathComponent);
        } catch (VgnIllegalArgumentException e) {
            return false;
        }
        return ObjectIdUtil.isProject(objectId);
    }

    public static String getAssetIDPathForProjectPath(String projectPath) throws SPFException {
        Project project = null;
        Deque<ObjectId> projectIds = new LinkedList<ObjectId>();
        try {
            project = Project.findProjectByPath(projectPath);
            // Climbs from the found project through each parent, pushing ids onto the front, until
            // a parent id is null or isNull. For /a/b this pushes b then a, so popping writes a
            // before b and the result is the root asset id, then a, then b. A path with no project
            // found gives just the root asset id.
            while (project != null) {
                projectIds.push(project.getProjectData().getId());
                ObjectId parentProjId = project.getProjectData().getParentProjectId();
                project = null;
                if (parentProjId != null && !parentProjId.isNull()) {
                    project = Project.findById(parentProjId);
                }
            }
        } catch (Exception e) {
            // Every failure during the lookup, including unchecked ones, is reported as a fatal
            // SPFException.
            throw SPFException.getOne(SPFErrorCode.FATAL_ERROR,
                    ContentRepositoryUtils.class, ServiceProviderMOStrutsLogicMsg
                            .getMsgObject(ServiceProviderMOStrutsLogicMsg.ERR_ASSET_ID_PATH), e);
        }
        StringBuilder path = new StringBuilder();
        path.append("/").append(rootContentRepositoryContainerAsset.getId());
        while (!projectIds.isEmpty()) {
            path.append("/").append(projectIds.pop().toString());
        }
        return path.toString();
    }

}
