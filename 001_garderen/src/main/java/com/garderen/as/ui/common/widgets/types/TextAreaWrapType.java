/*
 * Typesafe enumeration of three textarea wrap modes, each with an int code and a string name.
 * valueOf maps a name back to the shared instance, and enumerate lists all three.
 */
package com.garderen.as.ui.common.widgets.types;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/** Textarea wrap types
*
*/
public class TextAreaWrapType implements Serializable
{
	// Define external handles to each member.
	public static final int OFF_TYPE = 0;
	public static final TextAreaWrapType OFF = new TextAreaWrapType(OFF_TYPE, "off");
	
	public static final int HARD_TYPE = 1;
	public static final TextAreaWrapType HARD = new TextAreaWrapType(HARD_TYPE, "hard");
	
	public static final int SOFT_TYPE = 2;
	public static final TextAreaWrapType SOFT = new TextAreaWrapType(SOFT_TYPE, "soft");
	
	
	// Member lookup table
	private static Hashtable _memberTable = init();

	// Cached values for individual enumerated members.
	private int type = -1;
	private String stringValue = null;

	// Creates a new member.
    private TextAreaWrapType(int type, String value){
		this.type = type;
		stringValue = value;
	}

	/** Returns an enumeration of all enumerated members.
	 *
	 */
	public static Enumeration enumerate(){
		return _memberTable.elements();
	}

	public int getType(){
		return type;
	}

	private static Hashtable init(){
		Hashtable members = new Hashtable();
    
		members.put("off", OFF);
		members.put("hard", HARD);
		members.put("soft", SOFT);
    
		return members;
	}
  
	public String toString(){
		return stringValue;
	}
  
	public static TextAreaWrapType valueOf(String string){
		Object obj = null;

		// The lookup is exact and case-sensitive: "Soft" or a null argument both end in
		// IllegalArgumentException.
		if(string != null){
			obj = _memberTable.get(string);
		}

		if(obj == null){
			String err = "'" + string + "' is not a valid TextAreaWrapType";
			throw new IllegalArgumentException(err);
		}

		return (TextAreaWrapType)obj;
	}

}
