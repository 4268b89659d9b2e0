/*
 * Declares the remote contract for a content management service: creating, reading, updating,
 * locking, deleting, purging and restoring objects; snapshots and labels; taxonomy categories and
 * their links to objects; groups, notes, payload data, deployment types, scans, scheduled and
 * default workflows, licence checks and user email. Most operations come in overload families.
 * Single-id and array forms sit side by side, and many also accept a trailing BulkRequest. Several
 * accessor methods hand back further operation interfaces instead of doing work themselves. Every
 * method declares both CMSException and RemoteException, so any call can fail either in the
 * service or in transport.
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

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Map;

/**
 * Because the interface extends java.rmi.Remote, every method must declare RemoteException, and
 * each call is a separate network round trip. Callers need to handle transport failure apart from
 * CMSException. Where both a single-id and an array form exist, one array call replaces many
 * single calls.
 */
public abstract interface CMSOps_wap7s2_ICMSOpsRemoteIntf
  extends Remote
{
  /**
   * Operations in this interface mostly come in overload families that differ only by an optional
   * trailing boolean and an optional trailing BulkRequest. For deleteObjects the forms are (ids),
   * (ids, logicalDelete), (ids, BulkRequest) and (ids, logicalDelete, BulkRequest). When a change is made to one
   * member of a family, check the others, since each is a separate remote method.
   */
  public abstract void deleteObjects(ObjectId[] ids) throws CMSException, RemoteException;
  
  /**
   * Returns a boolean array for an array of paths. A caller that reads result i as the answer for
   * paths[i] must not reorder paths between the call and the read. The single-path form is
   * placementPathExists, and the form without BulkRequest follows later.
   */
  public abstract boolean[] placementPathsExist(String[] paths, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  /**
   * noteIndex is a bare int, so the signature does not tie it to a note that exists on the object.
   * addNote returns an int and removeNote also takes noteIndex, and any range check happens behind
   * the remote call.
   */
  public abstract void replaceNote(ObjectId id, int noteIndex, String note)
    throws CMSException, RemoteException;
  
  public abstract ObjectId[] getRootProjectIds()
    throws CMSException, RemoteException;
  
  /**
   * One of several accessors that return an operations interface: getQueryOps, getAuthzOps,
   * getReferenceQueryOps, getFileRecOps, getFileOps, getRecordOps, getWfOps, getJobOps,
   * getTaxonomyOps, getInstallOps, getEpOps and getSchedOps. Fetching each one is its own remote
   * call and can throw either declared exception.
   */
  public abstract IQueryOps getQueryOps()
    throws CMSException, RemoteException;
  
  /**
   * setCategoryName has a two-argument form (categoryId, name) and a three-argument form
   * (taxonomyId, categoryId, name). They differ by arity, so a null argument never makes the
   * choice ambiguous.
   */
  public abstract void setCategoryName(ObjectId categoryId, String name)
    throws CMSException, RemoteException;
  
  /**
   * The array form names no snapshot, whereas the three-argument form (id, snapshotId, label)
   * names one explicitly. A third form adds a BulkRequest to this one.
   */
  public abstract void addSnapshotLabel(ObjectId[] ids, String label)
    throws CMSException, RemoteException;
  
  /**
   * Both this method and addChildCategory(parentId, name, description) take three arguments. A
   * call such as addChildCategory(id, null, "x") fits both and will not compile. A String second
   * argument selects the other form, and an ObjectId selects this one. Note that here the name is
   * the third argument, while in the other form it is the second.
   */
  public abstract ObjectId addChildCategory(ObjectId taxonomyId, ObjectId parentId, String name)
    throws CMSException, RemoteException;
  
  public abstract void deleteObject(ObjectId id, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract void deleteObjects(ObjectId[] ids, boolean logicalDelete)
    throws CMSException, RemoteException;
  
  public abstract ObjectId addDefaultWorkflow(ObjectId id, WfDefaultDefinitionBundle bundle)
    throws CMSException, RemoteException;
  
  /**
   * names and types travel as two separate arrays, and nothing in their types enforces equal
   * length or pairing. The array findObjectsByName returns CMSObject values rather than ids. The
   * single-name forms are findObjectByName and findObjectIdByName.
   */
  public abstract ObjectId[] findObjectIdsByName(String[] names, CMSObjectType[] types)
    throws CMSException, RemoteException;
  
  /**
   * This is the only getCategoryChildCount form without a taxonomy id. A caller holding just a
   * category id uses this form.
   */
  public abstract int getCategoryChildCount(ObjectId categoryId, boolean recursive)
    throws CMSException, RemoteException;
  
  /**
   * Placement paths and project paths are both plain String arrays, so passing one kind to the
   * other kind's finder compiles without complaint. The placement-path object finders return
   * FileItem, and the project-path finders return ProjectItem.
   */
  public abstract ObjectId[] findObjectIdsByPlacementPath(String[] paths)
    throws CMSException, RemoteException;
  
  /**
   * unlockObject, unlockObjects, lockObject and lockObjects each come in two forms, (target,
   * force) and (target, force, BulkRequest). force is a positional boolean, so a literal true or
   * false at the call site carries no name.
   */
  public abstract void unlockObject(ObjectId id, boolean force, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  /**
   * createScheduledWorkflow returns an ObjectId. This method and removeScheduledWorkflow each take
   * a scheduleId after the object id. Both ids are ObjectId, so swapping them compiles.
   */
  public abstract void startScheduledWorkflow(ObjectId id, ObjectId scheduleId, WfRequester requester)
    throws CMSException, RemoteException;
  
  /**
   * The project children are counted under a ProjectQuery instead of a recursive flag, unlike the
   * category child counts.
   */
  public abstract int getProjectChildCount(ObjectId projectId, ProjectQuery query)
    throws CMSException, RemoteException;
  
  public abstract ObjectId addChildCategory(ObjectId parentId, String name, String description)
    throws CMSException, RemoteException;
  
  /**
   * The purge family has four forms: purgeDeletedObjects (ids) and (ids, BulkRequest), plus
   * purgeDeletedObject (id) and (id, BulkRequest). restoreDeletedObject takes one id and returns a
   * CMSObject.
   */
  public abstract void purgeDeletedObjects(ObjectId[] ids, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  /**
   * Deployment types are keyed by a CMSObjectType together with a String name.
   * createDeploymentType, removeDeploymentType and this check all take that pair, and
   * getDeploymentTypes lists the names for one type.
   */
  public abstract boolean deploymentTypeExists(CMSObjectType type, String name)
    throws CMSException, RemoteException;
  
  /**
   * restoreSnapshot has four forms: (id, snapshotId), (id, snapshotId, suppressWf), (id, label)
   * and (id, label, suppressWf). A literal null second argument, as in restoreSnapshot(id, null)
   * or restoreSnapshot(id, null, true), matches both the ObjectId and the String form and will not
   * compile.
   */
  public abstract void restoreSnapshot(ObjectId id, ObjectId snapshotId, boolean suppressWf)
    throws CMSException, RemoteException;
  
  /**
   * The return type is a raw Map, so keys and values come back as Object. Every read needs a cast,
   * and a wrong cast fails only at run time with ClassCastException. The same holds for
   * getPayloadReferenceData.
   */
  public abstract Map getPayloadContent(ObjectId id, String name)
    throws CMSException, RemoteException;
  
  public abstract void addSnapshotLabel(ObjectId id, ObjectId snapshotId, String label)
    throws CMSException, RemoteException;
  
  /**
   * referenceUpdated has a two-argument form and a four-argument form that adds two ObjectIds.
   * Those two ids share a type, so swapping firstId and secondId compiles.
   */
  public abstract void referenceUpdated(ObjectId id, String name)
    throws CMSException, RemoteException;
  
  public abstract void referenceUpdated(ObjectId id, String name, ObjectId firstId, ObjectId secondId)
    throws CMSException, RemoteException;
  
  /**
   * deleteSnapshots returns an int and has three forms: (id, date, type, count), (date, type,
   * count), and deleteSnapshotsByObjectType(typeId, date, type, count). That last one has the same
   * parameter types as this form, so passing an object id where a type id belongs, or the reverse,
   * compiles.
   */
  public abstract int deleteSnapshots(ObjectId id, Date date, SnapshotType type, int count)
    throws CMSException, RemoteException;
  
  public abstract IAuthzOps getAuthzOps()
    throws CMSException, RemoteException;
  
  public abstract void refreshRecordSource(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract boolean isImported(ObjectId id)
    throws CMSException, RemoteException;
  
  /**
   * createObject has three forms: (bundle), (bundle, suppressWf) and (bundle, flags, suppressWf).
   * Only this form takes CMSObjectBundleFlags.
   */
  public abstract CMSObject createObject(CMSObjectBundle bundle, CMSObjectBundleFlags bundleFlags, boolean suppressWf)
    throws CMSException, RemoteException;
  
  /**
   * setBundles has four forms: (ids, bundle), (ids, bundle, suppressWf), (ids, bundle, BulkRequest) and
   * (ids, bundle, suppressWf, BulkRequest). Each takes a single bundle for the whole ids array.
   */
  public abstract void setBundles(ObjectId[] ids, CMSObjectBundle bundle, boolean suppressWf)
    throws CMSException, RemoteException;
  
  /**
   * The single-path lookups differ only by return type. findObjectByPlacementPath returns a
   * FileItem, and findObjectIdByPlacementPath returns just the ObjectId.
   */
  public abstract FileItem findObjectByPlacementPath(String path)
    throws CMSException, RemoteException;
  
  public abstract IReferenceQueryOps getReferenceQueryOps()
    throws CMSException, RemoteException;
  
  /**
   * The licence state is split across licenseValid, licenseSerialNumberValid,
   * licenseProductNameValid, licenseDurationValid and licenseHasExpired. Each is a separate remote
   * call returning one boolean, so checking all of them costs five round trips.
   */
  public abstract boolean licenseSerialNumberValid()
    throws CMSException, RemoteException;
  
  /**
   * Here all three parameters are ObjectId, so any order of taxonomyId, categoryId and parentId
   * compiles. For example, with taxonomy t, category c and new parent p, the call is
   * setParentCategory(t, c, p). The two-argument form takes only (c, p).
   */
  public abstract void setParentCategory(ObjectId taxonomyId, ObjectId categoryId, ObjectId parentId)
    throws CMSException, RemoteException;
  
  /**
   * Scans are created through either createScan overload and read back through getScanBundle as a
   * SchedOpBundle. This method takes only the object id.
   */
  public abstract void removeScan(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract boolean licenseProductNameValid()
    throws CMSException, RemoteException;
  
  /**
   * startDate and endDate are adjacent Dates, and frequency and frequencyUnit are adjacent ints,
   * so swapping either pair compiles. names is a String array and values is an Object array, so
   * any value type compiles. The shorter form drops endDate, frequency, frequencyUnit and the
   * trailing ids.
   */
  public abstract ObjectId createScheduledWorkflow(ObjectId id, String name, Date startDate, Date endDate, int frequency, int frequencyUnit, String[] names, Object[] values, ObjectId[] ids)
    throws CMSException, RemoteException;
  
  /**
   * Root projects are also reachable through getRootProjectIds, which returns ids, and
   * getRootProjectBundles, which returns bundles shaped by ProjectBundleFlags.
   */
  public abstract boolean projectIsRoot(ObjectId projectId)
    throws CMSException, RemoteException;
  
  public abstract void restoreSnapshot(ObjectId id, String label, boolean suppressWf)
    throws CMSException, RemoteException;
  
  public abstract void restoreSnapshot(ObjectId id, ObjectId snapshotId)
    throws CMSException, RemoteException;
  
  /**
   * Every group method takes groupId as its first argument. In the pairwise forms
   * addObjectToGroup, removeObjectFromGroup and groupHasObject, both arguments are ObjectId, so
   * passing (id, groupId) compiles.
   */
  public abstract void removeAllObjectsFromGroup(ObjectId groupId)
    throws CMSException, RemoteException;
  
  public abstract boolean groupHasObject(ObjectId groupId, ObjectId id)
    throws CMSException, RemoteException;
  
  /**
   * addSnapshotComment and the three-argument addSnapshotLabel both take (ObjectId, ObjectId,
   * String). Calling the wrong one compiles and stores the text in the other role.
   */
  public abstract void addSnapshotComment(ObjectId id, ObjectId snapshotId, String comment)
    throws CMSException, RemoteException;
  
  public abstract int getCategoryChildCount(ObjectId taxonomyId, String path, boolean recursive)
    throws CMSException, RemoteException;
  
  /**
   * findTaxonomyIdByCategory returns only the ObjectId, while findTaxonomyByCategory returns a
   * Taxonomy.
   */
  public abstract ObjectId findTaxonomyIdByCategory(ObjectId categoryId)
    throws CMSException, RemoteException;
  
  public abstract boolean licenseHasExpired()
    throws CMSException, RemoteException;
  
  /**
   * addTaxonomyAssociations has four forms. The path forms (ids, categoryPaths, taxonomyId, name[,
   * BulkRequest]) need a taxonomyId, and the id forms (ids, categoryIds, name[, BulkRequest]) do
   * not. removeTaxonomyAssociations mirrors the same four shapes.
   */
  public abstract void addTaxonomyAssociations(ObjectId[] ids, String[] categoryPaths, ObjectId taxonomyId, String name)
    throws CMSException, RemoteException;
  
  public abstract void unlockObjects(ObjectId[] ids, boolean force, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract void purgeDeletedObjects(ObjectId[] ids)
    throws CMSException, RemoteException;
  
  public abstract ObjectId findObjectIdByPlacementPath(String path)
    throws CMSException, RemoteException;
  
  /**
   * versionNameExists and versionNameValid both take one String and return boolean, so they are
   * easy to mix up. versionNamesExist is the array form and returns a boolean array.
   */
  public abstract boolean versionNameExists(String name)
    throws CMSException, RemoteException;
  
  public abstract int deleteSnapshots(Date date, SnapshotType type, int count)
    throws CMSException, RemoteException;
  
  /**
   * getCategoryChildren has three forms: (categoryId, recursive), (taxonomyId, categoryId,
   * recursive) and (taxonomyId, path, recursive). A literal null in the middle of the
   * three-argument call matches both ObjectId and String and will not compile.
   */
  public abstract TaxonomyCategory[] getCategoryChildren(ObjectId taxonomyId, ObjectId categoryId, boolean recursive)
    throws CMSException, RemoteException;
  
  /**
   * addTaxonomyCategories takes the same parameter types in a different order: (names,
   * descriptions, taxonomyId). Both name and description arrays are String[], so swapping them
   * compiles in either method. The single-category forms are addCategory(taxonomyId, name) and
   * addCategory(taxonomyId, name, description).
   */
  public abstract ObjectId[] addCategories(ObjectId taxonomyId, String[] names, String[] descriptions)
    throws CMSException, RemoteException;
  
  public abstract TaxonomyCategory[] getCategoryChildren(ObjectId categoryId, boolean recursive)
    throws CMSException, RemoteException;
  
  public abstract ObjectId[] findObjectIdsByName(String[] names, CMSObjectType[] types, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  /**
   * createObjects has four forms: (bundles), (bundles, suppressWf), (bundles, BulkRequest) and (bundles,
   * suppressWf, BulkRequest).
   */
  public abstract CMSObject[] createObjects(CMSObjectBundle[] bundles, boolean suppressWf)
    throws CMSException, RemoteException;
  
  /**
   * objectUpdated has five forms: (id), (id, suppressWf), (id, checkRefsFrom, checkRefsTo), this one with otherId, and
   * (id, ObjectChangeDescriptor). Passing null as the second argument can only select the
   * ObjectChangeDescriptor form.
   */
  public abstract void objectUpdated(ObjectId id, boolean checkRefsFrom, boolean checkRefsTo, ObjectId otherId)
    throws CMSException, RemoteException;
  
  /**
   * createSnapshots returns an ObjectId array and has a BulkRequest form. The single forms are
   * createSnapshot(id), createSnapshot(id, comment) and the createLabelledSnapshot pair.
   */
  public abstract ObjectId[] createSnapshots(ObjectId[] ids)
    throws CMSException, RemoteException;
  
  public abstract boolean licenseValid()
    throws CMSException, RemoteException;
  
  public abstract void clearDefaultWorkflow(ObjectId id, ObjectId workflowId)
    throws CMSException, RemoteException;
  
  /**
   * The path forms need the taxonomyId to resolve categoryPaths, while the categoryIds forms omit
   * it. removeAllTaxonomyAssociations takes only ids, with or without a BulkRequest.
   */
  public abstract void removeTaxonomyAssociations(ObjectId[] ids, String[] categoryPaths, ObjectId taxonomyId, String name, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract IFileRecOps getFileRecOps()
    throws CMSException, RemoteException;
  
  /**
   * projectPathValid takes a project path, while placementPathExists takes a placement path. Both
   * are a String returning boolean, so the compiler will not catch the wrong one.
   */
  public abstract boolean projectPathValid(String path)
    throws CMSException, RemoteException;
  
  /**
   * deleteSnapshot has a label form and an ObjectId form. deleteSnapshot(id, null) matches both
   * and will not compile.
   */
  public abstract void deleteSnapshot(ObjectId id, String label)
    throws CMSException, RemoteException;
  
  /**
   * setBundle writes one bundle to one id, with an optional suppressWf form. setBundles applies a
   * single bundle to an array of ids.
   */
  public abstract void setBundle(ObjectId id, CMSObjectBundle bundle)
    throws CMSException, RemoteException;
  
  public abstract IFileOps getFileOps()
    throws CMSException, RemoteException;
  
  /**
   * objectsExist returns a boolean array for an id array and has a BulkRequest form. objectExists
   * is the single-id form.
   */
  public abstract boolean[] objectsExist(ObjectId[] ids)
    throws CMSException, RemoteException;
  
  public abstract boolean versionNameValid(String name)
    throws CMSException, RemoteException;
  
  public abstract void removeTaxonomyAssociations(ObjectId[] ids, ObjectId[] categoryIds, String name)
    throws CMSException, RemoteException;
  
  public abstract void objectUpdated(ObjectId id, boolean suppressWf)
    throws CMSException, RemoteException;
  
  public abstract void removeDeploymentType(CMSObjectType type, String name)
    throws CMSException, RemoteException;
  
  public abstract void addSnapshotLabel(ObjectId[] ids, String label, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract void unlockObjects(ObjectId[] ids, boolean force)
    throws CMSException, RemoteException;
  
  /**
   * The project-path finders return ProjectItem, or ObjectId in the Ids variants. Each has a form
   * with and without BulkRequest.
   */
  public abstract ProjectItem[] findObjectsByProjectPath(String[] paths, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract boolean[] versionNamesExist(String[] names)
    throws CMSException, RemoteException;
  
  public abstract void removeObjectsFromGroup(ObjectId groupId, ObjectId[] ids)
    throws CMSException, RemoteException;
  
  public abstract void deleteSnapshot(ObjectId id, ObjectId snapshotId)
    throws CMSException, RemoteException;
  
  public abstract void setBundles(ObjectId[] ids, CMSObjectBundle bundle, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  /**
   * The default deployment type on an object is added with (id, type, name, value) but removed
   * with (id, type, name), without a value.
   */
  public abstract void removeDefaultDeploymentType(ObjectId id, CMSObjectType type, String name)
    throws CMSException, RemoteException;
  
  public abstract void addPayloadContent(ObjectId id, ObjectId contentId)
    throws CMSException, RemoteException;
  
  public abstract boolean objectExists(ObjectId id)
    throws CMSException, RemoteException;
  
  /**
   * Capabilities come from three methods: this one for the caller, getCapabilitiesForUser(id,
   * userName) for a named user, and getCapabilitiesForAcl(), which takes no object id.
   */
  public abstract Capability[] getCapabilitiesForCurrentUser(ObjectId id)
    throws CMSException, RemoteException;
  
  /**
   * objectsUpdated has four forms: (ids), (ids, BulkRequest), (ids, checkRefsFrom, checkRefsTo)
   * and (ids, checkRefsFrom, checkRefsTo, BulkRequest). The two booleans are adjacent, so swapping
   * them compiles.
   */
  public abstract void objectsUpdated(ObjectId[] ids, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract void objectsUpdated(ObjectId[] ids, boolean checkRefsFrom, boolean checkRefsTo, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  /**
   * Both arguments are ObjectId, so swapping the object id and workflowId compiles.
   */
  public abstract boolean hasActiveProcesses(ObjectId id, ObjectId workflowId)
    throws CMSException, RemoteException;
  
  /**
   * deleteCategory has three forms: (categoryId), (taxonomyId, categoryId) and (taxonomyId, path).
   * deleteCategory(t, null) matches both two-argument forms and will not compile. getCategory and
   * getParentCategory use the same id and path shapes.
   */
  public abstract void deleteCategory(ObjectId taxonomyId, ObjectId categoryId)
    throws CMSException, RemoteException;
  
  /**
   * This returns an int count. getScheduledWorkflows returns the SchedOpBundle array for the same
   * object id.
   */
  public abstract int getScheduledWorkflowCount(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract CMSObject[] createObjects(CMSObjectBundle[] bundles)
    throws CMSException, RemoteException;
  
  public abstract ObjectId[] findObjectIdsByProjectPath(String[] paths)
    throws CMSException, RemoteException;
  
  /**
   * This form takes only a label. The (id, label) form takes an object id first.
   */
  public abstract void removeSnapshotLabel(String label)
    throws CMSException, RemoteException;
  
  /**
   * getCategory(taxonomyId, null) matches both the ObjectId and the String path forms and will not
   * compile. The one-argument form takes only categoryId.
   */
  public abstract TaxonomyCategory getCategory(ObjectId taxonomyId, ObjectId categoryId)
    throws CMSException, RemoteException;
  
  public abstract int getCategoryCount(ObjectId taxonomyId)
    throws CMSException, RemoteException;
  
  /**
   * getBundles reads many ids with one set of flags, with an optional BulkRequest. getBundle is
   * the single-id form.
   */
  public abstract CMSObjectBundle[] getBundles(ObjectId[] ids, CMSObjectBundleFlags flags)
    throws CMSException, RemoteException;
  
  public abstract void removeTaxonomyAssociations(ObjectId[] ids, ObjectId[] categoryIds, String name, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract FileItem[] findObjectsByPlacementPath(String[] paths)
    throws CMSException, RemoteException;
  
  public abstract void deleteObject(ObjectId id, boolean logicalDelete, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  /**
   * force is the only positional flag. The BulkRequest form and the two-argument form otherwise
   * take the same arguments.
   */
  public abstract void lockObject(ObjectId id, boolean force, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract WfProcessMgr getWorkflowProcessMgr(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract void setCategoryName(ObjectId taxonomyId, ObjectId categoryId, String name)
    throws CMSException, RemoteException;
  
  public abstract void createDeploymentType(CMSObjectType type, String name)
    throws CMSException, RemoteException;
  
  /**
   * getDefaultFileSource returns the FileSource itself, while getDefaultFileSourceId returns only
   * its ObjectId.
   */
  public abstract FileSource getDefaultFileSource()
    throws CMSException, RemoteException;
  
  /**
   * deleteSnapshotVersion has two forms: (id, version, type), which uses an int version, and (id,
   * snapshotId). Both return an int. The int version form cannot accept null, so
   * deleteSnapshotVersion(id, null) selects the snapshotId form.
   */
  public abstract int deleteSnapshotVersion(ObjectId id, int version, SnapshotType type)
    throws CMSException, RemoteException;
  
  /**
   * lockRow is a trailing positional boolean. getRootProjectBundles takes flags only.
   */
  public abstract ProjectBundle getProjectBundle(ObjectId projectId, ProjectBundleFlags flags, boolean lockRow)
    throws CMSException, RemoteException;
  
  public abstract CMSObject[] findObjectsByName(String[] names, CMSObjectType[] types)
    throws CMSException, RemoteException;
  
  public abstract void setBundles(ObjectId[] ids, CMSObjectBundle bundle)
    throws CMSException, RemoteException;
  
  public abstract void objectUpdated(ObjectId id, boolean checkRefsFrom, boolean checkRefsTo)
    throws CMSException, RemoteException;
  
  public abstract void objectUpdated(ObjectId id)
    throws CMSException, RemoteException;
  
  /**
   * keys is an Object array, so elements of any type compile. getRecordKey returns an Object
   * array, and getRecordSourcePrimaryKeys returns a String array.
   */
  public abstract ObjectId findObjectIdByRecordKeys(ObjectId id, Object[] keys)
    throws CMSException, RemoteException;
  
  /**
   * The arguments are in the order projectId, type, name. objectNameValid and findObjectByName
   * take (name, type) instead.
   */
  public abstract boolean projectHasNamedObject(ObjectId projectId, CMSObjectType type, String name)
    throws CMSException, RemoteException;
  
  public abstract ILabelledObjectSet getLabelledObjectSet(String label)
    throws CMSException, RemoteException;
  
  public abstract TaxonomyCategory getCategory(ObjectId taxonomyId, String path)
    throws CMSException, RemoteException;
  
  /**
   * importWorkflowDefinition has a one-argument form and this form with a positional force flag.
   * unimportWorkflowDefinition takes only the id.
   */
  public abstract void importWorkflowDefinition(ObjectId id, boolean force)
    throws CMSException, RemoteException;
  
  /**
   * This is one of four deleteObject forms: (id), (id, BulkRequest), (id, logicalDelete) and (id, logicalDelete,
   * BulkRequest). A null BulkRequest literal is unambiguous here, because boolean is primitive and
   * cannot accept null.
   */
  public abstract void deleteObject(ObjectId id, boolean logicalDelete)
    throws CMSException, RemoteException;
  
  /**
   * referencesDirty and deploymentDirty are adjacent booleans, so swapping them compiles and
   * nothing at the call site shows which is which.
   */
  public abstract void synchronize(ObjectId id, boolean referencesDirty, boolean deploymentDirty)
    throws CMSException, RemoteException;
  
  /**
   * The one-argument getParentCategory takes only categoryId. Both return an ObjectId.
   */
  public abstract ObjectId getParentCategory(ObjectId taxonomyId, ObjectId categoryId)
    throws CMSException, RemoteException;
  
  public abstract CMSObject createObject(CMSObjectBundle bundle, boolean suppressWf)
    throws CMSException, RemoteException;
  
  public abstract void removeObjectFromGroup(ObjectId groupId, ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract void deleteObjects(ObjectId[] ids, boolean logicalDelete, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract void objectUpdated(ObjectId id, ObjectChangeDescriptor changeDescriptor)
    throws CMSException, RemoteException;
  
  /**
   * This is the bundle counterpart of getRootProjectIds, and ProjectBundleFlags shapes each
   * returned bundle.
   */
  public abstract ProjectBundle[] getRootProjectBundles(ProjectBundleFlags flags)
    throws CMSException, RemoteException;
  
  public abstract ObjectId addCategory(ObjectId taxonomyId, String name, String description)
    throws CMSException, RemoteException;
  
  public abstract void objectsUpdated(ObjectId[] ids)
    throws CMSException, RemoteException;
  
  public abstract void objectsUpdated(ObjectId[] ids, boolean checkRefsFrom, boolean checkRefsTo)
    throws CMSException, RemoteException;
  
  public abstract void removeTaxonomyAssociations(ObjectId[] ids, String[] categoryPaths, ObjectId taxonomyId, String name)
    throws CMSException, RemoteException;
  
  public abstract void removeScheduledWorkflow(ObjectId id, ObjectId scheduleId)
    throws CMSException, RemoteException;
  
  /**
   * getDeploymentTypes returns the names for one CMSObjectType as a String array. The names pair
   * with the type in createDeploymentType, removeDeploymentType and deploymentTypeExists.
   */
  public abstract String[] getDeploymentTypes(CMSObjectType type)
    throws CMSException, RemoteException;
  
  public abstract void addObjectToGroup(ObjectId groupId, ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract void detachRecord(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract CMSObject[] createObjects(CMSObjectBundle[] bundles, boolean suppressWf, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract void purgeDeletedObject(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract boolean placementPathExists(String path)
    throws CMSException, RemoteException;
  
  public abstract IRecordOps getRecordOps()
    throws CMSException, RemoteException;
  
  public abstract void addTaxonomyAssociations(ObjectId[] ids, ObjectId[] categoryIds, String name, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract ObjectId[] addTaxonomyCategories(String[] names, String[] descriptions, ObjectId taxonomyId)
    throws CMSException, RemoteException;
  
  public abstract Capability[] getCapabilitiesForAcl()
    throws CMSException, RemoteException;
  
  public abstract CMSObjectBundle getBundle(ObjectId id, CMSObjectBundleFlags flags)
    throws CMSException, RemoteException;
  
  public abstract IWfOps getWfOps()
    throws CMSException, RemoteException;
  
  /**
   * addNote returns an int. replaceNote and removeNote address notes by an int noteIndex.
   */
  public abstract int addNote(ObjectId id, String note)
    throws CMSException, RemoteException;
  
  public abstract CMSObject[] findObjectsByName(String[] names, CMSObjectType[] types, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract ObjectId createSnapshot(ObjectId id, String comment)
    throws CMSException, RemoteException;
  
  public abstract void unlockObject(ObjectId id, boolean force)
    throws CMSException, RemoteException;
  
  public abstract boolean[] objectsExist(ObjectId[] ids, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  /**
   * Takes nothing and returns nothing. A normal return shows only that the remote call completed
   * without throwing either declared exception.
   */
  public abstract void ping()
    throws CMSException, RemoteException;
  
  public abstract void addPayloadReferenceData(ObjectId id, String name, String value)
    throws CMSException, RemoteException;
  
  public abstract void setParentCategory(ObjectId categoryId, ObjectId parentId)
    throws CMSException, RemoteException;
  
  /**
   * getEmailForUser returns a String array, while setEmailForUser takes a single String.
   */
  public abstract String[] getEmailForUser(String userName)
    throws CMSException, RemoteException;
  
  public abstract boolean objectNameValid(String name, CMSObjectType type)
    throws CMSException, RemoteException;
  
  public abstract Taxonomy findTaxonomyByCategory(ObjectId categoryId)
    throws CMSException, RemoteException;
  
  public abstract ObjectId[] createSnapshots(ObjectId[] ids, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract void deleteObject(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract void lockObjects(ObjectId[] ids, boolean force, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  /**
   * Maps CMSObject references to ObjectIds, with or without a BulkRequest.
   */
  public abstract ObjectId[] getObjectIds(CMSObject[] objects, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract CMSObject findObjectById(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract ObjectId createScheduledWorkflow(ObjectId id, String name, Date startDate, String[] names, Object[] values)
    throws CMSException, RemoteException;
  
  public abstract TaxonomyCategory getCategory(ObjectId categoryId)
    throws CMSException, RemoteException;
  
  public abstract CMSObject createObject(CMSObjectBundle bundle)
    throws CMSException, RemoteException;
  
  public abstract boolean licenseDurationValid()
    throws CMSException, RemoteException;
  
  /**
   * restoreDeletedObject returns the restored object as a CMSObject rather than a status.
   */
  public abstract CMSObject restoreDeletedObject(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract Map getPayloadReferenceData(ObjectId id, String name)
    throws CMSException, RemoteException;
  
  /**
   * ids and snapshotIds are parallel ObjectId arrays, and both share a type, so swapping the two
   * arrays compiles. A form without BulkRequest also exists.
   */
  public abstract void restoreSnapshots(ObjectId[] ids, ObjectId[] snapshotIds, boolean suppressWf, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract ObjectId getParentCategory(ObjectId categoryId)
    throws CMSException, RemoteException;
  
  public abstract WfDefaultDefinitionBundle[] getAllDefaults(ObjectId id, WfDefaultDefinitionBundleFlags flags)
    throws CMSException, RemoteException;
  
  public abstract ObjectId getDefaultFileSourceId()
    throws CMSException, RemoteException;
  
  /**
   * The shorter createScan overload below has no startOffset and startOffsetType from this list. Its
   * filesPerTask sits in the same place as this method's filesPerTask. Every int is positional, and the compiler
   * cannot catch swapped int arguments, so match each value against the exact parameter list of
   * the overload being called.
   */
  public abstract void createScan(ObjectId id, int period, int periodType, int startOffset, int startOffsetType, long delay, String projPath, boolean isActive, int filesPerTask, String[] excludePaths, String excludeExts)
    throws CMSException, RemoteException;
  
  /**
   * This takes the parameters of the longer createScan without that method's startOffset and
   * startOffsetType. The int named filesPerTask here lines up with filesPerTask there.
   */
  public abstract void createScan(ObjectId id, int period, int periodType, long delay, String projPath, boolean isActive, int filesPerTask, String[] excludePaths, String excludeExts)
    throws CMSException, RemoteException;
  
  public abstract int deleteSnapshotVersion(ObjectId id, ObjectId snapshotId)
    throws CMSException, RemoteException;
  
  /**
   * findObjectByName returns a CMSObject, while findObjectIdByName returns only the ObjectId. Both
   * take (name, type).
   */
  public abstract CMSObject findObjectByName(String name, CMSObjectType type)
    throws CMSException, RemoteException;
  
  /**
   * This pairs with getCategoryChildCount(taxonomyId, String path, boolean). A literal null in the
   * middle position is ambiguous between the two. The two-argument overload takes only categoryId
   * and recursive.
   */
  public abstract int getCategoryChildCount(ObjectId taxonomyId, ObjectId categoryId, boolean recursive)
    throws CMSException, RemoteException;
  
  public abstract IJobOps getJobOps()
    throws CMSException, RemoteException;
  
  public abstract ObjectId[] getObjectIds(CMSObject[] objects)
    throws CMSException, RemoteException;
  
  public abstract ITaxonomyOps getTaxonomyOps()
    throws CMSException, RemoteException;
  
  /**
   * createLabelledSnapshot(id, label) and createSnapshot(id, comment) share the parameter types
   * (ObjectId, String). Calling the wrong one compiles and puts the text in the other role. The
   * three-argument form takes label before comment.
   */
  public abstract ObjectId createLabelledSnapshot(ObjectId id, String label)
    throws CMSException, RemoteException;
  
  public abstract ObjectId createSnapshot(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract void addObjectsToGroup(ObjectId groupId, ObjectId[] ids)
    throws CMSException, RemoteException;
  
  /**
   * This resolves category paths within one taxonomy into an ObjectId array.
   */
  public abstract ObjectId[] getCategoryIds(ObjectId taxonomyId, String[] paths)
    throws CMSException, RemoteException;
  
  public abstract ObjectId addChildCategory(ObjectId parentId, String name)
    throws CMSException, RemoteException;
  
  public abstract String[] getRecordSourcePrimaryKeys(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract void unimportWorkflowDefinition(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract void removePayloadReferenceData(ObjectId id, String name)
    throws CMSException, RemoteException;
  
  public abstract boolean typeExists(CMSObjectType type)
    throws CMSException, RemoteException;
  
  public abstract IInstallOps getInstallOps()
    throws CMSException, RemoteException;
  
  public abstract void deleteObjects(ObjectId[] ids, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract String getPayloadParameterName(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract void deleteCategory(ObjectId categoryId)
    throws CMSException, RemoteException;
  
  public abstract ObjectId addCategory(ObjectId taxonomyId, String name)
    throws CMSException, RemoteException;
  
  public abstract void addTaxonomyAssociations(ObjectId[] ids, String[] categoryPaths, ObjectId taxonomyId, String name, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract void purgeDeletedObject(ObjectId id, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract ObjectId findObjectIdByName(String name, CMSObjectType type)
    throws CMSException, RemoteException;
  
  public abstract CMSObject[] findObjectsById(ObjectId[] ids)
    throws CMSException, RemoteException;
  
  /**
   * Both arguments are ObjectId, so hasAncestor(a, b) and hasAncestor(b, a) both compile.
   * ancestorId is the second argument.
   */
  public abstract boolean hasAncestor(ObjectId id, ObjectId ancestorId)
    throws CMSException, RemoteException;
  
  public abstract CMSObjectBundle[] getBundles(ObjectId[] ids, CMSObjectBundleFlags flags, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract IEpOps getEpOps()
    throws CMSException, RemoteException;
  
  public abstract void removeNote(ObjectId id, int noteIndex)
    throws CMSException, RemoteException;
  
  /**
   * This has the same parameter types as deleteSnapshots(id, date, type, count). Only the method
   * name separates a type id from an object id.
   */
  public abstract int deleteSnapshotsByObjectType(ObjectId typeId, Date date, SnapshotType type, int count)
    throws CMSException, RemoteException;
  
  public abstract void setEmailForUser(String userName, String email)
    throws CMSException, RemoteException;
  
  public abstract void lockObject(ObjectId id, boolean force)
    throws CMSException, RemoteException;
  
  public abstract ObjectId createLabelledSnapshot(ObjectId id, String label, String comment)
    throws CMSException, RemoteException;
  
  public abstract void removePayloadContent(ObjectId id, ObjectId contentId)
    throws CMSException, RemoteException;
  
  public abstract void setBundle(ObjectId id, CMSObjectBundle bundle, boolean suppressWf)
    throws CMSException, RemoteException;
  
  public abstract SchedOpBundle[] getScheduledWorkflows(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract void removeAllTaxonomyAssociations(ObjectId[] ids, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract void setCategoryDescription(ObjectId categoryId, String description)
    throws CMSException, RemoteException;
  
  /**
   * This takes one object id. The association methods themselves take id arrays.
   */
  public abstract boolean canModifyTaxonomyAssociations(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract ObjectId addChildCategory(ObjectId taxonomyId, ObjectId parentId, String name, String description)
    throws CMSException, RemoteException;
  
  public abstract CMSObject[] findObjectsById(ObjectId[] ids, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract TaxonomyCategory[] getCategoryChildren(ObjectId taxonomyId, String path, boolean recursive)
    throws CMSException, RemoteException;
  
  public abstract Object[] getRecordKey(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract void removeAllTaxonomyAssociations(ObjectId[] ids)
    throws CMSException, RemoteException;
  
  public abstract void restoreSnapshots(ObjectId[] ids, ObjectId[] snapshotIds, boolean suppressWf)
    throws CMSException, RemoteException;
  
  public abstract void setBundles(ObjectId[] ids, CMSObjectBundle bundle, boolean suppressWf, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract ObjectId findObjectIdByProjectPath(String path)
    throws CMSException, RemoteException;
  
  public abstract FileItem[] findObjectsByPlacementPath(String[] paths, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract IVersionInfo getVersionInfo()
    throws CMSException, RemoteException;
  
  public abstract ProjectItem[] findObjectsByProjectPath(String[] paths)
    throws CMSException, RemoteException;
  
  public abstract ISchedOps getSchedOps()
    throws CMSException, RemoteException;
  
  public abstract ObjectId[] findObjectIdsByProjectPath(String[] paths, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract void setCategoryDescription(ObjectId taxonomyId, ObjectId categoryId, String description)
    throws CMSException, RemoteException;
  
  public abstract void removeSnapshotLabel(ObjectId id, String label)
    throws CMSException, RemoteException;
  
  public abstract void lockObjects(ObjectId[] ids, boolean force)
    throws CMSException, RemoteException;
  
  /**
   * Returns a WfId. ids is an ObjectId array that sits next to the single object id and
   * workflowId, and startProcess is the trailing boolean.
   */
  public abstract WfId startDefaultWorkflow(ObjectId id, ObjectId workflowId, ObjectId[] ids, boolean startProcess)
    throws CMSException, RemoteException;
  
  public abstract boolean[] placementPathsExist(String[] paths)
    throws CMSException, RemoteException;
  
  public abstract ObjectId[] findObjectIdsByPlacementPath(String[] paths, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
  
  public abstract void importWorkflowDefinition(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract SchedOpBundle getScanBundle(ObjectId id)
    throws CMSException, RemoteException;
  
  public abstract void restoreSnapshot(ObjectId id, String label)
    throws CMSException, RemoteException;
  
  public abstract void addDefaultDeploymentType(ObjectId id, CMSObjectType type, String name, String value)
    throws CMSException, RemoteException;
  
  /**
   * entityBeansOnly is a positional boolean. typeExists checks a single CMSObjectType.
   */
  public abstract CMSObjectType[] getObjectTypes(boolean entityBeansOnly)
    throws CMSException, RemoteException;
  
  /**
   * Takes an id array together with an ITraversalStrategy and returns an ObjectId array.
   */
  public abstract ObjectId[] getReferencedObjectIds(ObjectId[] ids, ITraversalStrategy strategy)
    throws CMSException, RemoteException;
  
  public abstract void addPayloadContent(ObjectId id, String name, ObjectId contentId)
    throws CMSException, RemoteException;
  
  public abstract Capability[] getCapabilitiesForUser(ObjectId id, String userName)
    throws CMSException, RemoteException;
  
  public abstract void deleteCategory(ObjectId taxonomyId, String path)
    throws CMSException, RemoteException;
  
  public abstract void addTaxonomyAssociations(ObjectId[] ids, ObjectId[] categoryIds, String name)
    throws CMSException, RemoteException;
  
  public abstract ProjectItem findObjectByProjectPath(String path)
    throws CMSException, RemoteException;
  
  /**
   * Completes the createObjects family, which covers (bundles), (bundles, suppressWf), (bundles,
   * BulkRequest) and (bundles, suppressWf, BulkRequest). All four return a CMSObject array.
   */
  public abstract CMSObject[] createObjects(CMSObjectBundle[] bundles, BulkRequest bulkRequest)
    throws CMSException, RemoteException;
}
