package com.garderen.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class EventRecorderFactoryTest {

    @Test
    public void withoutTheSystemEventRecorderOneDisabledRecorderIsShared() {
        EventRecorder recorder = EventRecorderFactory.getRecorder();
        assertFalse(recorder.isEnabled());
        assertSame(recorder, EventRecorderFactory.getRecorder());
    }
}
