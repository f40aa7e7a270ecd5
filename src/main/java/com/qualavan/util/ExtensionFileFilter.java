package com.qualavan.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows directories and the files ending in one of the given
 * extensions (given without the dot, compared without regard to case).
 */
public class ExtensionFileFilter extends FileFilter {

	protected String[] extensions;
	protected String description;

	public ExtensionFileFilter(String extension, String description) {
		this(new String[] { extension }, description);
	}

	public ExtensionFileFilter(String[] extensions, String description) {
		this.extensions = extensions;
		this.description = description;
	}

	@Override
	public boolean accept(File f) {
		if(f.isDirectory())
			return true;
		String name = f.getName();
		int dot = name.lastIndexOf('.');
		if(dot < 0)
			return false;
		String ext = name.substring(dot + 1);
		for(int i = 0; i < extensions.length; i++) {
			if(extensions[i].equalsIgnoreCase(ext))
				return true;
		}
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}
}
