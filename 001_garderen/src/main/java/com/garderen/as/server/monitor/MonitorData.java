/*
 * Package-private holder pairing a counter monitor with a duration monitor, fields assigned
 * directly.
 */
package com.garderen.as.server.monitor;

import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;

class MonitorData
{
    VgnCounterMonitor counterMonitor;
    VgnDurationMonitor durationMonitor;
}
