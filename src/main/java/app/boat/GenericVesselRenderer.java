/*
 * Computes where each light or shape of a vessel model sits in scene space, from the boat type's
 * dimensions and the active rule's signals, and stores every placement through setPosition before
 * calling init. computeLightPositions measures the model's bounding box and fills the hullWidth,
 * hullDepth and scale fields. The private helpers toHorizontal, toVertical, scaleOffset and
 * shapeOffset read those fields, so that method must run first. configure orients the model from
 * the boat type's pitch, roll and yaw angles. In debug builds, logPositioningErrors turns stored
 * placements back into metres by dividing by scale and logs a warning for each height or spacing
 * check that fails.
 */
package app.boat;

import app.valrira.rules.AppPreferences;
import app.sea.scene.SceneConfig;
import app.ui.HullBounds;

import android.content.Context;
import android.util.Log;

import com.xf.valrira.ValriraApplication;
import com.xf.valrira.moteur.source.PositionEnum;
import com.xf.valrira.moteur.source.RegleEnum;
import com.xf.valrira.moteur.source.SignalEnum;

import engine.object3d.LightPlacement;
import engine.object3d.Object3D;

/**
 * Works on fields inherited from VesselLightRenderer: renderer holds the boat type, rule the
 * active rule, and positions and rotation receive the results.
 */
public class GenericVesselRenderer extends VesselLightRenderer {

	private static final String TAG = "b";

	/**
	 * Width of the model's bounding box, from entries 2 and 3 of the bounds array; stays zero
	 * until computeLightPositions runs.
	 */
	private float hullWidth;
	/**
	 * Extent of the bounding box from entries 4 and 5, used by toVertical to spread offsets along
	 * the hull.
	 */
	private float hullDepth;
	/**
	 * Scene units per metre, set in computeLightPositions; logPositioningErrors divides by it to
	 * get metres back.
	 */
	private float scale;

	/**
	 * @param context
	 *            context de l'application
	 * @param boatType
	 *            representant le bateau afficher
	 */
	public GenericVesselRenderer(Context context, SceneConfig sceneConfig, BoatType boatType) {
		super(context, sceneConfig);
		// Every dimension lookup in this class reads this inherited field, so it must be set
		// before computeLightPositions or configure is called.
		renderer = boatType;
		modelName = boatType.getModelPath();
		Log.i(TAG, "Loading generic vessel renderer "+boatType);
	}

	/**
	 * Maps an offset through toHorizontal, then lowers it by the draft in scene units. Example:
	 * hullWidth 10, beam 5, offset 4, draft 2, scale 0.7 gives 10*(4/5)-5 = 3, then 3-1.4 = 1.6.
	 */
	private float scaleOffset(float offset) {
		return toHorizontal(offset) - renderer.getDraft() * scale;
	}

	/**
	 * Height for the extremity shapes, starting from the port offset. BICONE_RAPPEL_ARRIERE lowers
	 * it by 3; otherwise CONE_POINTE_VERS_LE_BAS lowers it by 4. If both signals are present, only
	 * the first lowering applies.
	 */
	private float shapeOffset() {
		float shapeVertical = scaleOffset(renderer.getPortOffset());
		if (rule.getAllSignals().contains(SignalEnum.BICONE_RAPPEL_ARRIERE)) {
			shapeVertical -= 3.0f;

		} else if (rule.getAllSignals().contains(SignalEnum.CONE_POINTE_VERS_LE_BAS)) {
			shapeVertical -= 4;
		}
		return shapeVertical;
	}

	/**
	 * Linear map from 0..beam onto -hullWidth/2..+hullWidth/2. With hullWidth 10 and beam 5, 0
	 * maps to -5, 2.5 to 0 and 5 to 5. The result feeds the y (height) argument of placements.
	 */
	private float toHorizontal(float verticalDimension) {
		float positionHorizontal = 0;
		positionHorizontal = hullWidth * (verticalDimension / renderer.getBeam());
		positionHorizontal -= hullWidth * (0.5f);
		return positionHorizontal;
	}

	/**
	 * Linear map from 0..length onto +hullDepth/2..-hullDepth/2, so the value falls as the offset
	 * grows. With hullDepth 20 and length 40, 0 maps to 10, 10 to 5 and 40 to -10. The result
	 * feeds the z argument of placements.
	 */
	private float toVertical(float horizontalDimension) {
		float positionVertical = 0;

		positionVertical = -hullDepth * ((horizontalDimension / renderer.getLength()) - .5f);

		return positionVertical;
	}

	/**
	 * Derives base heights and depths from the boat type, then adjusts them by boat type, rule
	 * flags and AppPreferences.impractical. Branches run in a fixed order, and later ones
	 * overwrite earlier values. It then places every PositionEnum, may move the bow extremity to
	 * the first mast, sets rotation and calls init last.
	 */
	public void computeLightPositions(Object3D examined) {
		Log.i(TAG, "Setting hull positions for " + renderer.getModelPath());
		// The array is read as min/max pairs: 0-1 give the length used for x offsets, 2-3 the
		// width and 4-5 the depth. It must hold at least six values.
		float[] boundingBox = HullBounds.getBounds(examined);
		float hullLength = boundingBox[1] - boundingBox[0];
		hullWidth = (boundingBox[3] - boundingBox[2]);
		hullDepth = boundingBox[5] - boundingBox[4];
		Log.i(TAG, "Bounding box : " + hullLength + "x" + hullWidth + "x"
				+ hullDepth);
		// On prend la plus grande des dimensions pour le scale
		scale = 35f / Math.max(renderer.getLength(), renderer.getBeam());
		Log.i(TAG, "Scale:" + scale);

		if (ValriraApplication.DEBUG) {
			for (SignalEnum s : rule.getAllSignals()) {
				Log.i(TAG, "R\u00e8gle " + rule + " has signal \t\t\t" + s);
			}
		}

		// Starboard placements use this negative half-length as x; port placements mirror it to
		// the positive side.
		final float aftHorizontalPosition = -0.5f * hullLength;

		// The factor is 0.1 of hullLength when FEU_BLANC_AGREGE_DOUBLE_CA is present and 0.2
		// otherwise. With hullLength 30 that puts starboard at -3 or -6 and port at +3 or +6.
		float regroupedTribordOffsetX = -(rule.getAllSignals().contains(
				SignalEnum.FEU_BLANC_AGREGE_DOUBLE_CA) ? 0.1f : 0.2f)
				* hullLength;
		float regroupedBabordOffsetX = (rule.getAllSignals().contains(
				SignalEnum.FEU_BLANC_AGREGE_DOUBLE_CA) ? 0.1f : 0.2f)
				* hullLength;

		// BICONE ROUGE DE DRAGAGE
		float drageTribordOffsetX = -0.4f * hullLength;
		// Used only for the x of SPECIAL_BABORD and SPECIAL_TRIBORD.
		float drageBabordOffsetX = 0.4f * hullLength;

		// Both values are z depths; starboardXPos can be overwritten with portXPos further down.
		float starboardXPos = toVertical(renderer.getStarboardOffset());
		float portXPos = toVertical(renderer.getDeckOffset());
		// Shared depth of the regrouped, masthead, misaine and minesweeping placements, and the
		// default depth of SPECIAL.
		float deckSlightlyAboveStarboard = portXPos - 1.5f;
		// toVertical(length) is the -hullDepth/2 end. Submarines take the stern depth from the
		// waterline offset; other types use toVertical(0) = +hullDepth/2.
		float bowTopPosition = toVertical(renderer.getLength());
		float sternTopPosition;
		if (renderer.isSubmarine()) {
			sternTopPosition = toVertical(renderer.getWaterlineOffset());
		} else {
			sternTopPosition = toVertical(0);
		}
		// Example with length 40 and hullDepth 20: 0.15*40 = 6 maps to 7, and 0.85*40 = 34 maps to
		// -7.
		float frontDeckTopPosition = toVertical(renderer.getLength() * 0.15f);
		float backDeckVerticalPosition = toVertical(renderer.getLength() * 0.85f);

		// Only used as the height of the SEA_LEVEL placement, through mouillageHeight.
		float seaLevel = toHorizontal(renderer.getHeight());
		float rearTransomVerticalHeight = shapeOffset();
		float bowVerticalHeight = scaleOffset(renderer.getBowOffset());
		float anchorForwardHeight = scaleOffset(renderer.getSternOffset());
		// Starting first-mast height; the mast-light branches below may replace it.
		float PREMIER_MAT_POSITY = scaleOffset(renderer.getKeelOffset());

		float mastAntHeight = scaleOffset(renderer.getMastOffsetX());

		// Height 75% of the way from the keel offset to the mast offset. Example: keel 10 and mast
		// 2 give 10 - 8*0.75 = 4 before scaling.
		float rearMastVerticalHeight = scaleOffset(renderer.getKeelOffset()
				- (renderer.getKeelOffset() - renderer.getMastOffsetX())
						* 0.75f);

		float mouillageHeight = seaLevel;
		// offsets
		float SPECIAL_FISHING_POSITY = PREMIER_MAT_POSITY + 1;
		float ARMATURE_SPECIALE_POSITY = starboardXPos + 2;

		// RAM/CBD lights placement (x offset and depth)
		float ramCbdX = 0;
		float ramCbdZ = portXPos;
		// Default RAM/CBD placement is on the centre line at portXPos; the impractical preference
		// shifts it 1.5 sideways and 1 in depth. Later branches may set these again.
		if (AppPreferences.impractical) {
			ramCbdX += 1.5f;
			ramCbdZ += 1.0f;
		}
		float renderPremierMat;
		float offsetVerticalMast;

		// Air cushion type DEFAULT_AVION skips every mast-light adjustment. The first mast stays
		// at mast height and the side lights go at portXPos.
		if (renderer == BoatType.DEFAULT_AVION) {
			renderPremierMat = mastAntHeight;
			offsetVerticalMast = portXPos;
		} else {
			// Hovercraft types with only a first mast light put the side lights at the depth taken
			// before any overwrite.
			if ((renderer == BoatType.AEROGLISSEUR_32M || renderer == BoatType.DEFAULT_AEROGLISSEUR)
					&& rule.containsFirstMastLight()
					&& !rule.containsSecondMastLight()) {
				renderPremierMat = mastAntHeight;
				offsetVerticalMast = ARMATURE_SPECIALE_POSITY;
			} else if (rule.containsFirstMastLight() && !rule.containsSecondMastLight() && !rule.isJour()
					&& !rule.containsFishingOrTrawlingLight()) {
				if (rule.containsRamCbdLights()) {
					if (AppPreferences.impractical) {
						ramCbdZ = portXPos + 1.0f;
						PREMIER_MAT_POSITY = mastAntHeight - 1.5f;
						ramCbdX = 2.0f;
						renderPremierMat = mastAntHeight;
					} else {
						renderPremierMat = mastAntHeight - 1.5f;
						PREMIER_MAT_POSITY = mastAntHeight - 3.0f;
						ramCbdX = 0;
						ramCbdZ = portXPos;
					}
				} else {
					PREMIER_MAT_POSITY = mastAntHeight;
					renderPremierMat = PREMIER_MAT_POSITY;
				}
				// Towing superposed whites drop the first mast light another 0.5, but only when
				// impractical is off.
				if (!AppPreferences.impractical && (rule.contains(SignalEnum.FEUX_SUPERPOSES_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT) || rule.contains(SignalEnum.FEUX_SUPERPOSES_BLANC_SUR_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT))) {
					PREMIER_MAT_POSITY -= 0.5f;
				}
				offsetVerticalMast = portXPos;
				// starboardXPos becomes portXPos here. PREMIER_MAT depth, the fishing side-light
				// depth and the TANGO special depth all follow it. mouillageForward then compares
				// equal and falls back to the bow end.
				starboardXPos = offsetVerticalMast;
			} else {
				renderPremierMat = mastAntHeight;
				offsetVerticalMast = 0;
			}
			// Runs after the chain above, so with two mast lights it replaces the 0 set in the
			// last else. Side lights go between the two depths by offsetZ: starboard 8, port -4
			// and offsetZ 0.25 give 8 - 12*0.25 = 5.
			if (rule.containsFirstMastLight() && rule.containsSecondMastLight()) {
				offsetVerticalMast = starboardXPos
						- (starboardXPos - portXPos) * renderer.getOffsetZ();
				if (rule.containsRamCbdLights()) {
					if (AppPreferences.impractical) {
						renderPremierMat = mastAntHeight - 1.5f;
						// Lowering mastAntHeight here also lowers misaineHeight and
						// SECOND_MAT_POSITY, which are derived from it later.
						mastAntHeight -= 3.0f;
						ramCbdZ = portXPos - 2.0f;
						ramCbdX = 2.0f;
					} else {
						renderPremierMat = mastAntHeight - 2.5f;
						mastAntHeight -= 5.0f;
						ramCbdZ = portXPos;
						ramCbdX = 0;
					}
				}
			}

			// No mast lights but RAM/CBD lights: the RAM placement is lowered from mast height,
			// and its depth is reset to portXPos.
			if (!rule.containsFirstMastLight()
					&& !rule.containsSecondMastLight()
					&& rule.containsRamCbdLights()) {
				if (AppPreferences.impractical) {
					renderPremierMat = mastAntHeight - 1.5f;
					ramCbdX = 2.0f;
				} else {
					renderPremierMat = mastAntHeight - 4.0f;
					ramCbdX = 0;
				}
				ramCbdZ = portXPos;
			}
		}

		// Applies to every boat type, DEFAULT_AVION included, and overrides any side-light depth
		// chosen above.
		if(rule.containsFishingOrTrawlingLight()){
			offsetVerticalMast = starboardXPos + 3.0f;
		}
		// Uses the starboard depth unless it equals portXPos, in which case the bow end is used.
		float mouillageForward = starboardXPos != portXPos ? starboardXPos : bowTopPosition;
		float renderSecondMat;
		float specialZ;
		if (renderer == BoatType.DEFAULT_AVION) {
			renderSecondMat = mastAntHeight;
			specialZ = sternTopPosition;
		} else {
			renderSecondMat = rearMastVerticalHeight;
			specialZ = deckSlightlyAboveStarboard;
		}

		float specialOffsetX;
		if (rule.getAllSignals().contains(SignalEnum.FEUX_SUPERPOSES_JAUNE_SUR_JAUNE_ALTERNE)) {
			// renderSecondMat was copied from rearMastVerticalHeight before this change. These
			// raises, like the 1.5 below, only reach specialHeight and can add up to 3.5.
			rearMastVerticalHeight += 2.0f;
			specialOffsetX = -2.0f;
		} else {
			specialOffsetX = 0;
		}
		if (rule.getAllSignals().contains(SignalEnum.FEU_BLEU_A_ECLAT)
				|| rule.getAllSignals().contains(SignalEnum.FEU_BLEU_ECLAT_CA)
				|| rule.getAllSignals().contains(SignalEnum.FEU_BLEU_ECLAT_US_INLAND)
				|| rule.getAllSignals().contains(SignalEnum.FEU_ECLAT_JAUNE_VISIBLE_HORIZON)
				|| rule.getAllSignals().contains(SignalEnum.FEUX_ROUGES_SUPERPOSES_A_ECLAT)
				|| rule.getAllSignals().contains(SignalEnum.FEU_VERT_ECLAT_JP)) {
			rearMastVerticalHeight += 1.5f;
		}
		// Flag signal TANGO raises every placement using renderSecondMat by 5 and moves SPECIAL to
		// the starboard depth.
		if (rule.getAllSignals().contains(SignalEnum.PAVILLON_TANGO)) {
			renderSecondMat += 5f;
			specialZ = starboardXPos;
		}
		if (rule.isNavireEchoue()) {
			// This affects only misaineHeight and SECOND_MAT_POSITY, computed below;
			// renderPremierMat already holds its value.
			mastAntHeight -= 2.5f;
		}
		if (renderer.isSubmarine()) {
			// Resets the special height from renderSecondMat, so the earlier yellow and flashing
			// raises are dropped for submarines.
			rearMastVerticalHeight = renderSecondMat - 2;
			specialZ += 2;
			offsetVerticalMast += 2;

		}

		float specialHeight = rearMastVerticalHeight;
		if (rule.getAllSignals().contains(SignalEnum.FEU_ECLAT_EMERGENCY_JP)
				|| rule.getAllSignals().contains(SignalEnum.CONE_POINTE_HAUT_ROUGE_JP)
				|| rule.getAllSignals().contains(SignalEnum.FLAGS_DANGEROUS_CARGO_JP)
				|| rule.getAllSignals().contains(SignalEnum.FEUX_SUPERPOSES_VERT_SUR_VERT_JP)
				|| rule.getAllSignals().contains(SignalEnum.CYLINDRE_SUR_CYLINDRE_JP)) {
			specialHeight -= 2f;
		}
		// The masthead pairs and misaine pairs add 3 more on top of these heights.
		float misaineHeight = mastAntHeight - 2;
		float SECOND_MAT_POSITY = mastAntHeight + 1;

		// Arguments are x across the hull, y height and z along the hull, matching how
		// logPositioningErrors reads .y and .z.
		setPosition(PositionEnum.RAM_CBD, LightPlacement.at(ramCbdX, renderPremierMat, ramCbdZ));
		setPosition(PositionEnum.SPECIAL_FISHING, LightPlacement.at(3, SPECIAL_FISHING_POSITY, ARMATURE_SPECIALE_POSITY));

		setPosition(PositionEnum.FEU_DE_PONT_ARRIERE,LightPlacement.at(0f, renderSecondMat, frontDeckTopPosition));
		setPosition(PositionEnum.FEU_DE_PONT_AVANT, LightPlacement.at(0f, renderSecondMat, backDeckVerticalPosition));
		setPosition(PositionEnum.POUPE, LightPlacement.at(0f, bowVerticalHeight, sternTopPosition));
		setPosition(PositionEnum.REMORQUAGE_POUPE, LightPlacement.at(0f, bowVerticalHeight-1.5f, sternTopPosition));
		setPosition(PositionEnum.SEA_LEVEL, LightPlacement.at(0f, mouillageHeight, 0f));
		setPosition(PositionEnum.POINT_MILIEU, LightPlacement.at(0, renderSecondMat, 0));
		setPosition(PositionEnum.MOUILLAGE_AVANT, LightPlacement.at(0, anchorForwardHeight, mouillageForward));
		setPosition(PositionEnum.MOUILLAGE_ARRIERE, LightPlacement.at(0, bowVerticalHeight, sternTopPosition));
		setPosition(PositionEnum.EXTREMITE_AVANT, LightPlacement.at(0, rearTransomVerticalHeight, bowTopPosition));
		setPosition(PositionEnum.EXTREMITE_ARRIERE, LightPlacement.at(0, rearTransomVerticalHeight, sternTopPosition));

		setPosition(PositionEnum.EXTREMITE_AVANT_COMBINE_BABORD, LightPlacement.at(0.5f, rearTransomVerticalHeight, bowTopPosition));
		setPosition(PositionEnum.EXTREMITE_AVANT_COMBINE_TRIBORD, LightPlacement.at(-0.5f, rearTransomVerticalHeight, bowTopPosition));

		// Bow extremity side lights sit half the hull length out, widened on each side by the boat
		// type's offsetY.
		setPosition(PositionEnum.EXTREMITE_AVANT_BABORD,
				LightPlacement.at(0.5f * hullLength + renderer.getOffsetY(),
						rearTransomVerticalHeight, bowTopPosition));
		setPosition(PositionEnum.EXTREMITE_AVANT_TRIBORD,
				LightPlacement.at(aftHorizontalPosition - renderer.getOffsetY(),
						rearTransomVerticalHeight, bowTopPosition));
		setPosition(PositionEnum.TRIBORD_AVANT, LightPlacement.at(aftHorizontalPosition, renderSecondMat, bowTopPosition));
		setPosition(PositionEnum.TRIBORD_ARRIERE, LightPlacement.at(aftHorizontalPosition, renderSecondMat, sternTopPosition));
		setPosition(PositionEnum.BABORD_AVANT, LightPlacement.at(-aftHorizontalPosition, renderSecondMat, bowTopPosition));
		setPosition(PositionEnum.BABORD_ARRIERE, LightPlacement.at(-aftHorizontalPosition, renderSecondMat, sternTopPosition));
		setPosition(PositionEnum.FEU_COTE_TRIBORD, LightPlacement.at(aftHorizontalPosition - renderer.getOffsetY(), rearTransomVerticalHeight, offsetVerticalMast));
		setPosition(PositionEnum.FEU_COTE_BABORD, LightPlacement.at(-aftHorizontalPosition + renderer.getOffsetY(), rearTransomVerticalHeight, offsetVerticalMast));
		setPosition(PositionEnum.REGROUPE_TETE_DE_MAT_TRIBORD, LightPlacement.at(regroupedTribordOffsetX, renderSecondMat, deckSlightlyAboveStarboard));
		setPosition(PositionEnum.REGROUPE_TETE_DE_MAT_BABORD, LightPlacement.at(regroupedBabordOffsetX, renderSecondMat, deckSlightlyAboveStarboard));
		setPosition(PositionEnum.REGROUPE_TETE_DE_MAT_POUPE, LightPlacement.at(0, renderSecondMat, deckSlightlyAboveStarboard));
		setPosition(PositionEnum.PREMIER_MAT, LightPlacement.at(0,PREMIER_MAT_POSITY, starboardXPos));
		setPosition(PositionEnum.SECOND_MAT, LightPlacement.at(0,SECOND_MAT_POSITY, portXPos));
		setPosition(PositionEnum.SPECIAL, LightPlacement.at(specialOffsetX,specialHeight, specialZ));
		setPosition(PositionEnum.SPECIAL_BABORD, LightPlacement.at(drageBabordOffsetX,renderSecondMat + 1.5f, specialZ));
		setPosition(PositionEnum.SPECIAL_TRIBORD, LightPlacement.at(drageTribordOffsetX,renderSecondMat + 1.5f, specialZ));

		setPosition(PositionEnum.MINESWEEPING_US, LightPlacement.at(0,SECOND_MAT_POSITY, deckSlightlyAboveStarboard));
		setPosition(PositionEnum.TETE_DE_MAT, LightPlacement.at(0,SECOND_MAT_POSITY, deckSlightlyAboveStarboard));
		setPosition(PositionEnum.TETE_DE_MAT_TRIBORD, LightPlacement.at(regroupedTribordOffsetX,SECOND_MAT_POSITY + 3, deckSlightlyAboveStarboard));
		setPosition(PositionEnum.TETE_DE_MAT_BABORD, LightPlacement.at(regroupedBabordOffsetX,SECOND_MAT_POSITY + 3, deckSlightlyAboveStarboard));
		setPosition(PositionEnum.MISAINE_MAT, LightPlacement.at(0,misaineHeight, deckSlightlyAboveStarboard));
		setPosition(PositionEnum.MISAINE_TRIBORD, LightPlacement.at(regroupedTribordOffsetX,misaineHeight + 3, deckSlightlyAboveStarboard));
		setPosition(PositionEnum.MISAINE_BABORD, LightPlacement.at(regroupedBabordOffsetX,misaineHeight + 3, deckSlightlyAboveStarboard));

		// For every rule except R24_G_LARGEUR_MOINS_25M: if PREMIER_MAT holds the NONE instance
		// and EXTREMITE_AVANT does not, the bow placement is copied into PREMIER_MAT and the bow
		// is cleared. The comparisons are by reference.
		if (RegleEnum.R24_G_LARGEUR_MOINS_25M != rule
				&& positionOf(PositionEnum.PREMIER_MAT) == LightPlacement.NONE
				&& positionOf(PositionEnum.EXTREMITE_AVANT) != LightPlacement.NONE) {
			setPosition(PositionEnum.PREMIER_MAT, LightPlacement.copyOf(positionOf(PositionEnum.EXTREMITE_AVANT)));
			setPosition(PositionEnum.EXTREMITE_AVANT, LightPlacement.NONE);
		}

		if (ValriraApplication.DEBUG) {
			for (SignalEnum s : rule.getAllSignals()) {
				for (PositionEnum position : s.getPositions()) {
					Log.i(TAG, "Signal " + s + " position " + position
							+ " @ " + positions.get(position));
				}
			}
		}
		// A quarter turn (π/2 radians), set before init so init sees it together with all
		// placements.
		rotation = (float) Math.PI * 0.5f;

		init();
	}

	@Override
	public void configure(Object3D examined) {
		// Rotations are applied about X, then Y, then Z; since rotations do not commute, changing
		// this order changes the final pose.
		examined.rotateX(renderer.getPitchAngle());
		examined.rotateY(renderer.getRollAngle());
		examined.rotateZ(renderer.getYawAngle());
		examined.applyPosition();
		examined.resetScale();
	}

	/**
	 * Only logs and stores nothing. It needs placements and a nonzero scale from
	 * computeLightPositions, because every height is divided by scale to get metres.
	 */
	protected void logPositioningErrors() {
		if (!ValriraApplication.DEBUG) {
			return;
		}

		Log.i(TAG, "---------------------Light positionning error report - " + rule + " - " + renderer);
		/* signals **/
		boolean fonctionneMoins12AvecFeuVisibleHorizon = rule.getAllSignals()
				.contains(SignalEnum.FEU_BLANC_VISIBLE_HORIZON_NAVIRE_MOINS_12M);
		boolean feuxCoteDeCombinesOuFeuxCote = rule.getAllSignals()
				.contains(SignalEnum.FEUX_DE_COTE_COMBINES)
				|| rule.getAllSignals().contains(SignalEnum.FEU_DE_COTE)
				|| rule.getAllSignals().contains(
						SignalEnum.FEU_DE_COTE_DE_POUPE_REGROUPES_EN_TETE_DE_MAT);
		boolean feuxCoteDeCombines = rule.getAllSignals().contains(
				SignalEnum.FEUX_DE_COTE_COMBINES);
		boolean contains_AzimuthalRemorque = rule
				.getAllSignals()
				.contains(
						SignalEnum.FEUX_SUPERPOSES_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT);

		boolean contains_AzimuthalRemorqueCustom = rule
				.getAllSignals()
				.contains(
						SignalEnum.FEUX_SUPERPOSES_BLANC_SUR_BLANC_SUR_BLANC_DE_REMORQUAGE_SUR_PREMIER_MAT);

		if (renderer.getLength() >= 20) {
			Log.i(TAG, "Vessel >= 20m");
			/* *************ARTICLE 2 ROUTE *************** */
			// Article 2.a.i
			if (rule.containsFirstMastLight()
					&& !rule.containsSecondMastLight()) {
				// The threshold is never below 6 m, and is raised to the boat type's minimum mast
				// height when that is larger.
				float minimumHeightIncreaseTreshold = java.lang.Math.max(6f,
						renderer.getMinimumMastHeight());
				if (rule.containsFirstMastLight()) {
					// Gap between first mast and stern heights in metres. Example: 7 units at
					// scale 0.7 is 10 m, which fails a 6 m threshold.
					float heightIncrease = Math
							.abs(positionOf(PositionEnum.PREMIER_MAT).y
									- positionOf(PositionEnum.POUPE).y)
							/ scale;
					if (minimumHeightIncreaseTreshold < 6f) {
						// small vessel
						if (heightIncrease < 6f) {
							Log.w(TAG, "2.a.i(<6m) fails height is "
									+ heightIncrease
									+ "m and should be less than 6m");
						}
					} else {
						// big vessel
						if (heightIncrease > minimumHeightIncreaseTreshold) {
							Log.w(TAG, "2.a.i(>=6m) fails height is "
									+ heightIncrease
									+ "m and should be less than "
									+ minimumHeightIncreaseTreshold + "m");
						}
						if (heightIncrease > 12f) {
							Log.w(TAG, "2.a.i(>=6m) fails height is " + heightIncrease + " it exceeds " + "12m.");
						}
					}
				}
			}

			if (rule.containsFirstMastLight() && rule.containsSecondMastLight()) {
				/* two mast lights */
				float distance_first2 = Math.abs(renderer.getMastOffsetX()
						- renderer.getKeelOffset());
				if (distance_first2 < 4.5) {
					Log.w(TAG, "2.a.ii fails height is " + distance_first2
							+ "m and should be at least 4.5m");
				}
			}
			/* 2 b */
			if (rule.containsFirstMastLight() && rule.containsSecondMastLight()) {
				// Compares the elevation of each mast light seen from 1000 m ahead of the first
				// and 1000 m plus the mast spacing from the second. Heights 10 and 14 with spacing
				// 20 give 0.573° and 0.786°, which passes. It warns when the first angle is not
				// smaller.
				float distance_first = Math
						.abs(positionOf(PositionEnum.PREMIER_MAT).z
								- positionOf(PositionEnum.SECOND_MAT).z) / scale;
				float premierMatHeightScaled = (positionOf(PositionEnum.PREMIER_MAT).y - positionOf(PositionEnum.SEA_LEVEL).y) / scale;
				float secondMatHeightScaled = (positionOf(PositionEnum.SECOND_MAT).y - positionOf(PositionEnum.SEA_LEVEL).y) / scale;
				double premierMatAngleDegres = Math.toDegrees(Math.abs(Math.atan(premierMatHeightScaled / 1000f)));
				double secondMatAngleDegres = Math.toDegrees(Math.abs(Math.atan(secondMatHeightScaled / (distance_first + 1000f))));

				if (premierMatAngleDegres >= secondMatAngleDegres) {
					Log.w(TAG, "2.b fails premierMatAngleDegres:" + premierMatAngleDegres + "\u00b0 less than secondMatAngleDegres:" + secondMatAngleDegres + "\u00b0 at 1000m");
				}
			}

		}
		/* 2.c */
		if (renderer.getLength() >= 12 && renderer.getLength() < 20
				&& rule.containsFirstMastLight()) {

			// Vessels from 12 m up to, but not including, 20 m: the first mast must stand at least
			// 2.5 m above the stern, both measured from sea level.
			float heightOfWindshield = (positionOf(PositionEnum.PREMIER_MAT).y - positionOf(PositionEnum.SEA_LEVEL).y) / scale;
			float heightOfHull = (positionOf(PositionEnum.POUPE).y - positionOf(PositionEnum.SEA_LEVEL).y) / scale;
			float hullWindshieldHeightDifference = Math.abs(heightOfWindshield - heightOfHull);
			if (hullWindshieldHeightDifference < 2.5) {
				Log.w(TAG, "2.c fails height is "
						+ hullWindshieldHeightDifference
						+ "m and should be at least 2.5m.");
			}
		}

		if (renderer.getLength() < 12
				&& fonctionneMoins12AvecFeuVisibleHorizon
				&& feuxCoteDeCombinesOuFeuxCote) {
			// Under 12 m with an all-round white light and side lights: the masthead and starboard
			// side heights must differ by at least 1 m.
			float heightOfWindshield = positionOf(PositionEnum.TETE_DE_MAT).y;
			float heightOfHull = positionOf(PositionEnum.FEU_COTE_TRIBORD).y;
			float hullWindshieldHeightDifference = Math.abs((heightOfWindshield - positionOf(PositionEnum.SEA_LEVEL).y) / scale - (heightOfHull - positionOf(PositionEnum.SEA_LEVEL).y) / scale);
			if (hullWindshieldHeightDifference < 1.0) {
				Log.w(TAG, "2.c fails height is " + hullWindshieldHeightDifference + "m and should be at least 2.5m.");
			}
		}
		if ((!rule.containsFirstMastLight() || rule.containsSecondMastLight()) && rule.containsFirstMastLight()) {
			rule.containsSecondMastLight();
		}

		/* 2.g */
		float mastLightHeightScaled = Math.abs(positionOf(PositionEnum.PREMIER_MAT).y - positionOf(PositionEnum.POUPE).y) / scale;
		float coloredSignalFeuxCoteHeight = Math.abs(positionOf(PositionEnum.FEU_COTE_TRIBORD).y - positionOf(PositionEnum.POUPE).y) / scale;
		// Checked for all lengths: the side light over the stern may not exceed 75% of the first
		// mast over the stern. A mast at 8 m allows 6 m.
		float mastLightHeightTooLow = mastLightHeightScaled * 0.75f;

		if (coloredSignalFeuxCoteHeight > mastLightHeightTooLow) {
			Log.w(TAG, "2.g fails, side lights " + coloredSignalFeuxCoteHeight + "m too high, it exceeds " + mastLightHeightTooLow + "m");
		}
		// Combined side lights under 20 m must also be at least 1 m from the mast light height.
		if (feuxCoteDeCombines && renderer.getLength() < 20) {
			if (Math.abs(mastLightHeightScaled - coloredSignalFeuxCoteHeight) < 1) {
				Log.w(TAG, "2.g fails, combined side lights too close to mast head light.");
			}
		}

		/* 2.i.i and ii - superimposed lights */
		if (renderer.getLength() >= 20) {
			// Only the first listed position of each superposed signal is measured, so every
			// superposed signal must list at least one position; an empty array throws
			// ArrayIndexOutOfBoundsException. From 20 m the height is taken above sea level.
			for (SignalEnum s : rule.getAllSignals()) {
				if (s.isSuperpose()) {
					float coloredSignaDistance = Math.abs(positionOf(s.getPositions()[0]).y - positionOf(PositionEnum.SEA_LEVEL).y) / scale;
					if (coloredSignaDistance < 4) {
						Log.w(TAG, "2.i.i fails height is " + coloredSignaDistance + "m and should be at least 4m.");
					}
				}
			}
		} else {
			// Under 20 m the height is taken above the stern light instead, with a 1 m minimum.
			for (SignalEnum s : rule.getAllSignals()) {
				if (s.isSuperpose()) {
					float coloredSignaDistance = Math.abs((positionOf(s.getPositions()[0]).y - positionOf(PositionEnum.SEA_LEVEL).y) / scale - (positionOf(PositionEnum.POUPE).y - positionOf(PositionEnum.SEA_LEVEL).y) / scale);
					if (coloredSignaDistance < 1) {
						Log.w(TAG, "2.i.ii fails height is " + coloredSignaDistance + "m and should be at least 2m.");
					}
				}
			}
		}

		/* 2.k */
		float anchorFeuHeightAvantScaled = Math.abs(positionOf(PositionEnum.MOUILLAGE_AVANT).y - positionOf(PositionEnum.POUPE).y) / scale;
		float anchorFeuHeightArriereScaled = Math.abs(positionOf(PositionEnum.MOUILLAGE_ARRIERE).y - positionOf(PositionEnum.POUPE).y) / scale;
		// taille is false only when the vessel is longer than 50 m and the forward anchor light is
		// under 6 m above the stern.
		boolean taille = !(renderer.getLength() > 50 && anchorFeuHeightAvantScaled < 6);
		float difference = Math.abs(anchorFeuHeightAvantScaled - anchorFeuHeightArriereScaled);
		// The 4.5 m gap between the anchor lights is checked only when both anchor light signals
		// are present.
		if (difference < 4.5
				&& rule.getAllSignals().contains(
						SignalEnum.FEU_BLANC_MOUILLAGE_AVANT_VISIBLE_HORIZON)
				&& rule.getAllSignals().contains(
						SignalEnum.FEU_BLANC_MOUILLAGE_ARRIERE_VISIBLE_HORIZON)) {
			Log.w(TAG, "2.k (1) fails height is "
					+ difference + "m and should be at least 4.5m.");
		}
		if (!taille) {
			Log.w(TAG, "2.k (2) fails height is " + anchorFeuHeightAvantScaled	+ "m and should be at least 6m.");
		}
		/* 3.a */
		if (rule.containsFirstMastLight() && rule.containsSecondMastLight()) {

			// Uses the boat type's offsets in metres. Example with length 80: the gap must be
			// between 40 m and 100 m, and a starboard offset under 20 m also warns.
			float mastHeadsDistance = Math.abs(renderer.getStarboardOffset()- renderer.getDeckOffset());

			float minimumDistancePremierMatSecondMat = renderer.getLength()* 0.5f;

			float minimumDistanceAvant = renderer.getLength() * 0.25f;

			Log.i(TAG, "Distance between mast heads : " + mastHeadsDistance+ "m");

			if (mastHeadsDistance < minimumDistancePremierMatSecondMat) {
				Log.w(TAG,"3.a fails distance between masts is "
								+ mastHeadsDistance
								+ "m and should be more than half of the vessel length "
								+ minimumDistancePremierMatSecondMat + "m.");
			}
			if (mastHeadsDistance > 100) {
				Log.w(TAG, "3.a fails distance between masts is "
								+ mastHeadsDistance
								+ "m and should be less than 100m.");
			}
			if (renderer.getStarboardOffset() < minimumDistanceAvant) {
				Log.w(TAG,
						"3.a fails first mast position. The forward light shall be placed not more than one quarter of the length of the vessel from the stem");
			}
		}
		/* 3.b */
		if (renderer.getLength() >= 20) {
			// Both depths are in scene units, so no division by scale is needed to compare them.
			if (positionOf(PositionEnum.PREMIER_MAT).z > positionOf(PositionEnum.FEU_COTE_TRIBORD).z) {
				Log.w(TAG, "3.b fails sidelights shall not be in front of forward masthead light (" + positionOf(PositionEnum.PREMIER_MAT).z + "m vs " + positionOf(PositionEnum.FEU_COTE_TRIBORD).z + "m)");
			}
		}
		/* 3.d */
		if (rule.containsFirstMastLight() && !rule.containsSecondMastLight()) {
			// Single mast light on a vessel of 20 m or more: a starboard offset below half the
			// length warns.
			float minimumDistanceAvant = renderer.getLength() * 0.5f;
			if (renderer.getLength() >= 20
					&& renderer.getStarboardOffset() < minimumDistanceAvant) {
				Log.w(TAG,
						"3.d fails. Power driven vessel 20m or more in length,  masthead light shall be exhibited forward of amidships.");
			}
		}

	}
}
