/*
 * Child data naming one taxonomy category as a VCMGUID, which AutonomyContentData converts to and
 * from ObjectId.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public class AutonomyContentTaxonomyData extends ApplicationObjectData implements Serializable
{
   private VCMGUID _category;
   
   public VCMGUID getCategory()
   {
      return _category;
   }
   
   public void setCategory(VCMGUID category)
   {
      _category = category;
   }
}
