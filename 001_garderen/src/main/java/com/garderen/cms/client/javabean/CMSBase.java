/*
 * Gives client code a JavaBean-style facade over the EJB-side CMSBase. It covers object creation,
 * lookup, deletion and locking, plus snapshots, taxonomy categories, workflow defaults and
 * payloads, groups, file scans and record sources. The constructor creates one EJB CMSBase and
 * stores it with setWrappedObject, and every later call fetches it back through getWrappedCMSBase
 * and forwards its arguments in the same order. Results that are ObjectIds or EJB ops interfaces
 * are often turned into session-bound wrapper objects through ObjectWrapper.wrapObject, while
 * booleans, counts, bundles and raw ids go back exactly as the delegate returned them. No method
 * catches anything, so CMSException and RemoteException from the delegate reach the caller as
 * thrown.
 */
package com.garderen.cms.client.javabean;

import com.garderen.as.client.common.workflow.WfIterator;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.CMSRuntimeException;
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
import com.garderen.util.IVersionInfo;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.Map;

/**
 * Inherits setWrappedObject, getWrappedObject, getSession and the static wrapObject helper, since
 * none of them is declared here; the whole class is built on those four members.
 */
public class CMSBase
    extends ObjectWrapper
    implements Serializable
{
    /**
     * The delegate is created before the constructor returns, so a constructed instance has
     * already had setWrappedObject called with a fresh EJB CMSBase. That constructor can throw
     * RemoteException; it is rethrown as the unchecked CMSRuntimeException built by getOne, so
     * this no-argument constructor declares no checked exceptions.
     */
    public CMSBase()
    {
        try{this.setWrappedObject(new com.garderen.cms.client.ejb.CMSBase());}
        catch (RemoteException rmte)
        {throw CMSRuntimeException.getOne(this, rmte);}
    }

    /**
     * Fetches the stored object and casts it on every call instead of caching a typed field, so a
     * later setWrappedObject takes effect on the next delegating call. If anything other than an
     * EJB CMSBase was stored, this cast throws ClassCastException at the first delegated call, not
     * at the time of storing.
     */
    public com.garderen.cms.client.ejb.CMSBase getWrappedCMSBase()
        throws RemoteException
    {return (com.garderen.cms.client.ejb.CMSBase) this.getWrappedObject();}

    /**
     * The server returns only the new object's ObjectId; wrapObject then builds a CMSObject bound
     * to this bean's session, so the caller gets a handle rather than the bundle data. How a null
     * id is treated is left entirely to wrapObject.
     */
    public CMSObject createObject(
        CMSObjectBundle bundle)
        throws CMSException, RemoteException
    {
        ObjectId returnVal = this.getWrappedCMSBase().createObject(bundle);
        // The cast to CMSObject depends on wrapObject producing an instance of the class it is
        // given; if it did not, the failure would show up here as ClassCastException.
        return (CMSObject) ObjectWrapper.wrapObject(returnVal, getSession(), CMSObject.class);
    }

    /**
     * Same flow as the single-argument form, but flags and suppressWf are forwarded unchanged, so
     * their effect is decided by the delegate alone.
     */
    public CMSObject createObject(
        CMSObjectBundle bundle,
        CMSObjectBundleFlags flags,
        boolean suppressWf)
        throws CMSException, RemoteException
    {
        ObjectId returnVal = this.getWrappedCMSBase().createObject(bundle, flags, suppressWf);
        return (CMSObject) ObjectWrapper.wrapObject(returnVal, getSession(), CMSObject.class);
    }

    /**
     * Variant that forwards only suppressWf with the bundle; the returned id is wrapped exactly as
     * in the other createObject forms.
     */
    public CMSObject createObject(
        CMSObjectBundle bundle,
        boolean suppressWf)
        throws CMSException, RemoteException
    {
        ObjectId returnVal = this.getWrappedCMSBase().createObject(bundle, suppressWf);
        return (CMSObject) ObjectWrapper.wrapObject(returnVal, getSession(), CMSObject.class);
    }

    /**
     * Creates all bundles in one delegate call, then wraps the returned ids locally one by one, so
     * there is one remote create rather than one per bundle.
     */
    public CMSObject[] createObjects(
        CMSObjectBundle[] bundleArray)
        throws CMSException, RemoteException
    {
        ObjectId[] returnVal = this.getWrappedCMSBase().createObjects(bundleArray);
        // A null id array from the delegate gives null, not an empty array, so callers must check
        // for null; an empty id array gives an empty CMSObject array.
        if (returnVal == null) return null;
        // The result has exactly one slot per returned id, and slot i holds the wrapper for id i.
        // For example, ids [a, b, c] become wrappers [A, B, C] in that order; whether that order
        // matches bundleArray is up to the delegate.
        CMSObject[] returnArray = new CMSObject[returnVal.length];
        // The session is read once before the loop, so every wrapper in the result shares the same
        // session object and getSession is not called per element.
        Object session = this.getSession();
        for (int i=0; i<returnVal.length; i++)
        returnArray[i] = (CMSObject) ObjectWrapper.wrapObject(returnVal[i], session, CMSObject.class);
        return returnArray;
    }

    /**
     * BulkRequest variant; req is passed through untouched, and the same rules apply as in the
     * plain array form: null stays null and positions are preserved.
     */
    public CMSObject[] createObjects(
        CMSObjectBundle[] bundleArray,
        BulkRequest req)
        throws CMSException, RemoteException
    {
        ObjectId[] returnVal = this.getWrappedCMSBase().createObjects(bundleArray, req);
        if (returnVal == null) return null;
        CMSObject[] returnArray = new CMSObject[returnVal.length];
        Object session = this.getSession();
        for (int i=0; i<returnVal.length; i++)
        returnArray[i] = (CMSObject) ObjectWrapper.wrapObject(returnVal[i], session, CMSObject.class);
        return returnArray;
    }

    /**
     * suppressWf variant of the batch create; the wrapping loop, null result and ordering are
     * identical to the plain array form.
     */
    public CMSObject[] createObjects(
        CMSObjectBundle[] bundleArray,
        boolean suppressWf)
        throws CMSException, RemoteException
    {
        ObjectId[] returnVal = this.getWrappedCMSBase().createObjects(bundleArray, suppressWf);
        if (returnVal == null) return null;
        CMSObject[] returnArray = new CMSObject[returnVal.length];
        Object session = this.getSession();
        for (int i=0; i<returnVal.length; i++)
        returnArray[i] = (CMSObject) ObjectWrapper.wrapObject(returnVal[i], session, CMSObject.class);
        return returnArray;
    }

    /**
     * Combines suppressWf and BulkRequest in one delegate call; the local post-processing is the
     * same null check and per-index wrapping as the other createObjects forms.
     */
    public CMSObject[] createObjects(
        CMSObjectBundle[] bundleArray,
        boolean suppressWf,
        BulkRequest req)
        throws CMSException, RemoteException
    {
        ObjectId[] returnVal = this.getWrappedCMSBase().createObjects(bundleArray, suppressWf, req);
        if (returnVal == null) return null;
        CMSObject[] returnArray = new CMSObject[returnVal.length];
        Object session = this.getSession();
        for (int i=0; i<returnVal.length; i++)
        returnArray[i] = (CMSObject) ObjectWrapper.wrapObject(returnVal[i], session, CMSObject.class);
        return returnArray;
    }

    /**
     * Returns the delegate's answer directly with no local lookup or caching, so each check costs
     * one delegate call.
     */
    public boolean objectExists(
        ObjectId id)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().objectExists(id);}

    /**
     * The boolean array comes back as the delegate built it; its length, its alignment with the
     * input ids and its null handling are not checked here.
     */
    public boolean[] objectsExist(
        ObjectId[] array)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().objectsExist(array);}

    /**
     * Same as objectsExist(array), with req forwarded untouched to the delegate's bulk form.
     */
    public boolean[] objectsExist(
        ObjectId[] array,
        BulkRequest req)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().objectsExist(array, req);}

    /**
     * Uses the delegate's getDefaultFileSourceId and wraps the id as a FileSource bound to this
     * session; getDefaultFileSourceId below makes the same delegate call but skips the wrapping
     * step.
     */
    public FileSource getDefaultFileSource()
        throws CMSException, RemoteException
    {
        ObjectId returnVal = this.getWrappedCMSBase().getDefaultFileSourceId();
        return (FileSource) ObjectWrapper.wrapObject(returnVal, getSession(), FileSource.class);
    }

    public ObjectId getDefaultFileSourceId()
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getDefaultFileSourceId();}

    /**
     * The four deleteObject forms combine an optional logicalDelete flag and an optional
     * BulkRequest. Each forwards only its own arguments, so the value used for an omitted option
     * is chosen by the delegate's matching overload, not here.
     */
    public void deleteObject(
        ObjectId id)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().deleteObject(id);}

    public void deleteObject(
        ObjectId id,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().deleteObject(id, req);}

    /**
     * logicalDelete is passed through as given; whether the object can later be purged or restored
     * depends on how the delegate treats this flag.
     */
    public void deleteObject(
        ObjectId id,
        boolean logicalDelete)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().deleteObject(id, logicalDelete);}

    public void deleteObject(
        ObjectId id,
        boolean logicalDelete,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().deleteObject(id, logicalDelete, req);}

    /**
     * Batch counterpart of deleteObject, with the whole id array sent in a single delegate call;
     * nothing is returned, so per-id failures can only surface as a thrown exception.
     */
    public void deleteObjects(
        ObjectId[] array)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().deleteObjects(array);}

    public void deleteObjects(
        ObjectId[] array,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().deleteObjects(array, req);}

    /**
     * Batch delete carrying logicalDelete; the flag applies to every id in the array because only
     * one value is sent.
     */
    public void deleteObjects(
        ObjectId[] array,
        boolean logicalDelete)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().deleteObjects(array, logicalDelete);}

    public void deleteObjects(
        ObjectId[] array,
        boolean logicalDelete,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().deleteObjects(array, logicalDelete, req);}

    /**
     * Forwards a single purge request; objects removed with a logical delete are the ones this
     * call name refers to, but this class does not check that the id was logically deleted first.
     */
    public void purgeDeletedObject(
        ObjectId id)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().purgeDeletedObject(id);}

    public void purgeDeletedObject(
        ObjectId id,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().purgeDeletedObject(id, req);}

    /**
     * Batch purge in one delegate call, with an optional BulkRequest form below; no result is
     * returned.
     */
    public void purgeDeletedObjects(
        ObjectId[] array)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().purgeDeletedObjects(array);}

    public void purgeDeletedObjects(
        ObjectId[] array,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().purgeDeletedObjects(array, req);}

    /**
     * Asks the delegate for findObjectIdById and wraps the id it returns, not the id passed in, so
     * the handle reflects whatever id the delegate resolves.
     */
    public CMSObject findObjectById(
        ObjectId id)
        throws CMSException, RemoteException
    {
        ObjectId returnVal = this.getWrappedCMSBase().findObjectIdById(id);
        return (CMSObject) ObjectWrapper.wrapObject(returnVal, getSession(), CMSObject.class);
    }

    /**
     * Batch lookup: the delegate resolves all ids in one call; null result stays null and each
     * returned id is wrapped as a CMSObject at the same index.
     */
    public CMSObject[] findObjectsById(
        ObjectId[] idArray)
        throws CMSException, RemoteException
    {
        ObjectId[] returnVal = this.getWrappedCMSBase().findObjectIdsById(idArray);
        if (returnVal == null) return null;
        CMSObject[] returnArray = new CMSObject[returnVal.length];
        Object session = this.getSession();
        for (int i=0; i<returnVal.length; i++)
        returnArray[i] = (CMSObject) ObjectWrapper.wrapObject(returnVal[i], session, CMSObject.class);
        return returnArray;
    }

    /**
     * Same as findObjectsById(idArray), with req forwarded untouched.
     */
    public CMSObject[] findObjectsById(
        ObjectId[] idArray,
        BulkRequest req)
        throws CMSException, RemoteException
    {
        ObjectId[] returnVal = this.getWrappedCMSBase().findObjectIdsById(idArray, req);
        if (returnVal == null) return null;
        CMSObject[] returnArray = new CMSObject[returnVal.length];
        Object session = this.getSession();
        for (int i=0; i<returnVal.length; i++)
        returnArray[i] = (CMSObject) ObjectWrapper.wrapObject(returnVal[i], session, CMSObject.class);
        return returnArray;
    }

    /**
     * Resolves a project path to an id and wraps it as a ProjectItem, not a plain CMSObject, so
     * callers get the project-item view of the object directly.
     */
    public ProjectItem findObjectByProjectPath(
        String path)
        throws CMSException, RemoteException
    {
        ObjectId returnVal = this.getWrappedCMSBase().findObjectIdByProjectPath(path);
        return (ProjectItem) ObjectWrapper.wrapObject(returnVal, getSession(), ProjectItem.class);
    }

    /**
     * Batch path lookup; results are wrapped as ProjectItem at the same index as the returned ids,
     * and a null id array gives null.
     */
    public ProjectItem[] findObjectsByProjectPath(
        String[] pathArray)
        throws CMSException, RemoteException
    {
        ObjectId[] returnVal = this.getWrappedCMSBase().findObjectIdsByProjectPath(pathArray);
        if (returnVal == null) return null;
        ProjectItem[] returnArray = new ProjectItem[returnVal.length];
        Object session = this.getSession();
        for (int i=0; i<returnVal.length; i++)
        returnArray[i] = (ProjectItem) ObjectWrapper.wrapObject(returnVal[i], session, ProjectItem.class);
        return returnArray;
    }

    /**
     * BulkRequest variant of the batch project-path lookup, with identical wrapping and null
     * handling.
     */
    public ProjectItem[] findObjectsByProjectPath(
        String[] pathArray,
        BulkRequest req)
        throws CMSException, RemoteException
    {
        ObjectId[] returnVal = this.getWrappedCMSBase().findObjectIdsByProjectPath(pathArray, req);
        if (returnVal == null) return null;
        ProjectItem[] returnArray = new ProjectItem[returnVal.length];
        Object session = this.getSession();
        for (int i=0; i<returnVal.length; i++)
        returnArray[i] = (ProjectItem) ObjectWrapper.wrapObject(returnVal[i], session, ProjectItem.class);
        return returnArray;
    }

    /**
     * The id-only forms return the raw ObjectId or ObjectId array from the same delegate calls the
     * wrapping forms above use, with no wrapper created.
     */
    public ObjectId findObjectIdByProjectPath(
        String path)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().findObjectIdByProjectPath(path);}

    public ObjectId[] findObjectIdsByProjectPath(
        String[] pathArray)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().findObjectIdsByProjectPath(pathArray);}

    public ObjectId[] findObjectIdsByProjectPath(
        String[] pathArray,
        BulkRequest req)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().findObjectIdsByProjectPath(pathArray, req);}

    /**
     * Placement paths resolve to FileItem wrappers, in contrast to project paths, which resolve to
     * ProjectItem above.
     */
    public FileItem findObjectByPlacementPath(
        String path)
        throws CMSException, RemoteException
    {
        ObjectId returnVal = this.getWrappedCMSBase().findObjectIdByPlacementPath(path);
        return (FileItem) ObjectWrapper.wrapObject(returnVal, getSession(), FileItem.class);
    }

    /**
     * Batch placement-path lookup; each returned id becomes a FileItem at the same index, and a
     * null result stays null.
     */
    public FileItem[] findObjectsByPlacementPath(
        String[] pathArray)
        throws CMSException, RemoteException
    {
        ObjectId[] returnVal = this.getWrappedCMSBase().findObjectIdsByPlacementPath(pathArray);
        if (returnVal == null) return null;
        FileItem[] returnArray = new FileItem[returnVal.length];
        Object session = this.getSession();
        for (int i=0; i<returnVal.length; i++)
        returnArray[i] = (FileItem) ObjectWrapper.wrapObject(returnVal[i], session, FileItem.class);
        return returnArray;
    }

    /**
     * BulkRequest variant of the batch placement-path lookup; req is forwarded untouched.
     */
    public FileItem[] findObjectsByPlacementPath(
        String[] pathArray,
        BulkRequest req)
        throws CMSException, RemoteException
    {
        ObjectId[] returnVal = this.getWrappedCMSBase().findObjectIdsByPlacementPath(pathArray, req);
        if (returnVal == null) return null;
        FileItem[] returnArray = new FileItem[returnVal.length];
        Object session = this.getSession();
        for (int i=0; i<returnVal.length; i++)
        returnArray[i] = (FileItem) ObjectWrapper.wrapObject(returnVal[i], session, FileItem.class);
        return returnArray;
    }

    /**
     * Raw-id forms of the placement-path lookups; they skip the FileItem wrapping entirely.
     */
    public ObjectId findObjectIdByPlacementPath(
        String path)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().findObjectIdByPlacementPath(path);}

    public ObjectId[] findObjectIdsByPlacementPath(
        String[] pathArray)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().findObjectIdsByPlacementPath(pathArray);}

    public ObjectId[] findObjectIdsByPlacementPath(
        String[] pathArray,
        BulkRequest req)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().findObjectIdsByPlacementPath(pathArray, req);}

    /**
     * Name lookups need the object type as well as the name; the pair is forwarded, and the
     * resulting id is wrapped as a generic CMSObject.
     */
    public CMSObject findObjectByName(
        String name,
        CMSObjectType type)
        throws CMSException, RemoteException
    {
        ObjectId returnVal = this.getWrappedCMSBase().findObjectIdByName(name, type);
        return (CMSObject) ObjectWrapper.wrapObject(returnVal, getSession(), CMSObject.class);
    }

    /**
     * nameArray and typeArray are sent as two separate arrays; how they are paired and what
     * happens if their lengths differ is decided by the delegate. The returned ids are wrapped per
     * index as usual.
     */
    public CMSObject[] findObjectsByName(
        String[] nameArray,
        CMSObjectType[] typeArray)
        throws CMSException, RemoteException
    {
        ObjectId[] returnVal = this.getWrappedCMSBase().findObjectIdsByName(nameArray, typeArray);
        if (returnVal == null) return null;
        CMSObject[] returnArray = new CMSObject[returnVal.length];
        Object session = this.getSession();
        for (int i=0; i<returnVal.length; i++)
        returnArray[i] = (CMSObject) ObjectWrapper.wrapObject(returnVal[i], session, CMSObject.class);
        return returnArray;
    }

    /**
     * BulkRequest variant of the batch name lookup, with the same wrapping loop and null handling.
     */
    public CMSObject[] findObjectsByName(
        String[] nameArray,
        CMSObjectType[] typeArray,
        BulkRequest req)
        throws CMSException, RemoteException
    {
        ObjectId[] returnVal = this.getWrappedCMSBase().findObjectIdsByName(nameArray, typeArray, req);
        if (returnVal == null) return null;
        CMSObject[] returnArray = new CMSObject[returnVal.length];
        Object session = this.getSession();
        for (int i=0; i<returnVal.length; i++)
        returnArray[i] = (CMSObject) ObjectWrapper.wrapObject(returnVal[i], session, CMSObject.class);
        return returnArray;
    }

    /**
     * Raw-id forms of the name lookups; the returned ids are not wrapped.
     */
    public ObjectId findObjectIdByName(
        String name,
        CMSObjectType type)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().findObjectIdByName(name, type);}

    public ObjectId[] findObjectIdsByName(
        String[] nameArray,
        CMSObjectType[] typeArray)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().findObjectIdsByName(nameArray, typeArray);}

    public ObjectId[] findObjectIdsByName(
        String[] nameArray,
        CMSObjectType[] typeArray,
        BulkRequest req)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().findObjectIdsByName(nameArray, typeArray, req);}

    /**
     * keyValues is forwarded as an Object array with no local conversion or length check against
     * the record source's keys.
     */
    public ObjectId findObjectIdByRecordKeys(
        ObjectId recordSourceId,
        Object[] keyValues)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().findObjectIdByRecordKeys(recordSourceId, keyValues);}

    /**
     * Only checks the path through the delegate and returns its answer; it does not resolve or
     * wrap anything.
     */
    public boolean placementPathExists(
        String path)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().placementPathExists(path);}

    /**
     * Batch path existence check; the boolean array is returned exactly as the delegate built it.
     */
    public boolean[] placementPathsExist(
        String[] array)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().placementPathsExist(array);}

    public boolean[] placementPathsExist(
        String[] array,
        BulkRequest req)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().placementPathsExist(array, req);}

    /**
     * Returns the raw root project ids; use getRootProjectBundles when bundle data shaped by
     * ProjectBundleFlags is needed in the same call.
     */
    public ObjectId[] getRootProjectIds()
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getRootProjectIds();}

    public ProjectBundle[] getRootProjectBundles(
        ProjectBundleFlags flags)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getRootProjectBundles(flags);}

    /**
     * The check is scoped by both type and name within one project; all three arguments go to the
     * delegate unchanged.
     */
    public boolean projectHasNamedObject(
        ObjectId projId,
        CMSObjectType type,
        String name)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().projectHasNamedObject(projId, type, name);}

    public boolean projectIsRoot(
        ObjectId projId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().projectIsRoot(projId);}

    /**
     * The count is computed by the delegate under the given ProjectQuery; nothing is counted
     * locally.
     */
    public int getProjectChildCount(
        ObjectId projId,
        ProjectQuery query)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getProjectChildCount(projId, query);}

    /**
     * Returns the delegate's version information object directly.
     */
    public IVersionInfo getVersionInfo()
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getVersionInfo();}

    /**
     * A void round trip; success is signalled only by the absence of an exception.
     */
    public void ping()
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().ping();}

    /**
     * Replaces the stored bundle of one object; the two forms differ only by the suppressWf flag
     * that is passed through.
     */
    public void setBundle(
        ObjectId id,
        CMSObjectBundle bundle)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().setBundle(id, bundle);}

    public void setBundle(
        ObjectId id,
        CMSObjectBundle bundle,
        boolean suppressWf)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().setBundle(id, bundle, suppressWf);}

    /**
     * A single bundle is sent together with the whole id array, so the same bundle content is
     * applied to every listed id in one delegate call.
     */
    public void setBundles(
        ObjectId[] idArray,
        CMSObjectBundle bundle)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().setBundles(idArray, bundle);}

    public void setBundles(
        ObjectId[] idArray,
        CMSObjectBundle bundle,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().setBundles(idArray, bundle, req);}

    /**
     * Variant that also forwards the suppression flag under the parameter name suppresWf; the
     * value is passed through unchanged.
     */
    public void setBundles(
        ObjectId[] idArray,
        CMSObjectBundle bundle,
        boolean suppresWf)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().setBundles(idArray, bundle, suppresWf);}

    public void setBundles(
        ObjectId[] idArray,
        CMSObjectBundle bundle,
        boolean suppresWf,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().setBundles(idArray, bundle, suppresWf, req);}

    /**
     * Reads one bundle, with flags controlling what the delegate fills in; the result is not
     * wrapped.
     */
    public CMSObjectBundle getBundle(
        ObjectId id,
        CMSObjectBundleFlags flags)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getBundle(id, flags);}

    /**
     * lockRow is forwarded to the delegate alongside the flags; any locking it causes is handled
     * server-side.
     */
    public ProjectBundle getProjectBundle(
        ObjectId id,
        ProjectBundleFlags flags,
        boolean lockRow)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getProjectBundle(id, flags, lockRow);}

    /**
     * Batch bundle read in a single delegate call; the array is returned exactly as the delegate
     * built it.
     */
    public CMSObjectBundle[] getBundles(
        ObjectId[] idArray,
        CMSObjectBundleFlags flags)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getBundles(idArray, flags);}

    public CMSObjectBundle[] getBundles(
        ObjectId[] idArray,
        CMSObjectBundleFlags flags,
        BulkRequest req)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getBundles(idArray, flags, req);}

    /**
     * Each license query is a separate delegate call with no local caching, so repeated checks
     * cost one round trip each.
     */
    public boolean licenseHasExpired()
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().licenseHasExpired();}

    public boolean licenseProductNameValid()
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().licenseProductNameValid();}

    public boolean licenseSerialNumberValid()
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().licenseSerialNumberValid();}

    public boolean licenseDurationValid()
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().licenseDurationValid();}

    /**
     * Returns the delegate's overall verdict; this class does not combine the individual license
     * checks itself.
     */
    public boolean licenseValid()
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().licenseValid();}

    /**
     * Name existence checks are forwarded directly; versionNamesExist returns the delegate's
     * boolean array as is.
     */
    public boolean versionNameExists(
        String name)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().versionNameExists(name);}

    public boolean[] versionNamesExist(
        String[] array)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().versionNamesExist(array);}

    /**
     * Validation is done by the delegate for the given type; nothing is validated locally.
     */
    public boolean objectNameValid(
        String name,
        CMSObjectType type)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().objectNameValid(name, type);}

    public boolean projectPathValid(
        String path)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().projectPathValid(path);}

    public boolean versionNameValid(
        String path)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().versionNameValid(path);}

    /**
     * Fetches the EJB file ops interface and wraps it in the JavaBean FileOps bound to this
     * session; the other get*Ops methods below follow the same two-step pattern.
     */
    public FileOps getFileOps()
        throws CMSException, RemoteException
    {
        IFileOps returnVal = this.getWrappedCMSBase().getFileOps();
        return (FileOps) ObjectWrapper.wrapObject(returnVal, getSession(), FileOps.class);
    }

    /**
     * Fetches the file-record ops interface from the delegate and returns it wrapped as
     * FileRecOps.
     */
    public FileRecOps getFileRecOps()
        throws CMSException, RemoteException
    {
        IFileRecOps returnVal = this.getWrappedCMSBase().getFileRecOps();
        return (FileRecOps) ObjectWrapper.wrapObject(returnVal, getSession(), FileRecOps.class);
    }

    /**
     * Fetches the query ops interface and returns it wrapped as QueryOps.
     */
    public QueryOps getQueryOps()
        throws CMSException, RemoteException
    {
        IQueryOps returnVal = this.getWrappedCMSBase().getQueryOps();
        return (QueryOps) ObjectWrapper.wrapObject(returnVal, getSession(), QueryOps.class);
    }

    /**
     * Fetches the reference query ops interface and returns it wrapped as ReferenceQueryOps.
     */
    public ReferenceQueryOps getReferenceQueryOps()
        throws CMSException, RemoteException
    {
        IReferenceQueryOps returnVal = this.getWrappedCMSBase().getReferenceQueryOps();
        return (ReferenceQueryOps) ObjectWrapper.wrapObject(returnVal, getSession(), ReferenceQueryOps.class);
    }

    /**
     * Returns the wrapped WfOps; getWorkflowProcessMgr below deliberately uses the unwrapped EJB
     * WfOps instead of this method.
     */
    public WfOps getWfOps()
        throws CMSException, RemoteException
    {
        IWfOps returnVal = this.getWrappedCMSBase().getWfOps();
        return (WfOps) ObjectWrapper.wrapObject(returnVal, getSession(), WfOps.class);
    }

    /**
     * Fetches the scheduling ops interface and returns it wrapped as SchedOps.
     */
    public SchedOps getSchedOps()
        throws CMSException, RemoteException
    {
        ISchedOps returnVal = this.getWrappedCMSBase().getSchedOps();
        return (SchedOps) ObjectWrapper.wrapObject(returnVal, getSession(), SchedOps.class);
    }

    /**
     * Fetches the taxonomy ops interface and returns it wrapped as TaxonomyOps.
     */
    public TaxonomyOps getTaxonomyOps()
        throws CMSException, RemoteException
    {
        ITaxonomyOps returnVal = this.getWrappedCMSBase().getTaxonomyOps();
        return (TaxonomyOps) ObjectWrapper.wrapObject(returnVal, getSession(), TaxonomyOps.class);
    }

    /**
     * Fetches the install ops interface and returns it wrapped as InstallOps.
     */
    public InstallOps getInstallOps()
        throws CMSException, RemoteException
    {
        IInstallOps returnVal = this.getWrappedCMSBase().getInstallOps();
        return (InstallOps) ObjectWrapper.wrapObject(returnVal, getSession(), InstallOps.class);
    }

    /**
     * Fetches the job ops interface and returns it wrapped as JobOps.
     */
    public JobOps getJobOps()
        throws CMSException, RemoteException
    {
        IJobOps returnVal = this.getWrappedCMSBase().getJobOps();
        return (JobOps) ObjectWrapper.wrapObject(returnVal, getSession(), JobOps.class);
    }

    /**
     * Fetches the endpoint ops interface and returns it wrapped as EpOps.
     */
    public EpOps getEpOps()
        throws CMSException, RemoteException
    {
        IEpOps returnVal = this.getWrappedCMSBase().getEpOps();
        return (EpOps) ObjectWrapper.wrapObject(returnVal, getSession(), EpOps.class);
    }

    /**
     * Deployment types are keyed by content type plus name; the create, remove and exists calls
     * all forward that pair unchanged.
     */
    public void createDeploymentType(
        CMSObjectType contentType,
        String deploymentTypeName)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().createDeploymentType(contentType, deploymentTypeName);}

    public void removeDeploymentType(
        CMSObjectType contentType,
        String deploymentTypeName)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removeDeploymentType(contentType, deploymentTypeName);}

    public boolean deploymentTypeExists(
        CMSObjectType contentType,
        String deploymentTypeName)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().deploymentTypeExists(contentType, deploymentTypeName);}

    /**
     * These type queries return the delegate's results directly; entityBeansOnly is passed through
     * as given.
     */
    public boolean typeExists(
        CMSObjectType type)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().typeExists(type);}

    public CMSObjectType[] getObjectTypes(
        boolean entityBeansOnly)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getObjectTypes(entityBeansOnly);}

    public String[] getDeploymentTypes(
        CMSObjectType contentType)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getDeploymentTypes(contentType);}

    /**
     * Unlike the other get*Ops methods, this returns the IAuthzOps interface from the delegate
     * directly, without wrapping it.
     */
    public IAuthzOps getAuthzOps()
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getAuthzOps();}

    /**
     * The lookup returns a String array, not a single address; setEmailForUser below takes one
     * email string.
     */
    public String[] getEmailForUser(
        String username)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getEmailForUser(username);}

    public void setEmailForUser(
        String username,
        String email)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().setEmailForUser(username, email);}

    /**
     * Wraps the id returned by the delegate, which is not necessarily the id passed in, as a
     * CMSObject.
     */
    public CMSObject restoreDeletedObject(
        ObjectId id)
        throws CMSException, RemoteException
    {
        ObjectId returnVal = this.getWrappedCMSBase().restoreDeletedObject(id);
        return (CMSObject) ObjectWrapper.wrapObject(returnVal, getSession(), CMSObject.class);
    }

    /**
     * The capability queries return the delegate's Capability arrays directly;
     * getCapabilitiesForUser also forwards the username.
     */
    public Capability[] getCapabilitiesForAcl()
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getCapabilitiesForAcl();}

    public Capability[] getCapabilitiesForCurrentUser(
        ObjectId id)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getCapabilitiesForCurrentUser(id);}

    public Capability[] getCapabilitiesForUser(
        ObjectId id,
        String username)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getCapabilitiesForUser(id, username);}

    /**
     * lockObject and unlockObject each come in single and batch forms, with an optional
     * BulkRequest; force is forwarded as given, and its effect is decided by the delegate.
     */
    public void lockObject(
        ObjectId id,
        boolean force)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().lockObject(id, force);}

    public void lockObject(
        ObjectId id,
        boolean force,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().lockObject(id, force, req);}

    /**
     * Batch lock of all ids in one delegate call with a single force flag applied to the whole
     * array.
     */
    public void lockObjects(
        ObjectId[] ids,
        boolean force)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().lockObjects(ids, force);}

    public void lockObjects(
        ObjectId[] ids,
        boolean force,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().lockObjects(ids, force, req);}

    /**
     * Mirror of lockObject; the same force flag and BulkRequest variants are available.
     */
    public void unlockObject(
        ObjectId id,
        boolean force)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().unlockObject(id, force);}

    public void unlockObject(
        ObjectId id,
        boolean force,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().unlockObject(id, force, req);}

    /**
     * Batch unlock in one delegate call, with the same force flag for all ids.
     */
    public void unlockObjects(
        ObjectId[] ids,
        boolean force)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().unlockObjects(ids, force);}

    public void unlockObjects(
        ObjectId[] ids,
        boolean force,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().unlockObjects(ids, force, req);}

    /**
     * The five objectUpdated forms only differ in the extra arguments they forward: suppressWf,
     * the two reference-check flags, an xmlFileId, or an ObjectChangeDescriptor.
     */
    public void objectUpdated(
        ObjectId id)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().objectUpdated(id);}

    public void objectUpdated(
        ObjectId id,
        boolean suppressWf)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().objectUpdated(id, suppressWf);}

    public void objectUpdated(
        ObjectId id,
        boolean checkRefsFrom,
        boolean checkRefsTo)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().objectUpdated(id, checkRefsFrom, checkRefsTo);}

    /**
     * xmlFileId is forwarded next to the reference-check flags; this class does not check that it
     * names an existing object.
     */
    public void objectUpdated(
        ObjectId id,
        boolean checkRefsFrom,
        boolean checkRefsTo,
        ObjectId xmlFileId)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().objectUpdated(id, checkRefsFrom, checkRefsTo, xmlFileId);}

    public void objectUpdated(
        ObjectId id,
        ObjectChangeDescriptor changeDescriptor)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().objectUpdated(id, changeDescriptor);}

    /**
     * Batch form of objectUpdated; every id in the array is sent in one delegate call, optionally
     * with the reference-check flags and a BulkRequest.
     */
    public void objectsUpdated(
        ObjectId[] idArray)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().objectsUpdated(idArray);}

    public void objectsUpdated(
        ObjectId[] idArray,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().objectsUpdated(idArray, req);}

    public void objectsUpdated(
        ObjectId[] idArray,
        boolean checkRefsFrom,
        boolean checkRefsTo)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().objectsUpdated(idArray, checkRefsFrom, checkRefsTo);}

    public void objectsUpdated(
        ObjectId[] idArray,
        boolean checkRefsFrom,
        boolean checkRefsTo,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().objectsUpdated(idArray, checkRefsFrom, checkRefsTo, req);}

    /**
     * Resolves the taxonomy that owns a category and wraps its id as a Taxonomy;
     * findTaxonomyIdByCategory returns the same id unwrapped.
     */
    public Taxonomy findTaxonomyByCategory(
        ObjectId categoryId)
        throws CMSException, RemoteException
    {
        ObjectId returnVal = this.getWrappedCMSBase().findTaxonomyIdByCategory(categoryId);
        return (Taxonomy) ObjectWrapper.wrapObject(returnVal, getSession(), Taxonomy.class);
    }

    public ObjectId findTaxonomyIdByCategory(
        ObjectId categoryId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().findTaxonomyIdByCategory(categoryId);}

    /**
     * Returns the delegate's permission check for the object; nothing is evaluated locally.
     */
    public boolean canModifyTaxonomyAssociations(
        ObjectId objId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().canModifyTaxonomyAssociations(objId);}

    /**
     * Category-id form: objIds and catIds are separate arrays sent with one label string; how they
     * are combined is decided by the delegate.
     */
    public void addTaxonomyAssociations(
        ObjectId[] objIds,
        ObjectId[] catIds,
        String label)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().addTaxonomyAssociations(objIds, catIds, label);}

    public void addTaxonomyAssociations(
        ObjectId[] objIds,
        ObjectId[] catIds,
        String label,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().addTaxonomyAssociations(objIds, catIds, label, req);}

    /**
     * Category-id form of removal, mirroring addTaxonomyAssociations with the same arguments.
     */
    public void removeTaxonomyAssociations(
        ObjectId[] objIds,
        ObjectId[] catIds,
        String label)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removeTaxonomyAssociations(objIds, catIds, label);}

    public void removeTaxonomyAssociations(
        ObjectId[] objIds,
        ObjectId[] catIds,
        String label,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removeTaxonomyAssociations(objIds, catIds, label, req);}

    /**
     * Path form: categories are named by paths inside the single taxonomy taxId instead of by
     * category ids.
     */
    public void addTaxonomyAssociations(
        ObjectId[] objIds,
        String[] paths,
        ObjectId taxId,
        String label)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().addTaxonomyAssociations(objIds, paths, taxId, label);}

    public void addTaxonomyAssociations(
        ObjectId[] objIds,
        String[] paths,
        ObjectId taxId,
        String label,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().addTaxonomyAssociations(objIds, paths, taxId, label, req);}

    /**
     * Path form of removal within one taxonomy, with an optional BulkRequest.
     */
    public void removeTaxonomyAssociations(
        ObjectId[] objIds,
        String[] paths,
        ObjectId taxId,
        String label)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removeTaxonomyAssociations(objIds, paths, taxId, label);}

    public void removeTaxonomyAssociations(
        ObjectId[] objIds,
        String[] paths,
        ObjectId taxId,
        String label,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removeTaxonomyAssociations(objIds, paths, taxId, label, req);}

    /**
     * Clears associations for all listed objects in one delegate call, without naming categories
     * or a label.
     */
    public void removeAllTaxonomyAssociations(
        ObjectId[] objIds)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removeAllTaxonomyAssociations(objIds);}

    public void removeAllTaxonomyAssociations(
        ObjectId[] objIds,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removeAllTaxonomyAssociations(objIds, req);}

    /**
     * Category methods come in pairs, with and without taxId; the forms without taxId pass only
     * the category id and leave it to the delegate to work from that alone.
     */
    public ObjectId getParentCategory(
        ObjectId taxId,
        ObjectId categoryId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getParentCategory(taxId, categoryId);}

    public ObjectId getParentCategory(
        ObjectId categoryId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getParentCategory(categoryId);}

    /**
     * Moves a category under parentId; both forms forward their ids unchanged.
     */
    public void setParentCategory(
        ObjectId taxId,
        ObjectId categoryId,
        ObjectId parentId)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().setParentCategory(taxId, categoryId, parentId);}

    public void setParentCategory(
        ObjectId categoryId,
        ObjectId parentId)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().setParentCategory(categoryId, parentId);}

    /**
     * Renames a category; as with the other pairs, one form includes taxId and one does not.
     */
    public void setCategoryName(
        ObjectId taxId,
        ObjectId categoryId,
        String name)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().setCategoryName(taxId, categoryId, name);}

    public void setCategoryName(
        ObjectId categoryId,
        String name)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().setCategoryName(categoryId, name);}

    /**
     * Sets a category description; forwarded unchanged in both forms.
     */
    public void setCategoryDescription(
        ObjectId taxId,
        ObjectId categoryId,
        String desc)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().setCategoryDescription(taxId, categoryId, desc);}

    public void setCategoryDescription(
        ObjectId categoryId,
        String desc)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().setCategoryDescription(categoryId, desc);}

    /**
     * The count comes from the delegate; nothing is counted locally.
     */
    public int getCategoryCount(
        ObjectId taxId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getCategoryCount(taxId);}

    /**
     * The recursive flag is forwarded as given, so whether descendants below the first level are
     * counted is decided by the delegate.
     */
    public int getCategoryChildCount(
        ObjectId taxId,
        ObjectId categoryId,
        boolean recursive)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getCategoryChildCount(taxId, categoryId, recursive);}

    public int getCategoryChildCount(
        ObjectId categoryId,
        boolean recursive)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getCategoryChildCount(categoryId, recursive);}

    /**
     * Path-addressed variant of the child count, scoped to the taxonomy taxId.
     */
    public int getCategoryChildCount(
        ObjectId taxId,
        String path,
        boolean recursive)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getCategoryChildCount(taxId, path, recursive);}

    /**
     * The three getCategory forms address a category by (taxId, categoryId), by categoryId alone,
     * or by (taxId, path); each returns the delegate's TaxonomyCategory directly.
     */
    public TaxonomyCategory getCategory(
        ObjectId taxId,
        ObjectId categoryId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getCategory(taxId, categoryId);}

    public TaxonomyCategory getCategory(
        ObjectId categoryId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getCategory(categoryId);}

    public TaxonomyCategory getCategory(
        ObjectId taxId,
        String path)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getCategory(taxId, path);}

    /**
     * Child listing uses the same three addressing styles as getCategory, plus the recursive flag.
     */
    public TaxonomyCategory[] getCategoryChildren(
        ObjectId taxId,
        ObjectId parentId,
        boolean recursive)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getCategoryChildren(taxId, parentId, recursive);}

    public TaxonomyCategory[] getCategoryChildren(
        ObjectId parentId,
        boolean recursive)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getCategoryChildren(parentId, recursive);}

    public TaxonomyCategory[] getCategoryChildren(
        ObjectId taxId,
        String parentPath,
        boolean recursive)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getCategoryChildren(taxId, parentPath, recursive);}

    /**
     * Adds one named child and returns the new category's id from the delegate; the four overloads
     * vary by optional taxId and description.
     */
    public ObjectId addChildCategory(
        ObjectId taxId,
        ObjectId parentId,
        String name)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().addChildCategory(taxId, parentId, name);}

    public ObjectId addChildCategory(
        ObjectId parentId,
        String name)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().addChildCategory(parentId, name);}

    public ObjectId addChildCategory(
        ObjectId taxId,
        ObjectId parentId,
        String name,
        String desc)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().addChildCategory(taxId, parentId, name, desc);}

    public ObjectId addChildCategory(
        ObjectId parentId,
        String name,
        String desc)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().addChildCategory(parentId, name, desc);}

    /**
     * Adds a category by path within taxonomy taxId and returns its id; the second form also sends
     * a description.
     */
    public ObjectId addCategory(
        ObjectId taxId,
        String categoryPath)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().addCategory(taxId, categoryPath);}

    public ObjectId addCategory(
        ObjectId taxId,
        String categoryPath,
        String desc)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().addCategory(taxId, categoryPath, desc);}

    /**
     * Takes taxId first, whereas addTaxonomyCategories below takes the same three kinds of
     * argument with taxId last. They call different delegate methods, so argument order must match
     * the chosen method.
     */
    public ObjectId[] addCategories(
        ObjectId taxId,
        String[] paths,
        String[] descs)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().addCategories(taxId, paths, descs);}

    /**
     * paths and descs are separate arrays; how they are paired is decided by the delegate.
     */
    public ObjectId[] addTaxonomyCategories(
        String[] paths,
        String[] descs,
        ObjectId taxId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().addTaxonomyCategories(paths, descs, taxId);}

    /**
     * deleteCategory addresses the category by (taxId, categoryId), by categoryId alone, or by
     * (taxId, path).
     */
    public void deleteCategory(
        ObjectId taxId,
        ObjectId categoryId)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().deleteCategory(taxId, categoryId);}

    public void deleteCategory(
        ObjectId categoryId)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().deleteCategory(categoryId);}

    public void deleteCategory(
        ObjectId taxId,
        String categoryPath)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().deleteCategory(taxId, categoryPath);}

    /**
     * Resolves several paths within one taxonomy to ids in a single delegate call.
     */
    public ObjectId[] getCategoryIds(
        ObjectId taxId,
        String[] paths)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getCategoryIds(taxId, paths);}

    /**
     * Labels several snapshots at once; the BulkRequest form forwards req unchanged.
     */
    public void addSnapshotLabel(
        ObjectId[] snapshotIds,
        String labelName)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().addSnapshotLabel(snapshotIds, labelName);}

    public void addSnapshotLabel(
        ObjectId[] snapshotIds,
        String labelName,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().addSnapshotLabel(snapshotIds, labelName, req);}

    /**
     * Targets one snapshot of one object by the object id plus the snapshot id.
     */
    public void addSnapshotLabel(
        ObjectId objectId,
        ObjectId snapshotId,
        String labelName)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().addSnapshotLabel(objectId, snapshotId, labelName);}

    /**
     * Attaches a comment to one snapshot, addressed by object id plus snapshot id.
     */
    public void addSnapshotComment(
        ObjectId objectId,
        ObjectId snapshotId,
        String comment)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().addSnapshotComment(objectId, snapshotId, comment);}

    /**
     * Creates a snapshot and labels it in one delegate call, returning the new snapshot's id.
     */
    public ObjectId createLabelledSnapshot(
        ObjectId id,
        String labelName,
        String comment)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().createLabelledSnapshot(id, labelName, comment);}

    public ObjectId createLabelledSnapshot(
        ObjectId id,
        String labelName)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().createLabelledSnapshot(id, labelName);}

    /**
     * Creates an unlabelled snapshot, with or without a comment, and returns its id.
     */
    public ObjectId createSnapshot(
        ObjectId id,
        String comment)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().createSnapshot(id, comment);}

    public ObjectId createSnapshot(
        ObjectId id)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().createSnapshot(id);}

    /**
     * Batch snapshot creation; the returned id array comes back exactly as the delegate built it.
     */
    public ObjectId[] createSnapshots(
        ObjectId[] ids)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().createSnapshots(ids);}

    public ObjectId[] createSnapshots(
        ObjectId[] ids,
        BulkRequest req)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().createSnapshots(ids, req);}

    /**
     * Deletes one snapshot, addressed by either snapshot id or label name.
     */
    public void deleteSnapshot(
        ObjectId objectId,
        ObjectId snapshotId)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().deleteSnapshot(objectId, snapshotId);}

    public void deleteSnapshot(
        ObjectId id,
        String labelName)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().deleteSnapshot(id, labelName);}

    /**
     * maxDeletes is forwarded as given, and the int result is whatever count the delegate returns.
     */
    public int deleteSnapshots(
        ObjectId objectId,
        Date date,
        SnapshotType type,
        int maxDeletes)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().deleteSnapshots(objectId, date, type, maxDeletes);}

    /**
     * Same as the form above but without an object id, so the delegate applies the date and type
     * criteria without narrowing to one object.
     */
    public int deleteSnapshots(
        Date date,
        SnapshotType type,
        int maxDeletes)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().deleteSnapshots(date, type, maxDeletes);}

    /**
     * Varargs: calling with only objectId sends an empty array, while passing an explicit null
     * sends a null array; the two reach the delegate differently.
     */
    public void deleteSnapshots(
        ObjectId objectId,
        ObjectId... snapshotIds)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().deleteSnapshots(objectId, snapshotIds);}

    /**
     * Deletes by version number and snapshot type for one object, returning the delegate's int.
     */
    public int deleteSnapshotVersion(
        ObjectId objectId,
        int versionNumber,
        SnapshotType type)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().deleteSnapshotVersion(objectId, versionNumber, type);}

    public int deleteSnapshotVersion(
        ObjectId objectId,
        ObjectId snapshotId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().deleteSnapshotVersion(objectId, snapshotId);}

    /**
     * Deletes snapshots for an object type by date and type, capped by maxDeletes, returning the
     * delegate's int.
     */
    public int deleteSnapshotsByObjectType(
        ObjectId objectTypeId,
        Date date,
        SnapshotType type,
        int maxDeletes)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().deleteSnapshotsByObjectType(objectTypeId, date, type, maxDeletes);}

    /**
     * Four restoreSnapshot forms choose the snapshot by id or by label, optionally with
     * suppressWf.
     */
    public void restoreSnapshot(
        ObjectId objId,
        ObjectId snapshotId)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().restoreSnapshot(objId, snapshotId);}

    public void restoreSnapshot(
        ObjectId objId,
        String label)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().restoreSnapshot(objId, label);}

    public void restoreSnapshot(
        ObjectId objId,
        ObjectId snapshotId,
        boolean suppressWf)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().restoreSnapshot(objId, snapshotId, suppressWf);}

    public void restoreSnapshot(
        ObjectId objId,
        String label,
        boolean suppressWf)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().restoreSnapshot(objId, label, suppressWf);}

    /**
     * objId and snapshotId are parallel arrays sent in one delegate call; pairing and length
     * checks are left to the delegate.
     */
    public void restoreSnapshots(
        ObjectId[] objId,
        ObjectId[] snapshotId,
        boolean suppressWf)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().restoreSnapshots(objId, snapshotId, suppressWf);}

    public void restoreSnapshots(
        ObjectId[] objId,
        ObjectId[] snapshotId,
        boolean suppressWf,
        BulkRequest req)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().restoreSnapshots(objId, snapshotId, suppressWf, req);}

    /**
     * Removes a label from one object, or, in the one-argument form, passes only the label to the
     * delegate.
     */
    public void removeSnapshotLabel(
        ObjectId id,
        String labelName)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removeSnapshotLabel(id, labelName);}

    public void removeSnapshotLabel(
        String label)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removeSnapshotLabel(label);}

    /**
     * Returns the delegate's ILabelledObjectSet for the label directly, without wrapping.
     */
    public ILabelledObjectSet getLabelledObjectSet(
        String label)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getLabelledObjectSet(label);}

    /**
     * addNote returns an int from the delegate; removeNote and replaceNote address a note on the
     * same object by an int num.
     */
    public int addNote(
        ObjectId id,
        String note)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().addNote(id, note);}

    public void removeNote(
        ObjectId id,
        int num)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removeNote(id, num);}

    public void replaceNote(
        ObjectId id,
        int num,
        String text)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().replaceNote(id, num, text);}

    /**
     * The two-argument form sends only the record and reference name; the four-argument form also
     * sends the old and new referent ids.
     */
    public void referenceUpdated(
        ObjectId recordId,
        String referenceName)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().referenceUpdated(recordId, referenceName);}

    public void referenceUpdated(
        ObjectId recordId,
        String referenceName,
        ObjectId oldReferent,
        ObjectId newReferent)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().referenceUpdated(recordId, referenceName, oldReferent, newReferent);}

    /**
     * Default deployment types are keyed by content source, object type and mapping key; removal
     * uses the same key without the deployment type.
     */
    public void addDefaultDeploymentType(
        ObjectId contentSourceId,
        CMSObjectType objectType,
        String deploymentType,
        String mappingKey)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().addDefaultDeploymentType(contentSourceId, objectType, deploymentType, mappingKey);}

    public void removeDefaultDeploymentType(
        ObjectId contentSourceId,
        CMSObjectType objectType,
        String mappingKey)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removeDefaultDeploymentType(contentSourceId, objectType, mappingKey);}

    /**
     * The ancestry check is done by the delegate; nothing is walked locally.
     */
    public boolean hasAncestor(
        ObjectId projectItemId,
        ObjectId projId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().hasAncestor(projectItemId, projId);}

    /**
     * Returns null, not a wrapper, when the manager does not exist, so callers must check for
     * null.
     */
    public WfProcessMgr getWorkflowProcessMgr(
        ObjectId wfDefId)
        throws CMSException, RemoteException
    {
        // The id is fetched first and then checked below, since a returned id alone is not taken
        // as proof that the manager exists.
        WfProcessMgrId returnVal = this.getWrappedCMSBase().getWorkflowProcessMgr(wfDefId);
        // The check uses the raw EJB WfOps from the delegate, not this class's wrapped getWfOps,
        // so no wrapper is built just for the test. One call here makes three delegate calls:
        // getWorkflowProcessMgr, getWfOps and exists.
        if (getWrappedCMSBase().getWfOps().exists(returnVal))
        return (WfProcessMgr) ObjectWrapper.wrapObject(returnVal, getSession(), WfProcessMgr.class);
        else return null;
    }

    /**
     * Registers a default workflow from the bundle and returns the id the delegate assigns.
     */
    public ObjectId addDefaultWorkflow(
        ObjectId wfDefId,
        WfDefaultDefinitionBundle defBundle)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().addDefaultWorkflow(wfDefId, defBundle);}

    public void clearDefaultWorkflow(
        ObjectId wfDefId,
        ObjectId assocId)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().clearDefaultWorkflow(wfDefId, assocId);}

    /**
     * Returns the delegate's bundle array filled according to flags, without wrapping.
     */
    public WfDefaultDefinitionBundle[] getAllDefaults(
        ObjectId wfDefId,
        WfDefaultDefinitionBundleFlags flags)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getAllDefaults(wfDefId, flags);}

    /**
     * seedObjects and startProcess are forwarded as given; the returned WfProcessId is not
     * wrapped.
     */
    public WfProcessId startDefaultWorkflow(
        ObjectId wfDefId,
        ObjectId assocId,
        ObjectId[] seedObjects,
        boolean startProcess)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().startDefaultWorkflow(wfDefId, assocId, seedObjects, startProcess);}

    /**
     * Only the requester's id reaches the delegate. A null requester throws NullPointerException
     * while the arguments are evaluated, so the delegate's startScheduledWorkflow is never
     * invoked.
     */
    public void startScheduledWorkflow(
        ObjectId wfDefId,
        ObjectId schedId,
        WfRequester requester)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().startScheduledWorkflow(wfDefId, schedId, requester.getId());}

    /**
     * All nine arguments go through in order. interval and intervalType are plain ints, and
     * dataNames and dataValues are parallel arrays whose pairing is checked by the delegate, if at
     * all.
     */
    public ObjectId createScheduledWorkflow(
        ObjectId wfDefId,
        String userName,
        Date startTime,
        Date endTime,
        int interval,
        int intervalType,
        String[] dataNames,
        Object[] dataValues,
        ObjectId[] objIds)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().createScheduledWorkflow(
        wfDefId, userName, startTime, endTime, interval, intervalType, dataNames, dataValues, objIds);}

    /**
     * Shorter form without end time, interval or object ids; the delegate's matching overload
     * supplies whatever it uses for them.
     */
    public ObjectId createScheduledWorkflow(
        ObjectId wfDefId,
        String userName,
        Date startTime,
        String[] dataNames,
        Object[] dataValues)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().createScheduledWorkflow(wfDefId, userName, startTime, dataNames, dataValues);}

    /**
     * Scheduled workflows are addressed by definition id plus operation id; listing returns
     * SchedOpBundle entries, and the count is a separate delegate call.
     */
    public void removeScheduledWorkflow(
        ObjectId wfDefId,
        ObjectId opId)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removeScheduledWorkflow(wfDefId, opId);}

    public SchedOpBundle[] getScheduledWorkflows(
        ObjectId wfDefId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getScheduledWorkflows(wfDefId);}

    public int getScheduledWorkflowCount(
        ObjectId wfDefId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getScheduledWorkflowCount(wfDefId);}

    /**
     * Imports a workflow definition; the second form forwards force unchanged.
     */
    public void importWorkflowDefinition(
        ObjectId wfDefId)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().importWorkflowDefinition(wfDefId);}

    public void importWorkflowDefinition(
        ObjectId wfDefId,
        boolean force)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().importWorkflowDefinition(wfDefId, force);}

    /**
     * Reverses an import for the definition; isImported reports the current state from the
     * delegate.
     */
    public void unimportWorkflowDefinition(
        ObjectId wfDefId)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().unimportWorkflowDefinition(wfDefId);}

    public boolean isImported(
        ObjectId wfDefId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().isImported(wfDefId);}

    /**
     * Asks the delegate whether the definition has active processes for the given asset.
     */
    public boolean hasActiveProcesses(
        ObjectId wfDefId,
        ObjectId assetId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().hasActiveProcesses(wfDefId, assetId);}

    /**
     * Payload methods all key on payloadId and forward directly; getPayloadContent and
     * getPayloadReferenceData return raw Map values exactly as the delegate built them.
     */
    public void addPayloadContent(
        ObjectId payloadId,
        ObjectId id)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().addPayloadContent(payloadId, id);}

    public Map getPayloadContent(
        ObjectId payloadId,
        String path)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getPayloadContent(payloadId, path);}

    public Map getPayloadReferenceData(
        ObjectId payloadId,
        String path)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getPayloadReferenceData(payloadId, path);}

    /**
     * Returns the named WfIterator from the payload; setPayloadIterator stores one without a name
     * argument.
     */
    public WfIterator getPayloadIterator(
        ObjectId payloadId,
        String name)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getPayloadIterator(payloadId, name);}

    public void addPayloadReferenceData(
        ObjectId payloadId,
        String path,
        String value)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().addPayloadReferenceData(payloadId, path, value);}

    public void setPayloadIterator(
        ObjectId payloadId,
        WfIterator iterator)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().setPayloadIterator(payloadId, iterator);}

    /**
     * Path form of addPayloadContent, placing the object id under the given path in the payload.
     */
    public void addPayloadContent(
        ObjectId payloadId,
        String path,
        ObjectId id)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().addPayloadContent(payloadId, path, id);}

    /**
     * Removal methods mirror the add methods, with content addressed by object id and reference
     * data by key.
     */
    public void removePayloadContent(
        ObjectId payloadId,
        ObjectId id)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removePayloadContent(payloadId, id);}

    public void removePayloadReferenceData(
        ObjectId payloadId,
        String key)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removePayloadReferenceData(payloadId, key);}

    public void removePayloadIterator(
        ObjectId payloadId,
        String name)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removePayloadIterator(payloadId, name);}

    /**
     * Returns the delegate's parameter name for the payload.
     */
    public String getPayloadParameterName(
        ObjectId payloadId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getPayloadParameterName(payloadId);}

    /**
     * Group membership calls forward the group id with one id or an id array; nothing is
     * de-duplicated locally.
     */
    public void addObjectToGroup(
        ObjectId groupId,
        ObjectId id)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().addObjectToGroup(groupId, id);}

    public void addObjectsToGroup(
        ObjectId groupId,
        ObjectId[] ids)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().addObjectsToGroup(groupId, ids);}

    public void removeObjectFromGroup(
        ObjectId groupId,
        ObjectId id)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removeObjectFromGroup(groupId, id);}

    public void removeObjectsFromGroup(
        ObjectId groupId,
        ObjectId[] ids)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removeObjectsFromGroup(groupId, ids);}

    /**
     * Membership is checked by the delegate for one group and one object.
     */
    public boolean groupHasObject(
        ObjectId groupId,
        ObjectId id)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().groupHasObject(groupId, id);}

    /**
     * Empties the group in one delegate call without listing its members first.
     */
    public void removeAllObjectsFromGroup(
        ObjectId groupId)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removeAllObjectsFromGroup(groupId);}

    /**
     * Returns an Object array, the same array type findObjectIdByRecordKeys takes as keyValues.
     */
    public Object[] getRecordKey(
        ObjectId id)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getRecordKey(id);}

    /**
     * Full scan form with a start offset and its type; all eleven arguments are forwarded in order
     * with no range checks here.
     */
    public void createScan(
        ObjectId fsId,
        int period,
        int periodType,
        int startOffset,
        int startOffsetType,
        long delay,
        String projPath,
        boolean isActive,
        int filesPerTask,
        String[] excludePaths,
        String excludeExts)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().createScan(fsId, period, periodType, startOffset, startOffsetType, delay, projPath, isActive, filesPerTask, excludePaths, excludeExts);}

    /**
     * Same scan setup without startOffset and startOffsetType; the delegate's overload decides how
     * the start is set.
     */
    public void createScan(
        ObjectId fsId,
        int period,
        int periodType,
        long delay,
        String projPath,
        boolean isActive,
        int filesPerTask,
        String[] excludePaths,
        String excludeExts)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().createScan(fsId, period, periodType, delay, projPath, isActive, filesPerTask, excludePaths, excludeExts);}

    /**
     * Scans are keyed by file source id: removeScan drops it and getScanBundle returns its
     * SchedOpBundle.
     */
    public void removeScan(
        ObjectId fsId)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().removeScan(fsId);}

    public SchedOpBundle getScanBundle(
        ObjectId fsId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getScanBundle(fsId);}

    /**
     * The traversal strategy object is sent with the content ids; the returned id array is not
     * wrapped.
     */
    public ObjectId[] getReferencedObjectIds(
        ObjectId[] contentIds,
        ITraversalStrategy strategy)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getReferencedObjectIds(contentIds, strategy);}

    /**
     * Returns the delegate's primary key names for the record source as a String array.
     */
    public String[] getRecordSourcePrimaryKeys(
        ObjectId rsId)
        throws CMSException, RemoteException
    {return this.getWrappedCMSBase().getRecordSourcePrimaryKeys(rsId);}

    public void refreshRecordSource(
        ObjectId rsId)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().refreshRecordSource(rsId);}

    /**
     * Fetches the record ops interface and wraps it as RecordOps bound to this session.
     */
    public RecordOps getRecordOps()
        throws CMSException, RemoteException
    {
        IRecordOps returnVal = this.getWrappedCMSBase().getRecordOps();
        return (RecordOps) ObjectWrapper.wrapObject(returnVal, getSession(), RecordOps.class);
    }

    /**
     * Forwards the record id to the delegate's detachRecord; no result is returned.
     */
    public void detachRecord(
        ObjectId recId)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().detachRecord(recId);}

    /**
     * The two dirty flags are forwarded as given; what gets resynchronised is decided by the
     * delegate.
     */
    public void synchronize(
        ObjectId id,
        boolean referencesDirty,
        boolean deploymentDirty)
        throws CMSException, RemoteException
    {this.getWrappedCMSBase().synchronize(id, referencesDirty, deploymentDirty);}

}
