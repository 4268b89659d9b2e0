package com.garderen.shared.cache;

/**
 * Estimates how much heap a cached value takes.
 */
public interface IMemoryUsageEstimator<V>
{
    public long memoryUsageInBytes(V value);
}
