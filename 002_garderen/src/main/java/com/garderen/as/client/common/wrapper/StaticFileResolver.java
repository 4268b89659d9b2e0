/*
 * Resolves a static file from a StaticFile object, a content management id or a placement path,
 * and fills in the missing keys lazily by querying on first access. getPlacementPath and
 * getSourceId each try the cached field, then the loaded StaticFile, then a query by the other
 * key, and keep what they find so later calls skip the query. getWrappedFile uses both keys to
 * build a WrappedFile for the requested action.
 */
package com.garderen.as.client.common.wrapper;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.StaticFileDBQuery;
import com.garderen.as.client.common.StaticFileWhereClause;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

public class StaticFileResolver extends WrappedFileResolver {

	private static final long serialVersionUID = -3453997903185027519L;

	private String placementPath = null;
	private StaticFile staticFile = null;

	public StaticFileResolver(StaticFile file) {
		setStaticFile(file);
		setThumbnailClass(ThumbnailClass.STATICFILE);
		setThumbnailScope(ThumbnailScope.INSTANCE);
	}

	/**
	 * A null filename leaves both keys unset, so getPlacementPath returns an empty string and
	 * getSourceId returns null.
	 */
	public StaticFileResolver(String filename) throws ValidationException, ApplicationException {

		setThumbnailClass(ThumbnailClass.STATICFILE);
		setThumbnailScope(ThumbnailScope.INSTANCE);

		if (filename == null)
			return;

		// A 40-character identifier ending in "STFL" is a static file id; anything else is a placement path
		if ((filename.startsWith("/")) || (filename.length() != 40)
				|| (!filename.endsWith("STFL"))) {
			setPlacementPath(filename);
		} else {
			setSourceId(filename);
		}
	}

	public void setPlacementPath(String pPath) {
		placementPath = pPath;
	}

	/**
	 * Unlike getSourceId, query failures here propagate to the caller.
	 */
	public String getPlacementPath() throws ApplicationException, ValidationException {
		if (placementPath == null) {
			if (staticFile != null) {
				placementPath = staticFile.getPlacementPath();
			} else if (sourceId != null) {

				StaticFileDBQuery dbq = new StaticFileDBQuery();
				StaticFileWhereClause where = new StaticFileWhereClause();

				where.checkContentManagementId(ObjectQueryOp.EQUAL, new ManagedObjectVCMRef(sourceId));

				dbq.addWhereClause(where);

				RequestParameters rp = RequestParameters.getImmutableInstanceTopRelationOnly();

				IPagingList ipl = QueryManager.execute(dbq, rp);

				if (ipl.size() > 0) {
					staticFile = (StaticFile) ipl.get(0);

					placementPath = staticFile.getPlacementPath();

					// Sets the source id from the loaded record, replacing the value used in the
					// query.
					setSourceId(staticFile.getContentManagementId().getId());
				}

			}
		}

		// An unresolved path is cached as an empty string, so later calls return it without
		// querying again.
		if (placementPath == null)
			placementPath = "";

		return placementPath;
	}

	public StaticFile getStaticFile() {
		return staticFile;
	}

	/**
	 * Rejecting null means the StaticFile constructor always leaves a loaded file from which both
	 * keys can be read.
	 */
	public void setStaticFile(StaticFile staticFile) {
		if (staticFile == null) {
			throw new IllegalStateException(
					"Attempt to set a null StaticFile as the source of a StaticFileResolver.");
		}
		this.staticFile = staticFile;
	}

	/**
	 * Query exceptions are swallowed, and a failed or empty lookup leaves sourceId null, so every
	 * later call runs the query again.
	 */
	public String getSourceId() {
		if (sourceId == null) {
			if (staticFile != null) {
				sourceId = staticFile.getContentManagementId().getId();
			} else if (placementPath != null) {

				StaticFileDBQuery dbq = new StaticFileDBQuery();
				StaticFileWhereClause where = new StaticFileWhereClause();

				where.checkPlacementPath(StringQueryOp.EQUAL, placementPath);

				try {
					dbq.addWhereClause(where);
					RequestParameters rp = RequestParameters.getImmutableInstanceTopRelationOnly();
					IPagingList ipl = QueryManager.execute(dbq, rp);
					if (ipl.size() > 0) {
						staticFile = (StaticFile) ipl.get(0);
						setSourceId(staticFile.getContentManagementId().getId());
					}
				} catch (ApplicationException e) {
				} catch (ValidationException e) {

				}

			}
		}
		return sourceId;
	}

	/**
	 * Both thumbnailable thumbnail requests and non-thumbnail requests return a WrappedFile on
	 * this resolver with its placement path; only unthumbnailable thumbnail requests go to the
	 * FileTypeResolver.
	 */
	public WrappedFile getWrappedFile(WrappedFileType action) throws ValidationException,
			ApplicationException, AuthorizationException {

		FileTypeResolver oper = new FileTypeResolver(getPlacementPath());

		// Calling getPlacementPath first may already have loaded the StaticFile, letting
		// getSourceId read the id without a query.
		this.getVisitedObjects().add(getSourceId());

		if ((action.isThumbnail()) && (oper.isThumbnailable())) {
			WrappedFile ret = new WrappedFile(this);
			ret.setPlacementPath(getPlacementPath());
			return ret;
		} else if (action.isThumbnail()) {
			
			// Hands on the same visited set that now holds this file's id.
			oper.setVisitedObjects(this.getVisitedObjects());
			
			return oper.getThumbnail();
		} else {
			WrappedFile ret = new WrappedFile(this);
			ret.setPlacementPath(getPlacementPath());
			return ret;

		}
	}

}
