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

public abstract class BaseServlet extends XmartServlet {
    /**
     * These settings are static, so every servlet built on this class shares one value.
     */
    protected static String baseUrl=null;
    protected static String styleSheet=null;
    protected static final String itemParam="it";
    protected static boolean buttonNativeLookAndFeel=true;
    protected static String borderColor = "#BBBBBB";
    protected static boolean catHeaderDescriptionUseTitle = true;
    protected static boolean showCart=true;
    protected static String itemColumnLabel="";
    protected static boolean logEnabled=true;
    protected static boolean showNotesLabel=true;
    protected static String notesLabel="Notes";
    protected static boolean showDescription=true;
    protected static boolean cacheEnabled=true;
    protected static String descriptionLabel="Description";
    protected static String emailHint="";
    //Clients
    protected static String clientSuffix="";
    /**
     * Static, so a single ClientForm is shared by all requests and servlets.
     */
    protected static ClientForm loginSession=null;
    static protected boolean showAll=true;
    static protected boolean showEmailField=false;
    static protected boolean showOnlyNew=false;
    static protected String formTitle="";
    static protected String footerHtml="";
    static protected String headerHtml="";
    static protected String loginNote="";
    static protected String searchHeader="";
    static protected String closingHtml="";
    static protected String loginLabel="";
    static protected String emailLabel="";
    static protected String passwordLabel="";
    static protected String loginButtonText="";
    static protected String registerButtonText="";
    static protected String registerText="";
    static protected String resetButtonText="";
    static protected String resetText="";
    static protected String emailFormButton="";
    static protected String emailFormTitle="";
    static protected String emailFormFooter="";
    /**
     * This string is passed unchanged as the scale parameter in the image URL.
     */
    protected static String imageScale = "75";
    /**
     * Each mapping pair holds the path first and the servlet class name second.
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
        /**
         * The reload runs on a new thread each time, so the calling thread does not wait for
         * reloadConfiguration.
         */
        public void actionPerformed( ActionEvent ae ) {
            Thread th = new Thread( this, "ReloadListener");
            th.start();
        }
        public void run() {
            reloadConfiguration();
        }
        public void slotAdded( CalendarHolder ch ) {

        }
        /**
         * Once the schedule reports its slot removed, scheduleRunning is cleared so other code can
         * see the schedule is no longer active.
         */
        public void slotRemoved( CalendarHolder ch ) {
            saveLog("The schedule thread was stopped...");
            scheduleRunning=false;
        }
    }
    /**
     *
     * @param sv SalesSession
     * @param v ItemsVector
     * @param url String[]
     * @param title String
     * @throws Exception
     * @return String
     */
    protected String buildOrderSummary(SalesSession sv, ItemsVector v, String[] url,String title) throws Exception {
        float itemsTotal=0;
        Float   listPrice;
        Float   netPrice;
        Integer itemId;
        Integer categoryId;
        Integer quantity;
        boolean discountStatus=v.anyFlagged();
        boolean paidStatus=sv.isPaid();
        boolean completeStatus=sv.isComplete();
        String listField="";
        String kindList="";
        String catList="";
        String itemList="";
        String code="";
        Object imageId=null;
        Object itemName=null;
        boolean cache=false;
        boolean log=false;
        boolean description=false;
        boolean showPhoto=false;
        Object notes=null;
        Object itemDescription=null;
        Object sizeType=null;
        Integer colorId=null;
        Object color=null;
        Integer sizeId=null;
        Object size=null;
        Integer secSizeId=null;
        Object secSize=null;
        double listTotal=0;
        double netTotal=0;
        //Table header
        String cad="";
        // The style block is written with every summary, so the summary classes work on pages that
        // lack them.
        cad+="\n"+"<style>";
        cad+="\n"+".summaryMain {font-size:8pt;}";
        cad+="\n"+".summarySolid {font-size:8pt; border-bottom:#7777EE 1px solid;}";
        cad+="\n"+".summaryDotted {font-size:8pt; border-bottom:#7777EE 1px dotted;}";
        cad+="\n"+"</style>";
        cad+="\n"+"<fieldset><legend class=mainZone>"+title+"</legend>";
        cad+="\n"+"<table border=0 cellPadding=2 cellSpacing=0 width=100% align=center>";
        cad+="\n"+"<tr>";
        cad+="\n"+"  <td class=summarySolid>"+"Item"+"</td>";
        cad+="\n"+"  <td class=summarySolid>"+itemColumnLabel+"</td>";
        cad+="\n"+"  <td class=summarySolid align=center>"+"List Price"+"</td>";
        // anyFlagged decides the column set for the whole table. Every row and every totals
        // colspan below must follow the same choice.
        if (discountStatus) {
            cad+="\n"+"  <td class=summarySolid align=center>"+"Discount %"+"</td>";
            cad+="\n"+"  <td class=summarySolid align=center>"+"Net Price"+"</td>";
        }
        cad+="\n"+"  <td class=summarySolid align=center>"+"Quantity"+"</td>";
        cad+="\n"+"  <td class=summarySolid align=center>"+"Subtotal"+"</td>";
        if (url!=null) { //Remove column
            cad+="\n"+"  <td class=summarySolid align=center>"+"Remove"+"</td>";
        }
        cad+="\n"+"</tr>";
        //Body
        int cs=0;
        int cs1=0;
        // cs and cs1 start at 0, so colspan is 5 with the discount columns and 3 without, and
        // colspan1 is always one more (6 or 4). The totals rows use colspan when there is no
        // Remove column and colspan1 when there is.
        int colspan=discountStatus? (cs+=5) : (cs+=3);
        int colspan1=cs1+=(colspan+1);
        for (int i=0; i<v.size(); i++) {
            itemId=new Integer(v.itemAt(i).getItemId());
            categoryId=new Integer(v.itemAt(i).getCategoryId());
            quantity=new Integer(v.itemAt(i).getQuantity());
            Vector vt=loadItem(sv,itemId,categoryId);
            // This loop runs exactly once, so the break inside it skips the whole row when
            // loadItem returns null, without leaving the outer loop. Such an item adds nothing to
            // itemsTotal.
            for (int dj=0; dj<1; dj++) {
                if (vt==null) break;
                // loadItem's vector must keep this fixed 16-slot layout. Slots 3 and 4 must be
                // Float, and slots 10, 12 and 14 must be non-null Integers, or the casts and
                // intValue calls below throw.
                kindList=(String)vt.get(0);
                catList=(String)vt.get(1);
                itemList=(String)vt.get(2);
                listPrice=(Float)vt.get(3);
                netPrice=(Float)vt.get(4);
                imageId=vt.get(5);
                itemName=vt.get(6);
                notes=vt.get(7);
                itemDescription=vt.get(8);
                sizeType=vt.get(9);
                colorId=(Integer)vt.get(10);
                color=vt.get(11);
                sizeId=(Integer)vt.get(12);
                size=vt.get(13);
                secSizeId=(Integer)vt.get(14);
                secSize=vt.get(15);
                cache=v.itemAt(i).isCached();
                //Save static amount
                itemsTotal+=v.itemAt(i).getSubtotal();
                //Item row
                cad+="\n"+"<tr>";
                // Only the last item row gets the solid bottom border. The others are dotted, so
                // the totals sit under a solid line.
                cad+="\n"+"  <td "+(i==v.size()-1?"class=summarySolid":"class=summaryDotted")+" align=center>"+
                    itemName;
                // imageId must be non-null here, because toString is called before hasPhoto sees
                // it.
                if (hasPhoto(sv,"st",imageId.toString())) {
                    cad+="\n"+"    <br><img src=\""+resolveUrl(BaseServlet.imageServletMapping)+
                        "?token="+"st"+
                        "&id="+imageId+
                        "&scale="+imageScale+"\" border=0>";
                }
                cad+="\n"+"  </td>";
                cad+="\n"+"  <td "+(i==v.size()-1?"class=summarySolid":"class=summaryDotted")+">";
                if (colorId.intValue()>0 ) {
                    cad+="\n"+"    Color: "+color+"<br>";
                }
                if (sizeId.intValue()>0 ) {
                    cad+="\n"+"    Size: "+size+"<br>";
                }
                if (secSizeId.intValue()>0 ) {
                    cad+="\n"+"    SecSize: "+secSize+"<br>";
                }
                // Notes appear only when logEnabled is set and the value is non-empty.
                // showNotesLabel only controls the label prefix.
                if (logEnabled && notes!=null && !notes.equals("")) {
                    cad+="\n"+"    "+(showNotesLabel?notesLabel+": ":"")+notes+"<br>";
                }
                if (showDescription && itemDescription!=null && !itemDescription.equals("")) {
                    // The Description prefix depends on cacheEnabled, not on showDescription.
                    cad+="\n"+"    "+(cacheEnabled?descriptionLabel+": ":"")+itemDescription+"<br>";
                }
                cad+="\n"+"  </td>";
                //List Price
                cad+="\n"+"  <td "+(i==v.size()-1?"class=summarySolid":"class=summaryDotted")+" align=right>"+
                formatPrices(kindList,catList,itemList,listPrice,netPrice,false)[0]+"</td>";
                if (discountStatus) {
                    //Discount %
                    cad+="\n"+"  <td "+(i==v.size()-1?"class=summarySolid":"class=summaryDotted")+" align=right>"+
                    NumberFormat.getPercentInstance().format(v.itemAt(i).getDiscount())+"</td>";
                    //Net Price
                    cad+="\n"+"  <td "+(i==v.size()-1?"class=summarySolid":"class=summaryDotted")+" align=right>"+
                    NumberFormat.getCurrencyInstance().format(v.itemAt(i).getNetPrice())+"</td>";
                }
                //Quantity
                cad+="\n"+"  <td "+(i==v.size()-1?"class=summarySolid":"class=summaryDotted")+" align=right>"+
                quantity+"</td>";
                //Subtotal for row
                cad+="\n"+"  <td "+(i==v.size()-1?"class=summarySolid":"class=summaryDotted")+" align=right><font color=#00AA00>"+
                NumberFormat.getCurrencyInstance().format(v.itemAt(i).getSubtotal())+"</font></td>";
                if (url!=null) { //Remove column
                    // row is the item's index in v. It counts skipped items too, so it matches the
                    // position in the ItemsVector.
                    cad+="\n"+"  <td "+(i==v.size()-1?"class=summarySolid":"class=summaryDotted")+" align=center><a "+
                        "href=\""+resolveUrl(url)+"?row="+i+"\">"+"<img "+
                        "src=\""+baseUrl+"/images/"+"remove.gif"+"\""+
                        " alt=\""+"Remove"+"\""+
                        " border=0></a></td>";
                }
                //End row
                cad+="\n"+"</tr>";
            }
        }
        //Subtotal row
        if (paidStatus || completeStatus) {
            cad+="\n"+"<tr>";
            if (url==null) {
                cad+="\n"+"  <td class=summaryMain align=right colspan="+colspan+">"+"Subtotal"+"</td>";
            }
            else {
                cad+="\n"+"  <td class=summaryMain align=right colspan="+colspan1+">"+"Subtotal"+"</td>";
            }
            // Each totals row ends with an empty cell, so it lines up with the Remove column when
            // one is present.
            cad+="\n"+"  <td class=summaryMain align=right><font color=#FF0000>"+
                NumberFormat.getCurrencyInstance().format(sv.getTotal())+"</font></td>";
            cad+="\n"+"  <td class=summaryMain align=right>&nbsp;</td>";
            cad+="\n"+"</tr>";
        }
        //Discount row
        if (paidStatus) {
            cad+="\n"+"<tr>";
            if (url==null) {
                cad+="\n"+"  <td class=summaryMain align=right colspan="+colspan+">"+"Discount"+"</td>";
            }
            else {
                cad+="\n"+"  <td class=summaryMain align=right colspan="+colspan1+">"+"Discount"+"</td>";
            }
            cad+="\n"+"  <td class=summaryMain align=right><font color=#FF0000>"+
                NumberFormat.getCurrencyInstance().format(sv.getTax())+"</font></td>";
            cad+="\n"+"  <td class=summaryMain align=right>&nbsp;</td>";
            cad+="\n"+"</tr>";
        }
        if (completeStatus) {
            //Tax
            cad+="\n"+"<tr>";
            // One fewer spanned cell here, because the Tax label takes its own cell. With the
            // Remove column and discounts, that is 5 empty cells, then the label, then the amount.
            cad+="\n"+"  <td class=summaryMain align=right colspan="+(url==null?colspan-1:colspan1-1)+"></td>";
            cad+="\n"+"  <td class=summarySolid align=right>"+"Tax"+"</td>";
            cad+="\n"+"  <td class=summarySolid align=right><font color=#FF0000>"+
                NumberFormat.getCurrencyInstance().format(sv.getShipping())+"</font></td>";
            cad+="\n"+"  <td class=summaryMain align=right>&nbsp;</td>";
            cad+="\n"+"</tr>";
        }
        //Total for entire order
        cad+="\n"+"<tr>";
        if (url==null) {
            cad+="\n"+"  <td class=summaryMain align=right colspan="+colspan+">"+"Total"+"</td>";
        }
        else {
            cad+="\n"+"  <td class=summaryMain align=right colspan="+colspan1+">"+"Total"+"</td>";
        }
        cad+="\n"+"  <td class=summaryMain align=right><font color=#FF0000>"+
            NumberFormat.getCurrencyInstance().format(sv.getBalance())+"</font></td>";
        cad+="\n"+"  <td class=summaryMain align=right>&nbsp;</td>";
        cad+="\n"+"</tr>";
        //Table footer
        cad+="\n"+"</table>";
        cad+="\n"+"</fieldset>";
        return cad;
    }
    /**
     *
     * @param kind Object
     * @param cat Object
     * @param calist Object
     * @param petal Object
     * @param icosal Object
     * @param inHtmlClass boolean
     * @return Object[]
     */
    protected Object[] formatPrices(Object kind, Object cat, Object calist, Object petal, Object icosal, boolean inHtmlClass) {
        Float listPrice;
        Float netPrice;
        Object[] cad=new Object[2];
        // Kind "1" takes its prices from the third and fifth arguments
        if (kind.toString().equals("1")) {
            listPrice=new Float(calist.toString());
            netPrice=new Float(icosal.toString());
        }
        else {
            listPrice=new Float(cat.toString());
            netPrice=new Float(petal.toString());
        }
        String listString=NumberFormat.getCurrencyInstance().format(listPrice.floatValue());
        String netString=NumberFormat.getCurrencyInstance().format(netPrice.floatValue());
        // The strike-through form is used only when the net is lower and still looks different
        // after currency rounding. For example, 10.004 and 10.001 format the same, so only one
        // price is shown.
        if (netPrice<listPrice && !netString.equals(listString)) {
            cad[0]="List Price:"+
                "<span"+(inHtmlClass?" class=ihtPrice":"")+" style=\"text-decoration: line-through;\">"+listString+"</span><br>"+
                "Price:"+
                "<span"+(inHtmlClass?" class=ihtPrice":"")+">"+netString+"</span>";
        }
        else {
            cad[0]="<span"+(inHtmlClass?" class=ihtPrice":"")+">"+netString+"</span>";
        }
        // The second slot holds the chosen net price as a Float, for callers that need the number
        // rather than the HTML.
        cad[1]=netPrice;
        return cad;
    }
    /**
     *
     * @param text String
     * @return String
     */
    protected String headerBar(String text) {
        // text is placed into the cell as raw HTML.
        return
        "\n"+"\t"+
        "<table style=\"border-top:"+borderColor+" 1px solid; border-bottom:"+borderColor+" 1px solid;\""+
        " border=0 cellPadding=2 cellspacing=1 width=100%>"+
            "<tr class=stHorFill><td align=left>"+text+"</td></tr>"+
        "</table>";
    }
    /**
     *
     * @param label String
     * @return String
     */
    protected String resetButton(String label) {
        return
        "<button type=reset"+
        (
            buttonNativeLookAndFeel?
            " ":
            " class=stButton onMouseOver=\"buttonOver(this)\" onMouseOut=\"buttonOut(this)\""
        )+">"+label+"</button>";
    }
    /**
     *
     * @param label String
     * @param attributes String
     * @return String
     */
    protected String submitButton(String label, String attributes) {
        // Every submit button is named submitButton, so each form posts that parameter. attributes
        // is inserted into the tag as given.
        return
        "<input name=submitButton type=submit value=\""+label+"\" "+
        (
            buttonNativeLookAndFeel?
            " ":
            " class=stButton onMouseOver=\"buttonOver(this)\" onMouseOut=\"buttonOut(this)\" "
        )+
        attributes+">";
    }
    /**
     *
     * @param s String
     * @return String
     */
    protected String buildLoginForm(String s) {
        // Client login page with registration and password reset forms
        if (s.equals( resolveUrl(clientsLogProcServletMapping))) {
            String cad="";
            cad+="\n"+"  <form action=\""+s+"\" method=post>";
            cad+="\n"+"    <table border=0 cellPadding=0 cellSpacing=3>";
            // The login field appears when showAll or showOnlyNew is set. The email field appears
            // when showEmailField or showOnlyNew is set. The password field is always present.
            if (showAll || showOnlyNew) {
                cad+="\n"+"      <tr>";
                cad+="\n"+"        <td class=mainZone align=right>"+loginLabel+"</td>";
                cad+="\n"+"        <td class=mainZone><input class=mainZone name=login type=text></td>";
                cad+="\n"+"      </tr>";
            }
            if (showOnlyNew) {
                cad+="\n"+"      <tr>";
                cad+="\n"+"        <td class=mainZone align=right>"+LABundle.getLAString(11)+"</td>";
                cad+="\n"+"        <td class=mainZone>&nbsp;</td>";
                cad+="\n"+"      </tr>";
            }
            if (showEmailField || showOnlyNew) {
                cad+="\n"+"      <tr>";
                cad+="\n"+"        <td class=mainZone align=right>"+emailLabel+"</td>";
                cad+="\n"+"        <td class=mainZone><input class=mainZone name=email type=text size=35></td>";
                cad+="\n"+"      </tr>";
            }
            cad+="\n"+"      <tr>";
            cad+="\n"+"        <td class=mainZone align=right>"+LABundle.getLAString(12)+"</td>";
            cad+="\n"+"        <td class=mainZone>&nbsp;</td>";
            cad+="\n"+"      </tr>";
            cad+="\n"+"      <tr>";
            cad+="\n"+"        <td class=mainZone align=right>"+passwordLabel+"</td>";
            // login, email and pws are the request parameter names that the form posts to s.
            cad+="\n"+"        <td class=mainZone><input class=mainZone name=pws type=password size=20></td>";
            cad+="\n"+"      </tr>";
            cad+="\n"+"    </table>";
            cad+="\n"+"    "+submitButton(loginButtonText,"");
            cad+="\n"+"  </form>";
            cad+="\n"+"  <form action=\""+ resolveUrl(clientsRegisterServletMapping)+"\" method=post>";
            cad+="\n"+"    <table><tr><td><span class=mainZone>"+registerText+"</span></td></tr></table>";
            cad+="\n"+"    "+submitButton(registerButtonText,"");
            cad+="\n"+"  </form>";
            cad+="\n"+"  <form action=\""+resolveUrl(clientsResetPassServletMapping)+"\" method=post>";
            cad+="\n"+"    <table><tr><td><span class=mainZone>"+resetText+"</span></td></tr></table>";
            cad+="\n"+"    "+submitButton(resetButtonText,"");
            cad+="\n"+"  </form>";
            HelpZoneHtml hzh=new HelpZoneHtml();
            hzh.setTopText(formTitle);
            hzh.setMainText(cad);
            hzh.setBottomText(footerHtml);
            hzh.setHelpWidth(loginNote);
            hzh.setBackgroundColor(headerHtml);
            hzh.setBorderColor(searchHeader);
            hzh.setHelpText(closingHtml);
            return hzh.toString();
        }
        // Plain user name and password form
        String cad="";
        cad+="\n"+"  <form action=\""+s+"\" method=post>";
        cad+="\n"+"  <p align=center>";
        cad+="\n"+"  <table class=stTablesBorder border=0 cellSpacing=1 cellPadding=0>";
        cad+="\n"+"  <tr class=stTablesHeader><td>XpertSecurity<font size=-1><sup>TM</sup></font></td></tr>";
        cad+="\n"+"  <tr class=stTablesBody>";
        cad+="\n"+"    <td>";
        cad+="\n"+"      <table border=0 cellPadding=0 cellSpacing=4>";
        cad+="\n"+"      <tr class=stTablesBody>";
        cad+="\n"+"        <td>User Name:</td>";
        cad+="\n"+"        <td><input name=login type=text size=18></td>";
        cad+="\n"+"      </tr>";
        cad+="\n"+"      <tr class=stTablesBody>";
        cad+="\n"+"        <td>Password:</td>";
        cad+="\n"+"        <td><input name=pws type=password size=18></td>";
        cad+="\n"+"      </tr>";
        cad+="\n"+"      <tr class=stTablesBody>";
        cad+="\n"+"        <td align=right colspan=2>"+submitButton("Login","")+"</td>";
        cad+="\n"+"      </tr>";
        cad+="\n"+"      </table>";
        cad+="\n"+"    </td>";
        cad+="\n"+"  </tr>";
        cad+="\n"+"  </table>";
        cad+="\n"+"  </p>";
        cad+="\n"+"  </form>";
        return cad;
    }
    /**
     *
     * @param s String
     * @return String
     */
    protected String buildEmailLoginForm(String s) {
        String cad="";
        cad+="\n"+"  <form action=\""+s+"\" method=post>";
        cad+="\n"+"    <table border=0 cellPadding=0 cellSpacing=3>";
        cad+="\n"+"      <tr>";
        cad+="\n"+"        <td class=mainZone align=right>"+emailLabel+"</td>";
        cad+="\n"+"        <td class=mainZone><input class=mainZone name=email type=text size=35></td>";
        cad+="\n"+"      </tr>";
        cad+="\n"+"    </table>";
        cad+="\n"+"    "+submitButton(resetButtonText,"");
        cad+="\n"+"  </form>";
        cad+="\n"+"  <form action=\""+ resolveUrl(clientsRegisterServletMapping)+"\" method=post>";
        cad+="\n"+"    <table><tr><td><span class=mainZone>"+registerText+"</span></td></tr></table>";
        cad+="\n"+"    "+submitButton(registerButtonText,"");
        cad+="\n"+"  </form>";
        HelpZoneHtml hzh=new HelpZoneHtml();
        hzh.setTopText(emailFormTitle);
        hzh.setMainText(cad);
        hzh.setBottomText(emailFormFooter);
        hzh.setHelpWidth(loginNote);
        hzh.setBackgroundColor(emailFormButton);
        hzh.setBorderColor(searchHeader);
        hzh.setHelpText(closingHtml);
        return hzh.toString();
    }
}
