/*
 * Wraps folder beans from the provider as navigable content nodes. Each folder takes its provider
 * from the context, derives its item id and name from the bean, and fetches sub-folders and assets
 * on demand through the provider's client. createOtmmFolders turns a list of beans into folders
 * under a given parent, leaving out orphan folders.
 */
package com.garderen.as.server.pluggable.service.otmm.model;

import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.as.server.pluggable.service.otmm.OtmmContext;
import com.garderen.as.server.pluggable.service.otmm.OtmmTypes;
import com.garderen.as.server.pluggable.service.otmm.model.bean.FolderBean;
import com.garderen.as.server.pluggable.service.otmm.model.bean.SecuritySessionBean;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class OtmmFolder extends AbstractOtmmItem<FolderBean> {

	/**
	 * Container ids of folders hidden by createOtmmFolders: the public one, and a user's own
	 * orphan folder whose id is the user id followed by the suffix.
	 */
	private static final String PUBLIC_ORPHAN_FOLDER_ID = "ARTESIA.PUBLIC.TREEY";
	private static final String ORPHAN_FOLDER_SUFFIX = "Y";

	public OtmmFolder(OtmmContext context, FolderBean bean) {

		this.setProvider(context.getProvider());
		this.setBean(bean);

	}

	/**
	 * Combines getProperties().getCode(), the folder type code and the bean's container id, which
	 * is what tells one folder from another.
	 */
	@Override
	public ItemId getItemId() {
		ItemId itemId = new ItemId(getProperties().getCode(),
				OtmmTypes.FOLDER.getCode(), getBean().getContainer_id());
		return itemId;
	}

	@Override
	public String getName() {
		return getBean().getName();
	}

	@Override
	public String getType() {
		return OtmmTypes.FOLDER.getName();
	}

	/**
	 * Each call goes to the client with the provider's context; no results are kept on this
	 * object.
	 */
	@Override
	public ContentProvider.Results<OtmmFolder> getSubNodes(ContentProvider.Options options) {
		ContentProvider.Results<OtmmFolder> subFolders = getProvider().getOtmmClient()
				.getSubFolders(getProvider().getContext(), this, options);
		return subFolders;
	}

	@Override
	public ContentProvider.Results<OtmmAsset> getItems(ContentProvider.Options options) {
		return getProvider().getOtmmClient().getAssets(getProvider().getContext(), options, this);
	}

	/**
	 * A null or empty list returns Collections.emptyList(), which cannot be modified; otherwise a
	 * new ArrayList is returned.
	 */
	public static List<OtmmFolder> createOtmmFolders(List<FolderBean> containers,
			OtmmContext context, ContentProvider.Node parent) {

		ContextLogger log = LoggingManager.getContextLogger(OtmmFolder.class);

		if (log.isTraceEnabled()) {
			log.trace("Entered OtmmFolder#createOtmmFolders() method");
		}

		if (containers != null && containers.size() > 0) {

			SecuritySessionBean session = context.getSession();

			String userId = session.getUserId();

			List<OtmmFolder> folders = new ArrayList<OtmmFolder>();

			Iterator<FolderBean> iterator = containers.iterator();

			while (iterator.hasNext()) {

				FolderBean container = iterator.next();

				// The user's orphan folder is matched only when its type id is null: for user id
				// u1 the id u1Y is skipped, while the public folder is skipped whatever its type.
				String containerTypeId = container.getContainerTypeId();
				
				// Skip the user's own orphan folder and the public orphan folder
				if (
						(containerTypeId == null && container.getContainer_id().equals(
								userId + ORPHAN_FOLDER_SUFFIX)) || container.getContainer_id().equals(PUBLIC_ORPHAN_FOLDER_ID)
						) {
					continue;
				}

				OtmmFolder otmmFolder = new OtmmFolder(context, container);

				// Every kept folder gets the same parent node.
				otmmFolder.setSuperNode(parent);

				folders.add(otmmFolder);
			}

			return folders;
		}

		if (log.isTraceEnabled())
			log.trace("Exited OtmmFolder#createOtmmFolders() method");

		return Collections.emptyList();
	}
}
