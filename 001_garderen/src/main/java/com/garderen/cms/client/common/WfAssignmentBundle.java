package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.Serializable;

/**
 * Assignment bundle with no props of its own: every get, set and remove is passed to
 * WfEntityBundle.
 */
public class WfAssignmentBundle extends WfEntityBundle implements Serializable, ITranslatableBundle {
   
   public WfAssignmentBundle()
   {
      super(new WfAssignmentBundleFlags());
   }

   public WfAssignmentBundle(WfAssignmentBundleFlags flags)
   {
      super(flags);
   }

   /* (non-Javadoc)
    * @see com.garderen.cms.client.common.CMSObjectBundle#getObjectType()
    */
   public CMSObjectType getObjectType()
   {
      // The type is fixed. setObjectType ignores its argument, and hasObjectType is always true.
      return CMSConstantsBase.WfAssignment.TYPE;
   }
   
   /* (non-Javadoc)
    * @see com.garderen.cms.client.common.CMSObjectBundle#setObjectType(com.garderen.cms.client.common.CMSObjectType)
    */
   public void setObjectType(CMSObjectType type)
   {
   }
   
   /* (non-Javadoc)
    * @see com.garderen.cms.client.common.CMSObjectBundle#hasObjectType()
    */
   public boolean hasObjectType()
   {
      return true;
   }
   
   /* (non-Javadoc)
    * @see com.garderen.util.ObjectBundle#get(com.garderen.util.IObjectProp)
    */
   public Object get(IObjectProp prop)
   {
      // prop must be an EnumObject, or the cast throws ClassCastException; a null prop throws
      // NullPointerException. The empty switch always falls through.
      switch (((EnumObject) prop).getValue()) {
         // Note: No props defined at WfAssignment level...
      }
      return super.get(prop);
   }
   
   /* (non-Javadoc)
    * @see com.garderen.util.ObjectBundle#set(com.garderen.util.IObjectProp, java.lang.Object)
    */
   public void set(IObjectProp prop, Object val)
   {
      switch (((EnumObject) prop).getValue()) {
         // Note: No props defined at WfAssignment level...
         default:
            super.set(prop, val);
      }
   }

   /* (non-Javadoc)
    * @see com.garderen.util.ObjectBundle#remove(com.garderen.util.IObjectProp)
    */
   public void remove(IObjectProp prop)
   {
      switch (((EnumObject) prop).getValue()) {
         // Note: No props defined at WfAssignment level...
         default:
            super.remove(prop);
      }
   }

   protected IObjectProp getPropInstance(int i)
   {
      // Index-to-key lookup goes to WfAssignmentProp.
      return WfAssignmentProp.getInstance(i);
   }

}
