/*
 * Describes each sky the scene can show as a time of day, a cloud cover and a colour that
 * SceneConfig copies as the sky colour. Texture paths for the six faces are built from the time
 * and cloud names. JOUR_BLANC and NUIT_NOIR reuse a single texture on their four sides. Random
 * pickers draw from day or from night-side skies, and filterByDaylight builds choice lists that
 * also include RANDOM. Labels are loaded lazily from resources and cached; toString returns null
 * until loadLabel runs.
 */
package app.sea.scene;

import engine.Rgb;

import com.xf.valrira.activity.ValriraBaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public enum Skybox {

	/**
	 * RANDOM has no time, cloud or colour, so getBaseName and the face-name methods must not be
	 * called on it.
	 */
	RANDOM(null, null, null),
	JOUR_BLANC(TimeOfDay.JOUR, CloudCover.CLAIR, new Rgb(233, 240, 233)),
	JOUR_PEU_NUAGEUX(TimeOfDay.JOUR, CloudCover.PEU_NUAGEUX, new Rgb(233, 240, 233)),
	JOUR_TRES_NUAGEUX(TimeOfDay.JOUR, CloudCover.TRES_NUAGEUX, new Rgb(200, 210, 200)),
	JOUR_COUVERT(TimeOfDay.JOUR, CloudCover.COUVERT, new Rgb(75, 78, 82)),
	NUIT_NOIR(TimeOfDay.NUIT, CloudCover.COUVERT, new Rgb(64, 74, 69)),
	NUIT_CLAIR(TimeOfDay.NUIT, CloudCover.CLAIR, new Rgb(64, 74, 69)),
	NUIT_PEU_NUAGEUX(TimeOfDay.NUIT, CloudCover.PEU_NUAGEUX, new Rgb(54, 61, 59)),
	NUIT_TRES_NUAGEUX(TimeOfDay.NUIT, CloudCover.TRES_NUAGEUX, new Rgb(31, 34, 38)),
	NUIT_COUVERT(TimeOfDay.NUIT, CloudCover.COUVERT, new Rgb(31, 34, 38)),
	COUCHER_PEU_NUAGEUX(TimeOfDay.COUCHER, CloudCover.PEU_NUAGEUX, new Rgb(170, 122, 81)),
	COUCHER_TRES_NUAGEUX(TimeOfDay.COUCHER, CloudCover.TRES_NUAGEUX, new Rgb(170, 122, 81)),
	LEVER_CLAIR(TimeOfDay.LEVER, CloudCover.CLAIR, new Rgb(221, 167, 99)),
	LEVER_PEU_NUAGEUX(TimeOfDay.LEVER, CloudCover.PEU_NUAGEUX, new Rgb(221, 167, 99));
	
	private String label;
	private final TimeOfDay time;
	private final CloudCover cloud;
	private final Rgb color;

	Skybox(TimeOfDay time, CloudCover cloud, Rgb color) {
		this.time = time;
		this.cloud = cloud;
		this.color = color;
	}

	public static void clearLabels() {
		for(Skybox ciel : Skybox.values()) ciel.label = null;
	}
	
	/**
	 * RANDOM is skipped before comparing, and the remaining skies are matched on their time enum.
	 */
	private static List listByTime(TimeOfDay timeOfDay) {
		List l = new ArrayList();
		for(Skybox ciel : Skybox.values()) {
			if(ciel == RANDOM) continue;
			if(ciel.getTime() == timeOfDay) l.add(ciel);
		}
		return l;
	}
	
	/**
	 * Day keeps only JOUR skies, because isDay is true for JOUR alone; night keeps the NUIT, LEVER
	 * and COUCHER skies. RANDOM is tested first, so its null time is never dereferenced.
	 */
	public static Skybox[] filterByDaylight(boolean day) {
		List l = new ArrayList();
		for(Skybox ciel : values()) {
			if(ciel == RANDOM || (day && ciel.time.isDay()) || (!day && !ciel.time.isDay())) l.add(ciel);
		}
		return (Skybox[]) l.toArray(new Skybox[l.size()]);
	}

	private static String getSkyboxDir() {
		return "img/skybox/";
	}

	public static Skybox randomDaySkybox() {
		List l = listByTime(TimeOfDay.JOUR);
		// There are four day skies, so this draws from nextInt(4).
		return (Skybox) l.get(new Random().nextInt(l.size()));
	}
	
	/**
	 * Pools five night, two sunrise and two sunset skies, nine in all, each equally likely.
	 */
	public static Skybox randomNightSkybox() {
		List l = new ArrayList();
		l.addAll(listByTime(TimeOfDay.NUIT));
		l.addAll(listByTime(TimeOfDay.LEVER));
		l.addAll(listByTime(TimeOfDay.COUCHER));
		return (Skybox) l.get(new Random().nextInt(l.size()));
	}

	/**
	 * Once set, the label is kept until clearLabels resets it. Other skies join the time label and
	 * the cloud label with a middle dot.
	 */
	public void loadLabel(ValriraBaseActivity activity) {
		if(label != null) return;
		// 2131886394: string resource id of the "random" label
		label = this == Skybox.RANDOM ? activity.getString(2131886394) :
			activity.getString(time.getResId()) + " · " + activity.getString(cloud.getLabelRes());
	}

	/**
	 * Example: JOUR_COUVERT gives img/skybox/skybox_jour_couvert_back_512.png.
	 */
	public String getBackName() {
		if(this == JOUR_BLANC) return getSkyboxDir() + "skybox_jour_clair_8.png";
		else if (this == NUIT_NOIR) return getSkyboxDir() + "skybox_nuit_couvert_top_8.png";
		else return getSkyboxDir() + getBaseName() + "_back_512.png";
	}

	public String getBottomName() {
		// Every sky shares the same bottom texture.
		return getSkyboxDir() + "skybox_bottom_8.png";
	}

	public String getFrontName() {
		if(this == JOUR_BLANC) return getSkyboxDir() + "skybox_jour_clair_8.png";
		else if (this == NUIT_NOIR) return getSkyboxDir() + "skybox_nuit_couvert_top_8.png";
		else return getSkyboxDir() + getBaseName() + "_front_512.png";
	}

	public Rgb getColor() {
		return color;
	}

	public String getLeftName() {
		if(this == JOUR_BLANC) return getSkyboxDir() + "skybox_jour_clair_8.png";
		else if (this == NUIT_NOIR) return getSkyboxDir() + "skybox_nuit_couvert_top_8.png";
		else return getSkyboxDir() + getBaseName() + "_left_512.png";
	}

	public TimeOfDay getTime() {
		return time;
	}

	public String getRightName() {
		if(this == JOUR_BLANC) return getSkyboxDir() + "skybox_jour_clair_8.png";
		else if (this == NUIT_NOIR) return getSkyboxDir() + "skybox_nuit_couvert_top_8.png";
		else return getSkyboxDir() + getBaseName() + "_right_512.png";
	}
	
	/**
	 * Example: LEVER_CLAIR gives skybox_lever_clair.
	 */
	public String getBaseName() {
		return "skybox_" + time.getName() + "_" + cloud.getName();
	}

	@Override
	public String toString() {
		return label;
	}

	/**
	 * The top face has no special case, so JOUR_BLANC uses skybox_jour_clair_top_8.png, and
	 * NUIT_NOIR, whose cloud is COUVERT, uses skybox_nuit_couvert_top_8.png.
	 */
	public String getTopName() {
		return getSkyboxDir() + getBaseName() + "_top_8.png";
	}

	public boolean isRandom() {
		return this == RANDOM;
	}
}
