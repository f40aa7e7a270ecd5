/*
 * Starts the program by constructing an XpertImporter around a new JFrame.
 */
package com.lorralor.bundles;

import com.lorralor.XpertImporter;
import javax.swing.JFrame;

public class Launcher {

    public static void main(String[] args)
						throws Exception {

	new XpertImporter( new JFrame() );
    }
}
