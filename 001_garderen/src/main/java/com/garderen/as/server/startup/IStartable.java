package com.garderen.as.server.startup;

/**
 * This interface is implemented when creating a class that needs to be
 * loaded on the application server startup.
 */
public interface IStartable {
   
    /**
     * This method is called by StartupManager.
     */
    void startIt();
}
