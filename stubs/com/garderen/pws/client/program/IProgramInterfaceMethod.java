// Stand-in for the process workflow server (PWS) client library's com.garderen.pws.client.program.IProgramInterfaceMethod: a method of a program interface.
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
