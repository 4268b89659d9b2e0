package com.garderen.as.ui.common.property.commands;

import com.garderen.as.ui.common.property.PPFException;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Maps button command ids to Command instances and holds one optional default command. Registering
 * an id again replaces the earlier command.
 */
public class CommandMapping implements Serializable {

  /**
   * Logger for this class.
   */
  private static final ContextLogger log = LoggingManager
      .getContextLogger(CommandMapping.class.getName());

  /**
   * Map for command id to command instance lookup.
   */
  protected Map _cmap;

  /**
   * Default command handler.
   */
  protected Command _defaultCommand;

  /**
   * Create an empty command mapping.
   */
  public CommandMapping() {
    // The capacity is only a sizing hint; the map grows as needed.
    _cmap = new HashMap(32);
  }

  /**
   * Checks for the existence of a command handler with the given command id.
   * 
   * @param commandId
   *          the button identifier
   * @return true if a command is mapped to the given id
   */
  public boolean hasCommand(String commandId) {
    // An id mapped to a null command reports false, the same as an id that was never registered.
    return (_cmap.get(commandId) != null);
  }

  /**
   * Register a command implementation in this mapping for a given button id.
   * 
   * @param commandId
   *          the button identifier for the command
   * @param type
   *          the class name of the command instance
   */
  public void putCommand(String commandId, String type) throws PPFException {
    // The class is loaded before the map is touched, so a failed load leaves any existing mapping
    // for the id in place. No parent action is set on this instance.
    Command cmd = loadCommand(type);
    putCommand(commandId, cmd);
  }

  /**
   * Register a command implementation in this mapping for a given button id.
   * 
   * @param commandId
   *          the button identifier for the command
   * @param cmd
   *          the Command instance
   */
  public void putCommand(String commandId, Command cmd) {
    _cmap.put(commandId, cmd);
  }

  /**
   * Set the default command by class name. A new instance of the given class
   * is created and kept as the default command handler.
   * 
   * @param type
   *          the class name of the command implementation
   */
  public void setDefault(String type) throws PPFException {
    // A failed load throws before the assignment, so the previous default is kept.
    Command cmd = loadCommand(type);
    this._defaultCommand = cmd;
  }

  /**
   * Set the default command handler.
   * 
   * @param cmd
   *          the command handler
   */
  public void setDefault(Command cmd) {
    _defaultCommand = cmd;
  }

  /**
   * Returns the default command handler.
   * 
   * @return the default command handler or null if it hasn't been set.
   */
  public Command getDefault() {
    return _defaultCommand;
  }

  /**
   * Unregister a command from the map.
   * 
   * @param commandId
   *          the command handler identifier
   */
  public void removeCommand(String commandId) {
    _cmap.remove(commandId);
  }

  /**
   * Find the command mapped to the given command identifier or null if the
   * given command cannot be found.
   * 
   * @param commandId
   *          the button identifier for the command
   * @return the Command instance mapped to the given command
   */
  public Command findCommand(String commandId) {
    return (Command) _cmap.get(commandId);
  }

  /**
   * Creates a new instance through the no-arg constructor on every call. A missing class, an
   * inaccessible constructor, or an abstract class or interface becomes a FATAL_ERROR PPFException
   * with message "3" naming the type. A class that is not a Command fails with ClassCastException
   * instead.
   */
  protected Command loadCommand(String type) throws PPFException {
    Command cmd = null;
    try {
      if (log.isDebugEnabled())
        log.debug("Instantiating command of type " + type);
      cmd = (Command) Class.forName(type).newInstance();
    } catch (ClassNotFoundException ex) {
      if (log.isDebugEnabled())
        log.debug("Error loading command class " + ex.getMessage());
      MsgObject msg = PropertyCommandMsg.getMsgObject(
          "3", type);
      throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
          msg, ex);
    } catch (IllegalAccessException ex) {
      if (log.isDebugEnabled())
        log.debug("Error loading command class " + ex.getMessage());
      MsgObject msg = PropertyCommandMsg.getMsgObject(
          "3", type);
      throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
          msg, ex);
    } catch (InstantiationException ex) {
      log.debug("Error loading command class " + ex.getMessage());
      MsgObject msg = PropertyCommandMsg.getMsgObject(
          "3", type);
      throw (PPFException) PPFException.getOne(SPFErrorCode.FATAL_ERROR, this,
          msg, ex);
    }
    return cmd;
  }
}
