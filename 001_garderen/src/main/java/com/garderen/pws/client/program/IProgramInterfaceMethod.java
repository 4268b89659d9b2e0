// IProgramInterfaceMethod: a method of a program interface.
package com.garderen.pws.client.program;

import java.util.Collection;

public interface IProgramInterfaceMethod
{
  String getName();

  String getDescription();

  String getCategory();

  Collection getInputArguments();

  Collection getOutputArguments();
}
