// Stand-in for com.sun.web.shell.Shutdown, which stopped Sun's old embedded Java web server
// (JSWDK); no registry serves it. It stops the embedded Jetty server of WebShell.
package com.sun.web.shell;

public class Shutdown {

    public static void main(String[] args) {
        try {
            WebShell.stop();
        } catch (Exception e) {
            System.out.println("web shell: cannot stop server: " + e);
            e.printStackTrace();
        }
    }
}
