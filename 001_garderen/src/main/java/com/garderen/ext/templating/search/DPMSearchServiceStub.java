package com.garderen.ext.templating.search;

import java.net.URL;
import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.constants.Style;
import org.apache.axis.constants.Use;
import org.apache.axis.description.OperationDesc;
import org.apache.axis.description.ParameterDesc;
import org.apache.axis.encoding.ser.BeanDeserializerFactory;
import org.apache.axis.encoding.ser.BeanSerializerFactory;
import org.apache.axis.soap.SOAPConstants;
import org.apache.axis.utils.JavaUtils;

/**
 * Client stub of the DPMSearchService port: calls the three CPSSearchPort operations
 * (rpc/encoded, as DPMSearchServiceSkeleton describes them) at the endpoint it is given.
 */
public class DPMSearchServiceStub extends org.apache.axis.client.Stub implements CPSSearchPort
{
    private static final String NS = "http://search.portal.garderen.com/";
    private static final QName XSD_STRING = new QName("http://www.w3.org/2001/XMLSchema", "string");

    private static final Class[] BEAN_CLASSES = { CPSSearchCriteria.class, CPSSearchTerm.class,
        CPSSearchSortOrder.class, CPSSearchResults.class, CPSSearchResult.class };

    private static final OperationDesc GET_SUB_COLLECTIONS = operation("getSubCollections",
        new ParameterDesc(new QName("", "in0"), ParameterDesc.IN, XSD_STRING, String.class, false, false),
        new QName(NS, "ArrayOf_xsd_string"), String[].class, "getSubCollectionsReturn");

    private static final OperationDesc IS_VALID_COLLECTION = operation("isValidCollection",
        new ParameterDesc(new QName("", "in0"), ParameterDesc.IN, XSD_STRING, String.class, false, false),
        new QName("http://www.w3.org/2001/XMLSchema", "boolean"), boolean.class, "isValidCollectionReturn");

    private static final OperationDesc EXECUTE_SEARCH = operation("executeSearch",
        new ParameterDesc(new QName("", "in0"), ParameterDesc.IN, new QName(NS, "CPSSearchCriteria"),
            CPSSearchCriteria.class, false, false),
        new QName(NS, "CPSSearchResults"), CPSSearchResults.class, "executeSearchReturn");

    private static OperationDesc operation(String name, ParameterDesc param, QName returnType, Class returnClass,
            String returnName)
    {
        OperationDesc oper = new OperationDesc();
        oper.setName(name);
        oper.addParameter(param);
        oper.setReturnType(returnType);
        oper.setReturnClass(returnClass);
        oper.setReturnQName(new QName("", returnName));
        oper.setStyle(Style.RPC);
        oper.setUse(Use.ENCODED);
        return oper;
    }

    public DPMSearchServiceStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault
    {
        super.service = service != null ? service : new org.apache.axis.client.Service();
        ((org.apache.axis.client.Service) super.service).setTypeMappingVersion("1.2");
        super.cachedEndpoint = endpointURL;
    }

    private Call createCall(OperationDesc operation) throws RemoteException
    {
        try
        {
            Call call = super._createCall();
            if (super.maintainSessionSet)
                call.setMaintainSession(super.maintainSession);
            if (super.cachedUsername != null)
                call.setUsername(super.cachedUsername);
            if (super.cachedPassword != null)
                call.setPassword(super.cachedPassword);
            if (super.cachedEndpoint != null)
                call.setTargetEndpointAddress(super.cachedEndpoint);
            if (super.cachedTimeout != null)
                call.setTimeout(super.cachedTimeout);
            if (super.cachedPortName != null)
                call.setPortName(super.cachedPortName);
            java.util.Enumeration keys = super.cachedProperties.keys();
            while (keys.hasMoreElements())
            {
                String key = (String) keys.nextElement();
                call.setProperty(key, super.cachedProperties.get(key));
            }
            for (Class bean : BEAN_CLASSES)
            {
                QName qName = new QName(NS, bean.getName().substring(bean.getName().lastIndexOf('.') + 1));
                call.registerTypeMapping(bean, qName, new BeanSerializerFactory(bean, qName),
                    new BeanDeserializerFactory(bean, qName), false);
            }
            call.setOperation(operation);
            call.setUseSOAPAction(true);
            call.setSOAPActionURI("");
            call.setSOAPVersion(SOAPConstants.SOAP11_CONSTANTS);
            call.setOperationName(new QName(NS, operation.getName()));
            setRequestHeaders(call);
            setAttachments(call);
            return call;
        }
        catch (AxisFault e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new AxisFault("Failure trying to get the Call object", e);
        }
    }

    private Object invoke(OperationDesc operation, Object arg) throws RemoteException
    {
        Call call = createCall(operation);
        Object resp = call.invoke(new Object[] { arg });
        if (resp instanceof RemoteException)
        {
            throw (RemoteException) resp;
        }
        extractAttachments(call);
        return resp;
    }

    public CPSSearchResults executeSearch(CPSSearchCriteria searchCriteria) throws RemoteException
    {
        return (CPSSearchResults) JavaUtils.convert(invoke(EXECUTE_SEARCH, searchCriteria), CPSSearchResults.class);
    }

    public String[] getSubCollections(String parentCollectionName) throws RemoteException
    {
        return (String[]) JavaUtils.convert(invoke(GET_SUB_COLLECTIONS, parentCollectionName), String[].class);
    }

    public boolean isValidCollection(String chainName) throws RemoteException
    {
        return ((Boolean) JavaUtils.convert(invoke(IS_VALID_COLLECTION, chainName), boolean.class)).booleanValue();
    }
}
