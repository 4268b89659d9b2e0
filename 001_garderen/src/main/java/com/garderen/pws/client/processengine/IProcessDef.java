// IProcessDef: a process definition.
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
