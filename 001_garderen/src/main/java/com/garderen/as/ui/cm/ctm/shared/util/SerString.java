package com.garderen.as.ui.cm.ctm.shared.util;

import java.io.Serializable;

/**
 * A string held as a serializable property page attribute; toString() gives the string back.
 */
public class SerString implements Serializable {
    private String value;

    public SerString(String value) {
        this.value = value;
    }

    public String toString() {
        return value;
    }
}
