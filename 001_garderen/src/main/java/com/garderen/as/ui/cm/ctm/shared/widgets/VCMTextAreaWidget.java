/*
 * Defines a multi-line text widget whose column count, row count, default text and wrap mode are
 * kept as XML features and exposed through typed getters and setters.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlIntegerFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMTextAreaWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class VCMTextAreaWidget extends VCMWidget
{
	public VCMTextAreaWidget() 
	{
		addChild(
			_cols = new VCMXmlIntegerFeature(
					"cols",
					"cols",
					(short) 3));

		addChild(
			_rows = new VCMXmlIntegerFeature(
					"rows",
					"rows",
					(short) 3));

		addChild(
			_value = new VCMXmlStringFeature(
					"defaultValue",
					"defaultValue",
					(short) 4));

		// The default text is made non-nullable and starts as the empty string, so getValue
		// returns that string before any value is set.
		_value.setValueNullable(false);
		_value.setString("");
		
		addChild(
				_wrap = new VCMXmlStringFeature(
						"wrap",
						"wrap",
						(short) 4));
		// Wrap mode starts as "virtual" until setWrap replaces it.
		_wrap.setString("virtual");
	}
	
	public VCMWidgetPageService getWidgetPageService()
	{
		return new VCMTextAreaWidgetPageService();
	}
	
	public String getWrap()
	{
		return _wrap.getString();
	}
	
	public void setWrap(String wrap_)
	{
		_wrap.setString(wrap_);
	}
	
    public Integer getCols()
	{
		return _cols.getInteger();
	}
    
	public void setCols(Integer cols_)
	{
		_cols.setInteger(cols_);
	}
    
	public Integer getRows()
	{
		return _rows.getInteger();
	}

	public void setRows(Integer rows_)
	{
		_rows.setInteger(rows_);
	}

    /**
     * Returns the configured default text from the defaultValue feature.
     */
    public String getValue()
	{
		return _value.getString();
	}
    
	public void setValue(String value_)
	{
		_value.setString(value_);
	}
	
    
	private VCMXmlIntegerFeature _cols;
	private VCMXmlIntegerFeature _rows;
	private VCMXmlStringFeature _value;
	private VCMXmlStringFeature _wrap;

    static ContextLogger log =
        LoggingManager.getContextLogger(VCMTextAreaWidget.class.getName());
}
