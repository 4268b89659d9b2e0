/*
 * Forwards every call on the CMSOps_wap7s2_ICMSOpsRemoteIntf interface across a WebLogic remote
 * reference. Each method packs its parameters into an Object array, passes that array to
 * ror.invoke together with a per-method descriptor and a reflected Method, and casts the returned
 * Object to its declared return type. Every call reads the static md fields and the shared m
 * array, keyed by one number, so descriptor mdN always travels with m[N]. Apart from ror, no
 * instance state is touched, so the stub itself imposes no order between calls. Failures are
 * sorted into rethrown errors, unchecked exceptions and the two declared checked exceptions, and
 * anything else is wrapped as RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ILabelledObjectSet;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.common.ProjectBundleFlags;
import com.garderen.cms.client.common.ProjectQuery;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.FileSource;
import com.garderen.cms.client.ejb.IEpOps;
import com.garderen.cms.client.ejb.IFileOps;
import com.garderen.cms.client.ejb.IFileRecOps;
import com.garderen.cms.client.ejb.IInstallOps;
import com.garderen.cms.client.ejb.IJobOps;
import com.garderen.cms.client.ejb.IQueryOps;
import com.garderen.cms.client.ejb.IRecordOps;
import com.garderen.cms.client.ejb.IReferenceQueryOps;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Map;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfoIntf;

public final class CMSOps_wap7s2_ICMSOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, CMSOps_wap7s2_ICMSOpsRemoteIntf, BusinessObject {
    /**
     * Reflected interface methods, indexed by position. Each method here reads m[N] for its own N,
     * from 99 through 132, so the array must hold at least 133 entries. A shorter array makes the
     * last methods throw ArrayIndexOutOfBoundsException inside the try, and the RuntimeException
     * branch passes that straight to the caller.
     */
    private static Method[] m;
    /**
     * Call descriptors, one per remote method from md99 to md132. Each is paired only with the m
     * entry of the same number, so renumbering one side without the other sends a call with a
     * mismatched descriptor and Method.
     */
    private static RuntimeMethodDescriptor md99;
    private static RuntimeMethodDescriptor md100;
    private static RuntimeMethodDescriptor md101;
    private static RuntimeMethodDescriptor md102;
    private static RuntimeMethodDescriptor md103;
    private static RuntimeMethodDescriptor md104;
    private static RuntimeMethodDescriptor md105;
    private static RuntimeMethodDescriptor md106;
    private static RuntimeMethodDescriptor md107;
    private static RuntimeMethodDescriptor md108;
    private static RuntimeMethodDescriptor md109;
    private static RuntimeMethodDescriptor md110;
    private static RuntimeMethodDescriptor md111;
    private static RuntimeMethodDescriptor md112;
    private static RuntimeMethodDescriptor md113;
    private static RuntimeMethodDescriptor md114;
    private static RuntimeMethodDescriptor md115;
    private static RuntimeMethodDescriptor md116;
    private static RuntimeMethodDescriptor md117;
    private static RuntimeMethodDescriptor md118;
    private static RuntimeMethodDescriptor md119;
    private static RuntimeMethodDescriptor md120;
    private static RuntimeMethodDescriptor md121;
    private static RuntimeMethodDescriptor md122;
    private static RuntimeMethodDescriptor md123;
    private static RuntimeMethodDescriptor md124;
    private static RuntimeMethodDescriptor md125;
    private static RuntimeMethodDescriptor md126;
    private static RuntimeMethodDescriptor md127;
    private static RuntimeMethodDescriptor md128;
    private static RuntimeMethodDescriptor md129;
    private static RuntimeMethodDescriptor md130;
    private static RuntimeMethodDescriptor md131;
    private static RuntimeMethodDescriptor md132;
    /**
     * The single remote reference through which every method sends its call. Because it is final,
     * it is fixed for the stub's lifetime, and each method passes null rather than this as the
     * stub argument.
     */
    private final RemoteReference ror;

    /**
     * Sends an ObjectId and a String as a two-element array through descriptor 99 and casts the
     * reply to TaxonomyCategory. A reply of another type fails the cast with ClassCastException,
     * which leaves through the RuntimeException branch unwrapped.
     */
    public final TaxonomyCategory getCategory(ObjectId arg0, String arg1) throws CMSException, RemoteException {
        try {
            // The array length equals the parameter count and the slots follow parameter order,
            // because the descriptor and Method receive the values by position.
            Object[] args = new Object[2];
            args[0] = arg0;
            args[1] = arg1;
            // Every method in this class uses this pairing: a null stub argument, descriptor mdN,
            // and the Method at m[N] with the same N.
            return (TaxonomyCategory)this.ror.invoke((Stub)null, md99, args, m[99]);
        } catch (Error error) {
            // Errors are rethrown unchanged so that the Throwable branch below does not catch and
            // wrap them.
            throw error;
        } catch (RuntimeException runtimeException) {
            // Unchecked exceptions, including cast failures from the invoke line, reach the caller
            // as they are. This branch must come before the Throwable branch, or they would be
            // wrapped.
            throw runtimeException;
        } catch (CMSException cMSException) {
            // CMSException and RemoteException are the checked types this method declares, so they
            // can be rethrown directly without wrapping.
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            // Any remaining checked Throwable cannot escape a method that does not declare it. It
            // is wrapped instead, keeping it as the cause, with the fixed message Unexpected
            // Exception.
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * This is the first of three overloads sharing one name, and each has its own descriptor and
     * Method slot (100, 101, 102). The remote side therefore tells them apart by index, not by
     * name. The boolean is boxed into a Boolean because the args array can hold only objects.
     */
    public final int getCategoryChildCount(ObjectId arg0, ObjectId arg1, boolean arg2) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = arg0;
            args[1] = arg1;
            args[2] = new Boolean(arg2);
            // The reply is cast to Integer and then unboxed to int. A null reply would therefore
            // throw NullPointerException at this line, and the RuntimeException branch passes it
            // on.
            return (Integer)this.ror.invoke((Stub)null, md100, args, m[100]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Same three-value layout as the overload above, except that slot 1 holds a String and the
     * call goes through descriptor 101 and m[101]. The Integer reply is unboxed the same way, with
     * the same NullPointerException on null.
     */
    public final int getCategoryChildCount(ObjectId arg0, String arg1, boolean arg2) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = arg0;
            args[1] = arg1;
            args[2] = new Boolean(arg2);
            return (Integer)this.ror.invoke((Stub)null, md101, args, m[101]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Two-value overload with no second identifier. The ObjectId goes in slot 0 and the boxed flag
     * in slot 1, so the slot that held the String or ObjectId in the other overloads now holds the
     * boolean. It is sent through descriptor 102.
     */
    public final int getCategoryChildCount(ObjectId arg0, boolean arg1) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = arg0;
            args[1] = new Boolean(arg1);
            return (Integer)this.ror.invoke((Stub)null, md102, args, m[102]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Same argument layout as the ObjectId-second overload of getCategoryChildCount, but it uses
     * descriptor 103 and casts the reply to a TaxonomyCategory array. An empty array and a null
     * reply both pass the cast unchanged.
     */
    public final TaxonomyCategory[] getCategoryChildren(ObjectId arg0, ObjectId arg1, boolean arg2) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = arg0;
            args[1] = arg1;
            args[2] = new Boolean(arg2);
            return (TaxonomyCategory[])this.ror.invoke((Stub)null, md103, args, m[103]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Three-value overload with a String in slot 1, sent through descriptor 104. The array cast
     * accepts a TaxonomyCategory[] or an array of a subtype; anything else fails with
     * ClassCastException.
     */
    public final TaxonomyCategory[] getCategoryChildren(ObjectId arg0, String arg1, boolean arg2) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = arg0;
            args[1] = arg1;
            args[2] = new Boolean(arg2);
            return (TaxonomyCategory[])this.ror.invoke((Stub)null, md104, args, m[104]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Two-value form that sends the ObjectId and the boxed flag through descriptor 105. As with
     * the other overloads, the descriptor number, not the parameter list, picks the remote method.
     */
    public final TaxonomyCategory[] getCategoryChildren(ObjectId arg0, boolean arg1) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = arg0;
            args[1] = new Boolean(arg1);
            return (TaxonomyCategory[])this.ror.invoke((Stub)null, md105, args, m[105]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Single-argument call through descriptor 106. The reply must be a non-null Integer, because
     * the cast rejects other types and unboxing to int rejects null.
     */
    public final int getCategoryCount(ObjectId arg0) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = arg0;
            return (Integer)this.ror.invoke((Stub)null, md106, args, m[106]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Sends the ObjectId and the String array as two slots through descriptor 107. The array
     * occupies one slot rather than being spread out, so a ten-element array still gives an args
     * length of two.
     */
    public final ObjectId[] getCategoryIds(ObjectId arg0, String[] arg1) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = arg0;
            args[1] = arg1;
            return (ObjectId[])this.ror.invoke((Stub)null, md107, args, m[107]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Takes no parameters, so it sends a freshly allocated empty array. Descriptor 108 and m[108]
     * alone select the remote method, and the reply is cast to FileSource.
     */
    public final FileSource getDefaultFileSource() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            return (FileSource)this.ror.invoke((Stub)null, md108, args, m[108]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Parameterless call shaped like the one above but routed through descriptor 109. The reply is
     * cast to ObjectId, and a null reply comes back as null.
     */
    public final ObjectId getDefaultFileSourceId() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            return (ObjectId)this.ror.invoke((Stub)null, md109, args, m[109]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Sends the CMSObjectType as the only slot through descriptor 110 and casts the reply to
     * String[]. Casting a null reply yields null.
     */
    public final String[] getDeploymentTypes(CMSObjectType arg0) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = arg0;
            return (String[])this.ror.invoke((Stub)null, md110, args, m[110]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Forwards the single String through descriptor 111. A null argument is placed in the array as
     * it is, because this method does no checking of its own before invoke.
     */
    public final String[] getEmailForUser(String arg0) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = arg0;
            return (String[])this.ror.invoke((Stub)null, md111, args, m[111]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Parameterless call through descriptor 112. The cast only checks that the returned object
     * implements IEpOps, and the caller receives that object itself.
     */
    public final IEpOps getEpOps() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            return (IEpOps)this.ror.invoke((Stub)null, md112, args, m[112]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Same shape as getEpOps, but through descriptor 113. The cast to IFileOps is the only check
     * applied to the reply.
     */
    public final IFileOps getFileOps() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            return (IFileOps)this.ror.invoke((Stub)null, md113, args, m[113]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Parameterless call through descriptor 114 whose reply is cast to IFileRecOps. A reply that
     * does not implement that interface fails as a ClassCastException and is not wrapped.
     */
    public final IFileRecOps getFileRecOps() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            return (IFileRecOps)this.ror.invoke((Stub)null, md114, args, m[114]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Empty args array sent through descriptor 115, with the reply cast to IInstallOps. This is
     * the same pattern as the other accessor-style methods, differing only in the index.
     */
    public final IInstallOps getInstallOps() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            return (IInstallOps)this.ror.invoke((Stub)null, md115, args, m[115]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Parameterless call through descriptor 116 whose reply is cast to IJobOps. Each call
     * allocates a new zero-length array rather than sharing one.
     */
    public final IJobOps getJobOps() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            return (IJobOps)this.ror.invoke((Stub)null, md116, args, m[116]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Sends one String through descriptor 117 and casts the reply to ILabelledObjectSet.
     */
    public final ILabelledObjectSet getLabelledObjectSet(String arg0) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = arg0;
            return (ILabelledObjectSet)this.ror.invoke((Stub)null, md117, args, m[117]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * One-argument overload that places the whole CMSObject array in slot 0 and sends it through
     * descriptor 118. The two-argument overload below adds a BulkRequest and uses 119 instead.
     */
    public final ObjectId[] getObjectIds(CMSObject[] arg0) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = arg0;
            return (ObjectId[])this.ror.invoke((Stub)null, md118, args, m[118]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Two-slot form with the CMSObject array first and the BulkRequest second, sent through
     * descriptor 119. Passing a null BulkRequest still selects this overload's descriptor rather
     * than 118.
     */
    public final ObjectId[] getObjectIds(CMSObject[] arg0, BulkRequest arg1) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = arg0;
            args[1] = arg1;
            return (ObjectId[])this.ror.invoke((Stub)null, md119, args, m[119]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * The only parameter is a boolean, boxed into slot 0 and sent through descriptor 120. The
     * reply is cast to a CMSObjectType array.
     */
    public final CMSObjectType[] getObjectTypes(boolean arg0) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = new Boolean(arg0);
            return (CMSObjectType[])this.ror.invoke((Stub)null, md120, args, m[120]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Single ObjectId sent through descriptor 121, with the reply cast to ObjectId.
     */
    public final ObjectId getParentCategory(ObjectId arg0) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = arg0;
            return (ObjectId)this.ror.invoke((Stub)null, md121, args, m[121]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Both parameters are ObjectId, so swapping them at a call site still compiles but sends them
     * in the other slots. The method keeps slot order equal to parameter order and uses descriptor
     * 122.
     */
    public final ObjectId getParentCategory(ObjectId arg0, ObjectId arg1) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = arg0;
            args[1] = arg1;
            return (ObjectId)this.ror.invoke((Stub)null, md122, args, m[122]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Sends an ObjectId and a String through descriptor 123 and casts the reply to a raw Map. The
     * cast checks only the Map type, not the types of its keys or values.
     */
    public final Map getPayloadContent(ObjectId arg0, String arg1) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = arg0;
            args[1] = arg1;
            return (Map)this.ror.invoke((Stub)null, md123, args, m[123]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * One ObjectId through descriptor 124, with the reply cast to String.
     */
    public final String getPayloadParameterName(ObjectId arg0) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = arg0;
            return (String)this.ror.invoke((Stub)null, md124, args, m[124]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Same parameter types and raw Map reply as getPayloadContent. Only descriptor 125 and m[125],
     * not the signature, separate the two remote calls.
     */
    public final Map getPayloadReferenceData(ObjectId arg0, String arg1) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = arg0;
            args[1] = arg1;
            return (Map)this.ror.invoke((Stub)null, md125, args, m[125]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Three slots in order, ObjectId, ProjectBundleFlags and a boxed boolean, sent through
     * descriptor 126. The reply is cast to ProjectBundle.
     */
    public final ProjectBundle getProjectBundle(ObjectId arg0, ProjectBundleFlags arg1, boolean arg2) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[3];
            args[0] = arg0;
            args[1] = arg1;
            args[2] = new Boolean(arg2);
            return (ProjectBundle)this.ror.invoke((Stub)null, md126, args, m[126]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Sends an ObjectId and a ProjectQuery through descriptor 127. The reply is cast to Integer
     * and unboxed, so it must not be null.
     */
    public final int getProjectChildCount(ObjectId arg0, ProjectQuery arg1) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[2];
            args[0] = arg0;
            args[1] = arg1;
            return (Integer)this.ror.invoke((Stub)null, md127, args, m[127]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Parameterless call through descriptor 128 whose reply is cast to IQueryOps.
     */
    public final IQueryOps getQueryOps() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            return (IQueryOps)this.ror.invoke((Stub)null, md128, args, m[128]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Sends one ObjectId through descriptor 129 and casts the reply to Object[]. The cast accepts
     * any array of references; for example, a String[] reply passes, because String[] is
     * assignable to Object[].
     */
    public final Object[] getRecordKey(ObjectId arg0) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = arg0;
            return (Object[])this.ror.invoke((Stub)null, md129, args, m[129]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Empty args array through descriptor 130, with the reply cast to IRecordOps.
     */
    public final IRecordOps getRecordOps() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            return (IRecordOps)this.ror.invoke((Stub)null, md130, args, m[130]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Sends one ObjectId through descriptor 131 and casts the reply to String[]. Unlike
     * getRecordKey, a reply of another reference array type fails the cast here.
     */
    public final String[] getRecordSourcePrimaryKeys(ObjectId arg0) throws CMSException, RemoteException {
        try {
            Object[] args = new Object[1];
            args[0] = arg0;
            return (String[])this.ror.invoke((Stub)null, md131, args, m[131]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }

    /**
     * Uses the highest index in this class, 132, which is why m must hold at least 133 entries.
     * The parameterless call casts its reply to IReferenceQueryOps.
     */
    public final IReferenceQueryOps getReferenceQueryOps() throws CMSException, RemoteException {
        try {
            Object[] args = new Object[0];
            return (IReferenceQueryOps)this.ror.invoke((Stub)null, md132, args, m[132]);
        } catch (Error error) {
            throw error;
        } catch (RuntimeException runtimeException) {
            throw runtimeException;
        } catch (CMSException cMSException) {
            throw cMSException;
        } catch (RemoteException remoteException) {
            throw remoteException;
        } catch (Throwable throwable) {
            throw new RemoteRuntimeException("Unexpected Exception", throwable);
        }
    }
}
