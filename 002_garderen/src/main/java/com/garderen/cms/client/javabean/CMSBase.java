/*
 * Presents the CMS operations to javabean callers by holding one ejb CMSBase, created in the
 * constructor and stored through the inherited setWrappedObject, and sending each forwarding
 * method through getWrappedCMSBase to the ejb method of the same name with the same argument
 * order. Results whose type comes from the ejb package are converted with ObjectWrapper.wrapObject
 * using the session from getSession, element by element for arrays. startScheduledWorkflow is the
 * one method that converts an argument the other way, unwrapping its WfRequester. This class
 * declares no fields of its own; the wrapped object and the session come from the ObjectWrapper
 * superclass. No call order is imposed here beyond building the bean first, because each method
 * reads the wrapped object afresh.
 */
package com.garderen.cms.client.javabean;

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
import com.garderen.cms.client.common.WfId;
import com.garderen.util.IVersionInfo;

import java.rmi.RemoteException;
import java.util.Date;
import java.util.Map;

/**
 * Javabean facade over com.garderen.cms.client.ejb.CMSBase. Every method forwards its arguments
 * unchanged to the wrapped ejb object. Ejb objects that come back are wrapped through
 * ObjectWrapper.wrapObject with this bean's session, so callers only see javabean types. Ids,
 * bundles, flags, primitives, arrays of those and other common types pass through exactly as
 * received, and this class copies nothing. CMSException and RemoteException reach the caller
 * unchanged from every method except the constructor.
 */
public class CMSBase extends ObjectWrapper implements java.io.Serializable
{
    /**
     * Builds the ejb CMSBase eagerly, so each later call on this bean reaches that same wrapped
     * instance. A RemoteException raised while creating it is turned into the CMSRuntimeException
     * that getOne builds from this bean and the cause. That lets this public no-argument
     * constructor, the form the JavaBeans convention expects, declare no checked exceptions. When
     * it throws, the new expression yields no bean to the caller.
     */
    public CMSBase()
    {
        try
        {
            // This store has to happen before any other method is used, because getWrappedCMSBase
            // reads back exactly what is stored here.
            setWrappedObject( new com.garderen.cms.client.ejb.CMSBase() );
        }
        catch(RemoteException e)
        {
            // The unchecked exception carries the original RemoteException, so callers that need
            // the cause can still reach it.
            throw CMSRuntimeException.getOne(this,e);
        }
    }

    /**
     * Casts the stored object back to the ejb type on each call. If anything other than an ejb
     * CMSBase were stored through setWrappedObject, every forwarding method would fail here with
     * ClassCastException before reaching the ejb layer. Calls made directly on the returned object
     * skip the wrapping done in this class, so they hand back ejb types rather than javabean ones.
     */
    public com.garderen.cms.client.ejb.CMSBase getWrappedCMSBase() throws RemoteException
    {
        return (com.garderen.cms.client.ejb.CMSBase)getWrappedObject();
    }

    /**
     * The three createObject overloads differ only in which ejb overload they reach: the bundle
     * alone, the bundle with suppressWf, or the bundle with flags and suppressWf. None fills in a
     * default here, so for omitted values whatever the ejb overload does applies.
     */
    public CMSObject createObject(CMSObjectBundle bundle)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.CMSObject returnVal;
        returnVal = getWrappedCMSBase().createObject(bundle);

       // wrapObject receives the class literal so it can produce the matching javabean type; the
       // cast then relies on it returning a CMSObject for that literal, and would throw
       // ClassCastException otherwise.
       return (CMSObject)ObjectWrapper.wrapObject(returnVal,getSession(),CMSObject.class);
    }

    public CMSObject createObject(CMSObjectBundle bundle, CMSObjectBundleFlags flags, boolean suppressWf)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.CMSObject returnVal;
        returnVal = getWrappedCMSBase().createObject(bundle,flags,suppressWf);

       return (CMSObject)ObjectWrapper.wrapObject(returnVal,getSession(),CMSObject.class);
    }

    public CMSObject createObject(CMSObjectBundle bundle, boolean suppressWf)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.CMSObject returnVal;
        returnVal = getWrappedCMSBase().createObject(bundle,suppressWf);

       return (CMSObject)ObjectWrapper.wrapObject(returnVal,getSession(),CMSObject.class);
    }

    /**
     * A null array from the ejb layer stays null rather than becoming an empty array. Otherwise a
     * new array of the same length is filled slot by slot, so index i of the result is the wrapped
     * form of ejb element i. For example, three ejb objects give a three-slot array whose slots 0,
     * 1 and 2 wrap them in that order, and an empty ejb array gives an empty result. The result
     * length follows the ejb return, not bundleArray; this layer never compares the two.
     */
    public CMSObject[] createObjects(CMSObjectBundle[] bundleArray)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.CMSObject[] returnVal;
        returnVal = getWrappedCMSBase().createObjects(bundleArray);

        if(returnVal == null)
            return null;
        else
        {
            // The returned array is built here rather than reused, so writes into it do not reach
            // the array the ejb call returned.
            CMSObject[] returnArray = new CMSObject[returnVal.length];
            // getSession is called once per element, so each element is wrapped with whatever
            // session that call returns at that moment.
            for(int i=0;i<returnVal.length;++i)
                returnArray[i] = (CMSObject)ObjectWrapper.wrapObject(returnVal[i],getSession(),CMSObject.class);

            return returnArray;
        }
    }

    /**
     * Same conversion as the plain array overload; the BulkRequest is passed on as the last
     * argument and this layer neither reads nor changes it.
     */
    public CMSObject[] createObjects(CMSObjectBundle[] bundleArray, BulkRequest req)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.CMSObject[] returnVal;
        returnVal = getWrappedCMSBase().createObjects(bundleArray,req);

        if(returnVal == null)
            return null;
        else
        {
            CMSObject[] returnArray = new CMSObject[returnVal.length];
            for(int i=0;i<returnVal.length;++i)
                returnArray[i] = (CMSObject)ObjectWrapper.wrapObject(returnVal[i],getSession(),CMSObject.class);

            return returnArray;
        }
    }

    /**
     * Combines the per-bundle array with suppressWf; the result is rebuilt exactly as in the other
     * createObjects overloads.
     */
    public CMSObject[] createObjects(CMSObjectBundle[] bundleArray, boolean suppressWf)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.CMSObject[] returnVal;
        returnVal = getWrappedCMSBase().createObjects(bundleArray,suppressWf);

        if(returnVal == null)
            return null;
        else
        {
            CMSObject[] returnArray = new CMSObject[returnVal.length];
            for(int i=0;i<returnVal.length;++i)
                returnArray[i] = (CMSObject)ObjectWrapper.wrapObject(returnVal[i],getSession(),CMSObject.class);

            return returnArray;
        }
    }

    /**
     * Takes both suppressWf and a BulkRequest, in that order, matching the ejb signature; the
     * result conversion is the same loop as above.
     */
    public CMSObject[] createObjects(CMSObjectBundle[] bundleArray, boolean suppressWf, BulkRequest req)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.CMSObject[] returnVal;
        returnVal = getWrappedCMSBase().createObjects(bundleArray,suppressWf,req);

        if(returnVal == null)
            return null;
        else
        {
            CMSObject[] returnArray = new CMSObject[returnVal.length];
            for(int i=0;i<returnVal.length;++i)
                returnArray[i] = (CMSObject)ObjectWrapper.wrapObject(returnVal[i],getSession(),CMSObject.class);

            return returnArray;
        }
    }

    /**
     * A primitive boolean needs no wrapping, so the ejb answer is returned directly; a null id is
     * forwarded rather than rejected here.
     */
    public boolean objectExists(ObjectId id)
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().objectExists(id);

       return returnVal;
    }

    /**
     * The boolean array comes back untouched; this layer does not check that its length matches
     * the id array, so callers who pair results with ids by index depend on the ejb layer for
     * that.
     */
    public boolean[] objectsExist(ObjectId[] array)
            throws CMSException, RemoteException
    {
        boolean[] returnVal;
        returnVal = getWrappedCMSBase().objectsExist(array);

       return returnVal;
    }

    /**
     * Bulk form of objectsExist; the BulkRequest is forwarded last and the boolean array is
     * returned as the ejb call produced it.
     */
    public boolean[] objectsExist(ObjectId[] array, BulkRequest req)
            throws CMSException, RemoteException
    {
        boolean[] returnVal;
        returnVal = getWrappedCMSBase().objectsExist(array,req);

       return returnVal;
    }

    /**
     * Returns the default file source as a wrapped javabean FileSource; getDefaultFileSourceId
     * below returns only its id, with no wrapping step, for callers that need nothing more.
     */
    public FileSource getDefaultFileSource()
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.FileSource returnVal;
        returnVal = getWrappedCMSBase().getDefaultFileSource();

       return (FileSource)ObjectWrapper.wrapObject(returnVal,getSession(),FileSource.class);
    }

    public ObjectId getDefaultFileSourceId()
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().getDefaultFileSourceId();

       return returnVal;
    }

    /**
     * The four deleteObject overloads are chosen by whether logicalDelete and a BulkRequest are
     * given; each reaches the ejb overload with the same arity, and no default for logicalDelete
     * is supplied here.
     */
    public void deleteObject(ObjectId id)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().deleteObject(id);
    }

    public void deleteObject(ObjectId id, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().deleteObject(id,req);
    }

    public void deleteObject(ObjectId id, boolean logicalDelete)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().deleteObject(id,logicalDelete);
    }

    public void deleteObject(ObjectId id, boolean logicalDelete, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().deleteObject(id,logicalDelete,req);
    }

    /**
     * Array counterparts of deleteObject with the same four combinations; the id array is
     * forwarded as a whole, not split into single calls.
     */
    public void deleteObjects(ObjectId[] array)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().deleteObjects(array);
    }

    public void deleteObjects(ObjectId[] array, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().deleteObjects(array,req);
    }

    public void deleteObjects(ObjectId[] array, boolean logicalDelete)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().deleteObjects(array,logicalDelete);
    }

    public void deleteObjects(ObjectId[] array, boolean logicalDelete, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().deleteObjects(array,logicalDelete,req);
    }

    /**
     * Forwarded as is; nothing in this layer checks that the id was first passed to deleteObject
     * or deleteObjects.
     */
    public void purgeDeletedObject(ObjectId id)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().purgeDeletedObject(id);
    }

    public void purgeDeletedObject(ObjectId id, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().purgeDeletedObject(id,req);
    }

    public void purgeDeletedObjects(ObjectId[] array)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().purgeDeletedObjects(array);
    }

    public void purgeDeletedObjects(ObjectId[] array, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().purgeDeletedObjects(array,req);
    }

    /**
     * Returns the found object wrapped as a CMSObject; when only the id is needed, the
     * id-returning lookups below avoid creating a wrapper.
     */
    public CMSObject findObjectById(ObjectId id)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.CMSObject returnVal;
        returnVal = getWrappedCMSBase().findObjectById(id);

       return (CMSObject)ObjectWrapper.wrapObject(returnVal,getSession(),CMSObject.class);
    }

    /**
     * Result conversion matches createObjects: null stays null and slot i wraps ejb element i; the
     * result length is whatever the ejb call returns, not necessarily the length of idArray.
     */
    public CMSObject[] findObjectsById(ObjectId[] idArray)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.CMSObject[] returnVal;
        returnVal = getWrappedCMSBase().findObjectsById(idArray);

        if(returnVal == null)
            return null;
        else
        {
            CMSObject[] returnArray = new CMSObject[returnVal.length];
            for(int i=0;i<returnVal.length;++i)
                returnArray[i] = (CMSObject)ObjectWrapper.wrapObject(returnVal[i],getSession(),CMSObject.class);

            return returnArray;
        }
    }

    public CMSObject[] findObjectsById(ObjectId[] idArray, BulkRequest req)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.CMSObject[] returnVal;
        returnVal = getWrappedCMSBase().findObjectsById(idArray,req);

        if(returnVal == null)
            return null;
        else
        {
            CMSObject[] returnArray = new CMSObject[returnVal.length];
            for(int i=0;i<returnVal.length;++i)
                returnArray[i] = (CMSObject)ObjectWrapper.wrapObject(returnVal[i],getSession(),CMSObject.class);

            return returnArray;
        }
    }

    /**
     * The ejb ProjectItem is wrapped with the ProjectItem class literal, so the cast expects a
     * javabean ProjectItem rather than the broader CMSObject.
     */
    public ProjectItem findObjectByProjectPath(String path)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.ProjectItem returnVal;
        returnVal = getWrappedCMSBase().findObjectByProjectPath(path);

       return (ProjectItem)ObjectWrapper.wrapObject(returnVal,getSession(),ProjectItem.class);
    }

    /**
     * Each path result is wrapped as a ProjectItem in the same slot it held in the ejb array.
     */
    public ProjectItem[] findObjectsByProjectPath(String[] pathArray)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.ProjectItem[] returnVal;
        returnVal = getWrappedCMSBase().findObjectsByProjectPath(pathArray);

        if(returnVal == null)
            return null;
        else
        {
            ProjectItem[] returnArray = new ProjectItem[returnVal.length];
            for(int i=0;i<returnVal.length;++i)
                returnArray[i] = (ProjectItem)ObjectWrapper.wrapObject(returnVal[i],getSession(),ProjectItem.class);

            return returnArray;
        }
    }

    public ProjectItem[] findObjectsByProjectPath(String[] pathArray, BulkRequest req)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.ProjectItem[] returnVal;
        returnVal = getWrappedCMSBase().findObjectsByProjectPath(pathArray,req);

        if(returnVal == null)
            return null;
        else
        {
            ProjectItem[] returnArray = new ProjectItem[returnVal.length];
            for(int i=0;i<returnVal.length;++i)
                returnArray[i] = (ProjectItem)ObjectWrapper.wrapObject(returnVal[i],getSession(),ProjectItem.class);

            return returnArray;
        }
    }

    /**
     * Id-only counterpart of the project-path lookup; the ObjectId, or the ObjectId array in the
     * overloads that follow, comes back without any conversion.
     */
    public ObjectId findObjectIdByProjectPath(String path)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().findObjectIdByProjectPath(path);

       return returnVal;
    }

    public ObjectId[] findObjectIdsByProjectPath(String[] pathArray)
            throws CMSException, RemoteException
    {
        ObjectId[] returnVal;
        returnVal = getWrappedCMSBase().findObjectIdsByProjectPath(pathArray);

       return returnVal;
    }

    public ObjectId[] findObjectIdsByProjectPath(String[] pathArray, BulkRequest req)
            throws CMSException, RemoteException
    {
        ObjectId[] returnVal;
        returnVal = getWrappedCMSBase().findObjectIdsByProjectPath(pathArray,req);

       return returnVal;
    }

    /**
     * Placement-path lookups yield FileItem rather than ProjectItem; the wrap uses the FileItem
     * class literal, so the cast must match it.
     */
    public FileItem findObjectByPlacementPath(String path)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.FileItem returnVal;
        returnVal = getWrappedCMSBase().findObjectByPlacementPath(path);

       return (FileItem)ObjectWrapper.wrapObject(returnVal,getSession(),FileItem.class);
    }

    /**
     * Same slot-by-slot conversion as the other array lookups, with FileItem as the target type.
     */
    public FileItem[] findObjectsByPlacementPath(String[] pathArray)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.FileItem[] returnVal;
        returnVal = getWrappedCMSBase().findObjectsByPlacementPath(pathArray);

        if(returnVal == null)
            return null;
        else
        {
            FileItem[] returnArray = new FileItem[returnVal.length];
            for(int i=0;i<returnVal.length;++i)
                returnArray[i] = (FileItem)ObjectWrapper.wrapObject(returnVal[i],getSession(),FileItem.class);

            return returnArray;
        }
    }

    public FileItem[] findObjectsByPlacementPath(String[] pathArray, BulkRequest req)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.FileItem[] returnVal;
        returnVal = getWrappedCMSBase().findObjectsByPlacementPath(pathArray,req);

        if(returnVal == null)
            return null;
        else
        {
            FileItem[] returnArray = new FileItem[returnVal.length];
            for(int i=0;i<returnVal.length;++i)
                returnArray[i] = (FileItem)ObjectWrapper.wrapObject(returnVal[i],getSession(),FileItem.class);

            return returnArray;
        }
    }

    /**
     * Returns only the id behind a placement path; the array forms below return the ejb ObjectId
     * array untouched.
     */
    public ObjectId findObjectIdByPlacementPath(String path)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().findObjectIdByPlacementPath(path);

       return returnVal;
    }

    public ObjectId[] findObjectIdsByPlacementPath(String[] pathArray)
            throws CMSException, RemoteException
    {
        ObjectId[] returnVal;
        returnVal = getWrappedCMSBase().findObjectIdsByPlacementPath(pathArray);

       return returnVal;
    }

    public ObjectId[] findObjectIdsByPlacementPath(String[] pathArray, BulkRequest req)
            throws CMSException, RemoteException
    {
        ObjectId[] returnVal;
        returnVal = getWrappedCMSBase().findObjectIdsByPlacementPath(pathArray,req);

       return returnVal;
    }

    /**
     * The name is only meaningful together with the type, and both are forwarded as one pair to
     * the ejb lookup.
     */
    public CMSObject findObjectByName(String name, CMSObjectType type)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.CMSObject returnVal;
        returnVal = getWrappedCMSBase().findObjectByName(name,type);

       return (CMSObject)ObjectWrapper.wrapObject(returnVal,getSession(),CMSObject.class);
    }

    /**
     * Names and types are forwarded as two separate arrays; this layer does not compare their
     * lengths. The returned array is rebuilt with one wrapped CMSObject per ejb element.
     */
    public CMSObject[] findObjectsByName(String[] nameArray, CMSObjectType[] typeArray)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.CMSObject[] returnVal;
        returnVal = getWrappedCMSBase().findObjectsByName(nameArray,typeArray);

        if(returnVal == null)
            return null;
        else
        {
            CMSObject[] returnArray = new CMSObject[returnVal.length];
            for(int i=0;i<returnVal.length;++i)
                returnArray[i] = (CMSObject)ObjectWrapper.wrapObject(returnVal[i],getSession(),CMSObject.class);

            return returnArray;
        }
    }

    public CMSObject[] findObjectsByName(String[] nameArray, CMSObjectType[] typeArray, BulkRequest req)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.CMSObject[] returnVal;
        returnVal = getWrappedCMSBase().findObjectsByName(nameArray,typeArray,req);

        if(returnVal == null)
            return null;
        else
        {
            CMSObject[] returnArray = new CMSObject[returnVal.length];
            for(int i=0;i<returnVal.length;++i)
                returnArray[i] = (CMSObject)ObjectWrapper.wrapObject(returnVal[i],getSession(),CMSObject.class);

            return returnArray;
        }
    }

    /**
     * Id-only form of the name lookup; the name and type pair is forwarded and the ObjectId
     * returned as is.
     */
    public ObjectId findObjectIdByName(String name, CMSObjectType type)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().findObjectIdByName(name,type);

       return returnVal;
    }

    public ObjectId[] findObjectIdsByName(String[] nameArray, CMSObjectType[] typeArray)
            throws CMSException, RemoteException
    {
        ObjectId[] returnVal;
        returnVal = getWrappedCMSBase().findObjectIdsByName(nameArray,typeArray);

       return returnVal;
    }

    public ObjectId[] findObjectIdsByName(String[] nameArray, CMSObjectType[] typeArray, BulkRequest req)
            throws CMSException, RemoteException
    {
        ObjectId[] returnVal;
        returnVal = getWrappedCMSBase().findObjectIdsByName(nameArray,typeArray,req);

       return returnVal;
    }

    /**
     * The key values travel as an Object array whose element types are not inspected here; any
     * conversion or matching against the record source happens beyond this layer.
     */
    public ObjectId findObjectIdByRecordKeys(ObjectId recordSourceId, Object[] keyValues)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().findObjectIdByRecordKeys(recordSourceId,keyValues);

       return returnVal;
    }

    /**
     * Single and array path-existence checks; the boolean results are primitives or primitive
     * arrays and need no wrapping.
     */
    public boolean placementPathExists(String path)
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().placementPathExists(path);

       return returnVal;
    }

    public boolean[] placementPathsExist(String[] array)
            throws CMSException, RemoteException
    {
        boolean[] returnVal;
        returnVal = getWrappedCMSBase().placementPathsExist(array);

       return returnVal;
    }

    public boolean[] placementPathsExist(String[] array, BulkRequest req)
            throws CMSException, RemoteException
    {
        boolean[] returnVal;
        returnVal = getWrappedCMSBase().placementPathsExist(array,req);

       return returnVal;
    }

    /**
     * Returns only ids; getRootProjectBundles below returns ProjectBundle data selected by the
     * flags, still without wrapping.
     */
    public ObjectId[] getRootProjectIds()
            throws CMSException, RemoteException
    {
        ObjectId[] returnVal;
        returnVal = getWrappedCMSBase().getRootProjectIds();

       return returnVal;
    }

    public ProjectBundle[] getRootProjectBundles(ProjectBundleFlags flags)
            throws CMSException, RemoteException
    {
        ProjectBundle[] returnVal;
        returnVal = getWrappedCMSBase().getRootProjectBundles(flags);

       return returnVal;
    }

    /**
     * Forwards the project id, type and name in that order; the parameter order here differs from
     * findObjectByName, which puts the name first.
     */
    public boolean projectHasNamedObject(ObjectId projId, CMSObjectType type, String name)
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().projectHasNamedObject(projId,type,name);

       return returnVal;
    }

    public boolean projectIsRoot(ObjectId projId)
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().projectIsRoot(projId);

       return returnVal;
    }

    /**
     * The ProjectQuery is passed on untouched and the int count from the ejb call is returned
     * directly.
     */
    public int getProjectChildCount(ObjectId projId, ProjectQuery query)
            throws CMSException, RemoteException
    {
        int returnVal;
        returnVal = getWrappedCMSBase().getProjectChildCount(projId,query);

       return returnVal;
    }

    /**
     * IVersionInfo is not an ejb type, so it is returned as received with no wrapObject call.
     */
    public IVersionInfo getVersionInfo()
            throws CMSException, RemoteException
    {
        IVersionInfo returnVal;
        returnVal = getWrappedCMSBase().getVersionInfo();

       return returnVal;
    }

    /**
     * Returns nothing; the only sign of success is that the call returns without throwing
     * CMSException or RemoteException.
     */
    public void ping()
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().ping();
    }

    /**
     * Applies one bundle to one id; the overload with suppressWf forwards that flag as the third
     * argument.
     */
    public void setBundle(ObjectId id, CMSObjectBundle bundle)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().setBundle(id,bundle);
    }

    public void setBundle(ObjectId id, CMSObjectBundle bundle, boolean suppressWf)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().setBundle(id,bundle,suppressWf);
    }

    /**
     * A single bundle is given for all the ids in idArray, unlike createObjects, which takes one
     * bundle per object.
     */
    public void setBundles(ObjectId[] idArray, CMSObjectBundle bundle)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().setBundles(idArray,bundle);
    }

    public void setBundles(ObjectId[] idArray, CMSObjectBundle bundle, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().setBundles(idArray,bundle,req);
    }

    /**
     * Adds suppresWf, with the bulk variant below taking the BulkRequest after it, matching the
     * ejb signatures.
     */
    public void setBundles(ObjectId[] idArray, CMSObjectBundle bundle, boolean suppresWf)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().setBundles(idArray,bundle,suppresWf);
    }

    public void setBundles(ObjectId[] idArray, CMSObjectBundle bundle, boolean suppresWf, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().setBundles(idArray,bundle,suppresWf,req);
    }

    /**
     * The flags are forwarded with the id; the bundle that comes back is returned as the ejb call
     * produced it.
     */
    public CMSObjectBundle getBundle(ObjectId id, CMSObjectBundleFlags flags)
            throws CMSException, RemoteException
    {
        CMSObjectBundle returnVal;
        returnVal = getWrappedCMSBase().getBundle(id,flags);

       return returnVal;
    }

    /**
     * The lockRow flag is forwarded unchanged; this layer keeps no record of whether a lock was
     * asked for.
     */
    public ProjectBundle getProjectBundle(ObjectId id, ProjectBundleFlags flags, boolean lockRow)
            throws CMSException, RemoteException
    {
        ProjectBundle returnVal;
        returnVal = getWrappedCMSBase().getProjectBundle(id,flags,lockRow);

       return returnVal;
    }

    /**
     * One flags object applies to all ids; the bundle array is returned without any per-element
     * step.
     */
    public CMSObjectBundle[] getBundles(ObjectId[] idArray, CMSObjectBundleFlags flags)
            throws CMSException, RemoteException
    {
        CMSObjectBundle[] returnVal;
        returnVal = getWrappedCMSBase().getBundles(idArray,flags);

       return returnVal;
    }

    public CMSObjectBundle[] getBundles(ObjectId[] idArray, CMSObjectBundleFlags flags, BulkRequest req)
            throws CMSException, RemoteException
    {
        CMSObjectBundle[] returnVal;
        returnVal = getWrappedCMSBase().getBundles(idArray,flags,req);

       return returnVal;
    }

    /**
     * Each of the five license checks is its own call on the wrapped object, so testing several
     * means several calls. licenseValid is a separate ejb call, not a value this class works out
     * from the other four.
     */
    public boolean licenseHasExpired()
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().licenseHasExpired();

       return returnVal;
    }

    public boolean licenseProductNameValid()
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().licenseProductNameValid();

       return returnVal;
    }

    public boolean licenseSerialNumberValid()
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().licenseSerialNumberValid();

       return returnVal;
    }

    public boolean licenseDurationValid()
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().licenseDurationValid();

       return returnVal;
    }

    public boolean licenseValid()
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().licenseValid();

       return returnVal;
    }

    /**
     * Only the single and array forms exist for version names; unlike most array methods here,
     * there is no BulkRequest overload.
     */
    public boolean versionNameExists(String name)
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().versionNameExists(name);

       return returnVal;
    }

    public boolean[] versionNamesExist(String[] array)
            throws CMSException, RemoteException
    {
        boolean[] returnVal;
        returnVal = getWrappedCMSBase().versionNamesExist(array);

       return returnVal;
    }

    /**
     * Validity checks for names and paths; each returns the ejb boolean directly.
     */
    public boolean objectNameValid(String name, CMSObjectType type)
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().objectNameValid(name,type);

       return returnVal;
    }

    public boolean projectPathValid(String path)
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().projectPathValid(path);

       return returnVal;
    }

    /**
     * The parameter named path is forwarded as the only argument of the ejb versionNameValid.
     */
    public boolean versionNameValid(String path)
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().versionNameValid(path);

       return returnVal;
    }

    /**
     * The ejb method returns the IFileOps interface, which wrapObject turns into the javabean
     * FileOps class. The accessors that follow use the same step for their own ops types.
     */
    public FileOps getFileOps()
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.IFileOps returnVal;
        returnVal = getWrappedCMSBase().getFileOps();

       return (FileOps)ObjectWrapper.wrapObject(returnVal,getSession(),FileOps.class);
    }

    /**
     * Same pattern as getFileOps; the cast relies on wrapObject returning a FileRecOps for the
     * FileRecOps class literal.
     */
    public FileRecOps getFileRecOps()
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.IFileRecOps returnVal;
        returnVal = getWrappedCMSBase().getFileRecOps();

       return (FileRecOps)ObjectWrapper.wrapObject(returnVal,getSession(),FileRecOps.class);
    }

    public QueryOps getQueryOps()
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.IQueryOps returnVal;
        returnVal = getWrappedCMSBase().getQueryOps();

       return (QueryOps)ObjectWrapper.wrapObject(returnVal,getSession(),QueryOps.class);
    }

    public ReferenceQueryOps getReferenceQueryOps()
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.IReferenceQueryOps returnVal;
        returnVal = getWrappedCMSBase().getReferenceQueryOps();

       return (ReferenceQueryOps)ObjectWrapper.wrapObject(returnVal,getSession(),ReferenceQueryOps.class);
    }

    public WfOps getWfOps()
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.IWfOps returnVal;
        returnVal = getWrappedCMSBase().getWfOps();

       return (WfOps)ObjectWrapper.wrapObject(returnVal,getSession(),WfOps.class);
    }

    public SchedOps getSchedOps()
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.ISchedOps returnVal;
        returnVal = getWrappedCMSBase().getSchedOps();

       return (SchedOps)ObjectWrapper.wrapObject(returnVal,getSession(),SchedOps.class);
    }

    public TaxonomyOps getTaxonomyOps()
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.ITaxonomyOps returnVal;
        returnVal = getWrappedCMSBase().getTaxonomyOps();

       return (TaxonomyOps)ObjectWrapper.wrapObject(returnVal,getSession(),TaxonomyOps.class);
    }

    public InstallOps getInstallOps()
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.IInstallOps returnVal;
        returnVal = getWrappedCMSBase().getInstallOps();

       return (InstallOps)ObjectWrapper.wrapObject(returnVal,getSession(),InstallOps.class);
    }

    public JobOps getJobOps()
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.IJobOps returnVal;
        returnVal = getWrappedCMSBase().getJobOps();

       return (JobOps)ObjectWrapper.wrapObject(returnVal,getSession(),JobOps.class);
    }

    public EpOps getEpOps()
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.IEpOps returnVal;
        returnVal = getWrappedCMSBase().getEpOps();

       return (EpOps)ObjectWrapper.wrapObject(returnVal,getSession(),EpOps.class);
    }

    /**
     * Adds a deployment type for the content type; removeDeploymentType and deploymentTypeExists
     * below take the same pair of arguments in the same order.
     */
    public void createDeploymentType(CMSObjectType contentType, String deploymentTypeName)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().createDeploymentType(contentType,deploymentTypeName);
    }

    public void removeDeploymentType(CMSObjectType contentType, String deploymentTypeName)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removeDeploymentType(contentType,deploymentTypeName);
    }

    public boolean deploymentTypeExists(CMSObjectType contentType, String deploymentTypeName)
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().deploymentTypeExists(contentType,deploymentTypeName);

       return returnVal;
    }

    public boolean typeExists(CMSObjectType type)
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().typeExists(type);

       return returnVal;
    }

    /**
     * The boolean is forwarded unchanged; the CMSObjectType array comes back without conversion.
     */
    public CMSObjectType[] getObjectTypes(boolean entityBeansOnly)
            throws CMSException, RemoteException
    {
        CMSObjectType[] returnVal;
        returnVal = getWrappedCMSBase().getObjectTypes(entityBeansOnly);

       return returnVal;
    }

    /**
     * Returns the deployment type names as a plain String array for the given content type.
     */
    public String[] getDeploymentTypes(CMSObjectType contentType)
            throws CMSException, RemoteException
    {
        String[] returnVal;
        returnVal = getWrappedCMSBase().getDeploymentTypes(contentType);

       return returnVal;
    }

    /**
     * Unlike the other ops accessors, the IAuthzOps from the ejb layer is returned without
     * wrapObject, so callers receive the object the ejb call produced rather than a javabean
     * wrapper.
     */
    public IAuthzOps getAuthzOps()
            throws CMSException, RemoteException
    {
        IAuthzOps returnVal;
        returnVal = getWrappedCMSBase().getAuthzOps();

       return returnVal;
    }

    /**
     * Returns a String array for a single user name; setEmailForUser below takes one email string.
     */
    public String[] getEmailForUser(String username)
            throws CMSException, RemoteException
    {
        String[] returnVal;
        returnVal = getWrappedCMSBase().getEmailForUser(username);

       return returnVal;
    }

    public void setEmailForUser(String username, String email)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().setEmailForUser(username,email);
    }

    /**
     * Returns the restored object wrapped as a CMSObject, in the same way as findObjectById.
     */
    public CMSObject restoreDeletedObject(ObjectId id)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.CMSObject returnVal;
        returnVal = getWrappedCMSBase().restoreDeletedObject(id);

       return (CMSObject)ObjectWrapper.wrapObject(returnVal,getSession(),CMSObject.class);
    }

    /**
     * Capability arrays come from the authz client package and are returned as received.
     */
    public Capability[] getCapabilitiesForAcl()
            throws CMSException, RemoteException
    {
        Capability[] returnVal;
        returnVal = getWrappedCMSBase().getCapabilitiesForAcl();

       return returnVal;
    }

    public Capability[] getCapabilitiesForCurrentUser(ObjectId id)
            throws CMSException, RemoteException
    {
        Capability[] returnVal;
        returnVal = getWrappedCMSBase().getCapabilitiesForCurrentUser(id);

       return returnVal;
    }

    public Capability[] getCapabilitiesForUser(ObjectId id, String username)
            throws CMSException, RemoteException
    {
        Capability[] returnVal;
        returnVal = getWrappedCMSBase().getCapabilitiesForUser(id,username);

       return returnVal;
    }

    /**
     * The force flag is forwarded unchanged; the lock and unlock methods each have a single-id and
     * an id-array form, with and without a BulkRequest.
     */
    public void lockObject(ObjectId id, boolean force)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().lockObject(id,force);
    }

    public void lockObject(ObjectId id, boolean force, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().lockObject(id,force,req);
    }

    public void lockObjects(ObjectId[] ids, boolean force)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().lockObjects(ids,force);
    }

    public void lockObjects(ObjectId[] ids, boolean force, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().lockObjects(ids,force,req);
    }

    /**
     * Mirrors the lockObject overloads; no check here that the object is currently locked.
     */
    public void unlockObject(ObjectId id, boolean force)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().unlockObject(id,force);
    }

    public void unlockObject(ObjectId id, boolean force, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().unlockObject(id,force,req);
    }

    public void unlockObjects(ObjectId[] ids, boolean force)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().unlockObjects(ids,force);
    }

    public void unlockObjects(ObjectId[] ids, boolean force, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().unlockObjects(ids,force,req);
    }

    /**
     * Five objectUpdated overloads are picked by arity and argument types. In the forms with
     * checkRefsFrom and checkRefsTo the two booleans sit next to each other, so swapping them
     * still compiles.
     */
    public void objectUpdated(ObjectId id)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().objectUpdated(id);
    }

    public void objectUpdated(ObjectId id, boolean suppressWf)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().objectUpdated(id,suppressWf);
    }

    public void objectUpdated(ObjectId id, boolean checkRefsFrom, boolean checkRefsTo)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().objectUpdated(id,checkRefsFrom,checkRefsTo);
    }

    /**
     * Adds an extra ObjectId after the two booleans; it is forwarded in that fourth position.
     */
    public void objectUpdated(ObjectId id, boolean checkRefsFrom, boolean checkRefsTo, ObjectId xmlFileId)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().objectUpdated(id,checkRefsFrom,checkRefsTo,xmlFileId);
    }

    /**
     * Carries the change through an ObjectChangeDescriptor instead of booleans; the descriptor is
     * forwarded untouched.
     */
    public void objectUpdated(ObjectId id, ObjectChangeDescriptor changeDescriptor)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().objectUpdated(id,changeDescriptor);
    }

    /**
     * Array forms of objectUpdated; there is no array overload taking suppressWf or a change
     * descriptor.
     */
    public void objectsUpdated(ObjectId[] idArray)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().objectsUpdated(idArray);
    }

    public void objectsUpdated(ObjectId[] idArray, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().objectsUpdated(idArray,req);
    }

    public void objectsUpdated(ObjectId[] idArray, boolean checkRefsFrom, boolean checkRefsTo)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().objectsUpdated(idArray,checkRefsFrom,checkRefsTo);
    }

    public void objectsUpdated(ObjectId[] idArray, boolean checkRefsFrom, boolean checkRefsTo, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().objectsUpdated(idArray,checkRefsFrom,checkRefsTo,req);
    }

    /**
     * Wraps the ejb Taxonomy with the Taxonomy class literal; findTaxonomyIdByCategory below
     * returns just the id.
     */
    public Taxonomy findTaxonomyByCategory(ObjectId categoryId)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.Taxonomy returnVal;
        returnVal = getWrappedCMSBase().findTaxonomyByCategory(categoryId);

       return (Taxonomy)ObjectWrapper.wrapObject(returnVal,getSession(),Taxonomy.class);
    }

    public ObjectId findTaxonomyIdByCategory(ObjectId categoryId)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().findTaxonomyIdByCategory(categoryId);

       return returnVal;
    }

    /**
     * The boolean answer from the ejb layer is returned directly.
     */
    public boolean canModifyTaxonomyAssociations(ObjectId objId)
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().canModifyTaxonomyAssociations(objId);

       return returnVal;
    }

    /**
     * Two families of association methods exist: one takes category ids, the other takes category
     * paths plus a taxonomy id. Both forward the label string unchanged.
     */
    public void addTaxonomyAssociations(ObjectId[] objIds, ObjectId[] catIds, String label)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().addTaxonomyAssociations(objIds,catIds,label);
    }

    public void addTaxonomyAssociations(ObjectId[] objIds, ObjectId[] catIds, String label, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().addTaxonomyAssociations(objIds,catIds,label,req);
    }

    public void removeTaxonomyAssociations(ObjectId[] objIds, ObjectId[] catIds, String label)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removeTaxonomyAssociations(objIds,catIds,label);
    }

    public void removeTaxonomyAssociations(ObjectId[] objIds, ObjectId[] catIds, String label, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removeTaxonomyAssociations(objIds,catIds,label,req);
    }

    /**
     * The paths family puts taxId between the paths and the label, so argument order differs from
     * the category-id family above.
     */
    public void addTaxonomyAssociations(ObjectId[] objIds, String[] paths, ObjectId taxId, String label)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().addTaxonomyAssociations(objIds,paths,taxId,label);
    }

    public void addTaxonomyAssociations(ObjectId[] objIds, String[] paths, ObjectId taxId, String label, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().addTaxonomyAssociations(objIds,paths,taxId,label,req);
    }

    public void removeTaxonomyAssociations(ObjectId[] objIds, String[] paths, ObjectId taxId, String label)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removeTaxonomyAssociations(objIds,paths,taxId,label);
    }

    public void removeTaxonomyAssociations(ObjectId[] objIds, String[] paths, ObjectId taxId, String label, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removeTaxonomyAssociations(objIds,paths,taxId,label,req);
    }

    /**
     * Removes associations for the given objects without naming categories; the bulk overload adds
     * a BulkRequest.
     */
    public void removeAllTaxonomyAssociations(ObjectId[] objIds)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removeAllTaxonomyAssociations(objIds);
    }

    public void removeAllTaxonomyAssociations(ObjectId[] objIds, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removeAllTaxonomyAssociations(objIds,req);
    }

    /**
     * Many category methods come in pairs, with and without a taxId; this layer supplies no taxId
     * for the shorter form and calls the matching ejb overload instead.
     */
    public ObjectId getParentCategory(ObjectId taxId, ObjectId categoryId)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().getParentCategory(taxId,categoryId);

       return returnVal;
    }

    public ObjectId getParentCategory(ObjectId categoryId)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().getParentCategory(categoryId);

       return returnVal;
    }

    public void setParentCategory(ObjectId taxId, ObjectId categoryId, ObjectId parentId)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().setParentCategory(taxId,categoryId,parentId);
    }

    public void setParentCategory(ObjectId categoryId, ObjectId parentId)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().setParentCategory(categoryId,parentId);
    }

    public void setCategoryName(ObjectId taxId, ObjectId categoryId, String name)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().setCategoryName(taxId,categoryId,name);
    }

    public void setCategoryName(ObjectId categoryId, String name)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().setCategoryName(categoryId,name);
    }

    public void setCategoryDescription(ObjectId taxId, ObjectId categoryId, String desc)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().setCategoryDescription(taxId,categoryId,desc);
    }

    public void setCategoryDescription(ObjectId categoryId, String desc)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().setCategoryDescription(categoryId,desc);
    }

    /**
     * Returns the ejb int count directly.
     */
    public int getCategoryCount(ObjectId taxId)
            throws CMSException, RemoteException
    {
        int returnVal;
        returnVal = getWrappedCMSBase().getCategoryCount(taxId);

       return returnVal;
    }

    /**
     * Three getCategoryChildCount overloads are picked by argument count and by whether the second
     * argument is an ObjectId or a String path; recursive is forwarded as is.
     */
    public int getCategoryChildCount(ObjectId taxId, ObjectId categoryId, boolean recursive)
            throws CMSException, RemoteException
    {
        int returnVal;
        returnVal = getWrappedCMSBase().getCategoryChildCount(taxId,categoryId,recursive);

       return returnVal;
    }

    public int getCategoryChildCount(ObjectId categoryId, boolean recursive)
            throws CMSException, RemoteException
    {
        int returnVal;
        returnVal = getWrappedCMSBase().getCategoryChildCount(categoryId,recursive);

       return returnVal;
    }

    public int getCategoryChildCount(ObjectId taxId, String path, boolean recursive)
            throws CMSException, RemoteException
    {
        int returnVal;
        returnVal = getWrappedCMSBase().getCategoryChildCount(taxId,path,recursive);

       return returnVal;
    }

    /**
     * Three getCategory overloads follow the same id-or-path split; the TaxonomyCategory returned
     * is not wrapped.
     */
    public TaxonomyCategory getCategory(ObjectId taxId, ObjectId categoryId)
            throws CMSException, RemoteException
    {
        TaxonomyCategory returnVal;
        returnVal = getWrappedCMSBase().getCategory(taxId,categoryId);

       return returnVal;
    }

    public TaxonomyCategory getCategory(ObjectId categoryId)
            throws CMSException, RemoteException
    {
        TaxonomyCategory returnVal;
        returnVal = getWrappedCMSBase().getCategory(categoryId);

       return returnVal;
    }

    public TaxonomyCategory getCategory(ObjectId taxId, String path)
            throws CMSException, RemoteException
    {
        TaxonomyCategory returnVal;
        returnVal = getWrappedCMSBase().getCategory(taxId,path);

       return returnVal;
    }

    /**
     * Mirrors the getCategoryChildCount overloads but returns the child categories as a
     * TaxonomyCategory array.
     */
    public TaxonomyCategory[] getCategoryChildren(ObjectId taxId, ObjectId parentId, boolean recursive)
            throws CMSException, RemoteException
    {
        TaxonomyCategory[] returnVal;
        returnVal = getWrappedCMSBase().getCategoryChildren(taxId,parentId,recursive);

       return returnVal;
    }

    public TaxonomyCategory[] getCategoryChildren(ObjectId parentId, boolean recursive)
            throws CMSException, RemoteException
    {
        TaxonomyCategory[] returnVal;
        returnVal = getWrappedCMSBase().getCategoryChildren(parentId,recursive);

       return returnVal;
    }

    public TaxonomyCategory[] getCategoryChildren(ObjectId taxId, String parentPath, boolean recursive)
            throws CMSException, RemoteException
    {
        TaxonomyCategory[] returnVal;
        returnVal = getWrappedCMSBase().getCategoryChildren(taxId,parentPath,recursive);

       return returnVal;
    }

    /**
     * Four addChildCategory overloads vary by whether taxId and desc are given; each returns the
     * ObjectId the ejb call produced.
     */
    public ObjectId addChildCategory(ObjectId taxId, ObjectId parentId, String name)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().addChildCategory(taxId,parentId,name);

       return returnVal;
    }

    public ObjectId addChildCategory(ObjectId parentId, String name)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().addChildCategory(parentId,name);

       return returnVal;
    }

    public ObjectId addChildCategory(ObjectId taxId, ObjectId parentId, String name, String desc)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().addChildCategory(taxId,parentId,name,desc);

       return returnVal;
    }

    public ObjectId addChildCategory(ObjectId parentId, String name, String desc)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().addChildCategory(parentId,name,desc);

       return returnVal;
    }

    /**
     * Adds a category by path under a taxonomy; the optional description is forwarded as the third
     * argument.
     */
    public ObjectId addCategory(ObjectId taxId, String categoryPath)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().addCategory(taxId,categoryPath);

       return returnVal;
    }

    public ObjectId addCategory(ObjectId taxId, String categoryPath, String desc)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().addCategory(taxId,categoryPath,desc);

       return returnVal;
    }

    /**
     * Takes taxId first and then the paths and descriptions; the two arrays are forwarded without
     * comparing their lengths.
     */
    public ObjectId[] addCategories(ObjectId taxId, String[] paths, String[] descs)
            throws CMSException, RemoteException
    {
        ObjectId[] returnVal;
        returnVal = getWrappedCMSBase().addCategories(taxId,paths,descs);

       return returnVal;
    }

    /**
     * Same kinds of arguments as addCategories but with taxId last; it calls the distinct ejb
     * method addTaxonomyCategories.
     */
    public ObjectId[] addTaxonomyCategories(String[] paths, String[] descs, ObjectId taxId)
            throws CMSException, RemoteException
    {
        ObjectId[] returnVal;
        returnVal = getWrappedCMSBase().addTaxonomyCategories(paths,descs,taxId);

       return returnVal;
    }

    /**
     * Three deleteCategory overloads: by taxonomy and category id, by category id alone, or by
     * taxonomy id and path.
     */
    public void deleteCategory(ObjectId taxId, ObjectId categoryId)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().deleteCategory(taxId,categoryId);
    }

    public void deleteCategory(ObjectId categoryId)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().deleteCategory(categoryId);
    }

    public void deleteCategory(ObjectId taxId, String categoryPath)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().deleteCategory(taxId,categoryPath);
    }

    /**
     * Returns the ObjectId array for the given paths as the ejb call produced it.
     */
    public ObjectId[] getCategoryIds(ObjectId taxId, String[] paths)
            throws CMSException, RemoteException
    {
        ObjectId[] returnVal;
        returnVal = getWrappedCMSBase().getCategoryIds(taxId,paths);

       return returnVal;
    }

    /**
     * Labels several snapshots by id array; the third overload instead names one object and one
     * snapshot.
     */
    public void addSnapshotLabel(ObjectId[] snapshotIds, String labelName)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().addSnapshotLabel(snapshotIds,labelName);
    }

    public void addSnapshotLabel(ObjectId[] snapshotIds, String labelName, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().addSnapshotLabel(snapshotIds,labelName,req);
    }

    public void addSnapshotLabel(ObjectId objectId, ObjectId snapshotId, String labelName)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().addSnapshotLabel(objectId,snapshotId,labelName);
    }

    /**
     * Forwards the object id, snapshot id and comment in that order.
     */
    public void addSnapshotComment(ObjectId objectId, ObjectId snapshotId, String comment)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().addSnapshotComment(objectId,snapshotId,comment);
    }

    /**
     * Creating with a label returns the new ObjectId; the overload without comment forwards only
     * the id and label.
     */
    public ObjectId createLabelledSnapshot(ObjectId id, String labelName, String comment)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().createLabelledSnapshot(id,labelName,comment);

       return returnVal;
    }

    public ObjectId createLabelledSnapshot(ObjectId id, String labelName)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().createLabelledSnapshot(id,labelName);

       return returnVal;
    }

    /**
     * The two createSnapshot overloads differ only by the comment; the ObjectId from the ejb call
     * is returned directly.
     */
    public ObjectId createSnapshot(ObjectId id, String comment)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().createSnapshot(id,comment);

       return returnVal;
    }

    public ObjectId createSnapshot(ObjectId id)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().createSnapshot(id);

       return returnVal;
    }

    /**
     * Array forms return the ejb ObjectId array without conversion; no length check against ids
     * happens here.
     */
    public ObjectId[] createSnapshots(ObjectId[] ids)
            throws CMSException, RemoteException
    {
        ObjectId[] returnVal;
        returnVal = getWrappedCMSBase().createSnapshots(ids);

       return returnVal;
    }

    public ObjectId[] createSnapshots(ObjectId[] ids, BulkRequest req)
            throws CMSException, RemoteException
    {
        ObjectId[] returnVal;
        returnVal = getWrappedCMSBase().createSnapshots(ids,req);

       return returnVal;
    }

    /**
     * Two overloads are picked by the static type of the second argument, ObjectId or String.
     */
    public void deleteSnapshot(ObjectId objectId, ObjectId snapshotId)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().deleteSnapshot(objectId,snapshotId);
    }

    public void deleteSnapshot(ObjectId id, String labelName)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().deleteSnapshot(id,labelName);
    }

    /**
     * The int from the ejb call is returned directly; maxDeletes and date are forwarded without
     * bounds or null checks here.
     */
    public int deleteSnapshots(ObjectId objectId, Date date, SnapshotType type, int maxDeletes)
            throws CMSException, RemoteException
    {
        int returnVal;
        returnVal = getWrappedCMSBase().deleteSnapshots(objectId,date,type,maxDeletes);

       return returnVal;
    }

    /**
     * Same as the overload above, minus the object id.
     */
    public int deleteSnapshots(Date date, SnapshotType type, int maxDeletes)
            throws CMSException, RemoteException
    {
        int returnVal;
        returnVal = getWrappedCMSBase().deleteSnapshots(date,type,maxDeletes);

       return returnVal;
    }

    /**
     * One overload names the version by number and type, the other by snapshot id; both return the
     * ejb int.
     */
    public int deleteSnapshotVersion(ObjectId objectId, int versionNumber, SnapshotType type)
            throws CMSException, RemoteException
    {
        int returnVal;
        returnVal = getWrappedCMSBase().deleteSnapshotVersion(objectId,versionNumber,type);

       return returnVal;
    }

    public int deleteSnapshotVersion(ObjectId objectId, ObjectId snapshotId)
            throws CMSException, RemoteException
    {
        int returnVal;
        returnVal = getWrappedCMSBase().deleteSnapshotVersion(objectId,snapshotId);

       return returnVal;
    }

    /**
     * Takes an object type id instead of an object id; the remaining arguments match
     * deleteSnapshots.
     */
    public int deleteSnapshotsByObjectType(ObjectId objectTypeId, Date date, SnapshotType type, int maxDeletes)
            throws CMSException, RemoteException
    {
        int returnVal;
        returnVal = getWrappedCMSBase().deleteSnapshotsByObjectType(objectTypeId,date,type,maxDeletes);

       return returnVal;
    }

    /**
     * Four restoreSnapshot overloads are chosen by whether the second argument is an ObjectId or a
     * String label and whether suppressWf is given.
     */
    public void restoreSnapshot(ObjectId objId, ObjectId snapshotId)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().restoreSnapshot(objId,snapshotId);
    }

    public void restoreSnapshot(ObjectId objId, String label)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().restoreSnapshot(objId,label);
    }

    public void restoreSnapshot(ObjectId objId, ObjectId snapshotId, boolean suppressWf)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().restoreSnapshot(objId,snapshotId,suppressWf);
    }

    public void restoreSnapshot(ObjectId objId, String label, boolean suppressWf)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().restoreSnapshot(objId,label,suppressWf);
    }

    /**
     * Object ids and snapshot ids travel as two arrays; this layer does not check that their
     * lengths match.
     */
    public void restoreSnapshots(ObjectId[] objId, ObjectId[] snapshotId, boolean suppressWf)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().restoreSnapshots(objId,snapshotId,suppressWf);
    }

    public void restoreSnapshots(ObjectId[] objId, ObjectId[] snapshotId, boolean suppressWf, BulkRequest req)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().restoreSnapshots(objId,snapshotId,suppressWf,req);
    }

    public void removeSnapshotLabel(ObjectId id, String labelName)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removeSnapshotLabel(id,labelName);
    }

    /**
     * Takes only a label, with no object id, and forwards it to the single-argument ejb overload.
     */
    public void removeSnapshotLabel(String label)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removeSnapshotLabel(label);
    }

    /**
     * ILabelledObjectSet is an interface from the common package and is returned as received.
     */
    public ILabelledObjectSet getLabelledObjectSet(String label)
            throws CMSException, RemoteException
    {
        ILabelledObjectSet returnVal;
        returnVal = getWrappedCMSBase().getLabelledObjectSet(label);

       return returnVal;
    }

    /**
     * Returns the ejb int directly; removeNote and replaceNote below each take an int together
     * with an object id.
     */
    public int addNote(ObjectId id, String note)
            throws CMSException, RemoteException
    {
        int returnVal;
        returnVal = getWrappedCMSBase().addNote(id,note);

       return returnVal;
    }

    public void removeNote(ObjectId id, int num)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removeNote(id,num);
    }

    public void replaceNote(ObjectId id, int num, String text)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().replaceNote(id,num,text);
    }

    /**
     * Two overloads: one forwards just the record id and reference name, the other also the old
     * and new referents in that order.
     */
    public void referenceUpdated(ObjectId recordId, String referenceName)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().referenceUpdated(recordId,referenceName);
    }

    public void referenceUpdated(ObjectId recordId, String referenceName, ObjectId oldReferent, ObjectId newReferent)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().referenceUpdated(recordId,referenceName,oldReferent,newReferent);
    }

    /**
     * Forwards the content source id, object type, deployment type and mapping key;
     * removeDefaultDeploymentType below omits the deployment type.
     */
    public void addDefaultDeploymentType(ObjectId contentSourceId, CMSObjectType objectType, String deploymentType, String mappingKey)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().addDefaultDeploymentType(contentSourceId,objectType,deploymentType,mappingKey);
    }

    public void removeDefaultDeploymentType(ObjectId contentSourceId, CMSObjectType objectType, String mappingKey)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removeDefaultDeploymentType(contentSourceId,objectType,mappingKey);
    }

    /**
     * Returns the ejb boolean for the pair of ids; the item id comes first and the project id
     * second.
     */
    public boolean hasAncestor(ObjectId projectItemId, ObjectId projId)
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().hasAncestor(projectItemId,projId);

       return returnVal;
    }

    /**
     * Wraps the ejb WfProcessMgr with the WfProcessMgr class literal.
     */
    public WfProcessMgr getWorkflowProcessMgr(ObjectId wfDefId)
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.WfProcessMgr returnVal;
        returnVal = getWrappedCMSBase().getWorkflowProcessMgr(wfDefId);

       return (WfProcessMgr)ObjectWrapper.wrapObject(returnVal,getSession(),WfProcessMgr.class);
    }

    /**
     * The default definition bundle is forwarded and the ObjectId produced by the ejb call comes
     * back directly.
     */
    public ObjectId addDefaultWorkflow(ObjectId wfDefId, WfDefaultDefinitionBundle defBundle)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().addDefaultWorkflow(wfDefId,defBundle);

       return returnVal;
    }

    public void clearDefaultWorkflow(ObjectId wfDefId, ObjectId assocId)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().clearDefaultWorkflow(wfDefId,assocId);
    }

    /**
     * Returns WfDefaultDefinitionBundle data selected by the flags, without wrapping.
     */
    public WfDefaultDefinitionBundle[] getAllDefaults(ObjectId wfDefId, WfDefaultDefinitionBundleFlags flags)
            throws CMSException, RemoteException
    {
        WfDefaultDefinitionBundle[] returnVal;
        returnVal = getWrappedCMSBase().getAllDefaults(wfDefId,flags);

       return returnVal;
    }

    /**
     * Forwards the seed ids and the startProcess flag; the WfId is returned as received.
     */
    public WfId startDefaultWorkflow(ObjectId wfDefId, ObjectId assocId, ObjectId[] seedObjects, boolean startProcess)
            throws CMSException, RemoteException
    {
        WfId returnVal;
        returnVal = getWrappedCMSBase().startDefaultWorkflow(wfDefId,assocId,seedObjects,startProcess);

       return returnVal;
    }

    /**
     * The only method that turns a javabean argument back into its ejb form before forwarding.
     */
    public void startScheduledWorkflow(ObjectId wfDefId, ObjectId schedId, WfRequester requester)
            throws CMSException, RemoteException
    {
        // Null is checked first so that getWrappedWfRequester is never called on a missing
        // requester; a null requester reaches the ejb call as null.
        com.garderen.cms.client.ejb.WfRequester wrappedRequester =
        	(requester == null) ? null : requester.getWrappedWfRequester();
        getWrappedCMSBase().startScheduledWorkflow(wfDefId,schedId,wrappedRequester);
    }

    /**
     * Forwards nine arguments in order. startTime and endTime are adjacent Dates and interval and
     * intervalType adjacent ints, so swapped values still compile.
     */
    public ObjectId createScheduledWorkflow(ObjectId wfDefId, String userName, Date startTime, Date endTime, int interval, int intervalType, String[] dataNames, Object[] dataValues, ObjectId[] objIds)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().createScheduledWorkflow(wfDefId,userName,startTime,endTime,interval,intervalType,dataNames,dataValues,objIds);

       return returnVal;
    }

    /**
     * Shorter overload without end time, interval or object ids; the five arguments keep their
     * relative order.
     */
    public ObjectId createScheduledWorkflow(ObjectId wfDefId, String userName, Date startTime, String[] dataNames, Object[] dataValues)
            throws CMSException, RemoteException
    {
        ObjectId returnVal;
        returnVal = getWrappedCMSBase().createScheduledWorkflow(wfDefId,userName,startTime,dataNames,dataValues);

       return returnVal;
    }

    public void removeScheduledWorkflow(ObjectId wfDefId, ObjectId opId)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removeScheduledWorkflow(wfDefId,opId);
    }

    /**
     * Returns the scheduled entries as a SchedOpBundle array; getScheduledWorkflowCount below
     * returns the int count from a separate call.
     */
    public SchedOpBundle[] getScheduledWorkflows(ObjectId wfDefId)
            throws CMSException, RemoteException
    {
        SchedOpBundle[] returnVal;
        returnVal = getWrappedCMSBase().getScheduledWorkflows(wfDefId);

       return returnVal;
    }

    public int getScheduledWorkflowCount(ObjectId wfDefId)
            throws CMSException, RemoteException
    {
        int returnVal;
        returnVal = getWrappedCMSBase().getScheduledWorkflowCount(wfDefId);

       return returnVal;
    }

    /**
     * The force overload forwards its flag as the second argument; unimportWorkflowDefinition and
     * isImported take only the definition id.
     */
    public void importWorkflowDefinition(ObjectId wfDefId)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().importWorkflowDefinition(wfDefId);
    }

    public void importWorkflowDefinition(ObjectId wfDefId, boolean force)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().importWorkflowDefinition(wfDefId,force);
    }

    public void unimportWorkflowDefinition(ObjectId wfDefId)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().unimportWorkflowDefinition(wfDefId);
    }

    public boolean isImported(ObjectId wfDefId)
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().isImported(wfDefId);

       return returnVal;
    }

    public boolean hasActiveProcesses(ObjectId wfDefId, ObjectId assetId)
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().hasActiveProcesses(wfDefId,assetId);

       return returnVal;
    }

    /**
     * Payload content overloads differ by whether a path is given; the path form takes the path
     * between payload id and object id.
     */
    public void addPayloadContent(ObjectId payloadId, ObjectId id)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().addPayloadContent(payloadId,id);
    }

    /**
     * The Map is raw and returned as received, so callers cast its keys and values themselves.
     */
    public Map getPayloadContent(ObjectId payloadId, String path)
            throws CMSException, RemoteException
    {
        Map returnVal;
        returnVal = getWrappedCMSBase().getPayloadContent(payloadId,path);

       return returnVal;
    }

    public Map getPayloadReferenceData(ObjectId payloadId, String path)
            throws CMSException, RemoteException
    {
        Map returnVal;
        returnVal = getWrappedCMSBase().getPayloadReferenceData(payloadId,path);

       return returnVal;
    }

    public void addPayloadReferenceData(ObjectId payloadId, String path, String value)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().addPayloadReferenceData(payloadId,path,value);
    }

    public void addPayloadContent(ObjectId payloadId, String path, ObjectId id)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().addPayloadContent(payloadId,path,id);
    }

    public void removePayloadContent(ObjectId payloadId, ObjectId id)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removePayloadContent(payloadId,id);
    }

    public void removePayloadReferenceData(ObjectId payloadId, String key)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removePayloadReferenceData(payloadId,key);
    }

    public String getPayloadParameterName(ObjectId payloadId)
            throws CMSException, RemoteException
    {
        String returnVal;
        returnVal = getWrappedCMSBase().getPayloadParameterName(payloadId);

       return returnVal;
    }

    /**
     * Group membership methods come in single-id and id-array forms; groupHasObject returns the
     * ejb boolean directly.
     */
    public void addObjectToGroup(ObjectId groupId, ObjectId id)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().addObjectToGroup(groupId,id);
    }

    public void addObjectsToGroup(ObjectId groupId, ObjectId[] ids)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().addObjectsToGroup(groupId,ids);
    }

    public void removeObjectFromGroup(ObjectId groupId, ObjectId id)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removeObjectFromGroup(groupId,id);
    }

    public void removeObjectsFromGroup(ObjectId groupId, ObjectId[] ids)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removeObjectsFromGroup(groupId,ids);
    }

    public boolean groupHasObject(ObjectId groupId, ObjectId id)
            throws CMSException, RemoteException
    {
        boolean returnVal;
        returnVal = getWrappedCMSBase().groupHasObject(groupId,id);

       return returnVal;
    }

    public void removeAllObjectsFromGroup(ObjectId groupId)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removeAllObjectsFromGroup(groupId);
    }

    /**
     * The record key is an Object array returned as received; element types are not inspected
     * here.
     */
    public Object[] getRecordKey(ObjectId id)
            throws CMSException, RemoteException
    {
        Object[] returnVal;
        returnVal = getWrappedCMSBase().getRecordKey(id);

       return returnVal;
    }

    /**
     * Forwards eleven arguments in order. period, periodType, startOffset and startOffsetType are
     * four adjacent ints, so a swap among them still compiles and reaches the ejb call unchanged.
     */
    public void createScan(ObjectId fsId, int period, int periodType, int startOffset, int startOffsetType, long delay, String projPath, boolean isActive, int filesPerTask, String[] excludePaths, String excludeExts)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().createScan(fsId,period,periodType,startOffset,startOffsetType,delay,projPath,isActive,filesPerTask,excludePaths,excludeExts);
    }

    /**
     * Shorter overload that drops startOffset and startOffsetType; the remaining arguments keep
     * their relative order.
     */
    public void createScan(ObjectId fsId, int period, int periodType, long delay, String projPath, boolean isActive, int filesPerTask, String[] excludePaths, String excludeExts)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().createScan(fsId,period,periodType,delay,projPath,isActive,filesPerTask,excludePaths,excludeExts);
    }

    public void removeScan(ObjectId fsId)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().removeScan(fsId);
    }

    /**
     * Returns the SchedOpBundle for the file source as received.
     */
    public SchedOpBundle getScanBundle(ObjectId fsId)
            throws CMSException, RemoteException
    {
        SchedOpBundle returnVal;
        returnVal = getWrappedCMSBase().getScanBundle(fsId);

       return returnVal;
    }

    /**
     * The traversal strategy object is forwarded untouched; the id array comes back without
     * conversion.
     */
    public ObjectId[] getReferencedObjectIds(ObjectId[] contentIds, ITraversalStrategy strategy)
            throws CMSException, RemoteException
    {
        ObjectId[] returnVal;
        returnVal = getWrappedCMSBase().getReferencedObjectIds(contentIds,strategy);

       return returnVal;
    }

    public String[] getRecordSourcePrimaryKeys(ObjectId rsId)
            throws CMSException, RemoteException
    {
        String[] returnVal;
        returnVal = getWrappedCMSBase().getRecordSourcePrimaryKeys(rsId);

       return returnVal;
    }

    public void refreshRecordSource(ObjectId rsId)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().refreshRecordSource(rsId);
    }

    /**
     * Wraps the ejb IRecordOps interface into the javabean RecordOps class, like the other ops
     * accessors.
     */
    public RecordOps getRecordOps()
            throws CMSException, RemoteException
    {
        com.garderen.cms.client.ejb.IRecordOps returnVal;
        returnVal = getWrappedCMSBase().getRecordOps();

       return (RecordOps)ObjectWrapper.wrapObject(returnVal,getSession(),RecordOps.class);
    }

    public void detachRecord(ObjectId recId)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().detachRecord(recId);
    }

    /**
     * The two booleans are adjacent and forwarded in the same order, so swapping them still
     * compiles.
     */
    public void synchronize(ObjectId id, boolean referencesDirty, boolean deploymentDirty)
            throws CMSException, RemoteException
    {
        getWrappedCMSBase().synchronize(id,referencesDirty,deploymentDirty);
    }

}
