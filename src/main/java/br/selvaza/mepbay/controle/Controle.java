package br.selvaza.mepbay.controle;

import br.selvaza.mepbay.controle.eventos.ControleListener;
import br.selvaza.mepbay.controle.eventos.ProjetoListener;
import br.selvaza.mepbay.controle.exception.SemArquivoException;
import br.selvaza.mepbay.modelo.CurvaMd;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.modelo.ProjetoMd;

import java.awt.Color;
import java.awt.Point;
import java.io.File;
import java.util.Iterator;
import java.util.Locale;

/**
 * Controle do aplicativo.
 */
public interface Controle {

    /**
     * Torna modificado falso.
     */
    public void setModificadoFalse();

    /**
     * Retorna valor modificado.
     *
     * @return boolean
     */
    public boolean isModificado();

    /**
     * Refaz ultima operação desfeita.
     * Sem operações refazer desabilitado.
     */
    public void refazer();

    /**
     * Desfaz última operação realizada.
     * Sem operações desfazer desabilitado.
     */
    public void desfazer();

    /**
     * Gera um iterador para todas as ferramentas do projeto atual.
     *
     * @return (Iterator) um iterador com todas as ferramentas do projeto.
     */
    public Iterator<FerramentaMd> iteradorFerramentas();

    /**
     * Importa a imagem do arquivo para o projeto atual.
     *
     * @param arquivo (File) arquivo da imagem.
     */
    public void importarImagem(File arquivo);

    /**
     * Rotaciona o projeto atual para o ângulo informado.
     * @param rotacao (int) ângulo de rotação do projeto
     */
    public void rotacionaProjeto(int rotacao);

    /**
     * Altera o nivel de zoom in/zoom out do projeto atual.
     * @param zoom (int) valor do zoom
     */
    public void escalonaProjeto(int zoom);

    /**
     * Cria um novo projeto.
     *
     * @throws java.lang.Exception
     */
    public void novoProjeto() throws Exception;

    /**
     * Abir projeto.
     *
     * @param arquivo (File)
     * @throws java.lang.Exception
     */
    public void abrir(File arquivo) throws Exception;

    /**
     * Fecha projeto.
     *
     * @throws java.lang.Exception
     */
    public void fechar() throws Exception;

    /**
     * Salva um projeto com o mesmo nome do arquivo.
     * @throws SemArquivoException
     */
    public void salvar() throws SemArquivoException;
    
    /**
     * Salva projeto em um arquivo especifico.
     *
     * @param arquivo (File)
     */
    public void salvarComo(File arquivo);

    /**
     * Changes the name directly rather than through a Command, so it cannot be undone, does not
     * touch the undo and redo stacks, and does not set the modified flag. With no current project
     * the call does nothing. salvarComo replaces the name with the file's absolute path, so a name
     * set here lasts only until the next save.
     */
    public void modificaNomeProjeto(String nome);

    /**
     * A ferramenta é adiciona a projeto atual por meio de um Command.
     *
     * @param ferramenta()
     */
    public void adicionaFerramenta(FerramentaMd ferramenta);
    
    /**
     * Takes the angle for the current tool, unlike rotacionaProjeto, which rotates the whole
     * project.
     */
    public void rotacionaFerramenta(int angulo);
    
    /**
     * Takes the scale for the current tool, unlike escalonaProjeto, which changes the zoom of the
     * whole project.
     */
    public void escalonaFerramenta(int escala);

    /**
     * Modifica o ponto em questão através do comendo.
     *
     * @param index (int) index em questão.
     * @param novoPonto (Point) novo ponto.
     * @param ferramenta ferramenta em questão.
     */
    public void modificaPontoFerramenta(int index, Point novoPonto, FerramentaMd ferramenta);

    /**
     * Adiciona um novo ponto na posição indicada do array de ponto.
     *
     * @param ferramenta ferramenta em questão.
     * @param index
     * @param ponto (Point)novo ponto.
     */
    public void addPontoFerramenta(FerramentaMd ferramenta, int index, Point ponto);

    /**
     * Remove o ponto em questão através do comando.
     *
     * @param index (int) index em questão.
     * @param ponto (Point) ponto removido.
     * @param ferramenta ferramenta em questão.
     */
    public void removePontoFerramenta(FerramentaMd ferramenta, int index, Point ponto);

    /**
     * Traz a localização da aplicação.
     *
     * @return Localização da aplicação.
     */
    public Locale getLocalizacao();

    /**
     * Add um listener de controle.
     *
     * @param l listener
     */
    public void addControleListener(ControleListener l);

    /**
     * Remove um listender de controle.
     *
     * @param l listeder
     */
    public void removeControleListener(ControleListener l);

    /**
     * Adiciona um listener de projeto.
     *
     * @param l listener 
     */
    public void addProjetoListener(ProjetoListener l);

    /**
     * Remove um listener de projeto.
     *
     * @param l listener
     */
    public void removeProjetoListener(ProjetoListener l);

    /**
     * Traz a rotação de um projeto.
     *
     * @return o valor da rotação projeto.
     */
    public int getRotacaoProjeto();

    /**
     * Traz o valor do zoom de um projeto.
     *
     * @return o valor do zoom do projeto.
     */
    public int getZoomProjeto();

    /**
     * Traz o controle do ponto central da rotação do projeto.
     *
     * @return o ponto central da rotação do projeto.
     */
    public Point getCentroRotacaoProjeto();

    /**
     * Altera a cor da linha de uma ferramenta através do comando.
     *
     * @param ferramenta ferramenta em questão.
     * @param cor (Color) cor que será atribuida a ferramenta em questão.
     */
    public void setCorLinha(FerramentaMd ferramenta, Color cor);

    /**
     * Altera o ângulo do icremento da curva através do comando.
     *
     * @param curva curva em questão.
     * @param anguloIncremento valor do ângulo do incremento.
     */
    public void alteraAnguloIncrementoCurva(CurvaMd curva, double anguloIncremento);

    /**
     * Altera limite do incremento da curva através do comando.
     *
     * @param curva curva em questão.
     * @param limiteIncremento valor do limite do incremento da curva.
     */
    public void alteraLimiteIncrementoCurva(CurvaMd curva, double limiteIncremento);

    /**
     * Altera a espessura da linha de uma ferramenta através do comando.
     *
     * @param ferramenta ferramenta em questão.
     * @param espessura espessura da linha.
     */
    public void alteraEspessuraLinha(FerramentaMd ferramenta, int espessura);

    /**
     * Modifica a visualiação das linhas de controle através do comando.
     *
     * @param curva curva em questão.
     * @param bool true mostra a linha de controle, false esconde a linha de controle.
     */
    public void visualizaLinhaControle(CurvaMd curva, boolean bool);

    /**
     * Modifica a visualiação dos labels através do comando.
     *
     * @param curva curva em questão.
     * @param bool true mostra os labels a curva, false esconde os labels da curva.
     */
    public void visualizaLabels(CurvaMd curva, boolean bool);

    /**
     * Remoce a ferramenta passada como parâmetro através do comando.
     *
     * @param ferramenta ferramenta em questão.
     */
    public void removeFerramenta(FerramentaMd ferramenta);

    /**
     * Define a escala do projeto em questão.
     *
     * @param distanciaPixel pixel da imagem importada.
     * @param distanciaMetros medida ao nivel do mar da imagem importada.
     */
    public void defineEscalaProjeto(double distanciaPixel, double distanciaMetros);

    /**
     * Traz o projeto atual.
     * 
     * @return projetoAtual
     */
    public ProjetoMd getProjeto();
}
