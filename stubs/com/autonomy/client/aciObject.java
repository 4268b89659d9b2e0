// Stand-in for the Autonomy ACI client library's com.autonomy.client.aciObject (an outside product
// no registry serves): connection, command or response node. Only the members the code calls.
package com.autonomy.client;

public class aciObject
{
  private static UnsupportedOperationException absent()
  {
    return new UnsupportedOperationException("Autonomy ACI client not available");
  }

  public aciObject aciObjectExecute(aciObject command) { throw absent(); }

  public aciObject aciObjectNextEntry() { throw absent(); }

  public aciObject findFirstOccurrence(String name) { throw absent(); }

  public void paramSetString(String name, String value) { throw absent(); }

  public void paramSetInt(String name, int value) { throw absent(); }

  public void paramSetBool(String name, boolean value) { throw absent(); }

  public String paramGetString(String name) { throw absent(); }

  public int paramGetInt(String name) { throw absent(); }

  public double paramGetDouble(String name) { throw absent(); }

  public String getTagValue(String name) { throw absent(); }

  public boolean checkForSuccess() { throw absent(); }

  public boolean isAlive() { throw absent(); }

  public void allowSlackHTTP() { throw absent(); }
}
