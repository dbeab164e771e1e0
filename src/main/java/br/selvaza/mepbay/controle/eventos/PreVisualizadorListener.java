/*
 * Declares callbacks marking when a tool preview starts and ends, plus a string report for each
 * creation step in between.
 */
package br.selvaza.mepbay.controle.eventos;

import br.selvaza.mepbay.visao.ferramenta.previsualizador.PreVisualizadorFerramenta;

import java.util.EventListener;

public interface PreVisualizadorListener extends EventListener{
    
    public void preVisualizadorInicializado(PreVisualizadorFerramenta preVisualizador);
    public void preVisualizadorFinalizado(PreVisualizadorFerramenta preVisualizador);
    public void etapaCriacao(String etapa);
    
    
}
