package com.garderen.shared.cache.standard;

import com.garderen.shared.cache.IMemoryUsageEstimator;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

/**
 * Estimates a value's size as the number of bytes of its Java serialization.
 */
public class SerializingEstimator<V extends Serializable> implements IMemoryUsageEstimator<V>
{
    public long memoryUsageInBytes(V value)
    {
        final long[] count = new long[1];
        OutputStream counter = new OutputStream()
        {
            public void write(int b)
            {
                count[0]++;
            }

            public void write(byte[] b, int off, int len)
            {
                count[0] += len;
            }
        };
        try
        {
            ObjectOutputStream out = new ObjectOutputStream(counter);
            out.writeObject(value);
            out.close();
        }
        catch (IOException e)
        {
            throw new IllegalArgumentException("value cannot be serialized", e);
        }
        return count[0];
    }
}
