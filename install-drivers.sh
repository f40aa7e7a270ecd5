#!/bin/bash
# Installs the device drivers that the default settings load at start into the program's folder
# /Main/drivers (run after the build). A setting names a class file there by its role; the loader
# takes the class name from the file itself, so the file's name is the role, not the class:
#   charreports.driver   \Main\drivers\ScreenCharacterDriver.class    (reports shown on screen)
#   labels.addressdriver /Main/drivers/Screen/ScreenAddressLabels.class (address labels on screen)
#   labels.driver        /Main/drivers/PrintLabels.class   (item labels on the label printer)
#   cashdrawer.driver    /Main/drivers/CashDrawer.class    (cash drawer on the port it is given)
#   xout.driver          \Main\drivers\Printxout.class    (X out and Z out reports)
set -e
cd "$(dirname "$0")"
mkdir -p /Main/drivers/Screen
cp target/classes/com/teldelix/drivers/ScreenCharacterReportDriver.class /Main/drivers/ScreenCharacterDriver.class
cp target/classes/com/teldelix/drivers/ScreenAddressLabels.class /Main/drivers/Screen/ScreenAddressLabels.class
cp target/classes/com/teldelix/drivers/StandardLabels.class /Main/drivers/PrintLabels.class
cp target/classes/com/teldelix/drivers/StandardCashDrawer.class /Main/drivers/CashDrawer.class
cp target/classes/com/teldelix/drivers/EstandarXOut.class /Main/drivers/Printxout.class
# The reports the default document settings name (\Main\Reports\docs\...), as the report designer
# saves them, go to /Main/Reports; /Main/reports, the report folder of "Print Catalog Report", is
# the same folder. The End of Day report (station.dailyReport "Daily.rpt") is read from the
# program's working folder: the checkout at the README's start, /Main for a program started there.
# The Document Reports menu opens docs/lostsales, docs/receipts and docs/Counts: the shipped
# LostSales, Receipts and counts folders under those names too. The process reports that the
# station settings name (processreports.stylessalesstock //Main//reports//cats//styles//
# SalesStockWholeStyle.rpt, soldoutreport.reportformat //Main//reports//cats//items//SoldOut.rpt)
# come from Reports/cats.
mkdir -p /Main/Reports
cp -r Reports/. /Main/Reports/
[ -e /Main/Reports/docs/lostsales ] || ln -s LostSales /Main/Reports/docs/lostsales
[ -e /Main/Reports/docs/receipts ] || ln -s Receipts /Main/Reports/docs/receipts
[ -e /Main/Reports/docs/Counts ] || ln -s counts /Main/Reports/docs/Counts
[ -e /Main/reports ] || ln -s Reports /Main/reports
cp Daily.rpt /Main/Daily.rpt
