// Stand-in for the process workflow server (PWS) client library's com.garderen.pws.client.processengine.IProgramActivityDef: an activity that runs a program.
package com.garderen.pws.client.processengine;

public interface IProgramActivityDef extends IActivityDef
{
  String getInterfaceMethodName();
}
