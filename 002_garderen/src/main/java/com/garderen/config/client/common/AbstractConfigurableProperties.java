/*
 * A Properties table whose entries are checked against a map of PropertyMetadata. setProperty
 * normalizes and validates each value whose key has metadata, and the typed getters return the
 * stored value, the metadata default for an optional property, or throw for a missing required
 * one. A string of the form ClassName(key=value, ...) is built lazily and cached; each write path
 * clears it, and toString, equals and hashCode all derive from it.
 */
package com.garderen.config.client.common;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Implements functionality for required, optional properties
 */
public abstract class AbstractConfigurableProperties 
	extends Properties 
	implements IConfigurableProperties {

	/**
	 * Loads the given entries through setProperties, so each one is validated during construction.
	 */
	public AbstractConfigurableProperties(Properties properties) 
		throws ValidationException {
		setProperties(properties);
	}
	public Properties getProperties() {
		Properties properties = new Properties();
		Iterator keys = keySet().iterator();
		while(keys.hasNext()) {
			String name = (String) keys.next();
			String value = getProperty(name);
			properties.setProperty(name, value);
		}
		return properties;
	}

	/**
	 * Clearing first makes this a replace rather than a merge, and a null argument leaves the
	 * table empty. Each entry goes through the overridden setProperty, so a validation failure
	 * surfaces as ConfigRuntimeException and stops the copy part way. Keys are cast to String.
	 */
	public void setProperties(Properties p)
	throws ValidationException {
		clear();
		resetHashString();
		if (p == null) {
			return;
		}
		Iterator keys = p.keySet().iterator();
		while(keys.hasNext()) {
			String name = (String) keys.next();
			String value = p.getProperty(name);
			setProperty(name, value);
		}
	}
	/**
	 * For a missing required property the message key "12" is
	 * CComMsg.CONFIGURATION_PROPERTY_UNDEFINED.
	 */
	public String getProperty(PropertyMetadata property) {
		if (containsKey(property.getName())) {
			return spyValue(property, 
					getProperty(property.getName()),
			"properties");
		} else if (!property.isRequired()) {
			return spyValue(property, property.getDefaultValue(),
			"default");
		}
		MsgObject msg = CComMsg.getMsgObject("12", property.getName());
		throw ConfigRuntimeException.getOne(msg);
	}

	/**
	 * Keys without metadata are stored as given, with no checks. Encrypted properties are logged
	 * as asterisks, and a ValidationException is rethrown wrapped in the unchecked
	 * ConfigRuntimeException.
	 */
	@Override
	public Object setProperty(String key, String value) {
		resetHashString();
		try {
			boolean encrypted = false;
			if (getMetadata().containsKey(key)) {
				PropertyMetadata property = getMetadata().get(key);
				value = property.normalize(value);
				property.validate(value);
				encrypted = property.isEncrypted();
			}
			Object result = super.setProperty(key, value);
			if (log.isDebugEnabled()) {
				String logValue = (encrypted)? "******" : value;
				log.debug(CComMsg.getMsgObject("14", key, logValue));
			}
			return result;
		} catch (ValidationException e) {
			throw ConfigRuntimeException.getOne(e);
		}
	}

	/**
	 * Unlike the one-argument form this never throws and ignores both the required flag and the
	 * metadata default: a missing property yields overrideDefault, even when that is null.
	 */
	public String getProperty(PropertyMetadata property, String overrideDefault) {
		if (containsKey(property.getName())) {
			return spyValue(property, getProperty(property.getName()),
			"properties");
		} else {
			return spyValue(property, overrideDefault, "override");
		}
	}
	private String spyValue(PropertyMetadata property, 
			String value, String source) {
		if (log.isDebugEnabled()) {
			String logValue = (property.isEncrypted())? "******" : value;
			log.debug(property.getName() + "=" + logValue + " from " + source);
		}
		return value;
	}

	/**
	 * Static, so one map is shared by every instance and by every subclass that does not override
	 * getMetadata.
	 */
	private static Map<String, PropertyMetadata> metadata = 
		new HashMap<String, PropertyMetadata>();
	public Map<String, PropertyMetadata> getMetadata() {
		return metadata;
	}

	/**
	 * Entry order follows HashMap iteration and is not fixed; descriptions use the default locale.
	 */
	public ConfigProperty[] getConfigProperties() {
		Map<String, PropertyMetadata> properties = getMetadata();
		List<ConfigProperty> list = 
			new ArrayList<ConfigProperty>(properties.size());
		for (PropertyMetadata property : properties.values()) {
			list.add(new ConfigProperty(
					property.getName(), 
					property.getDescription(Locale.getDefault())));
		}
		return list.toArray(new ConfigProperty[list.size()]);
	}

	/**
	 * Example: a value "12a" fails Integer.parseInt and becomes an INVALID_PARAMETER error naming
	 * the property and "12a". For a missing required property the getProperty call in the handler
	 * throws again, so the caller sees that error instead.
	 */
	protected int getIntProperty(PropertyMetadata metadata) {
		try {
			return Integer.parseInt(getProperty(metadata));
		} catch (Exception e) {
			String[] args = {metadata.getName(), getProperty(metadata)};
			MsgObject msg = ClientCommonMsg.getMsgObject("134", args);
			throw ConfigRuntimeException.getOne(
					ASErrorCode.INVALID_PARAMETER, msg, e);
		}
	}

	private static final ContextLogger log =
		LoggingManager.getContextLogger(AbstractConfigurableProperties.class);

	private String hashString;

	/**
	 * Dumps properties
	 */
	@Override
	public String toString() {
		return getHashString();
	}

	protected void setHashString(String hashString) {
		this.hashString = hashString;
	}

	protected void resetHashString() {
		hashString = null;
	}

	/**
	 * Example: entries a=1 and b=2 in a subclass named Foo give "Foo(a=1, b=2)" in Hashtable
	 * iteration order; an empty table gives "Foo()".
	 */
	protected String getHashString() {
		if (hashString == null) {
			StringBuilder sb = 
				new StringBuilder(this.getClass().getSimpleName());
			sb.append("(");
			Iterator keys = keySet().iterator();
			while(keys.hasNext()) {
				String name = (String) keys.next();
				String value = getProperty(name);
				sb.append(name).append("=").append(value);
				if (keys.hasNext()) {
					sb.append(", ");
				}
			}
			sb.append(")");
			hashString = sb.toString();
		}
		return hashString;
	}

	@Override
	public boolean equals(Object that) {
		if (that == null) {
			return false;
		}
		// Because the string begins with the simple class name, two different subclasses holding
		// the same entries are not equal.
		if (!(that instanceof AbstractConfigurableProperties)) {
			return false;
		}
		return toString().equals(that.toString());
	}

	@Override
	public int hashCode() {
		return getHashString().hashCode();
	}

	/**
	 * Direct puts bypass the validation in setProperty but still clear the cached string.
	 */
	@Override
	public Object put(Object key, Object value) {
		resetHashString();
		return super.put(key, value);
	}

	@Override
	public void putAll(Map<? extends Object, ? extends Object> map) {
		resetHashString();
		super.putAll(map);
	}
}
