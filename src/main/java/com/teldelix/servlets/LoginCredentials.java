/*
 * Holds one login's name, password and client record as a mutable value object that clear()
 * empties.
 */
package com.teldelix.servlets;

import com.teldelix.tools.ClientRecord;

public class LoginCredentials {
	private String loginName = null;

	private String loginPassword = null;
	private ClientRecord clientRecord = null;
public LoginCredentials(String username, String password, ClientRecord record) {
	loginName = username;
	loginPassword = password;
	clientRecord = record;
}
public String getLogin() {
	return loginName;
}
public String getPassword() {
	return loginPassword;
}
public ClientRecord getProfile() {
	return clientRecord;
}
public void setLogin(String value) {
	loginName = value;
}
public void setPassword(String value) {
	loginPassword = value;
}
public void setProfile(ClientRecord value) {
	clientRecord = value;
}
/**
 * Resets all three fields to null, so the getters return null until the setters run again.
 */
public void clear() {
	loginName = loginPassword = null;
	clientRecord = null;
}
@Override
public String toString() {
	// String.valueOf prints "null" rather than throwing when no client record is held.
	String message = String.valueOf(clientRecord);
	message = message + "\nLogin: " + loginName + ", Password: " + loginPassword + "\n";
	return message;
}
}
