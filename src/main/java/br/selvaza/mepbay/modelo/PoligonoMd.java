/*
 * Polygon tool built from a vertex list, with area from OperadorGeometrico and a centre averaged
 * over the raw stored points.
 */
package br.selvaza.mepbay.modelo;

import br.selvaza.mepbay.util.OperadorGeometrico;

import java.awt.Point;
import java.util.List;

public class PoligonoMd extends FerramentaMd
{
    
    public PoligonoMd(List<Point> pontos) {
        setPontos(pontos);
    }
    
    public double getArea(){        
        return OperadorGeometrico.areaPoligonoIrregular(pontos);
    }
    
    /**
     * Truncates the mean: (0,0), (4,0), (4,3) give (2,1); an empty list gives NaN, cast to (0,0).
     */
    public Point getCentro(){
        double x=0;
        double y=0;
        for (int i = 0; i < pontos.size(); i++) {
            x+=pontos.get(i).getX();
            y+=pontos.get(i).getY();
        }
        double xCordenate = x / pontos.size();
        double yCordenate = y / pontos.size();
        
        return new Point((int)xCordenate,(int)yCordenate);
    }
        
    @Override
    public String toString() {
        return super.toString().isEmpty() ? "Polygon": super.toString();
    }
}
