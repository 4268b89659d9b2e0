/*
 * Partial BeanClassSource backed by an ObjectType. It stores the interface and implementation base
 * classes as given and reads the name, data source label and top relation from the object type's
 * data on each call. Subclasses supply getInterfaceName, from which both generated class names are
 * built.
 */
package com.garderen.as.client.api.beangen;

import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ObjectType;

public abstract class AbstractBeanClassSource
  implements BeanClassSource
{
  private Class interfaceBase;
  private Class implBase;
  private ObjectType ot;

  protected AbstractBeanClassSource(ObjectType objectType, Class interfaceBase, Class implBase)
  {
    this.ot = objectType;
    this.interfaceBase = interfaceBase;
    this.implBase = implBase;
  }

  public String getName()
  {
    try
    {
      return this.ot.getName();
    }
    catch (ApplicationException ex)
    {
      // ApplicationException is checked, so it is wrapped in the unchecked ContentBeanException to
      // fit the getName signature.
      throw new ContentBeanException(ex);
    }
  }

  public String getClassName()
  {
    // If getInterfaceName returns "NewsItem", this gives "NewsItemImpl" and getContextClassName
    // gives "NewsItemContextImpl".
    return getInterfaceName() + "Impl";
  }

  public String getContextClassName()
  {
    return getInterfaceName() + "ContextImpl";
  }

  public Class getInterfaceBase()
  {
    return this.interfaceBase;
  }

  public Class getImplBase()
  {
    return this.implBase;
  }

  public String getDataSourceLabel()
  {
    return this.ot.getData().getDataSourceLabel();
  }

  public RelationData getTopRelation()
  {
    return this.ot.getData().getTopRelation();
  }

  protected ObjectTypeData getData()
  {
    return this.ot.getData();
  }

  /**
   * The class is resolved by JavaBeanGenUtil from the object type.
   */
  public Class getManagedObjectClass()
  {
    return JavaBeanGenUtil.getClassForOT(this.ot);
  }
}
