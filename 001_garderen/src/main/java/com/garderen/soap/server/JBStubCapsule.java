package com.garderen.soap.server;

import java.io.Serializable;

/**
 * This class contains the actual stub, kept as its class name so that
 * a new instance can be created after serialization.
 */
public class JBStubCapsule extends StubCapsule implements Serializable
{
   /**
   * Stores the class name of the stub so a new
   * instance can be created from it later.
   */
   @Override
   protected void storeHandle( Object stub )
   {
      className_ = stub.getClass().getName();
   }
   
   /**
    * Creates a new instance of the stored class.
    */
   @Override
   protected Object getTransientStub()
   {
      Object stub = null;
      try
      {
         Class c = Class.forName( className_ );
         stub = c.newInstance();
      }
      catch( Exception e )
      {
         // Can't do better than display an error.
         getLogger().debug(" getTransientStub() could not get object stub: " + e.toString());
      }
      return stub;
   }
   
   private String className_ = null;
}
