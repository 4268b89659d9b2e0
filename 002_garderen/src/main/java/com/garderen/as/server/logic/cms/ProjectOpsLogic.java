package com.garderen.as.server.logic.cms;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ManagedObjectDBQuery;
import com.garderen.as.client.common.ManagedObjectWhereClause;
import com.garderen.as.client.common.MultiTypesDBQuery;
import com.garderen.as.client.common.ProjectData;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IObjectTypeOps;
import com.garderen.as.client.ejb.IObjectTypeOpsLocal;
import com.garderen.as.client.ejb.IProjectOps;
import com.garderen.as.client.ejb.IProjectOpsLocal;
import com.garderen.as.client.ejb.IProjectOpsRemote;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ClientJavaBeanMsg;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.client.sdo.InheritanceLevelType;
import com.garderen.as.common.auth.CapabilityDefinition;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.common.auth.ServerCommonAuthMsg;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogic;
import com.garderen.as.server.logic.common.AuthorizationHelper;
import com.garderen.as.server.logic.common.DelegateToRoleUtil;
import com.garderen.as.server.logic.common.IDALogic;
import com.garderen.as.server.logic.common.OpsLogic;
import com.garderen.as.server.logic.common.ServerLogicCommonMsg;
import com.garderen.as.server.logic.repository.CRProject;
import com.garderen.as.server.logic.repository.CRProjectImpl;
import com.garderen.as.server.logic.repository.CapabilityLogic;
import com.garderen.as.server.logic.repository.ContentRepository;
import com.garderen.as.server.logic.repository.ContentRepositoryConstants;
import com.garderen.as.server.persist.ContentInstancePersistor;
import com.garderen.as.server.persist.xml.AsObjectSerializer;
import com.garderen.as.server.persist.xml.AsObjectXmlHandler;
import com.garderen.as.server.persist.xml.ProjectHandler;
import com.garderen.as.server.persist.xml.ProjectSerializer;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzResult;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CapabilityMask;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.client.common.ProjectWhereClause;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;
import com.garderen.cms.client.ejb.FileSourceHome;
import com.garderen.cms.client.ejb.ProgramInfoHome;
import com.garderen.cms.client.ejb.ProjectHome;
import com.garderen.cms.client.ejb.RecordHome;
import com.garderen.cms.client.ejb.RecordSourceHome;
import com.garderen.cms.client.ejb.StaticFileHome;
import com.garderen.cms.client.ejb.TaxonomyHome;
import com.garderen.cms.client.ejb.WfActivityHome;
import com.garderen.cms.client.ejb.WfAssignmentHome;
import com.garderen.cms.client.ejb.WfDefinitionHome;
import com.garderen.cms.client.ejb.WfGroupHome;
import com.garderen.cms.client.ejb.WfPayloadHome;
import com.garderen.cms.client.ejb.WfProcessHome;
import com.garderen.cms.client.ejb.WfProcessMgrHome;
import com.garderen.cms.client.ejb.WfRequesterHome;
import com.garderen.cms.client.ejb.WfRoleHome;
import com.garderen.cms.client.ejb.WfUserHome;
import com.garderen.cms.client.javabean.CMSObject;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.Path;
import com.garderen.util.StringQueryOp;
import com.garderen.util.VgnException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.annotation.Resource;
import javax.annotation.Resources;
import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.jms.Topic;
import javax.jms.TopicConnectionFactory;
import javax.sql.DataSource;

import weblogic.javaee.CallByReference;

/**
 * Business Logic implementation for IProjectOps.
 *
 */
@Stateless(name = "ProjectOps", mappedName = "ProjectOps", description = "The ProjectOps bean")
@Remote(IProjectOpsRemote.class)
@Local(IProjectOpsLocal.class)
@EJBs ({
// Each entry binds a CMS home interface into this bean's component environment under an ejb/ name.
// Code running in the bean can then look those homes up by that name. The class-level transaction
// default is SUPPORTS, and each method that writes overrides it with REQUIRED.
@EJB(mappedName = "vignette.ejb.cms.CMSObjectGroup", beanInterface = CMSObjectGroupHome.class, name = "ejb/vignette.ejb.cms.CMSObjectGroup"),
@EJB(mappedName = "vignette.ejb.cms.FileSource", beanInterface = FileSourceHome.class, name = "ejb/vignette.ejb.cms.FileSource"),
@EJB(mappedName = "vignette.ejb.cms.ProgramInfo", beanInterface = ProgramInfoHome.class, name = "ejb/vignette.ejb.cms.ProgramInfo"),
@EJB(mappedName = "vignette.ejb.cms.Project", beanInterface = ProjectHome.class, name = "ejb/vignette.ejb.cms.Project"),
@EJB(mappedName = "vignette.ejb.cms.Record", beanInterface = RecordHome.class, name = "ejb/vignette.ejb.cms.Record"),
@EJB(mappedName = "vignette.ejb.cms.RecordSource", beanInterface = RecordSourceHome.class, name = "ejb/vignette.ejb.cms.RecordSource"),
@EJB(mappedName = "vignette.ejb.cms.StaticFile", beanInterface = StaticFileHome.class, name = "ejb/vignette.ejb.cms.StaticFile"),
@EJB(mappedName = "vignette.ejb.cms.Taxonomy", beanInterface = TaxonomyHome.class, name = "ejb/vignette.ejb.cms.Taxonomy"),
@EJB(mappedName = "vignette.ejb.cms.WfActivity", beanInterface = WfActivityHome.class, name = "ejb/vignette.ejb.cms.WfActivity"),
@EJB(mappedName = "vignette.ejb.cms.WfAssignment", beanInterface = WfAssignmentHome.class, name = "ejb/vignette.ejb.cms.WfAssignment"),
@EJB(mappedName = "vignette.ejb.cms.WfDefinition", beanInterface = WfDefinitionHome.class, name = "ejb/vignette.ejb.cms.WfDefinition"),
@EJB(mappedName = "vignette.ejb.cms.WfGroup", beanInterface = WfGroupHome.class, name = "ejb/vignette.ejb.cms.WfGroup"),
@EJB(mappedName = "vignette.ejb.cms.WfPayload", beanInterface = WfPayloadHome.class, name = "ejb/vignette.ejb.cms.WfPayload"),
@EJB(mappedName = "vignette.ejb.cms.WfProcess", beanInterface = WfProcessHome.class, name = "ejb/vignette.ejb.cms.WfProcess"),
@EJB(mappedName = "vignette.ejb.cms.WfProcessMgr", beanInterface = WfProcessMgrHome.class, name = "ejb/vignette.ejb.cms.WfProcessMgr"),
@EJB(mappedName = "vignette.ejb.cms.WfRequester", beanInterface = WfRequesterHome.class, name = "ejb/vignette.ejb.cms.WfRequester"),
@EJB(mappedName = "vignette.ejb.cms.WfRole", beanInterface = WfRoleHome.class, name = "ejb/vignette.ejb.cms.WfRole"),
@EJB(mappedName = "vignette.ejb.cms.WfUser", beanInterface = WfUserHome.class, name = "ejb/vignette.ejb.cms.WfUser")
})
@Resources ({
// Container-managed resources bound under jdbc/ and jms/ names: a transactional data source, a
// topic connection factory and a cache topic.
@Resource(mappedName = "vignette.jdbc.VgnTxDataSource", name = "jdbc/VgnTxDataSource", type = DataSource.class),
@Resource(mappedName = "vignette.jms.VgnXATopicConnectionFactory", name = "jms/VgnXATopicConnectionFactory", type = TopicConnectionFactory.class),
@Resource(mappedName = "vignette.jms.topic.common.VgnGlobalCache", name = "jms/vignette.jms.topic.common.VgnGlobalCache", type = Topic.class)
})
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
@RolesAllowed("VignetteUser")
@CallByReference
public class ProjectOpsLogic extends OpsLogic
        implements IProjectOps, IProjectOpsLocal, IProjectOpsRemote
{
    // Logger shared by all instances. Each public method tests isDebugEnabled before building its
    // parameter dump, so when debug logging is off the only cost is that test.
    private static final ContextLogger log = LoggingManager
            .getContextLogger(ProjectOpsLogic.class);

    // Ascending is the default direction. getSubprojects and getAllContentInstances fall back to
    // it when sortAscending is null, and the managed-object listings pass it explicitly.
    private static final Boolean DEFAULT_SORT_DIR = Boolean.TRUE;
    // Used when a caller gives no sort criterion. addOrderBy treats it the same as sorting by
    // name.
    private static final String DEFAULT_SORT_CRITERION = ContentRepositoryConstants.DEFAULT_SORT_CRITERION;
    // Path prefix of the system project. delete refuses any project whose path starts with it.
    private static final String SYSTEM_PROJ_PATH = "/System";
    // Marker type name. When passed as typeName to getManagedObjectsByType or getChildrenCount, it
    // selects every content instance in the project rather than one object type.
    public static final String ALL_CONTENT_INSTANCES = "VGN_ALL_CONTENT_INSTANCES";
    // Marker type name for getChildrenCount: with it, only subprojects are counted.
    public static final String ALL_PROJECTS = "VGN_ALL_PROJECTS";
    // Returned by findByIds for null or empty input, so those callers get an empty array rather
    // than null. A zero-length array has no elements to change, so one instance can be shared by
    // all calls.
    private static final Project[] EMPTY_PROJECT_ARRAY = new Project[0];
    // Stands for "no authorized groups". A null or empty group list is replaced by this array
    // before groups are written into a capability mask or chosen as the new group set.
    private static final String[] EMPTY_STRING_ARRAY = new String[0];

    // Local object-type bean injected by the container. getObjectTypeOps uses OpsFactory instead
    // when this field is null.
    @EJB
    private IObjectTypeOpsLocal objectTypeOpsLocal;

    // Context name that every public method pushes onto ContextLogger, so their log lines are
    // grouped under this content-management context.
    protected String getLoggingContext()
    {
        return "vcm.appsvcs.content.management";
    }

    // Factory hook used by delete to wrap the caller's bundle. A subclass can override it to
    // supply a different repository project object.
    protected CRProjectImpl getCRProject(ProjectBundle bundle)
    {
        return new CRProjectImpl(bundle);
    }

    /**
     * return a pagingList of root (without parents, including the System
     * Project) projects
     */
    public IPagingList getRootProjects() throws ApplicationException,
            ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getRootProjects()");
        }
        try
        {
            // Delegates to the two-argument getRoots, which passes true, so the system project is
            // included. Null sort arguments give ascending order, and the null criterion is left
            // to ContentRepository.setOrderBy.
            return getRoots(null, null);
        }
        finally
        {
            // Popped in finally so the context stack stays balanced even when building the query
            // throws.
            ContextLogger.popContext();
        }
    }

    /**
     * return a pagingList of root (without parents) projects, using the
     * passed-in boolean determining whether or not to return the system
     * project.
     */
    public IPagingList getRootProjects(boolean getSystemProject)
            throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getRootProjects(boolean getSystemProject)");
            DebugUtil.logParam(log, "getRootProjects", "getSystemProject",
                    getSystemProject);
        }
        try
        {
            // No sort arguments: ascending order, with the criterion left to
            // ContentRepository.setOrderBy. Only the system-project flag comes from the caller.
            return getRoots(null, null, getSystemProject);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * return a pagingList of root (without parents, including the System
     * Project) projects, using the passed-in sort criterion and direction
     *
     * @param sortCriterion
     *            a String containing one of the SORT_CRITERION... constants
     *            defined in ContentRepositoryConstants
     * @param sortAscending
     *            a Boolean indicating if the results should be sorted in
     *            ascending (TRUE)
     * @return a pagingList of root (without parents, including the System
     *         Project) projects
     */
    public IPagingList getRootProjects(String sortCriterion,
            Boolean sortAscending) throws ApplicationException,
            ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getRootProjects(String sortCriterion,Boolean sortAscending)");
            DebugUtil.logParam(log, "getRootProjects", "sortCriterion",
                    sortCriterion);
            DebugUtil.logParam(log, "getRootProjects", "sortAscending",
                    sortAscending);
        }
        try
        {
            // getRoots takes the direction first and then the criterion, the reverse of this
            // method's parameter order.
            return getRoots(sortAscending, sortCriterion);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * return a pagingList of root (without parents) projects, using the
     * passed-in sort criterion, direction and a boolean determining whether or
     * not to return the system project.
     */
    public IPagingList getRootProjects(String sortCriterion,
            Boolean sortAscending, boolean getSystemProject)
            throws ApplicationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getRootProjects(String sortCriterion,Boolean sortAscending,boolean getSystemProject)");
            DebugUtil.logParam(log, "getRootProjects", "sortCriterion",
                    sortCriterion);
            DebugUtil.logParam(log, "getRootProjects", "sortAscending",
                    sortAscending);
            DebugUtil.logParam(log, "getRootProjects", "getSystemProject",
                    getSystemProject);
        }
        try
        {
            // Same argument swap as the other overloads: direction first, then criterion, then the
            // system-project flag.
            return getRoots(sortAscending, sortCriterion, getSystemProject);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    // Builds the root-project query, applies the ordering and wraps the query in a
    // ProjectQueryPagingList. Rows are fetched through the paging list, not here. Example:
    // getRoots(null, name criterion, false) sorts root projects ascending by name and leaves out
    // the one named System.
    protected IPagingList getRoots(Boolean sortAscending, String sortCriterion,
            boolean getSystemProject) throws ValidationException,
            ApplicationException
    {
        boolean sortOrder;
        // A null direction means ascending, the same default DEFAULT_SORT_DIR holds.
        if (sortAscending == null)
        {
            sortOrder = true;
        }
        else
        {
            sortOrder = sortAscending.booleanValue();
        }

        ProjectQuery query = getRootProjectQuery(getSystemProject);

        ContentRepository.setOrderBy(query, sortCriterion, sortOrder);

        return new ProjectQueryPagingList(query);
    }

    // Shorthand that always includes the system project. It is used by getRootProjects overloads
    // that take no system-project flag.
    protected IPagingList getRoots(Boolean sortAscending, String sortCriterion)
            throws ValidationException, ApplicationException
    {
        return getRoots(sortAscending, sortCriterion, true);
    }

    /**
     * This creates a new Project (if there is no id set on the projData or if
     * forceCreate is true) or updates an existing Project (if the projData has
     * an id set and forceCreate is false), applying the given inheritance
     * level when authorized groups are propagated.
     *
     * @param projData
     * @param inheritType
     * @return ProjectData
     * @throws ApplicationException
     * @throws AuthorizationException
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public ProjectData commitObject(ProjectData projData,
            InheritanceLevelType inheritType) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("commitObject(ProjectData projData,InheritanceLevelType inheritType)");
            DebugUtil.logParam(log, "commitObject", "projData", projData);
            DebugUtil.logParam(log, "commitObject", "inheritType",
                    inheritType);
        }
        try
        {
            // Creating and updating need the same three capabilities. Only the object they are
            // checked against differs: for a new project, the caller's capabilities; for an
            // existing one, its stored ACL (see verifyAuthorizationOnProject).
            Capability[] capabilities = new Capability[]
            { AuthorizationHelper.VCM_ADD, AuthorizationHelper.VCM_MODIFY,
                    AuthorizationHelper.VCM_PROJECT_WRITE };
            verifyAuthorizationOnProject(projData, capabilities);
            ProjectBundle bundle;
            // A null id, an id holding the null value, or a set forceCreate flag means create. On
            // a forced create, configureBundleForCreate keeps a supplied id, so the project is
            // created under that id.
            ObjectId projDataId = projData.getId();
            if (projDataId == null || projDataId.isNull()
                    || projData.getForceCreate())
            {
                bundle = createProject(projData);
            }
            else
            {
                bundle = updateProject(projData, inheritType);
            }

            // Re-reads the stored project by id, so the returned data reflects what the CMS saved
            // rather than the bundle built locally. createProject copies the new id onto its
            // bundle so that this lookup works after a create.
            if (bundle != null)
            {
                try
                {
                    bundle = findProjectBundleById(bundle.getId());
                }
                catch (CMSException ce)
                {
                    // CMS and configuration failures during the re-read become
                    // ApplicationExceptions with distinct error codes. The catch blocks below then
                    // mark the transaction for rollback, so the preceding write is also undone.
                    throw ApplicationException.getOne(
                            ASErrorCode.CMS_ERROR, ProjectOpsLogic.class, ce);
                }
                catch (ConfigException cex)
                {
                    throw ApplicationException.getOne(
                            ASErrorCode.CONFIG_ERROR, ProjectOpsLogic.class,
                            cex);
                }
            }
            // If the re-read finds no object, the returned ProjectData is built around a null
            // bundle.
            return new ProjectData(bundle);
        }
        catch (AuthorizationException e)
        {
            // Marks the container transaction rollback-only, so no partial create or update is
            // committed, then rethrows the same exception. The null check lets the method run when
            // no session context is present.
            if (mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            throw e;
        }
        catch (ApplicationException e)
        {
            if (mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            throw e;
        }
        catch (ValidationException e)
        {
            if (mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            throw e;
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * This creates a new Project (if there is no id set on the projData or if
     * forceCreate is true) or updates an existing Project (if the projData has
     * an id set and forceCreate is false).
     *
     * Use this method if no inheritance is required
     *
     * @param projData
     * @return ProjectData
     * @throws ApplicationException
     * @throws AuthorizationException
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public ProjectData commitObject(ProjectData projData)
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("commitObject(ProjectData projData)");
            DebugUtil.logParam(log, "commitObject", "projData", projData);
        }
        try
        {
            Capability[] capabilities = new Capability[]
            { AuthorizationHelper.VCM_ADD, AuthorizationHelper.VCM_MODIFY,
                    AuthorizationHelper.VCM_PROJECT_WRITE };
            // Checks the same three capabilities, then delegates. The delegate performs this check
            // again before doing any work.
            verifyAuthorizationOnProject(projData, capabilities);
            // Passes INHERIT_NONE as the inheritance level. updateProject then propagates
            // authorized groups only when the caller marked them modified (unless
            // isInheritAllRecursively is true for this level).
            return commitObject(projData,
                    InheritanceLevelType.INHERIT_NONE);
        }
        catch (AuthorizationException e)
        {
            if (mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            throw e;
        }
        catch (ApplicationException e)
        {
            if (mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            throw e;
        }
        catch (ValidationException e)
        {
            if (mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            throw e;
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    private void verifyAuthorizationOnProject(ProjectData projData,
            Capability[] capabilities) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        // A null projData is rejected by validation before any id or ACL is read.
        ArgumentValidator.checkNotNull(projData, "projData");
        ObjectId projDataId = projData.getId();
        // A project that does not exist yet has no ACL, so creation checks the capabilities for
        // the caller alone.
        if (projDataId == null || projDataId.isNull()
                || projData.getForceCreate())
        {
            AuthorizationHelper.verifyAuthorization(capabilities);
        }
        else
        {
            // An existing project is checked against its stored ACL. getAcl fetches that ACL by
            // loading the whole project, and the id is passed so the authorization check can refer
            // to the object.
            AuthorizationHelper.verifyAuthorization(getAcl(projDataId),
                    capabilities, projDataId);
        }
    }

    /**
     * Returns the managed objects under the project.
     *
     * @param projData
     * @param reqParams
     * @return managed objects under the project
     * @throws ApplicationException
     */
    public IPagingList getManagedObjects(ProjectData projData,
            RequestParameters reqParams) throws ApplicationException,
            ValidationException, AuthorizationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getManagedObjects(ProjectData projData,RequestParameters reqParams)");
            DebugUtil.logParam(log, "getManagedObjects", "projData",
                    projData);
            DebugUtil.logParam(log, "getManagedObjects", "reqParams",
                    reqParams);
        }
        try
        {
            // A null type name lists managed objects of every type, ordered by name ascending.
            return getMOsByType(projData, reqParams, null,
                    DEFAULT_SORT_CRITERION, DEFAULT_SORT_DIR);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    public IPagingList getManagedObjects(ProjectData projData,
            RequestParameters reqParams, String sortCriterion,
            Boolean sortAscending) throws ApplicationException,
            ValidationException, AuthorizationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getManagedObjects(ProjectData projData,RequestParameters reqParams,String sortCriterion,Boolean sortAscending)");
            DebugUtil.logParam(log, "getManagedObjects", "projData",
                    projData);
            DebugUtil.logParam(log, "getManagedObjects", "reqParams",
                    reqParams);
            DebugUtil.logParam(log, "getManagedObjects", "sortCriterion",
                    sortCriterion);
            DebugUtil.logParam(log, "getManagedObjects", "sortAscending",
                    sortAscending);
        }
        try
        {
            // Null sortCriterion and sortAscending are replaced with defaults inside getMOsByType,
            // so this overload passes them through unchanged.
            return getMOsByType(projData, reqParams, null, sortCriterion,
                    sortAscending);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Returns the managed objects under the project of the specified type.
     *
     * @param projData
     * @param reqParams
     * @param typeName
     * @return managed objects under the project of the specified type.
     * @throws ApplicationException
     */
    public IPagingList getManagedObjectsByType(ProjectData projData,
            RequestParameters reqParams, String typeName)
            throws ApplicationException, ValidationException,
            AuthorizationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getManagedObjectsByType(ProjectData projData,RequestParameters reqParams,String typeName)");
            DebugUtil.logParam(log, "getManagedObjectsByType", "projData",
                    projData);
            DebugUtil.logParam(log, "getManagedObjectsByType", "reqParams",
                    reqParams);
            DebugUtil.logParam(log, "getManagedObjectsByType", "typeName",
                    typeName);
        }
        try
        {
            // Uses the default criterion and ascending order. The type name decides which of the
            // query paths in getMOsByType is taken.
            return getMOsByType(projData, reqParams, typeName,
                    DEFAULT_SORT_CRITERION, DEFAULT_SORT_DIR);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    public IPagingList getManagedObjectsByType(ProjectData projData,
            RequestParameters reqParams, String typeName, String sortCriterion,
            Boolean sortAscending) throws ApplicationException,
            ValidationException, AuthorizationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getManagedObjectsByType(ProjectData projData,RequestParameters reqParams,String typeName,String sortCriterion,Boolean sortAscending)");
            DebugUtil.logParam(log, "getManagedObjectsByType", "projData",
                    projData);
            DebugUtil.logParam(log, "getManagedObjectsByType", "reqParams",
                    reqParams);
            DebugUtil.logParam(log, "getManagedObjectsByType", "typeName",
                    typeName);
            DebugUtil.logParam(log, "getManagedObjectsByType",
                    "sortCriterion", sortCriterion);
            DebugUtil.logParam(log, "getManagedObjectsByType",
                    "sortAscending", sortAscending);
        }
        try
        {
            // All sorting and type handling is left to getMOsByType.
            return getMOsByType(projData, reqParams, typeName, sortCriterion,
                    sortAscending);
        }
        finally
        {
            ContextLogger.popContext();
        }

    }

    /**
     * Returns the managed objects under the project of the specified type.
     *
     * @param projData
     * @param reqParams
     * @param typeName
     * @return managed objects under the project of the specified type.
     * @throws ApplicationException
     */
    protected IPagingList getMOsByType(ProjectData projData,
            RequestParameters reqParams, String typeName, String sortCriterion,
            Boolean sortAscending) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        // perform security validation before continuing
        validateContainerSecurity(projData.getId());

        // The marker is handled before the sort defaults because getAllContentInstances applies
        // its own defaults and builds its own query.
        if (typeName != null
                && typeName.equals(ProjectOpsLogic.ALL_CONTENT_INSTANCES))
        {
            return getAllContentInstances(projData, reqParams, sortCriterion,
                    sortAscending);
        }

        // addOrderBy calls equals on the criterion, so it must not be null from here on.
        if (sortCriterion == null)
        {
            sortCriterion = DEFAULT_SORT_CRITERION;
        }

        // A null direction means ascending.
        boolean sortOrder;
        if (sortAscending == null)
        {
            sortOrder = true;
        }
        else
        {
            sortOrder = sortAscending.booleanValue();
        }

        // Static files have their own query and where clause. The type name is compared with the
        // name of the registered static-file object type.
        if (typeName != null
                && typeName.equals(StaticFile.getTypeObjectTypeRef()
                        .getObjectType().getName()))
        {
            StaticFileDBQuery query = new StaticFileDBQuery();
            StaticFileWhereClause clause = new StaticFileWhereClause();
            clause.checkParentProjectId(
                    ObjectQueryOp.EQUAL,
                    new ManagedObjectVCMRef(projData.getId()));
            query.setWhereClause(clause);
            addOrderBy(query, sortCriterion, sortOrder);
            // The casts select the QueryManager.execute overload that takes a Query and
            // AsObjectRequestParameters. A reqParams of any other RequestParameters type fails the
            // cast with a ClassCastException.
            return QueryManager.execute((Query) query, (AsObjectRequestParameters) reqParams);
        }

        // Any other non-blank name goes through a multi-type query for that single content type.
        // If the name matches no installed type, the query has no content-instance sub-queries but
        // is still restricted to this project.
        if (typeName != null && typeName.trim().length() > 0)
        {
            MultiTypesDBQuery query = createMultiTypesQuery(projData.getId(),
                    typeName);
            addOrderBy(query, sortCriterion, sortOrder);
            return QueryManager.execute((Query) query, (AsObjectRequestParameters) reqParams);
        }

        // Reached only for a null or blank type name. createMOQuery then adds no type filter, so
        // every managed object whose parent is this project is returned.
        ManagedObjectDBQuery query = createMOQuery(projData.getId(), typeName);
        addOrderBy(query, sortCriterion, sortOrder);

        return QueryManager.execute((Query) query, (AsObjectRequestParameters) reqParams);

    }

    // Builds a managed-object query restricted to direct children of projId and, when typeName
    // names an installed type, to that type's id. When the name matches no installed type, only
    // the project filter applies, so getChildrenCount then counts every managed object under the
    // project.
    private static ManagedObjectDBQuery createMOQuery(ObjectId projId,
            String typeName) throws ApplicationException, ValidationException
    {
        ManagedObjectDBQuery query = new ManagedObjectDBQuery();
        ManagedObjectWhereClause whereClause = new ManagedObjectWhereClause();
        whereClause.checkParentProjectId(
                ObjectQueryOp.EQUAL,
                new ManagedObjectVCMRef(projId));
        if (typeName != null && typeName.trim().length() > 0)
        {
            // note objtype may not be installed
            ObjectType objType = ObjectType.findByName(typeName);
            if (objType != null)
            {
                whereClause.checkObjectTypeId(
                        ObjectQueryOp.EQUAL,
                        new ObjectTypeRef(objType.getId()));
            }
        }
        query.setWhereClause(whereClause);
        return query;
    }

    // Maps a sort criterion constant onto one order-by call. Default and name both sort by name,
    // and any unrecognised criterion also sorts by name. sortCriterion must not be null, since
    // equals is called on it. Example: SORT_CRITERION_MODIFIED with sortOrder true calls
    // addOrderByLastModTime(true).
    protected void addOrderBy(ManagedObjectDBQuery query,
            String sortCriterion, boolean sortOrder)
    {
        if (sortCriterion.equals(ContentRepositoryConstants.DEFAULT_SORT_CRITERION)
                || sortCriterion.equals(ContentRepositoryConstants.SORT_CRITERION_NAME))
            {
            query.addOrderByName(sortOrder);

        }
        else if (sortCriterion.equals(ContentRepositoryConstants.SORT_CRITERION_CREATOR))
        {
            query.addOrderByCreator(sortOrder);

        }
        else if (sortCriterion.equals(ContentRepositoryConstants.SORT_CRITERION_CREATED))
        {
            query.addOrderByCreationTime(sortOrder);

        }
        else if (sortCriterion.equals(ContentRepositoryConstants.SORT_CRITERION_MODIFIER))
        {
            query.addOrderByLastModifier(sortOrder);

        }
        else if (sortCriterion.equals(ContentRepositoryConstants.SORT_CRITERION_MODIFIED))
        {
            query.addOrderByLastModTime(sortOrder);

        }
        else
        {
            query.addOrderByName(sortOrder);
        }
    }

    /**
     * Retrieve all content instances for a project.
     *
     * @param projData
     * @return the PagingList of content instances under a project.
     * @throws ApplicationException
     */
    protected IPagingList getAllContentInstances(ProjectData projData,
            RequestParameters reqParams, String sortCriterion,
            Boolean sortAscending) throws ApplicationException,
            ValidationException
    {
        // Defaults are applied here as well, because getMOsByType hands this method its arguments
        // before applying its own defaults.
        if (sortCriterion == null)
        {
            sortCriterion = DEFAULT_SORT_CRITERION;
        }
        boolean sortOrder;
        if (sortAscending == null)
        {
            sortOrder = ProjectOpsLogic.DEFAULT_SORT_DIR.booleanValue();
        }
        else
        {
            sortOrder = sortAscending.booleanValue();
        }

        // Passing the marker makes createMultiTypesQuery look up every content type that has
        // instances in the project, giving one sub-query per type found.
        MultiTypesDBQuery query = createMultiTypesQuery(projData.getId(),
                ProjectOpsLogic.ALL_CONTENT_INSTANCES);
        if (query == null)
        {
            return new ArrayPagingList(null);
        }
        addOrderBy(query, sortCriterion, sortOrder);
        // Executes with the caller's request parameters, which must be an
        // AsObjectRequestParameters for the cast to succeed.
        return QueryManager.execute((Query) query, (AsObjectRequestParameters) reqParams);

    }

    /**
     * Return a MultiTypesDBQuery for either all content instances or the
     * content instances with the given type name in the project.
     *
     * @param projId
     * @param typeName
     * @return a MultiTypesDBQuery
     * @throws ApplicationException
     */
    private MultiTypesDBQuery createMultiTypesQuery(ObjectId projId,
            String typeName) throws ApplicationException, ValidationException
    {
        // Stays null when the type name is blank or names no installed type. The query then
        // carries no content-instance sub-queries but keeps the project filter.
        List<String> ctList = null;
        // A specific type name yields at most one content type id. A null name or the
        // ALL_CONTENT_INSTANCES marker goes to the else branch, which lists the content types used
        // in the project.
        if (typeName != null
                && (typeName == null || !typeName
                        .equals(ProjectOpsLogic.ALL_CONTENT_INSTANCES)))
        {
            if (typeName != null && typeName.trim().length() > 0)
            {
                ObjectType ot = ObjectType.findByName(typeName);
                if (ot != null)
                {
                    ctList = new ArrayList<String>();
                    ctList.add(ot.getId().toString());
                }
            }
        }
        else
        {
            try
            {
                // Looks up the content types through the persistor using the raw id value. A SQL
                // failure is reported as an ApplicationException carrying the module's message
                // object and the cause.
                ctList = ContentInstancePersistor
                        .findContentTypesInProject(projId.getId());
            }
            catch (SQLException se)
            {
                MsgObject mo = ServerLogicCmsMsg.getMsgObject("23");
                throw ApplicationException.getOne(ProjectOpsLogic.class, mo,
                        se);
            }
        }

        MultiTypesDBQuery query = new MultiTypesDBQuery();
        if (ctList != null)
        {
            // Adds one ContentInstanceDBQuery per content type id. The multi-type query combines
            // them under the shared where clause set below.
            Iterator it = ctList.iterator();
            while (it.hasNext())
            {
                String ctId = (String) it.next();
                ContentInstanceDBQuery ciQuery = new ContentInstanceDBQuery(
                        new ContentTypeRef(ctId));
                query.addQuery(ciQuery);
            }
        }

        // The shared where clause limits results to direct children of the project and excludes
        // static files, so static files never appear among content instances.
        ManagedObjectWhereClause projClause = new ManagedObjectWhereClause();
        projClause.checkParentProjectId(ObjectQueryOp.EQUAL,
                new ManagedObjectVCMRef(projId));
        projClause.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL,
                StaticFile.getTypeObjectTypeRef());
        query.setWhereClause(projClause);
        query.setMatchAllContents(false);

        return query;
    }

    /**
     * Find a project based on its id,
     *
     * @param projId
     * @return Project
     * @throws ApplicationException
     */
    public Project findById(ObjectId projId) throws ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("findById(ObjectId projId)");
            DebugUtil.logParam(log, "findById", "projId", projId);
        }
        try
        {
            // Returns null when no project exists for the id. Other CMS and configuration failures
            // surface as ApplicationException.
            return findProjectById(projId);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Find projects based on their ids,
     *
     * @param projIds
     * @return Project[]
     * @throws ApplicationException
     */
    public Project[] findByIds(ObjectId[] projIds) throws ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("findByIds(ObjectId[] projIds)");
            DebugUtil.logParam(log, "findByIds", "projIds", projIds);
        }
        try
        {
            // Null or empty input returns the shared empty array.
            if ((projIds == null) || (projIds.length == 0))
            {
                return EMPTY_PROJECT_ARRAY;
            }
            else
            {
                Project[] projs = new Project[projIds.length];
                // Runs one CMS lookup per id, in input order. An id with no project leaves null at
                // that index instead of failing the whole call.
                for (int i = 0; i < projIds.length; i++)
                {
                    projs[i] = findProjectById(projIds[i]);
                }
                return projs;
            }
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Find a project based on its id,
     *
     * @param projId
     * @return Project
     * @throws ApplicationException
     */
    protected Project findProjectById(ObjectId projId)
            throws ApplicationException
    {
        // Returns null both when the CMS returns no object and when it reports NOT_FOUND. Any
        // other CMS error, and any configuration error, becomes an ApplicationException.
        Project proj = null;
        try
        {
            ProjectBundle bundle = findProjectBundleById(projId);
            if (bundle != null)
            {
                proj = new Project();
                proj.setProjectData(new ProjectData(bundle));
            }
        }
        catch (CMSException ce)
        {
            if (!ce.getErrorCode().equals(CMSErrorCode.NOT_FOUND))
            {
                throw ApplicationException.getOne(ASErrorCode.CMS_ERROR,
                        ProjectOpsLogic.class, ce);
            }

        }
        catch (ConfigException cex)
        {
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR,
                    ProjectOpsLogic.class, cex);
        }
        return proj;
    }

    /**
     * Find a project bundle based on its id,
     *
     * @param projectId
     * @return ProjectBundle
     * @throws CMSException, ConfigException
     */
    protected ProjectBundle findProjectBundleById(ObjectId projectId)
            throws CMSException, ConfigException
    {
        ProjectBundle bundle = null;
        try
        {
            // Fetches the CMS object generically, then loads its bundle with the standard project
            // flags. The cast needs the id to refer to a project, or it throws ClassCastException.
            CMSObject cmsObject = ConfigUtil.getCMS().findObjectById(projectId);
            if (cmsObject != null)
            {
                bundle = (ProjectBundle) cmsObject
                        .getBundle(CRProject.BUNDLE_FLAGS);
            }
        }
        catch (RemoteException e)
        {
            // Remote failures are converted to CMSException, so callers handle CMS errors through
            // one exception type.
            throw CMSException.getOne(ProjectOpsLogic.class, e);
        }
        return bundle;
    }

    /**
     * Return a list of subprojects under parentId
     *
     * Note - the execution context must have read privileges on the parent
     * project in order to access this data.
     *
     * @param parentId
     * @return list of subprojects
     * @throws ApplicationException
     */
    public IPagingList getSubprojects(ObjectId parentId)
            throws ApplicationException, AuthorizationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getSubprojects(ObjectId parentId)");
            DebugUtil.logParam(log, "getSubprojects", "parentId", parentId);
        }
        try
        {
            // Null criterion and direction: ascending order, with the criterion left to
            // ContentRepository.setOrderBy.
            return getSubprojects(parentId, null, null);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Return a list of subprojects under parentId
     *
     * Note - the execution context must have read privileges on the parent
     * project in order to access this data.
     *
     * @param parentId
     * @return list of subprojects
     * @throws ApplicationException
     */
    public IPagingList getSubprojects(ObjectId parentId, String sortCriterion,
            Boolean sortAscending) throws ApplicationException,
            AuthorizationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getSubprojects(ObjectId parentId,String sortCriterion,Boolean sortAscending)");
            DebugUtil.logParam(log, "getSubprojects", "parentId", parentId);
            DebugUtil.logParam(log, "getSubprojects", "sortCriterion",
                    sortCriterion);
            DebugUtil.logParam(log, "getSubprojects", "sortAscending",
                    sortAscending);
        }
        try
        {

            // perform security validation before continuing
            validateContainerSecurity(parentId);

            // A null direction falls back to DEFAULT_SORT_DIR, which is ascending.
            boolean sortOrder;
            if (sortAscending == null)
            {
                sortOrder = DEFAULT_SORT_DIR.booleanValue();
            }
            else
            {
                sortOrder = sortAscending.booleanValue();
            }

            // Builds a query for direct children of parentId only. The paging list runs it as
            // pages are requested.
            ProjectQuery query = getProjectQuery(parentId);
            ContentRepository.setOrderBy(query, sortCriterion, sortOrder);

            return new ProjectQueryPagingList(query);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Create a query for subprojects under projectId
     *
     * @param projectId
     * @return ProjectQuery
     * @throws ApplicationException
     */
    private ProjectQuery getProjectQuery(ObjectId projectId)
            throws ApplicationException
    {
        ProjectWhereClause whereClause = new ProjectWhereClause();
        // Matches only direct children: the parent project id must equal projectId.
        whereClause.checkParentProjectId(ObjectQueryOp.EQUAL, projectId);

        ProjectQuery query = new ProjectQuery();
        query.setSkipAddPrimaryKeyWhenCounting(true);
        // Results carry the same bundle fields that findProjectBundleById loads, so subproject
        // listings and direct lookups return comparable data.
        query.setReturns(CRProject.BUNDLE_FLAGS);
        try
        {
            // setWhereClause can throw CMSException; it is wrapped so callers see only
            // ApplicationException.
            query.setWhereClause(whereClause);
        }
        catch (CMSException ce)
        {
            throw ApplicationException.getOne(ProjectOpsLogic.class, ce);
        }

        return query;
    }

    /**
     * Create a query for all root level projects, including the System root
     * project only if getSystemProject is true
     *
     * @return ProjectQuery
     * @throws ApplicationException
     */
    private ProjectQuery getRootProjectQuery(boolean getSystemProject)
            throws ApplicationException
    {
        ProjectWhereClause whereClause = new ProjectWhereClause();
        // Root projects are selected by comparing the parent project id with the ObjectId built
        // from this fixed string.
        whereClause.checkParentProjectId(ObjectQueryOp.EQUAL,
               new ObjectId("------------------------------------NULL"));


        // The system project is left out by name only, so any root project named exactly System is
        // excluded.
        if (!getSystemProject)
        {
            String systemProjectName = "System";
            // remove the system project
            whereClause.checkName(StringQueryOp.NOT_EQUAL, systemProjectName);
        }
        try
        {
            // Restricts matches to the project object type, resolved through the object type map.
            // A SQL error in that lookup becomes an ApplicationException built from the module's
            // message object.
            whereClause.checkObjectType(ObjectQueryOp.EQUAL,
                    CMSObjectTypeMapDao.getInstance(CMSObjectTypeMapDao.getValue(CMSConstants.Project.TYPE)));
        }
        catch (SQLException e)
        {
            MsgObject mo = ServerLogicCmsMsg.getMsgObject("26");
            throw ApplicationException.getOne(ProjectOpsLogic.class, mo, e);
        }


        ProjectQuery query = new ProjectQuery();
        // Loads the same standard project bundle fields as the subproject query.
        query.setReturns(CRProject.BUNDLE_FLAGS);
        try
        {
            query.setWhereClause(whereClause);
        }
        catch (CMSException ce)
        {
            throw ApplicationException.getOne(ProjectOpsLogic.class, ce);
        }

        return query;
    }

    // Shorthand that includes the system project.
    private ProjectQuery getRootProjectQuery() throws ApplicationException
    {
        return getRootProjectQuery(true);
    }

    /**
     * Get the ACL associated with a project
     *
     * @param projectId
     * @return ACL associated with a project
     * @throws ApplicationException
     */
    protected AccessControlList getAcl(ObjectId projectId)
            throws ApplicationException
    {
        // Loads the full project just to read its ACL, so each call costs one CMS lookup.
        // validateContainerSecurity and verifyAuthorizationOnProject both get their ACL from here.
        Project proj = this.findProjectById(projectId);
        ProjectData projData = proj.getProjectData();
        return projData.getAcl();
    }

    /**
     * This method performs a security check on this project by validating a
     * minimum subset of CAPABILITIES required in order to use the project.
     *
     * @param projectId
     *            the id of the project to check
     * @exception ApplicationException
     * @exception AuthorizationException
     *                if the execution context does not have capability
     *                VCM:PROJECT_READ
     */
    private void validateContainerSecurity(ObjectId projectId)
            throws ApplicationException, AuthorizationException
    {
        // declare CONSTANTS containing the required read CAPABILITIES
        ObjectId loadedId = projectId;
        // Read access to the project is the only capability required to list or count its
        // children.
        Capability[] capabilities = new Capability[]
        { CapabilityLogic.VCM_PROJECT_READ_CAPABILITY };

        // A new AuthorizationOpsLogic is created for each check. The project's ACL and the id
        // string, or null, are passed to it.
        AuthorizationOpsLogic authorization = new AuthorizationOpsLogic();

        // check that the execution context has the read capability on the
        // project's ACL before continuing
        if (!authorization.isAuthorized(getAcl(projectId), capabilities,
                (loadedId == null) ? null : loadedId.toString()))
        {
            // Need details of capabilities not user
            String capabilitiesPrintable = "VCM:PROJECT_READ";
            MsgObject mo = ServerCommonAuthMsg.getMsgObject("1", new String[]
            { capabilitiesPrintable });
            // Thrown with AUTHORIZATION_ERROR so callers can tell a denial apart from other
            // application failures.
            throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR,
                    ProjectOpsLogic.class, mo);
        }
    }

    /**
     * Get count for direct children under a project.
     *
     * Use the typeName to distinguish between various types:
     *
     * null - managed objects plus subprojects
     *
     * ALL_CONTENT_INSTANCES - all content instances
     *
     * ALL_PROJECTS - subprojects
     *
     * any specified type name - managed objects of that type
     *
     * Note - the execution context must have read privileges on the parent
     * project in order to access this data.
     *
     * @return int count
     * @throws ApplicationException
     */
    public int getChildrenCount(ObjectId projId, String typeName)
            throws ApplicationException, ValidationException,
            AuthorizationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getChildrenCount(ObjectId projId,String typeName)");
            DebugUtil.logParam(log, "getChildrenCount", "projId", projId);
            DebugUtil.logParam(log, "getChildrenCount", "typeName", typeName);
        }
        try
        {
            // perform security validation before continuing
            validateContainerSecurity(projId);

            int count = 0;

            // Each branch runs the full query and takes the size of the resulting list. Example: a
            // project with 5 managed objects and 2 subprojects returns 7 for a null typeName and 2
            // for ALL_PROJECTS.
            if (typeName == null)
            {
                ManagedObjectDBQuery query = createMOQuery(projId, null);
                int moCount = QueryManager.execute(query).size();
                // Goes through the public getSubprojects, which checks read access again and
                // pushes its own logging context.
                int projCount = getSubprojects(projId).size();
                count = moCount + projCount;
            }
            else
            {
                if (typeName.equals(ProjectOpsLogic.ALL_CONTENT_INSTANCES))
                {
                    // A null type name makes createMultiTypesQuery list every content type in the
                    // project, the same as passing the marker.
                    MultiTypesDBQuery query = createMultiTypesQuery(projId,
                            null);
                    int ciCount = 0;
                    if (query != null)
                    {
                        ciCount = QueryManager.execute(query).size();
                    }
                    count = ciCount;
                }
                else if (typeName.equals(ProjectOpsLogic.ALL_PROJECTS))
                {
                    int projCount = getSubprojects(projId).size();
                    count = projCount;
                }
                else
                {
                    // For any other name, only managed objects of that type are counted. Static
                    // files follow this path too, unlike in getMOsByType.
                    ManagedObjectDBQuery query = createMOQuery(projId, typeName);
                    int moCount = QueryManager.execute(query).size();
                    count = moCount;
                }
            }

            return count;
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Returns the project at the path specified, or null if there is none.
     *
     * @param projPath
     * @throws ApplicationException
     *             if some internal error occurs.
     */
    public Project findProjectByPath(String projPath)
            throws ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("findProjectByPath(String projPath)");
            DebugUtil.logParam(log, "findProjectByPath", "projPath", projPath);
        }
        try
        {
            Project proj = null;

            try
            {
                // The path lookup can return the id of an object of any type. Only a project id
                // leads to a result, so a path to another kind of object, or no match, returns
                // null.
                ObjectId id = ConfigUtil.getCMS().findObjectIdByProjectPath(
                        projPath);
                if (id != null
                        && id.getObjectType().equals(CMSConstants.Project.TYPE))
                {
                    ProjectBundle bundle = ConfigUtil.getCMS()
                            .getProjectBundle(id, CRProject.BUNDLE_FLAGS,
                                    false);
                    proj = new Project();
                    proj.setProjectData(new ProjectData(bundle));
                }
            }
            catch (com.garderen.cms.client.common.CMSException e)
            {
                // CMS, configuration and remote failures each become an ApplicationException; the
                // first two get their own error codes.
                throw ApplicationException.getOne(ASErrorCode.CMS_ERROR,
                        ProjectOpsLogic.class, e);
            }
            catch (com.garderen.config.client.common.ConfigException e)
            {
                throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR,
                        ProjectOpsLogic.class, e);
            }
            catch (java.rmi.RemoteException e)
            {
                throw ApplicationException.getOne(ProjectOpsLogic.class, e);
            }
            return proj;
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Deletes the given project.
     *
     * @param projData
     * @throws ApplicationException
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public void delete(ProjectData projData) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("delete(ProjectData projData)");
            DebugUtil.logParam(log, "delete", "projData", projData);
        }
        try
        {
            // Verify Authorization
            ArgumentValidator.checkNotNull(projData, "projData");
            // The delete capability is checked for the caller alone, without the project's ACL.
            AuthorizationHelper
                    .verifyAuthorization(AuthorizationHelper.VCM_PROJECT_DELETE);
            String projPath = projData.getProjectPath();
            // The path is needed for the system-project check. If the caller's data lacks it, only
            // the path field is loaded from the CMS.
            if (projPath == null)
            {
                ProjectBundleFlags flags = new ProjectBundleFlags();
                flags.setProjectPath();
                try
                {
                    ProjectBundle bundle = (ProjectBundle) ConfigUtil.getCMS()
                            .getBundle(projData.getId(), flags);
                    projPath = bundle.getProjectPath();
                }
                catch (com.garderen.cms.client.common.CMSException e)
                {
                    throw ApplicationException.getOne(ASErrorCode.CMS_ERROR,
                            ProjectOpsLogic.class, e);
                }
                catch (com.garderen.config.client.common.ConfigException e)
                {
                    throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR,
                            ProjectOpsLogic.class, e);
                }
                catch (java.rmi.RemoteException e)
                {
                    throw ApplicationException.getOne(ProjectOpsLogic.class, e);
                }
            }
            // Refuses the system project, and any project whose path begins with its prefix,
            // reporting an invalid parameter before anything is deleted.
            if (projPath.startsWith(ProjectOpsLogic.SYSTEM_PROJ_PATH))
            {
                MsgObject mo = ServerLogicCmsMsg.getMsgObject("24", projPath);
                throw ApplicationException.getOne(CMSErrorCode.INVALID_PARAMETER,
                        ProjectOpsLogic.class, mo);
            }
            // The deletion itself is done by the repository project object built from the caller's
            // bundle by getCRProject.
            getCRProject(projData.getBundle()).delete();
        }
        catch (AuthorizationException e)
        {
            // Marks the transaction rollback-only so a partial delete is not committed, then
            // rethrows the same exception.
            if (mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            throw e;
        }
        catch (ApplicationException e)
        {
            if (mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            throw e;
        }
        catch (ValidationException e)
        {
            if (mCtx != null)
            {
                mCtx.setRollbackOnly();
            }
            throw e;
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Gets the default ACL for a given project.
     *
     * @param projData
     * @return ACL
     * @throws ApplicationException
     */
    public AccessControlList getDefaultACL(ProjectData projData)
            throws ApplicationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("getDefaultACL(ProjectData projData)");
            DebugUtil.logParam(log, "getDefaultACL", "projData", projData);
        }
        try
        {
            // The default ACL comes from ProjectDALogic for the caller's bundle. Its authorization
            // and validation exceptions are rewrapped because this method declares only
            // ApplicationException.
            return new ProjectDALogic(projData.getBundle()).getDefaultAcl();
        }
        catch (AuthorizationException e)
        {
            throw ApplicationException.getOne(ProjectOpsLogic.class, e);
        }
        catch (ValidationException e)
        {
            throw ApplicationException.getOne(ProjectOpsLogic.class, e);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    protected ProjectBundle createProject(ProjectData projData)
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        ProjectBundle projectBundle = null;
        CMSObject cmsObj = null;
        try
        {
            // The bundle, with its path, name, parent, ACL, authorized groups and capability mask,
            // is assembled first, then created with a single CMS call.
            projectBundle = configureBundleForCreate(projData);
            cmsObj = ConfigUtil.getCMS().createObject(projectBundle);
        }
        catch (ConfigException e)
        {
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR,
                    ProjectOpsLogic.class, e);
        }
        catch (com.garderen.cms.client.common.CMSException e)
        {
            // IN_USE and INVALID_PARAMETER are reported as ValidationException, so these two codes
            // reach callers as input problems. Other CMS errors are application errors.
            if (e.getErrorCode().equals(CMSErrorCode.IN_USE)
                    || e.getErrorCode().equals(CMSErrorCode.INVALID_PARAMETER))
            {
                throw ValidationException.getOne(ASErrorCode.CMS_ERROR,
                        ProjectOpsLogic.class, e);
            }
            else
            {
                throw ApplicationException.getOne(ASErrorCode.CMS_ERROR,
                        ProjectOpsLogic.class, e);
            }
        }
        catch (RemoteException e)
        {
            throw ApplicationException.getOne(ProjectOpsLogic.class, e);
        }
        // The new id is copied onto the bundle so commitObject can re-read the stored project by
        // it.
        projectBundle.setId(cmsObj.getId());
        return projectBundle;
    }

    /**
     * Updates an existing project, notifies object types of name or path
     * changes and propagates authorized groups where needed.
     *
     * @param projData
     * @param inheritType
     * @return ProjectBundle
     * @throws ApplicationException
     * @throws AuthorizationException
     */
    protected ProjectBundle updateProject(ProjectData projData,
            InheritanceLevelType inheritType) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        ObjectId objectId = projData.getId();
        // Loads only the stored fields that the change detection and ACL logic below read: path,
        // name, parent, ACL and capability mask.
        ProjectBundleFlags projectBundleFlags = new ProjectBundleFlags();
        projectBundleFlags.setProjectPath();
        projectBundleFlags.setName();
        projectBundleFlags.setParentProjectId();
        projectBundleFlags.setAcl();
        projectBundleFlags.setCapabilityMask();
        // capMask needed for updates so can be set regardless of isRoot value.
        ProjectBundle origProjBundle = null;
        try
        {
            origProjBundle = (ProjectBundle) ConfigUtil.getCMS().getBundle(
                    objectId, projectBundleFlags);
        }
        catch (com.garderen.cms.client.common.CMSException e)
        {
            throw ApplicationException.getOne(ASErrorCode.CMS_ERROR,
                    ProjectOpsLogic.class, e);
        }
        catch (com.garderen.config.client.common.ConfigException e)
        {
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR,
                    ProjectOpsLogic.class, e);
        }
        catch (java.rmi.RemoteException e)
        {
            throw ApplicationException.getOne(ProjectOpsLogic.class, e);
        }

        // Move detection compares the caller's data with the bundle loaded before the write.
        boolean hasMoveOccurred = hasMoveOccurred(projData, origProjBundle);
        // Builds and writes the bundle of changed fields. The checks below still compare against
        // origProjBundle, which keeps the values from before the update.
        ProjectBundle updatedBundle = updateProjectItem(projData, inheritType,
                origProjBundle);
        // Once the project itself has been updated, notify the object types
        // about the project name/path change.

        String newName = getNewName(projData, origProjBundle);
        // getNewName compares the names, then the terminal path elements. A rename notifies the
        // object types with the old path and the new name.
        if (newName != null) {
            // The notification runs after the project write, so a failed write never notifies
            // object types.
            getObjectTypeOps().projectNameChanged(origProjBundle.getProjectPath(), newName);
        }

        // A move notifies with the old and new full project paths. A project that is both renamed
        // and moved triggers two notifications, each with the same old path.
        if (hasMoveOccurred)
        {
            getObjectTypeOps().projectNameChanged(origProjBundle.getProjectPath(),
                    projData.getProjectPath());
        }

        // When the change comes from the authorization tool, the client
        // determines authorized group propagation itself.
        if (projData.isModifiedByAuthzTool())
        {
            if (log.isDebugEnabled())
            {
                log.debug("Client to determine authorized group propagation so skipping it for project: "
                                + projData.getName());
            }
        }
        else if (authorizedGroupsHaveChanged(projData, origProjBundle.getAcl())
                || inheritType.isInheritAllRecursively())
        {

            // An update that did not change the ACL writes none onto the bundle, so the original
            // ACL is copied in before propagation needs it.
            if (!updatedBundle.hasAcl())
            {
                updatedBundle.setAcl(origProjBundle.getAcl());
            }
            // Propagation runs when the caller marked the groups modified, or when the inheritance
            // level asks for recursive inheritance, even if nothing changed.
            IDALogic daLogic = getDALogic(updatedBundle);
            daLogic.propagateAuthorizedGroups(inheritType);
        }
        return updatedBundle;
    }

    // Returns the new name when both bundles carry names that differ. Otherwise returns the new
    // terminal path element when both carry paths whose terminal elements differ. Otherwise
    // returns null, and no rename notification is sent.
    protected String getNewName(ProjectData projData, ProjectBundle origBundle) {
        ProjectBundle newBundle = projData.getBundle();
        if (origBundle.hasName() && newBundle.hasName()) {
            if (!newBundle.getName().equals(origBundle.getName())){
                return newBundle.getName();
            }
        }
        if (origBundle.hasProjectPath() && newBundle.hasProjectPath()) {
            Path newPath = new Path(newBundle.getProjectPath());
            Path oldPath = new Path(origBundle.getProjectPath());
            if (!oldPath.getTerminalElement().equals(newPath.getTerminalElement())){
                return newPath.getTerminalElement();
            }
        }
        return null;
    }

    protected ProjectBundle configureBundleForUpdate(ProjectData projData,
            ProjectBundle origProjBundle, InheritanceLevelType inheritType)
            throws ConfigException, AuthorizationException,
            ApplicationException, ValidationException
    {
        // Starts from an empty bundle, so only fields the caller set, plus the id, are written
        // back.
        ProjectBundle bundle = new com.garderen.cms.client.common.ProjectBundle();

        if (projData.getBundle().hasProjectPath())
        {
            bundle.setProjectPath(projData.getProjectPath());
        }
        if (projData.getBundle().hasParentProjectId())
        {
            bundle.setParentProjectId(projData.getParentProjectId());
        }
        if (projData.getBundle().hasName())
        {
            bundle.setName(projData.getName());
        }
        bundle.setId(projData.getId());

        // Groups currently on the stored ACL. They serve as the fallback group set when the caller
        // does not supply one.
        String[] origAuthGroups = DelegateToRoleUtil
                .getAuthorizedGroups(origProjBundle.getAcl());
        boolean authGroupHasChanged = authorizedGroupsHaveChanged(projData,
                origAuthGroups);
        // The ACL counts as changed when the caller supplies one whose entries differ from the
        // stored entries in content or order.
        boolean aclHasChanged = hasAclChanged(projData, origProjBundle.getAcl());
        if (log.isDebugEnabled())
        {
            log.debug("authGroupHasChanged = " + authGroupHasChanged
                    + ", aclHasChanged = " + aclHasChanged);
        }

        if (aclHasChanged || authGroupHasChanged)
        {
            // Changing the ACL or the authorized groups requires security-write on the stored ACL,
            // checked before anything is built or written.
            checkForSecurityWrite(origProjBundle.getAcl(), projData.getId());
            AccessControlList newAcl = null;
            if (aclHasChanged)
            {
                newAcl = projData.getAcl();
            }
            else
            // only auth group changed
            {
                // Only the groups changed, so the stored ACL is cloned and the groups are written
                // into the copy rather than into the stored object.
                newAcl = DelegateToRoleUtil.cloneACL(origProjBundle.getAcl());
            }
            bundle.setAcl(newAcl);

            String[] authGroups;
            if (authGroupHasChanged)
            {
                if (projData.isAuthorizedGroupsModified())
                {
                    authGroups = projData.getAuthorizedGroups();
                }
                else
                {
                    authGroups = origAuthGroups;
                }
            }
            else
            {
                // When only the ACL changed, the groups are read from the new ACL. None found
                // keeps the stored groups, and an empty set while stored groups exist clears them.
                // Example: stored [A] with a new ACL that has no groups becomes the empty list.
                authGroups = DelegateToRoleUtil.getAuthorizedGroups(newAcl);
                if (authGroups == null)
                {
                    authGroups = origAuthGroups;
                }
                else if (authGroups.length == 0 && origAuthGroups.length > 0)
                {
                    authGroups = ProjectOpsLogic.EMPTY_STRING_ARRAY;
                }
                else
                {
                    authGroups = origAuthGroups;
                }
            }

            // A non-empty list is written into the bundle's ACL. An empty or null list clears its
            // authorized groups.
            if (authGroups != null && authGroups.length > 0)
            {
                DelegateToRoleUtil.setAuthorizedGroups(bundle.getAcl(),
                        authGroups);
            }
            else
            {
                DelegateToRoleUtil.clearAuthorizedGroups(bundle.getAcl());
            }
        }

        ProjectBundle projBundle = projData.getBundle();
        // An import that carries a capability mask keeps it unchanged. Otherwise the mask is
        // rewritten, starting from the stored mask, only when the groups changed.
        if (projData.isBeingImported() && projBundle.hasCapabilityMask())
        {
            bundle.setCapabilityMask(projBundle.getCapabilityMask());
        }
        else
        {
            if (authGroupHasChanged)
            {
                configureDTRCapabilityOnCapabilityMask(bundle, projData,
                        origProjBundle.getCapabilityMask());
            }
        }
        if (projData.getBundle().hasLastModComment())
        {
            // The last-modification comment is set from the description, and only when the
            // caller's bundle holds one.
            bundle.setLastModComment(projData.getDescription());
        }

        return bundle;
    }

    protected ProjectBundle configureBundleForCreate(ProjectData projData)
            throws ConfigException, AuthorizationException,
            ApplicationException, ValidationException
    {
        ProjectBundle bundle = new com.garderen.cms.client.common.ProjectBundle();
        ProjectBundle projBundle = projData.getBundle();
        ObjectId id = projData.getId();
        // A supplied id is kept only on a forced create. Otherwise the CMS assigns one, and
        // createProject copies it back afterwards.
        if (projData.getForceCreate() && (id != null) && !id.isNull())
        {
            bundle.setId(id);
        }
        if (projBundle.hasProjectPath())
        {
            bundle.setProjectPath(projData.getProjectPath());
        }
        if (projBundle.hasParentProjectId())
        {
            bundle.setParentProjectId(projData.getParentProjectId());
        }
        if (projBundle.hasName())
        {
            bundle.setName(projData.getName());
        }

        // The starting ACL is ProjectDALogic's default for the new bundle, computed from the path,
        // parent and name set above.
        AccessControlList defaultAcl = getDALogic(bundle).getDefaultAcl();

        if (log.isDebugEnabled())
        {
            log.debug("defaultAcl = " + defaultAcl);
        }

        String[] defaultAuthGroups = DelegateToRoleUtil
                .getAuthorizedGroups(defaultAcl);
        boolean authGroupHasChanged = authorizedGroupsHaveChanged(projData,
                defaultAuthGroups);

        String[] newAuthGroups = projData.getAuthorizedGroups();
        // An ACL change counts only when the caller's bundle actually carries an ACL, so a missing
        // ACL means the default is used.
        boolean aclHasChanged = projBundle.hasAcl()
                && hasAclChanged(projData, defaultAcl);

        if (aclHasChanged || authGroupHasChanged)
        {
            // Starts from the default ACL; it is replaced by the caller's ACL only when that ACL
            // differs.
            AccessControlList newAcl = defaultAcl;
            if (aclHasChanged)
            {
                newAcl = projData.getAcl();
            }
            bundle.setAcl(newAcl);

            String[] authGroups;
            if (authGroupHasChanged)
            {
                if (projData.isAuthorizedGroupsModified())
                {
                    authGroups = newAuthGroups;
                }
                else
                {
                    authGroups = defaultAuthGroups;
                }
                // For a root project whose groups changed but whose ACL did not, the all-users
                // project-read entry is removed from the default ACL. The bundle is then given the
                // reduced ACL.
                if (isRootProject(projData) && !aclHasChanged)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("This is a root project and has authorized group but acl has not changed. Removing all users proj read acl");
                    }
                    AccessControlEntry allUsersProjReadAce = CapabilityLogic
                            .getAllUserProjReadAce();
                    AccessControlEntry[] defaultEntries = defaultAcl
                            .getEntries();
                    // Stops at the first matching entry. removeEntriesForAgent then removes every
                    // entry for that entry's agent.
                    for (int i = 0; i < defaultEntries.length; i++)
                    {
                        if (allUsersProjReadAce.equals(defaultEntries[i]))
                        {
                            defaultAcl.removeEntriesForAgent(defaultEntries[i]
                                    .getAgent());
                            bundle.setAcl(defaultAcl);
                            if (log.isDebugEnabled())
                            {
                                log.debug("New acl after removing the all users proj read entry. acl= "
                                                + defaultAcl.toString());
                            }
                            break;
                        }
                    }
                }
            }
            else
            {
                // Groups are read from the chosen ACL. If there are none, the default ACL's groups
                // are used.
                authGroups = DelegateToRoleUtil.getAuthorizedGroups(newAcl);
                if (authGroups == null || authGroups.length == 0)
                {
                    authGroups = defaultAuthGroups;
                }
            }

            if (authGroups != null && authGroups.length > 0)
            {
                DelegateToRoleUtil.setAuthorizedGroups(bundle.getAcl(),
                        authGroups);
            }
            else
            {
                DelegateToRoleUtil.clearAuthorizedGroups(bundle.getAcl());
            }
        }
        else
        {
            // Neither the ACL nor the groups changed, so the project simply gets the default ACL.
            bundle.setAcl(defaultAcl);
        }
        if (projData.isBeingImported() && projBundle.hasCapabilityMask())
        {
            bundle.setCapabilityMask(projBundle.getCapabilityMask());
        }
        else
        {
            // Root projects start from a fresh capability mask. A non-root project gets a mask
            // written only when its groups changed, derived from its parent's mask.
            if (isRootProject(projData))
            {
                bundle.setCapabilityMask(CapabilityLogic
                        .configureCapabilityMask(null));
                if (authGroupHasChanged)
                {
                    configureDTRCapabilityOnCapabilityMask(bundle, projData,
                            bundle.getCapabilityMask());
                }
            }
            else if (authGroupHasChanged)
            {
                CapabilityMask parentMask = null;
                try
                {
                    // A CMS failure while reading the parent's mask is wrapped, so only
                    // ApplicationException leaves here.
                    parentMask = getParentCapabilityMask(bundle);
                }
                catch (CMSException ce)
                {
                    throw ApplicationException.getOne(ProjectOpsLogic.class, ce);
                }
                configureDTRCapabilityOnCapabilityMask(bundle, projData,
                        parentMask);
            }
        }
        if (projBundle.hasLastModComment())
        {
            bundle.setLastModComment(projData.getDescription());
        }

        return bundle;
    }

    protected CapabilityMask getParentCapabilityMask(ProjectBundle bundle)
            throws ConfigException, com.garderen.cms.client.common.CMSException
    {
        CapabilityMask parentMask = null;
        ObjectId parentId = null;

        // The parent id comes from the bundle when set. Otherwise it is resolved from the terminal
        // path of the project path, and the lookup is skipped when that terminal path is empty.
        if (bundle.hasParentProjectId())
        {
            parentId = bundle.getParentProjectId();
        }
        else
        {
            if (bundle.hasProjectPath())
            {
                Path projPath = new Path(bundle.getProjectPath());
                if (projPath.getTerminalPath().length() > 0)
                {
                    try
                    {
                        parentId = ConfigUtil.getCMS()
                                .findObjectIdByProjectPath(
                                        projPath.getTerminalPath());
                    }
                    catch (RemoteException e)
                    {
                        throw CMSException
                                .getOne(ProjectOpsLogic.class, e);
                    }
                }
            }
        }

        // Loads only the parent's capability mask. Returns null when no parent id was found, and
        // configureDTRCapabilityOnCapabilityMask then receives a null mask.
        if (parentId != null)
        {
            ProjectBundleFlags flags = new ProjectBundleFlags();
            flags.setCapabilityMask();
            ProjectBundle parentBundle;
            try
            {
                parentBundle = (ProjectBundle) ConfigUtil.getCMS().getBundle(
                        parentId, flags);
            }
            catch (RemoteException e)
            {
                throw CMSException.getOne(ProjectOpsLogic.class,
                        e);
            }
            parentMask = parentBundle.getCapabilityMask();
        }
        return parentMask;
    }

    protected void configureDTRCapabilityOnCapabilityMask(
            ProjectBundle projectBundle, ProjectData projData,
            CapabilityMask capabilityMask)
    {
        // The groups always come from the caller's data, whichever branch chose the groups for the
        // ACL. A null or empty list becomes the empty array.
        String[] authorizedGroups = projData.getAuthorizedGroups();
        if (authorizedGroups == null || authorizedGroups.length == 0)
        {
            authorizedGroups = ProjectOpsLogic.EMPTY_STRING_ARRAY;
        }
        // The returned revised mask replaces the bundle's mask.
        CapabilityMask revisedMask = DelegateToRoleUtil.setAuthorizedGroups(
                capabilityMask, authorizedGroups);
        projectBundle.setCapabilityMask(revisedMask);
    }

    protected boolean isRootProject(ProjectData projData)
    {
        // When a path is present, the project is root if splitting the path on / gives exactly one
        // element. Without a path, the project is root only when no parent id is set.
        String projPathStr = projData.getProjectPath();
        if (projPathStr != null)
        {
            Path projPath = new Path(projData.getProjectPath(), "/");
            if (projPath.length() == 1)
            {
                return true;
            }
            return false;
        }
        // else presumably parent is null
        ObjectId parentId = projData.getParentProjectId();
        if (parentId != null)
        {
            return false;
        }
        return true;
    }

    protected boolean hasMoveOccurred(ProjectData projData,
            ProjectItemBundle origItemBundle)
    {
        ProjectBundle newBundle = projData.getBundle();
        // A differing parent id counts as a move, but only when both bundles carry one.
        if (origItemBundle.hasParentProjectId() && newBundle.hasParentProjectId())
        {
            if (!newBundle.getParentProjectId().equals(origItemBundle.getParentProjectId()))
            {
                return true;
            }
        }
        // Otherwise, differing terminal paths of the old and new project paths count as a move.
        if (origItemBundle.hasProjectPath() && newBundle.hasProjectPath())
        {
            Path newPath = new Path(newBundle.getProjectPath());
            Path oldPath = new Path(origItemBundle.getProjectPath());
            if (!oldPath.getTerminalPath().equals(newPath.getTerminalPath()))
            {
                return true;
            }
        }
        return false;
    }

    protected void checkForSecurityWrite(AccessControlList acl, ObjectId objectId)
                                   throws ConfigException, AuthorizationException
    {
        boolean isAuthorized = false;
        try
        {
            IAuthzOps mAuthzOps  = ConfigUtil.getAuthzOps();
            // A null ACL leaves isAuthorized false, so the change is refused with the same error
            // as a denial.
            if(acl != null)
            {
               AuthzResult result = mAuthzOps.hasCapabilities(acl, CapabilityDefinition.SECURITYWRITE,  (objectId == null) ? null : objectId.toString());
               isAuthorized = result.isOk();
            }
        }
        catch (AuthzException ae)
        {
            // Failures of the authorization service are wrapped in an AuthorizationException that
            // carries the cause.
            throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, ProjectOpsLogic.class,ae);
        }
        if (!isAuthorized)
        {
           MsgObject mo = ServerLogicCmsMsg.getMsgObject("5");
           throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, ProjectOpsLogic.class, mo);
        }
    }

    protected ProjectBundle updateProjectItem(ProjectData projData,
            InheritanceLevelType inheritType, ProjectBundle origProjBundle)
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        ObjectId objectId = projData.getId();
        ProjectBundle newBundle = null;
        try
        {
            // Builds the bundle of changed fields. Configuration errors become
            // ApplicationException; authorization failures from the security-write check propagate
            // unchanged.
            newBundle = configureBundleForUpdate(projData, origProjBundle,
                    inheritType);
        }
        catch (ConfigException ce)
        {
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR,
                    ProjectOpsLogic.class, ce);
        }

        try
        {
            // Writes the changed fields and the id onto the existing object. It uses the same
            // error mapping as createProject.
            ConfigUtil.getCMS().setBundle(objectId, newBundle);
        }
        catch (ConfigException e)
        {
            throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR,
                    ProjectOpsLogic.class, e);
        }
        catch (com.garderen.cms.client.common.CMSException e)
        {
            // IN_USE and INVALID_PARAMETER become ValidationException; every other CMS code
            // becomes ApplicationException.
            if (e.getErrorCode().equals(CMSErrorCode.IN_USE)
                    || e.getErrorCode().equals(CMSErrorCode.INVALID_PARAMETER))
            {
                throw ValidationException.getOne(ASErrorCode.CMS_ERROR,
                        ProjectOpsLogic.class, e);
            }
            else
            {
                throw ApplicationException.getOne(ASErrorCode.CMS_ERROR,
                        ProjectOpsLogic.class, e);
            }
        }
        catch (RemoteException e)
        {
            throw ApplicationException.getOne(ProjectOpsLogic.class, e);
        }
        return newBundle;
    }

    protected IObjectTypeOps getObjectTypeOps() throws ApplicationException
    {
        // Uses the injected local bean when present, otherwise one created through OpsFactory.
        return (objectTypeOpsLocal != null) ? objectTypeOpsLocal
                : (IObjectTypeOps) OpsFactory.create(IObjectTypeOps.class);
    }

    // Requires the stored ACL to hold exactly one authorized group. Zero, several, or a null group
    // list throws an ApplicationException.
    protected boolean authorizedGroupHasChanged(ProjectData projData,
            AccessControlList currentAcl) throws ApplicationException
    {
        String[] currentDAGroups = DelegateToRoleUtil
                .getAuthorizedGroups(currentAcl);
        String currentDAGroup = null;
        if (currentDAGroups != null && currentDAGroups.length == 1)
        {
            currentDAGroup = currentDAGroups[0];
            return authorizedGroupHasChanged(projData, currentDAGroup);
        }
        else
        {
            throw ApplicationException.getOne(ProjectOpsLogic.class,
                    ClientJavaBeanMsg.getMsgObject("53"), null);
        }

    }

    // Reads the ACL's groups, but the overload it calls decides from the caller's modified flag
    // alone.
    protected boolean authorizedGroupsHaveChanged(ProjectData projData,
            AccessControlList currentAcl)
    {
        String[] currentDAGroup = DelegateToRoleUtil
                .getAuthorizedGroups(currentAcl);

        return authorizedGroupsHaveChanged(projData, currentDAGroup);
    }

    // Also requires exactly one group on the caller's data. Example: caller A with stored A gives
    // false, caller A with stored B gives true, and a single null caller entry gives false.
    protected boolean authorizedGroupHasChanged(ProjectData projData,
            String currentDAGroup) throws ApplicationException
    {
        boolean authorizedGroupHasChanged = false;
        String[] initialDAGroups = projData.getAuthorizedGroups();
        String initialDAGroup = null;

        if (initialDAGroups != null && initialDAGroups.length == 1)
        {
            initialDAGroup = initialDAGroups[0];
            if (log.isDebugEnabled())
            {
                log.debug("authorizedGroupHasChanged - existing group = ["
                        + currentDAGroup + "], new group = [" + initialDAGroup
                        + ']');
            }

            if (initialDAGroup != null)
            {
                if (currentDAGroup == null && initialDAGroup.trim().length() > 0)
                {
                    authorizedGroupHasChanged = true;
                }
                else
                {
                    authorizedGroupHasChanged = !initialDAGroup
                            .equals(currentDAGroup);
                }
            }

            return authorizedGroupHasChanged;
        }
        else
        {
            throw ApplicationException.getOne(ProjectOpsLogic.class,
                    ClientJavaBeanMsg.getMsgObject("53"), null);
        }

    }

    // The change is decided only by isAuthorizedGroupsModified; the current groups do not affect
    // the result.
    protected boolean authorizedGroupsHaveChanged(ProjectData projData,
            String[] currentDAGroups)
    {
        return projData.isAuthorizedGroupsModified();
    }

    protected boolean hasAclChanged(ProjectData projData,
            AccessControlList oldAcl)
    {
        // A caller with no ACL means unchanged. Otherwise the entry arrays are compared element by
        // element, so a null stored ACL counts as changed, and the same entries in a different
        // order also count as changed.
        boolean aclChanged = false;
        AccessControlList newAcl = projData.getAcl();

        if (newAcl != null)
        {
            AccessControlEntry[] newEntries = null;
            AccessControlEntry[] oldEntries = null;

            if (newAcl != null)
            {
                newEntries = newAcl.getEntries();
            }

            if (oldAcl != null)
            {
                oldEntries = oldAcl.getEntries();
            }

            aclChanged = !Arrays.equals(newEntries, oldEntries);
        }

        return aclChanged;
    }

    protected IDALogic getDALogic(ProjectBundle projectBundle)
    {
        // Creates a new ProjectDALogic per call, bound to the given bundle. It supplies the
        // default ACL and propagates authorized groups.
        return new ProjectDALogic(projectBundle);
    }

    /**
     * Exports the given object to a StreamOps as an XML serialization.
     *
     * @param project
     *            the project to be serialized to XML
     * @param exportControl
     *            controls which fields to serialize
     * @return StreamOps
     * @throws ApplicationException
     */
    public StreamOps exportXML(Project project, IExportXMLControl exportControl)
            throws ApplicationException, AuthorizationException,
            ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("exportXML(Project project,IExportXMLControl exportControl)");
            DebugUtil.logParam(log, "exportXML", "project", project);
            DebugUtil.logParam(log, "exportXML", "exportControl",
                    exportControl);
        }
        try
        {
            StreamOps streamOps = new StreamOps();
            try
            {
                // The stream key is a generated GUID. If generation fails, the current time in
                // milliseconds is used as the key instead.
                streamOps.setKey(GUID.generateString());
            }
            catch (VgnException ex)
            {
                streamOps.setKey(Long.toString(System.currentTimeMillis()));
            }
            // The writer wraps the local side of the stream and is buffered, so closing it in
            // finally flushes the XML before the stream is returned.
            Writer writer = new BufferedWriter(
                    StreamOpsLogic.getLocalWriter(streamOps));
            try
            {
                this.exportXMLLocal(project, writer, exportControl);
            }
            finally
            {
                try
                {
                    // A close failure is ignored, so it never replaces an exception thrown by the
                    // export itself.
                    writer.close();
                }
                catch (IOException ignore)
                {
                }
            }
            return streamOps;
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Exports the given object to a Writer as an XML serialization.
     *
     * @param project
     *            the project to be serialized to XML
     * @param exportControl
     *            controls which fields to serialize
     * @throws ApplicationException
     */
    public void exportXMLLocal(Project project, Writer writer,
            IExportXMLControl exportControl) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("exportXMLLocal(Project project,Writer writer,IExportXMLControl exportControl)");
            DebugUtil.logParam(log, "exportXMLLocal", "project", project);
            DebugUtil.logParam(log, "exportXMLLocal", "writer", writer);
            DebugUtil.logParam(log, "exportXMLLocal", "exportControl",
                    exportControl);
        }
        try
        {
            // The serializer comes from a hook method; this class returns a ProjectSerializer.
            AsObjectSerializer os = this.getAsObjectSerializer();
            os.exportXML(project, writer, exportControl);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    protected AsObjectSerializer getAsObjectSerializer()
    {
        return new ProjectSerializer();
    }

    /**
     * Imports a project from XML data held in a StreamOps.
     *
     * @param streamOps
     *            the stream holding XML generated by exportXML
     * @param importControl
     *            controls how the import should be done
     * @return Project
     * @throws ApplicationException
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public Project importXML(StreamOps streamOps,
            IImportXMLControl importControl) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("importXML(StreamOps streamOps,IImportXMLControl importControl)");
            DebugUtil.logParam(log, "importXML", "streamOps", streamOps);
            DebugUtil.logParam(log, "importXML", "importControl",
                    importControl);
        }
        try
        {
            try
            {
                Project project = null;
                // Adapts the stream to a buffered Reader. Parsing and object creation happen in
                // importXMLLocal.
                Reader reader = new BufferedReader(StreamOpsLogic.getLocalReader(streamOps));
                try
                {
                    project = this.importXMLLocal(reader, importControl);
                }
                finally
                {
                    try
                    {
                        // A close failure is ignored, so it never hides the import's own result or
                        // exception.
                        reader.close();
                    }
                    catch (IOException ignore)
                    {
                    }
                }
                return project;
            }
            catch (ApplicationException ex)
            {
                // Marks the transaction rollback-only so an import that fails partway commits
                // nothing, then rethrows the same exception.
                if (this.mCtx != null)
                {
                    this.mCtx.setRollbackOnly();
                }
                throw ex;
            }
            catch (AuthorizationException ex)
            {
                if (this.mCtx != null)
                {
                    this.mCtx.setRollbackOnly();
                }
                throw ex;
            }
            catch (ValidationException ex)
            {
                if (this.mCtx != null)
                {
                    this.mCtx.setRollbackOnly();
                }
                throw ex;
            }
            catch (VgnException ex)
            {
                if (this.mCtx != null)
                {
                    this.mCtx.setRollbackOnly();
                }
                // Remaining framework exceptions become an XML-import ApplicationException after
                // the transaction is marked for rollback.
                MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
                throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR,
                        ProjectOpsLogic.class, mo, ex);
            }
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    /**
     * Imports the given object file in XML format.
     *
     * @param reader
     *            a Reader for reading the XML data
     * @param importControl
     *            controls how the import should be done
     * @return Project
     * @throws ApplicationException
     */
    @TransactionAttribute(TransactionAttributeType.REQUIRED)
    public Project importXMLLocal(Reader reader,
            IImportXMLControl importControl) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        ContextLogger.pushContext(getLoggingContext());
        if (log.isDebugEnabled())
        {
            log.debug("importXMLLocal(Reader reader,IImportXMLControl importControl)");
            DebugUtil.logParam(log, "importXMLLocal", "reader", reader);
            DebugUtil.logParam(log, "importXMLLocal", "importControl",
                    importControl);
        }
        try
        {
            // The handler built from importControl parses the XML and returns the imported object,
            // which is cast to Project.
            AsObjectXmlHandler handler = this.getAsObjectHandler(importControl);
            return (Project) handler.importObject(reader);
        }
        catch (IOException ex)
        {
            // Read failures are reported with IO_ERROR. Other framework failures use the XML error
            // code.
            if (this.mCtx != null)
            {
                this.mCtx.setRollbackOnly();
            }
            MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
                    ProjectOpsLogic.class, mo, ex);
        }
        catch (ApplicationException ex)
        {
            if (this.mCtx != null)
            {
                this.mCtx.setRollbackOnly();
            }
            throw ex;
        }
        catch (AuthorizationException ex)
        {
            if (this.mCtx != null)
            {
                this.mCtx.setRollbackOnly();
            }
            throw ex;
        }
        catch (ValidationException ex)
        {
            if (this.mCtx != null)
            {
                this.mCtx.setRollbackOnly();
            }
            throw ex;
        }
        catch (VgnException ex)
        {
            if (this.mCtx != null)
            {
                this.mCtx.setRollbackOnly();
            }
            MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
            throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR,
                    ProjectOpsLogic.class, mo, ex);
        }
        finally
        {
            ContextLogger.popContext();
        }
    }

    protected AsObjectXmlHandler getAsObjectHandler(
            IImportXMLControl importControl) throws ApplicationException,
            AuthorizationException, ValidationException
    {
        // Hook method; this class returns a ProjectHandler configured with the caller's import
        // control.
        return new ProjectHandler(importControl);
    }
}
