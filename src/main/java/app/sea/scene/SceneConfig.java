/*
 * Builds the settings for a sea scene. create fills a config from a chosen sea state, wind force,
 * visibility and skybox. It draws a fog distance within the visibility's span and adds one to
 * three wave trains as the sea gets rougher. createRandom draws each input at random, lets the
 * question set force pack ice, good visibility and a day or night sky, then hands off to create.
 */
package app.sea.scene;

import android.util.Log;

import com.xf.valrira.moteur.source.RegleEnum;

import engine.Rgb;

import waves.WaveTrain;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class SceneConfig {
	
	private static final String TAG = "f";
	public Skybox skybox;
	public SeaState sea;
	public BeaufortScale wind;
	public Visibility visibility;
	public Rgb skyColor;
	public boolean fogEnabled;
	public int fogDistance;
	public boolean rainEnabled;
	public boolean day;
	public List wavetrains = new ArrayList();
	
	private SceneConfig() {
		
	}
	
	public static SceneConfig create(boolean day, SeaState mer, BeaufortScale beaufort, Visibility visibility, Skybox skybox) {
		SceneConfig tmp = new SceneConfig();
		tmp.sea = mer;
		tmp.wind = beaufort;
		tmp.visibility = visibility;
		tmp.skyColor = skybox.getColor();
		tmp.day = day;
		// RANDOM's span is -1 to -1, so a concrete class is drawn for the fog. The visibility
		// field still keeps RANDOM.
		tmp.fogDistance = computeFogDistance(visibility == Visibility.RANDOM ? Visibility.randomVisibility() : visibility);
		tmp.skybox = skybox;
		tmp.wavetrains.add(newWaveTrain(mer, beaufort));
		// Levels above BELLE (2) add a second train and levels above GROSSE (7) add a third, so
		// PEU_AGITEE gets two trains and TRES_GROSSE gets three.
		if(mer.getLevel() > SeaState.BELLE.getLevel()) tmp.wavetrains.add(newWaveTrain(mer, beaufort));
		if(mer.getLevel() > SeaState.GROSSE.getLevel()) tmp.wavetrains.add(newWaveTrain(mer, beaufort));
		return tmp;
	}

	public static SceneConfig createRandom(RegleEnum questionSet) {
		Log.i(TAG, "Building random scene config.");

		SeaState mer = SeaState.randomSea();

		if(questionSet.isBanquise()) mer = SeaState.BANQUISE;
		BeaufortScale beaufort = BeaufortScale.values()[randomInt(BeaufortScale.values().length)];
		Visibility visibility = Visibility.randomVisibility();
		if(questionSet.isJour()) visibility = Visibility.BONNE;
		Skybox ciel;
		if(questionSet.isJour()) {
			ciel = Skybox.randomDaySkybox();
		} else {
			ciel = Skybox.randomNightSkybox();
		}
		Log.i(TAG, "Random ciel is : "+ciel);
		return create(questionSet.isJour(), mer, beaufort, visibility, ciel);
	}

	private static int computeFogDistance(Visibility visibility) {
		// Example: MEDIOCRE draws from 2.00 to 4.99; a draw of 3.5 is multiplied by 1000 and
		// doubled, giving 7000.
		return (int) (randomBetween(visibility.getMinRange(), visibility.getMaxRange())*1000f*2);
	}

	private static WaveTrain newWaveTrain(SeaState mer, BeaufortScale beaufort) {
		WaveTrain tmp = new WaveTrain();
		tmp.wavelength = mer.getLevel()*2;
		tmp.speed = mer.getLevel() + beaufort.getForce();
		tmp.amplitude = (mer.getLevel() + beaufort.getForce()) / 4f;
		// Steepness is the level divided by ENORME's 9, so FORTE (level 5) gives about 0.56 and
		// CALME gives 0.
		tmp.steepness = (float) mer.getLevel() / (float) SeaState.ENORME.getLevel();
		tmp.direction = new Random().nextInt(360);
		return tmp;
	}

	public static float randomBetween(float min, float max) {
		// Draws in steps of 0.01 from min up to just below max, so 2 to 5 gives 300 steps. max
		// must exceed min by at least 0.005, or nextInt receives zero and throws.
		return (float) (new Random().nextInt(Math.round(100f*(max - min))) / 100f) + min;
	}

	private static int randomInt(int nb) {
		return new Random().nextInt(nb);
	}

	@Override
	public String toString() {
		return "[SceneConfig@fogDistance="+fogDistance+";waveTrainSize="+wavetrains.size()+";ciel="+skybox+"]";
	}
}
