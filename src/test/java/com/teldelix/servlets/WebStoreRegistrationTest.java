package com.teldelix.servlets;

import static org.junit.Assert.*;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * A new client registers through the confirmation page, which posts the confirmed
 * values on to the submit page (a CLIENTS row), then logs out and in again over the secure port
 * and comes back to the plain one; both redirects keep the server's ports. The gift
 * registry's Info page opens again after "Ship to client" is applied (the otherLogin field, then
 * disabled, is not posted); registrations keep the '-' rows of STATES and COUNTRIES (row 0 of a
 * new database) under their ids. A password reset whose mail is not sent (no mail server here) is
 * not reported as sent. See WebStoreFixture.
 */
public class WebStoreRegistrationTest {

  WebStoreFixture web;

  @Before
  public void setUp() throws Exception {
    web = new WebStoreFixture();
  }

  @After
  public void tearDown() throws Exception {
    if (web == null) return;
    web.update("DELETE FROM CLIENTS WHERE LOGIN IN (?, ?)", web.tag, web.tag + "B");
    web.update("DELETE FROM COUNTRIES WHERE COUNTRY = ?", web.tag);
    web.update("DELETE FROM STATES WHERE SSTATE = ?", "HD" + web.tag);
    web.close();
  }

  @Test(timeout = 240000)
  public void confirmedClientIsSavedAndLogsInOverTheSecurePort() throws Exception {
    String t = web.tag;
    String[] register = web.call(false, "/clients/register", null);
    assertEquals("https://localhost:" + web.securePort + web.context + "/clients/register", register[1]);
    String confirm = web.call(true, "/clients/confirm", "clientsLogin=" + t + "&clientsPassword=pw&clientsFirstName=F" + t
        + "&clientsLastName=L" + t + "&clientsEmail=" + t + "@example.com&clientsCompany=&clientsAddress1=-&clientsAddress2=&clientsAddress3=&clientsCity=-&clientsState=0"
        + "&clientsCountry=-&clientsPostalCode=-&clientsPhone1=" + t + "&clientsPhone2=&clientsTaxNumber=&birthdayY=1980&birthdayM=1&birthdayD=2")[2];
    assertTrue(confirm, confirm.contains("value=\"Confirm Account\"") && confirm.contains(web.context + "/clients/add"));
    StringBuilder form = new StringBuilder();
    Matcher hidden = Pattern.compile("<input type=hidden name=\"([^\"]*)\" value=\"([^\"]*)\">").matcher(confirm);
    while (hidden.find()) {
      form.append(hidden.group(1)).append('=').append(java.net.URLEncoder.encode(hidden.group(2), "ISO-8859-1")).append('&');
    }
    assertEquals("302", web.call(true, "/clients/add", form.toString())[0]);
    assertEquals(1, web.count("SELECT COUNT(*) FROM CLIENTS WHERE LOGIN = ? AND EMAIL = ?", t, t + "@example.com"));

    String[] logout = web.call(true, "/clients/logout", null);
    assertEquals("http://localhost:" + web.port + web.context + "/clients/logout", logout[1]);
    web.call(false, "/clients/logout", null);
    assertFalse(web.call(false, "/home", null)[2].contains(t + " [<a href="));
    String[] login = web.call(true, "/clients/logproc", "login=" + t + "&pws=pw");
    assertTrue(login[1], login[1].endsWith("/secureOut?useRedirect=1"));
    assertTrue(web.call(false, "/home", null)[2].contains(t + " [<a href="));
  }

  @Test(timeout = 240000)
  public void clientEditPreselectsTheSavedState() throws Exception {
    web.update("INSERT INTO STATES (STATES_ID, COUNTRIES_ID, SSTATE) VALUES (GEN_ID(STATES_GEN, 1), 0, ?)", "HD" + web.tag);
    XmartServlet.loadStates(web.db);
    String register = web.call(true, "/clients/register", null)[2];
    Matcher option = Pattern.compile("value=(\\d+)>HD" + web.tag + "<").matcher(register);
    assertTrue(register, option.find());
    String selected = "<option selected value=" + option.group(1) + ">HD" + web.tag + "<";
    String form = "clientsLogin=" + web.tag + "&clientsPassword=pw&clientsFirstName=F&clientsLastName=L&clientsEmail=" + web.tag
        + "@example.com&clientsCompany=&clientsAddress1=-&clientsAddress2=&clientsAddress3=&clientsCity=-&clientsState=" + option.group(1)
        + "&clientsCountry=-&clientsPostalCode=-&clientsPhone1=" + web.tag + "&clientsPhone2=&clientsTaxNumber=&birthdayY=1980&birthdayM=1&birthdayD=2";
    // The confirmation page and the edit page show the chosen state, not the placeholder.
    String confirm = web.call(true, "/clients/confirm", form)[2];
    assertTrue(confirm, confirm.contains(selected));
    web.call(true, "/clients/add", form);
    String edit = web.call(true, "/clients/edit", null)[2];
    assertTrue(edit, edit.contains(selected));
    web.call(true, "/clients/update", form);
    assertEquals(1, web.count("SELECT COUNT(*) FROM CLIENTS WHERE LOGIN = ? AND SSTATE = ?", web.tag, "HD" + web.tag));
  }

  @Test(timeout = 240000)
  public void registryInfoOpensAgainAfterShipToClient() throws Exception {
    web.register(web.tag, "-");
    web.call(false, "/gifts/info", null);
    // Apply as a browser posts it with "Ship to client" chosen: without the disabled otherLogin.
    web.call(false, "/gifts/infoApply", "reference=R" + web.tag + "&yearGR=2030&monthGR=5&dayGR=6&notes=N&shipTo=shipToClient&redirect=");
    String info = web.call(false, "/gifts/info", null)[2];
    assertFalse(info, info.contains("Page out of service"));
    assertTrue(info, info.contains("name=otherLogin value=\"\"") && info.contains("value=\"R" + web.tag + "\""));
  }

  @Test(timeout = 240000)
  public void passwordResetWhoseMailIsNotSentSaysSo() throws Exception {
    web.register(web.tag, "-");
    web.call(false, "/clients/logout", null);
    // No mail server answers here, so the new password's mail cannot go out; the reset page is
    // shown again, not the login page with "E-Mail Sent".
    String[] reset = web.call(true, "/clients/resetproc", "email=" + web.tag + "@example.com");
    assertEquals("302", reset[0]);
    assertTrue(reset[1], reset[1].endsWith("/clients/resetpass"));
  }

  @Test(timeout = 240000)
  public void registrationsKeepTheEmptyStateAndCountryRows() throws Exception {
    String state = "SELECT STATES_ID FROM STATES WHERE SSTATE = '-'", country = "SELECT COUNTRIES_ID FROM COUNTRIES WHERE COUNTRY = '-'";
    int stateId = web.count(state), countryId = web.count(country);
    // Both with the state list's '-': one of a new country, one of none ('-').
    web.register(web.tag, web.tag);
    web.call(false, "/clients/logout", null);
    web.register(web.tag + "B", "-");
    assertEquals(2, web.count("SELECT COUNT(*) FROM CLIENTS WHERE LOGIN IN (?, ?)", web.tag, web.tag + "B"));
    assertEquals(stateId, web.count(state));
    assertEquals(countryId, web.count(country));
  }
}
