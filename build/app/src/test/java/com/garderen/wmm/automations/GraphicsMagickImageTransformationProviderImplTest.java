package com.garderen.wmm.automations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assume.assumeTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GraphicsMagickImageTransformationProviderImplTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void forgetWorkingDir() {
        System.clearProperty("com.garderen.workingDir");
    }

    private static void write(File file, String text) throws Exception {
        Writer w = new FileWriter(file);
        try {
            w.write(text);
        } finally {
            w.close();
        }
    }

    @Test
    public void pathsWithASpaceReachTheToolWhole() throws Exception {
        assumeTrue(new File("/bin/sh").canExecute());
        File home = tmp.newFolder("work dir");
        new File(home, "working/transformer").mkdirs();
        System.setProperty("com.garderen.workingDir", home.getPath());
        // Stands in for gm: copies its next-to-last argument to its last one.
        File tool = new File(tmp.newFolder("tools"), "gm");
        write(tool, "#!/bin/sh\nfor a; do src=$dst; dst=$a; done\ncp \"$src\" \"$dst\"\n");
        tool.setExecutable(true);
        File source = new File(tmp.newFolder("my images"), "a b.png");
        write(source, "image");

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("PathToExecutable", tool.getPath());
        params.put("sourceAbsolutePath", source.getPath());
        params.put("properties", "-resize 10x10");
        InputStream in = (InputStream) new GraphicsMagickImageTransformationProviderImpl()
                .getImageResizeStream(null, params).get("fileStream");
        try {
            assertEquals("image", new BufferedReader(new InputStreamReader(in)).readLine());
        } finally {
            in.close();
        }
    }
}
