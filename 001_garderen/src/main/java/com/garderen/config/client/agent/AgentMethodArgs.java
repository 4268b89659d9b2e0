package com.garderen.config.client.agent;

import java.io.Serializable;

/**
 * An instance of this class is used internally to marshal arguments for a
 * method.
 */
public class AgentMethodArgs implements Serializable {
    private Object[] mArgs;

    public void setArgs(final Object[] args) {
        mArgs = args;
    }

    public Object[] getArgs() {
        return mArgs;
    }
}
