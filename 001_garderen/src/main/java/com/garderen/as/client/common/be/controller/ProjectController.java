package com.garderen.as.client.common.be.controller;

import com.garderen.as.client.common.ProjectDBQuery;
import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.ProjectItemDBQuery;
import com.garderen.as.client.common.ProjectItemWhereClause;
import com.garderen.as.client.common.ProjectWhereClause;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEConstants;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.DateQueryOp;
import com.garderen.util.ObjectQueryOp;

import java.util.List;
import java.util.Map;

/**
 * ProjectController
 *
 * <p/>
 *
 * The base controller logic and chunking methods for project.
 *
 *
 */
public abstract class ProjectController extends ContainerController {

    private static final long serialVersionUID = -8081333812412827732L;

    /**
     * Creates a new ProjectController with an id and a parent
     * controller.
     *
     * <p/>
     *
     * @param projectId id used by the controller
     * @param controller Parent virtual action controller
     *
     * @see VirtualActionController
     *
     */
    public ProjectController(String projectId, VirtualActionController controller) {
        super(projectId, controller);
    }

    /**
     * Creates a new ProjectController with an id and a virtual action step
     * (for root controllers).
     *
     * <p/>
     *
     * @param projectId id used by the controller
     * @param step The virtual action step for this controller
     *
     * @see VirtualActionStep
     *
     */
    public ProjectController(String projectId, VirtualActionStep step) {
        super(projectId, step);
    }

    /**
     *  {@inheritDoc}
     *
     */
    @Override
    public final Object getContainerObject() throws ApplicationException, AuthorizationException, ValidationException {
        // The project is looked up by an ObjectId built from this controller's object id.
        return Project.findById(new ObjectId(getObjectId()));
    }

    /**
     *  {@inheritDoc}
     *
     */
    @Override
    public String getContainerName(Object project) throws ApplicationException, AuthorizationException, ValidationException {
        String ret = null;
        // A container that is not a Project gives null rather than a ClassCastException.
        if (Project.class.isInstance(project)) {
            ret = ((Project) project).getProjectData().getProjectPath();
        }
        return ret;
    }

    /**
     *  {@inheritDoc}
     *
     */
    @Override
    public final String getParentContainerId(Object project) throws ApplicationException, AuthorizationException, ValidationException {
        String ret = null;
        if (Project.class.isInstance(project)) {
            Project p = (Project) project;
            ProjectData pd = p.getProjectData();
            // The project this action was spawned for reports no parent, so the parent chain stops
            // there. Any other project reports its parent project id.
            if (!pd.getId().getId().equals(getSpawningAction().getObjectId())) {
                ret = pd.getParentProjectId().getId();
            }
        }
        return ret;
    }

    /**
     *  {@inheritDoc}
     *
     */
    @Override
    public String getContainerId(Object project) throws ApplicationException, AuthorizationException, ValidationException {
        String ret = null;
        // Non-Project containers yield a null id.
        if (Project.class.isInstance(project)) {
            Project p = (Project) project;
            ret = p.getProjectData().getId().getId();
        }
        return ret;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Query getItemQuery(Map<String, Object> parameterMap, List<String> excludedIds) throws ApplicationException, AuthorizationException, ValidationException {
        ProjectItemDBQuery query = new ProjectItemDBQuery();
        // Selects items directly under this project that were last modified before the root action
        // started.
        ProjectItemWhereClause where = new ProjectItemWhereClause();
        // last modified time should be less than the time the action was started
        where.checkLastModTime(DateQueryOp.BEFORE, getRootAction().getTimestamp());
        where.checkParentProjectId(ObjectQueryOp.EQUAL,
                new ManagedObjectVCMRef(getObjectId()));
        query.setWhereClause(where);

        // Do not re-set requeue excluded IDs
        if ((excludedIds != null) && (excludedIds.size() > 0)) {
            ProjectItemWhereClause excludedItemWhereClause = new ProjectItemWhereClause();
            for (String excludedId : excludedIds) {
                excludedItemWhereClause.checkContentManagementId(ObjectQueryOp.NOT_EQUAL,
                        new ManagedObjectVCMRef(excludedId));
            }
            // Adds one NOT_EQUAL check per excluded id, in a clause of its own. A null or empty
            // list adds nothing.
            query.addWhereClause(excludedItemWhereClause);
        }

        return query;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected RequestParameters getItemRequestParameters(Query query, Map<String, Object> parameterMap) throws ApplicationException, AuthorizationException, ValidationException {
        // Items use the leaf-item request parameters, while sub-projects use
        // SUB_CONTAINERS_LITE_REQ_PARAMS in getContainerRequestParameters.
        return BEConstants.LEAF_ITEMS_LITE_REQ_PARAMS;
    }

    /**
     *  {@inheritDoc}
     *
     */
    @Override
    public Query getContainerQuery(List<String> excludedIds) throws ValidationException, ApplicationException, AuthorizationException {
        ProjectDBQuery query = new ProjectDBQuery();
        // Sub-containers are projects whose parent is this project, limited to those unmodified
        // since the root action started.
        ProjectWhereClause where = new ProjectWhereClause();
        // last modified time should be less than the time the action was started
        where.checkLastModTime(DateQueryOp.BEFORE, getRootAction().getTimestamp());
        where.checkParentProjectId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(getObjectId()));
        query.setWhereClause(where);

        // Do not re-set requeue excluded IDs
        if ((excludedIds != null) && (excludedIds.size() > 0)) {
            // Excluded ids are compared as content management ids.
            ProjectWhereClause excludedItemClause = new ProjectWhereClause();
            for (String excludedId : excludedIds) {
                excludedItemClause.checkContentManagementId(ObjectQueryOp.NOT_EQUAL,
                        new ManagedObjectVCMRef(excludedId));
            }
            query.addWhereClause(excludedItemClause);
        }
        return query;
    }

    /**
     *  {@inheritDoc}
     *
     */
    @Override
    public RequestParameters getContainerRequestParameters(Query query) throws ValidationException, ApplicationException, AuthorizationException {
        return BEConstants.SUB_CONTAINERS_LITE_REQ_PARAMS;
    }
}
