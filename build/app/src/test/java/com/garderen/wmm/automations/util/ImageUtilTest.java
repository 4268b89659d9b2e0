package com.garderen.wmm.automations.util;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ImageUtilTest {

    @Test
    public void resizeGivesTheRequestedSizeInTheRequestedFormat() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "png", png);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int format = ImageUtil.resizeImageJAI(new ByteArrayInputStream(png.toByteArray()), 2, out, 10, 7);

        assertEquals(2, format);
        BufferedImage resized = ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(10, resized.getWidth());
        assertEquals(7, resized.getHeight());
    }
}
