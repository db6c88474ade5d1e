/*
 * Describes the four sellable editions of the app. Each edition carries an icon resource, a title
 * resource, an app id that also serves as its store product id, a fixed list of features and a
 * billing type, where null marks the free edition. Static helpers walk the list from getEditions()
 * and filter it by billing type, so the edition order always follows the constant order below.
 * buildFeatureList turns an edition's features into the bullet text shown to the user.
 */
package app.valrira.rules;

import android.app.Activity;

import com.xf.valrira.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Application versions.
 */
public enum Edition {
    FREE(R.drawable.ic_edition_app, "com.xf.valrira.free", R.string.edition_app, new Feature[]{
            Feature.COLREGS_FREE,
			Feature.R1C,
            Feature.ICS,
			Feature.POLAR_CODE,
            Feature.SW,
            Feature.COLREGS_REGULATION,
            Feature.TESTS_FREE,
            Feature.CARDS_FREE,
            Feature.SEARCH_FREE,
            Feature.NON_COMMERCIAL
    }, null),
    /**
     * "inapp" here puts this edition's app id into getInAppSkus(), and the non-null value makes
     * isFree() return false.
     */
    PREMIUM(R.drawable.ic_edition_premium, "com.xf.valrira.premium", R.string.edition_premium, new Feature[]{
            Feature.COLREGS_REGULATION_ILLUSTRATIONS,
            Feature.TESTS,
            Feature.CARDS,
            Feature.NIGHT_MODE,
            Feature.SEARCH,
            Feature.DIFF_TOOL,
			Feature.TAGS,
            Feature.NON_COMMERCIAL
    }, "inapp"),
    US_CA_JP(R.drawable.ic_edition_us, "com.xf.valrira.us.ca.jp", R.string.edition_us_ca_jp, new Feature[]{
            Feature.US_REGULATION,
            Feature.US_REGULATION_ILLUSTRATIONS,
            Feature.CA_REGULATION,
            Feature.CA_REGULATION_ILLUSTRATIONS,
            Feature.JP,
            Feature.DIFF_TOOL,
            Feature.NON_COMMERCIAL
    }, "inapp"),
    VESSEl_SET(R.drawable.ic_edition_vessel, "com.xf.valrira.vessels", R.string.edition_vessel_set, new Feature[]{
            Feature.VESSEL_SET,
            Feature.CUSTOM_WEATHER,
            Feature.NON_COMMERCIAL
    }, "inapp");


    /**
     * Built from values() on the first getEditions() call and returned unchanged on every later
     * call.
     */
    private static List cachedEditions = null;

    private final int iconResId;
    private final String appId;
    private final int titleResId;
    private final List sections;
    private final String billingType;

    Edition(final int iconResId, final String appId, final int titleResId,
            final Feature[] sections,
            final String billingType) {
        this.iconResId = iconResId;
        this.appId = appId;
        this.titleResId = titleResId;
        // Arrays.asList wraps the given array in a fixed-size list, so getSections() cannot add or
        // remove features.
        this.sections = Arrays.asList(sections);
        this.billingType = billingType;
    }

	public static String[] getInAppSkus() {
		List list = new ArrayList();
		for (Edition edition : (List<Edition>) getEditions()) {
			// The null check comes first because the free edition has no billing type. With the
			// constants above this collects the ids of PREMIUM, US_CA_JP and VESSEl_SET.
			if (edition.getBillingType() != null && edition.getBillingType().equals("inapp"))
				list.add(edition.getAppId());
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	public static Edition[] getPaidEditions() {
        List list = new ArrayList();
        for (Edition edition : (List<Edition>) getEditions()) {
            // Paid means any non-null billing type, so this keeps PREMIUM, US_CA_JP and VESSEl_SET
            // in declaration order.
            if (edition.isFree())
                continue;
            list.add(edition);
        }
        return (Edition[]) list.toArray(new Edition[list.size()]);
    }

	public static String[] getSubscriptionSkus() {
		List list = new ArrayList();
		for (Edition edition : (List<Edition>) getEditions()) {
			// No constant above uses "subs", so this currently returns an empty array.
			if (edition.getBillingType() != null && edition.getBillingType().equals("subs"))
				list.add(edition.getAppId());
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	public static List<Edition> getEditions() {
        if (cachedEditions == null) {
            cachedEditions = ListUtils.toUnmodifiableList(values());
        }
        return cachedEditions;
    }

    public int getIconResId() {
        return iconResId;
    }

    public List<Feature> getSections() {
        return sections;
    }

    public String buildFeatureList(Activity activity) {
        StringBuilder sb = new StringBuilder();
		for (Feature section : (List<Feature>) sections) {
			// These four features are left out of the text, so FREE lists six bullets instead of
			// ten.
			if (section == Feature.ICS || section == Feature.R1C || section == Feature.POLAR_CODE || section == Feature.SW)
				continue;
            // The separator goes only between entries, so there is no trailing line break. PREMIUM
            // gives eight bullet lines joined by CRLF.
            if (sb.length() > 0) {
				sb.append("\r\n");
            }
            sb.append("\u2022 ").
                    append(activity.getString(section.getResourceId()));
        }
        return sb.toString();
    }

	public int getTitleResId() {
		return titleResId;
	}

	public String getAppId() {
        return appId;
    }

	public String getBillingType() {
		return billingType;
	}


	public boolean isFree() {
        // Free is decided only by the missing billing type, not by the feature list.
        return billingType == null;
    }

	public boolean isHidden() {
		return false;
	}

}
