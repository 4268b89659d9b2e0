/*
 * Proxy for a remote set of CMS operations over WebLogic RMI. Each public method copies its
 * parameters, in declaration order, into a fresh Object array. It passes that array to the shared
 * RemoteReference together with its own RuntimeMethodDescriptor and the Method at the same index
 * in the static table m. Methods with results cast the returned Object to boolean or boolean[],
 * and void methods drop it. Every method uses the same exception policy: Error, RuntimeException,
 * CMSException and RemoteException pass through unchanged, and any other Throwable is wrapped in
 * RemoteRuntimeException. The stub holds no per-call state, so the descriptors and m must be
 * filled before the first call, because no method checks them.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfoIntf;

// Generated remote stub: each operation packs its arguments and forwards the
// call to the remote reference with the matching method descriptor.
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf,
        CMSOps_wap7s2_ICMSOpsRemoteIntf, BusinessObject {
    /**
     * There are 35 static descriptors, md168 through md202, shared by every stub instance. Each is
     * passed by exactly one method, and its numeric suffix equals the index into m used by that
     * same method, so md181 always travels with m[181]. Their order of declaration here has no
     * effect, since none is initialized inline.
     */
    private static RuntimeMethodDescriptor md181;
    private static RuntimeMethodDescriptor md180;
    private static RuntimeMethodDescriptor md185;
    private static RuntimeMethodDescriptor md184;
    private static RuntimeMethodDescriptor md183;
    private static RuntimeMethodDescriptor md182;
    private static RuntimeMethodDescriptor md187;
    private static RuntimeMethodDescriptor md186;
    private static RuntimeMethodDescriptor md202;
    private static RuntimeMethodDescriptor md201;
    private static RuntimeMethodDescriptor md170;
    private static RuntimeMethodDescriptor md174;
    private static RuntimeMethodDescriptor md173;
    private static RuntimeMethodDescriptor md172;
    private static RuntimeMethodDescriptor md171;
    private static RuntimeMethodDescriptor md178;
    private static RuntimeMethodDescriptor md177;
    /**
     * Every remote call in this class goes through this single reference. Because it is final, a
     * stub instance keeps using the same reference for its whole life.
     */
    private final RemoteReference ror;
    private static RuntimeMethodDescriptor md175;
    private static RuntimeMethodDescriptor md195;
    private static RuntimeMethodDescriptor md179;
    private static RuntimeMethodDescriptor md193;
    private static RuntimeMethodDescriptor md169;
    private static RuntimeMethodDescriptor md168;
    private static RuntimeMethodDescriptor md200;
    private static RuntimeMethodDescriptor md191;
    private static RuntimeMethodDescriptor md190;
    private static RuntimeMethodDescriptor md196;
    private static RuntimeMethodDescriptor md199;
    private static RuntimeMethodDescriptor md198;
    private static RuntimeMethodDescriptor md189;
    private static RuntimeMethodDescriptor md188;
    /**
     * Reflective method table, indexed by the same numbers as the descriptors. The indexes read
     * here run from 168 to 202, so the array needs at least 203 slots, and slots below 168 are
     * never read by this class. A shorter array makes the affected method throw
     * ArrayIndexOutOfBoundsException, which the RuntimeException clause passes through unchanged.
     */
    private static Method[] m;
    private static RuntimeMethodDescriptor md176;
    private static RuntimeMethodDescriptor md194;
    private static RuntimeMethodDescriptor md192;
    private static RuntimeMethodDescriptor md197;

    /**
     * Single-array overload using slot 168. The caller's array reference is placed directly into
     * the argument array, and this method makes no copy of it.
     */
    public final void objectsUpdated(ObjectId[] paramObjectIdArray)
            throws CMSException, RemoteException {
        // The try block covers both building the argument array and calling invoke, so a failure
        // in either step goes through the same catch chain.
        try {
            // The array length must equal the parameter count of the target signature; here that
            // is one element.
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = paramObjectIdArray;
            // The first argument of invoke is null in every method of this class. md168 and m[168]
            // must describe this one-argument overload, because mixing indexes from two overloads
            // would pair this argument array with a different signature.
            this.ror.invoke(null, md168, arrayOfObject, m[168]);
            // The result of invoke is ignored because the operation returns void.
            return;
        } catch (Error localError) {
            // Error is caught and rethrown first, so failures such as OutOfMemoryError are not
            // wrapped by the final Throwable clause.
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            // Unchecked exceptions, including NullPointerException or ClassCastException raised in
            // this method, reach the caller unchanged.
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            // CMSException is in this method's throws clause, so it can be rethrown as it is.
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            // RemoteException is also declared, so it passes through unchanged as well.
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            // Only checked exceptions that the method does not declare reach this clause. They are
            // wrapped with the message "Unexpected Exception" and kept as the cause, because the
            // throws clause cannot carry them directly. This clause must stay last: Throwable
            // matches everything, so placing it earlier would make the clauses after it
            // unreachable, which Java rejects at compile time.
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * Same as the single-array overload plus a BulkRequest. It uses slot 169, not 168, so each
     * overload has its own descriptor and Method slot.
     */
    public final void objectsUpdated(ObjectId[] paramObjectIdArray, BulkRequest paramBulkRequest)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = paramObjectIdArray;
            // Index 1 must hold the BulkRequest because the array order mirrors the parameter
            // list. A null BulkRequest is stored as null without any check in this method.
            arrayOfObject[1] = paramBulkRequest;
            this.ror.invoke(null, md169, arrayOfObject, m[169]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * Array plus two flags, slot 170, with three elements in total.
     */
    public final void objectsUpdated(ObjectId[] paramObjectIdArray, boolean paramBoolean1,
                                     boolean paramBoolean2) throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = paramObjectIdArray;
            // An Object array cannot hold primitives, so each boolean is boxed. new Boolean builds
            // a fresh object each time; true becomes a new Boolean(true) rather than Boolean.TRUE.
            arrayOfObject[1] = new Boolean(paramBoolean1);
            // paramBoolean1 goes to index 1 and paramBoolean2 to index 2. Because both have the
            // same type, swapping these two lines would still compile but would send the flags in
            // reversed positions.
            arrayOfObject[2] = new Boolean(paramBoolean2);
            this.ror.invoke(null, md170, arrayOfObject, m[170]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * Widest objectsUpdated overload: array, two boxed flags and a BulkRequest, four elements,
     * slot 171.
     */
    public final void objectsUpdated(ObjectId[] paramObjectIdArray, boolean paramBoolean1,
                                     boolean paramBoolean2, BulkRequest paramBulkRequest)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[4];
            arrayOfObject[0] = paramObjectIdArray;
            arrayOfObject[1] = new Boolean(paramBoolean1);
            arrayOfObject[2] = new Boolean(paramBoolean2);
            // The BulkRequest goes last at index 3, after the two flags, matching the parameter
            // order.
            arrayOfObject[3] = paramBulkRequest;
            this.ror.invoke(null, md171, arrayOfObject, m[171]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * Takes no parameters, slot 172. Success means only that invoke returned without throwing,
     * since the result is discarded.
     */
    public final void ping() throws CMSException, RemoteException {
        try {
            // An empty array of length zero is sent rather than null, so invoke always receives an
            // argument array.
            Object[] arrayOfObject = new Object[0];
            this.ror.invoke(null, md172, arrayOfObject, m[172]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * One String argument, slot 173. The Object from invoke is cast to Boolean and then
     * auto-unboxed to the primitive return type.
     */
    public final boolean placementPathExists(String paramString)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = paramString;
            // If invoke returns null, unboxing throws NullPointerException, and if it returns
            // anything other than a Boolean, the cast throws ClassCastException. Both leave
            // through the RuntimeException clause unchanged.
            return (Boolean) this.ror.invoke(null, md173, arrayOfObject, m[173]);
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * Array form of the single-path check, slot 174. The result is cast straight to boolean[] with
     * no unboxing. This method does not compare the result's length with the input array's length.
     */
    public final boolean[] placementPathsExist(String[] paramArrayOfString)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = paramArrayOfString;
            // A null result casts to null without error, so callers can receive a null array. Only
            // a result that is not a boolean[] throws ClassCastException here.
            return (boolean[]) this.ror.invoke(null, md174, arrayOfObject, m[174]);
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * Same as the array form above with a BulkRequest at index 1, slot 175. The same null and cast
     * rules apply to the returned boolean[].
     */
    public final boolean[] placementPathsExist(String[] paramArrayOfString,
                                               BulkRequest paramBulkRequest) throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = paramArrayOfString;
            arrayOfObject[1] = paramBulkRequest;
            return (boolean[]) this.ror.invoke(null, md175, arrayOfObject, m[175]);
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * Three arguments, ObjectId, CMSObjectType and String, sent in that order through slot 176.
     * The Boolean result is unboxed, so a null result throws NullPointerException as in
     * placementPathExists.
     */
    public final boolean projectHasNamedObject(ObjectId paramObjectId,
                                               CMSObjectType paramCMSObjectType,
                                               String paramString) throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = paramObjectId;
            arrayOfObject[1] = paramCMSObjectType;
            arrayOfObject[2] = paramString;
            return (Boolean) this.ror.invoke(null, md176, arrayOfObject, m[176]);
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * One ObjectId, slot 177. The result is cast to Boolean and unboxed, with the same null
     * behavior as the other boolean-returning methods.
     */
    public final boolean projectIsRoot(ObjectId paramObjectId)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = paramObjectId;
            return (Boolean) this.ror.invoke(null, md177, arrayOfObject, m[177]);
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * One String, slot 178. This is the last method here that returns a value; every method after
     * it is void and ignores invoke's result.
     */
    public final boolean projectPathValid(String paramString)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = paramString;
            return (Boolean) this.ror.invoke(null, md178, arrayOfObject, m[178]);
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * Single ObjectId, slot 179. It is kept apart from the array overload at slot 181 even though
     * the two names differ by only one letter.
     */
    public final void purgeDeletedObject(ObjectId paramObjectId)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = paramObjectId;
            this.ror.invoke(null, md179, arrayOfObject, m[179]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * ObjectId plus a BulkRequest, slot 180. The argument order is fixed by the parameter list:
     * the id at index 0, the request at index 1.
     */
    public final void purgeDeletedObject(ObjectId paramObjectId,
                                         BulkRequest paramBulkRequest) throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = paramObjectId;
            arrayOfObject[1] = paramBulkRequest;
            this.ror.invoke(null, md180, arrayOfObject, m[180]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * ObjectId array, slot 181. The array is forwarded as a single element, not spread into
     * separate arguments, so an array of three ids still produces a one-element argument array.
     */
    public final void purgeDeletedObjects(ObjectId[] paramObjectIdArray)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = paramObjectIdArray;
            this.ror.invoke(null, md181, arrayOfObject, m[181]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * ObjectId array plus a BulkRequest, slot 182. As in the other BulkRequest overloads, the
     * request takes the last position.
     */
    public final void purgeDeletedObjects(ObjectId[] paramObjectIdArray,
                                          BulkRequest paramBulkRequest) throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = paramObjectIdArray;
            arrayOfObject[1] = paramBulkRequest;
            this.ror.invoke(null, md182, arrayOfObject, m[182]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * ObjectId and String, slot 183. It is distinct from the four-argument overload at slot 184.
     */
    public final void referenceUpdated(ObjectId paramObjectId, String paramString)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = paramObjectId;
            arrayOfObject[1] = paramString;
            this.ror.invoke(null, md183, arrayOfObject, m[183]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * Four arguments, slot 184: an ObjectId, a String and then two more ObjectIds.
     */
    public final void referenceUpdated(ObjectId paramObjectId, String paramString,
                                       ObjectId paramObjectId1, ObjectId paramObjectId2)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[4];
            arrayOfObject[0] = paramObjectId;
            arrayOfObject[1] = paramString;
            // paramObjectId1 goes to index 2 and paramObjectId2 to index 3. All three ObjectId
            // parameters share a type, so the compiler would not catch a swapped assignment.
            arrayOfObject[2] = paramObjectId1;
            arrayOfObject[3] = paramObjectId2;
            this.ror.invoke(null, md184, arrayOfObject, m[184]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * One ObjectId, slot 185, with the result discarded.
     */
    public final void refreshRecordSource(ObjectId paramObjectId)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = paramObjectId;
            this.ror.invoke(null, md185, arrayOfObject, m[185]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * One ObjectId, slot 186. There is no overload, so this slot is the only one that carries this
     * argument shape under this name.
     */
    public final void removeAllObjectsFromGroup(ObjectId paramObjectId)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = paramObjectId;
            this.ror.invoke(null, md186, arrayOfObject, m[186]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * ObjectId array, slot 187. A null array is sent as a null element without any check in this
     * method.
     */
    public final void removeAllTaxonomyAssociations(ObjectId[] paramArrayOfObjectId)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = paramArrayOfObjectId;
            this.ror.invoke(null, md187, arrayOfObject, m[187]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * ObjectId array plus a BulkRequest, slot 188. This pairs with slot 187 in the same way slots
     * 181 and 182 pair.
     */
    public final void removeAllTaxonomyAssociations(ObjectId[] paramArrayOfObjectId,
                                                    BulkRequest paramBulkRequest) throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = paramArrayOfObjectId;
            arrayOfObject[1] = paramBulkRequest;
            this.ror.invoke(null, md188, arrayOfObject, m[188]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * ObjectId, CMSObjectType and String, slot 189. The layout is the same as in the boolean
     * method at slot 176, but the result is discarded here.
     */
    public final void removeDefaultDeploymentType(ObjectId paramObjectId,
                                                  CMSObjectType paramCMSObjectType,
                                                  String paramString) throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = paramObjectId;
            arrayOfObject[1] = paramCMSObjectType;
            arrayOfObject[2] = paramString;
            this.ror.invoke(null, md189, arrayOfObject, m[189]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * CMSObjectType and String only, slot 190. No ObjectId is sent, so index 0 holds the type.
     */
    public final void removeDeploymentType(CMSObjectType paramCMSObjectType,
                                           String paramString)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = paramCMSObjectType;
            arrayOfObject[1] = paramString;
            this.ror.invoke(null, md190, arrayOfObject, m[190]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * ObjectId and int, slot 191.
     */
    public final void removeNote(ObjectId paramObjectId, int paramInt)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = paramObjectId;
            // The int is boxed with new Integer; for example, 5 becomes an Integer holding 5. Zero
            // and negative values are passed through unchecked.
            arrayOfObject[1] = new Integer(paramInt);
            this.ror.invoke(null, md191, arrayOfObject, m[191]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * Two ObjectIds, slot 192. Their order in the array follows the parameters, paramObjectId1
     * first.
     */
    public final void removeObjectFromGroup(ObjectId paramObjectId1,
                                            ObjectId paramObjectId2)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = paramObjectId1;
            arrayOfObject[1] = paramObjectId2;
            this.ror.invoke(null, md192, arrayOfObject, m[192]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * One ObjectId followed by an ObjectId array, slot 193. The array stays a single element at
     * index 1.
     */
    public final void removeObjectsFromGroup(ObjectId paramObjectId,
                                             ObjectId[] paramArrayOfObjectId)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = paramObjectId;
            arrayOfObject[1] = paramArrayOfObjectId;
            this.ror.invoke(null, md193, arrayOfObject, m[193]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * Two ObjectIds, slot 194. The argument shape is the same as slots 192 and 197, so only the
     * slot number tells these calls apart.
     */
    public final void removePayloadContent(ObjectId paramObjectId1,
                                           ObjectId paramObjectId2)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = paramObjectId1;
            arrayOfObject[1] = paramObjectId2;
            this.ror.invoke(null, md194, arrayOfObject, m[194]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * ObjectId and String, slot 195.
     */
    public final void removePayloadReferenceData(ObjectId paramObjectId,
                                                 String paramString)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = paramObjectId;
            arrayOfObject[1] = paramString;
            this.ror.invoke(null, md195, arrayOfObject, m[195]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * One ObjectId, slot 196, with the result discarded.
     */
    public final void removeScan(ObjectId paramObjectId)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = paramObjectId;
            this.ror.invoke(null, md196, arrayOfObject, m[196]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * Two ObjectIds, slot 197. As with slots 192 and 194, paramObjectId1 is at index 0 and
     * paramObjectId2 at index 1.
     */
    public final void removeScheduledWorkflow(ObjectId paramObjectId1,
                                              ObjectId paramObjectId2)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = paramObjectId1;
            arrayOfObject[1] = paramObjectId2;
            this.ror.invoke(null, md197, arrayOfObject, m[197]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * ObjectId and String, slot 198. It is paired with the String-only overload at slot 199.
     */
    public final void removeSnapshotLabel(ObjectId paramObjectId,
                                          String paramString)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[2];
            arrayOfObject[0] = paramObjectId;
            arrayOfObject[1] = paramString;
            this.ror.invoke(null, md198, arrayOfObject, m[198]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * String-only overload, slot 199. It gets its own descriptor rather than reusing slot 198 with
     * a null id.
     */
    public final void removeSnapshotLabel(String paramString)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[1];
            arrayOfObject[0] = paramString;
            this.ror.invoke(null, md199, arrayOfObject, m[199]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * Two ObjectId arrays and a String, slot 200. The first array goes to index 0 and the second
     * to index 1.
     */
    public final void removeTaxonomyAssociations(ObjectId[] paramArrayOfObjectId,
                                                 ObjectId[] paramArrayOfObjectId1,
                                                 String paramString)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[3];
            arrayOfObject[0] = paramArrayOfObjectId;
            arrayOfObject[1] = paramArrayOfObjectId1;
            arrayOfObject[2] = paramString;
            this.ror.invoke(null, md200, arrayOfObject, m[200]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * Same three arguments as slot 200 plus a BulkRequest at index 3, slot 201.
     */
    public final void removeTaxonomyAssociations(ObjectId[] paramArrayOfObjectId,
                                                 ObjectId[] paramArrayOfObjectId1,
                                                 String paramString,
                                                 BulkRequest paramBulkRequest) throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[4];
            arrayOfObject[0] = paramArrayOfObjectId;
            arrayOfObject[1] = paramArrayOfObjectId1;
            arrayOfObject[2] = paramString;
            arrayOfObject[3] = paramBulkRequest;
            this.ror.invoke(null, md201, arrayOfObject, m[201]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }

    /**
     * Slot 202 is the highest index used, which sets the minimum length of m at 203. This overload
     * sends an ObjectId array, a String array, an ObjectId and a String.
     */
    public final void removeTaxonomyAssociations(ObjectId[] paramArrayOfObjectId,
                                                 String[] paramArrayOfString,
                                                 ObjectId paramObjectId,
                                                 String paramString)
            throws CMSException, RemoteException {
        try {
            Object[] arrayOfObject = new Object[4];
            arrayOfObject[0] = paramArrayOfObjectId;
            // The String array at index 1 is what separates this overload from the two that take a
            // second ObjectId array in that position.
            arrayOfObject[1] = paramArrayOfString;
            arrayOfObject[2] = paramObjectId;
            arrayOfObject[3] = paramString;
            this.ror.invoke(null, md202, arrayOfObject, m[202]);
            return;
        } catch (Error localError) {
            throw localError;
        } catch (RuntimeException localRuntimeException) {
            throw localRuntimeException;
        } catch (CMSException localCMSException) {
            throw localCMSException;
        } catch (RemoteException localRemoteException) {
            throw localRemoteException;
        } catch (Throwable localThrowable) {
            throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
        }
    }
}
