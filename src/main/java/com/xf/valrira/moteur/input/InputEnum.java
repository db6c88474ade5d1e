/*
 * Common contract for light and mark inputs, each encoded as type name, '#' and constant name.
 */
package com.xf.valrira.moteur.input;

public interface InputEnum {

    String SEPARATOR = "#";


    InputEnum decode(String encoded);
    String encode();

    int getButton();

    int getCount();

    String name();

    int getLayout();

    boolean isFlashingOrAlternating();

    boolean isJourInput();

}
