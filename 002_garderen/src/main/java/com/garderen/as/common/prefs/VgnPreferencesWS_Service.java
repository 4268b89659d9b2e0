/*
 * Locator contract: it returns a port binder either at its default address or at a given URL, and
 * the factory uses both forms.
 */
package com.garderen.as.common.prefs;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface VgnPreferencesWS_Service extends Service {
    public String getVgnPreferencesWSAddress();

    public VgnPreferencesWS_PortType getVgnPreferencesWS() throws ServiceException;

    public VgnPreferencesWS_PortType getVgnPreferencesWS(URL portAddress) throws ServiceException;
}
