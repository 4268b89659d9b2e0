package com.garderen.as.server.pluggable.service.userprofile;

import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;

import java.io.ObjectStreamException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Enumeration used to represent an attribute operator value object.
 */
public class AttributeOperator extends EnumObject {
	
    public enum ArgumentCount { ZERO, ONE, MANY }
;
    /**
     * Total number of supported attribute operators.
     */
    public static final int OP_COUNT = 14;

    /**
     * Value identifying the IS operator.
     */
    public static final String IS_STR = "IS";

    /**
     * Value identifying the IS NOT operator.
     */
    public static final String IS_NOT_STR = "IS_NOT";

    /**
     * Value identifying the IN operator.
     */
    public static final String IN_STR = "IN";

    /**
     * Value identifying the NOT IN operator.
     */
    public static final String NOT_IN_STR = "NOT_IN";

    /**
     * Value identifying the GREATER THAN operator.
     */
    public static final String GREATER_THAN_STR = "GREATER_THAN";

    /**
     * Value identifying the LESS THAN operator.
     */
    public static final String LESS_THAN_STR = "LESS_THAN";

    /**
     * Value identifying the ANY operator.
     */
    public static final String ANY_STR = "ANY";

    /**
     * Value identifying the NONE operator.
     */
    public static final String NONE_STR = "NONE";

    /**
     * Value identifying the CONTAINS operator.
     */
    public static final String CONTAINS_STR = "CONTAINS";

    /**
     * Value identifying the DOES NOT CONTAIN operator.
     */
    public static final String DOES_NOT_CONTAIN_STR = "DOES_NOT_CONTAIN";

    /**
     * Value identifying the STARTS WITH operator.
     */
    public static final String STARTS_WITH_STR = "STARTS_WITH";

    /**
     * Value identifying the DOES NOT START WITH operator.
     */
    public static final String DOES_NOT_START_WITH_STR = "DOES_NOT_START_WITH";

    /**
     * Value identifying the ENDS WITH operator.
     */
    public static final String ENDS_WITH_STR = "ENDS_WITH";

    /**
     * Value identifying the DOES NOT END WITH operator.
     */
    public static final String DOES_NOT_END_WITH_STR = "DOES_NOT_END_WITH";

    /**
     * These numbers are the lookup keys used by getInstance and readResolve, so serialized
     * operators depend on them and existing values must not be renumbered. 0 is not an operator
     * value.
     */
    public static final int IS_VAL = 1;

    public static final int IS_NOT_VAL = 2;

    public static final int IN_VAL = 3;

    public static final int NOT_IN_VAL = 4;

    public static final int GREATER_THAN_VAL = 5;

    public static final int LESS_THAN_VAL = 6;

    public static final int ANY_VAL = 7;

    public static final int NONE_VAL = 8;

    public static final int CONTAINS_VAL = 9;

    public static final int DOES_NOT_CONTAIN_VAL = 10;

    public static final int STARTS_WITH_VAL = 11;

    public static final int DOES_NOT_START_WITH_VAL = 12;

    public static final int ENDS_WITH_VAL = 13;

    public static final int DOES_NOT_END_WITH_VAL = 14;

    /**
     * IS enum value object.
     */
    public static final AttributeOperator IS = new AttributeOperator (IS_VAL);

    /**
     * IS NOT enum value object.
     */
    public static final AttributeOperator IS_NOT = new AttributeOperator (IS_NOT_VAL);

    /**
     * IN enum value object.
     */
    public static final AttributeOperator IN = new AttributeOperator (IN_VAL);

    /**
     * NOT IN enum value object.
     */
    public static final AttributeOperator NOT_IN = new AttributeOperator (NOT_IN_VAL);

    /**
     * GREATER THAN enum value object.
     */
    public static final AttributeOperator GREATER_THAN = new AttributeOperator (GREATER_THAN_VAL);

    /**
     * LESS THAN enum value object.
     */
    public static final AttributeOperator LESS_THAN = new AttributeOperator (LESS_THAN_VAL);

    /**
     * ANY enum value object.
     */
    public static final AttributeOperator ANY = new AttributeOperator (ANY_VAL);

    /**
     * NONE enum value object.
     */
    public static final AttributeOperator NONE = new AttributeOperator (NONE_VAL);

    /**
     * CONTAINS enum value object.
     */
    public static final AttributeOperator CONTAINS = new AttributeOperator (CONTAINS_VAL);

    /**
     * DOES NOT CONTAIN enum value object.
     */
    public static final AttributeOperator DOES_NOT_CONTAIN = new AttributeOperator (
        DOES_NOT_CONTAIN_VAL);

    /**
     * STARTS WITH enum value object.
     */
    public static final AttributeOperator STARTS_WITH = new AttributeOperator (STARTS_WITH_VAL);

    /**
     * DOES NOT START WITH enum value object.
     */
    public static final AttributeOperator DOES_NOT_START_WITH = new AttributeOperator (
        DOES_NOT_START_WITH_VAL);

    /**
     * ENDS WITH enum value object.
     */
    public static final AttributeOperator ENDS_WITH = new AttributeOperator (ENDS_WITH_VAL);

    /**
     * DOES NOT END WITH enum value object.
     */
    public static final AttributeOperator DOES_NOT_END_WITH = new AttributeOperator (
        DOES_NOT_END_WITH_VAL);

    /**
     * OP_COUNT only sets the initial capacity of these maps; they still grow if more operators are
     * added.
     */
    private static HashMap<String, AttributeOperator> strObjMap = new HashMap<String, AttributeOperator> (
        OP_COUNT);

    private static HashMap<Integer, AttributeOperator> valObjMap = new HashMap<Integer, AttributeOperator> (
        OP_COUNT);

    private static HashMap<Integer, String> valStrMap = new HashMap<Integer, String> (OP_COUNT);

    private static HashMap<Integer, MsgObject> valMsgMap = new HashMap<Integer, MsgObject> (
        OP_COUNT);

    private static HashMap<AttributeOperator, ArgumentCount> objArgMap =
        new HashMap<AttributeOperator, ArgumentCount> (OP_COUNT);

    private static HashMap<Integer, String> valExpMap = new HashMap<Integer, String> (OP_COUNT);

    private static HashMap<Integer, Method> valOpMap = new HashMap<Integer, Method> (OP_COUNT);

    
    private static HashMap<Integer, Boolean> valNotMap = new HashMap<Integer, Boolean> (OP_COUNT);
    
    public static AttributeOperator [] BOOLEAN_OPERATORS;
    
    public static AttributeOperator [] DATE_OPERATORS;
    
    public static AttributeOperator [] NUMERIC_OPERATORS;
    
    public static AttributeOperator [] STRING_OPERATORS;
    
    public static AttributeOperator [] ENUM_OPERATORS;
    
    public static AttributeOperator [] MAP_OPERATORS;

    static {
        // The constants above are already initialized here because static initializers run in
        // textual order; moving this block above them would store nulls in every map.
        strObjMap.put(IS_STR, IS);
        strObjMap.put(IS_NOT_STR, IS_NOT);
        strObjMap.put(IN_STR, IN);
        strObjMap.put(NOT_IN_STR, NOT_IN);
        strObjMap.put(GREATER_THAN_STR, GREATER_THAN);
        strObjMap.put(LESS_THAN_STR, LESS_THAN);
        strObjMap.put(ANY_STR, ANY);
        strObjMap.put(NONE_STR, NONE);
        strObjMap.put(CONTAINS_STR, CONTAINS);
        strObjMap.put(DOES_NOT_CONTAIN_STR, DOES_NOT_CONTAIN);
        strObjMap.put(STARTS_WITH_STR, STARTS_WITH);
        strObjMap.put(DOES_NOT_START_WITH_STR, DOES_NOT_START_WITH);
        strObjMap.put(ENDS_WITH_STR, ENDS_WITH);
        strObjMap.put(DOES_NOT_END_WITH_STR, DOES_NOT_END_WITH);

        valObjMap.put (IS_VAL, IS);
        valObjMap.put (IS_NOT_VAL, IS_NOT);
        valObjMap.put (IN_VAL, IN);
        valObjMap.put (NOT_IN_VAL, NOT_IN);
        valObjMap.put (GREATER_THAN_VAL, GREATER_THAN);
        valObjMap.put (LESS_THAN_VAL, LESS_THAN);
        valObjMap.put (ANY_VAL, ANY);
        valObjMap.put (NONE_VAL, NONE);
        valObjMap.put (CONTAINS_VAL, CONTAINS);
        valObjMap.put (DOES_NOT_CONTAIN_VAL, DOES_NOT_CONTAIN);
        valObjMap.put (STARTS_WITH_VAL, STARTS_WITH);
        valObjMap.put (DOES_NOT_START_WITH_VAL, DOES_NOT_START_WITH);
        valObjMap.put (ENDS_WITH_VAL, ENDS_WITH);
        valObjMap.put (DOES_NOT_END_WITH_VAL, DOES_NOT_END_WITH);

        valStrMap.put (IS_VAL, IS_STR);
        valStrMap.put (IS_NOT_VAL, IS_NOT_STR);
        valStrMap.put (IN_VAL, IN_STR);
        valStrMap.put (NOT_IN_VAL, NOT_IN_STR);
        valStrMap.put (GREATER_THAN_VAL, GREATER_THAN_STR);
        valStrMap.put (LESS_THAN_VAL, LESS_THAN_STR);
        valStrMap.put (ANY_VAL, ANY_STR);
        valStrMap.put (NONE_VAL, NONE_STR);
        valStrMap.put (CONTAINS_VAL, CONTAINS_STR);
        valStrMap.put (DOES_NOT_CONTAIN_VAL, DOES_NOT_CONTAIN_STR);
        valStrMap.put (STARTS_WITH_VAL, STARTS_WITH_STR);
        valStrMap.put (DOES_NOT_START_WITH_VAL, DOES_NOT_START_WITH_STR);
        valStrMap.put (ENDS_WITH_VAL, ENDS_WITH_STR);
        valStrMap.put (DOES_NOT_END_WITH_VAL, DOES_NOT_END_WITH_STR);

        valMsgMap.put(Integer.valueOf(IS_VAL), DefaultUserProfileProviderMsg.getMsgObject("2"));
        valMsgMap.put(Integer.valueOf(IS_NOT_VAL), DefaultUserProfileProviderMsg.getMsgObject("3"));
        valMsgMap.put(Integer.valueOf(IN_VAL), DefaultUserProfileProviderMsg.getMsgObject("4"));
        valMsgMap.put(Integer.valueOf(NOT_IN_VAL), DefaultUserProfileProviderMsg.getMsgObject("5"));
        valMsgMap.put(Integer.valueOf(GREATER_THAN_VAL), DefaultUserProfileProviderMsg.getMsgObject("6"));
        valMsgMap.put(Integer.valueOf(LESS_THAN_VAL), DefaultUserProfileProviderMsg.getMsgObject("7"));
        valMsgMap.put(Integer.valueOf(ANY_VAL), DefaultUserProfileProviderMsg.getMsgObject("8"));
        valMsgMap.put(Integer.valueOf(NONE_VAL), DefaultUserProfileProviderMsg.getMsgObject("9"));
        valMsgMap.put(Integer.valueOf(CONTAINS_VAL), DefaultUserProfileProviderMsg.getMsgObject("10"));
        valMsgMap.put(Integer.valueOf(DOES_NOT_CONTAIN_VAL), DefaultUserProfileProviderMsg.getMsgObject("11"));
        valMsgMap.put(Integer.valueOf(STARTS_WITH_VAL), DefaultUserProfileProviderMsg.getMsgObject("12"));
        valMsgMap.put(Integer.valueOf(DOES_NOT_START_WITH_VAL), DefaultUserProfileProviderMsg.getMsgObject("13"));
        valMsgMap.put(Integer.valueOf(ENDS_WITH_VAL), DefaultUserProfileProviderMsg.getMsgObject("14"));
        valMsgMap.put(Integer.valueOf(DOES_NOT_END_WITH_VAL), DefaultUserProfileProviderMsg.getMsgObject("15"));

        // Tells a caller how many argument values to supply: none for ANY and NONE, a list for IN
        // and NOT_IN, and one for the rest.
        objArgMap.put (IS, ArgumentCount.ONE);
        objArgMap.put (IS_NOT, ArgumentCount.ONE);
        objArgMap.put (IN, ArgumentCount.MANY);
        objArgMap.put (NOT_IN, ArgumentCount.MANY);
        objArgMap.put (GREATER_THAN, ArgumentCount.ONE);
        objArgMap.put (LESS_THAN, ArgumentCount.ONE);
        objArgMap.put (ANY, ArgumentCount.ZERO);
        objArgMap.put (NONE, ArgumentCount.ZERO);
        objArgMap.put (CONTAINS, ArgumentCount.ONE);
        objArgMap.put (DOES_NOT_CONTAIN, ArgumentCount.ONE);
        objArgMap.put (STARTS_WITH, ArgumentCount.ONE);
        objArgMap.put (DOES_NOT_START_WITH, ArgumentCount.ONE);
        objArgMap.put (ENDS_WITH, ArgumentCount.ONE);
        objArgMap.put (DOES_NOT_END_WITH, ArgumentCount.ONE);
        
        // Each positive operator and its negated twin share one two-argument method, and valNotMap
        // carries the difference, so a caller must invert the result when isNot() is true. NONE
        // reuses any for that reason, and IN and NOT_IN reuse the same equals as IS.
        valOpMap.put (IS_VAL, getMethod("equals"));
        valOpMap.put (IS_NOT_VAL, getMethod("equals"));
        valOpMap.put (IN_VAL, getMethod("equals"));
        valOpMap.put (NOT_IN_VAL, getMethod("equals"));
        valOpMap.put (GREATER_THAN_VAL, getMethod("greaterThan"));
        valOpMap.put (LESS_THAN_VAL, getMethod("lessThan"));
        valOpMap.put (ANY_VAL, getMethod("any"));
        valOpMap.put (NONE_VAL, getMethod("any"));
        valOpMap.put (CONTAINS_VAL, getMethod("contains"));
        valOpMap.put (DOES_NOT_CONTAIN_VAL, getMethod("contains"));
        valOpMap.put (STARTS_WITH_VAL, getMethod("startsWith"));
        valOpMap.put (DOES_NOT_START_WITH_VAL, getMethod("startsWith"));
        valOpMap.put (ENDS_WITH_VAL, getMethod("endsWith"));
        valOpMap.put (DOES_NOT_END_WITH_VAL, getMethod("endsWith"));
        
       
        // Must stay in step with valOpMap: true marks the operators whose method result is to be
        // inverted. GREATER_THAN and LESS_THAN have no negated form, so both are false.
        valNotMap.put (IS_VAL, false);
        valNotMap.put (IS_NOT_VAL, true);
        valNotMap.put (IN_VAL, false);
        valNotMap.put (NOT_IN_VAL, true);
        valNotMap.put (GREATER_THAN_VAL, false);
        valNotMap.put (LESS_THAN_VAL, false);
        valNotMap.put (ANY_VAL, false);
        valNotMap.put (NONE_VAL, true);
        valNotMap.put (CONTAINS_VAL, false);
        valNotMap.put (DOES_NOT_CONTAIN_VAL, true);
        valNotMap.put (STARTS_WITH_VAL, false);
        valNotMap.put (DOES_NOT_START_WITH_VAL, true);
        valNotMap.put (ENDS_WITH_VAL, false);
        valNotMap.put (DOES_NOT_END_WITH_VAL, true);
        
        // Per-type operator lists. Boolean attributes offer only IS, and only string attributes
        // get the substring operators.
        BOOLEAN_OPERATORS = new AttributeOperator [] { IS };

        DATE_OPERATORS = new AttributeOperator [] { IS, IS_NOT, GREATER_THAN, LESS_THAN, ANY, NONE };

        NUMERIC_OPERATORS = new AttributeOperator [] { IS, IS_NOT, GREATER_THAN, LESS_THAN, ANY, NONE };

        STRING_OPERATORS = new AttributeOperator [] { IS, IS_NOT, IN, NOT_IN, CONTAINS, DOES_NOT_CONTAIN,
            STARTS_WITH, DOES_NOT_START_WITH, ENDS_WITH, DOES_NOT_END_WITH, ANY, NONE };

        ENUM_OPERATORS = new AttributeOperator [] { IS, IS_NOT, IN, NOT_IN, ANY, NONE };

        MAP_OPERATORS = new AttributeOperator [] { IS, IS_NOT, IN, NOT_IN, ANY, NONE };
    }

    /**
     * Instantiates an AttributeOperator object.
     */
    public AttributeOperator () {
        // Value 0 is registered in none of the maps, so for such an instance toString,
        // getDisplayName and getMethod return null and isNot throws NullPointerException.
        this (0);
    }

    /**
     * Instantiates an AttributeOperator object.
     *
     * @param value Value to be set as the internal representation of the attribute operator.
     */
    protected AttributeOperator (int value) {
        super(value);
    }

    /**
     * Retrieves the current internal representation of the attribute operator.
     *
     * @return The internal representation of this attribute operator.
     */
    /* (non-Javadoc)
	 * @see com.garderen.util.EnumObject#getValue()
	 */
    @Override
	public int getValue () {
        return super.getValue();
    }

    /**
     * Retrieves the correct AttributeOperator object for the specified internal representation.
     *
     * @param value Value to be used to retrieve the AttributeOperator object.
     *
     * @return The AttributeOperator object with the specified internal representation.
     */
    public static AttributeOperator getInstance (int value) {
        // Returns null for values outside 1 to 14.
        AttributeOperator returnVal = valObjMap.get(new Integer(value));

        return returnVal;
    }

    /**
     * Retrieves the correct AttributeOperator object for the specified external representation.
     *
     * @param value Value to be used to retrieve the AttributeOperator object.
     *
     * @return The AttributeOperator object with the specified external representation.
     */
    public static AttributeOperator getInstance (String value) {
        // Exact, case-sensitive match on the *_STR names; "is", null or any unknown name returns
        // null.
        AttributeOperator returnVal = strObjMap.get(value);

        return returnVal;
    }

    /**
     * Gets the external representation of the attribute operator associated with this AttributeOperator
     * object.
     *
     * @return A string value of one of the following: IS, IS_NOT, IN, NOT_IN, GREATER_THAN, LESS_THAN,
     *         ANY, NONE, CONTAINS, DOES_NOT_CONTAIN, STARTS_WITH, DOES_NOT_START_WITH, ENDS_WITH, or
     *         DOES_NOT_END_WITH.
     */
    @Override
    public String toString () {
        String returnVal = valStrMap.get(new Integer(getValue ()));

        return returnVal;
    }

    /**
     * Gets the human readable value for an attribute operator based on the current locale.
     *
     * @param currentLocale Current or preferred locale.
     *
     * @return User-friendly name for an attribute operator. The exact value returned depends on the
     *         current value of this AttributeOperator object and the specified locale.
     */
    public String getDisplayName (Locale currentLocale) {
        // A value with no registered message yields null rather than a localized string.
        MsgObject mo = valMsgMap.get(new Integer(getValue ()));
        if (mo == null)
            return null;
        return mo.localize (currentLocale);
    }

    /**
     * Replace the instantiated object with its corresponding internal constant object.
     *
     * @return An internal copy of the object that was substituted by this attribute operator.
     *
     * @throws ObjectStreamException An ObjectStreamException.
     */
    @Override
    public Object readResolve () throws ObjectStreamException {
        // Deserialization returns the shared constant, so identity comparisons and the objArgMap
        // lookup keep working. A stream carrying a value outside 1 to 14 resolves to null.
        return getInstance (getValue ());
    }

    /**
     * Returns the number of values supported by the operator.
     *
     *
     * @return ZERO, ONE or MANY
     */
    public ArgumentCount getArgumentCount () {
		return objArgMap.get(this);
	}

    /**
     * Returns the available AttributeOperators.
     *
     *
     * @return Collection of AttributeOperators
     */
    public static Collection<AttributeOperator> findAll () {
		// A live view backed by valObjMap, iterated in HashMap order, not in numeric order.
		return valObjMap.values();
	}
    
    public String getExpression() {
    	return valExpMap.get(getValue());
    }
    
    public Method getMethod() {
    	return valOpMap.get(getValue());
    }
    
    /**
     * Unboxes the map entry, so an unregistered value throws NullPointerException instead of
     * returning false.
     */
    public boolean isNot() {
    	return valNotMap.get(getValue());
    }
    
    /**
     * Resolves only methods declared on this class with two Object parameters. It runs during
     * class initialization, so renaming or removing an operator method makes the class fail to
     * load rather than fail at first use.
     */
    private static Method getMethod(String name) {
    	try {
			return AttributeOperator.class.getDeclaredMethod(name, Object.class, Object.class);
		} catch (NoSuchMethodException e) {
			throw new Error(e);
		} 
    }

    //Operators
    public static boolean any(Object o1, Object o2) {
    	// Ignores o2, which is why ANY and NONE take ZERO arguments; with negation, NONE is true
    	// exactly when the value is null.
    	return o1 != null;
    }
    
    public static boolean equals(Object o1, Object o2) {
    	// Two nulls are equal, so IS with a null argument matches an absent value, and IS_NOT does
    	// not.
    	if(o1 == null) return o2 == null;
    	if(o2 == null) return false;
    	return compare(o1, o2) == 0;
	}
    
	public static boolean lessThan(Object o1, Object o2) {
		// A null on either side is never ordered, so both GREATER_THAN and LESS_THAN are false for
		// it.
		if(o1 == null) return false;
    	if(o2 == null) return false;
		return compare(o1, o2) < 0;
	}
	
	public static boolean greaterThan(Object o1, Object o2) {
		if(o1 == null) return false;
    	if(o2 == null) return false;
		return compare(o1, o2) > 0;
	}
	
	/**
	 * Dispatch is on the type of o1 only. A Date o1 needs a Date o2, or the cast throws
	 * ClassCastException. A Number o1 parses o2 from its string form, so 10 against "9.5" compares
	 * 10.0 with 9.5 and gives a positive result, while a non-numeric o2 throws
	 * NumberFormatException. Enums compare by toString case-sensitively; everything else compares
	 * lowercased strings, so "ABC" equals "abc".
	 */
	private static int compare(Object o1, Object o2) {
		if (o1 instanceof java.util.Date)
			return Date.class.cast(o1).compareTo(Date.class.cast(o2));
		else if (o1 instanceof Number)
			return new Double(Number.class.cast(o1).doubleValue()).compareTo(Double.valueOf(o2.toString()));
		else if (o1 instanceof Enum<?>)
			return o1.toString().compareTo(o2.toString());
		else
			return o1.toString().toLowerCase().compareTo(o2.toString().toLowerCase());
	}
	
	public static boolean contains(Object o1, Object o2) {
		if(o1 == null) return false;
    	if(o2 == null) return false;
		// Case-insensitive through default-locale lowercasing; an empty o2 always matches, since
		// every string contains "". startsWith and endsWith follow the same rules.
		return o1.toString().toLowerCase().contains(o2.toString().toLowerCase());
    	
    }
    
    public static boolean startsWith(Object o1, Object o2) {
    	if(o1 == null) return false;
    	if(o2 == null) return false;
    	return o1.toString().toLowerCase().startsWith(o2.toString().toLowerCase());
    }
    
    public static boolean endsWith(Object o1, Object o2) {
    	if(o1 == null) return false;
    	if(o2 == null) return false;
    	return o1.toString().toLowerCase().endsWith(o2.toString().toLowerCase());
    }
}
