package com.garderen.as.server.persist;

import com.garderen.as.client.common.ContentTypeData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.env.Environ;
import com.garderen.as.server.persist.dao.AsContentTypeDao;
import com.garderen.cms.client.common.ObjectId;

import java.sql.SQLException;

/**
 * <p/>
 * A Persistor for the ContentType Java Bean.
 */
public class ContentTypePersistor extends ObjectTypePersistor {
	/**
	 * <p/>
	 * Inserts the object type data through the super class, then inserts the content type row for the managed
	 * object.
	 *
	 * @param mo the managed object we want to perform an insert for.
	 * @throws ApplicationException if something goes wrong.
	 * @see com.garderen.as.client.javabean.ContentType
	 */
	protected void createObjectData(Environ env, ManagedObject mo) throws ApplicationException, AuthorizationException,
			ValidationException, SQLException {
		// The object type data is created first and the AS_CONTENTTYPE row after it, the reverse
		// of removeObjectData.
		super.createObjectData(env, mo);
		// Insert the AS_CONTENTTYPE.
		AsContentTypeDao.insert(env, AsContentTypeDao.dataToRow(((ContentType) mo).getData()));
	}

	/**
	 * <p/>
	 * Updates the object type data through the super class, then updates the content type row for the managed
	 * object.
	 *
	 * @param mo the managed object we want to perform an update for.
	 * @throws ApplicationException if something goes wrong.
	 * @see com.garderen.as.client.javabean.ContentType
	 */
	protected void updateObjectData(Environ env, ManagedObject mo) throws ApplicationException, AuthorizationException,
			ValidationException, SQLException {
		// The update follows the same order as the insert, superclass data first.
		super.updateObjectData(env, mo);
		// Update the AS_CONTENTTYPE.
		AsContentTypeDao.updateByPrimaryKey(env, AsContentTypeDao.dataToRow(((ContentType) mo)
				.getData()));
	}

	/**
	 * <p/>
	 * Removes the content type row for the managed object, then removes the object type data through the super
	 * class.
	 *
	 * @param mo the managed object we want to perform a remove for.
	 * @throws ApplicationException if something goes wrong.
	 * @see com.garderen.as.client.javabean.ContentType
	 */
	protected void removeObjectData(Environ env, ManagedObject mo) throws ApplicationException, AuthorizationException,
			ValidationException, SQLException {
		// Remove the AS_CONTENTTYPE.
		AsContentTypeDao.removeByPrimaryKey(env, new ObjectId(((ContentType) mo).getData().getId().getId()));
		// The superclass data is removed only after the AS_CONTENTTYPE row is gone, the reverse of
		// the insert order.
		super.removeObjectData(env, mo);
	}
}
