// Stand-in for com.sun.web.shell.Startup, the launcher of Sun's old embedded Java web server
// (JSWDK), which no registry serves. It starts the embedded Jetty server of WebShell.
package com.sun.web.shell;

public class Startup {

    public static void main(String[] args) {
        try {
            WebShell.start();
        } catch (Exception e) {
            System.out.println("web shell: cannot start server: " + e);
            e.printStackTrace();
        }
    }
}
