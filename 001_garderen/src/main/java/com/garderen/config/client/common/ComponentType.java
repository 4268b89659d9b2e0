package com.garderen.config.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * Represent the elements of the component hierarchy.
 *
 * The integer values are persisted through serialization, so the _VAL
 * values of existing constants must not be reassigned.
 */
public final class ComponentType extends EnumObject
    implements Serializable, ITranslatableConst
{

	/**
	 * Chained values give PRODUCT=1, PROCESS=2, COMPONENT=3, SUBCOMPONENT=4; inserting a constant
	 * mid-chain would renumber every later one.
	 */
	public static final int PRODUCT_VAL = 1;
	public static final int PROCESS_VAL = PRODUCT_VAL + 1;
	public static final int COMPONENT_VAL = PROCESS_VAL + 1;
	public static final int SUBCOMPONENT_VAL = COMPONENT_VAL + 1;

	public static final ComponentType PRODUCT =
		new ComponentType(PRODUCT_VAL);
	public static final ComponentType PROCESS =
		new ComponentType(PROCESS_VAL);
	public static final ComponentType COMPONENT =
		new ComponentType(COMPONENT_VAL);
	public static final ComponentType SUBCOMPONENT =
		new ComponentType(SUBCOMPONENT_VAL);

	/**
	* Returns the ComponentType by the internal value
	* @param val
	* @return The ComponentType
	* @throws IllegalArgumentException
	*/
	public static ComponentType getInstance( int val ) 
		    throws IllegalArgumentException
	{
		// Only 1 to 4 are accepted; any other value throws.
		switch ( val )
		{
			case PRODUCT_VAL:
				return PRODUCT;
			case PROCESS_VAL:
				return PROCESS;
			case COMPONENT_VAL:
				return COMPONENT;
			case SUBCOMPONENT_VAL:
				return SUBCOMPONENT;
		}

		// Throw an IllegalArgumentException if an invalid option was specified
		throw new IllegalArgumentException( "Invalid value: " + val );
	}

	/**
	 * Returns the ComponentType by the String representation
	 *
	 * @param val
	 * @return The ComponentType
	 * @throws IllegalArgumentException
	 */
	public static ComponentType getInstance( String val )
			throws IllegalArgumentException
	{
		// The match is exact and case-sensitive, so "product" throws, and a null val throws
		// NullPointerException.
		if ( val.equals(PRODUCT_STR))
		{
			return PRODUCT;
		}

		if ( val.equals(PROCESS_STR))
		{
			return PROCESS;
		}

		if ( val.equals(COMPONENT_STR))
		{
			return COMPONENT;
		}

		if ( val.equals(SUBCOMPONENT_STR))
		{
			return SUBCOMPONENT;
		}

		// Throw an IllegalArgumentException if an invalid option was specified
		throw new IllegalArgumentException( "Invalid value: " + val );
	}

	// ----------- Private Constructor/Methods -------------------------------
	private ComponentType(int val)
	{
		// Private, so within one class loader only the four constants exist and can be compared
		// with ==.
		super(val);
	}

	/**
	* Returns an instance of the object during deserialization
	* addresses issue with XMLEncoder not handling static objects
	*
	**/
	public Object readResolve() throws ObjectStreamException
	{
	  // Swaps a deserialized copy for the matching constant so == still holds; an unknown stored
	  // value throws here.
	  return getInstance(_val);
	}// end readResolve

	// ----------- Log Strings -----------------------------------------------
	public static final String PRODUCT_STR = "PRODUCT";
	public static final String PROCESS_STR = "PROCESS";
	public static final String COMPONENT_STR = "COMPONENT";
	public static final String SUBCOMPONENT_STR = "SUBCOMPONENT";

	public String toString()
	{
		// Returns the strings getInstance(String) accepts, so getInstance(t.toString()) gives back
		// t.
		switch ( _val )
		{
			case PRODUCT_VAL:
				return PRODUCT_STR;
			case PROCESS_VAL:
				return PROCESS_STR;
			case COMPONENT_VAL:
				return COMPONENT_STR;
			case SUBCOMPONENT_VAL:
				return SUBCOMPONENT_STR;
		}

		// Throw an IllegalArgumentException if an invalid option was specified
		throw new IllegalArgumentException( "Invalid value: " + _val );
	}

}// end ComponentType.class
