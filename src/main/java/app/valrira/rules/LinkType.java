/*
 * Base URLs for share links. The RULE one ends in "?" so a rule key and parameters can follow it.
 */
package app.valrira.rules;

public enum LinkType {

  APP("https://share.example/rules"),
  RULE("https://share.example/rules?");

  private final String baseUrl;

  LinkType(String baseUrl) {
    this.baseUrl = baseUrl;
  }

  public String getBaseUrl() {
    return baseUrl;
  }
}
