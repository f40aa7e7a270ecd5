package com.teldelix.cats;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.forms.BackgroundAction;
import com.teldelix.config.LicensedAction;

import javax.help.HelpBroker;

public abstract class ConfigurableForm extends BackgroundAction
{
  public ConfigurableForm(DatabaseConnection db, int station, HelpBroker broker, LicensedAction action, int instance)
  {
    super(db);
  }
}
