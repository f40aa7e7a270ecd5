/*
 * Metal look-and-feel theme with its own fonts, built once in the constructor and returned by the
 * font getters. Menus and window titles reuse the control font. Under the ja_JP default locale,
 * the font family switches away from SansSerif.
 */
package com.qualavan.util.theme;

import java.awt.Font;
import java.util.Locale;

import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.DefaultMetalTheme;

public class LatteTheme extends DefaultMetalTheme {

        FontUIResource controlTextFont;
        FontUIResource systemTextFont;
        FontUIResource userTextFont;
        FontUIResource subTextFont;

        String fontFamily = new String("SansSerif");

        /**
         * Uses bold 12-point fonts, with 10-point sub text.
         */
        public LatteTheme() {
                if(Locale.getDefault().toString().equals("ja_JP"))
                        fontFamily = new String("Arial Unicode MS");
                controlTextFont = new FontUIResource(fontFamily, Font.BOLD, 12);
                systemTextFont = new FontUIResource(fontFamily, Font.BOLD, 12);
                userTextFont = new FontUIResource(fontFamily, Font.BOLD, 12);
                subTextFont = new FontUIResource(fontFamily, Font.BOLD, 10);
        }


        /**
         * Control text is always bold at ctrlSize, while system and user text are bold only when
         * fontBold is set. Sub text is two points smaller above 12 and one point smaller
         * otherwise, so 14 gives 12 and 12 gives 11.
         */
        public LatteTheme(int ctrlSize, boolean fontBold) {
                if(Locale.getDefault().toString().equals("ja_JP"))
                        fontFamily = new String("Arial Unicode MS");
                int fontStyle = Font.PLAIN;
                controlTextFont = new FontUIResource(fontFamily, Font.BOLD, ctrlSize);
                if (fontBold)
                        fontStyle = Font.BOLD;
                systemTextFont = new FontUIResource(fontFamily, fontStyle, ctrlSize);
                userTextFont = new FontUIResource(fontFamily, fontStyle, ctrlSize);
                ctrlSize = (ctrlSize > 12) ? ctrlSize - 2 : ctrlSize - 1;
                subTextFont = new FontUIResource(fontFamily, fontStyle, ctrlSize);
        }

        public String getName() { return "latteTheme"; }

        public FontUIResource getControlTextFont() { return controlTextFont; }
        public FontUIResource getSystemTextFont() { return systemTextFont; }
        public FontUIResource getUserTextFont() { return userTextFont; }
        public FontUIResource getMenuTextFont() { return controlTextFont; }
        public FontUIResource getWindowTitleFont() { return controlTextFont; }
        public FontUIResource getSubTextFont() { return subTextFont; }
}
