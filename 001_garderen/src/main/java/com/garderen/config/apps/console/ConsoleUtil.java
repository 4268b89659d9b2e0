package com.garderen.config.apps.console;

import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.WizardPanelBundle;
import com.garderen.config.client.common.WizardPanelDataBundle;
import com.garderen.config.client.common.WizardPanelPropertyBundle;
import com.garderen.config.client.common.WizardWidgetBundle;
import com.garderen.config.client.common.WizardWidgetType;

import java.io.BufferedReader;
import java.io.Console;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Console input and output for the console tools: wizard panels asked field by field, and
 * results of actions.
 */
public class ConsoleUtil
{
  /** The user went on. */
  public static final int OK = 0;
  /** The user went back to the previous menu or panel. */
  public static final int BACK = 1;
  /** The user quit. */
  public static final int QUIT = 2;

  private static BufferedReader sIn;

  /** Reads one line after showing the prompt; null at the end of input. */
  public static synchronized String readLine(String prompt)
  {
    System.out.print(prompt);
    System.out.flush();
    try
    {
      if (sIn == null)
      {
        sIn = new BufferedReader(new InputStreamReader(System.in));
      }
      return sIn.readLine();
    }
    catch (IOException e)
    {
      return null;
    }
  }

  /**
   * Shows the panel and asks for the value of each of its widgets that names a property, the
   * default taken on an empty answer; the values go into data in widget order. A status given
   * is shown first.
   *
   * @return OK when the user goes on, BACK (only offered when showBack) or QUIT
   */
  public static int displayPanel(String prompt, WizardPanelBundle panel, WizardPanelDataBundle data,
      ConfigStatus status, boolean showBack)
  {
    System.out.println();
    System.out.println(panel.getTitle());
    if (panel.getSubTitle() != null)
    {
      System.out.println(panel.getSubTitle());
    }
    if (status != null)
    {
      displayResult(status);
    }
    ArrayList<WizardPanelPropertyBundle> props = new ArrayList<WizardPanelPropertyBundle>();
    WizardWidgetBundle[] widgets = panel.getWidgetBundles();
    for (int i = 0; widgets != null && i < widgets.length; i++)
    {
      WizardWidgetBundle widget = widgets[i];
      if (widget.getPropertyName() == null)
      {
        System.out.println(widget.getLabel());
        continue;
      }
      String def = widget.getDefaultValue();
      String label = prompt + widget.getLabel() + (def != null && def.length() > 0 ? " [" + def + "]" : "") + ": ";
      String value;
      Console console = System.console();
      if (widget.getWidgetType() == WizardWidgetType.HIDDENTEXTFIELD && console != null)
      {
        char[] chars = console.readPassword("%s", label);
        value = chars == null ? null : new String(chars);
      }
      else
      {
        value = readLine(label);
      }
      if (value == null)
      {
        return QUIT;
      }
      if (value.length() == 0 && def != null)
      {
        value = def;
      }
      WizardPanelPropertyBundle prop = new WizardPanelPropertyBundle();
      prop.setName(widget.getPropertyName());
      prop.setValue(value);
      props.add(prop);
    }
    data.setPropertyBundles(props.toArray(new WizardPanelPropertyBundle[props.size()]));
    while (true)
    {
      String choice = readLine("c) Continue" + (showBack ? ", b) Back" : "") + ", q) Quit: ");
      if (choice == null || choice.equalsIgnoreCase("q"))
      {
        return QUIT;
      }
      if (showBack && choice.equalsIgnoreCase("b"))
      {
        return BACK;
      }
      if (choice.length() == 0 || choice.equalsIgnoreCase("c"))
      {
        return OK;
      }
    }
  }

  /** Shows the outcome of an action: its kind and its message. */
  public static void displayResult(ConfigStatus status)
  {
    String kind = status.isError() ? "Error" : status.isWarning() ? "Warning" : "OK";
    System.out.println(status.hasMessage() ? kind + ": " + status.getMessage() : kind);
  }
}
