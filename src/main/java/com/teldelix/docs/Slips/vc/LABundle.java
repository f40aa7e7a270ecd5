package com.teldelix.docs.Slips.vc;

import com.qualavan.util.ContentsBundle;

import java.util.ResourceBundle;

/**
 * SlipsOut / SlipsIn / Prepack, Launch Actions Bundle
 */
public class LABundle extends ContentsBundle
{
  // The prefix for the resource bundle
  public static String packageName = "com.teldelix.docs.Slips.vc.";

  // The bundle to use.  This is a singleton.
  private static LABundle bundle = (LABundle) ResourceBundle.getBundle( packageName + "LABundle", currentLocale() );

  /**
   * Default contents
   */
  private Object[][] defaultContents =
  {
    { "",  "Zero not used" },
    { "",  " O U T   S L I P S" },
    { "",  " I N   S L I P S" },
    { "",  " O U T   S L I P S   C O R R E C T I O N S" },
    { "",  " I N   S L I P S   C O R R E C T I O N S" },
    { "",  " P R O P O S E D   S L I P S" },
    { "",  " O U T   S L I P S   -   P R E P A C K S" }
  };

  /**
   * Return a string from the resource bundle based on a key.
   * defaultString will be returned if the key is not already in the bundle and
   * if there is no translation defined.
   */
  public static String getLAString( String defaultString, int key )
  {
    // Starts as the fallback, so every rejected branch below returns the caller's text unchanged.
    String caption = defaultString;

    // Only keys greater than zero are valid.
    if ( key > 0 )
    {
      // Only get caption if key is valid.
      if ( bundle.getContents().length > key )
      {
        // Column 1 holds the caption, and column 0 is never read here. Each entry is cast to
        // String, so a null entry would throw on length() below.
        caption = (String) bundle.getContents()[ key ][ 1 ];

        // If there was no value, then use defaultString.
        if (caption.length() > 0)
        {
          // The key was valid and the caption in the contents was valid.
        }
        else // no, use defaultString
        {
          // The key was valid but the contents are empty, use default specified.
          caption = defaultString;
        } // if (caption.length() > 0)
      }
      else // no, use defaultString
      {
        // The key value was invalid due to no contents.
        caption = defaultString;
      } // if ( bundle.getContents().length > key )
    }
    else
    {
      // The key value was invalid due to being zero or less.
      caption = defaultString;
    } // if ( key > 0 )

    // Keys must be 1 or more and smaller than the row count. With seven rows, keys 1 to 6 resolve
    // and 0 or 7 give defaultString.
    return caption;
  }


  /**
   * Return a string from the resource bundle based on a key.
   * ERROR-(x) string will be returned if the key is not already in the bundle and
   * if there is no translation defined.
   */
  public static String getLAString( int key )
  {
    // The suffix tells which check failed: "(1)" for an empty caption, "(2)" for a key past the
    // table, "(3)" for a key of zero or less. For example, getLAString(7) on seven rows returns
    // "LAString:ERROR(2)".
    String caption = "LAString:ERROR";

    // Only keys greater than zero are valid.
    if ( key > 0 )
    {
      // Only get caption if key is valid.
      if ( bundle.getContents().length > key )
      {
        caption = (String) bundle.getContents()[ key ][ 1 ];

        // If there was no value, then return an error string.
        if (caption.length() > 0)
        {
          // The key was valid and the caption in the contents was valid.
        }
        else
        {
          // The key was valid but the contents are empty.
          caption = "LAString:ERROR(1)";
        } // if (caption.length() > 0)
      }
      else
      {
        // The key value was invalid due to no contents.
        caption = caption + "(2)";
      } // if ( bundle.getContents().length > key )
    }
    else
    {
      // The key value was invalid due to being zero or less.
      caption = caption + "(3)";
    } // if ( key > 0 )

    return caption;
  }


  /**
   * Returns the bundle's contents.
   */
  @Override
  protected Object[][] getContents()
  {
    // Subclasses return their own table here. Lookups go by row index, so every locale table must
    // keep this row order.
    return defaultContents;
  }

}
