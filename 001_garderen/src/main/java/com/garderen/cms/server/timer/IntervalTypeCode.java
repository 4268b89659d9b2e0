package com.garderen.cms.server.timer;

import java.io.Serializable;

/**
 * The IntervalTypeCode class represents the type of interval used within the
 * timer interfaces.  This class maps the values to the corresponding Java
 * calendar constants.
 * 
 */
public final class IntervalTypeCode
   implements
      Serializable
{

   /**
    * Second interval
    */
   public static final int INTERVAL_SECOND = java.util.Calendar.SECOND;

   /**
    * Second interval
    */
   public static final IntervalTypeCode SECOND = new IntervalTypeCode(
      INTERVAL_SECOND);

   /**
    * Minute interval
    */
   public static final int INTERVAL_MINUTE = java.util.Calendar.MINUTE;

   /**
    * Minute interval
    */
   public static final IntervalTypeCode MINUTE = new IntervalTypeCode(
      INTERVAL_MINUTE);

   /**
    * Hour interval
    */
   public static final int INTERVAL_HOUR = java.util.Calendar.HOUR;

   /**
    * Hour interval
    */
   public static final IntervalTypeCode HOUR = new IntervalTypeCode(
      INTERVAL_HOUR);

   /**
    * Day interval
    */
   public static final int INTERVAL_DAY = java.util.Calendar.DATE;

   /**
    * Day interval
    */
   public static final IntervalTypeCode DAY = new IntervalTypeCode(
      INTERVAL_DAY);

   /**
    * Month interval
    */
   public static final int INTERVAL_MONTH = java.util.Calendar.MONTH;

   /**
    * Month interval
    */
   public static final IntervalTypeCode MONTH = new IntervalTypeCode(
      INTERVAL_MONTH);


   /**
    * Underlying value for the unique type.
    */
   protected int mValue = 0;


   /**
    * Both constructors are private, so the five constants are the only instances apart from
    * deserialized copies. Those copies are distinct objects, so compare with equals rather than
    * ==.
    */
   private IntervalTypeCode()
   {

      // intentionally blank
   }

   private IntervalTypeCode(int val)
   {
      mValue = val;
   }


   /**
    * Returns the value of the Intervaltypecode
    * 
    * @return 
    *		value of the type code
    *
    */
   public int getValue()
   {
      return mValue;
   }


   /**
    * Returns the IntervalTypeCode instance that represents the given value.
    * If the value is not a supported value, the method throws an exception.
    * Currently, the API only supports
    * <ul>
    * <li>SECOND</li>
    * <li>MINUTE</li>
    * <li>HOUR</li>
    * <li>DAY</li>
    * <li>MONTH</li>
    * </ul>
    * 
    * @param val
    *		the interval value supported by the API
    * @return
    *		the matching instance
    * @throws java.lang.IllegalArgumentException
    *		the value maps to no instance
    * 
    */
   public static IntervalTypeCode getInstance(int val)
      throws IllegalArgumentException
   {
      // The values are java.util.Calendar field numbers, which are distinct, so each maps to
      // exactly one constant. Any other number is rejected, including Calendar fields not listed
      // here.
      switch (val)
      {
         case INTERVAL_SECOND:
            return SECOND;
         case INTERVAL_MINUTE:
            return MINUTE;
         case INTERVAL_HOUR:
            return HOUR;
         case INTERVAL_DAY:
            return DAY;
         case INTERVAL_MONTH:
            return MONTH;
         default:
            throw new IllegalArgumentException(Integer.toString(val));
      }
   }


   /**
    * Returns true if the specified Object is an instance of this class and is
    * equivalent to this one.
    * 
    * @param obj
    *		instance of the same IntervalTypeCode or subtype to compare against
    * @return
    *		whether the specified instance is the same type
    * 
    */
   public boolean equals(Object obj)
   {
      if (this == obj)
      {
         return true;
      }
      // Requires the exact class. The class is final, so this only rejects objects of other types.
      if (obj == null || obj.getClass() != this.getClass())
         return false;
      
      IntervalTypeCode that = (IntervalTypeCode) obj;
      return mValue == that.mValue;
   }

   public int hashCode()
   {
      return mValue;
   }


   /**
    * Utility method to calculate the time equivalent of a unit of time.  For
    * instance, 1 DAY equals the number of milliseconds in 86,400 seconds.
    * 
    * If the IntervalTypeByTypeCode is not a supported value, an
    * IllegalArgumentException is thrown.
    * 
    * 
    * @param itype
    *		the unit of time
    * @param value
    *		the interval multiplier
    * @return
    *		the number of milliseconds for this unit of time
    * 
    */
   public static long getAsMilliseconds(IntervalTypeCode itype, int value)
   {
      // Each case widens to long before multiplying, because an int would overflow for a month: 30
      // × 24 × 60 × 60 × 1000 = 2,592,000,000, above Integer.MAX_VALUE. A month is always 30 days
      // here, not a calendar month. Example: HOUR with value 2 gives 7,200,000.
      switch (itype.getValue())
      {
         case INTERVAL_SECOND:
            return ((long) value * 1000);

         case INTERVAL_MINUTE:
            return ((long) value * 60 * 1000);

         case INTERVAL_HOUR:
            return ((long) value * 60 * 60 * 1000);

         case INTERVAL_DAY:
            return ((long) value * 24 * 60 * 60 * 1000);

         case INTERVAL_MONTH:
            return ((long) value * 30 * 24 * 60 * 60 * 1000);

         default:
            throw new IllegalArgumentException();
      }
   }


   /**
    * Returns a precise toString.
    * 
    * @return		A string that provides enough information about the instance
    * 
    * 
    */
   public String toString()
   {
      // Unknown values give "UNDEFINED" rather than throwing.
      switch (mValue)
      {
         case INTERVAL_SECOND:
            return "SECOND";
         case INTERVAL_MINUTE:
            return "MINUTE";
         case INTERVAL_HOUR:
            return "HOUR";
         case INTERVAL_DAY:
            return "DAY";
         case INTERVAL_MONTH:
            return "MONTH";

         default:
            return "UNDEFINED";
      }
   }
}
