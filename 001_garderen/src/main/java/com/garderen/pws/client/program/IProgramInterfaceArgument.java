// IProgramInterfaceArgument: an argument of a program interface method.
package com.garderen.pws.client.program;

import com.garderen.pws.client.data.IDataValue;
import java.util.Properties;

public interface IProgramInterfaceArgument
{
  String getName();

  String getDescription();

  IDataValue getDefaultValue();

  Properties getProperties();
}
