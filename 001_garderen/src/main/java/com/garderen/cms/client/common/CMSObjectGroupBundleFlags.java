/*
 * Records which group bundle properties are present in a flag set of size 29. It has named helpers
 * for the membership query bit and a readable listing of the bits that are set.
 */
package com.garderen.cms.client.common;

/**
 * Cms object group bundle flags
 */
public class CMSObjectGroupBundleFlags extends CMSObjectBundleFlags implements com.garderen.translate.ITranslatableJavaBean
{

  public CMSObjectGroupBundleFlags()
  {
    super(29, 0);
  }

  public CMSObjectGroupBundleFlags (int bits)
    throws com.garderen.util.VgnIllegalArgumentException
  {
    super (29, bits);
  }

  public CMSObjectGroupBundleFlags (int [] bits)
    throws com.garderen.util.VgnIllegalArgumentException
  {
    super (29, bits);
  }

  protected CMSObjectGroupBundleFlags (int size, int bits)
    throws com.garderen.util.VgnIllegalArgumentException
  {
    super (size, bits);
  }

  protected CMSObjectGroupBundleFlags (int size, int [] bits)
    throws com.garderen.util.VgnIllegalArgumentException
  {
    super (size, bits);
  }

  public boolean hasMembershipQuery()
  {
    return isSet (CMSObjectGroupProp.MEMBERSHIP_QUERY);
  }

  public void setMembershipQuery()
  {
    set (CMSObjectGroupProp.MEMBERSHIP_QUERY);
  }

  public void clearMembershipQuery()
  {
    clear (CMSObjectGroupProp.MEMBERSHIP_QUERY);
  }

  public String toNames()
  {
    StringBuilder buf = new StringBuilder(256);
    // Walks positions 0 to 28 inclusive and joins the prop names of set bits with commas. For
    // example, bits 3 and 28 set give two names separated by one comma, and no bits set give an
    // empty string.
    for (int i=0; i<=28; i++)
    {
      if (getFlagBit(i))
      {
        if (buf.length() > 0)
          buf.append(',');
        buf.append(CMSObjectGroupProp.getInstance(i).toString());
      }
    }
    return buf.toString();
  }
}
