/*
 * Builds an HTML fragment for a page area: a style block, then a full-width table with an optional
 * top row, a main cell, an optional help box to its right and an optional bottom row. Callers set
 * the parts through the setters and read the markup from toString(), which rebuilds it from the
 * current fields on every call.
 */
package com.teldelix.servlets;

public class HelpZoneHtml {

    private String topText = null;
    private String mainText = null;
    private String bottomText = null;
    /**
     * Written verbatim as the help cell's width attribute.
     */
    private String helpWidth = "170";
    private String helpText = null;
    /**
     * This and backgroundColor are written verbatim into the helpZoneBorder and helpZoneBody CSS
     * rules.
     */
    private String borderColor = "bbbbbb";
    private String backgroundColor = "fafafa";


    public void setTopText(String text) {
        topText = text;
    }
    public void setMainText(String text) {
        mainText = text;
    }
    public void setBottomText(String text) {
        bottomText = text;
    }
    public void setHelpWidth(String width) {
        helpWidth = width;
    }
    public void setHelpText(String text) {
        helpText = text;
    }
    public void setBorderColor(String color) {
        borderColor = color;
    }
    public void setBackgroundColor(String color) {
        backgroundColor = color;
    }


    @Override
    public String toString() {
        // The top and bottom rows span two columns when the help cell is present, so they stretch
        // across both cells. For example, helpText "Tip" gives colspan 2, while null or "" gives
        // 1.
        int topColspan = (helpText != null && !helpText.equals("")) ? 2 : 1;

        String body = "";

        body += "<style>\n";
        body += "legend {color:#2222EE}\n";
        body += ".mainZone {font-size:10pt}\n";
        body += ".mainZoneMin {font-size:8pt}\n";
        body += ".helpZoneBorder {background-color:" + borderColor + ";}\n";
        body += ".helpZoneBody {color:000000; font-size:8pt; font-family:verdana, arial, helvetica, sans-serif; background-color:" + backgroundColor + ";}\n";
        body += "</style>\n";

        body += "<table border=0 cellSpacing=0 cellPadding=5 width=100%>\n";

            // TOP TEXT ZONE

        if (topText != null && !topText.equals("")) {
            body += "<!-- Top text zone -->\n";
            body += "<tr>" +
                    "<td colspan=" + topColspan + ">" +
                    "<span class=mainZone>" + topText + "</span>" +
                    "</td>\n";
        }

        body += "<tr>\n";

            // MAIN ZONE

        body += "  <!-- Main zone -->\n";
        body += "  <td align=left valign=top>\n";


        // mainText is appended without a check; if it was never set, string concatenation writes
        // the word "null" into the cell.
        body += mainText;


        body += "  </td>\n";

            // HELP ZONE

        if (helpText != null && !helpText.equals("")) {
            // Skipped for null or empty text, the same test that chose the colspan above.
            body += "  <!-- Help zone -->\n";
            body += "  <td align=right valign=top width=" + helpWidth + ">\n";
            body += "\t  ";
            body += "<table class=helpZoneBorder border=0 cellSpacing=1 cellPadding=3>\n";
            body += "\t  <tr class=helpZoneBody><td>" + helpText + "</td></tr>\n";
            body += "\t  </table>\n";
            body += "  </td>\n";
        }

        body += "</tr>\n";

            // BOTTOM TEXT ZONE

        if (bottomText != null && !bottomText.equals("")) {
            body += "<!-- Bottom text zone -->\n";
            body += "<tr>" +
                    "<td colspan=" + topColspan + ">" +
                    "<span class=mainZone>" + bottomText + "</span>" +
                    "</td>\n";
        }

        body += "</table>\n";

        return body;
    }



}
