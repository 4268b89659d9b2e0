package com.garderen.cms.server.objdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.FileSourceRow;
import com.garderen.cms.server.ejb.CMSBeansDb;
import com.garderen.cms.server.env.Environ;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileSourceDataTest {

    @Rule
    public TemporaryFolder mount = new TemporaryFolder();

    @Test
    public void moveFileDoesNotOverwriteAnExistingDestination() throws Exception {
        File src = mount.newFile("a.txt");
        File dest = mount.newFile("b.txt");
        Files.write(src.toPath(), "moved".getBytes(StandardCharsets.UTF_8));
        Files.write(dest.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        FileSourceRow row = new FileSourceRow();
        row.setMountPath(mount.getRoot().getPath());
        FileSourceData fs = new FileSourceData(row);

        try {
            fs.moveFile(null, "/a.txt", "/b.txt", new ObjectId());
            fail();
        } catch (CMSException expected) {
        }

        assertEquals("kept", new String(Files.readAllBytes(dest.toPath()), StandardCharsets.UTF_8));
        assertTrue(src.exists());
    }

    @Test
    public void anUpdateFromAMissingSourceKeepsTheOriginal() throws Exception {
        File dest = mount.newFile("b.txt");
        Files.write(dest.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        FileSourceRow row = new FileSourceRow();
        row.setMountPath(mount.getRoot().getPath());
        FileSourceData fs = new FileSourceData(row);

        for (boolean copyOnUpdate : new boolean[] {true, false}) {
            try {
                fs.updateFile(null, "/missing.txt", "/b.txt", copyOnUpdate, new ObjectId());
                fail();
            } catch (CMSException expected) {
            }

            assertEquals("kept", new String(Files.readAllBytes(dest.toPath()), StandardCharsets.UTF_8));
        }
    }

    @Test
    public void aRemovedFileSourceIsNoLongerFound() throws Exception {
        Environ env = CMSBeansDb.environ(CMSBeansDb.catalog());
        try {
            FileSourceRow row = new FileSourceRow();
            ObjectId id = ObjectId.generateNew(CMSConstantsBase.FileSource.TYPE);
            row.setId(id);
            row.setType(CMSConstantsBase.FileSource.TYPE);
            row.setName("fs" + System.nanoTime());
            row.setMountPath(mount.getRoot().getPath());
            row.setAccessControl(new byte[0]);
            FileSourceDb.insert(env, row);
            FileSourceDb.findByPrimaryKey(env, id);

            FileSourceDb.removeByPrimaryKey(env, id);

            assertFalse(FileSourceDb.existsByPrimaryKey(env, id));
        } finally {
            env.closeConnection();
        }
    }
}
