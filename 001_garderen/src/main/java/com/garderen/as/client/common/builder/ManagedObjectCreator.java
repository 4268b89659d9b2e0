/*
 * Builds a new managed object, optionally modeled on an existing source object, choosing each
 * property either from an explicitly set value or from the source. Each setter stores a value and
 * raises a matching isSet flag. create() resolves the source and object type lazily, asks the type
 * for a fresh instance and runs initProperties. Each init method there uses the explicit value
 * when its flag is set or when there is no source, and the source's value otherwise. User-data
 * attributes are copied by a recursive walk of content relations, and ad hoc references are
 * re-created one by one.
 */
package com.garderen.as.client.common.builder;

import com.garderen.as.client.common.AdhocMoReferenceInstance;
import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.ContentManagementOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.common.util.clone.core.ClonerMsg;
import com.garderen.as.server.logic.cms.StreamOpsLogic;
import com.garderen.authz.client.AccessControlList;

import java.io.InputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Settings are not reset by create(), so one configured instance keeps the same explicit values
 * and cached source across repeated create() calls.
 */
public abstract class ManagedObjectCreator implements IManagedObjectInitializer
{
	private static final long serialVersionUID = 4955827453300928116L;
	/**
	 * Identity of the object to copy from; null means the target is built from explicit values and
	 * defaults only.
	 */
	protected ManagedObjectVCMRef _sourceRef = null;
	/**
	 * Cache of the object loaded for _sourceRef; setSourceRef clears it so the next lookup loads
	 * the new source.
	 */
	protected ManagedObject _source = null;
	/**
	 * Type of the object to create; when left null it is taken from the source and then kept.
	 */
	protected ObjectType _objectType = null;

	// IManagedObjectInitializer properties
	private boolean isSetACL = false;
	private boolean isSetAdHocReferenceMap = false;
	private boolean isSetAssetExternalModDate = false;
	private boolean isSetAssetExternalIdentifier = false;
	private boolean isSetFurlName = false;
	private boolean isSetLocale = false;
	private boolean isSetLogicalPath = false;
	private boolean isSetManagedObjectStatus = false;
	private boolean isSetMultilingual = false;
	private boolean isSetPublishDate = false;
	private boolean isSetUnpublishDate = false;
	private boolean isSetSharableTranslations = false;
	private boolean isSetTranslationGroupId = false;
	private boolean isSetTargetingRuleId = false;
	protected boolean isSetDescription = false;
	protected boolean isSetName = false;
	protected boolean isSetWrapperSpec = false;
	
	/**
	 * Explicit values, each used only when its flag is true or no source exists; with neither a
	 * flag nor a source, these null or false defaults reach the target.
	 */
	private AccessControlList ACL = null;
	private Map<String,Set<AdhocMoReferenceInstance>> adHocReferencesMap = null;
	private String assetExternalIdentifier = null;
	private Date assetExternalModDate = null;
	private String furlName = null;
	private AsLocaleRef locale = null;
	private String logicalPath = null;
	private ManagedObjectStatus managedObjectStatus = null;
	private boolean multilingual = false;
	private Date publishDate = null;
	private Date unpublishDate = null;
	private boolean sharableTranslations = false;
	private ManagedObjectVCMRef targetingRuleId = null;
	private TranslationGroupRef translationGroupId = null;
	protected String description = null;
	protected String name = null;
	protected String wrapperSpec = null;
	
	/**
	 * Constructor
	 */
	public ManagedObjectCreator()
	{
		super();
	}
	
	/**
	 * Only the cached source object is dropped; an _objectType already derived from a previous
	 * source stays cached and still decides the type created.
	 */
	public void setSourceRef( ManagedObjectVCMRef sourceRef )
	{
		this._sourceRef = sourceRef;
		_source = null;
	}
	
	public ManagedObjectVCMRef getSourceRef()
	{
		return this._sourceRef;
	}
	
	/**
	 * Loads the source by its content-management id, using the request parameters from
	 * getSourceFinderRequestParameters, and caches a loaded object for later calls. With no ref it
	 * returns null and clears the cache.
	 */
	public ManagedObject getSourceManagedObject() throws ApplicationException, ValidationException
	{
		if ( this._sourceRef == null )
		{
			_source = null;
		}
		else if ( this._source == null )
		{
			_source = ManagedObject.findByContentManagementId( this._sourceRef, getSourceFinderRequestParameters() );
		}
		
		return _source;
	}
	
	public void setObjectType( ObjectType objectType )
	{
		this._objectType = objectType;
	}
	
	/**
	 * An explicitly set type wins; otherwise the source's type is read and cached. This lets
	 * getNewInstance and the error message in create() see the same type. Returns null when there
	 * is neither a set type nor a source.
	 */
	public ObjectType getObjectType() throws ApplicationException, ValidationException
	{
		if ( this._objectType == null )
		{
			ManagedObject source = getSourceManagedObject();
			if ( source != null )
			{
				this._objectType = source.getObjectType(); 
			}
		}
		
		return this._objectType;
	}
	
	
	/**
	 * Hook for subclasses to change how the source is looked up; the default passes a new default
	 * RequestParameters.
	 */
	protected RequestParameters getSourceFinderRequestParameters()
	{
		return new RequestParameters();
	}
	
	/**
	 * The source is resolved before the new instance is made, so getObjectType can fall back to
	 * the source's type. A null instance is reported as an INVALID_PARAMETER validation error that
	 * carries the type name when one is known.
	 */
	public ManagedObject create()
		throws ApplicationException, AuthorizationException, ValidationException
	{
		ManagedObject source = getSourceManagedObject();
		ManagedObject target = getNewInstance();
		
		if ( target == null )
		{
			throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER , this, ClonerMsg.getMsgObject("2", getObjectType() == null ? null : getObjectType().getName()));
		}
		
		initProperties( source, target );
		
		return target; 
	}
	
	/**
	 * Returns null instead of failing when no type can be determined, leaving create() to raise
	 * the error.
	 */
	protected ManagedObject getNewInstance() throws ApplicationException, ValidationException
	{
		ObjectType ot = getObjectType(); 
		
		return ( ot == null ) ? null : ot.newInstance();
	}
	
	/**
	 * Scalar properties are applied first, then user-data attributes, then ad hoc references;
	 * ObjectLabelCreator calls this first and adds its label data afterwards.
	 */
	protected void initProperties( ManagedObject source, ManagedObject target )
		throws ApplicationException, AuthorizationException, ValidationException
	{
		initACL( source, target );
		initAssetExternalIdentifier( source, target );
		initAssetExternalModDate( source, target );
		initFurlName( source, target );		
		initLocale( source, target );
		initLogicalPath( source, target );		
		initMultilingual( source, target );
		initManagedObjectStatus( source, target );
		initPublishDate( source, target );
		initSharableTranslation( source, target );
		initTargetingRuleId( source, target );		
		initTranslationGroupId( source, target );
		initUnpublishDate( source, target );
		
		initAttributes( source, target );
		initAdhocReferences( source, target );
	}

	/**
	 * Unlike the other properties, the source's ACL is not read from the object. It is fetched by
	 * content-management id through ContentManagementOps, which can throw AuthorizationException.
	 * Example of the shared rule: setACL(null) raises the flag, so the target gets a null ACL even
	 * when a source exists.
	 */
	protected void initACL( ManagedObject source, ManagedObject target )
		throws ApplicationException, AuthorizationException
	{
		target.setAcl( ! this.isSetACL && source != null	?
			ContentManagementOps.getAcl( source.getContentManagementId() ) 
			:
			this.ACL
		);
	}
	
	protected void initAssetExternalIdentifier( ManagedObject source, ManagedObject target )
	{
		target.setAssetExternalIdentifier( ! this.isSetAssetExternalIdentifier && source != null	?
				source.getAssetExternalIdentifier()
				:
				this.assetExternalIdentifier
		);
	}

	protected void initAssetExternalModDate( ManagedObject source, ManagedObject target )
		throws ValidationException
	{
		target.setAssetExternalModDate( ! this.isSetAssetExternalModDate && source != null 	?
				source.getAssetExternalModDate()
				:
				this.assetExternalModDate
		);
	}

	protected void initFurlName( ManagedObject source, ManagedObject target )
		throws ApplicationException
	{
		target.setFurlName( ! this.isSetFurlName 
				&& source != null 
					?
				source.getFurlName()
				:
				this.furlName
		);
	}

	protected void initLocale( ManagedObject source, ManagedObject target )
	{
		target.setLocale( 
			! this.isSetLocale && source != null	?
				source.getLocale()
				:
				this.locale 
		);
	}
	
	/**
	 * @return whether a logical path has been set explicitly
	 */
	public boolean isSetLogicalPath()
	{
		return this.isSetLogicalPath;
	}

	protected void initLogicalPath( ManagedObject source, ManagedObject target )
	{
		target.setLogicalPath(  
			! this.isSetLogicalPath 
				&& source != null	
					?
				source.getLogicalPath()
				:
				this.logicalPath  
		);
	}

	protected void initManagedObjectStatus( ManagedObject source, ManagedObject target )
		throws ValidationException, ApplicationException
	{
		target.setManagedObjectStatus(
			! this.isSetManagedObjectStatus 
				&& source != null	?
				source.getManagedObjectStatus()
				:  
				this.managedObjectStatus 
		);
	}

	protected void initMultilingual( ManagedObject source, ManagedObject target )
	{
		// With no source and no setMultilingual call, the primitive default false is applied;
		// initSharableTranslation behaves the same way.
		target.setMultilingual( 
			! this.isSetMultilingual 
				&& source != null	?
				source.getMultilingual()
				:
				this.multilingual
		);
	}

	protected void initPublishDate( ManagedObject source, ManagedObject target )
		throws ValidationException
	{
		target.setPublishDate( 
			! this.isSetPublishDate 
				&& source != null	?
				source.getPublishDate()
				:
				this.publishDate
		);
	}
	
	protected void initSharableTranslation( ManagedObject source, ManagedObject target )
	{
		target.setSharableTranslation(
			! this.isSetSharableTranslations 
				&& source != null	?
				source.getSharableTranslation()
				: 
				this.sharableTranslations
		);
	}

	protected void initTargetingRuleId( ManagedObject source, ManagedObject target )
	{
		target.setTargetingRuleId(
			! this.isSetTargetingRuleId 
				&& source != null	?
				source.getTargetingRuleId()
				: 
				this.targetingRuleId
		);
	}

	protected void initTranslationGroupId( ManagedObject source, ManagedObject target )
	{
		target.setTranslationGroupId(
			! this.isSetTranslationGroupId 
				&& source != null	?
				source.getTranslationGroupId()
				:
				this.translationGroupId 
		);
	}

	protected void initUnpublishDate( ManagedObject source, ManagedObject target )
		throws ValidationException
	{
		target.setUnpublishDate( 
			! this.isSetUnpublishDate 
				&& source != null	?
				source.getUnpublishDate()
				:
				this.unpublishDate
		);				
	}

	/**
	 * init ContentRelationNodes
	 */
	protected void initAttributes( ManagedObject source, ManagedObject target )
		throws ApplicationException, ValidationException
	{
		// Attributes have no setter. Without a source, or a source without user data (a site), the
		// target keeps whatever attributes its new instance starts with.
		if ( source != null && source.getUserDataTopRelation() != null )
		{
			// The rebuilt relation tree is set as the target's user data, replacing whatever its
			// new instance held.
			target.setUserDataTopRelation(
					initContentRelationInstance( source.getUserDataTopRelation() )
			);
		}
	}
	
	/**
	 * Recursively copies one relation node. It makes a new node with the same type ref and
	 * relation name, adds the copyable attributes, then copies each named child relation the same
	 * way. Recursion depth follows the nesting of the source tree.
	 */
	protected ContentRelationInstance initContentRelationInstance( ContentRelationInstance sourceRelationInstance )
		throws ApplicationException, ValidationException
	{
		ContentRelationInstance targetRelationInstance = new ContentRelationInstance( sourceRelationInstance.getObjectTypeRef() );
		targetRelationInstance.setRelationName( sourceRelationInstance.getRelationName() );
		
		AttributeData[] sourceAttributes = sourceRelationInstance.getAttributes();
		
		for ( AttributeData sourceAttribute : sourceAttributes )
		{
			AttributeDefinitionData attrDef = sourceAttribute.getAttributeDefinition();
			
			if ( attrDef != null 
					&& ! attrDef.getAutoGen()
					&& attrDef.getReferencedAttributeDefinitionName() == null )
			{
				// Only LOB attributes whose value is still a raw InputStream take this path; a LOB
				// holding any other value is copied like a plain attribute.
				if ( ( sourceAttribute instanceof LOBAttributeData ) 
						&& InputStream.class.isInstance( 	sourceAttribute.getValue() ) )
				{
					// persist the stream first so the LOB attribute can be reused by the target
					LOBAttributeData lobAttrData = (LOBAttributeData) sourceAttribute;
					StreamOps strOps = lobAttrData.getStreamOps();
					// A non-null key means the stream was already stored, so it is persisted at
					// most once, even when several create() calls share this source attribute.
					if ( strOps.getKey() == null )
					{
						strOps.setKey( StreamOpsLogic.persistStream( strOps ) );
					}
					
					// The source's own LOB attribute object is attached, not a new one, so source
					// and target hold the same instance.
					targetRelationInstance.setAttribute( lobAttrData );
				}
				else 
				{
					// Plain attributes get a new AttributeData with the same definition, value and
					// object type id; the value object itself is passed on as it is.
					AttributeData targetAttribute = new AttributeData( 
						attrDef,
						sourceAttribute.getValue(),
						sourceAttribute.getObjectTypeId()
					);
					
					targetRelationInstance.setAttribute( targetAttribute );
				}
			}
		}
		
		String[] sourceRelationNames = sourceRelationInstance.getRelationNames();
		
		for ( String sourceRelationName : sourceRelationNames )
		{
			AttributedObject[] sourceRelations = sourceRelationInstance.getRelations( sourceRelationName );
			// The array is typed ContentRelationInstance[], so every child relation must be one;
			// otherwise the cast below throws ClassCastException.
			AttributedObject[] targetRelations = new ContentRelationInstance[ sourceRelations.length ];
			
			for ( int i = 0; i < sourceRelations.length; ++i )
			{
				targetRelations[i] = initContentRelationInstance( (ContentRelationInstance) sourceRelations[i] );
			}
			
			targetRelationInstance.setRelations( sourceRelationName, targetRelations );
		}
		
		return targetRelationInstance;
	}
	
	/**
	 * Picks the reference map by the same explicit-or-source rule. A null map, or a null set under
	 * a name, adds nothing.
	 */
	protected void initAdhocReferences( ManagedObject source, ManagedObject target )
		throws ApplicationException, AuthorizationException, ValidationException
	{
		Map<String,Set<AdhocMoReferenceInstance>> refMap = 
			! this.isSetAdHocReferenceMap 
				&& source != null	?
					source.getAdhocReferenceInstances()
					:
					this.adHocReferencesMap
		;
		
		if ( refMap != null ) {
			Set<String> refNames = refMap.keySet();
			
			for ( String refName : refNames )
			{
				Set<AdhocMoReferenceInstance> references = refMap.get( refName );
				
				if ( references != null ) {
					for ( 	Iterator<AdhocMoReferenceInstance> itr = references.iterator();
							itr.hasNext(); )
					{
						AdhocMoReferenceInstance reference = itr.next();
						AdhocMoReferenceInstance refClone = new AdhocMoReferenceInstance();
						
						// Each clone takes its reference name from the map key, not from the
						// original reference; for example, entries under key "related" yield
						// clones named "related".
						refClone.setReferenceName( refName );
						refClone.setReferentId( reference.getReferentId() );
						refClone.setMetadata( reference.getMetadata() );
						
						target.addAdhocReference( refClone );
					}
				}
			}
		}
		
	}


	@Override
	public void setACL( AccessControlList ACL )
	{
		// Like every setter here, this raises its flag even for null, so passing null overrides
		// the source's value instead of falling back to it.
		this.isSetACL = true;
		this.ACL = ACL;
	}

	@Override
	public void setAdHocReferencesMap( Map<String,Set<AdhocMoReferenceInstance>> adHocReferencesMap )
	{
		this.isSetAdHocReferenceMap = true;
		this.adHocReferencesMap = adHocReferencesMap;
	}

	@Override
	public void setAssetExternalIdentifier( String assetExternalIdentifier )
	{
		this.isSetAssetExternalIdentifier = true;
		this.assetExternalIdentifier = assetExternalIdentifier;	
	}

	@Override
	public void setAssetExternalModDate( Date assetExternalModDate )
	{
		this.isSetAssetExternalModDate = true;
		this.assetExternalModDate = assetExternalModDate;	
	}

	/**
	 * The base initProperties never reads name or description; ObjectLabelCreator applies them to
	 * the label data.
	 */
	public void setDescription( String description )
	{
		this.isSetDescription = true;
		this.description = description;
	}

	public void setName( String name )
	{
		this.isSetName = true;
		this.name = name;
	}

	@Override
	public void setFurlName( String furlName )
	{
		this.isSetFurlName = true;
		this.furlName = furlName;	
	}


	@Override
	public void setLocale( AsLocaleRef asLocaleRef )
	{
		this.isSetLocale = true;
		this.locale = asLocaleRef;	
	}


	@Override
	public void setLogicalPath( String logicalPath ) 
	{
		this.isSetLogicalPath = true;
		this.logicalPath = logicalPath;
	}

	@Override
	public void setManagedObjectStatus( ManagedObjectStatus managedObjectStatus )
	{
		this.isSetManagedObjectStatus = true;
		this.managedObjectStatus = managedObjectStatus;	
	}

	@Override
	public void setMultilingual( boolean multilingual )
	{
		this.isSetMultilingual = true;
		this.multilingual = multilingual;	
	}

	@Override
	public void setPublishDate( Date publishDate )
	{
		this.isSetPublishDate = true;
		this.publishDate = publishDate;	
	}

	@Override
	public void setSharableTranslations( boolean sharableTranslations )
	{
		this.isSetSharableTranslations = true;
		this.sharableTranslations = sharableTranslations;	
	}

	@Override
	public void setTargetingRuleId( ManagedObjectVCMRef targetingRuleId )
	{
		this.isSetTargetingRuleId = true;
		this.targetingRuleId = targetingRuleId;	
	}

	@Override
	public void setTranslationGroupId( TranslationGroupRef translationGroupId )
	{
		this.isSetTranslationGroupId = true;
		this.translationGroupId = translationGroupId;	
	}

	@Override
	public void setUnpublishDate( Date unpublishDate )
	{
		this.isSetUnpublishDate = true;
		this.unpublishDate = unpublishDate;	
	}
	
	public void setWrapperSpec( String wrapperSpec )
	{
		this.wrapperSpec = wrapperSpec;
	}
}
