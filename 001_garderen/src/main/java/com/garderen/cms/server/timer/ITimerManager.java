package com.garderen.cms.server.timer;

/**
 * The ITimerManager interface provides the abstraction elements used to create,
 * query, and destroy timers in a standardized manner within the CMS.  Timers
 * are similar in nature to JMS message queue.  Each timer has a unique
 * identifier that is used to locate an corresponding timer.  
 * 
 * Implementations are allowed to convert the textual identifier into localized
 * keys suited for the implementation providing a "flyweight" pattern.
 * 
 *
 */
public interface ITimerManager
{

   /***************************************************************************
    * 
    * A timer ID used to hold the number of iterations a timer has fired.
    */
   public static final String ITERNUM = "__iternum__";

   /***************************************************************************
    * A string containing the name of the subsystem as defined in this
    * interface, i.e. the implementation class name.
    * 
    */
   public static final String SUBSYSTEMNAME = "TimerManager";


   /***************************************************************************
    * 
    * The <code>exists</code> method will return true if the identfier
    * specifies a created timer.
    * 
    * Implementations are required to throw the following exceptions:
    * <ul>
    *    <li>java.lang.IllegalArgumentException</li>
    * </ul> 
    * 
    * @param   id
    *    the unique identifier matching an existing timer
    * 
    * @return true if the timer has been created
    */
   public boolean exists(String id) throws IllegalArgumentException;


   /***************************************************************************
    * The <code>createTimer</code> method will create a JMS timer with the
    * specified JMS name and a unique identifier specified by the client.
    *
    * When the method returns the timer will be configured and running with a
    * JMS inbound message that matches the JMS name each time the timer fires.
    * 
    * The following parameters are required in the creation of the timer:
    * <ul>
    * <li>jmsDestination</li>
    * <li>jmsDestType</li>
    * <li>msgType</li>
    * <li>timerId</li>
    * <li>parameterNames</li>
    * <li>parameterValues</li>
    * <li>intervalType</li>
    * <li>interval</li>
    * <li>startTime</li>
    * <li>stopTime</li>
    * </ul>
    * 
    * If the <code>stopTime</code> parameter is zero, the timer will timer
    * indefinitely based on the <code>interval</code> and
    * <code>iterationType</code> parameters.  If the <code>stopTime</code> is
    * positive, the <code>interval</code> and <code>iterationType</code> are
    * still applied up the expiration of the <code>stopTime</code> parameter.  A
    * subsequent timer may be scheduled.
    * 
    * The start time is the absolute time of day in milliseconds that specifies
    * the first time a timed event will occur.  If the start time parameter
    * exactly equals the current time, the first timer execution will occur
    * immediately, and the interval calculation will be over with the next
    * iteration.
    * 
    * The timer class in use will determine how precisely the timer will be
    * started.  Timers in java are not guaranteed to be precise.  Most
    * implementations will guarentee that the timer will not fire before the
    * start time and not before the interval.  Precision is usually realized up
    * to seconds, minutes, and days.
    * 
    * If an error occurs while creating a timer, a runtime exception is thrown
    * that describes the particular error.
    * 
    * Implementations are required to throw the following exceptions:
    * <ul>
    * <li>java.lang.IllegalArgumentException</li>
    * </ul> 
    * 
    * @param jmsDestination
    *       the JMS destination to fire the timer event
    * @param jmsDestType
    *       the JMS destination type
    * @param msgType
    *       the name of the message type send to the destination by JMS
    * @param paramNames
    *       an array of names referenceable in the JMS message
    * @param paramValues
    *       an array of values accompaning the names of the application
    * @param timerId
    *       a textual identifier to uniquely identify the timer
    * @param startTime
    *       the system time in milliseconds when the timer first starts
    * @param stopTime
    *       the system time in milliseconds when the timer stops
    * @param interval
    *       the number of intervals between firing during the active period
    * @param intervalType
    *       the interval type selected from the list of supported intervals
    * @param initialIteration
    *       this value will be used as the value for the ITERNUM parameter
    *       from the iteration where this timer was last left.  Each iteration
    *       is zero based.
    * @throws java.lang.IllegalArgumentException
    *       the jmsDestination argument is not supported by the implementation,
    *       the messageName argument does support the fixed schema
    *       requirements, the interval or startTime is negative.
    */
   void createTimer(String jmsDestination, JMSDestType jmsDestType,
      String msgType, String[] paramNames, Object[] paramValues, String timerId,
      long startTime, long stopTime, int interval,
      IntervalTypeCode intervalType, int initialIteration)
      throws    
         IllegalArgumentException;


   /***************************************************************************
    * The <code>removeTimer</code> method will remove the timer by the specified 
    * identifier.  
    * 
    * If no timer by the specified identifier exists, the method will return
    * false, and state of all existing timers remains unmodified.
    * 
    * The <code>cancel</code> argument dictates whether the removed timer is
    * also cancelled.
    *  
    * When a timer is destroyed with a call to the <code>removeTimer</code>, the
    * source of messages needs to be accounted for outside of the operation.
    * This operation should not be issued if a timer could fire in the future
    * for which there is no timer state defined.
    * 
    * Implementations are required to throw the following exceptions:
    * <ul>
    * <li>java.lang.IllegalArgumentException</li>
    * </ul>
    * 
    * @param id
    *     a textual identifier used to match a defined timer
    * @param cancel
    *     operations specifies whether to cancel or just remove the timer
    * @return true if the timer was removed, otherwise false.
    */
   boolean removeTimer(String id, boolean cancel)
      throws 
         IllegalArgumentException;

   /****************************************************************************
    * The <code>removeAllTimers</code> method will remove all timers that have
    * been scheduled.  If no timers exist, no action will result of the
    * invocation.
    * 
    * The <code>cancel</code> argument dictates whether all of the removed
    * timers are also cancelled.
    * 
    * When timer(s) are destroyed with a call to the <code>removeAllTimers</code>, the
    * source of messages needs to be accounted for outside of the operation.
    * This operation should not be issued if a timer could fire in the future
    * for which there is no timer state defined.
    *   
    * @param cancel
    *     operations specifies whether to cancel or just remove all timers
    */
   void removeAllTimers(boolean cancel);

   /****************************************************************************
    * The <code>removeEarliestTimer</code> method will remove/cancel the
    * earliest timer in process. Only timers whose identifier starts with the
    * specified identifier and is longer than it are considered.
    * 
    * Implementations are required to throw the following exceptions:
    * <ul>
    * <li>java.lang.IllegalArgumentException</li>
    * </ul>
    * 
    * @param id
    *            a textual identifier used to match a multiple defined timers
    * @return true if the timer was removed, otherwise false.
    */
   boolean removeEarliestTimer(String id) throws IllegalArgumentException;

}
