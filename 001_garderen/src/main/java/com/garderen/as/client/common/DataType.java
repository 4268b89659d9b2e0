package com.garderen.as.client.common;

import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;

/**
 * The DataType class represents the type of a persistent value or reference.
 */
public class DataType extends EnumObject 
    implements Serializable 
{
    /** String representation for the STRING type */
    public static final String STRING_STR = "STRING";

    /** String representation for the DECIMAL type */
    public static final String DECIMAL_STR = "DECIMAL";

    /** String representation for the INT type */
    public static final String INT_STR = "INT";

    /** String representation for the TINY_INT type */
    public static final String TINY_INT_STR = "TINY_INT";

    /** String representation for the DATE type */
    public static final String DATE_STR = "DATE";

    /** String representation for the BOOLEAN type */
    public static final String BOOLEAN_STR = "BOOLEAN";

    /** String representation for the CLOB type */
    public static final String CLOB_STR = "CLOB";

    /** String representation for the BLOB type */
    public static final String BLOB_STR = "BLOB";
    
    /** String representation for the FILE_PATH type */
    public static final String FILE_PATH_STR = "FILE_PATH";

    /** String representation for the GUID type */
    public static final String GUID_STR = "GUID";

    /** String representation for the COMPOUND_REFERENCE type */
    public static final String COMPOUND_REFERENCE_STR = "COMPOUND_REFERENCE";

    /**
     * constant for the STRING type.
     * @see com.garderen.as.client.common.DataType#STRING_STR
     */
    public static final int STRING_VAL = 1;

    /** constant for the DECIMAL type.
     * @see com.garderen.as.client.common.DataType#DECIMAL_STR
     */
    public static final int DECIMAL_VAL = 2;

    /** constant for the INT type.
     * @see com.garderen.as.client.common.DataType#INT_STR
     */
    public static final int INT_VAL = 3;

    /** constant for the TINY_INT type.
     * @see com.garderen.as.client.common.DataType#TINY_INT_STR
     */
    public static final int TINY_INT_VAL = 4;

    /**
     * constant for the DATE type.
     * @see com.garderen.as.client.common.DataType#DATE_STR
     */
    public static final int DATE_VAL = 5;

    /**
     * constant for the BOOLEAN type.
     * @see com.garderen.as.client.common.DataType#BOOLEAN_STR
     */
    public static final int BOOLEAN_VAL = 6;

    /**
     * constant for the CLOB type.
     * @see com.garderen.as.client.common.DataType#CLOB_STR
     */
    public static final int CLOB_VAL = 7;

    /**
     * constant for the BLOB type.
     * @see com.garderen.as.client.common.DataType#BLOB_STR
     */
    public static final int BLOB_VAL = 8;
    
    /**
     * constant for the FILE_PATH type.
     * @see com.garderen.as.client.common.DataType#FILE_PATH_STR
     */
    public static final int FILE_PATH_VAL = 9;
    
    /**
     * constant for the GUID type.
     * @see com.garderen.as.client.common.DataType#GUID_STR
     */
    public static final int GUID_VAL = 10;
    
    /**
     * constant for the COMPOUND_REFERENCE type.
     * @see com.garderen.as.client.common.DataType#COMPOUND_REFERENCE_STR
     */
    public static final int COMPOUND_REFERENCE_VAL = 11;

    /**
     * the minimum value allowed
     */
    public static final int MIN_VAL = STRING_VAL;

    /**
     * the maximum value allowed
     */
    public static final int MAX_VAL = GUID_VAL;


    /**
     * the total number of properties
     */
    protected static final int PROP_COUNT = 11;


    /**
     * DataType constants for all types except BOOLEAN and COMPOUND_REFERENCE
     */
    public static DataType[] EXTENSIBLE_TYPES;

    /**
     * DataType constant for the STRING type.
     */
    public static final DataType STRING = new DataType( STRING_VAL );

    /**
     * DataType constant for the DECIMAL type.
     */
    public static final DataType DECIMAL = new DataType( DECIMAL_VAL );

    /**
     * DataType constant for the INT type.
     */
    public static final DataType INT = new DataType( INT_VAL );

    /**
     * DataType constant for the TINY_INT type.
     */
    public static final DataType TINY_INT = new DataType( TINY_INT_VAL );

    /**
     * DataType constant for the DATE type.
     */
    public static final DataType DATE = new DataType( DATE_VAL );

    /**
     * DataType constant for the BOOLEAN type.
     */
    public static final DataType BOOLEAN = new DataType( BOOLEAN_VAL );

    /**
     * DataType constant for the CLOB type.
     */
    public static final DataType CLOB = new DataType( CLOB_VAL );

    /**
     * DataType for the BLOB type.
     */
    public static final DataType BLOB = new DataType( BLOB_VAL );
    
    /**
     * DataType for the FILE_PATH type.
     */
    public static final DataType FILE_PATH = new DataType( FILE_PATH_VAL );
    
    /**
     * DataType for the GUID type.
     */
    public static final DataType GUID = new DataType( GUID_VAL );
    
    /**
     * DataType for the COMPOUND_REFERENCE type.
     */
    public static final DataType COMPOUND_REFERENCE = new DataType( COMPOUND_REFERENCE_VAL );


    /**
     * Each map starts with room for PROP_COUNT entries, one per type. A new type needs an entry in
     * all four maps below, or its lookups, name and display name come back null.
     */
    private static HashMap strObjMap = new HashMap( PROP_COUNT );
    private static HashMap valObjMap = new HashMap( PROP_COUNT );
    private static HashMap valStrMap = new HashMap( PROP_COUNT );
    private static HashMap valMsgMap = new HashMap( PROP_COUNT );

    /**
     * Initialize maps
     */
    static {

        /**
         * Initialize DataType instances map indexed on strings
         */
        strObjMap.put( STRING_STR, STRING );
        // Keys are the exact constant strings, so lookup by name is case-sensitive: "STRING"
        // matches and "string" does not.
        strObjMap.put( DECIMAL_STR, DECIMAL );
        strObjMap.put( INT_STR, INT );
        strObjMap.put( TINY_INT_STR, TINY_INT );
        strObjMap.put( DATE_STR, DATE );
        strObjMap.put( BOOLEAN_STR, BOOLEAN );
        strObjMap.put( CLOB_STR, CLOB );
        strObjMap.put( BLOB_STR, BLOB );
        strObjMap.put(FILE_PATH_STR, FILE_PATH);
        strObjMap.put(GUID_STR, GUID);
        strObjMap.put(COMPOUND_REFERENCE_STR, COMPOUND_REFERENCE);
 

        /**
         * Initialize DataType instances map indexed on values
         */
        valObjMap.put( new Integer( STRING_VAL ), STRING );
        // Keys are boxed ints compared by equals, so a fresh Integer from getInstance(int) finds
        // the same entry.
        valObjMap.put( new Integer( DECIMAL_VAL ), DECIMAL );
        valObjMap.put( new Integer( INT_VAL ), INT );
        valObjMap.put( new Integer( TINY_INT_VAL ), TINY_INT );
        valObjMap.put( new Integer( DATE_VAL ), DATE );
        valObjMap.put( new Integer( BOOLEAN_VAL ), BOOLEAN );
        valObjMap.put( new Integer( CLOB_VAL ), CLOB );
        valObjMap.put( new Integer( BLOB_VAL ), BLOB );
        valObjMap.put(new Integer(FILE_PATH_VAL), FILE_PATH);
        valObjMap.put(new Integer(GUID_VAL), GUID);
        valObjMap.put(new Integer(COMPOUND_REFERENCE_VAL), COMPOUND_REFERENCE);

        /**
         * Initialize names map indexed on values
         */
        valStrMap.put( new Integer( STRING_VAL ), STRING_STR );
        valStrMap.put( new Integer( DECIMAL_VAL ), DECIMAL_STR );
        valStrMap.put( new Integer( INT_VAL ), INT_STR );
        valStrMap.put( new Integer( TINY_INT_VAL ), TINY_INT_STR );
        valStrMap.put( new Integer( DATE_VAL ), DATE_STR );
        valStrMap.put( new Integer( BOOLEAN_VAL ), BOOLEAN_STR );
        valStrMap.put( new Integer( CLOB_VAL ), CLOB_STR );
        valStrMap.put( new Integer( BLOB_VAL ), BLOB_STR );
        valStrMap.put(new Integer(FILE_PATH_VAL), FILE_PATH_STR);
        valStrMap.put(new Integer(GUID_VAL), GUID_STR);
        valStrMap.put(new Integer(COMPOUND_REFERENCE_VAL), COMPOUND_REFERENCE_STR);

        // Each value maps to a message object that is only localized later, in getDisplayName. The
        // keys are not in value order for CLOB and BLOB.
        valMsgMap.put( new Integer( STRING_VAL ), ClientCommonMsg.getMsgObject( "16" ) );
        valMsgMap.put( new Integer( DECIMAL_VAL ), ClientCommonMsg.getMsgObject( "17" ) );
        valMsgMap.put( new Integer( INT_VAL ), ClientCommonMsg.getMsgObject( "18" ) );
        valMsgMap.put( new Integer( TINY_INT_VAL ), ClientCommonMsg.getMsgObject( "19" ) );
        valMsgMap.put( new Integer( DATE_VAL ), ClientCommonMsg.getMsgObject( "20" ) );
        valMsgMap.put( new Integer( BOOLEAN_VAL ), ClientCommonMsg.getMsgObject( "21" ) );
        valMsgMap.put( new Integer( CLOB_VAL ), ClientCommonMsg.getMsgObject( "23" ) );
        valMsgMap.put( new Integer( BLOB_VAL ), ClientCommonMsg.getMsgObject( "22" ) );
        valMsgMap.put(new Integer( FILE_PATH_VAL ), ClientCommonMsg.getMsgObject( "24" ) );
        valMsgMap.put(new Integer( GUID_VAL ), ClientCommonMsg.getMsgObject( "25" ) );
        valMsgMap.put(new Integer( COMPOUND_REFERENCE_VAL ), ClientCommonMsg.getMsgObject( "26" ) );
        
        
        /**
         * Create static array of extensible DataTypes
         */
        EXTENSIBLE_TYPES = new DataType[] { STRING, DECIMAL, INT, TINY_INT, DATE, BLOB, CLOB, FILE_PATH, GUID };

    }


    /**
     * creates an instance with the value 0
     */
    public DataType() {
        // 0 is in none of the maps, so this instance gives null from toString, getDisplayName and
        // readResolve.
        this( 0 );
    }


    /**
     * sets up the int value in the parent
     */
    protected DataType( int value ) {
        super( value );
    }


    /**
     * get the value
     */
    public int getValue() {
        return super.getValue();
    }


    /**
     * returns a DataType object for the supplied value.
     *
     * @return a DataType if the given value is valid, null if not
     */
    public static DataType getInstance( int value ) {
        // Any value outside 1 to 11 returns null rather than throwing. Callers must check the
        // result.
        DataType returnVal = (DataType)valObjMap.get( new Integer( value ) );

        return returnVal;
    }


    /**
     * returns a DataType object for the supplied value.
     *
     * @return a DataType if the given value is valid, null if not
     */
    public static DataType getInstance( String value ) {
        // An unknown or null name returns null. HashMap accepts a null key on get.
        DataType returnVal = (DataType)strObjMap.get( value );

        return returnVal;
    }

    public boolean isString() { return( getValue() == STRING_VAL ); }


    public boolean isDecimal() { return( getValue() == DECIMAL_VAL ); }


    public boolean isInt() { return( getValue() == INT_VAL ); }


    public boolean isTinyInt() { return( getValue() == TINY_INT_VAL ); }


    public boolean isDate() { return( getValue() == DATE_VAL ); }


    public boolean isBoolean() { return( getValue() == BOOLEAN_VAL ); }


    public boolean isCLOB() { return( getValue() == CLOB_VAL ); }


    public boolean isBLOB() { return( getValue() == BLOB_VAL ); }
    
    public boolean isFilePath() { return (getValue() == FILE_PATH_VAL); }
    
    public boolean isGUID() { return (getValue() == GUID_VAL); }
    
    public boolean isCompoundReference (){
        return (getValue() == COMPOUND_REFERENCE_VAL);
    }

    /**
     * DATE is not counted as numerical here, though DateFilter stores dates as longs.
     */
    public boolean isNumerical() {
        boolean returnVal = false;

        switch( getValue() ) {            
            case DECIMAL_VAL:
            case INT_VAL:
            case TINY_INT_VAL: 
            {
                returnVal = true;
                break;
            }
            default: returnVal = false;
        }

        return returnVal;
    }


    public String toString() {
        // Returns null for a value with no entry, such as 0 from the no-arg constructor.
        String returnVal = (String)valStrMap.get( new Integer( getValue() ) );

        return returnVal;
    }


    /**
     * Return the localized name of this data type, or null if there is none.
     */
    public String getDisplayName() {
        // The null check covers instances whose value has no message, such as 0.
        MsgObject mo = (MsgObject)valMsgMap.get( new Integer( getValue() ) );
        if ( null == mo ) {
            return null;
        }
        else {
            return mo.localize();
        }
    }


    /**
     * remaps an object returned from deserialization to the singleton
     * object for this instance.
     *
     * @see java.io.Serializable
     */
    public Object readResolve() throws ObjectStreamException {
        // Swaps the deserialized copy for the shared constant, so == comparisons with STRING, INT
        // and the rest still hold. A value with no constant resolves to null.
        return getInstance( getValue() );
    }


    /**
     * Only STRING, CLOB and FILE_PATH are treated as translatable, plus any value not listed,
     * including 0.
     */
    public boolean isTranslatable() {
        boolean returnVal = true;

        switch( getValue() ) {
            case DECIMAL_VAL: 
            case INT_VAL: 
            case TINY_INT_VAL: 
            case DATE_VAL: 
            case BOOLEAN_VAL: 
            case BLOB_VAL: 
            case GUID_VAL:
            case COMPOUND_REFERENCE_VAL:
            {
                returnVal = false;
                break;
            }
            default: returnVal = true;
        }

        return returnVal;
    }
}
