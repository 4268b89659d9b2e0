package com.garderen.soap.server;

/**
 * DefaultSOAPLogger handles VGNSOAP logging to System.err.
 */
public class DefaultSOAPLogger implements IServiceLogger
{

   // ---------------------------------------------------------------------
   // CONSTRUCTORS
   // ---------------------------------------------------------------------

   // Package protected
   DefaultSOAPLogger()
   {
      // Empty Constructor
   }

   // ---------------------------------------------------------------------
   // PUBLIC INTERFACES
   // ---------------------------------------------------------------------

   /**
    * Log a debug message.
    *
    * @param msg the message to log.
    */
   @Override
   public synchronized void debug( String msg )
   {
      System.err.println( DEBUG + msg );
   }

   /**
    * Log a warning message.
    *
    * @param msg the message to log.
    */
   @Override
   public synchronized void warning( String msg )
   {
      System.err.println( WARNING + msg );
   }

   /**
    * Log an error message.
    *
    * @param msg the message to log.
    */
   @Override
   public synchronized void error( String msg )
   {
      System.err.println( ERROR + msg );
   }

   /**
    * Log an error message and a Throwable.
    *
    * @param msg the message to log.
    * @param throwable the Throwable to log.
    */
   @Override
   public synchronized void error( String msg, Throwable throwable )
   {
      System.err.println( ERROR + msg );
      System.err.println( throwable.toString() );
   }
}
