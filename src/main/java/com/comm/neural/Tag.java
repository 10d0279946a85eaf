/*
 * Exists so tag sets can hold their tags under this shorter type name; it adds nothing to
 * NeuralTag.
 */
package com.comm.neural;

/**
 * The name tag sets use for NeuralTag.
 */
public class Tag extends NeuralTag {

    public Tag(String code, String group, String title, String matchWords) {
        super(code, group, title, matchWords);
    }
}
