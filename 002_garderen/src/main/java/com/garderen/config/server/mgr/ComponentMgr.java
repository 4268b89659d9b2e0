/*
 * Wraps a ComponentMgrBase for the server and does two jobs. It packs the manager and its
 * components into ComponentMgrBundle and ComponentBundle objects for clients, and it builds and
 * runs ActionMgr instances for action ids. getComponentBundle asks the shared ComponentMgrOps for
 * the manager that owns each config id, so a component listed here can take its sub-component flag
 * and its disabled and hidden actions from another manager. Every action method follows one
 * sequence: getActionMgr creates the action class by reflection, then the caller sets the
 * component, the CSEnv and a CfgTemplateProcessor before invoking it. setCSEnv must be called
 * before any path that reads mCSEnv, such as getIConfigSpace.
 */
package com.garderen.config.server.mgr;

import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ComponentMgrBundle;
import com.garderen.config.client.common.ComponentType;
import com.garderen.config.client.common.ConfigAction;
import com.garderen.config.client.common.ConfigActionResult;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.config.client.component.ConfigComponent;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ComponentMgrBase;
import com.garderen.config.client.mgr.IComponentMgrEnv;
import com.garderen.config.server.template.CfgTemplateProcessor;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class ComponentMgr implements IComponentMgrEnv 
	{
	public static String DEFAULT_ICON_NAME = "component";
	protected static ContextLogger log = LoggingManager.getContextLogger 
		( ComponentMgr.class.getName() );

	/**
	 * Supplies the config space used for template processing and node lookups, and is passed on to
	 * each ActionMgr.
	 */
	private CSEnv mCSEnv;
	/**
	 * Finds the ComponentMgr that owns a config id; getComponentBundle uses it to resolve
	 * sub-components.
	 */
	private ComponentMgrOps mMgrOps;
	/**
	 * Set once by the constructor; nearly every method delegates to it.
	 */
	private ComponentMgrBase mComponentMgrBase;

	// A bundle (locale-specific resources) for variable
	// descriptions.
	private ResourceBundle mResourceBundle = null;
	
	public ComponentMgr( ComponentMgrBase componentMgrBase )
		{
		mComponentMgrBase = componentMgrBase;
		}
	
	/**
	 * Returns null for a null or empty variable, for a manager with no description property name,
	 * or for a key missing from the bundle. The bundle is loaded lazily on the first call that
	 * gets this far and is then cached, so a later change to the default locale is not seen. If no
	 * property name exists, nothing is cached and each call repeats the check.
	 */
	public String getVariableDescription( String variable )
		{
		if ( ( variable == null ) || ( variable.length() == 0 ) )
			{
			log.debug( "The variable is null, therefor no description looked up." );
			return null;
			}
		
		if ( mResourceBundle == null )
			{
			log.debug( "The variable description resource bundle is null, " +
					   "so creating it." );
			String propertyName = getComponentMgrBase().getVarDescPropertyName();
			if ( propertyName == null )
				{
				log.debug( "This component manager doesn't have a variable " +
						   "description file." );
				return null;
				}
			
			// Loaded through this class's own class loader. A missing bundle makes getBundle throw
			// MissingResourceException, which leaves this method, because only the getString call
			// below is guarded.
			mResourceBundle = ResourceBundle.getBundle
			( getComponentMgrBase().getVarDescPropertyName(),
			  Locale.getDefault(), 
			  getClass().getClassLoader() 
			  );
			}

		String description = null;
		try
			{
			// getString throws MissingResourceException for an absent key, so description stays
			// null in that case.
			description = mResourceBundle.getString( variable );
			}
		catch( MissingResourceException e )
			{
			// This will happen quite a bit if there is not a
			// description for every variable. Log this, but
			// don't bubble this up.
			log.debug( "The following variable did not have a " +
					   "description: " + variable );
			log.debug( e.getMessage() );
			}
		
		return description;
		}

	public ComponentMgrBase getComponentMgrBase()
		{
		return mComponentMgrBase;
		}

	public void setCSEnv( CSEnv csEnv )
		{
		mCSEnv = csEnv;
		}

	public void setComponentMgrOps( ComponentMgrOps ops )
		{
		mMgrOps = ops;
		}

	public ComponentMgrOps getComponentMgrOps()
		{
		return mMgrOps;
		}

	/**
	 * A new bundle is built on every call. Each label, title and description prefers the base's
	 * MsgObject and falls back to a StringMsgObject that wraps the plain string form.
	 */
	public ComponentMgrBundle getBundle()
		{
		ComponentMgrBundle cBundle = new ComponentMgrBundle();
		cBundle.setName( mComponentMgrBase.getName() );

		MsgObject labelMsg = mComponentMgrBase.getLabelMsgObj();
		if ( labelMsg == null )
			{
			labelMsg = new StringMsgObject( mComponentMgrBase.getLabel() );
			}
		cBundle.setLabel( labelMsg );

		try
			{
			cBundle.setActions( mComponentMgrBase.getAllActions() );
			}
		catch( ConfigException ex )
			{
			// leave the actions unset on failure
			}
		
		cBundle.setGUID( mComponentMgrBase.getGUID() );
		cBundle.setAlwaysManage( mComponentMgrBase.alwaysManage() );
		cBundle.setHasTaskPad( mComponentMgrBase.hasTaskPad() );
		
		MsgObject tpTitleMsg = mComponentMgrBase.getTaskPadTitleMsgObj();
		if ( tpTitleMsg == null )
			{
			tpTitleMsg = new StringMsgObject( mComponentMgrBase.getTaskPadTitle() );
			}
		cBundle.setTaskPadTitle( tpTitleMsg );

		MsgObject tpDescMsg = mComponentMgrBase.getTaskPadDescriptionMsgObj();
		if ( tpDescMsg == null )
			{
			tpDescMsg = new StringMsgObject( mComponentMgrBase.getTaskPadDescription() );
			}
		cBundle.setTaskPadDescription( tpDescMsg );

		cBundle.setIsContainer( mComponentMgrBase.isContainer() );
		return cBundle;		
		}

	/**
	 * Physically included children come first, then logically included ones, each tagged with its
	 * relation. Children rejected by getComponentBundle are dropped, and a child present in both
	 * lists appears twice. The component is used directly, so name must resolve to one.
	 */
	public ComponentBundle[] getIncludedComponentBundles( String name )
		throws ConfigException
		{

		ArrayList bundleList = new ArrayList();
		ConfigComponent[] childComponents = null;
		ConfigComponent comp = mComponentMgrBase.getComponent( name );

		childComponents = comp.getPhysicallyIncludedComponents( null );
		ArrayList childBundles = getComponentBundles
			( childComponents, ConfigRelation.PHYSICAL_INCLUSION );
		
		bundleList.addAll( childBundles );

		childComponents = comp.getLogicallyIncludedComponents( null );
		childBundles = getComponentBundles
			( childComponents, ConfigRelation.LOGICAL_INCLUSION );
		
		bundleList.addAll( childBundles );

		// Sizing the array exactly lets toArray fill and return it with the ComponentBundle
		// element type the cast needs.
		ComponentBundle[] allBundles = new ComponentBundle[ bundleList.size() ];
		allBundles = (ComponentBundle[]) bundleList.toArray( allBundles );
		return allBundles;
		}
	
	/**
	 * Works like getIncludedComponentBundles but for association: physical associations come
	 * first, then logical ones.
	 */
	public ComponentBundle[] getAssociatedComponentBundles( String name )
		throws ConfigException
		{
		ArrayList bundleList = new ArrayList();
		ConfigComponent[] childComponents = null;
		ConfigComponent comp = mComponentMgrBase.getComponent( name );
		
		childComponents = comp.getPhysicallyAssociatedComponents( null );
		ArrayList childBundles = getComponentBundles
			( childComponents, ConfigRelation.PHYSICAL_ASSOCIATION );
		
		bundleList.addAll( childBundles );

		childComponents = comp.getLogicallyAssociatedComponents( null );
		childBundles = getComponentBundles
			( childComponents, ConfigRelation.LOGICAL_ASSOCIATION );
		
		bundleList.addAll( childBundles );

		ComponentBundle[] allBundles = new ComponentBundle[ bundleList.size() ];
		allBundles = (ComponentBundle[]) bundleList.toArray( allBundles );

		return allBundles;
		}

	/**
	 * A null array gives an empty list, and null bundles (components the owning manager declines
	 * to return) are skipped. So three components with one declined yield a list of two.
	 */
	private ArrayList getComponentBundles( ConfigComponent[] components,
										   ConfigRelation relationToParent )
		throws ConfigException
		{
		ArrayList childBundles = new ArrayList();
		if ( components == null )
			{
			return childBundles;
			}
		
		ComponentBundle childBundle = null;
		for ( int i = 0; i < components.length; i++ )
			{
			childBundle = getComponentBundle( components[ i ], relationToParent );
			if ( childBundle != null )
				{
				childBundles.add( childBundle );
				}
			}

		return childBundles;
		}

	
	/**
	 * Used for a top-level lookup, so the bundle carries a null relation to its parent.
	 */
	public ComponentBundle getComponentBundle( String configId )
		throws ConfigException
		{
		ConfigComponent comp = 
			mComponentMgrBase.getComponent( configId );

		return getComponentBundle( comp, null );
		}
	
	/**
	 * Returns null when the owning manager's returnComponent rejects the component, and callers
	 * treat that as "leave it out". If the first block fails before realComp is set, for example
	 * because no manager is found for the id, the passed component is used instead. In that case
	 * the bundle has no disabled or hidden action ids and is not a sub-component. A failure after
	 * realComp is set is rethrown as a ConfigException.
	 */
	public ComponentBundle getComponentBundle( ConfigComponent comp,
											   ConfigRelation relationToParent )
		throws ConfigException
		{
		ConfigComponent realComp = null;
		boolean isSubComponent = false;
		
		String configId = comp.getConfigId();
		ComponentBundle componentBundle = new ComponentBundle();

		try
			{
			// If this is a sub-component, then get the real config component.

			ComponentMgr subMgr = mMgrOps.getComponentMgrForId( configId );
			// The sub-manager may be this manager itself or another one; its base decides
			// visibility, the sub-component flag and the action ids.
			ComponentMgrBase subMgrBase = subMgr.getComponentMgrBase();
			realComp = subMgrBase.getComponent( configId );
			
			if ( ! subMgrBase.returnComponent( realComp ) )
				{
				return null;
				}
				
			isSubComponent = subMgrBase.isSubComponent();

			if ( log.isDebugEnabled() )
				{
				log.debug( "Got real comp for " + configId );
				}

			// set the disabled action ids for the new subcomponent	
			String[] disabledActionIds = 
				subMgr.getDisabledActionIdsForComponent( realComp );
			componentBundle.setDisabledActionIds(disabledActionIds);	

			// set the hidden action ids for the new subcomponent	
			String[] hiddenActionIds = 
				subMgr.getHiddenActionIdsForComponent( realComp );
			componentBundle.setHiddenActionIds(hiddenActionIds);	
			}
		catch( Exception ex )
			{
			if ( realComp != null )
				{
				log.error( "Unable to get the disabled or hidden actions for " + configId, ex );
				throw ConfigException.getOne( this, ex );
				}
			realComp = comp;
			}

		try
			{
			// configId comes from the component as passed, while the name, label, type and URLs
			// come from the resolved component.
			componentBundle.setConfigId( configId );

			componentBundle.setName( realComp.getConfigId() );
			
			MsgObject labelMsg = realComp.getLabelMsgObj();
			if ( labelMsg == null )
				{
				labelMsg = new StringMsgObject( realComp.getLabel() );
				}
			componentBundle.setLabel( labelMsg );
			
			componentBundle.setType( realComp.getType() );
			
			// The icon name is asked of this manager's base, not the owning manager's, with the
			// resolved component as argument.
			componentBundle.setIconName
				( mComponentMgrBase.getIconName( realComp ) );
			
			componentBundle.setStatusURL( realComp.getStatusURL() );
			componentBundle.setConsoleURL( realComp.getConsoleURL() );
			componentBundle.setRelationToParent( relationToParent );
			}
		catch( Exception ex )
			{
			throw ConfigException.getOne( this, ex );
			}

		// The sub-component flag wins over the node kind. Otherwise the process test runs before
		// the product test, so a node that reports both is typed PROCESS. A node that reports
		// neither becomes COMPONENT.
		if ( isSubComponent )
			{
			componentBundle.setComponentType( ComponentType.SUBCOMPONENT );
			}
		else
			{
			// If this isn't a sub-component, then determine if this is
			// a generic component, a generic process, or a product.
			ConfigNode cNode = getIConfigSpace().getNode( configId );
			if ( cNode.isProcessNode() )
				{
				componentBundle.setComponentType( ComponentType.PROCESS );
				}
			else if ( cNode.isProductNode() )
				{
				componentBundle.setComponentType( ComponentType.PRODUCT );
				}
			else
				{
				componentBundle.setComponentType( ComponentType.COMPONENT );
				}			
			}

		return componentBundle;
		}

	/**
	 * Returns the union of two sets: actions the current user lacks permission for, across all of
	 * this manager's actions, and the base's extra disabled ids for this component. The HashSet
	 * removes duplicates, so ids "a","b" from permissions plus "b","c" from the base give three
	 * ids, in no fixed order.
	 */
	public String[] getDisabledActionIdsForComponent( ConfigComponent comp )
		throws ConfigException
		{
		HashSet disabledActionSet = getDisabledActionIdsForUser();
		String[] moreDisabledActions = mComponentMgrBase.getDisabledActionIds( comp );
		if ( moreDisabledActions != null )
			{
			for ( int i = 0; i < moreDisabledActions.length; i++ )
				{
				disabledActionSet.add( moreDisabledActions[ i ] );
				}
			}

		String[] allDisabledActions = new String[ disabledActionSet.size() ];
		allDisabledActions = (String[]) disabledActionSet.toArray( allDisabledActions );
		return allDisabledActions;
		}

	public String[] getHiddenActionIdsForComponent( ConfigComponent comp )
		throws ConfigException
		{
		return mComponentMgrBase.getHiddenActionIds( comp );
		}

	/**
	 * Flattens the action tree with ActionMgr.getAllActionsRecurse before the check, so nested
	 * actions are covered. The contains test skips ids already denied, so a repeated id is not
	 * checked again.
	 */
	protected HashSet getDisabledActionIdsForUser() throws ConfigException
		{
		HashSet actionSet = new HashSet();
		ConfigAction[] actions = mComponentMgrBase.getAllActions();

		ArrayList actionList = new ArrayList();
		ActionMgr.getAllActionsRecurse( actionList, actions );
		
		Iterator iter = actionList.iterator();
		while( iter.hasNext() )
			{
			ConfigAction action = (ConfigAction) iter.next();
			if ( ( ! actionSet.contains( action.getId() ) ) &&
				 ( ! ConfigAuthHelper.checkActionPermission( action, true ) ) )
				{
				actionSet.add( action.getId() );
				}
			}
		
		return actionSet;
		}

	/**
	 * The ActionMgr is freshly created, so the component, CSEnv and template processor must be set
	 * before the base is asked for its template. Every failure, including ConfigExceptions from
	 * getActionMgr, is wrapped in a new ConfigException.
	 */
	public String getActionPropertyTemplate( ConfigComponent comp, String actionId )
		throws ConfigException
		{
		try
			{
			ActionMgr actionMgr = getActionMgr( actionId );
			// The template processor is bound to the class loader of the action's own
			// ActionMgrBase class, which may differ from this class's loader.
			ClassLoader cl = actionMgr.getActionMgrBase().getClass().getClassLoader();

			actionMgr.setConfigComponent( comp );
			actionMgr.setCSEnv( mCSEnv );

			CfgTemplateProcessor tProc = 
				new CfgTemplateProcessor( cl, getIConfigSpace() );
			actionMgr.setTemplateOps( tProc );
				
			return actionMgr.getActionMgrBase().getPropertiesTemplate();
			}
		catch( Exception ex )
			{
			throw new ConfigException( ex );
			}
		}
	
	/**
	 * Same setup as getActionPropertyTemplate; additionalArgs is passed straight to the base's
	 * dynamic template method.
	 */
	public String getActionDynamicPropertyTemplate( ConfigComponent comp, String actionId, String additionalArgs )
		throws ConfigException
		{
		try
			{
			ActionMgr actionMgr = getActionMgr( actionId );
			ClassLoader cl = actionMgr.getActionMgrBase().getClass().getClassLoader();

			actionMgr.setConfigComponent( comp );
			actionMgr.setCSEnv( mCSEnv );

			CfgTemplateProcessor tProc = 
				new CfgTemplateProcessor( cl, getIConfigSpace() );
			actionMgr.setTemplateOps( tProc );
				
			return actionMgr.getActionMgrBase().getDynamicPropertiesTemplate( additionalArgs );
			}
		catch( Exception ex )
			{
			throw new ConfigException( ex );
			}
		}
	
	/**
	 * Failures are returned as an error result and never thrown.
	 */
	public ConfigActionResult doAction( ConfigComponent comp,
										String actionId,
										String progressId )
		{
		try
			{
			ActionMgr actionMgr = getActionMgr( actionId, progressId );
			ClassLoader cl = actionMgr.getActionMgrBase().getClass().getClassLoader();
			ConfigActionResult result = new ConfigActionResult
				( ConfigStatus.getOK() );

			actionMgr.setConfigComponent( comp );
			actionMgr.setCSEnv( mCSEnv );
				
			// Wizard actions are not run here. The caller gets an OK result flagged hasWizard, and
			// no template processor is set up.
			if ( actionMgr.hasWizard() )
				{
				result.setHasWizard( true );
				return result;
				}


			CfgTemplateProcessor tProc = 
				new CfgTemplateProcessor( cl, mCSEnv.getIConfigSpace() );

			actionMgr.setTemplateOps( tProc );
			
			return actionMgr.doAction();
			}
		catch( Exception ex )
			{
			return ConfigActionResult.createError( ex );
			}
		}
	
	/**
	 * Unlike doAction, there is no wizard check, so the action always runs with the supplied
	 * property values. cleanupFailures is passed to setAutoRollback before the run, and errors
	 * come back as an error result.
	 */
	public ConfigActionResult doBatchAction( ConfigComponent comp,
											 String actionId,
											 String progressId,
											 ConfigProperty[] properties,
											 boolean cleanupFailures )
		{
		try
			{
			ActionMgr actionMgr = getActionMgr( actionId, progressId );
			ClassLoader cl = actionMgr.getActionMgrBase().getClass().getClassLoader();

			actionMgr.setConfigComponent( comp );
			actionMgr.setCSEnv( mCSEnv );
			
			CfgTemplateProcessor tProc = 
				new CfgTemplateProcessor( cl, mCSEnv.getIConfigSpace() );
			actionMgr.setTemplateOps( tProc );
			
			// Property values must be in place before doAction runs, since the action reads them
			// from its base.
			actionMgr.getActionMgrBase().setPropertyValues( properties );
			actionMgr.setAutoRollback( cleanupFailures );
			
			return actionMgr.doAction();
			}
		catch( Exception ex )
			{
			return ConfigActionResult.createError( ex );
			}
		}
	
	/**
	 * Applies the supplied values to a fresh action base and returns its validation status. Any
	 * exception becomes an error ConfigStatus instead of being thrown.
	 */
	public ConfigStatus validateProperties( ConfigComponent comp, 
											String actionId,
											ConfigProperty[] properties )
		{
		try
			{
			ActionMgr actionMgr = getActionMgr( actionId );
			ClassLoader cl = actionMgr.getActionMgrBase().getClass().getClassLoader();
			actionMgr.setConfigComponent( comp );
			actionMgr.setCSEnv( mCSEnv );

			CfgTemplateProcessor tProc = 
				new CfgTemplateProcessor( cl, getIConfigSpace() );
			actionMgr.setTemplateOps( tProc );
			
			actionMgr.getActionMgrBase().setPropertyValues( properties );

			return actionMgr.getActionMgrBase().validateProperties();
			}
		catch( Exception ex )
			{
			return ConfigStatus.createError( ex );
			}
		}
	
	/**
	 * Used by paths that report no progress, so the ActionMgr gets a null progress id.
	 */
	public ActionMgr getActionMgr( String actionId ) throws ConfigException
		{
		return getActionMgr( actionId, null );
		}
	
	/**
	 * Creates a new ActionMgrBase on every call, so state set on one instance never carries over
	 * to the next. The reserved FDELETE_ACTIONID maps to a fixed class without asking the base;
	 * any other id needs a class name from the base. A null action id, a missing class name, a
	 * class that cannot be loaded or instantiated, or one that is not an ActionMgrBase all end as
	 * a ConfigException with the action id in the message.
	 */
	public ActionMgr getActionMgr( String actionId, 
								   String progressId ) throws ConfigException
		{
		ActionMgrBase actionMgrBase = null;
		try 
			{
			String className = null;
			if ( actionId.equals( ComponentMgrBase.FDELETE_ACTIONID ) )
				{
				className = ComponentMgrBase.FDELETE_CLASSNAME;
				}
			else
				{
				className = mComponentMgrBase.getActionMgrClassname( actionId );
				if ( className == null )
					{
					throw new ConfigException
						( "No ActionMgr classname for action:" + actionId );
					}
				}
			
			if ( log.isDebugEnabled() )
				{
				log.debug( "Loading ActionMgr for class " + className );
				}
			
			// Class.forName loads through this class's defining loader, and newInstance requires
			// an accessible no-argument constructor.
			actionMgrBase = (ActionMgrBase)
				Class.forName( className ).newInstance();
			actionMgrBase.setActionId( actionId );
			// The link runs both ways: the ActionMgr wraps the base, and the base gets the
			// ActionMgr as its environment.
			ActionMgr actionMgr = new ActionMgr( actionMgrBase, progressId );
			actionMgrBase.setActionMgrEnv( actionMgr );
			
			return actionMgr;
			}
		catch( Exception ex )
			{
			StringMsgObject msg = new StringMsgObject( 
				"Unable to get the ActionMgr for action: " + actionId );
			throw ConfigException.getOne( this, msg, ex );
			}
		}
	
	/**
	 * Requires setCSEnv to have been called first, because mCSEnv is read directly.
	 */
	public IConfigSpaceCS getIConfigSpace()
		{
		return mCSEnv.getIConfigSpace();
		}
	}
