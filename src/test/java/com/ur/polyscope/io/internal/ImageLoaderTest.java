/*
 * Loads icons either from the class path or from a folder on disk and caches them by resource
 * name. Each test writes small PNGs whose widths tell which image came back. A failed load is
 * reported on standard error and still yields an icon.
 */
package com.ur.polyscope.io.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import org.junit.Test;

/**
 * J15: icons from the class path or a file, cached by resource name.
 */
public class ImageLoaderTest {

    /**
     * The width is the only thing that differs between the written images, so the loaded icon's
     * width shows which file was read; the height is fixed at 2.
     */
    private static void writeImage(File file, int width) throws Exception {
        ImageIO.write(new BufferedImage(width, 2, BufferedImage.TYPE_INT_ARGB), "png", file);
    }

    @Test
    public void loadsFromTheClassPathOrAFileAndCachesByName() throws Exception {
        // The class-path root must be a plain directory, so that a file written into it can be
        // found as a resource under "/".
        File classPath = new File(ImageLoaderTest.class.getResource("/").toURI());
        writeImage(new File(classPath, "class-path-icon.png"), 3);
        File folder = Files.createTempDirectory("icons").toFile();
        writeImage(new File(folder, "file-icon.png"), 5);

        Icon fromClassPath = ImageLoader.getIconImage("/", "class-path-icon.png");
        assertEquals(3, fromClassPath.getIconWidth());
        assertEquals(5, ImageLoader.getIconImage(folder.getPath() + "/", "file-icon.png").getIconWidth());
        // The cache key ignores the folder. A second request for the same name under another
        // prefix returns the very same instance loaded above.
        assertSame(fromClassPath, ImageLoader.getIconImage("/elsewhere/", "class-path-icon.png"));
    }

    @Test
    public void aMissingImageIsLoggedAndGivesAnIconWithoutImage() {
        // Standard error is restored in the finally block before the log is checked, so a failing
        // assertion still reports to the real stream. The logged path joins the prefix and the
        // name.
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            assertNull(((ImageIcon) ImageLoader.getIconImage("/", "missing.png")).getImage());
        } finally {
            System.setErr(err);
        }
        assertTrue(log.toString().contains("Failed to load image '/missing.png'."));
    }
}
