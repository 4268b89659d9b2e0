/*
 * Turns each incoming remote call on an import/export session object into a direct call on that
 * object, picking the operation by a numeric method id from 0 to 9. The first invoke reads the
 * arguments from the request's message stream, calls the target, attaches response data and writes
 * any result to the response stream. The second invoke does the same dispatch with arguments
 * already in an array and returns the result as an Object. Class objects for typed reads and
 * writes are looked up by name on first use and cached in static fields that both paths share.
 */
package com.garderen.as.server.logic.importexport;

import com.garderen.as.client.common.PkgManifest;
import com.garderen.as.client.javabean.ExportPkgControl;
import com.garderen.as.client.javabean.ImportPkgControl;
import com.garderen.as.client.javabean.StreamOps;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.OutboundResponse;

public final class ImportExportOps_hkjj4y_IImportExportOpsRemoteImpl_WLSkel
  extends Skeleton
{
  /**
   * Each stays null until the first call that needs it, then holds the looked-up Class, so the
   * name lookup runs once per type rather than once per call.
   */
  private static Class businessHandleClass;
  private static Class stringClass;
  private static Class exportPkgControlClass;
  private static Class pkgManifestClass;
  private static Class importPkgControlClass;
  private static Class streamOpsClass;
  
  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, so the lookups can sit
   * inside expressions; that error is not caught by the surrounding ClassNotFoundException
   * handlers and so does not become an UnmarshalException.
   */
  static Class classForName(String className)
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
   * Returns the response it was given; void operations (ids 3, 7 and 9) write nothing to it.
   */
  public OutboundResponse invoke(int methodId, InboundRequest request, OutboundResponse response, Object target)
    throws Exception
  {
    switch (methodId)
    {
    case 8: 
      PkgManifest manifest;
      ExportPkgControl exportControl;
      String name;
      int startResult;
      try
      {
        MsgInput msgInput = request.getMsgInput();
        // Arguments are read in startExport's parameter order (manifest, control, name), which
        // must match the order the caller wrote them in.
        manifest = (PkgManifest)msgInput.readObject(pkgManifestClass == null ? (pkgManifestClass = classForName("com.garderen.as.client.common.PkgManifest")) : pkgManifestClass);
        exportControl = (ExportPkgControl)msgInput.readObject(exportPkgControlClass == null ? (exportPkgControlClass = classForName("com.garderen.as.client.javabean.ExportPkgControl")) : exportPkgControlClass);
        
        name = (String)msgInput.readObject(stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      // The call sits outside the try, so exceptions thrown by the target pass through unchanged
      // instead of being reported as unmarshalling errors.
      startResult = ((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target)
        .startExport(manifest, exportControl, name);
      
      // Reached only after the target returns, so a call that throws never gets response data
      // associated or a result written.
      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeInt(startResult);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 1: 
      int count = 0;
      try
      {
        // A primitive int is read straight from the stream with no class lookup; a count of 5
        // leads to continueExport(5), and the int it returns goes back as four bytes.
        count = ((DataInput)request.getMsgInput()).readInt();
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      int continueResult = ((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target).continueExport(count);
      
      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeInt(continueResult);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 0: 
      // Id 0 skips the remote interface and asks the target, as a BusinessObject, for its handle,
      // which is then written as a typed object.
      BusinessHandle handle = ((BusinessObject)target)._WL_getBusinessObjectHandle();
      

      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(handle, businessHandleClass == null ? (businessHandleClass = classForName("weblogic.ejb.spi.BusinessHandle")) : businessHandleClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 6: 
      StreamOps packageFileStreamOps = ((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target).getPackageFileStreamOps();
      
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(packageFileStreamOps, streamOpsClass == null ? (streamOpsClass = classForName("com.garderen.as.client.javabean.StreamOps")) : streamOpsClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 3: 
      ((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target).finishExport();
      

      // With no return value, associating the response data is the only step after the call.
      associateResponseData(request, response);
      break;
    case 7: 
      ((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target).remove();
      

      associateResponseData(request, response);
      break;
    case 9: 
      StreamOps importStreamOps;
      ImportPkgControl importControl;
      try
      {
        MsgInput msgInput = request.getMsgInput();
        // Uses the same cached StreamOps class as the result writes for ids 4, 5 and 6.
        importStreamOps = (StreamOps)msgInput.readObject(streamOpsClass == null ? (streamOpsClass = classForName("com.garderen.as.client.javabean.StreamOps")) : streamOpsClass);
        importControl = (ImportPkgControl)msgInput.readObject(importPkgControlClass == null ? (importPkgControlClass = classForName("com.garderen.as.client.javabean.ImportPkgControl")) : importPkgControlClass);
      }
      catch (IOException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      catch (ClassNotFoundException e)
      {
        throw new UnmarshalException("error unmarshalling arguments", e);
      }
      ((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target)
        .startImport(importStreamOps, importControl);
      

      associateResponseData(request, response);
      
      break;
    case 2: 
      // The result goes back as a single boolean via writeBoolean.
      boolean importContinues = ((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target).continueImport();
      
      associateResponseData(request, response);
      try
      {
        ((DataOutput)response.getMsgOutput()).writeBoolean(importContinues);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 5: 
      StreamOps resultStreamOps = ((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target).getImportExportResultStreamOps();
      
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(resultStreamOps, streamOpsClass == null ? (streamOpsClass = classForName("com.garderen.as.client.javabean.StreamOps")) : streamOpsClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    case 4: 
      StreamOps finishedStreamOps = ((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target).finishImport();
      
      associateResponseData(request, response);
      try
      {
        response.getMsgOutput().writeObject(finishedStreamOps, streamOpsClass == null ? (streamOpsClass = classForName("com.garderen.as.client.javabean.StreamOps")) : streamOpsClass);
      }
      catch (IOException e)
      {
        throw new MarshalException("error marshalling return", e);
      }
      break;
    default: 
      // Any id outside 0 to 9 ends here before a target method is called.
      throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
    }
    return response;
  }
  
  /**
   * Entries in args follow each method's parameter order; int and boolean results come back boxed
   * as Integer and Boolean, and void operations return null.
   */
  public Object invoke(int methodId, Object[] args, Object target)
    throws Exception
  {
    switch (methodId)
    {
    case 4: 
      return ((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target).finishImport();
    case 8: 
      Integer startResult = new Integer(((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target)
        .startExport((PkgManifest)args[0], (ExportPkgControl)args[1], (String)args[2]));
      

      return startResult;
    case 9: 
      ((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target).startImport((StreamOps)args[0], (ImportPkgControl)args[1]);
      



      return null;
    case 5: 
      return ((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target).getImportExportResultStreamOps();
    case 7: 
      ((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target).remove();
      



      return null;
    case 2: 
      Boolean importContinues = new Boolean(((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target).continueImport());
      
      return importContinues;
    case 1: 
      // args[0] must be an Integer; a null entry would throw a NullPointerException when unboxed,
      // before the target is called.
      Integer continueResult = new Integer(((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target).continueExport(((Integer)args[0]).intValue()));
      

      return continueResult;
    case 3: 
      ((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target).finishExport();
      



      return null;
    case 6: 
      return ((ImportExportOps_hkjj4y_IImportExportOpsRemoteIntf)target).getPackageFileStreamOps();
    case 0: 
      return ((BusinessObject)target)._WL_getBusinessObjectHandle();
    }
    // Unknown ids fall out of the switch and are rejected with the same message as the
    // stream-based path.
    throw new UnmarshalException("Method identifier [" + methodId + "] out of range");
  }
}
