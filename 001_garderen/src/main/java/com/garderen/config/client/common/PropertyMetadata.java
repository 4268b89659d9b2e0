package com.garderen.config.client.common;

import com.garderen.as.client.exception.ValidationException;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;
import java.io.Serializable;
import java.util.Locale;

/**
 * Describes one configurable property: its name, display name and description, default value,
 * type (required, optional, internal or readonly), validator and whether it is encrypted or
 * multi-valued. Setters return this object so definitions can be chained.
 */
public class PropertyMetadata implements Serializable, ITranslatableJavaBean
{
	private static final long serialVersionUID = -2984120370553154813L;

	/**
	 * REQUIRED and OPTIONAL properties are offered for configuration; INTERNAL ones are not;
	 * READONLY ones keep their value when set.
	 */
	public static enum Type
	{
		REQUIRED, OPTIONAL, INTERNAL, READONLY
	}

	private String name;
	private MsgObject displayName;
	private MsgObject description;
	private String defaultValue;
	private Type type = Type.OPTIONAL;
	private PropertyValidator validator = new PropertyValidator();
	private PropertyNormalizer normalizer = new PropertyNormalizer();
	private boolean encrypted;
	private boolean multiValued;
	private String[] options;

	public PropertyMetadata()
	{
	}

	public PropertyMetadata(String name)
	{
		setName(name);
	}

	public PropertyMetadata(String name, MsgObject displayName, MsgObject description)
	{
		this(name);
		setDisplayName(displayName);
		setDescription(description);
	}

	public PropertyMetadata(String name, MsgObject displayName, MsgObject description, Type type)
	{
		this(name, displayName, description);
		setType(type);
	}

	public PropertyMetadata(String name, MsgObject displayName, MsgObject description, Type type,
			boolean encrypted)
	{
		this(name, displayName, description, type);
		setEncrypted(encrypted);
	}

	public PropertyMetadata(String name, MsgObject displayName, MsgObject description,
			String defaultValue, Type type)
	{
		this(name, displayName, description, type);
		setDefaultValue(defaultValue);
	}

	public PropertyMetadata(String name, MsgObject displayName, MsgObject description,
			String defaultValue, Type type, boolean encrypted)
	{
		this(name, displayName, description, defaultValue, type);
		setEncrypted(encrypted);
	}

	public PropertyMetadata(String name, MsgObject displayName, MsgObject description,
			PropertyValidator validator)
	{
		this(name, displayName, description);
		setValidator(validator);
	}

	public PropertyMetadata(String name, MsgObject displayName, MsgObject description,
			String defaultValue, PropertyValidator validator, Type type)
	{
		this(name, displayName, description, defaultValue, type);
		setValidator(validator);
	}

	public String getName()
	{
		return name;
	}

	public PropertyMetadata setName(String name)
	{
		this.name = name;
		return this;
	}

	public MsgObject getDisplayName()
	{
		return displayName;
	}

	/**
	 * Returns the display name in the locale, or null when there is none.
	 */
	public String getDisplayName(Locale locale)
	{
		return (displayName != null) ? displayName.localize(locale) : null;
	}

	public PropertyMetadata setDisplayName(MsgObject displayName)
	{
		this.displayName = displayName;
		return this;
	}

	/**
	 * Returns the description in the locale, or null when there is none.
	 */
	public String getDescription(Locale locale)
	{
		return (description != null) ? description.localize(locale) : null;
	}

	public PropertyMetadata setDescription(MsgObject description)
	{
		this.description = description;
		return this;
	}

	public String getDefaultValue()
	{
		return defaultValue;
	}

	public PropertyMetadata setDefaultValue(String defaultValue)
	{
		this.defaultValue = defaultValue;
		return this;
	}

	public Type getType()
	{
		return type;
	}

	public PropertyMetadata setType(Type type)
	{
		this.type = type;
		return this;
	}

	public boolean isRequired()
	{
		return type == Type.REQUIRED;
	}

	public boolean isOptional()
	{
		return type == Type.OPTIONAL;
	}

	public boolean isReadonly()
	{
		return type == Type.READONLY;
	}

	/**
	 * A null validator accepts every value.
	 */
	public PropertyMetadata setValidator(PropertyValidator validator)
	{
		this.validator = (validator != null) ? validator : new PropertyValidator();
		return this;
	}

	public boolean isEncrypted()
	{
		return encrypted;
	}

	public PropertyMetadata setEncrypted(boolean encrypted)
	{
		this.encrypted = encrypted;
		return this;
	}

	public boolean isMultiValued()
	{
		return multiValued;
	}

	public PropertyMetadata setMultiValued(boolean multiValued)
	{
		this.multiValued = multiValued;
		return this;
	}

	/**
	 * The values the property may take, or null when any value may be entered.
	 */
	public String[] getOptions()
	{
		return options;
	}

	public PropertyMetadata setOptions(String[] options)
	{
		this.options = options;
		return this;
	}

	/**
	 * Returns the value in the form it is stored in.
	 */
	public String normalize(String value)
	{
		return normalizer.normalize(value);
	}

	/**
	 * Checks the value with the validator of this property.
	 */
	public void validate(String value) throws ValidationException
	{
		validator.validate(value);
	}
}
