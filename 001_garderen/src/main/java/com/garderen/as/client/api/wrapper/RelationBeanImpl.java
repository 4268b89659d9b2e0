/*
 * Wraps a RelationData and exposes its name, table, bounds, attribute definitions, references and
 * child relations as beans. Each list getter walks the matching data array and returns a new list
 * of fresh wrappers on every call, so nothing is cached and changes to a returned list do not
 * reach the data. Child relations are wrapped one level at a time; deeper levels come from calling
 * getChildren on each child.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.AttributeDefinitionBean;
import com.garderen.as.client.api.bean.ReferenceBean;
import com.garderen.as.client.api.bean.RelationBean;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;

import java.util.ArrayList;
import java.util.List;

public class RelationBeanImpl implements RelationBean {

  private RelationData relationData;
    	
  public RelationBeanImpl(RelationData relationData){
    this.relationData = relationData;
  }

  public String getId(){
    return relationData.getId().toString();
  }

  /**
   * Returns the parent relation's name as a string, not as a bean.
   */
  public String getParentRelationName(){
    return relationData.getParentRelation();
  }	
    
  public List<AttributeDefinitionBean> getAttributeDefinitions(){
    List<AttributeDefinitionBean> attrDefBeanList = new ArrayList<AttributeDefinitionBean>();
    AttributeDefinitionData[] attrDefDataArr = relationData.getAttributeDefinition();
    for(AttributeDefinitionData attrDefData : attrDefDataArr){
      attrDefBeanList.add(new AttributeDefinitionBeanImpl(attrDefData));
    }
    return attrDefBeanList;
  }
    
  public List<ReferenceBean> getReferences() {
    List<ReferenceBean> referenceList = new ArrayList<ReferenceBean>();
    ReferenceData[] referenceDataArr = relationData.getReference();
    for(ReferenceData referenceData : referenceDataArr){
      referenceList.add(new ReferenceBeanImpl(referenceData));
    }
    return referenceList;
  }
	
  public int getMaximum(){
    return relationData.getMaximum();
  }
	
  public int getMinimum(){
    return relationData.getMinimum();
  }
	
  public String getName() {
    return relationData.getName();
  }
	
  /**
   * Wraps only the direct children; each child is a new RelationBeanImpl over its own
   * RelationData.
   */
  public List<RelationBean> getChildren() {
    List<RelationBean> childRelationBeans = new ArrayList<RelationBean>();
    RelationData[] children = this.relationData.getChildren();
    for(RelationData relationData : children){
      childRelationBeans.add(new RelationBeanImpl(relationData));
    }
    return childRelationBeans;
  }
	
  public String getSchema() {
    return relationData.getSchema();
  }
  
  public String getTable() {
    return relationData.getTable();
  }
  public String getFullName() {
    return relationData.getFullName();
  }
	
  public boolean isTopRelation() {
    return relationData.isTopRelation();
  }

  /**
   * Key attribute definitions come from their own array, separate from the one
   * getAttributeDefinitions reads.
   */
  public List<AttributeDefinitionBean> getKeyAttributeDefinitions() {
    List<AttributeDefinitionBean> keyAttributeDefinitionBeans = new ArrayList<AttributeDefinitionBean>();
    AttributeDefinitionData[] keyAttrDefArr = relationData.getKeyAttributeDefinitions();
    for(AttributeDefinitionData keyAttrDef : keyAttrDefArr){
      keyAttributeDefinitionBeans.add(new AttributeDefinitionBeanImpl(keyAttrDef));
    }
    return keyAttributeDefinitionBeans;
  }

  public boolean hasChildren(){
    return relationData.hasChildren();
  }	    	
}
