/*
 * Exposes the JDBC connection settings of one config node, and most getters read a named variable
 * through getVariableValue. When a delegate from the config client package is given, the label,
 * driver properties and driver URL come from that delegate. Without one, the label falls back to
 * the base class, the properties are empty and the URL is null. The NAME key is answered from the
 * name passed to the constructor, not from stored variables.
 */
package com.garderen.as.config.component;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.Properties;

public class JDBCComponent extends ASBaseComponent {

	public static final String TYPE_STR = "common.jdbc";
	public static final String DRIVER_CLASS = "DRIVER_CLASS";
	public static final String DATABASE_HOST = "DATABASE_HOST";
	public static final String DATABASE_PORT = "DATABASE_PORT";
	public static final String DATABASE_NAME = "DATABASE_NAME";
	public static final String DATABASE_USER_NAME = "DATABASE_USER_NAME";
	public static final String DATABASE_PASSWORD = "DATABASE_PASSWORD";
	public static final String URL_FORMAT = "DRIVER_URL";
	public static final String TEST_TABLE = "TEST_TABLE";
	public static final String NAME = "NAME";
	
	  /**
	   * Set only by the four-argument constructor, so with the two-argument constructor both
	   * getVariableValue(NAME) and getResourceName return null.
	   */
	  private String mName = null;
	  
	public JDBCComponent(String id, IConfigSpaceCS cfgSpace) {
		super(id, TYPE_STR, cfgSpace, id);
	}
	
	public JDBCComponent(String id, IConfigSpaceCS cfgSpace, com.garderen.config.client.component.JDBCComponent realComp, String name) {
		super(id, TYPE_STR, cfgSpace, id, realComp);
		this.mName = name;
	}

	@Override
	public MsgObject getLabelMsgObj() throws ConfigException {
		if(getRealComp()==null)
			return super.getLabelMsgObj();
		return getRealComp().getLabelMsgObj();
	}

	@Override
	public String getVariableValue(String string) throws ConfigException {
		// The key must be non-null because equals is called on it before any base lookup.
		if(string.equals(NAME))
			return mName;
		return super.getVariableValue(string);
	}
	
	/**
	 * The delegate's getDriverProperties can throw IOException, which is wrapped in
	 * ConfigException so callers deal with a single checked type.
	 */
	public java.util.Properties getDriverProperties() throws ConfigException {
		try {
			if(getRealComp()!=null)
				return ((com.garderen.config.client.component.JDBCComponent)getRealComp()).getDriverProperties();
			// With no delegate the result is a new empty Properties rather than null, so callers
			// can iterate it without a null check.
			return new Properties();
		}
		catch(IOException ex)
		{
			throw new ConfigException(ex);
		}
	}
	
	public String getDriverClass() throws ConfigException {
		return getVariableValue(DRIVER_CLASS);
	}
	
	public String getDatabaseHost() throws ConfigException {
		return getVariableValue(DATABASE_HOST);
	}
	
	public String getDatabasePort() throws ConfigException {
		return getVariableValue(DATABASE_PORT);
	}
	
	public String getDatabaseName() throws ConfigException {
		return getVariableValue(DATABASE_NAME);
	}

	public String getDatabaseUsername() throws ConfigException {
		return getVariableValue(DATABASE_USER_NAME);
	}
	
	public String getDatabasePassword() throws ConfigException {
		return getVariableValue(DATABASE_PASSWORD);
	}

	public String getURLFormat() throws ConfigException {
		return getVariableValue(URL_FORMAT);
	}
	
	/**
	 * Unlike getURLFormat, which reads the DRIVER_URL variable, this asks the delegate for the URL
	 * and returns null when there is no delegate.
	 */
	public String getDriverURL() throws ConfigException {
	  if(getRealComp()!=null)
		    return ((com.garderen.config.client.component.JDBCComponent)getRealComp()).getDriverURL();
	  return null;
	}

    /**
     * Goes through the overridden getVariableValue, so it yields mName rather than a stored NAME
     * variable.
     */
    public String getResourceName() throws ConfigException
    {
      return getVariableValue(NAME);
    }
}
