// IProgramActivityDef: an activity that runs a program.
package com.garderen.pws.client.processengine;

public interface IProgramActivityDef extends IActivityDef
{
  String getInterfaceMethodName();
}
