/*
 * Flag set for TaxonomyBundle that tracks which of 29 properties are present, with bits numbered 0
 * through 28. It adds named accessors for the singleAssocMode bit and a toNames method that lists
 * the names of the set bits.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class TaxonomyBundleFlags extends ProjectItemBundleFlags implements ITranslatableJavaBean
{
  public TaxonomyBundleFlags()
  {
    // Passes 29 in the same position where the protected constructors pass propCount, with bit 0
    // as the starting bit.
    super( 29, 0 );
  }

  public TaxonomyBundleFlags( int bit ) throws VgnIllegalArgumentException
  {
    super( 29, bit );
  }

  public TaxonomyBundleFlags( int[] bits) throws VgnIllegalArgumentException
  {
    super( 29, bits );
  }

  protected TaxonomyBundleFlags( int propCount, int bit ) throws VgnIllegalArgumentException
  {
    super( propCount, bit );
  }

  protected TaxonomyBundleFlags( int propCount, int[] bits) throws VgnIllegalArgumentException
  {
    super( propCount, bits );
  }

  public boolean hasSingleAssocMode()
  {
    return isSet( TaxonomyProp.SINGLE_ASSOC_MODE );
  }

  public void setSingleAssocMode()
  {
    set( TaxonomyProp.SINGLE_ASSOC_MODE );
  }

  public void clearSingleAssocMode()
  {
    clear( TaxonomyProp.SINGLE_ASSOC_MODE );
  }

  /**
   * Walks bits 0 through 28 in order and joins the names of the set bits with commas and no
   * spaces. If bits 3 and 28 are set, the result is the name for 3, a comma, then the name for 28.
   * With no bits set, it returns the empty string.
   */
  public String toNames()
  {
      StringBuilder buf = new StringBuilder( 256 );
      for( int i = 0; i <= 28; ++i )
      {
        if ( getFlagBit( i ) )
        {
          // A comma is added only before the second and later names, so the result never starts
          // with a comma.
          if ( buf.length() > 0 )
            buf.append( ',' );
          buf.append( TaxonomyProp.getInstance( i ).toString() );
        }
      }
      return buf.toString();
  }

}
