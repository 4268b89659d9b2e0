package com.garderen.ext.templating.cache;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.util.CustomerMsg;

import java.util.Set;

import org.apache.axis.AxisFault;
import org.apache.axis.MessageContext;
import org.apache.axis.handlers.BasicHandler;

/**
 * A handler which allows authorization based on who the client is. 
 * 
 */
public class CacheWebServiceAuthzHandler extends BasicHandler {

    /**
     * Value set as a property in message context for remote address.
     */
    public static final String PROPERTY_REMOTE_ADDR = "remoteaddr";

    /*
     * (non-Javadoc)
     * 
     * @see
     * org.apache.axis.Handler#invoke(org.apache.axis.MessageContext)
     */
    public void invoke(MessageContext messageContext) throws AxisFault {
        Set cacheClients = SysUtil.getAllowedCacheClients();

        // if cacheClients is null, no allowed cache clients are configured
        // and no authorization is performed
        if (cacheClients != null) {
            String remoteAddr = (String) messageContext.getProperty(PROPERTY_REMOTE_ADDR);

            if (remoteAddr == null || !cacheClients.contains(remoteAddr)) {
                throw AxisFault.makeFault(ApplicationException.getOne(ASErrorCode.UNKNOWN, remoteAddr, CustomerMsg.getMsgObject("com.garderen.ext.templating.TemplatingJavaMsgs", "80", new String[] { remoteAddr })));
            }
        }
    }

}
