package com.garderen.cms.server.timer;

import java.io.Serializable;

/**
 * The JMSDestType class represents the JMS type of a destination used within
 * a JMS timer.  This class also provides an instance factory for all known
 * instance of the type.  For more specificic information on the JMS
 * constraints on a message queue or topic, consult the JMS specification.
 * 
 */
public final class JMSDestType
   implements
      Serializable
{
   /**
    * JMS queue type
    */
   public static final int JMS_QUEUE = 0;

   /**
    * JMS queue instance
    */
   public static final JMSDestType QUEUE = new JMSDestType(JMS_QUEUE);

   /**
    * JMS topic (publish/subscribe) type
    */
   public static final int JMS_TOPIC = 1;

   /**
    * JMS topic (publish/subscribe) instance
    */
   public static final JMSDestType TOPIC = new JMSDestType(JMS_TOPIC);

   /**
    * Underlying value for the unique type.
    */
   protected int mValue = 0;

   /**
    * Hidden Constructor
    */
   private JMSDestType()
   {

      // intentionally blank
   }

   /**
    * Private constructors limit instances to QUEUE and TOPIC, plus any copies made by
    * deserialization. Those copies are distinct objects, so compare with equals, as TimerManager
    * does.
    */
   private JMSDestType(int val)
   {
      mValue = val;
   }

   /**
    * This method obtains the value of the Object.
    * 
    * @return	the underlying value
    * 
    * 
    *
    */
   public int getValue()
   {
      return mValue;
   }

   /**
    * Returns the JMSDestType instance that represents the given value.  If
    * the value is not a supported value, the method throws an exception.
    * Currently, the API only supports
    * <ul>
    * <li>QUEUE</li>
    * <li>TOPIC</li>
    * </ul>
    * 
    * @param val
    *		the JMS destination type value
    * @return
    *		the associated instance
    * @throws java.lang.IllegalArgumentException
    *		this value does not map to a JMS type
    * 
    * 
    *
    */
   public static JMSDestType getInstance(int val)
      throws IllegalArgumentException
   {
      // Only 0 and 1 are accepted. Anything else throws, with the value as the message.
      switch (val)
      {
         case JMS_QUEUE:
            return QUEUE;
         case JMS_TOPIC:
            return TOPIC;
         default:
            throw new IllegalArgumentException(Integer.toString(val));
      }
   }


   /**
    * Returns true if the specified JMSDestType is exactly equivalent to this
    * one.
    * 
    * @param obj
    *		the object to compare against
    * @return
    *		whether the specified object is the same instance
    * 
    * 
    *
    */
   public boolean equals(Object obj)
   {
      if (this == obj)
      {
         return true;
      }
      // The class must match exactly, and then the values decide equality.
      if (obj.getClass() != this.getClass())
         return false;

      JMSDestType that = (JMSDestType) obj;
      return mValue == that.mValue;
   }
}
