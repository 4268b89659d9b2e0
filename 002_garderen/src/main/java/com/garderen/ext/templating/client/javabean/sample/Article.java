/*
 * Exposes string attributes of a content instance through typed getters, and resolves the display
 * view named by its displayViewId attribute so that callers can get that view's path, parameters,
 * type and script. Each public display-view getter calls getDisplayView again, so each call does
 * its own repository lookup. Path, type and script are returned only when a view is found and its
 * display status is non-null. Parameters are returned for any view that is found.
 */
package com.garderen.ext.templating.client.javabean.sample;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ext.templating.client.javabean.IDisplayViewScriptEnabled;
import com.garderen.ext.templating.client.javabean.displayview.DisplayView;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

public class Article extends ContentInstance implements IDisplayViewScriptEnabled  {

    /**
     * Written to only when the display-view content type cannot be found.
     */
    private static ContextLogger logger = LoggingManager.getContextLogger(Article.class);
    
    /**
     * Attribute names passed to getAttributeValue. Each getter casts the value to String, so an
     * attribute holding another type throws ClassCastException.
     */
    public final static java.lang.String ATTR_ID = "id";
    public final static java.lang.String ATTR_NAME = "name";
    public final static java.lang.String ATTR_BODY = "body";
    public final static java.lang.String ATTR_DISPLAY_VIEW_ID = "displayViewId";
    
    public String getId() throws ApplicationException {
        return (String)getAttributeValue(ATTR_ID);
    }
    
    public String getBody() throws ApplicationException {
        return (String)getAttributeValue(ATTR_BODY);
    }
    
    public String getDisplayViewId() throws ApplicationException {
        return (String)getAttributeValue(ATTR_DISPLAY_VIEW_ID);
    }
    
    /**
     * Returns null when there is no displayViewId, when no object is found, or when the view's
     * display status is null.
     */
    public String getDisplayViewUri() throws ApplicationException {
        String displayViewUri = null;
        
        DisplayView displayView = getDisplayView();
        if ((displayView != null) && (displayView.getDisplayStatus() != null)) {
            displayViewUri = displayView.getPath();
        }

        return displayViewUri;
    }
    
    /**
     * Unlike the other getters, this does not check display status, so a view with a null status
     * still supplies its parameters.
     */
    public Map getDisplayViewParams() throws ApplicationException {
        Map params = null;
                
        DisplayView displayView = getDisplayView();
        if (displayView != null) {
            params = displayView.getParameters();
        }
        
        return params;
    }
    
    /**
     * Returns 0 for the same cases in which getDisplayViewUri returns null.
     */
    public int getDisplayViewType() throws ApplicationException {
        int displayViewType = 0;
                
        DisplayView displayView = getDisplayView();
        if ((displayView != null) && (displayView.getDisplayStatus() != null)) {
            displayViewType = displayView.getViewType();
        }
        
        return displayViewType;
    }
     
    
    /**
     * A null displayViewId returns null without any lookup. Otherwise the id is wrapped in a
     * ManagedObjectVCMRef and resolved. A found object is cast to DisplayView, which throws
     * ClassCastException if the id points at some other kind of object.
     */
    private DisplayView getDisplayView() throws ApplicationException {
        DisplayView displayView = null;
        
        String displayViewId = getDisplayViewId();
        if (displayViewId != null) {

            try {
                // The looked-up type is used only as an existence check. When it is missing, the
                // error is logged and null is returned instead of throwing.
                ContentType contentType = (ContentType)ContentUtil.getObjectTypeByName("VgnExtDisplayView");
                if (contentType == null) {
                    logger.error("content type does not exist, name=VgnExtDisplayView"); 
                } else {
                    ManagedObjectVCMRef gcMoRef = new ManagedObjectVCMRef(displayViewId);
                    ManagedObject mo = ContentUtil.findManagedObjectByVCMRef(gcMoRef);
                    if (mo != null) {
                        displayView = (DisplayView)mo;
                    }
                }
            } catch (ValidationException ve) {
                // Rethrows validation failures as ApplicationException, so callers handle only the
                // declared exception.
                throw SysUtil.getApplicationException(Article.class, ve); 
            }
        }
        
        return displayView;
    }

    /**
     * Same lookup and status check as getDisplayViewUri. Returns null when either check fails.
     */
    public StaticFile getScript() throws ApplicationException {
        StaticFile script = null;
        
        DisplayView displayView = getDisplayView();
        if ((displayView != null) && (displayView.getDisplayStatus() != null)) {
            script = displayView.getScript();
        }
        
        return script;
    }
}
