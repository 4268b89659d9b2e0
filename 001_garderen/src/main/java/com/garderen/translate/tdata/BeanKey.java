/*
 * Identifies a bean by class name and id. Equality and hash code use only the id, so keys with the
 * same id but different class names are equal.
 */
package com.garderen.translate.tdata;

import com.garderen.translate.IBeanKey;
import com.garderen.translate.ITranslatableROJavaBean;

import java.rmi.server.UID;

public final class BeanKey implements IBeanKey, ITranslatableROJavaBean {


  	String id_ = null;
    String name_ = null;

    private  BeanKey(String className, String id) {
        name_ = className;
        id_ = id;
    }

	public static BeanKey createBeanKey(String ejbClassName) {
    	// Each new key gets a fresh java.rmi.server.UID string as its id.
    	return new BeanKey(ejbClassName, (new UID()).toString());
	}

	/**
	 * Leaves both fields null until the protected setters fill them in.
	 */
	protected  BeanKey() {

	}

    protected void setClassName(String className) {
	  name_ = className;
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
        if( x != null) {
           // Two null ids count as equal, and the == check also matches the same string instance.
           return x.id_ == id_ || (id_ != null && id_.equals(x.id_));
        }

        return false;
    }

    public boolean equals(Object x) {
        if( x instanceof BeanKey) {     //if it's really an comparable object
            return equals((BeanKey) x);
        }
        return false;
    }

    public int hashCode() {
        return id_ == null ? 0 : id_.hashCode();
    }

}
