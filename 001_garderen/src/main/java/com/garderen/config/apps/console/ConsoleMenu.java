package com.garderen.config.apps.console;

import java.util.ArrayList;
import java.util.List;

/**
 * A numbered console menu. Its entries are built by createMenuItems each time it is displayed;
 * a chosen entry runs, and the menu shows again until the user goes back or quits.
 */
public abstract class ConsoleMenu extends ConsoleMenuItem
{
  private final List<ConsoleMenuItem> mItems = new ArrayList<ConsoleMenuItem>();
  private String mTitle = "";
  private boolean mShowBack = true;

  public ConsoleMenu(ConsoleMenuItem parent, ConsoleControl control, String name)
  {
    super(parent, control, name);
  }

  /** Adds the entries with addMenuItem and may set the title. */
  public abstract void createMenuItems();

  public void addMenuItem(ConsoleMenuItem item)
  {
    mItems.add(item);
  }

  public String getTitle()
  {
    return mTitle;
  }

  public void setTitle(String title)
  {
    mTitle = title;
  }

  public void setShowBack(boolean showBack)
  {
    mShowBack = showBack;
  }

  public int display()
  {
    mItems.clear();
    createMenuItems();
    if (mItems.isEmpty())
    {
      return ConsoleUtil.OK;
    }
    while (true)
    {
      System.out.println();
      System.out.println(mTitle);
      for (int i = 0; i < mItems.size(); i++)
      {
        System.out.println("  " + (i + 1) + ") " + mItems.get(i).getName());
      }
      if (mShowBack)
      {
        System.out.println("  b) Back");
      }
      System.out.println("  q) Quit");
      String choice = ConsoleUtil.readLine(getPrompt() + "> ");
      if (choice == null || choice.equalsIgnoreCase("q"))
      {
        return ConsoleUtil.QUIT;
      }
      if (mShowBack && choice.equalsIgnoreCase("b"))
      {
        return ConsoleUtil.BACK;
      }
      int n;
      try
      {
        n = Integer.parseInt(choice.trim());
      }
      catch (NumberFormatException e)
      {
        n = 0;
      }
      if (n < 1 || n > mItems.size())
      {
        continue;
      }
      if (mItems.get(n - 1).display() == ConsoleUtil.QUIT)
      {
        return ConsoleUtil.QUIT;
      }
    }
  }
}
