package com.qualavan.charts;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ExtensionFileFilter
	extends FileFilter
{
	private String description;
	private String extension;

	/**
    * ExtensionFileFilter constructor.
    * @param description The descriptive String of the files.
    * @param extension the extension, for instance "mp3" (without point).
    */
	public ExtensionFileFilter(String description, String extension)
	{
		this.description = description;
		this.extension = extension;

	}

	/**
    * Utility method to read the lower case extension of a file,
    * or null when it has none.
    */
	public static String getExtension(File f)
	{
		String ext = null;
		String s = f.getName();
		int i = s.lastIndexOf('.');

		// i > 0 skips names that start with a dot, and the second test skips a trailing dot.
		// "Chart.JPG" gives "jpg"; ".profile" and "chart." give null.
		if (i > 0 &&  i < s.length() - 1)
		{
			ext = s.substring(i + 1).toLowerCase();
		}
		return ext;
	}

	/**
    * Accepts directories and files that end with the extension.
    */
	public boolean accept(File f)
	{
		if (f.isDirectory())
		{
			return true;
		}

		String ext = getExtension(f);
		// The lower-cased extension is compared exactly, so the filter's extension must be given
		// in lower case.
		if (ext != null && ext.equals(extension))
		{
			return true;  
		}
		return false;
	}    

	/**
    * Returns the description of the accepted files.
    */
	public String getDescription()
	{
		return description;
	}
}
