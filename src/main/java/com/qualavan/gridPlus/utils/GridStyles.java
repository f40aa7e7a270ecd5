/*
 * Shared colors, a font and two borders for the grid's widgets. All of them are static, so
 * components that use them share the same instances, and a static block swaps the font for one
 * locale.
 */
package com.qualavan.gridPlus.utils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Locale;

import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class GridStyles
{
   public final static Color grayColor               = new Color(230, 230, 230) ;
   public final static Color pinkColor               = new Color(250, 220, 220) ;
   public final static Color greenColor              = new Color(220, 240, 220) ;
   public final static Color redColor                = new Color(255, 180, 180) ;
   public final static Color blueColor               = new Color(220, 220, 250) ;
   public final static Color darkBlueColor           = new Color(100, 100, 200) ;
   public final static Color lightGrayColor          = new Color(242, 242, 242) ;

   /**
    * This field is not final because the static block below may replace it. Static initializers
    * run in textual order, so this default is assigned first.
    */
   public static Font        font                    = new Font("Dialog",
                                                                   Font.PLAIN, 12) ;

   public final static Border      emptyBorder      = new EmptyBorder(1, 1, 1, 1) ;

   /**
    * With zero insets, the lines are drawn over the component's outer pixels: dark gray on the
    * right and bottom edges and white on the top and left, which gives a raised look.
    */
   public final static Border      shadowBorder     =
      new Border()
      {
         public  Insets     getBorderInsets(Component c)
         {return new Insets(0, 0, 0, 0) ;}
         public  boolean    isBorderOpaque()
         {return true ;}
         public  void       paintBorder(Component c, Graphics g, int x, int y, int w, int h)
         {
            // Translating to the border origin lets the lines use relative coordinates. The
            // reverse translate at the end restores the Graphics for later painting.
            g.translate(x, y) ;
            g.setColor(Color.darkGray) ;
            g.drawLine(w - 1, 0, w - 1, h - 1) ;
            g.drawLine(0, h - 1, w - 1, h - 1) ;
            g.setColor(Color.white) ;
            g.drawLine(0, 0, w, 0) ;
            g.drawLine(0, 0, 0, h) ;
            g.translate(-x, -y) ;
         }
      } ;

   static
   {
      // The whole locale string is compared, so only exactly ja_JP matches. A plain ja, or a
      // variant such as ja_JP_JP, keeps the Dialog font.
      if (Locale.getDefault().toString().equals("ja_JP"))
      {
	 font = new Font("Arial Unicode MS", Font.PLAIN, 12) ;
      }
   }

}
