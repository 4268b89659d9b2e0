/*
 * Receives remote calls for one target object, decodes their arguments and runs them on that
 * object, picking the target method by a numeric id from 0 to 33. The stream-based invoke reads
 * each argument from the request's MsgInput in a fixed order and casts it. It then calls the
 * matching method on the target, cast to StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf, or to
 * BusinessObject for id 0, and writes any result to the response's MsgOutput. The array-based
 * invoke uses the same id mapping but takes arguments already decoded in an Object array and
 * returns the result directly. The only shared state is a set of static Class fields that class$
 * fills lazily and that both reading and writing use as type hints. Failures to read arguments
 * surface as UnmarshalException and failures to write results as MarshalException, while
 * exceptions from the target itself pass through unchanged.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Extends the WebLogic Skeleton base class and declares no instance fields, so one instance holds
 * no per-call data; the target arrives as the obj parameter on every call, and the static Class
 * cache below is the only state shared between calls.
 */
public final class StaticFileOps_pu9ayq_IStaticFileOpsRemoteImpl_WLSkel
  extends Skeleton
{
  /**
   * Each of these static fields caches the Class for one parameter or return type. It starts as
   * null and is filled by class$ the first time a case needs that type, so later calls reuse the
   * stored Class instead of repeating the Class.forName lookup.
   */
  private static Class class$com$vignette$as$client$common$ref$ManagedObjectVCMRef;
  private static Class class$com$vignette$as$client$javabean$IExportXMLControl;
  /**
   * The fields that are filled from names of the form "[L...;" hold array classes, because
   * Class.forName given that form returns the array type; for example "[Ljava.lang.String;" yields
   * String[].class, which case 17 uses to read its path argument.
   */
  private static Class class$com$vignette$as$client$common$ref$ManagedObjectRef_$3B;
  private static Class class$java$io$Reader;
  private static Class class$com$vignette$authz$client$Capability_$3B;
  private static Class class$java$lang$String_$3B;
  private static Class class$java$lang$Object_$3B;
  private static Class class$com$vignette$as$client$common$RequestParameters;
  private static Class class$com$vignette$as$client$common$ref$ManagedObjectRef;
  private static Class class$java$io$Writer;
  private static Class class$com$vignette$as$client$common$ref$ObjectTypeRef;
  private static Class class$com$vignette$as$client$javabean$StaticFile;
  private static Class class$com$vignette$as$client$common$TouchRequestParameters;
  private static Class class$com$vignette$as$client$javabean$ManagedObject;
  private static Class class$com$vignette$as$client$javabean$IPagingList;
  private static Class class$com$vignette$as$client$common$ref$ManagedObjectVCMRef_$3B;
  private static Class class$com$vignette$as$client$javabean$IImportXMLControl;
  private static Class class$com$vignette$as$client$javabean$StreamOps;
  private static Class class$java$lang$String;
  private static Class class$java$io$InputStream;
  /**
   * Read only by case 0, which returns the target's business handle; no other id touches this
   * entry.
   */
  private static Class class$weblogic$ejb$spi$BusinessHandle;
  
  /**
   * Stream-based entry point: reads the arguments for methodId from request, calls the target and
   * writes any result into outboundresponse, which is then returned. For ids 1 to 33, obj must
   * implement StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf, and for id 0 it must implement
   * BusinessObject. A target of another type fails with a ClassCastException at the call, after
   * its arguments have already been read from the stream.
   */
  public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse outboundresponse, Object obj)
    throws Exception
  {
    // Each id from 0 to 33 maps to exactly one method, and overloads get their own ids (findById
    // is 13 and 14). So the id alone decides how many objects are read. For example, id 14 reads a
    // ManagedObjectRef and then a RequestParameters, calls the two-argument findById, and writes
    // its ManagedObject result.
    switch (methodId)
    {
    // Id 0 reads nothing from the request and casts the target to BusinessObject rather than to
    // the remote interface used by every other id.
    case 0: 
      // The handle is fetched before associateResponseData runs, following the same order as the
      // cases that call interface methods.
      BusinessHandle businesshandle = ((BusinessObject)obj)._WL_getBusinessObjectHandle();
      // In every case this call comes after the target method returns and before anything is
      // written. If the target throws, the exception leaves invoke before this call and before any
      // result bytes are produced.
      associateResponseData(request, outboundresponse);
      try
      {
        // The type hint is loaded on first use. When the cache field is null, class$ loads the
        // type and the assignment stores it, and on later passes the expression just reads the
        // field. Two threads may both see null and both run the lookup; each then stores what
        // Class.forName returned for the same name.
        outboundresponse.getMsgOutput().writeObject(businesshandle, class$weblogic$ejb$spi$BusinessHandle == null ? (class$weblogic$ejb$spi$BusinessHandle = class$("weblogic.ejb.spi.BusinessHandle")) : class$weblogic$ejb$spi$BusinessHandle);
      }
      catch (IOException ioexception)
      {
        // Write failures become MarshalException, while read failures in the other cases become
        // UnmarshalException, so the exception type shows which direction of the exchange broke;
        // the IOException is kept as the cause.
        throw new MarshalException("error marshalling return", ioexception);
      }
      break;
    // Id 1 takes one ManagedObjectVCMRef and returns a ManagedObjectRef. Id 2 does the reverse, so
    // together they convert between the two reference kinds.
    case 1: 
      ManagedObjectVCMRef managedobjectvcmref;
      try
      {
        // Each case fetches the MsgInput for itself, and only cases with parameters touch the
        // request stream at all; ids 0, 20 and 21 never call getMsgInput.
        MsgInput _msginput = request.getMsgInput();
        // The cast is inside the try, but only IOException and ClassNotFoundException are caught.
        // A stream object of another type therefore escapes as an unwrapped ClassCastException,
        // while a null read from the stream passes the cast and reaches the target as null.
        managedobjectvcmref = (ManagedObjectVCMRef)_msginput.readObject(class$com$vignette$as$client$common$ref$ManagedObjectVCMRef == null ? (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = class$("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : class$com$vignette$as$client$common$ref$ManagedObjectVCMRef);
      }
      catch (IOException ioexception1)
      {
        // Both catch clauses use the same message. Only the attached cause shows whether the bytes
        // could not be read or a class named in the stream could not be found.
        throw new UnmarshalException("error unmarshalling arguments", ioexception1);
      }
      catch (ClassNotFoundException classnotfoundexception)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception);
      }
      // The target call is outside any try, so exceptions thrown by asManagedObjectRef reach the
      // caller of invoke unchanged and are not wrapped in a marshalling exception.
      ManagedObjectRef managedobjectref = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).asManagedObjectRef(managedobjectvcmref);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(managedobjectref, class$com$vignette$as$client$common$ref$ManagedObjectRef == null ? (class$com$vignette$as$client$common$ref$ManagedObjectRef = class$("com.garderen.as.client.common.ref.ManagedObjectRef")) : class$com$vignette$as$client$common$ref$ManagedObjectRef);
      }
      catch (IOException ioexception2)
      {
        throw new MarshalException("error marshalling return", ioexception2);
      }
      break;
    case 2: 
      ManagedObjectRef managedobjectref1;
      try
      {
        MsgInput _msginput1 = request.getMsgInput();
        managedobjectref1 = (ManagedObjectRef)_msginput1.readObject(class$com$vignette$as$client$common$ref$ManagedObjectRef == null ? (class$com$vignette$as$client$common$ref$ManagedObjectRef = class$("com.garderen.as.client.common.ref.ManagedObjectRef")) : class$com$vignette$as$client$common$ref$ManagedObjectRef);
      }
      catch (IOException ioexception3)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception3);
      }
      catch (ClassNotFoundException classnotfoundexception1)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception1);
      }
      // Ids 1 and 2 share the same two cache fields, using the ManagedObjectVCMRef entry for one
      // direction and the ManagedObjectRef entry for the other.
      ManagedObjectVCMRef managedobjectvcmref1 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).asManagedObjectVCMRef(managedobjectref1);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(managedobjectvcmref1, class$com$vignette$as$client$common$ref$ManagedObjectVCMRef == null ? (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = class$("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : class$com$vignette$as$client$common$ref$ManagedObjectVCMRef);
      }
      catch (IOException ioexception4)
      {
        throw new MarshalException("error marshalling return", ioexception4);
      }
      break;
    case 3: 
      ManagedObject managedobject;
      try
      {
        MsgInput _msginput2 = request.getMsgInput();
        managedobject = (ManagedObject)_msginput2.readObject(class$com$vignette$as$client$javabean$ManagedObject == null ? (class$com$vignette$as$client$javabean$ManagedObject = class$("com.garderen.as.client.javabean.ManagedObject")) : class$com$vignette$as$client$javabean$ManagedObject);
      }
      catch (IOException ioexception5)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception5);
      }
      catch (ClassNotFoundException classnotfoundexception2)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception2);
      }
      // The object returned by commit, not the argument read above, is what gets written back to
      // the caller.
      ManagedObject managedobject1 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).commit(managedobject);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(managedobject1, class$com$vignette$as$client$javabean$ManagedObject == null ? (class$com$vignette$as$client$javabean$ManagedObject = class$("com.garderen.as.client.javabean.ManagedObject")) : class$com$vignette$as$client$javabean$ManagedObject);
      }
      catch (IOException ioexception6)
      {
        throw new MarshalException("error marshalling return", ioexception6);
      }
      break;
    // Id 4 reads a ManagedObject like id 3 but calls delete, which returns nothing.
    case 4: 
      ManagedObject managedobject2;
      try
      {
        MsgInput _msginput3 = request.getMsgInput();
        managedobject2 = (ManagedObject)_msginput3.readObject(class$com$vignette$as$client$javabean$ManagedObject == null ? (class$com$vignette$as$client$javabean$ManagedObject = class$("com.garderen.as.client.javabean.ManagedObject")) : class$com$vignette$as$client$javabean$ManagedObject);
      }
      catch (IOException ioexception7)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception7);
      }
      catch (ClassNotFoundException classnotfoundexception3)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception3);
      }
      ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).delete(managedobject2);
      // delete has no return value, so this case writes nothing to the MsgOutput after
      // associateResponseData and goes straight to break.
      associateResponseData(request, outboundresponse);
      break;
    case 5: 
      ManagedObjectVCMRef[] amanagedobjectvcmref;
      try
      {
        MsgInput _msginput4 = request.getMsgInput();
        // The whole array arrives through one readObject call typed with the cached array class,
        // so no separate element count is read first.
        amanagedobjectvcmref = (ManagedObjectVCMRef[])_msginput4.readObject(class$com$vignette$as$client$common$ref$ManagedObjectVCMRef_$3B == null ? (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef_$3B = class$("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : class$com$vignette$as$client$common$ref$ManagedObjectVCMRef_$3B);
      }
      catch (IOException ioexception8)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception8);
      }
      catch (ClassNotFoundException classnotfoundexception4)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception4);
      }
      ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).expireFromCache(amanagedobjectvcmref);
      // expireFromCache is void, so, as with id 4, nothing follows associateResponseData.
      associateResponseData(request, outboundresponse);
      break;
    case 6: 
      ManagedObject managedobject3;
      IExportXMLControl iexportxmlcontrol;
      try
      {
        MsgInput _msginput5 = request.getMsgInput();
        // Arguments must be read in the order the caller wrote them: the ManagedObject first, then
        // the IExportXMLControl. Swapping these two reads would make the casts fail with
        // ClassCastException.
        managedobject3 = (ManagedObject)_msginput5.readObject(class$com$vignette$as$client$javabean$ManagedObject == null ? (class$com$vignette$as$client$javabean$ManagedObject = class$("com.garderen.as.client.javabean.ManagedObject")) : class$com$vignette$as$client$javabean$ManagedObject);
        iexportxmlcontrol = (IExportXMLControl)_msginput5.readObject(class$com$vignette$as$client$javabean$IExportXMLControl == null ? (class$com$vignette$as$client$javabean$IExportXMLControl = class$("com.garderen.as.client.javabean.IExportXMLControl")) : class$com$vignette$as$client$javabean$IExportXMLControl);
      }
      catch (IOException ioexception9)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception9);
      }
      catch (ClassNotFoundException classnotfoundexception5)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception5);
      }
      // exportXML returns a StreamOps, which is written with the StreamOps hint. Ids 25 and 26 use
      // the same cache entry for StreamOps values coming in the other direction, as arguments.
      StreamOps streamops = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).exportXML(managedobject3, iexportxmlcontrol);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(streamops, class$com$vignette$as$client$javabean$StreamOps == null ? (class$com$vignette$as$client$javabean$StreamOps = class$("com.garderen.as.client.javabean.StreamOps")) : class$com$vignette$as$client$javabean$StreamOps);
      }
      catch (IOException ioexception10)
      {
        throw new MarshalException("error marshalling return", ioexception10);
      }
      break;
    case 7: 
      ManagedObject managedobject4;
      Writer writer;
      IExportXMLControl iexportxmlcontrol1;
      try
      {
        MsgInput _msginput6 = request.getMsgInput();
        managedobject4 = (ManagedObject)_msginput6.readObject(class$com$vignette$as$client$javabean$ManagedObject == null ? (class$com$vignette$as$client$javabean$ManagedObject = class$("com.garderen.as.client.javabean.ManagedObject")) : class$com$vignette$as$client$javabean$ManagedObject);
        // The Writer is read from the stream like any other argument and passed as
        // exportXMLLocal's second parameter, between the ManagedObject and the IExportXMLControl.
        // This case writes no return value.
        writer = (Writer)_msginput6.readObject(class$java$io$Writer == null ? (class$java$io$Writer = class$("java.io.Writer")) : class$java$io$Writer);
        iexportxmlcontrol1 = (IExportXMLControl)_msginput6.readObject(class$com$vignette$as$client$javabean$IExportXMLControl == null ? (class$com$vignette$as$client$javabean$IExportXMLControl = class$("com.garderen.as.client.javabean.IExportXMLControl")) : class$com$vignette$as$client$javabean$IExportXMLControl);
      }
      catch (IOException ioexception11)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception11);
      }
      catch (ClassNotFoundException classnotfoundexception6)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception6);
      }
      ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).exportXMLLocal(managedobject4, writer, iexportxmlcontrol1);
      associateResponseData(request, outboundresponse);
      break;
    case 8: 
      ManagedObjectRef[] amanagedobjectref;
      try
      {
        MsgInput _msginput7 = request.getMsgInput();
        // The same cached array class serves both the argument read here and the result written
        // below, so id 8 sends back the type it received.
        amanagedobjectref = (ManagedObjectRef[])_msginput7.readObject(class$com$vignette$as$client$common$ref$ManagedObjectRef_$3B == null ? (class$com$vignette$as$client$common$ref$ManagedObjectRef_$3B = class$("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : class$com$vignette$as$client$common$ref$ManagedObjectRef_$3B);
      }
      catch (IOException ioexception12)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception12);
      }
      catch (ClassNotFoundException classnotfoundexception7)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception7);
      }
      // Whatever array filterRefsForCurrentStage returns is written back as it is; this case does
      // not compare its length or contents with the input.
      ManagedObjectRef[] amanagedobjectref1 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).filterRefsForCurrentStage(amanagedobjectref);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(amanagedobjectref1, class$com$vignette$as$client$common$ref$ManagedObjectRef_$3B == null ? (class$com$vignette$as$client$common$ref$ManagedObjectRef_$3B = class$("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : class$com$vignette$as$client$common$ref$ManagedObjectRef_$3B);
      }
      catch (IOException ioexception13)
      {
        throw new MarshalException("error marshalling return", ioexception13);
      }
      break;
    case 9: 
      ManagedObjectVCMRef managedobjectvcmref2;
      try
      {
        MsgInput _msginput8 = request.getMsgInput();
        // Id 9 is the one-argument overload of findByContentManagementId. Id 10 reads the same
        // reference, then a RequestParameters, and calls the two-argument form.
        managedobjectvcmref2 = (ManagedObjectVCMRef)_msginput8.readObject(class$com$vignette$as$client$common$ref$ManagedObjectVCMRef == null ? (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = class$("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : class$com$vignette$as$client$common$ref$ManagedObjectVCMRef);
      }
      catch (IOException ioexception14)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception14);
      }
      catch (ClassNotFoundException classnotfoundexception8)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception8);
      }
      ManagedObject managedobject5 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findByContentManagementId(managedobjectvcmref2);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(managedobject5, class$com$vignette$as$client$javabean$ManagedObject == null ? (class$com$vignette$as$client$javabean$ManagedObject = class$("com.garderen.as.client.javabean.ManagedObject")) : class$com$vignette$as$client$javabean$ManagedObject);
      }
      catch (IOException ioexception15)
      {
        throw new MarshalException("error marshalling return", ioexception15);
      }
      break;
    case 10: 
      ManagedObjectVCMRef managedobjectvcmref3;
      RequestParameters requestparameters;
      try
      {
        MsgInput _msginput9 = request.getMsgInput();
        managedobjectvcmref3 = (ManagedObjectVCMRef)_msginput9.readObject(class$com$vignette$as$client$common$ref$ManagedObjectVCMRef == null ? (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = class$("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : class$com$vignette$as$client$common$ref$ManagedObjectVCMRef);
        // In every case that takes a RequestParameters (ids 10, 12, 14, 16, 17 and 19), it is the
        // last object read, matching its last position in the call.
        requestparameters = (RequestParameters)_msginput9.readObject(class$com$vignette$as$client$common$RequestParameters == null ? (class$com$vignette$as$client$common$RequestParameters = class$("com.garderen.as.client.common.RequestParameters")) : class$com$vignette$as$client$common$RequestParameters);
      }
      catch (IOException ioexception16)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception16);
      }
      catch (ClassNotFoundException classnotfoundexception9)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception9);
      }
      ManagedObject managedobject6 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findByContentManagementId(managedobjectvcmref3, requestparameters);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(managedobject6, class$com$vignette$as$client$javabean$ManagedObject == null ? (class$com$vignette$as$client$javabean$ManagedObject = class$("com.garderen.as.client.javabean.ManagedObject")) : class$com$vignette$as$client$javabean$ManagedObject);
      }
      catch (IOException ioexception17)
      {
        throw new MarshalException("error marshalling return", ioexception17);
      }
      break;
    case 11: 
      ManagedObjectVCMRef[] amanagedobjectvcmref1;
      try
      {
        MsgInput _msginput10 = request.getMsgInput();
        // Id 11 takes an array of ManagedObjectVCMRef, where id 9 takes a single one.
        amanagedobjectvcmref1 = (ManagedObjectVCMRef[])_msginput10.readObject(class$com$vignette$as$client$common$ref$ManagedObjectVCMRef_$3B == null ? (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef_$3B = class$("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : class$com$vignette$as$client$common$ref$ManagedObjectVCMRef_$3B);
      }
      catch (IOException ioexception18)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception18);
      }
      catch (ClassNotFoundException classnotfoundexception10)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception10);
      }
      // Lookups by several ids return an IPagingList, while single lookups such as ids 9 and 13
      // return one ManagedObject; the result type hint changes to match.
      IPagingList ipaginglist = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findByContentManagementIds(amanagedobjectvcmref1);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(ipaginglist, class$com$vignette$as$client$javabean$IPagingList == null ? (class$com$vignette$as$client$javabean$IPagingList = class$("com.garderen.as.client.javabean.IPagingList")) : class$com$vignette$as$client$javabean$IPagingList);
      }
      catch (IOException ioexception19)
      {
        throw new MarshalException("error marshalling return", ioexception19);
      }
      break;
    case 12: 
      ManagedObjectVCMRef[] amanagedobjectvcmref2;
      RequestParameters requestparameters1;
      try
      {
        MsgInput _msginput11 = request.getMsgInput();
        amanagedobjectvcmref2 = (ManagedObjectVCMRef[])_msginput11.readObject(class$com$vignette$as$client$common$ref$ManagedObjectVCMRef_$3B == null ? (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef_$3B = class$("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : class$com$vignette$as$client$common$ref$ManagedObjectVCMRef_$3B);
        requestparameters1 = (RequestParameters)_msginput11.readObject(class$com$vignette$as$client$common$RequestParameters == null ? (class$com$vignette$as$client$common$RequestParameters = class$("com.garderen.as.client.common.RequestParameters")) : class$com$vignette$as$client$common$RequestParameters);
      }
      catch (IOException ioexception20)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception20);
      }
      catch (ClassNotFoundException classnotfoundexception11)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception11);
      }
      // Same lookup as id 11, with the extra RequestParameters passed as the second argument.
      IPagingList ipaginglist1 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findByContentManagementIds(amanagedobjectvcmref2, requestparameters1);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(ipaginglist1, class$com$vignette$as$client$javabean$IPagingList == null ? (class$com$vignette$as$client$javabean$IPagingList = class$("com.garderen.as.client.javabean.IPagingList")) : class$com$vignette$as$client$javabean$IPagingList);
      }
      catch (IOException ioexception21)
      {
        throw new MarshalException("error marshalling return", ioexception21);
      }
      break;
    case 13: 
      ManagedObjectRef managedobjectref2;
      try
      {
        MsgInput _msginput12 = request.getMsgInput();
        managedobjectref2 = (ManagedObjectRef)_msginput12.readObject(class$com$vignette$as$client$common$ref$ManagedObjectRef == null ? (class$com$vignette$as$client$common$ref$ManagedObjectRef = class$("com.garderen.as.client.common.ref.ManagedObjectRef")) : class$com$vignette$as$client$common$ref$ManagedObjectRef);
      }
      catch (IOException ioexception22)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception22);
      }
      catch (ClassNotFoundException classnotfoundexception12)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception12);
      }
      // findById is keyed by ManagedObjectRef, while ids 9 and 10 look up by ManagedObjectVCMRef.
      // Both kinds return a ManagedObject written with the same cached hint.
      ManagedObject managedobject7 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findById(managedobjectref2);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(managedobject7, class$com$vignette$as$client$javabean$ManagedObject == null ? (class$com$vignette$as$client$javabean$ManagedObject = class$("com.garderen.as.client.javabean.ManagedObject")) : class$com$vignette$as$client$javabean$ManagedObject);
      }
      catch (IOException ioexception23)
      {
        throw new MarshalException("error marshalling return", ioexception23);
      }
      break;
    case 14: 
      ManagedObjectRef managedobjectref3;
      RequestParameters requestparameters2;
      try
      {
        MsgInput _msginput13 = request.getMsgInput();
        managedobjectref3 = (ManagedObjectRef)_msginput13.readObject(class$com$vignette$as$client$common$ref$ManagedObjectRef == null ? (class$com$vignette$as$client$common$ref$ManagedObjectRef = class$("com.garderen.as.client.common.ref.ManagedObjectRef")) : class$com$vignette$as$client$common$ref$ManagedObjectRef);
        requestparameters2 = (RequestParameters)_msginput13.readObject(class$com$vignette$as$client$common$RequestParameters == null ? (class$com$vignette$as$client$common$RequestParameters = class$("com.garderen.as.client.common.RequestParameters")) : class$com$vignette$as$client$common$RequestParameters);
      }
      catch (IOException ioexception24)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception24);
      }
      catch (ClassNotFoundException classnotfoundexception13)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception13);
      }
      ManagedObject managedobject8 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findById(managedobjectref3, requestparameters2);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(managedobject8, class$com$vignette$as$client$javabean$ManagedObject == null ? (class$com$vignette$as$client$javabean$ManagedObject = class$("com.garderen.as.client.javabean.ManagedObject")) : class$com$vignette$as$client$javabean$ManagedObject);
      }
      catch (IOException ioexception25)
      {
        throw new MarshalException("error marshalling return", ioexception25);
      }
      break;
    case 15: 
      ManagedObjectRef[] amanagedobjectref3;
      try
      {
        MsgInput _msginput14 = request.getMsgInput();
        amanagedobjectref3 = (ManagedObjectRef[])_msginput14.readObject(class$com$vignette$as$client$common$ref$ManagedObjectRef_$3B == null ? (class$com$vignette$as$client$common$ref$ManagedObjectRef_$3B = class$("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : class$com$vignette$as$client$common$ref$ManagedObjectRef_$3B);
      }
      catch (IOException ioexception26)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception26);
      }
      catch (ClassNotFoundException classnotfoundexception14)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception14);
      }
      // Id 15 passes the ManagedObjectRef array alone, and id 16 adds a RequestParameters; both
      // write an IPagingList.
      IPagingList ipaginglist2 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findByIds(amanagedobjectref3);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(ipaginglist2, class$com$vignette$as$client$javabean$IPagingList == null ? (class$com$vignette$as$client$javabean$IPagingList = class$("com.garderen.as.client.javabean.IPagingList")) : class$com$vignette$as$client$javabean$IPagingList);
      }
      catch (IOException ioexception27)
      {
        throw new MarshalException("error marshalling return", ioexception27);
      }
      break;
    case 16: 
      ManagedObjectRef[] amanagedobjectref2;
      RequestParameters requestparameters3;
      try
      {
        MsgInput _msginput15 = request.getMsgInput();
        amanagedobjectref2 = (ManagedObjectRef[])_msginput15.readObject(class$com$vignette$as$client$common$ref$ManagedObjectRef_$3B == null ? (class$com$vignette$as$client$common$ref$ManagedObjectRef_$3B = class$("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : class$com$vignette$as$client$common$ref$ManagedObjectRef_$3B);
        requestparameters3 = (RequestParameters)_msginput15.readObject(class$com$vignette$as$client$common$RequestParameters == null ? (class$com$vignette$as$client$common$RequestParameters = class$("com.garderen.as.client.common.RequestParameters")) : class$com$vignette$as$client$common$RequestParameters);
      }
      catch (IOException ioexception28)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception28);
      }
      catch (ClassNotFoundException classnotfoundexception15)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception15);
      }
      IPagingList ipaginglist3 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findByIds(amanagedobjectref2, requestparameters3);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(ipaginglist3, class$com$vignette$as$client$javabean$IPagingList == null ? (class$com$vignette$as$client$javabean$IPagingList = class$("com.garderen.as.client.javabean.IPagingList")) : class$com$vignette$as$client$javabean$IPagingList);
      }
      catch (IOException ioexception29)
      {
        throw new MarshalException("error marshalling return", ioexception29);
      }
      break;
    case 17: 
      String[] astring0;
      RequestParameters requestparameters4;
      try
      {
        MsgInput _msginput16 = request.getMsgInput();
        // The placement path arrives as a String array, typed with the array class loaded from the
        // "[Ljava.lang.String;" name.
        astring0 = (String[])_msginput16.readObject(class$java$lang$String_$3B == null ? (class$java$lang$String_$3B = class$("[Ljava.lang.String;")) : class$java$lang$String_$3B);
        requestparameters4 = (RequestParameters)_msginput16.readObject(class$com$vignette$as$client$common$RequestParameters == null ? (class$com$vignette$as$client$common$RequestParameters = class$("com.garderen.as.client.common.RequestParameters")) : class$com$vignette$as$client$common$RequestParameters);
      }
      catch (IOException ioexception30)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception30);
      }
      catch (ClassNotFoundException classnotfoundexception16)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception16);
      }
      // Only a two-argument findByPlacementPath is dispatched here; no id calls it without
      // RequestParameters.
      IPagingList ipaginglist4 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findByPlacementPath(astring0, requestparameters4);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(ipaginglist4, class$com$vignette$as$client$javabean$IPagingList == null ? (class$com$vignette$as$client$javabean$IPagingList = class$("com.garderen.as.client.javabean.IPagingList")) : class$com$vignette$as$client$javabean$IPagingList);
      }
      catch (IOException ioexception31)
      {
        throw new MarshalException("error marshalling return", ioexception31);
      }
      break;
    case 18: 
      ObjectTypeRef objecttyperef0;
      String s;
      String s0;
      Object[] aobject0;
      try
      {
        MsgInput _msginput17 = request.getMsgInput();
        // Four reads follow in a fixed order: ObjectTypeRef, two Strings and then an Object array.
        // Both Strings use the same cached String class, and the call passes s before s0 in the
        // order they were read.
        objecttyperef0 = (ObjectTypeRef)_msginput17.readObject(class$com$vignette$as$client$common$ref$ObjectTypeRef == null ? (class$com$vignette$as$client$common$ref$ObjectTypeRef = class$("com.garderen.as.client.common.ref.ObjectTypeRef")) : class$com$vignette$as$client$common$ref$ObjectTypeRef);
        s = (String)_msginput17.readObject(class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
        s0 = (String)_msginput17.readObject(class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
        // The Object array is typed only as Object[], so its elements keep whatever runtime types
        // came off the stream and are not cast individually here.
        aobject0 = (Object[])_msginput17.readObject(class$java$lang$Object_$3B == null ? (class$java$lang$Object_$3B = class$("[Ljava.lang.Object;")) : class$java$lang$Object_$3B);
      }
      catch (IOException ioexception32)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception32);
      }
      catch (ClassNotFoundException classnotfoundexception17)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception17);
      }
      // The four-argument findManagedObjectsByQuery returns an IPagingList; id 19 calls the
      // five-argument form.
      IPagingList ipaginglist5 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findManagedObjectsByQuery(objecttyperef0, s, s0, aobject0);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(ipaginglist5, class$com$vignette$as$client$javabean$IPagingList == null ? (class$com$vignette$as$client$javabean$IPagingList = class$("com.garderen.as.client.javabean.IPagingList")) : class$com$vignette$as$client$javabean$IPagingList);
      }
      catch (IOException ioexception33)
      {
        throw new MarshalException("error marshalling return", ioexception33);
      }
      break;
    case 19: 
      ObjectTypeRef objecttyperef1;
      String s1;
      String s2;
      Object[] aobject1;
      RequestParameters requestparameters5;
      try
      {
        MsgInput _msginput18 = request.getMsgInput();
        objecttyperef1 = (ObjectTypeRef)_msginput18.readObject(class$com$vignette$as$client$common$ref$ObjectTypeRef == null ? (class$com$vignette$as$client$common$ref$ObjectTypeRef = class$("com.garderen.as.client.common.ref.ObjectTypeRef")) : class$com$vignette$as$client$common$ref$ObjectTypeRef);
        s1 = (String)_msginput18.readObject(class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
        s2 = (String)_msginput18.readObject(class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
        aobject1 = (Object[])_msginput18.readObject(class$java$lang$Object_$3B == null ? (class$java$lang$Object_$3B = class$("[Ljava.lang.Object;")) : class$java$lang$Object_$3B);
        // The fifth read, RequestParameters, follows the same four reads as id 18, so the first
        // four positions line up between the two ids.
        requestparameters5 = (RequestParameters)_msginput18.readObject(class$com$vignette$as$client$common$RequestParameters == null ? (class$com$vignette$as$client$common$RequestParameters = class$("com.garderen.as.client.common.RequestParameters")) : class$com$vignette$as$client$common$RequestParameters);
      }
      catch (IOException ioexception34)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception34);
      }
      catch (ClassNotFoundException classnotfoundexception18)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception18);
      }
      IPagingList ipaginglist6 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findManagedObjectsByQuery(objecttyperef1, s1, s2, aobject1, requestparameters5);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(ipaginglist6, class$com$vignette$as$client$javabean$IPagingList == null ? (class$com$vignette$as$client$javabean$IPagingList = class$("com.garderen.as.client.javabean.IPagingList")) : class$com$vignette$as$client$javabean$IPagingList);
      }
      catch (IOException ioexception35)
      {
        throw new MarshalException("error marshalling return", ioexception35);
      }
      break;
    case 20: 
      // Ids 20 and 21 take no arguments and each return a Capability array, written with the array
      // class loaded from the "[L...Capability;" name.
      Capability[] acapability = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).getAllCapabilities();
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(acapability, class$com$vignette$authz$client$Capability_$3B == null ? (class$com$vignette$authz$client$Capability_$3B = class$("[Lcom.garderen.authz.client.Capability;")) : class$com$vignette$authz$client$Capability_$3B);
      }
      catch (IOException ioexception36)
      {
        throw new MarshalException("error marshalling return", ioexception36);
      }
      break;
    case 21: 
      Capability[] acapability1 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).getNewCapabilities();
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(acapability1, class$com$vignette$authz$client$Capability_$3B == null ? (class$com$vignette$authz$client$Capability_$3B = class$("[Lcom.garderen.authz.client.Capability;")) : class$com$vignette$authz$client$Capability_$3B);
      }
      catch (IOException ioexception37)
      {
        throw new MarshalException("error marshalling return", ioexception37);
      }
      break;
    case 22: 
      ManagedObjectVCMRef managedobjectvcmref4;
      try
      {
        MsgInput _msginput19 = request.getMsgInput();
        managedobjectvcmref4 = (ManagedObjectVCMRef)_msginput19.readObject(class$com$vignette$as$client$common$ref$ManagedObjectVCMRef == null ? (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = class$("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : class$com$vignette$as$client$common$ref$ManagedObjectVCMRef);
      }
      catch (IOException ioexception38)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception38);
      }
      catch (ClassNotFoundException classnotfoundexception19)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception19);
      }
      // Id 22 takes one ManagedObjectVCMRef and returns an array of them; id 23 has the same shape
      // but calls getReferringManagedObjects.
      ManagedObjectVCMRef[] amanagedobjectvcmref7 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).getReferredManagedObjects(managedobjectvcmref4);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(amanagedobjectvcmref7, class$com$vignette$as$client$common$ref$ManagedObjectVCMRef_$3B == null ? (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef_$3B = class$("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : class$com$vignette$as$client$common$ref$ManagedObjectVCMRef_$3B);
      }
      catch (IOException ioexception39)
      {
        throw new MarshalException("error marshalling return", ioexception39);
      }
      break;
    case 23: 
      ManagedObjectVCMRef managedobjectvcmref5;
      try
      {
        MsgInput _msginput20 = request.getMsgInput();
        managedobjectvcmref5 = (ManagedObjectVCMRef)_msginput20.readObject(class$com$vignette$as$client$common$ref$ManagedObjectVCMRef == null ? (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = class$("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : class$com$vignette$as$client$common$ref$ManagedObjectVCMRef);
      }
      catch (IOException ioexception40)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception40);
      }
      catch (ClassNotFoundException classnotfoundexception20)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception20);
      }
      ManagedObjectVCMRef[] amanagedobjectvcmref8 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).getReferringManagedObjects(managedobjectvcmref5);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(amanagedobjectvcmref8, class$com$vignette$as$client$common$ref$ManagedObjectVCMRef_$3B == null ? (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef_$3B = class$("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : class$com$vignette$as$client$common$ref$ManagedObjectVCMRef_$3B);
      }
      catch (IOException ioexception41)
      {
        throw new MarshalException("error marshalling return", ioexception41);
      }
      break;
    case 24: 
      ManagedObjectVCMRef managedobjectvcmref6;
      try
      {
        MsgInput _msginput21 = request.getMsgInput();
        managedobjectvcmref6 = (ManagedObjectVCMRef)_msginput21.readObject(class$com$vignette$as$client$common$ref$ManagedObjectVCMRef == null ? (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = class$("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : class$com$vignette$as$client$common$ref$ManagedObjectVCMRef);
      }
      catch (IOException ioexception42)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception42);
      }
      catch (ClassNotFoundException classnotfoundexception21)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception21);
      }
      // hasReferences returns a primitive boolean, handled differently from the object results in
      // other cases.
      boolean flag = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).hasReferences(managedobjectvcmref6);
      associateResponseData(request, outboundresponse);
      // The boolean is written as a primitive through DataOutput instead of writeObject, so it
      // needs no class hint. The MsgOutput must implement DataOutput; otherwise a
      // ClassCastException escapes, because only IOException is caught here.
      try
      {
        ((DataOutput)outboundresponse.getMsgOutput()).writeBoolean(flag);
      }
      catch (IOException ioexception43)
      {
        throw new MarshalException("error marshalling return", ioexception43);
      }
      break;
    case 25: 
      ObjectTypeRef objecttyperef2;
      StreamOps streamops2;
      IImportXMLControl iimportxmlcontrol;
      try
      {
        MsgInput _msginput22 = request.getMsgInput();
        objecttyperef2 = (ObjectTypeRef)_msginput22.readObject(class$com$vignette$as$client$common$ref$ObjectTypeRef == null ? (class$com$vignette$as$client$common$ref$ObjectTypeRef = class$("com.garderen.as.client.common.ref.ObjectTypeRef")) : class$com$vignette$as$client$common$ref$ObjectTypeRef);
        // Id 25 reads an ObjectTypeRef, one StreamOps and an IImportXMLControl, and calls the
        // three-argument importXML.
        streamops2 = (StreamOps)_msginput22.readObject(class$com$vignette$as$client$javabean$StreamOps == null ? (class$com$vignette$as$client$javabean$StreamOps = class$("com.garderen.as.client.javabean.StreamOps")) : class$com$vignette$as$client$javabean$StreamOps);
        iimportxmlcontrol = (IImportXMLControl)_msginput22.readObject(class$com$vignette$as$client$javabean$IImportXMLControl == null ? (class$com$vignette$as$client$javabean$IImportXMLControl = class$("com.garderen.as.client.javabean.IImportXMLControl")) : class$com$vignette$as$client$javabean$IImportXMLControl);
      }
      catch (IOException ioexception44)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception44);
      }
      catch (ClassNotFoundException classnotfoundexception22)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception22);
      }
      ManagedObject managedobject9 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).importXML(objecttyperef2, streamops2, iimportxmlcontrol);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(managedobject9, class$com$vignette$as$client$javabean$ManagedObject == null ? (class$com$vignette$as$client$javabean$ManagedObject = class$("com.garderen.as.client.javabean.ManagedObject")) : class$com$vignette$as$client$javabean$ManagedObject);
      }
      catch (IOException ioexception45)
      {
        throw new MarshalException("error marshalling return", ioexception45);
      }
      break;
    case 26: 
      ObjectTypeRef objecttyperef3;
      StreamOps streamops1;
      StreamOps streamops0;
      IImportXMLControl iimportxmlcontrol1;
      try
      {
        MsgInput _msginput23 = request.getMsgInput();
        objecttyperef3 = (ObjectTypeRef)_msginput23.readObject(class$com$vignette$as$client$common$ref$ObjectTypeRef == null ? (class$com$vignette$as$client$common$ref$ObjectTypeRef = class$("com.garderen.as.client.common.ref.ObjectTypeRef")) : class$com$vignette$as$client$common$ref$ObjectTypeRef);
        // Id 26 reads two StreamOps in a row. The first one read becomes importXML's second
        // parameter and the next one its third; the local names do not follow this order, but the
        // call below passes them in read order.
        streamops1 = (StreamOps)_msginput23.readObject(class$com$vignette$as$client$javabean$StreamOps == null ? (class$com$vignette$as$client$javabean$StreamOps = class$("com.garderen.as.client.javabean.StreamOps")) : class$com$vignette$as$client$javabean$StreamOps);
        streamops0 = (StreamOps)_msginput23.readObject(class$com$vignette$as$client$javabean$StreamOps == null ? (class$com$vignette$as$client$javabean$StreamOps = class$("com.garderen.as.client.javabean.StreamOps")) : class$com$vignette$as$client$javabean$StreamOps);
        iimportxmlcontrol1 = (IImportXMLControl)_msginput23.readObject(class$com$vignette$as$client$javabean$IImportXMLControl == null ? (class$com$vignette$as$client$javabean$IImportXMLControl = class$("com.garderen.as.client.javabean.IImportXMLControl")) : class$com$vignette$as$client$javabean$IImportXMLControl);
      }
      catch (IOException ioexception46)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception46);
      }
      catch (ClassNotFoundException classnotfoundexception23)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception23);
      }
      // Among the importXML overloads, id 26 is the only one whose result is typed as StaticFile;
      // ids 25 and 27 return ManagedObject and use that hint instead.
      StaticFile staticfile = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).importXML(objecttyperef3, streamops1, streamops0, iimportxmlcontrol1);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(staticfile, class$com$vignette$as$client$javabean$StaticFile == null ? (class$com$vignette$as$client$javabean$StaticFile = class$("com.garderen.as.client.javabean.StaticFile")) : class$com$vignette$as$client$javabean$StaticFile);
      }
      catch (IOException ioexception47)
      {
        throw new MarshalException("error marshalling return", ioexception47);
      }
      break;
    case 27: 
      ObjectTypeRef objecttyperef4;
      String s3;
      boolean flag0;
      try
      {
        MsgInput _msginput24 = request.getMsgInput();
        objecttyperef4 = (ObjectTypeRef)_msginput24.readObject(class$com$vignette$as$client$common$ref$ObjectTypeRef == null ? (class$com$vignette$as$client$common$ref$ObjectTypeRef = class$("com.garderen.as.client.common.ref.ObjectTypeRef")) : class$com$vignette$as$client$common$ref$ObjectTypeRef);
        s3 = (String)_msginput24.readObject(class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
        // The third argument is a primitive boolean read with DataInput.readBoolean rather than
        // readObject, so the caller must have written it as a primitive after the two objects. The
        // array-based invoke receives the same value boxed as a Boolean.
        flag0 = ((DataInput)_msginput24).readBoolean();
      }
      catch (IOException ioexception48)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception48);
      }
      catch (ClassNotFoundException classnotfoundexception24)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception24);
      }
      // The three-argument importXML with a String and a boolean is the only overload here whose
      // arguments include a primitive.
      ManagedObject managedobject10 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).importXML(objecttyperef4, s3, flag0);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(managedobject10, class$com$vignette$as$client$javabean$ManagedObject == null ? (class$com$vignette$as$client$javabean$ManagedObject = class$("com.garderen.as.client.javabean.ManagedObject")) : class$com$vignette$as$client$javabean$ManagedObject);
      }
      catch (IOException ioexception49)
      {
        throw new MarshalException("error marshalling return", ioexception49);
      }
      break;
    case 28: 
      ObjectTypeRef objecttyperef5;
      Reader reader1;
      IImportXMLControl iimportxmlcontrol2;
      try
      {
        MsgInput _msginput25 = request.getMsgInput();
        objecttyperef5 = (ObjectTypeRef)_msginput25.readObject(class$com$vignette$as$client$common$ref$ObjectTypeRef == null ? (class$com$vignette$as$client$common$ref$ObjectTypeRef = class$("com.garderen.as.client.common.ref.ObjectTypeRef")) : class$com$vignette$as$client$common$ref$ObjectTypeRef);
        // The Reader is read as an ordinary object and passed to importXMLLocal between the
        // ObjectTypeRef and the IImportXMLControl.
        reader1 = (Reader)_msginput25.readObject(class$java$io$Reader == null ? (class$java$io$Reader = class$("java.io.Reader")) : class$java$io$Reader);
        iimportxmlcontrol2 = (IImportXMLControl)_msginput25.readObject(class$com$vignette$as$client$javabean$IImportXMLControl == null ? (class$com$vignette$as$client$javabean$IImportXMLControl = class$("com.garderen.as.client.javabean.IImportXMLControl")) : class$com$vignette$as$client$javabean$IImportXMLControl);
      }
      catch (IOException ioexception50)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception50);
      }
      catch (ClassNotFoundException classnotfoundexception25)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception25);
      }
      // The three-argument importXMLLocal returns a ManagedObject, while the four-argument form in
      // id 29 returns a StaticFile.
      ManagedObject managedobject11 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).importXMLLocal(objecttyperef5, reader1, iimportxmlcontrol2);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(managedobject11, class$com$vignette$as$client$javabean$ManagedObject == null ? (class$com$vignette$as$client$javabean$ManagedObject = class$("com.garderen.as.client.javabean.ManagedObject")) : class$com$vignette$as$client$javabean$ManagedObject);
      }
      catch (IOException ioexception51)
      {
        throw new MarshalException("error marshalling return", ioexception51);
      }
      break;
    case 29: 
      ObjectTypeRef objecttyperef6;
      Reader reader0;
      InputStream inputstream;
      IImportXMLControl iimportxmlcontrol3;
      try
      {
        MsgInput _msginput26 = request.getMsgInput();
        objecttyperef6 = (ObjectTypeRef)_msginput26.readObject(class$com$vignette$as$client$common$ref$ObjectTypeRef == null ? (class$com$vignette$as$client$common$ref$ObjectTypeRef = class$("com.garderen.as.client.common.ref.ObjectTypeRef")) : class$com$vignette$as$client$common$ref$ObjectTypeRef);
        reader0 = (Reader)_msginput26.readObject(class$java$io$Reader == null ? (class$java$io$Reader = class$("java.io.Reader")) : class$java$io$Reader);
        // Id 29 reads both a Reader and an InputStream, in that order, before the
        // IImportXMLControl; this case fixes that order as the order the caller must write them
        // in.
        inputstream = (InputStream)_msginput26.readObject(class$java$io$InputStream == null ? (class$java$io$InputStream = class$("java.io.InputStream")) : class$java$io$InputStream);
        iimportxmlcontrol3 = (IImportXMLControl)_msginput26.readObject(class$com$vignette$as$client$javabean$IImportXMLControl == null ? (class$com$vignette$as$client$javabean$IImportXMLControl = class$("com.garderen.as.client.javabean.IImportXMLControl")) : class$com$vignette$as$client$javabean$IImportXMLControl);
      }
      catch (IOException ioexception52)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception52);
      }
      catch (ClassNotFoundException classnotfoundexception26)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception26);
      }
      // The four arguments are passed in the order they were read, and the StaticFile result is
      // written with the StaticFile hint shared with id 26.
      StaticFile staticfile1 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).importXMLLocal(objecttyperef6, reader0, inputstream, iimportxmlcontrol3);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(staticfile1, class$com$vignette$as$client$javabean$StaticFile == null ? (class$com$vignette$as$client$javabean$StaticFile = class$("com.garderen.as.client.javabean.StaticFile")) : class$com$vignette$as$client$javabean$StaticFile);
      }
      catch (IOException ioexception53)
      {
        throw new MarshalException("error marshalling return", ioexception53);
      }
      break;
    case 30: 
      ManagedObjectVCMRef managedobjectvcmref0;
      try
      {
        MsgInput _msginput27 = request.getMsgInput();
        managedobjectvcmref0 = (ManagedObjectVCMRef)_msginput27.readObject(class$com$vignette$as$client$common$ref$ManagedObjectVCMRef == null ? (class$com$vignette$as$client$common$ref$ManagedObjectVCMRef = class$("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : class$com$vignette$as$client$common$ref$ManagedObjectVCMRef);
      }
      catch (IOException ioexception54)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception54);
      }
      catch (ClassNotFoundException classnotfoundexception27)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception27);
      }
      // isReferenced returns a primitive boolean and is written the same way as id 24, through the
      // DataOutput cast instead of writeObject.
      boolean flag1 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).isReferenced(managedobjectvcmref0);
      associateResponseData(request, outboundresponse);
      try
      {
        ((DataOutput)outboundresponse.getMsgOutput()).writeBoolean(flag1);
      }
      catch (IOException ioexception55)
      {
        throw new MarshalException("error marshalling return", ioexception55);
      }
      break;
    case 31: 
      ManagedObject managedobject0;
      try
      {
        MsgInput _msginput28 = request.getMsgInput();
        managedobject0 = (ManagedObject)_msginput28.readObject(class$com$vignette$as$client$javabean$ManagedObject == null ? (class$com$vignette$as$client$javabean$ManagedObject = class$("com.garderen.as.client.javabean.ManagedObject")) : class$com$vignette$as$client$javabean$ManagedObject);
      }
      catch (IOException ioexception56)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception56);
      }
      catch (ClassNotFoundException classnotfoundexception28)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception28);
      }
      // loadReferenceData receives a ManagedObject and returns one; what goes back is the returned
      // object, as with commit in id 3.
      ManagedObject managedobject12 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).loadReferenceData(managedobject0);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(managedobject12, class$com$vignette$as$client$javabean$ManagedObject == null ? (class$com$vignette$as$client$javabean$ManagedObject = class$("com.garderen.as.client.javabean.ManagedObject")) : class$com$vignette$as$client$javabean$ManagedObject);
      }
      catch (IOException ioexception57)
      {
        throw new MarshalException("error marshalling return", ioexception57);
      }
      break;
    case 32: 
      ManagedObject managedobject14;
      try
      {
        MsgInput _msginput29 = request.getMsgInput();
        managedobject14 = (ManagedObject)_msginput29.readObject(class$com$vignette$as$client$javabean$ManagedObject == null ? (class$com$vignette$as$client$javabean$ManagedObject = class$("com.garderen.as.client.javabean.ManagedObject")) : class$com$vignette$as$client$javabean$ManagedObject);
      }
      catch (IOException ioexception58)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception58);
      }
      catch (ClassNotFoundException classnotfoundexception29)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception29);
      }
      // toXML returns a String, written with the same cached String class that ids 18, 19 and 27
      // use to read their String arguments.
      String s4 = ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).toXML(managedobject14);
      associateResponseData(request, outboundresponse);
      try
      {
        outboundresponse.getMsgOutput().writeObject(s4, class$java$lang$String == null ? (class$java$lang$String = class$("java.lang.String")) : class$java$lang$String);
      }
      catch (IOException ioexception59)
      {
        throw new MarshalException("error marshalling return", ioexception59);
      }
      break;
    case 33: 
      ManagedObject managedobject13;
      TouchRequestParameters touchrequestparameters;
      try
      {
        MsgInput _msginput30 = request.getMsgInput();
        managedobject13 = (ManagedObject)_msginput30.readObject(class$com$vignette$as$client$javabean$ManagedObject == null ? (class$com$vignette$as$client$javabean$ManagedObject = class$("com.garderen.as.client.javabean.ManagedObject")) : class$com$vignette$as$client$javabean$ManagedObject);
        // TouchRequestParameters has its own cache field and is read only by this case, after the
        // ManagedObject.
        touchrequestparameters = (TouchRequestParameters)_msginput30.readObject(class$com$vignette$as$client$common$TouchRequestParameters == null ? (class$com$vignette$as$client$common$TouchRequestParameters = class$("com.garderen.as.client.common.TouchRequestParameters")) : class$com$vignette$as$client$common$TouchRequestParameters);
      }
      catch (IOException ioexception60)
      {
        throw new UnmarshalException("error unmarshalling arguments", ioexception60);
      }
      catch (ClassNotFoundException classnotfoundexception30)
      {
        throw new UnmarshalException("error unmarshalling arguments", classnotfoundexception30);
      }
      ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).touch(managedobject13, touchrequestparameters);
      // touch returns nothing, so as with ids 4, 5 and 7 no result is written after
      // associateResponseData.
      associateResponseData(request, outboundresponse);
      break;
    default: 
      // Any id outside 0 to 33 ends here before the request stream is read. For example, an id of
      // 34 throws UnmarshalException with the message "Method identifier [34] out of range", and a
      // negative id is handled the same way.
      throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
    }
    // The response passed in is returned as it stands. For void ids, this method has written no
    // payload to it.
    return outboundresponse;
  }
  
  /**
   * Resolves a class by name with Class.forName, which uses the class loader that defined this
   * class. Every lazy initializer of the cache fields calls it.
   */
  static Class class$(String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch (ClassNotFoundException classnotfoundexception)
    {
      // A missing class becomes a NoClassDefFoundError, an Error that the ClassNotFoundException
      // handlers in invoke do not catch. Only the message is carried over; the original exception
      // is not attached as its cause.
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
    }
  }
  
  /**
   * Array-based entry point for callers that already hold the arguments as objects; args must hold
   * them at the positions the stream variant reads them in. For example, id 18 expects an
   * ObjectTypeRef, two Strings and an Object[] at indexes 0 to 3. It returns the target's result
   * directly, returns null for void methods and never calls associateResponseData.
   */
  public Object invoke(int methodId, Object[] args, Object obj)
    throws Exception
  {
    // Same id-to-method mapping as the stream-based invoke. An args array that is too short fails
    // with ArrayIndexOutOfBoundsException and a wrongly typed element with ClassCastException, and
    // neither is converted into a marshalling exception.
    switch (methodId)
    {
    case 0: 
      // Id 0 again casts to BusinessObject, matching the stream variant.
      return ((BusinessObject)obj)._WL_getBusinessObjectHandle();
    case 1: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).asManagedObjectRef((ManagedObjectVCMRef)args[0]);
    case 2: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).asManagedObjectVCMRef((ManagedObjectRef)args[0]);
    case 3: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).commit((ManagedObject)args[0]);
    case 4: 
      ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).delete((ManagedObject)args[0]);
      // Void methods return null here, so a caller cannot tell from the return value alone whether
      // a method was void or returned null.
      return null;
    case 5: 
      ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).expireFromCache((ManagedObjectVCMRef[])args[0]);
      return null;
    case 6: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).exportXML((ManagedObject)args[0], (IExportXMLControl)args[1]);
    case 7: 
      ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).exportXMLLocal((ManagedObject)args[0], (Writer)args[1], (IExportXMLControl)args[2]);
      return null;
    case 8: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).filterRefsForCurrentStage((ManagedObjectRef[])args[0]);
    case 9: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findByContentManagementId((ManagedObjectVCMRef)args[0]);
    case 10: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findByContentManagementId((ManagedObjectVCMRef)args[0], (RequestParameters)args[1]);
    case 11: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findByContentManagementIds((ManagedObjectVCMRef[])args[0]);
    case 12: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findByContentManagementIds((ManagedObjectVCMRef[])args[0], (RequestParameters)args[1]);
    case 13: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findById((ManagedObjectRef)args[0]);
    case 14: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findById((ManagedObjectRef)args[0], (RequestParameters)args[1]);
    case 15: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findByIds((ManagedObjectRef[])args[0]);
    case 16: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findByIds((ManagedObjectRef[])args[0], (RequestParameters)args[1]);
    case 17: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findByPlacementPath((String[])args[0], (RequestParameters)args[1]);
    case 18: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findManagedObjectsByQuery((ObjectTypeRef)args[0], (String)args[1], (String)args[2], (Object[])args[3]);
    case 19: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).findManagedObjectsByQuery((ObjectTypeRef)args[0], (String)args[1], (String)args[2], (Object[])args[3], (RequestParameters)args[4]);
    case 20: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).getAllCapabilities();
    case 21: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).getNewCapabilities();
    case 22: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).getReferredManagedObjects((ManagedObjectVCMRef)args[0]);
    case 23: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).getReferringManagedObjects((ManagedObjectVCMRef)args[0]);
    case 24: 
      // The primitive result is boxed with new Boolean so it fits the Object return type; a true
      // from hasReferences comes back as a Boolean holding true.
      return new Boolean(((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).hasReferences((ManagedObjectVCMRef)args[0]));
    case 25: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).importXML((ObjectTypeRef)args[0], (StreamOps)args[1], (IImportXMLControl)args[2]);
    case 26: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).importXML((ObjectTypeRef)args[0], (StreamOps)args[1], (StreamOps)args[2], (IImportXMLControl)args[3]);
    case 27: 
      // args[2] must be a non-null Boolean, because booleanValue is called on it. A null there
      // throws NullPointerException before importXML runs.
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).importXML((ObjectTypeRef)args[0], (String)args[1], ((Boolean)args[2]).booleanValue());
    case 28: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).importXMLLocal((ObjectTypeRef)args[0], (Reader)args[1], (IImportXMLControl)args[2]);
    case 29: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).importXMLLocal((ObjectTypeRef)args[0], (Reader)args[1], (InputStream)args[2], (IImportXMLControl)args[3]);
    case 30: 
      // Boxed the same way as id 24, since isReferenced also returns a primitive boolean.
      return new Boolean(((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).isReferenced((ManagedObjectVCMRef)args[0]));
    case 31: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).loadReferenceData((ManagedObject)args[0]);
    case 32: 
      return ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).toXML((ManagedObject)args[0]);
    case 33: 
      ((StaticFileOps_pu9ayq_IStaticFileOpsRemoteIntf)obj).touch((ManagedObject)args[0], (TouchRequestParameters)args[1]);
      return null;
    default: 
      // Uses the same message as the stream variant for any id outside 0 to 33, so both entry
      // points report an unknown id the same way.
      throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
    }
  }
}
