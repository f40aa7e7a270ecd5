/*
 * Holds a group of reports with a description, a sync flag and a table of design properties, and
 * stores them in .mrp files through MultiReportSerializer. Parameters gathered from all reports
 * can be pushed back, so every report holding a matching parameter takes the same value, but only
 * while syncing is enabled. save stamps the file properties both before and after writing, and
 * load stamps the accessed date after reading.
 */
package com.qualavan.report.multi;

import com.qualavan.db.ConnectionData;
import com.qualavan.db.Parameter;
import com.qualavan.design.model.DefaultPropertiesSetup;
import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportDefinition;
import com.qualavan.util.VectorListModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Vector;

public class MultiReport implements ReportDefinition, Serializable {
	static final long serialVersionUID = 1L;

	/**
	 * toString returns this text, so it is also the label shown wherever the object is rendered as
	 * a string.
	 */
	private String description = LABundle.getLAString(34);
	private VectorListModel reports = new VectorListModel();
	/**
	 * Starts true and gates applyParameters; getAllParameters passes its negation to the list
	 * model it builds.
	 */
	private boolean syncEnabled = true;
	
	private DefaultPropertiesSetup designProperties = new DefaultPropertiesSetup();

	/**
	 * Creates a new <code>MultiReport</code> instance.
	 *
	 */
	public MultiReport() {
	}

	public void setDescription(String s) {
		description = s;
	}
	
	public String getDescription() {
		return description;
	}

	public VectorListModel getReports() {
		return reports;
	}
	
	public void setReports(VectorListModel reports) {
		this.reports = reports;
	}
	
	public int getReportCount() {
		return reports.size();
	}
	
	public Report getReport(int i) {
		return (Report)reports.get(i);
	}
	
	public boolean isSyncEnabled() {
		return syncEnabled;
	}
	
	public DefaultPropertiesSetup getDesignProperties() {
		return designProperties;
	}
	
	public void setProperty(String name, Object value) {
		designProperties.setEntry(name, value);
	}
	
	public Object getProperty(String name) {
		return designProperties.getEntry(name);
	}
	
	/**
	 * Each call adds one to the revision number, and save calls this twice, so one save moves
	 * revision 3 to 5. The stored size is the file's length when the call runs.
	 */
	protected void updateFileProperties(String fileName) {
		File f = new File(fileName);
		setProperty("general.fileName", f.getName());
		setProperty("general.type", "XpertReport");
		// getParent is null for a bare file name such as "a.mrp".
		setProperty("general.location", f.getParent());
        // File.length gives 0 for a file that does not exist yet.
        setProperty("general.size", Long.toString(f.length()) + " bytes");
        setProperty("statistics.modifiedDate", new Date(System.currentTimeMillis()));
        //设置当前用户名
		setProperty("statistics.lastSaveBy", System.getProperty("user.name"));
		//设置版本号
		setProperty("statistics.revisionNumber", new Integer(designProperties.getInt("statistics.revisionNumber") + 1));
	}
	
	protected void updateAccessedDate(String fileName) {
		setProperty("statistics.accessedDate", new Date(System.currentTimeMillis()));
	}

	@Override
	public String toString() {
		return description;
	}

	/**
	 * Sets the ConnectionData for the whole report.
	 *
	 * @param d This is the new ConnectionData.
	 */
	public void setConnectionData(ConnectionData d) {
        // Gives the same ConnectionData to the query of every contained report.
        int c = getReportCount();
        
		for (int i = 0; i < c; i++) {
		    getReport(i).getQuery().setConnectionData(d);
		}
	}
	
	/**
	 * Searches for the named Parameter in all reports.
	 *
	 * @param name The name of the Parameter to search for.
	 * @return The matching Parameter or null.
	 */
	public Parameter findParameter(String name) {
		VectorListModel m = getAllParameters();
		
		// Returns null for a null name or when no report has parameters; otherwise the first name
		// match, ignoring case, wins in report order.
		if (!m.isEmpty() && name != null) {
			int c = m.size();
			Parameter p;
            
			for (int i = 0; i < c; i++) {
				p = (Parameter)m.get(i);

				if (name.equalsIgnoreCase(p.getName())) {
                    return p;
                }
			}
		}

		return null;
	}

	public VectorListModel getAllParameters() {
		VectorListModel m = new VectorListModel(!isSyncEnabled());
		int c = getReportCount();
		
		for (int i = 0; i < c; i++) {
			// Parameters are appended report by report, so the list follows report order.
			m.addAll(getReport(i).getParameters());
		}
		
		return m;
	}
	
	public void syncParameters() {
		applyParameters(getAllParameters());
	}
	
	public void applyParameters(Vector parms) {
		// While syncing is off, this method changes nothing.
		if (isSyncEnabled()) {
			int c = parms.size();
			Parameter n;
			int idx;
			Report r;
			
			// Each incoming parameter is applied to every report where getParameterIndex finds it.
			// If two reports each hold a parameter that matches, with values a then b, both end up
			// with b, because the later entry is applied last.
			for (int i = 0; i < c; i++) {
				n = (Parameter)parms.get(i);
				
				for (int j = 0; j < getReportCount(); j++) {
					r = getReport(j);
					
					idx = r.getParameterIndex(n);
					
					if (idx != -1) {
						r.getParameter(idx).setValue(n.getValue());
					}
				}
			}
		}
	}
	
	public void setupTextColumns() {
		int c = getReportCount();
		
		for (int i = 0; i < c; i++) {
			getReport(i).setupTextColumns();
		}
	}
	
	public HashMap getAllNames() {
		HashMap map = new HashMap();
		int c = getReportCount();
	
		for (int i = 0; i < c; i++) {
			// HashMap.putAll overwrites equal keys, so a later report's entry replaces an earlier
			// one's.
			map.putAll(getReport(i).getNames());
		}
		
		return map;
	}

	/**
	 * Saves the report definition to the given file.
	 *
	 * @param path The path to the file to save to.
	 */
	public static String save(MultiReport r, String path) throws IOException {
		
		// The check ignores case: "Sales.MRP" stays as it is, while "sales" becomes "sales.mrp".
		if (!path.toLowerCase().endsWith(".mrp")) {
			path += ".mrp";
		}
		// This runs before writing so the stamped properties go into the file. The second call
		// after close records the new file size.
		r.updateFileProperties(path);
		
		// false truncates any existing file instead of appending to it.
		FileOutputStream out = new FileOutputStream(path, false);
		try {
			ObjectOutputStream os = new ObjectOutputStream(out);
			
			new MultiReportSerializer().write(r, os);
			os.flush();
		} finally {
			out.close();
		}
		
		r.updateFileProperties(path);
		return path;
	}

	/**
	 * Loads a report definition from the gived file name.
	 *
	 * @param path The path to the file to load from.
	 * @return a MultiReport.
	 * @exception Exception if an error occurs
	 */
	public static MultiReport load(String path) throws Exception {
		
		MultiReport result = null;
		// If reading throws, the stream is still closed and no accessed date is set.
		FileInputStream in = new FileInputStream(path);
		try {
			ObjectInputStream is = new ObjectInputStream(in);
			
			result = new MultiReportSerializer().read(is);
		} finally {
			in.close();
		}
        //更新访问时间
		result.updateAccessedDate(path);
		return result;
	}

}
