/*
 * Dispatches remote calls, each named by an integer method index, to a target object: index 0 goes
 * to a weblogic BusinessObject and indices 1 to 30 go to
 * ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf. The stream-based invoke reads every
 * argument from the request's MsgInput in parameter order, then calls the target, then calls
 * associateResponseData, and only then writes any result to the response's MsgOutput. The
 * array-based invoke runs the same dispatch on arguments that are already decoded into an Object[]
 * and returns the result as an Object. Both overloads use one numbering and share the static Class
 * fields, which fill lazily through loadClass. Any index outside 0 to 30 ends in an
 * UnmarshalException.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.Reader;
import java.io.Writer;

import weblogic.ejb.spi.BusinessHandle;

/**
 * Extends weblogic.rmi.internal.Skeleton, which supplies associateResponseData, and holds no
 * per-instance state, so each call depends only on its parameters and the static Class cache.
 * After index 0, indices 1 to 30 follow the alphabetical order of the interface's method names,
 * and of two overloads the one with fewer parameters comes first: 9 and 10 are both
 * findByContentManagementId, and 9 takes only the ref. An index that does not match the numbering
 * the caller used reads the wrong arguments.
 */
public final class ManagedObjectOps_w20188_IManagedObjectOpsRemoteImpl_WLSkel extends weblogic.rmi.internal.Skeleton {
  /**
   * Each of these fields caches one Class that readObject or writeObject needs as the expected
   * type. A field stays null until the first case that needs it evaluates "field == null ? (field
   * = loadClass(name)) : field". That expression stores the loaded Class, so later calls skip the
   * Class.forName lookup.
   */
  private static java.lang.Class importXMLControlClass;    // IImportXMLControl
  private static java.lang.Class businessHandleClass;    // BusinessHandle
  private static java.lang.Class touchRequestParametersClass;    // TouchRequestParameters
  private static java.lang.Class streamOpsClass;    // StreamOps
  private static java.lang.Class writerClass;    // Writer
  private static java.lang.Class pagingListClass;    // IPagingList
  /**
   * Only the queryParams argument of cases 17 and 18 uses this field. It is loaded from
   * "[Ljava.lang.Object;", the binary-name form Class.forName accepts for an array type.
   */
  private static java.lang.Class objectArrayClass;    // Object[]
  private static java.lang.Class managedObjectClass;    // ManagedObject
  private static java.lang.Class objectTypeRefClass;    // ObjectTypeRef
  /**
   * Shared by argument reads in cases 5, 11 and 12 and by result writes in cases 21 and 22. All of
   * them use the "[L...;" array name.
   */
  private static java.lang.Class managedObjectVCMRefArrayClass;    // ManagedObjectVCMRef[]
  private static java.lang.Class managedObjectVCMRefClass;    // ManagedObjectVCMRef
  private static java.lang.Class readerClass;    // Reader
  private static java.lang.Class exportXMLControlClass;    // IExportXMLControl
  private static java.lang.Class requestParametersClass;    // RequestParameters
  private static java.lang.Class capabilityArrayClass;    // Capability[]
  /**
   * One field serves four different String values: whereClause and orderByClause in cases 17 and
   * 18, xml in case 25, and the toXML result in case 29.
   */
  private static java.lang.Class stringClass;    // String
  private static java.lang.Class managedObjectRefClass;    // ManagedObjectRef
  /**
   * Case 8 uses this one field both to read its argument array and to write its result array.
   * Cases 15 and 16 use it only for reading.
   */
  private static java.lang.Class managedObjectRefArrayClass;    // ManagedObjectRef[]

  /**
   * Every case keeps the same order: read all arguments, call the target, call
   * associateResponseData, write the result if there is one, and return the same response object
   * it was given. MsgInput is consumed in sequence, so the reads must match the order in which the
   * caller wrote the values. Exceptions thrown by the target method are not caught here. They
   * leave invoke before associateResponseData runs and before anything is written.
   */
  public weblogic.rmi.spi.OutboundResponse invoke(int methodIndex, weblogic.rmi.spi.InboundRequest in, weblogic.rmi.spi.OutboundResponse response, Object target) throws Exception {
    switch (methodIndex) {
      case 0: {
        // Index 0 reads no arguments. It casts target to weblogic.ejb.spi.BusinessObject instead
        // of the remote interface, so it needs only that type.
        BusinessHandle businessHandleObject = ((weblogic.ejb.spi.BusinessObject)target)._WL_getBusinessObjectHandle();
        // Runs only after the target call returned normally. It always comes before the first
        // write to the response's MsgOutput.
        associateResponseData(in, response);
        try {
          // writeObject receives the declared return type as its second argument. If writing fails
          // with an IOException, the exception becomes a MarshalException, which keeps failures on
          // the way out apart from UnmarshalException on the way in.
          response.getMsgOutput().writeObject(
            (businessHandleObject),
            (businessHandleClass == null ? (businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle") ) : businessHandleClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        // The response that comes back is the one passed in, now carrying the handle. No new
        // response object is created.
        return response;
      }
      case 1: {
        ManagedObjectVCMRef vcmRef;
        try {
          // The readObject call receives the expected class, and the cast follows it. If loadClass
          // cannot find the class, it throws NoClassDefFoundError. That is an Error, so neither
          // catch below handles it, and the ClassNotFoundException caught below can come only from
          // readObject itself.
          vcmRef =  (ManagedObjectVCMRef) in.getMsgInput().readObject((managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef") ) : managedObjectVCMRefClass));
        } catch (java.io.IOException ioe) {
          // The IOException and ClassNotFoundException paths throw the same message. The original
          // exception is kept as the cause, so only getCause tells the two apart.
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // If target does not implement the remote interface, this cast throws ClassCastException
        // after the argument has already been consumed from the request.
        ManagedObjectRef asManagedObjectRefRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).asManagedObjectRef(vcmRef);
        // Exactly the same position as in case 0: after the call and before the result is written.
        // Every later case keeps this position.
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (asManagedObjectRefRetValue),
            (managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef") ) : managedObjectRefClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 2: {
        ManagedObjectRef ref;
        try {
          // Case 2 is the mirror of case 1: a ManagedObjectRef comes in and a ManagedObjectVCMRef
          // goes out. The two cases reuse the same pair of cached Class fields.
          ref =  (ManagedObjectRef) in.getMsgInput().readObject((managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef") ) : managedObjectRefClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ManagedObjectVCMRef asManagedObjectVCMRefRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).asManagedObjectVCMRef(ref);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (asManagedObjectVCMRefRetValue),
            (managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef") ) : managedObjectVCMRefClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 3: {
        ManagedObject managedObject;
        try {
          // Cases 3, 4, 28 and 29 each read a single ManagedObject through managedObjectClass,
          // which is the most widely shared field in the class.
          managedObject =  (ManagedObject) in.getMsgInput().readObject((managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject") ) : managedObjectClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // The response carries commit's return value, written with managedObjectClass. The
        // argument read above is not sent back.
        ManagedObject commitRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).commit(managedObject);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (commitRetValue),
            (managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject") ) : managedObjectClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 4: {
        ManagedObject managedObject;
        try {
          managedObject =  (ManagedObject) in.getMsgInput().readObject((managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject") ) : managedObjectClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).delete(managedObject);
        // delete is void, so nothing is written after associateResponseData. The caller gets a
        // response with no return payload, and a void result has no value of its own to marshal.
        associateResponseData(in, response);
        return response;
      }
      case 5: {
        ManagedObjectVCMRef[] vcmRefs;
        try {
          // Reads the whole ManagedObjectVCMRef array in one readObject call. The array type is
          // resolved from its "[L...;" binary name.
          vcmRefs =  (ManagedObjectVCMRef[]) in.getMsgInput().readObject((managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;") ) : managedObjectVCMRefArrayClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).expireFromCache(vcmRefs);
        // expireFromCache returns nothing. As in case 4, the response goes back empty.
        associateResponseData(in, response);
        return response;
      }
      case 6: {
        ManagedObject managedObject;
        IExportXMLControl exportControl;
        try {
          // The MsgInput is fetched once and read twice: the ManagedObject first, then the
          // IExportXMLControl, matching the parameter order of exportXML.
          weblogic.rmi.spi.MsgInput msgInput = in.getMsgInput();
          managedObject =  (ManagedObject) msgInput.readObject((managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject") ) : managedObjectClass));
          exportControl =  (IExportXMLControl) msgInput.readObject((exportXMLControlClass == null ? (exportXMLControlClass = loadClass("com.garderen.as.client.javabean.IExportXMLControl") ) : exportXMLControlClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // exportXML's StreamOps result is written with streamOpsClass. Case 24 uses the same field
        // to read its stream argument.
        StreamOps exportXMLRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).exportXML(managedObject, exportControl);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (exportXMLRetValue),
            (streamOpsClass == null ? (streamOpsClass = loadClass("com.garderen.as.client.javabean.StreamOps") ) : streamOpsClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 7: {
        ManagedObject managedObject;
        Writer writer;
        IExportXMLControl exportControl;
        try {
          // Three reads come from one MsgInput, and the Writer sits in the middle. The Writer is
          // decoded like any other object argument.
          weblogic.rmi.spi.MsgInput msgInput = in.getMsgInput();
          managedObject =  (ManagedObject) msgInput.readObject((managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject") ) : managedObjectClass));
          // java.io.Writer is loaded by name through loadClass like the other types. readObject
          // must yield a Writer instance, or the cast fails with ClassCastException.
          writer =  (Writer) msgInput.readObject((writerClass == null ? (writerClass = loadClass("java.io.Writer") ) : writerClass));
          exportControl =  (IExportXMLControl) msgInput.readObject((exportXMLControlClass == null ? (exportXMLControlClass = loadClass("com.garderen.as.client.javabean.IExportXMLControl") ) : exportXMLControlClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).exportXMLLocal(managedObject, writer, exportControl);
        // exportXMLLocal is void. This response carries no payload, so any output stays with
        // whatever the target did with the Writer it was given.
        associateResponseData(in, response);
        return response;
      }
      case 8: {
        ManagedObjectRef[] refs;
        try {
          // The ManagedObjectRef array read here goes whole to filterRefsForCurrentStage.
          refs =  (ManagedObjectRef[]) in.getMsgInput().readObject((managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;") ) : managedObjectRefArrayClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // The returned array is written with the same Class field used to read the argument, so
        // the wire type is the same in both directions.
        ManagedObjectRef[] filterRefsForCurrentStageRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).filterRefsForCurrentStage(refs);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (filterRefsForCurrentStageRetValue),
            (managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;") ) : managedObjectRefArrayClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 9: {
        ManagedObjectVCMRef vcmRef;
        try {
          // This is the single-argument findByContentManagementId, which case 10 overloads with a
          // trailing RequestParameters.
          vcmRef =  (ManagedObjectVCMRef) in.getMsgInput().readObject((managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef") ) : managedObjectVCMRefClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // Java picks this overload from the static types of the arguments, one
        // ManagedObjectVCMRef. Only the index separates it from case 10 on the wire.
        ManagedObject findByContentManagementIdRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findByContentManagementId(vcmRef);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (findByContentManagementIdRetValue),
            (managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject") ) : managedObjectClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 10: {
        ManagedObjectVCMRef vcmRef;
        RequestParameters parameters;
        try {
          weblogic.rmi.spi.MsgInput msgInput = in.getMsgInput();
          // Read first, as the method's first parameter. RequestParameters follows on the next
          // line.
          vcmRef =  (ManagedObjectVCMRef) msgInput.readObject((managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef") ) : managedObjectVCMRefClass));
          // RequestParameters is always the last value read in cases 10, 12, 14, 16 and 18, and it
          // is always the last parameter of the target method.
          parameters =  (RequestParameters) msgInput.readObject((requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters") ) : requestParametersClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ManagedObject findByContentManagementIdRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findByContentManagementId(vcmRef, parameters);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (findByContentManagementIdRetValue),
            (managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject") ) : managedObjectClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 11: {
        ManagedObjectVCMRef[] vcmRefs;
        try {
          // Case 11 is the batch form of case 9: a ManagedObjectVCMRef array goes in, and one
          // IPagingList comes out.
          vcmRefs =  (ManagedObjectVCMRef[]) in.getMsgInput().readObject((managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;") ) : managedObjectVCMRefArrayClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // The IPagingList result is written with pagingListClass. Cases 11, 12, 15, 16, 17 and 18
        // share that field.
        IPagingList findByContentManagementIdsRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findByContentManagementIds(vcmRefs);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (findByContentManagementIdsRetValue),
            (pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList") ) : pagingListClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 12: {
        ManagedObjectVCMRef[] vcmRefs;
        RequestParameters parameters;
        try {
          weblogic.rmi.spi.MsgInput msgInput = in.getMsgInput();
          // The array and its RequestParameters are read in parameter order from the same
          // MsgInput.
          vcmRefs =  (ManagedObjectVCMRef[]) msgInput.readObject((managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;") ) : managedObjectVCMRefArrayClass));
          parameters =  (RequestParameters) msgInput.readObject((requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters") ) : requestParametersClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // This is the two-argument findByContentManagementIds, which only index 12 reaches.
        IPagingList findByContentManagementIdsRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findByContentManagementIds(vcmRefs, parameters);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (findByContentManagementIdsRetValue),
            (pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList") ) : pagingListClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 13: {
        ManagedObjectRef ref;
        try {
          // Case 13 looks up by ManagedObjectRef, while case 9 looks up by ManagedObjectVCMRef.
          // Both write a ManagedObject back.
          ref =  (ManagedObjectRef) in.getMsgInput().readObject((managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef") ) : managedObjectRefClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // This is the single-argument findById. Case 14 adds RequestParameters.
        ManagedObject findByIdRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findById(ref);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (findByIdRetValue),
            (managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject") ) : managedObjectClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 14: {
        ManagedObjectRef ref;
        RequestParameters parameters;
        try {
          weblogic.rmi.spi.MsgInput msgInput = in.getMsgInput();
          // The ref is read first and the parameters second. Swapping the two reads would cast a
          // ManagedObjectRef to RequestParameters and throw ClassCastException.
          ref =  (ManagedObjectRef) msgInput.readObject((managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef") ) : managedObjectRefClass));
          parameters =  (RequestParameters) msgInput.readObject((requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters") ) : requestParametersClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // This overload, with the RequestParameters parameter, is reached only through index 14.
        ManagedObject findByIdRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findById(ref, parameters);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (findByIdRetValue),
            (managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject") ) : managedObjectClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 15: {
        ManagedObjectRef[] refs;
        try {
          // Case 15 is the batch counterpart of case 13: it takes a ManagedObjectRef array and
          // returns an IPagingList.
          refs =  (ManagedObjectRef[]) in.getMsgInput().readObject((managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;") ) : managedObjectRefArrayClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        IPagingList findByIdsRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findByIds(refs);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (findByIdsRetValue),
            (pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList") ) : pagingListClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 16: {
        ManagedObjectRef[] refs;
        RequestParameters parameters;
        try {
          weblogic.rmi.spi.MsgInput msgInput = in.getMsgInput();
          // The ref array comes first and the RequestParameters second, matching the parameter
          // order of findByIds.
          refs =  (ManagedObjectRef[]) msgInput.readObject((managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;") ) : managedObjectRefArrayClass));
          parameters =  (RequestParameters) msgInput.readObject((requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters") ) : requestParametersClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // This is the two-argument findByIds, reached only through index 16.
        IPagingList findByIdsRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findByIds(refs, parameters);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (findByIdsRetValue),
            (pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList") ) : pagingListClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 17: {
        ObjectTypeRef objectTypeRef;
        String whereClause;
        String orderByClause;
        Object[] queryParams;
        try {
          weblogic.rmi.spi.MsgInput msgInput = in.getMsgInput();
          // Four values are read in a fixed order: the object type, the where clause, the order-by
          // clause, and the query parameters.
          objectTypeRef =  (ObjectTypeRef) msgInput.readObject((objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef") ) : objectTypeRefClass));
          // whereClause and orderByClause have the same type and share stringClass. The order of
          // these two reads is the only thing that keeps the clauses from trading places, and no
          // cast would catch a swap.
          whereClause =  (String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String") ) : stringClass));
          orderByClause =  (String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String") ) : stringClass));
          // Object[] lets the query parameter array hold elements of any type that MsgInput can
          // decode. The array's length and contents pass to the target unchecked.
          queryParams =  (Object[]) msgInput.readObject((objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;") ) : objectArrayClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // All four values go to findManagedObjectsByQuery in the order they were read.
        IPagingList findManagedObjectsByQueryRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findManagedObjectsByQuery(objectTypeRef, whereClause, orderByClause, queryParams);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (findManagedObjectsByQueryRetValue),
            (pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList") ) : pagingListClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 18: {
        ObjectTypeRef objectTypeRef;
        String whereClause;
        String orderByClause;
        Object[] queryParams;
        RequestParameters parameters;
        try {
          weblogic.rmi.spi.MsgInput msgInput = in.getMsgInput();
          // Case 18 reads the same first four values as case 17.
          objectTypeRef =  (ObjectTypeRef) msgInput.readObject((objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef") ) : objectTypeRefClass));
          whereClause =  (String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String") ) : stringClass));
          orderByClause =  (String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String") ) : stringClass));
          queryParams =  (Object[]) msgInput.readObject((objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;") ) : objectArrayClass));
          // The fifth read, RequestParameters, is the only wire difference from case 17.
          parameters =  (RequestParameters) msgInput.readObject((requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters") ) : requestParametersClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // This five-parameter overload is reached only through index 18.
        IPagingList findManagedObjectsByQueryRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findManagedObjectsByQuery(objectTypeRef, whereClause, orderByClause, queryParams, parameters);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (findManagedObjectsByQueryRetValue),
            (pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList") ) : pagingListClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 19: {
        // Case 19 reads nothing from the request. The target is called straight away, and
        // associateResponseData still comes before the write.
        Capability[] getAllCapabilitiesRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).getAllCapabilities();
        associateResponseData(in, response);
        try {
          // The Capability array is written under the "[Lcom.garderen.authz.client.Capability;"
          // binary name.
          response.getMsgOutput().writeObject(
            (getAllCapabilitiesRetValue),
            (capabilityArrayClass == null ? (capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;") ) : capabilityArrayClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 20: {
        // Case 20 has the same shape as case 19, a call with no arguments that returns a
        // Capability array, and it shares capabilityArrayClass.
        Capability[] getNewCapabilitiesRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).getNewCapabilities();
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (getNewCapabilitiesRetValue),
            (capabilityArrayClass == null ? (capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;") ) : capabilityArrayClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 21: {
        ManagedObjectVCMRef vcmRef;
        try {
          // Cases 21, 22, 23 and 27 each take one ManagedObjectVCMRef, and they differ only in the
          // method called and the type returned.
          vcmRef =  (ManagedObjectVCMRef) in.getMsgInput().readObject((managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef") ) : managedObjectVCMRefClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // The ManagedObjectVCMRef array returned here is written with
        // managedObjectVCMRefArrayClass.
        ManagedObjectVCMRef[] getReferredManagedObjectsRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).getReferredManagedObjects(vcmRef);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (getReferredManagedObjectsRetValue),
            (managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;") ) : managedObjectVCMRefArrayClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 22: {
        ManagedObjectVCMRef vcmRef;
        try {
          vcmRef =  (ManagedObjectVCMRef) in.getMsgInput().readObject((managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef") ) : managedObjectVCMRefClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // The return type is the same as in case 21, so the write below matches case 21 exactly.
        ManagedObjectVCMRef[] getReferringManagedObjectsRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).getReferringManagedObjects(vcmRef);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (getReferringManagedObjectsRetValue),
            (managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;") ) : managedObjectVCMRefArrayClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 23: {
        ManagedObjectVCMRef vcmRef;
        try {
          vcmRef =  (ManagedObjectVCMRef) in.getMsgInput().readObject((managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef") ) : managedObjectVCMRefClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // The boolean result stays a primitive. It is never boxed on this path.
        boolean hasReferencesRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).hasReferences(vcmRef);
        // For a boolean result, the response's MsgOutput is cast to java.io.DataOutput, and
        // writeBoolean is used instead of writeObject. The value travels as a single primitive, so
        // the caller must read it with readBoolean and not readObject.
        associateResponseData(in, response);
        try {
          ((java.io.DataOutput) response.getMsgOutput()).writeBoolean(
            hasReferencesRetValue);
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 24: {
        ObjectTypeRef objectTypeRef;
        StreamOps stream;
        IImportXMLControl importControl;
        try {
          weblogic.rmi.spi.MsgInput msgInput = in.getMsgInput();
          // Three reads follow in order: the object type, then the StreamOps content, then the
          // IImportXMLControl.
          objectTypeRef =  (ObjectTypeRef) msgInput.readObject((objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef") ) : objectTypeRefClass));
          // Reads the StreamOps with the same streamOpsClass that case 6 uses to write exportXML's
          // result.
          stream =  (StreamOps) msgInput.readObject((streamOpsClass == null ? (streamOpsClass = loadClass("com.garderen.as.client.javabean.StreamOps") ) : streamOpsClass));
          importControl =  (IImportXMLControl) msgInput.readObject((importXMLControlClass == null ? (importXMLControlClass = loadClass("com.garderen.as.client.javabean.IImportXMLControl") ) : importXMLControlClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // Three-argument importXML with a StreamOps. Case 25 overloads it with a String and a
        // boolean.
        ManagedObject importXMLRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).importXML(objectTypeRef, stream, importControl);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (importXMLRetValue),
            (managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject") ) : managedObjectClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 25: {
        ObjectTypeRef objectTypeRef;
        String xml;
        boolean flag;
        try {
          weblogic.rmi.spi.MsgInput msgInput = in.getMsgInput();
          // Case 25 mixes object and primitive reads on one MsgInput. The two objects come first.
          objectTypeRef =  (ObjectTypeRef) msgInput.readObject((objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef") ) : objectTypeRefClass));
          xml =  (String) msgInput.readObject((stringClass == null ? (stringClass = loadClass("java.lang.String") ) : stringClass));
          // The third argument is read as a primitive through DataInput.readBoolean, with no Class
          // lookup. The caller must have written it with writeBoolean in the third position, or
          // this read consumes the wrong bytes.
          flag =  ((java.io.DataInput) msgInput).readBoolean();
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // The static types (ObjectTypeRef, String, boolean) select this importXML overload. Only
        // the index tells it apart from case 24 on the wire.
        ManagedObject importXMLRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).importXML(objectTypeRef, xml, flag);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (importXMLRetValue),
            (managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject") ) : managedObjectClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 26: {
        ObjectTypeRef objectTypeRef;
        Reader reader;
        IImportXMLControl importControl;
        try {
          weblogic.rmi.spi.MsgInput msgInput = in.getMsgInput();
          objectTypeRef =  (ObjectTypeRef) msgInput.readObject((objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef") ) : objectTypeRefClass));
          // java.io.Reader is loaded by name like the Writer in case 7. The decoded Reader is
          // passed straight to importXMLLocal.
          reader =  (Reader) msgInput.readObject((readerClass == null ? (readerClass = loadClass("java.io.Reader") ) : readerClass));
          importControl =  (IImportXMLControl) msgInput.readObject((importXMLControlClass == null ? (importXMLControlClass = loadClass("com.garderen.as.client.javabean.IImportXMLControl") ) : importXMLControlClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // Unlike exportXMLLocal in case 7, importXMLLocal returns a ManagedObject, which is
        // written back with managedObjectClass.
        ManagedObject importXMLLocalRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).importXMLLocal(objectTypeRef, reader, importControl);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (importXMLLocalRetValue),
            (managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject") ) : managedObjectClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 27: {
        ManagedObjectVCMRef vcmRef;
        try {
          vcmRef =  (ManagedObjectVCMRef) in.getMsgInput().readObject((managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef") ) : managedObjectVCMRefClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // As in case 23, the boolean answer is written below with writeBoolean, not writeObject.
        boolean isReferencedRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).isReferenced(vcmRef);
        associateResponseData(in, response);
        try {
          ((java.io.DataOutput) response.getMsgOutput()).writeBoolean(
            isReferencedRetValue);
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 28: {
        ManagedObject managedObject;
        try {
          managedObject =  (ManagedObject) in.getMsgInput().readObject((managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject") ) : managedObjectClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // The ManagedObject returned by loadReferenceData is what goes back, not the instance that
        // was read.
        ManagedObject loadReferenceDataRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).loadReferenceData(managedObject);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (loadReferenceDataRetValue),
            (managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject") ) : managedObjectClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 29: {
        ManagedObject managedObject;
        try {
          managedObject =  (ManagedObject) in.getMsgInput().readObject((managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject") ) : managedObjectClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        // The String result is written with stringClass, the same field used for String arguments
        // in cases 17, 18 and 25.
        String toXMLRetValue = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).toXML(managedObject);
        associateResponseData(in, response);
        try {
          response.getMsgOutput().writeObject(
            (toXMLRetValue),
            (stringClass == null ? (stringClass = loadClass("java.lang.String") ) : stringClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.MarshalException("error marshalling return", ioe);
        }
        return response;
      }
      case 30: {
        ManagedObject managedObject;
        TouchRequestParameters touchParameters;
        try {
          weblogic.rmi.spi.MsgInput msgInput = in.getMsgInput();
          // A ManagedObject and its TouchRequestParameters are read in parameter order.
          managedObject =  (ManagedObject) msgInput.readObject((managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject") ) : managedObjectClass));
          // touchRequestParametersClass is used only here, so this case is its only trigger for
          // loading.
          touchParameters =  (TouchRequestParameters) msgInput.readObject((touchRequestParametersClass == null ? (touchRequestParametersClass = loadClass("com.garderen.as.client.common.TouchRequestParameters") ) : touchRequestParametersClass));
        } catch (java.io.IOException ioe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", ioe);
        } catch (java.lang.ClassNotFoundException cnfe) {
          throw new java.rmi.UnmarshalException("error unmarshalling arguments", cnfe);
        }
        ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).touch(managedObject, touchParameters);
        // touch is void, so the response returns without a payload, as in cases 4, 5 and 7.
        associateResponseData(in, response);
        return response;
      }
    }
    // Reached when no case matched, including negative indices. For example, methodIndex 31 gives
    // the message "Method identifier [31] out of range". No argument has been read from the
    // request at this point.
    throw new java.rmi.UnmarshalException(new StringBuffer("Method identifier [").append(methodIndex).append("] out of range").toString());
  }
  /**
   * Resolves a class by name for the lazy fields. If the class is not found, loadClass throws
   * NoClassDefFoundError, an unchecked Error, so invoke's catch blocks do not handle it and it
   * propagates out of invoke as an Error rather than as an RMI exception.
   */
  static Class loadClass(String cname) {
    try {
      // Class.forName(String) resolves through the defining class loader of this class. Array
      // names such as "[Ljava.lang.String;" are accepted in the same call.
      return java.lang.Class.forName(cname);
    } catch (ClassNotFoundException e) {
      // Only the message of the ClassNotFoundException is kept. It is not attached as the cause of
      // the Error.
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Takes arguments already decoded into args, in the same order the stream cases read them. No
   * MsgInput, associateResponseData or class loading is involved. The result comes back as an
   * Object: null for void methods and a Boolean for boolean ones. A wrong element type throws
   * ClassCastException, and an args array shorter than the method needs throws
   * ArrayIndexOutOfBoundsException.
   */
  public Object invoke(int methodIndex, java.lang.Object[] args, Object target) throws Exception {
    // Every case assigns retObject before its break, and the default case throws, so retObject is
    // definitely assigned when it is returned.
    Object retObject;
    switch (methodIndex) {
      case 0: {
        // As in the stream overload, index 0 ignores args and casts target to BusinessObject.
        retObject = ((weblogic.ejb.spi.BusinessObject)target)._WL_getBusinessObjectHandle();
        break;
      }
      case 1: {
        // Each cast of an args element matches the parameter type the stream case reads. A null
        // element passes through the cast unchanged to the target.
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).asManagedObjectRef(
          (ManagedObjectVCMRef)args[0]);
        break;
      }
      case 2: {
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).asManagedObjectVCMRef(
          (ManagedObjectRef)args[0]);
        break;
      }
      case 3: {
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).commit(
          (ManagedObject)args[0]);
        break;
      }
      case 4: {
        ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).delete(
          (ManagedObject)args[0]);
        // null marks a void method here. A non-void method that returns null, such as toXML in
        // case 29, produces the same value for the caller.
        retObject = null;
        break;
      }
      case 5: {
        ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).expireFromCache(
          (ManagedObjectVCMRef[])args[0]);
        // expireFromCache is void, so retObject is set to null the same way as for delete.
        retObject = null;
        break;
      }
      case 6: {
        // exportXML's StreamOps result is returned as is. There is nothing to marshal on this
        // path.
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).exportXML(
          (ManagedObject)args[0],
          (IExportXMLControl)args[1]);
        break;
      }
      case 7: {
        ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).exportXMLLocal(
          (ManagedObject)args[0],
          (java.io.Writer)args[1],
          (IExportXMLControl)args[2]);
        // Unlike the stream overload, the Writer here is whatever object sits in args[1], passed
        // through without decoding.
        retObject = null;
        break;
      }
      case 8: {
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).filterRefsForCurrentStage(
          (ManagedObjectRef[])args[0]);
        break;
      }
      case 9: {
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findByContentManagementId(
          (ManagedObjectVCMRef)args[0]);
        break;
      }
      case 10: {
        // Index 10 selects the two-argument overload. Index 9 above calls the one-argument version
        // with args[0] alone.
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findByContentManagementId(
          (ManagedObjectVCMRef)args[0],
          (RequestParameters)args[1]);
        break;
      }
      case 11: {
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findByContentManagementIds(
          (ManagedObjectVCMRef[])args[0]);
        break;
      }
      case 12: {
        // The RequestParameters comes from args[1], matching the second read in stream case 12.
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findByContentManagementIds(
          (ManagedObjectVCMRef[])args[0],
          (RequestParameters)args[1]);
        break;
      }
      case 13: {
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findById(
          (ManagedObjectRef)args[0]);
        break;
      }
      case 14: {
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findById(
          (ManagedObjectRef)args[0],
          (RequestParameters)args[1]);
        break;
      }
      case 15: {
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findByIds(
          (ManagedObjectRef[])args[0]);
        break;
      }
      case 16: {
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findByIds(
          (ManagedObjectRef[])args[0],
          (RequestParameters)args[1]);
        break;
      }
      case 17: {
        // The four query values come from args[0] to args[3] in the same order stream case 17
        // reads them. A swap of args[1] and args[2] would go unnoticed because both are Strings.
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findManagedObjectsByQuery(
          (ObjectTypeRef)args[0],
          (String)args[1],
          (String)args[2],
          (Object[])args[3]);
        break;
      }
      case 18: {
        // args[4] holds the RequestParameters, so this case needs an array of at least five
        // elements.
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).findManagedObjectsByQuery(
          (ObjectTypeRef)args[0],
          (String)args[1],
          (String)args[2],
          (Object[])args[3],
          (RequestParameters)args[4]);
        break;
      }
      case 19: {
        // Cases 19 and 20 never touch args, so even a null args array works for them.
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).getAllCapabilities();
        break;
      }
      case 20: {
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).getNewCapabilities();
        break;
      }
      case 21: {
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).getReferredManagedObjects(
          (ManagedObjectVCMRef)args[0]);
        break;
      }
      case 22: {
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).getReferringManagedObjects(
          (ManagedObjectVCMRef)args[0]);
        break;
      }
      case 23: {
        // The primitive answer is boxed into a new Boolean. For example, if hasReferences returns
        // true, the caller receives a Boolean whose booleanValue() is true.
        retObject = new Boolean(
          ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).hasReferences(
            (ManagedObjectVCMRef)args[0]));
        break;
      }
      case 24: {
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).importXML(
          (ObjectTypeRef)args[0],
          (StreamOps)args[1],
          (IImportXMLControl)args[2]);
        break;
      }
      case 25: {
        // args[2] must be a Boolean. booleanValue unboxes it, so a null there throws
        // NullPointerException before importXML runs, and any other type throws
        // ClassCastException.
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).importXML(
          (ObjectTypeRef)args[0],
          (String)args[1],
          ((Boolean)args[2]).booleanValue());
        break;
      }
      case 26: {
        // The Reader in args[1] reaches importXMLLocal unchanged.
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).importXMLLocal(
          (ObjectTypeRef)args[0],
          (java.io.Reader)args[1],
          (IImportXMLControl)args[2]);
        break;
      }
      case 27: {
        // Boxed the same way as case 23, so both boolean methods return a Boolean object on this
        // path.
        retObject = new Boolean(
          ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).isReferenced(
            (ManagedObjectVCMRef)args[0]));
        break;
      }
      case 28: {
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).loadReferenceData(
          (ManagedObject)args[0]);
        break;
      }
      case 29: {
        retObject = ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).toXML(
          (ManagedObject)args[0]);
        break;
      }
      case 30: {
        ((ManagedObjectOps_w20188_IManagedObjectOpsRemoteIntf)target).touch(
          (ManagedObject)args[0],
          (TouchRequestParameters)args[1]);
        // touch is void. As in cases 4, 5 and 7, the caller receives null.
        retObject = null;
        break;
      }
      default: {
        // Uses the same message as the stream overload. For example, -1 gives "Method identifier
        // [-1] out of range", and no method on target is called.
        throw new java.rmi.UnmarshalException(new StringBuffer("Method identifier [").append(methodIndex).append("] out of range").toString());
      }
    }
    // The returned value is the target's unmodified result, null for void methods, or a boxed
    // Boolean for cases 23 and 27.
    return retObject;
  }
}
