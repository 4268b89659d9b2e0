/*
 * Fills a StaticFile from imported XML. It adds the four static-file element names, taken from
 * StaticFileSerializer's constants so export and import agree, to those ContentItemHandler
 * collects. populateInstance then applies the base population, an id from the vcmId attribute,
 * each static-file element that is present, a logical path trimmed for older XML, and the file
 * body.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.VgnException;

import java.util.HashSet;

public class StaticFileHandler extends ContentItemHandler
{

  /**
   * @param otr The ObjectTypeRef for the type of class being handled.
   */
  public StaticFileHandler(ObjectTypeRef otr, IImportXMLControl xmlControl)
  {
    super(otr, xmlControl);
  }

  /**
   * Base names are added first, then the static-file ones; without these additions their values
   * would not be available through getElementValue.
   */
  protected void populateValueElementNames(java.util.HashSet elementNames) throws VgnException
  {
    super.populateValueElementNames(elementNames);
    elementNames.add(StaticFileSerializer.STATICFILE_DEPLOYMENTTYPE_ELEMENT);
    elementNames.add(StaticFileSerializer.STATICFILE_PLACEMENTPATH_ELEMENT);
    elementNames.add(StaticFileSerializer.STATICFILE_DESCRIPTION_ELEMENT);
    elementNames.add(StaticFileSerializer.STATICFILE_FILESOURCENAME_ELEMENT);
  }

  /**
   * No static-file element gets a special type, so every lookup goes to the base handler.
   */
  public Object getValueElementType(String elementName) throws VgnException
  {
    return super.getValueElementType(elementName);
  }

  public void populateInstance(Object instance) throws VgnException
  {
    // The base population runs before any static-file field is set on the instance.
    super.populateInstance(instance);
    StaticFile tempInstance = (StaticFile)instance;

    // Explicitly set the ObjectId of the instance from the vcmId attribute
    if (hasAttributeValue("vcmId"))
    {
      // The vcmId string is wrapped in an ObjectId and stored on the file's data, so the imported
      // object keeps its exported id.
      ObjectId currentObjectId = new ObjectId((String)getAttributeValue("vcmId"));
      tempInstance.getStaticFileData().setId(currentObjectId);
    }

    // Each property is set only when its element was read, so an absent element leaves the
    // instance's current value unchanged.
    if (hasElementValue(StaticFileSerializer.STATICFILE_DEPLOYMENTTYPE_ELEMENT))
    {
      tempInstance.setDeploymentType((String)getElementValue(StaticFileSerializer.STATICFILE_DEPLOYMENTTYPE_ELEMENT));
    }
    if (hasElementValue(StaticFileSerializer.STATICFILE_PLACEMENTPATH_ELEMENT))
    {
      tempInstance.setPlacementPath((String)getElementValue(StaticFileSerializer.STATICFILE_PLACEMENTPATH_ELEMENT));
    }
    if (hasElementValue(StaticFileSerializer.STATICFILE_DESCRIPTION_ELEMENT))
    {
      tempInstance.setDescription((String)getElementValue(StaticFileSerializer.STATICFILE_DESCRIPTION_ELEMENT));
    }
    if (hasElementValue(StaticFileSerializer.STATICFILE_FILESOURCENAME_ELEMENT))
    {
      tempInstance.setFileSourceName((String)getElementValue(StaticFileSerializer.STATICFILE_FILESOURCENAME_ELEMENT));
    }

    // compareTo is a string comparison, so for example version "7500" sorts below "7600" and takes
    // this branch.
    if (hasAttributeValue("vcmLogicalPath") && getXmlVersion().compareTo("7600") < 0)
    {
      // Pre-7600 xml includes the file name in the logical path, so strip it.
      String tempString = (String)getAttributeValue("vcmLogicalPath");
      // Keeps everything before the last slash, so "/site/files/logo.gif" becomes "/site/files"; a
      // path with no slash makes substring throw StringIndexOutOfBoundsException.
      tempString = tempString.substring(0, tempString.lastIndexOf("/"));
      tempInstance.setLogicalPath(tempString);
    }

    // Set the contents field of the instance
    tempInstance.setFileContents(getFileBody());
  }

}
