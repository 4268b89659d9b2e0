// Stand-in for the process workflow server (PWS) client library's com.garderen.pws.client.processengine.IProcessDef: a process definition.
package com.garderen.pws.client.processengine;

import java.util.Collection;
import java.util.Properties;

public interface IProcessDef
{
  String getID();

  String getName();

  String getDescription();

  Properties getProperties();

  int getVersionState();

  Collection getAllInputParameterDefs();

  Collection getAllOutputParameterDefs();
}
