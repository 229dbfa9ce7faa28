/*
 * Stand-in for the host program's ImageIconWrapper: an icon of a loaded image, described by the
 * path it came from; without an image when loading failed.
 */
package com.ur.swing;

import java.awt.Image;

import javax.swing.ImageIcon;

public class ImageIconWrapper extends ImageIcon {

    public ImageIconWrapper(String path, Image image) {
        if (image != null) {
            setImage(image);
        }
        setDescription(path);
    }
}
