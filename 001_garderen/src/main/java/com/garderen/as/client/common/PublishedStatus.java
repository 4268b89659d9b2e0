package com.garderen.as.client.common;

import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

/**
 *  Publish status is the status of all the endpoints to which the content object  
 *  is published. The status will be INPROCESS, if the object is being published. 
 *  The status will be UNPUBLISHED when the content object has been deleted  
 *  from the endpoints. The status will be STALE when a pattern content item has  
 *  been  updated.  The status will be PUBLISHED, when the content object has  
 *  been published successfully to the endpoints.  The status will be UNKNOWN 
 *  when  content object does not exist.
 *
 */
public class PublishedStatus extends EnumObject implements Serializable
{
        /**
        * A constant defined to to represent the name of <code>(UNKNOWN)</code> Published status
        */
        public static final String UNKNOWN_STR = "UNKNOWN";
	/**
         * A constant defined to be used as the matching name of    
         * <code>INPROCESS</code> state.
         */
	public static final String INPROCESS_STR    ="INPROCESS";

	/**
         * A constant defined to be used as the matching name of    
         * <code>PUBLISHED</code> property.
         */
	public static final String PUBLISHED_STR    ="PUBLISHED";

	/**
         * A constant defined to be used as the matching name of    
         * <code>UNPUBLISHED</code> state.
         */
	public static final String UNPUBLISHED_STR    ="UNPUBLISHED";

	/**
         * A constant defined to be used as the matching name of    
         * <code>STALE</code> state.
         */
        public static final String STALE_STR   ="STALE";

        /**
         * A constant defined to be used as the value of    
         * <code>UNKNOWN</code> state.
         */
        public static final int UNKNOWN_VAL   =1;
        /**
         * A constant defined to be used as the value of    
         * <code>INPROCESS</code> state.
         */
        public static final int INPROCESS_VAL   =2;

        /**
         * A constant defined to be used as the value of    
         * <code>PUBLISHED</code> property.
         */
        public static final int PUBLISHED_VAL =3;

        /**
         * A constant defined to be used as the value of    
         * <code>UNPUBLISHED</code> state.
         */
        public static final int UNPUBLISHED_VAL    =4;

        /**
         * A constant defined to be used as the value of    
         * <code>STALE</code> state.
         */
        public static final int STALE_VAL   =5;


        /**
        * Unknown Status
        */
        public static final PublishedStatus UNKNOWN = new PublishedStatus(UNKNOWN_VAL);

        /**
         * Each status is one shared instance, and readResolve keeps it that way after
         * deserialization, so == against these constants holds.
         */
        public static final PublishedStatus INPROCESS = new PublishedStatus(INPROCESS_VAL);
        public static final PublishedStatus PUBLISHED = new PublishedStatus(PUBLISHED_VAL);
        public static final PublishedStatus UNPUBLISHED = new PublishedStatus(UNPUBLISHED_VAL);
        public static final PublishedStatus STALE = new PublishedStatus(STALE_VAL);

        /**
         * Values run contiguously from 1 to 5. MIN_VAL and MAX_VAL give that range and must move
         * if a status is added at either end.
         */
        public static final int MIN_VAL = UNKNOWN_VAL;
	public static final int MAX_VAL = STALE_VAL;

        /**
         * Initial capacity for the maps below. HashMap rounds 5 up to 8 buckets, which hold 6
         * entries at the default load factor, so the five entries never trigger a resize.
         */
        static protected final int PROP_COUNT = 5;

        private static HashMap strObjMap = new HashMap(PROP_COUNT);
        private static HashMap valObjMap = new HashMap(PROP_COUNT);
        private static HashMap valStrMap = new HashMap(PROP_COUNT);
        private static HashMap valMsgMap = new HashMap(PROP_COUNT);

        static{
                // Static initializers run in text order, so the five instances and the empty maps
                // already exist here. A new status needs an entry in all four maps. Otherwise
                // lookup by name, toString and getDisplayName return null for it.
                strObjMap.put(UNKNOWN_STR, UNKNOWN);
                strObjMap.put(INPROCESS_STR, INPROCESS);
                strObjMap.put(PUBLISHED_STR, PUBLISHED);
                strObjMap.put(UNPUBLISHED_STR, UNPUBLISHED);
                strObjMap.put(STALE_STR, STALE);

                valObjMap.put(new Integer(UNKNOWN_VAL), UNKNOWN);
                valObjMap.put(new Integer(INPROCESS_VAL), INPROCESS);
                valObjMap.put(new Integer(PUBLISHED_VAL), PUBLISHED);
                valObjMap.put(new Integer(UNPUBLISHED_VAL), UNPUBLISHED);
                valObjMap.put(new Integer(STALE_VAL), STALE);

                valStrMap.put(new Integer(UNKNOWN_VAL), UNKNOWN_STR);
                valStrMap.put(new Integer(INPROCESS_VAL), INPROCESS_STR);
                valStrMap.put(new Integer(PUBLISHED_VAL), PUBLISHED_STR);
                valStrMap.put(new Integer(UNPUBLISHED_VAL), UNPUBLISHED_STR);
                valStrMap.put(new Integer(STALE_VAL), STALE_STR);

                // Only the message objects are built here. The text is localized on each
                // getDisplayName call, in the locale given then.
                valMsgMap.put(new Integer(UNKNOWN_VAL), ClientCommonMsg.getMsgObject("61"));
		valMsgMap.put(new Integer(INPROCESS_VAL), ClientCommonMsg.getMsgObject("62"));
		valMsgMap.put(new Integer(PUBLISHED_VAL), ClientCommonMsg.getMsgObject("63"));
		valMsgMap.put(new Integer(UNPUBLISHED_VAL), ClientCommonMsg.getMsgObject("64"));
		valMsgMap.put(new Integer(STALE_VAL), ClientCommonMsg.getMsgObject("65"));
        }

	/**
        * This is protected default constructor to create the enumeration.
        * @param v Enumeration int value.
        */
        protected PublishedStatus(int v){
                super(v);
        }


	/**
        * This function gets int value of this enumeration object.
        * @return int value of this enumeration object.
        */
        public int getValue(){
                return super.getValue();
        }


 	/**
        * This function gets the corresponding state enumeration object
        * for corresponding int value.
        * @param v int value of the state enumeration to be retrieved.
        * @return state enumeration object corresponding to the given int.
        */
        public static PublishedStatus getInstance(int v)
        {
                // Returns null for any value outside 1 to 5; no exception is thrown.
                PublishedStatus returnVal =  (PublishedStatus) valObjMap.get(new Integer(v));
                return  returnVal;
        }



        public static PublishedStatus getInstance(String v)
        {
                // The name must match exactly, case included, e.g. "PUBLISHED" but not
                // "Published". A null or unknown name gives null.
                PublishedStatus returnVal =  (PublishedStatus) strObjMap.get(v);
                return returnVal;
        }


	/**
        * This function checks if this enumeration object has UNKNOWN state.
        * @return boolean true if this enumeration object has UNKNOWN state,
        * otherwise false.
        */
        public boolean isUnknown(){
                return getValue() == UNKNOWN_VAL;
        }

 	/**
        * This function checks if this enumeration object has IN PROCESS state.
        * @return boolean true if this enumeration object has IN PROCESS state,
	* otherwise false.
        */
        public boolean isInProcess(){
                return getValue() == INPROCESS_VAL;
        }

 	/**
        * This function checks if this enumeration object has PUBLISHED state.
        * @return boolean true if this enumeration object has PUBLISHED state,
	* otherwise false.
        */
        public boolean isPublished(){
                return getValue() == PUBLISHED_VAL;
        }

 	/**
        * This function checks if this enumeration object has UNPUBLISHED state.
        * @return boolean true if this enumeration object has UNPUBLISHED state,
	* otherwise false.
        */
        public boolean isUnPublished(){
                return getValue() == UNPUBLISHED_VAL;
        }

 	/**
        * This function checks if this enumeration object has STALE state.
        * @return boolean true if this enumeration object has STALE state,
	* otherwise false.
        */
        public boolean isStale(){
                return getValue() == STALE_VAL;
        }

        /**
        * This prints out this enumeration in human readable form.
        * @return String enumeration value as a String.
        */
        public String toString(){
                // Gives the constant name, e.g. "STALE" for 5, and null if the value has no entry.
                String returnVal =  (String) valStrMap.get(new Integer(getValue()));
                return returnVal;
        }
	
	/**
	 * This will return the displayName of an enumeration. This will be
	 * localized based on the default locale.
	 *
	 *@return String displayName
	 */
	public String getDisplayName(){
		// A null locale makes the message use its default locale.
		return getDisplayName(null);
	}

	/**
	 * This will return the displayName of an enumeration. This will be
	 * localized based on the passed in locale.
	 *
	 * @param l java.util.Locale
	 * @return String displayName
	 */
	public String getDisplayName(Locale l){
		MsgObject mo = (MsgObject)valMsgMap.get(new Integer(getValue()));
		// Null only when the value has no message entry.
		if (mo == null)
			return null;
		if (l != null)
			return mo.localize(l);
		else
			return mo.localize();
	}

	/**
	 * Replaces the deserialized copy with the shared instance for its value, so identity
	 * comparisons keep working. A value with no entry resolves to null.
	 */
	public Object readResolve() throws ObjectStreamException{
		return getInstance(getValue());
	}
	
}
