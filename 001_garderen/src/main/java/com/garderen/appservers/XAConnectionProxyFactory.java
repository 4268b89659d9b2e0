/*
 * Extends XADataSource with a settable service identifier and a resource-manager identifier whose
 * default is 0.
 */
package com.garderen.appservers;

import javax.sql.XADataSource;

public interface XAConnectionProxyFactory extends XADataSource {

    String SERVICE_IDENTIFIER = "serviceIdentifier";

    int RM_IDENTIFIER_DEFAULT = 0;

    void setServiceIdentifier(String serviceIdentifier);
    
    int getRMIdentifier();

}
