package com.garderen.as.server.logic.cms;

import static org.junit.Assert.assertEquals;

import com.garderen.as.client.javabean.StreamOps;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The StreamOps bean is stateful: the container may passivate it between two calls of an upload or a download
 * (_prePassivate) and activate it again before the next call (_postActivate). The transfer goes on where it stood.
 */
public class StreamOpsPassivateTest
{
	@BeforeClass
	public static void streamOpsDir() throws Exception
	{
		File dir = Files.createTempDirectory("streamops").toFile();
		dir.deleteOnExit();
		Field f = StreamOpsLogic.class.getDeclaredField("_streamOpsDir");
		f.setAccessible(true);
		f.set(null, dir.getAbsolutePath() + '/');
	}

	@Test
	public void uploadKeepsItsFirstChunksAcrossPassivation() throws Exception
	{
		StreamOpsLogic ops = new StreamOpsLogic();
		StreamOps so = new StreamOps();
		so.setKey("upload-passivated");
		ops.startUploadBytes(so);
		ops.uploadBytes("first,".getBytes(StandardCharsets.UTF_8));
		ops._prePassivate();
		ops._postActivate();
		ops.uploadBytes("second".getBytes(StandardCharsets.UTF_8));
		String key = ops.finishUpload();

		byte[] stored = Files.readAllBytes(new File(StreamOpsLogic.getStreamPath(key)).toPath());
		assertEquals("first,second", new String(stored, StandardCharsets.UTF_8));
	}

	@Test
	public void downloadGoesOnWhereItStoodAcrossPassivation() throws Exception
	{
		StreamOps so = new StreamOps();
		so.setKey("download-passivated");
		Files.write(new File(StreamOpsLogic.getStreamPath(so.getKey())).toPath(),
				"0123456789".getBytes(StandardCharsets.UTF_8));

		StreamOpsLogic ops = new StreamOpsLogic();
		ops.startDownloadBytes(so);
		ByteArrayOutputStream read = new ByteArrayOutputStream();
		read.write(ops.downloadBytes(4));
		ops._prePassivate();
		ops._postActivate();
		byte[] chunk;
		while ((chunk = ops.downloadBytes(4)) != null && chunk.length > 0)
			read.write(chunk);
		ops.finishDownload();

		assertEquals("0123456789", new String(read.toByteArray(), StandardCharsets.UTF_8));
	}
}
