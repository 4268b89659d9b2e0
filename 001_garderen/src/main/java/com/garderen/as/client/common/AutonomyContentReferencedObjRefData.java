/*
 * Key data for one entry in the referenced object list of AutonomyContentData.
 */
package com.garderen.as.client.common;

public class AutonomyContentReferencedObjRefData extends AutonomyObjRefData
{
   public AutonomyContentReferencedObjRefData()
   {
      super();
   }
}
