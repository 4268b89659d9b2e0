package com.garderen.ext.templating.client.javabean.sample;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ext.templating.client.javabean.displayview.DisplayView;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

/**
 * javabean for Article content type.
 */
public class Article extends ContentInstance {
	private static ContextLogger logger = LoggingManager
			.getContextLogger(Article.class);

	//attribute constants for content properties of Article
	public  static final String ATTR_ID = "id";
	public  static final String ATTR_NAME = "name";
	public  static final String ATTR_BODY = "body";
	public  static final String ATTR_DISPLAY_VIEW_ID = "displayViewId";
	
	/**
	 * Returns the unique id of the article
	 * @return article id
	 * @throws ApplicationException
	 */
	public  String  getId() throws ApplicationException {
		return (String) getAttributeValue((String) ATTR_ID );
	}
	
	/**
	 * Returns article content 
	 * @return content of article
	 * @throws ApplicationException
	 */
	public  String  getBody() throws ApplicationException {
		return (String) getAttributeValue((String) ATTR_BODY );
	}
	
	/**
	 * Returns the display view id that would be used for rendering this article
	 * @return display view id
	 * @throws ApplicationException
	 */
	public  String  getDisplayViewId() throws ApplicationException {
		return (String) getAttributeValue((String) ATTR_DISPLAY_VIEW_ID );
	}
	
	/**
	 * Returns path to the template to be used for rendering the article.
	 * returns null if template path is not found i.e disaply view association not done or if unable 
	 * to get the display view for the linked display id 
	 * 
	 * @return template path, null if template is null
	 * @throws ApplicationException
	 */
	
	@SuppressWarnings("unchecked")
	public  String  getDisplayViewUri() throws ApplicationException {
		String displayViewUri = null;
		DisplayView displayView =  getDisplayView();
		if (displayView != null && displayView.getDisplayStatus() != null) {
			displayViewUri = displayView.getPath();
		}
		return displayViewUri;
		
	}

	/**
	 * Returns the display parameters as a key-value pair
	 * @return display parameters map
	 * @throws ApplicationException
	 */
	@SuppressWarnings("unchecked")
	public Map getDisplayViewParams()  throws ApplicationException {
		// Unlike the URI and script getters, display status is not checked here. Null only when no
		// display view is found.
		Map params = null;
		DisplayView displayView =  getDisplayView();
		if (displayView != null) {
			params = displayView.getParameters();
		} 
		
		return params;
	}

	/**
	 * Returns the display view object for linked display view id
	 * @return display view object
	 * @throws ApplicationException
	 */
	private DisplayView  getDisplayView()  throws ApplicationException{
		// Null when the id is null, the VgnExtDisplayView type is missing (logged), or the lookup
		// finds nothing. A ValidationException is rethrown as ApplicationException.
		DisplayView displayView = null;
		String displayViewId = getDisplayViewId();
		if (displayViewId != null) {
			try {
				ContentType contentType = (ContentType) ContentUtil.getObjectTypeByName("VgnExtDisplayView");
				// If the type is missing, the id is not looked up at all.
				if (contentType == null) {
					logger.error("content type does not exist, name=VgnExtDisplayView");
				}
				else {
					ManagedObject mo = ContentUtil.findManagedObjectByVCMRef (new ManagedObjectVCMRef (displayViewId));
					if (mo != null) { 
						// The cast assumes the id refers to a DisplayView. Any other object type
						// raises ClassCastException, which is not caught here.
						displayView = (DisplayView) mo;
					}
				}
			}
			catch (ValidationException ve) {
				throw SysUtil.getApplicationException(Article.class, ve);
			}
		}
		return displayView;
	}
	
	/**
	 * Returns the script used by the display view mapped to this article
	 * returns null if script is not found i.e disaply view association not done
	 * @return StaticFile script object
	 * @throws ApplicationException
	 */
	public  StaticFile getScript() throws ApplicationException {
		// Same status condition as getDisplayViewUri.
		StaticFile script = null;
		DisplayView displayView =  getDisplayView();
		if (displayView != null && displayView.getDisplayStatus() != null ) {
			script = displayView.getScript();
		}
		return script;
		
	}	
}
