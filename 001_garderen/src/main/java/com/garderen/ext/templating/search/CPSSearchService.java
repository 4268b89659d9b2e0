/*
 * JAX-RPC service interface for the CPS search service, giving the DPMSearchService port address
 * and its CPSSearchPort stubs.
 */
package com.garderen.ext.templating.search;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface CPSSearchService extends Service {
    public String getDPMSearchServiceAddress();

    public CPSSearchPort getDPMSearchService() throws ServiceException;

    public CPSSearchPort getDPMSearchService(URL portAddress) throws ServiceException;
}
