/*
 * Tracks which of the ten SchedOpProp properties are present, as a PropFlags sized by
 * SchedOpProp.PROP_COUNT. A SchedOpBundle shares one of these objects as its flags, and the named
 * has/set/clear methods forward to isSet, set and clear with the matching constant. toNames lists
 * the present properties by name.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.PropFlags;
import com.garderen.util.VgnIllegalArgumentException;

public class SchedOpBundleFlags extends PropFlags implements ITranslatableJavaBean {
   public SchedOpBundleFlags() {
      super(SchedOpProp.PROP_COUNT, 0);
   }

   /**
    * The public constructors always size the flags from SchedOpProp.PROP_COUNT (10), so callers
    * pick only the starting bits. Any rejection of those bits comes from PropFlags as
    * VgnIllegalArgumentException.
    */
   public SchedOpBundleFlags(int bits) throws VgnIllegalArgumentException {
      super(SchedOpProp.PROP_COUNT, bits);
   }

   public SchedOpBundleFlags(int[] bits) throws VgnIllegalArgumentException {
      super(SchedOpProp.PROP_COUNT, bits);
   }

   /**
    * The protected forms take an explicit count, so a subclass can size the flags for a larger
    * property set than SchedOpProp.
    */
   protected SchedOpBundleFlags(int count, int bits) throws VgnIllegalArgumentException {
      super(count, bits);
   }

   protected SchedOpBundleFlags(int count, int[] bits) throws VgnIllegalArgumentException {
      super(count, bits);
   }

   /**
    * Each has/set/clear trio below is a named shortcut over isSet, set and clear with one
    * constant. It holds no state of its own, so it stays consistent with the bundle's setters,
    * which write to the same flags through _flags.
    */
   public boolean hasOpId() {
      return isSet(SchedOpProp.OP_ID);
   }

   public void setOpId() {
      set(SchedOpProp.OP_ID);
   }

   public void clearOpId() {
      clear(SchedOpProp.OP_ID);
   }

   public boolean hasOpType() {
      return isSet(SchedOpProp.OP_TYPE);
   }

   public void setOpType() {
      set(SchedOpProp.OP_TYPE);
   }

   public void clearOpType() {
      clear(SchedOpProp.OP_TYPE);
   }

   public boolean hasOpName() {
      return isSet(SchedOpProp.OP_NAME);
   }

   public void setOpName() {
      set(SchedOpProp.OP_NAME);
   }

   public void clearOpName() {
      clear(SchedOpProp.OP_NAME);
   }

   public boolean hasJMSDestination() {
      return isSet(SchedOpProp.JMS_DESTINATION);
   }

   public void setJMSDestination() {
      set(SchedOpProp.JMS_DESTINATION);
   }

   public void clearJMSDestination() {
      clear(SchedOpProp.JMS_DESTINATION);
   }

   public boolean hasIsTopic() {
      return isSet(SchedOpProp.IS_TOPIC);
   }

   public void setIsTopic() {
      set(SchedOpProp.IS_TOPIC);
   }

   public void clearIsTopic() {
      clear(SchedOpProp.IS_TOPIC);
   }

   public boolean hasStartTime() {
      return isSet(SchedOpProp.START_TIME);
   }

   public void setStartTime() {
      set(SchedOpProp.START_TIME);
   }

   public void clearStartTime() {
      clear(SchedOpProp.START_TIME);
   }

   public boolean hasEndTime() {
      return isSet(SchedOpProp.END_TIME);
   }

   public void setEndTime() {
      set(SchedOpProp.END_TIME);
   }

   public void clearEndTime() {
      clear(SchedOpProp.END_TIME);
   }

   public boolean hasInterval() {
      return isSet(SchedOpProp.INTERVAL);
   }

   public void setInterval() {
      set(SchedOpProp.INTERVAL);
   }

   public void clearInterval() {
      clear(SchedOpProp.INTERVAL);
   }

   public boolean hasIntervalType() {
      return isSet(SchedOpProp.INTERVAL_TYPE);
   }

   public void setIntervalType() {
      set(SchedOpProp.INTERVAL_TYPE);
   }

   public void clearIntervalType() {
      clear(SchedOpProp.INTERVAL_TYPE);
   }

   public boolean hasRefId() {
      return isSet(SchedOpProp.REF_ID);
   }

   public void setRefId() {
      set(SchedOpProp.REF_ID);
   }

   public void clearRefId() {
      clear(SchedOpProp.REF_ID);
   }

   /**
    * Walks every index from 0 to SchedOpProp.MAX_VAL (9) and appends the name of each index whose
    * flag bit is true, separated by commas with no trailing comma. If only bits 0 and 4 are set,
    * the result is "opId,isTopic". With no bits set it is the empty string.
    */
   public String toNames() {
      StringBuilder buf = new StringBuilder(256);
      // The loop bound comes from MAX_VAL, so a property added to SchedOpProp without raising
      // MAX_VAL would never show up here.
      for (int i = 0; i <= SchedOpProp.MAX_VAL; i++) {
         if (getFlagBit(i)) {
            if (buf.length() > 0) {
               buf.append(',');
            }
            buf.append(SchedOpProp.getInstance(i).toString());
         }
      }
      return buf.toString();
   }
}
