package com.teldelix.Main;

import com.teldelix.Main.v.MainWindow;
import javax.swing.JFrame;

/**
 * Starts the program: the main window builds its menus inside the frame it is given and shows it.
 */
public class Launcher {

    public static void main(String[] args) {
        new MainWindow(new JFrame());
    }
}
