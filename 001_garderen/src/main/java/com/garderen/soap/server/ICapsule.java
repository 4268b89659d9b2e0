package com.garderen.soap.server;

/**
 * ICapsule is an object that contains a stub, but can be safely
 * serialized and deserialized with the stub intact.
 */
public interface ICapsule
{
   public Object getStub();
   public void setStub(Object stub);

   /** 
    * Used to cache the object contained inside this capsule.
    */
   public void stubBound( String key );
   
   /** 
    * Used to release the object contained inside this capsule.
    */
   public void stubUnbound( String key );
}
