/*
 * Child data holding one referenced placement path. setReferencedPath creates one per path, and
 * referencedPath reads them back in order.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public class AutonomyContentReferencedPathData extends ApplicationObjectData implements Serializable
{
   private String     _placementPath;

   public String getPlacementPath()
   {
      return _placementPath;
   }

   public void setPlacementPath(String placementPath)
   {
      _placementPath = placementPath;
   }
}
