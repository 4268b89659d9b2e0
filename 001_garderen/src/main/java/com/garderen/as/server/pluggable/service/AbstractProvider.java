package com.garderen.as.server.pluggable.service;

import com.garderen.config.client.common.AbstractConfigurable;
import com.garderen.config.client.common.SystemProperties;

/**
 * Associates service properties with a provider. The provider contract uses a
 * template pattern in which sub-classes create the corresponding field objects.
 * 
 * 
 */
public abstract class AbstractProvider<T extends Provider.Properties> extends AbstractConfigurable<T> implements Provider<T> {

	/**
	 * Extends {@linkplain SystemProperties} with the properties shared
	 * between a provider and service.
	 */
	public static class Properties extends SystemProperties implements Provider.Properties {

		/**
		 * Registers the properties that can be used by this provider or
		 * service.
		 */
		public Properties() {
			setProperty(Service.Properties.CLASSNAME);
			setProperty(Service.Properties.NAME);
			setProperty(Service.Properties.CODE);
		}

		@Override
		public String getClassName() {
			return getProperty(Service.Properties.CLASSNAME);
		}

		@Override
		public String getName() {
			return getProperty(Service.Properties.NAME);
		}

		@Override
		public Code getCode() {
			return Code.fromString(getProperty(Service.Properties.CODE));
		}
	}

	protected Properties newProperties() {
		return new AbstractProvider.Properties();
	}

	@SuppressWarnings("unchecked")
	@Override
	public T getProperties() {
		if (hasProperties()) {
			return super.getProperties();
		} else {
			return (T) newProperties();
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public T getProperties(java.util.Properties properties) {
		T p = (T) newProperties();
		p.setProperties(properties);
		return p;
	}

	@Override
	public void init(T properties) {
		setProperties(properties);
	}

	@Override
	public boolean hasTestConnection() {
		return true;
	}

	@Override
	public boolean testConnection() {
		return true;
	}

	@Override
	public boolean hasReset() {
		return hasTestConnection();
	}

	@Override
	public boolean reset() {
		return true;
	}

	public boolean includeAllSites() {
		return false;
	}
}
