/*
 * Models a content delivery services node in the configuration space and resolves what lies
 * beneath it. Its methods read variables of its own node, derive child and parent paths from its
 * config id, and query the config space for physically or logically included nodes, wrapping each
 * result in a new component object. Resource lookups search this node's resources subtree first
 * and fall back to the parent stage component; in merged maps, local entries override stage
 * entries. Two nested components stand for the deployment-agent container and custom-properties
 * child nodes, and each leads back to its CDS through its parent path.
 */
package com.garderen.cms.config.component;

import com.garderen.as.config.component.ConfigComponentMsg;
import com.garderen.config.client.common.ConfigErrorCode;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.component.JDBCComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

public class CDSComponent extends ConfigComponent
{
	static ContextLogger logger = LoggingManager.getContextLogger(CDSComponent.class.getName());
	
	/**
	 * Node type passed to the superclass constructor for every CDSComponent.
	 */
	public static String TYPE_STR=  "vcm.cds";
	public static String DA_CONTAINER_TYPE_STR = "vcm.cds.cdagents";
	/**
	 * Path segment appended to this node's config id by getContentDeploymentAgentCfgId, forming
	 * the container path that getDAIds searches.
	 */
	public static String DA_CONTAINER_PREFIX= "cdagents";
	public static String DA_CONTAINER_LABEL="Deployment Agents";
	public static String CDS_CUSTOM_PROPS_TYPE_STR = "vcm.cds.customproperties";
	public static String CDS_CUSTOM_PROPS_PREFIX = "customproperties";
	public static String CDS_CUSTOM_PROPS_LABEL = "Custom Properties";
	public static String CDS_STR="cds";
	public static String LABEL_STR="Content Delivery Services";
	/**
	 * Variable names read through getVariableValue by getName, getLabel and getVersion.
	 */
	public static String  NAME = "NAME";
	public static String  VERSION = "VERSION";
	public static Vector vars = new Vector();
	
	public CDSComponent ( String compId, IConfigSpaceCS cfgSpace )
	{
		super( compId,TYPE_STR, cfgSpace );
	}


	
	public String getValue( String var) throws ConfigException
	{
		return getVariableValue( var);	
	}
	
	/**
	 * The parent comes only from the config id's base path, with no config-space lookup;
	 * getCMSComponent, getStageComponent and the nested getCDSComponent methods all rely on this
	 * derivation.
	 */
	public String getParentId()
	{
		ConfigNodePath nodePath = new ConfigNodePath( getConfigId() );
		String parentConfigId = nodePath.getBasePath();
		return parentConfigId;
	}

	public String getName () throws ConfigException
	{
		return getVariableValue( NAME );
	}
	
	/**
	 * Builds a new StageComponent from the parent path on each call and asks it for the CMS
	 * component, so the parent path is treated as a stage node.
	 */
	public CMSComponent getCMSComponent () throws ConfigException
	{
		StageComponent comp = new StageComponent( getParentId(),getIConfigSpace());
		return comp.getCMSComponent();		
	}
	
	/**
	 * For example, a NAME of "cds1" gives the label "Content Delivery Services - cds1".
	 */
	public String getLabel() throws ConfigException
	{
		return LABEL_STR + " - " +getVariableValue( NAME);
	}


	/**
	 * Asks the config space for deployment-agent nodes physically included under the container
	 * path "<configId>/cdagents".
	 */
	public String[] getDAIds() throws ConfigException
	{
		String [] cdsIds=	getIConfigSpace().getNodePathsRelatedTo( getContentDeploymentAgentCfgId(), DAServicesComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true );
		return  cdsIds;
	}

	/**
	 * Wraps each id from getDAIds in a DAServicesComponent that shares this component's config
	 * space; a null id array yields an empty array rather than null.
	 */
	public DAServicesComponent[] getDAProcessComponents() throws ConfigException
	{
		IConfigSpaceCS cSpace = getIConfigSpace();
		ArrayList list = new ArrayList();					
		String[] daIds = getDAIds();

		if (daIds != null)
		{
			for (int j = 0; j < daIds.length; j++)
			{
				list.add(new DAServicesComponent(daIds[j], cSpace));
	    }
		}  
		// The typed array argument makes toArray return a DAServicesComponent[], so the cast
		// succeeds.
		return (DAServicesComponent[])list.toArray(new DAServicesComponent[list.size()]); 		 
	}
	


	public String getVersion() throws ConfigException
	{
		return getVariableValue( VERSION );
	}
	
	public StageComponent getStageComponent()
	{
		return new StageComponent( getParentId(), getIConfigSpace());
	}
	
	
	/**
	 * Path of the resources subtree, where getResource and getLocalResourceMap look for registered
	 * resource-type nodes.
	 */
	public String getResourcesCfgId() throws ConfigException
	{
		return getConfigId() + "/"  + ResourceComponent.RESOURCES_STR;
	}
	


	
	public String getContentDeploymentAgentCfgId() throws ConfigException
	{
		return getConfigId() + "/" + DA_CONTAINER_PREFIX;
	}
	
	

	
	/**
	 * Three-level walk: type nodes under the resources subtree are matched to resourceType by
	 * their last path segment, then each instance under a matching type is matched to resourceName
	 * by its RESOURCE_NAME run value, both ignoring case, and the first node included under the
	 * matching instance becomes the result.
	 */
	public ConfigComponent getResource( String resourceType, String resourceName ) throws ConfigException
	{
		ConfigComponent comp = null;

		// search this level only with valid criteria, otherwise fall back to the stage level
		if ( resourceType != null && resourceName != null )
		{
		if (logger.isDebugEnabled())
			logger.debug( "Looking for a resource with type "+resourceType + " and instance name is " + resourceName );	
		
	    String[] resourceIds = getIConfigSpace().getNodePathsRelatedTo( getResourcesCfgId(), RegResourceTypeComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true );
		
		for( int j = 0; j < resourceIds.length; ++j )
		{
		    // match registered resource types
			ConfigNodePath nodePath = new ConfigNodePath( resourceIds[j] );
			  //get the reg resource type e.g. vcs.sitemap
			String rtype  =  nodePath.getLastPathComponent() ;
		    // A type node whose last segment differs from resourceType, for example "vcs.sitemap"
		    // against "vcs.page", is skipped without reading its instances.
		    if ( rtype == null || ! rtype.equalsIgnoreCase( resourceType ) )
					continue;

		    // resource types match, now look for instances
		    String[] rinstances = getIConfigSpace().getNodePathsRelatedTo( resourceIds[j], null, ConfigRelation.PHYSICAL_INCLUSION, true );

		    for ( int k = 0; k < rinstances.length; ++ k )
		    {
		    	ConfigVariable var = getIConfigSpace().getVariable( rinstances[k] + "/" +ResourceComponent.RESOURCE_NAME, true );
		    	// Instances without a name variable are skipped, so they can never match.
		    	if ( var != null && !var.isNull() )
		    	{
		    		String name = var.getRunValue();
		    		if(logger.isDebugEnabled())
		    			logger.debug( "Matching "+ name +" src instance name and target is "+resourceName );
		    		if ( name.equalsIgnoreCase( resourceName ) )
		    		{
		    			if ( logger.isDebugEnabled() )
		    				logger.debug( "Found a match" );
		    			// Only dest[0] is used; an instance with no included node, or whose first
		    			// node is null, is skipped and the search continues with the next
		    			// instance.
		    			String [] dest = getIConfigSpace().getNodePathsRelatedTo(rinstances[k] , null,ConfigRelation.PHYSICAL_INCLUSION, true );
		    			// get the one and only component
		    			if ( dest == null || dest.length == 0 )
		    				continue;
		    			ConfigNode node = getIConfigSpace().getNode( dest[0] );
		    			if(node == null || node.isNull())
		    				continue;		    			
		    			if ( logger.isDebugEnabled() )
		    				logger.debug( "Destination config id " + dest[0] );

		    			// The node type picks the wrapper class, compared ignoring case; a matched
		    			// instance whose node type is none of the four recognized ones ends the
		    			// search with a ConfigException instead of falling back to the stage.
		    			if ( node.getNodeType().equalsIgnoreCase (RootComponent.TYPE_STR))
		    			{
		    	    	  if ( logger.isDebugEnabled() )
			    				logger.debug( "Found a match for RootComponent" );
		    				comp =  new RootComponent( dest[0],getIConfigSpace() );
		    			}
		    			else if ( node.getNodeType().equalsIgnoreCase("common.jdbc"))
		    			{
		    		    	  if ( logger.isDebugEnabled() )
			    				logger.debug( "Found a match for JDBCComponent" );
			    				comp =   new JDBCComponent( dest[0],getIConfigSpace() );
		    			}
		    			else if ( node.getNodeType().equalsIgnoreCase(GenericResourceComponent.TYPE_STR))
		    			{
		    		    	  if ( logger.isDebugEnabled() )
			    				logger.debug( "Found a match for GenericResourceComponent" );
		    			
		    				comp =  new GenericResourceComponent( dest[0],getIConfigSpace()  );
		    			}
		    			else if ( node.getNodeType().equalsIgnoreCase(PathPrefixComponent.TYPE_STR))
		    			{
		    		    	  if ( logger.isDebugEnabled() )
			    				logger.debug( "Found a match for PathPrefix" );
		    			
		    				comp =  new PathPrefixComponent( dest[0],getIConfigSpace()  );
		    			}		    		
		    			else 
		    			{
		    			    throw new ConfigException( "Unknown resource type :"+node.getNodeType());
		    			}

		    			// The first match wins; later instances with the same name are not
		    			// examined.
		    			return comp;
		    		}


		    	}
		    		
		    } 
		}
		}
		
		// couldn't find at our level, return from one level up.
		if ( comp == null )
		{
			if ( logger.isDebugEnabled() )
				logger.debug( "Didn't find "+resourceName+" of type "+resourceType + " at CDS, looking at Stage level" );
			// Reached when either argument is null or nothing matched at this level; the stage
			// level receives the same arguments, including any nulls.
			return getStageComponent().getResource( resourceType, resourceName );
		}
		return null;
	}

	
	/**
	 * Stage entries are loaded first, then local entries are put over them, so a local name hides
	 * the stage one: stage {a=x, b=y} and local {b=z} give {a=x, b=z}. A null from either level
	 * counts as empty, so the result is never null.
	 */
	public HashMap getResourceMap( String resourceType ) throws ConfigException
	{
		HashMap stageMap = getStageComponent().getResourceMap( resourceType );
		if ( stageMap == null )
			stageMap = new HashMap();
		
		HashMap cdsMap = getLocalResourceMap( resourceType );
		if ( cdsMap == null ) cdsMap = new HashMap();

		Iterator iterator = cdsMap.keySet().iterator();

		while (iterator.hasNext())
		{
			String name = (String)iterator.next();
			String  cfgid =  (String)cdsMap.get( name );
			stageMap.put( name, cfgid );
		}
		return stageMap;
	

	}

	public HashMap getLocalResourceMap( String resourceType ) throws ConfigException
	{
		// Stays null when resourceType is null or no type node matches; getResourceMap treats that
		// as an empty map.
		HashMap resourceMap = null;
		if ( resourceType != null )
		{
		if (logger.isDebugEnabled())
			logger.debug( "Looking for resources matching resource type " + resourceType );

		String[] resourceIds = getIConfigSpace().getNodePathsRelatedTo( getResourcesCfgId(), RegResourceTypeComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true );

		for( int j = 0; j < resourceIds.length; ++j )
		{
		    // match registered resource types
			ConfigNodePath nodePath = new ConfigNodePath( resourceIds[j] );
			String rtype  =  nodePath.getLastPathComponent() ;
		    if ( rtype == null || ! rtype.equalsIgnoreCase( resourceType ) )
					continue;

		    // resource types match, now look for instances
		    String[] rinstances = getIConfigSpace().getNodePathsRelatedTo( resourceIds[j], null, ConfigRelation.PHYSICAL_INCLUSION, true );
		    
		    // A new map is created for each matching type node, so if several type nodes match
		    // resourceType ignoring case, only the entries of the last one are returned.
		    resourceMap = new HashMap();
		    	
		    for ( int k = 0; k < rinstances.length; ++ k )
		    {
		    	
		    	ConfigVariable var = getIConfigSpace().getVariable( rinstances[k] + "/" +ResourceComponent.RESOURCE_NAME, true );
		    	if ( var != null && !var.isNull() )
		    	{
		    		String name = var.getRunValue();
		    			    			
		    		String [] dest = getIConfigSpace().getNodePathsRelatedTo(rinstances[k] , null,ConfigRelation.PHYSICAL_INCLUSION, true );
		    		
		    		// get the one and only component
		    		if ( dest == null || dest.length == 0 )
		    			continue;
		    		ConfigNode node = getIConfigSpace().getNode( dest[0] );
		    		if( node == null || node.isNull())
		    			continue;
		    		if ( logger.isDebugEnabled() )
						logger.debug( "Adding a resource map entry with name "+ name + " and resource id " + dest[0] );
			    					    		
		    		// Maps the instance's name to the config id of its first included node; if a
		    		// name repeats, the later instance's id is kept.
		    		resourceMap.put( name, dest[0]);
		    	}
		    		
		    } 
		}
		}

		if ( ( resourceMap == null || resourceMap.isEmpty() ) && logger.isDebugEnabled() )
			logger.debug( "Didn't find any resources for resource type " + resourceType + " at CDS" );

		return resourceMap;
	}	

	/**
	 * Finds logically included nodes of type "as"; with none, throws a ConfigException with
	 * NOT_FOUND, and with several, returns the first.
	 */
	public String getAppSvcsNodeId() throws ConfigException
	{
		
		String[] appsvcsid = getIConfigSpace().getNodePathsRelatedTo(getConfigId() , "as", ConfigRelation.LOGICAL_INCLUSION, true);
		if ( appsvcsid == null || appsvcsid.length < 1)
		{
			MsgObject mo = ConfigComponentMsg.getMsgObject( "38" );
			
			throw new ConfigException( ConfigErrorCode.NOT_FOUND, mo, null);	
		}
		return appsvcsid[0];
	}

	/**
	 * True only when exactly one such node exists; none, several, or any exception during the
	 * lookup yields false, so unlike getAppSvcsNodeId this method never throws.
	 */
	public boolean isAppSvcs()
	{
		try {
		String [] asIds = getIConfigSpace().getNodePathsRelatedTo(getConfigId(), "as", ConfigRelation.LOGICAL_INCLUSION, true);
		return (asIds!= null && asIds.length == 1);	
		}
		catch ( Exception e ){return false;}
	}





	/**
	 * Container component holding the deployment agents of a CDS.
	 */
	public static class DAContainerComponent extends ConfigComponent
	{
		/**
		 * Typed as the deployment-agent container; its label is a fixed string that does not
		 * depend on node variables.
		 */
		public DAContainerComponent ( String configId, IConfigSpaceCS cfgSpace )
		{
			super( configId, DA_CONTAINER_TYPE_STR, cfgSpace);
		}
		
		public String getLabel() throws ConfigException
		{
			return DA_CONTAINER_LABEL;
		}

		/**
		 * Uses the same base-path derivation as the outer class, so getCDSComponent wraps whatever
		 * path ConfigNodePath reports as the base of this container's id.
		 */
		public String getParentId()
		{
			ConfigNodePath nodePath = new ConfigNodePath( getConfigId() );
			String parentConfigId = nodePath.getBasePath();
			return parentConfigId;
		}
	
		public CDSComponent getCDSComponent ( )
		{
			return new CDSComponent ( getParentId(), getIConfigSpace());
		}
		
	}
	
	/**
	 * Component holding the custom properties of a CDS.
	 */
	public static class CDSCustomPropertiesComponent extends ConfigComponent
	{
		public CDSCustomPropertiesComponent ( String configId, IConfigSpaceCS cfgSpace )
		{
			super( configId, CDS_CUSTOM_PROPS_TYPE_STR, cfgSpace);
		}
		
		public String getLabel() throws ConfigException
		{
			return CDS_CUSTOM_PROPS_LABEL;
		}

		public String getParentId()
		{
			ConfigNodePath nodePath = new ConfigNodePath( getConfigId() );
			String parentConfigId = nodePath.getBasePath();
			return parentConfigId;
		}
	
		/**
		 * Builds a new CDSComponent on each call from the parent path; nothing is cached between
		 * calls.
		 */
		public CDSComponent getCDSComponent ( )
		{
			return new CDSComponent ( getParentId(), getIConfigSpace());
		}
		
	}	
}
