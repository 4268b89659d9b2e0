package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableROJavaBean;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
*Represents a unique workflow object ID.  A typical WfId looks like: "6dc276ef0312341801c1cbbe904d3463b3f1"
*<b>Note:</b> A WfId created with the default constructor is initialized to the invalid ID.
*
**/
public class WfId implements Serializable,ITranslatableROJavaBean
{
	/** This is the String representation of an invalid ID.<p>
	*	In normal usage, there is no need to use this value. Just call the WfId.makeNull() method.
	**/
	public static final String INVALID_ID = "------------------------------------NULL"; 
	/** The length of a raw UUID. **/
	private static final short UUID_LENGTH = 18; 
	/**
	 * serialize adds this prefix. setId strips it, and isSerialized tests for it.
	 */
	private static final String SERIALIZATION_PREFIX = "WfId@";
		

	private String mId;

	/** Creates an invalid WfId.<p>
	*	In normal usage, there is no need to use this constructor.<br>
	*	Just call the WfId.makeNull() method on any WfId instance.
	**/
	public WfId()
	{
		mId = WfId.INVALID_ID;
	}	

	/**
	*Generates a new WfId with a unique id.
	*@exception com.garderen.cms.client.common.CMSException if the ID could not be generated.
	*@return a newly generated WfId.
	**/
	public static WfId generateNew() throws CMSException
	{
		WfId id = null;
		try
		{
			// Any failure during generation is wrapped in a CMSException with message 2. The
			// method either returns a new id or throws.
			id = new WfId(GUID.generateString((String) null));
		}
		catch (Exception ex)
		{
			MsgObject mo = CComMsg.getMsgObject("2");
			throw  CMSException.getOne(mo, ex);
		}
		return id;
	}
	
	/**
	*Constructs an WfId based on a string returned by toString() or on another valid WfId.
	*<br>Only the minimum required part of WfId instances is kept.
	*Passed-in WfId instances are not remembered in any way.
	*
	*@param	source A valid WfId or its string format.  If null or blank, the id is set to null.
	************************/
	public WfId( Object source )
	{
		// A null or whitespace-only source leaves mId null, whereas the no-argument constructor
		// uses INVALID_ID. isNull treats both as null. Other text is kept untrimmed.
		if ( source == null || source.toString().trim().length() == 0 )
		{
			mId = null;
		}
		else if ( source instanceof WfId )
		{
			// Only the id string is copied, and the source WfId is not referenced afterwards.
			mId = (( WfId ) source).mId;
		}
		else
		{
			mId = source.toString();
		}
	}


	/*
	* Associates this instance with the value representing the id. If null is passed, the associated id
	* is set to null.
	* @param	id	The id to use.
	*/
	public void setId(String id)
	{
		if(id != null && id.startsWith(SERIALIZATION_PREFIX))
		{
			// Strips one leading prefix, so "WfId@abc" is stored as "abc".
			this.mId = id.substring(SERIALIZATION_PREFIX.length());
		}
		else
		{
			this.mId = id;
		}
	}

	/*
	* Retrieves the id associated with this instance.
	* @return	The id associated with this instance.
	*/
	public String getId()
	{
		return mId;
	}


	/**
	*Indicates whether this is the null (invalid)  instance.
	*
	*@return true if this is the null instance, false otherwise.
	************************/
	public boolean isNull()
	{
		// Both a null mId and INVALID_ID count as the null id.
		return( mId == null || mId.equals(WfId.INVALID_ID) );
	}

	/*
	 * Serializes a WfId by prefixing its id with the serialization prefix.
	 */
	public static String serialize(WfId id){
	    // A WfId with a null mId serializes as "WfId@null".
	    return SERIALIZATION_PREFIX + id.mId;
	}
	
	/*
	 * If an WfId has been serialized using the serialize method above, this will deserialize it and return to the user a WfId object
	 */
	public static WfId deserialize(String id)
	{
		// The first five characters are dropped whether or not they are the prefix, so check with
		// isSerialized first. For example, "WfId@6dc2" gives "6dc2".
		return new WfId(id.substring(SERIALIZATION_PREFIX.length()));
	}
	
	/*
	 * Will return whether or not a given string is a serialized Id or not.
	 */
	public static boolean isSerialized(String id)
	{
	    return (id != null && id.startsWith(SERIALIZATION_PREFIX));
	}


	/**
	*Unguarded method to make sure this is the invalid id.
	************************/
	public void makeNull()
	{
		mId = WfId.INVALID_ID;
	}

	/**
	*Indicates if this WfId represents the same abstract object as another.
	*@return true if the two IDs identify the same object, false otherwise.
	************************/
	public boolean equals( WfId otherId )
	{
		return (otherId != null && (otherId == this || (otherId.mId != null && otherId.mId.equals(mId))) );
	}

	/**
	*Indicates if this WfId represents the same abstract object as another.
	*@return true if the two IDs identify the same object and otherId is of type WfId, false otherwise.
	************************/
	public boolean equals( Object otherId )
	{
		return ( otherId instanceof WfId && equals((WfId) otherId) );
	}


	/**
	*Returns this WfId in the printable form used to represent it.
	*@return A string representing this WfId.
	************************/
	public String toString()
	{
		return mId;
	}


	/**
	*Implements the standard hashCode function to mimic equals;
	*@return hash code of the string representation.
	************************/
	public int hashCode()
	{
		// Equal ids share the same string, so they get the same hash code. A null mId falls back
		// to the identity hash.
		if( mId != null )
			return mId.hashCode();
		else
			return super.hashCode();
	}


	/**
	*Returns the WfId as a string enclosed in single quotes.
	*"6dc276ef0312341801c1cbbe904d3463b3f1" ->
	*"'6dc276ef0312341801c1cbbe904d3463b3f1'"
	*@return The resulting string.
	************************/
	public String toSQLString()
	{
		return  "'" + mId + "'";
	}

	/**
	*Test for validity of the string representation.
	*The id must consist of UUID_LENGTH pairs of hexadecimal digits.
	*@return	true if this string is formatted correctly
	************************/
	public boolean isValid()
	{
		// check length first
		if ( this.mId == null || this.mId.length() != UUID_LENGTH * 2 )
			return false;

		// check each pair of ascii characters
		for ( int i = 0; i < UUID_LENGTH; i++ ) {
			// UUID_LENGTH pairs make 36 hex characters, the length of the example id in the class
			// comment.
			int d;
			// Character.digit returns -1 for anything that is not a hex digit, and it accepts both
			// upper and lower case.
			d=Character.digit(this.mId.charAt(i*2),16);
			if(d==-1)
				return false;
			d=Character.digit(this.mId.charAt(i*2+1),16);
			if(d==-1)
				return false;
		}

		return true;
	}
}
