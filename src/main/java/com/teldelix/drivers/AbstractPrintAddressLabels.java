package com.teldelix.drivers;

import java.sql.Date;

/**
 * AbstractPrintAddressLabels is an abstract class used to abstract the address labels print
 * driver. The caller sets the port, calls open, then printLabel once per address, then close.
 */
public abstract class AbstractPrintAddressLabels
{
  public abstract void setPort(
          boolean commFlag,
          int portNum,
          int portSpeed,
          String deviceName );

  public abstract void open();

  public abstract boolean printLabel(
          String title,
          String firstName,
          String lastName,
          String name4,
          String company,
          String address1,
          String address2,
          String address3,
          String city,
          String state,
          String postCode,
          String name,
          String country,
          String website,
          String street,
          String region,
          String contactName,
          String altName,
          String extraLine,
          Date date );

  public abstract void close();
}
