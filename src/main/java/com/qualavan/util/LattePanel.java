package com.qualavan.util;

import javax.swing.JPanel;

/**
* LattePanel is a plain JPanel subclass with no additions.
*
*/
public class LattePanel extends JPanel {
}
