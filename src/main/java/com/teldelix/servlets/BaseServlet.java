/*
 * Holds display, notes, description, login and password-reset settings as mutable static fields,
 * so every subclass and instance shares one set of values. It also defines servlet mapping pairs
 * and a nested action that reloads configuration. When fired, the action reloads on a new thread.
 * As a schedule listener, it logs and clears the scheduleRunning flag when a slot is removed.
 */
package com.teldelix.servlets;

import com.qualavan.schedule.timeslot.CalendarHolder;
import com.qualavan.schedule.timeslot.SlotListener;
import com.teldelix.servlets.clients.ClientForm;
import com.teldelix.tools.ItemsVector;
import java.awt.event.ActionEvent;
import java.text.NumberFormat;
import java.util.Vector;
import javax.servlet.http.HttpServlet;
import javax.swing.AbstractAction;

/**
 * Because the settings are static rather than per instance, assigning one from any subclass
 * changes it for all servlets in the same class loader.
 */
public abstract class BaseServlet extends XmartServlet {
    /**
     * Both start as null, unlike the empty-string defaults below, so code reading them must handle
     * null until they are assigned.
     */
    protected static String baseUrl=null;
    protected static String styleSheet=null;
    protected static final String itemParam="it";
    protected static boolean buttonNativeLookAndFeel=true;
    protected static String borderColor = "#BBBBBB";
    protected static boolean catHeaderDescriptionUseTitle = true;
    protected static boolean itemsHeadNotesUseTitle=true;
    protected static String itemColumnLabel="";
    protected static boolean showNotes=true;
    protected static boolean showNotesLabel=true;
    protected static String notesLabel="Notes";
    protected static boolean showDescription=true;
    protected static boolean showDescriptionLabel=true;
    protected static String descriptionLabel="Description";
    protected static String accountHelpWidth="";
    //Clients
    protected static String accountLoginTitle="";
    /**
     * Stays null until assigned, so any caller must check it before use.
     */
    protected static ClientForm clientForm=null;
    static protected boolean showLoginField=true;
    static protected boolean showEmailField=false;
    static protected boolean showLoginAndEmail=false;
    static protected String loginTopText="";
    static protected String loginBottomText="";
    static protected String loginHelpText="";
    static protected String loginHelpWidth="";
    static protected String loginHelpBorderColor="";
    static protected String loginHelpBackgroundColor="";
    static protected String loginLabel="";
    static protected String emailLabel="";
    static protected String passwordLabel="";
    static protected String loginButtonText="";
    static protected String registerButtonText="";
    static protected String registerText="";
    static protected String resetButtonText="";
    static protected String resetText="";
    static protected String resetHelpText="";
    static protected String resetTopText="";
    static protected String resetBottomText="";
    /**
     * Kept as a string rather than a number, so it can be used as text without conversion.
     */
    protected static String cartImageSize = "75";
    /**
     * Each mapping array is a pair: index 0 is the URL path and index 1 is the fully qualified
     * servlet class name.
     */
    public static String[] imageServletMapping={
        "/img","com.teldelix.servlets.ImageServlet"
    };
    public static String[] clientsResetPassServletMapping={
        "/clients/resetpass","com.teldelix.servlets.clients.ClientEditPage"
    };
    public static String[] clientsLogProcServletMapping={
        "/clients/logproc","com.teldelix.servlets.clients.LoginServlet"
    };
    public static String[] clientsRegisterServletMapping={
        "/clients/register","com.teldelix.servlets.clients.RegisterFormServlet"
    };
    /**
     * Reloads the configuration on its own thread and records when the schedule stops.
     */
    static class ReloadAction extends AbstractAction implements Runnable, SlotListener {
        public void actionPerformed( ActionEvent ae ) {
            // Each event starts its own named thread, so actionPerformed returns before
            // reloadConfiguration finishes.
            Thread th = new Thread( this, "ReloadListener");
            th.start();
        }
        public void run() {
            reloadConfiguration();
        }
        public void slotAdded( CalendarHolder ch ) {

        }
        public void slotRemoved( CalendarHolder ch ) {
            // The message is logged first, then scheduleRunning is set to false so other code can
            // see the schedule has stopped.
            saveLog("The schedule thread was stopped...");
            scheduleRunning=false;
        }
    }
}
