package com.teldelix.servlets;

import com.qualavan.db.DatabaseConnection;
import com.qualavan.security.Permissions;
import com.qualavan.schedule.timeslot.CalendarHolder;
import com.qualavan.schedule.timeslot.SlotListener;
import com.qualavan.util.LatteMatrix;
import com.qualavan.util.LatteOut;
import com.qualavan.util.event.EventHandler;
import com.qualavan.util.event.ValueEvent;
import com.teldelix.cats.States.catalog.StatesCatalog;
import com.teldelix.config.LicensedAction;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.help.HelpBroker;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.swing.AbstractAction;

public abstract class XmartServlet extends HttpServlet {

   private static DatabaseConnection database = null;
	private static DatabaseConnection mainConnection = null;
   private static boolean cacheEnabled2 = true;

	protected static String lastError = null;
	protected static String appTag = null;
	protected static Locale locale = null;
	protected static boolean scheduleRunning = false;
	protected static String styleSheet = null;
	protected static MenuNode dataStore = null;
	protected static int defaultLevel = 9;
	protected static int counter = 0;
	protected static HelpBroker helpBroker = null;
	protected static LicensedAction config = null;
	protected static boolean debugLog = false;
	protected static boolean loadOnStart = true;
	protected static boolean saveSessionState = false;
   protected static String newSuffix = "";
   protected static boolean logEnabled2 = true;
   protected static int colsPerStyles = 2;
   protected static String pathPrefix = "";
   protected static String formTitle = "";
   protected static SimpleDateFormat dateFormat2 = new SimpleDateFormat("dd/MM/yy H:m:s.S");
	protected static Vector cacheList = null;
	// 0: the page is served only over https, 1: the page is served only over http.
	protected int secureMode = 1;
	protected int modeCurrent = 2;
	protected boolean sessionOpenFlag = true;

	public static String[] clientsAddServletMapping = 
		new String[]{"/clients/add",
		"com.teldelix.servlets.clients.ClientsAddServlet"};
	
	/**
	 * Every event's text is forwarded to the daily log.
	 */
	static class LogEventListener extends EventHandler {
		@Override
		public void handle(ValueEvent event) {
			saveLog(event.toString());
		}
	}

	static class ReloadAction
		extends AbstractAction 
		implements Runnable, SlotListener {
		public void actionPerformed(ActionEvent event) {
			// The reload runs on its own thread so that the action handler returns at once.
			new Thread(this, "ReloadListener").start();
		}
		public void run() {
			reloadConfiguration();
		}
		public void slotAdded(CalendarHolder holder) {
		}
		/**
		 * Losing the schedule slot is treated as the schedule thread stopping.
		 */
		public void slotRemoved(CalendarHolder holder) {
			saveLog("The schedule thread was stopped...");
			scheduleRunning = false;
		}
	}

  /**
   *  Cierra el pool de conexiones a la base de datos y libera el resto de objetos asociados.
   */
	protected static void closeConfiguration() {
		
		// Connections are freed and then nulled. An exception while closing is only logged, so the
		// garbage-collection request below still runs.
		saveLog("XmartServlet.closeConfiguration()");
		locale = null;
		try {
			if (config != null) {
			}
			if (mainConnection != null) {
				mainConnection.freeConnection2();
				mainConnection = null;
			}
			if (database != null) {
				saveLog("Closing the connection to the database...");
				database.freeConnection2();
				database.freeConnection2();
				database = null;
			}
		} catch (Exception exception) {
			saveLog("EXCEPTION: Closing the connection on XmartServlet.closeConfiguration(), " + exception);
			exception.printStackTrace();
		}

		System.gc();
	}

  /**
   *  Resalta los miembros de una expresion SELECT utilizando tags HTML o saltos de linea.
   *  @param parameter La etiqueta que antecedera al query.
   *  @param expression La expresion SQL que se va a resaltar.
   *  @param console Si es verdadero, el resultado se da para la consola en lugar de HTML.
   *  @return El titulo y la expresion SQL con los elementos basicos de un query resaltados.
   */
	public static String highlightSql(String parameter, String expression, boolean console) {

		StringTokenizer token = null;
		String         string = null;
		String         result = (console ? "\n" + appTag + " " + parameter + "\n" : "<p>" + parameter + "<br>");
		// Delimiters are returned as tokens, so spaces and commas reach the result. Keywords match
		// only as exact upper-case tokens. In console mode, "SELECT a,b FROM t" gives "SELECT\n
		// a,\nb \nFROM\n t" after the header line.
		token = new StringTokenizer(expression, " ,", true);
		
		while (token.hasMoreTokens()) {
			string = token.nextToken();
			if (string.equals("SELECT") || string.equals("AND") || 
				 string.equals(",") || string.equals("BY")) {
				result += (console ? string + "\n" : "<font color=ff0000>" + string + "</font><br>");
			} else if (string.equals("FROM") || string.equals("WHERE") || string.equals("HAVING")) {
				result += (console ? "\n" + string + "\n" : "<br><font color=ff0000>" + string + "</font><br>");
			} else if (string.equals("GROUP") || string.equals("ORDER")) {
				result += (console ? "\n" + string : "<br><font color=ff0000>" + string + "</font>");
			} else {
				result += string;
			}
		}
		return result;
	}

  /**
   *  Regresa una cadena con el contenido de las colecciones usadas por el servlet
   *  para uso interno.
   *  @param parameter1 El titulo del contenido que se va a describir.
   *  @param parameter2 La colección que se va a describir.
   *  @return La colección acompañada del titulo que la describe.
   */
	public static String describeData(String parameter1, Object parameter2) {
		
		String result = parameter1 + "<br>";
		int    counter2 = 0;
		// Only LatteMatrix and QueryDefinition are expanded, with rows numbered from 0. Any other
		// object, or null, yields just the title line.
		if (parameter2 instanceof LatteMatrix) {
			LatteMatrix data = (LatteMatrix) parameter2;
			for (counter2=0; counter2<data.getRowCount(); counter2++) {
				result += counter2 + ". " + data.getRow(counter2) + "<br>";
			}
		} else if (parameter2 instanceof QueryDefinition) {
			QueryDefinition data = (QueryDefinition) parameter2;
			for (counter2=0; counter2<data.getCount(); counter2++) {
				result += counter2 + ". [" + data.getFirst(counter2) + ", " + data.getSecond(counter2) + ", " + data.getThird(counter2) + "]<br>";
			}
		}
		return result;
	}

  /**
   *  Escribe un mensaje en el archivo de registro del dia; si no se puede, lo exhibe
   *  en el elemento de salida estandar.
   *  @param logMsg El mensaje que se va a recordar.
   */
	public static void saveLog(String logMsg) {
		String fname;
		String         tempMsg;
		GregorianCalendar calendar;
		FileOutputStream logFile;
		PrintWriter      logWriter;
		try {
			calendar = new GregorianCalendar();
			// Each day gets its own file under the "logs" directory inside lastError. MONTH is
			// zero-based, hence the +1. Month and day are not padded, so month 3, day 5 ends in
			// ".3.5.txt".
			fname = lastError + File.separator + "logs" +
					  File.separator + "log." +
					  calendar.get(calendar.YEAR) + "." +
					  (calendar.get(calendar.MONTH) + 1) + "." +
					  calendar.get(calendar.DATE) + ".txt";
			// The file is opened in append mode and closed on every call, so no handle is kept
			// between messages.
			logFile = new FileOutputStream(fname, true);
			tempMsg = "::::: " + appTag + " " + dateFormat2.format(new java.util.Date()) + " " + logMsg + "\n";
			logWriter = new PrintWriter(logFile);
			logWriter.write(tempMsg);
			logWriter.flush();
			logWriter = null;
			logFile.close();
			logFile = null;
		} catch (Exception exception) {
			// If the file cannot be written, the message goes to standard output instead, with the
			// exception text.
			logToConsole("EXCEPTION: when recording the log on XmartServlet.saveLog(...), " + exception);
		}
	}
	
  /**
   *  Despliega un mensaje en el elemento de salida estandar.
   *  @param message El mensaje de registro que se va a exhibir.
   */
	public static void logToConsole(String message) {
		String fullString = "::::: " + appTag + " " + dateFormat2.format(new java.util.Date()) + " " + message;
		System.out.println(fullString);
	}

   @Override
   public void doGet(HttpServletRequest request, HttpServletResponse response) {
      handleRequest(request, response);
   }
   
   @Override
   public void doPost(HttpServletRequest request, HttpServletResponse response) {
		handleRequest(request, response);
   }

   public void handleRequest(HttpServletRequest request, HttpServletResponse response) {
		// While cacheEnabled2 is set, every request gets the busy page before any session lookup
		// or redirect happens.
		if (cacheEnabled2) {
			LatteOut.println("isLoading = " + cacheEnabled2);
			LatteOut.println("blockPage(request, response)");
			writeServerBusyPage(request, response);
			return;
		}
      PageRenderer output = null;
		SalesSession session = getUserSession(request);
      String debug = request.getParameter("debug");
		// Any debug value other than "true" turns session messages off. A missing parameter leaves
		// them as they are.
		if (debug != null) {
			session.setMessagesEnabled(debug.equals("true"));
		}
		try {
			// Mode 0 sends plain requests to https with the same host and path. Mode 1 sends
			// secure requests to http with the same host, path and query string. Any other value
			// never redirects. Each redirect returns before the session checks run.
			switch (secureMode) {
				case 0:
					if (!request.isSecure()) {
						response.sendRedirect("https://" + request.getServerName() + request.getRequestURI());
						return;
					}
					break;
				case 1:
					if (request.isSecure()) {
						String sendTo = "http://" + request.getServerName() + request.getRequestURI();
						if (request.getQueryString() != null) sendTo += "?" + request.getQueryString();
						response.sendRedirect(sendTo);
						return;
					}
					break;
			}
			// Only modes 0, 1 and 3 are checked. The default 2, and any other value, lets every
			// request through to doPage. The second argument to buildDeniedPage is true when the
			// URI contains "/config/".
			switch (modeCurrent) {
				// With no tree the request passes. With a tree, it is refused when the tree's open
				// state differs from sessionOpenFlag.
				case 0:
					if (session.hasTree()) {
						if (session.getTree().isOpen() != sessionOpenFlag) {
							output = buildDeniedPage("A initiated session must be closed before continuing.", (request.getRequestURI().indexOf("/config/") > -1));
						}
					}
					break;
				case 1: // The tree must exist, the session must be in the correct state.
					if (!session.hasTree()) {
						output = buildDeniedPage("The page has expired.", (request.getRequestURI().indexOf("/config/") > -1));
					} else if (session.getTree().isOpen() != sessionOpenFlag) {
						output = buildDeniedPage("A initiated session must be closed before continuing.", (request.getRequestURI().indexOf("/config/") > -1));
					}
					break;
				// Without a tree the request passes. With one, it passes only if a transaction or
				// options are present.
				case 3: // With a tree, a transaction or options must exist.
					if (session.hasTree()) {
						if ((!session.hasTransaction()) && (!session.hasOptions())) {
							output = buildDeniedPage("A initiated session must be closed before continuing.", (request.getRequestURI().indexOf("/config/") > -1));
						}
					}
					break;
			}
			// Session menu state is only touched when no denial page was chosen. If the session
			// has no root yet, a clone of dataStore is used instead of dataStore itself. The root
			// is reset on every request except those whose query string starts with "nv=", so only
			// those keep the current position.
			if (output == null) {
				if (saveSessionState) {
					MenuNode storage = session.getMenuRoot();
					if (storage == null) {
						storage = (MenuNode) dataStore.clone();
					}
					if (request.getQueryString() == null) {
						storage.reset();
					} else if (!request.getQueryString().startsWith("nv=")) {
						storage.reset();
					}
					session.setMenuRoot(storage);
				}
				output = doPage(request, response);
			}
		} catch (Exception e) {
			System.out.println("Exception: In do page. e = " + e);
			session.addMessage("<p>" + e.toString());
			output = new PageRenderer(this);
			output.setMainContent("<br><p align=center><font color=\"#FF0000\"><b>Sorry:</b></font> Page out of service.</p>");
			e.printStackTrace();
		}
		// doPage may return null. In that case nothing more is written to the response here.
		if (output == null) return;
		try {
			output.render(request, response);
		} catch (Exception e) {
			System.out.println("Exception: (2) do page. e = " + e);
			e.printStackTrace();
		}
		output = null;
   }

   /**
    * Subclasses build the page for a request. Returning null means nothing else is rendered.
    */
   public abstract PageRenderer doPage(HttpServletRequest request, HttpServletResponse response) throws Exception;

	/**
	 * This recurses into subdirectories. A file is kept only if its URL contains ".class" and also
	 * contains one of the parserClasses strings. The fixed URL prefix and the extension are cut
	 * off, so "file:/C:/java/com/a/LABundle.class" becomes "com/a/LABundle". URLs that do not
	 * start with that prefix are cut at the wrong place.
	 */
	protected static void collectClassNames(File[] files, String[] parserClasses, Vector targetVector) throws Exception {
		String className = null;
		boolean inParsers = false;
		int classPosition = 0;
		for (int counter1=0; counter1<files.length; counter1++) {
			if (files[counter1].isDirectory()) {
				collectClassNames(files[counter1].listFiles(), parserClasses, targetVector);
			} else {
				className = files[counter1].toURL().toString();
				inParsers = false;
				classPosition = className.indexOf(".class");
				for (int counter2=0; counter2<parserClasses.length; counter2++) {
					if (className.indexOf(parserClasses[counter2]) > -1) {
						inParsers = true;
					}
				}
				if (inParsers && (classPosition > -1)) {
					targetVector.add(className.substring("file:/C:/java/".length(), classPosition));
				}
			}
		}
	}

	/**
	 * This writes three files: servlets.properties, web.xml, and a .rgs script listing which
	 * classes and methods keep public names. The class doing this must be loadable by the system
	 * class loader.
	 */
	protected static void generateDeploymentScripts() {
		try {
			String itemString = null;
			FileWriter logFile = new FileWriter("/java/com/teldelix/servlets/servlets.properties");
			logFile.write("# $Id: servlets.properties,v 1.2 1999/04/02 02:04:22 jdoe Exp $\n\n");
			logFile.write("# Automatically generated script by com.teldelix.servlets.XmartServlet\n\n");
			FileWriter targetFile = new FileWriter("/java/com/teldelix/servlets/web.xml");
			targetFile.write("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>\n\n");
			targetFile.write("<!DOCTYPE web-app PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN\" \"http://java.sun.com/dtd/web-app_2_3.dtd\">\n\n");
			targetFile.write("<web-app>\n\n");
			targetFile.write("\t<display-name>|webstore|</display-name>\n");
			targetFile.write("\t<description>ShopSuite(tm) WebStore 3.0 |webstore|</description>\n\n");
			targetFile.write("\t<listener>\n");
			targetFile.write("\t\t<listener-name>com.teldelix.servlets.XmartServletListener</listener-name>\n");
			targetFile.write("\t\t<listener-class>com.teldelix.servlets.XmartServletListener</listener-class>\n");
			targetFile.write("\t</listener>\n\n");
			FileWriter rgsScript = new FileWriter("/java/com/teldelix/servlets/script.rgs");
			rgsScript.write("# Automatically generated script by com.teldelix.servlets.XmartServlet\n");
			rgsScript.write("# To be used with Java JAR-file: C:/Java/webstore/xm.jar\n");
			rgsScript.write("# 14/05/2004 04:03:58 PM\n");
			rgsScript.write("#\n");
			rgsScript.write("# Special conditions to the script\n");
			rgsScript.write("#\n");
			Vector classNames22 = new Vector();
			File file33 = new File("/java/com/teldelix/servlets");
			String[] classNames23 = new String[]{"LABundle","YahooInventory","YahooOrder","ServletConfig"};
			collectClassNames(file33.listFiles(), classNames23, classNames22);
			for (int counter2222=0; counter2222<classNames22.size(); counter2222++) {
				rgsScript.write(".class " + classNames22.get(counter2222) + " public\n");
			}
			FileInputStream rgsReader = new FileInputStream("/java/com/teldelix/servlets/TeldeLix.rgs");
			byte[] rgsData = new byte[rgsReader.available()];
			rgsReader.read(rgsData);
			rgsReader.close();
			String rgsString = new String(rgsData);
			System.out.println(rgsString);
			rgsScript.write(rgsString);
			rgsScript.write("#\n");
			rgsScript.write("# El nombre de los servlets y sus metodos doGet y doPost\n");
			rgsScript.write("# son publicos para que el servidor web pueda encontrar\n");
			rgsScript.write("# las clases y sus metodos dentro del JAR ofuscado. Al\n");
			rgsScript.write("# igual que las clases anteriores, quiero suponer que\n");
			rgsScript.write("# aunque el nombre de la clase y el metodo sean publicos\n");
			rgsScript.write("# su contenido esta ofudcado.\n");
			rgsScript.write("#\n");
			rgsScript.write(".class com/teldelix/servlets/XmartServletListener public method\n");
			Vector classLines = new Vector();
			Vector methodVector = new Vector();
			ClassLoader classLoader = ClassLoader.getSystemClassLoader();
			Class targetClass = classLoader.loadClass("com.teldelix.servlets.XmartServlet");
			Class mainClass = null;
			Field[] attributes = targetClass.getFields(); 
			Method[] methods = null;
			String[] mapping = null;
			int position = -1;
			String slashAttribute = null;
			// Every public field named CLASS_* holds a {url-pattern, servlet class} pair.
			for (int counter1=0; counter1<attributes.length; counter1++) {
				if (attributes[counter1].getName().indexOf("CLASS_") == 0) {
					mapping = (String[]) attributes[counter1].get(targetClass);
					System.out.println(mapping[0] + " = " + mapping[1]);
					position = mapping[0].lastIndexOf('/');
					// The properties key is the last URL segment: "/clients/add" gives "add.code =
					// <class>". Each servlet is named after its class name in web.xml.
					slashAttribute = mapping[0].substring(position + 1);
					itemString = slashAttribute + ".code = " + mapping[1];
					logFile.write(itemString + "\n");
					targetFile.write("\t<servlet>\n");
					targetFile.write("\t\t<servlet-name>" + mapping[1] + "</servlet-name>\n");
					targetFile.write("\t\t<servlet-class>" + mapping[1] + "</servlet-class>\n");
					targetFile.write("\t</servlet>\n\n");
					targetFile.write("\t<servlet-mapping>\n");
					targetFile.write("\t\t<servlet-name>" + mapping[1] + "</servlet-name>\n");
					targetFile.write("\t\t<url-pattern>" + mapping[0] + "</url-pattern>\n");
					targetFile.write("\t</servlet-mapping>\n\n");
					// Dots become slashes because the .class and .method lines use the internal,
					// slash-separated class name.
					itemString = mapping[1].replace('.', '/');
					classLines.add(".class " + itemString + " public\n");
					mainClass = classLoader.loadClass(mapping[1]);
					methods = mainClass.getMethods();
					// getMethods includes inherited public methods. Any method whose signature
					// text contains doGet or doPost adds one fixed descriptor line, so the same
					// line can appear more than once.
					for (int counter3=0; counter3<methods.length; counter3++) {
						if (methods[counter3].toString().indexOf("doGet") > -1) {
							methodVector.add(".method " + itemString + "/doGet (Ljavax/servlet/http/HttpServletRequest;Ljavax/servlet/http/HttpServletResponse;)V\n");
						} else if (methods[counter3].toString().indexOf("doPost") > -1) {
							methodVector.add(".method " + itemString + "/doPost (Ljavax/servlet/http/HttpServletRequest;Ljavax/servlet/http/HttpServletResponse;)V\n");
						}
					}
				}
			}
			logFile.flush();
			logFile.close();
			targetFile.write("\t<welcome-file-list>\n");
			targetFile.write("\t\t<welcome-file>home</welcome-file>\n");
			targetFile.write("\t\t<welcome-file>index.htm</welcome-file>\n");
			targetFile.write("\t\t<welcome-file>index.html</welcome-file>\n");
			targetFile.write("\t</welcome-file-list>\n\n");
			targetFile.write("</web-app>");
			targetFile.flush();
			targetFile.close();
			// Class lines are buffered during the scan and written here, after the listener's
			// class line and the contents of TeldeLix.rgs, and before all method lines.
			for (int counter4=0; counter4<classLines.size(); counter4++) {
				rgsScript.write(classLines.get(counter4).toString());
			}
			rgsScript.write(".method com/teldelix/servlets/XmartServletListener/contextInitialized (Ljavax/servlet/ServletContextEvent;)V\n");
			rgsScript.write(".method com/teldelix/servlets/XmartServletListener/contextDestroyed (Ljavax/servlet/ServletContextEvent;)V\n");
			rgsScript.write(".method com/teldelix/servlets/XmartServletListener/sessionCreated (Ljavax/servlet/http/HttpSessionEvent;)V\n");
			rgsScript.write(".method com/teldelix/servlets/XmartServletListener/sessionDestroyed (Ljavax/servlet/http/HttpSessionEvent;)V\n");
			for (int counter5=0; counter5<methodVector.size(); counter5++) {
				rgsScript.write(methodVector.get(counter5).toString());
			}
			rgsScript.flush();
			rgsScript.close();
		} catch (Exception e) {
			System.out.println("Exception: doContainerScripts(). e = " + e);
			e.printStackTrace();
		}
	}

	/**
	 * Running the class directly only regenerates the deployment files.
	 */
	public static void main(String[] args) {
		generateDeploymentScripts();
	}

	
	protected static void loadStates(DatabaseConnection parameter) {
		try {
			Permissions userPermissions = new Permissions();
			// The catalog is given every permission and detached before it loads.
			userPermissions.grantAll();
			StatesCatalog stateCatalog = new StatesCatalog(parameter, defaultLevel, helpBroker, config, counter, Color.white);
			stateCatalog.setPermissions(userPermissions);
			stateCatalog.setAttached(false);
			stateCatalog.refreshRoot();
			// State names are cached before reloadAll. A failure before this point leaves
			// cacheList at its previous value.
			cacheList = stateCatalog.getStateNames();
			stateCatalog.reloadAll();
			stateCatalog =  null;
		} catch (Exception e) {
			saveLog("EXCEPTION: Loading states.");
			saveLog(e.toString());
		}
	}

}
