package com.garderen.cms.server.ejb;

import com.garderen.as.client.common.workflow.WfIterator;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.appservers.AppServerSpecificsFactory;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.authz.client.ejb.IAuthzOpsRemote;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ILabelledObjectSet;
import com.garderen.cms.client.common.ITraversalStrategy;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.PolicyTraversal;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfProcessMgrId;
import com.garderen.cms.client.common.WfRequesterId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.CMSObjectGroup;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;
import com.garderen.cms.client.ejb.FileItem;
import com.garderen.cms.client.ejb.FileSource;
import com.garderen.cms.client.ejb.FileSourceHome;
import com.garderen.cms.client.ejb.ICMSOps;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.ejb.IEpOps;
import com.garderen.cms.client.ejb.IFileOps;
import com.garderen.cms.client.ejb.IFileRecOps;
import com.garderen.cms.client.ejb.IInstallOps;
import com.garderen.cms.client.ejb.IJobOps;
import com.garderen.cms.client.ejb.IQueryOps;
import com.garderen.cms.client.ejb.IRecordOps;
import com.garderen.cms.client.ejb.IReferenceQueryOps;
import com.garderen.cms.client.ejb.ISchedOps;
import com.garderen.cms.client.ejb.ITaxonomyOps;
import com.garderen.cms.client.ejb.IWfOps;
import com.garderen.cms.client.ejb.ProgramInfo;
import com.garderen.cms.client.ejb.ProgramInfoHome;
import com.garderen.cms.client.ejb.Project;
import com.garderen.cms.client.ejb.ProjectHome;
import com.garderen.cms.client.ejb.ProjectItem;
import com.garderen.cms.client.ejb.Record;
import com.garderen.cms.client.ejb.RecordHome;
import com.garderen.cms.client.ejb.RecordSource;
import com.garderen.cms.client.ejb.RecordSourceHome;
import com.garderen.cms.client.ejb.StaticFile;
import com.garderen.cms.client.ejb.StaticFileHome;
import com.garderen.cms.client.ejb.Taxonomy;
import com.garderen.cms.client.ejb.TaxonomyHome;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.server.bm.BmUtil;
import com.garderen.cms.server.bm.CMSOpsBm;
import com.garderen.cms.server.bm.FileSourceBm;
import com.garderen.cms.server.bm.TaxonomyTypeInfo;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.dao.BigStringValidator;
import com.garderen.cms.server.dao.ObjectNameValidator;
import com.garderen.cms.server.dao.ReferenceMapBase;
import com.garderen.cms.server.dao.TreePathValidator;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectTypeMap;
import com.garderen.cms.server.persist.CMSObjectPersistor;
import com.garderen.cms.server.persist.ICMSObjectGroupPersistor;
import com.garderen.cms.server.persist.ICMSObjectPersistor;
import com.garderen.cms.server.persist.IFileSourcePersistor;
import com.garderen.cms.server.persist.IProjectItemPersistor;
import com.garderen.cms.server.persist.IProjectPersistor;
import com.garderen.cms.server.persist.IRecordItemPersistor;
import com.garderen.cms.server.persist.IRecordSourcePersistor;
import com.garderen.cms.server.persist.ITaxonomyPersistor;
import com.garderen.cms.server.persist.IWfDefinitionPersistor;
import com.garderen.cms.server.persist.IWfPayloadPersistor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IVersionInfo;
import com.garderen.util.License;
import com.garderen.util.MsgObject;
import com.garderen.util.VersionInfo;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.security.RolesAllowed;
import javax.ejb.EJB;
import javax.ejb.EJBHome;
import javax.ejb.EJBs;
import javax.ejb.Local;
import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.naming.InitialContext;

/**
 * The content engine's main session bean. Each method runs on a fresh Environ (see
 * CMSSessionBean) and hands its work to the code that holds it: CMSOpsBm and BmUtil for the
 * repository-wide operations, the persistor of the object named by the first id (found through
 * BmUtil.findObjectById, typed by the object's CMS type) for the per-object operations, the
 * type info of CMSObjectTypeMap for creation and lookups by name, and the other ops beans for
 * the get*Ops methods. The BulkRequest forms do the same work as the forms without it: the
 * client's BulkManager already splits the work into chunks and calls the plain forms.
 */
@Stateless(name = ICMSOps.MAPPED_NAME)
@Remote(ICMSOpsRemote.class)
@Local(ICMSOpsLocal.class)
@EJBs({@EJB(name = "ejb/" + CMSObjectGroup.JNDI_NAME, beanInterface = CMSObjectGroupHome.class, mappedName = CMSObjectGroup.JNDI_NAME),
       @EJB(name = "ejb/" + FileSource.JNDI_NAME, beanInterface = FileSourceHome.class, mappedName = FileSource.JNDI_NAME),
       @EJB(name = "ejb/" + ProgramInfo.JNDI_NAME, beanInterface = ProgramInfoHome.class, mappedName = ProgramInfo.JNDI_NAME),
       @EJB(name = "ejb/" + Project.JNDI_NAME, beanInterface = ProjectHome.class, mappedName = Project.JNDI_NAME),
       @EJB(name = "ejb/" + Record.JNDI_NAME, beanInterface = RecordHome.class, mappedName = Record.JNDI_NAME),
       @EJB(name = "ejb/" + RecordSource.JNDI_NAME, beanInterface = RecordSourceHome.class, mappedName = RecordSource.JNDI_NAME),
       @EJB(name = "ejb/" + StaticFile.JNDI_NAME, beanInterface = StaticFileHome.class, mappedName = StaticFile.JNDI_NAME),
       @EJB(name = "ejb/" + Taxonomy.JNDI_NAME, beanInterface = TaxonomyHome.class, mappedName = Taxonomy.JNDI_NAME)})
@RolesAllowed(CMSSessionBean.USER_ROLE)
public class CMSOpsBean extends CMSSessionBean implements ICMSOps, ICMSOpsLocal, ICMSOpsRemote
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(CMSOpsBean.class);

	/**
	 * Product name the registered license key must enable (as AuthUtil.checkLicenseKey checks).
	 */
	private static final String LICENSE_PRODUCT = "VCM";

	private final CMSOpsBm mBm = CMSOpsBm.getInstance();

/*/ Helpers ==================================================================*/

	/**
	 * The persistor of an existing object; NOT_FOUND when the id names none.
	 */
	private ICMSObjectPersistor find(Environ env, ObjectId id) throws CMSException
	{
		if (id == null)
		{
			MsgObject mo = SEJBMsg.getMsgObject(SEJBMsg.ERR_NULL_ID);
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		ICMSObjectPersistor persistor = BmUtil.findObjectById(env, id);
		if (persistor == null)
		{
			MsgObject mo = SEJBMsg.getMsgObject(SEJBMsg.ERR_CMS_OBJECT_ID_NOT_FOUND, id);
			throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
		}
		return persistor;
	}

	/**
	 * The persistor of an existing object of the given kind; INVALID_PARAMETER with the catalog's
	 * "not a ... type" message when the id names an object of another kind.
	 */
	private <P> P find(Environ env, ObjectId id, Class<P> kind, String notKindMsg) throws CMSException
	{
		ICMSObjectPersistor persistor = find(env, id);
		if (!kind.isInstance(persistor))
		{
			MsgObject mo = SEJBMsg.getMsgObject(notKindMsg, id);
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		return kind.cast(persistor);
	}

	private ITaxonomyPersistor taxonomy(Environ env, ObjectId taxonomyId) throws CMSException
	{
		return find(env, taxonomyId, ITaxonomyPersistor.class, SEJBMsg.ERR_NOT_TAXONOMY_TYPE);
	}

	/**
	 * The taxonomy holding a category.
	 */
	private ITaxonomyPersistor taxonomyOfCategory(Environ env, ObjectId categoryId) throws CMSException
	{
		return taxonomy(env, new TaxonomyTypeInfo().findTaxonomyIdByCategory(env, categoryId));
	}

	private IWfDefinitionPersistor definition(Environ env, ObjectId id) throws CMSException
	{
		return find(env, id, IWfDefinitionPersistor.class, SEJBMsg.ERR_NOT_WFDEF_TYPE);
	}

	private IWfPayloadPersistor payload(Environ env, ObjectId id) throws CMSException
	{
		return find(env, id, IWfPayloadPersistor.class, SEJBMsg.ERR_NOT_WFPAYLOAD_TYPE);
	}

	private ICMSObjectGroupPersistor group(Environ env, ObjectId id) throws CMSException
	{
		return find(env, id, ICMSObjectGroupPersistor.class, SEJBMsg.ERR_NOT_GROUP_TYPE);
	}

	private IProjectPersistor project(Environ env, ObjectId id) throws CMSException
	{
		return find(env, id, IProjectPersistor.class, SEJBMsg.ERR_NOT_PROJECT_TYPE);
	}

	private IRecordItemPersistor record(Environ env, ObjectId id) throws CMSException
	{
		return find(env, id, IRecordItemPersistor.class, SEJBMsg.ERR_NOT_REC_TYPE);
	}

	private IRecordSourcePersistor recordSource(Environ env, ObjectId id) throws CMSException
	{
		return find(env, id, IRecordSourcePersistor.class, SEJBMsg.ERR_NOT_REC_SRC_TYPE);
	}

	private IFileSourcePersistor fileSource(Environ env, ObjectId id) throws CMSException
	{
		return find(env, id, IFileSourcePersistor.class, SEJBMsg.ERR_NOT_FILE_SOURCE_TYPE);
	}

	/**
	 * The EJB 2.x entity bean of an object, found through the home bound under its type's JNDI name
	 * (as WfEntityAuth finds the workflow entities); null for no object.
	 */
	@SuppressWarnings("unchecked")
	private <T> T entity(Environ env, ObjectId id, Class<T> view) throws Exception
	{
		if ((id == null) || id.isNull())
			return null;
		String jndiName = CMSObjectTypeMap.getTypeInfo(env, id.getObjectType()).getJNDIName();
		EJBHome home = CMSServerHomeFactory.getInstance().getHome(jndiName, EJBHome.class);
		return WfEntityAuth.find((Class<? extends EJBHome>) home.getEJBMetaData().getHomeInterfaceClass(), jndiName, view, id);
	}

	@SuppressWarnings("unchecked")
	private <T> T[] entities(Environ env, ObjectId[] ids, Class<T> view) throws Exception
	{
		T[] result = (T[]) Array.newInstance(view, ids.length);
		for (int i = 0; i < ids.length; i++)
			result[i] = entity(env, ids[i], view);
		return result;
	}

	private ObjectId create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags, boolean suppressWf)
		throws CMSException
	{
		if (bundle == null)
		{
			MsgObject mo = SEJBMsg.getMsgObject(SEJBMsg.ERR_NULL_BUNDLE);
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
		}
		return CMSObjectTypeMap.getTypeInfo(env, bundle.getObjectType())
			.create(env, bundle, flags, suppressWf).getId();
	}

	private ObjectId[] create(Environ env, CMSObjectBundle[] bundles, boolean suppressWf) throws CMSException
	{
		ObjectId[] ids = new ObjectId[bundles.length];
		for (int i = 0; i < bundles.length; i++)
		{
			if (bundles[i] == null)
			{
				MsgObject mo = SEJBMsg.getMsgObject(SEJBMsg.ERR_NULL_BUNDLE_AT, Integer.valueOf(i));
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
			}
			ids[i] = create(env, bundles[i], null, suppressWf);
		}
		return ids;
	}

	private License license() throws Exception
	{
		return new License(CMSLocalData.getCMSComp().getLicenseKey());
	}

	private static Object ops(Class cls) throws Exception
	{
		return OpsFactory.create(cls, CMSServerHomeFactory.getInstance());
	}

/*/ Object creation, lookup and deletion =====================================*/

	public ObjectId createObject(CMSObjectBundle bundle) throws CMSException
	{
		return call(env -> create(env, bundle, null, false));
	}

	public ObjectId createObject(CMSObjectBundle bundle, boolean suppressWf) throws CMSException
	{
		return call(env -> create(env, bundle, null, suppressWf));
	}

	public ObjectId createObject(CMSObjectBundle bundle, CMSObjectBundleFlags flags, boolean suppressWf) throws CMSException
	{
		return call(env -> create(env, bundle, flags, suppressWf));
	}

	public ObjectId[] createObjects(CMSObjectBundle[] bundles) throws CMSException
	{
		return call(env -> create(env, bundles, false));
	}

	public ObjectId[] createObjects(CMSObjectBundle[] bundles, BulkRequest bulkRequest) throws CMSException
	{
		return createObjects(bundles);
	}

	public ObjectId[] createObjects(CMSObjectBundle[] bundles, boolean suppressWf) throws CMSException
	{
		return call(env -> create(env, bundles, suppressWf));
	}

	public ObjectId[] createObjects(CMSObjectBundle[] bundles, boolean suppressWf, BulkRequest bulkRequest) throws CMSException
	{
		return createObjects(bundles, suppressWf);
	}

	public void deleteObject(ObjectId objectId) throws CMSException
	{
		run(env -> find(env, objectId).delete());
	}

	public void deleteObject(ObjectId objectId, BulkRequest bulkRequest) throws CMSException
	{
		deleteObject(objectId);
	}

	public void deleteObject(ObjectId objectId, boolean logicalDelete) throws CMSException
	{
		run(env -> find(env, objectId).delete(logicalDelete));
	}

	public void deleteObject(ObjectId objectId, boolean logicalDelete, BulkRequest bulkRequest) throws CMSException
	{
		deleteObject(objectId, logicalDelete);
	}

	public void deleteObjects(ObjectId[] objectIds) throws CMSException
	{
		run(env -> {
			for (ObjectId id : objectIds)
				find(env, id).delete();
		});
	}

	public void deleteObjects(ObjectId[] objectIds, BulkRequest bulkRequest) throws CMSException
	{
		deleteObjects(objectIds);
	}

	public void deleteObjects(ObjectId[] objectIds, boolean logicalDelete) throws CMSException
	{
		run(env -> {
			for (ObjectId id : objectIds)
				find(env, id).delete(logicalDelete);
		});
	}

	public void deleteObjects(ObjectId[] objectIds, boolean logicalDelete, BulkRequest bulkRequest) throws CMSException
	{
		deleteObjects(objectIds, logicalDelete);
	}

	public void purgeDeletedObject(ObjectId objectId) throws CMSException
	{
		run(env -> BmUtil.getBusinessObjectByType(env, objectId.getObjectType()).purgeDeletedObject(env, objectId));
	}

	public void purgeDeletedObject(ObjectId objectId, BulkRequest bulkRequest) throws CMSException
	{
		purgeDeletedObject(objectId);
	}

	public void purgeDeletedObjects(ObjectId[] objectIds) throws CMSException
	{
		run(env -> {
			for (ObjectId id : objectIds)
				BmUtil.getBusinessObjectByType(env, id.getObjectType()).purgeDeletedObject(env, id);
		});
	}

	public void purgeDeletedObjects(ObjectId[] objectIds, BulkRequest bulkRequest) throws CMSException
	{
		purgeDeletedObjects(objectIds);
	}

	public ObjectId restoreDeletedObject(ObjectId objectId) throws CMSException
	{
		return call(env -> {
			BmUtil.getBusinessObjectByType(env, objectId.getObjectType()).restoreDeletedObject(env, objectId);
			return objectId;
		});
	}

	public boolean objectExists(ObjectId objectId) throws CMSException
	{
		return call(env -> mBm.objectExists(env, objectId));
	}

	public boolean[] objectsExist(ObjectId[] objectIds) throws CMSException
	{
		return call(env -> mBm.objectsExist(env, objectIds));
	}

	public boolean[] objectsExist(ObjectId[] objectIds, BulkRequest bulkRequest) throws CMSException
	{
		return objectsExist(objectIds);
	}

	public CMSObject findObjectById(ObjectId objectId) throws CMSException
	{
		return call(env -> entity(env, findObjectIdById(objectId), CMSObject.class));
	}

	public CMSObject[] findObjectsById(ObjectId[] objectIds) throws CMSException
	{
		return call(env -> entities(env, findObjectIdsById(objectIds), CMSObject.class));
	}

	public CMSObject[] findObjectsById(ObjectId[] objectIds, BulkRequest bulkRequest) throws CMSException
	{
		return findObjectsById(objectIds);
	}

	public ObjectId findObjectIdById(ObjectId objectId) throws CMSException
	{
		return call(env -> {
			ICMSObjectPersistor persistor = BmUtil.findObjectById(env, objectId);
			return (persistor == null) ? null : persistor.getId();
		});
	}

	public ObjectId[] findObjectIdsById(ObjectId[] objectIds) throws CMSException
	{
		return call(env -> {
			ObjectId[] result = new ObjectId[objectIds.length];
			for (int i = 0; i < objectIds.length; i++)
			{
				ICMSObjectPersistor persistor = BmUtil.findObjectById(env, objectIds[i]);
				result[i] = (persistor == null) ? null : persistor.getId();
			}
			return result;
		});
	}

	public ObjectId[] findObjectIdsById(ObjectId[] objectIds, BulkRequest bulkRequest) throws CMSException
	{
		return findObjectIdsById(objectIds);
	}

	public CMSObject findObjectByName(String name, CMSObjectType type) throws CMSException
	{
		return call(env -> entity(env, findIdByName(env, name, type), CMSObject.class));
	}

	public CMSObject[] findObjectsByName(String[] names, CMSObjectType[] types) throws CMSException
	{
		return call(env -> entities(env, findObjectIdsByName(names, types), CMSObject.class));
	}

	public CMSObject[] findObjectsByName(String[] names, CMSObjectType[] types, BulkRequest bulkRequest) throws CMSException
	{
		return findObjectsByName(names, types);
	}

	public ObjectId findObjectIdByName(String name, CMSObjectType type) throws CMSException
	{
		return call(env -> findIdByName(env, name, type));
	}

	private ObjectId findIdByName(Environ env, String name, CMSObjectType type) throws CMSException
	{
		if (name == null)
		{
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, SEJBMsg.getMsgObject(SEJBMsg.ERR_NULL_NAME));
		}
		if (type == null)
		{
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, SEJBMsg.getMsgObject(SEJBMsg.ERR_NULL_TYPE));
		}
		return CMSObjectTypeMap.getTypeInfo(env, type).findIdByName(env, name);
	}

	public ObjectId[] findObjectIdsByName(String[] names, CMSObjectType[] types) throws CMSException
	{
		return call(env -> {
			if (names == null)
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, SEJBMsg.getMsgObject(SEJBMsg.ERR_NULL_NAMEARRAY));
			if (types == null)
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, SEJBMsg.getMsgObject(SEJBMsg.ERR_NULL_TYPEARRAY));
			if (names.length != types.length)
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, SEJBMsg.getMsgObject(SEJBMsg.ERR_UNEQUAL_LENGTH));
			ObjectId[] result = new ObjectId[names.length];
			for (int i = 0; i < names.length; i++)
				result[i] = findIdByName(env, names[i], types[i]);
			return result;
		});
	}

	public ObjectId[] findObjectIdsByName(String[] names, CMSObjectType[] types, BulkRequest bulkRequest) throws CMSException
	{
		return findObjectIdsByName(names, types);
	}

	public ProjectItem findObjectByProjectPath(String path) throws CMSException
	{
		return call(env -> entity(env, mBm.findObjectIdByProjectPath(env, path), ProjectItem.class));
	}

	public ProjectItem[] findObjectsByProjectPath(String[] paths) throws CMSException
	{
		return call(env -> entities(env, findObjectIdsByProjectPath(paths), ProjectItem.class));
	}

	public ProjectItem[] findObjectsByProjectPath(String[] paths, BulkRequest bulkRequest) throws CMSException
	{
		return findObjectsByProjectPath(paths);
	}

	public ObjectId findObjectIdByProjectPath(String path) throws CMSException
	{
		return call(env -> mBm.findObjectIdByProjectPath(env, path));
	}

	public ObjectId[] findObjectIdsByProjectPath(String[] paths) throws CMSException
	{
		return call(env -> {
			ObjectId[] result = new ObjectId[paths.length];
			for (int i = 0; i < paths.length; i++)
				result[i] = mBm.findObjectIdByProjectPath(env, paths[i]);
			return result;
		});
	}

	public ObjectId[] findObjectIdsByProjectPath(String[] paths, BulkRequest bulkRequest) throws CMSException
	{
		return findObjectIdsByProjectPath(paths);
	}

	public FileItem findObjectByPlacementPath(String path) throws CMSException
	{
		return call(env -> entity(env, mBm.findObjectIdByPlacementPath(env, path), FileItem.class));
	}

	public FileItem[] findObjectsByPlacementPath(String[] paths) throws CMSException
	{
		return call(env -> entities(env, mBm.findObjectIdsByPlacementPath(env, paths), FileItem.class));
	}

	public FileItem[] findObjectsByPlacementPath(String[] paths, BulkRequest bulkRequest) throws CMSException
	{
		return findObjectsByPlacementPath(paths);
	}

	public ObjectId findObjectIdByPlacementPath(String path) throws CMSException
	{
		return call(env -> mBm.findObjectIdByPlacementPath(env, path));
	}

	public ObjectId[] findObjectIdsByPlacementPath(String[] paths) throws CMSException
	{
		return call(env -> mBm.findObjectIdsByPlacementPath(env, paths));
	}

	public ObjectId[] findObjectIdsByPlacementPath(String[] paths, BulkRequest bulkRequest) throws CMSException
	{
		return findObjectIdsByPlacementPath(paths);
	}

	public boolean placementPathExists(String path) throws CMSException
	{
		return call(env -> mBm.placementPathExists(env, path));
	}

	public boolean[] placementPathsExist(String[] paths) throws CMSException
	{
		return call(env -> mBm.placementPathsExist(env, paths));
	}

	public boolean[] placementPathsExist(String[] paths, BulkRequest bulkRequest) throws CMSException
	{
		return placementPathsExist(paths);
	}

	public ObjectId findObjectIdByRecordKeys(ObjectId sourceId, Object[] keys) throws CMSException
	{
		return call(env -> mBm.findObjectIdByRecordKeys(env, sourceId, keys));
	}

	public ObjectId[] getRootProjectIds() throws CMSException
	{
		return call(env -> mBm.getRootProjectIds(env));
	}

	public ProjectBundle[] getRootProjectBundles(ProjectBundleFlags flags) throws CMSException
	{
		return call(env -> {
			ObjectId[] ids = mBm.getRootProjectIds(env);
			ProjectBundle[] result = new ProjectBundle[ids.length];
			for (int i = 0; i < ids.length; i++)
				result[i] = BmUtil.getProjectBundle(env, ids[i], flags, false);
			return result;
		});
	}

	public ProjectBundle getProjectBundle(ObjectId projectId, ProjectBundleFlags flags, boolean lockRow) throws CMSException
	{
		return call(env -> BmUtil.getProjectBundle(env, projectId, flags, lockRow));
	}

	public boolean projectIsRoot(ObjectId projectId) throws CMSException
	{
		return call(env -> project(env, projectId).isRoot());
	}

	public boolean projectHasNamedObject(ObjectId projectId, CMSObjectType type, String name) throws CMSException
	{
		return call(env -> project(env, projectId).hasNamedObject(type, name));
	}

	public int getProjectChildCount(ObjectId projectId, ProjectQuery query) throws CMSException
	{
		return call(env -> project(env, projectId).getChildCount(query));
	}

	public boolean hasAncestor(ObjectId objectId, ObjectId ancestorId) throws CMSException
	{
		return call(env -> find(env, objectId, IProjectItemPersistor.class, SEJBMsg.ERR_NOT_PROJECT_ITEM_TYPE)
			.hasAncestor(ancestorId));
	}

	public ObjectId[] getReferencedObjectIds(ObjectId[] objectIds, ITraversalStrategy strategy) throws CMSException
	{
		return call(env -> {
			// NEVER_TRAVERSE follows no reference; otherwise the references are followed from the
			// given objects until no new object is reached. The given objects are not returned.
			if ((strategy instanceof PolicyTraversal)
				&& ((PolicyTraversal) strategy).getPolicyStrategy() == PolicyTraversal.NEVER_TRAVERSE)
			{
				return new ObjectId[0];
			}
			Set<ObjectId> start = new LinkedHashSet<ObjectId>();
			for (ObjectId id : objectIds)
				start.add(id);
			Set<ObjectId> found = new LinkedHashSet<ObjectId>();
			List<ObjectId> todo = new ArrayList<ObjectId>(start);
			while (!todo.isEmpty())
			{
				ObjectId referrer = todo.remove(todo.size() - 1);
				for (ObjectId referent : ReferenceMapBase.getReferencedObjectIds(env, referrer))
				{
					if (!start.contains(referent) && found.add(referent))
						todo.add(referent);
				}
			}
			return found.toArray(new ObjectId[found.size()]);
		});
	}

	public boolean objectNameValid(String name, CMSObjectType type) throws CMSException
	{
		try
		{
			ObjectNameValidator.validate(name, false);
			return true;
		}
		catch (RuntimeException ex)
		{
			return false;
		}
	}

	public boolean projectPathValid(String path) throws CMSException
	{
		try
		{
			TreePathValidator.validate(path, false);
			return true;
		}
		catch (RuntimeException ex)
		{
			return false;
		}
	}

	public boolean versionNameValid(String name) throws CMSException
	{
		try
		{
			BigStringValidator.validate(name, false);
			return true;
		}
		catch (RuntimeException ex)
		{
			return false;
		}
	}

	public boolean versionNameExists(String name) throws CMSException
	{
		return call(env -> mBm.getLabelledObjectSet(env, name).getCount() > 0);
	}

	public boolean[] versionNamesExist(String[] names) throws CMSException
	{
		return call(env -> {
			boolean[] result = new boolean[names.length];
			for (int i = 0; i < names.length; i++)
				result[i] = mBm.getLabelledObjectSet(env, names[i]).getCount() > 0;
			return result;
		});
	}

/*/ Bundles, locks and updates ================================================*/

	public CMSObjectBundle getBundle(ObjectId objectId, CMSObjectBundleFlags flags) throws CMSException
	{
		return call(env -> find(env, objectId).getBundle(flags));
	}

	public CMSObjectBundle[] getBundles(ObjectId[] objectIds, CMSObjectBundleFlags flags) throws CMSException
	{
		return call(env -> {
			CMSObjectBundle[] result = new CMSObjectBundle[objectIds.length];
			for (int i = 0; i < objectIds.length; i++)
				result[i] = find(env, objectIds[i]).getBundle(flags);
			return result;
		});
	}

	public CMSObjectBundle[] getBundles(ObjectId[] objectIds, CMSObjectBundleFlags flags, BulkRequest bulkRequest) throws CMSException
	{
		return getBundles(objectIds, flags);
	}

	public void setBundle(ObjectId objectId, CMSObjectBundle bundle) throws CMSException
	{
		run(env -> find(env, objectId).setBundle(bundle));
	}

	public void setBundle(ObjectId objectId, CMSObjectBundle bundle, boolean suppressWf) throws CMSException
	{
		run(env -> find(env, objectId).setBundle(bundle, suppressWf));
	}

	public void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle) throws CMSException
	{
		run(env -> {
			for (ObjectId id : objectIds)
				find(env, id).setBundle(bundle);
		});
	}

	public void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle, BulkRequest bulkRequest) throws CMSException
	{
		setBundles(objectIds, bundle);
	}

	public void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle, boolean suppressWf) throws CMSException
	{
		run(env -> {
			for (ObjectId id : objectIds)
				find(env, id).setBundle(bundle, suppressWf);
		});
	}

	public void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle, boolean suppressWf, BulkRequest bulkRequest) throws CMSException
	{
		setBundles(objectIds, bundle, suppressWf);
	}

	public void lockObject(ObjectId objectId, boolean force) throws CMSException
	{
		run(env -> find(env, objectId).lock(force));
	}

	public void lockObject(ObjectId objectId, boolean force, BulkRequest bulkRequest) throws CMSException
	{
		lockObject(objectId, force);
	}

	public void lockObjects(ObjectId[] objectIds, boolean force) throws CMSException
	{
		run(env -> {
			for (ObjectId id : objectIds)
				find(env, id).lock(force);
		});
	}

	public void lockObjects(ObjectId[] objectIds, boolean force, BulkRequest bulkRequest) throws CMSException
	{
		lockObjects(objectIds, force);
	}

	public void unlockObject(ObjectId objectId, boolean force) throws CMSException
	{
		run(env -> find(env, objectId).unlock(force));
	}

	public void unlockObject(ObjectId objectId, boolean force, BulkRequest bulkRequest) throws CMSException
	{
		unlockObject(objectId, force);
	}

	public void unlockObjects(ObjectId[] objectIds, boolean force) throws CMSException
	{
		run(env -> {
			for (ObjectId id : objectIds)
				find(env, id).unlock(force);
		});
	}

	public void unlockObjects(ObjectId[] objectIds, boolean force, BulkRequest bulkRequest) throws CMSException
	{
		unlockObjects(objectIds, force);
	}

	public void objectUpdated(ObjectId objectId) throws CMSException
	{
		run(env -> find(env, objectId).objectUpdated());
	}

	public void objectUpdated(ObjectId objectId, ObjectChangeDescriptor descriptor) throws CMSException
	{
		run(env -> find(env, objectId).objectUpdated(descriptor));
	}

	public void objectUpdated(ObjectId objectId, boolean suppressWf) throws CMSException
	{
		run(env -> find(env, objectId).objectUpdated(suppressWf));
	}

	public void objectUpdated(ObjectId objectId, boolean checkRefsFrom, boolean checkRefsTo) throws CMSException
	{
		run(env -> find(env, objectId).objectUpdated(checkRefsFrom, checkRefsTo));
	}

	public void objectUpdated(ObjectId objectId, boolean checkRefsFrom, boolean checkRefsTo, ObjectId relatedId) throws CMSException
	{
		run(env -> find(env, objectId).objectUpdated(checkRefsFrom, checkRefsTo, relatedId));
	}

	public void objectsUpdated(ObjectId[] objectIds) throws CMSException
	{
		run(env -> {
			for (ObjectId id : objectIds)
				find(env, id).objectUpdated();
		});
	}

	public void objectsUpdated(ObjectId[] objectIds, BulkRequest bulkRequest) throws CMSException
	{
		objectsUpdated(objectIds);
	}

	public void objectsUpdated(ObjectId[] objectIds, boolean checkRefsFrom, boolean checkRefsTo) throws CMSException
	{
		run(env -> {
			for (ObjectId id : objectIds)
				find(env, id).objectUpdated(checkRefsFrom, checkRefsTo);
		});
	}

	public void objectsUpdated(ObjectId[] objectIds, boolean checkRefsFrom, boolean checkRefsTo, BulkRequest bulkRequest) throws CMSException
	{
		objectsUpdated(objectIds, checkRefsFrom, checkRefsTo);
	}

	public void synchronize(ObjectId objectId, boolean referencesDirty, boolean deploymentDirty) throws CMSException
	{
		run(env -> find(env, objectId).synchronize(referencesDirty, deploymentDirty));
	}

	/**
	 * The ids of the given entity beans, their primary keys; null where an element is null.
	 */
	public ObjectId[] getObjectIds(CMSObject[] objects) throws CMSException
	{
		return call(env -> {
			ObjectId[] result = new ObjectId[objects.length];
			for (int i = 0; i < objects.length; i++)
				result[i] = (objects[i] == null) ? null : (ObjectId) WfEntityAuth.key(objects[i]);
			return result;
		});
	}

	public ObjectId[] getObjectIds(CMSObject[] objects, BulkRequest bulkRequest) throws CMSException
	{
		return getObjectIds(objects);
	}

	public void referenceUpdated(ObjectId objectId, String name) throws CMSException
	{
		run(env -> record(env, objectId).referenceUpdated(name));
	}

	public void referenceUpdated(ObjectId objectId, String name, ObjectId oldId, ObjectId newId) throws CMSException
	{
		run(env -> record(env, objectId).referenceUpdated(name, oldId, newId));
	}

	public void detachRecord(ObjectId objectId) throws CMSException
	{
		run(env -> record(env, objectId).detach());
	}

	public Object[] getRecordKey(ObjectId objectId) throws CMSException
	{
		return call(env -> record(env, objectId).getKey());
	}

	public String[] getRecordSourcePrimaryKeys(ObjectId sourceId) throws CMSException
	{
		return call(env -> recordSource(env, sourceId).getPrimaryKeys());
	}

	public void refreshRecordSource(ObjectId sourceId) throws CMSException
	{
		run(env -> recordSource(env, sourceId).refresh());
	}

/*/ Notes and snapshots ========================================================*/

	public int addNote(ObjectId objectId, String note) throws CMSException
	{
		return call(env -> mBm.addNote(env, objectId, note));
	}

	public void removeNote(ObjectId objectId, int index) throws CMSException
	{
		run(env -> mBm.removeNote(env, objectId, index));
	}

	public void replaceNote(ObjectId objectId, int index, String note) throws CMSException
	{
		run(env -> mBm.replaceNote(env, objectId, index, note));
	}

	public ObjectId createSnapshot(ObjectId objectId) throws CMSException
	{
		return call(env -> find(env, objectId).createSnapshot());
	}

	public ObjectId createSnapshot(ObjectId objectId, String comment) throws CMSException
	{
		return call(env -> find(env, objectId).createSnapshot(comment));
	}

	public ObjectId[] createSnapshots(ObjectId[] objectIds) throws CMSException
	{
		return call(env -> {
			ObjectId[] result = new ObjectId[objectIds.length];
			for (int i = 0; i < objectIds.length; i++)
				result[i] = find(env, objectIds[i]).createSnapshot();
			return result;
		});
	}

	public ObjectId[] createSnapshots(ObjectId[] objectIds, BulkRequest bulkRequest) throws CMSException
	{
		return createSnapshots(objectIds);
	}

	public ObjectId createLabelledSnapshot(ObjectId objectId, String label) throws CMSException
	{
		return call(env -> find(env, objectId).createLabelledSnapshot(label));
	}

	public ObjectId createLabelledSnapshot(ObjectId objectId, String label, String comment) throws CMSException
	{
		return call(env -> find(env, objectId).createLabelledSnapshot(label, comment));
	}

	public void addSnapshotComment(ObjectId objectId, ObjectId snapshotId, String comment) throws CMSException
	{
		run(env -> find(env, objectId).addSnapshotComment(snapshotId, comment));
	}

	public void addSnapshotLabel(ObjectId objectId, ObjectId snapshotId, String label) throws CMSException
	{
		run(env -> find(env, objectId).addSnapshotLabel(snapshotId, label));
	}

	public void addSnapshotLabel(ObjectId[] snapshotIds, String label) throws CMSException
	{
		run(env -> mBm.addSnapshotLabel(env, snapshotIds, label));
	}

	public void addSnapshotLabel(ObjectId[] snapshotIds, String label, BulkRequest bulkRequest) throws CMSException
	{
		addSnapshotLabel(snapshotIds, label);
	}

	public void removeSnapshotLabel(ObjectId objectId, String label) throws CMSException
	{
		run(env -> find(env, objectId).removeSnapshotLabel(label));
	}

	public void removeSnapshotLabel(String label) throws CMSException
	{
		run(env -> mBm.removeSnapshotLabel(env, label));
	}

	public ILabelledObjectSet getLabelledObjectSet(String label) throws CMSException
	{
		return call(env -> mBm.getLabelledObjectSet(env, label));
	}

	public void deleteSnapshot(ObjectId objectId, ObjectId snapshotId) throws CMSException
	{
		run(env -> find(env, objectId).deleteSnapshots(snapshotId));
	}

	public void deleteSnapshot(ObjectId objectId, String label) throws CMSException
	{
		run(env -> find(env, objectId).deleteSnapshots(label));
	}

	public void deleteSnapshots(ObjectId objectId, ObjectId... snapshotIds) throws CMSException
	{
		run(env -> find(env, objectId).deleteSnapshots(snapshotIds));
	}

	public void deleteSnapshots(ObjectId objectId, String... labels) throws CMSException
	{
		run(env -> find(env, objectId).deleteSnapshots(labels));
	}

	public int deleteSnapshots(ObjectId objectId, Date before, SnapshotType snapshotType, int keepCount) throws CMSException
	{
		return call(env -> mBm.deleteSnapshots(env, objectId, before, snapshotType, keepCount));
	}

	public int deleteSnapshots(Date before, SnapshotType snapshotType, int keepCount) throws CMSException
	{
		return call(env -> mBm.deleteSnapshots(env, before, snapshotType, keepCount));
	}

	public int deleteSnapshotsByObjectType(ObjectId typeId, Date before, SnapshotType snapshotType, int keepCount) throws CMSException
	{
		return call(env -> mBm.deleteSnapshotsByObjectType(env, typeId, before, snapshotType, keepCount));
	}

	public int deleteSnapshotVersion(ObjectId objectId, int version, SnapshotType snapshotType) throws CMSException
	{
		return call(env -> mBm.deleteSnapshotVersion(env, objectId, version, snapshotType));
	}

	public int deleteSnapshotVersion(ObjectId objectId, ObjectId snapshotId) throws CMSException
	{
		return call(env -> mBm.deleteSnapshotVersion(env, objectId, snapshotId));
	}

	public void restoreSnapshot(ObjectId objectId, ObjectId snapshotId) throws CMSException
	{
		run(env -> find(env, objectId).restoreSnapshot(snapshotId));
	}

	public void restoreSnapshot(ObjectId objectId, String label) throws CMSException
	{
		run(env -> find(env, objectId).restoreSnapshot(label));
	}

	public void restoreSnapshot(ObjectId objectId, ObjectId snapshotId, boolean suppressWf) throws CMSException
	{
		run(env -> find(env, objectId).restoreSnapshot(snapshotId, suppressWf));
	}

	public void restoreSnapshot(ObjectId objectId, String label, boolean suppressWf) throws CMSException
	{
		run(env -> find(env, objectId).restoreSnapshot(label, suppressWf));
	}

	public void restoreSnapshots(ObjectId[] objectIds, ObjectId[] snapshotIds, boolean suppressWf) throws CMSException
	{
		run(env -> {
			if (objectIds.length != snapshotIds.length)
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, SEJBMsg.getMsgObject(SEJBMsg.ERR_UNEQUAL_LENGTH));
			for (int i = 0; i < objectIds.length; i++)
				find(env, objectIds[i]).restoreSnapshot(snapshotIds[i], suppressWf);
		});
	}

	public void restoreSnapshots(ObjectId[] objectIds, ObjectId[] snapshotIds, boolean suppressWf, BulkRequest bulkRequest) throws CMSException
	{
		restoreSnapshots(objectIds, snapshotIds, suppressWf);
	}

/*/ Object types and deployment types ==========================================*/

	public CMSObjectType[] getObjectTypes(boolean entityBeansOnly) throws CMSException
	{
		return call(env -> mBm.getObjectTypes(env, entityBeansOnly));
	}

	public boolean typeExists(CMSObjectType type) throws CMSException
	{
		return call(env -> mBm.typeExists(env, type));
	}

	public void createDeploymentType(CMSObjectType type, String name) throws CMSException
	{
		run(env -> mBm.createDeploymentType(env, type, name));
	}

	public void removeDeploymentType(CMSObjectType type, String name) throws CMSException
	{
		run(env -> mBm.removeDeploymentType(env, type, name));
	}

	public boolean deploymentTypeExists(CMSObjectType type, String name) throws CMSException
	{
		return call(env -> mBm.deploymentTypeExists(env, type, name));
	}

	public String[] getDeploymentTypes(CMSObjectType type) throws CMSException
	{
		return call(env -> mBm.getDeploymentTypes(env, type));
	}

	public void addDefaultDeploymentType(ObjectId objectId, CMSObjectType type, String name, String value) throws CMSException
	{
		run(env -> {
			ICMSObjectPersistor source = find(env, objectId);
			if (source instanceof IFileSourcePersistor)
				((IFileSourcePersistor) source).addDefaultDeploymentType(type, name, value);
			else
				recordSource(env, objectId).addDefaultDeploymentType(type, name, value);
		});
	}

	public void removeDefaultDeploymentType(ObjectId objectId, CMSObjectType type, String name) throws CMSException
	{
		run(env -> {
			ICMSObjectPersistor source = find(env, objectId);
			if (source instanceof IFileSourcePersistor)
				((IFileSourcePersistor) source).removeDefaultDeploymentType(type, name);
			else
				recordSource(env, objectId).removeDefaultDeploymentType(type, name);
		});
	}

/*/ File sources and scans =====================================================*/

	public ObjectId getDefaultFileSourceId() throws CMSException
	{
		return call(env -> FileSourceBm.getDefaultFileSourceId(env));
	}

	public void createScan(ObjectId sourceId, int period, int periodType, int startOffset, int startOffsetType,
		long delay, String projPath, boolean isActive, int filesPerTask, String[] excludePaths, String excludeExts) throws CMSException
	{
		run(env -> fileSource(env, sourceId).createScan(period, periodType, startOffset, startOffsetType, delay,
			projPath, isActive, filesPerTask, excludePaths, excludeExts));
	}

	public void createScan(ObjectId sourceId, int period, int periodType, long delay, String projPath,
		boolean isActive, int filesPerTask, String[] excludePaths, String excludeExts) throws CMSException
	{
		run(env -> fileSource(env, sourceId).createScan(period, periodType, delay, projPath, isActive, filesPerTask, excludePaths, excludeExts));
	}

	public void removeScan(ObjectId sourceId) throws CMSException
	{
		run(env -> fileSource(env, sourceId).removeScan());
	}

	public SchedOpBundle getScanBundle(ObjectId sourceId) throws CMSException
	{
		return call(env -> fileSource(env, sourceId).getScanBundle());
	}

/*/ Groups ======================================================================*/

	public void addObjectToGroup(ObjectId groupId, ObjectId objectId) throws CMSException
	{
		run(env -> group(env, groupId).addObjects(objectId));
	}

	public void addObjectsToGroup(ObjectId groupId, ObjectId[] objectIds) throws CMSException
	{
		run(env -> group(env, groupId).addObjects(objectIds));
	}

	public void removeObjectFromGroup(ObjectId groupId, ObjectId objectId) throws CMSException
	{
		run(env -> group(env, groupId).removeObjects(objectId));
	}

	public void removeObjectsFromGroup(ObjectId groupId, ObjectId[] objectIds) throws CMSException
	{
		run(env -> group(env, groupId).removeObjects(objectIds));
	}

	public void removeAllObjectsFromGroup(ObjectId groupId) throws CMSException
	{
		run(env -> group(env, groupId).removeAllObjects());
	}

	public boolean groupHasObject(ObjectId groupId, ObjectId objectId) throws CMSException
	{
		return call(env -> group(env, groupId).hasObject(objectId));
	}

/*/ Taxonomies and categories ===================================================*/

	public boolean canModifyTaxonomyAssociations(ObjectId objectId) throws CMSException
	{
		return call(env -> mBm.canModifyTaxonomyAssociations(env, objectId));
	}

	public void addTaxonomyAssociations(ObjectId[] objectIds, ObjectId[] categoryIds, String attributeName) throws CMSException
	{
		run(env -> mBm.addTaxonomyAssociations(env, objectIds, categoryIds, attributeName));
	}

	public void addTaxonomyAssociations(ObjectId[] objectIds, ObjectId[] categoryIds, String attributeName, BulkRequest bulkRequest) throws CMSException
	{
		addTaxonomyAssociations(objectIds, categoryIds, attributeName);
	}

	public void addTaxonomyAssociations(ObjectId[] objectIds, String[] categoryPaths, ObjectId taxonomyId, String attributeName) throws CMSException
	{
		run(env -> mBm.addTaxonomyAssociations(env, objectIds, categoryPaths, taxonomyId, attributeName));
	}

	public void addTaxonomyAssociations(ObjectId[] objectIds, String[] categoryPaths, ObjectId taxonomyId, String attributeName, BulkRequest bulkRequest) throws CMSException
	{
		addTaxonomyAssociations(objectIds, categoryPaths, taxonomyId, attributeName);
	}

	public void removeTaxonomyAssociations(ObjectId[] objectIds, ObjectId[] categoryIds, String attributeName) throws CMSException
	{
		run(env -> mBm.removeTaxonomyAssociations(env, objectIds, categoryIds, attributeName));
	}

	public void removeTaxonomyAssociations(ObjectId[] objectIds, ObjectId[] categoryIds, String attributeName, BulkRequest bulkRequest) throws CMSException
	{
		removeTaxonomyAssociations(objectIds, categoryIds, attributeName);
	}

	public void removeTaxonomyAssociations(ObjectId[] objectIds, String[] categoryPaths, ObjectId taxonomyId, String attributeName) throws CMSException
	{
		run(env -> mBm.removeTaxonomyAssociations(env, objectIds, categoryPaths, taxonomyId, attributeName));
	}

	public void removeTaxonomyAssociations(ObjectId[] objectIds, String[] categoryPaths, ObjectId taxonomyId, String attributeName, BulkRequest bulkRequest) throws CMSException
	{
		removeTaxonomyAssociations(objectIds, categoryPaths, taxonomyId, attributeName);
	}

	public void removeAllTaxonomyAssociations(ObjectId[] objectIds) throws CMSException
	{
		run(env -> mBm.removeAllTaxonomyAssociations(env, objectIds));
	}

	public void removeAllTaxonomyAssociations(ObjectId[] objectIds, BulkRequest bulkRequest) throws CMSException
	{
		removeAllTaxonomyAssociations(objectIds);
	}

	public Taxonomy findTaxonomyByCategory(ObjectId categoryId) throws CMSException
	{
		return call(env -> entity(env, new TaxonomyTypeInfo().findTaxonomyIdByCategory(env, categoryId), Taxonomy.class));
	}

	public ObjectId findTaxonomyIdByCategory(ObjectId categoryId) throws CMSException
	{
		return call(env -> new TaxonomyTypeInfo().findTaxonomyIdByCategory(env, categoryId));
	}

	public ObjectId addCategory(ObjectId taxonomyId, String categoryPath) throws CMSException
	{
		return call(env -> taxonomy(env, taxonomyId).addCategory(categoryPath));
	}

	public ObjectId addCategory(ObjectId taxonomyId, String categoryPath, String description) throws CMSException
	{
		return call(env -> taxonomy(env, taxonomyId).addCategory(categoryPath, description));
	}

	public ObjectId[] addCategories(ObjectId taxonomyId, String[] categoryPaths, String[] descriptions) throws CMSException
	{
		return call(env -> taxonomy(env, taxonomyId).addCategories(categoryPaths, descriptions));
	}

	public ObjectId[] addTaxonomyCategories(String[] categoryPaths, String[] descriptions, ObjectId taxonomyId) throws CMSException
	{
		return call(env -> taxonomy(env, taxonomyId).addCategories(categoryPaths, descriptions));
	}

	public ObjectId addChildCategory(ObjectId taxonomyId, ObjectId parentId, String name) throws CMSException
	{
		return call(env -> taxonomy(env, taxonomyId).addCategory(parentId, name));
	}

	public ObjectId addChildCategory(ObjectId taxonomyId, ObjectId parentId, String name, String description) throws CMSException
	{
		return call(env -> taxonomy(env, taxonomyId).addCategory(parentId, name, description));
	}

	public ObjectId addChildCategory(ObjectId parentId, String name) throws CMSException
	{
		return call(env -> taxonomyOfCategory(env, parentId).addCategory(parentId, name));
	}

	public ObjectId addChildCategory(ObjectId parentId, String name, String description) throws CMSException
	{
		return call(env -> taxonomyOfCategory(env, parentId).addCategory(parentId, name, description));
	}

	public void deleteCategory(ObjectId taxonomyId, ObjectId categoryId) throws CMSException
	{
		run(env -> taxonomy(env, taxonomyId).deleteCategory(categoryId));
	}

	public void deleteCategory(ObjectId categoryId) throws CMSException
	{
		run(env -> taxonomyOfCategory(env, categoryId).deleteCategory(categoryId));
	}

	public void deleteCategory(ObjectId taxonomyId, String categoryPath) throws CMSException
	{
		run(env -> taxonomy(env, taxonomyId).deleteCategory(categoryPath));
	}

	public TaxonomyCategory getCategory(ObjectId taxonomyId, ObjectId categoryId) throws CMSException
	{
		return call(env -> taxonomy(env, taxonomyId).getCategory(categoryId));
	}

	public TaxonomyCategory getCategory(ObjectId categoryId) throws CMSException
	{
		return call(env -> taxonomyOfCategory(env, categoryId).getCategory(categoryId));
	}

	public TaxonomyCategory getCategory(ObjectId taxonomyId, String categoryPath) throws CMSException
	{
		return call(env -> taxonomy(env, taxonomyId).getCategory(categoryPath));
	}

	public ObjectId[] getCategoryIds(ObjectId taxonomyId, String[] categoryPaths) throws CMSException
	{
		return call(env -> taxonomy(env, taxonomyId).getCategoryIds(categoryPaths));
	}

	public int getCategoryCount(ObjectId taxonomyId) throws CMSException
	{
		return call(env -> taxonomy(env, taxonomyId).getCategoryCount());
	}

	public int getCategoryChildCount(ObjectId taxonomyId, ObjectId categoryId, boolean recursive) throws CMSException
	{
		return call(env -> taxonomy(env, taxonomyId).getChildCount(categoryId, recursive));
	}

	public int getCategoryChildCount(ObjectId categoryId, boolean recursive) throws CMSException
	{
		return call(env -> taxonomyOfCategory(env, categoryId).getChildCount(categoryId, recursive));
	}

	public int getCategoryChildCount(ObjectId taxonomyId, String categoryPath, boolean recursive) throws CMSException
	{
		return call(env -> taxonomy(env, taxonomyId).getChildCount(categoryPath, recursive));
	}

	public TaxonomyCategory[] getCategoryChildren(ObjectId taxonomyId, ObjectId categoryId, boolean recursive) throws CMSException
	{
		return call(env -> taxonomy(env, taxonomyId).getChildren(categoryId, recursive));
	}

	public TaxonomyCategory[] getCategoryChildren(ObjectId categoryId, boolean recursive) throws CMSException
	{
		return call(env -> taxonomyOfCategory(env, categoryId).getChildren(categoryId, recursive));
	}

	public TaxonomyCategory[] getCategoryChildren(ObjectId taxonomyId, String categoryPath, boolean recursive) throws CMSException
	{
		return call(env -> taxonomy(env, taxonomyId).getChildren(categoryPath, recursive));
	}

	public ObjectId getParentCategory(ObjectId taxonomyId, ObjectId categoryId) throws CMSException
	{
		return call(env -> taxonomy(env, taxonomyId).getParent(categoryId));
	}

	public ObjectId getParentCategory(ObjectId categoryId) throws CMSException
	{
		return call(env -> taxonomyOfCategory(env, categoryId).getParent(categoryId));
	}

	public void setParentCategory(ObjectId taxonomyId, ObjectId categoryId, ObjectId parentId) throws CMSException
	{
		run(env -> taxonomy(env, taxonomyId).setParent(categoryId, parentId));
	}

	public void setParentCategory(ObjectId categoryId, ObjectId parentId) throws CMSException
	{
		run(env -> taxonomyOfCategory(env, categoryId).setParent(categoryId, parentId));
	}

	public void setCategoryName(ObjectId taxonomyId, ObjectId categoryId, String name) throws CMSException
	{
		run(env -> taxonomy(env, taxonomyId).setCategoryName(categoryId, name));
	}

	public void setCategoryName(ObjectId categoryId, String name) throws CMSException
	{
		run(env -> taxonomyOfCategory(env, categoryId).setCategoryName(categoryId, name));
	}

	public void setCategoryDescription(ObjectId taxonomyId, ObjectId categoryId, String description) throws CMSException
	{
		run(env -> taxonomy(env, taxonomyId).setCategoryDescription(categoryId, description));
	}

	public void setCategoryDescription(ObjectId categoryId, String description) throws CMSException
	{
		run(env -> taxonomyOfCategory(env, categoryId).setCategoryDescription(categoryId, description));
	}

/*/ Workflow definitions and payloads ===========================================*/

	public ObjectId addDefaultWorkflow(ObjectId definitionId, WfDefaultDefinitionBundle bundle) throws CMSException
	{
		return call(env -> definition(env, definitionId).addDefaultWorkflow(bundle));
	}

	public void clearDefaultWorkflow(ObjectId definitionId, ObjectId defaultId) throws CMSException
	{
		run(env -> definition(env, definitionId).clearDefaultWorkflow(defaultId));
	}

	public WfDefaultDefinitionBundle[] getAllDefaults(ObjectId definitionId, WfDefaultDefinitionBundleFlags flags) throws CMSException
	{
		return call(env -> definition(env, definitionId).getAllDefaults(flags));
	}

	public WfProcessId startDefaultWorkflow(ObjectId definitionId, ObjectId defaultId, ObjectId[] payloadIds, boolean startProcess) throws CMSException
	{
		return call(env -> definition(env, definitionId).startDefaultWorkflow(defaultId, payloadIds, startProcess));
	}

	public void startScheduledWorkflow(ObjectId definitionId, ObjectId scheduleId, WfRequesterId requesterId) throws CMSException
	{
		run(env -> definition(env, definitionId).startScheduledWorkflow(scheduleId, requesterId));
	}

	public ObjectId createScheduledWorkflow(ObjectId definitionId, String name, Date startDate, Date endDate,
		int frequency, int frequencyUnit, String[] parameterNames, Object[] parameterValues, ObjectId[] payloadIds)
		throws CMSException
	{
		return call(env -> definition(env, definitionId).createScheduledWorkflow(name, startDate, endDate, frequency,
			frequencyUnit, parameterNames, parameterValues, payloadIds));
	}

	public ObjectId createScheduledWorkflow(ObjectId definitionId, String name, Date startDate, String[] parameterNames,
		Object[] parameterValues) throws CMSException
	{
		return call(env -> definition(env, definitionId).createScheduledWorkflow(name, startDate, parameterNames, parameterValues));
	}

	public void removeScheduledWorkflow(ObjectId definitionId, ObjectId scheduleId) throws CMSException
	{
		run(env -> definition(env, definitionId).removeScheduledWorkflow(scheduleId));
	}

	public SchedOpBundle[] getScheduledWorkflows(ObjectId definitionId) throws CMSException
	{
		return call(env -> definition(env, definitionId).getScheduledWorkflows());
	}

	public int getScheduledWorkflowCount(ObjectId definitionId) throws CMSException
	{
		return call(env -> definition(env, definitionId).getScheduledCount());
	}

	public boolean hasActiveProcesses(ObjectId definitionId, ObjectId processMgrId) throws CMSException
	{
		return call(env -> definition(env, definitionId).hasActiveProcesses(processMgrId));
	}

	public boolean isImported(ObjectId definitionId) throws CMSException
	{
		return call(env -> definition(env, definitionId).isImported());
	}

	public void importWorkflowDefinition(ObjectId definitionId) throws CMSException
	{
		importWorkflowDefinition(definitionId, false);
	}

	public void importWorkflowDefinition(ObjectId definitionId, boolean force) throws CMSException
	{
		run(env -> definition(env, definitionId).importDefinition(force));
	}

	public void unimportWorkflowDefinition(ObjectId definitionId) throws CMSException
	{
		run(env -> definition(env, definitionId).unimportDefinition());
	}

	public WfProcessMgrId getWorkflowProcessMgr(ObjectId definitionId) throws CMSException
	{
		return call(env -> definition(env, definitionId).getProcessMgr());
	}

	public void deleteWorkflowProcessDefinitions(ObjectId... definitionIds) throws CMSException
	{
		run(env -> {
			for (ObjectId id : definitionIds)
				definition(env, id).delete();
		});
	}

	public String getPayloadParameterName(ObjectId payloadId) throws CMSException
	{
		return call(env -> payload(env, payloadId).getParameterName());
	}

	public void addPayloadContent(ObjectId payloadId, ObjectId contentId) throws CMSException
	{
		run(env -> payload(env, payloadId).addContent(contentId));
	}

	public void addPayloadContent(ObjectId payloadId, String name, ObjectId contentId) throws CMSException
	{
		run(env -> payload(env, payloadId).addContent(name, contentId));
	}

	public void removePayloadContent(ObjectId payloadId, ObjectId contentId) throws CMSException
	{
		run(env -> payload(env, payloadId).removeContent(contentId));
	}

	public Map getPayloadContent(ObjectId payloadId, String name) throws CMSException
	{
		return call(env -> payload(env, payloadId).getContent(name));
	}

	public void addPayloadReferenceData(ObjectId payloadId, String name, String data) throws CMSException
	{
		run(env -> payload(env, payloadId).addReferenceData(name, data));
	}

	public Map getPayloadReferenceData(ObjectId payloadId, String name) throws CMSException
	{
		return call(env -> payload(env, payloadId).getReferenceData(name));
	}

	public void removePayloadReferenceData(ObjectId payloadId, String name) throws CMSException
	{
		run(env -> payload(env, payloadId).removeReferenceData(name));
	}

	public void setPayloadIterator(ObjectId payloadId, WfIterator iterator) throws CMSException
	{
		run(env -> payload(env, payloadId).setIterator(iterator));
	}

	public WfIterator getPayloadIterator(ObjectId payloadId, String name) throws CMSException
	{
		return call(env -> payload(env, payloadId).getIterator(name));
	}

	public void removePayloadIterator(ObjectId payloadId, String name) throws CMSException
	{
		run(env -> payload(env, payloadId).removeIterator(name));
	}

/*/ Users, capabilities and the license ==========================================*/

	public Capability[] getCapabilitiesForAcl() throws CMSException
	{
		try
		{
			return CMSServerHomeFactory.getAuthz().getCapabilities();
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public Capability[] getCapabilitiesForCurrentUser(ObjectId objectId) throws CMSException
	{
		return call(env -> CMSServerHomeFactory.getAuthz().getCapabilitiesForCurrentUser(acl(env, objectId)));
	}

	public Capability[] getCapabilitiesForUser(ObjectId objectId, String userName) throws CMSException
	{
		return call(env -> CMSServerHomeFactory.getAuthz().getCapabilitiesForUser(userName, acl(env, objectId)));
	}

	private com.garderen.authz.client.AccessControlList acl(Environ env, ObjectId objectId) throws CMSException
	{
		return CMSObjectAuth.acl(find(env, objectId));
	}

	public String[] getEmailForUser(String userName) throws CMSException
	{
		try
		{
			return CMSServerHomeFactory.getAuthz().getEmailForUser(userName);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public void setEmailForUser(String userName, String email) throws CMSException
	{
		try
		{
			CMSServerHomeFactory.getAuthz().setEmailForUser(userName, new String[] {email});
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public boolean licenseProductNameValid() throws CMSException
	{
		try
		{
			return license().checkProductName(LICENSE_PRODUCT);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public boolean licenseSerialNumberValid() throws CMSException
	{
		try
		{
			CMSComponent comp = CMSLocalData.getCMSComp();
			return new License(comp.getLicenseKey()).checkSerialNumber(comp.getSerialNumber());
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public boolean licenseHasExpired() throws CMSException
	{
		try
		{
			return license().hasExpired();
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public boolean licenseDurationValid() throws CMSException
	{
		return !licenseHasExpired();
	}

	public boolean licenseValid() throws CMSException
	{
		return licenseProductNameValid() && licenseSerialNumberValid() && licenseDurationValid();
	}

/*/ Server information and the other ops beans ====================================*/

	public IVersionInfo getVersionInfo() throws CMSException
	{
		return VersionInfo.getInstance();
	}

	public String getJmsServerUrl() throws CMSException
	{
		try
		{
			return AppServerSpecificsFactory.getAppServerSpecifics().getJmsServerUrl();
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}

	public void ping() throws CMSException
	{
		if (logger.isTraceEnabled())
			logger.trace("ping()");
	}

	public IAuthzOps getAuthzOps() throws CMSException
	{
		return (IAuthzOps) getOps(IAuthzOps.class);
	}

	public IWfOps getWfOps() throws CMSException
	{
		return (IWfOps) getOps(IWfOps.class);
	}

	public ISchedOps getSchedOps() throws CMSException
	{
		return (ISchedOps) getOps(ISchedOps.class);
	}

	public ITaxonomyOps getTaxonomyOps() throws CMSException
	{
		return (ITaxonomyOps) getOps(ITaxonomyOps.class);
	}

	public IInstallOps getInstallOps() throws CMSException
	{
		return (IInstallOps) getOps(IInstallOps.class);
	}

	public IJobOps getJobOps() throws CMSException
	{
		return (IJobOps) getOps(IJobOps.class);
	}

	public IEpOps getEpOps() throws CMSException
	{
		return (IEpOps) getOps(IEpOps.class);
	}

	public IFileOps getFileOps() throws CMSException
	{
		return (IFileOps) getOps(IFileOps.class);
	}

	public IFileRecOps getFileRecOps() throws CMSException
	{
		return (IFileRecOps) getOps(IFileRecOps.class);
	}

	public IQueryOps getQueryOps() throws CMSException
	{
		return (IQueryOps) getOps(IQueryOps.class);
	}

	public IReferenceQueryOps getReferenceQueryOps() throws CMSException
	{
		return (IReferenceQueryOps) getOps(IReferenceQueryOps.class);
	}

	public IRecordOps getRecordOps() throws CMSException
	{
		return (IRecordOps) getOps(IRecordOps.class);
	}

	/**
	 * A new handle on another ops bean, found the way WfOpsBm finds this one.
	 */
	private Object getOps(Class cls) throws CMSException
	{
		try
		{
			// A remote caller gets the other bean's remote view: a local reference cannot leave the server.
			if (mCtx != null && mCtx.getInvokedBusinessInterface() == ICMSOpsRemote.class)
			{
				String remote = cls == IAuthzOps.class ? IAuthzOpsRemote.class.getName() : cls.getName() + "Remote";
				return new InitialContext().lookup(cls.getSimpleName().substring(1) + "#" + remote);
			}
			return ops(cls);
		}
		catch (Exception ex)
		{
			throw CMSException.getOne(this, ex);
		}
	}
}
