/*
 * Object-reference key data for the single reference stored on AutonomyContentData.
 */
package com.garderen.as.client.common;

public class AutonomyContentObjRefData extends AutonomyObjRefData
{
   public AutonomyContentObjRefData()
   {
      super();
   }
}
