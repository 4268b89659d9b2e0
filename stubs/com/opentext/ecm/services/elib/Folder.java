// Stand-in for OpenText's com.opentext.ecm.services.elib.Folder (Enterprise Library web service data bean): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

public class Folder extends Element {
}
