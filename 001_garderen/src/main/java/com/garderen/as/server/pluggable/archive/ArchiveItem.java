/*
 * Holds one archived item as two serializable maps, one of attributes and one of renditions, and
 * moves it to and from a directory. write stores the serialized object under a name built from the
 * id and job date attributes. It then copies each rendition's open stream into a side file named
 * after that item file. read reverses this: it deserializes the object and reopens each side file
 * as a fresh stream. Rendition streams are transient, so their contents persist only through those
 * side files, and the id and job date must be set before either step because both file names are
 * derived from them.
 */
package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.common.IArchiveItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ArchiveItem implements Serializable, IArchiveItem {
	/**
	 * Fixed so that files written by writeItem stay readable after compatible changes to the
	 * class; changing it makes read fail with InvalidClassException on existing files.
	 */
	private static final long serialVersionUID = 3256802530414291095L;

	public static final String EL_DOCUMENT_TYPE_NAME = "com.opentext.wem.ArchiveItem";

	public static final String EL_DOCUMENT_FOLDER_NAME = "com.opentext.wem.GenericFolder";

	// Attributes.

	public static class ELTransientHandle implements Serializable {
		public static enum Type {
			CREATE, UPDATE
		};

		// Type type.
		private Type type = null;

		public Type getType() {
			return type;
		}

		protected void setType(Type type) {
			this.type = type;
		}

		// String handle.
		private String handle = null;

		public String getHandle() {
			return handle;
		}

		protected void setHandle(String handle) {
			this.handle = handle;
		}

		/**
		 * Pairs a create-or-update type with a handle string; the setters are protected, so
		 * outside the package and subclasses the pair is fixed once built. It is Serializable so
		 * it can sit in the attribute map that writeItem serializes.
		 */
		public ELTransientHandle(Type type, String handle) {
			setType(type);
			setHandle(handle);
		}

		public String toString() {
			StringBuilder sb = new StringBuilder("ELTransientHandle(");
			sb.append("type=").append(getType()).append(", ");
			sb.append("handle=").append(getHandle()).append(")");
			return sb.toString();
		}
	}

	public final static String PROP_COMMENT = "Comment";

	/**
	 * Public properties are keyed by the toString of IAttributes.Property constants, and the
	 * vcmSys- constants below are private keys for values outside that enum. Every getter casts
	 * the stored value, so a value of another type put under one of these keys through the raw map
	 * methods makes the matching getter throw ClassCastException; a missing key yields null.
	 */
	public class Attributes extends HashMap<String, Object> implements IArchiveItem.IAttributes {
		private final String EL_ITEM_ID = "vcmSys-elItemId";

		private final String EL_VERSION_NUMBER = "vcmSys-elVersionNumber";

		private final String EL_TRANSIENT_HANDLE = "vcmSys-elTransientHandle";

		private final String CMS_OBJ_OLD_NAME = "vcmSys-cmsObjOldName";

		private final String CMS_OBJ_NAME = "vcmSys-cmsObjName";

		private final String MO_OLD_LOGICAL_PATH = "vcmSys-moOldlogicalPath";

		private Attributes(int initialCapacity) {
			super(initialCapacity);
		}

		public String getId() {
			return (String) get(Property.ID.toString());
		}

		public void setId(String id) {
			put(Property.ID.toString(), id);
		}

		public String getName() {
			return (String) get(Property.NAME.toString());
		}

		public void setName(String name) {
			put(Property.NAME.toString(), name);
		}

		public String getLastModifier() {
			return (String) get(Property.LAST_MODIFIER.toString());
		}

		public void setLastModifier(String lastModifier) {
			put(Property.LAST_MODIFIER.toString(), lastModifier);
		}

		public String getTypeDisplayName() {
			return (String) get(Property.TYPE_DISPLAY_NAME.toString());
		}

		public void setTypeDisplayName(String typeName) {
			put(Property.TYPE_DISPLAY_NAME.toString(), typeName);
		}

		public String getTypeXmlName() {
			return (String) get(Property.TYPE_XML_NAME.toString());
		}

		public void setTypeXmlName(String typeXmlName) {
			put(Property.TYPE_XML_NAME.toString(), typeXmlName);
		}

		public IArchiveItem.JobType getJobType() {
			return (IArchiveItem.JobType) get(Property.JOB_TYPE.toString());
		}

		public void setJobType(IArchiveItem.JobType jobType) {
			put(Property.JOB_TYPE.toString(), jobType);
		}

		public Date getJobDate() {
			return (Date) get(Property.JOB_DATE.toString());
		}

		public void setJobDate(Date jobDate) {
			put(Property.JOB_DATE.toString(), jobDate);
		}

		public String getJobName() {
			return (String) get(Property.JOB_NAME.toString());
		}

		public void setJobName(String jobName) {
			put(Property.JOB_NAME.toString(), jobName);
		}

		public String getJobRequestor() {
			return (String) get(Property.JOB_REQUESTOR.toString());
		}

		public void setJobRequestor(String jobRequestor) {
			put(Property.JOB_REQUESTOR.toString(), jobRequestor);
		}

		/**
		 * The EL item id, EL version number and transient handle use private vcmSys- keys rather
		 * than Property constants, but they live in the same map and are serialized with it.
		 */
		public String getELItemId() {
			return (String) get(EL_ITEM_ID);
		}

		public void setELItemId(String elItemId) {
			put(EL_ITEM_ID, elItemId);
		}

		public String getSystemName() {
			return (String) get(Property.SYSTEM_NAME.toString());
		}

		public void setSystemName(String systemName) {
			put(Property.SYSTEM_NAME.toString(), systemName);
		}

		public String getStageName() {
			return (String) get(Property.STAGE_NAME.toString());
		}

		public void setStageName(String stageName) {
			put(Property.STAGE_NAME.toString(), stageName);
		}

		public String getCdsName() {
			return (String) get(Property.CDS_NAME.toString());
		}

		public void setCdsName(String cdsName) {
			put(Property.CDS_NAME.toString(), cdsName);
		}

		public String getEpName() {
			return (String) get(Property.EP_NAME.toString());
		}

		public void setEpName(String epName) {
			put(Property.EP_NAME.toString(), epName);
		}

		public String getELVersionNumber() {
			return (String) get(EL_VERSION_NUMBER);
		}

		public void setELVersionNumber(String elVersionNumber) {
			put(EL_VERSION_NUMBER, elVersionNumber);
		}

		public ELTransientHandle getELTransientHandle() {
			return (ELTransientHandle) get(EL_TRANSIENT_HANDLE);
		}

		public void setELTransientHandle(ELTransientHandle elTransientHandle) {
			put(EL_TRANSIENT_HANDLE, elTransientHandle);
		}

		public String getCmsObjOldName() {
			return (String) get(CMS_OBJ_OLD_NAME);
		}

		public void setCmsObjOldName(String oldName) {
			put(CMS_OBJ_OLD_NAME, oldName);
		}

		public String getCmsObjName() {
			return (String) get(CMS_OBJ_NAME);
		}

		public void setCmsObjName(String name) {
			put(CMS_OBJ_NAME, name);
		}

		/**
		 * Stores a String under JOB_DATE_AS_DATE, a key separate from JOB_DATE, which holds a
		 * Date; setting one does not change the other.
		 */
		public void setJobDateAsDate(String jobDate) {
			put(Property.JOB_DATE_AS_DATE.toString(), jobDate);
		}

		public String getLocale() {
			return (String) get(Property.LOCALE.toString());
		}

		public void setLocale(String locale) {
			put(Property.LOCALE.toString(), locale);
		}

		public String getTranslationGroup() {
			return (String) get(Property.TRANSLATION_GROUP_ID.toString());
		}

		public void setTranslationGroup(String translationGroupId) {
			put(Property.TRANSLATION_GROUP_ID.toString(), translationGroupId);
		}

		public String getMoOldLogicalPath() {
			return (String) get(MO_OLD_LOGICAL_PATH);
		}

		public void setMoOldLogicalPath(String oldLogicalPath) {
			put(MO_OLD_LOGICAL_PATH, oldLogicalPath);
		}

		public String getMoLogicalPath() {
			return (String) get(Property.LOGICAL_PATH.toString());
		}

		public void setMoLogicalPath(String logicalPath) {
			put(Property.LOGICAL_PATH.toString(), logicalPath);
		}

		/**
		 * True only when both the current and old logical paths are set and differ by equals; for
		 * example old "/a" and new "/b" give true, while an unset old path gives false even when a
		 * new one is set.
		 */
		public boolean hasMoLogicalPathChange() {
			return (((getMoLogicalPath() != null) && (getMoOldLogicalPath() != null)) && !(getMoLogicalPath()
			        .equals(getMoOldLogicalPath())));
		}

		public String getMetadata() {
			return (String) get(Property.METADATA.toString());
		}

		public void setMetadata(String metadata) {
			put(Property.METADATA.toString(), metadata);
		}
	}

	/**
	 * Sized to the number of Property constants; the private vcmSys- keys add to that count, so
	 * HashMap may still resize at its 0.75 load factor.
	 */
	private Attributes attributes = new Attributes(IArchiveItem.IAttributes.Property.values().length);

	public Attributes getAttributes() {
		return attributes;
	}

	// Renditions.
	public static class Rendition implements IArchiveItem.IRendition, Serializable {
		private String id;

		private String name;

		/**
		 * Transient, so it is null after deserialization until read reopens the side file;
		 * serialization cannot carry a stream's contents, which is why write copies them to a
		 * separate file.
		 */
		private transient InputStream inputStream;

		private String mimeType;

		private String elsName;

		/**
		 * Defaults to 0; read sets it from the side file's File.length.
		 */
		private long length;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public InputStream getInputStream() {
			return inputStream;
		}

		public void setInputStream(InputStream inputStream) {
			this.inputStream = inputStream;
		}

		public String getMimeType() {
			return mimeType;
		}

		public void setMimeType(String mimeType) {
			this.mimeType = mimeType;
		}

		public String getElsName() {
			return elsName;
		}

		public void setElsName(String elsName) {
			this.elsName = elsName;
		}

		public long getLength() {
			return length;
		}

		protected void setLength(long length) {
			this.length = length;
		}

		private boolean primaryRendition = false;

		protected void setPrimaryRendition(boolean primaryRendition) {
			this.primaryRendition = primaryRendition;
		}

		public boolean isPrimaryRendition() {
			return primaryRendition;
		}

		/**
		 * Appends this rendition's id to the item file name; for example item file "abc_1000" and
		 * id "r1" give "abc_1000.r1.rendition".
		 */
		public String getRenditionFilename(String itemFileName) {
			StringBuilder sb = new StringBuilder();
			sb.append(itemFileName).append(".").append(getId()).append(".rendition");
			return sb.toString();
		}
	}

	/**
	 * Maps a rendition name to its rendition; the key is whatever the caller put, not read from
	 * the Rendition's own name field.
	 */
	public class Renditions extends HashMap<String, Rendition> implements IArchiveItem.IRenditions {
		/**
		 * Returns a new list copied from the key set, so changing it leaves the map alone; the
		 * order follows HashMap iteration and is unspecified.
		 */
		public List<String> getNames() {
			return new ArrayList<String>(keySet());
		}

		public IArchiveItem.IRendition getRendition(String name) {
			return get(name);
		}
	}

	private Renditions renditions = new Renditions();

	public Renditions getRenditions() {
		return renditions;
	}

	/**
	 * Joins the id, an underscore and the job date in milliseconds; for example id "abc" with a
	 * job date of 1000 ms gives "abc_1000". A null job date throws NullPointerException, and a
	 * null id is appended as "null".
	 */
	public String getItemFilename() {
		StringBuilder sb = new StringBuilder();
		sb.append(getAttributes().getId()).append("_");
		sb.append(Long.toString(getAttributes().getJobDate().getTime()));
		return sb.toString();
	}

	/**
	 * The caller owns the rendition streams opened here and should release them with close(). A
	 * missing rendition file throws FileNotFoundException, after the streams opened before it are
	 * closed.
	 */
	public static ArchiveItem read(File itemFile) throws Exception {
		ArchiveItem item = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(itemFile);
			ObjectInputStream ois = new ObjectInputStream(fis);
			// Restores the whole object graph, both maps and their values included, in one call;
			// the cast throws ClassCastException if the file holds another type.
			item = (ArchiveItem) ois.readObject();
		} finally {
			// Any exception from closing is swallowed, including the one raised when the open
			// failed and fis is still null, so it cannot replace the exception from the try block.
			try {
				fis.close();
			} catch (Exception ignore) {
			}
		}

		// Retrieve the renditions and store InputStream into the corresponding
		// Renditions.
		try {
			for (Rendition rendition : item.getRenditions().values()) {
				// Side files are looked up in the item file's own directory, under names rebuilt
				// from the deserialized id and job date.
				String renditionFilename = rendition.getRenditionFilename(item.getItemFilename());
				File renditionFile = new File(itemFile.getParentFile(), renditionFilename);
				rendition.setInputStream(new FileInputStream(renditionFile));
				rendition.setLength(renditionFile.length());
			}
		} catch (Exception e) {
			// Closes the streams opened so far; renditions not yet reached still have null
			// streams, and close ignores the failure on those.
			item.close();
			throw e;
		}

		return item;
	}

	/**
	 * Writes only the serialized object, because the transient rendition streams are skipped;
	 * write calls this first and then adds the side files.
	 */
	public File writeItem(File directory) throws Exception {
		// Write the ArchiveItem serialized file.
		File itemFile = new File(directory, getItemFilename());
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(itemFile);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			// Writes the item and everything reachable from it; any attribute value that is not
			// Serializable makes this throw NotSerializableException.
			oos.writeObject(this);
			oos.flush();
		} finally {
			try {
				fos.close();
			} catch (Exception ignore) {
			}
		}

		return itemFile;
	}

	/**
	 * Each rendition stream is read to its end and then closed here, so the caller does not close
	 * it after write returns.
	 */
	public File write(File directory) throws Exception {
		// Write the ArchiveItem file.
		File itemFile = writeItem(directory);

		// Write the renditions.
		for (Rendition rendition : getRenditions().values()) {
			// Recomputes the item file name per rendition; it matches the name writeItem used only
			// while the id and job date stay unchanged in between.
			String renditionFilename = rendition.getRenditionFilename(getItemFilename());
			File renditionFile = new File(directory, renditionFilename);
			InputStream is = null;
			OutputStream os = null;
			try {
				is = rendition.getInputStream();
				os = new FileOutputStream(renditionFile);
				copy(is, os);
				os.flush();
			} finally {
				// Both closes swallow errors, including those from a null stream, so one failed
				// close does not mask the exception from the copy.
				try {
					is.close();
				} catch (Exception ignore) {
				}
				try {
					os.close();
				} catch (Exception ignore) {
				}
			}
		}

		return itemFile;
	}

	/**
	 * Meant for items returned by read; a null stream or a failed close is ignored, so the
	 * remaining streams still get closed.
	 */
	public void close() {
		for (Rendition rendition : getRenditions().values()) {
			try {
				rendition.getInputStream().close();
			} catch (Exception ignore) {
			}
		}
	}

	/**
	 * Copies through a 16 KB heap buffer using NIO channels wrapped around the two streams;
	 * neither stream is closed here.
	 */
	private static void copy(InputStream is, OutputStream os) throws IOException {
		ByteBuffer buf = ByteBuffer.allocate(16 * 1024);
		ReadableByteChannel rc = Channels.newChannel(is);
		WritableByteChannel wc = Channels.newChannel(os);
		buf.clear();

		// After EOF, keep writing until the buffer has been drained.
		while (rc.read(buf) >= 0 || buf.position() != 0) {
			// flip exposes the bytes read so far for writing, and compact moves any bytes the
			// write did not take to the front; for example reading 10 bytes and writing 6 leaves
			// position 4 for the next pass.
			buf.flip();
			wc.write(buf);
			buf.compact();
		}
	}

	/**
	 * Shows only the name and id attributes, each labeled with its Property string.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder("ArchiveItem(");
		sb.append(IArchiveItem.IAttributes.Property.NAME.toString()).append("=").append(getAttributes().getName()).append(", ");
		sb.append(IArchiveItem.IAttributes.Property.ID.toString()).append("=").append(getAttributes().getId());
		sb.append(")");
		return sb.toString();
	}
}
