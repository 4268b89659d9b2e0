// Stand-in for the analytics data agent client library (com.opentext.dataagent), with only the members the event auditor uses.
package com.opentext.dataagent.impl.dep;

/** The REST dependency on Jersey 1. */
public class Jersey1RestServiceFactoryImpl
{
}
