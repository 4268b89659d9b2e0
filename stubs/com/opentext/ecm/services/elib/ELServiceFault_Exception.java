// Stand-in for OpenText's com.opentext.ecm.services.elib.ELServiceFault_Exception (Enterprise Library web service fault): only the members the archive plug-in calls.
// The remote archive server is not present here.
package com.opentext.ecm.services.elib;

public class ELServiceFault_Exception extends Exception {
    private final ELServiceFault faultInfo;

    public ELServiceFault_Exception(String message, ELServiceFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public ELServiceFault getFaultInfo() {
        return faultInfo;
    }
}
