/*
 * Records which properties of a definition bundle are present, as 35 flag bits with indices 0 to
 * 34. It adds typed has, set and clear helpers for the three keys the bundle handles itself.
 * toNames turns the set bits into a comma-separated list of WfDefinitionProp names.
 */
package com.garderen.cms.client.common;

import com.garderen.util.VgnIllegalArgumentException;

public class WfDefinitionBundleFlags extends FileItemBundleFlags implements com.garderen.translate.ITranslatableJavaBean{
    public WfDefinitionBundleFlags() {
        // 35 bits cover indices 0 through 34, including the codes 32 to 34 that the bundle's get,
        // set and remove handle directly. This form starts with no bits set, while the public int
        // and int[] forms pass initial bits.
        super (35, 0);
    }

    public WfDefinitionBundleFlags(int bits) throws VgnIllegalArgumentException {
        super (35, bits);
    }

    public WfDefinitionBundleFlags(int[] bits) throws VgnIllegalArgumentException {
        super (35, bits);
    }

    /**
     * The protected forms let a subclass supply a larger bit count.
     */
    protected WfDefinitionBundleFlags(int count, int bits) throws VgnIllegalArgumentException {
        super (count, bits);
    }

    protected WfDefinitionBundleFlags(int count, int[] bits) throws VgnIllegalArgumentException {
        super (count, bits);
    }

  public boolean hasMarkedForDelete() {
      return isSet (WfDefinitionProp.MARKED_FOR_DELETE);
  }
  public void setMarkedForDelete() {
      set (WfDefinitionProp.MARKED_FOR_DELETE);
  }
  public void clearMarkedForDelete() {
      clear (WfDefinitionProp.MARKED_FOR_DELETE);
  }
  public boolean hasProcessMgrId() {
      return isSet (WfDefinitionProp.PROCESS_MGR_ID);
  }
  public void setProcessMgrId() {
      set (WfDefinitionProp.PROCESS_MGR_ID);
  }
  public void clearProcessMgrId() {
      clear (WfDefinitionProp.PROCESS_MGR_ID);
  }
  public boolean hasEditorStyle() {
      return isSet (WfDefinitionProp.EDITOR_STYLE);
  }
  public void setEditorStyle() {
      set (WfDefinitionProp.EDITOR_STYLE);
  }
  public void clearEditorStyle() {
      clear (WfDefinitionProp.EDITOR_STYLE);
  }

    /**
     * Return a string representation of this flags object as a comma separated
     * list of the attribute names that have been set for the bundle object.
     */
        public java.lang.String toNames() {
        StringBuilder buf = new StringBuilder (256);
        // The upper bound 34 must track the 35-bit count. For example, with bits 0 and 32 set the
        // loop yields two names joined by one comma, with none leading or trailing. With no bits
        // set the result is an empty string.
        for (int i = 0; i <= 34; i++) {
               if (getFlagBit(i)){ 
                        if (buf.length() > 0)
                                buf.append (',');
                        buf.append (WfDefinitionProp.getInstance(i).toString ()); 
                }
        }
        return buf.toString ();
    }


}
