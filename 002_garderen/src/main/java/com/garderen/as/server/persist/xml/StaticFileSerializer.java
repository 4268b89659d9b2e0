/*
 * Writes a static file as a staticFile element. The begin step writes VCM attributes. When the
 * file has no logical path of its own, it adds a vcmLogicalPath attribute derived from the CMS
 * project path, plus scheduling-date attributes when the export control asks for them. The body
 * writes the four file properties, the attributed-object attributes and, on request, the channel
 * associations. getStaticFileProjectPath fetches the CMS-side static file with a bundle limited to
 * the project path and maps CMS, configuration and remote failures onto the application's
 * authorization, validation and application exceptions. StaticFileHandler reads these elements
 * back through the same constants.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.common.StaticFileBundleFlags;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.MsgObject;
import com.garderen.util.XMLFilterWriter;

import java.io.IOException;
import java.rmi.RemoteException;

public class StaticFileSerializer extends ContentItemSerializer
{

  public static final String STATICFILE_ELEMENT = "staticFile";
  public static final String STATICFILE_DEPLOYMENTTYPE_ELEMENT = "deploymentType";
  public static final String STATICFILE_PLACEMENTPATH_ELEMENT = "placementPath";
  public static final String STATICFILE_DESCRIPTION_ELEMENT = "description";
  public static final String STATICFILE_FILESOURCENAME_ELEMENT = "fileSourceName";

  protected void generateBeginXML(Object instance, XMLFilterWriter writer,
      IExportXMLControl exportControl)
      throws ApplicationException, AuthorizationException, ValidationException, IOException
  {
    // A non-StaticFile instance fails here with ClassCastException before any XML is written.
    StaticFile staticFile = (StaticFile) instance;

    writer.startElement(STATICFILE_ELEMENT);

    generateVCMAttributes((ManagedObject) instance, writer);

    String logicalPath = staticFile.getLogicalPath();
    // A null or empty logical path triggers a CMS lookup; for example, a project path
    // "/proj/img/logo.gif" becomes the attribute value "/proj/img", and a path without a slash
    // makes substring throw.
    if (logicalPath == null || logicalPath.length() == 0)
    {
      String staticFileProjectPath = getStaticFileProjectPath(staticFile.getContentManagementId().getObjectId());
      //strip off the file name in the static file project path
      staticFileProjectPath = staticFileProjectPath.substring(0, staticFileProjectPath.lastIndexOf("/"));
      writer.writeAttribute("vcmLogicalPath", staticFileProjectPath);
    }

    // Scheduling dates are attributes, so they must be written here before startElementContent
    // rather than in the body.
    if (exportControl.getProcessSchedulingDates())
    {
      generateSchedulingDatesAttributes(staticFile, writer);
    }

    writer.startElementContent();
  }

  protected void generateBodyXML(Object instance, XMLFilterWriter writer,
      IExportXMLControl exportControl)
      throws ApplicationException, AuthorizationException, ValidationException, IOException
  {
    StaticFile staticFile = (StaticFile) instance;

    // Get the property values
    String deploymentType = staticFile.getDeploymentType();
    String placementPath = staticFile.getPlacementPath();
    String description = staticFile.getDescription();
    String fileSourceName = staticFile.getFileSourceName();

    // All four properties are written even when null, unlike the site serializer's optional
    // elements.
    createElement(STATICFILE_DEPLOYMENTTYPE_ELEMENT, deploymentType, false, writer);

    createElement(STATICFILE_PLACEMENTPATH_ELEMENT, placementPath, false, writer);

    createElement(STATICFILE_DESCRIPTION_ELEMENT, description, false, writer);

    createElement(STATICFILE_FILESOURCENAME_ELEMENT, fileSourceName, false, writer);

    generateAttributedObjectAttributeXML(staticFile, writer);

    // Channel associations are included only when the export control requests them.
    if (exportControl.getProcessChannelAssocs())
    {
      generateChannelAssociationXML(staticFile, writer);
    }

  }

  /**
   * This method gets the static file project path for the specified file
   */
  private String getStaticFileProjectPath(ObjectId staticFileObjectId)
      throws ApplicationException, AuthorizationException, ValidationException
  {
    // Every exception path below throws, so the method returns only the value taken from the
    // bundle.
    String projectPath = null;

    try
    {
      CMS cms = ConfigUtil.getCMS();
      com.garderen.cms.client.javabean.StaticFile csStaticFile = (com.garderen.cms.client.javabean.StaticFile)cms.findObjectById(staticFileObjectId);

      // Only the project-path flag is set, so the bundle is requested for that single value.
      StaticFileBundleFlags bundleFlags = new StaticFileBundleFlags();
      //set the flags following
      bundleFlags.setProjectPath();
      
      StaticFileBundle bundle = (StaticFileBundle)csStaticFile.getBundle(bundleFlags);
      
      projectPath = bundle.getProjectPath();
    }
    catch (CMSException e)
    {
      // CMS errors are mapped by code: AUTHZ_ERROR becomes AuthorizationException, INVALID_STATE
      // becomes ValidationException, and every other code becomes ApplicationException, each
      // keeping the CMS message and cause.
      if (e.getErrorCode() == CMSErrorCode.AUTHZ_ERROR)
      {
        throw new AuthorizationException(StaticFileSerializer.class, e.getMsgObject(), e);
      }
      else if (e.getErrorCode() == CMSErrorCode.INVALID_STATE)
      {
        throw ValidationException.getOne(StaticFileSerializer.class, e.getMsgObject(), e);
      }
      else
      {
        throw ApplicationException.getOne(StaticFileSerializer.class, e.getMsgObject(), e);
      }
    }
    catch (ConfigException e)
    {
      // A failure to obtain the CMS from configuration surfaces as an ApplicationException
      // wrapping the ConfigException.
      throw ApplicationException.getOne(StaticFileSerializer.class, e);
    }
    catch (RemoteException e)
    {
      MsgObject msgObj;
      // Remote call failures are reported with message key "42" from ServerPersistMsg and
      // ManagedObject as the source class.
      msgObj = ServerPersistMsg.getMsgObject("42");
      throw ApplicationException.getOne(ManagedObject.class, msgObj, e);
    }
    
    return projectPath;
  }

}
