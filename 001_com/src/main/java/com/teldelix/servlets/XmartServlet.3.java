package com.teldelix.servlets;

import com.qualavan.schedule.timeslot.CalendarHolder;
import com.qualavan.schedule.timeslot.SlotListener;
import com.teldelix.tools.ClientRecord;
import com.teldelix.tools.ItemsVector;
import java.awt.event.ActionEvent;
import java.text.NumberFormat;
import java.util.Vector;
import javax.servlet.http.HttpServlet;
import javax.swing.AbstractAction;

public abstract class XmartServlet extends HttpServlet
  {
    protected static String baseUrl = null;

    protected static String styleSheet = null;

    protected static boolean cacheEnabled = true,
                             logEnabled = true,
                             showCart = true,
                             showNotesLabel = true,
                             showDescription = true;

    protected static String itemColumnLabel = "",
      customerTitle = "",
        paymentTitle = "",
          contactTitle = "",
            shippingTitle = "",
              notesLabel = "Notes",
                imageScale = "75",
                  descriptionLabel = "Description";

        
    /**
     * The path where the ImageServlet responds to.
     */
    public static String [] imageServletMapping = { "/img" , "com.teldelix.servlets.ImageServlet" };

    static class ReloadAction extends AbstractAction implements Runnable,SlotListener
      {
        public void actionPerformed(ActionEvent event)
          {
            Thread thread = new Thread(this,"ReloadListener");
            thread.start();
          }

        public void run()
          {
            reloadConfiguration();
          }

        public void slotAdded(CalendarHolder holder)
          {

          }

        public void slotRemoved(CalendarHolder holder)
          {
            saveLog("The schedule thread was stopped...");

            scheduleRunning = false;
          }
      };

    private static String escapeHtml(Object value)
      {
        String s = String.valueOf(value);
        StringBuffer buffer = new StringBuffer(s.length());
        for (int i=0;i<s.length();i++)
          {
            char c = s.charAt(i);
            switch (c)
              {
                case '&': buffer.append("&amp;"); break;
                case '<': buffer.append("&lt;"); break;
                case '>': buffer.append("&gt;"); break;
                case '"': buffer.append("&quot;"); break;
                case '\'': buffer.append("&#39;"); break;
                default: buffer.append(c);
              }
          }
        return buffer.toString();
      }

    /**
     * Builds the HTML form with the payment, customer, shipping and contact sections.
     */

    protected String buildPaymentForm(SalesSession session)
      {
        String text = "";
        ClientRecord client = session.getClient();
        text += "\n<p>";
        text += "\n<p><b>2. "+ paymentTitle +"</b></p>";
        text += "\n<table border=0 cellpadding=0 cellspacing=5>";
        text += "\n<tbody>";
        text += "\n<tr>";
        text += "\n	<td>&nbsp;Payment Method:</td>";
        text += "\n	<td>";
        text += "\n		<font size=-1>";
        text += "\n		<select name=card>";
        text += "\n			<option selected>-----</option>";
        text += "\n			<option value=1>Visa</option>";
        text += "\n			<option value=2>Master Card</option>";
        text += "\n			<option value=3>American Express</option>";
        text += "\n			<option value=4>Discover</option>";
        text += "\n		</select>";
        text += "\n		</font>";
        text += "\n	</td>";
        text += "\n</tr>";
        text += "\n<tr>";
        text += "\n	<td>&nbsp;Card or account number:</td>";
        text += "\n	<td><font size=-1><input name=number size=19></font></td>";
        text += "\n</tr>";
        text += "\n<tr>";
        text += "\n	<td>&nbsp;Expiration Date:</td>";
        text += "\n	<td>";
        text += "\n	<font size=-1>";
        text += "\n	<select name=expMonth>";
        text += "\n		<option selected>-----</option>";
        text += "\n		<option value=1>January</option>";
        text += "\n		<option value=2>February</option>";
        text += "\n		<option value=3>March</option>";
        text += "\n		<option value=4>April</option>";
        text += "\n		<option value=5>May</option>";
        text += "\n		<option value=6>June</option>";
        text += "\n		<option value=7>July</option>";
        text += "\n		<option value=8>August</option>";
        text += "\n		<option value=9>September</option>";
        text += "\n		<option value=10>October</option>";
        text += "\n		<option value=11>November</option>";
        text += "\n		<option value=12>December</option>";
        text += "\n		<option value=none>None</option>";
        text += "\n	</select>";
        text += "\n	<select name=expYear>";
        text += "\n		<option selected>-----</option>";
        text += "\n		<option value=2006>2006</option>";
        text += "\n		<option value=2007>2007</option>";
        text += "\n		<option value=2008>2008</option>";
        text += "\n		<option value=2009>2009</option>";
        text += "\n		<option value=2010>2010</option>";
        text += "\n		<option value=2011>2011</option>";
        text += "\n		<option value=2012>2012</option>";
        text += "\n		<option value=2013>2013</option>";
        text += "\n		<option value=2014>2014</option>";
        text += "\n		<option value=2015>2015</option>";
        text += "\n		<option value=none>None</option>";
        text += "\n	</select>";
        text += "\n	</font>";
        text += "\n	</td>";
        text += "\n</tr>";
        text += "\n</tbody>";
        text += "\n</table>";
        text += "\n</p>";
        text += "\n<p>";
        text += "\n<p><b>3. "+ customerTitle +"</b></p>";
        text += "\n<table border=0 cellpadding=0 cellspacing=5>";
        text += "\n<tbody>";

        if (client!=null)
          {
            text += "\n<tr>";
            text += "\n	<td>";
            text += "\n		First Name<br>";
            text += "\n		<input value=\""+escapeHtml(client.getFirstName())+"\" name=firstname size=\"25%\">";
            text += "\n	</td>";
            text += "\n	<td>";
            text += "\n		Last Name<br>";
            text += "\n		<input value=\""+escapeHtml(client.getLastName())+"\" name=lastname size=\"25%\">";
            text += "\n	</td>";
            text += "\n</tr>";
            text += "\n<tr>";
            text += "\n	<td colspan=2>";
            text += "\n		Address 1<br>";
            text += "\n		<input value=\""+escapeHtml(client.getAddress1())+"\" name=address1 size=\"55%\">";
            text += "\n	</td>";
            text += "\n</tr>";
            text += "\n<tr>";
            text += "\n	<td colspan=2>";
            text += "\n		Address 2<br>";
            text += "\n		<input value=\""+escapeHtml(client.getAddress2())+"\" name=address2 size=\"55%\">";
            text += "\n	</td>";
            text += "\n</tr>";
            text += "\n<tr>";
            text += "\n	<td colspan=2>";
            text += "\n		Address 3<br>";
            text += "\n		<input value=\""+escapeHtml(client.getAddress3())+"\" name=address3 size=\"55%\">";
            text += "\n	</td>";
            text += "\n</tr>";
            text += "\n<tr>";
            text += "\n	<td>";
            text += "\n		City<br>";
            text += "\n		<input value=\""+escapeHtml(client.getCity())+"\" name=city size=\"25%\">";
            text += "\n	</td>";
            text += "\n	<td>";
            text += "\n		State<br>";
            text += "\n		<input value=\""+escapeHtml(client.getState())+"\" name=state size=\"25%\">";
            text += "\n	</td>";
            text += "\n</tr>";
            text += "\n<tr>";
            text += "\n	<td>";
            text += "\n		Country<br>";
            text += "\n		<input value=\""+escapeHtml(client.getCountry())+"\" name=country size=\"25%\">";
            text += "\n	</td>";
            text += "\n	<td>";
            text += "\n		Post Code<br>";
            text += "\n		<input value=\""+escapeHtml(client.getPostcode())+"\" name=postcode size=\"25%\">";
            text += "\n	</td>";
            text += "\n</tr>";
            text += "\n<tr>";
            text += "\n	<td>";
            text += "\n		Other<br>";
            text += "\n		<input value=\""+escapeHtml(client.getOther())+"\" name=other size=\"25%\">";
            text += "\n	</td>";
            text += "\n	<td>";
            text += "\n		Fax<br>";
            text += "\n		<input value=\""+escapeHtml(client.getFax())+"\" name=fax size=\"25%\">";
            text += "\n	</td>";
            text += "\n</tr>";
            text += "\n<tr>";
            text += "\n	<td>";
            text += "\n		Phone 1<br>";
            text += "\n		<input value=\""+escapeHtml(client.getPhone1())+"\" name=phone1 size=\"25%\">";
            text += "\n	</td>";
            text += "\n	<td>";
            text += "\n		Phone 2<br>";
            text += "\n		<input value=\""+escapeHtml(client.getPhone2())+"\" name=phone2 size=\"25%\">";
            text += "\n	</td>";
            text += "\n</tr>";
          }
        else
          {
            text += "\n<tr>";
            text += "\n	<td>";
            text += "\n<p><b>  You need to regsiter or login! </b></p>";
            
            text += "\n	</td>";
            text += "\n</tr>";
          }

        text += "\n</tbody>";
        text += "\n</table>";
        text += "\n</p>";
        text += "\n<p>";
        
        text += "\n<p><b>4. "+ shippingTitle +"</b></p>";
        text += "\n<font size=-1>";
        text += "\n&nbsp;";
        text += "\n<select name=shipping>";
        text += "\n	<option selected value=air>Air</option>";
        text += "\n	<option value=ground>Ground</option>";
        text += "\n</select>";
        text += "\n</font>";
        text += "\n</p>";
        text += "\n<p>";
        
        text += "\n<p><b>5. "+ contactTitle +"</b></p>";
        text += "\n<table border=0 cellpadding=0 cellspacing=5>";
        text += "\n<tbody>";
        text += "\n<tr>";
        text += "\n	<td colspan=2>";
        text += "\n		E-mail Address<br>";
        text += "\n		<input value=\""+(client!=null ? escapeHtml(client.getEmail()) : "")+"\" name=email size=\"53%\">";
        text += "\n	</td>";
        text += "\n</tr>";
        text += "\n<tr>";
        text += "\n	<td colspan=2>";
        text += "\n		Notes<br>";
        text += "\n		<textarea name=notes rows=3 cols=\"45%\">"+(client!=null ? escapeHtml(client.getSecondaryIdValue()) : "")+"</textarea>";
        text += "\n	</td>";
        text += "\n</tr>";
        text += "\n</tbody>";
        text += "\n</table>";
        text += "\n</p>";

        return text;
      }

    /**
     * Builds the HTML table of the cart items followed by the subtotal, discount, tax and total rows.
     * When links is not null, a remove column pointing to that mapping is added.
     */

    protected String buildCartTable(SalesSession session,ItemsVector vector,String [] links) throws Exception
      {
        float subtotal = 0;

        // Determine if any item is flagged.

        boolean isFlagged = (vector.anyFlagged());

        String text = "";
        boolean paid = session.isPaid();
        boolean sold = session.isComplete();
        text += "\n<table class=stTablesBorder border=0 cellPadding=1 cellSpacing=1 width=97% align=center>";
        text += "\n<tr class=stTablesHeader>";
        text += "\n  <td>Item</td>";
        text += "\n  <td>"+itemColumnLabel+"</td>";
        if (links!=null) text += "\n  <td>Remove</td>";
        text += "\n  <td>List Price</td>";
        if (isFlagged)
          {
            text += "\n  <td>Discount %</td>";
            text += "\n  <td>Net Price</td>";
          }
        text += "\n  <td>Quantity</td>";
        text += "\n  <td>Subtotal</td>";
        text += "\n</tr>";

        Object itemId = null,
                 name = null,
                        note = null,
                               description = null,
                                             color = null,
                                                     size = null,
                                                            secsize = null;

        Integer colorId = null,
                sizeId = null,
                secsizeId = null,
                quantity = null;

        String identifier = null,
               barcode = null,
               type = null;
        
        int colspan1 = 0,
            colspan2 = 0;
        
        if (isFlagged)
          {
            colspan1 = 6;
              colspan2 = 7;
          }
        else
          {
            colspan1 = 4;
              colspan2 = 5;
          }
        
        double listPrice = 0.0, n = 0.0, subtotal1 = 0.0;

        for (int k=0;k<vector.size();k++)
          {
            Integer i = new Integer(vector.itemAt(k).getItemId()),
            variantId = new Integer(vector.itemAt(k).getVariantId());
            quantity = new Integer(vector.itemAt(k).getQuantity());
       
            Vector row = loadItem(session,i,variantId);

            if (row!=null)
              {
                identifier = (String) row.get(0);
                barcode = (String) row.get(1);
                type = (String) row.get(2);

                listPrice = ((Float) row.get(3)).doubleValue();
                n = ((Float) row.get(4)).floatValue();

                itemId = row.get(5);
                name = row.get(6);
                note = row.get(7);
                description = row.get(8);
                row.get(9);

                colorId = (Integer) row.get(10);
                color = row.get(11);
                sizeId = (Integer) row.get(12);
                size = row.get(13);
                secsizeId = (Integer) row.get(14);
                secsize = row.get(15);

                // Get the item's subtotal and count it.
                
                vector.itemAt(k).calculate();
                subtotal1 = vector.itemAt(k).getSubtotal();

                // Build the <TR> rows.

                subtotal += subtotal1;

                text += "\n<tr class=stTablesBody>";
                text += "\n  <td align=center><span class=sctStyle><b>"+name+"</b></span>";
                if (hasPhoto(session,"st",itemId.toString()))
                  {
                    text += "\n    <br><img src=\""+resolveUrl(imageServletMapping)+"?token="+"st"+"&id="+itemId+"&scale="+imageScale+"\" border=0>";
                  }
                text += "\n  </td>";
                text += "\n  <td>";

                if (colorId.intValue()>0)  text += "\n    <span><b>Color:</b></span><span> "+color+"</span><br>";
                if (sizeId.intValue()>0)  text += "\n    <span><b>Size:</b></span><span> "+size+"</span><br>";
                if (secsizeId.intValue()>0)  text += "\n    <span><b>SecSize:</b></span><span> "+secsize+"</span><br>";

                if (logEnabled && note!=null && !(note.equals("")))
                  {
                    text += "\n    <span class=sctNotes>"+ (showNotesLabel ? ("<b>"+notesLabel+":</b> ") : "") + note+ "</span><br>";
                  }

                if (showDescription && description!=null && !(description.equals("")))
                  {
                    text += "\n    <span class=sctNotes>"+ (cacheEnabled ? ("<b>"+descriptionLabel+":</b> ") : "") + description+ "</span><br>";
                  }

                text += "\n  </td>";
                
                if (links!=null)
                  {
                    text += "\n  <td align=center><a href=\""+resolveUrl(links)+"?row="+k+"\"><img src=\""+baseUrl+"/images/remove.gif\" alt=\"Remove\" border=0></a></td>";
                  }

		            String strs[] = formatPrices(identifier,barcode,type,new Float(listPrice),new Float(n),true);
				        text += "\n  <td align=right>"+strs[0]+"</td>";

                if (isFlagged)
                  {
                    text += "\n  <td align=right>"+ NumberFormat.getPercentInstance().format(vector.itemAt(k).getDiscount()) +"</td>";
                    text += "\n  <td align=right>"+ NumberFormat.getCurrencyInstance().format(vector.itemAt(k).getNetPrice()) +"</td>";
                  }

                text += "\n  <td align=right>"+quantity+"</td>";
                text += "\n  <td align=right><span><font color=#00AA00>"+NumberFormat.getCurrencyInstance().format(vector.itemAt(k).getSubtotal())+"</font></span></td>";
                text += "\n</tr>";
              }
          }
          
        if (paid||sold)
          {
            text += "\n<tr class=stTablesHeader>";
            
            if (links==null) text += "\n  <td align=right colspan="+colspan1+">Subtotal</td>";
            else text += "\n  <td align=right colspan="+colspan2+">Subtotal</td>";
            
            text += "\n  <td align=right><span><font color=#FF0000>"+ NumberFormat.getCurrencyInstance().format(session.getSubtotal()) +"</font></span></td>";
            text += "\n</tr>";
          }
          
        if (paid)
          {
            text += "\n<tr class=stTablesBody>";
            if (links==null) text += "\n  <td align=right colspan="+colspan1+">Discount</td>";
            else text += "\n  <td align=right colspan="+colspan2+">Discount</td>";
            
            text += "\n  <td align=right><span><font color=#FF0000>"+ NumberFormat.getCurrencyInstance().format(session.getDiscount()) +"</font></span></td>";
            text += "\n</tr>";
          }          

        if (sold)
          {
            text += "\n<tr class=stTablesBody>";
            if (links==null) text += "\n  <td align=right colspan="+colspan1+">Tax</td>";
            else text += "\n  <td align=right colspan="+colspan2+">Tax</td>";
            
            text += "\n  <td align=right><span><font color=#FF0000>"+ NumberFormat.getCurrencyInstance().format(session.getTax()) +"</font></span></td>";
            text += "\n</tr>";
          }
          
        text += "\n<tr class=stTablesHeader>";
        
        if (links==null) text += "\n  <td align=right colspan="+colspan1+">Total</td>";
        else text += "\n  <td align=right colspan="+colspan2+">Total</td>";
         
        text += "\n  <td align=right><span><font color=#FF0000>"+ NumberFormat.getCurrencyInstance().format(session.getTotal()) +"</font></span></td>";
        text += "\n</tr>";
        text += "\n</table>";
        
        return text;
      }
  }
