/*
 * Declares the EJB contract for static files, on top of the content item operations. It offers a
 * paged lookup by placement paths and an XML import from two StreamOps. Local variants import from
 * a Reader and an InputStream and return file contents as an InputStream. It can also write a
 * StaticFile from a JSON object, a data stream and write options.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.api.json.JsonTransformations;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;

import java.io.InputStream;
import java.io.Reader;

import org.json.JSONObject;

public abstract interface IStaticFileOps
  extends IContentItemOps
{
  public static final String MAPPED_NAME = "StaticFileOps";
  public static final String AS_OPS_LOGIC_LOCAL = "com.garderen.as.server.logic.cm.StaticFileOpsLogic";
  
  public abstract IPagingList findByPlacementPath(String[] paths, RequestParameters requestParameters)
    throws ApplicationException;
  
  /**
   * Takes two StreamOps plus an IImportXMLControl; importXMLLocal takes the same roles as java.io
   * types.
   */
  public abstract StaticFile importXML(ObjectTypeRef objectTypeRef, StreamOps firstStream, StreamOps secondStream, IImportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * The Local-suffixed methods take or return Reader and InputStream, which do not implement
   * Serializable, unlike the StreamOps used by importXML.
   */
  public abstract StaticFile importXMLLocal(ObjectTypeRef objectTypeRef, Reader reader, InputStream inputStream, IImportXMLControl control)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract InputStream getFileContentsLocal(ManagedObjectVCMRef objectRef)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  /**
   * Overload chosen by the argument's static type: a ManagedObjectVCMRef reference or a StaticFile
   * bean.
   */
  public abstract InputStream getFileContentsLocal(StaticFile staticFile)
    throws ApplicationException, AuthorizationException, ValidationException;
  
  public abstract StaticFile writeFromJsonObject(JSONObject object, StreamOps stream, JsonTransformations.WriteOptions options)
    throws AuthorizationException, ValidationException, ApplicationException;
}
