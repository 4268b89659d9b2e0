/*
 * Keeps a process-wide map from lookup name to handler info, filled once when the class loads.
 * registerInternal builds a comma list of definition class names: the built-in defaults, then the
 * OMNIBUS_OP_HANDLER_DEFS configuration variable. It drops repeats while keeping first positions,
 * then instantiates each class that extends OmnibusOpHandlerDefinition and registers its info.
 * register checks the info and keeps the first entry stored under each lookup name.
 * getOpHandlerInfo is the read side that OmnibusOpDef and OmnibusOpInfo use, and it returns null
 * for unknown names.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class OmnibusRegistry
implements OmnibusRegistryConstants
{
    private final static ContextLogger logger = LoggingManager.getContextLogger( OmnibusRegistry.class );
    public static String OMNIBUS = "OMNIBUS: ";
    private static HashMap<String, OmnibusOpHandlerInfo> mMapOpHandlerInfo = new HashMap<String, OmnibusOpHandlerInfo>();
    /**
     * Runs once at class load, so a later change to the configuration variable is not picked up.
     */
    static
    {
        registerInternal();
    }
    public static void register( OmnibusOpHandlerInfo ohi )
    throws ValidationException
    {
        // Sanity check: all string fields of the handler info must be non-empty
        validateStringParameter( ohi.getOpCode(), "opCode", 0 );
        validateStringParameter( ohi.getLookupName(), "lookupName", 0 );
        validateStringParameter( ohi.getDisplayName(), "displayName", 0 );
        validateStringParameter( ohi.getHandlerClassPath(), "handlerClassPath", 0 );
        validateStringParameter( ohi.getChunkSize(), "chunkSize", 0 );
        validateStringParameter( ohi.getChunkInterval(), "chunkInterval", 0 );
        validateStringParameter( ohi.getHandlerDescription(), "handlerDescription", 0 );
        validateStringParameter( ohi.getOpIdDescription(), "opIdDescription", 0);
        // The first registration wins. A later info with the same lookup name is logged as an
        // error and dropped rather than replacing the stored one.
        if ( mMapOpHandlerInfo.get( ohi.getLookupName() ) != null )
        {
            logger.error( CustomerMsg.getMsgObject("A handler already registered with name " + ohi.getLookupName()) );
        }
        else
        {
            putOpHandlerInfo( ohi );
        }
    }

    private static void registerInternal()
    {
        // A handler info that fails validation is skipped, and the definitions after it
        // still register.
            // Built-in definitions come first, so a configured definition cannot displace a
            // built-in one with the same lookup name.
            String opHandlerDefinitions = DEFAULT_HANLDLER_DEFINITIONS;
            try {
            	// On a ConfigException only the built-in list is used, and the failure is logged
            	// at debug level.
            	opHandlerDefinitions += "," + ConfigUtil.getVMCComponent().getCMSComponent().getVariableValue("OMNIBUS_OP_HANDLER_DEFS");
            } catch (ConfigException ce) {
            	logger.debug("Could not read OMNIBUS_OP_HANDLER_DEFS config variable" + ce.getMessage());
            }
    		if (opHandlerDefinitions != null) {
    			List<String> handlerDefinitions = new ArrayList<String>();
    			StringTokenizer st = new StringTokenizer(opHandlerDefinitions, ",", false);
    			while(st.hasMoreTokens()) {
    				String handlerDefinitionClassName = st.nextToken();
    				// Tokens are trimmed before comparing, which removes the space after the comma
    				// in the defaults. A token made only of spaces trims to "", which is added and
    				// then fails Class.forName with ClassNotFoundException.
    				if (handlerDefinitionClassName != null && !handlerDefinitions.contains(handlerDefinitionClassName.trim())) {
    					handlerDefinitions.add(handlerDefinitionClassName.trim());
    				}
    			}
    			Iterator<String> it = handlerDefinitions.iterator();
    			while(it.hasNext()) {
    				String handlerDefinitionClassName = it.next();
    				try {
    					Class handlerDefinitionClass = Class.forName(handlerDefinitionClassName);
    					// A class that does not extend OmnibusOpHandlerDefinition is skipped
    					// without logging. newInstance needs an accessible no-argument
    					// constructor.
    					if (OmnibusOpHandlerDefinition.class.isAssignableFrom(handlerDefinitionClass)) {
    						OmnibusOpHandlerDefinition omnibusOpHandlerDef = (OmnibusOpHandlerDefinition) handlerDefinitionClass.newInstance();
    						OmnibusOpHandlerInfo opHandlerInfo = omnibusOpHandlerDef.getOmnibusOpHandlerInfo();
    						register(opHandlerInfo);
    					}
    				} catch (IllegalAccessException ie) {
    	            	logger.debug("Could not register omnibus op handler " + handlerDefinitionClassName + " " + ie.getMessage());
    	            } catch (InstantiationException ie) {
    	            	logger.debug("Could not register omnibus op handler " + handlerDefinitionClassName + " " + ie.getMessage());
    	            } catch (ClassNotFoundException ce) {
    	            	logger.debug("Could not register omnibus op handler " + handlerDefinitionClassName + " " + ce.getMessage());
    	            } catch (ValidationException ve) {
    	            	logger.debug("Could not register omnibus op handler " + handlerDefinitionClassName + " " + ve.getMessage());
    	            }
    			}
    		}
    }

    public static OmnibusOpHandlerInfo getOpHandlerInfo( String lookupName )
    {
        return mMapOpHandlerInfo.get( lookupName );
    }

    private static void putOpHandlerInfo( OmnibusOpHandlerInfo ohi )
    {
        mMapOpHandlerInfo.put( ohi.getLookupName(), ohi );
    }
    
    private static void validateStringParameter( String param, String paramName, int sizeLimit )
    throws ValidationException
    {
        // Rejects null and empty strings with ClientCommonMsg message "87" naming the field.
        if ( param == null || param.length() == 0 )
        {
            MsgObject msg = ClientCommonMsg.getMsgObject( "87", paramName );
            throw ValidationException.getOne( ASErrorCode.INVALID_PARAMETER, OmnibusRegistry.class, msg );
        }
    }
}
