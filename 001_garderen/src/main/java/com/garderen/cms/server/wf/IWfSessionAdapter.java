/*
 * Holds only an environment, with no entity id, for session-level objects such as process data.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.server.env.Environ;

public interface IWfSessionAdapter {

    // init methods
    void setEnv(Environ env);

    Environ getEnv();

}
