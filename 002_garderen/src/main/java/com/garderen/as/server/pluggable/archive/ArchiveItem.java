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

/**
 * Archive Item implementation.
 */
public class ArchiveItem implements Serializable, IArchiveItem {
	
	/**
	 * <code>serialVersionUID</code> of <code>ArchiveItem</code>.
	 */
	private static final long serialVersionUID = 3256802530414291095L;
	
	/**
	 * Type names used for archived items and their folders on the EL side.
	 */
	public static final String EL_DOCUMENT_TYPE_NAME = "com.opentext.wem.ArchiveItem";
	public static final String EL_DOCUMENT_FOLDER_NAME = "com.opentext.wem.GenericFolder";
	public static final String PROP_COMMENT = "Comment";
	
	/**
	 * The <code>ELTransientHandle</code> identifies an EL create or update operation by its type and handle.
	 */
	public static class ELTransientHandle implements Serializable {
		/**
		 * The kind of EL operation a handle belongs to.
		 */
		public static enum Type { CREATE, UPDATE };
		
		/**
		 * The operation type.
		 */
		private Type type = null;;
		/**
		 * @return the type
		 */
		public Type getType() {
			return type;
		}
		/**
		 * @param type the type to set
		 */
		protected void setType(Type type) {
			this.type = type;
		}
		
		/**
		 * The handle.
		 */
		private String handle = null;
		/**
		 * @return the handle
		 */
		public String getHandle() {
			return handle;
		}
		/**
		 * @param handle the handle to set
		 */
		protected void setHandle(String handle) {
			this.handle = handle;
		}
		
		/**
		 * Create a new <code>ELTransientHandle</code> instance.
		 * @param type the operation type.
		 * @param handle the handle.
		 */
		public ELTransientHandle(Type type, String handle) {
			// Neither value is checked, so null is accepted and toString then prints "null" for
			// it.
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
	
	/**
	 * Holds both the standard Property keys, stored under Property.toString(), and the "vcmSys-"
	 * system keys below. Values are untyped, so an entry put directly through the map with a
	 * different type makes its getter throw ClassCastException. This is an inner class, so each
	 * instance refers to its ArchiveItem and is serialized with it.
	 */
	public class Attributes extends HashMap<String,Object> implements IArchiveItem.IAttributes {
		/**
		 * The EL item id name.
		 */
		private final String EL_ITEM_ID = "vcmSys-elItemId";
		private final String EL_VERSION_NUMBER = "vcmSys-elVersionNumber";
		private final String EL_TRANSIENT_HANDLE = "vcmSys-elTransientHandle";
		private final String CMS_OBJ_OLD_NAME = "vcmSys-cmsObjOldName";
		private final String CMS_OBJ_NAME = "vcmSys-cmsObjName";
		
		// The previous logical path, used to detect folder moves.
		private final String MO_OLD_LOGICAL_PATH = "vcmSys-moOldlogicalPath"; 

		/**
		 * Only ArchiveItem creates attributes; the capacity is sized to the number of standard
		 * properties.
		 */
		private Attributes(int initialCapacity) {
			super(initialCapacity);
		}
		public String getId() {
			return (String)get(Property.ID.toString());
		}
		public void setId(String id) {
			put(Property.ID.toString(), id);
		}
		public String getName() {
			return (String)get(Property.NAME.toString());
		}
		public void setName(String name) {
			put(Property.NAME.toString(), name);
		}
		public String getLastModifier() {
			return (String)get(Property.LAST_MODIFIER.toString());
		}
		public void setLastModifier(String lastModifier) {
			put(Property.LAST_MODIFIER.toString(), lastModifier);
		}
		public String getTypeDisplayName() {
			return (String)get(Property.TYPE_DISPLAY_NAME.toString());
		}
		public void setTypeDisplayName(String typeName) {
			put(Property.TYPE_DISPLAY_NAME.toString(), typeName);
		}
		public String getTypeXmlName() {
			return (String)get(Property.TYPE_XML_NAME.toString());
		}
		public void setTypeXmlName(String typeXmlName) {
			put(Property.TYPE_XML_NAME.toString(), typeXmlName);
		}
		public JobType getJobType() {
			return (JobType)get(Property.JOB_TYPE.toString());
		}
		public void setJobType(JobType jobType) {
			put(Property.JOB_TYPE.toString(), jobType);
		}
		public Date getJobDate() {
			return (Date)get(Property.JOB_DATE.toString());
		}
		public void setJobDate(Date jobDate) {
			put(Property.JOB_DATE.toString(), jobDate);
		}
		public String getJobName() {
			return (String)get(Property.JOB_NAME.toString());
		}
		public void setJobName(String jobName) {
			put(Property.JOB_NAME.toString(), jobName);
		}
		public String getJobRequestor() {
			return (String)get(Property.JOB_REQUESTOR.toString());
		}
		public void setJobRequestor(String jobRequestor) {
			put(Property.JOB_REQUESTOR.toString(), jobRequestor);
		}
		
		/**
		 * Get the EL item id, stored under EL_ITEM_ID above.
		 * @return the item id.
		 */
		public String getELItemId() {
			return (String)get(EL_ITEM_ID);
		}
		/**
		 * Set the EL item id, stored under EL_ITEM_ID above.
		 * @param elItemId the item id.
		 */
		public void setELItemId(String elItemId) {
			put(EL_ITEM_ID, elItemId);
		}
		
		/**
		 * Get the system name.
		 */
		public String getSystemName() {
			return (String)get(Property.SYSTEM_NAME.toString());
		}
		/**
		 * Set the system name.
		 * @param systemName
		 */
		public void setSystemName(String systemName) {
			put(Property.SYSTEM_NAME.toString(), systemName);
		}
		
		/**
		 * Get the stage name.
		 */
		public String getStageName() {
			return (String)get(Property.STAGE_NAME.toString());
		}
		/**
		 * Set the stage name.
		 * @param stageName
		 */
		public void setStageName(String stageName) {
			put(Property.STAGE_NAME.toString(), stageName);
		}
		
		/**
		 * Get the CDS name.
		 */
		public String getCdsName() {
			return (String)get(Property.CDS_NAME.toString());
		}
		/**
		 * Set the CDS name.
		 * @param cdsName
		 */
		public void setCdsName(String cdsName) {
			put(Property.CDS_NAME.toString(), cdsName);
		}

		/**
		 * Get the Endpoint name.
		 */
		public String getEpName() {
			return (String)get(Property.EP_NAME.toString());
		}
		/**
		 * Set the endpoint name.
		 * @param epName
		 */
		public void setEpName(String epName) {
			put(Property.EP_NAME.toString(), epName);
		}
		
		/**
		 * Get the EL version number.
		 */
		public String getELVersionNumber() {
			return (String)get(EL_VERSION_NUMBER);
		}		
		/**
		 * Set the EL version number.
		 */
		public void setELVersionNumber(String elVersionNumber) {
			put(EL_VERSION_NUMBER, elVersionNumber);
		}
		
		/**
		 * Get the EL transient handle.
		 */
		public ELTransientHandle getELTransientHandle() {
			return (ELTransientHandle)get(EL_TRANSIENT_HANDLE);
		}
		/**
		 * Set the EL transient handle.
		 */
		public void setELTransientHandle(ELTransientHandle elTransientHandle) {
			put(EL_TRANSIENT_HANDLE, elTransientHandle);
		}
		
		/**
		 * Get the item's original name, if renamed.
		 */
		public String getCmsObjOldName() {
			return (String)get(CMS_OBJ_OLD_NAME);
		}
		/**
		 * Set the item's original name, if renamed.
		 */
		public void setCmsObjOldName(String oldName) {
			put(CMS_OBJ_OLD_NAME, oldName);
		}
		
		/**
		 * Get the item's name.
		 */
		public String getCmsObjName() {
			return (String)get(CMS_OBJ_NAME);
		}
		/**
		 * Set the item's name.
		 */
		public void setCmsObjName(String name) {
			put(CMS_OBJ_NAME, name);
		}
		
		/**
		 * This stores a String under JOB_DATE_AS_DATE, separate from JOB_DATE, which holds a Date
		 * and feeds the item filename.
		 */
		public void setJobDateAsDate(String jobDate) {
			put(Property.JOB_DATE_AS_DATE.toString(), jobDate);			
		}
		
		/**
		 * Get the item's previous logical path.
		 */
		public String getMoOldLogicalPath() {
			return (String)get(MO_OLD_LOGICAL_PATH);
		}
		/**
		 * Set the item's previous logical path.
		 */
		public void setMoOldLogicalPath(String oldLogicalPath) {
			put(MO_OLD_LOGICAL_PATH, oldLogicalPath);
		}
		/**
		 * Return the logical path.
		 */
		public String getMoLogicalPath() {
			return (String)get(Property.LOGICAL_PATH.toString());
		}
		/**
		 *  Set the logical path.
		 * @param logicalPath
		 */
		public void setMoLogicalPath(String logicalPath) {
			put(Property.LOGICAL_PATH.toString(), logicalPath);
		}
		/**
		 * Returns true if both logical paths are set and differ.
		 */
		public boolean hasMoLogicalPathChange() {
			// False when either path is unset; otherwise a case-sensitive comparison, so "/a"
			// against "/A" counts as a change.
			return ((getMoLogicalPath() != null && getMoOldLogicalPath() != null) && !getMoLogicalPath().equals(getMoOldLogicalPath()));
		}
		/**
		 * Get the metadata.
		 */
		public String getMetadata() {
			return (String)get(Property.METADATA.toString());
		}
		/**
		 * Set the metadata.
		 * @param metadata
		 */
		public void setMetadata(String metadata) {
			put(Property.METADATA.toString(), metadata);
		}
	};
	/**
	 * Sized to the number of standard properties, so filling them all fits the initial capacity.
	 */
	private Attributes attributes = new Attributes(IAttributes.Property.values().length);
	public Attributes getAttributes() {
		return this.attributes;
	}
	
	/**
	 * The input stream is transient and is not serialized; after deserialization it stays null
	 * until read() opens the rendition file. read() also sets the length; a freshly built
	 * rendition reports 0.
	 */
	public static class Rendition implements IArchiveItem.IRendition, Serializable {
		private String id;
		private String name;
		private transient InputStream inputStream;
		private String mimeType;
		private String elsName;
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
		
		/**
		 * The ELS name of the rendition.
		 */
		public String getElsName() {
			return elsName;
		}
		public void setElsName(String elsName) {
			this.elsName = elsName;
		}
		
		/**
		 * The length of the rendition content.
		 */
		public long getLength() {
			return length;
		}
		/**
		 * Set by read() from the size of the rendition file.
		 */
		protected void setLength(long length) {
			this.length = length;
		}
		
		/**
		 * Whether this is the primary rendition.
		 */
		private boolean primaryRendition = false;
		protected void setPrimaryRendition(boolean primaryRendition) {
			this.primaryRendition = primaryRendition;
		}
		public boolean isPrimaryRendition() {
			return this.primaryRendition;
		}
		
		/**
		 * Get the rendition filename. This is based on the item filename.
		 * @param itemFileName
		 */
		public String getRenditionFilename(String itemFileName) {
			// For item filename "42_1000" and id "r1" the result is "42_1000.r1.rendition";
			// write() and read() must produce the same name.
			StringBuilder sb = new StringBuilder();
			sb.append(itemFileName).append(".").append(getId()).append(".rendition");
			return sb.toString();
		}
	}
	/**
	 * Keyed by rendition name. getNames returns a new list, so changing it does not change the
	 * map.
	 */
	public class Renditions extends HashMap<String,Rendition> implements IArchiveItem.IRenditions {
		public List<String> getNames() {
			return new ArrayList(this.keySet());
		}
		public IArchiveItem.IRendition getRendition(String name) {
			return get(name);
		}
	}
	
	private Renditions renditions = new Renditions();
	public Renditions getRenditions() {
		return this.renditions;
	}
	
	/**
	 * Returns the unique item file name without extension.
	 */
	public String getItemFilename() {
		// The id and the job date in epoch milliseconds, e.g. id "42" and date 1000 give
		// "42_1000". A null job date throws NullPointerException. Rendition files are named from
		// this value, so the id and job date must not change between write() and read().
		StringBuilder sb = new StringBuilder();
		// append the item id
		sb.append(getAttributes().getId()).append("_");
		// append the job date
		sb.append(Long.toString(getAttributes().getJobDate().getTime()));
		return sb.toString();
	}
	
	/**
	 * Returns the <code>ArchiveItem</code> stored in the <code>File</code> provided,
	 * with its renditions opened from the files beside it.
	 *  
	 * Note: If using this method to create a copy of an archive item, make sure to
	 * use the original archive item file names.
	 * 
	 * @param itemFile the archive item file.
	 * @return the archive item.
	 * @throws Exception
	 */
	public static ArchiveItem read(File itemFile) throws Exception {
		// Rendition streams opened here stay open for the caller, who must call close() on the
		// returned item.
		ArchiveItem item = null;
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(itemFile);
			ObjectInputStream ois = new ObjectInputStream(fis);
			item = (ArchiveItem)ois.readObject();
		} finally {
			// If the file could not be opened, fis is null and the NullPointerException from close
			// is swallowed, so the original exception is the one thrown.
			try { fis.close(); } catch (Exception ignore) { }
		}
		
		// load all renditions
		try {
			for (Rendition rendition : item.getRenditions().values()) {
				String renditionFilename = rendition.getRenditionFilename(item.getItemFilename());
				File renditionFile = new File(itemFile.getParentFile(), renditionFilename);
				// Each rendition file must sit in the same directory as the item file; a missing one
				// throws FileNotFoundException.
				rendition.setInputStream(new FileInputStream(renditionFile));
				// set the length as well
				rendition.setLength(renditionFile.length());
			}
		} catch (Exception e) {
			// Close the rendition streams opened so far before passing the failure on.
			item.close();
			throw e;
		}
		return item;
	}

	/**
	 * Write the <code>ArchiveItem</code> content, without its renditions, in the directory provided.
	 * @param directory the directory to store this archive item.
	 * @return the file storing the archive item.
	 * @throws Exception
	 */
	public File writeItem(File directory) throws Exception {
		// Any existing file with the same name is overwritten.
		File itemFile = new File(directory, getItemFilename());
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(itemFile);
			ObjectOutputStream oos = new ObjectOutputStream(fos);
			// Serializes the whole object graph; rendition content is left out because the streams
			// are transient.
			oos.writeObject(this);
			oos.flush();
		} finally {
			try { fos.close(); } catch (Exception ignore) { }
		}
		return itemFile;
	}
	
	/**
	 * Write the <code>ArchiveItem</code> content and renditions in the directory provided.
	 * @param directory the directory to store this archive item.
	 * @return the file storing the archive item.
	 * @throws Exception
	 */
	public File write(File directory) throws Exception {
		
		// The item file is written first, then one file per rendition beside it, named as read()
		// expects.
		File itemFile = writeItem(directory);

		// write renditions
		for (Rendition rendition : getRenditions().values()) {
			// copy the content stream to the rendition filename
			String renditionFilename = rendition.getRenditionFilename(getItemFilename());
			File renditionFile = new File(directory, renditionFilename);
			InputStream is = null;
			OutputStream os = null;
			// Each rendition stream is closed after copying, so the same item cannot be written
			// twice without reopening its streams.
			try {
				is = rendition.getInputStream();
				os = new FileOutputStream(renditionFile);
				copy(is, os);
				os.flush();
			} finally {
				// The closes are guarded separately, so a failure on one still lets the other run.
				// A null stream from a failed open is ignored.
				try { is.close(); } catch (Exception ignore) { }
				try { os.close(); } catch (Exception ignore) { }
			}
		}
		
		return itemFile;
	}
	
	/**
	 * Close the archive item's rendition streams.
	 */
	public void close() {
		// Every rendition gets a close attempt; null streams and close errors are ignored.
		for (Rendition rendition : getRenditions().values()) {
			try {
				rendition.getInputStream().close();
			} catch (Exception ignore) { }
		}
	}
		
	/**
	 * Copies the bytes from the input stream to the output stream.
	 * Note: The caller of this method must close the streams provided.
	 * @param is the input stream.
	 * @param os the output stream.
	 * @throws IOException
	 */
	private static void copy(InputStream is, OutputStream os) throws IOException {	
		// A 16384-byte buffer.
		ByteBuffer buf = ByteBuffer.allocate(16 * 1024);
		ReadableByteChannel rc = Channels.newChannel(is);
		WritableByteChannel wc = Channels.newChannel(os);
		
		buf.clear();
		// Keeps looping after end of stream (read returns -1) while bytes remain in the buffer, so
		// partial writes are drained.
		while (rc.read(buf) >= 0 || buf.position() != 0) {
			buf.flip();
			wc.write(buf);
			// compact moves any unwritten bytes to the front so the next read appends after them.
			buf.compact();
		}
	}
	
	public String toString() {
		StringBuilder sb = new StringBuilder("ArchiveItem(");
		sb.append(IAttributes.Property.NAME.toString()).append("=").append(getAttributes().getName()).append(", ");
		sb.append(IAttributes.Property.ID.toString()).append("=").append(getAttributes().getId());
		sb.append(")");
		return sb.toString();
	}
}
