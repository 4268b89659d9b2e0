/*
 * Dispatches incoming WebLogic RMI calls, each identified by a method number from 0 to 38, to
 * operations on a target object that manages nodes, associations, variables and files. The
 * stream-based invoke reads every argument from the request's MsgInput in parameter order, calls
 * the target, calls associateResponseData, and then writes any return value to the response's
 * MsgOutput. The array-based invoke makes the same calls from arguments already unpacked into an
 * Object array and returns the result without touching any stream. Static Class fields, filled on
 * first use through classForName, supply the declared types passed to every readObject and
 * writeObject call.
 */
package com.garderen.config.server.ejb;

import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigExportXMLControl;
import com.garderen.config.client.common.IConfigImportXMLControl;
import com.garderen.config.client.data.ClobberResult;
import com.garderen.config.client.data.ConfigFile;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigNodeRelation;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVariable;

import java.io.DataInput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Both invoke methods use one numbering in which operations follow the alphabetical order of the
 * target's method names, starting with _WL_getBusinessObjectHandle at 0 and ending with
 * setVariables at 38. Overloads sit side by side: the three- and four-argument createAssociation
 * are at 4 and 5, and the two getVariables forms are at 30 and 31. Renumbering one invoke method
 * without the other, or without whatever produces n on the calling side, would route calls to the
 * wrong operation with no error unless the argument types happen to clash.
 */
public final class ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl_WLSkel extends Skeleton {
    /**
     * Caches the Class of ConfigVariable, read as the only argument of setVariable (37) and
     * written as the result of getVariable (29). It starts null; the first case needing it stores
     * the result of classForName, and later calls reuse it. Concurrent first calls may each
     * perform the lookup, and each stores the Class that Class.forName returned.
     */
    private static Class configVariableClass;
    /**
     * Caches the Class of ConfigNode[], loaded by its JVM array name. It types the argument of
     * createNodes (7) and the results of getChildNodes (19) and getNodes (26).
     */
    private static Class configNodeArrayClass;
    /**
     * Caches the Class of ClobberResult, used only to write the return of clobberNode (1).
     */
    private static Class clobberResultClass;
    /**
     * Caches the Class of ConfigFileBundle, used only to write the return of getConfigFileBundle
     * (20).
     */
    private static Class configFileBundleClass;
    /**
     * Caches the Class of IConfigExportXMLControl, read as the second argument of exportNodeXML
     * (12).
     */
    private static Class exportXMLControlClass;
    /**
     * Caches the Class of ConfigVariable[], shared by the results of getChangedVars (18) and both
     * getVariables overloads (30, 31), and by the array argument of setVariables (38).
     */
    private static Class configVariableArrayClass;
    /**
     * Caches the Class of String, the most shared entry. It types every String argument read in
     * any case, and also the String results written by exportNodeXML (12) and getProcessNodePath
     * (27), so reads and writes fill and reuse the same field.
     */
    private static Class stringClass;
    /**
     * Caches the Class of ConfigNodeRelation[], written as the result of getAllNodeRelationships
     * (13), getAllNodesRelatedFrom (14) and getAllNodesRelatedTo (15).
     */
    private static Class configNodeRelationArrayClass;
    /**
     * Caches the Class of ConfigNode, the argument of createNode (6) and the result of getNode
     * (23) and importNodeXML (32).
     */
    private static Class configNodeClass;
    /**
     * Caches the Class of ConfigStatus, written for commit (2), push (33) and revert (35).
     */
    private static Class configStatusClass;
    /**
     * Caches the Class of ConfigRelationFlags, read only as the fourth argument of the
     * four-argument createAssociation (5).
     */
    private static Class configRelationFlagsClass;
    /**
     * Caches the Class of ConfigFile. It is written as the result of getConfigFileForProcessNode
     * (21) and read as the argument of getConfigFileNodes (22) and setConfigFile (36).
     */
    private static Class configFileClass;
    /**
     * Caches the Class of String[], written for getAllProcessNodes (16), getChangedProcessNodes
     * (17), getConfigFileNodes (22), both node-path lookups (24, 25) and getVarPathsUsedByNode
     * (28).
     */
    private static Class stringArrayClass;
    /**
     * Caches the Class of ConfigRelation, read as the third argument in cases 4, 5, 9, 24 and 25.
     */
    private static Class configRelationClass;
    /**
     * Caches the Class of IConfigImportXMLControl, read as the third argument of importNodeXML
     * (32).
     */
    private static Class importXMLControlClass;
    /**
     * Caches the Class of BusinessHandle, written only by case 0.
     */
    private static Class businessHandleClass;

    /**
     * Decodes one request and fills its response: n selects the case, inboundRequest supplies
     * serialized arguments, object is the target instance, and the same outboundResponse is
     * returned. Every argument is read before the target is called, so a broken argument stream
     * stops the call before the operation has any effect. A failure while writing the return value
     * surfaces only after the target method has already run, so a MarshalException from commit,
     * push or revert does not mean the operation was skipped. Exceptions from the target itself
     * are not caught here and leave through the throws clause.
     */
    public OutboundResponse invoke(
        int n,
        InboundRequest inboundRequest,
        OutboundResponse outboundResponse,
        Object object)
        throws Exception {
        // Each case keeps the same order of steps: read arguments, call the target, call
        // associateResponseData, write the return. Void operations stop after
        // associateResponseData and write nothing further. Cases without arguments go straight to
        // the call.
        switch (n) {
        case 0:
            {
                // Case 0 reads no arguments and casts the target to BusinessObject instead of the
                // remote interface used by every other case. A target that is not a BusinessObject
                // fails here with ClassCastException, before any response data is associated.
                BusinessHandle businessHandle =
                    ((BusinessObject) object)._WL_getBusinessObjectHandle();
                // Called only after the handle has been obtained, so if
                // _WL_getBusinessObjectHandle throws, this association step is never reached.
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    // The conditional expression loads the BusinessHandle class on the first call
                    // and stores it in businessHandleClass, so later calls skip classForName. The
                    // class is handed to writeObject with the value as its declared type.
                    outboundResponse.getMsgOutput().writeObject(
                        businessHandle,
                        businessHandleClass == null
                            ? (businessHandleClass =
                                classForName("weblogic.ejb.spi.BusinessHandle"))
                            : businessHandleClass);
                } catch (IOException iOException) {
                    // Output failures become java.rmi.MarshalException with the IOException kept
                    // as cause; the message names the return value as the failing part.
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 1:
            {
                // Case 1 takes one String argument for clobberNode and returns a ClobberResult.
                String string;
                try {
                    // The result of readObject is cast to String. If the stream holds some other
                    // type, the cast throws ClassCastException, which neither catch below handles,
                    // so it propagates unwrapped.
                    string =
                        (String) inboundRequest.getMsgInput().readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                } catch (IOException iOException) {
                    // IOException and ClassNotFoundException from readObject both become
                    // java.rmi.UnmarshalException, with the same message and the original as
                    // cause; control never reaches clobberNode.
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    // ClassNotFoundException can only come from readObject here. A failed
                    // classForName lookup inside the same try is a NoClassDefFoundError and
                    // escapes this catch.
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                // clobberNode runs with the string exactly as read; any exception it throws leaves
                // invoke before the response is associated.
                ClobberResult clobberResult =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                        .clobberNode(
                        string);
                // associateResponseData follows the call and precedes writeObject, the same
                // position it holds in every case that returns a value.
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    // The ClobberResult is written with the ClobberResult class as its declared
                    // type, loaded on the first call that needs it.
                    outboundResponse.getMsgOutput().writeObject(
                        clobberResult,
                        clobberResultClass == null
                            ? (clobberResultClass =
                                classForName(
                                    "com.garderen.config.client.data.ClobberResult"))
                            : clobberResultClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 2:
            {
                // Case 2 reads a single primitive boolean for commit.
                boolean flag;
                try {
                    // The flag is read raw through DataInput.readBoolean rather than readObject,
                    // so the request must hold a bare boolean at this position. Since readBoolean
                    // throws only IOException, this case has no ClassNotFoundException catch.
                    flag =
                        ((DataInput) inboundRequest.getMsgInput()).readBoolean();
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                }
                // The ConfigStatus from commit is the only value sent back, and commit has
                // completed before any attempt to write it.
                ConfigStatus configStatus =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).commit(
                        flag);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    // configStatusClass is shared with push (33) and revert (35); whichever of the
                    // three runs first loads it.
                    outboundResponse.getMsgOutput().writeObject(
                        configStatus,
                        configStatusClass == null
                            ? (configStatusClass =
                                classForName(
                                    "com.garderen.config.client.common.ConfigStatus"))
                            : configStatusClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 3:
            {
                // Case 3 reads three Strings for createAgentAssociation and returns nothing.
                String string;
                String secondString;
                String thirdString;
                try {
                    // All three reads come from one MsgInput in the order the parameters are
                    // declared. Because every argument is a String, a swapped read would pass
                    // values to the wrong parameters without raising any error.
                    MsgInput msgInput = inboundRequest.getMsgInput();
                    string =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    secondString =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    thirdString =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                } catch (IOException iOException) {
                    // A failure on any of the three reads aborts the case: values already read are
                    // discarded and createAgentAssociation is not called.
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                    .createAgentAssociation(
                    string,
                    secondString,
                    thirdString);
                // Nothing is written after this call, since createAgentAssociation has no return
                // value.
                associateResponseData(inboundRequest, outboundResponse);
                break;
            }
        case 4:
            {
                // Case 4 serves the three-argument createAssociation: two Strings and then a
                // ConfigRelation, with no return value.
                String string;
                String secondString;
                ConfigRelation configRelation;
                try {
                    MsgInput msgInput = inboundRequest.getMsgInput();
                    string =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    secondString =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    // The third read is typed by configRelationClass, shared with cases 5, 9, 24
                    // and 25; whichever of them runs first fills the field.
                    configRelation =
                        (ConfigRelation) msgInput.readObject(
                            configRelationClass == null
                                ? (configRelationClass =
                                    classForName(
                                        "com.garderen.config.client.data.ConfigRelation"))
                                : configRelationClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                    .createAssociation(
                    string,
                    secondString,
                    configRelation);
                associateResponseData(inboundRequest, outboundResponse);
                break;
            }
        case 5:
            {
                // Case 5 serves the four-argument createAssociation: the same three reads as case
                // 4, followed by a ConfigRelationFlags. Only the method number tells the two
                // overloads apart.
                String string;
                String secondString;
                ConfigRelation configRelation;
                ConfigRelationFlags configRelationFlags;
                try {
                    MsgInput msgInput = inboundRequest.getMsgInput();
                    string =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    secondString =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    configRelation =
                        (ConfigRelation) msgInput.readObject(
                            configRelationClass == null
                                ? (configRelationClass =
                                    classForName(
                                        "com.garderen.config.client.data.ConfigRelation"))
                                : configRelationClass);
                    // The flags come last, matching their position as the fourth parameter. This
                    // is the only place the stream path reads a ConfigRelationFlags.
                    configRelationFlags =
                        (ConfigRelationFlags) msgInput.readObject(
                            configRelationFlagsClass == null
                                ? (configRelationFlagsClass =
                                    classForName(
                                        "com.garderen.config.client.data.ConfigRelationFlags"))
                                : configRelationFlagsClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                    .createAssociation(
                    string,
                    secondString,
                    configRelation,
                    configRelationFlags);
                associateResponseData(inboundRequest, outboundResponse);
                break;
            }
        case 6:
            {
                // Case 6 reads a whole ConfigNode for createNode, unlike deleteNode (10), which
                // identifies its node by a single String.
                ConfigNode configNode;
                try {
                    configNode =
                        (ConfigNode) inboundRequest.getMsgInput().readObject(
                            configNodeClass == null
                                ? (configNodeClass =
                                    classForName(
                                        "com.garderen.config.client.data.ConfigNode"))
                                : configNodeClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                    .createNode(
                    configNode);
                associateResponseData(inboundRequest, outboundResponse);
                break;
            }
        case 7:
            {
                // Case 7 reads a ConfigNode array for createNodes as one object, whatever its
                // length.
                ConfigNode[] configNodeArray;
                try {
                    // The class name "[Lcom.garderen.config.client.data.ConfigNode;" is the JVM
                    // binary name of ConfigNode[], the form Class.forName accepts for arrays of
                    // objects.
                    configNodeArray =
                        (ConfigNode[]) inboundRequest
                            .getMsgInput()
                            .readObject(
                                configNodeArrayClass == null
                                    ? (configNodeArrayClass =
                                        classForName(
                                            "[Lcom.garderen.config.client.data.ConfigNode;"))
                                    : configNodeArrayClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                    .createNodes(
                    configNodeArray);
                associateResponseData(inboundRequest, outboundResponse);
                break;
            }
        case 8:
            {
                // Case 8 reads two Strings for deleteAgentAssociation, one fewer than
                // createAgentAssociation (3) takes.
                String string;
                String secondString;
                try {
                    MsgInput msgInput = inboundRequest.getMsgInput();
                    string =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    secondString =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                    .deleteAgentAssociation(
                    string,
                    secondString);
                associateResponseData(inboundRequest, outboundResponse);
                break;
            }
        case 9:
            {
                // Case 9 reads the same layout as case 4 (two Strings, then a ConfigRelation) and
                // passes them to deleteAssociation; there is no four-argument delete counterpart
                // to case 5.
                String string;
                String secondString;
                ConfigRelation configRelation;
                try {
                    MsgInput msgInput = inboundRequest.getMsgInput();
                    string =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    secondString =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    configRelation =
                        (ConfigRelation) msgInput.readObject(
                            configRelationClass == null
                                ? (configRelationClass =
                                    classForName(
                                        "com.garderen.config.client.data.ConfigRelation"))
                                : configRelationClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                    .deleteAssociation(
                    string,
                    secondString,
                    configRelation);
                associateResponseData(inboundRequest, outboundResponse);
                break;
            }
        case 10:
            {
                // Case 10 reads one String for deleteNode and returns nothing.
                String string;
                try {
                    string =
                        (String) inboundRequest.getMsgInput().readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                    .deleteNode(
                    string);
                associateResponseData(inboundRequest, outboundResponse);
                break;
            }
        case 11:
            {
                // Case 11 has the same shape as case 10 but calls deleteVariable. A request built
                // for one and numbered as the other decodes without error and runs the other
                // deletion.
                String string;
                try {
                    string =
                        (String) inboundRequest.getMsgInput().readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                    .deleteVariable(
                    string);
                associateResponseData(inboundRequest, outboundResponse);
                break;
            }
        case 12:
            {
                // Case 12 reads a String and an IConfigExportXMLControl for exportNodeXML, and
                // sends back the String it returns.
                String string;
                IConfigExportXMLControl iConfigExportXMLControl;
                try {
                    MsgInput msgInput = inboundRequest.getMsgInput();
                    string =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    iConfigExportXMLControl =
                        (IConfigExportXMLControl) msgInput.readObject(
                            exportXMLControlClass == null
                                ? (exportXMLControlClass =
                                    classForName(
                                        "com.garderen.config.client.common.IConfigExportXMLControl"))
                                : exportXMLControlClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                // The returned String is later written with stringClass, the same cached field
                // used to read the first argument.
                String xml =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                        .exportNodeXML(
                        string,
                        iConfigExportXMLControl);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        xml,
                        stringClass == null
                            ? (stringClass =
                                classForName("java.lang.String"))
                            : stringClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 13:
            {
                // Case 13 reads a single raw boolean and returns the ConfigNodeRelation array from
                // getAllNodeRelationships.
                boolean flag;
                try {
                    flag =
                        ((DataInput) inboundRequest.getMsgInput()).readBoolean();
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                }
                ConfigNodeRelation[] configNodeRelationArray =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                        .getAllNodeRelationships(
                        flag);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    // configNodeRelationArrayClass is loaded by its array binary name and reused
                    // by cases 14 and 15.
                    outboundResponse.getMsgOutput().writeObject(
                        configNodeRelationArray,
                        configNodeRelationArrayClass == null
                            ? (configNodeRelationArrayClass =
                                classForName(
                                    "[Lcom.garderen.config.client.data.ConfigNodeRelation;"))
                            : configNodeRelationArrayClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 14:
            {
                // Case 14 reads a String followed by a raw boolean for getAllNodesRelatedFrom.
                String string;
                boolean flag;
                try {
                    MsgInput msgInput = inboundRequest.getMsgInput();
                    string =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    // The boolean is read from the same MsgInput after the String object, so this
                    // order has to match the parameter order on the sending side. It is read
                    // through DataInput as a primitive.
                    flag =
                        ((DataInput) msgInput).readBoolean();
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ConfigNodeRelation[] configNodeRelationArray =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                        .getAllNodesRelatedFrom(
                        string,
                        flag);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        configNodeRelationArray,
                        configNodeRelationArrayClass == null
                            ? (configNodeRelationArrayClass =
                                classForName(
                                    "[Lcom.garderen.config.client.data.ConfigNodeRelation;"))
                            : configNodeRelationArrayClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 15:
            {
                // Case 15 decodes exactly like case 14 but calls getAllNodesRelatedTo; only n
                // chooses between the two directions.
                String string;
                boolean flag;
                try {
                    MsgInput msgInput = inboundRequest.getMsgInput();
                    string =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    flag =
                        ((DataInput) msgInput).readBoolean();
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ConfigNodeRelation[] configNodeRelationArray =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                        .getAllNodesRelatedTo(
                        string,
                        flag);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        configNodeRelationArray,
                        configNodeRelationArrayClass == null
                            ? (configNodeRelationArrayClass =
                                classForName(
                                    "[Lcom.garderen.config.client.data.ConfigNodeRelation;"))
                            : configNodeRelationArrayClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 16:
            {
                // Case 16 has no arguments, so nothing is read from inboundRequest;
                // getAllProcessNodes runs at once and its String array is written back.
                String[] stringArray =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                        .getAllProcessNodes();
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        stringArray,
                        stringArrayClass == null
                            ? (stringArrayClass =
                                classForName(
                                    "[Ljava.lang.String;"))
                            : stringArrayClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 17:
            {
                // Case 17 reads one raw boolean for getChangedProcessNodes and writes the String
                // array it returns.
                boolean flag;
                try {
                    flag =
                        ((DataInput) inboundRequest.getMsgInput()).readBoolean();
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                }
                String[] stringArray =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getChangedProcessNodes(
                        flag);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        stringArray,
                        stringArrayClass == null
                            ? (stringArrayClass =
                                classForName(
                                    "[Ljava.lang.String;"))
                            : stringArrayClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 18:
            {
                // Case 18 reads one raw boolean for getChangedVars. Its ConfigVariable array is
                // written with the class shared with cases 30, 31 and 38.
                boolean flag;
                try {
                    flag =
                        ((DataInput) inboundRequest.getMsgInput()).readBoolean();
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                }
                ConfigVariable[] configVariableArray =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getChangedVars(
                        flag);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        configVariableArray,
                        configVariableArrayClass == null
                            ? (configVariableArrayClass =
                                classForName(
                                    "[Lcom.garderen.config.client.data.ConfigVariable;"))
                            : configVariableArrayClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 19:
            {
                // Case 19 reads two Strings and then a raw boolean for getChildNodes, which
                // returns a ConfigNode array.
                String string;
                String secondString;
                boolean flag;
                try {
                    MsgInput msgInput = inboundRequest.getMsgInput();
                    string =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    secondString =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    flag =
                        ((DataInput) msgInput).readBoolean();
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ConfigNode[] configNodeArray =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getChildNodes(
                        string,
                        secondString,
                        flag);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    // configNodeArrayClass may already have been filled by case 7 or 26; whichever
                    // runs first performs the lookup.
                    outboundResponse.getMsgOutput().writeObject(
                        configNodeArray,
                        configNodeArrayClass == null
                            ? (configNodeArrayClass =
                                classForName(
                                    "[Lcom.garderen.config.client.data.ConfigNode;"))
                            : configNodeArrayClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 20:
            {
                // Case 20 reads one String and returns the ConfigFileBundle from
                // getConfigFileBundle.
                String string;
                try {
                    string =
                        (String) inboundRequest.getMsgInput().readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ConfigFileBundle configFileBundle =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getConfigFileBundle(
                        string);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        configFileBundle,
                        configFileBundleClass == null
                            ? (configFileBundleClass =
                                classForName(
                                    "com.garderen.config.client.common.ConfigFileBundle"))
                            : configFileBundleClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 21:
            {
                // Case 21 maps one String to a ConfigFile through getConfigFileForProcessNode.
                String string;
                try {
                    string =
                        (String) inboundRequest.getMsgInput().readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ConfigFile configFile =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getConfigFileForProcessNode(
                        string);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        configFile,
                        configFileClass == null
                            ? (configFileClass =
                                classForName(
                                    "com.garderen.config.client.data.ConfigFile"))
                            : configFileClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 22:
            {
                // Case 22 runs in the reverse direction of case 21: a ConfigFile comes in and
                // getConfigFileNodes returns a String array.
                ConfigFile configFile;
                try {
                    configFile =
                        (ConfigFile) inboundRequest.getMsgInput().readObject(
                            configFileClass == null
                                ? (configFileClass =
                                    classForName(
                                        "com.garderen.config.client.data.ConfigFile"))
                                : configFileClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                String[] stringArray =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getConfigFileNodes(
                        configFile);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        stringArray,
                        stringArrayClass == null
                            ? (stringArrayClass =
                                classForName(
                                    "[Ljava.lang.String;"))
                            : stringArrayClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 23:
            {
                // Case 23 reads one String and writes the ConfigNode returned by getNode.
                String string;
                try {
                    string =
                        (String) inboundRequest.getMsgInput().readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ConfigNode configNode =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getNode(
                        string);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        configNode,
                        configNodeClass == null
                            ? (configNodeClass =
                                classForName(
                                    "com.garderen.config.client.data.ConfigNode"))
                            : configNodeClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 24:
            {
                // Case 24 reads four arguments in parameter order (two Strings, a ConfigRelation,
                // and a raw boolean last), then writes the String array from
                // getNodePathsRelatedFrom.
                String string;
                String secondString;
                ConfigRelation configRelation;
                boolean flag;
                try {
                    MsgInput msgInput = inboundRequest.getMsgInput();
                    string =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    secondString =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    configRelation =
                        (ConfigRelation) msgInput.readObject(
                            configRelationClass == null
                                ? (configRelationClass =
                                    classForName(
                                        "com.garderen.config.client.data.ConfigRelation"))
                                : configRelationClass);
                    // The boolean is read only after the ConfigRelation object; placing it earlier
                    // in the stream would shift every later read.
                    flag =
                        ((DataInput) msgInput).readBoolean();
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                String[] stringArray =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                        .getNodePathsRelatedFrom(
                        string,
                        secondString,
                        configRelation,
                        flag);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        stringArray,
                        stringArrayClass == null
                            ? (stringArrayClass =
                                classForName(
                                    "[Ljava.lang.String;"))
                            : stringArrayClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 25:
            {
                // Case 25 decodes the same four-argument layout as case 24 and differs only in
                // calling getNodePathsRelatedTo.
                String string;
                String secondString;
                ConfigRelation configRelation;
                boolean flag;
                try {
                    MsgInput msgInput = inboundRequest.getMsgInput();
                    string =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    secondString =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    configRelation =
                        (ConfigRelation) msgInput.readObject(
                            configRelationClass == null
                                ? (configRelationClass =
                                    classForName(
                                        "com.garderen.config.client.data.ConfigRelation"))
                                : configRelationClass);
                    flag =
                        ((DataInput) msgInput).readBoolean();
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                String[] stringArray =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                        .getNodePathsRelatedTo(
                        string,
                        secondString,
                        configRelation,
                        flag);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        stringArray,
                        stringArrayClass == null
                            ? (stringArrayClass =
                                classForName(
                                    "[Ljava.lang.String;"))
                            : stringArrayClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 26:
            {
                // Case 26 reads one raw boolean and writes the ConfigNode array from getNodes.
                boolean flag;
                try {
                    flag =
                        ((DataInput) inboundRequest.getMsgInput()).readBoolean();
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                }
                ConfigNode[] configNodeArray =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getNodes(
                        flag);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        configNodeArray,
                        configNodeArrayClass == null
                            ? (configNodeArrayClass =
                                classForName(
                                    "[Lcom.garderen.config.client.data.ConfigNode;"))
                            : configNodeArrayClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 27:
            {
                // Case 27 reads one String and writes the String from getProcessNodePath; both
                // directions use stringClass.
                String string;
                try {
                    string =
                        (String) inboundRequest.getMsgInput().readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                // The result of getProcessNodePath is a single String, unlike the String arrays
                // returned by the path lookups in cases 24, 25 and 28.
                String processNodePath =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getProcessNodePath(
                        string);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        processNodePath,
                        stringClass == null
                            ? (stringClass =
                                classForName("java.lang.String"))
                            : stringClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 28:
            {
                // Case 28 reads a String, then a raw boolean, and writes the String array from
                // getVarPathsUsedByNode.
                String string;
                boolean flag;
                try {
                    MsgInput msgInput = inboundRequest.getMsgInput();
                    string =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    flag =
                        ((DataInput) msgInput).readBoolean();
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                String[] stringArray =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getVarPathsUsedByNode(
                        string,
                        flag);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        stringArray,
                        stringArrayClass == null
                            ? (stringArrayClass =
                                classForName(
                                    "[Ljava.lang.String;"))
                            : stringArrayClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 29:
            {
                // Case 29 reads a String, then a raw boolean, and writes the single ConfigVariable
                // from getVariable, while case 30 with the same inputs writes an array.
                String string;
                boolean flag;
                try {
                    MsgInput msgInput = inboundRequest.getMsgInput();
                    string =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    flag =
                        ((DataInput) msgInput).readBoolean();
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ConfigVariable configVariable =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getVariable(
                        string,
                        flag);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        configVariable,
                        configVariableClass == null
                            ? (configVariableClass =
                                classForName(
                                    "com.garderen.config.client.data.ConfigVariable"))
                            : configVariableClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 30:
            {
                // Case 30 is the getVariables overload taking a String and a boolean; case 31
                // takes only the boolean. The two are told apart solely by n, and both write
                // through configVariableArrayClass.
                String string;
                boolean flag;
                try {
                    MsgInput msgInput = inboundRequest.getMsgInput();
                    string =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    flag =
                        ((DataInput) msgInput).readBoolean();
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ConfigVariable[] configVariableArray =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getVariables(
                        string,
                        flag);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        configVariableArray,
                        configVariableArrayClass == null
                            ? (configVariableArrayClass =
                                classForName(
                                    "[Lcom.garderen.config.client.data.ConfigVariable;"))
                            : configVariableArrayClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 31:
            {
                // Case 31 reads just one raw boolean for the single-argument getVariables.
                boolean flag;
                try {
                    flag =
                        ((DataInput) inboundRequest.getMsgInput()).readBoolean();
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                }
                ConfigVariable[] configVariableArray =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getVariables(
                        flag);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        configVariableArray,
                        configVariableArrayClass == null
                            ? (configVariableArrayClass =
                                classForName(
                                    "[Lcom.garderen.config.client.data.ConfigVariable;"))
                            : configVariableArrayClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 32:
            {
                // Case 32 reads two Strings and an IConfigImportXMLControl for importNodeXML,
                // which returns a ConfigNode.
                String string;
                String secondString;
                IConfigImportXMLControl iConfigImportXMLControl;
                try {
                    MsgInput msgInput = inboundRequest.getMsgInput();
                    string =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    secondString =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    iConfigImportXMLControl =
                        (IConfigImportXMLControl) msgInput.readObject(
                            importXMLControlClass == null
                                ? (importXMLControlClass =
                                    classForName(
                                        "com.garderen.config.client.common.IConfigImportXMLControl"))
                                : importXMLControlClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                // importNodeXML has returned before the ConfigNode is written, so a
                // MarshalException below comes after whatever the import did.
                ConfigNode configNode =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).importNodeXML(
                        string,
                        secondString,
                        iConfigImportXMLControl);
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        configNode,
                        configNodeClass == null
                            ? (configNodeClass =
                                classForName(
                                    "com.garderen.config.client.data.ConfigNode"))
                            : configNodeClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 33:
            {
                // Case 33 calls push with no arguments and writes its ConfigStatus.
                ConfigStatus configStatus =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).push();
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        configStatus,
                        configStatusClass == null
                            ? (configStatusClass =
                                classForName(
                                    "com.garderen.config.client.common.ConfigStatus"))
                            : configStatusClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        // Case 34 calls remove, which reads nothing and returns nothing; associateResponseData is
        // the only step after the call.
        case 34:
            {
                ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).remove();
                associateResponseData(inboundRequest, outboundResponse);
                break;
            }
        case 35:
            {
                // Case 35 calls revert with no arguments; its ConfigStatus travels back like those
                // of commit and push.
                ConfigStatus configStatus =
                    ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).revert();
                associateResponseData(inboundRequest, outboundResponse);
                try {
                    outboundResponse.getMsgOutput().writeObject(
                        configStatus,
                        configStatusClass == null
                            ? (configStatusClass =
                                classForName(
                                    "com.garderen.config.client.common.ConfigStatus"))
                            : configStatusClass);
                } catch (IOException iOException) {
                    throw new MarshalException(
                        "error marshalling return",
                        iOException);
                }
                break;
            }
        case 36:
            {
                // Case 36 reads a ConfigFile for setConfigFile and writes nothing back.
                ConfigFile configFile;
                try {
                    configFile =
                        (ConfigFile) inboundRequest.getMsgInput().readObject(
                            configFileClass == null
                                ? (configFileClass =
                                    classForName(
                                        "com.garderen.config.client.data.ConfigFile"))
                                : configFileClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                    .setConfigFile(
                    configFile);
                associateResponseData(inboundRequest, outboundResponse);
                break;
            }
        case 37:
            {
                // Case 37 reads a ConfigVariable for setVariable and writes nothing back.
                ConfigVariable configVariable;
                try {
                    configVariable =
                        (ConfigVariable) inboundRequest.getMsgInput().readObject(
                            configVariableClass == null
                                ? (configVariableClass =
                                    classForName(
                                        "com.garderen.config.client.data.ConfigVariable"))
                                : configVariableClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                    .setVariable(
                    configVariable);
                associateResponseData(inboundRequest, outboundResponse);
                break;
            }
        case 38:
            {
                // Case 38 reads a String and then a ConfigVariable array for setVariables; the
                // array arrives as one object.
                String string;
                ConfigVariable[] configVariableArray;
                try {
                    MsgInput msgInput = inboundRequest.getMsgInput();
                    string =
                        (String) msgInput.readObject(
                            stringClass == null
                                ? (stringClass =
                                    classForName("java.lang.String"))
                                : stringClass);
                    // setVariables receives the String and the array together in one call, so both
                    // reads must succeed before anything is set.
                    configVariableArray =
                        (ConfigVariable[]) msgInput.readObject(
                            configVariableArrayClass == null
                                ? (configVariableArrayClass =
                                    classForName(
                                        "[Lcom.garderen.config.client.data.ConfigVariable;"))
                                : configVariableArrayClass);
                } catch (IOException iOException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        iOException);
                } catch (ClassNotFoundException classNotFoundException) {
                    throw new UnmarshalException(
                        "error unmarshalling arguments",
                        classNotFoundException);
                }
                ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object)
                    .setVariables(
                    string,
                    configVariableArray);
                associateResponseData(inboundRequest, outboundResponse);
                break;
            }
        // Any n outside 0 to 38, negative numbers included, lands here before anything is read or
        // written. For n = 39 the message is "Method identifier [39] out of range". The error is
        // an UnmarshalException, the same type used for argument decoding failures.
        default :
            throw new UnmarshalException(
                new StringBuffer().append("Method identifier [").append(n).append("] out of range").toString());
        }
        // Returns the outboundResponse that was passed in, now holding any return value; void
        // cases return it with nothing written after associateResponseData.
        return outboundResponse;
    }

    /**
     * Loads a class by name for the lazy Class caches in invoke. The checked
     * ClassNotFoundException from Class.forName is turned into NoClassDefFoundError, an Error, so
     * callers inside invoke need no extra catch. It passes through their ClassNotFoundException
     * handlers, which only see failures from readObject, and propagates out of invoke unwrapped.
     */
    static Class classForName(String string) {
        try {
            // The one-argument Class.forName resolves the name with this class's own class loader
            // and initializes the class. Array names such as "[Ljava.lang.String;" are accepted in
            // that form.
            return Class.forName(string);
        } catch (ClassNotFoundException classNotFoundException) {
            // Only the message of the ClassNotFoundException is carried over; the exception itself
            // is not attached as a cause.
            throw new NoClassDefFoundError(classNotFoundException.getMessage());
        }
    }

    /**
     * Calls the target with arguments already unpacked into objectArray in parameter order, and
     * returns the result, or null for void operations. No stream is read or written and
     * associateResponseData is not called. An element of the wrong type throws ClassCastException,
     * and too short an array throws ArrayIndexOutOfBoundsException, both before the target runs.
     * Boolean parameters arrive boxed as Boolean.
     */
    public Object invoke(int n, Object[] objectArray, Object object) throws Exception {
        // Case numbers match the stream-based invoke one for one, so any change to the numbering
        // has to be made in both switches.
        switch (n) {
        case 0:
            // Case 0 ignores objectArray and returns the business handle straight from
            // BusinessObject.
            return ((BusinessObject) object)._WL_getBusinessObjectHandle();
        case 1:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).clobberNode((String) objectArray[0]);
        case 2:
            // The flag arrives as a Boolean element and is passed to commit after the cast.
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).commit((Boolean) objectArray[0]);
        case 3:
            ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).createAgentAssociation((String) objectArray[0], (String) objectArray[1], (String) objectArray[2]);
            // Void operations return null, which the caller cannot tell apart from a method that
            // returned null.
            return null;
        case 4:
            ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).createAssociation((String) objectArray[0], (String) objectArray[1], (ConfigRelation) objectArray[2]);
            return null;
        // Four elements are used here, with index 3 holding the ConfigRelationFlags; this is what
        // separates the four-argument createAssociation from case 4.
        case 5:
            ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).createAssociation((String) objectArray[0], (String) objectArray[1], (ConfigRelation) objectArray[2], (ConfigRelationFlags) objectArray[3]);
            return null;
        case 6:
            ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).createNode((ConfigNode) objectArray[0]);
            return null;
        // The whole ConfigNode array is a single element at index 0.
        case 7:
            ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).createNodes((ConfigNode[]) objectArray[0]);
            return null;
        case 8:
            ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).deleteAgentAssociation((String) objectArray[0], (String) objectArray[1]);
            return null;
        case 9:
            ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).deleteAssociation((String) objectArray[0], (String) objectArray[1], (ConfigRelation) objectArray[2]);
            return null;
        case 10:
            ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).deleteNode((String) objectArray[0]);
            return null;
        case 11:
            ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).deleteVariable((String) objectArray[0]);
            return null;
        case 12:
            // The exported XML String is returned as is.
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).exportNodeXML((String) objectArray[0], (IConfigExportXMLControl) objectArray[1]);
        case 13:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getAllNodeRelationships((Boolean) objectArray[0]);
        case 14:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getAllNodesRelatedFrom((String) objectArray[0], (Boolean) objectArray[1]);
        case 15:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getAllNodesRelatedTo((String) objectArray[0], (Boolean) objectArray[1]);
        case 16:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getAllProcessNodes();
        case 17:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getChangedProcessNodes((Boolean) objectArray[0]);
        case 18:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getChangedVars((Boolean) objectArray[0]);
        case 19:
            // Three elements, two Strings and a Boolean, in the order case 19 reads them from the
            // stream.
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getChildNodes((String) objectArray[0], (String) objectArray[1], (Boolean) objectArray[2]);
        case 20:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getConfigFileBundle((String) objectArray[0]);
        case 21:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getConfigFileForProcessNode((String) objectArray[0]);
        case 22:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getConfigFileNodes((ConfigFile) objectArray[0]);
        case 23:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getNode((String) objectArray[0]);
        case 24:
            // Index 3 holds the Boolean, matching the position of the raw boolean read last in
            // case 24.
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getNodePathsRelatedFrom((String) objectArray[0], (String) objectArray[1], (ConfigRelation) objectArray[2], (Boolean) objectArray[3]);
        case 25:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getNodePathsRelatedTo((String) objectArray[0], (String) objectArray[1], (ConfigRelation) objectArray[2], (Boolean) objectArray[3]);
        case 26:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getNodes((Boolean) objectArray[0]);
        case 27:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getProcessNodePath((String) objectArray[0]);
        case 28:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getVarPathsUsedByNode((String) objectArray[0], (Boolean) objectArray[1]);
        case 29:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getVariable((String) objectArray[0], (Boolean) objectArray[1]);
        case 30:
            // booleanValue() is called explicitly, so a null element at index 1 throws
            // NullPointerException before getVariables runs.
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getVariables((String) objectArray[0], ((Boolean) objectArray[1]).booleanValue());
        case 31:
            // Same explicit unboxing as case 30; here the Boolean is the only element, at index 0.
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).getVariables(((Boolean) objectArray[0]).booleanValue());
        case 32:
            // importNodeXML takes two Strings at indexes 0 and 1 and its control object at index
            // 2; the ConfigNode it returns goes straight back to the caller.
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).importNodeXML((String) objectArray[0], (String) objectArray[1], (IConfigImportXMLControl) objectArray[2]);
        case 33:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).push();
        // remove is called only for its effect, and the case returns null.
        case 34:
            ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).remove();
            return null;
        case 35:
            return ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).revert();
        case 36:
            ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).setConfigFile((ConfigFile) objectArray[0]);
            return null;
        case 37:
            ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).setVariable((ConfigVariable) objectArray[0]);
            return null;
        // setVariables takes a String at index 0 and a ConfigVariable array at index 1.
        case 38:
            ((ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf) object).setVariables((String) objectArray[0], (ConfigVariable[]) objectArray[1]);
            return null;
        default :
            // Out-of-range numbers fail exactly as in the stream-based invoke; n = -1 gives
            // "Method identifier [-1] out of range".
            throw new UnmarshalException(
                new StringBuffer().append("Method identifier [").append(n).append("] out of range").toString());
        }
    }
}
