package com.garderen.ext.templating.search;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

/**
 * Interface for the search service.
 * It only contains get methods to access the multiple proxy
 * ports available in the search service. To construct a 
 * proxy port instantiate the get method and use the returned object 
 * as a proxy port. Parameters to the get method if any are used to
 * configure the returned proxy port.
 * It also contains any other methods defined in the Service interface.
 *
 */

public interface CPSSearchPortService extends Service {

  /** Access method for the CPSSearchPortService address */
  public java.lang.String getDPMSearchServiceAddress();

  /**
   * Get a Stub or Proxy object to service a remote invocation.
   * The returned object can be used just as if it implemented the
   * remote interface directly.
   * @return A remote port
   */
  public CPSSearchPort getDPMSearchService() throws ServiceException;

  /**
   * Get a Stub or Proxy object to service a remote invocation.
   * The returned object can be used just as if it implemented the
   * remote interface directly.
   * @param portAddress The address of the port for the remote service
   * @return A remote port
   * @throws ServiceException if there was an error creating the port
   */
  public CPSSearchPort getDPMSearchService(URL portAddress) throws ServiceException;

}
