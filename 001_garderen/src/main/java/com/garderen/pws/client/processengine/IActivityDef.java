// IActivityDef: an activity of a process definition.
package com.garderen.pws.client.processengine;

import java.util.Collection;

public interface IActivityDef
{
  String getName();

  String getDescription();

  IProcessDef getOwnerProcess();

  Collection getAllInputParameterDefs();

  Collection getAllOutputParameterDefs();
}
