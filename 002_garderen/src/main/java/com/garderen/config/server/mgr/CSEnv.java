/*
 * Holds a config space and a database environment for the action manager. close closes the
 * environment's connection when one is set, then clears both references even if none was set, so
 * the holder is usable again only after both are set anew.
 */
package com.garderen.config.server.mgr;

import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.dbms.EnvironBase;

import java.rmi.RemoteException;

import javax.ejb.RemoveException;

public class CSEnv {
    private IConfigSpaceCS mConfigSpace = null;
    private EnvironBase mEnv = null;

    public void setIConfigSpace(IConfigSpaceCS cSpace) {
        this.mConfigSpace = cSpace;
    }

    public IConfigSpaceCS getIConfigSpace() {
        return this.mConfigSpace;
    }

    public void setEnviron(EnvironBase env) {
        this.mEnv = env;
    }

    public EnvironBase getEnviron() {
        return this.mEnv;
    }

    public void close() throws RemoveException, RemoteException {
        if (this.mEnv != null) {
            this.mEnv.closeConnection();
        }

        this.mEnv = null;
        this.mConfigSpace = null;
    }
}
