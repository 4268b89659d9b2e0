/*
 * Wraps a ReferenceData and exposes its id, parent relation, key attribute names and referenced
 * content type. Key data are sorted through KeyDataComparator before their names are returned. The
 * referenced content type is turned into a bean through the factory obtained from
 * BeanFactoryFactory.
 */
package com.garderen.as.client.api.wrapper;

import com.garderen.as.client.api.bean.BeanFactory;
import com.garderen.as.client.api.bean.BeanFactoryFactory;
import com.garderen.as.client.api.bean.ContentTypeBean;
import com.garderen.as.client.api.bean.ReferenceBean;
import com.garderen.as.client.api.bean.RelationBean;
import com.garderen.as.client.common.KeyData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ContentTypeRef;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ReferenceBeanImpl implements ReferenceBean{
	
  private ReferenceData referenceData;
    
  public ReferenceBeanImpl(ReferenceData referenceData) {
    this.referenceData = referenceData;
  }
  
  public String getId() {
    return referenceData.getId().toString();
  }
    
  /**
   * Returns null for a reference with no parent; otherwise the parent data is cast to
   * RelationData.
   */
  public String getParentRelationId() {
    RelationData parentRelation = (RelationData)referenceData.getParentData();
    return (parentRelation == null)?null:parentRelation.getId().toString();
  }
  
  public RelationBean getParentRelation() {
    RelationData parentRelation = (RelationData)referenceData.getParentData();
    return (parentRelation == null)?null:new RelationBeanImpl(parentRelation);
  }
  
  /**
   * Example: keys (2, "b"), (1, "z"), (1, "a") sort to "a", "z", "b". Two keys with equal sequence
   * and equal name compare as 0, so the TreeSet keeps only one of them.
   */
  public List<String> getKeys() {
    Set<KeyData> keyDataSet = new TreeSet<KeyData>(new KeyDataComparator());
    KeyData[] keyDataArray = referenceData.getKey();
		for(KeyData keyData : keyDataArray) {
      keyDataSet.add(keyData);
    }
    List<String> keys = new ArrayList<String>();
    for (KeyData keyData : keyDataSet) {
      keys.add(keyData.getAttributeDefinitionName());
    }
    return keys;
  }
  		
  /**
   * A reference without a content type reference gives null rather than a bean.
   */
  public ContentTypeBean getReferencedContentType() {
    ContentTypeRef ctRef = referenceData.getReferencedContentType(); 
    if(ctRef == null){
      return null;
    }
    
    BeanFactory factory = BeanFactoryFactory.getFactory();
    return (ContentTypeBean)factory.createBean(ctRef);
  }
    
  public int getReferenceTypeValue() {
    return referenceData.getReferenceTypeValue();
  }
    
  public boolean isFilePath() {
    return referenceData.isFilePath();
  }
    
  public boolean isContentTypeKeys() {
    return referenceData.isContentTypeKeys();
  }
    
  public boolean isVCMGUID() {
    return referenceData.isVCMGUID();
  }
	
  // orders keys by sequence, then by attribute definition name
  private class KeyDataComparator implements Comparator<KeyData> {
    /**
     * Returns 0 only when both sequence and name match; names compare with String.compareTo, so
     * case matters.
     */
    public int compare(KeyData keyData1, KeyData keyData2)  {
      return (keyData1.getSequence() == keyData2.getSequence())?keyData1.getAttributeDefinitionName().compareTo(keyData2.getAttributeDefinitionName()):(keyData1.getSequence() > keyData2.getSequence())?1:-1;
    }
  }
}
