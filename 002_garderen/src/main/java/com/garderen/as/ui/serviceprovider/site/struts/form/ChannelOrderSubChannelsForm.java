package com.garderen.as.ui.serviceprovider.site.struts.form;

import com.garderen.authz.client.Capability;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.struts.action.ActionForm;

/**
 * Form for reordering a channel's subchannels. The chosen order arrives as a comma-separated
 * string in orderedValues.
 */
public class ChannelOrderSubChannelsForm extends ActionForm {

	private String channelId;

	private List subChannelNames = new ArrayList();

	private List subChannelIds = new ArrayList();

	private List orderedSubChannels = new ArrayList();

	private String selectListValues;

	private String orderedValues;

	/**
	 * No capabilities are listed for this form.
	 */
	public Capability[] getRequiredCapabilities() {
		return null;
	}

	/**
	 * @return Returns the orderedSubChannels.
	 */
	public List getOrderedSubChannels() {
		//rebuild the list from the comma-separated orderedValues when it is empty
		if (orderedSubChannels.isEmpty() && orderedValues != null) {
			// Parsed only while the list is empty, so later changes to orderedValues are ignored
			// once it is filled. Empty tokens are skipped: "a,,b" gives [a, b]. The live list is
			// returned, so caller changes to it stick.
			StringTokenizer tokenizer = new StringTokenizer(orderedValues, ",");
			while (tokenizer.hasMoreTokens()) {
				orderedSubChannels.add(tokenizer.nextToken());
			}
		}
		return orderedSubChannels;
	}

	/**
	 * @param orderedSubChannels The orderedSubChannels to set.
	 */
	public void setOrderedSubChannels(List orderedSubChannels) {
		// Setting a non-empty list here bypasses parsing of orderedValues.
		this.orderedSubChannels = orderedSubChannels;
	}

	// intentionally does nothing
	public void setOrderedStageAssocs(String orderedSubChannels) {
	}

	/**
	 * @return Returns the orderedValues.
	 */
	public String getOrderedValues() {
		return orderedValues;
	}

	/**
	 * @param orderedValues The orderedValues to set.
	 */
	public void setOrderedValues(String orderedValues) {
		this.orderedValues = orderedValues;
	}

	/**
	 * @return Returns the selectListValues.
	 */
	public String getSelectListValues() {
		return selectListValues;
	}

	/**
	 * @param selectListValues The selectListValues to set.
	 */
	public void setSelectListValues(String selectListValues) {
		this.selectListValues = selectListValues;
	}

	/**
	 * @return Returns the subChannelNames.
	 */
	public List getSubChannelNames() {
		return subChannelNames;
	}

	/**
	 * @param names The subChannelNames to set.
	 */
	public void setSubChannelNames(List names) {
		subChannelNames = names;
	}

	/**
	 * @return Returns the subChannelIds.
	 */
	public List getSubChannelIds() {
		return subChannelIds;
	}

	/**
	 * @param ids The subChannelIds to set.
	 */
	public void setSubChannelIds(List ids) {
		subChannelIds = ids;
	}

	/**
	 * @return Returns the channelId.
	 */
	public String getChannelId() {
		return channelId;
	}

	/**
	 * @param channelId The channelId to set.
	 */
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

}
