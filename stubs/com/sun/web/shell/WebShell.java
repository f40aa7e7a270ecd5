// Stand-in for the server side of com.sun.web.shell (Startup/Shutdown of Sun's old embedded
// Java web server, JSWDK), which no registry serves. It hands on to embedded Jetty 9.4 and
// serves the project's servlets at the paths given by the route tables of
// com.teldelix.servlets.XmartServlet and com.teldelix.servlets.BaseServlet ({path, class} pairs).
// Like the old shell it reads webserver.xml from the working directory: the port and docBase
// attributes of its Service element (defaults 8080 and "webpages"). It also serves TLS on the
// securePort attribute (default 443, YahooLiveServer's secure port) with a self-signed key that
// keytool makes at each start. Both ports are handed to the servlets as the context parameters
// "port" and "securePort". It listens on localhost only.
package com.sun.web.shell;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.EventListener;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.Servlet;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.jetty.server.HttpConfiguration;
import org.eclipse.jetty.server.HttpConnectionFactory;
import org.eclipse.jetty.server.SecureRequestCustomizer;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.DefaultServlet;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.util.ssl.SslContextFactory;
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
        int securePort = 443;
        String docBase = "webpages";
        File config = new File(CONFIG_FILE);
        if (config.isFile()) {
            NodeList services = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(config).getElementsByTagName("Service");
            if (services.getLength() > 0) {
                Element service = (Element) services.item(0);
                if (service.getAttribute("port").length() > 0)
                    port = Integer.parseInt(service.getAttribute("port").trim());
                if (service.getAttribute("securePort").length() > 0)
                    securePort = Integer.parseInt(service.getAttribute("securePort").trim());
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

        // A new self-signed key for localhost, made by the JDK's keytool.
        File keyStore = File.createTempFile("webshell", ".p12");
        keyStore.delete();
        keyStore.deleteOnExit();
        String password = Long.toString(System.nanoTime(), 36);
        Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                "-genkeypair", "-alias", "webshell", "-keyalg", "RSA", "-keysize", "2048", "-validity", "365",
                "-dname", "CN=localhost", "-storetype", "PKCS12", "-keystore", keyStore.getPath(),
                "-storepass", password, "-keypass", password).redirectErrorStream(true).start();
        if (keytool.waitFor() != 0)
            throw new Exception("keytool could not make the key of the secure port");
        SslContextFactory.Server ssl = new SslContextFactory.Server();
        ssl.setKeyStorePath(keyStore.getPath());
        ssl.setKeyStorePassword(password);
        ssl.setKeyStoreType("PKCS12");
        HttpConfiguration https = new HttpConfiguration();
        https.addCustomizer(new SecureRequestCustomizer());
        ServerConnector secureConnector = new ServerConnector(s, ssl, new HttpConnectionFactory(https));
        secureConnector.setHost("localhost");
        secureConnector.setPort(securePort);
        s.addConnector(secureConnector);

        // The store derives its base url from the last segment of the real path, so the
        // context is mounted under that same name.
        ServletContextHandler context = new ServletContextHandler(ServletContextHandler.SESSIONS);
        context.setContextPath("/" + base.getName());
        context.setResourceBase(base.getPath());
        context.setDisplayName(base.getName());
        context.setInitParameter("port", Integer.toString(port));
        context.setInitParameter("securePort", Integer.toString(securePort));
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
                    Class<?> servlet = Class.forName(mapping[1], false, WebShell.class.getClassLoader());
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
        System.out.println("web shell: listening on http://localhost:" + port + context.getContextPath()
                + " and https://localhost:" + securePort + context.getContextPath());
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
