// Stand-in for OpenText's com.opentext.ecm.services.elib.Nature (Enterprise Library web service enumeration): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

public enum Nature {
    EL_DOCUMENT, EL_FOLDER, EL_VARIANT, EL_VOLUME
}
