package com.garderen.as.common.util.clone;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.util.CustomerMsg;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;

/**
 * @partner
 * This class can be used to constract a ContentInstance JavaBean from
 * a resource. 
 *
 */
// There are some convenience methods in here for constructing new
// initalizers. Basically you should always use these methods when constructing
// new content. If you are used to doing things a certain way then feel
// free to use the initialzers directly.
class BaseContentInstanceCloner implements Serializable
{
	// The pluggable content initializer 
	protected IContentInstanceInitializer contentInstanceInitializer;

	private ContentType _contentType;
	private ContentInstance _sourceContentInstance;
	private ContentInstance _targetContentInstance;
	private Locale locale = null;
    
	protected BaseContentInstanceCloner() {}
	protected BaseContentInstanceCloner( ContentType contentType, ContentInstance targetContentInstance )
	{
		_contentType = contentType;
   		_targetContentInstance = targetContentInstance;
    }
	
	/**
	 * Sets the locale before the lookup, so getLocale() reflects it even if obtaining the
	 * initializer fails. Any failure is rethrown as an ApplicationException carrying the cause's
	 * message.
	 */
	protected void initContentInstanceInitializer(Locale locale, boolean topRelationOnly) throws ApplicationException{
		this.setLocale(locale);
		try{
			contentInstanceInitializer = getContentInstanceInitializer(locale, topRelationOnly);					
		}catch (Exception e){
			throw ApplicationException.getOne( this, CustomerMsg.getMsgObject(e.getMessage()), e);
		}
	}
	
    // Obtains the pluggable initializer from the registry.
    private IContentInstanceInitializer getContentInstanceInitializerInstance() throws IllegalAccessException, InstantiationException, ClassNotFoundException
    {
		// Each call asks the registry again, so every initContentInstanceInitializer call installs
		// a freshly initialized initializer.
		IObjectInitializerRegistry oir = ObjectInitializerFactory
			.getObjectInitializerRegistry();
	
		return oir.getContentInstanceInitializer();
    }
    // Obtains the pluggable initializer and initializes it for the given locale.
    private IContentInstanceInitializer getContentInstanceInitializer( Locale locale, boolean topRelationOnly ) throws ClassNotFoundException, IllegalAccessException, InstantiationException
    {
    	IContentInstanceInitializer ret = getContentInstanceInitializerInstance();
        		// The registry may return null, we can tolerate this.
		if (ret != null)
			ret.init(locale, topRelationOnly);
    	return ret; 
    }
	
	/**
	 * Allows the initializer to be set directly.
	 **/		
	public void  setContentInstanceInitializer(IContentInstanceInitializer contentInstanceInitializer )
	{
	    this.contentInstanceInitializer = contentInstanceInitializer;
	}

	/**
	 * Returns the current initializer.
	 * @return IContentInstanceInitializer
	 **/		
	public IContentInstanceInitializer getContentInstanceInitializer(){
	    return contentInstanceInitializer;
	}

    /** 
     * @return The associated locale for the ContentInstance being created.
     */
	public Locale getLocale(){
		// A null locale falls back to the JVM default at each call; the default is never stored.
		return locale != null ? locale : Locale.getDefault();
	}

	public void setLocale( Locale locale){
		this.locale = locale;
	}				
		
	// Returns the current ContentType.
	public ContentType getContentType(){ return _contentType; }
	public void setContentType( ContentType contentType ){ _contentType = contentType; }

	// Returns the current ContentInstance specifically used for cloning.
	public ContentInstance getSourceContentInstance(){ return _sourceContentInstance; }
	
	// Returns the ContentInstance being created.
	public ContentInstance getTargetContentInstance(){ return _targetContentInstance; }
	
	// Sets the ContentInstance being created.
	public void setTargetContentInstance( ContentInstance targetContentInstance ){ 
		_targetContentInstance = targetContentInstance; 
	}
	
	// Looks up the source ContentInstance by id and initializes the target as its clone.
	protected void initAsClone( String sourceId ) throws ApplicationException, ValidationException
	{
		// The target must already be set, since the initializer copies the source into
		// _targetContentInstance.
		_sourceContentInstance = lookupSourceContentInstance( sourceId );

		initContentRelationInstance( _sourceContentInstance, _targetContentInstance );
	}

	// Initializes the target as a clone of the supplied source ContentInstance.
	protected void initAsClone( ContentInstance sourceContentInstance ) throws ApplicationException, ValidationException
	{
		_sourceContentInstance = sourceContentInstance;

		initContentRelationInstance( _sourceContentInstance, _targetContentInstance );
	}

	// Looks up the source ContentInstance by id.
	protected void setSourceId( String sourceId ) throws ApplicationException, ValidationException
	{
		// Unlike initAsClone, this only stores the source and does not touch the target. It also
		// uses the lookup without the streamed-LOB request parameters.
		_sourceContentInstance =  ContentInstance.findByContentManagementId( new ManagedObjectVCMRef( sourceId ) ); 
	}
	
	// Sets the source ContentInstance used for cloning.
	protected void setSourceContentInstance( ContentInstance sourceContentInstance )
	{
		_sourceContentInstance = sourceContentInstance;
	}

	// Initialize the supplied attribute paramenters.
	public void initAttributes( String spfAttributes ) throws ApplicationException
	{
		// Every init* method below dereferences contentInstanceInitializer. It must be installed
		// first, by initContentInstanceInitializer or setContentInstanceInitializer.
		ArrayList attrNames = new ArrayList();
		ArrayList attrValues = new ArrayList();

		// A malformed or null string yields zero pairs, so no attribute is set and nothing is
		// reported.
		int numAttrs = buildAttrList( spfAttributes, attrNames, attrValues );
		for ( int i=0; i<numAttrs; i++ ) {
			initAttribute((String) attrNames.get(i), (String) attrValues.get(i));
		}
	}

	// Initialize the supplied Classification parameters.
	public void initClassifications( 
		String spfTax, 
		boolean useSource ) throws ApplicationException, ValidationException, AuthorizationException
	{
		contentInstanceInitializer.initClassifications( _contentType, _sourceContentInstance, _targetContentInstance, spfTax, useSource );
	}
	
	// Initialize the Classifications using the current source ContentInstance 
	// as the source of the classifications.
	public void initClassifications() throws ApplicationException
	{
		contentInstanceInitializer.initClassifications( _contentType, _sourceContentInstance, _targetContentInstance );
	}
	
	// Initialize the Classifications using the supplied ContentInstance 
	// as the source of the classifications.
	public void initClassifications( ContentInstance sourceContentInstance ) throws ApplicationException
	{
		contentInstanceInitializer.initClassifications( _contentType, sourceContentInstance, _targetContentInstance );
	}
	
	// Initialize the supplied ChannelAssociation parameters.		
	public void initChannelAssociations( 
		String spfChannels, 
		boolean useSource ) throws ApplicationException, ValidationException
	{
		contentInstanceInitializer.initChannelAssociations( _contentType, _sourceContentInstance, _targetContentInstance, spfChannels, useSource );
	}
	
	// Initialize the ChannelAssociations using the current source ContentInstance 
	// as the source of the ChannelAssociations.
	public void initChannelAssociations() throws ApplicationException
	{
		contentInstanceInitializer.initChannelAssociations( _contentType, _sourceContentInstance, _targetContentInstance );
	}
	
	// Initialize the ChannelAssociations using the supplied ContentInstance 
	// as the source of the ChannelAssociations.
	public void initChannelAssociations( ContentInstance sourceContentInstance ) throws ApplicationException
	{
		contentInstanceInitializer.initChannelAssociations( _contentType, sourceContentInstance, _targetContentInstance );
	}
	
		
	// Wrapper to call the initAttribute() method of a Pluggable Content Initializer.
	public void initAttribute( String attrName, String attrValue ) throws ApplicationException
	{
		// Only the target is written; the source instance is not consulted for attribute values.
		contentInstanceInitializer.initAttribute( _contentType, _targetContentInstance, attrName, attrValue );
	}	


	/**
	 * Parses "name^value^name^value" into the two lists, which are appended to and not cleared,
	 * and returns the pair count. For example, "title^Hello^author^Ann" gives 4 tokens and 2
	 * pairs.
	 */
	private int buildAttrList( String spfAttributes, ArrayList attrNames, ArrayList attrValues )
	{
		int ret = 0;
		
		if ( spfAttributes != null ) {
			// StringTokenizer drops empty tokens, so an empty value shifts the pairing. "a^^b"
			// becomes the single pair a=b, and "a^^b^c" has 3 tokens and is ignored.
			StringTokenizer st = new StringTokenizer( spfAttributes, "^", false );
			int numTokens = st.countTokens();
						
			// At least one must exist and there should be enough tokens for pairs.
			if ( numTokens > 0 && (numTokens % 2) == 0 ) {
				while ( st.hasMoreTokens() ) {
					attrNames.add( st.nextToken() );
					attrValues.add( st.nextToken() );

				}				
				
				ret = numTokens / 2;
			}
		}
		
		return ret;
	}

    /**
	 * Initialize the target related attribute from the source related attribute
     * for the current ContentType.
     * @param sourceRelatedAttribute The related attribute to copy
     * @param targetRelatedAttribute The related attribute to initialize
	 */
	protected void initContentRelationInstance( IRelatedAttribute sourceRelatedAttribute, IRelatedAttribute targetRelatedAttribute ) throws ApplicationException
	{
		contentInstanceInitializer.initContentRelationInstance( _contentType, sourceRelatedAttribute, targetRelatedAttribute );
	}

	/**
	 * Unlike setSourceId, this lookup requests streamed LOBs.
	 */
	protected ContentInstance lookupSourceContentInstance( String id ) throws ApplicationException, ValidationException 
	{
		ManagedObjectVCMRef ref = new ManagedObjectVCMRef( id );
		RequestParameters reqParams = new RequestParameters(false);
		reqParams.setStreamLobs( true );
		return ContentInstance.findByContentManagementId( ref, reqParams );
	}
}
