/*
 * Records which parts of an object type's mapping changed and derives summary answers from those
 * records. Three changes are set directly as flags. The ignore state is kept as an old and a new
 * value, and a difference between them counts as a change. The summary methods read the fields on
 * each call, so they reflect only the setters called before the query.
 */
package com.garderen.as.client.common;

import java.io.Serializable;

public class AutonomyContentTypeMapChangeData implements Serializable
{
   private boolean mappingChanged = false;
   private boolean objectTypeDisplayNameChanged = false;
   /**
    * Both ignore values default to false, so isIgnoreTypeChanged stays false until the two setters
    * give different values.
    */
   private boolean oldIgnoreTypeValue;
   private boolean newIgnoreTypeValue;
   private boolean ciNameChanged;

   public boolean isMappingChanged()
   {
      return mappingChanged;
   }
   
   public void setMappingChanged(boolean mappingChanged)
   {
      this.mappingChanged = mappingChanged;
   }
   
   public boolean isObjectTypeDisplayNameChanged()
   {
      return objectTypeDisplayNameChanged;
   }
   
   public void setObjectTypeDisplayNameChanged(boolean objectTypeDisplayNameChanged)
   {
      this.objectTypeDisplayNameChanged = objectTypeDisplayNameChanged;
   }
   
   public void setOldIgnoreTypeValue(boolean oldIgnoreTypeValue)
   {
      this.oldIgnoreTypeValue = oldIgnoreTypeValue;
   }
   
   public void setNewIgnoreTypeValue(boolean newIgnoreTypeValue)
   {
      this.newIgnoreTypeValue = newIgnoreTypeValue;
   }
   
   public boolean isIgnoreTypeChanged()
   {
      return (oldIgnoreTypeValue != newIgnoreTypeValue) ;
   }
   
   public boolean isCiNameChanged()
   {
      return ciNameChanged;
   }

   public void setCiNameChanged(boolean ciNameChanged)
   {
      this.ciNameChanged = ciNameChanged;
   }

   /**
    * True when any of the four kinds of change is present; for example, setting only ciNameChanged
    * gives true.
    */
   public boolean objectTypeDefinitionChanged()
   {
      return (mappingChanged || objectTypeDisplayNameChanged || isIgnoreTypeChanged() || ciNameChanged);
   }

   public boolean onlyObjectTypeDisplayNameChanged()
   {
      return (!mappingChanged && objectTypeDisplayNameChanged && !isIgnoreTypeChanged() && !ciNameChanged);
   }

   public boolean onlyObjectTypeMarkedForIgnore()
   {
      // True only for a switch from not ignored to ignored with nothing else changed. An old value
      // of true and a new value of false also count as an ignore change, but return false here.
      return (!mappingChanged && !objectTypeDisplayNameChanged && !ciNameChanged && !oldIgnoreTypeValue && newIgnoreTypeValue);
   }
}
