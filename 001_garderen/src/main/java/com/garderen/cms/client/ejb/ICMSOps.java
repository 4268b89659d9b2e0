/*
 * Declares the client contract of a content management service bean. It covers creating, finding,
 * updating, locking, snapshotting and deleting content objects, and managing taxonomy categories,
 * groups, notes and deployment types. It also covers attaching workflow payloads and schedules,
 * checking licence state, and handing out further ops interfaces. ICMSOpsLocal and ICMSOpsRemote
 * extend it, so the EJB local and remote views share one set of operations; the remote one adds
 * only its JNDI string. Most operations come in a single-id form and an array form, and many array
 * forms add a trailing BulkRequest overload. Every method declares CMSException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.as.client.common.workflow.WfIterator;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ILabelledObjectSet;
import com.garderen.cms.client.common.ITraversalStrategy;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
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
import com.garderen.util.IVersionInfo;

import java.util.Date;
import java.util.Map;

public interface ICMSOps
{
	/**
	 * Interface fields are implicitly static and final, and a plain string literal makes this a
	 * compile-time constant that annotation values can use. ICMSOpsRemote.JNDI concatenates it
	 * with "#" and its own class name, so changing this value changes that JNDI string too.
	 */
	public static final java.lang.String MAPPED_NAME = "CMSOps";
	/**
	 * Holds the bean implementation class name only as a string, so the compiler never checks it
	 * against a class, and renaming that class is not flagged here.
	 */
	public static final java.lang.String AS_OPS_LOGIC_LOCAL = "com.garderen.cms.server.ejb.CMSOpsBean";
	/**
	 * Here the first id is the taxonomy and the second the parent, while the overload two methods
	 * below takes (parentId, name, description). The static type of the second argument therefore
	 * decides how the first id is read, and addChildCategory(id, null, "x") matches both overloads
	 * and does not compile.
	 */
	public ObjectId addChildCategory(ObjectId taxonomyId, ObjectId parentId, String name) throws CMSException;

	public ObjectId addChildCategory(ObjectId taxonomyId, ObjectId parentId, String name, String description) throws CMSException;

	public ObjectId addChildCategory(ObjectId parentId, String name, String description) throws CMSException;

	/**
	 * Names and descriptions arrive as two separate arrays, and nothing in the signature ties
	 * their lengths together, so keeping them aligned by index is up to the caller.
	 */
	public ObjectId[] addCategories(ObjectId taxonomyId, String[] names, String[] descriptions)	throws CMSException;

	public ObjectId addCategory(ObjectId taxonomyId, String name, String description) throws CMSException;

	public ObjectId addCategory(ObjectId taxonomyId, String name) throws CMSException;

	/**
	 * Takes parentId as the last argument, whereas the addChildCategory overloads take the parent
	 * before the name, so moving a call between them needs its arguments reordered.
	 */
	public ObjectId[] addTaxonomyCategories(String[] names, String[] descriptions, ObjectId parentId) throws CMSException;

	public void addDefaultDeploymentType(ObjectId objectId, CMSObjectType type, String name, String value) throws CMSException;

	/**
	 * Returns an int; removeNote and replaceNote take an object id plus an int index.
	 */
	public int addNote(ObjectId objectId, String note) throws CMSException;

	/**
	 * groupId and objectId are both ObjectId, so passing them in the wrong order compiles;
	 * groupHasObject and removeObjectFromGroup use the same group-first order.
	 */
	public void addObjectToGroup(ObjectId groupId, ObjectId objectId) throws CMSException;

	public void addObjectsToGroup(ObjectId groupId, ObjectId[] objectIds)	throws CMSException;

	/**
	 * Declared apart from the other addChildCategory overloads; with two arguments the first id is
	 * the parent and no taxonomy id is passed.
	 */
	public ObjectId addChildCategory(ObjectId parentId, String name) throws CMSException;

	/**
	 * Payload methods take the process as a plain ObjectId, not as the WfProcessId type that
	 * startDefaultWorkflow returns.
	 */
	public void addPayloadContent(ObjectId processId, String name, ObjectId contentId)	throws CMSException;

	public void addPayloadContent(ObjectId processId, ObjectId contentId) throws CMSException;

	/**
	 * Reference data is written as a String under a name, but getPayloadReferenceData reads it
	 * back by process and name as a raw Map.
	 */
	public void addPayloadReferenceData(ObjectId processId, String name, String data)	throws CMSException;

	public void addSnapshotComment(ObjectId objectId, ObjectId snapshotId, String comment) throws CMSException;

	public void addSnapshotLabel(ObjectId objectId, ObjectId snapshotId, String label) throws CMSException;

	/**
	 * The array form takes only object ids and a label, with no snapshot id; its BulkRequest
	 * overload is declared further down beside createLabelledSnapshot.
	 */
	public void addSnapshotLabel(ObjectId[] objectIds, String label) throws CMSException;

	/**
	 * Here categories are given by id; the third and fourth overloads identify them by String
	 * paths plus a taxonomy id.
	 */
	public void addTaxonomyAssociations(ObjectId[] objectIds, ObjectId[] categoryIds, 
		String attributeName) throws CMSException;

	/**
	 * This overload and the path overload without BulkRequest both take four parameters. A call
	 * such as addTaxonomyAssociations(ids, null, null, null) therefore matches both and does not
	 * compile, and typed arguments or casts pick one.
	 */
	public void addTaxonomyAssociations(ObjectId[] objectIds, ObjectId[] categoryIds, 
		String attributeName, BulkRequest bulkRequest) throws CMSException;

	public void addTaxonomyAssociations(ObjectId[] objectIds, String[] categoryPaths, 
		ObjectId taxonomyId, String attributeName) throws CMSException;

	public void addTaxonomyAssociations(ObjectId[] objectIds, String[] categoryPaths, 
		ObjectId taxonomyId, String attributeName, BulkRequest bulkRequest) throws CMSException;

	/**
	 * Both parameters are ObjectId, so swapping projectId and defaultId compiles.
	 */
	public void clearDefaultWorkflow(ObjectId projectId, ObjectId defaultId) throws CMSException;

	/**
	 * Checks by type and name; ICMSSystemOps declares a method of the same name that takes a
	 * DeploymentTypeInfo instead of a name.
	 */
	public boolean deploymentTypeExists(CMSObjectType type, String name) throws CMSException;

	/**
	 * deleteCategory(taxonomyId, null) matches both this and the categoryPath overload and does
	 * not compile; cast the null.
	 */
	public void deleteCategory(ObjectId taxonomyId, ObjectId categoryId) throws CMSException;

	public void deleteCategory(ObjectId categoryId) throws CMSException;

	public void deleteCategory(ObjectId taxonomyId, String categoryPath) throws CMSException;

	/**
	 * The eight deleteObject and deleteObjects overloads cover every mix of single or array ids,
	 * optional logicalDelete flag and optional BulkRequest.
	 */
	public void deleteObject(ObjectId objectId) throws CMSException;

	/**
	 * deleteObject(id, null) picks this overload, because null cannot convert to the primitive
	 * boolean of the logicalDelete overload.
	 */
	public void deleteObject(ObjectId objectId, BulkRequest bulkRequest) throws CMSException;

	public void deleteObject(ObjectId objectId, boolean logicalDelete) throws CMSException;

	public void deleteObject(ObjectId objectId, boolean logicalDelete, BulkRequest bulkRequest) throws CMSException;

	public void deleteObjects(ObjectId[] objectIds) throws CMSException;

	public void deleteObjects(ObjectId[] objectIds, BulkRequest bulkRequest) throws CMSException;

	public void deleteObjects(ObjectId[] objectIds, boolean logicalDelete) throws CMSException;

	public void deleteObjects(ObjectId[] objectIds, boolean logicalDelete, BulkRequest bulkRequest) throws CMSException;

	/**
	 * Purge has single and array forms, with and without BulkRequest, but no logicalDelete flag;
	 * restoreDeletedObject has only a single-id form and returns an ObjectId.
	 */
	public void purgeDeletedObject(ObjectId objectId) throws CMSException;

	public void purgeDeletedObject(ObjectId objectId, BulkRequest bulkRequest) throws CMSException;

	public void purgeDeletedObjects(ObjectId[] objectIds) throws CMSException;

	public void purgeDeletedObjects(ObjectId[] objectIds, BulkRequest bulkRequest) throws CMSException;

	/**
	 * deleteSnapshot(objectId, null) matches both the snapshot-id and label overloads and does not
	 * compile; cast the null.
	 */
	public void deleteSnapshot(ObjectId objectId, ObjectId snapshotId) throws CMSException;

	public void deleteSnapshot(ObjectId objectId, String label) throws CMSException;

	/**
	 * Returns an int, as do the object-type and no-id variants; the varargs deleteSnapshots
	 * overloads return void.
	 */
	public int deleteSnapshots(ObjectId objectId, Date before, SnapshotType snapshotType, int keepCount) throws CMSException;

	public int deleteSnapshotsByObjectType(ObjectId typeId, Date before, SnapshotType snapshotType, int keepCount) throws CMSException;

	/**
	 * With no varargs values, deleteSnapshots(objectId) matches both this and the String...
	 * overload and does not compile; pass an explicitly typed empty array to choose one.
	 */
	public void deleteSnapshots(ObjectId objectId, ObjectId... snapshotIds) throws CMSException;

	public void deleteSnapshots(ObjectId objectId, String... labels) throws CMSException;

	/**
	 * Has no object or type argument, unlike the other int-returning snapshot deletions.
	 */
	public int deleteSnapshots(Date before, SnapshotType snapshotType, int keepCount) throws CMSException;

	/**
	 * A call with no arguments compiles and passes an empty ObjectId array.
	 */
	public void deleteWorkflowProcessDefinitions(ObjectId... definitionIds) throws CMSException;

	/**
	 * Identifies the snapshot by int version plus SnapshotType; the next overload uses a snapshot
	 * id instead, and both return an int.
	 */
	public int deleteSnapshotVersion(ObjectId objectId, int version, SnapshotType snapshotType) throws CMSException;

	public int deleteSnapshotVersion(ObjectId objectId, ObjectId snapshotId) throws CMSException;

	public void detachRecord(ObjectId objectId) throws CMSException;

	public void unimportWorkflowDefinition(ObjectId definitionId) throws CMSException;

	public boolean canModifyTaxonomyAssociations(ObjectId objectId) throws CMSException;

	/**
	 * Taxonomy is not imported, so it resolves to a type in this same package; the next method
	 * returns only the id for the same category argument.
	 */
	public Taxonomy findTaxonomyByCategory(ObjectId categoryId) throws CMSException;

	public ObjectId findTaxonomyIdByCategory(ObjectId categoryId) throws CMSException;

	/**
	 * Returns SchedOpBundle values, the same bundle type getScanBundle returns;
	 * getScheduledWorkflowCount takes the same object id.
	 */
	public SchedOpBundle[] getScheduledWorkflows(ObjectId objectId) throws CMSException;

	public boolean isImported(ObjectId definitionId) throws CMSException;

	public int getScheduledWorkflowCount(ObjectId objectId) throws CMSException;

	public boolean groupHasObject(ObjectId groupId, ObjectId objectId) throws CMSException;

	/**
	 * The second overload differs only by the boolean force; isImported and
	 * unimportWorkflowDefinition take the same definition id.
	 */
	public void importWorkflowDefinition(ObjectId definitionId) throws CMSException;

	public void importWorkflowDefinition(ObjectId definitionId, boolean force) throws CMSException;

	/**
	 * Locking has single and array forms, each with an optional BulkRequest and all taking force;
	 * the unlock methods further down mirror these four signatures.
	 */
	public void lockObject(ObjectId objectId, boolean force) throws CMSException;

	public void lockObject(ObjectId objectId, boolean force, BulkRequest bulkRequest) throws CMSException;

	/**
	 * Takes no argument, while the two user variants take an object id and, for a named user, a
	 * user name string.
	 */
	public Capability[] getCapabilitiesForAcl() throws CMSException;

	public boolean licenseDurationValid() throws CMSException;

	public boolean licenseHasExpired() throws CMSException;

	public boolean licenseProductNameValid() throws CMSException;

	public boolean licenseSerialNumberValid() throws CMSException;

	public Capability[] getCapabilitiesForCurrentUser(ObjectId objectId)	throws CMSException;

	public Capability[] getCapabilitiesForUser(ObjectId objectId, 
		String userName) throws CMSException;

	public CMSObjectType[] getObjectTypes(boolean entityBeansOnly)	throws CMSException;

	/**
	 * The caller supplies the ITraversalStrategy object, so the traversal is chosen per call
	 * rather than fixed by this interface.
	 */
	public ObjectId[] getReferencedObjectIds(ObjectId[] objectIds, 
		ITraversalStrategy strategy) throws CMSException;

	public WfProcessMgrId getWorkflowProcessMgr(ObjectId definitionId) throws CMSException;

	/**
	 * Both arguments are ObjectId, so swapping objectId and ancestorId compiles silently.
	 */
	public boolean hasAncestor(ObjectId objectId, ObjectId ancestorId) throws CMSException;

	public boolean hasActiveProcesses(ObjectId objectId, ObjectId definitionId) throws CMSException;

	/**
	 * Declared apart from the four other licence checks; all five take no argument and return a
	 * boolean.
	 */
	public boolean licenseValid() throws CMSException;

	public void lockObjects(ObjectId[] objectIds, boolean force) throws CMSException;

	public void lockObjects(ObjectId[] objectIds, boolean force, BulkRequest bulkRequest) throws CMSException;

	/**
	 * In the single-id overloads one boolean means suppressWf, while two booleans mean
	 * checkRefsFrom and checkRefsTo, so objectUpdated(id, true) and objectUpdated(id, true, true)
	 * set different flags. objectUpdated(id, null) picks the ObjectChangeDescriptor overload,
	 * because null cannot become a boolean.
	 */
	public void objectUpdated(ObjectId objectId) throws CMSException;

	public void objectUpdated(ObjectId objectId, ObjectChangeDescriptor descriptor) throws CMSException;

	public void objectUpdated(ObjectId objectId, boolean suppressWf) throws CMSException;

	public void objectUpdated(ObjectId objectId, boolean checkRefsFrom, boolean checkRefsTo) throws CMSException;

	/**
	 * The array forms offer the two reference flags and BulkRequest, but no suppressWf or
	 * ObjectChangeDescriptor variant.
	 */
	public void objectsUpdated(ObjectId[] objectIds, boolean checkRefsFrom, boolean checkRefsTo) throws CMSException;

	/**
	 * The extra relatedId exists only on this single-id form.
	 */
	public void objectUpdated(ObjectId objectId, boolean checkRefsFrom, boolean checkRefsTo, ObjectId relatedId) throws CMSException;

	public void objectsUpdated(ObjectId[] objectIds, boolean checkRefsFrom, boolean checkRefsTo, BulkRequest bulkRequest) throws CMSException;

	public void objectsUpdated(ObjectId[] objectIds, BulkRequest bulkRequest) throws CMSException;

	public void objectsUpdated(ObjectId[] objectIds) throws CMSException;

	public boolean objectExists(ObjectId objectId) throws CMSException;

	public boolean objectNameValid(String name, CMSObjectType type) throws CMSException;

	public boolean placementPathExists(String path) throws CMSException;

	public boolean projectIsRoot(ObjectId projectId) throws CMSException;

	/**
	 * placementPathsExist and objectsExist each have a BulkRequest form and a plain form declared
	 * far apart; versionNamesExist has no BulkRequest form.
	 */
	public boolean[] placementPathsExist(String[] paths, BulkRequest bulkRequest) throws CMSException;

	public boolean[] objectsExist(ObjectId[] objectIds) throws CMSException;

	public boolean projectPathValid(String path) throws CMSException;

	public boolean[] versionNamesExist(String[] names) throws CMSException;

	public boolean versionNameExists(String name) throws CMSException;

	public boolean versionNameValid(String name) throws CMSException;

	/**
	 * getCategoryChildCount(taxonomyId, null, recursive) matches both this and the categoryPath
	 * overload, so it does not compile. Cast the null.
	 */
	public int getCategoryChildCount(ObjectId taxonomyId, ObjectId categoryId, boolean recursive) throws CMSException;

	public int getCategoryCount(ObjectId taxonomyId) throws CMSException;

	public int getCategoryChildCount(ObjectId categoryId, boolean recursive) throws CMSException;

	public int getProjectChildCount(ObjectId projectId, ProjectQuery query)	throws CMSException;

	public int getCategoryChildCount(ObjectId taxonomyId, String categoryPath, boolean recursive) throws CMSException;

	/**
	 * getBundles has a BulkRequest form declared next and a plain form declared further down.
	 */
	public CMSObjectBundle getBundle(ObjectId objectId, CMSObjectBundleFlags flags)	throws CMSException;

	public CMSObjectBundle[] getBundles(ObjectId[] objectIds, 
		CMSObjectBundleFlags flags, BulkRequest bulkRequest) throws CMSException;

	public String getJmsServerUrl() throws CMSException;

	/**
	 * Returns a String array for one user, while setEmailForUser takes a single String.
	 */
	public String[] getEmailForUser(String userName) throws CMSException;

	public void setEmailForUser(String userName, String email) throws CMSException;

	public ObjectId restoreDeletedObject(ObjectId objectId) throws CMSException;

	public void removeAllTaxonomyAssociations(ObjectId[] objectIds) throws CMSException;

	public void removeAllTaxonomyAssociations(ObjectId[] objectIds, BulkRequest bulkRequest) throws CMSException;

	public void removeAllObjectsFromGroup(ObjectId groupId) throws CMSException;

	/**
	 * Takes no value argument, unlike addDefaultDeploymentType, so it identifies the entry by
	 * object, type and name alone.
	 */
	public void removeDefaultDeploymentType(ObjectId objectId, CMSObjectType type, String name) throws CMSException;

	public void removeNote(ObjectId objectId, int index) throws CMSException;

	public void removeObjectFromGroup(ObjectId groupId, ObjectId objectId) throws CMSException;

	public void removeObjectsFromGroup(ObjectId groupId, ObjectId[] objectIds) throws CMSException;

	public void removePayloadContent(ObjectId processId, ObjectId contentId) throws CMSException;

	public void removeTaxonomyAssociations(ObjectId[] objectIds, ObjectId[] categoryIds, 
		String attributeName) throws CMSException;

	/**
	 * This mirrors addTaxonomyAssociations, including the four-parameter overlap with the path
	 * overload: removeTaxonomyAssociations(ids, null, null, null) is ambiguous and does not
	 * compile.
	 */
	public void removeTaxonomyAssociations(ObjectId[] objectIds, ObjectId[] categoryIds, 
		String attributeName, BulkRequest bulkRequest) throws CMSException;

	/**
	 * Takes an object id and a label; the overload declared later takes only the label.
	 */
	public void removeSnapshotLabel(ObjectId objectId, String label) throws CMSException;

	public void removeTaxonomyAssociations(ObjectId[] objectIds, String[] categoryPaths, 
		ObjectId taxonomyId, String attributeName) throws CMSException;

	public void removeTaxonomyAssociations(ObjectId[] objectIds, String[] categoryPaths, 
		ObjectId taxonomyId, String attributeName, BulkRequest bulkRequest) throws CMSException;

	/**
	 * Removal and getPayloadIterator take a name, but setPayloadIterator takes only the process id
	 * and the iterator.
	 */
	public void removePayloadIterator(ObjectId processId, String name) throws CMSException;

	public void removePayloadReferenceData(ObjectId processId, String name) throws CMSException;

	public boolean[] objectsExist(ObjectId[] objectIds, BulkRequest bulkRequest) throws CMSException;

	public boolean[] placementPathsExist(String[] paths) throws CMSException;

	/**
	 * Only the single-object forms take CMSObjectBundleFlags, and only together with suppressWf.
	 * The array forms cover suppressWf and BulkRequest in all four combinations.
	 */
	public ObjectId createObject(CMSObjectBundle bundle) throws CMSException;

	public ObjectId[] createObjects(CMSObjectBundle[] bundles)	throws CMSException;

	public ObjectId[] createObjects(CMSObjectBundle[] bundles, BulkRequest bulkRequest) throws CMSException;

	public ObjectId createObject(CMSObjectBundle bundle, CMSObjectBundleFlags flags, boolean suppressWf) throws CMSException;

	public ObjectId createObject(CMSObjectBundle bundle, boolean suppressWf) throws CMSException;

	public ObjectId[] createObjects(CMSObjectBundle[] bundles, boolean suppressWf, BulkRequest bulkRequest) throws CMSException;

	public ObjectId[] createObjects(CMSObjectBundle[] bundles, boolean suppressWf)	throws CMSException;

	public void addSnapshotLabel(ObjectId[] objectIds, String label, BulkRequest bulkRequest) throws CMSException;

	/**
	 * createLabelledSnapshot and createSnapshot(objectId, comment) both take (ObjectId, String),
	 * so a label passed to createSnapshot compiles and arrives as the comment.
	 */
	public ObjectId createLabelledSnapshot(ObjectId objectId, String label, String comment) throws CMSException;

	public ObjectId createLabelledSnapshot(ObjectId objectId, String label) throws CMSException;

	public ObjectId createSnapshot(ObjectId objectId, String comment) throws CMSException;

	public ObjectId[] createSnapshots(ObjectId[] objectIds, BulkRequest bulkRequest) throws CMSException;

	public ObjectId[] createSnapshots(ObjectId[] objectIds) throws CMSException;

	public ObjectId createSnapshot(ObjectId objectId) throws CMSException;

	/**
	 * period, periodType, startOffset and startOffsetType are four adjacent ints, so a transposed
	 * argument compiles. The shorter overload omits only the two start-offset values, and
	 * excludePaths is an array while excludeExts is one String.
	 */
	public void createScan(ObjectId sourceId, int period, int periodType, int startOffset, int startOffsetType, 
		long delay, String projPath, boolean isActive, int filesPerTask, String[] excludePaths, 
		String excludeExts) throws CMSException;

	public void createScan(ObjectId sourceId, int period, int periodType, long delay, String projPath, 
		boolean isActive, int filesPerTask, String[] excludePaths, String excludeExts) throws CMSException;

	/**
	 * Keyed by the same source id that createScan takes.
	 */
	public void removeScan(ObjectId sourceId) throws CMSException;

	public SchedOpBundle getScanBundle(ObjectId sourceId) throws CMSException;

	/**
	 * Deployment types are created and removed by type plus name; getDeploymentTypes returns the
	 * names for a type as Strings.
	 */
	public void createDeploymentType(CMSObjectType type, String name) throws CMSException;

	public void refreshRecordSource(ObjectId sourceId) throws CMSException;

	public void removeDeploymentType(CMSObjectType type, String name) throws CMSException;

	/**
	 * Takes only a label, with no object id, unlike the two-argument removeSnapshotLabel.
	 */
	public void removeSnapshotLabel(String label) throws CMSException;

	public void replaceNote(ObjectId objectId, int index, String note) throws CMSException;

	/**
	 * restoreSnapshot(objectId, null) and restoreSnapshot(objectId, null, flag) each match both
	 * the snapshot-id and label overloads and do not compile; cast the null.
	 */
	public void restoreSnapshot(ObjectId objectId, ObjectId snapshotId) throws CMSException;

	public void restoreSnapshot(ObjectId objectId, String label) throws CMSException;

	public void restoreSnapshot(ObjectId objectId, ObjectId snapshotId, boolean suppressWf)	throws CMSException;

	public void restoreSnapshot(ObjectId objectId, String label, boolean suppressWf) throws CMSException;

	/**
	 * objectIds and snapshotIds are separate arrays with no length link in the signature, so
	 * pairing them by index is left to the caller.
	 */
	public void restoreSnapshots(ObjectId[] objectIds, ObjectId[] snapshotIds, boolean suppressWf) throws CMSException;

	public void restoreSnapshots(ObjectId[] objectIds, ObjectId[] snapshotIds, boolean suppressWf, BulkRequest bulkRequest) throws CMSException;

	public void setBundle(ObjectId objectId, CMSObjectBundle bundle) throws CMSException;

	public void setBundle(ObjectId objectId, CMSObjectBundle bundle, boolean suppressWf) throws CMSException;

	/**
	 * Takes one bundle for all ids, not an array of bundles as createObjects does.
	 */
	public void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle) throws CMSException;

	public void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle, BulkRequest bulkRequest) throws CMSException;

	public void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle, boolean suppressWf, BulkRequest bulkRequest) throws CMSException;

	public void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle, boolean suppressWf)	throws CMSException;

	public ObjectId getDefaultFileSourceId() throws CMSException;

	/**
	 * Each lookup key (id, name with type, project path, placement path) has a full-object form,
	 * an id form, and array forms with and without BulkRequest. Project-path lookups return
	 * ProjectItem and placement-path lookups return FileItem, both resolved from this package.
	 */
	public CMSObject findObjectById(ObjectId objectId) throws CMSException;

	public CMSObject[] findObjectsById(ObjectId[] objectIds) throws CMSException;

	public CMSObject[] findObjectsById(ObjectId[] objectIds, BulkRequest bulkRequest) throws CMSException;

	public ObjectId findObjectIdById(ObjectId objectId) throws CMSException;

	public ObjectId[] findObjectIdsById(ObjectId[] objectIds) throws CMSException;

	public ObjectId[] findObjectIdsById(ObjectId[] objectIds, BulkRequest bulkRequest) throws CMSException;

	public CMSObject findObjectByName(String name, CMSObjectType type) throws CMSException;

	public CMSObject[] findObjectsByName(String[] names, CMSObjectType[] types) throws CMSException;

	public CMSObject[] findObjectsByName(String[] names, CMSObjectType[] types, BulkRequest bulkRequest) throws CMSException;

	public ObjectId findObjectIdByName(String name, CMSObjectType type) throws CMSException;

	public ProjectItem findObjectByProjectPath(String path) throws CMSException;

	public ProjectItem[] findObjectsByProjectPath(String[] paths) throws CMSException;

	public ProjectItem[] findObjectsByProjectPath(String[] paths, BulkRequest bulkRequest) throws CMSException;

	public ObjectId findObjectIdByProjectPath(String path) throws CMSException;

	public ObjectId[] findObjectIdsByProjectPath(String[] paths, BulkRequest bulkRequest) throws CMSException;

	public ObjectId[] findObjectIdsByProjectPath(String[] paths) throws CMSException;

	public ObjectId[] getRootProjectIds() throws CMSException;

	public FileItem findObjectByPlacementPath(String path) throws CMSException;

	public FileItem[] findObjectsByPlacementPath(String[] paths) throws CMSException;

	public FileItem[] findObjectsByPlacementPath(String[] paths, BulkRequest bulkRequest) throws CMSException;

	public ObjectId findObjectIdByPlacementPath(String path) throws CMSException;

	/**
	 * Keys travel as Object[], so their element types are not checked at compile time;
	 * getRecordSourcePrimaryKeys returns a String[] for the same source id.
	 */
	public ObjectId findObjectIdByRecordKeys(ObjectId sourceId, Object[] keys) throws CMSException;

	public String[] getRecordSourcePrimaryKeys(ObjectId sourceId) throws CMSException;

	public ObjectId[] findObjectIdsByPlacementPath(String[] paths, BulkRequest bulkRequest) throws CMSException;

	public ObjectId[] findObjectIdsByPlacementPath(String[] paths) throws CMSException;

	public ObjectId[] findObjectIdsByName(String[] names, CMSObjectType[] types, BulkRequest bulkRequest) throws CMSException;

	public ObjectId[] findObjectIdsByName(String[] names, CMSObjectType[] types) throws CMSException;

	public ProjectBundle[] getRootProjectBundles(ProjectBundleFlags flags) throws CMSException;

	/**
	 * Returns Object[], the same shape that findObjectIdByRecordKeys accepts.
	 */
	public Object[] getRecordKey(ObjectId objectId) throws CMSException;

	public IVersionInfo getVersionInfo() throws CMSException;

	/**
	 * Returns nothing, so a call only shows whether the service returned or threw CMSException.
	 */
	public void ping() throws CMSException;

	public ILabelledObjectSet getLabelledObjectSet(String label) throws CMSException;

	public WfDefaultDefinitionBundle[] getAllDefaults(ObjectId projectId, WfDefaultDefinitionBundleFlags flags) throws CMSException;

	public boolean projectHasNamedObject(ObjectId projectId, CMSObjectType type, String name) throws CMSException;

	public ProjectBundle getProjectBundle(ObjectId projectId, ProjectBundleFlags flags, boolean lockRow)	throws CMSException;

	public CMSObjectBundle[] getBundles(ObjectId[] objectIds, CMSObjectBundleFlags flags)	throws CMSException;

	public ObjectId getParentCategory(ObjectId taxonomyId, ObjectId categoryId) throws CMSException;

	public ObjectId getParentCategory(ObjectId categoryId) throws CMSException;

	public ObjectId[] getCategoryIds(ObjectId taxonomyId, String[] categoryPaths)throws CMSException;

	public String[] getDeploymentTypes(CMSObjectType type) throws CMSException;

	public String getPayloadParameterName(ObjectId objectId) throws CMSException;

	/**
	 * All three parameters are ObjectId, so the compiler does not check their order; the
	 * two-argument overload drops the taxonomy id.
	 */
	public void setParentCategory(ObjectId taxonomyId, ObjectId categoryId, ObjectId parentId) throws CMSException;

	public void setCategoryDescription(ObjectId taxonomyId, ObjectId categoryId, String description) throws CMSException;

	public void setCategoryDescription(ObjectId categoryId, String description) throws CMSException;

	public void setCategoryName(ObjectId taxonomyId, ObjectId categoryId, String name) throws CMSException;

	public void setCategoryName(ObjectId categoryId, String name) throws CMSException;

	public void setParentCategory(ObjectId categoryId, ObjectId parentId) throws CMSException;

	public void setPayloadIterator(ObjectId processId, WfIterator iterator) throws CMSException;

	public boolean typeExists(CMSObjectType type) throws CMSException;

	/**
	 * getCategory(taxonomyId, null) and getCategoryChildren(taxonomyId, null, recursive) match
	 * both the id and path overloads and do not compile, as with getCategoryChildCount.
	 */
	public TaxonomyCategory getCategory(ObjectId taxonomyId, ObjectId categoryId) throws CMSException;

	public TaxonomyCategory getCategory(ObjectId categoryId) throws CMSException;

	public TaxonomyCategory getCategory(ObjectId taxonomyId, String categoryPath)	throws CMSException;

	public TaxonomyCategory[] getCategoryChildren(ObjectId taxonomyId, 
		ObjectId categoryId, boolean recursive) throws CMSException;

	public TaxonomyCategory[] getCategoryChildren(ObjectId categoryId, boolean recursive) throws CMSException;

	public TaxonomyCategory[] getCategoryChildren(ObjectId taxonomyId, 
		String categoryPath, boolean recursive) throws CMSException;

	public WfIterator getPayloadIterator(ObjectId processId, String name)throws CMSException;

	/**
	 * Only IAuthzOps is imported. The other accessor return types, including IRecordOps at the
	 * end, are not imported and so resolve to interfaces in this package.
	 */
	public IAuthzOps getAuthzOps() throws CMSException;

	public IWfOps getWfOps() throws CMSException;

	public ISchedOps getSchedOps() throws CMSException;

	public ITaxonomyOps getTaxonomyOps() throws CMSException;

	public IInstallOps getInstallOps() throws CMSException;

	public IJobOps getJobOps() throws CMSException;

	public IEpOps getEpOps() throws CMSException;

	public IFileOps getFileOps() throws CMSException;

	public IFileRecOps getFileRecOps() throws CMSException;

	public IQueryOps getQueryOps() throws CMSException;

	public IReferenceQueryOps getReferenceQueryOps() throws CMSException;

	/**
	 * Returns a WfProcessId, and the startProcess flag follows the payload id array.
	 */
	public WfProcessId startDefaultWorkflow(ObjectId objectId, ObjectId defaultId, ObjectId[] payloadIds, boolean startProcess) throws CMSException;

	public void startScheduledWorkflow(ObjectId objectId, ObjectId scheduleId, WfRequesterId requesterId) throws CMSException;

	public ObjectId addDefaultWorkflow(ObjectId projectId, WfDefaultDefinitionBundle bundle)	throws CMSException;

	/**
	 * parameterNames and parameterValues are separate arrays with values typed as Object, so
	 * neither their pairing nor the value types are checked at compile time. frequency and
	 * frequencyUnit are adjacent ints that still compile when swapped. The overload below drops
	 * the end date, frequency and payload ids.
	 */
	public ObjectId createScheduledWorkflow(ObjectId definitionId, String name, Date startDate, Date endDate, 
		int frequency, int frequencyUnit, String[] parameterNames, 
		Object[] parameterValues, ObjectId[] payloadIds) throws CMSException;

	public ObjectId createScheduledWorkflow(ObjectId definitionId, String name, Date startDate, String[] parameterNames, Object[] parameterValues)
		throws CMSException;

	public void removeScheduledWorkflow(ObjectId objectId, ObjectId scheduleId) throws CMSException;

	public void unlockObject(ObjectId objectId, boolean force) throws CMSException;

	public void unlockObject(ObjectId objectId, boolean force, BulkRequest bulkRequest) throws CMSException;

	public void unlockObjects(ObjectId[] objectIds, boolean force) throws CMSException;

	public void unlockObjects(ObjectId[] objectIds, boolean force, BulkRequest bulkRequest) throws CMSException;

	/**
	 * Raw Map, so keys and values come back as Object and need casts, with unchecked warnings when
	 * assigned to a parameterized Map.
	 */
	public Map getPayloadReferenceData(ObjectId processId, String name) throws CMSException;

	public Map getPayloadContent(ObjectId processId, String name) throws CMSException;

	public void referenceUpdated(ObjectId objectId, String name) throws CMSException;

	/**
	 * oldId and newId are both ObjectId, so their order is not checked by the compiler.
	 */
	public void referenceUpdated(ObjectId objectId, String name, ObjectId oldId, ObjectId newId) throws CMSException;

	/**
	 * referencesDirty and deploymentDirty are adjacent booleans, so a swapped pair compiles.
	 */
	public void synchronize(ObjectId objectId, boolean referencesDirty, boolean deploymentDirty) throws CMSException;

	/**
	 * Converts CMSObject values to ObjectId values, with an optional BulkRequest like the array
	 * finders.
	 */
	public ObjectId[] getObjectIds(CMSObject[] objects) throws CMSException;

	public ObjectId[] getObjectIds(CMSObject[] objects, BulkRequest bulkRequest) throws CMSException;

	public IRecordOps getRecordOps() throws CMSException;

}
