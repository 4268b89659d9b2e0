/*
 * Holds the presence bits for a static-file record bundle, using 35 bits in the default and public
 * constructors, and lists the set bits by name through StaticFileRecProp.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class StaticFileRecBundleFlags extends FileRecItemBundleFlags implements
		ITranslatableJavaBean	{

	public StaticFileRecBundleFlags()	{
		// The count 35 given to the superclass must match the 0 to 34 range walked in toNames.
		super( 35, 0 );
	}

	public StaticFileRecBundleFlags( int bits )
		throws VgnIllegalArgumentException	{
		super( 35, bits );
	}

	public StaticFileRecBundleFlags( int[] bits )
		throws VgnIllegalArgumentException	{
		super( 35, bits );
	}

	protected StaticFileRecBundleFlags( int propCount, int bits )
		throws VgnIllegalArgumentException	{
		super( propCount, bits );
	}

	protected StaticFileRecBundleFlags( int propCount, int[] bits )
		throws VgnIllegalArgumentException	{
		super( propCount, bits );
	}

	public String toNames()	{
		StringBuilder buf = new StringBuilder( 256 );
		// Walks indexes 0 through 34, 35 in all, adding each set bit's name with a comma between
		// names and returning an empty string when none is set.
		for( int i=0; i <= 34; i++ )
			if( getFlagBit(i) )
			{
				if( buf.length() > 0 )
					buf.append( ',');
				buf.append( StaticFileRecProp.getInstance( i ).toString() );
			}
		
		return( buf.toString() );
	}

}
