/*
 * Builds a curved line of interior points from three control points: headland, extremity and wave
 * crest. Beta, the angle at the extremity, comes from the triangle's side lengths; alfa then steps
 * from 0 by incremento while alfa ≤ limiteIncremento − beta. Each step turns R0 and the C
 * coefficients into a radius and projects it from the headland to give one point.
 * getPontosInternos recomputes first, while getRns and getTetaValues return what the last
 * computation left.
 */
package br.selvaza.mepbay.modelo;

import br.selvaza.mepbay.util.OperadorGeometrico;

import java.awt.Point;
import java.util.ArrayList;
import java.util.List;

public class CurvaMd extends FerramentaMd {
    
    /**
     * Upper bound in degrees on beta + alfa.
     */
    private double limiteIncremento =150.0;
    /**
     * Must be positive: with zero or a negative step, alfa stays within the bound and the loop
     * never ends.
     */
    private double incremento = 10.0;
    private ConstantesCurvaParabolica constantes = new ConstantesCurvaParabolica();
    /**
     * Holds beta, then beta plus each later alfa, so entry i is the angle of radius i and one
     * entry is left over.
     */
    private List tetaValues = new ArrayList();
    double RN;
    private List rns = new ArrayList();
    private List<Point> pontosInternos = new ArrayList<Point>();
    /**
     * OR-ed in verificaPonto: above-right gives 3, below-left 6, above-left 5, and below-right 3
     * as well.
     */
    private static final byte P_ACIMA = 1; 
    private static final byte P_ABAIXO = 2;         // Posições para os calculos
    private static final byte P_DIREITA = 3;
    private static final byte P_ESQUERDA = 4;

    //Cosntrutor da classe Curva Parabolica
    public CurvaMd(Point headLand, Point extremity, Point waveCrest) {
        adicionaPonto(headLand);// A primeira posição do array refere-se ao PT
        adicionaPonto(extremity);// A segunda posição do array refere-se ao PE
        adicionaPonto(waveCrest);// A terceira posição do array refere-se ao PR
        // Runs only after all three points exist, since it reads indices 0 to 2.
        staticEquilibriumPlanform();
    }
    
    /**
     * Recomputes first, so rotation, scale or point edits are reflected; the list returned is the
     * field itself, refilled on the next call.
     */
    public List<Point> getPontosInternos() {
        staticEquilibriumPlanform();
        return pontosInternos;
    }

    
    /**
     * Read through getPontos, so the tool's angle, anchor and scale apply.
     */
    public Point getHeadLandPoint(){
        return getPontos().get(0);
    }
    
    public Point getExtremityPoint(){
        return getPontos().get(1);
    }
    
    public Point getWaveCrestPoint(){
        return getPontos().get(2);
    }
    
    private void staticEquilibriumPlanform() {
        
        tetaValues.clear();
        rns.clear();
        
        Point headLand = getHeadLandPoint();
        
        Point extremity = getExtremityPoint();
        
        Point waveCrest = getWaveCrestPoint();
                
        // A b of 0, from a caught exception or equality on an axis, matches none of the 5, 6 or 3
        // tests below, so teta + alfa is used.
        byte b = verificaPonto(waveCrest, extremity, headLand);
        getTetaValues().add(getBeta());
        
        double alfa = 0.0;
        pontosInternos.clear();
        
        // With defaults 150 and 10 and beta 40, alfa runs 0 to 110, giving 12 points; beta above
        // 150, or NaN, gives none.
        while(alfa <= (getLimiteIncremento() - getBeta()) ){
            
            RN = RNFormulaHSU(alfa);
            rns.add(RN);

            double razaoTela;
            
             if(
                 ( (headLand.x > extremity.x) && (headLand.y <= extremity.y) && b == 5 ) ||
                 ( (headLand.x >= extremity.x) && (headLand.y > extremity.y) && b == 6 ) ||
                 ( (headLand.x < extremity.x) && (headLand.y >= extremity.y) && b == 3 ) ||
                 ( (headLand.x <= extremity.x) && (headLand.y < extremity.y) && b == 3 ) ){

                razaoTela = Math.toRadians(getTeta()-alfa);

            } else {

                razaoTela = Math.toRadians(alfa+getTeta());

            }
            
            double RN_X = RN * Math.cos(razaoTela); // Calculo do cosseno dos pontos encontrados em relação a malha.
            double RN_Y = RN * Math.sin(razaoTela); // calculo do seno dos pontos encontrados em relação a malha.
            
          

                          
            // The four tests are mutually exclusive and, whenever headland and extremity differ,
            // exactly one holds, so the offset is applied once.
            if (
                 (headLand.x > extremity.x) && (headLand.y <= extremity.y) 
                 /**
                   * \(\displaystyle RNX_ABAIXO = headLand.x - RNX \)
                  * \(\displaystyle RNX_ABAIXO = headLand.y + RNY \)
                 * 
                 */
             ){
                 
                // Example: headland (100,50), extremity (40,80) and offset (30,20) give point
                // (70,70).
                RN_X = headLand.x - RN_X; 
                RN_Y = headLand.y + RN_Y;
                 
             }
             
             if (
                 (headLand.x >= extremity.x) && (headLand.y > extremity.y) 
                 /**
                  * \(\displaystyle RNX_ESQUERDA = headLand.x - RNX \)
                  * \(\displaystyle RNX_ESQUERDA = headLand.y - RNY \)
                 * 
                 */
             ){
                 
                 RN_X = headLand.x - RN_X; 
                RN_Y = headLand.y - RN_Y;
                 
             }
                 
             if (
                 (headLand.x < extremity.x) && (headLand.y >= extremity.y) 
                 /**
                 * \(\displaystyle RNX_DIREITA = headLand.x + RNX \)
                 * \(\displaystyle RNX_DIREITA = headLand.y - RNY \)
                 * 
                 */
             ){
                 
                 RN_X = headLand.x + RN_X; 
                 RN_Y = headLand.y - RN_Y;
                 
             }
             
             if (
                 (headLand.x <= extremity.x) && (headLand.y < extremity.y) 
                 /**
                 * \(\displaystyle RNX_ACIMA = headLand.x + RNX \)
                 * \(\displaystyle RNX_ACIMA = headLand.y + RNY \)
                 * 
                 */
             ){
                 
                 RN_X = headLand.x + RN_X; 
                 RN_Y = headLand.y + RN_Y;
                 
             }
          
            pontosInternos.add(new Point((int)RN_X, (int)RN_Y));
            alfa += getIncremento();
            // Angle for the next step; after the last pass it exceeds the limit and has no radius.
            getTetaValues().add(getBeta()+alfa);
        }
        
      
    }

      /**
       * With m = coeficienteAngular(p1, p2), y is the line's value at pv.x and x its solution at
       * pv.y; at most one test holds, OR-ing two flags. If m is 1 and p1 is (0,0), pv (5,2) gives
       * y 5, x 2 and b 3; equality on an axis leaves 0.
       */
      private byte verificaPonto(Point pv, Point p1, Point p2){ 
       byte b = 0; 
       try{            
            double y = (OperadorGeometrico.coeficienteAngular(p1, p2)*pv.x-OperadorGeometrico.coeficienteAngular(p1, p2)*p1.x+p1.y);
            double x = (pv.y-p1.y+OperadorGeometrico.coeficienteAngular(p1, p2)*p1.x)/OperadorGeometrico.coeficienteAngular(p1, p2);
        
           if((pv.x > x) && (pv.y < y)){ b |= P_ACIMA | P_DIREITA; }
           if((pv.x < x) && (pv.y > y)){ b |= P_ABAIXO | P_ESQUERDA;}
           if((pv.x < x) && (pv.y < y)){ b |= P_ACIMA | P_ESQUERDA;}
           if((pv.x > x) && (pv.y > y)){ b |= P_ABAIXO | P_DIREITA; }           

        }catch(Exception e){
            if(e.getMessage().equals("divisao 0"))
                System.err.println("Reta Vertical");
            else if(e.getMessage().equals("coef 0"))
                System.err.println("Reta Horisontal");            
            else 
                System.err.println("Erro desconhecido");
        }
        
        return (b);
    }


    
    /**
     * Degrees whose sine is the absolute vertical gap over R0: R0 50 and gap 40 give sine 0.8,
     * about 53.13.
     */
    public double getTeta() {
        //Calculo do TETA (Diferença entre 2 angulos)
        
        double dy;
        if (getExtremityPoint().y>getHeadLandPoint().y) {
            dy = (getExtremityPoint().y - getHeadLandPoint().y);
        } else {
            dy = (getHeadLandPoint().y - getExtremityPoint().y);
        }

        double senoTETA = (Math.sin(Math.toRadians(90.0)) / getR0())*dy;

        return Math.toDegrees(Math.asin(senoTETA));
    }
    
    public double getR0() {
        return OperadorGeometrico.distancia(getHeadLandPoint(), getExtremityPoint());
    }
    
    public double getLimiteIncremento() {
        return limiteIncremento;
    }
    
    public double getIncremento() {
        return incremento;
    }
    
    public double getC0() {
        return constantes.getConstanteC0(getBeta());
    }
    
    public double getC1() {
        return constantes.getConstanteC1(getBeta());
    }
    
    public double getC2() {
        return constantes.getConstanteC2(getBeta());
    }
    
    public List getRns() {
        return rns;
    }
    
    public List getTetaValues() {
        return tetaValues;
    }
    
    public void setLimiteIncremento(double limiteIncremento) {
        this.limiteIncremento = limiteIncremento;
        staticEquilibriumPlanform();
    }
    
    public void setIncremento(double incremento) {
        this.incremento = incremento;
        staticEquilibriumPlanform();
    }

    public double getLinhaCrista(){
        return OperadorGeometrico.distancia(getExtremityPoint(), getWaveCrestPoint());
    } 
    
    public double getLinhaCalculo(){   
        return OperadorGeometrico.distancia(getHeadLandPoint(), getWaveCrestPoint());       
    } 
    
    /**
     * Law of cosines at the extremity, with crest side a and R0 side b opposite headland–crest
     * side c, computed as (c² − a² − b²)/−(2ab); a 3, b 4, c 5 give 0, so beta is 90.
     */
    public double calculaCosBeta(){
        return (Math.pow(Math.abs(getLinhaCalculo()),2) - Math.pow(Math.abs(getLinhaCrista()),2) - Math.pow(Math.abs(getR0()),2))/-(2*Math.abs(getLinhaCrista())*Math.abs(getR0()));
    }
    
    /**
     * A cosine outside −1 to 1, or NaN, makes acos return NaN, and staticEquilibriumPlanform then
     * generates no points.
     */
    public double getBeta(){
         return Math.toDegrees(Math.acos(calculaCosBeta()));
    }
    
    public double getTeta(double alfa){
        return getBeta()+alfa;
    }
    /**
     * At alfa 0 the ratio β/θ is 1, so R = (C0 + C1 + C2)·R0; the ratio falls as alfa grows.
     */
    private double RNFormulaHSU(double alfa){
        return (getC0()+getC1()*(getBeta()/getTeta(alfa))+getC2()*Math.pow((getBeta()/getTeta(alfa)),2))*getR0();

    }
    
    /**
     * Falls back to a fixed label when the name is null or empty.
     */
    @Override
    public String toString() {
        return super.toString().isEmpty() ? "Parabolic curve": super.toString(); 
    }
}
