/*
 * Tracks which of the three SchedOpParamProp properties are present, as a PropFlags sized by
 * SchedOpParamProp.PROP_COUNT. A SchedOpParamBundle uses one as its flags. The named methods
 * forward to isSet, set and clear, and toNames renders the set bits as property names.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.PropFlags;
import com.garderen.util.VgnIllegalArgumentException;

public class SchedOpParamBundleFlags extends PropFlags implements ITranslatableJavaBean {
   /**
    * Sizes the flags to 3, which is SchedOpParamProp.PROP_COUNT, and starts from zero bits.
    */
   public SchedOpParamBundleFlags() {
      super(SchedOpParamProp.PROP_COUNT, 0);
   }

   public SchedOpParamBundleFlags(int bits) throws VgnIllegalArgumentException {
      super(SchedOpParamProp.PROP_COUNT, bits);
   }

   public SchedOpParamBundleFlags(int[] bits) throws VgnIllegalArgumentException {
      super(SchedOpParamProp.PROP_COUNT, bits);
   }

   protected SchedOpParamBundleFlags(int count, int bits) throws VgnIllegalArgumentException {
      super(count, bits);
   }

   protected SchedOpParamBundleFlags(int count, int[] bits) throws VgnIllegalArgumentException {
      super(count, bits);
   }

   public boolean hasParamName() {
      return isSet(SchedOpParamProp.PARAM_NAME);
   }

   public void setParamName() {
      set(SchedOpParamProp.PARAM_NAME);
   }

   public void clearParamName() {
      clear(SchedOpParamProp.PARAM_NAME);
   }

   public boolean hasParamType() {
      return isSet(SchedOpParamProp.PARAM_TYPE);
   }

   public void setParamType() {
      set(SchedOpParamProp.PARAM_TYPE);
   }

   public void clearParamType() {
      clear(SchedOpParamProp.PARAM_TYPE);
   }

   public boolean hasParamValue() {
      return isSet(SchedOpParamProp.PARAM_VALUE);
   }

   public void setParamValue() {
      set(SchedOpParamProp.PARAM_VALUE);
   }

   public void clearParamValue() {
      clear(SchedOpParamProp.PARAM_VALUE);
   }

   /**
    * Checks indexes 0 through SchedOpParamProp.MAX_VAL (2) and joins the names of the set ones
    * with commas. If bits 0 and 2 are set, the result is "paramName,paramValue"; if none are set,
    * it is the empty string.
    */
   public String toNames() {
      StringBuilder buf = new StringBuilder(256);
      for (int i = 0; i <= SchedOpParamProp.MAX_VAL; i++) {
         if (getFlagBit(i)) {
            if (buf.length() > 0) {
               buf.append(',');
            }
            buf.append(SchedOpParamProp.getInstance(i).toString());
         }
      }
      return buf.toString();
   }
}
