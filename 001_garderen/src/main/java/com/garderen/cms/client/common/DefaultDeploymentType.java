/*
 * Serializable bean pairing an object type with a deployment type name and an object key; the
 * three fields are independent of each other and are set and read only through plain accessor
 * pairs.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;

/**
 * Holds the default deployment type for an object type, together with
 * the object key it applies to.
 */
public class DefaultDeploymentType implements Serializable, 
   ITranslatableJavaBean
{

   ///////////////////////////////////////////////////////////////////////
   // Data Members
   ///////////////////////////////////////////////////////////////////////

   private CMSObjectType mObjectType;
   private String mDeploymentType;
   private String mObjectKey;

   ///////////////////////////////////////////////////////////////////////
   // Methods
   ///////////////////////////////////////////////////////////////////////

   public CMSObjectType getObjectType() { return mObjectType; }
   public void setObjectType(CMSObjectType objectType)
   {
      mObjectType = objectType;
   }

   public String getDeploymentType() { return mDeploymentType; }
   /**
    * Stores the string exactly as given, with no check against the object type; null is accepted,
    * and it is also what the getter returns before any set.
    */
   public void setDeploymentType(String deploymentType)
   {
      mDeploymentType = deploymentType;
   }

   public String getObjectKey() { return mObjectKey; }
   public void setObjectKey(String objectKey) { mObjectKey = objectKey; }

}
