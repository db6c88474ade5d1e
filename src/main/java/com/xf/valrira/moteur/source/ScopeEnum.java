/*
 * Two-valued scope marker, PUBLIC or RESTRICTED, with no fields or behaviour.
 */
package com.xf.valrira.moteur.source;

public enum ScopeEnum {

    PUBLIC,
    RESTRICTED;
}
