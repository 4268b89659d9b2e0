/*
 * Resolves a thumbnail class to the stored static file that holds its default image, and wraps
 * that file for callers. When the class loads, a resolver is built for every ThumbnailClass value,
 * so each default file's id is queried once and kept in a shared synchronized map; failures there
 * are only logged. Later getThumbnail calls read that map first and query by exact placement path
 * only on a miss. Each successful call sets the resolver's source id and appends it to its visited
 * list.
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringQueryOp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *  <code>ThumbnailResolver</code> This class is used to resolve content file objects for thumbnail icons.
 */
public class ThumbnailResolver implements IThumbnailResolver
{
	private static final long serialVersionUID = -7565810171833967091L;

	private static final ContextLogger log = LoggingManager.getContextLogger(ThumbnailResolver.class);

	/**
	 * Never null after the public constructor, which maps null to SYSTEM; only the protected
	 * constructor leaves it null, which sends getThumbnail to the generic path.
	 */
	private ThumbnailClass thumbnailClass = null;
	private ThumbnailScope thumbnailScope = ThumbnailScope.TYPE;
	/**
	 * Grows by one entry per successful getThumbnail call, so repeated calls on one resolver add
	 * the same id again.
	 */
	private List<String> visitedObjects = new ArrayList<String>();

	protected String sourceId = null;

	/**
	 * Keyed by thumbnail class; a resolver with a null class stores its id under a null key, which
	 * HashMap accepts.
	 */
	private static Map<ThumbnailClass,String> fileIdMap = null;

	// Look up and cache the file id of every default thumbnail once
	static
	{
		// Must be assigned before the loop below, since each getThumbnail call it makes reads and
		// writes this map.
		fileIdMap = Collections.synchronizedMap(new HashMap<ThumbnailClass,String>());

		for (ThumbnailClass thumbnailClass:ThumbnailClass.values())
		{
			try
			{
				WrappedFile wf = new ThumbnailResolver(thumbnailClass).getThumbnail();

				log.debug("Initialized " + thumbnailClass + " default thumbnail " + thumbnailClass.getDefaultFile() + " id " + wf.getSourceId());
			}
			catch (Exception e)
			{
				if (log.isErrorEnabled())
				{
					log.error(e);
				}
			}
		}
	}

	public static Map<ThumbnailClass,String> getFileIdMap()
	{
		return(fileIdMap);
	}

	protected ThumbnailResolver()
	{
	}

	public ThumbnailResolver(ThumbnailClass thumbnailClass)
	{
		setThumbnailClass(thumbnailClass);
	}

	@Override
	public List<String> getVisitedObjects()
	{
		return(visitedObjects);
	}

	public void setVisitedObjects(List<String> visitedObjects)
	{
		this.visitedObjects = visitedObjects;
	}

	@Override
	public ThumbnailClass getThumbnailClass()
	{
		return(thumbnailClass);
	}

	protected void setThumbnailClass(ThumbnailClass thumbnailClass)
	{
		if (thumbnailClass == null)
		{
			this.thumbnailClass = ThumbnailClass.SYSTEM;
		}
		else
		{
			this.thumbnailClass = thumbnailClass;
		}
	}

	@Override
	public ThumbnailScope getThumbnailScope()
	{
		return(thumbnailScope);
	}

	/**
	 * A null scope is ignored, so the previous value, TYPE by default, stays.
	 */
	public void setThumbnailScope(ThumbnailScope scope)
	{
		if (scope != null)
		{
			thumbnailScope = scope;
		}
	}

	@Override
	public String getSourceId()
	{
		return(sourceId);
	}

	public void setSourceId(String id)
	{
		sourceId = id;
	}

	/**
	 * Retrieve the thumbnail object
	 *
	 */
	@Override
	public WrappedFile getThumbnail()
	throws ApplicationException, ValidationException, AuthorizationException
	{
		String placementPath = "/VgnExtConsole/Thumbnails/generic_thumbnail_128.png";

		if (getThumbnailClass() != null)
		{
			placementPath = getThumbnailClass().getDefaultFile();
		}

		String id = getFileIdMap().get(getThumbnailClass());

		if (id == null)
		{
			StaticFileDBQuery query = new StaticFileDBQuery();
			StaticFileWhereClause where = new StaticFileWhereClause();
			where.checkPlacementPath(StringQueryOp.EQUAL, placementPath);
			query.addWhereClause(where);

			RequestParameters rp = RequestParameters.getImmutableInstanceTopRelationOnly();
			IPagingList ipl = QueryManager.execute(query, rp);

			// Only the first match is used when several files share the path; an empty result
			// leaves id null and leads to the exception below.
			if (ipl != null && ipl.size() > 0)
			{
				StaticFile staticFile = (StaticFile)ipl.get(0);
				id = staticFile.getContentManagementId().getId();

				getFileIdMap().put(getThumbnailClass(), id);
			}
		}

		if (id == null)
		{
			throw new IllegalStateException("Unable to find default thumbnail file " + placementPath);
		}
		setSourceId(id);

		WrappedFile wrappedFile = new WrappedFile(this);
		visitedObjects.add(getSourceId());
		wrappedFile.setPlacementPath(placementPath);

		return(wrappedFile);
	}
}
