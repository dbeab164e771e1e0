/*
 * Computes coefficients C0, C1 and C2 as fourth-degree polynomials in beta, each using its own row
 * of five fixed constants.
 */
package br.selvaza.mepbay.modelo;

public class ConstantesCurvaParabolica {
    
    private final double A00 = 0.0707;
    private final double A01 = -.0047;
    private final double A02 = 3.49e-4;
    private final double A03 = -8.75e-6;
    private final double A04 = 4.765e-8;
    
    private final double A20 = 0.0214;
    private final double A21 = -.0078;
    private final double A22 = 3.004e-4;
    private final double A23 = -1.183e-5;
    private final double A24 = 9.343e-8;
    
    private final double A10 = 0.9079;
    private final double A11 = 0.0125;
    private final double A12 = -0.0006494000000000001;
    private final double A13 =  2.058e-5;
    private final double A14 = -1.4108e-7;
    
    /**
     * Evaluates A00 + A01·β + A02·β² + A03·β³ + A04·β⁴; with beta 0 the three methods return just
     * A00, A10 and A20, that is 0.0707, 0.9079 and 0.0214.
     */
    public double getConstanteC0(double beta){
        return A00+(A01*beta)+(A02*Math.pow(beta,2))+(A03*Math.pow(beta,3))+(A04*Math.pow(beta,4));
    }
    
    public double getConstanteC1(double beta){
        return A10+(A11*beta)+(A12*Math.pow(beta,2))+(A13*Math.pow(beta,3))+(A14*Math.pow(beta,4));
    }
    
    public double getConstanteC2(double beta){
        return A20+(A21*beta)+(A22*Math.pow(beta,2))+(A23*Math.pow(beta,3))+(A24*Math.pow(beta,4));
    }
}
