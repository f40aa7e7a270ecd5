/*
 * Streams a picture stored as a binary database column, chosen by a type token and a numeric id,
 * and optionally resizes it to the target size given by the "scale" parameter. handleRequest
 * builds the SELECT with photoQuery and reads the first column of the first row through the
 * session's connection. It then measures the image and writes either the stored bytes or a
 * smoothly rescaled copy encoded by ImageEncoder. Any failure ends the response silently.
 * encodeJpeg and scaleImage form a separate path that shrinks an image to fit a size and encodes
 * it as JPEG with the com.sun codec.
 */
package com.teldelix.servlets;

import com.qualavan.util.ImageEncoder;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.swing.ImageIcon;

/**
 * Servlet class. Used to handle requests regarding
 * image requests for images stored in the database.
 *
 */
public class ImageServlet extends XmartServlet {
    
    public ImageServlet() {}

    /**
     * Delegates GET requests to handleRequest
     */
    @Override
    public void doGet(HttpServletRequest request, HttpServletResponse response) {
        // GET goes straight to handleRequest, which writes the image to the response itself.
        handleRequest(request, response);
    }
    
    /**
     * A missing or non-numeric "scale" makes parseInt throw before any query runs; the catch
     * swallows it, so the client receives an empty response.
     */
    @Override
    public void handleRequest(HttpServletRequest request, HttpServletResponse response) {
        byte bytes[] = null;

        Statement st = null;
        ResultSet res = null;
        ServletOutputStream outputStream = null;
        String query = null;
        Image image = null;

        // While isLoading() reports true, the request returns at once and nothing is written.
        if( isLoading() ) { return; }

        try {
            int width = Integer.parseInt( request.getParameter("scale") );
            String id = request.getParameter("id");
            String token = request.getParameter("token");
long time = System.currentTimeMillis();            
            query = photoQuery( token, id );
            // photoQuery gives null for an unrecognised token or a non-numeric id, and the request
            // then ends with no output.
            if( query == null ) { return; }
            
            st = getUserSession( request ).getConnection().createStatement();
            res = st.executeQuery( query );

            // Only the first row is read. If no row matches, bytes stays null and the check below
            // returns without output.
            if( res.next() ) {
                bytes = (byte[]) res.getObject( 1 );
            }
            // The result set and statement are closed and nulled as soon as the bytes are read, so
            // the finally block closes them only when an exception came first.
            res.close();
            res = null;
            st.close();
            st = null;
time = System.currentTimeMillis()-time;            
            
            if( bytes == null ) { return; }
            // ImageIcon decodes the bytes only to learn their pixel width and height; the icon is
            // then dropped.
            ImageIcon icon = new ImageIcon( bytes );
        	int imageHeight = icon.getIconHeight();
        	int imageWidth = icon.getIconWidth();
            icon = null;
            
            outputStream = response.getOutputStream();
            response.setContentType( "image/jpg" );

            // A scale of 0 sends the stored bytes unchanged.
            if(width == 0) {
                outputStream.write( bytes );

            } else {
                
                // When both sides are smaller than the target, preserveImageDimension chooses
                // between sending the original and enlarging it. For example, a 100x80 image with
                // scale 200 and the flag off becomes 200x160, because it is wider than tall and
                // getScaledInstance(200, -1) keeps the aspect ratio.
                if((imageWidth < width) && (imageHeight < width)){
                    if(preserveImageDimension){
                        outputStream.write( bytes );
                    } else if (imageWidth > imageHeight){
                        image = Toolkit.getDefaultToolkit().createImage(bytes);
                        image = image.getScaledInstance( width, -1, Image.SCALE_SMOOTH );
                        ImageEncoder jimiProducer = new ImageEncoder( image, 100, outputStream );
                        jimiProducer.encode();
                        
                    } else {
                        image = Toolkit.getDefaultToolkit().createImage(bytes);
                        image = image.getScaledInstance( -1, width, Image.SCALE_SMOOTH );
                        ImageEncoder jimiProducer = new ImageEncoder( image, 100, outputStream );
                        jimiProducer.encode();
                    }
                } else if (imageWidth > imageHeight){
                    image = Toolkit.getDefaultToolkit().createImage(bytes);
                    image = image.getScaledInstance( width, -1, Image.SCALE_SMOOTH );

                    ImageEncoder jimiProducer = new ImageEncoder( image, 100, outputStream );
                    jimiProducer.encode();
                } else {
                    image = Toolkit.getDefaultToolkit().createImage(bytes);
                    image = image.getScaledInstance( -1, width, Image.SCALE_SMOOTH );
                    ImageEncoder jimiProducer = new ImageEncoder( image, 100, outputStream );
                    jimiProducer.encode();
                }
            }
            outputStream.flush();
            outputStream.close();
        }
        catch( Exception x ) {
            // errors while serving an image are ignored
        }
        finally {
            // These close whatever the try block left open when an exception cut it short; errors
            // during close are ignored.
            if( res != null ) { try { res.close(); } catch( Exception e ) {} }
            if( st != null ) { try { st.close(); } catch( Exception e ) {} }
        }
        st = null;
        bytes = null;
        outputStream = null;
        image = null;
        query = null;
    }

    /**
     * Returns algebraic query string for images
     */
    protected String photoQuery( String token, String id ) throws Exception {
        // only numeric ids are put into the query
        if( id == null || !id.matches( "-?\\d+" ) ) {
            return null;
        }
        // Each recognised token maps to one table and its picture column, and the numeric id is
        // appended as the key. For example, token "br" with id "7" gives "SELECT BRANDS.LOGO FROM
        // BRANDS WHERE BRANDS.BRANDS_ID = 7". Any other token falls through to null.
        if( token.equals( "st") ) {
            return "SELECT STYLES.STYPHOTO FROM STYLES WHERE "
                + "STYLES.STYLES_ID = " + id;
        } else if ( token.equals("br") ) {
            return "SELECT BRANDS.LOGO FROM BRANDS WHERE "
                + "BRANDS.BRANDS_ID = " + id;
        } else if( token.equals("co") ) {
            return "SELECT COLLECTIONS.LOGO FROM COLLECTIONS WHERE "
                + "COLLECTIONS.COLLECTIONS_ID = " + id;
        } else if( token.equals("dp") ) {
            return "SELECT DEPARTMENTS.DEPTPHOTO FROM DEPARTMENTS WHERE "
                + "DEPARTMENTS.DEPARTMENTS_ID = " + id;
        } else if( token.equals("ln") ) {
            return "SELECT LINES.LINEPHOTO FROM LINES WHERE "
                + "LINES.LINES_ID = " + id;
        } else if( token.equals("cl") ) {
            return "SELECT CLASSES.CLASSPHOTO FROM CLASSES WHERE "
                + "CLASSES.CLASSES_ID = " + id;
        } else if( token.equals("sc") ) {
            return "SELECT SUBCLASSES.SUBCLASSPHOTO FROM SUBCLASSES WHERE "
                + "SUBCLASSES.SUBCLASSES_ID = " + id;
        } else if( token.equals("ty") ) {
            return "SELECT TYPES.TYPEPHOTO FROM TYPES WHERE "
                + "TYPES.TYPES_ID = " + id;
        }
        return null;
    }

    /**
     * Returns html code needed to display results
    */
    @Override
    public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
        // Returns null because this servlet answers through handleRequest and never renders a
        // page.
        return null;
    }

    /**
     * Encodes and returns a buffering image
     */
    protected byte[] encodeJpeg( Image img, int size ) {
        // Encoding
        ByteArrayOutputStream bfosByte = new java.io.ByteArrayOutputStream();
        try {
            // The image is scaled first, so the encoder receives a BufferedImage no larger than
            // size on its longer side. If scaling or encoding fails, the error is logged and
            // whatever bytes were written so far, possibly none, are returned.
            BufferedImage biImage = scaleImage( img, size );

            JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder( bfosByte );
            encoder.encode( biImage );

            bfosByte.flush();
            biImage.flush();
            encoder = null;
            biImage = null;
        }
        catch( Exception x ) {
            logError(x);
        }
        return bfosByte.toByteArray();
    }

    /**
     * Scales the image so that its longer side fits size; images are never enlarged
     */
    protected BufferedImage scaleImage( Image img, int size ) {
        // Scaling
        img = new ImageIcon( img ).getImage();
        BufferedImage bi = null;
        double factor = 1.0;

        // Passing the image through ImageIcon first makes it load fully, so getWidth and getHeight
        // report real sizes here rather than -1.
        int width = img.getWidth(null),
            height = img.getHeight(null),
            sizeX = width,
            sizeY = height;

        // The factor fits the longer side to size: a 400x300 image with size 100 gives 100/400 =
        // 0.25 and a 100x75 result. A size of 0 or less, or a factor of 1.0 or more, leaves the
        // image at its own size, so it is never enlarged.
        if( size > 0 ) {
            factor = (double) size / height;
            if( width > height ) {
                factor = (double) size / width;
            }
        }

        // The transform stays the identity when no scaling applies, so drawImage copies the image
        // at full size onto the RGB canvas.
        AffineTransform at = new AffineTransform();
        // scale image
        if( factor < 1.0 ) {
            at.scale( factor, factor );
            // The int cast truncates, so fractional sizes round down; for example, 0.3 x 333 =
            // 99.9 gives 99.
            sizeX = (int) (factor * width);
            sizeY = (int) (factor * height);
        }

        // Create a buffered image in which to draw
        bi = new BufferedImage(sizeX, sizeY, BufferedImage.TYPE_INT_RGB);

        // Draw image
        Graphics2D g2d = bi.createGraphics();
        g2d.drawImage(img, at, null);

        // free graphics resources
        g2d.dispose();

        return bi;
    }

    /**
     * The one-argument form fetches a label with LABundle.getLAString(1) and delegates. Output is
     * only the exception's message on standard output.
     */
    protected void logError( Exception x ) {
        logError( x, LABundle.getLAString(1) );
    }

    protected void logError( Exception x, String label ) {
        System.out.println(x.getMessage());
    }
}
