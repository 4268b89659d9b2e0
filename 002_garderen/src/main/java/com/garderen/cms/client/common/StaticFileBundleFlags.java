/*
 * Tracks, as one bit per property, which static-file properties are present, sized by
 * StaticFileProp.PROP_COUNT and adding named has, set and clear helpers for the XML file and
 * record source bits on top of FileItemBundleFlags.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.VgnIllegalArgumentException;

public class StaticFileBundleFlags extends FileItemBundleFlags implements
		ITranslatableJavaBean	{

	public StaticFileBundleFlags()	{
		// A new flag set starts with no bits on; the int and int[] constructors instead load a
		// saved bit pattern and may throw when it does not fit.
		super( StaticFileProp.PROP_COUNT, 0 );
	}

	public StaticFileBundleFlags( int bits )
		throws VgnIllegalArgumentException	{
		super( StaticFileProp.PROP_COUNT, bits );
	}

	public StaticFileBundleFlags( int[] bits )
		throws VgnIllegalArgumentException	{
		super( StaticFileProp.PROP_COUNT, bits );
	}

	protected StaticFileBundleFlags( int propCount, int bits )
		throws VgnIllegalArgumentException	{
		super( propCount, bits );
	}

	protected StaticFileBundleFlags( int propCount, int[] bits )
		throws VgnIllegalArgumentException	{
		super( propCount, bits );
	}

	public boolean hasXmlFileId()	{
		return isSet( StaticFileProp.XML_FILE_ID );
	}

	public void setXmlFileId()	{
		set( StaticFileProp.XML_FILE_ID );
	}

	public void clearXmlFileId()	{
		clear( StaticFileProp.XML_FILE_ID );
	}

	public boolean hasRecordSourceId()	{
		return isSet( StaticFileProp.RECORD_SOURCE_ID );
	}

	public void setRecordSourceId()	{
		set( StaticFileProp.RECORD_SOURCE_ID );
	}

	public void clearRecordSourceId()	{
		clear( StaticFileProp.RECORD_SOURCE_ID );
	}

	public String toNames()	{
		StringBuilder buf = new StringBuilder( 256 );
		// MIN_VAL to MAX_VAL is 0 to 33, so a property added beyond MAX_VAL would never be listed
		// here.
		for( int i=StaticFileProp.MIN_VAL; i <= StaticFileProp.MAX_VAL; i++ )
			if( getFlagBit(i) )
			{
				// The comma goes only between names: with bits 32 and 33 on the result is
				// "xmlFileId,recordSourceId", and with no bits on it is an empty string.
				if( buf.length() > 0 )
					buf.append( ',');
				buf.append( StaticFileProp.getInstance( i ).toString() );
			}
		
		return( buf.toString() );
	}

}
