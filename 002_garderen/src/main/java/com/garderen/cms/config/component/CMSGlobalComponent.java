package com.garderen.cms.config.component;

import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.util.MsgObject;

/**
 * Root of the global configuration at /global. The content bean, search and archive settings each
 * live in one physically included child component.
 */
public class CMSGlobalComponent extends ConfigComponent
{
	public static final String TYPE_STR = "global";
	public static final String CONFIG_PATH = "/global";
	/**
	 * The label constants are message keys passed to CfgCompMsg, not display text.
	 */
	public static final String LABEL_STR = "21";

	public static final String CONTENT_BEAN_TYPE_STR = "global.contentbean";
	public static final String CONTENT_BEAN_PATH = "/global/contentbean";
	public static final String CONTENT_BEAN_LABEL_STR = "22";

	public static final String CONTENT_BEAN_PACKAGE = "CONTENT_BEAN_PACKAGE";
	public static final String CONTENT_BEAN_PACKAGE_VALUE = "com.cust.contentbean";

	public static final String CONTENT_BEAN_INTERFACE_BASE = "CONTENT_BEAN_INTERFACE_BASE";
	public static final String CONTENT_BEAN_INTERFACE_BASE_VALUE = "com.garderen.as.client.api.bean.ContentItemBean";

	public static final String CONTENT_BEAN_IMPL_BASE = "CONTENT_BEAN_IMPL_BASE";
	public static final String CONTENT_BEAN_IMPL_BASE_VALUE = "com.garderen.as.client.api.wrapper.ContentItemBeanBaseImpl";

	
	public static final String SEARCH_TYPE_STR = "global.search";
	public static final String SEARCH_PATH = "/global/search";

	
	/**
	 * Variable names are taken from the pluggable search and archive property definitions, so the
	 * configuration uses the same names those definitions do.
	 */
	public static final String EXCLUDED_EXTENSIONS = SearchProperties.EXCLUDED_EXTENSIONS.getName();
	public static final String SEARCH_PLUGGABLE_CLASS = SearchProperties.PLUGGABLE_CLASS.getName();
	public static final String SEARCH_TERMS_MAPPING = SearchProperties.SEARCH_TERMS_MAPPING.getName();

	public static final String GLOBAL_SEARCH_COMP_LABEL = "23";


	public static final String ARCHIVE_TYPE_STR = "global.archive";
	public static final String ARCHIVE_PATH = "/global/archive";

	public static final String ARCHIVE_PLUGGABLE_CLASS = ArchiveProperties.PLUGGABLE_CLASS.getName();

	public static final String ARCHIVE_CONFIGURATION = ArchiveProperties.CONFIGURATION.getName();

	public static final String GLOBAL_ARCHIVE_COMP_LABEL = "25";	

	public CMSGlobalComponent( String compId, IConfigSpaceCS cSpace )
	{
		super( compId, TYPE_STR, cSpace );
	}

	public MsgObject getLabelMsgObj()
	{
		return CfgCompMsg.getMsgObject( LABEL_STR );
	}

	public ContentBeanComponent getContentBeanComponent() throws ConfigException
	{
		String ids[] = getPhysicallyIncludedComponentIds( CONTENT_BEAN_TYPE_STR );

		// Exactly one content bean child is required; none or several both throw.
		if ( ids.length != 1 )
		{
			throw new ConfigException( "No content bean path found" );
		}

		return new ContentBeanComponent( ids[0], getIConfigSpace() );
	}
	
	public GlobalSearchComponent getGlobalSearchComponent() throws ConfigException
	{
		String ids[] = getPhysicallyIncludedComponentIds( SEARCH_TYPE_STR );
		
		// As for the content bean, the child count must be exactly one.
		if ( ids.length != 1 )
		{
			throw new ConfigException( "No Global Search Component path found" );
		}
		
		return new GlobalSearchComponent( ids[0], getIConfigSpace() );
	}

	public boolean hasGlobalArchiveComponent()
	{
		try
		{
			// Uses the same exactly-one rule as getGlobalArchiveComponent, so true means that call
			// would pass its count check at this moment.
			return ( getPhysicallyIncludedComponentIds( ARCHIVE_TYPE_STR ).length == 1 );
		}
		catch (ConfigException e)
		{
			// A lookup error counts as no archive component rather than propagating.
			return false;
		}
	}

	public GlobalArchiveComponent getGlobalArchiveComponent() throws ConfigException
	{
		String ids[] = getPhysicallyIncludedComponentIds( ARCHIVE_TYPE_STR );

		if ( ids.length != 1 )
		{
			throw new ConfigException( "No Global Archive Component path found" );
		}
		return new GlobalArchiveComponent( ids[0], getIConfigSpace() );
	}

	/**
	 * Exposes the content bean package and base class names stored as variables on the contentbean
	 * child.
	 */
	public static class ContentBeanComponent extends ConfigComponent
	{
		public ContentBeanComponent( String configId, IConfigSpaceCS cSpace )
		{
			super( configId, CONTENT_BEAN_TYPE_STR, cSpace );
		}

		public MsgObject getLabelMsgObj()
		{
			return CfgCompMsg.getMsgObject( CONTENT_BEAN_LABEL_STR );
		}
		
		/**
		 * Gets the name of the generated package of content bean.
		 * 
		 * @return the package name as a String
		 */
		public String getContentBeanPackage() throws ConfigException
		{
			return getVariableValue( CMSGlobalComponent.CONTENT_BEAN_PACKAGE );
		}

		/**
		 * Gets the name of the interface base class of content bean.
		 * 
		 * @return the interface base class name as a String
		 */
		public String getContentBeanInterfaceBase() throws ConfigException
		{
			return getVariableValue( CMSGlobalComponent.CONTENT_BEAN_INTERFACE_BASE );
		}

		/**
		 * Gets the name of the implementation base class of content bean.
		 * 
		 * @return the implementation base class name as a String
		 */
		public String getContentBeanImplBase() throws ConfigException
		{
			return getVariableValue( CMSGlobalComponent.CONTENT_BEAN_IMPL_BASE );
		}

	}
	
	/**
	 * Search settings (pluggable class, excluded extensions, search terms mapping), read from
	 * variables named by SearchProperties.
	 */
	public static class GlobalSearchComponent extends ConfigComponent
	{
		public GlobalSearchComponent( String configId, IConfigSpaceCS cSpace )
		{
			super( configId, SEARCH_TYPE_STR, cSpace );
		}

		public MsgObject getLabelMsgObj()
		{
			return CfgCompMsg.getMsgObject( GLOBAL_SEARCH_COMP_LABEL );
		}
		
		/**
		 * Gets the name of the implementation base class of search component.
		 * 
		 * @return the implementation base class name as a String
		 */
		public String getPluggableClass() throws ConfigException
		{
			return getVariableValue( CMSGlobalComponent.SEARCH_PLUGGABLE_CLASS );
		}

		/**
		 * Gets the file extensions that search does not index.
		 * 
		 * @return the excluded extensions as a String
		 */
		public String getExcludedExtensions() throws ConfigException
		{
			return getVariableValue( CMSGlobalComponent.EXCLUDED_EXTENSIONS );
		}
				
		/**
		 * Gets the search terms mapping for search component.
		 * 
		 * @return the search terms mapping as a String
		 */
		public String getSearchTermsMapping() throws ConfigException
		{
			return getVariableValue( CMSGlobalComponent.SEARCH_TERMS_MAPPING );
		}
	}
	
	/**
	 * Archive settings (pluggable class and configuration), read from variables named by
	 * ArchiveProperties.
	 */
	public static class GlobalArchiveComponent extends ConfigComponent
	{
		public GlobalArchiveComponent( String configId, IConfigSpaceCS cSpace )
		{
			super( configId, ARCHIVE_TYPE_STR, cSpace );
		}

		public MsgObject getLabelMsgObj()
		{
			return CfgCompMsg.getMsgObject( GLOBAL_ARCHIVE_COMP_LABEL );
		}

		/**
		 * Gets the name of the implementation base class of global archive component.
		 * 
		 * @return the implementation base class name as a String
		 */
		public String getPluggableClass() throws ConfigException
		{
			return getVariableValue( CMSGlobalComponent.ARCHIVE_PLUGGABLE_CLASS  );
		}

		/**
		 * Gets the configuration of global archive component.
		 * 
		 * @return the configuration as a String
		 */
		public String getConfiguration() throws ConfigException
		{
			return getVariableValue( CMSGlobalComponent.ARCHIVE_CONFIGURATION  );
		}
	}

}
