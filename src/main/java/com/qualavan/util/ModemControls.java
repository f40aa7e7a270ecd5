/*
 * Declares what a modem view supplies: phone number and display name accessors with validity
 * checks, a status setter, connection state and reconnect, and the list models, tab matrix and
 * content panel it shows.
 */
package com.qualavan.util;

import com.qualavan.component.SortableListModel;

import javax.swing.JPanel;

public interface ModemControls
{
    public void setStatus(String status);

    public void setPhoneNumber(String number);

    public void setDisplayName(String port);

    public String getPhoneNumber();

    public String getDisplayName();

    public SortableListModel getSettingsPanel();

    public SortableListModel getStatusPanel();

    public boolean isValidNumber(String name);

    public boolean isValidName(String name);

    public boolean isConnected();

    public void reconnect();

    public LatteMatrix getTabs();

    public JPanel getContentPanel();
}
