/*
 * Builds one wizard panel from an XML element and drives it at run time against a support object
 * whose no-argument methods are called by name through WizardUtil. The constructor parses the
 * element's attributes into method names and flags, then turns each child element into a
 * WizardWidget. Later calls follow the panel's life: populate fills list widgets and copies
 * property values into widgets, getBundle packages the displayable widgets for the client, and
 * verify runs the panel's check. A panel can include a child wizard from an action manager, and
 * panel paths and last-panel checks walk up through parent panels.
 */
package com.garderen.config.server.wizard;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.ConfigStatusCode;
import com.garderen.config.client.common.IPropertySource;
import com.garderen.config.client.common.WizardPanelBundle;
import com.garderen.config.client.common.WizardWidgetBundle;
import com.garderen.config.client.common.WizardWidgetType;
import com.garderen.config.client.mgr.ActionMgrBase;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WizardPanel extends WizardNode
{
    /**
     * NEXTPANEL value that ends this wizard's chain of panels; isLastPanel treats it as final only
     * when there is no enclosing panel to defer to.
     */
    public static final String TAG_END="-1";
    private static final String TITLE_ATTR="TITLE";
    private static final String ID_ATTR="ID";
    private static final String NEXTPANEL_ATTR="NEXTPANEL";
    private static final String VERIFYMETHOD_ATTR="VERIFY";
    private static final String POPULATEMETHOD_ATTR="POPULATE";
    private static final String INCLUDE_ATTR="INCLUDE_ACTIONMGR";
    private static final String DISPLAYIFMETHOD_ATTR="DISPLAYIF";
    private static final String MSGKEY_ATTR = "MSGKEY";
    
    /**
     * Shared by all panels; debug messages are built only after isDebugEnabled, so nothing is
     * concatenated when debug is off.
     */
    static ContextLogger log = LoggingManager.getContextLogger(WizardPanel.class.getName());
    
    //Parent wizard class
    private Wizard mWizard;
    /**
     * Holds WizardWidget objects in the same order as the panel's child elements, and that order
     * is kept in bundles, property names and population.
     */
    private ArrayList mWidgetList;
    private MsgObject mTitle;
    private String mId;
    /**
     * Keeps the NEXTPANEL value as parsed so resetNextId can undo a runtime redirect made with
     * setNextId.
     */
    private String mOrigNextId;
    private String mNextId;
    private String mVerifyMethodName;
    private String mPopulateMethodName;
    private String mActionMgrMethod;
    private String mDisplayIfMethod;
    /**
     * Set only when a VERIFY attribute is present; mNeedsPopulate is also set when any widget has
     * a populate-list method.
     */
    private boolean mNeedsVerification;
    private boolean mNeedsPopulate;
    private boolean mNeedsDisplayCheck;
        
    private Wizard mIncludedWizard;
    private String mIncludePath;
    private String[] mPanelPath;
    
    //Cache of wizards
    private HashMap mWizardCache;
    
    /**
     * Parent and widget list are assigned before parse because parse adds widgets and resolves the
     * title through getWizard().getMsgClass(), which needs a non-null parent.
     */
    public WizardPanel( Wizard parent, Node node ) throws ConfigException
    {
        super( node );
        mWizard=parent;
        mWidgetList=new ArrayList();
        //Create the cache of wizards
        mWizardCache=new HashMap();
        parse();
    }
    
    public MsgObject getTitle() { return mTitle; }
    
    /**
    * Returns the subtitle of the panel; currently always empty.
    */
    public String getSubTitle()
    {
        return "";
    }
    
    public String getId() { return mId; }
    
    public String getNextId() { return mNextId; }
    
    public String getIncludePath() { return mIncludePath; }
    
    public String getActionMgrMethod() { return mActionMgrMethod; }
    
    /**
     * Overrides the next panel at run time; isLastPanel reads this value, so setting TAG_END here
     * makes the panel report itself as last.
     */
    public void setNextId( String nextId )
    {
        mNextId=nextId;
    }
       
    public void resetNextId()
    {
        mNextId=mOrigNextId;
    }
    
    public Wizard getWizard() { return mWizard; }
    
    public Iterator getWidgetIterator()
    {
        return mWidgetList.iterator();
    }
    
    /**
     * Appends to the caller's list without clearing it, in widget order, skipping widgets that
     * have no property name.
     */
    public void getPropertyNames( ArrayList list )
    {
        Iterator iter=getWidgetIterator();
        while ( iter.hasNext() )
        {
            WizardWidget widget=(WizardWidget) iter.next();
            if ( widget.hasPropertyName() )
            {
                String propName=widget.getPropertyName();
                list.add( propName );
            }
        }
    }
    
    /**
     * Built once and cached: the enclosing panel's path plus this id, so id "b" inside a panel
     * whose path is ["a"] gives ["a","b"]; with no enclosing panel the path is just [id].
     */
    public String[] getPanelPath()
    {
        if ( mPanelPath==null )
        {
            Wizard parentWizard=getWizard();
            if ( parentWizard!=null )
            {
                WizardPanel parentPanel=parentWizard.getParentPanel();
                if ( parentPanel!=null )
                {
                    String[] existingPath=parentPanel.getPanelPath();
                    int len=existingPath.length+1;
                    mPanelPath=new String[ len ];
                    System.arraycopy( existingPath, 0, mPanelPath, 0, existingPath.length );
                    mPanelPath[len-1]=getId();
                }
            }
        }
        
        if ( mPanelPath==null )
        {
            mPanelPath=new String[1];
            mPanelPath[0]=getId();
        }
        return mPanelPath;
    }
    
    /**
     * Calls the INCLUDE_ACTIONMGR method on the support object and keeps one child wizard per
     * returned ActionMgrBase, so repeated calls with the same manager reuse the built wizard
     * instead of loading it again.
     */
    public Wizard getIncludedWizard( Object supportObj ) throws ConfigException
    {
        if ( getActionMgrMethod()==null )
        {
            throw new ConfigException( "No action manager method specified in INCLUDE_ACTIONMGR" );
        }
        ActionMgrBase actionMgrBase=WizardUtil.invokeGetActionObject( supportObj, getActionMgrMethod() );
        Wizard child=(Wizard) mWizardCache.get( actionMgrBase );
        if ( child==null )
        {
            //Create a support for the wizard
            IncludedWizardSupport wizSupport=new IncludedWizardSupport( actionMgrBase );
            // The child wizard is loaded with the manager's own class loader, and this panel is
            // passed as the last argument along with a support that performs no actions.
            ClassLoader cl=actionMgrBase.getClass().getClassLoader();
            actionMgrBase.getWizardName();
            
            child=WizardMgr.getWizardByName( actionMgrBase.getWizardName(), wizSupport, cl, this );
            mWizardCache.put( actionMgrBase, child );
        }
        return child;
    }
    
    /**
     * Widgets whose displayIf check returns false are left out completely, so the bundle array can
     * be shorter than the panel's widget list.
     */
    public WizardPanelBundle getBundle( Object supportObj ) throws ConfigException
    {
        WizardPanelBundle panelBundle=new WizardPanelBundle();
        panelBundle.setPanelPath( getPanelPath() );
        
        //Create a array list to prevent widgets from showing up if all they have are
        //displayIf methods and they are set to false
        ArrayList widgetList=new ArrayList();
        Iterator iter=mWidgetList.iterator();
        while ( iter.hasNext() )
        {
            WizardWidget widget=(WizardWidget) iter.next();
            if ( widget.needsDisplayCheck() )
            {
                if ( !widget.isDisplayable( supportObj ) )
                    continue;
            }
            widgetList.add( widget.getBundle( supportObj ) );
        }
        
        WizardWidgetBundle[] widgets=new WizardWidgetBundle[ widgetList.size() ];
        widgets=(WizardWidgetBundle[]) widgetList.toArray( widgets );
        panelBundle.setWidgetBundles( widgets );
        
        panelBundle.setTitle( getTitle() );
        panelBundle.setSubTitle( getSubTitle() );
        panelBundle.setIsLast( isLastPanel() );
        return panelBundle;
    }
    
    /**
     * A null next id gives false, any id other than TAG_END gives false, and TAG_END gives true at
     * top level; inside an included wizard the answer comes from the enclosing panel, so its own
     * next id decides.
     */
    public boolean isLastPanel()
    {
        if ( mNextId!=null )
        {
            if ( mNextId.equals( TAG_END ) )
            {
                //Ask the parent panel
                WizardPanel parentPanel=getWizard().getParentPanel();
                if ( parentPanel==null )
                {
                    return true;
                }
                else
                {
                    return parentPanel.isLastPanel();
                }
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
    }
    
    public boolean needsVerification()
    {
        return mNeedsVerification;
    }
    
    public boolean needsPopulate()
    {
        return mNeedsPopulate;
    }
    
    /**
     * True exactly when the INCLUDE_ACTIONMGR attribute was parsed.
     */
    public boolean hasWizard()
    {
        if ( mActionMgrMethod!=null )
            return true;
        else
            return false;
    }
    
    /**
     * Any non-ERROR status from the verify method is discarded and OK is returned; with no VERIFY
     * method the result is OK. Because invokeVerify turns call failures into an error status, the
     * catch mainly covers a null support object, which is rethrown as ConfigException.
     */
    public ConfigStatus verify( Object supportObj ) throws ConfigException
    {
        ConfigStatus status=null;
        
        if ( log.isDebugEnabled() )
        {
            log.debug( "verify()" );
        }
        
        try {
           
            final Class supportClass=supportObj.getClass();
            if ( log.isDebugEnabled() )
            {
                log.debug( "Got support class:" + supportClass.getName() );
            }
            
            if ( mVerifyMethodName!=null )
            {
               if ( log.isDebugEnabled() )
                {
                    log.debug( "Getting method:" + mVerifyMethodName );
                }
                // An ERROR status goes back unchanged so the caller can show its message.
                status=WizardUtil.invokeVerify( supportObj, mVerifyMethodName );
                if ( status.getConfigStatusCode()==ConfigStatusCode.ERROR )
                {
                    return status;
                }
            }
            
        }
        catch (Exception ex)
        {
            throw ConfigException.getOne( this, ex );
        }
        return ConfigStatus.getOK();
    }
    
    /**
     * Runs the panel's populate method first, then each list widget that is displayable, stopping
     * at the first status that is an ERROR or a list message. Exceptions become an error status
     * instead of being thrown. Early returns skip updateWidgetValues; otherwise widget values are
     * refreshed even when nothing needed populating.
     */
    public ConfigStatus populate( Object supportObj ) throws ConfigException
    {   
        ConfigStatus status=ConfigStatus.getOK();
        if ( mNeedsPopulate )
        {
            if ( log.isDebugEnabled() )
            {
                log.debug( "populate" );
            }
            
            try {
                final Class supportClass=supportObj.getClass();
                if ( log.isDebugEnabled() )
                {
                    log.debug( "Got support class:" + supportClass.getName() );
                }
                
                if ( mPopulateMethodName!=null )
                {
                    status=WizardUtil.invokePopulate( supportObj, mPopulateMethodName );
                    if ( status.getConfigStatusCode()==ConfigStatusCode.ERROR
                          || status.getIsListMessage() )
                    {
                        return status;
                    }
                }
                        
                Iterator iter=getWidgetIterator();
                while ( iter.hasNext() )
                {
                    WizardWidget widget=(WizardWidget) iter.next();
                    if ( widget.hasPopulateListMethod() )
                    {
                       if ( !widget.needsDisplayCheck() ||
                             widget.isDisplayable( supportObj ) )
                       {
                          // When no step stops early, the status returned is the one from the last
                          // widget populated, or from the panel's populate method, or OK.
                          status=widget.populateListItem( supportObj );
                          if ( status.getConfigStatusCode()==ConfigStatusCode.ERROR 
                                || status.getIsListMessage() )
                          {
                             return status;
                          }
                       }
                    }
                }
        }
            catch (Exception ex)
            {
                return ConfigStatus.createError( ex );
            }
        }
        updateWidgetValues( supportObj );
        return status;
    }
    
    /**
     * The support object must implement IPropertySource, or the cast throws ClassCastException,
     * which is not caught here.
     */
    public void updateWidgetValues( Object supportObj ) throws ConfigException
    {
      if ( log.isDebugEnabled() )
      {
          log.debug( "updateWidgetValues" );
      }
        
      //Update values
      Iterator iter=getWidgetIterator();
      while ( iter.hasNext() )
      {
          WizardWidget widget=(WizardWidget) iter.next();
          if ( widget.hasPropertyName() )
          {
              String name=widget.getPropertyName();
              String value=((IPropertySource) supportObj).getPropertyValue( name );
              String loggingValue=null;
              // Values of hidden text fields are masked in the debug log; the widget still
              // receives the real value.
              if (widget.getType() == WizardWidgetType.HIDDENTEXTFIELD)
              {
                  loggingValue="*****";
              }
              else
              {
                  loggingValue=value;
              }
              if ( log.isDebugEnabled() )
              {
                  log.debug( "updating widget value: " + name + "=" + loggingValue );
              }
              widget.setResult( value );
          }
      }
    }
    
    /**
     * Each attribute is matched against a fixed set of names and anything else throws a
     * RuntimeException. MSGKEY is resolved only after the loop, so a message found by key replaces
     * a TITLE value whatever order the attributes appear in.
     */
    private void parse() throws ConfigException
    {
        Attr[] attrs=getAttributes();
        String msgKey=null;
        for ( int i=0; i<attrs.length; i++ )
        {
           Attr attr=attrs[i];
           String nodeName=attr.getNodeName();
           if ( nodeName.equals( ID_ATTR ) )
           {
               mId=attr.getNodeValue();
           }
           else if ( nodeName.equals( TITLE_ATTR ) )
           {
               mTitle= new StringMsgObject(attr.getNodeValue());
           }
           else if ( nodeName.equals( NEXTPANEL_ATTR ) )
           {
               mNextId=attr.getNodeValue();
               mOrigNextId=mNextId;
           }
           else if ( nodeName.equals( VERIFYMETHOD_ATTR ) )
           {
               mVerifyMethodName=attr.getNodeValue();
               mNeedsVerification=true;
           }
           else if ( nodeName.equals( POPULATEMETHOD_ATTR ) )
           {
               mPopulateMethodName=attr.getNodeValue();
               mNeedsPopulate=true;
           }
           else if ( nodeName.equals( INCLUDE_ATTR ) )
           {
               mActionMgrMethod=attr.getNodeValue();
           }
           else if (nodeName.equals( DISPLAYIFMETHOD_ATTR ) )
           {
              mDisplayIfMethod=attr.getNodeValue();
              mNeedsDisplayCheck=true;
           }
           else if (nodeName.equals( MSGKEY_ATTR ) )
           {
              msgKey=attr.getNodeValue();
           }
           else
           {
               throw new RuntimeException( "Invalid attribute for panel:" + nodeName );
           }
        }
        //Get the msg object for the title
        Class msgClass=getMsgClass();
        try
        {
            // The title stays as TITLE, or null, when the key is empty, the wizard gives no
            // message class, or the lookup returns null.
            if ( msgKey != null && msgKey.length() > 0 )
            {
                if ( msgClass != null )
                {
                    MsgObject object= WizardUtil.getMsgObject( msgClass, msgKey );
                    if ( object!=null )
                    {
                        mTitle = object;
                    }
                }
            }
        }
        catch (Exception e)
        {
            throw new ConfigException(e);
        }
        
        NodeList panelNodeList=getNode().getChildNodes();
        for ( int i=0; i<panelNodeList.getLength(); i++ )
        {
           Node n=panelNodeList.item( i );
           // Only element children become widgets; text and comment nodes between them are
           // skipped.
           if ( n.getNodeType()==Node.ELEMENT_NODE )
           {
              WizardWidget ww= new WizardWidget( this, n );
              // A list-populated widget forces populate to run even when the panel has no POPULATE
              // method.
              if ( ww.hasPopulateListMethod() )
              {
                  mNeedsPopulate=true;
              }
              mWidgetList.add( ww );
           }
        }
        
    }
    
    /**
     * Without a DISPLAYIF attribute the panel is always displayable; otherwise the named method's
     * Boolean result decides.
     */
    public boolean isDisplayable( Object supportObj ) throws ConfigException
    {
       if ( mDisplayIfMethod!=null )
       {
          return WizardUtil.invokeDisplayIf( supportObj, mDisplayIfMethod );
       }
       else
       {
           return true;
       }
    }

    /**
    * @return true if there is a displayIf method name set for this panel, false otherwise.
    */
    public boolean needsDisplayCheck()
    {
        return mNeedsDisplayCheck;
    }

   /**
    * Returns the specific type that extends MsgObject associated with this panel,
    * as given by the parent wizard, or null if no specification exists.
    */
     public Class getMsgClass()
     {
        // Requires a parent wizard.
        return getWizard().getMsgClass();
     }
}
