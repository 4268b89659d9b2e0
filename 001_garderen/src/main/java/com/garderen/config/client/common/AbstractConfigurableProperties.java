package com.garderen.config.client.common;

import com.garderen.as.client.common.ClientCommonMsg;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.common.util.FastClone;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.logic.service.ServerLogicServiceMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Metadata driven configurable properties.
 */
public abstract class AbstractConfigurableProperties
	extends Properties
	implements IConfigurableProperties
{
	/**
	 * Changing this value makes streams serialized with the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 3506492758217684243L;
	
	/**
	 * Default constructor
	 */
	public AbstractConfigurableProperties()
	{
	}
	
	/**
	 * Supports constructing with properties such as those returned from getProperties()
	 * 
	 * @see getProperties()
	 * @param properties
	 */
	public AbstractConfigurableProperties(Properties properties)
	{
		// Runs before any subclass constructor body, so only metadata registered by then is
		// applied to these values.
		setProperties(properties);
	}
	
	/**
	 * Method used to get the properties from the subclass without requiring
	 * Properties methods to be exported.
	 * 
	 * @return Properties
	 */
	public Properties getProperties()
	{
		// Returns a new Properties holding the same entries; later changes to it do not affect
		// this object.
		Properties properties = new Properties();
		for (Iterator keys = keySet().iterator(); keys.hasNext();)
		{
			Object name = keys.next();
			Object value = get(name);
			properties.put(name, value);
		}
		return properties;
	}
			
	/**
	 * Method used to set the properties in the subclass without requiring
	 * Properties methods to be exported.
	 * 
	 * @param properties
	 */
	public void setProperties(Properties properties)
	{
		// Replaces rather than merges; a null argument leaves this object empty.
		clear();
		resetHashString();
		if(properties == null)
		{
			return;
		}
		for (Iterator keys = properties.keySet().iterator(); keys.hasNext();)
		{
			Object name = keys.next();
			Object value = properties.get(name);
			// Null and empty values are dropped, so the key stays absent and reads fall back to
			// the metadata default.
			if (value != null && !value.toString().isEmpty())
			{
				setProperty(name.toString(), value.toString());
			}
		}
	}
	
	public String getProperty(PropertyMetadata property)
	{
		// Lookup order: the stored value, then the default of the registered metadata, which
		// replaces the passed prototype so its type, default and required flag apply.
		if(containsKey(property.getName()))
		{
			return spyValue(property, getProperty(property.getName()),/*from*/"properties");
		}
		else if(getMetadata().containsKey(property.getName()))
		{
			// honour type casting by using the actual metadata prototype here
			property = getMetadata().get(property.getName());
		}
		// A required property with no stored value throws instead of returning null.
		if(!property.isRequired())
		{
			return spyValue(property, property.getDefaultValue(),/*from*/"default");
		}
		else
		{
			MsgObject msg = CComMsg.getMsgObject(CComMsg.CONFIGURATION_PROPERTY_UNDEFINED,
					property.getName());
			throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg);
		}
	}

	/*
	 * This is probably a good starting point in order to inherit property sets
	 * arranged hierarchically upon a Configurable.
	 * 
	 * @see java.util.Properties#setProperty(java.lang.String, java.lang.String)
	 */
	public Object setProperty(String key, String value)
	{
		return setProperty(key, value, /*force = */ false);
	}
	
	/*
	 * This is probably a good starting point in order to inherit property sets
	 * arranged hierarchically upon a Configurable.
	 * 
	 * This one allows setting of readonly properties when it is known that inheritance from owners
	 * is due.
	 * 
	 * @see java.util.Properties#setProperty(java.lang.String, java.lang.String)
	 */
	protected Object setProperty(String key, String value, boolean force)
	{
		assertNotNull(key, "key");
		assertNotNull(value, key);
		try
		{
			// Unknown keys get a bare prototype so normalize and validate still run on them.
			PropertyMetadata property = getMetadata().get(key);
			// if not in the metadata, create a default prototype in order to allow normalize and validate to be done
			if(property == null)
			{
				property = new PropertyMetadata(key);
			}
			Object result;
			// A readonly key keeps its current value, and the call returns that value (stored or
			// default) rather than the previous mapping; if the key is also required and unset,
			// getProperty throws here.
			if(property.isReadonly() && !force)
			{
				// if readonly, then ignore the new value
				result = getProperty(property);
				if(log.isDebugEnabled())
				{
					log.debug(CComMsg.getMsgObject(
							CComMsg.CONFIGURATION_PROPERTY_READONLY, key, result));
				}
			}
			else
			{
				// Normalizing before validating means validation sees the form that is actually
				// stored.
				resetHashString();
				value = property.normalize(value);
				property.validate(value);
				result = super.setProperty(key, value);
				if(log.isDebugEnabled())
				{
					log.debug(CComMsg.getMsgObject(CComMsg.CONFIGURATION_PROPERTY_SET,
						key, ((property.isEncrypted()) ? "******" : value)));
				}
			}
			return result;
		}
		catch (ValidationException e)
		{
			// Turns the checked validation failure into an unchecked one, so callers of
			// setProperty need no throws clause.
			throw ConfigRuntimeException.getOne(e);
		}
	}

	/*
	 * (non-Javadoc) Helper to return a defaulted property that may require
	 * behaviour dependent upon the default, but the recipient of the property
	 * or value may/should defer to the metadata for the actual default.
	 */
	public String getProperty(PropertyMetadata property, String overrideDefault)
	{
		// The override replaces the metadata default and ignores the required flag; a null
		// override is returned as is.
		if (containsKey(property.getName()))
		{
			return spyValue(property, getProperty(property.getName()), /*from*/"properties");
		}
		else
		{
			return spyValue(property, overrideDefault,/*from*/ "override");
		}
	}

	private String spyValue(PropertyMetadata property,String value,
			String source)
	{
		if(log.isTraceEnabled())
		{
	 		String logValue = (property.isEncrypted()) ? "******"  :value;
			log.trace(property.getName()+"=" + logValue + " from " + source);
		}
		return value;
	}

	/*
	 * Register of property metadata, keyed by property name
	 */
	private final Map<String, PropertyMetadata> metadata = new LinkedHashMap<String, PropertyMetadata>();

	/**
	 * Returns the live map, so callers' puts register metadata directly. Insertion order is kept,
	 * and it sets the order of getConfigProperties and validate.
	 */
	public Map<String, PropertyMetadata> getMetadata()
	{
		return metadata;
	}
	
    //------------------------------
    // wrappers for metadata setters
    //------------------------------
    public void setProperty(PropertyMetadata property)
    {
       	// Replaces any metadata already registered under the same name.
       	getMetadata().put(property.getName(), property);
	}

	public void setProperty(PropertyMetadata property, String defaultValue)
	{
		// The default is set on the result of FastClone.object, not on the passed property, and
		// that result is what gets registered.
		PropertyMetadata clone = FastClone.object(property);
		clone.setDefaultValue(defaultValue);
		setProperty(clone);
	}
	
	public void setProperty(PropertyMetadata property, PropertyMetadata.Type type)
	{
		PropertyMetadata clone = FastClone.object(property);
		clone.setType(type);
		getMetadata().put(clone.getName(), clone);
	}

	public void setProperty(PropertyMetadata property, PropertyMetadata.Type type,
			String defaultValue)
	{
		PropertyMetadata clone = FastClone.object(property);
		clone.setType(type);
		clone.setDefaultValue(defaultValue);
		getMetadata().put(clone.getName(), clone);
	}

	public void setProperty(PropertyMetadata property, PropertyValidator validator)
	{
		PropertyMetadata clone = FastClone.object(property);
		clone.setValidator(validator);
		getMetadata().put(clone.getName(), clone);
	}
	public void setProperty(PropertyMetadata property, PropertyValidator validator,
			String defaultValue)
	{
		PropertyMetadata clone = FastClone.object(property);
		clone.setValidator(validator);
		clone.setDefaultValue(defaultValue);
		getMetadata().put(clone.getName(), clone);
	}

	/**
	 * @see com.garderen.config.client.common.IConfigurableProperties#getConfigProperties()
	 */
    public List<ConfigProperty> getConfigProperties()
    {
        Map<String, PropertyMetadata> properties = getMetadata();
        // One entry per registered metadata, in registration order, with descriptions in the JVM
        // default locale; stored values are not included.
        List<ConfigProperty> configProperties = new ArrayList<ConfigProperty>(
            properties.size());
        for (PropertyMetadata property : properties.values())
        {
            configProperties.add(new ConfigProperty(property.getName(), property
                .getDescription(Locale.getDefault())));
        }
        return configProperties;
    }

	
	/*
	 * More helpers for metadata properties
	 */
	public boolean getBooleanProperty(PropertyMetadata metadata)
	{
		try
		{
			// parseBoolean never throws: any value other than "true" (in any case), including a
			// null default, gives false.
			return Boolean.parseBoolean(getProperty(metadata));
		}
		catch (Exception e)
		{
			throw ConfigRuntimeException.getOne(
					PropertyValidator.invalid(metadata.getName(),
							getProperty(metadata),
							e));
		}
	}

	public int getIntProperty(PropertyMetadata metadata)
	{
		try
		{
			// Values such as "12.0", "" or a null default fail parsing and are reported with the
			// property name and raw value. A missing required property throws again from
			// getProperty inside the catch.
			return Integer.parseInt(getProperty(metadata));
		}
		catch (Exception e)
		{
			throw ConfigRuntimeException.getOne(
					PropertyValidator.invalid(metadata.getName(),
							getProperty(metadata),
							e));
		}
	}

	public long getLongProperty(PropertyMetadata metadata)
	{
		try
		{
			return Long.parseLong(getProperty(metadata));
		}
		catch (Exception e)
		{
			throw ConfigRuntimeException.getOne(
					PropertyValidator.invalid(metadata.getName(),
							getProperty(metadata),
							e));
		}
	}

	public GUID getGuidProperty(PropertyMetadata metadata)
	{
		try
		{
			return new GUID(getProperty(metadata));
		}
		catch (Exception e)
		{
			throw ConfigRuntimeException.getOne(
					PropertyValidator.invalid(metadata.getName(),
							getProperty(metadata),
							e));
		}
	}

	// ===========================
	// Safe Properties Methods Set
	// ===========================
	private static final ContextLogger log =
		LoggingManager.getContextLogger(
			AbstractConfigurableProperties.class);
	/**
	 * Cached string form; null means it must be rebuilt on the next read.
	 */
	private String hashString;
	
	/**
	 * This can be slow and not good for dumping hashString elegantly.
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		return getHashString();
	}

	/**
	 * Make overriding of hashString simple and safe
	 * @param hashString
	 */
	protected void setHashString(String hashString)
	{
		this.hashString = hashString;
	}
	
	/**
	 * Reset the hashString to be refreshed on demand.
	 *
	 */
	protected void resetHashString()
	{
		this.hashString = null;		
	}
	
	/**
	 * Always ensure getHashString is used in place of hashString.
	 * hashString can be overriden by subclasses.
	 * 
	 * However, subclasses MUST call resetHashString whenever new
	 * hashString related data is put themselves.
	 * 
	 * Subclasses MUST implement their own equals method if they
	 * introduce their own properties.
	 * 
	 * @return String incorporating this object's properties for logging and limited equality.
	 */
	protected String getHashString()
	{
		if(hashString == null)
		{
			// Example result: "MyProps(a=1, b=2)". Keys are cast to String, and values are written
			// unmasked.
			StringBuilder sb = new StringBuilder(this.getClass().getSimpleName());
			sb.append("(");	
			for (Iterator keys = keySet().iterator(); keys.hasNext();)
			{
				String name = (String) keys.next();
				String value = getProperty(name);
				sb.append(name).append("=").append(value);
				if(keys.hasNext())
				{
					sb.append(", ");
				}
			}
			sb.append(")");
			hashString = sb.toString();
		}
		return hashString;
	}
	
	/**
	 * Equality compares only the simple class name and the stored entries; metadata and defaults
	 * are ignored.
	 */
	public boolean equals(Object that)
	{
		if(that == null)
		{
			return false;
		}
		// only other configurable properties can be equal
		if(!(that instanceof AbstractConfigurableProperties))
		{
			return false;
		}
		// use hashString to determine equality
		return this.toString().equals(that.toString());
	}
	
	/**
	 * Derived from the same string as equals, so equal objects always have equal hash codes.
	 */
	public int hashCode()
	{
		// ensure this is consistent by only using the string representation
		return getHashString().hashCode();
	}
	
	/*
	 * Make sure that entries to properties do not compromise the mechanism we
	 * added for hashCode and equals in toString.
	 * 
	 * (non-Javadoc)
	 * 
	 * @see java.util.Properties#put(java.lang.Object, java.lang.Object)
	 */
	public Object put(Object key, Object value)
	{
		// Raw puts bypass normalize, validate and the readonly check; they only invalidate the
		// cached string.
		resetHashString();
		return super.put(key, value);
	}

	public void putAll(Map<? extends Object, ? extends Object> map)
	{
		resetHashString();
		super.putAll(map);
	}

	protected void assertNotNull(Object o, String name)
	{
		if (o != null)
		{
			return;
		}
		MsgObject msg = ClientCommonMsg.getMsgObject("87", name);
		throw ConfigRuntimeException.getOne(ASErrorCode.INVALID_PARAMETER, msg);
	}

	public void validate()
		throws ValidationException
	{
		// Only required metadata is checked. An absent key and a present but empty value are
		// reported with different messages.
		Map<String, PropertyMetadata> metadata = getMetadata();	
		for (Iterator iterator = metadata.values().iterator(); iterator.hasNext();)
		{
			PropertyMetadata propertyMetadata = (PropertyMetadata) iterator.next();
			if(propertyMetadata.isRequired())
			{
				String propName = propertyMetadata.getName();
				if(!getProperties().containsKey(propName))
				{				
					MsgObject msg = ServerLogicServiceMsg.getMsgObject("1",propName);
					throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
						this.getClass(), msg);
				}
				if(StringUtil.isEmpty(getProperties().getProperty(propName)))
				{
					MsgObject msg = ServerLogicServiceMsg.getMsgObject("2",propName);
					throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
						this.getClass(), msg);
				}			
			}
		}
	}
}
