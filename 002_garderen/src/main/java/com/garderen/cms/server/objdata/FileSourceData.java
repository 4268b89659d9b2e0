/*
 * Keeps the record for a content source backed by a mounted directory and performs file create,
 * update, remove, move and copy operations inside that directory. Creation checks the requested
 * mount path and stores its canonical form, writability, a delete-pending flag and a scan id in a
 * FileSourceRow. Each file-changing operation first changes the filesystem, keeping a temp or
 * backup file where it needs one, and then enlists itself with FileSourceAction; the matching
 * ...Commit or ...Rollback method later finalises or undoes the change. Caller paths are relative
 * to the mount and are resolved by resolveInMountPath, which rejects any path whose canonical form
 * lies outside the mount. A class-wide flag, read from configuration when the class loads, decides
 * whether directories left empty are pruned.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.DefaultDeploymentType;
import com.garderen.cms.client.common.FileSourceBundle;
import com.garderen.cms.client.common.FileSourceBundleFlags;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.server.dao.CMSObjectTypeMapDao;
import com.garderen.cms.server.dao.DefaultDeploymentTypeSetDao;
import com.garderen.cms.server.dao.DefaultDeploymentTypeSetRow;
import com.garderen.cms.server.dao.FileSourceDao;
import com.garderen.cms.server.dao.FileSourceRow;
import com.garderen.cms.server.dao.ICMSObjectRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.util.StringMsgObject;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.Path;
import com.garderen.util.VgnException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;

/**
 * Every accessor casts the inherited mRow to FileSourceRow, so instances must hold a row made by
 * newRow or passed to the row constructor.
 */
public class FileSourceData extends CMSObjectData
{
    private static final ContextLogger logger;
    /**
     * Size in bytes (64 KiB) of the read buffer and of both stream buffers that copyFileContents
     * uses; that method spells the value inline.
     */
    private static final int FILE_BUF_SIZE = 65536;
    public static final String PATH_SEP = "/";
    private static final String DOT_SEP = ".";
    /**
     * getBackupFile and getTempFileName build names with these same suffixes, written as literals.
     */
    public static final String BACKUP_EXT = ".sav";
    public static final String TEMP_EXT = ".tmp";
    public static final String METADATA_EXT = ".vgnmeta";
    /**
     * Shared by all instances. It decides whether rollbacks, moves and the three-argument
     * removeFile delete parent directories that became empty; the static block sets it.
     */
    private static boolean removeEmptyDirectories;
    private Integer m_readLock;
    
    public FileSourceData() {
        this.m_readLock = new Integer(0);
    }
    
    /**
     * Wraps a row that is already loaded instead of creating a fresh one through newRow.
     */
    public FileSourceData(final FileSourceRow row) {
        super(row);
        this.m_readLock = new Integer(0);
    }
    
    @Override
    protected void validateForCreate(final Environ env, final CMSObjectBundle bundle) throws CMSException, SQLException {
        this.validateForCreate(env, bundle, null);
    }
    
    @Override
    protected void validateForCreate(final Environ env, final CMSObjectBundle bundle, final CMSObjectBundleFlags flags) throws CMSException, SQLException {
        super.validateForCreate(env, bundle, flags);
        final FileSourceBundle myBundle = (FileSourceBundle)bundle;
        if (!myBundle.hasMountPath()) {
            final MsgObject mo = SObjDMsg.getMsgObject("173");
            throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
        }
        // The path is canonicalised before any check, so "." and ".." segments and symbolic links
        // are resolved, and the conflict check gets the same form for different spellings of one
        // directory.
        final File rootDir = new File(myBundle.getMountPath());
        try {
            final String mountPath = rootDir.getCanonicalPath();
            if (!rootDir.exists()) {
                final MsgObject mo = SObjDMsg.getMsgObject("174", mountPath);
                throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
            }
            if (!rootDir.isDirectory()) {
                final MsgObject mo = SObjDMsg.getMsgObject("175", mountPath);
                throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
            }
            final String conPath = FileSourceDb.conflictsWithExistingMountPath(env, mountPath);
            if (conPath != null) {
                final MsgObject mo = SObjDMsg.getMsgObject("176", mountPath, conPath);
                throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
            }
            if (!myBundle.hasCMSWritable()) {
                final MsgObject mo = SObjDMsg.getMsgObject("177");
                throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
            }
            // Write access is demanded only when the bundle asks for a CMS-writable source; a
            // read-only source may be mounted on a directory the process cannot write.
            if (myBundle.getCMSWritable() && !rootDir.canWrite()) {
                final MsgObject mo = SObjDMsg.getMsgObject("178", mountPath);
                throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
            }
        }
        catch (IOException ie) {
            throw CMSException.getOne(this, ie);
        }
        // The name check runs only after every directory check has passed, so a bad mount path is
        // reported before a name clash.
        final String name = myBundle.getName();
        if (FileSourceDb.existsByName(env, name)) {
            final MsgObject mo2 = SObjDMsg.getMsgObject("179", name);
            throw CMSException.getOne(CMSErrorCode.IN_USE, this, mo2);
        }
    }
    
    @Override
    protected void initRowForCreate(final Environ env, final CMSObjectBundle bundle) throws CMSException, SQLException {
        // Canonicalises the mount path again, as validateForCreate did, so the stored path matches
        // the one the conflict check saw.
        super.initRowForCreate(env, bundle);
        final FileSourceBundle myBundle = (FileSourceBundle)bundle;
        final File rootDir = new File(myBundle.getMountPath());
        try {
            final String mountPath = rootDir.getCanonicalPath();
            this.setMountPath(mountPath);
        }
        catch (IOException ie) {
            throw CMSException.getOne(this, ie);
        }
        this.setCMSWritable(myBundle.getCMSWritable());
        this.setDeletePending(false);
        // physicalRemove removes a scheduled operation only when this id is not null, so the value
        // set here decides whether removal looks one up.
        this.setScanId(new ObjectId());
    }
    
    @Override
    protected void updateDbForCreate(final Environ env, final CMSObjectBundle bundle) throws CMSException, SQLException {
        super.updateDbForCreate(env, bundle);
    }
    
    @Override
    public boolean supportsSnapshots() {
        return false;
    }
    
    @Override
    public void physicalRemove(final Environ env, final boolean removeReferences, final boolean removeContent) throws CMSException, SQLException {
        if (FileSourceData.logger.isDebugEnabled()) {
            FileSourceData.logger.debug("FileSourceData:remove id: " + this.getId());
        }
        if (this.getId().equals(FileSourceDb.getDefaultFileSourceId(env))) {
            final MsgObject mo = SObjDMsg.getMsgObject("180");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        if (!this.getDeletePending()) {
            final MsgObject mo = SObjDMsg.getMsgObject("181");
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
        }
        // The scan is looked up and removed before the base removal, so it is gone before the
        // source's own row is deleted.
        if (!this.getScanId().isNull()) {
            final SchedOpData soData = SchedOpDb.find(env, this.getScanId());
            soData.remove(env);
        }
        super.physicalRemove(env, true, removeContent);
        FileSourceDb.removeByPrimaryKey(env, this.getId());
        CMSObjectDeploymentTypeMap.removeContentSourceDefault(env, this.getId());
    }
    
    /**
     * Mount-path accessors on the row; the stored value is the canonical path fixed at creation.
     */
    public String getMountPath() {
        return ((FileSourceRow)this.mRow).getMountPath();
    }
    
    public void setMountPath(final String mountPath) {
        ((FileSourceRow)this.mRow).setMountPath(mountPath);
    }
    
    public boolean getCMSWritable() {
        return ((FileSourceRow)this.mRow).getCmsWritable();
    }
    
    public void setCMSWritable(final boolean flag) {
        ((FileSourceRow)this.mRow).setCmsWritable(flag);
    }
    
    public boolean getDeletePending() {
        return ((FileSourceRow)this.mRow).getDeletePending();
    }
    
    public void setDeletePending(final boolean flag) {
        ((FileSourceRow)this.mRow).setDeletePending(flag);
    }
    
    public ObjectId getScanId() {
        return ((FileSourceRow)this.mRow).getScanId();
    }
    
    public void setScanId(final ObjectId id) {
        ((FileSourceRow)this.mRow).setScanId(id);
    }
    
    @Override
    protected void loadBundle(final Environ env, final ICMSObjectRow row, final CMSObjectBundleFlags flags, final CMSObjectBundle bundle, final boolean bSnapRow) throws CMSException, SQLException {
        if (flags instanceof FileSourceBundleFlags && bundle instanceof FileSourceBundle) {
            final FileSourceBundleFlags myFlags = (FileSourceBundleFlags)flags;
            final FileSourceBundle myBundle = (FileSourceBundle)bundle;
            final FileSourceRow myRow = (FileSourceRow)row;
            if (myFlags.hasMountPath()) {
                myBundle.setMountPath(myRow.getMountPath());
            }
            if (myFlags.hasMountPathAbsolute()) {
                // getAbsolutePath only prefixes the working directory to a relative path; it does
                // not resolve "..". The stored path is already canonical, so the absolute form is
                // normally the same string.
                final File mountDir = new File(myRow.getMountPath());
                myBundle.setMountPathAbsolute(mountDir.getAbsolutePath());
            }
            if (myFlags.hasCMSWritable()) {
                myBundle.setCMSWritable(myRow.getCmsWritable());
            }
            if (myFlags.hasDeletePending()) {
                myBundle.setDeletePending(myRow.getDeletePending());
            }
            if (myFlags.hasScanId()) {
                myBundle.setScanId(myRow.getScanId());
            }
            if (myFlags.hasDefaultDeploymentTypeList()) {
                // Each stored default entry is turned into one DefaultDeploymentType in the same
                // order, with its type id mapped to a CMSObjectType and its deployment type id
                // mapped to a name. Two rows give a two-element array, and no rows give an empty
                // array rather than null.
                final DefaultDeploymentTypeSetRow[] defTypes = DefaultDeploymentTypeSetDao.getContentSourceEntries(env, myRow.getId());
                final DefaultDeploymentType[] defDeploymentTypes = new DefaultDeploymentType[defTypes.length];
                for (int i = 0; i < defTypes.length; ++i) {
                    defDeploymentTypes[i] = new DefaultDeploymentType();
                    final CMSObjectType objType = CMSObjectTypeMapDao.getInstance(env, defTypes[i].getObjectTypeId());
                    defDeploymentTypes[i].setObjectType(objType);
                    final String depType = CMSObjectDeploymentTypeMap.getDeploymentType(env, objType, defTypes[i].getDeploymentTypeId());
                    defDeploymentTypes[i].setDeploymentType(depType);
                    defDeploymentTypes[i].setObjectKey(defTypes[i].getObjectKey());
                }
                myBundle.setDefaultDeploymentTypeList(defDeploymentTypes);
            }
        }
        super.loadBundle(env, row, flags, bundle, bSnapRow);
    }
    
    @Override
    public void setBundle(final Environ env, final CMSObjectBundle bundle) throws CMSException, SQLException {
        if (this.getId().equals(FileSourceDb.getDefaultFileSourceId(env))) {
            final MsgObject mo = SObjDMsg.getMsgObject("182");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        if (bundle instanceof FileSourceBundle) {
            final FileSourceBundle myBundle = (FileSourceBundle)bundle;
            if (myBundle.hasCMSWritable()) {
                // The writable flag is applied before the equality checks that follow, so it is
                // already set on the row when one of those checks throws.
                this.setCMSWritable(myBundle.getCMSWritable());
            }
            if (myBundle.hasScanId() && !this.getScanId().equals(myBundle.getScanId())) {
                final MsgObject mo = SObjDMsg.getMsgObject("22", "scanId");
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
            }
            if (myBundle.hasMountPath() && !this.getMountPath().equals(myBundle.getMountPath())) {
                final MsgObject mo = SObjDMsg.getMsgObject("22", "mountPath");
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
            }
            if (myBundle.hasDeletePending() && this.getDeletePending() != myBundle.getDeletePending()) {
                final MsgObject mo = SObjDMsg.getMsgObject("22", "deletePending");
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
            }
        }
        else if (!bundle.getClass().isAssignableFrom(FileSourceBundle.class)) {
            final MsgObject mo = SObjDMsg.getMsgObject("150", bundle.getClass(), this.getClass());
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }
        super.setBundle(env, bundle);
    }
    
    /**
     * Keyed by this source's id. Note that addDefaultEntry takes the mapping key before the
     * deployment type, the reverse of this method's parameter order.
     */
    public void addDefaultDeploymentType(final Environ env, final CMSObjectType objectType, final String deploymentType, final String mappingKey) throws CMSException, SQLException {
        CMSObjectDeploymentTypeMap.addDefaultEntry(env, this.getId(), objectType, mappingKey, deploymentType);
    }
    
    public void removeDefaultDeploymentType(final Environ env, final CMSObjectType objectType, final String mappingKey) throws CMSException, SQLException {
        CMSObjectDeploymentTypeMap.removeDefaultEntry(env, this.getId(), objectType, mappingKey);
    }
    
    @Override
    protected void restoreSnapshot(final Environ env, final ObjectId snapId, final boolean exists) throws CMSException, SQLException {
    }
    
    @Override
    protected ICMSObjectRow newRow() {
        return new FileSourceRow();
    }
    
    @Override
    public CMSObjectBundle newBundle() {
        return new FileSourceBundle();
    }
    
    @Override
    public CMSObjectBundleFlags newBundleFlags() {
        return new FileSourceBundleFlags();
    }
    
    /**
     * Routes the base class's persistence hooks to the file-source table, casting the generic row
     * to FileSourceRow.
     */
    @Override
    protected void daoUpdateByPrimaryKey(final Environ env, final ICMSObjectRow row) throws SQLException {
        FileSourceDb.updateByPrimaryKey(env, (FileSourceRow)row);
    }
    
    @Override
    protected boolean daoFindByPrimaryKey(final Environ env, final ICMSObjectRow row, final ObjectId argId, final boolean needsLock) throws SQLException {
        return FileSourceDb.findByPrimaryKey(env, (FileSourceRow)row, argId, needsLock);
    }
    
    @Override
    public boolean lockObjectForUpdate(final Environ env, final ObjectId argId) throws SQLException {
        return FileSourceDao.lockRowForUpdate(env, argId);
    }
    
    @Override
    protected void daoInsert(final Environ env, final ICMSObjectRow row) throws SQLException {
        if (FileSourceData.logger.isTraceEnabled()) {
            FileSourceData.logger.trace("daoInsert");
        }
        FileSourceDb.insert(env, (FileSourceRow)row);
    }
    
    /**
     * Public entry for turning a mount-relative path into a File. It throws
     * IllegalArgumentException for paths outside the mount, and the callers below catch and wrap
     * this as a CMSException.
     */
    public File getFile(final String path) {
        return this.resolveInMountPath(path);
    }
    
    /**
     * Joins the strings with no separator, so path must start with "/": with mount "/m", "a/b"
     * becomes "/ma/b", whose canonical form lacks the "/m/" prefix and is rejected. Example:
     * "/docs/../../etc/x" canonicalises to "/etc/x" and is rejected. The File returned is the
     * joined path, not its canonical form.
     */
    private File resolveInMountPath(final String path) {
        final File file = new File(this.getMountPath() + path);
        try {
            final String basePath = new File(this.getMountPath()).getCanonicalPath();
            final String filePath = file.getCanonicalPath();
            // Adding the separator stops a sibling such as "/srv/site2/x" passing as inside
            // "/srv/site". A root mount "/" already ends with the separator, so no "//" prefix is
            // built.
            final String basePrefix = basePath.endsWith(File.separator) ? basePath : (basePath + File.separator);
            // The mount directory itself, the exact base path, is also accepted.
            if (!filePath.equals(basePath) && !filePath.startsWith(basePrefix)) {
                throw new IllegalArgumentException("Path is outside of the file source mount path: " + path);
            }
        }
        catch (IOException e) {
            throw new IllegalArgumentException("Unable to resolve path: " + path, e);
        }
        return file;
    }
    
    /**
     * If fileName names an existing file as given, either absolute or relative to the working
     * directory, that File is returned without the mount check. Otherwise the name is resolved
     * inside the mount and checked as getFile does.
     */
    public File getSrcFile(final String fileName) {
        File srcFile = new File(fileName);
        if (srcFile.exists()) {
            return srcFile;
        }
        srcFile = this.resolveInMountPath(fileName);
        return srcFile;
    }
    
    protected String getTempFileName(final ObjectId id) {
        // Gives "/<id>.tmp", a file in the mount root. The same id always gives the same name,
        // which lets createFile and the two-argument updateFile find content the caller wrote
        // earlier under that id.
        return "/" + id.toString() + ".tmp";
    }
    
    public File getTempFile(final ObjectId id) {
        // Built by plain concatenation rather than through resolveInMountPath.
        return new File(this.getMountPath() + this.getTempFileName(id));
    }
    
    /**
     * Each call makes a new GUID, so two calls with the same id give different files. Callers keep
     * the File they got and pass its path when enlisting, so commit and rollback find the same
     * backup.
     */
    protected File getBackupFile(final ObjectId id) throws CMSException {
        try {
            return new File(this.getMountPath() + "/" + GUID.generate(id.getTypeCode()) + ".sav");
        }
        catch (VgnException e) {
            throw CMSException.getOne(this, e);
        }
    }
    
    public String getSnapshotName(final String path, final ObjectId snapshotId) {
        // Only the last name gets a suffix: "/a/page.html" with snapshot id S becomes
        // "/a/page.html.S", in the same directory as the original.
        return path + "." + snapshotId.toString();
    }
    
    public File getSnapshotFile(final String path, final ObjectId snapshotId) {
        return this.resolveInMountPath(this.getSnapshotName(path, snapshotId));
    }
    
    /**
     * Climbs from the file's parent until it reaches a directory that exists, counting the missing
     * levels. That ancestor must be a directory (OS_ERROR otherwise), and mkdirs then creates
     * every missing level at once. Example: for "/a/b/f.txt" where mount/a exists but mount/a/b
     * does not, the count is 1 and mkdirs creates mount/a/b. When the count is 0 nothing is
     * created.
     */
    private void mkDirs(final String path) throws CMSException {
        final File destFile = this.getFile(path);
        final File parentDir = destFile.getParentFile();
        // A separate File is made so the loop can walk rootDir upward while parentDir still names
        // the directory that mkdirs must create.
        File rootDir = new File(parentDir.toString());
        int numDirsCreated;
        for (numDirsCreated = 0; !rootDir.exists(); rootDir = rootDir.getParentFile()) {
            ++numDirsCreated;
        }
        if (!rootDir.isDirectory()) {
            final MsgObject mo = SObjDMsg.getMsgObject("196", rootDir, this.getName());
            throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
        }
        if (numDirsCreated > 0 && !parentDir.mkdirs()) {
            final MsgObject mo = SObjDMsg.getMsgObject("197", parentDir, this.getName());
            throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
        }
        if (FileSourceData.logger.isTraceEnabled()) {
            FileSourceData.logger.trace("Created " + numDirsCreated + " directories for path: " + parentDir + " in data source: " + this.getName());
        }
    }
    
    /**
     * Climbs from the file's parent, deleting each directory while it lists no entries. It stops
     * at the first non-empty directory or after relativePath.length() - 1 deletions, whichever
     * comes first, and a delete that fails raises OS_ERROR.
     */
    private void rmDirs(final String path) throws CMSException {
        final Path relativePath = new Path(path);
        final int numPathComponents = relativePath.length() - 1;
        final File destFile = this.getFile(path);
        File parentDir = destFile.getParentFile();
        String[] dirEnts;
        int numDirsDeleted;
        // The list is read again after each step up, so a parent that still has other entries ends
        // the loop.
        for (dirEnts = parentDir.list(), numDirsDeleted = 0; dirEnts.length == 0 && numDirsDeleted < numPathComponents; ++numDirsDeleted, parentDir = parentDir.getParentFile(), dirEnts = parentDir.list()) {
            if (!parentDir.delete()) {
                final MsgObject mo = SObjDMsg.getMsgObject("198", parentDir, this.getName());
                throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
            }
        }
        if (FileSourceData.logger.isTraceEnabled()) {
            FileSourceData.logger.trace("Removed " + numDirsDeleted + " empty directories for path: " + parentDir + " in data source: " + this.getName());
        }
    }
    
    /**
     * Streams the source into the destination through a 64 KiB buffer until read returns -1,
     * skipping zero-length reads. FileOutputStream creates the destination, or truncates it if it
     * already exists. Any IOException while opening, reading or writing becomes a CMSException.
     */
    private void copyFileContents(final File srcFile, final File destFile) throws CMSException {
        int bytesRead = 0;
        final byte[] buf = new byte[65536];
        BufferedInputStream fileInput = null;
        BufferedOutputStream fileOutput = null;
        try {
            fileInput = new BufferedInputStream(new FileInputStream(srcFile), 65536);
            fileOutput = new BufferedOutputStream(new FileOutputStream(destFile), 65536);
            while ((bytesRead = fileInput.read(buf)) > -1) {
                if (bytesRead > 0) {
                    fileOutput.write(buf, 0, bytesRead);
                }
            }
        }
        catch (IOException ex) {
            throw CMSException.getOne(this, ex);
        }
        finally {
            // The input stream closes first; closing the output then flushes its buffer.
            // Exceptions from either close are swallowed so they cannot hide an exception already
            // being thrown.
            try {
                if (fileInput != null) {
                    fileInput.close();
                }
            }
            catch (IOException ex2) {}
            try {
                if (fileOutput != null) {
                    fileOutput.close();
                }
            }
            catch (IOException ex3) {}
        }
    }
    
    /**
     * The caller must already have written the content to the temp file for id. Path resolution
     * runs first, then parent directories are created and the temp file is renamed into place.
     * Only then is the create enlisted, so rollback deletes the new file and commit has nothing to
     * do.
     */
    public synchronized void createFile(final Environ env, final String path, final ObjectId id) throws CMSException {
        try {
            final File tempFile = this.getTempFile(id);
            final File destFile = this.getFile(path);
            this.mkDirs(path);
            if (!tempFile.renameTo(destFile)) {
                // The message depends on what can be seen after the failed rename: one message
                // when the temp file is missing, another when the destination already exists, and
                // a general one otherwise.
                MsgObject mo = SObjDMsg.getMsgObject("199", tempFile, destFile, this.getName());
                if (!tempFile.exists()) {
                    mo = SObjDMsg.getMsgObject("200", tempFile, destFile, this.getName());
                }
                else if (destFile.exists()) {
                    mo = SObjDMsg.getMsgObject("201", tempFile, destFile, this.getName());
                }
                throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
            }
            FileSourceAction.enlistCreateInTransaction(env, path, id, this);
        }
        catch (Exception ex) {
            final MsgObject mo = SObjDMsg.getMsgObject("202", path, this.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    /**
     * There is nothing to finalise: the new file is already at its destination and no backup was
     * made.
     */
    public void createFileCommit(final String path) {
    }
    
    /**
     * Undoes createFile by deleting the file it placed. Parent directories that createFile made
     * are pruned only when the class flag allows it; a delete that fails raises OS_ERROR, wrapped
     * with a rollback message.
     */
    public synchronized void createFileRollback(final String path) throws CMSException {
        if (FileSourceData.logger.isDebugEnabled()) {
            FileSourceData.logger.debug("===== createFileRollback =====");
            FileSourceData.logger.debug("         path: " + path);
        }
        try {
            final File destFile = this.getFile(path);
            if (!destFile.delete()) {
                final MsgObject mo = SObjDMsg.getMsgObject("203", destFile);
                throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
            }
            if (FileSourceData.removeEmptyDirectories) {
                this.rmDirs(path);
            }
        }
        catch (Exception ex) {
            final MsgObject mo = SObjDMsg.getMsgObject("204", path, this.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    /**
     * The current file at destPath is moved to a new backup before the new content takes its
     * place. The backup path is then enlisted, so commit deletes the backup and rollback puts it
     * back. origFile and destFile name the same location: one is used for the old content, the
     * other for the new.
     */
    public synchronized void updateFile(final Environ env, final String srcPath, final String destPath, final boolean copyOnUpdate, final ObjectId id) throws CMSException {
        if (FileSourceData.logger.isDebugEnabled()) {
            FileSourceData.logger.debug("===== updateFile =====");
            FileSourceData.logger.debug("          src: " + srcPath);
            FileSourceData.logger.debug("         dest: " + destPath);
            FileSourceData.logger.debug(" copyOnUpdate: " + String.valueOf(copyOnUpdate));
            FileSourceData.logger.debug("           id: " + id.toString());
        }
        try {
            // getSrcFile may return a file outside the mount when srcPath exists as given.
            final File srcFile = this.getSrcFile(srcPath);
            final File backupFile = this.getBackupFile(id);
            final File origFile = this.getFile(destPath);
            final File destFile = this.getFile(destPath);
            // canWrite is also false when the file is missing, so updating a path with no current
            // file fails here with IO_ERROR before anything moves.
            if (!origFile.canWrite()) {
                final MsgObject mo = SObjDMsg.getMsgObject("72", destPath);
                throw CMSException.getOne(CMSErrorCode.IO_ERROR, this, mo);
            }
            if (!origFile.renameTo(backupFile)) {
                MsgObject mo = SObjDMsg.getMsgObject("199", origFile, backupFile, this.getName());
                throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
            }
            try {
                // With copyOnUpdate the source stays in place, which restoreFileSnapshot relies on
                // to keep the snapshot. Without it the source is renamed, and so used up.
                if (copyOnUpdate) {
                    this.copyFileContents(srcFile, destFile);
                }
                else {
                    if (FileSourceData.logger.isDebugEnabled()) {
                        FileSourceData.logger.debug(" srcFile = " + srcFile.getAbsolutePath());
                        if (srcFile.exists()) {
                            FileSourceData.logger.debug("  srcFile exists ");
                        }
                        else {
                            FileSourceData.logger.debug("  srcFile does NOT exist");
                        }
                        FileSourceData.logger.debug("destFile = " + destFile.getAbsolutePath());
                        if (destFile.exists()) {
                            FileSourceData.logger.debug("  destFile exists ");
                        }
                        else {
                            FileSourceData.logger.debug("  destFile does NOT exist");
                        }
                    }
                    if (!srcFile.renameTo(destFile)) {
                        final MsgObject mo = SObjDMsg.getMsgObject("199", srcFile, destFile, this.getName());
                        throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
                    }
                }
            }
            catch (CMSException e) {
                // The original is put back from the backup before the failure is reported.
                destFile.delete();
                // The CMSException rethrown here is caught by the outer handler below and wrapped
                // once more.
                backupFile.renameTo(origFile);
                throw e;
            }
            // Enlisting happens only after the new content is in place, so a failed update leaves
            // no pending commit or rollback.
            FileSourceAction.enlistUpdateInTransaction(env, destPath, backupFile.getPath(), id, this);
        }
        catch (Exception ex) {
            final MsgObject mo = SObjDMsg.getMsgObject("199", destPath, this.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    /**
     * Takes the new content from the temp file for id and moves it instead of copying. getSrcFile
     * first tries "/<id>.tmp" as an absolute path and otherwise resolves it inside the mount.
     */
    public synchronized void updateFile(final Environ env, final String path, final ObjectId id) throws CMSException {
        final String srcTempFileName = this.getTempFileName(id);
        this.updateFile(env, srcTempFileName, path, false, id);
    }
    
    /**
     * Finalises an update by deleting its backup; path and id are only logged. A delete that fails
     * is reported as OS_ERROR, wrapped with a commit message.
     */
    public synchronized void updateFileCommit(final String path, final String backupPath, final ObjectId id) throws CMSException {
        if (FileSourceData.logger.isDebugEnabled()) {
            FileSourceData.logger.debug("===== updateFileCommit =====");
            FileSourceData.logger.debug("          path: " + path);
            FileSourceData.logger.debug("        backup: " + backupPath);
            FileSourceData.logger.debug("           id: " + id.toString());
        }
        try {
            final File backupFile = new File(backupPath);
            if (!backupFile.delete()) {
                final MsgObject mo = SObjDMsg.getMsgObject("203", backupFile);
                throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
            }
        }
        catch (Exception ex) {
            final MsgObject mo = SObjDMsg.getMsgObject("206", path, this.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    /**
     * Recreates the parent directories, deletes the new content if any is left, then renames the
     * backup back to the original path.
     */
    public synchronized void updateFileRollback(final String path, final String backupPath, final ObjectId id) throws CMSException {
        if (FileSourceData.logger.isDebugEnabled()) {
            FileSourceData.logger.debug("===== updateFileRollback =====");
            FileSourceData.logger.debug("          path: " + path);
            FileSourceData.logger.debug("        backup: " + backupPath);
            FileSourceData.logger.debug("           id:  " + id.toString());
        }
        try {
            final File backupFile = new File(backupPath);
            final File origFile = this.getFile(path);
            final File destFile = this.getFile(path);
            this.mkDirs(path);
            if (destFile.exists() && !destFile.delete()) {
                final MsgObject mo = SObjDMsg.getMsgObject("203", destFile);
                throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
            }
            if (!backupFile.renameTo(origFile)) {
                final MsgObject mo = SObjDMsg.getMsgObject("199", backupFile, origFile, this.getName());
                throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
            }
        }
        catch (Exception ex) {
            final MsgObject mo = SObjDMsg.getMsgObject("207", path, this.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    /**
     * The file is renamed to a new backup rather than deleted, so rollback can restore it and
     * commit deletes it. canWrite fails for a missing file, giving IO_ERROR before anything
     * changes. The removal is enlisted with the backup's path.
     */
    public synchronized void removeFile(final Environ env, final String path, final ObjectId id, final boolean removeEmptyDirs) throws CMSException {
        if (FileSourceData.logger.isDebugEnabled()) {
            FileSourceData.logger.debug("===== removeFile =====");
            FileSourceData.logger.debug("          path: " + path);
            FileSourceData.logger.debug("            id: " + id.toString());
        }
        try {
            final File backupFile = this.getBackupFile(id);
            final File destFile = this.getFile(path);
            if (!destFile.canWrite()) {
                final MsgObject mo = SObjDMsg.getMsgObject("72", path);
                throw CMSException.getOne(CMSErrorCode.IO_ERROR, this, mo);
            }
            if (!destFile.renameTo(backupFile)) {
                final MsgObject mo = SObjDMsg.getMsgObject("199", destFile, backupFile, this.getName());
                throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
            }
            // Pruning happens now, before commit, so removeFileRollback must recreate the
            // directories.
            if (removeEmptyDirs) {
                this.rmDirs(path);
            }
            FileSourceAction.enlistRemoveInTransaction(env, path, backupFile.getPath(), id, this);
        }
        catch (Exception ex) {
            final MsgObject mo = SObjDMsg.getMsgObject("208", path, this.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    public synchronized void removeFile(final Environ env, final String path, final ObjectId id) throws CMSException {
        // Uses the configured class-wide setting for pruning empty directories.
        this.removeFile(env, path, id, FileSourceData.removeEmptyDirectories);
    }
    
    /**
     * Makes a removal final by deleting the backup it left; path and id are only logged.
     */
    public synchronized void removeFileCommit(final String path, final String backupPath, final ObjectId id) throws CMSException {
        if (FileSourceData.logger.isDebugEnabled()) {
            FileSourceData.logger.debug("===== removeFileCommit =====");
            FileSourceData.logger.debug("         path: " + path);
            FileSourceData.logger.debug("       backup: " + backupPath);
            FileSourceData.logger.debug("           id: " + id.toString());
        }
        try {
            final File backupFile = new File(backupPath);
            if (!backupFile.delete()) {
                final MsgObject mo = SObjDMsg.getMsgObject("203", backupFile);
                throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
            }
        }
        catch (Exception ex) {
            final MsgObject mo = SObjDMsg.getMsgObject("209", path, this.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    /**
     * mkDirs runs first because removeFile may have pruned the parent directories after moving the
     * file out.
     */
    public synchronized void removeFileRollback(final String path, final String backupPath, final ObjectId id) throws CMSException {
        if (FileSourceData.logger.isDebugEnabled()) {
            FileSourceData.logger.debug("===== removeFileRollback =====");
            FileSourceData.logger.debug("         path: " + path);
            FileSourceData.logger.debug("       backup: " + backupPath);
            FileSourceData.logger.debug("           id: " + id.toString());
        }
        try {
            final File destFile = this.getFile(path);
            final File backupFile = new File(backupPath);
            this.mkDirs(path);
            if (!backupFile.renameTo(destFile)) {
                final MsgObject mo = SObjDMsg.getMsgObject("199", backupFile, destFile, this.getName());
                throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
            }
        }
        catch (Exception ex) {
            final MsgObject mo = SObjDMsg.getMsgObject("210", path, this.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    /**
     * When one path is a directory prefix of the other, the move goes through a temp file.
     * Otherwise the destination must not exist, its directories are created, the file is renamed,
     * and the source's empty directories may be pruned. The move is enlisted last, so rollback
     * reverses it and commit does nothing.
     */
    public synchronized void moveFile(final Environ env, final String srcPath, final String destPath, final ObjectId id) throws CMSException {
        try {
            final File srcFile = this.getFile(srcPath);
            final File destFile = this.getFile(destPath);
            if (!srcFile.canWrite()) {
                final MsgObject mo = SObjDMsg.getMsgObject("72", srcPath);
                throw CMSException.getOne(CMSErrorCode.IO_ERROR, this, mo);
            }
            // Example: moving "/a/b" to "/a/b/c" means "b" must turn from a file into a directory.
            // The file must be moved out of the way before mkDirs can create mount/a/b.
            if (this.checkForCommonPath(srcPath, destPath)) {
                this.moveFileUsingTempFile(srcPath, destPath, id);
            }
            else {
                if (destFile.exists()) {
                    final MsgObject mo = SObjDMsg.getMsgObject("201", srcFile, destFile, this.getName());
                    throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
                }
                this.mkDirs(destPath);
                if (!srcFile.renameTo(destFile)) {
                    final MsgObject mo = SObjDMsg.getMsgObject("199", srcFile, destFile, this.getName());
                    throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
                }
                if (FileSourceData.removeEmptyDirectories) {
                    this.rmDirs(srcPath);
                }
            }
            FileSourceAction.enlistMoveInTransaction(env, srcPath, destPath, id, this);
        }
        catch (Exception ex) {
            final MsgObject mo = SObjDMsg.getMsgObject("211", srcPath, this.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    /**
     * Renames the source to the temp file for id, may prune its now-empty directories, then
     * creates the destination's directories and renames the temp file there. If the destination
     * already exists, the source's directories are recreated and the file is put back. An OS_ERROR
     * is raised in that case, with one message when putting it back fails and another when it
     * succeeds.
     */
    private void moveFileUsingTempFile(final String srcPath, final String destPath, final ObjectId id) throws CMSException {
        final File srcFile = this.getFile(srcPath);
        final File destFile = this.getFile(destPath);
        final File tempFile = this.getTempFile(id);
        if (!srcFile.canWrite()) {
            final MsgObject mo = SObjDMsg.getMsgObject("72", srcPath);
            throw CMSException.getOne(CMSErrorCode.IO_ERROR, this, mo);
        }
        if (!srcFile.renameTo(tempFile)) {
            final MsgObject mo = SObjDMsg.getMsgObject("199", srcFile, tempFile, this.getName());
            throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
        }
        if (FileSourceData.removeEmptyDirectories) {
            this.rmDirs(srcPath);
        }
        if (destFile.exists()) {
            this.mkDirs(srcPath);
            if (!tempFile.renameTo(srcFile)) {
                final MsgObject mo = SObjDMsg.getMsgObject("212", tempFile, srcFile, this.getName());
                throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
            }
            final MsgObject mo = SObjDMsg.getMsgObject("199", tempFile, srcFile, this.getName());
            throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
        }
        this.mkDirs(destPath);
        if (!tempFile.renameTo(destFile)) {
            final MsgObject mo = SObjDMsg.getMsgObject("199", tempFile, destFile, this.getName());
            throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
        }
    }
    
    // True when the paths differ in depth and the shorter one matches the tail of the longer one.
    private boolean checkForCommonPath(final String srcPath, final String destPath) {
        // Example: "/a/b" and "/a/b/c" give true. "/a/b" and "/b" give false, because "b" is
        // compared with "a". Two paths of equal depth, such as "/a/x" and "/a/y", always give
        // false.
        final File src = new File(srcPath);
        final File dest = new File(destPath);
        final ArrayList srcNames = this.getPathList(src);
        final ArrayList destNames = this.getPathList(dest);
        boolean result = true;
        if (srcNames.size() != destNames.size()) {
            ArrayList shortList = srcNames;
            ArrayList longList = destNames;
            if (srcNames.size() > destNames.size()) {
                shortList = destNames;
                longList = srcNames;
            }
            int i = shortList.size() - 1;
            int j = longList.size() - 1;
            while (i >= 0) {
                final String sName = (String)shortList.get(i);
                final String lName = (String)longList.get(j);
                if (!sName.equals(lName)) {
                    result = false;
                    break;
                }
                --i;
                --j;
            }
        }
        else {
            result = false;
        }
        return result;
    }
    
    /**
     * Lists names from the leaf up to the top. For "/a/b" the list is ["b", "a", ""], where the
     * empty name comes from the root; for the relative "a/b" it is ["b", "a"].
     */
    private ArrayList getPathList(final File src) {
        final ArrayList srcNames = new ArrayList();
        srcNames.add(src.getName());
        for (File parentFile = src.getParentFile(); parentFile != null; parentFile = parentFile.getParentFile()) {
            srcNames.add(parentFile.getName());
        }
        return srcNames;
    }
    
    /**
     * There is nothing to finalise: the file was renamed directly to its destination and no backup
     * was kept.
     */
    public void moveFileCommit(final String srcPath, final String destPath) {
    }
    
    /**
     * Reverses moveFile. In the prefix case it runs the temp-file move with source and destination
     * swapped; otherwise it recreates the source's directories, renames the file back and may
     * prune the destination's now-empty directories.
     */
    public synchronized void moveFileRollback(final String srcPath, final String destPath, final ObjectId id) throws CMSException {
        try {
            final File srcFile = this.getFile(srcPath);
            final File destFile = this.getFile(destPath);
            if (this.checkForCommonPath(srcPath, destPath)) {
                this.moveFileUsingTempFile(destPath, srcPath, id);
            }
            else {
                this.mkDirs(srcPath);
                if (!destFile.renameTo(srcFile)) {
                    final MsgObject mo = SObjDMsg.getMsgObject("199", destFile, srcFile, this.getName());
                    throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
                }
                if (FileSourceData.removeEmptyDirectories) {
                    this.rmDirs(destPath);
                }
            }
        }
        catch (Exception ex) {
            final MsgObject mo = SObjDMsg.getMsgObject("213", destPath, this.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    /**
     * Creates the destination's directories and copies the bytes, overwriting any file already at
     * destPath; the source is left in place. The copy is enlisted so rollback deletes the
     * destination.
     */
    public synchronized void copyFile(final Environ env, final String srcPath, final String destPath, final ObjectId id) throws CMSException {
        try {
            final File srcFile = this.getFile(srcPath);
            final File destFile = this.getFile(destPath);
            this.mkDirs(destPath);
            this.copyFileContents(srcFile, destFile);
            FileSourceAction.enlistCopyInTransaction(env, srcPath, destPath, id, this);
        }
        catch (Exception ex) {
            final MsgObject mo = SObjDMsg.getMsgObject("214", srcPath, this.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    public void copyFileCommit(final String srcPath, final String destPath) {
    }
    
    /**
     * Undoes copyFile by deleting the copy and, if the class flag allows, pruning directories that
     * became empty.
     */
    public synchronized void copyFileRollback(final String srcPath, final String destPath) throws CMSException {
        try {
            final File destFile = this.getFile(destPath);
            if (!destFile.delete()) {
                final MsgObject mo = SObjDMsg.getMsgObject("203", destFile);
                throw CMSException.getOne(CMSErrorCode.OS_ERROR, this, mo);
            }
            if (FileSourceData.removeEmptyDirectories) {
                this.rmDirs(destPath);
            }
        }
        catch (Exception ex) {
            final MsgObject mo = SObjDMsg.getMsgObject("213", destPath, this.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    /**
     * Copies the file to "<path>.<snapshotId>" beside it, using the snapshot id as the operation
     * id. The copy is therefore enlisted, and rolling back the transaction deletes the snapshot
     * again.
     */
    public void createFileSnapshot(final Environ env, final String path, final ObjectId snapshotId) throws CMSException {
        try {
            final String snapshotPath = this.getSnapshotName(path, snapshotId);
            this.copyFile(env, path, snapshotPath, snapshotId);
        }
        catch (Exception ex) {
            final MsgObject mo = SObjDMsg.getMsgObject("215", path, this.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    public void removeFileSnapshot(final Environ env, final String path, final ObjectId snapshotId) throws CMSException {
        this.removeFileSnapshot(env, path, snapshotId, false);
    }
    
    /**
     * A null or empty path does nothing. Otherwise the snapshot file goes through removeFile, so
     * it is kept as a backup until commit. With ignoreNonExistent a missing snapshot is not an
     * error: only empty directories are pruned and the method returns.
     */
    public void removeFileSnapshot(final Environ env, final String path, final ObjectId snapshotId, final boolean ignoreNonExistent) throws CMSException {
        if (path == null || path.length() == 0) {
            return;
        }
        try {
            final String snapshotPath = this.getSnapshotName(path, snapshotId);
            if (ignoreNonExistent) {
                final File snapshotFile = this.getFile(snapshotPath);
                if (!snapshotFile.exists()) {
                    // This locks the instance monitor that the synchronized methods use.
                    synchronized (this) {
                        final File snapshotDir = snapshotFile.getParentFile();
                        // The snapshot sits beside path, since only its last name gets a suffix,
                        // so rmDirs(path) climbs the same parent directories the snapshot was in.
                        if (snapshotDir.exists() && FileSourceData.removeEmptyDirectories) {
                            this.rmDirs(path);
                        }
                        return;
                    }
                }
            }
            this.removeFile(env, snapshotPath, snapshotId);
        }
        catch (Exception ex) {
            final MsgObject mo = SObjDMsg.getMsgObject("216", path, this.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    /**
     * Three cases. If the file exists under a different current path, that file is removed and the
     * snapshot is copied to restorePath. If it exists at the same path, updateFile with
     * copyOnUpdate backs up the current file and copies the snapshot over it, keeping the
     * snapshot. If it no longer exists, the snapshot is simply copied back. Every step is enlisted
     * under the snapshot id.
     */
    public void restoreFileSnapshot(final Environ env, final String restorePath, final String currentPath, final ObjectId snapshotId, final boolean exists) throws CMSException {
        try {
            if (exists) {
                if (!currentPath.equals(restorePath)) {
                    this.removeFile(env, currentPath, snapshotId);
                    this.copyFile(env, this.getSnapshotName(restorePath, snapshotId), restorePath, snapshotId);
                }
                else {
                    this.updateFile(env, this.getSnapshotName(restorePath, snapshotId), restorePath, true, snapshotId);
                }
            }
            else {
                this.copyFile(env, this.getSnapshotName(restorePath, snapshotId), restorePath, snapshotId);
            }
        }
        catch (Exception ex) {
            final MsgObject mo = SObjDMsg.getMsgObject("217", restorePath, this.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
    
    static {
        logger = LoggingManager.getContextLogger(FileSourceData.class);
        // Set to true before the configuration is read, so a ConfigException leaves directory
        // pruning turned on.
        FileSourceData.removeEmptyDirectories = true;
        try {
            FileSourceData.removeEmptyDirectories = CMSLocalData.getCMSComp().getMonitorDpResourceRemoveEmptyDirectories();
            FileSourceData.logger.info(new StringMsgObject("Successfully read MONITOR_DP_RESOURCE_REMOVE_EMPTY_DIRECTORIES from config space as: " + FileSourceData.removeEmptyDirectories));
        }
        catch (ConfigException e) {
            FileSourceData.logger.error(new StringMsgObject("Error getting value of MONITOR_DP_RESOURCE_REMOVE_EMPTY_DIRECTORIES. Using: " + FileSourceData.removeEmptyDirectories), e);
        }
    }
}
