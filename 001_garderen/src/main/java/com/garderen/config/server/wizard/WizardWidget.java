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

/**
 *  A Wizard DialogPanel widget.
 */

public class WizardWidget extends WizardNode {

	static ContextLogger cat = LoggingManager.getContextLogger(WizardWidget.class.getName());

	private final static String LABEL_ATTR = "LABEL";
	private final static String TYPE_ATTR = "TYPE";
	private final static String PROPERTY_ATTR = "PROPERTY";
	private final static String LISTMETHOD_ATTR = "LIST";
	private final static String DISPLAYIFMETHOD_ATTR = "DISPLAYIF";
	private final static String RESULT_ATTR = "RESULT";
	private final static String NULLABLE_ATTR = "NULLABLE";
	private final static String MSGKEY_ATTR = "MSGKEY";
	private final static String ROWCOUNT_ATTR = "ROWCOUNT";
	/**
	 * The row count is kept as text and passed to the bundle without parsing.
	 */
	private final static String DEFAULT_ROWCOUNT = "6";
	private final static String STARTDIRMETHOD_ATTR = "STARTDIR";
	private final static String FILECONTENTS_ATTR = "LOCALFILECONTENT";

	private MsgObject mLabel;
	private String mResult;
	private String mOrigResult;
	private String mPropertyName;
	private String mListMethodName;
	private String mStartDirMethodName;
	private String mDisplayIfMethod;
	private WizardPanel mWizPanel;

	private WizardWidgetType mWidgetType;

	/**
	 *  The list of ListItems that this list generates
	 */
	private ArrayList mListItems;

	private boolean mNeedsDisplayCheck;

	private boolean mIsNullable = false;
	private boolean mGetFileContents = false;
	private String mNumRows = DEFAULT_ROWCOUNT;

	/**
	 *  Constructor for the WizardWidget object
	 *
	 *@param  wizPanel              The panel that holds this widget
	 *@param  node                  The widget's XML node
	 *@exception  ConfigException  If the node cannot be parsed
	 */
	public WizardWidget(WizardPanel wizPanel, Node node)
			 throws ConfigException {
		super(node);
		// mWizPanel and mListItems must be set before parse runs. parse asks the panel for the
		// message class and adds child list items to mListItems.
		mWizPanel = wizPanel;
		mListItems = new ArrayList();
		parse();
	}


	/**
	 *  Gets the label attribute of the WizardWidget object
	 *
	 *@return    The label value
	 */
	public String getLabel() {
		return mLabel.localize();
	}


	/**
	 *  Gets the result attribute of the WizardWidget object
	 *
	 *@return    The result value
	 */
	public String getResult() {
		return mResult;
	}
	// The mOrigResult return the orginal default result.


	public String getOrigResult() {
		return mOrigResult;
	}


	/**
	 *  Gets the propertyName attribute of the WizardWidget object
	 *
	 *@return    The propertyName value
	 */
	public String getPropertyName() {
		return mPropertyName;
	}


	/**
	 *  Gets the listMethodName attribute of the WizardWidget object
	 *
	 *@return    The listMethodName value
	 */
	public String getListMethodName() {
		return mListMethodName;
	}


	/**
	 *  Gets the startDirMethodName attribute of the WizardWidget object
	 *
	 *@return    The startDirMethodName value
	 */
	public String getStartDirMethodName() {
		return mStartDirMethodName;
	}


	/**
	 *  Gets the type attribute of the WizardWidget object
	 *
	 *@return    The type value
	 */
	public WizardWidgetType getType() {
		return mWidgetType;
	}


	/**
	 *  Gets the nullable attribute of the WizardWidget object
	 *
	 *@return    The nullable value
	 */
	public boolean isNullable() {
		return mIsNullable;
	}


	/**
	 *  Gets the bundle attribute of the WizardWidget object
	 *
	 *@param  supportObj            The wizard's support object
	 *@return                       The bundle value
	 *@exception  ConfigException  If a support method call fails
	 */
	public WizardWidgetBundle getBundle(Object supportObj) throws ConfigException {
		WizardWidgetBundle widgetBundle = new WizardWidgetBundle();
		// PROPLABEL shows the localized label, a colon and the current property value. For
		// example, label "Port" with value 8080 gives "Port:8080". supportObj must implement
		// IPropertySource here, or the cast fails.
		if (mWidgetType == WizardWidgetType.PROPLABEL) {
			widgetBundle.setLabel(mLabel.localize() + ":" + (((IPropertySource) supportObj).getPropertyValue(mPropertyName)));
		}
		else {
			widgetBundle.setLabel(mLabel);
		}
		widgetBundle.setDefaultValue(mResult);
		widgetBundle.setOrigDefaultValue(mOrigResult);
		widgetBundle.setPropertyName(mPropertyName);
		widgetBundle.setWidgetType(mWidgetType);

		widgetBundle.setIsNullable(mIsNullable);

		widgetBundle.setRowCount(mNumRows);

		if (mWidgetType.hasItems()) {
			ArrayList itemList = new ArrayList();
			Iterator iter = mListItems.iterator();
			while (iter.hasNext()) {
				WizardWidgetListItem item = (WizardWidgetListItem) iter.next();
				// Display conditions are evaluated on every call, so the set of items can change
				// between calls. A failing condition method throws out of getBundle.
				if (item.needsDisplayCheck()) {
					if (!item.isDisplayable(supportObj)) {
						// skip if not displayable.
						continue;
					}
				}
				itemList.add(item.getBundle());
			}

			// toArray fills this presized array and returns it, keeping list order.
			WizardWidgetItemBundle[] items = new WizardWidgetItemBundle[itemList.size()];

			// set items.
			items = ((WizardWidgetItemBundle[]) itemList.toArray(items));
			widgetBundle.setWidgetItems(items);

		}

		// The start directory is looked up only for browse types with a non-empty method name.
		// Otherwise it stays unset.
		if ((mWidgetType == WizardWidgetType.FILEBROWSE || mWidgetType == WizardWidgetType.DIRBROWSE) &&
				(mStartDirMethodName != null) &&
				(mStartDirMethodName.length() > 0)) {
			//use Reflection to find out starting dir path.
			String startDir = WizardUtil.invokeGetStartDir(supportObj, mStartDirMethodName);
			if (cat.isDebugEnabled()) {
				cat.debug("Staring directory path for browse:" + startDir);
			}
			widgetBundle.setStartDirectory(startDir);
		}

		// With LOCALFILECONTENT, the current result also serves as the local file path.
		if (mWidgetType == WizardWidgetType.FILEBROWSE && mGetFileContents) {
			widgetBundle.setLocalFilePath(mResult);
			widgetBundle.setIsLocalFileContents(true);

		}

		return widgetBundle;
	}


	/**
	 *  Returns true if this widget has an attached property
	 *
	 *@return    true if a property name is set
	 */
	public boolean hasPropertyName() {
		if (mPropertyName != null) {
			// we have a property name.
			return true;
		}
		return false;
	}


	/**
	 *  Returns true if this widget has an population method
	 *
	 *@return    true if a list method name is set
	 */
	public boolean hasPopulateListMethod() {
		if (mListMethodName != null) {
			// we have a list method name.
			return true;
		}
		return false;
	}


	/**
	 *  Used to indicate that this widget will need a display check.
	 *
	 *@return    The needsDisplayCheck value
	 */
	public boolean needsDisplayCheck() {
		return mNeedsDisplayCheck;
	}


	/**
	 *  Refills the list items from the widget's list method.
	 *
	 *@param  supportObj  The wizard's support object
	 *@return             OK, a status returned by the list method, or an error status
	 */
	public ConfigStatus populateListItem(Object supportObj) {
		ConfigStatus status = ConfigStatus.getOK();
		try {
			if (mListMethodName != null) {
				// Old items are cleared before the call. On a null return, a status element or a
				// failure, the list is left empty or holds only the items read before the status.
				mListItems.clear();
				Object[] listItems = WizardUtil.invokePopulateList(supportObj, mListMethodName);
				// A null return from the list method leaves no items and still reports OK.
				if (listItems == null) {
					// bouncing out.
					return status;
				}
				for (int i = 0; i < listItems.length; i++) {
					// Items built here have no node, no parent and no display condition, so
					// getBundle always includes them.
					WizardWidgetListItem li = new WizardWidgetListItem();
					// A status element ends the loop and is returned as it is. invokePopulateList
					// wraps a status without list items this way.
					if (listItems[i] instanceof ConfigStatus) {
						ConfigStatus cs = (ConfigStatus) listItems[i];
						return cs;
					}
					if ((listItems[i] instanceof String)) {
						String value = (String) listItems[i];
						li.setLabel(value);
						li.setValue(value);
					}
					else {
						// Anything that is neither a String nor a ConfigStatus must be a ListItem.
						// Any other type fails this cast and becomes an error status below.
						ListItem item = (ListItem) listItems[i];
						li.setLabel(item.getLabel());
						li.setValue(item.getValue());
						li.setNextPanel(item.getNextPanel());
					}

					mListItems.add(li);
				}
			}
		}
		catch (Exception e) {
			// Errors are returned as a status, never thrown.
			return ConfigStatus.createError(e);
		}
		return status;
	}


	/**
	 *  Returns whether this widget is displayed, using its display method if it has one.
	 *
	 *@param  supportObj            The wizard's support object
	 *@return                       true if the widget is displayed
	 *@exception  ConfigException  If the display method call fails
	 */
	public boolean isDisplayable(Object supportObj) throws ConfigException {
		if (mDisplayIfMethod != null) {
			return WizardUtil.invokeDisplayIf(supportObj, mDisplayIfMethod);
		}
		return true;
	}


	/**
	 *  Gets the itemIterator attribute of the WizardWidget object
	 *
	 *@return    The itemIterator value
	 */
	public Iterator getItemIterator() {
		return mListItems.iterator();
	}


	/**
	 *  Gets the item attribute of the WizardWidget object
	 *
	 *@param  itemNum  The index of the item
	 *@return          The item value
	 */
	public WizardWidgetListItem getItem(int itemNum) {
		return (WizardWidgetListItem) mListItems.get(itemNum);
	}


	/**
	 *  Gets the selectedItem attribute of the WizardWidget object
	 *
	 *@return    The selectedItem value
	 */
	public WizardWidgetListItem getSelectedItem() {

		Iterator iter = getItemIterator();
		while (iter.hasNext()) {
			WizardWidgetListItem item = (WizardWidgetListItem) iter.next();
			// Returns the first item whose value equals the result. Returns null if no result is
			// set or nothing matches.
			if (mResult != null && mResult.equals(item.getValue())) {
				return item;
			}
		}
		return null;
	}


	/**
	 *  Sets the result attribute of the WizardWidget object
	 *
	 *@param  value  The new result value
	 */
	public void setResult(String value) {
		// A null value is ignored. An empty string is accepted only for a nullable widget;
		// otherwise the previous result stays.
		if (value != null) {
			if (value.length() > 0 || mIsNullable) {
				mResult = value;
			}
		}

		// The next panel is reset and recomputed from the current result, even when the new value
		// was ignored.
		mWizPanel.resetNextId();

		if (getType() == WizardWidgetType.RADIOGROUP ||
				getType() == WizardWidgetType.LIST ||
				getType() == WizardWidgetType.DROPDOWNLIST) {
			Iterator listIter = mListItems.iterator();
			while (listIter.hasNext()) {
				WizardWidgetListItem listItem = (WizardWidgetListItem) listIter.next();
				// setNextId is called for every matching item that has a next panel, in list
				// order.
				if (listItem.hasNextPanel() && listItem.getValue().equals(mResult)) {
					mWizPanel.setNextId(listItem.getNextPanel());
				}
			}
		}

	}


	/**
	 *  Reads the widget's attributes and list item child nodes.
	 *
	 *@exception  ConfigException  If the message label cannot be loaded
	 */
	private void parse() throws ConfigException {
		Attr[] attrs = getAttributes();
		String msgKey = null;
		for (int i = 0; i < attrs.length; i++) {
			Attr attr = attrs[i];
			String nodeName = attr.getNodeName();
			if (nodeName.equals(LABEL_ATTR)) {
				mLabel = new StringMsgObject(attr.getNodeValue());
			}
			else if (nodeName.equals(PROPERTY_ATTR)) {
				mPropertyName = attr.getNodeValue();
			}
			else if (nodeName.equals(TYPE_ATTR)) {
				String typeStr = attr.getNodeValue();
				// A TYPE of LIST is read as DROPDOWNLIST.
				if (typeStr != null && typeStr.equals("LIST")) {
					typeStr = "DROPDOWNLIST";
				}
				mWidgetType = WizardWidgetType.getInstance(typeStr);

			}
			else if (nodeName.equals(LISTMETHOD_ATTR)) {
				mListMethodName = attr.getNodeValue();
			}
			else if (nodeName.equals(DISPLAYIFMETHOD_ATTR)) {
				mDisplayIfMethod = attr.getNodeValue();
				mNeedsDisplayCheck = true;
			}
			else if (nodeName.equals(NULLABLE_ATTR)) {
				// Only the presence of NULLABLE counts; its value is not read, so NULLABLE="false"
				// still makes the widget nullable. LOCALFILECONTENT works the same way.
				mIsNullable = true;
			}
			else if (nodeName.equals(RESULT_ATTR)) {
				mResult = attr.getNodeValue();
				mOrigResult = mResult;
			}
			else if (nodeName.equals(MSGKEY_ATTR)) {
				msgKey = attr.getNodeValue();
			}
			else if (nodeName.equals(ROWCOUNT_ATTR)) {
				mNumRows = attr.getNodeValue();
			}
			else if (nodeName.equals(STARTDIRMETHOD_ATTR)) {
				mStartDirMethodName = attr.getNodeValue();
				if (cat.isDebugEnabled()) {
					cat.debug("Method to get staring directory path for browse:" + mStartDirMethodName);
				}
			}
			else if (nodeName.equals(FILECONTENTS_ATTR)) {
				mGetFileContents = true;
				if (cat.isDebugEnabled()) {
					cat.debug("File browse will get local file contents");
				}
			}
			else {
				// An unknown attribute fails with an unchecked RuntimeException, not a
				// ConfigException.
				throw new RuntimeException("Invalid attribute for widget:" + nodeName);
			}
		}

		Class msgClass = getMsgClass();

		try {
			// MSGKEY is resolved after all attributes have been read, so it replaces LABEL
			// whatever their order. If the lookup returns null, the LABEL value stays. getLabel
			// needs one of the two to be set.
			if (msgKey != null && msgKey.length() > 0 && msgClass != null) {
				MsgObject object = WizardUtil.getMsgObject(msgClass, msgKey);
				if (object != null) {
					mLabel = object;
				}
			}
		}
		catch (Exception e) {
			// Any failure, including a ConfigException from the lookup, is wrapped in a new
			// ConfigException.
			throw new ConfigException(e);
		}

		NodeList panelNodeList = getNode().getChildNodes();
		for (int i = 0; i < panelNodeList.getLength(); ++i) {
			Node n = panelNodeList.item(i);
			// Every element child becomes a list item whatever its tag name. Text and comment
			// nodes are skipped.
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				WizardWidgetListItem li = new WizardWidgetListItem(this, n);
				// A display condition on any item marks the whole widget as needing a display
				// check.
				if (li.needsDisplayCheck()) {
					mNeedsDisplayCheck = true;
				}
				mListItems.add(li);
			}
		}

	}


	/**
	 *  Gets the msgClass attribute of the owning panel
	 *
	 *@return    The msgClass value
	 */
	public Class getMsgClass() {
		return mWizPanel.getMsgClass();
	}


	/**
	 *  Orders item bundles by label.
	 */
	class LabelComparator implements Comparator {

		/**
		 *  Compare label
		 *
		 *@param  o1  The object to be compared
		 *@param  o2  the second object.
		 *@return     negative, zero or positive as the first label sorts before, equal to or after the second.
		 */
		public int compare(Object o1, Object o2) {
			WizardWidgetItemBundle item1 = (WizardWidgetItemBundle) o1;
			WizardWidgetItemBundle item2 = (WizardWidgetItemBundle) o2;
			return item1.getLabel().compareTo(item2.getLabel());
		}


		/**
		 *  Uses object identity.
		 *
		 *@param  obj  The object to be compared.
		 *@return      true if they are equals otherwise false.
		 */
		public boolean equals(Object obj) {
			return super.equals(obj);
		}
	}
}
