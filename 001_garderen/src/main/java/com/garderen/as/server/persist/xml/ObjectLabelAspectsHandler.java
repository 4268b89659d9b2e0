/*
 * Imports an aspects element as a List of ObjectLabelAspectData. Each nested aspect element is
 * parsed by the inner ObjectLabelAspectHandler into one ObjectLabelAspectData holding its
 * aspectName. populateInstance then appends those objects to the list in handler order.
 * ObjectLabelHandler takes the finished list and hands it to the label's aspect bridge.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.common.ObjectLabelAspectData;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.util.VgnException;
import com.garderen.util.VgnObjectXmlHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ObjectLabelAspectsHandler extends AsObjectXmlHandler
{

 public ObjectLabelAspectsHandler(IImportXMLControl importControl)
 {
  super(importControl);
 }

 @Override
 protected void populateNestedElementNames(HashSet elementNames) throws VgnException
 {
  super.populateNestedElementNames(elementNames);
  // Registering aspect as a nested element makes the base handler create a sub-handler for each
  // occurrence through getNestedElementHandler.
  elementNames.add("aspect");
 }

 @Override
 protected VgnObjectXmlHandler getNestedElementHandler(String elementName) throws VgnException
 {
  if ("aspect".equals(elementName))
  {
   return new ObjectLabelAspectHandler(getImportControl());
  }

  return super.getNestedElementHandler(elementName);
 }

 @Override
 public Object newInstance() throws VgnException
 {
  // Starts as an empty list, which populateInstance fills with one entry per aspect element.
  return new ArrayList<ObjectLabelAspectData>();
 }

 @SuppressWarnings("unchecked")
 @Override
 public void populateInstance(Object obj) throws VgnException
 {
  // The type is checked before the superclass populates anything, so a wrong object fails at once.
  if (!(obj instanceof List))
  {
   throw new IllegalArgumentException("Object is not an List");
  }
  
  super.populateInstance(obj);

  List<ObjectLabelAspectData> aspectList = (List<ObjectLabelAspectData>) obj;
  if (hasElementValue("aspect"))
  {
   // For a nested element the stored value is an array of handlers, one per occurrence; three
   // aspect elements give three list entries.
   ObjectLabelAspectHandler[] aspectHandlers = (ObjectLabelAspectHandler[]) getElementValue("aspect");
   for (ObjectLabelAspectHandler aspectHandler : aspectHandlers)
   {
    ObjectLabelAspectData aspect = (ObjectLabelAspectData) aspectHandler.getInstance();
    aspectList.add(aspect);
   }
  }
 }

 protected static class ObjectLabelAspectHandler extends AsObjectXmlHandler
 {

  public ObjectLabelAspectHandler(IImportXMLControl importControl)
  {
   super(importControl);
  }

  @Override
  protected void populateValueElementNames(HashSet elementNames) throws VgnException
  {
   super.populateValueElementNames(elementNames);
   elementNames.add("aspectName");
  }

  @Override
  public Object newInstance() throws VgnException
  {
   // Each aspect element produces one fresh data object, filled by populateInstance below.
   return new ObjectLabelAspectData();
  }

  @Override
  public void populateInstance(Object obj) throws VgnException
  {
   if (!(obj instanceof ObjectLabelAspectData))
   {
    throw new IllegalArgumentException("Object is not an ObjectLabelAspectData");
   }

   super.populateInstance(obj);

   ObjectLabelAspectData aspect = (ObjectLabelAspectData) obj;
   // When aspectName is absent, the aspect is still added to the list with its name left unset.
   if (hasElementValue("aspectName"))
   {
    aspect.setAspectName((String) getElementValue("aspectName"));
   }
  }
 }
}
