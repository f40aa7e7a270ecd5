/*
 * Spanish table for the time clock labels, used when the bundle locale resolves to this class; the
 * getContents override makes getLAString read this array instead of the base one.
 */
package com.teldelix.cats.TimeClock.m;

public class LABundle_es extends LABundle{

    /**
     * Same 26-row order as the base table; the trailing comma after row 25 adds no element, so the
     * length stays 26 and index 26 is still out of range.
     */
    private Object[][]contents = {
            {"","Zero not used"},//0
            {"","Reloj Checador"},//1
            {"","Empleado:"},//2
            {"","Empleado que marco el reloj"},//3
            {"","Tienda"},//4
            {"","La tienda donde se marco el reloj"},//5
            {"","Fecha:"},//6
            {"","Fecha que se marco el reloj"},//7
            {"","Tiempo:"},//8
            {"","Se marco el reloj checador"},//9
            {"","Marcacion Tiempo"},//10
            {"","Fecha y Hora que se marco el reloj"},//11
            {"","Catalogo Reloj Checador"},//12
            {"","ID:"},//13
            {"","Numero ID Empleado"},//14
            {"","Numero:"},//15
            {"","Numero Empleado:"},//16
            {"","Nombre:"},//17
            {"","Nombre Empleado"},//18
            {"","Apellido:"},//19
            {"","Apellido del empleado"},//20
            {"","Empleado"},//21
            {"","Con Par"},//22
            {"","La entrada tiene par con salida"},//23
            {"","Horas"},//24
            {"","Horas trabajadas"},//25
    };
    
    /**
     * Needed because the parent's array is private and not replaced by this field.
     */
    @Override
    protected Object[][] getContents(){
      return contents;
    }

}
