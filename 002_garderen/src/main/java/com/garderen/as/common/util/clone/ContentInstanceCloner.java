package com.garderen.as.common.util.clone;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;

import java.util.Locale;

import javax.servlet.http.HttpServletRequest;

/**
 * Helper class for cloning and initializing a <code>ContentInstance</code>.
 * <br><br>
 * A single instance of <code>ContentInstanceCloner</code> is intended
 * for use with one pair of source and target <code>ContentInstance</code>
 * objects.<br><br>
 * 
 * The target <code>ContentInstance</code> object may optionally be cloned from a source
 * <code>ContentInstance</code> object and then further initialized from
 * request attributes or explicit parameters. The actual initialization is
 * delegated to an {@link IContentInstanceInitializer}.
 * 
 * @see IContentInstanceInitializer
 */
public class ContentInstanceCloner extends BaseContentInstanceCloner {

    // Clone parameters supplied by the caller or the request attributes
    private String _spfChannelId;
    /**
     * Each raw parameter is null when the caller or the request did not supply it.
     */
    private String _spfTaxId;
    private String _spfAttributes;
    private String _spfSourceId;
    private String _spfChannelUse;
    private String _spfTaxUse;
    
    private String _targetProjectPath;
    
    /**
     * Both flags are overwritten by initModifiers on every initTargetContentInstance call.
     */
    boolean useSourceClassifications = false;
    boolean useSourceChannelAssociations = false;
    /**
     * Stays true until setTargetProjectPath receives a non-null path.
     */
    boolean useSourceProjectPath = true;
    
    /**
     * True only for the no-arg constructor. In that case this cloner creates the target from the
     * source's type and commits it; otherwise the client owns the target and the commit.
     */
    boolean doCommit;
        
    /**
     * Construct a <code>ContentInstanceCloner</code> that creates and commits
     * the target <code>ContentInstance</code> itself.
     */
    public ContentInstanceCloner() {
        doCommit = true;
    }
   

    /**
     * Construct a <code>ContentInstanceCloner</code>.
     * 
     * Useful when the target ContentInstance has already been instantiated by
     * the client.
     * <br><br> 
     * 
     * @param  contentType        the <code>ContentType</code> related to the target
     *                            <code>ContentInstance</code>
     * @param  targetContentInstance  the target <code>ContentInstance</code>
     */
    public ContentInstanceCloner(ContentType contentType, ContentInstance targetContentInstance) {
        super(contentType, targetContentInstance);
        doCommit = false;
    }
    
    /**
     * Sets the project path for the target <code>ContentInstance</code>;
     * a <code>null</code> path is ignored.
     * 
     * @param projectPath  the target project path
     */
    public void setTargetProjectPath(String projectPath) {
        // A null path is ignored, so an earlier path and the flag both stay as they were.
        if(projectPath != null) { 
            useSourceProjectPath = false;
            _targetProjectPath = projectPath;
        }
    }

    /**
     * Sets a property.<br><br>
     * 
     * Sets the default value for useSourceChannelAssociations
     * 
     * @param   use      the default value for
     *                useSourceChannelAssociation property.
     */
    public void setUseSourceChannelAssociations(boolean use) {
        // This value is replaced by initModifiers once initTargetContentInstance runs.
        useSourceChannelAssociations = use;
    }
    
    /**
     * Sets a property.<br><br>
     * 
     * Sets the default value for useSourceClassifications.
     * 
     * @param   use     the default value for 
     *                useSourceClassification property.
     */
    public void setUseSourceClassification(boolean use) {
        useSourceClassifications = use;
    }
    
    
    /**
     * Decides whether to use the source Channel associations and
     * classifications, based on the source ID and the modifier parameters.
     */
    protected void initModifiers() {
        // With no source there is nothing to inherit, whatever the modifiers say.
        if (_spfSourceId == null) {
        	useSourceChannelAssociations = false;
        	useSourceClassifications = false;
        } else {
        	useSourceChannelAssociations = initModifier(_spfChannelUse, _spfChannelId);
        	useSourceClassifications = initModifier(_spfTaxUse, _spfTaxId);
        }
    }
    
    /**
     * "none" and "override" give false; "merge" and "source" give true. A null or unknown modifier
     * gives true only when no explicit param was supplied. For example, a null spfTaxUse with
     * spfTaxId "t1" gives false.
     */
    private boolean initModifier(String spfModifier, String spfParam) {
        boolean ret = true;
        if (spfModifier != null) {
            if ("none".equals(spfModifier)) {
                ret = false;
            } else if ("merge".equals(spfModifier)) {
                ret = true;
            } else if ("source".equals(spfModifier)) {
                ret = true;
            } else if ("override".equals(spfModifier)) {
                ret = false;
            } else {  // ignore invalid values & redefault based on param
                ret = (spfParam == null);
            }
        } else {
            ret = (spfParam == null);
        }
        return ret;
    }

    /**
     * Completely initializes the target <code>ContentInstance</code> from
     * client-specified parameters.
     * <br><br>
     * Meant to be called with client-specified parameters that have not been
     * added as request attributes automatically. Meant to be convenient to the
     * user in a non-JSP environment.
     * @see #completeTargetContentInstance()
     * 
     * @param   locale              the locale
     * @param   sourceId            the ContentManagement ID of the source
     *                              <code>ContentInstance</code>
     * @param   attributes          a list of attribute names delimited by
     *                              &quot;^&quot;, followed by their values
     *                              delimited by &quot;^&quot;
     * @param   channelId           the Channel associations for the target
     *                              <code>ContentInstance</code>
     * @param   taxId               the Taxonomy for the target
     *                              <code>ContentInstance</code>, delimited
     *                              by &quot;,&quot;
     * @param   topRelationOnly     <code>true</code> to initialize top-level
     *                              relations only
     * @throws  ApplicationException  if an application exception occurs
     * @throws  ValidationException if a validation exception occurs
     * @throws  AuthorizationException  if an authorization exception occurs
     */
    public void initTargetContentInstance(Locale locale, String sourceId, String attributes, String channelId, String taxId, boolean topRelationOnly)
        throws ValidationException, ApplicationException, AuthorizationException {
        
        // The initializer must exist before completeTargetContentInstance delegates to it. This
        // overload never sets _spfChannelUse or _spfTaxUse, so they keep their prior values, which
        // are null on a fresh cloner.
        initContentInstanceInitializer(locale, topRelationOnly);
        _spfSourceId = sourceId;
        _spfAttributes = attributes;
        _spfChannelId = channelId;
        _spfTaxId = taxId;
        initModifiers();
        
        completeTargetContentInstance();
    }
    
    public void initTargetContentInstance(HttpServletRequest request) throws ValidationException, ApplicationException, AuthorizationException {
        
        // spfAttrUse=topRelationOnly limits initialization to top-level relations
        boolean topRelationOnly = false;
        // Calling equals on the literal tolerates a missing attribute.
        if ( "topRelationOnly".equals(request.getAttribute("spfAttrUse")) ) {
            topRelationOnly = true;
        }
        initContentInstanceInitializer(request.getLocale(), topRelationOnly);
        
        // read the clone parameters from the request attributes
        _spfSourceId = (String)request.getAttribute("spfSourceId");
        // Each attribute is cast to String, so a non-String value throws ClassCastException.
        _spfAttributes = (String)request.getAttribute("spfAttributes");
        _spfChannelId = (String)request.getAttribute("spfChannelId");
        _spfTaxId = (String)request.getAttribute("spfTaxId");
        _spfChannelUse = (String)request.getAttribute("spfChannelUse");
        _spfTaxUse = (String)request.getAttribute("spfTaxUse");
        
        initModifiers();
        
        completeTargetContentInstance();
    }
    
    /**
     * Initialize the cloned or new content instance.
     * If this cloner created the target itself, the target is cloned from the
     * source and committed; otherwise the client is responsible for committing it.
     * Subclasses may override this to include additional initialize methods.
     * @throws  ValidationException if a validation exception occurs
     */
    protected void completeTargetContentInstance() throws ValidationException, ApplicationException, AuthorizationException  {
        // The type of the source defines the type of the new target and replaces any content type
        // set earlier. This path needs a source ID.
        if ( doCommit ) {
            ContentInstance sourceContentInstance = lookupSourceContentInstance(_spfSourceId);
            ContentType ct = (ContentType)sourceContentInstance.getObjectType();
            ContentInstance targetContentInstance = (ContentInstance)ct.newInstance();
            this.setContentType(ct);
            setTargetContentInstance(targetContentInstance);
            // An explicit project path wins. Otherwise the source's path is copied and also
            // recorded in _targetProjectPath.
            if (!useSourceProjectPath && _targetProjectPath != null) {
                targetContentInstance.setLogicalPath(_targetProjectPath);
            } else {
                _targetProjectPath = sourceContentInstance.getLogicalPath();
                targetContentInstance.setLogicalPath(sourceContentInstance.getLogicalPath());
            }
            // Reuses the instance already looked up, so the source is fetched only once.
            initAsClone(sourceContentInstance);
        } else if (_spfSourceId != null) {
            // For a client-supplied target, cloning happens only when a source ID was given.
            // Otherwise only the explicit parameters below are applied.
            initAsClone(_spfSourceId);
        }


        // Runs after cloning, so explicit attribute values are applied to the already-cloned
        // target.
        if (_spfAttributes != null) {
            initAttributes(_spfAttributes);
        }
        
        // An explicit channel list takes precedence and carries the inherit flag with it. Without
        // one, source associations are copied only when the flag is set.
        if (_spfChannelId != null) {
            initChannelAssociations(_spfChannelId, useSourceChannelAssociations);
        } else if ( useSourceChannelAssociations ) {
            initChannelAssociations();
        }

        // Same precedence rule as for channel associations.
        if (_spfTaxId != null) {
            initClassifications(_spfTaxId, useSourceClassifications);
        } else if ( useSourceClassifications ) {
            initClassifications();
        }
        
        // The commit happens only for targets this cloner created; a client-supplied target is
        // left uncommitted.
        if ( doCommit ) {
            getTargetContentInstance().commit();
        }
    }
}
