package com.garderen.soap.client;

/**
 * Marker passed to proxy ctors to restrict their use to this package.
 * <p>
 * A single instance is created automatically when the class is loaded.
 */
public class VgnSOAPClientFriend
{
   private VgnSOAPClientFriend() { }

   /**
    * Client proxies must pass this as the 1st argument on ctor calls.
    * ctor is protected in order to prevent inappropriate proxy extensions.
    */
   private static VgnSOAPClientFriend instance_ = new VgnSOAPClientFriend();
   static VgnSOAPClientFriend getInstance()
   {
      return instance_;
   }
}
