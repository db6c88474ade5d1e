/*
 * Builds and parses share URLs. `buildUrl` turns a page, a rule and view settings into a URL from
 * a `LinkType` base. `parse` turns such a URL back into an `AppVersion` holding the rule, scale
 * factor and rotation. A URL that lacks the RULE base is treated as the plain app page.
 */
package app.valrira.rules;

import android.util.Log;
import app.regle.view.GameEntry;

public class AppVersion {

  private static final String TAG = "a";

  private GameEntry rule;
  private SharePage target;

  /**
   * These defaults stay in place when a parsed link lacks the "d" or "a" parameter or carries an
   * unparsable value for it.
   */
  private float scaleFactor = 0.2f;
  private float rotation = 180f;

  /**
   * Produces "&key=value"; for example, ("d", "0.2") gives "&d=0.2".
   */
  private static String appendParam(String key, String value) {
    return paramPrefix(key) +
        value;
  }

  private static String paramPrefix(String key) {
    return "&" +
        key +
        "=";
  }

  public static String getAppUrl() {
    return LinkType.APP.getBaseUrl();
  }

  /**
   * A null page and the APP page both give the bare app URL. For RULE with scale 0.2 and rotation
   * 180, the result is the RULE base, then the rule's deep link, then "&d=0.2&a=180".
   */
  public static String buildUrl(SharePage sharePage, GameEntry rule, float scaleFactor, float rotation) {
    if (sharePage == null) {
      return getAppUrl();
    }
    String url;

    switch (sharePage) {

      case RULE:
        // Rotation is rounded to a whole number, so 179.6 is written as "180". The scale factor
        // keeps its float text.
        url = buildBaseUrl(LinkType.RULE, rule) +
            appendParam("d", String.valueOf(scaleFactor)) +
            appendParam("a", String.valueOf(Math.round(rotation)));
        break;
      default:
        url = LinkType.APP.getBaseUrl();
    }

    return url;
  }

  public static String buildBaseUrl(LinkType linkType, GameEntry rule) {
    return linkType.getBaseUrl() +
        rule.getDeepLink();
  }

  public static AppVersion parse(String deepLink) {
    Log.i(TAG, "Parsing uri " + deepLink);
    // The RULE base ends in "?", so a bare app URL does not match it and falls through to APP.
    if (deepLink.startsWith(LinkType.RULE.getBaseUrl())) {
      return parseDeepLink(deepLink, LinkType.RULE);
    }
    AppVersion appVersion = new AppVersion();
    appVersion.target = SharePage.APP;
    return appVersion;
  }

  // The payload is either a single rule key or '&'-separated parameters ("a" = rotation, "d" = scale factor).
  private static AppVersion parseDeepLink(String deepLink, LinkType linkType) {
    AppVersion appVersion = new AppVersion();

    int prefixLength = linkType.getBaseUrl().length();
    String payload = deepLink.substring(prefixLength);

    // With no '&', the whole payload is the rule key, and rotation and scale keep their defaults.
    if (!payload.contains("&")) {
      Log.i(TAG, "Deep link contains one regleVue.");
      appVersion.rule = GameEntry.parseDeepLink(deepLink.substring(linkType.getBaseUrl().length()));
      return appVersion;
    }
    String[] parts = payload.split("&");
    for (String part : parts) {
      Log.i(TAG, "Parsing deep link parameter " + part);

      String[] kv = part.split("=");

      // A part with no '=' is read as the rule key, and a later such part replaces an earlier one.
      // Parts holding more than one '=' are ignored.
      if (kv.length == 1) {
        Log.i(TAG, "Parsing single key " + kv[0]);
        appVersion.rule = GameEntry.parseDeepLink(kv[0]);
      } else if (kv.length == 2) {
        Log.i(TAG, "Parsing key/value pair: " + kv[0] + "/" + kv[1]);

        try {
          if (kv[0].equalsIgnoreCase("a")) {
            appVersion.rotation = Float.parseFloat(kv[1]);
          } else if (kv[0].equalsIgnoreCase("d")) {
            appVersion.scaleFactor = Float.parseFloat(kv[1]);
          }
        } catch (NumberFormatException e) {
          Log.e(TAG, "Oups", e);
        }
      }
    }
    return appVersion;
  }

  public float getRotation() {
    return rotation;
  }

  public float getScaleFactor() {
    return scaleFactor;
  }

  public GameEntry getRule() {
    return rule;
  }

  public enum SharePage {

    APP("share_app.html"),
    RULE("screen_capture.html");

    private final String path;

    SharePage(String path) {
      this.path = path;
    }
  }
}
