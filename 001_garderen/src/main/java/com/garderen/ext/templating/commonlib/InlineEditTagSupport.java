/*
 * Wraps rendered text in an HTML div that carries what inline editing needs: object id, attribute
 * name, relation identity, a rich-text flag, a component flag and the Base64 original value.
 * textInlineEdit first calls initInlineEditContent, which loads the content item by oid and reads
 * the attribute's stored value and widget name. isRichTextAttribute then turns that widget name
 * into the rich-text flag. When TaglibUtil says the tag is not supported for the request, the
 * trimmed text comes back without the div. Lookup failures inside initInlineEditContent are logged
 * and leave default metadata rather than an error.
 */
package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.common.AttributeData;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ContentRelationInstance;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.client.javabean.ContentSelectComponent;
import com.garderen.ext.templating.commonlib.utils.TaglibUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.StringUtil;

import org.apache.commons.codec.binary.Base64;

public class InlineEditTagSupport {
    private static final ContextLogger logger = LoggingManager.getContextLogger(InlineEditTagSupport.class);
    private static final String INLINE_PREFIX = "inline-text-";
    
	/**
     * Widget name for the RTE used (for content item repository)
     */
    private static String TINYMCE_WIDGET_NAME = "WCMTinyMCEWidget";
    private static String CKEDITOR_WIDGET_NAME = "WCMCKEditorWidget";
    
    
    /**
     * oid, attributeXMLName and relationIdentity are written verbatim between single quotes, and
     * content is placed inside the div as given.
     */
    public static String textInlineEdit(RequestContext rc, String oid,
          String attributeXMLName, String content, String relationIdentity)
          throws ApplicationException {

       try {
          
          // Make it possible to call even with null value
          content = content != null ? content.trim() : "";
          
          // This exit comes after trimming, so unsupported requests still get trimmed text, and
          // null content becomes an empty string.
          if ( !TaglibUtil.isTagSupports(rc)) 
              return content; 
            
          // Loaded before any markup is built, because both the rich-text flag and the
          // external-reference check below read the widget name it finds.
          InlineEditContentInfo status = initInlineEditContent(rc, oid, 
                  attributeXMLName, relationIdentity);
          
          StringBuilder s = new StringBuilder(128);

          boolean isExternalItemReference = false;
          
          // check whether this is an external item reference
          //  for a dynamic content select (that does not have a matching item in VCM)
          ManagedObject renderedMO = rc.getRenderedManagedObject();
          
          // The flag is set only for a dynamic content select rendered in an external-object
          // request when either the oid is not a GUID or no widget name was found. For example, a
          // non-GUID oid on such a request always qualifies, since initInlineEditContent then
          // skips the lookup and leaves the widget name null.
          if ( renderedMO instanceof ContentSelectComponent 
        		  && rc.isExternalObjectRequest()
                  && ((ContentSelectComponent)renderedMO).isDynamicContentSelect()
        		  // either oid is NOT a valid guid OR we could not find correct attribute def
        		  && (!GUID.isValid(oid) || StringUtil.isEmpty(status.getWidgetName()))
        		  ) {
            isExternalItemReference = true;
          }
          
          // Example: oid abc and attribute title give the id inline-text-abc-title.
          String spanId = INLINE_PREFIX + oid + "-" + attributeXMLName;
          
          // disable rich text edit for non-rich text attributes
          boolean formattingToolsEnabled = isRichTextAttribute(status);  
          
          /**
           * Here's the DIV that we output
           */         
          s.append("<div id='").append(spanId).append("' contentEditable=\"false\"");
          s.append(" formattingtoolsenabled='").append(formattingToolsEnabled).append("'");
          s.append(" oid='").append(oid).append("'");
          s.append(" attributexmlname='").append(attributeXMLName).append("'");
          
          /**
           *   Note -- relationIdentity -- if not present, we use an empty string instead
           */
          relationIdentity = relationIdentity != null ? relationIdentity : "";
          s.append(" relationIdentity='").append(relationIdentity).append("'");
          // isvalid is always written as false here.
          s.append(" isvalid='").append(false).append("' ");
          
          // The attribute is left out entirely rather than written as false, so only external
          // references carry it.
          if (isExternalItemReference) {
        	  s.append(" isExternalItemReference='").append(true).append("' ");
          }
          
          // The value is Base64-encoded from its UTF-8 bytes, so quotes or markup in it cannot end
          // the attribute; it starts as an empty string, and a null set by the lookup also yields
          // an empty attribute.
          String originalValueEncoded = status.getOriginalValue() != null ? 
        		  new String(Base64.encodeBase64(status.getOriginalValue().getBytes("UTF-8")), "UTF-8") : "";
          s.append(" originalvalue='").append(originalValueEncoded).append("'");
          s.append(" iscomponent='").append(status.isComponent()).append("'");
          
          s.append(">");
          s.append(content);
          s.append("</div>");
          
          return s.toString();
          
        }
        catch (ApplicationException ae) {
            // Both catch blocks log and rewrap with message key 836, so even an
            // ApplicationException reaches the caller inside a new one.
            if (logger.isErrorEnabled()) {
                logger.error(SysUtil.getMessage(rc.getLocale(), "836"), ae);
             }
             throw ApplicationException.getOne(SysUtil.getMessage(rc.getLocale(), "836"), ae);
        }
        catch( Throwable ex ) {
            if (logger.isErrorEnabled()) {
                logger.error(SysUtil.getMessage(rc.getLocale(), "836"), ex);
             }  
            throw ApplicationException.getOne(SysUtil.getMessage(rc.getLocale(), 
                    "836"), ex);
        }
    }
    
    /**
     * True only for the two known rich-text widget names; a null widget name, left when no
     * attribute definition was found, gives false.
     */
    private static boolean isRichTextAttribute(InlineEditContentInfo status) {
		String widgetName = status.getWidgetName();
		
		if ( widgetName != null 
				// this is the widget name of TinyMCE on content item attribute
				&&   (widgetName.equals(TINYMCE_WIDGET_NAME) 
					|| widgetName.equals(CKEDITOR_WIDGET_NAME)) ) {
			return true;
		} else {
			return false;
		}
    }

    /**
     * Builds the metadata for one attribute. ApplicationException is logged at error level and
     * ClassNotFoundException at info level; neither is thrown on, and any fields set before the
     * failure are kept.
     */
    private static InlineEditContentInfo initInlineEditContent(RequestContext rc, String oid,
			String attributeXMLName, String relationIdentity) {
    	
    	InlineEditContentInfo status = new InlineEditContentInfo();
    	String javaClassName = null;
    	
		// only do this for valid oid
    	if ( GUID.isValid(oid) ) {
    		 // A non-GUID oid skips the lookup, leaving isComponent false, the original value
    		 // empty and the widget name null.
    		 try {
    			 
    			 // get the content item 
            	ManagedObject mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef(oid));
            	// Objects that are not content instances also get the defaults.
            	if ( mo instanceof ContentInstance) {
            		
            		ContentInstance ci = (ContentInstance) mo;
            		ContentType contentType = (ContentType) ci.getObjectType();
					javaClassName = contentType.getData().getJavaClassName();
            		
					// if it's a content component
					if ( javaClassName != null 
							 && ContentComponent.class
	                           .isAssignableFrom(Class.forName(javaClassName)) ) {
						// Set when the content type's Java class is ContentComponent or a
						// subclass. If Class.forName cannot load the class, control jumps to the
						// info-level catch and the value and widget lookups below are skipped.
						status.setComponent(true);
					}
						
					RelationData topRelation = contentType.getData().getTopRelation();
						
					// if we got a relationIdentity... then get the relation definition
					AttributeDefinitionData attributeDefinition = null;
					// With a relation identity, value and definition come from that relation
					// instance; without one, from the item's own attributes, with the definition
					// taken from the content type's top relation.
					if ( ! StringUtil.isEmpty(relationIdentity) ) {
						ContentRelationInstance relationInstance = 
								(ContentRelationInstance)ci.getRelationInstance(relationIdentity);
							
						// An unknown relation identity leaves the original value and widget name
						// unset.
						if ( relationInstance != null ) {
							// The value is cast to String; a ClassCastException is not caught in
							// this method and is wrapped by textInlineEdit's Throwable catch.
							status.setOriginalValue( (String)relationInstance.getAttributeValue(attributeXMLName));
								
							// now get the attribute data
							AttributeData attributeData = relationInstance.getAttribute(attributeXMLName);
							// and from them the attribute definition (since we need widget information for now)
							if ( attributeData != null ) {
								attributeDefinition = attributeData.getAttributeDefinition();
							}
						}
					} else {
							
						attributeDefinition = topRelation.getAttributeDefinition(attributeXMLName);
						status.setOriginalValue( (String)ci.getAttributeValue(attributeXMLName)); 
					}
						
					// Only a found definition supplies the widget name that isRichTextAttribute
					// and the external-reference check read.
					if ( attributeDefinition != null ) {
						String simpleWidgetName = attributeDefinition.getWidgetName();
    					status.setWidgetName(simpleWidgetName);
					} 

				}
			}
			catch(ApplicationException e) {
				logger.error(SysUtil.getMessage(rc.getLocale(),
						"837"), e);
			}
			catch (ClassNotFoundException e) {
				// The class name is passed as the message argument; isComponent stays false.
				logger.info(SysUtil.getMessage(rc.getLocale(),	"838", javaClassName));
			} 
        }
            
		return status;
	}
    
}
