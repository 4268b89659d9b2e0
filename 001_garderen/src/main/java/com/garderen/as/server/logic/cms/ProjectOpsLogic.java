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
import com.garderen.as.client.ejb.IProjectOps;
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
import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlEntry;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzResult;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CapabilityMask;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.ProjectItemBundle;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.client.common.ProjectWhereClause;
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

public class ProjectOpsLogic extends OpsLogic implements IProjectOps
{
	public IObjectTypeOps objectTypeOps;

	protected IObjectTypeOps getObjectTypeOps()	throws ApplicationException
	{
		// An injected instance wins. Otherwise every call creates a new one through OpsFactory,
		// since the created one is not kept.
		return objectTypeOps != null ? objectTypeOps	: (IObjectTypeOps) OpsFactory.create(IObjectTypeOps.class);
	}

	/**
	 * Logger.
	 */
	private static final ContextLogger log = LoggingManager.getContextLogger(ProjectOpsLogic.class);
	
	/**
	 * Default sort order
	 */
	private static final Boolean DEFAULT_SORT_DIR =  Boolean.TRUE;

	/**
	 * Default sort criterion
	 */
	private static final String DEFAULT_SORT_CRITERION =  ContentRepositoryConstants.DEFAULT_SORT_CRITERION;
    
    /**
     * Path of the system project.
     */
    private static final String SYSTEM_PROJ_PATH = "/System";
    
    //
    // The following constants are VGN_... and not only the phrase name so as to avoid
    // namespace conflict with ... a content-type with that name in the system.
    //
	/**
	 * Generic string associated with GetManagedObjectsByType.  When that
	 * value is passed as typeName, all content instances of the project are used.
	 *
	 * @see com.garderen.as.client.ejb.IProjectOps#getManagedObjectsByType
	 */
	public static final String ALL_CONTENT_INSTANCES	= "VGN_ALL_CONTENT_INSTANCES";
	
	/**
	 * Generic string associated with getChildrenCount.  When that
	 * value is passed as typeName, the direct sub-projects are counted.
	 *
	 * @see com.garderen.as.client.ejb.IProjectOps#getChildrenCount
	 */
	public static final String ALL_PROJECTS				= "VGN_ALL_PROJECTS";

    /**  An empty Project array  */
    private static final Project[] EMPTY_PROJECT_ARRAY = new Project[0];

    /**  An empty String array -- used to clear the AuthorizedGroups list  */
	private static final String[] EMPTY_STRING_ARRAY = new String[0];
    
    /**
     * System project roots below which sub-projects may be deleted.
     */
    private static final String[] REMOVE_ALLOWED_SYSTEM_PROJECT_ROOT_PATHS = {
    		"/System/AppSvcs/ObjectTypes/Segment",
    		"/System/AppSvcs/ObjectTypes/SegmentProfile",
    		"/System/AppSvcs/ObjectTypes/Audience", 
    		"/System/AppSvcs/ObjectTypes/ContentType",
    		"/System/vgnworkflow/definitions"
    };

	/**
	 * getLoggingContext - Get the logging context name for this instance.
	 */
	@Override
    protected String getLoggingContext() 
	{
		return "vcm.appsvcs.content.management";
	}

	/**
	 * Create an instance of a CRProject
	 * @param projBundle bundle of data associated with the project
	 * @return CRProjectImpl
	 */
	protected CRProjectImpl getCRProject(final ProjectBundle projBundle)
	{
		return new CRProjectImpl(projBundle);
	}

	/**
	 * getRootProjects - Get an array of all the root (top-level) VCM projects
	 * 
	 * @return IPagingList
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 * @throws ValidationException Thrown if there is an error validating serverside object.
	 */
	public IPagingList getRootProjects()
		throws ApplicationException, ValidationException
	{
		// Every public entry pushes its logging context and pops it in finally, so the context is
		// restored even when the call throws.
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
	        log.trace("getRootProjects()");
	    }

        try
        {
			return getRoots(null, null);
		}
		finally
		{
			ContextLogger.popContext();
		}
    }

	/**
	 * getRootProjects - Get an array of all the root (top-level) VCM projects
	 * @param getSystemProject whether to get the system project
	 * @return IPagingList
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 * @throws ValidationException Thrown if there is an error validating serverside object.
	 */
	public IPagingList getRootProjects(final boolean getSystemProject)
		throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())  
		{
			log.trace( "getRootProjects(boolean getSystemProject)" );
			DebugUtil.logParam(log, "getRootProjects", "getSystemProject", getSystemProject);
		}

		try
		{
			return getRoots(null, null, getSystemProject);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * getRootProjects - Get an array of all the root (top-level) VCM projects
	 * @param sortCriterion
	 * @param sortAscending
	 *
	 * @return IPagingList
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 * @throws ValidationException Thrown if there is an error validating serverside object.
	 */
	public IPagingList getRootProjects(final String sortCriterion, final Boolean sortAscending)
		throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "getRootProjects(String sortCriterion,Boolean sortAscending)" );
			DebugUtil.logParam(log, "getRootProjects", "sortCriterion", sortCriterion);
			DebugUtil.logParam(log, "getRootProjects", "sortAscending", sortAscending);
		}

		try
		{
			return getRoots(sortAscending, sortCriterion);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * getRootProjects - Get an array of all the root (top-level) VCM projects
	 * @param sortCriterion
	 * @param sortAscending
	 * @param getSystemProject
	 *
	 * @return IPagingList
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 * @throws ValidationException Thrown if there is an error validating serverside object.
	 */
	public IPagingList getRootProjects(final String sortCriterion, final Boolean sortAscending, final boolean getSystemProject)
		throws ApplicationException, ValidationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "getRootProjects(String sortCriterion,Boolean sortAscending,boolean getSystemProject)" );
			DebugUtil.logParam(log, "getRootProjects", "sortCriterion", sortCriterion);
			DebugUtil.logParam(log, "getRootProjects", "sortAscending", sortAscending);
			DebugUtil.logParam(log, "getRootProjects", "getSystemProject", getSystemProject);
		}

		try
		{
			return getRoots(sortAscending, sortCriterion, getSystemProject);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * getRoots -- deal with the "real" work of getting back all the 
	 * top-level projects that's been deferred to a helper function.
	 */
	protected IPagingList getRoots(Boolean sortAscending, String sortCriterion,boolean getSystemProject)
			throws ValidationException, ApplicationException
	{
		boolean sortOrder;
		// A null direction means ascending.
		if (sortAscending == null)
			sortOrder = true;
		else
			sortOrder = sortAscending.booleanValue();

		ProjectQuery query = getRootProjectQuery(getSystemProject);

		ContentRepository.setOrderBy(query, sortCriterion, sortOrder);

		return new ProjectQueryPagingList(query);
	}

	/**
	 * Gets the top-level projects, including the system project.
	 */
	protected IPagingList getRoots(Boolean sortAscending, String sortCriterion)
			throws ValidationException, ApplicationException
	{
		// This overload always includes the system project.
		return getRoots( sortAscending, sortCriterion, true );
	}

	/**
	 * Commit ProjectData.
	 */
	public ProjectData commitObject ( ProjectData projData
								    , InheritanceLevelType inheritType  )
				throws ApplicationException, AuthorizationException, ValidationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "commitObject(ProjectData projData,InheritanceLevelType inheritType)" );
			DebugUtil.logParam(log, "commitObject", "projData", projData);
			DebugUtil.logParam(log, "commitObject", "inheritType", inheritType);
		}

		try
		{
			final Capability permission[] = { Capabilities.ADD
					, Capabilities.MODIFY
					, Capabilities.PROJECT_WRITE
				};

			verifyAuthorizationOnProject(projData, permission);

			ProjectBundle bundle;
			// A null id, a null-valued id or forceCreate means create. Anything else updates the
			// existing project, and verifyAuthorizationOnProject splits on the same test.
			if ((projData.getId() == null) || (projData.getId().isNull())
				|| projData.getForceCreate())
				bundle = createProject(projData);
			else
				bundle = updateProject(projData, inheritType);

			//
			// Go fetch the actual modified values...
			//
			if (bundle != null)
			{
				// The stored values are read back so the caller sees what the repository holds,
				// not the request as sent.
				try
				{
					bundle = findProjectBundleById(bundle.getId());
				}
				catch ( CMSException ce )
				{
					throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, ProjectOpsLogic.class, ce);
				}
				catch ( ConfigException cex )
				{
					throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, ProjectOpsLogic.class, cex);
				}
			}

			return ( new ProjectData(bundle) );
		}
		catch ( Exception e )
		{
			// Any failure marks the transaction rollback-only before it is converted and rethrown,
			// so no partial create or update is committed.
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * commitObject - Add or update an existing VCM project
	 * @param projData project data object representing the new/existing project
	 *
	 * @return ProjectData instance representing the stored and/or modified project
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 * @throws AuthorizationException Thrown if the authenticated user doesn't have permission to complete the request
	 * @throws ValidationException Thrown if there is an error validating an input parameter
	 */
	public ProjectData commitObject(ProjectData projData)
			throws ApplicationException, AuthorizationException, ValidationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "commitObject(ProjectData projData)" );
			DebugUtil.logParam(log, "commitObject", "projData", projData);
		}

		try
		{
			final Capability permission[] = { Capabilities.ADD
					, Capabilities.MODIFY
					, Capabilities.PROJECT_WRITE
					};

			verifyAuthorizationOnProject(projData, permission);

			// The capabilities are verified here and again inside the two-argument commitObject.
			return ( commitObject (projData, InheritanceLevelType.INHERIT_NONE) );
		}
		catch ( Exception e )
		{
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * verifyAuthorizationOnProject
	 */
	private void verifyAuthorizationOnProject (ProjectData projData, Capability[] capabilities)
				throws ApplicationException, AuthorizationException, ValidationException
	{
		ArgumentValidator.checkNotNull(projData,"projData");
		ObjectId projDataId = projData.getId();
		// A new project is checked against the capabilities in general. An existing one is checked
		// against its own acl, keyed by its id.
		if ((projDataId == null) || (projDataId.isNull()) || projData.getForceCreate())
		{
			AuthorizationHelper.verifyAuthorization (capabilities);
		}
		else
		{
			AuthorizationHelper.verifyAuthorization (getAcl (projDataId), capabilities, projDataId);
		}
	}

	/**
	 * getManagedObjects - Get a list of all the managed objects 
	 * belonging to a VCM project
	 * 
	 * @param projData project data object representing the new/existing project
	 * @param reqParams Request parameters
	 *
	 * @return IPagingList
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 * @throws ValidationException Thrown if there is an error validating an input parameter
	 * @throws AuthorizationException Thrown if the authenticated user doesn't have permission to complete the request
	 */
	public IPagingList getManagedObjects(ProjectData projData, RequestParameters reqParams)
			throws ApplicationException, ValidationException, AuthorizationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled()) {
				log.trace( "getManagedObjects(ProjectData projData,RequestParameters reqParams)" );
				DebugUtil.logParam(log, "getManagedObjects", "projData", projData);
				DebugUtil.logParam(log, "getManagedObjects", "reqParams", reqParams);
		}

		try
		{
			return getMOsByType(projData, reqParams, null, DEFAULT_SORT_CRITERION,  DEFAULT_SORT_DIR);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * getManagedObjects - Get a list of all the managed objects 
	 * belonging to a VCM project , sorted by the specified sort parameters
	 * 
	 * @param projData project data object representing the new/existing project
	 * @param reqParams Request parameters
	 * @param sortCriterion
	 * @param sortAscending
	 *
	 * @return IPagingList
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 * @throws ValidationException Thrown if there is an error validating an input parameter
	 * @throws AuthorizationException Thrown if the authenticated user doesn't have permission to complete the request
	 */
	public IPagingList getManagedObjects(ProjectData projData, RequestParameters reqParams, String sortCriterion, Boolean sortAscending)
			throws ApplicationException, ValidationException, AuthorizationException
	{

		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "getManagedObjects(ProjectData projData,RequestParameters reqParams,String sortCriterion,Boolean sortAscending)" );
			DebugUtil.logParam(log, "getManagedObjects", "projData", projData);
			DebugUtil.logParam(log, "getManagedObjects", "reqParams", reqParams);
			DebugUtil.logParam(log, "getManagedObjects", "sortCriterion", sortCriterion);
			DebugUtil.logParam(log, "getManagedObjects", "sortAscending", sortAscending);
		}

		try
		{
			return getMOsByType(projData, reqParams, null, sortCriterion, sortAscending);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * getManagedObjectsByType - Get a list of all the managed objects of a specified
	 * type belonging to a VCM project
	 * 
	 * @param projData project data object representing the new/existing project
	 * @param reqParams Request parameters
	 * @param typeName The type of managed objects to be returned
	 *
	 * @return IPagingList
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 * @throws ValidationException Thrown if there is an error validating an input parameter
	 * @throws AuthorizationException Thrown if the authenticated user doesn't have permission to complete the request
	 */
	public IPagingList getManagedObjectsByType(ProjectData projData, RequestParameters reqParams, String typeName)
			throws ApplicationException, ValidationException, AuthorizationException
	{

		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "getManagedObjectsByType(ProjectData projData,RequestParameters reqParams,String typeName)" );
			DebugUtil.logParam(log, "getManagedObjectsByType", "projData", projData);
			DebugUtil.logParam(log, "getManagedObjectsByType", "reqParams", reqParams);
			DebugUtil.logParam(log, "getManagedObjectsByType", "typeName", typeName);
		}

		try
		{
			return getMOsByType(projData, reqParams, typeName, DEFAULT_SORT_CRITERION,  DEFAULT_SORT_DIR);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * getManagedObjectsByType - Get a list of all the managed objects of a specified
	 * type belonging to a VCM project , sorted by the specified sort parameters.
	 * 
	 * @param projData project data object representing the new/existing project
	 * @param reqParams Request parameters
	 * @param typeName The type of managed objects to be returned
	 * @param sortCriterion
	 * @param sortAscending
	 *
	 * @return IPagingList
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 * @throws ValidationException Thrown if there is an error validating an input parameter
	 * @throws AuthorizationException Thrown if the authenticated user doesn't have permission to complete the request
	 */
	public IPagingList getManagedObjectsByType(ProjectData projData, RequestParameters reqParams, String typeName, String sortCriterion, Boolean sortAscending)
			throws ApplicationException, ValidationException, AuthorizationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "getManagedObjectsByType(ProjectData projData,RequestParameters reqParams,String typeName,String sortCriterion,Boolean sortAscending)" );
			DebugUtil.logParam(log, "getManagedObjectsByType", "projData", projData);
			DebugUtil.logParam(log, "getManagedObjectsByType", "reqParams", reqParams);
			DebugUtil.logParam(log, "getManagedObjectsByType", "typeName", typeName);
			DebugUtil.logParam(log, "getManagedObjectsByType", "sortCriterion", sortCriterion);
			DebugUtil.logParam(log, "getManagedObjectsByType", "sortAscending", sortAscending);
		}

		try
		{
			return getMOsByType(projData, reqParams, typeName, sortCriterion, sortAscending);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * getMOsByType() -- deal with the "real" work of getting back the 
	 * managed objects of a project that's been deferred to a helper function.
	 */
	protected IPagingList getMOsByType(ProjectData projData, RequestParameters reqParams, String typeName, String sortCriterion, Boolean sortAscending)
			throws ApplicationException, AuthorizationException, ValidationException
	{
	    // First, make sure that the user has the requisite capabilities to view the MO.
	    // Otherwise throw an AuthorizationException.
		validateContainerSecurity (projData.getId());
		
		// Punt if we got a request for the AllContentInstances
		if ((typeName != null) && (typeName.equals(ALL_CONTENT_INSTANCES)))
			return getAllContentInstances(projData, reqParams, sortCriterion, sortAscending);

		if (sortCriterion == null) 
			sortCriterion =  DEFAULT_SORT_CRITERION;

		boolean sortOrder;
		if (sortAscending == null)
			sortOrder =  DEFAULT_SORT_DIR;
		else
			sortOrder = sortAscending.booleanValue();

        // The static-file type is checked before the general type query. That query excludes
        // static files, so a request for them would otherwise return nothing.
        if ((typeName != null) && (typeName.equals(StaticFile.getTypeObjectTypeRef().getObjectType().getName())))
        {
            StaticFileDBQuery staticfileQuery = new StaticFileDBQuery();
            StaticFileWhereClause staticfileWhere = new StaticFileWhereClause();
            staticfileWhere.checkParentProjectId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(projData.getId()));
            staticfileQuery.setWhereClause(staticfileWhere);
            addOrderBy( staticfileQuery, sortCriterion, sortOrder );
            // reqParams must be an AsObjectRequestParameters. Any other RequestParameters fails
            // the cast with ClassCastException.
            return QueryManager.execute((Query)staticfileQuery, (AsObjectRequestParameters)reqParams);
        }

		//
		// A non-empty type name queries the content instances of that type;
		// otherwise all managed objects of the project are queried.
		//
		if ((typeName != null) && (typeName.trim().length() > 0))
		{
			MultiTypesDBQuery query = createMultiTypesQuery(projData.getId(), typeName);
			addOrderBy(query, sortCriterion, sortOrder);
			return QueryManager.execute((Query)query, (AsObjectRequestParameters)reqParams);
		}

		// Reached with a null or blank type name, so createMOQuery adds no type condition and
		// every managed object of the project is queried.
		ManagedObjectDBQuery query = createMOQuery(projData.getId(), typeName);
		addOrderBy(query, sortCriterion, sortOrder);
		return QueryManager.execute((Query)query, (AsObjectRequestParameters)reqParams);
	}

	private static ManagedObjectDBQuery createMOQuery(ObjectId projId, String typeName)
		throws ApplicationException, ValidationException
	{
		ManagedObjectDBQuery query = new ManagedObjectDBQuery();
		ManagedObjectWhereClause whereClause = new ManagedObjectWhereClause();
		whereClause.checkParentProjectId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(projId));
		if ((typeName != null) && (typeName.trim().length() > 0))
		{
			// An unknown type name adds no type condition, so the query then covers every managed
			// object of the project.
			ObjectType objType = ObjectType.findByName(typeName);
			if (objType != null)
				whereClause.checkObjectTypeId(ObjectQueryOp.EQUAL, new ObjectTypeRef(objType.getId()));
		}
		query.setWhereClause(whereClause);
		return query;
	}

	protected void addOrderBy(ManagedObjectDBQuery query, String sortCriterion, boolean sortOrder )
	{
		// sortCriterion must not be null. The callers replace null with the default before
		// calling.
		if (sortCriterion.equals( ContentRepositoryConstants.DEFAULT_SORT_CRITERION ) || sortCriterion.equals( ContentRepositoryConstants.SORT_CRITERION_NAME ))
			query.addOrderByName(sortOrder);
		else if (sortCriterion.equals( ContentRepositoryConstants.SORT_CRITERION_CREATOR ))
			query.addOrderByCreator(sortOrder);
		else if (sortCriterion.equals( ContentRepositoryConstants.SORT_CRITERION_CREATED ))
			query.addOrderByCreationTime(sortOrder);
		else if (sortCriterion.equals( ContentRepositoryConstants.SORT_CRITERION_MODIFIER ))
			query.addOrderByLastModifier(sortOrder);
		else if (sortCriterion.equals( ContentRepositoryConstants.SORT_CRITERION_MODIFIED ))
			query.addOrderByLastModTime(sortOrder);
		else // Since all MO's have names then default to it for all other cases.
			query.addOrderByName(sortOrder);
	}

	/**
	 * getAllContentInstances() -- the "real" work has been deferred to a helper method!
	 */
	protected IPagingList getAllContentInstances(ProjectData projData, RequestParameters reqParams,
							String sortCriterion, Boolean sortAscending)
				throws ApplicationException, ValidationException
	{
		if (sortCriterion == null) 
			sortCriterion =  DEFAULT_SORT_CRITERION;

		boolean sortOrder;
		if (sortAscending == null)
			sortOrder =  DEFAULT_SORT_DIR;
		else
			sortOrder = sortAscending.booleanValue();

		MultiTypesDBQuery query = createMultiTypesQuery(projData.getId(), ALL_CONTENT_INSTANCES);
		if (query == null) return (new ArrayPagingList(null));

		addOrderBy(query, sortCriterion, sortOrder);

		return QueryManager.execute((Query)query, (AsObjectRequestParameters)reqParams);
	}

	private MultiTypesDBQuery createMultiTypesQuery(ObjectId projId, String typeName)
		throws ApplicationException, ValidationException
	{
		// Query A: Include content instances only as child objects:
		//	A) Execute ContentInstance DB Query with a ProjectId that matches the one
		//	supplied and add that to the UNION query.
		List<String> ctList = null;
		// Only a non-null type name other than ALL_CONTENT_INSTANCES selects a single content
		// type, and an unknown name leaves the list null. Both null and ALL_CONTENT_INSTANCES
		// collect every content type found in the project.
		if ((typeName != null) && ((typeName == null) || (!typeName.equals(ALL_CONTENT_INSTANCES))))
		{
			if ((typeName != null) && (typeName.trim().length() > 0))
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
				ctList = ContentInstancePersistor.findContentTypesInProject(projId.getId());
			}
			catch (SQLException se)
			{
				// A database failure while listing content types is reported with message "23".
				MsgObject mo = ServerLogicCmsMsg.getMsgObject("23");
				throw ApplicationException.getOne( ProjectOpsLogic.class, mo, se );
			}
		}

		MultiTypesDBQuery query = new MultiTypesDBQuery();
		if (ctList != null)
		{
			// Each content type id adds one ContentInstanceDBQuery to the union. A null or empty
			// list adds none.
			for (Iterator it = ctList.iterator(); it.hasNext(); )
			{
				String ctId = (String)it.next();
				ContentInstanceDBQuery ciQuery = new ContentInstanceDBQuery(new ContentTypeRef(ctId));
				query.addQuery(ciQuery);
			}
		}

		// Query B -- we know we want ManagedObjects, but NOT StaticFiles.
		// Also want to be careful to ask for all managed objects which have the
		// given projectId as it's parent...!
		ManagedObjectWhereClause projClause = new ManagedObjectWhereClause();
		projClause.checkParentProjectId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(projId));
        // Static files are excluded here, which is why getMOsByType handles the static-file type
        // before it reaches this query.
        projClause.checkObjectTypeId(ObjectQueryOp.NOT_EQUAL, StaticFile.getTypeObjectTypeRef());
		query.setWhereClause(projClause);
		query.setMatchAllContents(false);
		return query;
	}

	/**
	 * findById -  Get a specified project from the repository using its unique identifer
	 *  
	 * @param projId
	 *
	 * @return Project
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 */
	public Project findById(ObjectId projId)
		throws ApplicationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "findById(ObjectId projId)" );
			DebugUtil.logParam(log, "findById", "projId", projId);
		}

		try
		{
			return findProjectById ( projId );
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * findByIds - Get an array of projects from the repository using their unique identifers
	 *  
	 * @param projIds
	 *
	 * @return Project[]
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 */
	public Project[] findByIds(ObjectId[] projIds)
		throws ApplicationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "findByIds(ObjectId[] projIds)" );
			DebugUtil.logParam(log, "findByIds", "projIds", projIds);
		}

		try
		{
			// Null and empty input both return the shared empty array.
			if ( projIds == null || projIds.length == 0 )
			{
				return EMPTY_PROJECT_ARRAY;
			}

			// The result has the same length and order as the ids. An id that is not found leaves
			// null at its position.
			Project[] projs = new Project[projIds.length];
			for (int i=0; i < projIds.length;i++)
			{
				projs[i] = findProjectById ( projIds[i] );
			}
			return projs;
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * findProjectById - Get a specified project from the repository using its unique identifier
	 *  
	 * @param projId
	 *
	 * @return Project, or null if it was not found
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 */
	protected Project findProjectById(ObjectId projId)
			throws ApplicationException
	{
		Project proj = null;

		try
		{
			ProjectBundle bundle = findProjectBundleById( projId );
			if ( bundle != null )
			{
				proj = new Project();
				proj.setProjectData( new ProjectData(bundle) );
			}
		}
		catch (CMSException ce)
		{
			// Only NOT_FOUND is swallowed and turns into a null result. Any other repository error
			// is rethrown.
			if ( !ce.getErrorCode().equals(CMSErrorCode.NOT_FOUND) )
			{
				throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, ProjectOpsLogic.class, ce);
			}
		}
		catch (ConfigException cex)
		{
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, ProjectOpsLogic.class, cex);
		}
		return (proj);
	}

	/**
	 * findProjectBundleById
	 * 
	 * @param projId
	 *
	 * @return projectBundle
	 *
	 * @throws CMSException  Thrown if the repository request fails
	 * @throws ConfigException  Thrown if the repository cannot be obtained
	 */
	protected ProjectBundle findProjectBundleById( ObjectId projId)
		throws CMSException, ConfigException
	{
		try
		{
			ProjectBundle bundle = null;
			// A RemoteException is wrapped as a CMSException, so callers handle one repository
			// exception type.
			CMSObject cmsObject = ConfigUtil.getCMS().findObjectById ( projId );
			// An id with no object yields a null bundle.
			if ( cmsObject != null )
			{
				bundle = (ProjectBundle) cmsObject.getBundle ( CRProject.BUNDLE_FLAGS );
			}
			return bundle;
		}
		catch ( RemoteException e )
		{
			throw CMSException.getOne(ProjectOpsLogic.class, e);
		}
	}

	/**
	 * getSubProjects - Get a list of all the sub-projects associated with a specified VCM project
	 *  
	 * @param parentId
	 *
	 * @return IPagingList
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 * @throws AuthorizationException Thrown if authenticated user does not have access to the parent project
	 */
	public IPagingList getSubprojects(ObjectId parentId)
			throws ApplicationException, AuthorizationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "getSubprojects(ObjectId parentId)" );
			DebugUtil.logParam(log, "getSubprojects", "parentId", parentId);
		}

		try
		{
			return getSubprojects(parentId, null, null);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * getSubProjects - Get a list of all the sub-projects associated with a specified VCM project
	 *  
	 * @param parentId
	 * @param sortCriterion
	 * @param sortAscending
	 *
	 * @return IPagingList
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 * @throws AuthorizationException Thrown if authenticated user does not have access to the parent project
	 */
	public IPagingList getSubprojects(ObjectId parentId, String sortCriterion, Boolean sortAscending)
			throws ApplicationException, AuthorizationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "getSubprojects(ObjectId parentId,String sortCriterion,Boolean sortAscending)" );
			DebugUtil.logParam(log, "getSubprojects", "parentId", parentId);
			DebugUtil.logParam(log, "getSubprojects", "sortCriterion", sortCriterion);
			DebugUtil.logParam(log, "getSubprojects", "sortAscending", sortAscending);
		}

		try
		{
			// PROJECT_READ on the parent is required before its sub-projects are listed.
			validateContainerSecurity (parentId);

			boolean sortOrder;
			if (sortAscending == null)
				sortOrder =  DEFAULT_SORT_DIR;
			else
				sortOrder = sortAscending.booleanValue();

			ProjectQuery query = getProjectQuery(parentId);

			ContentRepository.setOrderBy(query, sortCriterion, sortOrder);

			return new ProjectQueryPagingList(query);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	private ProjectQuery getProjectQuery(ObjectId projectId)
		throws ApplicationException
	{
		ProjectWhereClause whereClause = new ProjectWhereClause();
		whereClause.checkParentProjectId(ObjectQueryOp.EQUAL, projectId);

		ProjectQuery query = new ProjectQuery();
		query.setSkipAddPrimaryKeyWhenCounting( true );

		// specify all of the values to be returned back for each sub-project
		query.setReturns ( CRProject.BUNDLE_FLAGS );
			
		try
		{
			query.setWhereClause (whereClause);
		}
		catch (CMSException ce)
		{
			throw ApplicationException.getOne( ProjectOpsLogic.class, ce);
		}
		return query;
	}

	 private ProjectQuery getRootProjectQuery(boolean getSystemProject)
	 	throws ApplicationException
	{
		ProjectWhereClause whereClause = new ProjectWhereClause();
		// Root projects are matched by this fixed parent id.
		whereClause.checkParentProjectId(ObjectQueryOp.EQUAL, new ObjectId("------------------------------------NULL"));
		// Leaving out the system project filters on its name, "System", the single element of
		// SYSTEM_PROJ_PATH.
		if(!getSystemProject) {
			String systemProjectName = "System";
			whereClause.checkName( StringQueryOp.NOT_EQUAL, systemProjectName);
		}
		
		try {
			// Only objects of the project type are returned. A failed type-map lookup is reported
			// with message "26".
			whereClause.checkObjectType (ObjectQueryOp.EQUAL, 
									     CMSObjectTypeMapDao.getInstance(CMSObjectTypeMapDao.getValue (CMSConstantsBase.Project.TYPE)));
		} catch (SQLException e) {
			MsgObject mo = ServerLogicCmsMsg.getMsgObject( "26" );
			throw ApplicationException.getOne( ProjectOpsLogic.class, mo, e);
		}

		ProjectQuery query = new ProjectQuery();

		query.setReturns ( CRProject.BUNDLE_FLAGS );
					
		try
		{
			query.setWhereClause (whereClause);
		}
		catch (CMSException ce)
		{
			throw ApplicationException.getOne( ProjectOpsLogic.class, ce);
		}
		return query;
	}

	 private ProjectQuery getRootProjectQuery() throws ApplicationException {
	 	return getRootProjectQuery (true);
	 }


	/**
	 * @param  projectId
	 *
	 * @return acl
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 */
	protected AccessControlList getAcl(ObjectId projectId)
			throws ApplicationException
	{
		// findProjectById returns null for an unknown id, which is refused here. Otherwise the
		// data is read from its result.
		Project proj = findProjectById(projectId);
		if (proj == null)
		{
			MsgObject mo = ServerCommonAuthMsg.getMsgObject ("1", new String[] {"VCM:PROJECT_READ"});
			throw ApplicationException.getOne( CMSErrorCode.NOT_FOUND, ProjectOpsLogic.class, mo );
		}
		ProjectData projData = proj.getProjectData();
		return projData.getAcl();
	}

	/**
	 * Check to make sure the current user has the sufficient permissions to 
	 * view the given item.
	 *
	 * @exception AuthorizationException Thrown if the user lacks PROJECT_READ on the project
	 */
	private void validateContainerSecurity (ObjectId projectId)
		throws ApplicationException, AuthorizationException
	{
		ObjectId loadedId = projectId;
		
		// Make sure we have PROJECT_READ permissions on the original bundle.
		Capability[] capabilities = { Capabilities.PROJECT_READ };
		AuthorizationOpsLogic authorization = new AuthorizationOpsLogic();
		// A null id is passed as a null resource string. Without PROJECT_READ on the project's
		// acl, the call fails with an AuthorizationException.
		if (!authorization.isAuthorized(getAcl (projectId),
									    capabilities, loadedId == null ? null : loadedId.toString()))
		{
			String capabilitiesPrintable = "VCM:PROJECT_READ";
			// The message names the capability that was checked.
			MsgObject mo = ServerCommonAuthMsg.getMsgObject ("1", new String[] {capabilitiesPrintable});
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, ProjectOpsLogic.class, mo);
		}
	}

	/**
	 * getChildrenCount -- Returns the number of children of the given project  
	 *
	 * If content-type-id is defined then this is just like GetManagedObjectsByType and returns the count
	 * of objects with that ObjectTypeId. If the content-type-id is VGN_ALL_CONTENT_INSTANCES then this
	 * returns the count of all those objects which are ContentInstances.
	 * If the content-type-id is VGN_ALL_PROJECTS then this is the count of direct sub-projects.
	 *
	 * If content-type-id is undefined then this returns the count of all MOs and subprojects in this
	 * project.
	 *
	 * @param  projId
	 * @param  typeName
	 *
	 * @return count of the children of the project
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 * @throws ValidationException Thrown if there is an error validating an input parameter
	 * @throws AuthorizationException Thrown if authenticated user does not have permission
	 */
	public int getChildrenCount(ObjectId projId, String typeName)
		throws ApplicationException, ValidationException, AuthorizationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "getChildrenCount(ObjectId projId,String typeName)" );
			DebugUtil.logParam(log, "getChildrenCount", "projId", projId);
			DebugUtil.logParam(log, "getChildrenCount", "typeName", typeName);
		}

		try
		{
		    // First, make sure that the user has the requisite capabilities to view the MO.
		    // Otherwise throw an AuthorizationException.
			validateContainerSecurity(projId);

			// A null type counts managed objects and direct sub-projects together, so 3 managed
			// objects and 2 sub-projects give 5. Counting goes through getSubprojects, which
			// checks PROJECT_READ again.
			if (typeName == null) {

				ManagedObjectDBQuery query = createMOQuery(projId, null);
				int moCount = QueryManager.execute(query).size();

				int projCount = getSubprojects(projId).size();
				return (moCount + projCount);
			}

			if (typeName.equals(ALL_CONTENT_INSTANCES)) {

				// A null type name is passed on purpose, so the query covers every content type
				// present in the project.
				MultiTypesDBQuery query = createMultiTypesQuery(projId, null);
				int ciCount = 0;
				if (query != null)
					ciCount = QueryManager.execute(query).size();
				return ciCount;
			}

			if (typeName.equals(ALL_PROJECTS)) {
				int projCount = getSubprojects(projId).size();
				return (projCount);
			}

			// An empty or blank type name ends up here. createMOQuery then ignores it and counts
			// every managed object, with no sub-projects.
			ManagedObjectDBQuery query = createMOQuery(projId, typeName);
			int moCount = QueryManager.execute(query).size();
			return (moCount);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * findProjectByPath -  finds applications service project by path.
	 *  
	 * @return Project
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 */
	public Project findProjectByPath(String projPath)
		throws ApplicationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "findProjectByPath(String projPath)" );
			DebugUtil.logParam(log, "findProjectByPath", "projPath", projPath);
		}

		try
		{
			Project proj = null;
			try
			{
				ObjectId id = ConfigUtil.getCMS().findObjectIdByProjectPath(projPath);
				// A path that resolves to something other than a project yields null, the same as
				// a path that resolves to nothing.
				if (id != null && id.getObjectType().equals(CMSConstantsBase.Project.TYPE))
				{
					ProjectBundle bundle = ConfigUtil.getCMS().getProjectBundle(id, CRProject.BUNDLE_FLAGS, false); 
					proj = new Project();
					proj.setProjectData(new ProjectData(bundle));
				}	
			}
			catch (CMSException e)
			{
				throw ApplicationException.getOne( ASErrorCode.CMS_ERROR, ProjectOpsLogic.class, e );
			}
			catch (ConfigException e)
			{
				throw ApplicationException.getOne( ASErrorCode.CONFIG_ERROR, ProjectOpsLogic.class, e );
			}
			catch (RemoteException e)
			{
				throw ApplicationException.getOne( ProjectOpsLogic.class, e);
			}
			return proj;
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

    /**
     * Deletes a project.
     * 
     * @param projData ProjectData object.
     * @exception AuthorizationException  if the caller is not authorized to delete projects
     * @exception ApplicationException if an internal error occurs or the system project may not be deleted
     */
	public void delete(ProjectData projData)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "delete(ProjectData projData)" );
			DebugUtil.logParam(log, "delete", "projData", projData);
		}

		try
		{
			ArgumentValidator.checkNotNull(projData,"projData");
			// PROJECT_DELETE is checked as a general capability, not against this project's acl.
			AuthorizationHelper.verifyAuthorization(Capabilities.PROJECT_DELETE);
            
            // The system-path check needs a path. When the caller gave none, only the path is read
            // from the repository for this id.
            String projPath = projData.getProjectPath();
			if ( projPath == null )
			{
				ProjectBundleFlags flags = new ProjectBundleFlags();
				flags.setProjectPath();
				try {
					ProjectBundle bundle = (ProjectBundle)ConfigUtil.getCMS().getBundle(projData.getId(), flags); 
					projPath = bundle.getProjectPath();
				} catch (CMSException e) {
					throw ApplicationException.getOne( ASErrorCode.CMS_ERROR, ProjectOpsLogic.class, e );
				} catch (ConfigException e) {
					throw ApplicationException.getOne( ASErrorCode.CONFIG_ERROR, ProjectOpsLogic.class, e  );
				} catch (RemoteException e) {
					throw ApplicationException.getOne(ProjectOpsLogic.class, e);
				} 
			}
			String normalProjectPath = normalize(projPath);
			
			// Both sides end in '/', so "/System" becomes "/System/" and a project such as
			// "/SystemArchive" is not taken for the system project. Below it,
			// "/System/vgnworkflow/definitions/Flow1" becomes ".../definitions/Flow1/", which
			// starts with the allowed root ".../definitions/" and is not equal to it, so it may be
			// deleted. The allowed root itself, and any other system project, is rejected.
			if ( normalProjectPath.startsWith(normalize(SYSTEM_PROJ_PATH)))
			{
				boolean removeAllowed = false;
				for ( String allowedSysProjPath : REMOVE_ALLOWED_SYSTEM_PROJECT_ROOT_PATHS ) 
				{
					allowedSysProjPath = normalize(allowedSysProjPath);
					// The trailing '/' also keeps the roots apart.
					// "/System/AppSvcs/ObjectTypes/SegmentProfile/X/" does not start with
					// ".../Segment/", so it is allowed only through its own SegmentProfile entry.
					if ( !normalProjectPath.equals( allowedSysProjPath ) && 
						normalProjectPath.startsWith(allowedSysProjPath) )
					{
						removeAllowed = true;
						break;
					}
				}
				if ( !removeAllowed )
				{
					MsgObject mo = ServerLogicCmsMsg.getMsgObject( "24", projPath );
					throw ApplicationException.getOne( CMSErrorCode.INVALID_PARAMETER, ProjectOpsLogic.class, mo );
				}
            }
			// The delete uses the bundle the caller passed in, not the one read above just for the
			// path.
			getCRProject(projData.getBundle()).delete();
		}
		catch ( Exception e )
		{
			enableInTransactionRollbackOnlyMode();
			throw exception(e);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}

	/**
	 * Gets default Access Control List.
	 * 
	 * @param projData project data to be associated with the Access Control List being fetched.
	 * @return AccessControlList the default Access Control List
	 * @see AccessControlList
	 */
	public AccessControlList getDefaultACL(ProjectData projData)
		throws ApplicationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "getDefaultACL(ProjectData projData)" );
			DebugUtil.logParam(log, "getDefaultACL", "projData", projData);
		}

		try
		{
			// Authorization and validation failures in building the default acl are rethrown as
			// ApplicationException.
			return new ProjectDALogic(projData.getBundle()).getDefaultAcl();
		}
		catch (AuthorizationException e)
		{
			throw ApplicationException.getOne( ProjectOpsLogic.class, e);
		}
		catch ( ValidationException e)
		{
			throw ApplicationException.getOne( ProjectOpsLogic.class, e);
		}
		finally
		{	
			ContextLogger.popContext();
		}
	}

	/**
	 * Helper method which executes the create project request to the repository based 
	 * on the input project
	 */
	protected ProjectBundle createProject(ProjectData projData)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		ProjectBundle projectBundle = null;
		CMSObject cmsObj = null;
        
		try
		{
            projectBundle = configureBundleForCreate(projData);
 			cmsObj = ConfigUtil.getCMS().createObject(projectBundle);
		}
		catch (ConfigException e)
		{
			throw ApplicationException.getOne (ASErrorCode.CONFIG_ERROR, ProjectOpsLogic.class, e);
		}
		catch (CMSException e)
		{
			// IN_USE and INVALID_PARAMETER become ValidationException and all other repository
			// errors become ApplicationException, the same split updateProjectItem makes.
			if (e.getErrorCode().equals(CMSErrorCode.IN_USE) || e.getErrorCode().equals(CMSErrorCode.INVALID_PARAMETER))
			{
				throw ValidationException.getOne(ASErrorCode.CMS_ERROR, ProjectOpsLogic.class, e);
			}
			else
			{
				throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, ProjectOpsLogic.class, e);
			}
		}
		catch (RemoteException e)
		{
			throw ApplicationException.getOne(ProjectOpsLogic.class, e);
		}
        
		// Hand the id of the new project back to the caller on the bundle.
		projectBundle.setId(cmsObj.getId());

		return (projectBundle);
	}

	/**
	 * 
	 * updateProject -- Helper method which executes the update project request 
	 * to the repository based on the input project.
	 */
	protected ProjectBundle updateProject(ProjectData projData,
					   					  InheritanceLevelType inheritType)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		ObjectId objectId = projData.getId();

		ProjectBundleFlags projectBundleFlags = new ProjectBundleFlags();
		projectBundleFlags.setProjectPath();
		projectBundleFlags.setName();
		projectBundleFlags.setParentProjectId();
		projectBundleFlags.setAcl();
		projectBundleFlags.setCapabilityMask();

		ProjectBundle origProjBundle = null;
		try
		{
			origProjBundle = (ProjectBundle) ConfigUtil.getCMS().getBundle(objectId, projectBundleFlags);
		}
		catch (CMSException e)
		{
			throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, ProjectOpsLogic.class, e);
		}
		catch (ConfigException e)
		{
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, ProjectOpsLogic.class, e);
		}
		catch (RemoteException e)
		{
			throw ApplicationException.getOne(ProjectOpsLogic.class, e);
		}

		// The move check and the later rename check compare against the bundle read before the
		// write. That bundle still holds the old parent, path and name after updateProjectItem
		// stores the new ones.
		boolean hasMoveOccurred = hasMoveOccurred(projData, origProjBundle);

		ProjectBundle updatedBundle = updateProjectItem(projData,inheritType,origProjBundle);

		// The newName will be set if and only if either the name or projectPath
		// are specified on the projData object, and they differ from the 
		// serialized values. If name or projectPath have changed, 
		// then it's a Rename.
		//
		String newName = getNewName(projData, origProjBundle);
		// A rename and a move are checked separately, so a request that does both calls
		// projectNameChanged twice, each time with the old path.
		if (newName != null)
		{
			getObjectTypeOps().projectNameChanged(origProjBundle.getProjectPath(), newName);
		}
		if (hasMoveOccurred)
		{
			getObjectTypeOps().projectNameChanged(origProjBundle.getProjectPath()
					, projData.getProjectPath());
		}

		// When the authorization tool made the change, its client handles group propagation, and
		// no propagation is done here.
		if (projData.isModifiedByAuthzTool()) {// client to determine authorized group propagation
			if (log.isDebugEnabled())
				log.debug("Client to determine authorized group propagation so skipping it for project: " + projData.getName());
		} else
			if (authorizedGroupsHaveChanged(projData, origProjBundle.getAcl()) ||
				inheritType.isInheritAllRecursively())
			{
				// The update bundle carries an acl only when the acl or the groups changed.
				// Otherwise the original acl is put on it, so the propagation has an acl to work
				// from.
				if (!updatedBundle.hasAcl())
					updatedBundle.setAcl(origProjBundle.getAcl());
				IDALogic daLogic = getDALogic(updatedBundle);
				daLogic.propagateAuthorizedGroups(inheritType);
			}
		
		return(updatedBundle);
	}

	/**
	 * Compute a newName if we detect that either the name or the projectPath 
	 * have changed from the original values, -OR- null if neither have changed.
	 */
	protected String getNewName
		( ProjectData projData
		, ProjectBundle origBundle
		)
	{
	    ProjectBundle newBundle = projData.getBundle();
	    // A name change takes precedence. Otherwise only the terminal elements of the two paths
	    // are compared. A change elsewhere in the path is reported by hasMoveOccurred, not here.
	    if
	    (
				  origBundle.hasName()
			&&    newBundle.hasName()
			&&  ! newBundle.getName().equals(origBundle.getName())
		)
		{
			return newBundle.getName();
		}

		if
		(
				origBundle.hasProjectPath() 
			&&  newBundle.hasProjectPath()  
		)
		{
		    Path newPath = new Path(newBundle.getProjectPath());
		    Path oldPath = new Path(origBundle.getProjectPath());
		    if ( ! oldPath.getTerminalElement().equals(newPath.getTerminalElement()) )
			{
				return newPath.getTerminalElement();
			}
		}

		return null;
	}

	/**
	 * Configure a new ProjectBundle for performing our update.  This allows us 
	 * to consider propagating our AuthorizedGroups to the Acl if and only 
	 * if we detect a change to this list.
	 */
	protected ProjectBundle configureBundleForUpdate
		(
		    ProjectData projData,		// Input new args passed in from client, so we can detect if our 
									// new Authorized groups have changed.
		    ProjectBundle origProjBundle,
		    InheritanceLevelType inheritType
		)	throws ConfigException, AuthorizationException, ApplicationException, ValidationException
	{
		ProjectBundle bundle = new ProjectBundle();
	    // The update bundle is sparse. Path, parent and name are copied only when the client
	    // bundle flags them, so fields the client left unset are not written.
	    if ( projData.getBundle().hasProjectPath() )
	        bundle.setProjectPath(projData.getProjectPath());
		if ( projData.getBundle().hasParentProjectId() )
			bundle.setParentProjectId(projData.getParentProjectId());
	    if ( projData.getBundle().hasName() )
			bundle.setName(projData.getName());
	    bundle.setId(projData.getId());

		String[] origAuthGroups = DelegateToRoleUtil.getAuthorizedGroups( origProjBundle.getAcl() );
		boolean authGroupHasChanged = authorizedGroupsHaveChanged (projData, origAuthGroups);
		boolean aclHasChanged = hasAclChanged (projData, origProjBundle.getAcl());
	
		if (log.isDebugEnabled())
			log.debug(  "authGroupHasChanged = " + authGroupHasChanged +
						", aclHasChanged = " + aclHasChanged );
	
		// If the acl or the authorized groups changed, the user needs SECURITY_WRITE.
		// The new acl is the one given on projData, or else a clone of the current
		// acl, so that the authorized groups can be updated on it.
		if ( aclHasChanged || authGroupHasChanged )
		{
			// SECURITY_WRITE is checked against the current acl before any new acl is placed on
			// the bundle.
			checkForSecurityWrite(origProjBundle.getAcl(), projData.getId());
		    AccessControlList newAcl = null;
		    if ( aclHasChanged )
		        newAcl = projData.getAcl();
			else
				newAcl = DelegateToRoleUtil.cloneACL (origProjBundle.getAcl());
		    bundle.setAcl(newAcl);

			// Now that we've determined the acl, we need to decide on the auth groups.
			// Client-provided values take precedence over the original list.
			String[] authGroups;
			if (authGroupHasChanged)
			{
				if (projData.isAuthorizedGroupsModified())
					authGroups = projData.getAuthorizedGroups();
				else 
					authGroups = origAuthGroups;
			}
			else
			{
				// Keep whatever Authorized Groups are still set on the acl.
				//
				authGroups = DelegateToRoleUtil.getAuthorizedGroups(newAcl);
			}

			// An empty or null group list clears the authorized groups explicitly.
			if ((authGroups != null) && (authGroups.length > 0))
			{
	            DelegateToRoleUtil.setAuthorizedGroups(bundle.getAcl(), authGroups);
			}
			else
			{
				// Clear the authorized groups explicitly when there are none.
				//
				DelegateToRoleUtil.clearAuthorizedGroups(bundle.getAcl());
			}
		}

	    // Okay, now we've dealt with acl (tho we may not have set it at all), now
		// it is time to figure out what to do with our new capability mask. If the
	    // datum has authGroups, then we'll need to update it. 
		ProjectBundle projBundle = projData.getBundle();
 		// Without an import mask, the mask is rewritten only when the groups changed, starting
 		// from the original mask. Otherwise the update bundle carries no mask.
 		if (projData.isBeingImported() && projBundle.hasCapabilityMask())
 			// An imported mask is kept as is.
 			bundle.setCapabilityMask(projBundle.getCapabilityMask());
 		else if (authGroupHasChanged) 
 		{
         	configureDTRCapabilityOnCapabilityMask (bundle, projData, origProjBundle.getCapabilityMask());
     	}

		// The comment is only set if it was explicitly given.
		if (projData.getBundle().hasLastModComment())
			bundle.setLastModComment(projData.getDescription());

		return bundle;
	}

	/**
	 * Function used by createProject() to generate the bundle that's 
	 * to be stored in the repository.
	 * 
	 * Authorized groups are taken from the default acl unless they were
	 * explicitly passed to us.
	 */
	protected ProjectBundle configureBundleForCreate(ProjectData projData)
		throws ConfigException, AuthorizationException, ApplicationException, ValidationException
	{
		ProjectBundle bundle = new ProjectBundle();
		ProjectBundle projBundle = projData.getBundle();
		ObjectId id = projData.getId();

		// only set the id if it is forced
		if ((projData.getForceCreate()) && (id != null) && (!id.isNull())) 
			bundle.setId (id);

		if (projBundle.hasProjectPath())
			bundle.setProjectPath (projData.getProjectPath());
		if (projBundle.hasParentProjectId())
			bundle.setParentProjectId (projData.getParentProjectId());
		if (projBundle.hasName())
			bundle.setName (projData.getName());

		// Path, parent and name are copied onto the bundle before getDefaultAcl is called on it.
		// Moving this call above those copies would hand it a bundle without them.
		AccessControlList defaultAcl = getDALogic(bundle).getDefaultAcl();

		if (log.isDebugEnabled()) log.debug( "defaultAcl = " + defaultAcl );

		String[] defaultAuthGroups = DelegateToRoleUtil.getAuthorizedGroups(defaultAcl);
		boolean authGroupHasChanged = authorizedGroupsHaveChanged (projData, defaultAuthGroups);
		String[] newAuthGroups = projData.getAuthorizedGroups();
		// A supplied acl counts as a change only when the client bundle flags an acl and its
		// entries differ from the default entries.
		boolean aclHasChanged = (projBundle.hasAcl()) && hasAclChanged (projData, defaultAcl);

		// If neither the acl nor the authorized groups were changed then we'll just
		// go with the default acl.
	    if (!aclHasChanged && !authGroupHasChanged)
		{
		    bundle.setAcl(defaultAcl);
		}
		else
		{
		    AccessControlList newAcl = defaultAcl;
		    if ( aclHasChanged )
		        newAcl = projData.getAcl();
		    bundle.setAcl(newAcl);

			// If the client set the authGroup list, those values are used.
			// Otherwise the groups come from the acl, falling back to the
			// default groups.
			String[] authGroups;
			if (authGroupHasChanged)
			{
				if (projData.isAuthorizedGroupsModified())
					authGroups = newAuthGroups;
				else 
					authGroups = defaultAuthGroups;

				// A root project that gets authorized groups but keeps the default acl loses the
				// all-users PROJECT_READ entry. Every entry for that agent is removed, not just
				// the matching one, and the search stops at the first match.
				if ((isRootProject (projData)) && (!aclHasChanged))
				{
					if (log.isDebugEnabled())
						log.debug( "This is a root project and has authorized group but acl has not changed. " +
								   "Removing all users proj read acl");
					AccessControlEntry allUsersProjReadAce = CapabilityLogic.getAllUserProjReadAce();
					AccessControlEntry[] defaultEntries = defaultAcl.getEntries();
					for (int i=0;i<defaultEntries.length;i++)
					{
						if (allUsersProjReadAce.equals(defaultEntries[i]))
						{
							defaultAcl.removeEntriesForAgent(defaultEntries[i].getAgent());
							// When the acl is unchanged, newAcl is the default acl itself, so the
							// bundle keeps the same acl object. The removal above changes it in
							// place.
							bundle.setAcl(defaultAcl);
							if (log.isDebugEnabled())
								log.debug("New acl after removing the all users proj read entry. acl= " + defaultAcl.toString());
							break;
						}
					}
				}
			}
			else
			{
				// Take the same list as we found on the acl -- but in the event it's empty then
				// take the default list.
				//
				authGroups = DelegateToRoleUtil.getAuthorizedGroups(newAcl);
				// If the acl carries no authorized groups, the default acl's groups are used.
				if ((authGroups == null) || (authGroups.length == 0))
					authGroups = defaultAuthGroups;
			}

			// A null or empty list clears the groups on the acl instead of leaving earlier ones in
			// place.
			if ((authGroups != null) && (authGroups.length > 0))
			{
	            DelegateToRoleUtil.setAuthorizedGroups(bundle.getAcl(), authGroups);
			}
			else
			{
				// Clear the authorized groups explicitly when there are none.
				//
				DelegateToRoleUtil.clearAuthorizedGroups(bundle.getAcl());
			}
		}

		// Capability mask rules. An imported mask is kept as is. A root project gets a fresh mask,
		// and the groups are added only when they changed. A non-root project whose groups changed
		// starts from its parent's mask. Otherwise no mask is set on the bundle.
		if (projData.isBeingImported() && projBundle.hasCapabilityMask())
			bundle.setCapabilityMask (projBundle.getCapabilityMask());
        else if (isRootProject (projData))
		{
 			bundle.setCapabilityMask(CapabilityLogic.configureCapabilityMask(null));
			if (authGroupHasChanged) 
				configureDTRCapabilityOnCapabilityMask(bundle, projData, bundle.getCapabilityMask());
		}
		else if (authGroupHasChanged)
		{
			CapabilityMask parentMask = null;
			try
			{
				parentMask = getParentCapabilityMask (bundle);
			}
			catch (CMSException ce)
			{
				throw ApplicationException.getOne( ProjectOpsLogic.class, ce );
			}

        	configureDTRCapabilityOnCapabilityMask (bundle, projData, parentMask);
		}

		if (projBundle.hasLastModComment())
			bundle.setLastModComment (projData.getDescription());

		return bundle;
	}

	/**
	 * getParentCapabilityMask
	 *
	 * Returns the capability mask of the parent project, found by the parent
	 * project id or the project path, or null if there is no parent.
	 */
	protected CapabilityMask getParentCapabilityMask (ProjectBundle bundle)
		throws ConfigException, CMSException
	{
		CapabilityMask parentMask = null;
		ObjectId parentId = null;

		if (bundle.hasParentProjectId())
			parentId = bundle.getParentProjectId();
		else if (bundle.hasProjectPath())
		{
		    Path projPath = new Path(bundle.getProjectPath());
		    if ( projPath.getTerminalPath().length() > 0)
			{
				try {
				    parentId = ConfigUtil.getCMS().findObjectIdByProjectPath(projPath.getTerminalPath());
				} catch (RemoteException e) {
					throw CMSException.getOne( ProjectOpsLogic.class, e );
				}
			}
		}
					

		if (parentId != null)
		{
			ProjectBundleFlags flags = new ProjectBundleFlags();
			flags.setCapabilityMask();
			ProjectBundle parentBundle;
		    try
			{
		        parentBundle = (ProjectBundle)ConfigUtil.getCMS().getBundle(parentId, flags);
			}
			catch (RemoteException e)
			{
				throw CMSException.getOne( ProjectOpsLogic.class, e);
			}
			parentMask = parentBundle.getCapabilityMask();
		}

		return parentMask;
	}

	/**
	 * Update the authorized groups on the capability-mask.  This method
	 * is *not* responsible for modifying the AuthorizedGroups list
	 * on the Acl.
	 */
	protected void configureDTRCapabilityOnCapabilityMask
		(ProjectBundle projectBundle
		, ProjectData projData
		, CapabilityMask capabilityMask
		)
	{
        String[] authorizedGroups = projData.getAuthorizedGroups();
		// Null and empty are both treated as an empty group list, so the mask is always rewritten,
		// with its groups cleared in that case.
		if ((authorizedGroups == null) || (authorizedGroups.length == 0))
			authorizedGroups = EMPTY_STRING_ARRAY;

		CapabilityMask revisedMask = DelegateToRoleUtil.setAuthorizedGroups (capabilityMask, authorizedGroups);
		projectBundle.setCapabilityMask (revisedMask);
	}

	/**
	 * A root project is one whose path has a single element, or which has
	 * neither a path nor a parent-project-id.
	 */
	protected boolean isRootProject (ProjectData projData)
	{
		String projPathStr = projData.getProjectPath();
		// A given path decides on its own: one element means root, anything longer means not root,
		// whatever the parent id. The parent id is used only when the path is null.
		if (projPathStr != null)
		{
		    Path projPath = new Path(projData.getProjectPath(), "/");
		    if (projPath.length() == 1)
				return true;

			return false;
		}

		// Now we know it isn't a project path, but we gotta
		// be certain it's got a parent specified.
		//
 		ObjectId parentId = projData.getParentProjectId();
		if (parentId != null)
			return false;

 		return true;
	}

	/**
	 * Did the project move ?
	 */
	protected boolean hasMoveOccurred
		( ProjectData projData
		, ProjectItemBundle origItemBundle
		)
	{
		ProjectBundle newBundle = projData.getBundle();

	   	// Each comparison runs only when both bundles flag the field. A change of parent id, or of
	   	// terminal path, counts as a move.
	   	if ( origItemBundle.hasParentProjectId()  
       	  && newBundle.hasParentProjectId() 
		  && ! newBundle.getParentProjectId().equals(origItemBundle.getParentProjectId()))
		{
			return true;
		}
		if (    origItemBundle.hasProjectPath() 
			 && newBundle.hasProjectPath()  )
		{
		    Path newPath = new Path(newBundle.getProjectPath());
		    Path oldPath = new Path(origItemBundle.getProjectPath());
		    if ( ! oldPath.getTerminalPath().equals(newPath.getTerminalPath()) )
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * checkForSecurityWrite is used for checking if the user
	 * has SECURITY_WRITE capability for the specified acl
	 * 
	 * @param acl
	 * @param objectId
	 *
	 * @throws AuthorizationException  Thrown if the user lacks the capability or the check fails
	 */
	protected void checkForSecurityWrite(AccessControlList acl, ObjectId objectId)
		throws ConfigException, AuthorizationException
	{
		boolean isAuthorized = false;
		try
		{
			IAuthzOps mAuthzOps = ConfigUtil.getAuthzOps();
			// A null acl is never authorized, so the method throws. An AuthzException from the
			// check is rethrown as an AuthorizationException.
			if (acl != null)
			{
				AuthzResult result = mAuthzOps.hasCapabilities(acl, CapabilityDefinition.SECURITYWRITE, (objectId == null) ? null : objectId.toString());
				isAuthorized = result.isOk();
			}
		}
		catch(AuthzException ae)
		{
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, ProjectOpsLogic.class, ae);	
		}
			
		if (!isAuthorized) 
		{
			MsgObject mo = ServerLogicCmsMsg.getMsgObject( "5" );
			throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, ProjectOpsLogic.class, mo );
		}
	}

	/**
	 * Helper method which writes the bundle built by configureBundleForUpdate()
	 * to the repository.
	 */
	protected ProjectBundle updateProjectItem
		(ProjectData projData,
		InheritanceLevelType inheritType,
		ProjectBundle origProjBundle)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		ObjectId objectId = projData.getId();
		ProjectBundle newBundle = null;

		try
		{
			newBundle = configureBundleForUpdate(projData, origProjBundle, inheritType);
		}
		catch (ConfigException ce)
		{
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, ProjectOpsLogic.class, ce);
		}

		try
		{
			// Only the sparse bundle is written. The caller gets that bundle back, and
			// commitObject reads the stored values again afterwards.
			ConfigUtil.getCMS().setBundle(objectId, newBundle);
		}
		catch (ConfigException e)
		{
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, ProjectOpsLogic.class, e);
		}
		catch (CMSException e)
		{
			// IN_USE and INVALID_PARAMETER point to bad client input and become
			// ValidationException. Every other repository error becomes ApplicationException.
			if (e.getErrorCode().equals(CMSErrorCode.IN_USE) || e.getErrorCode().equals(CMSErrorCode.INVALID_PARAMETER))
			{
				throw ValidationException.getOne(ASErrorCode.CMS_ERROR, ProjectOpsLogic.class, e);
			}
			else
			{
				throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, ProjectOpsLogic.class, e);
			}
		}
		catch (RemoteException e)
		{
			throw ApplicationException.getOne(ProjectOpsLogic.class, e);
		}
		return (newBundle);
	}

	/**
	 * authorizedGroupHasChanged
	 */
	protected boolean authorizedGroupHasChanged(ProjectData projData, AccessControlList acl)
		throws ApplicationException
	{
		String[] currentDAGroups = DelegateToRoleUtil.getAuthorizedGroups (acl);

		String currentDAGroup = null;
		// Exactly one authorized group must be present on the acl. Any other count, including
		// none, throws message "53".
		if (currentDAGroups != null && currentDAGroups.length == 1)
		{
			currentDAGroup = currentDAGroups[0];
			return authorizedGroupHasChanged(projData, currentDAGroup);
		}
		throw ApplicationException.getOne( ProjectOpsLogic.class, ClientJavaBeanMsg.getMsgObject( "53" ), null );
	}

	protected boolean authorizedGroupsHaveChanged(ProjectData projData, AccessControlList acl)
	{
		String[] currentDAGroup = DelegateToRoleUtil.getAuthorizedGroups (acl);
		return authorizedGroupsHaveChanged(projData, currentDAGroup);
	}

	/**
	 * authorizedGroupHasChanged -- used to determine if the two authorized group
	 * values are different.
	 */
	protected boolean authorizedGroupHasChanged(ProjectData projData, String currentDAGroup)
		throws ApplicationException
	{
		boolean authorizedGroupHasChanged = false;
		String[] initialDAGroups = projData.getAuthorizedGroups();

		String initialDAGroup = null;
		// The client data must also carry exactly one group. A null existing group counts as a
		// change when the new group is not blank, and any other difference is decided by equals.
		if (initialDAGroups != null && initialDAGroups.length == 1)
		{
			initialDAGroup = initialDAGroups[0];
			if (log.isDebugEnabled())
				log.debug(  "authorizedGroupHasChanged - existing group = [" + 
						       currentDAGroup + "], new group = [" + initialDAGroup + ']');

			if (( initialDAGroup != null) )
			{
				if (currentDAGroup == null && (initialDAGroup.trim().length() > 0))
				{
					authorizedGroupHasChanged = true;
				}
				else if (! initialDAGroup.equals(currentDAGroup))
				{
					authorizedGroupHasChanged = true;
				}
			}
			return authorizedGroupHasChanged;
		}
		throw ApplicationException.getOne( ProjectOpsLogic.class, ClientJavaBeanMsg.getMsgObject( "53" ), null );
	}

	protected boolean authorizedGroupsHaveChanged(ProjectData projData, String[] currentDAGroups)
	{
		// Only the client's modified flag decides the result. The group arrays are not compared.
		return projData.isAuthorizedGroupsModified();
	}

	protected boolean hasAclChanged(ProjectData projData, AccessControlList oldAcl)
	{
		boolean aclChanged = false;
		AccessControlList newAcl = projData.getAcl();
		// A null acl on projData means no change. Entries are compared in order with
		// Arrays.equals, so the same entries in a different order count as a change, and any acl
		// against a null old acl counts as a change.
		if ( newAcl != null )
		{
			//
			// Only an acl set on projData counts as a change; its entries
			// are compared with those of the old acl.
			//
			AccessControlEntry[] newEntries = null;
			AccessControlEntry[] oldEntries = null;
			if (newAcl != null)
				newEntries = newAcl.getEntries();
			if (oldAcl != null)
				oldEntries = oldAcl.getEntries();
			
			aclChanged = !(Arrays.equals(newEntries, oldEntries));
		}
		return aclChanged;
	}

	/**
	 * getDALogic -- Abstract out what type of object (segment, audience, etc)
	 */
	protected IDALogic getDALogic(ProjectBundle projectBundle)
	{
		return new ProjectDALogic(projectBundle);
	}

	/**
	 * exportXML - export this Project as XML
	 * 
	 * @param project Project to export
	 * @param exportControl contains controlable parameters common to all export operations
	 *
	 * @return StreamOps instance Rendering the project in XML
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 * @throws AuthorizationException Thrown if you don't have permission to export this project
	 * @throws ValidationException Thrown if there is an error validating an input parameter
	 *
	 */
    @Override
	public StreamOps exportXML(Project project, IExportXMLControl exportControl)
			throws ApplicationException, AuthorizationException, ValidationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "exportXML(Project project,IExportXMLControl exportControl)" );
			DebugUtil.logParam(log, "exportXML", "project", project);
			DebugUtil.logParam(log, "exportXML", "exportControl", exportControl);
		}

		try
		{

			StreamOps streamOps = new StreamOps();
			try
			{
				// If no GUID can be produced, the current time in milliseconds becomes the stream
				// key instead.
				streamOps.setKey(GUID.generateString());
			}
			catch (VgnException ex)
			{
				streamOps.setKey(Long.toString(System.currentTimeMillis()));
			}

			Writer writer = new BufferedWriter(StreamOpsLogic.getLocalWriter(streamOps));
			try {
				exportXMLLocal(project, writer, exportControl);
			} finally {
				try {
					// A failure to close is ignored, so the stream already written is still
					// returned.
					writer.close();
				} catch (IOException e) {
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
	     * export this project as XML.
	     *
	     * @param project the project to export
	     * @param writer export to here
	     * @param exportControl
	     * @throws ApplicationException on errors
	     * @throws AuthorizationException is not autorized to export the asset
	     * @throws ValidationException if serialise fails
	     */
	 @Override
	 @SuppressWarnings("resource") 
	 public void exportXMLLocal(Project project, Writer writer, IExportXMLControl exportControl)
	     throws ApplicationException, AuthorizationException, ValidationException
	 {
			ContextLogger.pushContext( getLoggingContext() );
			if (log.isTraceEnabled())
			{
				log.trace( "exportXMLLocal(Project project,Writer writer,IExportXMLControl exportControl)" );
				DebugUtil.logParam(log, "exportXMLLocal", "project", project);
				DebugUtil.logParam(log, "exportXMLLocal", "writer", writer);
				DebugUtil.logParam(log, "exportXMLLocal", "exportControl", exportControl);
			}
		
			try
			{
				AsObjectSerializer os = getAsObjectSerializer();
				os.exportXML(project, writer, exportControl);
			}
			finally
			{
				ContextLogger.popContext();
			}
	}
	 
	/**
	 * get the object serializer.  allows override to provide more specific serializers
	 *
	 * @return the serializer
	 */
	protected AsObjectSerializer getAsObjectSerializer()
	{
		return new ProjectSerializer();
	}

	/**
	 * importXML - import a Project from the XML stream
	 * 
	 * @param streamOps XML stream of previously exported Project
	 * @param importControl defines how the import will proceed
	 *
	 * @return Project instance of newly imported Project
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 * @throws AuthorizationException Thrown if you don't have permission to import this Project
	 * @throws ValidationException Thrown if there is an error validating an input parameter
	 */
	public Project importXML(StreamOps streamOps, IImportXMLControl importControl)
			throws ApplicationException, AuthorizationException, ValidationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "importXML(StreamOps streamOps,IImportXMLControl importControl)" );
			DebugUtil.logParam(log, "importXML", "streamOps", streamOps);
			DebugUtil.logParam(log, "importXML", "importControl", importControl);
		}
	
		try
		{
			try
			{
				Project project = null;
				Reader reader = new BufferedReader(StreamOpsLogic.getLocalReader(streamOps));
				try
				{
					project = importXMLLocal(reader, importControl);
				} finally {
					try {
						// A failure to close the reader is ignored, so the imported project is
						// still returned.
						reader.close();
					} catch (IOException e) {
					}
				}
				return project;
			}
			catch (ApplicationException ex)
			{
				enableInTransactionRollbackOnlyMode();
				throw ex;
			}
			catch (AuthorizationException ex)
			{
				enableInTransactionRollbackOnlyMode();
				throw ex;
			}
			catch (ValidationException ex)
			{
				enableInTransactionRollbackOnlyMode();
				throw ex;
			}
			catch (Exception ex)
			{
				enableInTransactionRollbackOnlyMode();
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
	 * importXMLLocal - import a Project from the reader
	 * 
	 * @param reader XML stream of previously exported project
	 * @param importControl defines how the import will proceed
	 *
	 * @return Project instance of newly imported project
	 *
	 * @throws ApplicationException  Thrown if an error occurs processing this request
	 * @throws AuthorizationException Thrown if you don't have permission to import this Project
	 * @throws ValidationException Thrown if there is an error validating an input parameter
	 */
	public Project importXMLLocal(Reader reader, IImportXMLControl importControl)
			throws ApplicationException, AuthorizationException, ValidationException
	{
		ContextLogger.pushContext( getLoggingContext() );
		if (log.isTraceEnabled())
		{
			log.trace( "importXMLLocal(Reader reader,IImportXMLControl importControl)" );
			DebugUtil.logParam(log, "importXMLLocal", "reader", reader);
			DebugUtil.logParam(log, "importXMLLocal", "importControl", importControl);
		}
	
		try
		{
			AsObjectXmlHandler handler = getAsObjectHandler(importControl);
			return (Project) handler.importObject(reader);
		}
		catch (IOException ex)
		{
			enableInTransactionRollbackOnlyMode();
			MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR,
							ProjectOpsLogic.class, mo, ex);
		}
		catch (ApplicationException ex)
		{
			enableInTransactionRollbackOnlyMode();
			throw ex;
		}
		catch (AuthorizationException ex)
		{
			enableInTransactionRollbackOnlyMode();
			throw ex;
		}
		catch (ValidationException ex)
		{
			enableInTransactionRollbackOnlyMode();
			throw ex;
		}
		catch (Exception ex)
		{
			enableInTransactionRollbackOnlyMode();
			MsgObject mo = ServerLogicCommonMsg.getMsgObject("17");
			
			throw ApplicationException.getOne(ASErrorCode.MGD_OBJ_XML_ERROR,
							ProjectOpsLogic.class, mo, ex);
		}
		finally
		{
			ContextLogger.popContext();
		}
	}
	
	protected AsObjectXmlHandler getAsObjectHandler( IImportXMLControl importControl)
		throws ApplicationException, AuthorizationException, ValidationException
	{
		return new ProjectHandler(importControl);
	}

	/**
	 * private function to normalize the project path by appending '/'
	 * to the end of the path if it is missing.
	 * @param projPath
	 * @return the path ending with '/'
	 */
	private String normalize(String projPath)
	{
		// A missing trailing '/' is added: "/A" becomes "/A/", and "/A/" is unchanged. A null path
		// throws NullPointerException.
		if(!projPath.endsWith("/"))
		{
			projPath = projPath + "/";
		}
		return projPath;
	}

}
