/*
 * Serves a bare HTML page that shows one image, fetched from the image servlet mapping at the zoom
 * scale and titled with the name parameter. doGet hands every request to writeImagePage, which
 * builds the whole page as one string and writes it in a single println. Both request values pass
 * through escapeHtml before they reach the markup.
 */
package com.teldelix.servlets;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ImageViewServlet extends HttpServlet
{
    @Override
    public void doGet( HttpServletRequest request, HttpServletResponse response )
    throws IOException, ServletException
    {
        writeImagePage( request, response );
    }

    public void writeImagePage( HttpServletRequest request, HttpServletResponse response )
    throws IOException, ServletException
    {
        // While XmartServlet reports loading, the method returns before setting a content type or
        // writing anything, so the reply has no body.
        if (XmartServlet.isLoading())
        {
            return;
        }

        // Either parameter may be absent, and each is escaped before use, so a name such as a<b
        // appears in the title as a&lt;b.
        String id = request.getParameter( "id" );
        String name = request.getParameter( "name" );
        // Token st and the zoomImageSize scale are fixed; only id varies per request. A missing id
        // is sent as id=null.
        String source = XmartServlet.encodeSpaces( XmartServlet.imageServletMapping )
            + "?token=" + "st" + "&id=" + escapeHtml( id ) + "&scale=" + XmartServlet.zoomImageSize;
        String disclaim = "";
        disclaim += "<html><head><title>" + escapeHtml( name ) + "</title></head><body";
        disclaim += "><center>";
        disclaim += "<img src=\"" + source + "\"";
        disclaim += " vspace=0 hspace=0 border=0>";
        disclaim += "</center></body></html>";

        response.setContentType( "text/html" );
        response.getWriter().println( disclaim );
        // Flushing commits the page to the client at once rather than waiting for the container to
        // close the writer.
        response.getWriter().flush();
    }

    // Escapes request values before writing them into the page; null becomes "null"
    private static String escapeHtml( String value )
    {
        return String.valueOf( value ).replace( "&", "&amp;" ).replace( "<", "&lt;" )
            .replace( ">", "&gt;" ).replace( "\"", "&quot;" ).replace( "'", "&#39;" );
    }
}
