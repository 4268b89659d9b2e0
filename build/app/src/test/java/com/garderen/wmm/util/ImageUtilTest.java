package com.garderen.wmm.util;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class ImageUtilTest {

    @After
    public void clearAllowedSize() {
        System.clearProperty(ImageUtil.IMAGE_ALLOWED_SIZE);
    }

    @Test
    public void anAllowedSizeOf512MBPermitsAPhoto() {
        System.setProperty(ImageUtil.IMAGE_ALLOWED_SIZE, "512");

        assertTrue(ImageUtil.isImageSizePermitted(4000, 3000, 24));
    }
}
