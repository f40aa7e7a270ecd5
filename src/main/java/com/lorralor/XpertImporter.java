/*
 * Top-level frame type that reuses MainFrame entirely, only forwarding the parent frame to it.
 */
package com.lorralor;

import com.lorralor.labels.MainFrame;

import javax.swing.JFrame;

public class XpertImporter extends MainFrame
{

  public XpertImporter(JFrame parent) throws Exception
  {
    super(parent);
  }
}
