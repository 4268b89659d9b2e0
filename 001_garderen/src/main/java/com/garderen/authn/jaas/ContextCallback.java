/*
 * Carries a naming Context from a login module to the callback handler. The prompt string must be
 * non-empty but is not stored, and the one-argument constructor leaves the context null until
 * setContext is called.
 */
package com.garderen.authn.jaas;

import javax.naming.Context;
import javax.security.auth.callback.Callback;

class ContextCallback implements Callback {
    private Context context = null;

    public ContextCallback(String s) {
        if (s == null || s.length() == 0)
        {
            throw new IllegalArgumentException();
        }
    }

    public ContextCallback(String s, Context context) {
        if (s == null || s.length() == 0)
        {
            throw new IllegalArgumentException();
        }
        else
        {
            this.context = context;
        }
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
