package br.selvaza.mepbay.controle;

import br.selvaza.mepbay.controle.command.Command;
import br.selvaza.mepbay.controle.command.ferramenta.AdicionaPontoPoligonoCommand;
import br.selvaza.mepbay.controle.command.ferramenta.AlteraAnguloIncrementoCurvaCommand;
import br.selvaza.mepbay.controle.command.ferramenta.AlteraCorFerramentaCommand;
import br.selvaza.mepbay.controle.command.ferramenta.AlteraEspessuraLinhaCommand;
import br.selvaza.mepbay.controle.command.ferramenta.AlteraLimiteIncrementoCurvaCommand;
import br.selvaza.mepbay.controle.command.ferramenta.AlteraVisualizacaoLabelsCurvaCommand;
import br.selvaza.mepbay.controle.command.ferramenta.AlteraVisualizacaoLinhasControleCommand;
import br.selvaza.mepbay.controle.command.ferramenta.ModificaPontoCommand;
import br.selvaza.mepbay.controle.command.ferramenta.RemovePontoFerramentaCommand;
import br.selvaza.mepbay.controle.command.projeto.AbrirImagemCommand;
import br.selvaza.mepbay.controle.command.projeto.CriaFerramentaCommand;
import br.selvaza.mepbay.controle.command.projeto.EscalonaProjetoCommand;
import br.selvaza.mepbay.controle.command.projeto.RemoveFerramentaCommand;
import br.selvaza.mepbay.controle.command.projeto.RotacionaProjetoCommand;
import br.selvaza.mepbay.controle.eventos.ControleListener;
import br.selvaza.mepbay.controle.eventos.ProjetoListener;
import br.selvaza.mepbay.controle.exception.SemArquivoException;
import br.selvaza.mepbay.modelo.CurvaMd;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.modelo.PoligonoMd;
import br.selvaza.mepbay.modelo.ProjetoMd;
import br.selvaza.mepbay.util.CustomBufferedImageConverter;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.io.xml.DomDriver;
import com.thoughtworks.xstream.security.ArrayTypePermission;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.awt.Color;
import java.awt.Point;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JOptionPane;

/**
 * Controle do aplicativo.
 */
public class ControlePadrao implements Controle {

    /**
     * Together with country, this fixes the locale returned by getLocalizacao to en_US, whatever
     * the system default is.
     */
    public static final String language = "en";
    public static final String country = "US";
    private Locale local;

    /**
     * Projeto atual.
     */
    private ProjetoMd projetoAtual = null;

    /**
     * As pilhas de comandos realizados e comandos desfeitos
     */
    private Stack<Command> comandosRealizados;
    private Stack<Command> comandosDesfeitos;

    /**
     * The add method ignores duplicates, so each listener is notified once per event, in the order
     * it was registered.
     */
    private List<ControleListener> listeners = new ArrayList<>();

    /**
     * Cosntrutor padrão.
     */
    public ControlePadrao() {

        comandosRealizados = new Stack<>();
        comandosDesfeitos = new Stack<>();
        local = new Locale(language, country);
    }

    /**
     * Add um listener de controle.
     *
     * @param l listener
     */
    @Override
    public void addControleListener(ControleListener l) {

        // A listener already in the list is not added again.
        if (!listeners.contains(l)) {

            listeners.add(l);
        }
    }

    /**
     * Remove um listender de controle.
     *
     * @param l listeder
     */
    @Override
    public void removeControleListener(ControleListener l) {

        // Removing a listener that is not registered does nothing.
        if (listeners.contains(l)) {

            listeners.remove(l);
        }
    }

    //<editor-fold desc="*-Dispatchers-*">
    private void disparaImagemImportadaPrimeiraVez() {

        // The size is read once, so a listener added during this dispatch is not notified of it.
        int max = listeners.size();

        for (int i = 0; i < max; i++) {
            listeners.get(i).imagemImportada();
        }
    }

    private void disparaNenhumaOperacaoRefazer() {

        for (ControleListener l : listeners) {
            l.nenhumaOperacaoRefazer();
        }
    }

    private void disparaOperacaoDesfeita() {

        for (ControleListener l : listeners) {
            l.operacaoDesfeita();
        }
    }

    private void disparaProjetoInicializado() {

        for (ControleListener l : listeners) {
            l.projetoInicilizado(projetoAtual);
        }
    }

    private void disparaProjetoModificado() {

        for (ControleListener l : listeners) {
            l.projetoModificado();
        }
    }

    private void disparaNenhumComandoDesfazer() {

        for (ControleListener l : listeners) {
            l.nenhumComandoDesfazer();
        }
    }

    private void disparaProjetoSalvo() {

        for (ControleListener l : listeners) {
            l.projetoSalvo(projetoAtual.getNome());
        }
    }

    private void disparaProjetoAberto() {

        for (ControleListener l : listeners) {
            l.projetoAberto(projetoAtual);
        }
    }

    private void disparaProjetoFechado() {

        for (ControleListener l : listeners) {
            l.projetoFechado();
        }
    }
    //</editor-fold>

    /**
     * Cria um novo projeto.
     *
     * @throws java.lang.Exception
     */
    @Override
    public void novoProjeto() throws Exception {

        // With no project, one is created. If the current one is modified, this refuses. Otherwise
        // the current one is closed, which empties the undo history, and then replaced.
        if (projetoAtual == null) {

            projetoAtual = new ProjetoMd();

            disparaProjetoInicializado();

        } else if (projetoAtual.isModificado()) {

            throw new Exception("Projeto Mofificado");

        } else {

            // Fires the close event and clears the stacks before the new project exists.
            fechar();

            projetoAtual = new ProjetoMd();

            disparaProjetoInicializado();
        }
    }

    /**
     * Abir projeto.
     *
     * @param arquivo (File)
     * @throws java.lang.Exception
     */
    @Override
    public void abrir(File arquivo) throws Exception {

        XStream xStream = new XStream(new DomDriver());
        xStream.addPermission(NoTypePermission.NONE);
        xStream.addPermission(ArrayTypePermission.ARRAYS);
        xStream.addPermission(NullPermission.NULL);
        xStream.addPermission(PrimitiveTypePermission.PRIMITIVES);
        // The NONE permission comes first and clears every allowance. Only arrays, nulls,
        // primitives and these types may then appear in the file, and any other type makes fromXML
        // throw. That exception reaches the caller, because only FileNotFoundException is caught
        // below.
        xStream.allowTypesByWildcard(new String[] {
            "br.selvaza.mepbay.**",
            "java.math.BigInteger",
            "java.awt.Point",
            "javax.media.jai.WritableRenderedImageAdapter",
            "java.util.Vector",
            "javax.media.jai.TiledImage",
            "java.util.Collections.**"
        });
        // These aliases and the converter must match the ones in salvarComo, or files written
        // there will not read back.
        xStream.alias("projeto", ProjetoMd.class);
        xStream.alias("curva", CurvaMd.class);
        xStream.alias("poligono", PoligonoMd.class);
        xStream.registerConverter(new CustomBufferedImageConverter());

        ProjetoMd projeto = null;

        FileReader reader = null;
        try {
            reader = new FileReader(arquivo);
            // If the root element is not a ProjetoMd, the cast throws ClassCastException to the
            // caller, and the current project stays open.
            projeto = (ProjetoMd) xStream.fromXML(reader);
            // Runs before the project becomes current, so listeners see it fully set up.
            projeto.inicializaListener();
            projeto.setArquivo(arquivo);
            // The old project closes only after the file has parsed. If it is modified, fechar
            // throws, the open is abandoned and the old project stays current.
            if (projetoAtual != null) {
                fechar();
            }
            projetoAtual = projeto;
            disparaProjetoAberto();
            // Reapplies the loaded zoom and rotation after the open event, once listeners have
            // reacted to the new project.
            projeto.setZoom(projeto.getZoom());
            projeto.setRotacao(projeto.getRotacao());

        } catch (FileNotFoundException ex) {
            // Only a missing file is shown to the user here. Other failures go to the caller.
            mostraErro(ex.getMessage());
            Logger.getLogger(ControlePadrao.class.getName()).log(Level.SEVERE, null, ex);

        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Exception e) {
                mostraErro(e.getMessage());
                Logger.getLogger(ControlePadrao.class.getName()).log(Level.SEVERE, null, e);
            }
        }

    }

    /**
     * Fecha projeto.
     *
     * @throws java.lang.Exception
     */
    @Override
    public void fechar() throws Exception {

        // Requires a current project. novoProjeto and abrir check for null before calling this.
        if (!projetoAtual.isModificado()) {

            projetoAtual.fechar();

            projetoAtual = null;
            // Fresh stacks keep commands of the closed project from being undone or redone against
            // the next one.
            comandosRealizados = new Stack<>();
            comandosDesfeitos = new Stack<>();

            disparaProjetoFechado();

        } else {

            // The caller must save first or call setModificadoFalse to discard changes.
            throw new Exception("Projeto Mofificado");
        }
    }

    /**
     * Grava projeto em um arquivo especifico.
     *
     * @param arquivo (File)
     */
    @Override
    public void salvarComo(File arquivo) {

        // Writing needs no type permissions, only the same aliases and converter that abrir uses
        // to read.
        XStream xStream = new XStream(new DomDriver());

        xStream.alias("projeto", ProjetoMd.class);
        xStream.alias("curva", CurvaMd.class);
        xStream.alias("poligono", PoligonoMd.class);
        xStream.registerConverter(new CustomBufferedImageConverter());

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(arquivo);
            // The file and name are set and the flag cleared before writing. The catch below sets
            // the flag back if the write fails.
            projetoAtual.setArquivo(arquivo);
            projetoAtual.setNome(arquivo.getAbsolutePath());
            projetoAtual.setModificado(false);
            xStream.toXML(projetoAtual, fos);
            disparaProjetoSalvo();
        } catch (Exception e) {
            // Nothing was saved, so the project still has changes to keep.
            projetoAtual.setModificado(true);
            mostraErro(e.getMessage());
            Logger.getLogger(ControlePadrao.class.getName()).log(Level.SEVERE, null, e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (Exception e) {
                mostraErro(e.getMessage());
                Logger.getLogger(ControlePadrao.class.getName()).log(Level.SEVERE, null, e);
            }
        }
    }

    /**
     * Salva um projeto com o mesmo nome do arquivo.
     * @throws SemArquivoException
     */
    @Override
    public void salvar() throws SemArquivoException {

        // A project with no file, such as a new one, throws so that the caller can ask for a path
        // and use salvarComo.
        if (projetoAtual.getArquivo() != null) {

            salvarComo(projetoAtual.getArquivo());

        } else {

            throw new SemArquivoException("Arquivo igual a null");
        }
    }

    /**
     * Executa um comando, empilha-o nos comandos realizados e descarta
     * os comandos desfeitos.
     *
     * @param comando
     */
    private void executar(Command comando) {
        // The command runs before it is pushed, so a command that throws is never recorded for
        // undo.
        comando.execute();
        comandosRealizados.push(comando);

        // Commands run before an image exists do not mark the project modified.
        if (projetoAtual.getImagem() != null) {
            projetoAtual.setModificado(true);
            disparaProjetoModificado();
        }

        // Any new action discards the redo history.
        if (!comandosDesfeitos.isEmpty()) {
            comandosDesfeitos = new Stack<>();
        }

        // Always fired, because after a new command there is nothing left to redo.
        disparaNenhumaOperacaoRefazer();
    }

    /**
     * Importa a imagem do arquivo para o projeto atual por meio de um Command.
     * @param arquivo (File) arquivo da imagem.
     */
    @Override
    public void importarImagem(File arquivo) {

        Command abrir = new AbrirImagemCommand(projetoAtual, arquivo);

        // Checked before executing, while the project still has no image, so the event fires only
        // on the first import. Requires a current project.
        if (projetoAtual.getImagem() == null) {
            disparaImagemImportadaPrimeiraVez();
        }

        executar(abrir);
    }

    /**
     * Rotaciona o projeto atual para o ângulo informado por meio de um Command.
     * @param rotacao (int) ângulo de rotação do projeto
     */
    @Override
    public void rotacionaProjeto(int rotacao) {

        // Skips a rotation equal to the current one, so no-op commands neither enter the undo
        // stack nor mark the project modified.
        if (projetoAtual != null && rotacao != projetoAtual.getRotacao()) {

            executar(new RotacionaProjetoCommand(projetoAtual, rotacao));
        }
    }

    /**
     * Altera o nivel de zoom in/zoom out do projeto atual por meio de um Command.
     * @param zoom (int) valor do zoom
     */
    @Override
    public void escalonaProjeto(int zoom) {
        // Same rule as rotation: an unchanged zoom records no command.
        if (projetoAtual != null && zoom != projetoAtual.getZoom()) {

            executar(new EscalonaProjetoCommand(projetoAtual, zoom));
        }
    }

    /**
     * Desfaz última operação realizada.
     * Sem operações desfazer desabilitado.
     */
    @Override
    public void desfazer() {

        // An empty stack makes this a no-op. Unlike executar, this sets the modified flag whether
        // or not an image exists.
        if (!comandosRealizados.isEmpty()) {

            Command comando = comandosRealizados.pop();
            comando.undo();
            comandosDesfeitos.push(comando);
            projetoAtual.setModificado(true);

            disparaOperacaoDesfeita();
            disparaProjetoModificado();

            // Fired once the last command is undone, so listeners can disable undo.
            if (comandosRealizados.isEmpty()) {
                disparaNenhumComandoDesfazer();
            }
        }
    }

    /**
     * Refaz ultima operação desfeita.
     * Sem operações refazer desabilitado.
     */
    @Override
    public void refazer() {

        if (!comandosDesfeitos.isEmpty()) {

            Command comando = comandosDesfeitos.pop();
            comando.execute();
            comandosRealizados.push(comando);
            projetoAtual.setModificado(true);

            disparaProjetoModificado();

            // Fired once the last undone command is redone, so listeners can disable redo.
            if (comandosDesfeitos.isEmpty()) {
                disparaNenhumaOperacaoRefazer();
            }
        }
    }

    @Override
    public void modificaNomeProjeto(String nome) {

        if (projetoAtual != null) {
            projetoAtual.setNome(nome);
        }
    }
    
    @Override
    public void rotacionaFerramenta(int angulo){
      
    }

    @Override
    public void escalonaFerramenta(int escala) {
       
    }
    
    /**
     * A ferramenta é adiciona a projeto atual por meio de um Command.
     */
    @Override
    public void adicionaFerramenta(FerramentaMd ferramenta) {

        // A tool already in the project is ignored, so adding it twice records a single command.
        if (!projetoAtual.contemFerramenta(ferramenta)) {

            executar(new CriaFerramentaCommand(projetoAtual, ferramenta));
        }
    }

    /**
     * Modifica o ponto em questão através do comendo.
     *
     * @param index (int) index em questão.
     * @param novoPonto (Point) novo ponto.
     * @param ferramenta ferramenta em questão.
     */
    @Override
    public void modificaPontoFerramenta(int index, Point novoPonto, FerramentaMd ferramenta) {

        // Unlike most methods here, there is no project check. executar needs a current project.
        executar(new ModificaPontoCommand(ferramenta, index, novoPonto));
    }

    @Override
    public void addPontoFerramenta(FerramentaMd ferramenta, int index, Point ponto) {

        // The tool must be a PoligonoMd, or the cast throws ClassCastException.
        executar(new AdicionaPontoPoligonoCommand((PoligonoMd) ferramenta, index, ponto));
    }

    @Override
    public void removePontoFerramenta(FerramentaMd ferramenta, int index, Point ponto) {

        executar(new RemovePontoFerramentaCommand(ferramenta, index, ponto));
    }

    /**
     * Gera um iterador para todas as ferramentas do projeto atual.
     *
     * @return (Iterator) um iterador com todas as ferramentas do projeto.
     */
    @Override
    public Iterator<FerramentaMd> iteradorFerramentas() {

        if (projetoAtual == null) {

            // With no project, this gives an empty iterator rather than null.
            return Collections.emptyIterator();
        }

        return projetoAtual.getFerramentas().iterator();
    }

    /**
     * Mostra uma janela com o texto passado como parâmetro.
     *
     * @param msg mensagem em questão.
     */
    public static void mostraErro(String msg) {
        // A null parent centres the modal dialog on the screen, and the call blocks until it is
        // dismissed.
        JOptionPane.showMessageDialog(null, msg, "Error!", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Traz a localização da aplicação.
     *
     * @return Localização da aplicação.
     */
    @Override
    public Locale getLocalizacao() {

        return local;
    }

    /**
     * Adiciona um listener de projeto.
     *
     * @param l listener 
     */
    @Override
    public void addProjetoListener(ProjetoListener l) {

        // Project listeners attach only to the current project. With none, the call does nothing,
        // and they are not carried over to a project opened later.
        if (projetoAtual != null) {

            projetoAtual.addProjetoListener(l);
        }
    }

    /**
     * Remove um listener de projeto.
     *
     * @param l listener
     */
    @Override
    public void removeProjetoListener(ProjetoListener l) {

        if (projetoAtual != null) {

            projetoAtual.removeProjetoListener(l);
        }
    }

    /**
     * Traz a rotação de um projeto.
     *
     * @return o valor da rotação projeto.
     */
    @Override
    public int getRotacaoProjeto() {

        if (projetoAtual != null) {

            return projetoAtual.getRotacao();
        }

        // With no project, rotation defaults to 0.
        return 0;
    }

    /**
     * Traz o valor do zoom de um projeto.
     *
     * @return o valor do zoom do projeto.
     */
    @Override
    public int getZoomProjeto() {

        if (projetoAtual != null) {

            return projetoAtual.getZoom();
        }

        // With no project, zoom defaults to 100.
        return 100;
    }

    /**
     * Traz o controle do ponto central da rotação do projeto.
     *
     * @return o ponto central da rotação do projeto.
     */
    @Override
    public Point getCentroRotacaoProjeto() {

        if (projetoAtual != null) {

            return projetoAtual.getCentroImagem();
        }

        // With no project, this returns null, and callers must check for it.
        return null;
    }

    /**
     * Altera o ângulo do icremento da curva através do comando.
     *
     * @param curva curva em questão.
     * @param anguloIncremento valor do ângulo do incremento.
     */
    @Override
    public void alteraAnguloIncrementoCurva(CurvaMd curva, double anguloIncremento) {

        if (projetoAtual != null) {

            executar(new AlteraAnguloIncrementoCurvaCommand(curva, anguloIncremento));
        }
    }

    /**
     * Altera limite do incremento da curva através do comando.
     *
     * @param curva curva em questão.
     * @param limiteIncremento valor do limite do incremento da curva.
     */
    @Override
    public void alteraLimiteIncrementoCurva(CurvaMd curva, double limiteIncremento) {

        if (projetoAtual != null) {

            executar(new AlteraLimiteIncrementoCurvaCommand(curva, limiteIncremento));
        }
    }

    /**
     * Altera a cor da linha de uma ferramenta através do comando.
     *
     * @param ferramenta ferramenta em questão.
     * @param cor (Color) cor que será atribuida a ferramenta em questão.
     */
    @Override
    public void setCorLinha(FerramentaMd ferramenta, Color cor) {

        if (projetoAtual != null) {

            // The colour command works on the tool's view object, not on the model.
            FerramentaVs visualizacaoFerramenta = FerramentaVs.getVisualizacao(ferramenta);
            executar(new AlteraCorFerramentaCommand(visualizacaoFerramenta, cor));
        }
    }

    /**
     * Torna modificado falso.
     */
    @Override
    public void setModificadoFalse() {

        if (projetoAtual != null) {

            projetoAtual.setModificado(false);
        }
    }

    /**
     * Retorna valor modificado.
     *
     * @return boolean
     */
    @Override
    public boolean isModificado() {

        if (projetoAtual != null) {

            return projetoAtual.isModificado();
        }

        return false;
    }

    /**
     * Remoce a ferramenta passada como parâmetro através do comando.
     *
     * @param ferramenta ferramenta em questão.
     */
    @Override
    public void removeFerramenta(FerramentaMd ferramenta) {

        if (projetoAtual != null) {

            executar(new RemoveFerramentaCommand(projetoAtual, ferramenta));
        }
    }

    /**
     * Define a escala do projeto em questão.
     *
     * @param distanciaPixel pixel da imagem importada.
     * @param distanciaMetros medida ao nivel do mar da imagem importada.
     */
    @Override
    public void defineEscalaProjeto(double distanciaPixel, double distanciaMetros) {

        if (projetoAtual != null) {

            // The arguments are passed in reverse order to this method's parameters: metres first,
            // then pixels.
            projetoAtual.defineTamanhoPixel(distanciaMetros, distanciaPixel);
        }
    }

    /**
     * Traz a projeto atual.
     *
     * @return o projeto atual.
     */
    @Override
    public ProjetoMd getProjeto() {

        // Null when no project is open.
        return projetoAtual;
    }

    /**
     * Altera a espessura da linha de uma ferramenta através do comando.
     *
     * @param ferramenta ferramenta em questão.
     * @param espessura espessura da linha.
     */
    @Override
    public void alteraEspessuraLinha(FerramentaMd ferramenta, int espessura) {

        if (projetoAtual != null) {

            executar(new AlteraEspessuraLinhaCommand(ferramenta, espessura));
        }
    }

    /**
     * Modifica a visualiação das linhas de controle através do comando.
     *
     * @param curva curva em questão.
     * @param bool true mostra a linha de controle, false esconde a linha de controle.
     */
    @Override
    public void visualizaLinhaControle(CurvaMd curva, boolean bool) {

        if (projetoAtual != null) {

            executar(new AlteraVisualizacaoLinhasControleCommand(curva, bool));
        }
    }

    /**
     * Modifica a visualiação dos labels através do comando.
     *
     * @param curva curva em questão.
     * @param bool true mostra os labels a curva, false esconde os labels da curva.
     */
    @Override
    public void visualizaLabels(CurvaMd curva, boolean bool) {

        if (projetoAtual != null) {

            executar(new AlteraVisualizacaoLabelsCurvaCommand(curva, bool));
        }
    }
}
