/*
 * Builds one wizard input widget from an XML element and serves it to the client side. The
 * constructor records the owning panel and calls parse, which turns the element's attributes into
 * fields and its child elements into list items. getBundle then packs that state into a
 * WizardWidgetBundle for a given support object, filtering items through their display checks.
 * populateListItem can replace the items with values fetched reflectively from the support object,
 * and setResult stores the user's answer and, for list-style widgets, redirects the owning panel's
 * next step.
 */
package com.garderen.config.server.wizard;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IPropertySource;
import com.garderen.config.client.common.ListItem;
import com.garderen.config.client.common.WizardWidgetBundle;
import com.garderen.config.client.common.WizardWidgetItemBundle;
import com.garderen.config.client.common.WizardWidgetType;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class WizardWidget extends WizardNode
{
  /**
   * One logger shared by every widget; debug messages are built only when debug is enabled.
   */
  static ContextLogger cat = LoggingManager.getContextLogger(WizardWidget.class.getName());

  // Parser constants
  private static final String LABEL_ATTR = "LABEL";
  private static final String TYPE_ATTR = "TYPE";
  private static final String PROPERTY_ATTR = "PROPERTY";
  private static final String LISTMETHOD_ATTR = "LIST";
  private static final String DISPLAYIFMETHOD_ATTR = "DISPLAYIF";
  private static final String RESULT_ATTR = "RESULT";
  private static final String NULLABLE_ATTR = "NULLABLE";
  private static final String MSGKEY_ATTR = "MSGKEY";
  private static final String ROWCOUNT_ATTR = "ROWCOUNT";
  /**
   * Kept as a string and passed to the bundle unchanged; it applies whenever no ROWCOUNT attribute
   * is present.
   */
  private static final String DEFAULT_ROWCOUNT = "6";
  private static final String STARTDIRMETHOD_ATTR = "STARTDIR";
  private static final String FILECONTENTS_ATTR = "LOCALFILECONTENT";
  
  // Attributes
  private MsgObject mLabel;
  private String mResult;
  /**
   * Holds the RESULT value as parsed; setResult never touches it, so the bundle can carry both the
   * current and the original default.
   */
  private String mOrigResult;
  private String mPropertyName;
  private String mListMethodName;
  private String mStartDirMethodName;
  private String mDisplayIfMethod;
  private WizardPanel mWizPanel;
  private WizardWidgetType mWidgetType;
  private ArrayList mListItems;
  /**
   * True when DISPLAYIF is set or when any child item parsed from the XML needs its own display
   * check.
   */
  private boolean mNeedsDisplayCheck;
  private boolean mIsNullable = false;
  private boolean mGetFileContents = false;
  private String mNumRows = DEFAULT_ROWCOUNT;


  ////////////////////////////////////////////////////////////////////////
  //
  // Constructors
  //
  ////////////////////////////////////////////////////////////////////////

  public WizardWidget(WizardPanel wizPanel, Node node) throws ConfigException
  {
    super(node);
    mWizPanel = wizPanel;
    mListItems = new ArrayList();
    // Must run after mListItems exists, because parse adds child items to it, and after mWizPanel
    // is set, because parse looks up the message class through the panel.
    parse();
  }


  ////////////////////////////////////////////////////////////////////////
  //
  // Access methods for attributes
  //
  ////////////////////////////////////////////////////////////////////////

  public String getLabel() 
  {
    // Localizes on every call, so the text follows whatever MsgObject parse settled on.
    return mLabel.localize();
  }
  public String getResult() 
  {
    return mResult;
  }
  public String getOrigResult() 
  {
    return mOrigResult;
  }
  public String getPropertyName() 
  {
    return mPropertyName;
  }
  public String getListMethodName() 
  {
    return mListMethodName;
  }
  
  public String getStartDirMethodName() 
  {
    return mStartDirMethodName;
  }
  
  public WizardWidgetType getType() 
  {
    return mWidgetType;
  }
  public boolean isNullable() 
  {
    return mIsNullable;
  }
  
  /**
   * For PROPLABEL widgets supportObj must implement IPropertySource, or the cast fails; for the
   * browse types it must answer the start-directory method.
   */
  public WizardWidgetBundle getBundle(Object supportObj) throws ConfigException
  {
    WizardWidgetBundle widgetBundle = new WizardWidgetBundle();
    
    if (mWidgetType==WizardWidgetType.PROPLABEL)
    {
      // Appends the live property value, e.g. label "Host" and value "srv1" give "Host:srv1".
      widgetBundle.setLabel(mLabel.localize()+":"+
                            ((IPropertySource)supportObj).getPropertyValue(mPropertyName));
    }
    else
    {
      // Other types hand over the MsgObject itself rather than a localized string.
      widgetBundle.setLabel(mLabel);
    }
    widgetBundle.setDefaultValue(mResult);
    widgetBundle.setOrigDefaultValue(mOrigResult);
    widgetBundle.setPropertyName(mPropertyName);
    widgetBundle.setWidgetType(mWidgetType);
    widgetBundle.setIsNullable(mIsNullable);
    widgetBundle.setRowCount(mNumRows);
    if (mWidgetType.hasItems())
    {
      // Only add items that should be displayed.
      ArrayList itemList = new ArrayList();
      Iterator iter = mListItems.iterator();
      while (iter.hasNext())
      {
        WizardWidgetListItem item = (WizardWidgetListItem) iter.next();
        // Items without a display check are always kept; items with one are kept only when
        // isDisplayable returns true for supportObj.
        if (item.needsDisplayCheck() && item.isDisplayable(supportObj)==false)
        {
          //Skipping item not to be displayed, if it has a display check method. 
          continue;
        }
        itemList.add(item.getBundle());
      }
      // A correctly sized typed array lets toArray fill it in place, so the cast to
      // WizardWidgetItemBundle[] holds.
      WizardWidgetItemBundle[] items = new WizardWidgetItemBundle[itemList.size()];
      items = (WizardWidgetItemBundle[]) itemList.toArray(items);
      widgetBundle.setWidgetItems(items);
    }
    
    // A start directory is looked up only for FILEBROWSE or DIRBROWSE and only when a non-empty
    // STARTDIR method name was parsed.
    if( (mWidgetType == WizardWidgetType.FILEBROWSE || mWidgetType == WizardWidgetType.DIRBROWSE)
         && mStartDirMethodName != null && mStartDirMethodName.length() > 0 )
    {
       String startDir = WizardUtil.invokeGetStartDir( supportObj, mStartDirMethodName );
       if(cat.isDebugEnabled())
          cat.debug("Staring directory path for browse:" + startDir);
       widgetBundle.setStartDirectory(startDir);
    }
    
    // With LOCALFILECONTENT on a FILEBROWSE widget, the current result doubles as the local file
    // path.
    if( mWidgetType == WizardWidgetType.FILEBROWSE && mGetFileContents )
    {
       //Populate file path
       widgetBundle.setLocalFilePath(mResult);
       //set flag to upload file contents
       widgetBundle.setIsLocalFileContents(true);
    }
    return(widgetBundle);
  }

  ////////////////////////////////////////////////////////////////////////
  //
  // Widget methods
  //
  ////////////////////////////////////////////////////////////////////////
  
  public boolean hasPropertyName()
  {
    // An empty PROPERTY value still counts as having a property name.
    if (mPropertyName != null)
      return true;
    return false;
  }
  
  public boolean hasPopulateListMethod()
  {
    if (mListMethodName != null)
      return true;
    return false;
  }
  
  public boolean needsDisplayCheck()
  {
    return mNeedsDisplayCheck;
  }
  
  
  /**
   * The list is cleared before the method is invoked, so a null return leaves no items at all, and
   * a failure returns an error status with the list already empty. A ConfigStatus element ends the
   * loop and is returned, keeping only the items added before it. Strings become items whose label
   * and value are equal; any other element is cast to ListItem, and a failed cast is caught and
   * turned into an error status.
   */
  public ConfigStatus populateListItem(Object supportObj)
  {
    ConfigStatus status = ConfigStatus.getOK();
    try
    {
      if (mListMethodName!=null)
      {
        mListItems.clear();
        Object [] listItems = WizardUtil.invokePopulateList(supportObj, mListMethodName);
        if (listItems==null)
          return status;
        for (int i=0; i<listItems.length; ++i)
        {
          WizardWidgetListItem li = new WizardWidgetListItem();
          if (listItems[i] instanceof ConfigStatus)
          {
            ConfigStatus cs = (ConfigStatus) listItems[i];
            return cs;
          }
          else if (listItems[i] instanceof String)
          {
            String value = (String) listItems[i];
            li.setLabel(value);
            li.setValue(value);
          }
          else
          {
            ListItem item = (ListItem) listItems[i];
            li.setLabel(item.getLabel());
            li.setValue(item.getValue());
            li.setNextPanel(item.getNextPanel());
          }
          mListItems.add(li);
        }
      }
    }
    catch (Exception e)
    {
      return ConfigStatus.createError(e);
    }
    return status;
  }

  /**
   * Without a DISPLAYIF method the widget is always shown.
   */
  public boolean isDisplayable(Object supportObj) throws ConfigException
  {
    if (mDisplayIfMethod!=null)
    {
      return WizardUtil.invokeDisplayIf(supportObj, mDisplayIfMethod);
    }
    
    return true;
  }

  public Iterator getItemIterator()
  {
    return mListItems.iterator();
  }
  
  public WizardWidgetListItem getItem(int itemNum)
  {
    return (WizardWidgetListItem) mListItems.get(itemNum);
  }

  /**
   * Returns the first item whose value equals the current result, or null when none matches.
   */
  public WizardWidgetListItem getSelectedItem()
  {
    Iterator iter = getItemIterator();
    while (iter.hasNext())
    {
      WizardWidgetListItem item = (WizardWidgetListItem) iter.next();
      if (mResult.equals(item.getValue()))
        return item;
    }
    return null;
  }
  
  /**
   * A null value is ignored, and an empty one is stored only for nullable widgets, so "" on a
   * non-nullable widget keeps the previous result. The panel's next id is reset in every case; for
   * radio groups and lists the loop does not stop at a match, so if several items with a next
   * panel share the result value, the last one wins.
   */
  public void setResult(String value)
  {
    if (value!=null && (value.length()>0 || mIsNullable))
      mResult = value;
    // Resolve if we need to update the nextId since the widget can update it
    // depending on the selection of the user within a list select.
    
    mWizPanel.resetNextId();
    if (getType()==WizardWidgetType.RADIOGROUP ||
        getType()==WizardWidgetType.LIST ||
        getType()==WizardWidgetType.DROPDOWNLIST)
    {
      Iterator listIter = mListItems.iterator();
      while (listIter.hasNext())
      {
        WizardWidgetListItem listItem = (WizardWidgetListItem)listIter.next();
        if (listItem.hasNextPanel()==true)
        {
          if (listItem.getValue().equals(mResult))
            mWizPanel.setNextId(listItem.getNextPanel());
        }
      }
    }
  }



  ///////////////////////////////////////////////////////////////////////////
  //
  // Private parsing methods
  //
  ///////////////////////////////////////////////////////////////////////////

  /**
   * Parses the XML node.
   */
  private void parse() throws ConfigException
  {
    // Every attribute must be one of the known names or parsing stops with a RuntimeException.
    // NULLABLE and LOCALFILECONTENT act on presence alone, whatever their value.
    Attr[] attrs = getAttributes();
    String msgKey = null;
    for (int i=0; i<attrs.length; ++i)
    {
      Attr attr = attrs[i];
      String nodeName = attr.getNodeName();
      if (nodeName.equals(LABEL_ATTR))
        mLabel = new StringMsgObject(attr.getNodeValue());
      else if (nodeName.equals(PROPERTY_ATTR))
        mPropertyName = attr.getNodeValue();
      else if (nodeName.equals(TYPE_ATTR))
      {
        String typeStr = attr.getNodeValue();
        if (typeStr!=null)
          if (typeStr.equals("LIST"))
            typeStr = "DROPDOWNLIST";
        mWidgetType = WizardWidgetType.getInstance(typeStr);
      }
      else if (nodeName.equals(LISTMETHOD_ATTR))
        mListMethodName = attr.getNodeValue();
      else if (nodeName.equals(DISPLAYIFMETHOD_ATTR))
      {
        mDisplayIfMethod = attr.getNodeValue();
        mNeedsDisplayCheck = true;
      }
      else if (nodeName.equals(NULLABLE_ATTR))
        mIsNullable = true;
      else if (nodeName.equals(RESULT_ATTR))
      {
        mResult = attr.getNodeValue();
        mOrigResult = mResult;
      }
      else if (nodeName.equals(MSGKEY_ATTR))
        msgKey = attr.getNodeValue();
      else if (nodeName.equals(ROWCOUNT_ATTR))
        mNumRows = attr.getNodeValue();
      else if( nodeName.equals(STARTDIRMETHOD_ATTR) )
      {
         mStartDirMethodName = attr.getNodeValue();
         if( cat.isDebugEnabled() )
            cat.debug("Method to get staring directory path for browse:" + mStartDirMethodName);
      }
      else if( nodeName.equals(FILECONTENTS_ATTR) )
      {
         mGetFileContents = true;
         if (cat.isDebugEnabled())
         {
         	cat.debug("File browse will get local file contents");
         }
      }
      else
        throw new RuntimeException("Invalid attribute for widget:"+nodeName);
    }

    // See if the message is localized
    Class msgClass = getMsgClass();
    try
    {
      // Runs after the attribute loop, so a resolvable MSGKEY replaces LABEL whatever the
      // attribute order; when the class or message is missing, the LABEL text stays.
      if (msgKey!=null && msgKey.length()>0 && msgClass!=null)
      {
        MsgObject object = WizardUtil.getMsgObject(msgClass, msgKey);
        if (object!=null)
          mLabel = object;
      }
    }
    catch (Exception e)
    {
      // Any lookup failure surfaces to the constructor as a ConfigException.
      throw new ConfigException(e);
    }


    // Parse child elements as list items; other child nodes are ignored
    NodeList panelNodeList = getNode().getChildNodes();
    // Only element children become list items; text and comment nodes are skipped. An item needing
    // a display check also marks the whole widget as needing one.
    for (int i = 0; i < panelNodeList.getLength(); ++i)
    {
      Node n = panelNodeList.item(i);
      if (n.getNodeType() == Node.ELEMENT_NODE)
      {
        WizardWidgetListItem li = new WizardWidgetListItem(this, n);
        if (li.needsDisplayCheck())
          mNeedsDisplayCheck = true;
        mListItems.add(li);
      }
    }
  }
  
  /**
   * Delegates to the owning panel, so every widget on a panel shares its message class.
   */
  public Class getMsgClass()
  {
    return mWizPanel.getMsgClass();
  }

  /**
   * Orders item bundles by the natural string order of their labels; equals keeps the identity
   * comparison inherited from Object.
   */
  class LabelComparator implements Comparator
  {
	  public int compare(Object o1, Object o2)
	  {
	    WizardWidgetItemBundle item1 = (WizardWidgetItemBundle) o1;
	    WizardWidgetItemBundle item2 = (WizardWidgetItemBundle) o2;
	    return item1.getLabel().compareTo(item2.getLabel());
	  }

	  public boolean equals(Object object)
	  {
	    return super.equals(object);
	  }
	}
}
