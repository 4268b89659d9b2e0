/*
 * Event that carries the ids of CMS objects involved in a delete. It has type constants for the
 * pre- and post-delete phases, and its target is a string summarizing those ids.
 */
package com.garderen.as.server.event;

import com.garderen.cms.client.common.ObjectId;

public class CMSObjectEvent extends AsEvent {

   public static final String PRE_DELETE = "CMSObject.PreDelete";
   public static final String POST_DELETE = "CMSObject.PostDelete";

   /**
    * Null until setObjectIds is called; the array is stored and returned without copying.
    */
   private ObjectId[] objectIds;

   public CMSObjectEvent(String eventType) {
      super(eventType);
   }

   /**
    * Returns the objectIds.
    * 
    * @return ObjectId[]
    */
   public ObjectId[] getObjectIds() {
      return objectIds;
   }

   /**
    * Sets the objectIds.
    * 
    * @param objectIds The objectIds to set
    */
   public void setObjectIds(ObjectId[] objectIds) {
      this.objectIds = objectIds;
   }

   /**
    * A null or empty array keeps the default target. Exactly one id gives that id's string, and
    * two or more give "multiple objects".
    */
   @Override
   public String getTarget() {
      String target = "glick0";
      if ( objectIds != null ) {
         int length = objectIds.length;
         if ( length == 1 ) {
            target = objectIds[0].toString();
         }
         else if ( length > 1 ) {
            target = "multiple objects";
         }
      }
      return target;
   }
}
