// Stand-in for the server side of com.sun.web.shell (Startup/Shutdown of Sun's old embedded
// Java web server, JSWDK), which no registry serves. It hands on to embedded Jetty 9.4 and
// serves the project's servlets at the paths given by the route tables of
// com.teldelix.servlets.XmartServlet and com.teldelix.servlets.BaseServlet ({path, class} pairs).
// Like the old shell it reads webserver.xml from the working directory: the port and docBase
// attributes of its Service element (defaults 8080 and "webpages"). It listens on localhost only.
package com.sun.web.shell;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.EventListener;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.Servlet;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

final class WebShell {

    static final String CONFIG_FILE = "webserver.xml";
    static final String[] ROUTE_CLASSES = {
        "com.teldelix.servlets.XmartServlet", "com.teldelix.servlets.BaseServlet"};
    static final String LISTENER_CLASS = "com.teldelix.servlets.SessionListener";

    private static Server server = null;

    private WebShell() {
    }

    static synchronized void start() throws Exception {
        if (server != null) {
            System.out.println("web shell: server already running");
            return;
        }
        int port = 8080;
        String docBase = "webpages";
        File config = new File(CONFIG_FILE);
        if (config.isFile()) {
            NodeList services = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(config).getElementsByTagName("Service");
            if (services.getLength() > 0) {
                Element service = (Element) services.item(0);
                if (service.getAttribute("port").length() > 0)
                    port = Integer.parseInt(service.getAttribute("port").trim());
                if (service.getAttribute("docBase").length() > 0)
                    docBase = service.getAttribute("docBase").trim();
            }
        }
        File base = new File(docBase).getAbsoluteFile();
        base.mkdirs();

        Server s = new Server();
        ServerConnector connector = new ServerConnector(s);
        connector.setHost("localhost");
        connector.setPort(port);
        s.addConnector(connector);

        // The store derives its base url from the last segment of the real path, so the
        // context is mounted under that same name.
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/" + base.getName());
        context.setResourceBase(base.getPath());
        context.setDisplayName(base.getName());
        try {
            context.addEventListener((EventListener) Class.forName(LISTENER_CLASS).newInstance());
        } catch (ClassNotFoundException e) {
            System.out.println("web shell: no listener " + LISTENER_CLASS);
        }
        // BaseServlet inherits XmartServlet's tables and repeats a few of them: each path is
        // served once, by the first table that names it.
        Set<String> mapped = new HashSet<String>();
        for (String routeClass : ROUTE_CLASSES) {
            Class<?> routes;
            try {
                routes = Class.forName(routeClass);
            } catch (ClassNotFoundException e) {
                continue;
            }
            for (Field f : routes.getFields()) {
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != String[].class)
                    continue;
                String[] mapping = (String[]) f.get(null);
                if (mapping == null || mapping.length != 2 || !mapping[0].startsWith("/")
                        || !mapped.add(mapping[0]))
                    continue;
                try {
                    Class<?> servlet = Class.forName(mapping[1]);
                    context.addServlet(new ServletHolder(servlet.asSubclass(Servlet.class)), mapping[0]);
                    System.out.println("web shell: " + mapping[0] + " -> " + mapping[1]);
                } catch (ClassNotFoundException e) {
                    System.out.println("web shell: no servlet class " + mapping[1] + " for " + mapping[0]);
                }
            }
        }
        // Static pages and images of the store come from the document base.
        context.addServlet(new ServletHolder("default", DefaultServlet.class), "/");
        s.setHandler(context);
        s.start();
        server = s;
        System.out.println("web shell: listening on http://localhost:" + port + context.getContextPath());
    }

    static synchronized void stop() throws Exception {
        if (server == null) {
            System.out.println("web shell: server not running");
            return;
        }
        try {
            server.stop();
        } finally {
            server = null;
        }
        System.out.println("web shell: server stopped");
    }
}
