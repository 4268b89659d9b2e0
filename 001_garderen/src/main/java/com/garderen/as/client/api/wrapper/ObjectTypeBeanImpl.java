/*
 * Exposes a content object type as a bean by reading the wrapped ObjectType's data on each call;
 * nothing is cached. Relations and attribute definitions become new RelationBeanImpl and
 * AttributeDefinitionBeanImpl wrappers every time they are requested. The two calls that query
 * instances convert ApplicationException into ContentBeanException.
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
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ObjectTypeBeanImpl  extends ManagedObjectBeanImpl implements ObjectTypeBean {
	
  public ObjectTypeBeanImpl(ObjectType ot){
    super(ot);
  }    
	
  public ObjectTypeBeanImpl(ObjectType ot, RequestContext rc){
    super(ot, rc);
  }
  	
  /**
   * The constructors take an ObjectType, so this cast holds for beans built through them.
   */
  private ObjectType getObjType(){
    return (ObjectType)this.getWrappedObject();
  }
  
  public String getSystemName() {
    return getObjType().getData().getName();
  }
  
  public String getDisplayName() {
    return getObjType().getData().getDisplayName();
  }
  
  public String getDescription() {
    return getObjType().getData().getDescription();
  }
  
  public String getJavaClassName() {
    return getObjType().getData().getJavaClassName();
  }
  
  public String getWrapperSpec() {
    return getObjType().getData().getWrapperSpec();
  }
  	
  public RelationBean getTopRelation() {
    RelationData relationData = getObjType().getData().getTopRelation();
    return new RelationBeanImpl(relationData); 
  }
  	
  /**
   * Yields one wrapper per attribute definition, in the array's order, in a new list on each call.
   */
  public List<AttributeDefinitionBean> getAllAttributeDefinitions() {
    List<AttributeDefinitionBean> attrDefBeanList = new ArrayList<AttributeDefinitionBean>();
    AttributeDefinitionData[] attrDefDataArr = getObjType().getData().getAllAttributeDefinitions();
    for(AttributeDefinitionData attrDefData : attrDefDataArr){
      attrDefBeanList.add(new AttributeDefinitionBeanImpl(attrDefData));
    }
    return attrDefBeanList;
  }
    
  /**
   * The TreeMap keeps relation names in ascending String order whatever order the data map has;
   * for example, keys "orders" and "items" come back as "items", "orders".
   */
  public Map<String, RelationBean> getRelationMap() {
    Map<String, RelationBean> relationBeanMap = new TreeMap<String, RelationBean>();
    Map<String, RelationData> relationMap = getObjType().getData().getRelationMap();
    for(String relationName : relationMap.keySet()){
      RelationData relationData = relationMap.get(relationName);
      relationBeanMap.put(relationName, new RelationBeanImpl(relationData));
    }
    return relationBeanMap;
  }
    
  /**
   * Unlike the data getters, this and getObjectCount ask the object type itself and wrap its
   * ApplicationException in ContentBeanException.
   */
  public boolean hasInstances() {
    try {
      return getObjType().hasInstances();
    }catch(ApplicationException ae){
      throw new ContentBeanException(ae);
    }
  }
    
  public int getObjectCount() {
    try {
      return getObjType().findObjectCount();
    }catch(ApplicationException ae){
      throw new ContentBeanException(ae);
    }
  }
    
  public String getEditorStyle(){
    return getObjType().getData().getEditorStyle();
  }    
    
  /**
   * Same style as getEditorStyle, but taken from the message object and localized.
   */
  public String getEditorStyleLocalized(){
    return getObjType().getData().getEditorStyleMsgObject().localize();
  }
    
  public boolean getTargetable() {
    return getObjType().getData().getTargetable();
  }
}
