/*
 * Keeps one bit per SchedOpActivityBundle property, five in all, with the count taken from
 * SchedOpActivityProp.PROP_COUNT. It offers a has, set and clear method per property that tests or
 * changes the bit for that property's constant. toNames turns the set bits back into a
 * comma-separated list of property names.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.PropFlags;
import com.garderen.util.VgnIllegalArgumentException;

/** Flags object for 
  * {@link SchedOpActivityBundle}. */

public class  SchedOpActivityBundleFlags extends PropFlags
        implements ITranslatableJavaBean {


    /** Construct an instance with all flags set to 0. */
    public SchedOpActivityBundleFlags() {
           // PROP_COUNT is MAX_VAL plus one, so with values 0 to 4 the set holds five bits.
           super(SchedOpActivityProp.PROP_COUNT, 0);
    }

    /** Construct an instance with the flags initialized from the
      * given parameter. */
    public SchedOpActivityBundleFlags(int bits)
            throws VgnIllegalArgumentException {
           // The declared VgnIllegalArgumentException is passed up from the PropFlags constructor
           // that reads the bits.
           super(SchedOpActivityProp.PROP_COUNT, bits);
    }

    /** Construct an instance with the flags initialized from the
      * given parameter. */
    public SchedOpActivityBundleFlags(int[] bits)
            throws VgnIllegalArgumentException {
           super(SchedOpActivityProp.PROP_COUNT, bits);
    }

    /**
      * Construct one with the given property count and flags
      * @param propCount
      * @param bits
      */
    protected SchedOpActivityBundleFlags(int propCount, int bits) 
            throws VgnIllegalArgumentException {
           // The protected forms let a subclass choose its own property count instead of
           // PROP_COUNT.
           super(propCount, bits);
    }

    protected SchedOpActivityBundleFlags(int propCount, int bits[]) 
            throws VgnIllegalArgumentException {
           super(propCount, bits);
    }
    
    public boolean hasOpId() {
           return isSet( SchedOpActivityProp.OP_ID);
    }

    public void setOpId() {
           set(SchedOpActivityProp.OP_ID);
    }

    public void clearOpId() {
           clear(SchedOpActivityProp.OP_ID);
    }

    public boolean hasStartTime() {
           return isSet( SchedOpActivityProp.START_TIME);
    }

    public void setStartTime() {
           set(SchedOpActivityProp.START_TIME);
    }

    public void clearStartTime() {
           clear(SchedOpActivityProp.START_TIME);
    }

    public boolean hasEndTime() {
           return isSet( SchedOpActivityProp.END_TIME);
    }

    public void setEndTime() {
           set(SchedOpActivityProp.END_TIME);
    }

    public void clearEndTime() {
           clear(SchedOpActivityProp.END_TIME);
    }

    public boolean hasIterationNum() {
           return isSet( SchedOpActivityProp.ITERATION_NUM);
    }

    public void setIterationNum() {
           set(SchedOpActivityProp.ITERATION_NUM);
    }

    public void clearIterationNum() {
           clear(SchedOpActivityProp.ITERATION_NUM);
    }

    public boolean hasServerId() {
           return isSet( SchedOpActivityProp.SERVER_ID);
    }

    public void setServerId() {
           set(SchedOpActivityProp.SERVER_ID);
    }

    public void clearServerId() {
           clear(SchedOpActivityProp.SERVER_ID);
    }

    public String toNames() {
           StringBuilder buf = new StringBuilder(256);
           // Walks every value from 0 to MAX_VAL in order, so names come out in property order no
           // matter what order the bits were set in.
           for (int i=0; i<=SchedOpActivityProp.MAX_VAL; i++) {
                  if (getFlagBit(i)) {
                         // A comma goes before every name but the first, so nothing trails. With
                         // bits 0 and 2 set the result is opId,endTime, and with no bits set it is
                         // an empty string.
                         if (buf.length() > 0) {
                                buf.append(',');
                         }
                         buf.append(SchedOpActivityProp.getInstance(i).toString());
                  }
           }
           return buf.toString();
    }

}
