package com.garderen.event;

/**
 * Interface to abstract event producers.
 */
public interface CommonEvent extends RecordableEvent<CommonEventDataCollector> {}
