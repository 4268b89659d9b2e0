// IProgramInterface: a program interface registered with the engine.
package com.garderen.pws.client.program;

import java.util.Collection;

public interface IProgramInterface
{
  String getID();

  Collection getProgramInterfaceMethodAll();
}
