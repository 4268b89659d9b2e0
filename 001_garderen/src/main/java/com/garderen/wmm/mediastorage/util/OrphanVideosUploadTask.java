/*
 * Periodically finds video content instances whose SYSTEMSTATUS is "queued" and hands each one to
 * an UploadThread on the factory's shared executor. run calls listQueuedItems to build WMMObject
 * beans, picks each item's media store from the prefix of its implementation type, and skips
 * stores that are not a VideoStore. A seed file placed in the directory of the item's source file,
 * created under a class-wide lock in checkSeed, marks that directory as taken so later runs skip
 * it. run deletes that seed again when the launch fails, so a later run can retry.
 */
package com.garderen.wmm.mediastorage.util;

import com.garderen.as.client.common.ContentInstanceDBQuery;
import com.garderen.as.client.common.ContentInstanceWhereClause;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.StringQueryOp;
import com.garderen.wmm.bean.WMMObject;
import com.garderen.wmm.mediastorage.MediaStore;
import com.garderen.wmm.mediastorage.factory.MediaStoreFactory;
import com.garderen.wmm.mediastorage.video.UploadThread;
import com.garderen.wmm.mediastorage.video.VideoStore;
import com.garderen.wmm.util.WMMUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.concurrent.Executor;

/**
 * A timer task that looks for orphan videos still in queued state and relaunches the upload thread
 * for those orphan videos.
 */
public class OrphanVideosUploadTask extends TimerTask implements Serializable {

	private static final long serialVersionUID = 537520962144531870L;

	/**
	 * Class logger.
	 */

	private static final ContextLogger log = ContextLogger.getLogger(OrphanVideosUploadTask.class);

	/**
	 * fake file name used as seed in the directory to prevent multiple file uploads by orphan task.
	 */
	private static final String SEED_FILE_NAME = "_orphan_picked_this_file_";


	/**
	 * execute the upload of orphan videos in queued state.
	 *
	 * @see java.util.TimerTask#run()
	 */
	@Override
	public void run() {
		if (log.isInfoEnabled()) {
			log.info("executing");
		}
		try {
			// A query failure reaches the outer catch and ends this run with no upload; an empty
			// list just leaves the loop idle.
			List<WMMObject> queuedItems = listQueuedItems();

			for (WMMObject queuedItem : queuedItems) {
				String implementationType = queuedItem.getImplementationtype();
				String storeId = this.getStoreId(implementationType);
				MediaStore mediaStore = MediaStoreFactory.getMediaStore(storeId);
				// Items whose store is missing or is not a video store are only logged and keep
				// their queued state.
				if (mediaStore instanceof VideoStore) {
					// Set only when this run holds the seed but started no thread, so the finally
					// block releases it for a later run.
					boolean deleteSeed = false;
					try {
						// A false result means some run already placed the seed in this file's
						// directory, so the item is left alone; an empty path or a file that no
						// longer exists still returns true and the upload is launched.
						if (checkSeed(queuedItem.getVcmdata())) {
							UploadThread uploadThread = new UploadThread();
							uploadThread.setOrphanUpload(true);
							uploadThread.setVideoStore((VideoStore) mediaStore);
							uploadThread.setVcmId(queuedItem.getId());
							String vcmData = queuedItem.getVcmdata();
							// The "UTDONE" value, compared ignoring case, is never used as a file
							// path; the thread gets a null path instead.
							if ("UTDONE".equalsIgnoreCase(vcmData)) {
								uploadThread.setUploadFilePath(null);
							} else {
								uploadThread.setUploadFilePath(queuedItem.getVcmdata());
							}

							uploadThread.setTitle(queuedItem.getTitle());
							uploadThread.setTags(queuedItem.getTags());
							Executor executor = MediaStoreFactory.getExecutor();
							if (executor != null) {
								if (log.isDebugEnabled()) {
									log.debug("starting orphan upload thread for video: " + queuedItem.getTitle() + " vcmId: "
											+ queuedItem.getId());
								}
								// On this path the seed stays after launch, so the directory
								// remains marked and later runs skip files in it.
								executor.execute(uploadThread);
							} else {
								deleteSeed = true;
								if (log.isDebugEnabled()) {
									log.debug("Unable to find thread executor, could not start upload thread..");
								}
							}
						} else {
							if (log.isDebugEnabled()) {
								log.debug("Seed already exists on the file: " + queuedItem.getVcmdata());
							}
						}
					} catch (Exception e) {
						// Any failure while preparing or launching the thread releases the seed
						// and goes on to the next item, so one bad record does not stop the loop.
						deleteSeed = true;
						log.error(e, e);
					} finally {
						if (deleteSeed) {
							String vcmData = queuedItem.getVcmdata();
							// Mirrors checkSeed: the seed is looked for beside the source file,
							// and only when vcmData is a real, existing path.
							if (!StringUtil.isEmpty(vcmData) && !"UTDONE".equalsIgnoreCase(vcmData)) {
								File sourceFile = new File(vcmData);
								if (sourceFile.exists()) {
									File seedFile = new File(sourceFile.getParent(), SEED_FILE_NAME);
									seedFile.delete();
								}
							}
						}
					}
				} else {
					if (log.isDebugEnabled()) {
						log.debug("Media Store not supported...");
					}
				}
			}
		} catch (Exception e) {
			log.error(e, e);
		}
	}

	private String getStoreId(String imeplementationType) {
		// Keeps the text before the first colon, so "store1:abc" gives "store1", a value with no
		// colon is returned whole, and an empty type gives null.
		return StringUtil.isEmpty(imeplementationType) ? null : imeplementationType.split(Character.toString(':'))[0];
	}

	/**
	 * Places the seed file next to the given file; returns false if the seed is already there.
	 */
	private static synchronized boolean checkSeed(String filePath) throws IOException {
		// The seed has one fixed name per directory, so queued files sharing a folder share it and
		// only the first one seen is launched while it exists.
		if (!StringUtil.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file.exists()) {
				File seedFile = new File(file.getParent(), SEED_FILE_NAME);
				if (seedFile.exists()) {
					return false;
				} else {
					// Because the method is static synchronized, the exists check and this
					// creation cannot interleave between callers in the same JVM.
					seedFile.createNewFile();
				}
			}
		}
		return true;
	}

	/**
	 * lists all the video items that are in queued state.
	 *
	 * @return list of queued items
	 * @throws ApplicationException
	 *             Exception.
	 * @throws ValidationException
	 *             Exception.
	 * @throws AuthorizationException
	 *             Exception.
	 */

	private List<WMMObject> listQueuedItems() throws ApplicationException, ValidationException, AuthorizationException {

		List<WMMObject> queuedList = new ArrayList<WMMObject>();

		// Resolves the content type registered under the XML name for "video".
		ContentType mediaCT = ContentType.findByName(WMMUtil.getWMMContentTypeXMLName("video"));
		ContentTypeRef contentTypeRef = new ContentTypeRef(mediaCT);
		ContentInstanceDBQuery dbQuery = new ContentInstanceDBQuery(contentTypeRef);
		ContentInstanceWhereClause clause = new ContentInstanceWhereClause();

		// Only instances whose SYSTEMSTATUS attribute equals "queued" are matched.
		clause.checkAttribute("SYSTEMSTATUS", StringQueryOp.EQUAL, "queued", false);
		dbQuery.setWhereClause(clause);

		RequestParameters rp = new RequestParameters();
		rp.setTopRelationOnly(true);

		List list = QueryManager.executeListQuery(dbQuery, rp);

		// A null result is handled like no matches and yields an empty list.
		if (list != null) {
			for (Object object : list) {
				ContentInstance contentInstance = (ContentInstance) object;
				WMMObject wmmObjectBean = new WMMObject();
				wmmObjectBean.setImplementationtype((String) contentInstance.getAttributeValue("IMPLEMENTATIONTYPE"));
				wmmObjectBean.setTitle((String) contentInstance.getAttributeValue("TITLE"));
				wmmObjectBean.setVcmdata((String) contentInstance.getAttributeValue("VCMDATA"));
				// This content management id is what run later passes to UploadThread as vcmId.
				wmmObjectBean.setId(contentInstance.getContentManagementId().getId());
				wmmObjectBean.setSystemstatus((String) contentInstance.getAttributeValue("SYSTEMSTATUS"));
				wmmObjectBean.setTags((String) contentInstance.getAttributeValue("TAGS"));
				queuedList.add(wmmObjectBean);

			}
		}
		return queuedList;
	}
}
