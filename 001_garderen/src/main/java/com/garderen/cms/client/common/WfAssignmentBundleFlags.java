/*
 * Holds assignment-level bundle flags with a fixed count of one, passed to the WfEntityBundleFlags
 * constructors. The protected constructors let a subclass pass a larger count. toNames reports the
 * single flag by name.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class WfAssignmentBundleFlags extends WfEntityBundleFlags implements ITranslatableJavaBean {
   
   public WfAssignmentBundleFlags()
   {
      super(1, 0);
   }

   public WfAssignmentBundleFlags(int uint) throws VgnIllegalArgumentException
   {
      super(1, uint);
   }
   
   public WfAssignmentBundleFlags(int[] uints) throws VgnIllegalArgumentException
   {
      super(1, uints);
   }
   
   protected WfAssignmentBundleFlags(int propCount, int uint) throws VgnIllegalArgumentException
   {
      super(propCount, uint);
   }
   
   protected WfAssignmentBundleFlags(int propCount, int[] uints) throws VgnIllegalArgumentException
   {
      super(propCount, uints);
   }
   
   
   /* (non-Javadoc)
    * @see com.garderen.util.BitFlags#toNames()
    */
   public String toNames()
   {
      StringBuilder buf = new StringBuilder(256);
      // Only index 0 is checked, so the result is either an empty string or the one name that
      // WfAssignmentProp gives for value 0.
      for (int i = 0; i <= 0; i++) {
         boolean b = getFlagBit(i);
         if (b) {
            if (buf.length() > 0) { buf.append(','); }
            buf.append(WfAssignmentProp.getInstance(i).toString());
         }
      }
      return buf.toString();
   }

}
