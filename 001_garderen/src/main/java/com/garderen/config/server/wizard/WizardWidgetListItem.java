package com.garderen.config.server.wizard;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.WizardWidgetItemBundle;
import com.garderen.config.util.StringMsgObject;
import com.garderen.util.MsgObject;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

/**
 *  An item of a wizard list widget.
 */
public class WizardWidgetListItem extends WizardNode {
	private final static String LABEL_ATTR = "LABEL";
	private final static String VALUE_ATTR = "VALUE";
	private final static String NEXTPANEL_ATTR = "NEXTPANEL";
	private final static String DISPLAYIF_ATTR = "DISPLAYIF";
	private final static String MSGKEY_ATTR = "MSGKEY";

	private MsgObject mLabel;
	private String mValue;
	private String mNextPanel;
	private String mDisplayIfMethod;
	private boolean mNeedsDisplayCheck;

	private WizardWidget mParent;


	/**
	 *  Constructor for the WizardWidgetListItem object
	 *
	 *@param  widget                The widget that owns this item
	 *@param  node                  The item's XML node
	 *@exception  ConfigException  If the message label cannot be loaded
	 */
	public WizardWidgetListItem(WizardWidget widget, Node node)
			 throws ConfigException {
		super(node);
		mParent = widget;
		// mParent must be set before parse, which reads the message class from it.
		parse();
	}


	/**
	 *  Constructor for a list item without an XML node
	 *
	 */
	public WizardWidgetListItem() {
		// Items made this way have no node and no parent widget. parse does not run, so all fields
		// come from the setters, and there is never a display condition.
		super(null);
	}


	/**
	 *  Gets the bundle attribute of the WizardWidgetListItem object
	 *
	 *@return    The bundle value
	 */
	public WizardWidgetItemBundle getBundle() {
		WizardWidgetItemBundle b = new WizardWidgetItemBundle();
		b.setLabel(mLabel);
		b.setValue(mValue);
		return b;
	}


	/**
	 *  Gets the label attribute of the WizardWidgetListItem object
	 *
	 *@return    The label value
	 */
	public String getLabel() {
		// A label must have come from LABEL, MSGKEY or setLabel.
		return mLabel.localize();
	}


	/**
	 *  Gets the value attribute of the WizardWidgetListItem object
	 *
	 *@return    The value
	 */
	public String getValue() {
		return mValue;
	}


	/**
	 *  Gets the nextPanel attribute of the WizardWidgetListItem object
	 *
	 *@return    The nextPanel value
	 */
	public String getNextPanel() {
		return mNextPanel;
	}

	public void setLabel(String val) {
		// Wrapping the value in StringMsgObject lets getLabel call localize on plain strings too.
		mLabel = new StringMsgObject(val);
	}

	public void setLabel(MsgObject val) {
		mLabel = val;
	}

	public void setValue(String val) {
		mValue = val;
	}


	public void setNextPanel(String val) {
		mNextPanel = val;
	}

	/**
	 *  Returns true if this list item has a next panel.
	 *
	 *@return    true if a next panel is set
	 */
	public boolean hasNextPanel() {
		// Only null means there is no next panel. An empty NEXTPANEL value still counts as one.
		if (mNextPanel == null) {
			return false;
		}
		return true;
	}


	/**
	 *  Returns true if this item has a display condition.
	 *
	 *@return    The needsDisplayCheck value
	 */
	public boolean needsDisplayCheck() {
		return mNeedsDisplayCheck;
	}


	/**
	 *  Returns whether this item is displayed, using its display method if it has one.
	 *
	 *@param  supportObj The wizard's support object
	 *@return            true if the item is displayed
	 *@exception  ConfigException  If the display method call fails
	 */
	public boolean isDisplayable(Object supportObj)
			 throws ConfigException {
		if (mDisplayIfMethod != null) {
			// base check on whether or not this method returns true
			return WizardUtil.invokeDisplayIf(supportObj, mDisplayIfMethod);
		}
		// otherwise this item can always be displayed
		return true;
	}


	/**
	 *  Reads the item's attributes.
	 *
	 *@exception  ConfigException  If the message label cannot be loaded
	 */
	private void parse()
			 throws ConfigException {
		Attr[] attrs = getAttributes();
		String msgKey = null;
		for (int i = 0; i < attrs.length; i++) {
			Attr attr = attrs[i];
			String nodeName = attr.getNodeName();
			if (nodeName.equals(LABEL_ATTR)) {
				mLabel = new StringMsgObject(attr.getNodeValue());
			}
			else if (nodeName.equals(VALUE_ATTR)) {
				mValue = attr.getNodeValue();
			}
			else if (nodeName.equals(NEXTPANEL_ATTR)) {
				mNextPanel = attr.getNodeValue();
			}
			else if (nodeName.equals(DISPLAYIF_ATTR)) {
				mDisplayIfMethod = attr.getNodeValue();
				// This item's display condition also makes the owning widget report
				// needsDisplayCheck.
				mNeedsDisplayCheck = true;
			}
			else if (nodeName.equals(MSGKEY_ATTR)) {
				msgKey = attr.getNodeValue();
			}
			else {
				// An unknown attribute fails with an unchecked RuntimeException.
				throw new RuntimeException("Invalid attribute for wizard list item:" + nodeName);
			}
		}

		Class msgClass = mParent.getMsgClass();

		try {
			// MSGKEY is applied after all attributes have been read, so it replaces LABEL whatever
			// their order. A null lookup result keeps the LABEL value.
			if (msgKey != null && msgKey.length() > 0 && msgClass != null) {
				MsgObject object = WizardUtil.getMsgObject(msgClass, msgKey);
				if (object != null) {
					mLabel = object;
				}
			}
		}
		catch (Exception e) {
			throw new ConfigException(e);
		}
	}
}
