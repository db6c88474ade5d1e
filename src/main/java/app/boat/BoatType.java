/*
 * Describes every selectable vessel as an enum constant that carries a name resource id, hull
 * sizes and offsets in metres, and a 3D model file with its rotation and placement. The
 * constructor copies each constant's arguments into final fields and works out a few derived
 * values once, when the class loads. The only state that changes is the display name, which
 * loadName caches per constant through the activity and clearNames drops for every constant.
 * toString reads that cache, so loadName must run for a constant before it is shown. The getters
 * return the stored values unchanged, except that the model path gets a folder prefix.
 */
package app.boat;

import com.xf.valrira.activity.ValriraBaseActivity;

public enum BoatType {
	/**
	 * Arguments follow the constructor order: name resource id, draft, length, width, height, mast
	 * height, full load, stability, the bow, stern, port, starboard, keel and deck offsets, mast X
	 * offset, an extra value, waterline offset, model file, pitch, roll and yaw in radians, and
	 * three placement offsets. RANDOM has zero length, so toString gives it no size, and it is the
	 * constant isRandom matches.
	 */
	RANDOM(2131886972,0,0,0,0,0,0,0,0,0,0, 0, 0, 0, 0, 0,0,                   "", (float) (-Math.PI/2),0,0,-3,0,0),
	DEFAULT_VOILIER_MOINS_7M(2131887222,0, 2.4F, 1.2F, 2.75F, 0.6F, 0.5F, 2.3F, 2.3F, 2.3F, 2.3F, 2.2F, 0,  2.2F,      0,         0,0,          "optimist_moins_7m.obj", -(float) (Math.PI)/2, -(float) (Math.PI)/2,  0, -3, 0, 0),
	DEFAULT_VOILIER(2131887220,0.5F,18F,4.8F,25F,0.5F,4.3F,23F,25F,22F,24F,10F,0,10F,0,0,0,           "voilier_plus_20_m_sous_voile.obj",(float) Math.PI,(float) Math.PI/2,0, -3, 0, 0),
	/**
	 * Matches DEFAULT_VOILIER except for the port offset (24.8 instead of 24) and the name
	 * resource id.
	 */
	DEFAULT_VOILIER_MOINS_20M_B(2131887221,0.5F,18F,4.8F,25F,0.5F,4.3F,23F,25F,22F,24.8F,10F,0,10F,0,0,0,"voilier_plus_20_m_sous_voile.obj",(float) Math.PI,(float) Math.PI/2,0, -3, 0, 0),
	VOILIER_DEUX_MATS_MOINS_20M(2131887220,1.5F,17.19F,3.7F,14.5F,1.65F,2,13,15,13,14.5F,9,0,3.2F,2.4F,0,0,"voilier_plus_20m.obj",-(float) Math.PI/2,(float) Math.PI,0,-3,0,0),
	PECHEUR_POINTU(2131886768,0,11,3.7F,1.5F,1.65F,2,-1,0,0,0,8,-3,0,-3,0, 0,               "pecheur_pointu.obj", -(float) (Math.PI)/2, 0,  0, -5, 0, 0),
	DEFAULT_PECHEUR(2131886768,0,10,6,5,1.5F, 6F,2F,2.8F,2.3F,2.3F,6.3F,-1.5F,0,-1.5F,0,0,                  "pecheur.obj", (float) (Math.PI)/2, (float) (Math.PI)/2, (float) (-Math.PI)/2, -5, 0, 0),
	DEFAULT_NAVIRE_MOINS_7M(2131887210,0.6F,6.25F,1.75F,1.3F,0.5F,2.5F,-0.5F,0,0,0.5F,6.25F,0.5F, 1,0,        0,0,                     "navire_moins_7m.obj",(float) Math.PI,(float) Math.PI/2,0,-1,0,0),
	DEFAULT_NAVIRE_MOINS_12M(2131887208,0,11.25F,2.75F,2.8F,0,3.75F,1,1.25F,2.15F,1.25F,11.25F,1.7F,4.45F,-1,0,0,   "navire_moins_12m.obj",-(float) (Math.PI)/2,0,0,-5,0,0),
	DEFAULT_NAVIRE_MOINS_20M(2131887209,0,16F,5F,6F,0.2F,11F,3.4F,4.8F,2.5F,3.9F, 7.8F,1.5F,5.6F,0,       0,   0,               "s_bateau_pilote.obj",-(float) Math.PI/2,0,0, -3, 0, 1),
	/**
	 * Shares the model and main hull figures with the two trawler entries below; only the keel,
	 * deck and mast X offsets differ.
	 */
	DEFAULT_BRISE_GLACE(2131886378,0,39.75F,11,14.5F,3.4F,27.8F,7F,11F,6,9,27,-3,27,-3, 0, 0,                                 "chalutier.obj",-(float) Math.PI/2,0,0,-3,1.1F,0),
	DEFAULT_CHALUTIER_MOINS_50M(2131886390,0,39.75F,11,14.5F,3.4F,27.8F,7F,11F,6,9,27,-1,5,-8,0,0,"chalutier.obj",-(float) Math.PI/2,0,0,-3,1.1F,0),
	DEFAULT_CHALUTIER_PLUS_50M(2131886389,0,39.75F,11,14.5F,3.4F,27.8F,7F,11F,6,9,27,-1,5,-8,0,0,"chalutier.obj",-(float) Math.PI/2,0,0,-3,1.1F,0),
	DEFAULT_AEROGLISSEUR(2131886356,0,41,19.15F,16.33F,0,36.23F,6,12F,7.4F,10,32.5F,4,17F,-3,   0,0,              "aeroglisseur.obj",-(float) Math.PI/2,-(float) Math.PI/2,0, -3,-1,0.15F),
	DEFAULT_BATEAU_PILOTE(2131886365,0,16F,5F,6F,0.2F,11F,3.4F,4.8F,2.5F,3.9F,14F,0.5F,5.6F,0,0,0,                  "s_bateau_pilote.obj",-(float) Math.PI/2,0,0,-3,0,0),
	DEFAULT_AVION(2131886362,0,10F,13F,3.9F,0.4F,2F,8,1.85F,1.26F,0.95F,9F,1.5F,7F,-0.7F,0,0,                    "avion.obj",-(float) Math.PI/2,-(float) Math.PI/2,0,-3,0,1),
	DEFAULT_POUSSEUR(2131886781,0,30F,12.5F,13.5F,0,22F,2,11F,0,9,30,8.5F,15,-3, 0,0,                                  "pousseur.obj",-(float) Math.PI/2,-(float) Math.PI/2,0,-10,0,0),
	DEFAULT_NAVIRE_MOINS_50M(2131886743,0,23F,8F,8F,1F,21F,2.5F,6F,3.5F,5F,23F,3.6F,14.5F,-2.5F,0,0,"remorqueur.obj",-(float) Math.PI/2,0,0,-3.5F,1,1),
	DEFAULT_REMORQUEUR_MOINS_50M(2131886974,0,23F,8F,8F,1F,21F,2.5F,6F,3.5F,5F,23F,3.6F,14.5F,-2.5F,0,0,                    "remorqueur.obj",-(float) Math.PI/2,0,0,-3.5F,0,1),
	DEFAULT_REMORQUEUR_PLUS_50M(2131886973,5.5F,56.75F,13.372F,21.08F,3.984F,37F,6.1F,23F,10.5F,17F,56.75F,17F,28F,1.5F,0,0,        "s_remorqueur_56m.obj",-(float) Math.PI/2,0,0,-3,1,1),
	DEFAULT_BARGE(2131886364,0,23.25F,7F,1.4F,0.4F,10F,-1F,0,0,0,23.25F,-2F,12F,-2F,0,0,                             "barge.obj",-(float) Math.PI/2,-(float) Math.PI/2,0,-1,0,0),
	/**
	 * These four barge entries keep DEFAULT_BARGE's model and offsets and change only the length
	 * and width. They are the entries isBarge matches, so toString labels them width by length,
	 * such as 22x110m here.
	 */
	BARGE_MORE_THAN_100M_IN_LENGTH_LESS_THAN_25M_IN_WIDTH(2131886364,0,110F,22F,1.4F,0.4F,10F,-1F,0,0,0,23.25F,-2F,12F,-2F,0,0,                                "barge.obj",-(float) Math.PI/2,-(float) Math.PI/2,0,-1,0,0),
	BARGE_MORE_THAN_100M_IN_LENGTH_EQUAL_OR_MORE_THAN_25M_IN_WIDTH(2131886364,0,110F,38F,1.4F,0.4F,10F,-1F,0,0,0,23.25F,-2F,12F,-2F,0,0,                                "barge.obj",-(float) Math.PI/2,-(float) Math.PI/2,0,-1,0,0),
	BARGE_EQUAL_OR_LESS_THAN_100M_IN_LENGTH_LESS_THAN_25M_IN_WIDTH(2131886364,0,42F,14F,1.4F,0.4F,10F,-1F,0,0,0,23.25F,-2F,12F,-2F,0,0,                              "barge.obj",-(float) Math.PI/2,-(float) Math.PI/2,0,-1,0,0),
	BARGE_EQUAL_OR_LESS_THAN_100M_IN_LENGTH_EQUAL_OR_MORE_THAN_25M_IN_WIDTH(2131886364,0,42F,38F,1.4F,0.4F,10F,-1F,0,0,0,23.25F,-2F,12F,-2F,0,0,                             "barge.obj",-(float) Math.PI/2,-(float) Math.PI/2,0,-1,0,0),
	DEFAULT_CARGO_136M(2131886387,2.0F,135.89F,24.93F,24.95F,3.78F,25.90F,8.75F,19.00F,8.00F,10.3F,125.32F, 8.00F,26.03F,-8.00F, 0, 0,       "s_cargo_135m.obj",-(float) Math.PI/2,0,0,-3,1,1),
	/**
	 * Differs from DEFAULT_CARGO_136M only in keel offset (10 instead of 8). Because it lacks the
	 * DEFAULT_ prefix, toString shows it as the name followed by 136m (135.89 rounded).
	 */
	CARGO_136M(2131886387,2.0F,135.89F,24.93F,24.95F,3.78F,25.90F,8.75F,19.00F,8.00F,10.3F,125.32F, 10.00F,26.03F,-8, 0, 0,       "s_cargo_135m.obj",-(float) Math.PI/2,0,0,-3,1,1),
	DRAGUE_17M(2131886429,0.75F, 17.0F, 8.0F, 8.3F, 0.9F, 4.7F, 3.9F, 8.2F, 6.4F, 7.0F, 4.7F, 1.0F, 2.2F, 1.0F, -1.4F, 2.1F,                                            "s_drague_17m.obj",-(float) Math.PI/2,0,0,-3,0,1),
	CARGO_ROULIER_101M(2131886388,1.0F, 101.04F, 16.87F, 20.33F, 4.88F, 98.661F, 7.9F, 17.0F, 4.50F, 10.2F, 79.277F, 4.7F, 18.5F, -6.0F, 0, 0,                      "s_ferry_75m.obj",-(float) Math.PI/2,0,0,-3,0.5F,0),
	FERRY_165M(2131886474,3.5F,168.48F,26F,39.87F,4.7F,165.49F,24.5F,33.0F,8.5F,28.38F,141.1F,12.0F,46.0F,-8.0F,0,0,                                                                   "s_ferry_168m.obj",-(float) Math.PI/2,0,0,-3,0,0),
	DEFAULT_FERRY_247M(2131886474,5.0F,247.66F,37.20F,47.79F,5.19F,260.75F,28.25F,40.0F,8.5F,34.44F,212.44F,14.44F,110.08F,-8.0F,0,0,                      "s_ferry_250m.obj",-(float) Math.PI/2,0,0,-3,0,0),
	/**
	 * Holds the same values as DEFAULT_FERRY_247M. Only the label differs: the name followed by
	 * 248m, from 247.66 rounded, instead of the bare name.
	 */
	FERRY_247M(2131886474,5.0F,247.66F,37.20F,47.79F,5.19F,260.75F,28.25F,40.0F,8.5F,34.44F,212.44F,14.44F,110.08F,-8.0F,0,0,                                                          "s_ferry_250m.obj",-(float) Math.PI/2,0,0,-3,0,0),
	VRAQUIER_108M(2131887223,1.0F,108.39F,20.56F,17.4F,3.29F,17.0F,6.3F,11F,3,5F,96.92F,5,16.24F,-10,0,0,                                                                       "s_gazier_110m.obj",-(float) Math.PI/2,0,0,-3,1,1),
	AEROGLISSEUR_32M(2131886356,0,33.4F,18.9F,8.4F,0,27.2F,2,6F,2.5F,5,25F,0,8.6F,-6,6.2F,2.6F,                                                                            "s_lcac_33m.obj",-(float) Math.PI/2,0,0,-3,0.25F,0.15F),
	DEFAULT_NAVIRE_PLUS_50M(2131886779,1.0F,125.13F,20.26F,18.49F,3.34F,20.3F,6,13F,5,6.5F,112,6,21,-9,0,0,                                                         "s_porte_conteneur_125m.obj",-(float) Math.PI/2,0,0,-3,1,1),
	POUSSEUR_20M(2131886781,1,20,7.4F,10.1F,1.4F,12.0F,4.5F,8.9F,6.0F,7.7F,20,6,10,-0.5F,0,0,                                                                                          "s_pousseur_20m.obj",-(float) Math.PI/2,0,0,-5,0.4F,1.0F),
	SEMI_RIGIDE_6M(2131887148,0.6F,6.571F,2.911F,0.823F,0.679F,2.15F,0,2,1,1,2.2F,0.5F,2.88F,0,0,0,                                                                                        "s_semi_rigide_7m.obj",-(float) Math.PI/2,0,0,-3,0,0),
	SEMI_RIGIDE_14M(2131887148,0.8F,14.37F,5.6F,3.84F,0.76F,4,2.5F,3.1F,1.0F,2.9F,3F,0.5F,3.2F,0.5F,0,0,                                                                                    "s_semi_rigide_14m.obj",-(float) Math.PI/2,0,0,-3,0,0),
	/**
	 * This entry and SOUSMARIN_110M are the entries isSubmarine matches, and they are the only
	 * ones with a non-zero waterline offset.
	 */
	DEFAULT_SOUS_MARIN(2131887176,0,78F,9F,15F,6.0F,58F,3.8F,8.5F,5.0F,7.5F,57F,0,59.5F,3.5F,0,46.0F,"085.obj",-(float) Math.PI/2,0,0,-1,0,0),
	SOUSMARIN_110M(2131887176,2.0F,110.691F,10.133F,15.935F,5.553F,72.9F,6.346F,9.0F,6.1F,9.0F,88F,0,76.0F,0,0,74.0F,"s_sousmarin_uss_dallas_110m.obj",-(float) Math.PI/2,0,0,-3,0,0),
	VRAQUIER_92M(2131887223,1.0F,92.266F,13.856F,18.581F,4.38F,12.5F,12.0F,12.0F,8.0F,10.5F,82.444F,10.167F,12.71F,-1.0F,0,0,                                                         "s_vraquier_cotier_90m.obj",-(float) Math.PI/2,0,0,-3,1,1),
	WORK_BOAT_8M(2131887227,0.25F,8.674F,2.736F,2.029F,0.633F,5.3F,0.6F,1.22F,0.5F,1.4F,2.067F,-0.5F,1.634F,-0.5F,0,0,                                                                 "s_work_boat_8m.obj",-(float) Math.PI/2,0,0,-3,0,0),
	FERRY_49M(2131886474,1.5F,49F,13.56F,11.42F,0.82F,29F,5.25F,10F,7.09F,6.65F,49F,5,24F,-1,0,0,                                                                                            "s_ferry_49m.obj",-(float) Math.PI/2,0,0,-3,1,1),
	PECHEUR_15M(2131886768,0.25F,15.2F,4.5F,7F,0.7F,7.5F,3.8F,5.5F,3.3F,4.1F,9.4F,1,5.8F,0,0,0,                                                                                            "s_pecheur.obj",-(float) Math.PI/2,0,0,-3,0,0);


	// Drops the cached display names so they are loaded again on next use
	public static void clearNames() {
		// After this runs, toString returns null or text starting with "null" until loadName runs
		// again for that constant.
		for (BoatType bt : values()) {
			bt.displayName = null;
		}
	}

	/**
	 * Runs once per constant as the enum class loads. The width argument is stored as beam, and
	 * derived fields are computed from the raw arguments.
	 */
	private BoatType(
			int nameResId,
			float draft,
			float length,
			float width,
			float height,
			float mastHeight,
			float fullLoad,
			float stability,
			float bowOffset,
			float sternOffset,
			float portOffset,
			float starboardOffset,
			float keelOffset,
			float deckOffset,
			float mastOffsetX,
			float reserved,
			float waterlineOffset,
			String modelPath,
			float pitchRotation,
			float rollRotation,
			float yawRotation,
			float offsetX,
			float offsetY,
			float offsetZ) {
		this.nameResId = nameResId;
		this.draft = draft ;
		this.length = length;
		this.beam = width;
		this.height = height;
		this.modelFile = modelPath;
		this.pitchAngle = pitchRotation;
		this.rollAngle = rollRotation;
		this.yawAngle = yawRotation;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.offsetZ = offsetZ;

		// For DEFAULT_VOILIER, a 4.8 beam gives 2.4.
		this.halfBeam = beam * 0.5F;
		this.bowOffset = bowOffset;
		this.sternOffset = sternOffset;
		this.portOffset = portOffset;
		this.starboardOffset = starboardOffset;
		this.deckOffset = deckOffset;
		this.keelOffset = keelOffset;
		this.mastOffsetX = mastOffsetX ;
		this.waterlineOffset = waterlineOffset ;
		this.fullLoad = fullLoad ;
		this.stability = stability ;
		this.mastHeight = mastHeight ;

		// For DEFAULT_VOILIER, 4.3 / 18 ≈ 0.239. For RANDOM, float 0/0 gives NaN rather than
		// throwing.
		this.slenderness = fullLoad/length ;

		// For DEFAULT_VOILIER, 18 * 4.8 * 2.5 = 216.
		this.hullArea = length * width * 2.5f;

	}
	/**
	 * Identity checks against four constants only. DEFAULT_BARGE is not among them, so it falls to
	 * the default-name branch of toString.
	 */
	private boolean isBarge(){
		return (this == BARGE_MORE_THAN_100M_IN_LENGTH_LESS_THAN_25M_IN_WIDTH ||
				this == BARGE_MORE_THAN_100M_IN_LENGTH_EQUAL_OR_MORE_THAN_25M_IN_WIDTH ||
				this == BARGE_EQUAL_OR_LESS_THAN_100M_IN_LENGTH_LESS_THAN_25M_IN_WIDTH ||
				this == BARGE_EQUAL_OR_LESS_THAN_100M_IN_LENGTH_EQUAL_OR_MORE_THAN_25M_IN_WIDTH
				) ;
	}

	public int getNameResId() {
		return nameResId;
	}
	/**
	 * For DEFAULT_FERRY_247M, 47.79 + 5.19 = 52.98.
	 */
	public float getTotalHeight() {
		return getHeight() + getMastHeight();
	}

	public float getMastHeight() {
		return mastHeight;
	}

	public float getBeam() {
		return beam;
	}

	/**
	 * The middle of the beam, about which the hull turns.
	 */
	public float getPivot() {
		// For FERRY_165M, a 26 beam gives 13.
		return halfBeam;
	}

	/**
	 * The least height of a masthead light above the hull that the breadth asks for (Annex I,
	 * 2(a)(i)): the breadth, but no more than 12 m.
	 */
	public float getMinimumMastHeight() {
		// FERRY_247M, with a 37.2 beam, is capped at 12; SEMI_RIGIDE_6M gets its own 2.911.
		return Math.min(beam, 12f);
	}

	public boolean isDefault() {
		// Tests the declared constant name, so renaming a constant changes both this result and
		// its toString label. RANDOM does not count as default.
		return name().startsWith("DEFAULT_");
	}

	public boolean isRandom() {
		return this == RANDOM;
	}
	public boolean isSubmarine() {
		return this == SOUSMARIN_110M || this == DEFAULT_SOUS_MARIN ;
	}

	/**
	 * The lookup runs once per constant. Later calls return early until clearNames resets the
	 * cache, and the activity is used only for this lookup.
	 */
	public void loadName(ValriraBaseActivity activity) {
		if (displayName != null)
			return;
		displayName = activity.getString(nameResId);
	}

	public float getHeight() {
		return height;
	}
	public float getSternOffset() {
		return sternOffset;
	}
	public float getStarboardOffset() {
		return starboardOffset;
	}
	public float getKeelOffset() {
		return keelOffset;
	}
	public float getDraft() {
		return draft;
	}
	public float getWaterlineOffset() {
		return waterlineOffset;
	}


	public float getLength() {
		return length;
	}

	public String getModelPath() {
		// For example, FERRY_49M gives "model/s_ferry_49m.obj".
		return "model/" + modelFile;
	}

	/**
	 * In radians, since the constants build these angles from Math.PI. Most entries use -PI/2
	 * here.
	 */
	public float getPitchAngle() {
		return pitchAngle;
	}

	public float getRollAngle() {
		return rollAngle;
	}

	public float getYawAngle() {
		return yawAngle;
	}

	@Override
	public String toString() {
		// Among the constants, only RANDOM has length zero or below, so only it takes this branch.
		if (length <= 0) {
			return displayName;
		} else if (isBarge()){
			// Width comes before length and each is rounded separately: the last barge entry gives
			// 38x42m.
			return displayName + " " + Math.round(beam) + "x" + Math.round(length) + "m";
		} else {
			// DEFAULT_ entries show no size, even though most have a length.
			if (isDefault())
				return displayName;
			else {
				// SEMI_RIGIDE_6M has a 6.571 length, which rounds to 7, giving the name followed
				// by 7m.
				return displayName + " " + Math.round(length) + "m";
			}
		}
	}
	public float getDeckOffset() {
		return deckOffset;
	}
	public float getMastOffsetX() {
		return mastOffsetX;
	}
	public float getOffsetY() {
		return offsetY;
	}
	public float getPortOffset() {
		return portOffset;
	}
	public float getOffsetZ() {
		return offsetZ;
	}
	public float getBowOffset() {
		return bowOffset;
	}

	/**
	 * The only field that is not final. It is set by loadName, reset by clearNames and read by
	 * toString, and it stays null until the first loadName call.
	 */
	private String displayName;
	private final int nameResId;
	private final float draft ;
	private final float length;
	private final float beam;
	private final float height;
	/**
	 * Set to half the beam in the constructor and returned by getPivot.
	 */
	private final float halfBeam;
	private final float bowOffset;
	private final float sternOffset;
	private final float portOffset;
	private final float starboardOffset;
	private final float deckOffset;
	private final float keelOffset;

	private final float fullLoad ;
	private final float stability ;
	private final float mastHeight ;
	private final float mastOffsetX ;
	/**
	 * Set in the constructor as length × width × 2.5.
	 */
	private final float hullArea ;
	private final float waterlineOffset ;
	private final String modelFile;
	/**
	 * Set in the constructor as full load divided by length.
	 */
	private final float slenderness ;
	private final float pitchAngle;
	private final float rollAngle;
	private final float yawAngle;
	private final float offsetX;
	private final float offsetY;
	private final float offsetZ;
}
