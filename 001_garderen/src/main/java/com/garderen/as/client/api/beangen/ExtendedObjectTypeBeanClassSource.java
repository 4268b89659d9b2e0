/*
 * Describes the "Extended" bean for an object type. Its package is that of the implementation base
 * class, its interface name is "Extended" plus the interface base's simple name, and it offers
 * only extensible attribute types.
 */
package com.garderen.as.client.api.beangen;

import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.javabean.ObjectType;

import java.util.Collection;

public class ExtendedObjectTypeBeanClassSource
  extends AbstractBeanClassSource
{
  public ExtendedObjectTypeBeanClassSource(ObjectType ot, Class baseBeanInterface, Class baseBeanClass)
  {
    super(ot, baseBeanInterface, baseBeanClass);
  }
  
  public String getPackage()
  {
    return getImplBase().getPackage().getName();
  }
  
  public String getInterfaceName()
  {
    return "Extended" + getInterfaceBase().getSimpleName();
  }
  
  public AttributeType[] getAttrTypes()
  {
    return AttributeType.EXTENSIBLE_TYPES;
  }
  
  public Collection getAllRelations()
  {
    // Callers get null here, not an empty collection.
    return null;
  }
}
