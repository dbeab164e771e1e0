package br.selvaza.mepbay.util;

import java.awt.BasicStroke;
import java.awt.Point;
import java.util.List;

/**
 * métodos auxiliares para o MepBay
 *
 */
public class MepBayUtil {

    protected static BasicStroke strokePontilhado = null;
    protected static BasicStroke strokeSolido = null;

    /**
     *
     * @param larguraDaLinha - largura em pixels (curiosidade - um ponto é igual
     * a um pixel)
     * @return linha pontilhada
     */
    public static BasicStroke getStrokePontilhado(int larguraDaLinha) {
        // Only one dashed stroke is cached; alternating widths recreate it on every call. The
        // shared static is not synchronized.
        if (strokePontilhado == null || (strokePontilhado != null && strokePontilhado.getLineWidth() != larguraDaLinha)) {
            strokePontilhado = criaStrokePontilhado(larguraDaLinha);
        }
        return strokePontilhado;
    }

    /**
     *
     * @param larguraDaLinha - largura em pixels (curiosidade - um ponto é igual
     * a um pixel)
     * @return linha sólida
     */
    public static BasicStroke getStrokeSolido(int larguraDaLinha) {
        if (strokeSolido == null || (strokeSolido != null && strokeSolido.getLineWidth() != larguraDaLinha)) {
            strokeSolido = criaStrokeSolido(larguraDaLinha);
        }
        return strokeSolido;
    }

    /**
     *
     * @param larguraDaLinha - largura em pixels (curiosidade - um ponto é igual
     * a um pixel)
     * @return linha pontilhada
     */
    private static BasicStroke criaStrokePontilhado(int larguraDaLinha) {
        //3 no início significa 3 pixels pintados
        //3 na segunda posição significa 3 pixels não pintados
        //3 na terceira posição significa 3 pixels pintados
        //3 na última posição significa 3 pixels não pintados
        // e assim por diante
        float[] dash = {3, 3, 3, 3};
        // Dash pattern of 3 on, 3 off repeating, starting at phase 0; miter limit 1 with
        // JOIN_MITER makes sharp corners fall back to bevels.
        return new BasicStroke(larguraDaLinha, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1, dash, 0);
    }

    /**
     *
     * @param larguraDaLinha - largura em pixels (curiosidade - um ponto é igual
     * a um pixel)
     * @return linha sólida
     */
    private static BasicStroke criaStrokeSolido(int larguraDaLinha) {
        return new BasicStroke(larguraDaLinha);
    }

    /**
     * Extrai as coordenadas em X de um array de Pontos
     *
     * @param arrayDePontos
     * @return array de inteiros com as coordenadas em X
     */
    public static int[] extraiCoordenadasXPontosInternos(List<Point> arrayDePontos) {
        // An empty list gives an empty array; a null element throws NullPointerException.
        int[] retorno = new int[arrayDePontos.size()];
        for (int i = 0; i < arrayDePontos.size(); i++) {
            retorno[i] = arrayDePontos.get(i).x;
        }
        return retorno;
    }

    /**
     * Extrai as coordenadas em Y de um array de Pontos
     *
     * @param arrayDePontos
     * @return array de inteiros com as coordenadas em Y
     */
    public static int[] extraiCoordenadasYPontosInternos(List<Point> arrayDePontos) {
        int[] retorno = new int[arrayDePontos.size()];
        for (int i = 0; i < arrayDePontos.size(); i++) {
            retorno[i] = arrayDePontos.get(i).y;
        }
        return retorno;
    }

    /**
     * Extrai as coordenadas em X de um array de Pontos
     *
     * @param arrayDePontos
     * @return array de inteiros com as coordenadas em X
     */
    public static int[] extraiCoordenadasX(Point[] arrayDePontos) {
        int[] retorno = new int[arrayDePontos.length];
        for (int i = 0; i < arrayDePontos.length; i++) {
            retorno[i] = arrayDePontos[i].x;
        }
        return retorno;
    }

    /**
     * Extrai as coordenadas em Y de um array de Pontos
     *
     * @param arrayDePontos
     * @return array de inteiros com as coordenadas em Y
     */
    public static int[] extraiCoordenadasY(Point[] arrayDePontos) {
        int[] retorno = new int[arrayDePontos.length];
        for (int i = 0; i < arrayDePontos.length; i++) {
            retorno[i] = arrayDePontos[i].y;
        }
        return retorno;
    }
}
