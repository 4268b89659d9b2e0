/*
 * Routes remote calls for one bean to their target methods: the first invoke reads the arguments
 * of the method chosen by an integer index from the request stream, calls that method on the
 * target, then writes any return value to the response stream. The second invoke does the same
 * dispatch on an argument array and returns the result as an object. Both use the same
 * index-to-method table, 0 to 94, ordered by method name. Every index but 0 casts the target to
 * EpOps_ygekw_IEpOpsRemoteIntf; index 0 asks the BusinessObject side for its handle. The static
 * Class fields are filled on first use by loadClass and then reused by every case that names the
 * same type.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CDSInfo;
import com.garderen.cms.client.common.CDSSyncDetailInfo;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.EndpointCmdInfo;
import com.garderen.cms.client.common.EpFailureInfo;
import com.garderen.cms.client.common.EpOverview;
import com.garderen.cms.client.common.EpStandardInfo;
import com.garderen.cms.client.common.EpSubscription;
import com.garderen.cms.client.common.IQueryResult;
import com.garderen.cms.client.common.JobInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;
import com.garderen.cms.client.common.SubJobBundle;
import com.garderen.cms.client.common.SubJobDetailInfo;
import com.garderen.cms.client.common.SubJobHistoryInfo;
import com.garderen.cms.client.common.SubJobInfo;
import com.garderen.cms.client.common.SubJobProgressIndividualInfo;
import com.garderen.cms.client.common.SubJobProgressInfo;
import com.garderen.cms.client.common.SubJobSyncInfo;
import com.garderen.cms.client.msg.command.IEndpointCmdDef;
import com.garderen.util.GUID;

import java.rmi.MarshalException;
import java.rmi.UnmarshalException;
import java.util.ArrayList;
import java.util.Map;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Extends the WebLogic Skeleton and supplies both invoke overloads. Index numbers are the only
 * link between a request and a method, so both switches must assign the same method to the same
 * index, and a new method needs a case in each.
 */
public final class EpOps_ygekw_IEpOpsRemoteImpl_WLSkel extends Skeleton
{

  /**
   * Cached type tokens passed to readObject and writeObject. Each starts null and is set the first
   * time a case needs it, through the pattern field == null ? (field = loadClass(name)) : field.
   * If two requests reach a field at once, both may call loadClass before either stores its value.
   * Each then stores the result of the same name lookup.
   */
  private static Class mapClass;
  /**
   * Array-typed tokens such as this one are looked up by the JVM binary name "[L<class>;".
   * Class.forName resolves array classes only in that form, not as "Type[]".
   */
  private static Class subJobProgressIndividualInfoArrayClass;
  private static Class cdsInfoArrayClass;
  private static Class epStandardInfoArrayClass;
  /**
   * Used only by index 0, which writes the handle returned by the BusinessObject side.
   */
  private static Class businessHandleClass;
  private static Class endpointCmdInfoClass;
  private static Class subJobBundleClass;
  private static Class epFailureInfoArrayClass;
  private static Class subJobDetailInfoArrayClass;
  private static Class jobInfoArrayClass;
  private static Class endpointBundleClass;
  private static Class cdsSyncDetailInfoArrayClass;
  private static Class epOverviewClass;
  private static Class subJobSyncInfoArrayClass;
  private static Class guidArrayClass;
  private static Class subJobInfoArrayClass;
  /**
   * Shared by indexes 25, 33 and 34, which all return an ArrayList and write it with this declared
   * type.
   */
  private static Class arrayListClass;
  private static Class objectIdArrayClass;
  /**
   * Shared by indexes 44 and 48, which both return SubJobHistoryInfo arrays.
   */
  private static Class subJobHistoryInfoArrayClass;
  private static Class subJobProgressInfoArrayClass;
  /**
   * Used only when index 5 reads its second argument. Reading it as this interface type lets any
   * serializable implementation arrive.
   */
  private static Class endpointCmdDefClass;
  private static Class cmsObjectTypeClass;
  private static Class stageInfoArrayClass;
  /**
   * Used only by index 6 to read its second argument. Nothing is written back for that call.
   */
  private static Class queryResultClass;
  /**
   * The most used token. GUID is the first argument of most indexes and the result of indexes 10,
   * 11, 12, 18, 19, 24, 39, 58, 59 and 60.
   */
  private static Class guidClass;
  /**
   * Used both to read String arguments and to write String results, for example the results of
   * indexes 14, 20, 22 and 40.
   */
  private static Class stringClass;
  private static Class epSubscriptionArrayClass;
  private static Class endpointCmdInfoArrayClass;

  /**
   * Used to read the first argument of the ObjectId-keyed calls (2, 5, 17, 26, 27, 28, 64, 65) and
   * to write the result of index 5.
   */
  private static Class objectIdClass;

  /**
   * Stream-based dispatch. For a given index it reads the arguments in the exact order the sender
   * wrote them, using readObject with a type token for objects, and readBoolean or readInt for
   * primitives. It then calls the target method, calls associateResponseData, and writes the
   * result if the method is not void. A failure while reading becomes an UnmarshalException and a
   * failure while writing becomes a MarshalException. Any exception thrown by the target method
   * itself leaves invoke unchanged, so neither associateResponseData nor a write runs for that
   * call. The same response object that came in is returned.
   */
  public OutboundResponse invoke(int __methodIndex, InboundRequest __req, OutboundResponse __res, Object __target) throws Exception
  {
    // Valid indexes run from 0 to 94. Any other value reaches the default branch and is rejected
    // before anything is read.
    switch (__methodIndex)
    {
    // Index 0 reads no arguments. It casts the target to BusinessObject rather than to the remote
    // interface and writes back the handle it returns.
    case 0:
    {
      BusinessHandle __result0;
      // This cast fails with a ClassCastException if the target does not also implement
      // BusinessObject. No stream has been touched at that point.
      __result0 = ((BusinessObject) __target)._WL_getBusinessObjectHandle();
      // Every case calls this only after the target method has returned and before any return
      // value is written. Keep that order when adding cases.
      associateResponseData(__req, __res);
      try
      {
        // The result is written with its declared type token, BusinessHandle, not with its runtime
        // class.
        __res.getMsgOutput().writeObject(__result0, businessHandleClass == null ? ( businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle")) :
                businessHandleClass);
      }
      catch (java.io.IOException ex)
      {
        // The original IOException is kept as the cause, so the underlying stream error stays
        // visible to whoever handles the MarshalException.
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 1 reads two GUIDs and then two booleans, the same wire shape as index 3. It calls
    // abandonJobAtEP and writes no result.
    case 1:
    {
      GUID __param1;
      GUID __param2;
      boolean __param3;
      boolean __param4;
      try
      { 
        // Each case fetches the input stream inside its own try, so the argument reads share one
        // set of handlers.
        MsgInput __msgInput = __req.getMsgInput();
        // loadClass runs inside this try but reports a missing class as NoClassDefFoundError. That
        // is an Error, so neither catch below handles it and it leaves invoke unchanged. The
        // ClassNotFoundException catch covers classes readObject itself cannot resolve.
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        // The primitive reads carry no type token. Their position after the two GUIDs is the only
        // thing that identifies them, so the read order must stay exactly as the sender wrote it.
        __param3 = __msgInput.readBoolean();
        __param4 = __msgInput.readBoolean();
      }
      catch (java.io.IOException ex)
      {
        // IOException covers both a truncated or corrupt stream and a failed read. Both are
        // reported the same way.
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        // Carries the same message as the IOException branch. A caller can tell the two apart only
        // by the wrapped cause.
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).abandonJobAtEP(__param1, __param2, __param3, __param4);
      // The call above is void, so after this nothing more goes into the response.
      associateResponseData(__req, __res);
      break;
    }
    // Index 2 reads one ObjectId, calls abortEndpointCmd and writes no result. The empty reply
    // tells the caller only that the call returned without throwing.
    case 2:
    {
      ObjectId __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (ObjectId) __msgInput.readObject(objectIdClass == null ? ( objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).abortEndpointCmd(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 3 reads the same shape as index 1: two GUIDs, then two booleans read with readBoolean.
    // It calls abortJobAtEP and writes nothing back.
    case 3:
    {
      GUID __param1;
      GUID __param2;
      boolean __param3;
      boolean __param4;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param3 = __msgInput.readBoolean();
        __param4 = __msgInput.readBoolean();
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).abortJobAtEP(__param1, __param2, __param3, __param4);
      associateResponseData(__req, __res);
      break;
    }
    // Index 4 reads a GUID, a CMSObjectType and an int, in that order, and calls addSubscription.
    // Index 67 reads the same shape for removeSubscription. The method returns nothing.
    case 4:
    {
      GUID __param1;
      CMSObjectType __param2;
      int __param3;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        // The CMSObjectType value is read as an object with its own token, so it must be
        // serializable on the sending side.
        __param2 = (CMSObjectType) __msgInput.readObject(cmsObjectTypeClass == null ? ( cmsObjectTypeClass = loadClass("com.garderen.cms.client.common.CMSObjectType")) :
                cmsObjectTypeClass);
        // The int is read last with readInt. If the stream ends early this throws an IOException,
        // which becomes an UnmarshalException below.
        __param3 = __msgInput.readInt();
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).addSubscription(__param1, __param2, __param3);
      associateResponseData(__req, __res);
      break;
    }
    // Index 5 reads an ObjectId and an IEndpointCmdDef, calls executeCommand and writes the
    // ObjectId it returns. It is the only ObjectId-returning call in this table.
    case 5:
    {
      ObjectId __param1;
      IEndpointCmdDef __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (ObjectId) __msgInput.readObject(objectIdClass == null ? ( objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        __param2 = (IEndpointCmdDef) __msgInput.readObject(endpointCmdDefClass == null ? ( endpointCmdDefClass = loadClass("com.garderen.cms.client.msg.command.IEndpointCmdDef")) :
                endpointCmdDefClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      // Declared only after the arguments are read. If reading fails, the target method is never
      // called.
      ObjectId __result1;
      __result1 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).executeCommand(__param1, __param2);
      associateResponseData(__req, __res);
      try
      {
        // A null result is still passed to writeObject. What the caller receives then depends on
        // the WebLogic stream.
        __res.getMsgOutput().writeObject(__result1, objectIdClass == null ? ( objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 6 reads a String and an IQueryResult, calls executeQuery and writes no result.
    // Whatever the target does with the IQueryResult argument goes back to the caller only through
    // the reply, and this case puts nothing in the reply.
    case 6:
    {
      String __param1;
      IQueryResult __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
        __param2 = (IQueryResult) __msgInput.readObject(queryResultClass == null ? ( queryResultClass = loadClass("com.garderen.cms.client.common.IQueryResult")) :
                queryResultClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).executeQuery(__param1, __param2);
      associateResponseData(__req, __res);
      break;
    }
    // Index 7 reads a single GUID and calls forceUnregisterCDS. Indexes 8 and 9 do the same for
    // forceUnregisterEP and forceUnregisterStage. None of the three writes a result.
    case 7:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).forceUnregisterCDS(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 8, one GUID in and nothing out, for forceUnregisterEP.
    case 8:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).forceUnregisterEP(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 9, one GUID in and nothing out, for forceUnregisterStage. This is the last of the
    // three force-unregister entries.
    case 9:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).forceUnregisterStage(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 10 reads one String, calls getCDSIdFromConfigId and writes the GUID it returns. Index
    // 19 is the matching String-to-GUID lookup for getEPIdFromConfigId.
    case 10:
    {
      String __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      GUID __result2;
      // The result variables are numbered by how many value-returning cases come before this one
      // (__result2 here). The numbers follow position in the switch, not the index.
      __result2 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getCDSIdFromConfigId(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result2, guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 11 reads a GUID and then a String, calls getCDSIdFromStageId, and writes the GUID
    // result.
    case 11:
    {
      GUID __param1;
      String __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      GUID __result3;
      __result3 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getCDSIdFromStageId(__param1, __param2);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result3, guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 12 reads two Strings in order, calls getCDSIdFromStageName and writes the GUID result.
    // Both Strings use the same cached token, which the first read loads.
    case 12:
    {
      String __param1;
      String __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      GUID __result4;
      __result4 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getCDSIdFromStageName(__param1, __param2);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result4, guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 13 reads one GUID, calls getCDSIdsOfStage and writes the returned GUID array. Indexes
    // 30 and 31 also write GUID arrays through the same token.
    case 13:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      GUID[] __result5;
      __result5 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getCDSIdsOfStage(__param1);
      associateResponseData(__req, __res);
      try
      {
        // The array is written under its array class "[Lcom.garderen.util.GUID;", not under GUID.
        // Using guidClass here would declare the wrong type.
        __res.getMsgOutput().writeObject(__result5, guidArrayClass == null ? ( guidArrayClass = loadClass("[Lcom.garderen.util.GUID;")) : guidArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 14 reads a GUID and a String key, calls getCDSMsgParam and writes the String it
    // returns. Indexes 20, 22 and 40 share this GUID-plus-key to String shape.
    case 14:
    {
      GUID __param1;
      String __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      String __result6;
      __result6 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getCDSMsgParam(__param1, __param2);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result6, stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 15 reads one GUID, calls getCDSMsgParams and writes the returned Map under the
    // java.util.Map token. Indexes 21, 23 and 41 do the same for the other parameter maps.
    case 15:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      Map __result7;
      __result7 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getCDSMsgParams(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result7, mapClass == null ? ( mapClass = loadClass("java.util.Map")) : mapClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 16 takes no arguments, so nothing is read from the request. It calls
    // getCDSSyncDetailInfo and writes the CDSSyncDetailInfo array.
    case 16:
    {
      CDSSyncDetailInfo[] __result8;
      __result8 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getCDSSyncDetailInfo();
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result8, cdsSyncDetailInfoArrayClass == null ?
                (cdsSyncDetailInfoArrayClass = loadClass("[Lcom.garderen.cms.client.common.CDSSyncDetailInfo;")) : cdsSyncDetailInfoArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 17 reads one ObjectId, calls getCurrentJob and writes the SubJobBundle result under
    // its own token.
    case 17:
    {
      ObjectId __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (ObjectId) __msgInput.readObject(objectIdClass == null ? ( objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      SubJobBundle __result9;
      __result9 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getCurrentJob(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result9, subJobBundleClass == null ? ( subJobBundleClass = loadClass("com.garderen.cms.client.common.SubJobBundle")) :
                subJobBundleClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 18 reads one GUID, calls getEPCDSId and writes the GUID it returns. Index 24 has the
    // same GUID-to-GUID shape for getEPStageId.
    case 18:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      GUID __result10;
      __result10 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEPCDSId(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result10, guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 19 reads one String, calls getEPIdFromConfigId and writes the GUID result. It mirrors
    // index 10.
    case 19:
    {
      String __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      GUID __result11;
      __result11 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEPIdFromConfigId(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result11, guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 20 reads a GUID and then a String, calls getEPInitParam and writes the String result.
    case 20:
    {
      GUID __param1;
      String __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      String __result12;
      __result12 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEPInitParam(__param1, __param2);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result12, stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 21 reads one GUID, calls getEPInitParams and writes the Map result. Index 81 is the
    // setter with the matching GUID-plus-Map shape.
    case 21:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      Map __result13;
      __result13 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEPInitParams(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result13, mapClass == null ? ( mapClass = loadClass("java.util.Map")) : mapClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 22 reads a GUID and a String, calls getEPMsgParam and writes the String result.
    case 22:
    {
      GUID __param1;
      String __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      String __result14;
      __result14 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEPMsgParam(__param1, __param2);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result14, stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 23 reads one GUID, calls getEPMsgParams and writes the Map it returns.
    case 23:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      Map __result15;
      __result15 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEPMsgParams(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result15, mapClass == null ? ( mapClass = loadClass("java.util.Map")) : mapClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 24 reads one GUID, calls getEPStageId and writes the GUID result.
    case 24:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      GUID __result16;
      __result16 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEPStageId(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result16, guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 25 is the overload of getEndpointBundle with no arguments. It reads nothing and writes
    // an ArrayList, while index 26 is the ObjectId overload that writes an EndpointBundle. The
    // index alone decides which overload runs.
    case 25:
    {
      ArrayList __result17;
      __result17 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEndpointBundle();
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result17, arrayListClass == null ? ( arrayListClass = loadClass("java.util.ArrayList")) : arrayListClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 26 reads one ObjectId, calls the one-argument getEndpointBundle and writes the
    // EndpointBundle result.
    case 26:
    {
      ObjectId __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (ObjectId) __msgInput.readObject(objectIdClass == null ? ( objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      EndpointBundle __result18;
      __result18 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEndpointBundle(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result18, endpointBundleClass == null ? ( endpointBundleClass = loadClass("com.garderen.cms.client.common.EndpointBundle")) :
                endpointBundleClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 27 reads one ObjectId and writes an EndpointCmdInfo array. Index 28 is the
    // two-ObjectId overload that writes a single EndpointCmdInfo, so the two use different result
    // tokens.
    case 27:
    {
      ObjectId __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (ObjectId) __msgInput.readObject(objectIdClass == null ? ( objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      EndpointCmdInfo[] __result19;
      __result19 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEndpointCmdInfo(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result19, endpointCmdInfoArrayClass == null ?
                (endpointCmdInfoArrayClass = loadClass("[Lcom.garderen.cms.client.common.EndpointCmdInfo;")) : endpointCmdInfoArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 28 reads two ObjectIds in order, calls the two-argument getEndpointCmdInfo and writes
    // one EndpointCmdInfo.
    case 28:
    {
      ObjectId __param1;
      ObjectId __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (ObjectId) __msgInput.readObject(objectIdClass == null ? ( objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        __param2 = (ObjectId) __msgInput.readObject(objectIdClass == null ? ( objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      EndpointCmdInfo __result20;
      __result20 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEndpointCmdInfo(__param1, __param2);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result20, endpointCmdInfoClass == null ? ( endpointCmdInfoClass = loadClass("com.garderen.cms.client.common.EndpointCmdInfo")) :
                endpointCmdInfoClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 29 reads one GUID, calls getEpFailureInfo and writes the EpFailureInfo array result.
    case 29:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      EpFailureInfo[] __result21;
      __result21 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEpFailureInfo(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result21, epFailureInfoArrayClass == null ?
                (epFailureInfoArrayClass = loadClass("[Lcom.garderen.cms.client.common.EpFailureInfo;")) : epFailureInfoArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 30 reads one GUID, calls getEpIdsOfCDS and writes a GUID array through the shared
    // guidArrayClass token.
    case 30:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      GUID[] __result22;
      __result22 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEpIdsOfCDS(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result22, guidArrayClass == null ? ( guidArrayClass = loadClass("[Lcom.garderen.util.GUID;")) : guidArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 31 reads one GUID, calls getEpIdsOfStage and writes a GUID array, the same shape as
    // index 30.
    case 31:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      GUID[] __result23;
      __result23 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEpIdsOfStage(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result23, guidArrayClass == null ? ( guidArrayClass = loadClass("[Lcom.garderen.util.GUID;")) : guidArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 32 reads one GUID, calls getEpOverview and writes a single EpOverview. Indexes 33 and
    // 34 return lists of overviews as an ArrayList.
    case 32:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      EpOverview __result24;
      __result24 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEpOverview(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result24, epOverviewClass == null ? ( epOverviewClass = loadClass("com.garderen.cms.client.common.EpOverview")) : epOverviewClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 33 reads one GUID, calls getEpOverviewForCDS and writes the ArrayList result under the
    // ArrayList token shared with indexes 25 and 34.
    case 33:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ArrayList __result25;
      __result25 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEpOverviewForCDS(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result25, arrayListClass == null ? ( arrayListClass = loadClass("java.util.ArrayList")) : arrayListClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 34 reads one GUID, calls getEpOverviewForStage and writes an ArrayList, the same shape
    // as index 33.
    case 34:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ArrayList __result26;
      __result26 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEpOverviewForStage(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result26, arrayListClass == null ? ( arrayListClass = loadClass("java.util.ArrayList")) : arrayListClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 35 reads one GUID, calls getEpSubscriptions and writes the EpSubscription array
    // result.
    case 35:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      EpSubscription[] __result27;
      __result27 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEpSubscriptions(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result27, epSubscriptionArrayClass == null ?
                (epSubscriptionArrayClass = loadClass("[Lcom.garderen.cms.client.common.EpSubscription;")) : epSubscriptionArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 36 has no arguments. It calls getJobInfo and writes a JobInfo array through the token
    // it shares with index 51.
    case 36:
    {
      JobInfo[] __result28;
      __result28 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getJobInfo();
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result28, jobInfoArrayClass == null ? ( jobInfoArrayClass = loadClass("[Lcom.garderen.cms.client.common.JobInfo;")) :
                jobInfoArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 37 has no arguments. It calls getRegisteredCDSs and writes the CDSInfo array.
    case 37:
    {
      CDSInfo[] __result29;
      __result29 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getRegisteredCDSs();
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result29, cdsInfoArrayClass == null ? ( cdsInfoArrayClass = loadClass("[Lcom.garderen.cms.client.common.CDSInfo;")) :
                cdsInfoArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 38 has no arguments. It calls getRegisteredStages and writes the StageInfo array.
    case 38:
    {
      StageInfo[] __result30;
      __result30 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getRegisteredStages();
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result30, stageInfoArrayClass == null ?
                (stageInfoArrayClass = loadClass("[Lcom.garderen.cms.client.common.StageInfo;")) : stageInfoArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 39 reads one String, calls getStageId and writes the GUID result.
    case 39:
    {
      String __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      GUID __result31;
      __result31 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getStageId(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result31, guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 40 reads a GUID and a String, calls getStageMsgParam and writes the String result.
    case 40:
    {
      GUID __param1;
      String __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      String __result32;
      __result32 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getStageMsgParam(__param1, __param2);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result32, stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 41 reads one GUID, calls getStageMsgParams and writes the Map result. Index 85 is the
    // matching setter.
    case 41:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      Map __result33;
      __result33 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getStageMsgParams(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result33, mapClass == null ? ( mapClass = loadClass("java.util.Map")) : mapClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 42 has no arguments. It calls getStandardEpInfo and writes the EpStandardInfo array.
    case 42:
    {
      EpStandardInfo[] __result34;
      __result34 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getStandardEpInfo();
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result34, epStandardInfoArrayClass == null ?
                (epStandardInfoArrayClass = loadClass("[Lcom.garderen.cms.client.common.EpStandardInfo;")) : epStandardInfoArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 43 has no arguments. It calls getSubJobDetailInfo and writes a SubJobDetailInfo array
    // through the token it shares with index 49.
    case 43:
    {
      SubJobDetailInfo[] __result35;
      __result35 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSubJobDetailInfo();
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result35, subJobDetailInfoArrayClass == null ?
                (subJobDetailInfoArrayClass = loadClass("[Lcom.garderen.cms.client.common.SubJobDetailInfo;")) : subJobDetailInfoArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 44 has no arguments. It calls getSubJobHistoryInfo and writes a SubJobHistoryInfo
    // array through the token it shares with index 48.
    case 44:
    {
      SubJobHistoryInfo[] __result36;
      __result36 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSubJobHistoryInfo();
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result36, subJobHistoryInfoArrayClass == null ?
                (subJobHistoryInfoArrayClass = loadClass("[Lcom.garderen.cms.client.common.SubJobHistoryInfo;")) : subJobHistoryInfoArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 45 has no arguments. It calls getSubJobIndividualProgressInfo and writes the
    // SubJobProgressIndividualInfo array.
    case 45:
    {
      SubJobProgressIndividualInfo[] __result37;
      __result37 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSubJobIndividualProgressInfo();
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result37, subJobProgressIndividualInfoArrayClass == null ?
                (subJobProgressIndividualInfoArrayClass = loadClass("[Lcom.garderen.cms.client.common.SubJobProgressIndividualInfo;")) :
                subJobProgressIndividualInfoArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 46 has no arguments. It calls getSubJobInfo and writes the SubJobInfo array.
    case 46:
    {
      SubJobInfo[] __result38;
      __result38 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSubJobInfo();
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result38, subJobInfoArrayClass == null ? ( subJobInfoArrayClass = loadClass("[Lcom.garderen.cms.client.common.SubJobInfo;")) :
                subJobInfoArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 47 has no arguments. It calls getSubJobProgressInfo and writes the SubJobProgressInfo
    // array.
    case 47:
    {
      SubJobProgressInfo[] __result39;
      __result39 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSubJobProgressInfo();
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result39, subJobProgressInfoArrayClass == null ?
                (subJobProgressInfoArrayClass = loadClass("[Lcom.garderen.cms.client.common.SubJobProgressInfo;")) : subJobProgressInfoArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 48 has no arguments. It calls getSubJobSingletonHistoryInfo and writes a
    // SubJobHistoryInfo array, the same result type as index 44.
    case 48:
    {
      SubJobHistoryInfo[] __result40;
      __result40 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSubJobSingletonHistoryInfo();
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result40, subJobHistoryInfoArrayClass == null ?
                (subJobHistoryInfoArrayClass = loadClass("[Lcom.garderen.cms.client.common.SubJobHistoryInfo;")) : subJobHistoryInfoArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 49 has no arguments. It calls getSubJobSingletonInfo and writes a SubJobDetailInfo
    // array, the same result type as index 43.
    case 49:
    {
      SubJobDetailInfo[] __result41;
      __result41 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSubJobSingletonInfo();
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result41, subJobDetailInfoArrayClass == null ?
                (subJobDetailInfoArrayClass = loadClass("[Lcom.garderen.cms.client.common.SubJobDetailInfo;")) : subJobDetailInfoArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 50 has no arguments. It calls getSubJobSyncInfo and writes the SubJobSyncInfo array.
    case 50:
    {
      SubJobSyncInfo[] __result42;
      __result42 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSubJobSyncInfo();
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result42, subJobSyncInfoArrayClass == null ?
                (subJobSyncInfoArrayClass = loadClass("[Lcom.garderen.cms.client.common.SubJobSyncInfo;")) : subJobSyncInfoArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 51 has no arguments. It calls getSuspiciousJobInfo and writes a JobInfo array, reusing
    // the token first loaded by whichever of index 36 or 51 runs first.
    case 51:
    {
      JobInfo[] __result43;
      __result43 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSuspiciousJobInfo();
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result43, jobInfoArrayClass == null ? ( jobInfoArrayClass = loadClass("[Lcom.garderen.cms.client.common.JobInfo;")) :
                jobInfoArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 52 reads one GUID, calls isCoordinatedEP and writes the primitive boolean result.
    // Indexes 53, 54 and 56 share this GUID-to-boolean shape.
    case 52:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      boolean __result44;
      __result44 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).isCoordinatedEP(__param1);
      associateResponseData(__req, __res);
      try
      {
        // A primitive result goes out through writeBoolean with no type token, so the reader must
        // take it back out with a matching primitive read.
        __res.getMsgOutput().writeBoolean(__result44);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 53 reads one GUID, calls isEPOffline and writes its boolean result with writeBoolean.
    case 53:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      boolean __result45;
      __result45 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).isEPOffline(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeBoolean(__result45);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 54 reads one GUID, calls isEPSuspended and writes its boolean result with
    // writeBoolean.
    case 54:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      boolean __result46;
      __result46 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).isEPSuspended(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeBoolean(__result46);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 55 reads two GUIDs in order, calls killJobAtCds and writes no result.
    case 55:
    {
      GUID __param1;
      GUID __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).killJobAtCds(__param1, __param2);
      associateResponseData(__req, __res);
      break;
    }
    // Index 56 reads one GUID, calls pingEP and writes the boolean it returns. Unlike most
    // GUID-only commands here, this one has a result.
    case 56:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      boolean __result47;
      __result47 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).pingEP(__param1);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeBoolean(__result47);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 57 reads one GUID, calls pokeJobQueue and writes no result.
    case 57:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).pokeJobQueue(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 58 reads two Strings and then a GUID, calls registerCDS and writes the GUID result.
    case 58:
    {
      String __param1;
      String __param2;
      GUID __param3;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
        __param3 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      GUID __result48;
      __result48 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).registerCDS(__param1, __param2, __param3);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result48, guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 59 reads two Strings, a GUID and then an int, calls registerEP and writes the GUID
    // result. Index 58 has the same first three reads with no int, so mixing up the two indexes
    // would either leave the int unread or read past the end.
    case 59:
    {
      String __param1;
      String __param2;
      GUID __param3;
      int __param4;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
        __param3 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        // The int comes last, after three object reads, and uses readInt with no type token.
        __param4 = __msgInput.readInt();
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      GUID __result49;
      __result49 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).registerEP(__param1, __param2, __param3, __param4);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result49, guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 60 reads two Strings, calls registerStage and writes the GUID result.
    case 60:
    {
      String __param1;
      String __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      GUID __result50;
      __result50 = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).registerStage(__param1, __param2);
      associateResponseData(__req, __res);
      try
      {
        __res.getMsgOutput().writeObject(__result50, guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Index 61 reads a GUID and a String key, calls removeCDSMsgParam and writes no result.
    // Indexes 62, 63 and 66 share this shape for the other parameter kinds.
    case 61:
    {
      GUID __param1;
      String __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).removeCDSMsgParam(__param1, __param2);
      associateResponseData(__req, __res);
      break;
    }
    // Index 62 reads a GUID and a String, calls removeEPInitParam and writes no result.
    case 62:
    {
      GUID __param1;
      String __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).removeEPInitParam(__param1, __param2);
      associateResponseData(__req, __res);
      break;
    }
    // Index 63 reads a GUID and a String, calls removeEPMsgParam and writes no result.
    case 63:
    {
      GUID __param1;
      String __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).removeEPMsgParam(__param1, __param2);
      associateResponseData(__req, __res);
      break;
    }
    // Index 64 is the one-ObjectId overload of removeEndpointCmd. Index 65 is the two-ObjectId
    // overload. Neither writes a result.
    case 64:
    {
      ObjectId __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (ObjectId) __msgInput.readObject(objectIdClass == null ? ( objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).removeEndpointCmd(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 65 reads two ObjectIds in order and calls the two-argument removeEndpointCmd.
    case 65:
    {
      ObjectId __param1;
      ObjectId __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (ObjectId) __msgInput.readObject(objectIdClass == null ? ( objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
        __param2 = (ObjectId) __msgInput.readObject(objectIdClass == null ? ( objectIdClass = loadClass("com.garderen.cms.client.common.ObjectId")) : objectIdClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).removeEndpointCmd(__param1, __param2);
      associateResponseData(__req, __res);
      break;
    }
    // Index 66 reads a GUID and a String, calls removeStageMsgParam and writes no result.
    case 66:
    {
      GUID __param1;
      String __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).removeStageMsgParam(__param1, __param2);
      associateResponseData(__req, __res);
      break;
    }
    // Index 67 reads a GUID, a CMSObjectType and an int, the same shape as index 4, and calls
    // removeSubscription. Nothing is written back.
    case 67:
    {
      GUID __param1;
      CMSObjectType __param2;
      int __param3;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (CMSObjectType) __msgInput.readObject(cmsObjectTypeClass == null ? ( cmsObjectTypeClass = loadClass("com.garderen.cms.client.common.CMSObjectType")) :
                cmsObjectTypeClass);
        __param3 = __msgInput.readInt();
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).removeSubscription(__param1, __param2, __param3);
      associateResponseData(__req, __res);
      break;
    }
    // Index 68 is the only case that reads an array argument. It reads an ObjectId array, calls
    // resetStatistics and writes no result.
    case 68:
    {
      ObjectId[] __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        // The argument is read under the array class token, matching how an array of ObjectId must
        // be declared to the stream.
        __param1 = (ObjectId[]) __msgInput.readObject(objectIdArrayClass == null ? ( objectIdArrayClass = loadClass("[Lcom.garderen.cms.client.common.ObjectId;")) :
                objectIdArrayClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).resetStatistics(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 69 reads one GUID, calls restartCDS and writes no result. Indexes 70 and 71 do the
    // same for restartEP and restartStage.
    case 69:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).restartCDS(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 70 reads one GUID, calls restartEP and writes no result.
    case 70:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).restartEP(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 71 reads one GUID, calls restartStage and writes no result.
    case 71:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).restartStage(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 72 is the one-GUID overload of resumeEP. Index 73 adds a boolean read after the GUID
    // and calls the two-argument overload.
    case 72:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).resumeEP(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 73 reads a GUID, then a boolean with readBoolean, and calls resumeEP with both.
    case 73:
    {
      GUID __param1;
      boolean __param2;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = __msgInput.readBoolean();
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).resumeEP(__param1, __param2);
      associateResponseData(__req, __res);
      break;
    }
    // Index 74 reads two GUIDs in order, calls resyncCDS and writes no result.
    case 74:
    {
      GUID __param1;
      GUID __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).resyncCDS(__param1, __param2);
      associateResponseData(__req, __res);
      break;
    }
    // Index 75 is the one-GUID overload of resyncEP. Index 76 reads a second GUID and calls the
    // two-argument overload.
    case 75:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).resyncEP(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 76 reads two GUIDs in order and calls the two-argument resyncEP.
    case 76:
    {
      GUID __param1;
      GUID __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).resyncEP(__param1, __param2);
      associateResponseData(__req, __res);
      break;
    }
    // Index 77 reads two GUIDs, calls resyncStage and writes no result.
    case 77:
    {
      GUID __param1;
      GUID __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).resyncStage(__param1, __param2);
      associateResponseData(__req, __res);
      break;
    }
    // Index 78 reads a GUID and then two Strings, calls setCDSMsgParam and writes no result. The
    // two Strings are told apart only by their order in the stream.
    case 78:
    {
      GUID __param1;
      String __param2;
      String __param3;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
        __param3 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).setCDSMsgParam(__param1, __param2, __param3);
      associateResponseData(__req, __res);
      break;
    }
    // Index 79 reads a GUID and a Map, calls setCDSMsgParams and writes no result. The Map is read
    // under the interface token, so any serializable Map implementation the sender used can
    // arrive.
    case 79:
    {
      GUID __param1;
      Map __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (Map) __msgInput.readObject(mapClass == null ? ( mapClass = loadClass("java.util.Map")) : mapClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).setCDSMsgParams(__param1, __param2);
      associateResponseData(__req, __res);
      break;
    }
    // Index 80 reads a GUID and two Strings, calls setEPInitParam and writes no result.
    case 80:
    {
      GUID __param1;
      String __param2;
      String __param3;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
        __param3 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).setEPInitParam(__param1, __param2, __param3);
      associateResponseData(__req, __res);
      break;
    }
    // Index 81 reads a GUID and a Map, calls setEPInitParams and writes no result.
    case 81:
    {
      GUID __param1;
      Map __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (Map) __msgInput.readObject(mapClass == null ? ( mapClass = loadClass("java.util.Map")) : mapClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).setEPInitParams(__param1, __param2);
      associateResponseData(__req, __res);
      break;
    }
    // Index 82 reads a GUID and two Strings, calls setEPMsgParam and writes no result.
    case 82:
    {
      GUID __param1;
      String __param2;
      String __param3;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
        __param3 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).setEPMsgParam(__param1, __param2, __param3);
      associateResponseData(__req, __res);
      break;
    }
    // Index 83 reads a GUID and a Map, calls setEPMsgParams and writes no result.
    case 83:
    {
      GUID __param1;
      Map __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (Map) __msgInput.readObject(mapClass == null ? ( mapClass = loadClass("java.util.Map")) : mapClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).setEPMsgParams(__param1, __param2);
      associateResponseData(__req, __res);
      break;
    }
    // Index 84 reads a GUID and two Strings, calls setStageMsgParam and writes no result.
    case 84:
    {
      GUID __param1;
      String __param2;
      String __param3;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
        __param3 = (String) __msgInput.readObject(stringClass == null ? ( stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).setStageMsgParam(__param1, __param2, __param3);
      associateResponseData(__req, __res);
      break;
    }
    // Index 85 reads a GUID and a Map, calls setStageMsgParams and writes no result.
    case 85:
    {
      GUID __param1;
      Map __param2;
      try
      { 
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
        __param2 = (Map) __msgInput.readObject(mapClass == null ? ( mapClass = loadClass("java.util.Map")) : mapClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).setStageMsgParams(__param1, __param2);
      associateResponseData(__req, __res);
      break;
    }
    // Index 86 reads one GUID, calls standbyEndpoint and writes no result. Indexes 86 to 94 all
    // share this one-GUID, no-result shape.
    case 86:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).standbyEndpoint(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 87 reads one GUID and calls startEndpoint.
    case 87:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).startEndpoint(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 88 reads one GUID and calls stopEndpoint.
    case 88:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).stopEndpoint(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 89 reads one GUID and calls takeCDSOffline.
    case 89:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).takeCDSOffline(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 90 reads one GUID and calls takeEPOffline.
    case 90:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).takeEPOffline(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 91 reads one GUID and calls takeStageOffline.
    case 91:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).takeStageOffline(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 92 reads one GUID and calls unregisterCDS. Indexes 7 to 9 are the force variants of
    // this call and the next two.
    case 92:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).unregisterCDS(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 93 reads one GUID and calls unregisterEP.
    case 93:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).unregisterEP(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Index 94 reads one GUID and calls unregisterStage. It is the highest valid index, so a new
    // method placed after it in name order would take index 95.
    case 94:
    {
      GUID __param1;
      try
      {
        MsgInput __msgInput = __req.getMsgInput();
        __param1 = (GUID) __msgInput.readObject(guidClass == null ? ( guidClass = loadClass("com.garderen.util.GUID")) : guidClass);
      }
      catch (java.io.IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (java.lang.ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).unregisterStage(__param1);
      associateResponseData(__req, __res);
      break;
    }
    // Reached for any index outside 0 to 94. For example, index 95 gives the message "Method
    // identifier [95] out of range". Nothing has been read or called at this point.
    default:
    {
      throw new UnmarshalException("Method identifier [" + __methodIndex + "] out of range");
    }
    }
    // The same response object passed in is returned, now holding any return value written above.
    return __res;
  }

  /**
   * Resolves a class by name through Class.forName, using this class's own loader. A missing class
   * becomes NoClassDefFoundError, so callers need no checked-exception handling, and an unknown
   * type stops the request as an Error instead of an UnmarshalException.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Array-based dispatch, used when the arguments are already objects instead of a stream. The
   * index table matches the stream-based invoke above: arguments come from __args in parameter
   * order, primitive parameters arrive boxed, and boolean results are boxed on the way out. Void
   * methods return null, so null means both "no return value" and "method returned null". Nothing
   * is marshalled here, and exceptions from the target pass straight through.
   */
  public Object invoke(int __methodIndex, Object __args[], Object __target) throws Exception
  {
    // Left unassigned until a case sets it. The compiler accepts the final return only because
    // every case either assigns it or throws.
    Object returnValue;

    switch (__methodIndex)
    {
    // As in the stream path, index 0 goes to the BusinessObject side and not to the remote
    // interface.
    case 0:
      // The handle is returned as it is; nothing is written to a stream here.
      returnValue = ((BusinessObject) __target)._WL_getBusinessObjectHandle();
      break;
    // The third and fourth elements must be Boolean objects. They are auto-unboxed into the
    // boolean parameters, so a null there throws a NullPointerException and a non-Boolean throws a
    // ClassCastException.
    case 1:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).abandonJobAtEP((GUID) __args[0], (GUID) __args[1], (Boolean) __args[2], (Boolean) __args[3]);
      // abandonJobAtEP is void, so the caller receives null.
      returnValue = null;
      break;
    case 2:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).abortEndpointCmd((ObjectId) __args[0]);
      returnValue = null;
      break;
    case 3:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).abortJobAtEP((GUID) __args[0], (GUID) __args[1], (Boolean) __args[2], (Boolean) __args[3]);
      returnValue = null;
      break;
    // The third element is cast to Integer and auto-unboxed into the int parameter. The same null
    // and wrong-type rules as for Boolean apply.
    case 4:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).addSubscription((GUID) __args[0], (CMSObjectType) __args[1], (Integer) __args[2]);
      returnValue = null;
      break;
    // The ObjectId returned by executeCommand goes back as is; this is one of the few commands
    // that returns a value.
    case 5:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).executeCommand((ObjectId) __args[0], (IEndpointCmdDef) __args[1]);
      break;
    // Any effect the target has on the IQueryResult reaches the caller only through that object
    // itself, since null is returned.
    case 6:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).executeQuery((String) __args[0], (IQueryResult) __args[1]);
      returnValue = null;
      break;
    case 7:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).forceUnregisterCDS((GUID) __args[0]);
      returnValue = null;
      break;
    case 8:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).forceUnregisterEP((GUID) __args[0]);
      returnValue = null;
      break;
    case 9:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).forceUnregisterStage((GUID) __args[0]);
      returnValue = null;
      break;
    // From here to index 51 every case returns the target's result object directly, with no
    // wrapping.
    case 10:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getCDSIdFromConfigId((String) __args[0]);
      break;
    case 11:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getCDSIdFromStageId((GUID) __args[0], (String) __args[1]);
      break;
    case 12:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getCDSIdFromStageName((String) __args[0], (String) __args[1]);
      break;
    case 13:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getCDSIdsOfStage((GUID) __args[0]);
      break;
    case 14:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getCDSMsgParam((GUID) __args[0], (String) __args[1]);
      break;
    case 15:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getCDSMsgParams((GUID) __args[0]);
      break;
    case 16:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getCDSSyncDetailInfo();
      break;
    case 17:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getCurrentJob((ObjectId) __args[0]);
      break;
    case 18:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEPCDSId((GUID) __args[0]);
      break;
    case 19:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEPIdFromConfigId((String) __args[0]);
      break;
    case 20:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEPInitParam((GUID) __args[0], (String) __args[1]);
      break;
    case 21:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEPInitParams((GUID) __args[0]);
      break;
    case 22:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEPMsgParam((GUID) __args[0], (String) __args[1]);
      break;
    case 23:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEPMsgParams((GUID) __args[0]);
      break;
    case 24:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEPStageId((GUID) __args[0]);
      break;
    // Index 25 takes no arguments from __args. Index 26 below uses the ObjectId overload, so the
    // two indexes stay distinct even though the method name is the same.
    case 25:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEndpointBundle();
      break;
    case 26:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEndpointBundle((ObjectId) __args[0]);
      break;
    case 27:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEndpointCmdInfo((ObjectId) __args[0]);
      break;
    // Two ObjectId elements are read from positions 0 and 1 to pick the two-argument overload of
    // getEndpointCmdInfo.
    case 28:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEndpointCmdInfo((ObjectId) __args[0], (ObjectId) __args[1]);
      break;
    case 29:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEpFailureInfo((GUID) __args[0]);
      break;
    case 30:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEpIdsOfCDS((GUID) __args[0]);
      break;
    case 31:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEpIdsOfStage((GUID) __args[0]);
      break;
    case 32:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEpOverview((GUID) __args[0]);
      break;
    case 33:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEpOverviewForCDS((GUID) __args[0]);
      break;
    case 34:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEpOverviewForStage((GUID) __args[0]);
      break;
    case 35:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getEpSubscriptions((GUID) __args[0]);
      break;
    case 36:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getJobInfo();
      break;
    case 37:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getRegisteredCDSs();
      break;
    case 38:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getRegisteredStages();
      break;
    case 39:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getStageId((String) __args[0]);
      break;
    case 40:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getStageMsgParam((GUID) __args[0], (String) __args[1]);
      break;
    case 41:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getStageMsgParams((GUID) __args[0]);
      break;
    case 42:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getStandardEpInfo();
      break;
    case 43:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSubJobDetailInfo();
      break;
    case 44:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSubJobHistoryInfo();
      break;
    case 45:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSubJobIndividualProgressInfo();
      break;
    case 46:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSubJobInfo();
      break;
    case 47:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSubJobProgressInfo();
      break;
    case 48:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSubJobSingletonHistoryInfo();
      break;
    case 49:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSubJobSingletonInfo();
      break;
    case 50:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSubJobSyncInfo();
      break;
    case 51:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).getSuspiciousJobInfo();
      break;
    // The primitive boolean result is wrapped in a new Boolean, so an Object can be returned.
    // Indexes 53, 54 and 56 do the same.
    case 52:
      returnValue = new Boolean(((EpOps_ygekw_IEpOpsRemoteIntf) __target).isCoordinatedEP((GUID) __args[0]));
      break;
    case 53:
      returnValue = new Boolean(((EpOps_ygekw_IEpOpsRemoteIntf) __target).isEPOffline((GUID) __args[0]));
      break;
    case 54:
      returnValue = new Boolean(((EpOps_ygekw_IEpOpsRemoteIntf) __target).isEPSuspended((GUID) __args[0]));
      break;
    // killJobAtCds returns nothing, so null is returned like the other void cases.
    case 55:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).killJobAtCds((GUID) __args[0], (GUID) __args[1]);
      returnValue = null;
      break;
    // Wrapped in a Boolean the same way as index 52. This is the only boolean result in this block
    // that follows void cases.
    case 56:
      returnValue = new Boolean(((EpOps_ygekw_IEpOpsRemoteIntf) __target).pingEP((GUID) __args[0]));
      break;
    case 57:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).pokeJobQueue((GUID) __args[0]);
      returnValue = null;
      break;
    case 58:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).registerCDS((String) __args[0], (String) __args[1], (GUID) __args[2]);
      break;
    // Index 59 unboxes its fourth element from Integer. A null there throws a NullPointerException
    // before registerEP is called.
    case 59:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).registerEP((String) __args[0], (String) __args[1], (GUID) __args[2], (Integer) __args[3]);
      break;
    case 60:
      returnValue = ((EpOps_ygekw_IEpOpsRemoteIntf) __target).registerStage((String) __args[0], (String) __args[1]);
      break;
    case 61:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).removeCDSMsgParam((GUID) __args[0], (String) __args[1]);
      returnValue = null;
      break;
    case 62:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).removeEPInitParam((GUID) __args[0], (String) __args[1]);
      returnValue = null;
      break;
    case 63:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).removeEPMsgParam((GUID) __args[0], (String) __args[1]);
      returnValue = null;
      break;
    case 64:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).removeEndpointCmd((ObjectId) __args[0]);
      returnValue = null;
      break;
    case 65:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).removeEndpointCmd((ObjectId) __args[0], (ObjectId) __args[1]);
      returnValue = null;
      break;
    case 66:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).removeStageMsgParam((GUID) __args[0], (String) __args[1]);
      returnValue = null;
      break;
    case 67:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).removeSubscription((GUID) __args[0], (CMSObjectType) __args[1], (Integer) __args[2]);
      returnValue = null;
      break;
    // The single element must already be an ObjectId array; a list or other collection fails the
    // cast.
    case 68:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).resetStatistics((ObjectId[]) __args[0]);
      returnValue = null;
      break;
    case 69:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).restartCDS((GUID) __args[0]);
      returnValue = null;
      break;
    case 70:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).restartEP((GUID) __args[0]);
      returnValue = null;
      break;
    case 71:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).restartStage((GUID) __args[0]);
      returnValue = null;
      break;
    case 72:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).resumeEP((GUID) __args[0]);
      returnValue = null;
      break;
    // The boolean here is unboxed explicitly with booleanValue(), which behaves the same as the
    // auto-unboxing in indexes 1 and 3. A null element throws a NullPointerException.
    case 73:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).resumeEP((GUID) __args[0], ((Boolean) __args[1]).booleanValue());
      returnValue = null;
      break;
    case 74:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).resyncCDS((GUID) __args[0], (GUID) __args[1]);
      returnValue = null;
      break;
    case 75:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).resyncEP((GUID) __args[0]);
      returnValue = null;
      break;
    case 76:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).resyncEP((GUID) __args[0], (GUID) __args[1]);
      returnValue = null;
      break;
    case 77:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).resyncStage((GUID) __args[0], (GUID) __args[1]);
      returnValue = null;
      break;
    case 78:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).setCDSMsgParam((GUID) __args[0], (String) __args[1], (String) __args[2]);
      returnValue = null;
      break;
    // The Map is passed through as the target received it from the array; no copy is made at this
    // level.
    case 79:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).setCDSMsgParams((GUID) __args[0], (Map) __args[1]);
      returnValue = null;
      break;
    case 80:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).setEPInitParam((GUID) __args[0], (String) __args[1], (String) __args[2]);
      returnValue = null;
      break;
    case 81:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).setEPInitParams((GUID) __args[0], (Map) __args[1]);
      returnValue = null;
      break;
    case 82:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).setEPMsgParam((GUID) __args[0], (String) __args[1], (String) __args[2]);
      returnValue = null;
      break;
    case 83:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).setEPMsgParams((GUID) __args[0], (Map) __args[1]);
      returnValue = null;
      break;
    case 84:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).setStageMsgParam((GUID) __args[0], (String) __args[1], (String) __args[2]);
      returnValue = null;
      break;
    case 85:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).setStageMsgParams((GUID) __args[0], (Map) __args[1]);
      returnValue = null;
      break;
    // Indexes 86 to 94 each take one GUID from position 0 and return null.
    case 86:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).standbyEndpoint((GUID) __args[0]);
      returnValue = null;
      break;
    case 87:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).startEndpoint((GUID) __args[0]);
      returnValue = null;
      break;
    case 88:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).stopEndpoint((GUID) __args[0]);
      returnValue = null;
      break;
    case 89:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).takeCDSOffline((GUID) __args[0]);
      returnValue = null;
      break;
    case 90:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).takeEPOffline((GUID) __args[0]);
      returnValue = null;
      break;
    case 91:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).takeStageOffline((GUID) __args[0]);
      returnValue = null;
      break;
    case 92:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).unregisterCDS((GUID) __args[0]);
      returnValue = null;
      break;
    case 93:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).unregisterEP((GUID) __args[0]);
      returnValue = null;
      break;
    case 94:
      ((EpOps_ygekw_IEpOpsRemoteIntf) __target).unregisterStage((GUID) __args[0]);
      returnValue = null;
      break;
    // The same out-of-range rule as the stream path, with an UnmarshalException even though
    // nothing is unmarshalled here, so both paths report a bad index in the same way.
    default:
    {
      throw new UnmarshalException("Method identifier [" + __methodIndex + "] out of range");
    }
    }

    // null for every void method; otherwise the target's result, with boolean results boxed.
    return returnValue;
  }
}
