// Stand-in for the ECHO (Electronic Clearing House) internet card-processing client. The gateway
// library cannot be had; this stand-in models a machine that cannot reach the gateway: every
// submitted payment comes back not authorized, with a decline text saying so.
package com.openecho;

import com.teldelix.tools.PayObject;

public class Echo {

    public Echo() {
    }

    public void setup(String mode, String a, String b, String host, String user, String key,
                      String merchant) {
    }

    public PayObject submit(PayObject payObj) {
        payObj.setAuthorized(false);
        return payObj;
    }

    public String security_result() {
        return "";
    }

    public String echoDeclineCode() {
        return "Card processing gateway not available";
    }
}
