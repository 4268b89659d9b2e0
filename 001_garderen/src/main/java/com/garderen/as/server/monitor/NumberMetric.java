/*
 * Narrows Metric to Number values and grades them against an error threshold and a warning
 * threshold. Every constructor first sets both thresholds to Double.MAX_VALUE, so a threshold left
 * unset is reached only by a value at least that large, then applies any int thresholds it was
 * given.
 */
package com.garderen.as.server.monitor;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.util.MsgObject;

public class NumberMetric extends Metric
{
    protected Class getType()
    {
        return Number.class;
    }

    private Number warningThreshold;

    public Number getWarningThreshold()
    {
        return warningThreshold;
    }

    private void setWarningThreshold(Number warningThreshold)
    {
        this.warningThreshold = warningThreshold;
    }

    private Number errorThreshold;

    public Number getErrorThreshold()
    {
        return errorThreshold;
    }

    private void setErrorThreshold(Number errorThreshold)
    {
        this.errorThreshold = errorThreshold;
    }

    /**
     * Plain cast of the stored value; a held Throwable makes this throw ClassCastException, so
     * isValid tells whether the call is usable.
     */
    public Number getNumberValue()
    {
        return (Number)getValue();
    }

    public NumberMetric(String name, MsgObject displayName, MsgObject description)
    {
        // Passes a fixed alarm key instead of the base default; only the last constructor takes
        // the key from the caller.
        super(name, displayName, description,"58");
        this.warningThreshold = Double.MAX_VALUE;
        this.errorThreshold = Double.MAX_VALUE;
    }
    
    /**
     * 
     * @param name Name
     * @param displayName Display Name
     * @param description Description
     * @param warningThreshold the warning Threshold.
     */
    public NumberMetric(String name, MsgObject displayName, MsgObject description,int warningThreshold)
    {
        super(name, displayName, description,"58");
        this.warningThreshold = Double.MAX_VALUE;
        this.errorThreshold = Double.MAX_VALUE;
        setWarningThreshold(warningThreshold);
    }
    
    public NumberMetric(String name, MsgObject displayName, MsgObject description,int warningThreshold, int errorThreshold)
	    {
	        super(name, displayName, description,"58");
	        this.warningThreshold = Double.MAX_VALUE;
	        this.errorThreshold = Double.MAX_VALUE;
	        setWarningThreshold(warningThreshold);
	        setErrorThreshold(errorThreshold);
	    }

    public NumberMetric(String name, MsgObject displayName, MsgObject description,String alarmKey ,int warningThreshold, int errorThreshold)
	    {
	        super(name, displayName, description,alarmKey);
	        this.warningThreshold = Double.MAX_VALUE;
	        this.errorThreshold = Double.MAX_VALUE;
	        setWarningThreshold(warningThreshold);
	        setErrorThreshold(errorThreshold);
	    }
    
    protected AlarmLevel evaluate(Object value)
    {
        Number number = (Number)value;
        // Error is tested before warning, both with >= on double values. With warning 80 and error
        // 90: 95 gives ERROR, 85 gives WARNING, 50 gives INFORMATION; with warning 90 and error 80
        // no value can reach WARNING.
        if (number.doubleValue() >= getErrorThreshold().doubleValue())
        {
            return AlarmLevel.ERROR;
        }
        else if (number.doubleValue() >= getWarningThreshold().doubleValue())
        {
            return AlarmLevel.WARNING;
        }
        else
        {
            return AlarmLevel.INFORMATION;
        }
    }
}
