/*
 * Receives events as Properties, where PROP_EVENT names the "event" key; failures surface as
 * CMSException.
 */
package com.garderen.cms.client.common;

import java.util.Properties;

public abstract interface IListenerAdapter
{
    public static final String PROP_EVENT = "event";

    public abstract void fireEvent(Properties props)
            throws CMSException;
}
