/*
 * Deletes a project only when no project items still name it as their parent, after checking the
 * caller against the project's ACL. execute turns the source object id into a Project, adds the
 * project path to the message arguments, checks authorization, then runs a query that asks only
 * for the identities of child items. An empty result leads to remove(); every other outcome that
 * does not throw leads to commitObject(). The skipFailWhenNotAuthorized flag decides whether an
 * authorization failure propagates or just yields false.
 */
package com.garderen.as.client.common.be.projectremover;

import com.garderen.as.client.common.ContainerItemRequestParameters;
import com.garderen.as.client.common.ProjectItemDBQuery;
import com.garderen.as.client.common.ProjectItemWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ConcreteRemoveAction;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.util.Map;

public class CARemoveProject extends ConcreteRemoveAction
{
    /**
     * When true, an AuthorizationException raised inside execute's try block is swallowed and the
     * call returns false instead of throwing; only the two-argument constructor sets it.
     */
    boolean skipFailWhenNotAuthorized = false;
    private static final long serialVersionUID = 2992130449789990861L;

    public CARemoveProject(ObjectId projectId)
    {
        // Only the string form of the id is kept; execute rebuilds an ObjectId from
        // getSourceObjectId().
        super(projectId.getId());
    }

    public CARemoveProject(ObjectId projectId, boolean skipFailWhenNotAuthorized)
    {
        super(projectId.getId());
        this.skipFailWhenNotAuthorized = skipFailWhenNotAuthorized;
    }

    @Override
    public void defineParamTypes()
    {
    }

    @Override
    protected boolean execute(String user, Map<String, Object> inputParams) throws ApplicationException, ValidationException, AuthorizationException
    {
        boolean projectDeleted = false;
        ObjectId projectId = new ObjectId(getSourceObjectId());
        // If no project is found, everything below is skipped, including the commit, and execute
        // returns false.
        Project project = Project.findById(projectId);
        if (project != null)
        {
            addToMsgArgs(project.getProjectData().getProjectPath());
            try
            {
                String name = project.getProjectData().getName();
                checkAuthorization(user, project.getProjectData().getAcl(), name);

                ProjectItemDBQuery query = new ProjectItemDBQuery();
                ProjectItemWhereClause where = new ProjectItemWhereClause();
                where.checkParentProjectId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(projectId));
                query.setWhereClause(where);
                ContainerItemRequestParameters reqParams = new ContainerItemRequestParameters();
                reqParams.setContainedResultsMode(ContainerItemRequestParameters.ContainedResultsMode.ALL);
                reqParams.setSystemDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
                reqParams.setUserDataReturnMode(RequestParameters.DataReturnMode.IDENTITY);
                IPagingList pagingList = QueryManager.execute(query, reqParams);

                // Any remaining item, for example a result size of 1, blocks deletion and sends
                // the project to the commit below instead.
                if (pagingList.size() == 0)
                {
                    project.remove();
                    projectDeleted = true;
                }
            }
            catch (AuthorizationException e)
            {
                // With the flag off, the exception leaves execute before commitObject runs; with
                // it on, control falls through to the commit.
                if (!skipFailWhenNotAuthorized)
                    throw e;
                else
                    projectDeleted = false;
            }

            if (!projectDeleted)
            {
                // commit the object only if it was not deleted
                project.commitObject();
            }
        }
        return projectDeleted;
    }

    @Override
    protected Capability[] getRequiredCapabilities()
    {
        return new Capability[] { VCM_PROJECT_DELETE };
    }

    @Override
    public MsgObject getMsgObject()
    {
        return BEMsg.getMsgObject("1");
    }

    @Override
    public MsgObject getDisplayName()
    {
        return BEMsg.getMsgObject("27");
    }
}
