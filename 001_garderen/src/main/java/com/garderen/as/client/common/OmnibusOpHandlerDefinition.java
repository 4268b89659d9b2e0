/*
 * A single abstract factory method supplies one handler's info, which OmnibusRegistry instantiates
 * and registers.
 */
package com.garderen.as.client.common;

public abstract class OmnibusOpHandlerDefinition {
    public abstract OmnibusOpHandlerInfo getOmnibusOpHandlerInfo();
}
