/*
 * Supplies the AS database connection through the IVgnConnection interface by returning what
 * ConfigUtil.getASConnection gives, passing its VgnException up unchanged.
 */
package com.garderen.as.server.caching;

import com.garderen.as.config.ConfigUtil;
import com.garderen.util.IVgnConnection;
import com.garderen.util.VgnException;

public class ASConnection implements IVgnConnection {

    /* (non-Javadoc)
    * @see com.garderen.util.IVgnConnection#getConnection()
    */
    public Object getConnection() throws VgnException {
        return ConfigUtil.getASConnection();
    }
}
