package com.garderen.util.concurrent;

/**
 * A mutable int count. Not synchronized; see SynchronizedCounter.
 */
public class Counter
{
     private int count;

     /**
      * Adds one.
      * @return the new value
      */
     public int inc()
     {
          return ++count;
     }

     /**
      * Subtracts one.
      * @return the new value
      */
     public int dec()
     {
          return --count;
     }

     public int value()
     {
          return count;
     }
}
