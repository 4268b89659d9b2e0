package com.garderen.as.client.common;

/**
 * The multilingual options of an object type as stored in one integer: bit 0 whether the type is
 * multilingual, bit 1 whether new instances are multilingual by default.
 */
public class MLCOptions {

    public static final int MULTILINGUAL = 1;
    public static final int ML_INSTANCE_DEFAULT = 2;

    private final int value;

    public MLCOptions(int value) {
        this.value = value;
    }

    public static int toInt(boolean multilingual, boolean mlInstanceDefault) {
        return (multilingual ? MULTILINGUAL : 0) | (mlInstanceDefault ? ML_INSTANCE_DEFAULT : 0);
    }

    public boolean getMultilingual() {
        return (value & MULTILINGUAL) != 0;
    }

    public boolean getMlInstanceDefault() {
        return (value & ML_INSTANCE_DEFAULT) != 0;
    }

    public int intValue() {
        return value;
    }
}
