/*
 * XStream converter for the project image: only a TiledImage is handled, marshal writes it through
 * ImageIO as PNG bytes and stores them as base64 text, and unmarshal reverses those steps and
 * wraps the decoded image in a new TiledImage with square tiles of ProjetoMd.TILESIZE. Any
 * IOException from ImageIO is rethrown as ConversionException, so XStream stops the read or write
 * instead of storing an empty image.
 */
package br.selvaza.mepbay.util;

import br.selvaza.mepbay.modelo.ProjetoMd;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.ConversionException;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Base64;

import javax.imageio.ImageIO;
import javax.media.jai.TiledImage;

/**
 * Grava a imagem do projeto no XML como os bytes de um PNG em base64 e a lê de volta.
 */
public class CustomBufferedImageConverter implements Converter {

    @Override
    public boolean canConvert(Class type) {
        // Exact class match, so subclasses of TiledImage and other image types are left to
        // XStream's other converters.
        return TiledImage.class.equals(type);
    }

    @Override
    public void marshal(Object source, HierarchicalStreamWriter writer, MarshallingContext context) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write((TiledImage) source, "png", bytes);
        } catch (IOException e) {
            throw new ConversionException(e);
        }
        writer.setValue(Base64.getEncoder().encodeToString(bytes.toByteArray()));
    }

    @Override
    public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
        try {
            // The MIME decoder skips line breaks and other characters outside the base64 alphabet,
            // so text wrapped across lines still decodes.
            return new TiledImage(ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(reader.getValue()))),
                    ProjetoMd.TILESIZE, ProjetoMd.TILESIZE);
        } catch (IOException e) {
            throw new ConversionException(e);
        }
    }
}
