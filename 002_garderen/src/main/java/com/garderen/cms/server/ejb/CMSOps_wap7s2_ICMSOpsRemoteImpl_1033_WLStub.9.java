/*
 * Forwards each call of the remote CMS operations interface to a remote reference instead of doing
 * the work locally. Every public method packs its arguments, in declared order, into a fresh
 * Object array, boxing int and boolean values. It then calls ror.invoke with a fixed descriptor
 * mdN and the Method at m[N], and casts any reply back to the declared return type. The descriptor
 * fields and the m array are static and shared by all instances, while ror is final and belongs to
 * one instance. Every method filters failures the same way: Errors, RuntimeExceptions,
 * CMSException and RemoteException pass through unchanged, and any other Throwable is wrapped in
 * an unchecked RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.WfRequester;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfoIntf;

/**
 * Final proxy class holding thirty-four forwarding methods, numbered 203 through 236 in the order
 * they appear. The methods run alphabetically by name, and overloads of one name take consecutive
 * numbers. Each method reads one mdN descriptor and m[N] with the same N. Copying a method and
 * changing only one of the two numbers would send a descriptor for one operation with the Method
 * of another.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl_1033_WLStub extends Stub
        implements StubInfoIntf, CMSOps_wap7s2_ICMSOpsRemoteIntf, BusinessObject {

    /**
     * The descriptor fields are declared in no numeric order, and that order has no effect. A
     * descriptor is tied to its method only by the number in its name, which must match the m
     * index used beside it.
     */
    private static RuntimeMethodDescriptor md204;
    private static RuntimeMethodDescriptor md203;
    private static RuntimeMethodDescriptor md222;
    /**
     * Remote reference that every method routes through. Because it is final, it must be assigned
     * in every constructor and stays the same for the life of this proxy.
     */
    private final RemoteReference ror;
    private static RuntimeMethodDescriptor md228;
    private static RuntimeMethodDescriptor md226;
    private static RuntimeMethodDescriptor md224;
    private static RuntimeMethodDescriptor md223;
    private static RuntimeMethodDescriptor md218;
    private static RuntimeMethodDescriptor md230;
    private static RuntimeMethodDescriptor md216;
    private static RuntimeMethodDescriptor md207;
    private static RuntimeMethodDescriptor md206;
    private static RuntimeMethodDescriptor md205;
    private static RuntimeMethodDescriptor md236;
    private static RuntimeMethodDescriptor md209;
    private static RuntimeMethodDescriptor md221;
    private static RuntimeMethodDescriptor md225;
    private static RuntimeMethodDescriptor md211;
    /**
     * Shared Method table indexed by the same number as the descriptor passed with it. Index 236
     * is read, so the array must hold at least 237 entries, or the last call fails with
     * ArrayIndexOutOfBoundsException, which the RuntimeException clause rethrows.
     */
    private static Method[] m;
    private static RuntimeMethodDescriptor md231;
    private static RuntimeMethodDescriptor md235;
    private static RuntimeMethodDescriptor md234;
    private static RuntimeMethodDescriptor md229;
    private static RuntimeMethodDescriptor md227;
    private static RuntimeMethodDescriptor md220;
    private static RuntimeMethodDescriptor md219;
    private static RuntimeMethodDescriptor md217;
    private static RuntimeMethodDescriptor md210;
    private static RuntimeMethodDescriptor md215;
    private static RuntimeMethodDescriptor md214;
    private static RuntimeMethodDescriptor md213;
    private static RuntimeMethodDescriptor md212;
    private static RuntimeMethodDescriptor md208;
    private static RuntimeMethodDescriptor md233;
    private static RuntimeMethodDescriptor md232;

    /**
     * Five-argument call for operation 203. The two arrays are each placed whole into a single
     * slot rather than spread out, so the receiving side gets five parameters no matter how many
     * ids or names are passed.
     */
    public final void removeTaxonomyAssociations(ObjectId[] objectIds, String[] names, ObjectId objectId,
            String name, BulkRequest bulkRequest) throws CMSException, RemoteException {
        try {
            // The array length equals the parameter count, and slot order must follow the declared
            // parameter order, because the Method in m[203] gives the receiving side its parameter
            // types.
            Object[] parameters = new Object[5];

            parameters[0] = objectIds;
            parameters[1] = names;
            parameters[2] = objectId;
            parameters[3] = name;
            parameters[4] = bulkRequest;

            // The first argument is the literal null on every call in this class. The reply of
            // invoke is discarded because the method is void.
            this.ror.invoke(null, md203, parameters, m[203]);
        } catch (Error e) {
            // Error is caught and rethrown first so that the final Throwable clause cannot wrap
            // it. The same holds for RuntimeException in the next clause.
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            // Only checked exceptions other than CMSException and RemoteException reach this
            // clause, because the earlier clauses take everything else. Wrapping keeps the
            // original as the cause. The unchecked RemoteRuntimeException can leave a method whose
            // throws clause names only the two checked types.
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 204. The int index is boxed into an Integer because an Object array cannot hold a
     * primitive. No range check is made here, so a negative index such as -1 is forwarded as it
     * is.
     */
    public final void replaceNote(ObjectId objectId, int index, String note) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[3];

            parameters[0] = objectId;
            parameters[1] = new Integer(index);
            parameters[2] = note;

            this.ror.invoke(null, md204, parameters, m[204]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 205, one of the methods with a reply. The result of invoke is cast to CMSObject,
     * so a null reply returns null. A reply of any other type throws ClassCastException, which the
     * RuntimeException clause passes on unchanged.
     */
    public final CMSObject restoreDeletedObject(ObjectId objectId) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[1];

            parameters[0] = objectId;

            return (CMSObject) this.ror.invoke(null, md205, parameters,
                    m[205]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * First of four restoreSnapshot overloads, numbered 206 through 209. Java picks the overload
     * at compile time from the static argument types. For example, restoreSnapshot(id, otherId)
     * goes to 206 and restoreSnapshot(id, "name") to 208. A bare null literal as the second
     * argument matches both two-argument overloads, so the call will not compile without a cast.
     */
    public final void restoreSnapshot(ObjectId objectId, ObjectId otherObjectId) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[2];

            parameters[0] = objectId;
            parameters[1] = otherObjectId;

            this.ror.invoke(null, md206, parameters, m[206]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 207 differs from 206 only by the extra boolean in slot 2. The boolean is boxed
     * with new Boolean, which makes a new object each call, and its value is what the far side
     * receives.
     */
    public final void restoreSnapshot(ObjectId objectId, ObjectId otherObjectId, boolean flag)
            throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[3];

            parameters[0] = objectId;
            parameters[1] = otherObjectId;
            parameters[2] = new Boolean(flag);

            this.ror.invoke(null, md207, parameters, m[207]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 208 takes a String where 206 takes a second ObjectId. The String goes into slot 1
     * unchanged, including null, when the overload is chosen through a cast.
     */
    public final void restoreSnapshot(ObjectId objectId, String name)
            throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[2];

            parameters[0] = objectId;
            parameters[1] = name;

            this.ror.invoke(null, md208, parameters, m[208]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 209 is the String form with the boolean added, mirroring how 207 extends 206.
     */
    public final void restoreSnapshot(ObjectId objectId, String name, boolean flag)
            throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[3];

            parameters[0] = objectId;
            parameters[1] = name;
            parameters[2] = new Boolean(flag);

            this.ror.invoke(null, md209, parameters, m[209]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 210 passes two id arrays side by side. This method compares no lengths and copies
     * no elements, so both array references travel as they are, whatever their sizes.
     */
    public final void restoreSnapshots(ObjectId[] objectIds, ObjectId[] otherObjectIds,
            boolean flag) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[3];

            parameters[0] = objectIds;
            parameters[1] = otherObjectIds;
            parameters[2] = new Boolean(flag);

            this.ror.invoke(null, md210, parameters, m[210]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 211 adds a BulkRequest in slot 3 after the boxed boolean. It is the only
     * restoreSnapshots form that carries one.
     */
    public final void restoreSnapshots(ObjectId[] objectIds, ObjectId[] otherObjectIds,
            boolean flag, BulkRequest bulkRequest) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[4];

            parameters[0] = objectIds;
            parameters[1] = otherObjectIds;
            parameters[2] = new Boolean(flag);
            parameters[3] = bulkRequest;

            this.ror.invoke(null, md211, parameters, m[211]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 212 with one ObjectId and one bundle, both placed unchanged into the two slots.
     */
    public final void setBundle(ObjectId objectId, CMSObjectBundle bundle) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[2];

            parameters[0] = objectId;
            parameters[1] = bundle;

            this.ror.invoke(null, md212, parameters, m[212]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 213 adds a boxed boolean after the bundle. Otherwise it is the same as 212.
     */
    public final void setBundle(ObjectId objectId, CMSObjectBundle bundle, boolean flag)
            throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[3];

            parameters[0] = objectId;
            parameters[1] = bundle;
            parameters[2] = new Boolean(flag);

            this.ror.invoke(null, md213, parameters, m[213]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * First of four setBundles overloads, numbered 214 through 217, that apply one bundle to an id
     * array. setBundles(ids, b) goes to 214. setBundles(ids, b, true) goes to 216. setBundles(ids,
     * b, null) can only match the BulkRequest form, because null cannot be a boolean, so it goes
     * to 215.
     */
    public final void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle)
            throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[2];

            parameters[0] = objectIds;
            parameters[1] = bundle;

            this.ror.invoke(null, md214, parameters, m[214]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 215 carries the BulkRequest in slot 2 with no boolean before it. Its slot layout
     * therefore differs from 217, where the BulkRequest is in slot 3.
     */
    public final void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle, BulkRequest bulkRequest)
            throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[3];

            parameters[0] = objectIds;
            parameters[1] = bundle;
            parameters[2] = bulkRequest;

            this.ror.invoke(null, md215, parameters, m[215]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 216 boxes the boolean into slot 2. At the call site it has the same arity as 215
     * and differs only in the third parameter's type.
     */
    public final void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle,
            boolean flag) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[3];

            parameters[0] = objectIds;
            parameters[1] = bundle;
            parameters[2] = new Boolean(flag);

            this.ror.invoke(null, md216, parameters, m[216]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 217 is the widest setBundles form, with four slots: ids, bundle, boxed boolean,
     * BulkRequest.
     */
    public final void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle,
            boolean flag, BulkRequest bulkRequest) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[4];

            parameters[0] = objectIds;
            parameters[1] = bundle;
            parameters[2] = new Boolean(flag);
            parameters[3] = bulkRequest;

            this.ror.invoke(null, md217, parameters, m[217]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 218 takes two ObjectIds and a description string in that slot order. The
     * two-argument form at 219 is picked whenever no second id is given.
     */
    public final void setCategoryDescription(ObjectId objectId, ObjectId otherObjectId,
            String description) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[3];

            parameters[0] = objectId;
            parameters[1] = otherObjectId;
            parameters[2] = description;

            this.ror.invoke(null, md218, parameters, m[218]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 219 has two slots, an id and a description, and returns nothing.
     */
    public final void setCategoryDescription(ObjectId objectId, String description)
            throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[2];

            parameters[0] = objectId;
            parameters[1] = description;

            this.ror.invoke(null, md219, parameters, m[219]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 220 mirrors 218 with a name in place of the description. The two ObjectIds stay in
     * slots 0 and 1.
     */
    public final void setCategoryName(ObjectId objectId, ObjectId otherObjectId, String name)
            throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[3];

            parameters[0] = objectId;
            parameters[1] = otherObjectId;
            parameters[2] = name;

            this.ror.invoke(null, md220, parameters, m[220]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 221 mirrors 219. Passing a name and no second id selects this overload.
     */
    public final void setCategoryName(ObjectId objectId, String name) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[2];

            parameters[0] = objectId;
            parameters[1] = name;

            this.ror.invoke(null, md221, parameters, m[221]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 222 is the only method here whose arguments are all Strings. Both are forwarded
     * unchanged, so a null user name or email goes as a null slot.
     */
    public final void setEmailForUser(String userName, String email) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[2];

            parameters[0] = userName;
            parameters[1] = email;

            this.ror.invoke(null, md222, parameters, m[222]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 223 passes two ObjectIds. The first id stays in slot 0 and the second in slot 1,
     * so swapping the call arguments swaps what the far side receives.
     */
    public final void setParentCategory(ObjectId objectId, ObjectId otherObjectId) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[2];

            parameters[0] = objectId;
            parameters[1] = otherObjectId;

            this.ror.invoke(null, md223, parameters, m[223]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 224 adds a third ObjectId in slot 2. Overload choice is by argument count alone,
     * because all three parameters share one type.
     */
    public final void setParentCategory(ObjectId objectId, ObjectId otherObjectId, ObjectId thirdObjectId)
            throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[3];

            parameters[0] = objectId;
            parameters[1] = otherObjectId;
            parameters[2] = thirdObjectId;

            this.ror.invoke(null, md224, parameters, m[224]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 225 packs two ids, an id array and a boxed boolean, then casts the reply to WfId.
     * A null reply returns null, and any other reply type raises ClassCastException through the
     * RuntimeException clause.
     */
    public final WfId startDefaultWorkflow(ObjectId objectId, ObjectId otherObjectId, ObjectId[] objectIds,
            boolean flag) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[4];

            parameters[0] = objectId;
            parameters[1] = otherObjectId;
            parameters[2] = objectIds;
            parameters[3] = new Boolean(flag);

            return (WfId) this.ror.invoke(null, md225, parameters, m[225]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 226 forwards the WfRequester object in slot 2 as given and discards the reply.
     */
    public final void startScheduledWorkflow(ObjectId objectId, ObjectId otherObjectId, WfRequester requester)
            throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[3];

            parameters[0] = objectId;
            parameters[1] = otherObjectId;
            parameters[2] = requester;

            // The call is split over two lines, but like every other call it pairs descriptor 226
            // with m[226].
            this.ror.invoke(null, md226, parameters,
                    m[226]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 227 boxes two booleans into slots 1 and 2. Both are Boolean, so swapping them
     * would still match the parameter types and would silently swap their meaning at the receiving
     * end.
     */
    public final void synchronize(ObjectId objectId, boolean flag, boolean secondFlag)
            throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[3];

            parameters[0] = objectId;
            parameters[1] = new Boolean(flag);
            parameters[2] = new Boolean(secondFlag);

            this.ror.invoke(null, md227, parameters, m[227]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 228 casts the reply to Boolean and unboxes it. A null reply therefore throws
     * NullPointerException, and a non-Boolean reply throws ClassCastException. Both leave through
     * the RuntimeException clause unchanged rather than as false.
     */
    public final boolean typeExists(CMSObjectType type) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[1];

            parameters[0] = type;

            return ((Boolean) this.ror.invoke(null, md228, parameters, m[228]))
                    .booleanValue();
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 229 takes a single ObjectId and returns nothing.
     */
    public final void unimportWorkflowDefinition(ObjectId objectId) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[1];

            parameters[0] = objectId;

            this.ror.invoke(null, md229, parameters, m[229]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 230 is the simplest unlock form: an id and a boxed boolean.
     */
    public final void unlockObject(ObjectId objectId, boolean flag) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[2];

            parameters[0] = objectId;
            parameters[1] = new Boolean(flag);

            this.ror.invoke(null, md230, parameters, m[230]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 231 appends a BulkRequest in slot 2 after the boxed boolean.
     */
    public final void unlockObject(ObjectId objectId, boolean flag, BulkRequest bulkRequest)
            throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[3];

            parameters[0] = objectId;
            parameters[1] = new Boolean(flag);
            parameters[2] = bulkRequest;

            this.ror.invoke(null, md231, parameters, m[231]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 232 passes the whole id array as one slot, so an empty array is still sent as a
     * single parameter.
     */
    public final void unlockObjects(ObjectId[] objectIds, boolean flag) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[2];

            parameters[0] = objectIds;
            parameters[1] = new Boolean(flag);

            this.ror.invoke(null, md232, parameters, m[232]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 233 is the array form with a BulkRequest in slot 2, as in 231.
     */
    public final void unlockObjects(ObjectId[] objectIds, boolean flag, BulkRequest bulkRequest)
            throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[3];

            parameters[0] = objectIds;
            parameters[1] = new Boolean(flag);
            parameters[2] = bulkRequest;

            this.ror.invoke(null, md233, parameters, m[233]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 234 unboxes a Boolean reply the same way as typeExists. It differs from
     * versionNameValid only by its index, so exchanging 234 and 235 would run the other check
     * without any type error.
     */
    public final boolean versionNameExists(String versionName) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[1];

            parameters[0] = versionName;

            return ((Boolean) this.ror.invoke(null, md234, parameters,
                    m[234])).booleanValue();
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 235 has the same shape as 234: one String slot and a Boolean reply that is
     * unboxed, with a null reply raising NullPointerException.
     */
    public final boolean versionNameValid(String versionName) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[1];

            parameters[0] = versionName;

            return ((Boolean) this.ror.invoke(null, md235, parameters,
                    m[235])).booleanValue();
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Operation 236 is the batch form. Its reply is cast straight to boolean[] with no unboxing,
     * so a null reply returns null. The class declares no check here that the array length matches
     * versionNames.
     */
    public final boolean[] versionNamesExist(String[] versionNames) throws CMSException, RemoteException {
        try {
            Object[] parameters = new Object[1];

            parameters[0] = versionNames;

            return (boolean[]) this.ror.invoke(null, md236, parameters,
                    m[236]);
        } catch (Error e) {
            throw e;
        } catch (RuntimeException e) {
            throw e;
        } catch (CMSException e) {
            throw e;
        } catch (RemoteException e) {
            throw e;
        } catch (Throwable e) {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }
}
