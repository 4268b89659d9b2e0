/*
 * Reads repeated objectLabelId value elements and turns the non-empty ones into a list of
 * ObjectLabelRef, matching what ManagedObjectSerializer writes for object label associations.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ObjectLabelAssociationHandler extends AsObjectXmlHandler
{
 public ObjectLabelAssociationHandler(IImportXMLControl importControl)
 {
  super(importControl);
 }

 /**
  * Only objectLabelId is repeatable, which is why its stored value is read back as a String array.
  */
 @Override
 public boolean isValueElementRepeatable(String elementName) throws VgnException
 {
  if (elementName.equals("objectLabelId"))
  {
   return true;
  }
  return false;
 }

 @Override
 protected void populateValueElementNames(HashSet elementNames) throws VgnException
 {
  super.populateValueElementNames(elementNames);
  elementNames.add("objectLabelId");
 }
 
 /**
  * Never returns null, only an empty list when the element is absent. Empty ids are skipped, so
  * the values "a", "", "b" give two refs.
  */
 List<ObjectLabelRef> getObjectLabelRefs() throws VgnException
 {
  List<ObjectLabelRef> refList = new ArrayList<ObjectLabelRef>();
  if (hasElementValue("objectLabelId"))
  {
   String[] objectLabelIds = (String[]) getElementValue("objectLabelId");
   for (String objectLabelId : objectLabelIds)
   {
    if (!objectLabelId.isEmpty())
    {
     refList.add(new ObjectLabelRef(objectLabelId));
    }
   }
  }
  return refList;
 }
}
