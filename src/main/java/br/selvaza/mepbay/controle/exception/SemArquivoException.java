/*
 * Checked exception carrying only a message, so callers must declare or catch it.
 */
package br.selvaza.mepbay.controle.exception;

public class SemArquivoException extends Exception{

    public SemArquivoException(String message) {
        super(message);
    }
}
