package com.garderen.soap.server;

/**
 * This interface provides APIs for initializing and resetting
 * the SOAP Env.
 */
public interface ISOAPEnv
{

   // ---------------------------------------------------------------------
   // PUBLIC INTERFACES
   // ---------------------------------------------------------------------
   /**
    * Resets the state of the SOAP Env.
    */
   public void resetState();

   /**
    * Sets the SOAP Context.
    */
   public void setSOAPContext(ISOAPContext context);


   /**
    * Returns the SOAP Context.
    */
   public ISOAPContext getSOAPContext();

   /**
    * Returns a logger object.
    */
   public IServiceLogger getLogger();
}
