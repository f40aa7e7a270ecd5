package com.teldelix.servlets;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Applies a promotion code to the current sale
 *
 */
public class ApplyPromotionServlet extends XmartServlet{

    /**
     * Default constructor
     */
    public ApplyPromotionServlet() {
    }

    /**
     * Applies the promotion code and redirects to the next page
     * @param request HTTP request
     * @param response HTTP response
     * @return response page
     */
    @Override
    public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {
        SalesSession app = getUserSession(request);
        String strCode = null;

        String url = null;

        // Gets the action code
        strCode = request.getParameter("code");

        if( strCode != null ) {
            // Carefull: if strCode.length() == 0, parseInt triggers an exception
            switch ( Integer.parseInt( strCode ) ){
                case 0:
                    app.addLine( 12, 0, 0.0, request.getParameter("promotionCode") );
                    url = encodeSpaces( cartServletMapping );
                    break;
                default:
                    url = encodeSpaces( homeServletMapping );
                    break;
            }
        } else {
            url = encodeSpaces( homeServletMapping );
        }

        response.sendRedirect( url );
        return null;
    }

}
