// Stand-in for the analytics data agent client library (com.opentext.dataagent), with only the members the event auditor uses.
package com.opentext.dataagent.impl.dep;

/** The JSON dependency on Jackson 1. */
public class Jackson1JsonFactoryImpl
{
}
