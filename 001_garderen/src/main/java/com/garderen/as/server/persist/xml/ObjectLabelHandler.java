/*
 * Imports an object label by extending the managed-object handler with five scalar value elements
 * and four nested collection elements. Each collection is parsed by its own handler.
 * populateInstance first lets the superclass fill the managed-object fields, then copies onto the
 * label's data only the elements present in the XML, so absent ones leave the existing values
 * alone. A present collection replaces what was there: the data is cleared, then set from the
 * first handler's list. The domain label and the aspect bridge are reached by reflection on the
 * declared fields of ObjectLabelData.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.ObjectLabelAspectData;
import com.garderen.as.client.common.ObjectLabelData;
import com.garderen.as.client.common.ObjectLabelLocalizedData;
import com.garderen.as.client.common.ObjectLabelMemberData;
import com.garderen.as.client.common.ObjectLabelPropertyData;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.common.util.ReflectionUtil;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.HashSet;
import java.util.List;

public class ObjectLabelHandler extends ManagedObjectHandler
{

 public ObjectLabelHandler(ObjectTypeRef otr, IImportXMLControl importControl)
 {
  super(otr, importControl);
 }

 @Override
 protected void populateValueElementNames(HashSet elementNames) throws VgnException
 {
  super.populateValueElementNames(elementNames);
  elementNames.add("name");
  elementNames.add("description");
  elementNames.add("parentLabelId");
  elementNames.add("domainLabelId");
  elementNames.add("publishable");
 }

 @Override
 public Object getValueElementType(String elementName) throws VgnException
 {
  // Typing publishable as BOOLEAN makes its stored value a Boolean, which populateInstance casts
  // directly.
  if (elementName.equals("publishable"))
  {
   return DataType.BOOLEAN;
  }
  return super.getValueElementType(elementName);
 }

 @Override
 protected void populateNestedElementNames(HashSet elementNames) throws VgnException
 {
  super.populateNestedElementNames(elementNames);
  elementNames.add("members");
  elementNames.add("properties");
  elementNames.add("localizedDataEntries");
  elementNames.add("aspects");
 }

 @Override
 protected VgnObjectXmlHandler getNestedElementHandler(String elementName) throws VgnException
 {
  // Each collection element gets its own handler built with the same import control; any other
  // name falls through to the superclass.
  if (elementName.equals("members"))
  {
   return new ObjectLabelMembersHandler(getImportControl());
  }
  else if (elementName.equals("properties"))
  {
   return new ObjectLabelPropertiesHandler(getImportControl());
  }
  else if (elementName.equals("localizedDataEntries"))
  {
   return new ObjectLabelLocalizedDataEntriesHandler(getImportControl());
  }
  else if (elementName.equals("aspects"))
  {
   return new ObjectLabelAspectsHandler(getImportControl());
  }
  return super.getNestedElementHandler(elementName);
 }

 @Override
 public void populateInstance(Object obj) throws VgnException
 {
  super.populateInstance(obj);

  // The cast is unchecked, so obj must be an ObjectLabel or a ClassCastException follows.
  ObjectLabel objectLabel = (ObjectLabel) obj;

  if (hasElementValue("name"))
  {
   objectLabel.getData().setName((String) getElementValue("name"));
  }
  if (hasElementValue("description"))
  {
   objectLabel.getData().setDescription((String) getElementValue("description"));
  }
  if (hasElementValue("parentLabelId"))
  {
   // A null or empty parentLabelId clears the parent: "" gives null, while "42" gives new
   // ObjectLabelRef("42").
   String parentId = (String) getElementValue("parentLabelId");
   objectLabel.getData().setParentLabel((parentId == null || parentId.isEmpty()) ? null
     : new ObjectLabelRef(parentId));
  }
  if (hasElementValue("domainLabelId"))
  {
   // The domain label is stored by reflection into the declared domainLabel field, and the raw
   // string is wrapped without any empty check.
   ObjectLabelRef domainLabelRef = new ObjectLabelRef((String) getElementValue("domainLabelId"));
   ReflectionUtil.setDeclaredField(ObjectLabelData.class, "domainLabel", objectLabel.getData(), domainLabelRef);
  }
  if (hasElementValue("publishable"))
  {
   objectLabel.getData().setPublishable((Boolean) getElementValue("publishable"));
  }
  if (hasElementValue("members"))
  {
   // Clearing before setting makes the imported members replace the old ones. Only handler [0] is
   // read, so if the element repeats, only the first occurrence counts.
   objectLabel.getData().clearMemberData();
   ObjectLabelMembersHandler[] objectLabelMembersHandlers = (ObjectLabelMembersHandler[]) getElementValue("members");
   List<ObjectLabelMemberData> objectLabelMemberDataList = (List<ObjectLabelMemberData>) objectLabelMembersHandlers[0].getInstance();
   objectLabel.getData().setMemberData(objectLabelMemberDataList.toArray(new ObjectLabelMemberData[objectLabelMemberDataList.size()]));

  }
  if (hasElementValue("properties"))
  {
   objectLabel.getData().clearPropertyData();
   ObjectLabelPropertiesHandler[] objectLabelPropertiesHandlers = (ObjectLabelPropertiesHandler[]) getElementValue("properties");
   List<ObjectLabelPropertyData> objectLabelPropertyDataList = (List<ObjectLabelPropertyData>) objectLabelPropertiesHandlers[0].getInstance();
   objectLabel.getData().setPropertyData(objectLabelPropertyDataList.toArray(new ObjectLabelPropertyData[objectLabelPropertyDataList.size()]));
  }
  if (hasElementValue("localizedDataEntries"))
  {
   objectLabel.getData().clearLocalizedData();
   ObjectLabelLocalizedDataEntriesHandler[] objectLabelLocalizedDataEntriesHandlers = (ObjectLabelLocalizedDataEntriesHandler[]) getElementValue("localizedDataEntries");
   List<ObjectLabelLocalizedData> objectLabelLocalizedDataList = (List<ObjectLabelLocalizedData>) objectLabelLocalizedDataEntriesHandlers[0].getInstance();
   objectLabel.getData().setLocalizedData(objectLabelLocalizedDataList.toArray(new ObjectLabelLocalizedData[objectLabelLocalizedDataList.size()]));
  }
  if (hasElementValue("aspects"))
  {
   // Aspects go through the bridge object held in the private aspectDataBridge field, which is
   // cleared and then given the imported array.
   ObjectLabelData.ObjectLabelAspectDataBridge aspectDataBridge = (ObjectLabelData.ObjectLabelAspectDataBridge) ReflectionUtil.getDeclaredField(ObjectLabelData.class, "aspectDataBridge", objectLabel.getData());
   aspectDataBridge.clearAspectData();
   ObjectLabelAspectsHandler[] objectLabelAspectHandlers = (ObjectLabelAspectsHandler[]) getElementValue("aspects");
   List<ObjectLabelAspectData> objectLabelAspectDataList = (List<ObjectLabelAspectData>) objectLabelAspectHandlers[0].getInstance();
   aspectDataBridge.setAspectData(objectLabelAspectDataList.toArray(new ObjectLabelAspectData[objectLabelAspectDataList.size()]));
  }
 }
}
