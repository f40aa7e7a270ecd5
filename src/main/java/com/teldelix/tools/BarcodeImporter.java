package com.teldelix.tools;

import com.qualavan.component.MessageDialog;
import com.qualavan.db.Parameter;
import com.qualavan.file.TextFile;
import com.qualavan.util.LatteOut;
import com.qualavan.util.ParameterPanel2;

import java.util.Vector;

/** Imports barcodes from a local text file, one per line <p>
 *  Lines starting with "@@@@" name the person, lines starting with "@@@" name the fixture
 */
public class BarcodeImporter
{

    /** Reader of the import file*/
    TextFile reader = null;

    /** Default name*/
    String fileName = "Barcodes.txt";

    /**
     * Holds the whole "@@@@" line, marker included; the last such line read wins.
     */
    String person   = null;

    /**
     * Holds the whole "@@@" line, marker included.
     */
    String fixture  = null;

    /**
     * This is a field, not a local, so a second readRecords call on the same object stops at the
     * next fixture line.
     */
    boolean firstLine = true;

   //---------------------------------------------------------------------------------------------

   /** Constructor */
   public BarcodeImporter()
   {
      Vector queryVector = new Vector();
      queryVector.addElement(new Parameter("ImportFile", LABundle.getLAString(55), 15, fileName));
      ParameterPanel2 parameterPanel = new ParameterPanel2(queryVector);
      MessageDialog dlg = new MessageDialog(null, parameterPanel, LABundle.getLAString(56), 0, -1);
      // Any result other than 0 returns with reader left null and fileName at its default.
      if (dlg.getResult() != 0) { return; }
      parameterPanel.commitValues();
      fileName = ((Parameter) queryVector.elementAt(0)).getValue(0).toString();
      reader   = new TextFile(fileName, false);
   }

   //---------------------------------------------------------------------------------

   /** Reads imported data and returns the elements in Vector<Vector>*/
   public Vector readRecords()
   {
      Vector elements = new Vector();
      String buffer = null;
      Vector tempVector = null;

      if(reader == null) return elements;       // file dialog was cancelled

      while((buffer=reader.readLine())!=null)
      {
         // if command line, keep the command line
         if(buffer.startsWith("@@@@"))
         {
            person = buffer;                       // Person
            LatteOut.println("person = " + person);
            continue;
         }
         if(buffer.startsWith("@@@"))
         {
            fixture = buffer;                      // Fixture
            LatteOut.println("fixture = " + fixture);

            // The first fixture line is only recorded. The second one ends reading, which leaves
            // fixture set to that second line and the rest of the file unread.
            if(firstLine)
            {
               firstLine = false;
               continue;
            }
            else break;                            // exit if second fixture
         }

         // Otherwise it is an item, add it
         tempVector = new Vector();
         // Each item line becomes [barcode, "1"]; repeated barcodes stay as separate records.
         tempVector.add(buffer);                   // Barcode
         tempVector.add("1");                      // Qty

         elements.add(tempVector);                      // Save the record
      }

      // The last item record is added once more (null if no item was read)
      elements.add(tempVector);

      return elements;         // return Vector<Vector>
   }

   //---------------------------------------------------------------------------------

   /** Close file*/
   public void close()
   {
      if(reader != null) reader.close();
   }

   //---------------------------------------------------------------------------------

   /** Returns the person line of the file*/
   public String getPerson() {return person;}

   //---------------------------------------------------------------------------------

   /** Returns fixture of items scanned*/
   public String getFixture() {return fixture;}

   //---------------------------------------------------------------------------------

}
