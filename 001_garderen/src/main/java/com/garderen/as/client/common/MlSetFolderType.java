package com.garderen.as.client.common;

import java.io.Serializable;

/**
 * Where a multilingual object type puts the translations it creates, as the number kept in its
 * mlSetFolder setting: 2 puts a translation in a subfolder named after its locale, 3 lets the
 * type's custom folder class place it, and any other value keeps the source's folder.
 */
public final class MlSetFolderType implements Serializable {

    private static final long serialVersionUID = 1L;

    private final int value;

    private MlSetFolderType(int value) {
        this.value = value;
    }

    public static MlSetFolderType getInstance(int value) {
        return new MlSetFolderType(value);
    }

    /**
     * @return the setting with the number in the string, or null for null or a string that is
     *         not a number.
     */
    public static MlSetFolderType getInstance(String value) {
        if (value == null) {
            return null;
        }
        try {
            return new MlSetFolderType(Integer.parseInt(value.trim()));
        }
        catch (NumberFormatException e) {
            return null;
        }
    }

    public int getValue() {
        return value;
    }

    public String toString() {
        return String.valueOf(value);
    }

    public boolean equals(Object o) {
        return o instanceof MlSetFolderType && value == ((MlSetFolderType) o).value;
    }

    public int hashCode() {
        return value;
    }
}
