package com.qualavan.util;

import com.teldelix.config.GeneralConfig;

import java.util.List;
import java.util.ListResourceBundle;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * All locale settings are static, so every subclass bundle shares one configuration.
 */
abstract public class ContentsBundle extends ListResourceBundle {
    
    protected static GeneralConfig config;

    protected static boolean manualLocale = false;
    protected static boolean ukLocale = false;
    protected static boolean usEnglish = true;
    protected static boolean canadaEnglish = false;
    protected static boolean mexicoSpanish = false;
    protected static boolean italianItalian = false;
    protected static boolean japanese = false;
    protected static boolean swissGerman = false;
    protected static boolean germanEuro = false;

    public static Locale locale = null;
    protected static boolean loaded = false;
    
    protected static Locale getConfiguredLocale() {
        
        // Loads only while locale is null. Because the field is public, assigning it first skips
        // the configuration entirely.
        if(locale == null)
            loadConfig();

        return locale;
    }
    
    /**
     * The locale every bundle is loaded for: the configured one, or the system default while
     * the configuration names none.
     */
    public static Locale getBundleLocale() {
        Locale configured = getConfiguredLocale();
        return configured != null ? configured : Locale.getDefault();
    }

    public static Locale getDefaultLocale() { return getBundleLocale(); }
    public static Locale getCurrentLocale() { return getBundleLocale(); }
    public static Locale getActiveLocale() { return getBundleLocale(); }
    public static Locale getUserLocale() { return getBundleLocale(); }
    public static Locale currentLocale() { return getBundleLocale(); }
    public static Locale bundleLocale() { return getBundleLocale(); }
    public static Locale defaultLocale() { return getBundleLocale(); }

    /**
     * Loads bundles for getBundleLocale() instead of the JVM default, without falling back to the
     * JVM default locale: a missing variant gives the base bundle.
     */
    private static final ResourceBundle.Control control = new ResourceBundle.Control() {
        @Override
        public List<Locale> getCandidateLocales(String baseName, Locale requested) {
            return super.getCandidateLocales(baseName, getBundleLocale());
        }

        @Override
        public Locale getFallbackLocale(String baseName, Locale requested) {
            return null;
        }
    };

    public static ResourceBundle.Control getControl() { return control; }
    public static ResourceBundle.Control getLoader() { return control; }
    public static ResourceBundle.Control getClassLoader() { return control; }

    @Override
    abstract protected Object[][]getContents();

    /**
     * Makes the protected getContents() reachable from outside a subclass.
     */
    public Object[][] getBundleContents() {
        return getContents();
    }

    // If "locale.manual" is set in the configuration, the first locale
    // flag that is set to true wins, i.e. MexicoSpanish will only be used
    // if UK, US and Canada are false. Otherwise the system default locale
    // is used.
    static void loadConfig() {

        config = new GeneralConfig(loaded);

        config.load();
        
        // Every flag is overwritten from the configuration, so the defaults above only hold until
        // the first load.
        manualLocale = config.getBoolean("locale.manual");

        ukLocale = config.getBoolean("locale.uk");
        usEnglish = config.getBoolean("locale.usen");
        canadaEnglish = config.getBoolean("locale.caen");
        mexicoSpanish = config.getBoolean("locale.mxes");
        italianItalian = config.getBoolean("locale.itit");
        japanese = config.getBoolean("locale.jpja");
        swissGerman = config.getBoolean("locale.chde");
        germanEuro = config.getBoolean("locale.dede");
        
        if(manualLocale) {

            // The order sets the priority. If none of these flags is true, locale stays null, and
            // each later getConfiguredLocale() call reloads the configuration.
            if(ukLocale)
                locale = Locale.UK;
            else if(usEnglish)
                locale = new Locale("en", "US");
            else if(canadaEnglish)
                locale = new Locale("en", "CA");
            else if(mexicoSpanish)
                locale = new Locale("es", "MX"); 
            else if(italianItalian)
                locale = new Locale("it", "IT", "EURO"); 
            else if(japanese)
                locale = new Locale("ja", "JP"); 
            else if(swissGerman)
                locale = new Locale("de", "CH"); 
            else if(germanEuro)
                locale = new Locale("de", "DE", "EURO"); 
        }
        else
            locale = Locale.getDefault(); // usual mechanism 
    }
}
