package com.garderen.as.ui.common.property.commands;

import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 *
 *  Maintains the mapping of the custom commands that are associated with
 *  the buttons on the page. The command can be set as a class name
 *  in which case it must be the name of a class that implements Command.
 *
 *  This class stores command instances, not classes.
 *
 */
public class CommandMapping implements Serializable {
    private static final Category log = Category.getInstance
        (CommandMapping.class.getName());
    protected Map               _cmap = new HashMap(32);
    protected Command           _defaultCommand;

    /**
     *  Constructor, creates an empty map
     */
    public CommandMapping() {
        super();
    }

    /**
     *  Returns true if the command represented by the commandId exists.
     */
    public boolean hasCommand(String commandId) {
        // A key mapped to null counts as absent, the same as an unmapped key.
        return _cmap.get(commandId) != null;
    }

    /**
     *  Convenience method that creates the specified command and associates
     *  it with the command id.
     */
    public void putCommand(String commandId, String type)
        throws PPFException {
        // If loading fails, the exception is thrown before the map is touched, so any existing
        // mapping for the id stays.
        Command cmd = loadCommand(type);

        putCommand(commandId, cmd);
    }

    /**
     *  Maps the Command instance to the specified commandId. If a command
     *  with the same id exists, it is replaced with the new one.
     */
    public void putCommand(String commandId,  Command cmd) {
        // The same instance is returned for every later lookup of this id. Any state it holds,
        // such as its owning action, is shared by those lookups.
        _cmap.put(commandId, cmd);
    }

    /**
     *  Convenience method that creates the specified command and sets
     *  it as the default command.
     */
    public void setDefault(String type) throws PPFException {
        Command cmd = loadCommand(type);

        // A failed load leaves the previous default in place.
        _defaultCommand = cmd;
    }

    /**
     *  Sets the default command of this command map.
     */
    public void setDefault(Command cmd) {
        _defaultCommand = cmd;
    }

    /**
     *  Returns the default command of this command map.
     */
    public Command getDefault() {
        return _defaultCommand;
    }

    /**
     *  Removes the command from the map.
     */
    public void removeCommand(String commandId) {
        _cmap.remove(commandId);
    }

    /**
     *  Returns the command from the map. Null if the mapping
     *  does not exist.
     */
    public Command findCommand(String commandId) {
        // This returns null for an unknown id. The default command is not consulted here.
        return (Command) _cmap.get(commandId);
    }

    /**
     *  Loads the specified command.
     */
    protected Command loadCommand(String type) throws PPFException {
        Command      cmd=null;

        try {
            if( log.isDebugEnabled() ) {
                log.debug("Instantiating command of type " + type);
            }

            // The class needs an accessible no-argument constructor. A class that loads but does
            // not implement Command throws ClassCastException here, which is not wrapped in a
            // PPFException.
            cmd = (Command) Class.forName(type).newInstance();

            return cmd;
        }
        catch ( ClassNotFoundException ex ) {

	          if( log.isDebugEnabled() ) {
	                log.debug("Error loading command class " + ex.getMessage());
              }

                MsgObject   msg =
                    PropertyCommandMsg.getMsgObject
                        ("3", type);
                // Missing classes, inaccessible constructors and failed instantiation are all
                // reported as message "3" with the type name and FATAL_ERROR.
                throw (PPFException)
                    PPFException.getOne
                    (SPFErrorCode.FATAL_ERROR,
                    /*source*/this,
                    msg, ex) ;
        }
        catch ( IllegalAccessException ex ) {

	          if( log.isDebugEnabled() ) {
	                log.debug("Error loading command class " + ex.getMessage());
              }

               MsgObject   msg =
                    PropertyCommandMsg.getMsgObject
                        ("3", type);
                throw (PPFException)
                    PPFException.getOne
                    (SPFErrorCode.FATAL_ERROR,
                    /*source*/this,
                    msg, ex) ;
        }
        catch ( InstantiationException ex ) {

	          log.debug("Error loading command class " + ex.getMessage());

               MsgObject   msg =
                    PropertyCommandMsg.getMsgObject
                        ("3", type);
                throw (PPFException)
                    PPFException.getOne
                    (SPFErrorCode.FATAL_ERROR,
                    /*source*/this,
                    msg, ex) ;
        }
    }
}
