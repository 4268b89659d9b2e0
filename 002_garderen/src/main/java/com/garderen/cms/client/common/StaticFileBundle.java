package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableBundle;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalStateException;
import com.garderen.util.VgnUtilMsg;

import java.io.Serializable;

/**
 * Each property is kept as a field plus a flag bit in _flags. A property counts as present only
 * when its flag is set, whatever the field holds.
 */
public class StaticFileBundle extends FileItemBundle implements Serializable,
		ITranslatableBundle	{

	private ObjectId xmlFileId;
	private ObjectId recordSourceId;

	public StaticFileBundle()	{
		super( new StaticFileBundleFlags() );
	}

	public StaticFileBundle( StaticFileBundleFlags flags )	{
		super( flags );
	}

	public CMSObjectType getObjectType()	{ return CMSConstants.StaticFile.TYPE; }

	/**
	 * The type is fixed to CMSConstants.StaticFile.TYPE, so the argument is ignored and
	 * hasObjectType always returns true.
	 */
	public void setObjectType( CMSObjectType objType )	{ }

	public boolean hasObjectType()	{ return true; }

	public Object get( IObjectProp prop )	{
		// prop must be an EnumObject or this cast throws ClassCastException. Only the XML file and
		// record source values are handled here; every other value goes to the superclass.
		switch( ((EnumObject)prop).getValue() )	{
			case StaticFileProp.XML_FILE_ID_VAL:
				return getXmlFileId();
			case StaticFileProp.RECORD_SOURCE_ID_VAL:
				return getRecordSourceId();
			default:
				return super.get( prop );
		}
	}

	public void set( IObjectProp prop, Object val )	{
		switch( ((EnumObject)prop).getValue() )	{
			case StaticFileProp.XML_FILE_ID_VAL:
				setXmlFileId( (ObjectId)val );
				break;
			case StaticFileProp.RECORD_SOURCE_ID_VAL:
				setRecordSourceId( (ObjectId)val );
				break;
			default:
				super.set( prop, val );
				break;
		}
	}

	public void remove( IObjectProp prop )	{
		switch( ((EnumObject)prop).getValue() )	{
			case StaticFileProp.XML_FILE_ID_VAL:
				removeXmlFileId();
				break;
			case StaticFileProp.RECORD_SOURCE_ID_VAL:
				removeRecordSourceId();
				break;
			default:
				super.remove( prop );
				break;
		}
	}

	protected IObjectProp getPropInstance( int val )	{
		return StaticFileProp.getInstance( val );
	}

	/**
		Returns true if an XML file is associated with this static file.
		
		@return	Returns true if an XML file is associated with this static file.
	*/
	public boolean hasXmlFileId()	{
		return has( StaticFileProp.XML_FILE_ID );
	}

	/**
		Returns the ID for the XML file associated with this static file.
		
		@return	Returns the XML file Id.
	*/
	public ObjectId getXmlFileId()	{
		// Reading an unset property throws rather than returning null. Null comes back only if
		// null was explicitly set.
		if( !hasXmlFileId() )	{
			MsgObject mo = VgnUtilMsg.getMsgObject( "41", "xmlFileId" );
			throw new VgnIllegalStateException( mo );
		}
		return xmlFileId;
	}

	/**
		Sets the XML file associated with this static file.
		
		@param	val	The ID of the XML file associated with this static file
	*/
	public void setXmlFileId( ObjectId val )	{
		// Setting null still marks the property present, so hasXmlFileId returns true afterwards.
		xmlFileId = val;
		_flags.set( StaticFileProp.XML_FILE_ID );
	}

	/**
		Removes the XML file attribute from this object.
		
	*/
	public void removeXmlFileId()	{
		// Field and flag are cleared together, so a later getXmlFileId throws again.
		xmlFileId = null;
		_flags.clear( StaticFileProp.XML_FILE_ID );
	}

	/**
		Returns true if the record source is set for this object.
		
		@return	Returns true if the record source is set for this object.
	*/
	public boolean hasRecordSourceId()	{
		return has( StaticFileProp.RECORD_SOURCE_ID );
	}

	/**
		Returns the record source of this item.
		
		@return	Returns the record source for this object.
	*/
	public ObjectId getRecordSourceId()	{
		if( !hasRecordSourceId() )	{
			MsgObject mo = VgnUtilMsg.getMsgObject( "41", "recordSourceId" );
			throw new VgnIllegalStateException( mo );
		}
		return recordSourceId;
	}

	/**
		Sets the record source attribute.
		
		@param	val	The record source for this object.
	*/
	public void setRecordSourceId( ObjectId val )	{
		// As with the XML file ID, a null value still sets the flag.
		recordSourceId = val;
		_flags.set( StaticFileProp.RECORD_SOURCE_ID );
	}

	/**
		Removes the record source attribute from this object.
		
	*/
	public void removeRecordSourceId()	{
		recordSourceId = null;
		_flags.clear( StaticFileProp.RECORD_SOURCE_ID );
	}

}
