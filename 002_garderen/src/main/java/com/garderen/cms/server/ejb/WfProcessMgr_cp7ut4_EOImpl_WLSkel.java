/*
 * Dispatches remote calls on a workflow process manager entity bean. Each request carries a
 * numeric method id, and the matching branch reads the arguments from the request stream, calls
 * the target object, and writes the return value to the response stream. Ids 0 to 27 cover the
 * manager's createProcess overloads, its definition, data-info, count, id and enabled queries and
 * setter, and the standard EJB object calls. A second entry point takes arguments already held in
 * an array and returns the result as an object, using the same id table. The stream path resolves
 * argument and return types by name and keeps them in static fields shared by all its calls.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.WfDefinition;
import com.garderen.cms.client.ejb.WfEntity;
import com.garderen.cms.client.ejb.WfProcess;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.HashMap;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

import weblogic.ejb.container.interfaces.EntityEJBObjectIntf;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Keeps no per-instance fields. Each call gets its target bean as the obj argument, and the only
 * shared state is the static class cache below, which every call to the stream-based invoke reads
 * and fills.
 */
public final class WfProcessMgr_cp7ut4_EOImpl_WLSkel extends Skeleton {

    // Classes are resolved lazily on first use
    private static Class objectClass;
    /**
     * Holds the array type WfId[]. It is loaded through its binary name, the "[L...;" form,
     * because that is how Class.forName names array types. Cases 20 and 21 share it.
     */
    private static Class wfIdArrayClass;
    /**
     * Declared type of the argument to the identity check in case 23. It is resolved only when
     * that id first arrives.
     */
    private static Class ejbObjectClass;
    private static Class ejbHomeClass;
    private static Class wfIdClass;
    private static Class wfProcessClass;
    private static Class processDataInfoClass;
    private static Class wfDefinitionClass;
    private static Class objectIdClass;
    /**
     * Shared by every branch that reads a String argument (ids 2, 5, 6, 7 and 8), so whichever of
     * those runs first loads it for the rest.
     */
    private static Class stringClass;
    private static Class handleClass;
    private static Class wfStateClass;
    private static Class processDataClass;
    private static Class wfEntityBundleClass;
    /**
     * Used only by case 7, so java.util.HashMap is looked up only if a request with that id ever
     * arrives.
     */
    private static Class hashMapClass;
    private static Class wfEntityBundleFlagsClass;
    /**
     * Shared by the five createProcess branches whose first argument is a requester (ids 3 to 7).
     */
    private static Class wfRequesterClass;

    /**
     * Handles calls that arrive over the wire. i selects the method and obj is the bean the call
     * targets. Once the result is written, the same outboundresponse object passed in is returned.
     * Exceptions thrown by the bean method itself are not caught here, so they leave invoke before
     * any response data is associated or written.
     */
    public final OutboundResponse invoke(final int i, final InboundRequest inboundrequest,
                                         final OutboundResponse outboundresponse, final Object obj)
            throws Exception {
        // An id must mean the same method in this switch and in the array-based invoke below. The
        // sender must also write the arguments in the order each branch reads them. Here the ids
        // run through the method names in alphabetical order, with overloads of one name kept
        // together.
        switch (i) {
            case 0: {
                // No arguments, so nothing is read from the request before the call. The process
                // returned by the bean goes straight to the response.
                final WfProcess process = ((WfProcessMgr) obj).createProcess();
                // Runs after the bean method returns and before the return value is written, so a
                // failing bean call never reaches this step. Every branch makes this call,
                // including the ones for methods that return nothing.
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(process,
                            wfProcessClass == null ? wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")
                                    : wfProcessClass);
                } catch (final IOException e) {
                    // Only stream errors while writing are wrapped as MarshalException. A failed
                    // lookup of the return type surfaces from loadClass as NoClassDefFoundError
                    // and passes through this handler.
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 1: {
                // Starts as null only to satisfy Java's definite-assignment rule. Every path past
                // the try either assigns it or throws.
                IProcessData data = null;
                try {
                    // The cast expects the stream to hold an IProcessData. Any other object type
                    // fails with ClassCastException, which neither catch clause below handles.
                    data = (IProcessData) inboundrequest.getMsgInput().readObject(
                            processDataClass == null ? processDataClass = loadClass("com.garderen.cms.client.ejb.IProcessData")
                                    : processDataClass);
                } catch (final IOException e) {
                    // A broken stream and a class that cannot be loaded on this side both become
                    // the same UnmarshalException. Only the wrapped cause tells them apart.
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (final ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                final WfProcess process = ((WfProcessMgr) obj).createProcess(data);
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(process,
                            wfProcessClass == null ? wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")
                                    : wfProcessClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 2: {
                final IProcessData data;
                final String s;
                try {
                    // One MsgInput is fetched and reused so both arguments come from the same
                    // stream in sequence: data first, then s, matching createProcess(IProcessData,
                    // String).
                    final MsgInput msginput = inboundrequest.getMsgInput();
                    data = (IProcessData) msginput.readObject(processDataClass == null ? processDataClass = loadClass(
                            "com.garderen.cms.client.ejb.IProcessData") : processDataClass);
                    s = (String) msginput.readObject(stringClass == null ? stringClass = loadClass("java.lang.String")
                            : stringClass);
                } catch (final IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (final ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The bean call sits outside the try, so an IOException thrown by the bean is not
                // mistaken for an unmarshalling error and passes through unwrapped.
                final WfProcess process = ((WfProcessMgr) obj).createProcess(data, s);
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(
                            process,
                            wfProcessClass == null ? wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")
                                    : wfProcessClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 3: {
                // Same single-argument pattern as case 1, but the argument is a requester, which
                // selects the createProcess(WfRequester) overload.
                WfRequester requester = null;
                try {
                    requester = (WfRequester) inboundrequest.getMsgInput().readObject(
                            wfRequesterClass == null ? wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester")
                                    : wfRequesterClass);
                } catch (final IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (final ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                final WfProcess process = ((WfProcessMgr) obj).createProcess(requester);
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(process,
                            wfProcessClass == null ? wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")
                                    : wfProcessClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 4: {
                final IProcessData data;
                final WfRequester requester;
                try {
                    final MsgInput msginput = inboundrequest.getMsgInput();
                    // Requester first, then data, matching the createProcess(WfRequester,
                    // IProcessData) parameter order. If a sender wrote them reversed, the first
                    // cast would fail with ClassCastException.
                    requester = (WfRequester) msginput.readObject(wfRequesterClass == null ? wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester") : wfRequesterClass);
                    data = (IProcessData) msginput.readObject(processDataClass == null ? processDataClass = loadClass("com.garderen.cms.client.ejb.IProcessData") : processDataClass);
                } catch (final IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (final ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                final WfProcess process = ((WfProcessMgr) obj).createProcess(requester, data);
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(process,
                            wfProcessClass == null ? wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")
                                    : wfProcessClass);
                }
                catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 5: {
                final WfRequester requester;
                final IProcessData data;
                final String s;
                try {
                    final MsgInput msginput = inboundrequest.getMsgInput();
                    // Three arguments are read in parameter order: a request for id 5 carries
                    // requester, then data, then the string. Reading them in any other order would
                    // hand the wrong object to each cast.
                    requester = (WfRequester) msginput.readObject(wfRequesterClass == null ? wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester") : wfRequesterClass);
                    data = (IProcessData) msginput.readObject(processDataClass == null ? processDataClass = loadClass("com.garderen.cms.client.ejb.IProcessData") : processDataClass);
                    s = (String) msginput.readObject(stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass);
                } catch (final IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (final ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                final WfProcess process = ((WfProcessMgr) obj).createProcess(requester, data, s);
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(process,
                            wfProcessClass == null ? wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")
                                    : wfProcessClass);
                }
                catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 6: {
                final WfRequester requester;
                final String s;
                try {
                    final MsgInput msginput = inboundrequest.getMsgInput();
                    // Same as case 5 without the process data. The string follows the requester
                    // directly in the stream.
                    requester = (WfRequester) msginput.readObject(wfRequesterClass == null ? wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester") : wfRequesterClass);
                    s = (String) msginput.readObject(stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass);
                } catch (final IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (final ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                final WfProcess process = ((WfProcessMgr) obj).createProcess(requester, s);
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(process,
                            wfProcessClass == null ? wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")
                                    : wfProcessClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 7: {
                final WfRequester requester;
                final HashMap hashmap;
                final String s;
                try {
                    final MsgInput msginput = inboundrequest.getMsgInput();
                    requester = (WfRequester) msginput.readObject(wfRequesterClass == null ? wfRequesterClass = loadClass("com.garderen.cms.client.ejb.WfRequester") : wfRequesterClass);
                    // HashMap is the declared read type, so the map must deserialize as a HashMap
                    // or a subclass for the cast to pass.
                    hashmap = (HashMap) msginput.readObject(hashMapClass == null ? hashMapClass = loadClass("java.util.HashMap") : hashMapClass);
                    s = (String) msginput.readObject(stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass);
                } catch (final IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (final ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                final WfProcess process = ((WfProcessMgr) obj).createProcess(requester, hashmap, s);
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(process,
                            wfProcessClass == null ? wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")
                                    : wfProcessClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 8: {
                // A lone String argument. Only the id separates this overload from the other
                // createProcess variants that also take a String.
                String s = null;
                try {
                    s = (String) inboundrequest.getMsgInput().readObject(
                            stringClass == null ? stringClass = loadClass("java.lang.String") : stringClass);
                } catch (final IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (final ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                final WfProcess process = ((WfProcessMgr) obj).createProcess(s);
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(process,
                            wfProcessClass == null ? wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")
                                    : wfProcessClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 9: {
                WfEntityBundleFlags wfentitybundleflags = null;
                try {
                    wfentitybundleflags = (WfEntityBundleFlags) inboundrequest.getMsgInput().readObject(
                            wfEntityBundleFlagsClass == null ? wfEntityBundleFlagsClass = loadClass("com.garderen.cms.client.common.WfEntityBundleFlags")
                                    : wfEntityBundleFlagsClass);
                } catch (final IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (final ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The target is cast to WfEntity here rather than WfProcessMgr, so the bean must
                // implement both interfaces. Otherwise this id fails with ClassCastException.
                final WfEntityBundle wfentitybundle = ((WfEntity) obj).getBundle(wfentitybundleflags);
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(wfentitybundle,
                            wfEntityBundleClass == null ? wfEntityBundleClass = loadClass("com.garderen.cms.client.common.WfEntityBundle")
                                    : wfEntityBundleClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 10: {
                // Ids 10 to 12 and 16 to 17 take no arguments and write one object typed by the
                // declared return type.
                final WfDefinition wfdefinition = ((WfProcessMgr) obj).getDefinition();
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(wfdefinition,
                            wfDefinitionClass == null ? wfDefinitionClass = loadClass("com.garderen.cms.client.ejb.WfDefinition")
                                    : wfDefinitionClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 11: {
                final ObjectId objectid = ((WfProcessMgr) obj).getDefinitionId();
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(objectid,
                            objectIdClass == null ? objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")
                                    : objectIdClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 12: {
                // Same declared return type as ids 16 and 17, so all three share the cached
                // processDataInfoClass.
                final IProcessDataInfo iprocessdatainfo = ((WfProcessMgr) obj).getDefinitionInputProcessDataInfo();
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(iprocessdatainfo,
                            processDataInfoClass == null ? processDataInfoClass = loadClass("com.garderen.cms.client.ejb.IProcessDataInfo")
                                    : processDataInfoClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 13: {
                // The EJB-standard ids (13, 14, 18, 23, 25) use the EJBObject view of the same
                // target, and id 27 uses the container's EntityEJBObjectIntf view.
                final EJBHome ejbhome = ((EJBObject) obj).getEJBHome();
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(ejbhome,
                            ejbHomeClass == null ? ejbHomeClass = loadClass("javax.ejb.EJBHome") : ejbHomeClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 14: {
                // The handle is written like any other object result, with javax.ejb.Handle as the
                // declared type.
                final Handle handle = ((EJBObject) obj).getHandle();
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(handle,
                            handleClass == null ? handleClass = loadClass("javax.ejb.Handle") : handleClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 15: {
                // Another WfEntity call, like case 9. The id is written with its own cached class,
                // separate from the array class used by ids 20 and 21.
                final WfId wfid = ((WfEntity) obj).getId();
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(wfid,
                            wfIdClass == null ? wfIdClass = loadClass("com.garderen.cms.client.common.WfId")
                                    : wfIdClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 16: {
                final IProcessDataInfo inputInfo = ((WfProcessMgr) obj).getInputProcessDataInfo();
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(inputInfo,
                            processDataInfoClass == null ? processDataInfoClass = loadClass("com.garderen.cms.client.ejb.IProcessDataInfo")
                                    : processDataInfoClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 17: {
                final IProcessDataInfo outputInfo = ((WfProcessMgr) obj).getOutputProcessDataInfo();
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(outputInfo,
                            processDataInfoClass == null ? processDataInfoClass = loadClass("com.garderen.cms.client.ejb.IProcessDataInfo")
                                    : processDataInfoClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 18: {
                // Written with the declared type Object, so the key's runtime class decides what
                // the client receives.
                final Object primaryKey = ((EJBObject) obj).getPrimaryKey();
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(primaryKey,
                            objectClass == null ? objectClass = loadClass("java.lang.Object") : objectClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 19: {
                // An int result is written as a raw primitive through DataOutput, not as an
                // object. The cast requires the MsgOutput implementation to also implement
                // DataOutput, or it throws ClassCastException.
                final int processCount = ((WfProcessMgr) obj).getProcessCount();
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    ((DataOutput) outboundresponse.getMsgOutput()).writeInt(processCount);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 20: {
                // The whole WfId array goes out as one object of the array type, so an empty or
                // null result is written the same way as a full one.
                final WfId processIds[] = ((WfProcessMgr) obj).getProcessIds();
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(processIds,
                            wfIdArrayClass == null ? wfIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.WfId;")
                                    : wfIdArrayClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 21: {
                // A single WfState argument narrows the id list. The read and write pattern
                // otherwise matches case 20.
                WfState wfstate = null;
                try {
                    wfstate = (WfState) inboundrequest.getMsgInput().readObject(
                            wfStateClass == null ? wfStateClass = loadClass("com.garderen.cms.client.common.WfState")
                                    : wfStateClass);
                } catch (final IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (final ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                final WfId processIds[] = ((WfProcessMgr) obj).getProcessIdsInState(wfstate);
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    outboundresponse.getMsgOutput().writeObject(processIds,
                            wfIdArrayClass == null ? wfIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.WfId;")
                                    : wfIdArrayClass);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 22: {
                // Boolean results from ids 22, 23 and 24 are written raw with writeBoolean, the
                // same way as the int in case 19.
                final boolean enabled = ((WfProcessMgr) obj).isEnabled();
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    ((DataOutput) outboundresponse.getMsgOutput()).writeBoolean(enabled);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 23: {
                EJBObject ejbobject = null;
                try {
                    // The other EJB object arrives as an argument, and the target compares itself
                    // against it. The answer is a raw boolean.
                    ejbobject = (EJBObject) inboundrequest.getMsgInput().readObject(
                            ejbObjectClass == null ? ejbObjectClass = loadClass("javax.ejb.EJBObject") : ejbObjectClass);
                } catch (final IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (final ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                final boolean identical = ((EJBObject) obj).isIdentical(ejbobject);
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    ((DataOutput) outboundresponse.getMsgOutput()).writeBoolean(identical);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            case 24: {
                WfProcess process = null;
                try {
                    // A WfProcess is read as an argument here, while every other branch only
                    // writes processes as results.
                    process = (WfProcess) inboundrequest.getMsgInput().readObject(
                            wfProcessClass == null ? wfProcessClass = loadClass("com.garderen.cms.client.ejb.WfProcess")
                                    : wfProcessClass);
                } catch (final IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (final ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                final boolean processMgr = ((WfProcessMgr) obj).isProcessMgr(process);
                associateResponseData(inboundrequest, outboundresponse);
                try {
                    ((DataOutput) outboundresponse.getMsgOutput()).writeBoolean(processMgr);
                } catch (final IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }

            // remove takes no arguments and returns nothing. After the response data is
            // associated, nothing is written to the response.
            case 25:
                ((EJBObject) obj).remove();
                associateResponseData(inboundrequest, outboundresponse);
                break;

            case 26: {
                boolean enabled = false;
                try {
                    // Read as a raw boolean, the counterpart of the writeBoolean results. Only
                    // IOException is caught because no class is resolved for a primitive.
                    enabled = ((DataInput) inboundrequest.getMsgInput()).readBoolean();
                } catch (final IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                ((WfProcessMgr) obj).setEnabled(enabled);
                associateResponseData(inboundrequest, outboundresponse);
                break;
            }

            case 27: {
                // Declared type Object, so any deserializable key is accepted here. The cast adds
                // no check.
                Object primaryKey = null;
                try {
                    primaryKey = (Object) inboundrequest.getMsgInput().readObject(
                            objectClass == null ? objectClass = loadClass("java.lang.Object") : objectClass);
                } catch (final IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (final ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments",
                            e);
                }
                ((EntityEJBObjectIntf) obj).setPrimaryKey(primaryKey);
                // Void method, so as with ids 25 and 26 the response gets no payload after this
                // call.
                associateResponseData(inboundrequest, outboundresponse);
                break;
            }

            default:
                // An unknown id, for example 28 or -1, ends the call with "Method identifier [28]
                // out of range" and leaves the response untouched.
                throw new UnmarshalException("Method identifier [" + i + "] out of range");
        }
        // The same response object that came in, now holding the written return value, or nothing
        // for void methods.
        return outboundresponse;
    }

    /**
     * Resolves a class by name with Class.forName, using the loader of this class. A missing class
     * becomes NoClassDefFoundError, an Error, so the ClassNotFoundException handlers in invoke
     * never see it. They only catch the ones raised by readObject.
     */
    static Class loadClass(final String s) {
        Class result;
        try {
            result = Class.forName(s);
        } catch (final ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
        return result;
    }

    /**
     * Array-based dispatch. The arguments arrive as objects in args, in parameter order, and
     * results go back as objects. No stream, response association or class cache is involved.
     * Primitive results are boxed, void methods return null, and a short args array fails with
     * ArrayIndexOutOfBoundsException.
     */
    public final Object invoke(final int i, final Object args[], final Object obj) throws Exception {
        switch (i) {
            case 0:
                // Same id table as the stream path, so id 0 here is also the no-argument
                // createProcess.
                return ((WfProcessMgr) obj).createProcess();

            case 1:
                return ((WfProcessMgr) obj).createProcess((IProcessData) args[0]);

            case 2:
                // args[0] and args[1] must be an IProcessData and a String, in that order. A wrong
                // type throws ClassCastException before the bean is called.
                return ((WfProcessMgr) obj).createProcess((IProcessData) args[0], (String) args[1]);

            case 3:
                return ((WfProcessMgr) obj).createProcess((WfRequester) args[0]);

            case 4:
                return ((WfProcessMgr) obj).createProcess((WfRequester) args[0], (IProcessData) args[1]);

            case 5:
                // Three arguments in parameter order, matching the stream read order of case 5.
                return ((WfProcessMgr) obj).createProcess((WfRequester) args[0], (IProcessData) args[1],
                        (String) args[2]);

            case 6:
                return ((WfProcessMgr) obj).createProcess((WfRequester) args[0], (String) args[1]);

            case 7:
                return ((WfProcessMgr) obj).createProcess((WfRequester) args[0],
                        (HashMap) args[1], (String) args[2]);

            case 8:
                return ((WfProcessMgr) obj).createProcess((String) args[0]);

            case 9:
                // Cast to WfEntity, as in the stream branch for id 9.
                return ((WfEntity) obj).getBundle((WfEntityBundleFlags) args[0]);

            case 10:
                return ((WfProcessMgr) obj).getDefinition();

            case 11:
                return ((WfProcessMgr) obj).getDefinitionId();

            case 12:
                return ((WfProcessMgr) obj).getDefinitionInputProcessDataInfo();

            case 13:
                return ((EJBObject) obj).getEJBHome();

            case 14:
                return ((EJBObject) obj).getHandle();

            case 15:
                // The local variable only holds the id before it is returned.
                final WfId wfid = ((WfEntity) obj).getId();
                return wfid;

            case 16:
                return ((WfProcessMgr) obj).getInputProcessDataInfo();

            case 17:
                return ((WfProcessMgr) obj).getOutputProcessDataInfo();

            case 18:
                return ((EJBObject) obj).getPrimaryKey();

            case 19:
                final int processCount = ((WfProcessMgr) obj).getProcessCount();
                // Boxes the count: a count of 3 comes back as an Integer holding 3, the object
                // counterpart of writeInt in the stream path.
                return new Integer(processCount);

            case 20:
                final WfId processIds[] = ((WfProcessMgr) obj).getProcessIds();
                return processIds;

            case 21:
                final WfId processIdsInState[] = ((WfProcessMgr) obj).getProcessIdsInState((WfState) args[0]);
                return processIdsInState;

            case 22:
                final boolean enabled = ((WfProcessMgr) obj).isEnabled();
                // Ids 22 to 24 box their boolean results the same way.
                return new Boolean(enabled);

            case 23:
                final boolean identical = ((EJBObject) obj).isIdentical((EJBObject) args[0]);
                return new Boolean(identical);

            case 24:
                final boolean processMgr = ((WfProcessMgr) obj).isProcessMgr((WfProcess) args[0]);
                return new Boolean(processMgr);

            case 25:
                ((EJBObject) obj).remove();
                // Void methods return null, so by value alone a caller cannot tell them apart from
                // a returning method whose result is null.
                return null;

            // The Boolean in args[0] is auto-unboxed to the boolean parameter of setEnabled.
            case 26:
                ((WfProcessMgr) obj).setEnabled((Boolean) args[0]);
                return null;

            // args[0] is passed without a cast because setPrimaryKey takes an Object.
            case 27:
                ((EntityEJBObjectIntf) obj).setPrimaryKey(args[0]);
                return null;

            default:
                // Same message as the stream path, so an unknown id reads the same from either
                // entry point.
                throw new UnmarshalException("Method identifier [" + i + "] out of range");
        }
    }
}
