/*
 * Builds a clone of an existing ContentInstance from explicit arguments or from request
 * attributes, then applies metadata, attributes, channel associations and classifications. Both
 * initTargetContentInstance variants set up the initializer and store the spf values in fields.
 * They then derive the use-source flags in initModifiers and finish with
 * completeTargetContentInstance, which reads those fields. The no-argument constructor turns on
 * commit mode: the type and target are created from the source and committed at the end. The other
 * constructor works on a supplied type and target and does not commit. The multilingual,
 * sharable-translation and translation-group setters must be called before init for initMetadata
 * to see them.
 */
package com.garderen.as.common.util.clone;

import com.garderen.as.client.common.ref.TranslationGroupRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

public class ContentInstanceCloner extends BaseContentInstanceCloner
{
	private String _spfChannelId;
	private String _spfTaxId;
	private String _spfAttributes;
	private String _spfSourceId;
	private String _spfChannelUse;
	private String _spfTaxUse;
	private String _targetProjectPath;
	
	boolean useSourceClassifications = false;
	boolean useSourceChannelAssociations = false;	
	/**
	 * Stays true until setTargetProjectPath receives a non-null path.
	 */
	boolean useSourceProjectPath = true;
	
	boolean doCommit;
    /**
     * These three stay null unless set; null tells initMetadata to copy the source's value.
     */
    Boolean sharableTranslations = null;
    Boolean multilingual = null;
    TranslationGroupRef translationGroupId = null;
	public ContentInstanceCloner()
	{
		super();
		doCommit = true;	
	}

	public ContentInstanceCloner( ContentType contentType, ContentInstance targetContentInstance )
	{
		super( contentType, targetContentInstance );
		doCommit = false;
	}

	public void setTargetProjectPath( String projectPath )
	{
		// A null path is ignored, so an earlier path and the false flag are kept.
		if ( projectPath != null ) {
			useSourceProjectPath = false;
			_targetProjectPath = projectPath;
		}
	}        

	/**
	 * initModifiers overwrites this flag during either initTargetContentInstance call.
	 */
	public void setUseSourceChannelAssociations( boolean use )
	{
		useSourceChannelAssociations = use;
	}        

	public void setUseSourceClassification( boolean use )
	{
		useSourceClassifications = use;
	}        
		
	protected void initModifiers()
	{
		// Without a source id there is nothing to copy from, so both use-source flags are cleared.
		if ( _spfSourceId == null ) {
			useSourceChannelAssociations = false;
			useSourceClassifications = false;
		}
		else {
			useSourceChannelAssociations = initModifier( _spfChannelUse, _spfChannelId );
			useSourceClassifications = initModifier( _spfTaxUse, _spfTaxId );
		}
	}
	
	/**
	 * Explicit modifiers win: "none" and "override" give false, and "merge" and "source" give
	 * true. A null or unknown modifier gives true only when no id was supplied. For example,
	 * modifier null with id "c1" gives false, and modifier null with id null gives true.
	 */
	private boolean initModifier( String spfModifier, String spfParam )
	{
		boolean ret = true;
		
		if ( spfModifier != null ) {
			if ( "none".equals( spfModifier ) ) {
				ret = false;		
			}
			else if ( "merge".equals( spfModifier ) ) {
				ret = true;		
			}
			else if ( "source".equals( spfModifier ) ) {
				ret = true;		
			}
			else if ( "override".equals( spfModifier ) ) {
				ret = false;		
			}
			else {
				ret = ( spfParam == null );
			}
		}
		else {
			ret = ( spfParam == null );
		}
		
		return ret;
	}
		
	public void initTargetContentInstance(
		Locale	locale,
		String  sourceId,
		String 	attributes,
		String  channelId, 
		String 	taxId,
		boolean	topRelationOnly )
		throws ValidationException, ApplicationException, AuthorizationException
	{
		initContentInstanceInitializer(locale, topRelationOnly);
		
		// The use modifiers are not set here, so they keep earlier values (null on a fresh
		// cloner), and initModifier falls back to whether an id was given.
		_spfSourceId = sourceId;
		_spfAttributes = attributes;
		_spfChannelId = channelId;
		_spfTaxId = taxId;
		
		initModifiers();
		
		completeTargetContentInstance();	
	}	

	public void initTargetContentInstance( HttpServletRequest request ) throws ValidationException, ApplicationException, AuthorizationException
	{
		boolean topRelationOnly = false;
		
		// Only an exact "topRelationOnly" value enables it; any other value, or none, leaves it
		// false.
		if ( "topRelationOnly".equals( request.getAttribute( "spfAttrUse" )) ) {
			topRelationOnly = true;
		}
		
		initContentInstanceInitializer( request.getLocale(), topRelationOnly );
		
		// These are servlet request attributes set earlier in the request, not query parameters,
		// and each must hold a String or the cast fails.
		_spfSourceId = (String) request.getAttribute( "spfSourceId" );
		_spfAttributes = (String) request.getAttribute( "spfAttributes" );
		_spfChannelId = (String) request.getAttribute( "spfChannelId" );
		_spfTaxId = (String) request.getAttribute( "spfTaxId" );
		_spfChannelUse = (String) request.getAttribute( "spfChannelUse" );
		_spfTaxUse = (String) request.getAttribute( "spfTaxUse" );
			
		initModifiers();
		
		completeTargetContentInstance();
	}
	
	protected void completeTargetContentInstance() throws ValidationException, ApplicationException, AuthorizationException
	{
		if ( doCommit ) {		
			// Commit mode needs a source id; the content type and the fresh target both come from
			// the source's object type.
			ContentInstance sourceContentInstance = lookupSourceContentInstance( _spfSourceId );
			ContentType ct = (ContentType) sourceContentInstance.getObjectType();
			ContentInstance targetContentInstance = (ContentInstance)ct.newInstance();		
						
			setContentType( ct );
			setTargetContentInstance( targetContentInstance);

			// An explicit path is used only after setTargetProjectPath got a non-null value.
			// Otherwise the source's logical path is copied and also recorded in
			// _targetProjectPath.
			if ( ! useSourceProjectPath && _targetProjectPath != null ) {
				targetContentInstance.setLogicalPath( _targetProjectPath );
			}
			else {
				_targetProjectPath = sourceContentInstance.getLogicalPath();
				targetContentInstance.setLogicalPath(sourceContentInstance.getLogicalPath());	
			}
			
			// Passing the instance already looked up avoids a second lookup by id.
			initAsClone( sourceContentInstance );
		}
		else {
			// Without a source id the supplied target is left as is, and on a fresh cloner the
			// source stays null, so initMetadata then does nothing.
			if ( _spfSourceId != null ) {
				initAsClone( _spfSourceId );
			}
		}

		// Runs after cloning so explicit metadata, attributes, channels and classifications are
		// applied on top of the copied content.
		initMetadata();

		if ( _spfAttributes != null ) {
			initAttributes( _spfAttributes );
		}
			
		// An explicit channel id takes precedence and carries the use-source flag along; copying
		// from the source alone happens only when no id was given.
		if ( _spfChannelId != null ) {
			initChannelAssociations( _spfChannelId, useSourceChannelAssociations );
		}
		else if ( useSourceChannelAssociations ) {
			initChannelAssociations();
		}
			
		if ( _spfTaxId != null ) {
			initClassifications( _spfTaxId, useSourceClassifications );
		}
		else if ( useSourceClassifications ) {
			initClassifications();
		}
			
		if ( doCommit ) {
			// Only commit mode persists the target; otherwise the caller owns the changes on the
			// supplied instance.
			getTargetContentInstance().commit();
		}
	}
	
    /** 
     * @return The associated multi-lingual flag for the ContentInstance being created.
     */
    public Boolean getMultilingual() {
        return multilingual;
    }

	/** 
	 * Specifies if ContentInstance being cloned should also be multi-lingual or not.
	 * If a value is not supplied, then the multi-lingual settings of source content 
	 * is used.
	 */
	public void setMultilingual( Boolean multilingual ) {
		this.multilingual = multilingual;
	}
    

    /** 
     * @return The associated sharable translation flag for the ContentInstance being created.
     */
    public Boolean getSharableTranslations() {
        return sharableTranslations;
    }

	/** 
	 * Specifies if the translation of the ContentInstance should also use sharable 
	 * translation or not.  If a value is not supplied, then the sharable translation 
	 * settings of source content are used.
	 */
	public void setSharableTranslations( Boolean sharableTranslations ) {
		this.sharableTranslations = sharableTranslations;
	}
    
    
    /** 
     * @return The associated translation group id for the ContentInstance being created.
     */
    public TranslationGroupRef getTranslationGroupId() {
        return translationGroupId;
    }

	/** 
	 * Specifies the translation group id of the ContentInstance being cloned.
	 */
	public void setTranslationGroupId( TranslationGroupRef translationGroupId ){
		this.translationGroupId = translationGroupId;
	}

	protected void initMetadata() throws ApplicationException, ValidationException, AuthorizationException {
		ContentInstance sourceContentInstance = getSourceContentInstance();
		if ( sourceContentInstance != null ) {
			ContentInstance targetContentInstance = getTargetContentInstance();
            // A null override copies the source's flag, while a non-null value replaces it.
            if ( getMultilingual() == null ) {
    			// Update the meta data
    			targetContentInstance.setMultilingual( sourceContentInstance.getMultilingual() );
            }
            else {
    			targetContentInstance.setMultilingual( getMultilingual() );
            }
            if ( getSharableTranslations() == null ) {
    			targetContentInstance.setSharableTranslation( sourceContentInstance.getSharableTranslation() );            
            }
            else {
    			targetContentInstance.setSharableTranslation( getSharableTranslations() );       
            }
            // A translation group forces multilingual to true, overriding whatever was set just
            // above.
            if ( getTranslationGroupId() != null ) {
				// If a translation group id is specified then we must have this work on a multi-lingual
				// clone, so we start by setting it to multi-lingual true and then set the translation group id.
				targetContentInstance.setMultilingual( true );
    			targetContentInstance.setTranslationGroupId( getTranslationGroupId() );
            }
            
			String sourceFurlName = sourceContentInstance.getFurlName();
			// Don't set furl name to null.
			if ( sourceFurlName  != null ) {
				// The clone's furl name is the localized FIRST_CLONE_DEFAULT_LABEL message with
				// the source furl name as its insert, in getLocale(), which is the default locale
				// when none was set.
				String targetFurlName = CloneMsg.getMsgObject( CloneMsg.FIRST_CLONE_DEFAULT_LABEL, sourceFurlName ).localize(getLocale());
                targetContentInstance.setFurlName(targetFurlName);
            }
            // The target takes the source's locale, which is separate from the cloner locale used
            // for the message above.
            targetContentInstance.setLocale(sourceContentInstance.getLocale());
		}
	}
}
