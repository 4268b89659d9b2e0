package com.garderen.as.apps.beangen;

import java.io.IOException;

/**
 * This interface allows the external system to control the persistence of
 * content model classes.
 */
public interface PersistenceAdapter
{
    /**
     * Create an entry in the persistent store to hold the generated content
     * model class.
     * @param name the path and class name of the class
     * @param bytes the bytes of the .class file
     * @throws IOException if the entry cannot be written
     */
    public void addEntry(String name, byte[] bytes) throws IOException;

    /**
     * Handle an exception caused by the persistence process.
     * @param ex the exception caused by the persistence, 
     * 
     * The handler can decide how to handle the exception of whether to
     * continue the processing.  If the handler chooses not to consume
     * an exception, the exception should be rethrown.
     */
    public void handleException(Exception ex);
    
    /**
     * Close the persistence store after finishing the processing of all
     * content types for a namespace. An implementation must trap any 
     * exceptions thrown and consume them rather than throwing them again.
     */
    public void close();
}
