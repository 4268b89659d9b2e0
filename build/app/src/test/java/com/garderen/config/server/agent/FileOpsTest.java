package com.garderen.config.server.agent;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Test;

public class FileOpsTest
{
  @Test
  public void expandArchiveCreatesFoldersThatHaveNoDirectoryEntry() throws Exception
  {
    File dir = Files.createTempDirectory("fileops").toFile();
    File zip = new File(dir, "a.zip");
    ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
    out.putNextEntry(new ZipEntry("conf/sub/app.properties"));
    out.write("k=v".getBytes(StandardCharsets.UTF_8));
    out.closeEntry();
    out.close();

    File target = new File(dir, "out");
    target.mkdirs();
    new FileOps().expandArchive(target.getPath(), zip.getPath(), Boolean.FALSE);

    assertEquals("k=v", new String(Files.readAllBytes(new File(target, "conf/sub/app.properties").toPath()),
        StandardCharsets.UTF_8));
  }
}
