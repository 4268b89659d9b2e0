package com.garderen.config.client.common;

import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
 * Each component that can be managed is represented by a ComponentMgrBundle record.
 *
 * That ComponentMgrBundle contains information about the component's manager.
 *
**/
public class ComponentMgrBundle implements Serializable, ITranslatableJavaBean
{
	//<--- Variable declarations

	private String mName;
	private String mClassName;
	private String mIconName;
	private String mGUID;
	private boolean mAlwaysManage;
	private MsgObject mLabel;
	/**
	 * The actions array is stored and returned by reference, not copied.
	 */
	private ConfigAction[] mActions;
	private boolean mHasTaskPad;
	private MsgObject mTaskPadTitle;
	/**
	 * Title and description are localized on each read and return null when unset.
	 */
	private MsgObject mTaskPadDescription;

	/**
	 * The boolean flags stay false until their setters are called.
	 */
	private boolean mIsContainer;
	//---->

	/**
	 * Returns the ComponentMgrBundle (Manager) name
	 * @return the Manager name
	 */
	public String getName()
	{
		return mName;
	}

	/**
	 * Sets the ComponentMgrBundle (Manager) name
	 * @param name the Manager name
	 */
	public void setName(String name)
	{
		mName = name;
	}

	/**
	 * Returns the ComponentMgrBundle (Manager) label
	 * @return the Manager label
	 */
	public String getLabel()
	{
		return (mLabel != null)? mLabel.localize() : null;
	}

	/**
	 * Sets the Manager label
	 * @param val the Manager label
	 */
	public void setLabel(MsgObject val)
	{
		mLabel = val;
	}

	/**
	 * Returns the ConfigurationManager Icon
	 * @return the Manager Icon
	 */
	public String getIconName()
	{
		return mIconName;
	}

	/**
	 * Sets the Manager Icon
	 * @param name the Manager Icon
	 */
	public void setIconName(String name)
	{
		mIconName = name;
	}

	/**
	 * Returns the GUID of the ConfigurationMgr
	 * @return the GUID
	 */
	public String getGUID()
	{
		return mGUID;
	}

	/**
	 * Sets the GUID of the ConfigurationMgr
	 * @param guid
	 */
	public void setGUID(String guid)
	{
		mGUID = guid;
	}

	/**
	 * Returns whether the bundle in question should always be managed
	 * @return if the bundle in question should always be managed
	 */
	public boolean alwaysManage() {
		return mAlwaysManage;
	}

	/**
	 * Sets if the bundle in question should always be managed
	 * @param val if the bundle in question should always be managed
	 */
	public void setAlwaysManage(boolean val) {
		mAlwaysManage = val;
	}

	/**
	 * @return Returns the actions
	 */
	public ConfigAction[] getActions()
	{
		return mActions;
	}

	/**
	 * @param actions
	 */
	public void setActions(ConfigAction[] actions)
	{
		mActions = actions;
	}

	/**
	 * Independent of the title and description, so it can be true while getTaskPadTitle returns
	 * null.
	 */
	public boolean hasTaskPad() {
		return mHasTaskPad;
	}

	public String getTaskPadTitle() {
		return (mTaskPadTitle != null)? mTaskPadTitle.localize() : null;
	}

	public String getTaskPadDescription() {
		return (mTaskPadDescription != null)? mTaskPadDescription.localize() : null;
	}

	public void setHasTaskPad(boolean hasTaskPad) {
		mHasTaskPad = hasTaskPad;
	}

	public void setTaskPadTitle(MsgObject taskPadTitle)	{
		mTaskPadTitle = taskPadTitle;
	}

	public void setTaskPadDescription(MsgObject taskPadDescription) {
		mTaskPadDescription = taskPadDescription;
	}

	public void setIsContainer(boolean val)
	{
		mIsContainer = val;
	}

	/**
	 * Returns whether the bundle in question is a container for other Components/ConfigurationManagers,
	 * such as Product or Process.
	 * @return if the bundle in question is a container.
	 */
	public boolean isContainer()
	{
		return mIsContainer;
	}

}// end ComponentMgrBundle.class
