/*
 * Shows a channel's non-channel children as one list, content instances first and then static
 * files. Each inclusive index range is split between the two wrapped lists. The total count comes
 * from the server, and the static file count comes from the static files list. The content
 * instance count is the difference, so the two sources must agree for the split to line up.
 */
package com.garderen.as.ui.serviceprovider.managedobject.helper;

import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.PagingList;
import com.garderen.as.ui.serviceprovider.managedobject.ContentInstanceAssociationPagingList;
import com.garderen.as.ui.serviceprovider.managedobject.StaticFileAssociationPagingList;

import java.util.ArrayList;
import java.util.List;

public final class ChannelNonContainerSpanningPagingList extends PagingList {
	private IPagingList contentInstances;
	private IPagingList staticFiles;
	private Channel parentChannel;
	
	public ChannelNonContainerSpanningPagingList(Channel parentChannel, ContentInstanceAssociationPagingList contentInstances, StaticFileAssociationPagingList staticFiles) {
		this.parentChannel = parentChannel;
		this.contentInstances = contentInstances;
		this.staticFiles = staticFiles;
	}
	
	public int size() throws ApplicationException {
		try {
			// A new ChannelRef is built on each call, and size is also called inside every
			// subList.
			return Channel.getNonChannelContentCount(new ChannelRef(parentChannel));
		} catch (ValidationException e) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, parentChannel, e);
		}
	}

	/* (non-Javadoc)
	 * @see com.garderen.as.client.javabean.IPagingList#subList(int, int)
	 */
	public List subList(int beginIndex, int endIndex) throws ApplicationException {
		// Both indexes are inclusive. A negative begin is treated as 0, and an end past the last
		// item is clamped to totalCount - 1.
		if (beginIndex < 0)
			beginIndex = 0;
		int length = endIndex - beginIndex + 1;
		if (length <= 0)
			return new ArrayList(0);
		int totalCount = size();
		if (beginIndex >= totalCount)
			return new ArrayList(0);
		if (endIndex >= totalCount)
			endIndex = totalCount - 1;
		int sfCount = staticFiles.size();
		int ciCount = totalCount - sfCount;
		ArrayList spanningPage = new ArrayList(endIndex - beginIndex + 1);
		// Example: totalCount 12 and sfCount 5 give ciCount 7. subList(5, 9) takes content
		// instances 5..6 and static files 0..2, five items in all.
		if (endIndex < ciCount) { // this subList is within content instance realm
			spanningPage.addAll(contentInstances.subList(beginIndex, endIndex));
		} else if (beginIndex >= ciCount) { // this subList is within static file realm
			spanningPage.addAll(staticFiles.subList(beginIndex - ciCount, endIndex - ciCount));
		} else { // this is the spanning subList between content instance and static file realms
			spanningPage.addAll(contentInstances.subList(beginIndex, ciCount - 1));
			spanningPage.addAll(staticFiles.subList(0, endIndex - ciCount));
		}
		return spanningPage;
	}
}
