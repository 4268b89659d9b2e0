/*
 * Holds one int that can be changed after construction; it starts at 0 when no value is given.
 */
package com.garderen.util;

public class MutableInteger
{
    public MutableInteger()
    {
        value_ = 0;
    }

    public MutableInteger(int value)
    {
        value_ = value;
    }

    public void setValue(int value)
    {
        value_ = value;
    }

    public int getValue()
    {
        return value_;
    }

    int value_;
}
