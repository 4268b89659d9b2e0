package com.garderen.as.common.util.clone;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.DataType;
import com.garderen.as.client.common.LOBAttributeData;
import com.garderen.as.client.common.ReferenceData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.AttributedObject;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.common.util.ChannelUtil;
import com.garderen.as.server.logic.cms.StreamOpsLogic;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;

/*
 * Title:ContentInstanceInitializer <br>
 * Description: Provides method(s) that can be overridden and used
 * to copy an instance of StreamOps and other common objects.
 */
public class ContentInstanceInitializer implements IContentInstanceInitializer, Serializable {
  /**
   * When true, a ContentInstance-to-ContentInstance copy skips the embedded relations and copies
   * only the attributes.
   */
  private boolean _topRelationOnly;

  // the locale used during the cloning operation; null means the default locale
  private Locale _locale;

  /**
   * Call this before any other method. Until then the locale is null, so the default locale is
   * used, and relations are copied.
   */
  public void init (Locale locale, boolean topRelationOnly) {
    _topRelationOnly = topRelationOnly;
    _locale = locale;
  }

  /** Copies the source object's classifications into the target object.
   * 
   * @param sourceContentInstance the source object
   * @param targetContentInstance the object to be copied into
   */
  public void initClassifications(ContentType ct, ContentInstance sourceContentInstance, ContentInstance targetContentInstance) {
      // Replaces the target's classifications with the source array as returned, without merging.
      targetContentInstance.setTaxonomyClassifications(sourceContentInstance.getTaxonomyClassifications());
  }
  
  /** Sets on the target object the source object's classifications (if useSource is set) together
   * with the categories given as a "^" delimited list of taxonomy ids.
   * 
   * @param sourceContentInstance the source object
   * @param targetContentInstance the object to be copied into
   * @param spfTax "^" delimited list of taxonomy ids
   * @param useSource whether to include the source object's classifications
   */
  public void initClassifications(ContentType ct, ContentInstance sourceContentInstance, ContentInstance targetContentInstance, 
	  String spfTax, boolean useSource) throws ValidationException, ApplicationException, AuthorizationException {

	  // Source classifications are added as they are. Paths from spfTax are added only if not
	  // already in the list.
	  ArrayList taxonomyList = new ArrayList();
	  if(useSource){
		  String[] taxArray = sourceContentInstance.getTaxonomyClassifications();
		  for(int i=0; i<taxArray.length; i++){
			  taxonomyList.add(taxArray[i]);			  
		  }	
	  }
	  ArrayList taxList = new ArrayList();
	  if(buildList(taxList, spfTax) > 0) {
		  Iterator iter = taxList.iterator();
		  TaxonomyOpsLogic ops = TaxonomyOpsLogic.getInstance();

		  while(iter.hasNext()){
			String  taxonomyId = (String)iter.next();
			ObjectId taxId = new ObjectId(taxonomyId);
			// Each id is turned into its category path. Ids with a null path are skipped.
			String tax = ops.getCategoryPath(taxId);
			if(tax != null && !taxonomyList.contains(tax)){
				taxonomyList.add(tax);
			}
		  }
	 }
	 // An empty result leaves the target's existing classifications untouched rather than clearing
	 // them.
	 if(taxonomyList.size() > 0) {
		 String[] taxArray = ((String[])taxonomyList.toArray(new String[0]));
		 targetContentInstance.setTaxonomyClassifications(taxArray);
	 }
  }

  /** Copies the source object's channel associations into the target object; failures are ignored.
   * 
   * @param sourceContentInstance the source object
   * @param targetContentInstance the object to be copied into
   */
  public void initChannelAssociations(ContentType ct, ContentInstance sourceContentInstance, ContentInstance targetContentInstance) {
      // All three failures are ignored, so the target keeps whatever associations it already had.
      try {
          targetContentInstance.setChannelAssociations(sourceContentInstance.getChannelAssociations());
      } catch (ApplicationException ae) {} catch (AuthorizationException ae) {} catch (ValidationException ve) {}  
  }
  
  /** Sets on the target object the channels given as a "^" delimited list of channel ids that are valid
   * for the content type, together with the source object's channels if useSource is set.
   * 
   * @param sourceContentInstance the source object
   * @param targetContentInstance the object to be copied into
   * @param spfChannelId "^" delimited list of channel ids
   * @param useSource whether to include the source object's channel associations
   * @throws ApplicationException failed to read or set the channel associations
   */
  public void initChannelAssociations(ContentType ct, ContentInstance sourceContentInstance, ContentInstance targetContentInstance, 
	  String spfChannelId, boolean useSource) throws ApplicationException, ValidationException {
	  
	  ArrayList channelIdList = new ArrayList();
	  ArrayList channelRefList = new ArrayList();

	  // take the channels currently associated to the source object
	  if(useSource) {
		  ChannelRef[] sourceArray = new ChannelRef[0];
          
          try {
              sourceArray = sourceContentInstance.getChannelAssociations();
          } catch (AuthorizationException ae) {
              // AuthorizationException is wrapped because this method does not declare it.
              throw ApplicationException.getOne(this, ae);
          }
		  
          if(sourceArray != null)
		  for(int i=0; i<sourceArray.length; i++){
			channelRefList.add(sourceArray[i]);
		  }
	  }
	  // if we have an additional spf list
	  if(buildList(channelIdList, spfChannelId) > 0) {
		  Iterator iter = channelIdList.iterator();

		  while(iter.hasNext()) {
		  	String channelId = (String)iter.next();
			// Ids not valid for the content type are dropped silently.
			if(ChannelUtil.isChannelValidForContentType(channelId, ct)) {
		  		ChannelRef channelRef = new ChannelRef(Channel.findByContentManagementId(new ManagedObjectVCMRef(channelId)));
				// Duplicates are detected through ChannelRef.equals.
				if(!channelRefList.contains(channelRef)) {
					channelRefList.add(channelRef);
				}
			}
		  }
	  }
	  if(channelRefList.size() > 0) {
		ChannelRef[] channelRefs = ((ChannelRef[])channelRefList.toArray(new ChannelRef[0]));
		targetContentInstance.setChannelAssociations(channelRefs);
	  }
  }
  /** Decodes the given value and sets it, converted to the attribute's data type, on the target instance.
   * Attributes that are not defined on the object type are ignored.
   *
   * @param targetContentInstance the object being created, from which to obtain the type definitions.
   * @param attrName the name of the attribute to set
   * @param value the URL-encoded value of the destined attribute.
   */
  public void initAttribute(ContentType ct, ContentInstance targetContentInstance, String attrName, String value) throws ApplicationException {
    try {
      // The value must not be null. It is URL-decoded as UTF-8, so "a%20b" and "a+b" both become
      // "a b".
      String attrValue = URLDecoder.decode(value, "UTF8");
      // The definition comes from the target's object type, not from ct. Unknown attribute names
      // are a no-op.
      AttributeDefinitionData attrData = targetContentInstance.getObjectType().getData().getAttributeDefinition(attrName);
      if (attrData != null) {
        DataType dt = attrData.getDataType();
        if (dt.isString()) {
          targetContentInstance.setAttributeValue(attrName, attrValue);
        } else if (dt.isDate()) {
          // Dates are milliseconds since the epoch, so "0" is 1970-01-01 00:00 UTC. Non-numeric
          // text throws NumberFormatException, which is not caught here.
          long l = Long.parseLong(attrValue);
          Date dateValue = new Date(l);
          targetContentInstance.setAttributeValue(attrName, dateValue);
        } else if (dt.isInt()) {
          Integer intValue = new Integer(attrValue);
          targetContentInstance.setAttributeValue(attrName, intValue);
        } else if (dt.isBoolean()) {
          // Any text other than "true" (ignoring case) gives false.
          Boolean boolValue = Boolean.valueOf(attrValue);
          targetContentInstance.setAttributeValue(attrName, boolValue);
        } else if (dt.isDecimal()) {
          Double doubleValue = new Double(attrValue);
          targetContentInstance.setAttributeValue(attrName, doubleValue);
        } else if (dt.isTinyInt()) {
          // Values outside -32768..32767 throw NumberFormatException. Data types not handled above
          // are not set at all.
          Short shortValue = new Short(attrValue);
          targetContentInstance.setAttributeValue(attrName, shortValue);
        }
      }
    } catch (UnsupportedEncodingException ex) {
      // Only printed; the attribute is left unset.
      ex.printStackTrace();
    }
  }

  /**
   * Duplicate the source attribute value and set it on the target attribute. Override this method to add additional processing
   * for the copying of attributes from the source object to the target object.
   * 
   * @param sourceAttributedObject the source object containing the attributes to be copied
   * @param targetAttributedObject the target object to receive the attribute values
   * @param ad the attribute to be copied
   * @throws ApplicationException failed to create and persist the StreamOps due to an internal errror.
   */  
  public void initAttribute(ContentType ct, IAttributedObject sourceAttributedObject, IAttributedObject targetAttributedObject, AttributeData ad) throws ApplicationException {
    // Only a ContentInstance source counts as top level. Relation rows never get the default-label
    // renaming.
    boolean isTopRelation = (sourceAttributedObject instanceof ContentInstance);
    AttributeDefinitionData add = ad.getAttributeDefinition();

    if(add.getKey()) {
      if(add.getWidgetName().endsWith("ComponentKeyWidget")) {
        try {
          String theId = GUID.generateString();
          // The AttributeData instance passed in is itself given the new value before being set on
          // the target.
          ad.setValue(theId);
          targetAttributedObject.setAttribute(ad);
        } catch (VgnException ve) {
          throw ApplicationException.getOne(ContentInstanceInitializer.class, ve);
        }
      }
      else if(add.getAutoGen()) {
          ad.setValue(null);
          targetAttributedObject.setAttribute(ad);
      } else if(getLocalizedString(CloneMsg.getMsgObject("3")).equals(add.getName())){
        ReferenceData rd = add.getReference();
        if (rd ==null || !rd.hasValidReferenceType()){  
          // no valid reference: build a unique name from the default label
          cloneDefaultLabel(ct, (ContentInstance)sourceAttributedObject, (ContentInstance)targetAttributedObject, add, ad);
        }
        targetAttributedObject.setAttribute(ad);
        }
        else {
        targetAttributedObject.setAttribute(ad);
      }
    }
    else {
      if (isTopRelation) {
        // Only string default-label attributes are considered for renaming.
        if (add.getDefaultLabel() && add.getDataType().isString()) {
          // setting default label
          ReferenceData rd = add.getReference();
          if (rd ==null || !rd.hasValidReferenceType())
            cloneDefaultLabel(ct, (ContentInstance)sourceAttributedObject, (ContentInstance)targetAttributedObject, add, ad);
        }
      }
      // persist the stream if it has not been persisted yet
      if(ad instanceof LOBAttributeData && ad.getValue() instanceof InputStream) {
      LOBAttributeData lobAttrData = (LOBAttributeData)ad;
      try {
          StreamOps strOps = lobAttrData.getStreamOps();
          if(strOps.getKey() == null) {
          strOps.setKey(StreamOpsLogic.persistStream(strOps));
          }
        } catch(ValidationException ve) {
        throw ApplicationException.getOne(this, ve);
      }
      }
      targetAttributedObject.setAttribute(ad);
    }
  }
  /**
   * Uses the default label to create a new unique name for the target instance. The new name is
   * only set when the given attribute is the first non-empty string attribute of the default label.
   *
   * @param ct - the ContentType of the object we are working on.
   * @param sourceContentInstance - the object being copied.
   * @param targetContentInstance - the object getting created.
   * @param add - the default label attribute we are working on
   * @param ad - the attribute data that receives the new name
   *
   * @exception ApplicationException failed to compute a unique name
   *
  **/
  public void cloneDefaultLabel(ContentType ct, ContentInstance sourceContentInstance, ContentInstance targetContentInstance, AttributeDefinitionData add, AttributeData ad) throws ApplicationException {
	// build the current default label from the source values and
	// remember the first non-empty string attribute taking part in it
  AttributeDefinitionData[] adds = ct.getData().getDefaultLabelAttrDef();
  AttributeDefinitionData firstAdd = null;

  String currDefaultLabel = "";
  boolean found = false;
  if (adds != null) {
	// Non-empty values are joined with commas, and non-string values take part too. For values
	// "News", "2", null the label is "News,2".
	for (int i = 0; i < adds.length; i++) {
		AttributeDefinitionData currAdd = adds[i];
			Object currValue = sourceContentInstance.getAttribute(currAdd.getName()).getValue();
		if(currValue != null && currValue.toString().trim().length() > 0){
			if (currAdd.getDataType().isString()) {
				if( !found ) {
					firstAdd = currAdd;
					found = true;
				}
			}
			if(currDefaultLabel.length() > 0) currDefaultLabel += ",";
			currDefaultLabel += currValue.toString();
		}
	}
  }

  // Only the first non-empty string attribute of the label is renamed. The others keep their
  // copied values.
  if (firstAdd != null && firstAdd.getName().equals(add.getName())) {
    // The attribute value must be a String.
    String currValue = (String)ad.getValue();
    ContentTypeRef otRef = (ContentTypeRef)ct.getManagedObjectRef();

	// fall back to the default locale when none was set
	java.util.Locale locale = _locale == null ? java.util.Locale.getDefault() : _locale;
    String newDefaultLabel;
    try	{
      newDefaultLabel = NameUtil.getUniqueContentInstanceName(currValue, currDefaultLabel, targetContentInstance.getLogicalPath(), otRef, locale);
			// A null result leaves ad unchanged.
			if(newDefaultLabel != null) ad.setValue(newDefaultLabel);
		}	catch(ValidationException ve)	{
      throw ApplicationException.getOne(this, ve);
		}
	}
  }
  /**
   * Returns the localized string if locale is included, the default localized
   * string is returned otherwise
   */
  private String getLocalizedString(MsgObject mo) {
    // Uses the no-argument localize when no locale was given.
    return _locale != null ? mo.localize(_locale) : mo.localize();
  }
  /** 
   * Duplicate the source target attribute relations to the target attributed object
   * 
   * @param sourceRelatedAttribute the source object with the relations to copy
   * @param targetRelatedAttribute the target object to receive the new relations
   * @param relationName the relation name to copy
   * @throws ApplicationException failed to create a relation instance or to copy its attributes
   */
  public void initRelations(ContentType ct, IRelatedAttribute sourceRelatedAttribute, IRelatedAttribute targetRelatedAttribute, String relationName) throws ApplicationException {
  	// Every relation is copied into a new ContentRelationInstance in source order. The copies then
  	// replace the target's relations, and an empty source sets an empty array.
  	AttributedObject[] nestedRels = sourceRelatedAttribute.getRelations(relationName);
  	ArrayList copiedRels = new ArrayList();
    for (int j=0; j<nestedRels.length; j++){
      ContentRelationInstance targetRelationInstance = null;
      try {
          // Every copy is typed by ct, whatever the source row's type.
          targetRelationInstance = new ContentRelationInstance(new ContentTypeRef(ct));
      } catch (ValidationException ve) {
          throw ApplicationException.getOne(this, ve);
      }
 	    ContentRelationInstance sourceRelationInstance = (ContentRelationInstance)nestedRels[j];
      targetRelationInstance.setRelationName(sourceRelationInstance.getRelationName());
      // Recurses, so nested relations are copied to any depth.
      initContentRelationInstance(ct, sourceRelationInstance, targetRelationInstance);
      copiedRels.add(targetRelationInstance);
    }
    targetRelatedAttribute.setRelations(relationName, ((ContentRelationInstance[])copiedRels.toArray(new ContentRelationInstance[0])));
  }
  /** 
   * <p>
   * Iterate through relations, if any, and initialize the copy relations. 
   * Then loop through the attributes and copy the attributes from the source
   * to the target.
   * <br>
   * Supported combinations:
   * Cloning a ContentInstance to a ContentInstance (relations are skipped when only the top relation is wanted)<br>
   * Cloning a ContentRelationInstance to a ContentRelationInstance<br>
   * Any other combination raises an ApplicationException.
   * </p>
   *
   * @param sourceRelatedAttribute the original object to be copied
   * @param targetRelatedAttribute the new object to be created
   * @throws ApplicationException the objects are of unsupported types or copying failed
   */
  public void initContentRelationInstance(ContentType ct, IRelatedAttribute sourceRelatedAttribute, IRelatedAttribute targetRelatedAttribute) throws ApplicationException {
    IAttributedObject sourceAttributedObject = null;
    IAttributedObject targetAttributedObject = null;
    boolean processSubrelations = true;
    
    // Source and target must be the same kind. Any other pairing throws.
    if((sourceRelatedAttribute instanceof ContentInstance) && (targetRelatedAttribute instanceof ContentInstance)) {
      sourceAttributedObject = (ContentInstance)sourceRelatedAttribute;
      targetAttributedObject = (ContentInstance)targetRelatedAttribute;
      if(_topRelationOnly)
        processSubrelations = false;  
    } else if((sourceRelatedAttribute instanceof ContentRelationInstance) && (targetRelatedAttribute instanceof ContentRelationInstance)) {
      sourceAttributedObject = (ContentRelationInstance)sourceRelatedAttribute;
      targetAttributedObject = (ContentRelationInstance)targetRelatedAttribute;
    } else {
      throw ApplicationException.getOne(this, null, new IllegalStateException());
    }
    // Relations are copied before the attributes.
    if (processSubrelations) {
     /*
      * Iterate over all relations (embedded) of the source object and call
      * `initRelations' on each one.
      */
      String[] relationNames = sourceRelatedAttribute.getRelationNames();
      for(int i=0; i<relationNames.length; i++)
          initRelations(ct, sourceRelatedAttribute, targetRelatedAttribute, relationNames[i]);
    }
    /* Once created, now process the attributes */
    AttributeData[] attrs = sourceAttributedObject.getAttributes();
    for (int j=0; j<attrs.length; j++){
      AttributeData ad = attrs[j];
      // Null attribute entries are skipped.
      if (ad != null) {
        initAttribute(ct, sourceAttributedObject, targetAttributedObject, ad);
      }
    }
  }
  /** 
   * Helper method used to parse the list specified as a "^" delimited string. 
   */
  protected int buildList(ArrayList theList, String tokenString) {
    // Appends to theList and returns the number of tokens added, or 0 for null. Empty tokens are
    // dropped, so "a^^b^" adds "a" and "b" and returns 2.
    int ret = 0;

    if(tokenString != null) {
      StringTokenizer st = new StringTokenizer(tokenString, "^", false);
      ret = st.countTokens();
      while(st.hasMoreTokens()) {
          theList.add(st.nextToken());
      }
    }
    return ret;
  }
}
