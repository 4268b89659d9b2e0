// IParameterDef: an input or output parameter of a process or activity.
package com.garderen.pws.client.processengine;

import com.garderen.pws.client.data.IDataValue;
import java.util.Properties;

public interface IParameterDef
{
  String getName();

  String getDescription();

  IDataValue getDefaultValue();

  Properties getProperties();
}
