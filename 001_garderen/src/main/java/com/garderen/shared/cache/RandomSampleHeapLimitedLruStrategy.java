package com.garderen.shared.cache;

/**
 * Keeps the estimated heap use of the in-memory entries under a limit: when it passes
 * startFraction of heapLimit, approximately least recently used entries (see
 * RandomSampleLruStrategy) are handed to the action until it is down to targetFraction, at most
 * maxAllowedKillEntries per addition.
 */
public class RandomSampleHeapLimitedLruStrategy<K, V> extends RandomSampleLruStrategy<K, V>
{
    private final long heapLimit;
    private final IMemoryUsageEstimator<V> estimator;
    private final float startFraction;
    private final float targetFraction;
    private final ExpiringCacheAction action;
    private int maxAllowedKillEntries = Integer.MAX_VALUE;

    public RandomSampleHeapLimitedLruStrategy(long heapLimit, IMemoryUsageEstimator<V> estimator, float startFraction,
            float targetFraction, ExpiringCacheAction action)
    {
        super(Integer.MAX_VALUE);
        this.heapLimit = heapLimit;
        this.estimator = estimator;
        this.startFraction = startFraction;
        this.targetFraction = targetFraction;
        this.action = action;
    }

    public void setMaxAllowedKillEntries(int maxAllowedKillEntries)
    {
        this.maxAllowedKillEntries = maxAllowedKillEntries;
    }

    protected long sizeOf(V value)
    {
        return estimator.memoryUsageInBytes(value);
    }

    protected boolean isOverLimit()
    {
        return getEstTotalUsageBytes() > heapLimit * startFraction;
    }

    protected boolean isReduced()
    {
        return getEstTotalUsageBytes() <= heapLimit * targetFraction;
    }

    protected int getMaxKills()
    {
        return maxAllowedKillEntries;
    }

    protected void expire(K key)
    {
        action.perform(cache, key);
    }
}
