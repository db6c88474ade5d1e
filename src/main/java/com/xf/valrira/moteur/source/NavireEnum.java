/*
 * Lists vessel kinds, each with a length class and the 3D models (BoatType) that can draw it. A
 * caller either picks the model whose name starts with DEFAULT_ or draws one at random. RANDOM in
 * a list only allows a random pick and is never returned from a draw. The last constant builds its
 * model list at class load by merging two earlier constants' lists through agregate. Light range
 * in PorteeFeuEnum depends on the length class stored here.
 */
package com.xf.valrira.moteur.source;

import app.boat.BoatType;

import android.util.Log;

import java.util.Set;
import java.util.TreeSet;

public enum NavireEnum {
	BARGE(
			LongueurEnum.INCONNUE,
			new BoatType[] { BoatType.DEFAULT_BARGE }),
	BARGE_LONGUEUR_MOINS_100M_LARGEUR_MOINS_25M(
			LongueurEnum.MOINS_100M,
			new BoatType[] { BoatType.DEFAULT_BARGE }),
	BARGE_LONGUEUR_MOINS_100M_LARGEUR_PLUS_25M(
			LongueurEnum.PLUS_100M,
			new BoatType[] { BoatType.DEFAULT_BARGE }),
	BARGE_LONGUEUR_PLUS_100M_LARGEUR_MOINS_25M(
			LongueurEnum.MOINS_100M,
			new BoatType[] { BoatType.DEFAULT_BARGE }),
	BARGE_LONGUEUR_PLUS_100M_LARGEUR_PLUS_25M(
			LongueurEnum.PLUS_100M,
			new BoatType[] { BoatType.DEFAULT_BARGE })
	
	,
	/**
	 * Lists that hold RANDOM give several models for getRandomVesselRenderer to pick from.
	 */
	AEROGLISSEUR(
			LongueurEnum.MOINS_50M,
			new BoatType[] { BoatType.RANDOM, 
			BoatType.DEFAULT_AEROGLISSEUR,
			BoatType.AEROGLISSEUR_32M
		}),
	AEROGLISSEUR_PLUS_50M(
			LongueurEnum.PLUS_50M,			
			new BoatType[] { BoatType.RANDOM, 
			BoatType.DEFAULT_AEROGLISSEUR,
			BoatType.AEROGLISSEUR_32M
		}),
	AVION(
			LongueurEnum.MOINS_50M,
			new BoatType[] { BoatType.DEFAULT_AVION }),
	CARGO_136M(
			LongueurEnum.PLUS_50M,
			new BoatType[] {BoatType.DEFAULT_CARGO_136M }),
	NAVIRE_PLUS_200M(
			LongueurEnum.PLUS_200M,
			new BoatType[] { BoatType.DEFAULT_FERRY_247M }),
	NAVIRE_PLUS_50M(
			LongueurEnum.PLUS_50M,
			new BoatType[] { 
					BoatType.RANDOM,
					BoatType.DEFAULT_NAVIRE_PLUS_50M,
					BoatType.CARGO_136M,
					BoatType.CARGO_ROULIER_101M,
					BoatType.FERRY_165M,
					BoatType.FERRY_247M,
					BoatType.VRAQUIER_108M,
					BoatType.VRAQUIER_92M,
					}),
	NAVIRE_MOINS_50M(
			LongueurEnum.MOINS_50M,
			new BoatType[] { 
					BoatType.RANDOM, 
					BoatType.DEFAULT_NAVIRE_MOINS_50M,
					BoatType.FERRY_49M,
					BoatType.POUSSEUR_20M
					}),
	NAVIRE_MOINS_12M(
			LongueurEnum.MOINS_12M,
			new BoatType[] { BoatType.RANDOM, 
					BoatType.DEFAULT_NAVIRE_MOINS_12M,
					BoatType.WORK_BOAT_8M
					}),
	NAVIRE_MOINS_20M(
			LongueurEnum.MOINS_20M,
			new BoatType[] { BoatType.RANDOM, 
					BoatType.DEFAULT_NAVIRE_MOINS_20M,	
					BoatType.DRAGUE_17M,
					BoatType.SEMI_RIGIDE_14M
					}),
	NAVIRE_MOINS_7M(
			LongueurEnum.MOINS_7M,
			new BoatType[] { BoatType.RANDOM, 
					BoatType.DEFAULT_NAVIRE_MOINS_7M,	
					BoatType.SEMI_RIGIDE_6M
					}),
	VOILIER(
			LongueurEnum.MOINS_20M,
			new BoatType[] { 
					BoatType.DEFAULT_VOILIER, 
					BoatType.VOILIER_DEUX_MATS_MOINS_20M, 
					BoatType.DEFAULT_VOILIER_MOINS_20M_B
					}),
	VOILIER_MOINS_12M(
			LongueurEnum.MOINS_12M,
			new BoatType[] { BoatType.DEFAULT_VOILIER }),
	VOILIER_MOINS_20M_B(
			LongueurEnum.MOINS_20M,
			new BoatType[] { 
					BoatType.VOILIER_DEUX_MATS_MOINS_20M, 
					BoatType.DEFAULT_VOILIER_MOINS_20M_B
					}),
	VOILIER_MOINS_7M(
			LongueurEnum.MOINS_7M,
			new BoatType[] { BoatType.DEFAULT_VOILIER_MOINS_7M }),
	BRISE_GLACE(
			LongueurEnum.MOINS_50M,
			new BoatType[] { BoatType.DEFAULT_BRISE_GLACE }),
	CHALUTIER_MOINS_50M(
			LongueurEnum.MOINS_50M,
			new BoatType[] { BoatType.DEFAULT_CHALUTIER_MOINS_50M }),
	CHALUTIER_PLUS_50M(
			LongueurEnum.PLUS_50M,
			new BoatType[] { BoatType.DEFAULT_CHALUTIER_PLUS_50M }),
	PECHEUR(
			LongueurEnum.MOINS_50M,
			new BoatType[] { 
					BoatType.DEFAULT_PECHEUR,
					BoatType.PECHEUR_POINTU,
					BoatType.PECHEUR_15M
					}),
	REMORQUEUR_MOINS_50M(
			LongueurEnum.MOINS_50M,
			new BoatType[] { BoatType.DEFAULT_REMORQUEUR_MOINS_50M }),
	REMORQUEUR_PLUS_50M(
			LongueurEnum.PLUS_50M,
			new BoatType[] { BoatType.DEFAULT_REMORQUEUR_PLUS_50M }),
	POUSSEUR(
			LongueurEnum.MOINS_50M,
			new BoatType[] { BoatType.RANDOM, 
					BoatType.DEFAULT_POUSSEUR,
					BoatType.POUSSEUR_20M
					 }),
	POUSSEUR_PLUS_50M(
			LongueurEnum.PLUS_50M,
			new BoatType[] { BoatType.RANDOM, 
					BoatType.DEFAULT_POUSSEUR,
					BoatType.POUSSEUR_20M
					 }),
	BATEAU_PILOTE(
			LongueurEnum.MOINS_50M,
			new BoatType[] { BoatType.DEFAULT_BATEAU_PILOTE }),
	/**
	 * The last constant can call agregate on NAVIRE_PLUS_50M and NAVIRE_MOINS_50M because those
	 * constants are declared above it and are already built.
	 */
	SOUS_MARIN(
			LongueurEnum.PLUS_50M,
			new BoatType[] { BoatType.RANDOM, 
					BoatType.DEFAULT_SOUS_MARIN ,
					BoatType.SOUSMARIN_110M
					}), NAVIRE_PROPULSION_MECANIQUE(LongueurEnum.PLUS_20M, agregate(new NavireEnum[] { 
							NAVIRE_PLUS_50M, NAVIRE_MOINS_50M }));

	/**
	 * Takes the union of the given kinds' model arrays. The TreeSet drops duplicates and sorts by
	 * BoatType's natural order. For the two motor-vessel lists, RANDOM appears once even though
	 * both lists contain it.
	 */
	public static BoatType[] agregate(NavireEnum[] navires) {
		Set<BoatType> renderers = new TreeSet<BoatType>();
		for (NavireEnum navire : navires) {
			for (BoatType r : navire.getRenderers()) {
				renderers.add(r);
			}
		}
		return renderers.toArray(new BoatType[renderers.size()]);
	}

	private final LongueurEnum longueur;

	private final BoatType[] renderers;

	private static final String TAG = NavireEnum.class.getSimpleName();

	private NavireEnum(LongueurEnum longueurEnum, BoatType[] list) {
		this.longueur = longueurEnum;
		this.renderers = list;
	}

	/**
	 * Returns the first model in list order whose name starts with DEFAULT_, and logs the choice.
	 * It returns null if there is none. For VOILIER_MOINS_20M_B it skips the two-mast model and
	 * returns DEFAULT_VOILIER_MOINS_20M_B.
	 */
	public BoatType getDefaultRenderer() {
		for (BoatType br : renderers) {
			if (br.name().startsWith("DEFAULT_")) {
				Log.i(TAG, "using default renderer " + br);
				return br;
			}
		}
		return null;
	}
		
	/**
	 * A one-entry list is returned as is, even if that entry is RANDOM. Otherwise an index is
	 * drawn uniformly. For AEROGLISSEUR, a draw has a one-in-three chance of hitting RANDOM and
	 * recursing.
	 */
	public BoatType getRandomVesselRenderer(){
		if (renderers.length == 1) {
			return renderers[0];
		}
		BoatType rnd = renderers[(int) (Math.random() * renderers.length)];
		// RANDOM is only a marker, draw again
		if (rnd == BoatType.RANDOM) {
			return getRandomVesselRenderer();
		}
		return rnd;
	}

	/**
	 * Returns the internal array itself, so changes made by a caller alter this constant.
	 */
	public BoatType[] getRenderers() {
		return renderers;
	}

	public LongueurEnum getLongueur() {
		return longueur;
	}
	
	public boolean isPousseur() {
		return this == POUSSEUR || this == POUSSEUR_PLUS_50M;
	}

}
