package br.selvaza.mepbay.visao.gui;

import br.selvaza.mepbay.controle.Controle;
import br.selvaza.mepbay.controle.eventos.ControleAdapter;
import br.selvaza.mepbay.controle.eventos.ProjetoAdapter;
import br.selvaza.mepbay.controle.eventos.ProjetoEvent;
import br.selvaza.mepbay.modelo.FerramentaMd;
import br.selvaza.mepbay.modelo.ProjetoMd;
import br.selvaza.mepbay.visao.ferramenta.FerramentaVs;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTree;
import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree that groups the project's tools under one fixed category node per kind.
 */
public class ArvoreFerramentas extends JTree
{

    private DefaultTreeModel nodos;
    /**
     * These nodes are static, so creating another tree replaces them for every holder of a
     * reference.
     */
    public static DefaultMutableTreeNode raiz;
    public static DefaultMutableTreeNode nodoDasCurvas;
    public static DefaultMutableTreeNode nodoDosPoligonos;
    public static DefaultMutableTreeNode nodoDasRetasDeMedicao;
    public static DefaultMutableTreeNode nodoDasLabels;
    private ListenerDaArvore listenerDaArvore;

    private static ArvoreFerramentas instancia = null;

    public ArvoreFerramentas(Controle controle)
    {
        System.out.println("ArvoreFerramentas::instance");
        
        // Must run before setModel, because it creates the model that setModel receives.
        criaNodosInternos();

        // vinculando o model
        setModel(nodos);

        // impede a edição do nome direto
        setEditable(false);

        // set minimal size
        setMinimumSize(new Dimension(200, this.getPreferredSize().height));

        //cria os ouvintes
        listenerDaArvore = new ListenerDaArvore();

        //adiciona os listeners
        getModel().addTreeModelListener(listenerDaArvore);

        // adiciona o listener para mudar a ferramenta ao clicar na arvore
        addTreeSelectionListener(listenerDaArvore);

        // listener para o controle
        controle.addControleListener(new ListenerDoControle());
 
        //habilita o modo de seleção de múltiplas linhas contíguas da árvore
        getSelectionModel().setSelectionMode(TreeSelectionModel.CONTIGUOUS_TREE_SELECTION);
        setCellRenderer(new RenderizadorDaArvore()); //cria o renderizador personalizado
    }

    /**
     * Método privado do construtor que serve para criar os nodos internos da árvore
     */
    private void criaNodosInternos()
    {
        raiz = new DefaultMutableTreeNode("MepBay Tools");
        nodoDasCurvas = new DefaultMutableTreeNode("Curves");
        nodoDasLabels = new DefaultMutableTreeNode("Labels");
        nodoDasRetasDeMedicao = new DefaultMutableTreeNode("Measures");
        nodoDosPoligonos = new DefaultMutableTreeNode("Polygons");

        //insere os nodos na hierarquia
        raiz.add(nodoDasCurvas);
        raiz.add(nodoDosPoligonos);
        raiz.add(nodoDasRetasDeMedicao);
        raiz.add(nodoDasLabels);

        nodos = new DefaultTreeModel(raiz);
    }


    /**
     * Inner class para tratar os eventos do controle
     */

    private class ListenerDoControle extends ControleAdapter
    {
        @Override
        public void projetoAberto(ProjetoMd p)
        {
            // A new model is built on the same root and handed to the JTree, so the tree shows
            // the opened project's tools.
            nodos = new DefaultTreeModel(raiz);
            setModel(nodos);
            nodos.addTreeModelListener(listenerDaArvore);

            for (FerramentaMd f : p.getFerramentas())
            {
                System.out.println("projetoAberto::" + f);
                DefaultMutableTreeNode nodoPai = FerramentaVs.getVisualizacao(f).getNodoDaArvore();
                DefaultMutableTreeNode nodoFilho = new DefaultMutableTreeNode(f);
                // Names are numbered per category by the child count before insertion: the third
                // polygon becomes "... #3".
                f.setNome(f.toString() + " #" + (nodoPai.getChildCount() + 1) );
                // insertNodeInto notifies the model's listeners, unlike adding to the node
                // directly.
                nodos.insertNodeInto(nodoFilho, nodoPai, nodoPai.getChildCount());
                nodoFilho.setUserObject(f);

                System.out.println("childCount::" + nodoPai.getChildCount());

                nodos.nodeStructureChanged(nodoPai);
            }
        }
    }

    /**
     * Must be called for each project whose additions and removals should appear in the tree.
     */
    public void setListenerDeProjeto(ProjetoMd p)
    {
        p.addProjetoListener(new ListenerDoProjeto());
    }

    /**
     * Inner class para tratar os ouvintes do projeto, onde os mesmos ouvirão para
     * adição e remoção de ferramentas.
     * 
     */
    private class ListenerDoProjeto extends ProjetoAdapter
    {
        /**
         * Evento para quando uma ferramenta é adicionada na árvore.
         * @param e
         */
        @Override
        public void ferramentaAdicionada(ProjetoEvent e)
        {
            FerramentaMd novaFerramenta = e.getFerramenta();

            DefaultMutableTreeNode nodoPai = FerramentaVs.getVisualizacao(novaFerramenta).getNodoDaArvore();
            DefaultMutableTreeNode nodoFilho = new DefaultMutableTreeNode(novaFerramenta);
            // The number depends on the order of additions; removing a tool does not renumber the
            // others, so names can repeat.
            novaFerramenta.setNome(novaFerramenta.toString() + " #" + (nodoPai.getChildCount() + 1));

            System.out.println(novaFerramenta);

            nodos.insertNodeInto(nodoFilho, nodoPai, nodoPai.getChildCount());
            nodoFilho.setUserObject(novaFerramenta);

            System.out.println("ferramentaAdicionada::" + nodoPai.getChildCount());
            System.out.println(nodoFilho);
            System.out.println(nodoPai);

            nodos.nodeStructureChanged(nodoPai);
        }

        @Override
        public void ferramentaRemovida(ProjetoEvent e)
        {
            //Tratar remoção de ferramenta
            FerramentaMd ferramenta = e.getFerramenta();

            DefaultMutableTreeNode nodoPai = FerramentaVs.getVisualizacao(ferramenta).getNodoDaArvore();

            //encontrar nodo da ferramenta
            for (int i = nodoPai.getChildCount() - 1; i >= 0; i--) {
                // Matching is by name text, so every tool sharing that name is removed.
                if ( nodos.getChild(nodoPai, i).toString().equals(ferramenta.toString()) ) {
                    // Counting down, a removal shifts only children already checked.
                    nodoPai.remove(i);
                }
            }

            //atualizar a árvore
            nodos.reload(nodoPai);
        }
    }


    /**
     * Inner class para tratar as alterações e a seleção de nodos da árvore
     */
    private class ListenerDaArvore implements TreeModelListener, TreeSelectionListener
    {
        @Override
        public void treeNodesChanged(TreeModelEvent e)
        {
             try
            {
                System.out.println("treeNodesChanged");

                // Only the first changed child is read; an event for several nodes updates one
                // name only.
                DefaultMutableTreeNode nodo = (DefaultMutableTreeNode)e.getChildren()[0];

                System.out.println(nodo.getUserObject());

                if (nodo.getUserObject() instanceof FerramentaMd)
                {
                    FerramentaMd ferramenta = (FerramentaMd)nodo.getUserObject();

                    // atualiza o nome da ferramenta com o texto do nodo
                    ferramenta.setNome(nodo.toString());
                }
            }
            catch (Exception ex)
            {
                System.err.println("treeNodesChanged::" + ex.getMessage());
            }       
        }
        
        private boolean nodoAlteradoEhUmNodoImutavel(DefaultMutableTreeNode nodoAlterado)
        {
            return nodoAlterado != nodoDasCurvas ||
                   nodoAlterado != nodoDasLabels ||
                   nodoAlterado != nodoDasRetasDeMedicao ||
                   nodoAlterado != nodoDosPoligonos;
        }

        @Override
        public void treeNodesInserted(TreeModelEvent e){}

        @Override
        public void treeNodesRemoved(TreeModelEvent e){}

        @Override
        public void treeStructureChanged(TreeModelEvent e){}
        //espera uma mudança no estado da árvore do tipo selecionar um novo item
        @Override
        public void valueChanged(TreeSelectionEvent e)
        {
            try {
                // A null path or a category node (its user object is a String) throws here, and
                // the catch treats both as a selection of the root.
                System.out.println(((DefaultMutableTreeNode)e.getNewLeadSelectionPath().getLastPathComponent()).getUserObject());
                FerramentaMd f = (FerramentaMd)((DefaultMutableTreeNode)e.getNewLeadSelectionPath().getLastPathComponent()).getUserObject();
                System.out.println("TreeNodeValueChanged::ChildNode::" + f);

                // The key listener is removed before it is added, so repeated selections keep one.
                removeKeyListener(FerramentaVs.getVisualizacao(f).getPreVisualizador().getKeyListener());
                addKeyListener(FerramentaVs.getVisualizacao(f).getPreVisualizador().getKeyListener());
                // inicializa o pré-visualizador da ferramenta selecionada
                FerramentaVs.getVisualizacao(f).getPreVisualizador().inicializa();
     
            } catch(Exception ex) {
                System.out.println("TreeNodeValueChanged::rootNode");
            }

        }
    }


    /**
     * Inner class para renderizar elementos na Árvore.
     */
    private class RenderizadorDaArvore extends DefaultTreeCellRenderer
    {
        @Override
        public Component getTreeCellRendererComponent(JTree tree,
                  Object value, boolean sel,
                  boolean expanded, boolean leaf, int row,
                  boolean hasFocus) {

            DefaultMutableTreeNode nodo = (DefaultMutableTreeNode)value;
            FerramentaMd ferramenta;

            super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
            // Only tool leaves get the tool icon; category nodes keep the default look.
            if (leaf && nodo.getUserObject() instanceof FerramentaMd) {
                ferramenta = (FerramentaMd)nodo.getUserObject();
                setIcon(FerramentaVs.getVisualizacao(ferramenta).getIcone());
                setText(ferramenta.toString());
            }

            return this;
        }
    }

}
