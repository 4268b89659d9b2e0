// Stand-in for WebLogic's weblogic.management.scripting.utils.WLSTInterpreter (the WebLogic
// Scripting Tool interpreter): a plain Jython interpreter without the WebLogic commands.
package weblogic.management.scripting.utils;

import org.python.util.InteractiveInterpreter;

public class WLSTInterpreter extends InteractiveInterpreter
{
  public WLSTInterpreter()
  {
    super();
  }
}
