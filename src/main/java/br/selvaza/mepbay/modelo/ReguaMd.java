/*
 * A two-point measuring tool: the constructor adds pontoA then pontoB, and the getters and the
 * distance read indexes 0 and 1 of the inherited point list.
 */
package br.selvaza.mepbay.modelo;

import br.selvaza.mepbay.util.OperadorGeometrico;

import java.awt.Point;

public class ReguaMd extends FerramentaMd  {

    
    public ReguaMd(Point pontoA, Point pontoB) {
        adicionaPonto(pontoA);
        adicionaPonto(pontoB);
    }
    
    public Point getPontoA(){
        return pontos.get(0);
    }
    
    public Point getPontoB(){
        return pontos.get(1);
    }
    
    /**
     * Euclidean distance in the points' own units, for example (0,0) to (3,4) gives 5.0.
     */
    public double distanciaPontoAPontoB(){
        return OperadorGeometrico.distancia(pontos.get(0), pontos.get(1));
    }
    
    @Override
    public String toString() {
        // Falls back to "Measure" when the inherited text is empty.
        return super.toString().isEmpty()? "Measure" : super.toString();
    }
}
