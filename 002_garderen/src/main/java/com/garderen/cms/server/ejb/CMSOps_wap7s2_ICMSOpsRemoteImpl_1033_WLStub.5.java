/*
 * Client-side proxy for a remote CMS operations interface: each public method packs its parameters
 * into a fresh Object array in declaration order, passes it to the per-instance RemoteReference
 * ror with a static RuntimeMethodDescriptor mdN and the Method at m[N], and casts the returned
 * Object to its declared result type. The methods do no work of their own beyond this marshalling;
 * the result comes entirely from ror.invoke. The descriptors and the m array are static and shared
 * by all instances, while ror belongs to one instance. Every method follows the same exception
 * policy: Error, RuntimeException, CMSException and RemoteException leave unchanged, and any other
 * Throwable is wrapped in a RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.WfDefaultDefinitionBundle;
import com.garderen.cms.client.common.WfDefaultDefinitionBundleFlags;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.FileItem;
import com.garderen.cms.client.ejb.ProjectItem;
import com.garderen.cms.client.ejb.Taxonomy;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfoIntf;

/**
 * Final class whose 33 public methods are all final as well, so neither the class nor any call
 * path can be overridden; each method covers one operation of CMSOps_wap7s2_ICMSOpsRemoteIntf and
 * follows an identical shape: build args, invoke through ror, cast the result, filter exceptions.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl_1033_WLStub extends Stub
    implements StubInfoIntf, CMSOps_wap7s2_ICMSOpsRemoteIntf, BusinessObject
{
    /**
     * The only instance state and the single channel every method calls through; because it is
     * final it cannot be reassigned once the object is built, so all calls on one stub go through
     * the same reference.
     */
    private final RemoteReference ror;
    /**
     * The mdN fields are numbered 66 to 98 and each is read by exactly one method, always together
     * with m[N] of the same N; they are declared out of numeric order, so match them to methods by
     * number, not by position in this list.
     */
    private static RuntimeMethodDescriptor md77;
    private static RuntimeMethodDescriptor md98;
    private static RuntimeMethodDescriptor md97;
    private static RuntimeMethodDescriptor md96;
    private static RuntimeMethodDescriptor md91;
    private static RuntimeMethodDescriptor md90;
    private static RuntimeMethodDescriptor md89;
    private static RuntimeMethodDescriptor md88;
    private static RuntimeMethodDescriptor md87;
    private static RuntimeMethodDescriptor md86;
    private static RuntimeMethodDescriptor md85;
    private static RuntimeMethodDescriptor md84;
    private static RuntimeMethodDescriptor md83;
    private static RuntimeMethodDescriptor md82;
    private static RuntimeMethodDescriptor md81;
    private static RuntimeMethodDescriptor md80;
    private static RuntimeMethodDescriptor md79;
    private static RuntimeMethodDescriptor md76;
    private static RuntimeMethodDescriptor md75;
    private static RuntimeMethodDescriptor md74;
    private static RuntimeMethodDescriptor md73;
    private static RuntimeMethodDescriptor md72;
    private static RuntimeMethodDescriptor md71;
    private static RuntimeMethodDescriptor md70;
    private static RuntimeMethodDescriptor md69;
    private static RuntimeMethodDescriptor md68;
    private static RuntimeMethodDescriptor md67;
    private static RuntimeMethodDescriptor md66;
    private static RuntimeMethodDescriptor md78;
    /**
     * Indexed from 66 up to 98 by the methods below, so it needs at least 99 elements for
     * getCategory(ObjectId, ObjectId) to work; a shorter or null array raises an unchecked
     * exception inside the try, which leaves through the RuntimeException clause unchanged.
     */
    private static Method[] m;
    private static RuntimeMethodDescriptor md95;
    private static RuntimeMethodDescriptor md94;
    private static RuntimeMethodDescriptor md93;
    private static RuntimeMethodDescriptor md92;

    /**
     * Sends name as args[0] and type as args[1] under md66 and m[66]; if invoke returns null the
     * cast still succeeds and the caller receives null.
     */
    public final CMSObject findObjectByName(String name, CMSObjectType type)
        throws CMSException, RemoteException
    {
        // The try covers building the array, the invoke and the cast, so a ClassCastException from
        // an unexpected result type goes through the same catch chain as a failure inside invoke.
        try
        {
            Object args[] = new Object[2];
            args[0] = name;
            args[1] = type;
            // If invoke returns, say, an ObjectId instead of a CMSObject, this cast throws
            // ClassCastException, which the RuntimeException clause below rethrows as is.
            return (CMSObject)ror.invoke(null, md66, args, m[66]);
        }
        catch(Error error)
        {
            // Errors are caught first and rethrown so that the final Throwable clause never wraps
            // them.
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            // Runtime exceptions must be caught before Throwable for the same reason; without this
            // clause they would arrive at the caller wrapped in RemoteRuntimeException.
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            // CMSException is in the throws clause, so it is handed back to the caller with its
            // own type.
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            // RemoteException is the other declared checked type and also passes straight through.
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            // Reached only by checked throwables outside the throws clause; wrapping them in
            // RemoteRuntimeException, with the original passed along, lets the method keep its
            // declared signature.
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * One-argument lookup under md67 and m[67]; unlike findObjectByName the result is cast to
     * FileItem, so a returned object of another CMSObject kind that is not a FileItem fails the
     * cast.
     */
    public final FileItem findObjectByPlacementPath(String path)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = path;
            // The single path is the only element of args, so a length-1 array is sent even when
            // path is null.
            return (FileItem)ror.invoke(null, md67, args, m[67]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Mirrors findObjectByPlacementPath but uses md68 and m[68] and casts to ProjectItem instead
     * of FileItem.
     */
    public final ProjectItem findObjectByProjectPath(String path)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = path;
            return (ProjectItem)ror.invoke(null, md68, args, m[68]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Takes the same arguments in the same order as findObjectByName but goes through its own
     * pair, md69 and m[69], and returns only the ObjectId rather than the whole CMSObject.
     */
    public final ObjectId findObjectIdByName(String name, CMSObjectType type)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = name;
            args[1] = type;
            return (ObjectId)ror.invoke(null, md69, args, m[69]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Id-only counterpart of findObjectByPlacementPath, sent under md70 and m[70]; the result is
     * cast to ObjectId.
     */
    public final ObjectId findObjectIdByPlacementPath(String path)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = path;
            return (ObjectId)ror.invoke(null, md70, args, m[70]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Id-only counterpart of findObjectByProjectPath, sent under md71 and m[71].
     */
    public final ObjectId findObjectIdByProjectPath(String path)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = path;
            return (ObjectId)ror.invoke(null, md71, args, m[71]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * The recordKeys array is stored whole as args[1], not spread into args, so args always has
     * length 2; for example three keys give args = {objectId, recordKeys}, with the key array as
     * one element.
     */
    public final ObjectId findObjectIdByRecordKeys(ObjectId objectId, Object recordKeys[])
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = objectId;
            args[1] = recordKeys;
            return (ObjectId)ror.invoke(null, md72, args, m[72]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Array form of findObjectIdByName: names and types travel as two separate array elements, and
     * the stub leaves any pairing of names[i] with types[i] to the receiving side.
     */
    public final ObjectId[] findObjectIdsByName(String names[], CMSObjectType types[])
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = names;
            args[1] = types;
            return (ObjectId[])ror.invoke(null, md73, args, m[73]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Same lookup as the two-argument overload with a BulkRequest appended as args[2]; it has its
     * own descriptor md74 and m[74], so the two overloads are dispatched as separate methods
     * rather than one call with an optional argument.
     */
    public final ObjectId[] findObjectIdsByName(String names[], CMSObjectType types[], BulkRequest bulkRequest)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[3];
            args[0] = names;
            args[1] = types;
            args[2] = bulkRequest;
            return (ObjectId[])ror.invoke(null, md74, args, m[74]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Sends the whole paths array as args[0] under md75 and m[75] and expects an ObjectId array
     * back.
     */
    public final ObjectId[] findObjectIdsByPlacementPath(String paths[])
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = paths;
            return (ObjectId[])ror.invoke(null, md75, args, m[75]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * BulkRequest overload of findObjectIdsByPlacementPath; paths stays at args[0] and bulkRequest
     * takes args[1], under md76 and m[76].
     */
    public final ObjectId[] findObjectIdsByPlacementPath(String paths[], BulkRequest bulkRequest)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = paths;
            args[1] = bulkRequest;
            return (ObjectId[])ror.invoke(null, md76, args, m[76]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Project-path counterpart of findObjectIdsByPlacementPath, using md77 and m[77].
     */
    public final ObjectId[] findObjectIdsByProjectPath(String paths[])
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = paths;
            return (ObjectId[])ror.invoke(null, md77, args, m[77]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Adds the BulkRequest as args[1]; it is one of the few methods whose descriptor field, md78,
     * is declared after the others in the field list, but the pairing with m[78] holds as in every
     * method.
     */
    public final ObjectId[] findObjectIdsByProjectPath(String paths[], BulkRequest bulkRequest)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = paths;
            args[1] = bulkRequest;
            return (ObjectId[])ror.invoke(null, md78, args, m[78]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Fetches full objects for an array of ids under md79 and m[79]; the cast requires the
     * returned value to be a CMSObject array or null.
     */
    public final CMSObject[] findObjectsById(ObjectId objectIds[])
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = objectIds;
            return (CMSObject[])ror.invoke(null, md79, args, m[79]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * BulkRequest overload of findObjectsById with its own pair md80 and m[80]; the ids array
     * remains args[0].
     */
    public final CMSObject[] findObjectsById(ObjectId objectIds[], BulkRequest bulkRequest)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = objectIds;
            args[1] = bulkRequest;
            return (CMSObject[])ror.invoke(null, md80, args, m[80]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Full-object counterpart of findObjectIdsByName, sending names and types as args[0] and
     * args[1] under md81 and m[81].
     */
    public final CMSObject[] findObjectsByName(String names[], CMSObjectType types[])
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = names;
            args[1] = types;
            return (CMSObject[])ror.invoke(null, md81, args, m[81]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Three-element args array, with names, types and bulkRequest in that order; it uses md82 and
     * m[82].
     */
    public final CMSObject[] findObjectsByName(String names[], CMSObjectType types[], BulkRequest bulkRequest)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[3];
            args[0] = names;
            args[1] = types;
            args[2] = bulkRequest;
            return (CMSObject[])ror.invoke(null, md82, args, m[82]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Array form of findObjectByPlacementPath; the result must be a FileItem array for the cast to
     * succeed.
     */
    public final FileItem[] findObjectsByPlacementPath(String paths[])
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = paths;
            return (FileItem[])ror.invoke(null, md83, args, m[83]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * BulkRequest overload of findObjectsByPlacementPath, dispatched through md84 and m[84].
     */
    public final FileItem[] findObjectsByPlacementPath(String paths[], BulkRequest bulkRequest)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = paths;
            args[1] = bulkRequest;
            return (FileItem[])ror.invoke(null, md84, args, m[84]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Array form of findObjectByProjectPath, returning a ProjectItem array through md85 and m[85].
     */
    public final ProjectItem[] findObjectsByProjectPath(String paths[])
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = paths;
            return (ProjectItem[])ror.invoke(null, md85, args, m[85]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * BulkRequest overload of findObjectsByProjectPath; args is {paths, bulkRequest}, sent with
     * md86 and m[86].
     */
    public final ProjectItem[] findObjectsByProjectPath(String paths[], BulkRequest bulkRequest)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = paths;
            args[1] = bulkRequest;
            return (ProjectItem[])ror.invoke(null, md86, args, m[86]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Takes one ObjectId and casts the result to Taxonomy; it is paired with md87 and m[87].
     */
    public final Taxonomy findTaxonomyByCategory(ObjectId objectId)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = objectId;
            return (Taxonomy)ror.invoke(null, md87, args, m[87]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Same argument shape as findTaxonomyByCategory but returns just an ObjectId through md88 and
     * m[88].
     */
    public final ObjectId findTaxonomyIdByCategory(ObjectId objectId)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = objectId;
            return (ObjectId)ror.invoke(null, md88, args, m[88]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Passes the id and the WfDefaultDefinitionBundleFlags value as args[0] and args[1] and
     * expects a WfDefaultDefinitionBundle array back.
     */
    public final WfDefaultDefinitionBundle[] getAllDefaults(ObjectId objectId, WfDefaultDefinitionBundleFlags flags)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = objectId;
            args[1] = flags;
            return (WfDefaultDefinitionBundle[])ror.invoke(null, md89, args, m[89]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Takes no parameters, yet still sends an empty array rather than null, and the result is cast
     * to the IAuthzOps interface type.
     */
    public final IAuthzOps getAuthzOps()
        throws CMSException, RemoteException
    {
        try
        {
            // A zero-length array keeps the invoke call identical in shape to every other method
            // here.
            Object args[] = new Object[0];
            return (IAuthzOps)ror.invoke(null, md90, args, m[90]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Single-id bundle fetch: the id and CMSObjectBundleFlags go as args[0] and args[1], and the
     * result is cast to CMSObjectBundle.
     */
    public final CMSObjectBundle getBundle(ObjectId objectId, CMSObjectBundleFlags flags)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = objectId;
            args[1] = flags;
            return (CMSObjectBundle)ror.invoke(null, md91, args, m[91]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Array form of getBundle; one flags value travels alongside the whole ids array, under md92
     * and m[92].
     */
    public final CMSObjectBundle[] getBundles(ObjectId objectIds[], CMSObjectBundleFlags flags)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = objectIds;
            args[1] = flags;
            return (CMSObjectBundle[])ror.invoke(null, md92, args, m[92]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Adds a BulkRequest as the third element; the objectIds array and flags keep positions 0 and
     * 1 as in the two-argument overload.
     */
    public final CMSObjectBundle[] getBundles(ObjectId objectIds[], CMSObjectBundleFlags flags, BulkRequest bulkRequest)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[3];
            args[0] = objectIds;
            args[1] = flags;
            args[2] = bulkRequest;
            return (CMSObjectBundle[])ror.invoke(null, md93, args, m[93]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Second parameterless method; like getAuthzOps it sends an empty args array, here under md94
     * and m[94], and expects a Capability array.
     */
    public final Capability[] getCapabilitiesForAcl()
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[0];
            return (Capability[])ror.invoke(null, md94, args, m[94]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Sends one ObjectId under md95 and m[95]; no user name is passed, unlike
     * getCapabilitiesForUser.
     */
    public final Capability[] getCapabilitiesForCurrentUser(ObjectId objectId)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = objectId;
            return (Capability[])ror.invoke(null, md95, args, m[95]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Extends getCapabilitiesForCurrentUser with userName as args[1], and it has its own pair md96
     * and m[96].
     */
    public final Capability[] getCapabilitiesForUser(ObjectId objectId, String userName)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = objectId;
            args[1] = userName;
            return (Capability[])ror.invoke(null, md96, args, m[96]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * One-id overload of getCategory, dispatched through md97 and m[97].
     */
    public final TaxonomyCategory getCategory(ObjectId objectId)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[1];
            args[0] = objectId;
            return (TaxonomyCategory)ror.invoke(null, md97, args, m[97]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Two-id overload of getCategory; firstId and secondId keep their parameter order in args, and
     * the call uses md98 with m[98], the highest index this class reads from m.
     */
    public final TaxonomyCategory getCategory(ObjectId firstId, ObjectId secondId)
        throws CMSException, RemoteException
    {
        try
        {
            Object args[] = new Object[2];
            args[0] = firstId;
            args[1] = secondId;
            return (TaxonomyCategory)ror.invoke(null, md98, args, m[98]);
        }
        catch(Error error)
        {
            throw error;
        }
        catch(RuntimeException runtimeException)
        {
            throw runtimeException;
        }
        catch(CMSException cmsException)
        {
            throw cmsException;
        }
        catch(RemoteException remoteException)
        {
            throw remoteException;
        }
        catch(Throwable throwable)
        {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

}
