package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

/**
 * Represents an object that contains a flag for each possible property for a Record/StaticFileBundle (and the flag is
 * true if the Bundle has the property).
 * 
 * @see CMSObjectBundle
 * @see StaticFileRecBundle
 */
public class StaticFileRecBundleFlags extends FileRecItemBundleFlags implements ITranslatableJavaBean
{
  /**
   * Construct a CMSObjectBundleFlags.
   */
  public StaticFileRecBundleFlags()
  {
    // 37 flag slots, one for each value 0 to 36 that toNames walks. These two numbers must change
    // together.
    super(37, 0);
  }

  /**
   * Constructs a CMSObjectBundleFlags.
   */
  public StaticFileRecBundleFlags(int flagBits) throws VgnIllegalArgumentException
  {
    super(37, flagBits);
  }

  /**
   * Constructs a CMSObjectBundleFlags.
   */
  public StaticFileRecBundleFlags(int[] flagBits) throws VgnIllegalArgumentException
  {
    super(37, flagBits);
  }

  /**
   * Constructs a CMSObjectBundleFlags.
   */
  protected StaticFileRecBundleFlags(int propCount, int flagBits) throws VgnIllegalArgumentException
  {
    super(propCount, flagBits);
  }

  /**
   * Constructs a CMSObjectBundleFlags.
   */
  protected StaticFileRecBundleFlags(int propCount, int[] flagBits) throws VgnIllegalArgumentException
  {
    super(propCount, flagBits);
  }

  /**
   * Converts a present flag to its string representation.
   */
  public String toNames()
  {
    StringBuilder sb = new StringBuilder(256);

    // i runs from 0 to 36 inclusive, matching the 37 slots. Names are joined by commas without
    // spaces, for example slots 0 and 2 set gives "name0,name2". With no flag set the result is an
    // empty string.
    for (int i = 0; i <= 36; i++)
    {
      if (getFlagBit(i))
      {
        if (sb.length() > 0)
        {
          sb.append(',');
        }
        sb.append(StaticFileRecProp.getInstance(i).toString());
      }
    }

    return sb.toString();
  }
}
