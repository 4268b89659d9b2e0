// Stand-in for the content-editing widget framework's com.garderen.wcm.util.widgets.WidgetUtils:
// the string test the multi-COE console code calls.
package com.garderen.wcm.util.widgets;

public class WidgetUtils
{
  /** True for null or the empty string. */
  public static boolean isEmpty(String s)
  {
    return s == null || s.length() == 0;
  }
}
