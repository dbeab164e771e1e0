package br.selvaza.mepbay.util;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

public class OperadorGeometrico {

    /**
     *
     * @param ponto ponto a ser desfeito
     * @param angulo graus
     * @param ancoraX e. g. centroImagem.x ou centroPoligono.x
     * @param ancoraY e. g. centroImagem.y ou centroPoligono.y
     * @param escalaX porcentagem em graus (e. g. 150 - 150% da escala original)
     * @param escalaY porcentagem em graus (e. g. 150 - 150% da escala original)
     * @return Ponto destransformado
     */
    public static Point2D desfazTransformacao(Point ponto, double angulo, int ancoraX, int ancoraY, double escalaX, double escalaY) {
        // Inverse of transformaPontos: scale is undone first with the reciprocal (150 becomes
        // 0.667), then rotation by the negated angle, matching rotate-then-scale in reverse.
        // escalaX of 0 gives infinite coordinates.
        return rotacionaPonto(escalonaPonto(ponto, 100.0D / escalaX, 100.0D / escalaY), -angulo, ancoraX, ancoraY);
    }

    /**
     * Para Pontos passíveis de destransformação, pontos novos, entrada e saída.
     *
     * @param pontos : pontos a serem desfeitos
     * @param angulo : graus
     * @param ancoraX : e. g. centroImagem.x ou centroPoligono.x
     * @param ancoraY : e. g. centroImagem.y ou centroPoligono.y
     * @param escalaX : porcentagem em graus (e. g. 150 - 150% da escala
     * original)
     * @param escalaY : porcentagem em graus (e. g. 150 - 150% da escala
     * original)
     * @return Pontos destransformados
     */
    public static List<Point> destransformaPontos(List<Point> pontos, double angulo, int ancoraX, int ancoraY, double escalaX, double escalaY) {
        List<Point> retorno = new ArrayList<>();
        for (int i = 0; i < pontos.size(); i++) {
            Point2D temp = desfazTransformacao(pontos.get(i), angulo, ancoraX, ancoraY, escalaX, escalaY);
            // Casting truncates toward zero, so (2.9, -2.9) becomes (2, -2); repeated round trips
            // can drift by a pixel.
            retorno.add(new Point((int) temp.getX(), (int) temp.getY()));
        }
        return retorno;
    }

    /**
     * Transforma os pontos de um dado polígono criando novos pontos a partir da
     * lista de pontos recebidas como entrada, neste caso pontos de um polígono.
     *
     * @param pontos : pontos de um polígono
     * @param angulo : em graus
     * @param escala : porcentagem em graus (e. g. 150 - 150% da escala
     * original)
     * @return List<Point> : Retorna a lista de pontos do polígono transformados
     */
    public static List<Point> transformaPontos(List<Point> pontos, double angulo, double escala) {
        return transformaPontos(pontos, angulo, 0, 0, escala, escala);
    }

    /**
     * Transforma os pontos de um dado polígono criando novos pontos a partir da
     * lista de pontos recebidas como entrada, neste caso pontos de um polígono.
     *
     * @param pontos : pontos de um polígono
     * @param angulo : em graus
     * @param ancoraX : e. g. centroImagem.x ou centroPoligono.x
     * @param ancoraY : e. g. centroImagem.y ou centroPoligono.y
     * @param escalaX : porcentagem em graus (e. g. 150 - 150% da escala
     * original)
     * @param escalaY : porcentagem em graus (e. g. 150 - 150% da escala
     * original)
     * @return List<Point> : Retorna a lista de pontos do polígono transformados
     */
    public static List<Point> transformaPontos(List<Point> pontos, double angulo, int ancoraX, int ancoraY, double escalaX, double escalaY) {
        List<Point> retorno = new ArrayList<>();
        Point2D[] pontosDestino = new Point2D[pontos.size()];//array temporário, pontos destino
        int numeroDePontos = pontos.size();
        for (int i = 0; i < numeroDePontos; i++) {
            // Rotation happens about the anchor, then scaling about the origin (0,0), not about
            // the anchor; e.g. (10,0) rotated 90 about (0,0) is (0,10), at escala 200 it becomes
            // (0,20).
            pontosDestino[i] = rotacionaPonto(pontos.get(i), angulo, ancoraX, ancoraY);
            pontosDestino[i] = escalonaPonto(pontosDestino[i], escalaX / 100.0, escalaY / 100.0);
            //OBS: Se não for Point2D.Double o novo ponto será arredondado
            retorno.add(i, new Point((int) pontosDestino[i].getX(), (int) pontosDestino[i].getY()));
        }
        return retorno;
    }

    /**
     *
     * @param ponto : ponto inicial
     * @param theta : ângulo em graus
     * @return ponto: ponto rotacionado
     */
    public static Point2D rotacionaPonto(Point2D ponto, double theta) {
        return rotacionaPonto(ponto, theta, 0, 0);
    }

    /**
     *
     * @param ponto : ponto inicial
     * @param theta : ângulo em graus
     * @param ancoraX : e. g. centroImagem.x ou centroPoligono.x
     * @param ancoraY : e. g. centroImagem.y
     * @return ponto: ponto rotacionado
     */
    public static Point2D rotacionaPonto(Point2D ponto, double theta, double ancoraX, double ancoraY) {
        double senoAngulo, cosenoAngulo, DX, DY;
        senoAngulo = Math.sin(Math.toRadians(theta));
        cosenoAngulo = Math.cos(Math.toRadians(theta));
        DX = ponto.getX() - ancoraX;
        DY = ponto.getY() - ancoraY;

        // Standard rotation matrix; in screen coordinates with y pointing down a positive theta
        // turns clockwise.
        double x = DX * cosenoAngulo - DY * senoAngulo + ancoraX;
        double y = DX * senoAngulo + DY * cosenoAngulo + ancoraY;
        return new Point2D.Double(x, y);
    }

    /**
     *
     * @param ponto : Ponto à ser escalado
     * @param escala : porcentagem em graus
     * @return ponto escalado
     */
    public static Point2D escalonaPonto(Point2D ponto, double escala) {
        return escalonaPonto(ponto, escala, escala);
    }

    /**
     * Escala um dado ponto J2D (JAVA 2D)
     *
     * @param ponto : Ponto a ser escalado
     * @param escalaX : porcentagem em graus (e. g. 1.50 - 150% da escala
     * original)
     * @param escalaY : porcentagem em graus (e. g. 1.50 - 150% da escala
     * original)
     * @return :retorna o ponto escalado
     */
    public static Point2D escalonaPonto(Point2D ponto, double escalaX, double escalaY) {
        // Here the factor is a plain multiplier (1.5 for 150%), unlike transformaPontos which
        // takes a percentage.
        double x = ponto.getX() * escalaX;
        double y = ponto.getY() * escalaY;
        return new Point2D.Double(x, y);
    }

    /**
     * Calcula a distância euclidiana entre dois pontos
     *
     * @param pontoA : ponto A
     * @param pontoB : ponto B
     * @return distância euclidiana entre os pontos
     */
    public static double distancia(Point pontoA, Point pontoB) {
        return Math.sqrt(Math.pow(pontoB.x - pontoA.x, 2.0D) + Math.pow(pontoB.y - pontoA.y, 2.0D));
    }

    /**
     * Calculo da área do polígono irregular a partir das coordenadas de seus
     * vértices. Deve ser respeitada a ordem de inserção dos pontos no array.
     * Considera-se que os pontos estão em ordem consecutiva (sentido anti-
     * horário).
     *
     * @param pontos : array de pontos do polígono
     * @return (double) Área atual
     */
    public static double areaPoligonoIrregular(List<Point> pontos) {
        double parte1 = 0.0D;
        double parte2 = 0.0D;
        int indiceAux = 0;//inicializei com zero para não dar warning, vai ser sempre inicializado,lógica do pq está ao lado
        // Shoelace formula with wrap-around from the last vertex to the first; e.g. square
        // (0,0),(2,0),(2,2),(0,2) gives |8 - 0| / 2 = 4.
        for (int i = 0; i < pontos.size(); i++) {//Para fazê-lo de forma cíclica, último vértice para o primeiro
            indiceAux = i + 1;
            if (indiceAux >= pontos.size()) {
                indiceAux = 0;
            }
            //Existem algumas formas de fazer o mesmo processo, 
            //Uma seria multiplicar coordenadas 1-3 e 2-4 subtraí-las, 
            //dividir por 2 e achar o módulo, tudo dentro do mesmo loop. 
            //Outra é como estou fazendo nas duas próximas linhas
            parte1 += pontos.get(i).x * pontos.get(indiceAux).y;
            parte2 += pontos.get(indiceAux).x * pontos.get(i).y;
        }
        // The absolute value makes the result independent of winding direction; fewer than three
        // points give 0.
        return Math.abs(parte1 - parte2) / 2.0D;
    }

    public static double deltaX(int x1, int x2) {
        return x2 - x1;
    }

    public static double deltaY(int y1, int y2) {
        return y2 - y1;
    }

    public static double coeficienteAngular(Point p1, Point p2) throws ArithmeticException {
        double dx = deltaX(p1.x, p2.x);
        double dy = deltaY(p1.y, p2.y);
        // A vertical line throws instead of returning infinity.
        if (dx == 0) {
            throw new ArithmeticException("divisao 0");
        }
        double coef = dy / dx;
        // A horizontal line also throws, so callers must handle both cases separately.
        if (coef == 0) {
            throw new ArithmeticException("coef 0");
        }
        return coef;
    }
}
