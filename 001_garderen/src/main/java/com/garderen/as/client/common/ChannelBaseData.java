package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * The base of the channel data: the channel name.
 */
public class ChannelBaseData extends ApplicationObjectData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
