/*
 * Dispatches numbered remote calls onto a target object that offers operations on managed objects,
 * references, object types, content types, capabilities and XML import and export. The first
 * invoke method takes a method index and a request stream. It reads that method's arguments in a
 * fixed order, calls the matching method on the target, and writes any result to the response
 * stream. The second invoke method maps the same indices onto calls whose arguments are already
 * objects in an array, and it boxes primitive results. Index 0 asks the target for its business
 * handle, and each of 1 to 45 names one method of the remote interface the target is cast to. The
 * Class fields used for reading and writing are static, are filled lazily by loadClass, and are
 * shared by every case.
 */
package com.garderen.as.server.logic.cm;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.TouchRequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.MsgOutput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * Subclasses the WebLogic Skeleton and keeps no instance fields, so the only state that carries
 * over between calls is the static Class cache below.
 */
public final class ContentTypeOps_xptb9c_IContentTypeOpsRemoteImpl_WLSkel extends Skeleton {
  // Classes used for marshalling, resolved on first use
  private static Class stringClass;
  /**
   * Array types are resolved by their descriptor names, such as
   * "[Lcom.garderen.as.client.javabean.ContentType;", because that is the form Class.forName
   * accepts for arrays. Each field is shared by every case that reads or writes that type, so the
   * first case to need it fills it for all the others.
   */
  private static Class contentTypeArrayClass;
  /**
   * Declared class for the results of cases 22 and 26, which both return an ObjectType.
   */
  private static Class objectTypeClass;
  /**
   * Declared class for the RequestParameters argument of cases 11, 15, 17, 19, 21 and 24, each of
   * which reads it after every other argument.
   */
  private static Class requestParametersClass;
  /**
   * Declared class for the paged results written by cases 10, 11, 16, 17, 20, 21, 23 and 24.
   */
  private static Class pagingListClass;
  /**
   * Used to read arguments in cases 4, 5, 7, 8, 42, 44 and 45, and to write results in cases 4,
   * 14, 15, 18, 19, 38, 39, 40 and 42.
   */
  private static Class managedObjectClass;
  /**
   * Read as the first argument by cases 23, 24, 25, 29, 36, 38, 39 and 40, and written only as the
   * result of case 27.
   */
  private static Class objectTypeRefClass;
  /**
   * Only case 32 uses this, to read its single argument.
   */
  private static Class objectTypeDataClass;
  /**
   * Written as the result of case 1 and read as the argument of cases 2, 18, 19 and 33.
   */
  private static Class managedObjectRefClass;
  /**
   * Only case 8 uses this, for its second argument.
   */
  private static Class writerClass;
  /**
   * Only case 0 uses this, to write the handle it gets from the target.
   */
  private static Class businessHandleClass;
  /**
   * Read as the argument of cases 6, 16 and 17, and written as the result of cases 34 and 35.
   */
  private static Class managedObjectVCMRefArrayClass;
  /**
   * Written as the result of case 7 and read as the second argument of case 38.
   */
  private static Class streamOpsClass;
  /**
   * Read by cases 9, 20 and 21; case 9 also writes its result with it, so its argument and result
   * share one declared type.
   */
  private static Class managedObjectRefArrayClass;
  /**
   * Read as the single argument of cases 12 and 13, whose results use the array class instead.
   */
  private static Class contentTypeClass;
  /**
   * Third argument of cases 38 and 40.
   */
  private static Class importXMLControlClass;
  /**
   * Declared class of the results of cases 30 and 31, neither of which reads any argument.
   */
  private static Class capabilityArrayClass;
  /**
   * Second argument of case 7 and third argument of case 8.
   */
  private static Class exportXMLControlClass;
  /**
   * Only case 45 uses this, for the argument it reads after the managed object.
   */
  private static Class touchRequestParametersClass;
  /**
   * Read as the argument of cases 1, 14, 15, 27, 34, 35, 37 and 41, and written as the result of
   * case 2.
   */
  private static Class managedObjectVCMRefClass;
  /**
   * Read as the fourth argument by cases 23 and 24; the whole array arrives in one readObject
   * call, and the classes of its elements are whatever the stream holds.
   */
  private static Class objectArrayClass;
  /**
   * Only case 40 uses this, for its second argument.
   */
  private static Class readerClass;
  
  /**
   * Handles one incoming call in four steps: the method index picks a case, the case reads that
   * method's arguments from the request stream, it calls the target, and it writes any result to
   * the response. It then returns the same response object it was given. Stream errors become
   * UnmarshalException while reading and MarshalException while writing. Anything the target
   * itself throws is not caught here and leaves this method as it was thrown.
   */
  public OutboundResponse invoke(int method, InboundRequest request, OutboundResponse response, Object target)
    throws Exception
  {
    // Both streams start null. Cases without arguments (0, 3, 10, 28, 30, 31) never fetch the
    // input stream, and void cases (3, 5, 6, 8, 28, 29, 43, 45) never fetch the output stream.
    MsgInput in = null;
    MsgOutput out = null;
    // The index must use the same numbering as the second invoke method and as whoever sends it.
    // Numbers run in alphabetical order of the target's method names, and each overload takes the
    // next number, so 10 and 11 are both findAll.
    switch (method) {
    case 0: {
      // Index 0 is served through the BusinessObject view of the target rather than the remote
      // interface, so a target answering every index must implement both. It takes no arguments,
      // so nothing is read.
      BusinessHandle handle = ((BusinessObject)target)._WL_getBusinessObjectHandle();
      
      // In every case this runs after the target returns and before the output stream is fetched;
      // void cases call it too, even though they then write nothing.
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        // The class loaded on the first call to this case is handed to writeObject as the declared
        // type of the handle.
        out.writeObject(handle, businessHandleClass == null ? (businessHandleClass = loadClass("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
      }
      catch (IOException ex)
      {
        // By this point the target call has already completed, so a write failure here does not
        // mean the operation was skipped.
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 1 reads one ManagedObjectVCMRef, passes it to asManagedObjectRef, and writes back the
    // ManagedObjectRef it returns.
    case 1: {
      ManagedObjectVCMRef managedobjectvcmref = null;
      
      in = request.getMsgInput();
      try
      {
        // The result of readObject is cast to the expected type; if the stream holds some other
        // type, the cast throws ClassCastException, which neither catch block below intercepts.
        managedobjectvcmref = (ManagedObjectVCMRef)in.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
      }
      catch (IOException ex)
      {
        // Any read failure ends the case before the target is called, so the target never sees a
        // partly read argument list.
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        // Only readObject can raise this ClassNotFoundException, because loadClass turns a missing
        // class into NoClassDefFoundError, which these catch blocks do not intercept.
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      // The target call sits outside any try, so its exceptions, checked or not, propagate out of
      // invoke unchanged.
      ManagedObjectRef r = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).asManagedObjectRef(managedobjectvcmref);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        // The value written is the return value of the target call, typed by the class loaded on
        // first use.
        out.writeObject(r, managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 2 mirrors case 1 with argument and result types swapped: it reads a ManagedObjectRef
    // and writes back the ManagedObjectVCMRef from asManagedObjectVCMRef.
    case 2: {
      ManagedObjectRef managedobjectref = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectref = (ManagedObjectRef)in.readObject(managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ManagedObjectVCMRef r = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).asManagedObjectVCMRef(managedobjectref);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(r, managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 3 takes no arguments and returns nothing; it calls clearCache on the target and writes
    // nothing to the response stream.
    case 3: {
      ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).clearCache();
      
      associateResponseData(request, response);
      
      break;
    }
    // Case 4 reads a ManagedObject for commit and writes back the object commit returns, not the
    // argument that was read.
    case 4: {
      ManagedObject managedobject = null;
      
      in = request.getMsgInput();
      try
      {
        managedobject = (ManagedObject)in.readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ManagedObject r = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).commit(managedobject);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(r, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
      }
      catch (IOException ex)
      {
        // A failure here comes after commit has run, so the caller can see an error for a commit
        // the target already completed.
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 5 reads one ManagedObject, passes it to delete, and writes nothing back; success shows
    // only as the absence of an exception.
    case 5: {
      ManagedObject managedobject = null;
      
      in = request.getMsgInput();
      try
      {
        managedobject = (ManagedObject)in.readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).delete(managedobject);
      
      associateResponseData(request, response);
      
      break;
    }
    // Case 6 reads a whole ManagedObjectVCMRef array in one readObject call and passes it to
    // expireFromCache, writing nothing back.
    case 6: {
      ManagedObjectVCMRef[] managedobjectvcmrefs = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectvcmrefs = (ManagedObjectVCMRef[])in.readObject(managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).expireFromCache(managedobjectvcmrefs);
      
      associateResponseData(request, response);
      
      break;
    }
    // Case 7 reads a ManagedObject and then an IExportXMLControl, calls exportXML, and writes the
    // StreamOps it returns.
    case 7: {
      ManagedObject managedobject = null;
      IExportXMLControl iexportxmlcontrol = null;
      
      in = request.getMsgInput();
      try
      {
        // These two reads must stay in the order the sender wrote the arguments; with the order
        // swapped, the first cast would meet the wrong type and fail.
        managedobject = (ManagedObject)in.readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
        iexportxmlcontrol = (IExportXMLControl)in.readObject(exportXMLControlClass == null ? (exportXMLControlClass = loadClass("com.garderen.as.client.javabean.IExportXMLControl")) : exportXMLControlClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      StreamOps r = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).exportXML(managedobject, iexportxmlcontrol);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(r, streamOpsClass == null ? (streamOpsClass = loadClass("com.garderen.as.client.javabean.StreamOps")) : streamOpsClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 8 reads three arguments, the second typed as java.io.Writer, and passes them in read
    // order to exportXMLLocal; no result is written.
    case 8: {
      ManagedObject managedobject = null;
      Writer writer = null;
      IExportXMLControl iexportxmlcontrol = null;
      
      in = request.getMsgInput();
      try
      {
        managedobject = (ManagedObject)in.readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
        // The Writer comes off the stream like any other argument, and nothing written to it is
        // copied into the response by this case.
        writer = (Writer)in.readObject(writerClass == null ? (writerClass = loadClass("java.io.Writer")) : writerClass);
        iexportxmlcontrol = (IExportXMLControl)in.readObject(exportXMLControlClass == null ? (exportXMLControlClass = loadClass("com.garderen.as.client.javabean.IExportXMLControl")) : exportXMLControlClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).exportXMLLocal(managedobject, writer, iexportxmlcontrol);
      
      associateResponseData(request, response);
      
      break;
    }
    // Case 9 reads a ManagedObjectRef array, passes it to filterRefsForCurrentStage, and writes
    // the returned array with the same array class.
    case 9: {
      ManagedObjectRef[] managedobjectrefs = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectrefs = (ManagedObjectRef[])in.readObject(managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : managedObjectRefArrayClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      // The array written back is the target's return value, so its length and contents are those
      // the target chose, not those that were read.
      ManagedObjectRef[] r = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).filterRefsForCurrentStage(managedobjectrefs);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(r, managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : managedObjectRefArrayClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 10 is the findAll overload without arguments, so it reads nothing and only writes the
    // IPagingList it gets back.
    case 10: {
      IPagingList ipaginglist = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findAll();
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(ipaginglist, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 11 is the findAll overload that reads a RequestParameters first; like case 10, it
    // writes an IPagingList.
    case 11: {
      RequestParameters requestparameters = null;
      
      in = request.getMsgInput();
      try
      {
        requestparameters = (RequestParameters)in.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      IPagingList ipaginglist = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findAll(requestparameters);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(ipaginglist, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 12 reads one ContentType, calls findAllReferencedTypes, and writes the returned
    // ContentType array using the array descriptor class.
    case 12: {
      ContentType contenttype = null;
      
      in = request.getMsgInput();
      try
      {
        contenttype = (ContentType)in.readObject(contentTypeClass == null ? (contentTypeClass = loadClass("com.garderen.as.client.javabean.ContentType")) : contentTypeClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ContentType[] contenttypes = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findAllReferencedTypes(contenttype);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(contenttypes, contentTypeArrayClass == null ? (contentTypeArrayClass = loadClass("[Lcom.garderen.as.client.javabean.ContentType;")) : contentTypeArrayClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 13 has the same argument and result types as case 12 but calls findAllWhoReferToMe, so
    // swapping the two numbers would call the other method without any type error.
    case 13: {
      ContentType contenttype = null;
      
      in = request.getMsgInput();
      try
      {
        contenttype = (ContentType)in.readObject(contentTypeClass == null ? (contentTypeClass = loadClass("com.garderen.as.client.javabean.ContentType")) : contentTypeClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ContentType[] contenttypes = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findAllWhoReferToMe(contenttype);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(contenttypes, contentTypeArrayClass == null ? (contentTypeArrayClass = loadClass("[Lcom.garderen.as.client.javabean.ContentType;")) : contentTypeArrayClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 14 reads one ManagedObjectVCMRef and writes the ManagedObject that
    // findByContentManagementId returns.
    case 14: {
      ManagedObjectVCMRef managedobjectvcmref = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectvcmref = (ManagedObjectVCMRef)in.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ManagedObject r = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findByContentManagementId(managedobjectvcmref);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(r, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 15 is the same lookup as case 14 with a RequestParameters read second, matching the
    // order of the target method's parameters.
    case 15: {
      ManagedObjectVCMRef managedobjectvcmref = null;
      RequestParameters requestparameters = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectvcmref = (ManagedObjectVCMRef)in.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
        requestparameters = (RequestParameters)in.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ManagedObject r = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findByContentManagementId(managedobjectvcmref, requestparameters);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(r, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 16 reads a ManagedObjectVCMRef array instead of a single reference and writes an
    // IPagingList rather than a single object.
    case 16: {
      ManagedObjectVCMRef[] managedobjectvcmrefs = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectvcmrefs = (ManagedObjectVCMRef[])in.readObject(managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      IPagingList ipaginglist = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findByContentManagementIds(managedobjectvcmrefs);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(ipaginglist, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 17 reads the same array as case 16 and then a RequestParameters; both go to the
    // two-argument findByContentManagementIds.
    case 17: {
      ManagedObjectVCMRef[] managedobjectvcmrefs = null;
      RequestParameters requestparameters = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectvcmrefs = (ManagedObjectVCMRef[])in.readObject(managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
        requestparameters = (RequestParameters)in.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      IPagingList ipaginglist = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findByContentManagementIds(managedobjectvcmrefs, requestparameters);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(ipaginglist, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 18 looks up a single ManagedObjectRef through findById and writes the ManagedObject it
    // returns.
    case 18: {
      ManagedObjectRef managedobjectref = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectref = (ManagedObjectRef)in.readObject(managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ManagedObject r = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findById(managedobjectref);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(r, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 19 is case 18 plus a RequestParameters read after the reference.
    case 19: {
      ManagedObjectRef managedobjectref = null;
      RequestParameters requestparameters = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectref = (ManagedObjectRef)in.readObject(managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass);
        requestparameters = (RequestParameters)in.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ManagedObject r = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findById(managedobjectref, requestparameters);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(r, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 20 is the array form of case 18: it reads a ManagedObjectRef array and writes the
    // IPagingList from findByIds.
    case 20: {
      ManagedObjectRef[] managedobjectrefs = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectrefs = (ManagedObjectRef[])in.readObject(managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : managedObjectRefArrayClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      IPagingList ipaginglist = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findByIds(managedobjectrefs);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(ipaginglist, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 21 is case 20 plus a trailing RequestParameters, passed to the two-argument findByIds.
    case 21: {
      ManagedObjectRef[] managedobjectrefs = null;
      RequestParameters requestparameters = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectrefs = (ManagedObjectRef[])in.readObject(managedObjectRefArrayClass == null ? (managedObjectRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectRef;")) : managedObjectRefArrayClass);
        requestparameters = (RequestParameters)in.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      IPagingList ipaginglist = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findByIds(managedobjectrefs, requestparameters);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(ipaginglist, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 22 reads one String and writes the ObjectType that findByName returns.
    case 22: {
      String s = null;
      
      in = request.getMsgInput();
      try
      {
        s = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ObjectType o = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findByName(s);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(o, objectTypeClass == null ? (objectTypeClass = loadClass("com.garderen.as.client.javabean.ObjectType")) : objectTypeClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 23 reads four arguments in a fixed order: an ObjectTypeRef, two Strings and an Object
    // array. Because the two Strings have the same type, reading them in swapped order would fail
    // no cast and would pass the values to the wrong parameters.
    case 23: {
      ObjectTypeRef objecttyperef = null;
      String s = null;
      String s1 = null;
      Object[] params = null;
      
      in = request.getMsgInput();
      try
      {
        objecttyperef = (ObjectTypeRef)in.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
        // Both String reads use the same class field, so the second read reuses the class the
        // first one loaded.
        s = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        s1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        params = (Object[])in.readObject(objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      IPagingList ipaginglist = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findManagedObjectsByQuery(objecttyperef, s, s1, params);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(ipaginglist, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 24 reads the same four arguments as case 23 followed by a RequestParameters, five reads
    // in all, and calls the five-argument findManagedObjectsByQuery.
    case 24: {
      ObjectTypeRef objecttyperef = null;
      String s = null;
      String s1 = null;
      Object[] params = null;
      RequestParameters requestparameters = null;
      
      in = request.getMsgInput();
      try
      {
        objecttyperef = (ObjectTypeRef)in.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
        s = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        s1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        params = (Object[])in.readObject(objectArrayClass == null ? (objectArrayClass = loadClass("[Ljava.lang.Object;")) : objectArrayClass);
        requestparameters = (RequestParameters)in.readObject(requestParametersClass == null ? (requestParametersClass = loadClass("com.garderen.as.client.common.RequestParameters")) : requestParametersClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      IPagingList ipaginglist = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findManagedObjectsByQuery(objecttyperef, s, s1, params, requestparameters);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(ipaginglist, pagingListClass == null ? (pagingListClass = loadClass("com.garderen.as.client.javabean.IPagingList")) : pagingListClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 25 reads one ObjectTypeRef; findObjectCount returns a primitive int, which is written
    // as raw data rather than as an object.
    case 25: {
      ObjectTypeRef objecttyperef = null;
      
      in = request.getMsgInput();
      try
      {
        objecttyperef = (ObjectTypeRef)in.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      int i = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findObjectCount(objecttyperef);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      // The cast needs the MsgOutput to also implement DataOutput, or a ClassCastException escapes
      // instead of a MarshalException. writeInt writes four bytes, high byte first, so a count of
      // 300 goes out as 00 00 01 2C.
      try
      {
        ((DataOutput)out).writeInt(i);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 26 reads one String and writes an ObjectType, like case 22, but calls
    // findObjectTypeByJavaClassName.
    case 26: {
      String s = null;
      
      in = request.getMsgInput();
      try
      {
        s = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ObjectType o = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findObjectTypeByJavaClassName(s);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(o, objectTypeClass == null ? (objectTypeClass = loadClass("com.garderen.as.client.javabean.ObjectType")) : objectTypeClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 27 reads a ManagedObjectVCMRef and writes the ObjectTypeRef from findObjectTypeRef; it
    // is the only case that writes an ObjectTypeRef.
    case 27: {
      ManagedObjectVCMRef managedobjectvcmref = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectvcmref = (ManagedObjectVCMRef)in.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ObjectTypeRef r = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findObjectTypeRef(managedobjectvcmref);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(r, objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 28 takes no arguments and returns nothing; it only calls flushAllContentTypes.
    case 28: {
      ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).flushAllContentTypes();
      
      associateResponseData(request, response);
      
      break;
    }
    // Case 29 reads one ObjectTypeRef for flushObjectType and writes nothing back.
    case 29: {
      ObjectTypeRef objecttyperef = null;
      
      in = request.getMsgInput();
      try
      {
        objecttyperef = (ObjectTypeRef)in.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).flushObjectType(objecttyperef);
      
      associateResponseData(request, response);
      
      break;
    }
    // Case 30 reads no arguments and writes the Capability array from getAllCapabilities.
    case 30: {
      Capability[] capabilities = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).getAllCapabilities();
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(capabilities, capabilityArrayClass == null ? (capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 31 matches case 30 in shape and in array class; only the target method,
    // getNewCapabilities, differs.
    case 31: {
      Capability[] capabilities = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).getNewCapabilities();
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(capabilities, capabilityArrayClass == null ? (capabilityArrayClass = loadClass("[Lcom.garderen.authz.client.Capability;")) : capabilityArrayClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 32 calls getRecordSourceXML with an ObjectTypeData and case 33 calls it with a
    // ManagedObjectRef. The index picks the overload, and the stream must then hold the matching
    // type.
    case 32: {
      ObjectTypeData sourcedoc = null;
      
      in = request.getMsgInput();
      try
      {
        sourcedoc = (ObjectTypeData)in.readObject(objectTypeDataClass == null ? (objectTypeDataClass = loadClass("com.garderen.as.client.common.ObjectTypeData")) : objectTypeDataClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      String s = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).getRecordSourceXML(sourcedoc);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(s, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 33 reads a ManagedObjectRef for the other getRecordSourceXML overload and, like case
    // 32, writes a String.
    case 33: {
      ManagedObjectRef managedobjectref = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectref = (ManagedObjectRef)in.readObject(managedObjectRefClass == null ? (managedObjectRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectRef")) : managedObjectRefClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      String s = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).getRecordSourceXML(managedobjectref);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(s, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 34 reads a ManagedObjectVCMRef and writes the ManagedObjectVCMRef array from
    // getReferredManagedObjects.
    case 34: {
      ManagedObjectVCMRef managedobjectvcmref = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectvcmref = (ManagedObjectVCMRef)in.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ManagedObjectVCMRef[] r = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).getReferredManagedObjects(managedobjectvcmref);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(r, managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 35 has the same types as case 34 but calls getReferringManagedObjects.
    case 35: {
      ManagedObjectVCMRef managedobjectvcmref = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectvcmref = (ManagedObjectVCMRef)in.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ManagedObjectVCMRef[] r = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).getReferringManagedObjects(managedobjectvcmref);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(r, managedObjectVCMRefArrayClass == null ? (managedObjectVCMRefArrayClass = loadClass("[Lcom.garderen.as.client.common.ref.ManagedObjectVCMRef;")) : managedObjectVCMRefArrayClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 36 reads an ObjectTypeRef and returns the result of hasInstances as a primitive
    // boolean.
    case 36: {
      ObjectTypeRef objecttyperef = null;
      
      in = request.getMsgInput();
      try
      {
        objecttyperef = (ObjectTypeRef)in.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      boolean flag = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).hasInstances(objecttyperef);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      // writeBoolean writes one byte, 1 for true and 0 for false, through the same DataOutput cast
      // as case 25.
      try
      {
        ((DataOutput)out).writeBoolean(flag);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 37 mirrors case 36 but reads a ManagedObjectVCMRef and calls hasReferences.
    case 37: {
      ManagedObjectVCMRef managedobjectvcmref = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectvcmref = (ManagedObjectVCMRef)in.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      boolean flag = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).hasReferences(managedobjectvcmref);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        ((DataOutput)out).writeBoolean(flag);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 38 reads an ObjectTypeRef, a StreamOps and an IImportXMLControl, in that order, and
    // writes the ManagedObject from importXML.
    case 38: {
      ObjectTypeRef objecttyperef = null;
      StreamOps sourcedoc = null;
      IImportXMLControl iimportxmlcontrol = null;
      
      in = request.getMsgInput();
      try
      {
        objecttyperef = (ObjectTypeRef)in.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
        sourcedoc = (StreamOps)in.readObject(streamOpsClass == null ? (streamOpsClass = loadClass("com.garderen.as.client.javabean.StreamOps")) : streamOpsClass);
        iimportxmlcontrol = (IImportXMLControl)in.readObject(importXMLControlClass == null ? (importXMLControlClass = loadClass("com.garderen.as.client.javabean.IImportXMLControl")) : importXMLControlClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ManagedObject r = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).importXML(objecttyperef, sourcedoc, iimportxmlcontrol);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(r, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 39 is the other importXML overload; it takes an ObjectTypeRef, a String and a primitive
    // boolean.
    case 39: {
      ObjectTypeRef objecttyperef = null;
      String s = null;
      boolean flag = false;
      
      in = request.getMsgInput();
      try
      {
        objecttyperef = (ObjectTypeRef)in.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
        s = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        // The flag is read with readBoolean, not readObject, so it must sit in the stream as one
        // raw byte after the String; any nonzero byte reads as true.
        flag = ((DataInput)in).readBoolean();
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ManagedObject r = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).importXML(objecttyperef, s, flag);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(r, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 40 reads a java.io.Reader as its second argument and passes it, between the
    // ObjectTypeRef and the IImportXMLControl, to importXMLLocal.
    case 40: {
      ObjectTypeRef objecttyperef = null;
      Reader reader = null;
      IImportXMLControl iimportxmlcontrol = null;
      
      in = request.getMsgInput();
      try
      {
        objecttyperef = (ObjectTypeRef)in.readObject(objectTypeRefClass == null ? (objectTypeRefClass = loadClass("com.garderen.as.client.common.ref.ObjectTypeRef")) : objectTypeRefClass);
        reader = (Reader)in.readObject(readerClass == null ? (readerClass = loadClass("java.io.Reader")) : readerClass);
        iimportxmlcontrol = (IImportXMLControl)in.readObject(importXMLControlClass == null ? (importXMLControlClass = loadClass("com.garderen.as.client.javabean.IImportXMLControl")) : importXMLControlClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ManagedObject r = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).importXMLLocal(objecttyperef, reader, iimportxmlcontrol);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(r, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 41 reads a ManagedObjectVCMRef and writes the result of isReferenced as one raw boolean
    // byte, the same way case 37 writes hasReferences.
    case 41: {
      ManagedObjectVCMRef managedobjectvcmref = null;
      
      in = request.getMsgInput();
      try
      {
        managedobjectvcmref = (ManagedObjectVCMRef)in.readObject(managedObjectVCMRefClass == null ? (managedObjectVCMRefClass = loadClass("com.garderen.as.client.common.ref.ManagedObjectVCMRef")) : managedObjectVCMRefClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      boolean flag = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).isReferenced(managedobjectvcmref);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        ((DataOutput)out).writeBoolean(flag);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 42 reads a ManagedObject and writes the one loadReferenceData returns; as with commit,
    // the value written is the returned object, not the argument.
    case 42: {
      ManagedObject managedobject = null;
      
      in = request.getMsgInput();
      try
      {
        managedobject = (ManagedObject)in.readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ManagedObject r = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).loadReferenceData(managedobject);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(r, managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 43 reads two Strings in a row and passes them in read order to projectNameChanged;
    // nothing is written back.
    case 43: {
      String s = null;
      String s1 = null;
      
      in = request.getMsgInput();
      try
      {
        s = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
        s1 = (String)in.readObject(stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).projectNameChanged(s, s1);
      
      associateResponseData(request, response);
      
      break;
    }
    // Case 44 reads a ManagedObject and writes the String that toXML returns.
    case 44: {
      ManagedObject managedobject = null;
      
      in = request.getMsgInput();
      try
      {
        managedobject = (ManagedObject)in.readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      String s = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).toXML(managedobject);
      
      associateResponseData(request, response);
      out = response.getMsgOutput();
      
      try
      {
        out.writeObject(s, stringClass == null ? (stringClass = loadClass("java.lang.String")) : stringClass);
      }
      catch (IOException ex)
      {
        throw new MarshalException("error marshalling return", ex);
      }
      break;
    }
    // Case 45, the highest index, reads a ManagedObject and then a TouchRequestParameters, calls
    // touch, and writes nothing back.
    case 45: {
      ManagedObject managedobject = null;
      TouchRequestParameters touchrequestparameters = null;
      
      in = request.getMsgInput();
      try
      {
        managedobject = (ManagedObject)in.readObject(managedObjectClass == null ? (managedObjectClass = loadClass("com.garderen.as.client.javabean.ManagedObject")) : managedObjectClass);
        touchrequestparameters = (TouchRequestParameters)in.readObject(touchRequestParametersClass == null ? (touchRequestParametersClass = loadClass("com.garderen.as.client.common.TouchRequestParameters")) : touchRequestParametersClass);
      }
      catch (IOException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      catch (ClassNotFoundException ex)
      {
        throw new UnmarshalException("error unmarshalling arguments", ex);
      }
      
      ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).touch(managedobject, touchrequestparameters);
      
      associateResponseData(request, response);
      
      break;
    }
    // Any index outside 0 to 45 ends up here without touching either stream; for example, 46 gives
    // the message "Method identifier [46] out of range".
    default: 
      throw new UnmarshalException("Method identifier [" + method + "] out of range");
    }
    // Returns the response object that was passed in, now holding any result written above.
    return response;
  }
  
  // Resolves a class by name; a missing class becomes a NoClassDefFoundError
  static Class loadClass(String s)
  {
    try
    {
      // Class.forName with one argument uses the defining loader of this class, and it accepts the
      // descriptor form used here for arrays.
      return Class.forName(s);
    }
    catch (ClassNotFoundException e)
    {
      // The error keeps the message of the ClassNotFoundException but not the exception itself as
      // a cause, and as an Error it passes through the catch blocks in invoke.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * Runs the same 46 operations when the arguments are already objects in args, at the positions
   * the first invoke reads them from the stream. It returns the result instead of writing it, and
   * void operations return null. A null return therefore does not tell a void method apart from a
   * method that returned null.
   */
  public Object invoke(int method, Object[] args, Object target)
    throws Exception
  {
    // There is no default branch here; an index outside 0 to 45 falls past the switch to the throw
    // after it.
    switch (method) {
    case 0: 
      // As in the stream form, index 0 casts the target to BusinessObject rather than to the
      // remote interface.
      return ((BusinessObject)target)._WL_getBusinessObjectHandle();
    case 1: 
      // Each args entry is cast to its parameter type, so a wrong type throws ClassCastException
      // before the target is called.
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).asManagedObjectRef((ManagedObjectVCMRef)args[0]);
    case 2: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).asManagedObjectVCMRef((ManagedObjectRef)args[0]);
    case 3: 
      ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).clearCache();
      
      // Void operations return null right after the call, as cases 5, 6, 8, 28, 29, 43 and 45 also
      // do.
      return null;
    case 4: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).commit((ManagedObject)args[0]);
    case 5: 
      ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).delete((ManagedObject)args[0]);
      
      return null;
    case 6: 
      ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).expireFromCache((ManagedObjectVCMRef[])args[0]);
      
      return null;
    case 7: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).exportXML((ManagedObject)args[0], (IExportXMLControl)args[1]);
    case 8: 
      ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).exportXMLLocal((ManagedObject)args[0], (Writer)args[1], (IExportXMLControl)args[2]);
      
      return null;
    case 9: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).filterRefsForCurrentStage((ManagedObjectRef[])args[0]);
    case 10: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findAll();
    case 11: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findAll((RequestParameters)args[0]);
    case 12: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findAllReferencedTypes((ContentType)args[0]);
    case 13: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findAllWhoReferToMe((ContentType)args[0]);
    case 14: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findByContentManagementId((ManagedObjectVCMRef)args[0]);
    case 15: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findByContentManagementId((ManagedObjectVCMRef)args[0], (RequestParameters)args[1]);
    case 16: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findByContentManagementIds((ManagedObjectVCMRef[])args[0]);
    case 17: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findByContentManagementIds((ManagedObjectVCMRef[])args[0], (RequestParameters)args[1]);
    case 18: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findById((ManagedObjectRef)args[0]);
    case 19: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findById((ManagedObjectRef)args[0], (RequestParameters)args[1]);
    case 20: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findByIds((ManagedObjectRef[])args[0]);
    case 21: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findByIds((ManagedObjectRef[])args[0], (RequestParameters)args[1]);
    case 22: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findByName((String)args[0]);
    case 23: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findManagedObjectsByQuery((ObjectTypeRef)args[0], (String)args[1], (String)args[2], (Object[])args[3]);
    case 24: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findManagedObjectsByQuery((ObjectTypeRef)args[0], (String)args[1], (String)args[2], (Object[])args[3], (RequestParameters)args[4]);
    case 25: 
      // The int is boxed because this method returns only objects; a count of 7 comes back as
      // Integer 7.
      int i = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findObjectCount((ObjectTypeRef)args[0]);
      
      return new Integer(i);
    case 26: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findObjectTypeByJavaClassName((String)args[0]);
    case 27: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).findObjectTypeRef((ManagedObjectVCMRef)args[0]);
    case 28: 
      ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).flushAllContentTypes();
      
      return null;
    case 29: 
      ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).flushObjectType((ObjectTypeRef)args[0]);
      
      return null;
    case 30: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).getAllCapabilities();
    case 31: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).getNewCapabilities();
    case 32: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).getRecordSourceXML((ObjectTypeData)args[0]);
    case 33: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).getRecordSourceXML((ManagedObjectRef)args[0]);
    case 34: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).getReferredManagedObjects((ManagedObjectVCMRef)args[0]);
    case 35: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).getReferringManagedObjects((ManagedObjectVCMRef)args[0]);
    case 36: 
      boolean hasInstances = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).hasInstances((ObjectTypeRef)args[0]);
      
      // The boolean results of indices 36, 37 and 41 are boxed the same way, into Boolean.
      return new Boolean(hasInstances);
    case 37: 
      boolean hasReferences = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).hasReferences((ManagedObjectVCMRef)args[0]);
      
      return new Boolean(hasReferences);
    case 38: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).importXML((ObjectTypeRef)args[0], (StreamOps)args[1], (IImportXMLControl)args[2]);
    case 39: 
      // args[2] must be a non-null Boolean; it is unboxed with booleanValue, so a null there
      // throws NullPointerException and the target is never called.
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).importXML((ObjectTypeRef)args[0], (String)args[1], ((Boolean)args[2]).booleanValue());
    case 40: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).importXMLLocal((ObjectTypeRef)args[0], (Reader)args[1], (IImportXMLControl)args[2]);
    case 41: 
      boolean referenced = ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).isReferenced((ManagedObjectVCMRef)args[0]);
      
      return new Boolean(referenced);
    case 42: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).loadReferenceData((ManagedObject)args[0]);
    case 43: 
      ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).projectNameChanged((String)args[0], (String)args[1]);
      
      return null;
    case 44: 
      return ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).toXML((ManagedObject)args[0]);
    case 45: 
      ((ContentTypeOps_xptb9c_IContentTypeOpsRemoteIntf)target).touch((ManagedObject)args[0], (TouchRequestParameters)args[1]);
      
      return null;
    }
    // Uses the same message format as the first invoke, so both paths report a bad index the same
    // way.
    throw new UnmarshalException("Method identifier [" + method + "] out of range");
  }
}
