/*
 * Carries static-file record data with a fixed object type of CMSConstants.StaticFileRec.TYPE. It
 * adds no properties of its own: get, set and remove all pass straight to FileRecItemBundle, and
 * property numbers become objects through StaticFileRecProp.getInstance.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;

import java.io.Serializable;

public class StaticFileRecBundle extends FileRecItemBundle implements
		Serializable, ITranslatableBundle	{

	public StaticFileRecBundle()	{
		super( new StaticFileRecBundleFlags() );
	}

	public StaticFileRecBundle( StaticFileRecBundleFlags flags )	{
		super( flags );
	}

	public CMSObjectType getObjectType()	{
		return CMSConstants.StaticFileRec.TYPE;
	}

	/**
	 * The type is fixed, so any type passed in is discarded, and hasObjectType always reports
	 * true.
	 */
	public void setObjectType( CMSObjectType objType )	{ }

	public boolean hasObjectType()	{ return true; }

	/**
	 * The switch has only a default branch, so each property goes to the superclass; a property of
	 * this type alone would need a case here and in set and remove.
	 */
	public Object get( IObjectProp prop )	{
		switch( ((EnumObject)prop).getValue() )	{
			default:
				return super.get( prop );
		}
	}

	public void set( IObjectProp prop, Object val )	{
		switch( ((EnumObject)prop).getValue() )	{
			default:
				super.set( prop, val );
				break;
		}
	}

	public void remove( IObjectProp prop )	{
		switch( ((EnumObject)prop).getValue() )	{
			default:
				super.remove( prop );
				break;
		}
	}

	protected IObjectProp getPropInstance( int val )	{
		return StaticFileRecProp.getInstance( val );
	}

}
