/*
 * Sets default texts for client fields, all under the clienttext heading with store mode 2. Each
 * field is a pair of string entries: the name, and the name with tt appended. Default values and
 * labels both come from LABundle in consecutive numbers, so each pair takes four numbers in a row.
 * Every entry passes 0 as its third argument.
 */
package com.teldelix.config;

import com.qualavan.dialog.Configuration;

/**
 * Configuration of various texts
 */
public class TextsConfig extends Configuration
  {

  @Override
  public void setDefaults()
    {
    setCurrentStoreMode(2);
    setText("clienttext", LABundle.getLAString(1529));

    // Worked numbers: address1 takes value 1530 and label 1531, address1tt takes 1532 and 1533,
    // and the next pair starts at 1534. The thirteen pairs run to 1581, and 1582 is the title used
    // by TextsConfigAction.
    setEntry("clienttext.address1", LABundle.getLAString(1530), 0, LABundle.getLAString(1531));
    setEntry("clienttext.address1tt", LABundle.getLAString(1532), 0, LABundle.getLAString(1533));
    setEntry("clienttext.address2", LABundle.getLAString(1534), 0, LABundle.getLAString(1535));
    setEntry("clienttext.address2tt", LABundle.getLAString(1536), 0, LABundle.getLAString(1537));
    setEntry("clienttext.address3", LABundle.getLAString(1538), 0, LABundle.getLAString(1539));
    setEntry("clienttext.address3tt", LABundle.getLAString(1540), 0, LABundle.getLAString(1541));

    setEntry("clienttext.state", LABundle.getLAString(1542), 0, LABundle.getLAString(1543));
    setEntry("clienttext.statett", LABundle.getLAString(1544), 0, LABundle.getLAString(1545));

    setEntry("clienttext.country", LABundle.getLAString(1546), 0, LABundle.getLAString(1547));
    setEntry("clienttext.countrytt", LABundle.getLAString(1548), 0, LABundle.getLAString(1549));

    setEntry("clienttext.postal", LABundle.getLAString(1550), 0, LABundle.getLAString(1551));
    setEntry("clienttext.postaltt", LABundle.getLAString(1552), 0, LABundle.getLAString(1553));

    // Unlike SyncConfig, InvoiceConfig and TableSyncConfig, this class takes its default values
    // from LABundle rather than from literals or Dates.
    setEntry("clienttext.other", LABundle.getLAString(1554), 0, LABundle.getLAString(1555));
    setEntry("clienttext.othertt", LABundle.getLAString(1556), 0, LABundle.getLAString(1557));

    setEntry("clienttext.faxnum", LABundle.getLAString(1558), 0, LABundle.getLAString(1559));
    setEntry("clienttext.faxnumtt", LABundle.getLAString(1560), 0, LABundle.getLAString(1561));

    setEntry("clienttext.home", LABundle.getLAString(1562), 0, LABundle.getLAString(1563));
    setEntry("clienttext.homett", LABundle.getLAString(1564), 0, LABundle.getLAString(1565));

    setEntry("clienttext.office", LABundle.getLAString(1566), 0, LABundle.getLAString(1567));
    setEntry("clienttext.officett", LABundle.getLAString(1568), 0, LABundle.getLAString(1569));

    setEntry("clienttext.cell", LABundle.getLAString(1570), 0, LABundle.getLAString(1571));
    setEntry("clienttext.celltt", LABundle.getLAString(1572), 0, LABundle.getLAString(1573));

    setEntry("clienttext.email2", LABundle.getLAString(1574), 0, LABundle.getLAString(1575));
    setEntry("clienttext.email2tt", LABundle.getLAString(1576), 0, LABundle.getLAString(1577));

    setEntry("clienttext.frequent", LABundle.getLAString(1578), 0, LABundle.getLAString(1579));
    // frequenttt is the last entry, with value 1580 and label 1581.
    setEntry("clienttext.frequenttt", LABundle.getLAString(1580), 0, LABundle.getLAString(1581));
    }
  }
