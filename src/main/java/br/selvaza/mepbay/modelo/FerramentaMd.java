/*
 * Base for drawable tools: keeps raw points plus one rotation angle, anchor and scale, and
 * notifies registered FerramentaListener objects of point, rotation and scale changes. getPontos
 * returns the points passed through OperadorGeometrico with those settings; modificaPonto and the
 * indexed adicionaPonto undo them first so stored points stay raw, while adicionaPonto(Point) and
 * setPontos store arguments as given. listeners is transient, so after deserialization it is null
 * until inicializaListener runs.
 */
package br.selvaza.mepbay.modelo;

import br.selvaza.mepbay.controle.eventos.FerramentaListener;
import br.selvaza.mepbay.util.OperadorGeometrico;

import java.awt.Point;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class FerramentaMd implements Serializable {
    /**
     * getPonto returns these raw points; getPontos returns the transformed result instead.
     */
    protected List<Point> pontos = new ArrayList<Point>();
    protected transient List<FerramentaListener> listeners = new ArrayList<FerramentaListener>();
    protected String   nome;
    private int angulo=0;
    /**
     * Passed for both axes to the transformation; starts at 100.
     */
    private int escala=100;
    private int ancoraX = 0;
    private int ancoraY = 0;
    
    public List<Point> getPontos() {        
        return OperadorGeometrico.transformaPontos(pontos, angulo, getAncoraX(), getAncoraY(), escala, escala);
    }
    
    public Point getPonto(int index){
        return pontos.get(index);
    }
    
    /**
     * Appends rather than replaces, firing pontoAdicionado for each point.
     */
    public void setPontos(List<Point> pontos){
        for (Point p: pontos) {
            adicionaPonto(p);
        }
    }
    
    /**
     * novaLocalizacao is in transformed coordinates and is truncated to int once mapped back;
     * listeners get the old transformed point and the location as passed.
     */
    public void modificaPonto(int index, Point novaLocalizacao){
        Point pontoSeraModificado = getPontos().get(index);
        Point2D novoPonto = OperadorGeometrico.desfazTransformacao(novaLocalizacao, angulo, ancoraX, ancoraY, escala, escala);
        
        pontos.set(index, new Point((int) novoPonto.getX(),(int) novoPonto.getY()));
        
        disparaPontoAlterado(pontoSeraModificado, novaLocalizacao);
    }
    
    public void adicionaPonto(Point ponto){
        pontos.add(ponto);
        
        disparaPontoAdicionado(pontos.size() -1, ponto);
    }
    
    /**
     * Shifts later points; listeners receive the caller's point, not the stored
     * inverse-transformed one.
     */
    public void adicionaPonto(int index, Point ponto){
        Point2D p2d = OperadorGeometrico.desfazTransformacao(ponto, angulo, ancoraX, ancoraY, escala, escala);
        Point p = new Point((int)p2d.getX(),(int)p2d.getY());
        pontos.add(index, p);
        
        disparaPontoAdicionado(index, ponto);
    }
    
    public void removePonto(int index){
        // Taken before removal so the event reports the point that was deleted.
        Point pontoRemovido = new Point(getPontos().get(index));
        pontos.remove(index);
        
        disparaPontoRemovido(index, pontoRemovido );
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public int getAngulo() {
        return angulo;
    }

    /**
     * Angle and anchor change together and one event fires; the previous anchor is not reported.
     */
    public void setRotacao(int angulo,int ancoraX, int ancoraY) {
        int anguloAnterior = this.angulo;
           
        this.angulo = angulo;  
        
        setAncoraX(ancoraX);
        setAncoraY(ancoraY);
        
        disparaFerramentaRotacionada(anguloAnterior, angulo, new Point(ancoraX, ancoraY));
    }

    public int getAncoraX() {
        return ancoraX;
    }
    /**
     * Setting an anchor alone fires no event.
     */
    public void setAncoraX(int ancoraX) {
        this.ancoraX = ancoraX;
    }

    public int getAncoraY() {
        return ancoraY;
    }
    public void setAncoraY(int ancoraY) {
        this.ancoraY = ancoraY;
    }


    public int getEscala(){
        return escala;
    }

    /**
     * Fires even when the new value equals the old one.
     */
    public void setEscala(int zoom){
        int escalaAnterior = this.escala;
        
        this.escala =zoom;
        disparaFerramentaEscalonada(escalaAnterior, zoom);
    }

    /**
     * Métodos e codigo para implementação do padrão Observer
     */ 
    void inicializaListener(){
        // Needed after deserialization, where the transient list is null; any earlier
        // registrations are dropped.
        this.listeners = new ArrayList<FerramentaListener>();
    }
    /**
     * contains uses equals, so a listener already present is not added twice and is notified once
     * per event.
     */
    public void addFerramentaListener(FerramentaListener l){
        if(!listeners.contains(l)){
            listeners.add(l);
        }
    }
    
    public void removeFerramentaListener(FerramentaListener l){
        listeners.remove(l);
    }
    
    /**
     * Listeners run in registration order on the caller's thread; changing the list from inside a
     * callback throws ConcurrentModificationException.
     */
    private void disparaPontoAdicionado(int index, Point ponto){
        for (FerramentaListener l : listeners) {
            l.pontoAdicionado(this, index, ponto);
        }
    }
    
    private void disparaPontoAlterado(Point pontoAnterior, Point novoPonto){
        for (FerramentaListener l : listeners) {
            l.pontoAlterado(this, pontoAnterior, novoPonto);
        }
    }
    
    private void disparaPontoRemovido(int index, Point ponto){
        for (FerramentaListener l : listeners) {
            l.pontoRemovido(this, index, ponto);
        }
    }
    
    private void disparaNomeAlterado(String nomeAnterior, String novoNome){
        for (FerramentaListener l : listeners) {
            l.nomeAlterado(this, nomeAnterior, novoNome);
        }
    }
    
    private void disparaFerramentaRotacionada(int anguloAnterior, int novoAngulo, Point ancora){
        for (FerramentaListener l : listeners) {
            l.ferramentaRotacionada(this, anguloAnterior, novoAngulo, ancora);
        }
    }
    
    private void disparaFerramentaEscalonada(int escalaAnterior, int escala){
        for (FerramentaListener l : listeners) {
            l.ferramentaEscalonada(this, escalaAnterior, escala);
        }
    }
    
    @Override
    public String toString() {
        // The empty string here is what subclasses test to pick their default label.
        return null != getNome() ? getNome() : "";
    }
}
