/*
 * Holds one aglet's id, class name, arguments, ordinal and critical flag, fixed at construction
 * and read through getters.
 */
package com.garderen.config.vmp.vgnagent;

class VgnAgletConfig implements IVgnAgletConfig {
   private String mAgletClassName = null;
   private String mAgletArgs = null;
   private String mAgletId = null;
   private String mOrdinal = null;
   private boolean mIsCritical = true;

   /**
    * Takes the id first, unlike the field order; getAgletConfigs passes empty args and true for
    * critical.
    */
   public VgnAgletConfig(String agletId, String agletClassName, String agletArgs, String ordinal, boolean isCritical) {
      this.mAgletClassName = agletClassName;
      this.mAgletArgs = agletArgs;
      this.mAgletId = agletId;
      this.mOrdinal = ordinal;
      this.mIsCritical = isCritical;
   }

   public String getAgletClassName() {
      return this.mAgletClassName;
   }

   public String getAgletArgs() {
      return this.mAgletArgs;
   }

   public String getAgletId() {
      return this.mAgletId;
   }

   public String getOrdinal() {
      return this.mOrdinal;
   }

   public boolean isCritical() {
      return this.mIsCritical;
   }
}
