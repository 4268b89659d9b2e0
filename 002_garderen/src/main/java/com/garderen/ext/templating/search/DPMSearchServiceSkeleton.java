/*
 * Apache Axis server skeleton that publishes the search port as a SOAP service and forwards each
 * call unchanged to a wrapped implementation. A static initializer builds one operation descriptor
 * for each of the three operations, holding its parameter, return type and element name. Each
 * descriptor goes into an ordered list and into a map from operation name to descriptors, and the
 * two static lookups return these. The no-argument constructor wraps DPMSearchServiceImpl; the
 * other constructor accepts any port implementation.
 */
package com.garderen.ext.templating.search;

/**
 * DPMSearchService java skeleton for the axisService
 */
public class DPMSearchServiceSkeleton implements CPSSearchPort, org.apache.axis.wsdl.Skeleton {
    private CPSSearchPort impl;

    /**
     * Maps each operation name to a list so that several descriptors could share a name; all
     * writes happen in the static initializer.
     */
    private static java.util.Map _myOperations = new java.util.Hashtable();
    private static java.util.Collection _myOperationsList = new java.util.ArrayList();

    /**
     * Returns List of OperationDesc objects with this name
     */
    public static java.util.List getOperationDescByName(java.lang.String methodName) {
        // Returns null for a name that was never registered; the list returned is the same object
        // held in the map.
        return (java.util.List) _myOperations.get(methodName);
    }

    /**
     * Returns Collection of OperationDescs
     */
    public static java.util.Collection getOperationDescs() {
        // Returns the shared static collection itself, in registration order: getSubCollections,
        // isValidCollection, executeSearch.
        return _myOperationsList;
    }

    static {
        org.apache.axis.description.OperationDesc _oper;
        org.apache.axis.description.ParameterDesc[] _params;
        // The single IN parameter is named in0, matching the port method's argument, and is bound
        // to an XML Schema string and java.lang.String.
        _params = new org.apache.axis.description.ParameterDesc[]{
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"),
                    org.apache.axis.description.ParameterDesc.IN,
                    new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class,
                    false, false)};
        _oper = new org.apache.axis.description.OperationDesc("getSubCollections", _params, new javax.xml.namespace.QName(
                "", "getSubCollectionsReturn"));
        // The string-array result is typed ArrayOf_xsd_string in the service namespace, whereas
        // isValidCollection returns a plain XML Schema boolean.
        _oper.setReturnType(new javax.xml.namespace.QName("http://search.portal.garderen.com/",
                "ArrayOf_xsd_string"));
        _oper.setElementQName(new javax.xml.namespace.QName("http://search.portal.garderen.com/",
                "getSubCollections"));
        _oper.setSoapAction("");
        _myOperationsList.add(_oper);
        // Creates the name's list on first use; each name is registered once here, so each list
        // ends up holding one descriptor.
        if (_myOperations.get("getSubCollections") == null) {
            _myOperations.put("getSubCollections", new java.util.ArrayList());
        }
        ((java.util.List) _myOperations.get("getSubCollections")).add(_oper);
        // Filling the array element by element gives the same one-parameter array as the
        // initializer form above.
        _params = new org.apache.axis.description.ParameterDesc[1];
        _params[0] = new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"),
                org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName(
                        "http://www.w3.org/2001/XMLSchema", "string"), java.lang.String.class, false, false);

        _oper = new org.apache.axis.description.OperationDesc("isValidCollection", _params, new javax.xml.namespace.QName(
                "", "isValidCollectionReturn"));
        _oper.setReturnType(new javax.xml.namespace.QName("http://www.w3.org/2001/XMLSchema", "boolean"));
        _oper.setElementQName(new javax.xml.namespace.QName("http://search.portal.garderen.com/", "isValidCollection"));
        _oper.setSoapAction("");
        _myOperationsList.add(_oper);
        if (_myOperations.get("isValidCollection") == null) {
            _myOperations.put("isValidCollection", new java.util.ArrayList());
        }
        ((java.util.List) _myOperations.get("isValidCollection")).add(_oper);
        // The criteria parameter maps the CPSSearchCriteria type in the service namespace to the
        // Java class of that name.
        _params = new org.apache.axis.description.ParameterDesc[]{
            new org.apache.axis.description.ParameterDesc(new javax.xml.namespace.QName("", "in0"),
                    org.apache.axis.description.ParameterDesc.IN, new javax.xml.namespace.QName(
                            "http://search.portal.garderen.com/", "CPSSearchCriteria"),
                    com.garderen.ext.templating.search.CPSSearchCriteria.class, false, false)};
        _oper = new org.apache.axis.description.OperationDesc("executeSearch", _params, new javax.xml.namespace.QName(
                "", "executeSearchReturn"));
        _oper.setReturnType(new javax.xml.namespace.QName("http://search.portal.garderen.com/", "CPSSearchResults"));
        _oper.setElementQName(new javax.xml.namespace.QName("http://search.portal.garderen.com/", "executeSearch"));
        _oper.setSoapAction("");
        _myOperationsList.add(_oper);
        if (_myOperations.get("executeSearch") == null) {
            _myOperations.put("executeSearch", new java.util.ArrayList());
        }
        ((java.util.List) _myOperations.get("executeSearch")).add(_oper);

    }

    public DPMSearchServiceSkeleton() {
        this.impl = new com.garderen.ext.templating.search.DPMSearchServiceImpl();
    }

    /**
     * Every operation is sent to the given implementation, so it must be non-null.
     */
    public DPMSearchServiceSkeleton(CPSSearchPort impl) {
        this.impl = impl;
    }

    public java.lang.String[] getSubCollections(java.lang.String in0) throws java.rmi.RemoteException {
        java.lang.String[] ret = impl.getSubCollections(in0);
        return ret;
    }

    public boolean isValidCollection(java.lang.String in0) throws java.rmi.RemoteException {
        boolean ret = impl.isValidCollection(in0);
        return ret;
    }

    public com.garderen.ext.templating.search.CPSSearchResults executeSearch(
            com.garderen.ext.templating.search.CPSSearchCriteria in0) throws java.rmi.RemoteException {
        // Exceptions from the implementation, including RemoteException, pass through unchanged.
        com.garderen.ext.templating.search.CPSSearchResults ret = impl.executeSearch(in0);
        return ret;
    }

}
