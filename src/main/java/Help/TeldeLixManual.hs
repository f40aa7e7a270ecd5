<?xml version='1.0' encoding='ISO-8859-1' ?>
<!DOCTYPE helpset
  PUBLIC "-//Sun Microsystems Inc.//DTD JavaHelp HelpSet Version 2.0//EN"
         "http://java.sun.com/products/javahelp/helpset_2_0.dtd">

<!-- English help set that MainWindow.initHelp opens from <base path>Help/TeldeLixManual.hs. -->
<helpset version="2.0">
  <title>TeldeLix Manual</title>
  <maps>
    <homeID>introduction_html</homeID>
    <mapref location="Map.jhm"/>
  </maps>
</helpset>
