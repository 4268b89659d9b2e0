/*
 * Server-side dispatcher for the archive remote interface. The invoke that takes an InboundRequest
 * maps a numeric method ID to one of six calls on the target: it reads the arguments from the
 * request's MsgInput, calls the target, then writes the return value to the response's MsgOutput.
 * The second invoke receives the arguments already as an Object array and returns the result
 * directly. Both use IDs 0 to 5 in the same order as the stub's methods array and reject any other
 * ID with UnmarshalException. The Class objects used for reading and writing are looked up by name
 * once and cached in static fields.
 */
package com.garderen.as.server.logic.archive;

import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.ArchiveResults;

import java.io.DataInput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.List;
import java.util.Map;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

public final class ArchiveOps_rxrlcu_IArchiveOpsRemoteImpl_WLSkel extends Skeleton {

    /**
     * Each of these static fields caches one Class, used as the declared type when reading an
     * argument or writing a result. It stays null until first needed, then classForName fills it.
     */
    private static Class class$weblogic$ejb$spi$BusinessHandle;
    private static Class class$com$vignette$as$client$javabean$SearchQuery;
    private static Class class$com$vignette$as$server$pluggable$archive$ArchiveProperties;
    private static Class class$com$vignette$as$client$common$RequestParameters;
    private static Class class$com$vignette$as$server$pluggable$archive$ArchiveResults;
    private static Class class$java$util$List;
    private static Class class$com$vignette$as$client$common$IArchiveItem;
    private static Class class$java$util$Map;
    private static Class class$java$lang$String;
    private static Class class$com$vignette$as$client$common$ref$ManagedObjectVCMRef;

    @Override
    public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target) throws Exception {
        switch (methodId) {
            case 0: {
                // The target must also implement BusinessObject for this ID, otherwise the cast
                // throws ClassCastException. No arguments are read.
                BusinessHandle handle = ((BusinessObject) target)._WL_getBusinessObjectHandle();
                // Reached only after the target returns normally and before anything is written to
                // the response, so a failing target call never gets here.
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(handle,
                            class$weblogic$ejb$spi$BusinessHandle == null
                                    ? (class$weblogic$ejb$spi$BusinessHandle = classForName(
                                            "weblogic.ejb.spi.BusinessHandle"))
                                    : class$weblogic$ejb$spi$BusinessHandle);
                } catch (IOException e) {
                    // Failure to serialize the result is reported as MarshalException, which keeps
                    // it apart from argument failures, which become UnmarshalException.
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            case 1: {
                MsgInput msgInput;
                ArchiveProperties properties;
                SearchQuery query;
                RequestParameters parameters;
                try {
                    // Reads must follow the stub's packing order: properties, then query, then
                    // parameters. Reading in another order would misinterpret the stream.
                    msgInput = request.getMsgInput();
                    properties = (ArchiveProperties) msgInput.readObject((class$com$vignette$as$server$pluggable$archive$ArchiveProperties == null
                            ? (class$com$vignette$as$server$pluggable$archive$ArchiveProperties = classForName(
                                    "com.garderen.as.server.pluggable.archive.ArchiveProperties"))
                            : class$com$vignette$as$server$pluggable$archive$ArchiveProperties));
                    query = (SearchQuery) msgInput.readObject((class$com$vignette$as$client$javabean$SearchQuery == null
                            ? (class$com$vignette$as$client$javabean$SearchQuery = classForName(
                                    "com.garderen.as.client.javabean.SearchQuery"))
                            : class$com$vignette$as$client$javabean$SearchQuery));
                    parameters = (RequestParameters) msgInput.readObject((class$com$vignette$as$client$common$RequestParameters == null
                            ? (class$com$vignette$as$client$common$RequestParameters = classForName(
                                    "com.garderen.as.client.common.RequestParameters"))
                            : class$com$vignette$as$client$common$RequestParameters));
                } catch (IOException e) {
                    // Both stream errors and unknown classes in the incoming data become
                    // UnmarshalException, before the target is ever called.
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                // The target is called outside the try block, so its own exceptions are not
                // relabelled as unmarshalling errors.
                ArchiveResults results = ((ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf) target).execute(properties, query, parameters);
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(results,
                            class$com$vignette$as$server$pluggable$archive$ArchiveResults == null
                                    ? (class$com$vignette$as$server$pluggable$archive$ArchiveResults = classForName(
                                            "com.garderen.as.server.pluggable.archive.ArchiveResults"))
                                    : class$com$vignette$as$server$pluggable$archive$ArchiveResults);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            case 2: {
                boolean flag;
                ArchiveProperties properties;
                ManagedObjectVCMRef ref;
                try {
                    MsgInput msgInput = request.getMsgInput();
                    properties = (ArchiveProperties) msgInput.readObject((class$com$vignette$as$server$pluggable$archive$ArchiveProperties == null
                            ? (class$com$vignette$as$server$pluggable$archive$ArchiveProperties = classForName(
                                    "com.garderen.as.server.pluggable.archive.ArchiveProperties"))
                            : class$com$vignette$as$server$pluggable$archive$ArchiveProperties));
                    ref = (ManagedObjectVCMRef) msgInput.readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef == null
                            ? (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = classForName(
                                    "com.garderen.as.client.common.ref.ManagedObjectVCMRef"))
                            : class$com$vignette$as$client$common$ref$ManagedObjectVCMRef));
                    // The flag follows the two objects as a primitive boolean, so it is read
                    // through DataInput rather than readObject. This relies on the MsgInput also
                    // being a DataInput; otherwise the cast throws ClassCastException.
                    flag = ((DataInput) msgInput).readBoolean();
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                List allArchiveVersions = ((ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf) target).getAllArchiveVersions(properties, ref, flag);
                this.associateResponseData(request, response);
                try {
                    // The result is written with the raw List class as its declared type, so its
                    // element types are not checked here.
                    response.getMsgOutput().writeObject(allArchiveVersions,
                            class$java$util$List == null
                                    ? (class$java$util$List = classForName(
                                            "java.util.List"))
                                    : class$java$util$List);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            case 3: {
                ArchiveProperties properties;
                String id;
                List list;
                try {
                    MsgInput msgInput = request.getMsgInput();
                    properties = (ArchiveProperties) msgInput.readObject((class$com$vignette$as$server$pluggable$archive$ArchiveProperties == null
                            ? (class$com$vignette$as$server$pluggable$archive$ArchiveProperties = classForName(
                                    "com.garderen.as.server.pluggable.archive.ArchiveProperties"))
                            : class$com$vignette$as$server$pluggable$archive$ArchiveProperties));
                    id = (String) msgInput.readObject((class$java$lang$String == null
                            ? (class$java$lang$String = classForName(
                                    "java.lang.String"))
                            : class$java$lang$String));
                    // Third argument, read last to match the stub's args[2].
                    list = (List) msgInput.readObject((class$java$util$List == null
                            ? (class$java$util$List = classForName(
                                    "java.util.List"))
                            : class$java$util$List));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                IArchiveItem archiveVersion = ((ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf) target).getArchiveVersion(properties, id, list);
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(archiveVersion,
                            class$com$vignette$as$client$common$IArchiveItem == null
                                    ? (class$com$vignette$as$client$common$IArchiveItem = classForName(
                                            "com.garderen.as.client.common.IArchiveItem"))
                                    : class$com$vignette$as$client$common$IArchiveItem);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            case 4: {
                // Like case 0, this ID reads nothing from the request and goes straight to the
                // target.
                Map archives = ((ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf) target).getArchives();
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(archives,
                            class$java$util$Map == null
                                    ? (class$java$util$Map = classForName(
                                            "java.util.Map"))
                                    : class$java$util$Map);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            case 5: {
                ManagedObjectVCMRef ref;
                try {
                    // Single argument, read directly from the request without keeping the MsgInput
                    // in a variable.
                    ref = (ManagedObjectVCMRef) request.getMsgInput().readObject((class$com$vignette$as$client$common$ref$ManagedObjectVCMRef == null
                            ? (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = classForName(
                                    "com.garderen.as.client.common.ref.ManagedObjectVCMRef"))
                            : class$com$vignette$as$client$common$ref$ManagedObjectVCMRef));
                } catch (IOException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new UnmarshalException("error unmarshalling arguments", e);
                }
                List versionDates = ((ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf) target).getVersionDates(ref);
                this.associateResponseData(request, response);
                try {
                    response.getMsgOutput().writeObject(versionDates,
                            class$java$util$List == null
                                    ? (class$java$util$List = classForName(
                                            "java.util.List"))
                                    : class$java$util$List);
                } catch (IOException e) {
                    throw new MarshalException("error marshalling return", e);
                }
                break;
            }
            default:
                // Any ID outside 0 to 5, for example 6, yields "Method identifier [6] out of
                // range". It is raised as UnmarshalException, a checked exception allowed by the
                // throws clause.
                throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
        }

        // The same response object that was passed in is returned once the result has been written
        // into it.
        return response;
    }

    /**
     * Converts ClassNotFoundException into NoClassDefFoundError, so a class missing on the server
     * fails as an Error rather than a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    @Override
    public Object invoke(int methodId, Object[] args, Object target) throws Exception {
        switch (methodId) {
            case 0: {
                BusinessHandle handle = ((BusinessObject) target)._WL_getBusinessObjectHandle();
                return handle;
            }
            case 1: {
                ArchiveResults results = ((ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf) target).execute((ArchiveProperties) args[0],
                        (SearchQuery) args[1],
                        (RequestParameters) args[2]);
                return results;
            }
            case 2: {
                List allArchiveVersions = ((ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf) target).getAllArchiveVersions((ArchiveProperties) args[0],
                        (ManagedObjectVCMRef) args[1],
                        ((Boolean) args[2]).booleanValue());
                return allArchiveVersions;
            }
            case 3: {
                IArchiveItem archiveVersion = ((ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf) target).getArchiveVersion((ArchiveProperties) args[0],
                        (String) args[1],
                        (List) args[2]);
                return archiveVersion;
            }
            case 4: {
                Map archives = ((ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf) target).getArchives();
                return archives;
            }
            case 5: {
                List versionDates = ((ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf) target).getVersionDates((ManagedObjectVCMRef) args[0]);
                return versionDates;
            }
            default:
                // Same rejection and message as the stream-based invoke, so both entry points
                // treat an unknown ID alike.
                throw new UnmarshalException(new StringBuffer().append("Method identifier [").append(methodId).append("] out of range").toString());
        }
    }
}
