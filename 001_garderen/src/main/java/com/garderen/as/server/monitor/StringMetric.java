/*
 * Metric accepting only String values besides null and Throwable, graded INFORMATION by the
 * inherited evaluate.
 */
package com.garderen.as.server.monitor;

import com.garderen.util.MsgObject;

public class StringMetric extends Metric
{
    protected Class getType()
    {
        return String.class;
    }
    
    public StringMetric(String name, MsgObject displayName, MsgObject description)
    {
        super(name, displayName, description);
    }
}
