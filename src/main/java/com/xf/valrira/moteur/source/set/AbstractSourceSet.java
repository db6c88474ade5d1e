package com.xf.valrira.moteur.source.set;

import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SourceEnum;

import java.util.Set;
import java.util.TreeSet;

import app.regle.view.LightType;
import app.regle.view.SignalMark;

/**
 * Holds the rules, lights and marks whose enums report that they apply to the source returned by
 * getSource.
 */
public abstract class AbstractSourceSet {

    protected Set<RegleEnum> regles; // NOSONAR store RegleEnum instances
    protected Set<LightType> feux;
    protected Set<SignalMark> marques;

    /**
     * Subclass must define the source using that abstract method
     *
     * @return the source type
     */
    public abstract SourceEnum getSource();


    /**
     * Lister les règles, feux et marques pertinents à cette source
     */
    protected AbstractSourceSet() {
        // The sets must exist before the three fill methods below run. A TreeSet keeps its entries
        // in natural order and ignores duplicates.
        regles = new TreeSet<>();
        feux = new TreeSet<>();
        marques = new TreeSet<>();
        // These calls run inside the superclass constructor, before subclass fields are
        // initialised. getSource in a subclass must therefore return a constant and must not read
        // instance state.
        setRules();
        setFeux();
        setMarques();

    }

    /**
     * @return the feux
     */
    public Set<LightType> getFeux() {
        return feux;
    }

    /**
     * @return the marques
     */
    public Set<SignalMark> getMarques() {
        return marques;
    }

    /**
     * @return the regles
     */
    public Set<RegleEnum> getRegles() {
        return regles;
    }

    /**
     * Determine which lights are relevant to the {@link #getSource()} source
     */
    public void setFeux() {
        // A light is kept only when appliesTo is true for this source. Calling this again adds
        // nothing, because the set ignores duplicates.
        for (LightType light : LightType.values()) {
            if (light.appliesTo(this.getSource())) {
                feux.add(light);
            }
        }

    }

    /**
     * Determine which markers are relevant to the {@link #getSource()} source
     */
    public void setMarques() {
        for (SignalMark signal : SignalMark.values()) {
            if (signal.supportsSource(this.getSource())) {
                marques.add(signal);
            }
        }
    }

    /**
     * Parcourir les instances immutables existantes de RegleEnum et additionner
     * celles qui sont possiblement pertinentes à la source
     */
    public void setRules() {
        // Only the entries returned by immutableValues are scanned.
        for (RegleEnum re : RegleEnum.immutableValues()) {
            if (re.isSource(this.getSource()))
                this.regles.add(re);
        }
    }

}
