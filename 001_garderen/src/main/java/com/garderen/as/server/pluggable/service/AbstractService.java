package com.garderen.as.server.pluggable.service;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.service.ServiceProviderUtil;
import com.garderen.config.client.common.ObjectId;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An instance of a service representing the static part of a provider.
 * 
 * 
 */
public abstract class AbstractService<T extends AbstractServiceProvider<?>> implements ServiceProvider.Service {

	/**
	 * Serialization version.
	 */
	@SuppressWarnings("unused")
	private static final long serialVersionUID = -2973030741934673586L;

	/**
	 * Avoid serializing complex object such as a service provider.
	 */
	private transient T provider;

	/**
	 * A provider reference that is marked for serialization.
	 */
	private String providerName;

	/**
	 * An instance describing the type of service.
	 */
	private ServiceProvider.Service.Type type;

	/**
	 * An instance description of the service itself
	 */
	public ServiceProvider.Service.Options options;

	/**
	 * Used to create an identifier for a service managed internally.
	 * 
	 * @return a new identifier
	 */
	protected String init() {
		return newId();
	}

	protected String newId() {
		try {
			return ObjectId.generateString();
		} catch (VgnException e) {
			throw new VgnRuntimeException(e);
		}
	}

	/**
	 * Used by the framework to link a service to a provider.
	 * 
	 * @param provider
	 */
	public void setProvider(T provider) {
		this.provider = provider;
		this.providerName = provider.getProperties().getName();
	}

	/**
	 * Gets the linked provider, looking it up by name when not yet resolved.
	 * 
	 * @return the provider
	 */
	@SuppressWarnings("unchecked")
	public T getProvider() {
		if (this.provider == null) {
			this.provider = (T) ServiceProviderUtil.getProvider(this.providerName, AbstractServiceProvider.class);
		}
		return this.provider;
	}

	/**
	 * Get the type of service.
	 * 
	 * @return non-null instance
	 */
	@Override
	public ServiceProvider.Service.Type getType() {
		return this.type;
	}

	/**
	 * Enables implementations to describe the type of service.
	 * 
	 * @param type to assign
	 */
	public void setType(ServiceProvider.Service.Type type) {
		this.type = type;
	}

	/**
	 * Get the service options.
	 * 
	 * @return non-null instance
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T extends ServiceProvider.Service.Options> T getOptions() {
		return (T) this.options;
	}

	/**
	 * Set the service options
	 * 
	 * @param options
	 */
	public void setOptions(ServiceProvider.Service.Options options) {
		this.options = options;
	}

	/**
	 * A service type implementation using a fixed type instance.
	 * 
	 */
	public static class Type implements ServiceProvider.Service.Type {

		/**
		 * Serialization version.
		 */
		private static final long serialVersionUID = 3546039704664264801L;

		/**
		 * Defines the type of service.
		 */
		private String name;

		/**
		 * Provides a description.
		 */
		private String description;

		/**
		 * Captures system options.
		 */
		private ContentTypeRef systemOptionsContentTypeRef;

		/**
		 * Captures custom options.
		 */
		private ContentTypeRef customOptionsContentTypeRef;

		@Override
		public String getType() {
			return Service.class.getSimpleName();
		}

		@Override
		public String getName() {
			return this.name;
		}

		@SuppressWarnings("unchecked")
		public <T extends AbstractService.Type> T setName(String name) {
			Validate.maxLength("name", name, 80);
			this.name = name;
			return (T) this;
		}

		@Override
		public String getDescription() {
			return this.description;
		}

		@SuppressWarnings("unchecked")
		public <T extends AbstractService.Type> T setDescription(String description) {
			Validate.maxLength("description", description, 255);
			this.description = description;
			return (T) this;
		}

		/**
		 * Get the reference on the descriptor storing system options.
		 * 
		 * @return a (possibly null) content type reference
		 */
		@Override
		public ContentTypeRef getSystemOptionsContentTypeRef() {
			return this.systemOptionsContentTypeRef;
		}

		/**
		 * Set the content type reference defining system options.
		 * 
		 * @param ref
		 *            to assign
		 * @return this instance
		 */
		@SuppressWarnings("unchecked")
		public <T extends AbstractService.Type> T setSystemOptionsContentTypeRef(ContentTypeRef ref) {
			this.systemOptionsContentTypeRef = ref;
			return (T) this;
		}

		@Override
		public boolean hasSystemOptions() {
			return getSystemOptionsContentTypeRef() != null;
		}

		/**
		 * Get the reference on the descriptor storing custom options.
		 * 
		 * @return a (possibly null) content type reference
		 */
		@Override
		public ContentTypeRef getCustomOptionsContentTypeRef() {
			return this.customOptionsContentTypeRef;
		}

		/**
		 * Set the content type reference defining custom options.
		 * 
		 * @param ref
		 *            to assign
		 * @return this instance
		 */
		@SuppressWarnings("unchecked")
		public <T extends AbstractService.Type> T setCustomOptionsContentTypeRef(ContentTypeRef ref) {
			this.customOptionsContentTypeRef = ref;
			return (T) this;
		}

		@Override
		public boolean hasCustomOptions() {
			return getCustomOptionsContentTypeRef() != null;
		}

		@Override
		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			} else if (obj == this) {
				return true;
			} else if (!Type.class.isInstance(obj)) {
				return false;
			} else {
				Type that = Type.class.cast(obj);
				return that.getName().equals(getName());
			}
		}

		@Override
		public int hashCode() {
			return getName() == null ? 0 : getName().hashCode();
		}

		@Override
		public String toString() {
			return getName();
		}
	}

	/**
	 * A service options implementation using content instances.
	 * 
	 */
	public static class Options implements ServiceProvider.Service.Options {

		/**
		 * Serialization version.
		 */
		private static final long serialVersionUID = 3546039704664264805L;

		/**
		 * Defines the service type.
		 */
		private ServiceProvider.Service.Type type;

		/**
		 * System option descriptor.
		 */
		private ContentInstance systemOptions;

		/**
		 * Custom option descriptor.
		 */
		private ContentInstance customOptions;

		/**
		 * Service name.
		 */
		private String name;

		/**
		 * Service description.
		 */
		private String description;

		/**
		 * Assigns the type definition.
		 * 
		 * @param type
		 *            to assign
		 */
		public void setType(ServiceProvider.Service.Type type) {
			this.type = type;
		}

		/**
		 * Obtains the service type definition.
		 * 
		 * @return non-null instance
		 */
		public ServiceProvider.Service.Type getType() {
			return this.type;
		}

		/**
		 * Gets the descriptor containing system options.
		 * 
		 * @return non-null instance
		 */
		@SuppressWarnings("unchecked")
		@Override
		public <T extends ContentInstance> T getSystemOptions() {
			if (this.systemOptions == null) {
				this.systemOptions = newOptions(getType().getSystemOptionsContentTypeRef());
			}
			return (T) this.systemOptions;
		}

		/**
		 * Sets the descriptor with system options.
		 * 
		 * @param instance
		 *            to assign
		 */
		@Override
		public void setSystemOptions(ContentInstance instance) {
			this.systemOptions = instance;
		}

		public String getSystemOptionsDescriptor() {
			if (this.systemOptions != null) {
				return toXml(this.systemOptions);
			} else {
				return null;
			}
		}

		/**
		 * Gets the descriptor containing custom options.
		 * 
		 * @return non-null instance
		 */
		@SuppressWarnings("unchecked")
		@Override
		public <T extends ContentInstance> T getCustomOptions() {
			if (this.customOptions == null) {
				this.customOptions = newOptions(getType().getCustomOptionsContentTypeRef());
			}
			return (T) this.customOptions;
		}

		/**
		 * Sets the descriptor with custom options.
		 * 
		 * @param instance
		 *            to assign
		 */
		@Override
		public void setCustomOptions(ContentInstance instance) {
			this.customOptions = instance;
		}

		public String getCustomOptionsDescriptor() {
			if (this.customOptions != null) {
				return toXml(this.customOptions);
			} else {
				return null;
			}

		}

		/**
		 * Creates a new descriptor based on descriptor reference
		 * 
		 * @param ctReference
		 * @return a new descriptor
		 */
		protected ContentInstance newOptions(ContentTypeRef ctReference) {
			try {
				Validate.condition(ctReference != null, "5", getClass().getSimpleName());
				ContentType ct = ContentType.findById(ctReference);
				Validate.condition(ct != null, "6", ctReference);
				ContentInstance ci = ct != null ? (ContentInstance) ct.newInstance() : null;
				return ci;
			} catch (VgnException e) {
				throw new VgnRuntimeException(e);
			}
		}

		/**
		 * Obtains an XML rendition of the descriptor.
		 * 
		 * @param instance
		 *            that can be null
		 * @return an XML document (that can be null only if instance is null)
		 */
		public static String toXml(ContentInstance instance) {
			try {
				if (instance == null) {
					return null;
				} else {
					return instance.toXML();
				}
			} catch (VgnException e) {
				throw new VgnRuntimeException(e);
			}
		}

		/**
		 * Creates a descriptor from XML definition using a declared content
		 * type reference.
		 * 
		 * @param xml
		 *            to unmarshal
		 * @return a (possibly null) descriptor
		 */
		@SuppressWarnings("unchecked")
		public <T extends ContentInstance> T fromXml(String xml, ContentTypeRef ref) {
			try {
				if (xml == null || xml.length() == 0) {
					return null;
				} else {
					return (T) ManagedObject.importXML(ref, xml, false);
				}
			} catch (VgnException e) {
				throw new VgnRuntimeException(e);
			}
		}

		public boolean hasOption(ContentInstance options, String name) {
			if (options == null) {
				return false;
			} else {
				return getOption(options, name) != null;
			}
		}

		@SuppressWarnings("unchecked")
		public <T> T getOption(ContentInstance options, String name) {
			try {
				if (options == null) {
					return null;
				} else {
					return (T) options.getAttributeValue(name);
				}
			} catch (ApplicationException e) {
				throw new VgnRuntimeException(e);
			}
		}

		public void setOption(ContentInstance options, String name, Object value) {
			try {
				if (options == null) {
					return;
				} else {
					options.setAttributeValue(name, value);
				}
			} catch (ApplicationException e) {
				throw new VgnRuntimeException(e);
			}
		}

		/**
		 * Enables implementations to test a system option.
		 * 
		 * @param name
		 *            of the option to test
		 * @return true if option exists
		 */
		public boolean hasSystemOption(String name) {
			return hasOption(getSystemOptions(), name);
		}

		/**
		 * Enables implementations to read a system option.
		 * 
		 * @param name
		 *            of the option to read
		 * @return option value
		 */
		public <T> T getSystemOption(String name) {
			return getOption(getSystemOptions(), name);
		}

		/**
		 * Enables implementations to set a system option.
		 * 
		 * @param name
		 *            of the option to set
		 * @param value
		 *            of the option to apply
		 */
		public void setSystemOption(String name, Object value) {
			setOption(getSystemOptions(), name, value);
		}

		/**
		 * Enables implementations to test custom options.
		 * 
		 * @param name
		 *            of the option to test
		 * @return true if custom option value is present
		 */
		public boolean hasCustomOption(String name) {
			return hasOption(getCustomOptions(), name);
		}

		/**
		 * Enables implementations to read custom options.
		 * 
		 * @param name
		 *            of the option to read
		 * @return the option value
		 */
		public <T> T getCustomOption(String name) {
			return getOption(getCustomOptions(), name);
		}

		/**
		 * Enables implementations to set custom options.
		 * 
		 * @param name
		 *            of the option to set
		 * @param value
		 *            to assign
		 */
		public void setCustomOption(String name, Object value) {
			setOption(getCustomOptions(), name, value);
		}

		@Override
		public String getName() {
			return this.name;
		}

		@Override
		public void setName(String name) {
			Validate.maxLength("name", name, 80);
			this.name = name;
		}

		@Override
		public String getDescription() {
			return this.description;
		}

		@Override
		public void setDescription(String description) {
			Validate.maxLength("description", description, 255);
			this.description = description;
		}

		@Override
		public Map<String, Object> getMap() {
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.putAll(getNonDescriptorOptions());
			map.putAll(getCustomDescriptorOptions());
			map.putAll(getSystemDescriptorOptions());
			return map;
		}

		protected Map<String, Object> getNonDescriptorOptions() {
			// Add non-descriptor attributes
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("Name", getName());
			map.put("Description", getDescription());
			return map;
		}

		protected Map<String, Object> getCustomDescriptorOptions() {
			if (!getType().hasCustomOptions()) {
				return Collections.emptyMap();
			} else {
				return getDescriptorOptions(getCustomOptions());
			}
		}

		protected Map<String, Object> getSystemDescriptorOptions() {
			if (!getType().hasSystemOptions()) {
				return Collections.emptyMap();
			} else {
				return getDescriptorOptions(getSystemOptions());
			}
		}

		protected Map<String, Object> getDescriptorOptions(ContentInstance descriptor) {
			try {
				Map<String, Object> map = new LinkedHashMap<String, Object>();
				for (AttributeData attribute : descriptor.getAttributes()) {
					map.put(attribute.getAttributeDefinition().getDisplayName(), attribute.getValue());
				}
				return map;
			} catch (VgnException e) {
				throw new VgnRuntimeException(e);
			}
		}
	}
}
