/*
 * Writes a report design to an object stream and reads it back, adding groups, query, parameters,
 * formulas and optional saved data to the inherited design serializer. After the inherited data,
 * writeDesign emits the report group, page group, group count and groups, query, parameter count
 * and parameters, formula count and formulas, timestamp, a saved-data flag, then parameter values
 * and the extra data object. readDesign must consume them in that same order. It stores the
 * stream's leading int in the version field, which readGroup and readFormula check to read older
 * layouts.
 */
package com.qualavan.report.model;

import com.qualavan.db.Parameter;
import com.qualavan.db.QuerySerializer;
import com.qualavan.design.model.Design;
import com.qualavan.design.model.DesignSerializer;
import com.qualavan.design.model.PSection;
import com.qualavan.util.VectorListModel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Vector;

public class ReportSerializer extends DesignSerializer {

    /**
     * Writes and reads the query part of the stream for both writeDesign and readDesign.
     */
    protected QuerySerializer querySerializer;

    public ReportSerializer() {
        super();
        querySerializer = new QuerySerializer();
    }

    /**
     * A null group, parameter or formula list is written as a count of zero, so it reads back as
     * an empty list.
     */
    @Override
    public void writeDesign(Design rep, ObjectOutputStream oos) throws IOException {
        super.writeDesign(rep, oos);
        Report report = (Report) rep;

        //Write report group
        writeGroup(report.getReportGroup(), oos);
        //Write page group
        writeGroup(report.getPageGroup(), oos);
        //Writes groups
        Vector groups = (Vector) report.getGroups();
        int numGroups = (groups != null) ? groups.size() : 0;
        oos.writeInt(numGroups);
        Group group;
        for (int i = 0; i < numGroups; i++) {
            group = (Group) groups.get(i);
            writeGroup(group, oos);
        }

        querySerializer.writeQuery(report.getQuery(), oos);

        //Parameters
        Vector params = report.getParameters();
        int numParams = (params != null) ? params.size() : 0;
        oos.writeInt(numParams);
        Parameter param;
        for (int i = 0; i < numParams; i++) {
            param = (Parameter) params.get(i);
            writeParameter(param, oos);

        }

        //Formulas
        Vector formulas = report.getFormulas();
        int numFormulas = (formulas != null) ? formulas.size() : 0;
        oos.writeInt(numFormulas);
        Formula formula;
        for (int i = 0; i < numFormulas; i++) {
            formula = (Formula) formulas.get(i);
            writeFormula(formula, oos);
        }

        //Save data timestamp
        oos.writeLong(report.getDataTimestamp());

        // Parameter values and extra data are written only when saving extra data is enabled and
        // data exists. The boolean tells the reader whether they follow.
        boolean st = report.isSaveExtraData() && report.hasExtraData();
        oos.writeBoolean(st);
        if (st) {
            //Save parameter values
            for (int i = 0; i < numParams; i++) {
                param = (Parameter) params.get(i);
                Object o = param.getValue();
                writeObject(o, oos);
            }
            oos.writeObject(report.getExtraData());
        }
    }

    /**
     * Does not call the inherited method: it reads the version, description, design properties
     * (version 5 on), page format, columns and details section itself, then the report's own
     * fields.
     */
    @Override
    public Design readDesign(ObjectInputStream ois) throws Exception {
        version = ois.readInt();
        Report report = new Report();
        report.resetNames();
        design = report;
        report.setDescription((String) ois.readObject());
        if (version >= 5) {
            report.getDesignProperties().readFrom(ois);
        }
        report.setPageFormat(readPageFormat(ois));
        readColumns(report, ois);
        PSection section = (PSection) readModel(ois);
        section.setDesign(report);
        report.setDetails(section);
        report.reportGroup = readGroup(ois);
        // The group type is not in the stream, so it is assigned here after reading.
        report.reportGroup.setType(1);
        report.reportGroup.setDesign(report);

        report.pageGroup = readGroup(ois);
        report.pageGroup.setType(2);
        report.pageGroup.setDesign(report);

        VectorListModel vlm = new VectorListModel();
        int numGroups = ois.readInt();
        Group group;
        for (int i = 0; i < numGroups; i++) {
            group = readGroup(ois);
            group.setDesign(report);
            vlm.add(group);
        }
        report.setGroups(vlm);
        report.setQuery(querySerializer.readQuery(ois));

        //Parameters
        vlm = new VectorListModel();
        int numParams = 0;
        // If the count cannot be read, numParams stays 0, no parameters are read, and the later
        // value loop reads none either.
        try {
            numParams = ois.readInt();
        } catch (Exception e) {
        }

        Parameter param;
        for (int i = 0; i < numParams; i++) {
            param = readParameter(ois);
            vlm.add(param);
        }
        try {
            report.setParameters(vlm);
            report.normalizeQueryParameters();
        } catch (Exception x) {
            System.out.println("2 Exception x = " + x);
            x.printStackTrace();
        }

        //Formulas
        VectorListModel formulaList = new VectorListModel();
        // A failure here is ignored and keeps the formulas read so far. A stream that ends before
        // this section therefore loads with no formulas.
        try {
            int numFormulas = ois.readInt();
            Formula formula;
            for (int i = 0; i < numFormulas; i++) {
                formula = readFormula(ois);
                formulaList.add(formula);
            }
        } catch (Exception e) {
        }
        report.setFormulas(formulaList);

        //Read data timestamp
        if (version >= 7) {
            report.setDataTimestamp(ois.readLong());
            //Read parameters data
            if (ois.readBoolean()) {
                for (int i = 0; i < numParams; i++) {
                    // Values match parameters by position; for example, the second value read goes
                    // to the second parameter in vlm.
                    param = (Parameter) vlm.get(i);
                    Object value = ois.readObject();
                    param.setValue(value);
                }
                try {
                    report.setExtraData(ois.readObject());
                    report.setSaveExtraData(true);
                } catch (Exception x) {
                    System.out.println("1 Exception x = " + x);
                    x.printStackTrace();
                }
            }
        }
        return report;
    }

    /**
     * Writes the fields in the order readGroup expects, with the order in the single-order layout
     * that is read for version 3 and later.
     */
    private void writeGroup(Group group, ObjectOutputStream oos) throws IOException {
        writeModel(group.getHeader(), oos);
        writeModel(group.getFooter(), oos);
        oos.writeObject(group.getTableName());
        oos.writeObject(group.getColumnName());
        writeOrder(group.getOrder(), oos);
        oos.writeBoolean(group.getStartInNewPage());
        oos.writeBoolean(group.getRepeatHeader());

    }

    private Group readGroup(ObjectInputStream ois) throws Exception {
        Group group = new Group();
        group.setHeader((PSection) readModel(ois));
        group.setFooter((PSection) readModel(ois));
        group.setTableName((String) ois.readObject());
        group.setColumnName((String) ois.readObject());
        // Header and footer descriptions become table and column joined by a dot, e.g. "orders"
        // and "total" give "orders.total". A null name appears as "null" in the text.
        String tit = group.getTableName() + "." + group.getColumnName();
        group.getHeader().setDescription(tit);
        group.getFooter().setDescription(tit);
        // Below version 2 the order is a bare int. Below 3 it is a counted list, of which only the
        // first entry is kept, and an empty list leaves the group's default order.
        if (version < 2) {
            int order = ois.readInt();
            group.setOrder(new Order(order));
        } else if (version < 3) {
            Vector orders = readOrders(ois);
            if (orders != null && !orders.isEmpty()) {
                group.setOrder((Order) orders.get(0));
            }
        } else { //>= 3
            group.setOrder(readOrder(ois));
        }
        group.setStartInNewPage(ois.readBoolean());
        group.setRepeatHeader(ois.readBoolean());
        return group;
    }

    private void writeOrders(Vector orders, ObjectOutputStream oos) throws IOException {
        int numOrders = (orders != null) ? orders.size() : 0;
        oos.writeInt(numOrders);
        Order order;
        for (int i = 0; i < numOrders; i++) {
            order = (Order) orders.get(i);
            writeOrder(order, oos);
        }
    }

    private Vector readOrders(ObjectInputStream ois) throws Exception {
        int numOrders = ois.readInt();
        Vector orders = new Vector(numOrders);
        Order order;
        for (int i = 0; i < numOrders; i++) {
            order = readOrder(ois);
            orders.add(order);
        }
        return orders;
    }

    /**
     * An orderand that is not Serializable is written as null, so it reads back as null.
     */
    private void writeOrder(Order order, ObjectOutputStream oos) throws IOException {
        oos.writeInt(order.getOrderType());
        oos.writeInt(order.getOrder());
        oos.writeInt(order.getN());
        if (order.getOrderand() instanceof Serializable) {
            oos.writeObject(order.getOrderand());
        } else {
            oos.writeObject(null);
        }
    }

    private Order readOrder(ObjectInputStream ois) throws Exception {
        Order order = new Order();
        order.setOrderType(ois.readInt());
        order.setOrder(ois.readInt());
        order.setN(ois.readInt());
        order.setOrderand(ois.readObject());
        return order;
    }

    /**
     * Default values are checked before writing. As with orderands, a non-Serializable default is
     * stored as null.
     */
    private void writeParameter(Parameter param, ObjectOutputStream oos) throws IOException {
        //Make sure values are valid
        param.checkDefaultValues();
        oos.writeObject(param.getName());
        oos.writeObject(param.getPrompt());
        oos.writeInt(param.getType());
        Object value = param.getDefaultValue();
        if (value instanceof Serializable) {
            oos.writeObject(value);
        } else {
            oos.writeObject(null);
        }
    }

    private Parameter readParameter(ObjectInputStream ois) throws Exception {
        Parameter param = new Parameter();
        param.setName((String) ois.readObject());
        param.setPrompt((String) ois.readObject());
        param.setType(ois.readInt());

        Object value = ois.readObject();
        param.setDefaultValue(value);
        // Runs after the default value is set, so setup sees the restored default.
        param.setup();
        return param;
    }

    private void writeFormula(Formula formula, ObjectOutputStream oos) throws IOException {
        oos.writeObject(formula.getName());
        oos.writeObject(formula.getFormula());
        //Version 9
        oos.writeBoolean(formula.isNullAsZero());
    }

    /**
     * writeFormula always writes the null-as-zero flag, but it is read back only from streams of
     * version 9 or later. Earlier formulas keep the Formula default.
     */
    private Formula readFormula(ObjectInputStream ois) throws Exception {
        Formula formula = new Formula();
        formula.setName((String) ois.readObject());
        formula.setFormula((String) ois.readObject());
        if (version >= 9) {
            formula.setNullAsZero(ois.readBoolean());
        }
        return formula;
    }
}
