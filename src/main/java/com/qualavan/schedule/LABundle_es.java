package com.qualavan.schedule;

public class LABundle_es extends LABundle {
	
	//Interface de idiomas
    //Deve estar com o mesmo número da String para não dar erro de Indice;
    private Object[][] contents = { {"","Zero not used"},
                                 /*Text*/	{"", "XpertScheduler (mr)"},
        						 /*Text*/	{"", "Agregar una Tarea"},
                                 /*Text*/	{"", "Editar una Tarea"},
                                 /*Text*/	{"", "Eliminar una Tarea"},
                                 /*Text*/	{"", "Tareas Programadas"},
                                 /*Text*/	{"", "Escoger Frecuencia"},
                                 /*Text*/	{"", "Diariamente"},
                                 /*Text*/	{"", "Semanalmente"},
                                 /*Text*/	{"", "Una sola vez"},
                                 /*Text*/	{"", "Cada Hora"},
                                 /*Text*/	{"", "Tarea"},
                                 /*Text*/	{"", "Frecuencia"},
                                 /*Text*/	{"", "Siguiente tiempo de ejecuci\u00f3n"},
                                 /*Text*/	{"", "Nunca"},
                                 /*Text*/	{"", "Tarea Vieja (recalcular)"},
                                 /*Text*/	{"", "Editar"},
                                 /*Text*/	{"", "Terminado"},
                                 /*Text*/	{"", "Cancelar"},
                                 /*Text*/	{"", "Escoger Tarea"},
                                 /*Text*/	{"", "Seleccion de Frecuencia"},
                                 /*Text*/	{"", "Editar Frecuencia"},
                                 /*Text*/	{"", "Hora de inicio:"},
                                 /*Text*/	{"", "Fecha de inicio:"},
                                 /*Text*/	{"", "Domingo"},
                                 /*Text*/	{"", "Lunes"},
                                 /*Text*/	{"", "Martes"},
                                 /*Text*/	{"", "Miercoles"},
                                 /*Text*/	{"", "Jueves"},
                                 /*Text*/	{"", "Viernes"},
                                 /*Text*/	{"", "Sabado"},
								 /*Text*/	{"", "Escoja uno o mas dias de la semana"},
                                 /*Text*/	{"", "Cada hora: 24 veces al dia"},
                                 /*Text*/	{"", "Cada 2 horas: 12 veces al dia"},
                                 /*Text*/	{"", "Cada 3 horas: 8 veces al dia"},
							     /*Text*/	{"", "Cada 4 horas: 6 veces al dia"},
								 /*Text*/	{"", "Cada 6 horas: 4 veces al dia"},
                                 /*Text*/	{"", "Cada 8 horas: 3 veces al dia"},
                                 /*Text*/	{"", "Cada 12 horas: 2 veces al dia"},
                                 /*Text*/	{"", "Frecuencia:"},
								 /*Text*/	{"", "Orden Tareas"},
								 /*Text*/	{"", "Encadenar tarea"},
								 /*Text*/	{"", "Tarea vieja (recalcula)"},
     
     };
     // FINALIZA O INTERFACE DE LINGUAS

    @Override
    protected Object[][] getContents() {
        return contents;
	}
}
