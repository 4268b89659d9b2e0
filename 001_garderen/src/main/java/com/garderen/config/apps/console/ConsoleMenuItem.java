package com.garderen.config.apps.console;

/**
 * An entry of a console menu. Its prompt is the path of names from the top menu down to it.
 */
public class ConsoleMenuItem
{
  private final ConsoleMenuItem mParent;
  private final ConsoleControl mControl;
  private final String mName;

  public ConsoleMenuItem(ConsoleMenuItem parent, ConsoleControl control, String name)
  {
    mParent = parent;
    mControl = control;
    mName = name;
  }

  public ConsoleMenuItem getParent()
  {
    return mParent;
  }

  public ConsoleControl getConsoleControl()
  {
    return mControl;
  }

  public String getName()
  {
    return mName;
  }

  public String getPrompt()
  {
    return (mParent == null ? "" : mParent.getPrompt()) + mName;
  }

  /**
   * Runs the entry when it is chosen.
   *
   * @return ConsoleUtil.OK, BACK or QUIT
   */
  public int display()
  {
    return ConsoleUtil.OK;
  }
}
