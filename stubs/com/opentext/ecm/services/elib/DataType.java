// Stand-in for OpenText's com.opentext.ecm.services.elib.DataType (Enterprise Library web service enumeration): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

public enum DataType {
    STRING, LONG_STRING, DATE, DATE_TIME
}
