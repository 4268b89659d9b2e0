package com.garderen.wmm.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

public class MediaImageInfoTest {

    @Test
    public void checkReadsFormatAndSizeFromTheStream() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);

        MediaImageInfo info = new MediaImageInfo();
        info.setInput(new ByteArrayInputStream(png.toByteArray()));
        assertTrue(info.check());
        assertEquals(2, info.getFormat());
        assertEquals("PNG", MediaImageInfo.getFormatName(info.getFormat()));
        assertEquals(3, info.getWidth());
        assertEquals(2, info.getHeight());
    }

    @Test
    public void dataThatIsNoImageLeavesEverythingUnknown() {
        MediaImageInfo info = new MediaImageInfo();
        info.setInput(new ByteArrayInputStream("not an image".getBytes()));
        assertFalse(info.check());
        assertEquals(-1, info.getFormat());
        assertEquals(-1, info.getWidth());
        assertEquals(-1, info.getHeight());
    }

    @Test
    public void formatCodesMatchTheFileExtensions() {
        assertEquals(11, MediaImageInfo.getImageFormat("TIF"));
        assertEquals("tiff", MediaImageInfo.getFormatName(11).toLowerCase());
        assertEquals(0, MediaImageInfo.getImageFormat("xyz"));
    }
}
