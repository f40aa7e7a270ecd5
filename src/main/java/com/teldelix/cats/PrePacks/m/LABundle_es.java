/*
 * Holds the Spanish strings for the prepack catalog, which the LABundle lookup loads when the
 * current locale's language is Spanish. Rows follow the English table's order and count, 70
 * entries with row 0 as the unused placeholder, so each index means the same label here. Row 59
 * writes the accented o as a Unicode escape, which Java turns into the same character as typing
 * it. Rows 1 to 69 are all non-empty, so getLAString returns this text, not a default, for those
 * indices.
 */
package com.teldelix.cats.PrePacks.m;

/**
 * Only getContents differs from LABundle; both getLAString methods are inherited unchanged.
 */
public class LABundle_es extends LABundle
{
	//Spanish
	private Object[][]  contentsEs =
	{
		{"","Zero not used"},											//0 
		{"","Catalogo Prepack"},										//1
		{"","Prepack:"},												//2
		{"","Nombre del Prepack"},										//3
		{"","Clave:"},													//4
		{"","Clave o abreviatura de Corrida de Tallas"},				//5
		{"","Codigo de Barras:"},										//6
		{"","Codigo de Barras del prepack"},							//7
		{"","Primera Fecha Entrada"},									//8
		{"","Primera Fecha en la que el prepack entro al inventario"},	//9
		{"","Ultima Fecha Entrada"},									//10
		{"","Ultima fecha en la que el Prepack entro a inventario"},	//11
		{"","Fecha Salida"},											//12
		{"","Ultima fecha en la que el Prepack salio del inventario"},	//13
		{"","Notas:"},													//14
		{"","Notas acerca del Prepack"},								//15
		{"","Foto:"},													//16
		{"","Foto del Estilo"},										    //17
		{"","Estilo"},													//18
		{"","Nombre del Estilo"},									    //19
		{"","Descripcion Compras"},										//20
		{"","Clave of Nombre del Estilo en un Pedido"},					//21
		{"","Departamento:"},											//22
		{"","Departamento al que pertenece el Estilo"},					//23
		{"","Marca:"},													//24
		{"","Nombre de la Marca"},										//25
		{"","Proveedor:"},												//26
		{"","Nombre de la Compania Proveedor"},							//27
		{"","Precio Lista:"},											//28
		{"","Precio de lista para el Estilo"},							//29
		{"","Costo Pedido:"},											//30
		{"","Costo Pedido por pieza del Estilo"},						//31
		{"","Costo Referencia:"},										//32
		{"","Costo Referencia por unidad"},								//33
		{"","Precio c/IVA"},										    //34
		{"","Precio de Lista con IVA del Estilo"},						//35
		{"","No Inventariable"},										//36
		{"","Marca si este articulo no es un articulo fisico en inventario"},//37
		{"","Precio y Costo al Articulo:"},								//38
		{"","Marca esto si se debe escribir el precio del estilo al articulo"},//39
		{"","Nombre del Estilo"},										//40
		{"","Color:"},													//41
		{"","Color Prepack"},											//42
		{"","Corrida Tallas:"},											//43
		{"","Corrida Tallas Prepack"},									//44
		{"","Estilo"},													//45
		{"","Color"},													//46
		{"","Corridas Tallas"},											//47
		{"","Hacer una Etiqueta"},										//48
		{"","Mostrar cantidades por talla en este prepack"},			//49
		{"","Ver kardex"},												//50
		{"","Una vez que se crea un prepack no se puede borrar."},	    //51
		{"","Primero tienes que escoger el Estilo"},					//52
		{"","Primero tienes que escoger el Color"},						//53
		{"","Primero tienes que escoger la Corrida de Tallas"},			//54
		{"","Algunos articulos no existen en el catalogo de articulos"},//55
		{"","Tienes que guardar un Prepack antes de poder desplegarlo"},//56
		{"","Talla"},													//57
		{"","Prepack"},													//58
		{"","No existe un prepack con ese c\u00f3digo de barra!"},		//59
		{"","Para la Caja Prepack"},									//60
		{"","Para articulos en la Caja"},								//61
		{"","Cancelar"},												//62
		{"","Cuantas etiquetas?"},									    //63
		{"","Escoja la cantidad de Etiquetas a hacer"},					//64
		{"","Escoja el tipo de etiquetas a hacer"},						//65
		{"","Id:"},														//66
		{"","Numero Id del prepack"},									//67
		{"","Mostrar vista matricial"},									//68
		{"","Hay cero cantidad de articulos en el prepack"},            //69
	};
	
	/**
	 * Rows must line up with LABundle's indices; a shorter table would make getLAString fall back,
	 * under Spanish, for each missing index.
	 */
	@Override
	protected Object[][] getContents(){
		// The returned table replaces the English one for every lookup made through the static
		// bundle.
		return contentsEs;
	}
}
