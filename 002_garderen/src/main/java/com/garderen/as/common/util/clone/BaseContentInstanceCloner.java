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
 * Holds the content type, source and target of one clone and hands every step to
 * contentInstanceInitializer. All delegating methods dereference that field, so it must be set by
 * initContentInstanceInitializer or setContentInstanceInitializer before they are called.
 */
class BaseContentInstanceCloner implements Serializable {
    protected IContentInstanceInitializer contentInstanceInitializer;
    
    /**
     * Used to keep track of the <code>ContentType</code> related to the
     * <code>ContentInstance</code> being initialized.
     */
    private ContentType _contentType;

    /**
     * The source <code>ContentInstance</code> that served as the basis for the
     * initialization of the target <code>ContentInstance</code>.
     */
    private ContentInstance _sourceContentInstance;

    /**
     * The target <code>ContentInstance</code> to be initialized.
     */
    private ContentInstance _targetContentInstance;

    /**
     * Construct a <code>BaseContentInstanceCloner</code>.
     */
    protected BaseContentInstanceCloner() { }

    /**
     * Construct a <code>BaseContentInstanceCloner</code>.
     * <br><br> 
     * Useful when the target <code>ContentInstance</code> has already been
     * instantiated by the client.
     * 
     * @param contentType      the <code>ContentType</code> related to the target
     *                         <code>ContentInstance</code>
     * @param targetContentInstance  the target <code>ContentInstance</code>
     */ 
    protected BaseContentInstanceCloner(ContentType contentType, ContentInstance targetContentInstance) {
        // set the ContentType
        _contentType = contentType;
        
        // set the target ContentInstance
        _targetContentInstance = targetContentInstance;
    }

    /**
     * Fetches a locale-specific <code>IContentInstanceInitializer</code>
     * 
     * @param   locale             the locale
     * @param   topRelationOnly    <code>true</code>, top-level attributes only;
     *                             <code>false</code>, all-level attributes
     * @throws  ApplicationException  if an application exception occurs
     *          
     * @see ContentInstanceInitializer
     */
    protected void initContentInstanceInitializer(Locale locale, boolean topRelationOnly) throws ApplicationException {
        // Any exception from the registry lookup or from init, including runtime ones, is rethrown
        // as an ApplicationException built from its message, with the original kept as the cause.
        try {
            contentInstanceInitializer = getContentInstanceInitializer(locale, topRelationOnly);
        } catch(Exception e) {
            throw ApplicationException.getOne
                (this, CustomerMsg.getMsgObject(e.getMessage()), e);
        }
    }
    
    /**
     * The registry decides which initializer implementation is used. The reflective exceptions it
     * may throw are passed up for initContentInstanceInitializer to wrap.
     */
    private IContentInstanceInitializer getContentInstanceInitializerInstance() throws IllegalAccessException, InstantiationException, ClassNotFoundException {
        IObjectInitializerRegistry oir = ObjectInitializerFactory.getObjectInitializerRegistry();
        return oir.getContentInstanceInitializer();
    }
    
    /**
     * The locale and topRelationOnly settings are applied before the initializer is returned. A
     * null from the registry is returned unchanged, without calling init, and is then stored as
     * the current initializer.
     */
    private IContentInstanceInitializer getContentInstanceInitializer(Locale locale, boolean topRelationOnly) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        IContentInstanceInitializer ret = getContentInstanceInitializerInstance();
        if (ret != null) {
            ret.init(locale, topRelationOnly);
        }
        return ret; 
    }
    
    /**
     * Set the content type specific initializer.
     * 
     * @param contentInstanceInitializer  the initializer
     */
    public void setContentInstanceInitializer(IContentInstanceInitializer contentInstanceInitializer) { 
        // Lets a caller inject an initializer directly, bypassing the registry. No init call is
        // made here, so the caller must have configured it already.
        this.contentInstanceInitializer = contentInstanceInitializer;
    }
    
    /**
     * Get the content type specific initializer.
     * @return IContentInstanceInitializer content instance initializer
     */
    public IContentInstanceInitializer getContentInstanceInitializer() { 
        return contentInstanceInitializer;
    }
    
    /**
     * Gets the <code>ContentType</code>.
     * 
     * @return  the ContentType
     */
    public ContentType getContentType() {
        return _contentType;
    }

    /**
     * Sets the <code>ContentType</code>.
     * 
     * @param  contentType  the ContentType
     */
    public void setContentType(ContentType contentType) {
        _contentType = contentType;
    }
    
    /**
     * Gets the source <code>ContentInstance</code> that served as the
     * basis for the initialization of the target <code>ContentInstance</code>.
     * 
     * @return   the source ContentInstance
     */
    public ContentInstance getSourceContentInstance() {
        return _sourceContentInstance;
    }

    /**
     * Gets the target <code>ContentInstance</code> to be initialized.
     * 
     * @return   the target ContentInstance
     */
    public ContentInstance getTargetContentInstance() {
        return _targetContentInstance;
    }

    /**
     * Sets the target <code>ContentInstance</code> to be initialized.
     * 
     * @param   targetContentInstance  the target ContentInstance
     */
    public void setTargetContentInstance(ContentInstance targetContentInstance) {
        _targetContentInstance = targetContentInstance;
    }

    /**
     * Initializes the target <code>ContentInstance</code> as a clone of another
     * <code>ContentInstance</code>.
     * 
     * @param   sourceId            the ContentManagement ID of the source
     *                              <code>ContentInstance</code>
     * @throws  ApplicationException  if an application exception occurs
     * @throws  ValidationException if a validation exception occurs
     */
    protected void initAsClone(String sourceId) throws ApplicationException, ValidationException {
        // set the source ContentInstance
        _sourceContentInstance = lookupSourceContentInstance(sourceId);
        
        // initialize the target ContentInstance's related objects with values from the source ContentInstance
        initContentRelationInstance(_sourceContentInstance, _targetContentInstance);
    }

    /**
     * Initializes the target <code>ContentInstance</code> as a clone of another
     * <code>ContentInstance</code>.
     * 
     * @param   sourceContentInstance  the source <code>ContentInstance</code>
     *                                 image
     * @throws  ApplicationException   if an application exception occurs
     * @throws  ValidationException if a validation exception occurs
     */
    protected void initAsClone(ContentInstance sourceContentInstance) throws ApplicationException, ValidationException {
        // set the source ContentInstance
        _sourceContentInstance = sourceContentInstance;
        
        // initialize the target ContentInstance's related objects with values from the source ContentInstance
        initContentRelationInstance(_sourceContentInstance, _targetContentInstance);
    }

    /*
     * Sets the source ContentInstance by looking it up from its
     * ContentManagement ID.
     */
    protected void setSourceId(String sourceId) throws ApplicationException, ValidationException {
        // Unlike lookupSourceContentInstance, this lookup passes no RequestParameters, so LOB
        // streaming is not requested.
        _sourceContentInstance = (ContentInstance)ContentInstance.findByContentManagementId(new ManagedObjectVCMRef(sourceId));
    }

    /**
     * Sets the source <code>ContentIntance</code>. This method should be called
     * if it is known that other initialization methods will require the
     * source ContentInstance but it has already been looked up.
     * 
     * @param sourceContentInstance  the source <code>ContentInstance</code>
     */
    protected void setSourceContentInstance(ContentInstance sourceContentInstance) {
        // Stores the given instance as is. Later steps that take no explicit source, such as
        // initClassifications() and initChannelAssociations(), read this field.
        _sourceContentInstance = sourceContentInstance;
    }

    /**
     * Initializes the attributes of the target <code>ContentInstance</code>.
     * 
     * @param   spfAttributes       a list of attribute names delimited by
     *                              &quot;^&quot;, followed by their values
     *                              delimited by &quot;^&quot;
     * @throws  ApplicationException  if an application exception occurs
     * 
     * @see     #initAttribute(String, String)
     */
    public void initAttributes(String spfAttributes) throws ApplicationException {
        // initialize the attribute name and value lists
        ArrayList attrNames = new ArrayList();
        // Index i in attrNames pairs with index i in attrValues.
        ArrayList attrValues = new ArrayList();

        // build the attribute name and value lists, and get the size
        int numAttrs = buildAttrList(spfAttributes, attrNames, attrValues);

        // initialize each target attribute with its corresponding value  
        for (int i = 0; i < numAttrs; i++) {
            initAttribute((String)attrNames.get(i), (String)attrValues.get(i));
        }
    }

    /**
     * Initializes the classifications of the target <code>ContentInstance</code>
     * based on user selection.
     * 
     * @param   spfTax              the target taxonomy
     * @param   useSource           <code>true</code>, inherit classifications
     *                              from the source <code>ContentInstance</code>;
     *                              <code>false</code>, do not inherit
     * @throws  ApplicationException  if an application exception occurs
     * @throws  ValidationException if a validation exception occurs
     * @throws  AuthorizationException  if an authorization exception occurs
     */
    public void initClassifications(String spfTax, boolean useSource) throws ApplicationException, ValidationException, AuthorizationException {
        // useSource is passed through unchanged; the initializer decides how spfTax combines with
        // the source classifications.
        contentInstanceInitializer.initClassifications(_contentType, _sourceContentInstance, _targetContentInstance, spfTax, useSource);
    }
    
    /**
     * Initializes the classifications of the target <code>ContentInstance</code>
     * based on the classifications of the source <code>ContentInstance</code>.
     * Generally called after initAsClone.
     * 
     * @throws  ApplicationException    if an application exception occurs
     * 
     * @see     #initClassifications(java.lang.String, boolean)
     */
    public void initClassifications() throws ApplicationException {
        // Reads the stored source, which is null unless initAsClone, setSourceId or
        // setSourceContentInstance ran first.
        contentInstanceInitializer.initClassifications(_contentType, _sourceContentInstance, _targetContentInstance);
    }
    
    /**
     * Initializes the classifications of the target <code>ContentInstance</code>
     * from the classifications of a sourceContentInstance that is not necessarily
     * the _sourceContentInstance.  This is useful when chaining cloners together.
     * 
     * @param  sourceContentInstance  the source <code>ContentInstance</code>
     * @throws   ApplicationException   if an application exception occurs
     * 
     * @see     #initClassifications(java.lang.String, boolean)
     */
    public void initClassifications(ContentInstance sourceContentInstance) throws ApplicationException {
        // Uses the given source instead of the stored one, so the output of another cloner can
        // feed this target.
        contentInstanceInitializer.initClassifications(_contentType, sourceContentInstance, _targetContentInstance);
    }
    
    /**
     * Initializes the Channel associations of the target <code>ContentInstance</code>.
     * 
     * @param   spfChannels         the Channel associations for the target
     *                              <code>ContentInstance</code>, delimited
     *                              by &quot;,&quot;
     * @param   useSource           <code>true</code>, inherit Channel
     *                              associations from the source
     *                              <code>ContentInstance</code>;
     *                              <code>false</code>, do not inherit
     * @throws  ApplicationException  if an application exception occurs
     * @throws  ValidationException if a validation exception occurs
     */
    public void initChannelAssociations(String spfChannels, boolean useSource) throws ApplicationException, ValidationException {
        // spfChannels is passed as one raw string; the initializer does any splitting on ",".
        contentInstanceInitializer.initChannelAssociations(_contentType, _sourceContentInstance, _targetContentInstance, spfChannels, useSource);
    }
    
    /**
     * Initializes the Channel associations of the target <code>ContentInstance</code>.
     * Generally called after initAsClone.
     * 
     * @throws  ApplicationException    if an application exception occurs
     * 
     * @see     #initChannelAssociations(java.lang.String, boolean)
     */
    public void initChannelAssociations() throws ApplicationException {
        // Reads the stored source, which is null unless a source was set or looked up first.
        contentInstanceInitializer.initChannelAssociations(_contentType, _sourceContentInstance, _targetContentInstance);
    }
    
    /** 
     * Initializes the Channel associations of the target <code>ContentInstance</code>
     * from the Channel associations of a sourceContentInstance that is not necessarily
     * the _sourceContentInstance.  This is useful when chaining cloners together.
     *
     * @param  sourceContentInstance  the source <code>ContentInstance</code>
     * @throws   ApplicationException   if an application exception occurs
     * 
     * @see     #initChannelAssociations(java.lang.String, boolean)
     */
    public void initChannelAssociations(ContentInstance sourceContentInstance) throws ApplicationException {
        contentInstanceInitializer.initChannelAssociations(_contentType, sourceContentInstance, _targetContentInstance);
    }

    /**
     * Sets an attribute value of the target <code>ContentInstance</code>.
     * 
     * @param   attrName            the attribute name
     * @param   attrValue           the attribute value
     * @throws  ApplicationException  if an application exception occurs
     */
    public void initAttribute(String attrName, String attrValue) throws ApplicationException {
       // The value is passed as a string; any conversion to the attribute's type is left to the
       // initializer.
       contentInstanceInitializer.initAttribute(_contentType, _targetContentInstance, attrName, attrValue);
    }

    /**
     * Tokens alternate name, value, name, value. For example, "title^Hello^summary^Hi" gives names
     * [title, summary], values [Hello, Hi], and a return of 2. A null input, or an odd number of
     * tokens, returns 0 and leaves both lists empty.
     */
    private int buildAttrList(String spfAttributes, ArrayList attrNames, ArrayList attrValues) {
        // initialize the return value
        int ret = 0;

        // build the attribute name and value lists, and get the size
        if (spfAttributes != null) {
            // StringTokenizer drops empty tokens, so "a^^b" yields two tokens. An empty value
            // therefore cannot be expressed, and leaving one out shifts the pairing of every later
            // token.
            StringTokenizer st = new StringTokenizer(spfAttributes, "^", false);

            // make sure that the attribute names and values are in pairs
            int numTokens = st.countTokens();
            // The lists are filled only when the count is positive and even. Each loop pass
            // consumes exactly two tokens.
            if (numTokens > 0 && numTokens % 2 == 0) {
              while (st.hasMoreTokens()) {
                  attrNames.add(st.nextToken());
                  attrValues.add(st.nextToken());
              }

              // set the return value
              ret = numTokens / 2;
            }
        }

        return ret;
    }
    
    /**
     * Declared with IRelatedAttribute so that a ContentInstance, as passed by initAsClone, or any
     * other related-attribute holder can be used.
     */
    protected void initContentRelationInstance(IRelatedAttribute sourceRelatedAttribute, IRelatedAttribute targetRelatedAttribute) throws ApplicationException {
        contentInstanceInitializer.initContentRelationInstance(_contentType, sourceRelatedAttribute, targetRelatedAttribute);
    }

    /**
     * Looks up the source <code>ContentInstance</code> for the
     * <code>initAsClone</code> method.
     * 
     * @param   id                  the ContentManagement ID of the source
     *                              <code>ContentInstance</code>
     * @return  the source <code>ContentInstance</code>
     * @throws  ApplicationException  if an application exception occurs
     * @throws  ValidationException if a validation exception occurs
     * 
     * @see     #initAsClone(java.lang.String)
     */
    protected ContentInstance lookupSourceContentInstance(String id) throws ApplicationException, ValidationException {
        // Builds the managed-object reference from the ContentManagement ID.
        ManagedObjectVCMRef ref = new ManagedObjectVCMRef(id);
        RequestParameters reqParams = new RequestParameters(false);
        // Asks for LOB values to be streamed with the source, because the clone reads them.
        reqParams.setStreamLobs(true);
        return (ContentInstance)ContentInstance.findByContentManagementId(ref, reqParams);
    }    
}
