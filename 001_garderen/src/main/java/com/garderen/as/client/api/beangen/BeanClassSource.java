/*
 * Describes one type for bean generation: its name, package, interface, implementation and context
 * class names, base classes, data source label, top relation, attribute types, all relations and
 * managed-object class.
 */
package com.garderen.as.client.api.beangen;

import com.garderen.as.client.common.AttributeType;
import com.garderen.as.client.common.RelationData;

import java.util.Collection;

public abstract interface BeanClassSource
{
  public abstract String getName();

  public abstract String getPackage();

  public abstract String getInterfaceName();

  public abstract String getClassName();

  public abstract String getContextClassName();

  public abstract Class getInterfaceBase();

  public abstract Class getImplBase();

  public abstract String getDataSourceLabel();

  public abstract RelationData getTopRelation();

  public abstract AttributeType[] getAttrTypes();

  public abstract Collection getAllRelations();

  public abstract Class getManagedObjectClass();
}
