/*
 * Serves the catalog landing page. A configured mode value either embeds an opening page in an
 * iframe or selects one of four navigator queries: category, brand, collection or sale. For a
 * navigator, it builds the link base and the SQL with CatalogServlet's static helpers, runs the
 * query on the session's connection and renders the rows as an HTML table. When two-level side
 * menus are enabled, the same rows also become entries in the session's menu tree. The content is
 * always wrapped in a page titled with the home text.
 */
package com.teldelix.servlets;

import com.qualavan.util.LatteMatrix;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet class. Used to handle requests regarding
 * the catalog.
 *
 */
public class CatalogServlet2 extends XmartServlet {

    /**
   	* Response to a post http request, returns the catalogs page.
	*
	* @param request request object sent from client
	* @param response response object
    */
    @Override
    public PageRenderer doPageInstance(HttpServletRequest request, HttpServletResponse response) throws Exception {

        String content = null;
        String navigatorTitle = homeText;

        QueryDefinition query = null;

        // marginSize selects the mode. A value of 0 gives the iframe and 1 to 4 give a navigator.
        // Any other value leaves both content and query null, so the page is sent with no main
        // content.
        switch( marginSize ) {
        case 0:
            content = "<br><Center><iframe class=stCenterArt src=\"" + defaultOpenPage +
                "\" scrolling=no width=\"" + frameHeight + "\" height=\"" + openingArtHeight +
                "\" frameBorder=0 marginWidth=0 marginHeight=0></iframe></Center>";
            break;
        case 1:
            query = categoryNavigator;
            break;
        case 2:
            query = brandNavigator;
            break;
        case 3:
            query = collectionNavigator;
            break;
        case 4:
            query = saleNavigator;
            break;
        }

        if( query != null ) {
            // The landing page always starts at the navigator's top level, so level 0 is used for
            // the token, the URL and the queries.
            int level = 0;
            int queryType = query.getType();
            String navigatorToken = query.getToken( level );
            
            // creates basic URL for programmatic hyperlinks
            String navigatorUrl = CatalogServlet.buildNavigatorUrl( query, level, request.getQueryString() );

            // builds db query
            String queries[] = CatalogServlet.buildQueries( query, level, true, request.getQueryString(), null );
            SalesSession app = getUserSession(request);
            // The "afl" request parameter is stored as the session comment before the query runs;
            // it is null when the parameter is absent.
            app.setComment( request.getParameter("afl") );
            
            String log = "CatalogsServlet Query [level: " + level +
                ", type: " + queryType + ", token: " + navigatorToken + "]:";
            // The highlighted SQL is added only when the session already collects messages.
            if( app.hasMessages() ) {
                app.addMessage( highlightSql( log, queries[0], false ) );
            }

            // executes database query
            LatteMatrix data = CatalogServlet.executeCatalogQuery( app.getConnection(), query, level, queries );
            
            // builds and returns a table with catalog
            content = CatalogServlet.buildTableHtml(app, data, navigatorUrl, navigatorToken, queryType);
            if( sideMenuPlaneTwoLevels ) {
                MenuNode menu, par = null;
                menu = null;
                par = null;
                String parent = "nv="+queryType;
                Vector linksVector = new Vector();
                // Column 0 of each row is the id and column 1 is the label. For example, with
                // queryType 2, token "br" and id 15, the node's link is navigatorUrl plus "&br=15"
                // with spaces encoded, and its key is "nv=2&br=15" under the parent "nv=2".
                for( int i = 0; i < data.getRowCount(); i++ ) {
                    String id = data.getElement(i, 0).toString();
                    String label = data.getElement(i, 1).toString();
                    String link = encodeSpaces( navigatorUrl + "&" + navigatorToken + "=" + id );
                    linksVector.add( new MenuNode( link, label, sideMenuTwoLevelsColor,
                            parent+ "&" +navigatorToken+"="+id, true ) );
                }
                // The whole list is handed to the menu root under the parent key built above.
                app.getMenuRoot().assign(linksVector, parent);
            }
        }
        PageRenderer page = new PageRenderer(this);
        page.setTitle(navigatorTitle);
        page.setSubHeader("<b>" + navigatorTitle + "</b>");
        page.setMainContent(content);

        return page;
    }
}
