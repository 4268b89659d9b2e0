/*
 * Holds an id and a name that are compared together, with a protected no-argument constructor and
 * setters that can fill the fields after creation.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableROJavaBean;

import java.io.Serializable;

public class DeploymentTypeInfo implements Serializable, ITranslatableROJavaBean {

  private String mId = null;
  private String mName = null;

  public DeploymentTypeInfo(String id, String name)
  {
	  mId = id;
	  mName = name;
  }
  
  public String getId()
  {
    return mId;
  }

  public String getName()
  {
    return mName;
  }

  public boolean equals(Object obj)
  {
	  if (obj == null || !(obj instanceof DeploymentTypeInfo))
	  {
		  return false; 
	  }
	  
	  DeploymentTypeInfo other = (DeploymentTypeInfo)obj;
	  
	  if (this == other) 
	  { 
		  return true; 
	  }
	  
	  // Both fields of this object must be non-null here, since equals is called on them directly.
	  return (mName.equals(other.getName()) && mId.equals(other.getId()));
  }

  /**
   * Lazily cached hash, where -1 means not computed yet.
   */
  private int mHash = -1;

  public int hashCode() 
  {
	  if (mHash == -1)
	  {
		  // The hash is taken from the name followed by the id, so name "Full" with id "12" hashes
		  // "Full12", which is the same string toString returns.
		  mHash = (mName + mId).hashCode(); 
	  }
	  
	  return mHash;
  }

  public String toString()
  {
    return mName + mId;
  }


  // for translatable
  protected DeploymentTypeInfo()
  {
  }
  protected void setId(String id)
  {
    mId = id;
    return;
  }
  protected void setName(String name)
  {
    mName = name;
    return;
  }
}
