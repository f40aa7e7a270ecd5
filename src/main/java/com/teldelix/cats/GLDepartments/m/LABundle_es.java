package com.teldelix.cats.GLDepartments.m;

public class LABundle_es extends LABundle {
       
	/**
	 * Row order must match LABundle, because lookups index this table directly through
	 * getContents. Rows 2 and 4 lack the trailing colon the other tables use.
	 */
	private Object[][] contents = {
        {"", "Zero not used"}, 					// LAString(0)
        {"", "Departamentos Contables"}, 	// LAString(1)
        {"", "Numero Departamento"},		    	// LAString(2)
        {"","Numero Departamento"}, 			// LAString(3)
        {"", "Abreviatura"}, 			        // LAString(4)
        {"", "Abreviatura Departamento Contable"}, // LAString(5)
        {"", "Departamento:"},  			        // LAString(6)
        {"", "Nombre Departamento Contable"},  // LAString(7)
        {"", "Notas:"},  			            // LAString(8)
        {"", "Notas acerca del Departamento"},     // LAString(9)
        {"", "Debes capturar solo digitos para un numero"},     // LAString(10)
		{"", "Es demasiado corto el numero"},     // LAString(11)
		{"", "El numero es muy largo"}  // LAString(12)
    };
    
    /*
     * Returns the contents.  Clients should not modify the object
     * returned by this method.
     *
     * @returns the contents
     */
    @Override
    protected Object[][] getContents() {
        return contents;
    }
}
