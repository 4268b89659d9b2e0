package com.garderen.config.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
  * The enumerated type used to describe a <code>ConfigAction</code> type.
  * 
  * @see ConfigAction
  *
  */
public final class ConfigActionType extends EnumObject implements ITranslatableConst {

    /**
     * Values must run without gaps from MIN_VAL to MAX_VAL, because VALUE_COUNT is computed from
     * them. A new type needs its VAL, STR and instance here, a case in both getInstance methods,
     * an is-method, a case in toString, and MAX_VAL moved if it is the new highest value.
     */
    public static final int CREATE_PRODUCT_VAL = 0;
    public static final String CREATE_PRODUCT_STR = "CreateProduct";
    public static final ConfigActionType CREATE_PRODUCT = new ConfigActionType( CREATE_PRODUCT_VAL );
    public static final int READ_VAL = 1;
    public static final String READ_STR = "Read";
    public static final ConfigActionType READ = new ConfigActionType( READ_VAL );
    public static final int MODIFY_VAL = 2;
    public static final String MODIFY_STR = "Modify";
    public static final ConfigActionType MODIFY = new ConfigActionType( MODIFY_VAL );
    public static final int REMOVE_VAL = 3;
    public static final String REMOVE_STR = "Remove";
    public static final ConfigActionType REMOVE = new ConfigActionType( REMOVE_VAL );
    public static final int START_VAL = 4;
    public static final String START_STR = "Start";
    public static final ConfigActionType START = new ConfigActionType( START_VAL );
    public static final int STOP_VAL = 5;
    public static final String STOP_STR = "Stop";
    public static final ConfigActionType STOP = new ConfigActionType( STOP_VAL );
    public static final int ENABLE_VAL = 6;
    public static final String ENABLE_STR = "Enable";
    public static final ConfigActionType ENABLE = new ConfigActionType( ENABLE_VAL );
    public static final int DISABLE_VAL = 7;
    public static final String DISABLE_STR = "Disable";
    public static final ConfigActionType DISABLE = new ConfigActionType( DISABLE_VAL );
    public static final int CREATE_VAL = 8;
    public static final String CREATE_STR = "Create";
    public static final ConfigActionType CREATE = new ConfigActionType( CREATE_VAL );
    
    public static final int MIN_VAL = CREATE_PRODUCT_VAL;
	public static final int MAX_VAL = CREATE_VAL;

    /**
     * With values 0 through 8, this is 8 - 0 + 1 = 9.
     */
    protected static final int VALUE_COUNT = MAX_VAL - MIN_VAL + 1;
    
    /**
     * Retrieves the number of values in the enumeration type.
     * 
     * @return The number of values.
     */
    public static int getValueCount() 
    {
        return VALUE_COUNT;
    }

    /**
     * Private constructor. Value should be passed from a public static final member.
     */
    private ConfigActionType( int val ) 
    {
        // The constructor is private, so the constants above are the only instances. With
        // readResolve, this lets callers compare types with ==.
        super( val );
    }
    
    /**
     * Replaces this object having deserialized the object form its byte stream.
     */
    @Override
    public Object readResolve() throws ObjectStreamException 
    {
        // Swaps the deserialized copy for the matching constant. A stream carrying a value outside
        // 0..8 makes getInstance throw here.
        return getInstance( getValue() );
    }

    /**
     * Finds the ConfigActionType that represents the integer argument.
     * 
     * @return An ConfigActionType.
     */
    public static ConfigActionType getInstance( final int val ) 
        throws VgnIllegalArgumentException {
        switch( val ) {
        case CREATE_PRODUCT_VAL: return CREATE_PRODUCT;
        case READ_VAL: return READ;
        case MODIFY_VAL: return MODIFY;
        case REMOVE_VAL: return REMOVE;
        case START_VAL: return START;
        case STOP_VAL: return STOP;
        case ENABLE_VAL: return ENABLE;
        case DISABLE_VAL: return DISABLE;
        case CREATE_VAL: return CREATE;
        default: {
                // The rejected int is passed as the message argument, so the error shows which
                // value was bad.
                MsgObject mo = VgnUtilMsg.getMsgObject( "42", 
						String.valueOf(val) );

                throw new VgnIllegalArgumentException( mo );
            }
        }
    }

    /**
     * Finds the ConfigActionType that represents the String argument.
     * 
     * @return A ConfigActionType.
     */
    public static ConfigActionType getInstance( final String val ) 
        throws VgnIllegalArgumentException {
        // Matching is exact and case-sensitive against the STR constants. Null matches nothing and
        // ends in the exception below with the argument "null".
        if( CREATE_PRODUCT_STR.equals( val ) ) {
            return CREATE_PRODUCT;
        }
        
        if( READ_STR.equals( val ) ) {
            return READ;
        }
        
        if( MODIFY_STR.equals( val ) ) {
            return MODIFY;
        }
        
        if( REMOVE_STR.equals( val ) ) {
            return REMOVE;
        }
        
        if( START_STR.equals( val ) ) {
            return START;
        }
        
        if( STOP_STR.equals( val ) ) {
            return STOP;
        }
        
        if( ENABLE_STR.equals( val ) ) {
            return ENABLE;
        }
        
        if( DISABLE_STR.equals( val ) ) {
            return DISABLE;
        }
        
    	if( CREATE_STR.equals( val ) ) {
    		return CREATE;
    	}
        
		MsgObject mo = VgnUtilMsg.getMsgObject( "42", 
			String.valueOf(val) );
				    
        throw new VgnIllegalArgumentException( mo );
    }
    
    /**
     * Determines if the ConfigActionType is of type CREATE_PRODUCT.
     * 
     * @return True if the ConfigActionType is CREATE_PRODUCT, false otherwise.
     */
    public boolean isCreateProduct()
    {
        // Compares by int value, so the check gives the right answer even on an instance that was
        // never resolved to a constant.
        return getValue() == CREATE_PRODUCT_VAL;
    }
    
    /**
     * Determines if the ConfigActionType is of type READ.
     * 
     * @return True if the ConfigActionType is READ, false otherwise.
     */
    public boolean isRead()
    {
        return getValue() == READ_VAL;
    }

    /**
     * Determines if the ConfigActionType is of type MODIFY.
     * 
     * @return True if the ConfigActionType is MODIFY, false otherwise.
     */
    public boolean isModify()
    {
        return getValue() == MODIFY_VAL;
    }
    
    /**
     * Determines if the ConfigActionType is of type REMOVE.
     * 
     * @return True if the ConfigActionType is REMOVE, false otherwise.
     */
    public boolean isRemove()
    {
        return getValue() == REMOVE_VAL;
    }
    
    /**
     * Determines if the ConfigActionType is of type START.
     * 
     * @return True if the ConfigActionType is START, false otherwise.
     */
    public boolean isStart()
    {
        return getValue() == START_VAL;
    }
    
    /**
     * Determines if the ConfigActionType is of type STOP.
     * 
     * @return True if the ConfigActionType is STOP, false otherwise.
     */     
    public boolean isStop()
    {
        return getValue() == STOP_VAL;
    }
    
    /**
     * Determines if the ConfigActionType is of type ENABLE.
     * 
     * @return True if the ConfigActionType is ENABLE, false otherwise.
     */         
    public boolean isEnable()
    {
        return getValue() == ENABLE_VAL;
    }
    
    /**
     * Determines if the ConfigActionType is of type DISABLE.
     * 
     * @return True if the ConfigActionType is DISABLE, false otherwise.
     */             
    public boolean isDisable()
    {
        return getValue() == DISABLE_VAL;
    }
    
    /**
     * Determines if the ConfigActionType is of type CREATE.
     * 
     * @return True if the ConfigActionType is CREATE, false otherwise.
     */             
	public boolean isCreate()
	{
		return getValue() == CREATE_VAL;
	}

    /**
     * Returns that actual string representation of this enum type.
     * 
     * @return This enumerated type as a String value.
     */
    @Override
    public String toString() 
    {
        // Returns the same strings getInstance(String) accepts, so toString and getInstance
        // round-trip.
        switch( getValue() ) {
        case CREATE_PRODUCT_VAL:
            return CREATE_PRODUCT_STR;
        case READ_VAL:
            return READ_STR;
        case MODIFY_VAL:
            return MODIFY_STR;
        case REMOVE_VAL:
            return REMOVE_STR;
        case START_VAL:
            return START_STR;
        case STOP_VAL:
            return STOP_STR;
        case ENABLE_VAL:
            return ENABLE_STR;
        case DISABLE_VAL:
            return DISABLE_STR;
		case CREATE_VAL:
			return CREATE_STR;
        default: {
			MsgObject mo = VgnUtilMsg.getMsgObject( "42",
				String.valueOf(getValue()) );

			throw new VgnIllegalArgumentException(mo);
		}
		}
    }
}
