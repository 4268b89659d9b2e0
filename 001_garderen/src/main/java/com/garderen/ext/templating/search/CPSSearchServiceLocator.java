/*
 * Axis service locator that builds DPMSearchServiceStub instances for the CPSSearchPort interface,
 * either at a fixed localhost endpoint or at a caller-given URL. Each stub gets its port name from
 * the WSDD service name field, which a setter can change before stubs are requested. The getPort
 * variants resolve a stub by interface or by port QName, and getPorts lazily builds a one-entry
 * set naming the single port.
 */
package com.garderen.ext.templating.search;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class CPSSearchServiceLocator extends Service implements CPSSearchService {

    /**
     * Fixed endpoint used by both the no-argument getDPMSearchService and getPort(Class).
     */
    private final String DPMSearchService_address = "http://localhost:8080/vgn-ext-templating/webservice/DPMSearchService";

    // The WSDD service name defaults to the port name.
    private String DPMSearchServiceWSDDServiceName = "DPMSearchService";

    private HashSet ports = null;

    public String getDPMSearchServiceAddress() {
        return DPMSearchService_address;
    }

    public String getDPMSearchServiceWSDDServiceName() {
        return DPMSearchServiceWSDDServiceName;
    }

    public void setDPMSearchServiceWSDDServiceName(String name) {
        DPMSearchServiceWSDDServiceName = name;
    }

    public CPSSearchPort getDPMSearchService() throws ServiceException {
       URL endpoint;
        try {
            // A malformed address is reported as a ServiceException rather than a
            // MalformedURLException.
            endpoint = new URL(DPMSearchService_address);
        }
        catch (MalformedURLException e) {
            throw new ServiceException(e);
        }
        return getDPMSearchService(endpoint);
    }

    public CPSSearchPort getDPMSearchService(URL portAddress) throws ServiceException {
        try {
            DPMSearchServiceStub _stub = new DPMSearchServiceStub(portAddress, this);
            // The port name is read at creation time, so a later
            // setDPMSearchServiceWSDDServiceName call affects only stubs created afterwards.
            _stub.setPortName(getDPMSearchServiceWSDDServiceName());
            return _stub;
        }
        catch (AxisFault e) {
            // A failure building the stub yields null instead of an exception, so callers must
            // check the result.
            return null;
        }
    }

    /**
     * For the given interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        try {
            // True only when the requested type is CPSSearchPort or a subtype of it; any other
            // interface falls through to the exception below.
            if (CPSSearchPort.class.isAssignableFrom(serviceEndpointInterface)) {
                DPMSearchServiceStub _stub = new DPMSearchServiceStub(new URL(DPMSearchService_address), this);
                _stub.setPortName(getDPMSearchServiceWSDDServiceName());
                return _stub;
            }
        }
        catch (Throwable t) {
            // Any error while building the stub, including a null interface argument, is wrapped
            // in a ServiceException.
            throw new ServiceException(t);
        }
        throw new ServiceException("There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));
    }

    /**
     * For the given port name and interface, get the stub implementation.
     * If this service has no port for the given interface,
     * then ServiceException is thrown.
     */
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        if (portName == null) {
            return getPort(serviceEndpointInterface);
        }
        String inputPortName = portName.getLocalPart();
        // Only the local part is compared, so any namespace on the QName is ignored for this port.
        if ("DPMSearchService".equals(inputPortName)) {
            return getDPMSearchService();
        }
        else  {
            // Unknown port names still get a stub by interface, with its port name replaced by the
            // full given QName.
            Remote _stub = getPort(serviceEndpointInterface);
            ((Stub) _stub).setPortName(portName);
            return _stub;
        }
    }

    public QName getServiceName() {
        return new QName("http://search.portal.garderen.com/", "CPSSearchService");
    }

    public Iterator getPorts() {
        // Built on first call and reused; the set only ever holds the DPMSearchService port name.
        if (ports == null) {
            ports = new HashSet();
            ports.add(new QName("DPMSearchService"));
        }
        return ports.iterator();
    }

}
