/*
 * Declares the hooks for copying one content instance into a new one. In the implementation,
 * initContentRelationInstance copies relations through initRelations, which calls back into it for
 * each nested relation instance, and then passes each attribute to initAttribute, which may call
 * cloneDefaultLabel. init stores the locale and the top-relation-only flag that these later calls
 * read.
 */
package com.garderen.as.common.util.clone;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.IAttributedObject;
import com.garderen.as.client.javabean.IRelatedAttribute;

import java.util.Locale;

/*
 * Title:IContentInstanceInitializer <br>
 * Description: Provides method(s) that can be overridden and used
 * to copy an instance of StreamOps and other common objects.
 */
public interface IContentInstanceInitializer extends IObjectInitializer {
  /**
   * With topRelationOnly true, the implementation skips the relations of a top-level
   * ContentInstance; a null locale means the default locale.
   */
  public void init (Locale locale, boolean topRelationOnly);
  public void initClassifications(ContentType ct, ContentInstance originalContentInstance, ContentInstance currentContentInstance) throws ApplicationException;
  /**
   * spfTax is a "^" delimited list of taxonomy ids; the implementation adds their category paths
   * after the source ones without duplicates, and an empty result leaves the target unchanged.
   */
  public void initClassifications(ContentType ct, ContentInstance originalContentInstance, ContentInstance currentContentInstance, String spfTax,boolean useSource) throws ApplicationException, ValidationException, AuthorizationException;
  public void initChannelAssociations(ContentType ct, ContentInstance originalContentInstance, ContentInstance currentContentInstance) throws ApplicationException;
  public void initChannelAssociations(ContentType ct, ContentInstance originalContentInstance, ContentInstance currentContentInstance, String spfChannelId,boolean useSource) throws ApplicationException, ValidationException;
  /**
   * value arrives URL-encoded as UTF-8; date attributes expect milliseconds since the epoch.
   */
  public void initAttribute(ContentType ct, ContentInstance targetContentInstance, String attrName, String value) throws ApplicationException;
  public void initAttribute(ContentType ct, IAttributedObject sourceAttributedObject, IAttributedObject targetAttributedObject, AttributeData ad) throws ApplicationException;
  public void cloneDefaultLabel(ContentType ct, ContentInstance originalContentInstance, ContentInstance currentContentInstance, AttributeDefinitionData add, AttributeData ad) throws ApplicationException;
  public void initRelations(ContentType ct, IRelatedAttribute sourceRelatedAttribute, IRelatedAttribute targetRelatedAttribute, String relationName) throws ApplicationException;
  /**
   * Source and target must both be ContentInstance or both ContentRelationInstance, otherwise an
   * ApplicationException is thrown.
   */
  public void initContentRelationInstance(ContentType ct, IRelatedAttribute sourceRelatedAttribute, IRelatedAttribute targetRelatedAttribute) throws ApplicationException;
}
