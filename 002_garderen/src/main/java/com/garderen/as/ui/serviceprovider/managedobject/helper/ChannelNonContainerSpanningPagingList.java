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

/**
 * Presents a channel's content instances followed by its static files as one list. The content
 * instance count is not read directly; it is derived as the total minus the static file count.
 */
public final class ChannelNonContainerSpanningPagingList
	extends PagingList
{
	private IPagingList contentInstances;
	private IPagingList staticFiles;
	private Channel parentChannel;

	/**
	 * Initialize an instance with the specified parent channel, content instance
	 * paging list and static file paging list.
	 * 
	 * @param parentChannel the parent Channel
	 * @param contentInstances ContentInstances paging list
	 * @param staticFiles StaticFiles paging list
	 */
	public ChannelNonContainerSpanningPagingList( Channel parentChannel, 
		ContentInstanceAssociationPagingList contentInstances,
		StaticFileAssociationPagingList staticFiles )
	{
		this.parentChannel = parentChannel;
		this.contentInstances = contentInstances;
		this.staticFiles = staticFiles;		
	}

	// ---------------------------------------------
	// methods overriding com.garderen.as.client.javabean.PagingList
	// ---------------------------------------------

	public int size() throws ApplicationException
	{
		try
		{
			return Channel.getNonChannelContentCount( new ChannelRef( parentChannel ) );
		}
		catch( ValidationException e )
		{
			throw ApplicationException.getOne( ASErrorCode.INVALID_PARAMETER, parentChannel, e );
		}		
		
	}
	
	/**
	 * Returns a list of the items in the specified range, content instances first,
	 * then static files.
	 * @param beginIndex  first object to return (inclusive); 0 to start from beginning
	 * @param endIndex	last object to return (inclusive);
	 * @return spanning page of items
	 */
	public List subList(int beginIndex, int endIndex)
	throws ApplicationException
	{
		// A negative begin index is treated as 0.
		if( beginIndex < 0 )
			beginIndex = 0;

		// Both ends are inclusive: begin 3 and end 7 give a length of 5.
		int length = endIndex - beginIndex + 1;
		if( length <= 0 )
			return new ArrayList(0);
		
		int totalCount = this.size();
		if( beginIndex >= totalCount )
			return new ArrayList(0);
		if( endIndex >= totalCount )
			endIndex = totalCount - 1;
		
		int sfCount = staticFiles.size();
		// Example: total 12 and 4 static files give ciCount 8, so indexes 0..7 are content
		// instances and 8..11 are static files.
		int ciCount = totalCount - sfCount;
		
		ArrayList spanningPage = new ArrayList( endIndex - beginIndex + 1 );

		// endIndex is capped at totalCount - 1 before it is passed to the underlying lists.
		if( endIndex < ciCount )
		{
			// BEGIN...END: all items are content instances
			spanningPage.addAll( contentInstances.subList( beginIndex, endIndex ) );
		}
		else if( beginIndex >= ciCount )
		{
			// BEGIN...END: all items are static files
			spanningPage.addAll( staticFiles.subList( beginIndex-ciCount, endIndex-ciCount ) );		
		}
		else
		{
			// BEGIN...END: span content instance and static files
			// BEGIN...N...END
			spanningPage.addAll( contentInstances.subList( beginIndex, ciCount-1 ) );
			// Example with ciCount 8 and a range of 6..9: content instances 6..7, then static
			// files 0..1. Static file indexes are offset by ciCount.
			spanningPage.addAll( staticFiles.subList( 0, endIndex-ciCount ) );
		}
		return spanningPage;
	}


}
