/*
 * Runs each command of a Properties set in ascending key order and gathers a text transcript. Each
 * value is formatted with MessageFormat using the caller's arguments, logged, and run through one
 * Proc that waits for its pipes. A non-zero result code adds the error output and exception, and
 * standard output is appended last. The constructor stores the commands in a static field, so
 * every instance runs the set given to the most recent constructor.
 */
package com.garderen.tools.informationlogger;

import com.garderen.util.Proc;

import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public class SortedNativeProcessExecutor {

    private static Properties COMMANDPROPS;
    
    public SortedNativeProcessExecutor(final Properties nativeCommands) {
        if (nativeCommands == null) {
            throw new IllegalArgumentException(InformationLoggerMsg.getMsgObject("45",
                    getClass().getName()).localize());            
        }

        COMMANDPROPS = nativeCommands;
    }

    public final String execute(final String[] args) {
        final StringBuilder retVal = new StringBuilder();
        final Proc process = new Proc();
        process.setWaitForPipes(true);
        
        // Keys sort as strings, so "01", "02", "10" run in that order, while "2" would run after
        // "10".
        final Set propKeys = new TreeSet(COMMANDPROPS.keySet());
        final Iterator iter =  propKeys.iterator();
        while (iter.hasNext()) {
            String command = COMMANDPROPS.getProperty((String) iter.next());
            command = MessageFormat.format(command, (Object[]) args);
            
            retVal.append(InformationLoggerMsg.getMsgObject("46",
                    Constants.SEPERATOR, command, Constants.SEPERATOR).localize());
           
            process.exec(command);
            
            // Error output and the exception are added only on a non-zero result code; standard
            // output is appended either way.
            if (process.getResultCode() != 0) {
               retVal.append(InformationLoggerMsg.getMsgObject("47",
                       Constants.SEPERATOR, process.getErrorOutput()).localize());
               
               retVal.append(InformationLoggerMsg.getMsgObject("48",
                       Constants.SEPERATOR, process.getException()).localize());               
            }

            retVal.append(process.getOutput());
         }

        return retVal.toString();
    }
}
