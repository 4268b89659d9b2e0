package com.garderen.util.concurrent;

/**
 * Similar to a counter, but each of its methods are synchronized.
 *
 * To instantiate a scalar value wrapper, use
 * <code>Counter Counter = new SynchronizedCounter()</code>
 *
 */
public class SynchronizedCounter
     extends Counter
{

     /**
      * @see com.garderen.util.concurrent.Counter#dec()
      */
     @Override
     public synchronized int dec()
     {
          // Synchronized on this instance, so inc and dec from different threads do not
          // interleave. Only these two methods are overridden here.
          return super.dec();
     }

     /**
      * @see com.garderen.util.concurrent.Counter#inc()
      */
     @Override
     public synchronized int inc()
     {
          return super.inc();
     }

}
