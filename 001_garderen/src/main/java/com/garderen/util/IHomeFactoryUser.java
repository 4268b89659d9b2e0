package com.garderen.util;

/**
 * An EJB client object should implement this interface if it uses
 * a IHomeFactory to obtain home stubs.
 *
 */
public interface IHomeFactoryUser {

   /**
    * Sets the home factory for this caller.
    * This home factory will later be passed to one of the
    * Vgn managers when it is constructed.
    *
    * @param homeFactory  the home factory.
    */

   public void setHomeFactory(IHomeFactory homeFactory);

}
