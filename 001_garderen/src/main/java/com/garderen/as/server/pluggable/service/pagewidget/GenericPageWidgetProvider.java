/*
 * Provider whose widget types come from an XML configuration string held in its properties. On
 * first use, Properties parses that string against the pagewidget-config schema into a
 * PageWidgetConfig and caches it in a transient field; getTypes reads the type list from there.
 * Whatever the type, newService creates a GenericPageWidget and newOptions creates
 * AbstractPageWidget.Options, so every widget here uses the base option keys. The provider reports
 * that it has no test connection.
 */
package com.garderen.as.server.pluggable.service.pagewidget;

import com.garderen.as.server.pluggable.XmlDoc;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.ServiceProvider;

import java.io.File;
import java.io.StringReader;
import java.util.List;

import org.xml.sax.InputSource;

/**
 * GenericPageWidgetProvider
 */
public class GenericPageWidgetProvider
	extends AbstractPageWidgetProvider<GenericPageWidgetProvider.Properties, com.garderen.as.server.pluggable.service.Service.Context>
{
	public static class Properties
		extends AbstractPageWidgetProvider.Properties
		implements PageWidgetProvider.Properties
	{
		public static final Code CODE = new Code(17);
		
		/**
		 * Transient, so a deserialized Properties starts with null here and parses the
		 * configuration again on its first getConfig call.
		 */
		private transient PageWidgetConfig config;
		
		public Properties() {
			setProperty(com.garderen.as.server.pluggable.service.Service.Properties.CONFIGURATION);
		}

		public String getConfiguration() {
			return getProperty(com.garderen.as.server.pluggable.service.Service.Properties.CONFIGURATION);
		}
		
		protected InputSource getSchema() {
			// The schema file is pagewidget-config.xsd inside the XML schemas directory, paired
			// with the pagewidget-config name.
			File xsd = new File(getXmlSchemasDir(), PageWidgetConfig.PAGEWIDGET_CONFIG_XSD);
			return new XmlDoc.FileInputSource(xsd, PageWidgetConfig.PAGEWIDGET_CONFIG);
		}

		public PageWidgetConfig getConfig() {
			// The configuration is parsed once per instance; changing the configuration property
			// later has no effect while a config is cached.
			if (config == null) {
				InputSource configXsd = getSchema();
				InputSource configXml = new InputSource(new StringReader(getConfiguration()));
				config = new PageWidgetConfig(configXsd, configXml); 
			}
			return config;
		}
	}
	
	@Override
	protected GenericPageWidgetProvider.Properties newProperties() {
		return new GenericPageWidgetProvider.Properties();
	}
	
	public static class GenericPageWidget
		extends AbstractPageWidget
	{
		private static final long serialVersionUID = -1312261862566361547L;
		
	}
	
	@Override
	public List<PageWidget.Type> getTypes() {
		// Returns the cached config's own list, so a caller that changes it changes the types that
		// later calls see.
		return getProperties().getConfig().getTypes();
	}
		
	@Override
	@SuppressWarnings("unchecked")
	protected <T extends ServiceProvider.Service.Options> T newOptions(ServiceProvider.Service.Type type) {
		return (T)new AbstractPageWidget.Options();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected <T extends ServiceProvider.Service> T newService(ServiceProvider.Service.Type type) {
		// The requested type is ignored; every configured type name produces the same
		// GenericPageWidget class.
		return (T)new GenericPageWidget();
	}

	@Override
	public boolean hasTestConnection() {
		return false;
	}
}
