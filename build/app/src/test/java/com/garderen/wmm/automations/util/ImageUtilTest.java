package com.garderen.wmm.automations.util;

import static org.junit.Assert.assertEquals;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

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

    @Test
    public void cropWithResizeFillsTheRequestedBox() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(400, 1000, BufferedImage.TYPE_INT_RGB), "png", png);

        InputStream out = (InputStream) new ImageUtil().getImageResizeStream(new ByteArrayInputStream(png.toByteArray()),
                "/x/tall.png", 200, 200, ImageUtil.RESIZE_CROP_TYPE, true).get(ImageUtil.RESIZE_FILE_STREAM);

        BufferedImage cropped = ImageIO.read(out);
        assertEquals(200, cropped.getWidth());
        assertEquals(200, cropped.getHeight());
    }
}
