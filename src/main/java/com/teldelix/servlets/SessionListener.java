package com.teldelix.servlets;

import java.util.Hashtable;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

/**
 * Listens for web application and session lifecycle events.
 *
 */
public final class SessionListener implements ServletContextListener, HttpSessionListener {

    private static Hashtable sessions = null;

    public SessionListener() {
        sessions = new Hashtable();
    }

    /**
     * Method invoked when the web application is started
     */
    public void contextInitialized(ServletContextEvent event)
    {
        XmartServlet.lastError = event.getServletContext().getRealPath("");
        XmartServlet.appTag = event.getServletContext().getServletContextName();
        XmartServlet.saveLog("XmartServletListener.contextInitialized(...)");
        XmartServlet.saveLog("XmartServlet.realPath = " + XmartServlet.lastError);
        // Initializes configuration
        try {
            XmartServlet.loadConfiguration();
        }
        catch( Exception x ) {
            XmartServlet.saveLog("Exception: Loading configuration on XmartServletListener.contextInitialized(...), " + x);
            x.printStackTrace();
        }
        XmartServlet.setLoading(false);
    }

    /**
     * Method invoked when the web application is on the process to unloaded
     * from server
     */
    public void contextDestroyed(ServletContextEvent event) {
        XmartServlet.saveLog("XmartServletListener.contextDestroyed(...)");
        XmartServlet.closeConfiguration();
    }

    /**
     * Method invoked when a session is created
     */
    public void sessionCreated(HttpSessionEvent event) {
        HttpSession httpSession = event.getSession();
        XmartServlet.saveLog("XmartServletListener.sessionCreated(" + httpSession.getId() + ")");

        // Create SalesSession instance
        httpSession.setAttribute("SSession", new SalesSession( httpSession.getId(), XmartServlet.getDatabase() ) );

        SessionListener.sessions.put( httpSession.getId(), httpSession );
    }

    /**
     * Method invoked when a session is destroyed.
     */
    public void sessionDestroyed(HttpSessionEvent event) {
        HttpSession httpSession = event.getSession();
        XmartServlet.saveLog("XmartServletListener.sessionDestroyed(" + httpSession.getId() + ")");
        if( SessionListener.sessions.containsKey( httpSession.getId() ) ) {
            // Gets application session
            ((SalesSession) httpSession.getAttribute("SSession") ).clear();
            SalesSession ss = null;

            // Removes default application
            httpSession.removeAttribute("SSession");
            SessionListener.sessions.remove(httpSession.getId());
        }
        else {
            XmartServlet.saveLog("XmartServletListener.sessionDestroyed(...) An old session was found: " + httpSession.getId() );
        }
        httpSession.invalidate();
        httpSession = null;
    }

    /**
     * Gets active sessions hashtable. HashTable includes sessions ID as key
     * and HttpSession objects as values.
     */
    public static Hashtable getSessions() {
        return SessionListener.sessions;
    }
}
