/*
 * Records which group item bundle properties are present in a flag set of size 29. It has named
 * helpers for the object group id bit and a comma-separated listing of the bits that are set.
 */
package com.garderen.cms.client.common;

/**
 * Cms object group item bundle flags
 */
public class CMSObjectGroupItemBundleFlags extends CMSObjectBundleFlags implements com.garderen.translate.ITranslatableJavaBean
{

  public CMSObjectGroupItemBundleFlags()
  {
    super(29, 0);
  }

  public CMSObjectGroupItemBundleFlags (int bits)
    throws com.garderen.util.VgnIllegalArgumentException
  {
    super (29, bits);
  }

  public CMSObjectGroupItemBundleFlags (int [] bits)
    throws com.garderen.util.VgnIllegalArgumentException
  {
    super (29, bits);
  }

  protected CMSObjectGroupItemBundleFlags (int size, int bits)
    throws com.garderen.util.VgnIllegalArgumentException
  {
    super (size, bits);
  }

  protected CMSObjectGroupItemBundleFlags (int size, int [] bits)
    throws com.garderen.util.VgnIllegalArgumentException
  {
    super (size, bits);
  }

  public boolean hasObjectGroupId()
  {
    return isSet (CMSObjectGroupItemProp.OBJECT_GROUP_ID);
  }

  public void setObjectGroupId()
  {
    set (CMSObjectGroupItemProp.OBJECT_GROUP_ID);
  }

  public void clearObjectGroupId()
  {
    clear (CMSObjectGroupItemProp.OBJECT_GROUP_ID);
  }

  public String toNames()
  {
    StringBuilder buf = new StringBuilder(256);
    // The inclusive bound covers positions 0 to 28. Each set bit adds its group item prop name,
    // with a comma before every name but the first.
    for (int i=0; i<=28; i++)
    {
      if (getFlagBit(i))
      {
        if (buf.length() > 0)
          buf.append(',');
        buf.append(CMSObjectGroupItemProp.getInstance(i).toString());
      }
    }
    return buf.toString();
  }
}
