/*
 * Creates a new VgnAgletComponent under a parent configuration node by processing the
 * vgnaglet_cfg.xml template, passing this manager to the template processor. The parent id,
 * classname and type come from the constructor or the setters. The get/set pairs expose the new
 * aglet's config id, ordinal, enabled flag, severity and display setting. The config id and
 * ordinal are worked out lazily by generateNextIds from the aglets already under the parent, so
 * the parent id must be set before getAgletConfigId or getAgletOrdinal is called. setAgletOrdinal
 * may preset the ordinal, and generateNextIds then keeps it.
 */
package com.garderen.config.csconfig;

import com.garderen.config.client.common.CfgTemplateResult;
import com.garderen.config.client.common.ComponentUpdate;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigProperty;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.component.VgnAgletComponent;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigVariable;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.client.mgr.ActionStepMgr;
import com.garderen.config.client.mgr.IActionMgrEnv;
import com.garderen.config.util.ConfigNodePath;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

//==============================================================================================
// A VgnAgletComponent may be added to any component which has the possibility to add a 
// a VgnAgletComponent. 
//==================================================================================================

public class NewAgletActionMgr extends ActionMgrBase 
{
        /**
         * Stored as given; getAgletSeverity replaces null or empty with Critical on the first
         * read.
         */
        private String  mAgletSeverity = null; 
        private String  mAgletEnabled = null; 
        /**
         * Next ordinal and aglet id number, both null until generateNextIds runs with a parent
         * set. Once both are filled they are not recomputed.
         */
        private String  mNextOrdinal = null; 
        private String  mNextAgletId = null; 
        private String  mParentId;     
        private String  mClassname = null;   
        private String mAgletType = null;
        /**
         * Returned unchanged by getDisplaySubcomponents; defaults to the text true.
         */
        private String mDisplay = "true";
        static  ContextLogger   cat = LoggingManager.getContextLogger ( NewAgletActionMgr.class.getName() );

        // Orders numeric strings by their integer value
        private static final Comparator<String> NUMERIC_ORDER = new Comparator<String>()
        {
          public int compare ( String a, String b )
          {
            // Values are parsed, so 9 sorts before 10, where plain text order would put 10 first.
            // A non-integer string throws NumberFormatException out of the sort.
            return Integer.valueOf ( a ).compareTo ( Integer.valueOf ( b ) );
          }
        };


	/**
	 * Leaves parent, classname and type null; the parent must then be supplied through setParentId
	 * before ids can be generated.
	 */
	public NewAgletActionMgr () 
	{
          super();
        }

	public NewAgletActionMgr(IActionMgrEnv env, String parentConfigId, String className, String typeStr ) 
	{
          super(env);
          mParentId = parentConfigId;
          mClassname = className;
          mAgletType = typeStr;
	}

        public ConfigProperty[] getProperties()
	{
        	// Never filled, so this action offers no properties.
        	ArrayList	list = new ArrayList();

		// Construct the result
		ConfigProperty	propArray[] = new ConfigProperty[list.size()];
		propArray = (ConfigProperty[])list.toArray(propArray);
		
		return( propArray );
	}
	

	public ConfigStatus validateProperties()
	{
		return(ConfigStatus.getOK());
	}

	/**
	 * No step manager is supplied here, and getComponentUpdates likewise returns null.
	 */
	public ActionStepMgr getActionStepMgr()
	{
		return(null);
	}

	public ComponentUpdate[] getComponentUpdates()
	{
		return(null);
	}

	public String[] getTemplateNames()
	{
		// An empty array, not null.
		String 			templates[] = new String[0];
		return(templates);
	}

	public ConfigStatus doConfigSpaceOperations()
	{
          String        TEMPLATE = "com/garderen/config/csconfig/template/vgnaglet_cfg.xml";
          try
          {
                log ( "Going to process Template: " + TEMPLATE );
                // The processor receives this manager, and its status is returned as is. Any
                // exception becomes message 141, naming the template path and carrying the cause.
                CfgTemplateResult       result = getTemplateOps().processTemplate(TEMPLATE, this);
                return(result.getConfigStatus());
          }
          catch(Exception ex)
          {
                  return(ConfigStatus.createError(CSConfigMsg.getMsgObject("141",TEMPLATE), ex));
          }
	}

        //----------------- Configuration Specific Stuff------------------------------------------------
        //===========================================================================================
        public String getParentId() { log( "VgnAgletComponent Parent CfgId : "  + mParentId );  return ( mParentId ); }
        public void setParentId(String parentConfigId ) { mParentId = parentConfigId; }

        public String getAgletConfigId() throws ConfigException 
        { 
          // Once generateNextIds has filled the id, repeated calls return the same path. With a
          // next id of 4, the result is the parent id, a slash, PREFIX and 4.
          generateNextIds();
          log( "Vgnaglet CfgNodeName : "  + VgnAgletComponent.PREFIX + mNextAgletId );
          return (  getParentId() + "/" + VgnAgletComponent.PREFIX + mNextAgletId );
        }


        public void setAgletEnabled ( String value ) throws ConfigException
        {
          mAgletEnabled = value;
        }


	public String getAgletEnabled() throws ConfigException 
        {          
          log( "Vgnaglet classname : "  + mAgletEnabled );
          // A null or empty value is replaced by True and stored, so later reads see the same
          // default.
          if ( ( mAgletEnabled == null ) || ( mAgletEnabled.length() == 0 ) )
          {
            mAgletEnabled = "True" ;
          }
          
          return ( mAgletEnabled ) ; 
        }
        
	public String getAgletSeverity() throws ConfigException 
        { 
                log( "Vgnaglet Args : "  + mAgletSeverity );
                // Same defaulting rule as getAgletEnabled, with Critical as the default.
                if ( ( mAgletSeverity == null ) || ( mAgletSeverity.length() == 0 ) )
                {
                  mAgletSeverity = "Critical";
                }
            return ( mAgletSeverity );
        }

        public void setAgletSeverity ( String value ) throws ConfigException
        {
          mAgletSeverity = value;
        }

        public String getAgletOrdinal() throws ConfigException 
        { 
          // Returns the ordinal preset by setAgletOrdinal if there is one, otherwise the one
          // computed from the existing aglets; null while no parent id is set.
          generateNextIds();
          log( "Ordinal Number : "  + mNextOrdinal );
          return (  mNextOrdinal );
        }

        public void setAgletOrdinal ( String value ) throws ConfigException 
        { 
          try
          {
            // Parsing only checks that the value is an integer, and the result is discarded. The
            // duplicate check then compares the value with every existing sibling ordinal.
            Integer testInt = new Integer ( value );
            if ( ordinalExists ( value ) )
            {
              throw new ConfigException ( "Ordinal " + value + " is already assigned. Use a different number.") ;
            }
          }
          catch ( NumberFormatException e )
          {
            throw new ConfigException ( "Aglet ordinal " + value + " must be an integer.") ;
          }
          catch ( ConfigException ce )
          {
             // Rethrown unchanged so the duplicate message reaches the caller.
             throw ce;
          }

          // Stored only after both checks pass; generateNextIds keeps this value and computes only
          // the aglet id.
          mNextOrdinal = value;
        }      

        public String getAgletClassname() throws ConfigException 
        { 
                log( "Aglet Classname: "  + mClassname );
                return ( mClassname );
        }

        public void setAgletClassname(String value) throws ConfigException
        {
          mClassname = value;
        }


        public String getAgletType() throws ConfigException 
        { 
          log( "Aglet Classname: "  + mAgletType );
          return ( mAgletType );
        }

        public void setAgletType(String value) throws ConfigException
        {
          mAgletType = value;
        }


        public String getDisplaySubcomponents() throws ConfigException
        {
          return ( mDisplay );
        }

        public void setDisplaySubcomponents( String value ) throws ConfigException
        {
          mDisplay = value;
        }

        public static void log ( String message )
        {
          // Writes only when debug logging is enabled on cat.
          if ( cat.isDebugEnabled() ) 
          {
            cat.debug ( message );
          }
        }


        /**
         * Compares value as text with each existing aglet's ORDINAL variable, read from its run
         * value or, when that is empty, its config value, and returns true on the first match.
         * Without a parent id it returns false. Any lookup exception becomes a ConfigException
         * naming the parent.
         */
        private boolean ordinalExists(String value) throws ConfigException
        {
          try
          {
            if ( ( mParentId != null ) && ( mParentId.length() > 0 ))
            {
                // Paths of the VgnAglet nodes physically included under the parent.
                String[]                physNodes = getIConfigSpace().getNodePathsRelatedTo(mParentId, VgnAgletComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
                if ( ( physNodes != null ) && ( physNodes.length > 0 ) )
                {
                  log ( "There are existing vgnaglet components..." );
                  String                  path;

                  for (int i = 0; i < physNodes.length; ++i)
                  {
                       //There is a leading / so be careful
                       path = physNodes[i] + "/" + VgnAgletComponent.ORDINAL;
                       log ( "Getting ORDINAL varible value for :" + path  );
                       ConfigVariable          retVar = getIConfigSpace().getVariable(path, false);
                       String ordValue = retVar.getRunValue();

                       // check config value if not running node
                       if (ordValue == null || ordValue.length() == 0) {
                         ordValue = retVar.getConfigValue();
                       }

                       if (ordValue.equals (value))
                       {
                         return (true);
                       }
                  }
                }
            }
          }
          catch (Exception e)
          {
            throw new ConfigException ( "Exception obtaining existing aglet ORDINAL values for " + mParentId );
          }
           return ( false );
        }

        /**
         * Does nothing without a parent id, or when both next values are already known. With no
         * existing aglets, the id is 1 and the ordinal 11. Otherwise it collects each aglet's
         * ordinal and id number and takes the largest of each by numeric sort. The next ordinal is
         * the largest plus 11, and the next id is the largest plus 1.
         */
        private void generateNextIds() throws ConfigException
        {
          try
          {
            if ( ( mParentId != null ) && ( mParentId.length() > 0 ))
            {
              if ( ( mNextOrdinal == null ) || ( mNextAgletId == null ) )
              {
                // get the last Aglet config id
                String[]                physNodes = getIConfigSpace().getNodePathsRelatedTo(mParentId, VgnAgletComponent.TYPE_STR, ConfigRelation.PHYSICAL_INCLUSION, true);
                // Defaults used when the parent has no aglets yet.
                String agletCfgId = "1";
                String agletOrdinal = "11";

                if ( ( physNodes != null ) && ( physNodes.length > 0 ) )
                {
                  String[] ords = new String [ physNodes.length ] ;
                  String[] hids = new String [ physNodes.length ] ;
                  log ( "There are existing vgnaglet components..." );
                  String                  path;

                  for (int i = 0; i < physNodes.length; ++i)
                  {
                       //There is a leading / so be careful
                       path = physNodes[i] + "/" + VgnAgletComponent.ORDINAL;
                       log ( "Getting ORDINAL varible value for :" + path  );
                       ConfigVariable          retVar = getIConfigSpace().getVariable(path, false);
                       String ordValue = retVar.getRunValue();

                       // check config value if not running node
                       if (ordValue == null || ordValue.length() == 0) {
                         ordValue = retVar.getConfigValue();
                       }

                       // An aglet with no ordinal counts as -1, so if none has one, the next
                       // ordinal is -1 + 11 = 10.
                       if ( ( ordValue == null ) || ( ordValue.length() == 0 ) )
                       {
                            ordValue = "-1";
                       }
                       ords[i] = ordValue;
                       
                       ConfigNodePath          nodePath = new ConfigNodePath(physNodes[i]);
                       String                hid = nodePath.getLastPathComponent();
                       log ( "Vgnaglet node last path component :" + hid  );
                       if ( ( hid != null ) && ( hid.length() > 0 ))
                       {
                         // The id number is the text after PREFIX in the last path component, so a
                         // node ending in PREFIX followed by 7 gives 7. Without PREFIX, the
                         // aglet's ordinal stands in as its id.
                         int idx = hid.indexOf(VgnAgletComponent.PREFIX);
                         log ( "index :" + idx );
                         if ( idx != -1 )   
                         {
                          String                hidnum = hid.substring( idx + VgnAgletComponent.PREFIX.length(), hid.length() );
                            log ( "Existing aglet id(num): " + hidnum );
                            hids[i] = hidnum;
                          }
                        else
                        {
                          hids[i] = ords[i];
                        }
                      } 
                   }

                   // Example: ordinals 9, 22 and 11 sort to 9, 11, 22. The last is 22, so the next
                   // ordinal is 22 + 1 + 10 = 33, skipping 23 to 32.
                   Arrays.sort ( ords, NUMERIC_ORDER );
                   Integer             lastOrdinal = new Integer ( ords[ords.length - 1] );
                   log ( "Ordinal value for the last aglet till now is :" + lastOrdinal.intValue() );
                   Integer newOrdinal = new Integer ( lastOrdinal.intValue() + 1 + 10 );
                   agletOrdinal = newOrdinal.toString();
                   log ( "Returning next ordinal as :" + agletOrdinal );
                   log ( "Returning next ordinal as :" + agletOrdinal );

                   // Ids 1, 3 and 2 sort to 1, 2, 3, giving a next id of 4. A null or non-integer
                   // entry makes this sort throw, which ends in the ConfigException below.
                   Arrays.sort ( hids, NUMERIC_ORDER );
                   Integer             lastVgnagletId = new Integer ( hids[hids.length - 1] );
                   log ( "Vgnaglet id for the last aglet till now is :" + lastVgnagletId.intValue() );
                   Integer newVgnagletId = new Integer ( lastVgnagletId.intValue() + 1);
                   agletCfgId = newVgnagletId.toString();
                   log ( "Returning next aglet id as :" + agletCfgId );
                }
                // The aglet id is always replaced here, but an ordinal already set, for example by
                // setAgletOrdinal, is kept.
                mNextAgletId = agletCfgId;
                if ( ( mNextOrdinal == null ) || ( mNextOrdinal.length() == 0 ) )
                {
                  mNextOrdinal = agletOrdinal;
                } 
              }
            }
          }
          catch (Exception ex)
          {
            // Every failure in this method, including lookup and number parsing errors, is
            // rethrown as one ConfigException carrying the cause.
            log ("Exception generating next aglet id");
            throw new ConfigException ( "Exception computing aglet configuration identifier", ex);
          }
        }
}
