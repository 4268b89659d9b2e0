/*
 * Declares the client-side set of content-management operations. It covers looking up objects and
 * their ids by project path, placement path, name and id; creating, bundling, locking, deleting,
 * restoring and purging objects; snapshots and labels; taxonomy categories and associations;
 * workflows, payloads, groups and records; and licence checks. Many operations come as an overload
 * family: a single-value form, an array form, and an array form that also takes a BulkRequest.
 * Several getters hand out narrower operation interfaces. Every method declares CMSException, and
 * the interface holds no state beyond its name constant.
 */
package com.garderen.cms.client.ejb;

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
import com.garderen.cms.client.common.WfId;
import com.garderen.util.IVersionInfo;

import java.util.Date;
import java.util.Map;

public interface ICMSOps
{
   /**
    * Name constant for this operation set. As a compile-time constant String, its value is inlined
    * into compiled callers, so a change takes effect there only after they are recompiled.
    */
   public static final String MAPPED_NAME = "CMSOps";
   
   /**
    * Project-path lookups come in two result kinds: the findObject(s) forms return ProjectItem,
    * and the findObjectId(s) forms return only ObjectId, for callers that need nothing more.
    */
   ProjectItem findObjectByProjectPath(String projectPath) throws CMSException;
   
   ProjectItem[] findObjectsByProjectPath(String[] projectPaths)
      throws CMSException;
   
   /**
    * The BulkRequest overloads are the only two-argument forms here, so passing null as the second
    * argument still compiles and selects them.
    */
   ProjectItem[] findObjectsByProjectPath(String[] projectPaths, BulkRequest bulkRequest)
      throws CMSException;
   
   ObjectId findObjectIdByProjectPath(String projectPath)
      throws CMSException;
   
   ObjectId[] findObjectIdsByProjectPath(String[] projectPaths)
      throws CMSException;
   
   ObjectId[] findObjectIdsByProjectPath(String[] projectPaths, BulkRequest bulkRequest)
      throws CMSException;
   
   /**
    * Placement-path lookups return FileItem rather than ProjectItem, and otherwise mirror the
    * project-path family shape for shape.
    */
   FileItem findObjectByPlacementPath(String placementPath)
      throws CMSException;

   FileItem[] findObjectsByPlacementPath(String[] placementPaths)
      throws CMSException;
   
   FileItem[] findObjectsByPlacementPath(String[] placementPaths, BulkRequest bulkRequest)
      throws CMSException;
   
   ObjectId findObjectIdByPlacementPath(String placementPath)
      throws CMSException;
   
   ObjectId[] findObjectIdsByPlacementPath(String[] placementPaths)
      throws CMSException;
   
   ObjectId[] findObjectIdsByPlacementPath(String[] placementPaths, BulkRequest bulkRequest)
      throws CMSException;
   
   /**
    * A name alone does not select an object; a CMSObjectType must go with it. The array forms take
    * names and types as two separate arrays, and the signature does not enforce equal lengths.
    */
   CMSObject findObjectByName(String name, CMSObjectType type)
      throws CMSException;
   
   CMSObject[] findObjectsByName(String[] names, CMSObjectType[] types)
      throws CMSException;
   
   CMSObject[] findObjectsByName(String[] names, CMSObjectType[] types, BulkRequest bulkRequest)
      throws CMSException;
   
   ObjectId findObjectIdByName(String name, CMSObjectType type)
      throws CMSException;
   
   ObjectId[] findObjectIdsByName(String[] names, CMSObjectType[] types)
      throws CMSException;
   
   ObjectId[] findObjectIdsByName(String[] names, CMSObjectType[] types, BulkRequest bulkRequest)
      throws CMSException;
   
   /**
    * The record key is an Object[], so its element types are not checked at compile time.
    * getRecordKey further down returns a key in the same Object[] shape.
    */
   ObjectId findObjectIdByRecordKeys(ObjectId objectId, Object[] recordKeys)
      throws CMSException;
   
   /**
    * Existence checks answer with a boolean, or with a boolean[] for the array forms, instead of
    * returning the object.
    */
   boolean placementPathExists(String placementPath)
      throws CMSException;
   
   boolean[] placementPathsExist(String[] placementPaths)
      throws CMSException;
   
   boolean[] placementPathsExist(String[] placementPaths, BulkRequest bulkRequest)
      throws CMSException;
   
   CMSObject findObjectById(ObjectId objectId) throws CMSException;

   CMSObject[] findObjectsById(ObjectId[] objectIds)
      throws CMSException;
   
   CMSObject[] findObjectsById(ObjectId[] objectIds, BulkRequest bulkRequest)
      throws CMSException;
   
   /**
    * Root projects can be fetched either as bare ids or as ProjectBundle values whose contents are
    * chosen by the ProjectBundleFlags argument.
    */
   ObjectId[] getRootProjectIds()
      throws CMSException;
   
   ProjectBundle[] getRootProjectBundles(ProjectBundleFlags flags)
      throws CMSException;
   
   boolean projectHasNamedObject(ObjectId projectId, CMSObjectType type, String name)
      throws CMSException;
   
   boolean projectIsRoot(ObjectId projectId)
      throws CMSException;
   
   /**
    * The child count is filtered by a ProjectQuery, so the same project can yield different counts
    * for different queries.
    */
   int getProjectChildCount(ObjectId projectId, ProjectQuery query)
      throws CMSException;
   
   IVersionInfo getVersionInfo() throws CMSException;
   
   void ping() throws CMSException;
   
   /**
    * For objectUpdated(id, null), Java selects the ObjectChangeDescriptor overload, because null
    * cannot be passed to the primitive boolean parameter.
    */
   void objectUpdated(ObjectId objectId) throws CMSException;
   
   void objectUpdated(ObjectId objectId, boolean option)
      throws CMSException;
   
   /**
    * The four-argument form adds a related ObjectId after the two flags. The three-argument form
    * below has the same flags without it.
    */
   void objectUpdated(ObjectId objectId, boolean firstOption, boolean secondOption, ObjectId relatedId)
      throws CMSException;
   
   void objectUpdated(ObjectId objectId, boolean firstOption, boolean secondOption)
      throws CMSException;
   
   void objectUpdated(ObjectId objectId, ObjectChangeDescriptor changeDescriptor)
      throws CMSException;
   
   void objectsUpdated(ObjectId[] objectIds)
      throws CMSException;
   
   void objectsUpdated(ObjectId[] objectIds, BulkRequest bulkRequest)
      throws CMSException;
   
   void objectsUpdated(ObjectId[] objectIds, boolean firstOption, boolean secondOption)
      throws CMSException;
   
   void objectsUpdated(ObjectId[] objectIds, boolean firstOption, boolean secondOption, BulkRequest bulkRequest)
      throws CMSException;
   
   /**
    * Object types and their deployment types can be queried, created and removed. Deployment types
    * are plain Strings scoped to a CMSObjectType.
    */
   boolean typeExists(CMSObjectType type)
      throws CMSException;
   
   CMSObjectType[] getObjectTypes(boolean option)
      throws CMSException;
   
   String[] getDeploymentTypes(CMSObjectType type)
      throws CMSException;
   
   boolean deploymentTypeExists(CMSObjectType type, String deploymentType)
      throws CMSException;
   
   void removeDeploymentType(CMSObjectType type, String deploymentType)
      throws CMSException;
   
   void createDeploymentType(CMSObjectType type, String deploymentType)
      throws CMSException;
   
   /**
    * These getters return separate operation interfaces for records, jobs, scheduling, taxonomy,
    * installation and more. Which instance each returns is left to the implementation.
    */
   IRecordOps getRecordOps() throws CMSException;

   IEpOps getEpOps() throws CMSException;

   IJobOps getJobOps() throws CMSException;

   ISchedOps getSchedOps() throws CMSException;

   ITaxonomyOps getTaxonomyOps() throws CMSException;

   IInstallOps getInstallOps() throws CMSException;

   /**
    * The licence checks are five separate methods, so a caller that wants several answers makes
    * several calls.
    */
   boolean licenseHasExpired() throws CMSException;

   boolean licenseDurationValid() throws CMSException;

   boolean licenseProductNameValid() throws CMSException;

   boolean licenseSerialNumberValid() throws CMSException;

   boolean licenseValid() throws CMSException;

   /**
    * The validity checks test whether a name or path is acceptable. versionNameExists and
    * versionNamesExist are separate queries about whether a name is already present.
    */
   boolean objectNameValid(String name, CMSObjectType type)
      throws CMSException;
   
   boolean projectPathValid(String projectPath)
      throws CMSException;
   
   boolean versionNameValid(String versionName)
      throws CMSException;
   
   boolean versionNameExists(String versionName)
      throws CMSException;

   boolean[] versionNamesExist(String[] versionNames)
      throws CMSException;

   IFileOps getFileOps()
      throws CMSException;

   IFileRecOps getFileRecOps()
      throws CMSException;

   IQueryOps getQueryOps()
      throws CMSException;

   IReferenceQueryOps getReferenceQueryOps()
      throws CMSException;

   IWfOps getWfOps()
      throws CMSException;
   
   /**
    * getBundle takes flags that select what the bundle carries, while setBundle and setBundles
    * take no flags.
    */
   CMSObjectBundle getBundle(ObjectId objectId, CMSObjectBundleFlags flags)
      throws CMSException;

   ProjectBundle getProjectBundle(ObjectId projectId, ProjectBundleFlags flags, boolean option)
      throws CMSException;

   /**
    * setBundles applies one CMSObjectBundle to an array of ids. setBundles(ids, bundle, null)
    * resolves to this BulkRequest overload, since the boolean overload cannot take null.
    */
   void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle, BulkRequest bulkRequest)
      throws CMSException;

   void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle, boolean option)
      throws CMSException;

   void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle)
      throws CMSException;

   void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle, boolean option, BulkRequest bulkRequest)
      throws CMSException;

   void setBundle(ObjectId objectId, CMSObjectBundle bundle, boolean option)
      throws CMSException;

   void setBundle(ObjectId objectId, CMSObjectBundle bundle)
      throws CMSException;
   
   FileSource getDefaultFileSource() throws CMSException;

   ObjectId getDefaultFileSourceId() throws CMSException;

   boolean objectExists(ObjectId objectId) throws CMSException;

   boolean[] objectsExist(ObjectId[] objectIds)
      throws CMSException;

   boolean[] objectsExist(ObjectId[] objectIds, BulkRequest bulkRequest)
      throws CMSException;

   /**
    * The createObject overloads differ by an optional boolean and optional CMSObjectBundleFlags.
    * The createObjects overloads take an array of bundles and add a boolean, a BulkRequest, or
    * both.
    */
   CMSObject createObject(CMSObjectBundle bundle, boolean option)
      throws CMSException;

   CMSObject createObject(CMSObjectBundle bundle)
      throws CMSException;

   CMSObject createObject(CMSObjectBundle bundle, CMSObjectBundleFlags flags, boolean option)
      throws CMSException;

   CMSObject[] createObjects(CMSObjectBundle[] bundles)
      throws CMSException;

   CMSObject[] createObjects(CMSObjectBundle[] bundles, BulkRequest bulkRequest)
      throws CMSException;

   CMSObject[] createObjects(CMSObjectBundle[] bundles, boolean option)
      throws CMSException;

   CMSObject[] createObjects(CMSObjectBundle[] bundles, boolean option, BulkRequest bulkRequest)
      throws CMSException;

   CMSObjectBundle[] getBundles(ObjectId[] objectIds, CMSObjectBundleFlags flags, BulkRequest bulkRequest)
      throws CMSException;

   CMSObjectBundle[] getBundles(ObjectId[] objectIds, CMSObjectBundleFlags flags)
      throws CMSException;

   /**
    * The deleteObject overloads are spread through this section (single id; with BulkRequest; with
    * boolean; with both). deleteObject(id, null) picks the BulkRequest form.
    */
   void deleteObject(ObjectId objectId) throws CMSException;

   /**
    * Locking and unlocking each have single-id and array forms, all taking a boolean, with an
    * optional BulkRequest.
    */
   void lockObjects(ObjectId[] objectIds, boolean option, BulkRequest bulkRequest)
      throws CMSException;

   void lockObjects(ObjectId[] objectIds, boolean option)
      throws CMSException;

   void unlockObjects(ObjectId[] objectIds, boolean option, BulkRequest bulkRequest)
      throws CMSException;

   void unlockObjects(ObjectId[] objectIds, boolean option)
      throws CMSException;

   void deleteObject(ObjectId objectId, BulkRequest bulkRequest)
      throws CMSException;

   void deleteObject(ObjectId objectId, boolean option)
      throws CMSException;

   void deleteObject(ObjectId objectId, boolean option, BulkRequest bulkRequest)
      throws CMSException;

   void lockObject(ObjectId objectId, boolean option, BulkRequest bulkRequest)
      throws CMSException;

   void lockObject(ObjectId objectId, boolean option)
      throws CMSException;

   void unlockObject(ObjectId objectId, boolean option, BulkRequest bulkRequest)
      throws CMSException;

   void unlockObject(ObjectId objectId, boolean option)
      throws CMSException;

   void deleteObjects(ObjectId[] objectIds) throws CMSException;

   void deleteObjects(ObjectId[] objectIds, BulkRequest bulkRequest)
      throws CMSException;

   void deleteObjects(ObjectId[] objectIds, boolean option)
      throws CMSException;

   void deleteObjects(ObjectId[] objectIds, boolean option, BulkRequest bulkRequest)
      throws CMSException;

   /**
    * Deleted objects can be brought back with restoreDeletedObject or removed for good with the
    * purge methods. Both are addressed by the deleted object's id.
    */
   CMSObject restoreDeletedObject(ObjectId objectId)
      throws CMSException;

   void purgeDeletedObject(ObjectId objectId)
      throws CMSException;

   void purgeDeletedObject(ObjectId objectId, BulkRequest bulkRequest)
      throws CMSException;

   void purgeDeletedObjects(ObjectId[] objectIds)
      throws CMSException;

   void purgeDeletedObjects(ObjectId[] objectIds, BulkRequest bulkRequest)
      throws CMSException;

   /**
    * The eleven-parameter createScan adds hour and minute after interval. The nine-parameter form
    * goes straight from interval to the long startTime. The int arguments are positional, so
    * swapping interval and hour still compiles.
    */
   void createScan(ObjectId objectId, int scanType, int interval, int hour, int minute, long startTime, String path, boolean recursive, int depth, String[] filters, String userName)
      throws CMSException;

   void createScan(ObjectId objectId, int scanType, int interval, long startTime, String path, boolean recursive, int depth, String[] filters, String userName)
      throws CMSException;

   /**
    * Scans are addressed only by the object id, both when removing one and when fetching its
    * SchedOpBundle.
    */
   void removeScan(ObjectId objectId) throws CMSException;

   SchedOpBundle getScanBundle(ObjectId objectId) throws CMSException;

   IAuthzOps getAuthzOps() throws CMSException;

   /**
    * Reading returns a String[] for a user, while writing sets a single String.
    */
   String[] getEmailForUser(String userName) throws CMSException;

   void setEmailForUser(String userName, String email)
      throws CMSException;

   Capability[] getCapabilitiesForAcl()
      throws CMSException;

   /**
    * Capabilities can be listed for ACLs in general, for the current user on an object, or for a
    * named user on an object.
    */
   Capability[] getCapabilitiesForCurrentUser(ObjectId objectId)
      throws CMSException;

   Capability[] getCapabilitiesForUser(ObjectId objectId, String userName)
      throws CMSException;

   boolean hasAncestor(ObjectId objectId, ObjectId ancestorId)
      throws CMSException;

   /**
    * Taxonomy associations are addressed either by category ids, or by category names plus the
    * taxonomy id those names belong to. The two forms differ in arity, so null arguments do not
    * make them ambiguous.
    */
   void addTaxonomyAssociations(ObjectId[] objectIds, ObjectId[] categoryIds, String associationType)
      throws CMSException;

   void addTaxonomyAssociations(ObjectId[] objectIds, ObjectId[] categoryIds, String associationType, BulkRequest bulkRequest)
      throws CMSException;

   void addTaxonomyAssociations(ObjectId[] objectIds, String[] categoryNames, ObjectId taxonomyId, String associationType)
      throws CMSException;

   void addTaxonomyAssociations(ObjectId[] objectIds, String[] categoryNames, ObjectId taxonomyId, String associationType, BulkRequest bulkRequest)
      throws CMSException;

   /**
    * addChildCategory(id, null, "x") does not compile. It matches both this (ObjectId, String,
    * String) form and the (ObjectId, ObjectId, String) form below, and neither is more specific.
    */
   ObjectId addChildCategory(ObjectId parentId, String name, String description)
      throws CMSException;

   void removeTaxonomyAssociations(ObjectId[] objectIds, ObjectId[] categoryIds, String associationType)
      throws CMSException;

   void removeTaxonomyAssociations(ObjectId[] objectIds, ObjectId[] categoryIds, String associationType, BulkRequest bulkRequest)
      throws CMSException;

   void removeTaxonomyAssociations(ObjectId[] objectIds, String[] categoryNames, ObjectId taxonomyId, String associationType)
      throws CMSException;

   void removeTaxonomyAssociations(ObjectId[] objectIds, String[] categoryNames, ObjectId taxonomyId, String associationType, BulkRequest bulkRequest)
      throws CMSException;

   void removeAllTaxonomyAssociations(ObjectId[] objectIds)
      throws CMSException;

   void removeAllTaxonomyAssociations(ObjectId[] objectIds, BulkRequest bulkRequest)
      throws CMSException;

   /**
    * A category id alone is enough to find its taxonomy, either as a Taxonomy object or as an
    * ObjectId.
    */
   Taxonomy findTaxonomyByCategory(ObjectId categoryId)
      throws CMSException;

   ObjectId findTaxonomyIdByCategory(ObjectId categoryId)
      throws CMSException;

   boolean canModifyTaxonomyAssociations(ObjectId objectId)
      throws CMSException;

   /**
    * Each category accessor comes with and without a leading taxonomy id. With the
    * ObjectId-or-String overloads below, a null second argument such as getCategory(taxId, null)
    * is ambiguous and fails to compile.
    */
   ObjectId getParentCategory(ObjectId categoryId)
      throws CMSException;

   ObjectId getParentCategory(ObjectId taxonomyId, ObjectId categoryId)
      throws CMSException;

   void setParentCategory(ObjectId categoryId, ObjectId parentId)
      throws CMSException;

   void setParentCategory(ObjectId taxonomyId, ObjectId categoryId, ObjectId parentId)
      throws CMSException;

   void setCategoryName(ObjectId categoryId, String name)
      throws CMSException;

   void setCategoryName(ObjectId taxonomyId, ObjectId categoryId, String name)
      throws CMSException;

   void setCategoryDescription(ObjectId categoryId, String description)
      throws CMSException;

   void setCategoryDescription(ObjectId taxonomyId, ObjectId categoryId, String description)
      throws CMSException;

   int getCategoryCount(ObjectId taxonomyId)
      throws CMSException;

   int getCategoryChildCount(ObjectId categoryId, boolean recursive)
      throws CMSException;

   int getCategoryChildCount(ObjectId taxonomyId, ObjectId categoryId, boolean recursive)
      throws CMSException;

   int getCategoryChildCount(ObjectId taxonomyId, String categoryName, boolean recursive)
      throws CMSException;

   TaxonomyCategory[] getCategoryChildren(ObjectId categoryId, boolean recursive)
      throws CMSException;

   TaxonomyCategory[] getCategoryChildren(ObjectId taxonomyId, ObjectId categoryId, boolean recursive)
      throws CMSException;

   TaxonomyCategory[] getCategoryChildren(ObjectId taxonomyId, String categoryName, boolean recursive)
      throws CMSException;

   ObjectId addChildCategory(ObjectId taxonomyId, ObjectId parentId, String name, String description)
      throws CMSException;

   ObjectId addChildCategory(ObjectId taxonomyId, ObjectId parentId, String name)
      throws CMSException;

   ObjectId addChildCategory(ObjectId parentId, String name)
      throws CMSException;

   ObjectId addCategory(ObjectId taxonomyId, String name, String description)
      throws CMSException;

   ObjectId addCategory(ObjectId taxonomyId, String name)
      throws CMSException;

   /**
    * addCategories and addTaxonomyCategories take the same argument types in a different order:
    * the taxonomy id comes first in one and last in the other. Names and descriptions are separate
    * arrays.
    */
   ObjectId[] addCategories(ObjectId taxonomyId, String[] names, String[] descriptions)
      throws CMSException;

   ObjectId[] addTaxonomyCategories(String[] names, String[] descriptions, ObjectId taxonomyId)
      throws CMSException;

   ObjectId[] getCategoryIds(ObjectId taxonomyId, String[] names)
      throws CMSException;

   void deleteCategory(ObjectId categoryId)
      throws CMSException;

   void deleteCategory(ObjectId taxonomyId, ObjectId categoryId)
      throws CMSException;

   void deleteCategory(ObjectId taxonomyId, String categoryName)
      throws CMSException;

   TaxonomyCategory getCategory(ObjectId categoryId)
      throws CMSException;

   TaxonomyCategory getCategory(ObjectId taxonomyId, ObjectId categoryId)
      throws CMSException;

   TaxonomyCategory getCategory(ObjectId taxonomyId, String categoryName)
      throws CMSException;

   /**
    * Snapshots are created per object, optionally with a comment or with a label. The array forms
    * return one ObjectId array.
    */
   ObjectId createSnapshot(ObjectId objectId, String comment)
      throws CMSException;

   ObjectId createSnapshot(ObjectId objectId)
      throws CMSException;

   ObjectId createLabelledSnapshot(ObjectId objectId, String label, String comment)
      throws CMSException;

   ObjectId createLabelledSnapshot(ObjectId objectId, String label)
      throws CMSException;

   ObjectId[] createSnapshots(ObjectId[] objectIds)
      throws CMSException;

   ObjectId[] createSnapshots(ObjectId[] objectIds, BulkRequest bulkRequest)
      throws CMSException;

   /**
    * The object type is passed as an ObjectId here, not as a CMSObjectType. The method returns an
    * int.
    */
   int deleteSnapshotsByObjectType(ObjectId typeId, Date date, SnapshotType snapshotType, int count)
      throws CMSException;

   /**
    * This form removes a label for one object, while the single-String removeSnapshotLabel further
    * down takes no object id.
    */
   void removeSnapshotLabel(ObjectId objectId, String label)
      throws CMSException;

   void addSnapshotLabel(ObjectId objectId, ObjectId snapshotId, String label)
      throws CMSException;

   void addSnapshotLabel(ObjectId[] snapshotIds, String label, BulkRequest bulkRequest)
      throws CMSException;

   void addSnapshotLabel(ObjectId[] snapshotIds, String label)
      throws CMSException;

   void addSnapshotComment(ObjectId objectId, ObjectId snapshotId, String comment)
      throws CMSException;

   /**
    * Snapshots can be deleted by snapshot id or by label. deleteSnapshot(id, null) is ambiguous
    * between these two forms and does not compile.
    */
   void deleteSnapshot(ObjectId objectId, ObjectId snapshotId)
      throws CMSException;

   void deleteSnapshot(ObjectId objectId, String label)
      throws CMSException;

   void removeSnapshotLabel(String label)
      throws CMSException;

   int deleteSnapshotVersion(ObjectId objectId, ObjectId snapshotId)
      throws CMSException;

   int deleteSnapshotVersion(ObjectId objectId, int version, SnapshotType snapshotType)
      throws CMSException;

   /**
    * restoreSnapshot has the same ObjectId-versus-String pairing, with and without a trailing
    * boolean, so a null second argument needs a cast.
    */
   void restoreSnapshot(ObjectId objectId, ObjectId snapshotId)
      throws CMSException;

   /**
    * Object ids and snapshot ids come in two separate arrays. Their lengths are not tied by the
    * signature.
    */
   void restoreSnapshots(ObjectId[] objectIds, ObjectId[] snapshotIds, boolean option)
      throws CMSException;

   void restoreSnapshots(ObjectId[] objectIds, ObjectId[] snapshotIds, boolean option, BulkRequest bulkRequest)
      throws CMSException;

   void restoreSnapshot(ObjectId objectId, String label)
      throws CMSException;

   void restoreSnapshot(ObjectId objectId, ObjectId snapshotId, boolean option)
      throws CMSException;

   void restoreSnapshot(ObjectId objectId, String label, boolean option)
      throws CMSException;

   ILabelledObjectSet getLabelledObjectSet(String label)
      throws CMSException;

   /**
    * The three-argument deleteSnapshots omits the object id and otherwise takes the same date,
    * SnapshotType and count.
    */
   int deleteSnapshots(ObjectId objectId, Date date, SnapshotType snapshotType, int count)
      throws CMSException;

   int deleteSnapshots(Date date, SnapshotType snapshotType, int count)
      throws CMSException;

   /**
    * Notes are addressed by int index in removeNote and replaceNote, and addNote returns an int.
    */
   int addNote(ObjectId objectId, String note)
      throws CMSException;

   void removeNote(ObjectId objectId, int index)
      throws CMSException;

   void replaceNote(ObjectId objectId, int index, String note)
      throws CMSException;

   /**
    * A reference change can be reported with the old and new referenced ids, or by the reference
    * name alone.
    */
   void referenceUpdated(ObjectId objectId, String referenceName, ObjectId oldReferenceId, ObjectId newReferenceId)
      throws CMSException;

   void referenceUpdated(ObjectId objectId, String referenceName)
      throws CMSException;

   void addDefaultDeploymentType(ObjectId projectId, CMSObjectType type, String name, String deploymentType)
      throws CMSException;

   void removeDefaultDeploymentType(ObjectId projectId, CMSObjectType type, String name)
      throws CMSException;

   WfProcessMgr getWorkflowProcessMgr(ObjectId projectId)
      throws CMSException;

   ObjectId addDefaultWorkflow(ObjectId projectId, WfDefaultDefinitionBundle bundle)
      throws CMSException;

   void clearDefaultWorkflow(ObjectId projectId, ObjectId defaultId)
      throws CMSException;

   WfDefaultDefinitionBundle[] getAllDefaults(ObjectId projectId, WfDefaultDefinitionBundleFlags flags)
      throws CMSException;

   /**
    * Starting a default workflow returns a WfId. Scheduled workflows are created, started and
    * removed through their schedule ObjectId.
    */
   WfId startDefaultWorkflow(ObjectId projectId, ObjectId defaultId, ObjectId[] objectIds, boolean option)
      throws CMSException;

   void startScheduledWorkflow(ObjectId projectId, ObjectId scheduleId, WfRequester requester)
      throws CMSException;

   /**
    * Parameter names and values travel as two separate arrays. The values are Object[], so their
    * types are not checked at compile time. The short overload omits the end date, interval,
    * repeat count and object ids.
    */
   ObjectId createScheduledWorkflow(ObjectId projectId, String name, Date startDate, Date endDate, int interval, int repeatCount, String[] paramNames, Object[] paramValues, ObjectId[] objectIds)
      throws CMSException;

   ObjectId createScheduledWorkflow(ObjectId projectId, String name, Date startDate, String[] paramNames, Object[] paramValues)
      throws CMSException;

   void removeScheduledWorkflow(ObjectId projectId, ObjectId scheduleId)
      throws CMSException;

   SchedOpBundle[] getScheduledWorkflows(ObjectId projectId)
      throws CMSException;

   int getScheduledWorkflowCount(ObjectId projectId)
      throws CMSException;

   boolean isImported(ObjectId definitionId)
      throws CMSException;

   void importWorkflowDefinition(ObjectId definitionId)
      throws CMSException;

   void importWorkflowDefinition(ObjectId definitionId, boolean option)
      throws CMSException;

   void unimportWorkflowDefinition(ObjectId definitionId)
      throws CMSException;

   boolean hasActiveProcesses(ObjectId projectId, ObjectId definitionId)
      throws CMSException;

   /**
    * addPayloadContent has a two-id form and a form with a name between the ids. Reference data is
    * keyed by a String name.
    */
   void addPayloadContent(ObjectId payloadId, ObjectId contentId)
      throws CMSException;

   /**
    * The raw Map return type means that values read from it come back as Object and must be cast
    * by the caller.
    */
   Map getPayloadReferenceData(ObjectId payloadId, String name)
      throws CMSException;

   void addPayloadReferenceData(ObjectId payloadId, String name, String value)
      throws CMSException;

   void addPayloadContent(ObjectId payloadId, String name, ObjectId contentId)
      throws CMSException;

   Map getPayloadContent(ObjectId payloadId, String name)
      throws CMSException;

   void removePayloadContent(ObjectId payloadId, ObjectId contentId)
      throws CMSException;

   void removePayloadReferenceData(ObjectId payloadId, String name)
      throws CMSException;

   String getPayloadParameterName(ObjectId payloadId)
      throws CMSException;

   /**
    * Group membership can be changed one object at a time, by array, or cleared entirely, and
    * groupHasObject tests a single member.
    */
   void addObjectToGroup(ObjectId groupId, ObjectId objectId)
      throws CMSException;

   void removeObjectFromGroup(ObjectId groupId, ObjectId objectId)
      throws CMSException;

   void addObjectsToGroup(ObjectId groupId, ObjectId[] objectIds)
      throws CMSException;

   void removeObjectsFromGroup(ObjectId groupId, ObjectId[] objectIds)
      throws CMSException;

   boolean groupHasObject(ObjectId groupId, ObjectId objectId)
      throws CMSException;

   void removeAllObjectsFromGroup(ObjectId groupId)
      throws CMSException;

   Object[] getRecordKey(ObjectId objectId)
      throws CMSException;

   void detachRecord(ObjectId objectId)
      throws CMSException;

   String[] getRecordSourcePrimaryKeys(ObjectId recordSourceId)
      throws CMSException;

   void refreshRecordSource(ObjectId recordSourceId)
      throws CMSException;

   /**
    * How references are followed is decided by the ITraversalStrategy passed in. The result is a
    * flat ObjectId array.
    */
   ObjectId[] getReferencedObjectIds(ObjectId[] objectIds, ITraversalStrategy strategy)
      throws CMSException;

   void synchronize(ObjectId objectId, boolean firstOption, boolean secondOption)
      throws CMSException;

   /**
    * Converts CMSObject instances to their ids, with an optional BulkRequest.
    */
   ObjectId[] getObjectIds(CMSObject[] objects)
      throws CMSException;

   ObjectId[] getObjectIds(CMSObject[] objects, BulkRequest bulkRequest)
      throws CMSException;
}
