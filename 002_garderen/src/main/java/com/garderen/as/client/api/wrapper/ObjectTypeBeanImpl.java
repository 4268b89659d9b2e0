/*
 * Object-type bean whose accessors read the type's definition data and wrap the pieces in fresh
 * beans on every call. Relations become RelationBeanImpl objects and attribute definitions become
 * AttributeDefinitionBeanImpl objects. Nothing is cached here, so repeated calls return new,
 * independent lists and maps. Instance checks and counts ask the ObjectType itself and rethrow
 * ApplicationException as ContentBeanException.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.AttributeDefinitionBean;
import com.garderen.as.client.api.bean.ContentBeanException;
import com.garderen.as.client.api.bean.ObjectTypeBean;
import com.garderen.as.client.api.bean.RelationBean;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ObjectType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Acts as a wrapper for a single Object Type.
 *
 */

public class ObjectTypeBeanImpl extends ManagedObjectBeanImpl
    implements ObjectTypeBean
{

  public ObjectTypeBeanImpl (ObjectType ot)
  {
    super (ot);
  }

  private ObjectType getObjType ()
  {
    return (ObjectType) getWrappedObject ();
  }

    // BEGIN Class-specific Accessor Methods

  public String getSystemName ()
  {
    return getObjType ().getData ().getName ();
  }

  public String getDisplayName ()
  {
    return getObjType ().getData ().getDisplayName ();
  }

  public String getDescription ()
  {
    return getObjType ().getData ().getDescription ();
  }

  public String getJavaClassName ()
  {
    return getObjType ().getData ().getJavaClassName ();
  }

  public String getWrapperSpec ()
  {
    return getObjType ().getData ().getWrapperSpec ();
  }

  public RelationBean getTopRelation ()
  {
    RelationData relationData = getObjType ().getData ().getTopRelation ();
    // Each call wraps the top relation's data in a new RelationBeanImpl.
    return new RelationBeanImpl(relationData);
  }

  public List<AttributeDefinitionBean> getAllAttributeDefinitions ()
  {
    List<AttributeDefinitionBean> attrDefBeanList = new ArrayList<AttributeDefinitionBean>();
    // The result keeps the array's order, with one bean per definition; an empty array gives an
    // empty list.
    AttributeDefinitionData[] attrDefDataArr = getObjType ().getData ().
      getAllAttributeDefinitions ();
    for (AttributeDefinitionData attrDefData : attrDefDataArr)
    {
      attrDefBeanList.add(new AttributeDefinitionBeanImpl(attrDefData));
    }
    return attrDefBeanList;
  }

  public Map<String, RelationBean> getRelationMap ()
  {
    // A TreeMap sorts the keys in natural string order, whatever the source map's order: keys b
    // then a come back as a then b. The values are new beans, so changes to this map do not reach
    // the type data.
    Map<String, RelationBean> relationBeanMap =
      new TreeMap<String, RelationBean>();
    Map<String, RelationData> relationMap = getObjType ().getData ().getRelationMap ();
    Iterator<String> keyIter = relationMap.keySet ().iterator ();
    while (keyIter.hasNext ())
    {
      String relationName = keyIter.next ();
      RelationData relationData = relationMap.get (relationName);
      RelationBean relationBean = new RelationBeanImpl(relationData);
      relationBeanMap.put(relationName, relationBean);
    }
    return relationBeanMap;
  }

  public boolean hasInstances ()
  {
    try
    {
      return getObjType ().hasInstances ();
    }
    catch (ApplicationException ae)
    {
      throw new ContentBeanException (ae);
    }
  }

  public int getObjectCount ()
  {
    try
    {
      // The count comes from the type on every call, with no caching here.
      return getObjType ().findObjectCount ();
    }
    catch (ApplicationException ae)
    {
      throw new ContentBeanException (ae);
    }
  }

  public String getEditorStyle ()
  {
    return getObjType ().getData ().getEditorStyle ();
  }

  public String getEditorStyleLocalized ()
  {
    // Localizes the editor-style message object each time this is called.
    return getObjType ().getData ().getEditorStyleMsgObject ().localize();
  }
}
