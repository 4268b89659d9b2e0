package com.garderen.as.common.prefs;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;

/**
 * Axis client locator of the VgnPreferencesWS web service. Each port it returns sends the
 * PortType calls as SOAP RPC requests to the port address; VgnPreferencesDTO travels as a bean.
 */
public class VgnPreferencesWS_ServiceLocator extends org.apache.axis.client.Service implements VgnPreferencesWS_Service
{
    /** The namespace Axis derives from this package. */
    static final String NAMESPACE = "http://prefs.common.as.garderen.com";

    static final QName DTO_QNAME = new QName(NAMESPACE, "VgnPreferencesDTO");

    private String VgnPreferencesWS_address = "http://localhost/VgnPreferencesWS/services/VgnPreferencesWS";

    public String getVgnPreferencesWSAddress()
    {
        return VgnPreferencesWS_address;
    }

    public VgnPreferencesWS_PortType getVgnPreferencesWS() throws ServiceException
    {
        try
        {
            return getVgnPreferencesWS(new URL(VgnPreferencesWS_address));
        }
        catch (MalformedURLException ex)
        {
            throw new ServiceException(ex);
        }
    }

    public VgnPreferencesWS_PortType getVgnPreferencesWS(URL portAddress) throws ServiceException
    {
        return new VgnPreferencesWSSoapBindingStub(portAddress, this);
    }

    /**
     * The SOAP binding of the PortType: one RPC call per method.
     */
    static class VgnPreferencesWSSoapBindingStub extends org.apache.axis.client.Stub implements VgnPreferencesWS_PortType
    {
        VgnPreferencesWSSoapBindingStub(URL endpointURL, javax.xml.rpc.Service service)
        {
            super.cachedEndpoint = endpointURL;
            super.service = service;
        }

        private Object invoke(String operation, Class returnClass, Object[] args) throws RemoteException
        {
            try
            {
                Call call = (Call) service.createCall();
                call.setTargetEndpointAddress(cachedEndpoint);
                call.setOperationName(new QName(NAMESPACE, operation));
                call.registerTypeMapping(VgnPreferencesDTO.class, DTO_QNAME,
                        new BeanSerializerFactory(VgnPreferencesDTO.class, DTO_QNAME),
                        new BeanDeserializerFactory(VgnPreferencesDTO.class, DTO_QNAME));
                if (returnClass != null)
                    call.setReturnClass(returnClass);
                return call.invoke(args);
            }
            catch (AxisFault fault)
            {
                throw fault;
            }
            catch (ServiceException ex)
            {
                throw AxisFault.makeFault(ex);
            }
        }

        public VgnPreferencesDTO createDTO(VgnPreferencesDTO dto) throws RemoteException
        {
            return (VgnPreferencesDTO) invoke("createDTO", VgnPreferencesDTO.class, new Object[] {dto});
        }

        public VgnPreferencesDTO getDTO(String parentKey, String nodeName, boolean isUserNode) throws RemoteException
        {
            return (VgnPreferencesDTO) invoke("getDTO", VgnPreferencesDTO.class,
                    new Object[] {parentKey, nodeName, Boolean.valueOf(isUserNode)});
        }

        public void updateDTO(VgnPreferencesDTO dto) throws RemoteException
        {
            invoke("updateDTO", null, new Object[] {dto});
        }

        public void deleteDTO(String parentKey, String nodeName) throws RemoteException
        {
            invoke("deleteDTO", null, new Object[] {parentKey, nodeName});
        }

        public String[] getChildrenNames(String parentKey, String nodeName) throws RemoteException
        {
            return (String[]) invoke("getChildrenNames", String[].class, new Object[] {parentKey, nodeName});
        }

        public String[] getUserNames() throws RemoteException
        {
            return (String[]) invoke("getUserNames", String[].class, new Object[0]);
        }
    }
}
