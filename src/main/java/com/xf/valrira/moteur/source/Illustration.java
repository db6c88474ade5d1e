/*
 * Describes one scene to render: the vessel model, the observer's angle, distance and height,
 * ambient light, sea state, visibility, sky, and the glow and light-sector flags. random fills
 * these with varied values, and build prints them as constructor-call text. getSceneConfig turns
 * them into a SceneConfig and also writes the observer settings into the shared static
 * AppPreferences and saves them. PreferenceSnapShot records those preferences beforehand so that
 * rollback can put them back afterwards.
 */
package com.xf.valrira.moteur.source;

import app.boat.BoatType;

import app.sea.scene.BeaufortScale;
import app.sea.scene.SceneConfig;
import app.sea.scene.SeaState;
import app.sea.scene.Skybox;
import app.sea.scene.Visibility;
import app.valrira.rules.AppPreferences;

public class Illustration {

	public BoatType vesselRenderer;
	public int obsAngleDegrees;
	public float obsDistanceNM;
	public float obsHeightMeters;
	public float ambientLight;
	public SeaState mer;
	public Visibility visibility;
	public Skybox ciel;
	public boolean glow;
	public boolean sectors;

	public Illustration(BoatType vesselRenderer, int obsAngleDegrees,
			float obsDistanceNM, float obsHeightMeters, float ambientLight, SeaState mer,
			Visibility visibility, Skybox ciel, boolean glow, boolean sectors) {
		super();
		this.vesselRenderer = vesselRenderer;
		this.obsAngleDegrees = obsAngleDegrees;
		this.obsDistanceNM = obsDistanceNM;
		this.obsHeightMeters = obsHeightMeters;
		this.ambientLight =  ambientLight;
		this.mer = mer;
		this.visibility = visibility;
		this.ciel = ciel;
		this.glow = glow;
		this.sectors = sectors;
	}

	public Illustration() {
		super();
	}

	/**
	 * Prints fifty random night scenes to standard error, each in the text form that build
	 * produces.
	 */
	public static void main(String[] args) {
		for (int i = 0; i < 50; i++) {
			Illustration illustration = random(false);
			System.err.println(illustration.build());
		}

	}

	/**
	 * Vessel, 0.2 NM distance, good visibility and glow off are fixed. The angle is a whole degree
	 * from 0 to 359, the height lies in [0, 25) metres, and sectors is true about one time in
	 * three. The sea index is 1 plus the truncated value of random times (n - 1). With five states
	 * it lands in 1..4, so at least two states must exist.
	 */
	public static Illustration random(boolean daytime) {
		Illustration illustration = new Illustration();
		illustration.vesselRenderer = BoatType.DEFAULT_NAVIRE_MOINS_50M;
		illustration.obsAngleDegrees = (int) (Math.random() * 360);
		illustration.obsDistanceNM = 0.2f;
		illustration.obsHeightMeters = (float) (Math.random() * 25);
		illustration.ambientLight = (float) Math.random();
		// any sea state except the first one
		illustration.mer = SeaState.values()[(int) (Math.random()
				* (SeaState.values().length - 1)) + 1];
		illustration.visibility = Visibility.BONNE;
		illustration.ciel = daytime ? Skybox.randomDaySkybox() : Skybox.randomNightSkybox();
		illustration.glow = false;
		illustration.sectors = Math.random() < .33f;
		return illustration;
	}

	/**
	 * Floats get an f suffix, as in 0.2f, and enum values follow a fixed type prefix. The vessel
	 * is written through its string form.
	 */
	public String build() {
		return "new Illustration(" + vesselRenderer + ", " + obsAngleDegrees
				+ ", " + obsDistanceNM + "f, " + obsHeightMeters + "f, "+ ambientLight + "f, MerEnum."
				+ mer.name() + ", VisibiliteEnum." + visibility.name()
				+ ", CielEnum." + ciel.name() + ", " + glow + ", " + sectors
				+ ")";
	}
	
	public void setPreferences() {
		AppPreferences.obsAngleDegrees = this.obsAngleDegrees;
		AppPreferences.obsDistanceNm = this.obsDistanceNM;
		AppPreferences.obsHeightMeters = this.obsHeightMeters;
		AppPreferences.sectorEnabled = this.sectors;
		AppPreferences.glowEnabled = this.glow;
		AppPreferences.savePreferences();
		AppPreferences.saveAmbientLight(this.ambientLight);
	}

	/**
	 * Wind is always CALME and fog is always on, while day or night comes from the rule. As a side
	 * effect, the observer settings, glow, sectors and ambient light are saved into
	 * AppPreferences.
	 */
	public SceneConfig getSceneConfig(RegleEnum re) {
		SceneConfig scene = SceneConfig.create(re.isJour(), this.mer,
				BeaufortScale.CALME, this.visibility, this.ciel);
		scene.fogEnabled = true;
		setPreferences();
		AppPreferences.obsAngleDegrees = this.obsAngleDegrees;
		AppPreferences.obsDistanceNm = this.obsDistanceNM;
		AppPreferences.obsHeightMeters = this.obsHeightMeters;
		AppPreferences.sectorEnabled = this.sectors;
		AppPreferences.glowEnabled = this.glow;
		AppPreferences.savePreferences();
		AppPreferences.saveAmbientLight(this.ambientLight);
		return scene;
	}

	/**
	 * The field initializers read AppPreferences when the snapshot is created, so create it before
	 * any scene changes them. rollback also restores the wave and scene flags, which Illustration
	 * never sets.
	 */
	public static class PreferenceSnapShot {

		public float obsAngleDegrees = AppPreferences.obsAngleDegrees;
		public float obsDistanceNM = AppPreferences.obsDistanceNm;
		public float obsHeightMeters = AppPreferences.obsHeightMeters;
		public boolean sectorEnabled = AppPreferences.sectorEnabled;
		public boolean waveEnabled = AppPreferences.waveEnabled;
		public boolean glowEnabled = AppPreferences.glowEnabled;
		public float ambientLight = AppPreferences.getAmbientLight();
		public boolean sceneEnabled = AppPreferences.sceneEnabled;
		
		public void rollback() {
			AppPreferences.obsAngleDegrees = obsAngleDegrees;
			AppPreferences.obsDistanceNm = obsDistanceNM;
			AppPreferences.obsHeightMeters = obsHeightMeters;
			AppPreferences.sectorEnabled = sectorEnabled;
			AppPreferences.glowEnabled = glowEnabled;	
			AppPreferences.waveEnabled = waveEnabled;
			AppPreferences.sceneEnabled = sceneEnabled;
			AppPreferences.savePreferences();
			AppPreferences.saveAmbientLight(ambientLight);
		}
	}

}
