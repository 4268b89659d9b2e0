package com.garderen.as.server.pluggable.service.content;

import com.garderen.as.server.logic.service.ServiceProviderUtil;
import com.garderen.as.server.pluggable.service.Code;

import java.io.Serializable;

/**
 * The id of an item of a content provider: the code of the provider, the code of the item's type
 * (see ContentProvider.getTypeCodec) and the provider's own id of the item. Its string form,
 * "providerCode:typeCode:id", is read back by fromString.
 */
public class ItemId implements Serializable
{
	private static final long serialVersionUID = 1L;

	private static final char SEPARATOR = ':';

	private final Code providerCode;
	private final Code typeCode;
	private final String id;

	public ItemId(Code providerCode, Code typeCode, String id)
	{
		this.providerCode = providerCode;
		this.typeCode = typeCode;
		this.id = id;
	}

	/**
	 * True when the string is the string form of an item id.
	 */
	public static boolean isValid(String itemId)
	{
		String[] parts = split(itemId);
		return parts != null && Code.isValid(parts[0]) && Code.isValid(parts[1]);
	}

	/**
	 * The item id of the string form; null for null.
	 *
	 * @throws IllegalArgumentException when the string is not an item id
	 */
	public static ItemId fromString(String itemId)
	{
		if (itemId == null)
		{
			return null;
		}
		if (!isValid(itemId))
		{
			throw new IllegalArgumentException("Not an item id: " + itemId);
		}
		String[] parts = split(itemId);
		return new ItemId(Code.fromString(parts[0]), Code.fromString(parts[1]), parts[2]);
	}

	private static String[] split(String itemId)
	{
		if (itemId == null)
		{
			return null;
		}
		String[] parts = itemId.split(String.valueOf(SEPARATOR), 3);
		return parts.length == 3 ? parts : null;
	}

	public Code getProviderCode()
	{
		return providerCode;
	}

	public Code getTypeCode()
	{
		return typeCode;
	}

	public String getId()
	{
		return id;
	}

	/**
	 * The readable name of the item's type, decoded by the type codec of the provider whose code
	 * the id holds; null if no such content provider is configured.
	 */
	public String getTypeName()
	{
		ContentProvider<?> provider = ServiceProviderUtil.getProvider(providerCode, ContentProvider.class);
		return provider == null ? null : provider.getTypeCodec().decode(typeCode);
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof ItemId))
		{
			return false;
		}
		ItemId that = (ItemId) o;
		return equals(providerCode, that.providerCode) && equals(typeCode, that.typeCode) && equals(id, that.id);
	}

	private static boolean equals(Object a, Object b)
	{
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode()
	{
		return toString().hashCode();
	}

	@Override
	public String toString()
	{
		return String.valueOf(providerCode) + SEPARATOR + typeCode + SEPARATOR + id;
	}
}
