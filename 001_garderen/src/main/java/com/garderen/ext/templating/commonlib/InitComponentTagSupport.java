package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the script variables for the initComponent tag from the object being rendered. Each
 * non-empty name adds one entry, so the map holds at most three.
 */
public class InitComponentTagSupport {

    private static final ContextLogger logger = LoggingManager.getContextLogger(InitComponentTagSupport.class);

	// returns the script variables to populate for the initComponent tag, keyed by the given names
	public static Map<String, Object> initComponent(RequestContext requestContext, String varName, String params, String xml) throws ApplicationException {
		try{

			ManagedObject mo = requestContext.getRenderedManagedObject();
			ManagedObjectBean bean = requestContext.getRenderedManagedObjectBean();
			Map<String, Object> scopeVariables = new HashMap<>(4);

			if ( !StringUtil.isEmpty(varName) ){
				/*
				 * Add the ManagedObjectBean of the current component only, no Java Class Object.
				 */
				scopeVariables.put(varName, bean);
			}

			/*
			 * The following code applies in the case where the current bean is a content component.
			 */
			if ( !( mo instanceof ContentComponent ) ) return scopeVariables ;
			// The cast holds because any non-component object has already returned with only the
			// bean entry, or with nothing if varName is empty.
			ContentComponent cc = (ContentComponent)mo;

			if ( !StringUtil.isEmpty(params) ) {
				// Equal names overwrite one another in the order varName, params, xml.
				Map paramsMap = cc.getDisplayViewParams() ;
				scopeVariables.put(params, paramsMap );
			}
			if ( !StringUtil.isEmpty(xml) && cc != null ) {
				scopeVariables.put(xml, cc.toXML(requestContext) );
			}
			
			return scopeVariables;
		}catch(ApplicationException ae){
			if(logger.isErrorEnabled()){
				logger.error(SysUtil.getMessage(requestContext.getLocale(), "829"), ae);
			}
			// ApplicationException is rethrown unchanged; any other throwable is wrapped under the
			// same message.
			throw ae;
		}catch(Throwable e){
			if(logger.isErrorEnabled()){
				logger.error(SysUtil.getMessage(requestContext.getLocale(), "829"), e);
		   }
			throw ApplicationException.getOne(SysUtil.getMessage(requestContext.getLocale(), "829"), e);
		} 

	}



}
