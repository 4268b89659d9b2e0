/*
 * Identifies a bean by class name and id. The factory gives each new key a fresh
 * java.rmi.server.UID string as its id, while the protected constructor and setters fill an empty
 * key field by field. Equality and hashing use only the id.
 */
package com.garderen.translate.tdata;

import com.garderen.translate.IBeanKey;
import com.garderen.translate.ITranslatableROJavaBean;

import java.rmi.server.UID;

/**
 * A key that can be used to uniquely identify a Bean
 */
public final class BeanKey implements IBeanKey, ITranslatableROJavaBean {
  String id_ = null;
  String name_ = null;
  
  private BeanKey(String name, String id) {
    name_ = name;
    id_ = id;
  }
  
  public static BeanKey createBeanKey(String ejbClassName) {
     return new BeanKey(ejbClassName, new UID().toString());
  }

  protected BeanKey() {
  }
  
  protected void setClassName(String name) {
    name_ = name;
  }
  
  protected void setId(String id) {
    id_ = id;
  }
  
  public String getId() {
    return id_;
  }
  
  public String getClassName() {
    return name_;
  }
  
  public boolean equals(BeanKey x) {
    // The class name is ignored, and two keys whose ids are both null are equal.
    return x != null && (id_ == null ? x.id_ == null : id_.equals(x.id_));
  }

  public boolean equals(Object other) {
    return (other instanceof BeanKey) && equals((BeanKey)other);
  }
  
  public int hashCode() {
    // A null id hashes to 0, matching the null-equals-null case in equals.
    return id_ == null ? 0 : id_.hashCode();
  }
}
