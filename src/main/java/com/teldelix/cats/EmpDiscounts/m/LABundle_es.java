/*
 * Spanish table for the catalog, using the same eleven slots as the base, with slot 0 unused, and
 * chosen by ResourceBundle when the bundle locale is Spanish.
 */
package com.teldelix.cats.EmpDiscounts.m;

public class LABundle_es extends LABundle {
    private Object[][] contents = { { "", "Zero not used" }, { "", "Catalogo descuentos empleados" }, { "", "% Descuento" }, { "", "Descuento maximo en este departamento por este grupo" }, { "", "Grupo Descuento:" }, { "", "Nombre del Grupo de Descuento Empleados" }, { "", "Departamento:" }, { "", "Nombre del departamento" }, { "", "Catalogo Descuentos Empleados" }, { "", "Grupo de Descuento" }, { "", "Departamento" } };
    
    @Override
    protected Object[][] getContents() {
        return this.contents;
    }
    
}
