/*
 * Writes and reads the .mrp layout in this order: an int version, the description object, the
 * design properties, a report count, then each report design through ReportSerializer. read must
 * take the fields in the same order that write puts them.
 */
package com.qualavan.report.multi;

import com.qualavan.report.model.Report;
import com.qualavan.report.model.ReportSerializer;
import com.qualavan.util.VectorListModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class MultiReportSerializer {

	/** The current version of the file format */
	public static final int VERSION = 2;

	protected int version;
	
	private ReportSerializer reportSerializer = new ReportSerializer();

	public MultiReportSerializer() {
	}

	public void write(MultiReport r, ObjectOutputStream out) throws IOException {
		out.writeInt(VERSION);
		
		out.writeObject(r.getDescription());
		r.getDesignProperties().writeTo(out);
		
		Vector children = r.getReports();
		// A null report list is written as a count of 0.
		int reports = children != null ? children.size() : 0;

		out.writeInt(reports);

		for (int i = 0; i < reports; i++) {
			reportSerializer.writeDesign((Report)children.get(i), out);
		}
	}
	
	public MultiReport read(ObjectInputStream in) throws Exception {
		version = in.readInt();
		MultiReport r = new MultiReport();
		
		r.setDescription((String)in.readObject());
		// Version 1 files carry no properties, so a report read from one keeps the new object's
		// default properties.
		if (version >= 2) {
			r.getDesignProperties().readFrom(in);
		}
		
		VectorListModel children = new VectorListModel();
		int reports = in.readInt();
		
		for (int i = 0; i < reports; i++) {
			children.add((Report)reportSerializer.readDesign(in));
		}
		
		r.setReports(children);

		return r;
	}

}
