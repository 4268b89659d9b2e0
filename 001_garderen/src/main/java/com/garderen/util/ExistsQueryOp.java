package com.garderen.util;

import com.garderen.translate.ITranslatableConst;

import java.io.ObjectStreamException;

/**
* EXISTS Criteria.  A type safe enum that can be used to compare objects.
*/
public final class ExistsQueryOp extends EnumObject implements ITranslatableConst, IQueryOp {

	/** See {@linkplain #getValue() EnumBase.getValue()}. */
	public static final int EXISTS_VAL = 0;
	/** See {@linkplain #toString() EnumObject.toString()}. */
	public static final String EXISTS_STR = " exists ";
	/** Instance of ExistsQueryOp. */
	public static final ExistsQueryOp EXISTS = new ExistsQueryOp(EXISTS_VAL);

	/** See {@linkplain #getValue() EnumBase.getValue()}. */
	public static final int NOT_EXISTS_VAL = 1;
	/** See {@linkplain #toString() EnumObject.toString()}. */
	public static final String NOT_EXISTS_STR = " not exists ";
	/** Instance of ExistsQueryOp. */
	public static final ExistsQueryOp NOT_EXISTS = new ExistsQueryOp(NOT_EXISTS_VAL);

	/**
	 * QUERYOP_COUNT and MAX_VAL must cover every *_VAL constant. A new constant also needs a case
	 * in both getInstance and toString.
	 */
	protected static final int QUERYOP_COUNT = 2;

	/**
	* Get number of QueryOp
	*/
	public static int getOpCount()
    {
        return QUERYOP_COUNT;
    }

	/**
	* Minimum value.
	*/
	public static final int MIN_VAL = 0;
	/**
	* Maximum value.
	*/
	public static final int MAX_VAL = (MIN_VAL + QUERYOP_COUNT) - 1;

	/**
	 * Class constructor.
	 *
	 * @param val See {@linkplain #toString() ExistsQueryOp.toString()}.
	 */
	private ExistsQueryOp(int val){
		super(val);
	}

	/**
	 * Called to replace a deserialized object.
	 *
     * @throws ObjectStreamException when failure occurs
	 */
	@Override
	public Object readResolve() throws ObjectStreamException {
		// Replaces the deserialized copy with the shared instance, so identity comparisons against
		// EXISTS and NOT_EXISTS keep working.
		return getInstance(this.getValue());
	}

	/**
	 * Factory method that accepts primitive types and returns an object.
	 *
	 * @param val the value to query
     * @return result of query
     * @throws VgnIllegalArgumentException when illegal argument
	 */
	public static ExistsQueryOp getInstance(int val) throws VgnIllegalArgumentException {
		// Only 0 and 1 are accepted. Any other value throws VgnIllegalArgumentException, built
		// from message object "42".
		switch(val) {
			case EXISTS_VAL:
				return EXISTS;
			case NOT_EXISTS_VAL:
				return NOT_EXISTS;
			default: {
				MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
		        throw new VgnIllegalArgumentException(mo);
			}
		}
	}

	/**
	 * Get a String representing the object's value.
	 *
     * @return String representation
     * @throws VgnIllegalArgumentException when illegal argument
	 */
	@Override
	public String toString() {
		// The returned text has a space on both sides, e.g. " not exists ". It can therefore be
		// joined directly between query parts.
		switch(this.getValue()) {
			case EXISTS_VAL:
				return EXISTS_STR;
			case NOT_EXISTS_VAL:
				return NOT_EXISTS_STR;
            default: {
				MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(this.getValue()));
		        throw new VgnIllegalArgumentException(mo);
			}
		}
	}
}
