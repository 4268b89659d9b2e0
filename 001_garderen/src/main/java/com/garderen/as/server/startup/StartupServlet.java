package com.garderen.as.server.startup;

import com.garderen.as.client.exception.ApplicationException;

import javax.servlet.http.HttpServlet;

/**
 * This class starts the implementations of the interface
 * IStartable that are listed in startupClasses.properties
 */

public class StartupServlet extends HttpServlet {

    @Override
    public void init() {
        StartupManager startupManager = new StartupManager();
        try {
            // Runs once per servlet init; an ApplicationException is discarded, so init does not
            // fail on it.
            startupManager.startupClasses();
        } catch ( ApplicationException ae ) {}        
    }
}
