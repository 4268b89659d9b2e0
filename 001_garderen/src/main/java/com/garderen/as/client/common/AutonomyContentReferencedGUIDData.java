/*
 * Child data holding one referenced GUID. AutonomyContentData converts these to and from plain
 * ManagedObjectVCMRef values.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

import java.io.Serializable;

public class AutonomyContentReferencedGUIDData extends ApplicationObjectData implements Serializable
{
   private ManagedObjectVCMRef     _guid;

   public ManagedObjectVCMRef getGuid()
   {
      return _guid;
   }

   public void setGuid(ManagedObjectVCMRef guid)
   {
      _guid = guid;
   }
}
