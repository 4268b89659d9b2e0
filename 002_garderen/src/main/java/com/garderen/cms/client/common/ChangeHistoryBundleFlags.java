/*
 * Tracks which change-history bundle properties are present as a set of 32 flag bits, with named
 * has, set and clear helpers over the inherited isSet, set and clear. toNames renders the set bits
 * as a comma-separated list of ChangeHistoryProp names.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class ChangeHistoryBundleFlags extends CMSObjectBundleFlags
  implements ITranslatableJavaBean
{
  public ChangeHistoryBundleFlags()
  {
    // The public constructors fix the capacity at 32, while the protected ones let a subclass
    // choose another capacity.
    super(32, 0);
  }

  public ChangeHistoryBundleFlags(int bits)
    throws VgnIllegalArgumentException
  {
    // The given bits seed the initial flag state, and the superclass may reject them with
    // VgnIllegalArgumentException.
    super(32, bits);
  }

  public ChangeHistoryBundleFlags(int[] bits)
    throws VgnIllegalArgumentException
  {
    super(32, bits);
  }

  protected ChangeHistoryBundleFlags(int capacity, int bits) throws VgnIllegalArgumentException
  {
    super(capacity, bits);
  }

  protected ChangeHistoryBundleFlags(int capacity, int[] bits) throws VgnIllegalArgumentException
  {
    super(capacity, bits);
  }

  public boolean hasObjectId()
  {
    return isSet(ChangeHistoryProp.OBJECT_ID);
  }

  public void setObjectId()
  {
    set(ChangeHistoryProp.OBJECT_ID);
  }

  public void clearObjectId()
  {
    clear(ChangeHistoryProp.OBJECT_ID);
  }

  public boolean hasSnapshotId()
  {
    return isSet(ChangeHistoryProp.SNAPSHOT_ID);
  }

  public void setSnapshotId()
  {
    set(ChangeHistoryProp.SNAPSHOT_ID);
  }

  public void clearSnapshotId()
  {
    clear(ChangeHistoryProp.SNAPSHOT_ID);
  }

  public boolean hasUserId()
  {
    return isSet(ChangeHistoryProp.USER_ID);
  }

  public void setUserId()
  {
    set(ChangeHistoryProp.USER_ID);
  }

  public void clearUserId()
  {
    clear(ChangeHistoryProp.USER_ID);
  }

  public boolean hasOperation()
  {
    return isSet(ChangeHistoryProp.OPERATION);
  }

  public void setOperation()
  {
    set(ChangeHistoryProp.OPERATION);
  }

  public void clearOperation()
  {
    clear(ChangeHistoryProp.OPERATION);
  }

  public boolean hasModTime()
  {
    return isSet(ChangeHistoryProp.MOD_TIME);
  }

  public void setModTime()
  {
    set(ChangeHistoryProp.MOD_TIME);
  }

  public void clearModTime()
  {
    clear(ChangeHistoryProp.MOD_TIME);
  }

  public boolean hasModComment()
  {
    return isSet(ChangeHistoryProp.MOD_COMMENT);
  }

  public void setModComment()
  {
    set(ChangeHistoryProp.MOD_COMMENT);
  }

  public void clearModComment()
  {
    clear(ChangeHistoryProp.MOD_COMMENT);
  }

  /**
   * Walks bits 0 through 31 in ascending order regardless of the capacity given at construction.
   * Each set bit, inherited ones included, is named through ChangeHistoryProp.getInstance.
   */
  public String toNames()
  {
    StringBuilder buf = new StringBuilder(256);

    for (int i = 0; i <= 31; i++) {
      if (getFlagBit(i)) {
        // A comma goes before every name but the first, so two set bits yield "A,B" with no
        // trailing comma, and no set bits leave the builder empty.
        if (buf.length() > 0) {
          buf.append(',');
        }
        buf.append(ChangeHistoryProp.getInstance(i).toString());
      }
    }
    return buf.toString();
  }
}
