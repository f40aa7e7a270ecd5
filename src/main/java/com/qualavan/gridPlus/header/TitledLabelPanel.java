/*
 * Builds a panel of centred labels, each framed by an etched border with a caption: an optional
 * title on top and optional left and right labels below. The setters only store strings. Nothing
 * appears until buildLabels chooses a layout from which strings are non-null and adds the
 * components; each call adds new labels without removing earlier ones. main shows the title-only
 * case.
 */
package com.qualavan.gridPlus.header;

import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Panel with labels including borders and titles on the borders
 */
public class TitledLabelPanel extends JPanel
{
  /**
   * Label texts; a null label is left out of the panel entirely.
   */
  protected String title = null;
  protected String leftLabel = null;
  protected String rightLabel = null;

  /**
   * Border captions drawn on each label's border; a null caption still gives an etched border with
   * no text.
   */
  protected String titleBorderText = null;
  protected String leftBorderTitle = null;
  protected String rightBorderTitle = null;

  public TitledLabelPanel() {
  }

  public void setTitle(String val) {
    title = val;
  } // setTitle(String val)

  public void setLeftLabel(String val) {
    leftLabel = val;
  } // setLeftLabel(String val)

  public void setRightLabel(String val) {
    rightLabel = val;
  } // setRightLabel(String val)

  public void setTitleBorderText(String val) {
    titleBorderText = val;
  } // setTitleBorderText(String val)

  public void setLeftBorderTitle(String val) {
    leftBorderTitle = val;
  } // setLeftBorderTitle(String val)

  public void setRightBorderTitle(String val) {
    rightBorderTitle = val;
  } // setRightBorderTitle(String val)

  public void buildLabels() {
    JPanel temp;
    TitledBorder tExisting = null, tNew = null;
    JLabel main, right, left;

    // if we have a title and a left or right label lets have a 2x1 grid else a 1x1
    if( (null != title) && ( (null != leftLabel) || (null != rightLabel)) ) {
        setLayout(new GridLayout(2,1));
    } else {
        setLayout(new GridLayout(1,1));
    }

    // Shared foreground colour for every label.
    Color blue = new Color(102,102,153);

    if(null != title) {
        Font topFont = null;
        // a thick large font for the header
        if(Locale.getDefault().toString().equals("ja_JP")) {
            topFont = new Font("Arial Unicode MS", Font.BOLD, 14);
        } else {
            topFont = new Font("Dialog", Font.BOLD, 14);
        }

        tNew = new TitledBorder(
                   new EtchedBorder(),
                   titleBorderText,
                   TitledBorder.CENTER,
                   TitledBorder.CENTER,null,Color.darkGray);

        main = new JLabel(title,JLabel.CENTER);
        main.setForeground(blue);
        // The tooltip repeats the text, so it stays readable if the label is cut off.
        main.setToolTipText(title);
        main.setBorder(tNew);
        main.setFont(topFont);
        add(main);
    }

    //if we have both left and right part let's do 1x2 GridLayout
    if( (null != leftLabel) && (null != rightLabel) ) {
        temp = new JPanel();
        temp.setLayout(new GridLayout(1,2));

        tExisting = new TitledBorder(
                    new EtchedBorder(),
                    leftBorderTitle,
                    TitledBorder.CENTER,
                    TitledBorder.CENTER,null,Color.darkGray);
        tNew = new TitledBorder(
                new EtchedBorder(),
                rightBorderTitle,
                TitledBorder.CENTER,
                TitledBorder.CENTER,null,Color.darkGray);

        left = new JLabel(leftLabel,JLabel.CENTER);
        left.setForeground(blue);
        left.setToolTipText(leftLabel);
        left.setBorder(tExisting);

        right = new JLabel(rightLabel,JLabel.CENTER);
        right.setForeground(blue);
        right.setToolTipText(rightLabel);
        right.setBorder(tNew);

        temp.add(left);
        temp.add(right);

        add(temp);
    //just one part of Left or Right
    } else if(null != leftLabel) {
        tExisting = new TitledBorder(
                    new EtchedBorder(),
                    leftBorderTitle,
                    TitledBorder.CENTER,
                    TitledBorder.CENTER,null,Color.darkGray);
        left = new JLabel(leftLabel,JLabel.CENTER);
        left.setForeground(blue);
        left.setToolTipText(leftLabel);
        left.setBorder(tExisting);
        add(left);
    } else if(null != rightLabel) {
        tNew = new TitledBorder(
                new EtchedBorder(),
                rightBorderTitle,
                TitledBorder.CENTER,
                TitledBorder.CENTER,null,Color.darkGray);

        right = new JLabel(rightLabel,JLabel.CENTER);
        right.setForeground(blue);
        right.setToolTipText(rightLabel);
        right.setBorder(tNew);
        add(right);
    }
  } // buildLabels()

  public static final void main(String[] args) {
    TitledLabelPanel panel = new TitledLabelPanel();
    panel.setTitle("setTitle1");
    panel.setTitleBorderText("setTitleLabel1");

    // Both side labels are null here, so the layout is 1x1 and only the title shows; the left
    // border caption goes unused.
    panel.setLeftLabel(null);
    panel.setLeftBorderTitle("setTitle2");
    panel.setRightLabel(null);
    panel.setRightBorderTitle(null);
    panel.buildLabels();

    JFrame container = new JFrame();
    container.getContentPane().add(panel);
    container.pack();
    container.setVisible(true);
  } // main(String[] args)

//----------------------------------------------------------------------------

} // TitledLabelPanel
