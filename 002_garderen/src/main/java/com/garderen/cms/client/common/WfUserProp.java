package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * An enum representing the properties of a WfUser object.
 */

public final class WfUserProp extends EnumObject
  implements IObjectProp, ITranslatableConst
{
    /**
     * The ids 0 and 1 are what getInstance and toString switch on. A new property needs a new id
     * and a case in both switches.
     */
    public static final int ID_VAL = 0;
    public static final String ID_STR = "id";
    public static final WfUserProp ID =
        new WfUserProp(ID_VAL);
    public static final int NAME_VAL = 1;
    public static final String NAME_STR = "name";
    public static final WfUserProp NAME =
        new WfUserProp(NAME_VAL);
	public static final int MIN_VAL = ID_VAL;   //NOTE: Set these to min
	public static final int MAX_VAL = NAME_VAL;  //and max values, respectively
	/**
	 * This is a literal, not computed: 1 - 0 + 1 = 2. It must be changed by hand along with
	 * MAX_VAL.
	 */
	protected static final int PROP_COUNT = 2; // Should be MAX_VAL - MIN_VAL + 1;

	/*
	 * Returns the number of possible IObjectProp values for this ObjectOfProps
	 */
	public static int getPropCount()
	{
		return PROP_COUNT;
	}

    /**
     * Constructor
     *
     * @param value the Property ID
     */
    private WfUserProp(int value)
    {
        // The constructor is private, so ID and NAME are the only instances and callers may
        // compare them with ==.
        super(value);
    }

    /**
     * Ensures that java deserialization returns the singleton value.
     *
     * @return the deserialized object
     * @exception ObjectStreamException A serialization error occurred
     */
    public Object readResolve()
        throws ObjectStreamException
    {
        // This swaps the deserialized copy for the shared constant. An unknown id in the stream
        // throws from getInstance.
        return getInstance(getValue());
    }

    /**
     * Factory method to get a WfUserProp object.
     *
     * @param value the int value corresponding to the
     *              WfUserProp object.
     * @return the WfUserProp object
     * @exception VgnIllegalArgumentException If the specified value is
     *                                        not valid for this WfUserProp
     *                                        class.
     */
    public static WfUserProp getInstance(int value)
        throws VgnIllegalArgumentException
    {
        switch (value)
        {

        case ID_VAL:
            return ID;
            
        case NAME_VAL:
            return NAME;

        // Any id other than 0 or 1 is rejected, with the id as text in the message.
        default:
            MsgObject mo = VgnUtilMsg.getMsgObject("42", Integer.toString(value));
            throw new VgnIllegalArgumentException(mo);
        }
    }

    /**
     * Gets a String representation of WfUserProp object.
     *
     * @return the WfUserProp object as a String.
     */
    public String toString()
    {
        switch(getValue())
        {
        case ID_VAL:
            return ID_STR;
        case NAME_VAL:
            return NAME_STR;

        // This is reached only by an instance whose id has no case in this switch.
        default:
        	MsgObject mo = VgnUtilMsg.getMsgObject("42", Integer.toString(getValue()));
    		throw new VgnIllegalArgumentException(mo);
        }

    }
}
