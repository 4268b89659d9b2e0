package com.garderen.soap.server;

/**
 * Interface used to logging errors from the SOAP Framework.
 */  
public interface IServiceLogger
{
   // Prefixes for logged messages.
   public static final String DEBUG   = "VGNSOAP DEBUG: ";
   public static final String ERROR   = "VGNSOAP ERROR: ";
   public static final String WARNING = "VGNSOAP WARNING: ";  

   public void debug( String msg );
   public void warning( String msg );
   public void error( String msg );
   public void error( String msg, Throwable throwable );
}
