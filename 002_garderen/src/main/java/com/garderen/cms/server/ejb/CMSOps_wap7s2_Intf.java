/*
 * Declares the content-management operations one WebLogic-hosted bean exposes: taxonomy categories
 * and associations, object creation, lookup, update and deletion, snapshots and labels, locking,
 * groups, notes, deployment types, workflows and their payloads, scans, record sources, user
 * email, license checks, and accessors for further operation interfaces. Objects, categories,
 * projects, processes and snapshots are all passed around as ObjectId, so the type system does not
 * keep one kind of id from being passed where another is expected. Every method declares the
 * checked CMSException, so each caller must catch or rethrow it. Many operations come as a
 * single-id form, an array form, and variants that take a BulkRequest as the final argument.
 */
package com.garderen.cms.server.ejb;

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
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.FileItem;
import com.garderen.cms.client.ejb.FileSource;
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
import com.garderen.cms.client.ejb.ProjectItem;
import com.garderen.cms.client.ejb.Taxonomy;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.util.IVersionInfo;

import java.util.Date;
import java.util.Map;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Interface members are implicitly public and abstract, so the explicit modifiers change nothing.
 * No method has a body or default, so an implementing class must supply all of them and also
 * whatever WLEnterpriseBean declares.
 */
public interface CMSOps_wap7s2_Intf extends WLEnterpriseBean {

  /**
   * Names and descriptions arrive as two separate arrays, and nothing in the types ties an entry
   * of one to an entry of the other except position. Java arrays do not enforce equal lengths.
   * addTaxonomyCategories takes the same two arrays but puts the taxonomy id last instead of
   * first.
   */
  public ObjectId[] addCategories(ObjectId taxonomyId,
                                  String[] names,
                                  String[] descriptions) throws CMSException;
  public ObjectId addCategory(ObjectId taxonomyId,
                              String name) throws CMSException;
  /**
   * Name and description are both String, so a call with the two swapped still compiles.
   */
  public ObjectId addCategory(ObjectId taxonomyId,
                              String name,
                              String description) throws CMSException;
  /**
   * The parent category id alone identifies where the child goes; the later overloads also take
   * the taxonomy id.
   */
  public ObjectId addChildCategory(ObjectId parentCategoryId,
                                   String name) throws CMSException;
  /**
   * Both leading parameters are ObjectId, so passing the parent first and the taxonomy second
   * compiles without warning. The order is taxonomy, then parent.
   */
  public ObjectId addChildCategory(ObjectId taxonomyId,
                                   ObjectId parentCategoryId,
                                   String name) throws CMSException;
  /**
   * A literal null in the second position is ambiguous. For example, addChildCategory(id, null,
   * "x") matches both (ObjectId, ObjectId, String) and (ObjectId, String, String), and neither is
   * more specific, so it fails to compile. Cast the null to pick one overload.
   */
  public ObjectId addChildCategory(ObjectId parentCategoryId,
                                   String name,
                                   String description) throws CMSException;
  public ObjectId addChildCategory(ObjectId taxonomyId,
                                   ObjectId parentCategoryId,
                                   String name,
                                   String description) throws CMSException;
  /**
   * deploymentType and defaultValue are both String, so the compiler cannot catch them being
   * swapped. removeDefaultDeploymentType takes the same leading project, type and name, without
   * the value.
   */
  public void addDefaultDeploymentType(ObjectId projectId,
                                       CMSObjectType objectType,
                                       String deploymentType,
                                       String defaultValue) throws CMSException;
  /**
   * clearDefaultWorkflow and getAllDefaults use the same project-first ordering as this method.
   */
  public ObjectId addDefaultWorkflow(ObjectId projectId,
                                     WfDefaultDefinitionBundle bundle) throws CMSException;
  /**
   * removeNote and replaceNote address a note by an int noteIndex, the same type this method
   * returns.
   */
  public int addNote(ObjectId objectId,
                     String note) throws CMSException;
  /**
   * Group membership calls always put the group id first: this method, groupHasObject,
   * removeObjectFromGroup and removeObjectsFromGroup. Both arguments are ObjectId, so a swapped
   * call still compiles.
   */
  public void addObjectToGroup(ObjectId groupId,
                               ObjectId objectId) throws CMSException;
  public void addObjectsToGroup(ObjectId groupId,
                                ObjectId[] objectIds) throws CMSException;
  /**
   * This form has no parameter name. The three-argument overload inserts parameterName between the
   * process and the content, and getPayloadContent reads content by process plus parameter name.
   */
  public void addPayloadContent(ObjectId processId,
                                ObjectId contentId) throws CMSException;
  public void addPayloadContent(ObjectId processId,
                                String parameterName,
                                ObjectId contentId) throws CMSException;
  /**
   * name and value are both String, so they can be swapped without a compile error.
   * getPayloadReferenceData and removePayloadReferenceData select entries by the same process and
   * name pair.
   */
  public void addPayloadReferenceData(ObjectId processId,
                                      String name,
                                      String value) throws CMSException;
  /**
   * The object id comes before the snapshot id here, and in the same order in deleteSnapshot,
   * deleteSnapshotVersion and restoreSnapshot. Both are ObjectId, so a reversed call compiles.
   */
  public void addSnapshotComment(ObjectId objectId,
                                 ObjectId snapshotId,
                                 String comment) throws CMSException;
  /**
   * The array forms take snapshot ids with no owning object ids, while the single form below needs
   * both. To label one snapshot, pass either a one-element array or the object id as well.
   */
  public void addSnapshotLabel(ObjectId[] snapshotIds,
                               String label) throws CMSException;
  public void addSnapshotLabel(ObjectId[] snapshotIds,
                               String label,
                               BulkRequest bulkRequest) throws CMSException;
  public void addSnapshotLabel(ObjectId objectId,
                               ObjectId snapshotId,
                               String label) throws CMSException;
  /**
   * Categories can be named by id or by path string. The path forms resolve paths against one
   * taxonomyId, which comes after the paths, unlike the category methods that take the taxonomy
   * first. attributeName is the last argument before any BulkRequest. removeTaxonomyAssociations
   * has the same four shapes.
   */
  public void addTaxonomyAssociations(ObjectId[] objectIds,
                                      ObjectId[] categoryIds,
                                      String attributeName) throws CMSException;
  public void addTaxonomyAssociations(ObjectId[] objectIds,
                                      ObjectId[] categoryIds,
                                      String attributeName,
                                      BulkRequest bulkRequest) throws CMSException;
  public void addTaxonomyAssociations(ObjectId[] objectIds,
                                      String[] categoryPaths,
                                      ObjectId taxonomyId,
                                      String attributeName) throws CMSException;
  public void addTaxonomyAssociations(ObjectId[] objectIds,
                                      String[] categoryPaths,
                                      ObjectId taxonomyId,
                                      String attributeName,
                                      BulkRequest bulkRequest) throws CMSException;
  public ObjectId[] addTaxonomyCategories(String[] names,
                                          String[] descriptions,
                                          ObjectId taxonomyId) throws CMSException;
  /**
   * This method takes a single object id; there is no array form.
   */
  public boolean canModifyTaxonomyAssociations(ObjectId objectId) throws CMSException;
  public void clearDefaultWorkflow(ObjectId projectId,
                                   ObjectId defaultId) throws CMSException;
  /**
   * Deployment types are keyed by CMSObjectType. createDeploymentType, deploymentTypeExists and
   * removeDeploymentType each take the type followed by the name, and getDeploymentTypes returns a
   * String array for one type.
   */
  public void createDeploymentType(CMSObjectType objectType,
                                   String deploymentType) throws CMSException;
  public ObjectId createLabelledSnapshot(ObjectId objectId,
                                         String label) throws CMSException;
  /**
   * label and comment are both String, so swapping them compiles; the same holds for
   * createSnapshot's comment-only form.
   */
  public ObjectId createLabelledSnapshot(ObjectId objectId,
                                         String label,
                                         String comment) throws CMSException;
  public CMSObject createObject(CMSObjectBundle bundle) throws CMSException;
  public CMSObject createObject(CMSObjectBundle bundle,
                                boolean validate) throws CMSException;
  /**
   * validate is the second argument in the two-argument form but the third, after flags, in this
   * form.
   */
  public CMSObject createObject(CMSObjectBundle bundle,
                                CMSObjectBundleFlags flags,
                                boolean validate) throws CMSException;
  public CMSObject[] createObjects(CMSObjectBundle[] bundles) throws CMSException;
  public CMSObject[] createObjects(CMSObjectBundle[] bundles,
                                   boolean validate) throws CMSException;
  /**
   * A null second argument selects this BulkRequest overload rather than the boolean one, because
   * a boolean parameter cannot accept null. deleteObject and deleteObjects resolve null the same
   * way.
   */
  public CMSObject[] createObjects(CMSObjectBundle[] bundles,
                                   BulkRequest bulkRequest) throws CMSException;
  public CMSObject[] createObjects(CMSObjectBundle[] bundles,
                                   boolean validate,
                                   BulkRequest bulkRequest) throws CMSException;
  /**
   * directory and projectPath are separate String parameters at opposite ends of the list.
   * filePatterns is an array that can carry several patterns in one scan.
   */
  public void createScan(ObjectId fileSourceId,
                         int repeatType,
                         int repeatInterval,
                         long startTime,
                         String directory,
                         boolean recursive,
                         int maxDepth,
                         String[] filePatterns,
                         String projectPath) throws CMSException;
  /**
   * This overload inserts repeatCount and priority between repeatInterval and startTime. That
   * leaves four adjacent int parameters, so createScan(src, type, interval, priority, count, ...)
   * with the last two swapped compiles and runs with the values exchanged. startTime is a long
   * here, unlike the Date that createScheduledWorkflow takes.
   */
  public void createScan(ObjectId fileSourceId,
                         int repeatType,
                         int repeatInterval,
                         int repeatCount,
                         int priority,
                         long startTime,
                         String directory,
                         boolean recursive,
                         int maxDepth,
                         String[] filePatterns,
                         String projectPath) throws CMSException;
  /**
   * parameterNames and parameterValues are separate arrays joined only by index. The values are
   * Object, so nothing is type-checked per parameter at compile time.
   */
  public ObjectId createScheduledWorkflow(ObjectId projectId,
                                          String workflowName,
                                          Date startDate,
                                          String[] parameterNames,
                                          Object[] parameterValues) throws CMSException;
  /**
   * This form adds endDate, repeatType, repeatInterval and contentIds to the shorter one.
   * repeatType and repeatInterval are adjacent ints, so the compiler will not catch them being
   * swapped.
   */
  public ObjectId createScheduledWorkflow(ObjectId projectId,
                                          String workflowName,
                                          Date startDate,
                                          Date endDate,
                                          int repeatType,
                                          int repeatInterval,
                                          String[] parameterNames,
                                          Object[] parameterValues,
                                          ObjectId[] contentIds) throws CMSException;
  public ObjectId createSnapshot(ObjectId objectId) throws CMSException;
  public ObjectId createSnapshot(ObjectId objectId,
                                 String comment) throws CMSException;
  /**
   * The array form returns an ObjectId array, as createSnapshot returns one ObjectId.
   */
  public ObjectId[] createSnapshots(ObjectId[] objectIds) throws CMSException;
  public ObjectId[] createSnapshots(ObjectId[] objectIds,
                                    BulkRequest bulkRequest) throws CMSException;
  public void deleteCategory(ObjectId categoryId) throws CMSException;
  /**
   * deleteCategory(taxId, null) is ambiguous between this ObjectId form and the String path form
   * and fails to compile without a cast. getCategory, getCategoryChildCount and
   * getCategoryChildren have the same pairing.
   */
  public void deleteCategory(ObjectId taxonomyId,
                             ObjectId categoryId) throws CMSException;
  public void deleteCategory(ObjectId taxonomyId,
                             String categoryPath) throws CMSException;
  public void deleteObject(ObjectId objectId) throws CMSException;
  /**
   * force, BulkRequest and both together give four variants each for deleteObject and
   * deleteObjects.
   */
  public void deleteObject(ObjectId objectId,
                           boolean force) throws CMSException;
  public void deleteObject(ObjectId objectId,
                           BulkRequest bulkRequest) throws CMSException;
  public void deleteObject(ObjectId objectId,
                           boolean force,
                           BulkRequest bulkRequest) throws CMSException;
  public void deleteObjects(ObjectId[] objectIds) throws CMSException;
  public void deleteObjects(ObjectId[] objectIds,
                            boolean force) throws CMSException;
  public void deleteObjects(ObjectId[] objectIds,
                            BulkRequest bulkRequest) throws CMSException;
  public void deleteObjects(ObjectId[] objectIds,
                            boolean force,
                            BulkRequest bulkRequest) throws CMSException;
  /**
   * A snapshot is chosen by id here or by label in the String overload. deleteSnapshot(objectId,
   * null) is ambiguous between them and fails to compile.
   */
  public void deleteSnapshot(ObjectId objectId,
                             ObjectId snapshotId) throws CMSException;
  public void deleteSnapshot(ObjectId objectId,
                             String label) throws CMSException;
  public int deleteSnapshotVersion(ObjectId objectId,
                                   ObjectId snapshotId) throws CMSException;
  /**
   * The version is an int paired with a SnapshotType, in place of a snapshot id.
   */
  public int deleteSnapshotVersion(ObjectId objectId,
                                   int version,
                                   SnapshotType snapshotType) throws CMSException;
  /**
   * Three scopes share the tail of before, snapshotType and keepCount: all objects here, one
   * object in the next overload, or one object type in deleteSnapshotsByObjectType. The
   * object-scoped and type-scoped forms both lead with an ObjectId, so passing a type id to
   * deleteSnapshots instead compiles.
   */
  public int deleteSnapshots(Date before,
                             SnapshotType snapshotType,
                             int keepCount) throws CMSException;
  public int deleteSnapshots(ObjectId objectId,
                             Date before,
                             SnapshotType snapshotType,
                             int keepCount) throws CMSException;
  public int deleteSnapshotsByObjectType(ObjectId objectTypeId,
                                         Date before,
                                         SnapshotType snapshotType,
                                         int keepCount) throws CMSException;
  /**
   * Unlike most bulk-capable operations here, demoteObject, undemoteObject and unpromoteObject
   * have no overload without a BulkRequest, so every call passes that argument explicitly.
   */
  public ObjectId demoteObject(ObjectId objectId,
                               String stage,
                               BulkRequest bulkRequest) throws CMSException;
  public boolean deploymentTypeExists(CMSObjectType objectType,
                                      String deploymentType) throws CMSException;
  public void detachRecord(ObjectId objectId) throws CMSException;
  /**
   * Lookups come in pairs: findObjectBy... returns the object, while findObjectIdBy... returns
   * only its ObjectId. Placement paths yield a FileItem and project paths a ProjectItem rather
   * than a CMSObject.
   */
  public CMSObject findObjectById(ObjectId objectId) throws CMSException;
  public CMSObject findObjectByName(String name,
                                    CMSObjectType objectType) throws CMSException;
  public FileItem findObjectByPlacementPath(String placementPath) throws CMSException;
  public ProjectItem findObjectByProjectPath(String projectPath) throws CMSException;
  public ObjectId findObjectIdByName(String name,
                                     CMSObjectType objectType) throws CMSException;
  public ObjectId findObjectIdByPlacementPath(String placementPath) throws CMSException;
  public ObjectId findObjectIdByProjectPath(String projectPath) throws CMSException;
  /**
   * With no key names given, the values alone identify the record for the given object type. A
   * String array is also an Object array, so a lone String key array binds to keyValues in this
   * form.
   */
  public ObjectId findObjectIdByRecordKeys(ObjectId objectTypeId,
                                           Object[] keyValues) throws CMSException;
  /**
   * keyNames and keyValues are separate arrays joined only by position; array types do not enforce
   * matching lengths.
   */
  public ObjectId findObjectIdByRecordKeys(ObjectId objectTypeId,
                                           String[] keyNames,
                                           Object[] keyValues) throws CMSException;
  /**
   * names and objectTypes are two arrays matched by index, as in findObjectsByName. Each of these
   * array lookups has a twin that takes a BulkRequest last.
   */
  public ObjectId[] findObjectIdsByName(String[] names,
                                        CMSObjectType[] objectTypes) throws CMSException;
  public ObjectId[] findObjectIdsByName(String[] names,
                                        CMSObjectType[] objectTypes,
                                        BulkRequest bulkRequest) throws CMSException;
  public ObjectId[] findObjectIdsByPlacementPath(String[] placementPaths) throws CMSException;
  public ObjectId[] findObjectIdsByPlacementPath(String[] placementPaths,
                                                 BulkRequest bulkRequest) throws CMSException;
  public ObjectId[] findObjectIdsByProjectPath(String[] projectPaths) throws CMSException;
  public ObjectId[] findObjectIdsByProjectPath(String[] projectPaths,
                                               BulkRequest bulkRequest) throws CMSException;
  public CMSObject[] findObjectsById(ObjectId[] objectIds) throws CMSException;
  public CMSObject[] findObjectsById(ObjectId[] objectIds,
                                     BulkRequest bulkRequest) throws CMSException;
  public CMSObject[] findObjectsByName(String[] names,
                                       CMSObjectType[] objectTypes) throws CMSException;
  public CMSObject[] findObjectsByName(String[] names,
                                       CMSObjectType[] objectTypes,
                                       BulkRequest bulkRequest) throws CMSException;
  public FileItem[] findObjectsByPlacementPath(String[] placementPaths) throws CMSException;
  public FileItem[] findObjectsByPlacementPath(String[] placementPaths,
                                               BulkRequest bulkRequest) throws CMSException;
  public ProjectItem[] findObjectsByProjectPath(String[] projectPaths) throws CMSException;
  public ProjectItem[] findObjectsByProjectPath(String[] projectPaths,
                                                BulkRequest bulkRequest) throws CMSException;
  /**
   * findTaxonomyByCategory returns the Taxonomy, while findTaxonomyIdByCategory returns only its
   * ObjectId.
   */
  public Taxonomy findTaxonomyByCategory(ObjectId categoryId) throws CMSException;
  public ObjectId findTaxonomyIdByCategory(ObjectId categoryId) throws CMSException;
  public WfDefaultDefinitionBundle[] getAllDefaults(ObjectId projectId,
                                                    WfDefaultDefinitionBundleFlags flags) throws CMSException;
  /**
   * Returns the authorization interface from the separate authz client package.
   * getCapabilitiesForAcl, getCapabilitiesForCurrentUser and getCapabilitiesForUser return that
   * package's Capability arrays.
   */
  public IAuthzOps getAuthzOps() throws CMSException;
  public CMSObjectBundle getBundle(ObjectId objectId,
                                   CMSObjectBundleFlags flags) throws CMSException;
  /**
   * getBundles takes one flags value for the whole array. setBundles, by contrast, applies a
   * single CMSObjectBundle to many ids, and createObjects takes one bundle per new object.
   */
  public CMSObjectBundle[] getBundles(ObjectId[] objectIds,
                                      CMSObjectBundleFlags flags) throws CMSException;
  public CMSObjectBundle[] getBundles(ObjectId[] objectIds,
                                      CMSObjectBundleFlags flags,
                                      BulkRequest bulkRequest) throws CMSException;
  public Capability[] getCapabilitiesForAcl() throws CMSException;
  public Capability[] getCapabilitiesForCurrentUser(ObjectId objectId) throws CMSException;
  public Capability[] getCapabilitiesForUser(ObjectId objectId,
                                             String user) throws CMSException;
  public TaxonomyCategory getCategory(ObjectId categoryId) throws CMSException;
  public TaxonomyCategory getCategory(ObjectId taxonomyId,
                                      ObjectId categoryId) throws CMSException;
  public TaxonomyCategory getCategory(ObjectId taxonomyId,
                                      String categoryPath) throws CMSException;
  /**
   * recursive is the last argument in all three forms. The taxonomy and path form lets a category
   * be named without knowing its id.
   */
  public int getCategoryChildCount(ObjectId categoryId,
                                   boolean recursive) throws CMSException;
  public int getCategoryChildCount(ObjectId taxonomyId,
                                   ObjectId categoryId,
                                   boolean recursive) throws CMSException;
  public int getCategoryChildCount(ObjectId taxonomyId,
                                   String categoryPath,
                                   boolean recursive) throws CMSException;
  public TaxonomyCategory[] getCategoryChildren(ObjectId categoryId,
                                                boolean recursive) throws CMSException;
  public TaxonomyCategory[] getCategoryChildren(ObjectId taxonomyId,
                                                ObjectId categoryId,
                                                boolean recursive) throws CMSException;
  public TaxonomyCategory[] getCategoryChildren(ObjectId taxonomyId,
                                                String categoryPath,
                                                boolean recursive) throws CMSException;
  public int getCategoryCount(ObjectId taxonomyId) throws CMSException;
  /**
   * Paths are resolved against a single taxonomy per call.
   */
  public ObjectId[] getCategoryIds(ObjectId taxonomyId,
                                   String[] categoryPaths) throws CMSException;
  public ObjectId[] getCategoryIds(ObjectId taxonomyId,
                                   String[] categoryPaths,
                                   BulkRequest bulkRequest) throws CMSException;
  /**
   * getDefaultFileSource returns the FileSource itself, while getDefaultFileSourceId returns only
   * its ObjectId.
   */
  public FileSource getDefaultFileSource() throws CMSException;
  public ObjectId getDefaultFileSourceId() throws CMSException;
  public String[] getDeploymentTypes(CMSObjectType objectType) throws CMSException;
  public String[] getEmailForUser(String user) throws CMSException;
  /**
   * These accessors hand out further operation interfaces: files, file records, installs, jobs,
   * queries, records, reference queries, scheduling, taxonomy and workflow.
   */
  public IEpOps getEpOps() throws CMSException;
  public IFileOps getFileOps() throws CMSException;
  public IFileRecOps getFileRecOps() throws CMSException;
  public IInstallOps getInstallOps() throws CMSException;
  public IJobOps getJobOps() throws CMSException;
  /**
   * Takes the same kind of String label that addSnapshotLabel assigns.
   */
  public ILabelledObjectSet getLabelledObjectSet(String label) throws CMSException;
  public ObjectId[] getObjectIds(CMSObject[] objects) throws CMSException;
  public ObjectId[] getObjectIds(CMSObject[] objects,
                                 BulkRequest bulkRequest) throws CMSException;
  /**
   * The boolean chooses whether system types are included; there is no overload without it.
   */
  public CMSObjectType[] getObjectTypes(boolean includeSystemTypes) throws CMSException;
  public ObjectId getParentCategory(ObjectId categoryId) throws CMSException;
  /**
   * setParentCategory has the same optional taxonomy-first form.
   */
  public ObjectId getParentCategory(ObjectId taxonomyId,
                                    ObjectId categoryId) throws CMSException;
  /**
   * Returns a raw Map, so keys and values are typed Object at compile time and each read needs a
   * cast. An unchecked cast to a parameterized Map checks none of the entries at runtime.
   */
  public Map getPayloadContent(ObjectId processId,
                               String parameterName) throws CMSException;
  public String getPayloadParameterName(ObjectId processId) throws CMSException;
  public Map getPayloadReferenceData(ObjectId processId,
                                     String name) throws CMSException;
  /**
   * recursive applies only here; getRootProjectBundles takes flags without it.
   */
  public ProjectBundle getProjectBundle(ObjectId projectId,
                                        ProjectBundleFlags flags,
                                        boolean recursive) throws CMSException;
  /**
   * The count is bounded by a ProjectQuery, so the same project can report different counts for
   * different queries.
   */
  public int getProjectChildCount(ObjectId projectId,
                                  ProjectQuery query) throws CMSException;
  public IQueryOps getQueryOps() throws CMSException;
  /**
   * The record key comes back as Object values, while getRecordSourcePrimaryKeys returns the key
   * names as Strings.
   */
  public Object[] getRecordKey(ObjectId objectId) throws CMSException;
  public IRecordOps getRecordOps() throws CMSException;
  public String[] getRecordSourcePrimaryKeys(ObjectId recordSourceId) throws CMSException;
  public IReferenceQueryOps getReferenceQueryOps() throws CMSException;
  /**
   * The ITraversalStrategy argument controls which references are followed; the shown code passes
   * it through unchanged.
   */
  public ObjectId[] getReferencedObjectIds(ObjectId[] objectIds,
                                           ITraversalStrategy strategy) throws CMSException;
  public ProjectBundle[] getRootProjectBundles(ProjectBundleFlags flags) throws CMSException;
  public ObjectId[] getRootProjectIds() throws CMSException;
  /**
   * Scans and scheduled workflows share the SchedOpBundle type. removeScan takes only the scan id,
   * while removeScheduledWorkflow also takes the project id.
   */
  public SchedOpBundle getScanBundle(ObjectId scanId) throws CMSException;
  public ISchedOps getSchedOps() throws CMSException;
  public int getScheduledWorkflowCount(ObjectId projectId) throws CMSException;
  public SchedOpBundle[] getScheduledWorkflows(ObjectId projectId) throws CMSException;
  public ITaxonomyOps getTaxonomyOps() throws CMSException;
  /**
   * getEmailForUser returns a String array, but setEmailForUser takes a single String.
   */
  public String getUser() throws CMSException;
  public IVersionInfo getVersionInfo() throws CMSException;
  public IWfOps getWfOps() throws CMSException;
  public WfProcessMgr getWorkflowProcessMgr(ObjectId processId) throws CMSException;
  public boolean groupHasObject(ObjectId groupId,
                                ObjectId objectId) throws CMSException;
  /**
   * The object id comes first and the definition id second; both are ObjectId.
   */
  public boolean hasActiveProcesses(ObjectId objectId,
                                    ObjectId definitionId) throws CMSException;
  /**
   * The argument order is the object, then the candidate ancestor. Swapping them compiles and asks
   * the reverse question.
   */
  public boolean hasAncestor(ObjectId objectId,
                             ObjectId ancestorId) throws CMSException;
  public void importWorkflowDefinition(ObjectId definitionId) throws CMSException;
  /**
   * The single-argument form has no overwrite choice; isImported and unimportWorkflowDefinition
   * take the same definition id.
   */
  public void importWorkflowDefinition(ObjectId definitionId,
                                       boolean overwrite) throws CMSException;
  public boolean isImported(ObjectId definitionId) throws CMSException;
  /**
   * Five no-argument checks, each returning a boolean, cover duration, expiry, product name,
   * serial number, and overall validity.
   */
  public boolean licenseDurationValid() throws CMSException;
  public boolean licenseHasExpired() throws CMSException;
  public boolean licenseProductNameValid() throws CMSException;
  public boolean licenseSerialNumberValid() throws CMSException;
  public boolean licenseValid() throws CMSException;
  /**
   * Every lock and unlock overload requires the recursive flag; none defaults it.
   */
  public void lockObject(ObjectId objectId,
                         boolean recursive) throws CMSException;
  public void lockObject(ObjectId objectId,
                         boolean recursive,
                         BulkRequest bulkRequest) throws CMSException;
  public void lockObjects(ObjectId[] objectIds,
                          boolean recursive) throws CMSException;
  public void lockObjects(ObjectId[] objectIds,
                          boolean recursive,
                          BulkRequest bulkRequest) throws CMSException;
  public boolean objectExists(ObjectId objectId) throws CMSException;
  /**
   * The name comes before the type, as in findObjectByName, while projectHasNamedObject puts the
   * name last.
   */
  public boolean objectNameValid(String name,
                                 CMSObjectType objectType) throws CMSException;
  public void objectUpdated(ObjectId objectId) throws CMSException;
  /**
   * A null second argument resolves to the ObjectChangeDescriptor overload, since a boolean
   * parameter cannot take null.
   */
  public void objectUpdated(ObjectId objectId,
                            boolean recursive) throws CMSException;
  public void objectUpdated(ObjectId objectId,
                            ObjectChangeDescriptor changes) throws CMSException;
  /**
   * recursive and notify are adjacent booleans, so objectUpdated(id, false, true) and
   * objectUpdated(id, true, false) both compile with opposite meanings.
   */
  public void objectUpdated(ObjectId objectId,
                            boolean recursive,
                            boolean notify) throws CMSException;
  /**
   * Adds a source object id after the two flags.
   */
  public void objectUpdated(ObjectId objectId,
                            boolean recursive,
                            boolean notify,
                            ObjectId sourceId) throws CMSException;
  public boolean[] objectsExist(ObjectId[] objectIds) throws CMSException;
  public boolean[] objectsExist(ObjectId[] objectIds,
                                BulkRequest bulkRequest) throws CMSException;
  /**
   * Unlike objectUpdated, the array forms have no ObjectChangeDescriptor variant.
   */
  public void objectsUpdated(ObjectId[] objectIds) throws CMSException;
  public void objectsUpdated(ObjectId[] objectIds,
                             BulkRequest bulkRequest) throws CMSException;
  public void objectsUpdated(ObjectId[] objectIds,
                             boolean recursive,
                             boolean notify) throws CMSException;
  public void objectsUpdated(ObjectId[] objectIds,
                             boolean recursive,
                             boolean notify,
                             BulkRequest bulkRequest) throws CMSException;
  /**
   * Takes no arguments and returns nothing, so the only outcomes a caller sees are a normal return
   * or a CMSException.
   */
  public void ping() throws CMSException;
  /**
   * placementPathsExist is the array form and also takes an optional BulkRequest.
   */
  public boolean placementPathExists(String placementPath) throws CMSException;
  public boolean[] placementPathsExist(String[] placementPaths) throws CMSException;
  public boolean[] placementPathsExist(String[] placementPaths,
                                       BulkRequest bulkRequest) throws CMSException;
  public boolean projectHasNamedObject(ObjectId projectId,
                                       CMSObjectType objectType,
                                       String name) throws CMSException;
  /**
   * projectIsRoot and getRootProjectIds both concern root projects; getRootProjectBundles returns
   * them as bundles.
   */
  public boolean projectIsRoot(ObjectId projectId) throws CMSException;
  public boolean projectPathValid(String projectPath) throws CMSException;
  /**
   * restoreDeletedObject has only a single-id form and returns a CMSObject, while purging has
   * array and bulk forms.
   */
  public void purgeDeletedObject(ObjectId objectId) throws CMSException;
  public void purgeDeletedObject(ObjectId objectId,
                                 BulkRequest bulkRequest) throws CMSException;
  public void purgeDeletedObjects(ObjectId[] objectIds) throws CMSException;
  public void purgeDeletedObjects(ObjectId[] objectIds,
                                  BulkRequest bulkRequest) throws CMSException;
  public void referenceUpdated(ObjectId objectId,
                               String attributeName) throws CMSException;
  /**
   * oldReferenceId and newReferenceId are both ObjectId, so reversing them compiles.
   */
  public void referenceUpdated(ObjectId objectId,
                               String attributeName,
                               ObjectId oldReferenceId,
                               ObjectId newReferenceId) throws CMSException;
  public void refreshRecordSource(ObjectId recordSourceId) throws CMSException;
  public void removeAllObjectsFromGroup(ObjectId groupId) throws CMSException;
  /**
   * Takes no attributeName or category arguments, unlike removeTaxonomyAssociations.
   */
  public void removeAllTaxonomyAssociations(ObjectId[] objectIds) throws CMSException;
  public void removeAllTaxonomyAssociations(ObjectId[] objectIds,
                                            BulkRequest bulkRequest) throws CMSException;
  public void removeDefaultDeploymentType(ObjectId projectId,
                                          CMSObjectType objectType,
                                          String deploymentType) throws CMSException;
  public void removeDeploymentType(CMSObjectType objectType,
                                   String deploymentType) throws CMSException;
  /**
   * Notes are addressed by the same int index type that addNote returns.
   */
  public void removeNote(ObjectId objectId,
                         int noteIndex) throws CMSException;
  public void removeObjectFromGroup(ObjectId groupId,
                                    ObjectId objectId) throws CMSException;
  public void removeObjectsFromGroup(ObjectId groupId,
                                     ObjectId[] objectIds) throws CMSException;
  /**
   * There is no parameterName form here, unlike addPayloadContent.
   */
  public void removePayloadContent(ObjectId processId,
                                   ObjectId contentId) throws CMSException;
  public void removePayloadReferenceData(ObjectId processId,
                                         String name) throws CMSException;
  public void removeScan(ObjectId scanId) throws CMSException;
  public void removeScheduledWorkflow(ObjectId projectId,
                                      ObjectId scheduledWorkflowId) throws CMSException;
  /**
   * The single-argument form names only the label, with no object id; the overload below limits it
   * to one object.
   */
  public void removeSnapshotLabel(String label) throws CMSException;
  public void removeSnapshotLabel(ObjectId objectId,
                                  String label) throws CMSException;
  public void removeTaxonomyAssociations(ObjectId[] objectIds,
                                         ObjectId[] categoryIds,
                                         String attributeName) throws CMSException;
  public void removeTaxonomyAssociations(ObjectId[] objectIds,
                                         ObjectId[] categoryIds,
                                         String attributeName,
                                         BulkRequest bulkRequest) throws CMSException;
  public void removeTaxonomyAssociations(ObjectId[] objectIds,
                                         String[] categoryPaths,
                                         ObjectId taxonomyId,
                                         String attributeName) throws CMSException;
  public void removeTaxonomyAssociations(ObjectId[] objectIds,
                                         String[] categoryPaths,
                                         ObjectId taxonomyId,
                                         String attributeName,
                                         BulkRequest bulkRequest) throws CMSException;
  public void replaceNote(ObjectId objectId,
                          int noteIndex,
                          String note) throws CMSException;
  public CMSObject restoreDeletedObject(ObjectId objectId) throws CMSException;
  /**
   * A snapshot is chosen by id or by label. restoreSnapshot(id, null) and restoreSnapshot(id,
   * null, true) are both ambiguous between the ObjectId and String forms and need a cast. The
   * two-argument forms take no recursive flag.
   */
  public void restoreSnapshot(ObjectId objectId,
                              ObjectId snapshotId) throws CMSException;
  public void restoreSnapshot(ObjectId objectId,
                              String label) throws CMSException;
  public void restoreSnapshot(ObjectId objectId,
                              ObjectId snapshotId,
                              boolean recursive) throws CMSException;
  public void restoreSnapshot(ObjectId objectId,
                              String label,
                              boolean recursive) throws CMSException;
  /**
   * objectIds and snapshotIds are separate arrays matched only by index.
   */
  public void restoreSnapshots(ObjectId[] objectIds,
                               ObjectId[] snapshotIds,
                               boolean recursive) throws CMSException;
  public void restoreSnapshots(ObjectId[] objectIds,
                               ObjectId[] snapshotIds,
                               boolean recursive,
                               BulkRequest bulkRequest) throws CMSException;
  public void setBundle(ObjectId objectId,
                        CMSObjectBundle bundle) throws CMSException;
  /**
   * validate comes after the bundle, matching createObject's two-argument form.
   */
  public void setBundle(ObjectId objectId,
                        CMSObjectBundle bundle,
                        boolean validate) throws CMSException;
  public void setBundles(ObjectId[] objectIds,
                         CMSObjectBundle bundle) throws CMSException;
  public void setBundles(ObjectId[] objectIds,
                         CMSObjectBundle bundle,
                         boolean validate) throws CMSException;
  public void setBundles(ObjectId[] objectIds,
                         CMSObjectBundle bundle,
                         BulkRequest bulkRequest) throws CMSException;
  public void setBundles(ObjectId[] objectIds,
                         CMSObjectBundle bundle,
                         boolean validate,
                         BulkRequest bulkRequest) throws CMSException;
  /**
   * Each category setter has an extra form that takes the taxonomy id first.
   */
  public void setCategoryDescription(ObjectId categoryId,
                                     String description) throws CMSException;
  public void setCategoryDescription(ObjectId taxonomyId,
                                     ObjectId categoryId,
                                     String description) throws CMSException;
  public void setCategoryName(ObjectId categoryId,
                              String name) throws CMSException;
  public void setCategoryName(ObjectId taxonomyId,
                              ObjectId categoryId,
                              String name) throws CMSException;
  public void setEmailForUser(String user,
                              String email) throws CMSException;
  public void setParentCategory(ObjectId categoryId,
                                ObjectId parentCategoryId) throws CMSException;
  public void setParentCategory(ObjectId taxonomyId,
                                ObjectId categoryId,
                                ObjectId parentCategoryId) throws CMSException;
  /**
   * Returns a WfId rather than an ObjectId. force follows the array of content ids.
   */
  public WfId startDefaultWorkflow(ObjectId projectId,
                                   ObjectId objectId,
                                   ObjectId[] contentIds,
                                   boolean force) throws CMSException;
  /**
   * Takes a WfRequester in addition to the project and scheduled-workflow ids.
   */
  public void startScheduledWorkflow(ObjectId projectId,
                                     ObjectId scheduledWorkflowId,
                                     WfRequester requester) throws CMSException;
  /**
   * recursive and force are adjacent booleans, so synchronize(id, true, false) and synchronize(id,
   * false, true) both compile with opposite effects.
   */
  public void synchronize(ObjectId objectId,
                          boolean recursive,
                          boolean force) throws CMSException;
  public boolean typeExists(CMSObjectType objectType) throws CMSException;
  public ObjectId undemoteObject(ObjectId objectId,
                                 String stage,
                                 BulkRequest bulkRequest) throws CMSException;
  public void unimportWorkflowDefinition(ObjectId definitionId) throws CMSException;
  public void unlockObject(ObjectId objectId,
                           boolean recursive) throws CMSException;
  public void unlockObject(ObjectId objectId,
                           boolean recursive,
                           BulkRequest bulkRequest) throws CMSException;
  public void unlockObjects(ObjectId[] objectIds,
                            boolean recursive) throws CMSException;
  public void unlockObjects(ObjectId[] objectIds,
                            boolean recursive,
                            BulkRequest bulkRequest) throws CMSException;
  public ObjectId unpromoteObject(ObjectId objectId,
                                  String stage,
                                  BulkRequest bulkRequest) throws CMSException;
  /**
   * versionNameExists and versionNameValid take one name, and versionNamesExist returns a boolean
   * array for an array of names, with no BulkRequest overload.
   */
  public boolean versionNameExists(String versionName) throws CMSException;
  public boolean versionNameValid(String versionName) throws CMSException;
  public boolean[] versionNamesExist(String[] versionNames) throws CMSException;
}
