package br.selvaza.mepbay.controle.command;

/**
 * @brief Interface para os padrões Command para realizar execuções e
 * desfazimentos de ações
 */
public interface Command {

    /**
     * @brief remexem dados de instâncias (projetos, ferramentas, etc.) e podem
     * ser usados no método excute
     *
     */
    public void execute();

    /**
     * @brief fazem as operações inversas, podem usar as mesmas variáveis que o
     * execute utilizou
     *
     */
    public void undo();
}
