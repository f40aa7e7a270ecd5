package com.qualavan.util;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.Window;
import java.net.URL;
import java.util.WeakHashMap;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

/** SwingUtil is a utility class for working with Swing components.
  *
  */
public class SwingUtil implements SwingConstants {
  /** Creates an ImageIcon for the given key without a class to resolve resource names,
    * so only URL keys or already cached keys yield an icon.
    * Resources are automatically cached for the duration of the application using WeakHashMap.
    * @param key The key to the resource to load
    * @return An ImageIcon object implementation of the image if successful, null otherwise
    */
  public static ImageIcon loadIcon (Object key) {
    // With no class, only a URL key resolves, so a String key yields an icon only when it is
    // already cached.
    return loadIconFrom(key, null);
  }
  
  /** Creates an ImageIcon from an image resource of the given class or one of its superclasses.
    * Resources are automatically cached for the duration of the application using WeakHashMap.
    * @param key The key to the resource to load
    * @return An ImageIcon object implementation of the image if successful, null otherwise
    */
  public static ImageIcon loadIconFrom (Object key, Class c) {
    ImageIcon icon = null;
    
    // The cache is created on the first successful load, so it stays null until then.
    if (cache != null) {
      // Icons and audio clips share one cache keyed only by key, so the same key must not be used
      // for both kinds or this cast throws ClassCastException.
      icon = (ImageIcon)cache.get(key);
    }
    
    if (icon == null) {
      URL url = resolveUrl(key, c);
      if (url != null) {
        // Any non-null URL gives a non-null icon here, so it is cached even when the image data
        // cannot be decoded.
        icon = new ImageIcon(url);
      }
      
      if (icon != null) {
        cacheResource(key, icon);    
      } 
    }
    
    return icon;
  }
  
  /** Loads an audio clip resource of the given class or one of its superclasses.
    * Resources are automatically cached for the duration of the application using WeakHashMap.
    * @param key The key to the audio resource to load
    * @return An AudioClip for the specified resource if successful, null otherwise
    */
  public static AudioClip loadAudio(Object key, Class c) {
    AudioClip audio = null;
    
    if (cache != null) {
      audio = (AudioClip)cache.get(key);
    }
    
    if (audio == null) {
      URL url = resolveUrl(key, c);
      if (url != null) {
        audio = Applet.newAudioClip(url);
      }
      
      if (audio != null) {
        cacheResource(key, audio);    
      } 
    }
    
    return audio;
  }
  
  /**
   * A String key is looked up with getResource on c and then each superclass in turn. A URL key is
   * returned as is. Any other key type, or a String key with a null class, gives null.
   */
  public static URL resolveUrl(Object key, Class c) {
    URL url = null;
    
    // try to resolve a resource key
    if (key instanceof String) {
      if (c != null) {
        // The walk ends after Object, whose getSuperclass returns null.
        while (url == null && c != null) {
          url = c.getResource((String)key);
          
          if (url == null) {
            c = c.getSuperclass(); 
          }
        }  
      }
    // or simply use as url
    } else if (key instanceof URL) {
      url = (URL)key;
    }
    
    return url;
  }
  
  /**
   * WeakHashMap drops an entry once its key is no longer strongly referenced elsewhere, so an
   * entry lasts only as long as some caller keeps the key.
   */
  public static void cacheResource(Object key, Object resource) {
    if (cache == null) {
      cache = new WeakHashMap(); 
    }
    
    cache.put(key,resource);
  }
  
  /** Resizes a Component (but shrinks only) to fit in the screen size specified.
    * The component is centered on the screen as well.
    * For other options, see placeOnScreen(Component, double, boolean, boolean).
    * @param component Component to resize
    * @param sizePercent A scaling factor for the screen size. Use 1 to fit on screen size
    */
  public static void fitToScreen (Component component, double sizePercent) {
    placeOnScreen(component, sizePercent, true, false);
  }
  
  /** Resizes a Component to fit in the screen size specified.
    * @param component Component to resize
    * @param sizePercent A scaling factor for the screen size. Use 1 to fit on screen size
    * @param center Center Frame on screen
    * @param scale If true, resize the frame even if it is smaller than max screen size specified.
    *  If false, resize the frame only if it is larger than max screen size specified.
    */
  public static void placeOnScreen (Component component, double sizePercent,
      boolean center, boolean scale) {
    
   // Get the size of the screen
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
  
    // Resize width only if scaling or necessary
    if (scale || component.getWidth() > (screenSize.width * sizePercent)) {
      // Each axis is checked separately, so only an axis over the limit shrinks. With sizePercent
      // 0.8 on a 1920x1080 screen, a 2000x600 component becomes 1536x600.
      component.setSize((int)(screenSize.width * sizePercent), component.getHeight());
    }
  
    // Resize height only if scaling or necessary
    if (scale || component.getHeight() > (screenSize.height * sizePercent)) {
      // Reading getWidth() again keeps the width set just above.
      component.setSize(component.getWidth(), (int)(screenSize.height * sizePercent));
    }
  
    // Center the frame
    if (center) {
      // Centering uses the size after resizing. A 1000-wide component on a 1920-wide screen gets x
      // = 460.
      component.setLocation((screenSize.width - component.getWidth()) / 2,
        (screenSize.height - component.getHeight()) / 2);
    } 
  }
  
  /** Resizes, centers and show a Window. Calls pack().
    * Only resize Window when its size exceeds the specified percentage of any screen axis
    * @param win Window to show
    * @param maxSizePercent Max fraction of any screen axis
    */
  public static void showWindow (Window win, double maxSizePercent) {
      // Packs, centers and only shrinks, as fitToScreen does.
      showWindow (win, maxSizePercent, true, false);
  }
  
  /** Shows a window. Calls pack().
    * @param window Window to show
    * @param maxSizePercent Max fraction of any screen axis
    * @param center Center Window on screen
    * @param scale If true, resize the frame even if it is smaller than max screen size specified.
    *  If false, resize the frame only if it is larger than max screen size specified.
    */
  public static void showWindow (Window window, double maxSizePercent,
      boolean center, boolean scale) {
    // Always packs before placing.
    showWindow(window, maxSizePercent, center, scale, true);
  }
  
  /** Shows a window
    * @param window Window to show
    * @param maxSizePercent Max fraction of any screen axis
    * @param center Center Window on screen
    * @param scale If true, resize the frame even if it is smaller than max screen size specified.
    *  If false, resize the frame only if it is larger than max screen size specified.
    * @param pack Call pack() on the component. This can change it's size as a result.
    */
  public static void showWindow (Window window, double maxSizePercent, boolean center,
      boolean scale, boolean pack) {
    
    // Fill the screen when using Mac OS X
    if (System.getProperty("os.name").equals("Mac OS X")) {
      // When pack is true, pack() below replaces this full-screen size with the preferred size.
      window.setSize(Toolkit.getDefaultToolkit().getScreenSize());
    }
    
    if (pack) {
      // pack must come before placeOnScreen so the limits and centering apply to the packed size.
      window.pack();
    }
    placeOnScreen(window, maxSizePercent, center, scale);
    // The window is shown only after it is sized and placed, so it never appears at its earlier
    // bounds.
    window.setVisible(true);
  }

  private static WeakHashMap cache;
}
