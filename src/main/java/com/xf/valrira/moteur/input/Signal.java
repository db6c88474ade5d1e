/*
 * Pairs an input with a sector under a rule. It looks up the description layout of the first
 * SignalEnum in that rule whose inputs and sectors both match. Equality depends on input and
 * sector only.
 */
package com.xf.valrira.moteur.input;

import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SignalEnum;

import java.util.Arrays;

public class Signal {

    private InputEnum input;
    private SecteurEnum secteur;

    private RegleEnum regle;


    public Signal(InputEnum input, SecteurEnum secteur, RegleEnum regle) {
        this();

        this.input = input;
        this.secteur = secteur;

        this.regle = regle;
    }

    private Signal() {
    }


    @Override
    public boolean equals(Object object) {
        if (object == null)
            return false;

        Signal other = (Signal) object;

        // Compares by identity, which works because both fields hold enum constants. The rule is
        // ignored, so signals under different rules can be equal.
        return other.input == this.input && other.secteur == this.secteur;
    }

    public int getDescLayout() {
        // Scans in the order getAllSignals returns and stops at the first signal listing both this
        // input and this sector. If nothing matches, the result is -1.
        for (SignalEnum signalEnum : regle.getAllSignals()) {
            if (!Arrays.asList(signalEnum.getInputs()).contains(input))
                continue;

            for (SecteurEnum _secteur : signalEnum.getSecteurs()) {
                if (this.secteur != _secteur)
                    continue;

                return signalEnum.getType().getLayoutId();
            }
        }

        return -1;
    }

    public InputEnum getInput() {
        return input;
    }

    public SecteurEnum getSecteur() {
        return secteur;
    }


    public void setInput(InputEnum input) {
        this.input = input;
    }

    public void setSecteur(SecteurEnum secteur) {
        this.secteur = secteur;
    }


    @Override
    public String toString() {
        return "[" + input.name() + "," + secteur.name() + "]";
    }

}
