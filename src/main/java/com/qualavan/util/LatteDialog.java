package com.qualavan.util;

import javax.swing.JDialog;

/**
* LatteDialog is a plain JDialog subclass with no additions.
*/



class LatteDialog extends JDialog {

} 	// Ends LatteDialog
