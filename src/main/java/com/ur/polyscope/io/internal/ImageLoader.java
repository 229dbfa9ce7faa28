/*
 * Loads icons and caches them in a static map, one per resource name, trying the classpath first
 * and the file system second. A failed load is still cached, with a null image inside the wrapper,
 * so the load is not retried.
 */
package com.ur.polyscope.io.internal;

import com.ur.swing.ImageIconWrapper;
import com.ur.util.logging.Log;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;

import javax.imageio.ImageIO;
import javax.swing.Icon;

public class ImageLoader {

   private static final HashMap<String,Icon> cachedIconResources = new HashMap<String,Icon>();  

   public static Icon getIconImage(String path, String resource) {
      // The map is keyed by resource alone, so the same resource asked for under another path
      // returns the first icon cached.
      if (!cachedIconResources.containsKey(resource)) {
         String resourcePath = path + resource;
         cachedIconResources.put(resource, new ImageIconWrapper(resourcePath, tryToLoadImage(resourcePath)));
      }    
      return cachedIconResources.get(resource);       
   }
   
   private static BufferedImage tryToLoadImage(String resource) {
      try {
         return ImageIO.read(ImageLoader.class.getResource(resource));
      } catch(Exception e) { 
         try {
            return ImageIO.read(new File(resource));
         } catch (Exception ex) { 
            Log.debug("Failed to load image '" + resource + "'.");  
         }
      }   
      return null;
   }
}
